/*
 * Draws the game's shared interface pieces and runs a network poll that fetches server messages
 * and a catalog. The drawing methods take a ScaledGraphics, read screen metrics from Game and
 * Screen, and choose between a soft-key-image layout and a plain-text layout from Game.isMidp.
 * Every layout number, colour and index comes from the static constants table. initConstants fills
 * that table inside cinitclone during class initialization, before any static field is copied from
 * it. runNetworkLoop repeats while isActive holds: it waits, connects, may send a greeting, reads
 * a fixed sequence of lines and, on success, replaces MainMidlet's catalog arrays and rebuilds the
 * screens. isAlive and handshakeSent carry state from one pass to the next, and clears resets
 * every static field, the table included.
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
 * Holds static layout values, poll flags and the shared constants table. drawList is the only
 * instance method; every other drawing helper and the poll loop can be called without an instance.
 */
public final class UiKit {
   /**
    * Background colour for drawFrame and drawFillA, copied from the constants table by cinitclone.
    */
   public static int fillColor;
   /**
    * Fill colour used only by drawFillB.
    */
   public static int altFillColor;
   public static int gs;
   public static int dg;
   public static int dh;
   /**
    * Height of the bottom bar painted by drawSelection, measured up from Game.screenHeight.
    */
   public static int barHeight;
   /**
    * Written by drawButtons with the width of each label it measures, so after a call it holds the
    * width of the last label measured.
    */
   private static int labelWidth;
   /**
    * Loop flag for runNetworkLoop: the loop runs only while this is true and tests it again after
    * every pass.
    */
   public static boolean isActive;
   /**
    * True once the server's first reply line matched the expected acknowledgement. While it stays
    * true, later passes do not send the greeting.
    */
   public static boolean isAlive;
   /**
    * Receives the trimmed item names from each successful poll. Items are appended and nothing in
    * this class removes earlier ones, so repeated successes add to the same list.
    */
   public static ServerList serverItems;
   /**
    * Set to constants[9] != 0 when the greeting is written. While it is false, each poll pass
    * first calls Game.showExitPrompt.
    */
   public static boolean handshakeSent;
   /**
    * Lookup table for the numbers used throughout the class. It is null before initConstants runs
    * and again after clears, so any method here that reads it throws NullPointerException in
    * between.
    */
   private static int[] constants;

   static {
      // Registration with Static comes before cinitclone, so it has already happened even if
      // building the table or the server list then fails.
      Static.regClass(22);
      cinitclone();
   }

   /**
    * Rebuilds the static layout values and the server list from the table; isActive, isAlive and
    * handshakeSent are left as they are. Calling it after clears restores the table and gives
    * serverItems a new ServerList.
    */
   public static void cinitclone() {
      // Must run first, because every assignment below reads from the table, which is null until
      // this fills it.
      initConstants();
      fillColor = constants[0];
      altFillColor = constants[1];
      gs = constants[2];
      dg = constants[3];
      dh = constants[4];
      barHeight = constants[5];
      labelWidth = constants[6];
      // A new list on each call, so items gathered before a re-initialisation are no longer
      // reachable through this field.
      serverItems = new ServerList();
   }

   public UiKit() {
      int[] defaults = new int[constants[7]];
      int[] slots = defaults;
      defaults[constants[6]] = constants[8];
      slots[constants[9]] = constants[10];
      slots[constants[11]] = constants[12];
      slots[constants[13]] = constants[14];
      slots[constants[15]] = constants[16];
      slots[constants[17]] = constants[18];
      slots[constants[19]] = constants[20];
   }

   /**
    * Paints the three soft keys along the bottom of the screen; a null key is skipped. With
    * Game.isMidp false, only captions are drawn (or the right key's icon). With it true, each key
    * gets a background image, active when its index matches Screen.moveDirection, unless the key
    * has a positive position of its own, in which case it paints itself.
    */
   public static void drawButtons(ScaledGraphics painter, MenuButton left, MenuButton center, MenuButton right) {
      Fonts selectedFont;
      // menuFont on MIDP, the regular font otherwise. The same flag picks the text offset below.
      if(isNonZero(Game.isMidp ? 1 : 0)) {
         selectedFont = Fonts.menuFont;
         "".length();
         if(-" ".length() > (-83 ^ -81)) {
            return;
         }
      } else {
         selectedFont = Fonts.regular;
      }

      Fonts font = selectedFont;
      int offset;
      // Vertical nudge added to every caption's y: constants[13] on MIDP, constants[9] otherwise.
      if(isNonZero(Game.isMidp ? 1 : 0)) {
         offset = constants[13];
         "".length();
         if(-(0x64 ^ 0x61) >= 0) {
            return;
         }
      } else {
         offset = constants[9];
      }

      int textOffset = offset;
      // Plain layout: every caption's y is Game.screenHeight - Screen.tileHeight + constants[15] +
      // textOffset. The left caption is at x constants[17], the centre at Game.cellWidth, and the
      // right at constants[17] in from Game.screenWidth.
      if(isZero(Game.isMidp ? 1 : 0)) {
         if(isNotNull(left)) {
            font.drawString(painter, left.caption, constants[17], Game.screenHeight - Screen.tileHeight + constants[15] + textOffset, constants[6]);
         }

         if(isNotNull(center)) {
            font.drawString(painter, center.caption, Game.cellWidth, Game.screenHeight - Screen.tileHeight + constants[15] + textOffset, constants[11]);
         }

         if(isNotNull(right)) {
            // An icon replaces the right caption, and the method returns right after drawing it,
            // so the caption is not drawn as well.
            if(isNotNull(right.icon)) {
               painter.drawScaledImage(right.icon, Game.screenWidth - constants[17], Game.screenHeight - constants[21], constants[22]);
               return;
            }

            font.drawString(painter, right.caption, Game.screenWidth - constants[17], Game.screenHeight - Screen.tileHeight + constants[15] + textOffset, constants[9]);
         }
      } else {
         // A key whose label measures zero or less is skipped entirely. The measured width is also
         // stored in labelWidth as a side effect.
         if(isNotNull(left) && isPositive(labelWidth = font.stringWidth(left.caption))) {
            // A key with both coordinates positive draws itself through MenuButton.paint, and the
            // background image and caption below are skipped. A zero or negative coordinate on
            // either axis falls back to the built-in layout.
            if(isPositive(left.posX) && isPositive(left.posY)) {
               left.paint(painter);
               "".length();
               if(" ".length() << (" ".length() << " ".length()) <= " ".length() << " ".length()) {
                  return;
               }
            } else {
               // The active image marks the key whose index equals Screen.moveDirection: 0 for left,
               // constants[9] for center, constants[11] for right.
               if(isZero(Screen.moveDirection)) {
                  painter.drawScaledImage(Images.softKeyActive, constants[9], Game.screenHeight - Screen.tileHeight + constants[9], constants[6]);
                  "".length();
                  if(" ".length() << " ".length() < 0) {
                     return;
                  }
               } else {
                  painter.drawScaledImage(Images.softKeyIdle, constants[9], Game.screenHeight - Screen.tileHeight + constants[9], constants[6]);
               }

               // The caption's x is constants[23] while its image starts at constants[9]. Its y
               // uses the same formula as in the plain layout.
               font.drawString(painter, left.caption, constants[23], Game.screenHeight - Screen.tileHeight + constants[15] + textOffset, constants[11]);
            }
         }

         // Same three-way choice as for the left key. The image is placed constants[23] left of
         // Game.cellWidth, and the caption is drawn at Game.cellWidth itself.
         if(isNotNull(center) && isPositive(labelWidth = font.stringWidth(center.caption))) {
            if(isPositive(center.posX) && isPositive(center.posY)) {
               center.paint(painter);
               "".length();
               if(" ".length() < 0) {
                  return;
               }
            } else {
               if(intsEqual(Screen.moveDirection, constants[9])) {
                  painter.drawScaledImage(Images.softKeyActive, Game.cellWidth - constants[23], Game.screenHeight - Screen.tileHeight + constants[9], constants[6]);
                  "".length();
                  if(null != null) {
                     return;
                  }
               } else {
                  painter.drawScaledImage(Images.softKeyIdle, Game.cellWidth - constants[23], Game.screenHeight - Screen.tileHeight + constants[9], constants[6]);
               }

               font.drawString(painter, center.caption, Game.cellWidth, Game.screenHeight - Screen.tileHeight + constants[15] + textOffset, constants[11]);
            }
         }

         // The right key's image starts constants[24] in from the right edge and its caption
         // constants[23] in. Both offsets are measured back from Game.screenWidth.
         if(isNotNull(right) && isPositive(labelWidth = font.stringWidth(right.caption))) {
            if(isPositive(right.posX) && isPositive(right.posY)) {
               // A self-painting right key ends the method here; the right key is the last thing
               // drawn in either case.
               right.paint(painter);
               return;
            }

            if(intsEqual(Screen.moveDirection, constants[11])) {
               painter.drawScaledImage(Images.softKeyActive, Game.screenWidth - constants[24], Game.screenHeight - Screen.tileHeight + constants[9], constants[6]);
               "".length();
               if("   ".length() <= 0) {
                  return;
               }
            } else {
               painter.drawScaledImage(Images.softKeyIdle, Game.screenWidth - constants[24], Game.screenHeight - Screen.tileHeight + constants[9], constants[6]);
            }

            font.drawString(painter, right.caption, Game.screenWidth - constants[23], Game.screenHeight - Screen.tileHeight + constants[15] + textOffset, constants[11]);
         }
      }

   }

