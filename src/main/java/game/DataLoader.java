/*
 * Fetches catalog data from a server in a polling loop, and also runs one slot's work as a
 * Runnable. fetchServerData repeats rounds while loaded is true. Each round sleeps, connects to a
 * host built from the constants table, and sends a greeting until the server accepts it. On an
 * accepted status it reads messages, an entry list and a record list. Parsed records replace the
 * five MainMidlet arrays, which are saved before the screens are rebuilt. Every field but slot is
 * static and shared by all callers; the static initializer fills constants before any method
 * indexes it.
 */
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
 * Runs the work for one slot (the world map's travel). The static part polls the server until
 * the catalog data has been loaded.
 */
public class DataLoader implements Runnable {

   /**
    * The world map's place handed to SlotHandler.process (the travel) when this runnable runs.
    */
   private final int slot;
   /**
    * Loop guard for fetchServerData: rounds repeat only while this is true, so it must be true
    * before that method is called, and the loop ends once a round leaves it false.
    */
   public static boolean loaded;
   /**
    * Set each round from the server's status line; while false, the next round sends the greeting
    * again.
    */
   public static boolean handshakeOk;
   /**
    * Accumulates trimmed entries from every accepted round; clears sets it to null, and cinitclone
    * replaces it with a new empty list.
    */
   public static ServerList entries;


   /**
    * Set once a greeting has been written; while false, every round opens with the exit prompt.
    */
   public static boolean sentHello;
   /**
    * Index and value table read by nearly every step; null after clears until cinitclone runs
    * again.
    */
   private static int[] constants;


   static {
      // The registration call runs before the table is built, so it cannot depend on constants.
      Static.regClass(147);
      cinitclone();
   }

   /**
    * Re-runnable static setup: it rebuilds constants and gives entries a new empty list, but
    * leaves loaded, handshakeOk and sentHello as they were, for example as clears left them.
    */
   public static void cinitclone() {
      initConstants();
      entries = new ServerList();
   }


   /**
    * Keeps the slot only for run; nothing else in this class reads it.
    */
   DataLoader(int slot) {
      this.slot = slot;
   }

   @Override
   public final void run() {
      // Failures in slot processing are printed and swallowed, so the collection and resume
      // below still run.
      try {
         // Any Exception from slot processing is caught; an Error still escapes run and skips the
         // steps below.
         SlotHandler.process(this.slot);
      } catch (Exception e) {
         e.printStackTrace();
      }

      // Only a request to the JVM; the collector may do nothing.
      System.gc();
      // Left out (README names it): the refresh while the link is up (NetworkClient.ready: the
      // copies' open / connected / enabled); the copies call it ScreenManager.redraw,
      // Controller.refresh and Class_Media.restart on a singleton no file holds.
      // if (NetworkClient.getInstance().ready) ScreenManager.getInstance().redraw();

      Game.closeDialog();
      // Reads constants, so this throws NullPointerException if clears ran and cinitclone has not
      // run since.
      Game.isHighlighted = constants[0] != 0;
   }

   public static void fetchServerData() {
      try {
         // The negations invert the test: the loop body runs only while loaded is true, and the
         // loop stops at the first check that finds it false.
         while(!isZero(loaded?1:0)) {
            try {
               if(isZero(sentHello?1:0)) {
                  // Shown at the start of every round until a greeting has been written on some
                  // connection.
                  Game.showExitPrompt();
               }

               // Waits 3120 ms before every connect, including the first; an interrupt is caught
               // by the outer catch and starts the next round.
               Thread.sleep(3120L);
               // Rebuilt every round from constants alone, so each round dials the same host and
               // port; pairsToString turns the paired bytes into the host string.
               byte[] hostBytes = new byte[constants[1]];
               hostBytes[constants[0]] = (byte)constants[0];
               hostBytes[constants[2]] = (byte)constants[3];
               hostBytes[constants[4]] = (byte)constants[0];
               hostBytes[constants[5]] = (byte)constants[6];
               hostBytes[constants[7]] = (byte)constants[0];
               hostBytes[constants[8]] = (byte)constants[9];
               hostBytes[constants[10]] = (byte)constants[0];
               hostBytes[constants[11]] = (byte)constants[12];
               hostBytes[constants[13]] = (byte)constants[0];
               hostBytes[constants[14]] = (byte)constants[15];
               hostBytes[constants[16]] = (byte)constants[0];
               hostBytes[constants[17]] = (byte)constants[18];
               hostBytes[constants[19]] = (byte)constants[0];
               hostBytes[constants[20]] = (byte)constants[21];
               hostBytes[constants[22]] = (byte)constants[0];
               hostBytes[constants[23]] = (byte)constants[12];
               hostBytes[constants[24]] = (byte)constants[0];
               hostBytes[constants[25]] = (byte)constants[21];
               hostBytes[constants[26]] = (byte)constants[0];
               hostBytes[constants[27]] = (byte)constants[28];
               hostBytes[constants[29]] = (byte)constants[0];
               hostBytes[constants[30]] = (byte)constants[31];
               hostBytes[constants[32]] = (byte)constants[0];
               hostBytes[constants[33]] = (byte)constants[12];
               hostBytes[constants[34]] = (byte)constants[0];
               hostBytes[constants[35]] = (byte)constants[6];
               hostBytes[constants[36]] = (byte)constants[0];
               hostBytes[constants[37]] = (byte)constants[9];
               hostBytes[constants[38]] = (byte)constants[0];
               hostBytes[constants[39]] = (byte)constants[3];
               String host = StringDecoder.pairsToString(hostBytes);
               int port = constants[40];

               try {
                  // Closes the socket, keeping the first failure and suppressing later ones.
                  Throwable failure = null;
                  try {
                     Socket socket = NetUtil.openSocket(host, port);

                     try {
                        OutputStream outputStream = socket.getOutputStream();
                        // Autoflush is on because constants[2] is " ".length(), which is 1, so
                        // each println reaches the socket at once.
                        PrintWriter writer = new PrintWriter(new OutputStreamWriter(outputStream, StandardCharsets.UTF_8), constants[2] != 0);
                        InputStream inputStream = socket.getInputStream();
                        BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.UTF_8));
                        // The greeting is sent on each new connection until a status match sets
                        // handshakeOk.
                        if(isZero(handshakeOk?1:0)) {
                           writer.println(AccountScreen.greeting);
                           // constants[2] is 1, so this sets sentHello to true.
                           sentHello = constants[2] != 0;
                        }

                        // A closed stream makes readLine return null, so trim throws
                        // NullPointerException; that leads to the connection-error dialog below.
                        String status = reader.readLine().trim();
                        byte[] expectedBytes = new byte[constants[4]];
                        expectedBytes[constants[0]] = (byte)constants[0];
                        expectedBytes[constants[2]] = (byte)constants[3];
                        // An exact match after trimming is required; any other status falls
                        // through to the dialog branch at the end.
                        handshakeOk = status.equals(StringDecoder.pairsToString(expectedBytes));
                        if(isNonZero(handshakeOk?1:0)) {
                           // The read order is fixed: status, first message, line count, that many
                           // body lines, last message, records, then entries.
                           String first = reader.readLine();
                           // A non-numeric count throws NumberFormatException and ends the round
                           // with the connection-error dialog; a count of zero or less reads no
                           // body lines.
                           int lineCount = Integer.parseInt(reader.readLine());
                           StringBuffer text = new StringBuffer();

                           for(int line = constants[0]; !isAtLeast(line, lineCount); ++line) {
                              // Every body line gets the same two-byte suffix appended, so the
                              // joined text ends with that suffix too.
                              text.append(reader.readLine());
                              byte[] suffixBytes = new byte[constants[4]];
                              suffixBytes[constants[0]] = (byte)constants[0];
                              suffixBytes[constants[2]] = (byte)constants[16];
                              text.append(StringDecoder.pairsToString(suffixBytes));
                           }

                           String last = reader.readLine();
                           // The three messages are appended in order on every accepted round, so
                           // repeated rounds add further triples to the shared list.
                           ServerConnectScreen.serverMessages.addElement(first);
                           ServerConnectScreen.serverMessages.addElement(text.toString());
                           ServerConnectScreen.serverMessages.addElement(last);
                           String records = reader.readLine();
                           String entryList = reader.readLine();
                           byte[] listSeparatorBytes = new byte[constants[4]];
                           listSeparatorBytes[constants[0]] = (byte)constants[0];
                           listSeparatorBytes[constants[2]] = (byte)constants[41];
                           // Entries are split before the records are parsed, so they are added
                           // even if record parsing fails below.
                           String[] entryParts = Utils.splitString(entryList, StringDecoder.pairsToString(listSeparatorBytes));

                           for(int index = constants[0]; !isAtLeast(index, entryParts.length); ++index) {
                              // Appends rather than replaces; a null entries field (after clears)
                              // throws here and the round ends with the connection-error dialog.
                              entries.addElement(entryParts[index].trim());
                           }

                           // Cleared before parsing, so a parse failure replaces it with the
                           // parse-error dialog.
                           Game.activeDialog = null;

                           // A malformed record shows the parse message and leaves loaded false,
                           // so the next round tries again. The arrays stay as they were.
                           try {
                              byte[] recordSeparatorBytes = new byte[constants[4]];
                              recordSeparatorBytes[constants[0]] = (byte)constants[0];
                              recordSeparatorBytes[constants[2]] = (byte)constants[41];
                              String[] recordParts = Utils.splitString(records, StringDecoder.pairsToString(recordSeparatorBytes));
                              // All five arrays are sized to the record count and filled in place;
                              // the MainMidlet fields change only after every record parses.
                              String[] newNames = new String[recordParts.length];
                              String[] newValues = new String[recordParts.length];
                              short[] newSizes = new short[recordParts.length];
                              byte[] newKinds = new byte[recordParts.length];
                              int[] newIds = new int[recordParts.length];

                              for(int index = constants[0]; !isAtLeast(index, recordParts.length); ++index) {
                                 String record = recordParts[index].trim();
                                 byte[] fieldSeparatorBytes = new byte[constants[4]];
                                 fieldSeparatorBytes[constants[0]] = (byte)constants[0];
                                 fieldSeparatorBytes[constants[2]] = (byte)constants[42];
                                 // A record needs at least four fields; fewer throws
                                 // ArrayIndexOutOfBoundsException, and any fields after the fourth
                                 // are ignored.
                                 String[] fields = Utils.splitString(record, StringDecoder.pairsToString(fieldSeparatorBytes));
                                 newNames[index] = fields[constants[0]];
                                 newValues[index] = fields[constants[2]];
                                 // For example, fields [a, b, 40, 2] at position 2 give
                                 // names[2]=a, values[2]=b, sizes[2]=40, kinds[2]=2 and ids[2]=2;
                                 // a size outside -32768..32767 or a kind outside -128..127 throws
                                 // NumberFormatException.
                                 newSizes[index] = Short.parseShort(fields[constants[4]]);
                                 newKinds[index] = Byte.parseByte(fields[constants[5]]);
                                 // Ids are just record positions, so they always run 0 to count-1.
                                 newIds[index] = index;
                              }
                              // The five arrays are published one after another and are not
                              // updated as a group, so a reader on another thread may see a mix of
                              // old and new arrays.
                              MainMidlet.names = newNames;
                              MainMidlet.values = newValues;
                              MainMidlet.sizes = newSizes;
                              MainMidlet.kinds = newKinds;
                              MainMidlet.ids = newIds;

                              // Saves after all five arrays are set, then deletes the stores, then
                              // rebuilds the screens before showing the loading screen from Game.
                              MainMidlet.saveData();
                              Storage.deleteAllStores();
                              Game.initScreens();
                              Game.loadingScreen.show();
                              // This is the only line that changes loaded after parsing; a round
                              // that fails leaves it unchanged, so the loop's next check depends
                              // on its earlier value.
                              loaded = constants[0] != 0;
                           } catch (Exception e) {
                              // Built from the table like the host; it replaces the dialog cleared
                              // above and leaves loaded and the MainMidlet arrays unchanged.
                              byte[] parseErrorBytes = new byte[constants[6]];
                              parseErrorBytes[constants[0]] = (byte)constants[0];
                              parseErrorBytes[constants[2]] = (byte)constants[43];
                              parseErrorBytes[constants[4]] = (byte)constants[1];
                              parseErrorBytes[constants[5]] = (byte)constants[44];
                              parseErrorBytes[constants[7]] = (byte)constants[0];
                              parseErrorBytes[constants[8]] = (byte)constants[45];
                              parseErrorBytes[constants[10]] = (byte)constants[0];
                              parseErrorBytes[constants[11]] = (byte)constants[46];
                              parseErrorBytes[constants[13]] = (byte)constants[0];
                              parseErrorBytes[constants[14]] = (byte)constants[47];
                              parseErrorBytes[constants[16]] = (byte)constants[0];
                              parseErrorBytes[constants[17]] = (byte)constants[48];
                              parseErrorBytes[constants[19]] = (byte)constants[0];
                              parseErrorBytes[constants[20]] = (byte)constants[49];
                              parseErrorBytes[constants[22]] = (byte)constants[0];
                              parseErrorBytes[constants[23]] = (byte)constants[50];
                              parseErrorBytes[constants[24]] = (byte)constants[0];
                              parseErrorBytes[constants[25]] = (byte)constants[46];
                              parseErrorBytes[constants[26]] = (byte)constants[0];
                              parseErrorBytes[constants[27]] = (byte)constants[50];
                              parseErrorBytes[constants[29]] = (byte)constants[0];
                              parseErrorBytes[constants[30]] = (byte)constants[49];
                              parseErrorBytes[constants[32]] = (byte)constants[0];
                              parseErrorBytes[constants[33]] = (byte)constants[51];
                              parseErrorBytes[constants[34]] = (byte)constants[0];
                              parseErrorBytes[constants[35]] = (byte)constants[52];
                              parseErrorBytes[constants[36]] = (byte)constants[0];
                              parseErrorBytes[constants[37]] = (byte)constants[46];
                              parseErrorBytes[constants[38]] = (byte)constants[0];
                              parseErrorBytes[constants[39]] = (byte)constants[53];
                              parseErrorBytes[constants[1]] = (byte)constants[0];
                              parseErrorBytes[constants[54]] = (byte)constants[55];
                              parseErrorBytes[constants[46]] = (byte)constants[0];
                              parseErrorBytes[constants[56]] = (byte)constants[57];
                              parseErrorBytes[constants[58]] = (byte)constants[0];
                              parseErrorBytes[constants[59]] = (byte)constants[52];
                              parseErrorBytes[constants[60]] = (byte)constants[0];
                              parseErrorBytes[constants[61]] = (byte)constants[46];
                              parseErrorBytes[constants[62]] = (byte)constants[0];
                              parseErrorBytes[constants[63]] = (byte)constants[53];
                              parseErrorBytes[constants[64]] = (byte)constants[0];
                              parseErrorBytes[constants[65]] = (byte)constants[66];
                              parseErrorBytes[constants[67]] = (byte)constants[0];
                              parseErrorBytes[constants[68]] = (byte)constants[69];
                              parseErrorBytes[constants[41]] = (byte)constants[0];
                              parseErrorBytes[constants[70]] = (byte)constants[71];
                              parseErrorBytes[constants[12]] = (byte)constants[0];
                              parseErrorBytes[constants[72]] = (byte)constants[66];
                              parseErrorBytes[constants[73]] = (byte)constants[0];
                              parseErrorBytes[constants[3]] = (byte)constants[69];
                              Game.showDialog(StringDecoder.pairsToString(parseErrorBytes));
                           }
                        } else {
                           // On a rejected status, the next line from the server is shown as the
                           // dialog text; handshakeOk is now false, so the next round sends the
                           // greeting again.
                           Game.showDialog(reader.readLine());
                        }
                     } catch (Throwable thrown) {
                        // Closes the socket on the failure path too, then rethrows so the outer
                        // handler can attach any close failure.
                        failure = thrown;
                        if(isNotNull(socket)) {
                           socket.close();
                        }
                        throw failure;
                     }

                     if(isNotNull(socket)) {
                        // Closes on the success path; if this close throws, failure is still null,
                        // so that exception becomes the one rethrown.
                        socket.close();
                     }
                  } catch (Throwable thrown) {
                     if(isNull(failure)) {
                        failure = thrown;
                     } else if(isNotSame(failure, thrown)) {
                        failure.addSuppressed(thrown);
                     }
                     // An Exception rethrown here reaches the handler below; an Error passes it
                     // and reaches the outermost catch.
                     throw failure;
                  }
               } catch (Exception e) {
                  // Any Exception from the connect, the reads or the parsing of the count ends
                  // here, and the dialog is shown before the next round.
                  e.printStackTrace();
                  // Built from the table in the same way as the other messages; the round then
                  // ends normally and the loop checks loaded again.
                  byte[] connectErrorBytes = new byte[constants[28]];
                  connectErrorBytes[constants[0]] = (byte)constants[0];
                  connectErrorBytes[constants[2]] = (byte)constants[74];
                  connectErrorBytes[constants[4]] = (byte)constants[0];
                  connectErrorBytes[constants[5]] = (byte)constants[52];
                  connectErrorBytes[constants[7]] = (byte)constants[0];
                  connectErrorBytes[constants[8]] = (byte)constants[75];
                  connectErrorBytes[constants[10]] = (byte)constants[0];
                  connectErrorBytes[constants[11]] = (byte)constants[51];
                  connectErrorBytes[constants[13]] = (byte)constants[0];
                  connectErrorBytes[constants[14]] = (byte)constants[76];
                  connectErrorBytes[constants[16]] = (byte)constants[0];
                  connectErrorBytes[constants[17]] = (byte)constants[46];
                  connectErrorBytes[constants[19]] = (byte)constants[0];
                  connectErrorBytes[constants[20]] = (byte)constants[77];
                  connectErrorBytes[constants[22]] = (byte)constants[0];
                  connectErrorBytes[constants[23]] = (byte)constants[52];
                  connectErrorBytes[constants[24]] = (byte)constants[1];
                  connectErrorBytes[constants[25]] = (byte)constants[78];
                  connectErrorBytes[constants[26]] = (byte)constants[0];
                  connectErrorBytes[constants[27]] = (byte)constants[46];
                  connectErrorBytes[constants[29]] = (byte)constants[0];
                  connectErrorBytes[constants[30]] = (byte)constants[79];
                  connectErrorBytes[constants[32]] = (byte)constants[1];
                  connectErrorBytes[constants[33]] = (byte)constants[80];
                  connectErrorBytes[constants[34]] = (byte)constants[0];
                  connectErrorBytes[constants[35]] = (byte)constants[77];
                  connectErrorBytes[constants[36]] = (byte)constants[0];
                  connectErrorBytes[constants[37]] = (byte)constants[46];
                  connectErrorBytes[constants[38]] = (byte)constants[0];
                  connectErrorBytes[constants[39]] = (byte)constants[51];
                  connectErrorBytes[constants[1]] = (byte)constants[1];
                  connectErrorBytes[constants[54]] = (byte)constants[81];
                  connectErrorBytes[constants[46]] = (byte)constants[0];
                  connectErrorBytes[constants[56]] = (byte)constants[45];
                  connectErrorBytes[constants[58]] = (byte)constants[0];
                  connectErrorBytes[constants[59]] = (byte)constants[46];
                  connectErrorBytes[constants[60]] = (byte)constants[0];
                  connectErrorBytes[constants[61]] = (byte)constants[77];
                  connectErrorBytes[constants[62]] = (byte)constants[1];
                  connectErrorBytes[constants[63]] = (byte)constants[82];
                  connectErrorBytes[constants[64]] = (byte)constants[0];
                  connectErrorBytes[constants[65]] = (byte)constants[45];
                  connectErrorBytes[constants[67]] = (byte)constants[0];
                  connectErrorBytes[constants[68]] = (byte)constants[46];
                  connectErrorBytes[constants[41]] = (byte)constants[0];
                  connectErrorBytes[constants[70]] = (byte)constants[53];
                  connectErrorBytes[constants[12]] = (byte)constants[0];
                  connectErrorBytes[constants[72]] = (byte)constants[66];
                  connectErrorBytes[constants[73]] = (byte)constants[0];
                  connectErrorBytes[constants[3]] = (byte)constants[69];
                  connectErrorBytes[constants[6]] = (byte)constants[0];
                  connectErrorBytes[constants[9]] = (byte)constants[71];
                  connectErrorBytes[constants[83]] = (byte)constants[0];
                  connectErrorBytes[constants[15]] = (byte)constants[66];
                  connectErrorBytes[constants[18]] = (byte)constants[0];
                  connectErrorBytes[constants[21]] = (byte)constants[69];
                  Game.showDialog(StringDecoder.pairsToString(connectErrorBytes));
               }
            } catch (Exception e) {
               // Catches InterruptedException from the sleep and any other Exception, such as one
               // from the prompt or a dialog call, and goes straight to the next round.
               continue;
            }
         }
      } catch (Throwable thrown) {
         // Only Errors reach here, since every Exception is handled inside the loop; rethrow lets
         // them leave without a throws clause.
         throw rethrow(thrown);
      }
   }

   // Numeric table used for array sizes, indices and encoded character bytes.
   private static void initConstants() {
      // Holds 84 entries, and indices 0 to 83 are all read. Each value is worked out once when the
      // class loads, using XOR and shifts in which " ".length() is 1 and "   ".length() is 3. For
      // example, constants[4] = 1 << 1 = 2, constants[5] = 3 and constants[7] = 1 << (1 << 1) = 4.
      // Several entries are negative; they are used only as values cast to byte.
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
      constants[38] = ((0x8b ^ 0x98) << " ".length() ^ (0x93 ^ 0xb2)) << " ".length() << " ".length();
      constants[39] = 0x3f ^ 0x22;
      constants[40] = (311 + 503 - 112 + 167 << " ".length()) + (26 + 119 - -13 + 429) - (1508 + 432 - 1472 + 1167) + (527 + 602 - 950 + 2464) << " ".length();
      constants[41] = (6 ^ 0x45 ^ (0x66 ^ 0x6f) << "   ".length()) << " ".length() << " ".length();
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
      constants[77] = (0x76 ^ 0x6b) << " ".length() << " ".length();
      constants[78] = -((0xbd ^ 0xba) << "   ".length() ^ 3 ^ 6);
      constants[79] = 0xd9 ^ 0x82 ^ "   ".length() << (" ".length() << (" ".length() << " ".length()));
      constants[80] = -(0xa9 ^ 0x82 ^ (0x60 ^ 0x55) << " ".length());
      constants[81] = -(0x10 ^ 0x15 ^ (0x86 ^ 0x93) << " ".length());
      constants[82] = -((0x44 ^ 0x19) << " ".length() ^ 20 + 105 - 3 + 37);
      constants[83] = (0x4e ^ 0xb ^ (0x69 ^ 0x60) << "   ".length()) << " ".length() << " ".length();
   }

   /**
    * The callers loop on the negation of this, which gives value < limit, so the loops run from
    * the start index up to limit - 1.
    */
   private static boolean isAtLeast(int value, int limit) {
      return value >= limit;
   }

   private static boolean isNotSame(Object first, Object second) {
      // Compares by reference, not by equals.
      return first != second;
   }

   private static boolean isNotNull(Object value) {
      return value != null;
   }

   /**
    * Callers turn booleans into 1 or 0 before passing them in, so this and isZero act as boolean
    * tests.
    */
   private static boolean isNonZero(int value) {
      return value != 0;
   }

   private static boolean isZero(int value) {
      return value == 0;
   }

   /**
    * Resets every static field. Afterwards run, and any fetchServerData round that reaches the
    * socket work, throw NullPointerException on constants or entries until cinitclone runs. The
    * loop itself does not start, because loaded is now false.
    */
   public static void clears() {
      loaded = false;
      handshakeOk = false;
      entries = null;
      sentHello = false;
      constants = null;
   }

   private static boolean isNull(Object value) {
      return value == null;
   }

   // Rethrows any throwable without declaring it.
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      // The return type is RuntimeException so that callers can write throw rethrow(...); the
      // method always throws and never returns.
      throw (T) thrown;
   }
}
