/*
 * Keeps a client in step with a remote server: a watchdog drops a stalled connection, and a
 * polling loop pulls notices, messages and a record table from the server. pollServer loops while
 * authenticated. On each pass it sleeps, opens a socket and, until the handshake has succeeded
 * once, sends Settings.serverAddress. It then checks the reply against an expected token and reads
 * a fixed sequence of lines. Those lines fill MessageStore.messages19 and messages and rebuild
 * RecordTable's parallel arrays. All state is static. Every byte array, index, length and the port
 * come from the constants table, so cinitclone must run before run or pollServer, and again after
 * clears.
 */
package c;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

public final class ServerPoller implements Runnable {

   /**
    * Loop condition for pollServer; the loop keeps polling while this is set and reads it again on
    * every pass.
    */
   public static boolean authenticated;
   /**
    * Persists across passes; once a reply matches the expected token, later passes skip sending
    * the server address.
    */
   public static boolean handshakeOk;
   /**
    * Receives every trimmed message piece from each successful pass; entries are added and never
    * removed, so it grows across passes until clears or cinitclone replaces it.
    */
   public static MessageList messages;
   /**
    * Set after the server address is sent; while set, the default notice is not shown at the top
    * of a pass.
    */
   public static boolean resendRequested;
   // Index and value table used to build the encoded byte sequences below.
   private static int[] constants;

   static {
      // Runs at class load, before the fields are filled by cinitclone.
      Static.regClass(106);
      cinitclone();
   }

   /**
    * Fills the constants table first, because every index and length used elsewhere in the class
    * reads from it, then installs a fresh, empty message list.
    */
   public static void cinitclone() {
      initConstants();
      messages = new MessageList();
   }

   /**
    * Package-private; instances are only useful as the Runnable for the watchdog in run.
    */
   ServerPoller() {
   }

   // Watchdog: drops a connection attempt that is still pending after 20 seconds.
   @Override
   public final void run() {
      // Sleeps 20 seconds; an interrupt only ends the wait early, and the connection check below
      // still runs.
      try {
         Thread.sleep(20000L);
      } catch (InterruptedException e) {
         // woken early: check the connection right away
      }
      // Acts only if the current session is still connecting; a finished or failed attempt is left
      // alone.
      if (NetSession.current.connecting) {
         try {
            // Closing the channel comes first so the pending attempt cannot complete after the
            // session is marked as lost; a failure to close is swallowed.
            NetSession.current.channel.close();
         } catch (Exception e) {
            // already closed
         }
         // constants[0] is 1, so this marks the session as timed out before the flags are cleared
         // and the handler is told.
         NetSession.timedOut = constants[0] != 0;
         NetSession.current.connecting = constants[1] != 0;
         NetSession.current.connected = constants[1] != 0;
         // The handler is notified last, after the channel is closed and all flags are updated, so
         // it sees the final state.
         NetSession.current.handler.connectionLost();
      }
   }

