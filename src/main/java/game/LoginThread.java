package game;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

/**
 * Shared login state, read and written without synchronization by the loops below and reset by
 * clears().
 */
public class LoginThread implements Runnable {
   public static boolean done;
   public static boolean loggedIn;
   public static ServerList items;
   public static boolean helloSent;
   private static int[] constants;
   static {
      Static.regClass(78);
      cinitclone();
   }

   /**
    * Must run before run() or connectLoop() is used, because both index into constants; after
    * clears() every constants lookup throws a NullPointerException until this is called again.
    */
   public static void cinitclone() {
      initConstants();
      items = new ServerList();
   }

   private static void initConstants() {
      constants = new int[84];
      constants[0] = (0x96 ^ 0x9d) << (1 << 1) ^ (0x70 ^ 0x59);
      constants[1] = ((2 ^ 0xf) << (1 << 1) ^ (0x15 ^ 0x24)) << 1;
      constants[2] = (3 << (3 << 1) ^ 186 + 121 - 249 + 139) << 1 & (((0xc3 ^ 0x98) << 1 ^ 152 + 164 - 310 + 173) << 1 ^ -1);
      constants[3] = 1;
      constants[4] = (0x5e ^ 0x47) << 1;
      constants[5] = 1 << 1;
      constants[6] = 3;
      constants[7] = (94 + 26 - -59 + 32 ^ (0x90 ^ 0xa1) << (1 << 1)) << 1;
      constants[8] = 1 << (1 << 1);
      constants[9] = 0x8f ^ 0x88 ^ (0x17 ^ 0xc) << 1;
      constants[10] = 3 << 1;
      constants[11] = 0xab ^ 0xac;
      constants[12] = 1 << 3;
      constants[13] = 1 << (1 << 1) ^ (0x97 ^ 0x9a);
      constants[14] = 0xe7 ^ 0x8e ^ (0x58 ^ 0x77) << 1;
      constants[15] = (0x35 ^ 0x3a) << 1;
      constants[16] = 0x25 ^ 0x62 ^ (0xb5 ^ 0xa8) << (1 << 1);
      constants[17] = (0x85 ^ 0xb8) << 1 ^ (0x53 ^ 0x1c);
      constants[18] = 0x27 ^ 0x2c;
      constants[19] = (140 + 167 - 160 + 72 ^ 3 << (3 << 1)) << 1;
      constants[20] = 3 << (1 << 1);
      constants[21] = 0xd3 ^ 0x9a ^ (0xf ^ 0x1e) << (1 << 1);
      constants[22] = (0x5d ^ 0x66 ^ (0x48 ^ 0x47) << (1 << 1)) << 1;
      constants[23] = 6 ^ 0x13 ^ (0x9a ^ 0x97) << 1;
      constants[24] = 1 << (1 << (1 << 1));
      constants[25] = (0x56 ^ 0x51) << (1 << 1) ^ (0x9b ^ 0x96);
      constants[26] = (0x1a ^ 0x13) << 1;
      constants[27] = 0xd4 ^ 0xc7;
      constants[28] = (0x2f ^ 0x3e ^ (0x7e ^ 0x75) << 1) << 3;
      constants[29] = (0xba ^ 0xbf) << (1 << 1);
      constants[30] = 0xe ^ 0x1b;
      constants[31] = 0x85 ^ 0xbc;
      constants[32] = (0xa9 ^ 0xba ^ 3 << 3) << 1;
      constants[33] = 0x79 ^ 0x6e;
      constants[34] = 3 << 3;
      constants[35] = 0x8c ^ 0x95;
      constants[36] = ((0x9e ^ 0x9b) << (0x27 ^ 0x22) ^ 102 + 121 - 132 + 82) << 1;
      constants[37] = 0x67 ^ 0x7c;
      constants[38] = (9 ^ 0xe) << (1 << 1);
      constants[39] = 0xde ^ 0xc3;
      constants[40] = ((0x75 ^ 0x50) << (0xa6 ^ 0xa3)) + (0x13 ^ 0x50) - -(703 + 59 - 135 + 200) + (921 + 1129 - 972 + 177) << 1;
      constants[41] = (0x3a ^ 0x31) << (1 << 1);
      constants[42] = (0x34 ^ 0x29) << 1;
      constants[43] = (0x1b ^ 0x60 ^ (0x41 ^ 0x4c) << 3) << (1 << 1);
      constants[44] = -(0x71 ^ 0x6a ^ (0x3d ^ 0x24) << 1);
      constants[45] = (0x56 ^ 0x47) << (1 << 1) ^ (0x41 ^ 0x6c);
      constants[46] = 1 << (0x47 ^ 0x42);
      constants[47] = (0x65 ^ 0x7e) << (1 << 1);
      constants[48] = 0x50 ^ 0x3f;
      constants[49] = 0x1e ^ 0x7f;
      constants[50] = (0x12 ^ 0xb) << (1 << 1);
      constants[51] = (0x2a ^ 0x1d) << 1;
      constants[52] = (148 + 60 - 40 + 15 ^ (0xcc ^ 0x91) << 1) << 3;
      constants[53] = 56 + 158 - 153 + 150 ^ (0xb ^ 0xe) << (0x56 ^ 0x53);
      constants[54] = 0x28 ^ 0x37;
      constants[55] = -(0x46 ^ 0x59);
      constants[56] = 0x7c ^ 0x37 ^ (0x19 ^ 0x2c) << 1;
      constants[57] = 1 << (3 << 1) ^ (0x56 ^ 0x75);
      constants[58] = (0x39 ^ 0x28) << 1;
      constants[59] = 0x7d ^ 0x5e;
      constants[60] = (0x76 ^ 3 ^ (0xa ^ 0x15) << (1 << 1)) << (1 << 1);
      constants[61] = 0x7a ^ 0x5f;
      constants[62] = (0x44 ^ 0x57) << 1;
      constants[63] = 0xbc ^ 0x9b;
      constants[64] = (0x8e ^ 0x8b) << 3;
      constants[65] = (0x7c ^ 0x57) << (1 << 1) ^ 104 + 39 - 66 + 56;
      constants[66] = 0x21 ^ 0x44;
      constants[67] = (97 + 132 - 125 + 29 ^ (0x81 ^ 0x88) << (1 << (1 << 1))) << 1;
      constants[68] = 0x96 ^ 0xbd;
      constants[69] = (0x5f ^ 0x66) << 1;
      constants[70] = (0x4e ^ 0x6b) << 1 ^ (0x1e ^ 0x79);
      constants[71] = (0x7b ^ 0x42 ^ 1 << 1) << 1;
      constants[72] = 0x1d ^ 0x32;
      constants[73] = 3 << (1 << (1 << 1));
      constants[74] = 0x17 ^ 0x5c;
      constants[75] = -((0x9a ^ 0xbb) << 1 ^ (0x8d ^ 0xaa) << 1);
      constants[76] = (0x30 ^ 0x35) << (1 << (1 << 1)) ^ (0x93 ^ 0xa4);
      constants[77] = (0x99 ^ 0x96 ^ (0x27 ^ 0x2e) << 1) << (1 << 1);
      constants[78] = -(148 + 225 - 229 + 111 ^ (0xd0 ^ 0xb1) << 1);
      constants[79] = 0x91 ^ 0xc2 ^ (0xb6 ^ 0xb1) << 3;
      constants[80] = -(0xc8 ^ 0x89);
      constants[81] = -(0x16 ^ 0x39);
      constants[82] = -(0xe5 ^ 0xc0);
      constants[83] = (0xbe ^ 0xb3) << (1 << 1);
   }

