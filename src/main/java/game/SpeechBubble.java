/*
 * Shows a rounded text box above a game object that follows the object, slides up into place and
 * disappears when its lifetime runs out or the object gets another bubble. Text with several pages
 * is chained through the static current bubble and a MenuButton whose command builds the bubble
 * for the next page. The class also holds connectLoop, a blocking loop that connects to a fixed
 * host and port, sends a greeting until the reply matches, then reads server messages and an item
 * catalog and installs the catalog into MainMidlet before showing the loading screen. Both halves
 * read their numbers from the static constants table, so cinitclone must have run before any other
 * member is used.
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
 * An ActionHandler so the paging MenuButton can deliver its command here. Each instance sits in
 * BaseHandler.firstList from create until refresh removes it.
 */
public final class SpeechBubble extends BaseHandler implements ActionHandler {
   /**
    * Box width in pixels; text wraps at this minus 10. Starts at 100, and create may change it to
    * 64 or 128.
    */
   private int width;
   /**
    * Remaining refresh ticks. It counts down by one only while positive, and the bubble is removed
    * at exactly zero, so a negative value never expires it.
    */
   private int lifetime;
   /**
    * Extra downward shift of the box. create sets it to 7 and each refresh lowers it by one until
    * it rests at 1, so the bubble rises 6 pixels over 6 refreshes.
    */
   private int yOffset;
   private String[] lines;
   /**
    * Last known anchor position, copied on every refresh while the anchor is set.
    */
   private int anchorX;
   private int anchorY;
   /**
    * Anchor height plus 10. Only refresh sets it, so it is 0 until the first refresh.
    */
   private int anchorHeight;
   /**
    * The object followed; its bubble field points back here while this is the bubble shown for it.
    */
   private GameObject anchor;
   private boolean active;
   /**
    * Position in pages of the page this bubble shows; set only for bubbles with several pages.
    */
   private int pageIndex;
   private String[] pages;
   /**
    * One button serves every page of the same text; handleCommand passes it on to each new page.
    */
   public MenuButton animation;
   /**
    * The bubble that shows the current page. handleCommand reads this, not the receiver, so the
    * button's listener can stay the first bubble while later pages advance.
    */
   public static SpeechBubble current;
   /**
    * connectLoop keeps running while this is true; a catalog that loads sets it false.
    */
   public static boolean stopped;
   /**
    * Result of matching the server's first reply on the latest connection; while false, each
    * connection sends the greeting first.
    */
   public static boolean authenticated;
   /**
    * Trimmed entries from the server's message line, appended on each authenticated pass,
    * including passes whose catalog then fails to parse.
    */
   public static ServerList messages;
   /**
    * Until a greeting has gone out, each loop pass first calls Game.showExitPrompt.
    */
   public static boolean helloSent;
   // Table of the numeric values used throughout this class.
   private static int[] constants;

   public SpeechBubble() {
      // Defaults are width 100 and active false; create adjusts the width afterwards.
      this.width = SpeechBubble.constants[0];
      this.active = (SpeechBubble.constants[1] != 0);
   }

   /**
    * Splits text into pages at the separator built from constants 1 and 4. A single page becomes a
    * plain bubble and leaves current untouched. Several pages make page 0 the current bubble with
    * a paging button. Either way the lifetime given is 1000 ticks.
    */
   public static void open(String text, int duration, GameObject owner) {
      String[] pages = GameUtil.splitString(text, StringDecoder.pairsToString(new byte[]{(byte)SpeechBubble.constants[1], (byte)SpeechBubble.constants[4]}), SpeechBubble.constants[1]);
      if (isEqual(pages.length, SpeechBubble.constants[3])) {
         create(pages[SpeechBubble.constants[1]], SpeechBubble.constants[5], owner);
      } else {
         // current keeps the whole page array so handleCommand can build the later pages from it.
         current = create(pages[SpeechBubble.constants[1]], SpeechBubble.constants[5], owner);
         current.pageIndex = SpeechBubble.constants[1];
         current.pages = pages;
         // The event code passed here (constants[6], 8000) is the only one handleCommand acts on, so the
         // two must stay equal.
         current.animation = new MenuButton(Texts.nextLabel, current, SpeechBubble.constants[6], null);
      }
   }

