/*
 * Shows speech bubbles above actors and, separately, loads message and catalog data from a server.
 * open splits text into pages, and create builds each bubble, lists it in pendingPages and makes
 * it the owner's bubble. When called, stop follows the owner, counts down and unlists a bubble
 * that has expired or been replaced, while handleRequest draws it. For text with several pages,
 * the static current bubble carries the page list, and handleEvent replaces it page by page.
 * connectAndLoad retries a line-based socket exchange while the static connecting flag holds, and
 * every part reads the constants table that initConstants fills.
 */
package network;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

public final class SpeechBubble extends GameObject implements EventHandler
{
  /**
   * Starts at constants[0]. create may narrow it to constants[7] for short text, or set it to
   * constants[8] when the screen width matches. The text wraps to this width minus constants[4].
   */
  private int width = constants[0];
  /**
   * Reduced by one per stop call while positive, and a value of zero unlists the bubble. A bubble
   * created with a negative time never counts down and never hits zero, so only a change of its
   * owner's bubble removes it.
   */
  private int timeLeft;
  /**
   * Added to every y coordinate in handleRequest. stop lowers it by one per call until it reaches
   * 1, so the bubble rises into place: a start of 7 settles after six calls.
   */
  private int yShift;
  private String[] lines;
  /**
   * anchorX and anchorY are copied from the owner in create and refreshed in each stop call, so
   * drawing follows a moving owner.
   */
  private int anchorX;
  private int anchorY;
  /**
   * Owner height plus constants[4]. It is set only in stop, so it stays zero until the first stop
   * call.
   */
  private int anchorOffset;
  /**
   * The owner, whose bubble field points back here. stop compares that field with this object to
   * tell whether the bubble has been replaced.
   */
  private Actor anchor;
  private boolean enabled = constants[1] != 0;
  /**
   * Position of this bubble's text within pages. handleEvent increments it to pick the next page.
   */
  private int pageIndex;
  /**
   * The split text of one open call, shared by reference by every bubble that shows one of its
   * pages.
   */
  private String[] pages;
  /**
   * Shared by all pages of one text: handleEvent hands it from each page bubble to the next.
   */
  public Animation animation;
  /**
   * The bubble showing the current page of text with several pages. It is null when no such text
   * is showing or after its last page has ended.
   */
  public static SpeechBubble current;
  /**
   * Loop condition of connectAndLoad. Only a fully parsed catalog load, or clears(), sets it back
   * to false.
   */
  public static boolean connecting;
  /**
   * Result of the last greeting comparison. While it is true, a new attempt does not send the
   * handshake line again.
   */
  public static boolean handshakeDone;
  /**
   * Receives the trimmed fields of the fields line from the server. cinitclone creates it and
   * clears() sets it to null.
   */
  public static TextQueue pendingText;
  /**
   * Set once the handshake line has been written. Until then, each loop pass shows the exit prompt
   * before sleeping.
   */
  public static boolean greeted;
  private static int[] constants;
  
  static
  {
    // Registers the class, then fills the statics. Because instance field initializers read
    // constants, the table must exist before any bubble is built.
    Static.regClass(153);
    cinitclone();
  }
  
  /**
   * Rebuilds the static state that clears() drops. initConstants must run before anything else
   * reads the table.
   */
  public static void cinitclone()
  {
    initConstants();
    pendingText = new TextQueue();
  }
  
  /**
   * Splits text at a separator built from a byte table. Single-part text gets one plain bubble,
   * while longer text is paged through current.
   */
  public static void open(String text, int time, Actor owner)
  {
    byte[] bytes = new byte[constants[2]];
    bytes[constants[1]] = ((byte)constants[1]);
    bytes[constants[3]] = ((byte)constants[4]);
    String[] parts;
    // With exactly one part (constants[3] is " ".length(), so 1), the bubble is shown alone and
    // current is left untouched.
    if (intEquals((parts = TextSplitter.splitString(text, ByteText.pairsToString(bytes), constants[1])).length, constants[3]))
    {
      create(parts[constants[1]], constants[5], owner);
      " ".length();
      " ".length();
      if (-((0x56 ^ 0x77) << " ".length() ^ (0x89 ^ 0xAA) << " ".length()) >= 0) {
        return;
      }
    }
    else
    {
      // Text with several pages is shown one page at a time
      (current = create(parts[constants[1]], constants[5], owner)).pageIndex = constants[1];
      // The bubble keeps the whole split array so that handleEvent can build the following pages
      // from it.
      current.pages = parts;
      // constants[6] passed here is the same code that handleEvent tests before it advances a
      // page.
      current.animation = new Animation(Engine.instance, current, constants[6], null);
    }
  }
  
