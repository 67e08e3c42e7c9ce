/*
 * Fills three per-entity ints by looking up an entity's typeIndex in kind-specific ValueTables
 * arrays. When the entity is of none of the three kinds, a one-entry table of zero is used
 * instead. The static block registers index 148 with Static and then builds that fallback table;
 * clears() drops it again.
 */
package e;

public final class EntityValues {

    int first;
    int second;
    int third;

    private static int[] defaults;

    // Picks the value tables matching the entity's kind; other kinds fall back to the defaults
    public EntityValues(Entity entity) {
        // Kinds are tested in order, so an entity reporting several kinds takes the first matching
        // tables. typeIndex must be in range for every array read here, or an
        // ArrayIndexOutOfBoundsException follows.
        if (isNonZero(entity.isFirstKind() ? 1 : 0)) {
            first = ValueTables.firstKindFirstValues[entity.typeIndex];
            second = ValueTables.firstKindSecondValues[entity.typeIndex];
        } else if (isNonZero(entity.isSecondKind() ? 1 : 0)) {
            first = ValueTables.secondKindFirstValues[entity.typeIndex];
            second = ValueTables.secondKindSecondValues[entity.typeIndex];
        } else if (isNonZero(entity.isThirdKind() ? 1 : 0)) {
            first = ValueTables.thirdKindFirstValues[entity.typeIndex];
            second = ValueTables.thirdKindSecondValues[entity.typeIndex];
        } else {
            // Both values come from the same slot, so this gives 0 and 0 after cinitclone. After
            // clears() with no new cinitclone, defaults is null and this throws
            // NullPointerException.
            first = defaults[0];
            second = defaults[0];
        }
        third = ValueTables.thirdValues[entity.typeIndex];
    }

    private static boolean isNonZero(int value) {
        return value != 0;
    }

    private static void initDefaults() {
        defaults = new int[1];
        defaults[0] = 0;
    }

    public static void cinitclone() {
        initDefaults();
    }

    public static void clears() {
        defaults = null;
    }

    static {
        Static.regClass(148);
        EntityValues.cinitclone();
    }
}
