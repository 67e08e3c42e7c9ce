/*
 * Shows a message box anchored to the bottom of the screen, and runs the blocking loop that loads
 * startup data from a server. setContent wraps the body text to the frame width, places up to
 * three soft buttons and sizes the frame. draw then paints the frame, an optional header and the
 * text, and tick counts scrollTimer down to close the dialog. fetchData reconnects until a
 * catalogue load succeeds; the static flags loaded, authenticated and greeted carry over between
 * attempts, and the results go to ServerInfo, ItemStore and entries. Most members read the
 * constants table, so the static initializer must fill it before any instance is made.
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
 * The primary, secondary and tertiary buttons and the base draw and tick come from DialogScreen;
 * setContent fills the buttons and both overrides call up to the base class.
 */
public final class MessageDialog extends DialogScreen {
   /**
    * Body text after wrapping, one entry per screen line; draw reads lines.length, so setContent
    * must run before the first draw.
    */
   private String[] lines;
   /**
    * When true, draw moves the text down 8 pixels and paints the HUD above it; setContent resets
    * it on every call.
    */
   public boolean showHeader;
   /**
    * Tick countdown; zero or below means idle, and tick closes the dialog when the count reaches
    * 1.
    */
   public int scrollTimer;
   /**
    * Frame height in pixels, set by setContent: a fixed default for short texts, or the height of
    * the wrapped lines plus padding.
    */
   private int textHeight;
   /**
    * Horizontal inset of the frame from each screen edge; it is doubled wherever the frame width
    * or wrap width is derived. This initializer reads constants, so the table must exist before
    * construction.
    */
   private int columns = constants[0];
   /**
    * Loop condition of fetchData. Nothing in this class sets it true, so a caller must set it
    * before calling fetchData or the loop body never runs.
    */
   public static boolean loaded;
   /**
    * Result of the last status-line check; while it is false, each connection first sends
    * ClientInfo.handshakeLine.
    */
   public static boolean authenticated;
   /**
    * Trimmed names from the server's delimited list, appended in order on each authenticated
    * response; cinitclone creates it and clears nulls it.
    */
   public static StringList entries;
   /**
    * Set once a handshake line has been written; until then, every loop pass calls
    * MainCanvas.showRetry before sleeping.
    */
   public static boolean greeted;
   /**
    * Shared table of 86 numbers used as array sizes, indices, pixel offsets, byte values and the
    * port; initConstants builds it.
    */
   private static int[] constants;

   /**
    * Builds the constants table before the entries list, and restores both after clears has nulled
    * them.
    */
   public static void cinitclone() {
      initConstants();
      entries = new StringList();
   }

   /**
    * Field initializers run first and give columns its default from constants[0]; on screens no
    * wider than constants[1], the inset is replaced with constants[2].
    */
   public MessageDialog() {
      if (atMost(MainCanvas.screenWidth, constants[1])) {
         this.columns = constants[2];
      }

   }

   /**
    * Shows the standard message with no buttons. Content is set before this dialog is installed in
    * MainCanvas.dialog, so lines is already filled when it becomes active.
    */
   public final void show() {
      this.setContent(Texts.defaultMessage, (SoftButton)null, (SoftButton)null, (SoftButton)null);
      MainCanvas.dialog = this;
   }