  /**
   * Builds a bubble for one piece of text, ties it to its owner and lists it in pendingPages,
   * where stop later unlists it.
   */
  public static SpeechBubble create(String text, int time, Actor owner)
  {
    SpeechBubble bubble = new SpeechBubble();
    // Text shorter than constants[4] characters gets the narrower width. The screen check that
    // follows runs afterwards, so a matching screen width overrides it.
    if (intLessThan(text.length(), constants[4])) {
      bubble.width = constants[7];
    }
    if (intEquals(Game.screenWidth, constants[8])) {
      bubble.width = constants[8];
    }
    // Subtracting constants[4] leaves a margin, so each wrapped line is narrower than the drawn
    // box.
    bubble.lines = Fonts.wrapFont.wrapText(text, bubble.width - constants[4]);
    bubble.timeLeft = time;
    bubble.anchor = owner;
    bubble.anchorX = owner.x;
    bubble.anchorY = owner.y;
    // Pointing the owner at the new bubble makes any earlier bubble of that owner stale, and that
    // bubble unlists itself on its next stop call.
    owner.bubble = bubble;
    bubble.yShift = constants[9];
    
    // Registration in pendingPages is undone by the removal in stop.
    pendingPages.addElement(bubble);
    return bubble;
  }
  
  @Override
  public final void stop()
  {
    // Refreshes position and offset from the owner only when one is set. Without an owner, the
    // values from create remain.
    if (isNotNull(this.anchor))
    {
      this.anchorX = this.anchor.x;
      this.anchorY = this.anchor.y;
      this.anchorOffset = (this.anchor.height + constants[4]);
    }
    if (isPositive(this.timeLeft)) {
      this.timeLeft -= constants[3];
    }
    // Stops at 1, never below, so the final drawing offset is one unit.
    if (intGreaterThan(this.yShift, constants[3])) {
      this.yShift -= constants[3];
    }
    // Removed once the owner shows another bubble or none, or when the time is up
    if (((isNotNull(this.anchor)) && (isNotNull(this.anchor.bubble)) && (!refEquals(this.anchor.bubble, this))) || 
      ((isNotNull(this.anchor)) && (!isNotNull(this.anchor.bubble))) || 
      (isZero(this.timeLeft)))
    {
      // Removal is done from both pageTitles and pendingPages. Removing an element that is not
      // present leaves a list unchanged.
      pageTitles.removeElement(this);" ".length();
      pendingPages.removeElement(this);" ".length();
    }
  }
  
  @Override
  public final void handleRequest(GameGraphics graphics)
  {
    // The box top is anchorY - anchorOffset - constants[11] + yShift - lines.length *
    // constants[12] - constants[4]. The box height is (lines.length + 1) line heights, so two
    // lines give a box three lines tall.
    int x = this.anchorX;
    int y = this.anchorY;
    
    graphics.setColor(constants[10]);
    // The fill is constants[2] wider and one unit taller than the outline drawn next, so the
    // outline sits inside the filled area.
    graphics.fillScaledRoundRect(x - this.width / constants[2] - constants[3], y - this.anchorOffset - constants[11] + this.yShift - this.lines.length * constants[12] - constants[4], this.width + constants[2], (this.lines.length + constants[3]) * constants[12] + constants[3], constants[12], constants[12]);
    
    graphics.setColor(constants[1]);
    graphics.drawScaledRoundRect(x - this.width / constants[2] - constants[3], y - this.anchorOffset - constants[11] + this.yShift - this.lines.length * constants[12] - constants[4], this.width + constants[3], (this.lines.length + constants[3]) * constants[12], constants[12], constants[12]);
    
    // The frame is drawn just below the box, near the owner, at x - constants[14].
    ImageBank.drawFrame(graphics, constants[13], x - constants[14], y - this.anchorOffset - constants[11] + this.yShift + constants[2], constants[1], constants[15]);
    // Line i is drawn constants[12] lower than line i - 1, starting from the box top computed
    // above.
    for (int i = constants[1]; !intAtLeast(i, this.lines.length); i++) {
      Fonts.textFont.drawString(graphics, this.lines[i], x, y - this.anchorOffset - constants[11] + this.yShift + i * constants[12] - this.lines.length * constants[12] - constants[16], constants[2]);
    }
  }
  
