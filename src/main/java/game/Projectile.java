/*
 * Moves projectiles that sit in BaseHandler.firstList toward a GameObject or a VersionInfo, runs a
 * shared set of trail effects, and draws each projectile; a static loop also fetches a server list
 * over a socket. spawn and spawnTracker build instances and queue them. Each refresh call turns
 * the heading by at most constants38[13] and moves the projectile; on arrival it calls receiveHit
 * on the target or flags the destination, then removes itself from the list. handle draws either a
 * sprite chosen by the static type or a frame that blinks with kind and Game.frameCount. Most
 * numbers come from constants38, which cinitclone must build before any instance exists; connect
 * repeats until a fully parsed server list clears stopped.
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
import java.util.Vector;

/**
 * A moving projectile entity queued in BaseHandler.firstList, which also holds the static connect() polling
 * loop. Tracker instances (mode 1) fly to a VersionInfo; the others (mode 0) fly to a GameObject.
 */
public final class Projectile extends BaseHandler {

    // While true, connect() keeps polling the server
    public static boolean stopped;
    /**
     * Reassigned from the status line on every reply. While false, each connection sends
     * AccountScreen.greeting first.
     */
    public static boolean authorized;
    /**
     * Set to true once the greeting has been sent; while it is still false, each pass of connect
     * calls Game.showExitPrompt before sleeping.
     */
    public static boolean flushPending;
    /**
     * Static, so every spawn call overwrites it and the latest value decides the trail and sprite
     * for every queued projectile in refresh and handle; zero or negative values select no trail
     * and no sprite.
     */
    private static int type;
    /**
     * Trail effects shared by all projectiles: refresh adds to it and ages it, and handle draws
     * all of it.
     */
    private static Vector effects;
    /**
     * Static colour argument for drawScaledRegion; the last homing refresh of any projectile sets
     * it from paletteTable, and every projectile drawn by type uses it.
     */
    private static int paletteColor;
    /**
     * Per-frame offsets indexed by frameIndex; entries that cinitclone does not assign stay 0.
     */
    private static byte[] frameTable;
    /**
     * Colour per frame index, indexed by the same frameIndex as frameTable; its length
     * constants38[20] is 16.
     */
    private static int[] paletteTable;
    /**
     * Ascending angle bounds; refresh looks for the pair rangeTable[i]..rangeTable[i+1] that
     * contains the movement angle, and i becomes the frame index.
     */
    private static int[] rangeTable;
    /**
     * Filled by connect with the trimmed pieces of the second extra line in the server reply; each
     * reply appends to it and nothing shown here empties it.
     */
    public static Vector messages;
    /**
     * Lookup table behind almost every number in the class; instance field initializers read it,
     * so it must be built before the first constructor runs.
     */
    private static int[] constants38;
    /**
     * Starts at constants38[40], which is 1 << 8 = 256; homing refresh raises it by
     * constants38[52] per call while it is below constants38[51].
     */
    private short speed = (short) constants38[40];
    private boolean active = constants38[0] != 0;
    /**
     * Current position, moved each refresh by (remaining distance + velocity offset) shifted right
     * by constants38[9].
     */
    private int posX;
    private int posY;
    /**
     * Incremented in refresh; once it exceeds constants38[48] the projectile counts as arrived
     * wherever it is, which bounds its lifetime.
     */
    private int ticks;
    /**
     * Velocity components in the same fixed-point scale as the distances: speed times
     * GameUtil.cos/sin of heading, shifted right by constants38[9].
     */
    private int offsetX;
    private int offsetY;
    /**
     * Angle in the units returned by GameUtil.arctan and kept in range by GameUtil.normalizeAngle.
     */
    private int heading;
    /**
     * Per-instance counter used only by the isMissile constructor to pick the starting heading.
     */
    private int step = constants38[2];
    /**
     * Copied from frameTable[frameIndex] in refresh; handle multiplies it by constants38[19] when
     * drawing the largest type.
     */
    private int frameOffset = constants38[0];
    private int frameIndex;
    /**
     * Chosen by the constructor: the first constructor sets constants38[0] (0) and spawnTracker's
     * sets constants38[2] (1); refresh branches on it to pick the destination.
     */
    private int mode;
    /**
     * Only set by the tracker constructor; refresh reads its port and timeout as the goal point
     * and sets isTut on arrival.
     */
    private VersionInfo destination;
    /**
     * Goal for mode 0; when non-null it also enables the homing block at the top of refresh,
     * whatever the mode.
     */
    private GameObject target;
    /**
     * Holds the isMissile flag from spawn; handle draws the type sprite and trails when it is
     * false and the blinking kind frames when it is true, and it is passed on to receiveHit.
     */
    private boolean usesTarget;
    /**
     * frameGroup from spawn; chooses the blink frames in handle and is passed to receiveHit.
     */
    private int kind;
    // The hit the projectile carries to its target (the attacker's damage bounds).
    private int damageMin;
    private int damageMax;

    /**
     * Stores the angle and recomputes both velocity offsets from the current speed, so speed must
     * be set before the call; with speed 256 each offset is 256 times the GameUtil value, shifted
     * right by constants38[9].
     */
    private void setHeading(int i) {
        heading = i;
        offsetX = speed * GameUtil.cos(i) >> constants38[9];
        offsetY = speed * GameUtil.sin(i) >> constants38[9];
    }

    /**
     * Sets the shared static type before queuing, so this projectile and every older one are drawn
     * and trailed by this type from now on.
     */
    public static void spawn(int x, int y, boolean isMissile, short type, int frameGroup, int damageMin, int damageMax, GameObject target) {
        Projectile.type = type;
        BaseHandler.firstList.addElement(new Projectile(x, y, isMissile, type, frameGroup, damageMin, damageMax, target));
    }

    /**
     * Queues a mode-1 projectile. It removes itself from BaseHandler.firstList when it reaches the marker
     * or runs out of ticks.
     */
    public static void spawnTracker(int spawnedEntityType, int x, VersionInfo destination) {
        // The first two arguments become posX and posY, in that order.
        BaseHandler.firstList.addElement(new Projectile(spawnedEntityType, x, destination));
    }

    /**
     * Builds a mode-0 projectile aimed at target and stores the hit data that refresh later passes
     * to receiveHit.
     */
    private Projectile(int x, int y, boolean isMissile, short type, int frameGroup, int damageMin, int damageMax, GameObject target) {
        mode = constants38[0];
        posX = x;
        posY = y;
        usesTarget = isMissile;
        kind = frameGroup;
        this.damageMin = damageMin;
        this.damageMax = damageMax;
        this.target = target;
        // Missile headings come from the per-instance step counter times constants38[41], not from
        // the target position.
        if (isNonZero(isMissile ? 1 : 0)) {
            setHeading(step * constants38[41]);
            step += constants38[2];
            // step starts at 1 for each instance and wraps back to 1 once it exceeds
            // constants38[4] (3).
            if (intAbove(step, constants38[4])) {
                step = constants38[2];
            }
        } else {
            // Non-missiles read target.x here, so target must not be null; the heading depends
            // only on which side of the target the start x lies.
            if (intAbove(x, target.x)) {
                setHeading(constants38[42]);
            } else {
                setHeading(constants38[43]);
            }
        }
    }

