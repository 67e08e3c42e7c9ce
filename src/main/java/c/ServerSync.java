/*
 * Shows a status text block on the main screen and runs a polling loop that fetches data from a
 * server and installs it into shared tables. configure, setHost and resetToDefault set the static
 * host text, label and level that render later draws, while reset and clears wipe them. run loops
 * while loaded is set: each pass waits, connects, sends the client address until the server
 * accepts, then reads a message, entry names and a record line from the reply, line by line.
 * Parsed records replace the RecordTable arrays, after which storage is deleted and screens are
 * rebuilt. Nearly every flag, offset and size comes from the constants table, so cinitclone must
 * build it before other calls; the static block does this on class load.
 */
package c;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

public final class ServerSync {
   /**
    * Master switch for render; configure and reset set it from the table and clears turns it off.
    */
   static boolean active;
   /**
    * Text that render draws unless a session override exists; configure never stores null here,
    * but clears does.
    */
   private static String host;
   /**
    * Optional second line, used only by the two-line layout, which render picks only when shown is
    * clear.
    */
   private static String label;
   /**
    * Compared with a table limit in render; with shown set, a level above that limit hides the
    * whole block.
    */
   public static int level;
   /**
    * Picks the overlay layout in render and turns on the level test.
    */
   public static boolean shown;
   /**
    * Loop guard for run: polling goes on only while this is set, and a successful install
    * reassigns it from the table.
    */
   public static boolean loaded;
   /**
    * Result of the latest reply check; while false, each pass sends the client address before
    * reading.
    */
   public static boolean authenticated;
   /**
    * Trimmed names from the server, appended on each pass that gets past the reply check and never
    * cleared by run.
    */
   public static ElementList entries;
   /**
    * Once set from the table after the address is sent, it stops run from showing the default
    * notice each pass.
    */
   public static boolean pending;
   /**
    * Numeric table built by initConstants and read by most methods; clears sets it to null.
    */
   private static int[] constants;

   static {
        Static.regClass(125);
        // Builds the constant table and a fresh entry list before any other static method of this
        // class can run, since every flag setter below indexes into that table.
        ServerSync.cinitclone();
   }

   /**
    * Rebuilds the constant table and replaces entries with an empty list, which also undoes
    * clears; names gathered by earlier runs are dropped.
    */
   public static void cinitclone() {
      ServerSync.initConstants();
      entries = new ElementList();
   }

   /**
    * Sets host, label, level and the active flag together, but only when host is non-null; a null
    * host leaves all four as they were, so an earlier label survives. Callers that also set shown
    * do so after this call.
    */
   public static void configure(String host, String label, int level) {
      if (ServerSync.isNotNull(host)) {
         ServerSync.active = ServerSync.constants[0] != 0;
         ServerSync.host = host;
         ServerSync.label = label;
         ServerSync.level = level;
      }
   }

   public static void resetToDefault() {
      // The default status text becomes the host, with no label and the table's default level; if
      // that default were null, configure would skip everything while shown below is still set.
      ServerSync.configure(Texts.defaultStatus, null, ServerSync.constants[1]);
      ServerSync.shown = ServerSync.constants[0] != 0;
   }

   public static void setHost(String host) {
      // With a null host only shown changes here; label and level keep their earlier values.
      ServerSync.configure(host, null, ServerSync.constants[1]);
      ServerSync.shown = ServerSync.constants[0] != 0;
   }

   /**
    * Draws nothing unless active is set, no dialog is visible, and either shown is clear or level
    * is at most the table limit; with shown set and level above that limit, the block stays
    * hidden. The frame goes at a fixed offset left of MainScreen.cellWidth, then one of three
    * layouts follows.
    */
   public static void render(GraphicsContext graphics) {
      String text = ServerSync.host;
      // A session override replaces the host text for this frame only; host itself is left
      // unchanged.
      if (ServerSync.isNotNull(Session.statusOverride)) {
         text = Session.statusOverride;
      }

      if (ServerSync.isNonZero(ServerSync.active ? 1 : 0) && (!ServerSync.isNonZero(ServerSync.shown ? 1 : 0) || ServerSync.isAtMost(ServerSync.level, ServerSync.constants[2])) && ServerSync.isZero(Dialogs.visible ? 1 : 0)) {
         Frames.drawFrame(MainScreen.cellWidth - ServerSync.constants[3], ServerSync.constants[4], ServerSync.constants[5], ServerSync.constants[6], graphics);
         if (ServerSync.isNonZero(ServerSync.shown ? 1 : 0)) {
            // The overlay's x is derived from the title font's width of the text, so a longer text
            // moves the overlay further left.
            MainScreen.drawOverlay(MainScreen.cellWidth - Fonts.titleFont.stringWidth(text) / ServerSync.constants[7] - ServerSync.constants[4], ServerSync.constants[8], graphics, ServerSync.constants[9] != 0);
            Fonts.titleFont.drawString(graphics, text, MainScreen.cellWidth + ServerSync.constants[10], ServerSync.constants[11], ServerSync.constants[7]);
         } else if (ServerSync.isNotNull(ServerSync.label)) {
            // Two-line layout: text in the title font and the label below it in the label font,
            // both anchored at cellWidth.
            Fonts.titleFont.drawString(graphics, text, MainScreen.cellWidth, ServerSync.constants[12], ServerSync.constants[7]);
            Fonts.labelFont.drawString(graphics, ServerSync.label, MainScreen.cellWidth, ServerSync.constants[13], ServerSync.constants[7]);
         } else {
            // Single line for text with no label, on the same row as the text in the shown layout.
            Fonts.titleFont.drawString(graphics, text, MainScreen.cellWidth, ServerSync.constants[11], ServerSync.constants[7]);
         }
      }
   }

