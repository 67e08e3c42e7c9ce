/*
 * Draws the game's soft-key bar, bottom border, tiled panels and framed message boxes onto a
 * GameGraphics, and runs a blocking retry loop that fetches item and message data from a server.
 * Most drawing methods and the loop take their offsets, colors, indices and sizes from the static
 * constants array. The static initializer fills that array through cinitclone before any other
 * member runs; clears() drops it, so cinitclone must run again before those methods are used.
 * MainCanvas.active picks between two looks in several drawing methods, and ViewState supplies the
 * bar's vertical origin and the highlighted arrow. The loop keeps trying until a server reply
 * parses into ItemTable, then sets initialized and returns.
 */
import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

import javax.microedition.lcdui.Image;

public final class UiHelper
{
  /**
   * Runs once when the class is first used, so the constants table and the color and size fields
   * are set before any drawing or network method can read them.
   */
  static
  {
    Static.regClass(22);
    cinitclone();
  }
  
  /**
   * Rebuilds the constants table and copies seven of its entries into the named static fields. It
   * is the only way to restore state after clears(), since almost every other member reads
   * constants. Each call also replaces messageList with a new empty list, dropping any lines the
   * connection loop had added.
   */
  public static void cinitclone()
  {
    initConstants();
    frameColor = constants[0];
    highlightColor = constants[1];
    shadowColor = constants[2];
    marginSize = constants[3];
    textOffset = constants[4];
    // borderWidth comes from constants[5], which evaluates to 3 << 3 = 24; drawBorder uses it as
    // the height of the bottom strip.
    borderWidth = constants[5];
    activeIndex = constants[6];
    messageList = new StringList();
  }
  
  // Draws the labels of the left, middle and right soft keys at the bottom of the screen
  public static void drawItemRows(GameGraphics paramGraphics, SoftKey paramJMSCallback, SoftKey paramJMSCallback2, SoftKey paramJMSCallback3)
  {
    // Two looks share this method. When MainCanvas.active is false, the default font is used and
    // text drops 1 pixel (constants[9]). When it is true, the styled font is used with a 3-pixel
    // drop (constants[13]), and arrows are drawn beside each label.
    BitmapFont localFont = isNonZero(MainCanvas.active ? 1 : 0) ? BitmapFont.styledFont : BitmapFont.defaultFont;
    int j = isNonZero(MainCanvas.active ? 1 : 0) ? constants[13] : constants[9];
    // Plain look: each label is drawn only when its soft key is non-null. Every label's y is
    // screenHeight - ViewState.originY + 4 + j, so a 320-high screen with originY 20 puts the
    // plain labels at y 305.
    if (isZero(MainCanvas.active ? 1 : 0))
    {
      if (isNotNull(paramJMSCallback)) {
        // Left label at x 5 (constants[17]) with anchor 0. The middle label goes at
        // MainCanvas.cellWidth with anchor 2, and the right label at screenWidth - 5 with anchor
        // 1.
        localFont.drawString(paramGraphics, paramJMSCallback.label, constants[17], MainCanvas.screenHeight - ViewState.originY + constants[15] + j, constants[6]);
      }
      if (isNotNull(paramJMSCallback2)) {
        localFont.drawString(paramGraphics, paramJMSCallback2.label, MainCanvas.cellWidth, MainCanvas.screenHeight - ViewState.originY + constants[15] + j, constants[11]);
      }
      if (isNotNull(paramJMSCallback3))
      {
        // A right key with an icon shows the icon instead of its label, 5 pixels in from the right
        // edge and 11 up from the bottom (constants[21]) with anchor value 10; the return skips
        // the label draw.
        if (isNotNull(paramJMSCallback3.icon))
        {
          paramGraphics.drawImage(paramJMSCallback3.icon, MainCanvas.screenWidth - constants[17], MainCanvas.screenHeight - constants[21], constants[22]);
          return;
        }
        localFont.drawString(paramGraphics, paramJMSCallback3.label, MainCanvas.screenWidth - constants[17], MainCanvas.screenHeight - ViewState.originY + constants[15] + j, constants[9]);
        return;
      }
    }
    else
    {
      // Active look: a key is drawn only if it is non-null and its label measures wider than 0, so
      // an empty label hides the key entirely. activeIndex just receives the measured width and is
      // overwritten by each key in turn.
      if ((isNotNull(paramJMSCallback)) && (isPositive(activeIndex = localFont.stringWidth(paramJMSCallback.label))))
      {
        // A key with its own positive width and height paints itself through SoftKey.paint and
        // gets no arrow or label from here; otherwise an arrow and the label are drawn.
        if ((isPositive(paramJMSCallback.width)) && (isPositive(paramJMSCallback.height)))
        {
          paramJMSCallback.paint(paramGraphics);
        }
        else
        {
          // ViewState.moveDirection selects the highlighted arrow: 0 lights the left one, 1 the
          // middle one, 2 the right one. Any other value leaves all three inactive.
          if (isZero(ViewState.moveDirection)) {
            // The left arrow sits at x 1, one pixel below the origin-relative bar top, and its
            // label starts at x 35 (constants[23]) so the two do not overlap.
            paramGraphics.drawImage(ImageStore.arrowActive, constants[9], MainCanvas.screenHeight - ViewState.originY + constants[9], constants[6]);
          } else {
            paramGraphics.drawImage(ImageStore.arrowInactive, constants[9], MainCanvas.screenHeight - ViewState.originY + constants[9], constants[6]);
          }
          localFont.drawString(paramGraphics, paramJMSCallback.label, constants[23], MainCanvas.screenHeight - ViewState.originY + constants[15] + j, constants[11]);
        }
      }
      if ((isNotNull(paramJMSCallback2)) && (isPositive(activeIndex = localFont.stringWidth(paramJMSCallback2.label))))
      {
        if ((isPositive(paramJMSCallback2.width)) && (isPositive(paramJMSCallback2.height)))
        {
          paramJMSCallback2.paint(paramGraphics);
        }
        else
        {
          if (isEqual(ViewState.moveDirection, constants[9])) {
            // The middle arrow sits 35 pixels left of cellWidth, while the middle label is drawn
            // at cellWidth itself with anchor 2.
            paramGraphics.drawImage(ImageStore.arrowActive, MainCanvas.cellWidth - constants[23], MainCanvas.screenHeight - ViewState.originY + constants[9], constants[6]);
          } else {
            paramGraphics.drawImage(ImageStore.arrowInactive, MainCanvas.cellWidth - constants[23], MainCanvas.screenHeight - ViewState.originY + constants[9], constants[6]);
          }
          localFont.drawString(paramGraphics, paramJMSCallback2.label, MainCanvas.cellWidth, MainCanvas.screenHeight - ViewState.originY + constants[15] + j, constants[11]);
        }
      }
      if ((isNotNull(paramJMSCallback3)) && (isPositive(activeIndex = localFont.stringWidth(paramJMSCallback3.label))))
      {
        if ((isPositive(paramJMSCallback3.width)) && (isPositive(paramJMSCallback3.height)))
        {
          // The return only ends the method early; nothing else is drawn after the right key.
          paramJMSCallback3.paint(paramGraphics);
          return;
        }
        if (isEqual(ViewState.moveDirection, constants[11])) {
          // Right arrow at screenWidth - 71 (constants[24]) and right label at screenWidth - 35,
          // so a 240-wide screen puts the arrow at x 169 and the label at x 205.
          paramGraphics.drawImage(ImageStore.arrowActive, MainCanvas.screenWidth - constants[24], MainCanvas.screenHeight - ViewState.originY + constants[9], constants[6]);
        } else {
          paramGraphics.drawImage(ImageStore.arrowInactive, MainCanvas.screenWidth - constants[24], MainCanvas.screenHeight - ViewState.originY + constants[9], constants[6]);
        }
        localFont.drawString(paramGraphics, paramJMSCallback3.label, MainCanvas.screenWidth - constants[23], MainCanvas.screenHeight - ViewState.originY + constants[15] + j, constants[11]);
      }
    }
  }
  
