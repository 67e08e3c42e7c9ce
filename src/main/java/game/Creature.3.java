/*
 * Creature holds a position, facing, action and mode, and reads every numeric setting from the
 * static constants array. updateMovement2 steers it toward a followed Creature (parent) or an
 * Actor (owner), each set through its own setter. On arrival, or when the target reaches certain
 * modes or states, it spawns an effect or object chosen by the values from setTileParams, then
 * drops the target. playAction fires an action-specific effect. The frame helpers turn a tick into
 * an image index, using tables indexed by action minus constants[125].
 */
package game;

public final class Creature extends Entity {

   private short fallSpeed;
   private byte bodyParam;
   private byte attackBox;
   public int facing = Creature.constants[4];
   private static byte[][] frameTable;
   private static byte[][] actionTable;
   public int frameWidth;
   public int frameHeight;
   public int targetY;
   public int delay;
   private int counter;
   private int accelX;
   private int accelY;
   public boolean enabled;
   private Actor owner;
   private Creature parent;
   public boolean active3;
   private long lastTime = 0L;
   private static int[] constants;
   public int health;
   public short cycle;
   public int posX;
   public int posY;
   public int action;
   private Actor body;
   public Actor anchor;
   public int mode;
   public int moveMode;


   public final int getSizeCode() {
      // moveMode values at or below constants[4], and values matching none of the tests, all map
      // to constants[212]; only constants[5] and constants[3] give the other two codes.
      return isLessOrEqual(this.moveMode, constants[4])?constants[212]:(isEqual(this.moveMode, constants[5])?constants[213]:(isEqual(this.moveMode, constants[3])?constants[214]:constants[212]));
   }

   public static Cell[] cells;

   /**
    * Both branches set enabled and health the same way. Only an unanchored creature also has its
    * mode, counter and acceleration reset.
    */
   public final void resetTimer2() {
      this.health = constants[1];
      this.lastTime = System.currentTimeMillis();
      if(isNotNull(this.anchor)) {
         this.enabled = constants[4] != 0;
      } else {
         this.enabled = constants[4] != 0;
         this.health = constants[1];
         this.mode = constants[4];
         this.counter = constants[189];
         // The shift scales facing into a horizontal push whose sign is opposite to facing.
         this.accelX = -this.facing << constants[5];
         this.accelY = constants[1];
      }

   }

   /**
    * updateMovement2 clears this once the target is reached, so each pursuit spawns at most once.
    */
   public final void setFollowTarget(Creature parent) {
      this.parent = parent;
   }

   public final void setTargetBox(Actor owner) {
      this.owner = owner;
   }

