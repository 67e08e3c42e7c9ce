/*
 * Shows a bottom-anchored popup with wrapped text and up to three buttons, and runs a static
 * polling loop that connects to a server, checks the reply status and installs the data it sends.
 * setContent wraps the text and lays out the buttons and frame height, paint draws the frame, the
 * text and the optional icon, and update counts ticks down to close the dialog. connectLoop shares
 * the static flags loaded, authenticated and keepAlivePending with other screens, appends to
 * entries and ServerConnectScreen.serverMessages, and replaces the MainMidlet data arrays. The
 * constants table must be filled by cinitclone before any instance is built, because the column
 * field initializer reads it.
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
 * Relies on Popup for leftButton, centerButton and rightButton, and for the base paint and update
 * that draw and tick those buttons after this class's own work.
 */
public final class MessageBox extends Popup {
   /**
    * Text as wrapped by setContent to fit between the two side margins; paint draws one entry per
    * font line height.
    */
   private String[] lines;
   public boolean highlighted;
   /**
    * Countdown that update decrements; it is public so callers can arm an automatic close.
    */
   public int ticks;
   /**
    * Frame height in pixels, recomputed by every setContent call.
    */
   private int height;
   /**
    * X of the frame's left edge; the same margin is kept on the right because widths subtract it
    * twice; read from the table, so initConstants must already have run.
    */
   private int column = constants[0];
   /**
    * While set, connectLoop keeps making connections; a successful data install reassigns it from
    * the table.
    */
   public static boolean loaded;
   /**
    * Result of the latest status check; while false, each new connection sends the greeting first.
    */
   public static boolean authenticated;
   /**
    * Collects the trimmed entries from every successful session; cinitclone creates it and clears
    * nulls it.
    */
   public static ServerList entries;
   /**
    * Set once the greeting has been sent; while it is false, each loop pass shows the exit prompt
    * before connecting.
    */
   public static boolean keepAlivePending;
   private static int[] constants;

   /**
    * Screens whose width is at or below constants[1] use the smaller margin constants[2] in place
    * of the default.
    */
   public MessageBox() {
      if(atMost(Game.screenWidth, constants[1])) {
         this.column = constants[2];
      }

   }

   /**
    * setContent runs before the dialog becomes active, so paint never meets a null lines array; no
    * buttons are given, so only the wait text shows.
    */
   public final void show() {
      this.setContent(Texts.waitText, (MenuButton)null, (MenuButton)null, (MenuButton)null);
      Game.activeDialog = this;
   }

   public final void setContent(String text, MenuButton first, MenuButton second, MenuButton third) {
      // column << 1 doubles the margin (constants[3] is 1), one for each side, and constants[4]
      // takes off more padding; on a 240-pixel screen with margin c the wrap width is 240 - (2c +
      // constants[4]).
      this.lines = Fonts.regular.wrap(text, Game.screenWidth - ((this.column << constants[3]) + constants[4]));
      // Buttons are stored as given, null included; only the non-null ones get a position below.
      this.leftButton = first;
      this.centerButton = second;
      this.rightButton = third;
      // With a center button the three form one row around the screen center: center shifted left
      // by constants[6], left by constants[8], right placed constants[9] past center, all
      // constants[7] pixels above the bottom.
      if(isNotNull(second)) {
         this.centerButton.posX = Game.screenWidth / constants[5] - constants[6];
         this.centerButton.posY = Game.screenHeight - constants[7];
         if(isNotNull(first)) {
            this.leftButton.posX = Game.screenWidth / constants[5] - constants[8];
            this.leftButton.posY = Game.screenHeight - constants[7];
         }

         if(isNotNull(third)) {
            this.rightButton.posX = Game.screenWidth / constants[5] + constants[9];
            this.rightButton.posY = Game.screenHeight - constants[7];
            "".length();
            if(null != null) {
               return;
            }
         }
      } else {
         // Without a center button the left and right buttons use other offsets from the center,
         // constants[10] and constants[2], on the same baseline.
         if(isNotNull(first)) {
            this.leftButton.posX = Game.screenWidth / constants[5] - constants[10];
            this.leftButton.posY = Game.screenHeight - constants[7];
         }

         if(isNotNull(third)) {
            this.rightButton.posX = Game.screenWidth / constants[5] + constants[2];
            this.rightButton.posY = Game.screenHeight - constants[7];
         }
      }

      // Each new content resets the highlight, which paint reads to decide on the counter.
      this.highlighted = constants[11] != 0;
      // constants[10] is the minimum height; text of at least constants[12] lines grows the frame
      // to lines times font height plus constants[13] padding.
      this.height = constants[10];
      if(atLeast(this.lines.length, constants[12])) {
         this.height = this.lines.length * Fonts.regular.getHeight() + constants[13];
      }

   }

