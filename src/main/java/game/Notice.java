/*
 * Holds one on-screen notice with text, an icon key and an expiry time, and draws it as plain text
 * or next to an icon taken from a shared image cache, asking the server for the icon when it is
 * missing. The static side runs a polling loop that opens a socket and sends a greeting until the
 * server verifies. It then reads an auth status line and, on success, reads messages, a user list
 * and a catalog that replaces arrays in MainMidlet before the screens are rebuilt. The flags
 * ready, verified and sentHello are shared between the loop and the rest of the game. The
 * constants table must be filled before any draw, format or loop call, and clears nulls it again.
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

/**
 * Loading the class registers it and builds the static state through the static initializer, so
 * instances can be drawn as soon as the class is usable.
 */
public final class Notice {

    /**
     * For timed notices this is an absolute time in epoch milliseconds, but when mode is zero the
     * constructor stores the raw duration instead, so its meaning depends on mode.
     */
    long expiresAt;
    public String text;
    public boolean expired;
    /**
     * Icon id; its decimal string is the single key used for ImageCache, Storage and the server
     * request in draw.
     */
    public short key;
    /**
     * When anchor equals constants[0], which is -1, draw uses the text-only layout; any other
     * value takes the icon layout.
     */
    public short anchor;
    /**
     * Picks the layout inside each branch of draw and decides whether checkExpired can flag the
     * notice; it is compared against zero and constants[1], which is 1.
     */
    private byte mode;
    public static boolean ready;
    /**
     * Set from every auth status reply; while it is false, each new connection sends the greeting
     * again.
     */
    public static boolean verified;
    /**
     * Receives the trimmed user names from each successful reply; clears sets it to null, so
     * adding names fails until cinitclone runs again.
     */
    public static ServerList pending;
    /**
     * Once set, the loop no longer shows the exit prompt before each sleep.
     */
    public static boolean sentHello;

    /**
     * Read by index throughout the class; it is null before initConstants runs and after clears.
     */
    private static int[] constants;

    static {
        // Runs once at class load; cinitclone can repeat the same setup later to rebuild state
        // after clears.
        Static.regClass(60);
        cinitclone();
    }

    /**
     * Order matters, because constants must exist before any method reads them. Here pending is
     * replaced by a fresh empty list, which drops any names gathered earlier.
     */
    public static void cinitclone() {
        initConstants();
        pending = new ServerList();
    }

    /**
     * The parameter named mode is stored in anchor and style is stored in mode. duration is in
     * seconds, so 90 gives expiresAt = now + 90000 ms.
     */
    public Notice(short iconId, short mode, long duration, String message, byte style) {
        this.expiresAt = System.currentTimeMillis() + duration * 1000L;
        this.text = message;
        this.key = iconId;
        this.anchor = mode;
        this.mode = style;
        // With mode zero, expiresAt holds the duration as passed rather than a timestamp, and
        // checkExpired never looks at such notices.
        if (isZero(this.mode)) this.expiresAt = duration;
    }