   /**
    * Sizes the box: text under 10 characters gets width 64, otherwise 100, and a screen exactly
    * 128 wide forces 128 whatever the length, because that check runs last. Example: "Hi" on a
    * 176-wide screen gives width 64 and wrap width 54; on a 128-wide screen it gives 128 and 118.
    * owner must be non-null, as its fields are read at once.
    */
   public static SpeechBubble create(String text, int duration, GameObject owner) {
      SpeechBubble bubble = new SpeechBubble();
      if (isLessThan(text.length(), SpeechBubble.constants[4])) {
         bubble.width = SpeechBubble.constants[7];
      }

      if (isEqual(Game.screenWidth, SpeechBubble.constants[8])) {
         bubble.width = SpeechBubble.constants[8];
      }

      bubble.lines = Fonts.textFont.wrap(text, bubble.width - SpeechBubble.constants[4]);
      bubble.lifetime = duration;
      bubble.anchor = owner;
      bubble.anchorX = owner.x;
      bubble.anchorY = owner.y;
      // Taking over owner.bubble makes any earlier bubble on the same owner remove itself on its
      // own next refresh.
      owner.bubble = bubble;
      bubble.yOffset = SpeechBubble.constants[9];
      // Only firstList receives the bubble here; refresh removes it from both firstList and
      // thirdList.
      BaseHandler.firstList.addElement(bubble);
      return bubble;
   }

   @Override
   public final void refresh() {
      // Follows the anchor while it is set; without an anchor the bubble stays where it was last
      // drawn.
      if (isNotNull(this.anchor)) {
         this.anchorX = this.anchor.x;
         this.anchorY = this.anchor.y;
         this.anchorHeight = this.anchor.height + SpeechBubble.constants[4];
      }

      if (isPositive(this.lifetime)) {
         this.lifetime -= SpeechBubble.constants[3];
      }

      if (isGreaterThan(this.yOffset, SpeechBubble.constants[3])) {
         this.yOffset -= SpeechBubble.constants[3];
      }

      // Removal happens when the anchor now points to a different bubble (a newer one or the next
      // page), when the anchor's bubble was cleared (last page dismissed), or when lifetime
      // reaches zero. A bubble without an anchor can only leave by lifetime.
      if (isNotNull(this.anchor) && isNotNull(this.anchor.bubble) && !isSame(this.anchor.bubble, this) || isNotNull(this.anchor) && !isNotNull(this.anchor.bubble) || isZero(this.lifetime)) {
         BaseHandler.thirdList.removeElement(this);
         BaseHandler.firstList.removeElement(this);
      }
   }

   @Override
   public final void handle(ScaledGraphics painter) {
      int x = this.anchorX;
      int y = this.anchorY;
      painter.setColor(SpeechBubble.constants[10]);
      // The fill is 2 pixels wider and 1 taller than the outline drawn next, with corner arcs of
      // 12.
      painter.fillScaledRoundRect(x - this.width / SpeechBubble.constants[2] - SpeechBubble.constants[3], y - this.anchorHeight - SpeechBubble.constants[11] + this.yOffset - this.lines.length * SpeechBubble.constants[12] - SpeechBubble.constants[4], this.width + SpeechBubble.constants[2], (this.lines.length + SpeechBubble.constants[3]) * SpeechBubble.constants[12] + SpeechBubble.constants[3], SpeechBubble.constants[12], SpeechBubble.constants[12]);
      painter.setColor(SpeechBubble.constants[1]);
      painter.drawScaledRoundRect(x - this.width / SpeechBubble.constants[2] - SpeechBubble.constants[3], y - this.anchorHeight - SpeechBubble.constants[11] + this.yOffset - this.lines.length * SpeechBubble.constants[12] - SpeechBubble.constants[4], this.width + SpeechBubble.constants[3], (this.lines.length + SpeechBubble.constants[3]) * SpeechBubble.constants[12], SpeechBubble.constants[12], SpeechBubble.constants[12]);
      // Sprite frame 941, 3 pixels left of the anchor and just over the box's bottom edge.
      SpriteStore.drawFrame(painter, SpeechBubble.constants[13], x - SpeechBubble.constants[14], y - this.anchorHeight - SpeechBubble.constants[11] + this.yOffset + SpeechBubble.constants[2], SpeechBubble.constants[1], SpeechBubble.constants[15]);
      // The text is black on the white box (Fonts.textFont, which the other copies' name and label
      // fonts share, is white).
      for(int i = SpeechBubble.constants[1]; !isAtLeast(i, this.lines.length); ++i) {
         Fonts.blackFont.drawString(painter, this.lines[i], x, y - this.anchorHeight - SpeechBubble.constants[11] + this.yOffset + i * SpeechBubble.constants[12] - this.lines.length * SpeechBubble.constants[12] - SpeechBubble.constants[16], SpeechBubble.constants[2]);
      }
   }

