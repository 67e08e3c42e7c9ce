/*
 * Runs a polling loop that connects to one fixed host and port, sends a handshake until the server
 * accepts it, then reads a run of text lines holding messages, list entries and item records, and
 * installs them in shared static tables before telling the screen to refresh. Wire and screen
 * strings are built from byte arrays filled from the constants table and converted by
 * CharCodec.pairsToString. serve() relies on the static initializer having filled constants and
 * created messages; clears() undoes that and cinitclone() redoes it. A failed pass shows a
 * message, and the loop tries again after a pause until loaded turns false.
 */
package app;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

/**
 * Instance fields are set only at construction; all sync state lives in static fields shared by
 * every caller of serve().
 */
public final class ServerSync {
  public int index;
  public int remaining;
  /**
   * Read when an instance is created, giving 3 from constants[0]; after clears() nulls the table,
   * constructing an instance throws NullPointerException until cinitclone() runs again.
   */
  public int limit = constants[0];
  public int capacity;
  public boolean active;
  public static boolean loaded;
  public static boolean authenticated;
  /**
   * Created empty by cinitclone(); serve() appends each trimmed list entry to it, and clears()
   * sets it to null.
   */
  public static ElementList messages;
  public static boolean announced;
  /**
   * Filled by initConstants(); its values serve as array sizes, array indexes and byte values
   * alike, so no entry can change without checking every use.
   */
  private static int[] constants;

  public ServerSync(int index, int capacity) {
    this.index = index;
    this.capacity = capacity;
    // A new instance starts with remaining equal to capacity.
    this.remaining = capacity;
    // constants[1] is 0, so active always starts false.
    this.active = constants[1] != 0;
  }

