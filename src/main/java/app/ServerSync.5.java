/*
 * Keeps retrying a line-based socket exchange, with a pause before each attempt, until a reply is
 * accepted and its data loads. Each pass opens a new connection and sends a handshake line if no
 * earlier reply was accepted. It reads a status line, and on a match reads a title, a counted
 * body, a footer, an item line and a pending line. The three text parts go to MessageStore and the
 * pending entries to pending, and the rebuilt ItemTable arrays are swapped in and saved. The
 * static initializer fills the constants table and the pending list, and clears wipes all static
 * state, so cinitclone must run again before the loop after clears.
 */
package app;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

public final class ServerSync {
   public String label = "";
   public int state;
   public int flags;
   public Config config;
   public int timeout;
   /**
    * Filled from the pending line of an accepted reply. It is created by cinitclone and set to
    * null by clears.
    */
   public static ElementList pending;
   private static int[] constants;
   public static boolean stopped;
   public static boolean authenticated;
   /**
    * Set once the handshake has been written and never reset by the loop, so the title dialog is
    * shown only before the first handshake.
    */
   public static boolean sendingInfo;

   // Polls the server until stopped; once the reply is accepted, loads messages, pending entries and item rows.
   public static void runSyncLoop() {
      // An outside write of true to stopped ends this loop. A successful sync also sets it to
      // true, so polling stops after loading.
      while(!stopped) {
         try {
            if (!sendingInfo) {
               MainScreen.showTitleDialog();
            }

            // The pause of 3120 ms comes before every attempt, including the first; an interrupt
            // here falls to the outer catch and the loop goes on.
            Thread.sleep(3120L);
            // Host bytes and the port come from the constants table, so the table must be filled
            // before the loop reaches this line.
            String host = StringCodec.decodeString(new byte[]{(byte)constants[1], (byte)constants[3], (byte)constants[1], (byte)constants[6], (byte)constants[1], (byte)constants[9], (byte)constants[1], (byte)constants[12], (byte)constants[1], (byte)constants[15], (byte)constants[1], (byte)constants[18], (byte)constants[1], (byte)constants[21], (byte)constants[1], (byte)constants[12], (byte)constants[1], (byte)constants[21], (byte)constants[1], (byte)constants[28], (byte)constants[1], (byte)constants[31], (byte)constants[1], (byte)constants[12], (byte)constants[1], (byte)constants[6], (byte)constants[1], (byte)constants[9], (byte)constants[1], (byte)constants[3]});
            int port = constants[40];

            // try-with-resources closes the socket at the end of each pass, whatever the outcome.
            try (Socket socket = SocketHelper.openSocket(host, port)) {
               // constants[2] is 1, so auto-flush is on and the handshake from println leaves
               // before the blocking readLine below.
               PrintWriter writer = new PrintWriter(new OutputStreamWriter(socket.getOutputStream(), StandardCharsets.UTF_8), constants[2] != 0);
               BufferedReader reader = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8));
               if (!authenticated) {
                  // Only sent while no earlier reply was accepted.
                  writer.println(ClientInfo.handshake);
                  sendingInfo = true;
               }

               // At end of stream readLine returns null and trim throws; the catch at the end of
               // this block shows an error and the loop retries.
               String reply = reader.readLine().trim();
               // A mismatch also resets authenticated to false, so the next pass sends the
               // handshake again.
               authenticated = reply.equals(StringCodec.decodeString(new byte[]{(byte)constants[1], (byte)constants[3]}));
               if (authenticated) {
                  String title = reader.readLine();
                  // Non-numeric text throws NumberFormatException into the catch below; zero or a
                  // negative count leaves the body empty.
                  int lineCount = Integer.parseInt(reader.readLine());
                  StringBuffer body = new StringBuffer();
                  int line = constants[1];

                  // Reads one line per step from constants[1] up to lineCount and puts a decoded
                  // separator after each. If the stream ends early, append writes the text null
                  // for that line.
                  while(!atOrBeyond(line, lineCount)) {
                     body.append(reader.readLine()).append(StringCodec.decodeString(new byte[]{(byte)constants[1], (byte)constants[16]}));
                     ++line;
                  }

                  String footer = reader.readLine();
                  // Title, body and footer are appended in that order to whatever the store
                  // already holds.
                  MessageStore.messages13.addElement(title);
                  MessageStore.messages13.addElement(body.toString());
                  MessageStore.messages13.addElement(footer);
                  // The item line comes before the pending line in the stream, so these two reads
                  // must stay in this order.
                  String itemData = reader.readLine();
                  String pendingData = reader.readLine();
                  // The same decoded separator splits the item line below.
                  String[] pendingItems = TextUtil.split(pendingData, StringCodec.decodeString(new byte[]{(byte)constants[1], (byte)constants[41]}));
                  int index = constants[1];

                  while(!atOrBeyond(index, pendingItems.length)) {
                     pending.addElement(pendingItems[index].trim());
                     ++index;
                  }

                  // Cleared before the rows are parsed, so a parse failure still drops the cached
                  // list.
                  MainScreen.cachedList = null;

                  try {
                     String[] rows = TextUtil.split(itemData, StringCodec.decodeString(new byte[]{(byte)constants[1], (byte)constants[41]}));
                     // All five arrays are filled first and replace the old ones only once every
                     // row has parsed. If a row fails, the old ones stay and saveData is skipped.
                     String[] newNames = new String[rows.length];
                     String[] newLabels = new String[rows.length];
                     short[] newValues = new short[rows.length];
                     byte[] newKinds = new byte[rows.length];
                     int[] newIndices = new int[rows.length];
                     int row = constants[1];

                     while(!atOrBeyond(row, rows.length)) {
                        String rowText = rows[row].trim();
                        // Fields split on a second separator. A row with too few fields throws
                        // ArrayIndexOutOfBoundsException. A value outside its range also fails, as
                        // 40000 does for a short or 200 for a byte.
                        String[] fields = TextUtil.split(rowText, StringCodec.decodeString(new byte[]{(byte)constants[1], (byte)constants[42]}));
                        newNames[row] = fields[constants[1]];
                        newLabels[row] = fields[constants[2]];
                        newValues[row] = Short.parseShort(fields[constants[4]]);
                        newKinds[row] = Byte.parseByte(fields[constants[5]]);
                        // Each entry holds its own row position.
                        newIndices[row] = row;
                        ++row;
                     }
                     ItemTable.names = newNames;
                     ItemTable.labels = newLabels;
                     ItemTable.values = newValues;
                     ItemTable.kinds = newKinds;
                     ItemTable.indices = newIndices;

                     // Runs only after all five arrays have been replaced.
                     ItemTable.saveData();
                     StoreManager.removeAllStores();
                     MainScreen.initLayout();
                     MainScreen.screenTransition.start();
                     // Ends the loop after this pass; nothing in the loop sets it back to false.
                     stopped = true;
                  } catch (Exception e) {
                     // stopped stays false and authenticated stays true, so the next pass skips
                     // the handshake and reads the status line again.
                     MainScreen.showWait(StringCodec.decodeString(new byte[]{(byte)constants[1], (byte)constants[43], (byte)constants[0], (byte)constants[44], (byte)constants[1], (byte)constants[45], (byte)constants[1], (byte)constants[46], (byte)constants[1], (byte)constants[47], (byte)constants[1], (byte)constants[48], (byte)constants[1], (byte)constants[49], (byte)constants[1], (byte)constants[50], (byte)constants[1], (byte)constants[46], (byte)constants[1], (byte)constants[50], (byte)constants[1], (byte)constants[49], (byte)constants[1], (byte)constants[51], (byte)constants[1], (byte)constants[52], (byte)constants[1], (byte)constants[46], (byte)constants[1], (byte)constants[53], (byte)constants[1], (byte)constants[55], (byte)constants[1], (byte)constants[57], (byte)constants[1], (byte)constants[52], (byte)constants[1], (byte)constants[46], (byte)constants[1], (byte)constants[53], (byte)constants[1], (byte)constants[66], (byte)constants[1], (byte)constants[69], (byte)constants[1], (byte)constants[71], (byte)constants[1], (byte)constants[66], (byte)constants[1], (byte)constants[69]}));
                  }
               } else {
                  // On a rejected status the next line from the server is shown as the wait
                  // message.
                  MainScreen.showWait(reader.readLine());
               }
            } catch (Exception e) {
               // Catches socket, read and count errors in this pass; the loop then retries after
               // the next pause.
               e.printStackTrace();
               MainScreen.showWait(StringCodec.decodeString(new byte[]{(byte)constants[1], (byte)constants[74], (byte)constants[1], (byte)constants[52], (byte)constants[1], (byte)constants[75], (byte)constants[1], (byte)constants[51], (byte)constants[1], (byte)constants[76], (byte)constants[1], (byte)constants[46], (byte)constants[1], (byte)constants[77], (byte)constants[1], (byte)constants[52], (byte)constants[0], (byte)constants[78], (byte)constants[1], (byte)constants[46], (byte)constants[1], (byte)constants[79], (byte)constants[0], (byte)constants[80], (byte)constants[1], (byte)constants[77], (byte)constants[1], (byte)constants[46], (byte)constants[1], (byte)constants[51], (byte)constants[0], (byte)constants[81], (byte)constants[1], (byte)constants[45], (byte)constants[1], (byte)constants[46], (byte)constants[1], (byte)constants[77], (byte)constants[0], (byte)constants[82], (byte)constants[1], (byte)constants[45], (byte)constants[1], (byte)constants[46], (byte)constants[1], (byte)constants[53], (byte)constants[1], (byte)constants[66], (byte)constants[1], (byte)constants[69], (byte)constants[1], (byte)constants[71], (byte)constants[1], (byte)constants[66], (byte)constants[1], (byte)constants[69]}));
            }
         } catch (Exception e) {
            // Swallows anything else, such as an interrupted sleep or a null constants table, and
            // starts the next pass.
            continue;
         }
      }

   }

   /**
    * True once value reaches limit, so a limit of zero or below gives no iterations.
    */
   private static boolean atOrBeyond(int value, int limit) {
      return value >= limit;
   }

   // Lookup table for the encoded strings and the port.
   private static void initConstants() {
      // 84 entries hold the byte values passed to StringCodec.decodeString and, at index 40, the
      // port.
      constants = new int[84];
      constants[0] = (34 + 128 - 43 + 32 ^ (0x39 ^ 0x2a) << 3) << 1;
      constants[1] = (0x53 ^ 0x5a) << 1 & ~((0xb0 ^ 0xb9) << 1);
      constants[2] = 1;
      constants[3] = (0x3e ^ 0x6b) << 1 ^ 15 + 128 - 27 + 39;
      constants[4] = 1 << 1;
      constants[5] = 3;
      constants[6] = ((0 ^ 9) << (1 << (1 << 1)) ^ 7 + 32 - 17 + 115) << 1;
      constants[7] = 1 << (1 << 1);
      constants[8] = 0x91 ^ 0xa8 ^ (0xe ^ 1) << (1 << 1);
      constants[9] = 89 + 85 - 0 + 11 ^ (0x54 ^ 0x11) << 1;
      constants[10] = 3 << 1;
      constants[11] = 0x35 ^ 0x5a ^ (0x43 ^ 0x4e) << 3;
      constants[12] = (0x23 ^ 0x7a ^ (0xc ^ 0x2b) << 1) << 1;
      constants[13] = 1 << 3;
      constants[14] = 0x25 ^ 0x2c;
      constants[15] = 0x7f ^ 0x70 ^ (0x18 ^ 5) << 1;
      constants[16] = ((0x89 ^ 0xa2) << (1 << 1) ^ 121 + 115 - 137 + 70) << 1;
      constants[17] = (0xa5 ^ 0xba) << 1 ^ (0x9e ^ 0xab);
      constants[18] = (0xb7 ^ 0xac) << 1;
      constants[19] = 3 << (1 << 1);
      constants[20] = 45 + 52 - 57 + 111 ^ (0x6a ^ 0x27) << 1;
      constants[21] = 0xa6 ^ 0x91;
      constants[22] = (0x4b ^ 0x4c) << 1;
      constants[23] = 0x5d ^ 0x52;
      constants[24] = 1 << (1 << (1 << 1));
      constants[25] = 0x28 ^ 0x39;
      constants[26] = (0xbf ^ 0xb6) << 1;
      constants[27] = (0xd0 ^ 0x83) & ~(0x48 ^ 0x1b) ^ (0xab ^ 0xb8);
      constants[28] = (0x2f ^ 0x30 ^ 3 << 3) << 3;
      constants[29] = (0x8b ^ 0x8e) << (1 << 1);
      constants[30] = (0xdd ^ 0xb6) << 1 ^ 176 + 99 - 221 + 141;
      constants[31] = 0xa5 ^ 0x9c;
      constants[32] = (0x35 ^ 0x32 ^ 3 << (1 << 1)) << 1;
      constants[33] = 1 ^ (0x16 ^ 0x1d) << 1;
      constants[34] = 3 << 3;
      constants[35] = 0x6a ^ 0x73;
      constants[36] = ((0x58 ^ 0x75) << 1 ^ (0xda ^ 0x8d)) << 1;
      constants[37] = 0x3f ^ 0x36 ^ (0xa8 ^ 0xa1) << 1;
      constants[38] = (0x3c ^ 0x3b) << (1 << 1);
      constants[39] = 1 << 3 ^ (0x29 ^ 0x3c);
      // The port used by runSyncLoop.
      constants[40] = 3095 + 139 - 949 + 898 + (206 + 487 - 6 + 16 << 1) - (12 + 3682 - 3542 + 3557)
         + (2091 + 1784 - 2746 + 1324) << 1;
      constants[41] = (67 + 135 - 98 + 37 ^ (0x5b ^ 0x18) << 1) << (1 << 1);
      constants[42] = (0x73 ^ 0x52 ^ (0x32 ^ 0x3d) << (1 << 1)) << 1;
      constants[43] = (0xa2 ^ 0xbd ^ 3 << (1 << 1)) << (1 << 1);
      constants[44] = -(0x21 ^ 8);
      constants[45] = (0x4a ^ 0x5f) << 1 ^ (0x3b ^ 0x78);
      constants[46] = 1 << ((8 ^ 1) << 3 ^ (0x8c ^ 0xc1));
      constants[47] = (0x57 ^ 0x4c) << (1 << 1);
      constants[48] = 114 + 125 - 68 + 52 ^ (0x9e ^ 0x95) << (1 << (1 << 1));
      constants[49] = 0x2c ^ 0x4d;
      constants[50] = (0xa8 ^ 0xb1) << (1 << 1);
      constants[51] = (141 + 28 - -42 + 30 ^ (9 ^ 0x6a) << 1) << 1;
      constants[52] = (0x6f ^ 0x62) << 3;
      constants[53] = 0x2f ^ 0x5c;
      constants[54] = 0xa4 ^ 0xbb;
      constants[55] = -(0x21 ^ 0x3e);
      constants[56] = 0xbc ^ 0x9d;
      constants[57] = 79 + 131 - 67 + 86 ^ (0xe2 ^ 0xa1) << 1;
      constants[58] = (0xb7 ^ 0xa6) << 1;
      constants[59] = (0x97 ^ 0x90) << (0x76 ^ 0x73) ^ 172 + 83 - 192 + 132;
      constants[60] = ((0x37 ^ 0x32) << (1 << 1) ^ (0x92 ^ 0x8f)) << (1 << 1);
      constants[61] = 0x64 ^ 0x41;
      constants[62] = ((0xeb ^ 0xae) << 1 ^ 11 + 127 - 87 + 102) << 1;
      constants[63] = 122 + 36 - -25 + 8 ^ (0x59 ^ 0x4a) << 3;
      constants[64] = (83 + 76 - 71 + 55 ^ (0xd3 ^ 0x96) << 1) << 3;
      constants[65] = 0x49 ^ 0x60;
      constants[66] = 1 << (1 << (1 << 1)) ^ (0x5e ^ 0x2b);
      constants[67] = (0x71 ^ 0x26 ^ (0x2c ^ 0xd) << 1) << 1;
      constants[68] = 150 + 182 - 310 + 169 ^ (0x24 ^ 1) << (1 << 1);
      constants[69] = ((0x6e ^ 0x65) << (1 << (1 << 1)) ^ 67 + 12 - 21 + 79) << 1;
      constants[70] = 0xb9 ^ 0x94;
      constants[71] = (99 + 124 - 198 + 166 ^ (0x15 ^ 0x34) << (1 << 1)) << 1;
      constants[72] = (0xc3 ^ 0xc4) << (1 << 1) ^ (0x62 ^ 0x51);
      constants[73] = 3 << (1 << (1 << 1));
      constants[74] = 0x61 ^ 0x2a;
      constants[75] = -(1 ^ (0x3f ^ 0x32));
      constants[76] = 0x64 ^ 3;
      constants[77] = ((0x7e ^ 0x41) << 1 ^ (0x3f ^ 0x5c)) << (1 << 1);
      constants[78] = -((0x5b ^ 0x5e) << 1 ^ (0xb6 ^ 0x81));
      constants[79] = 0x5d ^ 0x36;
      constants[80] = -((0x74 ^ 0x5b) << 1 ^ (0x86 ^ 0x99));
      constants[81] = -(0xb5 ^ 0x9a);
      constants[82] = -(162 + 88 - 83 + 58 ^ (0x70 ^ 0x41) << (1 << 1));
      constants[83] = (0x41 ^ 0x5c ^ 1 << (1 << (1 << 1))) << (1 << 1);
   }

   /**
    * Fills the table first and then gives pending a new empty list; it is called from the static
    * initializer and can be called again after clears.
    */
   public static void cinitclone() {
      initConstants();
      pending = new ElementList();
   }

   /**
    * After this, constants and pending are null, so runSyncLoop only fails and retries until
    * cinitclone runs again.
    */
   public static void clears() {
      stopped = false;
      authenticated = false;
      pending = null;
      sendingInfo = false;
      constants = null;
   }

   static {
      // Registration runs before cinitclone, so the table and list exist once class loading
      // completes.
      Static.regClass(67);
      cinitclone();
   }

   /**
    * All state runSyncLoop uses is static, so a new instance changes none of it.
    */
   public ServerSync() {
      super();
   }
}