  /**
   * Draws only in the plain look. It fills a full-width strip in color 0 whose top is borderWidth
   * (24) pixels above the bottom and which is one pixel taller than that. It then fills a 1-pixel
   * line in color constants[25] one pixel below the strip's top. On a 320-high screen the strip
   * starts at y 296 and the line is at y 297.
   */
  public static void drawBorder(GameGraphics paramGraphics)
  {
    if (isZero(MainCanvas.active ? 1 : 0))
    {
      paramGraphics.setColor(constants[6]);
      paramGraphics.fillRect(constants[6], MainCanvas.screenHeight - borderWidth, MainCanvas.screenWidth, borderWidth + constants[9]);
      paramGraphics.setColor(constants[25]);
      paramGraphics.fillRect(constants[6], MainCanvas.screenHeight - (borderWidth - constants[9]), MainCanvas.screenWidth, constants[9]);
    }
  }
  
  /**
   * Draws a one-row bar of 29x27 tiles cut from ImageStore.sliderImage, clips to the bar's inside,
   * then draws paramString at (paramInt5, paramInt6). paramBoolean picks the tile set: true uses
   * source y 81, 135 and 108 for left cap, right cap and fill; false uses 0, 54 and 27. The clip
   * is left in place on return, so anything the caller draws afterward stays clipped until it sets
   * a new clip.
   */
  public static void drawTitledPanel(GameGraphics paramGraphics, boolean paramBoolean, int paramInt1, int paramInt2, int paramInt3, int paramInt4, int paramInt5, int paramInt6, String paramString)
  {
    paramGraphics.setColor(constants[6]);
    int i;
    if (isNonZero(paramBoolean ? 1 : 0))
    {
      // Left cap at x and right cap at x + w - 29. A fill tile at x + w - 58 covers whatever gap
      // the loop leaves between its last tile and the right cap.
      paramGraphics.drawRegion(ImageStore.sliderImage, constants[6], constants[26], constants[27], constants[28], constants[6], paramInt1, paramInt2, constants[6]);
      paramGraphics.drawRegion(ImageStore.sliderImage, constants[6], constants[29], constants[27], constants[28], constants[6], paramInt1 + paramInt3 - constants[27], paramInt2, constants[6]);
      paramGraphics.drawRegion(ImageStore.sliderImage, constants[6], constants[30], constants[27], constants[28], constants[6], paramInt1 + paramInt3 - constants[31], paramInt2, constants[6]);
      i = constants[6];
      // Fills from x + 29 rightward with (w - 58) / 29 whole tiles, using integer division. For w
      // = 150: 92 / 29 = 3 tiles at x+29, x+58 and x+87, ending at x+116. The extra fill tile at
      // x+92 reaches x+121, and the right cap spans x+121 to x+150. For w below 87 the count is 0
      // or negative, and the loop draws nothing.
      for (;;)
      {
        if (isAtLeast(i, (paramInt3 - constants[31]) / constants[27])) {
          break;
        }
        paramGraphics.drawRegion(ImageStore.sliderImage, constants[6], constants[30], constants[27], constants[28], constants[6], paramInt1 + constants[27] + i * constants[27], paramInt2, constants[6]);
        i++;
      }
    }
    else
    {
      paramGraphics.drawRegion(ImageStore.sliderImage, constants[6], constants[6], constants[27], constants[28], constants[6], paramInt1, paramInt2, constants[6]);
      paramGraphics.drawRegion(ImageStore.sliderImage, constants[6], constants[32], constants[27], constants[28], constants[6], paramInt1 + paramInt3 - constants[27], paramInt2, constants[6]);
      paramGraphics.drawRegion(ImageStore.sliderImage, constants[6], constants[28], constants[27], constants[28], constants[6], paramInt1 + paramInt3 - constants[31], paramInt2, constants[6]);
      i = constants[6];
      for (;;)
      {
        if (isAtLeast(i, (paramInt3 - constants[31]) / constants[27])) {
          break;
        }
        paramGraphics.drawRegion(ImageStore.sliderImage, constants[6], constants[28], constants[27], constants[28], constants[6], paramInt1 + constants[27] + i * constants[27], paramInt2, constants[6]);
        i++;
      }
    }
    // The clip starts 3 pixels in from the left and 1 down, and is 4 narrower and 4 shorter than
    // paramInt3 by paramInt4. For a 150 by 27 panel at (10, 40), text can only appear within x 13
    // to 158 and y 41 to 63.
    paramGraphics.setClip(paramInt1 + constants[13], paramInt2 + constants[9], paramInt3 - constants[15], paramInt4 - constants[15]);
    BitmapFont.defaultFont.drawString(paramGraphics, paramString, paramInt5, paramInt6, constants[6]);
  }
  