    /**
     * Builds a mode-1 tracker aimed at the destination's port/timeout point; it carries no target,
     * so refresh skips homing for it.
     */
    private Projectile(int spawnedEntityType, int x, VersionInfo destination) {
        mode = constants38[2];
        // Unlike the other constructor, the first argument is the x position and the second is the
        // y position.
        posX = spawnedEntityType;
        posY = x;
        this.destination = destination;
        // This comparison uses destination.port as the goal x, matching the moveX that refresh
        // computes for mode 1.
        if (intAbove(spawnedEntityType, destination.port)) {
            setHeading(constants38[42]);
        } else {
            setHeading(constants38[43]);
        }
        // Resets speed and fixes the heading at constants38[44], then recomputes the offsets the
        // way setHeading does, replacing the offsets set just above.
        speed = (short) constants38[40];
        heading = constants38[44];
        offsetX = speed * GameUtil.cos(heading) >> constants38[9];
        offsetY = speed * GameUtil.sin(heading) >> constants38[9];
    }

    /**
     * Advances one tick. Order: add a trail effect for the current type, home toward a non-null
     * target, check arrival for the current mode, turn and move toward the goal, then age all
     * trail effects. An arrival returns early, so the trail ageing is skipped on that call.
     */
    @Override
    public final void refresh() {
        AnimatedEffect effect;

        // Type bands, checked from highest to lowest: above constants38[45], then above [46], then
        // above [47], then above 0; each band passes a different variant argument to
        // AnimatedEffect, and a type of zero or less adds nothing.
        if (intAbove(type, constants38[45])) {
            effect = new AnimatedEffect(posX, posY, constants38[3]);
            effects.addElement(effect);
        } else if (intAbove(type, constants38[46]) && intAtMost(type, constants38[45])) {
            effect = new AnimatedEffect(posX, posY, constants38[5]);
            effects.addElement(effect);
        } else if (intAbove(type, constants38[47]) && intAtMost(type, constants38[46])) {
            effect = new AnimatedEffect(posX, posY, constants38[21]);
            effects.addElement(effect);
        } else if (isPositive(type) && intAtMost(type, constants38[47])) {
            effect = new AnimatedEffect(posX, posY, constants38[4]);
            effects.addElement(effect);
        }

        // The homing block runs for any projectile with a target, including mode 0; it steers,
        // accelerates and picks the sprite frame.
        if (isNotNull(target)) {
            final int dx = target.x - posX;
            // Aims half the target's height above target.y (height >> 1) rather than at target.y
            // itself.
            final int dy = target.y - (target.height >> constants38[2]) - posY;
            // Counts in addition to the mode-0 increment further down, so a targeted projectile
            // ages by 2 per refresh.
            ticks += constants38[2];
            // Homing continues while GameUtil.negate(dx) or GameUtil.negate(dy) is at least 16
            // (constants38[20]) and ticks have not passed constants38[48].
            if ((!intBelow(GameUtil.negate(dx), constants38[20]) || intAtLeast(GameUtil.negate(dy), constants38[20]))
                    && intAtMost(ticks, constants38[48])) {
                final int targetAngle = GameUtil.arctan(dx, dy);
                // Turn towards the target, snapping once the remaining difference is small
                if (!intAtLeast(Math.abs(targetAngle - heading), constants38[41]) || intAbove(dx * dx + dy * dy, constants38[49])) {
                    // Turning is skipped only when the angle gap is at least constants38[41] and
                    // the squared distance is at most constants38[49] (1 << 12 = 4096). A gap
                    // smaller than constants38[13] snaps the heading exactly onto the target.
                    if (intBelow(Math.abs(targetAngle - heading), constants38[13])) {
                        heading = targetAngle;
                    } else if (isNonNegative(targetAngle - heading) && !intAtLeast(targetAngle - heading, constants38[44]) || !intAtLeast(targetAngle - heading, constants38[50])) {
                        // Turns in the positive direction when the gap is between 0 and
                        // constants38[44], or when the gap is below the negative bound
                        // constants38[50], which handles angles that wrap around; otherwise it
                        // turns in the negative direction, by constants38[13] each time.
                        heading = GameUtil.normalizeAngle(heading + constants38[13]);
                    } else {
                        heading = GameUtil.normalizeAngle(heading - constants38[13]);
                    }
                }
                // Accelerates by constants38[52] per call until speed reaches constants38[51]; the
                // offsets are then rebuilt from the new speed and heading.
                if (intBelow(speed, constants38[51])) {
                    speed += constants38[52];
                }
                offsetX = speed * GameUtil.cos(heading) >> constants38[9];
                offsetY = speed * GameUtil.sin(heading) >> constants38[9];
                // Each step moves by (remaining distance + offset) >> constants38[9], so the
                // projectile covers a fixed share of the gap plus its velocity; an arithmetic
                // shift rounds toward negative infinity, so -3 >> 1 is -2.
                final int sumX = dx + offsetX;
                final int stepX = sumX >> constants38[9];
                posX += stepX;
                final int sumY = dy + offsetY;
                final int stepY = sumY >> constants38[9];
                posY += stepY;
                // stepY is negated before taking the angle, so the frame search uses the angle
                // with y flipped.
                final int moveAngle = GameUtil.arctan(stepX, -stepY);
                // Pick the sprite frame whose angle range contains the movement direction
                int range = constants38[0];
                // Linear search over the bounds; an angle that fits no pair falls out at length -
                // 1 and uses frame 0.
                while (true) {
                    if (intAtLeast(range, rangeTable.length - constants38[2])) {
                        range = constants38[0];
                        break;
                    }
                    if (intAtLeast(moveAngle, rangeTable[range]) && intAtMost(moveAngle, rangeTable[range + constants38[2]])) {
                        // Resets a match at index 16 or above to 0, which keeps frameIndex below
                        // the length of paletteTable (16).
                        if (intAtLeast(range, constants38[20])) {
                            range = constants38[0];
                        }
                        break;
                    }
                    range++;
                }
                frameIndex = range;
                // paletteColor is static, so this projectile's frame sets the colour that every
                // type-drawn projectile uses.
                frameOffset = frameTable[frameIndex];
                paletteColor = paletteTable[frameIndex];
            }
        }

        // Stay zero when the mode is neither 0 nor 1, so that projectile only turns toward angle
        // arctan(0, 0) and moves by its velocity.
        int moveX = constants38[0];
        int moveY = constants38[0];
        if (isNonZero(mode)) {
            // Mode 1 (tracker): heads for the point (destination.port, destination.timeout -
            // constants38[9]).
            if (intEquals(mode, constants38[2])) {
                moveX = destination.port - posX;
                moveY = destination.timeout - constants38[9] - posY;
                ticks += constants38[2];
                // Arrival: both negated gaps are below 16, or the tick limit constants38[48] has
                // passed.
                if (intBelow(GameUtil.negate(moveX), constants38[20]) && !intAtLeast(GameUtil.negate(moveY), constants38[20]) || intAbove(ticks, constants38[48])) {
                    // Sets isTut to true (constants38[2] != 0) to tell the destination that the
                    // tracker has arrived.
                    destination.isTut = constants38[2] != 0;
                    // The return skips the move and the trail ageing for this final call; the list
                    // owner must tolerate removal during refresh.
                    BaseHandler.firstList.removeElement(this);
                    return;
                }
            }
        } else {
            // Mode 0 reads target directly, so a mode-0 projectile needs a non-null target here
            // even though the homing block checks for null.
            moveX = target.x - posX;
            moveY = target.y - constants38[9] - posY;
            ticks += constants38[2];

            // When the target's state is constants38[5] or constants38[12], the projectile also
            // closes half the gap at once; for example target.x 100 and posX 40 gives posX += 60 /
            // 2, so posX becomes 70.
            if (!intDiffers(target.state, constants38[5]) || intEquals(target.state, constants38[12])) {
                posX += (target.x - posX) / constants38[3];
                posY += (target.y - posY) / constants38[3];
            }

            // Same arrival test as for trackers; the hit is delivered even on a timeout, when the
            // projectile may still be far from the target.
            if (intBelow(GameUtil.negate(moveX), constants38[20]) && !intAtLeast(GameUtil.negate(moveY), constants38[20]) || intAbove(ticks, constants38[48])) {
                // Passes the stored damage bounds, the isMissile flag and kind, then drops the
                // projectile from the list.
                target.receiveHit(damageMin, damageMax, usesTarget, kind);
                BaseHandler.firstList.removeElement(this);
                return;
            }
        }

        // Same turn rule as in the homing block, but the offsets are not recomputed here, so this
        // turn affects movement only once something later rebuilds offsetX and offsetY.
        final int turnAngle = GameUtil.arctan(moveX, moveY);
        if (!intAtLeast(Math.abs(turnAngle - heading), constants38[41]) || intAbove(moveX * moveX + moveY * moveY, constants38[49])) {
            if (intBelow(Math.abs(turnAngle - heading), constants38[13])) {
                heading = turnAngle;
            } else if (isNonNegative(turnAngle - heading) && !intAtLeast(turnAngle - heading, constants38[44]) || !intAtLeast(turnAngle - heading, constants38[50])) {
                // Positive turn when the gap is in [0, constants38[44]) or below constants38[50];
                // negative turn otherwise.
                heading = GameUtil.normalizeAngle(heading + constants38[13]);
            } else {
                heading = GameUtil.normalizeAngle(heading - constants38[13]);
            }
        }

        // Moves by (move vector + offset) >> constants38[9]; for homing projectiles this is a
        // second move in the same call.
        final int sumX = moveX + offsetX;
        final int stepX = sumX >> constants38[9];
        posX += stepX;
        final int sumY = moveY + offsetY;
        final int stepY = sumY >> constants38[9];
        posY += stepY;

        // Every projectile's refresh advances every shared trail effect, so effects age once per
        // queued projectile per frame.
        for (int i = constants38[0]; !intAtLeast(i, effects.size()); i++) {
            effect = (AnimatedEffect) effects.elementAt(i);
            effect.advance();
            // Effects are dropped once their frame passes constants38[4] (3).
            if (intAbove(effect.frame, constants38[4])) {
                effects.removeElementAt(i);
            }

        }

    }