   /**
    * The wrap width is the screen width less both insets (columns << constants[3] doubles the
    * inset, since constants[3] is 1) and a further constants[4] margin. For example, on a
    * 240-pixel screen with columns 10 the text wraps at 240 - (20 + constants[4]). Buttons are
    * stored as given, nulls included.
    */
   public final void setContent(String bodyText, SoftButton leftButton, SoftButton centerButton, SoftButton rightButton) {
      this.lines = Fonts.regular.wrapLines(bodyText, MainCanvas.screenWidth - ((this.columns << constants[3]) + constants[4]));
      this.primary = leftButton;
      this.secondary = centerButton;
      this.tertiary = rightButton;
      // With a centre button, up to three buttons sit around the screen midpoint at their own
      // offsets; without one, left and right use the offsets constants[10] and constants[2]. Null
      // buttons are skipped, and every placed button shares the y position screenHeight -
      // constants[7].
      if (isNotNull(centerButton)) {
         this.secondary.posX = MainCanvas.screenWidth / constants[5] - constants[6];
         this.secondary.posY = MainCanvas.screenHeight - constants[7];
         if (isNotNull(leftButton)) {
            this.primary.posX = MainCanvas.screenWidth / constants[5] - constants[8];
            this.primary.posY = MainCanvas.screenHeight - constants[7];
         }

         if (isNotNull(rightButton)) {
            this.tertiary.posX = MainCanvas.screenWidth / constants[5] + constants[9];
            this.tertiary.posY = MainCanvas.screenHeight - constants[7];
         }
      } else {
         if (isNotNull(leftButton)) {
            this.primary.posX = MainCanvas.screenWidth / constants[5] - constants[10];
            this.primary.posY = MainCanvas.screenHeight - constants[7];
         }

         if (isNotNull(rightButton)) {
            this.tertiary.posX = MainCanvas.screenWidth / constants[5] + constants[2];
            this.tertiary.posY = MainCanvas.screenHeight - constants[7];
         }
      }

      // Each call resets the header flag to the same fixed value, so a header switched on for an
      // earlier message does not carry over.
      this.showHeader = constants[11] != 0;
      // A text shorter than constants[12] lines keeps the fixed height constants[10]. A longer one
      // gets the line count times lineHeight plus constants[13]; for example, 6 lines of 12 pixels
      // give 72 + constants[13].
      this.textHeight = constants[10];
      if (atLeast(this.lines.length, constants[12])) {
         this.textHeight = this.lines.length * Fonts.regular.lineHeight() + constants[13];
      }

   }

   @Override
   public final void draw(GraphicsContext graphics) {
      // The frame hangs from the bottom: its top lies textHeight plus constants[14] above the
      // bottom edge, and it spans from x = columns to screenWidth - columns.
      int dialogY = MainCanvas.screenHeight - this.textHeight - constants[14];
      FrameRenderer.drawFrame(this.columns, dialogY, MainCanvas.screenWidth - (this.columns << constants[3]), this.textHeight, graphics);
      // Centres the text block inside the frame and then lifts it by constants[5], which is 2.
      // With textHeight 60 and three 12-pixel lines, the text starts (60 - 36) / 2 - 2 = 10 pixels
      // below the frame top.
      int textStartY = dialogY + (this.textHeight - this.lines.length * Fonts.regular.lineHeight()) / constants[5] - constants[5];
      // The header shift is applied after centring, so with a header the text sits 8 pixels lower
      // and the HUD is drawn constants[15] pixels above that new start.
      if (isNonZero(this.showHeader ? 1 : 0)) {
         textStartY += 8;
         MainCanvas.paintHud(MainCanvas.cellWidth, textStartY - constants[15], graphics, constants[11] != 0);
      }

      int i = constants[11];
      int lineY = textStartY;
      "".length();
      if (null != null) {
         return;
      }

      // Draws each wrapped line at x = MainCanvas.cellWidth, one lineHeight below the one before,
      // from index constants[11] to the last line.
      while (!atLeast(i, this.lines.length)) {
         Fonts.regular.drawText(graphics, this.lines[i], MainCanvas.cellWidth, lineY, constants[5]);
         ++i;
         lineY += Fonts.regular.lineHeight();
      }

      // The inherited drawing runs last, after the frame and text have been painted.
      super.draw(graphics);
   }

   /**
    * Counts scrollTimer down by constants[3] (1) per tick, closes the dialog when it reaches 1,
    * then sets the timer to constants[11]. A timer of 4 closes on the third tick (4, 3, 2, 1); a
    * timer of 1 drops to 0 without closing; zero and negative values are left alone. super.tick
    * runs on every call.
    */
   @Override
   public final void tick() {
      if (isPositive(this.scrollTimer)) {
         this.scrollTimer -= constants[3];
         if (isEqual(this.scrollTimer, constants[3])) {
            MainCanvas.closeDialog();
            this.scrollTimer = constants[11];
         }
      }

      super.tick();
   }

