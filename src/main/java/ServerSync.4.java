/*
 * Runs a blocking sync loop that keeps connecting to a fixed server, sends a handshake line until
 * a reply token is accepted, and then reads a line-based payload into shared stores and rebuilds
 * the item table. runSession loops while the static connected flag is true. Each pass sleeps,
 * opens a socket, checks the token, and reads a title, a counted block of body lines, a footer, a
 * header and an item line, splitting them with short separator strings built from the constants
 * table. A completed load saves the items, deletes stored records, rebuilds the screens and clears
 * connected so the loop ends; a rejected token or any failure shows a message and the next pass
 * retries. All state is static and shared with MainController, ResponseStore, ItemTable and
 * RecordStorage, and cinitclone must have built the constants table before runSession runs.
 */
import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

public final class ServerSync {
    public int retryCount;
    public String clientId;
    public String serverName;
    /**
     * Loop flag for runSession: the loop runs only while this is true, and a completed load sets
     * it to false (constants[1] evaluates to zero), so a caller must set it to true before calling
     * runSession for any connection to happen.
     */
    public static boolean connected;
    /**
     * Result of the most recent token check; while it is true, later connections skip the
     * handshake line and go straight to reading the reply.
     */
    public static boolean authenticated;
    /**
     * Receives the trimmed parts of each item line; runSession only appends to it, so parts added
     * by a pass whose header later failed stay in place. cinitclone creates it and clears sets it
     * to null.
     */
    public static ItemVector items;
    /**
     * Becomes true once the handshake line has been written; until then each pass first calls
     * MainController.showRetry, including the very first pass, since the field starts false.
     */
    public static boolean greeted;