    /**
     * Draws the projectile at posX/posY. Non-missiles use a region of Images.projectileImage
     * chosen by the static type, then draw all shared trail effects. Missiles draw one SpriteStore
     * frame chosen by kind and by the phase of Game.frameCount.
     */
    @Override
    public final void handle(final ScaledGraphics g) {
        int period;
        int phase;
        int index;
        // The type-sprite path is used only when the isMissile flag is false; it is the only path
        // that draws the trails.
        if (!isNonZero(usesTarget ? 1 : 0)) {
            // Same type bands as the trail choice in refresh; only the largest band uses
            // frameOffset times constants38[19], so only it changes with the frame picked during
            // homing.
            if (intAbove(type, constants38[45])) {
                g.drawScaledRegion(Images.projectileImage, 0x00000000, frameOffset * constants38[19], constants38[71], constants38[19], paletteColor, posX, posY, 0x00000000);
            } else if (intAbove(type, constants38[46]) && intAtMost(type, constants38[45])) {
                g.drawScaledRegion(Images.projectileImage, 0x00000000, 0x00000000, constants38[12], constants38[12], paletteColor, posX, posY, 0x00000000);
            } else if (intAbove(type, constants38[47]) && intAtMost(type, constants38[46])) {
                g.drawScaledRegion(Images.projectileImage, 0x00000000, 0x00000000, constants38[22], constants38[22], paletteColor, posX, posY, 0x00000000);
            } else if (isPositive(type) && intAtMost(type, constants38[47])) {
                g.drawScaledRegion(Images.projectileImage, 0x00000000, 0x00000000, constants38[22], constants38[22], paletteColor, posX, posY, 0x00000000);
            }
            // Draws every trail in the shared vector, not just this projectile's own, and skips
            // null elements.
            for (index = constants38[0]; !intAtLeast(index, effects.size()); index++) {
                AnimatedEffect trail;
                if (isNotNull(trail = (AnimatedEffect) effects.elementAt(index))) {
                    trail.draw(g);
                }
            }
            return;
        }
        // Default blink period of 7 frames; phases 0 to 3 draw one frame and phases 4 to 6 the
        // other. Game.frameCount is global, so every projectile of the same kind blinks in step.
        period = 0x00000007;
        final int blinkPhase = Game.frameCount % period;
        if (intEquals(kind, constants38[53])) {
            if (intBelow(blinkPhase, constants38[21])) {
                SpriteStore.drawFrame(g, constants38[54], posX, posY, constants38[0], constants38[4]);
            } else {
                SpriteStore.drawFrame(g, constants38[55], posX, posY, constants38[0], constants38[4]);
            }
            return;
        } else if (intEquals(kind, constants38[56])) {
            // Four-step cycle over period constants38[57], with a new frame at each of the phase
            // limits 4, 8, 12 and 16; any phase of 16 or more falls through without drawing.
            period = constants38[57];
            if (intBelow(phase = Game.frameCount % period, constants38[21])) {
                SpriteStore.drawFrame(g, constants38[58], posX, posY, constants38[0], constants38[4]);
                return;
            } else if (intBelow(phase, constants38[22])) {
                SpriteStore.drawFrame(g, constants38[59], posX, posY, constants38[0], constants38[4]);
                return;
            } else if (intBelow(phase, constants38[23])) {
                SpriteStore.drawFrame(g, constants38[58], posX, posY, constants38[0], constants38[4]);
                return;
            } else if (intBelow(phase, constants38[20])) {
                SpriteStore.drawFrame(g, constants38[60], posX, posY, constants38[0], constants38[4]);
                return;
            }
        } else if (intEquals(kind, constants38[61])) {
            // Same four-step pattern with period constants38[14] and its own frames.
            period = constants38[14];
            if (intBelow(phase = Game.frameCount % period, constants38[21])) {
                SpriteStore.drawFrame(g, constants38[62], posX, posY, constants38[0], constants38[4]);
                return;
            } else if (intBelow(phase, constants38[22])) {
                SpriteStore.drawFrame(g, constants38[63], posX, posY, constants38[0], constants38[4]);
                return;
            } else if (intBelow(phase, constants38[23])) {
                SpriteStore.drawFrame(g, constants38[64], posX, posY, constants38[0], constants38[4]);
                return;
            } else if (intBelow(phase, constants38[20])) {
                SpriteStore.drawFrame(g, constants38[65], posX, posY, constants38[0], constants38[4]);
                return;
            }
        } else if (intEquals(kind, constants38[66])) {
            // Shares two frames with the constants38[56] cycle and replaces the other two.
            period = constants38[57];
            if (intBelow(phase = Game.frameCount % period, constants38[21])) {
                SpriteStore.drawFrame(g, constants38[67], posX, posY, constants38[0], constants38[4]);
                return;
            } else if (intBelow(phase, constants38[22])) {
                SpriteStore.drawFrame(g, constants38[59], posX, posY, constants38[0], constants38[4]);
                return;
            } else if (intBelow(phase, constants38[23])) {
                SpriteStore.drawFrame(g, constants38[68], posX, posY, constants38[0], constants38[4]);
                return;
            } else if (intBelow(phase, constants38[20])) {
                SpriteStore.drawFrame(g, constants38[60], posX, posY, constants38[0], constants38[4]);
                return;
            }
        } else if (!intDiffers(kind, constants38[69]) || intEquals(kind, constants38[70])) {
            // Two kinds, constants38[69] and constants38[70], share exactly the frames and period
            // of the constants38[66] cycle.
            period = constants38[57];
            if (intBelow(phase = Game.frameCount % period, constants38[21])) {
                SpriteStore.drawFrame(g, constants38[67], posX, posY, constants38[0], constants38[4]);
                return;
            } else if (intBelow(phase, constants38[22])) {
                SpriteStore.drawFrame(g, constants38[59], posX, posY, constants38[0], constants38[4]);
                return;
            } else if (intBelow(phase, constants38[23])) {
                SpriteStore.drawFrame(g, constants38[68], posX, posY, constants38[0], constants38[4]);
                return;
            } else if (intBelow(phase, constants38[20])) {
                SpriteStore.drawFrame(g, constants38[60], posX, posY, constants38[0], constants38[4]);
                return;
            }
        }
    }

