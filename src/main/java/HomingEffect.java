/*
 * Moves a homing effect toward either an Actor goal or a Target. Each call to step turns the
 * heading by a fixed amount, eases the position in fixed point, and on arrival or timeout calls
 * the actor's applyEffect or enables the target, then removes the instance from
 * GameObject.primaryQueue. spawn and spawnTracker build and queue instances, step also feeds and
 * advances one particle list shared by every instance, and handle draws either a sprite region
 * plus those particles or a frame cycle chosen by kind. cinitclone must run before any instance
 * exists, since field initializers, tables and every method read constants16; clears undoes it.
 * runNetworkLoop is a separate static routine that repeats while finished is true, polling a
 * socket service and filling Inbox, messages and the Catalog arrays from each reply.
 */
import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.Vector;

public final class HomingEffect extends GameObject {
    /**
     * Set through setHeading, which also refreshes dx and dy. The turning code in step writes it
     * directly. Only the goal-steering block recomputes dx and dy after turning, so the later mode
     * branch moves with the velocity from before its own turn.
     */
    private int heading;
    /**
     * Per-step x velocity, speed times cosine shifted right by constants16[9]. The move adds it to
     * the remaining gap before shifting again, so it is a fixed-point term rather than a
     * whole-unit step.
     */
    private int dx;
    /**
     * Per-step y velocity, built like dx from the sine and reused the same way in both move
     * computations of step.
     */
    private int dy;
    /**
     * Every instance starts from constants16[40], and the tracker constructor reassigns that same
     * value. Only the goal-steering block in step raises it, by constants16[52] per call while it
     * is below constants16[51], so it can end up to one increment above that bound. The compound
     * add narrows to short, so a sum past Short.MAX_VALUE would wrap negative.
     */
    private short speed = (short) HomingEffect.constants16[40];
    /**
     * Current position in the same units as goal.x and track.major. step adds the eased step to
     * it, and handle draws at it.
     */
    private int posX;
    private int posY;
    /**
     * Per-instance step count, compared with constants16[48] as a timeout. In mode zero with a
     * non-null goal, both the steering block and the arrival block add constants16[2]. Such an
     * instance therefore ages two units per step and times out in about half as many calls as a
     * tracker.
     */
    private int age;
    private boolean paused = HomingEffect.constants16[0] != 0;
    /**
     * Passed unchanged to goal.applyEffect on arrival; no motion or drawing code reads these
     * coordinates.
     */
    private int homeX;
    private int homeY;
    /**
     * The goal constructor sets it to constants16[0] and the tracker constructor to
     * constants16[2]. step takes zero as the actor path and constants16[2] as the tracker path.
     */
    private int mode;
    /**
     * Actor to fly toward. It must be non-null when the goal constructor gets active false,
     * because goal.x is read there, and in step's mode-zero branch. Trackers leave it null, which
     * makes step skip its steering block.
     */
    private Actor goal;
    /**
     * Destination of tracker instances: major is the x target and minor, less constants16[9], the
     * y target. Its enabled flag is set true on arrival or timeout.
     */
    private Target track;
    /**
     * Chooses the initial heading in the goal constructor and which of the two drawing paths
     * handle takes. It is also forwarded to applyEffect.
     */
    private boolean active;
    /**
     * Selects the FrameDrawer frame sequence in handle's active path and is forwarded to
     * applyEffect; motion ignores it.
     */
    private int kind;
    /**
     * Multiplier for the initial heading of active goal instances. Because it is an instance field
     * initialized to constants16[2], each new instance starts counting from that value again.
     */
    private int step = HomingEffect.constants16[2];
    /**
     * Written by every spawn call but not by spawnTracker. The most recent spawn therefore decides
     * which particle every instance emits in step and which region every inactive instance draws
     * in handle.
     */
    private static int spawnKind;
    /**
     * One particle list shared by all instances. Each instance's step appends a particle and then
     * advances and prunes the whole list, so with several live instances every particle advances
     * several times per frame.
     */
    private static Vector children;
    /**
     * Static, so it holds the value last written by whichever instance ran the angle lookup.
     * handle passes that value to drawRegion for every instance.
     */
    private static int spriteIndex;
    /**
     * Per-instance value copied from frameTable. For spawnKind above constants16[45], handle uses
     * it to choose the source y offset, frame times constants16[19].
     */
    private int frame = HomingEffect.constants16[0];
    /**
     * Slot chosen by the angle lookup in step; it indexes both frameTable and spriteTable.
     */
    private int frameSlot;
    /**
     * One byte per angle slot giving the frame value for that slot; built once in cinitclone.
     */
    private static byte[] frameTable;
    /**
     * One int per angle slot, copied into the static spriteIndex when that slot is chosen.
     */
    private static int[] spriteTable;
    /**
     * Slot boundaries for the angle lookup: slot i covers angles from rangeTable[i] through
     * rangeTable[i+1], both inclusive. The entries must rise with the index for the search to find
     * anything.
     */
    private static int[] rangeTable;
    /**
     * runNetworkLoop repeats only while this is true. The parse-success path assigns it from
     * constants16[0]; clears resets it to false.
     */
    public static boolean finished;
    /**
     * True after a reply whose first line matched the expected status token. While it is false,
     * each new connection sends the handshake line first.
     */
    public static boolean connected;
    /**
     * Collects every trimmed part of the message line from each connected reply. cinitclone
     * replaces it with a new empty list.
     */
    public static MessageList messages;
    /**
     * Set once the handshake has been written. While it is false, every loop pass calls
     * Game.showRetry before waiting.
     */
    public static boolean pendingSend;
    /**
     * Integer table filled by initConstants. Nearly every literal in the class is read from it,
     * including field initializers, so it must be filled before an instance is built.
     */
    private static int[] constants16;

    static {
        Static.regClass(0xA1);
        // Runs on class load, so the tables exist before the first constructor's field
        // initializers read constants16.
        cinitclone();
    }

    /**
     * Rebuilds all static state. The constants come first because every later line indexes
     * constants16; then the shared particle list, the three slot tables and the message list
     * follow. Calling it after clears restores a usable class. Calling it while instances are live
     * replaces the list they share, so existing particles stop being advanced or drawn.
     */
    public static void cinitclone() {
        initConstants();
        children = new Vector<>();
        spriteIndex = constants16[0];
        // Sized by constants16[1]. Indices not assigned below keep Java's default zero byte.
        byte[] frames = new byte[constants16[1]];
        frames[constants16[2]] = (byte) constants16[2];
        frames[constants16[3]] = (byte) constants16[3];
        frames[constants16[4]] = (byte) constants16[2];
        frames[constants16[5]] = (byte) constants16[2];
        frames[constants16[6]] = (byte) constants16[3];
        frames[constants16[7]] = (byte) constants16[2];
        frames[constants16[8]] = (byte) constants16[2];
        frames[constants16[9]] = (byte) constants16[3];
        frames[constants16[10]] = (byte) constants16[2];
        frames[constants16[11]] = (byte) constants16[2];
        frames[constants16[12]] = (byte) constants16[3];
        frames[constants16[13]] = (byte) constants16[2];
        frames[constants16[14]] = (byte) constants16[2];
        frames[constants16[15]] = (byte) constants16[3];
        frames[constants16[16]] = (byte) constants16[2];
        frames[constants16[17]] = (byte) constants16[2];
        frames[constants16[18]] = (byte) constants16[3];
        frames[constants16[19]] = (byte) constants16[2];
        frameTable = frames;
        // Sized by constants16[20], the same bound the lookup uses to send a matched slot back to
        // constants16[0]. A matched slot that reaches this table is therefore below its length.
        int[] sprites = new int[constants16[20]];
        sprites[constants16[4]] = constants16[7];
        sprites[constants16[21]] = constants16[6];
        sprites[constants16[5]] = constants16[6];
        sprites[constants16[6]] = constants16[6];
        sprites[constants16[7]] = constants16[3];
        sprites[constants16[22]] = constants16[3];
        sprites[constants16[8]] = constants16[4];
        sprites[constants16[9]] = constants16[4];
        sprites[constants16[10]] = constants16[21];
        sprites[constants16[23]] = constants16[5];
        sprites[constants16[11]] = constants16[5];
        sprites[constants16[12]] = constants16[5];
        sprites[constants16[13]] = constants16[2];
        spriteTable = sprites;
        // Sized by constants16[15]. The lookup reads each entry with its successor, so the last
        // entry serves only as an upper bound and never starts a slot.
        int[] ranges = new int[constants16[15]];
        ranges[constants16[2]] = constants16[13];
        ranges[constants16[3]] = constants16[24];
        ranges[constants16[4]] = constants16[25];
        ranges[constants16[21]] = constants16[26];
        ranges[constants16[5]] = constants16[27];
        ranges[constants16[6]] = constants16[28];
        ranges[constants16[7]] = constants16[29];
        ranges[constants16[22]] = constants16[30];
        ranges[constants16[8]] = constants16[31];
        ranges[constants16[9]] = constants16[32];
        ranges[constants16[10]] = constants16[33];
        ranges[constants16[23]] = constants16[34];
        ranges[constants16[11]] = constants16[35];
        ranges[constants16[12]] = constants16[36];
        ranges[constants16[13]] = constants16[37];
        ranges[constants16[20]] = constants16[38];
        ranges[constants16[14]] = constants16[39];
        rangeTable = ranges;
        // A fresh list, so messages gathered before a re-run of cinitclone are dropped.
        messages = new MessageList();
    }

