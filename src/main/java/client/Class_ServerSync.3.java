/*
 * Polls a remote server in a loop, downloads a text response, a message list and an item
 * catalogue, and installs them into static state shared with the rest of the client. runLoop
 * drives everything: each pass waits, opens a socket, may send the session handshake, reads a
 * status line and, on a match, reads a fixed sequence of lines whose order the server must keep.
 * Every literal it needs, including the host, port, delimiters and error texts, is rebuilt on each
 * pass from the constants table. So initConstants must have run, through the static initializer or
 * cinitclone, before runLoop starts. The four static flags carry state between passes and between
 * this loop and other classes.
 */
package client;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

/**
 * Every method and the four flags are static, so one sync state is shared by the whole process.
 */
public final class Class_ServerSync {
   
   /**
    * The loop exit flag: runLoop keeps polling while it is false. It is public, so other code can
    * also set it, but the loop only checks it at the top of each pass.
    */
   public static boolean finished;
   
   /**
    * Recomputed on every pass from the server's status line. It becomes true only when that line
    * equals the decoded expected text, so a later mismatch returns it to false. While it is false,
    * each pass sends the handshake line first.
    */
   public static boolean authenticated;
   
   /**
    * Receives each trimmed part of the server's message line. Parts build up across passes,
    * because the list is only created in cinitclone and runLoop never clears it. clears sets it to
    * null.
    */
   public static Class_MessageList messages;
   
   /**
    * Set once the handshake has been written. While it is false, each pass first calls
    * Class_App.updateConnectionStatus. runLoop does not reset it after a failed connection.
    */
   public static boolean connected;
   public short[] shortTableA;
   public short[] shortTableB;
   public byte[] byteTableC;
   public byte[] byteTableD;
   public byte[] byteTableE;

   // Table of indices and encoded byte values used to build the protocol strings.
   private static int[] constants;

   static {
      Static.regClass(4);
      // Class loading builds the constants table and the message list, so runLoop can run without
      // an explicit setup call.
      cinitclone();
   }

   /**
    * Re-creates the constants table and an empty message list. It has to be called after clears
    * and before runLoop runs again, because clears leaves both null.
    */
   public static void cinitclone() {
      // The constants come first because every string that runLoop decodes is built from them.
      initConstants();
      messages = new Class_MessageList();
   }
   
