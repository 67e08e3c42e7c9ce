/*
 * Keeps reconnecting to a server while the loaded flag is set, and publishes a parsed reply into
 * shared static state: MessageStore.messages, the lines list and the five Catalog arrays. Each
 * pass of connectAndSync waits, rebuilds the host from the constant table and opens a socket. If
 * the client is not yet authorized it sends a handshake. It then reads a status line and, on a
 * match, a fixed sequence of reply lines before refreshing the app. Every failure shows a message
 * and the loop tries again. The static initializer runs cinitclone, which must have run before
 * register, lookup or connectAndSync are used; clears empties every field, so cinitclone has to
 * run again before reuse.
 */
package network;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

/**
 * Every member is static, so all callers share one registry, one set of flags and one lines list.
 */
public final class ServerSync {
    /**
     * Maps a Short built from an item's index to the item. Within this class only register writes
     * to it, which keeps the cast in lookup valid.
     */
    private static ObjectTable registry;
    /**
     * The sync loop runs only while this is true, so a caller sets it before calling
     * connectAndSync; the final step of a fully parsed reply reassigns it.
     */
    public static boolean loaded;
    /**
     * Reassigned from the status line on every connection, so a later mismatch revokes an earlier
     * authorization. While it is true, no handshake is sent.
     */
    public static boolean authorized;
    /**
     * Gains one trimmed element per item of the reply's list line. Nothing here empties it between
     * replies, so each parsed reply adds to what is already there.
     */
    public static ElementList lines;
    /**
     * Set once a handshake has been sent. While it is true the loop skips App.update; only clears
     * resets it here.
     */
    public static boolean awaitingReply;
    /**
     * Holds the 84 integers from which the indexes, lengths, byte values and port used by
     * connectAndSync are read; null after clears.
     */
    private static int[] constants;

    static {
        Static.regClass(68);
        // Fills the constant table and creates a fresh registry and lines list when the class is
        // loaded.
        cinitclone();
    }

    /**
     * Builds the constant table first, then replaces registry and lines with new empty objects,
     * which discards anything registered or collected before. Calling it after clears restores a
     * usable state.
     */
    public static void cinitclone() {
        initConstants();
        registry = new ObjectTable();
        lines = new ElementList();
    }

    /**
     * Boxes the short index as a Short so ObjectTable can key on it; a NullPointerException
     * follows if clears has nulled registry.
     */
    public static void register(IndexedItem item) {
        registry.store(new Short(item.index), item);
    }

    /**
     * Boxes the key the same way register does, so an item stored under index 5 is found by
     * lookup((short) 5).
     */
    public static IndexedItem lookup(short s) {
        return (IndexedItem) registry.lookup(new Short(s));
    }