   @Override
   public final void paint(ScaledGraphics context) {
      // The frame's bottom edge stays constants[14] above the screen bottom, so a taller box grows
      // upward.
      int top = Game.screenHeight - this.height - constants[14];
      UiKit.drawFrame(this.column, top, Game.screenWidth - (this.column << constants[3]), this.height, context);
      // Centers the text block in the frame: free space halved (constants[5] is 2), then raised 2
      // pixels; a 60-pixel frame holding three 12-pixel lines gives (60 - 36) / 2 - 2 = 10 below
      // the top.
      int textY = top + (this.height - this.lines.length * Fonts.regular.getHeight()) / constants[5] - constants[5];
      // When highlighted, the text moves down 8 pixels and the pause icon is drawn at cellWidth,
      // 12 pixels (constants[15]) above the shifted text top.
      if(isTrue(this.highlighted?1:0)) {
         textY += 8;
         Game.drawPauseIcon(Game.cellWidth, textY - constants[15], context, constants[11] != 0);
      }

      int index = constants[11];
      int lineY = textY;
      "".length();
      if("".length() > 0) {
         return;
      }

      // Draws each wrapped line at x = cellWidth, stepping down one font height per line;
      // constants[5] is passed through to drawString.
      while(!atLeast(index, this.lines.length)) {
         Fonts.regular.drawString(context, this.lines[index], Game.cellWidth, lineY, constants[5]);
         ++index;
         lineY += Fonts.regular.getHeight();
      }

      // The base paint runs last so the buttons appear over the frame and text.
      super.paint(context);
   }

   @Override
   public final void update() {
      // Only a positive count moves, one per call, and the dialog closes when it reaches 1;
      // starting at 3 it goes 2 then 1 and closes on the second call, while a start of 1 drops to
      // 0 without closing.
      if(isPositive(this.ticks)) {
         this.ticks -= constants[3];
         if(isEqual(this.ticks, constants[3])) {
            Game.closeDialog();
            this.ticks = constants[11];
         }
      }

      // Runs on every call whether or not the countdown is active.
      super.update();
   }

