/**
 * Drives a task whose loop() runs again and again, sending the player toward the configured target
 * mode and sub-mode and reacting to each GameState.mode value it sees. Two static flags, running
 * and connected, are shared by all instances and hold one of three states: both false while
 * heading to the target, running alone after the mode in constants[37] appears, and both true once
 * the mode in constants[2] is reached. start() must run first to reset the flags, index, retry
 * marker and timer. Every number and boolean value is read from the constants table, so the static
 * initializer fills it before any method reads it, and clears() empties it again.
 */
public final class SessionTask extends Task {
   /**
    * Set true by start(); loop() clears it when it pauses the bot after completion, so that pause
    * happens only once per start.
    */
   public boolean enabled;
   /**
    * Holds -1 (constants[1]) when nothing is queued; loop() passes a value above zero to
    * Client.select once and then resets it to -1, so zero also counts as nothing queued.
    */
   public int pendingIndex;
   /**
    * Static, so every instance sees the same value; together with connected it picks which branch
    * of loop() runs.
    */
   private static boolean running;
   private static boolean connected;
   /**
    * Time the status text was last shown; start() sets it, so the first message appears 30000 ms
    * after start.
    */
   private long startTime;
   /**
    * Spaces out tile actions: a command is sent only when 2000 ms or more have passed since the
    * last send or walk step.
    */
   private long lastActionTime = 0L;
   /**
    * Once true, the WorldObjects.interact step at the target is skipped until start() sets it back
    * to false.
    */
   public boolean retried;
   /**
    * Stamped when the mode in constants[37] first moves the task into the running-only state; the
    * timeout check in loop() measures from it.
    */
   private long stateStartTime;
   static {
      // Runs once when the class loads; the table must be filled here because every method reads
      // it.
      Static.regClass(55);
      cinitclone();
   }

   /**
    * constants[0] works out to 0 and constants[3] to 1, so both static flags and retried become
    * false and enabled becomes true, while pendingIndex becomes constants[1], which is -1. loop()
    * relies on these values and on startTime.
    */
   public final void start() {
      super.init();
      running = constants[0] != 0;
      connected = constants[0] != 0;
      this.pendingIndex = constants[1];
      this.enabled = constants[3] != 0;
      this.retried = constants[0] != 0;
      this.startTime = System.currentTimeMillis();
   }