   @Override
   public final void handleCommand(int command, Object data) {
      if (isEqual(command, SpeechBubble.constants[6])) {
         int nextPage = current.pageIndex;
         if (isAtLeast(++nextPage, current.pages.length)) {
            current.anchor.bubble = null;
            current = null;
         } else {
            SpeechBubble next = create(current.pages[nextPage], current.lifetime, current.anchor);
            next.pageIndex = nextPage;
            next.pages = current.pages;
            next.animation = current.animation;
            current = next;
         }
      }

   }

   // Polls the server until the item catalog has been loaded.
   public static void connectLoop() {
      // A pass runs only while stopped is true; once a pass sets it false, the next check falls
      // through to return. Every failure path ends in continue, so the loop keeps retrying until a
      // catalog loads.
      while(true) {
         if (!isZero(stopped ? 1 : 0)) {
            try {
               if (isZero(helloSent ? 1 : 0)) {
                  Game.showExitPrompt();
               }

               // The 3120 ms wait comes before every attempt, the first included, which paces
               // retries.
               Thread.sleep(3120L);

               String host = StringDecoder.pairsToString(new byte[]{(byte)SpeechBubble.constants[1], (byte)SpeechBubble.constants[18], (byte)SpeechBubble.constants[1], (byte)SpeechBubble.constants[19], (byte)SpeechBubble.constants[1], (byte)SpeechBubble.constants[21], (byte)SpeechBubble.constants[1], (byte)SpeechBubble.constants[23], (byte)SpeechBubble.constants[1], (byte)SpeechBubble.constants[26], (byte)SpeechBubble.constants[1], (byte)SpeechBubble.constants[28], (byte)SpeechBubble.constants[1], (byte)SpeechBubble.constants[30], (byte)SpeechBubble.constants[1], (byte)SpeechBubble.constants[23], (byte)SpeechBubble.constants[1], (byte)SpeechBubble.constants[30], (byte)SpeechBubble.constants[1], (byte)SpeechBubble.constants[35], (byte)SpeechBubble.constants[1], (byte)SpeechBubble.constants[38], (byte)SpeechBubble.constants[1], (byte)SpeechBubble.constants[23], (byte)SpeechBubble.constants[1], (byte)SpeechBubble.constants[19], (byte)SpeechBubble.constants[1], (byte)SpeechBubble.constants[21], (byte)SpeechBubble.constants[1], (byte)SpeechBubble.constants[18]});
               int port = SpeechBubble.constants[47];

               // try-with-resources closes the socket after each pass, and its catch also covers
               // failing to open it.
               try (Socket socket = NetUtil.openSocket(host, port)) {
                  OutputStream output = socket.getOutputStream();
                  // Autoflush is on, so println sends the greeting before the blocking readLine
                  // below.
                  PrintWriter writer = new PrintWriter(new OutputStreamWriter(output, StandardCharsets.UTF_8), SpeechBubble.constants[3] != 0 ? true : false);
                  InputStream input = socket.getInputStream();
                  BufferedReader reader = new BufferedReader(new InputStreamReader(input, StandardCharsets.UTF_8));
                  // Once a reply has matched, later passes, such as a retry after a bad catalog,
                  // skip the greeting and go straight to reading.
                  if (isZero(authenticated ? 1 : 0)) {
                     writer.println(AccountScreen.greeting);
                     helloSent = SpeechBubble.constants[3] != 0;
                  }

                  // A null first line makes trim throw, which lands in the connection catch. The
                  // comparison overwrites authenticated on every pass.
                  String line = reader.readLine().trim();
                  authenticated = line.equals(StringDecoder.pairsToString(new byte[]{(byte)SpeechBubble.constants[1], (byte)SpeechBubble.constants[18]}));
                  String text;
                  int lineCount;
                  StringBuffer body;
                  // An accepted reply is read in order: a header line, a count n, n body lines, a
                  // trailing line, the item line, then the message line.
                  if (isNonZero(authenticated ? 1 : 0)) {
                     line = reader.readLine();
                     text = reader.readLine();
                     // A count that is not a number throws NumberFormatException into the
                     // connection catch.
                     lineCount = Integer.parseInt(text);
                     body = new StringBuffer();

                     // Each body line is followed by the separator, the last one included: count 2
                     // with lines "a" and "b" gives "a", separator, "b", separator.
                     for(int i = SpeechBubble.constants[1]; !isAtLeast(i, lineCount); ++i) {
                        StringBuffer appended = body.append(reader.readLine());
                        byte[] bts = new byte[SpeechBubble.constants[2]];
                        bts[0] = (byte)SpeechBubble.constants[1];
                        bts[1] = (byte)SpeechBubble.constants[4];
                        appended.append(StringDecoder.pairsToString(bts));
                     }

                     text = reader.readLine();
                     // The three entries always go in this order: header, joined body, trailing
                     // line.
                     ServerConnectScreen.serverMessages.addElement(line);
                     ServerConnectScreen.serverMessages.addElement(body.toString());
                     ServerConnectScreen.serverMessages.addElement(text);

                     text = reader.readLine();
                     line = reader.readLine();
                     String[] entries = MainController.split(line, StringDecoder.pairsToString(new byte[]{(byte)SpeechBubble.constants[1], (byte)SpeechBubble.constants[48]}));
                     for(int i = SpeechBubble.constants[1]; !isAtLeast(i, entries.length); ++i) {
                        messages.addElement(entries[i].trim());
                     }

                     // Clears any open dialog before the catalog is applied.
                     Game.activeDialog = null;

                     try {
                        String[] items = MainController.split(text, StringDecoder.pairsToString(new byte[]{(byte)SpeechBubble.constants[1], (byte)SpeechBubble.constants[48]}));
                        int itemCount = items.length;
                        // The catalog arrays replace the old ones only once every entry has
                        // parsed. A parse failure leaves the old ones in place.
                        String[] newNames = new String[itemCount];
                        String[] newValues = new String[itemCount];
                        short[] newSizes = new short[itemCount];
                        byte[] newKinds = new byte[itemCount];
                        int[] newIds = new int[itemCount];
                        for(int i = SpeechBubble.constants[1]; !isAtLeast(i, itemCount); ++i) {
                           // Each item needs at least four fields: name, value, a short size and a
                           // byte kind. Fewer fields, or a number out of range such as a size of
                           // 40000, throws into the catch below. The id is the item's position in
                           // the list.
                           String[] fields = MainController.split(items[i].trim(), StringDecoder.pairsToString(new byte[]{(byte)SpeechBubble.constants[1], (byte)SpeechBubble.constants[49]}));
                           newNames[i] = fields[SpeechBubble.constants[1]];
                           newValues[i] = fields[SpeechBubble.constants[3]];
                           newSizes[i] = Short.parseShort(fields[SpeechBubble.constants[2]]);
                           newKinds[i] = Byte.parseByte(fields[SpeechBubble.constants[14]]);
                           newIds[i] = i;
                        }
                        MainMidlet.names = newNames;
                        MainMidlet.values = newValues;
                        MainMidlet.sizes = newSizes;
                        MainMidlet.kinds = newKinds;
                        MainMidlet.ids = newIds;

                        // Saves the new catalog, wipes all stores, rebuilds the screens and shows
                        // the loading screen; then stopped turns false and the loop ends after
                        // this pass.
                        MainMidlet.saveData();
                        Storage.deleteAllStores();
                        Game.initScreens();
                        Game.loadingScreen.show();
                        stopped = SpeechBubble.constants[1] != 0 ? true : false;
                     } catch (Exception parseError) {
                        // Shows a fixed message built from the constant table; stopped stays true,
                        // so the loop connects again after the next wait.
                        Game.showDialog(StringDecoder.pairsToString(new byte[]{(byte)SpeechBubble.constants[1], (byte)SpeechBubble.constants[50], (byte)SpeechBubble.constants[17], (byte)SpeechBubble.constants[51], (byte)SpeechBubble.constants[1], (byte)SpeechBubble.constants[52], (byte)SpeechBubble.constants[1], (byte)SpeechBubble.constants[53], (byte)SpeechBubble.constants[1], (byte)SpeechBubble.constants[54], (byte)SpeechBubble.constants[1], (byte)SpeechBubble.constants[55], (byte)SpeechBubble.constants[1], (byte)SpeechBubble.constants[56], (byte)SpeechBubble.constants[1], (byte)SpeechBubble.constants[0], (byte)SpeechBubble.constants[1], (byte)SpeechBubble.constants[53], (byte)SpeechBubble.constants[1], (byte)SpeechBubble.constants[0], (byte)SpeechBubble.constants[1], (byte)SpeechBubble.constants[56], (byte)SpeechBubble.constants[1], (byte)SpeechBubble.constants[57], (byte)SpeechBubble.constants[1], (byte)SpeechBubble.constants[58], (byte)SpeechBubble.constants[1], (byte)SpeechBubble.constants[53], (byte)SpeechBubble.constants[1], (byte)SpeechBubble.constants[59], (byte)SpeechBubble.constants[1], (byte)SpeechBubble.constants[61], (byte)SpeechBubble.constants[1], (byte)SpeechBubble.constants[63], (byte)SpeechBubble.constants[1], (byte)SpeechBubble.constants[58], (byte)SpeechBubble.constants[1], (byte)SpeechBubble.constants[53], (byte)SpeechBubble.constants[1], (byte)SpeechBubble.constants[59], (byte)SpeechBubble.constants[1], (byte)SpeechBubble.constants[72], (byte)SpeechBubble.constants[1], (byte)SpeechBubble.constants[75], (byte)SpeechBubble.constants[1], (byte)SpeechBubble.constants[77], (byte)SpeechBubble.constants[1], (byte)SpeechBubble.constants[72], (byte)SpeechBubble.constants[1], (byte)SpeechBubble.constants[75]}));
                     }
                  } else {
                     // Rejected: shows the server's next line. authenticated is now false, so the
                     // next pass sends the greeting again.
                     line = reader.readLine();
                     Game.showDialog(line);
                  }
               } catch (Exception connectionError) {
                  // Any I/O or parse failure on this connection prints its trace and shows a fixed
                  // message built from the table; the loop then retries.
                  connectionError.printStackTrace();
                  String failureText = StringDecoder.pairsToString(new byte[]{(byte)SpeechBubble.constants[1], (byte)SpeechBubble.constants[80], (byte)SpeechBubble.constants[1], (byte)SpeechBubble.constants[58], (byte)SpeechBubble.constants[1], (byte)SpeechBubble.constants[81], (byte)SpeechBubble.constants[1], (byte)SpeechBubble.constants[57], (byte)SpeechBubble.constants[1], (byte)SpeechBubble.constants[82], (byte)SpeechBubble.constants[1], (byte)SpeechBubble.constants[53], (byte)SpeechBubble.constants[1], (byte)SpeechBubble.constants[83], (byte)SpeechBubble.constants[1], (byte)SpeechBubble.constants[58], (byte)SpeechBubble.constants[17], (byte)SpeechBubble.constants[84], (byte)SpeechBubble.constants[1], (byte)SpeechBubble.constants[53], (byte)SpeechBubble.constants[1], (byte)SpeechBubble.constants[85], (byte)SpeechBubble.constants[17], (byte)SpeechBubble.constants[86], (byte)SpeechBubble.constants[1], (byte)SpeechBubble.constants[83], (byte)SpeechBubble.constants[1], (byte)SpeechBubble.constants[53], (byte)SpeechBubble.constants[1], (byte)SpeechBubble.constants[57], (byte)SpeechBubble.constants[17], (byte)SpeechBubble.constants[87], (byte)SpeechBubble.constants[1], (byte)SpeechBubble.constants[52], (byte)SpeechBubble.constants[1], (byte)SpeechBubble.constants[53], (byte)SpeechBubble.constants[1], (byte)SpeechBubble.constants[83], (byte)SpeechBubble.constants[17], (byte)SpeechBubble.constants[88], (byte)SpeechBubble.constants[1], (byte)SpeechBubble.constants[52], (byte)SpeechBubble.constants[1], (byte)SpeechBubble.constants[53], (byte)SpeechBubble.constants[1], (byte)SpeechBubble.constants[59], (byte)SpeechBubble.constants[1], (byte)SpeechBubble.constants[72], (byte)SpeechBubble.constants[1], (byte)SpeechBubble.constants[75], (byte)SpeechBubble.constants[1], (byte)SpeechBubble.constants[77], (byte)SpeechBubble.constants[1], (byte)SpeechBubble.constants[72], (byte)SpeechBubble.constants[1], (byte)SpeechBubble.constants[75]});
                  Game.showDialog(failureText);
               }
               continue;
            } catch (Exception interrupted) {
               // Reached when the sleep is interrupted or when code outside the socket block
               // throws, such as the dialog call in the inner catch; the pass is simply retried.
               continue;
            }
         }

         // Reached only once stopped is false.
         return;
      }
   }

