package game;

public class ArenaTask extends AutoTask {
   private long lastStartTime;
   private long lastActionTime;
   private long lastRetryTime = 0L;
   private long lastMoveTime;
   private long lastNotifyTime;
   // Stage flags: both cleared until map 110 is reached, the first set while waiting there, both set inside map 111
   private static boolean stateFlagA;
   private static boolean stateFlagB;
   private static int[] constants;

   static {
      Static.regClass(21);
      cinitclone();
   }

   public static void cinitclone() {
      createConstants();
      stateFlagA = constants[0] != 0;
      stateFlagB = constants[0] != 0;
   }

   public final void restart() {
      super.reset();
      stateFlagA = constants[0] != 0;
      stateFlagB = constants[0] != 0;
   }

   @Override
   protected void update() {
      if (isNonZero(isDead(Actor.getPlayer()) ? 1 : 0)) {
         if ((GameMap.mapId != constants[1])) {
            goHome(constants[2] != 0);
            "".length();
            if ("   ".length() <= " ".length() << " ".length()) {
               return;
            }
         }
      } else {
         int idx;
         if ((stateFlagA ? 1 : 0) == 0 && (stateFlagB ? 1 : 0) == 0) {
            if ((GameMap.mapId == constants[3])) {
               stateFlagA = constants[2] != 0;
               stateFlagB = constants[0] != 0;
               lastStartTime = System.currentTimeMillis();
               "".length();
               if (" ".length() << " ".length() <= -" ".length()) {
                  return;
               }
            } else if ((GameMap.mapId == TaskConfig.mapId) && (GameMap.zoneId == TaskConfig.zoneId)) {
               Position spot = World.getPosition(constants[0]);
               if ((Actor.getPlayer().x != spot.x) || (Actor.getPlayer().y != spot.y)) {
                  Actor.moveTo(spot.x, spot.y);
                  "".length();
                  ThreadUtil.sleep(1000L);
                  "".length();
                  if (" ".length() > " ".length() << (" ".length() << " ".length())) {
                     return;
                  }
               } else {
                  idx = constants[0];
                  "".length();
                  if ((((4 ^ 0xb) << (" ".length() << " ".length()) ^ (0x1d ^ 0x68))
                        & ((0xb1 ^ 0xa6) << " ".length() ^ (0xc5 ^ 0xa2) ^ -" ".length())) < 0) {
                     return;
                  }

                  for (; idx < World.actors.size(); ++idx) {
                     Actor actor = (Actor)World.actors.elementAt(idx);
                     if (TaskConfig.targetName.equals(actor.name) && (System.currentTimeMillis() - lastNotifyTime) >= 5000L) {
                        Service.getInstance().sendRequest((short)constants[4], TaskConfig.targetName);
                        Screen.reset();
                        lastNotifyTime = System.currentTimeMillis();
                        return;
                     }
                  }

                  "".length();
                  if (-"   ".length() >= 0) {
                     return;
                  }
               }
            } else if ((GameMap.mapId != constants[1]) && (GameMap.mapId != constants[5]) && (GameMap.mapId != constants[6])) {
               travelTo(TaskConfig.mapId, TaskConfig.zoneId, constants[7], constants[7]);
               "".length();
               if ("   ".length() < " ".length()) {
                  return;
               }
            } else {
               ThreadUtil.sleep(1000L);
               leaveMap();
               "".length();
               if (" ".length() << (" ".length() << " ".length()) <= -" ".length()) {
                  return;
               }
            }
         } else if (isNonZero(stateFlagA ? 1 : 0) && (stateFlagB ? 1 : 0) == 0) {
            if ((GameMap.mapId == constants[1])) {
               stateFlagA = constants[2] != 0;
               stateFlagB = constants[2] != 0;
               lastActionTime = System.currentTimeMillis();
               return;
            }

            if ((GameMap.mapId == constants[3])) {
               Position spot = World.getPosition(constants[0]);
               if ((Actor.getPlayer().x != spot.x) || (Actor.getPlayer().y != spot.y)) {
                  Actor.moveTo(spot.x, spot.y);
                  "".length();
                  ThreadUtil.sleep(1000L);
                  lastRetryTime = System.currentTimeMillis();
                  return;
               }

               if ((System.currentTimeMillis() - lastRetryTime) >= 3000L) {
                  Service.getInstance().sendRequest((short)constants[8], String.valueOf(TaskConfig.requestValue));
                  Screen.reset();
                  ThreadUtil.sleep(3000L);
                  lastRetryTime = System.currentTimeMillis();
               }

               return;
            }

            if ((System.currentTimeMillis() - lastStartTime) > 30000L) {
               stateFlagA = constants[0] != 0;
               stateFlagB = constants[0] != 0;
               return;
            }
         } else if (isNonZero(stateFlagA ? 1 : 0) && isNonZero(stateFlagB ? 1 : 0)) {
            if ((GameMap.mapId != constants[1])) {
               stateFlagA = constants[0] != 0;
               stateFlagB = constants[0] != 0;
               lastActionTime = System.currentTimeMillis();
               ThreadUtil.sleep(2000L);
               return;
            }

            if ((System.currentTimeMillis() - lastActionTime) >= 59000L) {
               Actor target = null;
               idx = constants[0];
               "".length();
               if (((0x1e ^ 0x11) & ~(0x3f ^ 0x30)) != ((0x86 ^ 0x99) << " ".length() & ~((0xab ^ 0xb4) << " ".length()))) {
                  return;
               }

               while (idx < World.actors.size()) {
                  Actor candidate = (Actor)World.actors.elementAt(idx);
                  if (TaskConfig.targetName.equals(candidate.name)) {
                     target = candidate;
                     "".length();
                     if (" ".length() << (" ".length() << " ".length()) < "   ".length()) {
                        return;
                     }
                     break;
                  }

                  ++idx;
               }

               if (target == null) {
                  int secondsDiff = (int)(System.currentTimeMillis() / 1000L);
                  if ((World.getPlayerData().waitSeconds - (secondsDiff - World.getPlayerData().waitStartSeconds)) <= 0) {
                     stateFlagA = constants[0] != 0;
                     stateFlagB = constants[0] != 0;
                     lastActionTime = System.currentTimeMillis();
                     ThreadUtil.sleep(2000L);
                  }

                  return;
               }

               if ((AutoTask.currentSkill != null) && (target.hp > 0)) {
                  Skill skill = AutoTask.currentSkill;
                  Actor player = Actor.getPlayer();
                  int actionId = skill.template.type;
                  if (actionId == constants[4]) {
                     Service.getInstance().selectSkill(skill.template.id);
                     Service.getInstance().useSkill();
                     "".length();
                     if (((76 + 160 - 205 + 170 ^ (0x8f ^ 0xbe) << (" ".length() << " ".length()))
                           << (" ".length() << " ".length()) & ((46 + 44 - 51 + 168
                           ^ (0x74 ^ 0x15) << " ".length()) << (" ".length() << " ".length()) ^ -" ".length()))
                           != 0) {
                        return;
                     }
                  } else {
                     if ((actionId == constants[2] || skill.template.type == constants[8]) && (Math.abs(player.x - target.x) > skill.rangeX + constants[9]
                        || Math.abs(player.y - target.y) > skill.rangeY + constants[9])) {
                        if ((System.currentTimeMillis() - lastMoveTime) > 1500L) {
                           AutoTask.approach(target, 50L);
                           lastMoveTime = System.currentTimeMillis();
                        }
                     }

                     mobTargets.removeAllElements();
                     charTargets.removeAllElements();
                     charTargets.addElement(target);
                     Service.getInstance().selectSkill(skill.template.id);
                     Service.getInstance().attack(mobTargets, charTargets, constants[4]);
                  }

                  if ((System.currentTimeMillis() - skill.lastUseTime) >= (skill.cooldown + 50L)) {
                     skill.lastUseTime = System.currentTimeMillis();
                     skill.used = constants[2] != 0;
                     if ((Options.skipSkillSelect ? 1 : 0) == 0) {
                        Actor.getPlayer().selectSkill(World.skillTemplates[skill.template.id], constants[0]);
                     }
                  }

                  lastAttackTime = System.currentTimeMillis();
               }

               return;
            }
         }
      }
   }

