package game;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

public class ScreenResetTask extends Task {
   /**
    * Polling runs only while this is true, so pollServer stops once it is set to false after an
    * item list has been stored.
    */
   public static boolean ready;
   /**
    * Set from each status line, so a later round that gets a non-matching status sends the
    * handshake again.
    */
   public static boolean authenticated;
   /**
    * Grows by every message from each authenticated round and is never replaced during polling.
    * clears() sets it to null.
    */
   public static ServerList messages;
   /**
    * Set to true only after the handshake line is written. Only clears() sets it back to false.
    */
   public static boolean helloSent;
   private static int[] constants;

   static {
      // Runs once, when the class loads, before cinitclone().
      Static.regClass(11);
      cinitclone();
   }

   /**
    * Must run before pollServer, because every host byte, the port and every separator come from
    * constants.
    */
   public static void cinitclone() {
      initConstants();
      messages = new ServerList();
   }

   @Override
   protected final void update() {
      Game.initScreens();
      ServerConnectScreen.getInstance().show();
   }

   // Keeps contacting the server while the flag is set; a complete item list clears it.
   public static void pollServer() {
      // The loop runs while ready is true. A false flag, including the state after clears(), makes
      // the call return at once.
      while (!isFalse(ready ? 1 : 0)) {
         try {
            // The retry screen appears every round until a handshake has been sent once.
            if (isFalse(helloSent ? 1 : 0)) {
               Game.showExitPrompt();
            }

            // The wait comes before every attempt, so even the first connection starts about 3.1
            // seconds late.
            Thread.sleep(3120L);
            String host = StringDecoder.pairsToString(new byte[]{
               (byte)constants[1], (byte)constants[3], (byte)constants[1], (byte)constants[6], (byte)constants[1], (byte)constants[9], (byte)constants[1], (byte)constants[12], (byte)constants[1], (byte)constants[15], (byte)constants[1], (byte)constants[18], (byte)constants[1], (byte)constants[21], (byte)constants[1], (byte)constants[12],
               (byte)constants[1], (byte)constants[21], (byte)constants[1], (byte)constants[28], (byte)constants[1], (byte)constants[31], (byte)constants[1], (byte)constants[12], (byte)constants[1], (byte)constants[6], (byte)constants[1], (byte)constants[9],
               (byte)constants[1], (byte)constants[3]
            });
            int port = constants[40];

            try {
               // Opens a new connection each round. Try-with-resources closes it whether the round
               // succeeds or throws.
               try (Socket socket = NetUtil.openSocket(host, port)) {
                  // constants[2] is 1, so autoflush is on and println sends the handshake before
                  // the blocking readLine below. Without autoflush, both ends would wait.
                  PrintWriter writer = new PrintWriter(new OutputStreamWriter(socket.getOutputStream(), StandardCharsets.UTF_8),
                     constants[2] != 0
                  );
                  BufferedReader reader = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8));
                  // The handshake goes out only while not authenticated. An authenticated client
                  // sends nothing and just reads.
                  if (isFalse(authenticated ? 1 : 0)) {
                     writer.println(AccountScreen.greeting);
                     helloSent = constants[2] != 0;
                  }

                  // If the stream closes here, readLine returns null and trim throws. The outer
                  // handler then shows the connection message.
                  String status = reader.readLine().trim();
                  authenticated = status.equals(
                     StringDecoder.pairsToString(
                        new byte[]{(byte)constants[1], (byte)constants[3]}
                     )
                  );
                  if (!isTrue(authenticated ? 1 : 0)) {
                     // On a rejected status, the next line is shown as the loading text and may be
                     // null.
                     Game.showDialog(reader.readLine());
                  } else {
                     // The reply order is fixed: status, header, line count, that many body lines,
                     // footer, item list, message list. Reading out of order shifts every later
                     // field.
                     String header = reader.readLine();
                     // A count that is not a number throws NumberFormatException here, which the
                     // connection handler catches.
                     int lineCount = Integer.parseInt(reader.readLine());
                     StringBuffer body = new StringBuffer();

                     // constants[1] is 0. A count of 0 or less gives an empty body.
                     for (int line = constants[1]; !isAtLeast(line, lineCount); line++) {
                        // The separator follows every line, including the last, so 3 body lines
                        // yield 3 separators.
                        body.append(reader.readLine())
                           .append(
                              StringDecoder.pairsToString(
                                 new byte[]{(byte)constants[1], (byte)constants[16]}
                              )
                           );
                     }

                     String footer = reader.readLine();
                     // Three entries are added per authenticated round, even if the item parse
                     // below fails.
                     ServerConnectScreen.serverMessages.addElement(header);
                     ServerConnectScreen.serverMessages.addElement(body.toString());
                     ServerConnectScreen.serverMessages.addElement(footer);
                     String itemList = reader.readLine();
                     String messageList = reader.readLine();
                     String[] messageParts = Utils.splitString(
                        messageList,
                        StringDecoder.pairsToString(
                           new byte[]{(byte)constants[1], (byte)constants[41]}
                        )
                     );

                     // Messages are appended, not replaced, so a retry after a failed item parse
                     // adds the same messages again.
                     for (int index = constants[1]; !isAtLeast(index, messageParts.length); index++) {
                        ScreenResetTask.messages.addElement(messageParts[index].trim());
                     }

                     Game.activeDialog = null;

                     try {
                        String[] itemEntries = Utils.splitString(
                           itemList,
                           StringDecoder.pairsToString(
                              new byte[]{(byte)constants[1], (byte)constants[41]}
                           )
                        );
                        // Five parallel arrays of equal length, where index i of each describes
                        // the same entry. They replace the old ones only once every entry has
                        // parsed, so a failure partway leaves the old ones in place.
                        String[] newNames = new String[itemEntries.length];
                        String[] newValues = new String[itemEntries.length];
                        short[] newSizes = new short[itemEntries.length];
                        byte[] newKinds = new byte[itemEntries.length];
                        int[] newIds = new int[itemEntries.length];

                        for (int item = constants[1]; !isAtLeast(item, itemEntries.length); item++) {
                           String entry = itemEntries[item].trim();
                           // Each entry needs at least four fields. Fewer throw
                           // ArrayIndexOutOfBoundsException, which the parse handler catches.
                           String[] fields = Utils.splitString(
                              entry,
                              StringDecoder.pairsToString(new byte[]{(byte)constants[1], (byte)constants[42]})
                           );
                           // Field positions are 0, 1, 2 and 3, taken from constants 1, 2, 4 and
                           // 5.
                           newNames[item] = fields[constants[1]];
                           newValues[item] = fields[constants[2]];
                           // The flag must fit a short (-32768..32767) and the type must fit a
                           // byte (-128..127). Otherwise NumberFormatException leads to the parse
                           // message.
                           newSizes[item] = Short.parseShort(fields[constants[4]]);
                           newKinds[item] = Byte.parseByte(fields[constants[5]]);
                           // The id is just the entry's position in the received list.
                           newIds[item] = item;
                        }
                        MainMidlet.names = newNames;
                        MainMidlet.values = newValues;
                        MainMidlet.sizes = newSizes;
                        MainMidlet.kinds = newKinds;
                        MainMidlet.ids = newIds;

                        // Storage is written only after every entry has parsed.
                        MainMidlet.saveData();
                        Storage.deleteAllStores();
                        Game.initScreens();
                        Game.loadingScreen.show();
                        // constants[1] is 0, so this sets ready to false and ends polling. It
                        // comes last so that any throw in the steps above leaves polling on for
                        // another round.
                        ready = constants[1] != 0;
                     } catch (Exception parseError) {
                        Game.showDialog(
                           StringDecoder.pairsToString(
                              new byte[]{
                                 (byte)constants[1],
                                 (byte)constants[43],
                                 (byte)constants[0],
                                 (byte)constants[44],
                                 (byte)constants[1],
                                 (byte)constants[45],
                                 (byte)constants[1],
                                 (byte)constants[46],
                                 (byte)constants[1],
                                 (byte)constants[47],
                                 (byte)constants[1],
                                 (byte)constants[48],
                                 (byte)constants[1],
                                 (byte)constants[49],
                                 (byte)constants[1],
                                 (byte)constants[50],
                                 (byte)constants[1],
                                 (byte)constants[46],
                                 (byte)constants[1],
                                 (byte)constants[50],
                                 (byte)constants[1],
                                 (byte)constants[49],
                                 (byte)constants[1],
                                 (byte)constants[51],
                                 (byte)constants[1],
                                 (byte)constants[52],
                                 (byte)constants[1],
                                 (byte)constants[46],
                                 (byte)constants[1],
                                 (byte)constants[53],
                                 (byte)constants[1],
                                 (byte)constants[55],
                                 (byte)constants[1],
                                 (byte)constants[57],
                                 (byte)constants[1],
                                 (byte)constants[52],
                                 (byte)constants[1],
                                 (byte)constants[46],
                                 (byte)constants[1],
                                 (byte)constants[53],
                                 (byte)constants[1],
                                 (byte)constants[66],
                                 (byte)constants[1],
                                 (byte)constants[69],
                                 (byte)constants[1],
                                 (byte)constants[71],
                                 (byte)constants[1],
                                 (byte)constants[66],
                                 (byte)constants[1],
                                 (byte)constants[69]
                              }
                           )
                        );
                     }
                  }
               }
            } catch (Exception connectionError) {
               // Network, read and count errors land here. The round ends and the loop tries again
               // after the next wait.
               connectionError.printStackTrace();
               Game.showDialog(
                  StringDecoder.pairsToString(
                     new byte[]{
                        (byte)constants[1],
                        (byte)constants[74],
                        (byte)constants[1],
                        (byte)constants[52],
                        (byte)constants[1],
                        (byte)constants[75],
                        (byte)constants[1],
                        (byte)constants[51],
                        (byte)constants[1],
                        (byte)constants[76],
                        (byte)constants[1],
                        (byte)constants[46],
                        (byte)constants[1],
                        (byte)constants[77],
                        (byte)constants[1],
                        (byte)constants[52],
                        (byte)constants[0],
                        (byte)constants[78],
                        (byte)constants[1],
                        (byte)constants[46],
                        (byte)constants[1],
                        (byte)constants[79],
                        (byte)constants[0],
                        (byte)constants[80],
                        (byte)constants[1],
                        (byte)constants[77],
                        (byte)constants[1],
                        (byte)constants[46],
                        (byte)constants[1],
                        (byte)constants[51],
                        (byte)constants[0],
                        (byte)constants[81],
                        (byte)constants[1],
                        (byte)constants[45],
                        (byte)constants[1],
                        (byte)constants[46],
                        (byte)constants[1],
                        (byte)constants[77],
                        (byte)constants[0],
                        (byte)constants[82],
                        (byte)constants[1],
                        (byte)constants[45],
                        (byte)constants[1],
                        (byte)constants[46],
                        (byte)constants[1],
                        (byte)constants[53],
                        (byte)constants[1],
                        (byte)constants[66],
                        (byte)constants[1],
                        (byte)constants[69],
                        (byte)constants[1],
                        (byte)constants[71],
                        (byte)constants[1],
                        (byte)constants[66],
                        (byte)constants[1],
                        (byte)constants[69]
                     }
                  )
               );
            }
         } catch (Exception e) {
            // Anything else, including an interrupted sleep or a throw from a handler, also starts
            // the next round while ready is true.
            continue;
         }
      }
   }

   /**
    * Indexes 1, 2, 4 and 5 come out as 0, 1, 2 and 3 and serve as loop starts, field positions and
    * true/false. The rest feed the byte arrays and the port.
    */
   private static void initConstants() {
      constants = new int[84];
      constants[0] = (0x2a ^ 0x25) << " ".length();
      constants[1] = "   ".length() & ~"   ".length();
      constants[2] = " ".length();
      constants[3] = 0x15 ^ 0x24;
      constants[4] = " ".length() << " ".length();
      constants[5] = "   ".length();
      constants[6] = (26 + 10 - 26 + 117 ^ (0x74 ^ 0x47) << " ".length()) << " ".length();
      constants[7] = " ".length() << (" ".length() << " ".length());
      constants[8] = 0x42 ^ 0x47;
      constants[9] = 0xf ^ 0x2c ^ " ".length() << (" ".length() << (" ".length() << " ".length()));
      constants[10] = "   ".length() << " ".length();
      constants[11] = 0x42 ^ 0x45;
      constants[12] = (0x42 ^ 0x55) << " ".length();
      constants[13] = " ".length() << "   ".length();
      constants[14] = 0x7f ^ 0x76;
      constants[15] = (0x12 ^ 0xf) << " ".length() ^ (0x90 ^ 0x9f);
      constants[16] = (0 + 133 - 122 + 148 ^ (0x17 ^ 0x5a) << " ".length()) << " ".length();
      constants[17] = 0x99 ^ 0x92;
      constants[18] = (0x84 ^ 0x9f) << " ".length();
      constants[19] = "   ".length() << (" ".length() << " ".length());
      constants[20] = (0x58 ^ 0x17) << " ".length() ^ 76 + 67 - 7 + 11;
      constants[21] = 0x1b ^ 0x2c;
      constants[22] = (0x3e ^ 0x39) << " ".length();
      constants[23] = 0x25 ^ 8 ^ (0xaf ^ 0xbe) << " ".length();
      constants[24] = " ".length() << (" ".length() << (" ".length() << " ".length()));
      constants[25] = 0xac ^ 0x95 ^ (0x4a ^ 0x4f) << "   ".length();
      constants[26] = (0x1e ^ 0x55 ^ (0xa5 ^ 0x84) << " ".length()) << " ".length();
      constants[27] = (0 ^ 5) << (" ".length() << (" ".length() << " ".length())) ^ (0x63 ^ 0x20);
      constants[28] = (0x22 ^ 0x25) << "   ".length();
      constants[29] = (0x10 ^ 0x15) << (" ".length() << " ".length());
      constants[30] = 0x44 ^ 0x79 ^ (0x35 ^ 0x30) << "   ".length();
      constants[31] = 0x3f ^ 0x6a ^ (0x88 ^ 0x93) << (" ".length() << " ".length());
      constants[32] = (" ".length() << " ".length() ^ (0x82 ^ 0x8b)) << " ".length();
      constants[33] = (0x56 ^ 5) & ~(7 ^ 0x54) ^ (0x57 ^ 0x40);
      constants[34] = "   ".length() << "   ".length();
      constants[35] = 0x36 ^ 0x65 ^ (8 ^ 0x2d) << " ".length();
      constants[36] = (0x5b ^ 0x56) << " ".length();
      constants[37] = 0x34 ^ 0x2f;
      constants[38] = ((0xc ^ 0x21) << (" ".length() << " ".length()) ^ 116 + 40 - 118 + 141)
            << (" ".length() << " ".length());
      constants[39] = 61 + 89 - -31 + 0 ^ (0x4d ^ 0x58) << "   ".length();
      constants[40] = (479 + 366 - 591 + 435 << " ".length()) + (206 + 92 - 130 + 39 << (" ".length() << " ".length()))
            - (89 + 259 - 147 + 118) + (59 + 273 - 117 + 508 << " ".length()) << " ".length();
      constants[41] = (0xc4 ^ 0xab ^ (0x86 ^ 0x9f) << (" ".length() << " ".length())) << (" ".length() << " ".length());
      constants[42] = (0x3e ^ 0x6d ^ (0x73 ^ 0x54) << " ".length()) << " ".length();
      constants[43] = (0x94 ^ 0x87) << (" ".length() << " ".length());
      constants[44] = -((0x14 ^ 1) << (" ".length() << " ".length()) ^ (0x13 ^ 0x6e));
      constants[45] = 0x10 ^ 0x25 ^ (0x9f ^ 0x88) << (" ".length() << " ".length());
      constants[46] = " ".length() << ((0xbe ^ 0xb1) << " ".length() ^ (0xb3 ^ 0xa8));
      constants[47] = ((0xd2 ^ 0x89) << " ".length() ^ 159 + 117 - 232 + 129) << (" ".length() << " ".length());
      constants[48] = 0xf5 ^ 0x9a;
      constants[49] = 0x15 ^ 0x74;
      constants[50] = (0x76 ^ 0x4d ^ (0x31 ^ 0x20) << " ".length()) << (" ".length() << " ".length());
      constants[51] = (0x92 ^ 0xa5) << " ".length();
      constants[52] = (5 ^ 8) << "   ".length();
      constants[53] = 0x30 ^ 0x43;
      constants[54] = 0x58 ^ 0x33 ^ (0xb6 ^ 0xab) << (" ".length() << " ".length());
      constants[55] = -((0x55 ^ 0xa) << " ".length() ^ 103 + 35 - -20 + 3);
      constants[56] = 0x66 ^ 0x47;
      constants[57] = 7 ^ 0x4e ^ (0x2b ^ 0x3e) << " ".length();
      constants[58] = ((0x18 ^ 0x3b) << " ".length() ^ (0xff ^ 0xa8)) << " ".length();
      constants[59] = 0xf6 ^ 0xad ^ (0xc ^ 3) << "   ".length();
      constants[60] = (0x46 ^ 0x4f) << (" ".length() << " ".length());
      constants[61] = 0x68 ^ 0x4d;
      constants[62] = (0x32 ^ 0x21) << " ".length();
      constants[63] = 0x3b ^ 0x1c;
      constants[64] = (97 + 64 - 2 + 8 ^ (4 ^ 0x55) << " ".length()) << "   ".length();
      constants[65] = 0x82 ^ 0xab;
      constants[66] = (8 ^ 0x11) << (" ".length() << " ".length()) ^ " ".length();
      constants[67] = (0x3e ^ 0x2b) << " ".length();
      constants[68] = (0x8f ^ 0x9e) << " ".length() ^ (0x19 ^ 0x10);
      constants[69] = (73 + 141 - 155 + 128 ^ (0xf4 ^ 0xb5) << " ".length()) << " ".length();
      constants[70] = 0x7a ^ 0xf ^ (0xa1 ^ 0xaa) << "   ".length();
      constants[71] = (0x5a ^ 0x61) << " ".length();
      constants[72] = (0x9d ^ 0x86) << " ".length() ^ (0x5b ^ 0x42);
      constants[73] = "   ".length() << (" ".length() << (" ".length() << " ".length()));
      constants[74] = 0x1e ^ 0x55;
      constants[75] = -(0xb8 ^ 0xb4);
      constants[76] = 0x19 ^ 0x7e;
      constants[77] = (0x16 ^ 0xb) << (" ".length() << " ".length());
      constants[78] = -(0x95 ^ 0xb0 ^ "   ".length() << "   ".length());
      constants[79] = 0xdf ^ 0xb4;
      constants[80] = -(0xef ^ 0xae);
      constants[81] = -(0x35 ^ 0x1a);
      constants[82] = -((0x20 ^ 0x6f) << " ".length() ^ 150 + 42 - 24 + 19);
      constants[83] = (0x70 ^ 0x3d ^ " ".length() << ("   ".length() << " ".length())) << (" ".length() << " ".length());
   }

   /**
    * Loops run while the index is below the limit.
    */
   private static boolean isAtLeast(int value, int limit) {
      return value >= limit;
   }

   private static boolean isTrue(int value) {
      return value != 0;
   }

   private static boolean isFalse(int value) {
      return value == 0;
   }

   /**
    * Resets all statics. constants and messages stay null until cinitclone() runs again.
    */
   public static void clears() {
      ready = false;
      authenticated = false;
      messages = null;
      helloSent = false;
      constants = null;
   }
}