   /**
    * Continuously attempts connection and authentication loop.
    */
   @Override
   public void run() {
      // A do-while, so one full login attempt is made even when the platform is no longer running.
      do {
         try {
            Game.showExitPrompt();
            // Drops any existing connection first, so each pass starts from a fresh connection
            // rather than reusing a half-open one.
            NetworkClient.getInstance().disconnect();
            Thread.sleep(5000L);
            Game.showMessage(constants[0]);
            PacketSender.getInstance()
               .sendPlayerIdLogin(
                  MainMenuScreen.playerName,
                  MainMenuScreen.playerPassword,
                  StringDecoder.pairsToString(
                     new byte[]{
                           (byte) constants[2], (byte) constants[4],
                           (byte) constants[2], (byte) constants[7],
                           (byte) constants[2], (byte) constants[9],
                           (byte) constants[2], (byte) constants[7],
                           (byte) constants[2], (byte) constants[14]
                        }
                  )
               );
            // Each pass takes at least 20 seconds of sleeping (5 + 10 + 5) before the loop
            // condition is rechecked.
            NetUtil.sleep(10000L);
            PacketSender.getInstance().sendName(CharacterSelect.selectedName);
            NetUtil.sleep(5000L);
         } catch (InterruptedException e) {
            // An interrupt only ends the current pass; the loop condition still decides whether
            // another attempt follows.
            e.printStackTrace();
         }
      } while (Game.running && Game.currentScreen != Game.accountScreen);
   }

