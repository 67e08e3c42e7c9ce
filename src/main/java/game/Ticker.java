/*
 * Runs a one-line scrolling message ticker and a background login loop that downloads catalog data
 * from a server. Text enters through enqueue, where absorbDuplicate drops exact repeats and
 * appends the new tail of a text that shares a leading prefix with the shown or newest queued
 * message. advance pulls messages from the queue and steps a state machine that slides each one
 * in, holds it, scrolls it off to the left and pauses. render draws current at offset, clipped to
 * the band, and also moves limit, the slide-in target that advance uses. runSession retries a
 * socket exchange while ready is true and, on success, replaces the MainMidlet catalog arrays.
 * Every member reads the static constants table, so cinitclone must run before any other member
 * and again after clears.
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

public final class Ticker {
    /**
     * Pending TickerMessage objects. enqueue appends to it, advance takes from its front through
     * firstElement, and absorbDuplicate may rewrite the text of its last element in place.
     */
    private static ServerList queue;
    /**
     * The message being drawn, or null. render draws nothing while it is null, and advance sets it
     * back to null when it reaches the take-next state with an empty queue.
     */
    private static TickerMessage current;
    private static int state;
    /**
     * Tick counter for the hold and pause states; every state change in advance and
     * absorbDuplicate resets it to constants[11].
     */
    private static int stepCount;
    /**
     * X coordinate at which current.text is drawn; advance sets it to Game.screenWidth for each
     * new message, then moves it toward limit and later past it.
     */
    private static int offset;
    /**
     * Pixel width of current.text in its font, measured when the message becomes current and
     * again when text is merged into it.
     */
    private static int extent;
    /**
     * Left edge of the text band. It is the slide-in target, the line whose crossing by the text's
     * right end ends scroll-out, and render's default left. render rewrites it when the pointer is
     * enabled, and enqueue sets it on one particular screen width.
     */
    private static int limit;
    /**
     * Height of the band, used both for the background and for the text clip.
     */
    private static int maxY;
    /**
     * runSession loops only while this is true, so it must be set before that call; the success
     * path in runSession reassigns it from constants[11].
     */
    public static boolean ready;
    /**
     * Result of the last status comparison in runSession. While it is true, later connections skip
     * sending the greeting line.
     */
    public static boolean authenticated;
    /**
     * Trimmed parts of the entry line from each successful login. Parts are appended, so a second
     * successful login adds to the earlier ones.
     */
    public static ServerList entries;
    /**
     * Set once the handshake line has been written. Until then each retry calls Game.showExitPrompt first,
     * and only clears resets it.
     */
    public static boolean sentHello;
    /**
     * Shared integer table behind every index, size, coordinate and byte value in this class;
     * initConstants fills it and clears sets it to null.
     */
    private static int[] constants;

    static {
        // Static.regClass runs first, then cinitclone; both run once when the class is loaded.
        Static.regClass(63);
        cinitclone();
    }

    /**
     * The table must be built before the next lines read it. current, offset, stepCount, ready,
     * authenticated and sentHello are not touched here, so calling this without clears leaves them
     * as they were.
     */
    public static void cinitclone() {
        initConstants();
        queue = new ServerList();
        // The starting state is the one whose branch in advance takes the next queued message, so
        // the first advance call pulls from the queue.
        state = constants[0];
        limit = constants[1];
        maxY = constants[2];
        entries = new ServerList();
    }

    /**
     * The first block picks the band's left, top and width, with separate layouts when the pointer
     * is enabled. That block also rewrites limit, so a render call with the pointer on moves the
     * point advance slides text toward. Nothing is drawn while current is null or while the active
     * dialog has a centerButton.
     */
    public static void render(ScaledGraphics graphics) {
        int left = Ticker.limit;
        int top = Game.screenHeight - constants[3];
        int width = Game.screenWidth;
        if (isNonZero(Game.pointerEnabled ? 1 : 0)) {
            // Two pointer layouts, chosen by whether the screen is at least constants[4] wide;
            // each one narrows the width by a fixed margin.
            if (intAtLeast(Game.screenWidth, constants[4])) {
                left = constants[5];
                width = Game.screenWidth - constants[6];
                "".length();
                if (" ".length() != " ".length()) {
                    return;
                }
            } else {
                left = constants[7];
                width = Game.screenWidth - constants[8] - constants[9];
            }
            top = Game.screenHeight - constants[10];
            // limit follows the chosen left edge, so advance's slide-in stop and scroll-out end
            // track this layout.
            Ticker.limit = left + constants[1];
        }
        // The ticker is hidden only when a dialog with a center button is showing; a dialog
        // without one does not hide it.
        if (isNotNull(current) && (!isNotNull(Game.activeDialog) || isNull(Game.activeDialog.centerButton))) {
            // The clip is widened to the whole screen first, so the frame or background is not cut
            // by a clip left over from earlier drawing.
            graphics.setScaledClip(constants[11], constants[11], Game.screenWidth, Game.screenHeight);
            if (isNonZero(Game.pointerEnabled ? 1 : 0)) {
                // With the pointer on, a frame that starts above top and is larger than the band
                // forms the background.
                UiKit.drawFrame(left, top - constants[12], width + constants[9], maxY + constants[13], graphics);
                "".length();
                if (((0x36 ^ 0x23) << (" ".length() << " ".length()) & ~((0x67 ^ 0x72) << (" ".length() << " ".length()))) <= -" ".length()) {
                    return;
                }
            } else {
                // Without the pointer, the background is a filled rectangle in color constants[11]
                // that starts constants[1] to the left of left.
                graphics.setColor(constants[11]);
                graphics.fillScaledRect(left - constants[1], top, width + constants[1], maxY);
            }
            // Narrowing the clip to the band cuts off the parts of the text outside it. offset can
            // lie anywhere from the right screen edge to beyond the left edge.
            graphics.setScaledClip(left, top, width, maxY);
            // The x position is offset, not left, so the text moves as advance changes offset; y
            // is constants[14] below top.
            current.font.drawString(graphics, current.text, offset, top + constants[14], constants[11]);
        }
    }

    // States: 0 slide in, 2 hold, 3 scroll out, 4 pause, 5 take the next queued message
    public static void advance() {
        // Each call makes one animation step and returns. A state change resets stepCount and
        // returns at once, so the new state's work begins on the next call.
        if (isZero(state)) {
            // Slide-in: offset moves by the integer quotient (limit - offset) / constants[14], so
            // steps shrink as the text nears limit. If the divisor were 4, a gap of 100 would
            // shrink to 75, then 57, then 43, and so on. The test ends the slide once the gap is
            // below the divisor, before the quotient could round to zero and stall.
            if (intBelow((offset += (limit - offset) / constants[14]) - limit, constants[14])) {
                // On arrival, offset snaps to limit + constants[1] rather than staying where the
                // easing stopped, so every message rests at the same x.
                offset = limit + constants[1];
                state = constants[1];
                stepCount = constants[11];
                return;
            }
        } else if (intEquals(state, constants[1])) {
            // Hold: stepCount grows by constants[15] per call until it passes current.duration, so
            // a larger duration keeps the text still for longer.
            if (intAbove(stepCount += constants[15], current.duration)) {
                state = constants[14];
                stepCount = constants[11];
                return;
            }
        } else if (intEquals(state, constants[14])) {
            // Scroll-out uses one of two step sizes, depending on whether the text's right end,
            // offset + extent, is already left of limit + screenWidth - constants[2]. extent must
            // match current.text, which is why absorbDuplicate remeasures it after merging.
            if (intBelow(offset + extent, limit + Game.screenWidth - constants[2])) {
                offset -= constants[16];
                "".length();
                if (" ".length() << " ".length() < 0) {
                    return;
                }
            } else {
                offset -= constants[1];
            }
            // Scroll-out ends only once the right end has passed limit, so the whole text has left
            // the band before the pause begins.
            if (intBelow(offset + extent, limit)) {
                state = constants[12];
                stepCount = constants[11];
                return;
            }
        } else if (intEquals(state, constants[12])) {
            // Pause: a fixed count against constants[9], the same for every message.
            if (intAbove(stepCount += constants[15], constants[9])) {
                state = constants[0];
                stepCount = constants[11];
                return;
            }
        } else if (intEquals(state, constants[0])) {
            // Take-next: removes the head of the queue whether or not it is then used.
            if (intPositive(queue.size())) {
                TickerMessage next = (TickerMessage) queue.firstElement();
                queue.removeElementAt(constants[11]);
                // A queued copy of the text already shown is thrown away without restarting the
                // animation. state stays the same, so the next call tries the following queued
                // message, and current is still drawn at its last offset.
                if (isNotNull(current) && isNonZero(next.text.equals(current.text) ? 1 : 0)) {
                    return;
                }
                current = next;
                // extent is measured with the new message's own font before the message is first
                // drawn.
                extent = next.font.stringWidth(current.text);
                stepCount = constants[11];
                state = constants[11];
                // Each message starts at the right screen edge, with the state reset to
                // constants[11] and the counter cleared.
                offset = Game.screenWidth;
                return;
            }
            // An empty queue clears current so render stops drawing. state is left as it is, so
            // each later call checks the queue again.
            current = null;
        }
    }

    /**
     * Adds text unless absorbDuplicate merged or dropped it.
     */
    public static void enqueue(String text) {
        // Only texts that absorbDuplicate neither merged nor dropped reach the queue. Merging may
        // already have changed current, extent, state or the last queued text.
        if (isZero(absorbDuplicate(text) ? 1 : 0)) {
            // On a screen exactly constants[17] wide, limit is forced to constants[15] here; a
            // later render with the pointer on can still overwrite it.
            if (intEquals(Game.screenWidth, constants[17])) {
                limit = constants[15];
            }
            // Queue bound: when the size is above constants[9], one element is removed before one
            // is added, so enqueue never grows the queue past constants[9] + 1.
            if (intAbove(queue.size(), constants[9])) {
                queue.removeElementAt(constants[11]);
            }
            queue.addElement(new TickerMessage(text));
        }
    }

    // Returns true when the text repeats or extends the shown or last queued message, merging its new tail there.
    private static boolean absorbDuplicate(final String s) {
        // s must be non-null, since s.equals runs on the paths that follow. An exact repeat of the
        // shown text is dropped.
        if (isNotNull(Ticker.current) && isNotNull(Ticker.current.text) && isNonZero(s.equals(Ticker.current.text) ? 1 : 0)) {
            return constants[15] != 0;
        }
        // An exact repeat of the newest queued text is dropped too. Older queued entries are not
        // compared, so the same text can be queued twice if another text lies between the two
        // copies.
        if (intPositive(queue.size()) && isNonZero(s.equals(((TickerMessage) queue.lastElement()).text) ? 1 : 0)) {
            return constants[15] != 0;
        }
        // Texts shorter than constants[13] are never merged and go to the queue. This test also
        // guards the substring(constants[11], constants[13]) calls below, which would throw on a
        // shorter s.
        if (intBelow(s.length(), constants[13])) {
            return constants[11] != 0;
        }
        // Merging into the shown message happens only while state is below constants[14], and only
        // when both texts agree on their first constants[13] characters.
        if (isNotNull(Ticker.current) && isNotNull(Ticker.current.text) && intBelow(state, constants[14])
                && intAtLeast(Ticker.current.text.length(), constants[13]) && isNonZero(s.substring(constants[11], constants[13])
                .equals(Ticker.current.text.substring(constants[11], constants[13])) ? 1 : 0)) {
            int idx = constants[18];
            "".length();
            if (-" ".length() > 0) {
                return ("   ".length() << (" ".length() << " ".length()) & ("   ".length() << (" ".length() << " ".length()) ^ -" ".length())
                        & 1) != 0;
            }
            // The scan stops at the end of either string, at the first differing character, or at
            // the first character of s within constants[19] to constants[20] inclusive. idx then
            // marks where the new tail starts.
            for (; intBelow(idx, s.length()) && intBelow(idx, Ticker.current.text.length())
                    && (!intAtLeast(s.charAt(idx), constants[19]) || intAbove(s.charAt(idx), constants[20]))
                    && !intDiffers(s.charAt(idx), Ticker.current.text.charAt(idx)); ++idx) {
            }
            // For example, if idx starts at or below 11 and s matches the shown text through index
            // 11 but differs at 12, suffix is s from index 12 on. It is appended after the
            // separator, so the shown text keeps its old part and gains the new tail.
            final String suffix = s.substring(idx, s.length());
            final TickerMessage cur = Ticker.current;
            final StringBuilder merged = new StringBuilder(String.valueOf(cur.text));
            // These bytes go to StringDecoder.pairsToString, which builds the separator placed
            // between the old text and the suffix; the queued-message branch below builds the same
            // bytes.
            final byte[] separatorBytes = new byte[constants[12]];
            separatorBytes[constants[11]] = (byte) constants[11];
            separatorBytes[constants[15]] = (byte) constants[21];
            separatorBytes[constants[1]] = (byte) constants[11];
            separatorBytes[constants[14]] = (byte) constants[22];
            // The shown text grows in place, and extent is measured again for it.
            cur.text = String.valueOf(merged.append(StringDecoder.pairsToString(separatorBytes)).append(suffix));
            extent = cur.font.stringWidth(cur.text);
            // state moves to the hold state with a cleared counter, so the grown text is held
            // again for its full duration, even if it was still sliding in.
            state = constants[1];
            stepCount = constants[11];
            // The caller treats the text as absorbed and queues nothing.
            return constants[15] != 0;
        } else {
            // Reached whenever the shown message was not merged into, including when current is
            // null or is already scrolling out. The same prefix rule is then tried against the
            // newest queued message.
            String last;
            if (intPositive(queue.size()) && intAtLeast((last = ((TickerMessage) queue.lastElement()).text).length(), constants[13])
                    && isNonZero(s.substring(constants[11], constants[13]).equals(last.substring(constants[11],
                    constants[13])) ? 1 : 0)) {
                // Same scan as above, run against last instead of the shown text.
                int idx = constants[18];
                "".length();
                if (" ".length() < " ".length()) {
                    return ((0xe6 ^ 0x87) & ~(0xd8 ^ 0xb9) & 1) != 0;
                }
                for (; intBelow(idx, s.length()) && intBelow(idx, last.length())
                        && (!intAtLeast(s.charAt(idx), constants[19]) || intAbove(s.charAt(idx), constants[20]))
                        && !intDiffers(s.charAt(idx), last.charAt(idx)); ++idx) {
                }
                final String suffix = s.substring(idx, s.length());
                final StringBuffer merged = new StringBuffer(String.valueOf(last));
                final byte[] separatorBytes = new byte[constants[12]];
                separatorBytes[constants[11]] = (byte) constants[11];
                separatorBytes[constants[15]] = (byte) constants[21];
                separatorBytes[constants[1]] = (byte) constants[11];
                separatorBytes[constants[14]] = (byte) constants[22];
                ((TickerMessage) queue.lastElement()).text = merged.append(StringDecoder.pairsToString(separatorBytes)).append(suffix).toString();
                "".length();
                return constants[15] != 0;
            }
            // No match of any kind: the caller queues s as a new message.
            return constants[11] != 0;
        }
    }

    /**
     * Same rules as enqueue(String), but the font and duration are passed to the new TickerMessage.
     */
    public static void enqueue(final String text, final int duration, final Fonts font) {
        if (isZero(absorbDuplicate(text) ? 1 : 0)) {
            if (intEquals(Game.screenWidth, constants[17])) {
                limit = constants[15];
            }
            if (intAbove(queue.size(), constants[9])) {
                queue.removeElementAt(constants[11]);
            }
            // Same path as the one-argument enqueue; only the TickerMessage constructor call
            // differs.
            queue.addElement(new TickerMessage(text, font, duration));
        }
    }

    public static boolean hasQueued() {
        // Returns the constants[15] result only when the ticker sits in the take-next state with
        // nothing queued, and the constants[11] result in every other case.
        if (intEquals(state, constants[0]) && isZero(queue.size())) {
            return constants[15] != 0;
        }
        return constants[11] != 0;
    }

    // Retries the server login until the item data has been received and stored.
    public static void runSession() {
        // The loop body catches every Exception per attempt, so only throwables that are not
        // Exceptions reach the outer catch. There they are rethrown unchanged through sneakyThrow,
        // which ends the method.
        try {
            "".length();
            if (("   ".length() << (0xe8 ^ 0xa5 ^ (0xb ^ 2) << "   ".length()) & ("   ".length()
                    << ((0x6c ^ 0x5d) << (" ".length() << " ".length()) ^ 87 + 88 - 94 + 112) ^ -" ".length())) != 0) {
                return;
            }
            // Each pass is one connection attempt; the test is checked again after every pass.
            while (!isZero(ready ? 1 : 0)) {
                try {
                    // Until the greeting has been sent once, each attempt first calls
                    // Game.showExitPrompt.
                    if (isZero(sentHello ? 1 : 0)) {
                        Game.showExitPrompt();
                    }
                    // A fixed 3120 ms pause comes before every attempt, the first included. An
                    // InterruptedException here lands in the outermost per-attempt catch, and the
                    // loop simply continues.
                    Thread.sleep(3120L);
                    // hostBytes is passed to StringDecoder.pairsToString to build the host name
                    // for NetUtil.openSocket.
                    final byte[] hostBytes = new byte[constants[23]];
                    hostBytes[constants[11]] = (byte) constants[11];
                    hostBytes[constants[15]] = (byte) constants[24];
                    hostBytes[constants[1]] = (byte) constants[11];
                    hostBytes[constants[14]] = (byte) constants[25];
                    hostBytes[constants[12]] = (byte) constants[11];
                    hostBytes[constants[0]] = (byte) constants[26];
                    hostBytes[constants[16]] = (byte) constants[11];
                    hostBytes[constants[18]] = (byte) constants[27];
                    hostBytes[constants[13]] = (byte) constants[11];
                    hostBytes[constants[28]] = (byte) constants[29];
                    hostBytes[constants[9]] = (byte) constants[11];
                    hostBytes[constants[30]] = (byte) constants[31];
                    hostBytes[constants[32]] = (byte) constants[11];
                    hostBytes[constants[33]] = (byte) constants[34];
                    hostBytes[constants[35]] = (byte) constants[11];
                    hostBytes[constants[36]] = (byte) constants[27];
                    hostBytes[constants[37]] = (byte) constants[11];
                    hostBytes[constants[38]] = (byte) constants[34];
                    hostBytes[constants[39]] = (byte) constants[11];
                    hostBytes[constants[40]] = (byte) constants[41];
                    hostBytes[constants[2]] = (byte) constants[11];
                    hostBytes[constants[42]] = (byte) constants[20];
                    hostBytes[constants[43]] = (byte) constants[11];
                    hostBytes[constants[3]] = (byte) constants[27];
                    hostBytes[constants[44]] = (byte) constants[11];
                    hostBytes[constants[45]] = (byte) constants[25];
                    hostBytes[constants[46]] = (byte) constants[11];
                    hostBytes[constants[47]] = (byte) constants[26];
                    hostBytes[constants[48]] = (byte) constants[11];
                    hostBytes[constants[49]] = (byte) constants[24];
                    final String host = StringDecoder.pairsToString(hostBytes);
                    final int port = constants[50];
                    try {
                        // primary and the nested catches follow the pattern of try-with-resources.
                        // The socket is closed on both success and failure, and a failure while
                        // closing is attached to the first error with addSuppressed rather than
                        // replacing it.
                        Throwable primary = null;
                        try {
                            // The socket is opened inside the try, so a failure to connect also
                            // ends in the failure dialog below.
                            final Socket connect = NetUtil.openSocket(host, port);
                            // break session leaves this block early but still reaches the close
                            // that follows it.
                            session:
                            {
                                try {
                                    final OutputStream outputStream = connect.getOutputStream();
                                    // Autoflush is set from constants[15], so each println sends
                                    // its line without a separate flush. Both directions use
                                    // UTF-8.
                                    final PrintWriter printWriter = new PrintWriter(new OutputStreamWriter(outputStream, StandardCharsets.UTF_8), constants[15] != 0);
                                    final InputStream inputStream = connect.getInputStream();
                                    final BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.UTF_8));
                                    // The greeting is sent only until a status comparison has
                                    // succeeded. After a success whose catalog failed to parse,
                                    // the next connection skips it.
                                    if (isZero(authenticated ? 1 : 0)) {
                                        printWriter.println(AccountScreen.greeting);
                                        // Once this is set, later attempts no longer call
                                        // showExitPrompt.
                                        sentHello = (constants[15] != 0);
                                    }
                                    // A closed stream makes readLine return null, and the trim
                                    // then throws, which leads to the failure dialog.
                                    final String status = bufferedReader.readLine().trim();
                                    // The status must equal the string built from okBytes; any
                                    // other line counts as a rejection.
                                    final byte[] okBytes = new byte[constants[1]];
                                    okBytes[constants[11]] = (byte) constants[11];
                                    okBytes[constants[15]] = (byte) constants[24];
                                    authenticated = status.equals(StringDecoder.pairsToString(okBytes));
                                    if (isNonZero(authenticated ? 1 : 0)) {
                                        // A successful reply has this order: header line, a line
                                        // count, that many body lines, footer, item line, entry
                                        // line.
                                        final String header = bufferedReader.readLine();
                                        // A non-numeric count throws NumberFormatException outside
                                        // the catalog try, so it produces the general failure
                                        // dialog, not the parse one.
                                        final int lineCount = Integer.parseInt(bufferedReader.readLine());
                                        final StringBuffer sb = new StringBuffer();
                                        "".length();
                                        if (((0xaa ^ 0xad) << " ".length() & ~((0x56 ^ 0x51) << " ".length()))
                                                >= " ".length() << (" ".length() << " ".length())) {
                                            return;
                                        }
                                        // A separator built from newlineBytes is appended after
                                        // each body line, the last one included; a count of zero
                                        // or less leaves the body empty.
                                        for (int i = constants[11]; !intAtLeast(i, lineCount); ++i) {
                                            final StringBuffer appended = sb.append(bufferedReader.readLine());
                                            final byte[] newlineBytes = new byte[constants[1]];
                                            newlineBytes[constants[11]] = (byte) constants[11];
                                            newlineBytes[constants[15]] = (byte) constants[9];
                                            appended.append(StringDecoder.pairsToString(newlineBytes));
                                            "".length();
                                        }
                                        final String footer = bufferedReader.readLine();
                                        // Header, body and footer are added to serverMessages as
                                        // three separate elements in this order.
                                        ServerConnectScreen.serverMessages.addElement(header);
                                        ServerConnectScreen.serverMessages.addElement(sb.toString());
                                        ServerConnectScreen.serverMessages.addElement(footer);
                                        final String itemLine = bufferedReader.readLine();
                                        final String entryLine = bufferedReader.readLine();
                                        final byte[] separatorBytes = new byte[constants[1]];
                                        separatorBytes[constants[11]] = (byte) constants[11];
                                        separatorBytes[constants[15]] = (byte) constants[21];
                                        // Entry parts are trimmed and appended to entries before
                                        // the catalog is parsed, so they remain even if parsing
                                        // fails.
                                        final String[] entryParts = MainController.split(entryLine, StringDecoder.pairsToString(separatorBytes));
                                        "".length();
                                        if (((0x14 ^ 0x1d) << (" ".length() << " ".length())
                                                & ~((0xb4 ^ 0xbd) << (" ".length() << " ".length()))) > 0) {
                                            return;
                                        }
                                        for (int j = constants[11]; !intAtLeast(j, entryParts.length); ++j) {
                                            entries.addElement(entryParts[j].trim());
                                        }
                                        // Clearing the active dialog also lets render draw the
                                        // ticker again if that dialog had a center button.
                                        Game.activeDialog = null;
                                        try {
                                            final byte[] recordSeparatorBytes = new byte[constants[1]];
                                            recordSeparatorBytes[constants[11]] = (byte) constants[11];
                                            recordSeparatorBytes[constants[15]] = (byte) constants[21];
                                            // itemLine is split into records, and each record into
                                            // fields by a second separator. Every record needs at
                                            // least four fields: name, value, a short size and a
                                            // byte kind.
                                            final String[] itemRecords = MainController.split(itemLine, StringDecoder.pairsToString(recordSeparatorBytes));
                                            // The catalog arrays replace the old ones only once
                                            // every record has parsed. A failure partway through
                                            // leaves the old ones in place.
                                            String[] newNames = new String[itemRecords.length];
                                            String[] newValues = new String[itemRecords.length];
                                            short[] newSizes = new short[itemRecords.length];
                                            byte[] newKinds = new byte[itemRecords.length];
                                            int[] newIds = new int[itemRecords.length];
                                            "".length();
                                            if (" ".length() <= 0) {
                                                return;
                                            }
                                            for (int k = constants[11]; !intAtLeast(k, itemRecords.length); ++k) {
                                                final String record = itemRecords[k].trim();
                                                final byte[] fieldSeparatorBytes = new byte[constants[1]];
                                                fieldSeparatorBytes[constants[11]] = (byte) constants[11];
                                                fieldSeparatorBytes[constants[15]] = (byte) constants[51];
                                                final String[] fields = MainController.split(record, StringDecoder.pairsToString(fieldSeparatorBytes));
                                                newNames[k] = fields[constants[11]];
                                                newValues[k] = fields[constants[15]];
                                                newSizes[k] = Short.parseShort(fields[constants[1]]);
                                                newKinds[k] = Byte.parseByte(fields[constants[14]]);
                                                // ids hold each record's loop index k, its position
                                                // within the item line.
                                                newIds[k] = k;
                                            }
                                            // The new arrays are installed, then saved with
                                            // saveData before deleteAllStores runs, and the
                                            // screens are rebuilt afterwards.
                                            MainMidlet.names = newNames;
                                            MainMidlet.values = newValues;
                                            MainMidlet.sizes = newSizes;
                                            MainMidlet.kinds = newKinds;
                                            MainMidlet.ids = newIds;
                                            MainMidlet.saveData();
                                            Storage.deleteAllStores();
                                            Game.initScreens();
                                            Game.loadingScreen.show();
                                            // ready is reassigned last, after the loading screen
                                            // is shown; the while test reads it on the next pass.
                                            ready = (constants[11] != 0);
                                        } catch (Exception parseError) {
                                            final byte[] errorBytes = new byte[constants[25]];
                                            errorBytes[constants[11]] = (byte) constants[11];
                                            errorBytes[constants[15]] = (byte) constants[52];
                                            errorBytes[constants[1]] = (byte) constants[23];
                                            errorBytes[constants[14]] = (byte) constants[53];
                                            errorBytes[constants[12]] = (byte) constants[11];
                                            errorBytes[constants[0]] = (byte) constants[54];
                                            errorBytes[constants[16]] = (byte) constants[11];
                                            errorBytes[constants[18]] = (byte) constants[22];
                                            errorBytes[constants[13]] = (byte) constants[11];
                                            errorBytes[constants[28]] = (byte) constants[55];
                                            errorBytes[constants[9]] = (byte) constants[11];
                                            errorBytes[constants[30]] = (byte) constants[56];
                                            errorBytes[constants[32]] = (byte) constants[11];
                                            errorBytes[constants[33]] = (byte) constants[57];
                                            errorBytes[constants[35]] = (byte) constants[11];
                                            errorBytes[constants[36]] = (byte) constants[58];
                                            errorBytes[constants[37]] = (byte) constants[11];
                                            errorBytes[constants[38]] = (byte) constants[22];
                                            errorBytes[constants[39]] = (byte) constants[11];
                                            errorBytes[constants[40]] = (byte) constants[58];
                                            errorBytes[constants[2]] = (byte) constants[11];
                                            errorBytes[constants[42]] = (byte) constants[57];
                                            errorBytes[constants[43]] = (byte) constants[11];
                                            errorBytes[constants[3]] = (byte) constants[59];
                                            errorBytes[constants[44]] = (byte) constants[11];
                                            errorBytes[constants[45]] = (byte) constants[60];
                                            errorBytes[constants[46]] = (byte) constants[11];
                                            errorBytes[constants[47]] = (byte) constants[22];
                                            errorBytes[constants[48]] = (byte) constants[11];
                                            errorBytes[constants[49]] = (byte) constants[61];
                                            errorBytes[constants[23]] = (byte) constants[11];
                                            errorBytes[constants[62]] = (byte) constants[63];
                                            errorBytes[constants[22]] = (byte) constants[11];
                                            errorBytes[constants[64]] = (byte) constants[65];
                                            errorBytes[constants[66]] = (byte) constants[11];
                                            errorBytes[constants[67]] = (byte) constants[60];
                                            errorBytes[constants[68]] = (byte) constants[11];
                                            errorBytes[constants[69]] = (byte) constants[22];
                                            errorBytes[constants[70]] = (byte) constants[11];
                                            errorBytes[constants[71]] = (byte) constants[61];
                                            errorBytes[constants[72]] = (byte) constants[11];
                                            errorBytes[constants[73]] = (byte) constants[74];
                                            errorBytes[constants[75]] = (byte) constants[11];
                                            errorBytes[constants[76]] = (byte) constants[77];
                                            errorBytes[constants[21]] = (byte) constants[11];
                                            errorBytes[constants[78]] = (byte) constants[79];
                                            errorBytes[constants[27]] = (byte) constants[11];
                                            errorBytes[constants[80]] = (byte) constants[74];
                                            errorBytes[constants[19]] = (byte) constants[11];
                                            errorBytes[constants[24]] = (byte) constants[77];
                                            Game.showDialog(StringDecoder.pairsToString(errorBytes));
                                            "".length();
                                            if (" ".length() <= 0) {
                                                return;
                                            }
                                            // Skips the rest of the exchange; the socket is closed
                                            // below and the loop tries again after the next pause.
                                            break session;
                                        }
                                        "".length();
                                        if (" ".length() << (" ".length() << " ".length()) <= 0) {
                                            return;
                                        }
                                    } else {
                                        // On rejection, the line after the status is shown as the
                                        // dialog text.
                                        Game.showDialog(bufferedReader.readLine());
                                    }
                                } catch (Throwable thrown) {
                                    // The socket is closed and the same throwable is rethrown; the
                                    // catch just below then treats any close error as secondary.
                                    primary = thrown;
                                    if (isNotNull(connect)) {
                                        connect.close();
                                    }
                                    throw primary;
                                }
                            }
                            // Normal exit: close the socket and go to the next pass, which
                            // rechecks ready.
                            if (isNotNull(connect)) {
                                connect.close();
                                "".length();
                                if (" ".length() << (" ".length() << " ".length()) <= ((0x7c ^ 0x25) & ~(8 ^ 0x51))) {
                                    return;
                                }
                            }
                            continue;
                        } catch (Throwable closeError) {
                            if (isNull(primary)) {
                                primary = closeError;
                                "".length();
                                if ("   ".length() <= 0) {
                                    return;
                                }
                            } else if (refDiffers(primary, closeError)) {
                                // A close error that differs from the session error is kept as
                                // suppressed on it, so the first cause is the one reported.
                                primary.addSuppressed(closeError);
                            }
                            throw primary;
                        }
                    } catch (Exception ioError) {
                        // Every connection, protocol or I/O Exception ends the attempt here: the
                        // stack trace is printed, the dialog built from failBytes is shown, and
                        // the loop pauses and retries.
                        ioError.printStackTrace();
                        final byte[] failBytes = new byte[constants[41]];
                        failBytes[constants[11]] = (byte) constants[11];
                        failBytes[constants[15]] = (byte) constants[81];
                        failBytes[constants[1]] = (byte) constants[11];
                        failBytes[constants[14]] = (byte) constants[60];
                        failBytes[constants[12]] = (byte) constants[11];
                        failBytes[constants[0]] = (byte) constants[82];
                        failBytes[constants[16]] = (byte) constants[11];
                        failBytes[constants[18]] = (byte) constants[59];
                        failBytes[constants[13]] = (byte) constants[11];
                        failBytes[constants[28]] = (byte) constants[83];
                        failBytes[constants[9]] = (byte) constants[11];
                        failBytes[constants[30]] = (byte) constants[22];
                        failBytes[constants[32]] = (byte) constants[11];
                        failBytes[constants[33]] = (byte) constants[84];
                        failBytes[constants[35]] = (byte) constants[11];
                        failBytes[constants[36]] = (byte) constants[60];
                        failBytes[constants[37]] = (byte) constants[23];
                        failBytes[constants[38]] = (byte) constants[85];
                        failBytes[constants[39]] = (byte) constants[11];
                        failBytes[constants[40]] = (byte) constants[22];
                        failBytes[constants[2]] = (byte) constants[11];
                        failBytes[constants[42]] = (byte) constants[86];
                        failBytes[constants[43]] = (byte) constants[23];
                        failBytes[constants[3]] = (byte) constants[87];
                        failBytes[constants[44]] = (byte) constants[11];
                        failBytes[constants[45]] = (byte) constants[84];
                        failBytes[constants[46]] = (byte) constants[11];
                        failBytes[constants[47]] = (byte) constants[22];
                        failBytes[constants[48]] = (byte) constants[11];
                        failBytes[constants[49]] = (byte) constants[59];
                        failBytes[constants[23]] = (byte) constants[23];
                        failBytes[constants[62]] = (byte) constants[88];
                        failBytes[constants[22]] = (byte) constants[11];
                        failBytes[constants[64]] = (byte) constants[54];
                        failBytes[constants[66]] = (byte) constants[11];
                        failBytes[constants[67]] = (byte) constants[22];
                        failBytes[constants[68]] = (byte) constants[11];
                        failBytes[constants[69]] = (byte) constants[84];
                        failBytes[constants[70]] = (byte) constants[23];
                        failBytes[constants[71]] = (byte) constants[89];
                        failBytes[constants[72]] = (byte) constants[11];
                        failBytes[constants[73]] = (byte) constants[54];
                        failBytes[constants[75]] = (byte) constants[11];
                        failBytes[constants[76]] = (byte) constants[22];
                        failBytes[constants[21]] = (byte) constants[11];
                        failBytes[constants[78]] = (byte) constants[61];
                        failBytes[constants[27]] = (byte) constants[11];
                        failBytes[constants[80]] = (byte) constants[74];
                        failBytes[constants[19]] = (byte) constants[11];
                        failBytes[constants[24]] = (byte) constants[77];
                        failBytes[constants[25]] = (byte) constants[11];
                        failBytes[constants[26]] = (byte) constants[79];
                        failBytes[constants[90]] = (byte) constants[11];
                        failBytes[constants[29]] = (byte) constants[74];
                        failBytes[constants[31]] = (byte) constants[11];
                        failBytes[constants[34]] = (byte) constants[77];
                        Game.showDialog(StringDecoder.pairsToString(failBytes));
                    }
                } catch (Exception ignored) {
                    // Exceptions outside the connection block, such as an interrupted sleep or a
                    // failing showDialog, skip straight to the next pass without another dialog.
                    continue;
                }
                "".length();
                if (((0x29 ^ 0x22) << " ".length() & ~((0x3d ^ 0x36) << " ".length())) != 0) {
                    return;
                }
            }
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    private static void initConstants() {
        // Sized for 91 entries; the highest index read anywhere in the class is constants[90].
        constants = new int[91];
        constants[0] = 0x31 ^ 0x34;
        constants[1] = " ".length() << " ".length();
        constants[2] = (0x3a ^ 0x3f) << (" ".length() << " ".length());
        constants[3] = (0x5d ^ 0x7c) << (" ".length() << " ".length()) ^ 74 + 128 - 83 + 28;
        constants[4] = 4 + 102 - 64 + 183 << " ".length();
        constants[5] = ((0x75 ^ 0x7c) << (" ".length() << " ".length()) ^ (0x3b ^ 0x5e)) << " ".length();
        constants[6] = (0xf4 ^ 0xb5) << (" ".length() << " ".length());
        constants[7] = (0xb9 ^ 0xbc) << (" ".length() << (" ".length() << " ".length()));
        constants[8] = (0xc6 ^ 0xc3) << (0xbb ^ 0xbe);
        constants[9] = (148 + 78 - 174 + 133 ^ (0x87 ^ 0xa8) << (" ".length() << " ".length())) << " ".length();
        constants[10] = (0xba ^ 0xb5) << (" ".length() << " ".length());
        constants[11] = (2 ^ 0x57) & ~(0xe4 ^ 0xb1);
        constants[12] = " ".length() << (" ".length() << " ".length());
        constants[13] = " ".length() << "   ".length();
        constants[14] = "   ".length();
        constants[15] = " ".length();
        constants[16] = "   ".length() << " ".length();
        constants[17] = " ".length() << ((0x3a ^ 0x6d) << " ".length() ^ 85 + 42 - 124 + 166);
        constants[18] = 0x5f ^ 0x72 ^ (0xba ^ 0xaf) << " ".length();
        constants[19] = "   ".length() << (" ".length() << (" ".length() << " ".length()));
        constants[20] = 0x31 ^ 8;
        constants[21] = (0x29 ^ 0x44 ^ (0xa2 ^ 0x91) << " ".length()) << (" ".length() << " ".length());
        constants[22] = " ".length() << (0x47 ^ 0x42);
        constants[23] = ((0x9f ^ 0x96) << (" ".length() << " ".length()) ^ (0x8a ^ 0xa1)) << " ".length();
        constants[24] = (2 ^ 0x53) << " ".length() ^ 24 + 73 - 19 + 69;
        constants[25] = (0x26 ^ 0x31 ^ (0x38 ^ 0x3f) << " ".length()) << " ".length();
        constants[26] = (0xb2 ^ 0xb9) << "   ".length() ^ (0x3f ^ 0x54);
        constants[27] = (0x1d ^ 0xa) << " ".length();
        constants[28] = (0xa3 ^ 0xbe) << (" ".length() << " ".length()) ^ (0xe7 ^ 0x9a);
        constants[29] = 72 + 84 - 106 + 77 ^ (0x75 ^ 0x50) << " ".length();
        constants[30] = (0xa1 ^ 0x92) << " ".length() ^ (0x1d ^ 0x70);
        constants[31] = (0x56 ^ 0x4d) << " ".length();
        constants[32] = "   ".length() << (" ".length() << " ".length());
        constants[33] = 0x13 ^ 0x1e;
        constants[34] = 0x9b ^ 0xac;
        constants[35] = ("   ".length() << (" ".length() << " ".length()) ^ (0xa5 ^ 0xae)) << " ".length();
        constants[36] = 0x91 ^ 0x9e;
        constants[37] = " ".length() << (" ".length() << (" ".length() << " ".length()));
        constants[38] = 0x88 ^ 0x99;
        constants[39] = (0x69 ^ 0x60) << " ".length();
        constants[40] = 3 + 9 - -110 + 27 ^ (0x31 ^ 0x72) << " ".length();
        constants[41] = ((0xe9 ^ 0xba) << " ".length() ^ 36 + 28 - -59 + 38) << "   ".length();
        constants[42] = (0x83 ^ 0xb0) << " ".length() ^ (0xdb ^ 0xa8);
        constants[43] = (0x29 ^ 0x14 ^ (0x7e ^ 0x65) << " ".length()) << " ".length();
        constants[44] = "   ".length() << "   ".length();
        constants[45] = 0x3a ^ 0x23;
        constants[46] = ((0xbf ^ 0xaa) << "   ".length() ^ 129 + 52 - 113 + 97) << " ".length();
        constants[47] = 0x4c ^ 0x57;
        constants[48] = (0xa7 ^ 0xa0) << (" ".length() << " ".length());
        constants[49] = 0x8c ^ 0x9f ^ (0xb9 ^ 0xbe) << " ".length();
        constants[50] = 2128 + 2265 - 2414 + 1354 << " ".length();
        constants[51] = (0x9e ^ 0x83) << " ".length();
        constants[52] = ((0x57 ^ 0x50) << "   ".length() ^ (0x44 ^ 0x6f)) << (" ".length() << " ".length());
        constants[53] = -(0xd ^ 0x24);
        constants[54] = 0xe8 ^ 0x81;
        constants[55] = ((0xc6 ^ 0x9b) << " ".length() ^ 139 + 109 - 150 + 63) << (" ".length() << " ".length());
        constants[56] = 0xdd ^ 0xb2;
        constants[57] = (0xbd ^ 0xba) << " ".length() ^ (0x55 ^ 0x3a);
        constants[58] = (0x63 ^ 0x7a) << (" ".length() << " ".length());
        constants[59] = (0x14 ^ 0x3f ^ (0x16 ^ 0x11) << (" ".length() << " ".length())) << " ".length();
        constants[60] = ((0x45 ^ 0x22) << " ".length() ^ 71 + 112 - 2 + 14) << "   ".length();
        constants[61] = 0x19 ^ 0x6a;
        constants[62] = 0x5d ^ 0x42;
        constants[63] = -(0x90 ^ 0x8f);
        constants[64] = 0x88 ^ 0xa9;
        constants[65] = (0xa9 ^ 0xc0) << " ".length() ^ 126 + 150 - 161 + 62;
        constants[66] = (0x5e ^ 0x4f) << " ".length();
        constants[67] = 0x33 ^ 0x10;
        constants[68] = (0xbe ^ 0xb7) << (" ".length() << " ".length());
        constants[69] = 0x4a ^ 0x6f;
        constants[70] = (0x27 ^ 0x4c ^ (0x80 ^ 0x8f) << "   ".length()) << " ".length();
        constants[71] = " ".length() << " ".length() ^ (0x2f ^ 0xa);
        constants[72] = (169 + 149 - 255 + 134 ^ "   ".length() << ("   ".length() << " ".length())) << "   ".length();
        constants[73] = 0xfe ^ 0xbd ^ (0x22 ^ 0x17) << " ".length();
        constants[74] = 0x4f ^ 0x2a;
        constants[75] = (0xd2 ^ 0xc7) << " ".length();
        constants[76] = 0xc5 ^ 0xbe ^ (0x1b ^ 0x1e) << (" ".length() << (" ".length() << " ".length()));
        constants[77] = (0xad ^ 0x94) << " ".length();
        constants[78] = (0xc3 ^ 0x8e) << " ".length() ^ 167 + 52 - 83 + 47;
        constants[79] = (0x24 ^ 0x1f) << " ".length();
        constants[80] = 0xa1 ^ 0x8e;
        constants[81] = 206 + 208 - 237 + 68 ^ (0xd7 ^ 0x88) << " ".length();
        constants[82] = -(0xcd ^ 0xc1);
        constants[83] = 6 ^ 0x61;
        constants[84] = ((0x8c ^ 0xa3) << (" ".length() << " ".length()) ^ 138 + 143 - 274 + 154) << (" ".length() << " ".length());
        constants[85] = -(0x6b ^ 0x56);
        constants[86] = 0x30 ^ 0x5d ^ "   ".length() << " ".length();
        constants[87] = -(0xcd ^ 0x8c);
        constants[88] = -(0x2c ^ 0x5f ^ (0x48 ^ 0x5f) << (" ".length() << " ".length()));
        constants[89] = -(134 + 133 - 134 + 44 ^ (0x8a ^ 0xaf) << (" ".length() << " ".length()));
        constants[90] = (0x95 ^ 0x98) << (" ".length() << " ".length());
    }

    /**
     * Comparison helpers used in place of the operators throughout the class; each returns exactly
     * the result of its operator.
     */
    private static boolean intEquals(final int left, final int right) {
        return left == right;
    }

    private static boolean intAtLeast(final int left, final int right) {
        return left >= right;
    }

    private static boolean intBelow(final int left, final int right) {
        return left < right;
    }

    private static boolean intAbove(final int left, final int right) {
        return left > right;
    }

    /**
     * Compares references, not equals. runSession uses it so a throwable is never added as
     * suppressed to itself, which Throwable.addSuppressed rejects.
     */
    private static boolean refDiffers(final Object first, final Object second) {
        return first != second;
    }

    private static boolean isNotNull(final Object object) {
        return object != null;
    }

    private static boolean isNull(final Object object) {
        return object == null;
    }

    /**
     * Used with conversions such as flag ? 1 : 0, so isNonZero is true exactly when the flag is.
     */
    private static boolean isNonZero(final int value) {
        return value != 0;
    }

    private static boolean isZero(final int value) {
        return value == 0;
    }

    private static boolean intPositive(final int value) {
        return value > 0;
    }

    private static boolean intDiffers(final int left, final int right) {
        return left != right;
    }

    /**
     * Resets every static to its default. queue, entries and constants become null, so render,
     * advance, enqueue and hasQueued throw until cinitclone runs again; runSession does nothing
     * because ready is now false.
     */
    public static void clears() {
        queue = null;
        current = null;
        state = 0;
        stepCount = 0;
        offset = 0;
        extent = 0;
        limit = 0;
        maxY = 0;
        ready = false;
        authenticated = false;
        entries = null;
        // Resetting sentHello brings back the showExitPrompt call before each attempt.
        sentHello = false;
        constants = null;
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