   @Override
   public final void loop() {
      // When isComplete holds for the local player, the task either ends at once or, in the mode
      // given by constants[2], pauses the whole bot.
      if (isTrue(isComplete(Player.getLocal()) ? 1 : 0)) {
         if(!intsEqual(GameState.mode, constants[2])){
            // In any other mode the task finishes; setComplete gets true because constants[3] is
            // 1.
            this.setComplete(constants[3] != 0);
            return;
         }

         // The enabled check makes this pause run a single time; clearing enabled below keeps
         // later passes from stopping the controller again.
         if(isTrue(Settings.pauseWhenDone ? 1 : 0) && isTrue(this.enabled ? 1 : 0)) {
            this.enabled = constants[0] != 0;
            running      = constants[0] != 0;
            connected    = constants[0] != 0;
            Bot.renderer.paused = constants[3] != 0;
            Bot.renderer.pausedAt = System.currentTimeMillis();
            Controller.getInstance().stop();
            Bot.instance.setPaused();
         }
      } else {
         // Shows the encoded status text at most every 30 seconds.
         if(isNonNegative(compareLongs(System.currentTimeMillis() - this.startTime, 30000L))) {
            // The byte array is filled slot by slot and handed to TextCodec.decode; its length,
            // every index and every value come from the constants table, so changing the table
            // changes the text.
            byte[] encoded = new byte[constants[4]];
            encoded[constants[0]] = (byte)constants[0];
            encoded[constants[3]] = (byte)constants[5];
            encoded[constants[6]] = (byte)constants[0];
            encoded[constants[7]] = (byte)constants[8];
            encoded[constants[9]] = (byte)constants[0];
            encoded[constants[10]] = (byte)constants[11];
            encoded[constants[12]] = (byte)constants[0];
            encoded[constants[13]] = (byte)constants[2];
            encoded[constants[14]] = (byte)constants[0];
            encoded[constants[15]] = (byte)constants[16];
            encoded[constants[17]] = (byte)constants[0];
            encoded[constants[18]] = (byte)constants[19];
            encoded[constants[20]] = (byte)constants[0];
            encoded[constants[21]] = (byte)constants[22];
            encoded[constants[23]] = (byte)constants[0];
            encoded[constants[24]] = (byte)constants[16];
            encoded[constants[25]] = (byte)constants[0];
            encoded[constants[26]] = (byte)constants[11];
            encoded[constants[27]] = (byte)constants[0];
            encoded[constants[28]] = (byte)constants[16];
            encoded[constants[29]] = (byte)constants[0];
            encoded[constants[30]] = (byte)constants[31];
            encoded[constants[32]] = (byte)constants[0];
            encoded[constants[33]] = (byte)constants[34];
            encoded[constants[35]] = (byte)constants[0];
            encoded[constants[36]] = (byte)constants[37];
            encoded[constants[38]] = (byte)constants[0];
            encoded[constants[39]] = (byte)constants[40];
            encoded[constants[41]] = (byte)constants[0];
            encoded[constants[42]] = (byte)constants[16];
            encoded[constants[43]] = (byte)constants[0];
            encoded[constants[44]] = (byte)constants[31];
            encoded[constants[16]] = (byte)constants[0];
            encoded[constants[45]] = (byte)constants[11];
            encoded[constants[46]] = (byte)constants[0];
            encoded[constants[47]] = (byte)constants[48];
            encoded[constants[49]] = (byte)constants[0];
            encoded[constants[50]] = (byte)constants[16];
            encoded[constants[51]] = (byte)constants[0];
            encoded[constants[52]] = (byte)constants[53];
            encoded[constants[54]] = (byte)constants[0];
            encoded[constants[55]] = (byte)constants[34];
            encoded[constants[56]] = (byte)constants[0];
            encoded[constants[57]] = (byte)constants[16];
            encoded[constants[58]] = (byte)constants[0];
            encoded[constants[59]] = (byte)constants[5];
            encoded[constants[22]] = (byte)constants[0];
            encoded[constants[60]] = (byte)constants[8];
            encoded[constants[61]] = (byte)constants[0];
            encoded[constants[62]] = (byte)constants[63];
            encoded[constants[64]] = (byte)constants[0];
            encoded[constants[65]] = (byte)constants[19];
            encoded[constants[66]] = (byte)constants[0];
            encoded[constants[67]] = (byte)constants[34];
            Status.show(TextCodec.decode(encoded));
            // Restarting the timer after the text is shown measures the next 30000 ms gap from
            // this display.
            this.startTime = System.currentTimeMillis();
         }

         // Status.update runs on every pass that is not complete, whether or not a message was
         // just shown.
         Status.update();
         // First state: both flags false.
         if (isFalse(running ? 1 : 0) && isFalse(connected ? 1 : 0)) {
            // Seeing the mode in constants[37] moves to the running-only state and starts the
            // clock read by the timeout check further down; returning skips the target steps on
            // this pass.
            if (intsEqual(GameState.mode, constants[37])) {
               running = constants[3] != 0;
               connected = constants[0] != 0;
               this.stateStartTime = System.currentTimeMillis();
               return;
            }

            // At the configured target mode and sub-mode the task acts in place instead of
            // travelling; the negated intsDiffer is an equality test on subMode.
            if(intsEqual(GameState.mode, Settings.targetMode) && !intsDiffer(GameState.subMode, Settings.targetSubMode)) {
               if(isFalse(this.retried ? 1 : 0)) {
                  // retried is set only if a dialog is open right after the interaction, so an
                  // attempt that opens no dialog is repeated on the next pass.
                  WorldObjects.interact(constants[10], constants[3], constants[0]);
                  if(isTrue(Dialog.isOpen() ? 1 : 0)) {
                     this.retried = constants[3] != 0;
                     Timing.sleep(1000L);
                  }
               }

               // A queued index above zero is selected once and then reset to -1, so the same
               // choice is not sent twice; the pass then ends either way.
               if (isPositive(this.pendingIndex)) {
                  Client.getInstance().select(this.pendingIndex);
                  this.pendingIndex = constants[1];
                  return;
               }

               return;
            }

            // Away from the target, travel is called unless the mode is one of the three listed in
            // the table; in those modes the loop waits one second and calls advance() instead.
            // Both -1 arguments come from constants[1].
            if(intsDiffer(GameState.mode, constants[2]) && intsDiffer(GameState.mode, constants[68]) && intsDiffer(GameState.mode, constants[69])) {
               this.travel(Settings.targetMode, Settings.targetSubMode, constants[1], constants[1]);
            } else {
               Timing.sleep(1000L);
               this.advance();
            }
         } else if(isTrue(running ? 1 : 0) && isFalse(connected ? 1 : 0)) {
            // Second state, running only: reaching the mode in constants[2] sets both flags, which
            // is the third state.
            if(intsEqual(GameState.mode, constants[2])) {
               running = constants[3] != 0;
               connected = constants[3] != 0;
            } else {
               if(intsEqual(GameState.mode, constants[37])) {
                  // The tile from WorldObjects.get(0) is where the command is sent; the player
                  // walks there first when not standing on it.
                  Tile target = WorldObjects.get(constants[0]);
                  if(intsEqual(Player.getLocal().x, target.x) && intsEqual(Player.getLocal().y, target.y)) {
                     // lastActionTime is stamped after the 3000 ms sleep, so the next send waits a
                     // further 2000 ms counted from the end of that sleep.
                     if(isNonNegative(compareLongs(System.currentTimeMillis() - this.lastActionTime, 2000L))) {
                        // The message id is (short)constants[7], which is 3, and the payload is
                        // Settings.commandValue as text.
                        Client.getInstance().send((short)constants[7], String.valueOf(Settings.commandValue));
                        Bot.refresh();
                        Timing.sleep(3000L);
                        this.lastActionTime = System.currentTimeMillis();
                     }
                  } else {
                     // Walking also stamps lastActionTime, so a send waits at least 2000 ms after
                     // the last walk step.
                     Player.walkTo(target.x, target.y);
                     "".length();
                     Timing.sleep(1000L);
                     this.lastActionTime = System.currentTimeMillis();
                  }

                  return;
               }

               // Outside the constants[37] and constants[2] modes the state is held until more
               // than 30000 ms have passed since stateStartTime; isPositive needs a result of 1,
               // so exactly 30000 ms is not enough, and then both flags reset and the task starts
               // over.
               if(isPositive(compareLongs(System.currentTimeMillis() - this.stateStartTime, 30000L))) {
                  running = constants[0] != 0;
                  connected = constants[0] != 0;
                  return;
               }
            }
         } else if(isTrue(running ? 1 : 0) && isTrue(connected ? 1 : 0) && intsDiffer(GameState.mode, constants[2])) {
            // Third state: both flags are set but the mode has left constants[2], so the flags go
            // back to false and the loop pauses one second before starting over.
            running = constants[0] != 0;
            connected = constants[0] != 0;
            Timing.sleep(1000L);
         }
      }
   }

