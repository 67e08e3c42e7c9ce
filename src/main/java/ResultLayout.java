/**
 * Holds nine int layout settings per object, each copied from the shared slotValues table when the
 * object is created, plus one shared instance built during class setup.
 */
public class ResultLayout {
   private static int slotValues[];

   /**
    * Also replaces the shared instance, so earlier holders of instance keep the old object.
    */
   public static ResultLayout newInstance() {
      return instance = new ResultLayout();
   }

   /**
    * slotValues must be filled first because the new object's field initializers read it.
    */
   public static void cinitclone() {
      initSlotValues();
      instance = new ResultLayout();
   }

   // Resolves to 0, 13, 6, 4, 11, 2, 7, 8, 15.
   private static void initSlotValues() {
      slotValues = new int[9];
      slotValues[0] = (178 ^ 147) & ~(143 ^ 174);
      slotValues[1] = 72 ^ 69;
      slotValues[2] = "   ".length() << " ".length();
      slotValues[3] = " ".length() << (" ".length() << " ".length());
      slotValues[4] = (158 ^ 183) << " ".length() ^ (219 ^ 130);
      slotValues[5] = " ".length() << " ".length();
      slotValues[6] = 137 ^ 142;
      slotValues[7] = " ".length() << "   ".length();
      slotValues[8] = 102 ^ 105;
   }

   /**
    * Afterwards newInstance throws NullPointerException until cinitclone runs again.
    */
   public static void clears() {
      instance = null;
      slotValues = null;
   }

   public int resultFixed2InstWidth = slotValues[0];
   public int resultFixed2InstHeight = slotValues[1];
   public int resultFixed2InstSize = slotValues[2];
   public int resultFixed2InstLoc = slotValues[3];
   public int resultFixed2InstColor = slotValues[4];
   public int priceWidth = slotValues[5];
   public int resultFixed2InstXY = slotValues[6];
   public int resultFixed2InstHeadHeight = slotValues[7];
   public int resultFixed2InstPt = slotValues[8];
   public static ResultLayout instance;

   static {
      // Id 144 matches the Static case that calls back into this class.
      Static.regClass(144);
      cinitclone();
   }
}
