/*
 * Runs one step of an automated hunt on each tick: while the player may act, it moves to a chosen
 * map, picks living mobs, gathers neighbours around the target and uses the current skill once its
 * cooldown has passed. update is the entry point. On the start map it can wait until every party
 * member is present, then switches to a hunt map, where the player's level picks the map and
 * either processTarget or processFallback does the fighting. processFallback cycles through mob
 * template ids held in stage and marks each emptied one in flags. The static constants table must
 * be filled before anything else, because array sizes, indices and the 0/1 values used as
 * false/true all come from it.
 */
package network;

public class HuntTask extends BaseTask {
   /**
    * Time of the last waiting-for-party notice; update repeats that notice only after 10000 ms
    * have passed since this value.
    */
   private long lastSendTime;
   /**
    * Shared list of mobs handed to one attack call; it is cleared and refilled each time a group
    * is built, so it holds only the latest group.
    */
   private static ObjectVector selected;
   /**
    * Mob template id that processFallback currently hunts; init starts it at constants[2], and the
    * stage switch in processFallback advances it.
    */
   private int stage;
   /**
    * Mob variant that must match together with stage; it starts at constants[1] (0) and is raised
    * to constants[20] only when the cycle wraps while it is still 0.
    */
   private int phase;
   /**
    * One marker per stage, indexed by stage minus constants[14], set when that stage's map has no
    * live mob left; init sizes it to constants[3] entries.
    */
   private boolean[] flags;
   // mobs to skip, one list per map id
   public static ObjectVector[] slots;
   /**
    * Set by init and again when the party gathers; on a hunt map, update shows a notice instead of
    * fighting for the first 15000 ms after this moment.
    */
   private static long startTime;
   /**
    * Integer table read by every method; initConstants fills it, and clears sets it to null, after
    * which any access to it throws a NullPointerException until cinitclone runs again.
    */
   private static int[] constants;

   static {
      Static.regClass(137);
      cinitclone();
   }

   /**
    * Rebuilds all static state; constants must come first because the slot array length
    * (constants[0]) and the loop start (constants[1], which is 0) are read from it. Each slot then
    * gets its own empty list, so containsPoint finds no null entry for any index below
    * constants[0].
    */
   public static void cinitclone() {
      initConstants();
      selected = new ObjectVector();
      slots = new ObjectVector[constants[0]];

      for(int i = constants[1]; !isAtLeast(i, slots.length); ++i) {
         slots[i] = new ObjectVector();
      }

   }

   /**
    * Prepares a run after the base reset: if the player already stands on a hunt map, that map
    * becomes the target; otherwise the configured home map and zone are used. It then resets
    * stage, phase and flags, gives every map a new empty skip list, and restarts the 15000 ms
    * notice window.
    */
   public void init() {
      super.reset();
      // The boolean is turned into 1 or 0 and tested against zero; this ?1:0 pattern recurs
      // throughout the class and means only the boolean itself.
      if (isNonZero(MapInfo.isHuntMap(MapInfo.mapId) ? 1 : 0)) {
         this.targetMap = MapInfo.mapId;
         this.targetIsHuntMap = MapInfo.isHuntMap(this.targetMap);
      } else {
         this.targetMap = Settings.homeMap;
         this.targetZone = Settings.homeZone;
      }

      this.stage = constants[2];
      this.phase = constants[1];
      this.flags = new boolean[constants[3]];

      for(int i = constants[1]; !isAtLeast(i, slots.length); ++i) {
         slots[i] = new ObjectVector();
      }

      startTime = System.currentTimeMillis();
   }

   /**
    * Returns a level threshold keyed to the current map: three specific map ids give constants[4],
    * constants[5] or constants[6] in turn, and any other map gives constants[1] (0), so on other
    * maps any non-negative level meets the lower bound in update.
    */
   private int computeStage() {
      short map = MapInfo.mapId;
      return notEqual(map, 26 + 27 - -40 + 64) ? (notEqual(map, (0x69 ^ 0x26) << " ".length()) ? (notEqual(map, 112 + 7 - 114 + 154) ? constants[1] : constants[6]) : constants[5]) : constants[4];
   }

   /**
    * Picks a map id from the player's level band: [constants[4], constants[5]) gives constants[7],
    * [constants[5], constants[6]) gives constants[8], exactly constants[6] gives constants[9], and
    * any other level gives constants[1] (0). Lower bounds are inclusive and upper bounds
    * exclusive, so a level equal to constants[5] falls in the second band.
    */
   private int computeLevel() {
      return isAtLeast(Player.level, constants[4]) && isBelow(Player.level, constants[5]) ? constants[7] : (isAtLeast(Player.level, constants[5]) && isBelow(Player.level, constants[6]) ? constants[8] : (isEqual(Player.level, constants[6]) ? constants[9] : constants[1]));
   }

