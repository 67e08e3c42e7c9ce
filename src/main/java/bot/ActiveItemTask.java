/*
 * Runs one pass of an item-using routine each time execute is called. When shouldStop reports true
 * for the player, the pass only stops the task. Otherwise it walks toward the actor from
 * World.findActor if that actor is too far away, selects a menu option, and calls useActiveItem
 * for each non-null slot of the player's activeItems array. A fixed sleep follows each step. All
 * numbers come from the static constants table, which the static block fills through initTable;
 * after clears empties it, execute and toString throw NullPointerException until cinitclone runs
 * again.
 */
package bot;

public class ActiveItemTask extends Task {
   public ActiveItemTask() {
      this.initialize();
   }

   @Override
   protected void execute() {
      // The boolean from shouldStop is turned into 1 or 0 before the test, so a true result skips
      // the rest of the pass; setRunning receives false because constants[0] is 0.
      if(isNonZero(this.shouldStop(Actor.getPlayer()) ? 1 : 0)) {
         this.setRunning(constants[0] != 0);
      } else {
         // Walk up to the actor first if it is out of reach.
         if(isNotNull(World.findActor(constants[1])) && (!isAtMost(Math.abs(World.findActor(constants[1]).x - Actor.getPlayer().x), constants[2]) || isAbove(Math.abs(World.findActor(constants[1]).y - Actor.getPlayer().y), constants[2]))) {
            // Reach is 22 units on each axis: an actor at dx 30, dy 4 fails the x test (30 > 22),
            // so the player walks to it, while dx 10, dy 10 walks nowhere.
            Actor.walkTo(World.findActor(constants[1]).x, World.findActor(constants[1]).y);
            ThreadUtil.sleep(1000L);
         }

         // Option 4 (constants[3]) is selected on every non-stopping pass, whether or not the walk
         // happened.
         World.getController().selectOption(constants[3]);
         ThreadUtil.sleep(1000L);
         // The loop is skipped entirely when countActive returns 0 or less; otherwise it covers
         // the whole array from index 0, skipping null slots and spacing each use 100 ms apart.
         if(isPositive(BotState.countActive())) {
            int i = constants[0];

            while(!isAtLeast(i, Actor.getPlayer().activeItems.length)) {
               Item item = Actor.getPlayer().activeItems[i];
               if(isNotNull(item)) {
                  Service.getInstance().useActiveItem(item.id);
                  ThreadUtil.sleep(100L);
               }

               ++i;
            }
         }

         ThreadUtil.sleep(2000L);
         // currentScene is cleared only at the end of a full pass, never when the task stops
         // early.
         BotState.currentScene = null;
      }

   }

   @Override
   public String toString() {
      // The 12-byte array is filled by index and value pairs from the table and converted by
      // TextCodec; each index must stay below 12 or the write throws
      // ArrayIndexOutOfBoundsException.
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
      Static.regClass(0);
      cinitclone();
   }

   public static void cinitclone() {
      initTable();
   }

   // Lookup table for the numeric literals used by this class.
   private static void initTable() {
      // Every method here reads these entries by position, so reordering or removing one changes
      // what execute and toString do.
      constants = new int[21];
      constants[0] = 0;
      constants[1] = 5;
      constants[2] = 22;
      constants[3] = 4;
      constants[4] = 12;
      constants[5] = 1;
      constants[6] = 76;
      constants[7] = 2;
      constants[8] = 30;
      constants[9] = 3;
      constants[10] = -91;
      constants[11] = 121;
      constants[12] = 6;
      constants[13] = 7;
      constants[14] = 32;
      constants[15] = 8;
      constants[16] = (("".length() ^ (1 & 1 << " ".length() | " ".length())) << "   ".length() | (" ".length() << (" ".length() << " ".length() | " ".length()) | " ".length())) ^ "".length() << (" ".length() << " ".length() << " ".length() & ~" ".length() << (" ".length() << " ".length() | " ".length()));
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
    * Nothing in this class refills the table except cinitclone.
    */
   public static void clears() {
      constants = null;
   }
}
