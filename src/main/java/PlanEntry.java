/**
 * Derives three table indexes for a Subscription when an entry is constructed. The constructor
 * picks one set of PlanTables arrays by the first true state among monthly, annual and cancelled,
 * and falls back to zeroTable[0] for the first two indexes when none is true. The third index
 * always comes from PlanTables.tertiary. zeroTable is built by cinitclone and nulled by clears,
 * both also reachable through Static, so the fallback path needs cinitclone to have run since the
 * last clears.
 */
public final class PlanEntry {
   private static int[] zeroTable;

   private static boolean isNonZero(int a) {
      return a != 0;
   }

   public static void cinitclone() {
      initTable();
   }

   // Resolves to 0.
   private static void initTable() {
      zeroTable = new int[1];
      zeroTable[0] = "   ".length() << (" ".length() << " ".length())
            & ("   ".length() << (" ".length() << " ".length())
                  ^ -" ".length())
            & (((51 ^ 36) << " ".length() ^ (214 ^ 159))
                  << " ".length()
                  & (((85 ^ 68
                        & ~(43 ^ 94)) << " ".length()
                        ^ (43 ^ 109)) << " ".length()
                              ^ -" ".length())
                  ^ -" ".length());
   }

   public static void clears() {
      zeroTable = null;
   }

   int primaryIndex;
   int secondaryIndex;
   int tertiaryIndex;

   /**
    * Throws NullPointerException for a null subscription and ArrayIndexOutOfBoundsException when
    * planIndex is outside a table it reads; if several state checks are true, the earliest one
    * wins.
    */
   public PlanEntry(Subscription subscription) {
      // The throw null branches below can never be taken.
      if (isNonZero(subscription.isMonthly() ? " ".length() : 0)) {
         this.primaryIndex = PlanTables.monthlyPrimary[subscription.planIndex];
         this.secondaryIndex = PlanTables.monthlySecondary[subscription.planIndex];
         "".length();
         if (-"   ".length() > 0) {
            throw null;
         }
      } else if (isNonZero(subscription.isAnnual() ? " ".length() : 0)) {
         this.primaryIndex = PlanTables.annualPrimary[subscription.planIndex];
         this.secondaryIndex = PlanTables.annualSecondary[subscription.planIndex];
         "".length();
         if (((186 ^ 139) << " ".length() & ~((73 ^ 120) << " ".length()))
               <= -" ".length()) {
            throw null;
         }
      } else if (isNonZero(subscription.isCancelled() ? " ".length() : 0)) {
         this.primaryIndex = PlanTables.cancelledPrimary[subscription.planIndex];
         this.secondaryIndex = PlanTables.cancelledSecondary[subscription.planIndex];
         "".length();
         if (-(125 ^ 116 ^ (39 ^ 42)) >= 0) {
            throw null;
         }
      } else {
         this.primaryIndex = zeroTable[0];
         this.secondaryIndex = zeroTable[0];
      }

      this.tertiaryIndex = PlanTables.tertiary[subscription.planIndex];
   }

   static {
      // Registers id 148 first, the same number Static uses to call back into cinitclone and
      // clears.
      Static.regClass(148);
      cinitclone();
   }
}
