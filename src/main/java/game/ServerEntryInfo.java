/*
 * Runs a polling loop that, until a finish flag is set, waits, opens a socket to a host and port
 * taken from a static table, and exchanges UTF-8 text lines with the server. While not yet
 * authenticated it sends a greeting, then compares the reply's first line to an expected token. On
 * a match it reads a header, a counted block of lines and a trailer into the connect screen's
 * message list, queues split messages in pendingMessages, and parses an item list into five
 * parallel arrays that replace MainMidlet's; any other reply is shown as a dialog line. Failures
 * show an error dialog and the loop tries again, and the static flags carry state from one pass to
 * the next. cinitclone, which the static initializer calls, must have built the table before
 * connectLoop runs, because every decoded string and index comes from it; clears resets those
 * statics.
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
 * Instance fields hold the values passed to the constructor, while the static members hold the
 * state that connectLoop reads and updates across passes.
 */
public final class ServerEntryInfo {
   public String token;
   public int mode;
   public int height;
   public int port;
   public int width;
   public String host;
   public int limit;
   /**
    * Ends connectLoop when true. The while test reads it before each pass, and a fully parsed item
    * list sets it from a table entry.
    */
   public static boolean finished;
   /**
    * While false, every pass begins by showing the exit prompt. It is set from a table entry each
    * time the greeting is written.
    */
   public static boolean needsResend;
   /**
    * Decides whether a pass sends the greeting. Each status line that is read and trimmed
    * overwrites it with the result of the comparison, so a mismatch makes the next pass greet
    * again.
    */
   public static boolean authenticated;
   /**
    * Queue that receives the trimmed message strings from each authenticated pass. cinitclone
    * creates it and clears sets it to null, so appends fail after clears until cinitclone runs
    * again.
    */
   public static ServerList pendingMessages;
   // Table of small integers used as array sizes, indices and byte values.
   private static int[] constants;

   static {
      // Passes the class number to Static and then builds the table and the queue, so both exist
      // before any static method of this class runs.
      Static.regClass(33);
      cinitclone();
   }

   /**
    * Rebuilds the constant table and replaces pendingMessages with an empty queue, which drops any
    * messages already queued. Calling it after clears restores the state that connectLoop indexes
    * into.
    */
   public static void cinitclone() {
      initConstants();
      pendingMessages = new ServerList();
   }

