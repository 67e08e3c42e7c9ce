/*
 * Holds one actor's position, facing and animation state, and advances it through a countdown and
 * an action sequence. startCountdown arms animFrame, which updateFrame decrements; when the
 * countdown runs out, updateFrame picks the next state from bounds, active and baseX and then
 * clears bounds. setTarget or setConfig stores what to act on and resets animStepA, anchorY and
 * state. updateAction then runs the current phase: while animStepA is zero it steps the attack
 * sequence from the definition's chunks, spawns projectiles or effects at the hitbox and moves
 * toward it; under animStepA constants[4] it moves back to targetX/targetY and resets on arrival.
 * All behaviour is keyed by action as an index into the shared definitions table and by values in
 * the static constants array.
 */
package game;

public final class Actor extends Entity {
    /**
     * Shared per-action table; action is used directly as the index, so it must lie within the
     * array's bounds whenever updateFrame or updateAction runs.
     */
    public static Definition[] definitions;

    public int action;
    public int payload;
    public int posX;
    public int posY;
    public int state;
    /**
     * This initializer, and those on animFrame2 and visible, read constants, so the static array
     * must be assigned before any Actor is constructed. updateAction maps zero to spawn direction
     * constants[124] and any other value to constants[4].
     */
    public int mirrored = Actor.constants[4];
    /**
     * Countdown armed by startCountdown; updateFrame subtracts constants[4] on each call and
     * treats a non-positive result as expiry.
     */
    private int animFrame;
    private int animStepA;
    private int animStepC;
    private byte animMode;
    /**
     * Row of the definition's chunks that bounds animFrame2; updateAction copies animSet into it
     * before each use.
     */
    private int animIndex;
    /**
     * Read only when the countdown in updateFrame expires, then cleared, so it must be set again
     * before each expiry to affect the outcome.
     */
    public Target bounds;
    private short bonus;
    public int frameWidth;
    public int frameHeight;
    private int anchorY;
    /**
     * Position within the current chunks row; setTarget picks its start from action, and
     * updateAction advances and wraps it.
     */
    private int animFrame2 = Actor.constants[1];
    /**
     * Set by setTarget; updateAction reads its x and y whenever animStepA is zero, so it must be
     * non-null by then.
     */
    private Target hitbox;
    private Config config;
    private byte animSet;
    public boolean active;
    public boolean active2;
    public boolean blocked2;
    public int targetX;
    public int targetY;
    private Actor anchor;
    /**
     * Frame to show; updateFrame derives it from the current tile's port, and updateAction
     * overwrites it from chunks while chasing.
     */
    private int frame;
    public boolean chasing;
    public boolean visible = Actor.constants[4] != 0;
    public int baseX;
    public boolean arrived;
    private Target linkedTarget;
    private static int[] constants;

    /**
     * Arms the countdown only when baseX is positive; otherwise animFrame and state are left
     * unchanged.
     */
    public final void startCountdown() {
        if (isPositive(this.baseX)) {
            this.animFrame = Actor.constants[2];
            this.state = Actor.constants[9];
        }
    }
    
