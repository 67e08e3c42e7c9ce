/*
 * Runs one enemy through a tick-based state machine. update() first checks that the monster has a
 * usable definition and sprite, then runs the branch chosen by state. That branch moves the
 * monster, picks its frame index and, in the attack state, strikes a Player or Companion directly
 * or through Projectile and Effects. Per-type data comes from the static definitions table indexed
 * by action, and every tuning number comes from the shared static constants table. Several
 * counters mean different things in different states, so a transition must leave stepCounter,
 * subCounter and animIndex in the form the next state expects. Each tick ends with frameTick(),
 * removal and loot for a dead monster, and syncState(), except when a monster that left the world
 * respawns and returns early.
 */
package game;

public final class Monster extends GameObject {
    /**
     * Per-type data shared by all monsters and indexed by action. update() reads images,
     * idleFrames, attackFrames, moveKind, range and maxHealth from the entry, so action must stay
     * within the array's bounds. A null entry or a null images array makes the readiness check
     * assign constants[1] before any index into images is read.
     */
    public static MonsterDefinition[] definitions;
    /**
     * At or below zero it forces the state from constants[4] before the switch, unless seed equals
     * constants[124]. With removeOnDeath set it also removes the monster at the end of update(). A
     * respawn refills it from the definition's maxHealth.
     */
    public int health;
    public int slot;
    /**
     * Position of the monster. posY grows by stepCounter each tick in the falling states. Both
     * coordinates are compared with the World tile limits multiplied by constants[25] to detect
     * when the monster has left the world.
     */
    public int posX;
    public int posY;
    /**
     * Index of the sprite to draw. For non-elite monsters the readiness check requires it to
     * address a non-null entry of the definition's images, so any value set here must stay inside
     * that array or the next tick's checks fail. Elite monsters take it from idleFrames or
     * attackFrames and skip that check.
     */
    private int frame;
    /**
     * Facing value, set in case 3 to constants[4] or constants[124] depending on which side the
     * aim point lies. It multiplies the x offset of elite projectile launches and the y offset of
     * non-elite and companion shots, and type constants[164] passes it to an effect.
     */
    public int direction = Monster.constants[4];
    private int previousDirection = Monster.constants[4];
    /**
     * Selects the branch of the switch in update(). Only the values 1 to 9 do anything; any other
     * value reaches the empty default and the monster only runs frameTick() and syncState(). Every
     * transition assigns an entry of constants, so which case follows a transition depends on that
     * table.
     */
    public int state;
    /**
     * Its meaning depends on the state. It is the fall speed added to posY in cases 1 and 6, a
     * tick count in cases 2 and 4, and in case 3 a phase marker: zero means wind-up and strike,
     * constants[4] means returning to targetX, targetY.
     */
    private int stepCounter;
    /**
     * Horizontal drift added to posX every tick in case 1. In case 3 it counts wind-up ticks, and
     * once it passes constants[13] the strike test succeeds whatever the distance.
     */
    private int subCounter;
    /**
     * Ticks left before another flagged tile can reverse the fall in case 1. While it is positive
     * the tile test is skipped, so a monster still inside a flagged tile does not flip its speed
     * on every tick.
     */
    private int bounceCooldown;
    /**
     * Anchor point. Case 3 leashes the chase to targetX plus or minus the definition's range and
     * moves back here afterwards, and case 6 lands exactly on targetY. Ground effects of attack
     * type constants[116] also use targetY rather than the player's y.
     */
    public int targetX;
    public int targetY;
    /**
     * Divided by constants[5], these offset the spawn points of attack effects from the monster's
     * position toward the target's side.
     */
    public int width;
    public int height;
    private int idleCounter;
    /**
     * Varies timing per monster: its remainder by a constant is added to the wait thresholds in
     * cases 2 and 4. Java's remainder keeps the sign of the dividend, so for example -7 % 5 is -2
     * and a negative seed shortens the wait. A seed equal to constants[124] also keeps the monster
     * out of the forced state when its health runs out.
     */
    public short seed;
    /**
     * Status flags. Case 1 reassigns all five on every tick it runs. In case 3, rooted, hasted and
     * charmed each stop horizontal approach and the return walk, while only rooted stops the
     * vertical approach.
     */
    public boolean stunned;
    public boolean rooted;
    public boolean blinded;
    public boolean hasted;
    public boolean charmed;
    /**
     * Read once per tick: the state logic runs when collider is non-null or when the definition's
     * range is zero.
     */
    private Bounds collider = new Bounds();
    /**
     * Type id. It indexes definitions and is compared with many constants entries to pick frames,
     * and the groups differ between cases 1, 2 and 3. A type's frame in one state is therefore
     * independent of its frames in the others.
     */
    public int action;
    /**
     * Player attacked when targetKind is zero. The pending-hit guard at the top of update() hits
     * it and then drops the reference. Case 3 reads its x and y without a null test whenever
     * targetKind is zero, so a wind-up against a player needs it set.
     */
    private Player target;
    /**
     * Companion aimed at when targetKind equals constants[4]. A close strike sets its struck flag;
     * otherwise a projectile is launched at it.
     */
    private Companion secondaryTarget;
    /**
     * Damage range passed unchanged to Player.hit and Projectile.launch.
     */
    public int damageMin;
    public int damageMax;
    /**
     * Chooses the victim in case 3: zero aims at target, constants[4] aims at secondaryTarget, and
     * any other value leaves the aim point at constants[1] on both axes.
     */
    private int targetKind;
    /**
     * Power of the projectiles elite monsters launch. Only a positive value lets a removed monster
     * drop loot.
     */
    public short attackPower;
    /**
     * Goes in the power position of the projectile a non-elite monster launches at a distant
     * player.
     */
    public short defense;
    /**
     * Switches frame selection to the definition's idleFrames and attackFrames tables and skips
     * the image-bounds check. In case 3 it also enables the close melee strike and the wider set
     * of distant attack effects.
     */
    public boolean elite;
    /**
     * Start of the timed wait in case 1 for the two types that do not fall. While it is still 0
     * the elapsed time equals the whole clock value, so the 1200 ms wait is already over on the
     * first tick.
     */
    private long stateStartTime = 0L;
    /**
     * Position in an idleFrames or attackFrames row. It carries over between states, which is why
     * each use wraps it before indexing. Case 3 resets it when a wind-up row completes.
     */
    private int animIndex = Monster.constants[1];
    /**
     * When non-null, its status strength drives the drift in case 1 instead of the local player's.
     * If it is non-null but has no status, the drift is left unchanged and there is no fallback to
     * the local player.
     */
    public static Player focusedPlayer;
    /**
     * Added to readyTime before the comparison with the system clock in case 2, so it shifts every
     * monster's deadline by the same amount.
     */
    private static long timeOffset;
    /**
     * When set, a monster whose health is at or below zero is removed from World.monsters at the
     * end of update().
     */
    private boolean removeOnDeath;
    /**
     * Marks a hit still owed to target. The guard at the top of update() delivers it once state
     * differs from constants[3]. Every strike path in case 3 reassigns it from constants[1].
     */
    public boolean attackPending = Monster.constants[4] != 0;
    /**
     * Deadline for case 2: along the timed exits, idle ends only while the clock is still before
     * readyTime plus timeOffset.
     */
    private long readyTime;
    /**
     * If either link is set, case 3 hands the whole tick to updateLinked() instead of running its
     * own chase.
     */
    private Monster linkedMonster;
    private Player linkedPlayer;
    /**
     * Used in case 3 without a link: a negative value runs the chase and strike logic, and any
     * other value runs updateMovement().
     */
    private short linkState;
    private static byte[][] frameTable;
    /**
     * Shared table of thresholds, frame numbers, state values and effect ids. Instance field
     * initializers read it, so it must be filled before the first Monster is constructed or
     * construction throws NullPointerException.
     */
    private static int[] constants;