   /**
    * Runs the blocking sync loop on the calling thread until finished is true. Every exception
    * inside a pass is caught, so no exception ends the loop, and the wait at the start of each
    * pass also spaces out retries after failures.
    */
   public static void runLoop() {
      // finished is turned into 1 or 0 for isZero. The check runs only here, so setting finished
      // partway through a pass takes effect after that pass ends.
      while (!isZero(finished ? 1 : 0)) {
         try {
            if (isZero(connected ? 1 : 0)) {
               Class_App.updateConnectionStatus();
            }

            // The wait comes before the connection attempt, so even the first pass starts 3120 ms
            // after runLoop is called. An InterruptedException from the sleep lands in the outer
            // catch and the loop goes on, so interrupting the thread does not stop it.
            Thread.sleep(3120L);
            // The host name is assembled byte by byte. Each statement writes a value taken from
            // the constants table at an index also taken from the table.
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
            // Class_Strings.decode turns the filled array into the host name. The array is rebuilt
            // on every pass and not kept between passes.
            String host = Class_Strings.decode(hostBytes);
            int port = constants[40];

            try {
               // try-with-resources closes the socket at the end of every pass, whether the
               // exchange succeeds or throws, so each poll uses a fresh connection.
               try (Socket socket = Class_Network.openSocket(host, port)) {
                  OutputStream outputStream = socket.getOutputStream();
                  // constants[2] is " ".length(), which is 1, so the test is true and autoflush is
                  // on. Each println therefore goes out at once, before the blocking readLine
                  // below.
                  PrintWriter writer = new PrintWriter(
                     new OutputStreamWriter(outputStream, StandardCharsets.UTF_8),
                     constants[2] != 0);
                  InputStream inputStream = socket.getInputStream();
                  BufferedReader reader = new BufferedReader(
                     new InputStreamReader(inputStream, StandardCharsets.UTF_8));

                  // The handshake is sent only while the client is not authenticated. After a pass
                  // authenticates, later passes skip straight to reading the status line, so the
                  // server must send that line without being prompted.
                  if (isZero(authenticated ? 1 : 0)) {
                     writer.println(Class_Session.handshakeLine);
                     // connected is set as soon as the handshake is written, without waiting for
                     // any reply. constants[2] is 1, so this stores true.
                     connected = constants[2] != 0;
                  }

                  // readLine returns null once the server closes the stream. trim then throws a
                  // NullPointerException, which the connection catch below handles like any other
                  // failure.
                  String status = reader.readLine().trim();
                  // The expected status text is built from the constants table and decoded. It is
                  // compared exactly, case included, against the trimmed line.
                  byte[] expectedBytes = new byte[constants[4]];
                  expectedBytes[constants[1]] = (byte) constants[1];
                  expectedBytes[constants[2]] = (byte) constants[3];
                  authenticated = status.equals(Class_Strings.decode(expectedBytes));
                  // On a match, the server must send these lines in order: a title, a decimal line
                  // count, that many body lines, a footer, the item line and the message line. A
                  // count that Integer.parseInt rejects throws NumberFormatException into the
                  // connection catch.
                  if (isNonZero(authenticated ? 1 : 0)) {
                     String title = reader.readLine();
                     int lineCount = Integer.parseInt(reader.readLine());
                     StringBuffer body = new StringBuffer();

                     // The counter starts at constants[1] and the loop reads one line per step
                     // until it reaches lineCount. A separator decoded from the constants table
                     // follows every body line, so the body also ends with one.
                     for (int line = constants[1]; !isAtLeast(line, lineCount); ++line) {
                        // append returns the same buffer, so appended and body are one object. A
                        // null line from a closed stream is appended as the text null.
                        StringBuffer appended = body.append(reader.readLine());
                        byte[] suffixBytes = new byte[constants[4]];
                        suffixBytes[constants[1]] = (byte) constants[1];
                        suffixBytes[constants[2]] = (byte) constants[16];
                        appended.append(Class_Strings.decode(suffixBytes));
                     }

                     String footer = reader.readLine();
                     // Each authenticated pass appends exactly three entries to
                     // Class_Response.responseLines, in the order title, body, footer.
                     Class_Response.responseLines.addElement(title);
                     Class_Response.responseLines.addElement(body.toString());
                     Class_Response.responseLines.addElement(footer);
                     // The item line arrives before the message line, but messages are handled
                     // first and items last.
                     String itemData = reader.readLine();
                     String messageData = reader.readLine();
                     byte[] delimiterBytes = new byte[constants[4]];
                     delimiterBytes[constants[1]] = (byte) constants[1];
                     delimiterBytes[constants[2]] = (byte) constants[41];
                     // Messages and items are split on the same delimiter, both built from
                     // constants[41].
                     String[] messageParts = Class_TextUtil.split(messageData, Class_Strings.decode(delimiterBytes));

                     for (int index = constants[1]; !isAtLeast(index, messageParts.length); ++index) {
                        // Each part is trimmed and appended. Nothing filters out empty parts, so
                        // they are added too.
                        messages.addElement(messageParts[index].trim());
                     }

                     // Clearing Class_App.dialog happens before the item parse, so the dialog is
                     // dropped even when parsing fails.
                     Class_App.dialog = null;

                     try {
                        byte[] itemDelimiterBytes = new byte[constants[4]];
                        itemDelimiterBytes[constants[1]] = (byte) constants[1];
                        itemDelimiterBytes[constants[2]] = (byte) constants[41];
                        String[] itemEntries = Class_TextUtil.split(itemData, Class_Strings.decode(itemDelimiterBytes));
                        // All five item arrays are filled first and replace the old ones only
                        // once every entry has parsed. If an entry fails partway, the old ones
                        // stay, saveItems is skipped and the parse error text is shown.
                        String[] newItemNames = new String[itemEntries.length];
                        String[] newItemLabels = new String[itemEntries.length];
                        short[] newItemFlags = new short[itemEntries.length];
                        byte[] newItemTypes = new byte[itemEntries.length];
                        int[] newItemIds = new int[itemEntries.length];
                        int item = constants[1];

                        while (!isAtLeast(item, itemEntries.length)) {
                           // Each entry is trimmed before it is split on the field delimiter built
                           // from constants[42].
                           String entry = itemEntries[item].trim();
                           byte[] fieldDelimiterBytes = new byte[constants[4]];
                           fieldDelimiterBytes[constants[1]] = (byte) constants[1];
                           fieldDelimiterBytes[constants[2]] = (byte) constants[42];
                           String[] fields = Class_TextUtil.split(entry, Class_Strings.decode(fieldDelimiterBytes));
                           // Fields are read at four positions taken from the constants table into
                           // the name, label, flag and type arrays. An entry with too few fields
                           // throws ArrayIndexOutOfBoundsException. A flag outside -32768 to
                           // 32767, or a type such as 200 that lies outside -128 to 127, throws
                           // NumberFormatException. Both land in the parse catch.
                           newItemNames[item] = fields[constants[1]];
                           newItemLabels[item] = fields[constants[2]];
                           newItemFlags[item] = Short.parseShort(fields[constants[4]]);
                           newItemTypes[item] = Byte.parseByte(
                              fields[constants[5]]
                           );
                           // The id is the entry's position in itemData, not a value the server
                           // sends.
                           newItemIds[item] = item;
                           ++item;
                        }
                        Class_Items.itemNames = newItemNames;
                        Class_Items.itemLabels = newItemLabels;
                        Class_Items.itemFlags = newItemFlags;
                        Class_Items.itemTypes = newItemTypes;
                        Class_Items.itemIds = newItemIds;

                        // After the swap, the items are saved, Class_Storage records are deleted,
                        // and the screens are rebuilt and redrawn. An exception from any of these
                        // steps also reaches the parse catch, even though the arrays have already
                        // been replaced.
                        Class_Items.saveItems();
                        Class_Storage.deleteAllRecords();
                        Class_App.initScreens();
                        Class_App.renderer.refresh();
                        // The only write to finished inside runLoop. It takes its value from
                        // constants[1], and this path is the only one in the loop that can end
                        // polling.
                        finished = constants[1] != 0;
                     } catch (Exception parseError) {
                        // The parse-error text is built from the constants table the same way as
                        // the host and shown through Class_App.showLoading. finished is left
                        // unchanged, so polling continues.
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
                        Class_App.showLoading(Class_Strings.decode(errorBytes));
                     }
                  } else {
                     // On a status mismatch, the server's next line is shown as it arrives, and a
                     // null from a closed stream is passed on unchanged.
                     Class_App.showLoading(reader.readLine());
                  }
               }
            } catch (Exception connectionError) {
               // Connection failures, stream errors and malformed header lines all end up here.
               // The stack trace is printed and a fixed error text, decoded from the constants
               // table, is shown. The next pass then retries after the usual wait.
               connectionError.printStackTrace();
               byte[] errorBytes = new byte[constants[28]];
               errorBytes[constants[1]] = (byte) constants[1];
               errorBytes[constants[2]] = (byte) constants[74];
               errorBytes[constants[4]] = (byte) constants[1];
               errorBytes[constants[5]] = (byte) constants[52];
               errorBytes[constants[7]] = (byte) constants[1];
               errorBytes[constants[8]] = (byte) constants[75];
               errorBytes[constants[10]] = (byte) constants[1];
               errorBytes[constants[11]] = (byte) constants[51];
               errorBytes[constants[13]] = (byte) constants[1];
               errorBytes[constants[14]] = (byte) constants[76];
               errorBytes[constants[16]] = (byte) constants[1];
               errorBytes[constants[17]] = (byte) constants[46];
               errorBytes[constants[19]] = (byte) constants[1];
               errorBytes[constants[20]] = (byte) constants[77];
               errorBytes[constants[22]] = (byte) constants[1];
               errorBytes[constants[23]] = (byte) constants[52];
               errorBytes[constants[24]] = (byte) constants[0];
               errorBytes[constants[25]] = (byte) constants[78];
               errorBytes[constants[26]] = (byte) constants[1];
               errorBytes[constants[27]] = (byte) constants[46];
               errorBytes[constants[29]] = (byte) constants[1];
               errorBytes[constants[30]] = (byte) constants[79];
               errorBytes[constants[32]] = (byte) constants[0];
               errorBytes[constants[33]] = (byte) constants[80];
               errorBytes[constants[34]] = (byte) constants[1];
               errorBytes[constants[35]] = (byte) constants[77];
               errorBytes[constants[36]] = (byte) constants[1];
               errorBytes[constants[37]] = (byte) constants[46];
               errorBytes[constants[38]] = (byte) constants[1];
               errorBytes[constants[39]] = (byte) constants[51];
               errorBytes[constants[0]] = (byte) constants[0];
               errorBytes[constants[54]] = (byte) constants[81];
               errorBytes[constants[46]] = (byte) constants[1];
               errorBytes[constants[56]] = (byte) constants[45];
               errorBytes[constants[58]] = (byte) constants[1];
               errorBytes[constants[59]] = (byte) constants[46];
               errorBytes[constants[60]] = (byte) constants[1];
               errorBytes[constants[61]] = (byte) constants[77];
               errorBytes[constants[62]] = (byte) constants[0];
               errorBytes[constants[63]] = (byte) constants[82];
               errorBytes[constants[64]] = (byte) constants[1];
               errorBytes[constants[65]] = (byte) constants[45];
               errorBytes[constants[67]] = (byte) constants[1];
               errorBytes[constants[68]] = (byte) constants[46];
               errorBytes[constants[41]] = (byte) constants[1];
               errorBytes[constants[70]] = (byte) constants[53];
               errorBytes[constants[12]] = (byte) constants[1];
               errorBytes[constants[72]] = (byte) constants[66];
               errorBytes[constants[73]] = (byte) constants[1];
               errorBytes[constants[3]] = (byte) constants[69];
               errorBytes[constants[6]] = (byte) constants[1];
               errorBytes[constants[9]] = (byte) constants[71];
               errorBytes[constants[83]] = (byte) constants[1];
               errorBytes[constants[15]] = (byte) constants[66];
               errorBytes[constants[18]] = (byte) constants[1];
               errorBytes[constants[21]] = (byte) constants[69];
               Class_App.showLoading(Class_Strings.decode(errorBytes));
            }
         } catch (Exception e) {
            // Anything thrown outside the socket block is ignored and the next pass starts. That
            // includes errors from the sleep, from updateConnectionStatus, or from a showLoading
            // call inside a catch.
            continue;
         }
      }
   }

