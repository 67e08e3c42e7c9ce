/*
 * Automates equipment upgrades. runTurns repeatedly picks the equipped upgradable item with the
 * lowest stage and chooses a range of stone ids for that stage. If the bag stones in that range
 * reach the item's percent threshold and coins cover the cost, it moves the item and stones into
 * upgrade slots, sends the upgrade, re-selects the item and loops. Certain fixed stages go to
 * upgradeLevel, which upgrades every equipped item at that stage with stones of one exact id. When
 * stones or coins fall short, both routines fall back to combineStones, which merges groups of
 * same-id bag items below a target id. All three share Player.current() bag and equipment arrays,
 * Game selection and slot fields, and Bag.tileSize, which is read as a bag index after a response
 * and reset to -1 after use.
 */
package game;

public class AutoUpgrade {

  static {
    Static.regClass(172);
    cinitclone();
  }

  /**
   * The loop repeats only when an upgrade was sent, the item is back in the bag and re-selecting
   * it gets a response; every other path returns, and a failed re-select breaks out.
   */
  static void runTurns() {
    while(true) {
      // Eligible equipped item with the lowest upgrade stage
      Item item = null;
      // The scan stops at the first eligible slot and then looks only at later slots, which still
      // gives the minimum over the whole array because no earlier slot was eligible; the strict
      // comparison keeps the earliest slot on ties.
      for(int i = 0; i < Player.current().equipment.length; i++) {
        if(Player.current().equipment[i] != null && isUpgradable(Player.current().equipment[i])) {
          Item lowest = Player.current().equipment[i];
          for(int j = i + 1; j < Player.current().equipment.length; j++) {
            if(Player.current().equipment[j] != null && isUpgradable(Player.current().equipment[j]) && Player.current().equipment[j].stage < lowest.stage) {
              lowest = Player.current().equipment[j];
            }
          }
          item = lowest;
          break;
        }
      }

      // With nothing left to upgrade, stones are optionally combined for ids below combineTarget -
      // 1, with storing afterwards, and the turn ends.
      if(item == null) {
        if(Player.autoCombineCrystals) {
          combineStones(Player.combineTarget - 1, true);
        }
        return;
      }

      // Stage 15 uses stone id 7 for public or reply items that are not new and id 8 for new ones;
      // these calls do not return, so the stage checks below still run.
      if(item.stage == 15) {
        if((item.isPublic() || item.isReply()) && !item.isNew()) {
          upgradeLevel(item.stage, 7);
        }

        if(item.isNew()) {
          upgradeLevel(item.stage, 8);
        }
      }

      if(item.stage >= 11 && item.stage <= 14) {
        upgradeLevel(item.stage, 7);
      }

      // These three Tiers-relative stages are handled entirely by upgradeLevel and end the turn;
      // the top stage uses Bag.gridSize as its stone id.
      if(item.stage == Tiers.newInstance().ceiling - 1) {
        upgradeLevel(item.stage, Tiers.newInstance().high);
        return;
      }

      if(item.stage == Tiers.newInstance().peak + 1) {
        upgradeLevel(item.stage, Tiers.newInstance().high);
        return;
      }

      if(item.stage == Tiers.newInstance().top) {
        upgradeLevel(item.stage, Bag.gridSize);
        return;
      }

      // Range of stone ids that may be used for this stage
      int minStone;
      int maxStone;
      // Both bounds are inclusive, and some stages narrow the range by isNew; for example, at the
      // low stage a new item starts at bottom + 1, so stones with id bottom are left out, while
      // any unmatched stage uses bottom through mid.
      if(item.stage == Tiers.newInstance().peak) {
        if(item.isNew()) {
          minStone = Tiers.newInstance().high;
          maxStone = Tiers.newInstance().top;
        } else {
          minStone = Tiers.newInstance().highMid - 10;
          maxStone = Tiers.newInstance().high;
        }
      } else if(item.stage == Tiers.newInstance().high) {
        minStone = Tiers.newInstance().mid;
        maxStone = Tiers.newInstance().highMid - 10;
      } else if(item.stage == Tiers.newInstance().mid + 1) {
        minStone = Tiers.newInstance().mid;
        if(item.isNew()) {
          maxStone = Tiers.newInstance().highMid - 10;
        } else {
          maxStone = Tiers.newInstance().mid;
        }
      } else if(item.stage == Tiers.newInstance().mid) {
        minStone = Tiers.newInstance().lowMid - 10;
        maxStone = Tiers.newInstance().mid;
      } else if(item.stage == Tiers.newInstance().lowMid - 10) {
        minStone = Tiers.newInstance().low;
        maxStone = Tiers.newInstance().mid;
      } else if(item.stage == Tiers.newInstance().low) {
        if(item.isNew()) {
          minStone = Tiers.newInstance().bottom + 1;
        } else {
          minStone = Tiers.newInstance().bottom;
        }

        maxStone = Tiers.newInstance().mid;
      } else {
        minStone = Tiers.newInstance().bottom;
        maxStone = Tiers.newInstance().mid;
      }

      // UpgradeInfo supplies the points needed, the coin cost and the percent threshold that the
      // stone total must reach.
      UpgradeInfo info = new UpgradeInfo(item);
      int requiredPoints = info.requiredPoints;
      int cost = info.cost;
      int maxPercent = info.maxPercent;
      int points = 0;

      // This dry run sums stoneValues over bag items with shadowIndex 26 and spriteIndex in range,
      // before anything is moved.
      for(int i = 0; i < Player.current().bag.length; i++) {
        Item stone;
        if((stone = Player.current().bag[i]) != null && stone.thread.shadowIndex == 26 && stone.thread.spriteIndex >= minStone && stone.thread.spriteIndex <= maxStone) {
          points += Game.stoneValues[stone.thread.spriteIndex];
        }
      }

      // Integer math: 45 points against 60 required gives 4500 / 60 = 75, which stops here if
      // maxPercent is 80; requiredPoints must be nonzero, as integer division by zero throws, and
      // combining is skipped when minStone is 0 because no id lies below it.
      if(!(points * 100 / requiredPoints >= maxPercent) || !(cost <= Player.current().coins)) {
        if(minStone > 0) {
          combineStones(minStone, false);
        }
        return;
      }

      // The item's likes value is sent and used as its slot index; after a response, Bag.tileSize
      // is read as the bag index where the item landed.
      Game.selectedIndex = item.likes;
      Service.getInstance().sendByteValue(item.likes);
      Item bagItem;
      // On failure, if Bag.tileSize points at a bag item with the same spriteIndex as the target,
      // that item is selected again before returning; the index is reset so it is not reused.
      if(!Waiter.waitResponse() || !(Bag.tileSize >= 0) || (bagItem = Player.current().bag[Bag.tileSize]) == null) {
        if(Bag.tileSize >= 0) {
          Item selected = Player.current().bag[Bag.tileSize];
          Bag.tileSize = -1;
          if(selected != null && selected.thread.spriteIndex == item.thread.spriteIndex) {
            Service.getInstance().sendSelectCreature(selected.likes);
            Waiter.waitResponse();
            return;
          }
        }
        return;
      }

      Bag.tileSize = -1;
      // The helper lookup tries item 37 and then 35; if neither is found, it opens menu 4, sends a
      // command, waits two seconds and looks again for 35 only.
      if(Options.needsItem(Options.upgradeOption)) {
        Item helper;
        if((helper = Bag.findBagItem(37)) == null && (helper = Bag.findBagItem(35)) == null) {
          Game.openMenu(4, 0, 0);
          Delay.sleep(100L);
          Service.getInstance().sendTripleCommand(9, 6, 1);
          Waiter.pause(2000L);
          helper = Bag.findBagItem(35);
        }

        if(helper != null) {
          Service.getInstance().sendByteIntPair(helper.likes, 5);
          Options.markItemUsed();
        }
      }

      // If the option is still off, the item is selected again from its bag slot and the turn ends
      // without upgrading.
      if(!Options.isEnabled(Options.upgradeOption)) {
        Game.selectedIndex = bagItem.likes;
        Service.getInstance().sendSelectCreature(bagItem.likes);
        Waiter.waitResponse();
        return;
      }

      // The item is cleared from its bag slot locally, with likes as the index, so the stone scan
      // below cannot pick it up.
      Game.openMenu(Tiers.newInstance().high, Tiers.newInstance().bottom, Tiers.newInstance().bottom);
      Waiter.waitResponse();
      Game.upgradeItem = bagItem;
      Player.current().bag[bagItem.likes] = null;
      Game.upgradeStones = new Item[18];
      int stoneCount = 0;
      int total = 0;
      float percent = 0.0F;

      // Move stones into the upgrade slots until the chance is full or the slots run out
      for(int i = 0; i < Player.current().bag.length; i++) {
        Item stone;
        if((stone = Player.current().bag[i]) != null && stone.thread.shadowIndex == 26 && stone.thread.spriteIndex >= minStone && stone.thread.spriteIndex <= maxStone) {
          Game.selectedIndex = stone.likes;
          Game.upgradeStones[stoneCount] = stone;
          Player.current().bag[i] = null;
          // Percent is computed in int and then widened, so 50 points against 60 required gives
          // 83, not 83.33; the stone that reaches maxPercent is already stored before the break.
          if(!((percent = (total += Game.stoneValues[stone.thread.spriteIndex]) * 100 / requiredPoints) < maxPercent)) {
            break;
          }

          // When stoneCount is 17, slot 17 has just been filled, so all 18 slots are used.
          if(stoneCount >= 17) {
            break;
          }

          stoneCount++;
        }
      }

      // Nothing is sent if no stone matched, or if the matched stones gave under one percent.
      if(percent > 0.0F) {
        Delay.sleep(1000L);
        Service.getInstance().sendUpgradeItem(Game.upgradeItem, Game.upgradeStones, false);
        if(Waiter.waitResponse()) {
          Delay.sleep(1000L);
        }
      }

      if(Game.isMenuOpen()) {
        Game.getScreen().close();
      }

      // The re-select and the next loop turn happen only if the item's bag slot is filled again
      // after the response.
      if(Player.current().bag[bagItem.likes] == null) {
        return;
      }

      Game.selectedIndex = bagItem.likes;
      Service.getInstance().sendSelectCreature(bagItem.likes);
      if(!Waiter.waitResponse()) {
        break;
      }

      Delay.sleep(1000L);
    }
  }

