/*
 * Draws the soft-key bar, the bottom frame, tiled panel headers and bordered boxes of the game
 * screen, and runs a blocking loop that fetches startup data from a server. Every drawing routine
 * takes a Class_Painter and reads its sizes, offsets and colors from the shared numbers table. The
 * static initializer fills that table through cinitclone before any field is copied from it.
 * Layout switches on Class_Main.skinned: one style uses text labels and a flat bar, the other uses
 * key background images and corner frame images. connectLoop polls while connecting is set; a good
 * reply feeds Class_Messages.messages37, entries and the Class_Catalog arrays, runs startup and
 * manager setup, then clears connecting. clears resets every static to zero, false or null, so
 * cinitclone has to run again before the other methods here can index numbers.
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

/**
 * All state is static, so every caller shares the same colors, flags and entry list; only
 * drawImageWithText needs an instance.
 */
public final class Class_Ui {
   /**
    * Fill color used by drawBorder and fillBorder.
    */
   public static int panelColor;
   /**
    * Fill color used by fillShadow.
    */
   public static int shadowColor;
   public static int darkColor;
   public static int accentColor;
   public static int whiteColor;
   /**
    * Height of the flat bottom bar that drawFrame paints in the unskinned style.
    */
   public static int barHeight;
   /**
    * Width of the label measured most recently by skinned drawWidgets. It is assigned inside each
    * key's condition, so a null key leaves the previous value in place.
    */
   private static int lastTextWidth;
   /**
    * Guard for connectLoop; the loop keeps running passes until this is false.
    */
   public static boolean connecting;
   /**
    * Set from the server's status line on every pass; while it is false, each pass sends the
    * handshake again.
    */
   public static boolean authorized;
   /**
    * Filled by connectLoop from the server's entry line. Each successful pass appends through
    * addElement, and nothing in this class empties the list first.
    */
   public static Class_EntryList entries;
   /**
    * Becomes true once the handshake line has been printed; after that, connectLoop stops calling
    * Class_Main.updateWaiting.
    */
   public static boolean handshakeSent;
   // Integer constants used throughout the class, filled by initObfuscatedNumbers()
   private static int[] numbers;

   static {
      // Registration with Static happens before cinitclone, so the fields are still at their Java
      // defaults while regClass runs.
      Static.regClass(22);
      cinitclone();
   }

   /**
    * Public so that the fields can be rebuilt after clears has nulled them. Each call also
    * replaces entries with a new, empty list.
    */
   public static void cinitclone() {
      // The table fill has to come first, because every assignment below reads from numbers.
      initObfuscatedNumbers();
      panelColor = numbers[0];
      shadowColor = numbers[1];
      darkColor = numbers[2];
      accentColor = numbers[3];
      whiteColor = numbers[4];
      barHeight = numbers[5];
      lastTextWidth = numbers[6];
      entries = new Class_EntryList();
   }

   public Class_Ui() {
      int[] values = new int[numbers[7]];
      values[numbers[6]] = numbers[8];
      values[numbers[9]] = numbers[10];
      values[numbers[11]] = numbers[12];
      values[numbers[13]] = numbers[14];
      values[numbers[15]] = numbers[16];
      values[numbers[17]] = numbers[18];
      values[numbers[19]] = numbers[20];
      int[] table = values;
   }

   /**
    * Draws the three soft keys at the bottom of the screen. Any of left, middle or right may be
    * null, and that key is then skipped. The renderer and the vertical offset both follow
    * Class_Main.skinned.
    */
   public static void drawWidgets(Class_Painter g, Class_SoftKey left, Class_SoftKey middle, Class_SoftKey right) {
      Class_TextRenderer skin;
      if (toBool(Class_Main.skinned ? 1 : 0)) {
         skin = Class_TextRenderer.alternate;
      } else {
         skin = Class_TextRenderer.regular;
      }

      int baseOffset;
      if (toBool(Class_Main.skinned ? 1 : 0)) {
         baseOffset = numbers[13];
      } else {
         baseOffset = numbers[9];
      }

      // Each label's y is screenHeight - Class_Controls.offsetY + numbers[15] + ypos, where
      // numbers[15] is 1 << (1 << 1) = 4. With screenHeight 320 and offsetY 30, the unskinned ypos
      // of 1 (numbers[9]) gives 295, and the skinned ypos of 3 (numbers[13]) gives 297.
      int ypos = baseOffset;
      if (!toBool(Class_Main.skinned ? 1 : 0)) {
         // In the unskinned style the keys are plain text: left at x numbers[17], middle at
         // centerX, and right at screenWidth - numbers[17].
         if (toBool(left)) {
            skin.drawString(g, left.label, numbers[17], Class_Main.screenHeight - Class_Controls.offsetY + numbers[15] + ypos, numbers[6]);
         }

         if (toBool(middle)) {
            skin.drawString(g, middle.label, Class_Main.centerX, Class_Main.screenHeight - Class_Controls.offsetY + numbers[15] + ypos, numbers[11]);
         }

         if (toBool(right)) {
            // A right key with an icon draws only the image and returns, so its label is not
            // drawn. The icon's y is screenHeight - numbers[21] and ignores offsetY.
            if (toBool(right.icon)) {
               g.drawImage(right.icon, Class_Main.screenWidth - numbers[17], Class_Main.screenHeight - numbers[21], numbers[22]);
               return;
            }

            skin.drawString(g, right.label, Class_Main.screenWidth - numbers[17], Class_Main.screenHeight - Class_Controls.offsetY + numbers[15] + ypos, numbers[9]);
            return;
         }
         // The unskinned style always returns here, so the background-image drawing below runs
         // only when skinned.
         return;
      }

      // The width is measured before drawing, so a label whose stringWidth is zero skips the key
      // entirely; isPositive rejects 0. A null key short-circuits before any measuring.
      if (toBool(left) && isPositive(lastTextWidth = skin.stringWidth(left.label))) {
         // A key paints itself only when both paintWidth and paintHeight are above zero; if either
         // is zero or negative, the default background and label are drawn instead.
         if (isPositive(left.paintWidth) && isPositive(left.paintHeight)) {
            left.paint(g);
         } else {
            // Class_Controls.direction picks which slot shows the selected background: 0
            // highlights left, 1 (numbers[9]) highlights middle, and 2 (numbers[11]) highlights
            // right.
            if (!toBool(Class_Controls.direction)) {
               g.drawImage(Class_Images.keyBackgroundSelected, numbers[9], Class_Main.screenHeight - Class_Controls.offsetY + numbers[9], numbers[6]);
            } else {
               g.drawImage(Class_Images.keyBackground, numbers[9], Class_Main.screenHeight - Class_Controls.offsetY + numbers[9], numbers[6]);
            }

            // The left background sits at x 1 and its label at x numbers[23]. Middle and right use
            // the same offset between background and label, so all three labels line up with their
            // backgrounds.
            skin.drawString(g, left.label, numbers[23], Class_Main.screenHeight - Class_Controls.offsetY + numbers[15] + ypos, numbers[11]);
         }
      }

      if (toBool(middle) && isPositive(lastTextWidth = skin.stringWidth(middle.label))) {
         if (isPositive(middle.paintWidth) && isPositive(middle.paintHeight)) {
            middle.paint(g);
         } else {
            if (toBool(Class_Controls.direction == numbers[9])) {
               g.drawImage(Class_Images.keyBackgroundSelected, Class_Main.centerX - numbers[23], Class_Main.screenHeight - Class_Controls.offsetY + numbers[9], numbers[6]);
            } else {
               g.drawImage(Class_Images.keyBackground, Class_Main.centerX - numbers[23], Class_Main.screenHeight - Class_Controls.offsetY + numbers[9], numbers[6]);
            }

            skin.drawString(g, middle.label, Class_Main.centerX, Class_Main.screenHeight - Class_Controls.offsetY + numbers[15] + ypos, numbers[11]);
         }
      }

      if (toBool(right) && isPositive(lastTextWidth = skin.stringWidth(right.label))) {
         if (isPositive(right.paintWidth) && isPositive(right.paintHeight)) {
            right.paint(g);
         } else {
            if (toBool(Class_Controls.direction == numbers[11])) {
               // The right background starts at screenWidth - numbers[24], while its label is
               // placed at screenWidth - numbers[23].
               g.drawImage(Class_Images.keyBackgroundSelected, Class_Main.screenWidth - numbers[24], Class_Main.screenHeight - Class_Controls.offsetY + numbers[9], numbers[6]);
            } else {
               g.drawImage(Class_Images.keyBackground, Class_Main.screenWidth - numbers[24], Class_Main.screenHeight - Class_Controls.offsetY + numbers[9], numbers[6]);
            }

            skin.drawString(g, right.label, Class_Main.screenWidth - numbers[23], Class_Main.screenHeight - Class_Controls.offsetY + numbers[15] + ypos, numbers[11]);
         }
      }

   }

