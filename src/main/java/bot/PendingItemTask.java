/*
 * Uses every pending item the player holds, one pass per execute call. When shouldStop is true the
 * pass only stops the task. Otherwise it walks toward the actor from World.findActor when that
 * actor is beyond 22 units on either axis, selects a menu option, and calls usePendingItem for
 * each non-null slot of pendingItems. Fixed sleeps space the actions: one second after the walk
 * and after the menu option, 100 ms per item, and two seconds at the end. Table values come from
 * initTable in the static block, and clears nulls the table.
 */
package bot;

public class PendingItemTask extends Task {
   public PendingItemTask() {
      this.initialize();
   }

   @Override
   protected void execute() {
      if(isNonZero(this.shouldStop(Actor.getPlayer()) ? 1 : 0)) {
         this.setRunning(constants[0] != 0);
      } else {
         // Walk up to the actor first if it is out of reach.
         if(isNotNull(World.findActor(constants[1])) && (!isAtMost(Math.abs(World.findActor(constants[1]).x - Actor.getPlayer().x), constants[2]) || isAbove(Math.abs(World.findActor(constants[1]).y - Actor.getPlayer().y), constants[2]))) {
            // Either axis test alone triggers the walk: dx 5 and dy 23 still walks because 23 >
            // 22.
            Actor.walkTo(World.findActor(constants[1]).x, World.findActor(constants[1]).y);
            ThreadUtil.sleep(1000L);
         }

         // The option is selected on every non-stopping pass, whether or not the walk happened.
         World.getController().selectOption(constants[3]);
         ThreadUtil.sleep(1000L);
         // countPending only gates the loop; the loop itself walks the whole array from index 0
         // and skips null slots.
         if(isPositive(BotState.countPending())) {
            int i = constants[0];

            while(!isAtLeast(i, Actor.getPlayer().pendingItems.length)) {
               Item item = Actor.getPlayer().pendingItems[i];
               if(isNotNull(item)) {
                  Service.getInstance().usePendingItem(item.id);
                  ThreadUtil.sleep(100L);
               }

               ++i;
            }
         }

         ThreadUtil.sleep(2000L);
         // currentScene is cleared only after a full pass, never when the task stops early.
         BotState.currentScene = null;
      }

   }

   @Override
   public String toString() {
      // The array's length, indexes and values all come from the table; changing an entry alters
      // the text, or throws ArrayIndexOutOfBoundsException if an index reaches the length.
      byte[] bytes = new byte[constants[4]];
      bytes[constants[0]] = (byte)constants[0];
      bytes[constants[5]] = (byte)constants[6];
      bytes[constants[7]] = (byte)constants[8];
      bytes[constants[9]] = (byte)constants[10];
      bytes[constants[3]] = (byte)constants[0];
      bytes[constants[1]] = (byte)constants[11];
      bytes[constants[12]] = (byte)constants[0];
      bytes[constants[13]] = (byte)constants[14];
      bytes[constants[15]] = (byte)constants[5];
      bytes[constants[16]] = (byte)constants[17];
      bytes[constants[18]] = (byte)constants[8];
      bytes[constants[19]] = (byte)constants[20];
      return TextCodec.bytesToString(bytes);
   }

   private static int[] constants;

   static {
      Static.regClass(74);
      cinitclone();
   }

   public static void cinitclone() {
      initTable();
   }

   // Lookup table for the numeric literals used by this class.
   private static void initTable() {
      // execute and toString read these entries by position, so the order is fixed.
      constants = new int[21];
      constants[0] = 0;
      constants[1] = 5;
      constants[2] = 22;
      constants[3] = " ".length() << (" ".length() << " ".length());
      constants[4] = "   ".length() << (" ".length() << " ".length());
      constants[5] = 1;
      constants[6] = 67;
      constants[7] = 2;
      constants[8] = 30;
      constants[9] = 3;
      constants[10] = -91;
      constants[11] = 116;
      constants[12] = 6;
      constants[13] = 7;
      constants[14] = 32;
      constants[15] = 8;
      constants[16] = 9;
      constants[17] = 17;
      constants[18] = 10;
      constants[19] = 11;
      constants[20] = -45;
   }

   private static boolean isAtLeast(int var0, int var1) {
      return var0 >= var1;
   }

   private static boolean isAtMost(int var0, int var1) {
      return var0 <= var1;
   }

   private static boolean isAbove(int var0, int var1) {
      return var0 > var1;
   }

   private static boolean isNotNull(Object var0) {
      return var0 != null;
   }

   private static boolean isNonZero(int var0) {
      return var0 != 0;
   }

   private static boolean isPositive(int var0) {
      return var0 > 0;
   }

   /**
    * After this call, execute and toString throw NullPointerException until cinitclone rebuilds
    * the table.
    */
   public static void clears() {
      constants = null;
   }
}
