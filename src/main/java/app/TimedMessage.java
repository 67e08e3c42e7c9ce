/*
 * Holds one on-screen timed message and also runs a background polling loop against a remote
 * server. Each instance keeps a label, a deadline in epoch milliseconds, a slot used as an icon
 * cache key, a mode and a style. draw renders the message either as text with an optional
 * countdown built by formatTime, or as an icon beside text, and checkExpired flags countdowns
 * whose deadline has passed. pollServer repeatedly connects, logs in when needed, and feeds each
 * reply into NewsFeed.items, the static queue and OddsTable before asking MainScreen to rebuild.
 * Every method reads the shared constants table, so initConstants (run from the static block
 * through cinitclone) must have run first, and clears nulls both that table and the queue.
 */
package app;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

/**
 * Instances carry per-message data and drawing, while the static fields and pollServer are shared
 * by the whole program and are reset only through clears and rebuilt through cinitclone.
 */
public final class TimedMessage {
    /**
     * Absolute expiry time in milliseconds since the epoch, compared with System.currentTimeMillis
     * in draw and checkExpired.
     */
    long deadline;
    public String label;
    /**
     * Turned on by checkExpired once a style-1 message reaches its deadline; nothing in this class
     * turns it back off.
     */
    public boolean expired;
    /**
     * Converted to a string to key IconCache.entries, to name the icon file to load, and to ask
     * RequestManager for a missing icon.
     */
    public short slot;
    /**
     * A value equal to constants[0], which is -1, selects the text-only branch of draw; any other
     * value draws the slot's icon with text beside it.
     */
    public short mode;
    /**
     * Style 0 marks an absolute deadline and a plain label beside the icon; style 1 marks a
     * countdown that draw shows and checkExpired tracks.
     */
    private byte style;
    /**
     * pollServer keeps looping only while this is true; the success path at the end of each parsed
     * reply assigns it from the constants table.
     */
    public static boolean finished;
    /**
     * Set from whether the server's first reply line matched the accepted marker; while it is
     * false, each new connection begins by sending the login line.
     */
    public static boolean AppRemote_authenticated;
    /**
     * Receives every trimmed fixture entry from server replies; this class only appends to it and
     * never removes entries.
     */
    public static ItemList queue;
    /**
     * Becomes true once the login line has been sent; until then every loop pass calls
     * MainScreen.onConnecting before sleeping.
     */
    public static boolean AppRemote_greeted;
    /**
     * Table of indices, array sizes and byte values filled by initConstants and read by every
     * method here; it is null after clears.
     */
    private static int[] constants;

    static {
        Static.regClass(60);
        // Static state is built once when the class loads; cinitclone can be called again later to
        // rebuild it after clears has nulled it.
        cinitclone();
    }

    /**
     * Restores the constants table and a fresh, empty queue; finished and the two login flags are
     * left as they are.
     */
    public static void cinitclone() {
        initConstants();
        queue = new ItemList();
    }

    /**
     * t is seconds from now, multiplied as a long so large values do not overflow int; for example
     * t = 30 with style 1 gives a deadline 30000 ms after construction. For style 0 the next check
     * replaces this with t itself.
     */
    public TimedMessage(short slotID, short modeVal, long t, String text, byte styleVal) {
        this.deadline = System.currentTimeMillis() + t * 1000L;
        this.label = text;
        this.slot = slotID;
        this.mode = modeVal;
        this.style = styleVal;
        // style 0 takes the given time as an absolute deadline
        if (isZero(this.style)) {
            this.deadline = t;
        }
    }

