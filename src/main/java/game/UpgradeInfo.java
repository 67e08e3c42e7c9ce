package game;

/**
 * What upgrading an item once more takes (the first commit has no file for it; the upgrade tasks
 * read it): the stone value (primaryIndex) and the gold (secondaryIndex), from the world's tables
 * for the item's kind and upgrade level, and the chance in percent the stones are gathered up to
 * (flags): a full one.
 */
public class UpgradeInfo {
    public int primaryIndex;
    public int secondaryIndex;
    public int flags = 100;

    public UpgradeInfo(Item item) {
        int level = item.index;
        if (item.isSmall()) {
            this.primaryIndex = World.stoneValues[level];
            this.secondaryIndex = World.weaponUpgradeCosts[level];
        } else if (item.isDisabled()) {
            this.primaryIndex = World.armorStoneValues[level];
            this.secondaryIndex = World.armorUpgradeCosts[level];
        } else {
            this.primaryIndex = World.accessoryStoneValues[level];
            this.secondaryIndex = World.accessoryUpgradeCosts[level];
        }
    }
}