    /**
     * Makes target the hitbox that updateAction aims at and spawns at, and resets animStepA and
     * anchorY to constants[1] and state to constants[3].
     */
    public final void setTarget(final Target target) {
        this.visible = (Actor.constants[4] != 0);
        this.hitbox = target;
        this.animStepA = Actor.constants[1];
        this.anchorY = Actor.constants[1];
        this.state = Actor.constants[3];
        // The nested tests pick the starting animFrame2 from the first group that holds action:
        // [132] or [133] give constants[1]; [125], [134], [128], [126] give constants[7]; [185] to
        // [188] give constants[5]; [127] gives constants[9]; [138] and [140] to [143] give
        // constants[3]; [139], [146], [154] give constants[2]; [153] and [155] take a
        // clock-derived value; anything else gives constants[1]. Earlier groups catch [125],
        // [126], [127] and [134], so their repeat in the innermost test never decides anything.
        if (isIntNotEqual(this.action, Actor.constants[132]) && isIntNotEqual(this.action, Actor.constants[133])) {
            if (isIntNotEqual(this.action, Actor.constants[125]) && isIntNotEqual(this.action, Actor.constants[134]) && isIntNotEqual(this.action, Actor.constants[128]) && isIntNotEqual(this.action, Actor.constants[126])) {
                if (isIntNotEqual(this.action, Actor.constants[185]) && isIntNotEqual(this.action, Actor.constants[186]) && isIntNotEqual(this.action, Actor.constants[187]) && isIntNotEqual(this.action, Actor.constants[188])) {
                    if (isIntEqual(this.action, Actor.constants[127])) {
                        this.animFrame2 = Actor.constants[9];
                        "".length();
                        if (" ".length() << (" ".length() << " ".length()) == 0) {
                            return;
                        }
                    }
                    else if (isIntNotEqual(this.action, Actor.constants[138]) && isIntNotEqual(this.action, Actor.constants[140]) && isIntNotEqual(this.action, Actor.constants[141]) && isIntNotEqual(this.action, Actor.constants[143]) && isIntNotEqual(this.action, Actor.constants[142])) {
                        if (isIntNotEqual(this.action, Actor.constants[139]) && isIntNotEqual(this.action, Actor.constants[146]) && isIntNotEqual(this.action, Actor.constants[154])) {
                            if (isIntNotEqual(this.action, Actor.constants[153]) && isIntNotEqual(this.action, Actor.constants[125]) && isIntNotEqual(this.action, Actor.constants[127]) && isIntNotEqual(this.action, Actor.constants[134]) && isIntNotEqual(this.action, Actor.constants[126]) && isIntNotEqual(this.action, Actor.constants[155])) {
                                this.animFrame2 = Actor.constants[1];
                                "".length();
                                if (-"  ".length() > 0) {
                                    return;
                                }
                            }
                            else {
                                // Derived from Clock.frameCounter through decodeDirection, so the
                                // start frame depends on when setTarget is called.
                                this.animFrame2 = this.decodeDirection(Clock.frameCounter);
                                "".length();
                                if ("   ".length() < 0) {
                                    return;
                                }
                            }
                        }
                        else {
                            this.animFrame2 = Actor.constants[2];
                            "".length();
                            if ("   ".length() == -" ".length()) {
                                return;
                            }
                        }
                    }
                    else {
                        this.animFrame2 = Actor.constants[3];
                        "".length();
                        if (" ".length() << " ".length() <= 0) {
                            return;
                        }
                    }
                }
                else {
                    this.animFrame2 = Actor.constants[5];
                    "".length();
                    if (" ".length() << (" ".length() << " ".length()) != " ".length() << (" ".length() << " ".length())) {
                        return;
                    }
                }
            }
            else {
                this.animFrame2 = Actor.constants[7];
                "".length();
                if ("   ".length() < ((0xD0 ^ 0x9D) & ~(0xCF ^ 0x82))) {
                    return;
                }
            }
        }
        else {
            this.animFrame2 = Actor.constants[1];
        }
        // Every path selects chunks row constants[1]; setConfig selects constants[4] instead.
        this.animIndex = Actor.constants[1];
    }
    
    /**
     * Same reset as setTarget, but it stores a config, selects row constants[4], and leaves
     * hitbox, visible and animFrame2 as they were.
     */
    public final void setConfig(final Config config) {
        this.config = config;
        this.animStepA = Actor.constants[1];
        this.anchorY = Actor.constants[1];
        this.state = Actor.constants[3];
        this.animIndex = Actor.constants[4];
    }
    