  /**
   * Draws the same tiled bar as drawTitledPanel but sets no clip and takes no height, so the label
   * at (paramInt4, paramInt5) is not limited to the bar.
   */
  public static void drawLabeledPanel(GameGraphics paramGraphics, boolean paramBoolean, int paramInt1, int paramInt2, int paramInt3, int paramInt4, int paramInt5, String paramString)
  {
    paramGraphics.setColor(constants[6]);
    int i;
    if (isNonZero(paramBoolean ? 1 : 0))
    {
      paramGraphics.drawRegion(ImageStore.sliderImage, constants[6], constants[26], constants[27], constants[28], constants[6], paramInt1, paramInt2, constants[6]);
      paramGraphics.drawRegion(ImageStore.sliderImage, constants[6], constants[29], constants[27], constants[28], constants[6], paramInt1 + paramInt3 - constants[27], paramInt2, constants[6]);
      paramGraphics.drawRegion(ImageStore.sliderImage, constants[6], constants[30], constants[27], constants[28], constants[6], paramInt1 + paramInt3 - constants[31], paramInt2, constants[6]);
      i = constants[6];
      for (;;)
      {
        if (isAtLeast(i, (paramInt3 - constants[31]) / constants[27])) {
          break;
        }
        paramGraphics.drawRegion(ImageStore.sliderImage, constants[6], constants[30], constants[27], constants[28], constants[6], paramInt1 + constants[27] + i * constants[27], paramInt2, constants[6]);
        i++;
      }
    }
    else
    {
      paramGraphics.drawRegion(ImageStore.sliderImage, constants[6], constants[6], constants[27], constants[28], constants[6], paramInt1, paramInt2, constants[6]);
      paramGraphics.drawRegion(ImageStore.sliderImage, constants[6], constants[32], constants[27], constants[28], constants[6], paramInt1 + paramInt3 - constants[27], paramInt2, constants[6]);
      paramGraphics.drawRegion(ImageStore.sliderImage, constants[6], constants[28], constants[27], constants[28], constants[6], paramInt1 + paramInt3 - constants[31], paramInt2, constants[6]);
      i = constants[6];
      for (;;)
      {
        if (isAtLeast(i, (paramInt3 - constants[31]) / constants[27])) {
          break;
        }
        paramGraphics.drawRegion(ImageStore.sliderImage, constants[6], constants[28], constants[27], constants[28], constants[6], paramInt1 + constants[27] + i * constants[27], paramInt2, constants[6]);
        i++;
      }
    }
    BitmapFont.defaultFont.drawString(paramGraphics, paramString, paramInt4, paramInt5, constants[6]);
  }
  
  /**
   * Instance method, unlike the other drawing helpers, so it needs a UiHelper object. Lines are
   * centered on x + w/2 with anchor 2 and stacked one font height apart. A null array throws when
   * its length is read; an empty one draws only the frame and image.
   */
  public final void drawMessageBox(GameGraphics paramGraphics, int paramInt1, int paramInt2, int paramInt3, int paramInt4, String[] paramArrayOfString, Image paramImage)
  {
    int i;
    int j;
    if (isNull(paramImage))
    {
      drawRaisedFrame(paramInt1, paramInt2, paramInt3, paramInt4, paramGraphics);
      // The first line's y is y + 20 (constants[33]) minus one font height. With an 8-pixel font
      // and y 100, the lines land at 112, 120, 128 and so on.
      i = paramInt2 + constants[33] - BitmapFont.defaultFont.getHeight();
      j = constants[6];
      while (!isAtLeast(j, paramArrayOfString.length))
      {
        BitmapFont.defaultFont.drawString(paramGraphics, paramArrayOfString[j], paramInt1 + paramInt3 / constants[11], i, constants[11]);
        j++;
        i += BitmapFont.defaultFont.getHeight();
      }
    }
    else
    {
      // With an image, the raised frame grows upward by the image height and is taller by the same
      // amount, so the requested box becomes its lower part.
      drawRaisedFrame(paramInt1, paramInt2 - paramImage.getHeight(), paramInt3, paramInt4 + paramImage.getHeight(), paramGraphics);
      // The image is centered horizontally at y + h/2 - 4 with anchor 33, inside the originally
      // requested box.
      paramGraphics.drawImage(paramImage, paramInt1 + paramInt3 / constants[11], paramInt2 + paramInt4 / constants[11] - constants[15], constants[34]);
      i = paramInt2 + constants[33] - BitmapFont.defaultFont.getHeight();
      j = constants[6];
      while (!isAtLeast(j, paramArrayOfString.length))
      {
        // Text is shifted up by the image height into the space the frame gained above y. For a
        // 16-pixel image, y 100 and an 8-pixel font, the first line moves from 112 to 96.
        BitmapFont.defaultFont.drawString(paramGraphics, paramArrayOfString[j], paramInt1 + paramInt3 / constants[11], i - paramImage.getHeight(), constants[11]);
        j++;
        i += BitmapFont.defaultFont.getHeight();
      }
    }
  }
  
  /**
   * Fills the box with frameColor, then draws three nested outlines. The first, in color 0, sits
   * two pixels outside with size grown by 3. The next, in constants[35], sits one pixel outside
   * with size grown by 1. The last, in constants[36], sits on the box edge with size shrunk by 1.
   * In the active look, corner images and a top ornament are drawn over the outlines.
   */
  public static void drawRaisedFrame(int paramInt1, int paramInt2, int paramInt3, int paramInt4, GameGraphics paramGraphics)
  {
    paramGraphics.setColor(frameColor);
    paramGraphics.fillRect(paramInt1, paramInt2, paramInt3, paramInt4);
    paramGraphics.setColor(constants[6]);
    paramGraphics.drawRect(paramInt1 - constants[11], paramInt2 - constants[11], paramInt3 + constants[13], paramInt4 + constants[13]);
    paramGraphics.setColor(constants[35]);
    paramGraphics.drawRect(paramInt1 - constants[9], paramInt2 - constants[9], paramInt3 + constants[9], paramInt4 + constants[9]);
    paramGraphics.setColor(constants[36]);
    paramGraphics.drawRect(paramInt1, paramInt2, paramInt3 - constants[9], paramInt4 - constants[9]);
    if (isNonZero(MainCanvas.active ? 1 : 0))
    {
      // One corner image, frameImages[0], serves all four corners. It is drawn as is at the top
      // left, 4 left and 3 up with anchor 20. drawRegion then redraws it with transform values 2,
      // 1 and 3 for the top-right, bottom-left and bottom-right corners, each anchored to its own
      // corner. MainCanvas.frameWidth and frameHeight give the copied region, so they must match
      // that image's size.
      paramGraphics.drawImage(MainCanvas.frameImages[constants[6]], paramInt1 - constants[15], paramInt2 - constants[13], constants[33]);
      paramGraphics.drawRegion(MainCanvas.frameImages[constants[6]], constants[6], constants[6], MainCanvas.frameWidth, MainCanvas.frameHeight, constants[11], paramInt1 + paramInt3 + constants[15], paramInt2 - constants[13], Anchors.anchorTopRight);
      paramGraphics.drawRegion(MainCanvas.frameImages[constants[6]], constants[6], constants[6], MainCanvas.frameWidth, MainCanvas.frameHeight, constants[9], paramInt1 - constants[15], paramInt2 + paramInt4 + constants[13], Anchors.anchorBottomLeft);
      paramGraphics.drawRegion(MainCanvas.frameImages[constants[6]], constants[6], constants[6], MainCanvas.frameWidth, MainCanvas.frameHeight, constants[13], paramInt1 + paramInt3 + constants[15], paramInt2 + paramInt4 + constants[13], Anchors.anchorBottomRight);
      // frameImages[1] is centered on the top edge, 4 pixels above the box.
      paramGraphics.drawImage(MainCanvas.frameImages[constants[9]], paramInt1 + paramInt3 / constants[11], paramInt2 - constants[15], Anchors.anchorTop);
    }
  }
  
