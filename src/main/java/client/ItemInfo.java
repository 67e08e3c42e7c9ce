/*
 * Holds a mutable record of item attributes with two range tests on its kind, plus static state
 * and a polling routine that pulls messages, entries and a catalog from a server. syncWithServer
 * loops while connected is set: each pass pauses, opens a socket, writes Session.handshake until a
 * reply matches the expected line, then reads a title, a counted block of body lines, a footer, a
 * catalog line and an entry line. Messages go to MessageStore.messages37, entries to the static
 * entries list, and the parsed catalog to the parallel arrays of CatalogData, after which
 * MainScreen is refreshed. The host, port, expected reply, separators and failure messages all
 * come from the constants table, so initConstants must have run, through the static initializer or
 * cinitclone, before any method that reads it, and clears undoes that setup.
 */
package client;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

/**
 * The constructor copies every instance field as given. The static members are shared by every
 * caller and hold the sync state, so syncWithServer, clears and cinitclone all act on the same
 * fields.
 */
public final class ItemInfo {
    public short code;
    /**
     * A signed byte read by isLowRange and isHighRange; a value above 127 is stored as a negative
     * number and so fails the non-negative test in isLowRange.
     */
    public byte kind;
    public byte level;
    public String label;
    public String detail;
    public byte flags;
    public short width;
    public short height;
    public boolean enabled;
    /**
     * Loop condition of syncWithServer: the loop body runs only while this is true. Only the path
     * that parses the whole catalog assigns it, so every failing pass leaves it as it was. It
     * starts false, so unless something sets it first, syncWithServer returns at once.
     */
    public static boolean connected;
    /**
     * Result of the last reply comparison. While it is false, each pass writes Session.handshake
     * before reading, and a mismatching reply keeps it false so the next pass writes it again.
     */
    public static boolean handshakeOk;
    /**
     * Each successful pass adds one trimmed element for every part of the entry line, and nothing
     * here removes earlier elements. cinitclone replaces the list with a new EntryList and clears
     * sets it to null.
     */
    public static EntryList entries;
    /**
     * Set once the handshake has been written. While it is false, every pass calls
     * MainScreen.showDefaultInfo before pausing.
     */
    public static boolean requestSent;
    /**
     * Table of 84 ints filled by initConstants. Its entries serve as array lengths, indexes and
     * byte values for the strings syncWithServer assembles, as the port, and as the bounds of the
     * range tests. It is null after clears.
     */
    private static int[] constants;

    /**
     * Stores each argument unchanged, with no range or null checks, so label and detail may be
     * null.
     */
    public ItemInfo(short code, byte kind, byte level, String label, String detail, byte flags, short width, short height, boolean enabled) {
        this.code = code;
        this.kind = kind;
        this.level = level;
        this.label = label;
        this.detail = detail;
        this.flags = flags;
        this.width = width;
        this.height = height;
        this.enabled = enabled;
    }

    /**
     * Tests whether kind lies between zero and constants[0], both ends inclusive. Inside that
     * range it returns constants[1] != 0, which is true because constants[1] is the length of a
     * one-character string. Outside it, it returns whatever constants[2] != 0 gives. Throws
     * NullPointerException after clears until cinitclone runs.
     */
    public final boolean isLowRange() {
        if (isNonNegative(this.kind) && isAtMost(this.kind, constants[0])) {
            return constants[1] != 0;
        } else {
            return constants[2] != 0;
        }
    }

    /**
     * Mirrors isLowRange for the range constants[3] to constants[4], both inclusive. A kind
     * outside either bound gives the constants[2] result, and a kind inside gives true through
     * constants[1]. There is no separate zero check here; the two table entries alone set the
     * range.
     */
    public final boolean isHighRange() {
        if (!isAtLeast(this.kind, constants[3]) || !isAtMost(this.kind, constants[4])) {
            return constants[2] != 0;
        } else {
            return constants[1] != 0;
        }
    }

