/*
 * Drives the player to a target map and zone and, for variant 1, attacks nearby actors there with
 * the current skill. The constructor fixes targetMap from Settings.limit and picks the zone from
 * Settings.port for variant 0 or Settings.count otherwise. Each execute call does one of three
 * things. It stops the task, or travels toward the target when map or zone differs, or, once
 * there, walks to the point given by Settings.delay and Settings.window. In that last case variant
 * 1 also gathers targets and fires the skill if its cooldown has passed. Numbers come from the
 * constants table built in initTable, which clears empties.
 */
package bot;

public class MapTask extends Task {
   public MapTask(int variant) {
      this.initialize();
      // variant must be set before the zone is chosen below; any nonzero value takes the
      // Settings.count branch, but only 1 enables attacking and a nonempty toString.
      this.variant = variant;
      this.targetMap = Settings.limit;
      if(isZero(this.variant)) {
         this.targetZone = Settings.port;
      } else {
         this.targetZone = Settings.count;
      }

   }

   @Override
   protected void execute() {
      if(isNonZero(this.shouldStop(Actor.getPlayer()) ? 1 : 0)) {
         this.setRunning(constants[0] != 0);
      } else {
         // The timer is refreshed on every non-stopping pass, before the location check.
         BotState.refreshTimer();
         if(isEqual(MapInfo.mapId, this.targetMap) && isEqual(this.targetZone, MapInfo.zoneId)) {
            // The walk is issued on every pass at the target, so the player returns to that point
            // before each attack attempt.
            Actor.walkTo(Settings.delay, Settings.window);
            if(isEqual(this.variant, constants[1])) {
               ActorList targets = new ActorList();
               // Nothing happens while currentSkill is null; the local copy keeps the same Skill
               // for the rest of the pass.
               if(isNotNull(currentSkill)) {
                  Skill skill = currentSkill;

                  // Collect nearby living actors that qualify as targets, up to the skill's target limit.
                  for(int i = constants[0]; isBelow(i, World.actors.size()) && !isAtLeast(targets.size(), skill.maxTargets); ++i) {
                     // The scan ends at the end of World.actors or when targets reaches
                     // maxTargets, whichever comes first; a maxTargets of 0 or less collects
                     // nothing.
                     Actor actor = (Actor)World.actors.elementAt(i);
                     // An actor qualifies with hp above 0, a status other than entries 2 to 4,
                     // category 3, and both axis distances at most 50; one at dx 40, dy 60 is
                     // rejected by the y test.
                     if(isNotNull(actor) && isPositive(actor.hp) && isNotEqual(actor.status, constants[2]) && isNotEqual(actor.status, constants[3]) && isNotEqual(actor.status, constants[4]) && isEqual(actor.category, constants[5]) && isAtMost(Math.abs(Actor.getPlayer().x - actor.x), constants[6]) && isAtMost(Math.abs(Actor.getPlayer().y - actor.y), constants[6])) {
                        targets.addElement(actor);
                     }
                  }

                  // Attack only once the skill's cooldown has elapsed.
                  if(isPositive(targets.size()) && isNonNegative(compare(System.currentTimeMillis() - skill.lastUsed, skill.cooldown))) {
                     // compare gives -1, 0 or 1, so the attack goes ahead once elapsed time
                     // reaches cooldown: with lastUsed 1000 ms ago and cooldown 1500 it waits, and
                     // at 1500 it fires.
                     Service.getInstance().selectSkill(skill.template.id);
                     // The first list passed to attack is always empty and the collected targets
                     // go second; the third argument is table entry 7.
                     Service.getInstance().attack(new ActorList(), targets, constants[7]);
                     // lastUsed is reset right after the attack, so the next pass measures the
                     // cooldown from this moment.
                     skill.lastUsed = System.currentTimeMillis();
                     skill.used = constants[1] != 0;
                     // setSkill runs only when BotState.fullscreen is false, with the template
                     // looked up by the skill's own id.
                     if(isZero(BotState.fullscreen ? 1 : 0)) {
                        Actor.getPlayer().setSkill(World.skillTemplates[skill.template.id], constants[0]);
                     }
                  }
               }
            }
         } else {
            // travelTo gets the target map and zone, with -1 for both remaining arguments.
            this.travelTo(this.targetMap, this.targetZone, constants[8], constants[8]);
         }

      }
   }

