/*
 * Connects to a server and, once it accepts the handshake, reads a fixed sequence of reply lines
 * into shared static state. The reply is a header, a counted block of lines, a UI line, item rows
 * and storage entries; the item rows replace the five arrays in Items. connectAndSync loops while
 * syncing is true and stops after a full parse and save succeeds. The flags, pending and constants
 * are static and shared with run, so cinitclone must have filled constants before either one runs.
 * clears empties all of this state, and cinitclone must run again before constants is read.
 */
import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

public class ServerSync implements Runnable {
   private final int slot;
   /**
    * Loop condition for connectAndSync: while it is false the method returns at once. Only the
    * assignment after a full parse, save and screen reset changes it inside this class.
    */
   public static boolean syncing;
   /**
    * Static, so it keeps its value from one connection to the next. Once a reply has matched,
    * later attempts skip sending the handshake line but still read and check a reply line.
    */
   public static boolean authorized;
   /**
    * Collects trimmed storage entries. Each authorized pass appends to it without clearing earlier
    * entries, so a retried sync adds the same entries again.
    */
   public static ElementList pending;
   /**
    * Stays false until a handshake line has been written. While it is false, each pass of the loop
    * shows the retry prompt.
    */
   public static boolean flushRequested;
   /**
    * Every index, separator, message byte and the port are read from here. After clears sets it to
    * null, any read throws a NullPointerException until cinitclone refills it.
    */
   private static int[] constants;
   static {
      Static.regClass(147);
      // Runs after the class registration, so constants and pending exist before any static method
      // or run can read them.
      cinitclone();
   }
   /**
    * Rebuilds the table and starts a fresh, empty pending list. This is the way to restore state
    * after clears.
    */
   public static void cinitclone() {
      initConstants();
      pending = new ElementList();
   }

   /**
    * The slot is only stored here and is passed to SlotLoader.load when run executes.
    */
   ServerSync(int slot) {
      this.slot = slot;
   }

   @Override
   public final void run() {
      // Any exception from loading is printed and swallowed, so the dialog still closes and the
      // busy flag is still reset even when the load fails.
      try {
         SlotLoader.load(this.slot);
      } catch (Exception e) {
         e.printStackTrace();
      }
      System.gc();
      // The controller is refreshed only while the shared connection state reports connected;
      // otherwise this step is skipped.
      if (isTrue(ConnectionState.getInstance().connected ? 1 : 0)) Controller.getInstance().refresh();
      App.closeDialog();
      // Reads constants, so calling run after clears and before cinitclone throws here.
      App.busy = (constants[0] != 0);
   }

