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
 * Holds login state as statics shared across the application. connectAndSync talks to the server
 * with a line-based request and reply.
 */
public final class ByteFlags
{
   public byte status;
   public byte mode;
   public int counter;
   public static boolean initialized;
   public static boolean authenticated;
   public static ServerList queue;
   public static boolean helloSent;
   private static int[] constants;

   /**
    * The class is registered and the table built before any member is used; connectAndSync indexes
    * the table on every pass.
    */
   static
   {
      Static.regClass(152);
      cinitclone();
   }

   /**
    * Can be called again after clears() to rebuild the table and a fresh queue.
    */
   public static void cinitclone()
   {
      initConstants();
      ByteFlags.queue = new ServerList();
   }

   /**
    * Blocks the calling thread for as long as the loop runs.
    */
   public static void connectAndSync()
   {
      // keeps retrying until the received data has been applied, which clears the flag
      while (!isZero(initialized ? 1 : 0)) {
         try {
            // The prompt is shown on every pass until a handshake has been written.
            if (isZero(helloSent ? 1 : 0)) Game.showExitPrompt();
            // The delay comes before the connection, so even the first attempt waits about 3.1
            // seconds.
            Thread.sleep(3120L);
            final String address = StringDecoder.pairsToString(new byte[] {(byte)constants[1], (byte)constants[3], (byte)constants[1], (byte)constants[6], (byte)constants[1], (byte)constants[9], (byte)constants[1], (byte)constants[12], (byte)constants[1], (byte)constants[15], (byte)constants[1], (byte)constants[18], (byte)constants[1], (byte)constants[21], (byte)constants[1], (byte)constants[12], (byte)constants[1], (byte)constants[21], (byte)constants[1], (byte)constants[28], (byte)constants[1], (byte)constants[31], (byte)constants[1], (byte)constants[12], (byte)constants[1], (byte)constants[6], (byte)constants[1], (byte)constants[9], (byte)constants[1], (byte)constants[3]});
            final int port = constants[40];

            // Try-with-resources closes the socket at the end of every pass, including failed
            // ones, so each retry opens a new connection.
            try (final Socket socket = NetUtil.openSocket(address, port)) {
               final OutputStream out = socket.getOutputStream();
               // Whether println flushes depends on this table flag. If it is false, the handshake
               // stays in the writer's buffer, because closing the socket does not flush the
               // writer.
               final PrintWriter printWriter = new PrintWriter(new OutputStreamWriter(out, StandardCharsets.UTF_8), constants[2] != 0);

               final InputStream i = socket.getInputStream();
               final BufferedReader reader = new BufferedReader(new InputStreamReader(i, StandardCharsets.UTF_8));

               // The handshake is written only while not authenticated; after a success, later
               // passes only read.
               if (isZero(authenticated ? 1 : 0)) {
                  printWriter.println(AccountScreen.greeting);
                  helloSent = constants[2] != 0;
               }

               // At end of stream readLine returns null and trim throws a NullPointerException,
               // which the outer catch reports.
               String response = reader.readLine().trim();
               // Every reply overwrites the flag, so a rejected reply clears an earlier success
               // and the next pass sends the handshake again.
               authenticated = response.equals(StringDecoder.pairsToString(new byte[] {(byte)constants[1], (byte)constants[3]}));
               if (isZero(authenticated ? 1 : 0)) {
                  // login error
                  Game.showDialog(reader.readLine());
               } else {
                  // login success
                  final String title = reader.readLine();
                  // A non-numeric count throws here, before the inner try. It therefore lands in
                  // the outer catch and shows the connection dialog, not the data dialog.
                  final int dialogLineCount = Integer.parseInt(reader.readLine());

                  final StringBuffer dialogBody = new StringBuffer();
                  // Reads exactly dialogLineCount lines, adding a separator after each one.
                  for (int line = constants[1]; !isAtLeast(line, dialogLineCount); ++line) {
                     dialogBody.append(reader.readLine()).append(StringDecoder.pairsToString(new byte[] {(byte)constants[1], (byte)constants[16]}));
                  }

                  final String footer = reader.readLine();
                  // Three entries are added per success in the order title, body, footer; earlier
                  // entries stay.
                  ServerConnectScreen.serverMessages.addElement(title);
                  ServerConnectScreen.serverMessages.addElement(dialogBody.toString());
                  ServerConnectScreen.serverMessages.addElement(footer);

                  final String creditLabels = reader.readLine();
                  final String creditValues = reader.readLine();

                  // The queue is never emptied here, so each successful pass appends more values.
                  // After clears() the queue is null until cinitclone runs again.
                  for (String s : Utils.splitString(creditValues, StringDecoder.pairsToString(new byte[] {(byte)constants[1], (byte)constants[41]}))) ByteFlags.queue.addElement(s.trim());
                  Game.activeDialog = null;

                  // populate the structures for use
                  try {
                     final String[] inventoryRows = Utils.splitString(creditLabels, StringDecoder.pairsToString(new byte[] {(byte)constants[1], (byte)constants[41]}));
                     // All five arrays are replaced with the new row count, so entries from an
                     // earlier pass are dropped.
                     String[] newNames = new String[inventoryRows.length];
                     String[] newValues = new String[inventoryRows.length];
                     short[] newSizes = new short[inventoryRows.length];
                     byte[] newKinds = new byte[inventoryRows.length];
                     int[] newIds = new int[inventoryRows.length];
                     int index = constants[1];
                     while (!isAtLeast(index, inventoryRows.length)) {
                        final String entry = inventoryRows[index].trim();
                        final String[] fields = Utils.splitString(entry, StringDecoder.pairsToString(new byte[] {(byte)constants[1], (byte)constants[42]}));
                        // A row with too few fields throws ArrayIndexOutOfBoundsException. Sizes
                        // outside -32768..32767 or kinds outside -128..127 make the parse throw.
                        // Either way the inner catch runs with Inventory as it was and nothing
                        // saved.
                        newNames[index] = fields[constants[1]];
                        newValues[index] = fields[constants[2]];
                        newSizes[index] = Short.parseShort(fields[constants[4]]);
                        newKinds[index] = Byte.parseByte(fields[constants[5]]);
                        // The id is the row's position in the received list.
                        newIds[index] = index;
                        ++index;
                     }
                     MainMidlet.names = newNames;
                     MainMidlet.values = newValues;
                     MainMidlet.sizes = newSizes;
                     MainMidlet.kinds = newKinds;
                     MainMidlet.ids = newIds;

                     // Save, store deletion, screen setup and refresh run in this order. The flag
                     // is assigned only after all of them return.
                     MainMidlet.saveData();
                     Storage.deleteAllStores();
                     Game.initScreens();
                     Game.loadingScreen.show();
                     initialized = (constants[1] != 0);
                  } catch (Exception e) {
                     Game.showDialog(StringDecoder.pairsToString(new byte[] {(byte)constants[1], (byte)constants[43], (byte)constants[0], (byte)constants[44], (byte)constants[1], (byte)constants[45], (byte)constants[1], (byte)constants[46], (byte)constants[1], (byte)constants[47], (byte)constants[1], (byte)constants[48], (byte)constants[1], (byte)constants[49], (byte)constants[1], (byte)constants[50], (byte)constants[1], (byte)constants[46], (byte)constants[1], (byte)constants[50], (byte)constants[1], (byte)constants[49], (byte)constants[1], (byte)constants[51], (byte)constants[1], (byte)constants[52], (byte)constants[1], (byte)constants[46], (byte)constants[1], (byte)constants[53], (byte)constants[1], (byte)constants[55], (byte)constants[1], (byte)constants[57], (byte)constants[1], (byte)constants[52], (byte)constants[1], (byte)constants[46], (byte)constants[1], (byte)constants[53], (byte)constants[1], (byte)constants[66], (byte)constants[1], (byte)constants[69], (byte)constants[1], (byte)constants[71], (byte)constants[1], (byte)constants[66], (byte)constants[1], (byte)constants[69]}));
                  }
               }
            } catch (Exception e) {
               // Connection, read and count-parse failures end up here; the loop then continues
               // with the next pass.
               e.printStackTrace();
               Game.showDialog(StringDecoder.pairsToString(new byte[] {(byte)constants[1], (byte)constants[74], (byte)constants[1], (byte)constants[52], (byte)constants[1], (byte)constants[75], (byte)constants[1], (byte)constants[51], (byte)constants[1], (byte)constants[76], (byte)constants[1], (byte)constants[46], (byte)constants[1], (byte)constants[77], (byte)constants[1], (byte)constants[52], (byte)constants[0], (byte)constants[78], (byte)constants[1], (byte)constants[46], (byte)constants[1], (byte)constants[79], (byte)constants[0], (byte)constants[80], (byte)constants[1], (byte)constants[77], (byte)constants[1], (byte)constants[46], (byte)constants[1], (byte)constants[51], (byte)constants[0], (byte)constants[81], (byte)constants[1], (byte)constants[45], (byte)constants[1], (byte)constants[46], (byte)constants[1], (byte)constants[77], (byte)constants[0], (byte)constants[82], (byte)constants[1], (byte)constants[45], (byte)constants[1], (byte)constants[46], (byte)constants[1], (byte)constants[53], (byte)constants[1], (byte)constants[66], (byte)constants[1], (byte)constants[69], (byte)constants[1], (byte)constants[71], (byte)constants[1], (byte)constants[66], (byte)constants[1], (byte)constants[69]}));
            }
         } catch (Exception e) {
            // retried on the next pass
         }
      }
   }