   /**
    * Paints the bottom bar only in the unskinned style; skinned screens get nothing here.
    */
   public static void drawFrame(Class_Painter g) {
      if (!toBool(Class_Main.skinned ? 1 : 0)) {
         g.setColor(numbers[6]);
         // The bar begins barHeight pixels above the bottom and is one pixel taller than
         // barHeight. Then a one-pixel line in color numbers[25] is drawn one row below the bar's
         // top. With screenHeight 320 and barHeight 24 (numbers[5] = 3 << 3), the fill starts at y
         // 296 with height 25, and the line is at y 297.
         g.fillRect(numbers[6], Class_Main.screenHeight - barHeight, Class_Main.screenWidth, barHeight + numbers[9]);
         g.setColor(numbers[25]);
         g.fillRect(numbers[6], Class_Main.screenHeight - (barHeight - numbers[9]), Class_Main.screenWidth, numbers[9]);
      }

   }

   /**
    * Draws a one-row header strip from Class_Images.panelTiles, then clips to the inset area and
    * draws text. The source tiles are stacked vertically in the image: each piece is numbers[27]
    * (29) wide and numbers[28] tall, taken from source x 0. frame picks one set of source rows,
    * and !frame picks another.
    */
   public static void drawTitledPanel(Class_Painter g, boolean frame, int sx, int sy, int w, int h, int tx, int ty, String text) {
      g.setColor(numbers[6]);
      int i;
      if (toBool(frame)) {
         // Pieces go at the left edge, at sx + w - 29 and at sx + w - 58 (numbers[31]). The loop
         // then fills the gap with tiles starting at sx + 29.
         g.drawRegion(Class_Images.panelTiles, numbers[6], numbers[26], numbers[27], numbers[28], numbers[6], sx, sy, numbers[6]);
         g.drawRegion(Class_Images.panelTiles, numbers[6], numbers[29], numbers[27], numbers[28], numbers[6], sx + w - numbers[27], sy, numbers[6]);
         g.drawRegion(Class_Images.panelTiles, numbers[6], numbers[30], numbers[27], numbers[28], numbers[6], sx + w - numbers[31], sy, numbers[6]);
         i = numbers[6];

         // The tile count is (w - 58) / 29 with integer division. For w 200 that is 142 / 29 = 4,
         // so tiles land at sx + 29, 58, 87 and 116, and the strip is closed by the pieces at sx +
         // 142 and sx + 171. A w below 58 gives zero or a negative count, and no middle tiles are
         // drawn.
         while(!toBool(i >= (w - numbers[31]) / numbers[27])) {
            g.drawRegion(Class_Images.panelTiles, numbers[6], numbers[30], numbers[27], numbers[28], numbers[6], sx + numbers[27] + i * numbers[27], sy, numbers[6]);
            ++i;
         }
      } else {
         g.drawRegion(Class_Images.panelTiles, numbers[6], numbers[6], numbers[27], numbers[28], numbers[6], sx, sy, numbers[6]);
         g.drawRegion(Class_Images.panelTiles, numbers[6], numbers[32], numbers[27], numbers[28], numbers[6], sx + w - numbers[27], sy, numbers[6]);
         g.drawRegion(Class_Images.panelTiles, numbers[6], numbers[28], numbers[27], numbers[28], numbers[6], sx + w - numbers[31], sy, numbers[6]);
         i = numbers[6];

         while(!toBool(i >= (w - numbers[31]) / numbers[27])) {
            g.drawRegion(Class_Images.panelTiles, numbers[6], numbers[28], numbers[27], numbers[28], numbers[6], sx + numbers[27] + i * numbers[27], sy, numbers[6]);
            ++i;
         }
      }

      // The clip is inset by 3 on the left, 1 on top, and 4 from the width and height. h is used
      // only here; the strip itself is always one tile row at sy. The method does not restore the
      // clip before returning.
      g.setClip(sx + numbers[13], sy + numbers[9], w - numbers[15], h - numbers[15]);
      Class_TextRenderer.regular.drawString(g, text, tx, ty, numbers[6]);
   }