    /**
     * Draws at (AppRemote_i, AppRemote_j). Mode -1 draws text only; otherwise the slot's icon is
     * fetched from IconCache, loaded or requested on first use, and drawn with text to its right.
     * Every branch draws a shadow copy offset by constants[1], which is 1, under the regular copy.
     */
    public final void draw(GameGraphics gfx, int AppRemote_i, int AppRemote_j) {
        if (isEqual(mode, constants[0])) {
            // Any style other than 1 draws the label alone, with no time, and returns.
            if (isNotEqual(style, constants[1])) {
                GameFont.shadow.drawString(gfx, label, AppRemote_i + constants[1], AppRemote_j + constants[1], constants[1]);
                GameFont.regular.drawString(gfx, label, AppRemote_i, AppRemote_j, constants[1]);
                return;
            }
            int AppRemote_timeLeft;
            // Whole seconds left, truncated by integer division: 2500 ms left gives 2 and 999 ms
            // gives 0, so the countdown stops drawing during its last second and stays hidden once
            // overdue.
            if (isPositive(AppRemote_timeLeft = (int) ((this.deadline - System.currentTimeMillis()) / 1000L))) {
                GameFont shadowFont = GameFont.shadow;
                // The shadow and regular passes rebuild the same separator bytes, so both strings
                // are identical; only their x positions and the one-unit vertical shadow offset
                // differ.
                StringBuilder builder = new StringBuilder(String.valueOf(label));
                byte[] separator = new byte[constants[2]];
                separator[constants[3]] = (byte) constants[3];
                separator[constants[1]] = (byte) constants[4];
                separator[constants[5]] = (byte) constants[3];
                separator[constants[6]] = (byte) constants[7];
                separator[constants[8]] = (byte) constants[3];
                separator[constants[9]] = (byte) constants[4];
                shadowFont.drawString(gfx, String.valueOf(builder.append(StringDecoder.decode(separator)).append(formatTime(AppRemote_timeLeft))),
                        AppRemote_i - constants[9], AppRemote_j + constants[1], constants[1]);
                GameFont regularFont = GameFont.regular;
                StringBuilder regularBuilder = new StringBuilder(String.valueOf(label));
                byte[] regularSeparator = new byte[constants[2]];
                regularSeparator[constants[3]] = (byte) constants[3];
                regularSeparator[constants[1]] = (byte) constants[4];
                regularSeparator[constants[5]] = (byte) constants[3];
                regularSeparator[constants[6]] = (byte) constants[7];
                regularSeparator[constants[8]] = (byte) constants[3];
                regularSeparator[constants[9]] = (byte) constants[4];
                regularFont.drawString(gfx, String.valueOf(regularBuilder.append(StringDecoder.decode(regularSeparator)).append(formatTime(AppRemote_timeLeft))),
                        AppRemote_i - constants[8], AppRemote_j, constants[1]);
                return;
            }
        } else {
            IconEntry AppRemote_s;
            // The new entry is put in the cache before the image load, so later draws find it and
            // go to the timed retry branch instead of loading again.
            if (isNull(AppRemote_s = (IconEntry) IconCache.entries.get(String.valueOf(slot)))) {
                AppRemote_s = new IconEntry();
                IconCache.entries.put(String.valueOf(slot), AppRemote_s);
                "".length();
                AppRemote_s.image = ImageLoader.load(Resources.iconName(String.valueOf(slot)));
                if (isNull(AppRemote_s.image)) {
                    // Stamping the request time here makes the retry branch wait more than 60000
                    // ms before asking for the same icon a second time.
                    AppRemote_s.lastRequest = System.currentTimeMillis();
                    RequestManager.getInstance().requestIcon(slot);
                    "".length();
                    if ("   ".length() != "   ".length()) {
                        return;
                    }
                }
            } else if (isNull(AppRemote_s.image) && isPositive(compareLongs(System.currentTimeMillis() - AppRemote_s.lastRequest, 60000L))) {
                // ask for the missing icon again at most once a minute
                AppRemote_s.lastRequest = System.currentTimeMillis();
                RequestManager.getInstance().requestIcon(slot);
            }
            // AppRemote_s is always set by this point, since the branches above either found or
            // created it; nothing is drawn while its image is still null.
            if (isNotNull(AppRemote_s) && isNotNull(AppRemote_s.image)) {
                // Style 0 places the icon to the left of the label. With a label-plus-separator
                // width of 40, image.getWidth() of 16 and scaledWidth of 32 at AppRemote_i = 200,
                // the image starts at 200 - 40 - 32 = 128 and the text at 160, both lowered by a
                // quarter of the scaled height because constants[8] is 4.
                if (isZero(style)) {
                    GameFont shadowFont = GameFont.shadow;
                    StringBuilder builder = new StringBuilder(String.valueOf(label));
                    byte[] separator = new byte[constants[2]];
                    separator[constants[3]] = (byte) constants[3];
                    separator[constants[1]] = (byte) constants[4];
                    separator[constants[5]] = (byte) constants[3];
                    separator[constants[6]] = (byte) constants[7];
                    separator[constants[8]] = (byte) constants[3];
                    separator[constants[9]] = (byte) constants[4];
                    // The measured width includes the separator, so the icon and label together
                    // end before AppRemote_i by the separator's width.
                    int AppRemote_labelWidth = shadowFont.stringWidth(String.valueOf(builder.append(StringDecoder.decode(separator))));
                    gfx.drawImage(AppRemote_s.image, AppRemote_i - AppRemote_labelWidth - (AppRemote_s.image.getWidth() << constants[1]),
                            AppRemote_j + GameGraphics.scaledHeight(AppRemote_s.image) / constants[8], constants[3]);
                    GameFont.shadow.drawString(gfx, label,
                            AppRemote_i - AppRemote_labelWidth - (AppRemote_s.image.getWidth() << constants[1]) + constants[1]
                            + GameGraphics.scaledWidth(AppRemote_s.image), AppRemote_j + constants[1] + GameGraphics.scaledHeight(AppRemote_s.image) / constants[8], constants[3]);
                    GameFont.regular.drawString(gfx, label,
                            AppRemote_i - AppRemote_labelWidth - (AppRemote_s.image.getWidth() << constants[1]) + GameGraphics.scaledWidth(AppRemote_s.image),
                            AppRemote_j + GameGraphics.scaledHeight(AppRemote_s.image) / constants[8], constants[3]);
                    return;
                }
                // Style 1 measures the formatted time plus a short suffix to place the icon and
                // then draws the separator and the time without the label. Unlike the text-only
                // branch it does not check that time remains, so an overdue message shows the
                // negative form from formatTime.
                if (isEqual(style, constants[1])) {
                    // Computed once and reused for measuring and both drawing passes, so all three
                    // use the same second even if the clock ticks during the draw.
                    int AppRemote_timeLeft = (int) ((this.deadline - System.currentTimeMillis()) / 1000L);
                    GameFont shadowFont = GameFont.shadow;
                    StringBuilder builder = new StringBuilder(String.valueOf(formatTime(AppRemote_timeLeft)));
                    byte[] widthSuffix = new byte[constants[5]];
                    widthSuffix[constants[3]] = (byte) constants[3];
                    widthSuffix[constants[1]] = (byte) constants[7];
                    int AppRemote_labelWidth = shadowFont.stringWidth(String.valueOf(builder.append(StringDecoder.decode(widthSuffix))));
                    gfx.drawImage(AppRemote_s.image, AppRemote_i - AppRemote_labelWidth - (AppRemote_s.image.getWidth() << constants[1]),
                            AppRemote_j + GameGraphics.scaledHeight(AppRemote_s.image) / constants[8], constants[3]);
                    GameFont shadowTextFont = GameFont.shadow;
                    byte[] shadowSeparator = new byte[constants[2]];
                    shadowSeparator[constants[3]] = (byte) constants[3];
                    shadowSeparator[constants[1]] = (byte) constants[4];
                    shadowSeparator[constants[5]] = (byte) constants[3];
                    shadowSeparator[constants[6]] = (byte) constants[7];
                    shadowSeparator[constants[8]] = (byte) constants[3];
                    shadowSeparator[constants[9]] = (byte) constants[4];
                    shadowTextFont.drawString(gfx, String.valueOf(new StringBuilder(StringDecoder.decode(shadowSeparator)).append(formatTime(AppRemote_timeLeft))),
                            AppRemote_i - AppRemote_labelWidth - (AppRemote_s.image.getWidth() << constants[1]) + constants[1]
                            + GameGraphics.scaledWidth(AppRemote_s.image), AppRemote_j + constants[1] + GameGraphics.scaledHeight(AppRemote_s.image) / constants[8], constants[3]);
                    GameFont regularFont = GameFont.regular;
                    byte[] regularSeparator = new byte[constants[2]];
                    regularSeparator[constants[3]] = (byte) constants[3];
                    regularSeparator[constants[1]] = (byte) constants[4];
                    regularSeparator[constants[5]] = (byte) constants[3];
                    regularSeparator[constants[6]] = (byte) constants[7];
                    regularSeparator[constants[8]] = (byte) constants[3];
                    regularSeparator[constants[9]] = (byte) constants[4];
                    regularFont.drawString(gfx, String.valueOf(new StringBuilder(StringDecoder.decode(regularSeparator)).append(formatTime(AppRemote_timeLeft))),
                            AppRemote_i - AppRemote_labelWidth - (AppRemote_s.image.getWidth() << constants[1]) + GameGraphics.scaledWidth(AppRemote_s.image),
                            AppRemote_j + GameGraphics.scaledHeight(AppRemote_s.image) / constants[8], constants[3]);
                }
            }
        }
    }

