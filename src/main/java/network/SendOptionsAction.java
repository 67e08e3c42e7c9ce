/*
 * Performs one blocking visit: unless `shouldStop` reports true for the player, it walks to the
 * NPC with id `constants[1]` when it is out of range, opens dialog `constants[3]`, and sends the
 * group of each non-null entry in the player's `options` array through `sendByteOption`. It does
 * the sending only when `Controller.countPending()` is positive. Each non-stopping call sleeps at
 * least 3000 ms, adds 1000 ms if it walked and 100 ms per item sent, then sets
 * `Controller.session` to null. Its NPC id and distance limit come from its own constants table,
 * filled by the static block.
 */
package network;

public class SendOptionsAction extends Action {
   /**
    * Built by `initTable` through `cinitclone` in the static block. It holds the NPC id, the range
    * limit, the dialog id and the bytes decoded by `toString`.
    */
   private static int[] constants;

   static {
      Static.regClass(74);
      cinitclone();
   }

   public SendOptionsAction() {
      this.init();
   }

   @Override
   protected void execute() {
      if(isNonZero(this.shouldStop(Unit.getPlayer())?1:0)) {
         this.setActive(constants[0] != 0);
         "".length();
         if(-" ".length() > (((0x58 ^ 0x5f) << " ".length() ^ (0x73 ^ 0x76)) << "   ".length() & (((0x6c ^ 0x21) << " ".length() ^ 80 + 94 - 100 + 71) << "   ".length() ^ -" ".length()))) {
            return;
         }
      } else {
         // The player moves only when the NPC is present and farther than `constants[2]` on the x
         // or y axis. Equal to the limit on both axes counts as close enough.
         if(isSet(World.getNpc(constants[1])) && (!isAtMost(Math.abs(World.getNpc(constants[1]).x - Unit.getPlayer().x), constants[2]) || isAbove(Math.abs(World.getNpc(constants[1]).y - Unit.getPlayer().y), constants[2]))) {
            Unit.moveTo(World.getNpc(constants[1]).x, World.getNpc(constants[1]).y);
            "".length();
            // The one-second wait lets the move settle before the dialog is opened.
            Timing.sleep(1000L);
         }

         // Opened on every non-stopping call, even when no option will be sent afterward.
         World.getDialog().open(constants[3]);
         Timing.sleep(1000L);
         // Sending depends on the pending count, not on the array contents. A positive count with
         // an all-null array sends nothing but still sleeps 2000 ms below.
         if(isPositive(Controller.countPending())) {
            int index = constants[0];
            "".length();
            if(" ".length() == 0) {
               return;
            }

            // Scans every slot of `options` from the start, skipping nulls. Each send is followed
            // by a 100 ms pause, so five filled slots add 500 ms.
            for(; !isAtLeast(index, Unit.getPlayer().options.length); ++index) {
               Item item = Unit.getPlayer().options[index];
               if(isSet(item)) {
                  MessageSender.getInstance().sendByteOption(item.group);
                  Timing.sleep(100L);
               }
            }
         }

         Timing.sleep(2000L);
         // The session is cleared after each visit, whether or not anything was sent.
         Controller.session = null;
      }

   }

   /**
    * Builds a byte array of `constants[4]`, 12, entries from the table and returns the text
    * `TextCodec.pairsToString` produces from it.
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
      // Sized to 21 so that index 20, the highest read in `toString`, is in range.
      constants = new int[21];
      constants[0] = ((0x16 ^ 0x13) << (" ".length() << (" ".length() << " ".length())) ^ (0xff ^ 0xb6)) << " ".length() & (((0xc5 ^ 0x82) << " ".length() ^ 46 + 142 - 162 + 125) << " ".length() ^ -" ".length());
      constants[1] = 11 + 0 - -140 + 38 ^ (3 ^ 0x14) << "   ".length();
      constants[2] = ((0x1b ^ 0xc) << "   ".length() ^ 43 + 156 - 129 + 109) << " ".length();
      constants[3] = " ".length() << (" ".length() << " ".length());
      constants[4] = "   ".length() << (" ".length() << " ".length());
      constants[5] = " ".length();
      constants[6] = 0x66 ^ 0x25;
      constants[7] = " ".length() << " ".length();
      constants[8] = ((0x11 ^ 6) << "   ".length() ^ 155 + 105 - 257 + 180) << " ".length();
      constants[9] = "   ".length();
      constants[10] = -(0x14 ^ 0x4f);
      constants[11] = (18 + 22 - 10 + 145 ^ (0xf8 ^ 0xa1) << " ".length()) << (" ".length() << " ".length());
      constants[12] = "   ".length() << " ".length();
      constants[13] = 0xb8 ^ 0xbf;
      constants[14] = " ".length() << (0xe8 ^ 0x8d ^ "   ".length() << (0x73 ^ 0x76));
      constants[15] = " ".length() << "   ".length();
      constants[16] = (0x94 ^ 0x83) << (" ".length() << " ".length()) ^ (0x93 ^ 0xc6);
      constants[17] = 0x2e ^ 0x79 ^ (0x93 ^ 0xb0) << " ".length();
      constants[18] = (74 + 58 - -6 + 57 ^ (0xa5 ^ 0xc6) << " ".length()) << " ".length();
      constants[19] = 0x79 ^ 2 ^ (0x4e ^ 0x49) << (" ".length() << (" ".length() << " ".length()));
      constants[20] = -((0x17 ^ 2) << " ".length() ^ (0x11 ^ 0x16));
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
    * Nulls the table. Later calls to `execute` or `toString` throw `NullPointerException` unless
    * `cinitclone()` is called first.
    */
   public static void clears() {
      constants = null;
   }
}
