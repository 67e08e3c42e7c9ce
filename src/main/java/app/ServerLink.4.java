/*
 * Runs a retry loop that connects to a server over a socket, reads a status line and, once the
 * status is accepted, reads a text block, a message line and a catalog line. The title, joined
 * body and footer go to Inbox.messages, the message line's parts go to ServerLink.messages, and
 * the catalog entries are parsed into five parallel arrays that replace the ones in Catalog. All
 * state is static and shared by onReset, pickRandomKind and clears, and every method reads the
 * keys table, which the static initializer fills before any of them runs. Exceptions during a pass
 * show a status text and the loop tries again after a fixed pause; other throwables leave the loop
 * through rethrow$.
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
 * Holds only static members, so the flags, counter and message list are shared by every caller and
 * stay set across calls until clears resets them.
 */
public final class ServerLink extends Task {
    /**
     * Counts onReset calls; it is never reset by onReset, so once it passes keys[0] every later
     * call shows a screen again, until clears sets it back to zero.
     */
    public static int ticks;

    @Override
    public final void onReset() {
        // The screen change happens only after ticks exceeds keys[0]; the increment below runs on
        // every call, so the count that triggers it includes the calls that showed nothing.
        if (ServerLink.isGreater(ServerLink.ticks, keys[0])) {
            // A non-negative selection index picks the main screen and a negative one the fallback
            // screen; Screens.prepare runs first on both branches.
            if (ServerLink.isNonNegative(Selection.index())) {
                Screens.prepare();
                Screens.mainScreen.show();
                "".length();
                if (-(0x2a ^ 0x2f) >= 0) {
                    return;
                }
            } else {
                Screens.prepare();
                Screens.fallbackScreen.show();
            }
        }
        // keys[1] is the length of a one-space string, so ticks goes up by one per call.
        ServerLink.ticks += keys[1];
    }

