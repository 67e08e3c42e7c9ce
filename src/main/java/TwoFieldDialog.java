/*
 * Shows a dialog with two labelled text input boxes under a wrapped message, and also holds a
 * static routine that polls a server over a socket and loads item and message data from its reply.
 * layoutLabels sizes and places both boxes from the wider label, and it must run before setup,
 * because setup's wrap width uses the rowHeight that layoutLabels sets. setup then clears the
 * boxes, wraps the message and installs the dialog as MainCanvas.dialog. From then on draw,
 * setKeyFlags and tick use activeSide to pick which box gets keys and focus and which box supplies
 * the tertiary button. Most numbers and all encoded text come from the static constants table
 * built at class load. connectToServer shares the static flags connected, helloSent and
 * handshakeOk and keeps retrying while connected is set.
 */
import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

public final class TwoFieldDialog extends BaseDialog implements EventHandler {
   /**
    * Upper input box; its left edge, width and height match rightBox, and only its top differs.
    */
   public InputBox leftBox;
   public InputBox rightBox;
   /**
    * Wrapped lines of the message passed to setup, handed to drawTextBox by draw.
    */
   private String[] textLines;
   /**
    * Set by layoutLabels. It serves as the side margin of the boxes and the message box, and as a
    * factor in the wrap width.
    */
   private int rowHeight;
   /**
    * Equal to constants[2] (zero) when the left box is active; any other value means the right
    * box. Keys, focus, the box that gets ticked and the tertiary button all follow it.
    */
   private int activeSide;
   /**
    * Pixel width of the wider of the two labels, so both boxes start at the same x.
    */
   private int labelWidth;
   /**
    * Number of wrapped message lines; draw grows the message box upward by one line step per line.
    */
   private int lineCount;
   /**
    * connectToServer keeps looping while this is true. The loop only clears it after item data has
    * been stored and the screens rebuilt.
    */
   public static boolean connected;
   /**
    * Result of the last status line check; while false, each connection first sends the handshake
    * line.
    */
   public static boolean handshakeOk;
   /**
    * Trimmed message strings from the server reply, appended on each successful handshake and
    * never cleared here.
    */
   public static ElementList messages;
   /**
    * Set once the handshake line has been written. While it is false, every pass of the polling
    * loop calls MainCanvas.showRetry before sleeping.
    */
   public static boolean helloSent;
   /**
    * Shared lookup table, read by index throughout. clears nulls it, so cinitclone has to rebuild
    * it before any other member runs again.
    */
   private static int[] constants;

   static {
      // Runs on class load, so the constants table and message list exist before any constructor
      // or static method reads them.
      Static.regClass(91);
      cinitclone();
   }

   /**
    * Builds a fresh constants table and an empty message list. It also restores the state that
    * clears drops.
    */
   public static void cinitclone() {
      initConstants();
      TwoFieldDialog.messages = new ElementList();
   }

   public TwoFieldDialog() {
      new SoftButton("", TwoFieldDialog.constants[0], null);
      // Both boxes are created empty here; layoutLabels gives them position, size and hint text.
      this.leftBox = new InputBox();
      this.rightBox = new InputBox();
   }

   public final void layoutLabels(String firstLabel, String secondLabel) {
      // Keeps the larger of the two label widths. For widths 40 and 55 it yields 55, so both boxes
      // start past the longer label.
      this.labelWidth = TextRenderer.instance.stringWidth(firstLabel) > TextRenderer.instance.stringWidth(secondLabel)
         ? TextRenderer.instance.stringWidth(firstLabel)
         : TextRenderer.instance.stringWidth(secondLabel);
      // The default margin is constants[1], which is 40. On screens at most constants[3] (176)
      // pixels wide it drops to constants[4] (10).
      this.rowHeight = TwoFieldDialog.constants[1];
      // Starts with the left box active, matching the focus given to leftBox below.
      this.activeSide = TwoFieldDialog.constants[2];
      if (MainCanvas.screenWidth <= TwoFieldDialog.constants[3]) {
         this.rowHeight = TwoFieldDialog.constants[4];
      }

      // left is margin plus label width plus constants[4] (10). For example, margin 40 and label
      // width 55 give 105.
      this.leftBox.left = this.rowHeight + this.labelWidth + TwoFieldDialog.constants[4];
      // The left box sits two originX steps above the bottom, minus an offset, so it lies above
      // the right box, which is one step up.
      this.leftBox.top = MainCanvas.screenHeight - TwoFieldDialog.constants[5] * Metrics.originX - TwoFieldDialog.constants[6];
      // Width is the screen width less two margins, the label width and constants[7] (80), so a
      // wider label shrinks the box.
      this.leftBox.width = MainCanvas.screenWidth - TwoFieldDialog.constants[5] * this.rowHeight - this.labelWidth - TwoFieldDialog.constants[7];
      this.leftBox.height = Metrics.originX + TwoFieldDialog.constants[5];
      // constants[8] is 1, so this sets focus true.
      this.leftBox.focused = TwoFieldDialog.constants[8] != 0;
      this.leftBox.hint = firstLabel;
      this.rightBox.left = this.rowHeight + this.labelWidth + TwoFieldDialog.constants[4];
      this.rightBox.top = MainCanvas.screenHeight - Metrics.originX - TwoFieldDialog.constants[9];
      this.rightBox.width = MainCanvas.screenWidth - TwoFieldDialog.constants[5] * this.rowHeight - this.labelWidth - TwoFieldDialog.constants[7];
      this.rightBox.height = Metrics.originX + TwoFieldDialog.constants[5];
      this.rightBox.hint = secondLabel;
      // The first tertiary button comes from the left box; tick swaps it when the active side
      // changes.
      this.tertiary = this.leftBox.commandHandler;
   }