   /**
    * Same header strip as drawTitledPanel, but without the clip, so the text at tx, ty is not
    * limited to the panel.
    */
   public static void drawLabelPanel(Class_Painter g, boolean frame, int sx, int sy, int w, int tx, int ty, String text) {
      g.setColor(numbers[6]);
      int i;
      if (toBool(frame)) {
         g.drawRegion(Class_Images.panelTiles, numbers[6], numbers[26], numbers[27], numbers[28], numbers[6], sx, sy, numbers[6]);
         g.drawRegion(Class_Images.panelTiles, numbers[6], numbers[29], numbers[27], numbers[28], numbers[6], sx + w - numbers[27], sy, numbers[6]);
         g.drawRegion(Class_Images.panelTiles, numbers[6], numbers[30], numbers[27], numbers[28], numbers[6], sx + w - numbers[31], sy, numbers[6]);
         i = numbers[6];

         while(!toBool(i >= (w - numbers[31]) / numbers[27])) {
            g.drawRegion(Class_Images.panelTiles, numbers[6], numbers[30], numbers[27], numbers[28], numbers[6], sx + numbers[27] + i * numbers[27], sy, numbers[6]);
            ++i;
         }
      } else {
         g.drawRegion(Class_Images.panelTiles, numbers[6], numbers[6], numbers[27], numbers[28], numbers[6], sx, sy, numbers[6]);
         g.drawRegion(Class_Images.panelTiles, numbers[6], numbers[32], numbers[27], numbers[28], numbers[6], sx + w - numbers[27], sy, numbers[6]);
         g.drawRegion(Class_Images.panelTiles, numbers[6], numbers[28], numbers[27], numbers[28], numbers[6], sx + w - numbers[31], sy, numbers[6]);
         i = numbers[6];

         while(!toBool(i >= (w - numbers[31]) / numbers[27])) {
            g.drawRegion(Class_Images.panelTiles, numbers[6], numbers[28], numbers[27], numbers[28], numbers[6], sx + numbers[27] + i * numbers[27], sy, numbers[6]);
            ++i;
         }
      }

      Class_TextRenderer.regular.drawString(g, text, tx, ty, numbers[6]);
   }

   /**
    * Draws a bordered box with centered lines of text, plus an optional image above them. An empty
    * text array draws no lines, and a null array fails on text.length. Lines are neither wrapped
    * nor clipped to h.
    */
   public final void drawImageWithText(Class_Painter g, int sx, int sy, int w, int h, String[] text, Image image) {
      if (!toBool(image)) {
         drawBorder(sx, sy, w, h, g);
         // The first line's y is sy + numbers[33] - lineHeight, where numbers[33] works out to 20.
         // Each later line moves down by one lineHeight, and every line is centered at sx + w / 2.
         int i = sy + numbers[33] - Class_TextRenderer.regular.lineHeight();
         int j = numbers[6];

         for(int y = i; !toBool(j >= text.length); y += Class_TextRenderer.regular.lineHeight()) {
            Class_TextRenderer.regular.drawString(g, text[j], sx + w / numbers[11], y, numbers[11]);
            ++j;
         }

      } else {
         // With an image, the border grows upward by the image height, so the box keeps its bottom
         // edge at sy + h. The image is drawn at sy + h / 2 - 4, and every text line moves up by
         // the image height. For sy 40, h 60 and an image 20 tall, the border spans y 20 to 100.
         drawBorder(sx, sy - image.getHeight(), w, h + image.getHeight(), g);
         g.drawImage(image, sx + w / numbers[11], sy + h / numbers[11] - numbers[15], numbers[34]);
         int i = sy + numbers[33] - Class_TextRenderer.regular.lineHeight();
         int j = numbers[6];

         int y;
         for(y = i; !toBool(j >= text.length); y += Class_TextRenderer.regular.lineHeight()) {
            Class_TextRenderer.regular.drawString(g, text[j], sx + w / numbers[11], y - image.getHeight(), numbers[11]);
            ++j;
         }

      }
   }

   /**
    * Fills the box in panelColor, then draws three nested outlines. For sx 10, sy 20, w 100 and h
    * 50: color 0 at (8,18) sized 103x53, numbers[35] at (9,19) sized 101x51, and numbers[36] at
    * (10,20) sized 99x49.
    */
   public static void drawBorder(int sx, int sy, int w, int h, Class_Painter g) {
      g.setColor(panelColor);
      g.fillRect(sx, sy, w, h);
      g.setColor(numbers[6]);
      g.drawRect(sx - numbers[11], sy - numbers[11], w + numbers[13], h + numbers[13]);
      g.setColor(numbers[35]);
      g.drawRect(sx - numbers[9], sy - numbers[9], w + numbers[9], h + numbers[9]);
      g.setColor(numbers[36]);
      g.drawRect(sx, sy, w - numbers[9], h - numbers[9]);
      // When skinned, frameImages[0] is placed at all four corners: untransformed at top-left
      // (6,17), and with transforms 2, 1 and 3 at (114,17), (6,73) and (114,73) for the example
      // box. frameImages[1] is centered on top at (60,16).
      if (toBool(Class_Main.skinned ? 1 : 0)) {
         g.drawImage(Class_Main.frameImages[numbers[6]], sx - numbers[15], sy - numbers[13], numbers[33]);
         g.drawRegion(Class_Main.frameImages[numbers[6]], numbers[6], numbers[6], Class_Main.frameImageWidth, Class_Main.frameImageHeight, numbers[11], sx + w + numbers[15], sy - numbers[13], Class_Anchors.topRight);
         g.drawRegion(Class_Main.frameImages[numbers[6]], numbers[6], numbers[6], Class_Main.frameImageWidth, Class_Main.frameImageHeight, numbers[9], sx - numbers[15], sy + h + numbers[13], Class_Anchors.bottomLeft);
         g.drawRegion(Class_Main.frameImages[numbers[6]], numbers[6], numbers[6], Class_Main.frameImageWidth, Class_Main.frameImageHeight, numbers[13], sx + w + numbers[15], sy + h + numbers[13], Class_Anchors.bottomRight);
         g.drawImage(Class_Main.frameImages[numbers[9]], sx + w / numbers[11], sy - numbers[15], Class_Anchors.topCenter);
      }

   }

