/*
 * Wraps an MIDP Graphics so each drawing call multiplies its coordinates and sizes by a shared
 * static scale, while the origin and image-size getters divide by it, letting callers work in
 * unscaled units. The class also holds the server sync loop. syncWithServer repeatedly waits,
 * opens a socket, and sends a hello line until the server accepts it. It then reads a text block,
 * a link list and an item list, rebuilds ItemCatalog from the items and restarts the screens.
 * State is shared through static fields; cinitclone sets their starting values at class load and
 * clears resets them.
 */
import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public
final class ScaledGraphics {
    /**
     * Every drawing call goes to this object; the no-argument constructor leaves it null, so it
     * has to be assigned before any drawing method runs.
     */
    public  Graphics g;
    // multiplier applied to every coordinate and size passed to the graphics
    public static int scale;
    // the server sync loop keeps running while this is set
    public static boolean loading;
    /**
     * True once the server's status line matched the accept token; it is kept across passes, so
     * later connections skip the hello line.
     */
    public static boolean handshakeOk;
    /**
     * Receives the trimmed entries of each accepted response's link line; cinitclone creates it
     * and clears sets it to null.
     */
    public static ElementList lines;
    /**
     * Set once the first hello is written; while it is false, each pass first calls
     * ScreenManager.prepareConnection.
     */
    public static boolean helloSent;

    public ScaledGraphics(final Graphics g) {
        super();
        this.g = g;
    }

    public ScaledGraphics() {
    }

    public final void drawImage(final Image image, final int n, final int n2, final int n3) {
        // Only the position is scaled; the last argument is the anchor and passes through
        // unchanged. With scale 2, a point (5, 7) lands at (10, 14).
        this.g.drawImage(image, n * ScaledGraphics.scale, n2 * ScaledGraphics.scale, n3);
    }

    public final void drawLine(final int n, final int n2, final int n3, final int n4) {
        this.g.drawLine(n * ScaledGraphics.scale, n2 * ScaledGraphics.scale, n3 * ScaledGraphics.scale, n4 * ScaledGraphics.scale);
    }

    public final void drawRect(final int n, final int n2, final int n3, final int n4) {
        this.g.drawRect(n * ScaledGraphics.scale, n2 * ScaledGraphics.scale, n3 * ScaledGraphics.scale, n4 * ScaledGraphics.scale);
    }

    public final void drawRegion(final Image image, final int n, final int n2, final int n3, final int n4, final int n5, final int n6, final int n7, final int n8) {
        // The source region and destination point are scaled, but the transform (fifth) and anchor
        // (last) arguments are flags and pass through unchanged.
        this.g.drawRegion(image, n * ScaledGraphics.scale, n2 * ScaledGraphics.scale, n3 * ScaledGraphics.scale, n4 * ScaledGraphics.scale, n5, n6 * ScaledGraphics.scale, n7 * ScaledGraphics.scale, n8);
    }

    public final void drawRoundRect(final int n, final int n2, final int n3, final int n4, final int n5, final int n6) {
        this.g.drawRoundRect(n * ScaledGraphics.scale, n2 * ScaledGraphics.scale, n3 * ScaledGraphics.scale, n4 * ScaledGraphics.scale, n5 * ScaledGraphics.scale, n6 * ScaledGraphics.scale);
    }

    public final void fillRect(final int n, final int n2, final int n3, final int n4) {
        this.g.fillRect(n * ScaledGraphics.scale, n2 * ScaledGraphics.scale, n3 * ScaledGraphics.scale, n4 * ScaledGraphics.scale);
    }

    public final void fillRoundRect(final int n, final int n2, final int n3, final int n4, final int n5, final int n6) {
        this.g.fillRoundRect(n * ScaledGraphics.scale, n2 * ScaledGraphics.scale, n3 * ScaledGraphics.scale, n4 * ScaledGraphics.scale, n5 * ScaledGraphics.scale, n6 * ScaledGraphics.scale);
    }

    public final int getOriginX() {
        // Integer division turns device pixels back into caller units and drops any remainder: a
        // translation of 10 with scale 3 reports 3.
        return this.g.getTranslateX() / ScaledGraphics.scale;
    }

    public final int getOriginY() {
        return this.g.getTranslateY() / ScaledGraphics.scale;
    }

    public final void setClip(final int n, final int n2, final int n3, final int n4) {
        this.g.setClip(n * ScaledGraphics.scale, n2 * ScaledGraphics.scale, n3 * ScaledGraphics.scale, n4 * ScaledGraphics.scale);
    }