   @Override
   public String toString() {
      byte[] keyBytes = new byte[constants[10]];
      keyBytes[constants[0]] = (byte)constants[0];
      keyBytes[constants[2]] = (byte)constants[11];
      keyBytes[constants[4]] = (byte)constants[0];
      keyBytes[constants[8]] = (byte)constants[12];
      keyBytes[constants[13]] = (byte)constants[0];
      keyBytes[constants[14]] = (byte)constants[15];
      keyBytes[constants[16]] = (byte)constants[0];
      keyBytes[constants[17]] = (byte)constants[1];
      keyBytes[constants[18]] = (byte)constants[0];
      keyBytes[constants[19]] = (byte)constants[10];
      keyBytes[constants[20]] = (byte)constants[0];
      keyBytes[constants[21]] = (byte)constants[22];
      keyBytes[constants[23]] = (byte)constants[0];
      keyBytes[constants[24]] = (byte)constants[25];
      keyBytes[constants[26]] = (byte)constants[0];
      keyBytes[constants[27]] = (byte)constants[3];
      keyBytes[constants[28]] = (byte)constants[0];
      keyBytes[constants[29]] = (byte)constants[10];
      keyBytes[constants[30]] = (byte)constants[0];
      keyBytes[constants[31]] = (byte)constants[32];
      keyBytes[constants[33]] = (byte)constants[0];
      keyBytes[constants[34]] = (byte)constants[35];
      keyBytes[constants[36]] = (byte)constants[0];
      keyBytes[constants[37]] = (byte)constants[25];
      keyBytes[constants[38]] = (byte)constants[0];
      keyBytes[constants[39]] = (byte)constants[10];
      keyBytes[constants[40]] = (byte)constants[2];
      keyBytes[constants[41]] = (byte)constants[29];
      keyBytes[constants[42]] = (byte)constants[0];
      keyBytes[constants[43]] = (byte)constants[44];
      keyBytes[constants[9]] = (byte)constants[0];
      keyBytes[constants[45]] = (byte)constants[25];
      return TextUtil.pairsToString(keyBytes);
   }

