/*
 * Unit keeps a position, a target, a facing and animation state, and updates them in two private
 * steps. think picks a frame from the current cell's portNumber and counts lastState down; when
 * lastState runs out it chooses the next mode and push from anchor and health. move, gated by
 * counter, steps frameIndex through the current cell's packetChunks, spawns effects at the body
 * position and steers posX and posY toward targetX and targetY. setTarget and setPath reset
 * counter, accelX, mode and hitCount before a new body or path is followed, and distance gives a
 * rounded integer distance.
 */
package game;

public final class Unit extends Entity {
   /**
    * Static, so it is shared by every Unit; think and move index it with action, so action must be
    * a valid index.
    */
   public static Cell[] cells;
   public int health;
   public int delay;
   public int posX;
   public int posY;
   private int frame;
   /**
    * This initializer reads constants, so constants must be filled before the first Unit is built.
    */
   public int facing = constants[4];
   public int mode;
   private int counter;
   private int accelX;
   private int accelY;
   public int targetX;
   public int targetY;
   public int baseX;
   public int baseY;
   private int lastState;
   public boolean active2;
   public boolean attacking;
   public boolean airborne;
   public int action;
   private Actor body;
   private Waypoint path;
   private int hitCount;
   public boolean active3;
   /**
    * This is an index into one packetChunks row of the current cell; setTarget picks its start
    * value and move advances it.
    */
   private int frameIndex = constants[1];
   public boolean autoRepeat = constants[4] != 0;
   public Actor anchor;
   public boolean enabled;
   private Unit parent;
   private Actor owner;
   private short fallSpeed;
   private byte bodyParam;
   private byte attackBox;
   private static int[] constants;

   public final void resetTimer() {
      // The timer is rearmed only while isPositive(health) holds; otherwise lastState and mode
      // keep their values.
      if(isPositive(this.health)) {
         this.lastState = constants[2];
         this.mode = constants[9];
      }

   }

   public final void setTarget(Actor body) {
      this.autoRepeat = constants[4] != 0;
      // move reads this body's x and y in its tracking branch, so a body must be set before that
      // branch runs.
      this.body = body;
      this.counter = constants[1];
      this.accelX = constants[1];
      this.mode = constants[3];
      // The first group that action matches decides frameIndex: 132/133, then 125/134/128/126,
      // then 185 to 188, then 127, then 138 to 143, then 139/146/154, and an action that matches
      // none of them gets constants[1].
      if(intsDiffer(this.action, constants[132]) && intsDiffer(this.action, constants[133])) {
         if(intsDiffer(this.action, constants[125]) && intsDiffer(this.action, constants[134]) && intsDiffer(this.action, constants[128]) && intsDiffer(this.action, constants[126])) {
            if(intsDiffer(this.action, constants[185]) && intsDiffer(this.action, constants[186]) && intsDiffer(this.action, constants[187]) && intsDiffer(this.action, constants[188])) {
               if(intsEqual(this.action, constants[127])) {
                  this.frameIndex = constants[9];
               } else if(intsDiffer(this.action, constants[138]) && intsDiffer(this.action, constants[140]) && intsDiffer(this.action, constants[141]) && intsDiffer(this.action, constants[143]) && intsDiffer(this.action, constants[142])) {
                  if(intsDiffer(this.action, constants[139]) && intsDiffer(this.action, constants[146]) && intsDiffer(this.action, constants[154])) {
                     // Values 125, 127, 134 and 126 were ruled out by earlier tests, so only 153
                     // and 155 reach the else branch.
                     if(intsDiffer(this.action, constants[153]) && intsDiffer(this.action, constants[125]) && intsDiffer(this.action, constants[127]) && intsDiffer(this.action, constants[134]) && intsDiffer(this.action, constants[126]) && intsDiffer(this.action, constants[155])) {
                        this.frameIndex = constants[1];
                     } else {
                        // Here the start frame depends on Game.frameCount, so it varies with the
                        // moment setTarget is called.
                        this.frameIndex = this.mapDirection(Game.frameCount);
                     }
                  } else {
                     this.frameIndex = constants[2];
                  }
               } else {
                  this.frameIndex = constants[3];
               }
            } else {
               this.frameIndex = constants[5];
            }
         } else {
            this.frameIndex = constants[7];
         }
      } else {
         this.frameIndex = constants[1];
      }

      // setPath sets hitCount to constants[4] instead; the two setups differ only in this value,
      // the stored reference and frameIndex.
      this.hitCount = constants[1];
   }

   public final void setPath(Waypoint path) {
      // frameIndex and body are left as they were.
      this.path = path;
      this.counter = constants[1];
      this.accelX = constants[1];
      this.mode = constants[3];
      this.hitCount = constants[4];
   }