    /**
     * Stores the angle and recomputes dx and dy from the current speed. A caller that changes
     * speed afterwards has to recompute the velocity itself, as the tracker constructor does.
     */
    private void setHeading(int heading) {
        this.heading = heading;
        // The product binds before the shift, so this is (speed * cos) >> constants16[9]. Java
        // shifts right arithmetically, so a negative product rounds toward negative infinity: a
        // product of -1 stays -1 rather than becoming 0.
        dx = speed * FixedMath.cos(heading) >> constants16[9];
        dy = speed * FixedMath.sin(heading) >> constants16[9];
    }

    /**
     * Sets the static spawnKind before queueing, so every live instance switches to the new
     * particle kind and draw region from this call on. The new instance is appended at the end of
     * GameObject.primaryQueue.
     */
    public static void spawn(int posX, int posY, boolean active, short spawnKind, int kind, int homeX, int homeY, Actor goal) {
        HomingEffect.spawnKind = spawnKind;
        GameObject.primaryQueue.addElement(new HomingEffect(posX, posY, active, spawnKind, kind, homeX, homeY, goal));
    }

    /**
     * Queues a tracker without touching spawnKind, so trackers emit and draw whatever the last
     * spawn selected.
     */
    public static void spawnTracker(int posX, int posY, Target track) {
        GameObject.primaryQueue.addElement(new HomingEffect(posX, posY, track));
    }

    /**
     * Goal-instance constructor. goal must be non-null whenever active is false, since its x is
     * read below.
     */
    private HomingEffect(int posX, int posY, boolean active, short spawnKind, int kind, int homeX, int homeY, Actor goal) {
        mode = constants16[0];
        this.posX = posX;
        this.posY = posY;
        this.active = active;
        this.kind = kind;
        this.homeX = homeX;
        this.homeY = homeY;
        this.goal = goal;
        // step is constants16[2], that is " ".length() or 1, in a new instance. The heading
        // becomes constants16[41] and step becomes 2, which is not above constants16[4] (3), so
        // the reset branch is not reached here.
        if (isNonZero(active ? 1 : 0)) {
            setHeading(step * constants16[41]);
            step += constants16[2];
            if (intGreater(step, constants16[4])) {
                step = constants16[2];
                return;
            }
        } else {
            // Inactive instances face constants16[42] when they start right of goal.x, otherwise
            // constants16[43]. Equal x takes the second heading.
            if (intGreater(posX, goal.x)) {
                setHeading(constants16[42]);
                return;
            }
            setHeading(constants16[43]);
        }
    }

    /**
     * Tracker constructor. track must be non-null, since track.major is read at once.
     */
    private HomingEffect(int posX, int posY, Target track) {
        mode = constants16[2];
        this.posX = posX;
        this.posY = posY;
        this.track = track;
        // Picks a side heading as the goal constructor does, but the lines after this block
        // overwrite heading, dx and dy.
        if (intGreater(posX, track.major)) {
            setHeading(constants16[42]);
            "".length();
            if (" ".length() < 0) {
                throw null;
            }
        } else {
            setHeading(constants16[43]);
        }
        // Speed and heading are reset and the velocity recomputed inline. Whichever side was
        // chosen above, every tracker therefore starts with heading constants16[44] and speed
        // constants16[40].
        speed = (short) constants16[40];
        heading = constants16[44];
        dx = speed * FixedMath.cos(heading) >> constants16[9];
        dy = speed * FixedMath.sin(heading) >> constants16[9];
    }