   /**
    * Fills the 84-entry table that runLoop uses both for array sizes and indices and for byte
    * values. Each entry is computed from XOR, shifts, arithmetic and the lengths of one-space and
    * three-space literals. Java precedence matters when reading these: + and - bind before <<, <<
    * before &, and & before ^.
    */
   private static void initConstants() {
      constants = new int[84];
      // " ".length() is 1 and "   ".length() is 3. They act as small literal shift amounts and
      // values throughout this method.
      constants[0] = (0x6e ^ 0x61) << " ".length();
      constants[1] = (21 + 13 - 5 + 162 ^ (0xe4 ^ 0xc1) << (" ".length() << " ".length())) << " ".length()
            & (((0x66 ^ 0x47) << " ".length() ^ (0xf6 ^ 0x9f)) << " ".length() ^ -" ".length());
      constants[2] = " ".length();
      constants[3] = (0x2e ^ 3) << (" ".length() << " ".length()) ^ 54 + 114 - 36 + 1;
      constants[4] = " ".length() << " ".length();
      constants[5] = "   ".length();
      constants[6] = (2 ^ 0x1b) << " ".length();
      constants[7] = " ".length() << (" ".length() << " ".length());
      constants[8] = 0x77 ^ 0x72;
      constants[9] = (0x2b ^ 0x7a) << " ".length() ^ 71 + 71 - 49 + 52;
      constants[10] = "   ".length() << " ".length();
      constants[11] = 0x68 ^ 0x3d ^ (0x92 ^ 0xbb) << " ".length();
      constants[12] = ((4 ^ 0x5b) << " ".length() ^ 114 + 12 - 85 + 128) << " ".length();
      constants[13] = " ".length() << "   ".length();
      constants[14] = 0xbf ^ 0xb6;
      constants[15] = (0x4e ^ 0x4b) << (0xb5 ^ 0xb0) ^ 15 + 66 - -58 + 10;
      constants[16] = ((0x3b ^ 0x3c) << "   ".length() ^ (0x57 ^ 0x6a)) << " ".length();
      constants[17] = 0x57 ^ 0x5c;
      constants[18] = (0xb6 ^ 0xad) << " ".length();
      constants[19] = "   ".length() << (" ".length() << " ".length());
      constants[20] = 0x2c ^ 0x45 ^ (0x27 ^ 0x3e) << (" ".length() << " ".length());
      constants[21] = 109 + 70 - 25 + 35 ^ (0xfc ^ 0xb9) << " ".length();
      constants[22] = (0 ^ 7) << " ".length();
      constants[23] = "   ".length() << "   ".length() ^ (0x2e ^ 0x39);
      constants[24] = " ".length() << (" ".length() << (" ".length() << " ".length()));
      constants[25] = (0xc5 ^ 0x84) << " ".length() ^ 107 + 123 - 101 + 18;
      constants[26] = (0xb0 ^ 0xb9) << " ".length();
      constants[27] = 0x2b ^ 0x38;
      constants[28] = (0x2a ^ 0x41 ^ (0x12 ^ 9) << (" ".length() << " ".length())) << "   ".length();
      constants[29] = (" ".length() << "   ".length() ^ (0x56 ^ 0x5b)) << (" ".length() << " ".length());
      constants[30] = 0x7a ^ 0x55 ^ (0x92 ^ 0x8f) << " ".length();
      constants[31] = 102 + 17 - 41 + 63 ^ (3 ^ 0x2e) << (" ".length() << " ".length());
      constants[32] = (0x89 ^ 0x82) << " ".length();
      constants[33] = (0x2a ^ 0x2d) << "   ".length() ^ (0x8b ^ 0xa4);
      constants[34] = "   ".length() << "   ".length();
      constants[35] = (0x91 ^ 0xa2) << " ".length() ^ 70 + 123 - 98 + 32;
      constants[36] = (0x5a ^ 0x57) << " ".length();
      constants[37] = 0x94 ^ 0xc1 ^ (0x64 ^ 0x43) << " ".length();
      constants[38] = (0xa1 ^ 0xa6) << (" ".length() << " ".length());
      constants[39] = (0x36 ^ 0x3b) << (" ".length() << " ".length()) ^ (0xaf ^ 0x86);
      // The final << is applied to the whole sum, because shift has lower precedence than the +
      // and - before it.
      constants[40] = 188 + 143 - -117 + 393 + (853 + 497 - 326 + 107 << " ".length())
            - (31 + 176 - -523 + 63 << " ".length()) + (151 + 226 - 219 + 69 << "   ".length()) << " ".length();
      constants[41] = (0x64 ^ 0x6f) << (" ".length() << " ".length());
      constants[42] = (0x9e ^ 0x83) << " ".length();
      constants[43] = (0x11 ^ 0xc ^ (0x2d ^ 0x2a) << " ".length()) << (" ".length() << " ".length());
      constants[44] = -((0x45 ^ 0x42) << (" ".length() << (" ".length() << " ".length())) ^ (9 ^ 0x50));
      constants[45] = 133 + 154 - 180 + 102 ^ (0x7f ^ 0x68) << "   ".length();
      constants[46] = " ".length() << ((0x64 ^ 0x61) << "   ".length() ^ (0xed ^ 0xc0));
      constants[47] = (0xb6 ^ 0xad) << (" ".length() << " ".length());
      constants[48] = 0x3c ^ 0x53;
      constants[49] = 0x4d ^ 0x2c;
      constants[50] = (0x46 ^ 0x5f) << (" ".length() << " ".length());
      constants[51] = (0x20 ^ 0x17) << " ".length();
      constants[52] = (0x74 ^ 0x79) << "   ".length();
      constants[53] = 0x13 ^ 0x34 ^ (0xb3 ^ 0xa6) << (" ".length() << " ".length());
      constants[54] = 0xd8 ^ 0xc7;
      constants[55] = -(0x80 ^ 0x9f);
      constants[56] = 0x5e ^ 0x7f;
      constants[57] = 203 + 87 - 235 + 172 ^ " ".length() << (0xaa ^ 0xad);
      constants[58] = ((0x23 ^ 8) << " ".length() ^ (0x19 ^ 0x5e)) << " ".length();
      constants[59] = 0x91 ^ 0xb2 ^ (0x7d ^ 0x76) << "   ".length() & ~((0x86 ^ 0x8d) << "   ".length());
      constants[60] = ((0x27 ^ 0x20) << "   ".length() ^ (0x45 ^ 0x74)) << (" ".length() << " ".length());
      constants[61] = (0x72 ^ 0x75) << (" ".length() << (" ".length() << " ".length())) ^ (0x24 ^ 0x71);
      constants[62] = (0xd5 ^ 0xc6) << " ".length();
      constants[63] = 0xb1 ^ 0x96;
      constants[64] = (0xc6 ^ 0xc3) << "   ".length();
      constants[65] = 0x7b ^ 0x6a ^ (0x1a ^ 0x1d) << "   ".length();
      constants[66] = 51 + 82 - -91 + 21 ^ (0xbd ^ 0xb4) << (" ".length() << (" ".length() << " ".length()));
      constants[67] = (0x7e ^ 0x6b) << " ".length();
      constants[68] = 0xb5 ^ 0x9e;
      constants[69] = (2 + 37 - -9 + 97 ^ (0x8a ^ 0x9f) << "   ".length()) << " ".length();
      constants[70] = 0x33 ^ 0x1e;
      constants[71] = (0x6c ^ 0x57) << " ".length();
      constants[72] = 19 + 1 - 7 + 148 ^ (0xd7 ^ 0x90) << " ".length();
      constants[73] = "   ".length() << (" ".length() << (" ".length() << " ".length()));
      constants[74] = 0x19 ^ 0x52;
      constants[75] = -(0x8a ^ 0x86);
      constants[76] = 0x39 ^ 0x10 ^ (0x57 ^ 0x70) << " ".length();
      constants[77] = (0xc1 ^ 0x86 ^ (0x7f ^ 0x52) << " ".length()) << (" ".length() << " ".length());
      constants[78] = -((0x51 ^ 0x78) << (" ".length() << " ".length()) ^ 104 + 17 - -24 + 8);
      constants[79] = (0xa5 ^ 0xbe) << "   ".length() ^ 105 + 9 - 81 + 146;
      constants[80] = -(0x53 ^ 0x18 ^ (0x2c ^ 0x29) << " ".length());
      constants[81] = -((0x49 ^ 0x1e) << " ".length() ^ 72 + 28 - 22 + 51);
      constants[82] = -(0x1b ^ 0x3e
            ^ (0x3c ^ 0x31) << (" ".length() << " ".length()) & ~((0x1c ^ 0x11) << (" ".length() << " ".length())));
      constants[83] = (1 + 119 - 83 + 134 ^ (0x20 ^ 0x73) << " ".length()) << (" ".length() << " ".length());
   }

   /**
    * Callers negate it as a loop bound, so !isAtLeast(i, n) means i < n.
    */
   private static boolean isAtLeast(int value, int limit) {
      return value >= limit;
   }

   /**
    * Callers pass their flags already turned into 1 or 0.
    */
   private static boolean isNonZero(int value) {
      return value != 0;
   }

   private static boolean isZero(int value) {
      return value == 0;
   }
   
   /**
    * Resets every static flag to false and nulls the message list and constants table. runLoop
    * builds its host from the constants at the start of each pass, so cinitclone must run again
    * before the next use.
    */
   public static void clears() {
      finished = false;
      authenticated = false;
      messages = null;
      connected = false;
      constants = null;
   }
}
