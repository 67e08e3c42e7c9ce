/*
 * Builds a set of three plan values from a Class_dh. Primary and secondary come from one pair of
 * Class_cw tables, indexed by the object's period and chosen by whether it is monthly, annual or
 * cancelled. If none of these holds, both take a single default. The shared value is read at the
 * same period in every branch. Class loading registers the class and builds the default table, and
 * clears() discards that table again.
 */
package b;

public final class Class_PlanValues {
    /**
     * One-entry table that initTable fills; only the fallback branch of the constructor reads it.
     */
    private static int[] defaultValues;

    int primaryValue;
    int secondaryValue;
    int sharedValue;

    /**
     * class_dh.period must be a valid index for whichever pair of tables is chosen and also for
     * sharedValues.
     */
    public Class_PlanValues(Class_dh class_dh) {
        // The checks after each "".length() call are never true.
        if (isNonZero(class_dh.isMonthly() ? 1 : 0)) {
            this.primaryValue = Class_cw.monthlyPrimaryValues[class_dh.period];
            this.secondaryValue = Class_cw.monthlySecondaryValues[class_dh.period];
            "".length();
            if (-"   ".length() > 0) {
                throw null;
            }
        } else if (isNonZero(class_dh.isAnnual() ? 1 : 0)) {
            this.primaryValue = Class_cw.annualPrimaryValues[class_dh.period];
            this.secondaryValue = Class_cw.annualSecondaryValues[class_dh.period];
            "".length();
            if (((186 ^ 139) << " ".length() & ~((73 ^ 120) << " ".length())) <= -" ".length()) {
                throw null;
            }
        } else if (isNonZero(class_dh.isCancelled() ? 1 : 0)) {
            this.primaryValue = Class_cw.cancelledPrimaryValues[class_dh.period];
            this.secondaryValue = Class_cw.cancelledSecondaryValues[class_dh.period];
            "".length();
            if (-(125 ^ 116 ^ (39 ^ 42)) >= 0) {
                throw null;
            }
        } else {
            // Both fields get the same default, so this reads null after clears() until
            // cinitclone() runs again.
            this.primaryValue = defaultValues[0];
            this.secondaryValue = defaultValues[0];
        }
        // Even the default branch indexes sharedValues by period.
        this.sharedValue = Class_cw.sharedValues[class_dh.period];
    }

    static {
        Static.regClass(148);
        // Public, so the table can be rebuilt after clears().
        cinitclone();
    }

    public static void cinitclone() {
        initTable();
    }

    private static void initTable() {
        defaultValues = new int[1];

        defaultValues[0] = "   ".length() << (" ".length() << " ".length())
                & ("   ".length() << (" ".length() << " ".length()) ^ -" ".length()) & (((107 ^ 72) << " ".length()
                ^ (201 ^ 136)) << " ".length()
                & ((13 ^ 104 ^ (9 ^ 56) << " ".length()) << " ".length() ^ -" ".length()) ^ -" ".length());
    }

    private static boolean isNonZero(int n) {
        return n != 0;
    }

    /**
     * Until cinitclone() runs, only objects that take the default branch fail.
     */
    public static void clears() {
        defaultValues = null;
    }
}
