/*
 * Controls one enemy. setTarget or setSource gives it a state and a starting frame. think counts
 * down a stagger timer and reacts to the actor last stored in chaser2. updateAttack plays the
 * attack animation, fires shots, and moves the mob toward its target and back home. Per-kind data
 * comes from the shared static frames table, indexed by linkedMobId, and constants come from the
 * shared consts table. timer splits updateAttack into an attack phase and a return phase.
 */
package game;

public final class Mob extends Entity {
    private short projectileId;
    public int x;
    public int y;
    public int facing = Mob.consts[4];
    public int state;
    private int timer;
    private int cooldown;
    private int delay;
    public int homeX;
    public int WIDTH;
    public int YOFFSET;
    public int homeY;
    public int health;
    public int variant;
    public boolean animated;
    public boolean frozen;
    public boolean aggressive;
    private byte attackSequence;
    private byte attackKind;
    /**
     * The actor set by setTarget, whose x and y are read as the shot target on every attack-phase
     * call of updateAttack.
     */
    private Actor chaser;
    /**
     * Row of the frames chunk table, copied from attackSequence at each attack-phase step.
     */
    private int sequence;
    public boolean awake;
    /**
     * Actor that think reads once after the stagger countdown ends and then clears, so each stored
     * actor is handled by a single think pass.
     */
    public Actor chaser2;
    public boolean canAttack;
    /**
     * Stagger countdown: stagger sets it, think lowers it by consts[4] per call and returns early
     * while it stays positive.
     */
    private int animFrame;
    public int linkedMobId;
    private Structure beamEffect;
    private Mob linkedMobRef;
    private Actor linkedTarget;
    /**
     * Frame position inside the current attack chunk. setTarget picks its start and updateAttack
     * advances and wraps it.
     */
    private int animFrame2 = Mob.consts[1];
    private int frameIdx;
    public boolean isLinked = Mob.consts[4] != 0;
    /**
     * Shared per-kind data indexed by linkedMobId, giving slot, level, modeCode and the attack
     * chunks.
     */
    public static MobInfo[] frames;
    private static int[] consts;

    /**
     * Acts only while health passes isPositive; otherwise the stagger timer and state are left
     * untouched.
     */
    public final void stagger() {
        if (isPositive(this.health)) {
            this.animFrame = consts[2];
            this.state = consts[9];
        }
    }

    /**
     * Arms an attack on an actor, resets the phase timers and chooses the first attack frame from
     * linkedMobId. updateAttack dereferences chaser, so this must have been called first.
     */
    public final void setTarget(Actor target) {
        this.isLinked = (consts[4] != 0);
        this.chaser = target;
        this.timer = consts[1];
        this.cooldown = consts[1];
        this.state = consts[3];
        // The id tests nest as groups. The first group whose checks fail for the id decides
        // animFrame2. consts[125], consts[126] and consts[134] are listed in an outer group and
        // again further in, so the outer group's value applies to them.
        if (intNotEquals(this.linkedMobId, consts[132]) && intNotEquals(this.linkedMobId, consts[133])) {
            if (intNotEquals(this.linkedMobId, consts[125]) && intNotEquals(this.linkedMobId, consts[134]) && intNotEquals(this.linkedMobId, consts[128]) && intNotEquals(this.linkedMobId, consts[126])) {
                if (intNotEquals(this.linkedMobId, consts[185]) && intNotEquals(this.linkedMobId, consts[186]) && intNotEquals(this.linkedMobId, consts[187]) && intNotEquals(this.linkedMobId, consts[188])) {
                    if (hasFlag(this.linkedMobId, consts[127])) {
                        this.animFrame2 = consts[9];
                    }
                    else if (intNotEquals(this.linkedMobId, consts[138]) && intNotEquals(this.linkedMobId, consts[140]) && intNotEquals(this.linkedMobId, consts[141]) && intNotEquals(this.linkedMobId, consts[143]) && intNotEquals(this.linkedMobId, consts[142])) {
                        if (intNotEquals(this.linkedMobId, consts[139]) && intNotEquals(this.linkedMobId, consts[146]) && intNotEquals(this.linkedMobId, consts[154])) {
                            if (intNotEquals(this.linkedMobId, consts[153]) && intNotEquals(this.linkedMobId, consts[125]) && intNotEquals(this.linkedMobId, consts[127]) && intNotEquals(this.linkedMobId, consts[134]) && intNotEquals(this.linkedMobId, consts[126]) && intNotEquals(this.linkedMobId, consts[155])) {
                                this.animFrame2 = consts[1];
                            }
                            else {
                                // Only this branch takes its value from the current stage rather
                                // than a constant.
                                this.animFrame2 = decodeDirection(Stage.current);
                            }
                        }
                        else {
                            this.animFrame2 = consts[2];
                        }
                    }
                    else {
                        this.animFrame2 = consts[3];
                    }
                }
                else {
                    this.animFrame2 = consts[5];
                }
            }
            else {
                this.animFrame2 = consts[7];
            }
        }
        else {
            this.animFrame2 = consts[1];
        }
        // Unlike setSource, this starts sequence from consts[1].
        this.sequence = consts[1];
    }
    
