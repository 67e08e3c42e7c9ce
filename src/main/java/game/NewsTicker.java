/*
 * Runs a scrolling news band and a server sync loop. queueEntry adds text entries to a bounded
 * queue, dropping exact repeats or folding near-repeats into an existing entry. Each call to
 * update advances a state machine that slides the current entry in, holds it, scrolls it out,
 * pauses and then takes the next queued entry, and draw paints the band and the text at the
 * resulting position. These three methods share only static fields, and every one of them reads
 * the constant table, which cinitclone must fill first. runSyncLoop separately talks to a server
 * over a socket and replaces the item catalog arrays in MainMidlet once a catalog line parses.
 * clears nulls all state so cinitclone can rebuild it.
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

public final class NewsTicker
{
  /**
   * Entries waiting to be shown, oldest first; update takes from the front, and queueEntry appends
   * at the back or extends the last one.
   */
  private static ServerList queue;
  /**
   * The entry on screen; update sets it to null when it finds the queue empty, and draw then
   * paints nothing.
   */
  private static TickerMessage current;
  /**
   * Compared only against table entries in update, so its meaning follows the table values.
   */
  private static int state;
  /**
   * Counts updates in the hold and pause states and is reset from constants[4] on every state
   * change.
   */
  private static int timer;
  /**
   * X coordinate of the text's left edge, passed straight to drawString.
   */
  private static int position;
  /**
   * Pixel width of current.text, measured when an entry becomes current or grows, so the
   * scroll-out tests need not measure it on every update.
   */
  private static int textWidth;
  /**
   * X coordinate where the slide-in stops and where the scroll-out ends; queueEntry can change it
   * for one particular screen width.
   */
  private static int target;
  public static int yOffset;
  public static boolean stopped;
  public static boolean authenticated;
  public static ServerList received;
  /**
   * Set once the greeting has been sent; while it is false, runSyncLoop calls Game.showExitPrompt
   * before each sleep.
   */
  public static boolean flushRequested;
  private static int[] constants;
  
  static
  {
    // Registers the class with Static, then sets up all state through cinitclone.
    Static.regClass(168);
    cinitclone();
  }
  
  /**
   * Fields not set here, such as current and position, keep whatever they held, so after clears
   * current stays null until an entry is taken.
   */
  public static void cinitclone()
  {
    // Must come first, since every following assignment and every other method reads the table,
    // which is null after clears.
    initConstantTable();
    queue = new ServerList();
    state = constants[0];
    target = constants[1];
    yOffset = constants[2];
    received = new ServerList();
  }
  
  public static void draw(ScaledGraphics graphics)
  {
    int top;
    // The band's top row depends on Game.hasSave.
    if (isNonZero(Game.hasSave ? 1 : 0)) {
      top = constants[3];
    } else {
      top = constants[4];
    }
    // Read on every draw, so the band follows the current screen width.
    int width = Game.screenWidth;
    if (isNotNull(current))
    {
      // Opens the clip to the whole screen before the background is drawn, so the background is
      // not cut by a clip set by earlier painting.
      graphics.setScaledClip(constants[4], constants[4], Game.screenWidth, Game.screenHeight);
      if (isZero(Game.pointerEnabled ? 1 : 0))
      {
        UiKit.drawFrame(constants[5], top - constants[6], width + constants[7], yOffset + constants[8], graphics);
      }
      else
      {
        graphics.setColor(constants[4]);
        graphics.fillScaledRect(constants[4], top, width, yOffset);
      }
      // Narrows the clip to the band, so text that is still off screen during the slide or the
      // scroll is cut at the band edges.
      graphics.setScaledClip(constants[4], top, width, yOffset + constants[0]);
      current.font.drawString(graphics, current.text, position, top + constants[0], constants[4]);
    }
  }
  
  // States: 0 slides the entry in, 2 holds it, 3 scrolls it out, 4 pauses, 5 takes the next queued entry.
  public static void update()
  {
    // With a pointer enabled, the band height is set again at the start of each call, so the value
    // stored below when the queue runs empty lasts only until the next update.
    if (isNonZero(Game.pointerEnabled ? 1 : 0)) {
      yOffset = constants[9];
    }
    if (isZero(state))
    {
      // Moves a fraction of the remaining gap with integer division: with divisor d from
      // constants[10], a gap g shrinks by g/d per update. Once the gap is smaller than d the
      // quotient truncates to zero and position would stop moving, so the test below ends the
      // slide before that.
      position += (target - position) / constants[10];
      if (isLess(position - target, constants[10]))
      {
        // Snaps to a fixed offset from target instead of leaving position where the truncated
        // steps stopped.
        position = target + constants[1];
        state = constants[1];
        timer = constants[4];
      }
    }
    else if (isEqual(state, constants[1]))
    {
      // timer counts updates, so the hold lasts current.duration plus one updates.
      if (isGreater(timer += constants[11], current.duration))
      {
        state = constants[10];
        timer = constants[4];
      }
    }
    else if (isEqual(state, constants[10]))
    {
      // The right end of the text is position + textWidth. The step is constants[13] once that end
      // lies left of target + screen width - constants[12], and constants[1] while more of the
      // text still extends past that point, so the speed depends on how much text remains.
      if (isLess(position + textWidth, target + Game.screenWidth - constants[12])) {
        position -= constants[13];
      } else {
        position -= constants[1];
      }
      // The entry counts as gone once its right end passes target, not the screen's left edge.
      if (isLess(position + textWidth, target))
      {
        state = constants[6];
        timer = constants[4];
      }
    }
    else if (isEqual(state, constants[6]))
    {
      // Like the hold, the pause ends when the incremented timer first exceeds constants[7].
      if (isGreater(timer += constants[11], constants[7]))
      {
        state = constants[0];
        timer = constants[4];
      }
    }
    else if (isEqual(state, constants[0]))
    {
      if (isPositive(queue.size()))
      {
        TickerMessage entry = (TickerMessage)queue.firstElement();
        // The entry is removed before the duplicate test. A repeat of the shown text is therefore
        // discarded while the state stays unchanged, and the next update tries the following
        // entry.
        queue.removeElementAt(constants[4]);
        if ((isNotNull(current)) && (isNonZero(entry.text.equals(current.text) ? 1 : 0))) {
          return;
        }
        current = entry;
        textWidth = entry.font.stringWidth(current.text);
        timer = constants[4];
        state = constants[4];
        // Starting at the screen width puts the text just past the right edge for the slide-in.
        position = Game.screenWidth;
        return;
      }
      // With the queue empty, state is left as it is, so every later update checks the queue
      // again.
      current = null;
      if (isNonZero(Game.pointerEnabled ? 1 : 0)) {
        yOffset = constants[4];
      }
    }
  }
  
  // A text equal to the shown or last queued entry is dropped; one sharing its first eight characters is appended to it.
  public static void queueEntry(String text, int duration, Fonts font)
  {
    // Branches that drop or fold the text set merged from constants[11], and the others set it
    // from constants[4]; a new entry is queued only when merged ends up zero.
    int merged;
    // text is dereferenced before any null test, so a null text throws NullPointerException.
    if ((isNotNull(current)) && (isNotNull(current.text)) && (isNonZero(text.equals(current.text) ? 1 : 0)))
    {
      merged = constants[11];
    }
    else if ((isPositive(queue.size())) && (isNonZero(text.equals(((TickerMessage)queue.lastElement()).text) ? 1 : 0)))
    {
      merged = constants[11];
    }
    else if (isAtLeast(text.length(), constants[8]))
    {
      // Folding into the shown entry is allowed only while state is below constants[10], before
      // the scroll-out per the state list. Both texts must also be at least constants[8] long and
      // share that many leading characters.
      if ((isNotNull(current)) && (isNotNull(current.text)) && (isLess(state, constants[10])) && (isAtLeast(current.text.length(), constants[8]))
          && (isNonZero(text.substring(constants[4], constants[8]).equals(current.text.substring(constants[4], constants[8])) ? 1 : 0)))
      {
        // k starts at constants[14] and moves past each further character the two texts share. For
        // example, if they first differ at index 12 and constants[14] is below 12, suffix is text
        // from index 12. If text is a prefix of the shown text, suffix is empty, but the separator
        // is still appended.
        int k = constants[14];
        while ((isLess(k, text.length())) && (isLess(k, current.text.length())) && (!isNotEqual(text.charAt(k), current.text.charAt(k)))) {
          k += 1;
        }
        String suffix = text.substring(k, text.length());
        TickerMessage entry = current;
        // Changes the shown entry in place, joining the old text, a separator from StringDecoder
        // and the suffix; the width is measured again next because the text grew.
        entry.text = String.valueOf(new StringBuilder(String.valueOf(entry.text)).append(StringDecoder.pairsToString(new byte[] { (byte)constants[4], (byte)constants[15], (byte)constants[4], (byte)constants[16] })).append(suffix));
        textWidth = entry.font.stringWidth(entry.text);
        // Puts the entry back into the state where the slide-in ends and resets timer, so the
        // longer text gets a full hold again; position does not change.
        state = constants[1];
        timer = constants[4];
        merged = constants[11];
      }
      else
      {
        String last;
        // Otherwise, tries the same prefix fold against the last queued entry. That entry has not
        // been shown yet, so no width or state needs resetting. last is assigned only when the
        // queue is non-empty, through short-circuit evaluation.
        if ((isPositive(queue.size())) && (isAtLeast((last = ((TickerMessage)queue.lastElement()).text).length(), constants[8]))
            && (isNonZero(text.substring(constants[4], constants[8]).equals(last.substring(constants[4], constants[8])) ? 1 : 0)))
        {
          int k = constants[14];
          while ((isLess(k, text.length())) && (isLess(k, last.length())) && (!isNotEqual(text.charAt(k), last.charAt(k)))) {
            k += 1;
          }
          String suffix = text.substring(k, text.length());
          ((TickerMessage)queue.lastElement()).text = new StringBuffer(String.valueOf(last)).append(StringDecoder.pairsToString(new byte[] { (byte)constants[4], (byte)constants[15], (byte)constants[4], (byte)constants[16] })).append(suffix).toString();
          merged = constants[11];
        }
        else
        {
          merged = constants[4];
        }
      }
    }
    else
    {
      merged = constants[4];
    }
    if (isZero(merged))
    {
      // target is static, so this setting also applies to every later slide-in until cinitclone
      // assigns it again.
      if (isEqual(Game.screenWidth, constants[17])) {
        target = constants[11];
      }
      // Removes the oldest entry when the queue holds more than constants[7]. With a queue of
      // constants[7] or constants[7] + 1 entries, it ends at constants[7] + 1 after the add, which
      // is the most it can hold.
      if (isGreater(queue.size(), constants[7])) {
        queue.removeElementAt(constants[4]);
      }
      // The constructor takes font before duration, unlike this method's parameters.
      queue.addElement(new TickerMessage(text, font, duration));
    }
  }
  
  // Polls the server until the item catalog has been received.
  public static void runSyncLoop()
  {
    // The loop repeats while stopped is true, and the only assignment to stopped follows a stored
    // catalog, so a failed pass is simply retried after the next sleep.
    while (!isZero(stopped ? 1 : 0))
    {
      try
      {
        if (isZero(flushRequested ? 1 : 0)) {
          Game.showExitPrompt();
        }
        // The sleep comes before every attempt, including the first. An interrupt goes to the
        // outer catch, and the loop carries on.
        Thread.sleep(3120L);
        String host = StringDecoder.pairsToString(new byte[] { (byte)constants[4], (byte)constants[19], (byte)constants[4], (byte)constants[20], (byte)constants[4], (byte)constants[21], (byte)constants[4], (byte)constants[22], (byte)constants[4], (byte)constants[24], (byte)constants[4], (byte)constants[26], (byte)constants[4], (byte)constants[29], (byte)constants[4], (byte)constants[22], (byte)constants[4], (byte)constants[29], (byte)constants[4], (byte)constants[34], (byte)constants[4], (byte)constants[36], (byte)constants[4], (byte)constants[22], (byte)constants[4], (byte)constants[20], (byte)constants[4], (byte)constants[21], (byte)constants[4], (byte)constants[19] });
        int port = constants[45];
        // try-with-resources closes the socket at the end of each pass, whether the exchange
        // succeeds or throws.
        try (Socket socket = NetUtil.openSocket(host, port))
        {
          OutputStream outputStream = socket.getOutputStream();
          // Autoflush is on when constants[11] is nonzero, so println sends the greeting at once.
          PrintWriter writer = new PrintWriter(new OutputStreamWriter(outputStream, StandardCharsets.UTF_8), constants[11] != 0);
          InputStream inputStream = socket.getInputStream();
          BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.UTF_8));
          // The greeting goes out only while the last status did not match, and it is sent again
          // on every connection until one does.
          if (isZero(authenticated ? 1 : 0))
          {
            writer.println(AccountScreen.greeting);
            flushRequested = (constants[11] != 0);
          }
          // A closed stream returns null here, so trim throws and the catch below shows the
          // connection-failure dialog.
          String status = reader.readLine().trim();
          authenticated = status.equals(StringDecoder.pairsToString(new byte[] { (byte)constants[4], (byte)constants[19] }));
          if (isNonZero(authenticated ? 1 : 0))
          {
            // After a matching status the reply is read in order: a title, a count n, n body
            // lines, a footer, a catalog line and a received-items line. Integer.parseInt throws
            // on a count that is not a number, and the connection catch handles that too.
            String title = reader.readLine();
            int lineCount = Integer.parseInt(reader.readLine());
            StringBuffer body = new StringBuffer();
            // A separator is appended after each body line, including the last.
            for (int j = constants[4]; !isAtLeast(j, lineCount); j++) {
              body.append(reader.readLine()).append(StringDecoder.pairsToString(new byte[] { (byte)constants[4], (byte)constants[7] }));
            }
            String footer = reader.readLine();
            // These messages are stored before the catalog is parsed, so they stay even if parsing
            // fails.
            ServerConnectScreen.serverMessages.addElement(title);
            ServerConnectScreen.serverMessages.addElement(body.toString());
            ServerConnectScreen.serverMessages.addElement(footer);
            String catalog = reader.readLine();
            String receivedLine = reader.readLine();
            // received is appended to and never cleared here, so items from repeated successful
            // passes accumulate.
            String[] receivedItems = MainController.split(receivedLine, StringDecoder.pairsToString(new byte[] { (byte)constants[4], (byte)constants[15] }));
            for (int n = constants[4]; !isAtLeast(n, receivedItems.length); n++) {
              received.addElement(receivedItems[n].trim());
            }
            Game.activeDialog = null;
            try
            {
              // Too few fields throws ArrayIndexOutOfBoundsException, and a malformed number
              // throws NumberFormatException. Both land in the catch below before any MainMidlet
              // array is replaced, because all parsing goes into fresh local arrays.
              String[] items = MainController.split(catalog, StringDecoder.pairsToString(new byte[] { (byte)constants[4], (byte)constants[15] }));
              String[] newNames = new String[items.length];
              String[] newValues = new String[items.length];
              short[] newSizes = new short[items.length];
              byte[] newKinds = new byte[items.length];
              int[] newIds = new int[items.length];
              for (int k = constants[4]; !isAtLeast(k, items.length); k++)
              {
                String item = items[k].trim();
                String[] fields = MainController.split(item, StringDecoder.pairsToString(new byte[] { (byte)constants[4], (byte)constants[46] }));
                newNames[k] = fields[constants[4]];
                newValues[k] = fields[constants[11]];
                newSizes[k] = Short.parseShort(fields[constants[1]]);
                newKinds[k] = Byte.parseByte(fields[constants[10]]);
                // An item's id is its position in the catalog line.
                newIds[k] = k;
              }
              MainMidlet.names = newNames;
              MainMidlet.values = newValues;
              MainMidlet.sizes = newSizes;
              MainMidlet.kinds = newKinds;
              MainMidlet.ids = newIds;
              // If saving or any following step throws, the parse-error dialog appears and stopped
              // stays true, so the whole exchange repeats on the next pass.
              MainMidlet.saveData();
              Storage.deleteAllStores();
              Game.initScreens();
              Game.loadingScreen.show();
              stopped = (constants[4] != 0);
            }
            catch (Exception parseError)
            {
              Game.showDialog(StringDecoder.pairsToString(new byte[] { (byte)constants[4], (byte)constants[47], (byte)constants[18], (byte)constants[48], (byte)constants[4], (byte)constants[49], (byte)constants[4], (byte)constants[16], (byte)constants[4], (byte)constants[50], (byte)constants[4], (byte)constants[51], (byte)constants[4], (byte)constants[52], (byte)constants[4], (byte)constants[53], (byte)constants[4], (byte)constants[16], (byte)constants[4], (byte)constants[53], (byte)constants[4], (byte)constants[52], (byte)constants[4], (byte)constants[54], (byte)constants[4], (byte)constants[55], (byte)constants[4], (byte)constants[16], (byte)constants[4], (byte)constants[56], (byte)constants[4], (byte)constants[58], (byte)constants[4], (byte)constants[60], (byte)constants[4], (byte)constants[55], (byte)constants[4], (byte)constants[16], (byte)constants[4], (byte)constants[56], (byte)constants[4], (byte)constants[69], (byte)constants[4], (byte)constants[72], (byte)constants[4], (byte)constants[74], (byte)constants[4], (byte)constants[69], (byte)constants[4], (byte)constants[72] }));
            }
          }
          else
          {
            // With a status that does not match, the line after it is shown as the dialog message.
            Game.showDialog(reader.readLine());
          }
        }
        catch (Exception connectionError)
        {
          // Every failure inside the connection, including null lines and bad counts, ends up here
          // and gets the same dialog.
          connectionError.printStackTrace();
          Game.showDialog(StringDecoder.pairsToString(new byte[] { (byte)constants[4], (byte)constants[77], (byte)constants[4], (byte)constants[55], (byte)constants[4], (byte)constants[78], (byte)constants[4], (byte)constants[54], (byte)constants[4], (byte)constants[79], (byte)constants[4], (byte)constants[16], (byte)constants[4], (byte)constants[80], (byte)constants[4], (byte)constants[55], (byte)constants[18], (byte)constants[81], (byte)constants[4], (byte)constants[16], (byte)constants[4], (byte)constants[82], (byte)constants[18], (byte)constants[83], (byte)constants[4], (byte)constants[80], (byte)constants[4], (byte)constants[16], (byte)constants[4], (byte)constants[54], (byte)constants[18], (byte)constants[84], (byte)constants[4], (byte)constants[49], (byte)constants[4], (byte)constants[16], (byte)constants[4], (byte)constants[80], (byte)constants[18], (byte)constants[85], (byte)constants[4], (byte)constants[49], (byte)constants[4], (byte)constants[16], (byte)constants[4], (byte)constants[56], (byte)constants[4], (byte)constants[69], (byte)constants[4], (byte)constants[72], (byte)constants[4], (byte)constants[74], (byte)constants[4], (byte)constants[69], (byte)constants[4], (byte)constants[72] }));
        }
      }
      catch (Exception ignored) {}
    }
  }
  
  /**
   * Builds the 87-entry table read by the rest of the class; each entry is a constant int
   * expression, so the values are the same on every call.
   */
  private static void initConstantTable()
  {
    constants = new int[87];
    // Precedence matters when editing these lines: + and - bind before <<, which binds before &,
    // and & binds before ^. Here the shifted term is computed first and then XORed with the other
    // two.
    constants[0] = 0xd5 ^ 0xb4 ^ (0x8e ^ 0x97) << (" ".length() << " ".length());
    constants[1] = " ".length() << " ".length();
    constants[2] = 0x5b ^ 0x54;
    constants[3] = " ".length() << (" ".length() << (" ".length() << " ".length()));
    constants[4] = ((0x68 ^ 0x33) << " ".length() ^ 0 + 146 - 129 + 134) << " ".length()
        & ((106 + 29 - 15 + 15 ^ (0x14 ^ 0x47) << " ".length()) << " ".length() ^ -" ".length());
    constants[5] = -(0xc ^ 0xa);
    constants[6] = " ".length() << (" ".length() << " ".length());
    constants[7] = ((0x6c ^ 0x43) << (" ".length() << " ".length()) ^ 157 + 121 - 211 + 118) << " ".length();
    constants[8] = " ".length() << "   ".length();
    constants[9] = ((0xa0 ^ 0x8d) << (" ".length() << " ".length()) ^ 14 + 2 - -35 + 126)
        << (" ".length() << " ".length());
    constants[10] = "   ".length();
    constants[11] = " ".length();
    constants[12] = (0x5e ^ 0x5b) << (0x73 ^ 0x76);
    constants[13] = "   ".length() << " ".length();
    constants[14] = 0x13 ^ 0x14;
    constants[15] = ((0x53 ^ 0x5a) << (" ".length() << " ".length()) ^ (0x75 ^ 0x5a))
        << (" ".length() << " ".length());
    constants[16] = " ".length() << (0x72 ^ 0x77);
    constants[17] = " ".length() << (0xbe ^ 0xb9);
    constants[18] = (0x72 ^ 0x7d) << " ".length();
    constants[19] = 0x57 ^ 0x26 ^ " ".length() << ("   ".length() << " ".length());
    constants[20] = (90 + 101 - 153 + 97 ^ (0x3d ^ 0x72) << " ".length()) << " ".length();
    constants[21] = (0x3d ^ 0x34) << (" ".length() << (" ".length() << " ".length())) ^ 94 + 12 - 59 + 116;
    constants[22] = (0x36 ^ 0x21) << " ".length();
    constants[23] = 7 ^ 0xe;
    constants[24] = 0x7d ^ 0x48;
    constants[25] = 0xba ^ 0xb1;
    constants[26] = (0xae ^ 0xb5) << " ".length();
    constants[27] = "   ".length() << (" ".length() << " ".length());
    constants[28] = (0x97 ^ 0xaa) << " ".length() ^ (0x1d ^ 0x6a);
    constants[29] = 6 ^ 0x53 ^ (0xf ^ 0x3e) << " ".length();
    constants[30] = (0x42 ^ 0x45) << " ".length();
    constants[31] = 0xb ^ 0x72 ^ (0x45 ^ 0x48) << "   ".length();
    constants[32] = ((0x41 ^ 0x7a) << " ".length() ^ 117 + 101 - 191 + 100) << " ".length();
    constants[33] = (0x6a ^ 0x65) << (" ".length() << " ".length()) ^ (0x57 ^ 0x78);
    constants[34] = (0xef ^ 0xbc ^ (0xd ^ 0x18) << (" ".length() << " ".length())) << "   ".length();
    constants[35] = 0x4c ^ 0x59;
    constants[36] = "   ".length() << " ".length() ^ (0xac ^ 0x93);
    constants[37] = ((0x5c ^ 0x57) << " ".length() ^ (0xbc ^ 0xa1)) << " ".length();
    constants[38] = 0x8f ^ 0x98;
    constants[39] = "   ".length() << "   ".length();
    constants[40] = 30 + 31 - -15 + 145 ^ (0x8e ^ 0xbf) << (" ".length() << " ".length());
    constants[41] = (0x63 ^ 0x54 ^ (0x83 ^ 0x9e) << " ".length()) << " ".length();
    constants[42] = 0x8d ^ 0x96;
    constants[43] = (0x9a ^ 0x9d) << (" ".length() << " ".length());
    constants[44] = 0x59 ^ 0x44;
    // runSyncLoop reads this entry as the port. The final << applies to the whole sum before it,
    // since + and - bind tighter than <<.
    constants[45] = ((0xb8 ^ 0xc3) << " ".length()) + (482 + 1195 - 719 + 333 << " ".length())
        - (293 + 176 - -479 + 351) + (113 + 415 - 354 + 277 << (" ".length() << " ".length())) << " ".length();
    constants[46] = (0x52 ^ 0x4f) << " ".length();
    constants[47] = ((6 ^ 0x45) << " ".length() ^ 135 + 5 - 4 + 13) << (" ".length() << " ".length());
    constants[48] = -(0x63 ^ 0x4a);
    constants[49] = (0x98 ^ 0x9d) << (" ".length() << (" ".length() << " ".length())) ^ (0x21 ^ 0x18);
    constants[50] = (0xe ^ 0x15) << (" ".length() << " ".length());
    constants[51] = 0x51 ^ 0x3e;
    constants[52] = 0x38 ^ 0x2f ^ (0xab ^ 0x90) << " ".length();
    constants[53] = (0x22 ^ 0x3b) << (" ".length() << " ".length());
    constants[54] = (0x37 ^ 0) << " ".length();
    constants[55] = (0 + 14 - -146 + 15 ^ (0xcf ^ 0x9e) << " ".length()) << "   ".length();
    constants[56] = 0x1d ^ 0xc ^ (0x45 ^ 0x74) << " ".length();
    constants[57] = 0x39 ^ 0x26;
    constants[58] = -(0xb9 ^ 0xa6);
    constants[59] = (0xba ^ 0x83) << " ".length() ^ (0x21 ^ 0x72);
    constants[60] = 0x8f ^ 0xb4 ^ (0x2e ^ 0x25) << "   ".length();
    constants[61] = (162 + 158 - 298 + 157 ^ (0x79 ^ 0x28) << " ".length()) << " ".length();
    constants[62] = 5 ^ 0x26;
    constants[63] = (0xdf ^ 0xb2 ^ (0x1c ^ 5) << (" ".length() << " ".length())) << (" ".length() << " ".length());
    constants[64] = (0x88 ^ 0x99) << "   ".length() ^ 120 + 7 - -2 + 44;
    constants[65] = (" ".length() << (" ".length() << (" ".length() << " ".length())) ^ "   ".length())
        << " ".length();
    constants[66] = 0x98 ^ 0xbf;
    constants[67] = ((0xff ^ 0xb2) << " ".length() ^ 74 + 23 - -6 + 56) << "   ".length();
    constants[68] = 0xb ^ 0x10 ^ (0x69 ^ 0x70) << " ".length();
    constants[69] = "   ".length() << (0x27 ^ 0x22) ^ (0x3a ^ 0x3f);
    constants[70] = (0x46 ^ 0x53) << " ".length();
    constants[71] = (0x43 ^ 0x10) << " ".length() ^ 62 + 82 - 118 + 115;
    constants[72] = (" ".length() << (0x8c ^ 0x89) ^ (0xa4 ^ 0xbd)) << " ".length();
    constants[73] = 0xba ^ 0x87 ^ " ".length() << (" ".length() << (" ".length() << " ".length()));
    constants[74] = (0xa4 ^ 0x9f) << " ".length();
    constants[75] = 0x1c ^ 0x33;
    constants[76] = "   ".length() << (" ".length() << (" ".length() << " ".length()));
    constants[77] = 0x59 ^ 0x70 ^ (0x88 ^ 0xb9) << " ".length();
    constants[78] = -((0x99 ^ 0xaa) << " ".length() ^ (0xaf ^ 0x9a) << " ".length());
    constants[79] = 0xf ^ 0x4a ^ (0x34 ^ 0x25) << " ".length();
    constants[80] = (0x48 ^ 0x55) << (" ".length() << " ".length());
    constants[81] = -(0x78 ^ 0x45);
    constants[82] = 0x2e ^ 0x45;
    constants[83] = -(0x22 ^ 0x63);
    constants[84] = -(0x6a ^ 0x45);
    constants[85] = -(0x1f ^ 0x3e ^ " ".length() << (" ".length() << " ".length()));
    constants[86] = (0xb7 ^ 0xba) << (" ".length() << " ".length());
  }
  
  /**
   * This and the helpers below wrap single comparisons. Elsewhere booleans are turned into 1 or 0
   * before they are passed to isZero or isNonZero.
   */
  private static boolean isEqual(int left, int right)
  {
    return left == right;
  }
  
  private static boolean isAtLeast(int left, int right)
  {
    return left >= right;
  }
  
  private static boolean isLess(int left, int right)
  {
    return left < right;
  }
  
  private static boolean isGreater(int left, int right)
  {
    return left > right;
  }
  
  private static boolean isNotNull(Object object)
  {
    return object != null;
  }
  
  private static boolean isNonZero(int value)
  {
    return value != 0;
  }
  
  private static boolean isZero(int value)
  {
    return value == 0;
  }
  
  private static boolean isPositive(int value)
  {
    return value > 0;
  }
  
  private static boolean isNotEqual(int left, int right)
  {
    // queueEntry passes chars here; they widen to int, so the comparison is by char code.
    return left != right;
  }
  
  public static void clears()
  {
    // After this, draw, update and queueEntry each read the null table and throw
    // NullPointerException until cinitclone runs again.
    queue = null;
    current = null;
    state = 0;
    timer = 0;
    position = 0;
    textWidth = 0;
    target = 0;
    yOffset = 0;
    stopped = false;
    authenticated = false;
    received = null;
    flushRequested = false;
    constants = null;
  }
}