    // Keeps contacting the server while the flag is set; a reply that is applied in full clears it.
    public static void syncWithServer() {
        // Wraps the whole loop so that any Throwable escaping it, including an Error that the
        // inner Exception handlers let through, is thrown on unchanged by rethrow without a throws
        // clause.
        try {
            "".length();
            if (" ".length() << " ".length() < " ".length() << (" ".length() << " ".length())) {
                // One pass is optional default info, a 3120 ms pause and one connection, then back
                // to this test. Failed passes leave connected unchanged, so they retry after the
                // next pause.
                while (!isZero(connected ? 1 : 0)) {
                    try {
                        // Until the handshake has been written once, the default info is shown on
                        // every pass, the first one included, before the pause.
                        if (isZero(requestSent ? 1 : 0)) {
                            MainScreen.showDefaultInfo();
                        }
                        // The pause comes before the connection, so even the first pass waits 3120
                        // ms. An interruption throws InterruptedException, which the outermost
                        // catch of the pass swallows before moving to the next pass.
                        Thread.sleep(3120L);
                        // Builds the host name one byte at a time. The array length and every
                        // index and value come from constants, and TextCodec.bytesToString turns
                        // the finished array into the string handed to SocketOpener.
                        byte[] hostBytes = new byte[constants[5]];
                        hostBytes[constants[2]] = (byte) constants[2];
                        hostBytes[constants[1]] = (byte) constants[6];
                        hostBytes[constants[7]] = (byte) constants[2];
                        hostBytes[constants[8]] = (byte) constants[9];
                        hostBytes[constants[10]] = (byte) constants[2];
                        hostBytes[constants[11]] = (byte) constants[12];
                        hostBytes[constants[13]] = (byte) constants[2];
                        hostBytes[constants[14]] = (byte) constants[15];
                        hostBytes[constants[16]] = (byte) constants[2];
                        hostBytes[constants[17]] = (byte) constants[18];
                        hostBytes[constants[19]] = (byte) constants[2];
                        hostBytes[constants[20]] = (byte) constants[21];
                        hostBytes[constants[22]] = (byte) constants[2];
                        hostBytes[constants[23]] = (byte) constants[24];
                        hostBytes[constants[25]] = (byte) constants[2];
                        hostBytes[constants[0]] = (byte) constants[15];
                        hostBytes[constants[26]] = (byte) constants[2];
                        hostBytes[constants[27]] = (byte) constants[24];
                        hostBytes[constants[28]] = (byte) constants[2];
                        hostBytes[constants[29]] = (byte) constants[30];
                        hostBytes[constants[31]] = (byte) constants[2];
                        hostBytes[constants[32]] = (byte) constants[33];
                        hostBytes[constants[34]] = (byte) constants[2];
                        hostBytes[constants[3]] = (byte) constants[15];
                        hostBytes[constants[35]] = (byte) constants[2];
                        hostBytes[constants[4]] = (byte) constants[9];
                        hostBytes[constants[36]] = (byte) constants[2];
                        hostBytes[constants[37]] = (byte) constants[12];
                        hostBytes[constants[38]] = (byte) constants[2];
                        hostBytes[constants[39]] = (byte) constants[6];
                        String host = TextCodec.bytesToString(hostBytes);
                        // The port is a table entry too, computed once in initConstants.
                        int port = constants[40];
                        try {
                            // primary records the first failure from the socket body, so the outer
                            // catch can rethrow it with any later close failure attached as
                            // suppressed.
                            Throwable primary = null;
                            Exception secondary = null;
                            try {
                                // A new connection is opened on every pass. If opening fails,
                                // control reaches the catch at the end of this block with primary
                                // still null.
                                Socket socket = SocketOpener.open(host, port);
                                // The labelled block lets the catalog failure path leave with
                                // break l2, skipping the rest of the body while still reaching the
                                // socket close after the block.
                                l2:
                                {
                                    try {
                                        OutputStream output = socket.getOutputStream();
                                        // The second argument is constants[1] != 0, which is true,
                                        // so println flushes the handshake line at once instead of
                                        // leaving it buffered while the blocking read waits.
                                        PrintWriter writer = new PrintWriter(new OutputStreamWriter(output, StandardCharsets.UTF_8), constants[1] != 0);
                                        InputStream input = socket.getInputStream();
                                        BufferedReader reader = new BufferedReader(new InputStreamReader(input, StandardCharsets.UTF_8));
                                        // The handshake is written only while no reply has
                                        // matched. Once handshakeOk is true, later passes only
                                        // read, and requestSent stays set.
                                        if (isZero(handshakeOk ? 1 : 0)) {
                                            writer.println(Session.handshake);
                                            requestSent = constants[1] != 0;
                                        }
                                        // readLine returns null if the server closes without
                                        // sending a line, and trim then throws
                                        // NullPointerException. That exception goes through both
                                        // rethrows below into the syncError handler and its
                                        // failure dialog.
                                        String reply = reader.readLine().trim();
                                        // The expected reply is a two-entry byte array built from
                                        // the table. equals makes the match exact and
                                        // case-sensitive once the reply has been trimmed.
                                        byte[] replyBytes = new byte[constants[7]];
                                        replyBytes[constants[2]] = (byte) constants[2];
                                        replyBytes[constants[1]] = (byte) constants[6];
                                        handshakeOk = reply.equals(TextCodec.bytesToString(replyBytes));
                                        // After a match the server must send, in this order, a
                                        // title, a line count, that many body lines, a footer, a
                                        // catalog line and an entry line. A server that sends
                                        // fewer lines leaves a read blocked or returns null.
                                        if (isNonZero(handshakeOk ? 1 : 0)) {
                                            String title = reader.readLine();
                                            String countLine = reader.readLine();
                                            // A non-numeric count throws NumberFormatException
                                            // outside the catalog try, so it reaches the general
                                            // failure dialog rather than the catalog one. The body
                                            // loop runs from constants[2] up to, but not
                                            // including, the count, so a count at or below that
                                            // start reads no lines.
                                            int lineCount = Integer.parseInt(countLine);
                                            StringBuffer body = new StringBuffer();
                                            int lineIndex = constants[2];
                                            "".length();
                                            if (!"".equals(null)) {
                                                // Each body line is followed by a separator built
                                                // from the table, so the body ends with a trailing
                                                // separator. A null line is appended as the text
                                                // null instead of failing.
                                                while (!isAtLeast(lineIndex, lineCount)) {
                                                    StringBuffer appended = body.append(reader.readLine());
                                                    byte[] lineSeparatorBytes = new byte[constants[7]];
                                                    lineSeparatorBytes[constants[2]] = (byte) constants[2];
                                                    lineSeparatorBytes[constants[1]] = (byte) constants[19];
                                                    appended.append(TextCodec.bytesToString(lineSeparatorBytes));
                                                    lineIndex++;
                                                    "".length();
                                                }
                                                String footer = reader.readLine();
                                                // Each successful pass adds exactly three elements,
                                                // in the order title, body, footer.
                                                MessageStore.messages37.addElement(title);
                                                MessageStore.messages37.addElement(body.toString());
                                                MessageStore.messages37.addElement(footer);
                                                // Both lines are read before either is parsed, so
                                                // the stream is fully consumed for this pass even if
                                                // the catalog parse fails later.
                                                String catalogLine = reader.readLine();
                                                String entryLine = reader.readLine();
                                                byte[] entrySeparatorBytes = new byte[constants[7]];
                                                entrySeparatorBytes[constants[2]] = (byte) constants[2];
                                                entrySeparatorBytes[constants[1]] = (byte) constants[41];
                                                // Splits the entry line at a separator built from
                                                // constants[41], then stores each part trimmed.
                                                String[] entryParts = TextUtil.split(entryLine, TextCodec.bytesToString(entrySeparatorBytes));
                                                int entryIndex = constants[2];
                                                "".length();
                                                if (" ".length() >= 0) {
                                                    while (!isAtLeast(entryIndex, entryParts.length)) {
                                                        entries.addElement(entryParts[entryIndex].trim());
                                                        entryIndex++;
                                                        "".length();
                                                    }
                                                    // This runs after the messages and entries are
                                                    // stored and before the catalog parse, so it happens
                                                    // even when that parse fails.
                                                    MainScreen.activeDialog = null;
                                                    try {
                                                        byte[] catalogSeparatorBytes = new byte[constants[7]];
                                                        catalogSeparatorBytes[constants[2]] = (byte) constants[2];
                                                        catalogSeparatorBytes[constants[1]] = (byte) constants[41];
                                                        // Catalog records use the same separator entry as
                                                        // the entry line, constants[41]. Fields inside a
                                                        // record are split by another separator, built from
                                                        // constants[42].
                                                        String[] catalogParts = TextUtil.split(catalogLine, TextCodec.bytesToString(catalogSeparatorBytes));
                                                        // The five parallel arrays are filled first and
                                                        // replace the old ones only once every record has
                                                        // parsed. If a record fails, saveData is not
                                                        // reached, and CatalogData keeps the old arrays.
                                                        String[] newKeys = new String[catalogParts.length];
                                                        String[] newValues = new String[catalogParts.length];
                                                        short[] newWeights = new short[catalogParts.length];
                                                        byte[] newFlags = new byte[catalogParts.length];
                                                        int[] newIndexes = new int[catalogParts.length];
                                                        int catalogIndex = constants[2];
                                                        "".length();
                                                        if (" ".length() > " ".length() << (" ".length() << " ".length())) {
                                                            return;
                                                        } else {
                                                            // Record i fills slot i of every array. The field at
                                                            // constants[2] is the key, index 1 the value, index
                                                            // 2 the short weight and index 3 the byte flag,
                                                            // while the index array just records i. For example,
                                                            // a record at position 5 whose last two fields are
                                                            // 12 and 3 gives weights[5]=12, flags[5]=3 and
                                                            // indexes[5]=5.
                                                            while (!isAtLeast(catalogIndex, catalogParts.length)) {
                                                                String record = catalogParts[catalogIndex].trim();
                                                                byte[] fieldSeparatorBytes = new byte[constants[7]];
                                                                fieldSeparatorBytes[constants[2]] = (byte) constants[2];
                                                                fieldSeparatorBytes[constants[1]] = (byte) constants[42];
                                                                String[] fields = TextUtil.split(record, TextCodec.bytesToString(fieldSeparatorBytes));
                                                                newKeys[catalogIndex] = fields[constants[2]];
                                                                newValues[catalogIndex] = fields[constants[1]];
                                                                // Short.parseShort rejects text outside -32768 to
                                                                // 32767 and Byte.parseByte rejects text outside -128
                                                                // to 127. A record with too few fields throws
                                                                // ArrayIndexOutOfBoundsException. Each of these
                                                                // jumps to the catalog handler.
                                                                newWeights[catalogIndex] = Short.parseShort(fields[constants[7]]);
                                                                newFlags[catalogIndex] = Byte.parseByte(fields[constants[8]]);
                                                                newIndexes[catalogIndex] = catalogIndex;
                                                                catalogIndex++;
                                                            }
                                                            // Once every record has parsed, the code calls
                                                            // CatalogData.saveData, deletes the legacy stores,
                                                            // calls MainScreen.initManagers, refreshes the map
                                                            // view and sets connected from the table, all before
                                                            // the new arrays are assigned below.
                                                            CatalogData.saveData();
                                                            StorageCleaner.deleteLegacyStores();
                                                            MainScreen.initManagers();
                                                            MainScreen.mapView.refresh();
                                                            connected = constants[2] != 0;
                                                        }
                                                        // The arrays are assigned only after the calls above
                                                        // return. If one of those calls throws, the catalog
                                                        // handler runs and these assignments are skipped.
                                                        CatalogData.keys = newKeys;
                                                        CatalogData.values = newValues;
                                                        CatalogData.weights = newWeights;
                                                        CatalogData.flags = newFlags;
                                                        CatalogData.indexes = newIndexes;
                                                    } catch (Exception catalogError) {
                                                        // Builds the catalog failure message from the table
                                                        // in the same way as the host name and shows it with
                                                        // MainScreen.showInfoDialog. connected stays set, so
                                                        // the next pass repeats the whole exchange.
                                                        byte[] catalogFailureBytes = new byte[constants[9]];
                                                        catalogFailureBytes[constants[2]] = (byte) constants[2];
                                                        catalogFailureBytes[constants[1]] = (byte) constants[43];
                                                        catalogFailureBytes[constants[7]] = (byte) constants[5];
                                                        catalogFailureBytes[constants[8]] = (byte) constants[44];
                                                        catalogFailureBytes[constants[10]] = (byte) constants[2];
                                                        catalogFailureBytes[constants[11]] = (byte) constants[45];
                                                        catalogFailureBytes[constants[13]] = (byte) constants[2];
                                                        catalogFailureBytes[constants[14]] = (byte) constants[46];
                                                        catalogFailureBytes[constants[16]] = (byte) constants[2];
                                                        catalogFailureBytes[constants[17]] = (byte) constants[47];
                                                        catalogFailureBytes[constants[19]] = (byte) constants[2];
                                                        catalogFailureBytes[constants[20]] = (byte) constants[48];
                                                        catalogFailureBytes[constants[22]] = (byte) constants[2];
                                                        catalogFailureBytes[constants[23]] = (byte) constants[49];
                                                        catalogFailureBytes[constants[25]] = (byte) constants[2];
                                                        catalogFailureBytes[constants[0]] = (byte) constants[50];
                                                        catalogFailureBytes[constants[26]] = (byte) constants[2];
                                                        catalogFailureBytes[constants[27]] = (byte) constants[46];
                                                        catalogFailureBytes[constants[28]] = (byte) constants[2];
                                                        catalogFailureBytes[constants[29]] = (byte) constants[50];
                                                        catalogFailureBytes[constants[31]] = (byte) constants[2];
                                                        catalogFailureBytes[constants[32]] = (byte) constants[49];
                                                        catalogFailureBytes[constants[34]] = (byte) constants[2];
                                                        catalogFailureBytes[constants[3]] = (byte) constants[51];
                                                        catalogFailureBytes[constants[35]] = (byte) constants[2];
                                                        catalogFailureBytes[constants[4]] = (byte) constants[52];
                                                        catalogFailureBytes[constants[36]] = (byte) constants[2];
                                                        catalogFailureBytes[constants[37]] = (byte) constants[46];
                                                        catalogFailureBytes[constants[38]] = (byte) constants[2];
                                                        catalogFailureBytes[constants[39]] = (byte) constants[53];
                                                        catalogFailureBytes[constants[5]] = (byte) constants[2];
                                                        catalogFailureBytes[constants[54]] = (byte) constants[55];
                                                        catalogFailureBytes[constants[46]] = (byte) constants[2];
                                                        catalogFailureBytes[constants[56]] = (byte) constants[57];
                                                        catalogFailureBytes[constants[58]] = (byte) constants[2];
                                                        catalogFailureBytes[constants[59]] = (byte) constants[52];
                                                        catalogFailureBytes[constants[60]] = (byte) constants[2];
                                                        catalogFailureBytes[constants[61]] = (byte) constants[46];
                                                        catalogFailureBytes[constants[62]] = (byte) constants[2];
                                                        catalogFailureBytes[constants[63]] = (byte) constants[53];
                                                        catalogFailureBytes[constants[64]] = (byte) constants[2];
                                                        catalogFailureBytes[constants[65]] = (byte) constants[66];
                                                        catalogFailureBytes[constants[67]] = (byte) constants[2];
                                                        catalogFailureBytes[constants[68]] = (byte) constants[69];
                                                        catalogFailureBytes[constants[41]] = (byte) constants[2];
                                                        catalogFailureBytes[constants[70]] = (byte) constants[71];
                                                        catalogFailureBytes[constants[15]] = (byte) constants[2];
                                                        catalogFailureBytes[constants[72]] = (byte) constants[66];
                                                        catalogFailureBytes[constants[73]] = (byte) constants[2];
                                                        catalogFailureBytes[constants[6]] = (byte) constants[69];
                                                        MainScreen.showInfoDialog(TextCodec.bytesToString(catalogFailureBytes));
                                                        "".length();
                                                        if (null != null) {
                                                            return;
                                                        }
                                                        // Leaves the labelled block, so the socket close
                                                        // below still runs and the pass ends normally.
                                                        break l2;
                                                    }
                                                    "".length();
                                                    if (-" ".length() >= 0) {
                                                        return;
                                                    }
                                                }
                                            }
                                        } else {
                                            // On a mismatched reply, the server's next line is
                                            // shown as it is. handshakeOk remains false, so the
                                            // next pass writes the handshake again.
                                            String message = reader.readLine();
                                            MainScreen.showInfoDialog(message);
                                        }
                                    } catch (Throwable bodyFailure) {
                                        // Closes the socket before rethrowing, so the connection
                                        // is released after any failure in the body. The catch
                                        // below then receives this same object.
                                        primary = bodyFailure;
                                        if (isNotNull(socket)) {
                                            socket.close();
                                        }
                                        throw primary;
                                    }
                                }
                                // Normal exit from the body or from break l2: the socket is closed
                                // here.
                                if (isNotNull(socket)) {
                                    socket.close();
                                    "".length();
                                    if (" ".length() << " ".length() <= -" ".length()) {
                                        return;
                                    }
                                }
                                // Goes straight to the next loop test, skipping the trailing check
                                // after the inner try.
                                continue;
                            } catch (Throwable failure) {
                                // A failure arriving while primary is still null came from
                                // SocketOpener.open or from the close above, and it becomes the
                                // one rethrown.
                                if (isNull(primary)) {
                                    primary = failure;
                                    "".length();
                                    if (!"".equals("")) {
                                        return;
                                    }
                                } else if (isDifferent(primary, failure)) {
                                    primary.addSuppressed(failure);
                                }
                                // An Exception goes on to the syncError handler. An Error passes
                                // both Exception handlers and leaves the loop through the
                                // outermost catch.
                                throw primary;
                            }
                        } catch (Exception syncError) {
                            // Handles connection failures, read failures and a bad line count. It
                            // prints the stack trace and shows a fixed message built from the
                            // table. No flag changes, so the next pass retries after the pause.
                            syncError.printStackTrace();
                            byte[] syncFailureBytes = new byte[constants[30]];
                            syncFailureBytes[constants[2]] = (byte) constants[2];
                            syncFailureBytes[constants[1]] = (byte) constants[74];
                            syncFailureBytes[constants[7]] = (byte) constants[2];
                            syncFailureBytes[constants[8]] = (byte) constants[52];
                            syncFailureBytes[constants[10]] = (byte) constants[2];
                            syncFailureBytes[constants[11]] = (byte) constants[75];
                            syncFailureBytes[constants[13]] = (byte) constants[2];
                            syncFailureBytes[constants[14]] = (byte) constants[51];
                            syncFailureBytes[constants[16]] = (byte) constants[2];
                            syncFailureBytes[constants[17]] = (byte) constants[76];
                            syncFailureBytes[constants[19]] = (byte) constants[2];
                            syncFailureBytes[constants[20]] = (byte) constants[46];
                            syncFailureBytes[constants[22]] = (byte) constants[2];
                            syncFailureBytes[constants[23]] = (byte) constants[77];
                            syncFailureBytes[constants[25]] = (byte) constants[2];
                            syncFailureBytes[constants[0]] = (byte) constants[52];
                            syncFailureBytes[constants[26]] = (byte) constants[5];
                            syncFailureBytes[constants[27]] = (byte) constants[78];
                            syncFailureBytes[constants[28]] = (byte) constants[2];
                            syncFailureBytes[constants[29]] = (byte) constants[46];
                            syncFailureBytes[constants[31]] = (byte) constants[2];
                            syncFailureBytes[constants[32]] = (byte) constants[79];
                            syncFailureBytes[constants[34]] = (byte) constants[5];
                            syncFailureBytes[constants[3]] = (byte) constants[80];
                            syncFailureBytes[constants[35]] = (byte) constants[2];
                            syncFailureBytes[constants[4]] = (byte) constants[77];
                            syncFailureBytes[constants[36]] = (byte) constants[2];
                            syncFailureBytes[constants[37]] = (byte) constants[46];
                            syncFailureBytes[constants[38]] = (byte) constants[2];
                            syncFailureBytes[constants[39]] = (byte) constants[51];
                            syncFailureBytes[constants[5]] = (byte) constants[5];
                            syncFailureBytes[constants[54]] = (byte) constants[81];
                            syncFailureBytes[constants[46]] = (byte) constants[2];
                            syncFailureBytes[constants[56]] = (byte) constants[45];
                            syncFailureBytes[constants[58]] = (byte) constants[2];
                            syncFailureBytes[constants[59]] = (byte) constants[46];
                            syncFailureBytes[constants[60]] = (byte) constants[2];
                            syncFailureBytes[constants[61]] = (byte) constants[77];
                            syncFailureBytes[constants[62]] = (byte) constants[5];
                            syncFailureBytes[constants[63]] = (byte) constants[82];
                            syncFailureBytes[constants[64]] = (byte) constants[2];
                            syncFailureBytes[constants[65]] = (byte) constants[45];
                            syncFailureBytes[constants[67]] = (byte) constants[2];
                            syncFailureBytes[constants[68]] = (byte) constants[46];
                            syncFailureBytes[constants[41]] = (byte) constants[2];
                            syncFailureBytes[constants[70]] = (byte) constants[53];
                            syncFailureBytes[constants[15]] = (byte) constants[2];
                            syncFailureBytes[constants[72]] = (byte) constants[66];
                            syncFailureBytes[constants[73]] = (byte) constants[2];
                            syncFailureBytes[constants[6]] = (byte) constants[69];
                            syncFailureBytes[constants[9]] = (byte) constants[2];
                            syncFailureBytes[constants[12]] = (byte) constants[71];
                            syncFailureBytes[constants[83]] = (byte) constants[2];
                            syncFailureBytes[constants[18]] = (byte) constants[66];
                            syncFailureBytes[constants[21]] = (byte) constants[2];
                            syncFailureBytes[constants[24]] = (byte) constants[69];
                            MainScreen.showInfoDialog(TextCodec.bytesToString(syncFailureBytes));
                        }
                    } catch (Exception ignored) {
                        continue;
                    }
                    "".length();
                    if (" ".length() >= "   ".length()) {
                        return;
                    }
                }
            }
        } catch (Throwable thrown) {
            // rethrow never returns, but because it is declared to return RuntimeException it can
            // be used in a throw statement, so the compiler treats the method as ending here.
            throw rethrow(thrown);
        }
    }

