/*
 * Polls a game server on a fixed interval and loads the data it sends into shared static tables.
 * connect loops while loaded is true. Each round sleeps, builds the host from the table that
 * initConstants fills, opens a socket, sends a handshake while greeted is false, and checks the
 * reply's status line. On a match it reads notice lines into ServerNotices, a list line into
 * messages and a record line into the five RecordTable columns, then triggers the rebuild and
 * screen reloads; otherwise, or on failure, it shows a dialog. The static initializer must fill
 * the constant table before connect runs, and clears resets all static state.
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
 * All state that connect reads and writes is static, so every caller of connect shares one set of
 * flags, one messages list and one constant table.
 */
public final class ServerConfigLoader {
   public byte[] payload;
   /**
    * Loop condition of connect: polling runs only while this is true, and a successful record load
    * recomputes it from the table.
    */
   public static boolean loaded;
   /**
    * Holds the result of the most recent status-line comparison; while it is false, each round
    * sends the handshake again. If a round fails before the comparison, the previous value carries
    * over.
    */
   public static boolean greeted;
   /**
    * Receives the trimmed items of the list line on each successful round; nothing in this class
    * empties it, so each round appends to what earlier rounds added, and clears sets it to null.
    */
   public static ElementVector messages;
   /**
    * Set only right after the handshake is sent; while it is false, each round starts by calling
    * GameScreen.showExitPrompt, and that includes the first round because static booleans start
    * false.
    */
   public static boolean pending;

   static {
      // Runs regClass before cinitclone, so the constant table and messages list exist before
      // connect or any other static method touches them.
      Static.regClass(48);
      cinitclone();
   }

   /**
    * Public, so it can rebuild the constant table and a fresh messages list after clears has set
    * both to null.
    */
   public static void cinitclone() {
      initConstants();
      messages = new ElementVector();
   }

   public ServerConfigLoader() {
      new ElementVector();
      new ElementVector();
   }

