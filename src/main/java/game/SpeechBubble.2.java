/*
 * Shows timed speech bubbles above actors and, in connect2, polls a server for notices, messages
 * and a resource index. create builds a bubble, binds it to its owner through owner.current and
 * queues it in Drawable.requests; update follows the owner, counts down the lifetime and drops the
 * bubble once it expires or stops being the owner's current one; dispatch draws it. load splits
 * text into pages and keeps a paged bubble in the static current, which onEvent replaces page by
 * page. connect2 opens a fresh socket on each pass of its loop and, on a good reply, fills
 * Notices.messages, SpeechBubble.messages and ResourceIndex, then reloads resources. Every number
 * is read from the consts table, which the static initializer builds before any other member runs.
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

public final class SpeechBubble extends Drawable implements EventHandler {
   /**
    * Bubble width in pixels, 100 by default; create narrows it to 64 for text under 10 characters
    * and sets it to 128 when the screen is 128 wide.
    */
   private int width = SpeechBubble.consts[0];
   /**
    * Frames left before update removes the bubble. It counts down by one per update while
    * positive, so a bubble created with 0 is removed on its first update.
    */
   private int lifetime;
   /**
    * Starts at 7 in create and drops by one per update until it reaches 1. dispatch adds it to
    * every y coordinate, so the bubble shifts by one unit per frame over its first six frames.
    */
   private int offsetY;
   private String[] lines;
   /**
    * Anchor position copied from the owner in create and again on each update; dispatch draws
    * around it.
    */
   private int originX;
   private int originY;
   /**
    * Vertical gap above the anchor, set in update to the owner's height plus 10.
    */
   private int yOffset;
   /**
    * Actor the bubble follows. Its current field decides whether this bubble stays alive.
    */
   private Actor owner;
   private boolean visible = SpeechBubble.consts[1] != 0;
   /**
    * Position of this bubble's text within pages, starting at 0.
    */
   private int index;
   /**
    * All page texts of a paged message. Each page's bubble shares the same array.
    */
   private String[] pages;
   /**
    * Animation made by load with this bubble as handler and 8000, the event value onEvent reacts
    * to. Later pages reuse the same instance.
    */
   public Animation animation;

   /**
    * Bubble showing the active page of a paged message, or null when no paged message is open.
    * onEvent reads it without a null check, so it must be set whenever event 8000 can arrive.
    */
   public static SpeechBubble current;
   /**
    * The loop in connect2 repeats only while this is true. A successful index load sets it to
    * false, which ends the loop.
    */
   public static boolean finished;
   /**
    * Set from the server's status line on each pass. While true, no handshake is sent on new
    * sockets.
    */
   public static boolean connected;
   /**
    * Trimmed messages from the server, appended on every successful session. clears sets it to
    * null until cinitclone runs again.
    */
   public static ElementList messages;
   /**
    * Becomes true once the handshake line has been written. Until then, connect2 calls
    * Game.showDefault before each attempt.
    */
   public static boolean handshakeSent;
   /**
    * Numbers used throughout the class, built by initConstants. It is null after clears, and any
    * method that reads it then throws NullPointerException.
    */
   private static int[] consts;

   static {
      Static.regClass(153);
      // Builds the constant table first, because every later step, including creating messages,
      // depends on it being filled.
      cinitclone();
   }

   public static void cinitclone() {
      initConstants();
      messages = new ElementList();
   }

   // Shows the text as one bubble, or page by page when it spans several parts.
   public static void load(String text, int lifetime, Actor owner) {
      // Separator with two bytes, since consts[2] is 2, turned into the split text by
      // CharDecoder.decodeBytePairs.
      byte[] separator = new byte[consts[2]];
      separator[consts[1]] = (byte) consts[1];
      separator[consts[3]] = (byte) consts[4];
      String[] parts;
      // One part (consts[3] is 1) means the text has no separator. For example, a text without one
      // gives a length-1 array and a single bubble with a lifetime of 1000.
      if (isEqual((parts = LineSplitter.split(text, CharDecoder.decodeBytePairs(separator), consts[1])).length, consts[3])) {
         // This bubble is not stored in current, so onEvent never pages it and it simply expires
         // after 1000 updates.
         create(parts[consts[1]], consts[5], owner);
         "".length();
         "".length();
         if (-((0x56 ^ 0x77) << " ".length() ^ (0x89 ^ 0xaa) << " ".length()) >= 0) {
            return;
         }
      } else {
         (current = create(parts[consts[1]], consts[5], owner)).index = consts[1];
         current.pages = parts;
         // The Animation is given current as its handler and the value 8000, which is the event
         // onEvent checks.
         current.animation = new Animation(Assets.bubble, current, consts[6], null);
      }
   }

   /**
    * Builds a bubble sized for the text, ties it to the owner and queues it for drawing. The
    * returned bubble is also what the owner's current now points to.
    */
   public static SpeechBubble create(String text, int lifetime, Actor owner) {
      SpeechBubble bubble = new SpeechBubble();
      // Short text gets a narrower box. For example, "Hi" (length 2 < 10) gives width 64 and a
      // wrap width of 54.
      if (isLess(text.length(), consts[4])) {
         bubble.width = consts[7];
      }

      // A 128-wide screen forces width 128. This check comes after the short-text check, so it
      // overrides it.
      if (isEqual(Game.screenWidth, consts[8])) {
         bubble.width = consts[8];
      }

      // Wrap width leaves 10 pixels of margin inside the box.
      bubble.lines = Fonts.small.wrap(text, bubble.width - consts[4]);
      bubble.lifetime = lifetime;
      bubble.owner = owner;
      bubble.originX = owner.originX;
      bubble.originY = owner.originY;
      // Repointing owner.current makes any bubble this owner showed before fail the same-object
      // test in its next update, so that bubble removes itself.
      owner.current = bubble;
      // Starts the offset at 7; update lowers it one step per frame.
      bubble.offsetY = consts[9];
      Drawable.requests.addElement(bubble);
      return bubble;
   }

   @Override
   public final void update() {
      // Follows the owner each frame; with no owner, the position stays where create put it.
      if (notNull(this.owner)) {
         this.originX = this.owner.originX;
         this.originY = this.owner.originY;
         // yOffset is recomputed every frame, so a change in the owner's height moves the bubble
         // up or down.
         this.yOffset = this.owner.height + consts[4];
      }

      if (isPositive(this.lifetime)) {
         this.lifetime -= consts[3];
      }

      if (isGreater(this.offsetY, consts[3])) {
         this.offsetY -= consts[3];
      }

      // && binds tighter than ||, so there are three removal cases: the owner now shows a
      // different bubble, the owner shows none, or the lifetime has reached zero.
      if (notNull(this.owner) && notNull(this.owner.current) && !same(this.owner.current, this) || notNull(this.owner) && !notNull(this.owner.current) || isZero(this.lifetime)) {
         // The bubble is taken out of both event and draw lists, so it is no longer updated or
         // drawn.
         Drawable.events.removeElement(this);
         "".length();
         Drawable.requests.removeElement(this);
         "".length();
      }
   }

   @Override
   public final void dispatch(GameGraphics graphics) {
      // Coordinates come from the fields update copied from the owner, so drawing never reads the
      // owner directly.
      int x = this.originX;
      int y = this.originY;
      graphics.setColor(consts[10]);
      // Fills the box centred on x. For example, with width 100 and x = 200, the left edge is 200
      // - 50 - 1 = 149 and the fill is 102 wide. With 2 lines it is (2 + 1) * 12 + 1 = 37 high,
      // and its top is 24 rows of text plus 10 above y - yOffset - 15 + offsetY.
      graphics.fillScaledRoundRect(x - this.width / consts[2] - consts[3], y - this.yOffset - consts[11] + this.offsetY - this.lines.length * consts[12] - consts[4], this.width + consts[2], (this.lines.length + consts[3]) * consts[12] + consts[3], consts[12], consts[12]);
      graphics.setColor(consts[1]);
      // The outline is one unit narrower and shorter than the fill, so the fill shows one unit
      // past it on the right and bottom.
      graphics.drawScaledRoundRect(x - this.width / consts[2] - consts[3], y - this.yOffset - consts[11] + this.offsetY - this.lines.length * consts[12] - consts[4], this.width + consts[3], (this.lines.length + consts[3]) * consts[12], consts[12], consts[12]);
      // Draws the tail tile just below the box, 3 units left of x.
      Tiles.drawTile(graphics, consts[13], x - consts[14], y - this.yOffset - consts[11] + this.offsetY + consts[2], consts[1], consts[15]);
      int line = consts[1];
      "".length();
      if (" ".length() >= "   ".length()) {
         return;
      }

      for (; !isAtLeast(line, this.lines.length); line++) {
         Fonts.regular.drawString(graphics, this.lines[line], x, y - this.yOffset - consts[11] + this.offsetY + line * consts[12] - this.lines.length * consts[12] - consts[16], consts[2]);
      }
   }

   // Advances to the next page of the current bubble, or closes it after the last one.
   @Override
   public final void onEvent(int event, Object argument) {
      // Reacts only to event 8000, the value load passes to the Animation. Any other event is
      // ignored.
      if (isEqual(event, consts[6])) {
         int next = current.index;
         next++;
         // After the last page, clearing owner.current makes the shown bubble remove itself on its
         // next update, and clearing current ends the paged message.
         if (isAtLeast(next, current.pages.length)) {
            current.owner.current = null;
            current = null;
            return;
         }

         SpeechBubble bubble;
         (bubble = create(current.pages[next], current.lifetime, current.owner)).index = next;
         bubble.pages = current.pages;
         bubble.animation = current.animation;
         current = bubble;
      }
   }

   // Polls the server until the notices and the resource index have been received.
   public static void connect2() {
      try {
         "".length();
         if ("   ".length() == ((0x2c ^ 0x37) & ~(0x2b ^ 0x30))) {
            return;
         }

         // The loop repeats while finished is true and stops once a successful pass sets it to
         // false. If it is false on entry, no attempt is made.
         while (!isZero(finished ? 1 : 0)) {
            try {
               if (isZero(handshakeSent ? 1 : 0)) {
                  Game.showDefault();
               }

               // Waits 3120 ms before every attempt, including the first, so retries are spaced
               // out. An interrupt here is caught by the Exception handler of this pass and the
               // loop moves on.
               Thread.sleep(3120L);
               // A 30-byte array that CharDecoder.decodeBytePairs turns into the host name.
               byte[] hostBytes = new byte[consts[17]];
               hostBytes[consts[1]] = (byte) consts[1];
               hostBytes[consts[3]] = (byte) consts[18];
               hostBytes[consts[2]] = (byte) consts[1];
               hostBytes[consts[14]] = (byte) consts[19];
               hostBytes[consts[16]] = (byte) consts[1];
               hostBytes[consts[20]] = (byte) consts[21];
               hostBytes[consts[22]] = (byte) consts[1];
               hostBytes[consts[9]] = (byte) consts[23];
               hostBytes[consts[24]] = (byte) consts[1];
               hostBytes[consts[25]] = (byte) consts[26];
               hostBytes[consts[4]] = (byte) consts[1];
               hostBytes[consts[27]] = (byte) consts[28];
               hostBytes[consts[12]] = (byte) consts[1];
               hostBytes[consts[29]] = (byte) consts[30];
               hostBytes[consts[31]] = (byte) consts[1];
               hostBytes[consts[11]] = (byte) consts[23];
               hostBytes[consts[32]] = (byte) consts[1];
               hostBytes[consts[15]] = (byte) consts[30];
               hostBytes[consts[33]] = (byte) consts[1];
               hostBytes[consts[34]] = (byte) consts[35];
               hostBytes[consts[36]] = (byte) consts[1];
               hostBytes[consts[37]] = (byte) consts[38];
               hostBytes[consts[39]] = (byte) consts[1];
               hostBytes[consts[40]] = (byte) consts[23];
               hostBytes[consts[41]] = (byte) consts[1];
               hostBytes[consts[42]] = (byte) consts[19];
               hostBytes[consts[43]] = (byte) consts[1];
               hostBytes[consts[44]] = (byte) consts[21];
               hostBytes[consts[45]] = (byte) consts[1];
               hostBytes[consts[46]] = (byte) consts[18];
               String host = CharDecoder.decodeBytePairs(hostBytes);
               // Port number taken from the constant table.
               int port = consts[47];

               try {
                  // Holds the first throwable from the session so the outer handler can attach any
                  // later one to it as suppressed, as try-with-resources would.
                  Throwable failure = null;

                  try {
                     Socket socket = Network.openSocket(host, port);
                     session: {
                        try {
                           OutputStream outputStream = socket.getOutputStream();
                           // consts[3] is 1, so autoflush is on and println sends the handshake at
                           // once.
                           PrintWriter writer = new PrintWriter(new OutputStreamWriter(outputStream, StandardCharsets.UTF_8), consts[3] != 0);
                           InputStream inputStream = socket.getInputStream();
                           BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.UTF_8));
                           // The handshake goes out only while not connected, so once a status
                           // line has matched, later sockets skip it.
                           if (isZero(connected ? 1 : 0)) {
                              writer.println(ClientInfo.handshake);
                              handshakeSent = consts[3] != 0;
                           }

                           // A closed stream returns null here, and trim then throws. That goes
                           // through the socket close and rethrow below and ends in the status
                           // message of the Exception handler.
                           String status = reader.readLine().trim();
                           byte[] okBytes = new byte[consts[2]];
                           okBytes[consts[1]] = (byte) consts[1];
                           okBytes[consts[3]] = (byte) consts[18];
                           // The whole reply depends on this match. Any other status line is shown
                           // as the server's own message in the else branch.
                           connected = status.equals(CharDecoder.decodeBytePairs(okBytes));
                           if (isNonZero(connected ? 1 : 0)) {
                              String title = reader.readLine();
                              // The body length is sent as its own line. A non-numeric value
                              // throws NumberFormatException and ends this pass through the
                              // Exception handler.
                              int lineCount = Integer.parseInt(reader.readLine());
                              StringBuffer body = new StringBuffer();
                              int line = consts[1];
                              "".length();
                              if ("   ".length() < 0) {
                                 return;
                              }

                              // Reads exactly lineCount lines, adding the decoded separator after
                              // each one, so a count of 3 gives three lines each ending in the
                              // separator, and 0 gives an empty body.
                              for (; !isAtLeast(line, lineCount); line++) {
                                 StringBuffer appended = body.append(reader.readLine());
                                 byte[] newline = new byte[consts[2]];
                                 newline[consts[1]] = (byte) consts[1];
                                 newline[consts[3]] = (byte) consts[4];
                                 appended.append(CharDecoder.decodeBytePairs(newline));
                                 "".length();
                              }

                              String footer = reader.readLine();
                              // Title, body and footer are appended in this order on every
                              // successful session, so readers can take them as consecutive
                              // triples.
                              Notices.messages.addElement(title);
                              Notices.messages.addElement(body.toString());
                              Notices.messages.addElement(footer);
                              // The index line comes before the message line, but the messages are
                              // stored first. A parse failure in the index therefore still leaves
                              // the messages added.
                              String indexData = reader.readLine();
                              String messageData = reader.readLine();
                              byte[] listSeparator = new byte[consts[2]];
                              listSeparator[consts[1]] = (byte) consts[1];
                              listSeparator[consts[3]] = (byte) consts[48];
                              String[] receivedMessages = Tokenizer.split(messageData, CharDecoder.decodeBytePairs(listSeparator));
                              int i = consts[1];
                              "".length();
                              if (((0x13 ^ 0) << (" ".length() << " ".length()) & ~((0x43 ^ 0x50) << (" ".length() << " ".length()))) != 0) {
                                 return;
                              }

                              for (; !isAtLeast(i, receivedMessages.length); i++) {
                                 // Each message is trimmed before being stored.
                                 SpeechBubble.messages.addElement(receivedMessages[i].trim());
                              }

                              // Clears the overlay as soon as the messages are in, before the
                              // index is parsed.
                              Game.overlay = null;

                              try {
                                 byte[] entrySeparator = new byte[consts[2]];
                                 entrySeparator[consts[1]] = (byte) consts[1];
                                 entrySeparator[consts[3]] = (byte) consts[48];
                                 String[] entries = Tokenizer.split(indexData, CharDecoder.decodeBytePairs(entrySeparator));
                                 // All five index arrays are filled first and replace the old
                                 // ones only once every entry has been read. A failure partway
                                 // through leaves the old ones in place.
                                 String[] newNames = new String[entries.length];
                                 String[] newLabels = new String[entries.length];
                                 short[] newSizes = new short[entries.length];
                                 byte[] newFlags = new byte[entries.length];
                                 int[] newOffsets = new int[entries.length];
                                 int entry = consts[1];
                                 "".length();
                                 if (((0x29 ^ 8) << " ".length() & ~((1 ^ 0x20) << " ".length())) == " ".length()) {
                                    return;
                                 }

                                 for (; !isAtLeast(entry, entries.length); entry++) {
                                    // Each entry is trimmed and then split into at least four
                                    // fields: name, label, size and flags.
                                    String entryText = entries[entry].trim();
                                    byte[] fieldSeparator = new byte[consts[2]];
                                    fieldSeparator[consts[1]] = (byte) consts[1];
                                    fieldSeparator[consts[3]] = (byte) consts[49];
                                    String[] fields = Tokenizer.split(entryText, CharDecoder.decodeBytePairs(fieldSeparator));
                                    newNames[entry] = fields[consts[1]];
                                    newLabels[entry] = fields[consts[3]];
                                    // Size must fit a short (-32768 to 32767) and flags a byte
                                    // (-128 to 127). Out-of-range or non-numeric text throws, and
                                    // the catch below handles it.
                                    newSizes[entry] = Short.parseShort(fields[consts[2]]);
                                    newFlags[entry] = Byte.parseByte(fields[consts[14]]);
                                    // The offset is just the entry's position. For example, the
                                    // third entry gets 2.
                                    newOffsets[entry] = entry;
                                 }
                                 ResourceIndex.names = newNames;
                                 ResourceIndex.labels = newLabels;
                                 ResourceIndex.sizes = newSizes;
                                 ResourceIndex.flags = newFlags;
                                 ResourceIndex.offsets = newOffsets;

                                 // Runs only after all five arrays hold the new index, so saving,
                                 // clearing stores, rebuilding screens and reloading all see the
                                 // new entries.
                                 ResourceIndex.saveIndex();
                                 Storage.clearStores();
                                 Game.initScreens();
                                 Game.resourceLoader.reload();
                                 // consts[1] is 0, so this sets finished to false and the while
                                 // test ends the loop after this socket is closed.
                                 finished = consts[1] != 0;
                              } catch (Exception parseError) {
                                 // Builds the index-error message that showStatus displays through
                                 // CharDecoder.decodeBytePairs.
                                 byte[] errorBytes = new byte[consts[19]];
                                 errorBytes[consts[1]] = (byte) consts[1];
                                 errorBytes[consts[3]] = (byte) consts[50];
                                 errorBytes[consts[2]] = (byte) consts[17];
                                 errorBytes[consts[14]] = (byte) consts[51];
                                 errorBytes[consts[16]] = (byte) consts[1];
                                 errorBytes[consts[20]] = (byte) consts[52];
                                 errorBytes[consts[22]] = (byte) consts[1];
                                 errorBytes[consts[9]] = (byte) consts[53];
                                 errorBytes[consts[24]] = (byte) consts[1];
                                 errorBytes[consts[25]] = (byte) consts[54];
                                 errorBytes[consts[4]] = (byte) consts[1];
                                 errorBytes[consts[27]] = (byte) consts[55];
                                 errorBytes[consts[12]] = (byte) consts[1];
                                 errorBytes[consts[29]] = (byte) consts[56];
                                 errorBytes[consts[31]] = (byte) consts[1];
                                 errorBytes[consts[11]] = (byte) consts[0];
                                 errorBytes[consts[32]] = (byte) consts[1];
                                 errorBytes[consts[15]] = (byte) consts[53];
                                 errorBytes[consts[33]] = (byte) consts[1];
                                 errorBytes[consts[34]] = (byte) consts[0];
                                 errorBytes[consts[36]] = (byte) consts[1];
                                 errorBytes[consts[37]] = (byte) consts[56];
                                 errorBytes[consts[39]] = (byte) consts[1];
                                 errorBytes[consts[40]] = (byte) consts[57];
                                 errorBytes[consts[41]] = (byte) consts[1];
                                 errorBytes[consts[42]] = (byte) consts[58];
                                 errorBytes[consts[43]] = (byte) consts[1];
                                 errorBytes[consts[44]] = (byte) consts[53];
                                 errorBytes[consts[45]] = (byte) consts[1];
                                 errorBytes[consts[46]] = (byte) consts[59];
                                 errorBytes[consts[17]] = (byte) consts[1];
                                 errorBytes[consts[60]] = (byte) consts[61];
                                 errorBytes[consts[53]] = (byte) consts[1];
                                 errorBytes[consts[62]] = (byte) consts[63];
                                 errorBytes[consts[64]] = (byte) consts[1];
                                 errorBytes[consts[65]] = (byte) consts[58];
                                 errorBytes[consts[66]] = (byte) consts[1];
                                 errorBytes[consts[67]] = (byte) consts[53];
                                 errorBytes[consts[68]] = (byte) consts[1];
                                 errorBytes[consts[69]] = (byte) consts[59];
                                 errorBytes[consts[70]] = (byte) consts[1];
                                 errorBytes[consts[71]] = (byte) consts[72];
                                 errorBytes[consts[73]] = (byte) consts[1];
                                 errorBytes[consts[74]] = (byte) consts[75];
                                 errorBytes[consts[48]] = (byte) consts[1];
                                 errorBytes[consts[76]] = (byte) consts[77];
                                 errorBytes[consts[23]] = (byte) consts[1];
                                 errorBytes[consts[78]] = (byte) consts[72];
                                 errorBytes[consts[79]] = (byte) consts[1];
                                 errorBytes[consts[18]] = (byte) consts[75];
                                 Game.showStatus(CharDecoder.decodeBytePairs(errorBytes));
                                 "".length();
                                 if (" ".length() << (" ".length() << " ".length()) <= " ".length() << " ".length()) {
                                    return;
                                 }
                                 // Leaves the session block for the normal socket close and
                                 // continue. finished is still true, so the index is requested
                                 // again on the next pass.
                                 break session;
                              }

                              "".length();
                              if (" ".length() <= 0) {
                                 return;
                              }
                           } else {
                              // On a status mismatch, the server's next line is shown as the
                              // status, and the loop retries after the next wait.
                              Game.showStatus(reader.readLine());
                           }
                        } catch (Throwable thrown) {
                           // On any failure inside the session, the socket is closed here before
                           // rethrowing, so no connection stays open whatever went wrong.
                           failure = thrown;
                           if (notNull(socket)) {
                              socket.close();
                           }
                           throw failure;
                        }
                     }

                     // Normal path: the socket is closed after each pass, successful or not, and
                     // the next pass opens a new one.
                     if (notNull(socket)) {
                        socket.close();
                        "".length();
                        if ("   ".length() != "   ".length()) {
                           return;
                        }
                     }
                     // Goes straight back to the while test, which decides whether another attempt
                     // follows.
                     continue;
                  } catch (Throwable thrown) {
                     // A failure thrown before any session failure, for example from openSocket,
                     // becomes the main one. A different one arriving after a session failure is
                     // attached as suppressed.
                     if (isNull(failure)) {
                        failure = thrown;
                        "".length();
                        if (-" ".length() != -" ".length()) {
                           return;
                        }
                     } else if (notSame(failure, thrown)) {
                        failure.addSuppressed(thrown);
                     }
                     throw failure;
                  }
               } catch (Exception error) {
                  // Exceptions from connecting or reading are printed and reported, and the loop
                  // keeps going. Errors that are not Exceptions pass through both handlers to the
                  // outer catch.
                  error.printStackTrace();
                  // Builds the connection-failure message that showStatus displays.
                  byte[] failureBytes = new byte[consts[35]];
                  failureBytes[consts[1]] = (byte) consts[1];
                  failureBytes[consts[3]] = (byte) consts[80];
                  failureBytes[consts[2]] = (byte) consts[1];
                  failureBytes[consts[14]] = (byte) consts[58];
                  failureBytes[consts[16]] = (byte) consts[1];
                  failureBytes[consts[20]] = (byte) consts[81];
                  failureBytes[consts[22]] = (byte) consts[1];
                  failureBytes[consts[9]] = (byte) consts[57];
                  failureBytes[consts[24]] = (byte) consts[1];
                  failureBytes[consts[25]] = (byte) consts[82];
                  failureBytes[consts[4]] = (byte) consts[1];
                  failureBytes[consts[27]] = (byte) consts[53];
                  failureBytes[consts[12]] = (byte) consts[1];
                  failureBytes[consts[29]] = (byte) consts[83];
                  failureBytes[consts[31]] = (byte) consts[1];
                  failureBytes[consts[11]] = (byte) consts[58];
                  failureBytes[consts[32]] = (byte) consts[17];
                  failureBytes[consts[15]] = (byte) consts[84];
                  failureBytes[consts[33]] = (byte) consts[1];
                  failureBytes[consts[34]] = (byte) consts[53];
                  failureBytes[consts[36]] = (byte) consts[1];
                  failureBytes[consts[37]] = (byte) consts[85];
                  failureBytes[consts[39]] = (byte) consts[17];
                  failureBytes[consts[40]] = (byte) consts[86];
                  failureBytes[consts[41]] = (byte) consts[1];
                  failureBytes[consts[42]] = (byte) consts[83];
                  failureBytes[consts[43]] = (byte) consts[1];
                  failureBytes[consts[44]] = (byte) consts[53];
                  failureBytes[consts[45]] = (byte) consts[1];
                  failureBytes[consts[46]] = (byte) consts[57];
                  failureBytes[consts[17]] = (byte) consts[17];
                  failureBytes[consts[60]] = (byte) consts[87];
                  failureBytes[consts[53]] = (byte) consts[1];
                  failureBytes[consts[62]] = (byte) consts[52];
                  failureBytes[consts[64]] = (byte) consts[1];
                  failureBytes[consts[65]] = (byte) consts[53];
                  failureBytes[consts[66]] = (byte) consts[1];
                  failureBytes[consts[67]] = (byte) consts[83];
                  failureBytes[consts[68]] = (byte) consts[17];
                  failureBytes[consts[69]] = (byte) consts[88];
                  failureBytes[consts[70]] = (byte) consts[1];
                  failureBytes[consts[71]] = (byte) consts[52];
                  failureBytes[consts[73]] = (byte) consts[1];
                  failureBytes[consts[74]] = (byte) consts[53];
                  failureBytes[consts[48]] = (byte) consts[1];
                  failureBytes[consts[76]] = (byte) consts[59];
                  failureBytes[consts[23]] = (byte) consts[1];
                  failureBytes[consts[78]] = (byte) consts[72];
                  failureBytes[consts[79]] = (byte) consts[1];
                  failureBytes[consts[18]] = (byte) consts[75];
                  failureBytes[consts[19]] = (byte) consts[1];
                  failureBytes[consts[21]] = (byte) consts[77];
                  failureBytes[consts[89]] = (byte) consts[1];
                  failureBytes[consts[26]] = (byte) consts[72];
                  failureBytes[consts[28]] = (byte) consts[1];
                  failureBytes[consts[30]] = (byte) consts[75];
                  Game.showStatus(CharDecoder.decodeBytePairs(failureBytes));
               }
            } catch (Exception ignored) {
               // Any Exception from this pass, including an interrupted sleep, is dropped, and the
               // loop moves to its next test.
               continue;
            }

            "".length();
            if (((" ".length() << (" ".length() << " ".length()) ^ (0x5b ^ 0x48)) & ("   ".length() << (" ".length() << " ".length()) ^ (0x87 ^ 0x9c) ^ -" ".length())) == "   ".length()) {
               return;
            }
         }
      } catch (Throwable thrown) {
         // Rethrows whatever escaped the loop unchanged and without declaring it, so callers see
         // the original throwable.
         throw sneakyThrow(thrown);
      }
   }

   private static void initConstants() {
      // Fills all 90 entries at once. Every other member indexes this array, so it must run before
      // any of them; the static initializer calls it through cinitclone.
      consts = new int[90];
      consts[0] = ("   ".length() ^ (0x51 ^ 0x5c) << " ".length()) << (" ".length() << " ".length());
      consts[1] = (0x99 ^ 0x96) & ~(0xb5 ^ 0xba);
      consts[2] = " ".length() << " ".length();
      consts[3] = " ".length();
      consts[4] = ((0x23 ^ 0) << (" ".length() << " ".length()) ^ 79 + 37 - 77 + 98) << " ".length();
      consts[5] = (0x71 ^ 0x22 ^ (0x9e ^ 0x89) << " ".length()) << "   ".length();
      consts[6] = ("   ".length() << "   ".length() ^ (0x38 ^ 0x5d)) << ("   ".length() << " ".length());
      consts[7] = " ".length() << ("   ".length() << " ".length());
      consts[8] = " ".length() << (153 + 72 - 40 + 2 ^ (0xaa ^ 0x85) << (" ".length() << " ".length()));
      consts[9] = 0x4c ^ 0x4b;
      consts[10] = 181057 + 8184552 - -422381 + 42595 + (94472 + 874958 - 937349 + 1104634)
            - (1893656 + 3451248 - 5289727 + 4142740) + (530470 + 372597 - -257491 + 215421 << "   ".length());
      consts[11] = 0x2d ^ 0x22;
      consts[12] = "   ".length() << (" ".length() << " ".length());
      consts[13] = 111 + 343 - -424 + 63;
      consts[14] = "   ".length();
      consts[15] = (0x57 ^ 0x40) << "   ".length() ^ 8 + 89 - 40 + 112;
      consts[16] = " ".length() << (" ".length() << " ".length());
      consts[17] = (0x52 ^ 0x5d) << " ".length();
      consts[18] = 0xb1 ^ 0x80;
      consts[19] = ("   ".length() << "   ".length() ^ " ".length()) << " ".length();
      consts[20] = 124 + 170 - 187 + 84 ^ (0xd9 ^ 0x84) << " ".length();
      consts[21] = 0xae ^ 0xbb ^ (0x46 ^ 0x55) << " ".length();
      consts[22] = "   ".length() << " ".length();
      consts[23] = (" ".length() ^ (0x96 ^ 0x9d) << " ".length()) << " ".length();
      consts[24] = " ".length() << "   ".length();
      consts[25] = 0x76 ^ 0x4d ^ (0x13 ^ 0xa) << " ".length();
      consts[26] = 0xb8 ^ 0x8d;
      consts[27] = 0x8b ^ 0x80;
      consts[28] = (0x3e ^ 0x25) << " ".length();
      consts[29] = 0x5c ^ 0x51;
      consts[30] = 0xad ^ 0xb4 ^ (0x40 ^ 0x57) << " ".length();
      consts[31] = (0x4d ^ 0x4a) << " ".length();
      consts[32] = " ".length() << (" ".length() << (" ".length() << " ".length()));
      consts[33] = ((0xa1 ^ 0xaa) << "   ".length() ^ (0xa ^ 0x5b)) << " ".length();
      consts[34] = 0x41 ^ 0x52;
      consts[35] = ((0x1a ^ 0x53) << " ".length() ^ 36 + 134 - 26 + 5) << "   ".length();
      consts[36] = (0x75 ^ 0x70) << (" ".length() << " ".length());
      consts[37] = 0x9d ^ 0x88;
      consts[38] = (0xa5 ^ 0x88) << " ".length() ^ (0xec ^ 0x8f);
      consts[39] = (0x82 ^ 0x89) << " ".length();
      consts[40] = 0x35 ^ 0x22;
      consts[41] = "   ".length() << "   ".length();
      consts[42] = (0x4f ^ 0x60) << (" ".length() << " ".length()) ^ 25 + 30 - -102 + 8;
      consts[43] = (0x52 ^ 0x5f) << " ".length();
      consts[44] = 0x60 ^ 0x7b;
      consts[45] = (57 + 20 - 48 + 112 ^ (0x1f ^ 0x5a) << " ".length()) << (" ".length() << " ".length());
      consts[46] = (0x83 ^ 0x9c) << (" ".length() << " ".length()) ^ (0x31 ^ 0x50);
      consts[47] = 3312 + 1850 - 3522 + 1693 << " ".length();
      consts[48] = ((0x7a ^ 0x7d) << (" ".length() << (" ".length() << " ".length())) ^ (0xf8 ^ 0x83))
            << (" ".length() << " ".length());
      consts[49] = (0x21 ^ 0x4e ^ (0x11 ^ 0x28) << " ".length()) << " ".length();
      consts[50] = (22 + 107 - 83 + 97 ^ (0x34 ^ 0x13) << (" ".length() << " ".length()))
            << (" ".length() << " ".length());
      consts[51] = -((0x30 ^ 0x17) << " ".length() ^ (0x45 ^ 0x22));
      consts[52] = 0x7d ^ 8 ^ (0xa7 ^ 0xa0) << (" ".length() << " ".length());
      consts[53] = " ".length() << (" ".length() << (0xb1 ^ 0xb4) ^ (0x46 ^ 0x63));
      consts[54] = (0x88 ^ 0x93) << (" ".length() << " ".length());
      consts[55] = (0x71 ^ 0x18) << " ".length() ^ 119 + 56 - 130 + 144;
      consts[56] = 0x2f ^ 0x4e;
      consts[57] = (77 + 115 - 65 + 62 ^ (0x51 ^ 0x14) << " ".length()) << " ".length();
      consts[58] = (1 ^ 0xc) << "   ".length();
      consts[59] = 0x74 ^ 0x17 ^ " ".length() << (" ".length() << (" ".length() << " ".length()));
      consts[60] = 101 + 0 - -15 + 45 ^ (0x9b ^ 0xc4) << " ".length();
      consts[61] = -(0x53 ^ 0x6e ^ (0x81 ^ 0x90) << " ".length());
      consts[62] = 0xbe ^ 0xb9 ^ (0xb0 ^ 0xa3) << " ".length();
      consts[63] = (0x10 ^ 0x2f) << " ".length() ^ (0x3b ^ 0x26);
      consts[64] = (160 + 16 - 22 + 31 ^ (0x74 ^ 0x61) << "   ".length()) << " ".length();
      consts[65] = 119 + 12 - 61 + 99 ^ (0x61 ^ 0x24) << " ".length();
      consts[66] = (0x7e ^ 0x77) << (" ".length() << " ".length());
      consts[67] = (0xd9 ^ 0x80) << " ".length() ^ 143 + 30 - 54 + 32;
      consts[68] = ((0x50 ^ 0x61) << " ".length() ^ (0x6c ^ 0x1d)) << " ".length();
      consts[69] = 141 + 139 - 220 + 113 ^ (0xc4 ^ 0x81) << " ".length();
      consts[70] = (0x7a ^ 0x7f) << "   ".length();
      consts[71] = 27 + 13 - -38 + 53 ^ (0x60 ^ 0x35) << " ".length();
      consts[72] = 0xa5 ^ 0xc0;
      consts[73] = (0x67 ^ 0x72) << " ".length();
      consts[74] = 0x39 ^ 2 ^ " ".length() << (" ".length() << (" ".length() << " ".length()));
      consts[75] = (0xa ^ 0x4f ^ (0xbf ^ 0xa0) << (" ".length() << " ".length())) << " ".length();
      consts[76] = " ".length() << (" ".length() << (" ".length() << " ".length())) ^ (0x84 ^ 0xb9);
      consts[77] = ((0xc ^ 0x2f) << " ".length() ^ (0xff ^ 0x82)) << " ".length();
      consts[78] = 0x81 ^ 0xae;
      consts[79] = "   ".length() << (" ".length() << (" ".length() << " ".length()));
      consts[80] = 0x64 ^ 0x2f;
      consts[81] = -(0x7e ^ 0x73 ^ " ".length());
      consts[82] = 0xc2 ^ 0xa5;
      consts[83] = (0xf ^ 0x12) << (" ".length() << " ".length());
      consts[84] = -(0x3e ^ 0x67 ^ (0x46 ^ 0x5f) << (" ".length() << " ".length()));
      consts[85] = (0x34 ^ 0x39) << (" ".length() << " ".length()) ^ (0x2e ^ 0x71);
      consts[86] = -(0x2b ^ 0x6a);
      consts[87] = -((0xb0 ^ 0x89) << " ".length() ^ (0xc7 ^ 0x9a));
      consts[88] = -(21 + 129 - -4 + 1 ^ (0xd2 ^ 0x8d) << " ".length());
      consts[89] = (0x45 ^ 0x48) << (" ".length() << " ".length());
   }

   private static boolean isEqual(int x, int y) {
      return x == y;
   }

   private static boolean isAtLeast(int x, int y) {
      return x >= y;
   }

   private static boolean isLess(int x, int y) {
      return x < y;
   }

   private static boolean isGreater(int x, int y) {
      return x > y;
   }

   private static boolean notSame(Object a, Object b) {
      return a != b;
   }

   private static boolean notNull(Object x) {
      return x != null;
   }

   private static boolean same(Object a, Object b) {
      return a == b;
   }

   private static boolean isNull(Object x) {
      return x == null;
   }

   private static boolean isNonZero(int x) {
      return x != 0;
   }

   private static boolean isZero(int x) {
      return x == 0;
   }

   private static boolean isPositive(int x) {
      return x > 0;
   }

   /**
    * Resets all static state. messages and consts become null, so cinitclone must run again before
    * any other method of the class is used.
    */
   public static void clears() {
      current = null;
      finished = false;
      connected = false;
      messages = null;
      handshakeSent = false;
      consts = null;
   }

   // Rethrows any throwable without declaring it.
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      // The cast to T is erased at runtime, so the throwable is thrown as it is, and the
      // RuntimeException return type only lets callers write throw before the call.
      throw (T) thrown;
   }
}