   /**
    * Same outlines and skinned corners as drawBorder, but without the panelColor fill, so whatever
    * is already under the box stays visible.
    */
   public static void drawRaisedBorder(int sx, int sy, int w, int h, Class_Painter g) {
      g.setColor(numbers[6]);
      g.drawRect(sx - numbers[11], sy - numbers[11], w + numbers[13], h + numbers[13]);
      g.setColor(numbers[35]);
      g.drawRect(sx - numbers[9], sy - numbers[9], w + numbers[9], h + numbers[9]);
      g.setColor(numbers[36]);
      g.drawRect(sx, sy, w - numbers[9], h - numbers[9]);
      if (toBool(Class_Main.skinned ? 1 : 0)) {
         g.drawImage(Class_Main.frameImages[numbers[6]], sx - numbers[15], sy - numbers[13], numbers[33]);
         g.drawRegion(Class_Main.frameImages[numbers[6]], numbers[6], numbers[6], Class_Main.frameImageWidth, Class_Main.frameImageHeight, numbers[11], sx + w + numbers[15], sy - numbers[13], Class_Anchors.topRight);
         g.drawRegion(Class_Main.frameImages[numbers[6]], numbers[6], numbers[6], Class_Main.frameImageWidth, Class_Main.frameImageHeight, numbers[9], sx - numbers[15], sy + h + numbers[13], Class_Anchors.bottomLeft);
         g.drawRegion(Class_Main.frameImages[numbers[6]], numbers[6], numbers[6], Class_Main.frameImageWidth, Class_Main.frameImageHeight, numbers[13], sx + w + numbers[15], sy + h + numbers[13], Class_Anchors.bottomRight);
         g.drawImage(Class_Main.frameImages[numbers[9]], sx + w / numbers[11], sy - numbers[15], Class_Anchors.topCenter);
      }

   }

   /**
    * Only the panelColor fill of drawBorder, with no outline or corner images.
    */
   public static void fillBorder(int x, int y, int width, int height, Class_Painter graphics) {
      graphics.setColor(panelColor);
      graphics.fillRect(x, y, width, height);
   }

   /**
    * A plain rectangle in shadowColor, with no outline.
    */
   public static void fillShadow(int x, int y, int width, int height, Class_Painter graphics) {
      graphics.setColor(shadowColor);
      graphics.fillRect(x, y, width, height);
   }