  /**
   * Same outlines and active-look corners as drawRaisedFrame but with no fill, so whatever is
   * already under the box stays visible.
   */
  public static void drawSunkenFrame(int paramInt1, int paramInt2, int paramInt3, int paramInt4, GameGraphics paramGraphics)
  {
    paramGraphics.setColor(constants[6]);
    paramGraphics.drawRect(paramInt1 - constants[11], paramInt2 - constants[11], paramInt3 + constants[13], paramInt4 + constants[13]);
    paramGraphics.setColor(constants[35]);
    paramGraphics.drawRect(paramInt1 - constants[9], paramInt2 - constants[9], paramInt3 + constants[9], paramInt4 + constants[9]);
    paramGraphics.setColor(constants[36]);
    paramGraphics.drawRect(paramInt1, paramInt2, paramInt3 - constants[9], paramInt4 - constants[9]);
    if (isNonZero(MainCanvas.active ? 1 : 0))
    {
      paramGraphics.drawImage(MainCanvas.frameImages[constants[6]], paramInt1 - constants[15], paramInt2 - constants[13], constants[33]);
      paramGraphics.drawRegion(MainCanvas.frameImages[constants[6]], constants[6], constants[6], MainCanvas.frameWidth, MainCanvas.frameHeight, constants[11], paramInt1 + paramInt3 + constants[15], paramInt2 - constants[13], Anchors.anchorTopRight);
      paramGraphics.drawRegion(MainCanvas.frameImages[constants[6]], constants[6], constants[6], MainCanvas.frameWidth, MainCanvas.frameHeight, constants[9], paramInt1 - constants[15], paramInt2 + paramInt4 + constants[13], Anchors.anchorBottomLeft);
      paramGraphics.drawRegion(MainCanvas.frameImages[constants[6]], constants[6], constants[6], MainCanvas.frameWidth, MainCanvas.frameHeight, constants[13], paramInt1 + paramInt3 + constants[15], paramInt2 + paramInt4 + constants[13], Anchors.anchorBottomRight);
      paramGraphics.drawImage(MainCanvas.frameImages[constants[9]], paramInt1 + paramInt3 / constants[11], paramInt2 - constants[15], Anchors.anchorTop);
    }
  }
  
  /**
   * Only fills the box with frameColor; no outline or corners are drawn.
   */
  public static void drawColorFrame(int paramInt1, int paramInt2, int paramInt3, int paramInt4, GameGraphics paramGraphics)
  {
    paramGraphics.setColor(frameColor);
    paramGraphics.fillRect(paramInt1, paramInt2, paramInt3, paramInt4);
  }
  
  /**
   * Fills the box with highlightColor, not shadowColor.
   */
  public static void drawShadowFrame(int paramInt1, int paramInt2, int paramInt3, int paramInt4, GameGraphics paramGraphics)
  {
    paramGraphics.setColor(highlightColor);
    paramGraphics.fillRect(paramInt1, paramInt2, paramInt3, paramInt4);
  }
  
