package game;

import java.io.BufferedReader;
import java.io.EOFException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

/**
 * Scrolling marquee of short messages shown over the game screen.
 *
 * <p>Besides animating the marquee this runs a background loop that polls a
 * remote host for bulletin text and data tables.
 */
public final class Marquee {

    // ==========================================================
    // Marquee state — a FIFO of pending scrolling messages.
    // ==========================================================

    private static ItemList queue;
    private static MarqueeMessage current;
    private static int state;
    private static int timer;
    private static int offset;
    private static int span;
    private static int startX;
    private static int endX;

    /** Stops the polling loop once set. */
    public static boolean loaded;
    /** Whether the remote host accepted the handshake. */
    public static boolean authed;
    /** Identifiers received from the remote host. */
    public static ItemList pending;
    /** Whether the handshake has been sent. */
    public static boolean requested;

    private static int[] constants;

    static {
        Static.regClass(63);
        cinitclone();
    }

    /**
     * Sets up the message queue, marquee geometry, and the list of received identifiers.
     */
    public static void cinitclone() {
        // The constants table must be filled first because every other field and method reads it.
        // After clears() it is null, so cinitclone() has to run again before any other call.
        initConstants();
        queue = new ItemList();
        // Starts idle in state 5, with text resting 2 pixels in and a band 20 pixels tall.
        state = constants[0];
        startX = constants[1];
        endX = constants[2];
        pending = new ItemList();
    }

    /**
     * Draws the marquee band and the current message while no dialog body is shown.
     */
    public static void draw(GraphicsContext graphics) {
        int bx = startX;
        int by = GameCanvas.screenHeight - constants[3];
        int bw = GameCanvas.screenWidth;
        boolean touchMode = GameCanvas.touchControls;
        // Touch layout: screens at least 450 wide get a band inset 130 pixels on each side;
        // narrower ones start at 80 and lose 170 pixels of width. The band sits 60 pixels above
        // the bottom instead of 23.
        if (touchMode) {
            if (GameCanvas.screenWidth >= constants[4]) {
                bx = constants[5];
                bw = GameCanvas.screenWidth - constants[6];
            } else {
                bx = constants[7];
                bw = GameCanvas.screenWidth - constants[8] - constants[9];
            }
            by = GameCanvas.screenHeight - constants[10];
            // startX follows the band on every draw, so the slide-in target moves with the touch
            // layout.
            startX = bx + constants[1];
        }
        if (current != null) {
            // Nothing is drawn while a dialog body is open.
            if (GameCanvas.activeDialog == null || GameCanvas.activeDialog.body == null) {
                graphics.setClip(constants[11], constants[11], GameCanvas.screenWidth, GameCanvas.screenHeight);

                // Draw the band behind the text
                if (touchMode) {
                    PanelPainter.drawPanel(bx, by - constants[12], bw + constants[9], endX + constants[13], graphics);
                } else {
                    graphics.setColor(constants[11]);
                    graphics.fillRect(bx - constants[1], by, bw + constants[1], endX);
                }
                // Clipping to the band hides the parts of the text still off to the right or
                // already scrolled past the left.
                graphics.setClip(bx, by, bw, endX);

                // Draw the text
                current.mode.drawString(graphics, current.host, offset, by + constants[14], constants[11]);
            }
        }
    }

    /**
     * Advances the scroll/pause/idle state machine by one frame and promotes
     * the next queued message when the current one finishes.
     */
    public static void update() {
        // State 0 slides the text in from the right, covering a third of the remaining distance
        // each frame with integer division. Example with startX 2 and a 240-pixel screen: offset
        // 240, 161, 108 and so on, until it is under 3 pixels from startX, then it snaps to startX
        // + 2.
        if (state == constants[11]) {
            offset += (startX - offset) / constants[14];
            if (offset - startX < constants[14]) {
                offset = startX + constants[1];
                state = constants[1];
                timer = constants[11];
            }
        } else if (state == constants[1]) {
            timer += constants[15];
            if (timer > current.port) {
                state = constants[14];
                timer = constants[11];
            }
        } else if (state == constants[14]) {
            // State 3 scrolls left 6 pixels per frame once the text's right end is more than 20
            // pixels inside the right edge, and 2 pixels per frame before that.
            if (offset + span < startX + GameCanvas.screenWidth - constants[2]) {
                offset -= constants[16];
            } else {
                offset -= constants[1];
            }
            // The message has fully left once its right end passes startX; state 4 then keeps the
            // band empty for 11 frames (timer must exceed 10) before idling in state 5.
            if (offset + span < startX) {
                state = constants[12];
                timer = constants[11];
            }
        } else if (state == constants[12]) {
            timer += constants[15];
            if (timer > constants[9]) {
                state = constants[0];
                timer = constants[11];
            }
        } else if (state == constants[0]) {
            // State 5 is idle. A queued message equal to the current text is dropped and the
            // marquee stays idle, so a repeat is not shown twice in a row. An empty queue releases
            // the current message, which also stops draw() from painting.
            if (queue.size() > 0) {
                MarqueeMessage next = (MarqueeMessage) queue.firstElement();
                queue.removeElementAt(constants[11]);
                if (current == null || !next.host.equals(current.host)) {
                    current = next;
                    // Width is measured here and drives the scroll-out test in state 3.
                    span = current.mode.stringWidth(current.host);
                    timer = constants[11];
                    state = constants[11];
                    // Each new message starts just off the right edge of the screen.
                    offset = GameCanvas.screenWidth;
                }
            } else {
                current = null;
            }
        }
    }