   public final void setup(String message, SoftButton primaryButton, SoftButton secondaryButton, int firstMode, int secondMode) {
      // Both boxes are emptied, so text from an earlier use of the dialog never carries over.
      this.leftBox.setText("");
      this.leftBox.setInputMode(firstMode);
      this.rightBox.setText("");
      this.rightBox.setInputMode(secondMode);
      // Wrap width is the screen width less three times rowHeight (constants[10] is 3). This is
      // why layoutLabels has to run first.
      this.textLines = TextRenderer.instance.wrapToArray(message, MainCanvas.screenWidth - this.rowHeight * TwoFieldDialog.constants[10]);
      // Wraps the message a second time, as a list, only to count its lines for draw's sizing.
      this.lineCount = TextRenderer.instance.wrapToList(message, MainCanvas.screenWidth - this.rowHeight * TwoFieldDialog.constants[10]).size();
      this.primary = primaryButton;
      this.secondary = secondaryButton;
      // Installing the dialog on MainCanvas makes it the current dialog; connectToServer later
      // sets this back to null.
      MainCanvas.dialog = this;
   }

   @Override
   public final void draw(GraphicsContext graphics) {
      // The message box starts one margin in, spans the screen less two margins ((rowHeight << 1)
      // is rowHeight times 2), and its top moves up by constants[12] per wrapped line, so its
      // bottom edge stays fixed.
      MainCanvas.soundPlayer.drawTextBox(
         graphics,
         this.rowHeight,
         MainCanvas.screenHeight - TwoFieldDialog.constants[11] - Metrics.originY - this.lineCount * TwoFieldDialog.constants[12],
         MainCanvas.screenWidth - (this.rowHeight << TwoFieldDialog.constants[8]),
         TwoFieldDialog.constants[13] + this.lineCount * TwoFieldDialog.constants[12],
         this.textLines,
         null
      );
      // Draws the left label with a decoded suffix, placed labelWidth plus constants[17] to the
      // left of the box.
      TextRenderer.instance
         .drawString(
            graphics,
            this.leftBox.hint
               + StringDecoder.decode(
                  new byte[]{
                     (byte) TwoFieldDialog.constants[2],
                     (byte) TwoFieldDialog.constants[15],
                     (byte) TwoFieldDialog.constants[2],
                     (byte) TwoFieldDialog.constants[16]
                  }
               ),
            this.leftBox.left - this.labelWidth - TwoFieldDialog.constants[17],
            this.leftBox.top + TwoFieldDialog.constants[17],
            TwoFieldDialog.constants[2]
         );
      this.leftBox.paint(graphics);
      // Resets the clip to the full screen after the left box paints, so the right label is not
      // cut by whatever clip that paint left behind.
      graphics.setClip(TwoFieldDialog.constants[2], TwoFieldDialog.constants[2], MainCanvas.screenWidth, MainCanvas.screenHeight);
      TextRenderer.instance
         .drawString(
            graphics,
            this.rightBox.hint
               + StringDecoder.decode(
                  new byte[]{
                     (byte) TwoFieldDialog.constants[2],
                     (byte) TwoFieldDialog.constants[15],
                     (byte) TwoFieldDialog.constants[2],
                     (byte) TwoFieldDialog.constants[16]
                  }
               ),
            this.rightBox.left - this.labelWidth - TwoFieldDialog.constants[17],
            this.rightBox.top + TwoFieldDialog.constants[17],
            TwoFieldDialog.constants[2]
         );
      this.rightBox.paint(graphics);
      // The base dialog draws after the boxes, so its output lands on top of them.
      super.draw(graphics);
   }

   @Override
   public final void setKeyFlags(int keyCode) {
      // Keys go only to the active box; the inactive one never sees them.
      if (TwoFieldDialog.constants[2] == this.activeSide) {
         this.leftBox.handleKey(keyCode);
      } else {
         this.rightBox.handleKey(keyCode);
      }

      // The base dialog gets the key after the box has handled it.
      super.setKeyFlags(keyCode);
   }