    /**
     * Blocks the caller: polls the server every 3.12 seconds while stopped is true. Each pass
     * opens a socket, sends the greeting if not yet authorized, reads a status line and, on
     * success, reads a fixed sequence of lines, installs a new server list and ends the loop.
     */
    public static void connect() {
        while (!isZero(stopped ? 1 : 0)) {
            // The outer catch swallows anything outside the socket block, including an interrupt
            // during sleep, and the loop simply runs again.
            try {
                // Keeps prompting on every pass until the greeting has gone out and flushPending
                // is set.
                if (isZero(flushPending ? 1 : 0)) {
                    Game.showExitPrompt();
                }

                Thread.sleep(3120L);

                // The host name is rebuilt from a byte array on every pass and decoded by
                // StringDecoder.pairsToString.
                byte[] hostBytes = new byte[constants38[47]];
                hostBytes[constants38[0]] = (byte) constants38[0];
                hostBytes[constants38[2]] = (byte) constants38[72];
                hostBytes[constants38[3]] = (byte) constants38[0];
                hostBytes[constants38[4]] = (byte) constants38[46];
                hostBytes[constants38[21]] = (byte) constants38[0];
                hostBytes[constants38[5]] = (byte) constants38[73];
                hostBytes[constants38[6]] = (byte) constants38[0];
                hostBytes[constants38[7]] = (byte) constants38[74];
                hostBytes[constants38[22]] = (byte) constants38[0];
                hostBytes[constants38[8]] = (byte) constants38[75];
                hostBytes[constants38[9]] = (byte) constants38[0];
                hostBytes[constants38[10]] = (byte) constants38[76];
                hostBytes[constants38[23]] = (byte) constants38[0];
                hostBytes[constants38[11]] = (byte) constants38[77];
                hostBytes[constants38[12]] = (byte) constants38[0];
                hostBytes[constants38[13]] = (byte) constants38[74];
                hostBytes[constants38[20]] = (byte) constants38[0];
                hostBytes[constants38[14]] = (byte) constants38[77];
                hostBytes[constants38[15]] = (byte) constants38[0];
                hostBytes[constants38[16]] = (byte) constants38[78];
                hostBytes[constants38[57]] = (byte) constants38[0];
                hostBytes[constants38[17]] = (byte) constants38[79];
                hostBytes[constants38[18]] = (byte) constants38[0];
                hostBytes[constants38[19]] = (byte) constants38[74];
                hostBytes[constants38[80]] = (byte) constants38[0];
                hostBytes[constants38[1]] = (byte) constants38[46];
                hostBytes[constants38[81]] = (byte) constants38[0];
                hostBytes[constants38[82]] = (byte) constants38[73];
                hostBytes[constants38[83]] = (byte) constants38[0];
                hostBytes[constants38[84]] = (byte) constants38[72];
                final String ip = StringDecoder.pairsToString(hostBytes);

                final int port = constants38[85];
                // try-with-resources closes the socket on every path, including the dialogs shown
                // from the catch.
                try (Socket socket = NetUtil.openSocket(ip, port)) {
                    OutputStream outputStream = socket.getOutputStream();
                    // The second argument is true, so println flushes the greeting immediately.
                    PrintWriter request = new PrintWriter(new OutputStreamWriter(outputStream, StandardCharsets.UTF_8), constants38[2] != 0);

                    InputStream inputStream = socket.getInputStream();
                    BufferedReader response = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.UTF_8));

                    // The greeting is sent only while unauthorized; after one successful status
                    // line later passes skip it.
                    if (isZero(authorized ? 1 : 0)) {
                        request.println(AccountScreen.greeting);
                        flushPending = constants38[2] != 0;
                    }

                    // A null line from a closed stream makes trim throw, which lands in the catch
                    // below and shows the connection error dialog.
                    final String status = response.readLine().trim();
                    byte[] statusBytes = new byte[constants38[3]];
                    statusBytes[constants38[0]] = (byte) constants38[0];
                    statusBytes[constants38[2]] = (byte) constants38[72];
                    // Re-evaluated on every reply, so a later rejected status clears the flag and
                    // the next pass sends the greeting again.
                    authorized = status.equals(StringDecoder.pairsToString(statusBytes));
                    if (isNonZero(authorized ? 1 : 0)) {

                        // The reads that follow must stay in this order: title, line count, that
                        // many body lines, one more line, then two extra lines.
                        final String title = response.readLine();

                        // A non-numeric count throws NumberFormatException and leads to the
                        // connection error dialog; a count of zero or less gives an empty body.
                        final int count = Integer.parseInt(response.readLine());
                        final StringBuffer stringBuffer = new StringBuffer();
                        // Each body line is followed by a decoded separator, so the body ends with
                        // that separator too.
                        for (int i = constants38[0]; !intAtLeast(i, count); i++) {
                            StringBuffer line = stringBuffer.append(response.readLine());
                            byte[] separatorBytes = new byte[constants38[3]];
                            separatorBytes[constants38[0]] = (byte) constants38[0];
                            separatorBytes[constants38[2]] = (byte) constants38[9];
                            line.append(StringDecoder.pairsToString(separatorBytes));
                        }

                        final String message1Size = response.readLine();
                        // Appends title, body and the trailing line in that order; these stay even
                        // if parsing the server list fails below.
                        ServerConnectScreen.serverMessages.addElement(title);
                        ServerConnectScreen.serverMessages.addElement(stringBuffer.toString());
                        ServerConnectScreen.serverMessages.addElement(message1Size);

                        final String extra1 = response.readLine();
                        final String extra2 = response.readLine();

                        byte[] listSeparatorBytes = new byte[constants38[3]];
                        listSeparatorBytes[constants38[0]] = (byte) constants38[0];
                        listSeparatorBytes[constants38[2]] = (byte) constants38[86];
                        // Splits the second extra line on a decoded separator and appends each
                        // trimmed piece to messages.
                        final String[] kvs = Utils.splitString(extra2, StringDecoder.pairsToString(listSeparatorBytes));
                        for (int i = constants38[0]; !intAtLeast(i, kvs.length); i++) {
                            messages.addElement(kvs[i].trim());
                        }
                        Game.activeDialog = null;
                        try {
                            byte[] serverSeparatorBytes = new byte[constants38[3]];
                            serverSeparatorBytes[constants38[0]] = (byte) constants38[0];
                            serverSeparatorBytes[constants38[2]] = (byte) constants38[86];
                            // The first extra line holds the server entries, split on the same
                            // separator as the message list.
                            final String[] rawServers = Utils.splitString(extra1, StringDecoder.pairsToString(serverSeparatorBytes));
                            // The old ServerList arrays are replaced only once every entry has
                            // parsed. If an entry fails, the old ones stay as they were.
                            String[] newNames = new String[rawServers.length];
                            String[] newValues = new String[rawServers.length];
                            short[] newSizes = new short[rawServers.length];
                            byte[] newKinds = new byte[rawServers.length];
                            int[] newIds = new int[rawServers.length];
                            // Each entry must have at least four fields (name, value, a short and
                            // a byte); a missing field or a bad number throws and skips the whole
                            // update.
                            for (int i = constants38[0]; !intAtLeast(i, rawServers.length); i++) {
                                final String rawServer = rawServers[i].trim();
                                byte[] fieldSeparatorBytes = new byte[constants38[3]];
                                fieldSeparatorBytes[constants38[0]] = (byte) constants38[0];
                                fieldSeparatorBytes[constants38[2]] = (byte) constants38[87];
                                final String[] rawServerParts = Utils.splitString(rawServer, StringDecoder.pairsToString(fieldSeparatorBytes));
                                newNames[i] = rawServerParts[constants38[0]];
                                newValues[i] = rawServerParts[constants38[2]];
                                newSizes[i] = Short.parseShort(rawServerParts[constants38[3]]);
                                newKinds[i] = Byte.parseByte(rawServerParts[constants38[4]]);
                                // ids is just the entry's position in this reply.
                                newIds[i] = i;
                            }
                            // Installs all five arrays together, so MainMidlet never sees a mix of
                            // old and new entries.
                            MainMidlet.names = newNames;
                            MainMidlet.values = newValues;
                            MainMidlet.sizes = newSizes;
                            MainMidlet.kinds = newKinds;
                            MainMidlet.ids = newIds;
                            // Order matters: the new list is saved, the stores are cleared, then
                            // the screens are rebuilt and the loading screen shown.
                            MainMidlet.saveData();
                            Storage.deleteAllStores();
                            Game.initScreens();
                            Game.loadingScreen.show();
                            // Clears stopped (constants38[0] is 0), so the loop ends after this
                            // pass.
                            stopped = constants38[0] != 0;
                        } catch (Exception parseError) {
                            // On a parse failure a decoded message is shown and stopped stays
                            // true, so the loop retries on the next pass and appends to the
                            // message lists again.
                            byte[] message = new byte[constants38[46]];
                            message[constants38[0]] = (byte) constants38[0];
                            message[constants38[2]] = (byte) constants38[88];
                            message[constants38[3]] = (byte) constants38[47];
                            message[constants38[4]] = (byte) constants38[89];
                            message[constants38[21]] = (byte) constants38[0];
                            message[constants38[5]] = (byte) constants38[27];
                            message[constants38[6]] = (byte) constants38[0];
                            message[constants38[7]] = (byte) constants38[90];
                            message[constants38[22]] = (byte) constants38[0];
                            message[constants38[8]] = (byte) constants38[91];
                            message[constants38[9]] = (byte) constants38[0];
                            message[constants38[10]] = (byte) constants38[92];
                            message[constants38[23]] = (byte) constants38[0];
                            message[constants38[11]] = (byte) constants38[93];
                            message[constants38[12]] = (byte) constants38[0];
                            message[constants38[13]] = (byte) constants38[45];
                            message[constants38[20]] = (byte) constants38[0];
                            message[constants38[14]] = (byte) constants38[90];
                            message[constants38[15]] = (byte) constants38[0];
                            message[constants38[16]] = (byte) constants38[45];
                            message[constants38[57]] = (byte) constants38[0];
                            message[constants38[17]] = (byte) constants38[93];
                            message[constants38[18]] = (byte) constants38[0];
                            message[constants38[19]] = (byte) constants38[94];
                            message[constants38[80]] = (byte) constants38[0];
                            message[constants38[1]] = (byte) constants38[95];
                            message[constants38[81]] = (byte) constants38[0];
                            message[constants38[82]] = (byte) constants38[90];
                            message[constants38[83]] = (byte) constants38[0];
                            message[constants38[84]] = (byte) constants38[56];
                            message[constants38[47]] = (byte) constants38[0];
                            message[constants38[71]] = (byte) constants38[96];
                            message[constants38[90]] = (byte) constants38[0];
                            message[constants38[97]] = (byte) constants38[98];
                            message[constants38[99]] = (byte) constants38[0];
                            message[constants38[100]] = (byte) constants38[95];
                            message[constants38[101]] = (byte) constants38[0];
                            message[constants38[24]] = (byte) constants38[90];
                            message[constants38[102]] = (byte) constants38[0];
                            message[constants38[103]] = (byte) constants38[56];
                            message[constants38[104]] = (byte) constants38[0];
                            message[constants38[105]] = (byte) constants38[106];
                            message[constants38[107]] = (byte) constants38[0];
                            message[constants38[108]] = (byte) constants38[53];
                            message[constants38[86]] = (byte) constants38[0];
                            message[constants38[109]] = (byte) constants38[110];
                            message[constants38[74]] = (byte) constants38[0];
                            message[constants38[111]] = (byte) constants38[106];
                            message[constants38[112]] = (byte) constants38[0];
                            message[constants38[72]] = (byte) constants38[53];
                            Game.showDialog(StringDecoder.pairsToString(message));
                        }

                    } else {
                        // When the status does not match, the next line of the reply is shown as
                        // the dialog text.
                        Game.showDialog(response.readLine());
                    }
                } catch (Exception ex) {
                    // Any I/O or protocol failure inside the socket block ends up here; a decoded
                    // error text is shown and polling goes on.
                    ex.printStackTrace();
                    byte[] errorBytes = new byte[constants38[78]];
                    errorBytes[constants38[0]] = (byte) constants38[0];
                    errorBytes[constants38[2]] = (byte) constants38[26];
                    errorBytes[constants38[3]] = (byte) constants38[0];
                    errorBytes[constants38[4]] = (byte) constants38[95];
                    errorBytes[constants38[21]] = (byte) constants38[0];
                    errorBytes[constants38[5]] = (byte) constants38[113];
                    errorBytes[constants38[6]] = (byte) constants38[0];
                    errorBytes[constants38[7]] = (byte) constants38[94];
                    errorBytes[constants38[22]] = (byte) constants38[0];
                    errorBytes[constants38[8]] = (byte) constants38[114];
                    errorBytes[constants38[9]] = (byte) constants38[0];
                    errorBytes[constants38[10]] = (byte) constants38[90];
                    errorBytes[constants38[23]] = (byte) constants38[0];
                    errorBytes[constants38[11]] = (byte) constants38[61];
                    errorBytes[constants38[12]] = (byte) constants38[0];
                    errorBytes[constants38[13]] = (byte) constants38[95];
                    errorBytes[constants38[20]] = (byte) constants38[47];
                    errorBytes[constants38[14]] = (byte) constants38[115];
                    errorBytes[constants38[15]] = (byte) constants38[0];
                    errorBytes[constants38[16]] = (byte) constants38[90];
                    errorBytes[constants38[57]] = (byte) constants38[0];
                    errorBytes[constants38[17]] = (byte) constants38[116];
                    errorBytes[constants38[18]] = (byte) constants38[47];
                    errorBytes[constants38[19]] = (byte) constants38[117];
                    errorBytes[constants38[80]] = (byte) constants38[0];
                    errorBytes[constants38[1]] = (byte) constants38[61];
                    errorBytes[constants38[81]] = (byte) constants38[0];
                    errorBytes[constants38[82]] = (byte) constants38[90];
                    errorBytes[constants38[83]] = (byte) constants38[0];
                    errorBytes[constants38[84]] = (byte) constants38[94];
                    errorBytes[constants38[47]] = (byte) constants38[47];
                    errorBytes[constants38[71]] = (byte) constants38[118];
                    errorBytes[constants38[90]] = (byte) constants38[0];
                    errorBytes[constants38[97]] = (byte) constants38[27];
                    errorBytes[constants38[99]] = (byte) constants38[0];
                    errorBytes[constants38[100]] = (byte) constants38[90];
                    errorBytes[constants38[101]] = (byte) constants38[0];
                    errorBytes[constants38[24]] = (byte) constants38[61];
                    errorBytes[constants38[102]] = (byte) constants38[47];
                    errorBytes[constants38[103]] = (byte) constants38[119];
                    errorBytes[constants38[104]] = (byte) constants38[0];
                    errorBytes[constants38[105]] = (byte) constants38[27];
                    errorBytes[constants38[107]] = (byte) constants38[0];
                    errorBytes[constants38[108]] = (byte) constants38[90];
                    errorBytes[constants38[86]] = (byte) constants38[0];
                    errorBytes[constants38[109]] = (byte) constants38[56];
                    errorBytes[constants38[74]] = (byte) constants38[0];
                    errorBytes[constants38[111]] = (byte) constants38[106];
                    errorBytes[constants38[112]] = (byte) constants38[0];
                    errorBytes[constants38[72]] = (byte) constants38[53];
                    errorBytes[constants38[46]] = (byte) constants38[0];
                    errorBytes[constants38[73]] = (byte) constants38[110];
                    errorBytes[constants38[25]] = (byte) constants38[0];
                    errorBytes[constants38[75]] = (byte) constants38[106];
                    errorBytes[constants38[76]] = (byte) constants38[0];
                    errorBytes[constants38[77]] = (byte) constants38[53];
                    Game.showDialog(StringDecoder.pairsToString(errorBytes));
                }
            } catch (Exception ccEx) {
            }
        }
    }

    /**
     * Builds the 120-entry table from constant expressions; every lookup in the class reads from
     * it, and it is rebuilt each time cinitclone runs.
     */
    private static void initConstants37() {
        constants38 = new int[120];
        constants38[0] = (0xf9 ^ 0x92 ^ (0xa2 ^ 0xbf) << (" ".length() << " ".length())) << " ".length()
                & (((0x97 ^ 0x80) << " ".length() ^ (0x9b ^ 0xaa)) << " ".length() ^ -" ".length());
        constants38[1] = 2 ^ 0x1b;
        constants38[2] = " ".length();
        constants38[3] = " ".length() << " ".length();
        constants38[4] = "   ".length();
        constants38[5] = (0x40 ^ 0x73) << " ".length() ^ (0xcb ^ 0xa8);
        constants38[6] = "   ".length() << " ".length();
        constants38[7] = (0xa8 ^ 0xbb) << " ".length() ^ (0x5e ^ 0x7f);
        constants38[8] = (0x17 ^ 0x1a) << " ".length() ^ (0x7b ^ 0x68);
        constants38[9] = (61 + 48 - 49 + 113 ^ (5 ^ 0x10) << "   ".length()) << " ".length();
        constants38[10] = 0xb2 ^ 0xb9;
        constants38[11] = 0x3c ^ 0x31;
        constants38[12] = (0xd ^ 0x2e ^ (0x42 ^ 0x4b) << (" ".length() << " ".length())) << " ".length();
        constants38[13] = 4 ^ 0xb;
        constants38[14] = 0x99 ^ 0x88;
        constants38[15] = (0x96 ^ 0x9f) << " ".length();
        constants38[16] = 0xa9 ^ 0xba;
        constants38[17] = 70 + 181 - 76 + 38 ^ "   ".length() << ("   ".length() << " ".length());
        constants38[18] = (0x21 ^ 0x2a) << " ".length();
        constants38[19] = 0x78 ^ 0x6f;
        constants38[20] = " ".length() << (" ".length() << (" ".length() << " ".length()));
        constants38[21] = " ".length() << (" ".length() << " ".length());
        constants38[22] = " ".length() << "   ".length();
        constants38[23] = "   ".length() << (" ".length() << " ".length());
        constants38[24] = (0x34 ^ 0x63) << " ".length() ^ 89 + 54 - 77 + 73;
        constants38[25] = (8 ^ 5) << (" ".length() << " ".length());
        constants38[26] = 0xc7 ^ 0x8c;
        constants38[27] = 0xe8 ^ 0x81;
        constants38[28] = 59 + 93 - 134 + 109;
        constants38[29] = (0x15 ^ 0x52) << " ".length();
        constants38[30] = 92 + 81 - 67 + 59;
        constants38[31] = ((0x67 ^ 0x62) << " ".length()) + ((0xf9 ^ 0xbc) & ~(0x20 ^ 0x65)) - " ".length()
                + ((4 ^ 0x59) << " ".length());
        constants38[32] = 122 + 99 - 206 + 202;
        constants38[33] = ((0x30 ^ 0x3d) << " ".length() ^ (0x4d ^ 0x4a)) << "   ".length();
        constants38[34] = 127 + 123 - 205 + 140 + ((0xae ^ 0x93) << (" ".length() << " ".length()))
                - (8 + 13 - -90 + 40 << " ".length()) + (" ".length() << (0x54 ^ 0x53));
        constants38[35] = 259 + 226 - 227 + 27;
        constants38[36] = 180 + 183 - 294 + 172 + ((0x34 ^ 0x59) << " ".length()) - ((0x44 ^ 0x1f) << " ".length())
                + ((0xa7 ^ 0xa8) << " ".length());
        constants38[37] = (0xd0 ^ 0xb3) + ((0xbd ^ 0xb2) << "   ".length()) - ((0xf8 ^ 0x99) << " ".length())
                + ((0xd6 ^ 0xc7) << "   ".length()) << " ".length();
        constants38[38] = 191 + 173 - 62 + 43;
        constants38[39] = (0x5b ^ 0x52) + (4 + 24 - -48 + 79) - ("   ".length() << (" ".length() << " ".length()))
                + (0x7d ^ 0x5c) << " ".length();
        constants38[40] = " ".length() << (" ".length() << "   ".length());
        constants38[41] = (0x22 ^ 0x3d ^ (0x1f ^ 6) << " ".length()) << " ".length();
        constants38[42] = (0x8b ^ 0x84) << (" ".length() << (" ".length() << " ".length()));
        constants38[43] = (0x74 ^ 0x3f) << (" ".length() << " ".length());
        constants38[44] = (0xfc ^ 0xb7 ^ (0x83 ^ 0xb0) << " ".length()) << (" ".length() << " ".length());
        constants38[45] = ((0x27 ^ 0xc) << (" ".length() << " ".length()) ^ 88 + 109 - 92 + 76)
                << (" ".length() << " ".length());
        constants38[46] = (0x5c ^ 0x45) << " ".length();
        constants38[47] = (0x34 ^ 0x3b) << " ".length();
        constants38[48] = ((0x85 ^ 0xb6) << (" ".length() << " ".length()) ^ 147 + 5 - -26 + 17)
                << (" ".length() << " ".length());
        constants38[49] = " ".length() << ("   ".length() << (" ".length() << " ".length()));
        constants38[50] = -(((0xba ^ 0xb3) << "   ".length()) + ((0x4e ^ 0x41) << (" ".length() << " ".length()))
                - ((0x56 ^ 0x61) << " ".length()) + ((0x23 ^ 0x6c) << " ".length()));
        constants38[51] = " ".length() << (0xa2 ^ 0xaf);
        constants38[52] = " ".length() << (((0 ^ 7) << " ".length() ^ (0x9b ^ 0x90)) << " ".length());
        constants38[53] = (8 ^ 0x31) << " ".length();
        constants38[54] = 293 + 447 - -346 + 213;
        constants38[55] = 423 + 264 - 648 + 1268;
        constants38[56] = 6 ^ 0x75;
        constants38[57] = ((0x1a ^ 0x4f) << " ".length() ^ 87 + 62 - 137 + 163) << (" ".length() << " ".length());
        constants38[58] = 548 + 1227 - 625 + 229;
        constants38[59] = ((0x89 ^ 0xa0) << " ".length()) + ((0x9b ^ 0xc6) << " ".length())
                - ((0x7c ^ 0x7b) << (" ".length() << (" ".length() << " ".length()))) + (138 + 90 - 160 + 121)
                << (" ".length() << " ".length());
        constants38[60] = 85 + 438 - 513 + 681 << " ".length();
        constants38[61] = ("   ".length() << " ".length() ^ (0x80 ^ 0x9b)) << (" ".length() << " ".length());
        constants38[62] = 353 + 31 - -53 + 102 + (507 + 12 - 186 + 244 << " ".length())
                - ((0xed ^ 0xac) << (" ".length() << (" ".length() << " ".length())))
                + (53 + 61 - -97 + 162 << " ".length());
        constants38[63] = 50 + 74 - 16 + 67 << "   ".length();
        constants38[64] = 52 + 16 - 30 + 107 + (39 + 155 - 178 + 159 << (" ".length() << " ".length()))
                - ((0x8b ^ 0xa2) << " ".length()) + (104 + 250 - 40 + 5 << " ".length());
        constants38[65] = 292 + 58 - 223 + 574 << " ".length();
        constants38[66] = 29 + 8 - -28 + 74;
        constants38[67] = 970 + 319 - 1036 + 1206;
        constants38[68] = ((0x43 ^ 0x4e) << " ".length()) + (128 + 262 - 294 + 237 << " ".length())
                - (115 + 48 - 159 + 205 << " ".length()) + (319 + 75 - -695 + 98);
        constants38[69] = (0x6b ^ 0x62) << (" ".length() << (" ".length() << " ".length()));
        constants38[70] = (0x35 ^ 0x62) + (0xeb ^ 0x8e) - (56 + 90 - 17 + 4)
                + ((0x2e ^ 0x35) << (" ".length() << " ".length()));
        constants38[71] = 159 + 54 - 199 + 205 ^ (0x3f ^ 0xe) << (" ".length() << " ".length());
        constants38[72] = 0x4d ^ 0x7c;
        constants38[73] = 0xf0 ^ 0xc3;
        constants38[74] = (1 ^ 0x16) << " ".length();
        constants38[75] = 0xf3 ^ 0xc6;
        constants38[76] = (" ".length() << " ".length() ^ (0x93 ^ 0x8a)) << " ".length();
        constants38[77] = (0x15 ^ 0x58) << " ".length() ^ 50 + 94 - 118 + 147;
        constants38[78] = (0x43 ^ 6 ^ (0x5d ^ 0x7c) << " ".length()) << "   ".length();
        constants38[79] = 0x24 ^ 0x1d;
        constants38[80] = "   ".length() << "   ".length();
        constants38[81] = (0xac ^ 0xb3 ^ (0 ^ 9) << " ".length()) << " ".length();
        constants38[82] = (0xca ^ 0x91) << " ".length() ^ 23 + 24 - -125 + 1;
        constants38[83] = (0x6d ^ 0x6a) << (" ".length() << " ".length());
        constants38[84] = 0xa8 ^ 0xb5;
        constants38[85] = 1571 + 740 - 1735 + 1561 + ((0x7f ^ 0x3e) << (3 ^ 6)) - (2798 + 3083 - 2514 + 312)
                + (1805 + 1844 - 988 + 134) << " ".length();
        constants38[86] = (0x54 ^ 0x5f) << (" ".length() << " ".length());
        constants38[87] = (0xbc ^ 0x8f ^ (0xaf ^ 0xb8) << " ".length()) << " ".length();
        constants38[88] = (0x5d ^ 0x4e) << (" ".length() << " ".length());
        constants38[89] = -(67 + 38 - -9 + 17 ^ (0xce ^ 0x9b) << " ".length());
        constants38[90] = " ".length() << (0x78 ^ 0x7d);
        constants38[91] = ((0x9e ^ 0xb3) << " ".length() ^ (0x44 ^ 5)) << (" ".length() << " ".length());
        constants38[92] = 0x83 ^ 0xba ^ (0x14 ^ 0x3f) << " ".length();
        constants38[93] = 0x36 ^ 0x57;
        constants38[94] = (0x2d ^ 0x1a) << " ".length();
        constants38[95] = ((0x52 ^ 0x7d) << " ".length() ^ (0x33 ^ 0x60)) << "   ".length();
        constants38[96] = -(0xf ^ 0x10);
        constants38[97] = 0x86 ^ 0xb7 ^ " ".length() << (" ".length() << (" ".length() << " ".length()));
        constants38[98] = 0x4f ^ 0x2c;
        constants38[99] = (0x9c ^ 0x8d) << " ".length();
        constants38[100] = "   ".length() << (0x4e ^ 0x4b) ^ (0x7f ^ 0x3c);
        constants38[101] = (0x2e ^ 0x27) << (" ".length() << " ".length());
        constants38[102] = (0x95 ^ 0x86) << " ".length();
        constants38[103] = 0x3c ^ 0x1b;
        constants38[104] = (0x6d ^ 0x68) << "   ".length();
        constants38[105] = 0x9c ^ 0xb5;
        constants38[106] = 0xe9 ^ 0x8c;
        constants38[107] = ((0x9f ^ 0x84) << " ".length() ^ (0x3f ^ 0x1c)) << " ".length();
        constants38[108] = 0x59 ^ 0x72;
        constants38[109] = " ".length() << (" ".length() << (" ".length() << " ".length())) ^ (0x1e ^ 0x23);
        constants38[110] = (0x5b ^ 0x1e ^ (0xa7 ^ 0x98) << " ".length()) << " ".length();
        constants38[111] = (0x52 ^ 0x4b) << " ".length() ^ (0x3d ^ 0x20);
        constants38[112] = "   ".length() << (" ".length() << (" ".length() << " ".length()));
        constants38[113] = -(0x2e ^ 0x22);
        constants38[114] = 0xca ^ 0xad;
        constants38[115] = -((4 ^ 9) << (" ".length() << " ".length()) ^ (0xbd ^ 0xb4));
        constants38[116] = " ".length() ^ (0x9b ^ 0xae) << " ".length();
        constants38[117] = -((0xe4 ^ 0xa5) << " ".length() ^ 18 + 182 - 36 + 31);
        constants38[118] = -(0x6b ^ 0x44);
        constants38[119] = -("   ".length() << (" ".length() << " ".length()) ^ (0xa4 ^ 0x8d));
    }

    /**
     * One-line comparison helpers; each returns the plain Java result of the operator it wraps.
     */
    private static boolean intEquals(final int a, final int b) {
        return a == b;
    }

    private static boolean intAtLeast(final int a, final int b) {
        return a >= b;
    }

    private static boolean intBelow(final int a, final int b) {
        return a < b;
    }

    private static boolean intAtMost(final int a, final int b) {
        return a <= b;
    }

    private static boolean intAbove(final int a, final int b) {
        return a > b;
    }

    private static boolean isNotNull(final Object a) {
        return a != null;
    }

    private static boolean isNonZero(final int a) {
        return a != 0;
    }

    private static boolean isZero(final int a) {
        return a == 0;
    }

    private static boolean isNonNegative(final int a) {
        return a >= 0;
    }

    private static boolean isPositive(final int a) {
        return a > 0;
    }

    private static boolean intDiffers(final int a, final int b) {
        return a != b;
    }

    /**
     * Resets every static to its default and drops the tables; until cinitclone runs again,
     * spawning or calling refresh, handle or connect fails on the null tables.
     */
    public static void clears() {
        type = 0;
        effects = null;
        paletteColor = 0;
        frameTable = null;
        paletteTable = null;
        rangeTable = null;
        stopped = false;
        authorized = false;
        Projectile.messages = null;
        flushPending = false;
        constants38 = null;
    }

    static {
        // Runs cinitclone when the class loads, so the tables exist before the first spawn.
        Static.regClass(161);
        Projectile.cinitclone();
    }

    /**
     * Builds the constant table first, because every other line here indexes into it, then the
     * effect vector, the frame, palette and bound tables, and the message vector.
     */
    public static void cinitclone() {
        initConstants37();
        effects = new Vector();
        paletteColor = constants38[0];

        // Entries get either constants38[2] (1) or constants38[3] (2); unassigned entries,
        // including index 0, stay 0.
        frameTable = new byte[constants38[1]];
        frameTable[constants38[2]] = (byte) constants38[2];
        frameTable[constants38[3]] = (byte) constants38[3];
        frameTable[constants38[4]] = (byte) constants38[2];
        frameTable[constants38[5]] = (byte) constants38[2];
        frameTable[constants38[6]] = (byte) constants38[3];
        frameTable[constants38[7]] = (byte) constants38[2];
        frameTable[constants38[8]] = (byte) constants38[2];
        frameTable[constants38[9]] = (byte) constants38[3];
        frameTable[constants38[10]] = (byte) constants38[2];
        frameTable[constants38[11]] = (byte) constants38[2];
        frameTable[constants38[12]] = (byte) constants38[3];
        frameTable[constants38[13]] = (byte) constants38[2];
        frameTable[constants38[14]] = (byte) constants38[2];
        frameTable[constants38[15]] = (byte) constants38[3];
        frameTable[constants38[16]] = (byte) constants38[2];
        frameTable[constants38[17]] = (byte) constants38[2];
        frameTable[constants38[18]] = (byte) constants38[3];
        frameTable[constants38[19]] = (byte) constants38[2];

        // Indices 0 to 2 are left at 0; the rest get small colour values from the table.
        paletteTable = new int[constants38[20]];
        paletteTable[constants38[4]] = constants38[7];
        paletteTable[constants38[21]] = constants38[6];
        paletteTable[constants38[5]] = constants38[6];
        paletteTable[constants38[6]] = constants38[6];
        paletteTable[constants38[7]] = constants38[3];
        paletteTable[constants38[22]] = constants38[3];
        paletteTable[constants38[8]] = constants38[4];
        paletteTable[constants38[9]] = constants38[4];
        paletteTable[constants38[10]] = constants38[21];
        paletteTable[constants38[23]] = constants38[5];
        paletteTable[constants38[11]] = constants38[5];
        paletteTable[constants38[12]] = constants38[5];
        paletteTable[constants38[13]] = constants38[2];

        // Index 0 is left at 0, so the lowest bound is 0; the length constants38[15] gives 17
        // candidate ranges for the search in refresh.
        rangeTable = new int[constants38[15]];
        rangeTable[constants38[2]] = constants38[13];
        rangeTable[constants38[3]] = constants38[24];
        rangeTable[constants38[4]] = constants38[25];
        rangeTable[constants38[21]] = constants38[26];
        rangeTable[constants38[5]] = constants38[27];
        rangeTable[constants38[6]] = constants38[28];
        rangeTable[constants38[7]] = constants38[29];
        rangeTable[constants38[22]] = constants38[30];
        rangeTable[constants38[8]] = constants38[31];
        rangeTable[constants38[9]] = constants38[32];
        rangeTable[constants38[10]] = constants38[33];
        rangeTable[constants38[23]] = constants38[34];
        rangeTable[constants38[11]] = constants38[35];
        rangeTable[constants38[12]] = constants38[36];
        rangeTable[constants38[13]] = constants38[37];
        rangeTable[constants38[20]] = constants38[38];

        // The last bound sits at index constants38[14], the final slot, and closes the highest
        // range.
        rangeTable[constants38[14]] = constants38[39];

        // Starts empty; connect appends to it.
        Projectile.messages = new Vector();
    }
}
