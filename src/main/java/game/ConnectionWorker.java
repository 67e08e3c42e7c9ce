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
 * Runnable half drains this connection's pending messages to the socket; the static connect()
 * fetches the message board, queue and item catalogue.
 */
public final class ConnectionWorker implements Runnable
{
   final NetworkClient hub;
   public static boolean running;
   public static boolean authenticated;
   public static ServerList queue;
   public static boolean greetingSent;
   private static int[] constants;
   static
   {
      Static.regClass(109);
      // The constant table and queue must exist before any other member runs, because every index
      // and string below reads constants.
      cinitclone();
   }

   /**
    * Also used to rebuild the statics after clears() has set constants and queue to null.
    */
   public static void cinitclone()
   {
      initConstants();

      queue = new ServerList();
   }

   public ConnectionWorker(NetworkClient connection)
   {
      hub = connection;
      // Gives the connection a new empty pending list, so run() always has a list to poll.
      NetworkClient.setPending(connection, new ServerList());
   }

   @Override
   public final void run() {
      // The connected flag is checked once per pass; the writer stops only after the current batch
      // is drained.
      while (!isZero(hub.ready ? 1 : 0)) {
         try {
            // Messages are sent only while the connection is encrypted; until then they stay
            // queued in the pending list.
            if (isNonZero(hub.encrypted ? 1 : 0)) {
               while (!isNotPositive(NetworkClient.getPending(hub).size())) {
                  // The same index is read and then removed, so both calls must keep using the
                  // same constant.
                  Packet message = (Packet) NetworkClient.getPending(hub).elementAt(constants[0]);
                  NetworkClient.getPending(hub).removeElementAt(constants[0]);
                  // The message is already removed from the list before writing, so a write that
                  // throws is logged and that message is not retried.
                  NetworkClient.sendFrom(hub, message);
               }
            }

            try {
               // The 1 ms pause keeps the poll loop from spinning at full CPU; an exception above
               // skips it.
               Thread.sleep(1L);
            } catch (InterruptedException ignored) {
               // keep polling while the connection is up
            }
         } catch (Exception ex) {
            ex.printStackTrace();
         }
      }

   }