   /**
    * Empties the host text, drops the label and sets shown, active and level from one table entry.
    * Unlike clears, it keeps entries, loaded, authenticated, pending and the table, so the class
    * stays usable afterwards.
    */
   public static void reset() {
      ServerSync.host = "";
      ServerSync.label = null;
      ServerSync.shown = ServerSync.constants[9] != 0;
      ServerSync.level = ServerSync.constants[9];
      ServerSync.active = ServerSync.constants[9] != 0;
   }

   // Polls the server as long as the flag is set; a successful load clears it.
   public static void run() {
      // The guard is checked before every pass; a pass ends early only through an exception, which
      // the handlers below turn into a notice or a silent retry.
      while (!ServerSync.isZero(ServerSync.loaded ? 1 : 0)) {
         try {
            if (ServerSync.isZero(ServerSync.pending ? 1 : 0)) {
               // Shown on every pass until pending has been set by sending the address once.
               MainScreen.showDefaultNotice();
            }

            // Waits 3120 ms before each attempt, the first included; an interrupt here lands in
            // the outermost handler and the loop goes on.
            Thread.sleep(3120L);
            // The server host name is assembled from a byte array at run time and turned into text
            // by TextCodec; the array size and every slot come from the constants table.
            byte[] hostBytes = new byte[ServerSync.constants[8]];
            hostBytes[ServerSync.constants[9]] = (byte) ServerSync.constants[9];
            hostBytes[ServerSync.constants[0]] = (byte) ServerSync.constants[14];
            hostBytes[ServerSync.constants[7]] = (byte) ServerSync.constants[9];
            hostBytes[ServerSync.constants[15]] = (byte) ServerSync.constants[16];
            hostBytes[ServerSync.constants[17]] = (byte) ServerSync.constants[9];
            hostBytes[ServerSync.constants[10]] = (byte) ServerSync.constants[18];
            hostBytes[ServerSync.constants[19]] = (byte) ServerSync.constants[9];
            hostBytes[ServerSync.constants[20]] = (byte) ServerSync.constants[21];
            hostBytes[ServerSync.constants[22]] = (byte) ServerSync.constants[9];
            hostBytes[ServerSync.constants[23]] = (byte) ServerSync.constants[24];
            hostBytes[ServerSync.constants[4]] = (byte) ServerSync.constants[9];
            hostBytes[ServerSync.constants[25]] = (byte) ServerSync.constants[26];
            hostBytes[ServerSync.constants[27]] = (byte) ServerSync.constants[9];
            hostBytes[ServerSync.constants[28]] = (byte) ServerSync.constants[29];
            hostBytes[ServerSync.constants[30]] = (byte) ServerSync.constants[9];
            hostBytes[ServerSync.constants[31]] = (byte) ServerSync.constants[21];
            hostBytes[ServerSync.constants[32]] = (byte) ServerSync.constants[9];
            hostBytes[ServerSync.constants[33]] = (byte) ServerSync.constants[29];
            hostBytes[ServerSync.constants[12]] = (byte) ServerSync.constants[9];
            hostBytes[ServerSync.constants[34]] = (byte) ServerSync.constants[35];
            hostBytes[ServerSync.constants[36]] = (byte) ServerSync.constants[9];
            hostBytes[ServerSync.constants[37]] = (byte) ServerSync.constants[38];
            hostBytes[ServerSync.constants[39]] = (byte) ServerSync.constants[9];
            hostBytes[ServerSync.constants[11]] = (byte) ServerSync.constants[21];
            hostBytes[ServerSync.constants[40]] = (byte) ServerSync.constants[9];
            hostBytes[ServerSync.constants[41]] = (byte) ServerSync.constants[16];
            hostBytes[ServerSync.constants[42]] = (byte) ServerSync.constants[9];
            hostBytes[ServerSync.constants[43]] = (byte) ServerSync.constants[18];
            hostBytes[ServerSync.constants[44]] = (byte) ServerSync.constants[9];
            hostBytes[ServerSync.constants[45]] = (byte) ServerSync.constants[14];
            String serverHost = TextCodec.bytesToString(hostBytes);
            // The port is likewise a table entry rather than a literal.
            int serverPort = ServerSync.constants[46];

            try {
               // Holds the first throwable of this attempt so that a later one from closing the
               // socket is attached to it instead of replacing it.
               Throwable failure = null;

               try {
                  // Opening is inside the try, so a failed connect reaches the handler below with
                  // failure still null and ends as the connection notice.
                  Socket socket = Connections.open(serverHost, serverPort);

                  try {
                     OutputStream output = socket.getOutputStream();
                     // Both directions use UTF-8; the writer's autoflush flag is taken from the
                     // table.
                     PrintWriter writer = new PrintWriter(new OutputStreamWriter(output, StandardCharsets.UTF_8), ServerSync.constants[0] != 0);
                     InputStream input = socket.getInputStream();
                     BufferedReader reader = new BufferedReader(new InputStreamReader(input, StandardCharsets.UTF_8));
                     // The address is sent only while not authenticated, so after one accepted
                     // pass later passes just read. Setting pending stops the default notice on
                     // later passes.
                     if (ServerSync.isZero(ServerSync.authenticated ? 1 : 0)) {
                        writer.println(ClientInfo.serverAddress);
                        ServerSync.pending = ServerSync.constants[0] != 0;
                     }

                     // If the server closes without sending a line, readLine returns null and trim
                     // throws NullPointerException, which ends as the connection notice.
                     String reply = reader.readLine();
                     reply = reply.trim();
                     byte[] acceptBytes = new byte[ServerSync.constants[7]];
                     acceptBytes[ServerSync.constants[9]] = (byte) ServerSync.constants[9];
                     acceptBytes[ServerSync.constants[0]] = (byte) ServerSync.constants[14];
                     // The trimmed reply must equal a short accept token, built like the host
                     // name, exactly; any other reply leaves authenticated false, so the address
                     // is sent again next pass.
                     ServerSync.authenticated = reply.equals(TextCodec.bytesToString(acceptBytes));
                     if (ServerSync.isNonZero(ServerSync.authenticated ? 1 : 0)) {
                        // An accepted reply follows a fixed line order: title, a line count, that
                        // many body lines, a footer, one line of records, then one line of entry
                        // names.
                        String title = reader.readLine();
                        String line = reader.readLine();
                        // A non-numeric count throws NumberFormatException outside the record
                        // parser, so it ends as the connection notice rather than the parse
                        // notice.
                        int lineCount = Integer.parseInt(line);
                        StringBuffer body = new StringBuffer();

                        // Runs lineCount times, so a count of 0 or below gives an empty body. Each
                        // line is followed by a separator: count 2 with lines a and b gives a,
                        // separator, b, separator.
                        for (int lineIndex = ServerSync.constants[9]; !ServerSync.isAtLeast(lineIndex, lineCount); lineIndex++) {
                           // A missing line comes back as null, and StringBuffer appends it as the
                           // four letters null.
                           line = reader.readLine();
                           body.append(line);
                           byte[] separatorBytes = new byte[ServerSync.constants[7]];
                           separatorBytes[ServerSync.constants[9]] = (byte) ServerSync.constants[9];
                           separatorBytes[ServerSync.constants[0]] = (byte) ServerSync.constants[4];
                           body.append(TextCodec.bytesToString(separatorBytes));
                        }

                        String footer = reader.readLine();
                        // The three message parts are added in order to the shared message list
                        // before records are parsed, so they stay even if parsing fails.
                        MessageStore.messages19.addElement(title);
                        MessageStore.messages19.addElement(body.toString());
                        MessageStore.messages19.addElement(footer);
                        String recordData = reader.readLine();
                        line = reader.readLine();
                        byte[] delimiterBytes = new byte[ServerSync.constants[7]];
                        delimiterBytes[ServerSync.constants[9]] = (byte) ServerSync.constants[9];
                        delimiterBytes[ServerSync.constants[0]] = (byte) ServerSync.constants[47];
                        // Entry names and records share one delimiter; fields inside a record use
                        // another.
                        String[] entryTokens = StringUtil.splitString(line, TextCodec.bytesToString(delimiterBytes));

                        // Every token is trimmed and appended, so a pass that later fails to parse
                        // still adds its names, and a retry adds them again.
                        for (int entryIndex = ServerSync.constants[9]; !ServerSync.isAtLeast(entryIndex, entryTokens.length); entryIndex++) {
                           ServerSync.entries.addElement(entryTokens[entryIndex].trim());
                        }

                        // Any waiting dialog is dropped once the reply has been read, whatever the
                        // outcome of the record parse.
                        MainScreen.pendingDialog = null;

                        try {
                           delimiterBytes = new byte[ServerSync.constants[7]];
                           delimiterBytes[ServerSync.constants[9]] = (byte) ServerSync.constants[9];
                           delimiterBytes[ServerSync.constants[0]] = (byte) ServerSync.constants[47];
                           String[] recordTokens = StringUtil.splitString(recordData, TextCodec.bytesToString(delimiterBytes));
                           // The five arrays are filled first and replace the old ones only once
                           // every record has parsed. A failure part-way leaves the old ones in
                           // place.
                           String[] newNames = new String[recordTokens.length];
                           String[] newValues = new String[recordTokens.length];
                           short[] newSizes = new short[recordTokens.length];
                           byte[] newTypes = new byte[recordTokens.length];
                           int[] newIds = new int[recordTokens.length];

                           // Each record needs at least four fields: name, value, size and type.
                           // With fields x, y, 300 and 7 the record gets size 300 and type 7; a
                           // size of 40000 is outside short range and a type of 200 is outside
                           // byte range, and either throws, as does a record with fewer than four
                           // fields.
                           for (int recordIndex = ServerSync.constants[9]; !ServerSync.isAtLeast(recordIndex, recordTokens.length); recordIndex++) {
                              String record = recordTokens[recordIndex].trim();
                              byte[] fieldDelimiterBytes = new byte[ServerSync.constants[7]];
                              fieldDelimiterBytes[ServerSync.constants[9]] = (byte) ServerSync.constants[9];
                              fieldDelimiterBytes[ServerSync.constants[0]] = (byte) ServerSync.constants[48];
                              String[] fields = StringUtil.splitString(record, TextCodec.bytesToString(fieldDelimiterBytes));
                              newNames[recordIndex] = fields[ServerSync.constants[9]];
                              newValues[recordIndex] = fields[ServerSync.constants[0]];
                              newSizes[recordIndex] = Short.parseShort(fields[ServerSync.constants[7]]);
                              newTypes[recordIndex] = Byte.parseByte(fields[ServerSync.constants[15]]);
                              // Ids are plain positions, so the third record gets id 2 whatever
                              // its content.
                              newIds[recordIndex] = recordIndex;
                           }
                           RecordTable.names = newNames;
                           RecordTable.values = newValues;
                           RecordTable.sizes = newSizes;
                           RecordTable.types = newTypes;
                           RecordTable.ids = newIds;

                           // Saving, clearing storage and rebuilding screens run in this order
                           // after the swap. An exception here also goes to the parse notice, but
                           // the new arrays stay in place and loaded is unchanged, so the whole
                           // exchange repeats next pass.
                           RecordTable.saveRecords();
                           Storage.deleteAll();
                           MainScreen.initScreens();
                           MainScreen.renderer.reload();
                           // Because loaded is the loop guard, this assignment decides whether run
                           // polls again.
                           ServerSync.loaded = ServerSync.constants[9] != 0;
                        } catch (Exception parseError) {
                           // Any exception from splitting, parsing or installing shows one fixed
                           // notice built from table bytes; the loop then retries after the next
                           // sleep.
                           byte[] errorBytes = new byte[ServerSync.constants[16]];
                           errorBytes[ServerSync.constants[9]] = (byte) ServerSync.constants[9];
                           errorBytes[ServerSync.constants[0]] = (byte) ServerSync.constants[49];
                           errorBytes[ServerSync.constants[7]] = (byte) ServerSync.constants[8];
                           errorBytes[ServerSync.constants[15]] = (byte) ServerSync.constants[50];
                           errorBytes[ServerSync.constants[17]] = (byte) ServerSync.constants[9];
                           errorBytes[ServerSync.constants[10]] = (byte) ServerSync.constants[51];
                           errorBytes[ServerSync.constants[19]] = (byte) ServerSync.constants[9];
                           errorBytes[ServerSync.constants[20]] = (byte) ServerSync.constants[13];
                           errorBytes[ServerSync.constants[22]] = (byte) ServerSync.constants[9];
                           errorBytes[ServerSync.constants[23]] = (byte) ServerSync.constants[52];
                           errorBytes[ServerSync.constants[4]] = (byte) ServerSync.constants[9];
                           errorBytes[ServerSync.constants[25]] = (byte) ServerSync.constants[53];
                           errorBytes[ServerSync.constants[27]] = (byte) ServerSync.constants[9];
                           errorBytes[ServerSync.constants[28]] = (byte) ServerSync.constants[54];
                           errorBytes[ServerSync.constants[30]] = (byte) ServerSync.constants[9];
                           errorBytes[ServerSync.constants[31]] = (byte) ServerSync.constants[55];
                           errorBytes[ServerSync.constants[32]] = (byte) ServerSync.constants[9];
                           errorBytes[ServerSync.constants[33]] = (byte) ServerSync.constants[13];
                           errorBytes[ServerSync.constants[12]] = (byte) ServerSync.constants[9];
                           errorBytes[ServerSync.constants[34]] = (byte) ServerSync.constants[55];
                           errorBytes[ServerSync.constants[36]] = (byte) ServerSync.constants[9];
                           errorBytes[ServerSync.constants[37]] = (byte) ServerSync.constants[54];
                           errorBytes[ServerSync.constants[39]] = (byte) ServerSync.constants[9];
                           errorBytes[ServerSync.constants[11]] = (byte) ServerSync.constants[56];
                           errorBytes[ServerSync.constants[40]] = (byte) ServerSync.constants[9];
                           errorBytes[ServerSync.constants[41]] = (byte) ServerSync.constants[57];
                           errorBytes[ServerSync.constants[42]] = (byte) ServerSync.constants[9];
                           errorBytes[ServerSync.constants[43]] = (byte) ServerSync.constants[13];
                           errorBytes[ServerSync.constants[44]] = (byte) ServerSync.constants[9];
                           errorBytes[ServerSync.constants[45]] = (byte) ServerSync.constants[58];
                           errorBytes[ServerSync.constants[8]] = (byte) ServerSync.constants[9];
                           errorBytes[ServerSync.constants[59]] = (byte) ServerSync.constants[60];
                           errorBytes[ServerSync.constants[13]] = (byte) ServerSync.constants[9];
                           errorBytes[ServerSync.constants[61]] = (byte) ServerSync.constants[62];
                           errorBytes[ServerSync.constants[63]] = (byte) ServerSync.constants[9];
                           errorBytes[ServerSync.constants[64]] = (byte) ServerSync.constants[57];
                           errorBytes[ServerSync.constants[65]] = (byte) ServerSync.constants[9];
                           errorBytes[ServerSync.constants[66]] = (byte) ServerSync.constants[13];
                           errorBytes[ServerSync.constants[67]] = (byte) ServerSync.constants[9];
                           errorBytes[ServerSync.constants[68]] = (byte) ServerSync.constants[58];
                           errorBytes[ServerSync.constants[6]] = (byte) ServerSync.constants[9];
                           errorBytes[ServerSync.constants[69]] = (byte) ServerSync.constants[70];
                           errorBytes[ServerSync.constants[71]] = (byte) ServerSync.constants[9];
                           errorBytes[ServerSync.constants[72]] = (byte) ServerSync.constants[73];
                           errorBytes[ServerSync.constants[47]] = (byte) ServerSync.constants[9];
                           errorBytes[ServerSync.constants[74]] = (byte) ServerSync.constants[75];
                           errorBytes[ServerSync.constants[21]] = (byte) ServerSync.constants[9];
                           errorBytes[ServerSync.constants[76]] = (byte) ServerSync.constants[70];
                           errorBytes[ServerSync.constants[77]] = (byte) ServerSync.constants[9];
                           errorBytes[ServerSync.constants[14]] = (byte) ServerSync.constants[73];
                           MainScreen.showNotice(TextCodec.bytesToString(errorBytes));
                        }
                     } else {
                        // On rejection the server sends one more line, which is shown as received.
                        String message = reader.readLine();
                        MainScreen.showNotice(message);
                     }
                  } catch (Throwable caught) {
                     // Any throwable in the exchange closes the socket before being rethrown; if
                     // close itself throws, that new throwable reaches the handler below with
                     // failure already set and is attached as suppressed.
                     failure = caught;
                     if (ServerSync.isNotNull(socket)) {
                        socket.close();
                     }

                     throw failure;
                  }

                  // Close on the normal path; a failure here reaches the handler below with
                  // failure still null and is rethrown alone.
                  if (ServerSync.isNotNull(socket)) {
                     socket.close();
                  }
               } catch (Throwable closeError) {
                  // Keeps the first failure and attaches any later one from closing the socket.
                  if (ServerSync.isNull(failure)) {
                     failure = closeError;
                  } else if (ServerSync.isNotSame(failure, closeError)) {
                     // The same object rethrown from the inner handler is never added to itself,
                     // which Throwable.addSuppressed would reject with an exception.
                     failure.addSuppressed(closeError);
                  }

                  // The declared return type of rethrow lets this be a throw statement, and the
                  // handler below sees the original type. An Error passes both that handler and
                  // the outermost one and ends run.
                  throw ServerSync.rethrow(failure);
               }
            } catch (Exception connectError) {
               // Connection and exchange failures print a stack trace and show a fixed notice
               // built from table bytes; the next pass starts after the usual sleep.
               connectError.printStackTrace();
               byte[] failureBytes = new byte[ServerSync.constants[35]];
               failureBytes[ServerSync.constants[9]] = (byte) ServerSync.constants[9];
               failureBytes[ServerSync.constants[0]] = (byte) ServerSync.constants[78];
               failureBytes[ServerSync.constants[7]] = (byte) ServerSync.constants[9];
               failureBytes[ServerSync.constants[15]] = (byte) ServerSync.constants[57];
               failureBytes[ServerSync.constants[17]] = (byte) ServerSync.constants[9];
               failureBytes[ServerSync.constants[10]] = (byte) ServerSync.constants[79];
               failureBytes[ServerSync.constants[19]] = (byte) ServerSync.constants[9];
               failureBytes[ServerSync.constants[20]] = (byte) ServerSync.constants[56];
               failureBytes[ServerSync.constants[22]] = (byte) ServerSync.constants[9];
               failureBytes[ServerSync.constants[23]] = (byte) ServerSync.constants[80];
               failureBytes[ServerSync.constants[4]] = (byte) ServerSync.constants[9];
               failureBytes[ServerSync.constants[25]] = (byte) ServerSync.constants[13];
               failureBytes[ServerSync.constants[27]] = (byte) ServerSync.constants[9];
               failureBytes[ServerSync.constants[28]] = (byte) ServerSync.constants[81];
               failureBytes[ServerSync.constants[30]] = (byte) ServerSync.constants[9];
               failureBytes[ServerSync.constants[31]] = (byte) ServerSync.constants[57];
               failureBytes[ServerSync.constants[32]] = (byte) ServerSync.constants[8];
               failureBytes[ServerSync.constants[33]] = (byte) ServerSync.constants[82];
               failureBytes[ServerSync.constants[12]] = (byte) ServerSync.constants[9];
               failureBytes[ServerSync.constants[34]] = (byte) ServerSync.constants[13];
               failureBytes[ServerSync.constants[36]] = (byte) ServerSync.constants[9];
               failureBytes[ServerSync.constants[37]] = (byte) ServerSync.constants[83];
               failureBytes[ServerSync.constants[39]] = (byte) ServerSync.constants[8];
               failureBytes[ServerSync.constants[11]] = (byte) ServerSync.constants[84];
               failureBytes[ServerSync.constants[40]] = (byte) ServerSync.constants[9];
               failureBytes[ServerSync.constants[41]] = (byte) ServerSync.constants[81];
               failureBytes[ServerSync.constants[42]] = (byte) ServerSync.constants[9];
               failureBytes[ServerSync.constants[43]] = (byte) ServerSync.constants[13];
               failureBytes[ServerSync.constants[44]] = (byte) ServerSync.constants[9];
               failureBytes[ServerSync.constants[45]] = (byte) ServerSync.constants[56];
               failureBytes[ServerSync.constants[8]] = (byte) ServerSync.constants[8];
               failureBytes[ServerSync.constants[59]] = (byte) ServerSync.constants[85];
               failureBytes[ServerSync.constants[13]] = (byte) ServerSync.constants[9];
               failureBytes[ServerSync.constants[61]] = (byte) ServerSync.constants[51];
               failureBytes[ServerSync.constants[63]] = (byte) ServerSync.constants[9];
               failureBytes[ServerSync.constants[64]] = (byte) ServerSync.constants[13];
               failureBytes[ServerSync.constants[65]] = (byte) ServerSync.constants[9];
               failureBytes[ServerSync.constants[66]] = (byte) ServerSync.constants[81];
               failureBytes[ServerSync.constants[67]] = (byte) ServerSync.constants[8];
               failureBytes[ServerSync.constants[68]] = (byte) ServerSync.constants[86];
               failureBytes[ServerSync.constants[6]] = (byte) ServerSync.constants[9];
               failureBytes[ServerSync.constants[69]] = (byte) ServerSync.constants[51];
               failureBytes[ServerSync.constants[71]] = (byte) ServerSync.constants[9];
               failureBytes[ServerSync.constants[72]] = (byte) ServerSync.constants[13];
               failureBytes[ServerSync.constants[47]] = (byte) ServerSync.constants[9];
               failureBytes[ServerSync.constants[74]] = (byte) ServerSync.constants[58];
               failureBytes[ServerSync.constants[21]] = (byte) ServerSync.constants[9];
               failureBytes[ServerSync.constants[76]] = (byte) ServerSync.constants[70];
               failureBytes[ServerSync.constants[77]] = (byte) ServerSync.constants[9];
               failureBytes[ServerSync.constants[14]] = (byte) ServerSync.constants[73];
               failureBytes[ServerSync.constants[16]] = (byte) ServerSync.constants[9];
               failureBytes[ServerSync.constants[18]] = (byte) ServerSync.constants[75];
               failureBytes[ServerSync.constants[87]] = (byte) ServerSync.constants[9];
               failureBytes[ServerSync.constants[24]] = (byte) ServerSync.constants[70];
               failureBytes[ServerSync.constants[26]] = (byte) ServerSync.constants[9];
               failureBytes[ServerSync.constants[29]] = (byte) ServerSync.constants[73];
               MainScreen.showNotice(TextCodec.bytesToString(failureBytes));
            }
         } catch (Exception ignored) {
            // Any other failure is retried on the next pass.
         }
      }
   }