    /**
     * Fills the 84-entry table with integer arithmetic, at class load and again from cinitclone.
     * The entries act as indexes, array lengths, byte values and the port, so changing any one
     * changes every string and bound built from it.
     */
    private static void initConstants() {
        constants = new int[84];
        constants[0] = 0xa8 ^ 0xa7;
        // Equals 1, the length of a one-character string. Comparing it with zero gives true
        // wherever the code needs it, for instance the autoflush flag.
        constants[1] = " ".length();
        constants[2] = (0xe4 ^ 0xb3 ^ (0x92 ^ 0x9d) << "   ".length()) & ((0x6a ^ 0x61) << " ".length() ^ (0x4e ^ 0x77) ^ -" ".length());
        constants[3] = (0x74 ^ 0x53) << (" ".length() << " ".length()) ^ 41 + 59 - -12 + 27;
        constants[4] = 0x63 ^ 0x7a;
        constants[5] = (112 + 153 - 248 + 150 ^ (0x38 ^ 0x2d) << "   ".length()) << " ".length();
        constants[6] = 0x25 ^ 0x14;
        // Equals 2, one shifted left by one. It is the length of the separator and reply arrays
        // and serves as an index elsewhere.
        constants[7] = " ".length() << " ".length();
        constants[8] = "   ".length();
        constants[9] = (124 + 122 - 191 + 128 ^ (0xff ^ 0xa8) << " ".length()) << " ".length();
        constants[10] = " ".length() << (" ".length() << " ".length());
        constants[11] = 0x35 ^ 0x30;
        constants[12] = (0xb6 ^ 0x97) << " ".length() ^ (0xb2 ^ 0xc3);
        constants[13] = "   ".length() << " ".length();
        constants[14] = (7 ^ 0x12) << "   ".length() ^ 124 + 18 - -15 + 18;
        constants[15] = (0x60 ^ 0x6d ^ (0xcd ^ 0xc0) << " ".length()) << " ".length();
        constants[16] = " ".length() << "   ".length();
        constants[17] = 0x83 ^ 0x8a;
        constants[18] = 0x9c ^ 0xa9;
        constants[19] = (128 + 54 - 106 + 97 ^ (0xba ^ 0xaf) << "   ".length()) << " ".length();
        constants[20] = (0xf3 ^ 0xaa) << " ".length() ^ 138 + 102 - 78 + 23;
        constants[21] = (0x8b ^ 0x90) << " ".length();
        constants[22] = "   ".length() << (" ".length() << " ".length());
        constants[23] = 0x2f ^ 0x5e ^ (0x8a ^ 0x95) << (" ".length() << " ".length());
        constants[24] = " ".length() << (0x37 ^ 0x30) ^ 112 + 130 - 191 + 132;
        constants[25] = (0x70 ^ 0x77) << " ".length();
        constants[26] = " ".length() << (" ".length() << (" ".length() << " ".length()));
        constants[27] = 0x18 ^ 0x23 ^ (0x43 ^ 0x56) << " ".length();
        constants[28] = (0xb1 ^ 0xb8) << " ".length();
        constants[29] = 0xa2 ^ 0xb1;
        constants[30] = (0x21 ^ 0x26) << "   ".length();
        constants[31] = ("   ".length() << ("   ".length() << " ".length()) ^ 64 + 0 - -14 + 119) << (" ".length() << " ".length());
        constants[32] = 0xa7 ^ 0xb2;
        constants[33] = 0x7e ^ 0x25 ^ (0x59 ^ 0x68) << " ".length();
        constants[34] = (0x86 ^ 0x8d ^ (0x55 ^ 0x1a) & ~(0x2c ^ 0x63)) << " ".length();
        constants[35] = "   ".length() << "   ".length();
        constants[36] = (0x33 ^ 0x3e) << " ".length();
        constants[37] = 0x77 ^ 0x6c;
        constants[38] = ((0x19 ^ 0x22) << " ".length() ^ (0xff ^ 0x8e)) << (" ".length() << " ".length());
        constants[39] = 0xc9 ^ 0x8e ^ (0x6b ^ 0x46) << " ".length();
        constants[40] = 2855 + 1092 - 2296 + 1682 << " ".length();
        constants[41] = ((0xa3 ^ 0xc6) << " ".length() ^ 42 + 121 - 128 + 158) << (" ".length() << " ".length());
        constants[42] = (0x5f ^ 0x76 ^ (0x11 ^ 0x1c) << (" ".length() << " ".length())) << " ".length();
        constants[43] = (0x9a ^ 0x89) << (" ".length() << " ".length());
        constants[44] = -(0x73 ^ 0x5c ^ "   ".length() << " ".length());
        constants[45] = 0x5d ^ 0x26 ^ (0x84 ^ 0x8d) << " ".length();
        constants[46] = " ".length() << ((0x4d ^ 0xa) << " ".length() ^ 103 + 32 - 112 + 116);
        constants[47] = (0xc2 ^ 0xbb ^ (0x19 ^ 0x28) << " ".length()) << (" ".length() << " ".length());
        constants[48] = 0xc3 ^ 0xac;
        constants[49] = 0x6b ^ 0xa;
        constants[50] = (0x72 ^ 0x6b) << (" ".length() << " ".length());
        constants[51] = ((0x30 ^ 0x1d) << " ".length() ^ (0x35 ^ 0x58)) << " ".length();
        constants[52] = ((0x6d ^ 0x5a) << " ".length() ^ (0x1e ^ 0x7d)) << "   ".length();
        constants[53] = "   ".length() << "   ".length() ^ (0x54 ^ 0x3f);
        constants[54] = 3 + 67 - -20 + 67 ^ (0x3f ^ 0x7e) << " ".length();
        constants[55] = -(0xb6 ^ 0xa9);
        constants[56] = 0x91 ^ 0xb0;
        constants[57] = 0x8e ^ 0xad ^ " ".length() << ("   ".length() << " ".length());
        constants[58] = (0x24 ^ 0x35) << " ".length();
        constants[59] = (0xdb ^ 0xc4) << " ".length() ^ (0x81 ^ 0x9c);
        constants[60] = (0x85 ^ 0x8c) << (" ".length() << " ".length());
        constants[61] = (0x7a ^ 0x4d) << " ".length() ^ (0x19 ^ 0x52);
        constants[62] = ((0x42 ^ 0x4d) << "   ".length() ^ (0x63 ^ 8)) << " ".length();
        constants[63] = (0x45 ^ 0x4a) << "   ".length() ^ (0x65 ^ 0x3a);
        constants[64] = (0xb7 ^ 0xb2) << "   ".length();
        constants[65] = 0x14 ^ 0x3d;
        constants[66] = 62 + 125 - 42 + 56 ^ (3 ^ 0x28) << (" ".length() << " ".length());
        constants[67] = (129 + 66 - 181 + 139 ^ (0x20 ^ 3) << (" ".length() << " ".length())) << " ".length();
        constants[68] = (0xa0 ^ 0xab) << (" ".length() << " ".length()) ^ (0x29 ^ 0x2e);
        constants[69] = ((0xc4 ^ 0xc1) << (" ".length() << (" ".length() << " ".length())) ^ (0x79 ^ 0x10)) << " ".length();
        constants[70] = 90 + 24 - 59 + 128 ^ (0x44 ^ 9) << " ".length();
        constants[71] = (0xe2 ^ 0x97 ^ (0x79 ^ 0x5e) << " ".length()) << " ".length();
        constants[72] = 0x39 ^ 0x16;
        constants[73] = "   ".length() << (" ".length() << (" ".length() << " ".length()));
        constants[74] = 198 + 29 - 8 + 6 ^ (0x65 ^ 0x30) << " ".length();
        constants[75] = -((0xa ^ 0x45) << " ".length() ^ (0x71 ^ 0x38) << " ".length());
        constants[76] = (0x19 ^ 0) << " ".length() ^ (0x5b ^ 0xe);
        constants[77] = (0x3d ^ 0x20) << (" ".length() << " ".length());
        constants[78] = -((0x63 ^ 0x64) << (" ".length() << (" ".length() << " ".length())) ^ (4 ^ 0x49));
        constants[79] = 0x5a ^ 0x31;
        constants[80] = -((0xa3 ^ 0x8c) << " ".length() ^ (0x95 ^ 0x8a));
        constants[81] = -(0x69 ^ 0x46);
        constants[82] = -(0x58 ^ 0x7d);
        constants[83] = (0xd2 ^ 0xaf ^ (0xb3 ^ 0xb4) << (" ".length() << (" ".length() << " ".length()))) << (" ".length() << " ".length());
    }