  /**
   * Blocks the calling thread for as long as loaded is true, making one connection attempt per
   * pass; loaded starts false, so a call does nothing unless it was set true before.
   */
  public static void serve() {
    // Keeps retrying while the flag is set; a successful load clears it
    while (!isZero(loaded ? 1 : 0)) {
      try {
        // The screen update runs on each pass until the first handshake is sent and announced
        // becomes true.
        if (isZero(announced ? 1 : 0)) {
          MainScreen.update();
        }

        // The 3120 ms pause comes before every attempt, including the first and each retry after a
        // failure, so a down server is not polled in a tight loop.
        Thread.sleep(3120L);

        // All 30 slots of the host array are assigned below before conversion.
        byte[] hostBytes = new byte[constants[2]];
        hostBytes[constants[1]] = (byte)constants[1];
        hostBytes[constants[3]] = (byte)constants[4];
        hostBytes[constants[5]] = (byte)constants[1];
        hostBytes[constants[0]] = (byte)constants[6];
        hostBytes[constants[7]] = (byte)constants[1];
        hostBytes[constants[8]] = (byte)constants[9];
        hostBytes[constants[10]] = (byte)constants[1];
        hostBytes[constants[11]] = (byte)constants[12];
        hostBytes[constants[13]] = (byte)constants[1];
        hostBytes[constants[14]] = (byte)constants[15];
        hostBytes[constants[16]] = (byte)constants[1];
        hostBytes[constants[17]] = (byte)constants[18];
        hostBytes[constants[19]] = (byte)constants[1];
        hostBytes[constants[20]] = (byte)constants[21];
        hostBytes[constants[22]] = (byte)constants[1];
        hostBytes[constants[23]] = (byte)constants[12];
        hostBytes[constants[24]] = (byte)constants[1];
        hostBytes[constants[25]] = (byte)constants[21];
        hostBytes[constants[26]] = (byte)constants[1];
        hostBytes[constants[27]] = (byte)constants[28];
        hostBytes[constants[29]] = (byte)constants[1];
        hostBytes[constants[30]] = (byte)constants[31];
        hostBytes[constants[32]] = (byte)constants[1];
        hostBytes[constants[33]] = (byte)constants[12];
        hostBytes[constants[34]] = (byte)constants[1];
        hostBytes[constants[35]] = (byte)constants[6];
        hostBytes[constants[36]] = (byte)constants[1];
        hostBytes[constants[37]] = (byte)constants[9];
        hostBytes[constants[38]] = (byte)constants[1];
        hostBytes[constants[39]] = (byte)constants[4];
        String host = CharCodec.pairsToString(hostBytes);

        // constants[40] gives port 6666.
        int port = constants[40];

        try {
          // try-with-resources closes the socket at the end of every pass, whether it succeeds or
          // fails, so each pass opens a fresh connection.
          try (Socket socket = Net.connect(host, port)) {
            OutputStream output = socket.getOutputStream();
            // constants[3] is 1, so auto-flush is on and println sends the handshake at once
            // without an explicit flush.
            PrintWriter writer = new PrintWriter(new OutputStreamWriter(output, StandardCharsets.UTF_8), constants[3] != 0);
            InputStream input = socket.getInputStream();
            BufferedReader reader = new BufferedReader(new InputStreamReader(input, StandardCharsets.UTF_8));
            // The handshake is sent only while authenticated is false; once a reply has matched,
            // later passes skip it.
            if (isZero(authenticated ? 1 : 0)) {
              writer.println(ClientInfo.handshake);
              announced = constants[3] != 0;
            }

            // readLine returns null when the server closes the stream, and trim then throws; that
            // lands in the outer catch, which shows the failure message.
            String line = reader.readLine();
            String reply = line.trim();

            byte[] expectedBytes = new byte[constants[5]];
            expectedBytes[constants[1]] = (byte)constants[1];
            expectedBytes[constants[3]] = (byte)constants[4];

            // The reply must equal the two-byte expected string exactly after trimming; any other
            // text takes the else branch and leaves authenticated false, so the next pass sends
            // the handshake again.
            authenticated = reply.equals(CharCodec.pairsToString(expectedBytes));
            if (isNonZero(authenticated ? 1 : 0)) {
              String firstLine = reader.readLine();

              // The third line must be a decimal integer, or NumberFormatException goes to the
              // outer catch; zero or a negative count reads no body lines and leaves body empty.
              int lineCount = Integer.parseInt(reader.readLine());
              StringBuffer body = new StringBuffer();

              // With lineCount 3, three lines are read and each is followed by the separator, so
              // the body ends with a trailing separator.
              for(int i = constants[1]; !isAtLeast(i, lineCount); ++i) {
                // A null line, from a stream that ends early, is appended as the text "null" by
                // StringBuffer.append.
                StringBuffer appended = body.append(reader.readLine());
                byte[] separatorBytes = new byte[constants[5]];
                separatorBytes[constants[1]] = (byte)constants[1];
                separatorBytes[constants[3]] = (byte)constants[16];
                appended.append(CharCodec.pairsToString(separatorBytes));
              }

              String lastLine = reader.readLine();
              // The three parts go into MessageLog.messages27 in order: first line, joined body,
              // last line.
              MessageLog.messages27.addElement(firstLine);
              MessageLog.messages27.addElement(body.toString());
              MessageLog.messages27.addElement(lastLine);

              // The server sends the item line before the list line, although the list is
              // processed first.
              String itemData = reader.readLine();
              String listData = reader.readLine();

              byte[] listSeparatorBytes = new byte[constants[5]];
              listSeparatorBytes[constants[1]] = (byte)constants[1];
              listSeparatorBytes[constants[3]] = (byte)constants[41];
              // Each entry is trimmed before it is appended, so whitespace around separators is
              // dropped.
              String[] entries = TextUtil.split(listData, CharCodec.pairsToString(listSeparatorBytes));

              for(int i = constants[1]; !isAtLeast(i, entries.length); ++i) {
                messages.addElement(entries[i].trim());
              }

              // The cache is cleared before the items are parsed, so it is null whether or not
              // parsing succeeds.
              MainScreen.cache = null;

              try {
                byte[] itemSeparatorBytes = new byte[constants[5]];
                itemSeparatorBytes[constants[1]] = (byte)constants[1];
                itemSeparatorBytes[constants[3]] = (byte)constants[41];

                // The item separator is built from the same constants as the list separator above.
                String[] items = TextUtil.split(itemData, CharCodec.pairsToString(itemSeparatorBytes));
                // These five arrays are parallel: index i describes one item in each. They
                // replace the old ones only once every field has parsed, so a failure partway
                // leaves the old ones in place.
                String[] newNames = new String[items.length];
                String[] newLabels = new String[items.length];
                short[] newAmounts = new short[items.length];
                byte[] newKinds = new byte[items.length];
                int[] newOrder = new int[items.length];

                for(int i = constants[1]; !isAtLeast(i, items.length); ++i) {
                  String item = items[i].trim();

                  byte[] fieldSeparatorBytes = new byte[constants[5]];
                  fieldSeparatorBytes[constants[1]] = (byte)constants[1];
                  fieldSeparatorBytes[constants[3]] = (byte)constants[42];
                  // Fields 0 to 3 hold name, label, amount and kind, and any extra fields are
                  // ignored. Fewer than four fields throws ArrayIndexOutOfBoundsException. An
                  // amount outside the short range or a kind outside the byte range throws
                  // NumberFormatException. The catch below handles all of these.
                  String[] fields = TextUtil.split(item, CharCodec.pairsToString(fieldSeparatorBytes));

                  newNames[i] = fields[constants[1]];
                  newLabels[i] = fields[constants[3]];
                  newAmounts[i] = Short.parseShort(fields[constants[5]]);
                  newKinds[i] = Byte.parseByte(fields[constants[0]]);
                  // order starts as the identity, 0 to n-1, matching the item's position in the
                  // line.
                  newOrder[i] = i;
                }
                ItemTable.names = newNames;
                ItemTable.labels = newLabels;
                ItemTable.amounts = newAmounts;
                ItemTable.kinds = newKinds;
                ItemTable.order = newOrder;

                // These calls run only after all five tables have been replaced, in this order:
                // prepare, init, onDataLoaded, refresh.
                ItemTable.prepare();
                Initializer.init();
                MainScreen.onDataLoaded();
                MainScreen.panel.refresh();
                // constants[1] is 0, so loaded becomes false and the while loop ends after this
                // pass.
                loaded = constants[1] != 0;
              } catch (Exception e) {
                // Reached when an item fails to parse or a call after the table swap throws.
                // loaded stays true, so the loop retries after the pause, and the handshake is not
                // sent again because authenticated is still true.
                byte[] errorBytes = new byte[constants[6]];
                errorBytes[constants[1]] = (byte)constants[1];
                errorBytes[constants[3]] = (byte)constants[43];
                errorBytes[constants[5]] = (byte)constants[2];
                errorBytes[constants[0]] = (byte)constants[44];
                errorBytes[constants[7]] = (byte)constants[1];
                errorBytes[constants[8]] = (byte)constants[45];
                errorBytes[constants[10]] = (byte)constants[1];
                errorBytes[constants[11]] = (byte)constants[46];
                errorBytes[constants[13]] = (byte)constants[1];
                errorBytes[constants[14]] = (byte)constants[47];
                errorBytes[constants[16]] = (byte)constants[1];
                errorBytes[constants[17]] = (byte)constants[48];
                errorBytes[constants[19]] = (byte)constants[1];
                errorBytes[constants[20]] = (byte)constants[49];
                errorBytes[constants[22]] = (byte)constants[1];
                errorBytes[constants[23]] = (byte)constants[50];
                errorBytes[constants[24]] = (byte)constants[1];
                errorBytes[constants[25]] = (byte)constants[46];
                errorBytes[constants[26]] = (byte)constants[1];
                errorBytes[constants[27]] = (byte)constants[50];
                errorBytes[constants[29]] = (byte)constants[1];
                errorBytes[constants[30]] = (byte)constants[49];
                errorBytes[constants[32]] = (byte)constants[1];
                errorBytes[constants[33]] = (byte)constants[51];
                errorBytes[constants[34]] = (byte)constants[1];
                errorBytes[constants[35]] = (byte)constants[52];
                errorBytes[constants[36]] = (byte)constants[1];
                errorBytes[constants[37]] = (byte)constants[46];
                errorBytes[constants[38]] = (byte)constants[1];
                errorBytes[constants[39]] = (byte)constants[53];
                errorBytes[constants[2]] = (byte)constants[1];
                errorBytes[constants[54]] = (byte)constants[55];
                errorBytes[constants[46]] = (byte)constants[1];
                errorBytes[constants[56]] = (byte)constants[57];
                errorBytes[constants[58]] = (byte)constants[1];
                errorBytes[constants[59]] = (byte)constants[52];
                errorBytes[constants[60]] = (byte)constants[1];
                errorBytes[constants[61]] = (byte)constants[46];
                errorBytes[constants[62]] = (byte)constants[1];
                errorBytes[constants[63]] = (byte)constants[53];
                errorBytes[constants[64]] = (byte)constants[1];
                errorBytes[constants[65]] = (byte)constants[66];
                errorBytes[constants[67]] = (byte)constants[1];
                errorBytes[constants[68]] = (byte)constants[69];
                errorBytes[constants[41]] = (byte)constants[1];
                errorBytes[constants[70]] = (byte)constants[71];
                errorBytes[constants[12]] = (byte)constants[1];
                errorBytes[constants[72]] = (byte)constants[66];
                errorBytes[constants[73]] = (byte)constants[1];
                errorBytes[constants[4]] = (byte)constants[69];
                MainScreen.showMessage(CharCodec.pairsToString(errorBytes));
              }
            } else {
              // On a rejected reply, the server's next line is shown as the message.
              MainScreen.showMessage(reader.readLine());
            }
          }
        } catch (Exception e) {
          // Catches failures in connecting, in reading and in parsing the count or the body; the
          // stack trace is printed and a fixed failure message is shown.
          e.printStackTrace();
          byte[] failureBytes = new byte[constants[28]];
          failureBytes[constants[1]] = (byte)constants[1];
          failureBytes[constants[3]] = (byte)constants[74];
          failureBytes[constants[5]] = (byte)constants[1];
          failureBytes[constants[0]] = (byte)constants[52];
          failureBytes[constants[7]] = (byte)constants[1];
          failureBytes[constants[8]] = (byte)constants[75];
          failureBytes[constants[10]] = (byte)constants[1];
          failureBytes[constants[11]] = (byte)constants[51];
          failureBytes[constants[13]] = (byte)constants[1];
          failureBytes[constants[14]] = (byte)constants[76];
          failureBytes[constants[16]] = (byte)constants[1];
          failureBytes[constants[17]] = (byte)constants[46];
          failureBytes[constants[19]] = (byte)constants[1];
          failureBytes[constants[20]] = (byte)constants[77];
          failureBytes[constants[22]] = (byte)constants[1];
          failureBytes[constants[23]] = (byte)constants[52];
          failureBytes[constants[24]] = (byte)constants[2];
          failureBytes[constants[25]] = (byte)constants[78];
          failureBytes[constants[26]] = (byte)constants[1];
          failureBytes[constants[27]] = (byte)constants[46];
          failureBytes[constants[29]] = (byte)constants[1];
          failureBytes[constants[30]] = (byte)constants[79];
          failureBytes[constants[32]] = (byte)constants[2];
          failureBytes[constants[33]] = (byte)constants[80];
          failureBytes[constants[34]] = (byte)constants[1];
          failureBytes[constants[35]] = (byte)constants[77];
          failureBytes[constants[36]] = (byte)constants[1];
          failureBytes[constants[37]] = (byte)constants[46];
          failureBytes[constants[38]] = (byte)constants[1];
          failureBytes[constants[39]] = (byte)constants[51];
          failureBytes[constants[2]] = (byte)constants[2];
          failureBytes[constants[54]] = (byte)constants[81];
          failureBytes[constants[46]] = (byte)constants[1];
          failureBytes[constants[56]] = (byte)constants[45];
          failureBytes[constants[58]] = (byte)constants[1];
          failureBytes[constants[59]] = (byte)constants[46];
          failureBytes[constants[60]] = (byte)constants[1];
          failureBytes[constants[61]] = (byte)constants[77];
          failureBytes[constants[62]] = (byte)constants[2];
          failureBytes[constants[63]] = (byte)constants[82];
          failureBytes[constants[64]] = (byte)constants[1];
          failureBytes[constants[65]] = (byte)constants[45];
          failureBytes[constants[67]] = (byte)constants[1];
          failureBytes[constants[68]] = (byte)constants[46];
          failureBytes[constants[41]] = (byte)constants[1];
          failureBytes[constants[70]] = (byte)constants[53];
          failureBytes[constants[12]] = (byte)constants[1];
          failureBytes[constants[72]] = (byte)constants[66];
          failureBytes[constants[73]] = (byte)constants[1];
          failureBytes[constants[4]] = (byte)constants[69];
          failureBytes[constants[6]] = (byte)constants[1];
          failureBytes[constants[9]] = (byte)constants[71];
          failureBytes[constants[83]] = (byte)constants[1];
          failureBytes[constants[15]] = (byte)constants[66];
          failureBytes[constants[18]] = (byte)constants[1];
          failureBytes[constants[21]] = (byte)constants[69];
          MainScreen.showMessage(CharCodec.pairsToString(failureBytes));
        }
      } catch (Exception ignored) {
        // do nothing
      }
    }
  }

