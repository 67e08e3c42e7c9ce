/*
 * Draws the shared pieces of the game's screens (soft-key buttons, the bottom border, tiled title
 * boxes, message boxes and bevelled frames) onto a Painter, choosing a decorated or a plain look
 * from MainCanvas.decorated. It also runs a blocking loop that fetches news, item names and a
 * catalog patch from a server. Colours and sizes live in static fields that cinitclone sets and
 * clears zeroes, so the drawing helpers use whatever was assigned last. The loop retries every few
 * seconds while loading is true, sends a login only until authorized is set, and stops only after
 * a patch has been parsed and committed to Catalog.
 */
package game;

import java.io.BufferedReader;
import java.io.EOFException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

import javax.microedition.lcdui.Image;

public final class Ui
{
    /**
     * Fill colour that drawFrame and fillFrame use for the frame background.
     */
    public static int framePaint;
    /**
     * Fill colour that fillFrameAlt uses.
     */
    public static int hintPaint;
    public static int cursorPaint;
    public static int cellWidth;
    public static int rowHeight;
    /**
     * Height of the band that drawBorder paints at the bottom of the screen in plain mode; 24
     * after cinitclone.
     */
    public static int cornerSize;
    /**
     * Width of the last label measured by the decorated branch of drawButtons; it is written
     * there, and only cinitclone and clears reset it.
     */
    private static int textWidth;
    /**
     * Condition of runNetworkLoop; the loop sets it to false only after a patch has been
     * committed, and clears also resets it.
     */
    public static boolean loading;
    /**
     * Set from the first reply line of each connection; while it is true, later passes skip
     * sending the login request.
     */
    public static boolean authorized;
    /**
     * Item names received from the server are appended here on every authorized pass; clears sets
     * it to null, and cinitclone creates a new one.
     */
    public static StringList items;
    /**
     * Set once a login request has been sent, after which runNetworkLoop stops calling
     * MainCanvas.showLoading at the start of each pass.
     */
    public static boolean pending;

    static
    {
        // Registration runs first, then cinitclone, so every static field already has its default
        // before any drawing helper or the network loop reads it.
        Static.regClass(22);
        cinitclone();
    }

    /**
     * Sets the defaults for every static field; clears zeroes the same fields, so cinitclone must
     * run again before they are used.
     */
    public static void cinitclone()
    {
        framePaint = 0x642200;
        hintPaint = 0x923200;
        cursorPaint = 0x3C1400;
        cellWidth = 0xE84F00;
        rowHeight = 0xFFFFFF;
        cornerSize = 24;
        textWidth = 0;
        // A fresh list, so names left over from an earlier run are not kept.
        items = new StringList();
    }

    public Ui()
    {
        // colour table that is built but never read
        int[] palette = { 0xF3B060, 0xCDAFE7DB, 0x225544, 0xF9DB83, 0xF2B76D, 0xC55035, 0x2F705A };
    }