   public static void pollServer() {
      // Blocks the calling thread for as long as authenticated stays set; any exception in a pass
      // is swallowed by the outer catch, and the loop simply starts the next pass.
      while (authenticated) {
         try {
            if (!resendRequested) {
               MainScreen.showDefaultNotice();
            }
            // Every pass waits about 3.1 seconds before connecting, including the first; an
            // interrupt throws, skips this pass and lands in the outer catch.
            Thread.sleep(3120L);
            // The host name is assembled from table entries, used both as positions and as byte
            // values, and then turned into a string by TextBytes.bytesToString.
            byte[] bytes = new byte[constants[2]];
            bytes[constants[1]] = (byte) constants[1];
            bytes[constants[0]] = (byte) constants[3];
            bytes[constants[4]] = (byte) constants[1];
            bytes[constants[5]] = (byte) constants[6];
            bytes[constants[7]] = (byte) constants[1];
            bytes[constants[8]] = (byte) constants[9];
            bytes[constants[10]] = (byte) constants[1];
            bytes[constants[11]] = (byte) constants[12];
            bytes[constants[13]] = (byte) constants[1];
            bytes[constants[14]] = (byte) constants[15];
            bytes[constants[16]] = (byte) constants[1];
            bytes[constants[17]] = (byte) constants[18];
            bytes[constants[19]] = (byte) constants[1];
            bytes[constants[20]] = (byte) constants[21];
            bytes[constants[22]] = (byte) constants[1];
            bytes[constants[23]] = (byte) constants[12];
            bytes[constants[24]] = (byte) constants[1];
            bytes[constants[25]] = (byte) constants[21];
            bytes[constants[26]] = (byte) constants[1];
            bytes[constants[27]] = (byte) constants[28];
            bytes[constants[29]] = (byte) constants[1];
            bytes[constants[30]] = (byte) constants[31];
            bytes[constants[32]] = (byte) constants[1];
            bytes[constants[33]] = (byte) constants[12];
            bytes[constants[34]] = (byte) constants[1];
            bytes[constants[35]] = (byte) constants[6];
            bytes[constants[36]] = (byte) constants[1];
            bytes[constants[37]] = (byte) constants[9];
            bytes[constants[38]] = (byte) constants[1];
            bytes[constants[39]] = (byte) constants[3];
            String host = TextBytes.bytesToString(bytes);
            int port = constants[40];

            // try-with-resources closes the socket on every path, including a failed parse; a
            // failure to open the socket is caught by the catch below, not by the outer one.
            try (Socket socket = Net.openSocket(host, port)) {
               // Auto-flush is on because constants[0] is 1, so println sends the address at once;
               // without it, the read below could wait for a reply to data still sitting in the
               // buffer.
               PrintWriter writer = new PrintWriter(new OutputStreamWriter(socket.getOutputStream(), StandardCharsets.UTF_8), constants[0] != 0);
               BufferedReader reader = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8));
               if (!handshakeOk) {
                  writer.println(Settings.serverAddress);
                  // Marks that the address went out, so the default notice is suppressed on later
                  // passes.
                  resendRequested = constants[0] != 0;
               }

               // If the server closes the stream first, readLine returns null and trim throws
               // NullPointerException; that is handled by the catch below, which shows the
               // connection-failure notice.
               String reply = reader.readLine().trim();
               bytes = new byte[constants[4]];
               bytes[constants[1]] = (byte) constants[1];
               bytes[constants[0]] = (byte) constants[3];
               // The reply is compared with a short token built from the table; a match enables
               // the data branch and also stops the address from being resent on the next pass.
               handshakeOk = reply.equals(TextBytes.bytesToString(bytes));
               // The server sends, in this order: title, line count, that many body lines, footer,
               // record data and message data; the reads below depend on that order.
               if (handshakeOk) {
                  String title = reader.readLine();
                  // A count that is not an integer makes parseInt throw, and the pass ends in the
                  // failure notice before anything is stored.
                  int lineCount = Integer.parseInt(reader.readLine());
                  StringBuffer body = new StringBuffer();

                  // Reads one body line per iteration and adds a table-built separator after each
                  // line, so the last line is followed by a separator too; a count at or below the
                  // start index reads no body lines.
                  for (int line = constants[1]; line < lineCount; ++line) {
                     StringBuffer appended = body.append(reader.readLine());
                     bytes = new byte[constants[4]];
                     bytes[constants[1]] = (byte) constants[1];
                     bytes[constants[0]] = (byte) constants[16];
                     appended.append(TextBytes.bytesToString(bytes));
                  }

                  String footer = reader.readLine();
                  // The three entries are always added together and in order (title, body,
                  // footer), so readers of messages19 can take them as triples.
                  MessageStore.messages19.addElement(title);
                  MessageStore.messages19.addElement(body.toString());
                  MessageStore.messages19.addElement(footer);
                  String recordData = reader.readLine();
                  String messageData = reader.readLine();
                  bytes = new byte[constants[4]];
                  bytes[constants[1]] = (byte) constants[1];
                  bytes[constants[0]] = (byte) constants[41];
                  // The message line is split on a separator built from the table; each piece is
                  // trimmed before it is stored.
                  String[] messageParts = StringUtil.splitString(messageData, TextBytes.bytesToString(bytes));

                  for (int index = constants[1]; index < messageParts.length; ++index) {
                     messages.addElement(messageParts[index].trim());
                  }

                  // Clears any dialog waiting on MainScreen once new messages have been received.
                  MainScreen.pendingDialog = null;

                  // Record parsing is kept in its own try so that a malformed record shows a
                  // specific notice instead of the general connection-failure one, and the socket
                  // read above has already finished.
                  try {
                     bytes = new byte[constants[4]];
                     bytes[constants[1]] = (byte) constants[1];
                     bytes[constants[0]] = (byte) constants[41];
                     String[] records = StringUtil.splitString(recordData, TextBytes.bytesToString(bytes));
                     // The new records go into fresh parallel arrays of equal length; RecordTable
                     // is only replaced after every record has parsed, so a bad record leaves the
                     // old table in place.
                     String[] newNames = new String[records.length];
                     String[] newValues = new String[records.length];
                     short[] newSizes = new short[records.length];
                     byte[] newTypes = new byte[records.length];
                     int[] newIds = new int[records.length];

                     // Each record is trimmed and split into fields on another table-built
                     // separator; a record with too few fields throws
                     // ArrayIndexOutOfBoundsException and moves to the catch.
                     for (int index = constants[1]; index < records.length; ++index) {
                        String record = records[index].trim();
                        bytes = new byte[constants[4]];
                        bytes[constants[1]] = (byte) constants[1];
                        bytes[constants[0]] = (byte) constants[42];
                        String[] fields = StringUtil.splitString(record, TextBytes.bytesToString(bytes));
                        newNames[index] = fields[constants[1]];
                        newValues[index] = fields[constants[0]];
                        // Ports are kept as their low 16 bits; parseByte accepts -128..127 and
                        // throws NumberFormatException outside it.
                        newSizes[index] = (short) Integer.parseInt(fields[constants[4]]);
                        newTypes[index] = Byte.parseByte(fields[constants[5]]);
                        // The id is simply the record's position in this download, so ids run in
                        // order and match the array positions.
                        newIds[index] = index;
                     }
                     // All five arrays are assigned together so that they keep the same length and
                     // order.
                     RecordTable.names = newNames;
                     RecordTable.values = newValues;
                     RecordTable.sizes = newSizes;
                     RecordTable.types = newTypes;
                     RecordTable.ids = newIds;

                     // Saves the new table, then empties RecordCache, then resets and redraws the
                     // main screen, so the view is rebuilt from the freshly saved records.
                     RecordTable.saveRecords();
                     RecordCache.deleteAll();
                     MainScreen.resetView();
                     MainScreen.renderer.refresh();
                     // After a successful update, authenticated is set from a table entry; the
                     // loop condition reads it, so this value decides whether another pass runs.
                     authenticated = constants[1] != 0;
                  } catch (Exception e) {
                     // Builds and shows a notice for a failed record parse; authenticated is left
                     // unchanged, so polling keeps going with the old record table.
                     bytes = new byte[constants[6]];
                     bytes[constants[1]] = (byte) constants[1];
                     bytes[constants[0]] = (byte) constants[43];
                     bytes[constants[4]] = (byte) constants[2];
                     bytes[constants[5]] = (byte) constants[44];
                     bytes[constants[7]] = (byte) constants[1];
                     bytes[constants[8]] = (byte) constants[45];
                     bytes[constants[10]] = (byte) constants[1];
                     bytes[constants[11]] = (byte) constants[46];
                     bytes[constants[13]] = (byte) constants[1];
                     bytes[constants[14]] = (byte) constants[47];
                     bytes[constants[16]] = (byte) constants[1];
                     bytes[constants[17]] = (byte) constants[48];
                     bytes[constants[19]] = (byte) constants[1];
                     bytes[constants[20]] = (byte) constants[49];
                     bytes[constants[22]] = (byte) constants[1];
                     bytes[constants[23]] = (byte) constants[50];
                     bytes[constants[24]] = (byte) constants[1];
                     bytes[constants[25]] = (byte) constants[46];
                     bytes[constants[26]] = (byte) constants[1];
                     bytes[constants[27]] = (byte) constants[50];
                     bytes[constants[29]] = (byte) constants[1];
                     bytes[constants[30]] = (byte) constants[49];
                     bytes[constants[32]] = (byte) constants[1];
                     bytes[constants[33]] = (byte) constants[51];
                     bytes[constants[34]] = (byte) constants[1];
                     bytes[constants[35]] = (byte) constants[52];
                     bytes[constants[36]] = (byte) constants[1];
                     bytes[constants[37]] = (byte) constants[46];
                     bytes[constants[38]] = (byte) constants[1];
                     bytes[constants[39]] = (byte) constants[53];
                     bytes[constants[2]] = (byte) constants[1];
                     bytes[constants[54]] = (byte) constants[55];
                     bytes[constants[46]] = (byte) constants[1];
                     bytes[constants[56]] = (byte) constants[57];
                     bytes[constants[58]] = (byte) constants[1];
                     bytes[constants[59]] = (byte) constants[52];
                     bytes[constants[60]] = (byte) constants[1];
                     bytes[constants[61]] = (byte) constants[46];
                     bytes[constants[62]] = (byte) constants[1];
                     bytes[constants[63]] = (byte) constants[53];
                     bytes[constants[64]] = (byte) constants[1];
                     bytes[constants[65]] = (byte) constants[66];
                     bytes[constants[67]] = (byte) constants[1];
                     bytes[constants[68]] = (byte) constants[69];
                     bytes[constants[41]] = (byte) constants[1];
                     bytes[constants[70]] = (byte) constants[71];
                     bytes[constants[12]] = (byte) constants[1];
                     bytes[constants[72]] = (byte) constants[66];
                     bytes[constants[73]] = (byte) constants[1];
                     bytes[constants[3]] = (byte) constants[69];
                     MainScreen.showNotice(TextBytes.bytesToString(bytes));
                  }
               } else {
                  // On a token mismatch, the server's next line is shown as the notice, and
                  // handshakeOk is now false, so the next pass sends the address again.
                  MainScreen.showNotice(reader.readLine());
               }
            } catch (Exception e) {
               // Covers failures to connect, read or parse within a pass: the stack trace is
               // printed and a table-built notice is shown, and then the loop goes on.
               e.printStackTrace();
               bytes = new byte[constants[28]];
               bytes[constants[1]] = (byte) constants[1];
               bytes[constants[0]] = (byte) constants[74];
               bytes[constants[4]] = (byte) constants[1];
               bytes[constants[5]] = (byte) constants[52];
               bytes[constants[7]] = (byte) constants[1];
               bytes[constants[8]] = (byte) constants[75];
               bytes[constants[10]] = (byte) constants[1];
               bytes[constants[11]] = (byte) constants[51];
               bytes[constants[13]] = (byte) constants[1];
               bytes[constants[14]] = (byte) constants[76];
               bytes[constants[16]] = (byte) constants[1];
               bytes[constants[17]] = (byte) constants[46];
               bytes[constants[19]] = (byte) constants[1];
               bytes[constants[20]] = (byte) constants[77];
               bytes[constants[22]] = (byte) constants[1];
               bytes[constants[23]] = (byte) constants[52];
               bytes[constants[24]] = (byte) constants[2];
               bytes[constants[25]] = (byte) constants[78];
               bytes[constants[26]] = (byte) constants[1];
               bytes[constants[27]] = (byte) constants[46];
               bytes[constants[29]] = (byte) constants[1];
               bytes[constants[30]] = (byte) constants[79];
               bytes[constants[32]] = (byte) constants[2];
               bytes[constants[33]] = (byte) constants[80];
               bytes[constants[34]] = (byte) constants[1];
               bytes[constants[35]] = (byte) constants[77];
               bytes[constants[36]] = (byte) constants[1];
               bytes[constants[37]] = (byte) constants[46];
               bytes[constants[38]] = (byte) constants[1];
               bytes[constants[39]] = (byte) constants[51];
               bytes[constants[2]] = (byte) constants[2];
               bytes[constants[54]] = (byte) constants[81];
               bytes[constants[46]] = (byte) constants[1];
               bytes[constants[56]] = (byte) constants[45];
               bytes[constants[58]] = (byte) constants[1];
               bytes[constants[59]] = (byte) constants[46];
               bytes[constants[60]] = (byte) constants[1];
               bytes[constants[61]] = (byte) constants[77];
               bytes[constants[62]] = (byte) constants[2];
               bytes[constants[63]] = (byte) constants[82];
               bytes[constants[64]] = (byte) constants[1];
               bytes[constants[65]] = (byte) constants[45];
               bytes[constants[67]] = (byte) constants[1];
               bytes[constants[68]] = (byte) constants[46];
               bytes[constants[41]] = (byte) constants[1];
               bytes[constants[70]] = (byte) constants[53];
               bytes[constants[12]] = (byte) constants[1];
               bytes[constants[72]] = (byte) constants[66];
               bytes[constants[73]] = (byte) constants[1];
               bytes[constants[3]] = (byte) constants[69];
               bytes[constants[6]] = (byte) constants[1];
               bytes[constants[9]] = (byte) constants[71];
               bytes[constants[83]] = (byte) constants[1];
               bytes[constants[15]] = (byte) constants[66];
               bytes[constants[18]] = (byte) constants[1];
               bytes[constants[21]] = (byte) constants[69];
               MainScreen.showNotice(TextBytes.bytesToString(bytes));
            }
         } catch (Exception e) {
            // ignored; the next pass retries
         }
      }
   }

   /**
    * Fills all 84 entries with constant integer expressions; each entry is used as an array index,
    * an array length, a byte value or the port in pollServer, so changing one entry affects every
    * place that reads it.
    */
   private static void initConstants() {
      constants = new int[84];
      constants[0] = 1;
      constants[1] = (66 + 37 - 81 + 139 ^ (0x18 ^ 0x43) << 1) << 1
            & (((0x7b ^ 0x34) << 1 ^ 86 + 84 - 118 + 85) << 1 ^ -1);
      constants[2] = (0xb2 ^ 0xbd) << 1;
      constants[3] = 0x95 ^ 0xa4;
      constants[4] = 1 << 1;
      constants[5] = 3;
      constants[6] = (119 + 3 - 120 + 151 ^ 1 << (5 ^ 2)) << 1;
      constants[7] = 1 << (1 << 1);
      constants[8] = (0x3a ^ 0x21) << 1 ^ (0x51 ^ 0x62);
      constants[9] = 0x71 ^ 0x5e ^ (0x53 ^ 0x54) << (1 << 1);
      constants[10] = 3 << 1;
      constants[11] = 0x2c ^ 0x2b;
      constants[12] = ((0x51 ^ 0x74) << (1 << 1) ^ 95 + 98 - 192 + 130) << 1;
      constants[13] = 1 << 3;
      constants[14] = 0x93 ^ 0x9a;
      constants[15] = 0x5f ^ 0x6a;
      constants[16] = (0x54 ^ 0x51) << 1;
      constants[17] = 0xb ^ 0;
      constants[18] = (0xd8 ^ 0xc3) << 1;
      constants[19] = 3 << (1 << 1);
      constants[20] = (0x86 ^ 0x83) << (0x87 ^ 0x82) ^ 85 + 4 - 55 + 139;
      constants[21] = 0xa9 ^ 0x9e;
      constants[22] = (118 + 40 - 52 + 27 ^ (0xd6 ^ 0x97) << 1) << 1;
      constants[23] = 0x73 ^ 0x1a ^ (0x12 ^ 0x21) << 1;
      constants[24] = 1 << (1 << (1 << 1));
      constants[25] = 0x6d ^ 0x7c;
      constants[26] = (0xb0 ^ 0xb9) << 1;
      constants[27] = 0x82 ^ 0x91;
      constants[28] = (0x22 ^ 0x25) << 3;
      constants[29] = (0x6f ^ 0x6a) << (1 << 1);
      constants[30] = (0x9b ^ 0x8a) << 3 ^ 132 + 63 - 39 + 1;
      constants[31] = 94 + 110 - 112 + 35 ^ (0x88 ^ 0xab) << 1;
      constants[32] = (0xbd ^ 0xb6) << 1;
      constants[33] = 0xb8 ^ 0xaf;
      constants[34] = 3 << 3;
      constants[35] = 0x5b ^ 0x30 ^ (0x60 ^ 0x59) << 1;
      constants[36] = (6 ^ 0xb) << 1;
      constants[37] = 7 ^ 0x1c;
      constants[38] = ((0x82 ^ 0x93) << (1 << 1) ^ (0x1e ^ 0x5d)) << (1 << 1);
      constants[39] = 0x52 ^ 0x4f;
      // Used directly as the port that pollServer connects to.
      constants[40] = 2605 + 946 - 1475 + 1257 << 1;
      constants[41] = (0x13 ^ 0x18) << (1 << 1);
      constants[42] = (0x14 ^ 0x4b ^ (0x6f ^ 0x4e) << 1) << 1;
      constants[43] = (0x72 ^ 0x7d ^ (0x9c ^ 0x9b) << (1 << 1)) << (1 << 1);
      constants[44] = -((0x14 ^ 0x21) << 1 ^ (0x4d ^ 0xe));
      constants[45] = 0x55 ^ 0x3c;
      constants[46] = 1 << ((0x39 ^ 0x24) << 1 ^ (0x60 ^ 0x5f));
      constants[47] = (0x84 ^ 0x9f) << (1 << 1);
      constants[48] = (0x29 ^ 0x2e) << (1 << 1) ^ (0x11 ^ 0x62);
      constants[49] = 0xc ^ 0x77 ^ (0x5f ^ 0x52) << 1;
      constants[50] = (0x1a ^ 3) << (1 << 1);
      constants[51] = ((0xc7 ^ 0x8c) << 1 ^ 95 + 96 - 35 + 5) << 1;
      constants[52] = (0xcd ^ 0xc0) << 3;
      constants[53] = 0xde ^ 0xad;
      constants[54] = 0x32 ^ 0x65 ^ (0xaf ^ 0xa6) << 3;
      constants[55] = -(0xaa ^ 0x8d ^ (0x37 ^ 0x30) << 3);
      constants[56] = 0x21 ^ 0;
      constants[57] = (0x7b ^ 0x76) << (1 << (1 << 1)) ^ 48 + 53 - -51 + 27;
      constants[58] = ((0x75 ^ 0x72) << (1 << 1) ^ (0x2e ^ 0x23)) << 1;
      constants[59] = 83 + 100 - 145 + 101 ^ (0x1d ^ 8) << 3;
      constants[60] = (0x53 ^ 0x5a) << (1 << 1);
      constants[61] = 0x7b ^ 0x5e;
      constants[62] = ((0xf ^ 0x12) << 1 ^ (0xb9 ^ 0x90)) << 1;
      constants[63] = 0xa ^ 0x2d;
      constants[64] = (0x9a ^ 0xbd ^ (0x76 ^ 0x67) << 1) << 3;
      constants[65] = 0xa0 ^ 0x89;
      constants[66] = 0xa6 ^ 0xc3;
      constants[67] = (0x99 ^ 0x8c) << 1;
      constants[68] = 0x8d ^ 0xa6;
      constants[69] = (0xfe ^ 0xc7) << 1;
      constants[70] = 0x32 ^ 0x21 ^ (0x6a ^ 0x75) << 1;
      constants[71] = ((0x6c ^ 0x43) << 1 ^ (0xa4 ^ 0xc1)) << 1;
      constants[72] = 0x97 ^ 0xb8;
      constants[73] = 3 << (1 << (1 << 1));
      constants[74] = 0x34 ^ 0x7f;
      constants[75] = -(0x9f ^ 0xb8 ^ (0x8e ^ 0xa5));
      constants[76] = (0x76 ^ 0x57) << 1 ^ (0x6a ^ 0x4f);
      constants[77] = (0x1a ^ 0x27 ^ 1 << (0x4f ^ 0x4a)) << (1 << 1);
      constants[78] = -(0xbc ^ 0x81);
      constants[79] = 0xe6 ^ 0x8d;
      constants[80] = -(0xce ^ 0x8f);
      constants[81] = -(0x8a ^ 0xa5);
      constants[82] = -(71 + 118 - 61 + 3 ^ (3 ^ 0x50) << 1);
      constants[83] = ((0xbd ^ 0xaa) << 3 ^ 51 + 108 - 131 + 153) << (1 << 1);
   }

   /**
    * Resets every static field; because messages and constants become null, cinitclone must be
    * called again before run or pollServer can be used.
    */
   public static void clears() {
      ServerPoller.authenticated = false;
      ServerPoller.handshakeOk = false;
      ServerPoller.messages = null;
      ServerPoller.resendRequested = false;
      ServerPoller.constants = null;
   }
}
