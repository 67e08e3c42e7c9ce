/*
 * Advances one moving sprite per call. updateMovement first checks the pause, enable, attack, stop
 * and hold flags, any of which can end the tick early. It then reads the shared cells entry chosen
 * by action, whose moveType picks a movement scheme: it moves posX and posY, turns facing and
 * verticalFacing at the edges of a window around targetX and targetY, and picks the animation
 * frame. isStuck tests the resulting position against the Camera rectangle and the frame against
 * the cell's images. Every numeric choice comes from the static constants table, and cells must be
 * filled before either method runs.
 */
package game;

public final class Monster extends Entity {
   /**
    * Shared by all instances and indexed by action, so action must stay within its bounds or
    * currentCell throws.
    */
   public static Cell[] cells;

   public int width;
   public int height;
   public int posX;
   public int posY;

   private int frame;

   /**
    * Multiplies speed in every horizontal step and is only ever set to constants[4] or
    * constants[124]; verticalFacing plays the same role for posY.
    */
   public int facing = Monster.constants[4];

   private int verticalFacing = Monster.constants[4];

   public int mode;

   /**
    * Set to constants[189] on enable and reset to constants[1] whenever the sprite turns at a
    * horizontal bound.
    */
   private int counter;
   /**
    * Derived from anchor.force shifted left by constants[3] each tick while enabled.
    */
   private int accelX;
   private int accelY;

   public int targetX;
   public int targetY;
   public int level;
   /**
    * seed % constants[5] gives each instance its own speed offset; Java's remainder keeps the
    * sign, so a negative seed slows the sprite, e.g. -5 % 3 is -2.
    */
   public short seed;
   public boolean stopped;
   public boolean attacking;
   public boolean held;
   public int action;
   public boolean flipX;

   /**
    * Index into the cell's frameSequence, used only while flipX is set.
    */
   private int frameIndex = Monster.constants[1];

   /**
    * Stamped with wall-clock time when the patrol randomly switches mode.
    */
   private long baseTime;

   public Actor target;

   /**
    * These steering flags are only changed in the target-following branch and otherwise keep their
    * values from earlier ticks.
    */
   private boolean headLeft;
   private boolean headRight;

   public Actor anchor;
   public boolean enabled;

   /**
    * Set to constants[124] on each tick that applies a vertical step in move type 4.
    */
   private byte verticalState;

   // Integer constant table shared by the whole class.
   private static int[] constants;

   public final Cell currentCell() {
      return cells[action];
   }