   /**
    * Reports whether a mob stands exactly on a position stored in the current map's skip list;
    * only locX and locY are compared, so any mob on a listed spot counts. MapInfo.mapId must be a
    * valid index into slots. Returns true on the first match and false otherwise, including for an
    * empty list.
    */
   boolean containsPoint(Mob mob) {
      if (isPositive(slots[MapInfo.mapId].size())) {
         for(int i = constants[1]; !isAtLeast(i, slots[MapInfo.mapId].size()); ++i) {
            Mob known = (Mob)slots[MapInfo.mapId].elementAt(i);
            if (isEqual(mob.locX, known.locX) && isEqual(mob.locY, known.locY)) {
               return constants[10] != 0;
            }
         }
      }

      return constants[1] != 0;
   }

   /**
    * True when the skill template id lies in the inclusive range constants[11] to constants[12];
    * callers take the self-skill branch only when this is false.
    */
   boolean isReady(SkillSlot slot) {
      return isAtLeast(slot.template.id, constants[11]) && isAtMost(slot.template.id, constants[12]) ? constants[10] != 0 : constants[1] != 0;
   }

   /**
    * Fights ordinary mobs on the current map. The held target is kept unless it is null, dead,
    * special or skip-listed, or more than 5000 ms have passed since lastActionTime; in that case
    * the first mob in GameData.mobs that passes the filters replaces it for this call, without
    * being stored in Player.targetMob. With a skill set, the player approaches when out of range,
    * then either attacks a group or casts a self-skill, and both actions wait for the slot
    * cooldown.
    */
   void processTarget() {
      Player player = Player.getInstance();
      Mob target = Player.getInstance().targetMob;
      // compareElapsedMs returns 1 only when elapsed is strictly above the limit, so the target is
      // still kept at exactly 5000 ms and is replaced at 5001 ms.
      if (!isNotNull(target) || !isNonZero(target.hp) || !isZero(target.special ? 1 : 0) || !isZero(this.containsPoint(target) ? 1 : 0) || isPositive(compareElapsedMs(System.currentTimeMillis() - this.lastActionTime, 5000L))) {
         for(int i = constants[1]; !isAtLeast(i, GameData.mobs.size()); ++i) {
            Mob mob = (Mob)GameData.mobs.elementAt(i);
            // An accepted mob has hp other than 0 and 1, is not special, has a templateId other
            // than constants[2], constants[13] and constants[14], and is not skip-listed; if none
            // qualifies, target keeps its earlier value, which may be null.
            if (isNotNull(mob) && isNonZero(mob.hp) && notEqual(mob.hp, constants[10]) && isZero(mob.special ? 1 : 0) && notEqual(mob.templateId, constants[2]) && notEqual(mob.templateId, constants[13]) && notEqual(mob.templateId, constants[14]) && isZero(this.containsPoint(mob) ? 1 : 0)) {
               target = mob;
               break;
            }
         }
      }

      // Nothing happens without a current skill. target may still be null here; then the range
      // check is skipped, no group is built, and only a self-skill can fire.
      if (isNotNull(skill)) {
         SkillSlot slot = skill;
         if (isNotNull(target)) {
            // A special or skip-listed target clears the player's targetMob and ends the tick, so
            // the next call searches again.
            if (isZero(target.special ? 1 : 0) && !isNonZero(this.containsPoint(target) ? 1 : 0)) {
               // Distances exactly equal to rangeX or rangeY count as in range; only a larger gap
               // on either axis makes the player approach.
               if (!isAtMost(Math.abs(Player.getInstance().locX - target.locX), skill.rangeX) || isAbove(Math.abs(Player.getInstance().locY - target.locY), skill.rangeY)) {
                  approach(target);
               }
            } else {
               Player.getInstance().targetMob = null;
               return;
            }
         }

         // A skill whose template posX is not constants[15] (2) takes the group-attack path; posX
         // 2 takes the self-skill path below.
         if (!isEqual(slot.template.posX, constants[15])) {
            selected.removeAllElements();
            if (isNotNull(target)) {
               selected.addElement(target);
            }

            // Starting from the target, neighbours join until selected reaches slot.maxTargets. A
            // neighbour must lie within constants[6] of the target on x and constants[16] on y,
            // inclusive, must not equal the target, and must pass the same filters as a new
            // target. With maxTargets 3, for example, the target and the first two qualifying
            // neighbours in list order are sent.
            for(int i = constants[1]; isNotNull(target) && isBelow(i, GameData.mobs.size()) && !isAtLeast(selected.size(), slot.maxTargets); ++i) {
               Mob near;
               if (isNonZero((near = (Mob)GameData.mobs.elementAt(i)).hp) && notEqual(near.hp, constants[10]) && isZero(near.equals(target) ? 1 : 0) && isAtMost(target.locX - constants[6], near.locX) && isAtMost(near.locX, target.locX + constants[6]) && isAtMost(target.locY - constants[16], near.locY) && isAtMost(near.locY, target.locY + constants[16]) && isZero(near.special ? 1 : 0) && notEqual(near.templateId, constants[2]) && notEqual(near.templateId, constants[13]) && notEqual(near.templateId, constants[14]) && isZero(this.containsPoint(near) ? 1 : 0)) {
                  selected.addElement(near);
               }
            }

            if (isPositive(selected.size())) {
               // Fires only when at least cooldown ms have passed since lastUseTime (a compare
               // result of 0 or 1); on every attack path selectSkill is called before attack.
               if (isNonNegative(compareElapsedMs(System.currentTimeMillis() - slot.lastUseTime, slot.cooldown))) {
                  slot.lastUseTime = System.currentTimeMillis();
                  Service.getInstance().selectSkill(slot.template.id);
                  Service.getInstance().attack(selected, new ObjectVector(), constants[10]);
                  if (isZero(Ui.hideEffects ? 1 : 0)) {
                     player.showEffect(GameData.skillEffects[slot.template.id], constants[1]);
                  }
               } else {
                  // A skill still cooling down is only flagged pending, and lastUseTime stays
                  // unchanged.
                  slot.pending = constants[10] != 0;
               }
            }

            // lastActionTime moves forward on every pass through the group path, even when nothing
            // was sent, which delays the 5000 ms retarget timeout.
            this.lastActionTime = System.currentTimeMillis();
         } else if (isZero(this.isReady(slot) ? 1 : 0)) {
            if (isNonNegative(compareElapsedMs(System.currentTimeMillis() - slot.lastUseTime, slot.cooldown))) {
               slot.lastUseTime = System.currentTimeMillis();
               Service.getInstance().selectSkill(slot.template.id);
               Service.getInstance().useSelfSkill();
               if (isZero(Ui.hideEffects ? 1 : 0)) {
                  player.showEffect(GameData.skillEffects[slot.template.id], constants[1]);
               }
            } else {
               slot.pending = constants[10] != 0;
            }
         }
      }

   }