    /**
     * Only style-1 messages can expire. The flag turns on when the current time equals or passes
     * the deadline, because a zero comparison result counts as non-negative. draw never calls
     * this, so callers must call it themselves.
     */
    public final void checkExpired() {
        if (isEqual(style, constants[1]) && isNonNegative(compareLongValues(System.currentTimeMillis() - deadline, 0L))) {
            expired = constants[1] != 0;
        }
    }

    /**
     * Splits a count of seconds using constants[10] as the unit base for both seconds-to-minutes
     * and minutes-to-hours, and joins two fields with a decoded separator. Neither field is
     * zero-padded, because String.valueOf(int) prints a remainder below ten as one digit.
     */
    private static String formatTime(int AppRemote_timeSeconds) {
        int AppRemote_seconds = AppRemote_timeSeconds % constants[10];
        int AppRemote_totalMinutes;
        // totalMinutes keeps the full quotient so that hours can be derived from it, while minutes
        // keeps only its remainder.
        int AppRemote_minutes = (AppRemote_totalMinutes = AppRemote_timeSeconds / constants[10]) % constants[10];
        int AppRemote_hours;
        // Hours take precedence and drop the seconds, so the result shows hours and minutes; with
        // no whole hour it shows minutes and seconds, and below one whole minute it shows seconds
        // only.
        if (isPositive(AppRemote_hours = AppRemote_totalMinutes / constants[10])) {
            StringBuilder builder = new StringBuilder(String.valueOf(AppRemote_hours));
            byte[] separator = new byte[constants[5]];
            separator[constants[3]] = (byte) constants[3];
            separator[constants[1]] = (byte) constants[7];
            return String.valueOf(builder.append(StringDecoder.decode(separator)).append(AppRemote_minutes));
        }
        if (isPositive(AppRemote_minutes)) {
            StringBuilder builder = new StringBuilder(String.valueOf(AppRemote_minutes));
            byte[] separator = new byte[constants[5]];
            separator[constants[3]] = (byte) constants[3];
            separator[constants[1]] = (byte) constants[7];
            return String.valueOf(builder.append(StringDecoder.decode(separator)).append(AppRemote_seconds));
        }
        String result;
        // A negative input always ends up here, because its hours and minutes are zero or
        // negative. Java's % keeps the sign of the dividend, so the remainder is negative or zero,
        // and the decoded prefix is placed before a negative one.
        if (isNegative(AppRemote_seconds)) {
            byte[] prefix = new byte[constants[8]];
            prefix[constants[3]] = (byte) constants[3];
            prefix[constants[1]] = (byte) constants[11];
            prefix[constants[5]] = (byte) constants[3];
            prefix[constants[6]] = (byte) constants[7];
            result = String.valueOf(new StringBuilder(StringDecoder.decode(prefix)).append(AppRemote_seconds));
            "".length();
            if ("   ".length() < 0) {
                return null;
            }
        } else {
            result = String.valueOf(AppRemote_seconds);
        }
        return result;
    }