    /**
     * Blocks the calling thread until connected is false. Each pass waits, connects, and either
     * loads the payload and clears connected or shows a message and loops again. Exceptions are
     * caught inside the loop; only throwables that are not Exceptions escape, through rethrow, so
     * runSession declares nothing.
     */
    public static void runSession() {
        try {
            "".length();
            if (" ".length() << " ".length() != " ".length() << " ".length()) {
                return;
            }

            // Reads as "while connected is true"; if connected is false on entry, the method
            // returns at once without opening any socket.
            while (!isZero(connected ? 1 : 0)) {
                try {
                    if (isZero(greeted ? 1 : 0)) {
                        MainController.showRetry();
                    }

                    // The wait comes before every attempt, including the first, so the first
                    // connection starts about 3.1 seconds after the call. An InterruptedException
                    // here reaches the outermost per-pass catch, and the loop simply tries again.
                    Thread.sleep(3120L);
                    // Builds the host name from constants-table entries and hands the bytes to
                    // TextCodec.packBytesAsChars; the array length and every index and value come
                    // from the table, so changing any of those entries changes the host.
                    byte[] hostBytes = new byte[constants[0]];
                    hostBytes[constants[1]] = (byte) constants[1];
                    hostBytes[constants[2]] = (byte) constants[3];
                    hostBytes[constants[4]] = (byte) constants[1];
                    hostBytes[constants[5]] = (byte) constants[6];
                    hostBytes[constants[7]] = (byte) constants[1];
                    hostBytes[constants[8]] = (byte) constants[9];
                    hostBytes[constants[10]] = (byte) constants[1];
                    hostBytes[constants[11]] = (byte) constants[12];
                    hostBytes[constants[13]] = (byte) constants[1];
                    hostBytes[constants[14]] = (byte) constants[15];
                    hostBytes[constants[16]] = (byte) constants[1];
                    hostBytes[constants[17]] = (byte) constants[18];
                    hostBytes[constants[19]] = (byte) constants[1];
                    hostBytes[constants[20]] = (byte) constants[21];
                    hostBytes[constants[22]] = (byte) constants[1];
                    hostBytes[constants[23]] = (byte) constants[12];
                    hostBytes[constants[24]] = (byte) constants[1];
                    hostBytes[constants[25]] = (byte) constants[21];
                    hostBytes[constants[26]] = (byte) constants[1];
                    hostBytes[constants[27]] = (byte) constants[28];
                    hostBytes[constants[29]] = (byte) constants[1];
                    hostBytes[constants[30]] = (byte) constants[31];
                    hostBytes[constants[32]] = (byte) constants[1];
                    hostBytes[constants[33]] = (byte) constants[12];
                    hostBytes[constants[34]] = (byte) constants[1];
                    hostBytes[constants[35]] = (byte) constants[6];
                    hostBytes[constants[36]] = (byte) constants[1];
                    hostBytes[constants[37]] = (byte) constants[9];
                    hostBytes[constants[38]] = (byte) constants[1];
                    hostBytes[constants[39]] = (byte) constants[3];
                    String host = TextCodec.packBytesAsChars(hostBytes);
                    // The port is also read from the table, so host and port both depend on
                    // initTable having run.
                    int port = constants[40];

                    try {
                        // primary and the two catch blocks below close the socket and keep the
                        // first failure, attaching a later close failure as suppressed, in the
                        // same shape as try-with-resources.
                        Throwable primary = null;
                        Object unusedRef = null;

                        try {
                            // Opening happens outside the inner try, so if open throws there is no
                            // socket to close; that throwable reaches the catch further down with
                            // primary still null, becomes primary and is rethrown to the
                            // connect-error handler.
                            Socket socket = SocketOpener.open(host, port);

                            // Breaking out of this label skips the rest of the load and falls
                            // through to the normal close below, after which the loop test decides
                            // whether to try again.
                            closeSocket: {
                                try {
                                    OutputStream outputStream = socket.getOutputStream();
                                    // Autoflush is on (constants[2] is one), so println sends the
                                    // handshake line immediately without an explicit flush before
                                    // the blocking read.
                                    PrintWriter writer = new PrintWriter(new OutputStreamWriter(outputStream, StandardCharsets.UTF_8), constants[2] != 0);
                                    InputStream inputStream = socket.getInputStream();
                                    BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.UTF_8));
                                    // The handshake line is written only while authenticated is
                                    // false, so after one accepted token, later connections only
                                    // read.
                                    if (isZero(authenticated ? 1 : 0)) {
                                        writer.println(HandshakeData.handshakeLine);
                                        greeted = constants[2] != 0;
                                    }

                                    // If the server closes the stream, readLine returns null and
                                    // trim throws a NullPointerException, which closes the socket
                                    // and ends in the connect-error message below.
                                    String response = reader.readLine().trim();
                                    // The reply must equal a fixed string built from a two-byte
                                    // array (constants[4] is two); any other reply sets
                                    // authenticated back to false.
                                    byte[] expectedBytes = new byte[constants[4]];
                                    expectedBytes[constants[1]] = (byte) constants[1];
                                    expectedBytes[constants[2]] = (byte) constants[3];
                                    authenticated = response.equals(TextCodec.packBytesAsChars(expectedBytes));
                                    // On a rejected token, the next line from the server is shown
                                    // as the loading message, the socket is closed, and the next
                                    // pass sends the handshake again because authenticated is
                                    // false.
                                    if (!isNonZero(authenticated ? 1 : 0)) {
                                        MainController.showLoading(reader.readLine());
                                        break closeSocket;
                                    }

                                    // After the token, the reply has a fixed order: title, count,
                                    // that many body lines, footer, header, item line. Reading any
                                    // of them out of turn shifts every later field.
                                    String title = reader.readLine();
                                    String countStr = reader.readLine();
                                    // A count that is not an integer throws NumberFormatException,
                                    // which closes the socket and shows the connect-error message;
                                    // a count of zero or less adds no body lines.
                                    int responseCount = Integer.parseInt(countStr);
                                    StringBuffer response2 = new StringBuffer();
                                    int i = constants[1];
                                    "".length();
                                    if ("   ".length() != "   ".length()) {
                                        return;
                                    }

                                    // Each body line is followed by the same short suffix string,
                                    // so with a count of 3 the body is line1, suffix, line2,
                                    // suffix, line3, suffix, always ending in a suffix. A line
                                    // missing because the stream ended is appended by StringBuffer
                                    // as the text null.
                                    while (!isAtLeast(i, responseCount)) {
                                        StringBuffer appended = response2.append(reader.readLine());
                                        byte[] suffixBytes = new byte[constants[4]];
                                        suffixBytes[constants[1]] = (byte) constants[1];
                                        suffixBytes[constants[2]] = (byte) constants[16];
                                        appended.append(TextCodec.packBytesAsChars(suffixBytes));
                                        "".length();
                                        ++i;
                                    }

                                    String footer = reader.readLine();
                                    // Title, body and footer go into ResponseStore.responseLines
                                    // as three consecutive elements before the header is parsed,
                                    // so a later parse failure still leaves them stored, and the
                                    // retry adds three more.
                                    ResponseStore.responseLines.addElement(title);
                                    ResponseStore.responseLines.addElement(response2.toString());
                                    ResponseStore.responseLines.addElement(footer);
                                    // The header is read before the item line because that is the
                                    // order on the wire, even though it is parsed only after the
                                    // items have been stored.
                                    String header = reader.readLine();
                                    String itemLine = reader.readLine();
                                    byte[] itemSeparatorBytes = new byte[constants[4]];
                                    itemSeparatorBytes[constants[1]] = (byte) constants[1];
                                    itemSeparatorBytes[constants[2]] = (byte) constants[41];
                                    // The item line and the header entries use the same separator
                                    // string (both built from constants[41]).
                                    String[] itemParts = TextSplitter.split(itemLine, TextCodec.packBytesAsChars(itemSeparatorBytes));
                                    int itemIndex = constants[1];
                                    "".length();
                                    if (" ".length() << (" ".length() << " ".length()) <= "   ".length()) {
                                        return;
                                    }

                                    // Each part is trimmed and appended to items before the header
                                    // is checked, so the items remain even when the header fails.
                                    for (; !isAtLeast(itemIndex, itemParts.length); ++itemIndex) {
                                        items.addElement(itemParts[itemIndex].trim());
                                    }

                                    // Clears MainController.dialog before the header is parsed,
                                    // whether or not the parse then succeeds.
                                    MainController.dialog = null;

                                    try {
                                        byte[] headerSeparatorBytes = new byte[constants[4]];
                                        headerSeparatorBytes[constants[1]] = (byte) constants[1];
                                        headerSeparatorBytes[constants[2]] = (byte) constants[41];
                                        String[] entries = TextSplitter.split(header, TextCodec.packBytesAsChars(headerSeparatorBytes));
                                        // The new arrays replace the old ones only once every
                                        // entry has parsed. If an entry fails, the old arrays
                                        // stay until a later attempt succeeds.
                                        String[] newItemNames = new String[entries.length];
                                        String[] newItemLabels = new String[entries.length];
                                        short[] newItemFlags = new short[entries.length];
                                        byte[] newItemTypes = new byte[entries.length];
                                        int[] newItemIds = new int[entries.length];
                                        int entryIndex = constants[1];
                                        "".length();
                                        if ("   ".length() < 0) {
                                            return;
                                        }

                                        // Each entry needs at least four fields joined by the
                                        // field separator: name, label, a short flags value and a
                                        // byte type, and any further fields are ignored. Too few
                                        // fields raise ArrayIndexOutOfBoundsException, and a
                                        // non-number or an out-of-range value such as 200 for the
                                        // type raises NumberFormatException; the catch below
                                        // handles both. The id is the entry's position, so the
                                        // third entry gets id 2.
                                        while (!isAtLeast(entryIndex, entries.length)) {
                                            String entry = entries[entryIndex].trim();
                                            byte[] fieldSeparatorBytes = new byte[constants[4]];
                                            fieldSeparatorBytes[constants[1]] = (byte) constants[1];
                                            fieldSeparatorBytes[constants[2]] = (byte) constants[42];
                                            String[] fields = TextSplitter.split(entry, TextCodec.packBytesAsChars(fieldSeparatorBytes));
                                            newItemNames[entryIndex] = fields[constants[1]];
                                            newItemLabels[entryIndex] = fields[constants[2]];
                                            newItemFlags[entryIndex] = Short.parseShort(fields[constants[4]]);
                                            newItemTypes[entryIndex] = Byte.parseByte(fields[constants[5]]);
                                            newItemIds[entryIndex] = entryIndex;
                                            ++entryIndex;
                                        }
                                        // The five arrays are assigned together, so they share the
                                        // header's entry count and their positions line up.
                                        ItemTable.itemNames = newItemNames;
                                        ItemTable.itemLabels = newItemLabels;
                                        ItemTable.itemFlags = newItemFlags;
                                        ItemTable.itemTypes = newItemTypes;
                                        ItemTable.itemIds = newItemIds;

                                        // Persisting comes after the new arrays are in place; if
                                        // saveItems, deleteAllRecords, initScreens or refresh
                                        // throws, the new arrays stay assigned, connected stays
                                        // true, and the same failure message is shown.
                                        ItemTable.saveItems();
                                        RecordStorage.deleteAllRecords();
                                        MainController.initScreens();
                                        MainController.renderer.refresh();
                                        // constants[1] is zero, so this sets connected to false,
                                        // and the loop ends once the socket has been closed.
                                        connected = constants[1] != 0;
                                    } catch (Exception loadError) {
                                        byte[] messageBytes = new byte[constants[6]];
                                        messageBytes[constants[1]] = (byte) constants[1];
                                        messageBytes[constants[2]] = (byte) constants[43];
                                        messageBytes[constants[4]] = (byte) constants[0];
                                        messageBytes[constants[5]] = (byte) constants[44];
                                        messageBytes[constants[7]] = (byte) constants[1];
                                        messageBytes[constants[8]] = (byte) constants[45];
                                        messageBytes[constants[10]] = (byte) constants[1];
                                        messageBytes[constants[11]] = (byte) constants[46];
                                        messageBytes[constants[13]] = (byte) constants[1];
                                        messageBytes[constants[14]] = (byte) constants[47];
                                        messageBytes[constants[16]] = (byte) constants[1];
                                        messageBytes[constants[17]] = (byte) constants[48];
                                        messageBytes[constants[19]] = (byte) constants[1];
                                        messageBytes[constants[20]] = (byte) constants[49];
                                        messageBytes[constants[22]] = (byte) constants[1];
                                        messageBytes[constants[23]] = (byte) constants[50];
                                        messageBytes[constants[24]] = (byte) constants[1];
                                        messageBytes[constants[25]] = (byte) constants[46];
                                        messageBytes[constants[26]] = (byte) constants[1];
                                        messageBytes[constants[27]] = (byte) constants[50];
                                        messageBytes[constants[29]] = (byte) constants[1];
                                        messageBytes[constants[30]] = (byte) constants[49];
                                        messageBytes[constants[32]] = (byte) constants[1];
                                        messageBytes[constants[33]] = (byte) constants[51];
                                        messageBytes[constants[34]] = (byte) constants[1];
                                        messageBytes[constants[35]] = (byte) constants[52];
                                        messageBytes[constants[36]] = (byte) constants[1];
                                        messageBytes[constants[37]] = (byte) constants[46];
                                        messageBytes[constants[38]] = (byte) constants[1];
                                        messageBytes[constants[39]] = (byte) constants[53];
                                        messageBytes[constants[0]] = (byte) constants[1];
                                        messageBytes[constants[54]] = (byte) constants[55];
                                        messageBytes[constants[46]] = (byte) constants[1];
                                        messageBytes[constants[56]] = (byte) constants[57];
                                        messageBytes[constants[58]] = (byte) constants[1];
                                        messageBytes[constants[59]] = (byte) constants[52];
                                        messageBytes[constants[60]] = (byte) constants[1];
                                        messageBytes[constants[61]] = (byte) constants[46];
                                        messageBytes[constants[62]] = (byte) constants[1];
                                        messageBytes[constants[63]] = (byte) constants[53];
                                        messageBytes[constants[64]] = (byte) constants[1];
                                        messageBytes[constants[65]] = (byte) constants[66];
                                        messageBytes[constants[67]] = (byte) constants[1];
                                        messageBytes[constants[68]] = (byte) constants[69];
                                        messageBytes[constants[41]] = (byte) constants[1];
                                        messageBytes[constants[70]] = (byte) constants[71];
                                        messageBytes[constants[12]] = (byte) constants[1];
                                        messageBytes[constants[72]] = (byte) constants[66];
                                        messageBytes[constants[73]] = (byte) constants[1];
                                        messageBytes[constants[3]] = (byte) constants[69];
                                        MainController.showLoading(TextCodec.packBytesAsChars(messageBytes));
                                        "".length();
                                        if (" ".length() << " ".length() < 0) {
                                            return;
                                        }
                                        break closeSocket;
                                    }

                                    "".length();
                                    if (" ".length() << " ".length() <= 0) {
                                        return;
                                    }
                                } catch (Throwable failure) {
                                    // Keeps the first failure, so a failure from close can be
                                    // attached as suppressed instead of replacing it.
                                    primary = failure;
                                    if (isNotNull(socket)) {
                                        socket.close();
                                    }

                                    // The rethrown failure goes to the catch just below, which
                                    // passes it on to the connect-error handler.
                                    throw primary;
                                }
                            }

                            // The normal close runs both after a completed load and after a break
                            // out of the label.
                            if (isNotNull(socket)) {
                                socket.close();
                                "".length();
                                if (" ".length() << (" ".length() << " ".length()) == " ".length()) {
                                    return;
                                }
                            }
                            // Returns to the loop test; after a completed load, connected is false
                            // and the method ends, otherwise the next pass waits and reconnects.
                            continue;
                        } catch (Throwable closeFailure) {
                            // primary is null here only when opening the socket or the normal
                            // close threw; that throwable then becomes the one rethrown.
                            if (isNull(primary)) {
                                primary = closeFailure;
                                "".length();
                                if (-" ".length() > " ".length()) {
                                    return;
                                }
                            } else if (notSame(primary, closeFailure)) {
                                primary.addSuppressed(closeFailure);
                            }

                            throw primary;
                        }
                    } catch (Exception connectError) {
                        // Failures from connecting, reading and closing all end here: the stack
                        // trace is printed, a fixed message built from the table is shown, and the
                        // loop tries again because connected is unchanged.
                        connectError.printStackTrace();
                        byte[] messageBytes = new byte[constants[28]];
                        messageBytes[constants[1]] = (byte) constants[1];
                        messageBytes[constants[2]] = (byte) constants[74];
                        messageBytes[constants[4]] = (byte) constants[1];
                        messageBytes[constants[5]] = (byte) constants[52];
                        messageBytes[constants[7]] = (byte) constants[1];
                        messageBytes[constants[8]] = (byte) constants[75];
                        messageBytes[constants[10]] = (byte) constants[1];
                        messageBytes[constants[11]] = (byte) constants[51];
                        messageBytes[constants[13]] = (byte) constants[1];
                        messageBytes[constants[14]] = (byte) constants[76];
                        messageBytes[constants[16]] = (byte) constants[1];
                        messageBytes[constants[17]] = (byte) constants[46];
                        messageBytes[constants[19]] = (byte) constants[1];
                        messageBytes[constants[20]] = (byte) constants[77];
                        messageBytes[constants[22]] = (byte) constants[1];
                        messageBytes[constants[23]] = (byte) constants[52];
                        messageBytes[constants[24]] = (byte) constants[0];
                        messageBytes[constants[25]] = (byte) constants[78];
                        messageBytes[constants[26]] = (byte) constants[1];
                        messageBytes[constants[27]] = (byte) constants[46];
                        messageBytes[constants[29]] = (byte) constants[1];
                        messageBytes[constants[30]] = (byte) constants[79];
                        messageBytes[constants[32]] = (byte) constants[0];
                        messageBytes[constants[33]] = (byte) constants[80];
                        messageBytes[constants[34]] = (byte) constants[1];
                        messageBytes[constants[35]] = (byte) constants[77];
                        messageBytes[constants[36]] = (byte) constants[1];
                        messageBytes[constants[37]] = (byte) constants[46];
                        messageBytes[constants[38]] = (byte) constants[1];
                        messageBytes[constants[39]] = (byte) constants[51];
                        messageBytes[constants[0]] = (byte) constants[0];
                        messageBytes[constants[54]] = (byte) constants[81];
                        messageBytes[constants[46]] = (byte) constants[1];
                        messageBytes[constants[56]] = (byte) constants[45];
                        messageBytes[constants[58]] = (byte) constants[1];
                        messageBytes[constants[59]] = (byte) constants[46];
                        messageBytes[constants[60]] = (byte) constants[1];
                        messageBytes[constants[61]] = (byte) constants[77];
                        messageBytes[constants[62]] = (byte) constants[0];
                        messageBytes[constants[63]] = (byte) constants[82];
                        messageBytes[constants[64]] = (byte) constants[1];
                        messageBytes[constants[65]] = (byte) constants[45];
                        messageBytes[constants[67]] = (byte) constants[1];
                        messageBytes[constants[68]] = (byte) constants[46];
                        messageBytes[constants[41]] = (byte) constants[1];
                        messageBytes[constants[70]] = (byte) constants[53];
                        messageBytes[constants[12]] = (byte) constants[1];
                        messageBytes[constants[72]] = (byte) constants[66];
                        messageBytes[constants[73]] = (byte) constants[1];
                        messageBytes[constants[3]] = (byte) constants[69];
                        messageBytes[constants[6]] = (byte) constants[1];
                        messageBytes[constants[9]] = (byte) constants[71];
                        messageBytes[constants[83]] = (byte) constants[1];
                        messageBytes[constants[15]] = (byte) constants[66];
                        messageBytes[constants[18]] = (byte) constants[1];
                        messageBytes[constants[21]] = (byte) constants[69];
                        MainController.showLoading(TextCodec.packBytesAsChars(messageBytes));
                    }
                } catch (Exception ignored) {
                    continue;
                }

                "".length();
                if ((0xC3 ^ 0xC6) == 0) {
                    return;
                }
            }
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    /**
     * Loop-exit test used with indexes: it turns true once value reaches limit, so a loop over n
     * elements visits 0 to n-1 and stops at n.
     */
    private static boolean isAtLeast(int value, int limit) {
        return value >= limit;
    }