   private void think() {
      // While Scene.active holds, think returns at once, so frame and lastState stay unchanged.
      if(isNonZero(Scene.active?1:0)) {
         return;
      }

      // The frame chosen here from active3 is only a default, because the chain below can
      // overwrite it.
      if(isNonZero(this.active3?1:0)) {
         if(intsEqual(this.currentCell().portNumber, constants[180])) {
            this.frame = constants[10];
         } else if(intsEqual(this.currentCell().portNumber, constants[177])) {
            this.frame = constants[10];
         } else if(intsEqual(this.currentCell().portNumber, constants[161])) {
            this.frame = constants[2];
         } else if(intsEqual(this.currentCell().portNumber, constants[168])) {
            this.frame = constants[13];
         } else {
            this.frame = constants[11];
         }
      } else {
         this.frame = constants[5];
      }

      // A portNumber outside every group listed below, and not 155, 139 or 127, keeps the frame
      // set by the chain above.
      if(intsDiffer(this.currentCell().portNumber, constants[132]) && intsDiffer(this.currentCell().portNumber, constants[133])) {
         if(intsEqual(this.currentCell().portNumber, constants[164])) {
            this.frame = constants[14];
         } else if(intsDiffer(this.currentCell().portNumber, constants[185]) && intsDiffer(this.currentCell().portNumber, constants[146]) && intsDiffer(this.currentCell().portNumber, constants[186]) && intsDiffer(this.currentCell().portNumber, constants[187]) && intsDiffer(this.currentCell().portNumber, constants[188])) {
            if(intsDiffer(this.currentCell().portNumber, constants[125]) && intsDiffer(this.currentCell().portNumber, constants[134]) && intsDiffer(this.currentCell().portNumber, constants[128]) && intsDiffer(this.currentCell().portNumber, constants[126]) && intsDiffer(this.currentCell().portNumber, constants[135])) {
               if(intsDiffer(this.currentCell().portNumber, constants[144]) && intsDiffer(this.currentCell().portNumber, constants[145])) {
                  if(intsDiffer(this.currentCell().portNumber, constants[138]) && intsDiffer(this.currentCell().portNumber, constants[137]) && intsDiffer(this.currentCell().portNumber, constants[140]) && intsDiffer(this.currentCell().portNumber, constants[129])) {
                     if(intsEqual(this.currentCell().portNumber, constants[155])) {
                        this.frame = constants[11];
                     } else if(intsEqual(this.currentCell().portNumber, constants[139])) {
                        this.frame = constants[6];
                     } else if(intsEqual(this.currentCell().portNumber, constants[127])) {
                        this.frame = constants[8];
                     }
                  } else {
                     this.frame = constants[2];
                  }
               } else {
                  this.frame = constants[7];
               }
            } else {
               this.frame = constants[9];
            }
         } else {
            this.frame = constants[3];
         }
      } else {
         this.frame = constants[3];
      }

      // lastState drops by constants[4] on each call, and the expiry branch runs only once it is
      // no longer positive.
      this.lastState -= constants[4];
      if(isPositive(this.lastState)) {
         if(isNonZero(cells[this.action].statusCode) && intGreaterThan(this.posX, this.targetX - cells[this.action].versionCode)) {
            // only checks that the current cell is present
            cells[this.action].getClass();
         }
      } else {
         // Since && binds tighter than ||, this branch runs when an anchor is present and enabled
         // is unset, or when health is zero whatever the anchor.
         if(isNonNull(this.anchor) && !isFlagSet(this.enabled?1:0) || !isNonZero(this.health)) {
            this.mode = constants[4];
            // The anchor's facing is shifted left, so the push sign follows that facing; with no
            // anchor (zero health alone) accelX is constants[1].
            this.accelX = isNonNull(this.anchor) ? this.anchor.facing << constants[3] : constants[1];
            this.counter = constants[189];
            this.accelY = constants[1];
         } else {
            this.mode = constants[6];
            if(isNonNull(this.anchor)) {
               // The unit turns to face the anchor, for example an anchor facing of 1 gives -1.
               this.facing = -this.anchor.facing;
               // If the unit is within constants[25] of the anchor horizontally, it gets mode
               // constants[5] instead of constants[6].
               if(intLessThan(MathUtil.abs(this.posX - this.anchor.x), constants[25])) {
                  this.mode = constants[5];
               }
            }

            this.accelY = constants[1];
            // This chained assignment copies constants[1] into accelY, accelX and counter.
            this.accelX = this.accelY;
            this.counter = this.accelY;
            this.lastState = constants[1];
         }

         // The anchor is cleared in both branches, so the next expiry depends on health alone
         // unless a new anchor is set.
         this.anchor = null;
      }

   }