   @Override
   public final void tick() {
      // A held key at index constants[5] selects the left box. The check for index constants[18]
      // follows it, so if both are held the right box wins.
      if (TwoFieldDialog.constants[2] != (MainCanvas.keyPressed[TwoFieldDialog.constants[5]] ? TwoFieldDialog.constants[8] : TwoFieldDialog.constants[2])) {
         this.activeSide = TwoFieldDialog.constants[2];
      }

      if (TwoFieldDialog.constants[2] != (MainCanvas.keyPressed[TwoFieldDialog.constants[18]] ? TwoFieldDialog.constants[8] : TwoFieldDialog.constants[2])) {
         this.activeSide = TwoFieldDialog.constants[8];
      }

      // Focus is set on one box and cleared on the other, and only the active box is ticked each
      // frame.
      if (TwoFieldDialog.constants[2] == this.activeSide) {
         this.leftBox.focused = TwoFieldDialog.constants[8] != 0;
         this.rightBox.focused = TwoFieldDialog.constants[2] != 0;
         // The tertiary button is re-read on every tick, so it always belongs to the box that has
         // focus.
         this.tertiary = this.leftBox.commandHandler;
         this.leftBox.tick();
      } else {
         this.leftBox.focused = TwoFieldDialog.constants[2] != 0;
         this.rightBox.focused = TwoFieldDialog.constants[8] != 0;
         this.tertiary = this.rightBox.commandHandler;
         this.rightBox.tick();
      }

      // A tap counts only when pointer support is on and both the pressed and released flags are
      // set in the same tick. The three 0-or-1 values are combined with &.
      if (TwoFieldDialog.constants[2] != ((MainCanvas.pointerEnabled ? TwoFieldDialog.constants[8] : TwoFieldDialog.constants[2])
         & (MainCanvas.pointerPressed ? TwoFieldDialog.constants[8] : TwoFieldDialog.constants[2])
         & (MainCanvas.pointerReleased ? TwoFieldDialog.constants[8] : TwoFieldDialog.constants[2]))) {
         // Tapping inside a box's rectangle makes it active. The right box is tested last, so it
         // wins if both rectangles hold the point.
         if (TwoFieldDialog.constants[2]
            != (MainCanvas.isPointerInside(this.leftBox.left, this.leftBox.top, this.leftBox.width, this.leftBox.height) ? TwoFieldDialog.constants[8] : TwoFieldDialog.constants[2])) {
            this.activeSide = TwoFieldDialog.constants[2];
         }

         if (TwoFieldDialog.constants[2]
            != (MainCanvas.isPointerInside(this.rightBox.left, this.rightBox.top, this.rightBox.width, this.rightBox.height) ? TwoFieldDialog.constants[8] : TwoFieldDialog.constants[2])) {
            this.activeSide = TwoFieldDialog.constants[8];
         }
      }

      // Buttons are repositioned every tick from the current screen size. All three share one row,
      // constants[20] above the bottom, and are offset from the horizontal center: primary and
      // secondary to the left, tertiary to the right.
      if (null != this.primary) {
         this.primary.posX = MainCanvas.screenWidth / TwoFieldDialog.constants[5] - TwoFieldDialog.constants[19];
         this.primary.posY = MainCanvas.screenHeight - TwoFieldDialog.constants[20];
      }

      if (null != this.secondary) {
         this.secondary.posX = MainCanvas.screenWidth / TwoFieldDialog.constants[5] - TwoFieldDialog.constants[21];
         this.secondary.posY = MainCanvas.screenHeight - TwoFieldDialog.constants[20];
      }

      if (null != this.tertiary) {
         this.tertiary.posX = MainCanvas.screenWidth / TwoFieldDialog.constants[5] + TwoFieldDialog.constants[22];
         this.tertiary.posY = MainCanvas.screenHeight - TwoFieldDialog.constants[20];
      }

      // The base tick runs last, after the buttons have their new positions.
      super.tick();
   }

   @Override
   public final void onEvent(int event, Object data) {
   }

