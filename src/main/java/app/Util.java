/*
 * Provides shared static helpers and state: length-prefixed byte reads, string replace and split,
 * digit grouping, time formatting, score reporting, URL opening and a server polling loop. The
 * static initializer calls Static.regClass and then cinitclone, which builds the constants table,
 * the Random and the entries list. clears drops all of them, so any helper that reads constants or
 * random fails until cinitclone runs again. runConnectionLoop is driven by the running, accepted
 * and requestSent flags. On a reply whose records all parse and store, it fills entries,
 * MessageStore.messages19 and the AppMidlet record arrays, then clears running to stop itself.
 * Every text literal is built as a byte array from the constants table and turned into a String by
 * TextDecoder.bytesToString.
 */
package app;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.Random;

public final class Util {
    /**
     * Shared by randomInt and randomInRange. It is null after clears, so both throw
     * NullPointerException until cinitclone creates a new one.
     */
    private static Random random;
    /**
     * Loop condition of runConnectionLoop, checked only at the top of each pass. Other code must
     * set it to true before starting the loop; the loop clears it itself once a reply's records
     * have been stored.
     */
    public static boolean running;
    /**
     * Recomputed on every pass from the reply's status line. While it is true, the session id is
     * not written again on the next connection. After a rejected status it becomes false, so the
     * next pass sends the id again.
     */
    public static boolean accepted;
    /**
     * Receives the trimmed entries of each accepted reply. They are appended before the records
     * are parsed, so a pass whose records fail keeps its entries, and a later pass adds its own
     * after them.
     */
    public static ElementList entries;
    /**
     * Set once the session id has been written. Until then, each polling pass first calls
     * Controller.showNotice().
     */
    public static boolean requestSent;
    /**
     * Lookup table read as array indices, array lengths, byte values and bounds across the class.
     * A change to one slot changes every place that reads it.
     */
    private static int[] constants;

    static {
        // Runs once, on first use of the class. Registration comes before cinitclone, so constants
        // is still unset at that moment.
        Static.regClass(100);
        cinitclone();
    }

    /**
     * Rebuilds the constants table, a fresh Random and an empty entries list, and can restore the
     * class after clears. It leaves the three boolean flags as they are.
     */
    public static void cinitclone() {
        initConstants();
        random = new Random();
        entries = new ElementList();
    }

