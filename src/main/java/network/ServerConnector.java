/*
 * Runs a blocking client loop that connects to a server, sends a handshake and, once the reply is
 * accepted, loads a block of messages, a list of entries and an item catalog, then rebuilds the
 * screens. runSession sleeps, opens a socket and reads a fixed sequence of lines. Its progress
 * lives in the static flags connected, authenticated and headerSent, which other code can read and
 * set. The host, port, delimiters and dialog texts are rebuilt on every attempt from the constants
 * table, which initConstants fills when the class loads. After clears, cinitclone must run again
 * before runSession is used.
 */
package network;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

/**
 * All of the class's state and behaviour are static, so every caller shares the same flags and
 * lists.
 */
public final class ServerConnector extends BaseComponent {
    /**
     * While connected is true, runSession keeps looping; a full catalog load sets it to false.
     * authenticated records whether the latest status reply matched the expected one, and while it
     * is false each attempt sends the handshake again.
     */
    public static boolean connected, authenticated;
    /**
     * Collects the trimmed entries of the list line from every accepted session; entries are only
     * appended, never deduplicated or cleared here. It is created in cinitclone and set to null by
     * clears.
     */
    public static ElementList messages;

    /**
     * While this is false, each attempt first shows the exit prompt; it becomes true once the
     * handshake has been written.
     */
    public static boolean headerSent;

    /**
     * Integer table that runSession uses for array sizes, indices, byte values, the port and
     * boolean flags; it must be filled by initConstants before any session runs.
     */
    private static int[] constants;

    ServerConnector(ParentContainer container, ComponentStyle style, int x, int y) {
    }