   /**
    * Blocks the calling thread. Each pass waits, opens a fresh socket, and either finishes the
    * sync or shows a message and tries again.
    */
   public static void connectAndSync() {
      // keeps retrying until the server has answered and the item list has been loaded
      while (!isFalse(syncing ? 1 : 0)) {
         try {
            if (isFalse(flushRequested ? 1 : 0)) {
               App.showRetry();
            }

            // The 3120 ms wait also comes before the first attempt. An interrupt lands in the
            // outer catch, and the loop checks syncing again.
            Thread.sleep((long)(3000 + 120));
            // Host bytes come from fixed indices in constants, so changing any of those entries
            // changes the address dialled.
            String host = TextUtil.packBytesAsChars(new byte[] { (byte) constants[0], (byte) constants[3],
                  (byte) constants[0], (byte) constants[6], (byte) constants[0], (byte) constants[9], (byte) constants[0],
                  (byte) constants[12], (byte) constants[0], (byte) constants[15], (byte) constants[0], (byte) constants[18],
                  (byte) constants[0], (byte) constants[21], (byte) constants[0], (byte) constants[12], (byte) constants[0],
                  (byte) constants[21], (byte) constants[0], (byte) constants[28], (byte) constants[0], (byte) constants[31],
                  (byte) constants[0], (byte) constants[12], (byte) constants[0], (byte) constants[6], (byte) constants[0],
                  (byte) constants[9], (byte) constants[0], (byte) constants[3] });
            int port = constants[40];

            // Try-with-resources closes the socket at the end of every attempt, whether the
            // attempt succeeds or throws.
            try (Socket socket = Sockets.open(host, port)) {
               OutputStream osRaw = socket.getOutputStream();
               // constants[2] is 1, so autoflush is on and println pushes the handshake out before
               // readLine blocks waiting for the reply. With autoflush off, the line would stay
               // buffered and the read would wait.
               PrintWriter out = new PrintWriter(
                     new OutputStreamWriter(osRaw, StandardCharsets.UTF_8),
                     constants[2] != 0);
               InputStream isRaw = socket.getInputStream();
               BufferedReader in = new BufferedReader(
                     new InputStreamReader(isRaw, StandardCharsets.UTF_8));
               if (isFalse(authorized ? 1 : 0)) {
                  out.println(ClientInfo.handshakeLine);
                  // Also evaluates constants[2], so it becomes true, and the retry prompt stops
                  // showing on later passes.
                  flushRequested = constants[2] != 0;
               }

               // If the stream ends, readLine returns null and trim throws a NullPointerException.
               // The inner catch handles it and shows the connection message.
               authorized = in.readLine().trim().equals(
                     TextUtil.packBytesAsChars(new byte[] { (byte) constants[0], (byte) constants[3] }));

               if (isTrue(authorized ? 1 : 0)) {
                  String header = in.readLine();
                  // A count that is not a number throws NumberFormatException, which goes to the
                  // inner catch. A count of zero or less reads no lines and leaves sb empty.
                  int lineCount = Integer.parseInt(in.readLine());
                  StringBuffer sb = new StringBuffer();

                  for (int i = constants[0]; !isAtOrPast(i, lineCount); i++) {
                     // Each line is followed by the same separator string, including the last, so
                     // three lines give three separators.
                     sb.append(in.readLine()).append(
                           TextUtil.packBytesAsChars(new byte[] { (byte) constants[0], (byte) constants[16] }));
                  }

                  String ui = in.readLine();
                  // Adds three entries on each authorized pass; earlier entries are not removed
                  // here.
                  ServerData.responseLines.addElement(header);
                  ServerData.responseLines.addElement(sb.toString());
                  ServerData.responseLines.addElement(ui);

                  String itemsData = in.readLine();
                  String storageData = in.readLine();
                  String allowed = TextUtil.packBytesAsChars(new byte[] { (byte) constants[0], (byte) constants[41] });
                  // Storage entries use the same separator as item rows (constants[41]).
                  String[] storageEntries = StringUtil.split(storageData, allowed);
                  for (int i = constants[0]; !isAtOrPast(i, storageEntries.length); i++) {
                     pending.addElement(storageEntries[i].trim());
                  }

                  App.dialog = null;
                  try {
                     String sep = TextUtil.packBytesAsChars(new byte[] { (byte) constants[0], (byte) constants[41] });
                     String[] itemEntries = StringUtil.split(itemsData, sep);
                     // All five arrays are filled first and replace the old ones only once every
                     // row has parsed. A bad row leaves the old ones in place, the error message
                     // is shown, syncing stays set, and the loop retries.
                     String[] newItemNames = new String[itemEntries.length];
                     String[] newItemLabels = new String[itemEntries.length];
                     short[] newItemFlags = new short[itemEntries.length];
                     byte[] newItemTypes = new byte[itemEntries.length];
                     int[] newItemIds = new int[itemEntries.length];
                     for (int i = constants[0]; !isAtOrPast(i, itemEntries.length); i++) {
                        String row = itemEntries[i].trim();
                        String colSep = TextUtil.packBytesAsChars(new byte[] { (byte) constants[0], (byte) constants[42] });
                        String[] fields = StringUtil.split(row, colSep);
                        // Columns are picked by index: names from constants[0], then labels, flags
                        // and types from constants 2, 4 and 5, which evaluate to 1, 2 and 3. A row
                        // with fewer than four columns throws ArrayIndexOutOfBoundsException and
                        // falls into the catch.
                        newItemNames[i] = fields[constants[0]];
                        newItemLabels[i] = fields[constants[2]];
                        // Short.parseShort accepts only -32768 to 32767 and Byte.parseByte only
                        // -128 to 127. Any other value throws and leaves the old arrays in place.
                        newItemFlags[i] = Short.parseShort(fields[constants[4]]);
                        newItemTypes[i] = Byte.parseByte(fields[constants[5]]);
                        // Ids are just row positions, so the third row gets id 2 whatever the
                        // server sent.
                        newItemIds[i] = i;
                     }
                     Items.itemNames = newItemNames;
                     Items.itemLabels = newItemLabels;
                     Items.itemFlags = newItemFlags;
                     Items.itemTypes = newItemTypes;
                     Items.itemIds = newItemIds;

                     // These calls run after the arrays have been swapped. If any of them throws,
                     // the new arrays stay in Items while syncing stays set and the loop retries.
                     Items.saveItems();
                     Records.deleteAllRecords();
                     App.initScreens();
                     App.renderer.reset();
                     // The only place in this loop where syncing can be cleared, and it is reached
                     // only when every step above succeeded.
                     syncing = constants[0] != 0;
                  } catch (Exception e) {
                     // Shown for any failure in the parse or save steps, replacing whatever
                     // message was on screen.
                     App.showLoading(
                           TextUtil.packBytesAsChars(new byte[] { (byte) constants[0], (byte) constants[43],
                                 (byte) constants[1], (byte) constants[44], (byte) constants[0], (byte) constants[45],
                                 (byte) constants[0], (byte) constants[46], (byte) constants[0], (byte) constants[47],
                                 (byte) constants[0], (byte) constants[48], (byte) constants[0], (byte) constants[49],
                                 (byte) constants[0], (byte) constants[50], (byte) constants[0], (byte) constants[46],
                                 (byte) constants[0], (byte) constants[50], (byte) constants[0], (byte) constants[49],
                                 (byte) constants[0], (byte) constants[51], (byte) constants[0], (byte) constants[52],
                                 (byte) constants[0], (byte) constants[46], (byte) constants[0], (byte) constants[53],
                                 (byte) constants[0], (byte) constants[55], (byte) constants[0], (byte) constants[57],
                                 (byte) constants[0], (byte) constants[52], (byte) constants[0], (byte) constants[46],
                                 (byte) constants[0], (byte) constants[53], (byte) constants[0], (byte) constants[66],
                                 (byte) constants[0], (byte) constants[69], (byte) constants[0], (byte) constants[71],
                                 (byte) constants[0], (byte) constants[66], (byte) constants[0], (byte) constants[69] }));
                  }
               } else {
                  // When the reply does not match, the next line is shown to the user as the
                  // server's message. authorized stays false, so the next pass sends the handshake
                  // again.
                  String response = in.readLine();
                  App.showLoading(response);
               }
            } catch (Exception e) {
               // Covers connect failures, I/O errors, a closed stream and bad counts. The message
               // is shown and the outer loop tries again after the next wait.
               e.printStackTrace();
               App.showLoading(TextUtil
                           .packBytesAsChars(new byte[] { (byte) constants[0], (byte) constants[74], (byte) constants[0],
                                 (byte) constants[52], (byte) constants[0], (byte) constants[75], (byte) constants[0],
                                 (byte) constants[51], (byte) constants[0], (byte) constants[76], (byte) constants[0],
                                 (byte) constants[46], (byte) constants[0], (byte) constants[77], (byte) constants[0],
                                 (byte) constants[52], (byte) constants[1], (byte) constants[78], (byte) constants[0],
                                 (byte) constants[46], (byte) constants[0], (byte) constants[79], (byte) constants[1],
                                 (byte) constants[80], (byte) constants[0], (byte) constants[77], (byte) constants[0],
                                 (byte) constants[46], (byte) constants[0], (byte) constants[51], (byte) constants[1],
                                 (byte) constants[81], (byte) constants[0], (byte) constants[45], (byte) constants[0],
                                 (byte) constants[46], (byte) constants[0], (byte) constants[77], (byte) constants[1],
                                 (byte) constants[82], (byte) constants[0], (byte) constants[45], (byte) constants[0],
                                 (byte) constants[46], (byte) constants[0], (byte) constants[53], (byte) constants[0],
                                 (byte) constants[66], (byte) constants[0], (byte) constants[69], (byte) constants[0],
                                 (byte) constants[71], (byte) constants[0], (byte) constants[66], (byte) constants[0],
                                 (byte) constants[69] }));
            }
         } catch (Exception e) {
            // Catches the sleep interrupt and anything thrown by showRetry or the inner handler,
            // so no exception ever ends the loop.
            continue;
         }
      }
   }
   /**
    * Builds all 84 entries from constant expressions. Every index that connectAndSync and run read
    * must stay below 84.
    */
   private static void initConstants() {
      constants = new int[84];
      constants[0] = (0x95 ^ 0x9e ^ (0x6d ^ 0x44) << " ".length()) & (49 + 108 - 85 + 145 ^ " ".length() << (0x6c ^ 0x6b) ^ -" ".length());
      constants[1] = ((0x5e ^ 0x4f) << "   ".length() ^ 87 + 119 - 157 + 86) << " ".length();
      constants[2] = " ".length();
      constants[3] = 88 + 58 - -10 + 5 ^ (0x50 ^ 0x59) << (" ".length() << (" ".length() << " ".length()));
      constants[4] = " ".length() << " ".length();
      constants[5] = "   ".length();
      constants[6] = (47 + 33 - -115 + 28 ^ (0x60 ^ 3) << " ".length()) << " ".length();
      constants[7] = " ".length() << (" ".length() << " ".length());
      constants[8] = (0x7b ^ 0x40) << " ".length() ^ (0x2f ^ 0x5c);
      constants[9] = 0xa6 ^ 0x95;
      constants[10] = "   ".length() << " ".length();
      constants[11] = 0x9c ^ 0x9b;
      constants[12] = (0x81 ^ 0x96) << " ".length();
      constants[13] = " ".length() << "   ".length();
      constants[14] = 0xba ^ 0xb3;
      constants[15] = (0x60 ^ 0x6b) << (" ".length() << (" ".length() << " ".length())) ^ 95 + 30 - 57 + 65;
      constants[16] = ((0xc4 ^ 0x83) << " ".length() ^ 135 + 125 - 173 + 52) << " ".length();
      constants[17] = 0x48 ^ 0x43;
      constants[18] = (80 + 78 - 131 + 100 ^ (0xad ^ 0xb4) << (" ".length() << " ".length())) << " ".length();
      constants[19] = "   ".length() << (" ".length() << " ".length());
      constants[20] = 0x66 ^ 0x6b;
      constants[21] = (0x1b ^ 0x54) << " ".length() ^ 74 + 155 - 174 + 114;
      constants[22] = (0x77 ^ 0x70) << " ".length();
      constants[23] = 0x4d ^ 0x42;
      constants[24] = " ".length() << (" ".length() << (" ".length() << " ".length()));
      constants[25] = 0x10 ^ 1;
      constants[26] = (0x19 ^ 0x10) << " ".length();
      constants[27] = 0x61 ^ 0x28 ^ (0x3f ^ 0x12) << " ".length();
      constants[28] = ((0xa1 ^ 0x8c) << (" ".length() << " ".length()) ^ 53 + 169 - 57 + 14) << "   ".length();
      constants[29] = (0x18 ^ 0x1d) << (" ".length() << " ".length());
      constants[30] = 0x53 ^ 0x46;
      constants[31] = 0x3d ^ 4;
      constants[32] = (0x94 ^ 0x9f) << " ".length();
      constants[33] = 0x68 ^ 0x27 ^ (0x4f ^ 0x44) << "   ".length();
      constants[34] = "   ".length() << "   ".length();
      constants[35] = 0x50 ^ 0x49;
      constants[36] = (0 ^ 0xd) << " ".length();
      constants[37] = 0x4d ^ 0x56;
      constants[38] = ((0x8b ^ 0x98) << " ".length() ^ (0x93 ^ 0xb2)) << (" ".length() << " ".length());
      constants[39] = 0x3f ^ 0x22;
      constants[40] = (311 + 503 - 112 + 167 << " ".length()) + (26 + 119 - -13 + 429) - (1508 + 432 - 1472 + 1167) + (527 + 602 - 950 + 2464) << " ".length();
      constants[41] = (6 ^ 0x45 ^ (0x66 ^ 0x6f) << "   ".length()) << (" ".length() << " ".length());
      constants[42] = (0x2c ^ 0x31) << " ".length();
      constants[43] = ((0x9a ^ 0xb3) << " ".length() ^ (0xf1 ^ 0xb0)) << (" ".length() << " ".length());
      constants[44] = -(0xaa ^ 0x83);
      constants[45] = 30 + 96 - 38 + 121 ^ (0x64 ^ 0x73) << "   ".length();
      constants[46] = " ".length() << (19 + 136 - 142 + 164 ^ (0x95 ^ 0xb8) << (" ".length() << " ".length()));
      constants[47] = (0xac ^ 0xb7) << (" ".length() << " ".length());
      constants[48] = 0xe ^ 0x61;
      constants[49] = (0x70 ^ 3) << " ".length() ^ 24 + 126 - 39 + 24;
      constants[50] = ((5 ^ 0x2c) << " ".length() ^ (0x59 ^ 0x12)) << (" ".length() << " ".length());
      constants[51] = (0x1f ^ 0x12 ^ (0xb1 ^ 0xac) << " ".length()) << " ".length();
      constants[52] = (0x1b ^ 0x16) << "   ".length();
      constants[53] = 0x79 ^ 0xa;
      constants[54] = 0x35 ^ 0x2a;
      constants[55] = -(0xd8 ^ 0xc7);
      constants[56] = 0xbf ^ 0x9e;
      constants[57] = 0x41 ^ 0x22;
      constants[58] = (0xd0 ^ 0xc1) << " ".length();
      constants[59] = 0xe1 ^ 0xc2;
      constants[60] = (0xc1 ^ 0xba ^ (0x67 ^ 0x5e) << " ".length()) << (" ".length() << " ".length());
      constants[61] = (0x65 ^ 0x4c) << " ".length() ^ (0x66 ^ 0x11);
      constants[62] = (10 + 176 - 115 + 112 ^ (0x25 ^ 0xc) << (" ".length() << " ".length())) << " ".length();
      constants[63] = 62 + 121 - 100 + 88 ^ (0x98 ^ 0xbb) << (" ".length() << " ".length());
      constants[64] = (0xe2 ^ 0xbd ^ (0x27 ^ 0xa) << " ".length()) << "   ".length();
      constants[65] = 0xae ^ 0x87;
      constants[66] = 0x1c ^ 0x79;
      constants[67] = (0xd0 ^ 0xc5) << " ".length();
      constants[68] = 0xba ^ 0x91;
      constants[69] = (4 ^ 0x3d) << " ".length();
      constants[70] = 2 ^ 0x2f;
      constants[71] = (0x55 ^ 0x6e) << " ".length();
      constants[72] = 4 + 128 - -91 + 10 ^ (0xcb ^ 0xa8) << " ".length();
      constants[73] = "   ".length() << (" ".length() << (" ".length() << " ".length()));
      constants[74] = 15 + 115 - 29 + 124 ^ (0xc3 ^ 0x96) << " ".length();
      constants[75] = -(0x23 ^ 0x2f);
      constants[76] = (0xa7 ^ 0xb0) << " ".length() ^ (0x7d ^ 0x34);
      constants[77] = (0x76 ^ 0x6b) << (" ".length() << " ".length());
      constants[78] = -((0xbd ^ 0xba) << "   ".length() ^ (3 ^ 6));
      constants[79] = 0xd9 ^ 0x82 ^ "   ".length() << (" ".length() << (" ".length() << " ".length()));
      constants[80] = -(0xa9 ^ 0x82 ^ (0x60 ^ 0x55) << " ".length());
      constants[81] = -(0x10 ^ 0x15 ^ (0x86 ^ 0x93) << " ".length());
      constants[82] = -((0x44 ^ 0x19) << " ".length() ^ 20 + 105 - 3 + 37);
      constants[83] = (0x4e ^ 0xb ^ (0x69 ^ 0x60) << "   ".length()) << (" ".length() << " ".length());
   }
   /**
    * Loop bound helper: true once index reaches limit, so loops run from their start to limit - 1.
    */
   private static boolean isAtOrPast(int index, int limit) {
        return index >= limit;
     }

     /**
      * Maps an int flag to a boolean, with any nonzero value counting as true.
      */
     private static boolean isTrue(int value) {
        return value != 0;
     }

     /**
      * True only for zero; the loops use it to test booleans turned into 1 or 0.
      */
     private static boolean isFalse(int value) {
        return value == 0;
     }
   /**
    * Resets all shared state. After this, connectAndSync returns at once because syncing is false,
    * and run fails at its constants read until cinitclone runs again.
    */
   public static void clears() {
      syncing = false;
      authorized = false;
      pending = null;
      flushRequested = false;
      constants = null;
   }
}
