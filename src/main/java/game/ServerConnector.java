/*
 * Runs a retry loop that connects to a fixed server, sends the stored login line once, then reads
 * a reply, a block of messages, an entry list and a server list. The message block goes to
 * MessageBoard and the entries to the shared EntryList. Server records are parsed into fresh
 * arrays that replace the ServerTable arrays, and then saving, store cleanup and screen setup run.
 * Static flags carry the state between attempts, and the loop ends only when done becomes true.
 * Class setup must fill the constants table before run or any constructor reads it.
 */
package game;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

// Connects to the server, logs in and loads the data the server sends back.
public final class ServerConnector {
   /**
    * Ends the loop in run once it is true; it is set only after the server list has parsed and the
    * follow-up calls have returned.
    */
   public static boolean done = false;
   public static boolean authenticated = false;
   public static EntryList entries = null;
   /**
    * Stays false until a login line has been sent, so MainController.showExitPrompt runs before
    * every attempt until then.
    */
   public static boolean greeted = false;
   // Integer constants used by this class, filled by fillConstants().
   private static int[] constants;

   /**
    * Sized from the constants table when an instance is built, so construction needs fillConstants
    * to have run and clears not to have run since.
    */
   public int[] useless = new int[constants[3]];

   /**
    * Each pass waits 3120 ms, opens a socket and reads the reply line by line in a fixed order;
    * any failure is caught inside the pass, so the loop just tries again.
    */
   public static void run() {
      try {
         while(!done) {
            try {
               // The prompt is shown on every pass until a login line has been sent.
               if (!greeted) {
                  MainController.showExitPrompt();
               }

               Thread.sleep(3120L);
               // The host is text built by TextBytes.pairsToString from a fixed byte array, and
               // the port is taken from the constants table.
               String host = TextBytes.pairsToString(new byte[]{0, 49, 0, 50, 0, 51, 0, 46, 0, 53, 0, 54, 0, 55, 0, 46, 0, 55, 0, 56, 0, 57, 0, 46, 0, 50, 0, 51, 0, 49});
               int port = constants[56];

               try {
                  Socket socket = NetUtil.openSocket(host, port);
                  Throwable primaryError = null;

                  try {
                     OutputStream outputStream = socket.getOutputStream();
                     // With constants[1] equal to 1 the writer flushes on println, so the login
                     // line reaches the server before readLine below blocks.
                     PrintWriter writer = new PrintWriter(new OutputStreamWriter(outputStream, StandardCharsets.UTF_8), constants[1] != 0);
                     InputStream inputStream = socket.getInputStream();
                     BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.UTF_8));
                     // The login line is sent again after each rejection, but not on a retry that
                     // follows a parse failure, because authenticated is already true by then.
                     if (!authenticated) {
                        writer.println(Account.loginData);
                        greeted = constants[1] != 0;
                     }

                     // At end of stream readLine returns null and trim throws; the catch further
                     // down turns that into the connection dialog.
                     String reply = reader.readLine().trim();
                     // Any reply other than the fixed text counts as a rejection, and the next
                     // line is shown to the user as the reason.
                     authenticated = reply.equals(TextBytes.pairsToString(new byte[]{0, 49}));
                     if (!authenticated) {
                        MainController.showDialog(reader.readLine());
                        // The continue still passes through the finally block, so the socket is
                        // closed before the next attempt.
                        continue;
                     }

                     String headline = reader.readLine();
                     // The server sends how many body lines follow; a count that is not a number
                     // throws NumberFormatException and ends the pass.
                     int lineCount = Integer.parseInt(reader.readLine());
                     StringBuffer body = new StringBuffer();

                     // atLeast(i, lineCount) is i >= lineCount, so the loop reads lines until i
                     // reaches the count and reads none if the count is not above the start index.
                     for(int i = constants[40]; !atLeast(i, lineCount); ++i) {
                        // A fixed separator goes after each line, so the body keeps its line
                        // breaks within one string.
                        body.append(reader.readLine()).append(TextBytes.pairsToString(new byte[]{0, 10}));
                     }

                     String footer = reader.readLine();
                     // Three elements are added in this order: headline, body, footer.
                     MessageBoard.messages27.addElement(headline);
                     MessageBoard.messages27.addElement(body.toString());
                     MessageBoard.messages27.addElement(footer);
                     String serverData = reader.readLine();
                     String entryData = reader.readLine();
                     String[] entryParts = StringUtil.split(entryData, TextBytes.pairsToString(new byte[]{0, 44}));

                     for(int i = constants[40]; !atLeast(i, entryParts.length); ++i) {
                        // Entries are appended and never cleared here, so a pass that reaches this
                        // point again adds them a second time.
                        entries.addElement(entryParts[i].trim());
                     }

                     MainController.activeDialog = null;

                     try {
                        String[] servers = StringUtil.split(serverData, TextBytes.pairsToString(new byte[]{0, 44}));
                        // The tables replace the old ones only once every record has parsed. If a
                        // record fails part way, the old ones stay, done remains unchanged and the
                        // loop repeats.
                        String[] newNames = new String[servers.length];
                        String[] newValues = new String[servers.length];
                        short[] newSizes = new short[servers.length];
                        byte[] newKinds = new byte[servers.length];
                        int[] newIds = new int[servers.length];

                        // Each record must hold at least four fields split on a fixed separator; a
                        // short record throws ArrayIndexOutOfBoundsException and a bad number
                        // throws NumberFormatException, and both are caught below.
                        for(int i = constants[40]; !atLeast(i, servers.length); ++i) {
                           String line = servers[i].trim();
                           String[] fields = StringUtil.split(line, TextBytes.pairsToString(new byte[]{0, 58}));
                           newNames[i] = fields[constants[40]];
                           newValues[i] = fields[constants[1]];
                           newSizes[i] = Short.parseShort(fields[constants[2]]);
                           newKinds[i] = Byte.parseByte(fields[constants[3]]);
                           // The id is the record's position in the list the server sent.
                           newIds[i] = i;
                        }
                        ServerTable.names = newNames;
                        ServerTable.values = newValues;
                        ServerTable.sizes = newSizes;
                        ServerTable.kinds = newKinds;
                        ServerTable.ids = newIds;

                        // These calls run after the swap, so any of them that reads ServerTable
                        // sees the new arrays; if one throws, the catch below runs with the new
                        // tables already in place and done still false.
                        ServerTable.saveData();
                        StoreManager.deleteAllStores();
                        MainController.initScreens();
                        MainController.loadingScreen.refresh();
                        // constants[1] is 1, so done becomes true and the loop stops after this
                        // pass.
                        done = constants[1] != 0;
                     } catch (Exception parseError) {
                        MainController.showDialog(TextBytes.pairsToString(new byte[]{0, 76, 30, -41, 0, 105, 0, 32, 0, 108, 0, 111, 0, 97, 0, 100, 0, 32, 0, 100, 0, 97, 0, 110, 0, 104, 0, 32, 0, 115, 0, -31, 0, 99, 0, 104, 0, 32, 0, 115, 0, 101, 0, 114, 0, 118, 0, 101, 0, 114}));
                     }
                  } catch (Throwable error) {
                     // The error is kept so that a failure while closing can be attached to it
                     // instead of replacing it.
                     primaryError = error;
                     throw error;
                  } finally {
                     if (socket != null) {
                        if (primaryError != null) {
                           try {
                              socket.close();
                           } catch (Throwable closeError) {
                              // A close failure is recorded as suppressed, so the first error is
                              // the one that propagates.
                              primaryError.addSuppressed(closeError);
                           }
                        } else {
                           socket.close();
                        }
                     }

                  }
               } catch (Exception connectionError) {
                  // This catches connect, read and format failures; the dialog is shown and the
                  // loop tries again.
                  connectionError.printStackTrace();
                  MainController.showDialog(TextBytes.pairsToString(new byte[]{0, 75, 0, 104, 0, -12, 0, 110, 0, 103, 0, 32, 0, 116, 0, 104, 30, -61, 0, 32, 0, 107, 30, -65, 0, 116, 0, 32, 0, 110, 30, -47, 0, 105, 0, 32, 0, 116, 30, -37, 0, 105, 0, 32, 0, 115, 0, 101, 0, 114, 0, 118, 0, 101, 0, 114}));
               }
            } catch (Exception ignored) {
            }
         }
      } catch (Throwable thrown) {
         // Only non-Exception throwables reach here, because the inner catches swallow every
         // Exception, including an interrupted sleep.
         throw sneakyThrow(thrown);
      }
   }

   /**
    * Returns true when i is greater than or equal to i1; the loops in run stop on it.
    */
   private static boolean atLeast(int i, int i1) {
      return i>=i1;
   }

   static {
      // The constants table and the entry list are set up here, before run or any constructor can
      // use them.
      Static.regClass(170);
      cinitclone();
   }

   /**
    * Refills the constants and makes a new empty entry list, which restores what clears nulls out.
    */
   public static void cinitclone() {
	        fillConstants();
		entries = new EntryList();
   }

   /**
    * Allocates 96 slots and fills each one with a compile-time integer expression; run reads slots
    * 1, 2, 3, 40 and 56.
    */
   private static void fillConstants() {
	constants = new int[96];
constants[0] = ((0x4f ^ 0x60) << 1) ^ (0xd8 ^ 0x9f);
constants[1] = 1;
constants[2] = 2;
constants[3] = 3;
constants[4] = ((0x6e ^ 0x7d) << 2) ^ (0x71 ^ 0x38);
constants[5] = 3 << 1;
constants[6] = (((0xa9 ^ 0xac) << 4) ^ (0x29 ^ 0x7e));
constants[7] = ((0xb0 ^ 0xa7) ^ (5 ^ 0xa) << 1);
constants[8] = (((0xac ^ 0x85) << 2 ^ (131 + 68 - 45 + 7)) << 1);
constants[9] = 45 ^ 0x26;
constants[10] = 185 ^ 0xb4;
constants[11] = (((0x4d ^ 0x4a) << 2 ^ (0xab ^ 0xb0)) << 1);
constants[12] = 106 ^ 0x65;
constants[13] = ((0x52 ^ 0x7f) << 1 ^ (0x8b ^ 0xc0));
constants[14] = ((0x2f ^ 0x26) << 1);
constants[15] = 0x58 ^ 0x4b;
constants[16] = ((0x40 ^ 0x4b) << 4 ^ (127 + 51 - 62 + 49));
constants[17] = ((0x8e ^ 0x85) << 1);
constants[18] = ((0xa8 ^ 0x8b) << 1 ^ (0x36 ^ 0x67));
constants[19] = (155 ^ 0x8e ^ 3 << 4);
constants[20] = (((0xfe ^ 0xab) << 1 ^ (151 + 61 - 208 + 163)) << 2);
constants[21] = 1 << 2;
constants[22] = 0x6e ^ 0x25;
constants[23] = ((0x10 ^ 0x2b) << 2 ^ (44 + 84 - 59 + 64));
constants[24] = (104 + 95 - 162 + 90);
constants[25] = ((0x44 ^ 3) << 1);
constants[26] = 1 << 3;
constants[27] = (((0x18 ^ 0x4d) + (59 + 28 - 59 + 129)) - (24 + 186 - 82 + 107) + ((0x6f ^ 0x20) << 1));
constants[28] = (126 + 26 - -2 + 41);
constants[29] = (154 + 197 - 163 + 29);
constants[30] = (((0x24 ^ 1) << 1 ^ (0x40 ^ 0x17)) << 3);
constants[31] = 3 << 2;
constants[32] = (((0x80 ^ 0xc5) + (0x98 ^ 0x87) - -(0xf0 ^ 0xba) + (0x55 ^ 0x4)));
constants[33] = (200 + 147 - 128 + 54 + ((0x7c ^ 0x3d) << 1) - (173 + 4 - 23 + 83) + (0xc9 ^ 0xbe));
constants[34] = (147 + 182 - 145 + 21 + (0x21 ^ 6) - ((0x1a ^ 0x17) << 1) + (0xf5 ^ 0xac));
constants[35] = (156 + 52 - 196 + 149 << 1);
constants[36] = 1 << 4;
constants[37] = 43 + 89 - 38 + 149 + ((0x91 ^ 0xa2) << 1) - ((0x66 ^ 0x77) << 2) + ((0x17 ^ 6) << 2);
constants[38] = ((0x29 ^ 0xa) << 1) + ((0x99 ^ 0x96) << 3) - ((0x74 ^ 0x61) << 2) + (0xfe ^ 0xb1) << 1;
constants[39] = ((0xda ^ 0x8d ^ (0x3b ^ 0x30) << 3) << 1);
constants[40] = ((0x71 ^ 0x76) << 2) & ~((0x89 ^ 0x8e) << 2);
constants[41] = ((0xaa ^ 0xb5) << 2) ^ (0xcc ^ 0x81);
constants[42] = (((0x1c ^ 0x13) << 1 ^ (0x56 ^ 0x51)) << 1);
constants[43] = 0x63 ^ 0x50;
constants[44] = (0x25 ^ 0x32) << 1;
constants[45] = 1 ^ 0x34;
constants[46] = (0xd9 ^ 0xc2) << 1;
constants[47] = (0x31 ^ 0x1e) << 2 ^ 4 + 82 - 60 + 113;
constants[48] = (0xa6 ^ 0xa1) << 3;
constants[49] = (5 ^ 0) << 2;
constants[50] = 0x47 ^ 0x1a ^ (0x7c ^ 0x65) << 2;
constants[51] = 3 << 3;
constants[52] = (0x84 ^ 0x89) << 1;
constants[53] = 0x61 ^ 0x7a;
constants[54] = (0x19 ^ 0x1e) << 2;
constants[55] = 0x95 ^ 0x88;
constants[56] = 2589 + 37 - 2408 + 3115 << 1;
constants[57] = (0xd4 ^ 0xb5 ^ (0x30 ^ 5) << 1) << 2;
constants[58] = ((0x50 ^ 0x7f) << 1 ^ (0xf4 ^ 0xb7)) << 1;
constants[59] = (0x2e ^ 0x3d) << 2;
constants[60] = -(0x20 ^ 9);
constants[61] = 1 << ((0x43 ^ 0x76) << 1 ^ (0xe2 ^ 0x8d));
constants[62] = (0x64 ^ 0x3d ^ (0x1e ^ 0x3f) << 1) << 2;
constants[63] = 0x4a ^ 0x25;
constants[64] = 0x3a ^ 0x5b;
constants[65] = (0x44 ^ 0x5d) << 2;
constants[66] = (((0x87 ^ 0x80) << 2 ^ (7 ^ 0x2c)) << 1);
constants[67] = (0x2c ^ 0x21) << 3;
constants[68] = 0x77 ^ 4;
constants[69] = 0x91 ^ 0x8e;
constants[70] = -(0x37 ^ 0x28);
constants[71] = 0x74 ^ 0x55;
constants[72] = 0x13 ^ 0x70;
constants[73] = (0xb6 ^ 0xa1 ^ 3 << 1) << 1;
constants[74] = 0x17 ^ 0xa ^ (0x9c ^ 0x83) << 1;
constants[75] = (0x4b ^ 0x42) << 2;
constants[76] = (93 + 111 - 150 + 85 ^ (0x60 ^ 0x73) << 3) << 1;
constants[77] = 1 << 1 ^ (0xe5 ^ 0xc0);
constants[78] = (0xc3 ^ 0xc6) << 3;
constants[79] = (0x33 ^ 0x6c) << 1 ^ 129 + 46 - 90 + 66;
constants[80] = 0x54 ^ 0x31;
constants[81] = (0xae ^ 0xbb) << 1;
constants[82] = 0x9e ^ 0xb5;
constants[83] = (75 + 18 - -9 + 35 ^ (0x5d ^ 0x56) << 4) << 1;
constants[84] = 3 ^ 0x6a ^ (0x42 ^ 0x53) << 2;
constants[85] = (0x59 ^ 0x62) << 1;
constants[86] = 9 ^ 0x26;
constants[87] = 3 << 4;
constants[88] = -(3 << 2 ^ (0x7f ^ 0x30) & ~(0x56 ^ 0x19));
constants[89] = (0x98 ^ 0xb9) << 1 ^ (0x2c ^ 9);
constants[90] = (0x5a ^ 0x47) << 2;
constants[91] = -(0x55 ^ 0x68);
constants[92] = 0x64 ^ 0xf;
constants[93] = -(84 + 8 - 23 + 58 << 1 ^ 19 + 164 - 36 + 44);
constants[94] = -(0x19 ^ 0x36);
constants[95] = -(0xac ^ 0x89);
   }

   /**
    * After this, run and the constructor fail on the null constants until cinitclone is called
    * again.
    */
   public static void clears() {
      done = false;
      authenticated = false;
      entries = null;
      greeted = false;
      constants = null;
   }

   // Rethrows any throwable without declaring it.
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      // The cast to T is erased at run time, so the throwable is thrown unchanged; the
      // RuntimeException return type lets callers write throw sneakyThrow(x).
      throw (T) thrown;
   }
}
