/*
 * A polled task built on Class_ad whose process() runs a three-phase state machine kept in two
 * static flags. Both flags false is the idle phase, isActive alone is the waiting phase, and both
 * true is the engaged phase. Each call reads Class_gj.o, the player position from Class_ba.f() and
 * the list Class_cw.af to decide whether to move, send a request or act on a target. Throttle
 * timestamps in the instance fields limit how often each action repeats. Every branch reads the
 * constants table, so initConstants must have run, through the static block or cinitclone, before
 * any method is used.
 */
package e;

public class Class_ax extends Class_ad {
   /**
    * Static, so every instance shares one phase. No branch of process handles isActive false with
    * isReady true, so that pair would do nothing.
    */
   private static boolean isActive;
   private static boolean isReady;
   /**
    * Set when the engaged phase is entered or left; the engaged logic only acts once 59000 ms have
    * passed since this stamp.
    */
   private long sendTime;
   /**
    * Starts at 0, so the first matching request in the idle phase is never held back by the 5
    * second throttle.
    */
   private long lastSendTime;
   private long lastAlertTime = 0L;
   private long lastMoveTime;
   /**
    * Set on entering the waiting phase; the 30 second give-up check measures from it.
    */
   private long lastCheckTime;
   private static int[] constants;

   /**
    * Calls super.b() first, then puts both flags back to the idle phase, since constants[0] is 0.
    */
   public final void resetState() {
      super.b();
      isActive = constants[0] != 0;
      isReady = constants[0] != 0;
   }