  /**
   * Collects the equipped upgradable items at the given level and sums their costs together with a
   * count of stones of exactly stoneId; for example, at level 14 one public item and one new item
   * need 2 + 7 = 9 stones.
   */
  private static void upgradeLevel(int level, int stoneId) {
    ItemVector items = new ItemVector();
    int needed = 0;
    int totalCost = 0;

    for(int i = 0; i < Player.current().equipment.length; i++) {
      Item item;
      // At level 15, only items whose isNew matches whether stoneId is 8 are collected, so ids 7
      // and 8 each serve one group.
      if((item = Player.current().equipment[i]) != null && item.stage == level && isUpgradable(item) && (level != 15 || item.isNew() == (stoneId == 8))) {
        items.addElement(item);
        totalCost += new UpgradeInfo(item).cost;
        if(level == 15) {
          if(item.isPublic() && stoneId == 7) {
            needed += 4;
          } else if(item.isReply() && stoneId == 7) {
            needed += 5;
          } else if(item.isNew() && stoneId == 8) {
            needed += 4;
          }
        }

        if(level == 14) {
          if(item.isPublic()) {
            needed += 2;
          } else if(item.isReply()) {
            needed += 3;
          } else if(item.isNew()) {
            needed += 7;
          }
        }

        if(level == 13) {
          if(item.isPublic()) {
            needed++;
          } else if(item.isReply()) {
            needed += 2;
          } else if(item.isNew()) {
            needed += 5;
          }
        }

        if(level == 12) {
          if(item.isPublic()) {
            needed++;
          } else if(item.isReply()) {
            needed += 2;
          } else if(item.isNew()) {
            needed += 4;
          }
        }

        if(level == 11) {
          if(item.isPublic()) {
            needed++;
          } else if(item.isReply()) {
            needed += 2;
          } else if(item.isNew()) {
            needed += 5;
          }
        }

        // For these Tiers-relative levels, the per-item stone counts are also Tiers fields; at the
        // top level the count depends on whether stoneId equals high.
        if(level == Tiers.newInstance().ceiling - 1) {
          if(item.isPublic()) {
            needed += Tiers.newInstance().bottom + 1;
          } else if(item.isReply()) {
            needed += Tiers.newInstance().low;
          } else if(item.isNew()) {
            needed += Tiers.newInstance().mid;
          }
        } else if(level == Tiers.newInstance().peak + 1) {
          if(!item.isPublic() && !item.isReply()) {
            if(item.isNew()) {
              needed += Tiers.newInstance().lowMid - 10;
            }
          } else {
            needed += Tiers.newInstance().low - 1;
          }
        } else if(level == Tiers.newInstance().top) {
          if(stoneId == Tiers.newInstance().high) {
            if(!item.isPublic() && !item.isReply()) {
              if(item.isNew()) {
                needed += Tiers.newInstance().low;
              }
            } else {
              needed += Tiers.newInstance().bottom + 1;
            }
          } else if(item.isPublic()) {
            needed += Tiers.newInstance().low;
          } else if(item.isReply()) {
            needed += Tiers.newInstance().lowMid - 10;
          } else if(item.isNew()) {
            needed += Tiers.newInstance().top;
          }
        }
      }
    }

    // Stones are counted by number, not by value, to compare against needed.
    int available = 0;
    for(int i = 0; i < Player.current().bag.length; i++) {
      Item stone;
      if((stone = Player.current().bag[i]) != null && stone.thread.shadowIndex == 26 && stone.thread.spriteIndex == stoneId) {
        available++;
      }
    }

    // Upgrading starts only with a nonzero need, enough stones and enough coins for the summed
    // cost; otherwise stones are combined below stoneId, which also happens when no item was
    // collected.
    if(needed > 0 && available >= needed && totalCost <= Player.current().coins) {
      if(Options.needsItem(Options.upgradeOption)) {
        Item helper;
        if((helper = Bag.findBagItem(37)) == null && (helper = Bag.findBagItem(35)) == null) {
          Game.openMenu(4, 0, 0);
          Delay.sleep(100L);
          Service.getInstance().sendTripleCommand(9, 6, 1);
          Waiter.pause(2000L);
          helper = Bag.findBagItem(35);
        }

        if(helper != null) {
          Service.getInstance().sendByteIntPair(helper.likes, 5);
          Options.markItemUsed();
        }
      }

      if(Options.isEnabled(Options.upgradeOption)) {
        // Points are recomputed for each item, and stones already moved for earlier items were
        // cleared from the bag, so they are no longer counted.
        for(int i = 0; i < items.size(); i++) {
          Item item = (Item)items.elementAt(i);
          UpgradeInfo info = new UpgradeInfo(item);
          int requiredPoints = info.requiredPoints;
          int cost = info.cost;
          int maxPercent = info.maxPercent;
          int points = 0;

          for(int j = 0; j < Player.current().bag.length; j++) {
            Item stone;
            if((stone = Player.current().bag[j]) != null && stone.thread.shadowIndex == 26 && stone.thread.spriteIndex == stoneId) {
              points += Game.stoneValues[stone.thread.spriteIndex];
            }
          }

          // An item below its threshold is skipped, and the loop goes on to the next one.
          if(points * 100 / requiredPoints >= maxPercent && cost <= Player.current().coins) {
            Game.selectedIndex = item.likes;
            Service.getInstance().sendByteValue(item.likes);
            Item bagItem;
            if(Waiter.waitResponse() && Bag.tileSize >= 0 && (bagItem = Player.current().bag[Bag.tileSize]) != null) {
              Bag.tileSize = -1;
              Game.openMenu(Tiers.newInstance().high, Tiers.newInstance().bottom, Tiers.newInstance().bottom);
              Waiter.waitResponse();
              Game.upgradeItem = bagItem;
              Player.current().bag[bagItem.likes] = null;
              Game.upgradeStones = new Item[18];
              int stoneCount = 0;
              int total = 0;
              float percent = 0.0F;

              for(int j = 0; j < Player.current().bag.length; j++) {
                Item stone;
                if((stone = Player.current().bag[j]) != null && stone.thread.shadowIndex == 26 && stone.thread.spriteIndex == stoneId) {
                  Game.selectedIndex = stone.likes;
                  Game.upgradeStones[stoneCount] = stone;
                  Player.current().bag[j] = null;
                  if(!((percent = (total += Game.stoneValues[stone.thread.spriteIndex]) * 100 / requiredPoints) < maxPercent)) {
                    break;
                  }

                  if(stoneCount >= 17) {
                    break;
                  }

                  stoneCount++;
                }
              }

              if(percent > 0.0F) {
                Delay.sleep(1000L);
                Service.getInstance().sendUpgradeItem(Game.upgradeItem, Game.upgradeStones, false);
                if(Waiter.waitResponse()) {
                  Delay.sleep(1000L);
                }
              }

              if(Game.isMenuOpen()) {
                Game.getScreen().close();
              }

              if(Player.current().bag[bagItem.likes] != null) {
                Game.selectedIndex = bagItem.likes;
                Service.getInstance().sendSelectCreature(bagItem.likes);
                if(Waiter.waitResponse()) {
                  Delay.sleep(1000L);
                }
              }
              // After a sent upgrade, the batch moves on to the next collected item.
              continue;
            }

            // A failed selection ends the whole batch after trying to select the matching bag item
            // again.
            if(Bag.tileSize >= 0) {
              Item selected = Player.current().bag[Bag.tileSize];
              Bag.tileSize = -1;
              if(selected != null && selected.thread.spriteIndex == item.thread.spriteIndex) {
                Service.getInstance().sendSelectCreature(selected.likes);
                Waiter.waitResponse();
              }
            }
            return;
          }
        }
        return;
      }
    } else {
      combineStones(stoneId, false);
    }
  }

