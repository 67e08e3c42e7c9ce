/*
 * Moves a creature each tick and decides whether it may be drawn. Its behaviour comes from a
 * shared CreatureType table indexed by action. updateMovement2 picks a branch by
 * definitions[action].moveType, steps posX and posY with direction multipliers that flip when the
 * creature strays past range around targetX and targetY, and then picks an animation frame index.
 * isBlocked later checks that position against Viewport and that frame against the type's images.
 * Both methods read the static definitions table and the constants51 table, so those must be
 * filled, and action must be a valid index, before either runs; frame choices also depend on
 * GameLoop.frameCounter.
 */
package game;

public final class Creature extends GameObject {

    /**
     * Shared type table indexed by action. updateMovement2, currentTile and isBlocked all index it
     * with action without a bounds check, so a bad action throws; updateMovement2 swallows that in
     * its catch, while the other two let it propagate.
     */
    public static CreatureType[] definitions;

    public int baseX;
    public int collisionMode;
    public int posX;
    public int posY;

    /**
     * Index into definitions[action].images; isBlocked rejects it when it reaches images.length or
     * points at a null image.
     */
    private int frame;
    /**
     * Horizontal direction multiplier: each move adds step * mirrored to posX, and the range
     * checks around targetX switch it between constants51[124] and constants51[4].
     */
    public int mirrored = constants51[4];
    /**
     * Used as the vertical direction multiplier for posY, not as a frame; the checks of posY
     * against targetY switch it between constants51[124] and constants51[4].
     */
    private int baseFrame = constants51[4];
    public int state;
    private int animStepA;
    private int anchorY;
    private int animStepC;
    public int targetX;
    public int targetY;
    public int frameHeight;
    public boolean chasing;

    public boolean arrived;
    public int action;
    private boolean goingBack;

    public boolean active;

    /**
     * Per-creature offset: jitter % constants51[5] is added to the step, so creatures of one type
     * move at different speeds; a negative jitter gives a negative remainder in Java and lowers
     * the step.
     */
    public short jitter;
    public boolean active2;
    public boolean blocked2;

    private int animFrame2 = constants51[1];
    /**
     * Stamped with System.currentTimeMillis() when the random roll in the walking branch switches
     * state to constants51[5].
     */
    private long lastTickMillis;
    public Actor pendingTarget;
    private boolean dirtyFlag;
    public Actor bounds;
    private byte bobIndex;
    /**
     * Integer table behind every numeric constant here; the field initialisers of mirrored,
     * baseFrame and animFrame2 read it, so it must be filled before any Creature is constructed.
     */
    private static int[] constants51;