    /**
     * Advances this monster by one tick: picks the frame for its state, moves it and runs its attacks.
     */
    public final void update() {
        // Decided by the labeled block below. Each failed check assigns constants[1] and breaks
        // out, and a full pass assigns constants[4] only when state is non-zero. The rest of the
        // tick runs only if the value ends up non-zero.
        int ready;
        check: {
            // A missing definition or image array ends the check before any length or index is
            // read, so the tests further down never dereference null.
            if (isNull(definitions[action])) {
                ready = constants[1];
            } else if (isNull(definitions[action].images)) {
                ready = constants[1];
            } else {
                // Non-elite monsters draw from images[frame], so frame must lie inside the array
                // and point at a loaded image. Elite monsters draw from their frame tables and
                // skip both tests.
                if (isZero(elite ? 1 : 0)) {
                    if (isIntGreaterOrEqual(frame, definitions[action].images.length)) {
                        ready = constants[1];
                        break check;
                    }
                    if (isNull(definitions[action].images[frame])) {
                        ready = constants[1];
                        break check;
                    }
                }
                // Even with everything loaded, a zero state yields constants[1], the same value a
                // failed check gives.
                if (isNonZero(state)) {
                    ready = constants[4];
                } else {
                    ready = constants[1];
                }
            }
        }
        // On ticks that fail the readiness check, everything below is skipped, including
        // frameTick(), removal and syncState().
        if (isNonZero(ready)) {
            // With no player target, the types constants[125] and [126], and constants[127], are
            // forced into the state from constants[8] on every tick, whatever state they were in.
            if (isNull(target) && (!isIntNotEqual(action, constants[125]) || !isIntNotEqual(action, constants[126])
                    || isIntEqual(action, constants[127]))) {
                state = constants[8];
            }
            if (!isNull(collider) || isZero(definitions[action].range)) {
                // A hit owed from an earlier strike lands as soon as the state is no longer
                // constants[3]. Dropping target afterwards keeps the same player from being hit
                // again by this pending attack.
                if (isIntNotEqual(state, constants[3]) && isNonZero(attackPending ? 1 : 0)) {
                    if (isNotNull(target)) {
                        target.hit(damageMin, damageMax, elite, currentDefinition().attackType);
                        target = null;
                    }
                    // Reassigned even when there was no target, so a pending attack with no target
                    // is discarded rather than kept.
                    attackPending = constants[1] != 0;
                }
                // Runs before the switch, so running out of health overrides whatever state the
                // monster was in on this tick.
                if (isNonPositive(health) && isIntNotEqual(seed, constants[124])) {
                    state = constants[4];
                }
                // Each case uses the shared counters in its own way; check the notes on
                // stepCounter and subCounter before adding a transition.
                switch (state) {
                    case 1: {
                        // Reassigned on every tick the monster spends in this state, not only on
                        // entry.
                        stunned = constants[1] != 0;
                        rooted = constants[1] != 0;
                        blinded = constants[1] != 0;
                        hasted = constants[1] != 0;
                        charmed = constants[1] != 0;
                        // Two types do not move in this state and only wait on the clock below.
                        // All others fall with a speed that grows every tick.
                        if (isIntNotEqual(action, constants[99]) && isIntNotEqual(action, constants[100])) {
                            // The speed grows by constants[4] per tick and is added to posY, so
                            // the drop accelerates. With a step k and a start of zero, three ticks
                            // move posY by k, 2k and 3k, 6k in total.
                            stepCounter += constants[4];
                            posY += stepCounter;
                            // Drift depends on the status strength of focusedPlayer above
                            // constants[73]. The strong branch adds constants[6] to a drift above
                            // constants[4] and subtracts it from one below constants[124]; the
                            // weak branch does the reverse with constants[4]. A drift between
                            // those two bounds is changed by neither branch.
                            if (isNotNull(focusedPlayer)) {
                                if (isNotNull(focusedPlayer.status)) {
                                    // The strong adjustment happens only on frames divisible by
                                    // constants[10] and the weak one on frames divisible by
                                    // constants[5], so both follow the global frame count rather
                                    // than this monster's own ticks.
                                    if (isIntGreater(focusedPlayer.status.effect.strength, constants[73])) {
                                        if (isZero(Engine.frameCount % constants[10])) {
                                            if (isIntGreater(subCounter, constants[4])) {
                                                subCounter += constants[6];
                                            } else if (isIntLess(subCounter, constants[124])) {
                                                subCounter -= constants[6];
                                            }
                                        }
                                    } else if (isZero(Engine.frameCount % constants[5])) {
                                        if (isIntGreater(subCounter, constants[4])) {
                                            subCounter -= constants[4];
                                        } else if (isIntLess(subCounter, constants[124])) {
                                            subCounter += constants[4];
                                        }
                                    }
                                }
                            } else if (isNotNull(Player.getLocal()) && isNotNull(Player.getLocal().status)) {
                                if (isIntGreater(Player.getLocal().status.effect.strength, constants[73])) {
                                    if (isZero(Engine.frameCount % constants[10])) {
                                        if (isIntGreater(subCounter, constants[4])) {
                                            subCounter += constants[6];
                                        } else if (isIntLess(subCounter, constants[124])) {
                                            subCounter -= constants[6];
                                        }
                                    }
                                } else if (isZero(Engine.frameCount % constants[5])) {
                                    if (isIntGreater(subCounter, constants[4])) {
                                        subCounter -= constants[4];
                                    } else if (isIntLess(subCounter, constants[124])) {
                                        subCounter += constants[4];
                                    }
                                }
                            }
                            // Applied on every tick, including frames on which the drift itself
                            // was not adjusted.
                            posX += subCounter;
                            // Picks the falling frame by type. The first group of action ids that
                            // contains the value decides the frame. An id in none of the groups
                            // uses constants[11] for elite monsters and constants[5] otherwise.
                            if (isIntNotEqual(action, constants[132]) && isIntNotEqual(action, constants[133])) {
                                if (isIntNotEqual(action, constants[125]) && isIntNotEqual(action, constants[134])
                                        && isIntNotEqual(action, constants[128]) && isIntNotEqual(action, constants[126])
                                        && isIntNotEqual(action, constants[135]) && isIntNotEqual(action, constants[136])) {
                                    if (isIntNotEqual(action, constants[137]) && isIntNotEqual(action, constants[138])
                                            && isIntNotEqual(action, constants[139]) && isIntNotEqual(action, constants[140])
                                            && isIntNotEqual(action, constants[141]) && isIntNotEqual(action, constants[142])
                                            && isIntNotEqual(action, constants[143])) {
                                        if (isIntNotEqual(action, constants[144]) && isIntNotEqual(action, constants[145])) {
                                            if (isIntEqual(action, constants[127])) {
                                                frame = constants[8];
                                            } else if (isIntNotEqual(action, constants[146])
                                                    && isIntNotEqual(action, constants[147])
                                                    && isIntNotEqual(action, constants[148])
                                                    && isIntNotEqual(action, constants[149])
                                                    && isIntNotEqual(action, constants[150])
                                                    && isIntNotEqual(action, constants[151])
                                                    && isIntNotEqual(action, constants[152])) {
                                                if (isIntEqual(action, constants[153])) {
                                                    frame = constants[10];
                                                } else if (isIntEqual(action, constants[154])) {
                                                    frame = constants[6];
                                                } else if (isIntEqual(action, constants[155])) {
                                                    frame = constants[11];
                                                } else {
                                                    frame = isNonZero(elite ? 1 : 0) ? constants[11] : constants[5];
                                                }
                                            } else {
                                                frame = constants[3];
                                            }
                                        } else {
                                            frame = constants[7];
                                        }
                                    } else {
                                        frame = constants[2];
                                    }
                                } else {
                                    frame = constants[9];
                                }
                            } else {
                                frame = constants[7];
                            }
                            // Left the world: respawn at the origin with full health.
                            if (!isIntLessOrEqual(posY, World.maxTileY * constants[25])
                                    || !isIntGreaterOrEqual(posX, World.minTileX * constants[25])
                                    || isIntGreater(posX, World.maxTileX * constants[25])) {
                                // The counters are reset so that the next fall starts with no
                                // speed and no drift.
                                stepCounter = constants[1];
                                subCounter = constants[1];
                                posX = posY = constants[1];
                                health = currentDefinition().maxHealth;
                                state = constants[1];
                                // Lower type ids restart on frame constants[1]; the others take
                                // their frame from lookupFrameB with the global frame count.
                                if (isIntLess(action, constants[125])) {
                                    frame = constants[1];
                                } else {
                                    frame = lookupFrameB(Engine.frameCount);
                                }
                                idleCounter = constants[1];
                                // Returning here skips frameTick(), the removal check and
                                // syncState() on this tick; they run again on the next call.
                                return;
                            }
                            // A tile whose flags contain every bit of constants[5] reverses the
                            // fall, but only when no cooldown is running. A speed above
                            // constants[2] is replaced by the fixed constants[156] instead of
                            // being negated; a smaller speed is mirrored.
                            if (isZero(bounceCooldown)
                                    && isIntEqual(TileMap.tileFlagsAt(posX, posY) & constants[5], constants[5])) {
                                if (isIntGreater(stepCounter, constants[2])) {
                                    stepCounter = constants[156];
                                } else {
                                    stepCounter = -stepCounter;
                                }
                                // The decrement below also runs on the tick the cooldown is set,
                                // so the first countdown step happens at once.
                                bounceCooldown = constants[17];
                            }
                            if (isPositive(bounceCooldown)) {
                                bounceCooldown -= constants[4];
                            }
                        } else if (isPositive(compareLong(System.currentTimeMillis() - stateStartTime, 1200L))) {
                            state = constants[1];
                        }
                        break;
                    }
                    // Idle state. Elite monsters with a type id above constants[133] loop their
                    // idleFrames, and the others pick a frame by moveKind and type id. The state
                    // ends once stepCounter passes a seed-dependent threshold, on the timed paths
                    // only while the clock is before readyTime plus timeOffset.
                    case 2: {
                        idleCounter = constants[1];
                        if (isNonZero(elite ? 1 : 0) && isIntGreater(action, constants[133])) {
                            // An elite monster in this id range without idleFrames changes nothing
                            // here and stays idle.
                            if (isNotNull(definitions[action].idleFrames)) {
                                stepCounter += constants[4];
                                // animIndex advances only on frames divisible by constants[5], so
                                // each idle image is shown across several calls, while stepCounter
                                // counts every tick.
                                if (isZero(Engine.frameCount % constants[5])) {
                                    animIndex += constants[4];
                                }
                                // The wrap runs before indexing, so an index carried over from
                                // another state cannot read past a shorter idle row.
                                if (isIntGreaterOrEqual(animIndex, definitions[action].idleFrames.length)) {
                                    animIndex = constants[1];
                                }
                                frame = definitions[action].idleFrames[animIndex];
                                // The threshold is constants[11] plus seed % constants[11], so
                                // monsters with different seeds leave idle on different ticks. If
                                // the clock test fails, stepCounter keeps growing and the state is
                                // held until the test passes.
                                if (isIntGreater(stepCounter, constants[11] + seed % constants[11])
                                        && isBelowZero(compareLong(System.currentTimeMillis() - (readyTime + timeOffset), 0L))) {
                                    state = constants[6];
                                    // This exit clears stepCounter so that the next state starts
                                    // counting from zero.
                                    stepCounter = constants[1];
                                }
                            }
                        } else {
                            // moveKind 0 to 3 use the fixed frames in the else branch. 4 and 5
                            // flicker or use idleFrames and leave after a short count tied to
                            // seed. Any other value changes nothing here except idleCounter, so
                            // the monster stays idle.
                            byte moveKind = definitions[action].moveKind;
                            if (isIntNotEqual(moveKind, 0) && isIntNotEqual(moveKind, 1) && isIntNotEqual(moveKind, 2)
                                    && isIntNotEqual(moveKind, 3)) {
                                if (!isIntNotEqual(moveKind, 4) || !isIntNotEqual(moveKind, 5)) {
                                    if (isZero(elite ? 1 : 0)) {
                                        if (isIntLess(action, constants[125])) {
                                            // Depends only on the global frame count, so every
                                            // monster on this path flickers in step with the
                                            // others.
                                            if (isIntGreater(Engine.frameCount % constants[2], constants[4])) {
                                                frame = constants[1];
                                            } else {
                                                frame = constants[4];
                                            }
                                        } else {
                                            frame = lookupFrameA(Engine.frameCount);
                                        }
                                    } else {
                                        // animIndex is not advanced on this path, so an elite
                                        // monster keeps showing one idle frame.
                                        frame = definitions[action].idleFrames[animIndex];
                                    }
                                    stepCounter += constants[4];
                                    // Leaves after seed % constants[3] ticks with no clock
                                    // condition. The break ends only this case, so frameTick() and
                                    // syncState() still run.
                                    if (!isIntGreater(stepCounter, seed % constants[3])) {
                                        break;
                                    }
                                    // stepCounter is not cleared on this exit, so the next state
                                    // begins with the count reached here.
                                    state = constants[6];
                                }
                            } else {
                                // Picks a fixed idle frame from groups of type ids that differ
                                // from those used by the falling and attack states.
                                if (isIntNotEqual(action, constants[132]) && isIntNotEqual(action, constants[133])) {
                                    if (isIntNotEqual(action, constants[144]) && isIntNotEqual(action, constants[127])
                                            && isIntNotEqual(action, constants[134]) && isIntNotEqual(action, constants[128])
                                            && isIntNotEqual(action, constants[126]) && isIntNotEqual(action, constants[135])
                                            && isIntNotEqual(action, constants[138]) && isIntNotEqual(action, constants[139])
                                            && isIntNotEqual(action, constants[145]) && isIntNotEqual(action, constants[140])) {
                                        if (isIntNotEqual(action, constants[125]) && isIntNotEqual(action, constants[126])) {
                                            if (isIntEqual(action, constants[155])) {
                                                frame = constants[2];
                                            } else {
                                                frame = constants[1];
                                            }
                                        } else {
                                            frame = constants[7];
                                        }
                                    } else {
                                        frame = constants[4];
                                    }
                                } else {
                                    frame = constants[4];
                                }
                                stepCounter += constants[4];
                                // Same exit rule as the elite loop above, but stepCounter keeps
                                // its value when the state changes.
                                if (isIntGreater(stepCounter, constants[11] + seed % constants[11])
                                        && isBelowZero(compareLong(System.currentTimeMillis() - (readyTime + timeOffset), 0L))) {
                                    state = constants[6];
                                }
                                // Elite monsters reach this branch only with a type id at or below
                                // constants[133]. For them the chosen frame is replaced by a
                                // two-frame flicker timed by constants[102].
                                if (isNonZero(elite ? 1 : 0)) {
                                    if (isIntGreater(Engine.frameCount % constants[102], constants[4])) {
                                        frame = constants[1];
                                    } else {
                                        frame = constants[4];
                                    }
                                }
                            }
                        }
                        break;
                    }
                    // Attack state. With no link and a negative linkState, a zero stepCounter
                    // means wind-up: aim at the victim, animate, approach and strike once.
                    // stepCounter then becomes constants[4], and the monster walks back to
                    // targetX, targetY and changes state once within constants[6] on both axes.
                    case 3: {
                        if (isNull(linkedMonster) && isNull(linkedPlayer)) {
                            if (isNegative(linkState)) {
                                // Elite types above constants[133] with attack frames follow a
                                // separate loop. They animate the wind-up without moving or
                                // striking here, then return; without attackFrames they do nothing
                                // and stay in this state.
                                if (isNonZero(elite ? 1 : 0) && isIntGreater(action, constants[133])) {
                                    if (isNotNull(definitions[action].attackFrames)) {
                                        if (isZero(stepCounter)) {
                                            int aimX = constants[1];
                                            int aimY = constants[1];
                                            // When targetKind is zero, target must be non-null
                                            // here, since its coordinates are read without a
                                            // check.
                                            if (isZero(targetKind)) {
                                                aimX = target.x;
                                                aimY = target.y;
                                            } else if (isIntEqual(targetKind, constants[4])) {
                                                aimX = secondaryTarget.x;
                                                aimY = secondaryTarget.y;
                                            }
                                            if (isZero(Engine.frameCount % constants[5])) {
                                                animIndex += constants[4];
                                            }
                                            // Row constants[4] of attackFrames is used when the
                                            // victim is far on both axes, at least constants[49]
                                            // in x and constants[11] in y. Otherwise row
                                            // constants[1] is used, so a victim far on only one
                                            // axis counts as near.
                                            if (isIntGreaterOrEqual(MathUtil.abs(aimX - posX), constants[49])
                                                    && isIntGreaterOrEqual(MathUtil.abs(aimY - posY), constants[11])) {
                                                // Reaching the end of the row finishes the wind-up:
                                                // stepCounter moves to the return phase, and the
                                                // restarted index supplies this tick's frame.
                                                if (isIntGreaterOrEqual(animIndex, definitions[action].attackFrames[constants[4]].length)) {
                                                    stepCounter = constants[4];
                                                    animIndex = constants[1];
                                                }
                                                frame = definitions[action].attackFrames[constants[4]][animIndex];
                                            } else {
                                                if (isIntGreaterOrEqual(animIndex, definitions[action].attackFrames[constants[1]].length)) {
                                                    stepCounter = constants[4];
                                                    animIndex = constants[1];
                                                }
                                                frame = definitions[action].attackFrames[constants[1]][animIndex];
                                            }
                                        } else if (isIntEqual(stepCounter, constants[4])) {
                                            // Return walk. Each tick covers the remaining gap
                                            // divided by constants[2], and Java's integer division
                                            // rounds toward zero. A gap of -3 with a divisor above
                                            // 3 therefore gives a step of 0, so the walk relies on
                                            // the arrival window below to end.
                                            if (isNonZero(definitions[action].moveKind) && isZero(rooted ? 1 : 0)
                                                    && isZero(hasted ? 1 : 0) && isZero(charmed ? 1 : 0)) {
                                                posX += (targetX - posX) / constants[2];
                                                posY += (targetY - posY) / constants[2];
                                            }
                                            // Arrival hands over to the state from constants[5]
                                            // and clears the counters and the animation index, so
                                            // that state starts fresh.
                                            if (isIntLess(MathUtil.abs(targetX - posX), constants[6])
                                                    && isIntLess(MathUtil.abs(targetY - posY), constants[6])) {
                                                state = constants[5];
                                                animIndex = constants[1];
                                                stepCounter = constants[1];
                                                subCounter = constants[1];
                                            }
                                        }
                                    }
                                } else {
                                    // Path for non-elite monsters and for elite monsters at or
                                    // below constants[133]. It first picks a base attack frame by
                                    // type-id group. Ids in none of the groups alternate on the
                                    // global frame count, showing constants[3] instead of
                                    // constants[1] when moveKind equals constants[6].
                                    if (isIntNotEqual(action, constants[132]) && isIntNotEqual(action, constants[133])) {
                                        if (isIntNotEqual(action, constants[134]) && isIntNotEqual(action, constants[128])
                                                && isIntNotEqual(action, constants[126])) {
                                            if (isIntEqual(action, constants[127])) {
                                                frame = constants[9];
                                            } else if (isIntNotEqual(action, constants[135])
                                                    && isIntNotEqual(action, constants[138])
                                                    && isIntNotEqual(action, constants[139])
                                                    && isIntNotEqual(action, constants[145])
                                                    && isIntNotEqual(action, constants[144])
                                                    && isIntNotEqual(action, constants[141])
                                                    && isIntNotEqual(action, constants[142])
                                                    && isIntNotEqual(action, constants[143])
                                                    && isIntNotEqual(action, constants[129])) {
                                                if (isIntEqual(action, constants[154])) {
                                                    frame = constants[2];
                                                } else if (isIntNotEqual(action, constants[153])
                                                        && isIntNotEqual(action, constants[125])
                                                        && isIntNotEqual(action, constants[127])
                                                        && isIntNotEqual(action, constants[134])
                                                        && isIntNotEqual(action, constants[126])
                                                        && isIntNotEqual(action, constants[155])) {
                                                    if (isIntGreater(Engine.frameCount % constants[2], constants[4])) {
                                                        if (isIntEqual(definitions[action].moveKind, constants[6])) {
                                                            frame = constants[3];
                                                        } else {
                                                            frame = constants[1];
                                                        }
                                                    } else {
                                                        frame = constants[4];
                                                    }
                                                } else {
                                                    frame = decodeDirection(Engine.frameCount);
                                                }
                                            } else {
                                                frame = constants[3];
                                            }
                                        } else {
                                            frame = constants[7];
                                        }
                                    } else {
                                        frame = constants[7];
                                    }
                                    // Wind-up and strike phase of the common path.
                                    if (isZero(stepCounter)) {
                                        int aimX = constants[1];
                                        int aimY = constants[1];
                                        if (isZero(targetKind)) {
                                            aimX = target.x;
                                            aimY = target.y;
                                        } else if (isIntEqual(targetKind, constants[4])) {
                                            aimX = secondaryTarget.x;
                                            aimY = secondaryTarget.y;
                                        }
                                        // The base frame is replaced when the victim is closer
                                        // than constants[25] or constants[6] horizontally, or when
                                        // the type never moves because moveKind is zero.
                                        if (!isIntGreaterOrEqual(MathUtil.abs(aimX - posX), constants[25])
                                                || !isIntGreaterOrEqual(MathUtil.abs(aimX - posX), constants[6])
                                                || isZero(definitions[action].moveKind)) {
                                            if (isIntNotEqual(action, constants[125]) && isIntNotEqual(action, constants[134])
                                                    && isIntNotEqual(action, constants[128])
                                                    && isIntNotEqual(action, constants[126])) {
                                                if (isIntEqual(action, constants[127])) {
                                                    frame = constants[9];
                                                } else if (isIntNotEqual(action, constants[135])
                                                        && isIntNotEqual(action, constants[138])
                                                        && isIntNotEqual(action, constants[139])
                                                        && isIntNotEqual(action, constants[145])
                                                        && isIntNotEqual(action, constants[144])
                                                        && isIntNotEqual(action, constants[129])) {
                                                    if (!isIntNotEqual(action, constants[153])
                                                            || !isIntNotEqual(action, constants[125])
                                                            || !isIntNotEqual(action, constants[126])
                                                            || isIntEqual(action, constants[155])) {
                                                        frame = decodeDirection(Engine.frameCount);
                                                    } else if (isIntEqual(definitions[action].images.length, constants[3])) {
                                                        frame = constants[1];
                                                    } else {
                                                        frame = constants[3];
                                                    }
                                                } else {
                                                    frame = constants[3];
                                                }
                                            } else {
                                                frame = constants[7];
                                            }
                                        }
                                        if (isNonZero(elite ? 1 : 0)
                                                && (!isIntGreaterOrEqual(MathUtil.abs(aimX - posX), constants[49])
                                                || !isIntGreaterOrEqual(MathUtil.abs(aimX - posX), constants[11])
                                                || isZero(definitions[action].moveKind))) {
                                            if (isIntEqual(definitions[action].images.length, constants[3])) {
                                                frame = constants[1];
                                            } else {
                                                frame = constants[3];
                                            }
                                        }
                                        // Elite monsters on this path take their frame from
                                        // attackFrames and advance animIndex every tick, wrapping
                                        // it at the row's end. attackFrames is read here without a
                                        // null test.
                                        if (isNonZero(elite ? 1 : 0)) {
                                            animIndex += constants[4];
                                            if (isIntGreaterOrEqual(MathUtil.abs(aimX - posX), constants[49])
                                                    && isIntGreaterOrEqual(MathUtil.abs(aimY - posY), constants[11])) {
                                                if (isIntGreaterOrEqual(animIndex, definitions[action].attackFrames[constants[4]].length)) {
                                                    animIndex = constants[1];
                                                }
                                                frame = definitions[action].attackFrames[constants[4]][animIndex];
                                            } else {
                                                if (isIntGreaterOrEqual(animIndex, definitions[action].attackFrames[constants[1]].length)) {
                                                    animIndex = constants[1];
                                                }
                                                frame = definitions[action].attackFrames[constants[1]][animIndex];
                                            }
                                        }
                                        // A frame of constants[3], [7] or [9] ends the wind-up at
                                        // once. The strike test further down still runs on this
                                        // tick, because it also accepts stepCounter equal to
                                        // constants[4].
                                        if (!isIntNotEqual(frame, constants[3]) || !isIntNotEqual(frame, constants[7])
                                                || isIntEqual(frame, constants[9])) {
                                            stepCounter = constants[4];
                                        }
                                        // Horizontal approach by the gap divided by constants[3].
                                        // A type with moveKind zero, or a rooted, hasted or
                                        // charmed monster, stays in place.
                                        if (isNonZero(definitions[action].moveKind) && isZero(rooted ? 1 : 0)
                                                && isZero(hasted ? 1 : 0) && isZero(charmed ? 1 : 0)) {
                                            posX += (aimX - posX) / constants[3];
                                        }
                                        // Leash: straying farther than the definition's range from
                                        // targetX switches to the return phase. The monster then
                                        // strikes this tick, because the strike test accepts that
                                        // phase value, and walks back afterwards.
                                        if (isIntGreater(posX, targetX + definitions[action].range)) {
                                            stepCounter = constants[4];
                                        }
                                        if (isIntLess(posX, targetX - definitions[action].range)) {
                                            stepCounter = constants[4];
                                        }
                                        // Only moveKind constants[2] or constants[6] also closes
                                        // the vertical gap, with constants[21] as the divisor, and
                                        // of the status flags only rooted blocks it.
                                        if ((!isIntNotEqual(definitions[action].moveKind, constants[2])
                                                || isIntEqual(definitions[action].moveKind, constants[6])) && isZero(rooted ? 1 : 0)) {
                                            posY += (aimY - posY) / constants[21];
                                        }
                                        // Wind-up tick count. Once it passes constants[13] the
                                        // strike test succeeds whatever the distance, so a monster
                                        // that cannot reach its victim still attacks.
                                        subCounter += constants[4];
                                        // Strike test. Java's && binds tighter than ||, so any one
                                        // of these is enough: an elite monster within melee reach,
                                        // any monster within constants[13] on both axes, a wind-up
                                        // longer than constants[13] ticks, a phase already
                                        // switched to return, or, for attack types constants[157]
                                        // and [158], the attack row reaching index length minus
                                        // constants[5].
                                        if (isNonZero(elite ? 1 : 0) && isIntLess(MathUtil.abs(aimX - posX), constants[49])
                                                && !isIntGreaterOrEqual(MathUtil.abs(aimY - posY), constants[16])
                                                || isIntLess(MathUtil.abs(aimX - posX), constants[13])
                                                && !isIntGreaterOrEqual(MathUtil.abs(aimY - posY), constants[13])
                                                || !isIntLessOrEqual(subCounter, constants[13]) || !isIntNotEqual(stepCounter, constants[4])
                                                || isNotNull(definitions) && isNotNull(definitions[action].attackFrames)
                                                && isIntEqual(animIndex, definitions[action].attackFrames[constants[1]].length - constants[5])
                                                && (!isIntNotEqual(currentDefinition().attackType, constants[157])
                                                || isIntEqual(currentDefinition().attackType, constants[158]))) {
                                            // Moving to the return phase here means each wind-up
                                            // strikes exactly once.
                                            stepCounter = constants[4];
                                            // Player victim. Elite monsters close on both axes hit
                                            // at once and play effects chosen by attack type. A
                                            // victim far on either axis gets an effect with a hit,
                                            // or a projectile. Any other case is hit directly.
                                            if (isZero(targetKind)) {
                                                if (isNonZero(elite ? 1 : 0)
                                                        && isIntLess(MathUtil.abs(aimX - posX), constants[49])
                                                        && isIntLess(MathUtil.abs(aimY - posY), constants[16])) {
                                                    // Damage is applied before the effect chain below,
                                                    // which only spawns visuals. An attack type with no
                                                    // effect branch still deals its damage.
                                                    target.hit(damageMin, damageMax, elite, currentDefinition().attackType);
                                                    attackPending = constants[1] != 0;
                                                    if (isIntEqual(currentDefinition().attackType, constants[133])) {
                                                        // The target's side picks between spawn and
                                                        // spawnDirected with constants[124], so the effect
                                                        // variant follows where the target stands.
                                                        if (isIntGreater(target.x, posX)) {
                                                            Effects.spawn(constants[159], posX, posY, constants[4]);
                                                        } else {
                                                            Effects.spawnDirected(constants[159], posX, posY, constants[4],
                                                                    (byte) constants[124]);
                                                        }
                                                    } else if (isIntEqual(currentDefinition().attackType, constants[132])) {
                                                        if (isIntGreater(target.x, posX)) {
                                                            Effects.spawn(constants[109], posX, posY, constants[4]);
                                                        } else {
                                                            Effects.spawnDirected(constants[109], posX, posY, constants[4],
                                                                    (byte) constants[124]);
                                                        }
                                                    } else if (isIntEqual(currentDefinition().attackType, constants[115])) {
                                                        // Type constants[115] plays a single effect attached
                                                        // to the target.
                                                        Effects.spawnOnTarget(constants[80], target, constants[3]);
                                                    } else if (isIntEqual(currentDefinition().attackType, constants[116])) {
                                                        // The shake is requested only when the local player
                                                        // is hit, but shakeTicks is reset here even when
                                                        // another player is the target.
                                                        if (isRefSame(target, Player.getLocal())) {
                                                            World.screenShake = constants[4];
                                                        }
                                                        World.shakeTicks = constants[1];
                                                        // The ground effects sit at targetY plus
                                                        // TileMap.groundOffset, not at the player's y, at
                                                        // the player's x and constants[41] to either side.
                                                        Effects.spawn(constants[82], target.x, targetY + TileMap.groundOffset,
                                                                constants[5]);
                                                        Effects.spawn(constants[82], target.x - constants[41],
                                                                targetY + TileMap.groundOffset, constants[5]);
                                                        Effects.spawn(constants[82], target.x + constants[41],
                                                                targetY + TileMap.groundOffset, constants[5]);
                                                    } else if (isIntEqual(currentDefinition().attackType, constants[117])) {
                                                        if (isRefSame(target, Player.getLocal())) {
                                                            World.screenShake = constants[4];
                                                            World.shakeTicks = constants[1];
                                                        }
                                                        if (isIntGreater(target.x, posX)) {
                                                            Effects.spawn(constants[87], posX,
                                                                    posY - height / constants[5] + constants[6], constants[4]);
                                                        } else {
                                                            Effects.spawn(constants[89], posX,
                                                                    posY - height / constants[5] + constants[6], constants[4]);
                                                        }
                                                        // Three effects across the target, raised by its
                                                        // height divided by constants[5] and spread
                                                        // constants[41] apart.
                                                        Effects.spawn(constants[88], target.x,
                                                                target.y - target.height / constants[5], constants[5]);
                                                        Effects.spawn(constants[88], target.x - constants[41],
                                                                target.y - target.height / constants[5], constants[5]);
                                                        Effects.spawn(constants[88], target.x + constants[41],
                                                                target.y - target.height / constants[5], constants[5]);
                                                    } else if (isIntEqual(currentDefinition().attackType, constants[160])) {
                                                        if (isIntGreater(target.x, posX)) {
                                                            Effects.spawn(constants[90], posX + width / constants[5],
                                                                    posY - height / constants[5] - constants[6], constants[4]);
                                                        } else {
                                                            Effects.spawnDirected(constants[90], posX - width / constants[5],
                                                                    posY - height / constants[5] - constants[6], constants[4],
                                                                    (byte) constants[124]);
                                                        }
                                                        Effects.spawnOnTarget(constants[91], target, constants[5]);
                                                    } else if (isIntEqual(currentDefinition().attackType, constants[161])) {
                                                        if (isRefSame(target, Player.getLocal())) {
                                                            World.screenShake = constants[4];
                                                            World.shakeTicks = constants[1];
                                                        }
                                                        Effects.spawnOnTarget(constants[92], target, constants[5]);
                                                    } else if (isIntNotEqual(currentDefinition().attackType, constants[162])
                                                            && isIntNotEqual(currentDefinition().attackType, constants[163])) {
                                                        // The remaining types are tested in pairs that share
                                                        // one visual: constants[162]/[163], [164]/[165],
                                                        // [166]/[167] and [169]/[170]. Single types from
                                                        // constants[168] onward sit innermost. The else
                                                        // branches near the end handle the pairs, innermost
                                                        // pair first.
                                                        if (isIntNotEqual(currentDefinition().attackType, constants[164])
                                                                && isIntNotEqual(currentDefinition().attackType, constants[165])) {
                                                            if (isIntNotEqual(currentDefinition().attackType, constants[166])
                                                                    && isIntNotEqual(currentDefinition().attackType, constants[167])) {
                                                                // From type constants[168] onward the first effect
                                                                // appears in front of the monster, width divided by
                                                                // constants[5] toward the target's side.
                                                                if (isIntEqual(currentDefinition().attackType, constants[168])) {
                                                                    if (isIntGreater(target.x, posX)) {
                                                                        Effects.spawn(constants[0], posX + width / constants[5],
                                                                                posY - constants[6], constants[4]);
                                                                    } else {
                                                                        Effects.spawnDirected(constants[0], posX - width / constants[5],
                                                                                posY - constants[6], constants[4], (byte) constants[124]);
                                                                    }
                                                                    Effects.spawnOnTarget(constants[92], target, constants[4]);
                                                                } else if (isIntNotEqual(currentDefinition().attackType, constants[169])
                                                                        && isIntNotEqual(currentDefinition().attackType, constants[170])) {
                                                                    // Each type in this chain spawns one effect on the
                                                                    // target's side. Types constants[177] and [180] add
                                                                    // a second effect at the target, passing
                                                                    // constants[4] or constants[124] as the last
                                                                    // argument depending on the side.
                                                                    if (isIntEqual(currentDefinition().attackType, constants[158])) {
                                                                        if (isIntGreater(target.x, posX)) {
                                                                            Effects.spawn(constants[171], posX + width / constants[5],
                                                                                    posY, constants[4]);
                                                                        } else {
                                                                            Effects.spawnDirected(constants[171], posX - width / constants[5],
                                                                                    posY, constants[4], (byte) constants[124]);
                                                                        }
                                                                    } else if (isIntEqual(currentDefinition().attackType, constants[157])) {
                                                                        if (isIntGreater(target.x, posX)) {
                                                                            Effects.spawn(constants[109], posX + width / constants[5],
                                                                                    posY, constants[4]);
                                                                        } else {
                                                                            Effects.spawnDirected(constants[109], posX - width / constants[5],
                                                                                    posY, constants[4], (byte) constants[124]);
                                                                        }
                                                                    } else if (isIntEqual(currentDefinition().attackType, constants[172])) {
                                                                        if (isIntGreater(target.x, posX)) {
                                                                            Effects.spawn(constants[173], posX + width / constants[5],
                                                                                    posY, constants[4]);
                                                                        } else {
                                                                            Effects.spawnDirected(constants[173], posX - width / constants[5],
                                                                                    posY, constants[4], (byte) constants[124]);
                                                                        }
                                                                    } else if (isIntEqual(currentDefinition().attackType, constants[174])) {
                                                                        if (isIntGreater(target.x, posX)) {
                                                                            Effects.spawn(constants[166], posX + width / constants[5],
                                                                                    posY, constants[4]);
                                                                        } else {
                                                                            Effects.spawnDirected(constants[166], posX - width / constants[5],
                                                                                    posY, constants[4], (byte) constants[124]);
                                                                        }
                                                                    } else if (isIntEqual(currentDefinition().attackType, constants[175])) {
                                                                        if (isIntGreater(target.x, posX)) {
                                                                            Effects.spawn(constants[159], posX + width / constants[5],
                                                                                    posY, constants[4]);
                                                                        } else {
                                                                            Effects.spawnDirected(constants[159], posX - width / constants[5],
                                                                                    posY, constants[4], (byte) constants[124]);
                                                                        }
                                                                    } else if (isIntEqual(currentDefinition().attackType, constants[176])) {
                                                                        if (isIntGreater(target.x, posX)) {
                                                                            Effects.spawn(constants[166], posX + width / constants[5],
                                                                                    posY, constants[4]);
                                                                        } else {
                                                                            Effects.spawnDirected(constants[166], posX - width / constants[5],
                                                                                    posY, constants[4], (byte) constants[124]);
                                                                        }
                                                                    } else if (isIntEqual(currentDefinition().attackType, constants[177])) {
                                                                        if (isIntGreater(target.x, posX)) {
                                                                            Effects.spawn(constants[178], posX + width / constants[5],
                                                                                    posY, constants[4]);
                                                                            Effects.spawn(constants[179], target.x, target.y, constants[4]);
                                                                        } else {
                                                                            Effects.spawnDirected(constants[178], posX - width / constants[5],
                                                                                    posY, constants[4], (byte) constants[124]);
                                                                            Effects.spawn(constants[179], target.x, target.y, constants[124]);
                                                                        }
                                                                    } else if (isIntEqual(currentDefinition().attackType, constants[180])) {
                                                                        if (isIntGreater(target.x, posX)) {
                                                                            Effects.spawn(constants[178], posX + width / constants[5],
                                                                                    posY, constants[4]);
                                                                            Effects.spawn(constants[144], target.x, target.y, constants[4]);
                                                                        } else {
                                                                            Effects.spawnDirected(constants[178], posX - width / constants[5],
                                                                                    posY, constants[4], (byte) constants[124]);
                                                                            Effects.spawn(constants[144], target.x, target.y, constants[124]);
                                                                        }
                                                                    }
                                                                } else {
                                                                    // Types constants[169] and [170] combine a side
                                                                    // effect with an effect on the target.
                                                                    if (isIntGreater(target.x, posX)) {
                                                                        Effects.spawn(constants[171], posX + width / constants[5], posY,
                                                                                constants[4]);
                                                                    } else {
                                                                        Effects.spawnDirected(constants[171], posX - width / constants[5],
                                                                                posY, constants[4], (byte) constants[124]);
                                                                    }
                                                                    Effects.spawnOnTarget(constants[91], target, constants[4]);
                                                                }
                                                            } else {
                                                                // Types constants[166] and [167]: a shake for the
                                                                // local player, one effect on the target and four
                                                                // around it. Two of them are raised by constants[41]
                                                                // and two are level with it, constants[21] to each
                                                                // side.
                                                                if (isRefSame(target, Player.getLocal())) {
                                                                    World.screenShake = constants[4];
                                                                    World.shakeTicks = constants[1];
                                                                }
                                                                Effects.spawnOnTarget(constants[113], target, constants[5]);
                                                                Effects.spawn(constants[110], target.x - constants[41],
                                                                        target.y - constants[41], constants[4]);
                                                                Effects.spawn(constants[110], target.x + constants[41],
                                                                        target.y - constants[41], constants[4]);
                                                                Effects.spawn(constants[110], target.x - constants[21], target.y,
                                                                        constants[5]);
                                                                Effects.spawn(constants[110], target.x + constants[21], target.y,
                                                                        constants[5]);
                                                            }
                                                        } else {
                                                            // Types constants[164] and [165] also spawn an
                                                            // effect that carries the monster's own facing
                                                            // value.
                                                            if (isIntGreater(target.x, posX)) {
                                                                Effects.spawn(constants[109], posX + width / constants[5], posY,
                                                                        constants[4]);
                                                            } else {
                                                                Effects.spawnDirected(constants[109], posX - width / constants[5], posY,
                                                                        constants[4], (byte) constants[124]);
                                                            }
                                                            Effects.spawnDirected(constants[123], posX, posY, constants[4],
                                                                    (byte) direction);
                                                            Effects.spawnOnTarget(constants[92], target, constants[4]);
                                                        }
                                                    } else {
                                                        // Types constants[162] and [163] use the same burst
                                                        // as constants[166] and [167].
                                                        if (isRefSame(target, Player.getLocal())) {
                                                            World.screenShake = constants[4];
                                                            World.shakeTicks = constants[1];
                                                        }
                                                        Effects.spawnOnTarget(constants[113], target, constants[5]);
                                                        Effects.spawn(constants[110], target.x - constants[41],
                                                                target.y - constants[41], constants[4]);
                                                        Effects.spawn(constants[110], target.x + constants[41],
                                                                target.y - constants[41], constants[4]);
                                                        Effects.spawn(constants[110], target.x - constants[21], target.y,
                                                                constants[5]);
                                                        Effects.spawn(constants[110], target.x + constants[21], target.y,
                                                                constants[5]);
                                                    }
                                                } else if (!isIntLess(MathUtil.abs(aimX - posX), constants[25])
                                                        || isIntGreaterOrEqual(MathUtil.abs(aimY - posY), constants[16])) {
                                                    if (isNonZero(elite ? 1 : 0)) {
                                                        // For elite monsters, types constants[133] and [132]
                                                        // only spawn a side effect at the target here. Types
                                                        // constants[115] and [116] fall through to the
                                                        // projectile at the end of this block.
                                                        if (isIntEqual(currentDefinition().attackType, constants[133])) {
                                                            if (isIntGreater(target.x, posX)) {
                                                                Effects.spawn(constants[137], target.x, target.y, constants[4]);
                                                            } else {
                                                                Effects.spawnDirected(constants[137], target.x, target.y, constants[4],
                                                                        (byte) constants[124]);
                                                            }
                                                        } else if (isIntEqual(currentDefinition().attackType, constants[132])) {
                                                            if (isIntGreater(target.x, posX)) {
                                                                Effects.spawn(constants[126], target.x, target.y, constants[4]);
                                                            } else {
                                                                Effects.spawnDirected(constants[126], target.x, target.y, constants[4],
                                                                        (byte) constants[124]);
                                                            }
                                                        } else if (isIntNotEqual(currentDefinition().attackType, constants[115])
                                                                && isIntNotEqual(currentDefinition().attackType, constants[116])) {
                                                            // Most branches below spawn their effect and call
                                                            // hit on the same tick, so damage lands together
                                                            // with the visual and no projectile is involved.
                                                            if (isIntEqual(currentDefinition().attackType, constants[117])) {
                                                                Effects.spawnOnTarget(constants[85], target, constants[5]);
                                                                attackPending = constants[1] != 0;
                                                                target.hit(damageMin, damageMax, elite, currentDefinition().attackType);
                                                            } else if (isIntEqual(currentDefinition().attackType, constants[160])) {
                                                                if (isRefSame(target, Player.getLocal())) {
                                                                    World.screenShake = constants[4];
                                                                    World.shakeTicks = constants[1];
                                                                }
                                                                Effects.spawnOnTarget(constants[84], target, constants[5]);
                                                                attackPending = constants[1] != 0;
                                                                target.hit(damageMin, damageMax, elite, currentDefinition().attackType);
                                                            } else if (isIntEqual(currentDefinition().attackType, constants[161])) {
                                                                // Type constants[161] launches a projectile
                                                                // constants[31] from the monster, the offset
                                                                // multiplied by direction minus constants[4], with
                                                                // attackPower as its power.
                                                                Projectile.launch(posX + (direction - constants[4]) * constants[31],
                                                                        posY - constants[31], elite, attackPower,
                                                                        currentDefinition().attackType, damageMin, damageMax, target);
                                                            } else if (isIntNotEqual(currentDefinition().attackType, constants[162])
                                                                    && isIntNotEqual(currentDefinition().attackType, constants[163])) {
                                                                if (isIntNotEqual(currentDefinition().attackType, constants[164])
                                                                        && isIntNotEqual(currentDefinition().attackType, constants[165])) {
                                                                    if (isIntNotEqual(currentDefinition().attackType, constants[166])
                                                                            && isIntNotEqual(currentDefinition().attackType, constants[167])) {
                                                                        if (isIntEqual(currentDefinition().attackType, constants[168])) {
                                                                            Effects.spawnOnTarget(constants[181], target, constants[5]);
                                                                            attackPending = constants[1] != 0;
                                                                            target.hit(damageMin, damageMax, elite,
                                                                                    currentDefinition().attackType);
                                                                        } else if (isIntNotEqual(currentDefinition().attackType, constants[169])
                                                                                && isIntNotEqual(currentDefinition().attackType, constants[170])) {
                                                                            if (isIntEqual(currentDefinition().attackType, constants[158])) {
                                                                                Effects.spawn(constants[113], target.x + constants[6],
                                                                                        target.y, constants[4]);
                                                                                Effects.spawn(constants[113], target.x - constants[6],
                                                                                        target.y, constants[4]);
                                                                                Effects.spawnOnTarget(constants[113], target, constants[4]);
                                                                                attackPending = constants[1] != 0;
                                                                                target.hit(damageMin, damageMax, elite,
                                                                                        currentDefinition().attackType);
                                                                            } else if (isIntEqual(currentDefinition().attackType, constants[157])) {
                                                                                Effects.spawn(constants[93], target.x + constants[6],
                                                                                        target.y, constants[4]);
                                                                                Effects.spawn(constants[93], target.x - constants[6],
                                                                                        target.y, constants[4]);
                                                                                Effects.spawnOnTarget(constants[93], target, constants[4]);
                                                                                attackPending = constants[1] != 0;
                                                                                target.hit(damageMin, damageMax, elite,
                                                                                        currentDefinition().attackType);
                                                                            } else if (isIntEqual(currentDefinition().attackType, constants[172])) {
                                                                                Effects.spawn(constants[159], target.x + constants[6],
                                                                                        target.y, constants[4]);
                                                                                Effects.spawn(constants[159], target.x - constants[6],
                                                                                        target.y, constants[4]);
                                                                                Effects.spawnOnTarget(constants[159], target, constants[4]);
                                                                                attackPending = constants[1] != 0;
                                                                                target.hit(damageMin, damageMax, elite,
                                                                                        currentDefinition().attackType);
                                                                            } else if (isIntEqual(currentDefinition().attackType, constants[174])) {
                                                                                Effects.spawn(constants[173], target.x + constants[6],
                                                                                        target.y, constants[4]);
                                                                                Effects.spawn(constants[173], target.x - constants[6],
                                                                                        target.y, constants[4]);
                                                                                Effects.spawnOnTarget(constants[173], target, constants[4]);
                                                                                attackPending = constants[1] != 0;
                                                                                target.hit(damageMin, damageMax, elite,
                                                                                        currentDefinition().attackType);
                                                                            } else if (isIntEqual(currentDefinition().attackType, constants[175])) {
                                                                                Effects.spawn(constants[166], target.x + constants[6],
                                                                                        target.y, constants[4]);
                                                                                Effects.spawn(constants[166], target.x - constants[6],
                                                                                        target.y, constants[4]);
                                                                                Effects.spawnOnTarget(constants[166], target, constants[4]);
                                                                                attackPending = constants[1] != 0;
                                                                                target.hit(damageMin, damageMax, elite,
                                                                                        currentDefinition().attackType);
                                                                            } else if (isIntEqual(currentDefinition().attackType, constants[176])) {
                                                                                Effects.spawn(constants[109], target.x + constants[6],
                                                                                        target.y, constants[4]);
                                                                                Effects.spawn(constants[109], target.x - constants[6],
                                                                                        target.y, constants[4]);
                                                                                Effects.spawnOnTarget(constants[109], target, constants[4]);
                                                                                attackPending = constants[1] != 0;
                                                                                target.hit(damageMin, damageMax, elite,
                                                                                        currentDefinition().attackType);
                                                                            } else if (isIntEqual(currentDefinition().attackType, constants[177])) {
                                                                                Effects.spawn(constants[182], target.x + constants[6],
                                                                                        target.y, constants[4]);
                                                                                Effects.spawn(constants[182], target.x - constants[6],
                                                                                        target.y, constants[4]);
                                                                                Effects.spawnOnTarget(constants[182], target, constants[4]);
                                                                                Effects.spawnOnTarget(constants[179], target, constants[4]);
                                                                                attackPending = constants[1] != 0;
                                                                                target.hit(damageMin, damageMax, elite,
                                                                                        currentDefinition().attackType);
                                                                            } else if (isIntEqual(currentDefinition().attackType, constants[180])) {
                                                                                Effects.spawn(constants[183], target.x + constants[6],
                                                                                        target.y, constants[4]);
                                                                                Effects.spawn(constants[183], target.x - constants[6],
                                                                                        target.y, constants[4]);
                                                                                Effects.spawnOnTarget(constants[183], target, constants[4]);
                                                                                Effects.spawnOnTarget(constants[144], target, constants[4]);
                                                                                attackPending = constants[1] != 0;
                                                                                target.hit(damageMin, damageMax, elite,
                                                                                        currentDefinition().attackType);
                                                                            }
                                                                        } else {
                                                                            // Types constants[169] and [170] play one effect on
                                                                            // the target and hit.
                                                                            Effects.spawnOnTarget(constants[184], target, constants[4]);
                                                                            attackPending = constants[1] != 0;
                                                                            target.hit(damageMin, damageMax, elite,
                                                                                    currentDefinition().attackType);
                                                                        }
                                                                    } else {
                                                                        // Types constants[166] and [167] launch a projectile
                                                                        // with the offsets constants[16] and constants[21].
                                                                        Projectile.launch(posX + (direction - constants[4]) * constants[16],
                                                                                posY - constants[21], elite, attackPower,
                                                                                currentDefinition().attackType, damageMin, damageMax,
                                                                                target);
                                                                    }
                                                                } else {
                                                                    // Types constants[164] and [165] shake for the local
                                                                    // player, play one effect on the target and hit.
                                                                    if (isRefSame(target, Player.getLocal())) {
                                                                        World.screenShake = constants[4];
                                                                        World.shakeTicks = constants[1];
                                                                    }
                                                                    Effects.spawnOnTarget(constants[122], target, constants[4]);
                                                                    attackPending = constants[1] != 0;
                                                                    target.hit(damageMin, damageMax, elite,
                                                                            currentDefinition().attackType);
                                                                }
                                                            } else {
                                                                // Types constants[162] and [163] shake for the local
                                                                // player and play a three-part burst before the hit.
                                                                if (isRefSame(target, Player.getLocal())) {
                                                                    World.screenShake = constants[4];
                                                                    World.shakeTicks = constants[1];
                                                                }
                                                                Effects.spawnOnTarget(constants[111], target, constants[5]);
                                                                Effects.spawn(constants[105], target.x - constants[21], target.y,
                                                                        constants[5]);
                                                                Effects.spawn(constants[105], target.x + constants[21], target.y,
                                                                        constants[5]);
                                                                attackPending = constants[1] != 0;
                                                                target.hit(damageMin, damageMax, elite, currentDefinition().attackType);
                                                            }
                                                        } else {
                                                            Projectile.launch(posX + (direction - constants[4]) * constants[16],
                                                                    posY - constants[21], elite, attackPower,
                                                                    currentDefinition().attackType, damageMin, damageMax, target);
                                                        }
                                                    } else {
                                                        // A non-elite monster always answers a distant
                                                        // player with a projectile. The launch point is
                                                        // moved vertically by direction times constants[11],
                                                        // and defense goes in the power position.
                                                        Projectile.launch(posX - constants[6], posY + direction * constants[11], elite,
                                                                defense, currentDefinition().attackType, damageMin, damageMax, target);
                                                    }
                                                    // Runs after every distant-attack path, including
                                                    // projectile launches and attack types that match no
                                                    // branch.
                                                    attackPending = constants[1] != 0;
                                                } else {
                                                    // Reached when the victim is within constants[25] in
                                                    // x and constants[16] in y but the elite melee
                                                    // condition did not hold; the hit has no effect.
                                                    target.hit(damageMin, damageMax, elite, currentDefinition().attackType);
                                                    attackPending = constants[1] != 0;
                                                }
                                            } else if (isIntEqual(targetKind, constants[4])) {
                                                // Companion victim: within constants[25]
                                                // horizontally and constants[16] vertically it is
                                                // marked struck. Otherwise a projectile is aimed at
                                                // it, raised by constants[21] for elite monsters.
                                                if (isIntLess(MathUtil.abs(aimX - posX), constants[25])
                                                        && isIntLess(MathUtil.abs(aimY - posY), constants[16])) {
                                                    secondaryTarget.struck = constants[4] != 0;
                                                } else if (isNonZero(elite ? 1 : 0)) {
                                                    Projectile.launchAt(posX - constants[6],
                                                            posY + direction * constants[11] - constants[21], secondaryTarget);
                                                } else {
                                                    Projectile.launchAt(posX - constants[6], posY + direction * constants[11],
                                                            secondaryTarget);
                                                }
                                                attackPending = constants[1] != 0;
                                            }
                                        }
                                        // Facing is set after movement on every wind-up tick, so
                                        // it follows the aim point even while the monster stands
                                        // still.
                                        if (isIntLess(posX, aimX)) {
                                            direction = constants[4];
                                        } else {
                                            direction = constants[124];
                                        }
                                    } else if (isIntEqual(stepCounter, constants[4])) {
                                        if (isNonZero(definitions[action].moveKind) && isZero(rooted ? 1 : 0)
                                                && isZero(hasted ? 1 : 0) && isZero(charmed ? 1 : 0)) {
                                            posX += (targetX - posX) / constants[2];
                                            posY += (targetY - posY) / constants[2];
                                        }
                                        if (isIntLess(MathUtil.abs(targetX - posX), constants[6])
                                                && isIntLess(MathUtil.abs(targetY - posY), constants[6])) {
                                            state = constants[5];
                                            stepCounter = constants[1];
                                            subCounter = constants[1];
                                        }
                                    }
                                }
                            } else {
                                // A non-negative linkState hands this tick of the state to
                                // updateMovement().
                                updateMovement();
                            }
                        } else {
                            // A link takes priority over linkState and over the chase logic.
                            updateLinked();
                        }
                        break;
                    }
                    // Holds frame constants[1] for constants[41] plus seed % constants[6] ticks.
                    // It then changes posY by minus constants[5] and hands over to the state from
                    // constants[6] with a fresh counter.
                    case 4: {
                        idleCounter = constants[1];
                        frame = constants[1];
                        stepCounter += constants[4];
                        if (isIntGreater(stepCounter, constants[41] + seed % constants[6])) {
                            posY -= constants[5];
                            state = constants[6];
                            stepCounter = constants[1];
                        }
                        break;
                    }
                    case 5: {
                        // Only the animation step is inside the try block, so updateWander() still
                        // runs when idleFrames or the definition is absent. Elite monsters step
                        // every constants[2]-th frame and wrap after the last index.
                        try {
                            if (isZero(Engine.frameCount % constants[2]) && isNonZero(elite ? 1 : 0)) {
                                animIndex += constants[4];
                                if (isIntGreater(animIndex, definitions[action].idleFrames.length - constants[4])) {
                                    animIndex = constants[1];
                                }
                            }
                        } catch (Exception ignored) {
                            // missing frame data leaves the index as it is
                        }
                        idleCounter = constants[1];
                        updateWander();
                        break;
                    }
                    // Falls toward targetY with the same growing speed as case 1 and clamps on
                    // arrival. For example, posY 95 with a step of 8 reaches 103, which is reset
                    // to a targetY of 100, so a large last step never carries the monster past the
                    // landing line.
                    case 6: {
                        idleCounter = constants[1];
                        stepCounter += constants[4];
                        posY += stepCounter;
                        if (isIntGreaterOrEqual(posY, targetY)) {
                            posY = targetY;
                            stepCounter = constants[1];
                            state = constants[6];
                        }
                        break;
                    }
                    case 7: {
                        // All behaviour of this state lives in updateCustomState().
                        updateCustomState();
                        break;
                    }
                    case 8: {
                        // Shows a still frame and sets no state of its own; only the no-target
                        // rule or the health check before the switch can move a monster out of it.
                        frame = constants[1];
                        break;
                    }
                    case 9: {
                        // Plays the animation lookupFrameC derives from the global frame count,
                        // and moves to the state from constants[8] once it yields frame
                        // constants[4].
                        frame = lookupFrameC(Engine.frameCount);
                        if (isIntEqual(frame, constants[4])) {
                            state = constants[8];
                        }
                        break;
                    }
                    default: {
                        break;
                    }
                }
                // Runs after the switch for every state, so it sees the frame chosen on this tick.
                frameTick();
                // Removal comes after the state logic, so a monster that dies this tick has still
                // moved and may have attacked.
                if (isNonZero(removeOnDeath ? 1 : 0) && isNonPositive(health)) {
                    World.monsters.removeElement(this);
                    // Loot drops only for monsters with a positive attackPower.
                    if (isPositive(attackPower)) {
                        Loot.dropFrom(this);
                    }
                }
                // Runs even for a monster just removed above, so its final state is still passed
                // on for this tick.
                syncState((byte) constants[4], state);
            }
        }
    }
}