    /**
     * Blocks the calling thread until finished is false at the top of a pass or an Error escapes.
     * Each pass waits 3120 ms, opens one connection, handles one reply and closes the socket.
     * Exceptions within a pass are shown on MainScreen or swallowed, and the loop goes on.
     */
    public static void pollServer() {
        try {
            "".length();
            if (" ".length() << " ".length() == " ".length()) {
                return;
            }
            // The test is made only at the top of each pass, so a change to finished takes effect
            // after the current sleep and connection have completed.
            while (!isZero(finished ? 1 : 0)) {
                try {
                    if (isZero(AppRemote_greeted ? 1 : 0)) {
                        MainScreen.onConnecting();
                    }
                    // The pause comes before every attempt, including the first, so it also spaces
                    // out retries after a failed connection.
                    Thread.sleep(3120L);
                    byte[] hostBytes = new byte[constants[12]];
                    hostBytes[constants[3]] = (byte) constants[3];
                    hostBytes[constants[1]] = (byte) constants[13];
                    hostBytes[constants[5]] = (byte) constants[3];
                    hostBytes[constants[6]] = (byte) constants[14];
                    hostBytes[constants[8]] = (byte) constants[3];
                    hostBytes[constants[9]] = (byte) constants[15];
                    hostBytes[constants[2]] = (byte) constants[3];
                    hostBytes[constants[16]] = (byte) constants[17];
                    hostBytes[constants[18]] = (byte) constants[3];
                    hostBytes[constants[19]] = (byte) constants[20];
                    hostBytes[constants[21]] = (byte) constants[3];
                    hostBytes[constants[22]] = (byte) constants[23];
                    hostBytes[constants[24]] = (byte) constants[3];
                    hostBytes[constants[25]] = (byte) constants[26];
                    hostBytes[constants[27]] = (byte) constants[3];
                    hostBytes[constants[28]] = (byte) constants[17];
                    hostBytes[constants[29]] = (byte) constants[3];
                    hostBytes[constants[30]] = (byte) constants[26];
                    hostBytes[constants[31]] = (byte) constants[3];
                    hostBytes[constants[32]] = (byte) constants[33];
                    hostBytes[constants[34]] = (byte) constants[3];
                    hostBytes[constants[35]] = (byte) constants[36];
                    hostBytes[constants[37]] = (byte) constants[3];
                    hostBytes[constants[38]] = (byte) constants[17];
                    hostBytes[constants[39]] = (byte) constants[3];
                    hostBytes[constants[40]] = (byte) constants[14];
                    hostBytes[constants[41]] = (byte) constants[3];
                    hostBytes[constants[42]] = (byte) constants[15];
                    hostBytes[constants[43]] = (byte) constants[3];
                    hostBytes[constants[44]] = (byte) constants[13];
                    String host = StringDecoder.decode(hostBytes);
                    // The host string and port both come from the constants table and are passed
                    // unchanged to Connections.open.
                    int port = constants[45];
                    try {
                        Throwable failure = null;
                        try {
                            // If Connections.open throws, failure is still null, so the handler
                            // for this try rethrows that same exception to the connection handler
                            // further out.
                            Socket socket = Connections.open(host, port);
                            try {
                                OutputStream outputStream = socket.getOutputStream();
                                // constants[1] is 1, so autoflush is on and println sends the
                                // login line at once, before the blocking readLine that follows.
                                PrintWriter out = new PrintWriter(new OutputStreamWriter(outputStream,
                                        StandardCharsets.UTF_8), constants[1] != 0);
                                InputStream inputStream = socket.getInputStream();
                                BufferedReader in = new BufferedReader(new InputStreamReader(inputStream,
                                        StandardCharsets.UTF_8));
                                // Once authenticated, later connections skip the login line but
                                // still read a status line first, so the server must send that
                                // status line on every connection.
                                if (isZero(AppRemote_authenticated ? 1 : 0)) {
                                    out.println(Credentials.loginLine);
                                    AppRemote_greeted = constants[1] != 0;
                                }
                                // A closed stream makes readLine return null and trim throw
                                // NullPointerException, which reaches the connection handler and
                                // shows its fixed failure message.
                                String AppRemote_authResponse = in.readLine().trim();
                                byte[] acceptedBytes = new byte[constants[5]];
                                acceptedBytes[constants[3]] = (byte) constants[3];
                                acceptedBytes[constants[1]] = (byte) constants[13];
                                // Any reply other than the accepted marker clears the flag, so the
                                // next connection sends the login line again.
                                AppRemote_authenticated = AppRemote_authResponse.equals(StringDecoder.decode(acceptedBytes));
                                if (isNonZero(AppRemote_authenticated ? 1 : 0)) {
                                    // reply: title, line count, news lines, date, odds, fixtures
                                    String AppRemote_title = in.readLine();
                                    // A count that is not a number throws NumberFormatException,
                                    // handled like a connection failure; a count of zero or less
                                    // reads no news lines.
                                    int AppRemote_count = Integer.parseInt(in.readLine());
                                    StringBuffer AppRemote_news = new StringBuffer();
                                    int lineIndex = constants[3];
                                    "".length();
                                    if (-" ".length() >= " ".length()) {
                                        return;
                                    }
                                    for (; !isAtLeast(lineIndex, AppRemote_count); lineIndex++) {
                                        // Each news line is followed by the decoded break string,
                                        // including the last, so three lines produce three breaks.
                                        StringBuffer newsLine = AppRemote_news.append(in.readLine());
                                        byte[] lineBreak = new byte[constants[5]];
                                        lineBreak[constants[3]] = (byte) constants[3];
                                        lineBreak[constants[1]] = (byte) constants[21];
                                        newsLine.append(StringDecoder.decode(lineBreak));
                                        "".length();
                                    }
                                    String AppRemote_date = in.readLine();
                                    // Each successful reply appends exactly one title, news and
                                    // date triple in that order, before the odds and fixtures are
                                    // read.
                                    NewsFeed.items.addElement(AppRemote_title);
                                    NewsFeed.items.addElement(AppRemote_news.toString());
                                    NewsFeed.items.addElement(AppRemote_date);
                                    String AppRemote_oddsString = in.readLine();
                                    String AppRemote_fixtureString = in.readLine();
                                    byte[] listSeparator = new byte[constants[5]];
                                    listSeparator[constants[3]] = (byte) constants[3];
                                    listSeparator[constants[1]] = (byte) constants[46];
                                    // The fixtures line is split on the same decoded separator
                                    // later used for the odds entries.
                                    String[] AppRemote_fixtures = TextUtil.split(AppRemote_fixtureString, StringDecoder.decode(listSeparator));
                                    int fixtureIndex = constants[3];
                                    "".length();
                                    if (" ".length() << (" ".length() << " ".length())
                                            <= ((0xef ^ 0xc0) & ~(0xa ^ 0x25))) {
                                        return;
                                    }
                                    for (; !isAtLeast(fixtureIndex, AppRemote_fixtures.length); fixtureIndex++) {
                                        // Fixtures are queued before the odds are parsed, so they
                                        // stay in the queue even when the odds fail to parse.
                                        queue.addElement(AppRemote_fixtures[fixtureIndex].trim());
                                    }
                                    // The cached view is cleared as soon as the new fixtures are
                                    // queued, whether or not the odds that follow parse.
                                    MainScreen.cachedView = null;
                                    try {
                                        byte[] oddsSeparator = new byte[constants[5]];
                                        oddsSeparator[constants[3]] = (byte) constants[3];
                                        oddsSeparator[constants[1]] = (byte) constants[46];
                                        String[] AppRemote_odds = TextUtil.split(AppRemote_oddsString, StringDecoder.decode(oddsSeparator));
                                        // All five odds arrays are filled first and replace the
                                        // old ones only once every entry has parsed. If an
                                        // entry fails, the old ones stay and the update and
                                        // rebuild calls below are skipped.
                                        String[] newNames = new String[AppRemote_odds.length];
                                        String[] newLabels = new String[AppRemote_odds.length];
                                        short[] newIds = new short[AppRemote_odds.length];
                                        byte[] newKinds = new byte[AppRemote_odds.length];
                                        int[] newIndices = new int[AppRemote_odds.length];
                                        int oddsIndex = constants[3];
                                        "".length();
                                        if (((0xca ^ 0x97) & ~(0xfc ^ 0xa1))
                                                > " ".length() << (" ".length() << " ".length())) {
                                            return;
                                        }
                                        for (; !isAtLeast(oddsIndex, AppRemote_odds.length); oddsIndex++) {
                                            String AppRemote_od = AppRemote_odds[oddsIndex].trim();
                                            byte[] fieldSeparator = new byte[constants[5]];
                                            fieldSeparator[constants[3]] = (byte) constants[3];
                                            fieldSeparator[constants[1]] = (byte) constants[7];
                                            // Each entry needs at least four fields: name, label,
                                            // a short id and a byte kind. Fewer fields throw
                                            // ArrayIndexOutOfBoundsException, and an id or kind
                                            // that is out of range or not a number throws
                                            // NumberFormatException, for example a kind of 200
                                            // fails Byte.parseByte; both are caught below.
                                            String[] AppRemote_parts = TextUtil.split(AppRemote_od, StringDecoder.decode(fieldSeparator));
                                            newNames[oddsIndex] = AppRemote_parts[constants[3]];
                                            newLabels[oddsIndex] = AppRemote_parts[constants[1]];
                                            newIds[oddsIndex] = Short.parseShort(AppRemote_parts[constants[5]]);
                                            newKinds[oddsIndex] = Byte.parseByte(AppRemote_parts[constants[6]]);
                                            // Records each entry's position in the reply, so three
                                            // entries give 0, 1, 2.
                                            newIndices[oddsIndex] = oddsIndex;
                                        }
                                        OddsTable.names = newNames;
                                        OddsTable.labels = newLabels;
                                        OddsTable.ids = newIds;
                                        OddsTable.kinds = newKinds;
                                        OddsTable.indices = newIndices;
                                        // These four calls run only after all five arrays are in
                                        // place, in the order table update, resource reload,
                                        // screen rebuild, menu refresh.
                                        OddsTable.update();
                                        Resources.reload();
                                        MainScreen.rebuild();
                                        MainScreen.menu.refresh();
                                        // Whatever this leaves in finished decides whether the
                                        // outer loop starts another pass.
                                        finished = constants[3] != 0;
                                    } catch (Exception parseError) {
                                        byte[] errorBytes = new byte[constants[14]];
                                        errorBytes[constants[3]] = (byte) constants[3];
                                        errorBytes[constants[1]] = (byte) constants[47];
                                        errorBytes[constants[5]] = (byte) constants[12];
                                        errorBytes[constants[6]] = (byte) constants[48];
                                        errorBytes[constants[8]] = (byte) constants[3];
                                        errorBytes[constants[9]] = (byte) constants[49];
                                        errorBytes[constants[2]] = (byte) constants[3];
                                        errorBytes[constants[16]] = (byte) constants[4];
                                        errorBytes[constants[18]] = (byte) constants[3];
                                        errorBytes[constants[19]] = (byte) constants[50];
                                        errorBytes[constants[21]] = (byte) constants[3];
                                        errorBytes[constants[22]] = (byte) constants[51];
                                        errorBytes[constants[24]] = (byte) constants[3];
                                        errorBytes[constants[25]] = (byte) constants[52];
                                        errorBytes[constants[27]] = (byte) constants[3];
                                        errorBytes[constants[28]] = (byte) constants[53];
                                        errorBytes[constants[29]] = (byte) constants[3];
                                        errorBytes[constants[30]] = (byte) constants[4];
                                        errorBytes[constants[31]] = (byte) constants[3];
                                        errorBytes[constants[32]] = (byte) constants[53];
                                        errorBytes[constants[34]] = (byte) constants[3];
                                        errorBytes[constants[35]] = (byte) constants[52];
                                        errorBytes[constants[37]] = (byte) constants[3];
                                        errorBytes[constants[38]] = (byte) constants[54];
                                        errorBytes[constants[39]] = (byte) constants[3];
                                        errorBytes[constants[40]] = (byte) constants[55];
                                        errorBytes[constants[41]] = (byte) constants[3];
                                        errorBytes[constants[42]] = (byte) constants[4];
                                        errorBytes[constants[43]] = (byte) constants[3];
                                        errorBytes[constants[44]] = (byte) constants[56];
                                        errorBytes[constants[12]] = (byte) constants[3];
                                        errorBytes[constants[57]] = (byte) constants[58];
                                        errorBytes[constants[4]] = (byte) constants[3];
                                        errorBytes[constants[59]] = (byte) constants[60];
                                        errorBytes[constants[61]] = (byte) constants[3];
                                        errorBytes[constants[62]] = (byte) constants[55];
                                        errorBytes[constants[63]] = (byte) constants[3];
                                        errorBytes[constants[64]] = (byte) constants[4];
                                        errorBytes[constants[65]] = (byte) constants[3];
                                        errorBytes[constants[66]] = (byte) constants[56];
                                        errorBytes[constants[67]] = (byte) constants[3];
                                        errorBytes[constants[68]] = (byte) constants[69];
                                        errorBytes[constants[70]] = (byte) constants[3];
                                        errorBytes[constants[71]] = (byte) constants[72];
                                        errorBytes[constants[46]] = (byte) constants[3];
                                        errorBytes[constants[73]] = (byte) constants[74];
                                        errorBytes[constants[17]] = (byte) constants[3];
                                        errorBytes[constants[75]] = (byte) constants[69];
                                        errorBytes[constants[11]] = (byte) constants[3];
                                        errorBytes[constants[13]] = (byte) constants[72];
                                        // The parse error is only shown, not rethrown, so the
                                        // socket is then closed on the normal path and the loop
                                        // goes on.
                                        MainScreen.showMessage(StringDecoder.decode(errorBytes));
                                        "".length();
                                        if (" ".length() << " ".length() == 0) {
                                            return;
                                        }
                                    }
                                    "".length();
                                    if (null != null) {
                                        return;
                                    }
                                } else {
                                    // After a rejected login the next line is shown as it is; if
                                    // the stream has ended, showMessage receives null.
                                    String msg = in.readLine();
                                    MainScreen.showMessage(msg);
                                }
                            } catch (Throwable bodyError) {
                                // Keeps the body's error, closes the socket and rethrows it; the
                                // handler below then sees that same object as closeError.
                                failure = bodyError;
                                if (isNotNull(socket)) {
                                    socket.close();
                                }
                                throw failure;
                            }
                            // Normal path: the socket is closed once the reply has been handled,
                            // and a failure in close goes to the handler below with failure still
                            // null.
                            if (isNotNull(socket)) {
                                socket.close();
                                "".length();
                                if (-(0x40 ^ 0x44) > 0) {
                                    return;
                                }
                            }
                            // Goes straight to the next loop pass after a normal close.
                            continue;
                        } catch (Throwable closeError) {
                            if (isNull(failure)) {
                                failure = closeError;
                                "".length();
                                if (-" ".length() == " ".length() << " ".length()) {
                                    return;
                                }
                            } else if (isDifferent(failure, closeError)) {
                                failure.addSuppressed(closeError);
                            }
                            throw failure;
                        }
                    } catch (Exception connectionError) {
                        // Every Exception from connecting, reading, parsing the count or closing
                        // lands here; the stack trace is printed, a fixed message is shown, and
                        // the pass ends so the loop waits again.
                        connectionError.printStackTrace();
                        byte[] failureBytes = new byte[constants[33]];
                        failureBytes[constants[3]] = (byte) constants[3];
                        failureBytes[constants[1]] = (byte) constants[76];
                        failureBytes[constants[5]] = (byte) constants[3];
                        failureBytes[constants[6]] = (byte) constants[55];
                        failureBytes[constants[8]] = (byte) constants[3];
                        failureBytes[constants[9]] = (byte) constants[77];
                        failureBytes[constants[2]] = (byte) constants[3];
                        failureBytes[constants[16]] = (byte) constants[54];
                        failureBytes[constants[18]] = (byte) constants[3];
                        failureBytes[constants[19]] = (byte) constants[78];
                        failureBytes[constants[21]] = (byte) constants[3];
                        failureBytes[constants[22]] = (byte) constants[4];
                        failureBytes[constants[24]] = (byte) constants[3];
                        failureBytes[constants[25]] = (byte) constants[79];
                        failureBytes[constants[27]] = (byte) constants[3];
                        failureBytes[constants[28]] = (byte) constants[55];
                        failureBytes[constants[29]] = (byte) constants[12];
                        failureBytes[constants[30]] = (byte) constants[80];
                        failureBytes[constants[31]] = (byte) constants[3];
                        failureBytes[constants[32]] = (byte) constants[4];
                        failureBytes[constants[34]] = (byte) constants[3];
                        failureBytes[constants[35]] = (byte) constants[81];
                        failureBytes[constants[37]] = (byte) constants[12];
                        failureBytes[constants[38]] = (byte) constants[82];
                        failureBytes[constants[39]] = (byte) constants[3];
                        failureBytes[constants[40]] = (byte) constants[79];
                        failureBytes[constants[41]] = (byte) constants[3];
                        failureBytes[constants[42]] = (byte) constants[4];
                        failureBytes[constants[43]] = (byte) constants[3];
                        failureBytes[constants[44]] = (byte) constants[54];
                        failureBytes[constants[12]] = (byte) constants[12];
                        failureBytes[constants[57]] = (byte) constants[83];
                        failureBytes[constants[4]] = (byte) constants[3];
                        failureBytes[constants[59]] = (byte) constants[49];
                        failureBytes[constants[61]] = (byte) constants[3];
                        failureBytes[constants[62]] = (byte) constants[4];
                        failureBytes[constants[63]] = (byte) constants[3];
                        failureBytes[constants[64]] = (byte) constants[79];
                        failureBytes[constants[65]] = (byte) constants[12];
                        failureBytes[constants[66]] = (byte) constants[84];
                        failureBytes[constants[67]] = (byte) constants[3];
                        failureBytes[constants[68]] = (byte) constants[49];
                        failureBytes[constants[70]] = (byte) constants[3];
                        failureBytes[constants[71]] = (byte) constants[4];
                        failureBytes[constants[46]] = (byte) constants[3];
                        failureBytes[constants[73]] = (byte) constants[56];
                        failureBytes[constants[17]] = (byte) constants[3];
                        failureBytes[constants[75]] = (byte) constants[69];
                        failureBytes[constants[11]] = (byte) constants[3];
                        failureBytes[constants[13]] = (byte) constants[72];
                        failureBytes[constants[14]] = (byte) constants[3];
                        failureBytes[constants[15]] = (byte) constants[74];
                        failureBytes[constants[85]] = (byte) constants[3];
                        failureBytes[constants[20]] = (byte) constants[69];
                        failureBytes[constants[23]] = (byte) constants[3];
                        failureBytes[constants[26]] = (byte) constants[72];
                        MainScreen.showMessage(StringDecoder.decode(failureBytes));
                    }
                } catch (Exception ignored) {
                    continue;
                }
                "".length();
                if (null != null) {
                    return;
                }
            }
        } catch (Throwable unchecked) {
            // Only Throwables that are not Exceptions, such as Errors, get this far; they are
            // rethrown unchanged through rethrow and end the loop.
            throw rethrow(unchecked);
        }
    }