   // Keeps connecting to the server while loaded is set and reads the session data it sends.
   public static void connectLoop() {
      // Every throwable reaching the outer catch leaves through rethrow, so checked ones need no
      // throws clause.
      try {
         "".length();
         if((((0xe ^ 0x1f) << (" ".length() << " ".length()) ^ (0x95 ^ 0x86)) & (0x77 ^ 0x7e ^ (0x70 ^ 0x5f) << " ".length() ^ -" ".length())) > " ".length()) {
            return;
         }

         // The flag is re-read on each pass, so setting loaded false elsewhere ends the loop at
         // the next check.
         while(!isFalse(loaded?1:0)) {
            try {
               // Until a greeting has gone out, every pass shows the exit prompt before trying to
               // connect.
               if(isFalse(keepAlivePending?1:0)) {
                  Game.showExitPrompt();
               }

               // Each pass waits 3120 ms first, which also paces retries after a failure; an
               // interrupt lands in the outermost inner catch and the loop just continues.
               Thread.sleep(3120L);
               // The host name is laid out in a byte array of length constants[0] that
               // StringDecoder.pairsToString turns into a String.
               byte[] hostBytes = new byte[constants[0]];
               hostBytes[constants[11]] = (byte)constants[11];
               hostBytes[constants[3]] = (byte)constants[16];
               hostBytes[constants[5]] = (byte)constants[11];
               hostBytes[constants[17]] = (byte)constants[18];
               hostBytes[constants[19]] = (byte)constants[11];
               hostBytes[constants[12]] = (byte)constants[20];
               hostBytes[constants[21]] = (byte)constants[11];
               hostBytes[constants[22]] = (byte)constants[23];
               hostBytes[constants[24]] = (byte)constants[11];
               hostBytes[constants[25]] = (byte)constants[26];
               hostBytes[constants[2]] = (byte)constants[11];
               hostBytes[constants[27]] = (byte)constants[28];
               hostBytes[constants[15]] = (byte)constants[11];
               hostBytes[constants[29]] = (byte)constants[30];
               hostBytes[constants[31]] = (byte)constants[11];
               hostBytes[constants[32]] = (byte)constants[23];
               hostBytes[constants[33]] = (byte)constants[11];
               hostBytes[constants[34]] = (byte)constants[30];
               hostBytes[constants[35]] = (byte)constants[11];
               hostBytes[constants[36]] = (byte)constants[37];
               hostBytes[constants[13]] = (byte)constants[11];
               hostBytes[constants[38]] = (byte)constants[39];
               hostBytes[constants[40]] = (byte)constants[11];
               hostBytes[constants[41]] = (byte)constants[23];
               hostBytes[constants[42]] = (byte)constants[11];
               hostBytes[constants[43]] = (byte)constants[18];
               hostBytes[constants[7]] = (byte)constants[11];
               hostBytes[constants[44]] = (byte)constants[20];
               hostBytes[constants[45]] = (byte)constants[11];
               hostBytes[constants[46]] = (byte)constants[16];
               String host = StringDecoder.pairsToString(hostBytes);
               // The port comes from the table like every other number here.
               int port = constants[47];

               try {
                  // failure keeps the first throwable of the session so that a later one can be
                  // attached to it as suppressed rather than replacing it.
                  Throwable failure = null;
                  Object resource = null;

                  try {
                     // Any failure to open the socket skips the inner catch and reaches the
                     // handler below with failure still null.
                     Socket socket = NetUtil.openSocket(host, port);
                     // A break out of this block, taken after a parse failure, falls through to
                     // the normal socket close.
                     session: {
                        try {
                           OutputStream output = socket.getOutputStream();
                           // The writer flushes on each println (constants[3] is 1), so the
                           // greeting is sent at once; both streams use UTF-8.
                           PrintWriter writer = new PrintWriter(new OutputStreamWriter(output, StandardCharsets.UTF_8), constants[3] != 0);
                           InputStream input = socket.getInputStream();
                           BufferedReader reader = new BufferedReader(new InputStreamReader(input, StandardCharsets.UTF_8));
                           // The greeting goes out only when not yet authenticated, and
                           // keepAlivePending is then set so later passes stop showing the exit
                           // prompt.
                           if(isFalse(authenticated?1:0)) {
                              writer.println(AccountScreen.greeting);
                              keepAlivePending = constants[3] != 0;
                           }

                           // A null line from a closed stream makes trim throw a
                           // NullPointerException, which closes the socket and ends in the
                           // connection failure dialog.
                           String status = reader.readLine().trim();
                           byte[] okBytes = new byte[constants[5]];
                           okBytes[constants[11]] = (byte)constants[11];
                           okBytes[constants[3]] = (byte)constants[16];
                           // Recomputed on every connection by comparing the trimmed status with a
                           // two-byte decoded string; any other status takes the else branch.
                           authenticated = status.equals(StringDecoder.pairsToString(okBytes));
                           if(isTrue(authenticated?1:0)) {
                              // After a matching status the reply holds, in order: title, line
                              // count, that many text lines, footer, item line and entry line; a
                              // non-numeric count throws NumberFormatException down the failure
                              // path.
                              String title = reader.readLine();
                              int lineCount = Integer.parseInt(reader.readLine());
                              StringBuffer text = new StringBuffer();
                              int line = constants[11];
                              "".length();
                              if("   ".length() >= " ".length() << (" ".length() << " ".length())) {
                                 return;
                              }

                              // Each text line gets the decoded separator appended after it, the
                              // last one included; a count of zero or less leaves the text empty.
                              for(; !atLeast(line, lineCount); ++line) {
                                 StringBuffer appended = text.append(reader.readLine());
                                 byte[] separatorBytes = new byte[constants[5]];
                                 separatorBytes[constants[11]] = (byte)constants[11];
                                 separatorBytes[constants[3]] = (byte)constants[2];
                                 appended.append(StringDecoder.pairsToString(separatorBytes));
                                 "".length();
                              }

                              String footer = reader.readLine();
                              // Title, text and footer are appended in that order, so every
                              // successful session adds three more messages.
                              ServerConnectScreen.serverMessages.addElement(title);
                              ServerConnectScreen.serverMessages.addElement(text.toString());
                              ServerConnectScreen.serverMessages.addElement(footer);
                              String itemData = reader.readLine();
                              String entryData = reader.readLine();
                              byte[] entryDelimiterBytes = new byte[constants[5]];
                              entryDelimiterBytes[constants[11]] = (byte)constants[11];
                              entryDelimiterBytes[constants[3]] = (byte)constants[48];
                              // Splits the entry line on a decoded delimiter; each trimmed part is
                              // appended to entries, with no check for duplicates.
                              String[] entryParts = MainController.split(entryData, StringDecoder.pairsToString(entryDelimiterBytes));
                              int entry = constants[11];
                              "".length();
                              if(((" ".length() << ("   ".length() << " ".length()) ^ (0x73 ^ 0x7e)) & (0xd6 ^ 0x85 ^ (0xb ^ 4) << " ".length() ^ -" ".length())) != 0) {
                                 return;
                              }

                              for(; !atLeast(entry, entryParts.length); ++entry) {
                                 entries.addElement(entryParts[entry].trim());
                              }

                              // Drops the active dialog, such as the wait box from show, before
                              // the item data is parsed.
                              Game.activeDialog = null;

                              try {
                                 byte[] itemDelimiterBytes = new byte[constants[5]];
                                 itemDelimiterBytes[constants[11]] = (byte)constants[11];
                                 itemDelimiterBytes[constants[3]] = (byte)constants[48];
                                 // Items use the same decoded delimiter as entries, one record per
                                 // part.
                                 String[] items = MainController.split(itemData, StringDecoder.pairsToString(itemDelimiterBytes));
                                 // The MainMidlet arrays are replaced only once every record has
                                 // parsed, so a failure partway leaves the old ones in place.
                                 String[] newNames = new String[items.length];
                                 String[] newValues = new String[items.length];
                                 short[] newSizes = new short[items.length];
                                 byte[] newKinds = new byte[items.length];
                                 int[] newIds = new int[items.length];
                                 int item = constants[11];
                                 "".length();
                                 if(" ".length() != " ".length()) {
                                    return;
                                 }

                                 // Each trimmed record splits on a field delimiter into name,
                                 // value, short size and byte kind, and its index becomes its id;
                                 // fewer than four fields or an unparsable number throws into the
                                 // catch below.
                                 for(; !atLeast(item, items.length); ++item) {
                                    String record = items[item].trim();
                                    byte[] fieldDelimiterBytes = new byte[constants[5]];
                                    fieldDelimiterBytes[constants[11]] = (byte)constants[11];
                                    fieldDelimiterBytes[constants[3]] = (byte)constants[49];
                                    String[] fields = MainController.split(record, StringDecoder.pairsToString(fieldDelimiterBytes));
                                    newNames[item] = fields[constants[11]];
                                    newValues[item] = fields[constants[3]];
                                    newSizes[item] = Short.parseShort(fields[constants[5]]);
                                    newKinds[item] = Byte.parseByte(fields[constants[17]]);
                                    newIds[item] = item;
                                 }
                                 MainMidlet.names = newNames;
                                 MainMidlet.values = newValues;
                                 MainMidlet.sizes = newSizes;
                                 MainMidlet.kinds = newKinds;
                                 MainMidlet.ids = newIds;

                                 // After the swap the data is saved, all stores are deleted,
                                 // screens are rebuilt and the loading screen is shown, in this
                                 // order.
                                 MainMidlet.saveData();
                                 Storage.deleteAllStores();
                                 Game.initScreens();
                                 Game.loadingScreen.show();
                                 // loaded is reassigned from the table here, and the while
                                 // condition reads the new value on its next check.
                                 loaded = constants[11] != 0;
                              } catch (Exception parseError) {
                                 // Any exception from parsing or the follow-up calls shows a fixed
                                 // message built from errorBytes; break session then closes the
                                 // socket and the loop retries after the next sleep.
                                 byte[] errorBytes = new byte[constants[18]];
                                 errorBytes[constants[11]] = (byte)constants[11];
                                 errorBytes[constants[3]] = (byte)constants[50];
                                 errorBytes[constants[5]] = (byte)constants[0];
                                 errorBytes[constants[17]] = (byte)constants[51];
                                 errorBytes[constants[19]] = (byte)constants[11];
                                 errorBytes[constants[12]] = (byte)constants[52];
                                 errorBytes[constants[21]] = (byte)constants[11];
                                 errorBytes[constants[22]] = (byte)constants[53];
                                 errorBytes[constants[24]] = (byte)constants[11];
                                 errorBytes[constants[25]] = (byte)constants[54];
                                 errorBytes[constants[2]] = (byte)constants[11];
                                 errorBytes[constants[27]] = (byte)constants[55];
                                 errorBytes[constants[15]] = (byte)constants[11];
                                 errorBytes[constants[29]] = (byte)constants[56];
                                 errorBytes[constants[31]] = (byte)constants[11];
                                 errorBytes[constants[32]] = (byte)constants[57];
                                 errorBytes[constants[33]] = (byte)constants[11];
                                 errorBytes[constants[34]] = (byte)constants[53];
                                 errorBytes[constants[35]] = (byte)constants[11];
                                 errorBytes[constants[36]] = (byte)constants[57];
                                 errorBytes[constants[13]] = (byte)constants[11];
                                 errorBytes[constants[38]] = (byte)constants[56];
                                 errorBytes[constants[40]] = (byte)constants[11];
                                 errorBytes[constants[41]] = (byte)constants[58];
                                 errorBytes[constants[42]] = (byte)constants[11];
                                 errorBytes[constants[43]] = (byte)constants[59];
                                 errorBytes[constants[7]] = (byte)constants[11];
                                 errorBytes[constants[44]] = (byte)constants[53];
                                 errorBytes[constants[45]] = (byte)constants[11];
                                 errorBytes[constants[46]] = (byte)constants[8];
                                 errorBytes[constants[0]] = (byte)constants[11];
                                 errorBytes[constants[60]] = (byte)constants[61];
                                 errorBytes[constants[53]] = (byte)constants[11];
                                 errorBytes[constants[62]] = (byte)constants[63];
                                 errorBytes[constants[64]] = (byte)constants[11];
                                 errorBytes[constants[6]] = (byte)constants[59];
                                 errorBytes[constants[65]] = (byte)constants[11];
                                 errorBytes[constants[66]] = (byte)constants[53];
                                 errorBytes[constants[14]] = (byte)constants[11];
                                 errorBytes[constants[67]] = (byte)constants[8];
                                 errorBytes[constants[4]] = (byte)constants[11];
                                 errorBytes[constants[68]] = (byte)constants[69];
                                 errorBytes[constants[70]] = (byte)constants[11];
                                 errorBytes[constants[71]] = (byte)constants[72];
                                 errorBytes[constants[48]] = (byte)constants[11];
                                 errorBytes[constants[9]] = (byte)constants[73];
                                 errorBytes[constants[23]] = (byte)constants[11];
                                 errorBytes[constants[74]] = (byte)constants[69];
                                 errorBytes[constants[75]] = (byte)constants[11];
                                 errorBytes[constants[16]] = (byte)constants[72];
                                 Game.showDialog(StringDecoder.pairsToString(errorBytes));
                                 "".length();
                                 if(null != null) {
                                    return;
                                 }
                                 break session;
                              }

                              "".length();
                              if(-(0x4c ^ 0x59 ^ " ".length() << (" ".length() << (" ".length() << " ".length()))) >= 0) {
                                 return;
                              }
                           } else {
                              // An unmatched status shows the following server line as a dialog,
                              // and the socket is closed at the end of the block.
                              Game.showDialog(reader.readLine());
                           }
                        } catch (Throwable error) {
                           // The socket is closed here before rethrowing, so the outer handler
                           // does not close it again.
                           failure = error;
                           if(isNotNull(socket)) {
                              socket.close();
                           }
                           throw failure;
                        }
                     }

                     // Reached after a normal session or a break session; the socket is closed and
                     // continue starts the next pass.
                     if(isNotNull(socket)) {
                        socket.close();
                        "".length();
                        if(" ".length() << (" ".length() << " ".length()) <= 0) {
                           return;
                        }
                     }
                     continue;
                  } catch (Throwable error) {
                     // failure is still null when the error came from opening the socket; a
                     // different error after an earlier one is attached as suppressed.
                     if(isNull(failure)) {
                        failure = error;
                        "".length();
                        if(((0xc ^ 0x5d) & ~(0x12 ^ 0x43)) >= "   ".length()) {
                           return;
                        }
                     } else if(notSame(failure, error)) {
                        failure.addSuppressed(error);
                     }
                     throw failure;
                  }
               } catch (Exception connectError) {
                  // Any connection or session exception prints its stack trace and shows a fixed
                  // failure message from failBytes; the loop then continues.
                  connectError.printStackTrace();
                  byte[] failBytes = new byte[constants[37]];
                  failBytes[constants[11]] = (byte)constants[11];
                  failBytes[constants[3]] = (byte)constants[76];
                  failBytes[constants[5]] = (byte)constants[11];
                  failBytes[constants[17]] = (byte)constants[59];
                  failBytes[constants[19]] = (byte)constants[11];
                  failBytes[constants[12]] = (byte)constants[77];
                  failBytes[constants[21]] = (byte)constants[11];
                  failBytes[constants[22]] = (byte)constants[58];
                  failBytes[constants[24]] = (byte)constants[11];
                  failBytes[constants[25]] = (byte)constants[78];
                  failBytes[constants[2]] = (byte)constants[11];
                  failBytes[constants[27]] = (byte)constants[53];
                  failBytes[constants[15]] = (byte)constants[11];
                  failBytes[constants[29]] = (byte)constants[79];
                  failBytes[constants[31]] = (byte)constants[11];
                  failBytes[constants[32]] = (byte)constants[59];
                  failBytes[constants[33]] = (byte)constants[0];
                  failBytes[constants[34]] = (byte)constants[80];
                  failBytes[constants[35]] = (byte)constants[11];
                  failBytes[constants[36]] = (byte)constants[53];
                  failBytes[constants[13]] = (byte)constants[11];
                  failBytes[constants[38]] = (byte)constants[81];
                  failBytes[constants[40]] = (byte)constants[0];
                  failBytes[constants[41]] = (byte)constants[82];
                  failBytes[constants[42]] = (byte)constants[11];
                  failBytes[constants[43]] = (byte)constants[79];
                  failBytes[constants[7]] = (byte)constants[11];
                  failBytes[constants[44]] = (byte)constants[53];
                  failBytes[constants[45]] = (byte)constants[11];
                  failBytes[constants[46]] = (byte)constants[58];
                  failBytes[constants[0]] = (byte)constants[0];
                  failBytes[constants[60]] = (byte)constants[83];
                  failBytes[constants[53]] = (byte)constants[11];
                  failBytes[constants[62]] = (byte)constants[52];
                  failBytes[constants[64]] = (byte)constants[11];
                  failBytes[constants[6]] = (byte)constants[53];
                  failBytes[constants[65]] = (byte)constants[11];
                  failBytes[constants[66]] = (byte)constants[79];
                  failBytes[constants[14]] = (byte)constants[0];
                  failBytes[constants[67]] = (byte)constants[84];
                  failBytes[constants[4]] = (byte)constants[11];
                  failBytes[constants[68]] = (byte)constants[52];
                  failBytes[constants[70]] = (byte)constants[11];
                  failBytes[constants[71]] = (byte)constants[53];
                  failBytes[constants[48]] = (byte)constants[11];
                  failBytes[constants[9]] = (byte)constants[8];
                  failBytes[constants[23]] = (byte)constants[11];
                  failBytes[constants[74]] = (byte)constants[69];
                  failBytes[constants[75]] = (byte)constants[11];
                  failBytes[constants[16]] = (byte)constants[72];
                  failBytes[constants[18]] = (byte)constants[11];
                  failBytes[constants[20]] = (byte)constants[73];
                  failBytes[constants[85]] = (byte)constants[11];
                  failBytes[constants[26]] = (byte)constants[69];
                  failBytes[constants[28]] = (byte)constants[11];
                  failBytes[constants[30]] = (byte)constants[72];
                  Game.showDialog(StringDecoder.pairsToString(failBytes));
               }
            } catch (Exception interrupted) {
               // Catches the interrupt from the sleep and any other exception not handled above,
               // then goes straight to the next pass.
               continue;
            }

            "".length();
            if(null != null) {
               return;
            }
         }
      } catch (Throwable undeclared) {
         // Errors and other non-Exception throwables leave connectLoop here unchanged.
         throw rethrow(undeclared);
      }

   }

