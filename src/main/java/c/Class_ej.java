/*
 * Models short-lived moving objects that each refresh steer toward either a Class_ba target or a
 * Class_az point, leave a trail of Class_cc particles, and draw themselves through Class_gp. Both
 * static spawn methods build an instance and append it to the inherited pageList, from which the
 * object removes itself when it arrives or its tick budget runs out. On arrival a target gets a
 * callback, while a point gets its enabled flag set. Instances share static state: one particle
 * Vector, one tier and image id, and lookup tables that cinitclone builds and clears resets. A
 * static loop, connectAndSync, repeatedly contacts a server and, once a reply is accepted, stores
 * the texts and records it returns.
 */
package c;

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
 * Each instance runs in one of two modes: mode zero chases a Class_ba target, and any other mode
 * chases a Class_az point. Only refresh changes position and heading, and handle only reads them,
 * so handle shows the state left by the last refresh.
 */
public final class Class_ej
extends Class_ch {
    /**
     * Angle in the units that Class_fi.cos, sin, bearing and normalizeAngle use; refresh changes
     * it directly and then rebuilds dx and dy by hand.
     */
    private int heading;
    /**
     * dx and dy are the per-tick velocity, derived from speed and heading in fixed point and
     * shifted down by constants[9]; they go stale whenever heading or speed change without the
     * matching recomputation.
     */
    private int dx;
    private int dy;
    /**
     * Starts at constants[40] and rises by constants[52] per steering tick while it is below
     * constants[51], so the object speeds up the longer it chases.
     */
    private short speed;
    private int x;
    private int y;
    /**
     * Counts refresh calls that made progress checks; once it passes constants[48] the object is
     * treated as arrived even when it is still far away.
     */
    private int ticks;
    private boolean enabled;
    /**
     * homeX and homeY are not used for movement; they are only handed to target.a when a
     * target-mode object finishes.
     */
    private int homeX;
    private int homeY;
    /**
     * Zero selects target mode and constants[2] selects point mode; refresh relies on target being
     * non-null in the first case and targetPoint in the second.
     */
    private int mode;
    private Class_ba target;
    private Class_az targetPoint;
    /**
     * Chooses both how the first heading is picked and how handle draws: homing objects use a
     * kind-based animation, and others use a tier-based region plus the particle trail.
     */
    private boolean homing;
    /**
     * Selects the animation set in handle and is passed back to the target on arrival; handle
     * draws nothing for values that match none of its branches.
     */
    private int kind;
    /**
     * Multiplied by constants[41] to give the first heading of a homing object; it is an instance
     * field that starts at constants[2] in each constructor.
     */
    private int stage;
    /**
     * Shared by every instance, so the level passed to the most recent spawnWithTarget decides the
     * particle type and draw size for all objects currently alive.
     */
    private static int tier;
    /**
     * One trail shared by all instances; each instance's refresh updates and prunes the whole
     * list, so with several objects alive each particle advances several times per frame.
     */
    private static Vector particles;
    /**
     * Static source selector for drawRegion, overwritten from sizeTable whenever any instance
     * picks a direction slot.
     */
    private static int imageId;
    /**
     * frame is the sprite row that handle draws for the top tier, read from frameTable at the slot
     * stored in index.
     */
    private int frame;
    private int index;
    /**
     * frameTable and sizeTable are indexed by a direction slot; rangeTable holds ascending bearing
     * bounds, with slot s covering rangeTable[s] to rangeTable[s+1].
     */
    private static byte[] frameTable;
    private static int[] sizeTable;
    private static int[] rangeTable;
    public static boolean finished;
    /**
     * Set from each server status line; while it is false each connection first sends
     * Class_dw.serverAddress.
     */
    public static boolean authorized;
    /**
     * Receives the trimmed pieces of the message line from an accepted server reply; cinitclone
     * creates it and clears nulls it.
     */
    public static Class_ep messages;
    /**
     * Becomes true once an address has been sent; while it is false every loop pass first shows
     * the default notice.
     */
    public static boolean requested;
    /**
     * Every numeric literal in the class is read from this table, so initConstants must run before
     * any other code here; the static initialiser guarantees this by way of cinitclone.
     */
    private static int[] constants;

    /**
     * Stores the angle and rebuilds the velocity: speed times the trig value, shifted right by
     * constants[9] to undo the fixed-point scale of Class_fi.cos and sin, so speed must be set
     * before this call.
     */
    private void setHeading(int angle) {
        this.heading = angle;
        this.dx = this.speed * Class_fi.cos(angle) >> constants[9];
        this.dy = this.speed * Class_fi.sin(angle) >> constants[9];
    }

    /**
     * Writes tier before the object is built, which changes the trail and draw size of objects
     * already alive as well as the new one; the object becomes active only through pageList.
     */
    public static void spawnWithTarget(int startX, int startY, boolean homing, short level, int kind, int homeX, int homeY, Class_ba target) {
        tier = level;
        pageList.addElement(new Class_ej(startX, startY, homing, level, kind, homeX, homeY, target));
    }

    /**
     * Builds a point-mode object; it needs a non-null point, because both the constructor and
     * refresh read its fields.
     */
    public static void spawnAtPoint(int startX, int startY, Class_az point) {
        pageList.addElement(new Class_ej(startX, startY, point));
    }

    /**
     * Builds a target-mode object (mode is constants[0]); target must be non-null, because the
     * non-homing heading test and every later refresh dereference it.
     */
    private Class_ej(int startX, int startY, boolean homing, short level, int kind, int homeX, int homeY, Class_ba target) {
        this.speed = (short)constants[40];
        this.enabled = constants[0] != 0;
        this.stage = constants[2];
        this.frame = constants[0];
        this.mode = constants[0];
        this.x = startX;
        this.y = startY;
        this.homing = homing;
        this.kind = kind;
        this.homeX = homeX;
        this.homeY = homeY;
        this.target = target;
        // homing is turned into 1 or 0 only so it can go through isNonZero; this is a plain test
        // of the flag.
        if (Class_ej.isNonZero(homing ? 1 : 0)) {
            this.setHeading(this.stage * constants[41]);
            this.stage += constants[2];
            // stage moves forward and wraps back to constants[2] once it passes constants[4];
            // because stage is reset to constants[2] at the top of each constructor, a new object
            // always takes its first heading from the first step.
            if (Class_ej.isAbove(this.stage, constants[4])) {
                this.stage = constants[2];
            }
        } else if (Class_ej.isAbove(startX, target.j)) {
            this.setHeading(constants[42]);
        } else {
            this.setHeading(constants[43]);
        }
    }

    /**
     * Builds a point-mode object, with mode set to constants[2], that chases point.protocolMajor
     * and protocolMinor.
     */
    private Class_ej(int startX, int startY, Class_az point) {
        this.speed = (short)constants[40];
        this.enabled = constants[0] != 0;
        this.stage = constants[2];
        this.frame = constants[0];
        this.mode = constants[2];
        this.x = startX;
        this.y = startY;
        this.targetPoint = point;
        // The left or right choice here sets a heading, but the block starting at the speed reset
        // below overwrites heading and velocity, so a point-mode object always starts with heading
        // constants[44].
        if (Class_ej.isAbove(startX, point.protocolMajor)) {
            this.setHeading(constants[42]);
            "".length();
            if (" ".length() < 0) {
                throw null;
            }
        } else {
            this.setHeading(constants[43]);
        }
        // Sets speed again and then rebuilds dx and dy by hand in the same way setHeading does,
        // leaving the final heading at constants[44].
        this.speed = (short)constants[40];
        this.heading = constants[44];
        this.dx = this.speed * Class_fi.cos(this.heading) >> constants[9];
        this.dy = this.speed * Class_fi.sin(this.heading) >> constants[9];
    }

    @Override
    public final void refresh() {
        // Tier bands run from highest to lowest: above constants[45], then (constants[46],
        // constants[45]], then (constants[47], constants[46]], then (0, constants[47]]; a tier of
        // zero or less adds no particle, and each band picks a different Class_cc type.
        if (Class_ej.isAbove(tier, constants[45])) {
            Class_cc particle = new Class_cc(this.x, this.y, constants[3]);
            particles.addElement(particle);
            "".length();
            if (-" ".length() == " ".length()) {
                return;
            }
        } else if (Class_ej.isAbove(tier, constants[46]) && Class_ej.isAtMost(tier, constants[45])) {
            Class_cc particle = new Class_cc(this.x, this.y, constants[5]);
            particles.addElement(particle);
            "".length();
            if (-(0x5A ^ 0x5E) > 0) {
                return;
            }
        } else if (Class_ej.isAbove(tier, constants[47]) && Class_ej.isAtMost(tier, constants[46])) {
            Class_cc particle = new Class_cc(this.x, this.y, constants[21]);
            particles.addElement(particle);
            "".length();
            if (-" ".length() >= ((0xD1 ^ 0xC4) << (" ".length() << " ".length())
                    & ~((0x45 ^ 0x50) << (" ".length() << " ".length())))) {
                return;
            }
        } else if (Class_ej.isPositive(tier) && Class_ej.isAtMost(tier, constants[47])) {
            Class_cc particle = new Class_cc(this.x, this.y, constants[4]);
            particles.addElement(particle);
        }
        // Runs for any object whose target is set, which covers target-mode objects and not
        // point-mode ones, so a target-mode object can move twice in one refresh: once here and
        // once in the general step below.
        if (Class_ej.isSet(this.target)) {
            int offsetX = this.target.j - this.x;
            // The target height bh is shifted right by constants[2] (halved) and taken off k, so
            // this pass aims at the middle of the target's height rather than at its k coordinate.
            int offsetY = this.target.k - (this.target.bh >> constants[2]) - this.y;
            this.ticks += constants[2];
            // Steers only while the object is at least constants[20] away on some axis and ticks
            // has not passed constants[48]; once it is close on both axes or out of time, this
            // pass leaves position and frame unchanged.
            if ((!Class_ej.isBelow(Class_fi.absolute(offsetX), constants[20]) || Class_ej.isAtLeast(Class_fi.absolute(offsetY), constants[20]))
                    && Class_ej.isAtMost(this.ticks, constants[48])) {
                int bearing;
                // Turns only when the target lies within constants[41] of the current heading, or
                // when the squared distance is above constants[49], so a nearby target far off to
                // the side does not make the object swing round.
                if (!Class_ej.isAtLeast(Math.abs((bearing = Class_fi.bearing(offsetX, offsetY)) - this.heading), constants[41])
                        || Class_ej.isAbove(offsetX * offsetX + offsetY * offsetY, constants[49])) {
                    // A gap smaller than one turn step of constants[13] snaps straight onto the
                    // bearing; otherwise the sign and size of bearing minus heading, checked
                    // against constants[44] and constants[50], decide whether to add or subtract
                    // one step, and normalizeAngle keeps the result in range.
                    if (Class_ej.isBelow(Math.abs(bearing - this.heading), constants[13])) {
                        this.heading = bearing;
                        "".length();
                        if (" ".length() << " ".length() <= 0) {
                            return;
                        }
                    } else if (Class_ej.isNonNegative(bearing - this.heading) && !Class_ej.isAtLeast(bearing - this.heading, constants[44])
                            || !Class_ej.isAtLeast(bearing - this.heading, constants[50])) {
                        this.heading = Class_fi.normalizeAngle(this.heading + constants[13]);
                    } else {
                        this.heading = Class_fi.normalizeAngle(this.heading - constants[13]);
                        "".length();
                        if (" ".length() << (" ".length() << " ".length()) < " ".length()) {
                            return;
                        }
                    }
                }
                // The speed rises before dx and dy are rebuilt, so the new speed applies on this
                // same tick.
                if (Class_ej.isBelow(this.speed, constants[51])) {
                    this.speed += constants[52];
                }
                this.dx = this.speed * Class_fi.cos(this.heading) >> constants[9];
                this.dy = this.speed * Class_fi.sin(this.heading) >> constants[9];
                // Addition binds tighter than >>, so the sum offset plus dx is shifted: each step
                // covers a fixed fraction of the remaining gap plus the velocity, which slows the
                // approach as the gap closes.
                int stepX = offsetX + this.dx >> constants[9];
                this.x += stepX;
                int stepY = offsetY + this.dy >> constants[9];
                this.y += stepY;
                // pick the sprite frame for the current travel direction
                int direction = Class_fi.bearing(stepX, -stepY);
                int slot = constants[0];
                int found;
                // Linear search for the slot whose rangeTable pair, low and high inclusive,
                // contains the direction; if no pair matches before the last bound, slot
                // constants[0] is used.
                while (true) {
                    if (Class_ej.isAtLeast(slot, rangeTable.length - constants[2])) {
                        found = constants[0];
                        "".length();
                        if (" ".length() <= 0) {
                            return;
                        }
                        break;
                    }
                    // Both bounds are inclusive, so a direction that equals a shared bound picks
                    // the lower slot, because the search stops at the first match.
                    if (!Class_ej.isAtLeast(direction, rangeTable[slot]) || !Class_ej.isAtMost(direction, rangeTable[slot + constants[2]])) {
                        slot++;
                        "".length();
                        if (" ".length() << (" ".length() << " ".length())
                                > " ".length() << (" ".length() << " ".length())) {
                            return;
                        }
                        continue;
                    }
                    int chosen;
                    // Slots at or beyond constants[20] (the length of sizeTable) fall back to slot
                    // constants[0], so index always stays inside both lookup tables.
                    if (Class_ej.isAtLeast(slot, constants[20])) {
                        chosen = constants[0];
                        "".length();
                        if (null != null) {
                            return;
                        }
                    } else {
                        chosen = slot;
                    }
                    found = chosen;
                    "".length();
                    if (" ".length() << (" ".length() << " ".length()) == "   ".length()) {
                        return;
                    }
                    break;
                }
                // Stores the chosen slot and sets the sprite row and the shared imageId from it;
                // imageId is static, so the last instance to steer decides the draw source for all
                // of them.
                this.index = found;
                this.frame = frameTable[this.index];
                imageId = sizeTable[this.index];
            }
        }
        // Starts at constants[0] so that a mode which is neither zero nor constants[2] steers
        // toward an offset of constants[0] and never finishes here.
        int offsetX = constants[0];
        int offsetY = constants[0];
        if (Class_ej.isNonZero(this.mode)) {
            if (Class_ej.isEqual(this.mode, constants[2])) {
                // Aims constants[9] above the point's protocolMinor, and y must be within
                // constants[20] of that spot for the object to count as arrived.
                offsetX = this.targetPoint.protocolMajor - this.x;
                offsetY = this.targetPoint.protocolMinor - constants[9] - this.y;
                this.ticks += constants[2];
                // Arrival needs both axes closer than constants[20]; the tick budget constants[48]
                // ends the chase regardless of distance.
                if (Class_ej.isBelow(Class_fi.absolute(offsetX), constants[20]) && !Class_ej.isAtLeast(Class_fi.absolute(offsetY), constants[20])
                        || Class_ej.isAbove(this.ticks, constants[48])) {
                    // Signals the point by setting its enabled flag to true (constants[2] is 1),
                    // removes this object from pageList, and returns before any further move or
                    // particle aging on this tick.
                    this.targetPoint.enabled = constants[2] != 0;
                    pageList.removeElement(this);
                    "".length();
                    return;
                }
            }
        } else {
            // Target mode aims constants[9] above target.k, unlike the earlier pass, which aims at
            // the middle of the target's height.
            offsetX = this.target.j - this.x;
            offsetY = this.target.k - constants[9] - this.y;
            this.ticks += constants[2];
            // For a target whose o equals constants[5] or constants[12], the object also closes
            // half of the gap on each axis every tick (constants[3] is 2); for example x 10 with
            // target.j 30 gives x += 20 / 2 → 20.
            if (!Class_ej.isNotEqual(this.target.o, constants[5]) || Class_ej.isEqual(this.target.o, constants[12])) {
                this.x += (this.target.j - this.x) / constants[3];
                this.y += (this.target.k - this.y) / constants[3];
            }
            // The offsets were measured before the half-gap pull above, so arrival is judged
            // against the position at the start of this block.
            if (Class_ej.isBelow(Class_fi.absolute(offsetX), constants[20]) && !Class_ej.isAtLeast(Class_fi.absolute(offsetY), constants[20])
                    || Class_ej.isAbove(this.ticks, constants[48])) {
                // Returns home coordinates, homing flag and kind to the target on arrival or
                // timeout, then removes this object; the return skips the particle aging for this
                // tick.
                this.target.a(this.homeX, this.homeY, this.homing, this.kind);
                pageList.removeElement(this);
                "".length();
                return;
            }
        }
        // Uses the same turning rule as the first steering pass, now applied to the mode's goal
        // offset.
        int bearing;
        if (!Class_ej.isAtLeast(Math.abs((bearing = Class_fi.bearing(offsetX, offsetY)) - this.heading), constants[41])
                || Class_ej.isAbove(offsetX * offsetX + offsetY * offsetY, constants[49])) {
            if (Class_ej.isBelow(Math.abs(bearing - this.heading), constants[13])) {
                this.heading = bearing;
                "".length();
                if (" ".length() << " ".length() >= "   ".length()) {
                    return;
                }
            } else if (Class_ej.isNonNegative(bearing - this.heading) && !Class_ej.isAtLeast(bearing - this.heading, constants[44])
                    || !Class_ej.isAtLeast(bearing - this.heading, constants[50])) {
                this.heading = Class_fi.normalizeAngle(this.heading + constants[13]);
            } else {
                this.heading = Class_fi.normalizeAngle(this.heading - constants[13]);
                "".length();
                if (((0xF1 ^ 0xA4 ^ (0x5A ^ 0x75) << " ".length())
                        & ((4 ^ 0x37) << (" ".length() << " ".length()) ^ 27 + 127 - 88 + 133 ^ -" ".length()))
                        == "   ".length()) {
                    return;
                }
            }
        }
        // Uses the dx and dy left by the constructor or the last rebuild, because this step does
        // not recompute them after the heading changes.
        int stepX = offsetX + this.dx >> constants[9];
        this.x += stepX;
        int stepY = offsetY + this.dy >> constants[9];
        this.y += stepY;
        int i = constants[0];
        "".length();
        if (((0xC1 ^ 0x82) & ~(0x78 ^ 0x3B)) != ((0x47 ^ 0x62) & ~(0x2C ^ 9))) {
            return;
        }
        // Updates every shared particle and removes those whose frame has passed constants[4]; the
        // count is read again on each pass because removal shrinks the Vector.
        for (; !Class_ej.isAtLeast(i, particles.size()); i++) {
            Class_cc particle;
            (particle = (Class_cc)particles.elementAt(i)).update();
            if (Class_ej.isAbove(particle.frame, constants[4])) {
                particles.removeElementAt(i);
            }
        }
    }

    @Override
    public final void handle(Class_gp graphics) {
        if (!Class_ej.isNonZero(this.homing ? 1 : 0)) {
            // The top tier steps the source y by frame times constants[19], so the direction slot
            // chosen in refresh picks the sprite row; lower tiers always draw from the origin of
            // the source and differ only in region size.
            if (Class_ej.isAbove(tier, constants[45])) {
                graphics.drawRegion(Class_cw.en, constants[0], this.frame * constants[19], constants[71], constants[19], imageId, this.x, this.y, constants[0]);
                "".length();
                if (-(0x76 ^ 0x72) >= 0) return;
            } else if (Class_ej.isAbove(tier, constants[46]) && Class_ej.isAtMost(tier, constants[45])) {
                graphics.drawRegion(Class_cw.en, constants[0], constants[0], constants[12], constants[12], imageId, this.x, this.y, constants[0]);
                "".length();
                if (" ".length() <= 0) return;
            } else if (Class_ej.isAbove(tier, constants[47]) && Class_ej.isAtMost(tier, constants[46])) {
                graphics.drawRegion(Class_cw.en, constants[0], constants[0], constants[22], constants[22], imageId, this.x, this.y, constants[0]);
                "".length();
                if (null != null) return;
            } else if (Class_ej.isPositive(tier) && Class_ej.isAtMost(tier, constants[47])) {
                graphics.drawRegion(Class_cw.en, constants[0], constants[0], constants[22], constants[22], imageId, this.x, this.y, constants[0]);
            }
            int i = constants[0];
            "".length();
            if ((" ".length() << (" ".length() << (" ".length() << " ".length()))
                    & (" ".length() << (" ".length() << (" ".length() << " ".length())) ^ -" ".length())) != (((0x65
                    ^ 0x6C) << " ".length() ^ (0xA7 ^ 0x94))
                    & (0x8B ^ 0xC0 ^ (0xBA ^ 0x8F) << " ".length() ^ -" ".length()))) {
                return;
            }
            // Draws the whole shared trail, so with several non-homing objects alive each particle
            // is drawn once per such object; null entries are skipped.
            for (; !Class_ej.isAtLeast(i, particles.size()); i++) {
                Class_cc particle;
                if (Class_ej.isSet(particle = (Class_cc)particles.elementAt(i))) {
                    particle.draw(graphics);
                }
            }
            return;
        }
        // The period starts as constants[7] for kind constants[53] and is replaced by each later
        // branch; frameCounter modulo period gives the phase inside the loop.
        int period = constants[7];
        int tick = Class_ct.frameCounter % period;
        if (Class_ej.isEqual(this.kind, constants[53])) {
            // Kind constants[53] shows two frames: constants[54] while the phase is below
            // constants[21] (4), then constants[55] for the rest of the period.
            if (Class_ej.isBelow(tick, constants[21])) {
                Class_gd.drawFrame(graphics, constants[54], this.x, this.y, constants[0], constants[4]);
                return;
            }
            Class_gd.drawFrame(graphics, constants[55], this.x, this.y, constants[0], constants[4]);
            return;
        }
        if (Class_ej.isEqual(this.kind, constants[56])) {
            period = constants[57];
            tick = Class_ct.frameCounter % period;
            // The four-frame kinds switch at phases 4, 8, 12 and 16 (constants[21], [22], [23] and
            // [20]); for example a phase of 5 is not below 4 but is below 8, so the second frame
            // is shown, and phases from 16 up to the period show nothing.
            if (Class_ej.isBelow(tick, constants[21])) {
                Class_gd.drawFrame(graphics, constants[58], this.x, this.y, constants[0], constants[4]);
                return;
            }
            if (Class_ej.isBelow(tick, constants[22])) {
                Class_gd.drawFrame(graphics, constants[59], this.x, this.y, constants[0], constants[4]);
                return;
            }
            if (Class_ej.isBelow(tick, constants[23])) {
                Class_gd.drawFrame(graphics, constants[58], this.x, this.y, constants[0], constants[4]);
                return;
            }
            if (Class_ej.isBelow(tick, constants[20])) {
                Class_gd.drawFrame(graphics, constants[60], this.x, this.y, constants[0], constants[4]);
                return;
            }
        } else if (Class_ej.isEqual(this.kind, constants[61])) {
            period = constants[14];
            tick = Class_ct.frameCounter % period;
            if (Class_ej.isBelow(tick, constants[21])) {
                Class_gd.drawFrame(graphics, constants[62], this.x, this.y, constants[0], constants[4]);
                return;
            }
            if (Class_ej.isBelow(tick, constants[22])) {
                Class_gd.drawFrame(graphics, constants[63], this.x, this.y, constants[0], constants[4]);
                return;
            }
            if (Class_ej.isBelow(tick, constants[23])) {
                Class_gd.drawFrame(graphics, constants[64], this.x, this.y, constants[0], constants[4]);
                return;
            }
            if (Class_ej.isBelow(tick, constants[20])) {
                Class_gd.drawFrame(graphics, constants[65], this.x, this.y, constants[0], constants[4]);
                return;
            }
        } else if (Class_ej.isEqual(this.kind, constants[66])) {
            period = constants[57];
            tick = Class_ct.frameCounter % period;
            if (Class_ej.isBelow(tick, constants[21])) {
                Class_gd.drawFrame(graphics, constants[67], this.x, this.y, constants[0], constants[4]);
                return;
            }
            if (Class_ej.isBelow(tick, constants[22])) {
                Class_gd.drawFrame(graphics, constants[59], this.x, this.y, constants[0], constants[4]);
                return;
            }
            if (Class_ej.isBelow(tick, constants[23])) {
                Class_gd.drawFrame(graphics, constants[68], this.x, this.y, constants[0], constants[4]);
                return;
            }
            if (Class_ej.isBelow(tick, constants[20])) {
                Class_gd.drawFrame(graphics, constants[60], this.x, this.y, constants[0], constants[4]);
                return;
            }
        } else if (!Class_ej.isNotEqual(this.kind, constants[69]) || Class_ej.isEqual(this.kind, constants[70])) {
            period = constants[57];
            tick = Class_ct.frameCounter % period;
            if (Class_ej.isBelow(tick, constants[21])) {
                Class_gd.drawFrame(graphics, constants[67], this.x, this.y, constants[0], constants[4]);
                return;
            }
            if (Class_ej.isBelow(tick, constants[22])) {
                Class_gd.drawFrame(graphics, constants[59], this.x, this.y, constants[0], constants[4]);
                return;
            }
            if (Class_ej.isBelow(tick, constants[23])) {
                Class_gd.drawFrame(graphics, constants[68], this.x, this.y, constants[0], constants[4]);
                return;
            }
            if (Class_ej.isBelow(tick, constants[20])) {
                Class_gd.drawFrame(graphics, constants[60], this.x, this.y, constants[0], constants[4]);
                return;
            }
        }
    }

    // Keeps contacting the server while the flag is set; an accepted reply delivers texts and records to store.
    public static void connectAndSync() {
        // Exceptions that reach the outer catch are rethrown unchanged by way of rethrow, so a
        // checked exception can leave a method that declares none.
        try {
            "".length();
            if (null != null) {
                return;
            }
            // The loop runs while finished is true and ends only when a reply has been fully
            // stored, which sets finished to false; every failure path goes back around after the
            // next sleep.
            while (!Class_ej.isZero(finished ? 1 : 0)) {
                try {
                    // Shows the default notice on every pass until an address has been sent at
                    // least once.
                    if (Class_ej.isZero(requested ? 1 : 0)) {
                        Class_ct.showDefaultNotice();
                    }
                    // Waits 3120 ms before each attempt, which also spaces out retries after
                    // failures.
                    Thread.sleep(3120L);
                    // The host name is built from a byte array through Class_fj.bytesToString, and
                    // the port comes from constants[85].
                    byte[] hostBytes = new byte[constants[47]];
                    hostBytes[constants[0]] = (byte)constants[0];
                    hostBytes[constants[2]] = (byte)constants[72];
                    hostBytes[constants[3]] = (byte)constants[0];
                    hostBytes[constants[4]] = (byte)constants[46];
                    hostBytes[constants[21]] = (byte)constants[0];
                    hostBytes[constants[5]] = (byte)constants[73];
                    hostBytes[constants[6]] = (byte)constants[0];
                    hostBytes[constants[7]] = (byte)constants[74];
                    hostBytes[constants[22]] = (byte)constants[0];
                    hostBytes[constants[8]] = (byte)constants[75];
                    hostBytes[constants[9]] = (byte)constants[0];
                    hostBytes[constants[10]] = (byte)constants[76];
                    hostBytes[constants[23]] = (byte)constants[0];
                    hostBytes[constants[11]] = (byte)constants[77];
                    hostBytes[constants[12]] = (byte)constants[0];
                    hostBytes[constants[13]] = (byte)constants[74];
                    hostBytes[constants[20]] = (byte)constants[0];
                    hostBytes[constants[14]] = (byte)constants[77];
                    hostBytes[constants[15]] = (byte)constants[0];
                    hostBytes[constants[16]] = (byte)constants[78];
                    hostBytes[constants[57]] = (byte)constants[0];
                    hostBytes[constants[17]] = (byte)constants[79];
                    hostBytes[constants[18]] = (byte)constants[0];
                    hostBytes[constants[19]] = (byte)constants[74];
                    hostBytes[constants[80]] = (byte)constants[0];
                    hostBytes[constants[1]] = (byte)constants[46];
                    hostBytes[constants[81]] = (byte)constants[0];
                    hostBytes[constants[82]] = (byte)constants[73];
                    hostBytes[constants[83]] = (byte)constants[0];
                    hostBytes[constants[84]] = (byte)constants[72];
                    String host = Class_fj.bytesToString(hostBytes);
                    int port = constants[85];
                    try {
                        Throwable primary = null;
                        Object resource = null;
                        try {
                            // The socket is closed by hand on both the normal path and the failure
                            // path, in the same shape as try-with-resources, with primary carrying
                            // the first error.
                            Socket socket = Class_gv.a(host, port);
                            session: {
                                try {
                                    OutputStream outputStream = socket.getOutputStream();
                                    // Auto-flush is on (constants[2] is not 0), so println sends
                                    // the address at once, before the blocking read below.
                                    PrintWriter printWriter = new PrintWriter(new OutputStreamWriter(outputStream,
                                            StandardCharsets.UTF_8), constants[2] != 0);
                                    InputStream inputStream = socket.getInputStream();
                                    BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream,
                                            StandardCharsets.UTF_8));
                                    // The address is sent only while authorized is false; a
                                    // connection made after an accepted status sends nothing and
                                    // just reads.
                                    if (Class_ej.isZero(authorized ? 1 : 0)) {
                                        printWriter.println(Class_dw.serverAddress);
                                        requested = constants[2] != 0;
                                    }
                                    // A closed stream makes readLine return null, and trim then
                                    // throws, which reaches the outer catch and shows the error
                                    // notice before the next attempt.
                                    String status = bufferedReader.readLine().trim();
                                    byte[] statusBytes = new byte[constants[3]];
                                    statusBytes[constants[0]] = (byte)constants[0];
                                    statusBytes[constants[2]] = (byte)constants[72];
                                    // The trimmed status must equal one fixed two-byte string
                                    // exactly; any other line makes the reply a rejection, and its
                                    // next line is shown as a notice.
                                    authorized = status.equals(Class_fj.bytesToString(statusBytes));
                                    if (Class_ej.isNonZero(authorized ? 1 : 0)) {
                                        String title = bufferedReader.readLine();
                                        // A line count that is not a number throws
                                        // NumberFormatException and drops into the generic error
                                        // notice; a count of zero or less gives an empty body.
                                        int lineCount = Integer.parseInt(bufferedReader.readLine());
                                        StringBuffer body = new StringBuffer();
                                        int line = constants[0];
                                        "".length();
                                        if (-"   ".length() >= 0) {
                                            return;
                                        }
                                        // Each body line gets a separator after it, including the
                                        // last one, so the body always ends with the separator.
                                        for (; !Class_ej.isAtLeast(line, lineCount); line++) {
                                            StringBuffer appended = body.append(bufferedReader.readLine());
                                            byte[] separatorBytes = new byte[constants[3]];
                                            separatorBytes[constants[0]] = (byte)constants[0];
                                            separatorBytes[constants[2]] = (byte)constants[9];
                                            appended.append(Class_fj.bytesToString(separatorBytes));
                                            "".length();
                                        }
                                        String footer = bufferedReader.readLine();
                                        // Title, body and footer are added to Class_er.messages19
                                        // before the records are parsed, so they stay even if
                                        // record parsing fails later.
                                        Class_er.messages19.addElement(title);
                                        Class_er.messages19.addElement(body.toString());
                                        Class_er.messages19.addElement(footer);
                                        // The record line is read before the message line; the
                                        // server must send them in that order.
                                        String recordData = bufferedReader.readLine();
                                        String messageData = bufferedReader.readLine();
                                        byte[] delimiterBytes = new byte[constants[3]];
                                        delimiterBytes[constants[0]] = (byte)constants[0];
                                        delimiterBytes[constants[2]] = (byte)constants[86];
                                        // Each piece is trimmed before it is added, and the pieces
                                        // are appended to whatever messages already holds.
                                        String[] messageParts = Class_bw.splitString(messageData, Class_fj.bytesToString(delimiterBytes));
                                        int part = constants[0];
                                        "".length();
                                        if (" ".length() << (" ".length() << " ".length()) <= 0) {
                                            return;
                                        }
                                        for (; !Class_ej.isAtLeast(part, messageParts.length); part++) {
                                            messages.addElement(messageParts[part].trim());
                                        }
                                        Class_ct.pendingDialog_Class_ct = null;
                                        try {
                                            byte[] recordDelimiterBytes = new byte[constants[3]];
                                            recordDelimiterBytes[constants[0]] = (byte)constants[0];
                                            recordDelimiterBytes[constants[2]] = (byte)constants[86];
                                            // Records and the fields inside them use different
                                            // single-character delimiters, built the same way from
                                            // byte arrays.
                                            String[] records = Class_bw.splitString(recordData, Class_fj.bytesToString(recordDelimiterBytes));
                                            // All five Class_cv arrays are filled first and
                                            // replace the old ones only once every record has
                                            // parsed. A bad record leaves the old ones in place.
                                            String[] newNames79 = new String[records.length];
                                            String[] newValues80 = new String[records.length];
                                            short[] newSizes81 = new short[records.length];
                                            byte[] newTypes82 = new byte[records.length];
                                            int[] newIds83 = new int[records.length];
                                            int recordIndex = constants[0];
                                            "".length();
                                            if (" ".length() << " ".length() <= (((0xF ^ 0x16)
                                                    << (" ".length() << " ".length()) ^ (0xCA ^ 0xBB))
                                                    << (" ".length() << " ".length()) & ((" ".length() << (0x21 ^ 0x24)
                                                    ^ (0x83 ^ 0xB6)) << (" ".length() << " ".length()) ^ -" ".length()))) {
                                                return;
                                            }
                                            for (; !Class_ej.isAtLeast(recordIndex, records.length); recordIndex++) {
                                                String record = records[recordIndex].trim();
                                                byte[] fieldDelimiterBytes = new byte[constants[3]];
                                                fieldDelimiterBytes[constants[0]] = (byte)constants[0];
                                                fieldDelimiterBytes[constants[2]] = (byte)constants[87];
                                                String[] fields = Class_bw.splitString(record, Class_fj.bytesToString(fieldDelimiterBytes));
                                                // Each record needs at least four fields; a short
                                                // record throws ArrayIndexOutOfBoundsException, and
                                                // a bad number throws NumberFormatException, and
                                                // both go to the config-error notice.
                                                newNames79[recordIndex] = fields[constants[0]];
                                                newValues80[recordIndex] = fields[constants[2]];
                                                newSizes81[recordIndex] = Short.parseShort(fields[constants[3]]);
                                                newTypes82[recordIndex] = Byte.parseByte(fields[constants[4]]);
                                                // The stored id is just the record's position in
                                                // this reply, not a value taken from the record.
                                                newIds83[recordIndex] = recordIndex;
                                            }
                                            // The five arrays are all assigned only after the loop
                                            // ends, so a reader of Class_cv sees either all old
                                            // arrays or all new ones, never a mix.
                                            Class_cv.names79 = newNames79;
                                            Class_cv.values80 = newValues80;
                                            Class_cv.sizes81 = newSizes81;
                                            Class_cv.types82 = newTypes82;
                                            Class_cv.ids83 = newIds83;
                                            // After the records are saved, Class_fd.deleteAll, the
                                            // screen rebuild and the renderer call run in that
                                            // order; an exception in any of them is also treated
                                            // as a config error, even though the new arrays are
                                            // already assigned.
                                            Class_cv.saveRecords();
                                            Class_fd.deleteAll();
                                            Class_ct.initScreens();
                                            Class_ct.renderer_Class_gf21.c();
                                            // Setting finished to false is the only exit from the
                                            // loop; it is skipped when any step above throws.
                                            finished = constants[0] != 0;
                                        } catch (Exception configError) {
                                            byte[] noticeBytes = new byte[constants[46]];
                                            noticeBytes[constants[0]] = (byte)constants[0];
                                            noticeBytes[constants[2]] = (byte)constants[88];
                                            noticeBytes[constants[3]] = (byte)constants[47];
                                            noticeBytes[constants[4]] = (byte)constants[89];
                                            noticeBytes[constants[21]] = (byte)constants[0];
                                            noticeBytes[constants[5]] = (byte)constants[27];
                                            noticeBytes[constants[6]] = (byte)constants[0];
                                            noticeBytes[constants[7]] = (byte)constants[90];
                                            noticeBytes[constants[22]] = (byte)constants[0];
                                            noticeBytes[constants[8]] = (byte)constants[91];
                                            noticeBytes[constants[9]] = (byte)constants[0];
                                            noticeBytes[constants[10]] = (byte)constants[92];
                                            noticeBytes[constants[23]] = (byte)constants[0];
                                            noticeBytes[constants[11]] = (byte)constants[93];
                                            noticeBytes[constants[12]] = (byte)constants[0];
                                            noticeBytes[constants[13]] = (byte)constants[45];
                                            noticeBytes[constants[20]] = (byte)constants[0];
                                            noticeBytes[constants[14]] = (byte)constants[90];
                                            noticeBytes[constants[15]] = (byte)constants[0];
                                            noticeBytes[constants[16]] = (byte)constants[45];
                                            noticeBytes[constants[57]] = (byte)constants[0];
                                            noticeBytes[constants[17]] = (byte)constants[93];
                                            noticeBytes[constants[18]] = (byte)constants[0];
                                            noticeBytes[constants[19]] = (byte)constants[94];
                                            noticeBytes[constants[80]] = (byte)constants[0];
                                            noticeBytes[constants[1]] = (byte)constants[95];
                                            noticeBytes[constants[81]] = (byte)constants[0];
                                            noticeBytes[constants[82]] = (byte)constants[90];
                                            noticeBytes[constants[83]] = (byte)constants[0];
                                            noticeBytes[constants[84]] = (byte)constants[56];
                                            noticeBytes[constants[47]] = (byte)constants[0];
                                            noticeBytes[constants[71]] = (byte)constants[96];
                                            noticeBytes[constants[90]] = (byte)constants[0];
                                            noticeBytes[constants[97]] = (byte)constants[98];
                                            noticeBytes[constants[99]] = (byte)constants[0];
                                            noticeBytes[constants[100]] = (byte)constants[95];
                                            noticeBytes[constants[101]] = (byte)constants[0];
                                            noticeBytes[constants[24]] = (byte)constants[90];
                                            noticeBytes[constants[102]] = (byte)constants[0];
                                            noticeBytes[constants[103]] = (byte)constants[56];
                                            noticeBytes[constants[104]] = (byte)constants[0];
                                            noticeBytes[constants[105]] = (byte)constants[106];
                                            noticeBytes[constants[107]] = (byte)constants[0];
                                            noticeBytes[constants[108]] = (byte)constants[53];
                                            noticeBytes[constants[86]] = (byte)constants[0];
                                            noticeBytes[constants[109]] = (byte)constants[110];
                                            noticeBytes[constants[74]] = (byte)constants[0];
                                            noticeBytes[constants[111]] = (byte)constants[106];
                                            noticeBytes[constants[112]] = (byte)constants[0];
                                            noticeBytes[constants[72]] = (byte)constants[53];
                                            // Shows a fixed notice built from bytes, then leaves
                                            // the session block, so the socket is closed and the
                                            // loop tries again after the next sleep.
                                            Class_ct.showNotice(Class_fj.bytesToString(noticeBytes));
                                            "".length();
                                            if ((((0x34 ^ 0x25) << "   ".length() ^ 93 + 114 - 138 + 96) << " ".length()
                                                    & (((0x6F ^ 0x48) << " ".length() ^ (0xEF ^ 0x8C)) << " ".length()
                                                    ^ -" ".length())) != 0) {
                                                return;
                                            }
                                            break session;
                                        }
                                        "".length();
                                        if (" ".length() << (" ".length() << " ".length()) < 0) {
                                            return;
                                        }
                                    } else {
                                        // On a rejected status, the line after it is shown to the
                                        // user as the server's notice.
                                        Class_ct.showNotice(bufferedReader.readLine());
                                    }
                                } catch (Throwable thrown) {
                                    primary = thrown;
                                    if (Class_ej.isSet(socket)) {
                                        socket.close();
                                    }
                                    throw primary;
                                }
                            }
                            if (Class_ej.isSet(socket)) {
                                socket.close();
                                "".length();
                                if (null != null) {
                                    return;
                                }
                            }
                            // A normal session ends here: the socket is already closed, and the
                            // loop starts the next attempt, which repeats until finished becomes
                            // false.
                            continue;
                        } catch (Throwable thrown) {
                            if (Class_ej.isNull(primary)) {
                                primary = thrown;
                                "".length();
                                if (-"  ".length() >= 0) {
                                    return;
                                }
                            } else if (Class_ej.isDifferent(primary, thrown)) {
                                primary.addSuppressed(thrown);
                            }
                            throw primary;
                        }
                    } catch (Exception exception) {
                        exception.printStackTrace();
                        byte[] errorBytes = new byte[constants[78]];
                        errorBytes[constants[0]] = (byte)constants[0];
                        errorBytes[constants[2]] = (byte)constants[26];
                        errorBytes[constants[3]] = (byte)constants[0];
                        errorBytes[constants[4]] = (byte)constants[95];
                        errorBytes[constants[21]] = (byte)constants[0];
                        errorBytes[constants[5]] = (byte)constants[113];
                        errorBytes[constants[6]] = (byte)constants[0];
                        errorBytes[constants[7]] = (byte)constants[94];
                        errorBytes[constants[22]] = (byte)constants[0];
                        errorBytes[constants[8]] = (byte)constants[114];
                        errorBytes[constants[9]] = (byte)constants[0];
                        errorBytes[constants[10]] = (byte)constants[90];
                        errorBytes[constants[23]] = (byte)constants[0];
                        errorBytes[constants[11]] = (byte)constants[61];
                        errorBytes[constants[12]] = (byte)constants[0];
                        errorBytes[constants[13]] = (byte)constants[95];
                        errorBytes[constants[20]] = (byte)constants[47];
                        errorBytes[constants[14]] = (byte)constants[115];
                        errorBytes[constants[15]] = (byte)constants[0];
                        errorBytes[constants[16]] = (byte)constants[90];
                        errorBytes[constants[57]] = (byte)constants[0];
                        errorBytes[constants[17]] = (byte)constants[116];
                        errorBytes[constants[18]] = (byte)constants[47];
                        errorBytes[constants[19]] = (byte)constants[117];
                        errorBytes[constants[80]] = (byte)constants[0];
                        errorBytes[constants[1]] = (byte)constants[61];
                        errorBytes[constants[81]] = (byte)constants[0];
                        errorBytes[constants[82]] = (byte)constants[90];
                        errorBytes[constants[83]] = (byte)constants[0];
                        errorBytes[constants[84]] = (byte)constants[94];
                        errorBytes[constants[47]] = (byte)constants[47];
                        errorBytes[constants[71]] = (byte)constants[118];
                        errorBytes[constants[90]] = (byte)constants[0];
                        errorBytes[constants[97]] = (byte)constants[27];
                        errorBytes[constants[99]] = (byte)constants[0];
                        errorBytes[constants[100]] = (byte)constants[90];
                        errorBytes[constants[101]] = (byte)constants[0];
                        errorBytes[constants[24]] = (byte)constants[61];
                        errorBytes[constants[102]] = (byte)constants[47];
                        errorBytes[constants[103]] = (byte)constants[119];
                        errorBytes[constants[104]] = (byte)constants[0];
                        errorBytes[constants[105]] = (byte)constants[27];
                        errorBytes[constants[107]] = (byte)constants[0];
                        errorBytes[constants[108]] = (byte)constants[90];
                        errorBytes[constants[86]] = (byte)constants[0];
                        errorBytes[constants[109]] = (byte)constants[56];
                        errorBytes[constants[74]] = (byte)constants[0];
                        errorBytes[constants[111]] = (byte)constants[106];
                        errorBytes[constants[112]] = (byte)constants[0];
                        errorBytes[constants[72]] = (byte)constants[53];
                        errorBytes[constants[46]] = (byte)constants[0];
                        errorBytes[constants[73]] = (byte)constants[110];
                        errorBytes[constants[25]] = (byte)constants[0];
                        errorBytes[constants[75]] = (byte)constants[106];
                        errorBytes[constants[76]] = (byte)constants[0];
                        errorBytes[constants[77]] = (byte)constants[53];
                        Class_ct.showNotice(Class_fj.bytesToString(errorBytes));
                    }
                } catch (Exception exception) {
                    continue;
                }
                "".length();
                if (null != null) {
                    return;
                }
            }
        } catch (Throwable throwable) {
            throw Class_ej.rethrow(throwable);
        }
    }

    /**
     * Fills the shared table of 120 ints that every other method indexes; readable entries include
     * constants[2] = 1, constants[3] = 2 and constants[4] = 3, and the rest must be evaluated
     * exactly as written.
     */
    private static void initConstants() {
        constants = new int[120];
        Class_ej.constants[0] = (0xF9 ^ 0x92 ^ (0xA2 ^ 0xBF) << (" ".length() << " ".length())) << " ".length()
                & (((0x97 ^ 0x80) << " ".length() ^ (0x9B ^ 0xAA)) << " ".length() ^ -" ".length());
        Class_ej.constants[1] = 2 ^ 0x1B;
        Class_ej.constants[2] = " ".length();
        Class_ej.constants[3] = " ".length() << " ".length();
        Class_ej.constants[4] = "   ".length();
        Class_ej.constants[5] = (0x40 ^ 0x73) << " ".length() ^ (0xCB ^ 0xA8);
        Class_ej.constants[6] = "   ".length() << " ".length();
        Class_ej.constants[7] = (0xA8 ^ 0xBB) << " ".length() ^ (0x5E ^ 0x7F);
        Class_ej.constants[8] = (0x17 ^ 0x1A) << " ".length() ^ (0x7B ^ 0x68);
        Class_ej.constants[9] = (61 + 48 - 49 + 113 ^ (5 ^ 0x10) << "   ".length()) << " ".length();
        Class_ej.constants[10] = 0xB2 ^ 0xB9;
        Class_ej.constants[11] = 0x3C ^ 0x31;
        Class_ej.constants[12] = (0xD ^ 0x2E ^ (0x42 ^ 0x4B) << (" ".length() << " ".length())) << " ".length();
        Class_ej.constants[13] = 4 ^ 0xB;
        Class_ej.constants[14] = 0x99 ^ 0x88;
        Class_ej.constants[15] = (0x96 ^ 0x9F) << " ".length();
        Class_ej.constants[16] = 0xA9 ^ 0xBA;
        Class_ej.constants[17] = 70 + 181 - 76 + 38 ^ "   ".length() << ("   ".length() << " ".length());
        Class_ej.constants[18] = (0x21 ^ 0x2A) << " ".length();
        Class_ej.constants[19] = 0x78 ^ 0x6F;
        Class_ej.constants[20] = " ".length() << (" ".length() << (" ".length() << " ".length()));
        Class_ej.constants[21] = " ".length() << (" ".length() << " ".length());
        Class_ej.constants[22] = " ".length() << "   ".length();
        Class_ej.constants[23] = "   ".length() << (" ".length() << " ".length());
        Class_ej.constants[24] = (0x34 ^ 0x63) << " ".length() ^ 89 + 54 - 77 + 73;
        Class_ej.constants[25] = (8 ^ 5) << (" ".length() << " ".length());
        Class_ej.constants[26] = 0xC7 ^ 0x8C;
        Class_ej.constants[27] = 0xE8 ^ 0x81;
        Class_ej.constants[28] = 59 + 93 - 134 + 109;
        Class_ej.constants[29] = (0x15 ^ 0x52) << " ".length();
        Class_ej.constants[30] = 92 + 81 - 67 + 59;
        Class_ej.constants[31] = ((0x67 ^ 0x62) << " ".length()) + ((0xF9 ^ 0xBC) & ~(0x20 ^ 0x65)) - " ".length()
                + ((4 ^ 0x59) << " ".length());
        Class_ej.constants[32] = 122 + 99 - 206 + 202;
        Class_ej.constants[33] = ((0x30 ^ 0x3D) << " ".length() ^ (0x4D ^ 0x4A)) << "   ".length();
        Class_ej.constants[34] = 127 + 123 - 205 + 140 + ((0xAE ^ 0x93) << (" ".length() << " ".length()))
                - (8 + 13 - -90 + 40 << " ".length()) + (" ".length() << (0x54 ^ 0x53));
        Class_ej.constants[35] = 259 + 226 - 227 + 27;
        Class_ej.constants[36] = 180 + 183 - 294 + 172 + ((0x34 ^ 0x59) << " ".length()) - ((0x44 ^ 0x1F) << " ".length())
                + ((0xA7 ^ 0xA8) << " ".length());
        Class_ej.constants[37] = (0xD0 ^ 0xB3) + ((0xBD ^ 0xB2) << "   ".length()) - ((0xF8 ^ 0x99) << " ".length())
                + ((0xD6 ^ 0xC7) << "   ".length()) << " ".length();
        Class_ej.constants[38] = 191 + 173 - 62 + 43;
        Class_ej.constants[39] = (0x5B ^ 0x52) + (4 + 24 - -48 + 79) - ("   ".length() << (" ".length() << " ".length()))
                + (0x7D ^ 0x5C) << " ".length();
        Class_ej.constants[40] = " ".length() << (" ".length() << "   ".length());
        Class_ej.constants[41] = (0x22 ^ 0x3D ^ (0x1F ^ 6) << " ".length()) << " ".length();
        Class_ej.constants[42] = (0x8B ^ 0x84) << (" ".length() << (" ".length() << " ".length()));
        Class_ej.constants[43] = (0x74 ^ 0x3F) << (" ".length() << " ".length());
        Class_ej.constants[44] = (0xFC ^ 0xB7 ^ (0x83 ^ 0xB0) << " ".length()) << (" ".length() << " ".length());
        Class_ej.constants[45] = ((0x27 ^ 0xC) << (" ".length() << " ".length()) ^ 88 + 109 - 92 + 76)
                << (" ".length() << " ".length());
        Class_ej.constants[46] = (0x5C ^ 0x45) << " ".length();
        Class_ej.constants[47] = (0x34 ^ 0x3B) << " ".length();
        Class_ej.constants[48] = ((0x85 ^ 0xB6) << (" ".length() << " ".length()) ^ 147 + 5 - -26 + 17)
                << (" ".length() << " ".length());
        Class_ej.constants[49] = " ".length() << ("   ".length() << (" ".length() << " ".length()));
        Class_ej.constants[50] = -(((0xBA ^ 0xB3) << "   ".length()) + ((0x4E ^ 0x41) << (" ".length() << " ".length()))
                - ((0x56 ^ 0x61) << " ".length()) + ((0x23 ^ 0x6C) << " ".length()));
        Class_ej.constants[51] = " ".length() << (0xA2 ^ 0xAF);
        Class_ej.constants[52] = " ".length() << (((0 ^ 7) << " ".length() ^ (0x9B ^ 0x90)) << " ".length());
        Class_ej.constants[53] = (8 ^ 0x31) << " ".length();
        Class_ej.constants[54] = 293 + 447 - -346 + 213;
        Class_ej.constants[55] = 423 + 264 - 648 + 1268;
        Class_ej.constants[56] = 6 ^ 0x75;
        Class_ej.constants[57] = ((0x1A ^ 0x4F) << " ".length() ^ 87 + 62 - 137 + 163) << (" ".length() << " ".length());
        Class_ej.constants[58] = 548 + 1227 - 625 + 229;
        Class_ej.constants[59] = ((0x89 ^ 0xA0) << " ".length()) + ((0x9B ^ 0xC6) << " ".length())
                - ((0x7C ^ 0x7B) << (" ".length() << (" ".length() << " ".length()))) + (138 + 90 - 160 + 121)
                << (" ".length() << " ".length());
        Class_ej.constants[60] = 85 + 438 - 513 + 681 << " ".length();
        Class_ej.constants[61] = ("   ".length() << " ".length() ^ (0x80 ^ 0x9B)) << (" ".length() << " ".length());
        Class_ej.constants[62] = 353 + 31 - -53 + 102 + (507 + 12 - 186 + 244 << " ".length())
                - ((0xED ^ 0xAC) << (" ".length() << (" ".length() << " ".length())))
                + (53 + 61 - -97 + 162 << " ".length());
        Class_ej.constants[63] = 50 + 74 - 16 + 67 << "   ".length();
        Class_ej.constants[64] = 52 + 16 - 30 + 107 + (39 + 155 - 178 + 159 << (" ".length() << " ".length()))
                - ((0x8B ^ 0xA2) << " ".length()) + (104 + 250 - 40 + 5 << " ".length());
        Class_ej.constants[65] = 292 + 58 - 223 + 574 << " ".length();
        Class_ej.constants[66] = 29 + 8 - -28 + 74;
        Class_ej.constants[67] = 970 + 319 - 1036 + 1206;
        Class_ej.constants[68] = ((0x43 ^ 0x4E) << " ".length()) + (128 + 262 - 294 + 237 << " ".length())
                - (115 + 48 - 159 + 205 << " ".length()) + (319 + 75 - -695 + 98);
        Class_ej.constants[69] = (0x6B ^ 0x62) << (" ".length() << (" ".length() << " ".length()));
        Class_ej.constants[70] = (0x35 ^ 0x62) + (0xEB ^ 0x8E) - (56 + 90 - 17 + 4)
                + ((0x2E ^ 0x35) << (" ".length() << " ".length()));
        Class_ej.constants[71] = 159 + 54 - 199 + 205 ^ (0x3F ^ 0xE) << (" ".length() << " ".length());
        Class_ej.constants[72] = 0x4D ^ 0x7C;
        Class_ej.constants[73] = 0xF0 ^ 0xC3;
        Class_ej.constants[74] = (1 ^ 0x16) << " ".length();
        Class_ej.constants[75] = 0xF3 ^ 0xC6;
        Class_ej.constants[76] = (" ".length() << " ".length() ^ (0x93 ^ 0x8A)) << " ".length();
        Class_ej.constants[77] = (0x15 ^ 0x58) << " ".length() ^ 50 + 94 - 118 + 147;
        Class_ej.constants[78] = (0x43 ^ 6 ^ (0x5D ^ 0x7C) << " ".length()) << "   ".length();
        Class_ej.constants[79] = 0x24 ^ 0x1D;
        Class_ej.constants[80] = "   ".length() << "   ".length();
        Class_ej.constants[81] = (0xAC ^ 0xB3 ^ (0 ^ 9) << " ".length()) << " ".length();
        Class_ej.constants[82] = (0xCA ^ 0x91) << " ".length() ^ 23 + 24 - -125 + 1;
        Class_ej.constants[83] = (0x6D ^ 0x6A) << (" ".length() << " ".length());
        Class_ej.constants[84] = 0xA8 ^ 0xB5;
        Class_ej.constants[85] = 1571 + 740 - 1735 + 1561 + ((0x7F ^ 0x3E) << (3 ^ 6)) - (2798 + 3083 - 2514 + 312)
                + (1805 + 1844 - 988 + 134) << " ".length();
        Class_ej.constants[86] = (0x54 ^ 0x5F) << (" ".length() << " ".length());
        Class_ej.constants[87] = (0xBC ^ 0x8F ^ (0xAF ^ 0xB8) << " ".length()) << " ".length();
        Class_ej.constants[88] = (0x5D ^ 0x4E) << (" ".length() << " ".length());
        Class_ej.constants[89] = -(67 + 38 - -9 + 17 ^ (0xCE ^ 0x9B) << " ".length());
        Class_ej.constants[90] = " ".length() << (0x78 ^ 0x7D);
        Class_ej.constants[91] = ((0x9E ^ 0xB3) << " ".length() ^ (0x44 ^ 5)) << (" ".length() << " ".length());
        Class_ej.constants[92] = 0x83 ^ 0xBA ^ (0x14 ^ 0x3F) << " ".length();
        Class_ej.constants[93] = 0x36 ^ 0x57;
        Class_ej.constants[94] = (0x2D ^ 0x1A) << " ".length();
        Class_ej.constants[95] = ((0x52 ^ 0x7D) << " ".length() ^ (0x33 ^ 0x60)) << "   ".length();
        Class_ej.constants[96] = -(0xF ^ 0x10);
        Class_ej.constants[97] = 0x86 ^ 0xB7 ^ " ".length() << (" ".length() << (" ".length() << " ".length()));
        Class_ej.constants[98] = 0x4F ^ 0x2C;
        Class_ej.constants[99] = (0x9C ^ 0x8D) << " ".length();
        Class_ej.constants[100] = "   ".length() << (0x4E ^ 0x4B) ^ (0x7F ^ 0x3C);
        Class_ej.constants[101] = (0x2E ^ 0x27) << (" ".length() << " ".length());
        Class_ej.constants[102] = (0x95 ^ 0x86) << " ".length();
        Class_ej.constants[103] = 0x3C ^ 0x1B;
        Class_ej.constants[104] = (0x6D ^ 0x68) << "   ".length();
        Class_ej.constants[105] = 0x9C ^ 0xB5;
        Class_ej.constants[106] = 0xE9 ^ 0x8C;
        Class_ej.constants[107] = ((0x9F ^ 0x84) << " ".length() ^ (0x3F ^ 0x1C)) << " ".length();
        Class_ej.constants[108] = 0x59 ^ 0x72;
        Class_ej.constants[109] = " ".length() << (" ".length() << (" ".length() << " ".length())) ^ (0x1E ^ 0x23);
        Class_ej.constants[110] = (0x5B ^ 0x1E ^ (0xA7 ^ 0x98) << " ".length()) << " ".length();
        Class_ej.constants[111] = (0x52 ^ 0x4B) << " ".length() ^ (0x3D ^ 0x20);
        Class_ej.constants[112] = "   ".length() << (" ".length() << (" ".length() << " ".length()));
        Class_ej.constants[113] = -(0x2E ^ 0x22);
        Class_ej.constants[114] = 0xCA ^ 0xAD;
        Class_ej.constants[115] = -((4 ^ 9) << (" ".length() << " ".length()) ^ (0xBD ^ 0xB4));
        Class_ej.constants[116] = " ".length() ^ (0x9B ^ 0xAE) << " ".length();
        Class_ej.constants[117] = -((0xE4 ^ 0xA5) << " ".length() ^ 18 + 182 - 36 + 31);
        Class_ej.constants[118] = -(0x6B ^ 0x44);
        Class_ej.constants[119] = -("   ".length() << (" ".length() << " ".length()) ^ (0xA4 ^ 0x8D));
    }

    /**
     * These small comparison helpers wrap the plain operators; isNonZero and isZero also test
     * booleans after they are turned into 1 or 0.
     */
    private static boolean isEqual(int first, int second) {
        return first == second;
    }

    private static boolean isAtLeast(int first, int second) {
        return first >= second;
    }

    private static boolean isBelow(int first, int second) {
        return first < second;
    }

    private static boolean isAtMost(int first, int second) {
        return first <= second;
    }

    private static boolean isAbove(int first, int second) {
        return first > second;
    }

    /**
     * Compares by reference, which is what the suppressed-exception check needs: a rethrown
     * throwable is the same object as primary and is not attached to itself.
     */
    private static boolean isDifferent(Object first, Object second) {
        return first != second;
    }

    private static boolean isSet(Object object) {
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

    private static boolean isPositive(int value) {
        return value > 0;
    }

    private static boolean isNotEqual(int first, int second) {
        return first != second;
    }

    /**
     * Resets every static field to its default; after this, any refresh, handle, spawn or connect
     * call fails on the null tables until cinitclone runs again.
     */
    public static void clears() {
        tier = 0;
        particles = null;
        imageId = 0;
        frameTable = null;
        sizeTable = null;
        rangeTable = null;
        finished = false;
        authorized = false;
        messages = null;
        requested = false;
        constants = null;
    }

    /**
     * The unchecked cast to T is erased, so any throwable, checked or not, is thrown as is; the
     * method never returns, and its return type only lets callers write throw rethrow(t).
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable throwable) throws T {
        throw (T) throwable;
    }

    static {
        // Registration with Static comes first, then cinitclone builds the tables, so they exist
        // before any instance or the sync loop uses them.
        Static.regClass(161);
        Class_ej.cinitclone();
    }

    /**
     * Can also be called again after clears to rebuild the static state; initConstants has to come
     * first because every later line indexes constants.
     */
    public static void cinitclone() {
        Class_ej.initConstants();
        particles = new Vector();
        imageId = constants[0];
        // Entries that are not written keep the Java default of 0, including index 0, and the
        // written ones follow a repeating pattern of sprite rows.
        byte[] frames = new byte[constants[1]];
        frames[constants[2]] = (byte)constants[2];
        frames[constants[3]] = (byte)constants[3];
        frames[constants[4]] = (byte)constants[2];
        frames[constants[5]] = (byte)constants[2];
        frames[constants[6]] = (byte)constants[3];
        frames[constants[7]] = (byte)constants[2];
        frames[constants[8]] = (byte)constants[2];
        frames[constants[9]] = (byte)constants[3];
        frames[constants[10]] = (byte)constants[2];
        frames[constants[11]] = (byte)constants[2];
        frames[constants[12]] = (byte)constants[3];
        frames[constants[13]] = (byte)constants[2];
        frames[constants[14]] = (byte)constants[2];
        frames[constants[15]] = (byte)constants[3];
        frames[constants[16]] = (byte)constants[2];
        frames[constants[17]] = (byte)constants[2];
        frames[constants[18]] = (byte)constants[3];
        frames[constants[19]] = (byte)constants[2];
        frameTable = frames;
        // Has constants[20] entries, the same bound that refresh uses to limit slot choices; slots
        // not written here, including the first ones, give imageId 0.
        int[] sizes = new int[constants[20]];
        sizes[constants[4]] = constants[7];
        sizes[constants[21]] = constants[6];
        sizes[constants[5]] = constants[6];
        sizes[constants[6]] = constants[6];
        sizes[constants[7]] = constants[3];
        sizes[constants[22]] = constants[3];
        sizes[constants[8]] = constants[4];
        sizes[constants[9]] = constants[4];
        sizes[constants[10]] = constants[21];
        sizes[constants[23]] = constants[5];
        sizes[constants[11]] = constants[5];
        sizes[constants[12]] = constants[5];
        sizes[constants[13]] = constants[2];
        sizeTable = sizes;
        // ranges[0] keeps the default 0, so the first slot covers bearings from 0 up to ranges[1],
        // and the later bounds must stay ascending for the first-match search in refresh to give
        // contiguous bands.
        int[] ranges = new int[constants[15]];
        ranges[constants[2]] = constants[13];
        ranges[constants[3]] = constants[24];
        ranges[constants[4]] = constants[25];
        ranges[constants[21]] = constants[26];
        ranges[constants[5]] = constants[27];
        ranges[constants[6]] = constants[28];
        ranges[constants[7]] = constants[29];
        ranges[constants[22]] = constants[30];
        ranges[constants[8]] = constants[31];
        ranges[constants[9]] = constants[32];
        ranges[constants[10]] = constants[33];
        ranges[constants[23]] = constants[34];
        ranges[constants[11]] = constants[35];
        ranges[constants[12]] = constants[36];
        ranges[constants[13]] = constants[37];
        ranges[constants[20]] = constants[38];
        ranges[constants[14]] = constants[39];
        rangeTable = ranges;
        // A new empty store is created on each rebuild, so messages from an earlier sync are
        // dropped after clears and cinitclone.
        messages = new Class_ep();
    }
}
