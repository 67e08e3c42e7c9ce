/*
 * Builds display strings from a catalog source and a serial number, and runs a polling loop that
 * pulls replacement data from a server. Each instance pairs a serial with an entry from
 * Catalog.sources. getText and getDetailText substitute the serial, or a formatted form of it,
 * into the entry's host template. The static part repeatedly waits, connects, sends
 * Session.handshake while not authenticated, and reads a fixed sequence of reply lines. It feeds
 * Inbox.messages27 and messages, rebuilds the DataStore arrays, then saves, clears record stores
 * and rebuilds screens. Every method indexes the shared constants table, which the static
 * initializer or cinitclone must build first.
 */
package app;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

/**
 * Instances read only their own serial and entry; the static fields form one shared update state
 * that runConnectLoop reads and writes on every pass.
 */
public final class LinkItem {
   /**
    * Number substituted into the entry's host template; getDetailText also uses it as the base for
    * its computed number.
    */
   public int serial;
   public byte flags;
   /**
    * Source record from Catalog.sources: host is the template, timeout selects the number format,
    * and port selects the detail layout.
    */
   public LinkSource entry;
   /**
    * Gates runConnectLoop, which keeps looping only while this is true; a successful data
    * replacement assigns it from constants[2].
    */
   public static boolean loaded;
   /**
    * While false, each connection first sends Session.handshake; the first reply line of each
    * connection sets it again.
    */
   public static boolean authenticated;
   /**
    * Receives the trimmed items of the reply's message list; successful passes append without
    * clearing earlier items.
    */
   public static TextList messages;
   /**
    * Set once a handshake has been sent; while it is false, the loop shows the exit prompt before
    * each wait.
    */
   public static boolean sendPending;
   /**
    * Shared integer table filled by initConstants and indexed by every method here; clears sets it
    * to null.
    */
   private static int[] constants;

   static {
      // Registration runs before cinitclone, so constants and messages already exist when any
      // other static code here first runs.
      Static.regClass(16);
      cinitclone();
   }

   /**
    * Rebuilds the constants table and starts a fresh messages list; after clears, this must run
    * before any other member is used, or indexing constants throws NullPointerException.
    */
   public static void cinitclone() {
      initConstants();
      messages = new TextList();
   }

   /**
    * Leaves entry null, so getText or getDetailText throw NullPointerException until entry is
    * assigned.
    */
   public LinkItem() {
   }

   /**
    * idx must be a valid index into Catalog.sources, otherwise ArrayIndexOutOfBoundsException is
    * thrown; the entry is shared by reference, not copied.
    */
   public LinkItem(int idx, int s) {
      this.serial = s;
      this.entry = Catalog.sources[idx];
   }

   /**
    * Returns the host template with its placeholder replaced by the serial; the entry's timeout
    * decides whether the serial is inserted as formatNumber output or as plain decimal.
    */
   public final String getText() {
      String num;
      String base;
      byte[] m;
      // Only a timeout equal to constants[0] selects the grouped format from formatNumber; every
      // other value falls to the decimal branch.
      if (intEquals(this.entry.timeout, constants[0])) {
         num = formatNumber(this.serial);
         base = this.entry.host;
         // The placeholder is rebuilt on each call from a two-byte array passed through
         // ByteText.pairsToString, and both branches build the same one.
         m = new byte[constants[1]];
         m[constants[2]] = (byte)constants[2];
         m[constants[3]] = (byte)constants[4];
         return TextUtil.replaceAll(base, ByteText.pairsToString(m), num);
      } else {
         base = this.entry.host;
         m = new byte[constants[1]];
         m[constants[2]] = (byte)constants[2];
         m[constants[3]] = (byte)constants[4];
         return TextUtil.replaceAll(base, ByteText.pairsToString(m), String.valueOf(this.serial));
      }
   }

