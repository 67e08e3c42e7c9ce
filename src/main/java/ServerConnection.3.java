/*
 * Keeps the client's server label state and runs a blocking loop that fetches item data from a
 * fixed address. setHost and configureDefault fill the static fields, and render reads them on
 * each call to draw a panel with the host text and an optional label. connectLoop sleeps, opens a
 * socket, and sends a handshake once. It then checks a short reply and reads a header block, an
 * entry list and an item table, whose arrays replace those in Items before the loop stops. All
 * numbers come from the constants table, so cinitclone must have run before any other method,
 * including after clears has set it to null.
 */
import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

/**
 * Holds only static state, shared by render, the setters and connectLoop with no synchronization.
 */
public final class ServerConnection {
   /**
    * True once setHost has accepted a non-null host; render draws nothing while it is false.
    */
   static boolean active;
   /**
    * Text that render shows unless Overrides.host is non-null; resetState sets it to the empty
    * string rather than null.
    */
   private static String host;
   /**
    * Second line drawn under the host only when visible is false; both shorter setHost forms pass
    * null here.
    */
   private static String label;
   /**
    * Compared against 4990 in render: when visible is true, drawing happens only if index is 4990
    * or less.
    */
   public static int index;
   public static boolean visible;
   /**
    * Loop flag for connectLoop: the loop runs while it is true, and this class clears it only
    * after a full item table has been stored.
    */
   public static boolean loaded;
   /**
    * Set from the latest reply comparison; while true, later passes skip sending the handshake
    * line.
    */
   public static boolean authenticated;
   /**
    * Grows with each successful pass, since entries are only appended; clears sets it to null and
    * cinitclone replaces it.
    */
   public static ElementList entries;
   /**
    * False until the handshake line has been written; while false, each loop pass first calls
    * MainScreen.showRetry.
    */
   public static boolean requested;
   /**
    * Every numeric literal the class uses, filled by initConstants; entry 0 is 1 and entry 9 is 0,
    * which the code turns into true and false.
    */
   private static int[] constants;

   static {
      Static.regClass(125);
      // Class initialization fills the constants table and an empty entries list before any static
      // method runs.
      cinitclone();
   }

   /**
    * Rebuilds constants before entries; call it again after clears, since the other methods read
    * constants and would throw NullPointerException on a null table.
    */
   public static void cinitclone() {
      initConstants();
      entries = new ElementList();
   }

   /**
    * Ignores a null host completely, leaving active, label and index unchanged; otherwise it marks
    * the connection active (constants[0] is 1) and replaces all three fields.
    */
   public static void setHost(String newHost, String newLabel, int newIndex) {
      if(isNotNull(newHost)) {
         active = constants[0] != 0;
         host = newHost;
         label = newLabel;
         index = newIndex;
      }

   }

   /**
    * Uses Config.defaultHost with index 5000 and sets visible; because 5000 is above the 4990
    * limit in render, nothing is drawn until index is lowered to 4990 or below.
    */
   public static void configureDefault() {
      setHost(Config.defaultHost, null, constants[1]);
      // Runs even when the host was null and setHost did nothing, so visible can be true while
      // active stays false.
      visible = constants[0] != 0;
   }

   /**
    * Same steps as configureDefault, with the host given by the caller.
    */
   public static void setHost(String newHost) {
      setHost(newHost, null, constants[1]);
      visible = constants[0] != 0;
   }

