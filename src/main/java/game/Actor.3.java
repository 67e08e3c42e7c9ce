/*
 * Actor is an Entity subclass that carries position, state and animation data. It can be linked to
 * a followed Actor, to a Target box, or to both. Each call to updateMovement moves it a fraction
 * of the remaining gap toward each link. When a link counts as reached, it spawns an effect or an
 * item there and then drops that link. playAnimation picks an effect from the current action,
 * while the frame lookups index per-action byte tables by a tick. Every threshold, id and flag is
 * read from a static constants table that all instances share.
 */
package game;

public final class Actor extends Entity {
   /**
    * Box to move toward, set by setTargetBox and set back to null by updateMovement once that box
    * counts as reached.
    */
   private Target linkedTarget;
   /**
    * Actor to follow, set by setFollowTarget and set back to null by updateMovement on arrival; it
    * is handled before linkedTarget in the same call.
    */
   private Actor anchor;
   public int baseX;
   public int posX;
   public int posY;
   /**
    * Whether this is null decides how much state resetTimer resets.
    */
   public Target bounds;
   /**
    * Spawn target for the actions that playAnimation sends to this actor's own box rather than to
    * Target.current().
    */
   private Target hitbox;
   public boolean active;
   private long lastFrameTime = 0L;
   public int action;
   public int state;
   public int targetY;
   public int frameWidth;
   public int frameHeight;
   /**
    * This initializer reads the static table, so constants must be filled before any Actor is
    * constructed. updateMovement later overwrites it with constants[1] or constants[4], and a zero
    * value selects constants[124] as the spawn direction.
    */
   public int mirrored = constants[4];
   public int collisionMode;
   public int level;
   /**
    * Read by updateMovement as the effect id when animMode is zero, or as the item id when
    * animMode equals constants[4].
    */
   private short bonus;
   /**
    * Selects what arrival spawns: zero spawns an effect, constants[4] spawns an item, and any
    * other value spawns nothing but still clears the link.
    */
   private byte animMode;
   private byte animSet;
   public boolean chasing;
   public short jitter;
   /**
    * Shared table of every numeric setting this class compares against or returns; all instances
    * and all methods read it by index.
    */
   private static int[] constants;
   private int animStepA;
   private int anchorY;
   private int animStepC;
   /**
    * Both frame tables hold one row per action, and the row is chosen by action minus
    * constants[125].
    */
   private static byte[][] frameTableA;
   private static byte[][] frameTableB;
   public static Definition[] definitions;

   /**
    * The less-or-equal test runs first, so any level at or below constants[4] gets constants[212]
    * before the equality tests for constants[5] and constants[3] are tried. A level matching none
    * of them also falls back to constants[212].
    */
   public final int frameIndex() {
      return isIntLessOrEqual(this.level, constants[4])?constants[212]:(isIntEqual(this.level, constants[5])?constants[213]:(isIntEqual(this.level, constants[3])?constants[214]:constants[212]));
   }

   public final void resetTimer() {
      this.baseX = constants[1];
      // Records wall-clock time in milliseconds, so the stored value follows system clock changes.
      this.lastFrameTime = System.currentTimeMillis();
      // With bounds present only baseX, lastFrameTime and active are reset; without bounds the
      // state, animation steps and anchorY are reset as well.
      if(isNotNull(this.bounds)) {
         this.active = constants[4] != 0;
      } else {
         this.active = constants[4] != 0;
         this.baseX = constants[1];
         this.state = constants[4];
         this.animStepA = constants[189];
         // Unary minus binds tighter than the shift, so the negated facing value is shifted. For
         // instance, mirrored 1 with a shift of 1 gives -2.
         this.anchorY = -this.mirrored << constants[5];
         this.animStepC = constants[1];
      }
   }

   public final void setFollowTarget(Actor target) {
      this.anchor = target;
   }

   public final void setTargetBox(Target target) {
      this.linkedTarget = target;
   }

