/*
 * Keeps connecting to a remote server until a catalog download succeeds, then puts what it
 * received into shared static state. run loops while synced is false. On each pass it waits, opens
 * a socket through Class_Network, sends the session handshake if needed and reads a line-based
 * reply. A matching status line leads it to read a title, a counted block of body lines and a
 * footer into Class_Messages, then a pending list into pending and catalog entries into
 * Class_Catalog, before it saves data, deletes stores and rebuilds screens. Any other status, or a
 * connection failure, shows a dialog and the loop tries again. All of this shares the static flags
 * and constantTable, which the static initializer sets up through cinitclone.
 */
package app;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

import javax.microedition.lcdui.Image;

/**
 * The instance fields hold per-object buffers and state; none of the static methods shown read or
 * write them.
 */
public final class Class_ServerSync {
   public String endpointName;
   public int rowCount;
   public Image[] icons;
   public Class_Record[] records;
   public Class_Item[] items;
   public byte flags;
   public byte state;
   public short lastCode;
   /**
    * Instance initializers index constantTable, which works because the static initializer fills
    * the table before any instance exists; after clears sets it to null, constructing an instance
    * throws NullPointerException until cinitclone runs again.
    */
   public byte defaultMode = (byte) constantTable[0];
   public byte[] payload;
   public byte[][] payloads;
   /**
    * chunkBuffers and outBuffer both take their length from constantTable[1]: the first gets that
    * many null slots, the second that many zero bytes.
    */
   public byte[][] chunkBuffers = new byte[constantTable[1]][];
   public byte[] scratch;
   public byte kind;
   public byte[] outBuffer = new byte[constantTable[1]];
   /**
    * Ends the run loop; it becomes true only after a catalog has parsed and every follow-up step
    * has finished.
    */
   public static boolean synced = false;
   /**
    * Reassigned from every reply's status line; while it is true, the next connection skips
    * sending the handshake and only reads.
    */
   public static boolean handshaken = false;
   /**
    * Collects trimmed pending entries from every matching reply; nothing here removes entries, so
    * a retry after a catalog failure appends the same entries again.
    */
   public static Class_PendingList pending = null;
   /**
    * Becomes true once the handshake has been written; until then each pass of run calls
    * showExitPrompt first.
    */
   public static boolean requestSent = false;
   /**
    * Supplies every literal in this class by index; initConstants fills it and clears drops it.
    */
   private static int[] constantTable;

   static {
      // Registration comes before cinitclone, and the constant table is ready before any static
      // method or instance initializer reads it.
      Static.regClass(107);
      cinitclone();
   }