    /**
     * Builds all 86 entries from arithmetic on string lengths and literals, and the highest index
     * used elsewhere is 85, so the array size must stay in step with those uses. Some entries are
     * simple: 0 is -1, 1 is 1, 5 is 2, 6 is 3 and 8 is 4.
     */
    private static void initConstants() {
        constants = new int[86];
        constants[0] = -" ".length();
        constants[1] = " ".length();
        constants[2] = "   ".length() << " ".length();
        constants[3] = (86 + 124 - 116 + 123 ^ (0xfe ^ 0xbf) << " ".length())
                & ((0x72 ^ 0x79) << "   ".length() ^ "   ".length() ^ -" ".length());
        constants[4] = " ".length() << (0xef ^ 0x80 ^ (0x29 ^ 0x1c) << " ".length());
        constants[5] = " ".length() << " ".length();
        constants[6] = "   ".length();
        constants[7] = ((0x46 ^ 0x71) << (" ".length() << " ".length()) ^ 77 + 71 - 7 + 52) << " ".length();
        constants[8] = " ".length() << (" ".length() << " ".length());
        constants[9] = 0xdc ^ 0xaf ^ (0xb1 ^ 0x8a) << " ".length();
        constants[10] = (0xe2 ^ 0x8f ^ (0x90 ^ 0xa1) << " ".length()) << (" ".length() << " ".length());
        constants[11] = "   ".length() << (" ".length() << (" ".length() << " ".length()));
        constants[12] = (0xd ^ 2) << " ".length();
        constants[13] = 0x12 ^ 0x23;
        constants[14] = (0x86 ^ 0x9f) << " ".length();
        constants[15] = 0xca ^ 0x9f ^ (0x1b ^ 0x28) << " ".length();
        constants[16] = 0x34 ^ 0x33;
        constants[17] = (0x49 ^ 0x5e) << " ".length();
        constants[18] = " ".length() << "   ".length();
        constants[19] = 0x57 ^ 0x5e;
        constants[20] = 66 + 80 - -15 + 20 ^ " ".length() << (0x2b ^ 0x2c);
        constants[21] = (0x12 ^ 0x17) << " ".length();
        constants[22] = 0xf ^ 4;
        constants[23] = (0x8b ^ 0x90) << " ".length();
        constants[24] = "   ".length() << (" ".length() << " ".length());
        constants[25] = 0x6a ^ 0x67;
        constants[26] = 0x9e ^ 0xa9;
        constants[27] = ((0xda ^ 0x89) << " ".length() ^ 27 + 40 - 8 + 102) << " ".length();
        constants[28] = 0x43 ^ 0x4c;
        constants[29] = " ".length() << (" ".length() << (" ".length() << " ".length()));
        constants[30] = 84 + 47 - 63 + 109 ^ (0x6d ^ 0x68) << (0x6b ^ 0x6e);
        constants[31] = (0x1f ^ 0 ^ (0xaf ^ 0xa4) << " ".length()) << " ".length();
        constants[32] = 0x99 ^ 0x8a;
        constants[33] = (0x80 ^ 0x87) << "   ".length();
        constants[34] = (0x4a ^ 0x4f) << (" ".length() << " ".length());
        constants[35] = (0xa6 ^ 0x8d) << (" ".length() << " ".length()) ^ 59 + 139 - 115 + 102;
        constants[36] = 0x30 ^ 9;
        constants[37] = ((0x19 ^ 0x22) << " ".length() ^ (0xa ^ 0x77)) << " ".length();
        constants[38] = (0x67 ^ 0x48) << " ".length() ^ (0xd9 ^ 0x90);
        constants[39] = "   ".length() << "   ".length();
        constants[40] = 0x53 ^ 0x4a;
        constants[41] = ((7 ^ 0xe) << (" ".length() << " ".length()) ^ (0xaf ^ 0x86)) << " ".length();
        constants[42] = 0xe ^ 0x15;
        constants[43] = (0x8c ^ 0x8b) << (" ".length() << " ".length());
        constants[44] = 0x39 ^ 0x24;
        constants[45] = 1234 + 674 - 922 + 2347 << " ".length();
        constants[46] = ((0x74 ^ 0x7f) << "   ".length() ^ (0x3f ^ 0x6c)) << (" ".length() << " ".length());
        constants[47] = ((0x90 ^ 0xc5) << " ".length() ^ 83 + 181 - 135 + 56) << (" ".length() << " ".length());
        constants[48] = -(0x70 ^ 0x59);
        constants[49] = 230 + 204 - 355 + 172 ^ (0xe9 ^ 0xa0) << " ".length();
        constants[50] = (0x55 ^ 0x4e) << (" ".length() << " ".length());
        constants[51] = "   ".length() << (" ".length() << (" ".length() << " ".length())) ^ (0x1a ^ 0x45);
        constants[52] = 0xa ^ 0x6b;
        constants[53] = (0x9d ^ 0x84) << (" ".length() << " ".length());
        constants[54] = (0x4a ^ 0x7d) << " ".length();
        constants[55] = (0x29 ^ 0x24) << "   ".length();
        constants[56] = 0xed ^ 0x9e;
        constants[57] = 0x9f ^ 0x80;
        constants[58] = -(0xd4 ^ 0xb1 ^ (0xbe ^ 0x83) << " ".length());
        constants[59] = (0x23 ^ 0x24) << (0xad ^ 0xa8) ^ 82 + 131 - 60 + 40;
        constants[60] = (0xd ^ 8) << (" ".length() << " ".length()) ^ (0x76 ^ 1);
        constants[61] = (50 + 169 - 165 + 117 ^ (0xf2 ^ 0xaf) << " ".length()) << " ".length();
        constants[62] = 17 + 42 - -51 + 63 ^ (0xf9 ^ 0xbe) << " ".length();
        constants[63] = (0x65 ^ 0x6c) << (" ".length() << " ".length());
        constants[64] = 0xe0 ^ 0xc5;
        constants[65] = (0xd8 ^ 0x95 ^ (0x76 ^ 0x59) << " ".length()) << " ".length();
        constants[66] = 42 + 65 - -19 + 11 ^ (0x5d ^ 0xa) << " ".length();
        constants[67] = (0x1e ^ 0x1b) << "   ".length();
        constants[68] = 0x99 ^ 0xa8 ^ "   ".length() << "   ".length();
        constants[69] = (0xbf ^ 0x9a) << " ".length() ^ (0x46 ^ 0x69);
        constants[70] = ((0xfe ^ 0xbb) << " ".length() ^ 24 + 112 - -23 + 0) << " ".length();
        constants[71] = 0x21 ^ 0xa;
        constants[72] = (0x3b ^ 2) << " ".length();
        constants[73] = " ".length() ^ (0xb ^ 0) << (" ".length() << " ".length());
        constants[74] = (0x26 ^ 0x1d) << " ".length();
        constants[75] = 0x68 ^ 0x47;
        constants[76] = 0xf8 ^ 0xb3;
        constants[77] = -((0x34 ^ 7) << " ".length() ^ (0x9b ^ 0xae) << " ".length());
        constants[78] = 0x54 ^ 0x33;
        constants[79] = ((0x5e ^ 0x67) << " ".length() ^ (0x4f ^ 0x20)) << (" ".length() << " ".length());
        constants[80] = -(0xaf ^ 0x92);
        constants[81] = (0x91 ^ 0x9c) << "   ".length() ^ "   ".length();
        constants[82] = -(0x10 ^ 0x1f ^ (0x24 ^ 3) << " ".length());
        constants[83] = -(" ".length() ^ (0x71 ^ 0x66) << " ".length());
        constants[84] = -(1 ^ 0x24);
        constants[85] = (0x12 ^ 0x1f) << (" ".length() << " ".length());
    }