  // Keeps reconnecting to the server and loads the item and message lists it sends
  public static void runConnectionLoop()
  {
    // Runs until a server reply installs a new item table and the calls after it succeed. Every
    // failure inside is caught, so the loop only ends on success and can otherwise block its
    // thread forever.
    while (isZero(initialized ? 1 : 0)) {
      try
      {
        // The retry screen shows only until the handshake line has been sent once. After that,
        // awaitingReply stays true and later passes go straight to the wait.
        if (isZero(awaitingReply ? 1 : 0)) {
          MainCanvas.showRetry();
        }
        // Waits 3120 ms before every attempt, including the first, which spaces out reconnects.
        Thread.sleep(3120L);
        // The host string passed to NetUtil.openSocket is assembled from this byte array by
        // ByteText.packBytesAsChars; the port comes from constants[62].
        byte[] arrayOfByte = new byte[constants[37]];
        arrayOfByte[constants[6]] = ((byte)constants[6]);
        arrayOfByte[constants[9]] = ((byte)constants[38]);
        arrayOfByte[constants[11]] = ((byte)constants[6]);
        arrayOfByte[constants[13]] = ((byte)constants[39]);
        arrayOfByte[constants[15]] = ((byte)constants[6]);
        arrayOfByte[constants[17]] = ((byte)constants[40]);
        arrayOfByte[constants[19]] = ((byte)constants[6]);
        arrayOfByte[constants[7]] = ((byte)constants[41]);
        arrayOfByte[constants[42]] = ((byte)constants[6]);
        arrayOfByte[constants[43]] = ((byte)constants[44]);
        arrayOfByte[constants[22]] = ((byte)constants[6]);
        arrayOfByte[constants[21]] = ((byte)constants[32]);
        arrayOfByte[constants[45]] = ((byte)constants[6]);
        arrayOfByte[constants[46]] = ((byte)constants[47]);
        arrayOfByte[constants[48]] = ((byte)constants[6]);
        arrayOfByte[constants[49]] = ((byte)constants[41]);
        arrayOfByte[constants[50]] = ((byte)constants[6]);
        arrayOfByte[constants[51]] = ((byte)constants[47]);
        arrayOfByte[constants[52]] = ((byte)constants[6]);
        arrayOfByte[constants[53]] = ((byte)constants[54]);
        arrayOfByte[constants[33]] = ((byte)constants[6]);
        arrayOfByte[constants[55]] = ((byte)constants[56]);
        arrayOfByte[constants[57]] = ((byte)constants[6]);
        arrayOfByte[constants[58]] = ((byte)constants[41]);
        arrayOfByte[constants[5]] = ((byte)constants[6]);
        arrayOfByte[constants[59]] = ((byte)constants[39]);
        arrayOfByte[constants[60]] = ((byte)constants[6]);
        arrayOfByte[constants[28]] = ((byte)constants[40]);
        arrayOfByte[constants[61]] = ((byte)constants[6]);
        arrayOfByte[constants[27]] = ((byte)constants[38]);
        String str1 = ByteText.packBytesAsChars(arrayOfByte);
        int i = constants[62];
        // try-with-resources closes the socket at the end of every pass, whether it succeeds or
        // fails, so each attempt opens a fresh connection.
        try (Socket localSocket = NetUtil.openSocket(str1, i))
        {
          OutputStream localOutputStream = localSocket.getOutputStream();
          // Autoflush is on because constants[9] is 1, so println sends the handshake line at once
          // without an explicit flush.
          PrintWriter localPrintWriter = new PrintWriter(new OutputStreamWriter(localOutputStream, StandardCharsets.UTF_8), constants[9] != 0);
          InputStream localInputStream = localSocket.getInputStream();
          BufferedReader localBufferedReader = new BufferedReader(new InputStreamReader(localInputStream, StandardCharsets.UTF_8));
          // The handshake line is sent only while handshakeDone is false. A matching reply stops
          // later passes from resending it, and a failed match clears handshakeDone so the next
          // pass sends it again.
          if (isZero(handshakeDone ? 1 : 0))
          {
            localPrintWriter.println(ClientInfo.handshakeLine);
            awaitingReply = (constants[9] != 0);
          }
          // readLine returns null if the server closes the stream first, and trim then throws; the
          // outer catch handles this and the loop retries.
          String str2 = localBufferedReader.readLine().trim();
          byte[] arrayOfByte2 = new byte[constants[11]];
          arrayOfByte2[constants[6]] = ((byte)constants[6]);
          arrayOfByte2[constants[9]] = ((byte)constants[38]);
          // handshakeDone records whether the first line equals a fixed reply string built from
          // bytes. Only a match leads to parsing; otherwise the next line is shown on the loading
          // screen.
          handshakeDone = str2.equals(ByteText.packBytesAsChars(arrayOfByte2));
          if (isNonZero(handshakeDone ? 1 : 0))
          {
            // After a match, the reply carries one line, a count line, that many lines, one more
            // line, an item line and a message line. A non-numeric count makes parseInt throw into
            // the outer catch before anything is stored.
            String str3 = localBufferedReader.readLine();
            int j = Integer.parseInt(localBufferedReader.readLine());
            StringBuffer localStringBuffer = new StringBuffer();
            for (int k = constants[6]; !isAtLeast(k, j); k++)
            {
              byte[] arrayOfByte4 = new byte[constants[11]];
              arrayOfByte4[constants[6]] = ((byte)constants[6]);
              arrayOfByte4[constants[9]] = ((byte)constants[22]);
              // Each of the j lines is appended followed by a separator string, so the joined text
              // ends with a trailing separator; j = 0 gives an empty string.
              localStringBuffer.append(localBufferedReader.readLine()).append(ByteText.packBytesAsChars(arrayOfByte4));
            }
            String str4 = localBufferedReader.readLine();
            // These three entries and the message lines are appended before the items are parsed.
            // They remain even if item parsing then fails, and the retry that follows appends them
            // again.
            ServerData.responseLines.addElement(str3);
            ServerData.responseLines.addElement(localStringBuffer.toString());
            ServerData.responseLines.addElement(str4);
            String str5 = localBufferedReader.readLine();
            String str6 = localBufferedReader.readLine();
            byte[] arrayOfByte5 = new byte[constants[11]];
            arrayOfByte5[constants[6]] = ((byte)constants[6]);
            arrayOfByte5[constants[9]] = ((byte)constants[63]);
            // Splits the message line on a separator and stores each trimmed piece, in order, in
            // messageList.
            String[] arrayOfString1 = StringUtil.split(str6, ByteText.packBytesAsChars(arrayOfByte5));
            for (int m = constants[6]; !isAtLeast(m, arrayOfString1.length); m++) {
              messageList.addElement(arrayOfString1[m].trim());
            }
            // MainCanvas.dialog is cleared before item parsing, whether or not parsing then
            // succeeds.
            MainCanvas.dialog = null;
            try
            {
              byte[] arrayOfByte6 = new byte[constants[11]];
              arrayOfByte6[constants[6]] = ((byte)constants[6]);
              arrayOfByte6[constants[9]] = ((byte)constants[63]);
              // The item line is split on the same separator as the message line, and each piece
              // describes one item.
              String[] arrayOfString2 = StringUtil.split(str5, ByteText.packBytesAsChars(arrayOfByte6));
              // All five parallel arrays get the same length, so index n refers to one item across
              // all of them. They replace the old ones only once every entry has parsed. If
              // parsing fails partway, the old ones stay as they were.
              String[] newItemNames = new String[arrayOfString2.length];
              String[] newItemLabels = new String[arrayOfString2.length];
              short[] newItemFlags = new short[arrayOfString2.length];
              byte[] newItemTypes = new byte[arrayOfString2.length];
              int[] newItemIds = new int[arrayOfString2.length];
              for (int n = constants[6]; !isAtLeast(n, arrayOfString2.length); n++)
              {
                String str7 = arrayOfString2[n].trim();
                byte[] arrayOfByte7 = new byte[constants[11]];
                arrayOfByte7[constants[6]] = ((byte)constants[6]);
                arrayOfByte7[constants[9]] = ((byte)constants[31]);
                // Each item splits on a second separator into at least four fields: name, label, a
                // short flags value and a byte type. Fewer fields, or a number outside the short
                // or byte range, throws into the catch below; extra fields are ignored. Example:
                // fields A, B, 12, 3 give name A, label B, flags 12 and type 3.
                String[] arrayOfString3 = StringUtil.split(str7, ByteText.packBytesAsChars(arrayOfByte7));
                newItemNames[n] = arrayOfString3[constants[6]];
                newItemLabels[n] = arrayOfString3[constants[9]];
                newItemFlags[n] = Short.parseShort(arrayOfString3[constants[11]]);
                newItemTypes[n] = Byte.parseByte(arrayOfString3[constants[13]]);
                // Ids are only positions within this reply, from 0 to length - 1.
                newItemIds[n] = n;
              }
              // The five arrays come from the one loop above, so they always have equal length
              // when installed.
              ItemTable.itemNames = newItemNames;
              ItemTable.itemLabels = newItemLabels;
              ItemTable.itemFlags = newItemFlags;
              ItemTable.itemTypes = newItemTypes;
              ItemTable.itemIds = newItemIds;
              // After installing, the table is saved, stored records are wiped, the screens are
              // rebuilt and the renderer is refreshed. Only then is initialized set, which ends
              // the while loop. If any of these calls throws, initialized stays false, and the
              // loop runs again with the new table already installed.
              ItemTable.saveItems();
              RecordStorage.deleteAllRecords();
              MainCanvas.initScreens();
              MainCanvas.renderer.refresh();
              initialized = (constants[9] != 0);
            }
            catch (Exception localException2)
            {
              // Shows a fixed message built from bytes on the loading screen; initialized stays
              // false, so the loop tries again.
              byte[] arrayOfByte8 = new byte[constants[39]];
              arrayOfByte8[constants[6]] = ((byte)constants[6]);
              arrayOfByte8[constants[9]] = ((byte)constants[64]);
              arrayOfByte8[constants[11]] = ((byte)constants[37]);
              arrayOfByte8[constants[13]] = ((byte)constants[65]);
              arrayOfByte8[constants[15]] = ((byte)constants[6]);
              arrayOfByte8[constants[17]] = ((byte)constants[66]);
              arrayOfByte8[constants[19]] = ((byte)constants[6]);
              arrayOfByte8[constants[7]] = ((byte)constants[67]);
              arrayOfByte8[constants[42]] = ((byte)constants[6]);
              arrayOfByte8[constants[43]] = ((byte)constants[30]);
              arrayOfByte8[constants[22]] = ((byte)constants[6]);
              arrayOfByte8[constants[21]] = ((byte)constants[68]);
              arrayOfByte8[constants[45]] = ((byte)constants[6]);
              arrayOfByte8[constants[46]] = ((byte)constants[69]);
              arrayOfByte8[constants[48]] = ((byte)constants[6]);
              arrayOfByte8[constants[49]] = ((byte)constants[70]);
              arrayOfByte8[constants[50]] = ((byte)constants[6]);
              arrayOfByte8[constants[51]] = ((byte)constants[67]);
              arrayOfByte8[constants[52]] = ((byte)constants[6]);
              arrayOfByte8[constants[53]] = ((byte)constants[70]);
              arrayOfByte8[constants[33]] = ((byte)constants[6]);
              arrayOfByte8[constants[55]] = ((byte)constants[69]);
              arrayOfByte8[constants[57]] = ((byte)constants[6]);
              arrayOfByte8[constants[58]] = ((byte)constants[71]);
              arrayOfByte8[constants[5]] = ((byte)constants[6]);
              arrayOfByte8[constants[59]] = ((byte)constants[72]);
              arrayOfByte8[constants[60]] = ((byte)constants[6]);
              arrayOfByte8[constants[28]] = ((byte)constants[67]);
              arrayOfByte8[constants[61]] = ((byte)constants[6]);
              arrayOfByte8[constants[27]] = ((byte)constants[73]);
              arrayOfByte8[constants[37]] = ((byte)constants[6]);
              arrayOfByte8[constants[74]] = ((byte)constants[75]);
              arrayOfByte8[constants[67]] = ((byte)constants[6]);
              arrayOfByte8[constants[34]] = ((byte)constants[76]);
              arrayOfByte8[constants[77]] = ((byte)constants[6]);
              arrayOfByte8[constants[23]] = ((byte)constants[72]);
              arrayOfByte8[constants[78]] = ((byte)constants[6]);
              arrayOfByte8[constants[79]] = ((byte)constants[67]);
              arrayOfByte8[constants[80]] = ((byte)constants[6]);
              arrayOfByte8[constants[81]] = ((byte)constants[73]);
              arrayOfByte8[constants[82]] = ((byte)constants[6]);
              arrayOfByte8[constants[83]] = ((byte)constants[84]);
              arrayOfByte8[constants[85]] = ((byte)constants[6]);
              arrayOfByte8[constants[86]] = ((byte)constants[87]);
              arrayOfByte8[constants[63]] = ((byte)constants[6]);
              arrayOfByte8[constants[88]] = ((byte)constants[89]);
              arrayOfByte8[constants[41]] = ((byte)constants[6]);
              arrayOfByte8[constants[90]] = ((byte)constants[84]);
              arrayOfByte8[constants[91]] = ((byte)constants[6]);
              arrayOfByte8[constants[38]] = ((byte)constants[87]);
              MainCanvas.showLoading(ByteText.packBytesAsChars(arrayOfByte8));
            }
          }
          else
          {
            // When the first line does not match, the server's next line becomes the loading text.
            // Whatever readLine returns is passed on, including null at end of stream.
            MainCanvas.showLoading(localBufferedReader.readLine());
          }
        }
        catch (Exception localException1)
        {
          // Connection, read and count-parsing failures land here. The stack trace is printed and
          // a fixed byte-built message is shown before the next pass.
          localException1.printStackTrace();
          byte[] arrayOfByte3 = new byte[constants[54]];
          arrayOfByte3[constants[6]] = ((byte)constants[6]);
          arrayOfByte3[constants[9]] = ((byte)constants[92]);
          arrayOfByte3[constants[11]] = ((byte)constants[6]);
          arrayOfByte3[constants[13]] = ((byte)constants[72]);
          arrayOfByte3[constants[15]] = ((byte)constants[6]);
          arrayOfByte3[constants[17]] = ((byte)constants[93]);
          arrayOfByte3[constants[19]] = ((byte)constants[6]);
          arrayOfByte3[constants[7]] = ((byte)constants[71]);
          arrayOfByte3[constants[42]] = ((byte)constants[6]);
          arrayOfByte3[constants[43]] = ((byte)constants[94]);
          arrayOfByte3[constants[22]] = ((byte)constants[6]);
          arrayOfByte3[constants[21]] = ((byte)constants[67]);
          arrayOfByte3[constants[45]] = ((byte)constants[6]);
          arrayOfByte3[constants[46]] = ((byte)constants[95]);
          arrayOfByte3[constants[48]] = ((byte)constants[6]);
          arrayOfByte3[constants[49]] = ((byte)constants[72]);
          arrayOfByte3[constants[50]] = ((byte)constants[37]);
          arrayOfByte3[constants[51]] = ((byte)constants[96]);
          arrayOfByte3[constants[52]] = ((byte)constants[6]);
          arrayOfByte3[constants[53]] = ((byte)constants[67]);
          arrayOfByte3[constants[33]] = ((byte)constants[6]);
          arrayOfByte3[constants[55]] = ((byte)constants[97]);
          arrayOfByte3[constants[57]] = ((byte)constants[37]);
          arrayOfByte3[constants[58]] = ((byte)constants[98]);
          arrayOfByte3[constants[5]] = ((byte)constants[6]);
          arrayOfByte3[constants[59]] = ((byte)constants[95]);
          arrayOfByte3[constants[60]] = ((byte)constants[6]);
          arrayOfByte3[constants[28]] = ((byte)constants[67]);
          arrayOfByte3[constants[61]] = ((byte)constants[6]);
          arrayOfByte3[constants[27]] = ((byte)constants[71]);
          arrayOfByte3[constants[37]] = ((byte)constants[37]);
          arrayOfByte3[constants[74]] = ((byte)constants[99]);
          arrayOfByte3[constants[67]] = ((byte)constants[6]);
          arrayOfByte3[constants[34]] = ((byte)constants[66]);
          arrayOfByte3[constants[77]] = ((byte)constants[6]);
          arrayOfByte3[constants[23]] = ((byte)constants[67]);
          arrayOfByte3[constants[78]] = ((byte)constants[6]);
          arrayOfByte3[constants[79]] = ((byte)constants[95]);
          arrayOfByte3[constants[80]] = ((byte)constants[37]);
          arrayOfByte3[constants[81]] = ((byte)constants[100]);
          arrayOfByte3[constants[82]] = ((byte)constants[6]);
          arrayOfByte3[constants[83]] = ((byte)constants[66]);
          arrayOfByte3[constants[85]] = ((byte)constants[6]);
          arrayOfByte3[constants[86]] = ((byte)constants[67]);
          arrayOfByte3[constants[63]] = ((byte)constants[6]);
          arrayOfByte3[constants[88]] = ((byte)constants[73]);
          arrayOfByte3[constants[41]] = ((byte)constants[6]);
          arrayOfByte3[constants[90]] = ((byte)constants[84]);
          arrayOfByte3[constants[91]] = ((byte)constants[6]);
          arrayOfByte3[constants[38]] = ((byte)constants[87]);
          arrayOfByte3[constants[39]] = ((byte)constants[6]);
          arrayOfByte3[constants[40]] = ((byte)constants[89]);
          arrayOfByte3[constants[101]] = ((byte)constants[6]);
          arrayOfByte3[constants[44]] = ((byte)constants[84]);
          arrayOfByte3[constants[32]] = ((byte)constants[6]);
          arrayOfByte3[constants[47]] = ((byte)constants[87]);
          MainCanvas.showLoading(ByteText.packBytesAsChars(arrayOfByte3));
        }
      }
      catch (Exception localException3) {}
    }
  }
  
