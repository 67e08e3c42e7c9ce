/*
 * Moves an on-screen marker toward whichever unit or object the host World has in focus, and draws
 * it with a sprite frame chosen from its direction of travel. It also runs a separate polling loop
 * that fetches lists from a server and installs them. update() eases posX and posY toward the
 * target on each tick using fixed-point carries, and it calls reset() once the marker arrives, its
 * delay runs out, or the target is gone; reset() then hands control back to the host. draw() turns
 * the remaining offset into an angle and looks that angle up in static frame tables built by
 * cinitclone(). Every numeric literal is read from the constants table, so initConstants() must
 * run before any other member, which the static initializer ensures, and clears() empties that
 * shared static state again.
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

public final class TargetMarker {
   /**
    * Countdown of update calls. Each update that has a target lowers it by one while it is
    * positive, and once it is zero the marker resets on that update whatever its position. The
    * field is public, so callers can set it after construction.
    */
   public int delay;
   /**
    * Current drawn position, in the same coordinates as the focused unit. update() moves it and
    * draw() reads it.
    */
   public int posX;
   public int posY;
   /**
    * Point being approached: the focused thing's x, and its y raised by a quarter of its height.
    * It is re-read on every update, so a moving target is followed.
    */
   private int targetX;
   private int targetY;
   /**
    * Last per-axis step: the remaining gap shifted left. It is recomputed on each update rather
    * than added up.
    */
   private int velocityX;
   private int velocityY;
   /**
    * Fixed-point carry. The velocity is added here, the part that survives the right shift moves
    * the position, and the masked low bits stay for the next update, so slow approaches still
    * advance.
    */
   private int accumX;
   private int accumY;
   /**
    * Supplies focusedUnit, focusedObject, marker and autoAdvance, and the callbacks that reset()
    * invokes.
    */
   private World host;
   /**
    * Sprite set whose values array draw() indexes through frameIndices.
    */
   private FrameSet level;
   /**
    * For each direction slot, which entry of level.values to draw. Slots that cinitclone() does
    * not assign keep the default zero.
    */
   private static byte[] frameIndices;
   /**
    * Angle bounds: slot i covers angles from frameRanges[i] to frameRanges[i + 1], both ends
    * inclusive. Entry zero is never assigned and stays zero.
    */
   private static int[] frameRanges;
   /**
    * For each direction slot, the value passed to SpriteStore.drawFrame next to the sprite.
    * Unassigned slots stay zero.
    */
   private static int[] frameOffsets;
   /**
    * Condition of the polling loop in connect(): the loop runs only while this is true. A
    * successful item install assigns it from entry 39, the same entry reset() uses as zero.
    */
   public static boolean finished;
   /**
    * Set by each status check. While it is false, a new connection sends the greeting first.
    */
   public static boolean connected;
   /**
    * Receives the trimmed parts of the server's message line. It is created in cinitclone() and
    * nulled by clears().
    */
   public static ServerList messages;
   /**
    * Set once the greeting has been sent. Until then every polling round shows the exit prompt
    * first.
    */
   public static boolean announced;
   /**
    * Every literal number this class uses, filled by initConstants(). While it is null, any method
    * that indexes it throws NullPointerException.
    */
   private static int[] constants;

   static {
      // The registration call runs before cinitclone(), and both run before any instance or static
      // method can be used.
      Static.regClass(18);
      cinitclone();
   }

   /**
    * Keeps the world and sprite set. delay starts at entry 39, the value reset() treats as zero,
    * so a caller that does not raise it gets a marker that resets on its first update.
    */
   public TargetMarker(World host, FrameSet level) {
      this.delay = constants[39];
      this.level = null;
      this.host = host;
      this.level = level;
   }

   // Eases toward the focused unit or object; resets when there is no target,
   // when the delay has run out, or once the position is inside the target's bounds.
   public final void update() {
      // A focused unit or a focused object keeps the marker alive; with neither, control falls
      // straight to reset(). When both exist, the unit wins in each branch below.
      if (!isNull(this.host.focusedUnit) || isNotNull(this.host.focusedObject)) {
         if (isNotNull(this.host.focusedUnit)) {
            this.targetX = this.host.focusedUnit.x;
            // Aims above the unit's y by its height divided by entry 21, which is four (one
            // shifted left by two).
            this.targetY = this.host.focusedUnit.y - this.host.focusedUnit.height / constants[21];
            "".length();
            if (null != null) {
               return;
            }
         } else if (isNotNull(this.host.focusedObject)) {
            this.targetX = this.host.focusedObject.x;
            this.targetY = this.host.focusedObject.y - this.host.focusedObject.height / constants[21];
         }

         // Signed gaps to the target. Their sum, not their magnitudes, selects the shift below.
         int dx = this.targetX - this.posX;
         int dy = this.targetY - this.posY;
         // Picks how far the carry is shifted right, that is, how much of it becomes movement. A
         // sum below entry 40 uses entry 3 (three), otherwise a sum below entry 41 uses entry 2
         // (two), otherwise the default of four applies. A negative sum always takes the first
         // branch.
         int shift = constants[21];
         if (isLess(dx + dy, constants[40])) {
            shift = constants[3];
            "".length();
            if (null != null) {
               return;
            }
         } else if (isLess(dx + dy, constants[41])) {
            shift = constants[2];
         }

         // Each axis is handled only while it differs from the target. In the near band (positive
         // gaps below entry 4, or negative gaps above entry 42), the position snaps onto the
         // target instead of easing.
         if (isNotEqual(this.posX, this.targetX)) {
            if (isPositive(dx) && isLess(dx, constants[4])) {
               this.posX = this.targetX;
               "".length();
               if (" ".length() <= ((0xb8 ^ 0xa5) << " ".length() & ~((0x69 ^ 0x74) << " ".length()))) {
                  return;
               }
            } else if (isNegative(dx) && isGreater(dx, constants[42])) {
               this.posX = this.targetX;
               "".length();
               if (null != null) {
                  return;
               }
            } else {
               // Fixed-point easing: the gap is shifted left by two, added to the carry, and the
               // carry shifted right moves the position. Example with shift four: a gap of 20
               // gives velocity 80, the carry goes from 0 to 80, and 80 >> 4 moves posX by 5. The
               // mask then keeps only the low bits as the remainder for the next call.
               this.velocityX = this.targetX - this.posX << constants[2];
               this.accumX += this.velocityX;
               this.posX += this.accumX >> shift;
               this.accumX &= constants[12];
            }
         }

         // The vertical axis uses the same snap band and the same shift that was chosen from dx +
         // dy.
         if (isNotEqual(this.posY, this.targetY)) {
            if (isPositive(dy) && isLess(dy, constants[4])) {
               this.posY = this.targetY;
               "".length();
               if ("   ".length() <= 0) {
                  return;
               }
            } else if (isNegative(dy) && isGreater(dy, constants[42])) {
               this.posY = this.targetY;
               "".length();
               if (null != null) {
                  return;
               }
            } else {
               // Same easing as the horizontal axis. Each call covers a share of the remaining
               // gap, so steps shrink as the marker nears the target, until the snap band takes
               // over.
               this.velocityY = this.targetY - this.posY << constants[2];
               this.accumY += this.velocityY;
               this.posY += this.accumY >> shift;
               this.accumY &= constants[12];
            }
         }

         // Arrival box around the target. Its bounds start at entry 39 (zero) and are replaced by
         // whichever focused thing is present.
         int left = constants[39];
         int top = constants[39];
         int right = constants[39];
         int bottom = constants[39];
         if (isNotNull(this.host.focusedUnit)) {
            // Each side reaches width / 4 from the target, so the box spans half the width.
            // Example: width 32 gives left = targetX - 8 and right = targetX + 8, and height works
            // the same way for top and bottom.
            left = this.targetX - this.host.focusedUnit.width / constants[21];
            right = this.targetX + this.host.focusedUnit.width / constants[21];
            top = this.targetY - this.host.focusedUnit.height / constants[21];
            bottom = this.targetY + this.host.focusedUnit.height / constants[21];
            "".length();
            if ((" ".length() << ("   ".length() << " ".length())
                  & (" ".length() << ("   ".length() << " ".length()) ^ -" ".length())) != (((0x7c ^ 0x77)
                  << " ".length() ^ (0xf ^ 0x46))
                  & (13 + 128 - 135 + 187 ^ (0x48 ^ 7) << " ".length() ^ -" ".length()))) {
               return;
            }
         } else if (isNotNull(this.host.focusedObject)) {
            left = this.targetX - this.host.focusedObject.width / constants[21];
            right = this.targetX + this.host.focusedObject.width / constants[21];
            top = this.targetY - this.host.focusedObject.height / constants[21];
            bottom = this.targetY + this.host.focusedObject.height / constants[21];
         }

         // Lowers the delay by one per update while it is positive, so it never goes below zero
         // here.
         if (isPositive(this.delay)) {
            this.delay -= constants[1];
         }

         // The marker stays active only while the delay is nonzero and the position lies outside
         // the box on some side; all four bounds are inclusive. Landing inside the box, or the
         // delay reaching zero, falls through to reset().
         if (isNonZero(this.delay) && (!isAtLeast(this.posX, left) || !isAtMost(this.posX, right)
               || !isAtLeast(this.posY, top) || isGreater(this.posY, bottom))) {
            return;
         }
      }

      // Reached when there is no target, after arrival, or on timeout.
      this.reset();
   }

   /**
    * Detaches this marker from the host, zeroes every movement field so a reused instance starts
    * fresh, then notifies the host. host.marker is cleared before onMarkerDone() runs, so that
    * callback sees no active marker. advance() runs afterwards, and only when autoAdvance is set.
    * delay is left untouched.
    */
   private void reset() {
      this.host.marker = null;
      int zero = constants[39];
      this.accumY = zero;
      this.accumX = zero;
      this.velocityY = zero;
      this.velocityX = zero;
      this.targetY = zero;
      this.targetX = zero;
      this.posY = zero;
      this.posX = zero;
      this.host.onMarkerDone();
      if (isNonZero(this.host.autoAdvance ? 1 : 0)) {
         this.host.advance();
      }
   }

   public final void draw(ScaledGraphics surface) {
      // Angle of the remaining offset. The vertical difference is negated before it goes to
      // GameUtil.arctan, so a target with a smaller y gives a positive second argument.
      int angle = GameUtil.arctan(this.targetX - this.posX, -(this.targetY - this.posY));
      int index = constants[39];

      int frame;
      // Linear search for the first slot whose inclusive range [frameRanges[index],
      // frameRanges[index + 1]] holds the angle, so an angle sitting on a shared bound goes to the
      // lower slot. The search stops before the last entry so that index + 1 stays in bounds; with
      // no match, slot zero is used.
      while (true) {
         if (isAtLeast(index, frameRanges.length - constants[1])) {
            frame = constants[39];
            "".length();
            if (null != null) {
               return;
            }
            break;
         }

         if (!isAtLeast(angle, frameRanges[index]) || !isAtMost(angle, frameRanges[index + constants[1]])) {
            index++;
            "".length();
            if ((" ".length() & (" ".length() ^ -" ".length())) != 0) {
               return;
            }
            continue;
         }

         int candidate;
         // Slots at or past entry 36 (sixteen) also fall back to zero, which keeps the index
         // inside frameOffsets, an array of that length.
         if (isAtLeast(index, constants[36])) {
            candidate = constants[39];
            "".length();
            if (null != null) {
               return;
            }
         } else {
            candidate = index;
         }

         frame = candidate;
         "".length();
         if (((0x50 ^ 0x47) & ~(0x36 ^ 0x21)) != 0) {
            return;
         }
         break;
      }

      int selected = frame;

      try {
         // frameIndices maps the slot to a sprite in level.values, frameOffsets supplies the
         // matching value, and entry 3 goes in as the last argument. Any exception, such as a null
         // level or a values array too short for the index, is swallowed and nothing is drawn that
         // frame.
         SpriteStore.drawFrame(surface, this.level.values[frameIndices[selected]], this.posX, this.posY, frameOffsets[selected], constants[3]);
      } catch (Exception e) {
         return;
      }

      "".length();
      if (" ".length() << " ".length() >= "   ".length()) {
         return;
      }
   }

   // Polls the server until the item list has been received and stored.
   public static void connect() {
      // Any Throwable that escapes the loop is rethrown unchanged through sneakyThrow, which lets
      // checked ones pass without a throws clause.
      try {
         "".length();
         if (" ".length() << (" ".length() << " ".length()) < 0) {
            return;
         }

         // Loops while finished is true. A successful install assigns it from entry 39 and ends
         // the loop; every other outcome leads to another round.
         while (!isZero(finished ? 1 : 0)) {
            try {
               // The exit prompt is shown on every round until the greeting has been sent once.
               if (isZero(announced ? 1 : 0)) {
                  Game.showExitPrompt();
               }

               // Fixed pause before each attempt, the first one included. An InterruptedException
               // here skips the inner handlers, reaches the outermost catch, and starts the next
               // round.
               Thread.sleep(3120L);
               // The host name is assembled as a byte array and turned into text by
               // StringDecoder.pairsToString, and the port below also comes from the table.
               byte[] addressBytes = new byte[constants[41]];
               addressBytes[constants[39]] = (byte) constants[39];
               addressBytes[constants[1]] = (byte) constants[43];
               addressBytes[constants[2]] = (byte) constants[39];
               addressBytes[constants[3]] = (byte) constants[44];
               addressBytes[constants[21]] = (byte) constants[39];
               addressBytes[constants[4]] = (byte) constants[45];
               addressBytes[constants[5]] = (byte) constants[39];
               addressBytes[constants[6]] = (byte) constants[46];
               addressBytes[constants[26]] = (byte) constants[39];
               addressBytes[constants[7]] = (byte) constants[47];
               addressBytes[constants[8]] = (byte) constants[39];
               addressBytes[constants[9]] = (byte) constants[48];
               addressBytes[constants[31]] = (byte) constants[39];
               addressBytes[constants[10]] = (byte) constants[49];
               addressBytes[constants[11]] = (byte) constants[39];
               addressBytes[constants[12]] = (byte) constants[46];
               addressBytes[constants[36]] = (byte) constants[39];
               addressBytes[constants[13]] = (byte) constants[49];
               addressBytes[constants[14]] = (byte) constants[39];
               addressBytes[constants[15]] = (byte) constants[50];
               addressBytes[constants[51]] = (byte) constants[39];
               addressBytes[constants[16]] = (byte) constants[52];
               addressBytes[constants[17]] = (byte) constants[39];
               addressBytes[constants[18]] = (byte) constants[46];
               addressBytes[constants[53]] = (byte) constants[39];
               addressBytes[constants[0]] = (byte) constants[44];
               addressBytes[constants[54]] = (byte) constants[39];
               addressBytes[constants[55]] = (byte) constants[45];
               addressBytes[constants[56]] = (byte) constants[39];
               addressBytes[constants[57]] = (byte) constants[43];
               String address = StringDecoder.pairsToString(addressBytes);
               int port = constants[58];

               try {
                  Throwable failure = null;
                  Object resource = null;

                  try {
                     // The socket belongs to this round only. The nested try blocks close it on
                     // the normal path and on any Throwable, in the same way try-with-resources
                     // would.
                     Socket socket = NetUtil.openSocket(address, port);

                     session: {
                        try {
                           OutputStream outputStream = socket.getOutputStream();
                           // Autoflush is on (entry 1 is nonzero), so println sends the greeting
                           // at once. Both directions use UTF-8.
                           PrintWriter writer = new PrintWriter(new OutputStreamWriter(outputStream,
                                 StandardCharsets.UTF_8), constants[1] != 0);
                           InputStream inputStream = socket.getInputStream();
                           BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream,
                                 StandardCharsets.UTF_8));
                           // The greeting is sent only while connected is false. After an accepted
                           // status the following rounds skip it, and a rejected status clears
                           // connected so the greeting is sent again next time.
                           if (isZero(connected ? 1 : 0)) {
                              writer.println(AccountScreen.greeting);
                              announced = constants[1] != 0;
                           }

                           // The first line is the status. At end of stream readLine returns null
                           // and trim() throws NullPointerException, which lands in the handler
                           // that prints the stack trace and shows the error dialog.
                           String status = reader.readLine().trim();
                           byte[] okBytes = new byte[constants[2]];
                           okBytes[constants[39]] = (byte) constants[39];
                           okBytes[constants[1]] = (byte) constants[43];
                           // connected is overwritten on every round with whether the status
                           // equals the reply text built from okBytes.
                           connected = status.equals(StringDecoder.pairsToString(okBytes));
                           if (isNonZero(connected ? 1 : 0)) {
                              // Reply layout after an accepted status: a header line, a body line
                              // count, that many body lines, a footer line, the item list line,
                              // then the message list line.
                              String header = reader.readLine();
                              // A non-numeric count throws NumberFormatException. That happens
                              // outside the item-parsing try, so it goes to the general error
                              // dialog. A zero or negative count gives an empty body.
                              int lineCount = Integer.parseInt(reader.readLine());
                              StringBuffer body = new StringBuffer();
                              int line = constants[39];
                              "".length();
                              if (" ".length() << " ".length() == -" ".length()) {
                                 return;
                              }

                              // Each body line is appended and then followed by the separator from
                              // lineBreakBytes, so the body ends with one trailing separator.
                              for (; !isAtLeast(line, lineCount); line++) {
                                 StringBuffer appended = body.append(reader.readLine());
                                 byte[] lineBreakBytes = new byte[constants[2]];
                                 lineBreakBytes[constants[39]] = (byte) constants[39];
                                 lineBreakBytes[constants[1]] = (byte) constants[8];
                                 appended.append(StringDecoder.pairsToString(lineBreakBytes));
                                 "".length();
                              }

                              String footer = reader.readLine();
                              // Appended in the order header, body, footer. Entries from earlier
                              // rounds are not removed.
                              ServerConnectScreen.serverMessages.addElement(header);
                              ServerConnectScreen.serverMessages.addElement(body.toString());
                              ServerConnectScreen.serverMessages.addElement(footer);
                              String itemList = reader.readLine();
                              String messageList = reader.readLine();
                              byte[] listSeparatorBytes = new byte[constants[2]];
                              listSeparatorBytes[constants[39]] = (byte) constants[39];
                              listSeparatorBytes[constants[1]] = (byte) constants[59];
                              // The message line is split on the separator text, and each part is
                              // trimmed and added to messages, again without clearing earlier
                              // entries.
                              String[] messageParts = MainController.split(messageList, StringDecoder.pairsToString(listSeparatorBytes));
                              int messageIndex = constants[39];
                              "".length();
                              if (-"  ".length() >= 0) {
                                 return;
                              }

                              for (; !isAtLeast(messageIndex, messageParts.length); messageIndex++) {
                                 messages.addElement(messageParts[messageIndex].trim());
                              }

                              // Done before item parsing, so it happens even when parsing then
                              // fails.
                              Game.activeDialog = null;

                              try {
                                 byte[] itemSeparatorBytes = new byte[constants[2]];
                                 itemSeparatorBytes[constants[39]] = (byte) constants[39];
                                 itemSeparatorBytes[constants[1]] = (byte) constants[59];
                                 // Entries are split with the same separator text as the message
                                 // line, since both are built from entry 59. Each entry must yield
                                 // at least four fields: name, value, a short and a byte. Fewer
                                 // fields, or numbers that do not fit, throw and are caught below.
                                 String[] entries = MainController.split(itemList, StringDecoder.pairsToString(itemSeparatorBytes));
                                 // All five arrays are filled first and replace the old ones
                                 // only once every entry has parsed. A failing entry leaves
                                 // the old ones in place.
                                 String[] newNames = new String[entries.length];
                                 String[] newValues = new String[entries.length];
                                 short[] newSizes = new short[entries.length];
                                 byte[] newKinds = new byte[entries.length];
                                 int[] newIds = new int[entries.length];
                                 int itemIndex = constants[39];
                                 "".length();
                                 if (" ".length() << " ".length() <= 0) {
                                    return;
                                 }

                                 for (; !isAtLeast(itemIndex, entries.length); itemIndex++) {
                                    String entry = entries[itemIndex].trim();
                                    byte[] fieldSeparatorBytes = new byte[constants[2]];
                                    fieldSeparatorBytes[constants[39]] = (byte) constants[39];
                                    fieldSeparatorBytes[constants[1]] = (byte) constants[60];
                                    String[] fields = MainController.split(entry, StringDecoder.pairsToString(fieldSeparatorBytes));
                                    newNames[itemIndex] = fields[constants[39]];
                                    newValues[itemIndex] = fields[constants[1]];
                                    newSizes[itemIndex] = Short.parseShort(fields[constants[2]]);
                                    newKinds[itemIndex] = Byte.parseByte(fields[constants[3]]);
                                    // ids are simply the entry positions, 0 to entries.length - 1.
                                    newIds[itemIndex] = itemIndex;
                                 }
                                 MainMidlet.names = newNames;
                                 MainMidlet.values = newValues;
                                 MainMidlet.sizes = newSizes;
                                 MainMidlet.kinds = newKinds;
                                 MainMidlet.ids = newIds;

                                 // After the swap the new data is saved, all stores are deleted,
                                 // the screens are rebuilt and the loading screen is shown, in
                                 // that order. finished is assigned only after all of these
                                 // succeed.
                                 MainMidlet.saveData();
                                 Storage.deleteAllStores();
                                 Game.initScreens();
                                 Game.loadingScreen.show();
                                 finished = constants[39] != 0;
                              } catch (Exception parseError) {
                                 // A parse failure shows a fixed message built from errorBytes and
                                 // leaves the session block. The socket is then closed and the old
                                 // arrays stay in place, but the messages already appended this
                                 // round remain.
                                 byte[] errorBytes = new byte[constants[44]];
                                 errorBytes[constants[39]] = (byte) constants[39];
                                 errorBytes[constants[1]] = (byte) constants[61];
                                 errorBytes[constants[2]] = (byte) constants[41];
                                 errorBytes[constants[3]] = (byte) constants[62];
                                 errorBytes[constants[21]] = (byte) constants[39];
                                 errorBytes[constants[4]] = (byte) constants[23];
                                 errorBytes[constants[5]] = (byte) constants[39];
                                 errorBytes[constants[6]] = (byte) constants[63];
                                 errorBytes[constants[26]] = (byte) constants[39];
                                 errorBytes[constants[7]] = (byte) constants[64];
                                 errorBytes[constants[8]] = (byte) constants[39];
                                 errorBytes[constants[9]] = (byte) constants[65];
                                 errorBytes[constants[31]] = (byte) constants[39];
                                 errorBytes[constants[10]] = (byte) constants[66];
                                 errorBytes[constants[11]] = (byte) constants[39];
                                 errorBytes[constants[12]] = (byte) constants[67];
                                 errorBytes[constants[36]] = (byte) constants[39];
                                 errorBytes[constants[13]] = (byte) constants[63];
                                 errorBytes[constants[14]] = (byte) constants[39];
                                 errorBytes[constants[15]] = (byte) constants[67];
                                 errorBytes[constants[51]] = (byte) constants[39];
                                 errorBytes[constants[16]] = (byte) constants[66];
                                 errorBytes[constants[17]] = (byte) constants[39];
                                 errorBytes[constants[18]] = (byte) constants[68];
                                 errorBytes[constants[53]] = (byte) constants[39];
                                 errorBytes[constants[0]] = (byte) constants[69];
                                 errorBytes[constants[54]] = (byte) constants[39];
                                 errorBytes[constants[55]] = (byte) constants[63];
                                 errorBytes[constants[56]] = (byte) constants[39];
                                 errorBytes[constants[57]] = (byte) constants[70];
                                 errorBytes[constants[41]] = (byte) constants[39];
                                 errorBytes[constants[71]] = (byte) constants[72];
                                 errorBytes[constants[63]] = (byte) constants[39];
                                 errorBytes[constants[73]] = (byte) constants[74];
                                 errorBytes[constants[75]] = (byte) constants[39];
                                 errorBytes[constants[76]] = (byte) constants[69];
                                 errorBytes[constants[77]] = (byte) constants[39];
                                 errorBytes[constants[19]] = (byte) constants[63];
                                 errorBytes[constants[78]] = (byte) constants[39];
                                 errorBytes[constants[79]] = (byte) constants[70];
                                 errorBytes[constants[80]] = (byte) constants[39];
                                 errorBytes[constants[81]] = (byte) constants[82];
                                 errorBytes[constants[83]] = (byte) constants[39];
                                 errorBytes[constants[84]] = (byte) constants[85];
                                 errorBytes[constants[59]] = (byte) constants[39];
                                 errorBytes[constants[86]] = (byte) constants[87];
                                 errorBytes[constants[46]] = (byte) constants[39];
                                 errorBytes[constants[88]] = (byte) constants[82];
                                 errorBytes[constants[89]] = (byte) constants[39];
                                 errorBytes[constants[43]] = (byte) constants[85];
                                 Game.showDialog(StringDecoder.pairsToString(errorBytes));
                                 "".length();
                                 if (-" ".length() > 0) {
                                    return;
                                 }
                                 break session;
                              }

                              "".length();
                              if (-" ".length() > 0) {
                                 return;
                              }
                           } else {
                              // Rejected status: the next line from the server is shown as a
                              // dialog, then the socket is closed and polling continues.
                              Game.showDialog(reader.readLine());
                           }
                        } catch (Throwable error) {
                           // Any Throwable from the session closes the socket before it is
                           // rethrown. It is kept in failure so that the handler below can attach
                           // a later error as suppressed.
                           failure = error;
                           if (isNotNull(socket)) {
                              socket.close();
                           }
                           throw failure;
                        }
                     }

                     // Normal end of a session, including the break after a parse failure: the
                     // socket is closed and the next round begins.
                     if (isNotNull(socket)) {
                        socket.close();
                        "".length();
                        if ("   ".length() > "   ".length()) {
                           return;
                        }
                     }
                     continue;
                  } catch (Throwable thrown) {
                     // Combines errors the way try-with-resources does: the first Throwable is
                     // kept, and a different later one is added to it as suppressed before
                     // rethrowing.
                     if (isNull(failure)) {
                        failure = thrown;
                        "".length();
                        if (("   ".length() << "   ".length()
                              & ("   ".length() << "   ".length() ^ -" ".length())) > 0) {
                           return;
                        }
                     } else if (isNotSame(failure, thrown)) {
                        failure.addSuppressed(thrown);
                     }

                     throw failure;
                  }
               } catch (Exception e) {
                  // Exceptions from opening the socket, reading or closing are reported with a
                  // stack trace and a fixed dialog built from messageBytes, and then the loop
                  // tries again. Errors that are not Exceptions bypass this and reach the
                  // outermost catch.
                  e.printStackTrace();
                  byte[] messageBytes = new byte[constants[50]];
                  messageBytes[constants[39]] = (byte) constants[39];
                  messageBytes[constants[1]] = (byte) constants[22];
                  messageBytes[constants[2]] = (byte) constants[39];
                  messageBytes[constants[3]] = (byte) constants[69];
                  messageBytes[constants[21]] = (byte) constants[39];
                  messageBytes[constants[4]] = (byte) constants[90];
                  messageBytes[constants[5]] = (byte) constants[39];
                  messageBytes[constants[6]] = (byte) constants[68];
                  messageBytes[constants[26]] = (byte) constants[39];
                  messageBytes[constants[7]] = (byte) constants[91];
                  messageBytes[constants[8]] = (byte) constants[39];
                  messageBytes[constants[9]] = (byte) constants[63];
                  messageBytes[constants[31]] = (byte) constants[39];
                  messageBytes[constants[10]] = (byte) constants[92];
                  messageBytes[constants[11]] = (byte) constants[39];
                  messageBytes[constants[12]] = (byte) constants[69];
                  messageBytes[constants[36]] = (byte) constants[41];
                  messageBytes[constants[13]] = (byte) constants[93];
                  messageBytes[constants[14]] = (byte) constants[39];
                  messageBytes[constants[15]] = (byte) constants[63];
                  messageBytes[constants[51]] = (byte) constants[39];
                  messageBytes[constants[16]] = (byte) constants[94];
                  messageBytes[constants[17]] = (byte) constants[41];
                  messageBytes[constants[18]] = (byte) constants[95];
                  messageBytes[constants[53]] = (byte) constants[39];
                  messageBytes[constants[0]] = (byte) constants[92];
                  messageBytes[constants[54]] = (byte) constants[39];
                  messageBytes[constants[55]] = (byte) constants[63];
                  messageBytes[constants[56]] = (byte) constants[39];
                  messageBytes[constants[57]] = (byte) constants[68];
                  messageBytes[constants[41]] = (byte) constants[41];
                  messageBytes[constants[71]] = (byte) constants[96];
                  messageBytes[constants[63]] = (byte) constants[39];
                  messageBytes[constants[73]] = (byte) constants[23];
                  messageBytes[constants[75]] = (byte) constants[39];
                  messageBytes[constants[76]] = (byte) constants[63];
                  messageBytes[constants[77]] = (byte) constants[39];
                  messageBytes[constants[19]] = (byte) constants[92];
                  messageBytes[constants[78]] = (byte) constants[41];
                  messageBytes[constants[79]] = (byte) constants[97];
                  messageBytes[constants[80]] = (byte) constants[39];
                  messageBytes[constants[81]] = (byte) constants[23];
                  messageBytes[constants[83]] = (byte) constants[39];
                  messageBytes[constants[84]] = (byte) constants[63];
                  messageBytes[constants[59]] = (byte) constants[39];
                  messageBytes[constants[86]] = (byte) constants[70];
                  messageBytes[constants[46]] = (byte) constants[39];
                  messageBytes[constants[88]] = (byte) constants[82];
                  messageBytes[constants[89]] = (byte) constants[39];
                  messageBytes[constants[43]] = (byte) constants[85];
                  messageBytes[constants[44]] = (byte) constants[39];
                  messageBytes[constants[45]] = (byte) constants[87];
                  messageBytes[constants[20]] = (byte) constants[39];
                  messageBytes[constants[47]] = (byte) constants[82];
                  messageBytes[constants[48]] = (byte) constants[39];
                  messageBytes[constants[49]] = (byte) constants[85];
                  Game.showDialog(StringDecoder.pairsToString(messageBytes));
               }
            } catch (Exception e) {
               // Covers an interrupted sleep and failures inside the error handler itself. The
               // round is skipped and polling goes on.
               continue;
            }

            "".length();
            if (-"   ".length() >= 0) {
               return;
            }
         }
      } catch (Throwable thrown) {
         // sneakyThrow never returns; the throw keyword here only satisfies the compiler.
         throw sneakyThrow(thrown);
      }
   }

   /**
    * Builds the 98-entry table that every other member reads. It must run before any use of
    * constants, and clears() sets the table back to null.
    */
   private static void initConstants() {
      constants = new int[98];
      constants[0] = 0x1C ^ 5;
      constants[1] = " ".length();
      constants[2] = " ".length() << " ".length();
      constants[3] = "   ".length();
      constants[4] = (0x94 ^ 0x8F) << (" ".length() << " ".length()) ^ (0x40 ^ 0x29);
      constants[5] = "   ".length() << " ".length();
      constants[6] = 0x9B ^ 0x9C;
      constants[7] = 0x17 ^ 0x1E;
      constants[8] = (0x84 ^ 0x81) << " ".length();
      constants[9] = 0x14 ^ 0xF ^ " ".length() << (" ".length() << (" ".length() << " ".length()));
      constants[10] = 60 + 9 - -18 + 56 ^ (0xF6 ^ 0xB7) << " ".length();
      constants[11] = ((0x17 ^ 0x1A) << (" ".length() << " ".length()) ^ (0x7F ^ 0x4C)) << " ".length();
      constants[12] = (0xA4 ^ 0xB5) << (" ".length() << " ".length()) ^ (0x56 ^ 0x1D);
      constants[13] = 0x4C ^ 0x5D;
      constants[14] = (0x4E ^ 0x47) << " ".length();
      constants[15] = 0x72 ^ 0x61;
      constants[16] = 0x22 ^ 0x37;
      constants[17] = (0x9E ^ 0x95) << " ".length();
      constants[18] = 0x24 ^ 0x33;
      constants[19] = 0x77 ^ 0x24 ^ (0x7E ^ 0x45) << " ".length();
      constants[20] = ((0xC ^ 0x35) << " ".length() ^ 25 + 48 - -15 + 39) << (" ".length() << " ".length());
      constants[21] = " ".length() << (" ".length() << " ".length());
      constants[22] = 0x20 ^ 0x61 ^ (0x37 ^ 0x32) << " ".length();
      constants[23] = 0x4D ^ 0x24;
      constants[24] = 33 + 24 - 48 + 118;
      constants[25] = (0x56 ^ 0x69 ^ (0x2C ^ 0x23) << "   ".length()) << " ".length();
      constants[26] = " ".length() << "   ".length();
      constants[27] = 32 + 0 - -73 + 28 + (54 + 53 - -49 + 5) - (148 + 132 - 268 + 279) + ((0xF6 ^ 0xA7) << " ".length());
      constants[28] = 75 + 147 - 135 + 108;
      constants[29] = 68 + 73 - 87 + 163;
      constants[30] = (0x9B ^ 0x86) << "   ".length();
      constants[31] = "   ".length() << (" ".length() << " ".length());
      constants[32] = 7 + 22 - -31 + 101 + (164 + 149 - 199 + 71) - (0x3F ^ 0x58) + ("   ".length() << (" ".length() << " ".length()));
      constants[33] = (0x40 ^ 0x33) + ((0x66 ^ 0x51) << (" ".length() << " ".length())) - (23 + 118 - 98 + 116) + (0x45 ^ 0x28);
      constants[34] = ((0xF0 ^ 0xBB) << " ".length()) + ((0x70 ^ 0x75) << " ".length()) - -(1 + 17 - -14 + 101) + ((0x2E ^ 0x29) << " ".length());
      constants[35] = 141 + 82 - 159 + 97 << " ".length();
      constants[36] = " ".length() << (" ".length() << (" ".length() << " ".length()));
      constants[37] = (0x59 ^ 0x22) + " ".length() - -(0x31 ^ 0x6B) + (11 + 81 - 19 + 58);
      constants[38] = 131 + 109 - 130 + 75 << " ".length();
      constants[39] = (0xD2 ^ 0x9F) & ~(0x5D ^ 0x10);
      constants[40] = (9 ^ 6) << (" ".length() << " ".length());
      constants[41] = (0x79 ^ 0x76) << " ".length();
      constants[42] = -((0x13 ^ 0x40) << " ".length() ^ 121 + 29 - 55 + 68);
      constants[43] = (0xA2 ^ 0xA7) << " ".length() ^ (0x9B ^ 0xA0);
      constants[44] = ((0x2D ^ 0x36) << (" ".length() << " ".length()) ^ (0 ^ 0x75)) << " ".length();
      constants[45] = 39 + 140 - 46 + 16 ^ (0xD0 ^ 0x83) << " ".length();
      constants[46] = (2 ^ 0x67 ^ (0x3E ^ 7) << " ".length()) << " ".length();
      constants[47] = " ".length() << (" ".length() << (" ".length() << " ".length())) ^ (0x99 ^ 0xBC);
      constants[48] = (98 + 15 - -48 + 30 ^ (0x39 ^ 0x10) << (" ".length() << " ".length())) << " ".length();
      constants[49] = (0x48 ^ 0x61) << " ".length() ^ (0xC7 ^ 0xA2);
      constants[50] = (0x5E ^ 0x59) << "   ".length();
      constants[51] = (0xB4 ^ 0xB1) << (" ".length() << " ".length());
      constants[52] = 0x2C ^ 0x15;
      constants[53] = "   ".length() << "   ".length();
      constants[54] = (0x22 ^ 0x2F) << " ".length();
      constants[55] = 0x8B ^ 0x90;
      constants[56] = ((0x99 ^ 0xB6) << " ".length() ^ (0x13 ^ 0x4A)) << (" ".length() << " ".length());
      constants[57] = " ".length() << (0x82 ^ 0x85) ^ 64 + 31 - 89 + 151;
      constants[58] = 1516 + 1947 - 307 + 177 << " ".length();
      constants[59] = (0x89 ^ 0x82) << (" ".length() << " ".length());
      constants[60] = (0x47 ^ 0x26 ^ (0x26 ^ 0x39) << (" ".length() << " ".length())) << " ".length();
      constants[61] = ((0x3F ^ 0xC) << " ".length() ^ (0xF ^ 0x7A)) << (" ".length() << " ".length());
      constants[62] = -(0xBC ^ 0x95);
      constants[63] = " ".length() << ((0xE1 ^ 0xC2) << " ".length() ^ (0x2E ^ 0x6D));
      constants[64] = ((0x38 ^ 0x23) << "   ".length() ^ 17 + 175 - 142 + 145) << (" ".length() << " ".length());
      constants[65] = 0xC3 ^ 0xAC;
      constants[66] = 0xD6 ^ 0xB7;
      constants[67] = (0x3B ^ 0x22) << (" ".length() << " ".length());
      constants[68] = (0xAD ^ 0x9A) << " ".length();
      constants[69] = (0xCA ^ 0xC7 ^ (0x1F ^ 0x18) << "   ".length() & ~((0x10 ^ 0x17) << "   ".length())) << "   ".length();
      constants[70] = 0x61 ^ 0x7E ^ (0x1F ^ 4) << (" ".length() << " ".length());
      constants[71] = 0x4B ^ 0x5E ^ (0x7E ^ 0x7B) << " ".length();
      constants[72] = -(" ".length() << (0x8F ^ 0x88) ^ 156 + 120 - 149 + 32);
      constants[73] = 0x1E ^ 0x3F;
      constants[74] = 0x24 ^ 0x3D ^ (0x50 ^ 0x6D) << " ".length();
      constants[75] = ((0x42 ^ 0x45) << " ".length() ^ (0x18 ^ 7)) << " ".length();
      constants[76] = 0x10 ^ 0x3D ^ (0x37 ^ 0x30) << " ".length();
      constants[77] = (0x14 ^ 0x1D) << (" ".length() << " ".length());
      constants[78] = (0x83 ^ 0x90) << " ".length();
      constants[79] = 0x3F ^ 0x18;
      constants[80] = (0xC5 ^ 0xC0) << "   ".length();
      constants[81] = 0x11 ^ 0x22 ^ (4 ^ 9) << " ".length();
      constants[82] = 0x51 ^ 0x34;
      constants[83] = (0x22 ^ 0x61 ^ (0x6D ^ 0x46) << " ".length()) << " ".length();
      constants[84] = 0x89 ^ 0xA2;
      constants[85] = (0x5A ^ 0x63) << " ".length();
      constants[86] = 0x49 ^ 0x64;
      constants[87] = ((0xC8 ^ 0xC1) << " ".length() ^ (0x26 ^ 0xF)) << " ".length();
      constants[88] = (0xD ^ 8) << " ".length() ^ (0x6B ^ 0x4E);
      constants[89] = "   ".length() << (" ".length() << (" ".length() << " ".length()));
      constants[90] = -((0xBF ^ 0xAC) << "   ".length() ^ (0x36 ^ 0x13) << (" ".length() << " ".length()));
      constants[91] = (0x6D ^ 0x62) << "   ".length() ^ (0x80 ^ 0x9F);
      constants[92] = (15 + 72 - -57 + 25 ^ (0x96 ^ 0xBB) << (" ".length() << " ".length())) << (" ".length() << " ".length());
      constants[93] = -(0x8F ^ 0xB2);
      constants[94] = 0x2E ^ 0x45;
      constants[95] = -(0xDD ^ 0x9C);
      constants[96] = -(0x6D ^ 0x42);
      constants[97] = -(0xA4 ^ 0x81);
   }

   /**
    * Comparison helpers used in place of inline operators. Each is one strict or inclusive
    * comparison, as its name says.
    */
   private static boolean isAtLeast(int value, int bound) {
      return value >= bound;
   }

   private static boolean isLess(int value, int bound) {
      return value < bound;
   }

   private static boolean isAtMost(int value, int bound) {
      return value <= bound;
   }

   private static boolean isGreater(int value, int bound) {
      return value > bound;
   }

   /**
    * Reference inequality, not equals(). It keeps a throwable from being added as suppressed to
    * itself, which Throwable.addSuppressed rejects with IllegalArgumentException.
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

   private static boolean isNonZero(int value) {
      return value != 0;
   }

   private static boolean isZero(int value) {
      return value == 0;
   }

   private static boolean isNegative(int value) {
      return value < 0;
   }

   private static boolean isPositive(int value) {
      return value > 0;
   }

   private static boolean isNotEqual(int first, int second) {
      return first != second;
   }

   /**
    * Releases all static tables and flags, the constants table included. After this, no instance
    * or static method that indexes a table may run until cinitclone() rebuilds them, because the
    * static initializer does not run again.
    */
   public static void clears() {
      frameIndices = null;
      frameRanges = null;
      frameOffsets = null;
      finished = false;
      connected = false;
      messages = null;
      announced = false;
      constants = null;
   }

   /**
    * Rebuilds the constants table, then the three frame tables, then a new, empty messages list.
    * The static initializer calls it first, and it is the way to restore state after clears().
    */
   public static void cinitclone() {
      initConstants();
      // frameIndices has entry 0 slots. Each assigned slot holds the value of entry 1 or entry 2,
      // which are one and two; slots left unassigned, slot 0 included, stay zero.
      byte[] indices = new byte[constants[0]];
      indices[constants[1]] = (byte) constants[1];
      indices[constants[2]] = (byte) constants[2];
      indices[constants[3]] = (byte) constants[1];
      indices[constants[4]] = (byte) constants[1];
      indices[constants[5]] = (byte) constants[2];
      indices[constants[6]] = (byte) constants[1];
      indices[constants[7]] = (byte) constants[1];
      indices[constants[8]] = (byte) constants[2];
      indices[constants[9]] = (byte) constants[1];
      indices[constants[10]] = (byte) constants[1];
      indices[constants[11]] = (byte) constants[2];
      indices[constants[12]] = (byte) constants[1];
      indices[constants[13]] = (byte) constants[1];
      indices[constants[14]] = (byte) constants[2];
      indices[constants[15]] = (byte) constants[1];
      indices[constants[16]] = (byte) constants[1];
      indices[constants[17]] = (byte) constants[2];
      indices[constants[18]] = (byte) constants[1];
      frameIndices = indices;
      // frameRanges has entry 14 slots filled with angle bounds from the table. Slot 0 is left at
      // zero.
      int[] ranges = new int[constants[14]];
      ranges[constants[1]] = constants[12];
      ranges[constants[2]] = constants[19];
      ranges[constants[3]] = constants[20];
      ranges[constants[21]] = constants[22];
      ranges[constants[4]] = constants[23];
      ranges[constants[5]] = constants[24];
      ranges[constants[6]] = constants[25];
      ranges[constants[26]] = constants[27];
      ranges[constants[7]] = constants[28];
      ranges[constants[8]] = constants[29];
      ranges[constants[9]] = constants[30];
      ranges[constants[31]] = constants[32];
      ranges[constants[10]] = constants[33];
      ranges[constants[11]] = constants[34];
      ranges[constants[12]] = constants[35];
      ranges[constants[36]] = constants[37];
      ranges[constants[13]] = constants[38];
      frameRanges = ranges;
      // frameOffsets has entry 36 slots, the same count at which draw() caps the slot index.
      // Unassigned slots stay zero.
      int[] offsets = new int[constants[36]];
      offsets[constants[3]] = constants[6];
      offsets[constants[21]] = constants[5];
      offsets[constants[4]] = constants[5];
      offsets[constants[5]] = constants[5];
      offsets[constants[6]] = constants[2];
      offsets[constants[26]] = constants[2];
      offsets[constants[7]] = constants[3];
      offsets[constants[8]] = constants[3];
      offsets[constants[9]] = constants[21];
      offsets[constants[31]] = constants[4];
      offsets[constants[10]] = constants[4];
      offsets[constants[11]] = constants[4];
      offsets[constants[12]] = constants[1];
      frameOffsets = offsets;
      // Fresh, empty list that connect() appends to.
      messages = new ServerList();
   }

   /**
    * Unchecked cast to the type parameter, which is erased at run time, so the original throwable
    * is rethrown unwrapped even when it is checked. The declared RuntimeException return type lets
    * callers write throw sneakyThrow(...).
    */
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