   /**
    * Fills 88 ints from integer expressions and string lengths. Entries serve as array sizes,
    * indices, byte values, screen offsets, flags and the port, often one entry in several roles,
    * so changing any expression changes every use of that index.
    */
   private static void initConstants() {
      ServerSync.constants = new int[88];
      ServerSync.constants[0] = " ".length();
      ServerSync.constants[1] = 133 + 231 - -34 + 227 << "   ".length();
      ServerSync.constants[2] = 89 + 154 - -137 + 367 + (131 + 134 - 161 + 127 << (" ".length() << " ".length())) - (4 + 123 - 94 + 250 << " ".length()) + (529 + 434 - 758 + 490 << " ".length()) << " ".length();
      ServerSync.constants[3] = " ".length() << ("   ".length() << " ".length());
      ServerSync.constants[4] = (0x11 ^ 0x14) << " ".length();
      ServerSync.constants[5] = " ".length() << (0xE ^ 0x9);
      ServerSync.constants[6] = (39 + 103 - 40 + 25 ^ (0x1D ^ 0x20) << " ".length()) << "   ".length();
      ServerSync.constants[7] = " ".length() << " ".length();
      ServerSync.constants[8] = (0x93 ^ 0x9C) << " ".length();
      ServerSync.constants[9] = (0x57 ^ 0x7A ^ " ".length() << (0x69 ^ 0x6C)) << " ".length()
              & ((0xBF ^ 0x8A ^ (0x8B ^ 0x8C) << "   ".length()) << " ".length() ^ -" ".length());
      ServerSync.constants[10] = 0x24 ^ 0x21;
      ServerSync.constants[11] = (0x8A ^ 0xAD) << " ".length() ^ (0x35 ^ 0x6C);
      ServerSync.constants[12] = ((0x3B ^ 0x34) << (" ".length() << " ".length()) ^ (0x1D ^ 0x28)) << " ".length();
      ServerSync.constants[13] = " ".length() << (0x64 ^ 0x61);
      ServerSync.constants[14] = 0xAB ^ 0x9A;
      ServerSync.constants[15] = "   ".length();
      ServerSync.constants[16] = (0xD8 ^ 0xC1) << " ".length();
      ServerSync.constants[17] = " ".length() << (" ".length() << " ".length());
      ServerSync.constants[18] = 0x23 ^ 0x10;
      ServerSync.constants[19] = "   ".length() << " ".length();
      ServerSync.constants[20] = 0x8F ^ 0x88;
      ServerSync.constants[21] = (0x95 ^ 0x82) << " ".length();
      ServerSync.constants[22] = " ".length() << "   ".length();
      ServerSync.constants[23] = (0xF8 ^ 0xB1) << " ".length() ^ 75 + 108 - 93 + 65;
      ServerSync.constants[24] = 9 ^ 0x6A ^ (0x1C ^ 0x37) << " ".length();
      ServerSync.constants[25] = (0x5F ^ 0x64) << " ".length() ^ (0x7D ^ 0);
      ServerSync.constants[26] = (0x3A ^ 0x21) << " ".length();
      ServerSync.constants[27] = "   ".length() << (" ".length() << " ".length());
      ServerSync.constants[28] = 0x29 ^ 0x24;
      ServerSync.constants[29] = (0x95 ^ 0xB0) << " ".length() ^ (0xFD ^ 0x80);
      ServerSync.constants[30] = (0xC4 ^ 0xC3) << " ".length();
      ServerSync.constants[31] = 0x46 ^ 0x4F ^ "   ".length() << " ".length();
      ServerSync.constants[32] = " ".length() << (" ".length() << (" ".length() << " ".length()));
      ServerSync.constants[33] = (0x69 ^ 0x3A) << " ".length() ^ 134 + 70 - 186 + 165;
      ServerSync.constants[34] = (0xAD ^ 0xA8) << (" ".length() << (" ".length() << " ".length())) ^ (0x13 ^ 0x50);
      ServerSync.constants[35] = (0xE4 ^ 0x9D ^ (0xBF ^ 0x80) << " ".length()) << "   ".length();
      ServerSync.constants[36] = (0x7C ^ 0x79) << (" ".length() << " ".length());
      ServerSync.constants[37] = (0xA ^ 0x43) << " ".length() ^ 33 + 60 - 83 + 125;
      ServerSync.constants[38] = 0x40 ^ 0x73 ^ (0x24 ^ 0x21) << " ".length();
      ServerSync.constants[39] = (0x22 ^ 0x79 ^ (0xB3 ^ 0xB6) << (" ".length() << (" ".length() << " ".length()))) << " ".length();
      ServerSync.constants[40] = "   ".length() << "   ".length();
      ServerSync.constants[41] = 35 + 92 - 13 + 103 ^ "   ".length() << ("   ".length() << " ".length());
      ServerSync.constants[42] = (0xA3 ^ 0xAE) << " ".length();
      ServerSync.constants[43] = 0x2A ^ 0x31;
      ServerSync.constants[44] = ((0x24 ^ 0x17) << " ".length() ^ (0xC5 ^ 0xA4)) << (" ".length() << " ".length());
      ServerSync.constants[45] = 0x71 ^ 0x2A ^ (0x94 ^ 0xB7) << " ".length();
      ServerSync.constants[46] = 672 + 1829 - 752 + 1006 + (2116 + 778 - 2220 + 2111) - (38 + 168 - 96 + 247 << "   ".length()) + (236 + 365 - 459 + 507) << " ".length();
      ServerSync.constants[47] = (0x7E ^ 0x75) << (" ".length() << " ".length());
      ServerSync.constants[48] = (0x56 ^ 0x4B) << " ".length();
      ServerSync.constants[49] = ((0x34 ^ 0x39) << "   ".length() ^ (0x4A ^ 0x31)) << (" ".length() << " ".length());
      ServerSync.constants[50] = -(124 + 69 - 87 + 55 ^ (0xD2 ^ 0xC3) << "   ".length());
      ServerSync.constants[51] = (0xB8 ^ 0xA3) << (" ".length() << " ".length()) ^ (0xAF ^ 0xAA);
      ServerSync.constants[52] = (0x9C ^ 0x87) << (" ".length() << " ".length());
      ServerSync.constants[53] = 0xC2 ^ 0xAD;
      ServerSync.constants[54] = 0x7A ^ 0x4D ^ (0x78 ^ 0x53) << " ".length();
      ServerSync.constants[55] = (0x2E ^ 0x37) << (" ".length() << " ".length());
      ServerSync.constants[56] = (0xB8 ^ 0x8F) << " ".length();
      ServerSync.constants[57] = (7 ^ 0x66 ^ (0x5B ^ 0x40) << (" ".length() << " ".length())) << "   ".length();
      ServerSync.constants[58] = 0x24 ^ 0x57;
      ServerSync.constants[59] = 140 + 96 - 121 + 54 ^ (0xE ^ 0x55) << " ".length();
      ServerSync.constants[60] = -((0x78 ^ 0x5D) << " ".length() ^ (0xC6 ^ 0x93));
      ServerSync.constants[61] = 0x41 ^ 0x60;
      ServerSync.constants[62] = 0xE8 ^ 0x8B;
      ServerSync.constants[63] = (0xB8 ^ 0xA9) << " ".length();
      ServerSync.constants[64] = 0x6C ^ 0x4F;
      ServerSync.constants[65] = ((0x6C ^ 0x7D) << (" ".length() << " ".length()) ^ (0xEC ^ 0xA1)) << (" ".length() << " ".length());
      ServerSync.constants[66] = 19 + 52 - -28 + 82 ^ (0x21 ^ 0x28) << (" ".length() << (" ".length() << " ".length()));
      ServerSync.constants[67] = (" ".length() << (" ".length() << " ".length()) ^ (0x1D ^ 0xA)) << " ".length();
      ServerSync.constants[68] = 0x63 ^ 0x16 ^ (0x2A ^ 3) << " ".length();
      ServerSync.constants[69] = 0x29 ^ 0;
      ServerSync.constants[70] = 0x66 ^ 3;
      ServerSync.constants[71] = (0xA1 ^ 0xB4) << " ".length();
      ServerSync.constants[72] = "   ".length() << (0x6D ^ 0x68) ^ (2 ^ 73);
      ServerSync.constants[73] = (0x6A ^ 0x53) << " ".length();
      ServerSync.constants[74] = 0x2B ^ 6;
      ServerSync.constants[75] = (0x6E ^ 0x55) << " ".length();
      ServerSync.constants[76] = 0x7F ^ 0x50;
      ServerSync.constants[77] = "   ".length() << (" ".length() << (" ".length() << " ".length()));
      ServerSync.constants[78] = 162 + 18 - 25 + 72 ^ (0xAF ^ 0xBA) << "   ".length();
      ServerSync.constants[79] = -(0x1B ^ 0x17);
      ServerSync.constants[80] = 0x69 ^ 0xE;
      ServerSync.constants[81] = (0x7D ^ 0x60) << (" ".length() << " ".length());
      ServerSync.constants[82] = -(0x25 ^ 0x18);
      ServerSync.constants[83] = 0x70 ^ 0x1B;
      ServerSync.constants[84] = -((0x67 ^ 0x46) << " ".length() ^ "   ".length());
      ServerSync.constants[85] = -(0xB ^ 0x24);
      ServerSync.constants[86] = -(25 + 77 - -28 + 3 ^ (0x44 ^ 0x41) << (0x6D ^ 0x68));
      ServerSync.constants[87] = (0xA9 ^ 0xBA ^ (0x6F ^ 0x60) << " ".length()) << (" ".length() << " ".length());
   }