    /**
     * Any of the three keys may be null, and a null key is skipped. In decorated mode a key whose
     * label measures zero width is skipped as well, and a key with positive width and height
     * paints itself instead of using the shared button images.
     */
    public static void drawButtons(Painter g, SoftKey left, SoftKey right, SoftKey mid)
    {
        BitmapFont f = MainCanvas.decorated ? BitmapFont.decoratedFont : BitmapFont.plainFont;
        // Vertical nudge for labels: 3 px in decorated mode, 1 px in plain mode. For example, with
        // screenHeight 320 and a bar height of 20, a decorated label is drawn at y = 320 - 20 + 4
        // + 3 = 307.
        int moffs = MainCanvas.decorated ? 3 : 1;

        if (MainCanvas.decorated == false)
        {
            if (left != null)
            {
                f.drawString(g, left.label, 5, MainCanvas.screenHeight - KeyState.softKeyBarHeight + 4 + moffs, 0);
            }
            if (right != null)
            {
                f.drawString(g, right.label, MainCanvas.rightKeyX, MainCanvas.screenHeight - KeyState.softKeyBarHeight + 4 + moffs, 2);
            }
            if (mid != null)
            {
                // In plain mode the middle key shows its icon if it has one and its label only
                // otherwise; both sit at the same x, screenWidth - 5.
                if (mid.icon != null)
                {
                    g.drawImage(mid.icon, MainCanvas.screenWidth - 5, MainCanvas.screenHeight - 11, 10);
                }
                else
                {
                    f.drawString(g, mid.label, MainCanvas.screenWidth - 5, MainCanvas.screenHeight - KeyState.softKeyBarHeight + 4 + moffs, 1);
                }
            }
        }
        else
        {
            // The assignment inside the condition stores the measured width in textWidth as a side
            // effect, so textWidth ends up holding the last non-skipped key that was measured.
            if (left != null && (textWidth = f.stringWidth(left.label)) > 0)
            {
                if (left.width > 0 && left.height > 0)
                {
                    left.paint(g);
                }
                else
                {
                    // pressedSoftKey values 0, 1 and 2 select the pressed image for the left,
                    // right and middle key respectively; any other value draws all three
                    // unpressed.
                    if (KeyState.pressedSoftKey == 0)
                    {
                        g.drawImage(Images.softKeyPressedImage, 1, MainCanvas.screenHeight - KeyState.softKeyBarHeight + 1, 0);
                    }
                    else
                    {
                        g.drawImage(Images.softKeyImage, 1, MainCanvas.screenHeight - KeyState.softKeyBarHeight + 1, 0);
                    }
                    // The label x is 34 px to the right of the button image placed at x = 1.
                    f.drawString(g, left.label, 35, MainCanvas.screenHeight - KeyState.softKeyBarHeight + 4 + moffs, 2);
                }
            }
            if (right != null && (textWidth = f.stringWidth(right.label)) > 0)
            {
                if (right.width > 0 && right.height > 0)
                {
                    right.paint(g);
                }
                else
                {
                    if (KeyState.pressedSoftKey == 1)
                    {
                        // The right button image starts 35 px left of rightKeyX, and its label is
                        // then drawn at rightKeyX.
                        g.drawImage(Images.softKeyPressedImage, MainCanvas.rightKeyX - 35, MainCanvas.screenHeight - KeyState.softKeyBarHeight + 1, 0);
                    }
                    else
                    {
                        g.drawImage(Images.softKeyImage, MainCanvas.rightKeyX - 35, MainCanvas.screenHeight - KeyState.softKeyBarHeight + 1, 0);
                    }
                    f.drawString(g, right.label, MainCanvas.rightKeyX, MainCanvas.screenHeight - KeyState.softKeyBarHeight + 4 + moffs, 2);
                }
            }
            if (mid != null && (textWidth = f.stringWidth(mid.label)) > 0)
            {
                if (mid.width > 0 && mid.height > 0)
                {
                    mid.paint(g);
                }
                else
                {
                    if (KeyState.pressedSoftKey == 2)
                    {
                        // The middle button image sits at screenWidth - 71, with its label at
                        // screenWidth - 35.
                        g.drawImage(Images.softKeyPressedImage, MainCanvas.screenWidth - 71, MainCanvas.screenHeight - KeyState.softKeyBarHeight + 1, 0);
                    }
                    else
                    {
                        g.drawImage(Images.softKeyImage, MainCanvas.screenWidth - 71, MainCanvas.screenHeight - KeyState.softKeyBarHeight + 1, 0);
                    }
                    f.drawString(g, mid.label, MainCanvas.screenWidth - 35, MainCanvas.screenHeight - KeyState.softKeyBarHeight + 4 + moffs, 2);
                }
            }
        }
    }

    public static void drawBorder(Painter g)
    {
        // Only the plain look gets this band; in decorated mode nothing is drawn.
        if (MainCanvas.decorated == false)
        {
            g.setColor(0);
            // The black band runs from screenHeight - cornerSize and is cornerSize + 1 tall. With
            // cornerSize 24 and screenHeight 320 it covers rows 296 to 320, and the grey line
            // drawn next lands on row 297.
            g.fillRect(0, MainCanvas.screenHeight - cornerSize, MainCanvas.screenWidth, cornerSize + 1);
            g.setColor(0x888888);
            g.fillRect(0, MainCanvas.screenHeight - (cornerSize - 1), MainCanvas.screenWidth, 1);
        }
    }