  @Override
  public final void handleEvent(int code, Object payload)
  {
    // Only event code constants[6], the code given to the Animation in open, advances pages. All
    // other codes are ignored.
    if (intEquals(code, constants[6]))
    {
      int index = current.pageIndex;
      index++;
      // Past the last page: nulling the owner's bubble makes the last page bubble unlist itself on
      // its next stop call. For three pages, an event at index 2 gives 3, which is at least 3 and
      // ends the text.
      if (intAtLeast(index, current.pages.length))
      {
        current.anchor.bubble = null;
        current = null;
        return;
      }
      SpeechBubble next;
      (next = create(current.pages[index], current.timeLeft, current.anchor)).pageIndex = index;
      next.pages = current.pages;
      next.animation = current.animation;
      
      current = next;
    }
  }
  
  // Polls the server until the handshake succeeds and the catalog data has been loaded
  public static void connectAndLoad()
  {
    // Each pass makes one full attempt. Only a successful catalog load, or clears(), ends the
    // loop.
    while (!isZero(connecting ? 1 : 0))
    {
      try
      {
        if (isZero(greeted ? 1 : 0)) {
          Game.showExitPrompt();
        }
        // The delay comes before every attempt, the first one included.
        Thread.sleep(3120L);
        
        byte[] hostKey = new byte[constants[17]];
        hostKey[constants[1]] = ((byte)constants[1]);
        hostKey[constants[3]] = ((byte)constants[18]);
        hostKey[constants[2]] = ((byte)constants[1]);
        hostKey[constants[14]] = ((byte)constants[19]);
        hostKey[constants[16]] = ((byte)constants[1]);
        hostKey[constants[20]] = ((byte)constants[21]);
        hostKey[constants[22]] = ((byte)constants[1]);
        hostKey[constants[9]] = ((byte)constants[23]);
        hostKey[constants[24]] = ((byte)constants[1]);
        hostKey[constants[25]] = ((byte)constants[26]);
        hostKey[constants[4]] = ((byte)constants[1]);
        hostKey[constants[27]] = ((byte)constants[28]);
        hostKey[constants[12]] = ((byte)constants[1]);
        hostKey[constants[29]] = ((byte)constants[30]);
        hostKey[constants[31]] = ((byte)constants[1]);
        hostKey[constants[11]] = ((byte)constants[23]);
        hostKey[constants[32]] = ((byte)constants[1]);
        hostKey[constants[15]] = ((byte)constants[30]);
        hostKey[constants[33]] = ((byte)constants[1]);
        hostKey[constants[34]] = ((byte)constants[35]);
        hostKey[constants[36]] = ((byte)constants[1]);
        hostKey[constants[37]] = ((byte)constants[38]);
        hostKey[constants[39]] = ((byte)constants[1]);
        hostKey[constants[40]] = ((byte)constants[23]);
        hostKey[constants[41]] = ((byte)constants[1]);
        hostKey[constants[42]] = ((byte)constants[19]);
        hostKey[constants[43]] = ((byte)constants[1]);
        hostKey[constants[44]] = ((byte)constants[21]);
        hostKey[constants[45]] = ((byte)constants[1]);
        hostKey[constants[46]] = ((byte)constants[18]);
        String host = ByteText.pairsToString(hostKey);
        
        // The host comes from the byte table above, and the port from constants[47].
        int port = constants[47];
        // try-with-resources closes the socket after each attempt, so a retry always opens a new
        // connection.
        try (Socket socket = Connections.open(host, port))
        {
          OutputStream outputStream = socket.getOutputStream();
          // Auto-flush is on (constants[3] is nonzero), so println sends the handshake at once.
          // Without it, the readLine that follows could wait forever on unsent data.
          PrintWriter writer = new PrintWriter(new java.io.OutputStreamWriter(outputStream, StandardCharsets.UTF_8), constants[3] != 0);
          
          InputStream inputStream = socket.getInputStream();
          BufferedReader reader = new BufferedReader(new java.io.InputStreamReader(inputStream, StandardCharsets.UTF_8));
          if (isZero(handshakeDone ? 1 : 0))
          {
            writer.println(ClientInfo.handshake);
            greeted = (constants[3] != 0);
          }
          // If the server closes the stream, readLine returns null, and trim then throws. The
          // catch below handles that with the failure dialog.
          String greetingLine = reader.readLine().trim();
          
          byte[] helloKey = new byte[constants[2]];
          helloKey[constants[1]] = ((byte)constants[1]);
          helloKey[constants[3]] = ((byte)constants[18]);
          
          // The greeting must match the expected string exactly after trimming. A mismatch also
          // means the handshake is sent again on the next attempt.
          handshakeDone = greetingLine.equals(ByteText.pairsToString(helloKey));
          if (isNonZero(handshakeDone ? 1 : 0))
          {
            // The reply is read strictly in order: header line, line count, that many body lines,
            // footer, counts line, fields line. Any line out of place shifts every later read.
            String headerLine = reader.readLine();
            // A count that does not parse throws into the failure catch. A count of zero or less
            // gives an empty body.
            int lineCount = Integer.parseInt(reader.readLine());
            
            StringBuffer buffer = new StringBuffer();
            for (int lineIndex = constants[1]; !intAtLeast(lineIndex, lineCount); lineIndex++)
            {
              // Each body line is followed by a separator from a byte table, so the joined text
              // ends with one.
              buffer.append(reader.readLine());
              
              byte[] lineKey = new byte[constants[2]];
              lineKey[constants[1]] = ((byte)constants[1]);
              lineKey[constants[3]] = ((byte)constants[4]);
              buffer.append(ByteText.pairsToString(lineKey));" ".length();
            }
            String footerLine = reader.readLine();
            
            // The header, joined body and footer are appended as three separate entries, in that
            // order.
            MessageBoard.messages.addElement(headerLine);
            MessageBoard.messages.addElement(buffer.toString());
            MessageBoard.messages.addElement(footerLine);
            
            String countsLine = reader.readLine();
            String fieldsLine = reader.readLine();
            
            byte[] fieldKey = new byte[constants[2]];
            fieldKey[constants[1]] = ((byte)constants[1]);
            fieldKey[constants[3]] = ((byte)constants[48]);
            
            // Each separated field is trimmed before it is queued, so surrounding spaces are
            // dropped.
            String[] fieldParts = Strings.split(fieldsLine, ByteText.pairsToString(fieldKey));
            for (int fieldIndex = constants[1]; !intAtLeast(fieldIndex, fieldParts.length); fieldIndex++) {
              pendingText.addElement(fieldParts[fieldIndex].trim());
            }
            Game.cachedData = null;
            try
            {
              byte[] namesKey = new byte[constants[2]];
              namesKey[constants[1]] = ((byte)constants[1]);
              namesKey[constants[3]] = ((byte)constants[48]);
              
              // The counts line is split into rows. Each row becomes one index across all five
              // catalog arrays.
              String[] nameRows = Strings.split(countsLine, ByteText.pairsToString(namesKey));
              // All five catalog arrays are filled first and replace the old ones only once
              // every row has parsed. A failure partway through leaves the old ones in place.
              String[] newNames = new String[nameRows.length];
              String[] newValues = new String[nameRows.length];
              short[] newSizes = new short[nameRows.length];
              byte[] newKinds = new byte[nameRows.length];
              int[] newIds = new int[nameRows.length];
              for (int rowIndex = constants[1]; !intAtLeast(rowIndex, nameRows.length); rowIndex++)
              {
                String row = nameRows[rowIndex].trim();
                
                byte[] rowKey = new byte[constants[2]];
                rowKey[constants[1]] = ((byte)constants[1]);
                rowKey[constants[3]] = ((byte)constants[49]);
                
                // A row needs at least four cells: name, value, a short size and a byte kind. A
                // shorter row or an unparsable number throws into parseError before any array is
                // replaced.
                String[] cells = Strings.split(row, ByteText.pairsToString(rowKey));
                newNames[rowIndex] = cells[constants[1]];
                newValues[rowIndex] = cells[constants[3]];
                
                newSizes[rowIndex] = Short.parseShort(cells[constants[2]]);
                newKinds[rowIndex] = Byte.parseByte(cells[constants[14]]);
                // Ids are simply row positions, so the first row gets id 0.
                newIds[rowIndex] = rowIndex;
              }
              ItemCatalog.names = newNames;
              ItemCatalog.values = newValues;
              ItemCatalog.sizes = newSizes;
              ItemCatalog.kinds = newKinds;
              ItemCatalog.ids = newIds;
              // The new catalog is saved before the record stores are deleted and the screens
              // rebuilt.
              ItemCatalog.saveData();
              RecordStores.deleteAllStores();
              
              Game.initScreens();
              Game.loadingScreen.refresh();
              
              // constants[1] is zero, so this ends the polling loop. This success path is the only
              // place inside the method that does so.
              connecting = (constants[1] != 0);
            }
            catch (Exception parseError)
            {
              // A parse failure shows a dialog. connecting stays true, so the loop tries again
              // after the next delay.
              byte[] errorKey = new byte[constants[19]];
              errorKey[constants[1]] = ((byte)constants[1]);
              errorKey[constants[3]] = ((byte)constants[50]);
              errorKey[constants[2]] = ((byte)constants[17]);
              errorKey[constants[14]] = ((byte)constants[51]);
              errorKey[constants[16]] = ((byte)constants[1]);
              errorKey[constants[20]] = ((byte)constants[52]);
              errorKey[constants[22]] = ((byte)constants[1]);
              errorKey[constants[9]] = ((byte)constants[53]);
              errorKey[constants[24]] = ((byte)constants[1]);
              errorKey[constants[25]] = ((byte)constants[54]);
              errorKey[constants[4]] = ((byte)constants[1]);
              errorKey[constants[27]] = ((byte)constants[55]);
              errorKey[constants[12]] = ((byte)constants[1]);
              errorKey[constants[29]] = ((byte)constants[56]);
              errorKey[constants[31]] = ((byte)constants[1]);
              errorKey[constants[11]] = ((byte)constants[0]);
              errorKey[constants[32]] = ((byte)constants[1]);
              errorKey[constants[15]] = ((byte)constants[53]);
              errorKey[constants[33]] = ((byte)constants[1]);
              errorKey[constants[34]] = ((byte)constants[0]);
              errorKey[constants[36]] = ((byte)constants[1]);
              errorKey[constants[37]] = ((byte)constants[56]);
              errorKey[constants[39]] = ((byte)constants[1]);
              errorKey[constants[40]] = ((byte)constants[57]);
              errorKey[constants[41]] = ((byte)constants[1]);
              errorKey[constants[42]] = ((byte)constants[58]);
              errorKey[constants[43]] = ((byte)constants[1]);
              errorKey[constants[44]] = ((byte)constants[53]);
              errorKey[constants[45]] = ((byte)constants[1]);
              errorKey[constants[46]] = ((byte)constants[59]);
              errorKey[constants[17]] = ((byte)constants[1]);
              errorKey[constants[60]] = ((byte)constants[61]);
              errorKey[constants[53]] = ((byte)constants[1]);
              errorKey[constants[62]] = ((byte)constants[63]);
              errorKey[constants[64]] = ((byte)constants[1]);
              errorKey[constants[65]] = ((byte)constants[58]);
              errorKey[constants[66]] = ((byte)constants[1]);
              errorKey[constants[67]] = ((byte)constants[53]);
              errorKey[constants[68]] = ((byte)constants[1]);
              errorKey[constants[69]] = ((byte)constants[59]);
              errorKey[constants[70]] = ((byte)constants[1]);
              errorKey[constants[71]] = ((byte)constants[72]);
              errorKey[constants[73]] = ((byte)constants[1]);
              errorKey[constants[74]] = ((byte)constants[75]);
              errorKey[constants[48]] = ((byte)constants[1]);
              errorKey[constants[76]] = ((byte)constants[77]);
              errorKey[constants[23]] = ((byte)constants[1]);
              errorKey[constants[78]] = ((byte)constants[72]);
              errorKey[constants[79]] = ((byte)constants[1]);
              errorKey[constants[18]] = ((byte)constants[75]);
              
              Game.showDialog(ByteText.pairsToString(errorKey));" ".length();
              if (" ".length() << (" ".length() << " ".length()) <= " ".length() << " ".length()) {
                return;
              }
            }
          }
          else
          {
            // On a greeting mismatch, the server's next line is shown as the message.
            Game.showDialog(reader.readLine());
          }
        }
        catch (Exception ex)
        {
          // Connection, read or number-format failures land here. A dialog built from a byte table
          // is shown, and the loop retries.
          ex.printStackTrace();
          byte[] failKey = new byte[constants[35]];
          failKey[constants[1]] = ((byte)constants[1]);
          failKey[constants[3]] = ((byte)constants[80]);
          failKey[constants[2]] = ((byte)constants[1]);
          failKey[constants[14]] = ((byte)constants[58]);
          failKey[constants[16]] = ((byte)constants[1]);
          failKey[constants[20]] = ((byte)constants[81]);
          failKey[constants[22]] = ((byte)constants[1]);
          failKey[constants[9]] = ((byte)constants[57]);
          failKey[constants[24]] = ((byte)constants[1]);
          failKey[constants[25]] = ((byte)constants[82]);
          failKey[constants[4]] = ((byte)constants[1]);
          failKey[constants[27]] = ((byte)constants[53]);
          failKey[constants[12]] = ((byte)constants[1]);
          failKey[constants[29]] = ((byte)constants[83]);
          failKey[constants[31]] = ((byte)constants[1]);
          failKey[constants[11]] = ((byte)constants[58]);
          failKey[constants[32]] = ((byte)constants[17]);
          failKey[constants[15]] = ((byte)constants[84]);
          failKey[constants[33]] = ((byte)constants[1]);
          failKey[constants[34]] = ((byte)constants[53]);
          failKey[constants[36]] = ((byte)constants[1]);
          failKey[constants[37]] = ((byte)constants[85]);
          failKey[constants[39]] = ((byte)constants[17]);
          failKey[constants[40]] = ((byte)constants[86]);
          failKey[constants[41]] = ((byte)constants[1]);
          failKey[constants[42]] = ((byte)constants[83]);
          failKey[constants[43]] = ((byte)constants[1]);
          failKey[constants[44]] = ((byte)constants[53]);
          failKey[constants[45]] = ((byte)constants[1]);
          failKey[constants[46]] = ((byte)constants[57]);
          failKey[constants[17]] = ((byte)constants[17]);
          failKey[constants[60]] = ((byte)constants[87]);
          failKey[constants[53]] = ((byte)constants[1]);
          failKey[constants[62]] = ((byte)constants[52]);
          failKey[constants[64]] = ((byte)constants[1]);
          failKey[constants[65]] = ((byte)constants[53]);
          failKey[constants[66]] = ((byte)constants[1]);
          failKey[constants[67]] = ((byte)constants[83]);
          failKey[constants[68]] = ((byte)constants[17]);
          failKey[constants[69]] = ((byte)constants[88]);
          failKey[constants[70]] = ((byte)constants[1]);
          failKey[constants[71]] = ((byte)constants[52]);
          failKey[constants[73]] = ((byte)constants[1]);
          failKey[constants[74]] = ((byte)constants[53]);
          failKey[constants[48]] = ((byte)constants[1]);
          failKey[constants[76]] = ((byte)constants[59]);
          failKey[constants[23]] = ((byte)constants[1]);
          failKey[constants[78]] = ((byte)constants[72]);
          failKey[constants[79]] = ((byte)constants[1]);
          failKey[constants[18]] = ((byte)constants[75]);
          failKey[constants[19]] = ((byte)constants[1]);
          failKey[constants[21]] = ((byte)constants[77]);
          failKey[constants[89]] = ((byte)constants[1]);
          failKey[constants[26]] = ((byte)constants[72]);
          failKey[constants[28]] = ((byte)constants[1]);
          failKey[constants[30]] = ((byte)constants[75]);
          
          Game.showDialog(ByteText.pairsToString(failKey));
        }
      }
      catch (Exception ex)
      {
        // Catches anything outside the socket block, such as an interrupted sleep, and goes
        // straight to the next loop check.
        continue;
      }
      " ".length();
      if (((" ".length() << (" ".length() << " ".length()) ^ (0x5B ^ 0x48)) & ("   ".length() << (" ".length() << " ".length()) ^ (0x87 ^ 0x9C) ^ -" ".length())) == "   ".length()) {
        return;
      }
    }
  }
  