   /**
    * Paints the bottom bar only when Game.isMidp is false; on MIDP it draws nothing. The first
    * fill spans the full width, starts barHeight above the bottom edge and is constants[9] taller
    * than barHeight.
    */
   public static void drawSelection(ScaledGraphics painter) {
      if(isZero(Game.isMidp ? 1 : 0)) {
         painter.setColor(constants[6]);
         // A strip constants[9] tall, in colour constants[25], then goes constants[9] below the
         // bar's top. With a screen height of 320 and barHeight 20, the bar starts at y 300 and
         // the strip at 300 + constants[9].
         painter.fillScaledRect(constants[6], Game.screenHeight - barHeight, Game.screenWidth, barHeight + constants[9]);
         painter.setColor(constants[25]);
         painter.fillScaledRect(constants[6], Game.screenHeight - (barHeight - constants[9]), Game.screenWidth, constants[9]);
      }

   }

   /**
    * Draws a one-row panel from three pieces of Images.panelSheet plus repeated middle tiles, then
    * writes text at (textX, textY) inside a clip. pressed picks a second set of sheet offsets for
    * the same layout. The clip set here is still in force when the method returns, so later
    * drawing on the same painter is cut to this panel until the caller changes the clip.
    */
   public static void drawPanel(ScaledGraphics painter, boolean pressed, int x, int y, int width, int height, int textX, int textY, String text) {
      painter.setColor(constants[6]);
      int column;
      if(isNonZero(pressed ? 1 : 0)) {
         // Pieces go at x, at x + width - constants[27] and at x + width - constants[31]. In both
         // states, the middle tiles reuse the sheet region of the piece drawn at x + width -
         // constants[31].
         painter.drawScaledRegion(Images.panelSheet, constants[6], constants[26], constants[27], constants[28], constants[6], x, y, constants[6]);
         painter.drawScaledRegion(Images.panelSheet, constants[6], constants[29], constants[27], constants[28], constants[6], x + width - constants[27], y, constants[6]);
         painter.drawScaledRegion(Images.panelSheet, constants[6], constants[30], constants[27], constants[28], constants[6], x + width - constants[31], y, constants[6]);
         column = constants[6];
         "".length();
         if(-" ".length() == " ".length()) {
            return;
         }

         // The tile count is (width - constants[31]) / constants[27] in integer division, and each
         // tile goes at x + constants[27] + column * constants[27]. A span of 3.5 tile widths gets
         // 3 tiles. A width at or below constants[31] gives a count of zero or less, so no tile is
         // drawn.
         for(; !intAtLeast(column, (width - constants[31]) / constants[27]); ++column) {
            painter.drawScaledRegion(Images.panelSheet, constants[6], constants[30], constants[27], constants[28], constants[6], x + constants[27] + column * constants[27], y, constants[6]);
         }

         "".length();
         if(null != null) {
            return;
         }
      } else {
         // Unpressed set: the same three placements and tile loop, taken from different offsets in
         // the sheet.
         painter.drawScaledRegion(Images.panelSheet, constants[6], constants[6], constants[27], constants[28], constants[6], x, y, constants[6]);
         painter.drawScaledRegion(Images.panelSheet, constants[6], constants[32], constants[27], constants[28], constants[6], x + width - constants[27], y, constants[6]);
         painter.drawScaledRegion(Images.panelSheet, constants[6], constants[28], constants[27], constants[28], constants[6], x + width - constants[31], y, constants[6]);
         column = constants[6];
         "".length();
         if(null != null) {
            return;
         }

         for(; !intAtLeast(column, (width - constants[31]) / constants[27]); ++column) {
            painter.drawScaledRegion(Images.panelSheet, constants[6], constants[28], constants[27], constants[28], constants[6], x + constants[27] + column * constants[27], y, constants[6]);
         }
      }

      // The clip is inset from the panel by constants[13] on the left and constants[9] at the top,
      // with width and height each reduced by constants[15], so text running past that area is cut
      // off.
      painter.setScaledClip(x + constants[13], y + constants[9], width - constants[15], height - constants[15]);
      // The text is drawn after the clip, so its position is free, but only the part inside the
      // inset shows.
      Fonts.regular.drawString(painter, text, textX, textY, constants[6]);
   }

