/*
 * Builds a text-entry dialog and runs a blocking loop that polls a game server until it has loaded
 * the server's data. The constructor sizes an input box from the screen, openPanel wraps a prompt
 * and installs the dialog, and draw, setKeyFlags and tick hand work to the box before the base
 * dialog. The static connect loop opens a new socket on each pass and sends a handshake until one
 * is accepted. On success it files the reply text, the messages and a new item catalog, and the
 * static flags record how far it got.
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

public final class ConnectDialog extends BaseDialog {
   /**
    * Ends the connect loop; set only after the new catalog is stored and the screens are rebuilt.
    */
   public  static  boolean        loaded;
   /**
    * Result of the last status line; while true, no handshake is sent on later passes.
    */
   public  static  boolean        authenticated6;
   /**
    * Collects trimmed message entries from each successful reply; connect never empties it.
    */
   public  static  MessageList    messages4;
   /**
    * Set once a handshake is sent, which stops the retry prompt on later passes.
    */
   public  static  boolean        greeted3;

   public  InputBox          layout;
   private  String[]          lines;
   /**
    * Side margin in pixels, cut to 10 on screens 176 or fewer pixels wide.
    */
   private  int               offsetX = 40;

   static {
      Static.regClass(20);
      cinitclone();
   }

   public static void cinitclone() {
      messages4 = new MessageList();
   }

   public ConnectDialog() {
      // Example: a 240-wide screen keeps margin 40, so the box has left 50 and width 240 - 100 =
      // 140; a 176-wide screen gives left 20 and width 136.
      if (MainCanvas.screenWidth <= 176) {  this.offsetX = 10;  }
      this.layout = new InputBox();
      this.layout.left = this.offsetX + 10;
      this.layout.top = MainCanvas.screenHeight - Metrics.originX - 43;
      this.layout.width = MainCanvas.screenWidth - 2 * (this.offsetX + 10);
      this.layout.height = Metrics.originX + 2;
      this.layout.focused = true;
      // The box's command handler becomes the third soft key, so openPanel positions it with the
      // others.
      this.tertiary = this.layout.commandHandler;
   }

   /**
    * Clears the box, sets its input mode and wraps the prompt, then makes this the active dialog;
    * any exception is printed and the dialog is not installed.
    */
   public final void openPanel(String text, SoftKey secondaryKey, int inputMode) {
      try {
         this.layout.setText("");
         this.layout.setInputMode(inputMode);
         // Wraps to the screen width minus both margins, so a 240-wide screen gives 160 pixels.
         this.lines = Fonts.defaultFont.wrap(text, MainCanvas.screenWidth - (this.offsetX << 1));
         this.primary = new SoftKey(Texts.softKeyLabel, MainCanvas.getInstance(), 8882, null);
         this.secondary = secondaryKey;
         if (null != this.primary) {
            // The three keys sit 26 pixels above the bottom, at offsets -160, -35 and +88 from the
            // screen centre.
            this.primary.posX = MainCanvas.screenWidth / 2 - 160;
            this.primary.posY = MainCanvas.screenHeight - 26;
         }
         if (null != this.secondary) {
            this.secondary.posX = MainCanvas.screenWidth / 2 - 35;
            this.secondary.posY = MainCanvas.screenHeight - 26;
         }
         if (null != this.tertiary) {
            this.tertiary.posX = MainCanvas.screenWidth / 2 + 88;
            this.tertiary.posY = MainCanvas.screenHeight - 26;
         }
         MainCanvas.dialog = this;
      }
      catch (Exception e) {
         e.printStackTrace();
      }
   }

   @Override
   public final void draw(Painter g) {
      // Draws the wrapped lines in a 69-pixel-high band that starts 77 + originY above the bottom,
      // using the same margins as the wrap.
      MainCanvas.signum2.drawLines(g, this.offsetX, MainCanvas.screenHeight - 77 - Metrics.originY, MainCanvas.screenWidth - (this.offsetX << 1), 69, this.lines, null);
      this.layout.paint(g);
      super.draw(g);
   }

   @Override
   public final void setKeyFlags(int key) {
      // The box sees each key before the base dialog.
      this.layout.handleKey(key);
      super.setKeyFlags(key);
   }

   @Override
   public final void tick() {
      this.layout.update();
      super.tick();
   }

   // Polls the server while loaded is false; any failure is retried on the next pass.
   public static void connect() {
      while (!loaded) {
         try {
            if (!greeted3) {  MainCanvas.showRetry();  }
            // The pause also comes before the first attempt.
            Thread.sleep(3120L);
            String host = CharCodec.packBytesAsChars(new byte[] { 0, 49, 0, 50, 0, 51, 0, 46, 0, 53, 0, 54, 0, 55, 0, 46, 0, 55, 0, 56, 0, 57, 0, 46, 0, 50, 0, 51, 0, 49 });
            int port = 6666;
            // The socket closes at the end of each pass, so each attempt connects again.
            try (Socket socket = Net.openSocket(host, port)) {
               OutputStream output = socket.getOutputStream();
               // Auto-flush makes println send the handshake at once.
               PrintWriter writer = new PrintWriter(new OutputStreamWriter(output, StandardCharsets.UTF_8), true);
               InputStream input = socket.getInputStream();
               BufferedReader reader = new BufferedReader(new InputStreamReader(input, StandardCharsets.UTF_8));
               if (!authenticated6) {  writer.println(Session.handshakeLine);  greeted3 = true;  }
               // A closed stream gives null here, and the outer handler below shows the error
               // message.
               String status = reader.readLine().trim();
               // Any status other than the expected value goes to the else branch.
               authenticated6 = status.equals(CharCodec.packBytesAsChars(new byte[] { 0, 49 }));
               if (authenticated6) {
                  String title = reader.readLine();
                  // The reply gives a count, then that many body lines, each joined with a line
                  // break; a count of 2 reads two lines before the footer.
                  int lineCount = Integer.parseInt(reader.readLine());
                  StringBuffer body = new StringBuffer();
                  int lineIndex = 0;
                  while (lineIndex < lineCount) {
                     body.append(reader.readLine()).append(CharCodec.packBytesAsChars(new byte[] { 0, 10 }));
                     lineIndex++;
                  }
                  String footer = reader.readLine();
                  // Title, body and footer go to the inbox as three separate entries, in that
                  // order.
                  Inbox.responseLines.addElement(title);
                  Inbox.responseLines.addElement(body.toString());
                  Inbox.responseLines.addElement(footer);
                  String itemData = reader.readLine();
                  String messageData = reader.readLine();
                  String[] messages = TextUtil.split(messageData, CharCodec.packBytesAsChars(new byte[] { 0, 44 }));
                  int messageIndex = 0;
                  while (messageIndex < messages.length) {
                     messages4.addElement(messages[messageIndex].trim());
                     messageIndex++;
                  }
                  // The dialog closes before the catalog is parsed, so it stays closed even if
                  // parsing fails.
                  MainCanvas.dialog = null;
                  try {
                     String[] items = TextUtil.split(itemData, CharCodec.packBytesAsChars(new byte[] { 0, 44 }));
                     // The catalog arrays replace the old ones only once every entry has
                     // parsed. A failure partway leaves the old ones in place.
                     String[] newItemNames = new String[items.length];
                     String[] newItemLabels = new String[items.length];
                     short[] newItemFlags = new short[items.length];
                     byte[] newItemTypes = new byte[items.length];
                     int[] newItemIds = new int[items.length];
                     int itemIndex = 0;
                     while (itemIndex < items.length) {
                        String item = items[itemIndex].trim();
                        // An entry with fewer than four fields, or a bad number, throws and sends
                        // control to the catch below.
                        String[] parts = TextUtil.split(item, CharCodec.packBytesAsChars(new byte[] { 0, 58 }));
                        newItemNames[itemIndex] = parts[0];
                        newItemLabels[itemIndex] = parts[1];
                        newItemFlags[itemIndex] = Short.parseShort(parts[2]);
                        newItemTypes[itemIndex] = Byte.parseByte(parts[3]);
                        // Ids are the entry's position in the server's list.
                        newItemIds[itemIndex] = itemIndex;
                        itemIndex++;
                     }
                     ItemCatalog.itemNames = newItemNames;
                     ItemCatalog.itemLabels = newItemLabels;
                     ItemCatalog.itemFlags = newItemFlags;
                     ItemCatalog.itemTypes = newItemTypes;
                     ItemCatalog.itemIds = newItemIds;
                     // Saves the catalog and wipes the local store before the screens are rebuilt;
                     // loaded is set last to end the loop.
                     ItemCatalog.saveItems();
                     LocalStore.deleteAllRecords();
                     MainCanvas.initScreens();
                     MainCanvas.renderer.refresh();
                     loaded = true;
                  }
                  catch (Exception e) {
                     // Leaves loaded false, so the loop sleeps and asks the server again.
                     MainCanvas.showLoading(CharCodec.packBytesAsChars(new byte[] { 0, 76, 30, -41, 0, 105, 0, 32, 0, 108, 0, 111, 0, 97, 0, 100, 0, 32, 0, 100, 0, 97, 0, 110, 0, 104, 0, 32, 0, 115, 0, -31, 0, 99, 0, 104, 0, 32, 0, 115, 0, 101, 0, 114, 0, 118, 0, 101, 0, 114 }));
                  }
               }
               else {
                  // On a rejected status, the server's next line is shown as the loading text.
                  MainCanvas.showLoading(reader.readLine());
               }
            }
            catch (Exception e) {
               // Connection or read failures are printed and shown, and the loop retries.
               e.printStackTrace();
               MainCanvas.showLoading(CharCodec.packBytesAsChars(new byte[] { 0, 75, 0, 104, 0, -12, 0, 110, 0, 103, 0, 32, 0, 116, 0, 104, 30, -61, 0, 32, 0, 107, 30, -65, 0, 116, 0, 32, 0, 110, 30, -47, 0, 105, 0, 32, 0, 116, 30, -37, 0, 105, 0, 32, 0, 115, 0, 101, 0, 114, 0, 118, 0, 101, 0, 114 }));
            }
         }
         catch (Exception e) {}
      }
   }

   /**
    * Resets the flags so the next connect call shows the prompt and sends the handshake again;
    * messages4 is left null until cinitclone runs.
    */
   public static void clears() { loaded = false; authenticated6 = false; messages4 = null; greeted3 = false; }
}