   private void updateMovement() {
      try {
         // While paused, position, mode and frame are all left untouched.
         if (isNonZero(Game.paused ? 1 : 0)) {
            return;
         }

         // Enabling reads anchor, so anchor must be non-null; a null anchor throws and the catch
         // below abandons the rest of the tick.
         if (isNonZero(enabled ? 1 : 0)) {
            mode = constants[4];
            accelX = anchor.force << constants[3];
            counter = constants[189];
            accelY = constants[1];
         }

         // Attacking skips movement but, unlike stop or hold, leaves the frame as it was.
         if (isNonZero(attacking ? 1 : 0)) {
            return;
         }

         if (!isZero(stopped ? 1 : 0) || isNonZero(held ? 1 : 0)) {
            frame = constants[1];
            return;
         }

         byte moveType = cells[action].moveType;
         // Move type 0 stands still and shows frame constants[1]; only the action at
         // constants[134] also changes mode.
         if (!intsDiffer(moveType, 0)) {
            if (intsEqual(action, constants[134])) {
               mode = constants[10];
            }

            frame = constants[1];
            return;
         }

         int speed;
         // Move types 1 to 3: horizontal patrol around the target point.
         if (!intsDiffer(moveType, 1) || !intsDiffer(moveType, 2) || !intsDiffer(moveType, 3)) {
            // A speed equal to constants[4] moves only on ticks where frameCount % constants[5] is
            // not constants[4]; larger speeds get the seed offset, and other non-zero speeds lose
            // constants[4] on those same ticks. The byte cast wraps sums past 127.
            if (intsEqual(speed = cells[action].speed, constants[4])) {
               if (intsEqual(GameCanvas.frameCount % constants[5], constants[4])) {
                  return;
               }
            } else if (intGreaterThan(speed, constants[5])) {
               speed = (byte)(speed + seed % constants[5]);
            } else if (intsEqual(GameCanvas.frameCount % constants[5], constants[4]) && isNonZero(cells[action].speed)) {
               speed = (byte)(speed - constants[4]);
            }

            posX += speed * facing;
            // Integer division here: a range of 21 with a divisor of 2 compares the draw against
            // 10.
            if (intsEqual(MathUtil.randomInRange(constants[1], cells[action].range), cells[action].range / constants[3])) {
               mode = constants[5];
               baseTime = System.currentTimeMillis();
            }

            // Example: with targetX 100 and range 20, posX 121 turns the sprite to constants[124],
            // posX 79 turns it to constants[4], and 80 to 120 keeps the current facing.
            if (intGreaterThan(posX, targetX + cells[action].range)) {
               facing = constants[124];
               if (!intsDiffer(action, constants[125]) || intsEqual(action, constants[128])) {
                  mode = constants[10];
                  counter = constants[1];
               }
            } else if (intLessThan(posX, targetX - cells[action].range)) {
               facing = constants[4];
               if (!intsDiffer(action, constants[125]) || intsEqual(action, constants[128])) {
                  mode = constants[10];
                  counter = constants[1];
               }
            }

            // Without flipX, actions below constants[125] alternate between two frames by
            // frameCount % constants[2], and higher actions take lookupFrame.
            if (isZero(flipX ? 1 : 0)) {
               if (intLessThan(action, constants[125])) {
                  frame = intGreaterThan(GameCanvas.frameCount % constants[2], constants[4]) ? constants[1] : constants[4];
                  return;
               }

               frame = lookupFrame(GameCanvas.frameCount);
               return;
            }

            frame = cells[action].frameSequence[frameIndex];
            return;
         }

         // Move type 4: free movement on both axes, following the target when there is one.
         if (!intsDiffer(moveType, 4)) {
            // Actions below constants[190] wander inside the window and ignore target.
            if (intLessThan(action, constants[190])) {
               speed = (byte)(cells[action].speed + seed % constants[5]);
               posX += speed * facing;
               // Vertical steps happen only on ticks where frameCount % constants[11] exceeds
               // constants[5], and never for the four actions at constants[191] to constants[194].
               if (intGreaterThan(GameCanvas.frameCount % constants[11], constants[5]) && intsDiffer(action, constants[191]) && intsDiffer(action, constants[192]) && intsDiffer(action, constants[193]) && intsDiffer(action, constants[194])) {
                  verticalState = (byte)constants[124];
                  this.posY += speed * verticalFacing;
               }

               if (intGreaterThan(posX, targetX + cells[action].range)) {
                  facing = constants[124];
                  if (!intsDiffer(action, constants[126]) || intsEqual(action, constants[127])) {
                     mode = constants[10];
                  }

                  counter = constants[1];
               } else if (intLessThan(posX, targetX - cells[action].range)) {
                  facing = constants[4];
                  if (!intsDiffer(action, constants[126]) || intsEqual(action, constants[127])) {
                     mode = constants[10];
                  }

                  counter = constants[1];
               }

               // The window is asymmetric and its lower edge moves with frameCount, so the sprite
               // turns back at a slightly different height from tick to tick.
               if (intGreaterThan(this.posY, this.targetY + constants[25])) {
                  verticalFacing = constants[124];
               } else if (intLessThan(this.posY, this.targetY - (constants[21] + GameCanvas.frameCount % constants[11]))) {
                  verticalFacing = constants[4];
               }

               if (isNonZero(flipX ? 1 : 0)) {
                  frame = cells[action].frameSequence[frameIndex];
                  return;
               }

               if (intLessThan(action, constants[125])) {
                  frame = intGreaterThan(GameCanvas.frameCount % constants[2], constants[4]) ? constants[1] : constants[4];
                  return;
               }

               frame = lookupFrame(GameCanvas.frameCount);
               return;
            }

            // With no target, type 4 actions at or above constants[190] neither move nor change
            // frame.
            if (isNonNull(target)) {
               speed = cells[action].speed;
               byte baseSpeed = cells[action].speed;
               // A distant target outside states constants[4] and constants[7] boosts the
               // horizontal speed by constants[5]; the vertical speed is always built from the
               // unboosted baseSpeed.
               if (intsDiffer(target.state, constants[4])
                  && intsDiffer(target.state, constants[7])
                  && intGreaterThan(distance(posX, this.posY, target.x, target.y), cells[action].range)) {
                  speed = (byte)(cells[action].speed + constants[5]);
               }

               speed = (byte)(speed + seed % constants[5]);
               byte verticalSpeed = (byte)(baseSpeed + seed % constants[5]);
               // For such a target, turns use the patrol window around targetX and both steering
               // flags are cleared.
               if (intsDiffer(target.state, constants[4]) && intsDiffer(target.state, constants[7])) {
                  headRight = constants[1] != 0;
                  headLeft = constants[1] != 0;
                  if (intAtMost(posX, targetX + cells[action].range)) {
                     if (intLessThan(posX, targetX - cells[action].range)) {
                        facing = constants[4];
                        if (!intsDiffer(action, constants[126]) || intsEqual(action, constants[127])) {
                           mode = constants[10];
                        }

                        counter = constants[1];
                     }
                  } else {
                     facing = constants[124];
                     if (!intsDiffer(action, constants[126]) || intsEqual(action, constants[127])) {
                        mode = constants[10];
                     }

                     counter = constants[1];
                  }
               } else if (intAtLeast(posX - targetX, cells[action].range)) {
                  headLeft = constants[4] != 0;
                  headRight = constants[1] != 0;
               } else if (intAtLeast(targetX - posX, cells[action].range)) {
                  headRight = constants[4] != 0;
                  headLeft = constants[1] != 0;
               }

               if (isNonZero(headLeft ? 1 : 0)) {
                  facing = constants[124];
               }

               // Checked after headLeft, so headRight wins if both flags are set.
               if (isNonZero(headRight ? 1 : 0)) {
                  facing = constants[4];
               }

               posX += speed * facing;
               if (intGreaterThan(GameCanvas.frameCount % constants[11], constants[5]) && intsDiffer(action, constants[191]) && intsDiffer(action, constants[192]) && intsDiffer(action, constants[193]) && intsDiffer(action, constants[194])) {
                  verticalState = (byte)constants[124];
                  this.posY += verticalSpeed * verticalFacing;
               }

               if (intGreaterThan(this.posY, this.targetY + constants[25])) {
                  verticalFacing = constants[124];
               } else if (intLessThan(this.posY, this.targetY - (constants[21] + GameCanvas.frameCount % constants[11]))) {
                  verticalFacing = constants[4];
               }

               // When flipX is set, this branch leaves the frame unchanged.
               if (isZero(flipX ? 1 : 0)) {
                  if (intLessThan(action, constants[125])) {
                     frame = intGreaterThan(GameCanvas.frameCount % constants[2], constants[4]) ? constants[1] : constants[4];
                     return;
                  }

                  frame = lookupFrame(GameCanvas.frameCount);
                  return;
               }
            }

            return;
         }

         // Any move type other than 0 to 5 leaves position and frame untouched.
         if (intsDiffer(moveType, 5)) {
            return;
         }

         // Move type 5: like type 4, but snaps back onto blocked terrain.
         speed = (byte)(cells[action].speed + seed % constants[5]);
         posX += speed * facing;
         // The vertical speed adds a second, frame-dependent offset, so it differs from the
         // horizontal step just taken.
         speed = (byte)(speed + (GameCanvas.frameCount + seed) % constants[5]);
         if (intGreaterThan(GameCanvas.frameCount % constants[11], constants[5])) {
            this.posY += speed * verticalFacing;
         }

         if (intGreaterThan(posX, targetX + cells[action].range)) {
            facing = constants[124];
            // Turning here sets mode constants[5], except for the actions at constants[126] and
            // constants[127], which get constants[10].
            if (intsDiffer(action, constants[126]) && intsDiffer(action, constants[127])) {
               mode = constants[5];
            } else {
               mode = constants[10];
            }

            counter = constants[1];
         } else if (intLessThan(posX, targetX - cells[action].range)) {
            facing = constants[4];
            if (intsDiffer(action, constants[126]) && intsDiffer(action, constants[127])) {
               mode = constants[5];
            } else {
               mode = constants[10];
            }

            counter = constants[1];
         }

         if (intGreaterThan(this.posY, this.targetY + constants[25])) {
            verticalFacing = constants[124];
         } else if (intLessThan(this.posY, this.targetY - (constants[21] + GameCanvas.frameCount % constants[11]))) {
            verticalFacing = constants[4];
         }

         // On blocked terrain, vertical direction always flips to constants[124]; on some ticks
         // posY is also snapped by Terrain.alignY and mode becomes constants[2].
         if (isNonZero(Terrain.isBlocked(posX, this.posY, constants[5]) ? 1 : 0)) {
            if (intGreaterThan(GameCanvas.frameCount % constants[11], constants[6])) {
               this.posY = Terrain.alignY(this.posY);
               mode = constants[2];
               counter = constants[1];
            }

            verticalFacing = constants[124];
         }

         if (!isZero(flipX ? 1 : 0)) {
            frame = cells[action].frameSequence[frameIndex];
            return;
         }

         if (intLessThan(action, constants[125])) {
            // Unlike the other schemes, this alternation is between constants[3] and constants[4].
            frame = intGreaterThan(GameCanvas.frameCount % constants[2], constants[4]) ? constants[3] : constants[4];
            return;
         }

         frame = lookupFrame(GameCanvas.frameCount);
         return;
      } catch (Exception e) {
         return;
      }
   }