   /**
    * Fills all 84 entries from fixed integer expressions. The byte-array sizes and indices used in
    * connectLoop come from here, so changing one entry can change a decoded string and an array
    * layout at the same time.
    */
   private static void initConstants() {
      constants = new int[84];
      constants[0] = (0x3a ^ 0x35) << " ".length();
      constants[1] = ((0x2b ^ 4) << " ".length() ^ (0xef ^ 0x82))
            & (0x1a ^ 0x1f ^ (0xa5 ^ 0xbe) << " ".length() ^ -" ".length());
      constants[2] = " ".length();
      constants[3] = 0x9f ^ 0xae;
      constants[4] = " ".length() << " ".length();
      constants[5] = "   ".length();
      constants[6] = (0xeb ^ 0xa4 ^ (0x73 ^ 0x58) << " ".length()) << " ".length();
      constants[7] = " ".length() << (" ".length() << " ".length());
      constants[8] = (0x19 ^ 0x24) << " ".length() ^ 75 + 42 - 113 + 123;
      constants[9] = 0x18 ^ 0x2b;
      constants[10] = "   ".length() << " ".length();
      constants[11] = 0x4c ^ 0x4b;
      constants[12] = (0xb7 ^ 0xa0 ^ (0xc3 ^ 0x86) & ~(0xc5 ^ 0x80)) << " ".length();
      constants[13] = " ".length() << "   ".length();
      constants[14] = 0x72 ^ 0x7b;
      constants[15] = 0x20 ^ 0x15;
      constants[16] = (0 ^ 0x4b ^ (0xbc ^ 0x9b) << " ".length()) << " ".length();
      constants[17] = 105 + 1 - 79 + 148 ^ (0x22 ^ 0xb) << (" ".length() << " ".length());
      constants[18] = (0xd9 ^ 0x8a ^ (0x85 ^ 0x8c) << "   ".length()) << " ".length();
      constants[19] = "   ".length() << (" ".length() << " ".length());
      constants[20] = 0xb8 ^ 0xb5;
      constants[21] = 0xc ^ 0x59 ^ (0x47 ^ 0x76) << " ".length();
      constants[22] = (0xb6 ^ 0xb1) << " ".length();
      constants[23] = 0x30 ^ 0x39 ^ "   ".length() << " ".length();
      constants[24] = " ".length() << (" ".length() << (" ".length() << " ".length()));
      constants[25] = 0x5c ^ 0x37 ^ (0x8d ^ 0xb0) << " ".length();
      constants[26] = (0x6f ^ 0x66) << " ".length();
      constants[27] = (2 ^ 7) << " ".length() ^ (0xdc ^ 0xc5);
      constants[28] = (0x95 ^ 0x92) << "   ".length();
      constants[29] = ((0x15 ^ 0x56) << " ".length() ^ 12 + 126 - 96 + 89) << (" ".length() << " ".length());
      constants[30] = 47 + 91 - 119 + 152 ^ (0xc5 ^ 0x9a) << " ".length();
      constants[31] = 0xfb ^ 0xc2;
      constants[32] = ((0x76 ^ 0x35) << " ".length() ^ 96 + 109 - 76 + 12) << " ".length();
      constants[33] = 0xac ^ 0xbb;
      constants[34] = "   ".length() << "   ".length();
      constants[35] = 61 + 67 - 49 + 98 ^ (0x47 ^ 0x52) << "   ".length();
      constants[36] = (0x2b ^ 0x26) << " ".length();
      constants[37] = 0x63 ^ 0x78;
      constants[38] = (57 + 5 - 21 + 126 ^ (0x65 ^ 0x60) << (0x47 ^ 0x42)) << (" ".length() << " ".length());
      constants[39] = 0x20 ^ 0x3d;
      constants[40] = 2223 + 3201 - 3793 + 1702 << " ".length();
      constants[41] = (2 ^ 9) << (" ".length() << " ".length());
      constants[42] = (0x9a ^ 0x87) << " ".length();
      constants[43] = (0xcd ^ 0xaa ^ (0x16 ^ 0xb) << (" ".length() << " ".length())) << (" ".length() << " ".length());
      constants[44] = -(0x18 ^ 0x31);
      constants[45] = 0xf8 ^ 0x89 ^ "   ".length() << "   ".length();
      constants[46] = " ".length() << ((0xb7 ^ 0xaa) << " ".length() ^ (0xfe ^ 0xc1));
      constants[47] = ((0x2c ^ 0xf) << " ".length() ^ (0x31 ^ 0x6c)) << (" ".length() << " ".length());
      constants[48] = 0x6a ^ 3 ^ "   ".length() << " ".length();
      constants[49] = 0x79 ^ 0x18;
      constants[50] = (0x17 ^ 0xe) << (" ".length() << " ".length());
      constants[51] = (0x8f ^ 0xb8) << " ".length();
      constants[52] = (0x72 ^ 0x7f) << "   ".length();
      constants[53] = 0x2c ^ 0x5f;
      constants[54] = (0x89 ^ 0x96) << (" ".length() << " ".length()) ^ (0x66 ^ 5);
      constants[55] = -(118 + 112 - 207 + 106 ^ (0x7e ^ 0x31) << " ".length());
      constants[56] = (0x74 ^ 0x61) << (" ".length() << " ".length()) ^ (0x71 ^ 4);
      constants[57] = 0x6b ^ 6 ^ (0x94 ^ 0x93) << " ".length();
      constants[58] = ((0x1e ^ 0x2b) << (" ".length() << " ".length()) ^ 10 + 163 - 101 + 125) << " ".length();
      constants[59] = (0x52 ^ 0x73) << " ".length() ^ (0xde ^ 0xbf);
      constants[60] = ((0x47 ^ 0x52) << "   ".length() ^ 114 + 91 - 76 + 32) << (" ".length() << " ".length());
      constants[61] = (0x60 ^ 0x71) << "   ".length() ^ 30 + 83 - 49 + 109;
      constants[62] = (0x3c ^ 0x2f) << " ".length();
      constants[63] = 0x5b ^ 0x7c;
      constants[64] = (0x1b ^ 0x1e) << "   ".length();
      constants[65] = 0x7c ^ 0x55;
      constants[66] = 0x24 ^ 0x6d ^ (0x89 ^ 0x82) << (" ".length() << " ".length());
      constants[67] = ((0x28 ^ 0x21) << " ".length() ^ (0x5d ^ 0x5a)) << " ".length();
      constants[68] = 2 ^ 0x4b ^ (1 ^ 0x30) << " ".length();
      constants[69] = (0xfd ^ 0xc4) << " ".length();
      constants[70] = 0x41 ^ 0x6c;
      constants[71] = ((0x90 ^ 0xc7) << " ".length() ^ 4 + 47 - -21 + 77) << " ".length();
      constants[72] = 0x47 ^ 0x68;
      constants[73] = "   ".length() << (" ".length() << (" ".length() << " ".length()));
      constants[74] = 0xe ^ 0x5d ^ "   ".length() << "   ".length();
      constants[75] = -((0xa9 ^ 0x94) << " ".length() ^ (0x97 ^ 0xac) << " ".length());
      constants[76] = 0x30 ^ 0x57;
      constants[77] = ((0x3d ^ 0x7c) << " ".length() ^ 129 + 116 - 147 + 61) << (" ".length() << " ".length());
      constants[78] = -((0x46 ^ 0x65) << " ".length() ^ (0x72 ^ 9));
      constants[79] = 0x19 ^ 0x72;
      constants[80] = -(0x31 ^ 0x2c ^ (2 ^ 0x15) << (" ".length() << " ".length()));
      constants[81] = -((0x9b ^ 0xb0) << (" ".length() << " ".length()) ^ 40 + 115 - 72 + 48);
      constants[82] = -(0x57 ^ 0x72);
      constants[83] = (34 + 61 - -70 + 24 ^ (0x65 ^ 0x6e) << (" ".length() << (" ".length() << " ".length())))
            << (" ".length() << " ".length());
   }