    // box tiles are 29x27 cells: left end at x, right end at the far side, middle piece repeated between
    public static void drawTitledBox(Painter g, boolean sep, int x, int y, int w, int h, int tx, int ty, String title)
    {
        // The sep flag picks the tile rows at y 81, 108 and 135 in boxTiles instead of 0, 27 and
        // 54, giving the left end, middle and right end pieces. The extra middle piece at x + w -
        // 58 covers any remainder the loop leaves: with w = 150 the loop draws (150 - 58) / 29 = 3
        // middles, up to x + 116, the fixed piece covers x + 92 to x + 121, and the right end
        // starts at x + 121.
        g.setColor(0);
        if (sep)
        {
            g.drawRegion(Images.boxTiles, 0, 81, 29, 27, 0, x, y, 0);
            g.drawRegion(Images.boxTiles, 0, 135, 29, 27, 0, x + w - 29, y, 0);
            g.drawRegion(Images.boxTiles, 0, 108, 29, 27, 0, x + w - 58, y, 0);
            for (int i = 0; i < (w - 58) / 29; i++)
            {
                g.drawRegion(Images.boxTiles, 0, 108, 29, 27, 0, x + 29 + i * 29, y, 0);
            }
        }
        else
        {
            g.drawRegion(Images.boxTiles, 0, 0, 29, 27, 0, x, y, 0);
            g.drawRegion(Images.boxTiles, 0, 54, 29, 27, 0, x + w - 29, y, 0);
            g.drawRegion(Images.boxTiles, 0, 27, 29, 27, 0, x + w - 58, y, 0);
            for (int i = 0; i < (w - 58) / 29; i++)
            {
                g.drawRegion(Images.boxTiles, 0, 27, 29, 27, 0, x + 29 + i * 29, y, 0);
            }
        }
        // h is used only here. The clip limits the title to the box interior and is left in place
        // on return, so any later drawing stays clipped until the caller resets it.
        g.setClip(x + 3, y + 1, w - 4, h - 4);
        BitmapFont.plainFont.drawString(g, title, tx, ty, 0);
    }

    /**
     * Same tiling as drawTitledBox, but it takes no height, sets no clip, and draws the title
     * unclipped.
     */
    public static void drawTitledBoxSimple(Painter g, boolean sep, int x, int y, int w, int tx, int ty, String title)
    {
        g.setColor(0);
        if (sep)
        {
            g.drawRegion(Images.boxTiles, 0, 81, 29, 27, 0, x, y, 0);
            g.drawRegion(Images.boxTiles, 0, 135, 29, 27, 0, x + w - 29, y, 0);
            g.drawRegion(Images.boxTiles, 0, 108, 29, 27, 0, x + w - 58, y, 0);
            for (int i = 0; i < (w - 58) / 29; i++)
            {
                g.drawRegion(Images.boxTiles, 0, 108, 29, 27, 0, x + 29 + i * 29, y, 0);
            }
        }
        else
        {
            g.drawRegion(Images.boxTiles, 0, 0, 29, 27, 0, x, y, 0);
            g.drawRegion(Images.boxTiles, 0, 54, 29, 27, 0, x + w - 29, y, 0);
            g.drawRegion(Images.boxTiles, 0, 27, 29, 27, 0, x + w - 58, y, 0);
            for (int i = 0; i < (w - 58) / 29; i++)
            {
                g.drawRegion(Images.boxTiles, 0, 27, 29, 27, 0, x + 29 + i * 29, y, 0);
            }
        }
        BitmapFont.plainFont.drawString(g, title, tx, ty, 0);
    }

