/*
 * Implements a clickable on-screen button that draws itself, tracks touch hover and dispatches an
 * action id, alongside static state for a background catalog download. Callers place a button by x
 * and y and call handleClick each frame, which asks updateHover whether a release landed inside a
 * slightly enlarged hit box and then calls activate to route the action. The static half loops in
 * syncWithServer while syncing is true, exchanging text lines over a socket and filling
 * Messages.items, entries and the Catalog arrays before saving and stopping. Every method reads
 * the constants table, so cinitclone must have run first.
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

import javax.microedition.lcdui.Image;

public final class Button {
   public String label;
   /**
    * Only a value above zero is dispatched by activate; zero or negative makes the button inert.
    */
   public int actionId;
   public int x;
   public int y;
   public int width;
   public int height;
   /**
    * Cleared at the start of every updateHover call and set again only while a touch is held
    * inside the hit box, so it reflects the latest check alone.
    */
   public boolean hovered;
   /**
    * When null, activate sends the action to the MainScreen instance instead.
    */
   public ActionHandler listener;
   private Image normalImage;
   private Image hoverImage;
   /**
    * When set, paint draws only this image, with no background and no label.
    */
   public Image icon;
   public Object payload;
   public String[] lines;
   /**
    * Keeps syncWithServer looping; it is set false only after a catalog has fully parsed and been
    * saved.
    */
   public static boolean syncing;
   /**
    * Holds the outcome of the last status line, so a handshake is sent only while the previous
    * attempt was not accepted.
    */
   public static boolean authorized;
   /**
    * Collects the trimmed parts of each received entry line; attempts append to the same list.
    */
   public static ItemList entries;
   /**
    * Once the handshake has been sent, later attempts skip the waiting screen.
    */
   public static boolean requestSent;
   /**
    * Integer table indexed by position throughout the class; initConstants fills it, and clears
    * sets it to null.
    */
   private static int[] constants;

   static {
      Static.regClass(158);
      // Filling the table here means it exists before any constructor reads constants[0].
      cinitclone();
   }

   /**
    * Calling this again after clears restores a usable table and a fresh, empty entries list.
    */
   public static void cinitclone() {
      initConstants();
      entries = new ItemList();
   }

   public Button(String label, ActionHandler listener, int actionId, Object payload, int x, int y) {
      // Each constructor first applies defaults: position 0,0, one tile from Metrics as the size,
      // and not hovered, since constants[0] is 0.
      this.x = constants[0];
      this.y = constants[0];
      this.width = Metrics.tileWidth;
      this.height = Metrics.tileHeight;
      this.hovered = constants[0] != 0;
      this.label = label;
      this.actionId = actionId;
      this.listener = listener;
      this.payload = payload;
      // The given position replaces the 0,0 default; a button left at 0,0 never reacts in
      // handleClick, which needs both coordinates above zero.
      this.x = x;
      this.y = y;
      this.width = Metrics.tileWidth;
      this.height = Metrics.tileHeight;
      this.normalImage = null;
      this.hoverImage = null;
   }

   /**
    * The button stays at 0,0, so the caller must set x and y before handleClick will react.
    */
   public Button(String label, ActionHandler listener, int actionId, Object payload) {
      this.x = constants[0];
      this.y = constants[0];
      this.width = Metrics.tileWidth;
      this.height = Metrics.tileHeight;
      this.hovered = constants[0] != 0;
      this.label = label;
      this.actionId = actionId;
      this.listener = listener;
      this.payload = payload;
   }

   /**
    * With no listener, activate hands the action to MainScreen.
    */
   public Button(String label, int actionId, Object payload) {
      this.x = constants[0];
      this.y = constants[0];
      this.width = Metrics.tileWidth;
      this.height = Metrics.tileHeight;
      this.hovered = constants[0] != 0;
      this.label = label;
      this.actionId = actionId;
      this.payload = payload;
   }

   /**
    * Payload keeps its default null, so the handler receives null with the action id.
    */
   public Button(String label, int actionId) {
      this.x = constants[0];
      this.y = constants[0];
      this.width = Metrics.tileWidth;
      this.height = Metrics.tileHeight;
      this.hovered = constants[0] != 0;
      this.label = label;
      this.actionId = actionId;
   }

   public Button(String label, int height, int x, int y) {
      this.x = constants[0];
      this.y = constants[0];
      this.width = Metrics.tileWidth;
      this.height = Metrics.tileHeight;
      this.hovered = constants[0] != 0;
      this.label = label;
      // An action id of 0 fails the positive test in activate, so a button built this way only
      // shows its label.
      this.actionId = constants[0];
      this.x = x;
      this.y = y;
   }

   /**
    * Routes the action to the button's own listener when one is set, otherwise to the MainScreen
    * singleton, passing the payload unchanged.
    */
   public final void activate() {
      if (isPositive(this.actionId)) {
         if (isNotNull(this.listener)) {
            this.listener.handleAction(this.actionId, this.payload);
         } else {
            MainScreen.getInstance().handleAction(this.actionId, this.payload);
         }
      }
   }

   public final void paint(ScaledGraphics graphics) {
      if (isNotNull(this.icon)) {
         // The icon is offset by half its scaled size, with 3 passed as the last argument; for
         // example, a 40 by 30 icon at 10,20 is drawn at 30,35.
         graphics.drawScaledImage(this.icon, this.x + ScaledGraphics.getScaledWidth(this.icon) / constants[1], this.y + ScaledGraphics.getScaledHeight(this.icon) / constants[1], constants[2]);
      } else {
         // The label is compared with the literal by reference, and the background is skipped only
         // for that same string instance.
         if (isNotSame(this.label, "")) {
            if (isZero(this.hovered ? 1 : 0)) {
               graphics.drawScaledImage(MainScreen.buttonImage, this.x, this.y, constants[0]);
            } else {
               graphics.drawScaledImage(MainScreen.buttonHoverImage, this.x, this.y, constants[0]);
            }
         }

         // The label is drawn 36 to the right of and 6 below the corner, with 2 as the last
         // argument, whether or not a background was drawn.
         Fonts.defaultFont.drawString(graphics, this.label, this.x + constants[3], this.y + constants[4], constants[1]);
      }
   }

   /**
    * Returns true only for a completed press: the touch must be active and just released inside
    * the hit box, while hovered only reports a press still held there.
    */
   public final boolean updateHover() {
      this.hovered = constants[0] != 0;
      // The tested box is enlarged by 3 on every side: a 40 by 30 button at 10,20 tests the box at
      // 7,17 sized 46 by 36.
      if (isNonZero(GameCanvas.isTouchInRect(this.x - constants[2], this.y - constants[2], this.width + constants[4], this.height + constants[4]) ? 1 : 0)) {
         if (isNonZero(GameCanvas.touchDown ? 1 : 0)) {
            this.hovered = constants[5] != 0;
         }

         if (isNonZero(GameCanvas.touchActive ? 1 : 0) && isNonZero(GameCanvas.touchReleased ? 1 : 0)) {
            // constants[5] is 1, so this returns true.
            return constants[5] != 0;
         }
      }

      return constants[0] != 0;
   }

   public final void handleClick() {
      // The position test comes first, so a button still at 0,0 or off to the left or top never
      // calls updateHover or fires.
      if (isPositive(this.x) && isPositive(this.y) && isNonZero(this.updateHover() ? 1 : 0)) {
         this.activate();
         // Clearing the shared touchDown flag after firing means later updateHover calls see no
         // held press until GameCanvas sets it again.
         GameCanvas.touchDown = constants[0] != 0;
         this.hovered = constants[0] != 0;
      }
   }

   // Keeps contacting the server until the catalog has been received and stored.
   public static void syncWithServer() {
      try {
         // Each pass of the loop is one full attempt; a failure anywhere just leads to the next
         // pass.
         while (!isZero(syncing ? 1 : 0)) {
            try {
               if (isZero(requestSent ? 1 : 0)) {
                  // The waiting screen shows on every attempt until a handshake has been sent.
                  GameCanvas.showWaiting();
               }

               // The pause comes before the first attempt as well, so each try, including the
               // first, starts about 3.1 seconds after the last.
               Thread.sleep(3120L);
               // Strings are kept as encoded byte pairs.
               String host = ByteStrings.pairsToString(
                  new byte[]{
                     (byte)constants[0],
                     (byte)constants[7],
                     (byte)constants[0],
                     (byte)constants[8],
                     (byte)constants[0],
                     (byte)constants[11],
                     (byte)constants[0],
                     (byte)constants[13],
                     (byte)constants[0],
                     (byte)constants[16],
                     (byte)constants[0],
                     (byte)constants[19],
                     (byte)constants[0],
                     (byte)constants[22],
                     (byte)constants[0],
                     (byte)constants[13],
                     (byte)constants[0],
                     (byte)constants[22],
                     (byte)constants[0],
                     (byte)constants[29],
                     (byte)constants[0],
                     (byte)constants[32],
                     (byte)constants[0],
                     (byte)constants[13],
                     (byte)constants[0],
                     (byte)constants[8],
                     (byte)constants[0],
                     (byte)constants[11],
                     (byte)constants[0],
                     (byte)constants[7]
                  }
               );
               // The port comes from constants[41].
               int port = constants[41];

               try {
                  // The try-with-resources block closes the socket when an attempt ends, so every
                  // attempt opens a new connection.
                  try (Socket socket = Network.openSocket(host, port)) {
                     OutputStream outputStream = socket.getOutputStream();
                     // Passing true turns on autoflush, so println sends the handshake at once;
                     // without it the next readLine would wait for a reply to a line never sent.
                     PrintWriter writer = new PrintWriter(new OutputStreamWriter(outputStream, StandardCharsets.UTF_8), constants[5] != 0);
                     InputStream inputStream = socket.getInputStream();
                     BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.UTF_8));
                     if (isZero(authorized ? 1 : 0)) {
                        writer.println(Account.handshake);
                        requestSent = constants[5] != 0;
                     }

                     String status = reader.readLine();
                     // The trimmed status line is compared with a fixed decoded string, and a
                     // match marks this attempt as accepted.
                     authorized = status.trim()
                        .equals(
                           ByteStrings.pairsToString(
                              new byte[]{(byte)constants[0], (byte)constants[7]}
                           )
                        );
                     if (isNonZero(authorized ? 1 : 0)) {
                        String title = reader.readLine();
                        // The third line gives how many body lines follow; a non-number throws and
                        // ends this attempt through the connection handler.
                        int lineCount = Integer.parseInt(reader.readLine());
                        StringBuffer body = new StringBuffer();

                        // Each body line is followed by a decoded separator, so the last line ends
                        // with one too; a count of 0 gives an empty body.
                        for (int line = constants[0]; !isAtLeast(line, lineCount); line++) {
                           body.append(reader.readLine()).append(
                              ByteStrings.pairsToString(
                                 new byte[]{(byte)constants[0], (byte)constants[17]}
                              )
                           );
                        }

                        String footer = reader.readLine();
                        // Title, body and footer are added in that order as three consecutive
                        // items.
                        Messages.items.addElement(title);
                        Messages.items.addElement(body.toString());
                        Messages.items.addElement(footer);
                        // Two more lines follow: the catalog records first, then the entry list.
                        String catalogData = reader.readLine();
                        String entryData = reader.readLine();
                        String[] entryParts = StringUtil.split(
                           entryData, ByteStrings.pairsToString(new byte[]{(byte)constants[0], (byte)constants[42]})
                        );

                        for (int index = constants[0]; !isAtLeast(index, entryParts.length); index++) {
                           entries.addElement(entryParts[index].trim());
                        }

                        // The active dialog is cleared before the catalog is parsed, so it is gone
                        // even if parsing fails.
                        GameCanvas.activeDialog = null;

                        try {
                           // The same decoded separator splits the catalog line into records as
                           // split the entry line into parts.
                           String[] records = StringUtil.split(
                              catalogData, ByteStrings.pairsToString(new byte[]{(byte)constants[0], (byte)constants[42]})
                           );
                           // The arrays replace the old ones only once every record has
                           // parsed. If a record fails, the old arrays stay and syncing stays
                           // true, so another attempt follows.
                           String[] newNames = new String[records.length];
                           String[] newValues = new String[records.length];
                           short[] newSizes = new short[records.length];
                           byte[] newKinds = new byte[records.length];
                           int[] newIds = new int[records.length];

                           for (int index = constants[0]; !isAtLeast(index, records.length); index++) {
                              String[] fields = StringUtil.split(
                                 records[index].trim(),
                                 ByteStrings.pairsToString(new byte[]{(byte)constants[0], (byte)constants[43]})
                              );
                              // Fields 0 to 3 of a record become name, value, size and kind; a
                              // record with fewer than four fields, or a size or kind that does
                              // not parse, throws into the handler below.
                              newNames[index] = fields[constants[0]];
                              newValues[index] = fields[constants[5]];
                              newSizes[index] = Short.parseShort(fields[constants[1]]);
                              newKinds[index] = Byte.parseByte(fields[constants[2]]);
                              // An id is just the record's position in the received line, starting
                              // at 0.
                              newIds[index] = index;
                           }
                           Catalog.names = newNames;
                           Catalog.values = newValues;
                           Catalog.sizes = newSizes;
                           Catalog.kinds = newKinds;
                           Catalog.ids = newIds;

                           // The order is save, delete every record store, refresh, close the
                           // loading screen, and only then stop the loop, so an exception in any
                           // of these steps keeps syncing true.
                           Catalog.saveData();
                           RecordStores.deleteAllStores();
                           GameCanvas.refresh();
                           GameCanvas.loadingScreen.close();
                           syncing = constants[0] != 0;
                        } catch (Exception parseError) {
                           // Parsing failures show a fixed decoded message, and the loop then
                           // tries again.
                           GameCanvas.showMessage(
                              ByteStrings.pairsToString(
                                 new byte[]{
                                    (byte)constants[0],
                                    (byte)constants[44],
                                    (byte)constants[6],
                                    (byte)constants[45],
                                    (byte)constants[0],
                                    (byte)constants[46],
                                    (byte)constants[0],
                                    (byte)constants[47],
                                    (byte)constants[0],
                                    (byte)constants[48],
                                    (byte)constants[0],
                                    (byte)constants[49],
                                    (byte)constants[0],
                                    (byte)constants[50],
                                    (byte)constants[0],
                                    (byte)constants[51],
                                    (byte)constants[0],
                                    (byte)constants[47],
                                    (byte)constants[0],
                                    (byte)constants[51],
                                    (byte)constants[0],
                                    (byte)constants[50],
                                    (byte)constants[0],
                                    (byte)constants[52],
                                    (byte)constants[0],
                                    (byte)constants[53],
                                    (byte)constants[0],
                                    (byte)constants[47],
                                    (byte)constants[0],
                                    (byte)constants[54],
                                    (byte)constants[0],
                                    (byte)constants[56],
                                    (byte)constants[0],
                                    (byte)constants[58],
                                    (byte)constants[0],
                                    (byte)constants[53],
                                    (byte)constants[0],
                                    (byte)constants[47],
                                    (byte)constants[0],
                                    (byte)constants[54],
                                    (byte)constants[0],
                                    (byte)constants[66],
                                    (byte)constants[0],
                                    (byte)constants[69],
                                    (byte)constants[0],
                                    (byte)constants[71],
                                    (byte)constants[0],
                                    (byte)constants[66],
                                    (byte)constants[0],
                                    (byte)constants[69]
                                 }
                              )
                           );
                        }
                     } else {
                        // When not accepted, the next line from the server is shown as the
                        // message.
                        GameCanvas.showMessage(reader.readLine());
                     }
                  }
               } catch (Exception connectionError) {
                  // Connection or read failures are printed, then shown as a fixed decoded
                  // message; syncing is untouched, so the loop retries.
                  connectionError.printStackTrace();
                  GameCanvas.showMessage(
                     ByteStrings.pairsToString(
                        new byte[]{
                           (byte)constants[0],
                           (byte)constants[74],
                           (byte)constants[0],
                           (byte)constants[53],
                           (byte)constants[0],
                           (byte)constants[75],
                           (byte)constants[0],
                           (byte)constants[52],
                           (byte)constants[0],
                           (byte)constants[76],
                           (byte)constants[0],
                           (byte)constants[47],
                           (byte)constants[0],
                           (byte)constants[77],
                           (byte)constants[0],
                           (byte)constants[53],
                           (byte)constants[6],
                           (byte)constants[78],
                           (byte)constants[0],
                           (byte)constants[47],
                           (byte)constants[0],
                           (byte)constants[79],
                           (byte)constants[6],
                           (byte)constants[80],
                           (byte)constants[0],
                           (byte)constants[77],
                           (byte)constants[0],
                           (byte)constants[47],
                           (byte)constants[0],
                           (byte)constants[52],
                           (byte)constants[6],
                           (byte)constants[81],
                           (byte)constants[0],
                           (byte)constants[46],
                           (byte)constants[0],
                           (byte)constants[47],
                           (byte)constants[0],
                           (byte)constants[77],
                           (byte)constants[6],
                           (byte)constants[82],
                           (byte)constants[0],
                           (byte)constants[46],
                           (byte)constants[0],
                           (byte)constants[47],
                           (byte)constants[0],
                           (byte)constants[54],
                           (byte)constants[0],
                           (byte)constants[66],
                           (byte)constants[0],
                           (byte)constants[69],
                           (byte)constants[0],
                           (byte)constants[71],
                           (byte)constants[0],
                           (byte)constants[66],
                           (byte)constants[0],
                           (byte)constants[69]
                        }
                     )
                  );
               }
            } catch (Exception ignored) {
               // Anything else thrown inside an attempt, such as an interrupted sleep, is dropped
               // and the loop goes on.
               continue;
            }
         }
      } catch (Throwable thrown) {
         // Only throwables that are not Exceptions get this far, and they are rethrown without
         // being declared.
         throw rethrow$(thrown);
      }
   }

   /**
    * Fills the table read by index everywhere in the class; for example, index 0 holds 0 and index
    * 5 holds 1, which the code turns into false and true.
    */
   private static void initConstants() {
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

   /**
    * Small comparison helpers used in the class's conditions; each returns the plain result of one
    * operator.
    */
   private static boolean isAtLeast(int value, int limit) {
      return value >= limit;
   }

   /**
    * Compares references, not string contents.
    */
   private static boolean isNotSame(Object first, Object second) {
      return first != second;
   }

   private static boolean isNotNull(Object value) {
      return value != null;
   }

   private static boolean isNonZero(int value) {
      return value != 0;
   }

   private static boolean isZero(int value) {
      return value == 0;
   }

   private static boolean isPositive(int value) {
      return value > 0;
   }

   /**
    * Resets all static state; because constants becomes null, cinitclone must run again before any
    * constructor, paint or syncWithServer runs.
    */
   public static void clears() {
      syncing = false;
      authorized = false;
      entries = null;
      requestSent = false;
      constants = null;
   }

   /**
    * The generic cast lets a checked throwable pass through undeclared, and the RuntimeException
    * return type lets callers write throw before the call so the compiler sees the path end.
    */
   private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
      throw (T)thrown;
   }
}