   @Override
   protected void process() {
      Class_eu info;
      int index;
      // This check runs before the phase branches, so while it holds no phase logic runs that
      // tick.
      if(isNonZero(b(Class_ba.f()) ? 1 : 0)) {   // (b(Class_ba.f()) != 0)
         if(isNotEqual(Class_gj.o, constants[1])) {
            a(constants[2] != 0);   // true
         }
      } else if(isZero(isActive ? 1 : 0) && isZero(isReady ? 1 : 0)) {   // (!isActive && !isReady)
         // Entering the waiting phase also stamps lastCheckTime, which starts its 30 second
         // timeout.
         if(isEqual(Class_gj.o, constants[3])) {
            isActive = constants[2] != 0;   // true
            isReady = constants[0] != 0;
            this.lastCheckTime = System.currentTimeMillis();
         } else {
            // Only when both Class_gj values match Class_eb width and height does the position
            // check against Class_cw.j(0) happen.
            if (isEqual(Class_gj.o, Class_eb.width) && isEqual(Class_gj.l, Class_eb.height)) {
               info = Class_cw.j(constants[0]);
               if (isEqual(Class_ba.f().j, info.j) && isEqual(Class_ba.f().k, info.k)) {
                  // Scans every entry whose bc equals Class_eb.label. A match still inside the 5
                  // second throttle does not stop the loop, so later entries are tried too.
                  for (index = constants[0]; !intGreaterOrEqual(index, Class_cw.af.size()); ++index) {
                     Class_ba target = (Class_ba) Class_cw.af.elementAt(index);
                     if (isNonZero(Class_eb.label.equals(target.bc) ? 1 : 0)) {
                        long timeDiff = System.currentTimeMillis() - lastSendTime;
                        // compareLong gives 0 at exactly 5000 ms, so a gap of 5000 already allows
                        // the send; 4999 gives -1 and skips it.
                        if (isNonNegative(compareLong(timeDiff, 5000L))) { // 5 seconds
                           // Send the request
                           Class_fp.a().a((short) constants[4], Class_eb.label);
                           Class_ct.l();
                           this.lastSendTime = System.currentTimeMillis();
                           return;
                        }
                     }
                  }
                  // Returns whether or not a match was sent, so an arrived player never reaches
                  // the move branch in the same tick.
                  return;
               } else {
                  // Not yet at the position from Class_cw.j(0), so this calls Class_ba.b with its
                  // coordinates and then Class_gv.a(1000L).
                  Class_ba.b(info.j, info.k); // Move to the destination
                  Class_gv.a(1000L); // Wait 1 second
               }
            } else if (isNotEqual(Class_gj.o, constants[1])
                  && isNotEqual(Class_gj.o, constants[5])
                  && isNotEqual(Class_gj.o, constants[6])) {
               // Taken only when Class_gj.o is none of constants 1, 5 and 6; a(...) receives -1
               // for both trailing arguments.
               this.a(Class_eb.width, Class_eb.height, constants[7], constants[7]);
            } else {
               // Reached when Class_gj.o is one of constants 1, 5 or 6.
               Class_gv.a(1000L);
               this.f();
            }
         }
      } else if(isNonZero(isActive ? 1 : 0) && isZero(isReady ? 1 : 0)) {   // (isActive && !isReady)
         // Reaching constants[1] moves the task to the engaged phase. Stamping sendTime here
         // delays engaged actions by 59 seconds: entering at 100000 ms means action from 159000
         // ms.
         if(isEqual(Class_gj.o, constants[1])) {
            isActive = constants[2] != 0;   // true
            isReady = constants[2] != 0;   // true
            this.sendTime = System.currentTimeMillis();
            return;
         }

         // While Class_gj.o equals constants[3], this branch either sends Class_eb.delay as text
         // every 3 seconds after arrival or moves toward the position.
         if(isEqual(Class_gj.o, constants[3])) {

            info = Class_cw.j(constants[0]);
            if(isEqual(Class_ba.f().j, info.j) && isEqual(Class_ba.f().k, info.k)) {   // ( arrived at map)
               long timeDiff_alert = System.currentTimeMillis() - this.lastAlertTime;
               if(isNonNegative(compareLong(timeDiff_alert, 3000L))) {   // ( 3sec passed)
                  Class_fp.a().a((short)constants[8], String.valueOf(Class_eb.delay));
                  Class_ct.l();
                  Class_gv.a(3000L);
                  this.lastAlertTime = System.currentTimeMillis();
               }
            } else {   // ( not at map yet)
               // lastAlertTime is reset here, so the first alert after arriving waits a full 3
               // seconds.
               Class_ba.b(info.j, info.k); // move to destination map
               Class_gv.a(1000L);
               this.lastAlertTime = System.currentTimeMillis();
            }
         } else {   // Give up after 30 seconds
            // isPositive needs strictly more than 30000 ms, so exactly 30000 does not yet drop
            // back to idle.
            long timeDiff_GameEnd = System.currentTimeMillis() - this.lastCheckTime;
            if(isPositive(compareLong(timeDiff_GameEnd, 30000L))) {   // ( 30sec passed)
               isActive = constants[0] != 0;   // false
               isReady = constants[0] != 0;   // false
            }
         }
      } else if(isNonZero(isActive ? 1 : 0) && isNonZero(isReady ? 1 : 0)) {   // ( isActive && isReady )
         // Leaving constants[1] ends the engaged phase and returns to idle after
         // Class_gv.a(2000L).
         if(isNotEqual(Class_gj.o, constants[1])) {
            isActive = constants[0] != 0;   // false
            isReady = constants[0] != 0;   // false
            this.sendTime = System.currentTimeMillis();

            Class_gv.a(2000L);   // 2sec
            return;
         }

         long timeDiff_Send = System.currentTimeMillis() - this.sendTime;

         if(isNonNegative(compareLong(timeDiff_Send, 59000L))) {   // (59SG diff)
            Class_ba target = null;
            // Takes the first entry in Class_cw.af whose bc equals Class_eb.label.
            for (index = constants[0]; !intGreaterOrEqual(index, Class_cw.af.size()); ++index) {
               Class_ba aux = (Class_ba) Class_cw.af.elementAt(index);

               if (isNonZero(Class_eb.label.equals(aux.bc) ? 1 : 0)) { // Target Found
                  target = aux;
                  break;
               }
            }

            if (isNull(target)) { // No Target Found
               // The stamp is in seconds to match eb and ec. For example, eb 600 with ec 600
               // seconds before now gives 0, which resets to idle; with ec 599 seconds before it
               // gives 1, so the phase stays.
               int stamp = (int) (System.currentTimeMillis() / 1000L);
               if(isNonPositive(Class_cw.m().eb - (stamp - Class_cw.m().ec))) { // Time limit reached
                  isActive = constants[0] != 0;
                  isReady = constants[0] != 0;
                  this.sendTime = System.currentTimeMillis();
                  Class_gv.a(2000L);
               }
               return;
            }

            // Acts only when Class_ad.e_2 is set and the target's aa is above 0; otherwise o is
            // left unchanged too.
            if (isNotNull(Class_ad.e_2) && isPositive(target.aa)) {

               Class_fw view = Class_ad.e_2;
               Class_ba self = Class_ba.f();

               // When parent.d equals constants[4] (2), this branch only calls g and r, with no
               // movement or target list.
               if (isEqual(view.parent.d, constants[4])) {
                  Class_fp.a().g(view.parent.a);
                  Class_fp.a().r();
               } else {
                  // Movement is considered only for parent.d of 1 or 3. It happens when either
                  // axis gap exceeds the default size plus 30: with defaultWidth 40, a gap of 71
                  // moves and 70 does not.
                  if ((!isNotEqual(view.parent.d, constants[2]) || isEqual(view.parent.d, constants[8]))
                        && (!intLessOrEqual(Math.abs(self.j - target.j), view.defaultWidth + constants[9])
                        || intGreater(Math.abs(self.k - target.k), view.defaultHeight + constants[9]))) { // Target out of range

                     long delayTimeMove = System.currentTimeMillis() - this.lastMoveTime;
                     // Strictly over 1500 ms since the last move, so calls at most every 1.5
                     // seconds re-issue Class_ad.a.
                     if (isPositive(compareLong(delayTimeMove, 1500L))) { // Throttle movement
                        Class_ad.a(target, 50L); // Move to target position
                        this.lastMoveTime = System.currentTimeMillis();
                     }
                  }

                  // j is emptied and k holds only this target, so a(j, k, 2) gets exactly one
                  // target each tick.
                  j.removeAllElements();
                  k.removeAllElements();
                  k.addElement(target);
                  Class_fp.a().g(view.parent.a);
                  Class_fp.a().a(j, k, constants[4]); // Attack
               }

               // Restarts the view timing only once duration plus 50 ms has passed since
               // startTime, and sets animating.
               long timeDiff_Last = System.currentTimeMillis() - view.startTime;
               if (isNonNegative(compareLong(timeDiff_Last, view.duration + 50L))) {
                  view.startTime = System.currentTimeMillis();
                  view.animating = constants[2] != 0;   // true

                  // Class_ba.f().b is called with the Class_cw.t entry for parent.a only when
                  // Class_bw.r is false.
                  if(isZero(Class_bw.r?1:0)){
                     Class_ba.f().b(Class_cw.t[view.parent.a], constants[0]);
                  }
               }
               // o is inherited from Class_ad and is stamped on every tick in which the target
               // branch ran.
               this.o = System.currentTimeMillis();
            }
         }
      }
   }