    /**
     * Arms the same attack state as setTarget but stores a Structure in beamEffect and leaves
     * chaser and animFrame2 as they were.
     */
    public final void setSource(final Structure linkedMob) {
        this.beamEffect = linkedMob;
        this.timer = consts[1];
        this.cooldown = consts[1];
        this.state = consts[3];
        this.sequence = consts[4];
    }
    
    private void think() {
        // While GameState.loaded is set, think does nothing at all, including the countdown.
        if (isNonZero(GameState.loaded ? 1 : 0)) {
            return;
        }
        // First cascade: picks a base frame from the animated flag and the version of getInfo().
        if (isNonZero(this.animated ? 1 : 0)) {
            if (hasFlag(getInfo().version, consts[180])) {
                this.frameIdx = consts[10];
            }
            else if (hasFlag(getInfo().version, consts[177])) {
                this.frameIdx = consts[10];
            }
            else if (hasFlag(getInfo().version, consts[161])) {
                this.frameIdx = consts[2];
            }
            else if (hasFlag(getInfo().version, consts[168])) {
                this.frameIdx = consts[13];
            }
            else {
                this.frameIdx = consts[11];
            }
        }
        else {
            this.frameIdx = consts[5];
        }
        // Second cascade on the same version overrides the first. When none of its innermost
        // hasFlag tests match, the frame chosen above is kept.
        if (intNotEquals(getInfo().version, consts[132]) && intNotEquals(getInfo().version, consts[133])) {
            if (hasFlag(getInfo().version, consts[164])) {
                this.frameIdx = consts[14];
            }
            else if (intNotEquals(getInfo().version, consts[185]) && intNotEquals(getInfo().version, consts[146]) && intNotEquals(getInfo().version, consts[186]) && intNotEquals(getInfo().version, consts[187]) && intNotEquals(getInfo().version, consts[188])) {
                if (intNotEquals(getInfo().version, consts[125]) && intNotEquals(getInfo().version, consts[134]) && intNotEquals(getInfo().version, consts[128]) && intNotEquals(getInfo().version, consts[126]) && intNotEquals(getInfo().version, consts[135])) {
                    if (intNotEquals(getInfo().version, consts[144]) && intNotEquals(getInfo().version, consts[145])) {
                        if (intNotEquals(getInfo().version, consts[138]) && intNotEquals(getInfo().version, consts[137]) && intNotEquals(getInfo().version, consts[140]) && intNotEquals(getInfo().version, consts[129])) {
                            if (hasFlag(getInfo().version, consts[155])) {
                                this.frameIdx = consts[11];
                            }
                            else if (hasFlag(getInfo().version, consts[139])) {
                                this.frameIdx = consts[6];
                            }
                            else if (hasFlag(getInfo().version, consts[127])) {
                                this.frameIdx = consts[8];
                            }
                        }
                        else {
                            this.frameIdx = consts[2];
                        }
                    }
                    else {
                        this.frameIdx = consts[7];
                    }
                }
                else {
                    this.frameIdx = consts[9];
                }
            }
            else {
                this.frameIdx = consts[3];
            }
        }
        else {
            this.frameIdx = consts[3];
        }
        // Lowers the stagger countdown. The reaction below runs only once it is no longer
        // positive.
        this.animFrame -= consts[4];
        if (isPositive(this.animFrame)) {
            if (isNonZero(frames[this.linkedMobId].slot) && intGreater(this.x, this.homeX - frames[this.linkedMobId].modeCode)) {
                frames[this.linkedMobId].getClass();
            }
            return;
        }
        // Taken when a recorded actor can attack, or when health fails isNonZero. The cooldown is
        // derived from that actor's facing shifted left by consts[3].
        if ((isNotNull(this.chaser2) && !isZero(this.canAttack ? 1 : 0)) || !isNonZero(this.health)) {
            this.state = consts[4];
            if (isNotNull(this.chaser2)) {
                this.cooldown = this.chaser2.facing << consts[3];
            }
            this.timer = consts[189];
            this.delay = consts[1];
        }
        else {
            // Otherwise the mob turns against the actor's facing. If their horizontal gap is under
            // consts[25], it takes state consts[5] instead of consts[6].
            this.state = consts[6];
            if (isNotNull(this.chaser2)) {
                this.facing = -this.chaser2.facing;
                if (intLess(MathUtil.absolute(this.x - this.chaser2.x), consts[25])) {
                    this.state = consts[5];
                }
            }
            // Chained assignment zeroes delay, cooldown and timer to the same consts[1] value.
            this.delay = (this.cooldown = (this.timer = consts[1]));
            this.animFrame = consts[1];
        }
        this.chaser2 = null;
    }
    
