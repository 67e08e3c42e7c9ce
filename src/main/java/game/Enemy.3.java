/*
 * Runs one game tick for a single enemy. It first checks that the enemy's entry in the static
 * cells table and its icon data exist. It then applies forced state changes: a missing body for
 * three actions, a pending hit still owed, and non-positive hit points. Next it dispatches on
 * delay, which acts as the state number, to nine cases: fall and drift, idle animation, approach
 * and attack, delayed lift, movement, drop to a landing height, special update, frozen frame and
 * timed frame. Many fields are reused as per-state scratch values (counter, frameIndex, accelX,
 * frame), so the meaning of each depends on the current delay. After the switch every tick that
 * was not cut short runs updateMotion, may remove the enemy and drop loot, and finally calls
 * syncState with the resulting delay.
 */
package game;

// Members used here but declared with the rest of the class:
//   public final void setTarget(Actor body)
//   public final void setPath(PathPoint path)
//   private void move()
//   public static int distance(int x1, int y1, int x2, int y2)
//   public final Cell currentCell()
//   public final boolean isStuck()
//   public final void draw(Renderer renderer)
//   public final int getSizeCode()
//   public final void setFollowTarget(Enemy other)
//   public final void setTileParams(short width, byte height, byte flags)
//   private int lookupFrame(int value)
//   private int lookupData(int value)
//   private int mapDirection(int value)
//   private static boolean intsDiffer(int a, int b)
//   also: intsEqual, intGreaterThan, intLessThan, intAtMost, intAtLeast3, isFlagSet, isNonZero100,
//   isNonNull, isNull128, refEquals, isPositive, isNonPositive, isNonNegative, isNegative, compareLongs,
//   updateMovement, updateSpecialState, updateMotion, think, frameForTick, syncState
public final class Enemy extends GameObject {
    /**
     * Shared table indexed by action. Each entry supplies icons, idleFrames, attackFrames, range,
     * defaultState and the other per-kind data that updateState reads, so action must stay a valid
     * index into it.
     */
    public static Cell[] cells;
    public int hitPoints;
    public int mode;
    /**
     * posX and posY are the enemy's position, changed by almost every state. The out-of-level
     * respawn in state 1 sets both to constants120[1].
     */
    public int posX;
    public int posY;
    /**
     * Picture index chosen again on most ticks by the active state. When followingLeader passes
     * isFlagSet, it is checked against cells[action].icons before the tick runs.
     */
    private int frame;
    /**
     * Written at the end of each attack-phase tick from the side the aim point is on. It shifts
     * projectile launch positions through (facing - constants120[4]) and is passed as a byte
     * direction to one effect.
     */
    public int facing = Enemy.constants120[4];
    private int previousFacing = Enemy.constants120[4];
    /**
     * Serves as the state selector for the switch in updateState. It is overwritten by the forced
     * rules before the switch and by state transitions inside it, and the final value is handed to
     * syncState.
     */
    public int delay;
    /**
     * Per-state scratch value. It is the vertical speed in states 1 and 6, a tick count in states
     * 2 and 4, and the phase marker in state 3, where the value constants120[4] means the enemy is
     * returning to targetX/targetY.
     */
    private int counter;
    /**
     * Horizontal drift added to posX in state 1. In state 3 it is reused as a tick count that
     * forces a strike once it passes constants120[13], and it is reset when the enemy gets back to
     * its target point.
     */
    private int accelX;
    /**
     * Ticks left before another tile bounce is allowed in state 1. A bounce sets it to
     * constants120[17], and it counts down by constants120[4] while positive.
     */
    private int bounceCooldown;
    /**
     * targetX and targetY are the home point that state 3 returns to and the landing height for
     * state 6. targetX plus or minus cells[action].range also bounds how far the attack approach
     * may go.
     */
    public int targetX;
    public int targetY;
    public int frameWidth;
    public int frameHeight;
    private int animTimer;
    /**
     * Per-enemy value used through cycle % k to stagger the wait thresholds in states 2 and 4, so
     * enemies of the same kind do not all change state on the same tick.
     */
    public short cycle;
    public boolean active;
    public boolean active2;
    /**
     * active, active2, dead, attacking and airborne are all cleared on every state-1 tick.
     * active2, attacking and airborne gate the position steps toward the target in state 3.
     */
    public boolean dead;
    public boolean attacking;
    public boolean airborne;
    private Attachment attachment = new Attachment();
    /**
     * Index into cells. It is also compared against many constants120 entries to pick frames, so
     * each group of action values gets its own animation choice.
     */
    public int action;
    /**
     * Actor attacked in state 3 when targetKind passes isFlagSet. It receives takeHit and serves
     * as the anchor for effects. It is set to null after a pending hit is delivered at the top of
     * updateState.
     */
    private Actor body;
    /**
     * Alternative aim point used when targetKind equals constants120[4]. Its x and y are
     * approached, and its ready flag is raised when the enemy gets close.
     */
    private PathPoint path;
    /**
     * attackPower and attackKind are passed unchanged to every takeHit and Projectile.launch call
     * made by this enemy.
     */
    public int attackPower;
    public int attackKind;
    private int targetKind;
    /**
     * Damage given to the projectile launched in the followingLeader ranged branch. A positive
     * value also makes the enemy drop loot when it is removed.
     */
    public short damage;
    /**
     * Damage given to the projectile launched by enemies that are not followingLeader in the
     * ranged branch.
     */
    public short groundDamage;
    /**
     * Chooses between two behaviour sets in nearly every state. It is also forwarded to takeHit
     * and Projectile.launch.
     */
    public boolean followingLeader;
    /**
     * Start time in milliseconds for the timed wait of the two actions that skip motion in state
     * 1. That wait ends after 1200 ms.
     */
    private long stateStartTime = 0L;
    /**
     * Position inside an idleFrames array or an attackFrames row. It wraps to constants120[1] when
     * it reaches the end, so the indexed frame stays within the array.
     */
    private int frameIndex = Enemy.constants120[1];
    /**
     * Static actor whose status drives the horizontal drift in state 1. When it is null,
     * Actor.getInstance() is consulted instead.
     */
    public static Actor focusActor;
    /**
     * Static wait in milliseconds added to lastTime. An idle enemy cannot leave state 2 until this
     * much time has passed since lastTime.
     */
    private static long waitDuration;
    private boolean removeOnDeath;
    /**
     * Marks a hit that is still owed. Every strike or launch in state 3 clears it. If it is still
     * set when the state is no longer constants120[3], the hit is delivered at the start of the
     * next tick.
     */
    public boolean multiFlag = Enemy.constants120[4] != 0;
    private long lastTime;
    /**
     * When parent or owner is non-null, state 3 hands the whole tick to think() instead of running
     * the approach and attack logic.
     */
    private Enemy parent;
    private Actor owner;
    /**
     * A non-negative value sends state 3 to move(). Only a negative value with no parent or owner
     * reaches the built-in approach and attack code.
     */
    private short fallSpeed;
    private static byte[][] frameData;
    private static int[] constants120;