   /**
    * Blocks the calling thread for the whole exchange: each pass sleeps, connects, reads and
    * reacts, then loops back to the finished test. Each readLine waits for the server, so the
    * caller is held until the server replies or the stream fails.
    */
   public static void connectLoop() {
      try {
         "".length();
         if ("   ".length() >= " ".length() << (" ".length() << " ".length())) {
            return;
         }

         // Checked only between passes. Setting finished from another thread stops the loop after
         // the current pass ends, not in the middle of it.
         while (!isZero(finished ? 1 : 0)) {
            try {
               // The exit prompt appears at the start of every pass, including passes that follow
               // a failure, until a greeting has been written and needsResend has been set.
               if (isZero(needsResend ? 1 : 0)) {
                  Game.showExitPrompt();
               }

               // Fixed delay of 3120 ms before each attempt, the first one included. An interrupt
               // here throws InterruptedException, which the pass's outermost catch absorbs before
               // the next pass starts.
               Thread.sleep(3120L);
               // The host name is rebuilt from table entries on every pass, and
               // StringDecoder.pairsToString turns the filled array into the host string.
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
               String serverHost = StringDecoder.pairsToString(hostBytes);
               // The port comes from the same table, so the host and port can change only by
               // editing initConstants.
               int serverPort = constants[40];

               try {
                  // failure holds the first throwable raised while the socket is open. The outer
                  // handler can then attach a later one, such as an error from close, as
                  // suppressed instead of losing it.
                  Throwable failure = null;
                  Object pending = null;

                  try {
                     // If opening fails there is no socket to close. The exception goes straight
                     // to the outer handler, finds failure still null, and is rethrown on to the
                     // connect-error dialog.
                     Socket socket = NetUtil.openSocket(serverHost, serverPort);
                     connection: {
                        try {
                           OutputStream output = socket.getOutputStream();
                           // The boolean argument is PrintWriter's autoflush flag. When it is on,
                           // the greeting's println pushes the bytes to the socket at once, which
                           // matters because the reply is read straight afterwards.
                           PrintWriter writer = new PrintWriter(new OutputStreamWriter(output, StandardCharsets.UTF_8),
                                 constants[2] != 0);
                           InputStream input = socket.getInputStream();
                           BufferedReader reader = new BufferedReader(
                                 new InputStreamReader(input, StandardCharsets.UTF_8));
                           // Only unauthenticated passes write the greeting text from
                           // AccountScreen; an authenticated pass goes straight to reading the
                           // server's reply.
                           if (isZero(authenticated ? 1 : 0)) {
                              writer.println(AccountScreen.greeting);
                              needsResend = constants[2] != 0;
                           }

                           // If the stream ends, readLine returns null and trim throws
                           // NullPointerException. That is caught below, the socket is closed, and
                           // the pass ends with the connect-error dialog.
                           String status = reader.readLine();
                           status = status.trim();
                           // The expected status token is decoded from a two-entry array. The
                           // comparison is exact and case-sensitive; only surrounding whitespace
                           // is ignored, because of the trim above.
                           byte[] expectedBytes = new byte[constants[4]];
                           expectedBytes[constants[1]] = (byte) constants[1];
                           expectedBytes[constants[2]] = (byte) constants[3];
                           String expected = StringDecoder.pairsToString(expectedBytes);
                           // Overwritten on every status line that is read and trimmed, so a later
                           // rejected reply clears authentication and the next pass sends the
                           // greeting again.
                           authenticated = status.equals(expected);
                           if (isNonZero(authenticated ? 1 : 0)) {
                              // From here the reply must follow a fixed order: header, line count,
                              // that many body lines, trailer, item list, message list.
                              String header = reader.readLine();
                              String lineCountText = reader.readLine();
                              // A non-numeric count throws NumberFormatException, which is handled
                              // like any other connection failure. A count of zero or below reads
                              // no body lines, and the body stays empty.
                              int lineCount = Integer.parseInt(lineCountText);
                              StringBuffer body = new StringBuffer();
                              int lineIndex = constants[1];

                              "".length();
                              if (" ".length() << (" ".length() << " ".length()) == 0) {
                                 return;
                              }

                              // Reads exactly lineCount lines and appends a decoded separator
                              // after each. With a count of 3 the body is line1, separator, line2,
                              // separator, line3, separator, so the final separator is kept. If
                              // the stream ends early, readLine returns null and StringBuffer
                              // appends the text "null".
                              while (!isGreaterOrEqual(lineIndex, lineCount)) {
                                 body.append(reader.readLine());
                                 byte[] appendBytes = new byte[constants[4]];
                                 appendBytes[constants[1]] = (byte) constants[1];
                                 appendBytes[constants[2]] = (byte) constants[16];
                                 String appendText = StringDecoder.pairsToString(appendBytes);
                                 body.append(appendText);

                                 "".length();
                                 lineIndex++;
                              }

                              String trailer = reader.readLine();
                              // Header, body and trailer go in as three consecutive elements, in
                              // that order.
                              ServerConnectScreen.serverMessages.addElement(header);
                              ServerConnectScreen.serverMessages.addElement(body.toString());
                              ServerConnectScreen.serverMessages.addElement(trailer);
                              // The item list arrives before the message list but is parsed after
                              // it, so messages are queued even when item parsing later fails.
                              String itemList = reader.readLine();
                              String messageList = reader.readLine();
                              byte[] delimiterBytes = new byte[constants[4]];
                              delimiterBytes[constants[1]] = (byte) constants[1];
                              delimiterBytes[constants[2]] = (byte) constants[41];
                              String delimiter = StringDecoder.pairsToString(delimiterBytes);
                              // Messages and items are split on the same decoded separator,
                              // because both are built from identical table entries.
                              String[] messages = Utils.splitString(messageList, delimiter);
                              int messageIndex = constants[1];

                              "".length();
                              if (-(0x68 ^ 0x6d) >= 0) {
                                 return;
                              }

                              // Each part is trimmed and appended in order. Whatever parts
                              // splitString returns, empty or repeated, are queued as they are.
                              while (!isGreaterOrEqual(messageIndex, messages.length)) {
                                 String message = messages[messageIndex].trim();
                                 pendingMessages.addElement(message);

                                 messageIndex++;
                              }

                              // The active dialog is cleared before item parsing. A parse failure
                              // below then shows its own dialog through Game.showDialog.
                              Game.activeDialog = null;

                              try {
                                 byte[] itemDelimiterBytes = new byte[constants[4]];
                                 itemDelimiterBytes[constants[1]] = (byte) constants[1];
                                 itemDelimiterBytes[constants[2]] = (byte) constants[41];
                                 String itemDelimiter = StringDecoder.pairsToString(itemDelimiterBytes);
                                 // The item count equals the number of parts, and every part must
                                 // supply each field read in the loop below.
                                 String[] items = Utils.splitString(itemList, itemDelimiter);
                                 // The five arrays are filled together and stay parallel: entry i
                                 // in each describes the same item. They are swapped in only once
                                 // every item has parsed, so a failure part way through leaves
                                 // the old ones in place.
                                 String[] newNames = new String[items.length];
                                 String[] newValues = new String[items.length];
                                 short[] newSizes = new short[items.length];
                                 byte[] newKinds = new byte[items.length];
                                 int[] newIds = new int[items.length];
                                 int itemIndex = constants[1];

                                 "".length();
                                 if (((9 ^ 6) << " ".length() & ~((0x79 ^ 0x76) << " ".length())) != 0) {
                                    return;
                                 }

                                 while (!isGreaterOrEqual(itemIndex, items.length)) {
                                    String item = items[itemIndex].trim();
                                    byte[] fieldDelimiterBytes = new byte[constants[4]];
                                    fieldDelimiterBytes[constants[1]] = (byte) constants[1];
                                    fieldDelimiterBytes[constants[2]] = (byte) constants[42];
                                    String fieldDelimiter = StringDecoder.pairsToString(fieldDelimiterBytes);
                                    // A part with too few fields throws
                                    // ArrayIndexOutOfBoundsException. Either way, the parse-error
                                    // handler takes over and the old arrays are left in place.
                                    String[] fields = Utils.splitString(item, fieldDelimiter);
                                    newNames[itemIndex] = fields[constants[1]];
                                    newValues[itemIndex] = fields[constants[2]];
                                    // Only the whole item is trimmed, not each field, so a space
                                    // beside a field separator makes this parse throw
                                    // NumberFormatException, as does a value outside the short
                                    // range.
                                    newSizes[itemIndex] = Short.parseShort(fields[constants[4]]);
                                    newKinds[itemIndex] = Byte.parseByte(fields[constants[5]]);
                                    // The id is the item's position in this list, not a value sent
                                    // by the server, so reordering the list renumbers the items.
                                    newIds[itemIndex] = itemIndex;
                                    itemIndex++;
                                 }
                                 // The five assignments happen one after another, not atomically.
                                 // Another thread reading MainMidlet between them could see new
                                 // names alongside old values.
                                 MainMidlet.names = newNames;
                                 MainMidlet.values = newValues;
                                 MainMidlet.sizes = newSizes;
                                 MainMidlet.kinds = newKinds;
                                 MainMidlet.ids = newIds;

                                 // Runs only after every item has parsed. The order is save,
                                 // delete stores, rebuild screens, show the loading screen, and an
                                 // exception from any of these also goes to the parse-error
                                 // dialog.
                                 MainMidlet.saveData();
                                 Storage.deleteAllStores();
                                 Game.initScreens();
                                 Game.loadingScreen.show();
                                 // Whether this ends the loop depends on a table entry, the same
                                 // entry every counting loop here uses as its starting index.
                                 finished = constants[1] != 0;
                              } catch (Exception parseError) {
                                 byte[] parseErrorBytes = new byte[constants[6]];
                                 parseErrorBytes[constants[1]] = (byte) constants[1];
                                 parseErrorBytes[constants[2]] = (byte) constants[43];
                                 parseErrorBytes[constants[4]] = (byte) constants[0];
                                 parseErrorBytes[constants[5]] = (byte) constants[44];
                                 parseErrorBytes[constants[7]] = (byte) constants[1];
                                 parseErrorBytes[constants[8]] = (byte) constants[45];
                                 parseErrorBytes[constants[10]] = (byte) constants[1];
                                 parseErrorBytes[constants[11]] = (byte) constants[46];
                                 parseErrorBytes[constants[13]] = (byte) constants[1];
                                 parseErrorBytes[constants[14]] = (byte) constants[47];
                                 parseErrorBytes[constants[16]] = (byte) constants[1];
                                 parseErrorBytes[constants[17]] = (byte) constants[48];
                                 parseErrorBytes[constants[19]] = (byte) constants[1];
                                 parseErrorBytes[constants[20]] = (byte) constants[49];
                                 parseErrorBytes[constants[22]] = (byte) constants[1];
                                 parseErrorBytes[constants[23]] = (byte) constants[50];
                                 parseErrorBytes[constants[24]] = (byte) constants[1];
                                 parseErrorBytes[constants[25]] = (byte) constants[46];
                                 parseErrorBytes[constants[26]] = (byte) constants[1];
                                 parseErrorBytes[constants[27]] = (byte) constants[50];
                                 parseErrorBytes[constants[29]] = (byte) constants[1];
                                 parseErrorBytes[constants[30]] = (byte) constants[49];
                                 parseErrorBytes[constants[32]] = (byte) constants[1];
                                 parseErrorBytes[constants[33]] = (byte) constants[51];
                                 parseErrorBytes[constants[34]] = (byte) constants[1];
                                 parseErrorBytes[constants[35]] = (byte) constants[52];
                                 parseErrorBytes[constants[36]] = (byte) constants[1];
                                 parseErrorBytes[constants[37]] = (byte) constants[46];
                                 parseErrorBytes[constants[38]] = (byte) constants[1];
                                 parseErrorBytes[constants[39]] = (byte) constants[53];
                                 parseErrorBytes[constants[0]] = (byte) constants[1];
                                 parseErrorBytes[constants[54]] = (byte) constants[55];
                                 parseErrorBytes[constants[46]] = (byte) constants[1];
                                 parseErrorBytes[constants[56]] = (byte) constants[57];
                                 parseErrorBytes[constants[58]] = (byte) constants[1];
                                 parseErrorBytes[constants[59]] = (byte) constants[52];
                                 parseErrorBytes[constants[60]] = (byte) constants[1];
                                 parseErrorBytes[constants[61]] = (byte) constants[46];
                                 parseErrorBytes[constants[62]] = (byte) constants[1];
                                 parseErrorBytes[constants[63]] = (byte) constants[53];
                                 parseErrorBytes[constants[64]] = (byte) constants[1];
                                 parseErrorBytes[constants[65]] = (byte) constants[66];
                                 parseErrorBytes[constants[67]] = (byte) constants[1];
                                 parseErrorBytes[constants[68]] = (byte) constants[69];
                                 parseErrorBytes[constants[41]] = (byte) constants[1];
                                 parseErrorBytes[constants[70]] = (byte) constants[71];
                                 parseErrorBytes[constants[12]] = (byte) constants[1];
                                 parseErrorBytes[constants[72]] = (byte) constants[66];
                                 parseErrorBytes[constants[73]] = (byte) constants[1];
                                 parseErrorBytes[constants[3]] = (byte) constants[69];
                                 String parseErrorText = StringDecoder.pairsToString(parseErrorBytes);
                                 // The parse-error text is decoded from its own byte array and
                                 // shown with Game.showDialog.
                                 Game.showDialog(parseErrorText);

                                 "".length();
                                 if (null != null) {
                                    return;
                                 }
                                 // Jumps past the rest of the labeled block to the socket close.
                                 // finished is left unchanged, so the loop retries after the next
                                 // delay.
                                 break connection;
                              }

                              "".length();
                              if (" ".length() < 0) {
                                 return;
                              }
                           } else {
                              // For a rejected status, the next line becomes the dialog text.
                              // authenticated is now false, so the next pass sends the greeting
                              // again.
                              String message = reader.readLine();
                              Game.showDialog(message);
                           }
                        } catch (Throwable error) {
                           // Records the error, closes the socket at once and rethrows. The outer
                           // handler then receives the same object and adds nothing as suppressed.
                           failure = error;
                           if (isNotNull(socket)) {
                              socket.close();
                           }
                           throw failure;
                        }
                     }

                     // Normal end of a pass, reached after success or after the labeled break. An
                     // exception from close here reaches the outer handler as the only failure.
                     if (isNotNull(socket)) {
                        socket.close();
                        "".length();
                        if (null != null) {
                           return;
                        }
                     }
                     // Goes back to the while test, so finished is checked right after a
                     // successful or rejected exchange.
                     continue;
                  } catch (Throwable error) {
                     // Mirrors try-with-resources: the first failure is kept, and a different
                     // later one, such as a close error raised inside the inner handler, is
                     // attached with addSuppressed before rethrowing.
                     if (isNull(failure)) {
                        failure = error;
                        "".length();
                        if ("   ".length() < 0) {
                           return;
                        }
                     } else if (isNotSame(failure, error)) {
                        failure.addSuppressed(error);
                     }

                     throw failure;
                  }
               } catch (Exception connectError) {
                  // Every Exception from connecting or exchanging ends here. The stack trace goes
                  // to standard error, a fixed error text is decoded and shown, and the loop
                  // retries after the next delay; an Error passes on.
                  connectError.printStackTrace();
                  byte[] connectErrorBytes = new byte[constants[28]];
                  connectErrorBytes[constants[1]] = (byte) constants[1];
                  connectErrorBytes[constants[2]] = (byte) constants[74];
                  connectErrorBytes[constants[4]] = (byte) constants[1];
                  connectErrorBytes[constants[5]] = (byte) constants[52];
                  connectErrorBytes[constants[7]] = (byte) constants[1];
                  connectErrorBytes[constants[8]] = (byte) constants[75];
                  connectErrorBytes[constants[10]] = (byte) constants[1];
                  connectErrorBytes[constants[11]] = (byte) constants[51];
                  connectErrorBytes[constants[13]] = (byte) constants[1];
                  connectErrorBytes[constants[14]] = (byte) constants[76];
                  connectErrorBytes[constants[16]] = (byte) constants[1];
                  connectErrorBytes[constants[17]] = (byte) constants[46];
                  connectErrorBytes[constants[19]] = (byte) constants[1];
                  connectErrorBytes[constants[20]] = (byte) constants[77];
                  connectErrorBytes[constants[22]] = (byte) constants[1];
                  connectErrorBytes[constants[23]] = (byte) constants[52];
                  connectErrorBytes[constants[24]] = (byte) constants[0];
                  connectErrorBytes[constants[25]] = (byte) constants[78];
                  connectErrorBytes[constants[26]] = (byte) constants[1];
                  connectErrorBytes[constants[27]] = (byte) constants[46];
                  connectErrorBytes[constants[29]] = (byte) constants[1];
                  connectErrorBytes[constants[30]] = (byte) constants[79];
                  connectErrorBytes[constants[32]] = (byte) constants[0];
                  connectErrorBytes[constants[33]] = (byte) constants[80];
                  connectErrorBytes[constants[34]] = (byte) constants[1];
                  connectErrorBytes[constants[35]] = (byte) constants[77];
                  connectErrorBytes[constants[36]] = (byte) constants[1];
                  connectErrorBytes[constants[37]] = (byte) constants[46];
                  connectErrorBytes[constants[38]] = (byte) constants[1];
                  connectErrorBytes[constants[39]] = (byte) constants[51];
                  connectErrorBytes[constants[0]] = (byte) constants[0];
                  connectErrorBytes[constants[54]] = (byte) constants[81];
                  connectErrorBytes[constants[46]] = (byte) constants[1];
                  connectErrorBytes[constants[56]] = (byte) constants[45];
                  connectErrorBytes[constants[58]] = (byte) constants[1];
                  connectErrorBytes[constants[59]] = (byte) constants[46];
                  connectErrorBytes[constants[60]] = (byte) constants[1];
                  connectErrorBytes[constants[61]] = (byte) constants[77];
                  connectErrorBytes[constants[62]] = (byte) constants[0];
                  connectErrorBytes[constants[63]] = (byte) constants[82];
                  connectErrorBytes[constants[64]] = (byte) constants[1];
                  connectErrorBytes[constants[65]] = (byte) constants[45];
                  connectErrorBytes[constants[67]] = (byte) constants[1];
                  connectErrorBytes[constants[68]] = (byte) constants[46];
                  connectErrorBytes[constants[41]] = (byte) constants[1];
                  connectErrorBytes[constants[70]] = (byte) constants[53];
                  connectErrorBytes[constants[12]] = (byte) constants[1];
                  connectErrorBytes[constants[72]] = (byte) constants[66];
                  connectErrorBytes[constants[73]] = (byte) constants[1];
                  connectErrorBytes[constants[3]] = (byte) constants[69];
                  connectErrorBytes[constants[6]] = (byte) constants[1];
                  connectErrorBytes[constants[9]] = (byte) constants[71];
                  connectErrorBytes[constants[83]] = (byte) constants[1];
                  connectErrorBytes[constants[15]] = (byte) constants[66];
                  connectErrorBytes[constants[18]] = (byte) constants[1];
                  connectErrorBytes[constants[21]] = (byte) constants[69];
                  String connectErrorText = StringDecoder.pairsToString(connectErrorBytes);
                  Game.showDialog(connectErrorText);
               }
            } catch (Exception ignored) {
               // Catches exceptions from the sleep, from building the host string or from the
               // error dialogs themselves, and starts the next pass without showing anything.
               continue;
            }

            "".length();
            if (null != null) {
               return;
            }
         }

      } catch (Throwable thrown) {
         // A throwable that no inner handler catches, such as an Error, leaves the method
         // unchanged through rethrow and ends the loop.
         throw rethrow(thrown);
      }
   }

