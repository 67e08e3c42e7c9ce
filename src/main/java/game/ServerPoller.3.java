/*
 * Polls a game server on a fixed interval over a socket, logs in with the stored account
 * credentials, and once accepted reads a bulletin block, a message list and an item list. It
 * publishes them into Bulletin, the static messages list and ItemTable's parallel arrays, then has
 * Catalog and GameScreen reload. All state is static: done drives the polling loop, helloSent and
 * authenticated carry the login handshake across passes, and m holds the integer table that
 * supplies every size, index, byte value and the port. The static initializer fills m and creates
 * messages, and clears() nulls both, so pollServer needs cinitclone() to run again after clears().
 * Each failure shows a message, and the loop tries again after the next sleep.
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

import javax.microedition.lcdui.Image;

public final class ServerPoller {
   /**
    * Receives the trimmed entries of each accepted message-list line; entries are only ever
    * appended here, so they build up over successful polls until clears() drops the list.
    */
   public static MessageList messages;
   /**
    * Loop condition of pollServer: the loop runs only while this is true, clears() resets it to
    * false, and a successful item load reassigns it from a table entry.
    */
   public static boolean done;
   /**
    * Set after credentials are written; while it is false, each pass calls GameScreen.update()
    * before sleeping.
    */
   public static boolean helloSent;
   /**
    * Reassigned on every connection from the server's first reply, so a rejection makes the next
    * connection send the credentials again.
    */
   public static boolean authenticated;
   public Image image = null;
   public long lastUpdate = 0L;
   public long startTime = System.currentTimeMillis();
   /**
    * Integer table built by initConstants and read by every step of pollServer; one entry often
    * feeds several strings and indices, so changing it changes all of them. It must be non-null
    * whenever pollServer reads it.
    */
   private static int[] m;

   /**
    * These helpers take booleans as 1 or 0, so each flag test in pollServer reads as an integer
    * comparison.
    */
   private static boolean isZero(int value) {
      return value == 0;
   }

   private static boolean isNonZero(int value) {
      return value != 0;
   }

   /**
    * Used as the exit test of the counting loops, which keep going while value is below limit.
    */
   private static boolean isAtLeast(int value, int limit) {
      return value >= limit;
   }

   static {
      Static.regClass(120);
      // Runs at class load, so m and messages exist before any static method here is called.
      cinitclone();
   }

   /**
    * After this, pollServer's loop ends at its next test because done is false, and the table and
    * list stay null until cinitclone() rebuilds them.
    */
   public static void clears() {
      done = false;
      authenticated = false;
      messages = null;
      helloSent = false;
      m = null;
   }

   /**
    * Blocks the calling thread. Each pass optionally updates the screen, sleeps, connects, does
    * the handshake and reads the data. Control returns only when done is false at the loop test.
    */
   public static void pollServer() {
      // polls until a complete data set has been loaded
      while(done) {
         // Catches any failure in connecting, reading or parsing, including the
         // NullPointerException from trimming a null line at end of stream, and routes it to the
         // generic error message in the catch below.
         try {
            if (isZero(helloSent ? 1 : 0)) {
               GameScreen.update();
            }

            // The sleep comes before every attempt, including the first, so connections are at
            // least 3120 ms apart. An interrupt is caught like any other failure and polling goes
            // on.
            Thread.sleep(3120L);
            // Each assignment stores one table value at a position taken from the table, and
            // TextCodec.decode turns the filled array into the host name, so the array length and
            // every index must stay in step with the table.
            byte[] bytes = new byte[m[0]];
            bytes[m[1]] = (byte)m[1];
            bytes[m[2]] = (byte)m[3];
            bytes[m[4]] = (byte)m[1];
            bytes[m[5]] = (byte)m[6];
            bytes[m[7]] = (byte)m[1];
            bytes[m[8]] = (byte)m[9];
            bytes[m[10]] = (byte)m[1];
            bytes[m[11]] = (byte)m[12];
            bytes[m[13]] = (byte)m[1];
            bytes[m[14]] = (byte)m[15];
            bytes[m[16]] = (byte)m[1];
            bytes[m[17]] = (byte)m[18];
            bytes[m[19]] = (byte)m[1];
            bytes[m[20]] = (byte)m[21];
            bytes[m[22]] = (byte)m[1];
            bytes[m[23]] = (byte)m[12];
            bytes[m[24]] = (byte)m[1];
            bytes[m[25]] = (byte)m[21];
            bytes[m[26]] = (byte)m[1];
            bytes[m[27]] = (byte)m[28];
            bytes[m[29]] = (byte)m[1];
            bytes[m[30]] = (byte)m[31];
            bytes[m[32]] = (byte)m[1];
            bytes[m[33]] = (byte)m[12];
            bytes[m[34]] = (byte)m[1];
            bytes[m[35]] = (byte)m[6];
            bytes[m[36]] = (byte)m[1];
            bytes[m[37]] = (byte)m[9];
            bytes[m[38]] = (byte)m[1];
            bytes[m[39]] = (byte)m[3];
            String host = TextCodec.decode(bytes);
            // The port is read from the table, as the host is.
            int port = m[40];

            // Try-with-resources closes the socket on every exit from the block, including the
            // continue statements and thrown exceptions.
            try (Socket socket = NetUtil.openSocket(host, port)) {
               OutputStream output = socket.getOutputStream();
               // m[2] is 1, so autoflush is on and println pushes the credentials out at once;
               // without the flush the server would not see them before readLine blocks.
               PrintWriter writer = new PrintWriter(new OutputStreamWriter(output, StandardCharsets.UTF_8), isNonZero(m[2]));
               InputStream input = socket.getInputStream();
               BufferedReader reader = new BufferedReader(new InputStreamReader(input, StandardCharsets.UTF_8));
               // Credentials go out only while not authenticated; an authenticated connection goes
               // straight to reading the verdict line.
               if (isZero(authenticated ? 1 : 0)) {
                  writer.println(Account.credentials);
                  // Because m[2] is 1, this sets helloSent to true, which stops the
                  // GameScreen.update() calls on later passes.
                  helloSent = isNonZero(m[2]);
               }

               // The first line is the server's verdict. If the stream closes first, readLine
               // returns null, trim throws, and the outer catch handles it.
               String reply = reader.readLine().trim();
               bytes = new byte[m[4]];
               bytes[m[1]] = (byte)m[1];
               bytes[m[2]] = (byte)m[3];
               String expected = TextCodec.decode(bytes);
               // Exact, case-sensitive match against the decoded token, after only the reply has
               // been trimmed.
               authenticated = reply.equals(expected);
               // Rejected: the reason is shown and the loop retries with authenticated still
               // false.
               if (!isNonZero(authenticated ? 1 : 0)) {
                  // on rejection the server sends the reason as the next line
                  GameScreen.showMessage(reader.readLine());
                  continue;
               }

               // Fixed read order that must match the server: header, line count, that many body
               // lines, footer, item list line, then message list line.
               String header = reader.readLine();
               // A non-numeric count throws NumberFormatException into the outer catch; a count of
               // zero or less gives an empty body.
               int lineCount = Integer.parseInt(reader.readLine());
               StringBuffer text = new StringBuffer();
               int line = m[1];

               // Each body line is followed by the decoded separator. For lines "a" and "b" the
               // text becomes "a", separator, "b", separator, so it ends with a trailing
               // separator.
               while(!isAtLeast(line, lineCount)) {
                  text.append(reader.readLine());
                  byte[] separatorBytes = new byte[m[4]];
                  separatorBytes[m[1]] = (byte)m[1];
                  separatorBytes[m[2]] = (byte)m[16];
                  text.append(TextCodec.decode(separatorBytes));
                  ++line;
               }

               String footer = reader.readLine();
               // Three entries are appended on every accepted poll, so Bulletin.lines grows with
               // each one.
               Bulletin.lines.addElement(header);
               Bulletin.lines.addElement(text.toString());
               Bulletin.lines.addElement(footer);
               String itemList = reader.readLine();
               String messageList = reader.readLine();
               bytes = new byte[m[4]];
               bytes[m[1]] = (byte)m[1];
               bytes[m[2]] = (byte)m[41];
               String listSeparator = TextCodec.decode(bytes);
               // Every piece is trimmed before it is stored, so spaces around the separator do not
               // reach messages.
               String[] parts = TextUtil.split(messageList, listSeparator);
               int index = m[1];

               while(!isAtLeast(index, parts.length)) {
                  messages.addElement(parts[index].trim());
                  ++index;
               }

               // Cleared before item parsing, so it stays null even if the item list fails below.
               GameScreen.pending = null;

               // Item parsing has its own catch, so a bad item list shows its own message while
               // the bulletin and message entries already added stay in place.
               try {
                  bytes = new byte[m[4]];
                  bytes[m[1]] = (byte)m[1];
                  bytes[m[2]] = (byte)m[41];
                  // Built from the same table entries as the message-list separator, so both lists
                  // share one delimiter.
                  String itemSeparator = TextCodec.decode(bytes);
                  String[] records = TextUtil.split(itemList, itemSeparator);
                  // The five arrays are filled as locals and given to ItemTable only after every
                  // record parses, so one bad record leaves the previous table as it was.
                  String[] newIds = new String[records.length];
                  String[] newNames = new String[records.length];
                  short[] newAmounts = new short[records.length];
                  byte[] newKinds = new byte[records.length];
                  int[] newOrder = new int[records.length];
                  int row = m[1];

                  while(!isAtLeast(row, records.length)) {
                     String record = records[row].trim();
                     byte[] fieldBytes = new byte[m[4]];
                     fieldBytes[m[1]] = (byte)m[1];
                     fieldBytes[m[2]] = (byte)m[42];
                     String fieldSeparator = TextCodec.decode(fieldBytes);
                     // Fields are read at table-chosen positions. A record with too few fields
                     // throws ArrayIndexOutOfBoundsException, and a non-numeric field or an amount
                     // outside -32768..32767 throws NumberFormatException; both land in the item
                     // catch.
                     String[] fields = TextUtil.split(record, fieldSeparator);
                     newIds[row] = fields[m[1]];
                     newNames[row] = fields[m[2]];
                     newAmounts[row] = Short.parseShort(fields[m[4]]);
                     newKinds[row] = Byte.parseByte(fields[m[5]]);
                     // Order starts as the identity mapping from row to row.
                     newOrder[row] = row;
                     ++row;
                  }
                  ItemTable.ids = newIds;
                  ItemTable.names = newNames;
                  ItemTable.amounts = newAmounts;
                  ItemTable.kinds = newKinds;
                  ItemTable.order = newOrder;

                  // Runs only after all five arrays are replaced, so the calls that follow work on
                  // the new table.
                  ItemTable.prepare();
                  Catalog.load();
                  GameScreen.refresh();
                  GameScreen.menu.reset();
                  // Taken from a table entry; the loop's next test reads it.
                  done = isNonZero(m[1]);
               } catch (Exception e) {
                  byte[] messageBytes = new byte[m[6]];
                  messageBytes[m[1]] = (byte)m[1];
                  messageBytes[m[2]] = (byte)m[43];
                  messageBytes[m[4]] = (byte)m[0];
                  messageBytes[m[5]] = (byte)m[44];
                  messageBytes[m[7]] = (byte)m[1];
                  messageBytes[m[8]] = (byte)m[45];
                  messageBytes[m[10]] = (byte)m[1];
                  messageBytes[m[11]] = (byte)m[46];
                  messageBytes[m[13]] = (byte)m[1];
                  messageBytes[m[14]] = (byte)m[47];
                  messageBytes[m[16]] = (byte)m[1];
                  messageBytes[m[17]] = (byte)m[48];
                  messageBytes[m[19]] = (byte)m[1];
                  messageBytes[m[20]] = (byte)m[49];
                  messageBytes[m[22]] = (byte)m[1];
                  messageBytes[m[23]] = (byte)m[50];
                  messageBytes[m[24]] = (byte)m[1];
                  messageBytes[m[25]] = (byte)m[46];
                  messageBytes[m[26]] = (byte)m[1];
                  messageBytes[m[27]] = (byte)m[50];
                  messageBytes[m[29]] = (byte)m[1];
                  messageBytes[m[30]] = (byte)m[49];
                  messageBytes[m[32]] = (byte)m[1];
                  messageBytes[m[33]] = (byte)m[51];
                  messageBytes[m[34]] = (byte)m[1];
                  messageBytes[m[35]] = (byte)m[52];
                  messageBytes[m[36]] = (byte)m[1];
                  messageBytes[m[37]] = (byte)m[46];
                  messageBytes[m[38]] = (byte)m[1];
                  messageBytes[m[39]] = (byte)m[53];
                  messageBytes[m[0]] = (byte)m[1];
                  messageBytes[m[54]] = (byte)m[55];
                  messageBytes[m[46]] = (byte)m[1];
                  messageBytes[m[56]] = (byte)m[57];
                  messageBytes[m[58]] = (byte)m[1];
                  messageBytes[m[59]] = (byte)m[52];
                  messageBytes[m[60]] = (byte)m[1];
                  messageBytes[m[61]] = (byte)m[46];
                  messageBytes[m[62]] = (byte)m[1];
                  messageBytes[m[63]] = (byte)m[53];
                  messageBytes[m[64]] = (byte)m[1];
                  messageBytes[m[65]] = (byte)m[66];
                  messageBytes[m[67]] = (byte)m[1];
                  messageBytes[m[68]] = (byte)m[69];
                  messageBytes[m[41]] = (byte)m[1];
                  messageBytes[m[70]] = (byte)m[71];
                  messageBytes[m[12]] = (byte)m[1];
                  messageBytes[m[72]] = (byte)m[66];
                  messageBytes[m[73]] = (byte)m[1];
                  messageBytes[m[3]] = (byte)m[69];
                  String message = TextCodec.decode(messageBytes);
                  GameScreen.showMessage(message);
                  continue;
               }
            } catch (Exception e) {
               e.printStackTrace();
               bytes = new byte[m[28]];
               bytes[m[1]] = (byte)m[1];
               bytes[m[2]] = (byte)m[74];
               bytes[m[4]] = (byte)m[1];
               bytes[m[5]] = (byte)m[52];
               bytes[m[7]] = (byte)m[1];
               bytes[m[8]] = (byte)m[75];
               bytes[m[10]] = (byte)m[1];
               bytes[m[11]] = (byte)m[51];
               bytes[m[13]] = (byte)m[1];
               bytes[m[14]] = (byte)m[76];
               bytes[m[16]] = (byte)m[1];
               bytes[m[17]] = (byte)m[46];
               bytes[m[19]] = (byte)m[1];
               bytes[m[20]] = (byte)m[77];
               bytes[m[22]] = (byte)m[1];
               bytes[m[23]] = (byte)m[52];
               bytes[m[24]] = (byte)m[0];
               bytes[m[25]] = (byte)m[78];
               bytes[m[26]] = (byte)m[1];
               bytes[m[27]] = (byte)m[46];
               bytes[m[29]] = (byte)m[1];
               bytes[m[30]] = (byte)m[79];
               bytes[m[32]] = (byte)m[0];
               bytes[m[33]] = (byte)m[80];
               bytes[m[34]] = (byte)m[1];
               bytes[m[35]] = (byte)m[77];
               bytes[m[36]] = (byte)m[1];
               bytes[m[37]] = (byte)m[46];
               bytes[m[38]] = (byte)m[1];
               bytes[m[39]] = (byte)m[51];
               bytes[m[0]] = (byte)m[0];
               bytes[m[54]] = (byte)m[81];
               bytes[m[46]] = (byte)m[1];
               bytes[m[56]] = (byte)m[45];
               bytes[m[58]] = (byte)m[1];
               bytes[m[59]] = (byte)m[46];
               bytes[m[60]] = (byte)m[1];
               bytes[m[61]] = (byte)m[77];
               bytes[m[62]] = (byte)m[0];
               bytes[m[63]] = (byte)m[82];
               bytes[m[64]] = (byte)m[1];
               bytes[m[65]] = (byte)m[45];
               bytes[m[67]] = (byte)m[1];
               bytes[m[68]] = (byte)m[46];
               bytes[m[41]] = (byte)m[1];
               bytes[m[70]] = (byte)m[53];
               bytes[m[12]] = (byte)m[1];
               bytes[m[72]] = (byte)m[66];
               bytes[m[73]] = (byte)m[1];
               bytes[m[3]] = (byte)m[69];
               bytes[m[6]] = (byte)m[1];
               bytes[m[9]] = (byte)m[71];
               bytes[m[83]] = (byte)m[1];
               bytes[m[15]] = (byte)m[66];
               bytes[m[18]] = (byte)m[1];
               bytes[m[21]] = (byte)m[69];
               String message = TextCodec.decode(bytes);
               GameScreen.showMessage(message);
            }
         } catch (Exception ignored) {
         }
      }

   }

   /**
    * The one path that restores what clears() removed: the table first, then a new empty message
    * list.
    */
   public static void cinitclone() {
      initConstants();
      messages = new MessageList();
   }

   /**
    * Fills all 84 entries, indices 0 to 83, which covers every index pollServer reads. The
    * expressions are constants, so each call gives the same table.
    */
   private static void initConstants() {
      m = new int[84];
      // Java precedence applies throughout: + and - bind tighter than the shifts, shifts tighter
      // than ^, and ^ tighter than &.
      m[0] = (85 + 75 - 32 + 17 ^ (1 ^ 0x4e) << 1) << 1;
      m[1] = ((0x7c ^ 0x4b) << (1 << 1) ^ 93 + 20 - 57 + 135) & ((0x38 ^ 0x37) << (1 << 1) ^ (0x43 ^ 0x1c) ^ -1);
      m[2] = 1;
      m[3] = 0x6b ^ 0x5a;
      m[4] = 1 << 1;
      m[5] = 3;
      m[6] = (119 + 10 - 120 + 136 ^ (0x16 ^ 7) << 3) << 1;
      m[7] = 1 << (1 << 1);
      m[8] = 0x9a ^ 0x9f;
      m[9] = 0xb4 ^ 0x87;
      m[10] = 3 << 1;
      m[11] = 0xb0 ^ 0xb7;
      m[12] = (0x2e ^ 0x39) << 1;
      m[13] = 1 << 3;
      m[14] = (0x26 ^ 0x6d) << 1 ^ 67 + 105 - 129 + 116;
      m[15] = 31 + 35 - -57 + 32 ^ (0x1e ^ 0x49) << 1;
      m[16] = (0x4b ^ 0x4e) << 1;
      m[17] = 2 ^ 9;
      m[18] = (0xc3 ^ 0x88 ^ (0x34 ^ 0x31) << (1 << (1 << 1))) << 1;
      m[19] = 3 << (1 << 1);
      m[20] = 0x64 ^ 0x69;
      m[21] = 0x88 ^ 0x85 ^ (0x4e ^ 0x53) << 1;
      m[22] = (33 + 35 - -39 + 50 ^ (0x8c ^ 0xc1) << 1) << 1;
      m[23] = 0x5f ^ 0x50;
      m[24] = 1 << (1 << (1 << 1));
      m[25] = 0xd0 ^ 0xc1;
      m[26] = ((0xe4 ^ 0xa7) << 1 ^ 127 + 126 - 151 + 41) << 1;
      m[27] = 0x1c ^ 0xf;
      m[28] = (24 + 148 - 63 + 52 ^ (0xff ^ 0xac) << 1) << 3;
      m[29] = (0x7f ^ 0x7a) << (1 << 1);
      m[30] = 0x9f ^ 0x8a;
      m[31] = 0x2e ^ 0x17;
      m[32] = (0xb5 ^ 0xbe) << 1;
      m[33] = 0xb ^ 0x1c;
      m[34] = 3 << 3;
      m[35] = 0xb2 ^ 0xab;
      m[36] = (0x49 ^ 0x44) << 1;
      m[37] = (0xa2 ^ 0x85) << 1 ^ (0x33 ^ 0x66);
      m[38] = ((0x1a ^ 0x49) << 1 ^ 48 + 96 - -15 + 2) << (1 << 1);
      m[39] = 9 ^ 0x14;
      // pollServer passes this entry as the socket port.
      m[40] = 2382 + 1492 - 849 + 308 << 1;
      m[41] = (0x2a ^ 0x51 ^ (0x5b ^ 0x5c) << (1 << (1 << 1))) << (1 << 1);
      m[42] = (0x56 ^ 0x4b) << 1;
      m[43] = (150 + 17 - 145 + 147 ^ (0xe6 ^ 0xbb) << 1) << (1 << 1);
      // Negative entries are later cast to byte and stored as signed byte values.
      m[44] = -(7 ^ 0x62 ^ (0x6d ^ 0x7e) << (1 << 1));
      m[45] = 0xd8 ^ 0xb1;
      m[46] = 1 << (0xf9 ^ 0x88 ^ (0xaa ^ 0xb7) << (1 << 1));
      m[47] = ((0x5b ^ 0x50) << (1 << 1) ^ (0x1b ^ 0x2c)) << (1 << 1);
      m[48] = 0x55 ^ 0x72 ^ (0x63 ^ 0x6a) << 3;
      m[49] = (0xa9 ^ 0xbe) << (1 << 1) ^ (0xa7 ^ 0x9a);
      m[50] = ((0x78 ^ 0x7f) << (1 << 1) ^ (0x53 ^ 0x56)) << (1 << 1);
      m[51] = (0x15 ^ 0x22) << 1;
      m[52] = (0x25 ^ 0x28) << 3;
      m[53] = 0x69 ^ 0x1a;
      m[54] = 0x27 ^ 0x38;
      m[55] = -(6 ^ 0x19);
      m[56] = 0xf ^ 0x2e;
      m[57] = 0xd5 ^ 0xb6;
      m[58] = (0x3d ^ 0x2c) << 1;
      m[59] = 0x6b ^ 0x48;
      m[60] = ((0x44 ^ 0x5f) << 1 ^ (0x92 ^ 0xad)) << (1 << 1);
      m[61] = 0xfe ^ 0x91 ^ (0xe5 ^ 0xc0) << 1;
      m[62] = ((0x85 ^ 0xa8) << (1 << 1) ^ 11 + 114 - 3 + 45) << 1;
      m[63] = (0x70 ^ 0x4f) << 1 ^ (0x54 ^ 0xd);
      m[64] = ((0x23 ^ 0xc) << 1 ^ (0xe0 ^ 0xbb)) << 3;
      m[65] = 1 ^ (0x48 ^ 0x4d) << 3;
      m[66] = 200 + 172 - 267 + 110 ^ (0x47 ^ 0x1e) << 1;
      m[67] = (0xf ^ 0x1c ^ 3 << 1) << 1;
      m[68] = 0x6c ^ 0x47;
      m[69] = (0x45 ^ 0x7c) << 1;
      m[70] = 0x1f ^ 0x58 ^ (0x99 ^ 0xac) << 1;
      m[71] = (0x5d ^ 0x66) << 1;
      m[72] = 0x91 ^ 0xbe;
      m[73] = 3 << (1 << (1 << 1));
      m[74] = (0x97 ^ 0xa6) << (1 << 1) ^ 111 + 7 - -4 + 21;
      m[75] = -((0x5b ^ 0x42) << (1 << 1) ^ (0x66 ^ 0x6b) << 3);
      m[76] = 0xdc ^ 0xbb;
      m[77] = ((0x70 ^ 0x67) << 3 ^ 14 + 82 - -32 + 37) << (1 << 1);
      m[78] = -(7 + 120 - -9 + 3 ^ (0x41 ^ 0x1a) << 1);
      m[79] = 0x30 ^ 0x5b;
      m[80] = -(0xe5 ^ 0xa4);
      m[81] = -(0xbf ^ 0x90);
      m[82] = -((2 ^ 0x49) << 1 ^ 79 + 161 - 129 + 68);
      m[83] = (146 + 155 - 147 + 37 ^ (0xcd ^ 0x94) << 1) << (1 << 1);
   }
}