    /**
     * Returns at once while Settings.enabled is set, leaving frame and the countdown untouched.
     */
    private void updateFrame() {
        if (isNonZero(Settings.enabled ? 1 : 0)) {
            return;
        }
        int frame;
        // While chasing, the provisional frame comes from the current tile's port: [180] and [177]
        // give constants[10], [161] gives constants[2], [168] gives constants[13], and any other
        // port gives constants[11]. When not chasing it is constants[5].
        if (isNonZero(this.chasing ? 1 : 0)) {
            if (isIntEqual(this.currentTile().port, Actor.constants[180])) {
                frame = Actor.constants[10];
                "".length();
                if (" ".length() << (" ".length() << " ".length()) == " ".length() << " ".length()) {
                    return;
                }
            }
            else if (isIntEqual(this.currentTile().port, Actor.constants[177])) {
                frame = Actor.constants[10];
                "".length();
                if (" ".length() << " ".length() == -" ".length()) {
                    return;
                }
            }
            else if (isIntEqual(this.currentTile().port, Actor.constants[161])) {
                frame = Actor.constants[2];
                "".length();
                if (" ".length() << (" ".length() << " ".length()) != " ".length() << (" ".length() << " ".length())) {
                    return;
                }
            }
            else if (isIntEqual(this.currentTile().port, Actor.constants[168])) {
                frame = Actor.constants[13];
                "".length();
                if ((((0xC5 ^ 0x9A) << " ".length() ^ 139 + 119 - 129 + 20) & ((0x47 ^ 0x4C) << " ".length() ^ (0x93 ^ 0xAE) ^ -" ".length())) > " ".length() << " ".length()) {
                    return;
                }
            }
            else {
                frame = Actor.constants[11];
                "".length();
                if (-(177 + 93 - 187 + 104 ^ (0x60 ^ 0x3F) << " ".length()) >= 0) {
                    return;
                }
            }
        }
        else {
            frame = Actor.constants[5];
        }
        this.frame = frame;
        // The port is checked again, and a match overrides the provisional frame: [132], [133],
        // [185] to [188] and [146] give constants[3]; [164] gives constants[14]; [125], [134],
        // [128], [126], [135] give constants[9]; [144], [145] give constants[7]; [138], [137],
        // [140], [129] give constants[2]; [155], [139], [127] give constants[11], [6], [8]. A port
        // in none of these keeps the provisional value.
        if (isIntNotEqual(this.currentTile().port, Actor.constants[132]) && isIntNotEqual(this.currentTile().port, Actor.constants[133])) {
            if (isIntEqual(this.currentTile().port, Actor.constants[164])) {
                this.frame = Actor.constants[14];
                "".length();
                if ((" ".length() << (0x48 ^ 0x1D ^ (0x1D ^ 0x18) << (" ".length() << (" ".length() << " ".length())))
                        & (" ".length() << (" ".length() << (7 ^ 2) ^ (0xA7 ^ 0x82)) ^ -" ".length())) > 0) {
                    return;
                }
            }
            else if (isIntNotEqual(this.currentTile().port, Actor.constants[185]) && isIntNotEqual(this.currentTile().port, Actor.constants[146]) && isIntNotEqual(this.currentTile().port, Actor.constants[186]) && isIntNotEqual(this.currentTile().port, Actor.constants[187]) && isIntNotEqual(this.currentTile().port, Actor.constants[188])) {
                if (isIntNotEqual(this.currentTile().port, Actor.constants[125]) && isIntNotEqual(this.currentTile().port, Actor.constants[134]) && isIntNotEqual(this.currentTile().port, Actor.constants[128]) && isIntNotEqual(this.currentTile().port, Actor.constants[126]) && isIntNotEqual(this.currentTile().port, Actor.constants[135])) {
                    if (isIntNotEqual(this.currentTile().port, Actor.constants[144]) && isIntNotEqual(this.currentTile().port, Actor.constants[145])) {
                        if (isIntNotEqual(this.currentTile().port, Actor.constants[138]) && isIntNotEqual(this.currentTile().port, Actor.constants[137]) && isIntNotEqual(this.currentTile().port, Actor.constants[140]) && isIntNotEqual(this.currentTile().port, Actor.constants[129])) {
                            if (isIntEqual(this.currentTile().port, Actor.constants[155])) {
                                this.frame = Actor.constants[11];
                                "".length();
                                if (null != null) {
                                    return;
                                }
                            }
                            else if (isIntEqual(this.currentTile().port, Actor.constants[139])) {
                                this.frame = Actor.constants[6];
                                "".length();
                                if ("   ".length() < 0) {
                                    return;
                                }
                            }
                            else if (isIntEqual(this.currentTile().port, Actor.constants[127])) {
                                this.frame = Actor.constants[8];
                                "".length();
                                if (((0x83 ^ 0x88) << "   ".length() & ~((0x7D ^ 0x76) << "   ".length())) != 0x0) {
                                    return;
                                }
                            }
                        }
                        else {
                            this.frame = Actor.constants[2];
                            "".length();
                            if (" ".length() << " ".length() < 0) {
                                return;
                            }
                        }
                    }
                    else {
                        this.frame = Actor.constants[7];
                        "".length();
                        if (null != null) {
                            return;
                        }
                    }
                }
                else {
                    this.frame = Actor.constants[9];
                    "".length();
                    if (null != null) {
                        return;
                    }
                }
            }
            else {
                this.frame = Actor.constants[3];
                "".length();
                if (-" ".length() >= " ".length()) {
                    return;
                }
            }
        }
        else {
            this.frame = Actor.constants[3];
        }
        // One tick of the countdown armed by startCountdown; the expiry handling below runs only
        // once the value is no longer positive.
        this.animFrame -= Actor.constants[4];
        if (isPositive(this.animFrame)) {
            if (isNonZero(Actor.definitions[this.action].mobile) && isIntGreater(this.posX, this.targetX - Actor.definitions[this.action].range)) {
                Actor.definitions[this.action].getClass();
                "".length();
                "".length();
                if (-(1 ^ 4) >= 0) {
                    return;
                }
            }
        }
        else {
            // On expiry, having bounds with active true, or having a zero baseX, sends the actor
            // to state constants[4] with animStepA constants[189]. Otherwise it goes to state
            // constants[6], takes mirrored as the negated bounds.facing, and drops to state
            // constants[5] when its posX is within constants[25] of bounds.x.
            if (isNotNull(this.bounds) && !isZero(this.active ? 1 : 0) || !isNonZero(this.baseX)) {
                this.state = Actor.constants[4];
                // With no bounds (a zero baseX alone) anchorY is constants[1]. facing is
                // shifted left by constants[3] to form anchorY.
                this.anchorY = isNotNull(this.bounds) ? this.bounds.facing << Actor.constants[3] : Actor.constants[1];
                this.animStepA = Actor.constants[189];
                this.animStepC = Actor.constants[1];
            }
            else {
                this.state = Actor.constants[6];
                if (isNotNull(this.bounds)) {
                    this.mirrored = -this.bounds.facing;
                    if (isIntLess(MathUtil.absolute(this.posX - this.bounds.x), Actor.constants[25])) {
                        this.state = Actor.constants[5];
                    }
                }
                // The chained assignment resets all four counters, the countdown included, to
                // constants[1].
                this.animStepC = (this.anchorY = (this.animStepA = (this.animFrame = Actor.constants[1])));
                "".length();
                if ("   ".length() < 0) {
                    return;
                }
            }
            // Both branches consume bounds here, so a later expiry sees it unset unless it is
            // assigned again.
            this.bounds = null;
        }
    }
    