   /**
    * Loop guards negate this test, so they run while the index is below the count.
    */
   private static boolean isAtLeast(int value, int limit) {
      return value >= limit;
   }

   /**
    * Inclusive bound used by render's level check, so a level equal to the limit still draws.
    */
   private static boolean isAtMost(int value, int limit) {
      return value <= limit;
   }

   /**
    * Reference comparison, not equals, used to tell two throwables apart.
    */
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
    * Boolean flags reach this and isZero as 1 or 0.
    */
   private static boolean isNonZero(int value) {
      return value != 0;
   }

   private static boolean isZero(int value) {
      return value == 0;
   }

   /**
    * Resets every flag and nulls entries and the table. Afterwards reset, resetToDefault, setHost
    * and configure with a non-null host throw NullPointerException until cinitclone runs; render
    * draws nothing and run returns at once, because active and loaded are false.
    */
   public static void clears() {
      ServerSync.active = false;
      ServerSync.host = null;
      ServerSync.label = null;
      ServerSync.level = 0;
      ServerSync.shown = false;
      ServerSync.loaded = false;
      ServerSync.authenticated = false;
      ServerSync.entries = null;
      ServerSync.pending = false;
      ServerSync.constants = null;
   }

   // Throws any throwable without declaring it.
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      // The cast to T is unchecked and erased, so no cast check happens and the throwable leaves
      // with its own type.
      throw (T) thrown;
   }
}