   /**
    * Fills all 90 entries. Each is read either as an int (width, timing, colour, sprite, port,
    * event code) or cast to a byte for StringDecoder, so an entry used as a byte keeps only its
    * low 8 bits. Changing an entry changes every place that reads that index.
    */
   private static void initConstants() {
      constants = new int[90];
      constants[0] = 100;
      constants[1] = 0;
      constants[2] = 2;
      constants[3] = 1;
      constants[4] = 10;
      constants[5] = 1000;
      constants[6] = 8000;
      constants[7] = 64;
      constants[8] = 128;
      constants[9] = 7;
      constants[10] = 16777215;
      constants[11] = 15;
      constants[12] = 12;
      constants[13] = 941;
      constants[14] = 3;
      constants[15] = 17;
      constants[16] = 4;
      constants[17] = 30;
      constants[18] = 49;
      constants[19] = 50;
      constants[20] = 5;
      constants[21] = 51;
      constants[22] = 6;
      constants[23] = 46;
      constants[24] = 8;
      constants[25] = 9;
      constants[26] = 53;
      constants[27] = 11;
      constants[28] = 54;
      constants[29] = 13;
      constants[30] = 55;
      constants[31] = 14;
      constants[32] = 16;
      constants[33] = 18;
      constants[34] = 19;
      constants[35] = 56;
      constants[36] = 20;
      constants[37] = 21;
      constants[38] = 57;
      constants[39] = 22;
      constants[40] = 23;
      constants[41] = 24;
      constants[42] = 25;
      constants[43] = 26;
      constants[44] = 27;
      constants[45] = 28;
      constants[46] = 29;
      constants[47] = 6666;
      constants[48] = 44;
      constants[49] = 58;
      constants[50] = 76;
      constants[51] = -41;
      constants[52] = 105;
      constants[53] = 32;
      constants[54] = 108;
      constants[55] = 111;
      constants[56] = 97;
      constants[57] = 110;
      constants[58] = 104;
      constants[59] = 115;
      constants[60] = 31;
      constants[61] = -31;
      constants[62] = 33;
      constants[63] = 99;
      constants[64] = 34;
      constants[65] = 35;
      constants[66] = 36;
      constants[67] = 37;
      constants[68] = 38;
      constants[69] = 39;
      constants[70] = 40;
      constants[71] = 41;
      constants[72] = 101;
      constants[73] = 42;
      constants[74] = 43;
      constants[75] = 114;
      constants[76] = 45;
      constants[77] = 118;
      constants[78] = 47;
      constants[79] = 48;
      constants[80] = 75;
      constants[81] = -12;
      constants[82] = 103;
      constants[83] = 116;
      constants[84] = -61;
      constants[85] = 107;
      constants[86] = -65;
      constants[87] = -47;
      constants[88] = -37;
      constants[89] = 52;
   }