    /**
     * Runs one step of whichever phase animStepA selects; any other animStepA value does nothing.
     */
    private void updateAction() {
        if (isZero(this.animStepA)) {
            final int unusedX = Actor.constants[1];
            final int unusedY = Actor.constants[1];
            // Spawn and approach coordinates come from the hitbox set by setTarget; a null hitbox
            // throws here.
            final int totalX = this.hitbox.x;
            final int totalY = this.hitbox.y;
            // Copying animSet first keeps the length check, which uses animIndex, and the frame
            // lookup, which uses animSet, on the same chunks row.
            this.animIndex = this.animSet;
            if (isPositive(Actor.definitions[this.action].baseX)) {
                // Faces by comparing posX with the hitbox x: posX at or past totalX gives
                // constants[1], otherwise constants[4].
                this.mirrored = (isIntGreaterOrEqual(this.posX, totalX) ? Actor.constants[1] : Actor.constants[4]);
            }
            if (isNonZero(this.chasing ? 1 : 0)) {
                ++this.animFrame2;
                // Advancing past the row's end wraps animFrame2 to constants[1] and ends the
                // sequence: state becomes constants[5], anchor and linkedTarget are dropped, and
                // animStepA and anchorY are reset.
                if (isIntGreaterOrEqual(this.animFrame2, Actor.definitions[this.action].chunks[this.animIndex].length)) {
                    this.animFrame2 = Actor.constants[1];
                    this.state = Actor.constants[5];
                    this.anchor = null;
                    this.linkedTarget = null;
                    this.animStepA = Actor.constants[1];
                    this.anchorY = Actor.constants[1];
                }
                // the second-to-last frame of the sequence releases the shot
                if (isIntEqual(this.animFrame2, Actor.definitions[this.action].chunks[this.animIndex].length - Actor.constants[4])) {
                    // animMode picks what is released: zero spawns a projectile, constants[4]
                    // spawns an effect only when bonus exceeds constants[124], and any other mode
                    // releases nothing.
                    if (isZero(this.animMode)) {
                        final short bonus = this.bonus;
                        final int amount = Actor.constants[4];
                        final int direction;
                        if (isZero(this.mirrored)) {
                            direction = Actor.constants[124];
                            "".length();
                            if ((((0x91 ^ 0x9A) << (" ".length() << (" ".length() << " ".length())) ^ 29 + 76 - 49 + 93)
                                    << " ".length()
                                    & ((0xEC ^ 0xC7 ^ (0x23 ^ 0x24) << " ".length()) << " ".length() ^ -" ".length()))
                                    != 0) {
                                return;
                            }
                        }
                        else {
                            direction = Actor.constants[4];
                        }
                        Projectiles.spawnDirected(bonus, totalX, totalY, amount, (byte)direction);
                        "".length();
                        if (-(0x69 ^ 0x62 ^ (0x4E ^ 0x41)) > 0) {
                            return;
                        }
                    }
                    else if (isIntEqual(this.animMode, Actor.constants[4]) && isIntGreater(this.bonus, Actor.constants[124])) {
                        final short bonus2 = this.bonus;
                        final int amount = Actor.constants[4];
                        final int limit = Actor.constants[124];
                        final int direction;
                        if (isZero(this.mirrored)) {
                            direction = Actor.constants[124];
                            "".length();
                            if (null != null) {
                                return;
                            }
                        }
                        else {
                            direction = Actor.constants[4];
                        }
                        Effects.spawn(bonus2, totalX, totalY, (byte)amount, (short)limit, direction);
                    }
                }
                // The wrap above runs before this lookup, so an index that reached the row length
                // is never used here.
                this.frame = Actor.definitions[this.action].chunks[this.animSet][this.animFrame2];
                "".length();
                if (null != null) {
                    return;
                }
            }
            else {
                // Without chasing there is no sequence: a projectile is spawned on every call made
                // while animStepA is zero.
                final short bonus3 = this.bonus;
                final int amount = Actor.constants[4];
                final int direction;
                if (isZero(this.mirrored)) {
                    direction = Actor.constants[124];
                    "".length();
                    if (" ".length() << " ".length() < " ".length()) {
                        return;
                    }
                }
                else {
                    direction = Actor.constants[4];
                }
                Projectiles.spawnDirected(bonus3, totalX, totalY, amount, (byte)direction);
            }
            // Moves only when blocked2 and arrived are both clear, as the approach step below does.
            if (isNonZero(Actor.definitions[this.action].mobile) && isZero(this.active2 ? 1 : 0) && isZero(this.blocked2 ? 1 : 0) && isZero(this.arrived ? 1 : 0)) {
                // Closes the horizontal gap to the hitbox by 1/constants[3] of it; integer
                // division truncates toward zero, so a gap smaller than the divisor leaves posX
                // unchanged.
                this.posX += (totalX - this.posX) / Actor.constants[3];
            }
            // Moving outside targetX ± range on either side switches to the return phase. Example:
            // with targetX 100 and range 20, posX 121 or 79 switches, while 80 to 120 stays in
            // this phase.
            if (isIntGreater(this.posX, this.targetX + Actor.definitions[this.action].range)) {
                this.animStepA = Actor.constants[4];
            }
            if (isIntLess(this.posX, this.targetX - Actor.definitions[this.action].range)) {
                this.animStepA = Actor.constants[4];
                return;
            }
        }
        else if (isIntEqual(this.animStepA, Actor.constants[4])) {
            if (isNonZero(Actor.definitions[this.action].mobile) && isZero(this.active2 ? 1 : 0) && isZero(this.blocked2 ? 1 : 0) && isZero(this.arrived ? 1 : 0)) {
                // Moves toward (targetX, targetY) by a truncated 1/constants[2] of each gap, under
                // the same flags as the approach.
                this.posX += (this.targetX - this.posX) / Actor.constants[2];
                this.posY += (this.targetY - this.posY) / Actor.constants[2];
            }
            // Arrival allows a tolerance of constants[6] on each axis rather than exact equality,
            // then resets to state constants[5] with animFrame2, animStepA and anchorY at
            // constants[1]. When the actor cannot move, this phase ends only if it is already that
            // close.
            if (isIntLess(MathUtil.absolute(this.targetX - this.posX), Actor.constants[6]) && isIntLess(MathUtil.absolute(this.targetY - this.posY), Actor.constants[6])) {
                this.state = Actor.constants[5];
                this.animFrame2 = Actor.constants[1];
                this.animStepA = Actor.constants[1];
                this.anchorY = Actor.constants[1];
            }
        }
    }
    
    /**
     * Returns the integer Euclidean distance between (x1, y1) and (x2, y2); for example (0, 0) and
     * (3, 4) give a squared sum of 25, whose root is 5.
     */
    public static int distance(final int x1, final int y1, final int x2, final int y2) {
        final int dx = x1 - x2;
        final int dy = y1 - y2;
        final int squared;
        // Coincident points, and a squared sum that wraps to a negative int for far-apart points,
        // both return constants[1] without iterating.
        if (isNonPositive(squared = dx * dx + dy * dy)) {
            return Actor.constants[1];
        }
        // integer square root by Newton's method
        int estimate = (squared + Actor.constants[4]) / Actor.constants[5];
        int previous;
        do {
            previous = estimate;
            // The loop stops once two successive estimates differ by at most constants[4], not at
            // an exact fixed point.
            estimate = (estimate + squared / estimate) / Actor.constants[5];
        } while (!isIntLessOrEqual(Math.abs(previous - estimate), Actor.constants[4]));
        return estimate;
    }
}