   /**
    * Hunts special mobs whose templateId equals stage and whose variant equals phase. If no such
    * mob exists, at least 1000 ms have passed since the last action, and hasItemsPending is false,
    * it notes whether the map is empty for this stage. It shows a notice once all three flags are
    * set and otherwise advances stage and targetMap. With a matching target and a skill, it
    * approaches, gathers neighbours, and attacks or self-casts under the slot cooldown.
    */
   void processFallback() {
      Mob target;
      // Unlike processTarget, this drops a held target that is not special; compareElapsedSince
      // uses the same strictly-above rule, so the timeout needs 5001 ms.
      if (!isNotNull(target = Player.getInstance().targetMob) || !isNonZero(target.hp) || !isNonZero(target.special ? 1 : 0) || isPositive(compareElapsedSince(System.currentTimeMillis() - this.lastActionTime, 5000L))) {
         Mob found = null;

         for(int i = constants[1]; !isAtLeast(i, GameData.mobs.size()); ++i) {
            Mob mob = (Mob)GameData.mobs.elementAt(i);
            // Takes the first mob with state above 0, hp other than 0 and 1, and the current stage
            // and phase.
            if (isNotNull(mob) && isPositive(mob.state) && isNonZero(mob.hp) && notEqual(mob.hp, constants[10]) && isEqual(mob.templateId, this.stage) && isEqual(mob.variant, this.phase)) {
               found = mob;
               break;
            }
         }

         target = found;
         // When a mob was found, or when the 1000 ms wait or pending items block this step,
         // control falls to the attack part, which does nothing when target is null.
         if (isNull(found) && isPositive(compareElapsedSince(System.currentTimeMillis() - this.lastActionTime, 1000L)) && isZero(this.hasItemsPending() ? 1 : 0)) {
            // Starts at constants[10] (1, no live mob seen) and drops to constants[1] (0) at the
            // first mob with state above 0 and hp other than 0 and 1, whatever its template.
            int noMobsLeft = constants[10];

            for(int i = constants[1]; !isAtLeast(i, GameData.mobs.size()); ++i) {
               Mob mob = (Mob)GameData.mobs.elementAt(i);
               if (isNotNull(mob) && isPositive(mob.state) && isNonZero(mob.hp) && notEqual(mob.hp, constants[10])) {
                  noMobsLeft = constants[1];
                  break;
               }
            }

            if (isNonZero(noMobsLeft)) {
               // Only an emptied map sets the flag for the current stage; stage minus
               // constants[14] must fall between 0 and 2.
               this.flags[this.stage - constants[14]] = constants[10] != 0;
               // every stage has run out of mobs
               if (isNonZero(this.flags[constants[1]] ? 1 : 0) && isNonZero(this.flags[constants[10]] ? 1 : 0) && isNonZero(this.flags[constants[15]] ? 1 : 0)) {
                  // The notice text is decoded from byte pairs by StringCodec.pairsToString.
                  // Returning here leaves stage, targetMap and lastActionTime unchanged, so every
                  // later call that reaches this point shows the notice again.
                  byte[] pay = new byte[constants[17]];
                  pay[constants[1]] = (byte)constants[1];
                  pay[constants[10]] = (byte)constants[18];
                  pay[constants[15]] = (byte)constants[1];
                  pay[constants[3]] = (byte)constants[19];
                  pay[constants[20]] = (byte)constants[1];
                  pay[constants[21]] = (byte)constants[22];
                  pay[constants[23]] = (byte)constants[1];
                  pay[constants[24]] = (byte)constants[6];
                  pay[constants[25]] = (byte)constants[1];
                  pay[constants[26]] = (byte)constants[27];
                  pay[constants[28]] = (byte)constants[1];
                  pay[constants[29]] = (byte)constants[30];
                  Ui.showMessage(StringCodec.pairsToString(pay));
                  return;
               }
            }

            // move on to the next stage and its map
            switch(this.stage) {
            // This step runs whether or not the map was found empty. Each case sets the next
            // template id in the cycle and its map, and a stage that matches no case changes
            // neither. The case that wraps back to constants[2] also raises phase from 0 to
            // constants[20].
            case (0x4c ^ 0x2f) << 1:
               this.stage = constants[2];
               this.targetMap = constants[9];
               if (isZero(this.phase)) {
                  this.phase = constants[20];
               }
               break;
            case 22 + 113 - -33 + 31:
               this.stage = constants[13];
               this.targetMap = constants[7];
               break;
            case (0x7d ^ 0x64) << 3:
               this.stage = constants[14];
               this.targetMap = constants[8];
            }

            // Returning skips the attack part; update compares the new targetMap with the current
            // map on the next tick.
            return;
         }
      }

      // Attacks only a special mob that still matches stage and phase; without a skill or such a
      // target, the call ends without touching lastActionTime.
      if (isNotNull(skill) && isNotNull(target) && isNonZero(target.special ? 1 : 0) && isEqual(target.templateId, this.stage) && isEqual(target.variant, this.phase)) {
         SkillSlot slot = skill;
         // Only posX values constants[10] (1) and constants[3] (3) make the player approach; other
         // skills are used from where the player stands.
         if ((!notEqual(slot.template.posX, constants[10]) || isEqual(slot.template.posX, constants[3])) && (!isAtMost(Math.abs(Player.getInstance().locX - target.locX), slot.rangeX) || isAbove(Math.abs(Player.getInstance().locY - target.locY), slot.rangeY))) {
            approach(target);
         }

         selected.removeAllElements();
         if (isNotNull(target)) {
            selected.addElement(target);

            // Neighbours here are filtered only by hp and by the constants[6] by constants[16]
            // box, not by the special flag, template or skip list; the group stops growing at
            // slot.maxTargets.
            for(int i = constants[1]; isBelow(i, GameData.mobs.size()) && !isAtLeast(selected.size(), slot.maxTargets); ++i) {
               Mob near;
               if (isNonZero((near = (Mob)GameData.mobs.elementAt(i)).hp) && notEqual(near.hp, constants[10]) && isZero(near.equals(target) ? 1 : 0) && isAtMost(target.locX - constants[6], near.locX) && isAtMost(near.locX, target.locX + constants[6]) && isAtMost(target.locY - constants[16], near.locY) && isAtMost(near.locY, target.locY + constants[16])) {
                  selected.addElement(near);
               }
            }
         }

         // posX 2 with a template id outside the isReady range casts a self-skill under the
         // cooldown; any posX other than 1, 2 or 3 does nothing.
         if (notEqual(slot.template.posX, constants[10]) && !isEqual(slot.template.posX, constants[3])) {
            if (isEqual(slot.template.posX, constants[15]) && isZero(this.isReady(slot) ? 1 : 0)) {
               if (isNonNegative(compareElapsedSince(System.currentTimeMillis() - slot.lastUseTime, slot.cooldown))) {
                  slot.lastUseTime = System.currentTimeMillis();
                  Service.getInstance().selectSkill(slot.template.id);
                  Service.getInstance().useSelfSkill();
                  if (isZero(Ui.hideEffects ? 1 : 0)) {
                     Player.getInstance().showEffect(GameData.skillEffects[slot.template.id], constants[1]);
                  }
               } else {
                  slot.pending = constants[10] != 0;
               }
            }
         } else if (isNonNegative(compareElapsedSince(System.currentTimeMillis() - slot.lastUseTime, slot.cooldown))) {
            // Unlike processTarget, this path marks the slot pending even right after a successful
            // attack, and lastUseTime is stamped after the attack call.
            Service.getInstance().selectSkill(slot.template.id);
            Service.getInstance().attack(selected, new ObjectVector(), constants[10]);
            slot.lastUseTime = System.currentTimeMillis();
            slot.pending = constants[10] != 0;
            if (isZero(Ui.hideEffects ? 1 : 0)) {
               Player.getInstance().showEffect(GameData.skillEffects[slot.template.id], constants[1]);
            }
         }

         this.lastActionTime = System.currentTimeMillis();
      }

   }

