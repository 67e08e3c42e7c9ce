/*
 * Runs a one-line message ticker and a server connection loop that both live in static state.
 * Callers add text with queuePage or queuePageStyled. tryMerge may fold the text into the shown
 * message or the last queued one; otherwise it joins a capped queue. Each update call moves the
 * current message through slide-in, hold, scroll, pause and idle phases, and render draws it at
 * the animated x position inside a clipped strip at the bottom of the screen. connect repeats
 * attempts to reach a server, then fills Messages.messages13, lines and the ItemData arrays from
 * the reply. initStatics must run before any other method, and clears undoes it.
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

public final class Ticker {
   /**
    * Pending messages, taken from the front by update and appended at the back by the two queue
    * methods.
    */
   private static ObjectList queue;
   /**
    * Message being animated; when null, render draws nothing and tryMerge can only match against
    * the queue.
    */
   private static TickerMessage current;
   private static int state; // 0=slide in, 2=hold, 3=scroll, 4=pause, 5=idle
   /**
    * Counts update calls during the hold and pause phases and is reset on each phase change.
    */
   private static int stepCounter;
   /**
    * X coordinate at which render draws the current text; it starts at the screen width and is
    * moved only by update.
    */
   private static int position;
   /**
    * Pixel width of the current text, measured when the message is taken from the queue and again
    * when more text is merged into it.
    */
   private static int offset;
   /**
    * Left edge of the text area: the x the slide-in eases toward, and the line the text's right
    * edge must pass before scrolling ends. In framed mode render rewrites it on every call.
    */
   private static int limit;
   /**
    * Height of the ticker strip, used as the clip and fill height; only initStatics sets it.
    */
   private static int bound;
   /**
    * Keeps the connect loop running while true; a pass that installs the item data sets it false.
    */
   public static boolean loaded;
   /**
    * Set on each attempt to whether the server's first reply line matched the expected text; while
    * true, the handshake is not sent again.
    */
   public static boolean connected;
   /**
    * Trimmed entries taken from one reply line; each successful pass appends to this list without
    * clearing it.
    */
   public static ObjectList lines;
   /**
    * Set once a handshake has been written; until then every attempt first shows the connecting
    * screen.
    */
   public static boolean requested;
   /**
    * Table filled by initConstants and read by every method for indices, sizes, thresholds and
    * byte values; after clears nulls it, each of these methods throws NullPointerException until
    * initStatics runs again.
    */
   private static int[] constants;

   static {
      Static.regClass(63);
      // Runs here so the fields are ready on first use of the class; it can be called again later
      // to rebuild them after clears.
      initStatics();
   }

   public static void initStatics() {
      // Must come first, since every later assignment reads the constants table.
      initConstants();
      queue = new ObjectList();
      // Starts in the phase the last branch of update tests, so the first update call pulls from
      // the queue instead of animating a null message.
      state = constants[0];
      limit = constants[1];
      bound = constants[2];
      lines = new ObjectList();
   }

   /**
    * Works out the strip's x, y and width from the screen size and framed mode, then draws a frame
    * or a filled background and the current text clipped to the strip. Nothing is drawn while
    * there is no current message or while an overlay with content is present.
    */
   public static void render(Painter g) {
      int x = limit;
      int y = App.screenHeight - constants[3];
      int w = App.screenWidth;
      // Framed layout picks one of two insets depending on whether the screen is at least
      // constants[4] wide, and moves the strip up by a different amount.
      if (isTrue(App.framed ? 1 : 0)) {
         if (intAtLeast(App.screenWidth, constants[4])) {
            x = constants[5];
            w = App.screenWidth - constants[6];
         } else {
            x = constants[7];
            w = App.screenWidth - constants[8] - constants[9];
         }

         y = App.screenHeight - constants[10];
         // Changing limit here also moves the target that update's slide-in and scroll-end checks
         // use, so in framed mode those values follow this inset.
         limit = x + constants[1];
      }

      // App.overlay is cleared by connect once the reply is read, which lets the ticker draw again
      // here.
      if (isNotNull(current) && (!isNotNull(App.overlay) || isNull(App.overlay.content))) {
         // The clip is first opened to the whole screen so the frame or background, which extends
         // beyond the text area, is not cut off.
         g.setClip(constants[11], constants[11], App.screenWidth, App.screenHeight);
         if (isTrue(App.framed ? 1 : 0)) {
            FrameDrawer.drawFrame(x, y - constants[12], w + constants[9], bound + constants[13], g);
         } else {
            g.setColor(constants[11]);
            g.fillRect(x - constants[1], y, w + constants[1], bound);
         }

         // Narrowing the clip to the strip hides any part of the scrolling text that lies outside
         // it.
         g.setClip(x, y, w, bound);
         // Drawn at position, the value update animates, so render itself only places the text
         // vertically.
         current.font.drawString(g, current.text, position, y + constants[14], constants[11]);
      }
   }

   /**
    * Advances the animation by one step per call; each branch handles one phase and hands over to
    * the next by setting state and resetting stepCounter. The last branch loads the next queued
    * message, or sets current to null when the queue is empty.
    */
   public static void update() {
      if (isZero(state)) {
         // Easing step: each call moves position by the remaining gap divided by constants[14].
         // Because position starts right of limit, the gap is negative and the text moves left.
         // Integer division shrinks the step to zero once the gap is smaller than the divisor.
         position += (limit - position) / constants[14];
         // This end check uses the same constants[14] as the divisor, so the phase ends before the
         // zero-step stall can occur.
         if (intLess(position - limit, constants[14])) {
            position = limit + constants[1];
            state = constants[1];
            stepCounter = constants[11];
         }
      } else if (intEquals(state, constants[1])) {
         // Hold phase: the count is compared with the message's own duration, so each message sets
         // how long it stays still.
         stepCounter += constants[15];
         if (intGreater(stepCounter, current.duration)) {
            state = constants[14];
            stepCounter = constants[11];
         }
      } else if (intEquals(state, constants[14])) {
         // position + offset is the text's right edge; the step size depends on whether that edge
         // has moved left of limit + screenWidth - constants[2].
         if (intLess(position + offset, limit + App.screenWidth - constants[2])) {
            position -= constants[16];
         } else {
            position -= constants[1];
         }

         // Scrolling ends only once the whole text, right edge included, has passed left of limit.
         if (intLess(position + offset, limit)) {
            state = constants[12];
            stepCounter = constants[11];
         }
      } else if (intEquals(state, constants[12])) {
         stepCounter += constants[15];
         // Pause phase with a fixed length of constants[9] calls, then the idle branch below runs.
         if (intGreater(stepCounter, constants[9])) {
            state = constants[0];
            stepCounter = constants[11];
         }
      } else if (intEquals(state, constants[0])) {
         // Idle phase: the front message is removed before the check below, so a repeat is
         // dropped, not kept for later.
         if (isPositive(queue.size())) {
            TickerMessage next = (TickerMessage)queue.firstElement();
            queue.removeElementAt(constants[11]);
            // A message equal to the one just shown is discarded; state stays idle and current is
            // kept, so the next call tries the following entry.
            if (isNotNull(current) && isTrue(next.text.equals(current.text) ? 1 : 0)) {
               return;
            }

            current = next;
            // offset must be measured with the new message's font before the scroll phase compares
            // position + offset with the edges.
            offset = next.font.stringWidth(current.text);
            stepCounter = constants[11];
            state = constants[11];
            // Starting at the screen width puts the text just off the right edge, so the slide-in
            // brings it into view.
            position = App.screenWidth;
            return;
         }

         // Clearing current with an empty queue stops render from drawing and makes tryMerge
         // compare only against the queue.
         current = null;
      }
   }

   /**
    * Adds text with the message's default font and style unless tryMerge has already absorbed it.
    */
   public static void queuePage(String text) {
      if (isZero(tryMerge(text) ? 1 : 0)) {
         // On a screen exactly constants[17] wide, limit is reset before the message is queued.
         if (intEquals(App.screenWidth, constants[17])) {
            limit = constants[15];
         }

         // Removes at most one front entry per call before adding. Since every addition goes
         // through this check, the queue never holds more than constants[9] + 1 messages.
         if (intGreater(queue.size(), constants[9])) {
            queue.removeElementAt(constants[11]);
         }

         queue.addElement(new TickerMessage(text));
      }
   }

   /**
    * Returns the constants[15] result when the text has been absorbed, and callers queue it only
    * on the other result. Exact repeats of the current or last queued text are absorbed unchanged.
    * Texts shorter than constants[13] are never merged. A text sharing its first constants[13]
    * characters with the current or last queued message has its differing tail appended to that
    * message.
    */
   private static boolean tryMerge(String newText) {
      if (isNotNull(current) && isNotNull(current.text) && isTrue(newText.equals(current.text) ? 1 : 0)) {
         return constants[15] != 0;
      } else if (isPositive(queue.size()) && isTrue(newText.equals(((TickerMessage)queue.lastElement()).text) ? 1 : 0)) {
         return constants[15] != 0;
      } else if (intLess(newText.length(), constants[13])) {
         return constants[11] != 0;
      } else if (isNotNull(current) && isNotNull(current.text) && intLess(state, constants[14]) && intAtLeast(current.text.length(), constants[13]) && isTrue(newText.substring(constants[11], constants[13]).equals(current.text.substring(constants[11], constants[13])) ? 1 : 0)) {
         // The scan starts at constants[18], so characters before that index are never compared
         // here beyond the prefix check.
         int diff = constants[18];

         // skip the shared part up to the first digit or the first differing character
         while (intLess(diff, newText.length()) && intLess(diff, current.text.length())
               && (!intAtLeast(newText.charAt(diff), constants[19]) || intGreater(newText.charAt(diff), constants[20]))
               && !intNotEquals(newText.charAt(diff), current.text.charAt(diff))) {
            ++diff;
         }

         // Only the part from the first differing or stopping character onward is appended, so the
         // shared part is not repeated.
         String suffix = newText.substring(diff, newText.length());
         byte[] separator = new byte[constants[12]];
         separator[constants[11]] = (byte) constants[11];
         separator[constants[15]] = (byte) constants[21];
         separator[constants[1]] = (byte) constants[11];
         separator[constants[14]] = (byte) constants[22];
         // The message is changed in place, so the object render and update already hold shows the
         // longer text.
         TickerMessage target = current;
         target.text = String.valueOf((new StringBuilder(String.valueOf(target.text))).append(TextCodec.decode(separator)).append(suffix));
         // The width is measured again so the scroll end test in update uses the new, longer text.
         offset = target.font.stringWidth(target.text);
         // Setting the state checked by update's hold branch and zeroing the counter gives the
         // merged text a full hold from this point.
         state = constants[1];
         stepCounter = constants[11];
         return constants[15] != 0;
      } else if (isPositive(queue.size()) && intAtLeast(((TickerMessage)queue.lastElement()).text.length(), constants[13]) && isTrue(newText.substring(constants[11], constants[13]).equals(((TickerMessage)queue.lastElement()).text.substring(constants[11], constants[13])) ? 1 : 0)) {
         int diff = constants[18];

         // skip the shared part up to the first digit or the first differing character
         while (intLess(diff, newText.length()) && intLess(diff, ((TickerMessage)queue.lastElement()).text.length())
               && (!intAtLeast(newText.charAt(diff), constants[19]) || intGreater(newText.charAt(diff), constants[20]))
               && !intNotEquals(newText.charAt(diff), ((TickerMessage)queue.lastElement()).text.charAt(diff))) {
            ++diff;
         }

         String suffix = newText.substring(diff, newText.length());
         byte[] separator = new byte[constants[12]];
         separator[constants[11]] = (byte) constants[11];
         separator[constants[15]] = (byte) constants[21];
         separator[constants[1]] = (byte) constants[11];
         separator[constants[14]] = (byte) constants[22];
         ((TickerMessage)queue.lastElement()).text = (new StringBuffer(String.valueOf(((TickerMessage)queue.lastElement()).text))).append(TextCodec.decode(separator)).append(suffix).toString();
         return constants[15] != 0;
      } else {
         return constants[11] != 0;
      }
   }

   /**
    * Same as queuePage, including the merge check, the limit reset and the size cap, but the
    * queued message carries the given font and style.
    */
   public static void queuePageStyled(String text, int style, TextFont font) {
      if (isZero(tryMerge(text) ? 1 : 0)) {
         if (intEquals(App.screenWidth, constants[17])) {
            limit = constants[15];
         }

         if (intGreater(queue.size(), constants[9])) {
            queue.removeElementAt(constants[11]);
         }

         queue.addElement(new TickerMessage(text, font, style));
      }
   }

   /**
    * In the starting phase set by initStatics the result is whether the queue is empty; in any
    * other phase it is the fixed constants[11] != 0.
    */
   public static boolean hasPending() {
      return !intEquals(state, constants[0]) ? constants[11] != 0 : isZero(queue.size());
   }

   /**
    * Blocks the calling thread in a retry loop. Each pass waits, opens a socket, and may send the
    * handshake; it then reads the reply and on success fills the messages, lines and item tables.
    * Any failure shows a wait message and another pass follows for as long as loaded stays true.
    */
   public static void connect() {
      // The loop continues only while loaded is true; the pass that installs the item data clears
      // it and ends the loop.
      while (!isZero(loaded ? 1 : 0)) {
         try {
            if (isZero(requested ? 1 : 0)) {
               App.showConnecting();
            }

            // Every attempt, the first included, waits 3120 milliseconds; an interrupt lands in
            // the outer catch and leads to another pass.
            Thread.sleep(3120L);
            // The host name is built byte by byte and turned into a string by TextCodec.decode;
            // the port is constants[50].
            byte[] hostBytes = new byte[constants[23]];
            hostBytes[constants[11]] = (byte) constants[11];
            hostBytes[constants[15]] = (byte) constants[24];
            hostBytes[constants[1]] = (byte) constants[11];
            hostBytes[constants[14]] = (byte) constants[25];
            hostBytes[constants[12]] = (byte) constants[11];
            hostBytes[constants[0]] = (byte) constants[26];
            hostBytes[constants[16]] = (byte) constants[11];
            hostBytes[constants[18]] = (byte) constants[27];
            hostBytes[constants[13]] = (byte) constants[11];
            hostBytes[constants[28]] = (byte) constants[29];
            hostBytes[constants[9]] = (byte) constants[11];
            hostBytes[constants[30]] = (byte) constants[31];
            hostBytes[constants[32]] = (byte) constants[11];
            hostBytes[constants[33]] = (byte) constants[34];
            hostBytes[constants[35]] = (byte) constants[11];
            hostBytes[constants[36]] = (byte) constants[27];
            hostBytes[constants[37]] = (byte) constants[11];
            hostBytes[constants[38]] = (byte) constants[34];
            hostBytes[constants[39]] = (byte) constants[11];
            hostBytes[constants[40]] = (byte) constants[41];
            hostBytes[constants[2]] = (byte) constants[11];
            hostBytes[constants[42]] = (byte) constants[20];
            hostBytes[constants[43]] = (byte) constants[11];
            hostBytes[constants[3]] = (byte) constants[27];
            hostBytes[constants[44]] = (byte) constants[11];
            hostBytes[constants[45]] = (byte) constants[25];
            hostBytes[constants[46]] = (byte) constants[11];
            hostBytes[constants[47]] = (byte) constants[26];
            hostBytes[constants[48]] = (byte) constants[11];
            hostBytes[constants[49]] = (byte) constants[24];
            String host = TextCodec.decode(hostBytes);
            int port = constants[50];

            // try-with-resources closes the socket when the attempt leaves this block, whether it
            // succeeded or threw.
            try (Socket socket = Net.openSocket(host, port)) {
               OutputStream out = socket.getOutputStream();
               PrintWriter writer = new PrintWriter(new OutputStreamWriter(out, StandardCharsets.UTF_8), constants[15] != 0);
               InputStream inputStream = socket.getInputStream();
               BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.UTF_8));
               // The handshake is written only while connected is false, so a pass after a
               // matching reply reads without sending it again.
               if (isZero(connected ? 1 : 0)) {
                  writer.println(Session.handshake);
                  requested = constants[15] != 0;
               }

               // If the stream ends first, readLine returns null and trim throws
               // NullPointerException, which the catch below turns into a wait message.
               String line = reader.readLine().trim();
               byte[] expected = new byte[constants[1]];
               expected[constants[11]] = (byte) constants[11];
               expected[constants[15]] = (byte) constants[24];
               // Recomputed on every attempt, so a non-matching reply clears it and the next pass
               // sends the handshake again.
               connected = line.equals(TextCodec.decode(expected));
               if (isTrue(connected ? 1 : 0)) {
                  String namesLine = reader.readLine();
                  // A non-numeric count throws NumberFormatException, handled by the same catch as
                  // a failed connection.
                  int pageCount = Integer.parseInt(reader.readLine());
                  StringBuffer welcomePages = new StringBuffer();

                  // Reads pageCount further lines, each followed by a decoded delimiter, the last
                  // one included; a count of zero or less reads none.
                  for (int i = constants[11]; !intAtLeast(i, pageCount); ++i) {
                     StringBuffer appended = welcomePages.append(reader.readLine());
                     byte[] delimiter = new byte[constants[1]];
                     delimiter[constants[11]] = (byte) constants[11];
                     delimiter[constants[15]] = (byte) constants[9];
                     appended.append(TextCodec.decode(delimiter));
                  }

                  String statusLine = reader.readLine();
                  // Fixed order: the names line, then the joined welcome pages, then the status
                  // line, appended after any earlier entries.
                  Messages.messages13.addElement(namesLine);
                  Messages.messages13.addElement(welcomePages.toString());
                  Messages.messages13.addElement(statusLine);
                  String itemsLine = reader.readLine();
                  String linesText = reader.readLine();
                  byte[] lineSeparator = new byte[constants[1]];
                  lineSeparator[constants[11]] = (byte) constants[11];
                  lineSeparator[constants[15]] = (byte) constants[21];
                  // The line list arrives as one line split on a decoded separator; each piece is
                  // trimmed before it is stored.
                  String[] lineParts = TextUtil.split(linesText, TextCodec.decode(lineSeparator));

                  for (int i = constants[11]; !intAtLeast(i, lineParts.length); ++i) {
                     lines.addElement(lineParts[i].trim());
                  }

                  // Clearing the overlay lets render draw the ticker again, since render skips
                  // drawing while an overlay has content.
                  App.overlay = null;

                  try {
                     byte[] itemSeparator = new byte[constants[1]];
                     itemSeparator[constants[11]] = (byte) constants[11];
                     itemSeparator[constants[15]] = (byte) constants[21];
                     // The item list is one line split on the same decoded separator as the line
                     // list.
                     String[] items = TextUtil.split(itemsLine, TextCodec.decode(itemSeparator));
                     // The item arrays replace the old ones only once every item has parsed.
                     // If an item fails to parse, the old ones are left in place.
                     String[] newItemNames = new String[items.length];
                     String[] newItemLabels = new String[items.length];
                     short[] newItemFlags = new short[items.length];
                     byte[] newItemTypes = new byte[items.length];
                     int[] newItemIds = new int[items.length];

                     for (int i = constants[11]; !intAtLeast(i, items.length); ++i) {
                        String item = items[i].trim();
                        byte[] fieldSeparator = new byte[constants[1]];
                        fieldSeparator[constants[11]] = (byte) constants[11];
                        fieldSeparator[constants[15]] = (byte) constants[51];
                        // Each item splits further on another decoded separator; an item with too
                        // few fields throws ArrayIndexOutOfBoundsException, and a bad number
                        // throws NumberFormatException, both ending this pass in the catch below.
                        String[] entry = TextUtil.split(item, TextCodec.decode(fieldSeparator));
                        newItemNames[i] = entry[constants[11]];
                        newItemLabels[i] = entry[constants[15]];
                        newItemFlags[i] = Short.parseShort(entry[constants[1]]);
                        newItemTypes[i] = Byte.parseByte(entry[constants[14]]);
                        // An item's id is its position in the reply.
                        newItemIds[i] = i;
                     }
                     ItemData.itemNames = newItemNames;
                     ItemData.itemLabels = newItemLabels;
                     ItemData.itemFlags = newItemFlags;
                     ItemData.itemTypes = newItemTypes;
                     ItemData.itemIds = newItemIds;

                     // These calls run after the arrays are swapped, so if one of them throws, the
                     // new arrays stay in place while loaded remains true.
                     ItemData.saveData();
                     StoreManager.removeAllStores();
                     App.initLayout();
                     App.menu.refresh();
                     // Ends the connect loop after this pass.
                     loaded = constants[11] != 0;
                  } catch (Exception e) {
                     // Shows a wait message decoded from bytes; loaded stays true, so the loop
                     // runs again, and since connected is true the handshake is not resent.
                     byte[] message = new byte[constants[25]];
                     message[constants[11]] = (byte) constants[11];
                     message[constants[15]] = (byte) constants[52];
                     message[constants[1]] = (byte) constants[23];
                     message[constants[14]] = (byte) constants[53];
                     message[constants[12]] = (byte) constants[11];
                     message[constants[0]] = (byte) constants[54];
                     message[constants[16]] = (byte) constants[11];
                     message[constants[18]] = (byte) constants[22];
                     message[constants[13]] = (byte) constants[11];
                     message[constants[28]] = (byte) constants[55];
                     message[constants[9]] = (byte) constants[11];
                     message[constants[30]] = (byte) constants[56];
                     message[constants[32]] = (byte) constants[11];
                     message[constants[33]] = (byte) constants[57];
                     message[constants[35]] = (byte) constants[11];
                     message[constants[36]] = (byte) constants[58];
                     message[constants[37]] = (byte) constants[11];
                     message[constants[38]] = (byte) constants[22];
                     message[constants[39]] = (byte) constants[11];
                     message[constants[40]] = (byte) constants[58];
                     message[constants[2]] = (byte) constants[11];
                     message[constants[42]] = (byte) constants[57];
                     message[constants[43]] = (byte) constants[11];
                     message[constants[3]] = (byte) constants[59];
                     message[constants[44]] = (byte) constants[11];
                     message[constants[45]] = (byte) constants[60];
                     message[constants[46]] = (byte) constants[11];
                     message[constants[47]] = (byte) constants[22];
                     message[constants[48]] = (byte) constants[11];
                     message[constants[49]] = (byte) constants[61];
                     message[constants[23]] = (byte) constants[11];
                     message[constants[62]] = (byte) constants[63];
                     message[constants[22]] = (byte) constants[11];
                     message[constants[64]] = (byte) constants[65];
                     message[constants[66]] = (byte) constants[11];
                     message[constants[67]] = (byte) constants[60];
                     message[constants[68]] = (byte) constants[11];
                     message[constants[69]] = (byte) constants[22];
                     message[constants[70]] = (byte) constants[11];
                     message[constants[71]] = (byte) constants[61];
                     message[constants[72]] = (byte) constants[11];
                     message[constants[73]] = (byte) constants[74];
                     message[constants[75]] = (byte) constants[11];
                     message[constants[76]] = (byte) constants[77];
                     message[constants[21]] = (byte) constants[11];
                     message[constants[78]] = (byte) constants[79];
                     message[constants[27]] = (byte) constants[11];
                     message[constants[80]] = (byte) constants[74];
                     message[constants[19]] = (byte) constants[11];
                     message[constants[24]] = (byte) constants[77];
                     App.showWait(TextCodec.decode(message));
                  }
               } else {
                  // When the first reply line does not match, the next line from the server is
                  // shown as the wait text.
                  App.showWait(reader.readLine());
               }
            } catch (Exception e) {
               // Covers socket, read and count parsing failures: prints the trace and shows a wait
               // message decoded from bytes, after which the loop retries.
               e.printStackTrace();
               byte[] message = new byte[constants[41]];
               message[constants[11]] = (byte) constants[11];
               message[constants[15]] = (byte) constants[81];
               message[constants[1]] = (byte) constants[11];
               message[constants[14]] = (byte) constants[60];
               message[constants[12]] = (byte) constants[11];
               message[constants[0]] = (byte) constants[82];
               message[constants[16]] = (byte) constants[11];
               message[constants[18]] = (byte) constants[59];
               message[constants[13]] = (byte) constants[11];
               message[constants[28]] = (byte) constants[83];
               message[constants[9]] = (byte) constants[11];
               message[constants[30]] = (byte) constants[22];
               message[constants[32]] = (byte) constants[11];
               message[constants[33]] = (byte) constants[84];
               message[constants[35]] = (byte) constants[11];
               message[constants[36]] = (byte) constants[60];
               message[constants[37]] = (byte) constants[23];
               message[constants[38]] = (byte) constants[85];
               message[constants[39]] = (byte) constants[11];
               message[constants[40]] = (byte) constants[22];
               message[constants[2]] = (byte) constants[11];
               message[constants[42]] = (byte) constants[86];
               message[constants[43]] = (byte) constants[23];
               message[constants[3]] = (byte) constants[87];
               message[constants[44]] = (byte) constants[11];
               message[constants[45]] = (byte) constants[84];
               message[constants[46]] = (byte) constants[11];
               message[constants[47]] = (byte) constants[22];
               message[constants[48]] = (byte) constants[11];
               message[constants[49]] = (byte) constants[59];
               message[constants[23]] = (byte) constants[23];
               message[constants[62]] = (byte) constants[88];
               message[constants[22]] = (byte) constants[11];
               message[constants[64]] = (byte) constants[54];
               message[constants[66]] = (byte) constants[11];
               message[constants[67]] = (byte) constants[22];
               message[constants[68]] = (byte) constants[11];
               message[constants[69]] = (byte) constants[84];
               message[constants[70]] = (byte) constants[23];
               message[constants[71]] = (byte) constants[89];
               message[constants[72]] = (byte) constants[11];
               message[constants[73]] = (byte) constants[54];
               message[constants[75]] = (byte) constants[11];
               message[constants[76]] = (byte) constants[22];
               message[constants[21]] = (byte) constants[11];
               message[constants[78]] = (byte) constants[61];
               message[constants[27]] = (byte) constants[11];
               message[constants[80]] = (byte) constants[74];
               message[constants[19]] = (byte) constants[11];
               message[constants[24]] = (byte) constants[77];
               message[constants[25]] = (byte) constants[11];
               message[constants[26]] = (byte) constants[79];
               message[constants[90]] = (byte) constants[11];
               message[constants[29]] = (byte) constants[74];
               message[constants[31]] = (byte) constants[11];
               message[constants[34]] = (byte) constants[77];
               App.showWait(TextCodec.decode(message));
            }
         } catch (Exception ignored) {
            // retried on the next pass of the loop
         }
      }

   }

   /**
    * Fills all 91 entries by evaluating fixed integer expressions. Other methods use these entries
    * as array indices, comparison limits, step sizes, sizes and byte values, so one entry can
    * affect many places at once.
    */
   private static void initConstants() {
      constants = new int[91];
      constants[0] = 0x31 ^ 0x34;
      constants[1] = " ".length() << " ".length();
      constants[2] = (0x3a ^ 0x3f) << (" ".length() << " ".length());
      constants[3] = (0x5d ^ 0x7c) << (" ".length() << " ".length()) ^ 74 + 128 - 83 + 28;
      constants[4] = 4 + 102 - 64 + 183 << " ".length();
      constants[5] = ((0x75 ^ 0x7c) << (" ".length() << " ".length()) ^ (0x3b ^ 0x5e)) << " ".length();
      constants[6] = (0xf4 ^ 0xb5) << (" ".length() << " ".length());
      constants[7] = (0xb9 ^ 0xbc) << (" ".length() << (" ".length() << " ".length()));
      constants[8] = (0xc6 ^ 0xc3) << (0xbb ^ 0xbe);
      constants[9] = (148 + 78 - 174 + 133 ^ (0x87 ^ 0xa8) << (" ".length() << " ".length())) << " ".length();
      constants[10] = (0xba ^ 0xb5) << (" ".length() << " ".length());
      constants[11] = (2 ^ 0x57) & ~(0xe4 ^ 0xb1);
      constants[12] = " ".length() << (" ".length() << " ".length());
      constants[13] = " ".length() << "   ".length();
      constants[14] = "   ".length();
      constants[15] = " ".length();
      constants[16] = "   ".length() << " ".length();
      constants[17] = " ".length() << ((0x3a ^ 0x6d) << " ".length() ^ 85 + 42 - 124 + 166);
      constants[18] = 0x5f ^ 0x72 ^ (0xba ^ 0xaf) << " ".length();
      constants[19] = "   ".length() << (" ".length() << (" ".length() << " ".length()));
      constants[20] = 0x31 ^ 8;
      constants[21] = (0x29 ^ 0x44 ^ (0xa2 ^ 0x91) << " ".length()) << (" ".length() << " ".length());
      constants[22] = " ".length() << (0x47 ^ 0x42);
      constants[23] = ((0x9f ^ 0x96) << (" ".length() << " ".length()) ^ (0x8a ^ 0xa1)) << " ".length();
      constants[24] = (2 ^ 0x53) << " ".length() ^ 24 + 73 - 19 + 69;
      constants[25] = (0x26 ^ 0x31 ^ (0x38 ^ 0x3f) << " ".length()) << " ".length();
      constants[26] = (0xb2 ^ 0xb9) << "   ".length() ^ (0x3f ^ 0x54);
      constants[27] = (0x1d ^ 0xa) << " ".length();
      constants[28] = (0xa3 ^ 0xbe) << (" ".length() << " ".length()) ^ (0xe7 ^ 0x9a);
      constants[29] = 72 + 84 - 106 + 77 ^ (0x75 ^ 0x50) << " ".length();
      constants[30] = (0xa1 ^ 0x92) << " ".length() ^ (0x1d ^ 0x70);
      constants[31] = (0x56 ^ 0x4d) << " ".length();
      constants[32] = "   ".length() << (" ".length() << " ".length());
      constants[33] = 0x13 ^ 0x1e;
      constants[34] = 0x9b ^ 0xac;
      constants[35] = ("   ".length() << (" ".length() << " ".length()) ^ (0xa5 ^ 0xae)) << " ".length();
      constants[36] = 0x91 ^ 0x9e;
      constants[37] = " ".length() << (" ".length() << (" ".length() << " ".length()));
      constants[38] = 0x88 ^ 0x99;
      constants[39] = (0x69 ^ 0x60) << " ".length();
      constants[40] = 3 + 9 - -110 + 27 ^ (0x31 ^ 0x72) << " ".length();
      constants[41] = ((0xe9 ^ 0xba) << " ".length() ^ 36 + 28 - -59 + 38) << "   ".length();
      constants[42] = (0x83 ^ 0xb0) << " ".length() ^ (0xdb ^ 0xa8);
      constants[43] = (0x29 ^ 0x14 ^ (0x7e ^ 0x65) << " ".length()) << " ".length();
      constants[44] = "   ".length() << "   ".length();
      constants[45] = 0x3a ^ 0x23;
      constants[46] = ((0xbf ^ 0xaa) << "   ".length() ^ 129 + 52 - 113 + 97) << " ".length();
      constants[47] = 0x4c ^ 0x57;
      constants[48] = (0xa7 ^ 0xa0) << (" ".length() << " ".length());
      constants[49] = 0x8c ^ 0x9f ^ (0xb9 ^ 0xbe) << " ".length();
      constants[50] = 2128 + 2265 - 2414 + 1354 << " ".length();
      constants[51] = (0x9e ^ 0x83) << " ".length();
      constants[52] = ((0x57 ^ 0x50) << "   ".length() ^ (0x44 ^ 0x6f)) << (" ".length() << " ".length());
      constants[53] = -(0xd ^ 0x24);
      constants[54] = 0xe8 ^ 0x81;
      constants[55] = ((0xc6 ^ 0x9b) << " ".length() ^ 139 + 109 - 150 + 63) << (" ".length() << " ".length());
      constants[56] = 0xdd ^ 0xb2;
      constants[57] = (0xbd ^ 0xba) << " ".length() ^ (0x55 ^ 0x3a);
      constants[58] = (0x63 ^ 0x7a) << (" ".length() << " ".length());
      constants[59] = (0x14 ^ 0x3f ^ (0x16 ^ 0x11) << (" ".length() << " ".length())) << " ".length();
      constants[60] = ((0x45 ^ 0x22) << " ".length() ^ 71 + 112 - 2 + 14) << "   ".length();
      constants[61] = 0x19 ^ 0x6a;
      constants[62] = 0x5d ^ 0x42;
      constants[63] = -(0x90 ^ 0x8f);
      constants[64] = 0x88 ^ 0xa9;
      constants[65] = (0xa9 ^ 0xc0) << " ".length() ^ 126 + 150 - 161 + 62;
      constants[66] = (0x5e ^ 0x4f) << " ".length();
      constants[67] = 0x33 ^ 0x10;
      constants[68] = (0xbe ^ 0xb7) << (" ".length() << " ".length());
      constants[69] = 0x4a ^ 0x6f;
      constants[70] = (0x27 ^ 0x4c ^ (0x80 ^ 0x8f) << "   ".length()) << " ".length();
      constants[71] = " ".length() << " ".length() ^ (0x2f ^ 0xa);
      constants[72] = (169 + 149 - 255 + 134 ^ "   ".length() << ("   ".length() << " ".length())) << "   ".length();
      constants[73] = 0xfe ^ 0xbd ^ (0x22 ^ 0x17) << " ".length();
      constants[74] = 0x4f ^ 0x2a;
      constants[75] = (0xd2 ^ 0xc7) << " ".length();
      constants[76] = 0xc5 ^ 0xbe ^ (0x1b ^ 0x1e) << (" ".length() << (" ".length() << " ".length()));
      constants[77] = (0xad ^ 0x94) << " ".length();
      constants[78] = (0xc3 ^ 0x8e) << " ".length() ^ 167 + 52 - 83 + 47;
      constants[79] = (0x24 ^ 0x1f) << " ".length();
      constants[80] = 0xa1 ^ 0x8e;
      constants[81] = 206 + 208 - 237 + 68 ^ (0xd7 ^ 0x88) << " ".length();
      constants[82] = -(0xcd ^ 0xc1);
      constants[83] = 6 ^ 0x61;
      constants[84] = ((0x8c ^ 0xa3) << (" ".length() << " ".length()) ^ 138 + 143 - 274 + 154)
            << (" ".length() << " ".length());
      constants[85] = -(0x6b ^ 0x56);
      constants[86] = 0x30 ^ 0x5d ^ "   ".length() << " ".length();
      constants[87] = -(0xcd ^ 0x8c);
      constants[88] = -(0x2c ^ 0x5f ^ (0x48 ^ 0x5f) << (" ".length() << " ".length()));
      constants[89] = -(134 + 133 - 134 + 44 ^ (0x8a ^ 0xaf) << (" ".length() << " ".length()));
      constants[90] = (0x95 ^ 0x98) << (" ".length() << " ".length());
   }

   /**
    * Thin wrappers over the Java comparison and null-check operators; each returns exactly the
    * operator's result.
    */
   private static boolean intEquals(int a, int b) {
      return a == b;
   }

   private static boolean intAtLeast(int a, int b) {
      return a >= b;
   }

   private static boolean intLess(int a, int b) {
      return a < b;
   }

   private static boolean intGreater(int a, int b) {
      return a > b;
   }

   private static boolean isNotNull(Object obj) {
      return obj != null;
   }

   private static boolean isNull(Object obj) {
      return obj == null;
   }

   private static boolean isTrue(int val) {
      return val != 0;
   }

   private static boolean isZero(int val) {
      return val == 0;
   }

   private static boolean isPositive(int val) {
      return val > 0;
   }

   private static boolean intNotEquals(int a, int b) {
      return a != b;
   }

   /**
    * Resets every field to its Java default and nulls the queue, line list and constants table;
    * only initStatics makes the class usable again. Unlike initStatics, it sets state to a literal
    * 0, not the starting phase from the constants table.
    */
   public static void clears() {
      queue = null;
      current = null;
      state = 0;
      stepCounter = 0;
      position = 0;
      offset = 0;
      limit = 0;
      bound = 0;
      loaded = false;
      connected = false;
      lines = null;
      requested = false;
      constants = null;
   }
}