    /**
     * Each call emits a particle according to spawnKind, runs the steering block if a goal exists,
     * then runs the mode branch that tests arrival, turns and moves. Last, it advances the shared
     * particles. An arrival return skips the later turn, move and particle advance for that call.
     */
    @Override
    public final void step() {
        // spawnKind falls into one of four bands: above constants16[45], then the ranges ending at
        // constants16[45], constants16[46] and constants16[47], the last one starting above zero.
        // Each band passes a different third argument to Particle. A zero or negative spawnKind
        // emits nothing.
        if (intGreater(spawnKind, constants16[45])) {
            Particle particle = new Particle(posX, posY, constants16[3]);
            children.addElement(particle);
            "".length();
            if (-" ".length() == " ".length()) {
                return;
            }
        } else if (intGreater(spawnKind, constants16[46]) && intAtMost(spawnKind, constants16[45])) {
            Particle particle = new Particle(posX, posY, constants16[5]);
            children.addElement(particle);
            "".length();
            if (-(0x5a ^ 0x5e) > 0) {
                return;
            }
        } else if (intGreater(spawnKind, constants16[47]) && intAtMost(spawnKind, constants16[46])) {
            Particle particle = new Particle(posX, posY, constants16[21]);
            children.addElement(particle);
            "".length();
            if (-" ".length() >= ((0xd1 ^ 0xc4) << (" ".length() << " ".length())
                    & ~((0x45 ^ 0x50) << (" ".length() << " ".length())))) {
                return;
            }
        } else if (isPositive(spawnKind) && intAtMost(spawnKind, constants16[47])) {
            Particle particle = new Particle(posX, posY, constants16[4]);
            children.addElement(particle);
        }
        // Steering block for instances with a goal. It aims at goal.y less half of goal.height and
        // also updates the facing slot, frame and spriteIndex.
        if (isNotNull(goal)) {
            int deltaX = goal.x - posX;
            // goal.height >> constants16[2] halves a non-negative height. For example, a height of
            // 40 puts the aim point 20 above goal.y.
            int deltaY = goal.y - (goal.height >> constants16[2]) - posY;
            age += constants16[2];
            // Steering continues while |deltaX| or |deltaY| is at least constants16[20] and age,
            // after its own increment, is at most constants16[48]. It is the complement of the
            // arrival test in the mode-zero branch.
            if ((!intLess(FixedMath.abs(deltaX), constants16[20]) || intAtLeast(FixedMath.abs(deltaY), constants16[20]))
                    && intAtMost(age, constants16[48])) {
                int targetAngle;
                // The heading turns only when the target direction is within constants16[41] of
                // it, or when the squared distance exceeds constants16[49]; close and sharply off
                // course, the heading is kept. The square is plain int math, so a gap such as
                // deltaX 50000 gives 2.5e9, wraps negative and fails the distance test.
                if (!intAtLeast(Math.abs((targetAngle = FixedMath.angle(deltaX, deltaY)) - heading), constants16[41])
                        || intGreater(deltaX * deltaX + deltaY * deltaY, constants16[49])) {
                    // Within constants16[13] of the target angle, the heading snaps to it.
                    // Otherwise it moves exactly constants16[13] per call, so a turn of n such
                    // steps takes n calls.
                    if (intLess(Math.abs(targetAngle - heading), constants16[13])) {
                        heading = targetAngle;
                        "".length();
                        if (" ".length() << " ".length() <= 0) {
                            return;
                        }
                    } else if (isNotNegative(targetAngle - heading) && !intAtLeast(targetAngle - heading, constants16[44])
                            || !intAtLeast(targetAngle - heading, constants16[50])) {
                        // A positive turn is taken when the signed difference lies from 0 up to
                        // but not including constants16[44], or is below constants16[50]; every
                        // other difference turns the heading the other way.
                        // FixedMath.normalizeAngle is applied after each turn.
                        heading = FixedMath.normalizeAngle(heading + constants16[13]);
                    } else {
                        heading = FixedMath.normalizeAngle(heading - constants16[13]);
                        "".length();
                        if (" ".length() << (" ".length() << " ".length()) < " ".length()) {
                            return;
                        }
                    }
                }
                // Speed ramps up only inside this block, so trackers and goal instances that skip
                // steering keep their starting speed.
                if (intLess(speed, constants16[51])) {
                    speed += constants16[52];
                }
                // Velocity is rebuilt after the turn and ramp so this call's move already uses the
                // new heading and speed.
                dx = speed * FixedMath.cos(heading) >> constants16[9];
                dy = speed * FixedMath.sin(heading) >> constants16[9];
                // + binds before >>, so the step is (deltaX + dx) >> constants16[9]: a fixed
                // fraction of the remaining gap plus the velocity. With dx 0 and deltaX equal to 3
                // << constants16[9], stepX is 3; the step shrinks as the gap closes.
                int stepX = deltaX + dx >> constants16[9];
                posX += stepX;
                int stepY = deltaY + dy >> constants16[9];
                posY += stepY;
                // stepY is negated before the angle is taken, so the lookup measures direction
                // with y flipped relative to posY.
                int moveAngle = FixedMath.angle(stepX, -stepY);
                // Linear search over adjacent rangeTable pairs for the slot that contains
                // moveAngle.
                int slot = constants16[0];
                int found;
                // Find the angle range the movement direction falls into
                while (true) {
                    // The search ran past the last pair without a match, so the slot falls back to
                    // constants16[0].
                    if (intAtLeast(slot, rangeTable.length - constants16[2])) {
                        found = constants16[0];
                        "".length();
                        if (" ".length() <= 0) {
                            return;
                        }
                        break;
                    }
                    // Both bounds are inclusive, so an angle equal to a shared boundary matches
                    // the lower slot, which is tested first.
                    if (!intAtLeast(moveAngle, rangeTable[slot]) || !intAtMost(moveAngle, rangeTable[slot + constants16[2]])) {
                        slot++;
                        "".length();
                        if (" ".length() << (" ".length() << " ".length())
                                > " ".length() << (" ".length() << " ".length())) {
                            return;
                        }
                        continue;
                    }
                    int matched;
                    // Slots at or past constants16[20] map back to constants16[0], which keeps the
                    // spriteTable index within its length.
                    if (intAtLeast(slot, constants16[20])) {
                        matched = constants16[0];
                        "".length();
                        if (null != null) {
                            return;
                        }
                    } else {
                        matched = slot;
                    }
                    found = matched;
                    "".length();
                    if (" ".length() << (" ".length() << " ".length()) == "   ".length()) {
                        return;
                    }
                    break;
                }
                // Stores the slot and its table entries. The frame becomes this instance's own
                // value, while spriteIndex changes for every instance because it is static.
                frameSlot = found;
                frame = frameTable[frameSlot];
                spriteIndex = spriteTable[frameSlot];
            }
        }
        // The mode branch works on these deltas. They stay at constants16[0] only if mode matches
        // neither path, in which case the move uses velocity alone.
        int deltaX = constants16[0];
        int deltaY = constants16[0];
        if (isNonZero(mode)) {
            // Tracker path: it aims at track.major and track.minor less constants16[9], adding
            // constants16[2] to age once per call.
            if (intEquals(mode, constants16[2])) {
                deltaX = track.major - posX;
                deltaY = track.minor - constants16[9] - posY;
                age += constants16[2];
                // && binds before ||, so the instance arrives when both gaps are below
                // constants16[20] or when age alone exceeds constants16[48].
                if (intLess(FixedMath.abs(deltaX), constants16[20]) && !intAtLeast(FixedMath.abs(deltaY), constants16[20])
                        || intGreater(age, constants16[48])) {
                    // constants16[2] is 1, so this sets enabled to true. The instance then leaves
                    // the queue and returns before turning, moving or advancing particles.
                    track.enabled = constants16[2] != 0;
                    GameObject.primaryQueue.removeElement(this);
                    "".length();
                    return;
                }
            }
        } else {
            // Actor path: goal must be non-null here. The aim point is goal.y less constants16[9],
            // unlike the half-height aim of the steering block.
            deltaX = goal.x - posX;
            deltaY = goal.y - constants16[9] - posY;
            age += constants16[2];
            // When goal.state equals constants16[5] or constants16[12], the position jumps half
            // the gap. Integer division truncates toward zero: a gap of 5 moves 2 and a gap of -5
            // moves -2, so a gap of 1 is not closed by this pull.
            if (!intNotEquals(goal.state, constants16[5]) || intEquals(goal.state, constants16[12])) {
                // deltaX and deltaY were taken before this pull, so the arrival test and the eased
                // move below still use the gap from before it.
                posX += (goal.x - posX) / constants16[3];
                posY += (goal.y - posY) / constants16[3];
            }
            if (intLess(FixedMath.abs(deltaX), constants16[20]) && !intAtLeast(FixedMath.abs(deltaY), constants16[20])
                    || intGreater(age, constants16[48])) {
                // On arrival or timeout, applyEffect receives the stored home point, active and
                // kind. The instance is then removed from GameObject.primaryQueue and step
                // returns.
                goal.applyEffect(homeX, homeY, active, kind);
                GameObject.primaryQueue.removeElement(this);
                "".length();
                return;
            }
        }
        // Same turn rule as the steering block. Here dx and dy are not rebuilt after turning, so
        // the move below uses the velocity from before the turn.
        int targetAngle;
        if (!intAtLeast(Math.abs((targetAngle = FixedMath.angle(deltaX, deltaY)) - heading), constants16[41])
                || intGreater(deltaX * deltaX + deltaY * deltaY, constants16[49])) {
            if (intLess(Math.abs(targetAngle - heading), constants16[13])) {
                heading = targetAngle;
                "".length();
                if (" ".length() << " ".length() >= "   ".length()) {
                    return;
                }
            } else if (isNotNegative(targetAngle - heading) && !intAtLeast(targetAngle - heading, constants16[44])
                    || !intAtLeast(targetAngle - heading, constants16[50])) {
                heading = FixedMath.normalizeAngle(heading + constants16[13]);
            } else {
                heading = FixedMath.normalizeAngle(heading - constants16[13]);
                "".length();
                if (((0xf1 ^ 0xa4 ^ (0x5a ^ 0x75) << " ".length())
                        & ((4 ^ 0x37) << (" ".length() << " ".length()) ^ 27 + 127 - 88 + 133 ^ -" ".length()))
                        == "   ".length()) {
                    return;
                }
            }
        }
        // Same eased step as in the steering block, so an instance with a goal moves twice per
        // call.
        int stepX = deltaX + dx >> constants16[9];
        posX += stepX;
        int stepY = deltaY + dy >> constants16[9];
        posY += stepY;
        int index = constants16[0];
        "".length();
        if (((0xc1 ^ 0x82) & ~(0x78 ^ 0x3b)) != ((0x47 ^ 0x62) & ~(0x2c ^ 9))) {
            return;
        }
        // The bound re-reads children.size() on each pass, so removals shorten it as the loop
        // runs.
        for (; !intAtLeast(index, children.size()); index++) {
            Particle particle;
            (particle = (Particle) children.elementAt(index)).advance();
            // A particle whose frame passes constants16[4] (3) is dropped. The index is stepped
            // back so the element that slid into its place is checked next: with [A, B, C] and B
            // expired at 1, C moves to 1 and is examined on the next pass.
            if (intGreater(particle.frame, constants16[4])) {
                children.removeElementAt(index);
                index--;
            }
        }
    }