   // Polls the server while the flag is set; the flag is cleared once the item data has been stored.
   public static void connectToServer() {
      // Each check of the form "constants[2] != (flag ? constants[8] : constants[2])" is 0
      // compared with 1 or 0, so it is just the flag being true.
      while (TwoFieldDialog.constants[2] != (TwoFieldDialog.connected ? TwoFieldDialog.constants[8] : TwoFieldDialog.constants[2])) {
         try {
            // Until the handshake line has been sent once, each pass first asks MainCanvas to show
            // its retry prompt.
            if (TwoFieldDialog.constants[2] == (TwoFieldDialog.helloSent ? TwoFieldDialog.constants[8] : TwoFieldDialog.constants[2])) {
               MainCanvas.showRetry();
            }

            // Waits 3120 ms before every attempt, the first one included, so retries are spaced
            // out.
            Thread.sleep(3120L);
            String host = StringDecoder.decode(
               new byte[]{
                  (byte) TwoFieldDialog.constants[2],
                  (byte) TwoFieldDialog.constants[24],
                  (byte) TwoFieldDialog.constants[2],
                  (byte) TwoFieldDialog.constants[6],
                  (byte) TwoFieldDialog.constants[2],
                  (byte) TwoFieldDialog.constants[25],
                  (byte) TwoFieldDialog.constants[2],
                  (byte) TwoFieldDialog.constants[28],
                  (byte) TwoFieldDialog.constants[2],
                  (byte) TwoFieldDialog.constants[30],
                  (byte) TwoFieldDialog.constants[2],
                  (byte) TwoFieldDialog.constants[32],
                  (byte) TwoFieldDialog.constants[2],
                  (byte) TwoFieldDialog.constants[34],
                  (byte) TwoFieldDialog.constants[2],
                  (byte) TwoFieldDialog.constants[28],
                  (byte) TwoFieldDialog.constants[2],
                  (byte) TwoFieldDialog.constants[34],
                  (byte) TwoFieldDialog.constants[2],
                  (byte) TwoFieldDialog.constants[41],
                  (byte) TwoFieldDialog.constants[2],
                  (byte) TwoFieldDialog.constants[43],
                  (byte) TwoFieldDialog.constants[2],
                  (byte) TwoFieldDialog.constants[28],
                  (byte) TwoFieldDialog.constants[2],
                  (byte) TwoFieldDialog.constants[6],
                  (byte) TwoFieldDialog.constants[2],
                  (byte) TwoFieldDialog.constants[25],
                  (byte) TwoFieldDialog.constants[2],
                  (byte) TwoFieldDialog.constants[24]
               }
            );
            // Port number for NetConnector.open; the host above is decoded from the table.
            int port = TwoFieldDialog.constants[51];

            // A new socket opens on each pass, and try-with-resources closes it at the end of the
            // pass whether or not the pass fails.
            try (Socket socket = NetConnector.open(host, port)) {
               OutputStream output = socket.getOutputStream();
               // Auto-flush is on (constants[8] is 1), so println sends the handshake line at
               // once.
               PrintWriter writer = new PrintWriter(
                     new OutputStreamWriter(output, StandardCharsets.UTF_8), TwoFieldDialog.constants[8] != 0
                  );
               InputStream input = socket.getInputStream();
               BufferedReader reader = new BufferedReader(new InputStreamReader(input, StandardCharsets.UTF_8));
               // The handshake line is sent only while the last status check has not passed.
               if (TwoFieldDialog.constants[2] == (TwoFieldDialog.handshakeOk ? TwoFieldDialog.constants[8] : TwoFieldDialog.constants[2])) {
                  writer.println(ClientInfo.handshakeLine);
                  TwoFieldDialog.helloSent = TwoFieldDialog.constants[8] != 0;
               }

               // A closed stream makes readLine return null, and trim then throws; the catch below
               // shows the decoded error text and the loop retries.
               String status = reader.readLine().trim();
               // The reply passes only when the trimmed first line equals the decoded two-byte
               // text exactly.
               TwoFieldDialog.handshakeOk = status
                  .equals(StringDecoder.decode(new byte[]{(byte) TwoFieldDialog.constants[2], (byte) TwoFieldDialog.constants[24]}));
               if (TwoFieldDialog.constants[2] != (TwoFieldDialog.handshakeOk ? TwoFieldDialog.constants[8] : TwoFieldDialog.constants[2])) {
                  // After a passing status the reply is, in order: one line, a count line, that
                  // many body lines, one more line, the item line and the message line.
                  String firstLine = reader.readLine();
                  // A count line that is not an integer throws NumberFormatException, which goes
                  // to the connection error handler. Zero or a negative count gives an empty body.
                  int bodyLineCount = Integer.parseInt(reader.readLine());
                  StringBuffer body = new StringBuffer();
                  int lineIndex = TwoFieldDialog.constants[2];

                  while (lineIndex < bodyLineCount) {
                     // Each body line gets the decoded separator appended, including the last one.
                     // For a count of 2 the body is line, separator, line, separator.
                     body.append(reader.readLine());
                     body.append(StringDecoder.decode(new byte[]{(byte) TwoFieldDialog.constants[2], (byte) TwoFieldDialog.constants[4]}));
                     lineIndex++;
                  }

                  String lastLine = reader.readLine();
                  // These three strings are added before the items are parsed, so they are stored
                  // even if item parsing fails later in this pass.
                  ServerData.responseLines.addElement(firstLine);
                  ServerData.responseLines.addElement(body.toString());
                  ServerData.responseLines.addElement(lastLine);
                  String itemData = reader.readLine();
                  String messageData = reader.readLine();
                  String[] messageParts = TextUtil.split(
                     messageData,
                     StringDecoder.decode(new byte[]{(byte) TwoFieldDialog.constants[2], (byte) TwoFieldDialog.constants[52]})
                  );
                  int messageIndex = TwoFieldDialog.constants[2];

                  while (messageIndex < messageParts.length) {
                     // Each part is trimmed before it is stored, so spaces around separators are
                     // dropped.
                     TwoFieldDialog.messages.addElement(messageParts[messageIndex].trim());
                     messageIndex++;
                  }

                  // The dialog is taken off MainCanvas before item parsing, so it stays closed
                  // even if parsing fails.
                  MainCanvas.dialog = null;

                  try {
                     String[] items = TextUtil.split(
                        itemData,
                        StringDecoder.decode(new byte[]{(byte) TwoFieldDialog.constants[2], (byte) TwoFieldDialog.constants[52]})
                     );
                     // The arrays go into ItemStore only once every field has parsed. A failure
                     // partway leaves the old ones in place, skips the save and the steps after
                     // it, and keeps connected set, so the loop runs again.
                     String[] newItemNames = new String[items.length];
                     String[] newItemLabels = new String[items.length];
                     short[] newItemFlags = new short[items.length];
                     byte[] newItemTypes = new byte[items.length];
                     int[] newItemIds = new int[items.length];
                     int itemIndex = TwoFieldDialog.constants[2];

                     while (itemIndex < items.length) {
                        String item = items[itemIndex].trim();
                        // Each item needs at least four fields, taken at indices 0, 1, 2 and 3
                        // (constants[2], [8], [5], [10]). Fewer fields throw
                        // ArrayIndexOutOfBoundsException, which goes to the parse error handler.
                        String[] fields = TextUtil.split(
                           item,
                           StringDecoder.decode(new byte[]{(byte) TwoFieldDialog.constants[2], (byte) TwoFieldDialog.constants[15]})
                        );
                        newItemNames[itemIndex] = fields[TwoFieldDialog.constants[2]];
                        newItemLabels[itemIndex] = fields[TwoFieldDialog.constants[8]];
                        // The flags field must fit a short (-32768 to 32767) and the type field a
                        // byte (-128 to 127). For example, the fields "a", "b", "300", "7" parse,
                        // but a type of "300" throws.
                        newItemFlags[itemIndex] = Short.parseShort(fields[TwoFieldDialog.constants[5]]);
                        newItemTypes[itemIndex] = Byte.parseByte(fields[TwoFieldDialog.constants[10]]);
                        // Ids are simply list positions, 0 to length minus 1, not values read from
                        // the reply.
                        newItemIds[itemIndex] = itemIndex;
                        itemIndex++;
                     }
                     ItemStore.itemNames = newItemNames;
                     ItemStore.itemLabels = newItemLabels;
                     ItemStore.itemFlags = newItemFlags;
                     ItemStore.itemTypes = newItemTypes;
                     ItemStore.itemIds = newItemIds;

                     // Saving, record deletion, screen rebuild and refresh run in this order
                     // before the flag is cleared. A throw at any of these steps lands in the
                     // parse error handler with the new arrays already in place, and the loop runs
                     // again.
                     ItemStore.saveItems();
                     Storage.deleteAllRecords();
                     MainCanvas.initScreens();
                     MainCanvas.renderer.refresh();
                     // constants[2] is zero, so this sets connected to false and ends the polling
                     // loop.
                     TwoFieldDialog.connected = TwoFieldDialog.constants[2] != 0;
                  } catch (Exception parseError) {
                     MainCanvas.showLoading(
                        StringDecoder.decode(
                           new byte[]{
                              (byte) TwoFieldDialog.constants[2],
                              (byte) TwoFieldDialog.constants[53],
                              (byte) TwoFieldDialog.constants[23],
                              (byte) TwoFieldDialog.constants[54],
                              (byte) TwoFieldDialog.constants[2],
                              (byte) TwoFieldDialog.constants[55],
                              (byte) TwoFieldDialog.constants[2],
                              (byte) TwoFieldDialog.constants[16],
                              (byte) TwoFieldDialog.constants[2],
                              (byte) TwoFieldDialog.constants[56],
                              (byte) TwoFieldDialog.constants[2],
                              (byte) TwoFieldDialog.constants[57],
                              (byte) TwoFieldDialog.constants[2],
                              (byte) TwoFieldDialog.constants[58],
                              (byte) TwoFieldDialog.constants[2],
                              (byte) TwoFieldDialog.constants[59],
                              (byte) TwoFieldDialog.constants[2],
                              (byte) TwoFieldDialog.constants[16],
                              (byte) TwoFieldDialog.constants[2],
                              (byte) TwoFieldDialog.constants[59],
                              (byte) TwoFieldDialog.constants[2],
                              (byte) TwoFieldDialog.constants[58],
                              (byte) TwoFieldDialog.constants[2],
                              (byte) TwoFieldDialog.constants[60],
                              (byte) TwoFieldDialog.constants[2],
                              (byte) TwoFieldDialog.constants[61],
                              (byte) TwoFieldDialog.constants[2],
                              (byte) TwoFieldDialog.constants[16],
                              (byte) TwoFieldDialog.constants[2],
                              (byte) TwoFieldDialog.constants[62],
                              (byte) TwoFieldDialog.constants[2],
                              (byte) TwoFieldDialog.constants[64],
                              (byte) TwoFieldDialog.constants[2],
                              (byte) TwoFieldDialog.constants[66],
                              (byte) TwoFieldDialog.constants[2],
                              (byte) TwoFieldDialog.constants[61],
                              (byte) TwoFieldDialog.constants[2],
                              (byte) TwoFieldDialog.constants[16],
                              (byte) TwoFieldDialog.constants[2],
                              (byte) TwoFieldDialog.constants[62],
                              (byte) TwoFieldDialog.constants[2],
                              (byte) TwoFieldDialog.constants[73],
                              (byte) TwoFieldDialog.constants[2],
                              (byte) TwoFieldDialog.constants[75],
                              (byte) TwoFieldDialog.constants[2],
                              (byte) TwoFieldDialog.constants[77],
                              (byte) TwoFieldDialog.constants[2],
                              (byte) TwoFieldDialog.constants[73],
                              (byte) TwoFieldDialog.constants[2],
                              (byte) TwoFieldDialog.constants[75]
                           }
                        )
                     );
                  }
               } else {
                  // When the status fails, the next line of the reply is shown as the loading
                  // text, and the loop tries again after the next sleep.
                  MainCanvas.showLoading(reader.readLine());
               }
            } catch (Exception connectionError) {
               // Any I/O or parse failure outside the item block ends up here. The trace is
               // printed, decoded error text is shown, and connected is left unchanged so the loop
               // retries.
               connectionError.printStackTrace();
               MainCanvas.showLoading(
                  StringDecoder.decode(
                     new byte[]{
                        (byte) TwoFieldDialog.constants[2],
                        (byte) TwoFieldDialog.constants[80],
                        (byte) TwoFieldDialog.constants[2],
                        (byte) TwoFieldDialog.constants[61],
                        (byte) TwoFieldDialog.constants[2],
                        (byte) TwoFieldDialog.constants[81],
                        (byte) TwoFieldDialog.constants[2],
                        (byte) TwoFieldDialog.constants[60],
                        (byte) TwoFieldDialog.constants[2],
                        (byte) TwoFieldDialog.constants[82],
                        (byte) TwoFieldDialog.constants[2],
                        (byte) TwoFieldDialog.constants[16],
                        (byte) TwoFieldDialog.constants[2],
                        (byte) TwoFieldDialog.constants[83],
                        (byte) TwoFieldDialog.constants[2],
                        (byte) TwoFieldDialog.constants[61],
                        (byte) TwoFieldDialog.constants[23],
                        (byte) TwoFieldDialog.constants[84],
                        (byte) TwoFieldDialog.constants[2],
                        (byte) TwoFieldDialog.constants[16],
                        (byte) TwoFieldDialog.constants[2],
                        (byte) TwoFieldDialog.constants[85],
                        (byte) TwoFieldDialog.constants[23],
                        (byte) TwoFieldDialog.constants[86],
                        (byte) TwoFieldDialog.constants[2],
                        (byte) TwoFieldDialog.constants[83],
                        (byte) TwoFieldDialog.constants[2],
                        (byte) TwoFieldDialog.constants[16],
                        (byte) TwoFieldDialog.constants[2],
                        (byte) TwoFieldDialog.constants[60],
                        (byte) TwoFieldDialog.constants[23],
                        (byte) TwoFieldDialog.constants[87],
                        (byte) TwoFieldDialog.constants[2],
                        (byte) TwoFieldDialog.constants[55],
                        (byte) TwoFieldDialog.constants[2],
                        (byte) TwoFieldDialog.constants[16],
                        (byte) TwoFieldDialog.constants[2],
                        (byte) TwoFieldDialog.constants[83],
                        (byte) TwoFieldDialog.constants[23],
                        (byte) TwoFieldDialog.constants[88],
                        (byte) TwoFieldDialog.constants[2],
                        (byte) TwoFieldDialog.constants[55],
                        (byte) TwoFieldDialog.constants[2],
                        (byte) TwoFieldDialog.constants[16],
                        (byte) TwoFieldDialog.constants[2],
                        (byte) TwoFieldDialog.constants[62],
                        (byte) TwoFieldDialog.constants[2],
                        (byte) TwoFieldDialog.constants[73],
                        (byte) TwoFieldDialog.constants[2],
                        (byte) TwoFieldDialog.constants[75],
                        (byte) TwoFieldDialog.constants[2],
                        (byte) TwoFieldDialog.constants[77],
                        (byte) TwoFieldDialog.constants[2],
                        (byte) TwoFieldDialog.constants[73],
                        (byte) TwoFieldDialog.constants[2],
                        (byte) TwoFieldDialog.constants[75]
                     }
                  )
               );
            }
         } catch (Exception retryError) {
            // ignored; the next pass tries again
         }
      }
   }