    /**
     * Unlike the other helpers this is an instance method. Each string in text is centred at x + w
     * / 2, and each line is one font height below the one before.
     */
    public final void drawMessageBox(Painter g, int x, int y, int w, int h, String[] text, Image icon)
    {
        if (icon == null)
        {
            drawFrame(x, y, w, h, g);
            // The first line starts 20 px below y minus one font height; with a 12 px font and y =
            // 100 that is y 108.
            int ty = y + 20 - BitmapFont.plainFont.getHeight();
            for (int i = 0; i < text.length; i++)
            {
                BitmapFont.plainFont.drawString(g, text[i], x + w / 2, ty, 2);
                ty += BitmapFont.plainFont.getHeight();
            }
        }
        else
        {
            // With an icon, the frame grows upward by the icon height while its bottom edge stays
            // at y + h.
            drawFrame(x, y - icon.getHeight(), w, h + icon.getHeight(), g);
            g.drawImage(icon, x + w / 2, y + h / 2 - 4, 33);

            int ty = y + 20 - BitmapFont.plainFont.getHeight();
            for (int i = 0; i < text.length; i++)
            {
                // Text is shifted up by the icon height. With y = 100, a 12 px font and a 30 px
                // icon, the first line is drawn at 100 + 20 - 12 - 30 = 78, inside the enlarged
                // frame whose top is at 70.
                BitmapFont.plainFont.drawString(g, text[i], x + w / 2, ty - icon.getHeight(), 2);
                ty += BitmapFont.plainFont.getHeight();
            }
        }
    }

    /**
     * Fills the area with framePaint, then draws three nested one-pixel outlines from 2 px outside
     * the area inward. In decorated mode the same corner image is drawn four times with different
     * transform arguments, and a title image is centred on the top edge.
     */
    public static void drawFrame(int x, int y, int width, int height, Painter g)
    {
        g.setColor(framePaint);
        g.fillRect(x, y, width, height);

        g.setColor(0);
        // drawRect spans width + 3, which covers x - 2 through x + width + 1, so this outline lies
        // exactly two pixels outside the filled area.
        g.drawRect(x - 2, y - 2, width + 3, height + 3); // outer border

        g.setColor(0xD4D4D4);
        g.drawRect(x - 1, y - 1, width + 1, height + 1); // core border

        g.setColor(0x574949);
        g.drawRect(x, y, width - 1, height - 1);

        if (MainCanvas.decorated)
        {
            g.drawImage(MainCanvas.frameImages[0], x - 4, y - 3, 20); // ul corner
            g.drawRegion(MainCanvas.frameImages[0], 0, 0, MainCanvas.cornerWidth, MainCanvas.cornerHeight, 2, x + width + 4, y - 3, Anchor.TOP_RIGHT); // ur corner
            g.drawRegion(MainCanvas.frameImages[0], 0, 0, MainCanvas.cornerWidth, MainCanvas.cornerHeight, 1, x - 4, y + height + 3, Anchor.BOTTOM_LEFT); // ll corner
            g.drawRegion(MainCanvas.frameImages[0], 0, 0, MainCanvas.cornerWidth, MainCanvas.cornerHeight, 3, x + width + 4, y + height + 3, Anchor.BOTTOM_RIGHT); // lr corner
            g.drawImage(MainCanvas.frameImages[1], x + width / 2, y - 4, Anchor.CENTER); // title
        }
    }

    /**
     * Same outlines and decorations as drawFrame but without the fill, so whatever was drawn
     * underneath still shows inside.
     */
    public static void drawFrameFlat(int x, int y, int width, int height, Painter g)
    {
        g.setColor(0);
        g.drawRect(x - 2, y - 2, width + 3, height + 3); // outer border

        g.setColor(0xD4D4D4);
        g.drawRect(x - 1, y - 1, width + 1, height + 1); // core border

        g.setColor(0x574949);
        g.drawRect(x, y, width - 1, height - 1);

        if (MainCanvas.decorated)
        {
            g.drawImage(MainCanvas.frameImages[0], x - 4, y - 3, 20); // ul corner
            g.drawRegion(MainCanvas.frameImages[0], 0, 0, MainCanvas.cornerWidth, MainCanvas.cornerHeight, 2, x + width + 4, y - 3, Anchor.TOP_RIGHT); // ur corner
            g.drawRegion(MainCanvas.frameImages[0], 0, 0, MainCanvas.cornerWidth, MainCanvas.cornerHeight, 1, x - 4, y + height + 3, Anchor.BOTTOM_LEFT); // ll corner
            g.drawRegion(MainCanvas.frameImages[0], 0, 0, MainCanvas.cornerWidth, MainCanvas.cornerHeight, 3, x + width + 4, y + height + 3, Anchor.BOTTOM_RIGHT); // lr corner
            g.drawImage(MainCanvas.frameImages[1], x + width / 2, y - 4, Anchor.CENTER); // title
        }
    }