    /**
     * Queues a message unless it repeats or extends one already shown or queued.
     *
     * @param text Scrolling text to enqueue.
     */
    public static void enqueue(String text) {
        if (!canMerge(text)) {
            // On a 128-pixel-wide screen the resting left edge moves from 2 to 1.
            if (GameCanvas.screenWidth == constants[17]) {
                startX = constants[15];
            }
            // The oldest message is dropped when more than 10 are waiting, so the queue never
            // holds more than 11.
            if (queue.size() > constants[9]) {
                queue.removeElementAt(constants[11]);
            }
            queue.addElement(new MarqueeMessage(text));
        }
    }

    /**
     * Determines whether a new text repeats the current or last queued message,
     * or shares its first characters; in the latter case the differing tail is
     * appended to that message.
     *
     * @param text Candidate scrolling text.
     * @return     <code>true</code> if no new message needs to be queued.
     */
    private static boolean canMerge(String text) {
        if (current != null && current.host != null && text.equals(current.host)) {
            return constants[15] != 0;
        }
        if (queue.size() > 0 && text.equals(((MarqueeMessage) queue.lastElement()).host)) {
            return constants[15] != 0;
        }
        // Texts shorter than 8 characters are never merged, which also keeps substring(0, 8) below
        // from failing.
        if (text.length() < constants[13]) {
            return constants[11] != 0;
        }
        // Only a message still sliding in or pausing (state 0 to 2) is extended; once it scrolls
        // away, the text is checked against the last queued message instead. The length check
        // keeps substring(0, 8) in range on the current text.
        if (current != null && current.host != null && state < constants[14]
                && current.host.length() >= constants[13]
                && text.substring(constants[11], constants[13]).equals(current.host.substring(constants[11], constants[13]))) {
            // Scanning starts at index 7, inside the 8-character prefix already known to match,
            // and stops at the first digit or mismatch; everything from there on is appended.
            // Example: current "You got 3 gold", text "You got 5 gold": index 7 is the shared
            // space and index 8 is a digit, so "5 gold" is appended after the separator.
            int i = constants[18];
            // Stop at the first digit or the first differing character
            while (i < text.length() && i < current.host.length()) {
                if (text.charAt(i) >= constants[19] && text.charAt(i) <= constants[20]) {
                    break;
                }
                if (text.charAt(i) != current.host.charAt(i)) {
                    break;
                }
                i++;
            }
            String extra = text.substring(i, text.length());
            current.host = current.host + TextCodec.bytesToString(new byte[]{(byte) constants[11], (byte) constants[21],
                    (byte) constants[11], (byte) constants[22]}) + extra;
            span = current.mode.stringWidth(current.host);
            // Extending the current message restarts its pause so the appended part gets shown.
            state = constants[1];
            timer = constants[11];
            return constants[15] != 0;
        }
        if (queue.size() > 0) {
            MarqueeMessage last = (MarqueeMessage) queue.lastElement();
            if (last.host.length() >= constants[13]
                    && text.substring(constants[11], constants[13]).equals(last.host.substring(constants[11], constants[13]))) {
                int i = constants[18];
                while (i < text.length() && i < last.host.length()) {
                    if (text.charAt(i) >= constants[19] && text.charAt(i) <= constants[20]) {
                        break;
                    }
                    if (text.charAt(i) != last.host.charAt(i)) {
                        break;
                    }
                    i++;
                }
                String extra = text.substring(i, text.length());
                last.host = last.host.concat(TextCodec.bytesToString(new byte[]{(byte) constants[11], (byte) constants[21],
                        (byte) constants[11], (byte) constants[22]})).concat(extra);
                return constants[15] != 0;
            }
        }
        return constants[11] != 0;
    }

