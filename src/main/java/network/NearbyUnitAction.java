/*
 * Runs one tick of an automated unit action: when `shouldStop` reports true for the player it
 * deactivates itself, otherwise it refreshes the controller and either navigates to its target and
 * phase or, once there, holds position. In mode 1 it also collects nearby living units and fires
 * the skill shared through `Action.skill` at them through `MessageSender`, but only after the
 * skill's duration has elapsed since its start time. The mode chosen in the constructor also picks
 * the phase and the text `toString` returns. Every method reads the static `constants` table
 * filled by the static block, so after `clears()` they throw `NullPointerException` until
 * `cinitclone()` runs again.
 */
package network;

public class NearbyUnitAction extends Action {
   /**
    * Mode 0 uses the primary phase. Mode 1 uses the secondary phase and turns on the unit scan in
    * `execute`. Any other value uses the secondary phase, skips the scan, and makes `toString`
    * return an empty string.
    */
   private int mode;
   /**
    * Holds every integer the class reads, including loop starts, filter limits, and the sizes,
    * indexes and values of the byte arrays in `toString`; `initTable` sizes it to cover the
    * highest index used, 27.
    */
   private static int[] constants;

   static {
      Static.regClass(34);
      cinitclone();
   }

   /**
    * The target is always `Settings.homeTarget`. Only mode 0 takes `primaryPhase`, so mode 1
    * shares `secondaryPhase` with every other non-zero mode.
    */
   public NearbyUnitAction(int mode) {
      this.init();
      this.mode = mode;
      this.target = Settings.homeTarget;
      if(isZero(this.mode)) {
         this.phase = Settings.primaryPhase;
         "".length();
         if(" ".length() == 0) {
            throw null;
         }
      } else {
         this.phase = Settings.secondaryPhase;
      }

   }

   @Override
   protected void execute() {
      if(isNonZero(this.shouldStop(Unit.getPlayer())?1:0)) {
         this.setActive(constants[0] != 0);
         "".length();
         if((" ".length() << (" ".length() << " ".length())) > (" ".length() << (" ".length() << " ".length()))) {
            return;
         }
      } else {
         // The refresh runs on every tick that is not stopping, before the position check, whether
         // or not the action is at its target.
         Controller.refreshPeriodically();
         // Both the target and the phase must match the live game state. If either differs,
         // control falls to the `navigate` call at the end, with `constants[8]`, which is -1, for
         // its last two arguments.
         if(isEqual(GameState.currentTarget, this.target) && isEqual(this.phase, GameState.currentPhase)) {
            // While in place, this call repeats on every tick with the two `Settings` values,
            // before any mode check.
            Unit.moveTo(Settings.timeoutMs, Settings.sampleRate);
            "".length();
            if(isEqual(this.mode, constants[1])) {
               // A new list is built on each tick, so units gathered on an earlier tick are never
               // resent.
               UnitList nearbyUnits = new UnitList();
               // `skill` is static on `Action` and shared by all actions. When it is null, nothing
               // is scanned or sent.
               if(isSet(Action.skill)) {
                  Skill activeSkill = NearbyUnitAction.skill;
                  int index = constants[0];
                  "".length();
                  if((((0x45 ^ 0x68) << (" ".length() << " ".length()) ^ 117 + 140 - 188 + 86) & (0x3e ^ 5 ^ (0x84 ^ 0x81) << (" ".length() << " ".length()) ^ -" ".length())) == "   ".length()) {
                     return;
                  }

                  // The scan ends at the end of `World.units` or once the list holds
                  // `activeSkill.offset` units. For example, an offset of 3 caps the list at 3
                  // units. An offset of 0 or less collects none, so the send below never fires.
                  for(; isBelow(index, World.units.size()) && !isAtLeast(nearbyUnits.size(), activeSkill.offset); ++index) {
                     Unit unit = (Unit)World.units.elementAt(index);
                     // The range check is a square, not a circle: the x and y distances are tested
                     // separately against `constants[6]`. Units must also be non-null, have
                     // positive health, have a type outside the three excluded values, and have a
                     // status equal to `constants[5]`.
                     if(isSet(unit) && isPositive(unit.health) && isNotEqual(unit.type, constants[2]) && isNotEqual(unit.type, constants[3]) && isNotEqual(unit.type, constants[4]) && isEqual(unit.status, constants[5]) && isAtMost(Math.abs(Unit.getPlayer().x - unit.x), constants[6]) && isAtMost(Math.abs(Unit.getPlayer().y - unit.y), constants[6])) {
                        nearbyUnits.addElement(unit);
                     }
                  }

                  // `compareLong` ≥ 0 means the elapsed time has reached the duration. For
                  // example, with startTime 1000, duration 500 and now 1500, the elapsed 500
                  // compares as 0 and the skill fires; at now 1499 it waits.
                  if(isPositive(nearbyUnits.size()) && isNonNegative(compareLong(System.currentTimeMillis() - activeSkill.startTime, activeSkill.duration))) {
                     // The skill id goes out first, then a unit update with an empty first list,
                     // the collected units, and `constants[7]`, which is 2.
                     MessageSender.getInstance().sendShortCode(activeSkill.template.id);
                     MessageSender.getInstance().sendUnitUpdate(new UnitList(), nearbyUnits, constants[7]);
                     // Resetting the start time to now makes the next firing wait a full duration
                     // again.
                     activeSkill.startTime = System.currentTimeMillis();
                     activeSkill.active = constants[1] != 0;
                     // The skill is applied to the local player only when `Controller.dirty` is
                     // false. The messages above are sent in either case.
                     if(isZero(Controller.dirty?1:0)) {
                        Unit.getPlayer().useSkill(World.skillTable[activeSkill.template.id], constants[0]);
                        "".length();
                        if(" ".length() > " ".length() << " ".length()) {
                           return;
                        }
                     }
                  }
               }
            }
         } else {
            this.navigate(this.target, this.phase, constants[8], constants[8]);
         }
      }

   }