   /**
    * Each attempt opens a fresh socket, and the loop ends only when the success path clears
    * running.
    */
   public static void connect() {
      // Polls the server until the item catalogue has been received.
      while (!isZero(running ? 1 : 0)) {
         try {
            // The title dialog is re-shown on every pass until a handshake has been written.
            if (isZero(ConnectionWorker.greetingSent ? 1 : 0)) {
               Game.showExitPrompt();
            }

            // The wait runs before every attempt, including the first, so a failing server is
            // retried about every 3.1 seconds.
            Thread.sleep(3120L);

            String host = StringDecoder.pairsToString(new byte[]{
               (byte) constants[0], (byte) constants[3],
               (byte) constants[0], (byte) constants[6],
               (byte) constants[0], (byte) constants[9],
               (byte) constants[0], (byte) constants[12],
               (byte) constants[0], (byte) constants[15],
               (byte) constants[0], (byte) constants[18],
               (byte) constants[0], (byte) constants[21],
               (byte) constants[0], (byte) constants[12],
               (byte) constants[0], (byte) constants[21],
               (byte) constants[0], (byte) constants[28],
               (byte) constants[0], (byte) constants[31],
               (byte) constants[0], (byte) constants[12],
               (byte) constants[0], (byte) constants[6],
               (byte) constants[0], (byte) constants[9],
               (byte) constants[0], (byte) constants[3]
            });
            int port = constants[40];

            // Try-with-resources closes the socket on every exit, including the error paths.
            try (Socket socket = NetUtil.openSocket(host, port)) {
               OutputStream output = socket.getOutputStream();
               // No explicit flush follows the handshake, so it reaches the server at once only
               // when constants[2] turns auto-flush on.
               PrintWriter writer = new PrintWriter(new OutputStreamWriter(output, StandardCharsets.UTF_8), constants[2] != 0);
               InputStream input = socket.getInputStream();
               BufferedReader reader = new BufferedReader(new InputStreamReader(input, StandardCharsets.UTF_8));
               // The handshake is written only while unauthenticated; a rejected status at 105
               // clears the flag, so the next attempt sends it again.
               if (isZero(authenticated ? 1 : 0)) {
                  writer.println(AccountScreen.greeting);

                  greetingSent = constants[2] != 0;
               }

               // readLine returns null when the server closes the stream; trim then throws and the
               // error message at 196 is shown.
               String status = reader.readLine().trim();
               authenticated = status.equals(StringDecoder.pairsToString(new byte[]{
                  (byte) constants[0], (byte) constants[3]
               }));
               if (isNonZero(authenticated ? 1 : 0)) {
                  String header = reader.readLine();
                  // A non-numeric count throws into the handler at 194; a count of zero or less
                  // leaves the body empty.
                  int lineCount = Integer.parseInt(reader.readLine());
                  StringBuffer body = new StringBuffer();

                  for (int line = constants[0]; !isAtLeast(line, lineCount); ++line) {
                     // Every body line gets the separator appended, including the last one.
                     body.append(reader.readLine()).append(StringDecoder.pairsToString(new byte[]{
                        (byte) constants[0], (byte) constants[16]
                     }));
                  }

                  String footer = reader.readLine();
                  // The board lines are added before the catalogue is parsed, so they stay even if
                  // parsing fails.
                  ServerConnectScreen.serverMessages.addElement(header);
                  ServerConnectScreen.serverMessages.addElement(body.toString());
                  ServerConnectScreen.serverMessages.addElement(footer);
                  String itemData = reader.readLine();
                  String queueData = reader.readLine();
                  String[] queueEntries = Utils.splitString(queueData, StringDecoder.pairsToString(new byte[]{
                     (byte) constants[0], (byte) constants[41]
                  }));

                  // Entries are appended to the existing queue, not replacing it, so a retried
                  // attempt adds them again.
                  for (int index = constants[0]; !isAtLeast(index, queueEntries.length); ++index) {
                     queue.addElement(queueEntries[index].trim());
                  }

                  Game.activeDialog = null;

                  try {
                     String[] items = Utils.splitString(itemData, StringDecoder.pairsToString(new byte[]{
                        (byte) constants[0], (byte) constants[41]
                     }));
                     // All five arrays are sized to the item count and replace the old ones
                     // only once every item has parsed; a failure partway leaves the old
                     // ones in place and unsaved.
                     String[] newNames = new String[items.length];
                     String[] newValues = new String[items.length];
                     short[] newSizes = new short[items.length];
                     byte[] newKinds = new byte[items.length];
                     int[] newIds = new int[items.length];

                     for (int index = constants[0]; !isAtLeast(index, items.length); ++index) {
                        String item = items[index].trim();
                        String[] fields = Utils.splitString(item, StringDecoder.pairsToString(new byte[]{
                           (byte) constants[0], (byte) constants[42]
                        }));
                        // An item with too few fields throws ArrayIndexOutOfBoundsException, and a
                        // flag or type outside short or byte range throws NumberFormatException;
                        // both land in parseError.
                        newNames[index] = fields[constants[0]];
                        newValues[index] = fields[constants[2]];
                        newSizes[index] = Short.parseShort(fields[constants[4]]);
                        newKinds[index] = Byte.parseByte(fields[constants[5]]);
                        // Ids are simply each item's position in the received list.
                        newIds[index] = index;
                     }
                     MainMidlet.names = newNames;
                     MainMidlet.values = newValues;
                     MainMidlet.sizes = newSizes;
                     MainMidlet.kinds = newKinds;
                     MainMidlet.ids = newIds;

                     // Catalogue data is saved before stores are removed and the layout rebuilt,
                     // so the screens start from the new catalogue.
                     MainMidlet.saveData();
                     Storage.deleteAllStores();
                     Game.initScreens();
                     Game.loadingScreen.show();
                     // Clearing running ends the loop after this pass; this is the only place
                     // connect() stops.
                     running = constants[0] != 0;
                  } catch (Exception parseError) {
                     // On a parse failure running stays set, so connect() retries and board lines
                     // and queue entries are appended again.
                     Game.showDialog(StringDecoder.pairsToString(new byte[]{
                        (byte) constants[0], (byte) constants[43],
                        (byte) constants[1], (byte) constants[44],
                        (byte) constants[0], (byte) constants[45],
                        (byte) constants[0], (byte) constants[46],
                        (byte) constants[0], (byte) constants[47],
                        (byte) constants[0], (byte) constants[48],
                        (byte) constants[0], (byte) constants[49],
                        (byte) constants[0], (byte) constants[50],
                        (byte) constants[0], (byte) constants[46],
                        (byte) constants[0], (byte) constants[50],
                        (byte) constants[0], (byte) constants[49],
                        (byte) constants[0], (byte) constants[51],
                        (byte) constants[0], (byte) constants[52],
                        (byte) constants[0], (byte) constants[46],
                        (byte) constants[0], (byte) constants[53],
                        (byte) constants[0], (byte) constants[55],
                        (byte) constants[0], (byte) constants[57],
                        (byte) constants[0], (byte) constants[52],
                        (byte) constants[0], (byte) constants[46],
                        (byte) constants[0], (byte) constants[53],
                        (byte) constants[0], (byte) constants[66],
                        (byte) constants[0], (byte) constants[69],
                        (byte) constants[0], (byte) constants[71],
                        (byte) constants[0], (byte) constants[66],
                        (byte) constants[0], (byte) constants[69]
                     }));
                  }
               } else {
                  // A rejected status is followed by one line shown as-is; if the stream has ended
                  // that line is null.
                  Game.showDialog(reader.readLine());
               }
            } catch (Exception connectError) {
               connectError.printStackTrace();
               Game.showDialog(StringDecoder.pairsToString(new byte[]{
                  (byte) constants[0], (byte) constants[74],
                  (byte) constants[0], (byte) constants[52],
                  (byte) constants[0], (byte) constants[75],
                  (byte) constants[0], (byte) constants[51],
                  (byte) constants[0], (byte) constants[76],
                  (byte) constants[0], (byte) constants[46],
                  (byte) constants[0], (byte) constants[77],
                  (byte) constants[0], (byte) constants[52],
                  (byte) constants[1], (byte) constants[78],
                  (byte) constants[0], (byte) constants[46],
                  (byte) constants[0], (byte) constants[79],
                  (byte) constants[1], (byte) constants[80],
                  (byte) constants[0], (byte) constants[77],
                  (byte) constants[0], (byte) constants[46],
                  (byte) constants[0], (byte) constants[51],
                  (byte) constants[1], (byte) constants[81],
                  (byte) constants[0], (byte) constants[45],
                  (byte) constants[0], (byte) constants[46],
                  (byte) constants[0], (byte) constants[77],
                  (byte) constants[1], (byte) constants[82],
                  (byte) constants[0], (byte) constants[45],
                  (byte) constants[0], (byte) constants[46],
                  (byte) constants[0], (byte) constants[53],
                  (byte) constants[0], (byte) constants[66],
                  (byte) constants[0], (byte) constants[69],
                  (byte) constants[0], (byte) constants[71],
                  (byte) constants[0], (byte) constants[66],
                  (byte) constants[0], (byte) constants[69]
               }));
            }
         } catch (Exception ex) {
            // Anything thrown outside the inner handler, such as an interrupted sleep, simply
            // starts the next attempt.
            continue;
         }
      }
   }