   /**
    * Connects to the server, sends the handshake and reads the message,
    * item list and catalog that the server returns.
    */
   public static void connectLoop() {
      // Repeats until done is set after a fully parsed catalog; every failure below leads to
      // another attempt after the sleep.
      while (!done) {
         try {
            // The default screen is shown only until the first handshake has gone out, so retries
            // after that keep the current status visible.
            if (!helloSent) {
               Game.showExitPrompt();
            }

            Thread.sleep(3120L);
            String host = StringDecoder.pairsToString(
               new byte[]{
                     (byte) constants[2], (byte) constants[9],
                     (byte) constants[2], (byte) constants[4],
                     (byte) constants[2], (byte) constants[16],
                     (byte) constants[2], (byte) constants[7],
                     (byte) constants[2], (byte) constants[17],
                     (byte) constants[2], (byte) constants[19],
                     (byte) constants[2], (byte) constants[14],
                     (byte) constants[2], (byte) constants[7],
                     (byte) constants[2], (byte) constants[14],
                     (byte) constants[2], (byte) constants[28],
                     (byte) constants[2], (byte) constants[31],
                     (byte) constants[2], (byte) constants[7],
                     (byte) constants[2], (byte) constants[4],
                     (byte) constants[2], (byte) constants[16],
                     (byte) constants[2], (byte) constants[9]
                  }
            );
            int port = constants[40];

            // Try-with-resources closes the socket at the end of every attempt, so each retry
            // opens a new connection.
            try (Socket socket = NetUtil.openSocket(host, port)) {
               OutputStream outputStream = socket.getOutputStream();
               // No explicit flush follows the handshake, so it reaches the server only if this
               // autoflush flag is on.
               PrintWriter printWriter = new PrintWriter(new OutputStreamWriter(outputStream, StandardCharsets.UTF_8), constants[3] != 0);
               InputStream inputStream = socket.getInputStream();
               BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.UTF_8));
               // The handshake is sent only while not logged in. A later attempt after a
               // successful reply goes straight to reading.
               if (!loggedIn) {
                  printWriter.println(AccountScreen.greeting);
                  helloSent = constants[3] != 0;
               }

               // readLine() returns null when the server closes the stream. trim() then throws,
               // and the outer catch reports a connection error.
               String reply = bufferedReader.readLine().trim();
               // loggedIn is overwritten on every attempt, so a rejected reply clears an earlier
               // success.
               loggedIn = reply.equals(StringDecoder.pairsToString(new byte[]{(byte) constants[2], (byte) constants[9]}));
               if (loggedIn) {
                  // The read order must match the server exactly: head line, line count, that many
                  // body lines, tail line, catalog line, item line.
                  String messageHead = bufferedReader.readLine();
                  // A non-numeric count throws NumberFormatException, which the outer catch turns
                  // into the connection-error status.
                  int lineCount = Integer.parseInt(bufferedReader.readLine());
                  StringBuffer messageBody = new StringBuffer();

                  for (int line = constants[2]; line < lineCount; line++) {
                     // Every body line gets the decoded separator appended, including the last
                     // one.
                     messageBody.append(bufferedReader.readLine())
                        .append(StringDecoder.pairsToString(new byte[]{(byte) constants[2], (byte) constants[1]}));
                  }

                  String messageTail = bufferedReader.readLine();
                  ServerConnectScreen.serverMessages.addElement(messageHead);
                  ServerConnectScreen.serverMessages.addElement(messageBody.toString());
                  ServerConnectScreen.serverMessages.addElement(messageTail);

                  String catalogData = bufferedReader.readLine();
                  String itemData = bufferedReader.readLine();
                  String[] itemNames = Utils.splitString(itemData, StringDecoder.pairsToString(new byte[]{(byte) constants[2], (byte) constants[41]}));

                  for (int index = constants[2]; index < itemNames.length; index++) {
                     // Items are appended to the existing list, not replacing it, so entries from
                     // earlier successful attempts stay in it.
                     items.addElement(itemNames[index].trim());
                  }

                  // Cleared before catalog parsing, so the overlay stays cleared even if parsing
                  // fails.
                  Game.activeDialog = null;

                  try {
                     String[] entries = Utils.splitString(catalogData, StringDecoder.pairsToString(new byte[]{(byte) constants[2], (byte) constants[41]}));
                     // All five arrays are filled first and replace the old ones only once every
                     // entry has parsed. A failure part-way leaves the old ones in place.
                     String[] newNames = new String[entries.length];
                     String[] newValues = new String[entries.length];
                     short[] newSizes = new short[entries.length];
                     byte[] newKinds = new byte[entries.length];
                     int[] newIds = new int[entries.length];

                     // each entry holds name, label, size and flag
                     for (int index = constants[2]; index < entries.length; index++) {
                        String entry = entries[index].trim();
                        // An entry with fewer than four fields throws
                        // ArrayIndexOutOfBoundsException, which is reported by the catch below.
                        String[] fields = Utils.splitString(entry, StringDecoder.pairsToString(new byte[]{(byte) constants[2], (byte) constants[42]}));
                        newNames[index] = fields[constants[2]];
                        newValues[index] = fields[constants[3]];
                        // The size must lie in -32768..32767 and the flag in -128..127; values
                        // outside those ranges throw NumberFormatException.
                        newSizes[index] = Short.parseShort(fields[constants[5]]);
                        newKinds[index] = Byte.parseByte(fields[constants[6]]);
                        // The offset always equals the entry's position in the catalog line.
                        newIds[index] = index;
                     }
                     MainMidlet.names = newNames;
                     MainMidlet.values = newValues;
                     MainMidlet.sizes = newSizes;
                     MainMidlet.kinds = newKinds;
                     MainMidlet.ids = newIds;

                     // These steps run only after every array is filled, because they act on the
                     // new catalog; the order of the calls is kept as written.
                     MainMidlet.saveData();
                     Storage.deleteAllStores();
                     Game.initScreens();
                     Game.loadingScreen.show();
                     done = constants[3] != 0;
                  } catch (Exception e) {
                     // Any parse or setup failure leaves done unchanged, so the outer loop retries
                     // the whole exchange.
                     Game.showDialog(
                        StringDecoder.pairsToString(
                           new byte[]{
                                 (byte) constants[2], (byte) constants[43],
                                 (byte) constants[15], (byte) constants[44],
                                 (byte) constants[2], (byte) constants[45],
                                 (byte) constants[2], (byte) constants[46],
                                 (byte) constants[2], (byte) constants[47],
                                 (byte) constants[2], (byte) constants[48],
                                 (byte) constants[2], (byte) constants[49],
                                 (byte) constants[2], (byte) constants[50],
                                 (byte) constants[2], (byte) constants[46],
                                 (byte) constants[2], (byte) constants[50],
                                 (byte) constants[2], (byte) constants[49],
                                 (byte) constants[2], (byte) constants[51],
                                 (byte) constants[2], (byte) constants[52],
                                 (byte) constants[2], (byte) constants[46],
                                 (byte) constants[2], (byte) constants[53],
                                 (byte) constants[2], (byte) constants[55],
                                 (byte) constants[2], (byte) constants[57],
                                 (byte) constants[2], (byte) constants[52],
                                 (byte) constants[2], (byte) constants[46],
                                 (byte) constants[2], (byte) constants[53],
                                 (byte) constants[2], (byte) constants[66],
                                 (byte) constants[2], (byte) constants[69],
                                 (byte) constants[2], (byte) constants[71],
                                 (byte) constants[2], (byte) constants[66],
                                 (byte) constants[2], (byte) constants[69]
                              }
                        )
                     );
                  }
               } else {
                  // On a rejected reply, the server's next line is shown as the reason. This is
                  // null if the stream has ended.
                  Game.showDialog(bufferedReader.readLine());
               }
            } catch (Exception e) {
               // Covers socket, read and parse errors outside the catalog block; the loop then
               // retries after the sleep.
               e.printStackTrace();
               Game.showDialog(
                  StringDecoder.pairsToString(
                     new byte[]{
                           (byte) constants[2], (byte) constants[74],
                           (byte) constants[2], (byte) constants[52],
                           (byte) constants[2], (byte) constants[75],
                           (byte) constants[2], (byte) constants[51],
                           (byte) constants[2], (byte) constants[76],
                           (byte) constants[2], (byte) constants[46],
                           (byte) constants[2], (byte) constants[77],
                           (byte) constants[2], (byte) constants[52],
                           (byte) constants[15], (byte) constants[78],
                           (byte) constants[2], (byte) constants[46],
                           (byte) constants[2], (byte) constants[79],
                           (byte) constants[15], (byte) constants[80],
                           (byte) constants[2], (byte) constants[77],
                           (byte) constants[2], (byte) constants[46],
                           (byte) constants[2], (byte) constants[51],
                           (byte) constants[15], (byte) constants[81],
                           (byte) constants[2], (byte) constants[45],
                           (byte) constants[2], (byte) constants[46],
                           (byte) constants[2], (byte) constants[77],
                           (byte) constants[15], (byte) constants[82],
                           (byte) constants[2], (byte) constants[45],
                           (byte) constants[2], (byte) constants[46],
                           (byte) constants[2], (byte) constants[53],
                           (byte) constants[2], (byte) constants[66],
                           (byte) constants[2], (byte) constants[69],
                           (byte) constants[2], (byte) constants[71],
                           (byte) constants[2], (byte) constants[66],
                           (byte) constants[2], (byte) constants[69]
                        }
                  )
               );
            }
         } catch (Exception e) {
            // interrupted while waiting; try again
         }
      }
   }

   /**
    * Resets every static field, including constants and items. cinitclone() must run again before
    * the loops are reused.
    */
   public static void clears() {
      done = false;
      loggedIn = false;
      items = null;
      helloSent = false;
      constants = null;
   }
}