    /**
     * Inclusive, so isAtLeast(3, 3) is true. A loop written as while (!isAtLeast(i, n)) therefore
     * stops as soon as i reaches n.
     */
    private static boolean isAtLeast(int i, int i2) {
        return i >= i2;
    }

    /**
     * Inclusive upper bound for the range tests, so a kind equal to the bound counts as inside.
     */
    private static boolean isAtMost(int i, int i2) {
        return i <= i2;
    }

    /**
     * Compares references, not contents.
     */
    private static boolean isDifferent(Object obj, Object obj2) {
        return obj != obj2;
    }

    private static boolean isNotNull(Object obj) {
        return obj != null;
    }

    private static boolean isNull(Object obj) {
        return obj == null;
    }

    private static boolean isNonZero(int i) {
        return i != 0;
    }

    /**
     * Callers turn a boolean into 1 or 0 first, so isZero(flag ? 1 : 0) is true exactly when flag
     * is false.
     */
    private static boolean isZero(int i) {
        return i == 0;
    }

    /**
     * Zero counts as non-negative, so a kind of 0 passes the lower bound of isLowRange.
     */
    private static boolean isNonNegative(int i) {
        return i >= 0;
    }

    /**
     * Resets all static sync state. With constants null, isLowRange, isHighRange and any pass of
     * syncWithServer throw NullPointerException, and entries stays null, until cinitclone runs
     * again.
     */
    public static void clears() {
        connected = false;
        handshakeOk = false;
        entries = null;
        requestSent = false;
        constants = null;
    }

    static {
        // Calls Static.regClass with 36 at class load, before cinitclone builds the table and the
        // list.
        Static.regClass(36);
        cinitclone();
    }

    /**
     * Rebuilds the constants table and gives entries a new EntryList. After clears, this brings
     * back the state present after class loading, since clears left the three flags false, which
     * is also their initial value.
     */
    public static void cinitclone() {
        initConstants();
        entries = new EntryList();
    }

    /**
     * Throws its argument unchanged. The unchecked cast to T is erased at runtime, so checked
     * exceptions pass through without being wrapped or declared.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