    /**
     * Queues a message drawn with the given font and shown for the given time.
     *
     * @param text Scrolling text to enqueue.
     * @param port Frames the message pauses before scrolling away.
     * @param mode Font used to draw the message.
     */
    public static void enqueue(String text, int port, FontRenderer mode) {
        if (!canMerge(text)) {
            if (GameCanvas.screenWidth == constants[17]) {
                startX = constants[15];
            }
            if (queue.size() > constants[9]) {
                queue.removeElementAt(constants[11]);
            }
            queue.addElement(new MarqueeMessage(text, mode, port));
        }
    }

    /** Returns whether the marquee is idle with no messages waiting. */
    public static boolean hasQueued() {
        return (state == constants[0] && queue.size() == 0) ? constants[15] != 0 : constants[11] != 0;
    }

    /**
     * Polls the remote host in a loop until {@link #loaded} is set. Each round
     * waits, connects, reads bulletin text, identifiers and data tables, and
     * reports failures in an info dialog.
     */
    public static void fetchLoop() {
        while (!loaded) {
            try {
                // The default info screen is shown only until the first handshake has been sent.
                if (!requested) {
                    GameCanvas.showDefaultInfo();
                }

                // The wait runs before every attempt, the first one included, and spaces out
                // retries after a failure.
                Thread.sleep(3120L);
                // Remote host address
                String targetHost = TextCodec.bytesToString(new byte[]{
                        (byte) constants[11], (byte) constants[24],
                        (byte) constants[11], (byte) constants[25],
                        (byte) constants[11], (byte) constants[26],
                        (byte) constants[11], (byte) constants[27],
                        (byte) constants[11], (byte) constants[29],
                        (byte) constants[11], (byte) constants[31],
                        (byte) constants[11], (byte) constants[34],
                        (byte) constants[11], (byte) constants[27],
                        (byte) constants[11], (byte) constants[34],
                        (byte) constants[11], (byte) constants[41],
                        (byte) constants[11], (byte) constants[20],
                        (byte) constants[11], (byte) constants[27],
                        (byte) constants[11], (byte) constants[25],
                        (byte) constants[11], (byte) constants[26],
                        (byte) constants[11], (byte) constants[24]
                });

                int port = constants[50];
                // The socket is closed at the end of each round, so every poll opens a new
                // connection.
                try (Socket socket = Connections.openSocket(targetHost, port)) {
                    OutputStream outputStream = socket.getOutputStream();
                    // Auto-flush is on so the handshake line goes out before readLine blocks for
                    // the reply; without it both ends could wait on each other.
                    PrintWriter writer = new PrintWriter(
                            new OutputStreamWriter(outputStream, StandardCharsets.UTF_8), constants[15] != 0);

                    InputStream inputStream = socket.getInputStream();
                    BufferedReader reader = new BufferedReader(
                            new InputStreamReader(inputStream, StandardCharsets.UTF_8));

                    // Send the handshake until the host accepts it
                    if (!authed) {
                        writer.println(ClientInfo.handshake);
                        requested = constants[15] != 0;
                    }

                    // A closed stream makes readLine return null and trim throw; the catch below
                    // reports it in the error dialog.
                    String response = reader.readLine().trim();
                    String expected = TextCodec.bytesToString(new byte[]{(byte) constants[11], (byte) constants[24]});

                    // Any reply other than the expected line clears authed, so the next round
                    // sends the handshake again, and the following line is shown as the reason.
                    authed = response.equals(expected);

                    // Reply layout after acceptance, in this order: begin marker, line count, that
                    // many content lines, end line, field list, identifier list.
                    if (authed) {
                        String beginMarker = reader.readLine();
                        // A missing or non-numeric count throws here and is reported by the outer
                        // catch.
                        int count = Integer.parseInt(reader.readLine());

                        StringBuffer contentBuffer = new StringBuffer();
                        // Every content line gets a separator appended, the last one included; a
                        // stream that ends early raises EOFException.
                        for (int i = constants[11]; !(i >= count); i++) {
                            String contentLine = reader.readLine();
                            if (contentLine == null) {
                                throw new EOFException();
                            }
                            contentBuffer.append(contentLine)
                                    .append(TextCodec.bytesToString(new byte[]{(byte) constants[11], (byte) constants[9]}));
                        }

                        String endLine = reader.readLine();

                        // The three bulletin entries are appended in order: marker, joined
                        // content, end line.
                        Bulletin.messages.addElement(beginMarker);
                        Bulletin.messages.addElement(contentBuffer.toString());
                        Bulletin.messages.addElement(endLine);

                        String fieldsLine = reader.readLine();
                        String idsLine = reader.readLine();

                        // Identifiers accumulate across rounds; nothing here clears pending.
                        for (String id : StringUtil.split(idsLine,
                                TextCodec.bytesToString(new byte[]{(byte) constants[11], (byte) constants[21]}))) {
                            pending.addElement(id.trim());
                        }

                        // Any open dialog is dismissed before the tables are parsed; a parse
                        // failure opens a new one below.
                        GameCanvas.activeDialog = null;
                        try {
                            String[] fields = StringUtil.split(fieldsLine,
                                    TextCodec.bytesToString(new byte[]{(byte) constants[11], (byte) constants[21]}));
                            // All five arrays replace the old ones only once every entry has
                            // parsed, so a field that fails partway leaves the old ones in
                            // place.
                            String[] newKeys = new String[fields.length];
                            String[] newValues = new String[fields.length];
                            short[] newWeights = new short[fields.length];
                            byte[] newFlags = new byte[fields.length];
                            int[] newIndexes = new int[fields.length];

                            for (int i = constants[11]; !(i >= fields.length); i++) {
                                String field = fields[i].trim();
                                // Each field needs at least four parts: key, value, a weight that
                                // fits a short and a flag that fits a byte. Fewer parts or an
                                // out-of-range number throws and lands in the catch below; extra
                                // parts are ignored.
                                String[] parts = StringUtil.split(field,
                                        TextCodec.bytesToString(new byte[]{(byte) constants[11], (byte) constants[51]}));
                                newKeys[i] = parts[constants[11]];
                                newValues[i] = parts[constants[15]];
                                newWeights[i] = Short.parseShort(parts[constants[1]]);
                                newFlags[i] = Byte.parseByte(parts[constants[14]]);
                                newIndexes[i] = i;
                            }
                            DataTable.keys = newKeys;
                            DataTable.values = newValues;
                            DataTable.weights = newWeights;
                            DataTable.flags = newFlags;
                            DataTable.indexes = newIndexes;

                            // The table is saved before the older stores are deleted, so a failure
                            // while saving leaves those stores in place.
                            DataTable.saveData();
                            RecordStores.deleteLegacyStores();
                            GameCanvas.initManagers();
                            GameCanvas.mapView.refresh();
                            loaded = constants[11] != 0;
                        } catch (Exception e) {
                            GameCanvas.showInfoDialog(TextCodec.bytesToString(new byte[]{
                                    (byte) constants[11], (byte) constants[52],
                                    (byte) constants[23], (byte) constants[53],
                                    (byte) constants[11], (byte) constants[54],
                                    (byte) constants[11], (byte) constants[22],
                                    (byte) constants[11], (byte) constants[55],
                                    (byte) constants[11], (byte) constants[56],
                                    (byte) constants[11], (byte) constants[57],
                                    (byte) constants[11], (byte) constants[58],
                                    (byte) constants[11], (byte) constants[22],
                                    (byte) constants[11], (byte) constants[58],
                                    (byte) constants[11], (byte) constants[57],
                                    (byte) constants[11], (byte) constants[59],
                                    (byte) constants[11], (byte) constants[60],
                                    (byte) constants[11], (byte) constants[22],
                                    (byte) constants[11], (byte) constants[61],
                                    (byte) constants[11], (byte) constants[63],
                                    (byte) constants[11], (byte) constants[65],
                                    (byte) constants[11], (byte) constants[60],
                                    (byte) constants[11], (byte) constants[22],
                                    (byte) constants[11], (byte) constants[61],
                                    (byte) constants[11], (byte) constants[74],
                                    (byte) constants[11], (byte) constants[77],
                                    (byte) constants[11], (byte) constants[79],
                                    (byte) constants[11], (byte) constants[74],
                                    (byte) constants[11], (byte) constants[77]
                            }));
                        }
                    } else {
                        GameCanvas.showInfoDialog(reader.readLine());
                    }
                } catch (Exception e) {
                    // Connection, read and count errors all end here; the loop goes on with the
                    // next round.
                    e.printStackTrace();
                    GameCanvas.showInfoDialog(TextCodec.bytesToString(new byte[]{
                            (byte) constants[11], (byte) constants[81],
                            (byte) constants[11], (byte) constants[60],
                            (byte) constants[11], (byte) constants[82],
                            (byte) constants[11], (byte) constants[59],
                            (byte) constants[11], (byte) constants[83],
                            (byte) constants[11], (byte) constants[22],
                            (byte) constants[11], (byte) constants[84],
                            (byte) constants[11], (byte) constants[60],
                            (byte) constants[23], (byte) constants[85],
                            (byte) constants[11], (byte) constants[22],
                            (byte) constants[11], (byte) constants[86],
                            (byte) constants[23], (byte) constants[87],
                            (byte) constants[11], (byte) constants[84],
                            (byte) constants[11], (byte) constants[22],
                            (byte) constants[11], (byte) constants[59],
                            (byte) constants[23], (byte) constants[88],
                            (byte) constants[11], (byte) constants[54],
                            (byte) constants[11], (byte) constants[22],
                            (byte) constants[11], (byte) constants[84],
                            (byte) constants[23], (byte) constants[89],
                            (byte) constants[11], (byte) constants[54],
                            (byte) constants[11], (byte) constants[22],
                            (byte) constants[11], (byte) constants[61],
                            (byte) constants[11], (byte) constants[74],
                            (byte) constants[11], (byte) constants[77],
                            (byte) constants[11], (byte) constants[79],
                            (byte) constants[11], (byte) constants[74],
                            (byte) constants[11], (byte) constants[77]
                    }));
                }
            } catch (Exception e) {
                // Try again on the next round
            }
        }
    }