   private static void createConstants() {
      constants = new int[46];
      constants[0] = (0x66 ^ 0x61) << "   ".length() & ~((0x92 ^ 0x95) << "   ".length());
      constants[1] = 0x4d ^ 0x22;
      constants[2] = " ".length();
      constants[3] = (0x2c ^ 0x1b) << " ".length();
      constants[4] = " ".length() << " ".length();
      constants[5] = ((0x6b ^ 0x6c) << " ".length()) + ((0x7b ^ 0x74) << (" ".length() << " ".length())) - (" ".length() << ("   ".length() << " ".length())) + (0xc6 ^ 0xb1);
      constants[6] = (" ".length() << "   ".length()) + ((0x61 ^ 0x72) << (" ".length() << " ".length())) - (0x41 ^ 0x58) + ((0x48 ^ 0x65) << " ".length());
      constants[7] = -" ".length();
      constants[8] = "   ".length();
      constants[9] = ((0xc ^ 5) << "   ".length() ^ (0x20 ^ 0x67)) << " ".length();
      constants[10] = " ".length() << (0x87 ^ 0x94 ^ (0x88 ^ 0x83) << " ".length());
      constants[11] = 0xe2 ^ 0xa3;
      constants[12] = 0x5d ^ 8 ^ " ".length() << (0x59 ^ 0x5c);
      constants[13] = " ".length() << (" ".length() << " ".length());
      constants[14] = 0xc6 ^ 0xc3;
      constants[15] = ((0x22 ^ 0x6b) << " ".length() ^ 130 + 49 - 117 + 81) << (" ".length() << " ".length());
      constants[16] = "   ".length() << " ".length();
      constants[17] = 0xbf ^ 0xb0 ^ " ".length() << "   ".length();
      constants[18] = " ".length() << "   ".length();
      constants[19] = 0x8a ^ 0x83;
      constants[20] = (0x3d ^ 0x38) << " ".length();
      constants[21] = 0x17 ^ 0x1c;
      constants[22] = 0x5d ^ 0x7e ^ (0x93 ^ 0x86) << (" ".length() << " ".length());
      constants[23] = "   ".length() << (" ".length() << " ".length());
      constants[24] = 0x63 ^ 0x6e;
      constants[25] = 0x26 ^ 0x4f;
      constants[26] = (0x75 ^ 0x72) << " ".length();
      constants[27] = 0x11 ^ 0x1e;
      constants[28] = " ".length() << (" ".length() << (" ".length() << " ".length()));
      constants[29] = 0x7f ^ 0x60 ^ (0xa3 ^ 0xa4) << " ".length();
      constants[30] = (0xb4 ^ 0xbd) << " ".length();
      constants[31] = 0x15 ^ 6;
      constants[32] = ((0x48 ^ 5) << " ".length() ^ 93 + 88 - 158 + 106) << (" ".length() << " ".length());
      constants[33] = (0x3c ^ 0x39) << (" ".length() << " ".length());
      constants[34] = 0x55 ^ 0x40;
      constants[35] = -(57 + 32 - 54 + 92 ^ (0xe8 ^ 0x9b));
      constants[36] = (6 ^ 0xd) << " ".length();
      constants[37] = 2 ^ 0x15;
      constants[38] = "   ".length() << "   ".length();
      constants[39] = " ".length() << (" ".length() << " ".length()) ^ (0x4f ^ 0x52);
      constants[40] = ((0x91 ^ 0xa0) << " ".length() ^ (0x6d ^ 2)) << " ".length();
      constants[41] = 0x8d ^ 0x96;
      constants[42] = (0x88 ^ 0x8f) << (" ".length() << " ".length());
      constants[43] = 0xb9 ^ 0xa4;
      constants[44] = -((0xd ^ 4) << (" ".length() << " ".length()) ^ " ".length() << (" ".length() << " ".length()));
      constants[45] = 0x79 ^ 0x66;
   }

   private static boolean isNonZero(int value) {
      return value != 0;
   }

   public static void clears() {
      stateFlagA = false;
      stateFlagB = false;
      constants = null;
   }
}