    // Retries every 3120 ms while the flag is set; a fully parsed reply clears it.
    public static void connectAndSync() {
        try {
            "".length();
            if ("   ".length() < -" ".length()) {
                return;
            }
            // If loaded is false on entry, the body never runs and the method returns at once.
            while (!isZero(loaded ? 1 : 0)) {
                try {
                    // App.update runs only while no handshake is outstanding, that is until the
                    // first connection without authorization sends one.
                    if (isZero(awaitingReply ? 1 : 0)) {
                        App.update();
                    }
                    // The wait comes before the first attempt, so even the first connection opens
                    // only after 3120 ms.
                    Thread.sleep(3120L);
                    // The host name is rebuilt from the constant table on every attempt and handed
                    // to TextDecoder; its length is constants[0], and each index and byte value is
                    // a table entry.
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
                    String host = TextDecoder.decode(hostBytes);
                    // The port is the value stored in constants[40].
                    int port = constants[40];
                    try {
                        // Records the first throwable raised while the socket is in use, so the
                        // outer handler can rethrow it with any later one attached as suppressed.
                        Throwable primary = null;
                        Object o = null;
                        try {
                            Socket socket = Connector.open(host, port);
                            // The label lets the catalog parse-error handler jump straight to
                            // closing the socket and retrying.
                            handled: {
                                try {
                                    OutputStream outputStream = socket.getOutputStream();
                                    // The autoflush flag is constants[2] != 0, and constants[2] is
                                    // " ".length(), which is 1, so println pushes the handshake
                                    // out at once.
                                    PrintWriter writer = new PrintWriter(new OutputStreamWriter(outputStream,
                                            StandardCharsets.UTF_8), constants[2] != 0);
                                    InputStream inputStream = socket.getInputStream();
                                    BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream,
                                            StandardCharsets.UTF_8));
                                    // The handshake is sent only while unauthorized; an already
                                    // authorized client goes straight to reading the status line.
                                    if (isZero(authorized ? 1 : 0)) {
                                        writer.println(ClientInfo.handshake);
                                        awaitingReply = constants[2] != 0;
                                    }
                                    // A closed stream makes readLine return null, so trim throws a
                                    // NullPointerException. The catch below closes the socket and
                                    // the connection-error handler shows its message.
                                    String status = reader.readLine().trim();
                                    // The expected status is a two-byte array (constants[4] is 1
                                    // << 1, that is 2), decoded and compared with the trimmed
                                    // status line for an exact match.
                                    byte[] expectedBytes = new byte[constants[4]];
                                    expectedBytes[constants[1]] = (byte) constants[1];
                                    expectedBytes[constants[2]] = (byte) constants[3];
                                    authorized = status.equals(TextDecoder.decode(expectedBytes));
                                    if (isNonZero(authorized ? 1 : 0)) {
                                        // Reply order for an authorized client: a first line, a
                                        // count line, that many body lines, a last line, an entry
                                        // record line and a list line.
                                        String firstLine = reader.readLine();
                                        String countLine = reader.readLine();
                                        // A count line that is not an integer throws
                                        // NumberFormatException, which reaches the
                                        // connection-error message. A count of zero or below reads
                                        // no body lines.
                                        int lineCount = Integer.parseInt(countLine);
                                        StringBuffer body = new StringBuffer();
                                        int lineIndex = constants[1];
                                        "".length();
                                        if (-" ".length() > " ".length()) {
                                            return;
                                        }
                                        // Appends each body line followed by a decoded two-byte
                                        // separator, so a count of 3 yields three lines, each with
                                        // its own separator, including a trailing one after the
                                        // last.
                                        for (; !isAtLeast(lineIndex, lineCount); lineIndex++) {
                                            StringBuffer appended = body.append(reader.readLine());
                                            byte[] separatorBytes = new byte[constants[4]];
                                            separatorBytes[constants[1]] = (byte) constants[1];
                                            separatorBytes[constants[2]] = (byte) constants[16];
                                            appended.append(TextDecoder.decode(separatorBytes));
                                            "".length();
                                        }
                                        // The last line is read before anything is stored, so a
                                        // failure up to here adds nothing to
                                        // MessageStore.messages.
                                        String lastLine = reader.readLine();
                                        // Adds three elements in a fixed order: first line, joined
                                        // body, last line. These appends happen before catalog
                                        // parsing, so they remain even when that parse fails
                                        // below.
                                        MessageStore.messages.addElement(firstLine);
                                        MessageStore.messages.addElement(body.toString());
                                        MessageStore.messages.addElement(lastLine);
                                        String entryData = reader.readLine();
                                        String listData = reader.readLine();
                                        byte[] listDelimiterBytes = new byte[constants[4]];
                                        listDelimiterBytes[constants[1]] = (byte) constants[1];
                                        listDelimiterBytes[constants[2]] = (byte) constants[41];
                                        // Splits the list line on a two-byte delimiter built from
                                        // constants[1] and constants[41]; each piece is trimmed
                                        // before it goes into lines.
                                        String[] listItems = TextUtil.split(listData,
                                                TextDecoder.decode(listDelimiterBytes));
                                        int itemIndex = constants[1];
                                        "".length();
                                        if ("   ".length() != "   ".length()) {
                                            return;
                                        }
                                        for (; !isAtLeast(itemIndex, listItems.length); itemIndex++) {
                                            lines.addElement(listItems[itemIndex].trim());
                                        }
                                        // Cleared once the new list items are in lines.
                                        App.cachedView = null;
                                        try {
                                            // The entry record uses the same delimiter bytes as
                                            // the list line, constants[1] and constants[41].
                                            byte[] entryDelimiterBytes = new byte[constants[4]];
                                            entryDelimiterBytes[constants[1]] = (byte) constants[1];
                                            entryDelimiterBytes[constants[2]] = (byte) constants[41];
                                            String[] entries = TextUtil.split(entryData,
                                                    TextDecoder.decode(entryDelimiterBytes));
                                            // All five Catalog arrays are filled first, sharing
                                            // entries.length, and replace the old ones only once
                                            // every entry has parsed. If an entry fails, the old
                                            // ones stay and the refresh calls below are skipped.
                                            String[] newKeys = new String[entries.length];
                                            String[] newTitles = new String[entries.length];
                                            short[] newCodes = new short[entries.length];
                                            byte[] newKinds = new byte[entries.length];
                                            int[] newPositions = new int[entries.length];
                                            int entryIndex = constants[1];
                                            "".length();
                                            if ((0xbc ^ 0xb9) <= 0) {
                                                return;
                                            }
                                            for (; !isAtLeast(entryIndex, entries.length); entryIndex++) {
                                                // Each entry is trimmed, then split on a separator
                                                // built from constants[42] into at least four
                                                // fields.
                                                String entry = entries[entryIndex].trim();
                                                byte[] fieldSeparatorBytes = new byte[constants[4]];
                                                fieldSeparatorBytes[constants[1]] = (byte) constants[1];
                                                fieldSeparatorBytes[constants[2]] = (byte) constants[42];
                                                String[] fields = TextUtil.split(entry,
                                                        TextDecoder.decode(fieldSeparatorBytes));
                                                // The key comes from fields[constants[1]], the title
                                                // from fields[1], the code from fields[2] and the
                                                // kind from fields[3]. Fewer than four fields throw
                                                // ArrayIndexOutOfBoundsException, and a code of
                                                // "40000" exceeds the short maximum of 32767 and
                                                // throws NumberFormatException. Either one lands in
                                                // the parse-error handler.
                                                newKeys[entryIndex] = fields[constants[1]];
                                                newTitles[entryIndex] = fields[constants[2]];
                                                newCodes[entryIndex] = Short.parseShort(fields[constants[4]]);
                                                newKinds[entryIndex] = Byte.parseByte(fields[constants[5]]);
                                                // Positions start as the identity mapping, so entry
                                                // 4 gets position 4.
                                                newPositions[entryIndex] = entryIndex;
                                            }
                                            Catalog.keys = newKeys;
                                            Catalog.titles = newTitles;
                                            Catalog.codes = newCodes;
                                            Catalog.kinds = newKinds;
                                            Catalog.positions = newPositions;
                                            // The refresh calls follow the five assignments so
                                            // they see the complete new catalog.
                                            Catalog.refresh();
                                            Reloader.reload();
                                            App.reset();
                                            App.screen.refresh();
                                            // Reassigned from constants[1] only after every
                                            // refresh call has returned, so a throw in any of them
                                            // leaves loaded unchanged and the loop retries.
                                            loaded = constants[1] != 0;
                                        } catch (Exception parseError) {
                                            // The parse-error message has length constants[6] and
                                            // is built from table entries like the others;
                                            // App.showMessage displays it before control leaves
                                            // the labelled block.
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
                                            App.showMessage(TextDecoder.decode(messageBytes));
                                            "".length();
                                            if (-"  ".length() >= 0) {
                                                return;
                                            }
                                            // Leaves the labelled block with loaded unchanged, so
                                            // the socket is closed and the loop retries after the
                                            // next wait.
                                            break handled;
                                        }
                                        "".length();
                                        if (((0x58 ^ 0x7f) << " ".length() & ~((0x21 ^ 6) << " ".length())) != (" "
                                                .length() << (" ".length() << " ".length())
                                                & ~(" ".length() << (" ".length() << " ".length())))) {
                                            return;
                                        }
                                    } else {
                                        // On a status mismatch, the server's next line is shown to
                                        // the user instead of being parsed.
                                        App.showMessage(reader.readLine());
                                    }
                                } catch (Throwable failure) {
                                    primary = failure;
                                    if (isNotNull(socket)) {
                                        socket.close();
                                    }
                                    throw primary;
                                }
                            }
                            // The normal path and a break out of the labelled block both end here,
                            // so the socket is closed exactly once on those paths.
                            if (isNotNull(socket)) {
                                socket.close();
                                "".length();
                                if (null != null) {
                                    return;
                                }
                            }
                            // Skips the rest of the loop body and tests loaded again.
                            continue;
                        } catch (Throwable thrown) {
                            // If no failure was recorded inside the block (for example
                            // Connector.open threw), the new throwable becomes primary. Otherwise
                            // a different one, such as a failing close, is attached as suppressed;
                            // comparing references avoids addSuppressed on itself, which would
                            // throw IllegalArgumentException.
                            if (isNull(primary)) {
                                primary = thrown;
                                "".length();
                                if (((0x19 ^ 0) << " ".length() & ~((0x4f ^ 0x56) << " ".length())) > 0) {
                                    return;
                                }
                            } else if (isDifferent(primary, thrown)) {
                                primary.addSuppressed(thrown);
                            }
                            throw primary;
                        }
                    } catch (Exception connectError) {
                        connectError.printStackTrace();
                        // This message's length is constants[28], with indexes and bytes taken
                        // from the table as for the host.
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
                        App.showMessage(TextDecoder.decode(messageBytes));
                    }
                } catch (Exception e) {
                    continue;
                }
                "".length();
                if (" ".length() << (" ".length() << " ".length()) <= " ".length() << " ".length()) {
                    return;
                }
            }
        } catch (Throwable undeclared) {
            // Passes any Throwable on unchanged without this method having to declare checked
            // exceptions.
            throw rethrow(undeclared);
        }
    }

    // Integer table from which the encoded strings above are assembled.
    private static void initConstants() {
        // All 84 slots from 0 to 83 are written. Each value is built from XORs, shifts and string
        // lengths (" ".length() is 1 and "   ".length() is 3). For example, constants[2] is 1,
        // constants[4] is 1 << 1 = 2, constants[5] is 3, constants[7] is 1 << 2 = 4 and
        // constants[13] is 1 << 3 = 8.
        constants = new int[84];
        constants[0] = ((0xe5 ^ 0xc0) << (" ".length() << " ".length()) ^ 106 + 42 - 102 + 109) << " ".length();
        constants[1] = ((0x3a ^ 0x67) << " ".length() ^ 47 + 24 - 67 + 167) << (" ".length() << " ".length())
                & ((0x2e ^ 0x67 ^ (0x70 ^ 0x7b) << "   ".length()) << (" ".length() << " ".length()) ^ -" ".length());
        constants[2] = " ".length();
        constants[3] = "   ".length() << (" ".length() << (" ".length() << " ".length())) ^ " ".length();
        constants[4] = " ".length() << " ".length();
        constants[5] = "   ".length();
        constants[6] = ((0x4b ^ 0x60) << (" ".length() << " ".length()) ^ 16 + 30 - -25 + 110) << " ".length();
        constants[7] = " ".length() << (" ".length() << " ".length());
        // 0x2e ^ 0x2b is 5.
        constants[8] = 0x2e ^ 0x2b;
        constants[9] = 0x7b ^ 0x48;
        constants[10] = "   ".length() << " ".length();
        constants[11] = 7 ^ 0;
        constants[12] = (0xbe ^ 0xa9) << " ".length();
        // Gives 1 << 3, that is 8, which is also the length of an index in several byte arrays
        // above.
        constants[13] = " ".length() << "   ".length();
        constants[14] = 45 + 162 - 203 + 159 ^ (0xcb ^ 0x9e) << " ".length();
        constants[15] = 0xa ^ 0x3f;
        constants[16] = (4 ^ 1) << " ".length();
        constants[17] = 0x34 ^ 0x2b ^ (0xc1 ^ 0xc4) << (" ".length() << " ".length());
        constants[18] = (0x18 ^ 0x31 ^ (0x9f ^ 0x86) << " ".length()) << " ".length();
        constants[19] = "   ".length() << (" ".length() << " ".length());
        constants[20] = 0xb5 ^ 0xb8;
        constants[21] = 0x60 ^ 0x57;
        constants[22] = (0x41 ^ 0x46) << " ".length();
        constants[23] = (0x65 ^ 0x40) << (" ".length() << " ".length()) ^ 116 + 64 - 128 + 103;
        constants[24] = " ".length() << (" ".length() << (" ".length() << " ".length()));
        constants[25] = 0xdf ^ 0xaa ^ (0x10 ^ 9) << (" ".length() << " ".length());
        constants[26] = (0xa9 ^ 0x90 ^ "   ".length() << (" ".length() << (" ".length() << " ".length()))) << " ".length();
        constants[27] = 0x15 ^ 6;
        constants[28] = (16 + 126 - 124 + 111 ^ (0xd1 ^ 0x92) << " ".length()) << "   ".length();
        constants[29] = ((0x57 ^ 0x4a) << (" ".length() << " ".length()) ^ (0x18 ^ 0x69))
                << (" ".length() << " ".length());
        constants[30] = 0x42 ^ 0x57;
        constants[31] = 0x15 ^ 0x24 ^ " ".length() << "   ".length();
        constants[32] = (0x78 ^ 0x73) << " ".length();
        constants[33] = 0x68 ^ 0x7f;
        constants[34] = "   ".length() << "   ".length();
        constants[35] = 0x54 ^ 0x4d;
        constants[36] = (0xc8 ^ 0xc5) << " ".length();
        constants[37] = 7 ^ 0x5a ^ (0x85 ^ 0xa6) << " ".length();
        constants[38] = (100 + 34 - 61 + 70 ^ (0x44 ^ 0x55) << "   ".length()) << (" ".length() << " ".length());
        constants[39] = 0x23 ^ 0x6c ^ (0x94 ^ 0xbd) << " ".length();
        // Yields the socket port used by connectAndSync.
        constants[40] = ((0xe4 ^ 0xbf) << " ".length())
                + (119 + 80 - 156 + 96 << (" ".length() << (" ".length() << " ".length())))
                - (9 + 4 - -162 + 76 << " ".length()) + (1225 + 449 - 1145 + 900) << " ".length();
        constants[41] = ((0x51 ^ 0x44) << "   ".length() ^ 92 + 22 - -3 + 46) << (" ".length() << " ".length());
        constants[42] = (0x50 ^ 0x4d) << " ".length();
        constants[43] = (0x89 ^ 0x8e ^ (0x5a ^ 0x5f) << (" ".length() << " ".length())) << (" ".length() << " ".length());
        constants[44] = -(0x8e ^ 0xa7);
        constants[45] = 0x55 ^ 0x74 ^ (0x33 ^ 0x3a) << "   ".length();
        constants[46] = " ".length() << (0xa0 ^ 0xa5);
        constants[47] = (1 ^ 0x48 ^ (0xa2 ^ 0x8b) << " ".length()) << (" ".length() << " ".length());
        constants[48] = 0x74 ^ 0x23 ^ (0x63 ^ 0x64) << "   ".length();
        constants[49] = 0x4b ^ 0x2a;
        constants[50] = (0x44 ^ 0x5d) << (" ".length() << " ".length());
        constants[51] = (0xb3 ^ 0x82 ^ "   ".length() << " ".length()) << " ".length();
        constants[52] = (0xc9 ^ 0xc4) << "   ".length();
        constants[53] = (0xf3 ^ 0x90) << " ".length() ^ 63 + 140 - 170 + 148;
        constants[54] = 0x93 ^ 0x8c;
        constants[55] = -(0xd9 ^ 0xc6);
        constants[56] = 0x47 ^ 0x66;
        constants[57] = 0x6f ^ 0xc;
        constants[58] = ((0x3a ^ 0x31) << (" ".length() << " ".length()) ^ (0xaf ^ 0x92)) << " ".length();
        constants[59] = 0x5b ^ 0x78;
        constants[60] = (0xca ^ 0xc3) << (" ".length() << " ".length());
        constants[61] = 0xbb ^ 0x90 ^ (0x6b ^ 0x6c) << " ".length();
        constants[62] = (0x51 ^ 0x42) << " ".length();
        constants[63] = 0x7d ^ 0x5a;
        constants[64] = (0xa7 ^ 0xa2) << "   ".length();
        constants[65] = (0x4f ^ 0x62) << " ".length() ^ (0xf6 ^ 0x85);
        constants[66] = 0xe2 ^ 0x87;
        constants[67] = (0 ^ 0x15) << " ".length();
        constants[68] = 0x26 ^ 0xd;
        constants[69] = (8 ^ 0x2f ^ (0x97 ^ 0x98) << " ".length()) << " ".length();
        constants[70] = 0x17 ^ 0x3a;
        constants[71] = (0xc3 ^ 0xba ^ (0x49 ^ 0x68) << " ".length()) << " ".length();
        constants[72] = 0x23 ^ 0xc;
        constants[73] = "   ".length() << (" ".length() << (" ".length() << " ".length()));
        constants[74] = 0x88 ^ 0xc3;
        constants[75] = -((0x91 ^ 0x96) << (" ".length() << (" ".length() << " ".length()))
                ^ (0x3a ^ 0x25) << (" ".length() << " ".length()));
        constants[76] = 0xcc ^ 0xab;
        constants[77] = (0x6a ^ 0x77) << (" ".length() << " ".length());
        constants[78] = -(0x4a ^ 0x3f ^ (0x47 ^ 0x4e) << "   ".length());
        constants[79] = (0xaa ^ 0x9f) << (" ".length() << " ".length()) ^ 24 + 128 - -20 + 19;
        constants[80] = -(0x8e ^ 0xa9 ^ (0x1c ^ 0x2f) << " ".length());
        constants[81] = -(0xbb ^ 0x94);
        constants[82] = -(" ".length() << (0x94 ^ 0x91) ^ (0x91 ^ 0x94));
        constants[83] = ((0x28 ^ 0x27) << " ".length() ^ (0x32 ^ 0x21)) << (" ".length() << " ".length());
    }

    private static boolean isAtLeast(int value, int limit) {
        return value >= limit;
    }

    /**
     * Compares references, not equals, so a throwable is never attached as suppressed to itself.
     */
    private static boolean isDifferent(Object first, Object second) {
        return first != second;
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

    /**
     * Resets every field to its default. After this, register and lookup throw
     * NullPointerException, and a sync loop started with loaded set would fail on the null table
     * at every pass and retry forever. cinitclone must run before further use.
     */
    public static void clears() {
        registry = null;
        loaded = false;
        authorized = false;
        lines = null;
        awaitingReply = false;
        constants = null;
    }

    // Throws a checked throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original throwable is thrown unchanged. At the call site
        // T is inferred as RuntimeException, so the compiler sees no checked exception. The method
        // never returns; its return type only lets callers write throw rethrow(...).
        throw (T) thrown;
    }
}