   /**
    * Uses the same pieces and tile loop as drawPanel, but takes no height and sets no clip. The
    * text is therefore not cut to the panel, and any clip left by earlier drawing still applies.
    */
   public static void drawPanelCompact(ScaledGraphics painter, boolean pressed, int x, int y, int width, int textX, int textY, String text) {
      painter.setColor(constants[6]);
      int column;
      if(isNonZero(pressed ? 1 : 0)) {
         painter.drawScaledRegion(Images.panelSheet, constants[6], constants[26], constants[27], constants[28], constants[6], x, y, constants[6]);
         painter.drawScaledRegion(Images.panelSheet, constants[6], constants[29], constants[27], constants[28], constants[6], x + width - constants[27], y, constants[6]);
         painter.drawScaledRegion(Images.panelSheet, constants[6], constants[30], constants[27], constants[28], constants[6], x + width - constants[31], y, constants[6]);
         column = constants[6];
         "".length();
         if(" ".length() << " ".length() <= " ".length()) {
            return;
         }

         for(; !intAtLeast(column, (width - constants[31]) / constants[27]); ++column) {
            painter.drawScaledRegion(Images.panelSheet, constants[6], constants[30], constants[27], constants[28], constants[6], x + constants[27] + column * constants[27], y, constants[6]);
         }

         "".length();
         if(" ".length() << (" ".length() << " ".length()) <= 0) {
            return;
         }
      } else {
         painter.drawScaledRegion(Images.panelSheet, constants[6], constants[6], constants[27], constants[28], constants[6], x, y, constants[6]);
         painter.drawScaledRegion(Images.panelSheet, constants[6], constants[32], constants[27], constants[28], constants[6], x + width - constants[27], y, constants[6]);
         painter.drawScaledRegion(Images.panelSheet, constants[6], constants[28], constants[27], constants[28], constants[6], x + width - constants[31], y, constants[6]);
         column = constants[6];
         "".length();
         if(-" ".length() != -" ".length()) {
            return;
         }

         for(; !intAtLeast(column, (width - constants[31]) / constants[27]); ++column) {
            painter.drawScaledRegion(Images.panelSheet, constants[6], constants[28], constants[27], constants[28], constants[6], x + constants[27] + column * constants[27], y, constants[6]);
         }
      }

      // Drawn with whatever clip the painter already has.
      Fonts.regular.drawString(painter, text, textX, textY, constants[6]);
   }

   /**
    * Draws a framed block of text lines, optionally with an image above them. Without an image the
    * frame covers exactly (x, y, width, height). With one, the frame is stretched upward by the
    * image's height and every line moves up by the same amount. lines must not be null; an empty
    * array draws only the frame and image.
    */
   public final void drawList(ScaledGraphics painter, int x, int y, int width, int height, String[] lines, Image image) {
      if(isNull(image)) {
         drawFrame(x, y, width, height, painter);
         int startY = y + constants[33] - Fonts.regular.getHeight();
         int line = constants[6];
         int lineY = startY;
         "".length();
         if(-"  ".length() > 0) {
            return;
         }

         while(!intAtLeast(line, lines.length)) {
            // Every line uses the same x, x + width / constants[11]; only y changes.
            Fonts.regular.drawString(painter, lines[line], x + width / constants[11], lineY, constants[11]);
            ++line;
            lineY += Fonts.regular.getHeight();
         }

         "".length();
         if((((0x34 ^ 0x65) << " ".length() ^ 67 + 181 - 193 + 138) & (196 + 160 - 251 + 144 ^ (8 ^ 0x45) << " ".length() ^ -" ".length())) != 0) {
            return;
         }
      } else {
         // The frame top moves up by the image height and its height grows by the same amount, so
         // its bottom edge stays at y + height.
         drawFrame(x, y - image.getHeight(), width, height + image.getHeight(), painter);
         // The image is placed at x + width / constants[11] and y + height / constants[11] -
         // constants[15], both measured from the original, unstretched area.
         painter.drawScaledImage(image, x + width / constants[11], y + height / constants[11] - constants[15], constants[34]);
         int startY = y + constants[33] - Fonts.regular.getHeight();
         int line = constants[6];
         int lineY = startY;
         "".length();
         if(-"  ".length() > 0) {
            return;
         }

         while(!intAtLeast(line, lines.length)) {
            // Same spacing as in the branch without an image, shifted up by image.getHeight() to
            // match the raised frame.
            Fonts.regular.drawString(painter, lines[line], x + width / constants[11], lineY - image.getHeight(), constants[11]);
            ++line;
            lineY += Fonts.regular.getHeight();
         }

      }
   }

   /**
    * Fills the rectangle with fillColor, then draws three outlines in colours constants[6],
    * constants[35] and constants[36], from the outermost one (grown by constants[11] on the top
    * and left) to an inner one inside the filled area. On MIDP it adds corner pieces from
    * Game.buttonImages[constants[6]] and a top piece from Game.buttonImages[constants[9]].
    * Elsewhere only the rectangles are drawn.
    */
   public static void drawFrame(int x, int y, int width, int height, ScaledGraphics painter) {
      painter.setColor(fillColor);
      painter.fillScaledRect(x, y, width, height);
      painter.setColor(constants[6]);
      painter.drawScaledRect(x - constants[11], y - constants[11], width + constants[13], height + constants[13]);
      painter.setColor(constants[35]);
      painter.drawScaledRect(x - constants[9], y - constants[9], width + constants[9], height + constants[9]);
      painter.setColor(constants[36]);
      painter.drawScaledRect(x, y, width - constants[9], height - constants[9]);
      if(isNonZero(Game.isMidp ? 1 : 0)) {
         // The top-left corner is drawn as a plain image at (x - constants[15], y -
         // constants[13]).
         painter.drawScaledImage(Game.buttonImages[constants[6]], x - constants[15], y - constants[13], constants[33]);
         // The one corner image is reused for the other three corners by passing different
         // transform arguments to drawScaledRegion.
         painter.drawScaledRegion(Game.buttonImages[constants[6]], constants[6], constants[6], Game.frameWidth, Game.frameHeight, constants[11], x + width + constants[15], y - constants[13], Backgrounds.gamma);
         painter.drawScaledRegion(Game.buttonImages[constants[6]], constants[6], constants[6], Game.frameWidth, Game.frameHeight, constants[9], x - constants[15], y + height + constants[13], Backgrounds.epsilon);
         painter.drawScaledRegion(Game.buttonImages[constants[6]], constants[6], constants[6], Game.frameWidth, Game.frameHeight, constants[13], x + width + constants[15], y + height + constants[13], Backgrounds.zeta);
         // The top piece goes at x + width / constants[11], constants[15] above the frame's top
         // edge.
         painter.drawScaledImage(Game.buttonImages[constants[9]], x + width / constants[11], y - constants[15], Backgrounds.alpha);
      }

   }