    // Numeric constants used throughout the class.
    private static void initConstants() {
        // All 90 slots, from 0 to 89, are assigned below from constant int expressions, so the
        // table has no unset entries.
        constants = new int[90];
        constants[0] = -(9 + 80 - 48 + 154 ^ (0x27 ^ 0x16) << (1 << 1));
        constants[1] = (0x84 ^ 0x83) << 1;
        constants[2] = (0x29 ^ 0x20) << (1 << 1) & ~((0x90 ^ 0x99) << (1 << 1));
        constants[3] = -1;
        constants[4] = 1 ^ (0x84 ^ 0x8f) << (1 << 1);
        constants[5] = 1 << 1;
        constants[6] = 1;
        constants[7] = 1 << 1 | 1;
        constants[8] = (0x96 ^ 0xb1 ^ (1 << 1 | 1) << (1 << (1 << 1))) << 1;
        constants[9] = (1 << 1 | 1) << (1 << 1);
        constants[10] = 0xdb ^ 0xa8;
        constants[11] = 0xf ^ 0x62;
        constants[12] = 1 << (1 << 1);
        constants[13] = 0x28 ^ 9 ^ (0x85 ^ 0x8c) << (1 << 1);
        constants[14] = (1 << 1 | 1) << 1;
        constants[15] = (0x7c ^ 0x69) << 1 ^ (0x81 ^ 0xac);
        constants[16] = (0x9a ^ 0x87) << 1;
        constants[17] = 1 << (1 << 1 | 1);
        constants[18] = 0x67 ^ 0x36 ^ (0x21 ^ 0x2a) << (1 << 1 | 1);
        constants[19] = (0xa1 ^ 0xa8) << (1 << 1 | 1) ^ (0xdd ^ 0xba);
        constants[20] = (1 ^ 4) << 1;
        constants[21] = 84 + 41 - 13 + 29 ^ (0xc6 ^ 0x85) << 1;
        constants[22] = 15481 + 86688 - 77066 + 63724;
        constants[23] = 11207 + 13496 - 13591 + 10197 + (17804 + 7368 - 18183 + 12828) - (5026 + 952 - 326 + 8629 << 1) + (7473 + 738 - 6562 + 7994) << (1 << 1);
        constants[24] = (0x59 ^ 0x56) << (1 << 1);
        constants[25] = (1 << 1 | 1) << (1 << 1 | 1);
        constants[26] = ((0xcc ^ 0xc5) << (1 << 1 | 1) ^ (0x2d ^ 0x7c)) << (1 << 1);
        constants[27] = (0x8c ^ 0x81) << (1 << 1 | 1);
        constants[28] = 0xc4 ^ 0x9b ^ (0x41 ^ 0x4e) << (1 << 1 | 1);
        constants[29] = (1 << 1 | 1) << (1 << (1 << 1));
        constants[30] = (0x8f ^ 0x80) << 1;
        constants[31] = 0xbd ^ 0x8c;
        constants[32] = (6 ^ 0x1f) << 1;
        constants[33] = 4 + 93 - 96 + 130 ^ (0x88 ^ 0x83) << (1 << (1 << 1));
        constants[34] = (0xdd ^ 0xc4) << (1 << 1) ^ (0xe7 ^ 0xb6);
        constants[35] = (0x87 ^ 0xa4) << (1 << 1 | 1) ^ (72 + 123 - 116 + 72) << 1;
        constants[36] = (0x7a ^ 0x55) << 1 ^ (0xc6 ^ 0x95);
        constants[37] = 0x65 ^ 0x52;
        constants[38] = 0x94 ^ 0x9b;
        constants[39] = 1 << (1 << (1 << 1));
        constants[40] = 76 + 171 - 86 + 22 ^ (0xd7 ^ 0x84) << 1 & 255;
        constants[41] = ((0x8e ^ 0xbb) << 1 ^ (0x6f ^ 0xc)) << 1;
        constants[42] = 0xaa ^ 0x9b ^ (0xae ^ 0xbf) << 1;
        constants[43] = ((0x84 ^ 0x93) << 1 ^ (0x99 ^ 0xb0)) << (1 << 1 | 1);
        constants[44] = (0x60 ^ 0x73 ^ (0xb1 ^ 0xba) << 1) << (1 << 1);
        constants[45] = (0x57 ^ 0x78 ^ (0x44 ^ 0x59) << 1) & 255;
        constants[46] = 0x83 ^ 0xba;
        constants[47] = (0x33 ^ 0x38) << 1;
        constants[48] = 0x15 ^ 2;
        constants[49] = (16 + 99 - 114 + 146 ^ (0xf1 ^ 0xb4) << 1) & 255;
        constants[50] = (0xb3 ^ 0xbe) << 1;
        constants[51] = 2 ^ 0x19;
        constants[52] = (0x5c ^ 0x5b) << (1 << 1) & 255;
        constants[53] = 3 ^ 0x1e;
        constants[54] = (33 + 161 - 82 + 65 << (1 << 1 | 1)) + (362 + 1728 - 1424 + 2051) - (509 + 387 - 398 + 111 << 1) + (130 + 151 - 190 + 118 << 1) << 1;
        constants[55] = (0xb3 ^ 0xb8) << (1 << 1);
        constants[56] = ((0xe ^ 0x1b) << 1 ^ (0x60 ^ 0x59)) << (1 << 1);
        constants[57] = -(163 + 60 - 124 + 70 ^ 1 << (0x24 ^ 0x23));
        constants[58] = 0xd1 ^ 0xb8;
        constants[59] = 1 << (0x2f ^ 0x3a ^ 1 << (1 << (1 << 1)));
        constants[60] = (0xda ^ 0xc1) << (1 << 1);
        constants[61] = 80 + 96 - 166 + 199 ^ (0x28 ^ 0x77) << 1 & 255;
        constants[62] = (0x67 ^ 0x78) << (1 << 1 | 1) ^ 69 + 4 - 11 + 91;
        constants[63] = (0x25 ^ 0x12) << 1;
        constants[64] = 0x68 ^ 0x77;
        constants[65] = -((0x85 ^ 0x96) << (1 << 1) ^ (0xd0 ^ 0x83));
        constants[66] = (0x38 ^ 0x7b) << 1 ^ 130 + 89 - 74 + 22;
        constants[67] = 161 ^ (0x71 ^ 0x10) << 1;
        constants[68] = (0x79 ^ 0x68) << 1;
        constants[69] = (0xe9 ^ 0xc6) << (1 << 1) ^ 123 + 60 - 114 + 90;
        constants[70] = (37 + 173 - 52 + 27 ^ (0xe ^ 5) << (1 << (1 << 1))) << (1 << 1);
        constants[71] = 0xe4 ^ 0xc1;
        constants[72] = (0 ^ 0x61 ^ (0x9d ^ 0xa4) << 1) << 1;
        constants[73] = (0x46 ^ 0x6d ^ (0x76 ^ 0x61) << 1) << (1 << 1 | 1);
        constants[74] = 0xde ^ 0xb5 ^ (0x6d ^ 0x4c) << 1;
        constants[75] = 149 + 202 - 129 + 21 ^ (0xf8 ^ 0xb3) << 1;
        constants[76] = (0x7f ^ 0x4e ^ (0xa9 ^ 0xa0) << (1 << 1)) << 1;
        constants[77] = 245 ^ 0xa6 ^ (0x34 ^ 0x3b) << (1 << 1 | 1);
        constants[78] = (0x7f ^ 0x1c ^ (0xa7 ^ 0x8a) << 1) << 1;
        constants[79] = (1 << ((1 << 1 | 1) << 1) ^ (0xcb ^ 0xb0)) << 1;
        constants[80] = 84 + 184 - 83 + 66 ^ (0x27 ^ 0x2c) << (1 << (1 << 1));
        constants[81] = -(0x4e ^ 0x42);
        constants[82] = 0xde ^ 0xb9;
        constants[83] = ((0xb1 ^ 0x96) << 1 ^ (0x19 ^ 0x4a)) << (1 << 1);
        constants[84] = -(0xa9 ^ 0x94);
        constants[85] = 0x4e ^ 0x25;
        constants[86] = -((0x6c ^ 0x19) << 1 ^ 118 + 99 - 201 + 155);
        constants[87] = -(0xe ^ 0x21);
        constants[88] = -(0x96 ^ 0xb3);
        constants[89] = (0x7e ^ 0x73) << (1 << 1);
    }