   /**
    * Blocks the calling thread until synced is true. Each pass sleeps 3120 ms before connecting,
    * so failed attempts repeat at roughly that interval with no upper limit on retries.
    */
   public static void run() {
      // The outer catch swallows an InterruptedException from the sleep and any exception from
      // showExitPrompt, so neither ends the loop.
      while (!synced) {
         try {
            // If a connection never gets far enough to send the handshake, the prompt is shown
            // again on every pass.
            if (!requestSent) {
               Class_Controller.showExitPrompt();
            }

            Thread.sleep(3120L);
            // Host and port both come from constantTable; Class_TextCodec.pairsToString turns the
            // byte pairs into the host string.
            String host = Class_TextCodec.pairsToString(new byte[] {(byte) constantTable[0], (byte) constantTable[4], (byte) constantTable[0], (byte) constantTable[7], (byte) constantTable[0], (byte) constantTable[9], (byte) constantTable[0], (byte) constantTable[12], (byte) constantTable[0], (byte) constantTable[15], (byte) constantTable[0], (byte) constantTable[18], (byte) constantTable[0], (byte) constantTable[21], (byte) constantTable[0], (byte) constantTable[12], (byte) constantTable[0], (byte) constantTable[21], (byte) constantTable[0], (byte) constantTable[28], (byte) constantTable[0], (byte) constantTable[31], (byte) constantTable[0], (byte) constantTable[12], (byte) constantTable[0], (byte) constantTable[7], (byte) constantTable[0], (byte) constantTable[9], (byte) constantTable[0], (byte) constantTable[4]});
            int port = constantTable[40];
            // Holds the failure from the socket body, so that a failure while closing is attached
            // as suppressed instead of replacing it.
            Throwable primary = null;

            try {
               Socket socket = Class_Network.openSocket(host, port);

               try {
                  OutputStream output = socket.getOutputStream();
                  // Autoflush is on when constantTable[3] is nonzero. With it on, println sends
                  // the handshake at once, before the code blocks on readLine waiting for the
                  // reply.
                  PrintWriter writer = new PrintWriter(new OutputStreamWriter(output, StandardCharsets.UTF_8), constantTable[3] != 0);
                  InputStream input = socket.getInputStream();
                  BufferedReader reader = new BufferedReader(new InputStreamReader(input, StandardCharsets.UTF_8));
                  // The handshake goes out only while the previous reply did not match. If the
                  // handshake matched but the catalog failed to parse, the next connection reads
                  // without sending it.
                  if (!handshaken) {
                     writer.println(Class_Session.handshake);
                     requestSent = constantTable[3] != 0;
                  }

                  // Reply layout: status, title, line count, body lines, footer, catalog, pending list.
                  String reply = reader.readLine().trim();
                  // If the server closes before sending a status line, readLine returns null and
                  // the trim above throws; that exception is rethrown and reaches the
                  // connection-error dialog.
                  handshaken = reply.equals(Class_TextCodec.pairsToString(new byte[] {(byte) constantTable[0], (byte) constantTable[4]}));
                  if (handshaken) {
                     String title = reader.readLine();
                     // The count is read from its own line. A non-numeric value throws
                     // NumberFormatException outside the catalog try, so it also ends in the
                     // connection-error dialog.
                     int lineCount = Integer.parseInt(reader.readLine());
                     StringBuffer body = new StringBuffer();

                     // isAtLeast is negated, so the loop runs while line is below lineCount. A
                     // count of 3 reads three lines, each followed by the separator from
                     // constantTable[16]; a count of zero or less leaves the body empty.
                     for (int line = constantTable[0]; !isAtLeast(line, lineCount); line++) {
                        body.append(reader.readLine()).append(Class_TextCodec.pairsToString(new byte[] {(byte) constantTable[0], (byte) constantTable[16]}));
                     }

                     String footer = reader.readLine();
                     // Title, body and footer are appended in this order on every matching reply,
                     // so a retry adds another three entries.
                     Class_Messages.messages27.addElement(title);
                     Class_Messages.messages27.addElement(body.toString());
                     Class_Messages.messages27.addElement(footer);
                     String catalogLine = reader.readLine();
                     String pendingLine = reader.readLine();
                     // Pending entries and catalog entries are split on the same separator, from
                     // constantTable[41].
                     String[] pendingParts = Class_StringUtil.split(pendingLine, Class_TextCodec.pairsToString(new byte[] {(byte) constantTable[0], (byte) constantTable[41]}));

                     for (int index = constantTable[0]; !isAtLeast(index, pendingParts.length); index++) {
                        pending.addElement(pendingParts[index].trim());
                     }

                     // The cache is cleared before parsing starts, so it stays null even when
                     // parsing then fails.
                     Class_Controller.cache = null;

                     try {
                        // All five catalog arrays are filled first and replace the old ones
                        // only once every entry has parsed. A failure partway leaves the old
                        // ones in place.
                        String[] entries = Class_StringUtil.split(catalogLine, Class_TextCodec.pairsToString(new byte[] {(byte) constantTable[0], (byte) constantTable[41]}));
                        String[] newNames = new String[entries.length];
                        String[] newValues = new String[entries.length];
                        short[] newSizes = new short[entries.length];
                        byte[] newKinds = new byte[entries.length];
                        int[] newIds = new int[entries.length];

                        for (int index = constantTable[0]; !isAtLeast(index, entries.length); index++) {
                           String entry = entries[index].trim();
                           // Entry fields use a second separator, from constantTable[42].
                           String[] fields = Class_StringUtil.split(entry, Class_TextCodec.pairsToString(new byte[] {(byte) constantTable[0], (byte) constantTable[42]}));
                           // The four fields are taken at indices constantTable[0], [3], [5] and
                           // [6]. An entry with too few fields, or a size or kind that does not
                           // parse, throws, and the catch below handles it.
                           newNames[index] = fields[constantTable[0]];
                           newValues[index] = fields[constantTable[3]];
                           newSizes[index] = Short.parseShort(fields[constantTable[5]]);
                           newKinds[index] = Byte.parseByte(fields[constantTable[6]]);
                           // Each id is the entry's position in the reply's list.
                           newIds[index] = index;
                        }
                        Class_Catalog.names = newNames;
                        Class_Catalog.values = newValues;
                        Class_Catalog.sizes = newSizes;
                        Class_Catalog.kinds = newKinds;
                        Class_Catalog.ids = newIds;

                        // The new arrays are already in place when these steps run. If saving,
                        // deleting stores or rebuilding screens throws, the parse-error dialog is
                        // shown, synced stays false, and the new catalog stays in place.
                        Class_Catalog.saveData();
                        Class_Storage.deleteAllStores();
                        Class_Controller.initScreens();
                        Class_Controller.loadingScreen.refresh();
                        // Only this assignment ends the outer loop. Every earlier failure leaves
                        // synced false, so the loop connects again.
                        synced = constantTable[3] != 0;
                     } catch (Exception parseError) {
                        // After the dialog the socket is closed normally and the loop retries
                        // after its next sleep.
                        Class_Controller.showDialog(Class_TextCodec.pairsToString(new byte[] {(byte) constantTable[0], (byte) constantTable[43], (byte) constantTable[2], (byte) constantTable[44], (byte) constantTable[0], (byte) constantTable[45], (byte) constantTable[0], (byte) constantTable[46], (byte) constantTable[0], (byte) constantTable[47], (byte) constantTable[0], (byte) constantTable[48], (byte) constantTable[0], (byte) constantTable[49], (byte) constantTable[0], (byte) constantTable[50], (byte) constantTable[0], (byte) constantTable[46], (byte) constantTable[0], (byte) constantTable[50], (byte) constantTable[0], (byte) constantTable[49], (byte) constantTable[0], (byte) constantTable[51], (byte) constantTable[0], (byte) constantTable[52], (byte) constantTable[0], (byte) constantTable[46], (byte) constantTable[0], (byte) constantTable[53], (byte) constantTable[0], (byte) constantTable[55], (byte) constantTable[0], (byte) constantTable[57], (byte) constantTable[0], (byte) constantTable[52], (byte) constantTable[0], (byte) constantTable[46], (byte) constantTable[0], (byte) constantTable[53], (byte) constantTable[0], (byte) constantTable[66], (byte) constantTable[0], (byte) constantTable[69], (byte) constantTable[0], (byte) constantTable[71], (byte) constantTable[0], (byte) constantTable[66], (byte) constantTable[0], (byte) constantTable[69]}));
                     }
                  } else {
                     // When the status does not match, the following line is shown as the dialog
                     // text; if the stream has ended, that text is null.
                     Class_Controller.showDialog(reader.readLine());
                  }
               } catch (Throwable thrown) {
                  // Exceptions rethrown here reach the connection handler below, while an Error
                  // leaves run entirely.
                  primary = thrown;
                  throw thrown;
               } finally {
                  if (socket != null) {
                     // When the body failed, a close failure is attached to the original failure.
                     // When the body succeeded, a close failure propagates by itself to the
                     // connection handler.
                     if (primary != null) {
                        try {
                           socket.close();
                        } catch (Throwable closeError) {
                           primary.addSuppressed(closeError);
                        }
                     } else {
                        socket.close();
                     }
                  }

               }
            } catch (Exception connectError) {
               // The trace is printed and a fixed message shown; the loop does not stop, so the
               // next pass reconnects.
               connectError.printStackTrace();
               Class_Controller.showDialog(Class_TextCodec.pairsToString(new byte[] {(byte) constantTable[0], (byte) constantTable[74], (byte) constantTable[0], (byte) constantTable[52], (byte) constantTable[0], (byte) constantTable[75], (byte) constantTable[0], (byte) constantTable[51], (byte) constantTable[0], (byte) constantTable[76], (byte) constantTable[0], (byte) constantTable[46], (byte) constantTable[0], (byte) constantTable[77], (byte) constantTable[0], (byte) constantTable[52], (byte) constantTable[2], (byte) constantTable[78], (byte) constantTable[0], (byte) constantTable[46], (byte) constantTable[0], (byte) constantTable[79], (byte) constantTable[2], (byte) constantTable[80], (byte) constantTable[0], (byte) constantTable[77], (byte) constantTable[0], (byte) constantTable[46], (byte) constantTable[0], (byte) constantTable[51], (byte) constantTable[2], (byte) constantTable[81], (byte) constantTable[0], (byte) constantTable[45], (byte) constantTable[0], (byte) constantTable[46], (byte) constantTable[0], (byte) constantTable[77], (byte) constantTable[2], (byte) constantTable[82], (byte) constantTable[0], (byte) constantTable[45], (byte) constantTable[0], (byte) constantTable[46], (byte) constantTable[0], (byte) constantTable[53], (byte) constantTable[0], (byte) constantTable[66], (byte) constantTable[0], (byte) constantTable[69], (byte) constantTable[0], (byte) constantTable[71], (byte) constantTable[0], (byte) constantTable[66], (byte) constantTable[0], (byte) constantTable[69]}));
            }
         } catch (Exception ignored) {
         }
      }

   }