  /**
   * Fills all 90 entries, indices 0 through 89, which is every index the class reads. It must run
   * before any bubble exists or any other method is called.
   */
  private static void initConstants()
  {
    constants = new int[90];
    constants[0] = ("   ".length() ^ (0x51 ^ 0x5c) << " ".length()) << (" ".length() << " ".length());
    constants[1] = (0x99 ^ 0x96) & ~(0xb5 ^ 0xba);
    constants[2] = " ".length() << " ".length();
    constants[3] = " ".length();
    constants[4] = ((0x23 ^ 0) << (" ".length() << " ".length()) ^ 79 + 37 - 77 + 98) << " ".length();
    constants[5] = (0x71 ^ 0x22 ^ (0x9e ^ 0x89) << " ".length()) << "   ".length();
    constants[6] = ("   ".length() << "   ".length() ^ (0x38 ^ 0x5d)) << ("   ".length() << " ".length());
    constants[7] = " ".length() << ("   ".length() << " ".length());
    constants[8] = " ".length() << (153 + 72 - 40 + 2 ^ (0xaa ^ 0x85) << (" ".length() << " ".length()));
    constants[9] = 0x4c ^ 0x4b;
    constants[10] = 181057 + 8184552 - -422381 + 42595 + (94472 + 874958 - 937349 + 1104634)
        - (1893656 + 3451248 - 5289727 + 4142740) + (530470 + 372597 - -257491 + 215421 << "   ".length());
    constants[11] = 0x2d ^ 0x22;
    constants[12] = "   ".length() << (" ".length() << " ".length());
    constants[13] = 111 + 343 - -424 + 63;
    constants[14] = "   ".length();
    constants[15] = (0x57 ^ 0x40) << "   ".length() ^ 8 + 89 - 40 + 112;
    constants[16] = " ".length() << (" ".length() << " ".length());
    constants[17] = (0x52 ^ 0x5d) << " ".length();
    constants[18] = 0xb1 ^ 0x80;
    constants[19] = ("   ".length() << "   ".length() ^ " ".length()) << " ".length();
    constants[20] = 124 + 170 - 187 + 84 ^ (0xd9 ^ 0x84) << " ".length();
    constants[21] = 0xae ^ 0xbb ^ (0x46 ^ 0x55) << " ".length();
    constants[22] = "   ".length() << " ".length();
    constants[23] = (" ".length() ^ (0x96 ^ 0x9d) << " ".length()) << " ".length();
    constants[24] = " ".length() << "   ".length();
    constants[25] = 0x76 ^ 0x4d ^ (0x13 ^ 0xa) << " ".length();
    constants[26] = 0xb8 ^ 0x8d;
    constants[27] = 0x8b ^ 0x80;
    constants[28] = (0x3e ^ 0x25) << " ".length();
    constants[29] = 0x5c ^ 0x51;
    constants[30] = 0xad ^ 0xb4 ^ (0x40 ^ 0x57) << " ".length();
    constants[31] = (0x4d ^ 0x4a) << " ".length();
    constants[32] = " ".length() << (" ".length() << (" ".length() << " ".length()));
    constants[33] = ((0xa1 ^ 0xaa) << "   ".length() ^ (0xa ^ 0x5b)) << " ".length();
    constants[34] = 0x41 ^ 0x52;
    constants[35] = ((0x1a ^ 0x53) << " ".length() ^ 36 + 134 - 26 + 5) << "   ".length();
    constants[36] = (0x75 ^ 0x70) << (" ".length() << " ".length());
    constants[37] = 0x9d ^ 0x88;
    constants[38] = (0xa5 ^ 0x88) << " ".length() ^ (0xec ^ 0x8f);
    constants[39] = (0x82 ^ 0x89) << " ".length();
    constants[40] = 0x35 ^ 0x22;
    constants[41] = "   ".length() << "   ".length();
    constants[42] = (0x4f ^ 0x60) << (" ".length() << " ".length()) ^ 25 + 30 - -102 + 8;
    constants[43] = (0x52 ^ 0x5f) << " ".length();
    constants[44] = 0x60 ^ 0x7b;
    constants[45] = (57 + 20 - 48 + 112 ^ (0x1f ^ 0x5a) << " ".length()) << (" ".length() << " ".length());
    constants[46] = (0x83 ^ 0x9c) << (" ".length() << " ".length()) ^ (0x31 ^ 0x50);
    constants[47] = 3312 + 1850 - 3522 + 1693 << " ".length();
    constants[48] = ((0x7a ^ 0x7d) << (" ".length() << (" ".length() << " ".length())) ^ (0xf8 ^ 0x83))
        << (" ".length() << " ".length());
    constants[49] = (0x21 ^ 0x4e ^ (0x11 ^ 0x28) << " ".length()) << " ".length();
    constants[50] = (22 + 107 - 83 + 97 ^ (0x34 ^ 0x13) << (" ".length() << " ".length()))
        << (" ".length() << " ".length());
    constants[51] = -((0x30 ^ 0x17) << " ".length() ^ (0x45 ^ 0x22));
    constants[52] = 0x7d ^ 8 ^ (0xa7 ^ 0xa0) << (" ".length() << " ".length());
    constants[53] = " ".length() << (" ".length() << (0xb1 ^ 0xb4) ^ (0x46 ^ 0x63));
    constants[54] = (0x88 ^ 0x93) << (" ".length() << " ".length());
    constants[55] = (0x71 ^ 0x18) << " ".length() ^ 119 + 56 - 130 + 144;
    constants[56] = 0x2f ^ 0x4e;
    constants[57] = (77 + 115 - 65 + 62 ^ (0x51 ^ 0x14) << " ".length()) << " ".length();
    constants[58] = (1 ^ 0xc) << "   ".length();
    constants[59] = 0x74 ^ 0x17 ^ " ".length() << (" ".length() << (" ".length() << " ".length()));
    constants[60] = 101 + 0 - -15 + 45 ^ (0x9b ^ 0xc4) << " ".length();
    constants[61] = -(0x53 ^ 0x6e ^ (0x81 ^ 0x90) << " ".length());
    constants[62] = 0xbe ^ 0xb9 ^ (0xb0 ^ 0xa3) << " ".length();
    constants[63] = (0x10 ^ 0x2f) << " ".length() ^ (0x3b ^ 0x26);
    constants[64] = (160 + 16 - 22 + 31 ^ (0x74 ^ 0x61) << "   ".length()) << " ".length();
    constants[65] = 119 + 12 - 61 + 99 ^ (0x61 ^ 0x24) << " ".length();
    constants[66] = (0x7e ^ 0x77) << (" ".length() << " ".length());
    constants[67] = (0xd9 ^ 0x80) << " ".length() ^ 143 + 30 - 54 + 32;
    constants[68] = ((0x50 ^ 0x61) << " ".length() ^ (0x6c ^ 0x1d)) << " ".length();
    constants[69] = 141 + 139 - 220 + 113 ^ (0xc4 ^ 0x81) << " ".length();
    constants[70] = (0x7a ^ 0x7f) << "   ".length();
    constants[71] = 27 + 13 - -38 + 53 ^ (0x60 ^ 0x35) << " ".length();
    constants[72] = 0xa5 ^ 0xc0;
    constants[73] = (0x67 ^ 0x72) << " ".length();
    constants[74] = 0x39 ^ 2 ^ " ".length() << (" ".length() << (" ".length() << " ".length()));
    constants[75] = (0xa ^ 0x4f ^ (0xbf ^ 0xa0) << (" ".length() << " ".length())) << " ".length();
    constants[76] = " ".length() << (" ".length() << (" ".length() << " ".length())) ^ (0x84 ^ 0xb9);
    constants[77] = ((0xc ^ 0x2f) << " ".length() ^ (0xff ^ 0x82)) << " ".length();
    constants[78] = 0x81 ^ 0xae;
    constants[79] = "   ".length() << (" ".length() << (" ".length() << " ".length()));
    constants[80] = 0x64 ^ 0x2f;
    constants[81] = -(0x7e ^ 0x73 ^ " ".length());
    constants[82] = 0xc2 ^ 0xa5;
    constants[83] = (0xf ^ 0x12) << (" ".length() << " ".length());
    constants[84] = -(0x3e ^ 0x67 ^ (0x46 ^ 0x5f) << (" ".length() << " ".length()));
    constants[85] = (0x34 ^ 0x39) << (" ".length() << " ".length()) ^ (0x2e ^ 0x71);
    constants[86] = -(0x2b ^ 0x6a);
    constants[87] = -((0xb0 ^ 0x89) << " ".length() ^ (0xc7 ^ 0x9a));
    constants[88] = -(21 + 129 - -4 + 1 ^ (0xd2 ^ 0x8d) << " ".length());
    constants[89] = (0x45 ^ 0x48) << (" ".length() << " ".length());
  }
  
  /**
   * These small predicates wrap plain comparisons and null or zero tests. They are used in place
   * of inline operators throughout the class.
   */
  private static boolean intEquals(int first, int second)
  {
    return first == second;
  }
  
  private static boolean intAtLeast(int first, int second)
  {
    return first >= second;
  }
  
  private static boolean intLessThan(int first, int second)
  {
    return first < second;
  }
  
  private static boolean intGreaterThan(int first, int second)
  {
    return first > second;
  }
  
  private static boolean refEquals(Object first, Object second)
  {
    return first == second;
  }
  
  private static boolean isNotNull(Object value)
  {
    return value != null;
  }
  
  private static boolean isZero(int value)
  {
    return value == 0;
  }
  
  private static boolean isNonZero(int value)
  {
    return value != 0;
  }
  
  private static boolean isPositive(int value)
  {
    return value > 0;
  }
  
  /**
   * Drops all static state. Afterwards, cinitclone must run before bubbles are created or other
   * methods are used, because constants and pendingText are null, and a running connectAndLoad
   * ends at its next loop check.
   */
  public static void clears()
  {
    current = null;
    connecting = false;
    handshakeDone = false;
    pendingText = null;
    greeted = false;
    constants = null;
  }
}