    /**
     * The inactive path draws a sprite region chosen by spawnKind and then every shared particle.
     * The active path draws one FrameDrawer frame chosen by kind and Game.frameCount and draws no
     * particles.
     */
    @Override
    public final void handle(GameGraphics graphics) {
        int counter;
        if (!isNonZero(active ? 1 : 0)) {
            // For the top spawnKind band, the source rectangle starts at y = frame *
            // constants16[19] with size constants16[71] by constants16[19], so the per-instance
            // frame picks the row.
            if (intGreater(spawnKind, constants16[45])) {
                graphics.drawRegion(Images.effectSheet, constants16[0], frame * constants16[19], constants16[71], constants16[19], spriteIndex, posX, posY,
                        constants16[0]);
                "".length();
                if (-(0x76 ^ 0x72) >= 0) {
                    return;
                }
            } else if (intGreater(spawnKind, constants16[46]) && intAtMost(spawnKind, constants16[45])) {
                // Lower bands draw a fixed square from the sheet origin, constants16[12] or
                // constants16[22] on a side, so their look changes only through spriteIndex.
                graphics.drawRegion(Images.effectSheet, constants16[0], constants16[0], constants16[12], constants16[12], spriteIndex, posX, posY, constants16[0]);
                "".length();
                if (" ".length() <= 0) {
                    return;
                }
            } else if (intGreater(spawnKind, constants16[47]) && intAtMost(spawnKind, constants16[46])) {
                graphics.drawRegion(Images.effectSheet, constants16[0], constants16[0], constants16[22], constants16[22], spriteIndex, posX, posY, constants16[0]);
                "".length();
                if (null != null) {
                    return;
                }
            } else if (isPositive(spawnKind) && intAtMost(spawnKind, constants16[47])) {
                graphics.drawRegion(Images.effectSheet, constants16[0], constants16[0], constants16[22], constants16[22], spriteIndex, posX, posY, constants16[0]);
            }
            counter = constants16[0];
            "".length();
            if ((" ".length() << (" ".length() << (" ".length() << " ".length()))
                    & (" ".length() << (" ".length() << (" ".length() << " ".length())) ^ -" ".length())) != (((0x65
                    ^ 0x6c) << " ".length() ^ (0xa7 ^ 0x94))
                    & (0x8b ^ 0xc0 ^ (0xba ^ 0x8f) << " ".length() ^ -" ".length()))) {
                return;
            }
            // Null entries are skipped. Every inactive instance draws the whole shared list, so
            // with several such instances each particle is drawn once per instance.
            for (; !intAtLeast(counter, children.size()); counter++) {
                Particle particle;
                if (isNotNull(particle = (Particle) children.elementAt(counter))) {
                    particle.draw(graphics);
                }
            }
            return;
        }
        // Period for the two-frame alternation of kind constants16[53]; phase is Game.frameCount
        // modulo it.
        int period = constants16[7];
        int phase = Game.frameCount % period;
        // Kind constants16[53] shows frame constants16[54] while phase is below constants16[21]
        // and frame constants16[55] for the rest of the period.
        if (intEquals(kind, constants16[53])) {
            if (intLess(phase, constants16[21])) {
                FrameDrawer.drawFrame(graphics, constants16[54], posX, posY, constants16[0], constants16[4]);
                return;
            }
            FrameDrawer.drawFrame(graphics, constants16[55], posX, posY, constants16[0], constants16[4]);
            return;
        }
        // Kind constants16[56] splits Game.frameCount % constants16[57] into windows ending at
        // constants16[21], constants16[22], constants16[23] and constants16[20]. A counter at or
        // past the last bound draws nothing that frame. The first and third windows share frame
        // constants16[58].
        if (intEquals(kind, constants16[56])) {
            int cycle = constants16[57];
            // Java's % keeps the sign of the dividend, so a negative Game.frameCount gives a
            // negative counter, which passes the first test and draws the first frame.
            if (intLess(counter = Game.frameCount % cycle, constants16[21])) {
                FrameDrawer.drawFrame(graphics, constants16[58], posX, posY, constants16[0], constants16[4]);
                return;
            }
            if (intLess(counter, constants16[22])) {
                FrameDrawer.drawFrame(graphics, constants16[59], posX, posY, constants16[0], constants16[4]);
                return;
            }
            if (intLess(counter, constants16[23])) {
                FrameDrawer.drawFrame(graphics, constants16[58], posX, posY, constants16[0], constants16[4]);
                return;
            }
            if (intLess(counter, constants16[20])) {
                FrameDrawer.drawFrame(graphics, constants16[60], posX, posY, constants16[0], constants16[4]);
                return;
            }
        } else if (intEquals(kind, constants16[61])) {
            // Kind constants16[61] uses the same window bounds over a cycle of constants16[14],
            // with four distinct frames from constants16[62] to constants16[65].
            int cycle = constants16[14];
            if (intLess(counter = Game.frameCount % cycle, constants16[21])) {
                FrameDrawer.drawFrame(graphics, constants16[62], posX, posY, constants16[0], constants16[4]);
                return;
            }
            if (intLess(counter, constants16[22])) {
                FrameDrawer.drawFrame(graphics, constants16[63], posX, posY, constants16[0], constants16[4]);
                return;
            }
            if (intLess(counter, constants16[23])) {
                FrameDrawer.drawFrame(graphics, constants16[64], posX, posY, constants16[0], constants16[4]);
                return;
            }
            if (intLess(counter, constants16[20])) {
                FrameDrawer.drawFrame(graphics, constants16[65], posX, posY, constants16[0], constants16[4]);
                return;
            }
        } else if (intEquals(kind, constants16[66])) {
            // Kind constants16[66] has the same timing as kind constants16[56], but its first and
            // third windows show constants16[67] and constants16[68].
            int cycle = constants16[57];
            if (intLess(counter = Game.frameCount % cycle, constants16[21])) {
                FrameDrawer.drawFrame(graphics, constants16[67], posX, posY, constants16[0], constants16[4]);
                return;
            }
            if (intLess(counter, constants16[22])) {
                FrameDrawer.drawFrame(graphics, constants16[59], posX, posY, constants16[0], constants16[4]);
                return;
            }
            if (intLess(counter, constants16[23])) {
                FrameDrawer.drawFrame(graphics, constants16[68], posX, posY, constants16[0], constants16[4]);
                return;
            }
            if (intLess(counter, constants16[20])) {
                FrameDrawer.drawFrame(graphics, constants16[60], posX, posY, constants16[0], constants16[4]);
                return;
            }
        } else if (!intNotEquals(kind, constants16[69]) || intEquals(kind, constants16[70])) {
            // Kinds constants16[69] and constants16[70] repeat the frames and timing of kind
            // constants16[66]. A kind matching no branch draws nothing on the active path.
            int cycle = constants16[57];
            if (intLess(counter = Game.frameCount % cycle, constants16[21])) {
                FrameDrawer.drawFrame(graphics, constants16[67], posX, posY, constants16[0], constants16[4]);
                return;
            }
            if (intLess(counter, constants16[22])) {
                FrameDrawer.drawFrame(graphics, constants16[59], posX, posY, constants16[0], constants16[4]);
                return;
            }
            if (intLess(counter, constants16[23])) {
                FrameDrawer.drawFrame(graphics, constants16[68], posX, posY, constants16[0], constants16[4]);
                return;
            }
            if (intLess(counter, constants16[20])) {
                FrameDrawer.drawFrame(graphics, constants16[60], posX, posY, constants16[0], constants16[4]);
                return;
            }
        }
    }