   @Override
   public String toString() {
      byte[] bytes;
      // The text depends on variant: 0 builds a 12-byte array by index, 1 a fixed 14-byte array,
      // and any other value returns an empty string.
      if(isZero(this.variant)) {
         bytes = new byte[constants[9]];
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
         return TextCodec.bytesToString(bytes);
      } else {
         return isEqual(this.variant, constants[1])?TextCodec.bytesToString(new byte[]{(byte)constants[1], (byte)constants[24], (byte)constants[0], (byte)constants[25], (byte)constants[0], (byte)constants[26], (byte)constants[0], (byte)constants[11], (byte)constants[0], (byte)constants[17], (byte)constants[0], (byte)constants[20], (byte)constants[0], (byte)constants[23]}):"";
      }
   }

   private int variant;
   private static int[] constants;

   static {
      Static.regClass(34);
      cinitclone();
   }

   public static void cinitclone() {
      initTable();
   }

   // Lookup table for the numeric literals used by this class.
   private static void initTable() {
      // Every method reads these entries by position, so their order must not change.
      constants = new int[28];
      constants[0] = (183 ^ 136) & ~(79 ^ 112);
      constants[1] = 1;
      constants[2] = ((73 ^ 110) << " ".length() ^ 23 ^ 94) << " ".length();
      constants[3] = 5;
      constants[4] = 232 ^ 179 ^ (55 ^ 34) << (" ".length() << " ".length());
      constants[5] = 3;
      constants[6] = 50;
      constants[7] = (("".length() ^ 1) == 0?" ".length() << " ".length():" ".length()) << " ".length();
      constants[8] = -1;
      constants[9] = 12;
      constants[10] = 67;
      constants[11] = 104;
      constants[12] = (" ".length() << " ".length() << " ".length() | (" ".length() | 2)) ^ 3;
      constants[13] = 30;
      constants[14] = -35;
      constants[15] = 6;
      constants[16] = 7;
      constants[17] = 32;
      constants[18] = 8;
      constants[19] = 9;
      constants[20] = 112;
      constants[21] = 10;
      constants[22] = 11;
      constants[23] = 107;
      constants[24] = 16;
      constants[25] = -31;
      constants[26] = 110;
      constants[27] = 13;
   }

   private static boolean isEqual(int var0, int var1) {
      return var0 == var1;
   }

   private static boolean isAtLeast(int var0, int var1) {
      return var0 >= var1;
   }

   private static boolean isBelow(int var0, int var1) {
      return var0 < var1;
   }

   private static boolean isAtMost(int var0, int var1) {
      return var0 <= var1;
   }

   private static boolean isNotNull(Object var0) {
      return var0 != null;
   }

   private static boolean isNonZero(int var0) {
      return var0 != 0;
   }

   private static boolean isZero(int var0) {
      return var0 == 0;
   }

   private static boolean isNonNegative(int var0) {
      return var0 >= 0;
   }

   private static boolean isPositive(int var0) {
      return var0 > 0;
   }

   private static boolean isNotEqual(int var0, int var1) {
      return var0 != var1;
   }

   /**
    * The elapsed time is a long, so this returns -1, 0 or 1 as the first argument is less than,
    * equal to or greater than the second.
    */
   private static int compare(long var0, long var2) {
      return var0 < var2?-1:(var0 == var2?0:1);
   }

   /**
    * After this call, execute and toString throw NullPointerException until cinitclone rebuilds
    * the table.
    */
   public static void clears() {
      constants = null;
   }
}