   @Override
   public String toString() {
      // Builds a byte array of length constants[10] from table entries and returns Class_fj.a
      // applied to it. The result depends only on the table.
      byte[] bytes = new byte[constants[10]];
      bytes[constants[0]] = (byte)constants[0];
      bytes[constants[2]] = (byte)constants[11];
      bytes[constants[4]] = (byte)constants[0];
      bytes[constants[8]] = (byte)constants[12];
      bytes[constants[13]] = (byte)constants[0];
      bytes[constants[14]] = (byte)constants[15];
      bytes[constants[16]] = (byte)constants[0];
      bytes[constants[17]] = (byte)constants[1];
      bytes[constants[18]] = (byte)constants[0];
      bytes[constants[19]] = (byte)constants[10];
      bytes[constants[20]] = (byte)constants[0];
      bytes[constants[21]] = (byte)constants[22];
      bytes[constants[23]] = (byte)constants[0];
      bytes[constants[24]] = (byte)constants[25];
      bytes[constants[26]] = (byte)constants[0];
      bytes[constants[27]] = (byte)constants[3];
      bytes[constants[28]] = (byte)constants[0];
      bytes[constants[29]] = (byte)constants[10];
      bytes[constants[30]] = (byte)constants[0];
      bytes[constants[31]] = (byte)constants[32];
      bytes[constants[33]] = (byte)constants[0];
      bytes[constants[34]] = (byte)constants[35];
      bytes[constants[36]] = (byte)constants[0];
      bytes[constants[37]] = (byte)constants[25];
      bytes[constants[38]] = (byte)constants[0];
      bytes[constants[39]] = (byte)constants[10];
      bytes[constants[40]] = (byte)constants[2];
      bytes[constants[41]] = (byte)constants[29];
      bytes[constants[42]] = (byte)constants[0];
      bytes[constants[43]] = (byte)constants[44];
      bytes[constants[9]] = (byte)constants[0];
      bytes[constants[45]] = (byte)constants[25];
      return Class_fj.a(bytes);
   }