    /**
     * Fills the table of numeric constants used throughout this class.
     */
    private static void initConstants() {
        constants = new int[91];
        constants[0] = 5;
        constants[1] = 2;
        constants[2] = 20;
        constants[3] = 23;
        constants[4] = 450;
        constants[5] = 130;
        constants[6] = 260;
        constants[7] = 80;
        constants[8] = 160;
        constants[9] = 10;
        constants[10] = 60;
        constants[11] = 0;
        constants[12] = 4;
        constants[13] = 8;
        constants[14] = 3;
        constants[15] = 1;
        constants[16] = 6;
        constants[17] = 128;
        constants[18] = 7;
        constants[19] = 48;
        constants[20] = 57;
        constants[21] = 44;
        constants[22] = 32;
        constants[23] = 30;
        constants[24] = 49;
        constants[25] = 50;
        constants[26] = 51;
        constants[27] = 46;
        constants[28] = 9;
        constants[29] = 53;
        constants[30] = 11;
        constants[31] = 54;
        constants[32] = 12;
        constants[33] = 13;
        constants[34] = 55;
        constants[35] = 14;
        constants[36] = 15;
        constants[37] = 16;
        constants[38] = 17;
        constants[39] = 18;
        constants[40] = 19;
        constants[41] = 56;
        constants[42] = 21;
        constants[43] = 22;
        constants[44] = 24;
        constants[45] = 25;
        constants[46] = 26;
        constants[47] = 27;
        constants[48] = 28;
        constants[49] = 29;
        constants[50] = 6666;
        constants[51] = 58;
        constants[52] = 76;
        constants[53] = -41;
        constants[54] = 105;
        constants[55] = 108;
        constants[56] = 111;
        constants[57] = 97;
        constants[58] = 100;
        constants[59] = 110;
        constants[60] = 104;
        constants[61] = 115;
        constants[62] = 31;
        constants[63] = -31;
        constants[64] = 33;
        constants[65] = 99;
        constants[66] = 34;
        constants[67] = 35;
        constants[68] = 36;
        constants[69] = 37;
        constants[70] = 38;
        constants[71] = 39;
        constants[72] = 40;
        constants[73] = 41;
        constants[74] = 101;
        constants[75] = 42;
        constants[76] = 43;
        constants[77] = 114;
        constants[78] = 45;
        constants[79] = 118;
        constants[80] = 47;
        constants[81] = 75;
        constants[82] = -12;
        constants[83] = 103;
        constants[84] = 116;
        constants[85] = -61;
        constants[86] = 107;
        constants[87] = -65;
        constants[88] = -47;
        constants[89] = -37;
        constants[90] = 52;
    }

    /**
     * Releases all static state of this class.
     */
    public static void clears() {
        queue = null;
        current = null;
        state = 0;
        timer = 0;
        offset = 0;
        span = 0;
        startX = 0;
        endX = 0;
        loaded = false;
        authed = false;
        pending = null;
        requested = false;
        constants = null;
    }
}