   // Repeats the server exchange while the flag stays set; a successful catalogue load clears it.
   public static void fetchData() {
      // Wraps the whole loop, so that any Throwable escaping the inner catches leaves through
      // rethrow$ unchanged, checked or not.
      try {
         "".length();
         if ((((0xe ^ 0x1f) << (" ".length() << " ".length()) ^ (0x95 ^ 0x86))
                 & (0x77 ^ 0x7e ^ (0x70 ^ 0x5f) << " ".length() ^ -" ".length())) > " ".length()) {
            return;
         }

         // Each pass is one attempt: an optional retry notice, a 3120 ms wait, one connection and
         // one request and response exchange.
         while(!isZero(loaded ? 1 : 0)) {
            try {
               // showRetry fires on every pass, the first included, until a handshake has been
               // sent.
               if (isZero(greeted ? 1 : 0)) {
                  MainCanvas.showRetry();
               }

               // The wait comes before connecting, so even the first attempt is delayed by about
               // 3.1 seconds. An InterruptedException from here goes to the outermost per-pass
               // catch, and the loop continues.
               Thread.sleep(3120L);
               // The host name is assembled position by position from table entries and turned
               // into a string by ByteText.packBytesAsChars; the port comes from constants[47].
               byte[] encoded = new byte[constants[0]];
               encoded[constants[11]] = (byte) constants[11];
               encoded[constants[3]] = (byte) constants[16];
               encoded[constants[5]] = (byte) constants[11];
               encoded[constants[17]] = (byte) constants[18];
               encoded[constants[19]] = (byte) constants[11];
               encoded[constants[12]] = (byte) constants[20];
               encoded[constants[21]] = (byte) constants[11];
               encoded[constants[22]] = (byte) constants[23];
               encoded[constants[24]] = (byte) constants[11];
               encoded[constants[25]] = (byte) constants[26];
               encoded[constants[2]] = (byte) constants[11];
               encoded[constants[27]] = (byte) constants[28];
               encoded[constants[15]] = (byte) constants[11];
               encoded[constants[29]] = (byte) constants[30];
               encoded[constants[31]] = (byte) constants[11];
               encoded[constants[32]] = (byte) constants[23];
               encoded[constants[33]] = (byte) constants[11];
               encoded[constants[34]] = (byte) constants[30];
               encoded[constants[35]] = (byte) constants[11];
               encoded[constants[36]] = (byte) constants[37];
               encoded[constants[13]] = (byte) constants[11];
               encoded[constants[38]] = (byte) constants[39];
               encoded[constants[40]] = (byte) constants[11];
               encoded[constants[41]] = (byte) constants[23];
               encoded[constants[42]] = (byte) constants[11];
               encoded[constants[43]] = (byte) constants[18];
               encoded[constants[7]] = (byte) constants[11];
               encoded[constants[44]] = (byte) constants[20];
               encoded[constants[45]] = (byte) constants[11];
               encoded[constants[46]] = (byte) constants[16];
               String host = ByteText.packBytesAsChars(encoded);
               int port = constants[47];

               try {
                  // failure and the nested catches follow the try-with-resources pattern. The
                  // socket is closed on both the normal and the error path, and a close error is
                  // either thrown alone or attached as suppressed to the earlier failure.
                  Throwable failure = null;
                  Object pending = null;

                  try {
                     // If opening the socket throws, the inner try is skipped and the catch below
                     // receives the error with failure still null, so it is rethrown as the
                     // failure.
                     Socket socket = Network.openSocket(host, port);

                     try {
                        OutputStream os = socket.getOutputStream();
                        // Autoflush is on because constants[3] is 1, so println sends the
                        // handshake at once; without it, the readLine below could wait for a reply
                        // to a request still sitting in the buffer.
                        PrintWriter writer = new PrintWriter(new OutputStreamWriter(os, StandardCharsets.UTF_8),
                                constants[3] != 0);
                        InputStream input = socket.getInputStream();
                        BufferedReader reader = new BufferedReader(new InputStreamReader(input, StandardCharsets.UTF_8));
                        // The handshake is sent only while unauthenticated; an already
                        // authenticated client goes straight to reading the status line.
                        if (isZero(authenticated ? 1 : 0)) {
                           writer.println(ClientInfo.handshakeLine);
                           greeted = constants[3] != 0;
                        }

                        // The first reply line, trimmed, is compared with a status string built
                        // from two bytes. If the stream ends first, readLine returns null and trim
                        // throws, which is handled like a connection failure.
                        String line = reader.readLine().trim();
                        byte[] statusBytes = new byte[constants[5]];
                        statusBytes[constants[11]] = (byte) constants[11];
                        statusBytes[constants[3]] = (byte) constants[16];
                        authenticated = line.equals(ByteText.packBytesAsChars(statusBytes));
                        // Reply layout on success, in order: system name, message count N, N
                        // message lines, officials URL, item list line, entry list line.
                        if (isNonZero(authenticated ? 1 : 0)) {
                           String systemName = reader.readLine();
                           // Integer.parseInt throws on a non-numeric count, which also ends the
                           // attempt through the connection-failure path.
                           int numMessages = Integer.parseInt(reader.readLine());
                           StringBuffer messageBuilder = new StringBuffer();
                           int lineIndex = constants[11];
                           "".length();
                           if ("  ".length() > " ".length() << (" ".length() << (" ".length() << " ".length()))) {
                              return;
                           }

                           // Joins the N message lines, each followed by a separator string; for N
                           // = 2 the result is line1, sep, line2, sep. A count of zero or less
                           // leaves the text empty.
                           for (; !atLeast(lineIndex, numMessages); ++lineIndex) {
                              StringBuffer appended = messageBuilder.append(reader.readLine());
                              byte[] separatorBytes = new byte[constants[5]];
                              separatorBytes[constants[11]] = (byte) constants[11];
                              separatorBytes[constants[3]] = (byte) constants[2];
                              appended.append(ByteText.packBytesAsChars(separatorBytes));
                              "".length();
                           }

                           String officialsURL = reader.readLine();
                           // The three values are appended to ServerInfo.responseLines in a fixed
                           // order: system name, joined messages, URL.
                           ServerInfo.responseLines.addElement(systemName);
                           ServerInfo.responseLines.addElement(messageBuilder.toString());
                           ServerInfo.responseLines.addElement(officialsURL);
                           String machineName = reader.readLine();
                           String elibString = reader.readLine();
                           byte[] delimiterBytes = new byte[constants[5]];
                           delimiterBytes[constants[11]] = (byte) constants[11];
                           delimiterBytes[constants[3]] = (byte) constants[48];
                           // Splits the entry list on a delimiter built the same way as the other
                           // strings, and trims each piece before it is added to entries.
                           String[] elibs = TextUtil.split(elibString, ByteText.packBytesAsChars(delimiterBytes));
                           int e = constants[11];
                           "".length();
                           if (((" ".length() << ("   ".length() << " ".length()) ^ (0x73 ^ 0x7e))
                                   & (0xd6 ^ 0x85 ^ (0xb ^ 4) << " ".length() ^ -" ".length())) != 0) {
                              return;
                           }

                           for (; !atLeast(e, elibs.length); ++e) {
                              entries.addElement(elibs[e].trim());
                           }

                           // Clears the active dialog before the item list is parsed, whether or
                           // not the parse then succeeds.
                           MainCanvas.dialog = null;

                           try {
                              byte[] itemDelimiterBytes = new byte[constants[5]];
                              itemDelimiterBytes[constants[11]] = (byte) constants[11];
                              itemDelimiterBytes[constants[3]] = (byte) constants[48];
                              // Records are split on the same delimiter as the entry list (both
                              // are built from constants[48]), and each record is then split into
                              // fields on a second delimiter.
                              String[] rawItems = TextUtil.split(machineName, ByteText.packBytesAsChars(itemDelimiterBytes));
                              // Five parallel arrays share one length and one index, and
                              // itemIds[i] is always i. They are assigned to ItemStore only
                              // once every item has parsed, so a failure partway leaves the
                              // old ones in place.
                              String[] newItemNames = new String[rawItems.length];
                              String[] newItemLabels = new String[rawItems.length];
                              short[] newItemFlags = new short[rawItems.length];
                              byte[] newItemTypes = new byte[rawItems.length];
                              int[] newItemIds = new int[rawItems.length];
                              int i = constants[11];
                              "".length();
                              if ("  ".length() - "  ".length() > 0) {
                                 return;
                              }

                              // A record with fewer than four fields throws
                              // ArrayIndexOutOfBoundsException. A non-numeric flag or type, or a
                              // value outside short or byte range, throws NumberFormatException.
                              // Either lands in the parseError catch; fields after the fourth are
                              // ignored.
                              for (; !atLeast(i, rawItems.length); ++i) {
                                 String token = rawItems[i].trim();
                                 byte[] fieldDelimiterBytes = new byte[constants[5]];
                                 fieldDelimiterBytes[constants[11]] = (byte) constants[11];
                                 fieldDelimiterBytes[constants[3]] = (byte) constants[49];
                                 String[] parts = TextUtil.split(token, ByteText.packBytesAsChars(fieldDelimiterBytes));
                                 newItemNames[i] = parts[constants[11]];
                                 newItemLabels[i] = parts[constants[3]];
                                 newItemFlags[i] = Short.parseShort(parts[constants[5]]);
                                 newItemTypes[i] = Byte.parseByte(parts[constants[17]]);
                                 newItemIds[i] = i;
                              }
                              ItemStore.itemNames = newItemNames;
                              ItemStore.itemLabels = newItemLabels;
                              ItemStore.itemFlags = newItemFlags;
                              ItemStore.itemTypes = newItemTypes;
                              ItemStore.itemIds = newItemIds;

                              // Saving happens only after all five arrays are swapped in, so the
                              // store writes the new catalogue. Record deletion, screen rebuild
                              // and renderer refresh follow in that order, and the loop flag is
                              // set last, so an exception in any of these steps keeps the loop
                              // going.
                              ItemStore.saveItems();
                              RecordStorage.deleteAllRecords();
                              MainCanvas.initScreens();
                              MainCanvas.renderer.refresh();
                              loaded = constants[11] != 0;
                           } catch (Exception parseError) {
                              byte[] errorBytes = new byte[constants[18]];
                              errorBytes[constants[11]] = (byte) constants[11];
                              errorBytes[constants[3]] = (byte) constants[50];
                              errorBytes[constants[5]] = (byte) constants[0];
                              errorBytes[constants[17]] = (byte) constants[51];
                              errorBytes[constants[19]] = (byte) constants[11];
                              errorBytes[constants[12]] = (byte) constants[52];
                              errorBytes[constants[21]] = (byte) constants[11];
                              errorBytes[constants[22]] = (byte) constants[53];
                              errorBytes[constants[24]] = (byte) constants[11];
                              errorBytes[constants[25]] = (byte) constants[54];
                              errorBytes[constants[2]] = (byte) constants[11];
                              errorBytes[constants[27]] = (byte) constants[55];
                              errorBytes[constants[15]] = (byte) constants[11];
                              errorBytes[constants[29]] = (byte) constants[56];
                              errorBytes[constants[31]] = (byte) constants[11];
                              errorBytes[constants[32]] = (byte) constants[57];
                              errorBytes[constants[33]] = (byte) constants[11];
                              errorBytes[constants[34]] = (byte) constants[53];
                              errorBytes[constants[35]] = (byte) constants[11];
                              errorBytes[constants[36]] = (byte) constants[57];
                              errorBytes[constants[13]] = (byte) constants[11];
                              errorBytes[constants[38]] = (byte) constants[56];
                              errorBytes[constants[40]] = (byte) constants[11];
                              errorBytes[constants[41]] = (byte) constants[58];
                              errorBytes[constants[42]] = (byte) constants[11];
                              errorBytes[constants[43]] = (byte) constants[59];
                              errorBytes[constants[7]] = (byte) constants[11];
                              errorBytes[constants[44]] = (byte) constants[53];
                              errorBytes[constants[45]] = (byte) constants[11];
                              errorBytes[constants[46]] = (byte) constants[8];
                              errorBytes[constants[0]] = (byte) constants[11];
                              errorBytes[constants[60]] = (byte) constants[61];
                              errorBytes[constants[53]] = (byte) constants[11];
                              errorBytes[constants[62]] = (byte) constants[63];
                              errorBytes[constants[64]] = (byte) constants[11];
                              errorBytes[constants[6]] = (byte) constants[59];
                              errorBytes[constants[65]] = (byte) constants[11];
                              errorBytes[constants[66]] = (byte) constants[53];
                              errorBytes[constants[14]] = (byte) constants[11];
                              errorBytes[constants[67]] = (byte) constants[8];
                              errorBytes[constants[4]] = (byte) constants[11];
                              errorBytes[constants[68]] = (byte) constants[69];
                              errorBytes[constants[70]] = (byte) constants[11];
                              errorBytes[constants[71]] = (byte) constants[72];
                              errorBytes[constants[48]] = (byte) constants[11];
                              errorBytes[constants[9]] = (byte) constants[73];
                              errorBytes[constants[23]] = (byte) constants[11];
                              errorBytes[constants[74]] = (byte) constants[69];
                              errorBytes[constants[75]] = (byte) constants[11];
                              errorBytes[constants[16]] = (byte) constants[72];
                              MainCanvas.showLoading(ByteText.packBytesAsChars(errorBytes));
                              "".length();
                              if (null != null) {
                                 return;
                              }
                           }

                           "".length();
                           if(-(119 + 96 - 126 + 57 ^ " ".length() << (" ".length() << (" ".length() << " ".length()))) >= 0) {
                              return;
                           }
                        } else {
                           // After a failed status check, the server's next line is shown as the
                           // message. authenticated stays false, so the next pass sends the
                           // handshake again.
                           String errorMessage = reader.readLine();
                           MainCanvas.showLoading(errorMessage);
                        }
                     } catch (Throwable thrown) {
                        // Records the error, closes the socket and rethrows. If close itself
                        // throws here, that exception reaches the outer catch with failure already
                        // set and is attached as suppressed.
                        failure = thrown;
                        if (isNotNull(socket)) {
                           socket.close();
                        }

                        throw failure;
                     }

                     // Close on the normal path; an exception from it reaches the outer catch with
                     // failure null and becomes the error thrown.
                     if (isNotNull(socket)) {
                        socket.close();
                        "".length();
                        if(" ".length() << (" ".length() << " ".length()) <= 0) {
                           return;
                        }
                     }
                  } catch (Throwable closeFailure) {
                     if (isNull(failure)) {
                        failure = closeFailure;
                        "".length();
                        if ((0x56 ^ 0x1d ^ (0xf ^ 0x5b)) <= "  ".length()) {
                           return;
                        }
                     } else if (notSame((Object)failure, (Object)closeFailure)) {
                        failure.addSuppressed(closeFailure);
                     }

                     throw failure;
                  }
               } catch (Exception connectError) {
                  connectError.printStackTrace();
                  byte[] failureBytes = new byte[constants[37]];
                  failureBytes[constants[11]] = (byte) constants[11];
                  failureBytes[constants[3]] = (byte) constants[76];
                  failureBytes[constants[5]] = (byte) constants[11];
                  failureBytes[constants[17]] = (byte) constants[59];
                  failureBytes[constants[19]] = (byte) constants[11];
                  failureBytes[constants[12]] = (byte) constants[77];
                  failureBytes[constants[21]] = (byte) constants[11];
                  failureBytes[constants[22]] = (byte) constants[58];
                  failureBytes[constants[24]] = (byte) constants[11];
                  failureBytes[constants[25]] = (byte) constants[78];
                  failureBytes[constants[2]] = (byte) constants[11];
                  failureBytes[constants[27]] = (byte) constants[53];
                  failureBytes[constants[15]] = (byte) constants[11];
                  failureBytes[constants[29]] = (byte) constants[79];
                  failureBytes[constants[31]] = (byte) constants[11];
                  failureBytes[constants[32]] = (byte) constants[59];
                  failureBytes[constants[33]] = (byte) constants[0];
                  failureBytes[constants[34]] = (byte) constants[80];
                  failureBytes[constants[35]] = (byte) constants[11];
                  failureBytes[constants[36]] = (byte) constants[53];
                  failureBytes[constants[13]] = (byte) constants[11];
                  failureBytes[constants[38]] = (byte) constants[81];
                  failureBytes[constants[40]] = (byte) constants[0];
                  failureBytes[constants[41]] = (byte) constants[82];
                  failureBytes[constants[42]] = (byte) constants[11];
                  failureBytes[constants[43]] = (byte) constants[79];
                  failureBytes[constants[7]] = (byte) constants[11];
                  failureBytes[constants[44]] = (byte) constants[53];
                  failureBytes[constants[45]] = (byte) constants[11];
                  failureBytes[constants[46]] = (byte) constants[58];
                  failureBytes[constants[0]] = (byte) constants[0];
                  failureBytes[constants[60]] = (byte) constants[83];
                  failureBytes[constants[53]] = (byte) constants[11];
                  failureBytes[constants[62]] = (byte) constants[52];
                  failureBytes[constants[64]] = (byte) constants[11];
                  failureBytes[constants[6]] = (byte) constants[53];
                  failureBytes[constants[65]] = (byte) constants[11];
                  failureBytes[constants[66]] = (byte) constants[79];
                  failureBytes[constants[14]] = (byte) constants[0];
                  failureBytes[constants[67]] = (byte) constants[84];
                  failureBytes[constants[4]] = (byte) constants[11];
                  failureBytes[constants[68]] = (byte) constants[52];
                  failureBytes[constants[70]] = (byte) constants[11];
                  failureBytes[constants[71]] = (byte) constants[53];
                  failureBytes[constants[48]] = (byte) constants[11];
                  failureBytes[constants[9]] = (byte) constants[8];
                  failureBytes[constants[23]] = (byte) constants[11];
                  failureBytes[constants[74]] = (byte) constants[69];
                  failureBytes[constants[75]] = (byte) constants[11];
                  failureBytes[constants[16]] = (byte) constants[72];
                  failureBytes[constants[18]] = (byte) constants[11];
                  failureBytes[constants[20]] = (byte) constants[73];
                  failureBytes[constants[85]] = (byte) constants[11];
                  failureBytes[constants[26]] = (byte) constants[69];
                  failureBytes[constants[28]] = (byte) constants[11];
                  failureBytes[constants[30]] = (byte) constants[72];
                  MainCanvas.showLoading(ByteText.packBytesAsChars(failureBytes));
               }
            } catch (Exception ignored) {
               continue;
            }

            "".length();
            if (null != null) {
               return;
            }
         }
      } catch (Throwable undeclared) {
         // Written as a throw so the compiler treats the method as ending here; rethrow$ itself
         // always throws.
         throw rethrow$(undeclared);
      }
   }