    /** Moves the creature one tick according to its type's movement kind and picks the animation frame. */
    private void updateMovement2() {
        // The whole tick runs inside a catch-all, so a null bounds or pendingTarget, or a bad
        // index, ends the tick silently and keeps whatever fields were already changed.
        try {
            if (isNonZero28(GameState.enabled ? 1 : 0)) {
                return;
            }
            // Resets state and the animation counters and derives anchorY from bounds.anchor
            // shifted by constants51[3]; bounds must be set here, and movement goes on below
            // rather than returning.
            if (isNonZero28(active ? 1 : 0)) {
                state = constants51[4];
                anchorY = bounds.anchor << constants51[3];
                animStepA = constants51[189];
                animStepC = constants51[1];
            }
            // Leaves frame untouched, unlike the next check, which also resets frame before
            // returning.
            if (isNonZero28(blocked2 ? 1 : 0)) {
                return;
            }
            if (!isZero32(active2 ? 1 : 0) || isNonZero28(arrived ? 1 : 0)) {
                frame = constants51[1];
                return;
            }
            // The movement kind picks the branch: the constant expressions below work out to 0,
            // then 1, 2 or 3, then 4, then 5; any other value returns with nothing moved.
            byte stateCode = Creature.definitions[this.action].moveType;
            // Kind 0 does not move: frame is reset, and action constants51[134] also gets state
            // constants51[10].
            if (!isIntNotEqual(stateCode, "   ".length() << " ".length() & ~("   ".length() << " ".length()))) {
                if (isIntEqual(action, constants51[134])) {
                    state = constants51[10];
                }
                frame = constants51[1];
                return;
            }
            int step;
            // Kinds 1, 2 and 3 share horizontal-only walking.
            if (!isIntNotEqual(stateCode, " ".length()) || !isIntNotEqual(stateCode, " ".length() << " ".length())
                    || !isIntNotEqual(stateCode, "   ".length())) {
                // A speed equal to constants51[4] skips the move on ticks where frameCounter %
                // constants51[5] equals constants51[4], so these creatures move only on some
                // ticks.
                if (isIntEqual(step = Creature.definitions[action].speed, constants51[4])) {
                    if (isIntEqual(GameLoop.frameCounter % constants51[5], constants51[4])) {
                        return;
                    }
                } else if (isIntGreater(step, constants51[5])) {
                    // The byte cast keeps the step within -128..127, so a large speed plus jitter
                    // wraps instead of growing.
                    step = (byte) (step + jitter % constants51[5]);
                    "".length();
                    if (null != null) {
                        return;
                    }
                } else if (isIntEqual(GameLoop.frameCounter % constants51[5], constants51[4])
                        && isNonZero28(Creature.definitions[action].speed)) {
                    step = (byte) (step - constants51[4]);
                }
                posX += step * mirrored;
                // Random roll from constants51[1] to range; a hit on range / constants51[3]
                // (integer division) switches state and stamps the time.
                if (isIntEqual(MathUtil.randomInt(constants51[1], Creature.definitions[action].range),
                        Creature.definitions[action].range / constants51[3])) {
                    state = constants51[5];
                    lastTickMillis = System.currentTimeMillis();
                }
                // Turns the creature once it passes targetX + range; with targetX 100 and range
                // 20, posX 121 turns it and posX 120 does not.
                if (isIntGreater(posX, targetX + Creature.definitions[action].range)) {
                    mirrored = constants51[124];
                    if (!isIntNotEqual(action, constants51[125]) || isIntEqual(action, constants51[128])) {
                        state = constants51[10];
                        animStepA = constants51[1];
                        "".length();
                        if ((77 + 121 - 66 + 19 ^ (0xc0 ^ 0x89) << " ".length()) == 0) {
                            return;
                        }
                    }
                } else if (isIntLess(posX, targetX - Creature.definitions[action].range)) {
                    mirrored = constants51[4];
                    if (!isIntNotEqual(action, constants51[125]) || isIntEqual(action, constants51[128])) {
                        state = constants51[10];
                        animStepA = constants51[1];
                    }
                }
                // When not chasing, actions below constants51[125] alternate two frames by
                // frameCounter % constants51[2], and the rest use lookupFrameA; when chasing, the
                // frame comes from the type's frames at animFrame2.
                if (isZero32(chasing ? 1 : 0)) {
                    if (isIntLess(action, constants51[125])) {
                        int idx;
                        if (isIntGreater(GameLoop.frameCounter % constants51[2], constants51[4])) {
                            idx = constants51[1];
                            "".length();
                            if (-((0xb8 ^ 0x95) << " ".length() ^ (0xa7 ^ 0x88) << " ".length()) > 0) {
                                return;
                            }
                        } else {
                            idx = constants51[4];
                        }
                        frame = idx;
                        return;
                    }
                    frame = lookupFrameA(GameLoop.frameCounter);
                    return;
                }
                frame = Creature.definitions[action].frames[animFrame2];
                return;
            }
            // Kind 4 moves on both axes: actions below constants51[190] roam around the target
            // point, and the others follow pendingTarget.
            if (!isIntNotEqual(stateCode, " ".length() << (" ".length() << " ".length()))) {
                if (isIntLess(action, constants51[190])) {
                    step = (byte) (Creature.definitions[action].speed + jitter % constants51[5]);
                    posX += step * mirrored;
                    // The vertical step is applied only on some ticks, from frameCounter %
                    // constants51[11], and never for the four listed actions.
                    if (isIntGreater(GameLoop.frameCounter % constants51[11], constants51[5]) && isIntNotEqual(action, constants51[191])
                            && isIntNotEqual(action, constants51[192]) && isIntNotEqual(action, constants51[193]) && isIntNotEqual(action, constants51[194])) {
                        bobIndex = (byte) constants51[124];
                        this.posY += step * baseFrame;
                    }
                    if (isIntGreater(posX, targetX + Creature.definitions[action].range)) {
                        mirrored = constants51[124];
                        if (!isIntNotEqual(action, constants51[126]) || isIntEqual(action, constants51[127])) {
                            state = constants51[10];
                        }
                        animStepA = constants51[1];
                        "".length();
                        if (-(0x76 ^ 0x21 ^ (0x2a ^ 3) << " ".length()) >= 0) {
                            return;
                        }
                    } else if (isIntLess(posX, targetX - Creature.definitions[action].range)) {
                        mirrored = constants51[4];
                        if (!isIntNotEqual(action, constants51[126]) || isIntEqual(action, constants51[127])) {
                            state = constants51[10];
                        }
                        animStepA = constants51[1];
                    }
                    // The upper turn point is targetY + constants51[25], while the lower one moves
                    // with frameCounter % constants51[11], so the vertical turn-around height
                    // changes from tick to tick.
                    if (isIntGreater(this.posY, this.targetY + constants51[25])) {
                        baseFrame = constants51[124];
                        "".length();
                        if (-((0x72 ^ 0x69) << " ".length() ^ (0xb3 ^ 0x80)) >= 0) {
                            return;
                        }
                    } else if (isIntLess(this.posY, this.targetY - (constants51[21] + GameLoop.frameCounter % constants51[11]))) {
                        baseFrame = constants51[4];
                    }
                    if (isNonZero28(chasing ? 1 : 0)) {
                        frame = Creature.definitions[action].frames[animFrame2];
                        return;
                    }
                    if (isIntLess(action, constants51[125])) {
                        int idx;
                        if (isIntGreater(GameLoop.frameCounter % constants51[2], constants51[4])) {
                            idx = constants51[1];
                            "".length();
                            if (-("   ".length()) >= 0) {
                                return;
                            }
                        } else {
                            idx = constants51[4];
                        }
                        frame = idx;
                        "".length();
                        if (" ".length() << " ".length() != " ".length() << " ".length()) {
                            return;
                        }
                        return;
                    }
                    frame = lookupFrameA(GameLoop.frameCounter);
                    "".length();
                    if (-(0xbd ^ 0xb8) >= 0) {
                        return;
                    }
                    return;
                }
                // Without a pendingTarget these actions do not move at all, and the return below
                // leaves frame unchanged.
                if (isNotNull30(pendingTarget)) {
                    step = Creature.definitions[action].speed;
                    byte baseStep = Creature.definitions[action].speed;
                    // The step gets a constants51[5] boost when the target's mode is neither of
                    // the two listed values and the creature is farther than range from it.
                    if (isIntNotEqual(pendingTarget.mode, constants51[4]) && isIntNotEqual(pendingTarget.mode, constants51[7])
                            && isIntGreater(distance(posX, this.posY, pendingTarget.x, pendingTarget.y), Creature.definitions[action].range)) {
                        step = (byte) (Creature.definitions[action].speed + constants51[5]);
                    }
                    step = (byte) (step + jitter % constants51[5]);
                    // The vertical step uses the unboosted speed, so the boost only speeds up
                    // horizontal travel.
                    byte stepB = (byte) (baseStep + jitter % constants51[5]);
                    // For these target modes the creature patrols around targetX as in the roaming
                    // case; otherwise the later branches set the goingBack and dirtyFlag flags,
                    // which then force mirrored.
                    if (isIntNotEqual(pendingTarget.mode, constants51[4]) && isIntNotEqual(pendingTarget.mode, constants51[7])) {
                        goingBack = constants51[1] != 0;
                        dirtyFlag = constants51[1] != 0;
                        if (isIntLessOrEqual(posX, targetX + Creature.definitions[action].range)) {
                            if (isIntLess(posX, targetX - Creature.definitions[action].range)) {
                                mirrored = constants51[4];
                                if (!isIntNotEqual(action, constants51[126]) || isIntEqual(action, constants51[127])) {
                                    state = constants51[10];
                                }
                                animStepA = constants51[1];
                                "".length();
                                if (" ".length() << (" ".length() << " ".length())
                                        > " ".length() << (" ".length() << " ".length())) {
                                    return;
                                }
                            }
                        } else {
                            mirrored = constants51[124];
                            if (!isIntNotEqual(action, constants51[126]) || isIntEqual(action, constants51[127])) {
                                state = constants51[10];
                            }
                            animStepA = constants51[1];
                            "".length();
                            if (((0xfc ^ 0x91 ^ (0x3a ^ 0x1b) << " ".length()) << " ".length()
                                    & (((5 ^ 0x36) << " ".length() ^ (0x44 ^ 0xd)) << " ".length() ^ -" ".length()))
                                    > " ".length()) {
                                return;
                            }
                        }
                    } else if (isIntGreaterOrEqual(posX - targetX, Creature.definitions[action].range)) {
                        dirtyFlag = constants51[4] != 0;
                        goingBack = constants51[1] != 0;
                        "".length();
                        if (" ".length() <= -" ".length()) {
                            return;
                        }
                    } else if (isIntGreaterOrEqual(targetX - posX, Creature.definitions[action].range)) {
                        goingBack = constants51[4] != 0;
                        dirtyFlag = constants51[1] != 0;
                    }
                    // Applied after the branch above, so these flags override any mirrored value
                    // set while patrolling.
                    if (isNonZero28(dirtyFlag ? 1 : 0)) {
                        mirrored = constants51[124];
                    }
                    if (isNonZero28(goingBack ? 1 : 0)) {
                        mirrored = constants51[4];
                    }
                    posX += step * mirrored;
                    if (isIntGreater(GameLoop.frameCounter % constants51[11], constants51[5]) && isIntNotEqual(action, constants51[191])
                            && isIntNotEqual(action, constants51[192]) && isIntNotEqual(action, constants51[193]) && isIntNotEqual(action, constants51[194])) {
                        bobIndex = (byte) constants51[124];
                        this.posY += stepB * baseFrame;
                    }
                    if (isIntGreater(this.posY, this.targetY + constants51[25])) {
                        baseFrame = constants51[124];
                        "".length();
                        if (" ".length() << " ".length() < 0) {
                            return;
                        }
                    } else if (isIntLess(this.posY, this.targetY - (constants51[21] + GameLoop.frameCounter % constants51[11]))) {
                        baseFrame = constants51[4];
                    }
                    // Unlike the other branches, a chasing creature here gets no frame update and
                    // keeps last tick's frame.
                    if (isZero32(chasing ? 1 : 0)) {
                        if (isIntLess(action, constants51[125])) {
                            int idx;
                            if (isIntGreater(GameLoop.frameCounter % constants51[2], constants51[4])) {
                                idx = constants51[1];
                                "".length();
                                if (" ".length() << " ".length() < 0) {
                                    return;
                                }
                            } else {
                                idx = constants51[4];
                            }
                            frame = idx;
                            "".length();
                            if ((" ".length() & ~" ".length()) != 0) {
                                return;
                            }
                            return;
                        }
                        frame = lookupFrameA(GameLoop.frameCounter);
                        return;
                    }
                }
                return;
            }
            // Only kind 5 passes beyond this point.
            if (isIntNotEqual(stateCode, 0xa5 ^ 0xa0)) {
                "".length();
                if ("   ".length() <= 0) {
                    return;
                }
                return;
            }
            // Kind 5 moves on both axes. The vertical step adds (frameCounter + jitter) %
            // constants51[5] on top of the horizontal step, so vertical speed varies each tick.
            step = (byte) (Creature.definitions[action].speed + jitter % constants51[5]);
            posX += step * mirrored;
            step = (byte) (step + (GameLoop.frameCounter + jitter) % constants51[5]);
            if (isIntGreater(GameLoop.frameCounter % constants51[11], constants51[5])) {
                this.posY += step * baseFrame;
            }
            if (isIntGreater(posX, targetX + Creature.definitions[action].range)) {
                mirrored = constants51[124];
                // On turning, most actions get state constants51[5], while actions
                // constants51[126] and constants51[127] get constants51[10]; animStepA is reset
                // either way.
                if (isIntNotEqual(action, constants51[126]) && isIntNotEqual(action, constants51[127])) {
                    state = constants51[5];
                    "".length();
                    if (-(0x9d ^ 0x99) >= 0) {
                        return;
                    }
                } else {
                    state = constants51[10];
                }
                animStepA = constants51[1];
                "".length();
                if (-" ".length() != -" ".length()) {
                    return;
                }
            } else if (isIntLess(posX, targetX - Creature.definitions[action].range)) {
                mirrored = constants51[4];
                if (isIntNotEqual(action, constants51[126]) && isIntNotEqual(action, constants51[127])) {
                    state = constants51[5];
                    "".length();
                    if (-" ".length() > -" ".length()) {
                        return;
                    }
                } else {
                    state = constants51[10];
                }
                animStepA = constants51[1];
            }
            if (isIntGreater(this.posY, this.targetY + constants51[25])) {
                baseFrame = constants51[124];
                "".length();
                if (null != null) {
                    return;
                }
            } else if (isIntLess(this.posY, this.targetY - (constants51[21] + GameLoop.frameCounter % constants51[11]))) {
                baseFrame = constants51[4];
            }
            // Tests the new position against CollisionMap. On some ticks it snaps posY with
            // adjustY and changes state; the vertical direction is switched to constants51[124] on
            // every collision.
            if (isNonZero28(CollisionMap.collides(posX, this.posY, constants51[5]) ? 1 : 0)) {
                if (isIntGreater(GameLoop.frameCounter % constants51[11], constants51[6])) {
                    this.posY = CollisionMap.adjustY(this.posY);
                    state = constants51[2];
                    animStepA = constants51[1];
                }
                baseFrame = constants51[124];
            }
            if (!isZero32(chasing ? 1 : 0)) {
                frame = Creature.definitions[action].frames[animFrame2];
                return;
            }
            // This alternation pairs constants51[3] with constants51[4], not constants51[1] as in
            // the other branches.
            if (isIntLess(action, constants51[125])) {
                int idx;
                if (isIntGreater(GameLoop.frameCounter % constants51[2], constants51[4])) {
                    idx = constants51[3];
                    "".length();
                    if (null != null) {
                        return;
                    }
                } else {
                    idx = constants51[4];
                }
                frame = idx;
                return;
            }
            frame = lookupFrameA(GameLoop.frameCounter);
            return;
        } catch (Exception e) {
        }
    }