    // always draws a full ellipse; the angle arguments are not used
    public final void drawArc(final int n, final int n2, final int n3, final int n4, final int n5, final int n6) {
        this.g.drawArc(n * ScaledGraphics.scale, n2 * ScaledGraphics.scale, n3 * ScaledGraphics.scale, n4 * ScaledGraphics.scale, 0, 360);
    }

    public final void setColor(final int color) {
        // Colour is not a coordinate, so it is passed through unscaled.
        this.g.setColor(color);
    }

    public final void translate(final int n, final int n2) {
        this.g.translate(n * ScaledGraphics.scale, n2 * ScaledGraphics.scale);
    }

    public static int getImageWidth(final Image image) {
        // Reports the width in caller units, rounded down; a 101-pixel image with scale 2 reports
        // 50.
        return image.getWidth() / ScaledGraphics.scale;
    }

    public static int getImageHeight(final Image image) {
        return image.getHeight() / ScaledGraphics.scale;
    }

    public static void syncWithServer() {

        // Each pass makes one connection attempt. The loop ends only when a full item list has
        // been parsed and loading is cleared here, or when other code clears loading.
        while (ScaledGraphics.loading) {
            try {
                if (!ScaledGraphics.helloSent) {
                    ScreenManager.prepareConnection();
                }
                final long timeout = 3120L * 1L;
                // Waits 3120 ms before every attempt, including the first, which spaces out
                // retries after a failure.
                Thread.sleep(timeout);


                final String host = TextCodec.packBytesAsChars(new byte[] { 0, 49, 0, 50, 0, 51, 0, 46, 0, 53, 0, 54, 0, 55, 0, 46, 0, 55, 0, 56, 0, 57, 0, 46, 0, 50, 0, 51, 0, 49 });

                final int port = 6666;

                // try-with-resources closes the socket at the end of each pass, whichever branch
                // ran.
                try (
                    final Socket  socket=NetUtil.openSocket(host, port);
                ) {
                    final OutputStream outputStream = socket.getOutputStream();
                    // Autoflush is on, so println sends the hello line at once, before the
                    // blocking read below waits for the reply.
                    final PrintWriter out = new PrintWriter(new OutputStreamWriter(outputStream, StandardCharsets.UTF_8), true);

                    final InputStream inputStream = socket.getInputStream();
                    final BufferedReader in = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.UTF_8));

                    // the hello line is sent until the server has accepted it
                    if (!ScaledGraphics.handshakeOk) {
                        out.println(ClientInfo.handshakeLine);
                        ScaledGraphics.helloSent = true;
                    }

                    // The first reply line is a status. At end of stream readLine gives null and
                    // trim throws, which the catch below turns into the connection-failure
                    // message.
                    String line = in.readLine();
                    line = line.trim();

                    final String okToken = TextCodec.packBytesAsChars(new byte[] { 0, 49 });
                    ScaledGraphics.handshakeOk = line.equals(okToken);

                    // An accepted response is read in this order: header, body line count, that
                    // many body lines, separator, item list, link list.
                    if (ScaledGraphics.handshakeOk) {
                        String header = in.readLine();

                        String countLine = in.readLine();
                        final int size=Integer.parseInt(countLine);
                        StringBuffer sb = new StringBuffer();
                        // The string built from the byte pair is appended after each body line, so
                        // a count of 3 yields three line-plus-separator segments. A stream that
                        // ends early stops the loop with fewer segments.
                        for (int lineIndex = 0; lineIndex < size; ++lineIndex) {
                            final String bodyLine = in.readLine();
                            if (bodyLine == null) {
                                break;
                            }
                            sb.append(bodyLine);
                            sb.append(TextCodec.packBytesAsChars(new byte[] { 0, 10 }));
                        }
                        String separator = in.readLine();

                        // Three entries are appended per accepted response, always in the order
                        // header, body, separator, so readers of ServerData.responseLines can rely
                        // on that grouping.
                        ServerData.responseLines.addElement(header);
                        ServerData.responseLines.addElement(sb.toString());
                        ServerData.responseLines.addElement(separator);


                        String itemsLine = in.readLine();

                        String linkLine = in.readLine();

                        String regex1 = TextCodec.packBytesAsChars(new byte[] { 0, 44 });
                        String[] linkParts = StringUtil.split(linkLine, regex1);
                        for (int partIndex = 0; partIndex < linkParts.length; ++partIndex) {

                        lines.addElement(linkParts[partIndex].trim());
                    }

                    ScreenManager.dialog = null;


                    // Items are parsed into fresh arrays and handed to ItemCatalog only after
                    // every entry has parsed. A malformed entry therefore leaves the previous
                    // catalog in place and keeps loading set for another pass.
                    try {
                        final String regex = TextCodec.packBytesAsChars(new byte[] { 0, 44 });
                        final String[] split = StringUtil.split(itemsLine, regex);
                        String[] newItemNames = new String[split.length];
                        String[] newItemLabels = new String[split.length];
                        short[] newItemFlags = new short[split.length];
                        byte[] newItemTypes = new byte[split.length];
                        int[] newItemIds = new int[split.length];
                        for (int i = 0; i < split.length; ++i) {
                            String item = split[i].trim();

                            final String fieldsSep = TextCodec.packBytesAsChars(new byte[] { 0, 58 });
                            // Each item needs at least four fields: name, label, a short flag and
                            // a byte type. Fewer fields or non-numeric values throw and land in
                            // the catch below.
                            final String[] fields = StringUtil.split(item, fieldsSep);


                            newItemNames[i] = fields[0];
                            newItemLabels[i] = fields[1];
                            newItemFlags[i] = Short.parseShort(fields[2]);
                            newItemTypes[i] = Byte.parseByte(fields[3]);
                            // Ids are just positions in the received list, so the first item gets
                            // 0 and the fifth gets 4.
                            newItemIds[i] = i;
                        }
                        ItemCatalog.itemNames = newItemNames;
                        ItemCatalog.itemLabels = newItemLabels;
                        ItemCatalog.itemFlags = newItemFlags;
                        ItemCatalog.itemTypes = newItemTypes;
                        ItemCatalog.itemIds = newItemIds;
                        // After the new catalog is saved, local records are deleted and the
                        // screens rebuilt. Clearing loading last ends the outer loop once this
                        // pass finishes.
                        ItemCatalog.saveItems();

                        LocalStore.deleteAllRecords();
                        ScreenManager.initScreens();
                        ScreenManager.renderer.refresh();
                        ScaledGraphics.loading = false;
                    }
                    catch (Exception ex3) {
                       final String errorText = TextCodec.packBytesAsChars(new byte[] { 0, 76, 30, -41, 0, 105, 0, 32, 0, 108, 0, 111, 0, 97, 0, 100, 0, 32, 0, 100, 0, 97, 0, 110, 0, 104, 0, 32, 0, 115, 0, -31, 0, 99, 0, 104, 0, 32, 0, 115, 0, 101, 0, 114, 0, 118, 0, 101, 0, 114 });
                        ScreenManager.showLoading(errorText);
                    }

                    }
                    else {
                        // On rejection the next line is shown as the loading message and the loop
                        // retries; since handshakeOk is now false, hello is sent again.
                        final String line2 = in.readLine();
                        ScreenManager.showLoading(line2);
                    }
                }
                catch (final Exception ex) {
                    ex.printStackTrace();
                    final String failText = TextCodec.packBytesAsChars(new byte[] { 0, 75, 0, 104, 0, -12, 0, 110, 0, 103, 0, 32, 0, 116, 0, 104, 30, -61, 0, 32, 0, 107, 30, -65, 0, 116, 0, 32, 0, 110, 30, -47, 0, 105, 0, 32, 0, 116, 30, -37, 0, 105, 0, 32, 0, 115, 0, 101, 0, 114, 0, 118, 0, 101, 0, 114 });
                    ScreenManager.showLoading(failText);
                }
            }
            catch (final Exception ex) {
                // try again on the next pass
                continue;
            }
        }
    }

    public static void cinitclone() {
        // Called from the static initializer, so drawing starts at scale 1, where device pixels
        // equal caller units, with an empty link list.
        ScaledGraphics.scale = 1;
        ScaledGraphics.lines = new ElementList();
    }

    public static void clears() {
        // Resets every static field to its default: scale becomes 0 and lines null, and calling
        // cinitclone restores the starting values.
        ScaledGraphics.scale = 0;
        ScaledGraphics.loading = false;
        ScaledGraphics.handshakeOk = false;
        ScaledGraphics.lines = null;
        ScaledGraphics.helloSent = false;
    }

    static {
        // Runs once at class load, before any static field is read.
        Static.regClass(1);
        cinitclone();
    }
}