   /**
    * Returns true when every party member is accounted for. A party of zero or one member counts
    * as complete; otherwise each member must either carry the player's own name or be found by
    * Util.findPlayer.
    */
   public static boolean checkNames() {
      boolean[] flags = new boolean[GameData.partyMembers.size()];
      if (!isAbove(GameData.partyMembers.size(), constants[10])) {
         return constants[10] != 0;
      } else {
         for(int i = constants[1]; !isAtLeast(i, GameData.partyMembers.size()); ++i) {
            String label = ((PartyMember)GameData.partyMembers.elementAt(i)).label;
            if (isNonZero(label.equals(Player.getInstance().name) ? 1 : 0)) {
               flags[i] = constants[10] != 0;
            } else if (isNotNull(Util.findPlayer(label)) && isZero(flags[i] ? 1 : 0)) {
               flags[i] = constants[10] != 0;
            }
         }

         // Starts at 1 and is set to 0 by any unmarked member; with three members where the second
         // is not found, flags is {true, false, true} and the method returns false.
         int result = constants[10];

         for(int i = constants[1]; !isAtLeast(i, flags.length); ++i) {
            if (isZero(flags[i] ? 1 : 0)) {
               result = constants[1];
            }
         }

         return (result & 1) != 0;
      }
   }

   /**
    * Runs once per tick and takes one action based on the player's state and location: pause, show
    * the start notice, fight, travel, or wait for the party. Each branch does a single step, so a
    * full hunt spans many calls.
    */
   @Override
   protected void update() {
      // When the player should pause, the task pauses only if Player.canPause allows it, and
      // nothing else runs this tick.
      if (isNonZero(BaseTask.shouldPause(Player.getInstance()) ? 1 : 0)) {
         if (isNonZero(Player.canPause ? 1 : 0)) {
            BaseTask.setPaused(constants[10] != 0);
         }
      } else if (isNonZero(MapInfo.isHuntMap(MapInfo.mapId) ? 1 : 0)) {
         // For the first 15000 ms after startTime, inclusive, the task only shows the notice text,
         // so fighting starts after that window.
         if (isNonPositive(compareElapsedMs(System.currentTimeMillis() - startTime, 15000L))) {
            byte[] pay = new byte[constants[31]];
            pay[constants[1]] = (byte)constants[1];
            pay[constants[10]] = (byte)constants[11];
            pay[constants[15]] = (byte)constants[1];
            pay[constants[3]] = (byte)constants[32];
            pay[constants[20]] = (byte)constants[33];
            pay[constants[21]] = (byte)constants[34];
            pay[constants[23]] = (byte)constants[1];
            pay[constants[24]] = (byte)constants[35];
            pay[constants[25]] = (byte)constants[1];
            pay[constants[26]] = (byte)constants[36];
            pay[constants[28]] = (byte)constants[1];
            pay[constants[29]] = (byte)constants[32];
            pay[constants[17]] = (byte)constants[1];
            pay[constants[37]] = (byte)constants[38];
            pay[constants[39]] = (byte)constants[1];
            pay[constants[40]] = (byte)constants[41];
            pay[constants[42]] = (byte)constants[1];
            pay[constants[43]] = (byte)constants[32];
            pay[constants[44]] = (byte)constants[1];
            pay[constants[45]] = (byte)constants[35];
            pay[constants[46]] = (byte)constants[1];
            pay[constants[47]] = (byte)constants[48];
            pay[constants[49]] = (byte)constants[1];
            pay[constants[50]] = (byte)constants[51];
            pay[constants[52]] = (byte)constants[1];
            pay[constants[53]] = (byte)constants[54];
            pay[constants[55]] = (byte)constants[1];
            pay[constants[56]] = (byte)constants[41];
            Ui.showMessage(StringCodec.pairsToString(pay));
            return;
         }

         // The map chosen from the level band replaces targetMap only when the level is at least
         // the current map's threshold from computeStage and at most constants[6].
         if (isAtLeast(Player.level, this.computeStage()) && isAtMost(Player.level, constants[6])) {
            this.targetMap = this.computeLevel();
         }

         // Below level constants[6] ordinary mobs are hunted; at or above it, the staged hunt in
         // processFallback runs. After either one, finishTick receives constants[57] (-1).
         if (isEqual(MapInfo.mapId, this.targetMap)) {
            if (isBelow(Player.level, constants[6])) {
               this.processTarget();
            } else {
               this.processFallback();
            }

            this.finishTick(constants[57]);
            return;
         }

         // Off the target map, the task travels there with constants[58] (-2) as the zone argument
         // and -1 for the other two, then ends the tick.
         this.moveTo(this.targetMap, constants[58], constants[57], constants[57]);
      } else if (isEqual(MapInfo.mapId, this.targetMap) && (!notEqual(MapInfo.zoneId, this.targetZone) || isNonZero(this.targetIsHuntMap ? 1 : 0))) {
         // This branch runs on the target map when the zone matches, or in any zone when the
         // target is a hunt map; the helper runs first if Settings.useHelper is set.
         if (isNonZero(Settings.useHelper ? 1 : 0)) {
            this.runHelper();
         }

         // With waitForParty set, the task switches to map constants[9] only after checkNames
         // reports everyone present, and it restarts the 15000 ms notice window; until then, a
         // waiting notice appears at most once per 10000 ms.
         if (isNonZero(Settings.waitForParty ? 1 : 0)) {
            if (isNonZero(checkNames() ? 1 : 0)) {
               Util.sleep(100L);
               this.targetMap = constants[9];
               this.targetIsHuntMap = MapInfo.isHuntMap(this.targetMap);
               startTime = System.currentTimeMillis();
            } else if (isNonNegative(compareElapsedTo(System.currentTimeMillis() - this.lastSendTime, 10000L))) {
               // Uses the same byte-pair form as the other notices; lastSendTime is stamped after
               // showing it, so the 10000 ms throttle counts from here.
               byte[] pay = new byte[constants[59]];
               pay[constants[1]] = (byte)constants[1];
               pay[constants[10]] = (byte)constants[11];
               pay[constants[15]] = (byte)constants[1];
               pay[constants[3]] = (byte)constants[32];
               pay[constants[20]] = (byte)constants[33];
               pay[constants[21]] = (byte)constants[34];
               pay[constants[23]] = (byte)constants[1];
               pay[constants[24]] = (byte)constants[35];
               pay[constants[25]] = (byte)constants[10];
               pay[constants[26]] = (byte)constants[43];
               pay[constants[28]] = (byte)constants[33];
               pay[constants[29]] = (byte)constants[60];
               pay[constants[17]] = (byte)constants[1];
               pay[constants[37]] = (byte)constants[35];
               pay[constants[39]] = (byte)constants[1];
               pay[constants[40]] = (byte)constants[36];
               pay[constants[42]] = (byte)constants[1];
               pay[constants[43]] = (byte)constants[32];
               pay[constants[44]] = (byte)constants[1];
               pay[constants[45]] = (byte)constants[38];
               pay[constants[46]] = (byte)constants[1];
               pay[constants[47]] = (byte)constants[41];
               pay[constants[49]] = (byte)constants[1];
               pay[constants[50]] = (byte)constants[32];
               pay[constants[52]] = (byte)constants[1];
               pay[constants[53]] = (byte)constants[35];
               pay[constants[55]] = (byte)constants[1];
               pay[constants[56]] = (byte)constants[48];
               pay[constants[31]] = (byte)constants[1];
               pay[constants[61]] = (byte)constants[51];
               pay[constants[33]] = (byte)constants[1];
               pay[constants[62]] = (byte)constants[54];
               pay[constants[35]] = (byte)constants[1];
               pay[constants[63]] = (byte)constants[41];
               Ui.showMessage(StringCodec.pairsToString(pay));
               this.lastSendTime = System.currentTimeMillis();
            }
         } else {
            // Without waitForParty, sendReady is sent and the task heads for map constants[9]
            // right away; startTime is not reset on this path.
            Service.getInstance().sendReady();
            Util.sleep(100L);
            this.targetMap = constants[9];
            this.targetIsHuntMap = MapInfo.isHuntMap(this.targetMap);
         }
      } else {
         // Off the target map, or in the wrong zone of a map that is not a hunt map, the task
         // travels to the stored map and zone.
         this.moveTo(this.targetMap, this.targetZone, constants[57], constants[57]);
      }

   }