   /**
    * Splits n into a quotient by constants[5] and a remainder. With D = constants[5] and d =
    * constants[6], n = q·D + r gives "q" when r is 0. Otherwise it gives q, a separator, then r /
    * d. When n is not a multiple of d, n % d is appended as well.
    */
   private static String formatNumber(int n) {
      byte[] m;
      // An exact multiple of D needs no separator or remainder part, so only the quotient is
      // returned.
      if (isZero(n % constants[5])) {
         return String.valueOf(n / constants[5]);
      } else if (isZero(n % constants[6])) {
         m = new byte[constants[1]];
         m[constants[2]] = (byte)constants[2];
         m[constants[3]] = (byte)constants[7];
         // The separator comes from a byte array different from the placeholder's, so it is not
         // mistaken for a template marker.
         return String.valueOf((new StringBuilder(String.valueOf(n / constants[5]))).append(ByteText.pairsToString(m)).append(n % constants[5] / constants[6]));
      } else {
         m = new byte[constants[1]];
         m[constants[2]] = (byte)constants[2];
         m[constants[3]] = (byte)constants[7];
         return String.valueOf((new StringBuilder(String.valueOf(n / constants[5]))).append(ByteText.pairsToString(m)).append(n % constants[5] / constants[6]).append(n % constants[6]));
      }
   }

   /**
    * Picks a layout from the entry's port. Each listed group of port values produces the template
    * with the serial, followed by fixed text around a computed number, serial - offset + 1, and
    * the serial again. Any other port falls back to the same result as getText.
    */
   public final String getDetailText() {
      byte[] m;
      String urlTemplate;
      int port;
      // A port of 0, or one of the values in this first group, uses offset constants[34]. The
      // groups are tested in order, so a value that appears in more than one group is handled by
      // the earliest.
      if (isNonZero(this.entry.port) && intNotEquals(this.entry.port, constants[3]) && intNotEquals(this.entry.port, constants[8]) && intNotEquals(this.entry.port, constants[9]) && intNotEquals(this.entry.port, constants[10]) && intNotEquals(this.entry.port, constants[11]) && intNotEquals(this.entry.port, constants[12]) && intNotEquals(this.entry.port, constants[13])) {
         // Second group, checked only after the first has been ruled out; a match uses offset
         // constants[6].
         if (intNotEquals(this.entry.port, constants[14]) && intNotEquals(this.entry.port, constants[15]) && intNotEquals(this.entry.port, constants[16]) && intNotEquals(this.entry.port, constants[0]) && intNotEquals(this.entry.port, constants[17])) {
            // Third group; a match uses offset constants[20]. Ports outside all three groups reach
            // the single-value test below.
            if (intNotEquals(this.entry.port, constants[1]) && intNotEquals(this.entry.port, constants[18]) && intNotEquals(this.entry.port, constants[19]) && intNotEquals(this.entry.port, constants[20]) && intNotEquals(this.entry.port, constants[6]) && intNotEquals(this.entry.port, constants[21]) && intNotEquals(this.entry.port, constants[22]) && intNotEquals(this.entry.port, constants[23]) && intNotEquals(this.entry.port, constants[24]) && intNotEquals(this.entry.port, constants[25]) && intNotEquals(this.entry.port, constants[26]) && intNotEquals(this.entry.port, constants[27]) && intNotEquals(this.entry.port, constants[28])) {
               if (intEquals(this.entry.port, constants[29])) {
                  // Because constants[18] is 3 and constants[3] is 1, a serial of 10 gives 10 - 3
                  // + 1 = 8.
                  port = this.serial - constants[18] + constants[3];
                  urlTemplate = this.entry.host;
                  m = new byte[constants[1]];
                  m[constants[2]] = (byte)constants[2];
                  m[constants[3]] = (byte)constants[4];
                  // Layout: the substituted template, a fixed text, the computed number, a second
                  // fixed text, the serial, and a closing text.
                  return String.valueOf((new StringBuilder(String.valueOf(TextUtil.replaceAll(urlTemplate, ByteText.pairsToString(m), String.valueOf(this.serial))))).append(ByteText.pairsToString(new byte[]{(byte)constants[2], (byte)constants[30], (byte)constants[2], (byte)constants[31]})).append(port).append(ByteText.pairsToString(new byte[]{(byte)constants[2], (byte)constants[32]})).append(this.serial).append(ByteText.pairsToString(new byte[]{(byte)constants[2], (byte)constants[33]})));
               } else if (intEquals(this.entry.timeout, constants[0])) {
                  return TextUtil.replaceAll(this.entry.host, ByteText.pairsToString(new byte[]{(byte)constants[2], (byte)constants[4]}), formatNumber(this.serial));
               } else {
                  urlTemplate = this.entry.host;
                  m = new byte[constants[1]];
                  m[constants[2]] = (byte)constants[2];
                  m[constants[3]] = (byte)constants[4];
                  return TextUtil.replaceAll(urlTemplate, ByteText.pairsToString(m), String.valueOf(this.serial));
               }
            } else {
               // Same layout as the other offset branches, only with this group's offset.
               port = this.serial - constants[20] + constants[3];
               urlTemplate = this.entry.host;
               m = new byte[constants[1]];
               m[constants[2]] = (byte)constants[2];
               m[constants[3]] = (byte)constants[4];
               return String.valueOf((new StringBuilder(String.valueOf(TextUtil.replaceAll(urlTemplate, ByteText.pairsToString(m), String.valueOf(this.serial))))).append(ByteText.pairsToString(new byte[]{(byte)constants[2], (byte)constants[30], (byte)constants[2], (byte)constants[31]})).append(port).append(ByteText.pairsToString(new byte[]{(byte)constants[2], (byte)constants[32]})).append(this.serial).append(ByteText.pairsToString(new byte[]{(byte)constants[2], (byte)constants[33]})));
            }
         } else {
            port = this.serial - constants[6] + constants[3];
            urlTemplate = this.entry.host;
            m = new byte[constants[1]];
            m[constants[2]] = (byte)constants[2];
            m[constants[3]] = (byte)constants[4];
            return String.valueOf((new StringBuilder(String.valueOf(TextUtil.replaceAll(urlTemplate, ByteText.pairsToString(m), String.valueOf(this.serial))))).append(ByteText.pairsToString(new byte[]{(byte)constants[2], (byte)constants[30], (byte)constants[2], (byte)constants[31]})).append(port).append(ByteText.pairsToString(new byte[]{(byte)constants[2], (byte)constants[32]})).append(this.serial).append(ByteText.pairsToString(new byte[]{(byte)constants[2], (byte)constants[33]})));
         }
      } else {
         // This branch also covers a port of 0, since isNonZero fails first.
         port = this.serial - constants[34] + constants[3];
         urlTemplate = this.entry.host;
         m = new byte[constants[1]];
         m[constants[2]] = (byte)constants[2];
         m[constants[3]] = (byte)constants[4];
         return String.valueOf((new StringBuilder(String.valueOf(TextUtil.replaceAll(urlTemplate, ByteText.pairsToString(m), String.valueOf(this.serial))))).append(ByteText.pairsToString(new byte[]{(byte)constants[2], (byte)constants[30], (byte)constants[2], (byte)constants[31]})).append(port).append(ByteText.pairsToString(new byte[]{(byte)constants[2], (byte)constants[32]})).append(this.serial).append(ByteText.pairsToString(new byte[]{(byte)constants[2], (byte)constants[33]})));
      }
   }

