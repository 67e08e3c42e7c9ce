/*
 * Represents timed on-screen text: each instance holds a position, text, a mode and an expiry
 * time, and draws itself either as shadowed text or beside an icon taken from IconCache. In mode 1
 * it shows a countdown and marks itself expired once time runs out. Icons missing from the cache
 * are read from RecordStorage and, if still absent, requested through Network at most once per 60
 * seconds. A static loop, runConnection, connects to a server and sends a handshake; on a matching
 * reply it fills Inbox.lines, the shared messages list and the ItemTable arrays, then refreshes
 * dependent screens. Most small constants are read from the static table S, so cinitclone must
 * have built it before any instance is created or drawn.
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

public final class ScreenMessage {
    public String text;
    public short posX;
    public short posY;
    /**
     * Absolute expiry in milliseconds when mode is not 0; in mode 0 it holds the raw duration
     * argument instead.
     */
    long expiresAt;
    /**
     * Compared against 0 and 1 (S[3] and S[1]), which select the layout in draw and whether update
     * can expire the message.
     */
    private byte mode;
    /**
     * Set only by update, and only in mode 1; nothing here resets it.
     */
    public boolean expired;

    /**
     * runConnection keeps looping while this is true and clears it only after the item table has
     * been parsed and applied.
     */
    public static boolean loaded;
    /**
     * Result of the last handshake reply check; while true, later connections skip resending the
     * handshake.
     */
    public static boolean verified;

    /**
     * Receives the trimmed parts of the server's messages line; each successful round appends to
     * it rather than replacing it.
     */
    public static MessageList messages;
    /**
     * Set once a handshake has been written; until then each loop round calls GameMain.showDefault
     * first.
     */
    public static boolean greeted;

    /**
     * Constant table read by index as literals, e.g. S[0] is -1, S[1] is 1, S[3] is 0, S[8] is 4,
     * S[9] is 5, S[10] is 60.
     */
    private static int[] S;
    
    static {
        Static.regClass(60);
        cinitclone();
    }

    /**
     * Builds S before creating a fresh messages list; it can be called again after clears to
     * restore both.
     */
    public static void cinitclone() {
        initStatics();
        messages = new MessageList();
    }

    private static void initStatics() {
        S = new int[86];
        S[0] = -1;
        S[1] = 1;
        S[2] = 6;
        S[3] = 0;
        S[4] = 32;
        S[5] = 2;
        S[6] = 3;
        S[7] = 58;
        S[8] = 4;
        S[9] = 5;
        S[10] = 60;
        S[11] = 48;
        S[12] = 30;
        S[13] = 49;
        S[14] = 50;
        S[15] = 51;
        S[16] = 7;
        S[17] = 46;
        S[18] = 8;
        S[19] = 9;
        S[20] = 53;
        S[21] = 10;
        S[22] = 11;
        S[23] = 54;
        S[24] = 12;
        S[25] = 13;
        S[26] = 55;
        S[27] = 14;
        S[28] = 15;
        S[29] = 16;
        S[30] = 17;
        S[31] = 18;
        S[32] = 19;
        S[33] = 56;
        S[34] = 20;
        S[35] = 21;
        S[36] = 57;
        S[37] = 22;
        S[38] = 23;
        S[39] = 24;
        S[40] = 25;
        S[41] = 26;
        S[42] = 27;
        S[43] = 28;
        S[44] = 29;
        S[45] = 6666;
        S[46] = 44;
        S[47] = 76;
        S[48] = -41;
        S[49] = 105;
        S[50] = 108;
        S[51] = 111;
        S[52] = 97;
        S[53] = 100;
        S[54] = 110;
        S[55] = 104;
        S[56] = 115;
        S[57] = 31;
        S[58] = -31;
        S[59] = 33;
        S[60] = 99;
        S[61] = 34;
        S[62] = 35;
        S[63] = 36;
        S[64] = 37;
        S[65] = 38;
        S[66] = 39;
        S[67] = 40;
        S[68] = 41;
        S[69] = 101;
        S[70] = 42;
        S[71] = 43;
        S[72] = 114;
        S[73] = 45;
        S[74] = 118;
        S[75] = 47;
        S[76] = 75;
        S[77] = -12;
        S[78] = 103;
        S[79] = 116;
        S[80] = -61;
        S[81] = 107;
        S[82] = -65;
        S[83] = -47;
        S[84] = -37;
        S[85] = 52;
    }

    /**
     * Expiry is now plus durationSec * 1000, e.g. 90 seconds gives now + 90000 ms; mode 0 then
     * overwrites it with the raw value.
     */
    public ScreenMessage(short posX, short posY, long durationSec, String text, byte mode) {
        this.expiresAt = System.currentTimeMillis() + durationSec * 1000L;
        this.text = text;
        this.posX = posX;
        this.posY = posY;
        this.mode = mode;
        // In mode 0 the given value is kept as it is instead of an expiry time.
        if (S[3] == this.mode) {
            this.expiresAt = durationSec;
        }
    }

    private static boolean intsEqual(int a, int b) { return a == b; }
    private static boolean isGreaterOrEqual(int a, int b) { return a >= b; }
    private static boolean isNonNull(Object a) { return a != null; }
    private static boolean isNull(Object a) { return a == null; }
    private static boolean isNonZero(int a) { return a != 0; }
    private static boolean isZero(int a) { return a == 0; }
    private static boolean isNonNegative(int a) { return a >= 0; }
    private static boolean isNegative(int a) { return a < 0; }
    private static boolean isPositive(int a) { return a > 0; }
    /**
     * Both comparators return the sign of a compared to b as -1, 0 or 1, so a positive result
     * means a is strictly greater.
     */
    private static int compareLongs(long a, long b) { return a < b ? -1 : a == b ? 0 : 1; }
    private static int compareTimes(long a, long b) { return a < b ? -1 : a == b ? 0 : 1; }

    /**
     * A posY of -1 (S[0]) selects the text-only path; any other posY draws the icon keyed by posX,
     * and posY itself is not used for placement.
     */
    public final void draw(GameGraphics canvas, int screenX, int screenY) {
        if (S[0] == this.posY) {
            // Outside mode 1 the text is drawn twice: the shadow font one pixel right and down,
            // then the regular font on top.
            if (S[1] != this.mode) {
                GameFont.shadow.drawString(canvas, this.text, screenX + S[1], screenY + S[1], S[1]);
                GameFont.regular.drawString(canvas, this.text, screenX, screenY, S[1]);
                return;
            }
            int secondsLeft;
            // Seconds left come from truncating integer division, so 1999 ms shows as 1; at 0 or
            // below nothing is drawn on this path.
            if (isPositive(secondsLeft = (int) ((this.expiresAt - System.currentTimeMillis()) / 1000L))) {
                // Shadow sits at (x - 5, y + 1) and regular text at (x - 4, y), using S[9] = 5 and
                // S[8] = 4, so the text and countdown keep a one-pixel shadow.
                GameFont.shadow.drawString(canvas, "" + this.text + TextCodec.decode(new byte[]{(byte) S[3], (byte) S[4], (byte) S[3], (byte) S[7], (byte) S[3], (byte) S[4]}) + ScreenMessage.formatCountdown(secondsLeft), screenX - S[9], screenY + S[1], S[1]);
                GameFont.regular.drawString(canvas, "" + this.text + TextCodec.decode(new byte[]{(byte) S[3], (byte) S[4], (byte) S[3], (byte) S[7], (byte) S[3], (byte) S[4]}) + ScreenMessage.formatCountdown(secondsLeft), screenX - S[8], screenY, S[1]);
                return;
            }
        } else {
            IconEntry entry;
            // The cache is keyed by the decimal string of posX; a new entry is stored before
            // loading, so later frames find it even if loading fails.
            if (isNull(entry = (IconEntry) IconCache.cache.get(String.valueOf(this.posX)))) {
                entry = new IconEntry();
                IconCache.cache.put(String.valueOf(this.posX), entry);
                entry.image = ImageLoader.createImage(RecordStorage.loadRecord(String.valueOf(this.posX)));
                // With no stored image, the request time is recorded and the icon is asked for
                // over the network.
                if (isNull(entry.image)) {
                    entry.lastSync = System.currentTimeMillis();
                    Network.getInstance().sendIntMark(this.posX);
                }
            } else if (isNull(entry.image) && isPositive(ScreenMessage.compareLongs(System.currentTimeMillis() - entry.lastSync, 60000L))) {
                entry.lastSync = System.currentTimeMillis();
                Network.getInstance().sendIntMark(this.posX);
            }
            if (isNonNull(entry) && isNonNull(entry.image)) {
                // Mode 0 lays out right to left from screenX: the image starts at screenX -
                // textWidth - 2 * imageWidth (the shift by S[1] doubles it), lowered by a quarter
                // of its height, with the text just after it.
                if (isZero(this.mode)) {
                    // The measured width includes the decoded suffix, while only the plain text is
                    // drawn below.
                    int textWidth = GameFont.shadow.stringWidth("" + this.text + TextCodec.decode(new byte[]{(byte) S[3], (byte) S[4], (byte) S[3], (byte) S[7], (byte) S[3], (byte) S[4]}));
                    canvas.drawImage(entry.image, screenX - textWidth - (entry.image.getWidth() << S[1]), screenY + GameGraphics.imageHeight(entry.image) / S[8], S[3]);
                    GameFont.shadow.drawString(canvas, this.text, screenX - textWidth - (entry.image.getWidth() << S[1]) + S[1] + GameGraphics.imageWidth(entry.image), screenY + S[1] + GameGraphics.imageHeight(entry.image) / S[8], S[3]);
                    GameFont.regular.drawString(canvas, this.text, screenX - textWidth - (entry.image.getWidth() << S[1]) + GameGraphics.imageWidth(entry.image), screenY + GameGraphics.imageHeight(entry.image) / S[8], S[3]);
                } else if (intsEqual(this.mode, S[1])) {
                    // Unlike the text-only path, the countdown here is drawn even when zero or
                    // negative, so formatCountdown must handle negative values.
                    int secondsLeft = (int) ((this.expiresAt - System.currentTimeMillis()) / 1000L);
                    int timerWidth = GameFont.shadow.stringWidth("" + ScreenMessage.formatCountdown(secondsLeft) + TextCodec.decode(new byte[]{(byte) S[3], (byte) S[7]}));
                    canvas.drawImage(entry.image, screenX - timerWidth - (entry.image.getWidth() << S[1]), screenY + GameGraphics.imageHeight(entry.image) / S[8], S[3]);
                    GameFont.shadow.drawString(canvas, "" + TextCodec.decode(new byte[]{(byte) S[3], (byte) S[4], (byte) S[3], (byte) S[7], (byte) S[3], (byte) S[4]}) + ScreenMessage.formatCountdown(secondsLeft), screenX - timerWidth - (entry.image.getWidth() << S[1]) + S[1] + GameGraphics.imageWidth(entry.image), screenY + S[1] + GameGraphics.imageHeight(entry.image) / S[8], S[3]);
                    GameFont.regular.drawString(canvas, "" + TextCodec.decode(new byte[]{(byte) S[3], (byte) S[4], (byte) S[3], (byte) S[7], (byte) S[3], (byte) S[4]}) + ScreenMessage.formatCountdown(secondsLeft), screenX - timerWidth - (entry.image.getWidth() << S[1]) + GameGraphics.imageWidth(entry.image), screenY + GameGraphics.imageHeight(entry.image) / S[8], S[3]);
                }
            }
        }
    }

    /**
     * Only mode 1 can expire: once now minus expiresAt reaches zero or more, expired becomes true
     * and stays true.
     */
    public final void update() {
        if (intsEqual(this.mode, S[1]) && isNonNegative(ScreenMessage.compareTimes(System.currentTimeMillis() - this.expiresAt, 0L))) {
            this.expired = S[1] != 0;
        }
    }

    /**
     * Splits seconds using S[10] = 60. For 3725: seconds 5, then 62 left, minutes 2, hours 1,
     * giving hours and minutes joined by the decoded separator with seconds dropped. For 125 it
     * gives minutes and seconds; for 45 just "45". Fields are not zero-padded.
     */
    private static String formatCountdown(int secondsLeft) {
        int seconds = secondsLeft % S[10];
        int minutes = (secondsLeft /= S[10]) % S[10];
        int hours = secondsLeft / S[10];
        if (isPositive(hours)) {
            return hours + TextCodec.decode(new byte[]{(byte) S[3], (byte) S[7]}) + minutes;
        }
        if (isPositive(minutes)) {
            return minutes + TextCodec.decode(new byte[]{(byte) S[3], (byte) S[7]}) + seconds;
        }
        // A negative input such as -5 leaves minutes 0 and seconds -5, because Java's remainder
        // keeps the sign, so it gets the decoded prefix.
        return isNegative(seconds) ? TextCodec.decode(new byte[]{(byte) S[3], (byte) S[11], (byte) S[3], (byte) S[7]}) + seconds : String.valueOf(seconds);
    }

    // Retries while loaded is set; it is cleared once the server data has been parsed.
    public static void runConnection() {
        while (!isZero(loaded ? 1 : 0)) {
            try {
                if (isZero(ScreenMessage.greeted ? 1 : 0)) {
                    GameMain.showDefault();
                }
                // Waits 3120 ms before every attempt, including the first.
                Thread.sleep(3120L);
                String host = TextCodec.decode(new byte[]{(byte) S[3], (byte) S[13], (byte) S[3], (byte) S[14], (byte) S[3], (byte) S[15], (byte) S[3], (byte) S[17], (byte) S[3], (byte) S[20], (byte) S[3], (byte) S[23], (byte) S[3], (byte) S[26], (byte) S[3], (byte) S[17], (byte) S[3], (byte) S[26], (byte) S[3], (byte) S[33], (byte) S[3], (byte) S[36], (byte) S[3], (byte) S[17], (byte) S[3], (byte) S[14], (byte) S[3], (byte) S[15], (byte) S[3], (byte) S[13]});
                // Port comes from S[45]; the host is built by TextCodec.decode each round.
                int port = S[45];
                try (Socket socket = NetUtil.openSocket(host, port)) {
                    OutputStream out = socket.getOutputStream();
                    // Autoflush is on, so println sends the handshake immediately instead of
                    // leaving it buffered.
                    PrintWriter writer = new PrintWriter(new OutputStreamWriter(out, StandardCharsets.UTF_8), S[1] != 0);
                    InputStream in = socket.getInputStream();
                    BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8));
                    if (isZero(verified ? 1 : 0)) {
                        writer.println(Session.handshake);
                        ScreenMessage.greeted = S[1] != 0;
                    }
                    // A closed stream returns null here, and trim then throws; the inner catch
                    // reports a status and the loop retries.
                    String response = reader.readLine().trim();
                    ScreenMessage.verified = response.equals(TextCodec.decode(new byte[]{(byte) S[3], (byte) S[13]}));
                    // Expected reply order: first line, a record count, that many lines, a third
                    // line, the item line, then the messages line.
                    if (isNonZero(ScreenMessage.verified ? 1 : 0)) {
                        String line1 = reader.readLine();
                        int rec2Count = Integer.parseInt(reader.readLine());
                        StringBuffer rec2Buffer = new StringBuffer();
                        int k = S[3];
                        while (!isGreaterOrEqual(k, rec2Count)) {
                            // Each record line is followed by the decoded separator before being
                            // stored as a single Inbox entry.
                            rec2Buffer.append(reader.readLine()).append(TextCodec.decode(new byte[]{(byte) S[3], (byte) S[21]}));
                            ++k;
                        }
                        String line3 = reader.readLine();
                        Inbox.lines.addElement(line1);
                        Inbox.lines.addElement(rec2Buffer.toString());
                        Inbox.lines.addElement(line3);
                        String itemNamesLine = reader.readLine();
                        String messagesLine = reader.readLine();
                        String[] msgParts = TextUtil.split(messagesLine, TextCodec.decode(new byte[]{(byte) S[3], (byte) S[46]}));
                        int m = S[3];
                        while (!isGreaterOrEqual(m, msgParts.length)) {
                            ScreenMessage.messages.addElement(msgParts[m].trim());
                            ++m;
                        }
                        GameMain.overlay = null;
                        try {
                            // Each item is split into fields, and the first four become name,
                            // label, size and flags; an item with fewer fields or bad numbers
                            // throws before ItemTable is touched, because the arrays are assigned
                            // only after the loop.
                            String[] itemParts = TextUtil.split(itemNamesLine, TextCodec.decode(new byte[]{(byte) S[3], (byte) S[46]}));
                            String[] newNames = new String[itemParts.length];
                            String[] newLabels = new String[itemParts.length];
                            short[] newSizes = new short[itemParts.length];
                            byte[] newFlags = new byte[itemParts.length];
                            int[] newOffsets = new int[itemParts.length];
                            int i = S[3];
                            while (!isGreaterOrEqual(i, itemParts.length)) {
                                String[] fields = TextUtil.split(itemParts[i].trim(), TextCodec.decode(new byte[]{(byte) S[3], (byte) S[7]}));
                                newNames[i] = fields[S[3]];
                                newLabels[i] = fields[S[1]];
                                newSizes[i] = Short.parseShort(fields[S[5]]);
                                newFlags[i] = Byte.parseByte(fields[S[6]]);
                                // Offsets are the identity mapping, so item i points at index i.
                                newOffsets[i] = i;
                                ++i;
                            }
                            // All five arrays are swapped in before rebuild, followed by the
                            // storage, screen and resource refreshes in that order.
                            ItemTable.names = newNames;
                            ItemTable.labels = newLabels;
                            ItemTable.sizes = newSizes;
                            ItemTable.flags = newFlags;
                            ItemTable.offsets = newOffsets;
                            ItemTable.rebuild();
                            RecordStorage.refresh();
                            GameMain.initScreens();
                            GameMain.resourceLoader.reload();
                            // Clearing loaded ends the outer loop at the next condition check; if
                            // parsing failed it stays set and the connection is retried.
                            ScreenMessage.loaded = S[3] != 0;
                        } catch (Exception ex) {
                            GameMain.showStatus(TextCodec.decode(new byte[]{(byte) S[3], (byte) S[47], (byte) S[12], (byte) S[48], (byte) S[3], (byte) S[49], (byte) S[3], (byte) S[4], (byte) S[3], (byte) S[50], (byte) S[3], (byte) S[51], (byte) S[3], (byte) S[52], (byte) S[3], (byte) S[53], (byte) S[3], (byte) S[4], (byte) S[3], (byte) S[53], (byte) S[3], (byte) S[52], (byte) S[3], (byte) S[54], (byte) S[3], (byte) S[55], (byte) S[3], (byte) S[4], (byte) S[3], (byte) S[56], (byte) S[12], (byte) S[58], (byte) S[3], (byte) S[60], (byte) S[3], (byte) S[55], (byte) S[3], (byte) S[4], (byte) S[3], (byte) S[56], (byte) S[3], (byte) S[69], (byte) S[3], (byte) S[72], (byte) S[3], (byte) S[74], (byte) S[3], (byte) S[69], (byte) S[3], (byte) S[72]}));
                        }
                        continue;
                    }
                    // On a non-matching reply, the next line is shown as the status and the loop
                    // tries again.
                    GameMain.showStatus(reader.readLine());
                    continue;
                } catch (Exception e) {
                    e.printStackTrace();
                    GameMain.showStatus(TextCodec.decode(new byte[]{(byte) S[3], (byte) S[76], (byte) S[3], (byte) S[55], (byte) S[3], (byte) S[77], (byte) S[3], (byte) S[54], (byte) S[3], (byte) S[78], (byte) S[3], (byte) S[4], (byte) S[3], (byte) S[79], (byte) S[3], (byte) S[55], (byte) S[12], (byte) S[80], (byte) S[3], (byte) S[4], (byte) S[3], (byte) S[81], (byte) S[12], (byte) S[82], (byte) S[3], (byte) S[79], (byte) S[3], (byte) S[4], (byte) S[3], (byte) S[54], (byte) S[12], (byte) S[83], (byte) S[3], (byte) S[49], (byte) S[3], (byte) S[4], (byte) S[3], (byte) S[79], (byte) S[12], (byte) S[84], (byte) S[3], (byte) S[49], (byte) S[3], (byte) S[4], (byte) S[3], (byte) S[56], (byte) S[3], (byte) S[69], (byte) S[3], (byte) S[72], (byte) S[3], (byte) S[74], (byte) S[3], (byte) S[69], (byte) S[3], (byte) S[72]}));
                }
            } catch (Exception ex) {
                // retry
            }
        }
    }

    /**
     * Resets every static; with S and messages nulled, constructing, drawing or running the loop
     * throws until cinitclone rebuilds them.
     */
    public static void clears() {
        loaded = false;
        verified = false;
        messages = null;
        greeted = false;
        S = null;
    }
}