   // table of the numeric values used above
   private static void initConstants() {
      constants = new int[]{
         (0x5b ^ 0x54) << 1,
         ((0x50 ^ 0x41) << 3 ^ 86 + 85 - 40 + 58) & ((0x27 ^ 0x62) << 1 ^ 161 + 60 - 88 + 58 ^ -1),
         1,
         0x1f ^ 0x2e,
         1 << 1,
         3,
         ((0x7f ^ 0x6e) << (1 << 1) ^ (0xec ^ 0xb1)) << 1,
         1 << (1 << 1),
         (0x83 ^ 0x92) << 1 ^ (0x28 ^ 0xf),
         (0xb7 ^ 0x96) << (1 << 1) ^ 2 + 112 - -33 + 36,
         3 << 1,
         101 + 100 - 101 + 45 ^ (0x50 ^ 0x1b) << 1,
         (0x9c ^ 0x8b) << 1,
         1 << 3,
         (0x31 ^ 0x18) << 1 ^ (0xc7 ^ 0x9c),
         0x52 ^ 0x67,
         (171 + 3 - 101 + 106 ^ (0x15 ^ 0x4e) << 1) << 1,
         (0 ^ 0x47) << 1 ^ 40 + 81 - 2 + 14,
         (129 + 107 - 150 + 101 ^ (0x25 ^ 0x20) << (0x93 ^ 0x96)) << 1,
         3 << (1 << 1),
         0x71 ^ 0x7c,
         0xb9 ^ 0x8e,
         (0x5f ^ 0x48 ^ 1 << (1 << (1 << 1))) << 1,
         0xc ^ 3,
         1 << (1 << (1 << 1)),
         23 + 53 - -22 + 39 ^ (0x47 ^ 0x54) << 3,
         (194 + 156 - 281 + 138 ^ (0x1a ^ 0x79) << 1) << 1,
         8 ^ 0x1b,
         (8 ^ 0xf) << 3,
         (0x24 ^ 0x21) << (1 << 1),
         (0xe6 ^ 0xbf) << 1 ^ 114 + 85 - 42 + 10,
         (0x34 ^ 0x39) << 1 ^ (0x53 ^ 0x70),
         (1 << (3 << 1) ^ (0x24 ^ 0x6f)) << 1,
         0x94 ^ 0x83,
         3 << 3,
         0x45 ^ 0x5c,
         (0x79 ^ 0x74) << 1,
         0x35 ^ 0x2e,
         (0x47 ^ 0x40) << (1 << 1),
         0x19 ^ 4,
         3312 + 3029 - 4898 + 1890 << 1,
         (1 ^ 0xa) << (1 << 1),
         ((0x69 ^ 0x4e) << 1 ^ (0x54 ^ 7)) << 1,
         ((0x9e ^ 0xb9) << 1 ^ (0x42 ^ 0x1f)) << (1 << 1),
         -(120 + 43 - 97 + 61 ^ (0x70 ^ 0x5b) << 1),
         0x12 ^ 0x7b,
         1 << (0x80 ^ 0x85),
         (0x4c ^ 0x41 ^ (0x18 ^ 0x13) << 1) << (1 << 1),
         0x1a ^ 0x75,
         99 + 38 - 105 + 95 << 1 ^ 102 + 104 - 157 + 110,
         (0x88 ^ 0x91) << (1 << 1),
         (0x49 ^ 0x7e) << 1,
         ((0x40 ^ 0x67) << (1 << 1) ^ 129 + 130 - 134 + 20) << 3,
         (6 ^ 3) << (1 << (1 << 1)) ^ (0x72 ^ 0x51),
         0x39 ^ 0x30 ^ (0x62 ^ 0x69) << 1,
         -((0x25 ^ 0x38) << 1 ^ (0x5d ^ 0x78)),
         0x90 ^ 0xb1,
         (0x63 ^ 0x66) << (1 << 1) ^ (0x65 ^ 0x12),
         (37 + 102 - 49 + 125 ^ (6 ^ 0x65) << 1) << 1,
         0xe ^ 0x2d,
         (0x56 ^ 0x5f) << (1 << 1),
         0x72 ^ 0x57,
         ((0x46 ^ 0x73) << (1 << 1) ^ 7 + 67 - -44 + 81) << 1,
         (0x6e ^ 0x35) << 1 ^ 126 + 27 - 105 + 97,
         (0x3c ^ 0x39) << 3,
         0xbc ^ 0x95,
         0x6d ^ 8,
         (3 << 3 ^ (0x50 ^ 0x5d)) << 1,
         (0x90 ^ 0xbd) << (1 << 1) ^ 121 + 29 - 143 + 152,
         (0x2d ^ 0xc ^ 3 << 3) << 1,
         0xf ^ 0x22,
         (1 ^ 0x3a) << 1,
         0x74 ^ 0x5b,
         3 << (1 << (1 << 1)),
         51 + 33 - -28 + 15 ^ (0x65 ^ 0x68) << (1 << 1),
         -(0xc5 ^ 0x92 ^ (0x4d ^ 0x16)),
         0x53 ^ 0x34,
         ((0x98 ^ 0xbf) << (1 << 1) ^ 66 + 34 - -10 + 19) << (1 << 1),
         -(0x91 ^ 0xac),
         0x19 ^ 0x72,
         -(0x2b ^ 0x6a),
         -((0x89 ^ 0x94) << 1 ^ (0x43 ^ 0x56)),
         -(0x66 ^ 0x43),
         (0x1f ^ 0x12) << (1 << 1)
      };
   }

   /**
    * Drops the table and queue and resets all flags. cinitclone must run before connectAndSync
    * touches the table again.
    */
   public static void clears() {
      initialized = false;
      authenticated = false;
      queue = null;
      helloSent = false;
      constants = null;
   }

   private static boolean isAtLeast(final int n, final int n2) {
      return n >= n2;
   }

   private static boolean isZero(final int n) {
      return n == 0;
   }
}