   /**
    * Polls until loaded becomes false. Each pass waits, opens a socket to a fixed host and port,
    * reads one reply, and closes the socket. Exceptions end only the current pass. Errors escape
    * through sneakyThrow and end the loop.
    */
   public static void runConnectLoop() {
      try {
         while (!isZero(loaded ? 1 : 0)) {
            try {
               // The exit prompt is shown on every pass until a handshake has set sendPending.
               if (isZero(sendPending ? 1 : 0)) {
                  MainScreen.showExitPrompt();
               }

               // The wait comes before every attempt, including the first, so connections are at
               // least 3.12 seconds apart.
               Thread.sleep(3120L);
               String sync = ByteText.pairsToString(new byte[]{(byte)constants[2], (byte)constants[36], (byte)constants[2], (byte)constants[34], (byte)constants[2], (byte)constants[37], (byte)constants[2], (byte)constants[7], (byte)constants[2], (byte)constants[38], (byte)constants[2], (byte)constants[39], (byte)constants[2], (byte)constants[40], (byte)constants[2], (byte)constants[7], (byte)constants[2], (byte)constants[40], (byte)constants[2], (byte)constants[41], (byte)constants[2], (byte)constants[42], (byte)constants[2], (byte)constants[7], (byte)constants[2], (byte)constants[34], (byte)constants[2], (byte)constants[37], (byte)constants[2], (byte)constants[36]});
               // The port number comes from the constants table, so the destination is the same on
               // every pass.
               int port = constants[46];

               try {
                  Throwable err = null;

                  // Expanded try-with-resources: err records the first failure so that a failure
                  // while closing the socket can be attached to it instead of replacing it.
                  try {
                     Socket socket = Net.openSocket(sync, port);

                     try {
                        // Auto-flush is on because constants[3] is 1, so println sends the
                        // handshake at once, before the reply is read.
                        PrintWriter pw = new PrintWriter(new OutputStreamWriter(socket.getOutputStream(), StandardCharsets.UTF_8), constants[3] != 0);
                        BufferedReader br = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8));
                        // The handshake is sent only while not authenticated; once authenticated,
                        // later passes connect and read without sending anything.
                        if (isZero(authenticated ? 1 : 0)) {
                           pw.println(Session.handshake);
                           sendPending = constants[3] != 0;
                        }

                        // If the server closes before sending a line, readLine returns null and
                        // trim throws. That closes the socket and leads to the connection-error
                        // dialog.
                        String line = br.readLine().trim();
                        if (line.equals(ByteText.pairsToString(new byte[]{(byte)constants[2], (byte)constants[36]}))) {
                           // A matching status line sets authenticated to true, since constants[3]
                           // is 1; any other line assigns it from constants[2].
                           authenticated = constants[3] != 0;
                        } else {
                           authenticated = constants[2] != 0;
                        }

                        // The reply must arrive in this order: header, line count, that many
                        // lines, command, packed records, message list.
                        if (isNonZero(authenticated ? 1 : 0)) {
                           String header = br.readLine();
                           String count = br.readLine();
                           // A count that is not a number throws NumberFormatException and goes
                           // the same way as a connection failure. A count of zero or less reads
                           // no body lines.
                           int lineCount = Integer.parseInt(count);
                           StringBuffer lines = new StringBuffer();

                           for (int i = constants[2]; !intAtLeast(i, lineCount); ++i) {
                              // Each body line is stored with a separator from the table appended,
                              // so the block keeps its line breaks in one string.
                              lines.append(br.readLine()).append(ByteText.pairsToString(new byte[]{(byte)constants[2], (byte)constants[6]}));
                           }

                           String command = br.readLine();
                           // Header, joined body and command are pushed as three consecutive
                           // elements, and consumers depend on that order.
                           Inbox.messages27.addElement(header);
                           Inbox.messages27.addElement(lines.toString());
                           Inbox.messages27.addElement(command);
                           String packed = br.readLine();
                           String messageList = br.readLine();
                           // The message list and the packed records are split on the same
                           // separator.
                           String[] packedArr = Splitter.split(messageList, ByteText.pairsToString(new byte[]{(byte)constants[2], (byte)constants[47]}));

                           for (int i = constants[2]; !intAtLeast(i, packedArr.length); ++i) {
                              messages.addElement(packedArr[i].trim());
                           }

                           // The active dialog is cleared before parsing, so a parse failure shows
                           // only its own dialog.
                           MainScreen.activeDialog = null;

                           try {
                              String[] entries = Splitter.split(packed, ByteText.pairsToString(new byte[]{(byte)constants[2], (byte)constants[47]}));
                              // The five DataStore arrays are filled first and replace the old
                              // ones only once every entry has parsed. A failure partway leaves
                              // the old ones in place, and saveData is then skipped.
                              String[] newNames = new String[entries.length];
                              String[] newValues = new String[entries.length];
                              short[] newSizes = new short[entries.length];
                              byte[] newKinds = new byte[entries.length];
                              int[] newIds = new int[entries.length];

                              // Each record is split into fields, and indexes up to 3 are read. A
                              // record with fewer than four fields, or with numbers out of short
                              // or byte range, throws and leads to the format-error dialog below.
                              for (int i = constants[2]; !intAtLeast(i, entries.length); ++i) {
                                 String item = entries[i].trim();
                                 String[] fields = Splitter.split(item, ByteText.pairsToString(new byte[]{(byte)constants[2], (byte)constants[48]}));
                                 newNames[i] = fields[constants[2]];
                                 newValues[i] = fields[constants[3]];
                                 newSizes[i] = Short.parseShort(fields[constants[1]]);
                                 newKinds[i] = Byte.parseByte(fields[constants[18]]);
                                 // Ids are simply each record's position in the reply, from 0
                                 // upward.
                                 newIds[i] = i;
                              }
                              DataStore.names = newNames;
                              DataStore.values = newValues;
                              DataStore.sizes = newSizes;
                              DataStore.kinds = newKinds;
                              DataStore.ids = newIds;

                              // The new data is saved before the record stores are deleted and the
                              // screens rebuilt, so the rebuilt screens read the replaced arrays.
                              DataStore.saveData();
                              RecordStores.deleteAllStores();
                              MainScreen.initScreens();
                              MainScreen.loadingScreen.refresh();
                              loaded = constants[2] != 0;
                           } catch (Exception ex) {
                              // A parse failure is handled here, so the socket is still closed on
                              // the normal path and the loop tries again after the next wait.
                              MainScreen.showDialog(ByteText.pairsToString(new byte[]{(byte)constants[2], (byte)constants[49], (byte)constants[35], (byte)constants[50], (byte)constants[2], (byte)constants[51], (byte)constants[2], (byte)constants[30], (byte)constants[2], (byte)constants[52], (byte)constants[2], (byte)constants[53], (byte)constants[2], (byte)constants[54], (byte)constants[2], (byte)constants[5], (byte)constants[2], (byte)constants[30], (byte)constants[2], (byte)constants[5], (byte)constants[2], (byte)constants[54], (byte)constants[2], (byte)constants[55], (byte)constants[2], (byte)constants[56], (byte)constants[2], (byte)constants[30], (byte)constants[2], (byte)constants[57], (byte)constants[2], (byte)constants[59], (byte)constants[2], (byte)constants[61], (byte)constants[2], (byte)constants[56], (byte)constants[2], (byte)constants[30], (byte)constants[2], (byte)constants[57], (byte)constants[2], (byte)constants[67], (byte)constants[2], (byte)constants[70], (byte)constants[2], (byte)constants[71], (byte)constants[2], (byte)constants[67], (byte)constants[2], (byte)constants[70]}));
                           }
                        } else {
                           // When not authenticated, the server's next line is shown to the user
                           // as the message.
                           MainScreen.showDialog(br.readLine());
                        }
                     } catch (Throwable inner) {
                        // The socket is closed before rethrowing, so a failed read never leaves it
                        // open.
                        err = inner;
                        if (isNotNull(socket)) {
                           socket.close();
                        }
                        throw err;
                     }

                     // Normal path: close the socket and go straight to the next pass.
                     if (isNotNull(socket)) {
                        socket.close();
                     }
                     continue;
                  } catch (Throwable thrown) {
                     // keep the first failure and attach a later one from closing the socket
                     if (isNull(err)) {
                        err = thrown;
                     } else if (refNotEquals(err, thrown)) {
                        err.addSuppressed(thrown);
                     }
                     throw err;
                  }
               } catch (Exception e) {
                  // Any failure to connect, read or parse the count ends up here. A dialog is
                  // shown and the loop carries on.
                  e.printStackTrace();
                  MainScreen.showDialog(ByteText.pairsToString(new byte[]{(byte)constants[2], (byte)constants[74], (byte)constants[2], (byte)constants[56], (byte)constants[2], (byte)constants[75], (byte)constants[2], (byte)constants[55], (byte)constants[2], (byte)constants[76], (byte)constants[2], (byte)constants[30], (byte)constants[2], (byte)constants[77], (byte)constants[2], (byte)constants[56], (byte)constants[35], (byte)constants[78], (byte)constants[2], (byte)constants[30], (byte)constants[2], (byte)constants[79], (byte)constants[35], (byte)constants[80], (byte)constants[2], (byte)constants[77], (byte)constants[2], (byte)constants[30], (byte)constants[2], (byte)constants[55], (byte)constants[35], (byte)constants[81], (byte)constants[2], (byte)constants[51], (byte)constants[2], (byte)constants[30], (byte)constants[2], (byte)constants[77], (byte)constants[35], (byte)constants[82], (byte)constants[2], (byte)constants[51], (byte)constants[2], (byte)constants[30], (byte)constants[2], (byte)constants[57], (byte)constants[2], (byte)constants[67], (byte)constants[2], (byte)constants[70], (byte)constants[2], (byte)constants[71], (byte)constants[2], (byte)constants[67], (byte)constants[2], (byte)constants[70]}));
               }
            } catch (Exception e) {
               // errors outside the connection attempt are ignored until the next pass
               continue;
            }
         }
      } catch (Throwable t) {
         // Errors, and any Throwable that escapes the inner handlers, leave the method unchecked
         // because sneakyThrow bypasses the throws clause.
         throw sneakyThrow(t);
      }
   }

   /**
    * Fills all 84 entries once per cinitclone call; the results are fixed, and the other methods
    * read them only by index.
    */
   private static void initConstants() {
      constants = new int[84];
      constants[0] = 0x1c ^ 0x15;
      constants[1] = 1 << 1;
      constants[2] = ((5 ^ 8) << 1 ^ (0xd1 ^ 0xc0)) & (0xb4 ^ 0xad ^ (0x28 ^ 0x21) << 1 ^ -1);
      constants[3] = 1;
      constants[4] = (0 ^ 0x2f) << (1 << 1) ^ 17 + 92 - -28 + 22;
      constants[5] = (0x1d ^ 4) << (1 << 1);
      constants[6] = (0x6f ^ 0x6a) << 1;
      constants[7] = (1 << (3 << 1) ^ (0xc3 ^ 0x94)) << 1;
      constants[8] = 0xa4 ^ 0xb1;
      constants[9] = (0x37 ^ 0x3c) << 1;
      constants[10] = 0x43 ^ 0x54;
      constants[11] = 3 << 3;
      constants[12] = 0x8f ^ 0xbe ^ (0x3f ^ 0x3a) << 3;
      constants[13] = ((0x68 ^ 0x65) << (1 << 1) ^ (0xb8 ^ 0x81)) << 1;
      constants[14] = 3 << 1;
      constants[15] = 0x76 ^ 0x71;
      constants[16] = 1 << 3;
      constants[17] = (0x46 ^ 0x61) << (1 << 1) ^ 49 + 37 - 12 + 69;
      constants[18] = 3;
      constants[19] = 1 << (1 << 1);
      constants[20] = 114 + 3 - 79 + 137 ^ (0x52 ^ 7) << 1;
      constants[21] = 0x8f ^ 0x84;
      constants[22] = 3 << (1 << 1);
      constants[23] = (0x72 ^ 0x27) << 1 ^ 134 + 22 - 116 + 127;
      constants[24] = (0x85 ^ 0x82) << 1;
      constants[25] = (0x36 ^ 0x33) << (1 << 1) ^ (0x8c ^ 0x97);
      constants[26] = 0x78 ^ 0x69;
      constants[27] = (0x3e ^ 0x37) << 1;
      constants[28] = (0xe4 ^ 0xab ^ (0x3c ^ 0x19) << 1) << (1 << 1);
      constants[29] = 1 << (1 << (1 << 1));
      constants[30] = 1 << (0x4f ^ 0x4a);
      constants[31] = (0x43 ^ 0x62 ^ (0x3b ^ 0x32) << (1 << 1)) << 3;
      constants[32] = 0x3c ^ 0x6f ^ (0xaa ^ 0x95) << 1;
      constants[33] = 0x56 ^ 0xb ^ (0x6a ^ 0x77) << (1 << 1);
      constants[34] = (0x73 ^ 0x6a) << 1;
      constants[35] = (0xa9 ^ 0xa6) << 1;
      constants[36] = 0x39 ^ 0x5e ^ (0xbb ^ 0x90) << 1;
      constants[37] = 0x14 ^ 0x27;
      constants[38] = 0x4b ^ 0x7e;
      constants[39] = (0xed ^ 0xb6 ^ 1 << (3 << 1)) << 1;
      constants[40] = 0x2f ^ 0x44 ^ (0x85 ^ 0x92) << (1 << 1);
      constants[41] = (105 + 186 - 252 + 152 ^ (0x46 ^ 0x51) << 3) << 3;
      constants[42] = (0xb6 ^ 0xb9) << 3 ^ (0xec ^ 0xad);
      constants[43] = 0x5a ^ 0x75 ^ (2 ^ 0xf) << (1 << 1);
      constants[44] = (0x87 ^ 0x80) << (1 << 1);
      constants[45] = 0x9e ^ 0x83;
      constants[46] = 841 + 1075 - 1640 + 1529 + (25 + 213 - 58 + 257 << 1) - (1158 + 224 - 929 + 1134) + (412 + 1340 - 1207 + 1696) << 1;
      constants[47] = (0x4a ^ 0x41) << (1 << 1);
      constants[48] = (0xad ^ 0x94 ^ (0x67 ^ 0x6e) << (1 << 1)) << 1;
      constants[49] = (1 << (1 << 1) ^ (0x81 ^ 0x96)) << (1 << 1);
      constants[50] = -((0x72 ^ 0x31) << 1 ^ 77 + 13 - -60 + 25);
      constants[51] = 13 + 119 - -50 + 63 ^ (0x7e ^ 0x59) << (1 << 1);
      constants[52] = (0x30 ^ 0x2b) << (1 << 1);
      constants[53] = 0xef ^ 0x80;
      constants[54] = 1 << (3 << 1) ^ (0x5d ^ 0x7c);
      constants[55] = (0x96 ^ 0xa1) << 1;
      constants[56] = (0x52 ^ 0x5f) << 3;
      constants[57] = (0xa ^ 0xd) << 3 ^ (0x55 ^ 0x1e);
      constants[58] = 0x2d ^ 0x32;
      constants[59] = -(0x1e ^ 1);
      constants[60] = 0x52 ^ 0x27 ^ (0x8b ^ 0x9e) << (1 << 1);
      constants[61] = 0xf7 ^ 0x94;
      constants[62] = (0xcc ^ 0x87 ^ (0x56 ^ 0x7b) << 1) << 1;
      constants[63] = (0x77 ^ 0x7e) << (1 << 1);
      constants[64] = 0x1a ^ 0x3f;
      constants[65] = (0xbb ^ 0xa8) << 1;
      constants[66] = 0x7d ^ 0x5a;
      constants[67] = 0x76 ^ 0x13;
      constants[68] = (0x47 ^ 0x52) << 1;
      constants[69] = 0x2f ^ 4;
      constants[70] = (0x89 ^ 0xb0) << 1;
      constants[71] = ((0xfa ^ 0x87) << 1 ^ 190 + 3 - 79 + 79) << 1;
      constants[72] = 0x6c ^ 0x43;
      constants[73] = 3 << (1 << (1 << 1));
      constants[74] = 0x29 ^ 0x7c ^ (0x79 ^ 0x76) << 1;
      constants[75] = -(9 ^ 5);
      constants[76] = 0xf6 ^ 0x91;
      constants[77] = (0x28 ^ 0x3d ^ 1 << 3) << (1 << 1);
      constants[78] = -(0x14 ^ 0x29);
      constants[79] = 0x9e ^ 0xc7 ^ (0x1b ^ 2) << 1;
      constants[80] = -(0x74 ^ 0x35);
      constants[81] = -((0x7a ^ 0x37) << 1 ^ 85 + 137 - 168 + 127);
      constants[82] = -(0x99 ^ 0xbc);
      constants[83] = (0xd0 ^ 0xb5 ^ (0xd ^ 0) << 3) << (1 << 1);
   }

   /**
    * Small comparison helpers used by the loops and branches above; each just returns the result
    * of its single operator.
    */
   private static boolean intEquals(int a, int b) {
      return a == b;
   }

   private static boolean intAtLeast(int a, int b) {
      return a >= b;
   }

   private static boolean refNotEquals(Object a, Object b) {
      return a != b;
   }

   private static boolean isNotNull(Object o) {
      return o != null;
   }

   private static boolean isNull(Object o) {
      return o == null;
   }

   private static boolean isNonZero(int n) {
      return n != 0;
   }

   private static boolean isZero(int n) {
      return n == 0;
   }

   private static boolean intNotEquals(int a, int b) {
      return a != b;
   }

   /**
    * Resets every static flag to false and drops messages and constants. Until cinitclone runs
    * again, any method that indexes constants throws NullPointerException.
    */
   public static void clears() {
      loaded = false;
      authenticated = false;
      messages = null;
      sendPending = false;
      constants = null;
   }

   // rethrows checked exceptions without declaring them
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      // The cast to the type parameter is erased at runtime, so no cast check happens. The
      // original Throwable, checked or not, is thrown unchanged, and the declared RuntimeException
      // return value is never produced.
      throw (T) thrown;
   }
}