   /**
    * Builds a byte array from the constants table and turns it into text with
    * `TextCodec.pairsToString`. Modes 0 and 1 use arrays of different lengths and contents; any
    * other mode returns an empty string.
    */
   @Override
   public String toString() {
      if(isZero(this.mode)) {
         byte[] bytes = new byte[constants[9]];
         bytes[constants[0]] = (byte)constants[0];
         bytes[constants[1]] = (byte)constants[10];
         bytes[constants[7]] = (byte)constants[0];
         bytes[constants[5]] = (byte)constants[11];
         bytes[constants[12]] = (byte)constants[13];
         bytes[constants[3]] = (byte)constants[14];
         bytes[constants[15]] = (byte)constants[0];
         bytes[constants[16]] = (byte)constants[17];
         bytes[constants[18]] = (byte)constants[0];
         bytes[constants[19]] = (byte)constants[20];
         bytes[constants[21]] = (byte)constants[0];
         bytes[constants[22]] = (byte)constants[23];
         return TextCodec.pairsToString(bytes);
      } else if(isEqual(this.mode, constants[1])) {
         byte[] bytes = new byte[constants[2]];
         bytes[constants[0]] = (byte)constants[1];
         bytes[constants[1]] = (byte)constants[24];
         bytes[constants[7]] = (byte)constants[0];
         bytes[constants[5]] = (byte)constants[25];
         bytes[constants[12]] = (byte)constants[0];
         bytes[constants[3]] = (byte)constants[26];
         bytes[constants[15]] = (byte)constants[0];
         bytes[constants[16]] = (byte)constants[11];
         bytes[constants[18]] = (byte)constants[0];
         bytes[constants[19]] = (byte)constants[17];
         bytes[constants[21]] = (byte)constants[0];
         bytes[constants[22]] = (byte)constants[20];
         bytes[constants[9]] = (byte)constants[0];
         bytes[constants[27]] = (byte)constants[23];
         return TextCodec.pairsToString(bytes);
      } else {
         return "";
      }
   }