    /**
     * Advances this enemy by one tick. Guards and forced transitions run first, then the state
     * chosen by delay runs, then the shared motion, removal and sync steps. Three early returns
     * (missing data, the attachment and range guard, and the out-of-level reset) skip everything
     * after them, including syncState.
     */
    public final void updateState() {
        // the enemy is only updated when its type and current icon exist and it has a state
        int ready;
        // The labeled block computes ready. Each failed lookup assigns constants120[1] and breaks
        // out, which skips the final assignment that bases readiness on delay.
        check: {
            if (isNull128(cells[this.action])) {
                ready = constants120[1];
            } else if (isNull128(cells[this.action].icons)) {
                ready = constants120[1];
            } else {
                if (isFlagSet(this.followingLeader ? 1 : 0)) {
                    // The bounds test on frame must come before the icons[frame] lookup. Reversing
                    // the two would index past the end of the array when frame is out of range.
                    if (intAtLeast3(this.frame, cells[this.action].icons.length)) {
                        ready = constants120[1];
                        break check;
                    }
                    if (isNull128(cells[this.action].icons[this.frame])) {
                        ready = constants120[1];
                        break check;
                    }
                }
                ready = isNonZero100(this.delay) ? constants120[4] : constants120[1];
            }
        }
        // If ready fails isNonZero100, the tick ends here. The enemy then neither moves, nor is
        // removed, nor is synced until its data becomes valid.
        if (!isNonZero100(ready)) {
            return;
        }
        if (isNull128(this.body) && (!intsDiffer(this.action, constants120[125])
                || !intsDiffer(this.action, constants120[126]) || intsEqual(this.action, constants120[127]))) {
            this.delay = constants120[8];
        }
        if (isNull128(this.attachment) && !isFlagSet(cells[this.action].range)) {
            return;
        }
        // Delivers an owed hit once the enemy has left state constants120[3]. The body is hit a
        // single time and released, and multiFlag is cleared so the hit cannot repeat on later
        // ticks.
        if (intsDiffer(this.delay, constants120[3]) && isNonZero100(this.multiFlag ? 1 : 0)) {
            if (isNonNull(this.body)) {
                this.body.takeHit(this.attackPower, this.attackKind, this.followingLeader, currentCell().cellId);
                this.body = null;
            }
            this.multiFlag = constants120[1] != 0;
        }
        // Runs after the body rule, so running out of hit points overrides it. The state becomes
        // constants120[4] unless cycle matches constants120[124].
        if (isNonPositive(this.hitPoints) && intsDiffer(this.cycle, constants120[124])) {
            this.delay = constants120[4];
        }
        switch (this.delay) {
        // State 1 is a fall with sideways drift. For most actions, counter grows by
        // constants120[4] each tick and is added to posY, so the vertical step grows every tick.
        // With an increment d, after three ticks posY has moved d + 2d + 3d = 6d.
        case 1: {
            this.active = constants120[1] != 0;
            this.active2 = constants120[1] != 0;
            this.dead = constants120[1] != 0;
            this.attacking = constants120[1] != 0;
            this.airborne = constants120[1] != 0;
            // The two actions constants120[99] and constants120[100] skip all motion. They only
            // wait until 1200 ms have passed since stateStartTime and then switch to state
            // constants120[1].
            if (intsDiffer(this.action, constants120[99]) && intsDiffer(this.action, constants120[100])) {
                this.counter += constants120[4];
                this.posY += this.counter;
                // If the status value is above constants120[73], accelX is pushed further on ticks
                // chosen by frameCount % constants120[10]: values above constants120[4] gain
                // constants120[6], values below constants120[124] lose it. Otherwise, on ticks
                // chosen by frameCount % constants120[5], the adjustment is reversed using
                // constants120[4]. Values between the two bounds are left unchanged.
                if (isNonNull(focusActor)) {
                    if (isNonNull(focusActor.status)) {
                        if (intGreaterThan(focusActor.status.entry.value, constants120[73])) {
                            if (isFlagSet(GameLoop.frameCount % constants120[10])) {
                                if (intGreaterThan(this.accelX, constants120[4])) {
                                    this.accelX += constants120[6];
                                } else if (intLessThan(this.accelX, constants120[124])) {
                                    this.accelX -= constants120[6];
                                }
                            }
                        } else if (isFlagSet(GameLoop.frameCount % constants120[5])) {
                            if (intGreaterThan(this.accelX, constants120[4])) {
                                this.accelX -= constants120[4];
                            } else if (intLessThan(this.accelX, constants120[124])) {
                                this.accelX += constants120[4];
                            }
                        }
                    }
                } else if (isNonNull(Actor.getInstance()) && isNonNull(Actor.getInstance().status)) {
                    if (intGreaterThan(Actor.getInstance().status.entry.value, constants120[73])) {
                        if (isFlagSet(GameLoop.frameCount % constants120[10])) {
                            if (intGreaterThan(this.accelX, constants120[4])) {
                                this.accelX += constants120[6];
                            } else if (intLessThan(this.accelX, constants120[124])) {
                                this.accelX -= constants120[6];
                            }
                        }
                    } else if (isFlagSet(GameLoop.frameCount % constants120[5])) {
                        if (intGreaterThan(this.accelX, constants120[4])) {
                            this.accelX -= constants120[4];
                        } else if (intLessThan(this.accelX, constants120[124])) {
                            this.accelX += constants120[4];
                        }
                    }
                }
                // accelX is applied right after it is adjusted, so a change made this tick already
                // moves the enemy.
                this.posX += this.accelX;
                // The fall frame is picked by which group of constants120 values action belongs
                // to. Groups are tested in order and the first match wins. Actions in no group get
                // constants120[11] or constants120[5] depending on followingLeader.
                int fallFrame;
                if (intsDiffer(this.action, constants120[132]) && intsDiffer(this.action, constants120[133])) {
                    if (intsDiffer(this.action, constants120[125]) && intsDiffer(this.action, constants120[134])
                            && intsDiffer(this.action, constants120[128]) && intsDiffer(this.action, constants120[126])
                            && intsDiffer(this.action, constants120[135]) && intsDiffer(this.action, constants120[136])) {
                        if (intsDiffer(this.action, constants120[137]) && intsDiffer(this.action, constants120[138])
                                && intsDiffer(this.action, constants120[139]) && intsDiffer(this.action, constants120[140])
                                && intsDiffer(this.action, constants120[141]) && intsDiffer(this.action, constants120[142])
                                && intsDiffer(this.action, constants120[143])) {
                            if (intsDiffer(this.action, constants120[144]) && intsDiffer(this.action, constants120[145])) {
                                if (intsEqual(this.action, constants120[127])) {
                                    fallFrame = constants120[8];
                                } else if (intsDiffer(this.action, constants120[146])
                                        && intsDiffer(this.action, constants120[147])
                                        && intsDiffer(this.action, constants120[148])
                                        && intsDiffer(this.action, constants120[149])
                                        && intsDiffer(this.action, constants120[150])
                                        && intsDiffer(this.action, constants120[151])
                                        && intsDiffer(this.action, constants120[152])) {
                                    if (intsEqual(this.action, constants120[153])) {
                                        fallFrame = constants120[10];
                                    } else if (intsEqual(this.action, constants120[154])) {
                                        fallFrame = constants120[6];
                                    } else if (intsEqual(this.action, constants120[155])) {
                                        fallFrame = constants120[11];
                                    } else {
                                        fallFrame = isNonZero100(this.followingLeader ? 1 : 0) ? constants120[11] : constants120[5];
                                    }
                                } else {
                                    fallFrame = constants120[3];
                                }
                            } else {
                                fallFrame = constants120[7];
                            }
                        } else {
                            fallFrame = constants120[2];
                        }
                    } else {
                        fallFrame = constants120[9];
                    }
                } else {
                    fallFrame = constants120[7];
                }
                // This assignment replaces any frame set earlier in the tick, so state 1 always
                // shows the frame chosen for its action.
                this.frame = fallFrame;
                // fell out of the level: reset and start over
                if (!intAtMost(this.posY, Level.maxTileY * constants120[25])
                        || !intAtLeast3(this.posX, Level.minTileX * constants120[25])
                        || intGreaterThan(this.posX, Level.maxTileX * constants120[25])) {
                    this.counter = constants120[1];
                    this.accelX = constants120[1];
                    this.posX = this.posY = constants120[1];
                    this.hitPoints = currentCell().maxHealth;
                    this.delay = constants120[1];
                    if (intLessThan(this.action, constants120[125])) {
                        this.frame = constants120[1];
                    } else {
                        this.frame = lookupData(GameLoop.frameCount);
                    }
                    this.animTimer = constants120[1];
                    return;
                }
                // A bounce needs bounceCooldown to pass isFlagSet and every bit of constants120[5]
                // to be set in the tile flags under the enemy. A counter above constants120[2] is
                // replaced by constants120[156]; a smaller counter c becomes -c, for example 3
                // becomes -3, so the next tick moves posY the other way.
                if (isFlagSet(this.bounceCooldown)
                        && intsEqual(TileMap.getTileFlags(this.posX, this.posY) & constants120[5], constants120[5])) {
                    this.counter = intGreaterThan(this.counter, constants120[2]) ? constants120[156] : -this.counter;
                    // The cooldown keeps the enemy from bouncing again on every tick while it is
                    // still over the same flagged tile.
                    this.bounceCooldown = constants120[17];
                }
                if (isPositive(this.bounceCooldown)) {
                    this.bounceCooldown -= constants120[4];
                }
            } else if (isPositive(compareLongs(System.currentTimeMillis() - this.stateStartTime, 1200L))) {
                this.delay = constants120[1];
            }
            break;
        }
        // State 2 is idle. Enemies that are followingLeader with action above constants120[133]
        // cycle through idleFrames. All other enemies take their behaviour from the defaultState
        // of their cell.
        case 2: {
            this.animTimer = constants120[1];
            if (isNonZero100(this.followingLeader ? 1 : 0) && intGreaterThan(this.action, constants120[133])) {
                // When idleFrames is null, nothing in this branch runs. counter does not advance,
                // so the enemy stays in state 2.
                if (isNonNull(cells[this.action].idleFrames)) {
                    this.counter += constants120[4];
                    // frameIndex moves only on ticks chosen by frameCount % constants120[5], which
                    // slows the animation relative to the tick rate. The wrap test runs after the
                    // increment and before the lookup, so the lookup always uses an index inside
                    // the array.
                    if (isFlagSet(GameLoop.frameCount % constants120[5])) {
                        this.frameIndex += constants120[4];
                    }
                    if (intAtLeast3(this.frameIndex, cells[this.action].idleFrames.length)) {
                        this.frameIndex = constants120[1];
                    }
                    this.frame = cells[this.action].idleFrames[this.frameIndex];
                    // Both conditions must hold before the enemy leaves idle. First, counter must
                    // exceed constants120[11] + cycle % constants120[11]; with divisor k this
                    // threshold lies between k and 2k-1 for a non-negative cycle. Second, the
                    // compareLongs time check against lastTime + waitDuration must pass. Then the
                    // state becomes constants120[6] and counter restarts.
                    if (intGreaterThan(this.counter, constants120[11] + this.cycle % constants120[11])
                            && isNonNegative(compareLongs(System.currentTimeMillis() - (this.lastTime + waitDuration), 0L))) {
                        this.delay = constants120[6];
                        this.counter = constants120[1];
                    }
                }
            } else {
                // defaultState is compared with literal kinds here. Kinds 0 to 3 take the
                // fixed-frame path. Kinds 4 and 5 animate and count toward state constants120[6].
                // Any other kind does nothing, which leaves the enemy idle.
                byte kind = cells[this.action].defaultState;
                if (intsDiffer(kind, 0) && intsDiffer(kind, 1) && intsDiffer(kind, 2) && intsDiffer(kind, 3)) {
                    if (!(intsDiffer(kind, 4) && intsDiffer(kind, 5))) {
                        if (isFlagSet(this.followingLeader ? 1 : 0)) {
                            if (intLessThan(this.action, constants120[125])) {
                                // Actions below constants120[125] flip between two frames, decided
                                // by frameCount % constants120[2]. Higher actions get their frame
                                // from lookupFrame.
                                this.frame = intGreaterThan(GameLoop.frameCount % constants120[2], constants120[4])
                                        ? constants120[1] : constants120[4];
                            } else {
                                this.frame = lookupFrame(GameLoop.frameCount);
                            }
                        } else {
                            this.frame = cells[this.action].idleFrames[this.frameIndex];
                        }
                        this.counter += constants120[4];
                        // The threshold here is only cycle % constants120[3], with no base added.
                        // These kinds therefore leave idle after far fewer ticks than the other
                        // branches.
                        if (intGreaterThan(this.counter, this.cycle % constants120[3])) {
                            this.delay = constants120[6];
                        }
                    }
                } else {
                    // Fixed idle frame chosen by action group, tested in order. Then the same
                    // counter and time test as the idleFrames branch decides when to move to state
                    // constants120[6].
                    if (intsDiffer(this.action, constants120[132]) && intsDiffer(this.action, constants120[133])) {
                        if (intsDiffer(this.action, constants120[144]) && intsDiffer(this.action, constants120[127])
                                && intsDiffer(this.action, constants120[134]) && intsDiffer(this.action, constants120[128])
                                && intsDiffer(this.action, constants120[126]) && intsDiffer(this.action, constants120[135])
                                && intsDiffer(this.action, constants120[138]) && intsDiffer(this.action, constants120[139])
                                && intsDiffer(this.action, constants120[145]) && intsDiffer(this.action, constants120[140])) {
                            if (intsDiffer(this.action, constants120[125]) && intsDiffer(this.action, constants120[126])) {
                                if (intsEqual(this.action, constants120[155])) {
                                    this.frame = constants120[2];
                                } else {
                                    int currentAction = this.action;
                                    int step = constants120[4];
                                    this.frame = constants120[1];
                                }
                            } else {
                                this.frame = constants120[7];
                            }
                        } else {
                            this.frame = constants120[4];
                        }
                    } else {
                        this.frame = constants120[4];
                    }
                    this.counter += constants120[4];
                    if (intGreaterThan(this.counter, constants120[11] + this.cycle % constants120[11])
                            && isNonNegative(compareLongs(System.currentTimeMillis() - (this.lastTime + waitDuration), 0L))) {
                        this.delay = constants120[6];
                    }
                    // Runs after the group choice, so for enemies that are followingLeader this
                    // blinking frame based on constants120[102] overrides the frame picked above.
                    if (isNonZero100(this.followingLeader ? 1 : 0)) {
                        this.frame = intGreaterThan(GameLoop.frameCount % constants120[102], constants120[4])
                                ? constants120[1] : constants120[4];
                    }
                }
            }
            break;
        }
        // State 3 is approach and attack. Delegation to think() or move() is checked first. The
        // followingLeader branch for higher actions has its own animation. Every other enemy uses
        // the generic approach and strike path that follows.
        case 3: {
            if (!(isNull128(this.parent) && isNull128(this.owner))) {
                think();
                break;
            }
            if (!isNegative(this.fallSpeed)) {
                move();
                break;
            }
            // Here counter serves as a phase marker. A value passing isFlagSet means the enemy is
            // attacking and plays attackFrames. A value equal to constants120[4] means it is
            // returning to targetX and targetY. The break at the end keeps this branch from also
            // running the generic path.
            if (isNonZero100(this.followingLeader ? 1 : 0) && intGreaterThan(this.action, constants120[133])) {
                if (isNonNull(cells[this.action].attackFrames)) {
                    if (isFlagSet(this.counter)) {
                        int aimX = constants120[1];
                        int aimY = constants120[1];
                        // The aim point comes from the body when targetKind passes isFlagSet, and
                        // from path when targetKind equals constants120[4]. Otherwise it stays at
                        // constants120[1] on both axes.
                        if (isFlagSet(this.targetKind)) {
                            aimX = this.body.posX;
                            aimY = this.body.posY;
                        } else if (intsEqual(this.targetKind, constants120[4])) {
                            aimX = this.path.x;
                            aimY = this.path.y;
                        }
                        if (isFlagSet(GameLoop.frameCount % constants120[5])) {
                            this.frameIndex += constants120[4];
                        }
                        // attackFrames row constants120[4] is used when the aim point is at least
                        // constants120[49] away horizontally and constants120[11] away vertically;
                        // otherwise row constants120[1] is used. Reaching the end of the row
                        // switches counter to the return phase and rewinds frameIndex.
                        if (intAtLeast3(MathUtil.abs(aimX - this.posX), constants120[49])
                                && intAtLeast3(MathUtil.abs(aimY - this.posY), constants120[11])) {
                            if (intAtLeast3(this.frameIndex, cells[this.action].attackFrames[constants120[4]].length)) {
                                this.counter = constants120[4];
                                this.frameIndex = constants120[1];
                            }
                            this.frame = cells[this.action].attackFrames[constants120[4]][this.frameIndex];
                        } else {
                            if (intAtLeast3(this.frameIndex, cells[this.action].attackFrames[constants120[1]].length)) {
                                this.counter = constants120[4];
                                this.frameIndex = constants120[1];
                            }
                            this.frame = cells[this.action].attackFrames[constants120[1]][this.frameIndex];
                        }
                    } else if (intsEqual(this.counter, constants120[4])) {
                        if (isNonZero100(cells[this.action].defaultState) && isFlagSet(this.active2 ? 1 : 0)
                                && isFlagSet(this.attacking ? 1 : 0) && isFlagSet(this.airborne ? 1 : 0)) {
                            this.posX += (this.targetX - this.posX) / constants120[2];
                            this.posY += (this.targetY - this.posY) / constants120[2];
                        }
                        // Arrival within constants120[6] on both axes ends the attack. The state
                        // becomes constants120[5], and frameIndex, counter and accelX are reset so
                        // the next attack starts from its beginning.
                        if (intLessThan(MathUtil.abs(this.targetX - this.posX), constants120[6])
                                && intLessThan(MathUtil.abs(this.targetY - this.posY), constants120[6])) {
                            this.delay = constants120[5];
                            this.frameIndex = constants120[1];
                            this.counter = constants120[1];
                            this.accelX = constants120[1];
                        }
                    }
                }
                break;
            }
            // Base attack frame, picked by action group in order. The branch reached for most
            // actions flips between frames on frameCount % constants120[2]; an action whose
            // defaultState equals constants120[6] uses constants120[3] in place of
            // constants120[1].
            int chosenFrame;
            if (intsDiffer(this.action, constants120[132]) && intsDiffer(this.action, constants120[133])) {
                if (intsDiffer(this.action, constants120[134]) && intsDiffer(this.action, constants120[128])
                        && intsDiffer(this.action, constants120[126])) {
                    if (intsEqual(this.action, constants120[127])) {
                        chosenFrame = constants120[9];
                    } else if (intsDiffer(this.action, constants120[135])
                            && intsDiffer(this.action, constants120[138])
                            && intsDiffer(this.action, constants120[139])
                            && intsDiffer(this.action, constants120[145])
                            && intsDiffer(this.action, constants120[144])
                            && intsDiffer(this.action, constants120[141])
                            && intsDiffer(this.action, constants120[142])
                            && intsDiffer(this.action, constants120[143])
                            && intsDiffer(this.action, constants120[129])) {
                        if (intsEqual(this.action, constants120[154])) {
                            chosenFrame = constants120[2];
                        } else if (intsDiffer(this.action, constants120[153])
                                && intsDiffer(this.action, constants120[125])
                                && intsDiffer(this.action, constants120[127])
                                && intsDiffer(this.action, constants120[134])
                                && intsDiffer(this.action, constants120[126])
                                && intsDiffer(this.action, constants120[155])) {
                            int alternate;
                            if (intGreaterThan(GameLoop.frameCount % constants120[2], constants120[4])) {
                                if (intsEqual(cells[this.action].defaultState, constants120[6])) {
                                    alternate = constants120[3];
                                } else {
                                    alternate = constants120[1];
                                }
                            } else {
                                alternate = constants120[4];
                            }
                            chosenFrame = alternate;
                        } else {
                            chosenFrame = mapDirection(GameLoop.frameCount);
                        }
                    } else {
                        chosenFrame = constants120[3];
                    }
                } else {
                    chosenFrame = constants120[7];
                }
            } else {
                chosenFrame = constants120[7];
            }
            this.frame = chosenFrame;
            // Attack phase of the generic path. Frame overrides come first, then approach
            // movement, then the strike test, and finally facing is updated.
            if (isFlagSet(this.counter)) {
                int aimX = constants120[1];
                int aimY = constants120[1];
                if (isFlagSet(this.targetKind)) {
                    aimX = this.body.posX;
                    aimY = this.body.posY;
                } else if (intsEqual(this.targetKind, constants120[4])) {
                    aimX = this.path.x;
                    aimY = this.path.y;
                }
                // When the horizontal gap fails one of the intAtLeast3 tests, or defaultState
                // passes isFlagSet, the base frame is replaced by an approach frame chosen from
                // the same action groups.
                if (!intAtLeast3(MathUtil.abs(aimX - this.posX), constants120[25])
                        || !intAtLeast3(MathUtil.abs(aimX - this.posX), constants120[6])
                        || isFlagSet(cells[this.action].defaultState)) {
                    int approachFrame;
                    if (intsDiffer(this.action, constants120[125]) && intsDiffer(this.action, constants120[134])
                            && intsDiffer(this.action, constants120[128]) && intsDiffer(this.action, constants120[126])) {
                        if (intsEqual(this.action, constants120[127])) {
                            approachFrame = constants120[9];
                        } else if (intsDiffer(this.action, constants120[135])
                                && intsDiffer(this.action, constants120[138])
                                && intsDiffer(this.action, constants120[139])
                                && intsDiffer(this.action, constants120[145])
                                && intsDiffer(this.action, constants120[144])
                                && intsDiffer(this.action, constants120[129])) {
                            if (!intsDiffer(this.action, constants120[153])
                                    || !intsDiffer(this.action, constants120[125])
                                    || !intsDiffer(this.action, constants120[126])
                                    || intsEqual(this.action, constants120[155])) {
                                approachFrame = mapDirection(GameLoop.frameCount);
                            } else if (intsEqual(cells[this.action].icons.length, constants120[3])) {
                                approachFrame = constants120[1];
                            } else {
                                approachFrame = constants120[3];
                            }
                        } else {
                            approachFrame = constants120[3];
                        }
                    } else {
                        approachFrame = constants120[7];
                    }
                    this.frame = approachFrame;
                }
                // For enemies that are followingLeader, a short gap or a set defaultState forces
                // constants120[1] when the cell has exactly constants120[3] icons, and
                // constants120[3] otherwise.
                if (isNonZero100(this.followingLeader ? 1 : 0)
                        && (!intAtLeast3(MathUtil.abs(aimX - this.posX), constants120[49])
                        || !intAtLeast3(MathUtil.abs(aimX - this.posX), constants120[11])
                        || isFlagSet(cells[this.action].defaultState))) {
                    this.frame = intsEqual(cells[this.action].icons.length, constants120[3])
                            ? constants120[1] : constants120[3];
                }
                if (isNonZero100(this.followingLeader ? 1 : 0)) {
                    this.frameIndex += constants120[4];
                    if (intAtLeast3(MathUtil.abs(aimX - this.posX), constants120[49])
                            && intAtLeast3(MathUtil.abs(aimY - this.posY), constants120[11])) {
                        if (intAtLeast3(this.frameIndex, cells[this.action].attackFrames[constants120[4]].length)) {
                            this.frameIndex = constants120[1];
                        }
                        this.frame = cells[this.action].attackFrames[constants120[4]][this.frameIndex];
                    } else {
                        if (intAtLeast3(this.frameIndex, cells[this.action].attackFrames[constants120[1]].length)) {
                            this.frameIndex = constants120[1];
                        }
                        this.frame = cells[this.action].attackFrames[constants120[1]][this.frameIndex];
                    }
                }
                // Showing frame constants120[3], [7] or [9] ends the approach by setting counter
                // to constants120[4]. Because the strike test below also accepts that value, the
                // strike happens on this same tick.
                if (!intsDiffer(this.frame, constants120[3]) || !intsDiffer(this.frame, constants120[7])
                        || intsEqual(this.frame, constants120[9])) {
                    this.counter = constants120[4];
                }
                // Horizontal approach toward the aim point by a truncated fraction of the gap.
                // Like the return step, it applies only when defaultState and all three flags
                // allow it.
                if (isNonZero100(cells[this.action].defaultState) && isFlagSet(this.active2 ? 1 : 0)
                        && isFlagSet(this.attacking ? 1 : 0) && isFlagSet(this.airborne ? 1 : 0)) {
                    this.posX += (aimX - this.posX) / constants120[3];
                }
                // The leash: moving beyond targetX plus or minus cells[action].range sets counter
                // to constants120[4]. The enemy strikes on this tick and starts returning on the
                // next.
                if (intGreaterThan(this.posX, this.targetX + cells[this.action].range)) {
                    this.counter = constants120[4];
                }
                if (intLessThan(this.posX, this.targetX - cells[this.action].range)) {
                    this.counter = constants120[4];
                }
                // Vertical approach is made only for cells whose defaultState equals
                // constants120[2] or constants120[6], and only while active2 passes isFlagSet.
                if ((!intsDiffer(cells[this.action].defaultState, constants120[2])
                        || intsEqual(cells[this.action].defaultState, constants120[6])) && isFlagSet(this.active2 ? 1 : 0)) {
                    this.posY += (aimY - this.posY) / constants120[21];
                }
                // accelX counts the ticks spent in this phase. Past constants120[13] it triggers
                // the strike below, which keeps an approach from running forever.
                this.accelX += constants120[4];
                // A strike fires if any one of these holds: a followingLeader enemy is close by
                // the constants120[49] and [16] limits; both gaps are under constants120[13]; the
                // tick count has run out; counter was already set to constants120[4]; or, for
                // cellIds constants120[157] and [158], frameIndex is at a set offset from the end
                // of the row.
                if ((isNonZero100(this.followingLeader ? 1 : 0) && intLessThan(MathUtil.abs(aimX - this.posX), constants120[49])
                        && !intAtLeast3(MathUtil.abs(aimY - this.posY), constants120[16]))
                        || (intLessThan(MathUtil.abs(aimX - this.posX), constants120[13])
                        && !intAtLeast3(MathUtil.abs(aimY - this.posY), constants120[13]))
                        || !intAtMost(this.accelX, constants120[13]) || !intsDiffer(this.counter, constants120[4])
                        || (isNonNull(cells) && isNonNull(cells[this.action].attackFrames)
                        && intsEqual(this.frameIndex, cells[this.action].attackFrames[constants120[1]].length - constants120[5])
                        && (!intsDiffer(currentCell().cellId, constants120[157])
                        || intsEqual(currentCell().cellId, constants120[158])))) {
                    this.counter = constants120[4];
                    // Strikes against the body take one of three forms. Close followingLeader
                    // enemies hit in melee and spawn effects by cellId. Farther enemies spawn
                    // effects or launch projectiles. The remaining cases hit directly.
                    if (isFlagSet(this.targetKind)) {
                        if (isNonZero100(this.followingLeader ? 1 : 0)
                                && intLessThan(MathUtil.abs(aimX - this.posX), constants120[49])
                                && intLessThan(MathUtil.abs(aimY - this.posY), constants120[16])) {
                            // The melee hit is applied before the effects, and multiFlag is
                            // cleared at once, so the flush at the top of the method never repeats
                            // this hit.
                            this.body.takeHit(this.attackPower, this.attackKind, this.followingLeader, currentCell().cellId);
                            this.multiFlag = constants120[1] != 0;
                            // Throughout this chain, an effect aimed at a body to the right uses
                            // the four-argument spawn. A body on the other side adds the byte
                            // constants120[124] as an extra argument, with x offsets of frameWidth
                            // / constants120[5] mirrored.
                            if (intsEqual(currentCell().cellId, constants120[133])) {
                                if (intGreaterThan(this.body.posX, this.posX)) {
                                    Effects.spawn(constants120[159], this.posX, this.posY, constants120[4]);
                                } else {
                                    Effects.spawn(constants120[159], this.posX, this.posY, constants120[4],
                                            (byte) constants120[124]);
                                }
                            } else if (intsEqual(currentCell().cellId, constants120[132])) {
                                if (intGreaterThan(this.body.posX, this.posX)) {
                                    Effects.spawn(constants120[109], this.posX, this.posY, constants120[4]);
                                } else {
                                    Effects.spawn(constants120[109], this.posX, this.posY, constants120[4],
                                            (byte) constants120[124]);
                                }
                            } else if (intsEqual(currentCell().cellId, constants120[115])) {
                                Effects.spawn(constants120[80], this.body, constants120[3]);
                            } else if (intsEqual(currentCell().cellId, constants120[116])) {
                                // Screen shake is turned on only when the body is the
                                // Actor.getInstance() actor. In this branch shakeTimer is reset
                                // even for other bodies.
                                if (refEquals(this.body, Actor.getInstance())) {
                                    Level.shakeActive = constants120[4];
                                }
                                Level.shakeTimer = constants120[1];
                                // Three identical effects are placed at the body's x and at
                                // constants120[41] to each side. All sit at targetY plus
                                // TileMap.groundOffset.
                                Effects.spawn(constants120[82], this.body.posX, this.targetY + TileMap.groundOffset,
                                        constants120[5]);
                                Effects.spawn(constants120[82], this.body.posX - constants120[41],
                                        this.targetY + TileMap.groundOffset, constants120[5]);
                                Effects.spawn(constants120[82], this.body.posX + constants120[41],
                                        this.targetY + TileMap.groundOffset, constants120[5]);
                            } else if (intsEqual(currentCell().cellId, constants120[117])) {
                                if (refEquals(this.body, Actor.getInstance())) {
                                    Level.shakeActive = constants120[4];
                                    Level.shakeTimer = constants120[1];
                                }
                                if (intGreaterThan(this.body.posX, this.posX)) {
                                    Effects.spawn(constants120[87], this.posX,
                                            this.posY - this.frameHeight / constants120[5] + constants120[6], constants120[4]);
                                } else {
                                    Effects.spawn(constants120[89], this.posX,
                                            this.posY - this.frameHeight / constants120[5] + constants120[6], constants120[4]);
                                }
                                // These effects are placed half a body height above body.posY when
                                // constants120[5] divides height by two, using the same
                                // three-point spread as above.
                                Effects.spawn(constants120[88], this.body.posX,
                                        this.body.posY - this.body.height / constants120[5], constants120[5]);
                                Effects.spawn(constants120[88], this.body.posX - constants120[41],
                                        this.body.posY - this.body.height / constants120[5], constants120[5]);
                                Effects.spawn(constants120[88], this.body.posX + constants120[41],
                                        this.body.posY - this.body.height / constants120[5], constants120[5]);
                            } else if (intsEqual(currentCell().cellId, constants120[160])) {
                                if (intGreaterThan(this.body.posX, this.posX)) {
                                    Effects.spawn(constants120[90], this.posX + this.frameWidth / constants120[5],
                                            this.posY - this.frameHeight / constants120[5] - constants120[6], constants120[4]);
                                } else {
                                    Effects.spawn(constants120[90], this.posX - this.frameWidth / constants120[5],
                                            this.posY - this.frameHeight / constants120[5] - constants120[6], constants120[4],
                                            (byte) constants120[124]);
                                }
                                Effects.spawn(constants120[91], this.body, constants120[5]);
                            } else if (intsEqual(currentCell().cellId, constants120[161])) {
                                if (refEquals(this.body, Actor.getInstance())) {
                                    Level.shakeActive = constants120[4];
                                    Level.shakeTimer = constants120[1];
                                }
                                Effects.spawn(constants120[92], this.body, constants120[5]);
                            } else if (intsDiffer(currentCell().cellId, constants120[162])
                                    && intsDiffer(currentCell().cellId, constants120[163])) {
                                if (intsDiffer(currentCell().cellId, constants120[164])
                                        && intsDiffer(currentCell().cellId, constants120[165])) {
                                    if (intsDiffer(currentCell().cellId, constants120[166])
                                            && intsDiffer(currentCell().cellId, constants120[167])) {
                                        if (intsEqual(currentCell().cellId, constants120[168])) {
                                            if (intGreaterThan(this.body.posX, this.posX)) {
                                                Effects.spawn(constants120[0], this.posX + this.frameWidth / constants120[5],
                                                        this.posY - constants120[6], constants120[4]);
                                            } else {
                                                Effects.spawn(constants120[0], this.posX - this.frameWidth / constants120[5],
                                                        this.posY - constants120[6], constants120[4], (byte) constants120[124]);
                                            }
                                            Effects.spawn(constants120[92], this.body, constants120[4]);
                                        } else if (intsDiffer(currentCell().cellId, constants120[169])
                                                && intsDiffer(currentCell().cellId, constants120[170])) {
                                            if (intsEqual(currentCell().cellId, constants120[158])) {
                                                if (intGreaterThan(this.body.posX, this.posX)) {
                                                    Effects.spawn(constants120[171], this.posX + this.frameWidth / constants120[5],
                                                            this.posY, constants120[4]);
                                                } else {
                                                    Effects.spawn(constants120[171], this.posX - this.frameWidth / constants120[5],
                                                            this.posY, constants120[4], (byte) constants120[124]);
                                                }
                                            } else if (intsEqual(currentCell().cellId, constants120[157])) {
                                                if (intGreaterThan(this.body.posX, this.posX)) {
                                                    Effects.spawn(constants120[109], this.posX + this.frameWidth / constants120[5],
                                                            this.posY, constants120[4]);
                                                } else {
                                                    Effects.spawn(constants120[109], this.posX - this.frameWidth / constants120[5],
                                                            this.posY, constants120[4], (byte) constants120[124]);
                                                }
                                            } else if (intsEqual(currentCell().cellId, constants120[172])) {
                                                if (intGreaterThan(this.body.posX, this.posX)) {
                                                    Effects.spawn(constants120[173], this.posX + this.frameWidth / constants120[5],
                                                            this.posY, constants120[4]);
                                                } else {
                                                    Effects.spawn(constants120[173], this.posX - this.frameWidth / constants120[5],
                                                            this.posY, constants120[4], (byte) constants120[124]);
                                                }
                                            } else if (intsEqual(currentCell().cellId, constants120[174])) {
                                                if (intGreaterThan(this.body.posX, this.posX)) {
                                                    Effects.spawn(constants120[166], this.posX + this.frameWidth / constants120[5],
                                                            this.posY, constants120[4]);
                                                } else {
                                                    Effects.spawn(constants120[166], this.posX - this.frameWidth / constants120[5],
                                                            this.posY, constants120[4], (byte) constants120[124]);
                                                }
                                            } else if (intsEqual(currentCell().cellId, constants120[175])) {
                                                if (intGreaterThan(this.body.posX, this.posX)) {
                                                    Effects.spawn(constants120[159], this.posX + this.frameWidth / constants120[5],
                                                            this.posY, constants120[4]);
                                                } else {
                                                    Effects.spawn(constants120[159], this.posX - this.frameWidth / constants120[5],
                                                            this.posY, constants120[4], (byte) constants120[124]);
                                                }
                                            } else if (intsEqual(currentCell().cellId, constants120[176])) {
                                                if (intGreaterThan(this.body.posX, this.posX)) {
                                                    Effects.spawn(constants120[166], this.posX + this.frameWidth / constants120[5],
                                                            this.posY, constants120[4]);
                                                } else {
                                                    Effects.spawn(constants120[166], this.posX - this.frameWidth / constants120[5],
                                                            this.posY, constants120[4], (byte) constants120[124]);
                                                }
                                            } else if (intsEqual(currentCell().cellId, constants120[177])) {
                                                if (intGreaterThan(this.body.posX, this.posX)) {
                                                    Effects.spawn(constants120[178], this.posX + this.frameWidth / constants120[5],
                                                            this.posY, constants120[4]);
                                                    Effects.spawn(constants120[179], this.body.posX, this.body.posY, constants120[4]);
                                                } else {
                                                    Effects.spawn(constants120[178], this.posX - this.frameWidth / constants120[5],
                                                            this.posY, constants120[4], (byte) constants120[124]);
                                                    Effects.spawn(constants120[179], this.body.posX, this.body.posY,
                                                            constants120[124]);
                                                }
                                            } else if (intsEqual(currentCell().cellId, constants120[180])) {
                                                if (intGreaterThan(this.body.posX, this.posX)) {
                                                    Effects.spawn(constants120[178], this.posX + this.frameWidth / constants120[5],
                                                            this.posY, constants120[4]);
                                                    Effects.spawn(constants120[144], this.body.posX, this.body.posY, constants120[4]);
                                                } else {
                                                    Effects.spawn(constants120[178], this.posX - this.frameWidth / constants120[5],
                                                            this.posY, constants120[4], (byte) constants120[124]);
                                                    Effects.spawn(constants120[144], this.body.posX, this.body.posY,
                                                            constants120[124]);
                                                }
                                            }
                                        } else {
                                            if (intGreaterThan(this.body.posX, this.posX)) {
                                                Effects.spawn(constants120[171], this.posX + this.frameWidth / constants120[5],
                                                        this.posY, constants120[4]);
                                            } else {
                                                Effects.spawn(constants120[171], this.posX - this.frameWidth / constants120[5],
                                                        this.posY, constants120[4], (byte) constants120[124]);
                                            }
                                            Effects.spawn(constants120[91], this.body, constants120[4]);
                                        }
                                    } else {
                                        if (refEquals(this.body, Actor.getInstance())) {
                                            Level.shakeActive = constants120[4];
                                            Level.shakeTimer = constants120[1];
                                        }
                                        Effects.spawn(constants120[113], this.body, constants120[5]);
                                        Effects.spawn(constants120[110], this.body.posX - constants120[41],
                                                this.body.posY - constants120[41], constants120[4]);
                                        Effects.spawn(constants120[110], this.body.posX + constants120[41],
                                                this.body.posY - constants120[41], constants120[4]);
                                        Effects.spawn(constants120[110], this.body.posX - constants120[21], this.body.posY,
                                                constants120[5]);
                                        Effects.spawn(constants120[110], this.body.posX + constants120[21], this.body.posY,
                                                constants120[5]);
                                    }
                                } else {
                                    if (intGreaterThan(this.body.posX, this.posX)) {
                                        Effects.spawn(constants120[109], this.posX + this.frameWidth / constants120[5], this.posY,
                                                constants120[4]);
                                    } else {
                                        Effects.spawn(constants120[109], this.posX - this.frameWidth / constants120[5], this.posY,
                                                constants120[4], (byte) constants120[124]);
                                    }
                                    Effects.spawn(constants120[123], this.posX, this.posY, constants120[4], (byte) this.facing);
                                    Effects.spawn(constants120[92], this.body, constants120[4]);
                                }
                            } else {
                                if (refEquals(this.body, Actor.getInstance())) {
                                    Level.shakeActive = constants120[4];
                                    Level.shakeTimer = constants120[1];
                                }
                                Effects.spawn(constants120[113], this.body, constants120[5]);
                                Effects.spawn(constants120[110], this.body.posX - constants120[41],
                                        this.body.posY - constants120[41], constants120[4]);
                                Effects.spawn(constants120[110], this.body.posX + constants120[41],
                                        this.body.posY - constants120[41], constants120[4]);
                                Effects.spawn(constants120[110], this.body.posX - constants120[21], this.body.posY,
                                        constants120[5]);
                                Effects.spawn(constants120[110], this.body.posX + constants120[21], this.body.posY,
                                        constants120[5]);
                            }
                        } else if (!intLessThan(MathUtil.abs(aimX - this.posX), constants120[25])
                                || intAtLeast3(MathUtil.abs(aimY - this.posY), constants120[16])) {
                            if (isNonZero100(this.followingLeader ? 1 : 0)) {
                                if (intsEqual(currentCell().cellId, constants120[133])) {
                                    if (intGreaterThan(this.body.posX, this.posX)) {
                                        Effects.spawn(constants120[137], this.body.posX, this.body.posY, constants120[4]);
                                    } else {
                                        Effects.spawn(constants120[137], this.body.posX, this.body.posY, constants120[4],
                                                (byte) constants120[124]);
                                    }
                                } else if (intsEqual(currentCell().cellId, constants120[132])) {
                                    if (intGreaterThan(this.body.posX, this.posX)) {
                                        Effects.spawn(constants120[126], this.body.posX, this.body.posY, constants120[4]);
                                    } else {
                                        Effects.spawn(constants120[126], this.body.posX, this.body.posY, constants120[4],
                                                (byte) constants120[124]);
                                    }
                                } else if (intsDiffer(currentCell().cellId, constants120[115])
                                        && intsDiffer(currentCell().cellId, constants120[116])) {
                                    if (intsEqual(currentCell().cellId, constants120[117])) {
                                        Effects.spawn(constants120[85], this.body, constants120[5]);
                                        this.multiFlag = constants120[1] != 0;
                                        this.body.takeHit(this.attackPower, this.attackKind, this.followingLeader,
                                                currentCell().cellId);
                                    } else if (intsEqual(currentCell().cellId, constants120[160])) {
                                        if (refEquals(this.body, Actor.getInstance())) {
                                            Level.shakeActive = constants120[4];
                                            Level.shakeTimer = constants120[1];
                                        }
                                        Effects.spawn(constants120[84], this.body, constants120[5]);
                                        this.multiFlag = constants120[1] != 0;
                                        this.body.takeHit(this.attackPower, this.attackKind, this.followingLeader,
                                                currentCell().cellId);
                                    } else if (intsEqual(currentCell().cellId, constants120[161])) {
                                        // The launch x is offset by (facing - constants120[4]) *
                                        // constants120[31], so the offset is zero when facing
                                        // equals constants120[4] and scales with facing's distance
                                        // from it.
                                        Projectile.launch(this.posX + (this.facing - constants120[4]) * constants120[31],
                                                this.posY - constants120[31], this.followingLeader, this.damage,
                                                currentCell().cellId, this.attackPower, this.attackKind, this.body);
                                    } else if (intsDiffer(currentCell().cellId, constants120[162])
                                            && intsDiffer(currentCell().cellId, constants120[163])) {
                                        if (intsDiffer(currentCell().cellId, constants120[164])
                                                && intsDiffer(currentCell().cellId, constants120[165])) {
                                            if (intsDiffer(currentCell().cellId, constants120[166])
                                                    && intsDiffer(currentCell().cellId, constants120[167])) {
                                                if (intsEqual(currentCell().cellId, constants120[168])) {
                                                    Effects.spawn(constants120[181], this.body, constants120[5]);
                                                    this.multiFlag = constants120[1] != 0;
                                                    this.body.takeHit(this.attackPower, this.attackKind, this.followingLeader,
                                                            currentCell().cellId);
                                                } else if (intsDiffer(currentCell().cellId, constants120[169])
                                                        && intsDiffer(currentCell().cellId, constants120[170])) {
                                                    if (intsEqual(currentCell().cellId, constants120[158])) {
                                                        Effects.spawn(constants120[113], this.body.posX + constants120[6],
                                                                this.body.posY, constants120[4]);
                                                        Effects.spawn(constants120[113], this.body.posX - constants120[6],
                                                                this.body.posY, constants120[4]);
                                                        Effects.spawn(constants120[113], this.body, constants120[4]);
                                                        this.multiFlag = constants120[1] != 0;
                                                        this.body.takeHit(this.attackPower, this.attackKind,
                                                                this.followingLeader, currentCell().cellId);
                                                    } else if (intsEqual(currentCell().cellId, constants120[157])) {
                                                        Effects.spawn(constants120[93], this.body.posX + constants120[6],
                                                                this.body.posY, constants120[4]);
                                                        Effects.spawn(constants120[93], this.body.posX - constants120[6],
                                                                this.body.posY, constants120[4]);
                                                        Effects.spawn(constants120[93], this.body, constants120[4]);
                                                        this.multiFlag = constants120[1] != 0;
                                                        this.body.takeHit(this.attackPower, this.attackKind,
                                                                this.followingLeader, currentCell().cellId);
                                                    } else if (intsEqual(currentCell().cellId, constants120[172])) {
                                                        Effects.spawn(constants120[159], this.body.posX + constants120[6],
                                                                this.body.posY, constants120[4]);
                                                        Effects.spawn(constants120[159], this.body.posX - constants120[6],
                                                                this.body.posY, constants120[4]);
                                                        Effects.spawn(constants120[159], this.body, constants120[4]);
                                                        this.multiFlag = constants120[1] != 0;
                                                        this.body.takeHit(this.attackPower, this.attackKind,
                                                                this.followingLeader, currentCell().cellId);
                                                    } else if (intsEqual(currentCell().cellId, constants120[174])) {
                                                        Effects.spawn(constants120[173], this.body.posX + constants120[6],
                                                                this.body.posY, constants120[4]);
                                                        Effects.spawn(constants120[173], this.body.posX - constants120[6],
                                                                this.body.posY, constants120[4]);
                                                        Effects.spawn(constants120[173], this.body, constants120[4]);
                                                        this.multiFlag = constants120[1] != 0;
                                                        this.body.takeHit(this.attackPower, this.attackKind,
                                                                this.followingLeader, currentCell().cellId);
                                                    } else if (intsEqual(currentCell().cellId, constants120[175])) {
                                                        Effects.spawn(constants120[166], this.body.posX + constants120[6],
                                                                this.body.posY, constants120[4]);
                                                        Effects.spawn(constants120[166], this.body.posX - constants120[6],
                                                                this.body.posY, constants120[4]);
                                                        Effects.spawn(constants120[166], this.body, constants120[4]);
                                                        this.multiFlag = constants120[1] != 0;
                                                        this.body.takeHit(this.attackPower, this.attackKind,
                                                                this.followingLeader, currentCell().cellId);
                                                    } else if (intsEqual(currentCell().cellId, constants120[176])) {
                                                        Effects.spawn(constants120[109], this.body.posX + constants120[6],
                                                                this.body.posY, constants120[4]);
                                                        Effects.spawn(constants120[109], this.body.posX - constants120[6],
                                                                this.body.posY, constants120[4]);
                                                        Effects.spawn(constants120[109], this.body, constants120[4]);
                                                        this.multiFlag = constants120[1] != 0;
                                                        this.body.takeHit(this.attackPower, this.attackKind,
                                                                this.followingLeader, currentCell().cellId);
                                                    } else if (intsEqual(currentCell().cellId, constants120[177])) {
                                                        Effects.spawn(constants120[182], this.body.posX + constants120[6],
                                                                this.body.posY, constants120[4]);
                                                        Effects.spawn(constants120[182], this.body.posX - constants120[6],
                                                                this.body.posY, constants120[4]);
                                                        Effects.spawn(constants120[182], this.body, constants120[4]);
                                                        Effects.spawn(constants120[179], this.body, constants120[4]);
                                                        this.multiFlag = constants120[1] != 0;
                                                        this.body.takeHit(this.attackPower, this.attackKind,
                                                                this.followingLeader, currentCell().cellId);
                                                    } else if (intsEqual(currentCell().cellId, constants120[180])) {
                                                        Effects.spawn(constants120[183], this.body.posX + constants120[6],
                                                                this.body.posY, constants120[4]);
                                                        Effects.spawn(constants120[183], this.body.posX - constants120[6],
                                                                this.body.posY, constants120[4]);
                                                        Effects.spawn(constants120[183], this.body, constants120[4]);
                                                        Effects.spawn(constants120[144], this.body, constants120[4]);
                                                        this.multiFlag = constants120[1] != 0;
                                                        this.body.takeHit(this.attackPower, this.attackKind,
                                                                this.followingLeader, currentCell().cellId);
                                                    }
                                                } else {
                                                    Effects.spawn(constants120[184], this.body, constants120[4]);
                                                    this.multiFlag = constants120[1] != 0;
                                                    this.body.takeHit(this.attackPower, this.attackKind, this.followingLeader,
                                                            currentCell().cellId);
                                                }
                                            } else {
                                                Projectile.launch(this.posX + (this.facing - constants120[4]) * constants120[16],
                                                        this.posY - constants120[21], this.followingLeader, this.damage,
                                                        currentCell().cellId, this.attackPower, this.attackKind, this.body);
                                            }
                                        } else {
                                            if (refEquals(this.body, Actor.getInstance())) {
                                                Level.shakeActive = constants120[4];
                                                Level.shakeTimer = constants120[1];
                                            }
                                            Effects.spawn(constants120[122], this.body, constants120[4]);
                                            this.multiFlag = constants120[1] != 0;
                                            this.body.takeHit(this.attackPower, this.attackKind, this.followingLeader,
                                                    currentCell().cellId);
                                        }
                                    } else {
                                        if (refEquals(this.body, Actor.getInstance())) {
                                            Level.shakeActive = constants120[4];
                                            Level.shakeTimer = constants120[1];
                                        }
                                        Effects.spawn(constants120[111], this.body, constants120[5]);
                                        Effects.spawn(constants120[105], this.body.posX - constants120[21], this.body.posY,
                                                constants120[5]);
                                        Effects.spawn(constants120[105], this.body.posX + constants120[21], this.body.posY,
                                                constants120[5]);
                                        this.multiFlag = constants120[1] != 0;
                                        this.body.takeHit(this.attackPower, this.attackKind, this.followingLeader,
                                                currentCell().cellId);
                                    }
                                } else {
                                    Projectile.launch(this.posX + (this.facing - constants120[4]) * constants120[16],
                                            this.posY - constants120[21], this.followingLeader, this.damage,
                                            currentCell().cellId, this.attackPower, this.attackKind, this.body);
                                }
                            } else {
                                // Enemies that are not followingLeader always throw a projectile
                                // carrying groundDamage. Its y position is offset by facing *
                                // constants120[11].
                                Projectile.launch(this.posX - constants120[6], this.posY + this.facing * constants120[11],
                                        this.followingLeader, this.groundDamage, currentCell().cellId, this.attackPower,
                                        this.attackKind, this.body);
                            }
                            // Cleared after every ranged outcome, including launches, so the
                            // owed-hit flush does not add a second hit on top of the projectile.
                            this.multiFlag = constants120[1] != 0;
                        } else {
                            this.body.takeHit(this.attackPower, this.attackKind, this.followingLeader, currentCell().cellId);
                            this.multiFlag = constants120[1] != 0;
                        }
                    } else if (!intsDiffer(this.targetKind, constants120[4])) {
                        if (intLessThan(MathUtil.abs(aimX - this.posX), constants120[25])
                                && intLessThan(MathUtil.abs(aimY - this.posY), constants120[16])) {
                            this.path.ready = constants120[4] != 0;
                        } else if (isNonZero100(this.followingLeader ? 1 : 0)) {
                            Projectile.launch(this.posX - constants120[6],
                                    this.posY + this.facing * constants120[11] - constants120[21], this.path);
                        } else {
                            Projectile.launch(this.posX - constants120[6], this.posY + this.facing * constants120[11],
                                    this.path);
                        }
                        this.multiFlag = constants120[1] != 0;
                    }
                }
                // facing is updated only after the strike, so effects and launches on this tick
                // still use the facing from the previous tick.
                this.facing = intLessThan(this.posX, aimX) ? constants120[4] : constants120[124];
            } else if (intsEqual(this.counter, constants120[4])) {
                if (isNonZero100(cells[this.action].defaultState) && isFlagSet(this.active2 ? 1 : 0)
                        && isFlagSet(this.attacking ? 1 : 0) && isFlagSet(this.airborne ? 1 : 0)) {
                    this.posX += (this.targetX - this.posX) / constants120[2];
                    this.posY += (this.targetY - this.posY) / constants120[2];
                }
                if (intLessThan(MathUtil.abs(this.targetX - this.posX), constants120[6])
                        && intLessThan(MathUtil.abs(this.targetY - this.posY), constants120[6])) {
                    this.delay = constants120[5];
                    this.counter = constants120[1];
                    this.accelX = constants120[1];
                }
            }
            break;
        }
        // State 4 holds frame constants120[1] while counter climbs past constants120[41] + cycle %
        // constants120[6]. It then raises posY once by constants120[5] and hands over to state
        // constants120[6] with counter reset.
        case 4: {
            this.animTimer = constants120[1];
            this.frame = constants120[1];
            this.counter += constants120[4];
            if (intGreaterThan(this.counter, constants120[41] + this.cycle % constants120[6])) {
                this.posY -= constants120[5];
                this.delay = constants120[6];
                this.counter = constants120[1];
            }
            break;
        }
        // State 5 steps frameIndex for enemies that are followingLeader on ticks chosen by
        // frameCount % constants120[2], wrapping past the last index. The try block lets a cell
        // without idleFrames still reach updateMovement, which does the actual work of this state.
        case 5: {
            try {
                if (isFlagSet(GameLoop.frameCount % constants120[2]) && isNonZero100(this.followingLeader ? 1 : 0)) {
                    this.frameIndex += constants120[4];
                    if (intGreaterThan(this.frameIndex, cells[this.action].idleFrames.length - constants120[4])) {
                        this.frameIndex = constants120[1];
                    }
                }
            } catch (Exception e) {
                // a failed frame step is ignored
            }
            this.animTimer = constants120[1];
            updateMovement();
            break;
        }
        // State 6 drops the enemy with growing speed until it reaches targetY. For example, with
        // posY 90, targetY 100 and counter 15 after its increment, posY becomes 105, is clamped to
        // 100, counter restarts and the state becomes constants120[6].
        case 6: {
            this.animTimer = constants120[1];
            this.counter += constants120[4];
            this.posY += this.counter;
            if (intAtLeast3(this.posY, this.targetY)) {
                this.posY = this.targetY;
                this.counter = constants120[1];
                this.delay = constants120[6];
            }
            break;
        }
        case 7: {
            updateSpecialState();
            break;
        }
        // State 8 only pins the frame. It leaves position and counters alone, so the enemy stays
        // still until something outside this method changes delay.
        case 8: {
            this.frame = constants120[1];
            break;
        }
        // State 9 plays frames from frameForTick until that returns constants120[4]. It then
        // switches to state constants120[8].
        case 9: {
            this.frame = frameForTick(GameLoop.frameCount);
            if (intsEqual(this.frame, constants120[4])) {
                this.delay = constants120[8];
            }
            break;
        }
        // Unknown delay values change nothing here, but updateMotion, removal and syncState still
        // run.
        default:
            break;
        }
        // Runs after every case, including the think() and move() paths of state 3. Only the three
        // early returns skip it.
        updateMotion();
        // Removal needs both removeOnDeath and non-positive hit points. Loot drops only when
        // damage is positive. The tick still continues to syncState after the enemy is removed
        // from Level.enemies.
        if (isNonZero100(this.removeOnDeath ? 1 : 0) && isNonPositive(this.hitPoints)) {
            Level.enemies.removeElement(this);
            if (isPositive(this.damage)) {
                Loot.drop(this);
            }
        }
        // Sends the state left after all forced rules and transitions in this tick, so whatever
        // syncState updates sees the same delay that the next tick will dispatch on.
        syncState((byte) constants120[4], this.delay);
    }
}