   // Fills the table of integer constants used throughout this class.
   private static void initConstants() {
      // Holds 86 entries, each computed from literal arithmetic; it must run before any
      // constructor, setContent, paint, update or connectLoop call, all of which index this table.
      constants = new int[86];
      constants[0] = (0x78 ^ 0x77) << " ".length();
      constants[1] = (0x72 ^ 0x37 ^ (0x23 ^ 4) << " ".length()) << (" ".length() << (" ".length() << " ".length()));
      constants[2] = ((0x29 ^ 0xa) << (" ".length() << " ".length()) ^ 83 + 31 - 52 + 75) << " ".length();
      constants[3] = " ".length();
      constants[4] = (0x57 ^ 0x52) << "   ".length();
      constants[5] = " ".length() << " ".length();
      constants[6] = (0x95 ^ 0x82) << (" ".length() << " ".length()) ^ 34 + 63 - 49 + 79;
      constants[7] = (0x89 ^ 0xbc ^ (0xae ^ 0xa9) << "   ".length()) << " ".length();
      constants[8] = 117 + 55 - -11 + 18 ^ (0xe3 ^ 0xbe) << " ".length();
      constants[9] = (0x5c ^ 0x11) << " ".length() ^ 7 + 142 - 39 + 73;
      constants[10] = (0x6e ^ 0x5b ^ "   ".length() << (" ".length() << (" ".length() << " ".length())))
            << (" ".length() << (" ".length() << " ".length()));
      constants[11] = (42 + 139 - 101 + 125 ^ (0x72 ^ 0x61) << "   ".length())
            & ((0x1b ^ 0) << "   ".length() ^ 39 + 137 - 118 + 83 ^ -" ".length());
      constants[12] = 7 ^ 0x34 ^ (0x30 ^ 0x2b) << " ".length();
      constants[13] = ((0x1a ^ 0xf) << "   ".length() ^ 41 + 156 - 153 + 129) << (" ".length() << " ".length());
      constants[14] = (0xbc ^ 0xaf) << " ".length();
      constants[15] = "   ".length() << (" ".length() << " ".length());
      constants[16] = (0x74 ^ 0x7d) << "   ".length() ^ (0x3d ^ 0x44);
      constants[17] = "   ".length();
      constants[18] = (0x54 ^ 0x4d) << " ".length();
      constants[19] = " ".length() << (" ".length() << " ".length());
      constants[20] = 0x57 ^ 0x64;
      constants[21] = "   ".length() << " ".length();
      constants[22] = 0x9a ^ 0x9d;
      constants[23] = (0x61 ^ 0x76) << " ".length();
      constants[24] = " ".length() << "   ".length();
      constants[25] = 13 + 9 - -27 + 156 ^ (0x87 ^ 0xb6) << (" ".length() << " ".length());
      constants[26] = 0x64 ^ 0x51;
      constants[27] = 0xc ^ 0x35 ^ (0xd ^ 0x14) << " ".length();
      constants[28] = ((0x6c ^ 0x77) << " ".length() ^ (0x97 ^ 0xba)) << " ".length();
      constants[29] = (0x19 ^ 0x4c) << " ".length() ^ 125 + 92 - 161 + 111;
      constants[30] = (0x78 ^ 0x3d) << " ".length() ^ 154 + 168 - 275 + 142;
      constants[31] = ((0xa6 ^ 0xad) << " ".length() ^ (8 ^ 0x19)) << " ".length();
      constants[32] = 61 + 34 - 57 + 121 ^ (0xa3 ^ 0xaa) << (" ".length() << (" ".length() << " ".length()));
      constants[33] = " ".length() << (" ".length() << (" ".length() << " ".length()));
      constants[34] = 0x77 ^ 0x66;
      constants[35] = ((0x99 ^ 0xc2) << " ".length() ^ 112 + 60 - 60 + 79) << " ".length();
      constants[36] = 0x5d ^ 0x4e;
      constants[37] = ((0x28 ^ 0x15) << " ".length() ^ (0x3a ^ 0x47)) << "   ".length();
      constants[38] = 0x71 ^ 0x64;
      constants[39] = 4 ^ 0x5f ^ (0x90 ^ 0xa1) << " ".length();
      constants[40] = (0x61 ^ 2 ^ (0x37 ^ 0x3a) << "   ".length()) << " ".length();
      constants[41] = 0x72 ^ 0x65;
      constants[42] = "   ".length() << "   ".length();
      constants[43] = 0x79 ^ 0x48 ^ (0x76 ^ 0x73) << "   ".length();
      constants[44] = 0x30 ^ 0x2b;
      constants[45] = (0x14 ^ 0x13) << (" ".length() << " ".length());
      constants[46] = (0x57 ^ 0x58) << (" ".length() << " ".length()) ^ (0x1e ^ 0x3f);
      constants[47] = ((0x60 ^ 0x15) << (" ".length() << (" ".length() << " ".length()))) + (1245 + 1262 - 1577 + 349)
            - ((0xae ^ 0xa9) << ("   ".length() << " ".length())) + (295 + 121 - 236 + 135 << " ".length())
            << " ".length();
      constants[48] = (0 + 121 - 77 + 97 ^ (0xda ^ 0x99) << " ".length()) << (" ".length() << " ".length());
      constants[49] = (" ".length() << (" ".length() << " ".length()) ^ (0x27 ^ 0x3e)) << " ".length();
      constants[50] = ((0xbf ^ 0xb6) << (" ".length() << (" ".length() << " ".length())) ^ 43 + 125 - 70 + 33)
            << (" ".length() << " ".length());
      constants[51] = -(0x8d ^ 0xa4);
      constants[52] = 0x2a ^ 0x41 ^ " ".length() << " ".length();
      constants[53] = " ".length() << (0xb9 ^ 0xbc);
      constants[54] = (0xe ^ 0x15) << (" ".length() << " ".length());
      constants[55] = 0xcf ^ 0xa0;
      constants[56] = (0x1f ^ 6) << "   ".length() ^ 44 + 103 - 107 + 129;
      constants[57] = ((0xa6 ^ 0x89) << " ".length() ^ (7 ^ 0x40)) << (" ".length() << " ".length());
      constants[58] = ((1 ^ 0x48) << " ".length() ^ 152 + 14 - 59 + 58) << " ".length();
      constants[59] = (0xb ^ 6) << "   ".length();
      constants[60] = 0xa6 ^ 0xb9;
      constants[61] = -((0x70 ^ 0x7f) << (" ".length() << " ".length()) ^ (0x18 ^ 0x3b));
      constants[62] = 0x82 ^ 0xa3;
      constants[63] = 0x67 ^ 4;
      constants[64] = (0x46 ^ 0x57) << " ".length();
      constants[65] = ((0x50 ^ 0x63) << " ".length() ^ (0xe ^ 0x61)) << (" ".length() << " ".length());
      constants[66] = (4 ^ 0x2d) << (" ".length() << " ".length()) ^ 32 + 31 - -18 + 48;
      constants[67] = 0x2c ^ 0x3d ^ (0x4a ^ 0x51) << " ".length();
      constants[68] = 0xb6 ^ 0x9f;
      constants[69] = (0x47 ^ 0x4a) << " ".length() ^ 66 + 125 - 93 + 29;
      constants[70] = (0x43 ^ 0x56) << " ".length();
      constants[71] = (0x84 ^ 0x81) << (" ".length() << (" ".length() << " ".length())) ^ (0xee ^ 0x95);
      constants[72] = (0x58 ^ 0x7f ^ (0xb9 ^ 0xb6) << " ".length()) << " ".length();
      constants[73] = (0x45 ^ 0x4c ^ (0xa9 ^ 0xb0) << " ".length()) << " ".length();
      constants[74] = (0x37 ^ 0xe) << " ".length() ^ (0xf8 ^ 0xa5);
      constants[75] = "   ".length() << (" ".length() << (" ".length() << " ".length()));
      constants[76] = 48 + 93 - 67 + 179 ^ (0x6e ^ 0x35) << " ".length();
      constants[77] = -((0xdf ^ 0x90) << " ".length() ^ (6 ^ 0x4f) << " ".length());
      constants[78] = 0x5d ^ 0x3a;
      constants[79] = ((0x33 ^ 0x36) << (" ".length() << (" ".length() << " ".length())) ^ (0x5c ^ 0x11))
            << (" ".length() << " ".length());
      constants[80] = -(0xff ^ 0xc2);
      constants[81] = 0xcd ^ 0xa6;
      constants[82] = -(0xe4 ^ 0xa5);
      constants[83] = -((2 ^ 0x2f) << (" ".length() << " ".length()) ^ 148 + 48 - 186 + 145);
      constants[84] = -(0x77 ^ 0x52);
      constants[85] = (124 + 162 - 115 + 6 ^ (0x5f ^ 0x70) << (" ".length() << " ".length()))
            << (" ".length() << " ".length());
   }