   /**
    * Plain comparisons the class uses in place of operators; isSame compares references, not
    * contents.
    */
   private static boolean isEqual(int left, int right) {
      return left == right;
   }

   private static boolean isAtLeast(int left, int right) {
      return left >= right;
   }

   private static boolean isLessThan(int left, int right) {
      return left < right;
   }

   private static boolean isGreaterThan(int left, int right) {
      return left > right;
   }

   private static boolean isNotNull(Object object) {
      return object != null;
   }

   private static boolean isSame(Object left, Object right) {
      return left == right;
   }

   private static boolean isNonZero(int value) {
      return value != 0;
   }

   private static boolean isZero(int value) {
      return value == 0;
   }

   /**
    * Lets lifetime count down only while above zero.
    */
   private static boolean isPositive(int value) {
      return value > 0;
   }

   /**
    * Resets every static field and drops the constant table; until cinitclone runs again, any
    * member that reads constants throws NullPointerException, and messages is null.
    */
   public static void clears() {
      current = null;
      stopped = false;
      authenticated = false;
      messages = null;
      helloSent = false;
      constants = null;
   }

   /**
    * Rebuilds the constant table and a fresh, empty message list, undoing clears.
    */
   public static void cinitclone() {
      initConstants();
      messages = new ServerList();
   }

   static {
      // Registers the class with Static, then builds the table, so it exists before any instance
      // or static call.
      Static.regClass(153);
      cinitclone();
   }
}