    /**
     * Blocks the calling thread until a full load succeeds or an Error escapes. Each pass sleeps,
     * then connects, then reads status, header, line count, body lines, footer, catalog line and
     * list line, in that order. A rejected status or a caught exception shows a dialog, and the
     * loop tries again.
     */
    public static void runSession() {
        "".length();
        if (null != null) {
            return;
        }
        // Retries every few seconds until the server data has been loaded.
        while (!isZero(connected ? 1 : 0)) {
            try {
                // Until a handshake has gone out at least once, the exit prompt is offered again
                // before every attempt.
                if (isZero(headerSent ? 1 : 0)) {
                    MainController.showExitPrompt();
                }
                // The delay of 3120 ms comes before every attempt, the first included, so even a
                // successful session starts at least this late.
                Thread.sleep(3120L);
                // The host name is assembled byte by byte from constants and turned into text by
                // TextCodec.pairsToString; constants[0] gives the array length.
                final byte[] hostBytes = new byte[constants[0]];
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
                final String host = TextCodec.pairsToString(hostBytes);
                // The port also comes from the table; changing constants[40] changes which port
                // every attempt uses.
                final int port = constants[40];
                try {
                    // If the socket cannot be opened, the exception goes to the outer catch, which
                    // shows the connection failure dialog.
                    final Socket socket = NetUtil.openSocket(host, port);
                    // failed and failure remember the first throwable from the session, so the
                    // finally block can attach a close error to it.
                    boolean failed = false;
                    Object failure = null;
                    try {
                        // constants[2] is " ".length(), which is 1, so auto-flush is on and
                        // println sends the handshake at once; without the flush the server would
                        // not see it before readLine blocks.
                        final PrintWriter printWriter = new PrintWriter(new OutputStreamWriter(socket.getOutputStream(), StandardCharsets.UTF_8), constants[2] != 0);
                        final BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8));
                        // The handshake is sent only while not authenticated, so after an accepted
                        // reply later attempts skip it.
                        if (isZero(authenticated ? 1 : 0)) {
                            printWriter.println(ClientInfo.handshake);
                            headerSent = (constants[2] != 0);
                        }
                        // If the stream ends first, readLine returns null and trim throws a
                        // NullPointerException, which the outer catch turns into the failure
                        // dialog and a retry.
                        final String reply = in.readLine().trim();
                        final byte[] statusBytes = new byte[constants[4]];
                        statusBytes[constants[1]] = (byte) constants[1];
                        statusBytes[constants[2]] = (byte) constants[3];
                        // The trimmed first line must equal the decoded status text exactly; any
                        // other reply leaves authenticated false.
                        authenticated = reply.equals(TextCodec.pairsToString(statusBytes));
                        if (isNonZero(authenticated ? 1 : 0)) {
                            // On success the server must send, in order: a header line, a decimal
                            // line count, that many body lines, a footer, the catalog line and the
                            // list line.
                            final String header = in.readLine();
                            // A count that is not a decimal integer throws NumberFormatException,
                            // which reaches the outer catch; a count of zero or less leaves the
                            // body empty.
                            final int lineCount = Integer.parseInt(in.readLine());
                            final StringBuffer body = new StringBuffer();
                            // The counter starts at constants[1], which evaluates to 0 (39 & ~39).
                            int i = constants[1];
                            "".length();
                            if (" ".length() << " ".length() == " ".length()) {
                                return;
                            }
                            // Each body line is followed by the decoded separator, the last one
                            // included; for a count of 2 with lines "a" and "b" the body is "a",
                            // separator, "b", separator.
                            while (!isAtLeast(i, lineCount)) {
                                final StringBuffer appended = body.append(in.readLine());
                                final byte[] separatorBytes = new byte[constants[4]];
                                separatorBytes[constants[1]] = (byte) constants[1];
                                separatorBytes[constants[2]] = (byte) constants[16];
                                appended.append(TextCodec.pairsToString(separatorBytes));
                                ++i;
                                "".length();
                            }
                            final String footer = in.readLine();
                            // The header, joined body and footer are added to
                            // MessageBoard.messages as three separate elements in this order, not
                            // to this class's own messages list.
                            MessageBoard.messages.addElement(header);
                            MessageBoard.messages.addElement(body.toString());
                            MessageBoard.messages.addElement(footer);
                            // The catalog line is read before the list line, but it is parsed only
                            // after the list has been stored.
                            final String catalogLine = in.readLine();
                            final String listLine = in.readLine();
                            final byte[] delimiterBytes = new byte[constants[4]];
                            delimiterBytes[constants[1]] = (byte) constants[1];
                            delimiterBytes[constants[2]] = (byte) constants[41];
                            // The list line is split on a one-entry decoded delimiter built from
                            // constants[41]; the catalog line below uses the same one.
                            final String[] listEntries = StringUtil.split(listLine, TextCodec.pairsToString(delimiterBytes));
                            int j = constants[1];
                            "".length();
                            if (null != null) {
                                return;
                            }
                            // Each entry is trimmed and appended to this class's messages, after
                            // entries kept from earlier sessions.
                            while (!isAtLeast(j, listEntries.length)) {
                                messages.addElement(listEntries[j].trim());
                                ++j;
                            }
                            // Any open dialog is cleared before the catalog is parsed, so a parse
                            // error dialog shown below replaces nothing stale.
                            MainController.activeDialog = null;
                            try {
                                final byte[] catalogDelimiterBytes = new byte[constants[4]];
                                catalogDelimiterBytes[constants[1]] = (byte) constants[1];
                                catalogDelimiterBytes[constants[2]] = (byte) constants[41];
                                final String[] catalogEntries = StringUtil.split(catalogLine, TextCodec.pairsToString(catalogDelimiterBytes));
                                // All five arrays are filled first and replace the old ones only
                                // once every entry has parsed. If parsing fails part way,
                                // ItemCatalog keeps the old arrays, and saveData is not reached.
                                String[] newNames = new String[catalogEntries.length];
                                String[] newValues = new String[catalogEntries.length];
                                short[] newSizes = new short[catalogEntries.length];
                                byte[] newKinds = new byte[catalogEntries.length];
                                int[] newIds = new int[catalogEntries.length];
                                int k = constants[1];
                                "".length();
                                if (" ".length() << " ".length() == " ".length()) {
                                    return;
                                }
                                // Each entry is split on its own field delimiter; fields 0 and 1
                                // are kept as text, field 2 is parsed as a short and field 3 as a
                                // byte.
                                while (!isAtLeast(k, catalogEntries.length)) {
                                    final String entry = catalogEntries[k].trim();
                                    final byte[] fieldDelimiterBytes = new byte[constants[4]];
                                    fieldDelimiterBytes[constants[1]] = (byte) constants[1];
                                    fieldDelimiterBytes[constants[2]] = (byte) constants[42];
                                    final String[] fields = StringUtil.split(entry, TextCodec.pairsToString(fieldDelimiterBytes));
                                    // The field indices come from constants[1], [2], [4] and [5],
                                    // which are 0, 1, 2 and 3; an entry with fewer than four
                                    // fields throws ArrayIndexOutOfBoundsException and lands in
                                    // the catch below.
                                    newNames[k] = fields[constants[1]];
                                    newValues[k] = fields[constants[2]];
                                    // Short.parseShort accepts only -32768 to 32767 and
                                    // Byte.parseByte only -128 to 127; a value outside these
                                    // ranges, or one that is not a number, aborts the whole
                                    // catalog.
                                    newSizes[k] = Short.parseShort(fields[constants[4]]);
                                    newKinds[k] = Byte.parseByte(fields[constants[5]]);
                                    // Ids are plain positions, so the entry at index 3 gets id 3
                                    // whatever its text says.
                                    newIds[k] = k;
                                    ++k;
                                }
                                ItemCatalog.names = newNames;
                                ItemCatalog.values = newValues;
                                ItemCatalog.sizes = newSizes;
                                ItemCatalog.kinds = newKinds;
                                ItemCatalog.ids = newIds;
                                // After the swap, the data is saved, every record store is
                                // deleted, the screens are rebuilt and the loading screen
                                // refreshed. If any of these throws, the new arrays stay in place
                                // but connected stays true, so the loop runs another full session.
                                ItemCatalog.saveData();
                                RecordStorage.deleteAllStores();
                                MainController.initScreens();
                                MainController.loadingScreen.refresh();
                                // constants[1] is 0, so connected becomes false and the loop ends
                                // after the socket is closed.
                                connected = (constants[1] != 0);
                            } catch (Exception ex) {
                                // The parse error text is built byte by byte from the table and
                                // decoded the same way as the host name before it is shown.
                                final byte[] errorBytes = new byte[constants[6]];
                                errorBytes[constants[1]] = (byte) constants[1];
                                errorBytes[constants[2]] = (byte) constants[43];
                                errorBytes[constants[4]] = (byte) constants[0];
                                errorBytes[constants[5]] = (byte) constants[44];
                                errorBytes[constants[7]] = (byte) constants[1];
                                errorBytes[constants[8]] = (byte) constants[45];
                                errorBytes[constants[10]] = (byte) constants[1];
                                errorBytes[constants[11]] = (byte) constants[46];
                                errorBytes[constants[13]] = (byte) constants[1];
                                errorBytes[constants[14]] = (byte) constants[47];
                                errorBytes[constants[16]] = (byte) constants[1];
                                errorBytes[constants[17]] = (byte) constants[48];
                                errorBytes[constants[19]] = (byte) constants[1];
                                errorBytes[constants[20]] = (byte) constants[49];
                                errorBytes[constants[22]] = (byte) constants[1];
                                errorBytes[constants[23]] = (byte) constants[50];
                                errorBytes[constants[24]] = (byte) constants[1];
                                errorBytes[constants[25]] = (byte) constants[46];
                                errorBytes[constants[26]] = (byte) constants[1];
                                errorBytes[constants[27]] = (byte) constants[50];
                                errorBytes[constants[29]] = (byte) constants[1];
                                errorBytes[constants[30]] = (byte) constants[49];
                                errorBytes[constants[32]] = (byte) constants[1];
                                errorBytes[constants[33]] = (byte) constants[51];
                                errorBytes[constants[34]] = (byte) constants[1];
                                errorBytes[constants[35]] = (byte) constants[52];
                                errorBytes[constants[36]] = (byte) constants[1];
                                errorBytes[constants[37]] = (byte) constants[46];
                                errorBytes[constants[38]] = (byte) constants[1];
                                errorBytes[constants[39]] = (byte) constants[53];
                                errorBytes[constants[0]] = (byte) constants[1];
                                errorBytes[constants[54]] = (byte) constants[55];
                                errorBytes[constants[46]] = (byte) constants[1];
                                errorBytes[constants[56]] = (byte) constants[57];
                                errorBytes[constants[58]] = (byte) constants[1];
                                errorBytes[constants[59]] = (byte) constants[52];
                                errorBytes[constants[60]] = (byte) constants[1];
                                errorBytes[constants[61]] = (byte) constants[46];
                                errorBytes[constants[62]] = (byte) constants[1];
                                errorBytes[constants[63]] = (byte) constants[53];
                                errorBytes[constants[64]] = (byte) constants[1];
                                errorBytes[constants[65]] = (byte) constants[66];
                                errorBytes[constants[67]] = (byte) constants[1];
                                errorBytes[constants[68]] = (byte) constants[69];
                                errorBytes[constants[41]] = (byte) constants[1];
                                errorBytes[constants[70]] = (byte) constants[71];
                                errorBytes[constants[12]] = (byte) constants[1];
                                errorBytes[constants[72]] = (byte) constants[66];
                                errorBytes[constants[73]] = (byte) constants[1];
                                errorBytes[constants[3]] = (byte) constants[69];
                                // After this dialog the socket still closes normally, and because
                                // connected is still true the loop tries again.
                                MainController.showDialog(TextCodec.pairsToString(errorBytes));
                                "".length();
                                if (-1 >= 0) {
                                    return;
                                }
                            }
                            "".length();
                            if ("   ".length() <= ((0x49 ^ 0x42) << "   ".length() & ~((0x7d ^ 0x76) << "   ".length()))) {
                                return;
                            }
                        } else {
                            // On rejection the next line from the server is shown as the dialog
                            // text; authenticated stays false, so the next attempt sends the
                            // handshake again.
                            MainController.showDialog(in.readLine());
                        }
                    } catch (Throwable t) {
                        failed = true;
                        failure = t;
                        throw t;
                    } finally {
                        // Closes the socket; a failure while closing after an earlier error is kept as suppressed.
                        if (isNotNull(socket)) {
                            if (failed) {
                                try {
                                    socket.close();
                                } catch (Throwable t2) {
                                    // Throwable.addSuppressed throws IllegalArgumentException when
                                    // given the same object, so a close error is attached only if
                                    // it differs from the first one.
                                    if (isDifferent(failure, t2)) {
                                        ((Throwable) failure).addSuppressed(t2);
                                    }
                                }
                            } else {
                                // With no earlier failure, an exception from close propagates to
                                // the outer catch like any other failure.
                                socket.close();
                            }
                        }
                    }
                    "".length();
                    if (3 < -1) {
                        return;
                    }
                    // A finished session goes straight back to the loop test: after a full load
                    // connected is false and the loop ends, and after a rejection it sleeps and
                    // tries again.
                    continue;
                } catch (Exception ex2) {
                    // Connection, read and parse failures outside the catalog block end here. The
                    // trace is printed, a failure dialog is built from the table, and the loop
                    // runs again.
                    ex2.printStackTrace();
                    final byte[] failureBytes = new byte[constants[28]];
                    failureBytes[constants[1]] = (byte) constants[1];
                    failureBytes[constants[2]] = (byte) constants[74];
                    failureBytes[constants[4]] = (byte) constants[1];
                    failureBytes[constants[5]] = (byte) constants[52];
                    failureBytes[constants[7]] = (byte) constants[1];
                    failureBytes[constants[8]] = (byte) constants[75];
                    failureBytes[constants[10]] = (byte) constants[1];
                    failureBytes[constants[11]] = (byte) constants[51];
                    failureBytes[constants[13]] = (byte) constants[1];
                    failureBytes[constants[14]] = (byte) constants[76];
                    failureBytes[constants[16]] = (byte) constants[1];
                    failureBytes[constants[17]] = (byte) constants[46];
                    failureBytes[constants[19]] = (byte) constants[1];
                    failureBytes[constants[20]] = (byte) constants[77];
                    failureBytes[constants[22]] = (byte) constants[1];
                    failureBytes[constants[23]] = (byte) constants[52];
                    failureBytes[constants[24]] = (byte) constants[0];
                    failureBytes[constants[25]] = (byte) constants[78];
                    failureBytes[constants[26]] = (byte) constants[1];
                    failureBytes[constants[27]] = (byte) constants[46];
                    failureBytes[constants[29]] = (byte) constants[1];
                    failureBytes[constants[30]] = (byte) constants[79];
                    failureBytes[constants[32]] = (byte) constants[0];
                    failureBytes[constants[33]] = (byte) constants[80];
                    failureBytes[constants[34]] = (byte) constants[1];
                    failureBytes[constants[35]] = (byte) constants[77];
                    failureBytes[constants[36]] = (byte) constants[1];
                    failureBytes[constants[37]] = (byte) constants[46];
                    failureBytes[constants[38]] = (byte) constants[1];
                    failureBytes[constants[39]] = (byte) constants[51];
                    failureBytes[constants[0]] = (byte) constants[0];
                    failureBytes[constants[54]] = (byte) constants[81];
                    failureBytes[constants[46]] = (byte) constants[1];
                    failureBytes[constants[56]] = (byte) constants[45];
                    failureBytes[constants[58]] = (byte) constants[1];
                    failureBytes[constants[59]] = (byte) constants[46];
                    failureBytes[constants[60]] = (byte) constants[1];
                    failureBytes[constants[61]] = (byte) constants[77];
                    failureBytes[constants[62]] = (byte) constants[0];
                    failureBytes[constants[63]] = (byte) constants[82];
                    failureBytes[constants[64]] = (byte) constants[1];
                    failureBytes[constants[65]] = (byte) constants[45];
                    failureBytes[constants[67]] = (byte) constants[1];
                    failureBytes[constants[68]] = (byte) constants[46];
                    failureBytes[constants[41]] = (byte) constants[1];
                    failureBytes[constants[70]] = (byte) constants[53];
                    failureBytes[constants[12]] = (byte) constants[1];
                    failureBytes[constants[72]] = (byte) constants[66];
                    failureBytes[constants[73]] = (byte) constants[1];
                    failureBytes[constants[3]] = (byte) constants[69];
                    failureBytes[constants[6]] = (byte) constants[1];
                    failureBytes[constants[9]] = (byte) constants[71];
                    failureBytes[constants[83]] = (byte) constants[1];
                    failureBytes[constants[15]] = (byte) constants[66];
                    failureBytes[constants[18]] = (byte) constants[1];
                    failureBytes[constants[21]] = (byte) constants[69];
                    // The dialog text is decoded by TextCodec.pairsToString from the bytes filled
                    // above.
                    MainController.showDialog(TextCodec.pairsToString(failureBytes));
                }
            } catch (Exception ex3) {
                // Catches InterruptedException from the sleep and anything thrown while the
                // failure dialog is built or shown; the loop keeps running.
                continue;
            }
            "".length();
            if (((0x64 ^ 0x7f) << " ".length() & ~((0x4b ^ 0x50) << " ".length())) != 0) {
                return;
            }
        }
    }

    /**
     * True once n has reached limit; runSession uses it to stop its counted loops.
     */
    private static boolean isAtLeast(int n, int limit) {
        return n >= limit;
    }

    /**
     * Compares by reference, not with equals, which is what the self-suppression check needs.
     */
    private static boolean isDifferent(Object o, Object other) {
        return o != other;
    }

    /**
     * Guards the socket close in the finally block.
     */
    private static boolean isNotNull(Object o) {
        return o != null;
    }

    /**
     * Used with a flag turned into 1 or 0; any value other than 0 counts as true.
     */
    private static boolean isNonZero(int n) {
        return n != 0;
    }

    /**
     * Used with flags turned into 1 or 0; only 0 counts as false.
     */
    private static boolean isZero(int n) {
        return n == 0;
    }

    /**
     * Resets every static field to its default, and constants and messages to null. runSession
     * reads constants on every attempt, so cinitclone must run again before the next session.
     */
    public static void clears() {
        ServerConnector.connected = false;
        ServerConnector.authenticated = false;
        ServerConnector.messages = null;
        ServerConnector.headerSent = false;
        ServerConnector.constants = null;
    }

    static {
        // Class loading first registers the class through Static.regClass and then builds the
        // table and the list by the same route a later cinitclone call takes.
        Static.regClass(139);
        cinitclone();
    }

    /**
     * Rebuilds the constants table and replaces messages with a new empty list, dropping any
     * collected entries.
     */
    public static void cinitclone() {
        initConstants();
        messages = new ElementList();
    }

    /**
     * Allocates 84 slots and fills each one from a constant integer expression. In these
     * expressions a shift binds tighter than ^ and &, so the shifted part is computed first.
     */
    private static void initConstants() {
        constants = new int[84];
        // Sizes the host name array in runSession, and is reused as an index into the dialog
        // arrays.
        ServerConnector.constants[0] = (0xa ^ 5) << " ".length();
        // The two parenthesised halves are 39 and ~39, so the & gives 0. It serves as index 0, the
        // starting value of every loop counter and the false value given to connected.
        ServerConnector.constants[1] = (0x30 ^ 0x43 ^ (0x31 ^ 0x24) << (" ".length() << " ".length()))
                & (120 + 98 - 149 + 156 ^ (0x54 ^ 0x37) << " ".length() ^ -" ".length());
        // Equals 1. It serves as the true value for auto-flush and headerSent, and as the index of
        // a field.
        ServerConnector.constants[2] = " ".length();
        ServerConnector.constants[3] = 0x37 ^ 0x3a ^ (0xce ^ 0xc1) << (" ".length() << " ".length());
        // 1 << 1 gives 2; it is the size of the two-byte status, separator and delimiter arrays
        // and the index of the size field.
        ServerConnector.constants[4] = " ".length() << " ".length();
        // Equals 3 and is the index of the kind field in a catalog entry.
        ServerConnector.constants[5] = "   ".length();
        ServerConnector.constants[6] = (51 + 1 - -57 + 20 ^ (0x6c ^ 0x7f) << "   ".length()) << " ".length();
        // 1 << (1 << 1) is 1 << 2, which gives 4.
        ServerConnector.constants[7] = " ".length() << (" ".length() << " ".length());
        ServerConnector.constants[8] = 3 ^ 6;
        ServerConnector.constants[9] = 0x15 ^ 0x26;
        ServerConnector.constants[10] = "   ".length() << " ".length();
        ServerConnector.constants[11] = 0x54 ^ 0x53;
        ServerConnector.constants[12] = (0xbe ^ 0xa9) << " ".length();
        ServerConnector.constants[13] = " ".length() << "   ".length();
        ServerConnector.constants[14] = "   ".length() << (" ".length() << (" ".length() << " ".length())) ^ (0x20 ^ 0x19);
        ServerConnector.constants[15] = 0x96 ^ 0xa3;
        ServerConnector.constants[16] = ((0x3a ^ 0x1d) << " ".length() ^ (0xe5 ^ 0xae)) << " ".length();
        ServerConnector.constants[17] = 0x5c ^ 0x71 ^ (0xa3 ^ 0xb0) << " ".length();
        ServerConnector.constants[18] = ((0xa2 ^ 0xa7) << (" ".length() << (" ".length() << " ".length())) ^ (0x5b ^ 0x10))
                << " ".length();
        ServerConnector.constants[19] = "   ".length() << (" ".length() << " ".length());
        ServerConnector.constants[20] = 0x4e ^ 0x43;
        ServerConnector.constants[21] = 0x17 ^ 0x20;
        ServerConnector.constants[22] = ((0x58 ^ 0x39) << " ".length() ^ 112 + 17 - -33 + 35) << " ".length();
        ServerConnector.constants[23] = 0xd ^ 2;
        ServerConnector.constants[24] = " ".length() << (" ".length() << (" ".length() << " ".length()));
        ServerConnector.constants[25] = (2 ^ 0xb) << (" ".length() << (" ".length() << " ".length())) ^ 18 + 99 - -7 + 5;
        ServerConnector.constants[26] = (0x7c ^ 0x75) << " ".length();
        ServerConnector.constants[27] = 0x3c ^ 0x5b ^ (0x48 ^ 0x55) << (" ".length() << " ".length());
        ServerConnector.constants[28] = (0x74 ^ 0x73) << "   ".length();
        ServerConnector.constants[29] = (0x10 ^ 0x15) << (" ".length() << " ".length());
        ServerConnector.constants[30] = 0xb3 ^ 0xa6;
        ServerConnector.constants[31] = 0x2b ^ 0x12;
        ServerConnector.constants[32] = (0x72 ^ 0x79) << " ".length();
        ServerConnector.constants[33] = 0 ^ 0x17;
        ServerConnector.constants[34] = "   ".length() << "   ".length();
        ServerConnector.constants[35] = 0x34 ^ 0x2d;
        ServerConnector.constants[36] = (0x6b ^ 0x66) << " ".length();
        ServerConnector.constants[37] = 0x42 ^ 0x59;
        ServerConnector.constants[38] = ((0xa2 ^ 0xa5) << (" ".length() << (" ".length() << " ".length())) ^ (0x47 ^ 0x30))
                << (" ".length() << " ".length());
        ServerConnector.constants[39] = (2 ^ 0xb) << "   ".length() ^ (0xd9 ^ 0x8c);
        // The sum inside is shifted left by one before it is stored as the port.
        ServerConnector.constants[40] = 1626 + 1603 - 2938 + 3042 << " ".length();
        // Supplies the delimiter byte shared by the list line and the catalog line.
        ServerConnector.constants[41] = (0x8c ^ 0x87) << (" ".length() << " ".length());
        // Supplies the delimiter byte that separates the fields inside one catalog entry.
        ServerConnector.constants[42] = (4 ^ 0x19) << " ".length();
        ServerConnector.constants[43] = ((0xea ^ 0xbd) << " ".length() ^ 80 + 30 - -65 + 14) << (" ".length() << " ".length());
        ServerConnector.constants[44] = -(161 + 80 - 84 + 8 ^ (0x3b ^ 0x18) << (" ".length() << " ".length()));
        ServerConnector.constants[45] = 0x10 ^ 0x79;
        ServerConnector.constants[46] = " ".length() << (79 + 163 - 218 + 147 ^ (0x2c ^ 0x7b) << " ".length());
        ServerConnector.constants[47] = (0x70 ^ 0x15 ^ (0xa6 ^ 0x99) << " ".length()) << (" ".length() << " ".length());
        ServerConnector.constants[48] = 0x1a ^ 1 ^ (0x75 ^ 0x68) << (" ".length() << " ".length());
        ServerConnector.constants[49] = 103 + 95 - 87 + 136 ^ (0x88 ^ 0xc3) << " ".length();
        ServerConnector.constants[50] = (" ".length() << " ".length() ^ (1 ^ 0x1a)) << (" ".length() << " ".length());
        ServerConnector.constants[51] = ((0x49 ^ 0x46) << (" ".length() << " ".length()) ^ (0x99 ^ 0x92)) << " ".length();
        ServerConnector.constants[52] = (0x66 ^ 0x6b) << "   ".length();
        ServerConnector.constants[53] = 0xb6 ^ 0xc5;
        ServerConnector.constants[54] = 2 + 95 - 59 + 107 ^ (0xee ^ 0xa9) << " ".length();
        ServerConnector.constants[55] = -(0x7e ^ 0x61);
        ServerConnector.constants[56] = 0x51 ^ 0x70;
        ServerConnector.constants[57] = (0x4b ^ 0x50) << "   ".length() ^ 13 + 7 - -131 + 36;
        ServerConnector.constants[58] = (0x18 ^ 9) << " ".length();
        ServerConnector.constants[59] = 0x13 ^ 0x30;
        ServerConnector.constants[60] = (0x39 ^ 0x30) << (" ".length() << " ".length());
        ServerConnector.constants[61] = (0x58 ^ 0x49) << (" ".length() << " ".length()) ^ (0xdd ^ 0xbc);
        ServerConnector.constants[62] = (0x2a ^ 0x39) << " ".length();
        ServerConnector.constants[63] = 0xb3 ^ 0x94;
        ServerConnector.constants[64] = (0xe ^ 0x55 ^ (0xb4 ^ 0x9b) << " ".length()) << "   ".length();
        ServerConnector.constants[65] = 0x73 ^ 0x5a;
        ServerConnector.constants[66] = (0x55 ^ 0x4c) << "   ".length() ^ 32 + 137 - 84 + 88;
        ServerConnector.constants[67] = (8 ^ 0x1d) << " ".length();
        ServerConnector.constants[68] = 0x80 ^ 0xab;
        ServerConnector.constants[69] = (0x60 ^ 0x59) << " ".length();
        ServerConnector.constants[70] = 0xdf ^ 0xc0 ^ (0xb1 ^ 0xa8) << " ".length();
        ServerConnector.constants[71] = (0x1e ^ 0x25) << " ".length();
        ServerConnector.constants[72] = 0x9d ^ 0xb2;
        ServerConnector.constants[73] = "   ".length() << (" ".length() << (" ".length() << " ".length()));
        ServerConnector.constants[74] = 0x2a ^ 5 ^ (0x2f ^ 0x36) << (" ".length() << " ".length());
        ServerConnector.constants[75] = -(60 + 43 - -9 + 93 ^ 0 + 34 - -125 + 34);
        ServerConnector.constants[76] = 0x3a ^ 0x5d;
        ServerConnector.constants[77] = (0x4e ^ 0x53) << (" ".length() << " ".length());
        ServerConnector.constants[78] = -(0x39 ^ 4);
        ServerConnector.constants[79] = 0x5f ^ 0x34;
        ServerConnector.constants[80] = -(0xf1 ^ 0xb0);
        ServerConnector.constants[81] = -(0xce ^ 0x89 ^ (0x1d ^ 0x10) << "   ".length());
        ServerConnector.constants[82] = -((0x55 ^ 0x64) << " ".length() ^ (0x39 ^ 0x7e));
        // The last slot, index 83, serves only as an index in the connection failure text.
        ServerConnector.constants[83] = (0x35 ^ 0x78 ^ " ".length() << ("   ".length() << " ".length()))
                << (" ".length() << " ".length());
    }
}
