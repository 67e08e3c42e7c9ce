/*
 * Polls a server in a loop and loads what it returns. Each pass connects, sends a greeting while
 * not yet authenticated, and compares the first reply line with a string built from the constants
 * table. On a match it reads a name, a counted block of text lines, a creator line, an item list
 * line and a record line. The name, text and creator go to ServerResults.results, the records go
 * into the shared instance, and the item list is parsed into five parallel ItemCatalog arrays. The
 * static flags ready, authenticated and helloSent carry state between passes, and runLoop needs
 * the constants table and instance built by cinitclone since the last clears().
 */
import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.Vector;

/**
 * Each override only delegates to the matching Vector method while holding this object's monitor.
 */
public final class ServerSync extends Vector
{
   /**
    * The shared list that runLoop appends trimmed records to; cinitclone creates it and clears()
    * sets it to null.
    */
   public static ServerSync instance;
   /**
    * runLoop polls only while this is set; it is reassigned from the constants table after a full
    * item list parses, and clears() sets it false.
    */
   public static boolean ready;
   /**
    * Overwritten by the reply check on every successful connection, so a reply that does not match
    * makes the next pass send the greeting again.
    */
   public static boolean authenticated = false;
   /**
    * While false, each pass calls AppController.showRetry before sleeping; it is set from the same
    * constants[2] flag that controls autoflush.
    */
   public static boolean helloSent = false;
   /**
    * Holds the small ints used as string bytes, split separators, loop start values, field
    * indices, a flag and the port; it is null after clears().
    */
   private static int[] constants;

   static {
      // Runs Static.regClass before cinitclone, so the table and instance exist before any static
      // method of this class is first used.
      Static.regClass(3);
      cinitclone();
   }

   public final synchronized void addElement(Object element) {
      super.addElement(element);
   }

   public final synchronized Object elementAt(int index) {
      return super.elementAt(index);
   }

   public final synchronized void removeAllElements() {
      super.removeAllElements();
   }

   public final synchronized boolean removeElement(Object element) {
      return super.removeElement(element);
   }

   public final synchronized void insertElementAt(Object element, int index) {
      super.insertElementAt(element, index);
   }

   public final synchronized void removeElementAt(int index) {
      super.removeElementAt(index);
   }