   @Override
   public final String toString() {
      // Builds the task's label the same way as the status text in loop(): a byte array sized and
      // filled from the table, decoded by TextCodec on every call.
      byte[] encoded = new byte[constants[46]];
      encoded[constants[0]] = (byte)constants[0];
      encoded[constants[3]] = (byte)constants[70];
      encoded[constants[6]] = (byte)constants[0];
      encoded[constants[7]] = (byte)constants[34];
      encoded[constants[9]] = (byte)constants[0];
      encoded[constants[10]] = (byte)constants[53];
      encoded[constants[12]] = (byte)constants[0];
      encoded[constants[13]] = (byte)constants[2];
      encoded[constants[14]] = (byte)constants[0];
      encoded[constants[15]] = (byte)constants[16];
      encoded[constants[17]] = (byte)constants[0];
      encoded[constants[18]] = (byte)constants[71];
      encoded[constants[20]] = (byte)constants[0];
      encoded[constants[21]] = (byte)constants[2];
      encoded[constants[23]] = (byte)constants[0];
      encoded[constants[24]] = (byte)constants[72];
      encoded[constants[25]] = (byte)constants[0];
      encoded[constants[26]] = (byte)constants[19];
      encoded[constants[27]] = (byte)constants[0];
      encoded[constants[28]] = (byte)constants[16];
      encoded[constants[29]] = (byte)constants[0];
      encoded[constants[30]] = (byte)constants[71];
      encoded[constants[32]] = (byte)constants[0];
      encoded[constants[33]] = (byte)constants[73];
      encoded[constants[35]] = (byte)constants[0];
      encoded[constants[36]] = (byte)constants[63];
      encoded[constants[38]] = (byte)constants[0];
      encoded[constants[39]] = (byte)constants[16];
      encoded[constants[41]] = (byte)constants[3];
      encoded[constants[42]] = (byte)constants[26];
      encoded[constants[43]] = (byte)constants[0];
      encoded[constants[44]] = (byte)constants[74];
      encoded[constants[16]] = (byte)constants[0];
      encoded[constants[45]] = (byte)constants[63];
      return TextCodec.decode(encoded);
   }