    /**
     * Compares identity, not equals, which is what the suppressed-failure check needs.
     */
    private static boolean notSame(Object first, Object second) {
        return first != second;
    }

    private static boolean isNotNull(Object value) {
        return value != null;
    }

    private static boolean isNull(Object value) {
        return value == null;
    }

    private static boolean isNonZero(int value) {
        return value != 0;
    }

    private static boolean isZero(int value) {
        return value == 0;
    }

    /**
     * Resets every static field and drops the constants table and items. cinitclone must run again
     * before runSession connects, because every index and length in it reads the table.
     */
    public static void clears() {
        connected = false;
        authenticated = false;
        items = null;
        greeted = false;
        constants = null;
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to the type variable is unchecked at run time, so the throwable leaves
        // unchanged. The method never returns normally; its RuntimeException return type only lets
        // callers write throw before the call so the compiler treats that path as ending.
        throw (T) thrown;
    }

    /**
     * Index, length and byte-value table read throughout runSession; initTable fills all 84
     * entries, and clears sets it to null.
     */
    private static int[] constants;

    static {
        // Static.regClass runs first, then cinitclone fills constants and items, so both exist
        // before any static method of the class can run.
        Static.regClass(57);
        cinitclone();
    }

    /**
     * Each entry is fixed arithmetic, so its value is settled once at class setup. Small entries
     * act as indexes and lengths in runSession: constants[2] is one, constants[4] is two,
     * constants[5] is three, and constants[1] evaluates to zero, which runSession uses both as the
     * first index and as a false flag.
     */
    private static void initTable() {
        constants = new int[84];
        constants[0] = (0xA6 ^ 0xA9) << " ".length();
        constants[1] = ((0x63 ^ 0x74) << " ".length() ^ (0x79 ^ 0xC)) & ((0x39 ^ 0x20) << "   ".length() ^ 25 + 47 - -15 + 60 ^ -" ".length());
        constants[2] = " ".length();
        constants[3] = 66 + 62 - 61 + 62 ^ (0xCE ^ 0xC5) << (" ".length() << (" ".length() << " ".length()));
        constants[4] = " ".length() << " ".length();
        constants[5] = "   ".length();
        constants[6] = ((0x8C ^ 0xA5) << (" ".length() << " ".length()) ^ 53 + 185 - 59 + 10) << " ".length();
        constants[7] = " ".length() << (" ".length() << " ".length());
        constants[8] = 0xAC ^ 0xA9;
        constants[9] = 0x25 ^ 0x16;
        constants[10] = "   ".length() << " ".length();
        constants[11] = 130 + 118 - 110 + 33 ^ (0xB8 ^ 0x93) << (" ".length() << " ".length());
        constants[12] = (0xD9 ^ 0xA8 ^ (0x46 ^ 0x75) << " ".length()) << " ".length();
        constants[13] = " ".length() << "   ".length();
        constants[14] = 0x4E ^ 0x47;
        constants[15] = 0x76 ^ 0x43;
        constants[16] = (0x39 ^ 0x3C) << " ".length();
        constants[17] = 0x79 ^ 0x72;
        constants[18] = (0xAC ^ 0xB7) << " ".length();
        constants[19] = "   ".length() << (" ".length() << " ".length());
        constants[20] = 0xA7 ^ 0xAA;
        constants[21] = 0x9A ^ 0xAD;
        constants[22] = (0x40 ^ 0x47) << " ".length();
        constants[23] = (0x1B ^ 0x4C) << " ".length() ^ 75 + 88 - 78 + 76;
        constants[24] = " ".length() << (" ".length() << (" ".length() << " ".length()));
        constants[25] = 97 + 98 - 106 + 62 ^ (0xC ^ 0x4F) << " ".length();
        constants[26] = ((0x83 ^ 0x88) << "   ".length() ^ (0x14 ^ 0x45)) << " ".length();
        constants[27] = " ".length() << " ".length() ^ (0x7B ^ 0x6A);
        constants[28] = ((0x25 ^ 0x3E) << (" ".length() << " ".length()) ^ (0x3B ^ 0x50)) << "   ".length();
        constants[29] = (0x4D ^ 0x48) << (" ".length() << " ".length());
        constants[30] = (0x0 ^ 0x17) << (" ".length() << " ".length()) ^ (0x16 ^ 0x5F);
        constants[31] = 0x9B ^ 0x9C ^ (0xF ^ 0x10) << " ".length();
        constants[32] = (0x2E ^ 0x25) << " ".length();
        constants[33] = 0x81 ^ 0x96;
        constants[34] = "   ".length() << "   ".length();
        constants[35] = (0x1D ^ 0x2C) << " ".length() ^ (0xDA ^ 0xA1);
        constants[36] = (0x8B ^ 0x86) << " ".length();
        constants[37] = 85 + 13 - -57 + 2 ^ (0x7D ^ 0x3E) << " ".length();
        constants[38] = ((0x64 ^ 0x7F) << (" ".length() << " ".length()) ^ (0xAA ^ 0xC1)) << (" ".length() << " ".length());
        constants[39] = 0x4C ^ 0x51;
        // The port that runSession connects to; the expression spans two lines and is one value.
        constants[40] = 1023 + 1093 - 1919 + 1120 + (186 + 91 - 245 + 163 << (" ".length() << " ".length())) - (616 + 427 - 711 + 999)
                + (1152 + 1775 - 706 + 346) << " ".length();
        constants[41] = (23 + 65 - -34 + 17 ^ " ".length() << (0x1D ^ 0x1A)) << (" ".length() << " ".length());
        constants[42] = ((0xD ^ 0x32) << " ".length() ^ (0x61 ^ 0x2)) << " ".length();
        constants[43] = (0x8E ^ 0x91 ^ "   ".length() << (" ".length() << " ".length())) << (" ".length() << " ".length());
        constants[44] = -(0x8C ^ 0x87 ^ (0xAC ^ 0xBD) << " ".length());
        constants[45] = 0xE5 ^ 0x92 ^ (0x97 ^ 0x98) << " ".length();
        constants[46] = " ".length() << ((0x41 ^ 0x2) << " ".length() ^ 82 + 18 - 88 + 119);
        constants[47] = (0x51 ^ 0xC ^ (0x20 ^ 0x3) << " ".length()) << (" ".length() << " ".length());
        constants[48] = (0x41 ^ 0x50) << (" ".length() << " ".length()) ^ (0x71 ^ 0x5A);
        constants[49] = (0x15 ^ 0x2E) << " ".length() ^ (0x3A ^ 0x2D);
        constants[50] = (0x13 ^ 0xA) << (" ".length() << " ".length());
        constants[51] = (99 + 147 - 93 + 10 ^ (0x22 ^ 0x7) << (" ".length() << " ".length())) << " ".length();
        constants[52] = ((0x49 ^ 0x60) << (" ".length() << " ".length()) ^ 92 + 168 - 105 + 14) << "   ".length();
        constants[53] = 0xB0 ^ 0xC3;
        constants[54] = 126 + 82 - 147 + 68 ^ (0xC9 ^ 0x86) << " ".length();
        constants[55] = -(54 + 9 - -50 + 30 ^ (0x3 ^ 0xA) << (" ".length() << (" ".length() << " ".length())));
        constants[56] = 0xB0 ^ 0x91;
        constants[57] = 0xE9 ^ 0x8A;
        constants[58] = ((0x76 ^ 0x6F) << " ".length() ^ (0xE5 ^ 0xC6)) << " ".length();
        constants[59] = 0x41 ^ 0x62;
        constants[60] = (0x9A ^ 0x93) << (" ".length() << " ".length());
        constants[61] = 51 + 21 - 31 + 132 ^ (0x96 ^ 0x87) << "   ".length();
        constants[62] = (0x7 ^ 0x14) << " ".length();
        constants[63] = (0x3B ^ 0x2E) << " ".length() ^ (0x3B ^ 0x36);
        constants[64] = ((0x3D ^ 0x1A) << (" ".length() << " ".length()) ^ 98 + 98 - 45 + 2) << "   ".length();
        constants[65] = 0xBC ^ 0x95;
        constants[66] = (0xB7 ^ 0xA4) << (" ".length() << " ".length()) ^ (0x7E ^ 0x57);
        constants[67] = (0x2D ^ 0x38) << " ".length();
        constants[68] = 0x10 ^ 0x61 ^ (0x8F ^ 0xA2) << " ".length();
        constants[69] = ((0x5F ^ 0x4A) << "   ".length() ^ 55 + 33 - -1 + 56) << " ".length();
        constants[70] = 126 + 126 - 250 + 185 ^ (0x18 ^ 0x53) << " ".length();
        constants[71] = (0x55 ^ 0x6E) << " ".length();
        constants[72] = 0x81 ^ 0xAE;
        constants[73] = "   ".length() << (" ".length() << (" ".length() << " ".length()));
        constants[74] = 0x47 ^ 0xC;
        constants[75] = -(0x34 ^ 0x38);
        constants[76] = 0x11 ^ 0x76;
        constants[77] = (0xFC ^ 0xA1 ^ " ".length() << ("   ".length() << " ".length())) << (" ".length() << " ".length());
        constants[78] = -((0x8B ^ 0x82) << "   ".length() & ~((0x26 ^ 0x2F) << "   ".length()) ^ (0x8E ^ 0xB3));
        constants[79] = 0x76 ^ 0x1D;
        constants[80] = -((0xD8 ^ 0xC7) << "   ".length() ^ 2 + 2 - -91 + 90);
        constants[81] = -(0xD ^ 0x44 ^ (0xB9 ^ 0x8A) << " ".length());
        constants[82] = -(0xA4 ^ 0x81);
        constants[83] = ((0xFF ^ 0xAA) << " ".length() ^ 86 + 107 - 71 + 45) << (" ".length() << " ".length());
    }

    /**
     * Builds the constants table before creating the items vector; it runs from the static
     * initializer and can be called again after clears to restore both.
     */
    public static void cinitclone() {
        initTable();
        items = new ItemVector();
    }
}