   private static void initConstants() {
      // The table has 46 slots. Every array index and compared value in this class comes from
      // here.
      constants = new int[46];

      constants[0] = (0x66 ^ 0x61) << 3 & ~((0x92 ^ 0x95) << 3); // 0;
      constants[1] = 0x4d ^ 0x22; // 111;
      constants[2] = 1; // 1;
      constants [3] = (0x2c ^ 0x1b) << 1; //110;
      constants [4] = 1 << 1; // 2
      constants [5] = ((0x6b ^ 0x6c) << 1) + ((0x7b ^ 0x74) << (1 << 1)) - (1 << (3 << 1)) + (0xc6 ^ 0xb1); //129;
      constants [6] = (1 << 3) + ((0x61 ^ 0x72) << (1 << 1)) - (0x41 ^ 0x58) + ((0x48 ^ 0x65) << 1); //149;
      constants [7] = -1; //-1;
      constants [8] = 3; //3;
      constants [9] = ((0xc ^ 5) << 3 ^ (0x20 ^ 0x67)) << 1; //30;
      constants [10] = 1 << (0x87 ^ 0x94 ^ (0x88 ^ 0x83) << 1); //32;
      constants [11] = 0xe2 ^ 0xa3; //65;
      constants [12] = 0x5d ^ 8 ^ 1 << (0x59 ^ 0x5c); //117;
      constants [13] = 1 << (1 << 1); //4;
      constants [14] = 0xc6 ^ 0xc3; //5;
      constants [15] = ((0x22 ^ 0x6b) << 1 ^ 130 + 49 - 117 + 81) << (1 << 1); //116;
      constants [16] = 3 << 1; //6;
      constants [17] = 0xbf ^ 0xb0 ^ 1 << 3; //7;
      constants [18] = 1 << 3; //8;
      constants [19] = 0x8a ^ 0x83; //9;
      constants [20] = (0x3d ^ 0x38) << 1; //10;
      constants [21] = 0x17 ^ 0x1c; //11;
      constants [22] = 0x5d ^ 0x7e ^ (0x93 ^ 0x86) << (1 << 1); //119;
      constants [23] = 3 << (1 << 1); //12;
      constants [24] = 0x63 ^ 0x6e; //13;
      constants [25] = 0x26 ^ 0x4f; //105;
      constants [26] = (0x75 ^ 0x72) << 1; //14;
      constants [27] = 0x11 ^ 0x1e; //15;
      constants [28] = 1 << (1 << (1 << 1)); //16;
      constants [29] = 0x7f ^ 0x60 ^ (0xa3 ^ 0xa4) << 1; //17;
      constants [30] = (0xb4 ^ 0xbd) << 1; //18;
      constants [31] = 0x15 ^ 6; //19;
      constants [32] = ((0x48 ^ 5) << 1 ^ 93 + 88 - 158 + 106) << (1 << 1); //108;
      constants [33] = (0x3c ^ 0x39) << (1 << 1); //20;
      constants [34] = 0x55 ^ 0x40; //21;
      constants [35] = -(57 + 32 - 54 + 92 ^ (0xe8 ^ 0x9b)); //-12;
      constants [36] = (6 ^ 0xd) << 1; //22;
      constants [37] = 2 ^ 0x15; //23;
      constants [38] = 3 << 3; //24;
      constants [39] = 1 << (1 << 1) ^ (0x4f ^ 0x52); //25;
      constants [40] = ((0x91 ^ 0xa0) << 1 ^ (0x6d ^ 2)) << 1; //26;
      constants [41] = 0x8d ^ 0x96; //27;
      constants [42] = (0x88 ^ 0x8f) << (1 << 1); //28;
      constants [43] = 0xb9 ^ 0xa4; //29;
      constants [44] = -((0xd ^ 4) << (1 << 1) ^ 1 << (1 << 1)); //-32;
      constants [45] = 0x79 ^ 0x66; //31;
   }

   private static boolean isEqual(int a, int b){
      return (a == b);
   }
   private static boolean intGreaterOrEqual(int a, int b){
      return (a >= b);
   }
   private static boolean intLessOrEqual(int a, int b){
      return (a <= b);
   }
   private static boolean intGreater(int a, int b){
      return (a > b);
   }
   private static boolean isNotNull(Object n){
      return (!(n == null));
   }
   private static boolean isNull(Object n){
      return !(n != null);
   }
   private static boolean isNonZero(int n){
      return (!(n == 0));
   }
   private static boolean isZero(int n){
      return (n == 0);
   }
   private static boolean isNonNegative(int n){
      return (n >= 0);
   }
   private static boolean isNonPositive(int n){
      return (n <= 0);
   }
   private static boolean isPositive(int n){
      return (n > 0);
   }
   private static boolean isNotEqual(int a, int b){
      return (!(a == b));
   }
   /**
    * Maps a long comparison to -1, 0 or 1, so the time checks test that result with isNonNegative
    * (at least) or isPositive (strictly more).
    */
   private static int compareLong(long a, long b){
      return (a < b?-1:(a == b?0:1));
   }

   static {
      // Registers the class with Static under 21, then builds the table and resets the flags.
      Static.regClass(21);
      cinitclone();
   }

   /**
    * Rebuilds the table before reading constants[0], so it is also the way back after clears.
    */
   public static void cinitclone() {
      initConstants();
      isActive = constants[0] != 0;
      isReady = constants[0] != 0;
   }

   /**
    * After this, any method that reads constants throws NullPointerException until cinitclone runs
    * again.
    */
   public static void clears() {
      isActive = false;
      isReady = false;
      constants = null;
   }
}
