/*
 * Advances one enemy by one step through a state machine held in state, using the shared static
 * frames table, indexed by frameIndex2, for image lists, loop and attack frame lists and movement
 * settings. update first checks that the table entry and the current image exist. It then runs the
 * branch for the current state: resetting status and falling with sideways drift, counting down in
 * place, chasing and attacking the target Player and returning home, dropping to a landing height,
 * stepping a stunned loop, or handing off to updatePhysics. Attacks call target.hit, spawn Effects
 * or Projectiles, and can set the World shake fields. After the branch, updateAnimation runs, an
 * enemy with no health left may be removed from World.entities, and sendState reports the state.
 */
package game;

/**
 * Holds one enemy's position, timers, animation indices and attack settings; only frames,
 * defaultAnim, epoch and the constants table are shared by every instance.
 */
public final class Enemy extends Entity {

   /**
    * Per-kind definitions indexed by frameIndex2; update reads images, loopFrames, chunks, slot
    * and modeCode from the entry and skips all work for a tick when the entry or its images array
    * is null.
    */
   public static EnemyType[] frames;
   /**
    * When this is zero or below, update forces the state to constants[4] unless frameIndex equals
    * constants[124]; a reset refills it from currentFrame().maxHealth, and with removeOnDeath set
    * the enemy is removed.
    */
   public int health;
   public int comboCount;
   /**
    * Together with posY, the world position that each movement branch changes; the reset test
    * compares it with the World edges multiplied by constants[25], and it is also the origin for
    * spawned effects and projectiles.
    */
   public int posX;
   public int posY;
   /**
    * Index into the current kind's images array, chosen again by most branches each tick; when
    * active3 is false, update skips the tick if this index is past the end of images or names a
    * null image.
    */
   private int frame;
   /**
    * Horizontal direction, set at the end of each approach tick to constants[4] when the enemy is
    * left of its aim point and to constants[124] otherwise; projectile start offsets multiply by
    * it.
    */
   public int facing = Enemy.constants[4];
   private int cycleLength = Enemy.constants[4];
   /**
    * Selects the update branch; the dispatch matches the literal values 1 to 9, and the validation
    * step treats a zero state differently from any non-zero one.
    */
   public int state;
   /**
    * Counter whose meaning depends on the state: the growing fall speed in states 1 and 6, a tick
    * count in states 2 and 4, and in state 3 a phase marker where zero means approach and the
    * constants[4] test means return home.
    */
   private int timer;
   /**
    * In state 1 the sideways speed added to posX each tick; in state 3 a count of approach ticks,
    * and an attack fires once it exceeds constants[13].
    */
   private int delay;
   /**
    * Ticks left before another ground bounce is allowed in state 1; set to constants[17] by each
    * bounce and lowered by constants[4] per tick while positive.
    */
   private int cooldown;
   /**
    * Together with targetY, the home point that the state 3 return phase eases back to; posX
    * straying more than the kind's modeCode from targetX also ends an approach.
    */
   public int targetX;
   public int targetY;
   /**
    * Width and height are used only to offset spawned attack effects from posX and posY.
    */
   public int width;
   public int height;
   private int cycleLength2;
   /**
    * Its remainders are added to several state timeouts, so enemies with different values leave a
    * state on different ticks even when they entered it together.
    */
   public short frameIndex;
   public boolean visible;
   /**
    * Any one of onGround, frozen or dead stops the eased movement toward the aim point or the home
    * point; state 1 clears all five of these flags.
    */
   public boolean onGround;
   public boolean confused;
   public boolean frozen;
   public boolean dead;
   /**
    * The main body of update runs when this is non-null or when the kind's modeCode is zero.
    */
   private DataBuffer buffer = new DataBuffer();
   /**
    * Index into frames that picks this enemy's kind; many branches also compare it with entries of
    * constants to pick special frame numbers for particular kinds.
    */
   public int frameIndex2;
   /**
    * Player that state 3 aims at and hits; if active is still set when the enemy is outside state
    * constants[3], the pending hit is delivered once and this is set to null.
    */
   private Player target;
   /**
    * Its port and timeout fields are the aim point when animFrame passes the constants[4] test; a
    * close approach sets its active field, and a distant one launches a projectile at it.
    */
   private Waypoint secondaryAnim;
   /**
    * Together with anchorY, passed as is to every target.hit and Projectile.spawn call this class
    * makes.
    */
   public int speed;
   public int anchorY;
   /**
    * Chooses the aim source: zero aims at target, the constants[4] test aims at secondaryAnim, and
    * any other value leaves the aim at constants[1] on both axes.
    */
   private int animFrame;
   /**
    * rangeA goes to projectiles fired by active3 kinds and rangeB to those of other kinds; a
    * positive rangeA also makes a removed enemy call Loot.dropReward.
    */
   public short rangeA;
   public short rangeB;
   /**
    * Switches many branches to the loopFrames and chunks animation lists, to the larger attack
    * table and to different fall and idle frames.
    */
   public boolean active3;
   /**
    * In state 1, kinds constants[99] and constants[100] do nothing but wait until more than 1200
    * ms have passed since this time.
    */
   private long startTime = 0L;
   /**
    * Position inside loopFrames or a chunks row; each branch that advances it sets it back to
    * constants[1] once it reaches the list length, so the list read that follows stays in range.
    */
   private int animFrame2 = Enemy.constants[1];
   /**
    * When non-null, its vehicle decides how the state 1 drift changes; when null, Player.getMain()
    * and its vehicle are used instead.
    */
   public static Player defaultAnim;
   /**
    * Added to lastTime to give the clock time before which the state 2 countdown cannot end.
    */
   private static long epoch;
   /**
    * When true, an enemy whose health is zero or below is removed from World.entities at the end
    * of its tick.
    */
   private boolean removeOnDeath;
   /**
    * Set while an attack or hit is still pending; each attack and each delivered hit clears it, so
    * one approach produces at most one strike.
    */
   public boolean active = Enemy.constants[4] != 0;
   /**
    * With epoch, the time the clock must reach before the state 2 countdown may end.
    */
   private long lastTime;
   /**
    * If this or linkedNpc is non-null, state 3 skips its own chase code and calls updateLinked
    * instead.
    */
   private Enemy followTarget;
   private Player linkedNpc;
   /**
    * In state 3, a negative value runs the chase and attack code in update, while zero or above
    * hands movement to followPath.
    */
   private short drawMode;
   private static byte[][] blocks;
   /**
    * Shared table that supplies every state value, frame number, threshold, effect id and tick
    * period used by update.
    */
   private static int[] constants;