  /**
   * Allocates 84 entries because the code above reads indexes up to 83; it must run before any
   * instance is created or serve() runs.
   */
  private static void initConstants() {
    constants = new int[84];
    constants[0] = 3;
    constants[1] = 0;
    constants[2] = 30;
    constants[3] = 1;
    constants[4] = 49;
    constants[5] = 2;
    constants[6] = 50;
    constants[7] = 4;
    constants[8] = 5;
    constants[9] = 51;
    constants[10] = 6;
    constants[11] = 7;
    constants[12] = 46;
    constants[13] = 8;
    constants[14] = 9;
    constants[15] = 53;
    constants[16] = 10;
    constants[17] = 11;
    constants[18] = 54;
    constants[19] = 12;
    constants[20] = 13;
    constants[21] = 55;
    constants[22] = 14;
    constants[23] = 15;
    constants[24] = 16;
    constants[25] = 17;
    constants[26] = 18;
    constants[27] = 19;
    constants[28] = 56;
    constants[29] = 20;
    constants[30] = 21;
    constants[31] = 57;
    constants[32] = 22;
    constants[33] = 23;
    constants[34] = 24;
    constants[35] = 25;
    constants[36] = 26;
    constants[37] = 27;
    constants[38] = 28;
    constants[39] = 29;
    constants[40] = 6666;
    constants[41] = 44;
    constants[42] = 58;
    constants[43] = 76;
    constants[44] = -41;
    constants[45] = 105;
    constants[46] = 32;
    constants[47] = 108;
    constants[48] = 111;
    constants[49] = 97;
    constants[50] = 100;
    constants[51] = 110;
    constants[52] = 104;
    constants[53] = 115;
    constants[54] = 31;
    constants[55] = -31;
    constants[56] = 33;
    constants[57] = 99;
    constants[58] = 34;
    constants[59] = 35;
    constants[60] = 36;
    constants[61] = 37;
    constants[62] = 38;
    constants[63] = 39;
    constants[64] = 40;
    constants[65] = 41;
    constants[66] = 101;
    constants[67] = 42;
    constants[68] = 43;
    constants[69] = 114;
    constants[70] = 45;
    constants[71] = 118;
    constants[72] = 47;
    constants[73] = 48;
    constants[74] = 75;
    constants[75] = -12;
    constants[76] = 103;
    constants[77] = 116;
    constants[78] = -61;
    constants[79] = 107;
    constants[80] = -65;
    constants[81] = -47;
    constants[82] = -37;
    constants[83] = 52;
  }

