/*
 * Turns a slot number on a connection into display text, and runs a polling loop that fetches
 * server messages, a queue and a catalog. Instances pair a slot with a ConnectionInfo from
 * ConnectionTable. formatKey and formatDetails put the slot into that connection's lastMessage,
 * and formatDetails adds positions within a status group. runLoop is static: while stopped is true
 * it waits, connects and sends a greeting when not yet connected. On an accepted reply it stores
 * messages, queue items and five parallel catalog arrays on MainMidlet, then shows the loading
 * screen. Every method reads the shared constants table, so cinitclone must have filled it;
 * clears() resets it with the other static state.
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
import java.util.Vector;

public final class SlotEntry {
    /**
     * The connection whose channel, status and lastMessage drive both format methods. It is the
     * same object the ConnectionTable array holds, so later changes to that entry's fields show up
     * here.
     */
    public ConnectionInfo connection;
    /**
     * The number put into the message text. formatDetails also subtracts a group's first slot from
     * it to get a position within that group.
     */
    public int slot;
    public byte tag;
    /**
     * Table of 84 ints filled by initConstants. Every array size, index, byte value, divisor and
     * status code below is read from it, so it must be non-null before any method other than the
     * constructors and clears() runs.
     */
    private static int[] constants;
    /**
     * Controls runLoop: rounds repeat while this is true. An accepted and fully parsed catalog
     * sets it from constants[2] != 0, which ends the loop.
     */
    public static boolean stopped;
    /**
     * Result of the last handshake check: true when the server's first line matched the expected
     * text. While it is false, each round sends the greeting before reading.
     */
    public static boolean connected;
    /**
     * Queue items from every accepted reply are appended here. Nothing in runLoop empties it, so
     * items from several rounds pile up.
     */
    public static Vector queue;
    /**
     * Set once a greeting has been written. Until then, each round of runLoop shows the exit
     * prompt before it sleeps.
     */
    public static boolean greeted;

    static {
        Static.regClass(16);
        // The table and the queue exist only after this call, so nothing earlier in class
        // initialization may read them.
        cinitclone();
    }

    public SlotEntry() {
    }

    /**
     * The index selects an entry of ConnectionTable.connections. An index outside that array
     * throws ArrayIndexOutOfBoundsException here, and a null entry makes the format methods throw
     * NullPointerException later.
     */
    public SlotEntry(final int index, final int slot) {
        this.slot = slot;
        this.connection = ConnectionTable.connections[index];
    }

    /**
     * Replaces the placeholder in connection.lastMessage with the slot. On channel constants[0] it
     * uses formatIndex's split form; on any other channel it uses the plain decimal slot. The two
     * branches differ only in that replacement text.
     */
    public final String formatKey() {
        if (isEqual(this.connection.channel, SlotEntry.constants[0])) {
            final String indexText = formatIndex(this.slot);
            final String template = this.connection.lastMessage;
            // Two-byte array (constants[1] is 2) holding the same pair that formatDetails builds
            // inline as {constants[2], constants[4]}. pairsToString turns it into the placeholder
            // text that replaceAll searches for.
            final byte[] placeholder = new byte[SlotEntry.constants[1]];
            placeholder[SlotEntry.constants[2]] = (byte)SlotEntry.constants[2];
            placeholder[SlotEntry.constants[3]] = (byte)SlotEntry.constants[4];
            return Utils.replaceAll(template, StringDecoder.pairsToString(placeholder), indexText);
        }
        final String template = this.connection.lastMessage;
        final byte[] placeholder = new byte[SlotEntry.constants[1]];
        placeholder[SlotEntry.constants[2]] = (byte)SlotEntry.constants[2];
        placeholder[SlotEntry.constants[3]] = (byte)SlotEntry.constants[4];
        // Appending the int to an empty StringBuilder gives its decimal form, so slot 42 becomes
        // "42" and a negative slot keeps its minus sign.
        return Utils.replaceAll(template, StringDecoder.pairsToString(placeholder), new StringBuilder().append(this.slot).toString());
    }

    /**
     * Writes n as the quotient n / constants[5], then, unless n is a whole multiple of
     * constants[5], a separator and the lower digits. How many lower parts follow depends on
     * divisibility by constants[6].
     */
    private static String formatIndex(final int n) {
        // Whole multiple of constants[5]: the quotient alone, so n = 7 * constants[5] yields "7".
        if (isZero(n % SlotEntry.constants[5])) {
            return new StringBuilder().append(n / SlotEntry.constants[5]).toString();
        }
        // Divisible by constants[6] but not by constants[5]: quotient, separator, then (n %
        // constants[5]) / constants[6]. The last place is left out because n % constants[6] is
        // zero. With 3 * constants[6] below constants[5], n = 7 * constants[5] + 3 * constants[6]
        // yields "7", separator, "3".
        if (isZero(n % SlotEntry.constants[6])) {
            final StringBuilder builder = new StringBuilder();
            builder.append(n / SlotEntry.constants[5]);
            // The separator text comes from the pair {constants[2], constants[7]} and is rebuilt
            // on each call.
            final String separator = StringDecoder.pairsToString(new byte[] { (byte)SlotEntry.constants[2], (byte)SlotEntry.constants[7] });
            "".length();
            if (null != null) {
                throw null;
            }
            return new StringBuilder().append(builder.append(separator).append(n % SlotEntry.constants[5] / SlotEntry.constants[6])).toString();
        }
        else {
            // Neither divisor fits: quotient, separator, then (n % constants[5]) / constants[6]
            // and n % constants[6] appended back to back. Java remainders take the sign of n, so a
            // negative n gives each part its own minus sign.
            final StringBuilder builder = new StringBuilder();
            builder.append(n / SlotEntry.constants[5]);
            final String separator = StringDecoder.pairsToString(new byte[] { (byte)SlotEntry.constants[2], (byte)SlotEntry.constants[7] });
            "".length();
            if (" ".length() << (" ".length() << " ".length()) < 0) {
                throw null;
            }
            return new StringBuilder().append(builder.append(separator).append(n % SlotEntry.constants[5] / SlotEntry.constants[6]).append(n % SlotEntry.constants[6])).toString();
        }
    }

    /**
     * Picks a format by connection.status. Each listed group of status values has its own first
     * slot: constants[34], constants[6], constants[20], or constants[18] when status is
     * constants[29]. The output is the replaced message, then the slot's 1-based position within
     * that group, then the slot again, each behind its own fixed marker. Any other status gets
     * only the placeholder replacement, like formatKey(). Every branch assigns details, so the result is
     * never null unless replaceAll returns null.
     */
    public final String formatDetails() {
        // Starts null; every branch below assigns it exactly once.
        String details = null;
        // Status zero, or equal to any of constants[3] or constants[8] through constants[13],
        // fails this test and goes to the final else, which counts from constants[34]. Zero lands
        // there because isNonZero is the first term.
        if (isNonZero(this.connection.status) && notEqual(this.connection.status, SlotEntry.constants[3]) && notEqual(this.connection.status, SlotEntry.constants[8]) && notEqual(this.connection.status, SlotEntry.constants[9]) && notEqual(this.connection.status, SlotEntry.constants[10]) && notEqual(this.connection.status, SlotEntry.constants[11]) && notEqual(this.connection.status, SlotEntry.constants[12]) && notEqual(this.connection.status, SlotEntry.constants[13])) {
            // Status equal to constants[14], [15], [16], [0] or [17] fails this test and goes to
            // the else that counts from constants[6].
            if (notEqual(this.connection.status, SlotEntry.constants[14]) && notEqual(this.connection.status, SlotEntry.constants[15]) && notEqual(this.connection.status, SlotEntry.constants[16]) && notEqual(this.connection.status, SlotEntry.constants[0]) && notEqual(this.connection.status, SlotEntry.constants[17])) {
                // Status equal to constants[1], [6] or [18] through [28] goes to the else that
                // counts from constants[20]. constants[6] is a member of this group even though it
                // is the second group's first slot.
                if (notEqual(this.connection.status, SlotEntry.constants[1]) && notEqual(this.connection.status, SlotEntry.constants[18]) && notEqual(this.connection.status, SlotEntry.constants[19]) && notEqual(this.connection.status, SlotEntry.constants[20]) && notEqual(this.connection.status, SlotEntry.constants[6]) && notEqual(this.connection.status, SlotEntry.constants[21]) && notEqual(this.connection.status, SlotEntry.constants[22]) && notEqual(this.connection.status, SlotEntry.constants[23]) && notEqual(this.connection.status, SlotEntry.constants[24]) && notEqual(this.connection.status, SlotEntry.constants[25]) && notEqual(this.connection.status, SlotEntry.constants[26]) && notEqual(this.connection.status, SlotEntry.constants[27]) && notEqual(this.connection.status, SlotEntry.constants[28])) {
                    // Of all remaining statuses, constants[29] is the only one given positions,
                    // counted from constants[18]. Every other status reaches the channel test
                    // below.
                    if (isEqual(this.connection.status, SlotEntry.constants[29])) {
                        // Adding constants[3], which is 1, makes the count start at 1: slot
                        // constants[18] gives 1 and the next slot gives 2. A slot below the group
                        // start gives zero or a negative number, printed as is.
                        final int relative = this.slot - SlotEntry.constants[18] + SlotEntry.constants[3];
                        // The same placeholder replacement as formatKey's ordinary channel. These
                        // positioned branches always use the plain decimal slot, even on channel
                        // constants[0].
                        final String base = Utils.replaceAll(this.connection.lastMessage, StringDecoder.pairsToString(new byte[] { (byte)SlotEntry.constants[2], (byte)SlotEntry.constants[4] }), new StringBuilder().append(this.slot).toString());
                        // The lead marker is four bytes (constants[19]), while the mid and tail
                        // markers have two. Its indices constants[2], [3], [1] and [18] are 0, 1,
                        // 2 and 3.
                        final byte[] leadBytes = new byte[SlotEntry.constants[19]];
                        leadBytes[SlotEntry.constants[2]] = (byte)SlotEntry.constants[2];
                        leadBytes[SlotEntry.constants[3]] = (byte)SlotEntry.constants[30];
                        leadBytes[SlotEntry.constants[1]] = (byte)SlotEntry.constants[2];
                        leadBytes[SlotEntry.constants[18]] = (byte)SlotEntry.constants[31];
                        // Text so far: replaced message, lead marker, then the position within the
                        // group.
                        final StringBuilder withOffset = new StringBuilder().append(base).append(StringDecoder.pairsToString(leadBytes)).append(relative);
                        final byte[] midBytes = new byte[SlotEntry.constants[1]];
                        midBytes[SlotEntry.constants[2]] = (byte)SlotEntry.constants[2];
                        midBytes[SlotEntry.constants[3]] = (byte)SlotEntry.constants[32];
                        // Next come the mid marker and the absolute slot.
                        final StringBuilder withSlot = withOffset.append(StringDecoder.pairsToString(midBytes)).append(this.slot);
                        final byte[] tailBytes = new byte[SlotEntry.constants[1]];
                        tailBytes[SlotEntry.constants[2]] = (byte)SlotEntry.constants[2];
                        tailBytes[SlotEntry.constants[3]] = (byte)SlotEntry.constants[33];
                        // The tail marker closes the text; the outer StringBuilder just turns the
                        // result into a String.
                        details = new StringBuilder().append(withSlot.append(StringDecoder.pairsToString(tailBytes))).toString();
                        "".length();
                        if (-" ".length() > " ".length()) {
                            throw null;
                        }
                    }
                    else if (isEqual(this.connection.channel, SlotEntry.constants[0])) {
                        final String replaced = Utils.replaceAll(this.connection.lastMessage, StringDecoder.pairsToString(new byte[] { (byte)SlotEntry.constants[2], (byte)SlotEntry.constants[4] }), formatIndex(this.slot));
                        "".length();
                        if ("   ".length() <= -" ".length()) {
                            throw null;
                        }
                        details = replaced;
                    }
                    else {
                        final String replaced = Utils.replaceAll(this.connection.lastMessage, StringDecoder.pairsToString(new byte[] { (byte)SlotEntry.constants[2], (byte)SlotEntry.constants[4] }), new StringBuilder().append(this.slot).toString());
                        "".length();
                        if ("   ".length() >= " ".length() << (" ".length() << " ".length())) {
                            throw null;
                        }
                        details = replaced;
                    }
                }
                else {
                    // Same layout as the constants[29] branch but counted from constants[20]. For
                    // example, slot constants[20] + 4 gives position 5.
                    final int relative = this.slot - SlotEntry.constants[20] + SlotEntry.constants[3];
                    final String base = Utils.replaceAll(this.connection.lastMessage, StringDecoder.pairsToString(new byte[] { (byte)SlotEntry.constants[2], (byte)SlotEntry.constants[4] }), new StringBuilder().append(this.slot).toString());
                    final byte[] leadBytes = new byte[SlotEntry.constants[19]];
                    leadBytes[SlotEntry.constants[2]] = (byte)SlotEntry.constants[2];
                    leadBytes[SlotEntry.constants[3]] = (byte)SlotEntry.constants[30];
                    leadBytes[SlotEntry.constants[1]] = (byte)SlotEntry.constants[2];
                    leadBytes[SlotEntry.constants[18]] = (byte)SlotEntry.constants[31];
                    final StringBuilder withOffset = new StringBuilder().append(base).append(StringDecoder.pairsToString(leadBytes)).append(relative);
                    final byte[] midBytes = new byte[SlotEntry.constants[1]];
                    midBytes[SlotEntry.constants[2]] = (byte)SlotEntry.constants[2];
                    midBytes[SlotEntry.constants[3]] = (byte)SlotEntry.constants[32];
                    final StringBuilder withSlot = withOffset.append(StringDecoder.pairsToString(midBytes)).append(this.slot);
                    final byte[] tailBytes = new byte[SlotEntry.constants[1]];
                    tailBytes[SlotEntry.constants[2]] = (byte)SlotEntry.constants[2];
                    tailBytes[SlotEntry.constants[3]] = (byte)SlotEntry.constants[33];
                    details = new StringBuilder().append(withSlot.append(StringDecoder.pairsToString(tailBytes))).toString();
                    "".length();
                    if (" ".length() << (" ".length() << " ".length()) < 0) {
                        throw null;
                    }
                }
            }
            else {
                // Same layout again, counted from constants[6].
                final int relative = this.slot - SlotEntry.constants[6] + SlotEntry.constants[3];
                final String base = Utils.replaceAll(this.connection.lastMessage, StringDecoder.pairsToString(new byte[] { (byte)SlotEntry.constants[2], (byte)SlotEntry.constants[4] }), new StringBuilder().append(this.slot).toString());
                final byte[] leadBytes = new byte[SlotEntry.constants[19]];
                leadBytes[SlotEntry.constants[2]] = (byte)SlotEntry.constants[2];
                leadBytes[SlotEntry.constants[3]] = (byte)SlotEntry.constants[30];
                leadBytes[SlotEntry.constants[1]] = (byte)SlotEntry.constants[2];
                leadBytes[SlotEntry.constants[18]] = (byte)SlotEntry.constants[31];
                final StringBuilder withOffset = new StringBuilder().append(base).append(StringDecoder.pairsToString(leadBytes)).append(relative);
                final byte[] midBytes = new byte[SlotEntry.constants[1]];
                midBytes[SlotEntry.constants[2]] = (byte)SlotEntry.constants[2];
                midBytes[SlotEntry.constants[3]] = (byte)SlotEntry.constants[32];
                final StringBuilder withSlot = withOffset.append(StringDecoder.pairsToString(midBytes)).append(this.slot);
                final byte[] tailBytes = new byte[SlotEntry.constants[1]];
                tailBytes[SlotEntry.constants[2]] = (byte)SlotEntry.constants[2];
                tailBytes[SlotEntry.constants[3]] = (byte)SlotEntry.constants[33];
                details = new StringBuilder().append(withSlot.append(StringDecoder.pairsToString(tailBytes))).toString();
                "".length();
                if (" ".length() << (" ".length() << " ".length()) < 0) {
                    throw null;
                }
            }
        }
        else {
            // Same layout, counted from constants[34]. This is the branch for status zero and for
            // the first listed group.
            final int relative = this.slot - SlotEntry.constants[34] + SlotEntry.constants[3];
            final String base = Utils.replaceAll(this.connection.lastMessage, StringDecoder.pairsToString(new byte[] { (byte)SlotEntry.constants[2], (byte)SlotEntry.constants[4] }), new StringBuilder().append(this.slot).toString());
            final byte[] leadBytes = new byte[SlotEntry.constants[19]];
            leadBytes[SlotEntry.constants[2]] = (byte)SlotEntry.constants[2];
            leadBytes[SlotEntry.constants[3]] = (byte)SlotEntry.constants[30];
            leadBytes[SlotEntry.constants[1]] = (byte)SlotEntry.constants[2];
            leadBytes[SlotEntry.constants[18]] = (byte)SlotEntry.constants[31];
            final StringBuilder withOffset = new StringBuilder().append(base).append(StringDecoder.pairsToString(leadBytes)).append(relative);
            final byte[] midBytes = new byte[SlotEntry.constants[1]];
            midBytes[SlotEntry.constants[2]] = (byte)SlotEntry.constants[2];
            midBytes[SlotEntry.constants[3]] = (byte)SlotEntry.constants[32];
            final StringBuilder withSlot = withOffset.append(StringDecoder.pairsToString(midBytes)).append(this.slot);
            final byte[] tailBytes = new byte[SlotEntry.constants[1]];
            tailBytes[SlotEntry.constants[2]] = (byte)SlotEntry.constants[2];
            tailBytes[SlotEntry.constants[3]] = (byte)SlotEntry.constants[33];
            details = new StringBuilder().append(withSlot.append(StringDecoder.pairsToString(tailBytes))).toString();
        }
        return details;
    }

    /**
     * Blocks the calling thread: each round sleeps and then waits on socket reads. Rounds repeat
     * while stopped is true. Each round makes one connection, and every failure inside a round is
     * handled there, so the next round retries.
     */
    public static void runLoop() {
        "".length();
        if ("   ".length() != "   ".length()) {
            return;
        }
        // If stopped is already false on entry, the method returns without connecting.
        while (!isZero(SlotEntry.stopped ? 1 : 0)) {
            try {
                // Until a greeting has been sent, every round shows the exit prompt first.
                if (isZero(SlotEntry.greeted ? 1 : 0)) {
                    Game.showExitPrompt();
                }
                // A 3120 ms pause before every connection attempt, including the first one and
                // those after failures, which spaces out retries.
                Thread.sleep(3120L);
                // Builds the host text from a byte table through pairsToString, once per round.
                final byte[] hostBytes = new byte[SlotEntry.constants[35]];
                hostBytes[SlotEntry.constants[2]] = (byte)SlotEntry.constants[2];
                hostBytes[SlotEntry.constants[3]] = (byte)SlotEntry.constants[36];
                hostBytes[SlotEntry.constants[1]] = (byte)SlotEntry.constants[2];
                hostBytes[SlotEntry.constants[18]] = (byte)SlotEntry.constants[34];
                hostBytes[SlotEntry.constants[19]] = (byte)SlotEntry.constants[2];
                hostBytes[SlotEntry.constants[20]] = (byte)SlotEntry.constants[37];
                hostBytes[SlotEntry.constants[14]] = (byte)SlotEntry.constants[2];
                hostBytes[SlotEntry.constants[15]] = (byte)SlotEntry.constants[7];
                hostBytes[SlotEntry.constants[16]] = (byte)SlotEntry.constants[2];
                hostBytes[SlotEntry.constants[0]] = (byte)SlotEntry.constants[38];
                hostBytes[SlotEntry.constants[6]] = (byte)SlotEntry.constants[2];
                hostBytes[SlotEntry.constants[21]] = (byte)SlotEntry.constants[39];
                hostBytes[SlotEntry.constants[22]] = (byte)SlotEntry.constants[2];
                hostBytes[SlotEntry.constants[23]] = (byte)SlotEntry.constants[40];
                hostBytes[SlotEntry.constants[24]] = (byte)SlotEntry.constants[2];
                hostBytes[SlotEntry.constants[25]] = (byte)SlotEntry.constants[7];
                hostBytes[SlotEntry.constants[29]] = (byte)SlotEntry.constants[2];
                hostBytes[SlotEntry.constants[26]] = (byte)SlotEntry.constants[40];
                hostBytes[SlotEntry.constants[27]] = (byte)SlotEntry.constants[2];
                hostBytes[SlotEntry.constants[17]] = (byte)SlotEntry.constants[41];
                hostBytes[SlotEntry.constants[28]] = (byte)SlotEntry.constants[2];
                hostBytes[SlotEntry.constants[8]] = (byte)SlotEntry.constants[42];
                hostBytes[SlotEntry.constants[9]] = (byte)SlotEntry.constants[2];
                hostBytes[SlotEntry.constants[10]] = (byte)SlotEntry.constants[7];
                hostBytes[SlotEntry.constants[11]] = (byte)SlotEntry.constants[2];
                hostBytes[SlotEntry.constants[12]] = (byte)SlotEntry.constants[34];
                hostBytes[SlotEntry.constants[13]] = (byte)SlotEntry.constants[2];
                hostBytes[SlotEntry.constants[43]] = (byte)SlotEntry.constants[37];
                hostBytes[SlotEntry.constants[44]] = (byte)SlotEntry.constants[2];
                hostBytes[SlotEntry.constants[45]] = (byte)SlotEntry.constants[36];
                final String host = StringDecoder.pairsToString(hostBytes);
                // The port comes from constants[46].
                final int port = SlotEntry.constants[46];
                // try-with-resources closes the socket at the end of every round, whether the
                // exchange finishes or throws.
                try (final Socket socket = NetUtil.openSocket(host, port)) {
                    final OutputStream outputStream = socket.getOutputStream();
                    // Autoflush is on, since constants[3] != 0 is true. println therefore sends
                    // the greeting at once instead of leaving it buffered while readLine below
                    // waits for the server.
                    final PrintWriter writer = new PrintWriter(new OutputStreamWriter(outputStream, StandardCharsets.UTF_8), SlotEntry.constants[3] != 0);
                    final InputStream inputStream = socket.getInputStream();
                    final BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.UTF_8));
                    // The greeting goes out whenever the previous handshake did not match, so the
                    // first attempt and every attempt after a rejection greet again.
                    if (isZero(SlotEntry.connected ? 1 : 0)) {
                        writer.println(AccountScreen.greeting);
                        // Marks the greeting as sent so later rounds skip the exit prompt.
                        SlotEntry.greeted = (SlotEntry.constants[3] != 0);
                    }
                    // readLine returns null if the server closes before sending a line. trim then
                    // throws NullPointerException, which the failure handler below turns into a
                    // dialog.
                    final String firstLine = reader.readLine().trim();
                    final byte[] expectedBytes = new byte[SlotEntry.constants[1]];
                    expectedBytes[SlotEntry.constants[2]] = (byte)SlotEntry.constants[2];
                    expectedBytes[SlotEntry.constants[3]] = (byte)SlotEntry.constants[36];
                    // The assignment inside the condition both chooses the branch and records the
                    // result in connected for the next round.
                    if (SlotEntry.connected = firstLine.equals(StringDecoder.pairsToString(expectedBytes))) {
                        // An accepted reply is read in this order: header line, count line, that
                        // many body lines, footer, catalog line, queue line.
                        final String header = reader.readLine();
                        final String countLine = reader.readLine();
                        // A non-numeric count throws NumberFormatException, which the failure
                        // handler catches. A zero or negative count reads no body lines.
                        final int lineCount = Integer.parseInt(countLine);
                        final StringBuffer body = new StringBuffer();
                        for (int i = SlotEntry.constants[2]; !isAtLeast(i, lineCount); ++i) {
                            final StringBuffer buffer = body;
                            final String bodyLine = reader.readLine();
                            final byte[] separatorBytes = new byte[SlotEntry.constants[1]];
                            separatorBytes[SlotEntry.constants[2]] = (byte)SlotEntry.constants[2];
                            separatorBytes[SlotEntry.constants[3]] = (byte)SlotEntry.constants[6];
                            // Each body line is followed by the constants[6] separator, the last
                            // one included. A null line is appended as the text "null", as
                            // StringBuffer.append(String) does.
                            buffer.append(bodyLine).append(StringDecoder.pairsToString(separatorBytes));
                            "".length();
                            if ("   ".length() < " ".length() << " ".length()) {
                                throw null;
                            }
                        }
                        final String footer = reader.readLine();
                        // Adds three elements per accepted reply (header, joined body, footer)
                        // after any added in earlier rounds.
                        ServerConnectScreen.serverMessages.addElement(header);
                        ServerConnectScreen.serverMessages.addElement(body.toString());
                        ServerConnectScreen.serverMessages.addElement(footer);
                        final String catalogLine = reader.readLine();
                        final String queueLine = reader.readLine();
                        final byte[] listSepBytes = new byte[SlotEntry.constants[1]];
                        listSepBytes[SlotEntry.constants[2]] = (byte)SlotEntry.constants[2];
                        listSepBytes[SlotEntry.constants[3]] = (byte)SlotEntry.constants[47];
                        // The queue line is split on the constants[47] separator; each item is
                        // trimmed before it is appended.
                        final String[] queueItems = Utils.splitString(queueLine, StringDecoder.pairsToString(listSepBytes));
                        for (int j = SlotEntry.constants[2]; !isAtLeast(j, queueItems.length); ++j) {
                            SlotEntry.queue.addElement(queueItems[j].trim());
                            "".length();
                            if (null != null) {
                                throw null;
                            }
                        }
                        // Clears the active dialog before the catalog is parsed. A dialog left by
                        // an earlier round is dropped, even if this parse fails and shows a new
                        // one.
                        Game.activeDialog = null;
                        try {
                            final byte[] entrySepBytes = new byte[SlotEntry.constants[1]];
                            entrySepBytes[SlotEntry.constants[2]] = (byte)SlotEntry.constants[2];
                            entrySepBytes[SlotEntry.constants[3]] = (byte)SlotEntry.constants[47];
                            // Catalog entries use the same separator as the queue line.
                            final String[] entries = Utils.splitString(catalogLine, StringDecoder.pairsToString(entrySepBytes));
                            // All five arrays are filled first and replace the old ones only once
                            // every entry has parsed. If entry k fails, the old ones stay as they
                            // were.
                            String[] newNames = new String[entries.length];
                            String[] newValues = new String[entries.length];
                            short[] newSizes = new short[entries.length];
                            byte[] newKinds = new byte[entries.length];
                            int[] newIds = new int[entries.length];
                            for (int k = SlotEntry.constants[2]; !isAtLeast(k, entries.length); ++k) {
                                final byte[] fieldSepBytes = new byte[SlotEntry.constants[1]];
                                fieldSepBytes[SlotEntry.constants[2]] = (byte)SlotEntry.constants[2];
                                fieldSepBytes[SlotEntry.constants[3]] = (byte)SlotEntry.constants[48];
                                // Each entry holds name, value, size and kind, split on
                                // constants[48]. Fewer than four fields throws
                                // ArrayIndexOutOfBoundsException, and a size outside short range
                                // or a kind outside byte range throws NumberFormatException; both
                                // go to parseError.
                                final String[] fields = Utils.splitString(entries[k].trim(), StringDecoder.pairsToString(fieldSepBytes));
                                newNames[k] = fields[SlotEntry.constants[2]];
                                newValues[k] = fields[SlotEntry.constants[3]];
                                newSizes[k] = Short.parseShort(fields[SlotEntry.constants[1]]);
                                newKinds[k] = Byte.parseByte(fields[SlotEntry.constants[18]]);
                                // Ids are positions 0 to n-1, so an entry's id follows its order
                                // in the catalog line rather than any value the server sent.
                                newIds[k] = k;
                                "".length();
                                if ((0xBE ^ 0xBB) <= 0) {
                                    throw null;
                                }
                            }
                            // The five arrays share one index: entry k is names[k], values[k],
                            // sizes[k], kinds[k] and ids[k].
                            MainMidlet.names = newNames;
                            MainMidlet.values = newValues;
                            MainMidlet.sizes = newSizes;
                            MainMidlet.kinds = newKinds;
                            MainMidlet.ids = newIds;
                            // These steps run in this order once all arrays are replaced. If one
                            // of them throws, parseError shows its message and stopped stays true,
                            // even though the new arrays are already in place.
                            MainMidlet.saveData();
                            Storage.deleteAllStores();
                            Game.initScreens();
                            Game.loadingScreen.show();
                            // constants[2] evaluates to 0, so this sets stopped to false and the
                            // while test ends the loop after this round.
                            SlotEntry.stopped = (SlotEntry.constants[2] != 0);
                        }
                        catch (Exception parseError) {
                            final byte[] errorBytes = new byte[SlotEntry.constants[34]];
                            errorBytes[SlotEntry.constants[2]] = (byte)SlotEntry.constants[2];
                            errorBytes[SlotEntry.constants[3]] = (byte)SlotEntry.constants[49];
                            errorBytes[SlotEntry.constants[1]] = (byte)SlotEntry.constants[35];
                            errorBytes[SlotEntry.constants[18]] = (byte)SlotEntry.constants[50];
                            errorBytes[SlotEntry.constants[19]] = (byte)SlotEntry.constants[2];
                            errorBytes[SlotEntry.constants[20]] = (byte)SlotEntry.constants[51];
                            errorBytes[SlotEntry.constants[14]] = (byte)SlotEntry.constants[2];
                            errorBytes[SlotEntry.constants[15]] = (byte)SlotEntry.constants[30];
                            errorBytes[SlotEntry.constants[16]] = (byte)SlotEntry.constants[2];
                            errorBytes[SlotEntry.constants[0]] = (byte)SlotEntry.constants[52];
                            errorBytes[SlotEntry.constants[6]] = (byte)SlotEntry.constants[2];
                            errorBytes[SlotEntry.constants[21]] = (byte)SlotEntry.constants[53];
                            errorBytes[SlotEntry.constants[22]] = (byte)SlotEntry.constants[2];
                            errorBytes[SlotEntry.constants[23]] = (byte)SlotEntry.constants[54];
                            errorBytes[SlotEntry.constants[24]] = (byte)SlotEntry.constants[2];
                            errorBytes[SlotEntry.constants[25]] = (byte)SlotEntry.constants[5];
                            errorBytes[SlotEntry.constants[29]] = (byte)SlotEntry.constants[2];
                            errorBytes[SlotEntry.constants[26]] = (byte)SlotEntry.constants[30];
                            errorBytes[SlotEntry.constants[27]] = (byte)SlotEntry.constants[2];
                            errorBytes[SlotEntry.constants[17]] = (byte)SlotEntry.constants[5];
                            errorBytes[SlotEntry.constants[28]] = (byte)SlotEntry.constants[2];
                            errorBytes[SlotEntry.constants[8]] = (byte)SlotEntry.constants[54];
                            errorBytes[SlotEntry.constants[9]] = (byte)SlotEntry.constants[2];
                            errorBytes[SlotEntry.constants[10]] = (byte)SlotEntry.constants[55];
                            errorBytes[SlotEntry.constants[11]] = (byte)SlotEntry.constants[2];
                            errorBytes[SlotEntry.constants[12]] = (byte)SlotEntry.constants[56];
                            errorBytes[SlotEntry.constants[13]] = (byte)SlotEntry.constants[2];
                            errorBytes[SlotEntry.constants[43]] = (byte)SlotEntry.constants[30];
                            errorBytes[SlotEntry.constants[44]] = (byte)SlotEntry.constants[2];
                            errorBytes[SlotEntry.constants[45]] = (byte)SlotEntry.constants[57];
                            errorBytes[SlotEntry.constants[35]] = (byte)SlotEntry.constants[2];
                            errorBytes[SlotEntry.constants[58]] = (byte)SlotEntry.constants[59];
                            errorBytes[SlotEntry.constants[30]] = (byte)SlotEntry.constants[2];
                            errorBytes[SlotEntry.constants[60]] = (byte)SlotEntry.constants[61];
                            errorBytes[SlotEntry.constants[62]] = (byte)SlotEntry.constants[2];
                            errorBytes[SlotEntry.constants[4]] = (byte)SlotEntry.constants[56];
                            errorBytes[SlotEntry.constants[63]] = (byte)SlotEntry.constants[2];
                            errorBytes[SlotEntry.constants[64]] = (byte)SlotEntry.constants[30];
                            errorBytes[SlotEntry.constants[65]] = (byte)SlotEntry.constants[2];
                            errorBytes[SlotEntry.constants[66]] = (byte)SlotEntry.constants[57];
                            errorBytes[SlotEntry.constants[31]] = (byte)SlotEntry.constants[2];
                            errorBytes[SlotEntry.constants[33]] = (byte)SlotEntry.constants[67];
                            errorBytes[SlotEntry.constants[68]] = (byte)SlotEntry.constants[2];
                            errorBytes[SlotEntry.constants[69]] = (byte)SlotEntry.constants[70];
                            errorBytes[SlotEntry.constants[47]] = (byte)SlotEntry.constants[2];
                            errorBytes[SlotEntry.constants[32]] = (byte)SlotEntry.constants[71];
                            errorBytes[SlotEntry.constants[7]] = (byte)SlotEntry.constants[2];
                            errorBytes[SlotEntry.constants[72]] = (byte)SlotEntry.constants[67];
                            errorBytes[SlotEntry.constants[73]] = (byte)SlotEntry.constants[2];
                            errorBytes[SlotEntry.constants[36]] = (byte)SlotEntry.constants[70];
                            Game.showDialog(StringDecoder.pairsToString(errorBytes));
                            "".length();
                            if (((76 + 126 - 201 + 126 << " ".length() ^ 95 + 77 - 155 + 162) & (" ".length() << "   ".length() ^ (0xD6 ^ 0x93) ^ -" ".length())) != 0x0) {
                                throw null;
                            }
                        }
                    }
                    else {
                        // Rejected reply: the next line is shown as dialog text. connected is now
                        // false, so the next round sends the greeting again.
                        final String message = reader.readLine();
                        Game.showDialog(message);
                    }
                }
                catch (Exception failure) {
                    failure.printStackTrace();
                    final byte[] failureBytes = new byte[SlotEntry.constants[41]];
                    failureBytes[SlotEntry.constants[2]] = (byte)SlotEntry.constants[2];
                    failureBytes[SlotEntry.constants[3]] = (byte)SlotEntry.constants[74];
                    failureBytes[SlotEntry.constants[1]] = (byte)SlotEntry.constants[2];
                    failureBytes[SlotEntry.constants[18]] = (byte)SlotEntry.constants[56];
                    failureBytes[SlotEntry.constants[19]] = (byte)SlotEntry.constants[2];
                    failureBytes[SlotEntry.constants[20]] = (byte)SlotEntry.constants[75];
                    failureBytes[SlotEntry.constants[14]] = (byte)SlotEntry.constants[2];
                    failureBytes[SlotEntry.constants[15]] = (byte)SlotEntry.constants[55];
                    failureBytes[SlotEntry.constants[16]] = (byte)SlotEntry.constants[2];
                    failureBytes[SlotEntry.constants[0]] = (byte)SlotEntry.constants[76];
                    failureBytes[SlotEntry.constants[6]] = (byte)SlotEntry.constants[2];
                    failureBytes[SlotEntry.constants[21]] = (byte)SlotEntry.constants[30];
                    failureBytes[SlotEntry.constants[22]] = (byte)SlotEntry.constants[2];
                    failureBytes[SlotEntry.constants[23]] = (byte)SlotEntry.constants[77];
                    failureBytes[SlotEntry.constants[24]] = (byte)SlotEntry.constants[2];
                    failureBytes[SlotEntry.constants[25]] = (byte)SlotEntry.constants[56];
                    failureBytes[SlotEntry.constants[29]] = (byte)SlotEntry.constants[35];
                    failureBytes[SlotEntry.constants[26]] = (byte)SlotEntry.constants[78];
                    failureBytes[SlotEntry.constants[27]] = (byte)SlotEntry.constants[2];
                    failureBytes[SlotEntry.constants[17]] = (byte)SlotEntry.constants[30];
                    failureBytes[SlotEntry.constants[28]] = (byte)SlotEntry.constants[2];
                    failureBytes[SlotEntry.constants[8]] = (byte)SlotEntry.constants[79];
                    failureBytes[SlotEntry.constants[9]] = (byte)SlotEntry.constants[35];
                    failureBytes[SlotEntry.constants[10]] = (byte)SlotEntry.constants[80];
                    failureBytes[SlotEntry.constants[11]] = (byte)SlotEntry.constants[2];
                    failureBytes[SlotEntry.constants[12]] = (byte)SlotEntry.constants[77];
                    failureBytes[SlotEntry.constants[13]] = (byte)SlotEntry.constants[2];
                    failureBytes[SlotEntry.constants[43]] = (byte)SlotEntry.constants[30];
                    failureBytes[SlotEntry.constants[44]] = (byte)SlotEntry.constants[2];
                    failureBytes[SlotEntry.constants[45]] = (byte)SlotEntry.constants[55];
                    failureBytes[SlotEntry.constants[35]] = (byte)SlotEntry.constants[35];
                    failureBytes[SlotEntry.constants[58]] = (byte)SlotEntry.constants[81];
                    failureBytes[SlotEntry.constants[30]] = (byte)SlotEntry.constants[2];
                    failureBytes[SlotEntry.constants[60]] = (byte)SlotEntry.constants[51];
                    failureBytes[SlotEntry.constants[62]] = (byte)SlotEntry.constants[2];
                    failureBytes[SlotEntry.constants[4]] = (byte)SlotEntry.constants[30];
                    failureBytes[SlotEntry.constants[63]] = (byte)SlotEntry.constants[2];
                    failureBytes[SlotEntry.constants[64]] = (byte)SlotEntry.constants[77];
                    failureBytes[SlotEntry.constants[65]] = (byte)SlotEntry.constants[35];
                    failureBytes[SlotEntry.constants[66]] = (byte)SlotEntry.constants[82];
                    failureBytes[SlotEntry.constants[31]] = (byte)SlotEntry.constants[2];
                    failureBytes[SlotEntry.constants[33]] = (byte)SlotEntry.constants[51];
                    failureBytes[SlotEntry.constants[68]] = (byte)SlotEntry.constants[2];
                    failureBytes[SlotEntry.constants[69]] = (byte)SlotEntry.constants[30];
                    failureBytes[SlotEntry.constants[47]] = (byte)SlotEntry.constants[2];
                    failureBytes[SlotEntry.constants[32]] = (byte)SlotEntry.constants[57];
                    failureBytes[SlotEntry.constants[7]] = (byte)SlotEntry.constants[2];
                    failureBytes[SlotEntry.constants[72]] = (byte)SlotEntry.constants[67];
                    failureBytes[SlotEntry.constants[73]] = (byte)SlotEntry.constants[2];
                    failureBytes[SlotEntry.constants[36]] = (byte)SlotEntry.constants[70];
                    failureBytes[SlotEntry.constants[34]] = (byte)SlotEntry.constants[2];
                    failureBytes[SlotEntry.constants[37]] = (byte)SlotEntry.constants[71];
                    failureBytes[SlotEntry.constants[83]] = (byte)SlotEntry.constants[2];
                    failureBytes[SlotEntry.constants[38]] = (byte)SlotEntry.constants[67];
                    failureBytes[SlotEntry.constants[39]] = (byte)SlotEntry.constants[2];
                    failureBytes[SlotEntry.constants[40]] = (byte)SlotEntry.constants[70];
                    Game.showDialog(StringDecoder.pairsToString(failureBytes));
                }
            }
            catch (Exception ignored) {
                continue;
            }
            "".length();
            if (((0x9 ^ 0x28 ^ (0x43 ^ 0x58) << " ".length()) << (" ".length() << " ".length()) & (((0xE0 ^ 0xB1) << " ".length() ^ 7 + 3 - -102 + 69) << (" ".length() << " ".length()) ^ -" ".length())) != 0x0) {
                break;
            }
            continue;
        }
    }

    /**
     * Fills all 84 entries from fixed integer expressions that depend on nothing outside, so every
     * call produces the same table. From their plain shift forms: constants[3] is 1, constants[1]
     * is 2, constants[18] is 3 and constants[19] is 4.
     */
    private static void initConstants() {
        (SlotEntry.constants = new int[84])[0] = (0x1C ^ 0x15);
        SlotEntry.constants[1] = (" ".length() << " ".length());
        SlotEntry.constants[2] = ((5 ^ 8) << " ".length() ^ (0xD1 ^ 0xC0)) & (0xB4 ^ 0xAD ^ (0x28 ^ 0x21) << " ".length() ^ -" ".length());
        SlotEntry.constants[3] = " ".length();
        SlotEntry.constants[4] = (0 ^ 0x2F) << (" ".length() << " ".length()) ^ 17 + 92 - -28 + 22;
        SlotEntry.constants[5] = (0x1D ^ 4) << (" ".length() << " ".length());
        SlotEntry.constants[6] = (0x6F ^ 0x6A) << " ".length();
        SlotEntry.constants[7] = (" ".length() << ("   ".length() << " ".length()) ^ (0xC3 ^ 0x94)) << " ".length();
        SlotEntry.constants[8] = (0xA4 ^ 0xB1);
        SlotEntry.constants[9] = (0x37 ^ 0x3C) << " ".length();
        SlotEntry.constants[10] = (0x43 ^ 0x54);
        SlotEntry.constants[11] = "   ".length() << "   ".length();
        SlotEntry.constants[12] = (0x8F ^ 0xBE) ^ (0x3F ^ 0x3A) << "   ".length();
        SlotEntry.constants[13] = ((0x68 ^ 0x65) << (" ".length() << " ".length()) ^ (0xB8 ^ 0x81)) << " ".length();
        SlotEntry.constants[14] = "   ".length() << " ".length();
        SlotEntry.constants[15] = (0x76 ^ 0x71);
        SlotEntry.constants[16] = " ".length() << "   ".length();
        SlotEntry.constants[17] = (0x46 ^ 0x61) << (" ".length() << " ".length()) ^ 49 + 37 - 12 + 69;
        SlotEntry.constants[18] = "   ".length();
        SlotEntry.constants[19] = " ".length() << (" ".length() << " ".length());
        SlotEntry.constants[20] = 114 + 3 - 79 + 137 ^ (0x52 ^ 7) << " ".length();
        SlotEntry.constants[21] = (0x8F ^ 0x84);
        SlotEntry.constants[22] = "   ".length() << (" ".length() << " ".length());
        SlotEntry.constants[23] = (0x72 ^ 0x27) << " ".length() ^ 134 + 22 - 116 + 127;
        SlotEntry.constants[24] = (0x85 ^ 0x82) << " ".length();
        SlotEntry.constants[25] = (0x36 ^ 0x33) << (" ".length() << " ".length()) ^ (0x8C ^ 0x97);
        SlotEntry.constants[26] = (0x78 ^ 0x69);
        SlotEntry.constants[27] = (0x3E ^ 0x37) << " ".length();
        SlotEntry.constants[28] = ((0xE4 ^ 0xAB) ^ (0x3C ^ 0x19) << " ".length()) << (" ".length() << " ".length());
        SlotEntry.constants[29] = " ".length() << (" ".length() << (" ".length() << " ".length()));
        SlotEntry.constants[30] = " ".length() << (0x4F ^ 0x4A);
        SlotEntry.constants[31] = ((0x43 ^ 0x62) ^ (0x3B ^ 0x32) << (" ".length() << " ".length())) << "   ".length();
        SlotEntry.constants[32] = (0x3C ^ 0x6F) ^ (0xAA ^ 0x95) << " ".length();
        SlotEntry.constants[33] = (0x56 ^ 0xB) ^ (0x6A ^ 0x77) << (" ".length() << " ".length());
        SlotEntry.constants[34] = (0x73 ^ 0x6A) << " ".length();
        SlotEntry.constants[35] = (0xA9 ^ 0xA6) << " ".length();
        SlotEntry.constants[36] = 0x39 ^ 0x5E ^ (0xBB ^ 0x90) << " ".length();
        SlotEntry.constants[37] = (0x14 ^ 0x27);
        SlotEntry.constants[38] = (0x4B ^ 0x7E);
        SlotEntry.constants[39] = ((0xED ^ 0xB6) ^ " ".length() << ("   ".length() << " ".length())) << " ".length();
        SlotEntry.constants[40] = (0x2F ^ 0x44) ^ (0x85 ^ 0x92) << (" ".length() << " ".length());
        SlotEntry.constants[41] = (105 + 186 - 252 + 152 ^ (0x46 ^ 0x51) << "   ".length()) << "   ".length();
        SlotEntry.constants[42] = (0xB6 ^ 0xB9) << "   ".length() ^ (0xEC ^ 0xAD);
        SlotEntry.constants[43] = (0x5A ^ 0x75) ^ (0x2 ^ 0xF) << (" ".length() << " ".length());
        SlotEntry.constants[44] = (0x87 ^ 0x80) << (" ".length() << " ".length());
        SlotEntry.constants[45] = (0x9E ^ 0x83);
        SlotEntry.constants[46] = 841 + 1075 - 1640 + 1529 + (25 + 213 - 58 + 257 << " ".length()) - (1158 + 224 - 929 + 1134) + (412 + 1340 - 1207 + 1696) << " ".length();
        SlotEntry.constants[47] = (0x4A ^ 0x41) << (" ".length() << " ".length());
        SlotEntry.constants[48] = ((0xAD ^ 0x94) ^ (0x67 ^ 0x6E) << (" ".length() << " ".length())) << " ".length();
        SlotEntry.constants[49] = (" ".length() << (" ".length() << " ".length()) ^ (0x81 ^ 0x96)) << (" ".length() << " ".length());
        SlotEntry.constants[50] = -((0x72 ^ 0x31) << " ".length() ^ 77 + 13 - -60 + 25);
        SlotEntry.constants[51] = 13 + 119 - -50 + 63 ^ (0x7E ^ 0x59) << (" ".length() << " ".length());
        SlotEntry.constants[52] = (0x30 ^ 0x2B) << (" ".length() << " ".length());
        SlotEntry.constants[53] = (0xEF ^ 0x80);
        SlotEntry.constants[54] = " ".length() << ("   ".length() << " ".length()) ^ (0x5D ^ 0x7C);
        SlotEntry.constants[55] = (0x96 ^ 0xA1) << " ".length();
        SlotEntry.constants[56] = (0x52 ^ 0x5F) << "   ".length();
        SlotEntry.constants[57] = (0xA ^ 0xD) << "   ".length() ^ (0x55 ^ 0x1E);
        SlotEntry.constants[58] = (0x2D ^ 0x32);
        SlotEntry.constants[59] = -(0x1E ^ 0x1);
        SlotEntry.constants[60] = (0x52 ^ 0x27) ^ (0x8B ^ 0x9E) << (" ".length() << " ".length());
        SlotEntry.constants[61] = (0xF7 ^ 0x94);
        SlotEntry.constants[62] = ((0xCC ^ 0x87) ^ (0x56 ^ 0x7B) << " ".length()) << " ".length();
        SlotEntry.constants[63] = (0x77 ^ 0x7E) << (" ".length() << " ".length());
        SlotEntry.constants[64] = (0x1A ^ 0x3F);
        SlotEntry.constants[65] = (0xBB ^ 0xA8) << " ".length();
        SlotEntry.constants[66] = (0x7D ^ 0x5A);
        SlotEntry.constants[67] = (0x76 ^ 0x13);
        SlotEntry.constants[68] = (0x47 ^ 0x52) << " ".length();
        SlotEntry.constants[69] = (0x2F ^ 0x4);
        SlotEntry.constants[70] = (0x89 ^ 0xB0) << " ".length();
        SlotEntry.constants[71] = ((0xFA ^ 0x87) << " ".length() ^ 190 + 3 - 79 + 79) << " ".length();
        SlotEntry.constants[72] = (0x6C ^ 0x43);
        SlotEntry.constants[73] = "   ".length() << (" ".length() << (" ".length() << " ".length()));
        SlotEntry.constants[74] = (0x29 ^ 0x7C) ^ (0x79 ^ 0x76) << " ".length();
        SlotEntry.constants[75] = -(0x9 ^ 0x5);
        SlotEntry.constants[76] = (0xF6 ^ 0x91);
        SlotEntry.constants[77] = ((0x28 ^ 0x3D) ^ " ".length() << "   ".length()) << (" ".length() << " ".length());
        SlotEntry.constants[78] = -(0x14 ^ 0x29);
        SlotEntry.constants[79] = (0x9E ^ 0xC7) ^ (0x1B ^ 0x2) << " ".length();
        SlotEntry.constants[80] = -(0x74 ^ 0x35);
        SlotEntry.constants[81] = -((0x7A ^ 0x37) << " ".length() ^ 85 + 137 - 168 + 127);
        SlotEntry.constants[82] = -(0x99 ^ 0xBC);
        SlotEntry.constants[83] = ((0xD0 ^ 0xB5) ^ (0xD ^ 0x0) << "   ".length()) << (" ".length() << " ".length());
    }

    /**
     * Plain int equality, used by the channel and status tests in place of ==.
     */
    private static boolean isEqual(final int left, final int right) {
        return left == right;
    }

    /**
     * Fills the constants first, then creates an empty queue. Calling it again rebuilds both and
     * drops any queued items.
     */
    public static void cinitclone() {
        initConstants();
        SlotEntry.queue = new Vector();
    }

    /**
     * Loop bounds are written as !isAtLeast(i, n), which means i < n.
     */
    private static boolean isAtLeast(final int left, final int right) {
        return left >= right;
    }

    /**
     * Used by formatDetails so that status zero falls into the first group.
     */
    private static boolean isNonZero(final int n) {
        return n != 0;
    }

    /**
     * Boolean flags are turned into 0 or 1 before this test, so isZero(flag ? 1 : 0) means the
     * flag is false.
     */
    private static boolean isZero(final int n) {
        return n == 0;
    }

    /**
     * Used in the long chains of formatDetails: a status passes a chain only if it differs from
     * every listed code.
     */
    private static boolean notEqual(final int left, final int right) {
        return left != right;
    }

    /**
     * Resets every static field, constants included. Afterwards any method that reads constants
     * throws NullPointerException until cinitclone runs again, and runLoop returns at once because
     * stopped is false.
     */
    public static void clears() {
        SlotEntry.stopped = false;
        SlotEntry.connected = false;
        SlotEntry.queue = null;
        SlotEntry.greeted = false;
        SlotEntry.constants = null;
    }
}