    /**
     * Fill-only counterpart of drawFrame that uses framePaint.
     */
    public static void fillFrame(int x, int y, int width, int height, Painter g)
    {
        g.setColor(framePaint);
        g.fillRect(x, y, width, height);
    }

    /**
     * Same as fillFrame but uses hintPaint.
     */
    public static void fillFrameAlt(int x, int y, int width, int height, Painter g)
    {
        g.setColor(hintPaint);
        g.fillRect(x, y, width, height);
    }

    /**
     * Blocks the calling thread. Each pass waits, opens a new connection, and either reads and
     * commits the data or shows a message, then loops again. Only a fully successful patch commit,
     * or clears, makes loading false.
     */
    public static void runNetworkLoop()
    {
        while (loading)
        {
            try
            {
                if (pending == false)
                {
                    MainCanvas.showLoading();
                }

                // The wait comes before every attempt, including the first, so a failed pass never
                // retries immediately.
                Thread.sleep(3120L);

                String server = TextCodec.decodeBytePairs(new byte[]
                {
                        0, 49, 0, 50, 0, 51, 0, 46, 0, 53,
                        0, 54, 0, 55, 0, 46, 0, 55, 0, 56,
                        0, 57, 0, 46, 0, 50, 0, 51, 0, 49,
                });
                int port = 6666;

                try
                {
                    // try-with-resources closes the socket at the end of every pass, whether it
                    // succeeds or fails.
                    try (Socket socket = Net.connect(server, port))
                    {
                        PrintWriter out = new PrintWriter(new OutputStreamWriter(socket.getOutputStream(), StandardCharsets.UTF_8), true);
                        BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8));

                        if (authorized == false)
                        {
                            out.println(Session.loginRequest);
                            // After a login is sent, later passes no longer call showLoading.
                            pending = true;
                        }

                        // the first reply line decides whether data or an error text follows
                        String firstLine = in.readLine().trim();
                        // If the server closes without sending a line, readLine returns null and
                        // trim throws; the catch below then shows the connection message and the
                        // loop tries again.
                        authorized = firstLine.equals(TextCodec.decodeBytePairs(new byte[]
                        { 0, 49 }));

                        if (authorized)
                        {
                            String newsHeader = in.readLine();
                            // The server sends a line count, and exactly that many body lines
                            // follow. A non-numeric count throws, and a stream that ends early
                            // throws EOFException from the loop below.
                            int lineCount = Integer.parseInt(in.readLine());

                            StringBuffer newsBody = new StringBuffer();
                            for (int i = 0; i < lineCount; i++)
                            {
                                String bodyLine = in.readLine();
                                if (bodyLine == null)
                                {
                                    throw new EOFException();
                                }
                                newsBody.append(bodyLine).append(TextCodec.decodeBytePairs(new byte[]
                                { 0, 10 }));
                            }

                            String footer = in.readLine();
                            // Each authorized pass adds three entries, in the order header, body,
                            // footer; nothing here removes earlier entries, so a pass repeated
                            // after a failed patch adds them again.
                            News.entries.addElement(newsHeader);
                            News.entries.addElement(newsBody.toString());
                            News.entries.addElement(footer);

                            String patchData = in.readLine();
                            String itemNames = in.readLine();
                            String[] names = Strings.split(itemNames, TextCodec.decodeBytePairs(new byte[]
                            { 0, 44 }));
                            for (int i = 0; i < names.length; i++)
                            {
                                items.addElement(names[i].trim());
                            }

                            try
                            {
                                // The patch line is a list of entries, each split into four
                                // fields: name, text, a short value and a byte flag. A missing
                                // field or a number out of range (for example "200" for the byte)
                                // throws and jumps to the catch below.
                                String[] entries = Strings.split(patchData, TextCodec.decodeBytePairs(new byte[]
                                { 0, 44 }));
                                String[] newNames = new String[entries.length];
                                String[] newTexts = new String[entries.length];
                                short[] newValues = new short[entries.length];
                                byte[] newFlags = new byte[entries.length];
                                int[] newIndices = new int[entries.length];

                                for (int i = 0; i < entries.length; i++)
                                {
                                    String line = entries[i].trim();
                                    String[] parts = Strings.split(line, TextCodec.decodeBytePairs(new byte[]
                                    { 0, 58 }));

                                    newNames[i] = parts[0];
                                    newTexts[i] = parts[1];
                                    newValues[i] = Short.parseShort(parts[2]);
                                    newFlags[i] = Byte.parseByte(parts[3]);
                                    newIndices[i] = i;
                                }

                                // The Catalog arrays are replaced only after every entry has
                                // parsed, so a bad entry leaves the previous catalog untouched.
                                // The index, stores, reload and rebuild steps run only once all
                                // five arrays hold the new data.
                                MainCanvas.cache = null;
                                Catalog.names = newNames;
                                Catalog.texts = newTexts;
                                Catalog.values = newValues;
                                Catalog.flags = newFlags;
                                Catalog.indices = newIndices;

                                Catalog.saveIndex();
                                Storage.clearStores();
                                MainCanvas.reloadData();
                                MainCanvas.activeScreen.rebuild();
                                // Ends the loop; this line is reached only if every step above
                                // succeeded.
                                loading = false;
                            }
                            catch (Exception e)
                            {
                                MainCanvas.showMessage(TextCodec.decodeBytePairs(new byte[]
                                {
                                        0, 76, 30, -41, 0, 105, 0, 32, 0, 108,
                                        0, 111, 0, 97, 0, 100, 0, 32, 0, 100,
                                        0, 97, 0, 110, 0, 104, 0, 32, 0, 115,
                                        0, -31, 0, 99, 0, 104, 0, 32, 0, 115,
                                        0, 101, 0, 114, 0, 118, 0, 101, 0, 114,
                                }));
                            }
                        }
                        else
                        {
                            // When not authorized, the next reply line is shown as a message, and
                            // the loop retries after the next wait without sending another login
                            // if pending was already set.
                            MainCanvas.showMessage(in.readLine());
                        }
                    }
                }
                catch (Exception e)
                {
                    // Covers failures to connect, to read, or to parse the news count or lines;
                    // loading stays true, so the loop retries.
                    e.printStackTrace();
                    MainCanvas.showMessage(TextCodec.decodeBytePairs(new byte[]
                    {
                            0, 75, 0, 104, 0, -12, 0, 110, 0, 103,
                            0, 32, 0, 116, 0, 104, 30, -61, 0, 32,
                            0, 107, 30, -65, 0, 116, 0, 32, 0, 110,
                            30, -47, 0, 105, 0, 32, 0, 116, 30, -37,
                            0, 105, 0, 32, 0, 115, 0, 101, 0, 114,
                            0, 118, 0, 101, 0, 114,
                    }));
                }
            }
            catch (Exception e)
            {
                // retried on the next pass
            }
        }
    }

    /**
     * Undoes cinitclone and also resets the network flags. items becomes null, so cinitclone must
     * run before runNetworkLoop or anything else that uses items runs again.
     */
    public static void clears()
    {
        framePaint = 0;
        hintPaint = 0;
        cursorPaint = 0;
        cellWidth = 0;
        rowHeight = 0;
        cornerSize = 0;
        textWidth = 0;
        loading = false;
        authorized = false;
        items = null;
        pending = false;
    }
}