   /**
    * The parent is handled before the owner, so with both set the creature moves twice in one
    * call. When active3 is set, mode becomes constants[3] and the early return skips the owner
    * branch too.
    */
   private void updateMovement2() {
      int dx;
      if(isNotNull(this.parent)) {
         if(isNonZero(this.active3?1:0)) {
            this.mode = constants[3];
            return;
         }

         dx = this.parent.posX - this.posX;
         int dy = this.parent.posY - this.posY;
         // Each call closes a fraction of the gap by integer division, which truncates toward
         // zero; once a gap is smaller in size than constants[2], that axis stops moving.
         this.posX += dx / constants[2];
         this.posY += dy / constants[2];
         // Facing becomes constants[1] when the creature is at or right of the target, otherwise
         // constants[4].
         this.facing = isGreaterOrEqual(this.posX, this.parent.posX)?constants[1]:constants[4];
         // Arrival means the parent's mode equals constants[4] or is zero, or both gaps are below
         // constants[21] in absolute value.
         if(!isNotEqual(this.parent.mode, constants[4]) || !isNonZero(this.parent.mode) || isLess(MathUtil.abs(dx), constants[21]) && isLess(MathUtil.abs(dy), constants[21])) {
            if(isZero(this.attackBox)) {
               // When fallSpeed equals constants[124], constants[60] is used as the effect id
               // instead.
               Effects.spawnAt(isEqual(this.fallSpeed, constants[124])?constants[60]:this.fallSpeed, this.parent.posX, this.parent.posY, isZero(this.facing)?constants[124]:constants[4]);
            } else if(isEqual(this.attackBox, constants[4]) && isGreater(this.fallSpeed, constants[124])) {
               ObjectSpawner.spawn(this.fallSpeed, this.parent.posX, this.parent.posY, (byte)constants[4], (short)constants[124], isZero(this.facing)?constants[124]:constants[4]);
            }

            // The target is dropped even when neither spawn branch ran.
            this.parent = null;
         }
      }

      if(isNotNull(this.owner)) {
         if(isNonZero(this.active3?1:0)) {
            this.mode = constants[3];
            return;
         }

         dx = this.owner.x - this.posX;
         int dy = this.owner.y - this.posY;
         this.posX += dx / constants[2];
         this.posY += dy / constants[2];
         this.facing = isGreaterOrEqual(this.posX, this.owner.x)?constants[1]:constants[4];
         // For an Actor target, arrival is its state equalling constants[6] or constants[15], or
         // both gaps being small.
         if(!isNotEqual(this.owner.state, constants[6]) || !isNotEqual(this.owner.state, constants[15]) || isLess(MathUtil.abs(dx), constants[21]) && isLess(MathUtil.abs(dy), constants[21])) {
            if(isZero(this.attackBox)) {
               Effects.spawnAt(isEqual(this.fallSpeed, constants[124])?constants[60]:this.fallSpeed, this.owner.x, this.owner.y, isZero(this.facing)?constants[124]:constants[4]);
            } else if(isEqual(this.attackBox, constants[4]) && isGreater(this.fallSpeed, constants[124])) {
               ObjectSpawner.spawn(this.fallSpeed, this.owner.x, this.owner.y, (byte)constants[4], (short)constants[124], isZero(this.facing)?constants[124]:constants[4]);
            }

            this.owner = null;
         }
      }

   }

   public final void setTileParams(short fallSpeed, byte bodyParam, byte attackBox) {
      this.fallSpeed = fallSpeed;
      this.bodyParam = bodyParam;
      this.attackBox = attackBox;
   }

   /**
    * Each action maps to one effect id. Paired actions share an id: 162/163 spawn constants[111],
    * and 164/165 and 166/167 both spawn constants[122]. Actions 169/170, 157 and 158 target body
    * rather than the player. An action matching no test spawns nothing.
    */
   public final void playAction() {
      if(isEqual(this.action, constants[117])) {
         Effects.spawnOn(constants[85], Actor.getPlayer(), constants[4]);
      } else if(isEqual(this.action, constants[116])) {
         Effects.spawnOn(constants[82], Actor.getPlayer(), constants[4]);
      } else if(isEqual(this.action, constants[160])) {
         Effects.spawnOn(constants[91], Actor.getPlayer(), constants[4]);
      } else if(isEqual(this.action, constants[161])) {
         Effects.spawnOn(constants[92], Actor.getPlayer(), constants[4]);
      } else if(isNotEqual(this.action, constants[162]) && isNotEqual(this.action, constants[163])) {
         if(isNotEqual(this.action, constants[164]) && isNotEqual(this.action, constants[165])) {
            if(isNotEqual(this.action, constants[166]) && isNotEqual(this.action, constants[167])) {
               if(isEqual(this.action, constants[168])) {
                  Effects.spawnOn(constants[181], Actor.getPlayer(), constants[4]);
               } else if(isNotEqual(this.action, constants[169]) && isNotEqual(this.action, constants[170])) {
                  if(isEqual(this.action, constants[157])) {
                     Effects.spawnOn(constants[104], this.body, constants[4]);
                  } else if(isEqual(this.action, constants[158])) {
                     Effects.spawnOn(constants[106], this.body, constants[4]);
                  }
               } else {
                  Effects.spawnOn(constants[184], this.body, constants[4]);
               }
            } else {
               Effects.spawnOn(constants[122], Actor.getPlayer(), constants[4]);
            }
         } else {
            Effects.spawnOn(constants[122], Actor.getPlayer(), constants[4]);
         }
      } else {
         // Only this branch passes constants[5] rather than constants[4] as the final argument.
         Effects.spawnOn(constants[111], Actor.getPlayer(), constants[5]);
      }

   }