   // Moves toward the followed actor or target box and spawns the configured effect once it is reached.
   private void updateMovement() {
      if(isNotNull(this.anchor)) {
         // While chasing, the actor does not move and only its state is set to constants[3]. The
         // anchor link is kept, so arrival can still happen in a later call.
         if(isNonZero(this.chasing?1:0)) {
            this.state = constants[3];
            "".length();
            if(-"  ".length() > 0) {
               return;
            }
         } else {
            int dx = this.anchor.posX - this.posX;
            int dy = this.anchor.posY - this.posY;
            // Integer division truncates toward zero. If the divisor were 4, a gap of 7 moves 1
            // step, but a gap of 3 moves nothing, so small gaps never close by movement alone and
            // the constants[21] threshold below decides arrival.
            this.posX += dx / constants[2];
            this.posY += dy / constants[2];
            int facing;
            // Facing is decided after the step: at or right of the anchor gives constants[1],
            // strictly left gives constants[4].
            if(isIntGreaterOrEqual(this.posX, this.anchor.posX)) {
               facing = constants[1];
               "".length();
               if(" ".length() << (" ".length() << " ".length()) < 0) {
                  return;
               }
            } else {
               facing = constants[4];
            }

            this.mirrored = facing;
            // Arrival holds when the anchor's state equals constants[4], when its state is zero,
            // or when both gaps measured before this step are under constants[21].
            if(!isIntNotEqual(this.anchor.state, constants[4]) || !isNonZero(this.anchor.state) || isIntLess(MathUtil.absolute(dx), constants[21]) && isIntLess(MathUtil.absolute(dy), constants[21])) {
               if(isZero(this.animMode)) {
                  int effectId = this.bonus;
                  // A bonus equal to constants[124] is swapped for the effect id constants[60].
                  if(isIntEqual(effectId, constants[124])) {
                     effectId = constants[60];
                     "".length();
                     if(" ".length() << " ".length() < -" ".length()) {
                        return;
                     }
                  }

                  int destX = this.anchor.posX;
                  int destY = this.anchor.posY;
                  int direction;
                  // Spawn direction comes from the facing set just above: a zero facing gives
                  // constants[124], and any other value gives constants[4].
                  if(isZero(this.mirrored)) {
                     direction = constants[124];
                     "".length();
                     if(("   ".length() << "   ".length() & ~("   ".length() << "   ".length())) == "   ".length()) {
                        return;
                     }
                  } else {
                     direction = constants[4];
                  }

                  EffectManager.spawn(effectId, destX, destY, direction);
                  "".length();
                  if(-" ".length() >= " ".length()) {
                     return;
                  }
               } else if(isIntEqual(this.animMode, constants[4]) && isIntGreater(this.bonus, constants[124])) {
                  short itemId = this.bonus;
                  int destX = this.anchor.posX;
                  int destY = this.anchor.posY;
                  int kind = constants[4];
                  int amount = constants[124];
                  int direction;
                  if(isZero(this.mirrored)) {
                     direction = constants[124];
                     "".length();
                     if("   ".length() == " ".length()) {
                        return;
                     }
                  } else {
                     direction = constants[4];
                  }

                  // Item kind and amount are fixed from the constants table; only the id, position
                  // and direction vary.
                  Spawner.spawn(itemId, destX, destY, (byte)kind, (short)amount, direction);
               }

               // Clearing the link here means each arrival spawns at most once, and later calls
               // skip the anchor block.
               this.anchor = null;
            }
         }
      }

      // Same move-and-spawn logic as for the anchor, but a box counts as reached when its state
      // equals constants[6] or constants[15], or when both gaps are under constants[21].
      if(isNotNull(this.linkedTarget)) {
         if(isNonZero(this.chasing?1:0)) {
            this.state = constants[3];
            // Unlike the anchor block, this returns at once, keeping the link while chasing.
            return;
         } else {
            int dx = this.linkedTarget.posX - this.posX;
            int dy = this.linkedTarget.posY - this.posY;
            this.posX += dx / constants[2];
            this.posY += dy / constants[2];
            int facing;
            if(isIntGreaterOrEqual(this.posX, this.linkedTarget.posX)) {
               facing = constants[1];
               "".length();
               if(-" ".length() >= " ".length() << (" ".length() << " ".length())) {
                  return;
               }
            } else {
               facing = constants[4];
            }

            this.mirrored = facing;
            if(!isIntNotEqual(this.linkedTarget.state, constants[6]) || !isIntNotEqual(this.linkedTarget.state, constants[15]) || isIntLess(MathUtil.absolute(dx), constants[21]) && isIntLess(MathUtil.absolute(dy), constants[21])) {
               if(isZero(this.animMode)) {
                  int effectId = this.bonus;
                  if(isIntEqual(effectId, constants[124])) {
                     effectId = constants[60];
                     "".length();
                     if(-(0x5e ^ 0x5a) >= 0) {
                        return;
                     }
                  }

                  int destX = this.linkedTarget.posX;
                  int destY = this.linkedTarget.posY;
                  int direction;
                  if(isZero(this.mirrored)) {
                     direction = constants[124];
                     "".length();
                     if("   ".length() <= 0) {
                        return;
                     }
                  } else {
                     direction = constants[4];
                  }

                  EffectManager.spawn(effectId, destX, destY, direction);
                  "".length();
                  if(-(0xb6 ^ 0xb3) >= 0) {
                     return;
                  }
               } else if(isIntEqual(this.animMode, constants[4]) && isIntGreater(this.bonus, constants[124])) {
                  short itemId = this.bonus;
                  int destX = this.linkedTarget.posX;
                  int destY = this.linkedTarget.posY;
                  int kind = constants[4];
                  int amount = constants[124];
                  int direction;
                  if(isZero(this.mirrored)) {
                     direction = constants[124];
                     "".length();
                     if(null != null) {
                        return;
                     }
                  } else {
                     direction = constants[4];
                  }

                  Spawner.spawn(itemId, destX, destY, (byte)kind, (short)amount, direction);
               }

               // Dropping the box link ends its movement and prevents a second spawn at the same
               // box.
               this.linkedTarget = null;
            }
         }
      }

   }