   /**
    * Public entry that fills the constants table; the static initializer calls it, and calling it
    * after clears() restores the table.
    */
   public static void cinitclone() {
      initConstants();
   }

   // Computes the obfuscated integer constants used throughout this class.
   private static void initConstants() {
      // Each slot is computed from XOR, shifts and string lengths; for example constants[0] is
      // 0x27 & ~0x27, which is 0, constants[1] is -1 and constants[3] is 1, and the code tests
      // these against zero to get false and true. In Java << binds tighter than ^, which the mixed
      // expressions below depend on.
      constants = new int[75];
      constants[0] = (0x96 ^ 0xb1) & ~(0xb5 ^ 0x92);
      constants[1] = -" ".length();
      constants[2] = 0xef ^ 0xae ^ (0x39 ^ 0x2e) << " ".length();
      constants[3] = " ".length();
      constants[4] = ((0x58 ^ 5) << " ".length() ^ 114 + 34 - 29 + 42) << " ".length();
      constants[5] = (0x51 ^ 0x3e) << " ".length() ^ 115 + 94 - 142 + 122;
      constants[6] = " ".length() << " ".length();
      constants[7] = "   ".length();
      constants[8] = (0x4d ^ 0x40) << "   ".length();
      constants[9] = " ".length() << (" ".length() << " ".length());
      constants[10] = (0x29 ^ 0x62) << " ".length() ^ 67 + 109 - 103 + 74;
      constants[11] = 0xea ^ 0x8b;
      constants[12] = "   ".length() << " ".length();
      constants[13] = 0xc5 ^ 0xc2;
      constants[14] = " ".length() << "   ".length();
      constants[15] = 4 ^ 0x69 ^ (0x8f ^ 0x96) << (" ".length() << " ".length());
      constants[16] = " ".length() << (0x13 ^ 0x16);
      constants[17] = (0x2c ^ 0x29) << " ".length();
      constants[18] = (0x96 ^ 0x91) << "   ".length() ^ (0xf4 ^ 0xc7);
      constants[19] = 0x3e ^ 0x5b;
      constants[20] = "   ".length() << (" ".length() << " ".length());
      constants[21] = 0x32 ^ 0x65 ^ (0x27 ^ 0xa) << " ".length();
      constants[22] = ((0x6d ^ 0x48) << " ".length() ^ (0xdd ^ 0x80)) << " ".length();
      constants[23] = (0x57 ^ 0x40 ^ " ".length() << (" ".length() << (" ".length() << " ".length()))) << " ".length();
      constants[24] = 0xc ^ 0x6b ^ (0x6d ^ 0x60) << "   ".length();
      constants[25] = " ".length() << (" ".length() << (" ".length() << " ".length()));
      constants[26] = 0x96 ^ 0x87;
      constants[27] = (0x34 ^ 0x3d) << " ".length();
      constants[28] = 0x4c ^ 0x73 ^ (0xb4 ^ 0xbf) << (" ".length() << " ".length());
      constants[29] = (0x69 ^ 0x6c) << (" ".length() << " ".length());
      constants[30] = 0x1d ^ 8;
      constants[31] = (0x7e ^ 0x33 ^ (0x37 ^ 0x22) << (" ".length() << " ".length())) << (" ".length() << " ".length());
      constants[32] = ((0x9f ^ 0x90) << "   ".length() ^ (0xa ^ 0x79)) << " ".length();
      constants[33] = (0x1e ^ 0x2b) << (" ".length() << " ".length()) ^ 109 + 132 - 94 + 48;
      constants[34] = 74 + 75 - 109 + 175 ^ (0x97 ^ 0xc6) << " ".length();
      constants[35] = "   ".length() << "   ".length();
      constants[36] = (0x54 ^ 0x7f) << " ".length() ^ (0x60 ^ 0x2f);
      constants[37] = (0x22 ^ 0x4f ^ (0xbb ^ 0x96) << " ".length()) << " ".length();
      constants[38] = ((0xa7 ^ 0xbe) << "   ".length() ^ 173 + 148 - 235 + 111) << " ".length();
      constants[39] = 88 + 0 - -58 + 43 ^ (0x74 ^ 0x27) << " ".length();
      constants[40] = 0xe ^ 0x69;
      constants[41] = (0x6a ^ 0x6d) << (" ".length() << " ".length());
      constants[42] = 0x13 ^ 0xe;
      constants[43] = ((0x3f ^ 0x26) << " ".length() ^ (0xd ^ 0x30)) << " ".length();
      constants[44] = 90 + 108 - 51 + 36 ^ (0x27 ^ 0x32) << "   ".length();
      constants[45] = 4 ^ 0x25;
      constants[46] = ("   ".length() << " ".length() ^ (0x44 ^ 0x53)) << " ".length();
      constants[47] = 0xa3 ^ 0x80;
      constants[48] = 0xbe ^ 0xc7;
      constants[49] = ((0x37 ^ 0x2c) << (" ".length() << " ".length()) ^ (0x6c ^ 9)) << (" ".length() << " ".length());
      constants[50] = 0x17 ^ 0x32;
      constants[51] = (0x5e ^ 0x4d) << " ".length();
      constants[52] = 0x2a ^ 0xd;
      constants[53] = ((0xb6 ^ 0xa3) << "   ".length() ^ 26 + 124 - -17 + 14) << (" ".length() << " ".length());
      constants[54] = (0x1f ^ 0x1a) << "   ".length();
      constants[55] = 0x2b ^ 2;
      constants[56] = (0x13 ^ 6) << " ".length();
      constants[57] = 0x2e ^ 0x21 ^ (0x29 ^ 0x20) << (" ".length() << " ".length());
      constants[58] = (0x20 ^ 0x2b) << (" ".length() << " ".length());
      constants[59] = 0xad ^ 0x80;
      constants[60] = (0x77 ^ 0x3e) << " ".length() ^ 100 + 63 - 143 + 169;
      constants[61] = "   ".length() << (" ".length() << (" ".length() << " ".length()));
      constants[62] = (0x44 ^ 0x6f) << (" ".length() << " ".length()) ^ 78 + 56 - 29 + 52;
      constants[63] = 8 ^ 0x61;
      constants[64] = ((0xa2 ^ 0xab) << "   ".length() ^ (0xe1 ^ 0xb0)) << " ".length();
      constants[65] = (0x6f ^ 0x4e) << " ".length() ^ (0x28 ^ 0x59);
      constants[66] = ((0x94 ^ 0xbb) << " ".length() ^ (9 ^ 0x5a)) << (" ".length() << " ".length());
      constants[67] = 0xbe ^ 0x8b;
      constants[68] = (0x3d ^ 0x2c) + ((0xda ^ 0xc5) << (" ".length() << " ".length())) - ((0x80 ^ 0xa7) << " ".length()) + ((0x70 ^ 0x51) << " ".length());
      constants[69] = 141 + 67 - 101 + 42;
      constants[70] = 0x48 ^ 0x4f ^ (0xa4 ^ 0x87) << " ".length();
      constants[71] = (0x36 ^ 0x2d) << (" ".length() << " ".length());
      constants[72] = 0x46 ^ 0x35;
      constants[73] = -((0x4a ^ 0x55) << (" ".length() << " ".length()) ^ (0x93 ^ 0x94) << (" ".length() << (" ".length() << " ".length())));
      constants[74] = -(0xdf ^ 0xb6 ^ (0x40 ^ 0x9));
   }