   /**
    * Builds its text from a byte array filled in pairs and decoded by StringCodec.pairsToString,
    * creating a new string on each call.
    */
   @Override
   public String toString() {
      byte[] pay = new byte[constants[46]];
      pay[constants[1]] = (byte)constants[1];
      pay[constants[10]] = (byte)constants[18];
      pay[constants[15]] = (byte)constants[1];
      pay[constants[3]] = (byte)constants[64];
      pay[constants[20]] = (byte)constants[1];
      pay[constants[21]] = (byte)constants[36];
      pay[constants[23]] = (byte)constants[1];
      pay[constants[24]] = (byte)constants[65];
      pay[constants[25]] = (byte)constants[1];
      pay[constants[26]] = (byte)constants[35];
      pay[constants[28]] = (byte)constants[1];
      pay[constants[29]] = (byte)constants[12];
      pay[constants[17]] = (byte)constants[1];
      pay[constants[37]] = (byte)constants[66];
      pay[constants[39]] = (byte)constants[1];
      pay[constants[40]] = (byte)constants[35];
      pay[constants[42]] = (byte)constants[1];
      pay[constants[43]] = (byte)constants[67];
      pay[constants[44]] = (byte)constants[1];
      pay[constants[45]] = (byte)constants[68];
      return StringCodec.pairsToString(pay);
   }