   /**
    * Exit test shared by the three counting loops. With left 2 and right 2 it returns true, so
    * indices run from the start up to one below the count.
    */
   private static boolean isGreaterOrEqual(int left, int right) {
      return left >= right;
   }

   /**
    * Reference comparison that keeps a throwable from being added to itself as suppressed, which
    * addSuppressed rejects with IllegalArgumentException.
    */
   private static boolean isNotSame(Object first, Object second) {
      return first != second;
   }

   private static boolean isNotNull(Object input) {
      return input != null;
   }

   private static boolean isNull(Object input) {
      return input == null;
   }

   /**
    * Flags arrive as 1 or 0 from boolean tests, and any non-zero value counts as true.
    */
   private static boolean isNonZero(int input) {
      return input != 0;
   }

   private static boolean isZero(int input) {
      return input == 0;
   }

   /**
    * Resets every static flag and drops the table and the queue. A loop still running afterwards
    * fails at the table read on every pass, showing the exit prompt and retrying until cinitclone
    * runs again.
    */
   public static void clears() {
      finished = false;
      authenticated = false;
      pendingMessages = null;
      needsResend = false;
      constants = null;
   }

   // Rethrows any throwable without declaring it.
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      // T is inferred as RuntimeException at the call site, so Java asks for no throws clause,
      // while the cast goes unchecked at run time and the original object is thrown. The
      // RuntimeException return type only lets callers write throw.
      throw (T) thrown;
   }

   /**
    * Each argument goes into the field of the same role. mode arrives as a byte and is widened to
    * int, so a negative byte stays negative.
    */
   public ServerEntryInfo(byte mode, int port, int limit, String host, String token, int width, int height) {
      this.port = port;
      this.limit = limit;
      this.mode = mode;
      this.host = host;
      this.token = token;
      this.width = width;
      this.height = height;
   }
}