  /**
   * Needs at least one free bag slot and a player level above 9; the outer check avoids opening
   * menus when no id below the target holds four or more stones.
   */
  static void combineStones(int targetStone, boolean storeAfter) {
    int freeSlots = Bag.countFreeSlots();
    boolean needsItem = Options.needsItem(Options.upgradeOption);
    Player player = Player.current();
    if(freeSlots > 0 && player.level > 9) {
      // At least one stone id below the target must have four or more stones
      boolean canCombine = false;
      for(int stoneId = 0; stoneId < targetStone; stoneId++) {
        if(Bag.countActorSlots(stoneId) >= 4) {
          canCombine = true;
          break;
        }
      }

      if(canCombine) {
        if(needsItem) {
          Item helper;
          if((helper = Bag.findBagItem(37)) == null && (helper = Bag.findBagItem(35)) == null) {
            Game.openMenu(4, 0, 0);
            Delay.sleep(100L);
            Service.getInstance().sendTripleCommand(9, 6, 1);
            Waiter.pause(2000L);
            helper = Bag.findBagItem(35);
          }

          if(helper != null) {
            Service.getInstance().sendByteIntPair(helper.likes, 5);
            Options.markItemUsed();
          }
        }

        if(Options.isEnabled(Options.upgradeOption)) {
          Game.openMenu(6, 1, 1);
          Waiter.waitResponse();
          ItemVector stones = new ItemVector();

          // Each id below the target is handled in turn; items are grouped by spriteIndex only.
          combine:
          for(int stoneId = 0; stoneId < targetStone; stoneId++) {
            stones.removeAllElements();

            for(int i = 0; i < player.bag.length; i++) {
              Item item;
              if((item = player.bag[i]) != null && item.thread.spriteIndex == stoneId) {
                stones.addElement(item);
              }
            }

            while(stones.size() >= 4) {
              // Stones per combine grow fourfold for each affordable step, up to 16
              int count = 1;
              // The body is empty and the header does the work: count goes 1, 4, 16 while the
              // step's combine cost is affordable and the stones suffice. For 20 stones it reaches
              // 16, where the cap stops it; for 10 stones it stops at 4, because 16 exceeds 10.
              for(int step = stoneId; step < targetStone && Game.combineCosts[step] <= player.coins && count << 2 <= stones.size() && count < 16; count <<= 2, step++) {
              }

              // Count 1 here means the first step's cost was not affordable, so the whole combine
              // pass ends, not just this id.
              if(count == 1) {
                break combine;
              }

              // The earliest collected stones fill the first count slots of a fresh 24-slot array
              // and are removed from the bag locally.
              Game.combineSlots = new Item[24];
              for(int i = 0; i < count; i++) {
                Item stone = (Item)stones.elementAt(0);
                Game.combineSlots[i] = stone;
                player.bag[stone.likes] = null;
                stones.removeElementAt(0);
              }

              Service.getInstance().sendSlotArray(Game.combineSlots);
              Waiter.pause(2000L);
              // If slot 0 still holds an item after the pause, it is put back into the bag at its
              // likes index.
              if(Game.combineSlots[0] != null) {
                player.bag[Game.combineSlots[0].likes] = Game.combineSlots[0];
              }
            }
          }

          if(Game.isMenuOpen()) {
            Game.getScreen().close();
            Delay.sleep(1000L);
          }

          // When storing, the player moves to NPC 5 if it is more than 22 away on either axis, and
          // bag items with spriteIndex equal to targetStone are sent one at a time while box slots
          // remain.
          if(storeAfter) {
            if(Player.current().mapInfo == null) {
              Service.getInstance().sendSlotByte(4);
              Waiter.pause(7000L);
            }

            if(Game.findNpc(5) != null && (!(Math.abs(Game.findNpc(5).x - Player.current().x) <= 22) || Math.abs(Game.findNpc(5).y - Player.current().y) > 22)) {
              Player.moveTo(Game.findNpc(5).x, Game.findNpc(5).y);
            }

            Game.getScreen().openTab(4);
            int remaining = Bag.countBoxSlots();

            for(int i = 0; i < Player.current().bag.length; i++) {
              Item item;
              if((item = Player.current().bag[i]) != null && item.thread.spriteIndex == targetStone && remaining > 0) {
                Service.getInstance().sendNoArgG(item.likes);
                remaining--;
              }
            }
          }

          // The notification is sent only when the helper path applied.
          Service.getInstance().sendNoArgC();
          Waiter.waitResponse();
          if(needsItem) {
            Notifier.notifyDone();
          }
          return;
        }
      }
      return;
    }
  }

  /**
   * An item qualifies when shadowIndex is 0–9, spriteIndex is at most 780, its stage is below both
   * Bag.maxRetries and computeLevel(), and computeLevel() is at least Bag.maxRetries; if
   * Bag.maxRetries were 10, stage 8 with a computed level of 12 qualifies, while stage 10 does
   * not.
   */
  private static boolean isUpgradable(Item item) {
    if(item.thread.shadowIndex >= 0 && item.thread.shadowIndex <= 9 && item.thread.spriteIndex <= 780) {
      if(item.stage < Bag.maxRetries && item.computeLevel() >= Bag.maxRetries && item.stage < item.computeLevel()) {
        return true;
      }
      return false;
    }
    return false;
  }

  // Hook run on class load; nothing to prepare.
  public static void cinitclone() {
  }

  // Hook run on unload; nothing to release.
  public static void clears() {
  }
}