   /**
    * Blocks the calling thread and returns only when loaded is false at the top of an iteration,
    * because every Exception inside a round is caught and the loop goes on.
    */
   public static void connect() {
      // Keeps polling the server every few seconds while the flag is set.
      while(!isZero(loaded ? 1 : 0)) {
         try {
            if(isZero(ServerConfigLoader.pending ? 1 : 0)) {
               // Called before the sleep, so it comes at the start of each round until a handshake
               // has set pending.
               GameScreen.showExitPrompt();
            }

            // Fixed 3120 ms pause between rounds. An interrupt during the sleep throws
            // InterruptedException, which the outer catch swallows, so that round is skipped
            // rather than the loop stopped.
            Thread.sleep(3120L);
            // The host name is assembled from table entries: the array length, each index and each
            // stored value come from constants, and the (byte) cast keeps only the low eight bits
            // of each value.
            byte[] bytes = new byte[constants[0]];
            bytes[constants[1]] = (byte)constants[1];
            bytes[constants[2]] = (byte)constants[3];
            bytes[constants[4]] = (byte)constants[1];
            bytes[constants[5]] = (byte)constants[6];
            bytes[constants[7]] = (byte)constants[1];
            bytes[constants[8]] = (byte)constants[9];
            bytes[constants[10]] = (byte)constants[1];
            bytes[constants[11]] = (byte)constants[12];
            bytes[constants[13]] = (byte)constants[1];
            bytes[constants[14]] = (byte)constants[15];
            bytes[constants[16]] = (byte)constants[1];
            bytes[constants[17]] = (byte)constants[18];
            bytes[constants[19]] = (byte)constants[1];
            bytes[constants[20]] = (byte)constants[21];
            bytes[constants[22]] = (byte)constants[1];
            bytes[constants[23]] = (byte)constants[12];
            bytes[constants[24]] = (byte)constants[1];
            bytes[constants[25]] = (byte)constants[21];
            bytes[constants[26]] = (byte)constants[1];
            bytes[constants[27]] = (byte)constants[28];
            bytes[constants[29]] = (byte)constants[1];
            bytes[constants[30]] = (byte)constants[31];
            bytes[constants[32]] = (byte)constants[1];
            bytes[constants[33]] = (byte)constants[12];
            bytes[constants[34]] = (byte)constants[1];
            bytes[constants[35]] = (byte)constants[6];
            bytes[constants[36]] = (byte)constants[1];
            bytes[constants[37]] = (byte)constants[9];
            bytes[constants[38]] = (byte)constants[1];
            bytes[constants[39]] = (byte)constants[3];
            // An exception while building the host skips the socket step and reaches the outer
            // catch, not the connectError branch.
            String host = ByteStrings.pairsToString(bytes);
            int port = constants[40];

            // try-with-resources closes the socket at the end of the round whatever the outcome.
            // Failures while opening it, while closing it or in any read below go to the
            // connectError branch.
            try (Socket socket = SocketOpener.open(host, port)) {
               OutputStream outputStream = socket.getOutputStream();
               // The boolean passed to PrintWriter is its autoflush flag, which decides whether
               // println pushes the handshake out at once.
               PrintWriter writer = new PrintWriter(new OutputStreamWriter(outputStream, StandardCharsets.UTF_8), constants[2] != 0);
               InputStream inputStream = socket.getInputStream();
               BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.UTF_8));
               // The handshake is sent only while greeted is false, so after a matching status
               // later rounds skip it; pending takes its value from the table right after sending.
               if(isZero(greeted ? 1 : 0)) {
                  writer.println(ClientInfo.handshake);
                  ServerConfigLoader.pending = constants[2] != 0;
               }

               // readLine returns null when the server closes the stream, and trim then throws
               // NullPointerException, which ends the round in the connectError branch.
               String status = reader.readLine().trim();
               byte[] expectedBytes = new byte[constants[4]];
               expectedBytes[constants[1]] = (byte)constants[1];
               expectedBytes[constants[2]] = (byte)constants[3];
               // Overwritten on every round that gets this far, so a later mismatch makes the next
               // round send the handshake again.
               greeted = status.equals(ByteStrings.pairsToString(expectedBytes));
               if(isNonZero(greeted ? 1 : 0)) {
                  // After a matching status the reply is read strictly in this order: a first
                  // line, a count, that many body lines, a last line, a record line and a list
                  // line.
                  String firstLine = reader.readLine();
                  // A count that is not a valid int, or null at end of stream, throws
                  // NumberFormatException and sends the round to the connectError branch.
                  int lineCount = Integer.parseInt(reader.readLine());
                  StringBuffer buffer = new StringBuffer();

                  // Reads lines from the table's start value up to lineCount minus one; a count at
                  // or below the start reads no body lines and leaves buffer empty.
                  // StringBuffer.append turns a null line into the text null.
                  for(int line = constants[1]; !isAtLeast(line, lineCount); line++) {
                     StringBuffer appended = buffer.append(reader.readLine());
                     byte[] joinBytes = new byte[constants[4]];
                     joinBytes[constants[1]] = (byte)constants[1];
                     joinBytes[constants[2]] = (byte)constants[16];
                     // Every body line, the last one included, is followed by a separator string
                     // built from a table entry.
                     appended.append(ByteStrings.pairsToString(joinBytes));
                  }

                  String lastLine = reader.readLine();
                  // Appended in the order first line, joined body, last line on each successful
                  // round.
                  ServerNotices.entries.addElement(firstLine);
                  ServerNotices.entries.addElement(buffer.toString());
                  ServerNotices.entries.addElement(lastLine);
                  String recordData = reader.readLine();
                  String listData = reader.readLine();
                  byte[] delimiterBytes = new byte[constants[4]];
                  delimiterBytes[constants[1]] = (byte)constants[1];
                  delimiterBytes[constants[2]] = (byte)constants[41];
                  // The list line is split on a delimiter built from a table entry.
                  String[] items = TextUtil.split(listData, ByteStrings.pairsToString(delimiterBytes));

                  for(int index = constants[1]; !isAtLeast(index, items.length); index++) {
                     // Items are trimmed before storing, but the split result is not filtered, so
                     // any empty item that split returns is stored as an empty string.
                     messages.addElement(items[index].trim());
                  }

                  // Cleared before the record parse, so it stays null even when the parse fails
                  // and the old columns are kept.
                  GameScreen.currentData = null;

                  try {
                     byte[] recordDelimiterBytes = new byte[constants[4]];
                     recordDelimiterBytes[constants[1]] = (byte)constants[1];
                     recordDelimiterBytes[constants[2]] = (byte)constants[41];
                     // Uses the same delimiter entry as the list line above.
                     String[] records = TextUtil.split(recordData, ByteStrings.pairsToString(recordDelimiterBytes));
                     // All five columns are filled first, each with exactly records.length slots,
                     // and replace the old ones only once every row has been read. If a row
                     // fails, the old columns stay as they were.
                     String[] newFirstColumn = new String[records.length];
                     String[] newSecondColumn = new String[records.length];
                     short[] newShortColumn = new short[records.length];
                     byte[] newByteColumn = new byte[records.length];
                     int[] newOrder = new int[records.length];

                     // Every record is split into four fields and stored column by column.
                     for(int row = constants[1]; !isAtLeast(row, records.length); row++) {
                        // Each record is trimmed before its fields are split, so spaces around a
                        // record don't reach its first or last field.
                        String record = records[row].trim();
                        byte[] fieldDelimiterBytes = new byte[constants[4]];
                        fieldDelimiterBytes[constants[1]] = (byte)constants[1];
                        fieldDelimiterBytes[constants[2]] = (byte)constants[42];
                        // A record with fewer fields than the highest index read below throws
                        // ArrayIndexOutOfBoundsException, which lands in the parseError branch.
                        String[] fields = TextUtil.split(record, ByteStrings.pairsToString(fieldDelimiterBytes));
                        newFirstColumn[row] = fields[constants[1]];
                        newSecondColumn[row] = fields[constants[2]];
                        // Short.parseShort accepts -32768 to 32767 and Byte.parseByte accepts -128
                        // to 127. A byte field of 200 throws NumberFormatException, so the round
                        // shows the parse-error dialog and the old columns stay.
                        newShortColumn[row] = Short.parseShort(fields[constants[4]]);
                        newByteColumn[row] = Byte.parseByte(fields[constants[5]]);
                        // Each slot of newOrder holds its own row index before rebuild runs.
                        newOrder[row] = row;
                     }
                     // rebuild and the reloads below run only after all five columns point at the
                     // new arrays.
                     RecordTable.firstColumn = newFirstColumn;
                     RecordTable.secondColumn = newSecondColumn;
                     RecordTable.shortColumn = newShortColumn;
                     RecordTable.byteColumn = newByteColumn;
                     RecordTable.order = newOrder;

                     // These four calls run in this order after the swap. An exception from any of
                     // them also reaches the parseError branch, but by then the columns are
                     // already replaced and loaded is not recomputed.
                     RecordTable.rebuild();
                     DataSetup.apply();
                     GameScreen.reloadData();
                     GameScreen.activeView.reload();
                     // The only place in connect that changes loaded; the loop condition reads it
                     // before the next round, and a false value ends polling.
                     loaded = constants[1] != 0;
                  } catch (Exception parseError) {
                     // The error text is built from table entries the same way as the host, and
                     // its array length is also a table entry.
                     byte[] parseErrorBytes = new byte[constants[6]];
                     parseErrorBytes[constants[1]] = (byte)constants[1];
                     parseErrorBytes[constants[2]] = (byte)constants[43];
                     parseErrorBytes[constants[4]] = (byte)constants[0];
                     parseErrorBytes[constants[5]] = (byte)constants[44];
                     parseErrorBytes[constants[7]] = (byte)constants[1];
                     parseErrorBytes[constants[8]] = (byte)constants[45];
                     parseErrorBytes[constants[10]] = (byte)constants[1];
                     parseErrorBytes[constants[11]] = (byte)constants[46];
                     parseErrorBytes[constants[13]] = (byte)constants[1];
                     parseErrorBytes[constants[14]] = (byte)constants[47];
                     parseErrorBytes[constants[16]] = (byte)constants[1];
                     parseErrorBytes[constants[17]] = (byte)constants[48];
                     parseErrorBytes[constants[19]] = (byte)constants[1];
                     parseErrorBytes[constants[20]] = (byte)constants[49];
                     parseErrorBytes[constants[22]] = (byte)constants[1];
                     parseErrorBytes[constants[23]] = (byte)constants[50];
                     parseErrorBytes[constants[24]] = (byte)constants[1];
                     parseErrorBytes[constants[25]] = (byte)constants[46];
                     parseErrorBytes[constants[26]] = (byte)constants[1];
                     parseErrorBytes[constants[27]] = (byte)constants[50];
                     parseErrorBytes[constants[29]] = (byte)constants[1];
                     parseErrorBytes[constants[30]] = (byte)constants[49];
                     parseErrorBytes[constants[32]] = (byte)constants[1];
                     parseErrorBytes[constants[33]] = (byte)constants[51];
                     parseErrorBytes[constants[34]] = (byte)constants[1];
                     parseErrorBytes[constants[35]] = (byte)constants[52];
                     parseErrorBytes[constants[36]] = (byte)constants[1];
                     parseErrorBytes[constants[37]] = (byte)constants[46];
                     parseErrorBytes[constants[38]] = (byte)constants[1];
                     parseErrorBytes[constants[39]] = (byte)constants[53];
                     parseErrorBytes[constants[0]] = (byte)constants[1];
                     parseErrorBytes[constants[54]] = (byte)constants[55];
                     parseErrorBytes[constants[46]] = (byte)constants[1];
                     parseErrorBytes[constants[56]] = (byte)constants[57];
                     parseErrorBytes[constants[58]] = (byte)constants[1];
                     parseErrorBytes[constants[59]] = (byte)constants[52];
                     parseErrorBytes[constants[60]] = (byte)constants[1];
                     parseErrorBytes[constants[61]] = (byte)constants[46];
                     parseErrorBytes[constants[62]] = (byte)constants[1];
                     parseErrorBytes[constants[63]] = (byte)constants[53];
                     parseErrorBytes[constants[64]] = (byte)constants[1];
                     parseErrorBytes[constants[65]] = (byte)constants[66];
                     parseErrorBytes[constants[67]] = (byte)constants[1];
                     parseErrorBytes[constants[68]] = (byte)constants[69];
                     parseErrorBytes[constants[41]] = (byte)constants[1];
                     parseErrorBytes[constants[70]] = (byte)constants[71];
                     parseErrorBytes[constants[12]] = (byte)constants[1];
                     parseErrorBytes[constants[72]] = (byte)constants[66];
                     parseErrorBytes[constants[73]] = (byte)constants[1];
                     parseErrorBytes[constants[3]] = (byte)constants[69];
                     // Parse failures show this fixed text; loaded keeps its value, so the loop
                     // tries again after the next sleep.
                     GameScreen.showDialog(ByteStrings.pairsToString(parseErrorBytes));
                  }
               } else {
                  // On a status mismatch the server's next line becomes the dialog text; at end of
                  // stream readLine gives null and that null is passed on as is.
                  GameScreen.showDialog(reader.readLine());
               }
            } catch (Exception connectError) {
               // The stack trace goes to standard error before the fixed dialog is shown; greeted
               // and pending keep whatever values the round set before the failure.
               connectError.printStackTrace();
               byte[] errorBytes = new byte[constants[28]];
               errorBytes[constants[1]] = (byte)constants[1];
               errorBytes[constants[2]] = (byte)constants[74];
               errorBytes[constants[4]] = (byte)constants[1];
               errorBytes[constants[5]] = (byte)constants[52];
               errorBytes[constants[7]] = (byte)constants[1];
               errorBytes[constants[8]] = (byte)constants[75];
               errorBytes[constants[10]] = (byte)constants[1];
               errorBytes[constants[11]] = (byte)constants[51];
               errorBytes[constants[13]] = (byte)constants[1];
               errorBytes[constants[14]] = (byte)constants[76];
               errorBytes[constants[16]] = (byte)constants[1];
               errorBytes[constants[17]] = (byte)constants[46];
               errorBytes[constants[19]] = (byte)constants[1];
               errorBytes[constants[20]] = (byte)constants[77];
               errorBytes[constants[22]] = (byte)constants[1];
               errorBytes[constants[23]] = (byte)constants[52];
               errorBytes[constants[24]] = (byte)constants[0];
               errorBytes[constants[25]] = (byte)constants[78];
               errorBytes[constants[26]] = (byte)constants[1];
               errorBytes[constants[27]] = (byte)constants[46];
               errorBytes[constants[29]] = (byte)constants[1];
               errorBytes[constants[30]] = (byte)constants[79];
               errorBytes[constants[32]] = (byte)constants[0];
               errorBytes[constants[33]] = (byte)constants[80];
               errorBytes[constants[34]] = (byte)constants[1];
               errorBytes[constants[35]] = (byte)constants[77];
               errorBytes[constants[36]] = (byte)constants[1];
               errorBytes[constants[37]] = (byte)constants[46];
               errorBytes[constants[38]] = (byte)constants[1];
               errorBytes[constants[39]] = (byte)constants[51];
               errorBytes[constants[0]] = (byte)constants[0];
               errorBytes[constants[54]] = (byte)constants[81];
               errorBytes[constants[46]] = (byte)constants[1];
               errorBytes[constants[56]] = (byte)constants[45];
               errorBytes[constants[58]] = (byte)constants[1];
               errorBytes[constants[59]] = (byte)constants[46];
               errorBytes[constants[60]] = (byte)constants[1];
               errorBytes[constants[61]] = (byte)constants[77];
               errorBytes[constants[62]] = (byte)constants[0];
               errorBytes[constants[63]] = (byte)constants[82];
               errorBytes[constants[64]] = (byte)constants[1];
               errorBytes[constants[65]] = (byte)constants[45];
               errorBytes[constants[67]] = (byte)constants[1];
               errorBytes[constants[68]] = (byte)constants[46];
               errorBytes[constants[41]] = (byte)constants[1];
               errorBytes[constants[70]] = (byte)constants[53];
               errorBytes[constants[12]] = (byte)constants[1];
               errorBytes[constants[72]] = (byte)constants[66];
               errorBytes[constants[73]] = (byte)constants[1];
               errorBytes[constants[3]] = (byte)constants[69];
               errorBytes[constants[6]] = (byte)constants[1];
               errorBytes[constants[9]] = (byte)constants[71];
               errorBytes[constants[83]] = (byte)constants[1];
               errorBytes[constants[15]] = (byte)constants[66];
               errorBytes[constants[18]] = (byte)constants[1];
               errorBytes[constants[21]] = (byte)constants[69];
               GameScreen.showDialog(ByteStrings.pairsToString(errorBytes));
            }
         } catch (Exception ignored) {
            // Any other failure simply leads to the next attempt.
         }
      }

   }

   /**
    * Fills the 84-entry table that supplies every array length, index, byte value and the port
    * used in connect. Each entry is a constant expression, so repeated calls give the same values.
    */
   private static void initConstants() {
      constants = new int[84];
      constants[0] = (0x49 ^ 0x46) << " ".length();
      constants[1] = (0x93 ^ 0x98) << " ".length() & ~((0x7b ^ 0x70) << " ".length());
      constants[2] = " ".length();
      constants[3] = 0x58 ^ 0x6f ^ "   ".length() << " ".length();
      constants[4] = " ".length() << " ".length();
      constants[5] = "   ".length();
      constants[6] = (0x7a ^ 0x63) << " ".length();
      constants[7] = " ".length() << (" ".length() << " ".length());
      constants[8] = 121 + 133 - 108 + 33 ^ (0xf2 ^ 0xa9) << " ".length();
      constants[9] = 0xb5 ^ 0xae ^ (0x81 ^ 0x84) << "   ".length();
      constants[10] = "   ".length() << " ".length();
      constants[11] = 0x33 ^ 0x34;
      constants[12] = (-89 ^ -80) << " ".length();
      constants[13] = " ".length() << "   ".length();
      constants[14] = 39 + 56 - -30 + 18 ^ (0x41 ^ 2) << " ".length();
      constants[15] = 50 + 137 - 168 + 134 ^ (0x2c ^ 7) << (" ".length() << " ".length());
      constants[16] = (0x1d ^ 0x18) << " ".length();
      constants[17] = (0x1b ^ 0x1c) << (" ".length() << (" ".length() << " ".length())) ^ (0x24 ^ 0x5f);
      constants[18] = (0x6a ^ 0x71) << " ".length();
      constants[19] = "   ".length() << (" ".length() << " ".length());
      constants[20] = 0x21 ^ 0x2c;
      constants[21] = 0x79 ^ 0x4e;
      constants[22] = (79 ^ 72) << " ".length();
      constants[23] = 145 + 71 - 184 + 155 ^ (0x6a ^ 0x47) << (" ".length() << " ".length());
      constants[24] = " ".length() << (" ".length() << (" ".length() << " ".length()));
      constants[25] = 0x78 ^ 0x69;
      constants[26] = (0x11 ^ 0x18) << " ".length();
      constants[27] = 0x1f ^ 0xc;
      constants[28] = (0xbc ^ 0xbb) << "   ".length();
      constants[29] = ((0xe0 ^ 0xc7) << " ".length() ^ (0xed ^ 0xa6)) << (" ".length() << " ".length());
      constants[30] = 162 + 70 - 142 + 99 ^ (0xac ^ 0xb9) << "   ".length();
      constants[31] = 0x30 ^ 9;
      constants[32] = ((0x6e ^ 9) << " ".length() ^ 160 + 146 - 242 + 133) << " ".length();
      constants[33] = (0xde ^ 0x9d) << " ".length() ^ 14 + 127 - 90 + 94;
      constants[34] = "   ".length() << "   ".length();
      constants[35] = 0xad ^ 0xb4;
      constants[36] = (0x93 ^ 0x9e) << " ".length();
      constants[37] = 0x89 ^ 0x92;
      constants[38] = (0x6e ^ 0x69) << (" ".length() << " ".length());
      constants[39] = 86 + 103 - 122 + 82 ^ (0x4b ^ 0x5a) << "   ".length();
      constants[40] = 660 + 2548 - 2834 + 2959 << " ".length();
      constants[41] = (0xa4 ^ 0xaf) << (" ".length() << " ".length());
      constants[42] = (0x67 ^ 0x7a) << " ".length();
      constants[43] = (4 ^ 0x17) << (" ".length() << " ".length());
      constants[44] = -(0xa9 ^ 0x80);
      constants[45] = 7 ^ 0x6e;
      constants[46] = " ".length() << (0xe3 ^ 0xb8 ^ (2 ^ 0x2d) << " ".length());
      constants[47] = (0x2c ^ 0x37) << (" ".length() << " ".length());
      constants[48] = 0x56 ^ 0x39;
      constants[49] = (0x4c ^ 0x5d) << (" ".length() << " ".length()) ^ (0xe ^ 0x2b);
      constants[50] = (0x72 ^ 0x6b) << (" ".length() << " ".length());
      constants[51] = (0x97 ^ 0xa0) << " ".length();
      constants[52] = (1 ^ 0xc) << "   ".length();
      constants[53] = 0xf8 ^ 0x8b;
      constants[54] = 0x84 ^ 0x9b;
      constants[55] = -(0xbf ^ 0xa0);
      constants[56] = 7 + 46 - 24 + 110 ^ (0x6e ^ 0x3b) << " ".length();
      constants[57] = 0x6d ^ 0xe;
      constants[58] = (0xb6 ^ 0xa7) << " ".length();
      constants[59] = (0xd2 ^ 0x99) << " ".length() ^ 68 + 53 - 86 + 146;
      constants[60] = (0x93 ^ 0x9a) << (" ".length() << " ".length());
      constants[61] = 38 + 102 - 94 + 103 ^ (0x92 ^ 0x99) << (" ".length() << (" ".length() << " ".length()));
      constants[62] = (0x64 ^ 0x43 ^ (0x7b ^ 0x76) << (" ".length() << " ".length())) << " ".length();
      constants[63] = 2 + 111 - 92 + 144 ^ (0x32 ^ 0x73) << " ".length();
      constants[64] = (0x58 ^ 0x5d) << "   ".length();
      constants[65] = 0x3a ^ 0x13;
      constants[66] = 0xeb ^ 0x8e;
      constants[67] = (0x66 ^ 0x73) << " ".length();
      constants[68] = 0x9f ^ 0xb4;
      constants[69] = (0xb5 ^ 0x8c) << " ".length();
      constants[70] = 0x10 ^ 0x59 ^ (0x31 ^ 0x28) << (" ".length() << " ".length());
      constants[71] = (0xf9 ^ 0xc2) << " ".length();
      constants[72] = 0x58 ^ 0x25 ^ (0xc ^ 0x25) << " ".length();
      constants[73] = "   ".length() << (" ".length() << (" ".length() << " ".length()));
      constants[74] = 0x5a ^ 0x6d ^ (0xda ^ 0xc5) << (" ".length() << " ".length());
      constants[75] = -((0x82 ^ 0xab) << " ".length() ^ (0x1e ^ 0x31) << " ".length());
      constants[76] = 0xe9 ^ 0x8e;
      constants[77] = (0x43 ^ 0x5e) << (" ".length() << " ".length());
      constants[78] = -(0x8d ^ 0xb0);
      constants[79] = 175 + 196 - 341 + 185 ^ (0x29 ^ 6) << (" ".length() << " ".length());
      constants[80] = -((0x45 ^ 0x5e) << " ".length() ^ (0x7f ^ 8));
      constants[81] = -(0x38 ^ 0x17);
      constants[82] = -((0xb6 ^ 0xbb) << " ".length() ^ (0x8b ^ 0xb4));
      constants[83] = (0x5f ^ 0x48 ^ (0xbd ^ 0xb0) << " ".length()) << (" ".length() << " ".length());
   }

   /**
    * Loop guards in connect are written as !isAtLeast(i, n), which is the same as i < n.
    */
   private static boolean isAtLeast(int left, int right) {
      return left >= right;
   }

   /**
    * isNonZero and isZero are how connect tests its boolean flags after turning each one into 1 or
    * 0.
    */
   private static boolean isNonZero(int value) {
      return value != 0;
   }

   private static boolean isZero(int value) {
      return value == 0;
   }

   /**
    * Resets the flags to false and sets messages and the constant table to null. With loaded
    * false, a later connect returns at once, and cinitclone must run again before any code reads
    * the table or adds to messages.
    */
   public static void clears() {
      loaded = false;
      greeted = false;
      messages = null;
      pending = false;
      constants = null;
   }

   /**
    * Null until the static initializer runs initConstants, and null again after clears.
    */
   private static int[] constants;
}
