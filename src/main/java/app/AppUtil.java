/*
 * Static helpers for length-prefixed byte reads, text replace and split, number and duration
 * formatting, plus a login loop that talks to a server and loads item data. All methods share
 * static state set up by the static initializer: a constants table read by index almost
 * everywhere, one Random, the entries list and three flags. runLogin drives that state: it repeats
 * while connecting is set, sends the login line while authenticated is false, appends server lines
 * to entries and to a message list, and clears connecting once a full item list has been stored.
 * clears resets the flags and drops every reference, so methods that read the constants table fail
 * until cinitclone runs again.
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

/**
 * Holds only static members; every method reads or writes the shared fields below, and most take
 * sizes, indices and byte values from the constants table.
 */
public final class AppUtil
{
    /**
     * Created in cinitclone and set to null by clears; randomInt and randomOffset both draw from
     * this one generator.
     */
    private static Random random;
    /**
     * Loop condition of runLogin. It is cleared there only after a complete item list has been
     * parsed and stored; a failed or rejected round leaves it set, so the loop tries again.
     */
    public static boolean connecting;
    /**
     * Set each round from the server's first reply line. While it is false, runLogin writes the
     * login line again on every connection; once true, later rounds only read.
     */
    public static boolean authenticated;
    /**
     * Filled by runLogin from one reply line. It is not cleared before appending, so each
     * successful round adds its entries after those of earlier rounds.
     */
    public static ObjectList entries;
    /**
     * Set once the login line has been written. Until then runLogin shows the title dialog at the
     * start of every round.
     */
    public static boolean loginSent;
    
    /**
     * Table of ints built by initConstants. Array sizes, array indices, byte values for TextCodec,
     * thresholds, action codes and the port are all read from it by index, so it must exist before
     * any of those methods run.
     */
    private static int[] constants;
    
    static {
        Static.regClass(100);
        // Runs during class initialization, so the constants table, the Random and the entries
        // list exist before any other static method can be called.
        cinitclone();
    }
    
    /**
     * Builds the constants table first, then a new Random and a new empty entries list. Calling it
     * again discards whatever runLogin had collected in entries; it does not touch the three
     * flags, which clears has already set to false.
     */
    public static void cinitclone() {
        initConstants();
        AppUtil.random = new Random();
        AppUtil.entries = new ObjectList();
    }
    
    /**
     * Returns a value in the range zero to bound minus one. bound must be positive, or
     * Random.nextInt throws IllegalArgumentException.
     */
    public static int randomInt(final int bound) {
        return AppUtil.random.nextInt(bound);
    }
    
    /**
     * Both arguments are ignored. The result is constants[0] plus a value drawn from zero up to
     * constants[1] minus one, so it varies only within a window of constants[1] values.
     */
    public static int randomOffset(final int n, final int n2) {
        return AppUtil.constants[0] + AppUtil.random.nextInt(AppUtil.constants[1]);
    }
    
    /**
     * Reads a big-endian int length from the packet's input and then exactly that many bytes.
     * getInput is called twice, so both calls must give the same stream for the body to follow its
     * length. Any failure, including a negative length or a stream that ends early, is printed and
     * turns into a null return.
     */
    public static byte[] readPacketBytes(final Packet packet) {
        try {
            final byte[] array = readLengthPrefixed(packet.getInput(), packet.getInput().readInt());
            "".length();
            return array;
        }
        catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }
    
    /**
     * Does the same as readPacketBytes: a length int, then that many bytes, with null on any
     * exception after the stack trace is printed.
     */
    public static byte[] readPacketData(final Packet packet) {
        try {
            final byte[] b = readLengthPrefixed(packet.getInput(), packet.getInput().readInt());
            "".length();
            return b;
        }
        catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }
    
    /**
     * Same length-then-body read, but taken straight from the given stream. For the bytes 00 00 00
     * 03 followed by three data bytes, the result is a three-byte array; if only two data bytes
     * arrive before the end, EOFException is caught and null is returned.
     */
    public static byte[] readBytes(final DataInputStream dataInputStream) {
        try {
            final byte[] array = readLengthPrefixed(dataInputStream, dataInputStream.readInt());
            "".length();
            return array;
        }
        catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }
    
    /**
     * Reads exactly length bytes, in chunks of at most 8192. A length of zero returns an empty
     * array without reading. The output buffer starts at the smaller of length and 8192 and grows
     * only as data arrives, so a huge claimed length does not allocate that much memory up front.
     */
    private static byte[] readLengthPrefixed(final InputStream in, final int length) throws IOException {
        if (length < 0) {
            // A negative length cannot be read; the IOException reaches the catch of whichever
            // caller passed it, which then returns null.
            throw new IOException("Negative length: " + length);
        }
        final byte[] chunk = new byte[8192];
        final ByteArrayOutputStream out = new ByteArrayOutputStream(Math.min(length, chunk.length));
        int remaining = length;
        while (remaining > 0) {
            // read may return fewer bytes than asked for, so the loop keeps going until remaining
            // reaches zero. For length 20000 and full reads the chunks are 8192, 8192 and 3616.
            final int n = in.read(chunk, 0, Math.min(chunk.length, remaining));
            // A result of -1 means the stream ended before length bytes came in; throwing here
            // stops a partial array from being returned as if it were complete.
            if (n < 0) {
                throw new EOFException();
            }
            out.write(chunk, 0, n);
            remaining -= n;
        }
        return out.toByteArray();
    }
    
    /**
     * Replaces every occurrence of str2 in str with str3, scanning left to right. str2 must not be
     * empty: indexOf of an empty string is always zero and the remainder would never shrink. A
     * null str or str2 throws NullPointerException.
     */
    public static String replace(String str, final String str2, final String str3) {
        final StringBuffer sb = new StringBuffer();
        int indexOf = AppUtil.constants[2];
        "".length();
        if (-" ".length() > " ".length() << " ".length()) {
            return null;
        }
        // constants[3] is the negative of " ".length(), which is what indexOf returns when there
        // is no match, so the loop runs while another occurrence exists.
        while (!isEqual(indexOf = str.indexOf(str2), AppUtil.constants[3])) {
            // Copies the text before the match, then the replacement; for replace("a.b.c", ".",
            // "-") the first pass adds "a-".
            sb.append(String.valueOf(new StringBuilder(String.valueOf(str.substring(AppUtil.constants[2], indexOf))).append(str3)));
            "".length();
            // The search resumes after the whole match, so matches never overlap: replacing "aa"
            // with "b" in "aaa" gives "ba".
            str = str.substring(indexOf + str2.length());
        }
        // The text after the last match, or the whole input when nothing matched, is kept
        // unchanged.
        sb.append(str);
        "".length();
        return sb.toString();
    }
    