   // Table of layout values and encoded text bytes.
   private static void initConstants() {
      // Ninety slots, each filled from constant expressions, so the table never changes between
      // cinitclone calls. Slots 2 and 8 hold 0 and 1 and do the work of false/true, the left/right
      // side and the first field indices.
      TwoFieldDialog.constants = new int[90];
      TwoFieldDialog.constants[0] = ((102 ^ 91) << 1 ^ (129 ^ 134)) << 3;
      TwoFieldDialog.constants[1] = (108 ^ 105) << 3;
      // Both XORs give 11, so this is 88 & ~88, which is zero.
      TwoFieldDialog.constants[2] = (84 ^ 95) << 3 & ~((150 ^ 157) << 3);
      TwoFieldDialog.constants[3] = (125 ^ 118) << (1 << (1 << 1));
      TwoFieldDialog.constants[4] = (87 ^ 82) << 1;
      // Equal to 2; used as a multiplier in the layout, a divisor for the screen center, a key
      // index and the third field index.
      TwoFieldDialog.constants[5] = 1 << 1;
      TwoFieldDialog.constants[6] = (78 ^ 87 ^ (63 ^ 56) << (1 << 1) & ~((98 ^ 101) << (1 << 1))) << 1;
      TwoFieldDialog.constants[7] = (178 ^ 183) << (1 << 1);
      // Used as true, as the right-side marker, as the shift that doubles rowHeight in draw and as
      // the second field index.
      TwoFieldDialog.constants[8] = 1;
      TwoFieldDialog.constants[9] = 122 ^ 101 ^ (31 ^ 18) << (1 << 1);
      // Multiplier on rowHeight for the wrap width, and index of the item type field.
      TwoFieldDialog.constants[10] = 3;
      TwoFieldDialog.constants[11] = 55 ^ 98;
      TwoFieldDialog.constants[12] = 28 ^ 69 ^ (65 ^ 84) << (1 << 1);
      TwoFieldDialog.constants[13] = (164 ^ 161) << (1 << (1 << 1));
      TwoFieldDialog.constants[14] = 1 << (1 << 1);
      TwoFieldDialog.constants[15] = (92 ^ 65) << 1;
      TwoFieldDialog.constants[16] = 1 << (8 ^ 13);
      TwoFieldDialog.constants[17] = 3 ^ 3 << 1;
      TwoFieldDialog.constants[18] = 1 << 3;
      TwoFieldDialog.constants[19] = (81 ^ 84) << (130 ^ 135);
      TwoFieldDialog.constants[20] = (63 ^ 50) << 1;
      TwoFieldDialog.constants[21] = 173 ^ 142;
      TwoFieldDialog.constants[22] = ((74 ^ 67) << 3 ^ (239 ^ 172)) << 3;
      TwoFieldDialog.constants[23] = ((28 ^ 63) << 1 ^ (94 ^ 23)) << 1;
      TwoFieldDialog.constants[24] = 50 + 19 - 3 + 67 ^ (129 ^ 172) << (1 << 1);
      TwoFieldDialog.constants[25] = (34 ^ 41) << 3 ^ (227 ^ 136);
      TwoFieldDialog.constants[26] = 3 << 1;
      TwoFieldDialog.constants[27] = 26 ^ 29;
      TwoFieldDialog.constants[28] = ((119 ^ 106) << 1 ^ (16 ^ 61)) << 1;
      TwoFieldDialog.constants[29] = 151 ^ 158;
      TwoFieldDialog.constants[30] = 3 << (1 << 1) ^ (102 ^ 95);
      TwoFieldDialog.constants[31] = 34 ^ 113 ^ (22 ^ 29) << 3;
      TwoFieldDialog.constants[32] = (24 ^ 3) << 1;
      TwoFieldDialog.constants[33] = 3 << (1 << 1);
      TwoFieldDialog.constants[34] = 102 + 37 - 29 + 27 ^ (228 ^ 187) << 1;
      TwoFieldDialog.constants[35] = (92 ^ 43 ^ (64 ^ 71) << (1 << (1 << 1))) << 1;
      TwoFieldDialog.constants[36] = (108 ^ 47) << 1 ^ 128 + 37 - 116 + 88;
      TwoFieldDialog.constants[37] = 1 << (1 << (1 << 1));
      TwoFieldDialog.constants[38] = (235 ^ 170) << 1 ^ 53 + 56 - 7 + 45;
      TwoFieldDialog.constants[39] = (94 ^ 81 ^ 3 << 1) << 1;
      TwoFieldDialog.constants[40] = 84 ^ 71;
      TwoFieldDialog.constants[41] = (56 ^ 63) << 3;
      TwoFieldDialog.constants[42] = 156 ^ 137;
      TwoFieldDialog.constants[43] = 120 ^ 65;
      TwoFieldDialog.constants[44] = (176 ^ 169 ^ (87 ^ 94) << 1) << 1;
      TwoFieldDialog.constants[45] = 214 ^ 193;
      TwoFieldDialog.constants[46] = 3 << 3;
      TwoFieldDialog.constants[47] = 103 + 42 - 141 + 155 ^ (203 ^ 136) << 1;
      TwoFieldDialog.constants[48] = 211 ^ 160 ^ (59 ^ 54) << 3;
      TwoFieldDialog.constants[49] = (79 ^ 62 ^ (109 ^ 86) << 1) << (1 << 1);
      TwoFieldDialog.constants[50] = (146 ^ 183) << 1 ^ (209 ^ 134);
      // Port number used in the socket open, computed from the arithmetic here.
      TwoFieldDialog.constants[51] = ((110 ^ 81) << (1 << (1 << 1))) + (488 + 160 - 138 + 387)
            - -(409 + 272 - 283 + 520) + (1 + 128 - 14 + 140 << 1) << 1;
      TwoFieldDialog.constants[52] = (119 ^ 124) << (1 << 1);
      TwoFieldDialog.constants[53] = (132 ^ 151) << (1 << 1);
      TwoFieldDialog.constants[54] = -(72 + 30 - -4 + 61 ^ (213 ^ 146) << 1);
      TwoFieldDialog.constants[55] = (188 ^ 185) << 3 ^ (201 ^ 136);
      TwoFieldDialog.constants[56] = (91 ^ 64) << (1 << 1);
      TwoFieldDialog.constants[57] = 225 ^ 142;
      TwoFieldDialog.constants[58] = 200 ^ 169;
      TwoFieldDialog.constants[59] = ((183 ^ 190) << (1 << 1) ^ (96 ^ 93)) << (1 << 1);
      TwoFieldDialog.constants[60] = (6 ^ 49) << 1;
      TwoFieldDialog.constants[61] = (68 ^ 73) << 3;
      TwoFieldDialog.constants[62] = (66 ^ 79) << (1 << 1) ^ (68 ^ 3);
      TwoFieldDialog.constants[63] = 88 ^ 71;
      TwoFieldDialog.constants[64] = -(48 ^ 47);
      TwoFieldDialog.constants[65] = 56 + 92 - 118 + 99 ^ (55 ^ 50) << (28 ^ 25);
      TwoFieldDialog.constants[66] = 31 + 135 - 141 + 194 ^ (130 ^ 149) << 3;
      TwoFieldDialog.constants[67] = (77 + 38 - -23 + 11 ^ (124 ^ 93) << (1 << 1)) << 1;
      TwoFieldDialog.constants[68] = (50 ^ 59) << (1 << 1);
      TwoFieldDialog.constants[69] = 33 ^ 4;
      TwoFieldDialog.constants[70] = (30 ^ 13) << 1;
      TwoFieldDialog.constants[71] = 154 ^ 189;
      TwoFieldDialog.constants[72] = 147 + 19 - 157 + 154 ^ (91 ^ 30) << 1;
      TwoFieldDialog.constants[73] = 134 + 236 - 123 + 4 ^ (62 ^ 113) << 1;
      TwoFieldDialog.constants[74] = ((66 ^ 95) << 1 ^ (191 ^ 144)) << 1;
      TwoFieldDialog.constants[75] = (155 ^ 162) << 1;
      TwoFieldDialog.constants[76] = 25 ^ 32 ^ (161 ^ 164) << (1 << 1);
      TwoFieldDialog.constants[77] = (29 + 100 - 41 + 81 ^ (85 ^ 28) << 1) << 1;
      TwoFieldDialog.constants[78] = 105 + 91 - 96 + 79 ^ (147 ^ 180) << (1 << 1);
      TwoFieldDialog.constants[79] = 3 << (1 << (1 << 1));
      TwoFieldDialog.constants[80] = 219 ^ 144;
      TwoFieldDialog.constants[81] = -((148 ^ 129) << (1 << 1) ^ (159 ^ 148) << 3);
      TwoFieldDialog.constants[82] = 126 ^ 25;
      TwoFieldDialog.constants[83] = ((61 ^ 114) << 1 ^ 87 + 110 - 106 + 40) << (1 << 1);
      TwoFieldDialog.constants[84] = -(122 ^ 71);
      TwoFieldDialog.constants[85] = 70 ^ 45;
      TwoFieldDialog.constants[86] = -(249 ^ 184);
      TwoFieldDialog.constants[87] = -(164 ^ 139);
      TwoFieldDialog.constants[88] = -(39 ^ 12 ^ (47 ^ 40) << 1);
      TwoFieldDialog.constants[89] = (77 ^ 64) << (1 << 1);
   }

   /**
    * Clears all three flags and drops the message list and constants table. Only cinitclone
    * rebuilds the table, so it must run before the dialog or connectToServer is used again.
    */
   public static void clears() {
      TwoFieldDialog.connected = false;
      TwoFieldDialog.handshakeOk = false;
      TwoFieldDialog.messages = null;
      TwoFieldDialog.helloSent = false;
      TwoFieldDialog.constants = null;
   }
}