   /**
    * Returns true once value has reached limit; the loops above negate it to get an ordinary
    * less-than test.
    */
   private static boolean isAtLeast(int value, int limit) {
      return value >= limit;
   }

   /**
    * Resets every static flag and drops both the pending list and constantTable. Before run or an
    * instance constructor is used again, cinitclone must rebuild them.
    */
   public static void clears() {
      synced = false;
      handshaken = false;
      pending = null;
      requestSent = false;
      constantTable = null;
   }

   /**
    * Fills all 84 entries from constant expressions, so the same values come out on every call;
    * the other methods read entries only by index.
    */
   private static void initConstants() {
      constantTable = new int[84];
      constantTable[0] = ((0x90 ^ 0x81) << (" ".length() << " ".length()) ^ (0xd9 ^ 0x90)) << " ".length()
              & (((0xf1 ^ 0xae) << " ".length() ^ 165 + 89 - 211 + 136) << " ".length() ^ -" ".length());
      constantTable[1] = " ".length() << (" ".length() << " ".length());
      constantTable[2] = (0x29 ^ 0x26) << " ".length();
      constantTable[3] = " ".length();
      constantTable[4] = 0x81 ^ 0x9e ^ (0xe ^ 0x19) << " ".length();
      constantTable[5] = " ".length() << " ".length();
      constantTable[6] = "   ".length();
      constantTable[7] = (0x24 ^ 0x3d) << " ".length();
      constantTable[8] = 0x17 ^ 0x12;
      constantTable[9] = 0xba ^ 0x89;
      constantTable[10] = "   ".length() << " ".length();
      constantTable[11] = 27 + 107 - 29 + 44 ^ (0x3f ^ 0x76) << " ".length();
      constantTable[12] = (0x78 ^ 0x6f) << " ".length();
      constantTable[13] = " ".length() << "   ".length();
      constantTable[14] = 0x1a ^ 0x13;
      constantTable[15] = 4 + 70 - 53 + 114 ^ (0x5b ^ 2) << " ".length();
      constantTable[16] = (70 + 129 - 136 + 94 ^ (0x83 ^ 0x90) << "   ".length()) << " ".length();
      constantTable[17] = 0x28 ^ 0x71 ^ (0xa8 ^ 0x81) << " ".length();
      constantTable[18] = (0x27 ^ 0x4e ^ (0xad ^ 0x94) << " ".length()) << " ".length();
      constantTable[19] = "   ".length() << (" ".length() << " ".length());
      constantTable[20] = (0xab ^ 0xa0) << (" ".length() << " ".length()) ^ (0x7c ^ 0x5d);
      constantTable[21] = 108 + 91 - 163 + 151 ^ (0x43 ^ 0x60) << (" ".length() << " ".length());
      constantTable[22] = (0x8b ^ 0xb6 ^ (0x3a ^ 0x27) << " ".length()) << " ".length();
      constantTable[23] = 0x9a ^ 0x95;
      constantTable[24] = " ".length() << (" ".length() << (" ".length() << " ".length()));
      constantTable[25] = 0xa6 ^ 0xbf ^ " ".length() << "   ".length();
      constantTable[26] = (0x88 ^ 0x81) << " ".length();
      constantTable[27] = (0x66 ^ 0x6b) << " ".length() ^ (0x8a ^ 0x83);
      constantTable[28] = (6 ^ 1) << "   ".length();
      constantTable[29] = (0x19 ^ 0x58 ^ (0x8a ^ 0x9b) << (" ".length() << " ".length())) << (" ".length() << " ".length());
      constantTable[30] = 0x73 ^ 0x66;
      constantTable[31] = 0xbb ^ 0x82;
      constantTable[32] = ((0x77 ^ 0x7e) << (" ".length() << " ".length()) ^ (0x1f ^ 0x30)) << " ".length();
      constantTable[33] = 2 ^ 0x15;
      constantTable[34] = "   ".length() << "   ".length();
      constantTable[35] = 105 + 117 - 177 + 90 ^ (4 ^ 0x4b) << " ".length();
      constantTable[36] = (105 + 89 - 109 + 72 ^ (0x4b ^ 0x42) << (" ".length() << (" ".length() << " ".length())))
              << " ".length();
      constantTable[37] = 0xdb ^ 0xc0;
      constantTable[38] = ((0x4d ^ 0x56) << " ".length() ^ (0xb2 ^ 0x83)) << (" ".length() << " ".length());
      constantTable[39] = 39 + 52 - 61 + 111 ^ (0x11 ^ 0x18) << (" ".length() << (" ".length() << " ".length()));
      constantTable[40] = 39 + 312 - 350 + 490 + (1524 + 2333 - 2275 + 1197) - ((0 ^ 0x25) << (0x76 ^ 0x73))
              + (469 + 218 - 628 + 1188) << " ".length();
      constantTable[41] = ((0x1d ^ 0x2e) << " ".length() ^ (0x77 ^ 0x1a)) << (" ".length() << " ".length());
      constantTable[42] = (75 + 27 - 72 + 133 ^ (0xc1 ^ 0x9e) << " ".length()) << " ".length();
      constantTable[43] = (0x67 ^ 0x74) << (" ".length() << " ".length());
      constantTable[44] = -((0x35 ^ 0x20) << " ".length() ^ "   ".length());
      constantTable[45] = 94 + 79 - 43 + 113 ^ (0x11 ^ 0x5c) << " ".length();
      constantTable[46] = " ".length() << ((0xd ^ 0x5e) << " ".length() ^ 133 + 138 - 243 + 135);
      constantTable[47] = (79 + 50 - 84 + 84 ^ (8 ^ 0x45) << " ".length()) << (" ".length() << " ".length());
      constantTable[48] = 0x25 ^ 0x6a ^ " ".length() << (0x2e ^ 0x2b);
      constantTable[49] = 0x33 ^ 0x52;
      constantTable[50] = (118 + 135 - 229 + 147 ^ (0xf6 ^ 0xaf) << " ".length()) << (" ".length() << " ".length());
      constantTable[51] = (0xd ^ 0x3a) << " ".length();
      constantTable[52] = ((0x85 ^ 0x90) << "   ".length() ^ 35 + 83 - 40 + 87) << "   ".length();
      constantTable[53] = (0x15 ^ 0x1a) << (" ".length() << " ".length()) ^ (0x2c ^ 0x63);
      constantTable[54] = 0x4c ^ 0x53;
      constantTable[55] = -(0x9f ^ 0x80);
      constantTable[56] = 0x5d ^ 0x28 ^ (0xd7 ^ 0xc2) << (" ".length() << " ".length());
      constantTable[57] = 0xa7 ^ 0xc4;
      constantTable[58] = (0x2a ^ 0x3f ^ " ".length() << (" ".length() << " ".length())) << " ".length();
      constantTable[59] = 0x99 ^ 0xba;
      constantTable[60] = ((0xcb ^ 0xc0) << (" ".length() << (" ".length() << " ".length())) ^ 31 + 119 - 24 + 59)
              << (" ".length() << " ".length());
      constantTable[61] = 0x33 ^ 0x16;
      constantTable[62] = ((0x3d ^ 0x30) << (" ".length() << (" ".length() << " ".length())) ^ 173 + 130 - 282 + 174)
              << " ".length();
      constantTable[63] = 0x97 ^ 0xb0;
      constantTable[64] = ((0x96 ^ 0x93) << (" ".length() << " ".length()) ^ (0x20 ^ 0x31)) << "   ".length();
      constantTable[65] = 0x9e ^ 0xb7;
      constantTable[66] = (0x4c ^ 0x71) << " ".length() ^ (0x27 ^ 0x38);
      constantTable[67] = ((0x2d ^ 0x7e) << " ".length() ^ 112 + 63 - 153 + 157) << " ".length();
      constantTable[68] = (3 ^ 0x1c) << (" ".length() << " ".length()) ^ (0x6e ^ 0x39);
      constantTable[69] = (" ".length() << "   ".length() ^ (0x80 ^ 0xb1)) << " ".length();
      constantTable[70] = (0x3a ^ 0x7d) << " ".length() ^ 102 + 120 - 173 + 114;
      constantTable[71] = (0xae ^ 0x95) << " ".length();
      constantTable[72] = 0x40 ^ 0x6f;
      constantTable[73] = "   ".length() << (" ".length() << (" ".length() << " ".length()));
      constantTable[74] = 0x50 ^ 0x13 ^ " ".length() << "   ".length();
      constantTable[75] = -(0x17 ^ 0x1b);
      constantTable[76] = 0x21 ^ 0x46;
      constantTable[77] = (0x48 ^ 0x55) << (" ".length() << " ".length());
      constantTable[78] = -((0xba ^ 0xab) << (" ".length() << " ".length()) ^ (0xdb ^ 0xa2));
      constantTable[79] = 0xcc ^ 0xa7;
      constantTable[80] = -(0x2e ^ 0x6f);
      constantTable[81] = -((0x3d ^ 0xa) << " ".length() ^ (0x3b ^ 0x7a));
      constantTable[82] = -(133 + 147 - 213 + 112 ^ (0x69 ^ 0x22) << " ".length());
      constantTable[83] = (0xbc ^ 0xb1) << (" ".length() << " ".length());
   }

   /**
    * Builds the table first and then a new pending list. Calling it again replaces the list and
    * discards any entries already collected.
    */
   public static void cinitclone() {
      initConstants();
      pending = new Class_PendingList();
   }
}