   /**
    * Returns constants[1] != 0 when posX or posY lies outside the Camera rectangle, the bottom
    * edge having an extra margin of constants[31], or when there is no cell or no image for the
    * current frame. Otherwise the result follows mode.
    */
   public final boolean isStuck() {
      if (intLessThan(posX, Camera.x)) {
         return constants[1] != 0;
      } else if (intGreaterThan(posX, Camera.x + Camera.width)) {
         return constants[1] != 0;
      } else if (intLessThan(posY, Camera.y)) {
         return constants[1] != 0;
      } else if (intGreaterThan(posY, Camera.y + Camera.height + constants[31])) {
         return constants[1] != 0;
      } else if (isNull(cells[action])) {
         return constants[1] != 0;
      } else if (isZero(flipX ? 1 : 0)) {
         if (intAtLeast(frame, cells[action].images.length)) {
            return constants[1] != 0;
         } else if (isNull(cells[action].images[frame])) {
            return constants[1] != 0;
         } else {
            // For actions other than those at constants[126], [127] and [129], only the action at
            // constants[134] showing frame constants[4] or 0 returns early; for those three
            // actions, mode constants[8] does.
            if (intsDiffer(action, constants[126])
               && intsDiffer(action, constants[127])
               && intsDiffer(action, constants[129])) {
               if (intsEqual(action, constants[134])) {
                  if (!intsDiffer(frame, constants[4]) || isZero(frame)) {
                     return constants[1] != 0;
                  }
               }
            } else if (intsEqual(mode, constants[8])) {
               return constants[1] != 0;
            }

            // A non-zero mode yields constants[4] != 0, and a zero mode yields constants[1] != 0.
            return isNonZero(mode) ? constants[4] != 0 : constants[1] != 0;
         }
      } else {
         // With flipX set, the image checks are skipped and only mode decides.
         return isNonZero(mode) ? constants[4] != 0 : constants[1] != 0;
      }
   }
}
