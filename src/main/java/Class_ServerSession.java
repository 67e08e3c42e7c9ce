/*
 * Runs a polling client that repeatedly connects to a fixed server address, sends a handshake line
 * while not authenticated, and checks the server's first reply line against an expected string.
 * When that status matches, it reads a block of text, a message list and an item table from the
 * socket and passes them to Class_Responses, Class_Items, Class_Storage and Class_App. State is
 * shared through static fields: ready ends the loop, authenticated decides whether the handshake
 * is sent, greeted decides whether the retry screen is shown, and messages collects received
 * entries across passes. The static initializer fills the constants table and the message list
 * before runLoop can use them; clears resets the flags and nulls both, so cinitclone has to run
 * again before runLoop.
 */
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
 * Its public static flags are read and written by runLoop and reset by clears; the instance fields
 * are independent of that shared state.
 */
public final class Class_ServerSession {
   public Image image = null;
   public long lastSeen = 0L;
   /**
    * Captured when an instance is created, in milliseconds since the epoch as returned by
    * System.currentTimeMillis.
    */
   public long startTime = System.currentTimeMillis();
   /**
    * Loop exit flag: runLoop keeps polling while it is false, and inside the loop it is assigned
    * only after a complete item table has been stored.
    */
   public static boolean ready = false;
   /**
    * Reassigned from the status comparison on every successful connection, so a mismatched status
    * turns it back off and the next pass sends the handshake again.
    */
   public static boolean authenticated = false;
   /**
    * Receives trimmed message entries from each authenticated reply; entries are appended and
    * never cleared inside runLoop, so repeated passes accumulate them. Null after clears.
    */
   public static Class_MessageList messages = null;
   /**
    * Set once a handshake line has been written; until then every pass starts by showing the retry
    * screen.
    */
   public static boolean greeted = false;
   /**
    * Lookup table for every array length, index and byte value used to build the strings in
    * runLoop, and for the port; filled by initConstants.
    */
   private static int[] constants;

   static {
      Static.regClass(120);
      // Runs once when the class is first loaded, so the constants table and message list exist
      // before any static method here is called.
      cinitclone();
   }

   /**
    * Builds the constants table first and then a fresh empty message list; callable again after
    * clears to restore both, since runLoop indexes constants and adds to messages.
    */
   public static void cinitclone() {
      initConstants();
      messages = new Class_MessageList();
   }