   /**
    * Same outlines and MIDP decorations as drawFrame but without the fill, so whatever is already
    * under the frame stays visible.
    */
   public static void drawFrameAlt(int x, int y, int width, int height, ScaledGraphics painter) {
      painter.setColor(constants[6]);
      painter.drawScaledRect(x - constants[11], y - constants[11], width + constants[13], height + constants[13]);
      painter.setColor(constants[35]);
      painter.drawScaledRect(x - constants[9], y - constants[9], width + constants[9], height + constants[9]);
      painter.setColor(constants[36]);
      painter.drawScaledRect(x, y, width - constants[9], height - constants[9]);
      if(isNonZero(Game.isMidp ? 1 : 0)) {
         painter.drawScaledImage(Game.buttonImages[constants[6]], x - constants[15], y - constants[13], constants[33]);
         painter.drawScaledRegion(Game.buttonImages[constants[6]], constants[6], constants[6], Game.frameWidth, Game.frameHeight, constants[11], x + width + constants[15], y - constants[13], Backgrounds.gamma);
         painter.drawScaledRegion(Game.buttonImages[constants[6]], constants[6], constants[6], Game.frameWidth, Game.frameHeight, constants[9], x - constants[15], y + height + constants[13], Backgrounds.epsilon);
         painter.drawScaledRegion(Game.buttonImages[constants[6]], constants[6], constants[6], Game.frameWidth, Game.frameHeight, constants[13], x + width + constants[15], y + height + constants[13], Backgrounds.zeta);
         painter.drawScaledImage(Game.buttonImages[constants[9]], x + width / constants[11], y - constants[15], Backgrounds.alpha);
      }

   }

   /**
    * Fills a rectangle in fillColor with no border; drawFrame uses the same colour for its
    * background.
    */
   public static void drawFillA(int x, int y, int width, int height, ScaledGraphics painter) {
      painter.setColor(fillColor);
      painter.fillScaledRect(x, y, width, height);
   }

   /**
    * Fills a rectangle in altFillColor with no border.
    */
   public static void drawFillB(int x, int y, int width, int height, ScaledGraphics painter) {
      painter.setColor(altFillColor);
      painter.fillScaledRect(x, y, width, height);
   }