    /**
     * In the text-only branch, when mode is not 1 the text is drawn twice: a shadow copy shifted
     * one pixel right and down, then the regular copy on top. When mode is 1 the remaining time is
     * appended, and nothing is drawn once it runs out.
     */
    public void draw(ScaledGraphics gfx, int x, int y) {
        if (isIntEqual(anchor, constants[0])) {
            if (isIntNotEqual(mode, constants[1])) {
                Fonts.shadowFont.drawString(gfx, text, x + constants[1], y + constants[1], constants[1]);
                Fonts.regular.drawString(gfx, text, x, y, constants[1]);
            } else {
                // Integer division truncates toward zero, so 1999 ms left gives 1, and anything
                // under one second gives 0 and skips drawing.
                final int remaining = (int) ((expiresAt - System.currentTimeMillis()) / 1000L);
                if (isPositive(remaining)) {
                    // The shadow and regular copies use different left offsets, constants[9] and
                    // constants[8], so they are positioned separately from the plain-text case.
                    Fonts.shadowFont.drawString(gfx, text + StringDecoder.pairsToString(new byte[] { 0, 32, 0, 58, 0, 32 }) + formatSeconds(remaining), x - constants[9], y + constants[1], constants[1]);
                    Fonts.regular.drawString(gfx, text + StringDecoder.pairsToString(new byte[] { 0, 32, 0, 58, 0, 32 }) + formatSeconds(remaining), x - constants[8], y, constants[1]);
                }
            }
        } else {
            // The icon branch looks the entry up by the icon id as a string. A new entry is stored
            // before its image loads, so later frames find it even when the image stays null.
            CachedImage item = (CachedImage) ImageCache.entries.fetch(String.valueOf(key));
            if (isNull(item)) {
                item = new CachedImage();
                ImageCache.entries.store(String.valueOf(key), item);
                // Loads the record saved under the same key. If that yields no image, the time is
                // noted and the server is asked once, which starts the one-minute retry timer
                // below.
                item.image = ServerConnectScreen.createImage(Storage.loadRecord(String.valueOf(key)));
                if (isNull(item.image)) {
                    item.lastUpdate = System.currentTimeMillis();
                    PacketSender.getInstance().sendByteCode(key);
                }
            } else if (isNull(item.image) && isPositive(compareLongs(System.currentTimeMillis() - item.lastUpdate, 60000L))) {
                // Ask the server for a missing icon again at most once a minute
                item.lastUpdate = System.currentTimeMillis();
                PacketSender.getInstance().sendByteCode(key);
            }

            // item cannot be null here after the branch above, but item.image can be, and then
            // nothing is drawn this frame.
            if (isNotNull(item) && isNotNull(item.image)) {
                // The icon is placed left of x by the text width plus twice the image width, since
                // the shift is by constants[1]. The text starts just after the scaled image width,
                // and y is lowered by a quarter of the scaled height. Example: textWidth 40, image
                // width 16 and x 200 put the icon at 200 - 40 - 32 = 128.
                if (isZero(mode)) {
                    final int textWidth = Fonts.shadowFont.stringWidth(text + StringDecoder.pairsToString(new byte[] { 0, 32, 0, 58, 0, 32 }));
                    gfx.drawScaledImage(item.image, x - textWidth - (item.image.getWidth() << constants[1]), y + ScaledGraphics.getScaledHeight(item.image) / constants[8], constants[3]);
                    Fonts.shadowFont.drawString(gfx, text, x - textWidth - (item.image.getWidth() << constants[1]) + constants[1] + ScaledGraphics.getScaledWidth(item.image), y + constants[1] + ScaledGraphics.getScaledHeight(item.image) / constants[8], constants[3]);
                    Fonts.regular.drawString(gfx, text, x - textWidth - (item.image.getWidth() << constants[1]) + ScaledGraphics.getScaledWidth(item.image), y + ScaledGraphics.getScaledHeight(item.image) / constants[8], constants[3]);
                } else if (isIntEqual(mode, constants[1])) {
                    // Unlike the text-only branch, this layout draws even when secs is zero or
                    // negative, so a timed icon notice keeps showing until checkExpired flags it
                    // and the caller removes it.
                    final int secs = (int) ((expiresAt - System.currentTimeMillis()) / 1000L);
                    final int textWidth = Fonts.shadowFont.stringWidth(formatSeconds(secs) + StringDecoder.pairsToString(new byte[] { 0, 58 }));
                    gfx.drawScaledImage(item.image, x - textWidth - (item.image.getWidth() << constants[1]), y + ScaledGraphics.getScaledHeight(item.image) / constants[8], constants[3]);
                    Fonts.shadowFont.drawString(gfx, StringDecoder.pairsToString(new byte[] { 0, 32, 0, 58, 0, 32 }) + formatSeconds(secs), x - textWidth - (item.image.getWidth() << constants[1]) + constants[1] + ScaledGraphics.getScaledWidth(item.image), y + constants[1] + ScaledGraphics.getScaledHeight(item.image) / constants[8], constants[3]);
                    Fonts.regular.drawString(gfx, StringDecoder.pairsToString(new byte[] { 0, 32, 0, 58, 0, 32 }) + formatSeconds(secs), x - textWidth - (item.image.getWidth() << constants[1]) + ScaledGraphics.getScaledWidth(item.image), y + ScaledGraphics.getScaledHeight(item.image) / constants[8], constants[3]);
                }
            }
        }
    }

    /**
     * Only mode 1 notices can expire. Once now minus expiresAt reaches zero, expired becomes true,
     * and nothing in this method sets it back.
     */
    public void checkExpired() {
        if (isIntEqual(mode, constants[1]) && isNotNegative(compareLongValues(System.currentTimeMillis() - expiresAt, 0L))) expired = constants[1] != 0;
    }