   // Retries the server handshake every few seconds while ready is set; a fully parsed item list clears it.
   public static void runLoop() {
      // The outer catch at the end swallows any Exception that escapes, including an interrupted
      // sleep, so the loop carries on while ready stays set.
      while (ready) {
         try {
            if (!helloSent) {
               AppController.showRetry();
            }

            // The 3120 ms wait happens on every pass, including before the first connection
            // attempt.
            Thread.sleep(3120L);
            // The host string is rebuilt from the constants table through
            // ByteChars.packBytesAsChars on every pass.
            String host = ByteChars.packBytesAsChars(new byte[] {
               (byte)constants[1], (byte)constants[3], (byte)constants[1], (byte)constants[6], (byte)constants[1],
               (byte)constants[9], (byte)constants[1], (byte)constants[12], (byte)constants[1], (byte)constants[15],
               (byte)constants[1], (byte)constants[18], (byte)constants[1], (byte)constants[21], (byte)constants[1],
               (byte)constants[12], (byte)constants[1], (byte)constants[21], (byte)constants[1], (byte)constants[28],
               (byte)constants[1], (byte)constants[31], (byte)constants[1], (byte)constants[12], (byte)constants[1],
               (byte)constants[6], (byte)constants[1], (byte)constants[9], (byte)constants[1], (byte)constants[3]
            });
            int port = constants[40];

            try {
               // A failure to connect or any later exception reaches the handler below, which
               // prints the trace and shows a fixed message.
               Socket conn = NetConnector.connect(host, port);

               // The session label lets the authenticated path leave with break session, which
               // skips the showLoading call at the end of the block and goes on to close the
               // socket.
               session: {
                  try {
                     OutputStream out = conn.getOutputStream();
                     // The autoflush flag comes from constants[2]; println pushes the greeting
                     // onto the socket at once only when that entry is nonzero.
                     PrintWriter writer = new PrintWriter(new OutputStreamWriter(out, StandardCharsets.UTF_8), constants[2] != 0);
                     InputStream in = conn.getInputStream();
                     BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8));
                     if (!authenticated) {
                        writer.println(ClientInfo.greeting);
                        helloSent = constants[2] != 0;
                     }

                     // At end of stream readLine returns null and trim throws; the Throwable
                     // handler closes the socket and rethrows to the outer catch.
                     String resp = reader.readLine();
                     resp = resp.trim();
                     authenticated = resp.equals(ByteChars.packBytesAsChars(new byte[] {(byte)constants[1], (byte)constants[3]}));
                     if (authenticated) {
                        // After the name comes a count line, that many text lines, a creator line,
                        // the item list line and the record line, in that order; a count that is
                        // not numeric makes parseInt throw.
                        String name = reader.readLine();
                        int lines = Integer.parseInt(reader.readLine());
                        StringBuffer sb = new StringBuffer();
                        // The counter starts at constants[1], and each text line is appended with
                        // a separator built from constants[16].
                        int i = constants[1];

                        while (true) {
                           if (i >= lines) {
                              String creator = reader.readLine();
                              // These three entries are appended before the item list is parsed,
                              // so they stay in the results even if item parsing later fails.
                              ServerResults.results.addElement(name);
                              ServerResults.results.addElement(sb.toString());
                              ServerResults.results.addElement(creator);
                              String itemsResp = reader.readLine();
                              String data = reader.readLine();
                              // The record line is split on a separator built from constants[41],
                              // and the item list line is split on the same separator.
                              String[] records = StringTools.split(data, ByteChars.packBytesAsChars(new byte[] {(byte)constants[1], (byte)constants[41]}));
                              int k = constants[1];

                              while (true) {
                                 if (k >= records.length) {
                                    // Reached once every record has been added; the dialog is
                                    // cleared before the item list is parsed.
                                    AppController.dialog = null;

                                    try {
                                       String[] idParts = StringTools.split(itemsResp, ByteChars.packBytesAsChars(new byte[] {(byte)constants[1], (byte)constants[41]}));
                                       // All five arrays get one slot per entry. They
                                       // replace the old ones only once every entry has
                                       // parsed, so a failing entry leaves the old ones in
                                       // place.
                                       String[] newItemCodes = new String[idParts.length];
                                       String[] newItemNames = new String[idParts.length];
                                       short[] newItemValues = new short[idParts.length];
                                       byte[] newItemKinds = new byte[idParts.length];
                                       int[] newItemOrder = new int[idParts.length];
                                       int j = constants[1];

                                       while (true) {
                                          if (j >= idParts.length) {
                                             // These calls run when the last entry has parsed; the
                                             // break that follows leads to the five assignments
                                             // after the loop, so the calls come before
                                             // ItemCatalog receives the new arrays.
                                             ItemCatalog.saveItems();
                                             LocalRecords.deleteAllRecords();
                                             AppController.initScreens();
                                             AppController.renderer.refresh();
                                             // ready is reassigned from constants[1], and the
                                             // while condition sees the new value after the socket
                                             // closes.
                                             ready = constants[1] != 0;
                                             break;
                                          }

                                          // Each entry is split on a separator built from
                                          // constants[42]; slots constants[1], [2], [4] and [5]
                                          // give code, name, value and kind, and too few fields or
                                          // a bad number throws into the parse handler.
                                          String idEntry = idParts[j].trim();
                                          String[] idFields = StringTools.split(idEntry, ByteChars.packBytesAsChars(new byte[] {
                                             (byte)constants[1], (byte)constants[42]
                                          }));
                                          newItemCodes[j] = idFields[constants[1]];
                                          newItemNames[j] = idFields[constants[2]];
                                          newItemValues[j] = Short.parseShort(idFields[constants[4]]);
                                          newItemKinds[j] = Byte.parseByte(idFields[constants[5]]);
                                          // The order array starts as the identity, with entry j
                                          // at position j.
                                          newItemOrder[j] = j;
                                          ++j;
                                       }
                                       ItemCatalog.itemCodes = newItemCodes;
                                       ItemCatalog.itemNames = newItemNames;
                                       ItemCatalog.itemValues = newItemValues;
                                       ItemCatalog.itemKinds = newItemKinds;
                                       ItemCatalog.itemOrder = newItemOrder;
                                    } catch (Exception parseError) {
                                       // A failed entry leaves the old arrays and ready unchanged,
                                       // so this message is shown and polling continues; the break
                                       // after this handler still runs.
                                       AppController.showLoading(ByteChars.packBytesAsChars(new byte[] {
                                          (byte)constants[1], (byte)constants[43], (byte)constants[0], (byte)constants[44], (byte)constants[1], (byte)constants[45],
                                          (byte)constants[1], (byte)constants[46], (byte)constants[1], (byte)constants[47], (byte)constants[1], (byte)constants[48],
                                          (byte)constants[1], (byte)constants[49], (byte)constants[1], (byte)constants[50], (byte)constants[1], (byte)constants[46],
                                          (byte)constants[1], (byte)constants[50], (byte)constants[1], (byte)constants[49], (byte)constants[1], (byte)constants[51],
                                          (byte)constants[1], (byte)constants[52], (byte)constants[1], (byte)constants[46], (byte)constants[1], (byte)constants[53],
                                          (byte)constants[1], (byte)constants[55], (byte)constants[1], (byte)constants[57], (byte)constants[1], (byte)constants[52],
                                          (byte)constants[1], (byte)constants[46], (byte)constants[1], (byte)constants[53], (byte)constants[1], (byte)constants[66],
                                          (byte)constants[1], (byte)constants[69], (byte)constants[1], (byte)constants[71], (byte)constants[1], (byte)constants[66],
                                          (byte)constants[1], (byte)constants[69]
                                       }));
                                    }
                                    // Leaves the session block, so the showLoading call at its end
                                    // runs only when the reply did not match.
                                    break session;
                                 }

                                 // Nothing in this loop clears instance first, so records from
                                 // successive successful passes pile up in it.
                                 instance.addElement(records[k].trim());
                                 ++k;
                              }
                           }

                           // StringBuffer.append turns a null line into the text "null", so a
                           // short stream shows up here only when the creator or a later read
                           // fails.
                           sb.append(reader.readLine()).append(ByteChars.packBytesAsChars(new byte[] {(byte)constants[1], (byte)constants[16]}));
                           ++i;
                        }
                     }

                     // Reached only on a reply that does not match, because the matching path ends
                     // in break session or an exception; the next server line is shown as the
                     // message.
                     AppController.showLoading(reader.readLine());
                  } catch (Throwable error) {
                     // Closes the socket on any Throwable and records a close failure as
                     // suppressed, keeping the first error; an Error passes both Exception
                     // handlers and ends runLoop.
                     if (conn != null) {
                        try {
                           conn.close();
                        } catch (Throwable closeError) {
                           error.addSuppressed(closeError);
                        }
                     }

                     throw error;
                  }
               }

               // The normal path closes the socket and starts the next pass, where the loop
               // condition is checked again.
               if (conn != null) {
                  conn.close();
                  continue;
               }
               continue;
            } catch (Exception e) {
               e.printStackTrace();
               AppController.showLoading(ByteChars.packBytesAsChars(new byte[] {
                  (byte)constants[1], (byte)constants[74], (byte)constants[1], (byte)constants[52], (byte)constants[1], (byte)constants[75],
                  (byte)constants[1], (byte)constants[51], (byte)constants[1], (byte)constants[76], (byte)constants[1], (byte)constants[46],
                  (byte)constants[1], (byte)constants[77], (byte)constants[1], (byte)constants[52], (byte)constants[0], (byte)constants[78],
                  (byte)constants[1], (byte)constants[46], (byte)constants[1], (byte)constants[79], (byte)constants[0], (byte)constants[80],
                  (byte)constants[1], (byte)constants[77], (byte)constants[1], (byte)constants[46], (byte)constants[1], (byte)constants[51],
                  (byte)constants[0], (byte)constants[81], (byte)constants[1], (byte)constants[45], (byte)constants[1], (byte)constants[46],
                  (byte)constants[1], (byte)constants[77], (byte)constants[0], (byte)constants[82], (byte)constants[1], (byte)constants[45],
                  (byte)constants[1], (byte)constants[46], (byte)constants[1], (byte)constants[53], (byte)constants[1], (byte)constants[66],
                  (byte)constants[1], (byte)constants[69], (byte)constants[1], (byte)constants[71], (byte)constants[1], (byte)constants[66],
                  (byte)constants[1], (byte)constants[69]
               }));
            }
         } catch (Exception ignored) {
         }
      }
   }

   /**
    * Once ready is false the loop stops at its next check, and the table and instance stay null
    * until cinitclone runs again.
    */
   public static void clears() {
      ready = false;
      authenticated = false;
      instance = null;
      helloSent = false;
      constants = null;
   }

   public ServerSync() {
   }

   /**
    * The table must exist before the instance is created; the static initializer calls this, and
    * it can be called again after clears() to rebuild both.
    */
   public static void cinitclone() {
      initConstants();
      instance = new ServerSync();
   }

   // Lookup table for the encoded byte strings and the port used above.
   private static void initConstants() {
      // Every index from 0 to 83 is assigned below from constant expressions, so each call fills
      // the table with the same values.
      constants = new int[84];
      constants[0] = (0x69 ^ 0x66) << 1;
      constants[1] = (1 << 3 ^ (0x4d ^ 0x1a)) & ((0x7e ^ 0x4b) << 1 ^ (0x4f ^ 0x7a) ^ -1);
      constants[2] = 1 << 0 & (115 ^ '|');
      constants[3] = '÷' ^ 'Æ';
      constants[4] = 1 << 1;
      constants[5] = 3;
      constants[6] = ((0xbe ^ 0xb3) << 1 ^ 3) << 1;
      constants[7] = 1 << (1 << 1);
      constants[8] = 0x36 ^ 0x33;
      constants[9] = 9 ^ 0x3a;
      constants[10] = 3 << 1;
      constants[11] = 0x20 ^ 0x35 ^ (0x10 ^ 0x19) << 1;
      constants[12] = (0x3b ^ 0x2c) << 1;
      constants[13] = 1 << 3;
      constants[14] = 4 + 50 - -1 + 118 ^ (0x74 ^ 0x5d) << (1 << 1);
      constants[15] = (0xa ^ 0x13) << (1 << 1) ^ (0xd1 ^ 0x80);
      constants[16] = ((0x69 ^ 0x50) << 1 ^ (0x47 ^ 0x30)) << 1;
      constants[17] = 1 << 1 ^ (0x55 ^ 0x5c);
      constants[18] = (0x5d ^ 0x46) << 1;
      constants[19] = 3 << (1 << 1);
      constants[20] = (0x41 ^ 0x26) << 1 ^ 192 + 44 - 203 + 162;
      constants[21] = 0x8a ^ 0xbd;
      constants[22] = (0x91 ^ 0x96) << 1;
      constants[23] = 0x99 ^ 0x96;
      constants[24] = 1 << (1 << (1 << 1));
      constants[25] = (0x79 ^ 0x34) << 1 ^ 35 + 104 - 24 + 24;
      constants[26] = ((1 ^ 8) << (1 << (1 << 1)) ^ 49 + 78 - 111 + 137) << 1;
      constants[27] = 2 ^ 16 ^ (22 ^ 15) << 1 ^ (147 ^ 160);
      constants[28] = (3 << (0x20 ^ 0x25) ^ (0x43 ^ 0x24)) << 3;
      constants[29] = (0x1d ^ 0x18) << (1 << 1);
      constants[30] = 0x47 ^ 0x52;
      constants[31] = 0x2f ^ 0x16;
      constants[32] = (0x10 ^ 0x1b) << 1;
      constants[33] = 0xd1 ^ 0xc6;
      constants[34] = 3 << 3;
      constants[35] = (0xc8 ^ 0xc3) << (1 << (1 << 1)) ^ 164 + 148 - 221 + 78;
      constants[36] = (0x82 ^ 0x8f) << 1;
      constants[37] = 0x2d ^ 0x36;
      constants[38] = (0x50 ^ 0x11 ^ (0x55 ^ 0x76) << 1) << (1 << 1);
      constants[39] = (0x58 ^ 0x11) << 1 ^ 26 + 25 - 11 + 103;
      // Shifts bind more loosely than + and -, so each bracketed sum is shifted first, and the
      // final << 1 applies to the whole combined sum.
      constants[40] = (43 + 124 - 56 + 74 << 3) + (14 + 74 - -28 + 111 << 3)
            - (65 + 18 - 1 + 119 << 1) + (153 + 6 - -143 + 137) << 1;
      constants[41] = (0x49 ^ 0x42) << (1 << 1);
      constants[42] = (0x27 ^ 0x3a) << 1;
      constants[43] = ((0xd6 ^ 0xc1) << (1 << 1) ^ (0xff ^ 0xb0)) << (1 << 1);
      constants[44] = -(0x18 ^ 0x31);
      constants[45] = 0x80 ^ 0xa5 ^ (0x9e ^ 0x8d) << (1 << 1);
      constants[46] = 1 << (0x8d ^ 0x88);
      constants[47] = (0x50 ^ 0x4b) << (1 << 1);
      constants[48] = 0x4a ^ 0x25;
      constants[49] = 0x20 ^ 0x41;
      constants[50] = (0x22 ^ 0x3b) << (1 << 1);
      constants[51] = ((0x37 ^ 0x1a) << (1 << 1) ^ 71 + 121 - 175 + 114) << 1;
      constants[52] = (0x9e ^ 0x93) << 3;
      constants[53] = 0x67 ^ 0x14;
      constants[54] = (0x38 ^ 0x35) << 3 ^ (2 ^ 0x75);
      constants[55] = -((0x5b ^ 0x5c) << (1 << 1) ^ 3);
      constants[56] = 0x75 ^ 2 ^ (0x23 ^ 8) << 1;
      constants[57] = 0x39 ^ 0x5a;
      constants[58] = (0x55 ^ 0x44) << 1;
      constants[59] = 0x23 ^ 0;
      constants[60] = ((0xc3 ^ 0xa4) << 1 ^ 187 + 80 - 79 + 11) << (1 << 1);
      constants[61] = 0x9f ^ 0xba;
      constants[62] = (1 << 3 ^ (0x35 ^ 0x2e)) << 1;
      constants[63] = (0x59 ^ 2) << 1 ^ 64 + 55 - 93 + 119;
      constants[64] = (0x49 ^ 0x40 ^ 3 << (1 << 1)) << 3;
      constants[65] = 76 + 154 - 211 + 140 ^ (0x44 ^ 0x1f) << 1;
      constants[66] = 96 + 1 - 57 + 87 << 1 ^ 106 + 121 - 106 + 34;
      constants[67] = (0xbb ^ 0xa6 ^ 1 << 3) << 1;
      constants[68] = 0x9e ^ 0xb5;
      constants[69] = (0x8d ^ 0xb4) << 1;
      constants[70] = 0x41 ^ 0x6c;
      constants[71] = (0xb1 ^ 0xb4 ^ (0x15 ^ 0xa) << 1) << 1;
      constants[72] = 214 ^ 249;
      constants[73] = 3 << (1 << (1 << 1));
      constants[74] = 0xeb ^ 0xa0;
      constants[75] = -(0x10 ^ 0x2f ^ (0x22 ^ 0x11));
      constants[76] = 0xf0 ^ 0x97;
      constants[77] = (0xff ^ 0xba ^ (0xb ^ 0) << 3) << (1 << 1);
      constants[78] = -(0x75 ^ 0x48);
      constants[79] = 0x69 ^ 2;
      constants[80] = -(0xeb ^ 0xaa);
      constants[81] = -(0xa4 ^ 0x8b);
      constants[82] = -((0x52 ^ 0x73) << (1 << 1) ^ 136 + 114 - 233 + 144);
      constants[83] = (0xca ^ 0xc7) << (1 << 1);
   }
}