   // Polls the server until the catalog has been received and applied.
   public static void runNetworkLoop() {
      // Each pass shows the exit prompt if no greeting has gone out yet, sleeps, connects and
      // reads the reply. A pass that fails to connect or read shows a message dialog, and the loop
      // tries again. Only a Throwable that is not an Exception leaves the loop, through the
      // outermost catch.
      try {
         "".length();
         if(((144 + 109 - 120 + 22 ^ (0x6f ^ 0x26) << " ".length()) << (" ".length() << " ".length()) & ((9 ^ 4 ^ " ".length() << (" ".length() << " ".length())) << (" ".length() << " ".length()) ^ -" ".length())) >= " ".length()) {
            return;
         }

         // Tested before every pass. If isActive is false on entry, the method returns without
         // connecting.
         while(!isZero(isActive?1:0)) {
            try {
               // handshakeSent is set only after a greeting is written, so until the server has
               // been greeted once, every pass begins with the exit prompt.
               if(isZero(handshakeSent?1:0)) {
                  Game.showExitPrompt();
               }

               // Waits 3120 ms before every connection attempt, the first one included. An
               // interrupt here throws InterruptedException, which the per-pass catch swallows
               // before the next pass.
               Thread.sleep(3120L);
               // The host name bytes are rebuilt on every pass and turned into text by
               // StringDecoder.pairsToString. The port comes from constants[62].
               byte[] hostBytes = new byte[constants[37]];
               hostBytes[constants[6]] = (byte)constants[6];
               hostBytes[constants[9]] = (byte)constants[38];
               hostBytes[constants[11]] = (byte)constants[6];
               hostBytes[constants[13]] = (byte)constants[39];
               hostBytes[constants[15]] = (byte)constants[6];
               hostBytes[constants[17]] = (byte)constants[40];
               hostBytes[constants[19]] = (byte)constants[6];
               hostBytes[constants[7]] = (byte)constants[41];
               hostBytes[constants[42]] = (byte)constants[6];
               hostBytes[constants[43]] = (byte)constants[44];
               hostBytes[constants[22]] = (byte)constants[6];
               hostBytes[constants[21]] = (byte)constants[32];
               hostBytes[constants[45]] = (byte)constants[6];
               hostBytes[constants[46]] = (byte)constants[47];
               hostBytes[constants[48]] = (byte)constants[6];
               hostBytes[constants[49]] = (byte)constants[41];
               hostBytes[constants[50]] = (byte)constants[6];
               hostBytes[constants[51]] = (byte)constants[47];
               hostBytes[constants[52]] = (byte)constants[6];
               hostBytes[constants[53]] = (byte)constants[54];
               hostBytes[constants[33]] = (byte)constants[6];
               hostBytes[constants[55]] = (byte)constants[56];
               hostBytes[constants[57]] = (byte)constants[6];
               hostBytes[constants[58]] = (byte)constants[41];
               hostBytes[constants[5]] = (byte)constants[6];
               hostBytes[constants[59]] = (byte)constants[39];
               hostBytes[constants[60]] = (byte)constants[6];
               hostBytes[constants[28]] = (byte)constants[40];
               hostBytes[constants[61]] = (byte)constants[6];
               hostBytes[constants[27]] = (byte)constants[38];
               String host = StringDecoder.pairsToString(hostBytes);
               int port = constants[62];

               try {
                  // failure keeps the first Throwable, so a later one thrown while closing the
                  // socket can be attached to it as suppressed rather than replacing it.
                  Throwable failure = null;
                  String response = null;

                  try {
                     // If opening the socket throws, failure is still null, and the handler below
                     // rethrows that exception as the one that counts.
                     Socket socket = NetUtil.openSocket(host, port);

                     session: {
                        try {
                           OutputStream output = socket.getOutputStream();
                           // The second argument is PrintWriter's auto-flush flag. When it is
                           // true, println pushes the greeting to the socket without a separate
                           // flush.
                           PrintWriter writer = new PrintWriter(new OutputStreamWriter(output, StandardCharsets.UTF_8), constants[9] != 0);
                           InputStream input = socket.getInputStream();
                           BufferedReader reader = new BufferedReader(new InputStreamReader(input, StandardCharsets.UTF_8));
                           // The greeting goes out only while isAlive is false, so a server that
                           // has already acknowledged is not greeted again on later passes.
                           if(isZero(isAlive?1:0)) {
                              writer.println(AccountScreen.greeting);
                              handshakeSent = constants[9] != 0;
                           }

                           // If the connection closes, readLine returns null and trim throws
                           // NullPointerException. That passes through the close-and-rethrow
                           // handler and ends as the connection-error dialog.
                           response = reader.readLine().trim();
                           byte[] expectedBytes = new byte[constants[11]];
                           expectedBytes[constants[6]] = (byte)constants[6];
                           expectedBytes[constants[9]] = (byte)constants[38];
                           // Only an exact match of the trimmed line counts as acknowledged. Any
                           // other first line leads to the else branch, and because isAlive is
                           // then false, the greeting is sent again on the next pass.
                           isAlive = response.equals(StringDecoder.pairsToString(expectedBytes));
                           if(isNonZero(isAlive?1:0)) {
                              // After the acknowledgement the reply must hold, in order: a title
                              // line, a count line, that many body lines, a footer line, the
                              // catalog line and the items line.
                              String title = reader.readLine();
                              // A non-numeric count throws NumberFormatException outside the parse
                              // handler, so the socket is closed and the connection-error dialog
                              // appears. A count of zero or less gives an empty body.
                              int lineCount = Integer.parseInt(reader.readLine());
                              StringBuffer body = new StringBuffer();
                              int line = constants[6];
                              "".length();
                              if(" ".length() >= "   ".length()) {
                                 return;
                              }

                              // Every body line, the last included, is followed by the separator
                              // string. A count of 2 with lines A and B yields A, separator, B,
                              // separator.
                              for(; !intAtLeast(line, lineCount); ++line) {
                                 StringBuffer appended = body.append(reader.readLine());
                                 byte[] separatorBytes = new byte[constants[11]];
                                 separatorBytes[constants[6]] = (byte)constants[6];
                                 separatorBytes[constants[9]] = (byte)constants[22];
                                 appended.append(StringDecoder.pairsToString(separatorBytes));
                                 "".length();
                              }

                              String footer = reader.readLine();
                              // The three messages are added before the catalog is parsed, so they
                              // stay in serverMessages even if parsing below fails.
                              ServerConnectScreen.serverMessages.addElement(title);
                              ServerConnectScreen.serverMessages.addElement(body.toString());
                              ServerConnectScreen.serverMessages.addElement(footer);
                              String catalogLine = reader.readLine();
                              String itemsLine = reader.readLine();
                              byte[] itemDelimiter = new byte[constants[11]];
                              itemDelimiter[constants[6]] = (byte)constants[6];
                              itemDelimiter[constants[9]] = (byte)constants[63];
                              // The items line is split on the delimiter built in itemDelimiter,
                              // and each piece is trimmed before it is added.
                              String[] items = MainController.split(itemsLine, StringDecoder.pairsToString(itemDelimiter));
                              int item = constants[6];
                              "".length();
                              if(((0x30 ^ 0x47 ^ (0x14 ^ 0x11) << "   ".length()) & ((0x4f ^ 0x38) << " ".length() ^ 86 + 107 - 108 + 92 ^ -" ".length())) > (("   ".length() << " ".length() ^ (0x78 ^ 0x1d)) & ((0x2f ^ 0x34) << " ".length() ^ (0x31 ^ 0x64) ^ -" ".length()))) {
                                 return;
                              }

                              for(; !intAtLeast(item, items.length); ++item) {
                                 serverItems.addElement(items[item].trim());
                              }

                              // The open dialog is cleared once the items are stored, before the
                              // catalog is parsed.
                              Game.activeDialog = null;

                              try {
                                 byte[] entryDelimiter = new byte[constants[11]];
                                 entryDelimiter[constants[6]] = (byte)constants[6];
                                 entryDelimiter[constants[9]] = (byte)constants[63];
                                 // The catalog line is split on the same delimiter as the items
                                 // line, and each entry is then split again into fields.
                                 String[] entries = MainController.split(catalogLine, StringDecoder.pairsToString(entryDelimiter));
                                 // All five arrays are sized to the entry count before any entry
                                 // is parsed, so index "entry" lines up across them. They replace
                                 // MainMidlet's only once every entry has parsed.
                                 String[] newNames = new String[entries.length];
                                 String[] newValues = new String[entries.length];
                                 short[] newSizes = new short[entries.length];
                                 byte[] newKinds = new byte[entries.length];
                                 int[] newIds = new int[entries.length];
                                 int entry = constants[6];
                                 "".length();
                                 if(" ".length() << (" ".length() << " ".length()) <= " ".length() << " ".length()) {
                                    return;
                                 }

                                 while(!intAtLeast(entry, entries.length)) {
                                    String entryText = entries[entry].trim();
                                    byte[] fieldDelimiter = new byte[constants[11]];
                                    fieldDelimiter[constants[6]] = (byte)constants[6];
                                    fieldDelimiter[constants[9]] = (byte)constants[31];
                                    // Fields 0 to 3 feed newNames, newValues, newSizes and
                                    // newKinds; any extra fields are ignored. Fewer than four
                                    // fields throw ArrayIndexOutOfBoundsException. A size outside
                                    // -32768..32767 or a kind outside -128..127 throws
                                    // NumberFormatException. Both land in the parse handler.
                                    String[] fields = MainController.split(entryText, StringDecoder.pairsToString(fieldDelimiter));
                                    newNames[entry] = fields[constants[6]];
                                    newValues[entry] = fields[constants[9]];
                                    newSizes[entry] = Short.parseShort(fields[constants[11]]);
                                    newKinds[entry] = Byte.parseByte(fields[constants[13]]);
                                    // order starts as the identity permutation; MainMidlet.ids
                                    // runs only after every slot is filled.
                                    newIds[entry] = entry;
                                    ++entry;
                                 }

                                 // Order after parsing: the five arrays, then saveData, then
                                 // Storage.deleteAllStores, then Game.initScreens and
                                 // loadingScreen.show. The new catalog is therefore in place
                                 // before the screens are rebuilt.
                                 MainMidlet.names = newNames;
                                 MainMidlet.values = newValues;
                                 MainMidlet.sizes = newSizes;
                                 MainMidlet.kinds = newKinds;
                                 MainMidlet.ids = newIds;
                                 MainMidlet.saveData();
                                 Storage.deleteAllStores();
                                 Game.initScreens();
                                 Game.loadingScreen.show();
                                 // isActive takes the value constants[6] != 0, and the outer loop
                                 // tests it once this pass ends.
                                 isActive = constants[6] != 0;
                              } catch (Exception parseError) {
                                 // A parse failure leaves the MainMidlet arrays as they were. The
                                 // attempt shows a wait message and leaves the session so the
                                 // socket is closed and the next pass retries.
                                 byte[] errorBytes = new byte[constants[39]];
                                 errorBytes[constants[6]] = (byte)constants[6];
                                 errorBytes[constants[9]] = (byte)constants[64];
                                 errorBytes[constants[11]] = (byte)constants[37];
                                 errorBytes[constants[13]] = (byte)constants[65];
                                 errorBytes[constants[15]] = (byte)constants[6];
                                 errorBytes[constants[17]] = (byte)constants[66];
                                 errorBytes[constants[19]] = (byte)constants[6];
                                 errorBytes[constants[7]] = (byte)constants[67];
                                 errorBytes[constants[42]] = (byte)constants[6];
                                 errorBytes[constants[43]] = (byte)constants[30];
                                 errorBytes[constants[22]] = (byte)constants[6];
                                 errorBytes[constants[21]] = (byte)constants[68];
                                 errorBytes[constants[45]] = (byte)constants[6];
                                 errorBytes[constants[46]] = (byte)constants[69];
                                 errorBytes[constants[48]] = (byte)constants[6];
                                 errorBytes[constants[49]] = (byte)constants[70];
                                 errorBytes[constants[50]] = (byte)constants[6];
                                 errorBytes[constants[51]] = (byte)constants[67];
                                 errorBytes[constants[52]] = (byte)constants[6];
                                 errorBytes[constants[53]] = (byte)constants[70];
                                 errorBytes[constants[33]] = (byte)constants[6];
                                 errorBytes[constants[55]] = (byte)constants[69];
                                 errorBytes[constants[57]] = (byte)constants[6];
                                 errorBytes[constants[58]] = (byte)constants[71];
                                 errorBytes[constants[5]] = (byte)constants[6];
                                 errorBytes[constants[59]] = (byte)constants[72];
                                 errorBytes[constants[60]] = (byte)constants[6];
                                 errorBytes[constants[28]] = (byte)constants[67];
                                 errorBytes[constants[61]] = (byte)constants[6];
                                 errorBytes[constants[27]] = (byte)constants[73];
                                 errorBytes[constants[37]] = (byte)constants[6];
                                 errorBytes[constants[74]] = (byte)constants[75];
                                 errorBytes[constants[67]] = (byte)constants[6];
                                 errorBytes[constants[34]] = (byte)constants[76];
                                 errorBytes[constants[77]] = (byte)constants[6];
                                 errorBytes[constants[23]] = (byte)constants[72];
                                 errorBytes[constants[78]] = (byte)constants[6];
                                 errorBytes[constants[79]] = (byte)constants[67];
                                 errorBytes[constants[80]] = (byte)constants[6];
                                 errorBytes[constants[81]] = (byte)constants[73];
                                 errorBytes[constants[82]] = (byte)constants[6];
                                 errorBytes[constants[83]] = (byte)constants[84];
                                 errorBytes[constants[85]] = (byte)constants[6];
                                 errorBytes[constants[86]] = (byte)constants[87];
                                 errorBytes[constants[63]] = (byte)constants[6];
                                 errorBytes[constants[88]] = (byte)constants[89];
                                 errorBytes[constants[41]] = (byte)constants[6];
                                 errorBytes[constants[90]] = (byte)constants[84];
                                 errorBytes[constants[91]] = (byte)constants[6];
                                 errorBytes[constants[38]] = (byte)constants[87];
                                 // The message is built by the same pairsToString routine as the
                                 // host name, and showDialog displays it while the loop keeps
                                 // polling.
                                 Game.showDialog(StringDecoder.pairsToString(errorBytes));
                                 "".length();
                                 if(null != null) {
                                    return;
                                 }
                                 // Leaving the labelled block jumps to the socket close after it,
                                 // so the failed attempt ends like a normal one and the loop
                                 // continues.
                                 break session;
                              }

                              "".length();
                              if(((19 + 48 - 21 + 139 ^ (0x32 ^ 0x17) << (" ".length() << " ".length())) << " ".length() & ((0x79 ^ 0x1e ^ (0xac ^ 0x89) << " ".length()) << " ".length() ^ -" ".length())) != 0) {
                                 return;
                              }
                           } else {
                              // When the acknowledgement does not match, the server's next line is
                              // shown unchanged in a dialog. If that line is missing, showDialog
                              // receives null.
                              Game.showDialog(reader.readLine());
                           }
                        } catch (Throwable error) {
                           // On any failure inside the session the socket is closed here, and the
                           // same Throwable is rethrown to the enclosing handler.
                           failure = error;
                           if(isNotNull(socket)) {
                              socket.close();
                           }

                           throw failure;
                        }
                     }

                     // A normal exit from the session, either success or the parse-failure path,
                     // closes the socket here, and continue then starts the next pass.
                     if(isNotNull(socket)) {
                        socket.close();
                        "".length();
                        if("   ".length() <= 0) {
                           return;
                        }
                     }
                     continue;
                  } catch (Throwable error) {
                     // If failure is already set, error is either that same object, rethrown as it
                     // is, or a newer one from close(), which is attached to the first as
                     // suppressed.
                     if(isNull(failure)) {
                        failure = error;
                        "".length();
                        if("   ".length() >= " ".length() << (" ".length() << " ".length())) {
                           return;
                        }
                     } else if(refDiffers(failure, error)) {
                        failure.addSuppressed(error);
                     }

                     throw failure;
                  }
               } catch (Exception connectError) {
                  // Any Exception from connecting, reading or closing is printed and reported with
                  // a fixed message, and the loop carries on to the next pass.
                  connectError.printStackTrace();
                  byte[] messageBytes = new byte[constants[54]];
                  messageBytes[constants[6]] = (byte)constants[6];
                  messageBytes[constants[9]] = (byte)constants[92];
                  messageBytes[constants[11]] = (byte)constants[6];
                  messageBytes[constants[13]] = (byte)constants[72];
                  messageBytes[constants[15]] = (byte)constants[6];
                  messageBytes[constants[17]] = (byte)constants[93];
                  messageBytes[constants[19]] = (byte)constants[6];
                  messageBytes[constants[7]] = (byte)constants[71];
                  messageBytes[constants[42]] = (byte)constants[6];
                  messageBytes[constants[43]] = (byte)constants[94];
                  messageBytes[constants[22]] = (byte)constants[6];
                  messageBytes[constants[21]] = (byte)constants[67];
                  messageBytes[constants[45]] = (byte)constants[6];
                  messageBytes[constants[46]] = (byte)constants[95];
                  messageBytes[constants[48]] = (byte)constants[6];
                  messageBytes[constants[49]] = (byte)constants[72];
                  messageBytes[constants[50]] = (byte)constants[37];
                  messageBytes[constants[51]] = (byte)constants[96];
                  messageBytes[constants[52]] = (byte)constants[6];
                  messageBytes[constants[53]] = (byte)constants[67];
                  messageBytes[constants[33]] = (byte)constants[6];
                  messageBytes[constants[55]] = (byte)constants[97];
                  messageBytes[constants[57]] = (byte)constants[37];
                  messageBytes[constants[58]] = (byte)constants[98];
                  messageBytes[constants[5]] = (byte)constants[6];
                  messageBytes[constants[59]] = (byte)constants[95];
                  messageBytes[constants[60]] = (byte)constants[6];
                  messageBytes[constants[28]] = (byte)constants[67];
                  messageBytes[constants[61]] = (byte)constants[6];
                  messageBytes[constants[27]] = (byte)constants[71];
                  messageBytes[constants[37]] = (byte)constants[37];
                  messageBytes[constants[74]] = (byte)constants[99];
                  messageBytes[constants[67]] = (byte)constants[6];
                  messageBytes[constants[34]] = (byte)constants[66];
                  messageBytes[constants[77]] = (byte)constants[6];
                  messageBytes[constants[23]] = (byte)constants[67];
                  messageBytes[constants[78]] = (byte)constants[6];
                  messageBytes[constants[79]] = (byte)constants[95];
                  messageBytes[constants[80]] = (byte)constants[37];
                  messageBytes[constants[81]] = (byte)constants[100];
                  messageBytes[constants[82]] = (byte)constants[6];
                  messageBytes[constants[83]] = (byte)constants[66];
                  messageBytes[constants[85]] = (byte)constants[6];
                  messageBytes[constants[86]] = (byte)constants[67];
                  messageBytes[constants[63]] = (byte)constants[6];
                  messageBytes[constants[88]] = (byte)constants[73];
                  messageBytes[constants[41]] = (byte)constants[6];
                  messageBytes[constants[90]] = (byte)constants[84];
                  messageBytes[constants[91]] = (byte)constants[6];
                  messageBytes[constants[38]] = (byte)constants[87];
                  messageBytes[constants[39]] = (byte)constants[6];
                  messageBytes[constants[40]] = (byte)constants[89];
                  messageBytes[constants[101]] = (byte)constants[6];
                  messageBytes[constants[44]] = (byte)constants[84];
                  messageBytes[constants[32]] = (byte)constants[6];
                  messageBytes[constants[47]] = (byte)constants[87];
                  Game.showDialog(StringDecoder.pairsToString(messageBytes));
               }
            } catch (Exception ignored) {
               continue;
            }

            "".length();
            if(" ".length() >= " ".length() << (" ".length() << " ".length())) {
               return;
            }
         }

      } catch (Throwable unexpected) {
         // rethrow$ throws the original Throwable unchanged, checked or not, so callers see the
         // real error rather than a wrapper.
         throw rethrow$(unexpected);
      }
   }

