/*
 * Performs one blocking visit: unless `shouldStop` reports true for the player, it walks to the
 * NPC with id `constants[1]` if needed, opens dialog `constants[3]`, and sends the group of each
 * filled slot in the player's `events` array through `MessageSender`. It does the sending only
 * when `Controller.countOccupied()` is positive. Every non-stopping call sleeps at least 3000 ms
 * (1000 after the dialog plus 2000 at the end), plus 1000 more if it walked and 100 per item sent.
 * It ends by setting `Controller.session` to null.
 */
package network;

public class SendEventsAction extends Action {
   /**
    * Filled once by the static block through `cinitclone`. It holds the NPC id, the distance
    * limit, the dialog id and the `toString` bytes.
    */
   private static int[] constants;

   static {
      Static.regClass(0);
      cinitclone();
   }

   public SendEventsAction() {
      this.init();
   }

   @Override
   protected void execute() {
      if(isNonZero(this.shouldStop(Unit.getPlayer())?1:0)) {
         this.setActive(constants[0] != 0);
         "".length();
         if((((0x75 ^ 0x28) << " ".length() ^ 59 + 124 - 64 + 56) << " ".length() & ((8 ^ 0x37 ^ (0x18 ^ 0xd) << " ".length()) << " ".length() ^ -" ".length())) != ((208 + 133 - 174 + 64 ^ (0x65 ^ 0x3e) << " ".length()) & (0x99 ^ 0xbe ^ (0x81 ^ 0xba) << " ".length() ^ -" ".length()))) {
            return;
         }
      } else {
         // Walking happens only when the NPC exists and is more than `constants[2]` away on either
         // axis. If the limit is L, a distance of exactly L on both axes does not move, while L+1
         // on either axis does.
         if(isSet(World.getNpc(constants[1])) && (!isAtMost(Math.abs(World.getNpc(constants[1]).x - Unit.getPlayer().x), constants[2]) || isAbove(Math.abs(World.getNpc(constants[1]).y - Unit.getPlayer().y), constants[2]))) {
            Unit.moveTo(World.getNpc(constants[1]).x, World.getNpc(constants[1]).y);
            "".length();
            // The pause after `moveTo` gives the move time to take effect before the dialog opens.
            Timing.sleep(1000L);
         }

         // The dialog opens on every non-stopping call, whether or not the player walked.
         World.getDialog().open(constants[3]);
         Timing.sleep(1000L);
         if(isPositive(Controller.countOccupied())) {
            int index = constants[0];
            "".length();
            if(" ".length() == ((0x23 ^ 0x32) & ~(0x62 ^ 0x73))) {
               return;
            }

            // The loop covers the whole `events` array and skips null slots, so empty positions
            // send nothing. The 100 ms sleep runs only after a send.
            for(; !isAtLeast(index, Unit.getPlayer().events.length); ++index) {
               Item item = Unit.getPlayer().events[index];
               if(isSet(item)) {
                  MessageSender.getInstance().sendByteEvent(item.group);
                  Timing.sleep(100L);
               }
            }
         }

         Timing.sleep(2000L);
         // Clearing the session after every visit, with or without sends, ends this action's use
         // of it.
         Controller.session = null;
      }

   }

   /**
    * Decodes a fixed byte array whose length is `constants[4]`, 12, into text with
    * `TextCodec.pairsToString`.
    */
   @Override
   public String toString() {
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
      return TextCodec.pairsToString(bytes);
   }

   public static void cinitclone() {
      initTable();
   }

   // Fills the table of integer constants used throughout this class.
   private static void initTable() {
      // There are 21 slots, enough for the highest index used, 20, in `toString`.
      constants = new int[21];
      constants[0] = (0x77 ^ 0x72) << (" ".length() << " ".length()) & ~((0xb2 ^ 0xb7) << (" ".length() << " ".length()));
      constants[1] = 0xae ^ 0xab;
      constants[2] = (0x51 ^ 0x5a) << " ".length();
      constants[3] = " ".length() << (" ".length() << " ".length());
      constants[4] = "   ".length() << (" ".length() << " ".length());
      constants[5] = " ".length();
      constants[6] = ((0x90 ^ 0xaf) << " ".length() ^ (0 ^ 0x6d)) << (" ".length() << " ".length());
      constants[7] = " ".length() << " ".length();
      constants[8] = (" ".length() << ("   ".length() << " ".length()) ^ (0x13 ^ 0x5c)) << " ".length();
      constants[9] = "   ".length();
      constants[10] = -(91 + 88 - 40 + 84 ^ (0x94 ^ 0xb5) << (" ".length() << " ".length()));
      constants[11] = 0xcd ^ 0xbc ^ " ".length() << "   ".length();
      constants[12] = "   ".length() << " ".length();
      constants[13] = (0xfe ^ 0x9d) << " ".length() ^ 190 + 87 - 136 + 52;
      constants[14] = " ".length() << (0x15 ^ 0x10);
      constants[15] = " ".length() << "   ".length();
      constants[16] = 0xd ^ 0x4;
      constants[17] = 0x60 ^ 0x71;
      constants[18] = (5 ^ 0) << " ".length();
      constants[19] = 6 + 131 - 19 + 35 ^ (0xc8 ^ 0x81) << " ".length();
      constants[20] = -((0x20 ^ 0x2d) << "   ".length() ^ (7 ^ 0x42));
   }

   private static boolean isAtLeast(int first, int second) {
      return first >= second;
   }

   private static boolean isAtMost(int first, int second) {
      return first <= second;
   }

   private static boolean isAbove(int first, int second) {
      return first > second;
   }

   private static boolean isSet(Object object) {
      return object != null;
   }

   private static boolean isNonZero(int value) {
      return value != 0;
   }

   private static boolean isPositive(int value) {
      return value > 0;
   }

   /**
    * After this call, `execute` and `toString` throw `NullPointerException` until `cinitclone()`
    * refills the table.
    */
   public static void clears() {
      constants = null;
   }
}
