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
 * Connection state is kept in static fields, which are shared by the polling loop and the screens
 * that read them. The instance fields cells and pending are not touched here.
 */
public final class SlotCells {
   private static int[] constants;
   public static boolean connecting;
   public static boolean accepted;
   public static ServerList messages;
   public static boolean greeted;
   public MapPoint[] cells;
   public int pending;

   static {
      // Registration runs before the table is filled. cinitclone must finish before connectLoop
      // runs, because every index and byte value there is read from constants.
      Static.regClass(80);
      cinitclone();
   }

   /**
    * Refills the table and replaces messages with an empty list, discarding any earlier entries.
    * It undoes clears().
    */
   public static void cinitclone() {
      initConstants();
      messages = new ServerList();
   }

   /**
    * Holds 84 ints used as array sizes, indices and byte values in connectLoop. Changing any entry
    * changes the decoded texts, the port or the loop bounds.
    */
   private static void initConstants() {
      constants = new int[84];
      constants[0] = ((0x12 ^ 0x45) << " ".length() ^ 7 + 10 - -53 + 91) << " ".length();
      constants[1] = (0x88 ^ 0x87) << (" ".length() << " ".length())
            & ~((0x41 ^ 0x4e) << (" ".length() << " ".length()));
      constants[2] = " ".length();
      constants[3] = 0xbf ^ 0x8e;
      constants[4] = " ".length() << " ".length();
      constants[5] = "   ".length();
      constants[6] = (0x87 ^ 0x9e) << " ".length();
      constants[7] = " ".length() << (" ".length() << " ".length());
      constants[8] = 0x91 ^ 0x94;
      constants[9] = (0x79 ^ 0x3c) << " ".length() ^ 179 + 149 - 312 + 169;
      constants[10] = "   ".length() << " ".length();
      constants[11] = 0x22 ^ 0x25;
      constants[12] = (" ".length() ^ (0xb8 ^ 0xb3) << " ".length()) << " ".length();
      constants[13] = " ".length() << "   ".length();
      constants[14] = 0xaa ^ 0x95 ^ (0x99 ^ 0x82) << " ".length();
      constants[15] = 0x93 ^ 0xa6;
      constants[16] = ("   ".length() << ("   ".length() << " ".length()) ^ 94 + 78 - 42 + 67) << " ".length();
      constants[17] = 0xa2 ^ 0xa9;
      constants[18] = (0x2f ^ 0x34) << " ".length();
      constants[19] = "   ".length() << (" ".length() << " ".length());
      constants[20] = 0x98 ^ 0x95;
      constants[21] = 0x41 ^ 0x20 ^ (2 ^ 0x29) << " ".length();
      constants[22] = (132 + 14 - 9 + 56 ^ (0x1e ^ 0x7d) << " ".length()) << " ".length();
      constants[23] = 0x49 ^ 0x56 ^ " ".length() << (" ".length() << (" ".length() << " ".length()));
      constants[24] = " ".length() << (" ".length() << (" ".length() << " ".length()));
      constants[25] = 0x8b ^ 0xa2 ^ (0x62 ^ 0x65) << "   ".length();
      constants[26] = (7 ^ 0x6e ^ "   ".length() << (0x92 ^ 0x97)) << " ".length();
      constants[27] = 0xd3 ^ 0xc0;
      constants[28] = ((0x95 ^ 0x92) << (" ".length() << (" ".length() << " ".length())) ^ (0xe0 ^ 0x97))
            << "   ".length();
      constants[29] = (0x7c ^ 0x79) << (" ".length() << " ".length());
      constants[30] = 61 + 30 - 54 + 100 ^ (0x37 ^ 0x10) << (" ".length() << " ".length());
      constants[31] = 0xa1 ^ 0x98;
      constants[32] = ((0xbd ^ 0xb6) << (" ".length() << " ".length()) ^ (0x17 ^ 0x30)) << " ".length();
      constants[33] = 0x81 ^ 0x96;
      constants[34] = "   ".length() << "   ".length();
      constants[35] = 5 ^ 0x1c;
      constants[36] = (0xab ^ 0xa6) << " ".length();
      constants[37] = 0x59 ^ 0x42;
      constants[38] = (0x75 ^ 0x72) << (" ".length() << " ".length());
      constants[39] = 16 + 23 - -36 + 52 ^ (0xa5 ^ 0x94) << " ".length();
      constants[40] = 514 + 899 - -1193 + 727 << " ".length();
      constants[41] = (0x56 ^ 0x5d) << (" ".length() << " ".length());
      constants[42] = ((0xbb ^ 0xb6) << " ".length() ^ (5 ^ 2)) << " ".length();
      constants[43] = ((0xde ^ 0xc3) << (" ".length() << " ".length()) ^ (0xdf ^ 0xb8))
            << (" ".length() << " ".length());
      constants[44] = -(0x61 ^ 0x48);
      constants[45] = 0xd6 ^ 0xbf;
      constants[46] = " ".length() << (0x6b ^ 0x6e);
      constants[47] = (0x10 ^ 0xb) << (" ".length() << " ".length());
      constants[48] = 0xac ^ 0xc3;
      constants[49] = 0xef ^ 0xb0 ^ (0x74 ^ 0x6b) << " ".length();
      constants[50] = ((0x84 ^ 0x83) << " ".length() ^ (0xb ^ 0x1c)) << (" ".length() << " ".length());
      constants[51] = (144 + 20 - -3 + 2 ^ (0xf5 ^ 0xba) << " ".length()) << " ".length();
      constants[52] = (0x82 ^ 0x8f) << "   ".length();
      constants[53] = 0x62 ^ 0x11;
      constants[54] = (0x23 ^ 0x1a) << " ".length() ^ (0x51 ^ 0x3c);
      constants[55] = -(0xb1 ^ 0xae);
      constants[56] = (0xa2 ^ 0x89) << (" ".length() << " ".length()) ^ 36 + 47 - 69 + 127;
      constants[57] = (0x7b ^ 0x6a) << " ".length() ^ (0xfe ^ 0xbf);
      constants[58] = ((0xab ^ 0xa6) << " ".length() ^ (0x79 ^ 0x72)) << " ".length();
      constants[59] = 0x7a ^ 0x4d ^ (0x52 ^ 0x57) << (" ".length() << " ".length());
      constants[60] = (0x92 ^ 0x9b) << (" ".length() << " ".length());
      constants[61] = (0x11 ^ 0x48) << " ".length() ^ 125 + 123 - 177 + 80;
      constants[62] = (0x7f ^ 0x78 ^ (0xa9 ^ 0xac) << (" ".length() << " ".length())) << " ".length();
      constants[63] = 0xa9 ^ 0x8e;
      constants[64] = (0x9b ^ 0x9e) << "   ".length();
      constants[65] = (0x11 ^ 0x14) << " ".length() ^ (0x51 ^ 0x72);
      constants[66] = 0x5b ^ 0x3e;
      constants[67] = (10 + 116 - 62 + 69 ^ (0x4c ^ 0x45) << (" ".length() << (" ".length() << " ".length())))
            << " ".length();
      constants[68] = 0x71 ^ 0x5a;
      constants[69] = ((0xe ^ 5) << (" ".length() << " ".length()) ^ (0xb2 ^ 0xa7)) << " ".length();
      constants[70] = 0x7c ^ 0x51;
      constants[71] = (0x6c ^ 0x57) << " ".length();
      constants[72] = 0xb7 ^ 0x98;
      constants[73] = "   ".length() << (" ".length() << (" ".length() << " ".length()));
      constants[74] = 0x39 ^ 0x72;
      constants[75] = -(0x9b ^ 0x97);
      constants[76] = 0x72 ^ 0x15;
      constants[77] = (31 + 40 - 66 + 164 ^ (0x87 ^ 0xaa) << (" ".length() << " ".length()))
            << (" ".length() << " ".length());
      constants[78] = -(141 + 111 - 165 + 56 ^ (0xcb ^ 0x92) << " ".length());
      constants[79] = 0xab ^ 0xc0;
      constants[80] = -("   ".length() ^ (0x14 ^ 0x35) << " ".length());
      constants[81] = -(1 ^ 0x2e);
      constants[82] = -(0x7f ^ 0x5a);
      constants[83] = (0x8b ^ 0x86) << (" ".length() << " ".length());
   }