    /**
     * Returns the shared definition for the current action, with no bounds check on action.
     */
    public final CreatureType currentTile() {
        return Creature.definitions[this.action];
    }

    /** False when outside the viewport or without an image for the current frame; otherwise depends on the state. */
    public final boolean isBlocked() {
        // The first four checks test the position against the viewport; the bottom edge gets an
        // extra constants51[31] margin, so creatures just below the visible area still pass.
        if (isIntLess(posX, Viewport.x)) {
            return constants51[1] != 0;
        }
        if (isIntGreater(posX, Viewport.x + Viewport.width)) {
            return constants51[1] != 0;
        }
        if (isIntLess(posY, Viewport.y)) {
            return constants51[1] != 0;
        }
        if (isIntGreater(posY, Viewport.y + Viewport.height + constants51[31])) {
            return constants51[1] != 0;
        }
        if (isNull38(Creature.definitions[this.action])) {
            return constants51[1] != 0;
        }
        // A chasing creature skips the image checks, and the result then depends on state alone.
        if (isZero32(chasing ? 1 : 0)) {
            if (isIntGreaterOrEqual(frame, Creature.definitions[this.action].images.length)) {
                return constants51[1] != 0;
            }
            if (isNull38(Creature.definitions[this.action].images[this.frame])) {
                return constants51[1] != 0;
            }
            // For most actions, only action constants51[134] showing frame constants51[4] or frame
            // 0 is rejected; actions constants51[126], constants51[127] and constants51[129] are
            // rejected instead when state equals constants51[8].
            if (isIntNotEqual(this.action, constants51[126]) && isIntNotEqual(this.action, constants51[127])
                    && isIntNotEqual(this.action, constants51[129])) {
                if (isIntEqual(action, constants51[134]) && (!isIntNotEqual(frame, constants51[4]) || isZero32(frame))) {
                    return constants51[1] != 0;
                }
            } else if (isIntEqual(this.state, constants51[8])) {
                return constants51[1] != 0;
            }
        }
        // Once every check passes, a non-zero state yields constants51[4] != 0 and a zero state
        // yields constants51[1] != 0.
        if (isNonZero28(this.state)) {
            return constants51[4] != 0;
        }
        return constants51[1] != 0;
    }

}