   /**
    * Polls the server until ready becomes true, one connection per pass with a pause before each.
    * Any Exception inside a pass is either reported through Class_App.showLoading or, if it
    * escapes that handler, swallowed by the outer catch so the loop carries on.
    */
   public static void runLoop() {
      while(!isZero(ready ? 1 : 0)) {
         try {
            // Runs on each pass before the handshake has been sent, including passes that failed
            // to connect.
            if (isZero(greeted ? 1 : 0)) {
               Class_App.showRetry();
            }

            // The pause comes before the connection attempt, so even the first attempt waits 3120
            // ms, and consecutive failures are spaced by at least that much.
            Thread.sleep(3120L);
            // The server address is assembled byte by byte from the constants table and turned
            // into a String by Class_TextCodec.packBytesAsChars; the same pattern builds every
            // separator and fixed message string below.
            byte[] addressBytes = new byte[constants[0]];
            addressBytes[constants[1]] = (byte) constants[1];
            addressBytes[constants[2]] = (byte) constants[3];
            addressBytes[constants[4]] = (byte) constants[1];
            addressBytes[constants[5]] = (byte) constants[6];
            addressBytes[constants[7]] = (byte) constants[1];
            addressBytes[constants[8]] = (byte) constants[9];
            addressBytes[constants[10]] = (byte) constants[1];
            addressBytes[constants[11]] = (byte) constants[12];
            addressBytes[constants[13]] = (byte) constants[1];
            addressBytes[constants[14]] = (byte) constants[15];
            addressBytes[constants[16]] = (byte) constants[1];
            addressBytes[constants[17]] = (byte) constants[18];
            addressBytes[constants[19]] = (byte) constants[1];
            addressBytes[constants[20]] = (byte) constants[21];
            addressBytes[constants[22]] = (byte) constants[1];
            addressBytes[constants[23]] = (byte) constants[12];
            addressBytes[constants[24]] = (byte) constants[1];
            addressBytes[constants[25]] = (byte) constants[21];
            addressBytes[constants[26]] = (byte) constants[1];
            addressBytes[constants[27]] = (byte) constants[28];
            addressBytes[constants[29]] = (byte) constants[1];
            addressBytes[constants[30]] = (byte) constants[31];
            addressBytes[constants[32]] = (byte) constants[1];
            addressBytes[constants[33]] = (byte) constants[12];
            addressBytes[constants[34]] = (byte) constants[1];
            addressBytes[constants[35]] = (byte) constants[6];
            addressBytes[constants[36]] = (byte) constants[1];
            addressBytes[constants[37]] = (byte) constants[9];
            addressBytes[constants[38]] = (byte) constants[1];
            addressBytes[constants[39]] = (byte) constants[3];
            String address = Class_TextCodec.packBytesAsChars(addressBytes);
            // The port comes from the same table.
            int port = constants[40];

            try {
               // From here any Exception, including a failed connect, ends up in the catch below
               // that prints the stack trace and shows the failure message.
               Socket socket = Class_Net.openSocket(address, port);
               // Records the Throwable raised by the protocol steps so the finally block can
               // attach a close failure to it instead of replacing it.
               Throwable failure = null;

               try {
                  OutputStream output = socket.getOutputStream();
                  // The second argument is PrintWriter's autoflush switch, taken from
                  // constants[2]; with it on, println pushes the handshake out before readLine
                  // below waits for the reply.
                  PrintWriter writer = new PrintWriter(
                     new OutputStreamWriter(output, StandardCharsets.UTF_8), constants[2] != 0
                  );
                  InputStream input = socket.getInputStream();
                  BufferedReader reader = new BufferedReader(
                     new InputStreamReader(input, StandardCharsets.UTF_8)
                  );
                  // The handshake is written only while not authenticated; once a status has
                  // matched, later passes connect and read straight away.
                  if (isZero(authenticated ? 1 : 0)) {
                     writer.println(Class_Handshake.handshakeLine);
                     greeted = constants[2] != 0;
                  }

                  // The first reply line is the status; it is trimmed so surrounding whitespace
                  // does not spoil the comparison.
                  String status = reader.readLine().trim();
                  byte[] expectedBytes = new byte[constants[4]];
                  expectedBytes[constants[1]] = (byte) constants[1];
                  expectedBytes[constants[2]] = (byte) constants[3];
                  // Compares against a string built the same way as the address; equals is exact
                  // and case sensitive after the trim.
                  authenticated = status.equals(Class_TextCodec.packBytesAsChars(expectedBytes));
                  if (isNonZero(authenticated ? 1 : 0)) {
                     // Authenticated replies are read in a fixed line order: header, line count,
                     // the body lines, footer, item data, message data.
                     String header = reader.readLine();
                     // A count that is not an integer throws NumberFormatException outside the
                     // item try block, so it reaches the outer handler and shows the connection
                     // failure message, not the parse error.
                     int lineCount = Integer.parseInt(reader.readLine());
                     StringBuffer body = new StringBuffer();
                     int lineIndex = constants[1];

                     // The loop runs while lineIndex, starting from constants[1], stays below
                     // lineCount; each read line is followed by a separator, so the body ends with
                     // one whenever any line was read.
                     while(!isAtLeast(lineIndex, lineCount)) {
                        StringBuffer appended = body.append(reader.readLine());
                        byte[] lineSeparatorBytes = new byte[constants[4]];
                        lineSeparatorBytes[constants[1]] = (byte) constants[1];
                        lineSeparatorBytes[constants[2]] = (byte) constants[16];
                        appended.append(Class_TextCodec.packBytesAsChars(lineSeparatorBytes));
                        lineIndex++;
                     }

                     String footer = reader.readLine();
                     // Header, body and footer are added as three consecutive elements, in that
                     // order, to the shared response list.
                     Class_Responses.responseLines.addElement(header);
                     Class_Responses.responseLines.addElement(body.toString());
                     Class_Responses.responseLines.addElement(footer);
                     // Item data arrives before message data, but messages are stored first.
                     String itemData = reader.readLine();
                     String messageData = reader.readLine();
                     byte[] listSeparatorBytes = new byte[constants[4]];
                     listSeparatorBytes[constants[1]] = (byte) constants[1];
                     listSeparatorBytes[constants[2]] = (byte) constants[41];
                     // Messages and items are split on separators built from the same table
                     // entries; each message part is trimmed before being added.
                     String[] messageParts = Class_Strings.split(messageData, Class_TextCodec.packBytesAsChars(listSeparatorBytes));

                     // Messages are added outside the item try block, so they are kept even when
                     // the item table later fails to parse.
                     for(int messageIndex = constants[1]; !isAtLeast(messageIndex, messageParts.length); ++messageIndex) {
                        messages.addElement(messageParts[messageIndex].trim());
                     }

                     // Cleared before the item table is parsed, whether or not parsing succeeds.
                     Class_App.dialog = null;

                     try {
                        byte[] itemSeparatorBytes = new byte[constants[4]];
                        itemSeparatorBytes[constants[1]] = (byte) constants[1];
                        itemSeparatorBytes[constants[2]] = (byte) constants[41];
                        // One entry per list element; the five arrays below are sized to this
                        // count.
                        String[] itemEntries = Class_Strings.split(itemData, Class_TextCodec.packBytesAsChars(itemSeparatorBytes));
                        // All five arrays are filled first and replace the old ones only once
                        // every entry has parsed. A failure partway through leaves the old ones
                        // in place.
                        String[] newItemNames = new String[itemEntries.length];
                        String[] newItemLabels = new String[itemEntries.length];
                        short[] newItemFlags = new short[itemEntries.length];
                        byte[] newItemTypes = new byte[itemEntries.length];
                        int[] newItemIds = new int[itemEntries.length];
                        int itemIndex = constants[1];

                        while(!isAtLeast(itemIndex, itemEntries.length)) {
                           String entry = itemEntries[itemIndex].trim();
                           byte[] fieldSeparatorBytes = new byte[constants[4]];
                           fieldSeparatorBytes[constants[1]] = (byte) constants[1];
                           fieldSeparatorBytes[constants[2]] = (byte) constants[42];
                           // Each entry splits on its own field separator; a missing field raises
                           // ArrayIndexOutOfBoundsException and a bad number raises
                           // NumberFormatException, and both land in the parse-error catch.
                           String[] fields = Class_Strings.split(entry, Class_TextCodec.packBytesAsChars(fieldSeparatorBytes));
                           newItemNames[itemIndex] = fields[constants[1]];
                           newItemLabels[itemIndex] = fields[constants[2]];
                           // The flag must fit a short and the type must fit a byte; out-of-range
                           // text throws NumberFormatException.
                           newItemFlags[itemIndex] = Short.parseShort(fields[constants[4]]);
                           newItemTypes[itemIndex] = Byte.parseByte(fields[constants[5]]);
                           // The id is the entry's position in the received list, not a value
                           // taken from the data.
                           newItemIds[itemIndex] = itemIndex;
                           ++itemIndex;
                        }
                        Class_Items.itemNames = newItemNames;
                        Class_Items.itemLabels = newItemLabels;
                        Class_Items.itemFlags = newItemFlags;
                        Class_Items.itemTypes = newItemTypes;
                        Class_Items.itemIds = newItemIds;

                        // Only after the swap are the items persisted, every storage record
                        // deleted, the screens rebuilt and the renderer reset; an exception in any
                        // of these also goes to the parse-error branch, but the new arrays are
                        // already in place by then.
                        Class_Items.saveItems();
                        Class_Storage.deleteAllRecords();
                        Class_App.initScreens();
                        Class_App.renderer.reset();
                        // The only assignment inside the loop that can end polling, taken from
                        // constants[1].
                        ready = constants[1] != 0;
                     } catch (Exception parseError) {
                        // Builds a fixed message from the table and shows it; ready is left
                        // unchanged, so the loop condition is checked again with whatever value it
                        // holds.
                        byte[] errorBytes = new byte[constants[6]];
                        errorBytes[constants[1]] = (byte) constants[1];
                        errorBytes[constants[2]] = (byte) constants[43];
                        errorBytes[constants[4]] = (byte) constants[0];
                        errorBytes[constants[5]] = (byte) constants[44];
                        errorBytes[constants[7]] = (byte) constants[1];
                        errorBytes[constants[8]] = (byte) constants[45];
                        errorBytes[constants[10]] = (byte) constants[1];
                        errorBytes[constants[11]] = (byte) constants[46];
                        errorBytes[constants[13]] = (byte) constants[1];
                        errorBytes[constants[14]] = (byte) constants[47];
                        errorBytes[constants[16]] = (byte) constants[1];
                        errorBytes[constants[17]] = (byte) constants[48];
                        errorBytes[constants[19]] = (byte) constants[1];
                        errorBytes[constants[20]] = (byte) constants[49];
                        errorBytes[constants[22]] = (byte) constants[1];
                        errorBytes[constants[23]] = (byte) constants[50];
                        errorBytes[constants[24]] = (byte) constants[1];
                        errorBytes[constants[25]] = (byte) constants[46];
                        errorBytes[constants[26]] = (byte) constants[1];
                        errorBytes[constants[27]] = (byte) constants[50];
                        errorBytes[constants[29]] = (byte) constants[1];
                        errorBytes[constants[30]] = (byte) constants[49];
                        errorBytes[constants[32]] = (byte) constants[1];
                        errorBytes[constants[33]] = (byte) constants[51];
                        errorBytes[constants[34]] = (byte) constants[1];
                        errorBytes[constants[35]] = (byte) constants[52];
                        errorBytes[constants[36]] = (byte) constants[1];
                        errorBytes[constants[37]] = (byte) constants[46];
                        errorBytes[constants[38]] = (byte) constants[1];
                        errorBytes[constants[39]] = (byte) constants[53];
                        errorBytes[constants[0]] = (byte) constants[1];
                        errorBytes[constants[54]] = (byte) constants[55];
                        errorBytes[constants[46]] = (byte) constants[1];
                        errorBytes[constants[56]] = (byte) constants[57];
                        errorBytes[constants[58]] = (byte) constants[1];
                        errorBytes[constants[59]] = (byte) constants[52];
                        errorBytes[constants[60]] = (byte) constants[1];
                        errorBytes[constants[61]] = (byte) constants[46];
                        errorBytes[constants[62]] = (byte) constants[1];
                        errorBytes[constants[63]] = (byte) constants[53];
                        errorBytes[constants[64]] = (byte) constants[1];
                        errorBytes[constants[65]] = (byte) constants[66];
                        errorBytes[constants[67]] = (byte) constants[1];
                        errorBytes[constants[68]] = (byte) constants[69];
                        errorBytes[constants[41]] = (byte) constants[1];
                        errorBytes[constants[70]] = (byte) constants[71];
                        errorBytes[constants[12]] = (byte) constants[1];
                        errorBytes[constants[72]] = (byte) constants[66];
                        errorBytes[constants[73]] = (byte) constants[1];
                        errorBytes[constants[3]] = (byte) constants[69];
                        Class_App.showLoading(Class_TextCodec.packBytesAsChars(errorBytes));
                     }
                  } else {
                     // On a status mismatch the server's next line is shown as it arrives.
                     Class_App.showLoading(reader.readLine());
                  }
               } catch (Throwable t) {
                  // Kept for the finally block, then rethrown unchanged so the outer catch sees
                  // it.
                  failure = t;
                  throw t;
               } finally {
                  // Closes the socket on both paths; when the body already failed, an exception
                  // from close is attached as suppressed so the original is the one reported.
                  if (isNotNull(socket)) {
                     if (!isNull(failure)) {
                        try {
                           socket.close();
                        } catch (Throwable closeFailure) {
                           // Guards against adding an exception as suppressed to itself, which
                           // addSuppressed rejects with IllegalArgumentException.
                           if (isNotSame(failure, closeFailure)) {
                              failure.addSuppressed(closeFailure);
                           }
                        }
                     } else {
                        // On the normal path a close failure propagates as the pass's exception
                        // and is reported by the catch below.
                        socket.close();
                     }
                  }

               }
            } catch (Exception e) {
               // A failed connect, a broken reply or a close error all end here: the trace is
               // printed and a fixed failure message built from the table is shown; the next pass
               // tries again.
               e.printStackTrace();
               byte[] failureBytes = new byte[constants[28]];
               failureBytes[constants[1]] = (byte) constants[1];
               failureBytes[constants[2]] = (byte) constants[74];
               failureBytes[constants[4]] = (byte) constants[1];
               failureBytes[constants[5]] = (byte) constants[52];
               failureBytes[constants[7]] = (byte) constants[1];
               failureBytes[constants[8]] = (byte) constants[75];
               failureBytes[constants[10]] = (byte) constants[1];
               failureBytes[constants[11]] = (byte) constants[51];
               failureBytes[constants[13]] = (byte) constants[1];
               failureBytes[constants[14]] = (byte) constants[76];
               failureBytes[constants[16]] = (byte) constants[1];
               failureBytes[constants[17]] = (byte) constants[46];
               failureBytes[constants[19]] = (byte) constants[1];
               failureBytes[constants[20]] = (byte) constants[77];
               failureBytes[constants[22]] = (byte) constants[1];
               failureBytes[constants[23]] = (byte) constants[52];
               failureBytes[constants[24]] = (byte) constants[0];
               failureBytes[constants[25]] = (byte) constants[78];
               failureBytes[constants[26]] = (byte) constants[1];
               failureBytes[constants[27]] = (byte) constants[46];
               failureBytes[constants[29]] = (byte) constants[1];
               failureBytes[constants[30]] = (byte) constants[79];
               failureBytes[constants[32]] = (byte) constants[0];
               failureBytes[constants[33]] = (byte) constants[80];
               failureBytes[constants[34]] = (byte) constants[1];
               failureBytes[constants[35]] = (byte) constants[77];
               failureBytes[constants[36]] = (byte) constants[1];
               failureBytes[constants[37]] = (byte) constants[46];
               failureBytes[constants[38]] = (byte) constants[1];
               failureBytes[constants[39]] = (byte) constants[51];
               failureBytes[constants[0]] = (byte) constants[0];
               failureBytes[constants[54]] = (byte) constants[81];
               failureBytes[constants[46]] = (byte) constants[1];
               failureBytes[constants[56]] = (byte) constants[45];
               failureBytes[constants[58]] = (byte) constants[1];
               failureBytes[constants[59]] = (byte) constants[46];
               failureBytes[constants[60]] = (byte) constants[1];
               failureBytes[constants[61]] = (byte) constants[77];
               failureBytes[constants[62]] = (byte) constants[0];
               failureBytes[constants[63]] = (byte) constants[82];
               failureBytes[constants[64]] = (byte) constants[1];
               failureBytes[constants[65]] = (byte) constants[45];
               failureBytes[constants[67]] = (byte) constants[1];
               failureBytes[constants[68]] = (byte) constants[46];
               failureBytes[constants[41]] = (byte) constants[1];
               failureBytes[constants[70]] = (byte) constants[53];
               failureBytes[constants[12]] = (byte) constants[1];
               failureBytes[constants[72]] = (byte) constants[66];
               failureBytes[constants[73]] = (byte) constants[1];
               failureBytes[constants[3]] = (byte) constants[69];
               failureBytes[constants[6]] = (byte) constants[1];
               failureBytes[constants[9]] = (byte) constants[71];
               failureBytes[constants[83]] = (byte) constants[1];
               failureBytes[constants[15]] = (byte) constants[66];
               failureBytes[constants[18]] = (byte) constants[1];
               failureBytes[constants[21]] = (byte) constants[69];
               Class_App.showLoading(Class_TextCodec.packBytesAsChars(failureBytes));
            }
         } catch (Exception ignored) {
            // try again on the next pass
         }
      }

   }