   private void move() {
      // The isFlagSet test on counter is checked before the equality test; the first branch plays
      // the cell animation while following the body, and the second moves back toward the target.
      if(isFlagSet(this.counter)) {
         int offsetX = constants[1];
         int offsetY = constants[1];
         int bodyX = this.body.x;
         int bodyY = this.body.y;
         // hitCount takes bodyParam, which selects the packetChunks row whose length bounds
         // frameIndex below.
         this.hitCount = this.bodyParam;
         if(isPositive(cells[this.action].channelCode)) {
            int direction;
            // The unit faces constants[1] when posX is at least the body's x, and constants[4]
            // when it is less.
            if(intAtLeast(this.posX, bodyX)) {
               direction = constants[1];
            } else {
               direction = constants[4];
            }

            this.facing = direction;
         }

         if(isNonZero(this.active3?1:0)) {
            this.frameIndex += constants[4];
            // Reaching the end of the row restarts frameIndex and clears mode, parent, owner,
            // counter and accelX, which ends this phase.
            if(intAtLeast(this.frameIndex, cells[this.action].packetChunks[this.hitCount].length)) {
               this.frameIndex = constants[1];
               this.mode = constants[5];
               this.parent = null;
               this.owner = null;
               this.counter = constants[1];
               this.accelX = constants[1];
            }

            // The effect fires one step before the row ends, and this is checked after any wrap,
            // so a wrapped index counts from zero.
            if(intsEqual(this.frameIndex, cells[this.action].packetChunks[this.hitCount].length - constants[4])) {
               if(isFlagSet(this.attackBox)) {
                  int direction;
                  if(isFlagSet(this.facing)) {
                     direction = constants[124];
                  } else {
                     direction = constants[4];
                  }

                  // The byte passed in is constants[124] or constants[4] depending on facing.
                  Effects.spawnAtFacing(this.fallSpeed, bodyX, bodyY, constants[4], (byte)direction);
               } else if(intsEqual(this.attackBox, constants[4]) && intGreaterThan(this.fallSpeed, constants[124])) {
                  int direction;
                  if(isFlagSet(this.facing)) {
                     direction = constants[124];
                  } else {
                     direction = constants[4];
                  }

                  Emitter.spawn(this.fallSpeed, bodyX, bodyY, (byte)constants[4], (short)constants[124], direction);
               }
            }

            // The row is read with bodyParam, which equals hitCount from the top of this branch,
            // so the index checked above stays within that row.
            this.frame = cells[this.action].packetChunks[this.bodyParam][this.frameIndex];
         } else {
            // Without active3, frameIndex does not advance, and an effect is spawned on every call
            // through this branch.
            int direction;
            if(isFlagSet(this.facing)) {
               direction = constants[124];
            } else {
               direction = constants[4];
            }

            Effects.spawnAtFacing(this.fallSpeed, bodyX, bodyY, constants[4], (byte)direction);
         }

         if(isNonZero(cells[this.action].statusCode) && isFlagSet(this.active2?1:0) && isFlagSet(this.attacking?1:0) && isFlagSet(this.airborne?1:0)) {
            // Integer division truncates toward zero, so posX stops closing in once the gap to
            // bodyX is smaller than the divisor.
            this.posX += (bodyX - this.posX) / constants[3];
         }

         // Leaving the band targetX ± versionCode on either side switches counter to constants[4],
         // the return phase.
         if(intGreaterThan(this.posX, this.targetX + cells[this.action].versionCode)) {
            this.counter = constants[4];
         }

         if(intLessThan(this.posX, this.targetX - cells[this.action].versionCode)) {
            this.counter = constants[4];
         }
      } else if(intsEqual(this.counter, constants[4])) {
         if(isNonZero(cells[this.action].statusCode) && isFlagSet(this.active2?1:0) && isFlagSet(this.attacking?1:0) && isFlagSet(this.airborne?1:0)) {
            // Each axis closes part of the gap per call, and truncation can stall it short of the
            // target when the gap is below the divisor.
            this.posX += (this.targetX - this.posX) / constants[2];
            this.posY += (this.targetY - this.posY) / constants[2];
         }

         // The return ends only when both axes are within constants[6] of the target, which
         // restores mode constants[5] and a zeroed frameIndex, counter and accelX.
         if(intLessThan(MathUtil.abs(this.targetX - this.posX), constants[6]) && intLessThan(MathUtil.abs(this.targetY - this.posY), constants[6])) {
            this.mode = constants[5];
            this.frameIndex = constants[1];
            this.counter = constants[1];
            this.accelX = constants[1];
         }
      }

   }

   // Iterative integer square root of the squared distance between the two points.
   public static int distance(int x1, int y1, int x2, int y2) {
      int dx = x1 - x2;
      int dy = y1 - y2;
      int squared;
      // This is reached when the points coincide, and also when dx*dx + dy*dy overflows to a
      // negative int.
      if(isNonPositive(squared = dx * dx + dy * dy)) {
         return constants[1];
      } else {
         // This is the starting estimate for the Newton steps below.
         int root = (squared + constants[4]) / constants[5];
         int previous;

         do {
            previous = root;
            // Each pass averages root with squared / root, and the loop stops once two successive
            // estimates differ by at most constants[4].
            root = (root + squared / root) / constants[5];
         } while(!intAtMost(Math.abs(previous - root), constants[4]));

         return root;
      }
   }
}