   // Fills the lookup table of constants used throughout the class.
   private static void initConstants() {
      // The table has 102 slots, and every index from 0 to 101 is assigned below. Each expression
      // is evaluated once, at class load or on a later cinitclone.
      constants = new int[102];
      constants[0] = 1314 + 3633 - -3165 + 4705 << (0x24 ^ 0x2d);
      constants[1] = 14862 + 9569 - 6488 + 770 << (0x30 ^ 0x39);
      constants[2] = (78 + 94 - 65 + 32 << "   ".length()) + (980 + 441 - 271 + 1595) - (1538 + 1365 - 1643 + 343 << " ".length()) + (70 + 64 - -66 + 1397 << " ".length()) << ((0xa ^ 0x13 ^ (5 ^ 2) << (" ".length() << " ".length())) << " ".length());
      constants[3] = 9283 + 9945 - 17647 + 17070 + (4131 + 6136 - 4293 + 605 << " ".length()) - (3939 + 2416 - 4479 + 2849 << " ".length()) + (4070 + 201 - 3755 + 4123 << "   ".length()) << (" ".length() << "   ".length());
      constants[4] = 13656150 + 16363879 - 13454886 + 212072;
      constants[5] = "   ".length() << "   ".length();
      constants[6] = (0xa ^ 0x51) & ~(0x4f ^ 0x14);
      constants[7] = 0x4a ^ 0x4d;
      constants[8] = (27095 + 99905 - 107649 + 83366 << (" ".length() << " ".length())) + (49407 + 30016 - 42609 + 20875 << " ".length()) - (46113 + 18250 - 57672 + 67800 << (" ".length() << " ".length())) + (108437 + 186933 - 98999 + 74422) << (" ".length() << (" ".length() << (" ".length() << " ".length())) ^ (0x36 ^ 0x23));
      constants[9] = " ".length();
      constants[10] = -(228606882 + 467924170 - 452822685 + 231025426 + (13335871 + 19554299 - 29306847 + 16595220 << (0xb4 ^ 0xb1)) - (596777532 + 150162962 - -35044996 + 30749105) + (37527019 + 508979347 - 362390617 + 352281538));
      constants[11] = " ".length() << " ".length();
      constants[12] = 441354 + 247265 - 431962 + 305856 << (" ".length() << " ".length());
      constants[13] = "   ".length();
      constants[14] = (3507239 + 2262336 - 5489729 + 4083669 << " ".length()) + (15399092 + 6658619 - 9184243 + 3202405) - (693481 + 6146233 - -902617 + 2043894 << " ".length()) + (1740040 + 48771 - -952120 + 2831172 << " ".length());
      constants[15] = " ".length() << (" ".length() << " ".length());
      constants[16] = 10893741 + 9599483 - 13366867 + 8780312;
      constants[17] = 0x64 ^ 0x5f ^ (0x55 ^ 0x4a) << " ".length();
      constants[18] = 3302159 + 5747823 - 6118509 + 3456420 + (265828 + 115466 - 318930 + 256327 << "   ".length()) - (50985 + 4753120 - 3068945 + 4597679) + (5580278 + 9554334 - 10098749 + 5290680);
      constants[19] = "   ".length() << " ".length();
      constants[20] = 265161 + 1204546 - 1022360 + 1107130 << " ".length();
      constants[21] = (0x66 ^ 0x63) << " ".length() ^ " ".length();
      constants[22] = ("   ".length() << (" ".length() << " ".length()) ^ (0x1c ^ 0x15)) << " ".length();
      constants[23] = 0x6a ^ 0x49;
      constants[24] = 0x21 ^ 0x66;
      constants[25] = 923709 + 163304 - 1072754 + 918584 + (30788 + 44910 - 58966 + 28181) - (176762 + 182800 - 223492 + 198547 << " ".length()) + (623058 + 542709 - 909843 + 554035) << "   ".length();
      constants[26] = 0x24 ^ 0x75;
      constants[27] = 0x5f ^ 0x42;
      constants[28] = 0x67 ^ 0x2e ^ (0x4f ^ 0x66) << " ".length();
      constants[29] = 107 + 96 - 132 + 64;
      constants[30] = (0x8f ^ 0x94) << (" ".length() << " ".length());
      constants[31] = (0x37 ^ 0x2a) << " ".length();
      constants[32] = (0x5a ^ 0x41) << " ".length();
      constants[33] = ((0xad ^ 0xa0) << "   ".length() ^ (0x15 ^ 0x78)) << (" ".length() << " ".length());
      constants[34] = 0xe4 ^ 0xc5;
      constants[35] = 3137435 + 3039570 - 2766987 + 77011 << (" ".length() << " ".length());
      constants[36] = 4229836 + 1013668 - 513233 + 990122;
      constants[37] = (0x2b ^ 0x24) << " ".length();
      constants[38] = 22 + 67 - 58 + 154 ^ (0x1f ^ 0xe) << "   ".length();
      constants[39] = (0xa4 ^ 0xbd) << " ".length();
      constants[40] = (0x46 ^ 0x59) << (" ".length() << " ".length()) ^ (0x27 ^ 0x68);
      constants[41] = (0x91 ^ 0x86) << " ".length();
      constants[42] = " ".length() << "   ".length();
      constants[43] = (0xe4 ^ 0xc5) << (" ".length() << " ".length()) ^ 34 + 89 - 99 + 117;
      constants[44] = 0x60 ^ 0x55;
      constants[45] = "   ".length() << (" ".length() << " ".length());
      constants[46] = 0x19 ^ 0x14;
      constants[47] = 0x45 ^ 0x72;
      constants[48] = (0x21 ^ 0x26) << " ".length();
      constants[49] = 0x47 ^ 0x48;
      constants[50] = " ".length() << (" ".length() << (" ".length() << " ".length()));
      constants[51] = (0x2d ^ 0x3e) << "   ".length() ^ 82 + 91 - 113 + 77;
      constants[52] = (0x1f ^ 0x16) << " ".length();
      constants[53] = 0xd2 ^ 0xc1;
      constants[54] = ((0x45 ^ 0x1e) << " ".length() ^ 163 + 35 - 64 + 43) << "   ".length();
      constants[55] = 0x87 ^ 0x88 ^ (0xb1 ^ 0xbc) << " ".length();
      constants[56] = 0xa9 ^ 0x90;
      constants[57] = (0xc0 ^ 0x87 ^ (0x94 ^ 0x87) << (" ".length() << " ".length())) << " ".length();
      constants[58] = (0x12 ^ 0x19) << " ".length() ^ " ".length();
      constants[59] = 0x4d ^ 0x54;
      constants[60] = (0xaf ^ 0xa2) << " ".length();
      constants[61] = ((0xa0 ^ 0xbb) << (" ".length() << " ".length()) ^ (0xc3 ^ 0xa8)) << (" ".length() << " ".length());
      constants[62] = (101 + 62 - -6 + 242 << (" ".length() << " ".length())) + (2356 + 442 - 2612 + 2679) - ((0x96 ^ 0xbd) << (0x7d ^ 0x78)) + ((0xdf ^ 0xc6) << "   ".length()) << " ".length();
      constants[63] = (0x2c ^ 0x27) << (" ".length() << " ".length());
      constants[64] = ((0xb6 ^ 0x87) << " ".length() ^ (0x31 ^ 0x40)) << (" ".length() << " ".length());
      constants[65] = -(0xf7 ^ 0xbe ^ "   ".length() << (0x6f ^ 0x6a));
      constants[66] = 0x66 ^ 0xf;
      constants[67] = " ".length() << (0x40 ^ 0x45);
      constants[68] = 0x9a ^ 0x97 ^ (0xa4 ^ 0x95) << " ".length();
      constants[69] = 0x8e ^ 0x87 ^ (0x1a ^ 0x17) << "   ".length();
      constants[70] = (0x8e ^ 0xab ^ (0x43 ^ 0x4c) << (" ".length() << " ".length())) << (" ".length() << " ".length());
      constants[71] = ((0x83 ^ 0x84) << (" ".length() << " ".length()) ^ (0x5d ^ 0x76)) << " ".length();
      constants[72] = (0x30 ^ 0xd ^ "   ".length() << (" ".length() << (" ".length() << " ".length()))) << "   ".length();
      constants[73] = 0x50 ^ 0x23;
      constants[74] = 0xea ^ 0x9b ^ (0x9c ^ 0xab) << " ".length();
      constants[75] = -(0x93 ^ 0x8c);
      constants[76] = 3 ^ 0x60;
      constants[77] = (0xa7 ^ 0xb6) << " ".length();
      constants[78] = ((8 ^ 7) << " ".length() ^ (0x48 ^ 0x5f)) << (" ".length() << " ".length());
      constants[79] = 0x4c ^ 0x69;
      constants[80] = ((0xb4 ^ 0xbf) << "   ".length() ^ (0x79 ^ 0x32)) << " ".length();
      constants[81] = " ".length() << ("   ".length() << " ".length()) ^ (0xd6 ^ 0xb1);
      constants[82] = (0x39 ^ 0x3c) << "   ".length();
      constants[83] = 0x2b ^ 2;
      constants[84] = 0xec ^ 0x89;
      constants[85] = ((0x55 ^ 6) << " ".length() ^ 131 + 122 - 76 + 2) << " ".length();
      constants[86] = 0x9c ^ 0xb7;
      constants[87] = (0x71 ^ 0x2e ^ (0xb9 ^ 0x8a) << " ".length()) << " ".length();
      constants[88] = 0xa1 ^ 0x8c;
      constants[89] = (0x1c ^ 0x27) << " ".length();
      constants[90] = "   ".length() ^ (0x5d ^ 0x56) << (" ".length() << " ".length());
      constants[91] = "   ".length() << (" ".length() << (" ".length() << " ".length()));
      constants[92] = "   ".length() << (" ".length() << (" ".length() << " ".length())) ^ (0x55 ^ 0x2e);
      constants[93] = -((0x3f ^ 0x24) << (" ".length() << " ".length()) ^ "   ".length() << (0xa8 ^ 0xad));
      constants[94] = 1 ^ 0x66;
      constants[95] = (0xe3 ^ 0x80 ^ (0xf8 ^ 0xc7) << " ".length()) << (" ".length() << " ".length());
      constants[96] = -(0x1e ^ 0x31 ^ (7 ^ 0xe) << " ".length());
      constants[97] = 0xc ^ 0x67;
      constants[98] = -(3 ^ 0x42);
      constants[99] = -(0xe ^ 0x21);
      constants[100] = -((0x79 ^ 0x32) << " ".length() ^ 115 + 101 - 154 + 117);
      constants[101] = (0x2b ^ 0x26) << (" ".length() << " ".length());
   }

