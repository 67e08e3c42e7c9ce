/*
 * Defines a clickable on-screen button, plus a static routine that keeps connecting to a server to
 * fetch startup text and an item list. A button takes its size from Metrics and is drawn by paint,
 * either as its icon or as a background image with its label. It is activated by click, which
 * hit-tests the pointer through checkPressed and then dispatches through performAction to its
 * owner or to MainScreen. pollServer loops while loaded is true, and on a successful round fills
 * Inbox.messages13, messages and the ItemCatalog arrays before clearing loaded. Every number comes
 * from the constants table, which the static initializer fills before any constructor can read it;
 * clears() empties that table and the shared flags.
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

import javax.microedition.lcdui.Image;

public final class UiButton {
   private Image iconNormal;
   private Image iconPressed;
   /**
    * Top-left position in pixels; click() ignores the button while either coordinate is zero or
    * negative, which is where the constructors without coordinates leave it.
    */
   public int x;
   public int y;
   public int width;
   public int height;
   /**
    * Set during checkPressed while the pointer is held inside the hit area; paint then draws the
    * pressed background instead of the normal one.
    */
   public boolean hovered;
   /**
    * Passed unchanged, together with id, to whichever handler performAction selects.
    */
   public Object data;
   public String label;
   /**
    * Command number; only values above zero trigger an action.
    */
   public int id;
   public Image icon;
   /**
    * When non-null, receives this button's actions instead of the main screen.
    */
   public ButtonHandler owner;
   public String[] options;
   /**
    * pollServer keeps looping while this is true and sets it false once a full item list has been
    * parsed and stored.
    */
   public static boolean loaded;
   /**
    * Result of the last status comparison in pollServer; while it is false, each round sends the
    * handshake again.
    */
   public static boolean authenticated;
   /**
    * Receives the trimmed message parts on each successful round; created by cinitclone and set to
    * null by clears().
    */
   public static MessageList messages;
   /**
    * Becomes true once a handshake has been written; until then each poll round first shows the
    * title dialog.
    */
   public static boolean sentHello;
   /**
    * Indexed lookup for every number this class uses; built by initConstants and required to be
    * non-null before any constructor runs.
    */
   private static int[] constants;

   /**
    * Rebuilds the constants table and a fresh, empty message list; the static initializer calls
    * it, and it must be called again after clears() before buttons are built or the server is
    * polled.
    */
   public static void cinitclone() {
      initConstants();
      messages = new MessageList();
   }

   /**
    * Starts from the same defaults as the other constructors (position 0,0, size from
    * Metrics.cellSize and Metrics.offsetY, not hovered) and then applies the given coordinates, so
    * click() can act once both are above zero.
    */
   public UiButton(String label, ButtonHandler owner, int id, Object data, int x, int y) {
      this.x = constants[0];
      this.y = constants[0];
      this.width = Metrics.cellSize;
      this.height = Metrics.offsetY;
      this.hovered = constants[0] != 0;
      this.label = label;
      this.id = id;
      this.owner = owner;
      this.data = data;
      this.x = x;
      this.y = y;
      this.width = Metrics.cellSize;
      this.height = Metrics.offsetY;
      this.iconNormal = null;
      this.iconPressed = null;
   }

   /**
    * Leaves x and y at 0, so click() does nothing until a caller assigns a positive position.
    */
   public UiButton(String label, ButtonHandler owner, int id, Object data) {
      this.x = constants[0];
      this.y = constants[0];
      this.width = Metrics.cellSize;
      this.height = Metrics.offsetY;
      this.hovered = constants[0] != 0;
      this.label = label;
      this.id = id;
      this.owner = owner;
      this.data = data;
   }

   /**
    * Has no owner, so performAction routes this button's id and data to MainScreen.
    */
   public UiButton(String label, int id, Object data) {
      this.x = constants[0];
      this.y = constants[0];
      this.width = Metrics.cellSize;
      this.height = Metrics.offsetY;
      this.hovered = constants[0] != 0;
      this.label = label;
      this.id = id;
      this.data = data;
   }

   /**
    * Leaves owner and data null, so an action goes to MainScreen with a null data argument.
    */
   public UiButton(String label, int id) {
      this.x = constants[0];
      this.y = constants[0];
      this.width = Metrics.cellSize;
      this.height = Metrics.offsetY;
      this.hovered = constants[0] != 0;
      this.label = label;
      this.id = id;
   }

   /**
    * The second argument is not stored: id is forced to 0, so performAction never dispatches and
    * the button only shows its label at the given position.
    */
   public UiButton(String label, int ignored, int x, int y) {
      this.x = constants[0];
      this.y = constants[0];
      this.width = Metrics.cellSize;
      this.height = Metrics.offsetY;
      this.hovered = constants[0] != 0;
      this.label = label;
      this.id = constants[0];
      this.x = x;
      this.y = y;
   }

   /**
    * Dispatches only when id is above zero, so ids 0 and -1 do nothing. With an owner the call
    * goes to owner.handleButton, otherwise to the MainScreen singleton's handleCommand; both
    * receive id and data.
    */
   public final void performAction() {
      if (isPositive(this.id)) {
         if (isNotNull(this.owner)) {
            this.owner.handleButton(this.id, this.data);
         } else {
            MainScreen.getInstance().handleCommand(this.id, this.data);
         }
      }

   }

   /**
    * A set icon replaces both background and label: it is drawn at x plus half the image width and
    * y plus half its height, with anchor 3. Without an icon, the label is drawn at offset (36, 6)
    * from the top-left with anchor 2, over a normal or pressed background chosen by hovered.
    */
   public final void paint(Painter painter) {
      if (isNotNull(this.icon)) {
         painter.drawImage(this.icon, this.x + Painter.imageWidth(this.icon) / constants[1], this.y + Painter.imageHeight(this.icon) / constants[1], constants[2]);
         "".length();
         if (-(172 ^ 138 ^ (11 ^ 4) << (" ".length() << " ".length())) >= 0) {
            return;
         }
      } else {
         // isDifferent compares references, so the background is skipped only when label is the
         // same object as the empty literal; the label text is still drawn either way.
         if (isDifferent(this.label, "")) {
            if (isFalse(this.hovered ? 1 : 0)) {
               painter.drawImage(MainScreen.buttonNormal, this.x, this.y, constants[0]);
               "".length();
               if (-"   ".length() > 0) {
                  return;
               }
            } else {
               painter.drawImage(MainScreen.buttonPressed, this.x, this.y, constants[0]);
            }
         }

         TextRenderer.defaultRenderer.drawString(painter, this.label, this.x + constants[3], this.y + constants[4], constants[1]);
      }

   }

   /**
    * Clears hovered first, so it stays set only while the pointer is down inside the area during
    * this call.
    */
   public final boolean checkPressed() {
      this.hovered = constants[0] != 0;
      // The hit area grows by 3 pixels on every side: a 40 by 20 button at (10, 20) is tested as
      // the rectangle at (7, 17) sized 46 by 26.
      if (isTrue(Controller.isInRect(this.x - constants[2], this.y - constants[2], this.width + constants[4], this.height + constants[4]) ? 1 : 0)) {
         if (isTrue(Controller.pointerDown ? 1 : 0)) {
            this.hovered = constants[5] != 0;
         }

         // A press counts only when the pointer-up and pointer-moved flags are both set while the
         // pointer is inside the area; every other case returns false.
         if (isTrue(Controller.pointerUp ? 1 : 0) && isTrue(Controller.pointerMoved ? 1 : 0)) {
            return constants[5] != 0;
         }
      }

      return constants[0] != 0;
   }

   /**
    * Requires a strictly positive position, so a button still at its default 0,0 can never fire.
    */
   public final void click() {
      if (isPositive(this.x) && isPositive(this.y) && isTrue(this.checkPressed() ? 1 : 0)) {
         this.performAction();
         // Clearing the shared pointerDown flag and hovered after dispatch means the next
         // checkPressed won't mark this button pressed until Controller sets pointerDown again.
         Controller.pointerDown = constants[0] != 0;
         this.hovered = constants[0] != 0;
      }

   }

   // Keeps contacting the server until the item list has been received and stored.
   public static void pollServer() {
      try {
         "".length();
         if (" ".length() << (" ".length() << " ".length()) < " ".length() << " ".length()) {
            return;
         }

         // Runs only while loaded is true; a successful catalog parse sets it false, which ends
         // the loop once the socket is closed.
         while(!isFalse(loaded ? 1 : 0)) {
            try {
               // Until a handshake has gone out, each round begins by showing the title dialog.
               if (isFalse(sentHello ? 1 : 0)) {
                  Controller.showTitleDialog();
               }

               // Waits 3120 ms before every attempt, including the first, so failed rounds retry
               // at that pace.
               Thread.sleep(3120L);
               // The host name is produced from this byte array by ByteText.pairsToString; the
               // port is read from the constants table.
               byte[] hostBytes = new byte[constants[6]];
               hostBytes[constants[0]] = (byte)constants[0];
               hostBytes[constants[5]] = (byte)constants[7];
               hostBytes[constants[1]] = (byte)constants[0];
               hostBytes[constants[2]] = (byte)constants[8];
               hostBytes[constants[9]] = (byte)constants[0];
               hostBytes[constants[10]] = (byte)constants[11];
               hostBytes[constants[4]] = (byte)constants[0];
               hostBytes[constants[12]] = (byte)constants[13];
               hostBytes[constants[14]] = (byte)constants[0];
               hostBytes[constants[15]] = (byte)constants[16];
               hostBytes[constants[17]] = (byte)constants[0];
               hostBytes[constants[18]] = (byte)constants[19];
               hostBytes[constants[20]] = (byte)constants[0];
               hostBytes[constants[21]] = (byte)constants[22];
               hostBytes[constants[23]] = (byte)constants[0];
               hostBytes[constants[24]] = (byte)constants[13];
               hostBytes[constants[25]] = (byte)constants[0];
               hostBytes[constants[26]] = (byte)constants[22];
               hostBytes[constants[27]] = (byte)constants[0];
               hostBytes[constants[28]] = (byte)constants[29];
               hostBytes[constants[30]] = (byte)constants[0];
               hostBytes[constants[31]] = (byte)constants[32];
               hostBytes[constants[33]] = (byte)constants[0];
               hostBytes[constants[34]] = (byte)constants[13];
               hostBytes[constants[35]] = (byte)constants[0];
               hostBytes[constants[36]] = (byte)constants[8];
               hostBytes[constants[37]] = (byte)constants[0];
               hostBytes[constants[38]] = (byte)constants[11];
               hostBytes[constants[39]] = (byte)constants[0];
               hostBytes[constants[40]] = (byte)constants[7];
               String host = ByteText.pairsToString(hostBytes);
               int port = constants[41];

               try {
                  Throwable failure = null;
                  Object pending = null;

                  try {
                     Socket socket = Connections.openSocket(host, port);

                     // Any Throwable from here on is recorded, the socket is closed and the error
                     // is rethrown, so the outer catch can attach a second failure as suppressed.
                     try {
                        OutputStream outputStream = socket.getOutputStream();
                        // Auto-flush is on, so println sends the handshake at once.
                        PrintWriter writer = new PrintWriter(new OutputStreamWriter(outputStream, StandardCharsets.UTF_8), constants[5] != 0);
                        InputStream inputStream = socket.getInputStream();
                        BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.UTF_8));
                        // The handshake is sent only while not authenticated; once a round
                        // authenticates, later rounds skip it but still read a status line first.
                        if (isFalse(authenticated ? 1 : 0)) {
                           writer.println(Protocol.handshake);
                           sentHello = constants[5] != 0;
                        }

                        // If the server closes the stream, readLine returns null and trim throws;
                        // that closes the socket, reaches the connection-error message below, and
                        // the loop retries.
                        String statusLine = reader.readLine();
                        String status = statusLine.trim();
                        byte[] okBytes = new byte[constants[1]];
                        okBytes[constants[0]] = (byte)constants[0];
                        okBytes[constants[5]] = (byte)constants[7];
                        // The trimmed status must equal the decoded string exactly; any other
                        // reply leaves authenticated false and takes the else branch.
                        authenticated = status.equals(ByteText.pairsToString(okBytes));
                        if (isTrue(authenticated ? 1 : 0)) {
                           // On success the server must send, in order: a title line, a line
                           // count, that many body lines, a footer, the item line and the message
                           // line.
                           String title = reader.readLine();
                           // A count that is not an integer throws here and ends the round through
                           // the connection-error path; a count of 0 yields an empty body.
                           int lineCount = Integer.parseInt(reader.readLine());
                           StringBuffer body = new StringBuffer();

                           // Every body line gets the separator from newlineBytes appended after
                           // it, so three lines produce three separators, including one after the
                           // last line.
                           for(int lineIndex = constants[0]; !isAtLeast(lineIndex, lineCount); ++lineIndex) {
                              StringBuffer appended = body.append(reader.readLine());
                              byte[] newlineBytes = new byte[constants[1]];
                              newlineBytes[constants[0]] = (byte)constants[0];
                              newlineBytes[constants[5]] = (byte)constants[17];
                              appended.append(ByteText.pairsToString(newlineBytes));
                              "".length();
                           }

                           String footer = reader.readLine();
                           // Title, body and footer are appended as three consecutive entries; any
                           // later authenticated round, such as one after an item parse failure,
                           // appends another three.
                           Inbox.messages13.addElement(title);
                           Inbox.messages13.addElement(body.toString());
                           Inbox.messages13.addElement(footer);
                           String itemData = reader.readLine();
                           String messageData = reader.readLine();
                           byte[] commaBytes = new byte[constants[1]];
                           commaBytes[constants[0]] = (byte)constants[0];
                           commaBytes[constants[5]] = (byte)constants[42];
                           // Message parts are split on the separator from commaBytes and then
                           // trimmed; like the inbox entries, they accumulate across rounds.
                           String[] messageParts = TextUtil.split(messageData, ByteText.pairsToString(commaBytes));
                           int messageIndex = constants[0];

                           while(true) {
                              if (isAtLeast(messageIndex, messageParts.length)) {
                                 // The dialog reference is cleared once all message parts are
                                 // stored, before the items are parsed.
                                 Controller.dialog = null;
                                 break;
                              }

                              messages.addElement(messageParts[messageIndex].trim());
                              "".length();
                              ++messageIndex;
                           }

                           try {
                              byte[] itemSeparator = new byte[constants[1]];
                              itemSeparator[constants[0]] = (byte)constants[0];
                              itemSeparator[constants[5]] = (byte)constants[42];
                              // The item line is split on the same separator as the messages, and
                              // each entry is then split into fields.
                              String[] itemEntries = TextUtil.split(itemData, ByteText.pairsToString(itemSeparator));
                              // The catalog arrays are filled first and replace the old ones
                              // only once every entry has parsed. If parsing fails, the old
                              // ones stay until a later round succeeds.
                              String[] newItemNames = new String[itemEntries.length];
                              String[] newItemLabels = new String[itemEntries.length];
                              short[] newItemFlags = new short[itemEntries.length];
                              byte[] newItemTypes = new byte[itemEntries.length];
                              int[] newItemIds = new int[itemEntries.length];
                              int itemIndex = constants[0];

                              while(true) {
                                 // After the last entry, the catalog is saved, record stores are
                                 // removed, the layout is rebuilt and the screen transition is
                                 // started; clearing loaded then lets the outer loop end.
                                 if (isAtLeast(itemIndex, itemEntries.length)) {
                                    ItemCatalog.saveData();
                                    RecordStorage.removeAllStores();
                                    Controller.initLayout();
                                    Controller.screenTransition.start();
                                    loaded = constants[0] != 0;
                                    break;
                                 }

                                 String entry = itemEntries[itemIndex].trim();
                                 byte[] fieldSeparator = new byte[constants[1]];
                                 fieldSeparator[constants[0]] = (byte)constants[0];
                                 fieldSeparator[constants[5]] = (byte)constants[43];
                                 // Each entry needs at least four fields: name, label, a short
                                 // flag value and a byte type. Fewer fields, or a number out of
                                 // range, throws and jumps to the parse-error catch.
                                 String[] fields = TextUtil.split(entry, ByteText.pairsToString(fieldSeparator));
                                 newItemNames[itemIndex] = fields[constants[0]];
                                 newItemLabels[itemIndex] = fields[constants[5]];
                                 newItemFlags[itemIndex] = Short.parseShort(fields[constants[1]]);
                                 newItemTypes[itemIndex] = Byte.parseByte(fields[constants[2]]);
                                 // Ids are the entry's position, so the first item gets 0 and the
                                 // third gets 2, whatever the server sent.
                                 newItemIds[itemIndex] = itemIndex;
                                 "".length();
                                 ++itemIndex;
                              }
                              ItemCatalog.itemNames = newItemNames;
                              ItemCatalog.itemLabels = newItemLabels;
                              ItemCatalog.itemFlags = newItemFlags;
                              ItemCatalog.itemTypes = newItemTypes;
                              ItemCatalog.itemIds = newItemIds;
                           } catch (Exception parseError) {
                              byte[] errorBytes = new byte[constants[8]];
                              errorBytes[constants[0]] = (byte)constants[0];
                              errorBytes[constants[5]] = (byte)constants[44];
                              errorBytes[constants[1]] = (byte)constants[6];
                              errorBytes[constants[2]] = (byte)constants[45];
                              errorBytes[constants[9]] = (byte)constants[0];
                              errorBytes[constants[10]] = (byte)constants[46];
                              errorBytes[constants[4]] = (byte)constants[0];
                              errorBytes[constants[12]] = (byte)constants[47];
                              errorBytes[constants[14]] = (byte)constants[0];
                              errorBytes[constants[15]] = (byte)constants[48];
                              errorBytes[constants[17]] = (byte)constants[0];
                              errorBytes[constants[18]] = (byte)constants[49];
                              errorBytes[constants[20]] = (byte)constants[0];
                              errorBytes[constants[21]] = (byte)constants[50];
                              errorBytes[constants[23]] = (byte)constants[0];
                              errorBytes[constants[24]] = (byte)constants[51];
                              errorBytes[constants[25]] = (byte)constants[0];
                              errorBytes[constants[26]] = (byte)constants[47];
                              errorBytes[constants[27]] = (byte)constants[0];
                              errorBytes[constants[28]] = (byte)constants[51];
                              errorBytes[constants[30]] = (byte)constants[0];
                              errorBytes[constants[31]] = (byte)constants[50];
                              errorBytes[constants[33]] = (byte)constants[0];
                              errorBytes[constants[34]] = (byte)constants[52];
                              errorBytes[constants[35]] = (byte)constants[0];
                              errorBytes[constants[36]] = (byte)constants[53];
                              errorBytes[constants[37]] = (byte)constants[0];
                              errorBytes[constants[38]] = (byte)constants[47];
                              errorBytes[constants[39]] = (byte)constants[0];
                              errorBytes[constants[40]] = (byte)constants[54];
                              errorBytes[constants[6]] = (byte)constants[0];
                              errorBytes[constants[55]] = (byte)constants[56];
                              errorBytes[constants[47]] = (byte)constants[0];
                              errorBytes[constants[57]] = (byte)constants[58];
                              errorBytes[constants[59]] = (byte)constants[0];
                              errorBytes[constants[60]] = (byte)constants[53];
                              errorBytes[constants[3]] = (byte)constants[0];
                              errorBytes[constants[61]] = (byte)constants[47];
                              errorBytes[constants[62]] = (byte)constants[0];
                              errorBytes[constants[63]] = (byte)constants[54];
                              errorBytes[constants[64]] = (byte)constants[0];
                              errorBytes[constants[65]] = (byte)constants[66];
                              errorBytes[constants[67]] = (byte)constants[0];
                              errorBytes[constants[68]] = (byte)constants[69];
                              errorBytes[constants[42]] = (byte)constants[0];
                              errorBytes[constants[70]] = (byte)constants[71];
                              errorBytes[constants[13]] = (byte)constants[0];
                              errorBytes[constants[72]] = (byte)constants[66];
                              errorBytes[constants[73]] = (byte)constants[0];
                              errorBytes[constants[7]] = (byte)constants[69];
                              Controller.showWait(ByteText.pairsToString(errorBytes));
                              "".length();
                              if (" ".length() << " ".length() != " ".length() << " ".length()) {
                                 return;
                              }
                           }

                           "".length();
                           if (-" ".length() != -" ".length()) {
                              return;
                           }
                        } else {
                           // When the status does not match, the next line is shown as the wait
                           // message and the round ends; the next round resends the handshake.
                           String reply = reader.readLine();
                           Controller.showWait(reply);
                        }
                     } catch (Throwable error) {
                        failure = error;
                        if (isNotNull(socket)) {
                           socket.close();
                        }

                        throw failure;
                     }

                     // Closes the socket after a normal round; the continue that follows re-tests
                     // loaded.
                     if (isNotNull(socket)) {
                        socket.close();
                        "".length();
                        if (null != null) {
                           return;
                        }
                     }

                     continue;
                  } catch (Throwable thrown) {
                     if (isNull(failure)) {
                        failure = thrown;
                        "".length();
                        if (" ".length() << " ".length() < -" ".length()) {
                           return;
                        }
                     } else if (isDifferent(failure, thrown)) {
                        failure.addSuppressed(thrown);
                     }

                     throw failure;
                  }
               } catch (Exception connectError) {
                  connectError.printStackTrace();
                  byte[] messageBytes = new byte[constants[29]];
                  messageBytes[constants[0]] = (byte)constants[0];
                  messageBytes[constants[5]] = (byte)constants[74];
                  messageBytes[constants[1]] = (byte)constants[0];
                  messageBytes[constants[2]] = (byte)constants[53];
                  messageBytes[constants[9]] = (byte)constants[0];
                  messageBytes[constants[10]] = (byte)constants[75];
                  messageBytes[constants[4]] = (byte)constants[0];
                  messageBytes[constants[12]] = (byte)constants[52];
                  messageBytes[constants[14]] = (byte)constants[0];
                  messageBytes[constants[15]] = (byte)constants[76];
                  messageBytes[constants[17]] = (byte)constants[0];
                  messageBytes[constants[18]] = (byte)constants[47];
                  messageBytes[constants[20]] = (byte)constants[0];
                  messageBytes[constants[21]] = (byte)constants[77];
                  messageBytes[constants[23]] = (byte)constants[0];
                  messageBytes[constants[24]] = (byte)constants[53];
                  messageBytes[constants[25]] = (byte)constants[6];
                  messageBytes[constants[26]] = (byte)constants[78];
                  messageBytes[constants[27]] = (byte)constants[0];
                  messageBytes[constants[28]] = (byte)constants[47];
                  messageBytes[constants[30]] = (byte)constants[0];
                  messageBytes[constants[31]] = (byte)constants[79];
                  messageBytes[constants[33]] = (byte)constants[6];
                  messageBytes[constants[34]] = (byte)constants[80];
                  messageBytes[constants[35]] = (byte)constants[0];
                  messageBytes[constants[36]] = (byte)constants[77];
                  messageBytes[constants[37]] = (byte)constants[0];
                  messageBytes[constants[38]] = (byte)constants[47];
                  messageBytes[constants[39]] = (byte)constants[0];
                  messageBytes[constants[40]] = (byte)constants[52];
                  messageBytes[constants[6]] = (byte)constants[6];
                  messageBytes[constants[55]] = (byte)constants[81];
                  messageBytes[constants[47]] = (byte)constants[0];
                  messageBytes[constants[57]] = (byte)constants[46];
                  messageBytes[constants[59]] = (byte)constants[0];
                  messageBytes[constants[60]] = (byte)constants[47];
                  messageBytes[constants[3]] = (byte)constants[0];
                  messageBytes[constants[61]] = (byte)constants[77];
                  messageBytes[constants[62]] = (byte)constants[6];
                  messageBytes[constants[63]] = (byte)constants[82];
                  messageBytes[constants[64]] = (byte)constants[0];
                  messageBytes[constants[65]] = (byte)constants[46];
                  messageBytes[constants[67]] = (byte)constants[0];
                  messageBytes[constants[68]] = (byte)constants[47];
                  messageBytes[constants[42]] = (byte)constants[0];
                  messageBytes[constants[70]] = (byte)constants[54];
                  messageBytes[constants[13]] = (byte)constants[0];
                  messageBytes[constants[72]] = (byte)constants[66];
                  messageBytes[constants[73]] = (byte)constants[0];
                  messageBytes[constants[7]] = (byte)constants[69];
                  messageBytes[constants[8]] = (byte)constants[0];
                  messageBytes[constants[11]] = (byte)constants[71];
                  messageBytes[constants[83]] = (byte)constants[0];
                  messageBytes[constants[16]] = (byte)constants[66];
                  messageBytes[constants[19]] = (byte)constants[0];
                  messageBytes[constants[22]] = (byte)constants[69];
                  Controller.showWait(ByteText.pairsToString(messageBytes));
                  "".length();
               }
            } catch (Exception ignored) {
               // Exceptions outside the socket handling, such as an interrupted sleep or a failing
               // title dialog, are dropped and the loop continues.
               continue;
            }

            "".length();
            if (-"  ".length() >= 0) {
               return;
            }
         }
      } catch (Throwable thrown) {
         // A Throwable that is not an Exception escapes the inner catches and is rethrown here
         // without a checked declaration.
         throw sneakyThrow(thrown);
      }
   }

   // Fills the lookup table of integer constants used throughout this class.
   private static void initConstants() {
      // Index 0 holds 0, index 5 holds 1, index 1 holds 2 and index 2 holds 3; the button code
      // uses these as false, true, the halving divisor and the hit-area margin.
      constants = new int[84];
      constants[0] = 0;
      constants[1] = 2;
      constants[2] = 3;
      constants[3] = 36;
      constants[4] = 6;
      constants[5] = 1;
      constants[6] = 30;
      constants[7] = 49;
      constants[8] = 50;
      constants[9] = 4;
      constants[10] = 5;
      constants[11] = 51;
      constants[12] = 7;
      constants[13] = 46;
      constants[14] = 8;
      constants[15] = 9;
      constants[16] = 53;
      constants[17] = 10;
      constants[18] = 11;
      constants[19] = 54;
      constants[20] = 12;
      constants[21] = 13;
      constants[22] = 55;
      constants[23] = 14;
      constants[24] = 15;
      constants[25] = 16;
      constants[26] = 17;
      constants[27] = 18;
      constants[28] = 19;
      constants[29] = 56;
      constants[30] = 20;
      constants[31] = 21;
      constants[32] = 57;
      constants[33] = 22;
      constants[34] = 23;
      constants[35] = 24;
      constants[36] = 25;
      constants[37] = 26;
      constants[38] = 27;
      constants[39] = 28;
      constants[40] = 29;
      constants[41] = 6666;
      constants[42] = 44;
      constants[43] = 58;
      constants[44] = 76;
      constants[45] = -41;
      constants[46] = 105;
      constants[47] = 32;
      constants[48] = 108;
      constants[49] = 111;
      constants[50] = 97;
      constants[51] = 100;
      constants[52] = 110;
      constants[53] = 104;
      constants[54] = 115;
      constants[55] = 31;
      constants[56] = -31;
      constants[57] = 33;
      constants[58] = 99;
      constants[59] = 34;
      constants[60] = 35;
      constants[61] = 37;
      constants[62] = 38;
      constants[63] = 39;
      constants[64] = 40;
      constants[65] = 41;
      constants[66] = 101;
      constants[67] = 42;
      constants[68] = 43;
      constants[69] = 114;
      constants[70] = 45;
      constants[71] = 118;
      constants[72] = 47;
      constants[73] = 48;
      constants[74] = 75;
      constants[75] = -12;
      constants[76] = 103;
      constants[77] = 116;
      constants[78] = -61;
      constants[79] = 107;
      constants[80] = -65;
      constants[81] = -47;
      constants[82] = -37;
      constants[83] = 52;
   }

   private static boolean isAtLeast(int value, int limit) {
      return value >= limit;
   }

   private static boolean isDifferent(Object first, Object second) {
      return first != second;
   }

   private static boolean isNotNull(Object value) {
      return value != null;
   }

   private static boolean isNull(Object value) {
      return value == null;
   }

   /**
    * Callers pass booleans as condition ? 1 : 0, so any non-zero value counts as true.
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
      // Registers the class with Static under 158, then builds the table; this must run before any
      // instance is created, because every constructor reads the table.
      Static.regClass(158);
      cinitclone();
   }

   /**
    * Resets every static flag and drops the message list and constants table; after this,
    * constructors, paint and click throw NullPointerException until cinitclone runs again.
    */
   public static void clears() {
      loaded = false;
      authenticated = false;
      messages = null;
      sentHello = false;
      constants = null;
   }

   /**
    * Rethrows any Throwable as unchecked through an unchecked cast to T; it never returns, and its
    * RuntimeException return type only lets callers write throw before the call.
    */
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
