/*
 * Picks three table indices for an item: the first two come from the small, large or disabled
 * tables of World, tested in that order, with 0 from defaults used for both when none applies; the
 * third always comes from tertiaryIndices. The static block registers index 148 and fills
 * defaults, which clears nulls.
 */
package game;

public final class Class_PlanValues {
	int primaryIndex;
	int secondaryIndex;
	int tertiaryIndex;
	private static int[] defaults;

	static {
		Static.regClass(148);
		cinitclone();
	}
	
	public Class_PlanValues(Item item) {
		// An item reporting both small and large gets the small tables, since that test runs
		// first.
		if(isSet(item.isSmall() ? 1 : 0)) {
			this.primaryIndex = World.smallPrimary[item.index];
			this.secondaryIndex = World.smallSecondary[item.index];
		} else if(isSet(item.isLarge() ? 1 : 0)) {
			this.primaryIndex = World.largePrimary[item.index];
			this.secondaryIndex = World.largeSecondary[item.index];
		} else if(isSet(item.isDisabled() ? 1 : 0)) {
			this.primaryIndex = World.disabledPrimary[item.index];
			this.secondaryIndex = World.disabledSecondary[item.index];
		} else {
			this.primaryIndex = defaults[0];
			this.secondaryIndex = defaults[0];
		}

		this.tertiaryIndex = World.tertiaryIndices[item.index];
	}
	
	public static void cinitclone() {
		initDefaults();
	}
	
	private static void initDefaults() {
		defaults = new int[1];
		defaults[0] = 0;
	}

	private static boolean isSet(int value) {
		return value != 0;
	}
	
	public static void clears() {
		defaults = null;
	}
}