   /**
    * Draws only when active is true, Overlay.shown is false, and either visible is false or index
    * is at most 4990. Example: after setHost(h, "x", 3) with visible still false, the panel is
    * drawn along with the label.
    */
   public static void render(GraphicsContext g) {
      String text = host;
      // Overrides.host takes the place of the stored host whenever it is non-null.
      if(isNotNull(Overrides.host)) {
         text = Overrides.host;
      }

      if(isNonZero(active?1:0) && (!isNonZero(visible?1:0) || isAtMost(index, constants[2])) && isZero(Overlay.shown?1:0)) {
         Panel.draw(MainScreen.cellWidth - constants[3], constants[4], constants[5], constants[6], g);
         if(isNonZero(visible?1:0)) {
            // The x passed to paintHud is cellWidth minus half the text width minus 10; for text
            // 80 units wide that is cellWidth - 50, with y 30 and a false flag.
            MainScreen.paintHud(MainScreen.cellWidth - Fonts.primary.stringWidth(text) / constants[7] - constants[4], constants[8], g, constants[9] != 0);
            // Visible mode shifts the text by +5 from cellWidth at y 23; all three drawString
            // calls pass 2 as the last argument.
            Fonts.primary.drawString(g, text, MainScreen.cellWidth + constants[10], constants[11], constants[7]);
         } else if(isNotNull(label)) {
            // With a label, the host goes at y 18 and the label, in the secondary font, at y 32;
            // without one, the host alone sits at y 23.
            Fonts.primary.drawString(g, text, MainScreen.cellWidth, constants[12], constants[7]);
            Fonts.secondary.drawString(g, label, MainScreen.cellWidth, constants[13], constants[7]);
         } else {
            Fonts.primary.drawString(g, text, MainScreen.cellWidth, constants[11], constants[7]);
         }
      }

   }

   /**
    * Unlike clears, it keeps constants and entries, so the class stays usable without calling
    * cinitclone.
    */
   public static void resetState() {
      host = "";
      label = null;
      visible = constants[9] != 0;
      index = constants[9];
      active = constants[9] != 0;
   }

