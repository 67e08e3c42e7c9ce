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
 * Holds the shared sync state as static fields and runs the blocking loop that pulls a notice, a
 * message list and a record table from the server.
 */
public final class HostBanner {
   public int retryCount;
   public String host;
   public String banner;
   public static boolean synced;
   public static boolean authenticated;
   public static ServerList messages;
   public static boolean sentHello;
   private static int[] contest;

   static {
      // Runs cinitclone in the same static block, so contest is filled before any other static
      // method of this class can read it.
      Static.regClass(159);
      cinitclone();
   }

   /**
    * Resets the constant table and starts a new, empty message list. After clears() has set both
    * to null, this must run again before syncWithServer or anything that reads messages.
    */
   public static void cinitclone() {
      // Must come first, because every index and byte below is read from contest.
      initConstants();
      messages = new ServerList();
   }

   /**
    * Blocks the calling thread while synced is true. If synced is already false on entry, the loop
    * body never runs. Each pass opens one connection, so a failed pass is retried on a new socket
    * after the sleep.
    */
   public static void syncWithServer() {
      try {
         "".length();
         if (-(0x97 ^ 0xa0 ^ (0x39 ^ 0xa)) > 0) {
            return;
         }

         // Repeats while synced is set; a successful exchange clears it.
         while (!isZero(synced ? 1 : 0)) {
            try {
               // sentHello is set only after a handshake has been written, so the default notice
               // is shown on each pass until the first handshake goes out.
               if (isZero(sentHello ? 1 : 0)) {
                  Game.showExitPrompt();
               }

               // The wait comes before the connect, so even the first attempt starts about 3.1
               // seconds after the call. An interrupt here raises InterruptedException, which the
               // outer catch turns into another pass, so interrupting the thread does not end the
               // loop.
               Thread.sleep(3120L);
               byte[] hostBytes = new byte[contest[0]];
               hostBytes[contest[1]] = (byte)contest[1];
               hostBytes[contest[2]] = (byte)contest[3];
               hostBytes[contest[4]] = (byte)contest[1];
               hostBytes[contest[5]] = (byte)contest[6];
               hostBytes[contest[7]] = (byte)contest[1];
               hostBytes[contest[8]] = (byte)contest[9];
               hostBytes[contest[10]] = (byte)contest[1];
               hostBytes[contest[11]] = (byte)contest[12];
               hostBytes[contest[13]] = (byte)contest[1];
               hostBytes[contest[14]] = (byte)contest[15];
               hostBytes[contest[16]] = (byte)contest[1];
               hostBytes[contest[17]] = (byte)contest[18];
               hostBytes[contest[19]] = (byte)contest[1];
               hostBytes[contest[20]] = (byte)contest[21];
               hostBytes[contest[22]] = (byte)contest[1];
               hostBytes[contest[23]] = (byte)contest[12];
               hostBytes[contest[24]] = (byte)contest[1];
               hostBytes[contest[25]] = (byte)contest[21];
               hostBytes[contest[26]] = (byte)contest[1];
               hostBytes[contest[27]] = (byte)contest[28];
               hostBytes[contest[29]] = (byte)contest[1];
               hostBytes[contest[30]] = (byte)contest[31];
               hostBytes[contest[32]] = (byte)contest[1];
               hostBytes[contest[33]] = (byte)contest[12];
               hostBytes[contest[34]] = (byte)contest[1];
               hostBytes[contest[35]] = (byte)contest[6];
               hostBytes[contest[36]] = (byte)contest[1];
               hostBytes[contest[37]] = (byte)contest[9];
               hostBytes[contest[38]] = (byte)contest[1];
               hostBytes[contest[39]] = (byte)contest[3];
               String serverHost = StringDecoder.pairsToString(hostBytes);
               // Host and port are rebuilt on every pass and are not taken from the instance
               // fields.
               int serverPort = contest[40];

               try {
                  Throwable error = null;
                  Object pending = null;

                  try {
                     // If the connect fails, error is still null and the catch below rethrows the
                     // failure to the connect-error handler, which shows a notice.
                     Socket socket = NetUtil.openSocket(serverHost, serverPort);

                     exchange: {
                        try {
                           OutputStream outputStream = socket.getOutputStream();
                           // The second argument is 1 != 0, which is true, so println flushes at
                           // once. Without that the handshake could sit in the buffer while
                           // readLine below waits for a reply.
                           PrintWriter writer = new PrintWriter(new OutputStreamWriter(outputStream, StandardCharsets.UTF_8), contest[2] != 0);
                           InputStream inputStream = socket.getInputStream();
                           BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.UTF_8));
                           // The handshake goes only on a connection made while not authenticated.
                           // Once a status has matched, later passes skip it but still expect a
                           // status line first.
                           if (isZero(authenticated ? 1 : 0)) {
                              writer.println(AccountScreen.greeting);
                              // 1 != 0, so this sets sentHello to true.
                              sentHello = contest[2] != 0;
                           }

                           // A closed stream makes readLine return null, and trim then throws.
                           // That closes the socket and leads to the connect-error notice.
                           String status = reader.readLine().trim();
                           byte[] expectedStatusBytes = new byte[contest[4]];
                           expectedStatusBytes[contest[1]] = (byte)contest[1];
                           expectedStatusBytes[contest[2]] = (byte)contest[3];
                           // This is reassigned on every pass, so a mismatch also drops a status
                           // that matched earlier, and the next pass sends the handshake again.
                           authenticated = status.equals(StringDecoder.pairsToString(expectedStatusBytes));
                           if (isNonZero(authenticated ? 1 : 0)) {
                              String title = reader.readLine();
                              // A line that is not an integer throws NumberFormatException. Zero
                              // or a negative count gives an empty body.
                              int lineCount = Integer.parseInt(reader.readLine());
                              StringBuffer body = new StringBuffer();
                              int line = contest[1];
                              "".length();
                              if (((0xc3 ^ 0xb2 ^ "   ".length() << (0x5d ^ 0x58)) << (" ".length() << " ".length()) & (("   ".length() << " ".length() ^ (0x95 ^ 0x82)) << (" ".length() << " ".length()) ^ -" ".length())) > " ".length()) {
                                 return;
                              }

                              // Each of the lineCount body lines is followed by the same
                              // separator, so a body of two lines ends with the separator twice.
                              for (; !isEqualOrGreaterThan(line, lineCount); line++) {
                                 StringBuffer appended = body.append(reader.readLine());
                                 byte[] separatorBytes = new byte[contest[4]];
                                 separatorBytes[contest[1]] = (byte)contest[1];
                                 separatorBytes[contest[2]] = (byte)contest[16];
                                 appended.append(StringDecoder.pairsToString(separatorBytes));
                                 "".length();
                              }

                              String footer = reader.readLine();
                              // Title, body and footer are appended as three consecutive elements,
                              // always in that order.
                              ServerConnectScreen.serverMessages.addElement(title);
                              ServerConnectScreen.serverMessages.addElement(body.toString());
                              ServerConnectScreen.serverMessages.addElement(footer);
                              // The record list comes before the message list on the wire, but it
                              // is parsed only after the messages are stored.
                              String recordList = reader.readLine();
                              String messageList = reader.readLine();
                              byte[] delimiterBytes = new byte[contest[4]];
                              delimiterBytes[contest[1]] = (byte)contest[1];
                              delimiterBytes[contest[2]] = (byte)contest[41];
                              String[] messageParts = Utils.splitString(messageList, StringDecoder.pairsToString(delimiterBytes));
                              int messageIndex = contest[1];
                              "".length();
                              if (-" ".length() >= " ".length()) {
                                 return;
                              }

                              for (; !isEqualOrGreaterThan(messageIndex, messageParts.length); messageIndex++) {
                                 // Messages are appended and never replaced. A pass that fails
                                 // below has already appended here and to messages19, so the retry
                                 // appends the same entries again.
                                 messages.addElement(messageParts[messageIndex].trim());
                              }

                              // This is cleared before the record parse, whether or not that parse
                              // succeeds.
                              Game.activeDialog = null;

                              try {
                                 byte[] recordDelimiterBytes = new byte[contest[4]];
                                 recordDelimiterBytes[contest[1]] = (byte)contest[1];
                                 recordDelimiterBytes[contest[2]] = (byte)contest[41];
                                 // The same delimiter bytes as the message list, so both lists
                                 // split the same way.
                                 String[] records = Utils.splitString(recordList, StringDecoder.pairsToString(recordDelimiterBytes));
                                 // All five arrays are filled first and replace the old ones only
                                 // once every record has parsed. A bad record leaves the old ones
                                 // in place, and saveRecords is not called.
                                 String[] newNames = new String[records.length];
                                 String[] newValues = new String[records.length];
                                 short[] newSizes = new short[records.length];
                                 byte[] newKinds = new byte[records.length];
                                 int[] newIds = new int[records.length];
                                 int recordIndex = contest[1];
                                 "".length();
                                 if ((0x98 ^ 0x9d) == 0) {
                                    return;
                                 }

                                 for (; !isEqualOrGreaterThan(recordIndex, records.length); recordIndex++) {
                                    String record = records[recordIndex].trim();
                                    byte[] fieldDelimiterBytes = new byte[contest[4]];
                                    fieldDelimiterBytes[contest[1]] = (byte)contest[1];
                                    fieldDelimiterBytes[contest[2]] = (byte)contest[42];
                                    // Each record needs at least four fields in the order name,
                                    // value, size, type. Fewer fields throw
                                    // ArrayIndexOutOfBoundsException, which the parse-error branch
                                    // handles.
                                    String[] fields = Utils.splitString(record, StringDecoder.pairsToString(fieldDelimiterBytes));
                                    newNames[recordIndex] = fields[contest[1]];
                                    newValues[recordIndex] = fields[contest[2]];
                                    // Size must fit a short (-32768 to 32767) and type must fit a
                                    // byte (-128 to 127), or parsing throws and the whole table is
                                    // abandoned.
                                    newSizes[recordIndex] = Short.parseShort(fields[contest[4]]);
                                    newKinds[recordIndex] = Byte.parseByte(fields[contest[5]]);
                                    // The id is the record's position in the received list, not a
                                    // value sent by the server.
                                    newIds[recordIndex] = recordIndex;
                                 }
                                 MainMidlet.names = newNames;
                                 MainMidlet.values = newValues;
                                 MainMidlet.sizes = newSizes;
                                 MainMidlet.kinds = newKinds;
                                 MainMidlet.ids = newIds;

                                 // Save, cache wipe, screen rebuild and refresh all run before
                                 // synced is cleared. If any of them throws, synced stays set and
                                 // the loop tries again.
                                 MainMidlet.saveData();
                                 Storage.deleteAllStores();
                                 Game.initScreens();
                                 Game.loadingScreen.show();
                                 // contest[1] is 0, so this sets synced to false and ends the loop
                                 // after the socket is closed.
                                 synced = contest[1] != 0;
                              } catch (Exception parseError) {
                                 byte[] parseErrorBytes = new byte[contest[6]];
                                 parseErrorBytes[contest[1]] = (byte)contest[1];
                                 parseErrorBytes[contest[2]] = (byte)contest[43];
                                 parseErrorBytes[contest[4]] = (byte)contest[0];
                                 parseErrorBytes[contest[5]] = (byte)contest[44];
                                 parseErrorBytes[contest[7]] = (byte)contest[1];
                                 parseErrorBytes[contest[8]] = (byte)contest[45];
                                 parseErrorBytes[contest[10]] = (byte)contest[1];
                                 parseErrorBytes[contest[11]] = (byte)contest[46];
                                 parseErrorBytes[contest[13]] = (byte)contest[1];
                                 parseErrorBytes[contest[14]] = (byte)contest[47];
                                 parseErrorBytes[contest[16]] = (byte)contest[1];
                                 parseErrorBytes[contest[17]] = (byte)contest[48];
                                 parseErrorBytes[contest[19]] = (byte)contest[1];
                                 parseErrorBytes[contest[20]] = (byte)contest[49];
                                 parseErrorBytes[contest[22]] = (byte)contest[1];
                                 parseErrorBytes[contest[23]] = (byte)contest[50];
                                 parseErrorBytes[contest[24]] = (byte)contest[1];
                                 parseErrorBytes[contest[25]] = (byte)contest[46];
                                 parseErrorBytes[contest[26]] = (byte)contest[1];
                                 parseErrorBytes[contest[27]] = (byte)contest[50];
                                 parseErrorBytes[contest[29]] = (byte)contest[1];
                                 parseErrorBytes[contest[30]] = (byte)contest[49];
                                 parseErrorBytes[contest[32]] = (byte)contest[1];
                                 parseErrorBytes[contest[33]] = (byte)contest[51];
                                 parseErrorBytes[contest[34]] = (byte)contest[1];
                                 parseErrorBytes[contest[35]] = (byte)contest[52];
                                 parseErrorBytes[contest[36]] = (byte)contest[1];
                                 parseErrorBytes[contest[37]] = (byte)contest[46];
                                 parseErrorBytes[contest[38]] = (byte)contest[1];
                                 parseErrorBytes[contest[39]] = (byte)contest[53];
                                 parseErrorBytes[contest[0]] = (byte)contest[1];
                                 parseErrorBytes[contest[54]] = (byte)contest[55];
                                 parseErrorBytes[contest[46]] = (byte)contest[1];
                                 parseErrorBytes[contest[56]] = (byte)contest[57];
                                 parseErrorBytes[contest[58]] = (byte)contest[1];
                                 parseErrorBytes[contest[59]] = (byte)contest[52];
                                 parseErrorBytes[contest[60]] = (byte)contest[1];
                                 parseErrorBytes[contest[61]] = (byte)contest[46];
                                 parseErrorBytes[contest[62]] = (byte)contest[1];
                                 parseErrorBytes[contest[63]] = (byte)contest[53];
                                 parseErrorBytes[contest[64]] = (byte)contest[1];
                                 parseErrorBytes[contest[65]] = (byte)contest[66];
                                 parseErrorBytes[contest[67]] = (byte)contest[1];
                                 parseErrorBytes[contest[68]] = (byte)contest[69];
                                 parseErrorBytes[contest[41]] = (byte)contest[1];
                                 parseErrorBytes[contest[70]] = (byte)contest[71];
                                 parseErrorBytes[contest[12]] = (byte)contest[1];
                                 parseErrorBytes[contest[72]] = (byte)contest[66];
                                 parseErrorBytes[contest[73]] = (byte)contest[1];
                                 parseErrorBytes[contest[3]] = (byte)contest[69];
                                 Game.showDialog(StringDecoder.pairsToString(parseErrorBytes));
                                 "".length();
                                 if (" ".length() << (" ".length() << " ".length()) <= "   ".length()) {
                                    return;
                                 }

                                 // Leaves the exchange block without rethrowing. The socket is
                                 // closed below, and synced is unchanged, so the loop retries.
                                 break exchange;
                              }

                              "".length();
                              if (null != null) {
                                 return;
                              }
                           } else {
                              // On a status mismatch the next line is shown as the notice. synced
                              // is unchanged, so the loop keeps polling.
                              Game.showDialog(reader.readLine());
                           }
                        } catch (Throwable failure) {
                           // The first failure is kept so that a failure from close() below can be
                           // attached to it rather than replace it.
                           error = failure;
                           if (isNotNull(socket)) {
                              socket.close();
                           }

                           throw error;
                        }
                     }

                     if (isNotNull(socket)) {
                        socket.close();
                        "".length();
                        if (" ".length() << " ".length() == -" ".length()) {
                           return;
                        }
                     }

                     // Both success and parse failure reach this point with the socket closed.
                     // Whether another pass runs depends only on synced.
                     continue;
                  } catch (Throwable failure) {
                     // Follows the try-with-resources rule: the original failure is thrown, and a
                     // later close failure is added to it as suppressed.
                     if (isNull(error)) {
                        error = failure;
                        "".length();
                        if (null != null) {
                           return;
                        }
                     } else if (isNotSame(error, failure)) {
                        error.addSuppressed(failure);
                     }

                     throw error;
                  }
               } catch (Exception connectError) {
                  connectError.printStackTrace();
                  byte[] connectErrorBytes = new byte[contest[28]];
                  connectErrorBytes[contest[1]] = (byte)contest[1];
                  connectErrorBytes[contest[2]] = (byte)contest[74];
                  connectErrorBytes[contest[4]] = (byte)contest[1];
                  connectErrorBytes[contest[5]] = (byte)contest[52];
                  connectErrorBytes[contest[7]] = (byte)contest[1];
                  connectErrorBytes[contest[8]] = (byte)contest[75];
                  connectErrorBytes[contest[10]] = (byte)contest[1];
                  connectErrorBytes[contest[11]] = (byte)contest[51];
                  connectErrorBytes[contest[13]] = (byte)contest[1];
                  connectErrorBytes[contest[14]] = (byte)contest[76];
                  connectErrorBytes[contest[16]] = (byte)contest[1];
                  connectErrorBytes[contest[17]] = (byte)contest[46];
                  connectErrorBytes[contest[19]] = (byte)contest[1];
                  connectErrorBytes[contest[20]] = (byte)contest[77];
                  connectErrorBytes[contest[22]] = (byte)contest[1];
                  connectErrorBytes[contest[23]] = (byte)contest[52];
                  connectErrorBytes[contest[24]] = (byte)contest[0];
                  connectErrorBytes[contest[25]] = (byte)contest[78];
                  connectErrorBytes[contest[26]] = (byte)contest[1];
                  connectErrorBytes[contest[27]] = (byte)contest[46];
                  connectErrorBytes[contest[29]] = (byte)contest[1];
                  connectErrorBytes[contest[30]] = (byte)contest[79];
                  connectErrorBytes[contest[32]] = (byte)contest[0];
                  connectErrorBytes[contest[33]] = (byte)contest[80];
                  connectErrorBytes[contest[34]] = (byte)contest[1];
                  connectErrorBytes[contest[35]] = (byte)contest[77];
                  connectErrorBytes[contest[36]] = (byte)contest[1];
                  connectErrorBytes[contest[37]] = (byte)contest[46];
                  connectErrorBytes[contest[38]] = (byte)contest[1];
                  connectErrorBytes[contest[39]] = (byte)contest[51];
                  connectErrorBytes[contest[0]] = (byte)contest[0];
                  connectErrorBytes[contest[54]] = (byte)contest[81];
                  connectErrorBytes[contest[46]] = (byte)contest[1];
                  connectErrorBytes[contest[56]] = (byte)contest[45];
                  connectErrorBytes[contest[58]] = (byte)contest[1];
                  connectErrorBytes[contest[59]] = (byte)contest[46];
                  connectErrorBytes[contest[60]] = (byte)contest[1];
                  connectErrorBytes[contest[61]] = (byte)contest[77];
                  connectErrorBytes[contest[62]] = (byte)contest[0];
                  connectErrorBytes[contest[63]] = (byte)contest[82];
                  connectErrorBytes[contest[64]] = (byte)contest[1];
                  connectErrorBytes[contest[65]] = (byte)contest[45];
                  connectErrorBytes[contest[67]] = (byte)contest[1];
                  connectErrorBytes[contest[68]] = (byte)contest[46];
                  connectErrorBytes[contest[41]] = (byte)contest[1];
                  connectErrorBytes[contest[70]] = (byte)contest[53];
                  connectErrorBytes[contest[12]] = (byte)contest[1];
                  connectErrorBytes[contest[72]] = (byte)contest[66];
                  connectErrorBytes[contest[73]] = (byte)contest[1];
                  connectErrorBytes[contest[3]] = (byte)contest[69];
                  connectErrorBytes[contest[6]] = (byte)contest[1];
                  connectErrorBytes[contest[9]] = (byte)contest[71];
                  connectErrorBytes[contest[83]] = (byte)contest[1];
                  connectErrorBytes[contest[15]] = (byte)contest[66];
                  connectErrorBytes[contest[18]] = (byte)contest[1];
                  connectErrorBytes[contest[21]] = (byte)contest[69];
                  Game.showDialog(StringDecoder.pairsToString(connectErrorBytes));
               }
            } catch (Exception ignored) {
               continue;
            }

            "".length();
            if (-" ".length() >= 0) {
               return;
            }
         }
      } catch (Throwable undeclared) {
         throw rethrow$(undeclared);
      }
   }

   // Fills the table of integer constants used throughout this class.
   private static void initConstants() {
      // 84 entries, indexed 0 to 83, matching the highest index read above. Entry 1 evaluates to
      // 73 & ~73, which is 0, and entry 2 is 1.
      contest = new int[84];
      contest[0] = (0xb9 ^ 0xb6) << " ".length();
      contest[1] = ((0xd2 ^ 0xc1) << " ".length() ^ (0x70 ^ 0x1f))
              & ((0xbc ^ 0xa7) << (" ".length() << " ".length()) ^ (0x99 ^ 0xbc) ^ -" ".length());
      contest[2] = " ".length();
      contest[3] = 0x45 ^ 0x74;
      contest[4] = " ".length() << " ".length();
      contest[5] = "   ".length();
      contest[6] = (0xde ^ 0xc7) << " ".length();
      contest[7] = " ".length() << (" ".length() << " ".length());
      contest[8] = 0x78 ^ 0x7d;
      contest[9] = (0x8c ^ 0xb1) << " ".length() ^ (0x31 ^ 0x78);
      contest[10] = "   ".length() << " ".length();
      contest[11] = 0x22 ^ 0x25;
      contest[12] = (0x81 ^ 0x96) << " ".length();
      contest[13] = " ".length() << "   ".length();
      contest[14] = (0x22 ^ 0x31) << "   ".length() ^ 2 + 103 - 10 + 50;
      contest[15] = 0xb3 ^ 0x86;
      contest[16] = (0x22 ^ 0x11 ^ (0x8e ^ 0x95) << " ".length()) << " ".length();
      contest[17] = (0x9f ^ 0xbe) << (" ".length() << " ".length()) ^ 31 + 55 - -7 + 50;
      contest[18] = ((0x20 ^ 0x25) << (" ".length() << (" ".length() << " ".length())) ^ (0x1c ^ 0x57))
              << " ".length();
      contest[19] = "   ".length() << (" ".length() << " ".length());
      contest[20] = 0x44 ^ 0x49;
      contest[21] = 92 + 129 - 188 + 100 ^ (0x20 ^ 0x79) << " ".length();
      contest[22] = (0x10 ^ 0x17) << " ".length();
      contest[23] = 136 + 109 - 240 + 148 ^ (0x2e ^ 0x65) << " ".length();
      contest[24] = " ".length() << (" ".length() << (" ".length() << " ".length()));
      contest[25] = 0x5f ^ 0x68 ^ (0x12 ^ 1) << " ".length();
      contest[26] = (0x53 ^ 0x5a) << " ".length();
      contest[27] = 0x2e ^ 0x3d;
      contest[28] = (0x2a ^ 0x2d) << "   ".length();
      contest[29] = (0x59 ^ 0x5c) << (" ".length() << " ".length());
      contest[30] = 0x7d ^ 0x68;
      contest[31] = 0x18 ^ 0x21;
      contest[32] = ((0x2d ^ 0xa) << (" ".length() << " ".length()) ^ 104 + 22 - -6 + 19) << " ".length();
      contest[33] = 0x5d ^ 0x14 ^ (0xa6 ^ 0x89) << " ".length();
      contest[34] = "   ".length() << "   ".length();
      contest[35] = 0xab ^ 0xb2;
      contest[36] = (0x44 ^ 0x49) << " ".length();
      contest[37] = 0xab ^ 0xb0;
      contest[38] = ((0x68 ^ 0x49) << " ".length() ^ (0x21 ^ 0x64)) << (" ".length() << " ".length());
      contest[39] = (5 ^ 0x1e) << "   ".length() ^ 17 + 59 - -63 + 58;
      contest[40] = 238 + 803 - -625 + 809 + (2338 + 2299 - 4350 + 2358) - (340 + 1652 - 1206 + 1451)
              + (61 + 39 - 76 + 201 << " ".length()) << " ".length();
      contest[41] = (0x78 ^ 0x73) << (" ".length() << " ".length());
      contest[42] = (0x26 ^ 0x3b) << " ".length();
      contest[43] = (0x81 ^ 0x92) << (" ".length() << " ".length());
      contest[44] = -(0x32 ^ 0x11 ^ (0x3c ^ 0x39) << " ".length());
      contest[45] = 0xe4 ^ 0x8d;
      contest[46] = " ".length() << (0x8a ^ 0x8f);
      contest[47] = (" ".length() << (0x2f ^ 0x28) ^ 4 + 73 - 22 + 100) << (" ".length() << " ".length());
      contest[48] = (0x3c ^ 5) << (" ".length() << " ".length()) ^ 64 + 21 - -30 + 24;
      contest[49] = 0xb4 ^ 0xa9 ^ (0x6a ^ 0x75) << (" ".length() << " ".length());
      contest[50] = (0x1f ^ 6) << (" ".length() << " ".length());
      contest[51] = (0x31 ^ 6) << " ".length();
      contest[52] = (0x6a ^ 0x67) << "   ".length();
      contest[53] = 0xe2 ^ 0x8d ^ (0x8d ^ 0x8a) << (" ".length() << " ".length());
      contest[54] = (0x84 ^ 0x93) << " ".length() ^ (0xf ^ 0x3e);
      contest[55] = -((0x20 ^ 0x7d) << " ".length() ^ 40 + 140 - 177 + 162);
      contest[56] = (0x19 ^ 0xa) << (" ".length() << " ".length()) ^ (0x6f ^ 2);
      contest[57] = (0xd1 ^ 0x82) << " ".length() ^ 146 + 173 - 210 + 88;
      contest[58] = (0x1e ^ 0xf) << " ".length();
      contest[59] = (0xb6 ^ 0xbb) << (" ".length() << " ".length()) ^ (0xd3 ^ 0xc4);
      contest[60] = (0xb1 ^ 0xb8) << (" ".length() << " ".length());
      contest[61] = (0x2f ^ 0x66) << " ".length() ^ 78 + 38 - 95 + 162;
      contest[62] = (0x4c ^ 0x5f) << " ".length();
      contest[63] = 0x4d ^ 0x6a;
      contest[64] = (1 ^ 4) << "   ".length();
      contest[65] = 0x1e ^ 0x37;
      contest[66] = 0x18 ^ 0x7d;
      contest[67] = (0x7d ^ 0x68) << " ".length();
      contest[68] = 0x98 ^ 0xb3;
      contest[69] = (91 + 30 - 38 + 54 ^ (0xad ^ 0xa6) << (" ".length() << (" ".length() << " ".length())))
              << " ".length();
      contest[70] = (0xcc ^ 0xc7) << (" ".length() << " ".length()) ^ " ".length();
      contest[71] = (0x35 ^ 0xe) << " ".length();
      contest[72] = 7 ^ 0x28;
      contest[73] = "   ".length() << (" ".length() << (" ".length() << " ".length()));
      contest[74] = (0x7d ^ 0x48) << (" ".length() << " ".length()) ^ 115 + 13 - 19 + 50;
      contest[75] = -(0x90 ^ 0x9c);
      contest[76] = 0x37 ^ 0x50;
      contest[77] = (0xcc ^ 0x99 ^ (0xa8 ^ 0xa1) << "   ".length()) << (" ".length() << " ".length());
      contest[78] = -(2 ^ 0x3f);
      contest[79] = (0xd1 ^ 0xc4) << " ".length() ^ (0x68 ^ 0x29);
      contest[80] = -(0x3f ^ 0x7e);
      contest[81] = -(0xa6 ^ 0x89);
      contest[82] = -(0xb9 ^ 0x96 ^ (0xb2 ^ 0xb7) << " ".length());
      contest[83] = (0xb9 ^ 0xb4) << (" ".length() << " ".length());
   }

   private static boolean isEqualOrGreaterThan(int a, int b) {
      return a >= b;
   }

   private static boolean isNotSame(Object a, Object b) {
      return a != b;
   }

   private static boolean isNotNull(Object a) {
      return a != null;
   }

   private static boolean isNull(Object a) {
      return a == null;
   }

   private static boolean isNonZero(int a) {
      return a != 0;
   }

   private static boolean isZero(int a) {
      return a == 0;
   }

   /**
    * Drops all static state, including the constant table. Until cinitclone runs again, messages
    * and contest are null. Because synced is false, syncWithServer returns at once without reading
    * them.
    */
   public static void clears() {
      synced = false;
      authenticated = false;
      messages = null;
      sentHello = false;
      contest = null;
   }

   // Rethrows any throwable without declaring it.
   private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
