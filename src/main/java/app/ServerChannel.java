/*
 * Keeps a bounded, word-wrapped text log for each channel instance and, through static state, runs
 * a polling client that fetches messages and a catalog from a fixed server. appendLines and
 * addLines first check whether the chat view is showing this channel at its last line. They then
 * add wrapped lines, trim the log, and scroll to the bottom if the view was following. runClient
 * loops while finished is true: it sleeps, connects, sends the handshake while unauthenticated,
 * reads a status line and, on success, a fixed sequence of lines that feeds MessageStore, entries
 * and Catalog. Every method reads intConstants, so initConstants, run from the static initializer
 * through cinitclone, must come first, and clears empties the table again.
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

public final class ServerChannel {
   /**
    * Host and port given to the two-argument constructor; runClient connects to a host decoded
    * from intConstants and to port intConstants[44] instead of these.
    */
   public String host;
   public int port;
   /**
    * Per-instance log of display lines, appended to by appendLines and addLines and held to at
    * most intConstants[12] entries by trimLines, which never removes index 0.
    */
   public ItemList lines = new ItemList();
   /**
    * Loop flag for runClient: the poll loop repeats while this is true, and a fully parsed catalog
    * sets it to intConstants[0] != 0; clears resets it to false.
    */
   public static boolean finished;
   /**
    * True once the status line matched the expected reply; while true, runClient skips sending the
    * handshake, and each pass recomputes it from the newly read status.
    */
   public static boolean authenticated;
   /**
    * Shared by all instances; runClient appends trimmed parts of the server's entries line here
    * without clearing it first, so several successful passes accumulate entries. It is null after
    * clears until cinitclone runs again.
    */
   public static ItemList entries;
   /**
    * Set when the handshake is written; while false, each pass first calls MainApp.showConnecting.
    */
   public static boolean greeted;
   /**
    * Table of 86 integers built by initConstants and used as array lengths, array indices, wrap
    * width, line limit, port and byte values, so any method here throws NullPointerException if it
    * runs before initConstants or after clears.
    */
   private static int[] intConstants;

   static {
      // Runs once when the class is initialized: the registration call first, then cinitclone
      // builds the constant table and the shared entries list.
      Static.regClass(178);
      cinitclone();
   }

   /**
    * Rebuilds the static state that clears nulls out; initConstants must run before anything reads
    * intConstants, and entries starts as a new empty list, dropping any earlier contents.
    */
   public static void cinitclone() {
      initConstants();
      entries = new ItemList();
   }

   /**
    * Stores host and port as given, with no checks; the no-argument form leaves host null and port
    * 0, and both forms start with an empty lines list.
    */
   public ServerChannel(String host, int port) {
      this.host = host;
      this.port = port;
   }

   public ServerChannel() {
   }

   /**
    * Adds a header line and then the wrapped text to this channel's log, each with its own decoded
    * prefix, so text that wraps into three pieces adds four entries before trimming. The tail
    * check runs before anything is added, because adding changes lines.size() and the comparison
    * with ChatView.scrollLine would then miss.
    */
   public final void appendLines(String header, String text) {
      // Set to intConstants[1], which is 1 because " ".length() is 1, when the check below holds;
      // the scroll at the end runs only when this ends up nonzero.
      int followTail = intConstants[0];
      // keep the view pinned to the newest line when this channel is shown and scrolled to the end
      if (intNonZero(ChatView.active ? 1 : 0)
         && objSame(ChannelManager.getInstance().getCurrent(), this)
         && intEquals(ChatView.scrollLine, this.lines.size() - intConstants[1])) {
         // Example: with 20 lines and ChatView.scrollLine at 19, the view sits on the last line
         // (20 minus 1), so if the chat view is active and this is the current channel, the view
         // follows the tail; at scrollLine 18 it does not.
         followTail = intConstants[1];
      }

      ItemList target = this.lines;
      // Header prefix: a byte array of length intConstants[2] filled at fixed positions and turned
      // into text by TextCodec.decode, then joined with header into one log entry.
      byte[] prefix = new byte[intConstants[2]];
      prefix[intConstants[0]] = (byte)intConstants[0];
      prefix[intConstants[1]] = (byte)intConstants[3];
      prefix[intConstants[4]] = (byte)intConstants[0];
      prefix[intConstants[5]] = (byte)intConstants[6];
      prefix[intConstants[7]] = (byte)intConstants[0];
      prefix[intConstants[8]] = (byte)intConstants[9];
      target.addElement(String.valueOf(new StringBuilder(TextCodec.decode(prefix)).append(header)));
      // Splits text into pieces no wider than intConstants[10], as TextWrapper measures them; each
      // piece becomes one log entry below, in order.
      ItemList wrapped = TextWrapper.instance.wrap(text, intConstants[10]);
      int index = intConstants[0];

      // The loop ends once index reaches wrapped.size().
      while(!intAtLeast(index, wrapped.size())) {
         target = this.lines;
         // Each body line gets a fresh prefix array of length intConstants[7], built with a
         // different length and byte set from the header's, so wrapped lines are marked
         // differently from the header.
         prefix = new byte[intConstants[7]];
         prefix[intConstants[0]] = (byte)intConstants[0];
         prefix[intConstants[1]] = (byte)intConstants[3];
         prefix[intConstants[4]] = (byte)intConstants[0];
         prefix[intConstants[5]] = (byte)intConstants[11];
         target.addElement(String.valueOf(new StringBuilder(TextCodec.decode(prefix)).append(wrapped.elementAt(index))));
         ++index;
      }

      // Trims once after all lines are in, so a long message can push out several older lines at
      // once.
      trimLines();

      // Scrolls to the bottom after trimming, so the last line scrolled to is still there.
      if (intNonZero(followTail)) {
         ChatView.getInstance().scrollToBottom();
      }
   }

   // drops the oldest lines after the first one until the log fits its limit
   private void trimLines() {
      // Each pass removes one entry at index intConstants[1], which is 1. With a limit of
      // intConstants[12] and a size of that limit plus 3, exactly three passes run.
      while(!intAtMost(this.lines.size(), intConstants[12])) {
         this.lines.removeElementAt(intConstants[1]);
      }
   }

   /**
    * Same flow as appendLines but with no header and no prefixes: the raw wrapped pieces of text
    * go into lines, then the log is trimmed and the view follows the tail if it was on the last
    * line before the add.
    */
   public final void addLines(String text) {
      int followTail = intConstants[0];
      // Measured before the add for the same reason as in appendLines: the new lines would move
      // size past scrollLine.
      if (intNonZero(ChatView.active ? 1 : 0)
         && objSame(ChannelManager.getInstance().getCurrent(), this)
         && intEquals(ChatView.scrollLine, this.lines.size() - intConstants[1])) {
         followTail = intConstants[1];
      }

      ItemList wrapped = TextWrapper.instance.wrap(text, intConstants[10]);

      int index;
      for(index = intConstants[0]; !intAtLeast(index, wrapped.size()); ++index) {
         this.lines.addElement(wrapped.elementAt(index));
      }

      this.trimLines();

      if (intNonZero(followTail)) {
         ChatView.getInstance().scrollToBottom();
      }
   }

   // polls the server until the catalog has been received and parsed
   public static void runClient() {
      // The outer try turns any Throwable that escapes the loop, such as an Error, back into a
      // throw through rethrow$, which needs no throws clause for checked types.
      try {
         // Repeats while finished is true; the only assignment to it here is on the success path,
         // which sets it to intConstants[0] != 0.
         while(!intIsZero(finished ? 1 : 0)) {
            // Any Exception from one pass, including InterruptedException from the sleep, ends in
            // the empty catch around this block, so the loop moves on to its next check.
            try {
               // Until a handshake has been written, each pass first shows the connecting state.
               if (intIsZero(greeted ? 1 : 0)) {
                  MainApp.showConnecting();
               }

               // Waits 3120 milliseconds before every attempt, the first included, so failed
               // passes retry about three seconds apart.
               Thread.sleep(3120L);
               // The server host is rebuilt from byte values in intConstants on each pass and
               // decoded by TextCodec; the port is the fixed intConstants[44].
               byte[] hostBytes = new byte[intConstants[13]];
               hostBytes[intConstants[0]] = (byte)intConstants[0];
               hostBytes[intConstants[1]] = (byte)intConstants[14];
               hostBytes[intConstants[4]] = (byte)intConstants[0];
               hostBytes[intConstants[5]] = (byte)intConstants[12];
               hostBytes[intConstants[7]] = (byte)intConstants[0];
               hostBytes[intConstants[8]] = (byte)intConstants[6];
               hostBytes[intConstants[2]] = (byte)intConstants[0];
               hostBytes[intConstants[15]] = (byte)intConstants[16];
               hostBytes[intConstants[17]] = (byte)intConstants[0];
               hostBytes[intConstants[18]] = (byte)intConstants[19];
               hostBytes[intConstants[20]] = (byte)intConstants[0];
               hostBytes[intConstants[21]] = (byte)intConstants[22];
               hostBytes[intConstants[23]] = (byte)intConstants[0];
               hostBytes[intConstants[24]] = (byte)intConstants[25];
               hostBytes[intConstants[26]] = (byte)intConstants[0];
               hostBytes[intConstants[27]] = (byte)intConstants[16];
               hostBytes[intConstants[28]] = (byte)intConstants[0];
               hostBytes[intConstants[29]] = (byte)intConstants[25];
               hostBytes[intConstants[30]] = (byte)intConstants[0];
               hostBytes[intConstants[31]] = (byte)intConstants[32];
               hostBytes[intConstants[33]] = (byte)intConstants[0];
               hostBytes[intConstants[34]] = (byte)intConstants[35];
               hostBytes[intConstants[36]] = (byte)intConstants[0];
               hostBytes[intConstants[37]] = (byte)intConstants[16];
               hostBytes[intConstants[38]] = (byte)intConstants[0];
               hostBytes[intConstants[39]] = (byte)intConstants[12];
               hostBytes[intConstants[40]] = (byte)intConstants[0];
               hostBytes[intConstants[41]] = (byte)intConstants[6];
               hostBytes[intConstants[42]] = (byte)intConstants[0];
               hostBytes[intConstants[43]] = (byte)intConstants[14];
               String serverHost = TextCodec.decode(hostBytes);
               int serverPort = intConstants[44];

               try {
                  // Declared outside the inner try so both the failure path and the normal path
                  // below can close it; it stays null if Network.connect throws.
                  Socket socket = null;

                  try {
                     socket = Network.connect(serverHost, serverPort);
                     OutputStream output = socket.getOutputStream();
                     // The second argument is intConstants[1] != 0, which is true, so the writer
                     // flushes on println and the handshake goes out at once.
                     PrintWriter writer = new PrintWriter(
                        new OutputStreamWriter(output, StandardCharsets.UTF_8), intConstants[1] != 0
                     );
                     InputStream input = socket.getInputStream();
                     BufferedReader reader = new BufferedReader(new InputStreamReader(input, StandardCharsets.UTF_8));
                     // The handshake is sent only while not authenticated; greeted then becomes
                     // true, which stops the connecting notice on later passes.
                     if (intIsZero(authenticated ? 1 : 0)) {
                        writer.println(ClientInfo.handshake);
                        greeted = intConstants[1] != 0;
                     }

                     // The first reply line is the status. If the stream ends first, readLine
                     // returns null and trim throws NullPointerException, which goes through the
                     // close-and-rethrow path to the error message below.
                     String status = reader.readLine().trim();
                     byte[] okBytes = new byte[intConstants[4]];
                     okBytes[intConstants[0]] = (byte)intConstants[0];
                     okBytes[intConstants[1]] = (byte)intConstants[14];
                     // Compared against a two-byte array decoded by TextCodec; the result replaces
                     // authenticated on every pass, so a later mismatch clears it and the
                     // handshake is sent again on the next pass.
                     authenticated = status.equals(TextCodec.decode(okBytes));
                     if (intNonZero(authenticated ? 1 : 0)) {
                        // Lines after a good status are read in a fixed order: title, a line
                        // count, that many body lines, footer, catalog line, entries line. Any
                        // change in the server's order breaks every later field.
                        String title = reader.readLine();
                        // Integer.parseInt throws NumberFormatException on a non-numeric or null
                        // count, which ends this pass through the error path.
                        int lineCount = Integer.parseInt(reader.readLine());
                        StringBuffer body = new StringBuffer();

                        // Each body line read is followed by the decoded separator, so the body
                        // ends with a separator after its last line.
                        for(int line = intConstants[0]; !intAtLeast(line, lineCount); ++line) {
                           StringBuffer appended = body.append(reader.readLine());
                           byte[] separatorBytes = new byte[intConstants[4]];
                           separatorBytes[intConstants[0]] = (byte)intConstants[0];
                           separatorBytes[intConstants[1]] = (byte)intConstants[20];
                           appended.append(TextCodec.decode(separatorBytes));
                        }

                        String footer = reader.readLine();
                        // Title, body and footer are stored as three consecutive entries before
                        // the catalog is parsed, so they stay stored even if parsing fails.
                        MessageStore.messages.addElement(title);
                        MessageStore.messages.addElement(body.toString());
                        MessageStore.messages.addElement(footer);
                        String catalogLine = reader.readLine();
                        String entriesLine = reader.readLine();
                        byte[] listSeparator = new byte[intConstants[4]];
                        listSeparator[intConstants[0]] = (byte)intConstants[0];
                        listSeparator[intConstants[1]] = (byte)intConstants[45];
                        // The entries line and the catalog line are split by the same two-byte
                        // separator, and each part is trimmed before it is stored.
                        String[] entryParts = StringUtil.split(entriesLine, TextCodec.decode(listSeparator));

                        for(int entry = intConstants[0]; !intAtLeast(entry, entryParts.length); ++entry) {
                           entries.addElement(entryParts[entry].trim());
                        }

                        // Cleared before the catalog parse starts; it stays null whether the parse
                        // succeeds or fails.
                        MainApp.cached = null;

                        try {
                           byte[] itemSeparator = new byte[intConstants[4]];
                           itemSeparator[intConstants[0]] = (byte)intConstants[0];
                           itemSeparator[intConstants[1]] = (byte)intConstants[45];
                           String[] items = StringUtil.split(catalogLine, TextCodec.decode(itemSeparator));
                           // All five arrays are filled first and replace the old ones only
                           // once every item has parsed. If parsing fails partway, the old ones
                           // stay as they were.
                           String[] newNames = new String[items.length];
                           String[] newLabels = new String[items.length];
                           short[] newSizes = new short[items.length];
                           byte[] newFlags = new byte[items.length];
                           int[] newOffsets = new int[items.length];

                           for(int item = intConstants[0]; !intAtLeast(item, items.length); ++item) {
                              String itemText = items[item].trim();
                              byte[] fieldSeparator = new byte[intConstants[4]];
                              fieldSeparator[intConstants[0]] = (byte)intConstants[0];
                              fieldSeparator[intConstants[1]] = (byte)intConstants[46];
                              // Each item splits into fields, and the first four become name,
                              // label, size and flag. Fewer than four fields throws
                              // ArrayIndexOutOfBoundsException, and a size outside the short range
                              // or a flag outside -128..127 throws NumberFormatException; both
                              // land in the catch below with the old Catalog arrays untouched.
                              String[] fields = StringUtil.split(itemText, TextCodec.decode(fieldSeparator));
                              newNames[item] = fields[intConstants[0]];
                              newLabels[item] = fields[intConstants[1]];
                              newSizes[item] = Short.parseShort(fields[intConstants[4]]);
                              newFlags[item] = Byte.parseByte(fields[intConstants[5]]);
                              // Each offset is the item's own index in items.
                              newOffsets[item] = item;
                           }
                           Catalog.names = newNames;
                           Catalog.labels = newLabels;
                           Catalog.sizes = newSizes;
                           Catalog.flags = newFlags;
                           Catalog.offsets = newOffsets;

                           // These calls run only after all five arrays are swapped in, followed
                           // by the update to finished; if any of them throws, it also lands in
                           // the catch below, after the swap has already happened.
                           Catalog.saveIndex();
                           Stores.clearStores();
                           MainApp.refresh();
                           MainApp.menu.reload();
                           finished = intConstants[0] != 0;
                        } catch (Exception parseError) {
                           // Shows a fixed message decoded from constant bytes rather than the
                           // exception text; the pass then ends normally and the socket is closed
                           // below.
                           byte[] messageBytes = new byte[intConstants[12]];
                           messageBytes[intConstants[0]] = (byte)intConstants[0];
                           messageBytes[intConstants[1]] = (byte)intConstants[47];
                           messageBytes[intConstants[4]] = (byte)intConstants[13];
                           messageBytes[intConstants[5]] = (byte)intConstants[48];
                           messageBytes[intConstants[7]] = (byte)intConstants[0];
                           messageBytes[intConstants[8]] = (byte)intConstants[49];
                           messageBytes[intConstants[2]] = (byte)intConstants[0];
                           messageBytes[intConstants[15]] = (byte)intConstants[50];
                           messageBytes[intConstants[17]] = (byte)intConstants[0];
                           messageBytes[intConstants[18]] = (byte)intConstants[51];
                           messageBytes[intConstants[20]] = (byte)intConstants[0];
                           messageBytes[intConstants[21]] = (byte)intConstants[52];
                           messageBytes[intConstants[23]] = (byte)intConstants[0];
                           messageBytes[intConstants[24]] = (byte)intConstants[53];
                           messageBytes[intConstants[26]] = (byte)intConstants[0];
                           messageBytes[intConstants[27]] = (byte)intConstants[54];
                           messageBytes[intConstants[28]] = (byte)intConstants[0];
                           messageBytes[intConstants[29]] = (byte)intConstants[50];
                           messageBytes[intConstants[30]] = (byte)intConstants[0];
                           messageBytes[intConstants[31]] = (byte)intConstants[54];
                           messageBytes[intConstants[33]] = (byte)intConstants[0];
                           messageBytes[intConstants[34]] = (byte)intConstants[53];
                           messageBytes[intConstants[36]] = (byte)intConstants[0];
                           messageBytes[intConstants[37]] = (byte)intConstants[55];
                           messageBytes[intConstants[38]] = (byte)intConstants[0];
                           messageBytes[intConstants[39]] = (byte)intConstants[56];
                           messageBytes[intConstants[40]] = (byte)intConstants[0];
                           messageBytes[intConstants[41]] = (byte)intConstants[50];
                           messageBytes[intConstants[42]] = (byte)intConstants[0];
                           messageBytes[intConstants[43]] = (byte)intConstants[57];
                           messageBytes[intConstants[13]] = (byte)intConstants[0];
                           messageBytes[intConstants[58]] = (byte)intConstants[59];
                           messageBytes[intConstants[50]] = (byte)intConstants[0];
                           messageBytes[intConstants[60]] = (byte)intConstants[3];
                           messageBytes[intConstants[61]] = (byte)intConstants[0];
                           messageBytes[intConstants[62]] = (byte)intConstants[56];
                           messageBytes[intConstants[63]] = (byte)intConstants[0];
                           messageBytes[intConstants[64]] = (byte)intConstants[50];
                           messageBytes[intConstants[65]] = (byte)intConstants[0];
                           messageBytes[intConstants[66]] = (byte)intConstants[57];
                           messageBytes[intConstants[67]] = (byte)intConstants[0];
                           messageBytes[intConstants[68]] = (byte)intConstants[69];
                           messageBytes[intConstants[70]] = (byte)intConstants[0];
                           messageBytes[intConstants[71]] = (byte)intConstants[72];
                           messageBytes[intConstants[45]] = (byte)intConstants[0];
                           messageBytes[intConstants[73]] = (byte)intConstants[74];
                           messageBytes[intConstants[16]] = (byte)intConstants[0];
                           messageBytes[intConstants[75]] = (byte)intConstants[69];
                           messageBytes[intConstants[11]] = (byte)intConstants[0];
                           messageBytes[intConstants[14]] = (byte)intConstants[72];
                           MainApp.showMessage(TextCodec.decode(messageBytes));
                        }
                     } else {
                        // On a status mismatch, the next line is shown to the user as the server's
                        // message.
                        MainApp.showMessage(reader.readLine());
                     }
                  } catch (Throwable failure) {
                     if (objNotNull(socket)) {
                        try {
                           socket.close();
                        } catch (Throwable closeFailure) {
                           if (objNotSame(failure, closeFailure)) {
                              failure.addSuppressed(closeFailure);
                           }
                        }
                     }

                     // Rethrows unchanged: an Exception goes to the error catch below, while an
                     // Error passes both catches and reaches rethrow$.
                     throw failure;
                  }

                  // Close on the normal path; an IOException here is handled by the error catch
                  // like any other failure of the pass.
                  if (objNotNull(socket)) {
                     socket.close();
                  }
               } catch (Exception error) {
                  // Prints the stack trace and shows a fixed decoded message; the loop then waits
                  // and retries.
                  error.printStackTrace();
                  byte[] errorBytes = new byte[intConstants[32]];
                  errorBytes[intConstants[0]] = (byte)intConstants[0];
                  errorBytes[intConstants[1]] = (byte)intConstants[76];
                  errorBytes[intConstants[4]] = (byte)intConstants[0];
                  errorBytes[intConstants[5]] = (byte)intConstants[56];
                  errorBytes[intConstants[7]] = (byte)intConstants[0];
                  errorBytes[intConstants[8]] = (byte)intConstants[77];
                  errorBytes[intConstants[2]] = (byte)intConstants[0];
                  errorBytes[intConstants[15]] = (byte)intConstants[55];
                  errorBytes[intConstants[17]] = (byte)intConstants[0];
                  errorBytes[intConstants[18]] = (byte)intConstants[78];
                  errorBytes[intConstants[20]] = (byte)intConstants[0];
                  errorBytes[intConstants[21]] = (byte)intConstants[50];
                  errorBytes[intConstants[23]] = (byte)intConstants[0];
                  errorBytes[intConstants[24]] = (byte)intConstants[79];
                  errorBytes[intConstants[26]] = (byte)intConstants[0];
                  errorBytes[intConstants[27]] = (byte)intConstants[56];
                  errorBytes[intConstants[28]] = (byte)intConstants[13];
                  errorBytes[intConstants[29]] = (byte)intConstants[80];
                  errorBytes[intConstants[30]] = (byte)intConstants[0];
                  errorBytes[intConstants[31]] = (byte)intConstants[50];
                  errorBytes[intConstants[33]] = (byte)intConstants[0];
                  errorBytes[intConstants[34]] = (byte)intConstants[81];
                  errorBytes[intConstants[36]] = (byte)intConstants[13];
                  errorBytes[intConstants[37]] = (byte)intConstants[82];
                  errorBytes[intConstants[38]] = (byte)intConstants[0];
                  errorBytes[intConstants[39]] = (byte)intConstants[79];
                  errorBytes[intConstants[40]] = (byte)intConstants[0];
                  errorBytes[intConstants[41]] = (byte)intConstants[50];
                  errorBytes[intConstants[42]] = (byte)intConstants[0];
                  errorBytes[intConstants[43]] = (byte)intConstants[55];
                  errorBytes[intConstants[13]] = (byte)intConstants[13];
                  errorBytes[intConstants[58]] = (byte)intConstants[83];
                  errorBytes[intConstants[50]] = (byte)intConstants[0];
                  errorBytes[intConstants[60]] = (byte)intConstants[49];
                  errorBytes[intConstants[61]] = (byte)intConstants[0];
                  errorBytes[intConstants[62]] = (byte)intConstants[50];
                  errorBytes[intConstants[63]] = (byte)intConstants[0];
                  errorBytes[intConstants[64]] = (byte)intConstants[79];
                  errorBytes[intConstants[65]] = (byte)intConstants[13];
                  errorBytes[intConstants[66]] = (byte)intConstants[84];
                  errorBytes[intConstants[67]] = (byte)intConstants[0];
                  errorBytes[intConstants[68]] = (byte)intConstants[49];
                  errorBytes[intConstants[70]] = (byte)intConstants[0];
                  errorBytes[intConstants[71]] = (byte)intConstants[50];
                  errorBytes[intConstants[45]] = (byte)intConstants[0];
                  errorBytes[intConstants[73]] = (byte)intConstants[57];
                  errorBytes[intConstants[16]] = (byte)intConstants[0];
                  errorBytes[intConstants[75]] = (byte)intConstants[69];
                  errorBytes[intConstants[11]] = (byte)intConstants[0];
                  errorBytes[intConstants[14]] = (byte)intConstants[72];
                  errorBytes[intConstants[12]] = (byte)intConstants[0];
                  errorBytes[intConstants[6]] = (byte)intConstants[74];
                  errorBytes[intConstants[85]] = (byte)intConstants[0];
                  errorBytes[intConstants[19]] = (byte)intConstants[69];
                  errorBytes[intConstants[22]] = (byte)intConstants[0];
                  errorBytes[intConstants[25]] = (byte)intConstants[72];
                  MainApp.showMessage(TextCodec.decode(errorBytes));
               }
            } catch (Exception ignored) {
            }
         }
      } catch (Throwable thrown) {
         // rethrow$ never returns; the throw statement only satisfies the compiler.
         throw rethrow$(thrown);
      }
   }

   // fills the lookup table used for byte values, sizes and indices above
   private static void initConstants() {
      // Values come from expressions on string lengths, where " ".length() is 1 and "   ".length()
      // is 3, combined with shifts and XORs. For example, intConstants[4] is 1 << 1, which is 2,
      // and intConstants[7] is 1 << (1 << 1), which is 4. A size of 86 covers the highest index
      // read, 85.
      intConstants = new int[86];
      intConstants[0] = (" ".length() ^ "   ".length() << " ".length()) << " ".length() & ((182 + 49 - 81 + 33
              ^ (0x54 ^ 0x5f) << (" ".length() << (" ".length() << " ".length()))) << " ".length() ^ -" ".length());
      // This 1 serves as the true flag, the step for trimming and the tail offset in the scroll
      // checks.
      intConstants[1] = " ".length();
      intConstants[2] = "   ".length() << " ".length();
      intConstants[3] = 9 ^ 0x6a;
      intConstants[4] = " ".length() << " ".length();
      intConstants[5] = "   ".length();
      intConstants[6] = (0x76 ^ 0x47) << " ".length() ^ (0x62 ^ 0x33);
      intConstants[7] = " ".length() << (" ".length() << " ".length());
      intConstants[8] = 0xb2 ^ 0xb7;
      intConstants[9] = " ".length() << ("   ".length() << " ".length());
      // Wrap width passed to TextWrapper by both appendLines and addLines; changing it changes how
      // many log entries each message produces.
      intConstants[10] = (0xc0 ^ 0xc5) << (0x80 ^ 0x85);
      intConstants[11] = "   ".length() << (" ".length() << (" ".length() << " ".length()));
      // Line limit for each channel log, also reused as an array length and a byte value
      // elsewhere, so it cannot be changed for one use alone.
      intConstants[12] = (0xa9 ^ 0xb0) << " ".length();
      intConstants[13] = (75 + 5 - 77 + 130 ^ (0xd3 ^ 0x96) << " ".length()) << " ".length();
      intConstants[14] = (0x2e ^ 0x2b) << " ".length() ^ (0x61 ^ 0x5a);
      intConstants[15] = (0x9b ^ 0xb6) << (" ".length() << " ".length()) ^ 157 + 130 - 177 + 69;
      intConstants[16] = (0x2b ^ 0x3c) << " ".length();
      intConstants[17] = " ".length() << "   ".length();
      intConstants[18] = 0x15 ^ 0x12 ^ (0x9e ^ 0x99) << " ".length();
      intConstants[19] = 0x17 ^ 0x70 ^ (0x33 ^ 0x1a) << " ".length();
      intConstants[20] = ("   ".length() << (" ".length() << (" ".length() << " ".length())) ^ (0x42 ^ 0x77))
              << " ".length();
      intConstants[21] = (0x39 ^ 0x66) << " ".length() ^ 179 + 6 - 151 + 147;
      intConstants[22] = (9 ^ 0x12) << " ".length();
      intConstants[23] = "   ".length() << (" ".length() << " ".length());
      intConstants[24] = 0xc ^ 1;
      intConstants[25] = (0xc7 ^ 0xc2) << "   ".length() ^ (0xf ^ 0x10);
      intConstants[26] = (0x64 ^ 0x63) << " ".length();
      intConstants[27] = 64 + 140 - 169 + 110 ^ (0x50 ^ 0x1f) << " ".length();
      intConstants[28] = " ".length() << (" ".length() << (" ".length() << " ".length()));
      intConstants[29] = (0x60 ^ 0x21) << " ".length() ^ 73 + 56 - 12 + 30;
      intConstants[30] = (0x39 ^ 0x30) << " ".length();
      intConstants[31] = 0xa7 ^ 0xb4;
      intConstants[32] = (0x95 ^ 0x92) << "   ".length();
      intConstants[33] = (" ".length() << ("   ".length() << " ".length()) ^ (0x28 ^ 0x6d))
              << (" ".length() << " ".length());
      intConstants[34] = 0x56 ^ 0x51 ^ (0x96 ^ 0x9f) << " ".length();
      intConstants[35] = 0x15 ^ 0x2c;
      intConstants[36] = (156 + 138 - 291 + 164 ^ (0xf ^ 0x24) << (" ".length() << " ".length())) << " ".length();
      intConstants[37] = 0x2d ^ 0x42 ^ (0x28 ^ 0x27) << "   ".length();
      intConstants[38] = "   ".length() << "   ".length();
      intConstants[39] = 0x92 ^ 0xc1 ^ (0x28 ^ 0xd) << " ".length();
      intConstants[40] = (8 + 30 - 26 + 169 ^ (0x3d ^ 0x2a) << "   ".length()) << " ".length();
      intConstants[41] = 9 + 137 - -25 + 6 ^ (0xfa ^ 0xaf) << " ".length();
      intConstants[42] = ((0x6a ^ 0x77) << " ".length() ^ (0x6e ^ 0x53)) << (" ".length() << " ".length());
      intConstants[43] = (0xb6 ^ 0x95) << " ".length() ^ (0x4e ^ 0x15);
      // Server port used by runClient; the final shift applies to the whole sum, because + binds
      // tighter than <<.
      intConstants[44] = 95 + 3 - 10 + 87 + (550 + 261 - 756 + 944) - -(217 + 714 - 416 + 1548)
              + ("   ".length() << (0x2c ^ 0x29)) << " ".length();
      intConstants[45] = (0xcb ^ 0xc0) << (" ".length() << " ".length());
      intConstants[46] = ((0xab ^ 0xbe) << (" ".length() << " ".length()) ^ (0xd7 ^ 0x9e)) << " ".length();
      intConstants[47] = (0x10 ^ 0x7f ^ (6 ^ 0x19) << (" ".length() << " ".length())) << (" ".length() << " ".length());
      intConstants[48] = -(2 ^ 0x2b);
      intConstants[49] = 0x30 ^ 0x59;
      intConstants[50] = " ".length() << (0xe ^ 0x27 ^ (0x2e ^ 0x25) << (" ".length() << " ".length()));
      intConstants[51] = ((0x94 ^ 0x8b) << (" ".length() << " ".length()) ^ (0x5f ^ 0x38))
              << (" ".length() << " ".length());
      intConstants[52] = 0xcc ^ 0x9b ^ (0x92 ^ 0x95) << "   ".length();
      intConstants[53] = 0x4e ^ 0x2f;
      intConstants[54] = (0x93 ^ 0x8a) << (" ".length() << " ".length());
      intConstants[55] = (0x2f ^ 0x44 ^ (0xa6 ^ 0xb1) << (" ".length() << " ".length())) << " ".length();
      intConstants[56] = (0xa8 ^ 0xa5) << "   ".length();
      intConstants[57] = 0x1b ^ 0x68;
      intConstants[58] = 113 + 44 - 42 + 50 ^ (2 ^ 0x5f) << " ".length();
      intConstants[59] = -(0x20 ^ 0x3f);
      intConstants[60] = 0xb9 ^ 0x98;
      intConstants[61] = (22 + 20 - -10 + 75 ^ (0xf4 ^ 0xc3) << " ".length()) << " ".length();
      intConstants[62] = 0xb4 ^ 0x87 ^ " ".length() << (" ".length() << (" ".length() << " ".length()));
      intConstants[63] = ("   ".length() << (0x40 ^ 0x45) ^ (0xd3 ^ 0xba)) << (" ".length() << " ".length());
      intConstants[64] = (0x12 ^ 0x1b) << "   ".length() ^ (0xc7 ^ 0xaa);
      intConstants[65] = (0x23 ^ 0x14 ^ (0xbe ^ 0xb7) << (" ".length() << " ".length())) << " ".length();
      intConstants[66] = 0x78 ^ 0x5f;
      intConstants[67] = (0x51 ^ 0x54) << "   ".length();
      intConstants[68] = 0xb3 ^ 0x9a;
      intConstants[69] = 0x88 ^ 0x91 ^ (0x52 ^ 0x4d) << (" ".length() << " ".length());
      intConstants[70] = (0x2f ^ 0x3a) << " ".length();
      intConstants[71] = (0x1a ^ 0x55) << " ".length() ^ 62 + 1 - 19 + 137;
      intConstants[72] = ("   ".length() ^ (0x35 ^ 0x28) << " ".length()) << " ".length();
      intConstants[73] = (0x32 ^ 0x67) << " ".length() ^ 116 + 101 - 161 + 79;
      intConstants[74] = (0x26 ^ 0x1d) << " ".length();
      intConstants[75] = 0x47 ^ 0x68;
      intConstants[76] = 181 + 61 - 2 + 9 ^ (0x15 ^ 0x4c) << " ".length();
      intConstants[77] = -(0xd8 ^ 0xb9 ^ (0x7e ^ 0x13));
      intConstants[78] = 0xec ^ 0x8b;
      intConstants[79] = (0x26 ^ 1 ^ (0x1b ^ 6) << " ".length()) << (" ".length() << " ".length());
      intConstants[80] = -(0x80 ^ 0xbd);
      intConstants[81] = "   ".length() << " ".length() ^ (0x42 ^ 0x2f);
      intConstants[82] = -(0x55 ^ 0x32 ^ (0x72 ^ 0x61) << " ".length());
      intConstants[83] = -("   ".length() << "   ".length() ^ (0x1d ^ 0x2a));
      intConstants[84] = -(0x2f ^ 0x3a ^ "   ".length() << (" ".length() << (" ".length() << " ".length())));
      intConstants[85] = (0x35 ^ 0x38) << (" ".length() << " ".length());
   }

   /**
    * Small comparison wrappers used in place of the plain operators throughout; each returns
    * exactly the operator's result.
    */
   private static boolean intEquals(int left, int right) {
      return left == right;
   }

   private static boolean intAtLeast(int left, int right) {
      return left >= right;
   }

   private static boolean intAtMost(int left, int right) {
      return left <= right;
   }

   private static boolean objNotSame(Object left, Object right) {
      return left != right;
   }

   private static boolean objSame(Object left, Object right) {
      return left == right;
   }

   private static boolean objNotNull(Object value) {
      return value != null;
   }

   /**
    * intNonZero and intIsZero receive the booleans that the callers' ternaries turn into 1 or 0.
    */
   private static boolean intNonZero(int value) {
      return value != 0;
   }

   private static boolean intIsZero(int value) {
      return value == 0;
   }

   /**
    * Resets all static state to defaults and drops both the entries list and the constant table;
    * cinitclone must run before any other method here is used again.
    */
   public static void clears() {
      finished = false;
      authenticated = false;
      entries = null;
      greeted = false;
      intConstants = null;
   }

   /**
    * Throws its argument unchanged. The unchecked cast to T lets checked exceptions pass without a
    * throws clause, and the RuntimeException return type lets callers write throw rethrow$(...).
    */
   private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