   /**
    * Filled by initConstants and set to null by clears(); any method that indexes it throws
    * NullPointerException while it is null.
    */
   private static int[] constants;

   /**
    * Plain equality test on two ints; loop() uses it to compare GameState.mode and player
    * coordinates with other values.
    */
   private static boolean intsEqual(int first, int second) {
      boolean result;
      if(first == second) {
         result = true;
      } else {
         result = false;
      }

      return result;
   }

   /**
    * Takes the result of a boolean ? 1 : 0 conversion and turns it back into a boolean; any
    * non-zero value counts as true.
    */
   private static boolean isTrue(int value) {
      boolean result;
      if(value != 0) {
         result = true;
      } else {
         result = false;
      }

      return result;
   }

   /**
    * Opposite of isTrue: only zero yields true.
    */
   private static boolean isFalse(int value) {
      boolean result;
      if(value == 0) {
         result = true;
      } else {
         result = false;
      }

      return result;
   }

   /**
    * Paired with compareLongs, true when the first long is at least the second.
    */
   private static boolean isNonNegative(int value) {
      boolean result;
      if(value >= 0) {
         result = true;
      } else {
         result = false;
      }

      return result;
   }

   /**
    * Paired with compareLongs, true only when the first long is strictly greater; also applied to
    * pendingIndex, where 0 and -1 both give false.
    */
   private static boolean isPositive(int value) {
      boolean result;
      if(value > 0) {
         result = true;
      } else {
         result = false;
      }

      return result;
   }

   /**
    * Inequality test; loop() negates it to test subMode for equality.
    */
   private static boolean intsDiffer(int first, int second) {
      boolean result;
      if(first != second) {
         result = true;
      } else {
         result = false;
      }

      return result;
   }

   /**
    * Returns -1, 0 or 1 for less, equal or greater, so callers test only the sign of the result.
    */
   private static int compareLongs(long first, long second) {
      return first < second?-1:(first == second?0:1);
   }

   /**
    * Resets both static flags and drops the table; start(), loop() and toString() index the table,
    * so they throw NullPointerException until cinitclone() runs again.
    */
   public static void clears() {
      running = false;
      connected = false;
      constants = null;
   }
}