   /**
    * Blocks the calling thread until an item table is stored, and returns at once if loaded is
    * already false. Every failure leads to another pass after the sleep.
    */
   public static void connectLoop() {
      // polls the server every few seconds while the flag is set; a complete item list clears it
      while(!isZero(loaded?1:0)) {
         // The outer catch swallows anything thrown outside the socket block, such as an interrupt
         // during the sleep, and goes on to the next pass.
         try {
            if(isZero(requested?1:0)) {
               MainScreen.showRetry();
            }

            // The wait comes before the connection attempt, so even the first pass is delayed by
            // 3.12 seconds.
            Thread.sleep(3120L);
            // Fills a 30-byte array slot by slot from the table and turns it into the host name
            // with TextCodec.packBytesAsChars.
            byte[] addressBytes = new byte[constants[8]];
            addressBytes[constants[9]] = (byte)constants[9];
            addressBytes[constants[0]] = (byte)constants[14];
            addressBytes[constants[7]] = (byte)constants[9];
            addressBytes[constants[15]] = (byte)constants[16];
            addressBytes[constants[17]] = (byte)constants[9];
            addressBytes[constants[10]] = (byte)constants[18];
            addressBytes[constants[19]] = (byte)constants[9];
            addressBytes[constants[20]] = (byte)constants[21];
            addressBytes[constants[22]] = (byte)constants[9];
            addressBytes[constants[23]] = (byte)constants[24];
            addressBytes[constants[4]] = (byte)constants[9];
            addressBytes[constants[25]] = (byte)constants[26];
            addressBytes[constants[27]] = (byte)constants[9];
            addressBytes[constants[28]] = (byte)constants[29];
            addressBytes[constants[30]] = (byte)constants[9];
            addressBytes[constants[31]] = (byte)constants[21];
            addressBytes[constants[32]] = (byte)constants[9];
            addressBytes[constants[33]] = (byte)constants[29];
            addressBytes[constants[12]] = (byte)constants[9];
            addressBytes[constants[34]] = (byte)constants[35];
            addressBytes[constants[36]] = (byte)constants[9];
            addressBytes[constants[37]] = (byte)constants[38];
            addressBytes[constants[39]] = (byte)constants[9];
            addressBytes[constants[11]] = (byte)constants[21];
            addressBytes[constants[40]] = (byte)constants[9];
            addressBytes[constants[41]] = (byte)constants[16];
            addressBytes[constants[42]] = (byte)constants[9];
            addressBytes[constants[43]] = (byte)constants[18];
            addressBytes[constants[44]] = (byte)constants[9];
            addressBytes[constants[45]] = (byte)constants[14];
            String address = TextCodec.packBytesAsChars(addressBytes);
            // Port 6666 is fixed like the address; setHost has no effect on where this loop
            // connects.
            int port = constants[46];

            // try-with-resources closes the socket, and with it both streams, on every path out of
            // the block, including an item parse failure.
            try (Socket socket = Net.openSocket(address, port)) {
               OutputStream out = socket.getOutputStream();
               // Autoflush is on (constants[0] is 1), so println sends the handshake without an
               // explicit flush.
               PrintWriter writer = new PrintWriter(new OutputStreamWriter(out, StandardCharsets.UTF_8), constants[0] != 0);

               InputStream in = socket.getInputStream();
               BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8));
               // The handshake is sent only while not authenticated; after a success followed by
               // an item parse failure, later passes send nothing yet still wait for a reply line.
               if(isZero(authenticated?1:0)) {
                  writer.println(ClientInfo.handshakeLine);
                  // Set right after writing, before the server's answer has been checked.
                  requested = constants[0] != 0;
               }

               // At end of stream readLine returns null and trim throws NullPointerException,
               // which the inner catch reports as a connection failure.
               String reply = reader.readLine().trim();
               byte[] expectedBytes = new byte[constants[7]];
               expectedBytes[constants[9]] = (byte)constants[9];
               expectedBytes[constants[0]] = (byte)constants[14];
               // After trimming, the reply must exactly match a string built from a two-byte
               // array; any other reply leaves authenticated false, and the next line is shown as
               // a message.
               authenticated = reply.equals(TextCodec.packBytesAsChars(expectedBytes));
               if(isNonZero(authenticated?1:0)) {
                  // After success the server sends, in order: a first line, a count, that many
                  // body lines, a last line, an item line and an entry line.
                  String firstLine = reader.readLine();
                  String countLine = reader.readLine();
                  // A non-numeric count throws NumberFormatException and lands in the failure
                  // handler; a count of zero or less gives an empty body.
                  int lineCount = Integer.parseInt(countLine);
                  StringBuffer body = new StringBuffer();

                  // Each body line is followed by a separator string, so three lines yield three
                  // separators, including one after the last line.
                  for(int i = constants[9]; !isAtLeast(i, lineCount); ++i) {
                     // A null line from a short stream is appended as the text null and is not
                     // treated as an error.
                     StringBuffer appended = body.append(reader.readLine());
                     byte[] separatorBytes = new byte[constants[7]];
                     separatorBytes[constants[9]] = (byte)constants[9];
                     separatorBytes[constants[0]] = (byte)constants[4];
                     appended.append(TextCodec.packBytesAsChars(separatorBytes));
                  }

                  String lastLine = reader.readLine();
                  // Appended on every successful pass, so a retry after an item parse failure adds
                  // another three lines.
                  ServerData.responseLines.addElement(firstLine);
                  ServerData.responseLines.addElement(body.toString());
                  ServerData.responseLines.addElement(lastLine);
                  // Items come before entries on the wire, but entries are split and stored first.
                  String itemsLine = reader.readLine();
                  String entriesLine = reader.readLine();
                  byte[] delimiterBytes = new byte[constants[7]];
                  delimiterBytes[constants[9]] = (byte)constants[9];
                  delimiterBytes[constants[0]] = (byte)constants[47];
                  String delimiter = TextCodec.packBytesAsChars(delimiterBytes);
                  String[] entryParts = TextUtil.split(entriesLine, delimiter);

                  // Entries are trimmed and appended to whatever is already in the list, so
                  // repeated passes add duplicates.
                  for(int j = constants[9]; !isAtLeast(j, entryParts.length); ++j) {
                     entries.addElement(entryParts[j].trim());
                  }

                  // Cleared before item parsing, so it stays null even if that parsing then fails.
                  MainScreen.dialog = null;

                  try {
                     // Item records use the same delimiter bytes as the entry line, with
                     // constants[47] at index 1.
                     byte[] itemDelimiterBytes = new byte[constants[7]];
                     itemDelimiterBytes[constants[9]] = (byte)constants[9];
                     itemDelimiterBytes[constants[0]] = (byte)constants[47];
                     String itemDelimiter = TextCodec.packBytesAsChars(itemDelimiterBytes);
                     String[] itemRecords = TextUtil.split(itemsLine, itemDelimiter);
                     // The item arrays are filled first and replace the old ones only once every
                     // entry has parsed. If parsing fails part-way, the old ones stay until the
                     // next attempt.
                     String[] newItemNames = new String[itemRecords.length];
                     String[] newItemLabels = new String[itemRecords.length];
                     short[] newItemFlags = new short[itemRecords.length];
                     byte[] newItemTypes = new byte[itemRecords.length];
                     int[] newItemIds = new int[itemRecords.length];

                     for(int k = constants[9]; !isAtLeast(k, itemRecords.length); ++k) {
                        String record = itemRecords[k].trim();
                        byte[] fieldDelimiterBytes = new byte[constants[7]];
                        fieldDelimiterBytes[constants[9]] = (byte)constants[9];
                        fieldDelimiterBytes[constants[0]] = (byte)constants[48];
                        String fieldDelimiter = TextCodec.packBytesAsChars(fieldDelimiterBytes);
                        // Each record needs at least four fields after the split; with fewer, the
                        // field reads throw ArrayIndexOutOfBoundsException, which the catch below
                        // turns into the error message.
                        String[] fields = TextUtil.split(record, fieldDelimiter);
                        newItemNames[k] = fields[constants[9]];
                        newItemLabels[k] = fields[constants[0]];
                        // Flags must fit a short and types a byte: a type field of 200 fails
                        // Byte.parseByte, since a byte stops at 127, and aborts the whole table.
                        newItemFlags[k] = Short.parseShort(fields[constants[7]]);
                        newItemTypes[k] = Byte.parseByte(fields[constants[15]]);
                        // Ids are plain positions: the third record gets id 2.
                        newItemIds[k] = k;
                     }
                     // All five arrays have the same length, so an index that is valid in one is
                     // valid in all.
                     Items.itemNames = newItemNames;
                     Items.itemLabels = newItemLabels;
                     Items.itemFlags = newItemFlags;
                     Items.itemTypes = newItemTypes;
                     Items.itemIds = newItemIds;

                     // Storage is wiped only after saveItems returns; an exception from any of
                     // these four calls also ends in the error message with loaded still true.
                     Items.saveItems();
                     Storage.deleteAllRecords();
                     MainScreen.initScreens();
                     MainScreen.renderer.refresh();
                     // constants[9] is 0, so this sets loaded to false and the while test ends the
                     // loop after this pass.
                     loaded = constants[9] != 0;
                  } catch (Exception parseError) {
                     // A 50-byte message for item parse failures goes to MainScreen.showLoading,
                     // and the loop then tries again.
                     byte[] errorBytes = new byte[constants[16]];
                     errorBytes[constants[9]] = (byte)constants[9];
                     errorBytes[constants[0]] = (byte)constants[49];
                     errorBytes[constants[7]] = (byte)constants[8];
                     errorBytes[constants[15]] = (byte)constants[50];
                     errorBytes[constants[17]] = (byte)constants[9];
                     errorBytes[constants[10]] = (byte)constants[51];
                     errorBytes[constants[19]] = (byte)constants[9];
                     errorBytes[constants[20]] = (byte)constants[13];
                     errorBytes[constants[22]] = (byte)constants[9];
                     errorBytes[constants[23]] = (byte)constants[52];
                     errorBytes[constants[4]] = (byte)constants[9];
                     errorBytes[constants[25]] = (byte)constants[53];
                     errorBytes[constants[27]] = (byte)constants[9];
                     errorBytes[constants[28]] = (byte)constants[54];
                     errorBytes[constants[30]] = (byte)constants[9];
                     errorBytes[constants[31]] = (byte)constants[55];
                     errorBytes[constants[32]] = (byte)constants[9];
                     errorBytes[constants[33]] = (byte)constants[13];
                     errorBytes[constants[12]] = (byte)constants[9];
                     errorBytes[constants[34]] = (byte)constants[55];
                     errorBytes[constants[36]] = (byte)constants[9];
                     errorBytes[constants[37]] = (byte)constants[54];
                     errorBytes[constants[39]] = (byte)constants[9];
                     errorBytes[constants[11]] = (byte)constants[56];
                     errorBytes[constants[40]] = (byte)constants[9];
                     errorBytes[constants[41]] = (byte)constants[57];
                     errorBytes[constants[42]] = (byte)constants[9];
                     errorBytes[constants[43]] = (byte)constants[13];
                     errorBytes[constants[44]] = (byte)constants[9];
                     errorBytes[constants[45]] = (byte)constants[58];
                     errorBytes[constants[8]] = (byte)constants[9];
                     errorBytes[constants[59]] = (byte)constants[60];
                     errorBytes[constants[13]] = (byte)constants[9];
                     errorBytes[constants[61]] = (byte)constants[62];
                     errorBytes[constants[63]] = (byte)constants[9];
                     errorBytes[constants[64]] = (byte)constants[57];
                     errorBytes[constants[65]] = (byte)constants[9];
                     errorBytes[constants[66]] = (byte)constants[13];
                     errorBytes[constants[67]] = (byte)constants[9];
                     errorBytes[constants[68]] = (byte)constants[58];
                     errorBytes[constants[6]] = (byte)constants[9];
                     errorBytes[constants[69]] = (byte)constants[70];
                     errorBytes[constants[71]] = (byte)constants[9];
                     errorBytes[constants[72]] = (byte)constants[73];
                     errorBytes[constants[47]] = (byte)constants[9];
                     errorBytes[constants[74]] = (byte)constants[75];
                     errorBytes[constants[21]] = (byte)constants[9];
                     errorBytes[constants[76]] = (byte)constants[70];
                     errorBytes[constants[77]] = (byte)constants[9];
                     errorBytes[constants[14]] = (byte)constants[73];
                     MainScreen.showLoading(TextCodec.packBytesAsChars(errorBytes));
                  }
               } else {
                  // For a rejected reply, the server's next line is shown as it is; at end of
                  // stream this value is null.
                  MainScreen.showLoading(reader.readLine());
               }
            } catch (Exception e) {
               // Network and protocol errors print a stack trace and show a 56-byte failure
               // message; loaded stays true, so the loop retries.
               e.printStackTrace();
               byte[] failureBytes = new byte[constants[35]];
               failureBytes[constants[9]] = (byte)constants[9];
               failureBytes[constants[0]] = (byte)constants[78];
               failureBytes[constants[7]] = (byte)constants[9];
               failureBytes[constants[15]] = (byte)constants[57];
               failureBytes[constants[17]] = (byte)constants[9];
               failureBytes[constants[10]] = (byte)constants[79];
               failureBytes[constants[19]] = (byte)constants[9];
               failureBytes[constants[20]] = (byte)constants[56];
               failureBytes[constants[22]] = (byte)constants[9];
               failureBytes[constants[23]] = (byte)constants[80];
               failureBytes[constants[4]] = (byte)constants[9];
               failureBytes[constants[25]] = (byte)constants[13];
               failureBytes[constants[27]] = (byte)constants[9];
               failureBytes[constants[28]] = (byte)constants[81];
               failureBytes[constants[30]] = (byte)constants[9];
               failureBytes[constants[31]] = (byte)constants[57];
               failureBytes[constants[32]] = (byte)constants[8];
               failureBytes[constants[33]] = (byte)constants[82];
               failureBytes[constants[12]] = (byte)constants[9];
               failureBytes[constants[34]] = (byte)constants[13];
               failureBytes[constants[36]] = (byte)constants[9];
               failureBytes[constants[37]] = (byte)constants[83];
               failureBytes[constants[39]] = (byte)constants[8];
               failureBytes[constants[11]] = (byte)constants[84];
               failureBytes[constants[40]] = (byte)constants[9];
               failureBytes[constants[41]] = (byte)constants[81];
               failureBytes[constants[42]] = (byte)constants[9];
               failureBytes[constants[43]] = (byte)constants[13];
               failureBytes[constants[44]] = (byte)constants[9];
               failureBytes[constants[45]] = (byte)constants[56];
               failureBytes[constants[8]] = (byte)constants[8];
               failureBytes[constants[59]] = (byte)constants[85];
               failureBytes[constants[13]] = (byte)constants[9];
               failureBytes[constants[61]] = (byte)constants[51];
               failureBytes[constants[63]] = (byte)constants[9];
               failureBytes[constants[64]] = (byte)constants[13];
               failureBytes[constants[65]] = (byte)constants[9];
               failureBytes[constants[66]] = (byte)constants[81];
               failureBytes[constants[67]] = (byte)constants[8];
               failureBytes[constants[68]] = (byte)constants[86];
               failureBytes[constants[6]] = (byte)constants[9];
               failureBytes[constants[69]] = (byte)constants[51];
               failureBytes[constants[71]] = (byte)constants[9];
               failureBytes[constants[72]] = (byte)constants[13];
               failureBytes[constants[47]] = (byte)constants[9];
               failureBytes[constants[74]] = (byte)constants[58];
               failureBytes[constants[21]] = (byte)constants[9];
               failureBytes[constants[76]] = (byte)constants[70];
               failureBytes[constants[77]] = (byte)constants[9];
               failureBytes[constants[14]] = (byte)constants[73];
               failureBytes[constants[16]] = (byte)constants[9];
               failureBytes[constants[18]] = (byte)constants[75];
               failureBytes[constants[87]] = (byte)constants[9];
               failureBytes[constants[24]] = (byte)constants[70];
               failureBytes[constants[26]] = (byte)constants[9];
               failureBytes[constants[29]] = (byte)constants[73];
               MainScreen.showLoading(TextCodec.packBytesAsChars(failureBytes));
            }
         } catch (Exception e) {
            continue;
         }
      }

   }

   /**
    * One table supplies both array indices and byte values, such as entry 13 being used in both
    * roles, so changing an entry can alter several strings and layout positions at once.
    */
   private static void initConstants() {
constants = new int[88];
constants[0] = 1;
constants[1] = 5000;
constants[2] = 4990;
constants[3] = 64;
constants[4] = 10;
constants[5] = 128;
constants[6] = 40;
constants[7] = 2;
constants[8] = 30;
constants[9] = 0;
constants[10] = 5;
constants[11] = 23;
constants[12] = 18;
constants[13] = 32;
constants[14] = 49;
constants[15] = 3;
constants[16] = 50;
constants[17] = 4;
constants[18] = 51;
constants[19] = 6;
constants[20] = 7;
constants[21] = 46;
constants[22] = 8;
constants[23] = 9;
constants[24] = 53;
constants[25] = 11;
constants[26] = 54;
constants[27] = 12;
constants[28] = 13;
constants[29] = 55;
constants[30] = 14;
constants[31] = 15;
constants[32] = 16;
constants[33] = 17;
constants[34] = 19;
constants[35] = 56;
constants[36] = 20;
constants[37] = 21;
constants[38] = 57;
constants[39] = 22;
constants[40] = 24;
constants[41] = 25;
constants[42] = 26;
constants[43] = 27;
constants[44] = 28;
constants[45] = 29;
constants[46] = 6666;
constants[47] = 44;
constants[48] = 58;
constants[49] = 76;
constants[50] = -41;
constants[51] = 105;
constants[52] = 108;
constants[53] = 111;
constants[54] = 97;
constants[55] = 100;
constants[56] = 110;
constants[57] = 104;
constants[58] = 115;
constants[59] = 31;
constants[60] = -31;
constants[61] = 33;
constants[62] = 99;
constants[63] = 34;
constants[64] = 35;
constants[65] = 36;
constants[66] = 37;
constants[67] = 38;
constants[68] = 39;
constants[69] = 41;
constants[70] = 101;
constants[71] = 42;
constants[72] = 43;
constants[73] = 114;
constants[74] = 45;
constants[75] = 118;
constants[76] = 47;
constants[77] = 48;
constants[78] = 75;
constants[79] = -12;
constants[80] = 103;
constants[81] = 116;
constants[82] = -61;
constants[83] = 107;
constants[84] = -65;
constants[85] = -47;
constants[86] = -37;
constants[87] = 52;
	}

   /**
    * The loops use !isAtLeast(i, n), which means i < n, and boolean fields are tested as
    * isNonZero(flag ? 1 : 0).
    */
   private static boolean isAtLeast(int value, int limit) {
		return value >= limit;
	}

   private static boolean isAtMost(int value, int limit) {
		return value <= limit;
	}

   private static boolean isNotNull(Object value) {
		return value != null;
	}

   private static boolean isNonZero(int value) {
		return value != 0;
	}

   private static boolean isZero(int value) {
		return value == 0;
	}

   /**
    * Drops all state, including the constants table and the entries list; calls that read either
    * throw NullPointerException until cinitclone rebuilds them.
    */
   public static void clears() {
      active = false;
      host = null;
      label = null;
      index = 0;
      visible = false;
      loaded = false;
      authenticated = false;
      entries = null;
      requested = false;
      constants = null;
   }

}