   /**
    * Fills all 69 entries with fixed values; cinitclone calls it before anything reads the table.
    * The entries serve as counts, array sizes, indices, map ids, template ids, and 0 and 1
    * standing for false and true.
    */
   private static void initConstants() {
      constants = new int[69];
      constants[0] = ((0x84 ^ 0x99) << "   ".length() ^ 6 + 72 - 46 + 117) << "   ".length();
      constants[1] = (0x7f ^ 0x5a) << " ".length() & ~((5 ^ 0x20) << " ".length());
      constants[2] = 1 + 181 - 26 + 43;
      constants[3] = "   ".length();
      constants[4] = (0x40 ^ 0x47) << " ".length() ^ (0x31 ^ 0x1c);
      constants[5] = 0x5a ^ 0x63 ^ (0x55 ^ 0x6a) << " ".length();
      constants[6] = (0x35 ^ 0x2c) << (" ".length() << " ".length());
      constants[7] = (6 ^ 0x49) << " ".length();
      constants[8] = (0x77 ^ 0x36) + ((0x72 ^ 0x3f) << " ".length()) - ((0x64 ^ 0x41) << " ".length()) + ((0x4c ^ 0x4b) << " ".length());
      constants[9] = 56 + 38 - -6 + 57;
      constants[10] = " ".length();
      constants[11] = (0x14 ^ 0x57) ^ "   ".length() << "   ".length() & ~("   ".length() << "   ".length());
      constants[12] = (0x6d ^ 0x64) << "   ".length();
      constants[13] = (0x10 ^ 0x75 ^ (0x73 ^ 0x6c) << (" ".length() << " ".length())) << "   ".length();
      constants[14] = ((0x9a ^ 0xb7) << " ".length() ^ (0x80 ^ 0xb9)) << " ".length();
      constants[15] = " ".length() << " ".length();
      constants[16] = ((0xa8 ^ 0xb9) << (" ".length() << " ".length()) ^ (0xd0 ^ 0x8d)) << " ".length();
      constants[17] = "   ".length() << (" ".length() << " ".length());
      constants[18] = 213 + 95 - 126 + 69 ^ (0x79 ^ 0x24) << " ".length();
      constants[19] = (0x27 ^ 0x16) << " ".length();
      constants[20] = " ".length() << (" ".length() << " ".length());
      constants[21] = (0x63 ^ 0x66);
      constants[22] = (0xf5 ^ 0x96);
      constants[23] = "   ".length() << " ".length();
      constants[24] = (0x2f ^ 0x28);
      constants[25] = " ".length() << "   ".length();
      constants[26] = (0xcf ^ 0xc6);
      constants[27] = ((0x98 ^ 0xa3) ^ (0x4b ^ 0x64) << " ".length());
      constants[28] = (0xda ^ 0x97 ^ (0xa6 ^ 0xaf) << "   ".length()) << " ".length();
      constants[29] = (0x99 ^ 0xb4) << (" ".length() << " ".length()) ^ 7 + 12 - -93 + 79;
      constants[30] = (" ".length() ^ (0xa2 ^ 0xbb) << " ".length()) << " ".length();
      constants[31] = (118 + 19 - 27 + 21 ^ (0x3a ^ 0x1b) << (" ".length() << " ".length())) << (" ".length() << " ".length());
      constants[32] = (0x3c ^ 0x31) << "   ".length();
      constants[33] = (0x64 ^ 1 ^ (0x3a ^ 0xf) << " ".length()) << " ".length();
      constants[34] = -(0xb0 ^ 0x93);
      constants[35] = " ".length() << (0x1b ^ 0x1e);
      constants[36] = (0x8d ^ 0x90) << (" ".length() << " ".length());
      constants[37] = (0x5d ^ 0x66) << " ".length() ^ (0xc1 ^ 0xba);
      constants[38] = -(0 ^ 0x20);
      constants[39] = (0x4f ^ 0x32 ^ (0xa2 ^ 0x9f) << " ".length()) << " ".length();
      constants[40] = 11 + 5 - -131 + 6 ^ (0x48 ^ 0x3) << " ".length();
      constants[41] = ((0xd ^ 0x52) << " ".length() ^ 83 + 111 - 188 + 131) << " ".length();
      constants[42] = " ".length() << (" ".length() << (" ".length() << " ".length()));
      constants[43] = (0xd7 ^ 0xc6);
      constants[44] = ((0x41 ^ 0x5e) << " ".length() ^ (0xb4 ^ 0x83)) << " ".length();
      constants[45] = (0x31 ^ 0x22);
      constants[46] = (0x91 ^ 0x94) << (" ".length() << " ".length());
      constants[47] = (6 ^ 0x35 ^ (0x4e ^ 0x5d) << " ".length());
      constants[48] = (0x2a ^ 0x11) << " ".length();
      constants[49] = ((0x64 ^ 0x37) << " ".length() ^ 12 + 139 - 102 + 124) << " ".length();
      constants[50] = 152 + 106 - 190 + 93 ^ (0xcc ^ 0x97) << " ".length();
      constants[51] = (0x88 ^ 0x9f) ^ (0x5c ^ 0x63) << " ".length();
      constants[52] = "   ".length() << "   ".length();
      constants[53] = 149 + 211 - 150 + 11 ^ (0xc ^ 0x3d) << (" ".length() << " ".length());
      constants[54] = -((0xba ^ 0xb3) << " ".length() ^ " ".length() << (" ".length() << " ".length()));
      constants[55] = (0x13 ^ 0x34 ^ (0x16 ^ 0x3) << " ".length()) << " ".length();
      constants[56] = 0x93 ^ 0x88;
      constants[57] = -" ".length();
      constants[58] = -"  ".length();
      constants[59] = ((0x53 ^ 0x58) << (" ".length() << (" ".length() << " ".length())) ^ 130 + 101 - 118 + 48) << " ".length();
      constants[60] = -(0x6b ^ 0x72);
      constants[61] = 0x41 ^ 0x5c;
      constants[62] = 0x3a ^ 0x25;
      constants[63] = ((0x34 ^ 0x67) << " ".length() ^ 13 + 100 - -10 + 12);
      constants[64] = 9 ^ 0x7c;
      constants[65] = (" ".length() << (" ".length() << (" ".length() << " ".length())) ^ 114 + 77 - 90 + 26);
      constants[66] = (39 + 54 - -80 + 40 ^ (0x25 ^ 0x14) << (" ".length() << " ".length())) << (" ".length() << " ".length());
      constants[67] = ((0x99 ^ 0x96) << (" ".length() << " ".length())) ^ (0xb2 ^ 0xb7);
      constants[68] = (0x22 ^ 0x2d) << "   ".length();
   }