    /**
     * Resets the flags and nulls every reference. Afterwards randomInt, replace, groupDigits,
     * formatTime, split and the loop throw NullPointerException until cinitclone is called,
     * because the static initializer does not run a second time.
     */
    public static void clears() {
        random = null;
        running = false;
        accepted = false;
        entries = null;
        requestSent = false;
        constants = null;
    }

    /**
     * Delegates to Random.nextInt, so the result is in 0 to bound-1. A bound of zero or less
     * throws IllegalArgumentException.
     */
    public static int randomInt(int bound) {
        return random.nextInt(bound);
    }

    // The range is fixed; both arguments are ignored.
    public static int randomInRange(int from, int to) {
        // The result lies from constants[0] up to constants[0] + constants[1] - 1, because nextInt
        // excludes its bound.
        return constants[0] + random.nextInt(constants[1]);
    }

    /**
     * Returns exactly length bytes or throws. A negative length throws IOException, and zero
     * returns an empty array without reading. The chunk is capped at 8192, so a large declared
     * length is not allocated up front; the output grows only as data arrives. For example, a
     * length of 20000 is read as at least three reads: 8192, 8192 and then 3616 bytes.
     */
    private static byte[] readExact(InputStream in, int length) throws IOException {
        if (length < 0) {
            throw new IOException("Invalid length: " + length);
        }
        int chunkSize = Math.min(length, 8192);
        ByteArrayOutputStream out = new ByteArrayOutputStream(chunkSize);
        byte[] chunk = new byte[chunkSize];
        int remaining = length;
        while (remaining > 0) {
            // A read may return fewer bytes than asked. Asking for at most the remaining count
            // keeps the bytes after this block in the stream for the next read.
            int n = in.read(chunk, 0, Math.min(remaining, chunk.length));
            // End of stream before the declared length is reached is an error, not a short result.
            if (n < 0) {
                throw new EOFException();
            }
            out.write(chunk, 0, n);
            remaining -= n;
        }
        return out.toByteArray();
    }