   /**
    * Must run with frames loaded, since the first check reads frames[frameIndex2] directly; the
    * order is validation, forced state changes, the state branch, then animation, removal and the
    * state report.
    */
   public final void update() {
      int canUpdate;
      // Sets canUpdate to constants[1] when the kind entry, its images, or (without active3) the
      // current image is missing, and otherwise to a value that depends on whether state is
      // non-zero.
      validate: {
         if(isNull(frames[this.frameIndex2])) {
            canUpdate = constants[1];
         } else if(isNull(frames[this.frameIndex2].images)) {
            canUpdate = constants[1];
         } else {
            // Kinds with active3 set skip the image check, so frame only has to be valid for
            // images when active3 is false.
            if(isZero(active3?1:0)) {
               // break validate leaves the labelled block with canUpdate already set, so the state
               // test below is not reached.
               if(intAtLeast(frame, frames[this.frameIndex2].images.length)) {
                  canUpdate = constants[1];
                  break validate;
               }

               if(isNull(frames[this.frameIndex2].images[frame])) {
                  canUpdate = constants[1];
                  break validate;
               }
            }

            int hasState;
            // A zero state gives constants[1] and any other state gives constants[4]; the test
            // after the block then decides from that value whether the tick runs.
            if(isNonZero(this.state)) {
               hasState = constants[4];
            } else {
               hasState = constants[1];
            }

            canUpdate = hasState;
         }
      }

      // Everything else in the tick, including the removal and sendState, runs only when canUpdate
      // is non-zero.
      if(isNonZero(canUpdate)) {
         // With no target to aim at, kinds constants[125] and constants[126] and the kind passing
         // the constants[127] test are forced into state constants[8].
         if(isNull(target) && (!intNotEquals(this.frameIndex2, constants[125]) || !intNotEquals(this.frameIndex2, constants[126]) || hasFlag(this.frameIndex2, constants[127]))) {
            this.state = constants[8];
         }

         // These two gates come before the state branch, so a pending hit is settled and a death
         // state is forced before the branch for this tick is chosen.
         if(!isNull(buffer) || isZero(frames[this.frameIndex2].modeCode)) {
            // Outside state constants[3], a pending attack is settled at once: the hit lands on
            // target if one is set, the reference is dropped so it cannot be hit again, and active
            // is cleared.
            if(intNotEquals(this.state, constants[3]) && isNonZero(active?1:0)) {
               if(isNotNull(target)) {
                  target.hit(speed, anchorY, active3, currentFrame().version);
                  target = null;
               }

               active = constants[1] != 0;
            }

            // A health of zero or below moves the enemy to state constants[4], except when
            // frameIndex equals constants[124].
            if(isNotPositive(health) && intNotEquals(frameIndex, constants[124])) {
               this.state = constants[4];
            }

            // The nested intNotEquals tests act as a switch on state: state 1 takes the outermost
            // else, 2 the next, and so on. For example, state 6 passes the tests for 1 to 5, fails
            // the one for 6 and runs the falling branch. State 9 is handled innermost, and values
            // outside 1 to 9 run no branch.
            int current = this.state;
            if(intNotEquals(current, 1)) {
               if(intNotEquals(current, 2)) {
                  if(intNotEquals(current, 3)) {
                     if(intNotEquals(current, 4)) {
                        if(intNotEquals(current, 5)) {
                           if(intNotEquals(current, 6)) {
                              if(intNotEquals(current, 7)) {
                                 if(intNotEquals(current, 8)) {
                                    if(!intNotEquals(current, 9)) {
                                       // State 9: finalFrame picks the frame from the tick
                                       // counter, and when that frame passes the constants[4] test
                                       // the enemy moves to state constants[8].
                                       frame = finalFrame(Game.frameCounter);
                                       if(hasFlag(frame, constants[4])) {
                                          this.state = constants[8];
                                       }
                                    }
                                 } else {
                                    // State 8 only pins the frame to constants[1]; leaving it is
                                    // left to other code.
                                    frame = constants[1];
                                 }
                              } else {
                                 // State 7 leaves all movement and state changes to updatePhysics.
                                 updatePhysics();
                              }
                           } else {
                              // falling until the target height is reached
                              cycleLength2 = constants[1];
                              // timer is the fall speed here: it grows before it is added, so each
                              // tick drops farther than the one before.
                              timer += constants[4];
                              posY += timer;
                              // Landing snaps posY to targetY, which removes any overshoot from
                              // the last large step, clears the speed and hands over to state
                              // constants[6].
                              if(intAtLeast(posY, this.targetY)) {
                                 posY = this.targetY;
                                 timer = constants[1];
                                 this.state = constants[6];
                              }
                           }
                        } else {
                           try {
                              // State 5: for active3 kinds the loop frame advances only on ticks
                              // where frameCounter is a multiple of constants[2], and wraps after
                              // the last loopFrames entry.
                              if(isZero(Game.frameCounter % constants[2]) && isNonZero(active3?1:0)) {
                                 animFrame2 += constants[4];
                                 if(intGreater(animFrame2, frames[this.frameIndex2].loopFrames.length - constants[4])) {
                                    animFrame2 = constants[1];
                                 }
                              }
                           } catch (Exception ignored) {
                              // a missing frame list leaves the counter as it is
                           }

                           // After the optional loop frame step, updateStunned carries out the
                           // rest of this state's work.
                           cycleLength2 = constants[1];
                           updateStunned();
                        }
                     } else {
                        // State 4: the frame is pinned and timer counts up; after more than
                        // constants[41] plus frameIndex % constants[6] ticks, constants[5] is
                        // subtracted from posY and the state becomes constants[6].
                        cycleLength2 = constants[1];
                        frame = constants[1];
                        timer += constants[4];
                        if(intGreater(timer, constants[41] + frameIndex % constants[6])) {
                           posY -= constants[5];
                           this.state = constants[6];
                           timer = constants[1];
                        }
                     }
                  } else if(isNull(followTarget) && isNull(linkedNpc)) {
                     // State 3 chase with no follow or linked actor set; a negative drawMode runs
                     // the built-in approach and return code, otherwise followPath is called.
                     if(isNegative(drawMode)) {
                        // Active3 kinds past constants[133] animate from chunks: row constants[4]
                        // while the aim is far on both axes, and row constants[1] otherwise.
                        if(isNonZero(active3?1:0) && intGreater(this.frameIndex2, constants[133])) {
                           // The whole block is skipped for kinds without chunks, so such enemies
                           // stand still in this state.
                           if(isNotNull(frames[this.frameIndex2].chunks)) {
                              // A zero timer is the approach phase; the enemy does not move here,
                              // it only plays the chosen row until that row runs out.
                              if(isZero(timer)) {
                                 int aimX = constants[1];
                                 int aimY = constants[1];
                                 // The aim starts at constants[1] on both axes and is replaced by
                                 // target's or secondaryAnim's position depending on animFrame.
                                 if(isZero(animFrame)) {
                                    aimX = target.x;
                                    aimY = target.y;
                                 } else if(hasFlag(animFrame, constants[4])) {
                                    aimX = secondaryAnim.port;
                                    aimY = secondaryAnim.timeout;
                                 }

                                 // The row index advances only on ticks where frameCounter is a
                                 // multiple of constants[5], so each row entry is shown for that
                                 // many ticks.
                                 if(isZero(Game.frameCounter % constants[5])) {
                                    animFrame2 += constants[4];
                                 }

                                 // Far means at least constants[49] apart horizontally and
                                 // constants[11] vertically. When the index reaches the end of the
                                 // chosen row, timer moves to the return phase and the index
                                 // restarts, so the frame read below is always in range.
                                 if(intAtLeast(MathUtil.absolute(aimX - posX), constants[49]) && intAtLeast(MathUtil.absolute(aimY - posY), constants[11])) {
                                    if(intAtLeast(animFrame2, frames[this.frameIndex2].chunks[constants[4]].length)) {
                                       timer = constants[4];
                                       animFrame2 = constants[1];
                                    }

                                    frame = frames[this.frameIndex2].chunks[constants[4]][animFrame2];
                                 } else {
                                    if(intAtLeast(animFrame2, frames[this.frameIndex2].chunks[constants[1]].length)) {
                                       timer = constants[4];
                                       animFrame2 = constants[1];
                                    }

                                    frame = frames[this.frameIndex2].chunks[constants[1]][animFrame2];
                                 }
                              } else if(hasFlag(timer, constants[4])) {
                                 // Return phase: the remaining gap to targetX and targetY is
                                 // divided by constants[2] each tick, so steps shrink as the enemy
                                 // nears home. Gaps smaller than the divisor no longer change
                                 // under integer division, which is why arrival is judged with a
                                 // tolerance of constants[6].
                                 if(isNonZero(frames[this.frameIndex2].slot) && isZero(onGround?1:0) && isZero(frozen?1:0) && isZero(dead?1:0)) {
                                    posX += (targetX - posX) / constants[2];
                                    posY += (this.targetY - posY) / constants[2];
                                 }

                                 // Once home on both axes within the tolerance, the state becomes
                                 // constants[5] and the row index, timer and delay are cleared so
                                 // the next approach starts from the beginning.
                                 if(intLess(MathUtil.absolute(targetX - posX), constants[6]) && intLess(MathUtil.absolute(this.targetY - posY), constants[6])) {
                                    this.state = constants[5];
                                    animFrame2 = constants[1];
                                    timer = constants[1];
                                    delay = constants[1];
                                 }
                              }
                           }
                        } else {
                           // Other kinds pick a base frame from frameIndex2: listed kinds map to
                           // fixed entries of constants, the kind passing the constants[154] test
                           // uses constants[2], a second group uses decodeDirection, and the rest
                           // blink.
                           int nextFrame;
                           if(intNotEquals(this.frameIndex2, constants[132]) && intNotEquals(this.frameIndex2, constants[133])) {
                              if(intNotEquals(this.frameIndex2, constants[134]) && intNotEquals(this.frameIndex2, constants[128]) && intNotEquals(this.frameIndex2, constants[126])) {
                                 if(hasFlag(this.frameIndex2, constants[127])) {
                                    nextFrame = constants[9];
                                 } else if(intNotEquals(this.frameIndex2, constants[135]) && intNotEquals(this.frameIndex2, constants[138]) && intNotEquals(this.frameIndex2, constants[139]) && intNotEquals(this.frameIndex2, constants[145]) && intNotEquals(this.frameIndex2, constants[144]) && intNotEquals(this.frameIndex2, constants[141]) && intNotEquals(this.frameIndex2, constants[142]) && intNotEquals(this.frameIndex2, constants[143]) && intNotEquals(this.frameIndex2, constants[129])) {
                                    if(hasFlag(this.frameIndex2, constants[154])) {
                                       nextFrame = constants[2];
                                    } else if(intNotEquals(this.frameIndex2, constants[153]) && intNotEquals(this.frameIndex2, constants[125]) && intNotEquals(this.frameIndex2, constants[127]) && intNotEquals(this.frameIndex2, constants[134]) && intNotEquals(this.frameIndex2, constants[126]) && intNotEquals(this.frameIndex2, constants[155])) {
                                       int blinkFrame;
                                       // Blinking kinds switch frame on frameCounter %
                                       // constants[2]; when the kind's slot passes the
                                       // constants[6] test, the alternate frame is constants[3]
                                       // instead of constants[1].
                                       if(intGreater(Game.frameCounter % constants[2], constants[4])) {
                                          if(hasFlag(frames[this.frameIndex2].slot, constants[6])) {
                                             blinkFrame = constants[3];
                                          } else {
                                             blinkFrame = constants[1];
                                          }
                                       } else {
                                          blinkFrame = constants[4];
                                       }

                                       nextFrame = blinkFrame;
                                    } else {
                                       nextFrame = decodeDirection(Game.frameCounter);
                                    }
                                 } else {
                                    nextFrame = constants[3];
                                 }
                              } else {
                                 nextFrame = constants[7];
                              }
                           } else {
                              nextFrame = constants[7];
                           }

                           // The base frame is set every tick, and the approach code below may
                           // replace it before the tick ends.
                           frame = nextFrame;
                           // Approach phase: pick the aim point, choose a moving frame, step
                           // toward the aim, then decide whether to attack.
                           if(isZero(timer)) {
                              int aimX = constants[1];
                              int aimY = constants[1];
                              // Without a target or waypoint match the aim stays at constants[1],
                              // so the enemy is drawn toward that point instead.
                              if(isZero(animFrame)) {
                                 aimX = target.x;
                                 aimY = target.y;
                              } else if(hasFlag(animFrame, constants[4])) {
                                 aimX = secondaryAnim.port;
                                 aimY = secondaryAnim.timeout;
                              }

                              // When the horizontal distance test fails or the kind's slot is
                              // zero, the base frame is replaced by a moving frame picked in the
                              // labelled block below.
                              if(!intAtLeast(MathUtil.absolute(aimX - posX), constants[25]) || !intAtLeast(MathUtil.absolute(aimX - posX), constants[6]) || isZero(frames[this.frameIndex2].slot)) {
                                 int moveFrame;
                                 choose: {
                                    if(intNotEquals(this.frameIndex2, constants[125]) && intNotEquals(this.frameIndex2, constants[134]) && intNotEquals(this.frameIndex2, constants[128]) && intNotEquals(this.frameIndex2, constants[126])) {
                                       if(hasFlag(this.frameIndex2, constants[127])) {
                                          moveFrame = constants[9];
                                       } else {
                                          if(intNotEquals(this.frameIndex2, constants[135]) && intNotEquals(this.frameIndex2, constants[138]) && intNotEquals(this.frameIndex2, constants[139]) && intNotEquals(this.frameIndex2, constants[145]) && intNotEquals(this.frameIndex2, constants[144]) && intNotEquals(this.frameIndex2, constants[129])) {
                                             if(!intNotEquals(this.frameIndex2, constants[153]) || !intNotEquals(this.frameIndex2, constants[125]) || !intNotEquals(this.frameIndex2, constants[126]) || hasFlag(this.frameIndex2, constants[155])) {
                                                moveFrame = decodeDirection(Game.frameCounter);
                                                break choose;
                                             }

                                             // For ordinary kinds, images.length decides between
                                             // frame constants[1] and constants[3]; break choose
                                             // leaves the labelled block before the shared
                                             // constants[3] default is assigned.
                                             if(hasFlag(frames[this.frameIndex2].images.length, constants[3])) {
                                                moveFrame = constants[1];
                                                break choose;
                                             }
                                          }

                                          moveFrame = constants[3];
                                       }
                                    } else {
                                       moveFrame = constants[7];
                                    }
                                 }

                                 frame = moveFrame;
                              }

                              // Active3 kinds that are near on x, or whose slot is zero, also
                              // choose between constants[1] and constants[3] by images.length.
                              if(isNonZero(active3?1:0) && (!intAtLeast(MathUtil.absolute(aimX - posX), constants[49]) || !intAtLeast(MathUtil.absolute(aimX - posX), constants[11]) || isZero(frames[this.frameIndex2].slot))) {
                                 int moveFrame;
                                 if(hasFlag(frames[this.frameIndex2].images.length, constants[3])) {
                                    moveFrame = constants[1];
                                 } else {
                                    moveFrame = constants[3];
                                 }

                                 frame = moveFrame;
                              }

                              // Active3 kinds then step the row index every tick and read from
                              // chunks, which overrides the frames chosen above; unlike the
                              // earlier active3 code, running off the end of a row here only
                              // restarts it.
                              if(isNonZero(active3?1:0)) {
                                 animFrame2 += constants[4];
                                 if(intAtLeast(MathUtil.absolute(aimX - posX), constants[49]) && intAtLeast(MathUtil.absolute(aimY - posY), constants[11])) {
                                    if(intAtLeast(animFrame2, frames[this.frameIndex2].chunks[constants[4]].length)) {
                                       animFrame2 = constants[1];
                                    }

                                    frame = frames[this.frameIndex2].chunks[constants[4]][animFrame2];
                                 } else {
                                    if(intAtLeast(animFrame2, frames[this.frameIndex2].chunks[constants[1]].length)) {
                                       animFrame2 = constants[1];
                                    }

                                    frame = frames[this.frameIndex2].chunks[constants[1]][animFrame2];
                                 }
                              }

                              // Reaching frame constants[3], frame constants[7] or a frame that
                              // passes the constants[9] test sets timer to constants[4], which the
                              // attack test below treats as due.
                              if(!intNotEquals(frame, constants[3]) || !intNotEquals(frame, constants[7]) || hasFlag(frame, constants[9])) {
                                 timer = constants[4];
                              }

                              // The horizontal step covers the gap to the aim divided by
                              // constants[3], so the approach slows as it closes; onGround, frozen
                              // or dead stop it.
                              if(isNonZero(frames[this.frameIndex2].slot) && isZero(onGround?1:0) && isZero(frozen?1:0) && isZero(dead?1:0)) {
                                 posX += (aimX - posX) / constants[3];
                              }

                              // Straying more than modeCode from targetX on either side ends the
                              // approach too; with targetX 100 and modeCode 30, a posX of 131
                              // trips this test and 69 trips the next.
                              if(intGreater(posX, targetX + frames[this.frameIndex2].modeCode)) {
                                 timer = constants[4];
                              }

                              if(intLess(posX, targetX - frames[this.frameIndex2].modeCode)) {
                                 timer = constants[4];
                              }

                              // Vertical movement toward the aim happens only for slot
                              // constants[2] or the constants[6] slot test, only when not on the
                              // ground, and at the slower rate of the gap divided by
                              // constants[21].
                              if((!intNotEquals(frames[this.frameIndex2].slot, constants[2]) || hasFlag(frames[this.frameIndex2].slot, constants[6])) && isZero(onGround?1:0)) {
                                 posY += (aimY - posY) / constants[21];
                              }

                              // delay counts approach ticks, so an enemy that never gets close
                              // still attacks once it passes constants[13].
                              delay += constants[4];
                              // close enough, waited long enough or at the end of the attack frames
                              if(isNonZero(active3?1:0) && intLess(MathUtil.absolute(aimX - posX), constants[49]) && !intAtLeast(MathUtil.absolute(aimY - posY), constants[16]) || intLess(MathUtil.absolute(aimX - posX), constants[13]) && !intAtLeast(MathUtil.absolute(aimY - posY), constants[13]) || !intAtMost(delay, constants[13]) || !intNotEquals(timer, constants[4]) || isNotNull(frames) && isNotNull(frames[this.frameIndex2].chunks) && hasFlag(animFrame2, frames[this.frameIndex2].chunks[constants[1]].length - constants[5]) && (!intNotEquals(currentFrame().version, constants[157]) || hasFlag(currentFrame().version, constants[158]))) {
                                 // timer now holds the constants[4] value that the return phase
                                 // tests for, so after the strike the enemy heads back toward
                                 // targetX and targetY.
                                 timer = constants[4];
                                 // When aiming at target, a close active3 enemy strikes in melee
                                 // with an effect chosen by version, a far or vertically distant
                                 // one attacks at range, and a close ordinary enemy just hits.
                                 if(isZero(animFrame)) {
                                    if(isNonZero(active3?1:0) && intLess(MathUtil.absolute(aimX - posX), constants[49]) && intLess(MathUtil.absolute(aimY - posY), constants[16])) {
                                       // melee hit on the player
                                       target.hit(speed, anchorY, active3, currentFrame().version);
                                       active = constants[1] != 0;
                                       // Each currentFrame().version test picks effect ids;
                                       // Effects.spawn is used when target is right of posX and
                                       // spawnWithFacing with constants[124] when it is left, so
                                       // the effect faces the target.
                                       if(hasFlag(currentFrame().version, constants[133])) {
                                          if(intGreater(target.x, posX)) {
                                             Effects.spawn(constants[159], posX, posY, constants[4]);
                                          } else {
                                             Effects.spawnWithFacing(constants[159], posX, posY, constants[4], (byte)constants[124]);
                                          }
                                       } else if(hasFlag(currentFrame().version, constants[132])) {
                                          if(intGreater(target.x, posX)) {
                                             Effects.spawn(constants[109], posX, posY, constants[4]);
                                          } else {
                                             Effects.spawnWithFacing(constants[109], posX, posY, constants[4], (byte)constants[124]);
                                          }
                                       } else if(hasFlag(currentFrame().version, constants[115])) {
                                          Effects.spawnOnActor(constants[80], target, constants[3]);
                                       } else if(hasFlag(currentFrame().version, constants[116])) {
                                          // Unlike the other shaking versions, shakeTimer is reset
                                          // here even when the target is not the main player,
                                          // while shakeActive is set only for the main player.
                                          if(refEquals(target, Player.getMain())) {
                                             World.shakeActive = constants[4];
                                          }

                                          World.shakeTimer = constants[1];
                                          // Three effects are placed along the ground line targetY
                                          // plus TileMap.groundOffset: one under the target and
                                          // one constants[41] to each side.
                                          Effects.spawn(constants[82], target.x, this.targetY + TileMap.groundOffset, constants[5]);
                                          Effects.spawn(constants[82], target.x - constants[41], this.targetY + TileMap.groundOffset, constants[5]);
                                          Effects.spawn(constants[82], target.x + constants[41], this.targetY + TileMap.groundOffset, constants[5]);
                                       } else if(hasFlag(currentFrame().version, constants[117])) {
                                          if(refEquals(target, Player.getMain())) {
                                             World.shakeActive = constants[4];
                                             World.shakeTimer = constants[1];
                                          }

                                          if(intGreater(target.x, posX)) {
                                             // The effect near the enemy is raised by height /
                                             // constants[5] and lowered again by constants[6], and
                                             // its id depends on which side the target stands.
                                             Effects.spawn(constants[87], posX, posY - height / constants[5] + constants[6], constants[4]);
                                          } else {
                                             Effects.spawn(constants[89], posX, posY - height / constants[5] + constants[6], constants[4]);
                                          }

                                          Effects.spawn(constants[88], target.x, target.y - target.height / constants[5], constants[5]);
                                          Effects.spawn(constants[88], target.x - constants[41], target.y - target.height / constants[5], constants[5]);
                                          Effects.spawn(constants[88], target.x + constants[41], target.y - target.height / constants[5], constants[5]);
                                       } else if(hasFlag(currentFrame().version, constants[160])) {
                                          if(intGreater(target.x, posX)) {
                                             Effects.spawn(constants[90], posX + width / constants[5], posY - height / constants[5] - constants[6], constants[4]);
                                          } else {
                                             Effects.spawnWithFacing(constants[90], posX - width / constants[5], posY - height / constants[5] - constants[6], constants[4], (byte)constants[124]);
                                          }

                                          Effects.spawnOnActor(constants[91], target, constants[5]);
                                       } else if(hasFlag(currentFrame().version, constants[161])) {
                                          if(refEquals(target, Player.getMain())) {
                                             World.shakeActive = constants[4];
                                             World.shakeTimer = constants[1];
                                          }

                                          Effects.spawnOnActor(constants[92], target, constants[5]);
                                       } else if(intNotEquals(currentFrame().version, constants[162]) && intNotEquals(currentFrame().version, constants[163])) {
                                          if(intNotEquals(currentFrame().version, constants[164]) && intNotEquals(currentFrame().version, constants[165])) {
                                             if(intNotEquals(currentFrame().version, constants[166]) && intNotEquals(currentFrame().version, constants[167])) {
                                                if(hasFlag(currentFrame().version, constants[168])) {
                                                   if(intGreater(target.x, posX)) {
                                                      Effects.spawn(constants[0], posX + width / constants[5], posY - constants[6], constants[4]);
                                                   } else {
                                                      Effects.spawnWithFacing(constants[0], posX - width / constants[5], posY - constants[6], constants[4], (byte)constants[124]);
                                                   }

                                                   Effects.spawnOnActor(constants[92], target, constants[4]);
                                                } else if(intNotEquals(currentFrame().version, constants[169]) && intNotEquals(currentFrame().version, constants[170])) {
                                                   if(hasFlag(currentFrame().version, constants[158])) {
                                                      if(intGreater(target.x, posX)) {
                                                         Effects.spawn(constants[171], posX + width / constants[5], posY, constants[4]);
                                                      } else {
                                                         Effects.spawnWithFacing(constants[171], posX - width / constants[5], posY, constants[4], (byte)constants[124]);
                                                      }
                                                   } else if(hasFlag(currentFrame().version, constants[157])) {
                                                      if(intGreater(target.x, posX)) {
                                                         Effects.spawn(constants[109], posX + width / constants[5], posY, constants[4]);
                                                      } else {
                                                         Effects.spawnWithFacing(constants[109], posX - width / constants[5], posY, constants[4], (byte)constants[124]);
                                                      }
                                                   } else if(hasFlag(currentFrame().version, constants[172])) {
                                                      if(intGreater(target.x, posX)) {
                                                         Effects.spawn(constants[173], posX + width / constants[5], posY, constants[4]);
                                                      } else {
                                                         Effects.spawnWithFacing(constants[173], posX - width / constants[5], posY, constants[4], (byte)constants[124]);
                                                      }
                                                   } else if(hasFlag(currentFrame().version, constants[174])) {
                                                      if(intGreater(target.x, posX)) {
                                                         Effects.spawn(constants[166], posX + width / constants[5], posY, constants[4]);
                                                      } else {
                                                         Effects.spawnWithFacing(constants[166], posX - width / constants[5], posY, constants[4], (byte)constants[124]);
                                                      }
                                                   } else if(hasFlag(currentFrame().version, constants[175])) {
                                                      if(intGreater(target.x, posX)) {
                                                         Effects.spawn(constants[159], posX + width / constants[5], posY, constants[4]);
                                                      } else {
                                                         Effects.spawnWithFacing(constants[159], posX - width / constants[5], posY, constants[4], (byte)constants[124]);
                                                      }
                                                   } else if(hasFlag(currentFrame().version, constants[176])) {
                                                      if(intGreater(target.x, posX)) {
                                                         Effects.spawn(constants[166], posX + width / constants[5], posY, constants[4]);
                                                      } else {
                                                         Effects.spawnWithFacing(constants[166], posX - width / constants[5], posY, constants[4], (byte)constants[124]);
                                                      }
                                                   } else if(hasFlag(currentFrame().version, constants[177])) {
                                                      if(intGreater(target.x, posX)) {
                                                         Effects.spawn(constants[178], posX + width / constants[5], posY, constants[4]);
                                                         Effects.spawn(constants[179], target.x, target.y, constants[4]);
                                                      } else {
                                                         Effects.spawnWithFacing(constants[178], posX - width / constants[5], posY, constants[4], (byte)constants[124]);
                                                         Effects.spawn(constants[179], target.x, target.y, constants[124]);
                                                      }
                                                   } else if(hasFlag(currentFrame().version, constants[180])) {
                                                      if(intGreater(target.x, posX)) {
                                                         Effects.spawn(constants[178], posX + width / constants[5], posY, constants[4]);
                                                         Effects.spawn(constants[144], target.x, target.y, constants[4]);
                                                      } else {
                                                         Effects.spawnWithFacing(constants[178], posX - width / constants[5], posY, constants[4], (byte)constants[124]);
                                                         Effects.spawn(constants[144], target.x, target.y, constants[124]);
                                                      }
                                                   }
                                                } else {
                                                   // Versions constants[169] and constants[170]: a
                                                   // facing effect beside the enemy plus one effect
                                                   // placed on the target.
                                                   if(intGreater(target.x, posX)) {
                                                      Effects.spawn(constants[171], posX + width / constants[5], posY, constants[4]);
                                                   } else {
                                                      Effects.spawnWithFacing(constants[171], posX - width / constants[5], posY, constants[4], (byte)constants[124]);
                                                   }

                                                   Effects.spawnOnActor(constants[91], target, constants[4]);
                                                }
                                             } else {
                                                // Versions constants[166] and constants[167]: shake
                                                // for the main player, an effect on the target and
                                                // four around it, at constants[41] diagonally and
                                                // constants[21] sideways.
                                                if(refEquals(target, Player.getMain())) {
                                                   World.shakeActive = constants[4];
                                                   World.shakeTimer = constants[1];
                                                }

                                                Effects.spawnOnActor(constants[113], target, constants[5]);
                                                Effects.spawn(constants[110], target.x - constants[41], target.y - constants[41], constants[4]);
                                                Effects.spawn(constants[110], target.x + constants[41], target.y - constants[41], constants[4]);
                                                Effects.spawn(constants[110], target.x - constants[21], target.y, constants[5]);
                                                Effects.spawn(constants[110], target.x + constants[21], target.y, constants[5]);
                                             }
                                          } else {
                                             // Versions constants[164] and constants[165]: a
                                             // facing effect beside the enemy, one oriented by
                                             // facing at the enemy's position, and one placed on
                                             // the target.
                                             if(intGreater(target.x, posX)) {
                                                Effects.spawn(constants[109], posX + width / constants[5], posY, constants[4]);
                                             } else {
                                                Effects.spawnWithFacing(constants[109], posX - width / constants[5], posY, constants[4], (byte)constants[124]);
                                             }

                                             Effects.spawnWithFacing(constants[123], posX, posY, constants[4], (byte)facing);
                                             Effects.spawnOnActor(constants[92], target, constants[4]);
                                          }
                                       } else {
                                          // Versions constants[162] and constants[163] share the
                                          // shake and five-effect burst used for 166 and 167.
                                          if(refEquals(target, Player.getMain())) {
                                             World.shakeActive = constants[4];
                                             World.shakeTimer = constants[1];
                                          }

                                          Effects.spawnOnActor(constants[113], target, constants[5]);
                                          Effects.spawn(constants[110], target.x - constants[41], target.y - constants[41], constants[4]);
                                          Effects.spawn(constants[110], target.x + constants[41], target.y - constants[41], constants[4]);
                                          Effects.spawn(constants[110], target.x - constants[21], target.y, constants[5]);
                                          Effects.spawn(constants[110], target.x + constants[21], target.y, constants[5]);
                                       }
                                    } else if(!intLess(MathUtil.absolute(aimX - posX), constants[25]) || intAtLeast(MathUtil.absolute(aimY - posY), constants[16])) {
                                       // ranged attack
                                       if(isNonZero(active3?1:0)) {
                                          // Active3 kinds pick from the version table below; every
                                          // other kind fires a projectile that carries rangeB.
                                          if(hasFlag(currentFrame().version, constants[133])) {
                                             if(intGreater(target.x, posX)) {
                                                Effects.spawn(constants[137], target.x, target.y, constants[4]);
                                             } else {
                                                Effects.spawnWithFacing(constants[137], target.x, target.y, constants[4], (byte)constants[124]);
                                             }
                                          } else if(hasFlag(currentFrame().version, constants[132])) {
                                             if(intGreater(target.x, posX)) {
                                                Effects.spawn(constants[126], target.x, target.y, constants[4]);
                                             } else {
                                                Effects.spawnWithFacing(constants[126], target.x, target.y, constants[4], (byte)constants[124]);
                                             }
                                          } else if(intNotEquals(currentFrame().version, constants[115]) && intNotEquals(currentFrame().version, constants[116])) {
                                             if(hasFlag(currentFrame().version, constants[117])) {
                                                Effects.spawnOnActor(constants[85], target, constants[5]);
                                                active = constants[1] != 0;
                                                target.hit(speed, anchorY, active3, currentFrame().version);
                                             } else if(hasFlag(currentFrame().version, constants[160])) {
                                                if(refEquals(target, Player.getMain())) {
                                                   World.shakeActive = constants[4];
                                                   World.shakeTimer = constants[1];
                                                }

                                                Effects.spawnOnActor(constants[84], target, constants[5]);
                                                active = constants[1] != 0;
                                                target.hit(speed, anchorY, active3, currentFrame().version);
                                             } else if(hasFlag(currentFrame().version, constants[161])) {
                                                // Version constants[161] launches a projectile and
                                                // does not call hit here; target is passed to
                                                // Projectile.spawn along with speed and anchorY.
                                                Projectile.spawn(posX + (facing - constants[4]) * constants[31], posY - constants[31], active3, rangeA, currentFrame().version, speed, anchorY, target);
                                             } else if(intNotEquals(currentFrame().version, constants[162]) && intNotEquals(currentFrame().version, constants[163])) {
                                                if(intNotEquals(currentFrame().version, constants[164]) && intNotEquals(currentFrame().version, constants[165])) {
                                                   if(intNotEquals(currentFrame().version, constants[166]) && intNotEquals(currentFrame().version, constants[167])) {
                                                      if(hasFlag(currentFrame().version, constants[168])) {
                                                         Effects.spawnOnActor(constants[181], target, constants[5]);
                                                         active = constants[1] != 0;
                                                         target.hit(speed, anchorY, active3, currentFrame().version);
                                                      } else if(intNotEquals(currentFrame().version, constants[169]) && intNotEquals(currentFrame().version, constants[170])) {
                                                         if(hasFlag(currentFrame().version, constants[158])) {
                                                            // Most remaining versions use one pattern: an effect
                                                            // constants[6] to each side of the target, one on
                                                            // the target, then the hit and a cleared active
                                                            // flag.
                                                            Effects.spawn(constants[113], target.x + constants[6], target.y, constants[4]);
                                                            Effects.spawn(constants[113], target.x - constants[6], target.y, constants[4]);
                                                            Effects.spawnOnActor(constants[113], target, constants[4]);
                                                            active = constants[1] != 0;
                                                            target.hit(speed, anchorY, active3, currentFrame().version);
                                                         } else if(hasFlag(currentFrame().version, constants[157])) {
                                                            Effects.spawn(constants[93], target.x + constants[6], target.y, constants[4]);
                                                            Effects.spawn(constants[93], target.x - constants[6], target.y, constants[4]);
                                                            Effects.spawnOnActor(constants[93], target, constants[4]);
                                                            active = constants[1] != 0;
                                                            target.hit(speed, anchorY, active3, currentFrame().version);
                                                         } else if(hasFlag(currentFrame().version, constants[172])) {
                                                            Effects.spawn(constants[159], target.x + constants[6], target.y, constants[4]);
                                                            Effects.spawn(constants[159], target.x - constants[6], target.y, constants[4]);
                                                            Effects.spawnOnActor(constants[159], target, constants[4]);
                                                            active = constants[1] != 0;
                                                            target.hit(speed, anchorY, active3, currentFrame().version);
                                                         } else if(hasFlag(currentFrame().version, constants[174])) {
                                                            Effects.spawn(constants[173], target.x + constants[6], target.y, constants[4]);
                                                            Effects.spawn(constants[173], target.x - constants[6], target.y, constants[4]);
                                                            Effects.spawnOnActor(constants[173], target, constants[4]);
                                                            active = constants[1] != 0;
                                                            target.hit(speed, anchorY, active3, currentFrame().version);
                                                         } else if(hasFlag(currentFrame().version, constants[175])) {
                                                            Effects.spawn(constants[166], target.x + constants[6], target.y, constants[4]);
                                                            Effects.spawn(constants[166], target.x - constants[6], target.y, constants[4]);
                                                            Effects.spawnOnActor(constants[166], target, constants[4]);
                                                            active = constants[1] != 0;
                                                            target.hit(speed, anchorY, active3, currentFrame().version);
                                                         } else if(hasFlag(currentFrame().version, constants[176])) {
                                                            Effects.spawn(constants[109], target.x + constants[6], target.y, constants[4]);
                                                            Effects.spawn(constants[109], target.x - constants[6], target.y, constants[4]);
                                                            Effects.spawnOnActor(constants[109], target, constants[4]);
                                                            active = constants[1] != 0;
                                                            target.hit(speed, anchorY, active3, currentFrame().version);
                                                         } else if(hasFlag(currentFrame().version, constants[177])) {
                                                            Effects.spawn(constants[182], target.x + constants[6], target.y, constants[4]);
                                                            Effects.spawn(constants[182], target.x - constants[6], target.y, constants[4]);
                                                            Effects.spawnOnActor(constants[182], target, constants[4]);
                                                            Effects.spawnOnActor(constants[179], target, constants[4]);
                                                            active = constants[1] != 0;
                                                            target.hit(speed, anchorY, active3, currentFrame().version);
                                                         } else if(hasFlag(currentFrame().version, constants[180])) {
                                                            Effects.spawn(constants[183], target.x + constants[6], target.y, constants[4]);
                                                            Effects.spawn(constants[183], target.x - constants[6], target.y, constants[4]);
                                                            Effects.spawnOnActor(constants[183], target, constants[4]);
                                                            Effects.spawnOnActor(constants[144], target, constants[4]);
                                                            active = constants[1] != 0;
                                                            target.hit(speed, anchorY, active3, currentFrame().version);
                                                         }
                                                      } else {
                                                         // Versions constants[169] and constants[170] place
                                                         // one effect on the target and hit it.
                                                         Effects.spawnOnActor(constants[184], target, constants[4]);
                                                         active = constants[1] != 0;
                                                         target.hit(speed, anchorY, active3, currentFrame().version);
                                                      }
                                                   } else {
                                                      // Versions constants[166] and constants[167] fire a
                                                      // projectile from the same offset as the 115 and 116
                                                      // versions.
                                                      Projectile.spawn(posX + (facing - constants[4]) * constants[16], posY - constants[21], active3, rangeA, currentFrame().version, speed, anchorY, target);
                                                   }
                                                } else {
                                                   // Versions constants[164] and constants[165] shake
                                                   // for the main player, place one effect and hit.
                                                   if(refEquals(target, Player.getMain())) {
                                                      World.shakeActive = constants[4];
                                                      World.shakeTimer = constants[1];
                                                   }

                                                   Effects.spawnOnActor(constants[122], target, constants[4]);
                                                   active = constants[1] != 0;
                                                   target.hit(speed, anchorY, active3, currentFrame().version);
                                                }
                                             } else {
                                                // Versions constants[162] and constants[163] shake
                                                // for the main player, place an effect on the target
                                                // and one constants[21] to each side, then hit.
                                                if(refEquals(target, Player.getMain())) {
                                                   World.shakeActive = constants[4];
                                                   World.shakeTimer = constants[1];
                                                }

                                                Effects.spawnOnActor(constants[111], target, constants[5]);
                                                Effects.spawn(constants[105], target.x - constants[21], target.y, constants[5]);
                                                Effects.spawn(constants[105], target.x + constants[21], target.y, constants[5]);
                                                active = constants[1] != 0;
                                                target.hit(speed, anchorY, active3, currentFrame().version);
                                             }
                                          } else {
                                             Projectile.spawn(posX + (facing - constants[4]) * constants[16], posY - constants[21], active3, rangeA, currentFrame().version, speed, anchorY, target);
                                          }
                                       } else {
                                          // Projectiles of ordinary kinds start constants[6] left
                                          // of posX with a vertical offset of facing *
                                          // constants[11] and carry rangeB.
                                          Projectile.spawn(posX - constants[6], posY + facing * constants[11], active3, rangeB, currentFrame().version, speed, anchorY, target);
                                       }

                                       // active is cleared again after every ranged branch,
                                       // including those that only spawn effects or projectiles.
                                       active = constants[1] != 0;
                                    } else {
                                       // A close ordinary enemy hits directly with no effect.
                                       target.hit(speed, anchorY, active3, currentFrame().version);
                                       active = constants[1] != 0;
                                    }
                                 } else if(!intNotEquals(animFrame, constants[4])) {
                                    if(intLess(MathUtil.absolute(aimX - posX), constants[25]) && intLess(MathUtil.absolute(aimY - posY), constants[16])) {
                                       secondaryAnim.active = constants[4] != 0;
                                    } else if(isNonZero(active3?1:0)) {
                                       Projectile.spawnAt(posX - constants[6], posY + facing * constants[11] - constants[21], secondaryAnim);
                                    } else {
                                       Projectile.spawnAt(posX - constants[6], posY + facing * constants[11], secondaryAnim);
                                    }

                                    active = constants[1] != 0;
                                 }
                              }

                              // Facing is recomputed after the move, so it reflects which side of
                              // the aim point the enemy stands on now.
                              int newFacing;
                              if(intLess(posX, aimX)) {
                                 newFacing = constants[4];
                              } else {
                                 newFacing = constants[124];
                              }

                              facing = newFacing;
                           } else if(hasFlag(timer, constants[4])) {
                              if(isNonZero(frames[this.frameIndex2].slot) && isZero(onGround?1:0) && isZero(frozen?1:0) && isZero(dead?1:0)) {
                                 posX += (targetX - posX) / constants[2];
                                 posY += (this.targetY - posY) / constants[2];
                              }

                              if(intLess(MathUtil.absolute(targetX - posX), constants[6]) && intLess(MathUtil.absolute(this.targetY - posY), constants[6])) {
                                 this.state = constants[5];
                                 timer = constants[1];
                                 delay = constants[1];
                              }
                           }
                        }
                     } else {
                        // A drawMode of zero or more leaves this state's movement to followPath.
                        followPath();
                     }
                  } else {
                     // With a follow or linked actor set, updateLinked takes over this state
                     // entirely.
                     updateLinked();
                  }
               } else {
                  // State 2: a countdown while standing; active3 kinds past constants[133] play
                  // loopFrames, and other kinds pick a frame by slot.
                  cycleLength2 = constants[1];
                  // Active3 kinds past constants[133] without loopFrames do nothing here, so they
                  // stay in this state.
                  if(isNonZero(active3?1:0) && intGreater(this.frameIndex2, constants[133])) {
                     if(isNotNull(frames[this.frameIndex2].loopFrames)) {
                        timer += constants[4];
                        // Loop frames advance every constants[5] ticks while timer counts every
                        // tick, so the loop speed and the countdown are independent.
                        if(isZero(Game.frameCounter % constants[5])) {
                           animFrame2 += constants[4];
                        }

                        if(intAtLeast(animFrame2, frames[this.frameIndex2].loopFrames.length)) {
                           animFrame2 = constants[1];
                        }

                        frame = frames[this.frameIndex2].loopFrames[animFrame2];
                        // Leaving needs both a timer above constants[11] plus frameIndex %
                        // constants[11] and a clock that has reached lastTime + epoch; with that
                        // sum at 8000 ms, a clock reading of 7990 keeps the enemy waiting even
                        // after the timer runs out.
                        if(intGreater(timer, constants[11] + frameIndex % constants[11]) && isNonNegative(compareLong(System.currentTimeMillis() - (lastTime + epoch), 0L))) {
                           this.state = constants[6];
                           timer = constants[1];
                        }
                     }
                  } else {
                     // Slots 0 to 3 take the last else, slots 4 and 5 the middle branch, and any
                     // other slot leaves frame and timer as they are.
                     byte slot = frames[this.frameIndex2].slot;
                     if(intNotEquals(slot, 0) && intNotEquals(slot, 1) && intNotEquals(slot, 2) && intNotEquals(slot, 3)) {
                        if(!intNotEquals(slot, 4) || !intNotEquals(slot, 5)) {
                           if(isZero(active3?1:0)) {
                              // Kinds below constants[125] blink between two frames on
                              // frameCounter % constants[2]; later kinds ask idleFrame instead.
                              if(intLess(this.frameIndex2, constants[125])) {
                                 int idle;
                                 if(intGreater(Game.frameCounter % constants[2], constants[4])) {
                                    idle = constants[1];
                                 } else {
                                    idle = constants[4];
                                 }

                                 frame = idle;
                              } else {
                                 frame = idleFrame(Game.frameCounter);
                              }
                           } else {
                              frame = frames[this.frameIndex2].loopFrames[animFrame2];
                           }

                           timer += constants[4];
                           // Slots 4 and 5 leave after more than frameIndex % constants[3] ticks,
                           // with no clock check.
                           if(intGreater(timer, frameIndex % constants[3])) {
                              this.state = constants[6];
                           }
                        }
                     } else {
                        // Slots 0 to 3: listed kinds get fixed frames, and the kind passing the
                        // constants[155] test uses constants[2].
                        if(intNotEquals(this.frameIndex2, constants[132]) && intNotEquals(this.frameIndex2, constants[133])) {
                           if(intNotEquals(this.frameIndex2, constants[144]) && intNotEquals(this.frameIndex2, constants[127]) && intNotEquals(this.frameIndex2, constants[134]) && intNotEquals(this.frameIndex2, constants[128]) && intNotEquals(this.frameIndex2, constants[126]) && intNotEquals(this.frameIndex2, constants[135]) && intNotEquals(this.frameIndex2, constants[138]) && intNotEquals(this.frameIndex2, constants[139]) && intNotEquals(this.frameIndex2, constants[145]) && intNotEquals(this.frameIndex2, constants[140])) {
                              if(intNotEquals(this.frameIndex2, constants[125]) && intNotEquals(this.frameIndex2, constants[126])) {
                                 if(hasFlag(this.frameIndex2, constants[155])) {
                                    frame = constants[2];
                                 } else {
                                    int index = this.frameIndex2;
                                    int step = constants[4];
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

                        // Same timeout and clock rule as the loopFrames case above.
                        timer += constants[4];
                        if(intGreater(timer, constants[11] + frameIndex % constants[11]) && isNonNegative(compareLong(System.currentTimeMillis() - (lastTime + epoch), 0L))) {
                           this.state = constants[6];
                        }

                        // Active3 kinds override the frame chosen above with a blink on
                        // frameCounter % constants[102].
                        if(isNonZero(active3?1:0)) {
                           int idle;
                           if(intGreater(Game.frameCounter % constants[102], constants[4])) {
                              idle = constants[1];
                           } else {
                              idle = constants[4];
                           }

                           frame = idle;
                        }
                     }
                  }
               }
            } else {
               // State 1 clears every status flag, so a frozen, dead or grounded enemy moves
               // freely again while it is in this state.
               visible = constants[1] != 0;
               onGround = constants[1] != 0;
               confused = constants[1] != 0;
               frozen = constants[1] != 0;
               dead = constants[1] != 0;
               // Kinds constants[99] and constants[100] skip the fall and only wait out the 1200
               // ms below.
               if(intNotEquals(this.frameIndex2, constants[99]) && intNotEquals(this.frameIndex2, constants[100])) {
                  // timer is the vertical speed, raised before it is added, so the fall
                  // accelerates.
                  timer += constants[4];
                  posY += timer;
                  // sideways drift follows the player's vehicle
                  if(isNotNull(defaultAnim)) {
                     if(isNotNull(defaultAnim.vehicle)) {
                        // Above constants[73], delay moves by constants[6] every constants[10]
                        // ticks in the direction it already lies beyond constants[4] or
                        // constants[124]; otherwise it moves back by constants[4] every
                        // constants[5] ticks.
                        if(intGreater(defaultAnim.vehicle.info.value, constants[73])) {
                           if(isZero(Game.frameCounter % constants[10])) {
                              if(intGreater(delay, constants[4])) {
                                 delay += constants[6];
                              } else if(intLess(delay, constants[124])) {
                                 delay -= constants[6];
                              }
                           }
                        } else if(isZero(Game.frameCounter % constants[5])) {
                           if(intGreater(delay, constants[4])) {
                              delay -= constants[4];
                           } else if(intLess(delay, constants[124])) {
                              delay += constants[4];
                           }
                        }
                     }
                  } else if(isNotNull(Player.getMain()) && isNotNull(Player.getMain().vehicle)) {
                     if(intGreater(Player.getMain().vehicle.info.value, constants[73])) {
                        if(isZero(Game.frameCounter % constants[10])) {
                           if(intGreater(delay, constants[4])) {
                              delay += constants[6];
                           } else if(intLess(delay, constants[124])) {
                              delay -= constants[6];
                           }
                        }
                     } else if(isZero(Game.frameCounter % constants[5])) {
                        if(intGreater(delay, constants[4])) {
                           delay -= constants[4];
                        } else if(intLess(delay, constants[124])) {
                           delay += constants[4];
                        }
                     }
                  }

                  // The drift speed is applied after any change this tick, so a change takes
                  // effect at once.
                  posX += delay;
                  int nextFrame;
                  // The fall frame is picked by kind; kinds not listed use constants[11] with
                  // active3 and constants[5] without.
                  if(intNotEquals(this.frameIndex2, constants[132]) && intNotEquals(this.frameIndex2, constants[133])) {
                     if(intNotEquals(this.frameIndex2, constants[125]) && intNotEquals(this.frameIndex2, constants[134]) && intNotEquals(this.frameIndex2, constants[128]) && intNotEquals(this.frameIndex2, constants[126]) && intNotEquals(this.frameIndex2, constants[135]) && intNotEquals(this.frameIndex2, constants[136])) {
                        if(intNotEquals(this.frameIndex2, constants[137]) && intNotEquals(this.frameIndex2, constants[138]) && intNotEquals(this.frameIndex2, constants[139]) && intNotEquals(this.frameIndex2, constants[140]) && intNotEquals(this.frameIndex2, constants[141]) && intNotEquals(this.frameIndex2, constants[142]) && intNotEquals(this.frameIndex2, constants[143])) {
                           if(intNotEquals(this.frameIndex2, constants[144]) && intNotEquals(this.frameIndex2, constants[145])) {
                              if(hasFlag(this.frameIndex2, constants[127])) {
                                 nextFrame = constants[8];
                              } else if(intNotEquals(this.frameIndex2, constants[146]) && intNotEquals(this.frameIndex2, constants[147]) && intNotEquals(this.frameIndex2, constants[148]) && intNotEquals(this.frameIndex2, constants[149]) && intNotEquals(this.frameIndex2, constants[150]) && intNotEquals(this.frameIndex2, constants[151]) && intNotEquals(this.frameIndex2, constants[152])) {
                                 if(hasFlag(this.frameIndex2, constants[153])) {
                                    nextFrame = constants[10];
                                 } else if(hasFlag(this.frameIndex2, constants[154])) {
                                    nextFrame = constants[6];
                                 } else if(hasFlag(this.frameIndex2, constants[155])) {
                                    nextFrame = constants[11];
                                 } else {
                                    int fallFrame;
                                    // Only kinds that match none of the lists above reach this
                                    // active3 choice.
                                    if(isNonZero(active3?1:0)) {
                                       fallFrame = constants[11];
                                    } else {
                                       fallFrame = constants[5];
                                    }

                                    nextFrame = fallFrame;
                                 }
                              } else {
                                 nextFrame = constants[3];
                              }
                           } else {
                              nextFrame = constants[7];
                           }
                        } else {
                           nextFrame = constants[2];
                        }
                     } else {
                        nextFrame = constants[9];
                     }
                  } else {
                     nextFrame = constants[7];
                  }

                  frame = nextFrame;
                  // left the world: respawn at the origin
                  if(!intAtMost(posY, World.bottomEdge * constants[25]) || !intAtLeast(posX, World.leftEdge * constants[25]) || intGreater(posX, World.rightEdge * constants[25])) {
                     // Reset after leaving the world: counters are cleared, health is refilled
                     // from currentFrame().maxHealth and state becomes constants[1]; the return
                     // skips updateAnimation, the removal check and sendState for this tick.
                     timer = constants[1];
                     delay = constants[1];
                     posX = posY = constants[1];
                     health = currentFrame().maxHealth;
                     this.state = constants[1];
                     if(intLess(this.frameIndex2, constants[125])) {
                        frame = constants[1];
                     } else {
                        frame = spawnFrame(Game.frameCounter);
                     }

                     cycleLength2 = constants[1];
                     return;
                  }

                  // A tile whose flags, masked with constants[5], pass the constants[5] test turns
                  // the fall into a bounce: a timer above constants[2] becomes constants[156], and
                  // a smaller one is negated, so a timer of 3 within that limit becomes -3.
                  if(isZero(cooldown) && hasFlag(TileMap.tileFlags(posX, posY) & constants[5], constants[5])) {
                     int bounce;
                     if(intGreater(timer, constants[2])) {
                        bounce = constants[156];
                     } else {
                        bounce = -timer;
                     }

                     timer = bounce;
                     cooldown = constants[17];
                  }

                  // The cooldown counts down on each falling tick, so bounces are at least
                  // constants[17] ticks apart.
                  if(isPositive(cooldown)) {
                     cooldown -= constants[4];
                  }
               } else if(isPositive(compareLong(System.currentTimeMillis() - startTime, 1200L))) {
                  this.state = constants[1];
               }
            }

            // Runs for every state that did not return early above.
            updateAnimation();
            // The enemy leaves World.entities, but this tick still finishes, so sendState below
            // still reports its state.
            if(isNonZero(removeOnDeath?1:0) && isNotPositive(health)) {
               World.entities.removeElement(this);
               // Loot.dropReward runs only for enemies with a positive rangeA.
               if(isPositive(rangeA)) {
                  Loot.dropReward(this);
               }
            }

            // Each completed tick sends the state, tagged with (byte) constants[4].
            sendState((byte)constants[4], this.state);
         }
      }
   }
}