   private static boolean intsEqual(int first, int second) {
      return first == second;
   }

   /**
    * Used negated as the loop test in this class, so loops run while value is below limit.
    */
   private static boolean intAtLeast(int value, int limit) {
      return value >= limit;
   }

   /**
    * A reference comparison, not equals. It keeps a Throwable from being suppressed onto itself,
    * which addSuppressed rejects with IllegalArgumentException.
    */
   private static boolean refDiffers(Object first, Object second) {
      return first != second;
   }

   private static boolean isNotNull(Object value) {
      return value != null;
   }

   private static boolean isNull(Object value) {
      return value == null;
   }

   private static boolean isNonZero(int value) {
      return value != 0;
   }

   private static boolean isZero(int value) {
      return value == 0;
   }

   /**
    * Strictly greater than zero, so zero fails. In drawButtons this means an empty label is
    * skipped and a key at coordinate 0 uses the built-in layout.
    */
   private static boolean isPositive(int value) {
      return value > 0;
   }

   /**
    * Resets every static field to its default and sets constants and serverItems to null. Until
    * cinitclone runs again, any method that touches the table or the list throws
    * NullPointerException. A running runNetworkLoop sees isActive as false at its next check.
    */
   public static void clears() {
      fillColor = 0;
      altFillColor = 0;
      gs = 0;
      dg = 0;
      dh = 0;
      barHeight = 0;
      labelWidth = 0;
      isActive = false;
      isAlive = false;
      serverItems = null;
      handshakeSent = false;
      constants = null;
   }

   /**
    * Generic throw helper. The cast to T is erased, so any Throwable is thrown as it is, while the
    * compiler treats the call as throwing only the type T is inferred to be at the call site. It
    * never returns, and callers write throw rethrow$(...) so the compiler knows the statement ends
    * there.
    */
   private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