   /**
    * Fills all 84 entries of a fresh table with values computed from integer literals, XOR, shifts
    * and string lengths, evaluated with Java precedence, where + and - bind tighter than << and <<
    * tighter than ^. Assigning a new array drops any earlier table.
    */
   private static void initConstants() {
      constants = new int[84];
      constants[0] = (85 + 75 - 32 + 17 ^ (1 ^ 0x4e) << " ".length()) << " ".length();
      constants[1] = ((0x7c ^ 0x4b) << (" ".length() << " ".length()) ^ 93 + 20 - 57 + 135)
            & ((0x38 ^ 0x37) << (" ".length() << " ".length()) ^ (0x43 ^ 0x1c) ^ -" ".length());
      constants[2] = " ".length();
      constants[3] = 0x6b ^ 0x5a;
      constants[4] = " ".length() << " ".length();
      constants[5] = "   ".length();
      constants[6] = (119 + 10 - 120 + 136 ^ (0x16 ^ 7) << "   ".length()) << " ".length();
      constants[7] = " ".length() << (" ".length() << " ".length());
      constants[8] = 0x9a ^ 0x9f;
      constants[9] = 0xb4 ^ 0x87;
      constants[10] = "   ".length() << " ".length();
      constants[11] = 0xb0 ^ 0xb7;
      constants[12] = (0x2e ^ 0x39) << " ".length();
      constants[13] = " ".length() << "   ".length();
      constants[14] = (0x26 ^ 0x6d) << " ".length() ^ 67 + 105 - 129 + 116;
      constants[15] = 31 + 35 - -57 + 32 ^ (0x1e ^ 0x49) << " ".length();
      constants[16] = (0x4b ^ 0x4e) << " ".length();
      constants[17] = 2 ^ 9;
      constants[18] = (0xc3 ^ 0x88 ^ (0x34 ^ 0x31) << (" ".length() << (" ".length() << " ".length()))) << " ".length();
      constants[19] = "   ".length() << (" ".length() << " ".length());
      constants[20] = 0x64 ^ 0x69;
      constants[21] = 0x88 ^ 0x85 ^ (0x4e ^ 0x53) << " ".length();
      constants[22] = (33 + 35 - -39 + 50 ^ (0x8c ^ 0xc1) << " ".length()) << " ".length();
      constants[23] = 0x5f ^ 0x50;
      constants[24] = " ".length() << (" ".length() << (" ".length() << " ".length()));
      constants[25] = 0xd0 ^ 0xc1;
      constants[26] = ((0xe4 ^ 0xa7) << " ".length() ^ 127 + 126 - 151 + 41) << " ".length();
      constants[27] = 0x1c ^ 0xf;
      constants[28] = (24 + 148 - 63 + 52 ^ (0xff ^ 0xac) << " ".length()) << "   ".length();
      constants[29] = (0x7f ^ 0x7a) << (" ".length() << " ".length());
      constants[30] = 0x9f ^ 0x8a;
      constants[31] = 0x2e ^ 0x17;
      constants[32] = (0xb5 ^ 0xbe) << " ".length();
      constants[33] = 0xb ^ 0x1c;
      constants[34] = "   ".length() << "   ".length();
      constants[35] = 0xb2 ^ 0xab;
      constants[36] = (0x49 ^ 0x44) << " ".length();
      constants[37] = (0xa2 ^ 0x85) << " ".length() ^ (0x33 ^ 0x66);
      constants[38] = ((0x1a ^ 0x49) << " ".length() ^ 48 + 96 - -15 + 2) << (" ".length() << " ".length());
      constants[39] = 9 ^ 0x14;
      constants[40] = 2382 + 1492 - 849 + 308 << " ".length();
      constants[41] = (0x2a ^ 0x51 ^ (0x5b ^ 0x5c) << (" ".length() << (" ".length() << " ".length())))
            << (" ".length() << " ".length());
      constants[42] = (0x56 ^ 0x4b) << " ".length();
      constants[43] = (150 + 17 - 145 + 147 ^ (0xe6 ^ 0xbb) << " ".length()) << (" ".length() << " ".length());
      constants[44] = -(7 ^ 0x62 ^ (0x6d ^ 0x7e) << (" ".length() << " ".length()));
      constants[45] = 0xd8 ^ 0xb1;
      constants[46] = " ".length() << (0xf9 ^ 0x88 ^ (0xaa ^ 0xb7) << (" ".length() << " ".length()));
      constants[47] = ((0x5b ^ 0x50) << (" ".length() << " ".length()) ^ (0x1b ^ 0x2c))
            << (" ".length() << " ".length());
      constants[48] = 0x55 ^ 0x72 ^ (0x63 ^ 0x6a) << "   ".length();
      constants[49] = (0xa9 ^ 0xbe) << (" ".length() << " ".length()) ^ (0xa7 ^ 0x9a);
      constants[50] = ((0x78 ^ 0x7f) << (" ".length() << " ".length()) ^ (0x53 ^ 0x56))
            << (" ".length() << " ".length());
      constants[51] = (0x15 ^ 0x22) << " ".length();
      constants[52] = (0x25 ^ 0x28) << "   ".length();
      constants[53] = 0x69 ^ 0x1a;
      constants[54] = 0x27 ^ 0x38;
      constants[55] = -(6 ^ 0x19);
      constants[56] = 0xf ^ 0x2e;
      constants[57] = 0xd5 ^ 0xb6;
      constants[58] = (0x3d ^ 0x2c) << " ".length();
      constants[59] = 0x6b ^ 0x48;
      constants[60] = ((0x44 ^ 0x5f) << " ".length() ^ (0x92 ^ 0xad)) << (" ".length() << " ".length());
      constants[61] = 0xfe ^ 0x91 ^ (0xe5 ^ 0xc0) << " ".length();
      constants[62] = ((0x85 ^ 0xa8) << (" ".length() << " ".length()) ^ 11 + 114 - 3 + 45) << " ".length();
      constants[63] = (0x70 ^ 0x4f) << " ".length() ^ (0x54 ^ 0xd);
      constants[64] = ((0x23 ^ 0xc) << " ".length() ^ (0xe0 ^ 0xbb)) << "   ".length();
      constants[65] = " ".length() ^ (0x48 ^ 0x4d) << "   ".length();
      constants[66] = 200 + 172 - 267 + 110 ^ (0x47 ^ 0x1e) << " ".length();
      constants[67] = (0xf ^ 0x1c ^ "   ".length() << " ".length()) << " ".length();
      constants[68] = 0x6c ^ 0x47;
      constants[69] = (0x45 ^ 0x7c) << " ".length();
      constants[70] = 0x1f ^ 0x58 ^ (0x99 ^ 0xac) << " ".length();
      constants[71] = (0x5d ^ 0x66) << " ".length();
      constants[72] = 0x91 ^ 0xbe;
      constants[73] = "   ".length() << (" ".length() << (" ".length() << " ".length()));
      constants[74] = (0x97 ^ 0xa6) << (" ".length() << " ".length()) ^ 111 + 7 - -4 + 21;
      constants[75] = -((0x5b ^ 0x42) << (" ".length() << " ".length()) ^ (0x66 ^ 0x6b) << "   ".length());
      constants[76] = 0xdc ^ 0xbb;
      constants[77] = ((0x70 ^ 0x67) << "   ".length() ^ 14 + 82 - -32 + 37) << (" ".length() << " ".length());
      constants[78] = -(7 + 120 - -9 + 3 ^ (0x41 ^ 0x1a) << " ".length());
      constants[79] = 0x30 ^ 0x5b;
      constants[80] = -(0xe5 ^ 0xa4);
      constants[81] = -(0xbf ^ 0x90);
      constants[82] = -((2 ^ 0x49) << " ".length() ^ 79 + 161 - 129 + 68);
      constants[83] = (146 + 155 - 147 + 37 ^ (0xcd ^ 0x94) << " ".length()) << (" ".length() << " ".length());
   }

   /**
    * Used in loop conditions as !isAtLeast(i, n), meaning i < n.
    */
   private static boolean isAtLeast(int a, int b) {
      return a >= b;
   }

   /**
    * Reference comparison, not equals.
    */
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

   /**
    * Callers turn booleans into 1 or 0 before testing them here.
    */
   private static boolean isZero(int a) {
      return a == 0;
   }

   /**
    * Resets every static flag to false and nulls messages and constants, leaving instance fields
    * untouched; cinitclone must run again before runLoop, which indexes the table and adds to the
    * list.
    */
   public static void clears() {
      ready = false;
      authenticated = false;
      messages = null;
      greeted = false;
      constants = null;
   }
}