    // Puts a separator in front of every further group of three digits, counted from the right.
    public static String formatNumber(String str) {
        String s = "";
        String s2 = "";
        // An empty input returns the empty string at once, before charAt below could throw. A null
        // input throws NullPointerException.
        if (isNonZero(str.equals("") ? 1 : 0)) {
            return s;
        }
        // When the first character equals constants[4], it is taken off and a two-byte decoded
        // prefix is kept aside in s2 to be placed in front of the result at the end.
        if (isEqual(str.charAt(AppUtil.constants[2]), AppUtil.constants[4])) {
            final byte[] array = new byte[AppUtil.constants[5]];
            array[AppUtil.constants[2]] = (byte)AppUtil.constants[2];
            array[AppUtil.constants[6]] = (byte)AppUtil.constants[4];
            s2 = TextCodec.decode(array);
            // The remaining characters are grouped without that leading character, so it never
            // counts toward a group of three.
            str = str.substring(AppUtil.constants[6]);
        }
        // Walks from the last character to the first, building the result from right to left by
        // prepending.
        int n2 = str.length() - AppUtil.constants[6];
        "".length();
        if (-" ".length() >= " ".length() << " ".length()) {
            return null;
        }
        while (!isNegative(n2)) {
            // str.length() minus one minus n2 is the distance from the right end. The separator
            // goes in when that distance is a positive multiple of constants[7], which is three.
            // For "1234567" with separator S, distances 3 and 6 fall on "4" and "1", giving
            // 1S234S567.
            if (isZero((str.length() - AppUtil.constants[6] - n2) % AppUtil.constants[7]) && isPositive(str.length() - AppUtil.constants[6] - n2)) {
                // The separator is appended after this character and before the part already
                // built, so it sits between this digit and the group to its right.
                final StringBuilder sb = new StringBuilder(String.valueOf(str.charAt(n2)));
                final byte[] array2 = new byte[AppUtil.constants[5]];
                array2[AppUtil.constants[2]] = (byte)AppUtil.constants[2];
                array2[AppUtil.constants[6]] = (byte)AppUtil.constants[8];
                s = String.valueOf(sb.append(TextCodec.decode(array2)).append(s));
                "".length();
                if ((" ".length() << (0x3d ^ 0x38) & ~(" ".length() << (9 ^ 0xc))) < 0) {
                    return null;
                }
            }
            else {
                // Characters not at a group boundary are prepended alone.
                s = String.valueOf(new StringBuilder(String.valueOf(str.charAt(n2))).append(s));
            }
            --n2;
        }
        // The prefix kept aside for a leading constants[4] character goes in front; otherwise s2
        // is still empty and the grouped text is returned as is.
        return String.valueOf(new StringBuilder(String.valueOf(s2)).append(s));
    }
    
    /**
     * Starts a session through Session.startSession, passing s unchanged and a second string made
     * of a prefix decoded from a byte table followed by n in decimal. The two actions are bound to
     * MainCanvas with codes constants[22] and constants[23].
     */
    public static void openSession(final String s, final short n) {
        final byte[] array = new byte[AppUtil.constants[9]];
        array[AppUtil.constants[2]] = (byte)AppUtil.constants[2];
        array[AppUtil.constants[6]] = (byte)AppUtil.constants[10];
        array[AppUtil.constants[5]] = (byte)AppUtil.constants[2];
        array[AppUtil.constants[7]] = (byte)AppUtil.constants[11];
        array[AppUtil.constants[12]] = (byte)AppUtil.constants[2];
        array[AppUtil.constants[13]] = (byte)AppUtil.constants[10];
        array[AppUtil.constants[14]] = (byte)AppUtil.constants[2];
        array[AppUtil.constants[15]] = (byte)AppUtil.constants[16];
        array[AppUtil.constants[17]] = (byte)AppUtil.constants[2];
        array[AppUtil.constants[18]] = (byte)AppUtil.constants[19];
        array[AppUtil.constants[20]] = (byte)AppUtil.constants[2];
        array[AppUtil.constants[21]] = (byte)AppUtil.constants[19];
        Session.startSession(s, String.valueOf(new StringBuilder(TextCodec.decode(array)).append(n)), new Action("", MainCanvas.getInstance(), AppUtil.constants[22], null), new Action("", MainCanvas.getInstance(), AppUtil.constants[23], null));
    }
    