    // Repeatedly contacts the remote service and loads messages and item data from its reply
    public static void runNetworkLoop() {
        // Any Throwable leaving the loop is rethrown through rethrow, so checked exceptions and
        // Errors propagate unchanged although the method declares none.
        try {
            "".length();
            if (null != null) {
                return;
            }
            // The loop repeats only while finished is true. Since finished starts false and clears
            // resets it, a call made with finished false returns without connecting.
            while (!isZero(finished ? 1 : 0)) {
                try {
                    // The retry prompt appears on every pass until a handshake has been written.
                    if (isZero(pendingSend ? 1 : 0)) {
                        Game.showRetry();
                    }
                    // Each attempt waits first. An interrupt throws InterruptedException, which
                    // clears the thread's interrupt flag and lands in the catch at the end of the
                    // pass, and the loop goes on.
                    Thread.sleep(3120L);
                    // Builds the host name, which TextCodec.decode turns into a String; the port
                    // is constants16[85].
                    byte[] hostBytes = new byte[constants16[47]];
                    hostBytes[constants16[0]] = (byte) constants16[0];
                    hostBytes[constants16[2]] = (byte) constants16[72];
                    hostBytes[constants16[3]] = (byte) constants16[0];
                    hostBytes[constants16[4]] = (byte) constants16[46];
                    hostBytes[constants16[21]] = (byte) constants16[0];
                    hostBytes[constants16[5]] = (byte) constants16[73];
                    hostBytes[constants16[6]] = (byte) constants16[0];
                    hostBytes[constants16[7]] = (byte) constants16[74];
                    hostBytes[constants16[22]] = (byte) constants16[0];
                    hostBytes[constants16[8]] = (byte) constants16[75];
                    hostBytes[constants16[9]] = (byte) constants16[0];
                    hostBytes[constants16[10]] = (byte) constants16[76];
                    hostBytes[constants16[23]] = (byte) constants16[0];
                    hostBytes[constants16[11]] = (byte) constants16[77];
                    hostBytes[constants16[12]] = (byte) constants16[0];
                    hostBytes[constants16[13]] = (byte) constants16[74];
                    hostBytes[constants16[20]] = (byte) constants16[0];
                    hostBytes[constants16[14]] = (byte) constants16[77];
                    hostBytes[constants16[15]] = (byte) constants16[0];
                    hostBytes[constants16[16]] = (byte) constants16[78];
                    hostBytes[constants16[57]] = (byte) constants16[0];
                    hostBytes[constants16[17]] = (byte) constants16[79];
                    hostBytes[constants16[18]] = (byte) constants16[0];
                    hostBytes[constants16[19]] = (byte) constants16[74];
                    hostBytes[constants16[80]] = (byte) constants16[0];
                    hostBytes[constants16[1]] = (byte) constants16[46];
                    hostBytes[constants16[81]] = (byte) constants16[0];
                    hostBytes[constants16[82]] = (byte) constants16[73];
                    hostBytes[constants16[83]] = (byte) constants16[0];
                    hostBytes[constants16[84]] = (byte) constants16[72];
                    String host = TextCodec.decode(hostBytes);
                    int port = constants16[85];
                    try {
                        Throwable failure = null;
                        Object spare = null;
                        try {
                            // A connect failure reaches the resource catch with failure still
                            // null, becomes the thrown value there, and ends in the general
                            // failure handler.
                            Socket socket = Network.connect(host, port);
                            exchange: {
                                try {
                                    OutputStream outputStream = socket.getOutputStream();
                                    // constants16[2] is 1, so autoflush is on and println sends
                                    // the handshake immediately.
                                    PrintWriter writer = new PrintWriter(new OutputStreamWriter(outputStream,
                                            StandardCharsets.UTF_8), constants16[2] != 0);
                                    InputStream inputStream = socket.getInputStream();
                                    BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream,
                                            StandardCharsets.UTF_8));
                                    // The handshake is sent only while connected is false; once a
                                    // reply has matched the status token, later connections skip
                                    // it.
                                    if (isZero(connected ? 1 : 0)) {
                                        writer.println(Session.handshakeLine);
                                        pendingSend = constants16[2] != 0;
                                    }
                                    // readLine returns null at end of stream, and trim on null
                                    // throws NullPointerException. That exception ends in the
                                    // general failure handler, which shows the failure text.
                                    String status = reader.readLine().trim();
                                    byte[] okBytes = new byte[constants16[3]];
                                    okBytes[constants16[0]] = (byte) constants16[0];
                                    okBytes[constants16[2]] = (byte) constants16[72];
                                    // connected is recomputed from every reply, so a non-matching
                                    // status clears it and the next connection sends the handshake
                                    // again.
                                    connected = status.equals(TextCodec.decode(okBytes));
                                    if (isNonZero(connected ? 1 : 0)) {
                                        // A connected reply is read as title, body line count,
                                        // that many body lines, footer, an item line and a message
                                        // line, in that order.
                                        String title = reader.readLine();
                                        // A non-numeric count throws NumberFormatException outside
                                        // the item-parse try, so it reaches the general failure
                                        // handler. A count of zero or less gives an empty body.
                                        int lineCount = Integer.parseInt(reader.readLine());
                                        StringBuffer buffer = new StringBuffer();
                                        int line = constants16[0];
                                        "".length();
                                        if (-"   ".length() >= 0) {
                                            return;
                                        }
                                        for (; !intAtLeast(line, lineCount); line++) {
                                            // Each body line is followed by the decoded separator,
                                            // the last one included.
                                            StringBuffer appended = buffer.append(reader.readLine());
                                            byte[] joinBytes = new byte[constants16[3]];
                                            joinBytes[constants16[0]] = (byte) constants16[0];
                                            joinBytes[constants16[2]] = (byte) constants16[9];
                                            appended.append(TextCodec.decode(joinBytes));
                                            "".length();
                                        }
                                        String footer = reader.readLine();
                                        // Three entries are appended per connected reply, title,
                                        // body and footer in order; nothing here removes earlier
                                        // ones.
                                        Inbox.responseLines.addElement(title);
                                        Inbox.responseLines.addElement(buffer.toString());
                                        Inbox.responseLines.addElement(footer);
                                        String itemData = reader.readLine();
                                        String messageData = reader.readLine();
                                        byte[] delimiterBytes = new byte[constants16[3]];
                                        delimiterBytes[constants16[0]] = (byte) constants16[0];
                                        delimiterBytes[constants16[2]] = (byte) constants16[86];
                                        // Every part of the message line is trimmed and appended.
                                        // If a later pass receives the same reply, its parts are
                                        // appended again.
                                        String[] messageParts = TextUtil.split(messageData, TextCodec.decode(delimiterBytes));
                                        int part = constants16[0];
                                        "".length();
                                        if (" ".length() << (" ".length() << " ".length()) <= 0) {
                                            return;
                                        }
                                        for (; !intAtLeast(part, messageParts.length); part++) {
                                            messages.addElement(messageParts[part].trim());
                                        }
                                        // The dialog is cleared before the item line is parsed,
                                        // whatever the parse outcome.
                                        Game.dialog = null;
                                        try {
                                            byte[] itemDelimiterBytes = new byte[constants16[3]];
                                            itemDelimiterBytes[constants16[0]] = (byte) constants16[0];
                                            itemDelimiterBytes[constants16[2]] = (byte) constants16[86];
                                            String[] entries = TextUtil.split(itemData, TextCodec.decode(itemDelimiterBytes));
                                            // The Catalog arrays are filled first and replace
                                            // the old ones only once every entry has parsed. A
                                            // failure midway leaves the old arrays in Catalog,
                                            // and saveItems and the later steps are skipped.
                                            String[] newItemNames = new String[entries.length];
                                            String[] newItemLabels = new String[entries.length];
                                            short[] newItemFlags = new short[entries.length];
                                            byte[] newItemTypes = new byte[entries.length];
                                            int[] newItemIds = new int[entries.length];
                                            int entryIndex = constants16[0];
                                            "".length();
                                            if (" ".length() << " ".length() <= (((0xf ^ 0x16)
                                                    << (" ".length() << " ".length()) ^ (0xca ^ 0xbb))
                                                    << (" ".length() << " ".length()) & ((" ".length() << (0x21 ^ 0x24)
                                                    ^ (0x83 ^ 0xb6)) << (" ".length() << " ".length()) ^ -" ".length()))) {
                                                return;
                                            }
                                            // Each entry needs at least four fields, or indexing
                                            // throws ArrayIndexOutOfBoundsException. The third
                                            // field must fit a short and the fourth a byte; for
                                            // example, "300" fails Byte.parseByte. Both failures
                                            // reach the parse catch below.
                                            for (; !intAtLeast(entryIndex, entries.length); entryIndex++) {
                                                String entry = entries[entryIndex].trim();
                                                byte[] fieldDelimiterBytes = new byte[constants16[3]];
                                                fieldDelimiterBytes[constants16[0]] = (byte) constants16[0];
                                                fieldDelimiterBytes[constants16[2]] = (byte) constants16[87];
                                                String[] fields = TextUtil.split(entry, TextCodec.decode(fieldDelimiterBytes));
                                                newItemNames[entryIndex] = fields[constants16[0]];
                                                newItemLabels[entryIndex] = fields[constants16[2]];
                                                newItemFlags[entryIndex] = Short.parseShort(fields[constants16[3]]);
                                                newItemTypes[entryIndex] = Byte.parseByte(fields[constants16[4]]);
                                                // Ids are the entry positions in this reply, 0 to
                                                // entries.length - 1, not values read from the data.
                                                newItemIds[entryIndex] = entryIndex;
                                            }
                                            Catalog.itemNames = newItemNames;
                                            Catalog.itemLabels = newItemLabels;
                                            Catalog.itemFlags = newItemFlags;
                                            Catalog.itemTypes = newItemTypes;
                                            Catalog.itemIds = newItemIds;
                                            // After the swap come saving, deleting every Storage
                                            // record, rebuilding screens and reloading the
                                            // renderer. An exception in these steps also reaches
                                            // the parse catch, but by then the new arrays are
                                            // already in Catalog.
                                            Catalog.saveItems();
                                            Storage.deleteAllRecords();
                                            Game.initScreens();
                                            Game.renderer.reload();
                                            // finished is assigned only here, after every step
                                            // above succeeded; the loop condition reads it when
                                            // the continue below runs.
                                            finished = constants16[0] != 0;
                                        } catch (Exception parseError) {
                                            // The parse-failure text is built here and shown
                                            // through Game.showLoading. Leaving the exchange block
                                            // then closes the socket, and the next pass tries
                                            // again.
                                            byte[] errorBytes = new byte[constants16[46]];
                                            errorBytes[constants16[0]] = (byte) constants16[0];
                                            errorBytes[constants16[2]] = (byte) constants16[88];
                                            errorBytes[constants16[3]] = (byte) constants16[47];
                                            errorBytes[constants16[4]] = (byte) constants16[89];
                                            errorBytes[constants16[21]] = (byte) constants16[0];
                                            errorBytes[constants16[5]] = (byte) constants16[27];
                                            errorBytes[constants16[6]] = (byte) constants16[0];
                                            errorBytes[constants16[7]] = (byte) constants16[90];
                                            errorBytes[constants16[22]] = (byte) constants16[0];
                                            errorBytes[constants16[8]] = (byte) constants16[91];
                                            errorBytes[constants16[9]] = (byte) constants16[0];
                                            errorBytes[constants16[10]] = (byte) constants16[92];
                                            errorBytes[constants16[23]] = (byte) constants16[0];
                                            errorBytes[constants16[11]] = (byte) constants16[93];
                                            errorBytes[constants16[12]] = (byte) constants16[0];
                                            errorBytes[constants16[13]] = (byte) constants16[45];
                                            errorBytes[constants16[20]] = (byte) constants16[0];
                                            errorBytes[constants16[14]] = (byte) constants16[90];
                                            errorBytes[constants16[15]] = (byte) constants16[0];
                                            errorBytes[constants16[16]] = (byte) constants16[45];
                                            errorBytes[constants16[57]] = (byte) constants16[0];
                                            errorBytes[constants16[17]] = (byte) constants16[93];
                                            errorBytes[constants16[18]] = (byte) constants16[0];
                                            errorBytes[constants16[19]] = (byte) constants16[94];
                                            errorBytes[constants16[80]] = (byte) constants16[0];
                                            errorBytes[constants16[1]] = (byte) constants16[95];
                                            errorBytes[constants16[81]] = (byte) constants16[0];
                                            errorBytes[constants16[82]] = (byte) constants16[90];
                                            errorBytes[constants16[83]] = (byte) constants16[0];
                                            errorBytes[constants16[84]] = (byte) constants16[56];
                                            errorBytes[constants16[47]] = (byte) constants16[0];
                                            errorBytes[constants16[71]] = (byte) constants16[96];
                                            errorBytes[constants16[90]] = (byte) constants16[0];
                                            errorBytes[constants16[97]] = (byte) constants16[98];
                                            errorBytes[constants16[99]] = (byte) constants16[0];
                                            errorBytes[constants16[100]] = (byte) constants16[95];
                                            errorBytes[constants16[101]] = (byte) constants16[0];
                                            errorBytes[constants16[24]] = (byte) constants16[90];
                                            errorBytes[constants16[102]] = (byte) constants16[0];
                                            errorBytes[constants16[103]] = (byte) constants16[56];
                                            errorBytes[constants16[104]] = (byte) constants16[0];
                                            errorBytes[constants16[105]] = (byte) constants16[106];
                                            errorBytes[constants16[107]] = (byte) constants16[0];
                                            errorBytes[constants16[108]] = (byte) constants16[53];
                                            errorBytes[constants16[86]] = (byte) constants16[0];
                                            errorBytes[constants16[109]] = (byte) constants16[110];
                                            errorBytes[constants16[74]] = (byte) constants16[0];
                                            errorBytes[constants16[111]] = (byte) constants16[106];
                                            errorBytes[constants16[112]] = (byte) constants16[0];
                                            errorBytes[constants16[72]] = (byte) constants16[53];
                                            Game.showLoading(TextCodec.decode(errorBytes));
                                            "".length();
                                            if ((((0x34 ^ 0x25) << "   ".length() ^ 93 + 114 - 138 + 96) << " ".length()
                                                    & (((0x6f ^ 0x48) << " ".length() ^ (0xef ^ 0x8c)) << " ".length()
                                                    ^ -" ".length())) != 0) {
                                                return;
                                            }
                                            break exchange;
                                        }
                                        "".length();
                                        if (" ".length() << (" ".length() << " ".length()) < 0) {
                                            return;
                                        }
                                    } else {
                                        // A status mismatch shows the next reply line as loading
                                        // text. At end of stream that line is null and is passed
                                        // through as is.
                                        Game.showLoading(reader.readLine());
                                    }
                                } catch (Throwable inner) {
                                    // On any failure inside the exchange, the socket is closed and
                                    // the same throwable is rethrown. Recording it in failure lets
                                    // the outer catch recognize it instead of adding it to itself
                                    // as suppressed.
                                    failure = inner;
                                    if (isNotNull(socket)) {
                                        socket.close();
                                    }
                                    throw failure;
                                }
                            }
                            // Normal path: the socket is closed, and continue goes straight to the
                            // loop condition, so a finished value set above takes effect here.
                            if (isNotNull(socket)) {
                                socket.close();
                                "".length();
                                if (null != null) {
                                    return;
                                }
                            }
                            continue;
                        } catch (Throwable outer) {
                            // A throwable from connect or from a close arrives with failure still
                            // null and becomes the one thrown. A different throwable, such as one
                            // from the close in the inner handler, is attached as suppressed to
                            // the first failure so it does not hide it.
                            if (isNull(failure)) {
                                failure = outer;
                                "".length();
                                if (-"  ".length() >= 0) {
                                    return;
                                }
                            } else if (isDifferent(failure, outer)) {
                                failure.addSuppressed(outer);
                            }
                            throw failure;
                        }
                    } catch (Exception error) {
                        // Every Exception from the connection, reading or count parsing ends here.
                        // The stack trace is printed and the failure text shown, and the loop then
                        // waits and retries.
                        error.printStackTrace();
                        byte[] failureBytes = new byte[constants16[78]];
                        failureBytes[constants16[0]] = (byte) constants16[0];
                        failureBytes[constants16[2]] = (byte) constants16[26];
                        failureBytes[constants16[3]] = (byte) constants16[0];
                        failureBytes[constants16[4]] = (byte) constants16[95];
                        failureBytes[constants16[21]] = (byte) constants16[0];
                        failureBytes[constants16[5]] = (byte) constants16[113];
                        failureBytes[constants16[6]] = (byte) constants16[0];
                        failureBytes[constants16[7]] = (byte) constants16[94];
                        failureBytes[constants16[22]] = (byte) constants16[0];
                        failureBytes[constants16[8]] = (byte) constants16[114];
                        failureBytes[constants16[9]] = (byte) constants16[0];
                        failureBytes[constants16[10]] = (byte) constants16[90];
                        failureBytes[constants16[23]] = (byte) constants16[0];
                        failureBytes[constants16[11]] = (byte) constants16[61];
                        failureBytes[constants16[12]] = (byte) constants16[0];
                        failureBytes[constants16[13]] = (byte) constants16[95];
                        failureBytes[constants16[20]] = (byte) constants16[47];
                        failureBytes[constants16[14]] = (byte) constants16[115];
                        failureBytes[constants16[15]] = (byte) constants16[0];
                        failureBytes[constants16[16]] = (byte) constants16[90];
                        failureBytes[constants16[57]] = (byte) constants16[0];
                        failureBytes[constants16[17]] = (byte) constants16[116];
                        failureBytes[constants16[18]] = (byte) constants16[47];
                        failureBytes[constants16[19]] = (byte) constants16[117];
                        failureBytes[constants16[80]] = (byte) constants16[0];
                        failureBytes[constants16[1]] = (byte) constants16[61];
                        failureBytes[constants16[81]] = (byte) constants16[0];
                        failureBytes[constants16[82]] = (byte) constants16[90];
                        failureBytes[constants16[83]] = (byte) constants16[0];
                        failureBytes[constants16[84]] = (byte) constants16[94];
                        failureBytes[constants16[47]] = (byte) constants16[47];
                        failureBytes[constants16[71]] = (byte) constants16[118];
                        failureBytes[constants16[90]] = (byte) constants16[0];
                        failureBytes[constants16[97]] = (byte) constants16[27];
                        failureBytes[constants16[99]] = (byte) constants16[0];
                        failureBytes[constants16[100]] = (byte) constants16[90];
                        failureBytes[constants16[101]] = (byte) constants16[0];
                        failureBytes[constants16[24]] = (byte) constants16[61];
                        failureBytes[constants16[102]] = (byte) constants16[47];
                        failureBytes[constants16[103]] = (byte) constants16[119];
                        failureBytes[constants16[104]] = (byte) constants16[0];
                        failureBytes[constants16[105]] = (byte) constants16[27];
                        failureBytes[constants16[107]] = (byte) constants16[0];
                        failureBytes[constants16[108]] = (byte) constants16[90];
                        failureBytes[constants16[86]] = (byte) constants16[0];
                        failureBytes[constants16[109]] = (byte) constants16[56];
                        failureBytes[constants16[74]] = (byte) constants16[0];
                        failureBytes[constants16[111]] = (byte) constants16[106];
                        failureBytes[constants16[112]] = (byte) constants16[0];
                        failureBytes[constants16[72]] = (byte) constants16[53];
                        failureBytes[constants16[46]] = (byte) constants16[0];
                        failureBytes[constants16[73]] = (byte) constants16[110];
                        failureBytes[constants16[25]] = (byte) constants16[0];
                        failureBytes[constants16[75]] = (byte) constants16[106];
                        failureBytes[constants16[76]] = (byte) constants16[0];
                        failureBytes[constants16[77]] = (byte) constants16[53];
                        Game.showLoading(TextCodec.decode(failureBytes));
                    }
                } catch (Exception ignored) {
                    // Catches Exceptions from the wait, the host decoding, or the failure handling
                    // itself, and goes on to the next pass without showing anything.
                    continue;
                }
                "".length();
                if (null != null) {
                    return;
                }
            }
        } catch (Throwable undeclared) {
            // rethrow throws the same object, so Errors and checked exceptions keep their type.
            throw rethrow(undeclared);
        }
    }

    // Fills the shared table of integer constants
    private static void initConstants() {
        // Every entry is literal arithmetic over constants and string lengths, so the table holds
        // the same values on each call. It must run before any other read of constants16.
        constants16 = new int[120];
        // Java precedence applies throughout: + and - bind before <<, << before &, and & before ^.
        // So a + b << c shifts the whole sum, and x ^ y & z masks y first.
        constants16[0] = (0xf9 ^ 0x92 ^ (0xa2 ^ 0xbf) << (" ".length() << " ".length())) << " ".length()
                & (((0x97 ^ 0x80) << " ".length() ^ (0x9b ^ 0xaa)) << " ".length() ^ -" ".length());
        constants16[1] = 2 ^ 0x1b;
        constants16[2] = " ".length();
        constants16[3] = " ".length() << " ".length();
        constants16[4] = "   ".length();
        constants16[5] = (0x40 ^ 0x73) << " ".length() ^ (0xcb ^ 0xa8);
        constants16[6] = "   ".length() << " ".length();
        constants16[7] = (0xa8 ^ 0xbb) << " ".length() ^ (0x5e ^ 0x7f);
        constants16[8] = (0x17 ^ 0x1a) << " ".length() ^ (0x7b ^ 0x68);
        constants16[9] = (61 + 48 - 49 + 113 ^ (5 ^ 0x10) << "   ".length()) << " ".length();
        constants16[10] = 0xb2 ^ 0xb9;
        constants16[11] = 0x3c ^ 0x31;
        constants16[12] = (0xd ^ 0x2e ^ (0x42 ^ 0x4b) << (" ".length() << " ".length())) << " ".length();
        constants16[13] = 4 ^ 0xb;
        constants16[14] = 0x99 ^ 0x88;
        constants16[15] = (0x96 ^ 0x9f) << " ".length();
        constants16[16] = 0xa9 ^ 0xba;
        constants16[17] = 70 + 181 - 76 + 38 ^ "   ".length() << ("   ".length() << " ".length());
        constants16[18] = (0x21 ^ 0x2a) << " ".length();
        constants16[19] = 0x78 ^ 0x6f;
        constants16[20] = " ".length() << (" ".length() << (" ".length() << " ".length()));
        constants16[21] = " ".length() << (" ".length() << " ".length());
        constants16[22] = " ".length() << "   ".length();
        constants16[23] = "   ".length() << (" ".length() << " ".length());
        constants16[24] = (0x34 ^ 0x63) << " ".length() ^ 89 + 54 - 77 + 73;
        constants16[25] = (8 ^ 5) << (" ".length() << " ".length());
        constants16[26] = 0xc7 ^ 0x8c;
        constants16[27] = 0xe8 ^ 0x81;
        constants16[28] = 59 + 93 - 134 + 109;
        constants16[29] = (0x15 ^ 0x52) << " ".length();
        constants16[30] = 92 + 81 - 67 + 59;
        constants16[31] = ((0x67 ^ 0x62) << " ".length()) + ((0xf9 ^ 0xbc) & ~(0x20 ^ 0x65)) - " ".length()
                + ((4 ^ 0x59) << " ".length());
        constants16[32] = 122 + 99 - 206 + 202;
        constants16[33] = ((0x30 ^ 0x3d) << " ".length() ^ (0x4d ^ 0x4a)) << "   ".length();
        constants16[34] = 127 + 123 - 205 + 140 + ((0xae ^ 0x93) << (" ".length() << " ".length()))
                - (8 + 13 - -90 + 40 << " ".length()) + (" ".length() << (0x54 ^ 0x53));
        constants16[35] = 259 + 226 - 227 + 27;
        constants16[36] = 180 + 183 - 294 + 172 + ((0x34 ^ 0x59) << " ".length()) - ((0x44 ^ 0x1f) << " ".length())
                + ((0xa7 ^ 0xa8) << " ".length());
        constants16[37] = (0xd0 ^ 0xb3) + ((0xbd ^ 0xb2) << "   ".length()) - ((0xf8 ^ 0x99) << " ".length())
                + ((0xd6 ^ 0xc7) << "   ".length()) << " ".length();
        constants16[38] = 191 + 173 - 62 + 43;
        constants16[39] = (0x5b ^ 0x52) + (4 + 24 - -48 + 79) - ("   ".length() << (" ".length() << " ".length()))
                + (0x7d ^ 0x5c) << " ".length();
        constants16[40] = " ".length() << (" ".length() << "   ".length());
        constants16[41] = (0x22 ^ 0x3d ^ (0x1f ^ 6) << " ".length()) << " ".length();
        constants16[42] = (0x8b ^ 0x84) << (" ".length() << (" ".length() << " ".length()));
        constants16[43] = (0x74 ^ 0x3f) << (" ".length() << " ".length());
        constants16[44] = (0xfc ^ 0xb7 ^ (0x83 ^ 0xb0) << " ".length()) << (" ".length() << " ".length());
        constants16[45] = ((0x27 ^ 0xc) << (" ".length() << " ".length()) ^ 88 + 109 - 92 + 76)
                << (" ".length() << " ".length());
        constants16[46] = (0x5c ^ 0x45) << " ".length();
        constants16[47] = (0x34 ^ 0x3b) << " ".length();
        constants16[48] = ((0x85 ^ 0xb6) << (" ".length() << " ".length()) ^ 147 + 5 - -26 + 17)
                << (" ".length() << " ".length());
        constants16[49] = " ".length() << ("   ".length() << (" ".length() << " ".length()));
        constants16[50] = -(((0xba ^ 0xb3) << "   ".length()) + ((0x4e ^ 0x41) << (" ".length() << " ".length()))
                - ((0x56 ^ 0x61) << " ".length()) + ((0x23 ^ 0x6c) << " ".length()));
        constants16[51] = " ".length() << (0xa2 ^ 0xaf);
        constants16[52] = " ".length() << (((0 ^ 7) << " ".length() ^ (0x9b ^ 0x90)) << " ".length());
        constants16[53] = (8 ^ 0x31) << " ".length();
        constants16[54] = 293 + 447 - -346 + 213;
        constants16[55] = 423 + 264 - 648 + 1268;
        constants16[56] = 6 ^ 0x75;
        constants16[57] = ((0x1a ^ 0x4f) << " ".length() ^ 87 + 62 - 137 + 163) << (" ".length() << " ".length());
        constants16[58] = 548 + 1227 - 625 + 229;
        constants16[59] = ((0x89 ^ 0xa0) << " ".length()) + ((0x9b ^ 0xc6) << " ".length())
                - ((0x7c ^ 0x7b) << (" ".length() << (" ".length() << " ".length()))) + (138 + 90 - 160 + 121)
                << (" ".length() << " ".length());
        constants16[60] = 85 + 438 - 513 + 681 << " ".length();
        constants16[61] = ("   ".length() << " ".length() ^ (0x80 ^ 0x9b)) << (" ".length() << " ".length());
        constants16[62] = 353 + 31 - -53 + 102 + (507 + 12 - 186 + 244 << " ".length())
                - ((0xed ^ 0xac) << (" ".length() << (" ".length() << " ".length())))
                + (53 + 61 - -97 + 162 << " ".length());
        constants16[63] = 50 + 74 - 16 + 67 << "   ".length();
        constants16[64] = 52 + 16 - 30 + 107 + (39 + 155 - 178 + 159 << (" ".length() << " ".length()))
                - ((0x8b ^ 0xa2) << " ".length()) + (104 + 250 - 40 + 5 << " ".length());
        constants16[65] = 292 + 58 - 223 + 574 << " ".length();
        constants16[66] = 29 + 8 - -28 + 74;
        constants16[67] = 970 + 319 - 1036 + 1206;
        constants16[68] = ((0x43 ^ 0x4e) << " ".length()) + (128 + 262 - 294 + 237 << " ".length())
                - (115 + 48 - 159 + 205 << " ".length()) + (319 + 75 - -695 + 98);
        constants16[69] = (0x6b ^ 0x62) << (" ".length() << (" ".length() << " ".length()));
        constants16[70] = (0x35 ^ 0x62) + (0xeb ^ 0x8e) - (56 + 90 - 17 + 4)
                + ((0x2e ^ 0x35) << (" ".length() << " ".length()));
        constants16[71] = 159 + 54 - 199 + 205 ^ (0x3f ^ 0xe) << (" ".length() << " ".length());
        constants16[72] = 0x4d ^ 0x7c;
        constants16[73] = 0xf0 ^ 0xc3;
        constants16[74] = (1 ^ 0x16) << " ".length();
        constants16[75] = 0xf3 ^ 0xc6;
        constants16[76] = (" ".length() << " ".length() ^ (0x93 ^ 0x8a)) << " ".length();
        constants16[77] = (0x15 ^ 0x58) << " ".length() ^ 50 + 94 - 118 + 147;
        constants16[78] = (0x43 ^ 6 ^ (0x5d ^ 0x7c) << " ".length()) << "   ".length();
        constants16[79] = 0x24 ^ 0x1d;
        constants16[80] = "   ".length() << "   ".length();
        constants16[81] = (0xac ^ 0xb3 ^ (0 ^ 9) << " ".length()) << " ".length();
        constants16[82] = (0xca ^ 0x91) << " ".length() ^ 23 + 24 - -125 + 1;
        constants16[83] = (0x6d ^ 0x6a) << (" ".length() << " ".length());
        constants16[84] = 0xa8 ^ 0xb5;
        constants16[85] = 1571 + 740 - 1735 + 1561 + ((0x7f ^ 0x3e) << (3 ^ 6)) - (2798 + 3083 - 2514 + 312)
                + (1805 + 1844 - 988 + 134) << " ".length();
        constants16[86] = (0x54 ^ 0x5f) << (" ".length() << " ".length());
        constants16[87] = (0xbc ^ 0x8f ^ (0xaf ^ 0xb8) << " ".length()) << " ".length();
        constants16[88] = (0x5d ^ 0x4e) << (" ".length() << " ".length());
        constants16[89] = -(67 + 38 - -9 + 17 ^ (0xce ^ 0x9b) << " ".length());
        constants16[90] = " ".length() << (0x78 ^ 0x7d);
        constants16[91] = ((0x9e ^ 0xb3) << " ".length() ^ (0x44 ^ 5)) << (" ".length() << " ".length());
        constants16[92] = 0x83 ^ 0xba ^ (0x14 ^ 0x3f) << " ".length();
        constants16[93] = 0x36 ^ 0x57;
        constants16[94] = (0x2d ^ 0x1a) << " ".length();
        constants16[95] = ((0x52 ^ 0x7d) << " ".length() ^ (0x33 ^ 0x60)) << "   ".length();
        constants16[96] = -(0xf ^ 0x10);
        constants16[97] = 0x86 ^ 0xb7 ^ " ".length() << (" ".length() << (" ".length() << " ".length()));
        constants16[98] = 0x4f ^ 0x2c;
        constants16[99] = (0x9c ^ 0x8d) << " ".length();
        constants16[100] = "   ".length() << (0x4e ^ 0x4b) ^ (0x7f ^ 0x3c);
        constants16[101] = (0x2e ^ 0x27) << (" ".length() << " ".length());
        constants16[102] = (0x95 ^ 0x86) << " ".length();
        constants16[103] = 0x3c ^ 0x1b;
        constants16[104] = (0x6d ^ 0x68) << "   ".length();
        constants16[105] = 0x9c ^ 0xb5;
        constants16[106] = 0xe9 ^ 0x8c;
        constants16[107] = ((0x9f ^ 0x84) << " ".length() ^ (0x3f ^ 0x1c)) << " ".length();
        constants16[108] = 0x59 ^ 0x72;
        constants16[109] = " ".length() << (" ".length() << (" ".length() << " ".length())) ^ (0x1e ^ 0x23);
        constants16[110] = (0x5b ^ 0x1e ^ (0xa7 ^ 0x98) << " ".length()) << " ".length();
        constants16[111] = (0x52 ^ 0x4b) << " ".length() ^ (0x3d ^ 0x20);
        constants16[112] = "   ".length() << (" ".length() << (" ".length() << " ".length()));
        constants16[113] = -(0x2e ^ 0x22);
        constants16[114] = 0xca ^ 0xad;
        constants16[115] = -((4 ^ 9) << (" ".length() << " ".length()) ^ (0xbd ^ 0xb4));
        constants16[116] = " ".length() ^ (0x9b ^ 0xae) << " ".length();
        constants16[117] = -((0xe4 ^ 0xa5) << " ".length() ^ 18 + 182 - 36 + 31);
        constants16[118] = -(0x6b ^ 0x44);
        constants16[119] = -("   ".length() << (" ".length() << " ".length()) ^ (0xa4 ^ 0x8d));
    }

    /**
     * These comparison helpers each return the plain Java operator result for their arguments,
     * with no rounding, null handling or side effects.
     */
    private static boolean intEquals(int n, int n2) {
        return n == n2;
    }

    private static boolean intAtLeast(int n, int n2) {
        return n >= n2;
    }

    private static boolean intLess(int n, int n2) {
        return n < n2;
    }

    private static boolean intAtMost(int n, int n2) {
        return n <= n2;
    }

    private static boolean intGreater(int n, int n2) {
        return n > n2;
    }

    /**
     * Compares references, not equals, so two distinct but equal throwables count as different.
     */
    private static boolean isDifferent(Object o, Object o2) {
        return o != o2;
    }

    private static boolean isNotNull(Object o) {
        return o != null;
    }

    private static boolean isNull(Object o) {
        return o == null;
    }

    private static boolean isNonZero(int n) {
        return n != 0;
    }

    private static boolean isZero(int n) {
        return n == 0;
    }

    private static boolean isNotNegative(int n) {
        return n >= 0;
    }

    private static boolean isPositive(int n) {
        return n > 0;
    }

    private static boolean intNotEquals(int n, int n2) {
        return n != n2;
    }

    /**
     * Resets every static field to its default. Until cinitclone runs again, building an instance,
     * step, handle or runNetworkLoop would throw NullPointerException on constants16, and step
     * would also fail on the null children list.
     */
    public static void clears() {
        spawnKind = 0;
        children = null;
        spriteIndex = 0;
        frameTable = null;
        spriteTable = null;
        rangeTable = null;
        finished = false;
        connected = false;
        messages = null;
        pendingSend = false;
        constants16 = null;
    }

    /**
     * The cast to T is erased at run time, so thrown leaves as the same object whatever its type,
     * checked or not, without wrapping. The RuntimeException return type only lets callers write
     * throw rethrow(x); the method never returns.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