  /**
   * Used as the exit test of every loop in serve(), so each loop runs while the index is below the
   * bound.
   */
  private static boolean isAtLeast(int value, int bound) {
	    return value >= bound;
	  }

	  private static boolean isNotSame(Object first, Object second) {
	    return first != second;
	  }

	  private static boolean isNotNull(Object value) {
	    return value != null;
	  }

	  private static boolean isNull(Object value) {
	    return value == null;
	  }

	  /**
	   * The boolean flags reach these helpers as 1 for true and 0 for false.
	   */
	  private static boolean isNonZero(int value) {
	    return value != 0;
	  }

	  private static boolean isZero(int value) {
	    return value == 0;
	  }

	  static {
	    // Runs once when the class loads: it registers with Static, then builds constants and
	    // messages, so any later static use finds a filled table.
	    Static.regClass(115);
	    cinitclone();
	  }

  /**
   * Resets all shared state. Afterwards serve() returns at once because loaded is false, and
   * constructors throw until cinitclone() rebuilds constants.
   */
  public static void clears() {
    loaded = false;

    authenticated = false;

    messages = null;

    announced = false;

    constants = null;
  }

  /**
   * Rebuilds constants and gives messages a new empty list; it does not reset loaded,
   * authenticated or announced.
   */
  public static void cinitclone() {
    initConstants();
    messages = new ElementList();
  }
}