   private static boolean isAtLeast(int value, int limit) {
      return value >= limit;
   }

   private static boolean isZero(int value) {
      return value == 0;
   }

   private static boolean isNonZero(int value) {
      return value != 0;
   }

   /**
    * After this, constants and messages are null, so cinitclone must run again before connectLoop
    * or any append to messages.
    */
   public static void clears() {
      connecting = false;
      accepted = false;
      messages = null;
      greeted = false;
      constants = null;
   }

   // Polls the server until its data has been received and applied.
   public static void connectLoop() {
      try {
         // Loops until connecting is false. If it is already false, nothing is sent and the method
         // returns at once.
         while (!isZero(connecting ? 1 : 0)) {
            try {
               // The dialog is shown on each pass until a handshake has been sent.
               if (isZero(greeted ? 1 : 0)) {
                  Game.showExitPrompt();
               }

               // The wait comes before the first attempt as well, so even a reachable server takes
               // 3.12 s to answer, and so does every retry.
               Thread.sleep(3120L);
               byte[] hostBytes = new byte[constants[0]];
               hostBytes[constants[1]] = (byte) constants[1];
               hostBytes[constants[2]] = (byte) constants[3];
               hostBytes[constants[4]] = (byte) constants[1];
               hostBytes[constants[5]] = (byte) constants[6];
               hostBytes[constants[7]] = (byte) constants[1];
               hostBytes[constants[8]] = (byte) constants[9];
               hostBytes[constants[10]] = (byte) constants[1];
               hostBytes[constants[11]] = (byte) constants[12];
               hostBytes[constants[13]] = (byte) constants[1];
               hostBytes[constants[14]] = (byte) constants[15];
               hostBytes[constants[16]] = (byte) constants[1];
               hostBytes[constants[17]] = (byte) constants[18];
               hostBytes[constants[19]] = (byte) constants[1];
               hostBytes[constants[20]] = (byte) constants[21];
               hostBytes[constants[22]] = (byte) constants[1];
               hostBytes[constants[23]] = (byte) constants[12];
               hostBytes[constants[24]] = (byte) constants[1];
               hostBytes[constants[25]] = (byte) constants[21];
               hostBytes[constants[26]] = (byte) constants[1];
               hostBytes[constants[27]] = (byte) constants[28];
               hostBytes[constants[29]] = (byte) constants[1];
               hostBytes[constants[30]] = (byte) constants[31];
               hostBytes[constants[32]] = (byte) constants[1];
               hostBytes[constants[33]] = (byte) constants[12];
               hostBytes[constants[34]] = (byte) constants[1];
               hostBytes[constants[35]] = (byte) constants[6];
               hostBytes[constants[36]] = (byte) constants[1];
               hostBytes[constants[37]] = (byte) constants[9];
               hostBytes[constants[38]] = (byte) constants[1];
               hostBytes[constants[39]] = (byte) constants[3];
               String host = StringDecoder.pairsToString(hostBytes);
               int port = constants[40];

               // try-with-resources closes the socket on every path, including the parse and
               // connection error handlers, before the next pass.
               try (Socket socket = NetUtil.openSocket(host, port)) {
                  OutputStream outputStream = socket.getOutputStream();
                  // Autoflush is on because constants[2] is 1, so the handshake from println
                  // reaches the server at once; without it the first readLine below could block
                  // forever waiting on a reply to data still held in the buffer.
                  PrintWriter writer = new PrintWriter(new OutputStreamWriter(outputStream, StandardCharsets.UTF_8), constants[2] != 0);
                  InputStream inputStream = socket.getInputStream();
                  BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.UTF_8));
                  // The handshake is sent only until the server has accepted once.
                  if (isZero(accepted ? 1 : 0)) {
                     writer.println(AccountScreen.greeting);
                     // This is always true because constants[2] is 1. It stops the title dialog
                     // from being shown on later passes.
                     greeted = constants[2] != 0;
                  }

                  // readLine returns null at end of stream, so an early close fails here. It is
                  // then reported and retried like any other connection error.
                  String status = reader.readLine().trim();
                  byte[] expectedStatus = new byte[constants[4]];
                  expectedStatus[constants[1]] = (byte) constants[1];
                  expectedStatus[constants[2]] = (byte) constants[3];
                  // Once accepted is true, later passes send no handshake, so the server is
                  // expected to reply to a bare connection.
                  accepted = status.equals(StringDecoder.pairsToString(expectedStatus));
                  if (isNonZero(accepted ? 1 : 0)) {
                     String noticeHead = reader.readLine();
                     // A non-numeric count throws NumberFormatException, which is handled as a
                     // connection error. A count of zero or less gives an empty body.
                     int lineCount = Integer.parseInt(reader.readLine());
                     StringBuffer noticeBody = new StringBuffer();

                     // Every body line gets the same suffix appended, so the body ends with that
                     // suffix whenever there is at least one line.
                     for (int line = constants[1]; !isAtLeast(line, lineCount); line++) {
                        byte[] lineSuffix = new byte[constants[4]];
                        lineSuffix[constants[1]] = (byte) constants[1];
                        lineSuffix[constants[2]] = (byte) constants[16];
                        noticeBody.append(reader.readLine()).append(StringDecoder.pairsToString(lineSuffix));
                     }

                     String noticeTail = reader.readLine();
                     // Notices are appended, never replaced, so every accepted pass adds three
                     // more entries, including passes whose item data later fails to parse.
                     ServerConnectScreen.serverMessages.addElement(noticeHead);
                     ServerConnectScreen.serverMessages.addElement(noticeBody.toString());
                     ServerConnectScreen.serverMessages.addElement(noticeTail);
                     String itemData = reader.readLine();
                     String messageData = reader.readLine();
                     byte[] listDelimiter = new byte[constants[4]];
                     listDelimiter[constants[1]] = (byte) constants[1];
                     listDelimiter[constants[2]] = (byte) constants[41];
                     String[] messageParts = Utils.splitString(messageData, StringDecoder.pairsToString(listDelimiter));
                     int messageIndex = constants[1];

                     while (!isAtLeast(messageIndex, messageParts.length)) {
                        // Messages are appended too, so a pass that is retried after an item parse
                        // error adds its messages again.
                        messages.addElement(messageParts[messageIndex].trim());
                        messageIndex++;
                     }

                     Game.activeDialog = null;

                     // Item data was read before this point, so a parse failure here never leaves
                     // unread lines in the stream for the next pass.
                     try {
                        byte[] itemDelimiter = new byte[constants[4]];
                        itemDelimiter[constants[1]] = (byte) constants[1];
                        itemDelimiter[constants[2]] = (byte) constants[41];
                        String[] items = Utils.splitString(itemData, StringDecoder.pairsToString(itemDelimiter));
                        // All five tables are filled first and replace the old ones only once
                        // every item has parsed, so a failure partway leaves the old ones in
                        // place.
                        String[] newNames = new String[items.length];
                        String[] newValues = new String[items.length];
                        short[] newSizes = new short[items.length];
                        byte[] newKinds = new byte[items.length];
                        int[] newIds = new int[items.length];
                        int itemIndex = constants[1];

                        while (!isAtLeast(itemIndex, items.length)) {
                           String item = items[itemIndex].trim();
                           byte[] fieldDelimiter = new byte[constants[4]];
                           fieldDelimiter[constants[1]] = (byte) constants[1];
                           fieldDelimiter[constants[2]] = (byte) constants[42];
                           // Each item needs at least four fields. A missing field throws
                           // ArrayIndexOutOfBoundsException. Values outside -32768..32767 for the
                           // short or -128..127 for the byte throw NumberFormatException. Either
                           // one lands in the parse error handler below.
                           String[] fields = Utils.splitString(item, StringDecoder.pairsToString(fieldDelimiter));
                           newNames[itemIndex] = fields[constants[1]];
                           newValues[itemIndex] = fields[constants[2]];
                           newSizes[itemIndex] = Short.parseShort(fields[constants[4]]);
                           newKinds[itemIndex] = Byte.parseByte(fields[constants[5]]);
                           // Order starts as the identity, so entry i points at item i until
                           // something reorders it.
                           newIds[itemIndex] = itemIndex;
                           itemIndex++;
                        }
                        MainMidlet.names = newNames;
                        MainMidlet.values = newValues;
                        MainMidlet.sizes = newSizes;
                        MainMidlet.kinds = newKinds;
                        MainMidlet.ids = newIds;

                        MainMidlet.saveData();
                        Storage.deleteAllStores();
                        Game.initScreens();
                        Game.loadingScreen.show();
                        // constants[1] is zero (60 & ~60), so this clears connecting and ends the
                        // loop. It comes last so that any exception in the parsing, saving or
                        // layout steps above leaves connecting true and the server is polled
                        // again.
                        connecting = constants[1] != 0;
                     } catch (Exception parseError) {
                        // The parse error is shown, but connecting stays true and accepted stays
                        // true. The next pass therefore skips the handshake and reads the full
                        // reply again.
                        byte[] parseErrorText = new byte[constants[6]];
                        parseErrorText[constants[1]] = (byte) constants[1];
                        parseErrorText[constants[2]] = (byte) constants[43];
                        parseErrorText[constants[4]] = (byte) constants[0];
                        parseErrorText[constants[5]] = (byte) constants[44];
                        parseErrorText[constants[7]] = (byte) constants[1];
                        parseErrorText[constants[8]] = (byte) constants[45];
                        parseErrorText[constants[10]] = (byte) constants[1];
                        parseErrorText[constants[11]] = (byte) constants[46];
                        parseErrorText[constants[13]] = (byte) constants[1];
                        parseErrorText[constants[14]] = (byte) constants[47];
                        parseErrorText[constants[16]] = (byte) constants[1];
                        parseErrorText[constants[17]] = (byte) constants[48];
                        parseErrorText[constants[19]] = (byte) constants[1];
                        parseErrorText[constants[20]] = (byte) constants[49];
                        parseErrorText[constants[22]] = (byte) constants[1];
                        parseErrorText[constants[23]] = (byte) constants[50];
                        parseErrorText[constants[24]] = (byte) constants[1];
                        parseErrorText[constants[25]] = (byte) constants[46];
                        parseErrorText[constants[26]] = (byte) constants[1];
                        parseErrorText[constants[27]] = (byte) constants[50];
                        parseErrorText[constants[29]] = (byte) constants[1];
                        parseErrorText[constants[30]] = (byte) constants[49];
                        parseErrorText[constants[32]] = (byte) constants[1];
                        parseErrorText[constants[33]] = (byte) constants[51];
                        parseErrorText[constants[34]] = (byte) constants[1];
                        parseErrorText[constants[35]] = (byte) constants[52];
                        parseErrorText[constants[36]] = (byte) constants[1];
                        parseErrorText[constants[37]] = (byte) constants[46];
                        parseErrorText[constants[38]] = (byte) constants[1];
                        parseErrorText[constants[39]] = (byte) constants[53];
                        parseErrorText[constants[0]] = (byte) constants[1];
                        parseErrorText[constants[54]] = (byte) constants[55];
                        parseErrorText[constants[46]] = (byte) constants[1];
                        parseErrorText[constants[56]] = (byte) constants[57];
                        parseErrorText[constants[58]] = (byte) constants[1];
                        parseErrorText[constants[59]] = (byte) constants[52];
                        parseErrorText[constants[60]] = (byte) constants[1];
                        parseErrorText[constants[61]] = (byte) constants[46];
                        parseErrorText[constants[62]] = (byte) constants[1];
                        parseErrorText[constants[63]] = (byte) constants[53];
                        parseErrorText[constants[64]] = (byte) constants[1];
                        parseErrorText[constants[65]] = (byte) constants[66];
                        parseErrorText[constants[67]] = (byte) constants[1];
                        parseErrorText[constants[68]] = (byte) constants[69];
                        parseErrorText[constants[41]] = (byte) constants[1];
                        parseErrorText[constants[70]] = (byte) constants[71];
                        parseErrorText[constants[12]] = (byte) constants[1];
                        parseErrorText[constants[72]] = (byte) constants[66];
                        parseErrorText[constants[73]] = (byte) constants[1];
                        parseErrorText[constants[3]] = (byte) constants[69];
                        Game.showDialog(StringDecoder.pairsToString(parseErrorText));
                     }
                  } else {
                     // On refusal the server's next line is shown as is, and the loop keeps
                     // polling.
                     Game.showDialog(reader.readLine());
                  }
               } catch (Exception connectionError) {
                  // Any Exception here ends this attempt only. The error is shown, and the loop
                  // retries after the next wait.
                  connectionError.printStackTrace();
                  byte[] connectionErrorText = new byte[constants[28]];
                  connectionErrorText[constants[1]] = (byte) constants[1];
                  connectionErrorText[constants[2]] = (byte) constants[74];
                  connectionErrorText[constants[4]] = (byte) constants[1];
                  connectionErrorText[constants[5]] = (byte) constants[52];
                  connectionErrorText[constants[7]] = (byte) constants[1];
                  connectionErrorText[constants[8]] = (byte) constants[75];
                  connectionErrorText[constants[10]] = (byte) constants[1];
                  connectionErrorText[constants[11]] = (byte) constants[51];
                  connectionErrorText[constants[13]] = (byte) constants[1];
                  connectionErrorText[constants[14]] = (byte) constants[76];
                  connectionErrorText[constants[16]] = (byte) constants[1];
                  connectionErrorText[constants[17]] = (byte) constants[46];
                  connectionErrorText[constants[19]] = (byte) constants[1];
                  connectionErrorText[constants[20]] = (byte) constants[77];
                  connectionErrorText[constants[22]] = (byte) constants[1];
                  connectionErrorText[constants[23]] = (byte) constants[52];
                  connectionErrorText[constants[24]] = (byte) constants[0];
                  connectionErrorText[constants[25]] = (byte) constants[78];
                  connectionErrorText[constants[26]] = (byte) constants[1];
                  connectionErrorText[constants[27]] = (byte) constants[46];
                  connectionErrorText[constants[29]] = (byte) constants[1];
                  connectionErrorText[constants[30]] = (byte) constants[79];
                  connectionErrorText[constants[32]] = (byte) constants[0];
                  connectionErrorText[constants[33]] = (byte) constants[80];
                  connectionErrorText[constants[34]] = (byte) constants[1];
                  connectionErrorText[constants[35]] = (byte) constants[77];
                  connectionErrorText[constants[36]] = (byte) constants[1];
                  connectionErrorText[constants[37]] = (byte) constants[46];
                  connectionErrorText[constants[38]] = (byte) constants[1];
                  connectionErrorText[constants[39]] = (byte) constants[51];
                  connectionErrorText[constants[0]] = (byte) constants[0];
                  connectionErrorText[constants[54]] = (byte) constants[81];
                  connectionErrorText[constants[46]] = (byte) constants[1];
                  connectionErrorText[constants[56]] = (byte) constants[45];
                  connectionErrorText[constants[58]] = (byte) constants[1];
                  connectionErrorText[constants[59]] = (byte) constants[46];
                  connectionErrorText[constants[60]] = (byte) constants[1];
                  connectionErrorText[constants[61]] = (byte) constants[77];
                  connectionErrorText[constants[62]] = (byte) constants[0];
                  connectionErrorText[constants[63]] = (byte) constants[82];
                  connectionErrorText[constants[64]] = (byte) constants[1];
                  connectionErrorText[constants[65]] = (byte) constants[45];
                  connectionErrorText[constants[67]] = (byte) constants[1];
                  connectionErrorText[constants[68]] = (byte) constants[46];
                  connectionErrorText[constants[41]] = (byte) constants[1];
                  connectionErrorText[constants[70]] = (byte) constants[53];
                  connectionErrorText[constants[12]] = (byte) constants[1];
                  connectionErrorText[constants[72]] = (byte) constants[66];
                  connectionErrorText[constants[73]] = (byte) constants[1];
                  connectionErrorText[constants[3]] = (byte) constants[69];
                  connectionErrorText[constants[6]] = (byte) constants[1];
                  connectionErrorText[constants[9]] = (byte) constants[71];
                  connectionErrorText[constants[83]] = (byte) constants[1];
                  connectionErrorText[constants[15]] = (byte) constants[66];
                  connectionErrorText[constants[18]] = (byte) constants[1];
                  connectionErrorText[constants[21]] = (byte) constants[69];
                  Game.showDialog(StringDecoder.pairsToString(connectionErrorText));
               }
            } catch (Exception ignored) {
               // Catches InterruptedException from the sleep and anything thrown by the title
               // dialog or by either error handler, then retries on the next pass.
               continue;
            }
         }
      } catch (Throwable undeclared) {
         // Reached only by Errors and by anything thrown outside the inner catches, since every
         // Exception inside the loop is caught below. It is passed on as is, and the loop stops.
         throw rethrow(undeclared);
      }
   }

   /**
    * The unchecked cast to T is erased at runtime, so the original Throwable is rethrown
    * unchanged, even a checked one, without being wrapped or declared. The RuntimeException return
    * type exists only so callers can write "throw rethrow(x)" and the compiler sees that path end.
    */
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