  // Fills the table of obfuscated constants used throughout this class
  private static void initConstants()
  {
    // Each entry is an integer expression evaluated once. The notes below work out the small ones
    // that serve as indices, sizes and pixel offsets.
    constants = new int[102];
    // The fields colored and sized by cinitclone read entries 0 to 6, so those must stay at those
    // positions.
    constants[0] = 1314 + 3633 - -3165 + 4705 << (0x24 ^ 0x2d);
    constants[1] = 14862 + 9569 - 6488 + 770 << (0x30 ^ 0x39);
    constants[2] = (78 + 94 - 65 + 32 << "   ".length()) + (980 + 441 - 271 + 1595)
        - (1538 + 1365 - 1643 + 343 << " ".length()) + (70 + 64 - -66 + 1397 << " ".length())
        << ((0xa ^ 0x13 ^ (5 ^ 2) << (" ".length() << " ".length())) << " ".length());
    constants[3] = 9283 + 9945 - 17647 + 17070 + (4131 + 6136 - 4293 + 605 << " ".length())
        - (3939 + 2416 - 4479 + 2849 << " ".length()) + (4070 + 201 - 3755 + 4123 << "   ".length())
        << (" ".length() << "   ".length());
    constants[4] = 13656150 + 16363879 - 13454886 + 212072;
    // 3 << 3 is 24, the value borderWidth takes.
    constants[5] = "   ".length() << "   ".length();
    // 0x0a ^ 0x51 and 0x4f ^ 0x14 both give 0x5b, and a value ANDed with its own complement is 0.
    // Index 6 is the zero used as index, color, anchor and loop start elsewhere.
    constants[6] = (0xa ^ 0x51) & ~(0x4f ^ 0x14);
    // 0x4a ^ 0x4d is 7, the length of the constructor's local array.
    constants[7] = 0x4a ^ 0x4d;
    constants[8] = (27095 + 99905 - 107649 + 83366 << (" ".length() << " ".length()))
        + (49407 + 30016 - 42609 + 20875 << " ".length())
        - (46113 + 18250 - 57672 + 67800 << (" ".length() << " ".length())) + (108437 + 186933 - 98999 + 74422)
        << (" ".length() << (" ".length() << (" ".length() << " ".length())) ^ (0x36 ^ 0x23));
    // One space has length 1; this 1 serves as index 1, a one-pixel offset, and true in
    // runConnectionLoop.
    constants[9] = " ".length();
    constants[10] = -(228606882 + 467924170 - 452822685 + 231025426
        + (13335871 + 19554299 - 29306847 + 16595220 << (0xb4 ^ 0xb1))
        - (596777532 + 150162962 - -35044996 + 30749105) + (37527019 + 508979347 - 362390617 + 352281538));
    // 1 << 1 is 2: index 2, the halving divisor and text anchor 2.
    constants[11] = " ".length() << " ".length();
    constants[12] = 441354 + 247265 - 431962 + 305856 << (" ".length() << " ".length());
    // Three spaces have length 3.
    constants[13] = "   ".length();
    constants[14] = (3507239 + 2262336 - 5489729 + 4083669 << " ".length()) + (15399092 + 6658619 - 9184243 + 3202405)
        - (693481 + 6146233 - -902617 + 2043894 << " ".length())
        + (1740040 + 48771 - -952120 + 2831172 << " ".length());
    // 1 << (1 << 1) is 1 << 2, so 4.
    constants[15] = " ".length() << (" ".length() << " ".length());
    constants[16] = 10893741 + 9599483 - 13366867 + 8780312;
    // Shift binds tighter than XOR: 0x55 ^ 0x4a is 0x1f, shifted to 0x3e; 0x64 ^ 0x5f is 0x3b; and
    // 0x3b ^ 0x3e is 5.
    constants[17] = 0x64 ^ 0x5f ^ (0x55 ^ 0x4a) << " ".length();
    constants[18] = 3302159 + 5747823 - 6118509 + 3456420 + (265828 + 115466 - 318930 + 256327 << "   ".length())
        - (50985 + 4753120 - 3068945 + 4597679) + (5580278 + 9554334 - 10098749 + 5290680);
    constants[19] = "   ".length() << " ".length();
    constants[20] = 265161 + 1204546 - 1022360 + 1107130 << " ".length();
    // 0x66 ^ 0x63 is 5, shifted to 10, then XOR 1 gives 11.
    constants[21] = (0x66 ^ 0x63) << " ".length() ^ " ".length();
    constants[22] = ("   ".length() << (" ".length() << " ".length()) ^ (0x1c ^ 0x15)) << " ".length();
    // 0x6a ^ 0x49 is 0x23, so 35.
    constants[23] = 0x6a ^ 0x49;
    // 0x21 ^ 0x66 is 0x47, so 71.
    constants[24] = 0x21 ^ 0x66;
    constants[25] = 923709 + 163304 - 1072754 + 918584 + (30788 + 44910 - 58966 + 28181)
        - (176762 + 182800 - 223492 + 198547 << " ".length()) + (623058 + 542709 - 909843 + 554035)
        << "   ".length();
    // 0x24 ^ 0x75 is 0x51, so 81, the active left-cap row.
    constants[26] = 0x24 ^ 0x75;
    // 0x5f ^ 0x42 is 0x1d, so 29, the tile width the panel methods use.
    constants[27] = 0x5f ^ 0x42;
    // 0x4f ^ 0x66 is 0x29, shifted to 0x52; XOR with 0x67 ^ 0x2e = 0x49 gives 0x1b, so 27, both
    // the tile height and the plain fill row.
    constants[28] = 0x67 ^ 0x2e ^ (0x4f ^ 0x66) << " ".length();
    constants[29] = 107 + 96 - 132 + 64;
    // 0x8f ^ 0x94 is 27, and 27 << 2 is 108.
    constants[30] = (0x8f ^ 0x94) << (" ".length() << " ".length());
    // 0x37 ^ 0x2a is 0x1d; doubled, it is 58, two tile widths.
    constants[31] = (0x37 ^ 0x2a) << " ".length();
    // 0x5a ^ 0x41 is 27, doubled to 54.
    constants[32] = (0x5a ^ 0x41) << " ".length();
    // 0xad ^ 0xa0 is 13, and 13 << 3 is 104; 0x15 ^ 0x78 is 109; 104 ^ 109 is 5; and 5 << 2 is 20.
    constants[33] = ((0xad ^ 0xa0) << "   ".length() ^ (0x15 ^ 0x78)) << (" ".length() << " ".length());
    // 0xe4 ^ 0xc5 is 0x21, so 33.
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
    constants[62] = (101 + 62 - -6 + 242 << (" ".length() << " ".length())) + (2356 + 442 - 2612 + 2679)
        - ((0x96 ^ 0xbd) << (0x7d ^ 0x78)) + ((0xdf ^ 0xc6) << "   ".length()) << " ".length();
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
  
  /**
   * Fill color of drawRaisedFrame and drawColorFrame, copied from constants[0].
   */
  public static int frameColor;
  /**
   * Fill color of drawShadowFrame.
   */
  public static int highlightColor;
  public static int shadowColor;
  public static int marginSize;
  public static int textOffset;
  /**
   * Height in pixels of the strip drawn by drawBorder; 24 after cinitclone.
   */
  public static int borderWidth;
  /**
   * Scratch slot that drawItemRows overwrites with each measured label width.
   */
  private static int activeIndex;
  /**
   * Becomes true only after a reply installs the item table and the calls after it succeed; it is
   * the exit condition of runConnectionLoop.
   */
  public static boolean initialized;
  /**
   * True while the latest first-line reply matched; while it is false, each pass sends the
   * handshake line.
   */
  public static boolean handshakeDone;
  /**
   * Message lines from the server, appended on every reply that passes the handshake check;
   * cinitclone replaces it with an empty list.
   */
  public static StringList messageList;
  /**
   * Set true once the handshake line has been sent, and only clears resets it; while true, the
   * retry screen is not shown.
   */
  public static boolean awaitingReply;
  /**
   * Filled by initConstants and read by almost every method; null after clears.
   */
  private static int[] constants;
  
  /**
   * Small predicates that stand in for direct comparisons throughout the class; each returns the
   * plain result of one comparison.
   */
  private static boolean isEqual(int paramInt1, int paramInt2)
  {
    return paramInt1 == paramInt2;
  }
  
  private static boolean isAtLeast(int paramInt1, int paramInt2)
  {
    return paramInt1 >= paramInt2;
  }
  
  private static boolean isNotSame(Object paramObject1, Object paramObject2)
  {
    return paramObject1 != paramObject2;
  }
  
  private static boolean isNotNull(Object paramObject)
  {
    return paramObject != null;
  }
  
  private static boolean isNull(Object paramObject)
  {
    return paramObject == null;
  }
  
  private static boolean isNonZero(int paramInt)
  {
    return paramInt != 0;
  }
  
  private static boolean isZero(int paramInt)
  {
    return paramInt == 0;
  }
  
  private static boolean isPositive(int paramInt)
  {
    return paramInt > 0;
  }
  
  /**
   * Reads entries 6 to 20 of the constants table to fill a seven-slot local array, so calling it
   * after clears() without cinitclone throws NullPointerException.
   */
  public UiHelper()
  {
    int[] arrayOfInt = new int[constants[7]];
    arrayOfInt[constants[6]] = constants[8];
    arrayOfInt[constants[9]] = constants[10];
    arrayOfInt[constants[11]] = constants[12];
    arrayOfInt[constants[13]] = constants[14];
    arrayOfInt[constants[15]] = constants[16];
    arrayOfInt[constants[17]] = constants[18];
    arrayOfInt[constants[19]] = constants[20];
  }
  
  /**
   * Resets every static field to its default and drops the constants table and message list.
   * Afterwards, runConnectionLoop and every drawing method except drawColorFrame and
   * drawShadowFrame throw NullPointerException on their first table read, until cinitclone runs
   * again. Those two still work and fill with color 0.
   */
  public static void clears()
  {
    frameColor = 0;
    highlightColor = 0;
    shadowColor = 0;
    marginSize = 0;
    textOffset = 0;
    borderWidth = 0;
    activeIndex = 0;
    initialized = false;
    handshakeDone = false;
    messageList = null;
    awaitingReply = false;
    constants = null;
  }
}