    /**
     * Small predicates used in place of inline comparisons; each returns exactly the comparison it
     * wraps and has no side effects.
     */
    private static boolean isEqual(int i, int j) {
        return i == j;
    }

    private static boolean isAtLeast(int i, int j) {
        return i >= j;
    }

    private static boolean isDifferent(Object o, Object other) {
        return o != other;
    }

    private static boolean isNotNull(Object o) {
        return o != null;
    }

    private static boolean isNull(Object o) {
        return o == null;
    }

    private static boolean isNonZero(int i) {
        return i != 0;
    }

    private static boolean isZero(int i) {
        return i == 0;
    }

    private static boolean isNonNegative(int i) {
        return i >= 0;
    }

    private static boolean isNegative(int i) {
        return i < 0;
    }

    private static boolean isPositive(int i) {
        return i > 0;
    }

    private static boolean isNotEqual(int i, int j) {
        return i != j;
    }

    /**
     * Three-way comparison returning -1, 0 or 1 in the manner of Long.compare; draw tests its
     * result for a strictly positive value, so exactly 60000 ms does not yet trigger a retry.
     */
    private static int compareLongs(long l, long other) {
        return l < other ? -1 : l == other ? 0 : 1;
    }

    /**
     * Gives the same result as compareLongs; checkExpired tests it for a non-negative value, so a
     * deadline equal to the current time counts as reached.
     */
    private static int compareLongValues(long l, long other) {
        return l < other ? -1 : l == other ? 0 : 1;
    }

    /**
     * Resets the flags to false and nulls queue and constants. Until cinitclone runs again, draw,
     * formatTime, checkExpired and pollServer each throw NullPointerException on the constants
     * table, and appending fixtures would fail on the null queue.
     */
    public static void clears() {
        finished = false;
        AppRemote_authenticated = false;
        queue = null;
        AppRemote_greeted = false;
        constants = null;
    }

    /**
     * The cast to T is unchecked and erased, so the original Throwable is thrown unchanged without
     * being wrapped; the declared return type only lets callers write throw rethrow(x), and the
     * method never returns normally.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