    /**
     * Reads a four-byte big-endian length with readInt on the connection's input, then exactly
     * that many payload bytes. Any failure, such as end of stream, a negative length or an I/O
     * error, is printed and turns into null, so callers must check for null. Bytes already read
     * stay consumed.
     */
    public static byte[] readBytes(Connection connection) {
        try {
            int length = connection.getInput().readInt();
            return readExact(connection.getInput(), length);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Works the same way as readBytes: a readInt length prefix, readExact for the payload, and
     * null on any failure.
     */
    public static byte[] readBlock(Connection connection) {
        try {
            int length = connection.getInput().readInt();
            return readExact(connection.getInput(), length);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Same length-prefixed read as readBytes, but on a stream the caller supplies. A null stream
     * also ends in the catch and returns null.
     */
    public static byte[] readStream(DataInputStream dataInputStream) {
        try {
            int length = dataInputStream.readInt();
            return readExact(dataInputStream, length);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Replaces non-overlapping matches from left to right. Each pass appends the text before the
     * first match plus the replacement, then continues after the match, so replacement text is
     * never searched again. The target must not be empty: the loop ends only when indexOf reports
     * no match.
     */
    public static String replace(String text, String target, String replacement) {
        StringBuffer buffer = new StringBuffer();
        do {
            int index;
            // indexOf gives -1 when target no longer occurs, and the remaining text is then
            // appended unchanged after the loop.
            if (constants[3] == (index = text.indexOf(target))) break;
            buffer.append(String.valueOf(new StringBuilder(String.valueOf(text.substring(constants[2], index))).append(replacement)));
            text = text.substring(index + target.length());
        } while (0 == 0);
        buffer.append(text);
        return buffer.toString();
    }

    // Inserts a separator before every third digit, counted from the right.
    public static String groupDigits(String number) {
        // An empty input returns the empty string at once; a null input throws on equals.
        String grouped = "";
        String prefix = "";
        if (1 == (number.equals("") ? 1 : 0)) {
            return grouped;
        }
        // A leading character equal to constants[4] is taken off before grouping and put back in
        // front, so it never counts as a digit.
        if (constants[4] == number.charAt(constants[2])) {
            byte[] prefixBytes = new byte[constants[5]];
            prefixBytes[constants[2]] = (byte)constants[2];
            prefixBytes[constants[6]] = (byte)constants[4];
            prefix = TextDecoder.bytesToString(prefixBytes);
            number = number.substring(constants[6]);
        }
        // Walks from the last character to the first and prepends each one. This is why the count
        // of characters already placed decides where the separator goes.
        int index = number.length() - constants[6];
        while (index >= constants[2]) {
            // (length - 1 - index) is the number of characters to the right of the current one.
            // When that count is a positive multiple of constants[7], the separator goes after
            // this character. With | standing for the separator, 1234567 becomes 1|234|567, and a
            // three-character input gets no separator.
            if (constants[2] == (number.length() - constants[6] - index) % constants[7] && 0 < number.length() - constants[6] - index) {
                StringBuilder builder = new StringBuilder(String.valueOf(String.valueOf(number.charAt(index))));
                byte[] separatorBytes = new byte[constants[5]];
                separatorBytes[constants[2]] = (byte)constants[2];
                separatorBytes[constants[6]] = (byte)constants[8];
                grouped = String.valueOf(builder.append(TextDecoder.bytesToString(separatorBytes)).append(grouped));
            } else {
                grouped = String.valueOf(new StringBuilder(String.valueOf(String.valueOf(number.charAt(index)))).append(grouped));
            }
            --index;
        }
        // The prefix kept aside at the start goes back in front of the grouped digits.
        return String.valueOf(new StringBuilder(String.valueOf(prefix)).append(grouped));
    }

    public static void reportScore(String address, short score) {
        // The request prefix is built byte by byte and decoded. The score is then appended as a
        // decimal number.
        byte[] prefixBytes = new byte[constants[9]];
        prefixBytes[constants[2]] = (byte)constants[2];
        prefixBytes[constants[6]] = (byte)constants[10];
        prefixBytes[constants[5]] = (byte)constants[2];
        prefixBytes[constants[7]] = (byte)constants[11];
        prefixBytes[constants[12]] = (byte)constants[2];
        prefixBytes[constants[13]] = (byte)constants[10];
        prefixBytes[constants[14]] = (byte)constants[2];
        prefixBytes[constants[15]] = (byte)constants[16];
        prefixBytes[constants[17]] = (byte)constants[2];
        prefixBytes[constants[18]] = (byte)constants[19];
        prefixBytes[constants[20]] = (byte)constants[2];
        prefixBytes[constants[21]] = (byte)constants[19];
        // Both callbacks share the Controller instance and differ only in their third argument,
        // constants[22] or constants[23]. RequestSender decides which one runs.
        RequestSender.startConnection(address, String.valueOf(new StringBuilder(TextDecoder.bytesToString(prefixBytes)).append(score)), new RequestCallback("", Controller.getInstance(), constants[22], null), new RequestCallback("", Controller.getInstance(), constants[23], null));
    }

    /**
     * Asks the platform to handle the URL. Failures are only printed.
     */
    public static void openUrl(String url) {
        try {
            AppMidlet.instance.platformRequest(url);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        finally {
            // Runs on success and on failure, so the MIDlet always reports itself destroyed after
            // the request. MIDP's notifyDestroyed does not call destroyApp, so any saving must
            // happen before calling openUrl.
            AppMidlet.instance.notifyDestroyed();
        }
    }

    /**
     * Splits a count of seconds into days, hours, minutes and seconds. Seconds and minutes are
     * both carried with the divisor constants[24], and hours with constants[25]. Each carry
     * happens only when the value reaches its divisor, and a negative input skips every carry. The
     * largest non-zero unit picks one of three shapes: days with hours, hours with minutes, or
     * minutes and seconds joined by a separator.
     */
    public static String formatTime(int seconds) {
        int minutes = constants[2];
        if (seconds >= constants[24]) {
            minutes = seconds / constants[24];
            seconds %= constants[24];
        }
        int hours = constants[2];
        if (minutes >= constants[24]) {
            hours = minutes / constants[24];
            minutes %= constants[24];
        }
        int days = constants[2];
        if (hours >= constants[25]) {
            days = hours / constants[25];
            hours %= constants[25];
        }
        String text = "";
        // With days present, only days and hours are shown; minutes and seconds are dropped.
        if (0 < days) {
            String withDays = String.valueOf(new StringBuilder(String.valueOf(text)).append(days));
            StringBuilder builder = new StringBuilder(String.valueOf(withDays));
            byte[] afterDays = new byte[constants[5]];
            afterDays[constants[2]] = (byte)constants[2];
            afterDays[constants[6]] = (byte)constants[26];
            String withDaysSuffix = String.valueOf(builder.append(TextDecoder.bytesToString(afterDays)));
            StringBuilder hoursBuilder = new StringBuilder(String.valueOf(withDaysSuffix)).append(hours);
            byte[] afterHours = new byte[constants[5]];
            afterHours[constants[2]] = (byte)constants[2];
            // Uses the same suffix byte, constants[27], as the hours-only branch, so hours look
            // the same in both shapes.
            afterHours[constants[6]] = (byte)constants[27];
            return String.valueOf(hoursBuilder.append(TextDecoder.bytesToString(afterHours)));
        }
        // With hours present but no days, only hours and minutes are shown, and seconds are
        // dropped.
        if (0 < hours) {
            String withHours = String.valueOf(new StringBuilder(String.valueOf(text)).append(hours));
            StringBuilder builder = new StringBuilder(String.valueOf(withHours));
            byte[] afterHours = new byte[constants[5]];
            afterHours[constants[2]] = (byte)constants[2];
            afterHours[constants[6]] = (byte)constants[27];
            String withHoursSuffix = String.valueOf(builder.append(TextDecoder.bytesToString(afterHours)));
            StringBuilder minutesBuilder = new StringBuilder(String.valueOf(withHoursSuffix)).append(minutes);
            byte[] afterMinutes = new byte[constants[5]];
            afterMinutes[constants[2]] = (byte)constants[2];
            afterMinutes[constants[6]] = (byte)constants[28];
            return String.valueOf(minutesBuilder.append(TextDecoder.bytesToString(afterMinutes)));
        }
        String withMinutes;
        // Minutes not greater than constants[18] get one leading pad character, so short values
        // keep a fixed width.
        if (constants[18] < minutes) {
            withMinutes = String.valueOf(new StringBuilder(String.valueOf(text)).append(minutes));
        } else {
            StringBuilder builder = new StringBuilder(String.valueOf(text));
            byte[] padBytes = new byte[constants[5]];
            padBytes[constants[2]] = (byte)constants[2];
            padBytes[constants[6]] = (byte)constants[29];
            withMinutes = String.valueOf(builder.append(TextDecoder.bytesToString(padBytes)).append(minutes));
        }
        StringBuilder builder = new StringBuilder(String.valueOf(withMinutes));
        byte[] separatorBytes = new byte[constants[5]];
        separatorBytes[constants[2]] = (byte)constants[2];
        separatorBytes[constants[6]] = (byte)constants[16];
        String withSeparator = String.valueOf(builder.append(TextDecoder.bytesToString(separatorBytes)));
        // Seconds are padded by the same rule as minutes.
        if (constants[18] < seconds) {
            return String.valueOf(new StringBuilder(String.valueOf(withSeparator)).append(seconds));
        }
        StringBuilder secondsBuilder = new StringBuilder(String.valueOf(withSeparator));
        byte[] padBytes = new byte[constants[5]];
        padBytes[constants[2]] = (byte)constants[2];
        padBytes[constants[6]] = (byte)constants[29];
        return String.valueOf(secondsBuilder.append(TextDecoder.bytesToString(padBytes)).append(seconds));
    }

    /**
     * Cuts text at every occurrence of separator. An input with n separators gives n + 1 parts,
     * empty ones included, so a trailing separator adds a final empty string and an input with
     * none returns a single element. As with replace, the separator must not be empty.
     */
    public static String[] split(String text, String separator) {
        ElementList parts = new ElementList();
        int index = text.indexOf(separator);
        while (constants[3] != index) {
            parts.addElement(text.substring(constants[2], index));
            // Searching continues in the text after the match, so the separator text itself is
            // never part of a piece.
            index = (text = text.substring(index + separator.length())).indexOf(separator);
        }
        // The text after the last separator, possibly empty, is always added. The result therefore
        // has at least one element.
        parts.addElement(text);
        String[] result = new String[parts.size()];
        if (0 < parts.size()) {
            int i = constants[2];
            // Copies the collected pieces in order into an array of exactly their count.
            do {
                if (i >= parts.size()) {
                    return result;
                }
                result[i] = (String)parts.elementAt(i);
                ++i;
            } while (true);
        }
        return result;
    }

    // Polls the server until a reply has been loaded successfully.
    // A successful reply holds a status line, a message (header, line count, lines, footer),
    // a record list and an entry list.
    public static void runConnectionLoop() {
        // A running flag cleared by another thread takes effect only when the current pass has
        // finished.
        while (running) {
            try {
                // The no-argument notice is shown on every pass until the session id has been
                // written at least once.
                if (0 == (requestSent ? 1 : 0)) {
                    Controller.showNotice();
                }
                // The wait comes before every attempt, the first included, so each pass takes at
                // least 3120 ms even when the server answers at once.
                Thread.sleep(3120L);
                byte[] hostBytes = new byte[constants[30]];
                hostBytes[constants[2]] = (byte)constants[2];
                hostBytes[constants[6]] = (byte)constants[31];
                hostBytes[constants[5]] = (byte)constants[2];
                hostBytes[constants[7]] = (byte)constants[32];
                hostBytes[constants[12]] = (byte)constants[2];
                hostBytes[constants[13]] = (byte)constants[33];
                hostBytes[constants[14]] = (byte)constants[2];
                hostBytes[constants[15]] = (byte)constants[8];
                hostBytes[constants[17]] = (byte)constants[2];
                hostBytes[constants[18]] = (byte)constants[34];
                hostBytes[constants[20]] = (byte)constants[2];
                hostBytes[constants[21]] = (byte)constants[35];
                hostBytes[constants[9]] = (byte)constants[2];
                hostBytes[constants[36]] = (byte)constants[37];
                hostBytes[constants[1]] = (byte)constants[2];
                hostBytes[constants[38]] = (byte)constants[8];
                hostBytes[constants[39]] = (byte)constants[2];
                hostBytes[constants[40]] = (byte)constants[37];
                hostBytes[constants[41]] = (byte)constants[2];
                hostBytes[constants[42]] = (byte)constants[43];
                hostBytes[constants[44]] = (byte)constants[2];
                hostBytes[constants[45]] = (byte)constants[46];
                hostBytes[constants[47]] = (byte)constants[2];
                hostBytes[constants[48]] = (byte)constants[8];
                hostBytes[constants[25]] = (byte)constants[2];
                hostBytes[constants[49]] = (byte)constants[32];
                hostBytes[constants[50]] = (byte)constants[2];
                hostBytes[constants[51]] = (byte)constants[33];
                hostBytes[constants[52]] = (byte)constants[2];
                hostBytes[constants[53]] = (byte)constants[31];
                // Host and port are rebuilt on each pass from the constants table.
                String host = TextDecoder.bytesToString(hostBytes);
                int port = constants[54];
                try {
                    // Try-with-resources closes the socket at the end of every pass, whatever the
                    // outcome, so each attempt uses a fresh connection.
                    try (Socket socket = NetConnector.openSocket(host, port)) {
                        OutputStream outputStream = socket.getOutputStream();
                        // Autoflush is on because constants[6] is 1. Without it, the println below
                        // would stay buffered while this thread blocks reading the reply.
                        PrintWriter printWriter = new PrintWriter(new OutputStreamWriter(outputStream, StandardCharsets.UTF_8), constants[6] != 0);
                        InputStream inputStream = socket.getInputStream();
                        BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.UTF_8));
                        // The session id is written only while the previous status was not
                        // accepted, and requestSent is set right after it.
                        if (0 == (accepted ? 1 : 0)) {
                            printWriter.println(Session.id);
                            requestSent = constants[6] != 0;
                        }
                        // readLine returns null when the server closes early. trim then throws,
                        // and the outer catch shows the connection notice.
                        String status = bufferedReader.readLine().trim();
                        byte[] statusBytes = new byte[constants[5]];
                        statusBytes[constants[2]] = (byte)constants[2];
                        statusBytes[constants[6]] = (byte)constants[31];
                        // The status counts as accepted only when, after trimming, it equals the
                        // decoded one-character token.
                        accepted = status.equals(TextDecoder.bytesToString(statusBytes));
                        if (0 < (accepted ? 1 : 0)) {
                            String header = bufferedReader.readLine();
                            // A non-numeric count throws NumberFormatException here, which is
                            // outside the record try, so the connection notice is shown. A count
                            // of zero or less gives an empty body.
                            int lineCount = Integer.parseInt(bufferedReader.readLine());
                            StringBuffer body = new StringBuffer();
                            // Each body line is followed by a decoded separator, so a non-empty
                            // body also ends with one.
                            for (int line = constants[2]; line < lineCount; line++) {
                                StringBuffer appended = body.append(bufferedReader.readLine());
                                byte[] suffixBytes = new byte[constants[5]];
                                suffixBytes[constants[2]] = (byte)constants[2];
                                suffixBytes[constants[6]] = (byte)constants[20];
                                appended.append(TextDecoder.bytesToString(suffixBytes));
                            }
                            String footer = bufferedReader.readLine();
                            // Header, body and footer are added as three consecutive elements,
                            // before the records are parsed, so they are kept even when parsing
                            // fails.
                            MessageStore.messages19.addElement(header);
                            MessageStore.messages19.addElement(body.toString());
                            MessageStore.messages19.addElement(footer);
                            String recordList = bufferedReader.readLine();
                            String entryList = bufferedReader.readLine();
                            byte[] separatorBytes = new byte[constants[5]];
                            separatorBytes[constants[2]] = (byte)constants[2];
                            separatorBytes[constants[6]] = (byte)constants[55];
                            // Entries are split on the same separator as records, and each piece
                            // is trimmed before it is stored.
                            String[] entryParts = StringUtil.splitString(entryList, TextDecoder.bytesToString(separatorBytes));
                            for (int entry = constants[2]; entry < entryParts.length; entry++) {
                                entries.addElement(entryParts[entry].trim());
                            }
                            // Cleared before parsing, so the cached data is dropped even when the
                            // records below fail.
                            Controller.cachedData = null;
                            try {
                                byte[] recordSeparatorBytes = new byte[constants[5]];
                                recordSeparatorBytes[constants[2]] = (byte)constants[2];
                                recordSeparatorBytes[constants[6]] = (byte)constants[55];
                                String[] records = StringUtil.splitString(recordList, TextDecoder.bytesToString(recordSeparatorBytes));
                                // The five arrays are filled first and replace the old ones only
                                // once every record has parsed. If one record fails, the old ones
                                // stay and saveRecords() is not called. Each record needs at least
                                // four fields. A size outside the short range or a type outside
                                // the byte range throws and leads to the notice below.
                                String[] newNames = new String[records.length];
                                String[] newValues = new String[records.length];
                                short[] newSizes = new short[records.length];
                                byte[] newTypes = new byte[records.length];
                                int[] newIds = new int[records.length];
                                // Each record is trimmed and split on the field separator. The
                                // fields at constants[2], 1, 2 and 3 become name, value, size and
                                // type, and the id is the record's position in the list.
                                for (int record = constants[2]; record < records.length; record++) {
                                    String recordText = records[record].trim();
                                    byte[] fieldSeparatorBytes = new byte[constants[5]];
                                    fieldSeparatorBytes[constants[2]] = (byte)constants[2];
                                    fieldSeparatorBytes[constants[6]] = (byte)constants[16];
                                    String[] fields = StringUtil.splitString(recordText, TextDecoder.bytesToString(fieldSeparatorBytes));
                                    newNames[record] = fields[constants[2]];
                                    newValues[record] = fields[constants[6]];
                                    newSizes[record] = Short.parseShort(fields[constants[5]]);
                                    newTypes[record] = Byte.parseByte(fields[constants[7]]);
                                    newIds[record] = record;
                                }
                                // The new arrays are published before saveRecords runs. If saving,
                                // deleteAll, initScreens or refresh throws, the new arrays are
                                // already in place, running stays true, and the next pass
                                // downloads the records again.
                                AppMidlet.names = newNames;
                                AppMidlet.values = newValues;
                                AppMidlet.sizes = newSizes;
                                AppMidlet.types = newTypes;
                                AppMidlet.ids = newIds;
                                AppMidlet.saveRecords();
                                // Runs only after saveRecords returned without throwing.
                                RecordStorage.deleteAll();
                                Controller.initScreens();
                                Controller.renderer.refresh();
                                // Clearing running is what ends polling. It is reached only when
                                // parsing, saving, deleteAll, screen setup and refresh all
                                // succeeded.
                                running = constants[2] != 0;
                            }
                            catch (Exception e) {
                                // A parse or store failure shows this fixed notice. accepted stays
                                // true, so the next pass does not send the session id again.
                                byte[] parseErrorBytes = new byte[constants[32]];
                                parseErrorBytes[constants[2]] = (byte)constants[2];
                                parseErrorBytes[constants[6]] = (byte)constants[56];
                                parseErrorBytes[constants[5]] = (byte)constants[30];
                                parseErrorBytes[constants[7]] = (byte)constants[57];
                                parseErrorBytes[constants[12]] = (byte)constants[2];
                                parseErrorBytes[constants[13]] = (byte)constants[58];
                                parseErrorBytes[constants[14]] = (byte)constants[2];
                                parseErrorBytes[constants[15]] = (byte)constants[59];
                                parseErrorBytes[constants[17]] = (byte)constants[2];
                                parseErrorBytes[constants[18]] = (byte)constants[60];
                                parseErrorBytes[constants[20]] = (byte)constants[2];
                                parseErrorBytes[constants[21]] = (byte)constants[61];
                                parseErrorBytes[constants[9]] = (byte)constants[2];
                                parseErrorBytes[constants[36]] = (byte)constants[62];
                                parseErrorBytes[constants[1]] = (byte)constants[2];
                                parseErrorBytes[constants[38]] = (byte)constants[26];
                                parseErrorBytes[constants[39]] = (byte)constants[2];
                                parseErrorBytes[constants[40]] = (byte)constants[59];
                                parseErrorBytes[constants[41]] = (byte)constants[2];
                                parseErrorBytes[constants[42]] = (byte)constants[26];
                                parseErrorBytes[constants[44]] = (byte)constants[2];
                                parseErrorBytes[constants[45]] = (byte)constants[62];
                                parseErrorBytes[constants[47]] = (byte)constants[2];
                                parseErrorBytes[constants[48]] = (byte)constants[63];
                                parseErrorBytes[constants[25]] = (byte)constants[2];
                                parseErrorBytes[constants[49]] = (byte)constants[27];
                                parseErrorBytes[constants[50]] = (byte)constants[2];
                                parseErrorBytes[constants[51]] = (byte)constants[59];
                                parseErrorBytes[constants[52]] = (byte)constants[2];
                                parseErrorBytes[constants[53]] = (byte)constants[10];
                                parseErrorBytes[constants[30]] = (byte)constants[2];
                                parseErrorBytes[constants[64]] = (byte)constants[65];
                                parseErrorBytes[constants[59]] = (byte)constants[2];
                                parseErrorBytes[constants[66]] = (byte)constants[67];
                                parseErrorBytes[constants[68]] = (byte)constants[2];
                                parseErrorBytes[constants[69]] = (byte)constants[27];
                                parseErrorBytes[constants[70]] = (byte)constants[2];
                                parseErrorBytes[constants[71]] = (byte)constants[59];
                                parseErrorBytes[constants[72]] = (byte)constants[2];
                                parseErrorBytes[constants[28]] = (byte)constants[10];
                                parseErrorBytes[constants[73]] = (byte)constants[2];
                                parseErrorBytes[constants[74]] = (byte)constants[75];
                                parseErrorBytes[constants[76]] = (byte)constants[2];
                                parseErrorBytes[constants[77]] = (byte)constants[78];
                                parseErrorBytes[constants[55]] = (byte)constants[2];
                                parseErrorBytes[constants[4]] = (byte)constants[79];
                                parseErrorBytes[constants[8]] = (byte)constants[2];
                                parseErrorBytes[constants[19]] = (byte)constants[75];
                                parseErrorBytes[constants[29]] = (byte)constants[2];
                                parseErrorBytes[constants[31]] = (byte)constants[78];
                                Controller.showNotice(TextDecoder.bytesToString(parseErrorBytes));
                            }
                        } else {
                            // A rejected status shows the server's next line as the notice.
                            // accepted is now false, so the next pass writes the session id again.
                            Controller.showNotice(bufferedReader.readLine());
                        }
                    }
                }
                catch (Exception e) {
                    // Connection and protocol errors are printed and replaced by a fixed notice.
                    // accepted keeps its previous value and polling continues on the next pass.
                    e.printStackTrace();
                    byte[] connectErrorBytes = new byte[constants[43]];
                    connectErrorBytes[constants[2]] = (byte)constants[2];
                    connectErrorBytes[constants[6]] = (byte)constants[80];
                    connectErrorBytes[constants[5]] = (byte)constants[2];
                    connectErrorBytes[constants[7]] = (byte)constants[27];
                    connectErrorBytes[constants[12]] = (byte)constants[2];
                    connectErrorBytes[constants[13]] = (byte)constants[81];
                    connectErrorBytes[constants[14]] = (byte)constants[2];
                    connectErrorBytes[constants[15]] = (byte)constants[63];
                    connectErrorBytes[constants[17]] = (byte)constants[2];
                    connectErrorBytes[constants[18]] = (byte)constants[82];
                    connectErrorBytes[constants[20]] = (byte)constants[2];
                    connectErrorBytes[constants[21]] = (byte)constants[59];
                    connectErrorBytes[constants[9]] = (byte)constants[2];
                    connectErrorBytes[constants[36]] = (byte)constants[83];
                    connectErrorBytes[constants[1]] = (byte)constants[2];
                    connectErrorBytes[constants[38]] = (byte)constants[27];
                    connectErrorBytes[constants[39]] = (byte)constants[30];
                    connectErrorBytes[constants[40]] = (byte)constants[84];
                    connectErrorBytes[constants[41]] = (byte)constants[2];
                    connectErrorBytes[constants[42]] = (byte)constants[59];
                    connectErrorBytes[constants[44]] = (byte)constants[2];
                    connectErrorBytes[constants[45]] = (byte)constants[85];
                    connectErrorBytes[constants[47]] = (byte)constants[30];
                    connectErrorBytes[constants[48]] = (byte)constants[86];
                    connectErrorBytes[constants[25]] = (byte)constants[2];
                    connectErrorBytes[constants[49]] = (byte)constants[83];
                    connectErrorBytes[constants[50]] = (byte)constants[2];
                    connectErrorBytes[constants[51]] = (byte)constants[59];
                    connectErrorBytes[constants[52]] = (byte)constants[2];
                    connectErrorBytes[constants[53]] = (byte)constants[63];
                    connectErrorBytes[constants[30]] = (byte)constants[30];
                    connectErrorBytes[constants[64]] = (byte)constants[87];
                    connectErrorBytes[constants[59]] = (byte)constants[2];
                    connectErrorBytes[constants[66]] = (byte)constants[58];
                    connectErrorBytes[constants[68]] = (byte)constants[2];
                    connectErrorBytes[constants[69]] = (byte)constants[59];
                    connectErrorBytes[constants[70]] = (byte)constants[2];
                    connectErrorBytes[constants[71]] = (byte)constants[83];
                    connectErrorBytes[constants[72]] = (byte)constants[30];
                    connectErrorBytes[constants[28]] = (byte)constants[88];
                    connectErrorBytes[constants[73]] = (byte)constants[2];
                    connectErrorBytes[constants[74]] = (byte)constants[58];
                    connectErrorBytes[constants[76]] = (byte)constants[2];
                    connectErrorBytes[constants[77]] = (byte)constants[59];
                    connectErrorBytes[constants[55]] = (byte)constants[2];
                    connectErrorBytes[constants[4]] = (byte)constants[10];
                    connectErrorBytes[constants[8]] = (byte)constants[2];
                    connectErrorBytes[constants[19]] = (byte)constants[75];
                    connectErrorBytes[constants[29]] = (byte)constants[2];
                    connectErrorBytes[constants[31]] = (byte)constants[78];
                    connectErrorBytes[constants[32]] = (byte)constants[2];
                    connectErrorBytes[constants[33]] = (byte)constants[79];
                    connectErrorBytes[constants[89]] = (byte)constants[2];
                    connectErrorBytes[constants[34]] = (byte)constants[75];
                    connectErrorBytes[constants[35]] = (byte)constants[2];
                    connectErrorBytes[constants[37]] = (byte)constants[78];
                    Controller.showNotice(TextDecoder.bytesToString(connectErrorBytes));
                }
            }
            catch (Exception e) {
                // Any other failure is retried on the next pass.
            }
        }
    }
}