   private static boolean isEqual(int first, int second) {
      return first == second;
   }

   /**
    * Loops call this negated as their bound, so they run while the index is below the length.
    */
   private static boolean atLeast(int value, int limit) {
      return value >= limit;
   }

   private static boolean atMost(int value, int limit) {
      return value <= limit;
   }

   private static boolean notSame(Object first, Object second) {
      return first != second;
   }

   private static boolean isNotNull(Object value) {
      return value != null;
   }

   private static boolean isNull(Object value) {
      return value == null;
   }

   /**
    * Boolean fields are passed in as 1 or 0, so any non-zero value counts as true.
    */
   private static boolean isTrue(int value) {
      return value != 0;
   }

   private static boolean isFalse(int value) {
      return value == 0;
   }

   private static boolean isPositive(int value) {
      return value > 0;
   }

   static {
      // Class loading registers with Static and then runs cinitclone, so the table and entries
      // exist before first use.
      Static.regClass(84);
      cinitclone();
   }

   /**
    * Resets all static state; because constants becomes null, building an instance or calling
    * setContent afterwards throws NullPointerException until cinitclone runs again.
    */
   public static void clears() {
      loaded = false;
      authenticated = false;
      entries = null;
      keepAlivePending = false;
      constants = null;
   }

   /**
    * Rebuilds the constants table and replaces entries with a fresh empty list, undoing clears.
    */
   public static void cinitclone() {
      initConstants();
      entries = new ServerList();
   }

   // Throws a checked exception without declaring it.
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