   /**
    * Each wrapper performs one primitive comparison; booleans reach the int versions as 1 or 0.
    */
   private static boolean isEqual(int left, int right) {
      return left == right;
   }

   private static boolean isAtLeast(int left, int right) {
      return left >= right;
   }

   private static boolean isBelow(int left, int right) {
      return left < right;
   }

   private static boolean isAtMost(int left, int right) {
      return left <= right;
   }

   private static boolean isAbove(int left, int right) {
      return left > right;
   }

   private static boolean isNotNull(Object value) {
      return value != null;
   }

   private static boolean isNull(Object value) {
      return value == null;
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

   private static boolean isNonPositive(int value) {
      return value <= 0;
   }

   private static boolean isPositive(int value) {
      return value > 0;
   }

   private static boolean notEqual(int left, int right) {
      return left != right;
   }

   /**
    * Returns -1, 0 or 1 when elapsed is below, equal to or above limit. For example, elapsed 5000
    * with limit 5000 gives 0, which isPositive rejects and isNonNegative accepts; the next two
    * methods compute the same result.
    */
   private static int compareElapsedMs(long elapsed, long limit) {
      return elapsed < limit ? -1 : (elapsed == limit ? 0 : 1);
   }

   private static int compareElapsedSince(long elapsed, long limit) {
      return elapsed < limit ? -1 : (elapsed == limit ? 0 : 1);
   }

   private static int compareElapsedTo(long elapsed, long limit) {
      return elapsed < limit ? -1 : (elapsed == limit ? 0 : 1);
   }

   /**
    * Resets all static state to null or 0; cinitclone must run again before init, update or any
    * method that reads constants, slots or selected.
    */
   public static void clears() {
      selected = null;
      slots = null;
      startTime = 0L;
      constants = null;
   }
}