    /**
     * Hands s to the platform through platformRequest. A failed request is only printed.
     */
    public static void openUrl(final String s) {
        try {
            MainMidlet.instance.platformRequest(s);
            "".length();
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
        finally {
            // Runs in finally, so the midlet is told it is being destroyed whether or not the
            // request succeeded.
            MainMidlet.instance.notifyDestroyed();
        }
    }
    
    // Splits a number of seconds into days, hours, minutes and seconds for display.
    public static String formatDuration(int n) {
        // n starts as the total and keeps only the remainder below constants[24]; the quotient
        // becomes n2, the next larger unit.
        int n2 = AppUtil.constants[2];
        // The division happens only once at least one full unit is present. For smaller or
        // negative n it is skipped, and n2 stays zero.
        if (isAtLeast(n, AppUtil.constants[24])) {
            n2 = n / AppUtil.constants[24];
            n %= AppUtil.constants[24];
        }
        int n3 = AppUtil.constants[2];
        // Same step one unit up: n2 keeps its remainder below constants[24] and the quotient
        // becomes n3.
        if (isAtLeast(n2, AppUtil.constants[24])) {
            n3 = n2 / AppUtil.constants[24];
            n2 %= AppUtil.constants[24];
        }
        int n4 = AppUtil.constants[2];
        // The largest unit uses a different divisor, constants[25]; n4 gets the quotient and n3
        // the remainder.
        if (isAtLeast(n3, AppUtil.constants[25])) {
            n4 = n3 / AppUtil.constants[25];
            n3 %= AppUtil.constants[25];
        }
        final String str = "";
        String result;
        // Only the two largest units are shown. With days present the text is days and hours, each
        // followed by a decoded one-character unit mark; minutes and seconds are dropped.
        if (isPositive(n4)) {
            final String s2 = String.valueOf(new StringBuilder(String.valueOf(str)).append(n4));
            final StringBuilder sb = new StringBuilder(String.valueOf(s2));
            final byte[] array = new byte[AppUtil.constants[5]];
            array[AppUtil.constants[2]] = (byte)AppUtil.constants[2];
            array[AppUtil.constants[6]] = (byte)AppUtil.constants[26];
            final String s3 = String.valueOf(sb.append(TextCodec.decode(array)));
            final StringBuilder sb2 = new StringBuilder(String.valueOf(s3)).append(n3);
            final byte[] array2 = new byte[AppUtil.constants[5]];
            array2[AppUtil.constants[2]] = (byte)AppUtil.constants[2];
            array2[AppUtil.constants[6]] = (byte)AppUtil.constants[27];
            result = String.valueOf(sb2.append(TextCodec.decode(array2)));
            "".length();
            if (" ".length() << " ".length() != " ".length() << " ".length()) {
                return null;
            }
        }
        else if (isPositive(n3)) {
            final String s2 = String.valueOf(new StringBuilder(String.valueOf(str)).append(n3));
            final StringBuilder sb = new StringBuilder(String.valueOf(s2));
            final byte[] array = new byte[AppUtil.constants[5]];
            array[AppUtil.constants[2]] = (byte)AppUtil.constants[2];
            array[AppUtil.constants[6]] = (byte)AppUtil.constants[27];
            final String s3 = String.valueOf(sb.append(TextCodec.decode(array)));
            final StringBuilder sb2 = new StringBuilder(String.valueOf(s3)).append(n2);
            final byte[] array2 = new byte[AppUtil.constants[5]];
            array2[AppUtil.constants[2]] = (byte)AppUtil.constants[2];
            array2[AppUtil.constants[6]] = (byte)AppUtil.constants[28];
            result = String.valueOf(sb2.append(TextCodec.decode(array2)));
            "".length();
            if (" ".length() << " ".length() == 0) {
                return null;
            }
        }
        else {
            // Below one hour the text is minutes and seconds joined by a decoded separator.
            String s2;
            // A minutes value not above constants[18] gets a decoded one-character prefix before
            // it; larger values are written as they are.
            if (isGreater(n2, AppUtil.constants[18])) {
                s2 = String.valueOf(new StringBuilder(String.valueOf(str)).append(n2));
                "".length();
                if (-(153 + 47 - 16 + 15 ^ 112 + 116 - 96 + 63) >= 0) {
                    return null;
                }
            }
            else {
                final StringBuilder sb = new StringBuilder(String.valueOf(str));
                final byte[] array = new byte[AppUtil.constants[5]];
                array[AppUtil.constants[2]] = (byte)AppUtil.constants[2];
                array[AppUtil.constants[6]] = (byte)AppUtil.constants[29];
                s2 = String.valueOf(sb.append(TextCodec.decode(array)).append(n2));
            }
            final StringBuilder sb = new StringBuilder(String.valueOf(s2));
            final byte[] array = new byte[AppUtil.constants[5]];
            array[AppUtil.constants[2]] = (byte)AppUtil.constants[2];
            array[AppUtil.constants[6]] = (byte)AppUtil.constants[16];
            final String s3 = String.valueOf(sb.append(TextCodec.decode(array)));
            // Seconds follow the same rule as minutes, so both parts are written the same way. A
            // negative n reaches this branch with n2 at zero and is written with its minus sign.
            if (isGreater(n, AppUtil.constants[18])) {
                result = String.valueOf(new StringBuilder(String.valueOf(s3)).append(n));
                "".length();
                if (" ".length() << (" ".length() << " ".length()) <= " ".length()) {
                    return null;
                }
            }
            else {
                final StringBuilder sb2 = new StringBuilder(String.valueOf(s3));
                final byte[] array2 = new byte[AppUtil.constants[5]];
                array2[AppUtil.constants[2]] = (byte)AppUtil.constants[2];
                array2[AppUtil.constants[6]] = (byte)AppUtil.constants[29];
                result = String.valueOf(sb2.append(TextCodec.decode(array2)).append(n));
            }
        }
        return result;
    }
    
    /**
     * Splits str at every occurrence of str2 and keeps empty pieces: split("a,,b", ",") gives "a",
     * "" and "b". With no match the result holds str alone, so it always has at least one element.
     * str2 must not be empty, for the same reason as in replace.
     */
    public static String[] split(String str, final String str2) {
        final ObjectList list = new ObjectList();
        int indexOf = str.indexOf(str2);
        "".length();
        if (-" ".length() > " ".length()) {
            return null;
        }
        while (!isNegative(indexOf)) {
            // Takes the text before the match, then drops it together with the separator and
            // searches again in what is left.
            list.addElement(str.substring(AppUtil.constants[2], indexOf));
            str = str.substring(indexOf + str2.length());
            indexOf = str.indexOf(str2);
        }
        // The text after the last separator is always added, even when empty, so "a," splits into
        // "a" and "".
        list.addElement(str);
        // Copies the collected pieces in order into a plain String array sized to the list.
        final String[] array = new String[list.size()];
        if (isPositive(list.size())) {
            int n = AppUtil.constants[2];
            "".length();
            if (null != null) {
                return null;
            }
            while (!isAtLeast(n, list.size())) {
                array[n] = (String)list.elementAt(n);
                ++n;
            }
        }
        return array;
    }
    
    // Keeps contacting the server while connecting is set; a complete login clears the flag.
    public static void runLogin() {
        // The outer catch takes any Throwable and passes it on through rethrow without wrapping.
        // Because the inner catch ends the round for every Exception, only other throwables reach
        // it.
        try {
            "".length();
            if ("   ".length() < 0) {
                return;
            }
            // connecting is read again at the start of each round, so clearing it from elsewhere
            // stops the loop only after the current round finishes.
            while (!isZero(AppUtil.connecting ? 1 : 0)) {
                try {
                    // The title dialog is shown every round until the login line has been written
                    // at least once.
                    if (isZero(AppUtil.loginSent ? 1 : 0)) {
                        MainCanvas.showTitleDialog();
                    }
                    // Waits before every attempt, the first one included. An InterruptedException
                    // here is caught at the end of the loop body and just starts the next round,
                    // so interruption does not end the loop.
                    Thread.sleep(3120L);
                    final byte[] array = new byte[AppUtil.constants[30]];
                    array[AppUtil.constants[2]] = (byte)AppUtil.constants[2];
                    array[AppUtil.constants[6]] = (byte)AppUtil.constants[31];
                    array[AppUtil.constants[5]] = (byte)AppUtil.constants[2];
                    array[AppUtil.constants[7]] = (byte)AppUtil.constants[32];
                    array[AppUtil.constants[12]] = (byte)AppUtil.constants[2];
                    array[AppUtil.constants[13]] = (byte)AppUtil.constants[33];
                    array[AppUtil.constants[14]] = (byte)AppUtil.constants[2];
                    array[AppUtil.constants[15]] = (byte)AppUtil.constants[8];
                    array[AppUtil.constants[17]] = (byte)AppUtil.constants[2];
                    array[AppUtil.constants[18]] = (byte)AppUtil.constants[34];
                    array[AppUtil.constants[20]] = (byte)AppUtil.constants[2];
                    array[AppUtil.constants[21]] = (byte)AppUtil.constants[35];
                    array[AppUtil.constants[9]] = (byte)AppUtil.constants[2];
                    array[AppUtil.constants[36]] = (byte)AppUtil.constants[37];
                    array[AppUtil.constants[1]] = (byte)AppUtil.constants[2];
                    array[AppUtil.constants[38]] = (byte)AppUtil.constants[8];
                    array[AppUtil.constants[39]] = (byte)AppUtil.constants[2];
                    array[AppUtil.constants[40]] = (byte)AppUtil.constants[37];
                    array[AppUtil.constants[41]] = (byte)AppUtil.constants[2];
                    array[AppUtil.constants[42]] = (byte)AppUtil.constants[43];
                    array[AppUtil.constants[44]] = (byte)AppUtil.constants[2];
                    array[AppUtil.constants[45]] = (byte)AppUtil.constants[46];
                    array[AppUtil.constants[47]] = (byte)AppUtil.constants[2];
                    array[AppUtil.constants[48]] = (byte)AppUtil.constants[8];
                    array[AppUtil.constants[25]] = (byte)AppUtil.constants[2];
                    array[AppUtil.constants[49]] = (byte)AppUtil.constants[32];
                    array[AppUtil.constants[50]] = (byte)AppUtil.constants[2];
                    array[AppUtil.constants[51]] = (byte)AppUtil.constants[33];
                    array[AppUtil.constants[52]] = (byte)AppUtil.constants[2];
                    array[AppUtil.constants[53]] = (byte)AppUtil.constants[31];
                    // The host name is decoded from the byte table above each round; the port is
                    // the fixed value constants[54].
                    final String host = TextCodec.decode(array);
                    final int port = AppUtil.constants[54];
                    try {
                        Throwable error = null;
                        try {
                            // A failure to connect is caught below with no earlier error, so it
                            // ends in the same failure message as a broken exchange.
                            final Socket socket = Connections.openSocket(host, port);
                            // Breaking out of this labelled block after an item parse failure
                            // skips the rest of the handling but still reaches the normal socket
                            // close below.
                            handled: {
                                try {
                                    final OutputStream outputStream = socket.getOutputStream();
                                    // The flag evaluates to true, so the writer flushes on println
                                    // and the login line is sent at once rather than staying in
                                    // the buffer.
                                    final PrintWriter printWriter = new PrintWriter(new OutputStreamWriter(outputStream, StandardCharsets.UTF_8), AppUtil.constants[6] != 0);
                                    final InputStream inputStream = socket.getInputStream();
                                    final BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.UTF_8));
                                    // The login line is written only while not yet authenticated;
                                    // after a successful reply, later connections send nothing and
                                    // only read.
                                    if (isZero(AppUtil.authenticated ? 1 : 0)) {
                                        printWriter.println(Account.loginLine);
                                        AppUtil.loginSent = (AppUtil.constants[6] != 0);
                                    }
                                    // If the server closes without a line, readLine returns null
                                    // and trim throws NullPointerException. Like every other
                                    // failure in this block, it closes the socket and ends in the
                                    // failure message shown below.
                                    final String trim = bufferedReader.readLine().trim();
                                    final byte[] array2 = new byte[AppUtil.constants[5]];
                                    array2[AppUtil.constants[2]] = (byte)AppUtil.constants[2];
                                    array2[AppUtil.constants[6]] = (byte)AppUtil.constants[31];
                                    // The first line, trimmed, must equal a decoded one-character
                                    // token for the login to count. Any other reply sets
                                    // authenticated to false.
                                    AppUtil.authenticated = trim.equals(TextCodec.decode(array2));
                                    if (isNonZero(AppUtil.authenticated ? 1 : 0)) {
                                        // After acceptance the reply must be, in order: a header
                                        // line, a count line, that many body lines, a footer line,
                                        // an item line and an entries line. A count that is not a
                                        // number makes parseInt throw and ends the round as a
                                        // failure.
                                        final String line = bufferedReader.readLine();
                                        final int int1 = Integer.parseInt(bufferedReader.readLine());
                                        final StringBuffer sb = new StringBuffer();
                                        int i = AppUtil.constants[2];
                                        "".length();
                                        if (-" ".length() >= 0) {
                                            return;
                                        }
                                        // Each body line is followed by a decoded separator, the
                                        // last one included, so a count of two gives line,
                                        // separator, line, separator. A count of zero or below
                                        // reads no body lines.
                                        while (!isAtLeast(i, int1)) {
                                            final StringBuffer sb2 = sb.append(bufferedReader.readLine());
                                            final byte[] array3 = new byte[AppUtil.constants[5]];
                                            array3[AppUtil.constants[2]] = (byte)AppUtil.constants[2];
                                            array3[AppUtil.constants[6]] = (byte)AppUtil.constants[20];
                                            sb2.append(TextCodec.decode(array3));
                                            "".length();
                                            ++i;
                                        }
                                        final String line2 = bufferedReader.readLine();
                                        // Header, joined body and footer are appended to
                                        // Messages.messages13 in that order, before the item line
                                        // is checked, so they stay there even if item parsing
                                        // fails.
                                        Messages.messages13.addElement(line);
                                        Messages.messages13.addElement(sb.toString());
                                        Messages.messages13.addElement(line2);
                                        final String line3 = bufferedReader.readLine();
                                        final String line4 = bufferedReader.readLine();
                                        final byte[] array4 = new byte[AppUtil.constants[5]];
                                        array4[AppUtil.constants[2]] = (byte)AppUtil.constants[2];
                                        array4[AppUtil.constants[6]] = (byte)AppUtil.constants[55];
                                        // The entries line is split on a decoded separator and
                                        // each trimmed piece is appended to entries. Nothing is
                                        // removed first, so repeated successful rounds add their
                                        // entries again.
                                        final String[] entryParts = TextTools.split(line4, TextCodec.decode(array4));
                                        int j = AppUtil.constants[2];
                                        "".length();
                                        if (null != null) {
                                            return;
                                        }
                                        while (!isAtLeast(j, entryParts.length)) {
                                            AppUtil.entries.addElement(entryParts[j].trim());
                                            ++j;
                                        }
                                        // The dialog is cleared before items are parsed, so it is
                                        // gone even when parsing fails and the error message is
                                        // shown.
                                        MainCanvas.dialog = null;
                                        try {
                                            final byte[] array5 = new byte[AppUtil.constants[5]];
                                            array5[AppUtil.constants[2]] = (byte)AppUtil.constants[2];
                                            array5[AppUtil.constants[6]] = (byte)AppUtil.constants[55];
                                            // The item line is split on the same decoded separator
                                            // as the entries line.
                                            final String[] itemParts = TextTools.split(line3, TextCodec.decode(array5));
                                            // All five arrays are filled first and replace the
                                            // old ones only once every item has parsed. A bad
                                            // item leaves the old ones in place.
                                            String[] newItemNames = new String[itemParts.length];
                                            String[] newItemLabels = new String[itemParts.length];
                                            short[] newItemFlags = new short[itemParts.length];
                                            byte[] newItemTypes = new byte[itemParts.length];
                                            int[] newItemIds = new int[itemParts.length];
                                            int k = AppUtil.constants[2];
                                            "".length();
                                            if (-" ".length() >= 0) {
                                                return;
                                            }
                                            while (!isAtLeast(k, itemParts.length)) {
                                                final String trim2 = itemParts[k].trim();
                                                final byte[] array6 = new byte[AppUtil.constants[5]];
                                                array6[AppUtil.constants[2]] = (byte)AppUtil.constants[2];
                                                array6[AppUtil.constants[6]] = (byte)AppUtil.constants[16];
                                                // Each trimmed item is split into fields. At least
                                                // four fields are needed, or indexing throws. Only
                                                // the whole item is trimmed, so spaces around a
                                                // number field make parseShort or parseByte throw.
                                                // An item such as name, label, 5 and 2 joined by the
                                                // field separator gives flag 5, type 2 and an id
                                                // equal to its position k.
                                                final String[] fields = TextTools.split(trim2, TextCodec.decode(array6));
                                                newItemNames[k] = fields[AppUtil.constants[2]];
                                                newItemLabels[k] = fields[AppUtil.constants[6]];
                                                newItemFlags[k] = Short.parseShort(fields[AppUtil.constants[5]]);
                                                newItemTypes[k] = Byte.parseByte(fields[AppUtil.constants[7]]);
                                                newItemIds[k] = k;
                                                ++k;
                                            }
                                            // Reached only when every item parsed, so readers of
                                            // MainMidlet never see arrays from two different
                                            // replies mixed.
                                            MainMidlet.itemNames = newItemNames;
                                            MainMidlet.itemLabels = newItemLabels;
                                            MainMidlet.itemFlags = newItemFlags;
                                            MainMidlet.itemTypes = newItemTypes;
                                            MainMidlet.itemIds = newItemIds;
                                            // The new arrays are saved, all stores are removed,
                                            // and the layout and screen transition are reset to
                                            // show the new data. Any exception from these calls
                                            // also goes to the catch below.
                                            MainMidlet.saveData();
                                            Storage.removeAllStores();
                                            MainCanvas.initLayout();
                                            MainCanvas.screenTransition.reset();
                                            // The only place in the loop that stops it: the item
                                            // data has been fully applied, so the next check of
                                            // connecting ends runLogin.
                                            AppUtil.connecting = (AppUtil.constants[2] != 0);
                                        }
                                        catch (Exception ex) {
                                            final byte[] array7 = new byte[AppUtil.constants[32]];
                                            array7[AppUtil.constants[2]] = (byte)AppUtil.constants[2];
                                            array7[AppUtil.constants[6]] = (byte)AppUtil.constants[56];
                                            array7[AppUtil.constants[5]] = (byte)AppUtil.constants[30];
                                            array7[AppUtil.constants[7]] = (byte)AppUtil.constants[57];
                                            array7[AppUtil.constants[12]] = (byte)AppUtil.constants[2];
                                            array7[AppUtil.constants[13]] = (byte)AppUtil.constants[58];
                                            array7[AppUtil.constants[14]] = (byte)AppUtil.constants[2];
                                            array7[AppUtil.constants[15]] = (byte)AppUtil.constants[59];
                                            array7[AppUtil.constants[17]] = (byte)AppUtil.constants[2];
                                            array7[AppUtil.constants[18]] = (byte)AppUtil.constants[60];
                                            array7[AppUtil.constants[20]] = (byte)AppUtil.constants[2];
                                            array7[AppUtil.constants[21]] = (byte)AppUtil.constants[61];
                                            array7[AppUtil.constants[9]] = (byte)AppUtil.constants[2];
                                            array7[AppUtil.constants[36]] = (byte)AppUtil.constants[62];
                                            array7[AppUtil.constants[1]] = (byte)AppUtil.constants[2];
                                            array7[AppUtil.constants[38]] = (byte)AppUtil.constants[26];
                                            array7[AppUtil.constants[39]] = (byte)AppUtil.constants[2];
                                            array7[AppUtil.constants[40]] = (byte)AppUtil.constants[59];
                                            array7[AppUtil.constants[41]] = (byte)AppUtil.constants[2];
                                            array7[AppUtil.constants[42]] = (byte)AppUtil.constants[26];
                                            array7[AppUtil.constants[44]] = (byte)AppUtil.constants[2];
                                            array7[AppUtil.constants[45]] = (byte)AppUtil.constants[62];
                                            array7[AppUtil.constants[47]] = (byte)AppUtil.constants[2];
                                            array7[AppUtil.constants[48]] = (byte)AppUtil.constants[63];
                                            array7[AppUtil.constants[25]] = (byte)AppUtil.constants[2];
                                            array7[AppUtil.constants[49]] = (byte)AppUtil.constants[27];
                                            array7[AppUtil.constants[50]] = (byte)AppUtil.constants[2];
                                            array7[AppUtil.constants[51]] = (byte)AppUtil.constants[59];
                                            array7[AppUtil.constants[52]] = (byte)AppUtil.constants[2];
                                            array7[AppUtil.constants[53]] = (byte)AppUtil.constants[10];
                                            array7[AppUtil.constants[30]] = (byte)AppUtil.constants[2];
                                            array7[AppUtil.constants[64]] = (byte)AppUtil.constants[65];
                                            array7[AppUtil.constants[59]] = (byte)AppUtil.constants[2];
                                            array7[AppUtil.constants[66]] = (byte)AppUtil.constants[67];
                                            array7[AppUtil.constants[68]] = (byte)AppUtil.constants[2];
                                            array7[AppUtil.constants[69]] = (byte)AppUtil.constants[27];
                                            array7[AppUtil.constants[70]] = (byte)AppUtil.constants[2];
                                            array7[AppUtil.constants[71]] = (byte)AppUtil.constants[59];
                                            array7[AppUtil.constants[72]] = (byte)AppUtil.constants[2];
                                            array7[AppUtil.constants[28]] = (byte)AppUtil.constants[10];
                                            array7[AppUtil.constants[73]] = (byte)AppUtil.constants[2];
                                            array7[AppUtil.constants[74]] = (byte)AppUtil.constants[75];
                                            array7[AppUtil.constants[76]] = (byte)AppUtil.constants[2];
                                            array7[AppUtil.constants[77]] = (byte)AppUtil.constants[78];
                                            array7[AppUtil.constants[55]] = (byte)AppUtil.constants[2];
                                            array7[AppUtil.constants[4]] = (byte)AppUtil.constants[79];
                                            array7[AppUtil.constants[8]] = (byte)AppUtil.constants[2];
                                            array7[AppUtil.constants[19]] = (byte)AppUtil.constants[75];
                                            array7[AppUtil.constants[29]] = (byte)AppUtil.constants[2];
                                            array7[AppUtil.constants[31]] = (byte)AppUtil.constants[78];
                                            MainCanvas.showMessage(TextCodec.decode(array7));
                                            "".length();
                                            if (("   ".length() << "   ".length() & ~("   ".length() << "   ".length())) > 0) {
                                                return;
                                            }
                                            // Leaves the labelled block so the socket is closed by
                                            // the normal path below instead of through the error
                                            // path.
                                            break handled;
                                        }
                                        "".length();
                                        if (" ".length() << (" ".length() << " ".length()) < 0) {
                                            return;
                                        }
                                    }
                                    else {
                                        // On rejection the next reply line is shown as a message.
                                        // connecting stays set and authenticated is false, so the
                                        // login line is sent again next round.
                                        MainCanvas.showMessage(bufferedReader.readLine());
                                    }
                                }
                                catch (Throwable thrown) {
                                    error = thrown;
                                    if (isNotNull(socket)) {
                                        socket.close();
                                    }
                                    throw error;
                                }
                            }
                            // Normal path after the block: the socket is closed before the next
                            // round begins.
                            if (isNotNull(socket)) {
                                socket.close();
                                "".length();
                                if (" ".length() << " ".length() < " ".length()) {
                                    return;
                                }
                            }
                            // Goes straight to the next round once the socket is closed.
                            continue;
                        }
                        catch (Throwable thrown) {
                            if (isNull(error)) {
                                error = thrown;
                                "".length();
                                if (null != null) {
                                    return;
                                }
                            }
                            else if (isDifferent(error, thrown)) {
                                error.addSuppressed(thrown);
                            }
                            throw error;
                        }
                    }
                    catch (Exception ex) {
                        ex.printStackTrace();
                        final byte[] array8 = new byte[AppUtil.constants[43]];
                        array8[AppUtil.constants[2]] = (byte)AppUtil.constants[2];
                        array8[AppUtil.constants[6]] = (byte)AppUtil.constants[80];
                        array8[AppUtil.constants[5]] = (byte)AppUtil.constants[2];
                        array8[AppUtil.constants[7]] = (byte)AppUtil.constants[27];
                        array8[AppUtil.constants[12]] = (byte)AppUtil.constants[2];
                        array8[AppUtil.constants[13]] = (byte)AppUtil.constants[81];
                        array8[AppUtil.constants[14]] = (byte)AppUtil.constants[2];
                        array8[AppUtil.constants[15]] = (byte)AppUtil.constants[63];
                        array8[AppUtil.constants[17]] = (byte)AppUtil.constants[2];
                        array8[AppUtil.constants[18]] = (byte)AppUtil.constants[82];
                        array8[AppUtil.constants[20]] = (byte)AppUtil.constants[2];
                        array8[AppUtil.constants[21]] = (byte)AppUtil.constants[59];
                        array8[AppUtil.constants[9]] = (byte)AppUtil.constants[2];
                        array8[AppUtil.constants[36]] = (byte)AppUtil.constants[83];
                        array8[AppUtil.constants[1]] = (byte)AppUtil.constants[2];
                        array8[AppUtil.constants[38]] = (byte)AppUtil.constants[27];
                        array8[AppUtil.constants[39]] = (byte)AppUtil.constants[30];
                        array8[AppUtil.constants[40]] = (byte)AppUtil.constants[84];
                        array8[AppUtil.constants[41]] = (byte)AppUtil.constants[2];
                        array8[AppUtil.constants[42]] = (byte)AppUtil.constants[59];
                        array8[AppUtil.constants[44]] = (byte)AppUtil.constants[2];
                        array8[AppUtil.constants[45]] = (byte)AppUtil.constants[85];
                        array8[AppUtil.constants[47]] = (byte)AppUtil.constants[30];
                        array8[AppUtil.constants[48]] = (byte)AppUtil.constants[86];
                        array8[AppUtil.constants[25]] = (byte)AppUtil.constants[2];
                        array8[AppUtil.constants[49]] = (byte)AppUtil.constants[83];
                        array8[AppUtil.constants[50]] = (byte)AppUtil.constants[2];
                        array8[AppUtil.constants[51]] = (byte)AppUtil.constants[59];
                        array8[AppUtil.constants[52]] = (byte)AppUtil.constants[2];
                        array8[AppUtil.constants[53]] = (byte)AppUtil.constants[63];
                        array8[AppUtil.constants[30]] = (byte)AppUtil.constants[30];
                        array8[AppUtil.constants[64]] = (byte)AppUtil.constants[87];
                        array8[AppUtil.constants[59]] = (byte)AppUtil.constants[2];
                        array8[AppUtil.constants[66]] = (byte)AppUtil.constants[58];
                        array8[AppUtil.constants[68]] = (byte)AppUtil.constants[2];
                        array8[AppUtil.constants[69]] = (byte)AppUtil.constants[59];
                        array8[AppUtil.constants[70]] = (byte)AppUtil.constants[2];
                        array8[AppUtil.constants[71]] = (byte)AppUtil.constants[83];
                        array8[AppUtil.constants[72]] = (byte)AppUtil.constants[30];
                        array8[AppUtil.constants[28]] = (byte)AppUtil.constants[88];
                        array8[AppUtil.constants[73]] = (byte)AppUtil.constants[2];
                        array8[AppUtil.constants[74]] = (byte)AppUtil.constants[58];
                        array8[AppUtil.constants[76]] = (byte)AppUtil.constants[2];
                        array8[AppUtil.constants[77]] = (byte)AppUtil.constants[59];
                        array8[AppUtil.constants[55]] = (byte)AppUtil.constants[2];
                        array8[AppUtil.constants[4]] = (byte)AppUtil.constants[10];
                        array8[AppUtil.constants[8]] = (byte)AppUtil.constants[2];
                        array8[AppUtil.constants[19]] = (byte)AppUtil.constants[75];
                        array8[AppUtil.constants[29]] = (byte)AppUtil.constants[2];
                        array8[AppUtil.constants[31]] = (byte)AppUtil.constants[78];
                        array8[AppUtil.constants[32]] = (byte)AppUtil.constants[2];
                        array8[AppUtil.constants[33]] = (byte)AppUtil.constants[79];
                        array8[AppUtil.constants[89]] = (byte)AppUtil.constants[2];
                        array8[AppUtil.constants[34]] = (byte)AppUtil.constants[75];
                        array8[AppUtil.constants[35]] = (byte)AppUtil.constants[2];
                        array8[AppUtil.constants[37]] = (byte)AppUtil.constants[78];
                        MainCanvas.showMessage(TextCodec.decode(array8));
                    }
                }
                catch (Exception ex2) {
                    continue;
                }
                "".length();
                if (" ".length() < 0) {
                    return;
                }
            }
        }
        catch (Throwable undeclared) {
            // rethrow never returns; writing throw here lets the compiler treat the line as ending
            // the method.
            throw rethrow(undeclared);
        }
    }
    
    /**
     * Builds all 90 entries from literal arithmetic. Every other method reads them by index, so
     * this must run before any of them; the highest index used is 89, which matches the table
     * size. Changing one entry changes every size, index or byte value read from that slot.
     */
    private static void initConstants() {
        AppUtil.constants = new int[90];
        AppUtil.constants[0] = -(9 + 80 - 48 + 154 ^ (0x27 ^ 0x16) << (" ".length() << " ".length()));
        AppUtil.constants[1] = (0x84 ^ 0x83) << " ".length();
        AppUtil.constants[2] = (0x29 ^ 0x20) << (" ".length() << " ".length())
                & ~((0x90 ^ 0x99) << (" ".length() << " ".length()));
        AppUtil.constants[3] = -" ".length();
        AppUtil.constants[4] = " ".length() ^ (0x84 ^ 0x8f) << (" ".length() << " ".length());
        AppUtil.constants[5] = " ".length() << " ".length();
        AppUtil.constants[6] = " ".length();
        AppUtil.constants[7] = "   ".length();
        AppUtil.constants[8] = (0x96 ^ 0xb1 ^ "   ".length() << (" ".length() << (" ".length() << " ".length()))) << " ".length();
        AppUtil.constants[9] = "   ".length() << (" ".length() << " ".length());
        AppUtil.constants[10] = 0xdb ^ 0xa8;
        AppUtil.constants[11] = 0xf ^ 0x62;
        AppUtil.constants[12] = " ".length() << (" ".length() << " ".length());
        AppUtil.constants[13] = 0x28 ^ 9 ^ (0x85 ^ 0x8c) << (" ".length() << " ".length());
        AppUtil.constants[14] = "   ".length() << " ".length();
        AppUtil.constants[15] = (0x7c ^ 0x69) << " ".length() ^ (0x81 ^ 0xac);
        AppUtil.constants[16] = (0x9a ^ 0x87) << " ".length();
        AppUtil.constants[17] = " ".length() << "   ".length();
        AppUtil.constants[18] = 0x67 ^ 0x36 ^ (0x21 ^ 0x2a) << "   ".length();
        AppUtil.constants[19] = (0xa1 ^ 0xa8) << "   ".length() ^ (0xdd ^ 0xba);
        AppUtil.constants[20] = (1 ^ 4) << " ".length();
        AppUtil.constants[21] = 84 + 41 - 13 + 29 ^ (0xc6 ^ 0x85) << " ".length();
        AppUtil.constants[22] = 15481 + 86688 - 77066 + 63724;
        AppUtil.constants[23] = 11207 + 13496 - 13591 + 10197 + (17804 + 7368 - 18183 + 12828)
                - (5026 + 952 - 326 + 8629 << " ".length()) + (7473 + 738 - 6562 + 7994)
                << (" ".length() << " ".length());
        AppUtil.constants[24] = (0x59 ^ 0x56) << (" ".length() << " ".length());
        AppUtil.constants[25] = "   ".length() << "   ".length();
        AppUtil.constants[26] = ((0xcc ^ 0xc5) << "   ".length() ^ (0x2d ^ 0x7c)) << (" ".length() << " ".length());
        AppUtil.constants[27] = (0x8c ^ 0x81) << "   ".length();
        AppUtil.constants[28] = 0xc4 ^ 0x9b ^ (0x41 ^ 0x4e) << "   ".length();
        AppUtil.constants[29] = "   ".length() << (" ".length() << (" ".length() << " ".length()));
        AppUtil.constants[30] = (0x8f ^ 0x80) << " ".length();
        AppUtil.constants[31] = 0xbd ^ 0x8c;
        AppUtil.constants[32] = (6 ^ 0x1f) << " ".length();
        AppUtil.constants[33] = 4 + 93 - 96 + 130 ^ (0x88 ^ 0x83) << (" ".length() << (" ".length() << " ".length()));
        AppUtil.constants[34] = (0xdd ^ 0xc4) << (" ".length() << " ".length()) ^ (0xe7 ^ 0xb6);
        AppUtil.constants[35] = ((0x87 ^ 0xa4) << (" ".length() << " ".length()) ^ 72 + 123 - 116 + 72) << " ".length();
        AppUtil.constants[36] = (0x7a ^ 0x55) << " ".length() ^ (0xc6 ^ 0x95);
        AppUtil.constants[37] = 0x65 ^ 0x52;
        AppUtil.constants[38] = 0x94 ^ 0x9b;
        AppUtil.constants[39] = " ".length() << (" ".length() << (" ".length() << " ".length()));
        AppUtil.constants[40] = 76 + 171 - 86 + 22 ^ (0xd7 ^ 0x84) << " ".length();
        AppUtil.constants[41] = ((0x8e ^ 0xbb) << " ".length() ^ (0x6f ^ 0xc)) << " ".length();
        AppUtil.constants[42] = 0xaa ^ 0x9b ^ (0xae ^ 0xbf) << " ".length();
        AppUtil.constants[43] = ((0x84 ^ 0x93) << " ".length() ^ (0x99 ^ 0xb0)) << "   ".length();
        AppUtil.constants[44] = (0x60 ^ 0x73 ^ (0xb1 ^ 0xba) << " ".length()) << (" ".length() << " ".length());
        AppUtil.constants[45] = 0x57 ^ 0x78 ^ (0x44 ^ 0x59) << " ".length();
        AppUtil.constants[46] = 0x83 ^ 0xba;
        AppUtil.constants[47] = (0x33 ^ 0x38) << " ".length();
        AppUtil.constants[48] = 0x15 ^ 2;
        AppUtil.constants[49] = 16 + 99 - 114 + 146 ^ (0xf1 ^ 0xb4) << " ".length();
        AppUtil.constants[50] = (0xb3 ^ 0xbe) << " ".length();
        AppUtil.constants[51] = 2 ^ 0x19;
        AppUtil.constants[52] = (0x5c ^ 0x5b) << (" ".length() << " ".length());
        AppUtil.constants[53] = 3 ^ 0x1e;
        AppUtil.constants[54] = (33 + 161 - 82 + 65 << "   ".length()) + (362 + 1728 - 1424 + 2051)
                - (509 + 387 - 398 + 111 << " ".length()) + (130 + 151 - 190 + 118 << " ".length()) << " ".length();
        AppUtil.constants[55] = (0xb3 ^ 0xb8) << (" ".length() << " ".length());
        AppUtil.constants[56] = ((0xe ^ 0x1b) << " ".length() ^ (0x60 ^ 0x59)) << (" ".length() << " ".length());
        AppUtil.constants[57] = -(163 + 60 - 124 + 70 ^ " ".length() << (0x24 ^ 0x23));
        AppUtil.constants[58] = 0xd1 ^ 0xb8;
        AppUtil.constants[59] = " ".length() << (0x2f ^ 0x3a ^ " ".length() << (" ".length() << (" ".length() << " ".length())));
        AppUtil.constants[60] = (0xda ^ 0xc1) << (" ".length() << " ".length());
        AppUtil.constants[61] = 80 + 96 - 166 + 199 ^ (0x28 ^ 0x77) << " ".length();
        AppUtil.constants[62] = (0x67 ^ 0x78) << "   ".length() ^ 69 + 4 - 11 + 91;
        AppUtil.constants[63] = (0x25 ^ 0x12) << " ".length();
        AppUtil.constants[64] = 0x68 ^ 0x77;
        AppUtil.constants[65] = -((0x85 ^ 0x96) << (" ".length() << " ".length()) ^ (0xd0 ^ 0x83));
        AppUtil.constants[66] = (0x38 ^ 0x7b) << " ".length() ^ 130 + 89 - 74 + 22;
        AppUtil.constants[67] = 5 + 40 - -55 + 61 ^ (0x71 ^ 0x10) << " ".length();
        AppUtil.constants[68] = (0x79 ^ 0x68) << " ".length();
        AppUtil.constants[69] = (0xe9 ^ 0xc6) << (" ".length() << " ".length()) ^ 123 + 60 - 114 + 90;
        AppUtil.constants[70] = (37 + 173 - 52 + 27 ^ (0xe ^ 5) << (" ".length() << (" ".length() << " ".length())))
                << (" ".length() << " ".length());
        AppUtil.constants[71] = 0xe4 ^ 0xc1;
        AppUtil.constants[72] = (0 ^ 0x61 ^ (0x9d ^ 0xa4) << " ".length()) << " ".length();
        AppUtil.constants[73] = (0x46 ^ 0x6d ^ (0x76 ^ 0x61) << " ".length()) << "   ".length();
        AppUtil.constants[74] = 0xde ^ 0xb5 ^ (0x6d ^ 0x4c) << " ".length();
        AppUtil.constants[75] = 149 + 202 - 129 + 21 ^ (0xf8 ^ 0xb3) << " ".length();
        AppUtil.constants[76] = (0x7f ^ 0x4e ^ (0xa9 ^ 0xa0) << (" ".length() << " ".length())) << " ".length();
        AppUtil.constants[77] = 0xf5 ^ 0xa6 ^ (0x34 ^ 0x3b) << "   ".length();
        AppUtil.constants[78] = (0x7f ^ 0x1c ^ (0xa7 ^ 0x8a) << " ".length()) << " ".length();
        AppUtil.constants[79] = (" ".length() << ("   ".length() << " ".length()) ^ (0xcb ^ 0xb0)) << " ".length();
        AppUtil.constants[80] = 84 + 184 - 83 + 66 ^ (0x27 ^ 0x2c) << (" ".length() << (" ".length() << " ".length()));
        AppUtil.constants[81] = -(0x4e ^ 0x42);
        AppUtil.constants[82] = 0xde ^ 0xb9;
        AppUtil.constants[83] = ((0xb1 ^ 0x96) << " ".length() ^ (0x19 ^ 0x4a)) << (" ".length() << " ".length());
        AppUtil.constants[84] = -(0xa9 ^ 0x94);
        AppUtil.constants[85] = 0x4e ^ 0x25;
        AppUtil.constants[86] = -((0x6c ^ 0x19) << " ".length() ^ 118 + 99 - 201 + 155);
        AppUtil.constants[87] = -(0xe ^ 0x21);
        AppUtil.constants[88] = -(0x96 ^ 0xb3);
        AppUtil.constants[89] = (0x7e ^ 0x73) << (" ".length() << " ".length());
    }
    
    private static boolean isEqual(final int n, final int n2) {
        return n == n2;
    }
    
    private static boolean isAtLeast(final int n, final int n2) {
        return n >= n2;
    }
    
    private static boolean isGreater(final int n, final int n2) {
        return n > n2;
    }
    
    /**
     * Compares references, not equals, so a close failure is attached as suppressed only when it
     * is a different object from the stored error.
     */
    private static boolean isDifferent(final Object o, final Object o2) {
        return o != o2;
    }
    
    private static boolean isNotNull(final Object o) {
        return o != null;
    }
    
    private static boolean isNull(final Object o) {
        return o == null;
    }
    
    /**
     * Callers pass a flag turned into 1 or 0, so this is true exactly when the flag was set.
     */
    private static boolean isNonZero(final int n) {
        return n != 0;
    }
    
    private static boolean isZero(final int n) {
        return n == 0;
    }
    
    private static boolean isNegative(final int n) {
        return n < 0;
    }
    
    private static boolean isPositive(final int n) {
        return n > 0;
    }
    
    /**
     * Resets the three flags to false and drops the Random, the entries list and the constants
     * table. Afterwards any method that reads the constants table or the Random throws
     * NullPointerException until cinitclone builds them again.
     */
    public static void clears() {
        AppUtil.random = null;
        AppUtil.connecting = false;
        AppUtil.authenticated = false;
        AppUtil.entries = null;
        AppUtil.loginSent = false;
        AppUtil.constants = null;
    }
    
    /**
     * The cast to the type parameter is unchecked and erased, so the given throwable is thrown as
     * it is, even a checked one, without being declared. The method never returns normally; the
     * RuntimeException return type lets callers write throw before the call.
     */
    private static <T extends Throwable> RuntimeException rethrow(final Throwable thrown) throws T {
        throw (T) thrown;
    }
}