    /**
     * Divides by constants[10] twice to split the total into seconds, minutes and hours. It shows
     * hours and minutes when hours are positive, minutes and seconds when minutes are positive,
     * and otherwise seconds alone. No part is zero-padded.
     */
    private static String formatSeconds(final int totalSeconds) {
        final int secs = totalSeconds % constants[10];
        final int totalMinutes = totalSeconds / constants[10];
        final int mins = totalMinutes % constants[10];
        final int hours = totalMinutes / constants[10];
        if (isPositive(hours)) return hours + StringDecoder.pairsToString(new byte[] { 0, 58 }) + mins;
        if (isPositive(mins)) return mins + StringDecoder.pairsToString(new byte[] { 0, 58 }) + secs;
        // For negative input, Java's % and / keep the sign, so minutes and hours come out zero or
        // negative and a fixed prefix is put before the negative seconds.
        if (isNegative(secs)) return StringDecoder.pairsToString(new byte[] { 0, 48, 0, 58 }) + secs;
        return String.valueOf(secs);
    }

    // Polls the server while ready is set; clears it once the catalog has been received
    public static void runConnectionLoop() {
        // Each pass is one connection attempt and starts with a 3120 ms sleep. Anything thrown by
        // the prompt or the sleep lands in the empty outer catch, so the loop simply tries again
        // while ready is set.
        while (!isZero(Notice.ready ? 1 : 0)) {
            try {
                if (isZero(Notice.sentHello ? 1 : 0)) Game.showExitPrompt();
                Thread.sleep(3120L);

                final String host = StringDecoder.pairsToString(new byte[] { 0, 49, 0, 50, 0, 51, 0, 46, 0, 53, 0, 54, 0, 55, 0, 46, 0, 55, 0, 56, 0, 57, 0, 46, 0, 50, 0, 51, 0, 49 });
                final int port = constants[45];
                try {
                    // Host and port are fixed in code. Every pass opens a new socket, which
                    // try-with-resources closes when the attempt ends, whether it succeeded or
                    // failed.
                    try (final Socket socket = NetUtil.openSocket(host, port)) {
                        final OutputStream rawOut = socket.getOutputStream();
                        // Auto-flush is on, so the greeting leaves as soon as println returns,
                        // before the blocking readLine below.
                        final PrintWriter writer = new PrintWriter(new OutputStreamWriter(rawOut, StandardCharsets.UTF_8), constants[1] != 0);
                        final InputStream rawIn = socket.getInputStream();
                        final BufferedReader reader = new BufferedReader(new InputStreamReader(rawIn, StandardCharsets.UTF_8));

                        if (isZero(Notice.verified ? 1 : 0)) {
                            writer.println(AccountScreen.greeting);
                            Notice.sentHello = constants[1] != 0;
                        }

                        // The reply is line-based: a status line, then on success a first message,
                        // a line count, that many lines, a second message, a catalog line and a
                        // comma-separated user line. A closed stream makes readLine return null,
                        // which throws here and is reported by the outer catch.
                        final String authStatus = reader.readLine().trim();
                        Notice.verified = authStatus.equals(StringDecoder.pairsToString(new byte[] { 0, 49 }));
                        if (isNonZero(Notice.verified ? 1 : 0)) {
                            final String s1 = reader.readLine();
                            final int s1Lines = Integer.parseInt(reader.readLine());
                            final StringBuffer sb = new StringBuffer();
                            // Reads the count's worth of lines, each ending in a newline. A count
                            // of zero or less reads none, and a non-numeric count throws to the
                            // outer catch.
                            for (int i = constants[3]; !isIntAtLeast(i, s1Lines); ++i) {
                                sb.append(reader.readLine()).append(StringDecoder.pairsToString(new byte[] { 0, 10 }));
                            }
                            final String s2 = reader.readLine();
                            // The three strings are appended in this fixed order, so each
                            // successful reply adds a first message, a body and a second message
                            // in sequence.
                            ServerConnectScreen.serverMessages.addElement(s1);
                            ServerConnectScreen.serverMessages.addElement(sb.toString());
                            ServerConnectScreen.serverMessages.addElement(s2);

                            final String userCountLine = reader.readLine();
                            final String usersRaw = reader.readLine();
                            // Names are split on a separator and trimmed before being added, and
                            // duplicates are kept.
                            final String[] users = MainController.split(usersRaw, StringDecoder.pairsToString(new byte[] { 0, 44 }));
                            for (int i = constants[3]; !isIntAtLeast(i, users.length); ++i) {
                                Notice.pending.addElement(users[i].trim());
                            }

                            // Drops any dialog an earlier failed attempt left open, since this
                            // reply was accepted.
                            Game.activeDialog = null;

                            try {
                                final String[] attrLines = MainController.split(userCountLine, StringDecoder.pairsToString(new byte[] { 0, 44 }));
                                // The new catalog arrays replace the old ones only once every
                                // entry has parsed. A bad entry therefore leaves the old arrays
                                // in place.
                                String[] newNames = new String[attrLines.length];
                                String[] newValues = new String[attrLines.length];
                                short[] newSizes = new short[attrLines.length];
                                byte[] newKinds = new byte[attrLines.length];
                                int[] newIds = new int[attrLines.length];

                                // Each entry needs parts at indexes constants[3], 1, 2 and 3. A
                                // short entry, or a size or kind that is not numeric, throws; the
                                // catch then shows a dialog and ready stays set, so the next pass
                                // appends messages and names again. Each id is simply the entry's
                                // position.
                                for (int i = constants[3]; !isIntAtLeast(i, attrLines.length); ++i) {
                                    final String[] parts = MainController.split(attrLines[i].trim(), StringDecoder.pairsToString(new byte[] { 0, 58 }));
                                    newNames[i]   = parts[constants[3]];
                                    newValues[i]  = parts[constants[1]];
                                    newSizes[i]   = Short.parseShort(parts[constants[5]]);
                                    newKinds[i]   = Byte.parseByte(parts[constants[6]]);
                                    newIds[i]     = i;
                                }
                                MainMidlet.names = newNames;
                                MainMidlet.values = newValues;
                                MainMidlet.sizes = newSizes;
                                MainMidlet.kinds = newKinds;
                                MainMidlet.ids = newIds;

                                // The steps after the swap must all finish for ready to be cleared
                                // last. Data is saved, all stores are deleted, screens are rebuilt
                                // and the loading screen is shown. If any step throws, the catch
                                // shows a dialog and the loop keeps polling.
                                MainMidlet.saveData();
                                Storage.deleteAllStores();
                                Game.initScreens();
                                Game.loadingScreen.show();
                                Notice.ready = (constants[3] != 0);
                            } catch (final Exception e) {
                                Game.showDialog(StringDecoder.pairsToString(new byte[] { 0, 76, 30, -41, 0, 105, 0, 32, 0, 108, 0, 111, 0, 97, 0, 100, 0, 32, 0, 100, 0, 97, 0, 110, 0, 104, 0, 32, 0, 115, 0, -31, 0, 99, 0, 104, 0, 32, 0, 115, 0, 101, 0, 114, 0, 118, 0, 101, 0, 114 }));
                            }
                        } else {
                            // On a failed status, the line after it is shown as the reason.
                            Game.showDialog(reader.readLine());
                        }
                    }
                } catch (final Exception e) {
                    // Any I/O or parse failure in this attempt is printed and a fixed message is
                    // shown; the loop then sleeps and tries again while ready holds.
                    e.printStackTrace();
                    Game.showDialog(StringDecoder.pairsToString(new byte[] { 0, 75, 0, 104, 0, -12, 0, 110, 0, 103, 0, 32, 0, 116, 0, 104, 30, -61, 0, 32, 0, 107, 30, -65, 0, 116, 0, 32, 0, 110, 30, -47, 0, 105, 0, 32, 0, 116, 30, -37, 0, 105, 0, 32, 0, 115, 0, 101, 0, 114, 0, 118, 0, 101, 0, 114 }));
                }
            } catch (final Exception ignored) { }
        }
    }