    public static void pickRandomKind() {
        try {
            "".length();
            if (null != null) {
                return;
            }
            // isZero is true when finished is false, so the loop runs only while finished is true;
            // if finished is false on entry the method returns at once without connecting.
            while (!ServerLink.isZero(ServerLink.finished ? 1 : 0)) {
                try {
                    // While no handshake has been sent, each pass shows the default screen before
                    // the pause.
                    if (ServerLink.isZero(ServerLink.greeted ? 1 : 0)) {
                        Screens.showDefault();
                    }
                    // The 3120 ms pause comes before every attempt, the first included, so it also
                    // spaces out retries after a failed or rejected pass; an InterruptedException
                    // here is caught below and the loop simply goes on.
                    Thread.sleep(3120L);
                    // The array is sized by keys[2] and filled slot by slot from keys; Text.decode
                    // turns it into the host string passed to Net.connect, and keys[40] supplies
                    // the port.
                    byte[] hostBytes = new byte[keys[2]];
                    hostBytes[keys[3]] = (byte) keys[3];
                    hostBytes[keys[1]] = (byte) keys[4];
                    hostBytes[keys[5]] = (byte) keys[3];
                    hostBytes[keys[6]] = (byte) keys[7];
                    hostBytes[keys[8]] = (byte) keys[3];
                    hostBytes[keys[0]] = (byte) keys[9];
                    hostBytes[keys[10]] = (byte) keys[3];
                    hostBytes[keys[11]] = (byte) keys[12];
                    hostBytes[keys[13]] = (byte) keys[3];
                    hostBytes[keys[14]] = (byte) keys[15];
                    hostBytes[keys[16]] = (byte) keys[3];
                    hostBytes[keys[17]] = (byte) keys[18];
                    hostBytes[keys[19]] = (byte) keys[3];
                    hostBytes[keys[20]] = (byte) keys[21];
                    hostBytes[keys[22]] = (byte) keys[3];
                    hostBytes[keys[23]] = (byte) keys[12];
                    hostBytes[keys[24]] = (byte) keys[3];
                    hostBytes[keys[25]] = (byte) keys[21];
                    hostBytes[keys[26]] = (byte) keys[3];
                    hostBytes[keys[27]] = (byte) keys[28];
                    hostBytes[keys[29]] = (byte) keys[3];
                    hostBytes[keys[30]] = (byte) keys[31];
                    hostBytes[keys[32]] = (byte) keys[3];
                    hostBytes[keys[33]] = (byte) keys[12];
                    hostBytes[keys[34]] = (byte) keys[3];
                    hostBytes[keys[35]] = (byte) keys[7];
                    hostBytes[keys[36]] = (byte) keys[3];
                    hostBytes[keys[37]] = (byte) keys[9];
                    hostBytes[keys[38]] = (byte) keys[3];
                    hostBytes[keys[39]] = (byte) keys[4];
                    String host = Text.decode(hostBytes);
                    int port = keys[40];
                    try {
                        // first failure while talking to the server; later ones are added as suppressed
                        Throwable primary = null;
                        try {
                            // A new socket is opened on each pass; both the normal path and the
                            // failure path close it before the pass ends.
                            Socket socket = Net.connect(host, port);
                            exchange: {
                                try {
                                    OutputStream outputStream = socket.getOutputStream();
                                    // The second argument is true because keys[1] is non-zero, so
                                    // println flushes the handshake at once; without that the
                                    // handshake could sit in the buffer while readLine below waits
                                    // for a reply.
                                    PrintWriter printWriter = new PrintWriter(new OutputStreamWriter(outputStream,
                                            StandardCharsets.UTF_8), ServerLink.isNonZero(keys[1]));
                                    InputStream inputStream = socket.getInputStream();
                                    BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream,
                                            StandardCharsets.UTF_8));
                                    // The handshake goes out only while authenticated is false, so
                                    // after one accepted pass later connections skip it; greeted
                                    // becomes true, which stops the default screen on later
                                    // passes.
                                    if (ServerLink.isZero(ServerLink.authenticated ? 1 : 0)) {
                                        printWriter.println(Session.handshake);
                                        ServerLink.greeted = ServerLink.isNonZero(keys[1]);
                                    }
                                    // readLine returns null when the server closes the stream, and
                                    // trim then throws a NullPointerException, which reaches the
                                    // connection-failure handler and shows its message.
                                    String status = bufferedReader.readLine().trim();
                                    byte[] acceptedBytes = new byte[keys[5]];
                                    acceptedBytes[keys[3]] = (byte) keys[3];
                                    acceptedBytes[keys[1]] = (byte) keys[4];
                                    // authenticated is recomputed on every pass; if a later status
                                    // does not match the decoded value it drops back to false and
                                    // the next pass sends the handshake again.
                                    ServerLink.authenticated = status.equals(Text.decode(acceptedBytes));
                                    if (ServerLink.isNonZero(ServerLink.authenticated ? 1 : 0)) {
                                        String title = bufferedReader.readLine();
                                        // A count line that is not an integer throws
                                        // NumberFormatException; this is outside the catalog try,
                                        // so it shows the connection-failure message, not the
                                        // parse-error one.
                                        int lineCount = Integer.parseInt(bufferedReader.readLine());
                                        StringBuffer stringBuffer = new StringBuffer();
                                        int line = keys[3];
                                        "".length();
                                        if (" ".length() << (" ".length() << " ".length()) <= 0) {
                                            return;
                                        }
                                        // Reads exactly lineCount lines and appends the decoded
                                        // suffix after each; a count of zero or below leaves the
                                        // body empty. With a count of 2 and lines a and b the body
                                        // is a, suffix, b, suffix; a null line is appended as the
                                        // text null.
                                        while (!ServerLink.isAtLeast(line, lineCount)) {
                                            byte[] suffixBytes = new byte[keys[5]];
                                            suffixBytes[keys[3]] = (byte) keys[3];
                                            suffixBytes[keys[1]] = (byte) keys[16];
                                            stringBuffer.append(bufferedReader.readLine()).append(Text.decode(suffixBytes));
                                            line++;
                                            "".length();
                                        }
                                        String footer = bufferedReader.readLine();
                                        // Three elements are added on each accepted pass and the
                                        // list is not cleared here, so it grows by title, body and
                                        // footer per pass.
                                        Inbox.messages.addElement(title);
                                        Inbox.messages.addElement(stringBuffer.toString());
                                        Inbox.messages.addElement(footer);
                                        // The catalog line comes before the message line on the
                                        // wire, but the message line is handled first, so its
                                        // parts are stored even if the catalog later fails to
                                        // parse.
                                        String catalogLine = bufferedReader.readLine();
                                        String messageLine = bufferedReader.readLine();
                                        byte[] delimiterBytes = new byte[keys[5]];
                                        delimiterBytes[keys[3]] = (byte) keys[3];
                                        delimiterBytes[keys[1]] = (byte) keys[41];
                                        // Each part is trimmed and added to ServerLink.messages,
                                        // which keeps parts from earlier passes; only cinitclone
                                        // replaces the list, and clears sets it to null.
                                        String[] parts = Strings.split(messageLine, Text.decode(delimiterBytes));
                                        int index = keys[3];
                                        "".length();
                                        if ((0xbe ^ 0xbb) == 0) {
                                            return;
                                        }
                                        while (!ServerLink.isAtLeast(index, parts.length)) {
                                            ServerLink.messages.addElement(parts[index].trim());
                                            index++;
                                        }
                                        // Cleared before the catalog is parsed, so it stays null
                                        // when parsing fails and no main screen is shown.
                                        Screens.current = null;
                                        try {
                                            byte[] entryDelimiterBytes = new byte[keys[5]];
                                            entryDelimiterBytes[keys[3]] = (byte) keys[3];
                                            entryDelimiterBytes[keys[1]] = (byte) keys[41];
                                            // Built the same way and from the same keys as the
                                            // message-line delimiter, so catalog entries and
                                            // message parts are split on the same separator.
                                            String[] entries = Strings.split(catalogLine, Text.decode(entryDelimiterBytes));
                                            // All five arrays are filled at the same length and
                                            // replace the old ones only once every entry has
                                            // parsed, so they stay parallel and are indexed by
                                            // entry position.
                                            String[] newNames = new String[entries.length];
                                            String[] newLabels = new String[entries.length];
                                            short[] newSizes = new short[entries.length];
                                            byte[] newFlags = new byte[entries.length];
                                            int[] newOffsets = new int[entries.length];
                                            int entryIndex = keys[3];
                                            "".length();
                                            if (-(0x48 ^ 0x6d ^ " ".length() << (0x5b ^ 0x5e)) >= 0) {
                                                return;
                                            }
                                            // One entry per index: an entry split into x, y, 12
                                            // and 3 stores x as the name, y as the label, 12 as
                                            // the size and 3 as the flag, and its own index as the
                                            // offset. Fields past the fourth are ignored.
                                            while (!ServerLink.isAtLeast(entryIndex, entries.length)) {
                                                String entry = entries[entryIndex].trim();
                                                byte[] fieldDelimiterBytes = new byte[keys[5]];
                                                fieldDelimiterBytes[keys[3]] = (byte) keys[3];
                                                fieldDelimiterBytes[keys[1]] = (byte) keys[42];
                                                // An entry with too few fields throws
                                                // ArrayIndexOutOfBoundsException on the lookups
                                                // below; the catch then shows the error text and the
                                                // Catalog arrays keep their previous contents.
                                                String[] fields = Strings.split(entry, Text.decode(fieldDelimiterBytes));
                                                newNames[entryIndex] = fields[keys[3]];
                                                newLabels[entryIndex] = fields[keys[1]];
                                                // parseShort accepts only -32768 to 32767 and
                                                // parseByte only -128 to 127; a flag of 300, or a
                                                // non-numeric size, throws and rejects the whole
                                                // catalog, not just that entry.
                                                newSizes[entryIndex] = Short.parseShort(fields[keys[5]]);
                                                newFlags[entryIndex] = Byte.parseByte(fields[keys[6]]);
                                                newOffsets[entryIndex] = entryIndex;
                                                entryIndex++;
                                            }
                                            // The five arrays are assigned one after another with
                                            // no step between them that can throw, so a reader in
                                            // this thread never sees them at different lengths.
                                            Catalog.names = newNames;
                                            Catalog.labels = newLabels;
                                            Catalog.sizes = newSizes;
                                            Catalog.flags = newFlags;
                                            Catalog.offsets = newOffsets;
                                            // These steps run after the arrays are replaced; if
                                            // any of them throws, the catch shows the error text
                                            // even though Catalog already holds the new entries,
                                            // and finished keeps its old value.
                                            Catalog.saveIndex();
                                            Storage.clearStores();
                                            Screens.prepare();
                                            Screens.mainScreen.show();
                                            // finished takes whether keys[3] is non-zero; when
                                            // that is false the loop ends at its next condition
                                            // check, reached through the continue after the socket
                                            // is closed.
                                            ServerLink.finished = keys[3] != 0;
                                        } catch (Exception parseError) {
                                            // The error text is built from keys in the same
                                            // slot-by-slot way and shown through
                                            // Screens.showStatus; break exchange then leaves the
                                            // labelled block so the socket is closed by the normal
                                            // path and the loop retries with finished unchanged.
                                            byte[] errorBytes = new byte[keys[7]];
                                            errorBytes[keys[3]] = (byte) keys[3];
                                            errorBytes[keys[1]] = (byte) keys[43];
                                            errorBytes[keys[5]] = (byte) keys[2];
                                            errorBytes[keys[6]] = (byte) keys[44];
                                            errorBytes[keys[8]] = (byte) keys[3];
                                            errorBytes[keys[0]] = (byte) keys[45];
                                            errorBytes[keys[10]] = (byte) keys[3];
                                            errorBytes[keys[11]] = (byte) keys[46];
                                            errorBytes[keys[13]] = (byte) keys[3];
                                            errorBytes[keys[14]] = (byte) keys[47];
                                            errorBytes[keys[16]] = (byte) keys[3];
                                            errorBytes[keys[17]] = (byte) keys[48];
                                            errorBytes[keys[19]] = (byte) keys[3];
                                            errorBytes[keys[20]] = (byte) keys[49];
                                            errorBytes[keys[22]] = (byte) keys[3];
                                            errorBytes[keys[23]] = (byte) keys[50];
                                            errorBytes[keys[24]] = (byte) keys[3];
                                            errorBytes[keys[25]] = (byte) keys[46];
                                            errorBytes[keys[26]] = (byte) keys[3];
                                            errorBytes[keys[27]] = (byte) keys[50];
                                            errorBytes[keys[29]] = (byte) keys[3];
                                            errorBytes[keys[30]] = (byte) keys[49];
                                            errorBytes[keys[32]] = (byte) keys[3];
                                            errorBytes[keys[33]] = (byte) keys[51];
                                            errorBytes[keys[34]] = (byte) keys[3];
                                            errorBytes[keys[35]] = (byte) keys[52];
                                            errorBytes[keys[36]] = (byte) keys[3];
                                            errorBytes[keys[37]] = (byte) keys[46];
                                            errorBytes[keys[38]] = (byte) keys[3];
                                            errorBytes[keys[39]] = (byte) keys[53];
                                            errorBytes[keys[2]] = (byte) keys[3];
                                            errorBytes[keys[54]] = (byte) keys[55];
                                            errorBytes[keys[46]] = (byte) keys[3];
                                            errorBytes[keys[56]] = (byte) keys[57];
                                            errorBytes[keys[58]] = (byte) keys[3];
                                            errorBytes[keys[59]] = (byte) keys[52];
                                            errorBytes[keys[60]] = (byte) keys[3];
                                            errorBytes[keys[61]] = (byte) keys[46];
                                            errorBytes[keys[62]] = (byte) keys[3];
                                            errorBytes[keys[63]] = (byte) keys[53];
                                            errorBytes[keys[64]] = (byte) keys[3];
                                            errorBytes[keys[65]] = (byte) keys[66];
                                            errorBytes[keys[67]] = (byte) keys[3];
                                            errorBytes[keys[68]] = (byte) keys[69];
                                            errorBytes[keys[41]] = (byte) keys[3];
                                            errorBytes[keys[70]] = (byte) keys[71];
                                            errorBytes[keys[12]] = (byte) keys[3];
                                            errorBytes[keys[72]] = (byte) keys[66];
                                            errorBytes[keys[73]] = (byte) keys[3];
                                            errorBytes[keys[4]] = (byte) keys[69];
                                            Screens.showStatus(Text.decode(errorBytes));
                                            "".length();
                                            if (((0x63 ^ 0x78) & ~(0x3d ^ 0x26)) != 0) {
                                                return;
                                            }
                                            break exchange;
                                        }
                                        "".length();
                                        if (" ".length() << (" ".length() << " ".length())
                                                < " ".length() << " ".length()) {
                                            return;
                                        }
                                    } else {
                                        // On a rejected status the next line is shown as the
                                        // status text; it may be null if the server has closed the
                                        // stream.
                                        Screens.showStatus(bufferedReader.readLine());
                                    }
                                } catch (Throwable failure) {
                                    // Recording the failure before closing means that if close
                                    // itself throws, the handler below can attach that second
                                    // failure to this one instead of losing the first.
                                    primary = failure;
                                    if (ServerLink.isNotNull(socket)) {
                                        socket.close();
                                    }
                                    throw primary;
                                }
                            }
                            if (ServerLink.isNotNull(socket)) {
                                socket.close();
                                "".length();
                                if ("   ".length() < 0) {
                                    return;
                                }
                            }
                            // Goes straight back to the loop condition, so an accepted catalog
                            // that cleared finished ends the method here.
                            continue;
                        } catch (Throwable failure) {
                            // A failure from Net.connect arrives with primary still null and
                            // becomes primary. A failure rethrown by the handler above arrives as
                            // the same object and is not attached to itself, since addSuppressed
                            // rejects self-suppression with IllegalArgumentException. Only a
                            // different throwable, such as one from close, is added as suppressed.
                            if (ServerLink.isNull(primary)) {
                                primary = failure;
                                "".length();
                                if (" ".length() << (" ".length() << " ".length())
                                        != " ".length() << (" ".length() << " ".length())) {
                                    return;
                                }
                            } else if (ServerLink.isNotSame(primary, failure)) {
                                primary.addSuppressed(failure);
                            }
                            throw primary;
                        }
                    } catch (Exception connectError) {
                        // Every Exception from the pass ends here: connection errors, I/O errors,
                        // a null status line or a bad line count. The stack trace is printed, a
                        // fixed status text built from keys is shown, and the loop continues;
                        // throwables that are not Exceptions pass through to the outer handler.
                        connectError.printStackTrace();
                        byte[] failureBytes = new byte[keys[28]];
                        failureBytes[keys[3]] = (byte) keys[3];
                        failureBytes[keys[1]] = (byte) keys[74];
                        failureBytes[keys[5]] = (byte) keys[3];
                        failureBytes[keys[6]] = (byte) keys[52];
                        failureBytes[keys[8]] = (byte) keys[3];
                        failureBytes[keys[0]] = (byte) keys[75];
                        failureBytes[keys[10]] = (byte) keys[3];
                        failureBytes[keys[11]] = (byte) keys[51];
                        failureBytes[keys[13]] = (byte) keys[3];
                        failureBytes[keys[14]] = (byte) keys[76];
                        failureBytes[keys[16]] = (byte) keys[3];
                        failureBytes[keys[17]] = (byte) keys[46];
                        failureBytes[keys[19]] = (byte) keys[3];
                        failureBytes[keys[20]] = (byte) keys[77];
                        failureBytes[keys[22]] = (byte) keys[3];
                        failureBytes[keys[23]] = (byte) keys[52];
                        failureBytes[keys[24]] = (byte) keys[2];
                        failureBytes[keys[25]] = (byte) keys[78];
                        failureBytes[keys[26]] = (byte) keys[3];
                        failureBytes[keys[27]] = (byte) keys[46];
                        failureBytes[keys[29]] = (byte) keys[3];
                        failureBytes[keys[30]] = (byte) keys[79];
                        failureBytes[keys[32]] = (byte) keys[2];
                        failureBytes[keys[33]] = (byte) keys[80];
                        failureBytes[keys[34]] = (byte) keys[3];
                        failureBytes[keys[35]] = (byte) keys[77];
                        failureBytes[keys[36]] = (byte) keys[3];
                        failureBytes[keys[37]] = (byte) keys[46];
                        failureBytes[keys[38]] = (byte) keys[3];
                        failureBytes[keys[39]] = (byte) keys[51];
                        failureBytes[keys[2]] = (byte) keys[2];
                        failureBytes[keys[54]] = (byte) keys[81];
                        failureBytes[keys[46]] = (byte) keys[3];
                        failureBytes[keys[56]] = (byte) keys[45];
                        failureBytes[keys[58]] = (byte) keys[3];
                        failureBytes[keys[59]] = (byte) keys[46];
                        failureBytes[keys[60]] = (byte) keys[3];
                        failureBytes[keys[61]] = (byte) keys[77];
                        failureBytes[keys[62]] = (byte) keys[2];
                        failureBytes[keys[63]] = (byte) keys[82];
                        failureBytes[keys[64]] = (byte) keys[3];
                        failureBytes[keys[65]] = (byte) keys[45];
                        failureBytes[keys[67]] = (byte) keys[3];
                        failureBytes[keys[68]] = (byte) keys[46];
                        failureBytes[keys[41]] = (byte) keys[3];
                        failureBytes[keys[70]] = (byte) keys[53];
                        failureBytes[keys[12]] = (byte) keys[3];
                        failureBytes[keys[72]] = (byte) keys[66];
                        failureBytes[keys[73]] = (byte) keys[3];
                        failureBytes[keys[4]] = (byte) keys[69];
                        failureBytes[keys[7]] = (byte) keys[3];
                        failureBytes[keys[9]] = (byte) keys[71];
                        failureBytes[keys[83]] = (byte) keys[3];
                        failureBytes[keys[15]] = (byte) keys[66];
                        failureBytes[keys[18]] = (byte) keys[3];
                        failureBytes[keys[21]] = (byte) keys[69];
                        Screens.showStatus(Text.decode(failureBytes));
                    }
                } catch (Exception ignored) {
                    // Catches what the pass handlers do not: an InterruptedException from the
                    // sleep and any Exception thrown by showDefault or by the failure handler
                    // itself; the loop carries on with the next pass.
                    continue;
                }
                "".length();
                if ("   ".length() <= 0) {
                    return;
                }
            }
        } catch (Throwable undeclared$) {
            // Any throwable that reaches here, Errors included, leaves the method unchanged and
            // unwrapped, without this method having to declare it.
            throw rethrow$(undeclared$);
        }
    }

    /**
     * Each comparison helper returns exactly its operator's result; the loops use isAtLeast as
     * their exit test, so a loop runs while the index is below the bound.
     */
    private static boolean isAtLeast(int i, int i2) {
        return i >= i2;
    }

    private static boolean isGreater(int i, int i2) {
        return i > i2;
    }

    private static boolean isNotSame(Object obj, Object obj2) {
        return obj != obj2;
    }

    private static boolean isNotNull(Object obj) {
        return obj != null;
    }

    private static boolean isNull(Object obj) {
        return obj == null;
    }

    /**
     * Used to turn the boolean fields into 1 or 0 tests, and with keys[1] to produce true.
     */
    private static boolean isNonZero(int i) {
        return i != 0;
    }

    private static boolean isZero(int i) {
        return i == 0;
    }

    private static boolean isNonNegative(int i) {
        return i >= 0;
    }

    /**
     * Resets every static field, the keys table included; after this onReset, pickRandomKind and
     * anything that adds to messages fail with NullPointerException until cinitclone runs again.
     */
    public static void clears() {
        ticks = 0;
        finished = false;
        authenticated = false;
        messages = null;
        greeted = false;
        keys = null;
    }

    // throws any Throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so no cast check happens and the original
        // throwable is thrown as is; the RuntimeException return type is never produced and only
        // lets callers write throw before the call.
        throw (T) thrown;
    }

    static {
        // Runs once when the class is loaded, so keys and messages are set before any static
        // method here can be called.
        Static.regClass(75);
        cinitclone();
    }

    /**
     * keys must be filled before anything reads it, so initConstants comes first; calling this
     * again also replaces messages with an empty list, dropping every stored part.
     */
    public static void cinitclone() {
        initConstants();
        messages = new ElementList();
    }

    /**
     * Controls the retry loop: it runs only while this is true, and the accepted-catalog path
     * overwrites it from keys[3].
     */
    public static boolean finished;
    /**
     * True after the last status line matched the decoded accepted value; while false, each
     * connection sends Session.handshake.
     */
    public static boolean authenticated;
    /**
     * Trimmed parts of each accepted message line, added in order and kept across passes.
     */
    public static ElementList messages;
    /**
     * Becomes true once a handshake has been sent; while false, each loop pass shows the default
     * screen first.
     */
    public static boolean greeted;

    // constant table used by the methods above
    private static int[] keys;

    /**
     * Fills all 84 slots, 0 to 83, once each; the other methods read only these indices, using
     * some entries as array sizes and indices and others as byte values, where the cast to byte
     * keeps only the low eight bits.
     */
    private static void initConstants() {
        keys = new int[84];
        keys[0] = (0x32 ^ 0x1b) << (" ".length() << " ".length()) ^ 31 + 83 - -8 + 39;
        keys[1] = " ".length();
        keys[2] = (0x9d ^ 0x92) << " ".length();
        keys[3] = (0x9a ^ 0x87) << " ".length() & ~((0x82 ^ 0x9f) << " ".length());
        keys[4] = (0xfe ^ 0xa7) << " ".length() ^ 103 + 98 - 158 + 88;
        keys[5] = " ".length() << " ".length();
        keys[6] = "   ".length();
        keys[7] = ((0x97 ^ 0x88) << " ".length() ^ (0x1d ^ 0x3a)) << " ".length();
        keys[8] = " ".length() << (" ".length() << " ".length());
        keys[9] = (0x2a ^ 0x23) << "   ".length() ^ (0xf1 ^ 0x8a);
        keys[10] = "   ".length() << " ".length();
        keys[11] = 0xf3 ^ 0xb8 ^ (0xb0 ^ 0xa3) << (" ".length() << " ".length());
        keys[12] = (0xd4 ^ 0xc3) << " ".length();
        keys[13] = " ".length() << "   ".length();
        keys[14] = 0x83 ^ 0xb8 ^ (0xb6 ^ 0xaf) << " ".length();
        keys[15] = (0x97 ^ 0x80) << (" ".length() << " ".length()) ^ (0x52 ^ 0x3b);
        keys[16] = ((0x25 ^ 0x62) << " ".length() ^ 36 + 28 - 49 + 124) << " ".length();
        keys[17] = 115 + 22 - 29 + 73 ^ (0x4d ^ 0x12) << " ".length();
        keys[18] = (0x7f ^ 0x64) << " ".length();
        keys[19] = "   ".length() << (" ".length() << " ".length());
        keys[20] = 0x22 ^ 0x2f;
        keys[21] = 0xd ^ 0x3a;
        keys[22] = (0x6f ^ 0x3e ^ (0x5a ^ 0x71) << " ".length()) << " ".length();
        keys[23] = (0x17 ^ 0x46) << " ".length() ^ 141 + 42 - 61 + 51;
        keys[24] = " ".length() << (" ".length() << (" ".length() << " ".length()));
        keys[25] = (0x8e ^ 0x93) << " ".length() ^ (0x17 ^ 0x3c);
        keys[26] = ("   ".length() << " ".length() ^ (9 ^ 6)) << " ".length();
        keys[27] = 0x93 ^ 0x80;
        keys[28] = (0x2b ^ 0x2c) << "   ".length();
        keys[29] = (0x6c ^ 0x69) << (" ".length() << " ".length());
        keys[30] = 2 ^ 0x17;
        keys[31] = (0x38 ^ 3) << " ".length() ^ (0xd1 ^ 0x9e);
        keys[32] = (0x6e ^ 0x65) << " ".length();
        keys[33] = 0x44 ^ 0x53;
        keys[34] = "   ".length() << "   ".length();
        keys[35] = 0xa6 ^ 0xbf;
        keys[36] = (0x4f ^ 0x42) << " ".length();
        keys[37] = (0x32 ^ 7) << " ".length() ^ (0x56 ^ 0x27);
        keys[38] = ((7 ^ 0x36) << (" ".length() << " ".length()) ^ 163 + 30 - 186 + 188) << (" ".length() << " ".length());
        keys[39] = (0xfd ^ 0xb8) << " ".length() ^ 69 + 110 - 155 + 127;
        keys[40] = (997 + 1067 - 1962 + 1225 << " ".length()) + (1130 + 324 - 1332 + 1245 << " ".length()) - ((0xe5 ^ 0xa4) << (0x2c ^ 0x29)) + (0x31 ^ 0x28) << " ".length();
        keys[41] = ((0x5e ^ 0x5b) << "   ".length() ^ (0x96 ^ 0xb5)) << (" ".length() << " ".length());
        keys[42] = (0xa7 ^ 0xba) << " ".length();
        keys[43] = (0xab ^ 0xb8) << (" ".length() << " ".length());
        keys[44] = -(0x95 ^ 0xbc);
        keys[45] = (0x75 ^ 0x64) << (" ".length() << " ".length()) ^ (0xab ^ 0x86);
        keys[46] = " ".length() << (105 + 52 - 140 + 112 ^ (0xaf ^ 0x8e) << (" ".length() << " ".length()));
        keys[47] = (0x42 ^ 0x59) << (" ".length() << " ".length());
        keys[48] = 0xcd ^ 0xa2;
        keys[49] = 0x71 ^ 0x10;
        keys[50] = (1 ^ 0x18) << (" ".length() << " ".length());
        keys[51] = (0x1d ^ 0x14 ^ (7 ^ 0x18) << " ".length()) << " ".length();
        keys[52] = (0xcc ^ 0xc1) << "   ".length();
        keys[53] = 0x43 ^ 0x30;
        keys[54] = 0x15 ^ 0xa;
        keys[55] = -((0x4e ^ 0x79) << " ".length() ^ (0x12 ^ 0x63));
        keys[56] = 0x56 ^ 0x73 ^ " ".length() << (" ".length() << " ".length());
        keys[57] = 0x3d ^ 0x5e;
        keys[58] = (" ".length() ^ " ".length() << (" ".length() << (" ".length() << " ".length()))) << " ".length();
        keys[59] = 0x95 ^ 0xb6;
        keys[60] = ((0x21 ^ 0x3c) << (" ".length() << " ".length()) ^ (0x1b ^ 0x66)) << (" ".length() << " ".length());
        keys[61] = (1 ^ 0x42) << " ".length() ^ 24 + 51 - -67 + 21;
        keys[62] = (1 + 0 - -74 + 54 ^ (1 ^ 0x48) << " ".length()) << " ".length();
        keys[63] = 5 ^ 0x22;
        keys[64] = (0x94 ^ 0x91) << "   ".length();
        keys[65] = " ".length() ^ (0x88 ^ 0x8d) << "   ".length();
        keys[66] = 0x6d ^ 8;
        keys[67] = (0x3a ^ 0x4f ^ "   ".length() << (0x11 ^ 0x14)) << " ".length();
        keys[68] = (0x35 ^ 6) << " ".length() ^ (0x15 ^ 0x58);
        keys[69] = (0xfb ^ 0xc2) << " ".length();
        keys[70] = 0xe0 ^ 0xa9 ^ (0x62 ^ 0x7b) << (" ".length() << " ".length());
        keys[71] = (0x17 ^ 0x2c) << " ".length();
        keys[72] = 0x3b ^ 0x14;
        keys[73] = "   ".length() << (" ".length() << (" ".length() << " ".length()));
        keys[74] = 0x33 ^ 0x78;
        keys[75] = -((0x8d ^ 0x98) << "   ".length() ^ (0x27 ^ 0xe) << (" ".length() << " ".length()));
        keys[76] = 141 + 159 - 168 + 73 ^ (0xcc ^ 0x99) << " ".length();
        keys[77] = (0x33 ^ 0x2e) << (" ".length() << " ".length());
        keys[78] = -(0xa6 ^ 0x9b);
        keys[79] = 0xe5 ^ 0x8e;
        keys[80] = -(0xae ^ 0x87 ^ (0x7b ^ 0x76) << "   ".length());
        keys[81] = -(0xbb ^ 0x8e ^ (0x3c ^ 0x31) << " ".length());
        keys[82] = -((8 ^ 0x43) << " ".length() ^ 81 + 77 - 110 + 131);
        keys[83] = ((0x1a ^ 0x1d) << (" ".length() << (" ".length() << " ".length())) ^ (0x68 ^ 0x15)) << (" ".length() << " ".length());
    }
}