   /**
    * Allocates the 86-entry table and fills each slot from a constant expression; cinitclone calls
    * it before creating entries, and clears drops the table again.
    */
   private static void initConstants() {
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

   private static boolean isEqual(int var0, int var1) {
      return var0 == var1;
   }

   private static boolean atLeast(int var0, int var1) {
      return var0 >= var1;
   }

   private static boolean atMost(int var0, int var1) {
      return var0 <= var1;
   }

   /**
    * Compares references, not equals; fetchData uses it to tell whether two throwables are the
    * same object.
    */
   private static boolean notSame(Object var0, Object var1) {
      return var0 != var1;
   }

   private static boolean isNotNull(Object var0) {
      return var0 != null;
   }

   private static boolean isNull(Object var0) {
      return var0 == null;
   }

   private static boolean isNonZero(int var0) {
      return var0 != 0;
   }

   private static boolean isZero(int var0) {
      return var0 == 0;
   }

   /**
    * Strictly greater than zero, so tick leaves a timer of 0 idle.
    */
   private static boolean isPositive(int var0) {
      return var0>0 ;
   }

   /**
    * Resets the three flags to false and drops both the entries list and the constants table.
    * After this, any code here that reads constants or entries throws NullPointerException until
    * cinitclone runs again.
    */
   public static void clears() {
      loaded = false;
      authenticated = false;
      entries = null;
      greeted = false;
      constants = null;
   }

   /**
    * Throws any Throwable without declaring it: the cast to T is erased, so checked exceptions
    * pass through as they are. The RuntimeException return type only lets callers write throw
    * rethrow$(x).
    */
   private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
      throw (T) thrown;
   }

   static {
      // Runs when the class loads: registration first, then cinitclone, so constants exists before
      // any instance's columns initializer reads it.
      Static.regClass(84);
      cinitclone();
   }
}