   /**
    * Stores the values that updateMovement reads when a link is reached.
    */
   public final void setStyle(short bonus, byte animSet, byte animMode) {
      this.bonus = bonus;
      this.animSet = animSet;
      this.animMode = animMode;
   }

   /**
    * Dispatches on action to one effect spawn. The constants[162] and constants[163] actions spawn
    * constants[111] with flag constants[5]. Every other matched action passes constants[4]. An
    * action matching no branch spawns nothing.
    */
   public final void playAnimation() {
      int type = this.action;
      if(isIntEqual(type, constants[117])) {
         EffectManager.spawnOnTarget(constants[85], Target.current(), constants[4]);
         "".length();
         if(null != null) {
            return;
         }
      } else if(isIntEqual(type, constants[116])) {
         EffectManager.spawnOnTarget(constants[82], Target.current(), constants[4]);
         "".length();
         if(null != null) {
            return;
         }
      } else if(isIntEqual(type, constants[160])) {
         EffectManager.spawnOnTarget(constants[91], Target.current(), constants[4]);
         "".length();
         if(((0x4d ^ 0x18) & ~(0xd4 ^ 0x81)) > 0) {
            return;
         }
      } else if(isIntEqual(type, constants[161])) {
         EffectManager.spawnOnTarget(constants[92], Target.current(), constants[4]);
         "".length();
         if(((0x76 ^ 0x61) << " ".length() & ~((0x8e ^ 0x99) << " ".length())) < 0) {
            return;
         }
      } else {
         // These nested not-equal tests pair the action ids. 162 or 163 reaches the else branch at
         // the bottom, while 164 or 165 and 166 or 167 both spawn constants[122].
         if(isIntNotEqual(type, constants[162]) && isIntNotEqual(type, constants[163])) {
            if(isIntNotEqual(type, constants[164]) && isIntNotEqual(type, constants[165])) {
               if(isIntNotEqual(type, constants[166]) && isIntNotEqual(type, constants[167])) {
                  if(isIntEqual(type, constants[168])) {
                     EffectManager.spawnOnTarget(constants[181], Target.current(), constants[4]);
                     "".length();
                     if((0x5a ^ 0x5f) <= 0) {
                        return;
                     }
                  } else if(isIntNotEqual(type, constants[169]) && isIntNotEqual(type, constants[170])) {
                     if(isIntEqual(type, constants[157])) {
                        EffectManager.spawnOnTarget(constants[104], this.hitbox, constants[4]);
                        "".length();
                        if(" ".length() << " ".length() != " ".length() << " ".length()) {
                           return;
                        }
                     } else if(isIntEqual(type, constants[158])) {
                        EffectManager.spawnOnTarget(constants[106], this.hitbox, constants[4]);
                        "".length();
                        if("   ".length() < " ".length()) {
                           return;
                        }
                     }
                  } else {
                     EffectManager.spawnOnTarget(constants[184], this.hitbox, constants[4]);
                     "".length();
                     if(null != null) {
                        return;
                     }
                  }
               } else {
                  EffectManager.spawnOnTarget(constants[122], Target.current(), constants[4]);
                  "".length();
                  if(" ".length() <= 0) {
                     return;
                  }
               }
            } else {
               EffectManager.spawnOnTarget(constants[122], Target.current(), constants[4]);
               "".length();
               if(" ".length() << (" ".length() << " ".length()) <= 0) {
                  return;
               }
            }
         } else {
            EffectManager.spawnOnTarget(constants[111], Target.current(), constants[5]);
         }
      }

   }