    /**
     * timer selects the phase: isZero gives the attack phase and hasFlag with consts[4] gives the
     * return home. Any other value leaves the mob unchanged on this call.
     */
    private void updateAttack() {
        if (isZero(this.timer)) {
            final int zeroX = consts[1];
            final int zeroY = consts[1];
            final int targetX = this.chaser.x;
            final int targetY = this.chaser.y;
            this.sequence = this.attackSequence;
            // Only kinds whose level is positive turn to face the target; facing is consts[1] when
            // the mob is at or right of targetX.
            if (isPositive(frames[this.linkedMobId].level)) {
                this.facing = (intAtLeast(this.x, targetX) ? consts[1] : consts[4]);
            }
            if (isNonZero(this.animated ? 1 : 0)) {
                // Advancing past the chunk length wraps to the start and ends the attack. The mob
                // goes to state consts[5] and its links and timers are cleared.
                this.animFrame2 += consts[4];
                if (intAtLeast(this.animFrame2, frames[this.linkedMobId].chunks[this.sequence].length)) {
                    this.animFrame2 = consts[1];
                    this.state = consts[5];
                    this.linkedMobRef = null;
                    this.linkedTarget = null;
                    this.timer = consts[1];
                    this.cooldown = consts[1];
                }
                // On the last frame of the attack sequence the shot is released.
                if (hasFlag(this.animFrame2, frames[this.linkedMobId].chunks[this.sequence].length - consts[4])) {
                    if (isZero(this.attackKind)) {
                        Projectiles.spawnWithFacing(this.projectileId, targetX, targetY, consts[4], (byte) (isZero(this.facing) ? consts[124] : consts[4]));
                    }
                    else if (hasFlag(this.attackKind, consts[4]) && intGreater(this.projectileId, consts[124])) {
                        Missiles.register(this.projectileId, targetX, targetY, (byte) consts[4], (short) consts[124], isZero(this.facing) ? consts[124] : consts[4]);
                    }
                }
                // Indexed by attackSequence, which equals sequence here because it was just
                // copied.
                this.frameIdx = frames[this.linkedMobId].chunks[this.attackSequence][this.animFrame2];
            }
            else {
                // Without animation a projectile is spawned on every attack-phase call, not only
                // at a final frame.
                Projectiles.spawnWithFacing(this.projectileId, targetX, targetY, consts[4], (byte) (isZero(this.facing) ? consts[124] : consts[4]));
            }
            // The mob closes a fraction of the gap each call. Integer division truncates toward
            // zero, so a gap smaller than consts[3] stops closing.
            if (isNonZero(frames[this.linkedMobId].slot) && isZero(this.frozen ? 1 : 0) && isZero(this.aggressive ? 1 : 0) && isZero(this.awake ? 1 : 0)) {
                final int currentX = this.x;
                this.x = currentX + (targetX - currentX) / consts[3];
            }
            // Straying more than modeCode from homeX on either side switches timer to the return
            // phase on the next call.
            if (intGreater(this.x, this.homeX + frames[this.linkedMobId].modeCode)) {
                this.timer = consts[4];
            }
            if (intLess(this.x, this.homeX - frames[this.linkedMobId].modeCode)) {
                this.timer = consts[4];
            }
            return;
        }
        if (hasFlag(this.timer, consts[4])) {
            // Moves toward home by a fraction of each axis's gap, under the same slot and flag
            // conditions as the outward move.
            if (isNonZero(frames[this.linkedMobId].slot) && isZero(this.frozen ? 1 : 0) && isZero(this.aggressive ? 1 : 0) && isZero(this.awake ? 1 : 0)) {
                final int currentX = this.x;
                this.x = currentX + (this.homeX - currentX) / consts[2];
                final int currentY = this.y;
                this.y = currentY + (this.homeY - currentY) / consts[2];
            }
            // Once both axes are within consts[6] of home, the mob settles in state consts[5] with
            // timers and frame reset.
            if (intLess(MathUtil.absolute(this.homeX - this.x), consts[6]) && intLess(MathUtil.absolute(this.homeY - this.y), consts[6])) {
                this.state = consts[5];
                this.animFrame2 = consts[1];
                this.timer = consts[1];
                this.cooldown = consts[1];
            }
        }
    }
    
    // Iterative integer square root of the squared distance between the two points.
    public static int distance(final int x1, final int y1, final int x2, final int y2) {
        final int dx = x1 - x2;
        final int dy = y1 - y2;
        final int squared = dx * dx + dy * dy;
        // A non-positive sum, from zero distance or from int overflow of large differences,
        // returns consts[1] without iterating.
        if (isNonPositive(squared)) {
            return consts[1];
        }
        // The starting estimate comes from squared alone. Each pass refines it using squared
        // divided by the current estimate.
        int root = (squared + consts[4]) / consts[5];
        while (true) {
            final int previous = root;
            root = (root + squared / root) / consts[5];
            // Stops when successive estimates differ by at most consts[4], so the result can
            // differ from the exact root by that tolerance.
            if (intAtMost(Math.abs(previous - root), consts[4])) {
                return root;
            }
        }
    }
}