   // Polls the server while connecting is set; on acceptance it reads the message,
   // the entry list and the catalog, then stops connecting.
   public static void connectLoop() {
      // Each pass blocks on the sleep and on socket I/O, so the calling thread is held until
      // connecting is cleared. If connecting is already false, the method returns at once.
      while(toBool(connecting ? 1 : 0)) {
         // This outer try catches failures outside the socket block, such as InterruptedException
         // from sleep or an exception from updateWaiting or the host decode. The loop then simply
         // starts another pass.
         try {
            if (!toBool(handshakeSent ? 1 : 0)) {
               // The waiting display is updated on each pass until the handshake has gone out
               // once.
               Class_Main.updateWaiting();
            }

            // The fixed 3120 ms delay comes before every attempt, including the first, and it also
            // spaces out retries after a failure.
            Thread.sleep(3120L);
            // The host name is rebuilt from this byte table and decoded on every pass; the port
            // comes from numbers[62].
            byte[] hostBytes = new byte[numbers[37]];
            hostBytes[numbers[6]] = (byte)numbers[6];
            hostBytes[numbers[9]] = (byte)numbers[38];
            hostBytes[numbers[11]] = (byte)numbers[6];
            hostBytes[numbers[13]] = (byte)numbers[39];
            hostBytes[numbers[15]] = (byte)numbers[6];
            hostBytes[numbers[17]] = (byte)numbers[40];
            hostBytes[numbers[19]] = (byte)numbers[6];
            hostBytes[numbers[7]] = (byte)numbers[41];
            hostBytes[numbers[42]] = (byte)numbers[6];
            hostBytes[numbers[43]] = (byte)numbers[44];
            hostBytes[numbers[22]] = (byte)numbers[6];
            hostBytes[numbers[21]] = (byte)numbers[32];
            hostBytes[numbers[45]] = (byte)numbers[6];
            hostBytes[numbers[46]] = (byte)numbers[47];
            hostBytes[numbers[48]] = (byte)numbers[6];
            hostBytes[numbers[49]] = (byte)numbers[41];
            hostBytes[numbers[50]] = (byte)numbers[6];
            hostBytes[numbers[51]] = (byte)numbers[47];
            hostBytes[numbers[52]] = (byte)numbers[6];
            hostBytes[numbers[53]] = (byte)numbers[54];
            hostBytes[numbers[33]] = (byte)numbers[6];
            hostBytes[numbers[55]] = (byte)numbers[56];
            hostBytes[numbers[57]] = (byte)numbers[6];
            hostBytes[numbers[58]] = (byte)numbers[41];
            hostBytes[numbers[5]] = (byte)numbers[6];
            hostBytes[numbers[59]] = (byte)numbers[39];
            hostBytes[numbers[60]] = (byte)numbers[6];
            hostBytes[numbers[28]] = (byte)numbers[40];
            hostBytes[numbers[61]] = (byte)numbers[6];
            hostBytes[numbers[27]] = (byte)numbers[38];
            String host = Class_Strings.decode(hostBytes);
            int port = numbers[62];

            // try-with-resources closes the socket at the end of each pass, whether it succeeded
            // or failed, so every attempt uses a fresh connection.
            try (Socket socket = Class_Network.openSocket(host, port)) {
               OutputStream outputStream = socket.getOutputStream();
               // Autoflush is on because numbers[9] is 1. println therefore sends the handshake at
               // once; otherwise it could sit in the buffer while readLine waits for a reply.
               PrintWriter printWriter = new PrintWriter(new OutputStreamWriter(outputStream, StandardCharsets.UTF_8), numbers[9] != 0);
               InputStream inputStream = socket.getInputStream();
               BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.UTF_8));
               if (!toBool(authorized ? 1 : 0)) {
                  printWriter.println(Class_Session.handshake);
                  handshakeSent = numbers[9] != 0;
               }

               // At end of stream readLine returns null, and trim then throws a
               // NullPointerException. The catch below handles it and shows the error dialog.
               String status = bufferedReader.readLine().trim();
               byte[] chars = new byte[numbers[11]];
               chars[numbers[6]] = (byte)numbers[6];
               chars[numbers[9]] = (byte)numbers[38];
               // Only a status equal to this decoded two-byte constant counts as accepted. Any
               // other status takes the else branch, and authorized stays false, so the next pass
               // sends the handshake again.
               authorized = status.equals(Class_Strings.decode(chars));
               if (toBool(authorized ? 1 : 0)) {
                  // An accepted reply is read in this order: title, line count, that many body
                  // lines, footer, catalog line, entry line. A count that is not a number makes
                  // parseInt throw, which ends up in the outer error dialog.
                  String title = bufferedReader.readLine();
                  int lineCount = Integer.parseInt(bufferedReader.readLine());
                  StringBuffer body = new StringBuffer();

                  int index;
                  // Each body line is followed by the decoded separator, so the result keeps a
                  // trailing separator: two lines a and b give a + sep + b + sep. A count of zero
                  // or less leaves the body empty.
                  for(index = numbers[6]; !toBool(index >= lineCount); ++index) {
                     StringBuffer appended = body.append(bufferedReader.readLine());
                     chars = new byte[numbers[11]];
                     chars[numbers[6]] = (byte)numbers[6];
                     chars[numbers[9]] = (byte)numbers[22];
                     String separator = Class_Strings.decode(chars);
                     appended.append(separator);
                  }

                  String footer = bufferedReader.readLine();
                  // Title, body and footer are added before the catalog is parsed, so they stay in
                  // messages37 even if the parsing below fails.
                  Class_Messages.messages37.addElement(title);
                  Class_Messages.messages37.addElement(body.toString());
                  Class_Messages.messages37.addElement(footer);
                  String catalogData = bufferedReader.readLine();
                  String entryData = bufferedReader.readLine();
                  chars = new byte[numbers[11]];
                  chars[numbers[6]] = (byte)numbers[6];
                  chars[numbers[9]] = (byte)numbers[63];
                  String entrySeparator = Class_Strings.decode(chars);
                  // Entries are split, trimmed and added before the catalog try block, so they are
                  // kept even when catalog parsing fails. A retry after such a failure adds them a
                  // second time.
                  String[] entryParts = Class_StringUtil.split(entryData, entrySeparator);
                  index = numbers[6];

                  while(!toBool(index >= entryParts.length)) {
                     String entry = entryParts[index].trim();
                     entries.addElement(entry);
                     ++index;
                  }

                  Class_Main.cachedData = null;

                  // New parallel arrays are filled first and handed to Class_Catalog only after
                  // every item has parsed. A bad item therefore leaves the previous catalog arrays
                  // in place.
                  try {
                     chars = new byte[numbers[11]];
                     chars[numbers[6]] = (byte)numbers[6];
                     chars[numbers[9]] = (byte)numbers[63];
                     String itemSeparator = Class_Strings.decode(chars);
                     String[] items = Class_StringUtil.split(catalogData, itemSeparator);
                     String[] newKeys = new String[items.length];
                     String[] newValues = new String[items.length];
                     short[] newWeights = new short[items.length];
                     byte[] newFlags = new byte[items.length];
                     int[] newIndexes = new int[items.length];
                     index = numbers[6];

                     while(!toBool(index >= items.length)) {
                        String item = items[index].trim();
                        chars = new byte[numbers[11]];
                        chars[numbers[6]] = (byte)numbers[6];
                        chars[numbers[9]] = (byte)numbers[31];
                        String fieldSeparator = Class_Strings.decode(chars);
                        // Each item needs at least four fields: key, value, a short weight and a
                        // byte flag. Extra fields are ignored. Too few fields throw
                        // ArrayIndexOutOfBoundsException, and a weight such as 40000 overflows
                        // short and throws NumberFormatException; both are caught below.
                        String[] fields = Class_StringUtil.split(item, fieldSeparator);
                        newKeys[index] = fields[numbers[6]];
                        newValues[index] = fields[numbers[9]];
                        newWeights[index] = Short.parseShort(fields[numbers[11]]);
                        newFlags[index] = Byte.parseByte(fields[numbers[13]]);
                        // The index array starts as the identity, so item i maps to i.
                        newIndexes[index] = index;
                        ++index;
                     }
                     Class_Catalog.keys = newKeys;
                     Class_Catalog.values = newValues;
                     Class_Catalog.weights = newWeights;
                     Class_Catalog.flags = newFlags;
                     Class_Catalog.indexes = newIndexes;

                     // The arrays must be assigned before rebuildIndex, which is followed by
                     // startup, manager setup and a screen refresh. connecting is cleared last
                     // (numbers[6] evaluates to 0), so the loop ends after this pass only if every
                     // step above succeeded.
                     Class_Catalog.rebuildIndex();
                     Class_Startup.run();
                     Class_Main.initManagers();
                     Class_Main.mainScreen.refresh();
                     connecting = numbers[6] != 0;
                  } catch (Exception parseError) {
                     chars = new byte[numbers[39]];
                     chars[numbers[6]] = (byte)numbers[6];
                     chars[numbers[9]] = (byte)numbers[64];
                     chars[numbers[11]] = (byte)numbers[37];
                     chars[numbers[13]] = (byte)numbers[65];
                     chars[numbers[15]] = (byte)numbers[6];
                     chars[numbers[17]] = (byte)numbers[66];
                     chars[numbers[19]] = (byte)numbers[6];
                     chars[numbers[7]] = (byte)numbers[67];
                     chars[numbers[42]] = (byte)numbers[6];
                     chars[numbers[43]] = (byte)numbers[30];
                     chars[numbers[22]] = (byte)numbers[6];
                     chars[numbers[21]] = (byte)numbers[68];
                     chars[numbers[45]] = (byte)numbers[6];
                     chars[numbers[46]] = (byte)numbers[69];
                     chars[numbers[48]] = (byte)numbers[6];
                     chars[numbers[49]] = (byte)numbers[70];
                     chars[numbers[50]] = (byte)numbers[6];
                     chars[numbers[51]] = (byte)numbers[67];
                     chars[numbers[52]] = (byte)numbers[6];
                     chars[numbers[53]] = (byte)numbers[70];
                     chars[numbers[33]] = (byte)numbers[6];
                     chars[numbers[55]] = (byte)numbers[69];
                     chars[numbers[57]] = (byte)numbers[6];
                     chars[numbers[58]] = (byte)numbers[71];
                     chars[numbers[5]] = (byte)numbers[6];
                     chars[numbers[59]] = (byte)numbers[72];
                     chars[numbers[60]] = (byte)numbers[6];
                     chars[numbers[28]] = (byte)numbers[67];
                     chars[numbers[61]] = (byte)numbers[6];
                     chars[numbers[27]] = (byte)numbers[73];
                     chars[numbers[37]] = (byte)numbers[6];
                     chars[numbers[74]] = (byte)numbers[75];
                     chars[numbers[67]] = (byte)numbers[6];
                     chars[numbers[34]] = (byte)numbers[76];
                     chars[numbers[77]] = (byte)numbers[6];
                     chars[numbers[23]] = (byte)numbers[72];
                     chars[numbers[78]] = (byte)numbers[6];
                     chars[numbers[79]] = (byte)numbers[67];
                     chars[numbers[80]] = (byte)numbers[6];
                     chars[numbers[81]] = (byte)numbers[73];
                     chars[numbers[82]] = (byte)numbers[6];
                     chars[numbers[83]] = (byte)numbers[84];
                     chars[numbers[85]] = (byte)numbers[6];
                     chars[numbers[86]] = (byte)numbers[87];
                     chars[numbers[63]] = (byte)numbers[6];
                     chars[numbers[88]] = (byte)numbers[89];
                     chars[numbers[41]] = (byte)numbers[6];
                     chars[numbers[90]] = (byte)numbers[84];
                     chars[numbers[91]] = (byte)numbers[6];
                     chars[numbers[38]] = (byte)numbers[87];
                     Class_Main.showInfoDialog(Class_Strings.decode(chars));
                  }
               } else {
                  // A rejected status shows the server's next line as the dialog text. connecting
                  // is untouched, so the loop tries again after the delay.
                  Class_Main.showInfoDialog(bufferedReader.readLine());
               }
            } catch (Exception connectError) {
               // A connect or read failure prints the stack trace and shows a fixed decoded
               // message. The loop then continues with another pass.
               connectError.printStackTrace();
               byte[] errorBytes = new byte[numbers[54]];
               errorBytes[numbers[6]] = (byte)numbers[6];
               errorBytes[numbers[9]] = (byte)numbers[92];
               errorBytes[numbers[11]] = (byte)numbers[6];
               errorBytes[numbers[13]] = (byte)numbers[72];
               errorBytes[numbers[15]] = (byte)numbers[6];
               errorBytes[numbers[17]] = (byte)numbers[93];
               errorBytes[numbers[19]] = (byte)numbers[6];
               errorBytes[numbers[7]] = (byte)numbers[71];
               errorBytes[numbers[42]] = (byte)numbers[6];
               errorBytes[numbers[43]] = (byte)numbers[94];
               errorBytes[numbers[22]] = (byte)numbers[6];
               errorBytes[numbers[21]] = (byte)numbers[67];
               errorBytes[numbers[45]] = (byte)numbers[6];
               errorBytes[numbers[46]] = (byte)numbers[95];
               errorBytes[numbers[48]] = (byte)numbers[6];
               errorBytes[numbers[49]] = (byte)numbers[72];
               errorBytes[numbers[50]] = (byte)numbers[37];
               errorBytes[numbers[51]] = (byte)numbers[96];
               errorBytes[numbers[52]] = (byte)numbers[6];
               errorBytes[numbers[53]] = (byte)numbers[67];
               errorBytes[numbers[33]] = (byte)numbers[6];
               errorBytes[numbers[55]] = (byte)numbers[97];
               errorBytes[numbers[57]] = (byte)numbers[37];
               errorBytes[numbers[58]] = (byte)numbers[98];
               errorBytes[numbers[5]] = (byte)numbers[6];
               errorBytes[numbers[59]] = (byte)numbers[95];
               errorBytes[numbers[60]] = (byte)numbers[6];
               errorBytes[numbers[28]] = (byte)numbers[67];
               errorBytes[numbers[61]] = (byte)numbers[6];
               errorBytes[numbers[27]] = (byte)numbers[71];
               errorBytes[numbers[37]] = (byte)numbers[37];
               errorBytes[numbers[74]] = (byte)numbers[99];
               errorBytes[numbers[67]] = (byte)numbers[6];
               errorBytes[numbers[34]] = (byte)numbers[66];
               errorBytes[numbers[77]] = (byte)numbers[6];
               errorBytes[numbers[23]] = (byte)numbers[67];
               errorBytes[numbers[78]] = (byte)numbers[6];
               errorBytes[numbers[79]] = (byte)numbers[95];
               errorBytes[numbers[80]] = (byte)numbers[37];
               errorBytes[numbers[81]] = (byte)numbers[100];
               errorBytes[numbers[82]] = (byte)numbers[6];
               errorBytes[numbers[83]] = (byte)numbers[66];
               errorBytes[numbers[85]] = (byte)numbers[6];
               errorBytes[numbers[86]] = (byte)numbers[67];
               errorBytes[numbers[63]] = (byte)numbers[6];
               errorBytes[numbers[88]] = (byte)numbers[73];
               errorBytes[numbers[41]] = (byte)numbers[6];
               errorBytes[numbers[90]] = (byte)numbers[84];
               errorBytes[numbers[91]] = (byte)numbers[6];
               errorBytes[numbers[38]] = (byte)numbers[87];
               errorBytes[numbers[39]] = (byte)numbers[6];
               errorBytes[numbers[40]] = (byte)numbers[89];
               errorBytes[numbers[101]] = (byte)numbers[6];
               errorBytes[numbers[44]] = (byte)numbers[84];
               errorBytes[numbers[32]] = (byte)numbers[6];
               errorBytes[numbers[47]] = (byte)numbers[87];
               Class_Main.showInfoDialog(Class_Strings.decode(errorBytes));
            }
         } catch (Exception ignored) {
            // try again on the next pass
         }
      }

   }

   private static void initObfuscatedNumbers() {
      // Every index used in this class must stay below 102; the highest one read is numbers[101].
      // The expressions use " ".length() as 1 and "   ".length() as 3. Shift binds looser than +
      // but tighter than ^ and &, so a + b << c shifts the whole sum.
      numbers = new int[102];
      numbers[0] = 1314 + 3633 - -3165 + 4705 << (0x24 ^ 0x2d);
      numbers[1] = 14862 + 9569 - 6488 + 770 << (0x30 ^ 0x39);
      numbers[2] = (78 + 94 - 65 + 32 << "   ".length()) + (980 + 441 - 271 + 1595) - (1538 + 1365 - 1643 + 343 << " ".length()) + (70 + 64 - -66 + 1397 << " ".length()) << ((0xa ^ 0x13 ^ (5 ^ 2) << (" ".length() << " ".length())) << " ".length());
      numbers[3] = 9283 + 9945 - 17647 + 17070 + (4131 + 6136 - 4293 + 605 << " ".length()) - (3939 + 2416 - 4479 + 2849 << " ".length()) + (4070 + 201 - 3755 + 4123 << "   ".length()) << (" ".length() << "   ".length());
      numbers[4] = 13656150 + 16363879 - 13454886 + 212072;
      numbers[5] = "   ".length() << "   ".length();
      // Both XOR operands equal 0x5b, and x & ~x is 0. Index 6 therefore serves as zero throughout
      // this class.
      numbers[6] = (0xa ^ 0x51) & ~(0x4f ^ 0x14);
      numbers[7] = 0x4a ^ 0x4d;
      numbers[8] = (27095 + 99905 - 107649 + 83366 << (" ".length() << " ".length())) + (49407 + 30016 - 42609 + 20875 << " ".length()) - (46113 + 18250 - 57672 + 67800 << (" ".length() << " ".length())) + (108437 + 186933 - 98999 + 74422) << (" ".length() << (" ".length() << (" ".length() << " ".length())) ^ (0x36 ^ 0x23));
      numbers[9] = " ".length();
      numbers[10] = -(228606882 + 467924170 - 452822685 + 231025426 + (13335871 + 19554299 - 29306847 + 16595220 << (0xb4 ^ 0xb1)) - (596777532 + 150162962 - -35044996 + 30749105) + (37527019 + 508979347 - 362390617 + 352281538));
      numbers[11] = " ".length() << " ".length();
      numbers[12] = 441354 + 247265 - 431962 + 305856 << (" ".length() << " ".length());
      numbers[13] = "   ".length();
      numbers[14] = (3507239 + 2262336 - 5489729 + 4083669 << " ".length()) + (15399092 + 6658619 - 9184243 + 3202405) - (693481 + 6146233 - -902617 + 2043894 << " ".length()) + (1740040 + 48771 - -952120 + 2831172 << " ".length());
      numbers[15] = " ".length() << (" ".length() << " ".length());
      numbers[16] = 10893741 + 9599483 - 13366867 + 8780312;
      numbers[17] = 0x64 ^ 0x5f ^ (0x55 ^ 0x4a) << " ".length();
      numbers[18] = 3302159 + 5747823 - 6118509 + 3456420 + (265828 + 115466 - 318930 + 256327 << "   ".length()) - (50985 + 4753120 - 3068945 + 4597679) + (5580278 + 9554334 - 10098749 + 5290680);
      numbers[19] = "   ".length() << " ".length();
      numbers[20] = 265161 + 1204546 - 1022360 + 1107130 << " ".length();
      // Worked through the precedence rules: 0x66 ^ 0x63 is 5, shifted left by 1 gives 10, and XOR
      // with 1 gives 11.
      numbers[21] = (0x66 ^ 0x63) << " ".length() ^ " ".length();
      numbers[22] = ("   ".length() << (" ".length() << " ".length()) ^ (0x1c ^ 0x15)) << " ".length();
      numbers[23] = 0x6a ^ 0x49;
      numbers[24] = 0x21 ^ 0x66;
      numbers[25] = 923709 + 163304 - 1072754 + 918584 + (30788 + 44910 - 58966 + 28181) - (176762 + 182800 - 223492 + 198547 << " ".length()) + (623058 + 542709 - 909843 + 554035) << "   ".length();
      numbers[26] = 0x24 ^ 0x75;
      numbers[27] = 0x5f ^ 0x42;
      numbers[28] = 0x67 ^ 0x2e ^ (0x4f ^ 0x66) << " ".length();
      numbers[29] = 107 + 96 - 132 + 64;
      numbers[30] = (0x8f ^ 0x94) << (" ".length() << " ".length());
      numbers[31] = (0x37 ^ 0x2a) << " ".length();
      numbers[32] = (0x5a ^ 0x41) << " ".length();
      numbers[33] = ((0xad ^ 0xa0) << "   ".length() ^ (0x15 ^ 0x78)) << (" ".length() << " ".length());
      numbers[34] = 0xe4 ^ 0xc5;
      numbers[35] = 3137435 + 3039570 - 2766987 + 77011 << (" ".length() << " ".length());
      numbers[36] = 4229836 + 1013668 - 513233 + 990122;
      numbers[37] = (0x2b ^ 0x24) << " ".length();
      numbers[38] = 22 + 67 - 58 + 154 ^ (0x1f ^ 0xe) << "   ".length();
      numbers[39] = (0xa4 ^ 0xbd) << " ".length();
      numbers[40] = (0x46 ^ 0x59) << (" ".length() << " ".length()) ^ (0x27 ^ 0x68);
      numbers[41] = (0x91 ^ 0x86) << " ".length();
      numbers[42] = " ".length() << "   ".length();
      numbers[43] = (0xe4 ^ 0xc5) << (" ".length() << " ".length()) ^ 34 + 89 - 99 + 117;
      numbers[44] = 0x60 ^ 0x55;
      numbers[45] = "   ".length() << (" ".length() << " ".length());
      numbers[46] = 0x19 ^ 0x14;
      numbers[47] = 0x45 ^ 0x72;
      numbers[48] = (0x21 ^ 0x26) << " ".length();
      numbers[49] = 0x47 ^ 0x48;
      numbers[50] = " ".length() << (" ".length() << (" ".length() << " ".length()));
      numbers[51] = (0x2d ^ 0x3e) << "   ".length() ^ 82 + 91 - 113 + 77;
      numbers[52] = (0x1f ^ 0x16) << " ".length();
      numbers[53] = 0xd2 ^ 0xc1;
      numbers[54] = ((0x45 ^ 0x1e) << " ".length() ^ 163 + 35 - 64 + 43) << "   ".length();
      numbers[55] = 0x87 ^ 0x88 ^ (0xb1 ^ 0xbc) << " ".length();
      numbers[56] = 0xa9 ^ 0x90;
      numbers[57] = (0xc0 ^ 0x87 ^ (0x94 ^ 0x87) << (" ".length() << " ".length())) << " ".length();
      numbers[58] = (0x12 ^ 0x19) << " ".length() ^ " ".length();
      numbers[59] = 0x4d ^ 0x54;
      numbers[60] = (0xaf ^ 0xa2) << " ".length();
      numbers[61] = ((0xa0 ^ 0xbb) << (" ".length() << " ".length()) ^ (0xc3 ^ 0xa8)) << (" ".length() << " ".length());
      numbers[62] = (101 + 62 - -6 + 242 << (" ".length() << " ".length())) + (2356 + 442 - 2612 + 2679) - ((0x96 ^ 0xbd) << (0x7d ^ 0x78)) + ((0xdf ^ 0xc6) << "   ".length()) << " ".length();
      numbers[63] = (0x2c ^ 0x27) << (" ".length() << " ".length());
      numbers[64] = ((0xb6 ^ 0x87) << " ".length() ^ (0x31 ^ 0x40)) << (" ".length() << " ".length());
      numbers[65] = -(0xf7 ^ 0xbe ^ "   ".length() << (0x6f ^ 0x6a));
      numbers[66] = 0x66 ^ 0xf;
      numbers[67] = " ".length() << (0x40 ^ 0x45);
      numbers[68] = 0x9a ^ 0x97 ^ (0xa4 ^ 0x95) << " ".length();
      numbers[69] = 0x8e ^ 0x87 ^ (0x1a ^ 0x17) << "   ".length();
      numbers[70] = (0x8e ^ 0xab ^ (0x43 ^ 0x4c) << (" ".length() << " ".length())) << (" ".length() << " ".length());
      numbers[71] = ((0x83 ^ 0x84) << (" ".length() << " ".length()) ^ (0x5d ^ 0x76)) << " ".length();
      numbers[72] = (0x30 ^ 0xd ^ "   ".length() << (" ".length() << (" ".length() << " ".length()))) << "   ".length();
      numbers[73] = 0x50 ^ 0x23;
      numbers[74] = 0xea ^ 0x9b ^ (0x9c ^ 0xab) << " ".length();
      numbers[75] = -(0x93 ^ 0x8c);
      numbers[76] = 3 ^ 0x60;
      numbers[77] = (0xa7 ^ 0xb6) << " ".length();
      numbers[78] = ((8 ^ 7) << " ".length() ^ (0x48 ^ 0x5f)) << (" ".length() << " ".length());
      numbers[79] = 0x4c ^ 0x69;
      numbers[80] = ((0xb4 ^ 0xbf) << "   ".length() ^ (0x79 ^ 0x32)) << " ".length();
      numbers[81] = " ".length() << ("   ".length() << " ".length()) ^ (0xd6 ^ 0xb1);
      numbers[82] = (0x39 ^ 0x3c) << "   ".length();
      numbers[83] = 0x2b ^ 2;
      numbers[84] = 0xec ^ 0x89;
      numbers[85] = ((0x55 ^ 6) << " ".length() ^ 131 + 122 - 76 + 2) << " ".length();
      numbers[86] = 0x9c ^ 0xb7;
      numbers[87] = (0x71 ^ 0x2e ^ (0xb9 ^ 0x8a) << " ".length()) << " ".length();
      numbers[88] = 0xa1 ^ 0x8c;
      numbers[89] = (0x1c ^ 0x27) << " ".length();
      numbers[90] = "   ".length() ^ (0x5d ^ 0x56) << (" ".length() << " ".length());
      numbers[91] = "   ".length() << (" ".length() << (" ".length() << " ".length()));
      numbers[92] = "   ".length() << (" ".length() << (" ".length() << " ".length())) ^ (0x55 ^ 0x2e);
      numbers[93] = -((0x3f ^ 0x24) << (" ".length() << " ".length()) ^ "   ".length() << (0xa8 ^ 0xad));
      numbers[94] = 1 ^ 0x66;
      numbers[95] = (0xe3 ^ 0x80 ^ (0xf8 ^ 0xc7) << " ".length()) << (" ".length() << " ".length());
      numbers[96] = -(0x1e ^ 0x31 ^ (7 ^ 0xe) << " ".length());
      numbers[97] = 0xc ^ 0x67;
      numbers[98] = -(3 ^ 0x42);
      numbers[99] = -(0xe ^ 0x21);
      numbers[100] = -((0x79 ^ 0x32) << " ".length() ^ 115 + 101 - 154 + 117);
      numbers[101] = (0x2b ^ 0x26) << (" ".length() << " ".length());
   }

   // Truth tests: non-zero int, true boolean, non-null reference
   private static boolean toBool(int value) {
      return value != 0;
   }

   private static boolean toBool(boolean value) {
      return value;
   }

   private static boolean toBool(Object value) {
      return value != null;
   }

   /**
    * Zero counts as not positive. This is what makes zero-width labels and zero paint sizes fail
    * the checks in drawWidgets.
    */
   private static boolean isPositive(int value) {
      return value > 0;
   }

   /**
    * Resets every static, including numbers and entries. Until cinitclone runs again, any method
    * here that indexes numbers or uses entries throws NullPointerException. Setting connecting to
    * false stops a running connectLoop only after its current pass.
    */
   public static void clears() {
      panelColor = 0;
      shadowColor = 0;
      darkColor = 0;
      accentColor = 0;
      whiteColor = 0;
      barHeight = 0;
      lastTextWidth = 0;
      connecting = false;
      authorized = false;
      entries = null;
      handshakeSent = false;
      numbers = null;
   }
}