   /**
    * Needs action at least constants[125] and a non-null, non-empty row, or the row lookup or the
    * modulo throws. For example, tick 7 with a row of length 3 reads column 1. The listed actions
    * return constants[1] instead, but the row must still exist because the index is computed
    * first.
    */
   private int lookupFrameA(int tick) {
      // A negative tick yields a negative remainder and an out-of-range column.
      int index = tick % frameTableA[this.action - constants[125]].length;
      return isIntNotEqual(this.action, constants[172]) && isIntNotEqual(this.action, constants[174]) && isIntNotEqual(this.action, constants[175]) && isIntNotEqual(this.action, constants[176]) && isIntNotEqual(this.action, constants[177]) && isIntNotEqual(this.action, constants[180])?frameTableA[this.action - constants[125]][index]:constants[1];
   }

   /**
    * Same lookup as lookupFrameA on the second table. Any exception, such as an out-of-range row
    * or column, an empty row or a null table, gives constants[1] instead. The byte read is
    * sign-extended to int.
    */
   private int lookupFrameB(int tick) {
      try {
         int index = tick % frameTableB[this.action - constants[125]].length;
         return frameTableB[this.action - constants[125]][index];
      } catch (Exception e) {
         return constants[1];
      }
   }

   // Maps the animation step (0..4) to a direction value depending on the action type.
   private int decodeDirection(int tick) {
      // A negative tick gives a negative remainder, which matches no comparison in any group and
      // ends at the constants[1] fallback.
      int step = tick % constants[6];
      // This action maps four steps to constants 6, 7, 9 and 8. Its fifth step has no match and
      // falls through to constants[1].
      if(isIntEqual(this.action, constants[137])) {
         int index = step;
         if(!isIntNotEqual(index, (0x9d ^ 0x96) << " ".length() & ~((0x69 ^ 0x62) << " ".length()))) {
            return constants[6];
         }
         if(!isIntNotEqual(index, " ".length())) {
            return constants[7];
         }
         if(!isIntNotEqual(index, " ".length() << " ".length())) {
            return constants[9];
         }
         if(!isIntNotEqual(index, "   ".length())) {
            return constants[8];
         }
         "".length();
         if(-(79 + 49 - 96 + 105 ^ 11 + 115 - 42 + 57) >= 0) {
            return ((0x21 ^ 2) << (" ".length() << " ".length()) ^ 60 + 40 - 3 + 40) << (" ".length() << " ".length()) & ((0x8f ^ 0xc2 ^ (0x12 ^ 0x1b) << "   ".length()) << (" ".length() << " ".length()) ^ -" ".length());
         }
         "".length();
         if(-(0x58 ^ 0x5c) > 0) {
            return (0xb7 ^ 0x86) << " ".length() & ~((0x95 ^ 0xa4) << " ".length());
         }
      } else if(isIntEqual(this.action, constants[125])) {
         int index = step;
         if(!isIntNotEqual(index, (0xba ^ 0x99) << " ".length() & ~((0x48 ^ 0x6b) << " ".length()))) {
            return constants[4];
         }
         if(!isIntNotEqual(index, " ".length())) {
            return constants[5];
         }
         if(!isIntNotEqual(index, " ".length() << " ".length())) {
            return constants[3];
         }
         if(!isIntNotEqual(index, "   ".length())) {
            return constants[2];
         }
         if(!isIntNotEqual(index, " ".length() << (" ".length() << " ".length()))) {
            return constants[6];
         }
         "".length();
         if((4 ^ 1) <= 0) {
            return (0xd7 ^ 0x96) & ~(0x52 ^ 0x13);
         }
         "".length();
         if(null != null) {
            return ((0xac ^ 0x87) << " ".length() ^ (0x38 ^ 0x4b)) << " ".length() & ((0x48 ^ 0x3b ^ (0x3d ^ 0x16) << " ".length()) << " ".length() ^ -" ".length());
         }
      } else if(isIntEqual(this.action, constants[126])) {
         int index = step;
         if(!isIntNotEqual(index, "   ".length() << (" ".length() << " ".length()) & ~("   ".length() << (" ".length() << " ".length())))) {
            return constants[1];
         }
         if(!isIntNotEqual(index, " ".length())) {
            return constants[5];
         }
         if(!isIntNotEqual(index, " ".length() << " ".length())) {
            return constants[3];
         }
         if(!isIntNotEqual(index, "   ".length())) {
            return constants[2];
         }
         if(!isIntNotEqual(index, " ".length() << (" ".length() << " ".length()))) {
            return constants[6];
         }
         "".length();
         if(" ".length() << (" ".length() << " ".length()) < " ".length() << " ".length()) {
            return (0x27 ^ 0x2e) << (" ".length() << " ".length()) & ~((0x76 ^ 0x7f) << (" ".length() << " ".length()));
         }
         "".length();
         if(((0x60 ^ 0x6b) << (" ".length() << " ".length()) & ~((0x4d ^ 0x46) << (" ".length() << " ".length()))) >= "   ".length()) {
            return (0x77 ^ 0x58) & ~(0x7d ^ 0x52);
         }
      } else if(isIntEqual(this.action, constants[127])) {
         int index = step;
         if(!isIntNotEqual(index, (0x6d ^ 0x7e) << (" ".length() << " ".length()) & ~((0x2f ^ 0x3c) << (" ".length() << " ".length())))) {
            return constants[1];
         }
         if(!isIntNotEqual(index, " ".length())) {
            return constants[5];
         }
         if(!isIntNotEqual(index, " ".length() << " ".length())) {
            return constants[3];
         }
         if(!isIntNotEqual(index, "   ".length())) {
            return constants[2];
         }
         if(!isIntNotEqual(index, " ".length() << (" ".length() << " ".length()))) {
            return constants[6];
         }
         "".length();
         if("   ".length() <= " ".length()) {
            return " ".length() << "   ".length() & (" ".length() << "   ".length() ^ -" ".length());
         }
         "".length();
         if(" ".length() << (" ".length() << " ".length()) < ((0x60 ^ 0x65) << (" ".length() << (" ".length() << " ".length())) & ~((0xae ^ 0xab) << (" ".length() << (" ".length() << " ".length()))))) {
            return (0x21 ^ 0x30) & ~(0x83 ^ 0x92);
         }
      } else if(isIntEqual(this.action, constants[134])) {
         int index = step;
         if(!isIntNotEqual(index, (0x21 ^ 8) << " ".length() & ~((0xee ^ 0xc7) << " ".length()))) {
            return constants[5];
         }
         if(!isIntNotEqual(index, " ".length())) {
            return constants[3];
         }
         if(!isIntNotEqual(index, " ".length() << " ".length())) {
            return constants[2];
         }
         if(!isIntNotEqual(index, "   ".length())) {
            return constants[6];
         }
         if(!isIntNotEqual(index, " ".length() << (" ".length() << " ".length()))) {
            return constants[7];
         }
         "".length();
         if(" ".length() >= " ".length() << " ".length()) {
            return (0x6f ^ 0xe ^ (0x8f ^ 0x9c) << (" ".length() << " ".length())) << " ".length() & ((136 + 66 - 99 + 46 ^ (0x76 ^ 0x61) << "   ".length()) << " ".length() ^ -" ".length());
         }
         "".length();
         if(null != null) {
            return ((0x17 ^ 0x1c) << " ".length() ^ (0x92 ^ 0xa3)) & (116 + 85 - 107 + 57 ^ (0x59 ^ 0x52) << (" ".length() << (" ".length() << " ".length())) ^ -" ".length());
         }
      } else if(isIntEqual(this.action, constants[128])) {
         int index = step;
         if(!isIntNotEqual(index, (0x20 ^ 0x3b) << " ".length() & ~((0x7c ^ 0x67) << " ".length()))) {
            return constants[4];
         }
         if(!isIntNotEqual(index, " ".length())) {
            return constants[5];
         }
         if(!isIntNotEqual(index, " ".length() << " ".length())) {
            return constants[3];
         }
         if(!isIntNotEqual(index, "   ".length())) {
            return constants[2];
         }
         if(!isIntNotEqual(index, " ".length() << (" ".length() << " ".length()))) {
            return constants[6];
         }
         "".length();
         if(null != null) {
            return ((0x22 ^ 0x11) << " ".length() ^ (0xbc ^ 0xc1)) & (86 + 56 - 53 + 60 ^ (0x53 ^ 0x14) << " ".length() ^ -" ".length());
         }
         "".length();
         if((((0x6b ^ 0x58) << " ".length() ^ (0x7b ^ 0x30)) & ((0x60 ^ 0x7d) << (" ".length() << " ".length()) ^ (0x64 ^ 0x3d) ^ -" ".length())) != (((0xf4 ^ 0xa7) << " ".length() ^ 100 + 180 - 128 + 45) & ((0x34 ^ 0x4d) << " ".length() ^ 57 + 80 - 57 + 65 ^ -" ".length()))) {
            return ((0x6c ^ 0x6b) << (" ".length() << (" ".length() << " ".length())) ^ (0xc5 ^ 0xb8)) << (" ".length() << " ".length()) & (((0x85 ^ 0xa4) << (" ".length() << " ".length()) ^ 88 + 123 - 116 + 42) << (" ".length() << " ".length()) ^ -" ".length());
         }
      } else if(isIntEqual(this.action, constants[155])) {
         int index = step;
         if(!isIntNotEqual(index, (0x25 ^ 0x2a) << " ".length() & ~((0xbf ^ 0xb0) << " ".length()))) {
            return constants[6];
         }
         if(!isIntNotEqual(index, " ".length())) {
            return constants[7];
         }
         if(!isIntNotEqual(index, " ".length() << " ".length())) {
            return constants[9];
         }
         if(!isIntNotEqual(index, "   ".length())) {
            return constants[8];
         }
         if(!isIntNotEqual(index, " ".length() << (" ".length() << " ".length()))) {
            return constants[10];
         }
         "".length();
         if(((0x1d ^ 0x10) << " ".length() & ~((0xb1 ^ 0xbc) << " ".length())) != 0) {
            return (0x8b ^ 0xae) & ~(0x66 ^ 0x43);
         }
      }

      // Reached when the action belongs to no group or the step matched no comparison in its
      // group.
      return constants[1];
   }

}