   /**
    * Values are built at class load and again in cinitclone(); indexes are paired in the byte
    * arrays given to StringDecoder.pairsToString, so changing any entry changes those strings and the
    * port.
    */
   private static void initConstants()
   {
      constants = new int[84];
      constants[0] = ((0xb6 ^ 0xbf) << "   ".length() ^ "   ".length())
            & (0x44 ^ 0x5b ^ (0xa ^ 0x1f) << (" ".length() << " ".length()) ^ -" ".length());
      constants[1] = (0x50 ^ 0x5f) << " ".length();
      constants[2] = " ".length();
      constants[3] = 0x14 ^ 0x25;
      constants[4] = " ".length() << " ".length();
      constants[5] = "   ".length();
      constants[6] = ((0x82 ^ 0x89) << (" ".length() << " ".length()) ^ (0x98 ^ 0xad)) << " ".length();
      constants[7] = " ".length() << (" ".length() << " ".length());
      constants[8] = 0x17 ^ 0x12;
      constants[9] = 0x85 ^ 0xb6;
      constants[10] = "   ".length() << " ".length();
      constants[11] = 0x19 ^ 0x1e;
      constants[12] = ((0x46 ^ 0x7d) << " ".length() ^ (0xde ^ 0xbf)) << " ".length();
      constants[13] = " ".length() << "   ".length();
      constants[14] = 0x51 ^ 0x58;
      constants[15] = (0x58 ^ 0x21) << " ".length() ^ 68 + 147 - 90 + 74;
      constants[16] = (0x76 ^ 0x17 ^ (0x2f ^ 0x36) << (" ".length() << " ".length())) << " ".length();
      constants[17] = 5 ^ 0x2c ^ (7 ^ 0x16) << " ".length();
      constants[18] = (84 + 89 - 121 + 167 ^ "   ".length() << ("   ".length() << " ".length())) << " ".length();
      constants[19] = "   ".length() << (" ".length() << " ".length());
      constants[20] = (0xfe ^ 0xab) << " ".length() ^ 64 + 139 - 40 + 4;
      constants[21] = 0xb0 ^ 0x87;
      constants[22] = (3 + 72 - 27 + 79 ^ (0x73 ^ 0x7c) << "   ".length()) << " ".length();
      constants[23] = 0x13 ^ 0xa ^ (0x1e ^ 0x15) << " ".length();
      constants[24] = " ".length() << (" ".length() << (" ".length() << " ".length()));
      constants[25] = (0x94 ^ 0x9d) << (" ".length() << " ".length()) ^ (0x6e ^ 0x5b);
      constants[26] = (8 ^ 1) << " ".length();
      constants[27] = 0x16 ^ 0x55 ^ (0x5d ^ 0x58) << (" ".length() << (" ".length() << " ".length()));
      constants[28] = ((0x5a ^ 0x4d) << (" ".length() << " ".length()) ^ (0x5b ^ 0)) << "   ".length();
      constants[29] = (0x85 ^ 0x80) << (" ".length() << " ".length());
      constants[30] = 0x59 ^ 0x4c;
      constants[31] = 117 + 28 - 115 + 115 ^ (0x10 ^ 5) << "   ".length();
      constants[32] = ((0xb6 ^ 0xb3) << (" ".length() << (" ".length() << " ".length())) ^ (0x3a ^ 0x61))
            << " ".length();
      constants[33] = 0xd ^ 0x60 ^ (0x9a ^ 0xa7) << " ".length();
      constants[34] = "   ".length() << "   ".length();
      constants[35] = (0xa8 ^ 0x91) << " ".length() ^ (0x79 ^ 0x12);
      constants[36] = (0xad ^ 0xa0) << " ".length();
      constants[37] = 7 ^ 0x1c;
      constants[38] = ((0xd3 ^ 0x98) << " ".length() ^ 84 + 105 - 73 + 29) << (" ".length() << " ".length());
      constants[39] = 0x5e ^ 0x69 ^ (0x64 ^ 0x71) << " ".length();
      constants[40] = 2742 + 1974 - 3984 + 2601 << " ".length();
      constants[41] = (0x9b ^ 0x90) << (" ".length() << " ".length());
      constants[42] = (0x29 ^ 0x16 ^ (0x48 ^ 0x59) << " ".length()) << " ".length();
      constants[43] = ((0x90 ^ 0x9b) << " ".length() ^ (0x46 ^ 0x43)) << (" ".length() << " ".length());
      constants[44] = -(" ".length() ^ (0x15 ^ 0x10) << "   ".length());
      constants[45] = 0x30 ^ 0x59;
      constants[46] = " ".length() << (0xe ^ 0xb);
      constants[47] = (0xbb ^ 0xa0) << (" ".length() << " ".length());
      constants[48] = 0x12 ^ 0x7d;
      constants[49] = 239 + 175 - 241 + 80 ^ (0x3e ^ 0x19) << (" ".length() << " ".length());
      constants[50] = (0x8b ^ 0x92) << (" ".length() << " ".length());
      constants[51] = (0x8e ^ 0xb9) << " ".length();
      constants[52] = (0x5e ^ 0x53) << "   ".length();
      constants[53] = 155 + 222 - 154 + 24 ^ (0x50 ^ 0x71) << (" ".length() << " ".length());
      constants[54] = 0xab ^ 0xb4;
      constants[55] = -(0x4f ^ 0x50);
      constants[56] = 6 ^ 0x29 ^ (0x62 ^ 0x65) << " ".length();
      constants[57] = 0xda ^ 0xb9;
      constants[58] = (0x37 ^ 0x26) << " ".length();
      constants[59] = 0x7c ^ 0x5f;
      constants[60] = (0x8f ^ 0x86) << (" ".length() << " ".length());
      constants[61] = 0xa2 ^ 0xbb ^ (0x8e ^ 0x81) << (" ".length() << " ".length());
      constants[62] = (0xa ^ 0x19) << " ".length();
      constants[63] = 0x61 ^ 0x46;
      constants[64] = (0x43 ^ 0x1c ^ (0xb0 ^ 0x9d) << " ".length()) << "   ".length();
      constants[65] = 0x92 ^ 0xbb;
      constants[66] = 29 + 216 - 148 + 130 ^ (0xe6 ^ 0xa5) << " ".length();
      constants[67] = ((0xdd ^ 0xc4) << (" ".length() << " ".length()) ^ (0xca ^ 0xbb)) << " ".length();
      constants[68] = "   ".length() ^ (0x90 ^ 0x95) << "   ".length();
      constants[69] = (0 ^ 0x39) << " ".length();
      constants[70] = (0x1e ^ 0x4b) << " ".length() ^ 62 + 87 - 51 + 37;
      constants[71] = (0xb7 ^ 0x8c) << " ".length();
      constants[72] = (0xbc ^ 0xbb) << (" ".length() << (" ".length() << " ".length())) ^ (0xee ^ 0xb1);
      constants[73] = "   ".length() << (" ".length() << (" ".length() << " ".length()));
      constants[74] = 116 + 34 - 31 + 20 ^ "   ".length() << ("   ".length() << " ".length());
      constants[75] = -(0x9b ^ 0x97);
      constants[76] = 0x15 ^ 0x72;
      constants[77] = ((0x26 ^ 0x7f) << " ".length() ^ 144 + 153 - 291 + 169) << (" ".length() << " ".length());
      constants[78] = -(0xa2 ^ 0x9f);
      constants[79] = (0xfc ^ 0x8b) << " ".length() ^ 128 + 35 - 48 + 18;
      constants[80] = -(0x5e ^ 0x1f);
      constants[81] = -(0x80 ^ 0xaf);
      constants[82] = -(0xac ^ 0x89);
      constants[83] = (0x17 ^ 0x1a) << (" ".length() << " ".length());
   }

   private static boolean isAtLeast(int value, int limit)
   {
      return value >= limit;
   }

   private static boolean isNonZero(int val)
   {
      return val != 0;
   }

   private static boolean isZero(int val)
   {
      return val == 0;
   }

   private static boolean isNotPositive(int val)
   {
      return val <= 0;
   }

   /**
    * Sets constants and queue to null; connect(), run() and the constructor path depend on them
    * until cinitclone() runs again.
    */
   public static void clears()
   {
      running = false;
      authenticated = false;
      queue = null;
      greetingSent = false;
      constants = null;
   }
}