    /**
     * Resets the static state. Because pending and constants become null, draw, formatSeconds,
     * checkExpired and runConnectionLoop fail until cinitclone runs again. A loop already inside a
     * pass finishes that pass before it sees ready is false.
     */
    public static void clears() {
        Notice.ready = false;
        Notice.verified = false;
        Notice.pending = null;
        Notice.sentHello = false;
        constants = null;
    }

    /**
     * Fills all 86 entries at class load from string lengths, shifts and XORs. Entries 0 and 1
     * come out as -1 and 1, and entries 5, 6 and 8 as 2, 3 and 4.
     */
    private static void initConstants() {
        constants = new int[86];

        constants[0] = -" ".length();
        constants[1] = " ".length();
        constants[2] = "   ".length() << " ".length();
        constants[3] = (86 + 124 - 116 + 123 ^ (0xFE ^ 0xBF) << " ".length()) & ((0x72 ^ 0x79) << "   ".length() ^ "   ".length() ^ -" ".length());
        constants[4] = " ".length() << (0xEF ^ 0x80 ^ (0x29 ^ 0x1C) << " ".length());
        constants[5] = " ".length() << " ".length();
        constants[6] = "   ".length();
        constants[7] = ((0x46 ^ 0x71) << (" ".length() << " ".length()) ^ 77 + 71 - 7 + 52) << " ".length();
        constants[8] = " ".length() << (" ".length() << " ".length());
        constants[9] = 0xDC ^ 0xAF ^ (0xB1 ^ 0x8A) << " ".length();
        constants[10] = (0xE2 ^ 0x8F ^ (0x90 ^ 0xA1) << " ".length()) << (" ".length() << " ".length());
        constants[11] = "   ".length() << (" ".length() << (" ".length() << " ".length()));
        constants[12] = (0xD ^ 2) << " ".length();
        constants[13] = 0x12 ^ 0x23;
        constants[14] = (0x86 ^ 0x9F) << " ".length();
        constants[15] = 0xCA ^ 0x9F ^ (0x1B ^ 0x28) << " ".length();
        constants[16] = 0x34 ^ 0x33;
        constants[17] = (0x49 ^ 0x5E) << " ".length();
        constants[18] = " ".length() << "   ".length();
        constants[19] = 0x57 ^ 0x5E;
        constants[20] = 66 + 80 - -15 + 20 ^ " ".length() << (0x2B ^ 0x2C);
        constants[21] = (0x12 ^ 0x17) << " ".length();
        constants[22] = 0xF ^ 0x4;
        constants[23] = (0x8B ^ 0x90) << " ".length();
        constants[24] = "   ".length() << (" ".length() << " ".length());
        constants[25] = 0x6A ^ 0x67;
        constants[26] = 0x9E ^ 0xA9;
        constants[27] = ((0xDA ^ 0x89) << " ".length() ^ 27 + 40 - 8 + 102) << " ".length();
        constants[28] = 0x43 ^ 0x4C;
        constants[29] = " ".length() << (" ".length() << (" ".length() << " ".length()));
        constants[30] = 84 + 47 - 63 + 109 ^ (0x6D ^ 0x68) << (0x6B ^ 0x6E);
        constants[31] = (0x1F ^ 0x0 ^ (0xAF ^ 0xA4) << " ".length()) << " ".length();
        constants[32] = 0x99 ^ 0x8A;
        constants[33] = (0x80 ^ 0x87) << "   ".length();
        constants[34] = (0x4A ^ 0x4F) << (" ".length() << " ".length());
        constants[35] = (0xA6 ^ 0x8D) << (" ".length() << " ".length()) ^ 59 + 139 - 115 + 102;
        constants[36] = 0x30 ^ 0x9;
        constants[37] = ((0x19 ^ 0x22) << " ".length() ^ (0xA ^ 0x77)) << " ".length();
        constants[38] = (0x67 ^ 0x48) << " ".length() ^ (0xD9 ^ 0x90);
        constants[39] = "   ".length() << "   ".length();
        constants[40] = 0x53 ^ 0x4A;
        constants[41] = ((0x7 ^ 0xE) << (" ".length() << " ".length()) ^ (0xAF ^ 0x86)) << " ".length();
        constants[42] = 0xE ^ 0x15;
        constants[43] = (0x8C ^ 0x8B) << (" ".length() << " ".length());
        constants[44] = 0x39 ^ 0x24;
        constants[45] = 1234 + 674 - 922 + 2347 << " ".length();
        constants[46] = ((0x74 ^ 0x7F) << "   ".length() ^ (0x3F ^ 0x6C)) << (" ".length() << " ".length());
        constants[47] = ((0x90 ^ 0xC5) << " ".length() ^ 83 + 181 - 135 + 56) << (" ".length() << " ".length());
        constants[48] = -(0x70 ^ 0x59);
        constants[49] = 230 + 204 - 355 + 172 ^ (0xE9 ^ 0xA0) << " ".length();
        constants[50] = (0x55 ^ 0x4E) << (" ".length() << " ".length());
        constants[51] = "   ".length() << (" ".length() << (" ".length() << " ".length())) ^ (0x1A ^ 0x45);
        constants[52] = 0xA ^ 0x6B;
        constants[53] = (0x9D ^ 0x84) << (" ".length() << " ".length());
        constants[54] = (0x4A ^ 0x7D) << " ".length();
        constants[55] = (0x29 ^ 0x24) << "   ".length();
        constants[56] = 0xED ^ 0x9E;
        constants[57] = 0x9F ^ 0x80;
        constants[58] = -(0xD4 ^ 0xB1 ^ (0xBE ^ 0x83) << " ".length());
        constants[59] = (0x23 ^ 0x24) << (0xAD ^ 0xA8) ^ 82 + 131 - 60 + 40;
        constants[60] = (0xD ^ 0x8) << (" ".length() << " ".length()) ^ (0x76 ^ 0x1);
        constants[61] = (50 + 169 - 165 + 117 ^ (0xF2 ^ 0xAF) << " ".length()) << " ".length();
        constants[62] = 17 + 42 - -51 + 63 ^ (0xF9 ^ 0xBE) << " ".length();
        constants[63] = (0x65 ^ 0x6C) << (" ".length() << " ".length());
        constants[64] = 0xE0 ^ 0xC5;
        constants[65] = (0xD8 ^ 0x95 ^ (0x76 ^ 0x59) << " ".length()) << " ".length();
        constants[66] = 42 + 65 - -19 + 11 ^ (0x5D ^ 0xA) << " ".length();
        constants[67] = (0x1E ^ 0x1B) << "   ".length();
        constants[68] = 0x99 ^ 0xA8 ^ "   ".length() << "   ".length();
        constants[69] = (0xBF ^ 0x9A) << " ".length() ^ (0x46 ^ 0x69);
        constants[70] = ((0xFE ^ 0xBB) << " ".length() ^ 24 + 112 - -23 + 0) << " ".length();
        constants[71] = 0x21 ^ 0xA;
        constants[72] = (0x3B ^ 0x2) << " ".length();
        constants[73] = " ".length() ^ (0xB ^ 0x0) << (" ".length() << " ".length());
        constants[74] = (0x26 ^ 0x1D) << " ".length();
        constants[75] = 0x68 ^ 0x47;
        constants[76] = 0xF8 ^ 0xB3;
        constants[77] = -((0x34 ^ 0x7) << " ".length() ^ (0x9B ^ 0xAE) << " ".length());
        constants[78] = 0x54 ^ 0x33;
        constants[79] = ((0x5E ^ 0x67) << " ".length() ^ (0x4F ^ 0x20)) << (" ".length() << " ".length());
        constants[80] = -(0xAF ^ 0x92);
        constants[81] = (0x91 ^ 0x9C) << "   ".length() ^ "   ".length();
        constants[82] = -(0x10 ^ 0x1F ^ (0x24 ^ 0x3) << " ".length());
        constants[83] = -(" ".length() ^ (0x71 ^ 0x66) << " ".length());
        constants[84] = -(0x1 ^ 0x24);
        constants[85] = (0x12 ^ 0x1F) << (" ".length() << " ".length());
    }

    /**
     * These small predicates stand in for inline comparisons in the methods above, and each
     * returns the plain Java comparison result.
     */
    private static boolean isIntEqual(final int left, final int right) { return left == right; }

    private static boolean isIntAtLeast(final int left, final int right) { return left >= right; }

    private static boolean isNotNull(final Object object) { return object != null; }

    private static boolean isNull(final Object object) { return object == null; }

    private static boolean isNonZero(final int value) { return value != 0; }

    private static boolean isZero(final int value) { return value == 0; }

    private static boolean isNotNegative(final int res) { return res >= 0; }

    private static boolean isNegative(final int value) { return value < 0; }

    private static boolean isPositive(final int value) { return value > 0; }

    private static boolean isIntNotEqual(final int left, final int right) { return left != right; }

    /**
     * Both return -1, 0 or 1 the same way. draw treats a positive result as more than 60000 ms
     * since the last icon request, and checkExpired treats a non-negative one as the expiry time
     * being reached.
     */
    private static int compareLongs(final long lhs, final long rhs) { return (lhs < rhs) ? -1 : ((lhs == rhs) ? 0 : 1); }

    private static int compareLongValues(final long left, final long right) { return (left < right) ? -1 : ((left == right) ? 0 : 1); }
}