   private int getImageFrame(int tick) {
      // The row lookup and modulo run before the action test below, so the row for this action
      // must exist and be non-empty even for the six actions that ignore it.
      int idx = tick % frameTable[this.action - constants[125]].length;
      // For the six listed actions the result is always constants[1].
      return isNotEqual(this.action, constants[172]) && isNotEqual(this.action, constants[174]) && isNotEqual(this.action, constants[175]) && isNotEqual(this.action, constants[176]) && isNotEqual(this.action, constants[177]) && isNotEqual(this.action, constants[180])?frameTable[this.action - constants[125]][idx]:constants[1];
   }

   private int getImageData(int tick) {
      // Any failure, such as an action outside the table, a null row or an empty row (modulo
      // zero), is caught, and constants[1] is returned.
      try {
         int idx = tick % actionTable[this.action - constants[125]].length;
         return actionTable[this.action - constants[125]][idx];
      } catch (Exception ex) {
         return constants[1];
      }
   }

   private int getCycleFrame(int tick) {
      // Wrapping by constants[6] keeps tick in a short cycle. Within it, positions 0 to 4 each map
      // to a fixed per-action frame, and any other position gives constants[1].
      tick %= constants[6];
      // Action 137 defines only positions 0 to 3, so position 4 falls to constants[1]. Actions 126
      // and 127 share one sequence, and 125 and 128 share another. An unlisted action always
      // yields constants[1].
      return isEqual(this.action, constants[137])?(!isNotEqual(tick, 0)?constants[6]:(!isNotEqual(tick, 1)?constants[7]:(!isNotEqual(tick, 2)?constants[9]:(!isNotEqual(tick, 3)?constants[8]:constants[1])))):(isEqual(this.action, constants[125])?(!isNotEqual(tick, 0)?constants[4]:(!isNotEqual(tick, 1)?constants[5]:(!isNotEqual(tick, 2)?constants[3]:(!isNotEqual(tick, 3)?constants[2]:(!isNotEqual(tick, 4)?constants[6]:constants[1]))))):(isEqual(this.action, constants[126])?(!isNotEqual(tick, 0)?constants[1]:(!isNotEqual(tick, 1)?constants[5]:(!isNotEqual(tick, 2)?constants[3]:(!isNotEqual(tick, 3)?constants[2]:(!isNotEqual(tick, 4)?constants[6]:constants[1]))))):(isEqual(this.action, constants[127])?(!isNotEqual(tick, 0)?constants[1]:(!isNotEqual(tick, 1)?constants[5]:(!isNotEqual(tick, 2)?constants[3]:(!isNotEqual(tick, 3)?constants[2]:(!isNotEqual(tick, 4)?constants[6]:constants[1]))))):(isEqual(this.action, constants[134])?(!isNotEqual(tick, 0)?constants[5]:(!isNotEqual(tick, 1)?constants[3]:(!isNotEqual(tick, 2)?constants[2]:(!isNotEqual(tick, 3)?constants[6]:(!isNotEqual(tick, 4)?constants[7]:constants[1]))))):(isEqual(this.action, constants[128])?(!isNotEqual(tick, 0)?constants[4]:(!isNotEqual(tick, 1)?constants[5]:(!isNotEqual(tick, 2)?constants[3]:(!isNotEqual(tick, 3)?constants[2]:(!isNotEqual(tick, 4)?constants[6]:constants[1]))))):(isEqual(this.action, constants[155])?(!isNotEqual(tick, 0)?constants[6]:(!isNotEqual(tick, 1)?constants[7]:(!isNotEqual(tick, 2)?constants[9]:(!isNotEqual(tick, 3)?constants[8]:(!isNotEqual(tick, 4)?constants[10]:constants[1]))))):constants[1]))))));
   }
}