   /**
    * Public entry that refills the table. It is also the way to restore the table after
    * `clears()`.
    */
   public static void cinitclone() {
      initTable();
   }

   // Fills the table of integer constants used throughout this class.
   private static void initTable() {
      constants = new int[28];
      constants[0] = (0xb7 ^ 0x88) & ~(0x4f ^ 0x70);
      constants[1] = " ".length();
      constants[2] = ((0x49 ^ 0x6e) << " ".length() ^ (0x17 ^ 0x5e)) << " ".length();
      constants[3] = 0x15 ^ 0x10;
      constants[4] = 0xe8 ^ 0xb3 ^ (0x37 ^ 0x22) << (" ".length() << " ".length());
      constants[5] = "   ".length();
      constants[6] = (143 + 120 - 219 + 105 ^ (0x7d ^ 0x5e) << (" ".length() << " ".length())) << " ".length();
      constants[7] = " ".length() << " ".length();
      constants[8] = -" ".length();
      constants[9] = "   ".length() << (" ".length() << " ".length());
      constants[10] = " ".length() << (0xad ^ 0xa8) ^ (0xa5 ^ 0xc6);
      constants[11] = ((0x3f ^ 0x2e) << " ".length() ^ (0x99 ^ 0xb6)) << "   ".length();
      constants[12] = " ".length() << (" ".length() << " ".length());
      constants[13] = (0x2b ^ 0x24) << " ".length();
      constants[14] = -((0x2c ^ 0x25) << (" ".length() << (" ".length() << " ".length())) ^ 33 + 29 - -106 + 11);
      constants[15] = "   ".length() << " ".length();
      constants[16] = 0xa6 ^ 0xa1;
      constants[17] = " ".length() << (0x86 ^ 0x83);
      constants[18] = " ".length() << "   ".length();
      constants[19] = 0x76 ^ 0x7f;
      constants[20] = (0x3e ^ 0x39) << (" ".length() << (" ".length() << " ".length()));
      constants[21] = ((0x63 ^ 0x68) << (" ".length() << " ".length()) ^ (0x64 ^ 0x4d)) << " ".length();
      constants[22] = 88 + 162 - 129 + 62 ^ (0x8c ^ 0xa3) << (" ".length() << " ".length());
      constants[23] = 173 + 78 - 200 + 176 ^ (0xa9 ^ 0xb8) << "   ".length();
      constants[24] = " ".length() << (" ".length() << (" ".length() << " ".length()));
      constants[25] = -(0x74 ^ 0x6b);
      constants[26] = (0x44 ^ 0x73) << " ".length();
      constants[27] = 0x7f ^ 0x28 ^ (0x70 ^ 0x5d) << " ".length();
   }

   private static boolean isEqual(int first, int second) {
      return first == second;
   }

   private static boolean isAtLeast(int first, int second) {
      return first >= second;
   }

   private static boolean isBelow(int first, int second) {
      return first < second;
   }

   private static boolean isAtMost(int first, int second) {
      return first <= second;
   }

   private static boolean isSet(Object object) {
      return object != null;
   }

   private static boolean isNonZero(int value) {
      return value != 0;
   }

   private static boolean isZero(int value) {
      return value == 0;
   }

   private static boolean isNonNegative(int value) {
      return value >= 0;
   }

   private static boolean isPositive(int value) {
      return value > 0;
   }

   private static boolean isNotEqual(int first, int second) {
      return first != second;
   }

   /**
    * Returns -1, 0 or 1 by comparing the two longs directly, so the `long` difference passed in is
    * never narrowed to an `int`.
    */
   private static int compareLong(long first, long second) {
      return first < second?-1:(first == second?0:1);
   }

   /**
    * Drops the table. Any later `execute` or `toString` call fails with `NullPointerException`
    * until `cinitclone()` runs.
    */
   public static void clears() {
      constants = null;
   }
}
