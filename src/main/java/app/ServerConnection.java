/*
 * Keeps a static client session with a fixed server. pollServer loops, sleeping before each
 * attempt, opening a socket and sending a handshake line until the server accepts. It then reads a
 * notice block, a message list and a catalog line whose entries replace the Catalog arrays and
 * refresh MainScreen. The static fields are shared with callers: ready gates the loop,
 * authenticated decides whether to send the handshake, helloSent ends the waiting display, and
 * messages collects server messages. The host, delimiters, accepted status and both error texts
 * are rebuilt from the constants table, so cinitclone must fill it before polling.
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
 * Holds only static state and static methods, so every caller shares one session and one constants
 * table.
 */
public final class ServerConnection
{
    // Lookup table for the numeric values used throughout this class.
    private static int[] constants;
    /**
     * pollServer keeps looping only while this is true; after a successful catalog load it is
     * reassigned from constants[1] != 0.
     */
    public static boolean ready;
    /**
     * Reassigned from the status line on every connection and kept across loop passes, so once the
     * server has accepted, later connections skip the handshake and go straight to reading the
     * status.
     */
    public static boolean authenticated;
    /**
     * Shared list that pollServer appends trimmed server messages to; cinitclone creates it and
     * clears sets it to null.
     */
    public static ElementList messages;
    /**
     * Becomes true once the handshake has been written; until then each loop pass calls
     * MainScreen.updateWaiting.
     */
    public static boolean helloSent;
    
    static {
        // Registers the class first, then fills the constants table and creates the message list
        // through cinitclone, so both exist before any static method reads them.
        Static.regClass(15);
        cinitclone();
    }
    
    /**
     * Runs the request on a new thread so the caller does not wait for it; s2 is passed as both
     * the first and the third RequestTask argument, with s in between, and the two callbacks are
     * passed in the order given.
     */
    public static void sendRequest(final String s, final String s2, final RequestCallback callback, final RequestCallback callback2) {
        new Thread(new RequestTask(s2, s, s2, callback, callback2)).start();
    }
    
    /**
     * Starts the shared read thread of NetClient.instance; a Java Thread can be started only once,
     * so a second call throws IllegalThreadStateException.
     */
    public static void startReading() {
        NetClient.instance.readThread.start();
    }
    
    // Keeps polling the server while the flag is set, loading the received data once accepted.
    public static void pollServer() {
        "".length();
        if (-" ".length() > 0) {
            return;
        }
        // The loop body is wrapped in a try whose catch silently continues, so an interrupted
        // sleep or a failure before the socket is opened just begins the next pass.
        while (!isZero(ready ? 1 : 0)) {
            try {
                // Refreshes the waiting display on each pass until a handshake has actually been
                // sent.
                if (isZero(helloSent ? 1 : 0)) {
                    MainScreen.updateWaiting();
                }
                // The pause comes before each attempt, so even the first connection waits about
                // 3.1 seconds and every retry after a failure is spaced the same way.
                Thread.sleep(3120L);
                // Builds the server host name byte by byte from constants entries and turns it
                // into text with TextDecoder.pairsToString; the array length and every index and
                // value come from the table.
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
                final String host = TextDecoder.pairsToString(hostBytes);
                // The port is a fixed value from the constants table, computed once in
                // initConstants.
                final int port = constants[40];
                // Try-with-resources closes the socket at the end of each pass, whether the
                // exchange block ends normally, leaves through break exchange or throws into the
                // catch below.
                try (Socket socket = Sockets.open(host, port)) {
                    // Labeled so a catalog parse failure can leave the whole exchange with break
                    // exchange, close the socket and retry on the next pass.
                    exchange: {
                        final OutputStream outputStream = socket.getOutputStream();
                        // The autoflush flag is constants[2] != 0, and constants[2] is "
                        // ".length(), which is 1, so println flushes at once. Without that the
                        // handshake could stay buffered while the next readLine blocks waiting for
                        // a reply.
                        final PrintWriter writer = new PrintWriter(new OutputStreamWriter(outputStream, StandardCharsets.UTF_8), constants[2] != 0);
                        final InputStream inputStream = socket.getInputStream();
                        final BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.UTF_8));
                        // The handshake is sent only while the server has not yet accepted; after
                        // acceptance the server is expected to reply without it.
                        if (isZero(authenticated ? 1 : 0)) {
                            writer.println(ClientInfo.handshake);
                            // constants[2] is 1, so this sets helloSent to true, which stops the
                            // updateWaiting calls above.
                            helloSent = (constants[2] != 0);
                        }
                        // Blocks until the server sends a line; if the stream ends first, readLine
                        // returns null, trim throws, and the catch below reports the failure.
                        final String status = reader.readLine().trim();
                        // The accepted status text is decoded from a two-byte array; a status line
                        // must equal it exactly after trimming, or the server's next line is shown
                        // as a message instead.
                        final byte[] okBytes = new byte[constants[4]];
                        okBytes[constants[1]] = (byte) constants[1];
                        okBytes[constants[2]] = (byte) constants[3];
                        authenticated = status.equals(TextDecoder.pairsToString(okBytes));
                        // On acceptance the reply is read in a fixed order: header line, body line
                        // count, that many body lines, footer line, catalog line and messages
                        // line.
                        if (isNonZero(authenticated ? 1 : 0)) {
                            final String headerLine = reader.readLine();
                            // A count that is not an integer throws NumberFormatException, which
                            // the outer catch reports as a failure; a count of zero or less gives
                            // an empty body.
                            final int bodyLineCount = Integer.parseInt(reader.readLine());
                            final StringBuffer body = new StringBuffer();
                            int lineIndex = constants[1];
                            "".length();
                            if (-"  ".length() >= 0) {
                                return;
                            }
                            // Appends each body line followed by the separator decoded from two
                            // bytes. With a count of 2 and lines "a" and "b", the body is "a",
                            // separator, "b", separator, so the body always ends with a separator
                            // when it is not empty.
                            for (; !isAtLeast(lineIndex, bodyLineCount); lineIndex++) {
                                body.append(reader.readLine());
                                final byte[] separatorBytes = new byte[constants[4]];
                                separatorBytes[constants[1]] = (byte) constants[1];
                                separatorBytes[constants[2]] = (byte) constants[16];
                                body.append(TextDecoder.pairsToString(separatorBytes));
                                "".length();
                            }
                            final String footerLine = reader.readLine();
                            // Header, joined body and footer are appended to ServerNotice.lines in
                            // that order as three elements; earlier elements are kept.
                            ServerNotice.lines.addElement(headerLine);
                            ServerNotice.lines.addElement(body.toString());
                            ServerNotice.lines.addElement(footerLine);
                            final String catalogLine = reader.readLine();
                            final String messagesLine = reader.readLine();
                            final byte[] delimiterBytes = new byte[constants[4]];
                            delimiterBytes[constants[1]] = (byte) constants[1];
                            delimiterBytes[constants[2]] = (byte) constants[41];
                            // The messages line is split on the same two-byte delimiter that is
                            // later used for catalog entries.
                            final String[] messageParts = TextUtil.split(messagesLine, TextDecoder.pairsToString(delimiterBytes));
                            int messageIndex = constants[1];
                            "".length();
                            if (null != null) {
                                return;
                            }
                            for (; !isAtLeast(messageIndex, messageParts.length); messageIndex++) {
                                // Each part is trimmed and appended to the shared list. These
                                // additions and the notice lines come before the catalog is parsed
                                // and are not undone if the parse fails.
                                messages.addElement(messageParts[messageIndex].trim());
                            }
                            // Cleared before the catalog parse starts, whether or not the parse
                            // succeeds.
                            MainScreen.pendingData = null;
                            try {
                                final byte[] entryDelimiterBytes = new byte[constants[4]];
                                entryDelimiterBytes[constants[1]] = (byte) constants[1];
                                entryDelimiterBytes[constants[2]] = (byte) constants[41];
                                // The catalog line is split into entries on the same delimiter as
                                // the messages line; each entry is split again into fields below.
                                final String[] entries = TextUtil.split(catalogLine, TextDecoder.pairsToString(entryDelimiterBytes));
                                // All five arrays are filled at the same length and replace the
                                // old ones only once every entry has parsed. If an entry fails
                                // partway, the old arrays stay as they were and store() is never
                                // reached.
                                String[] newNames = new String[entries.length];
                                String[] newDetails = new String[entries.length];
                                short[] newShortValues = new short[entries.length];
                                byte[] newByteValues = new byte[entries.length];
                                int[] newIndices = new int[entries.length];
                                int entryIndex = constants[1];
                                "".length();
                                if (((0x6A ^ 0x79) & ~(0x3D ^ 0x2E)) != 0x0) {
                                    return;
                                }
                                // Each trimmed entry needs at least four fields: the first two are
                                // kept as text, the third must parse as a short and the fourth as
                                // a byte, or the exception aborts the whole update.
                                for (; !isAtLeast(entryIndex, entries.length); entryIndex++) {
                                    final String entry = entries[entryIndex].trim();
                                    final byte[] fieldDelimiterBytes = new byte[constants[4]];
                                    fieldDelimiterBytes[constants[1]] = (byte) constants[1];
                                    fieldDelimiterBytes[constants[2]] = (byte) constants[42];
                                    // Fields are split on a two-byte delimiter decoded from
                                    // constants[42], which differs from the entry delimiter.
                                    final String[] fields = TextUtil.split(entry, TextDecoder.pairsToString(fieldDelimiterBytes));
                                    newNames[entryIndex] = fields[constants[1]];
                                    newDetails[entryIndex] = fields[constants[2]];
                                    // constants[4] and constants[5] are 2 and 3, so the short
                                    // comes from the third field and the byte from the fourth; a
                                    // value outside the type's range throws NumberFormatException.
                                    newShortValues[entryIndex] = Short.parseShort(fields[constants[4]]);
                                    newByteValues[entryIndex] = Byte.parseByte(fields[constants[5]]);
                                    // Each index equals the entry's own position, so indices
                                    // starts as 0, 1, 2 and so on in catalog order.
                                    newIndices[entryIndex] = entryIndex;
                                }
                                Catalog.names = newNames;
                                Catalog.details = newDetails;
                                Catalog.shortValues = newShortValues;
                                Catalog.byteValues = newByteValues;
                                Catalog.indices = newIndices;
                                // Persists the arrays only after all five have been swapped in, so
                                // store() sees one consistent catalog.
                                Catalog.store();
                                // Records are cleared only after the new catalog is stored; the
                                // screen is then refreshed and the loading screen hidden, in that
                                // order.
                                Records.clearRecords();
                                MainScreen.refresh();
                                MainScreen.loadingScreen.hide();
                                // Reassigns the loop flag from the constants table once the load
                                // has fully succeeded.
                                ready = (constants[1] != 0);
                            }
                            catch (Exception ex) {
                                // Builds the parse-error text from constants entries and shows it.
                                // The break that follows leaves the exchange, closes the socket
                                // and lets the next pass reconnect and retry.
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
                                MainScreen.showMessage(TextDecoder.pairsToString(errorBytes));
                                "".length();
                                if ((" ".length() << (" ".length() << " ".length())
                                        & (" ".length() << (" ".length() << " ".length()) ^ -" ".length()))
                                        == -" ".length()) {
                                    return;
                                }
                                break exchange;
                            }
                            "".length();
                            if ((((0xd2 ^ 0xbd) << " ".length() ^ 73 + 118 - 22 + 20) & (97 + 132 - 137
                                    + 119
                                    ^ (0xaf ^ 0xa4) << (" ".length() << (" ".length() << " ".length()))
                                    ^ -" ".length())) != 0) {
                                return;
                            }
                        }
                        else {
                            // When the status is not the accepted text, the server's next line is
                            // shown as is. authenticated is now false, so the next pass sends the
                            // handshake again.
                            MainScreen.showMessage(reader.readLine());
                        }
                    }
                    // Goes straight to the next pass after the exchange block, whether it ended
                    // normally or through break exchange.
                    continue;
                }
                catch (Exception ex) {
                    // Catches failures from opening the socket, from I/O, from null lines and from
                    // the count parse; it prints the stack trace and then shows a fixed failure
                    // text built from the constants table.
                    ex.printStackTrace();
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
                    MainScreen.showMessage(TextDecoder.pairsToString(failureBytes));
                }
            }
            catch (Exception ignored) {
                // Reached only by exceptions outside the socket try, such as an interrupted sleep
                // or a missing constants table after clears; these are dropped without any
                // message.
                continue;
            }
            "".length();
            if (((0xf ^ 0x1e) << (" ".length() << " ".length()) & ~((0x87 ^ 0x96) << (" ".length() << " ".length())))
                    != 0) {
                return;
            }
        }
    }
    
    /**
     * Fills each of the table's entries with a fixed integer expression. It must run before
     * pollServer, which reads the table for lengths, indices, byte values and the port.
     */
    private static void initConstants() {
        // Sized 84 so the highest index read anywhere in the class, 83, is in range.
        constants = new int[84];
        constants[0] = (0xba ^ 0xb7 ^ " ".length() << " ".length()) << " ".length();
        constants[1] = (6 ^ 0xf ^ (0x8a ^ 0x87) << (" ".length() << " ".length()))
                & ((0xe3 ^ 0xc6) << (" ".length() << " ".length()) ^ 141 + 12 - 150 + 166 ^ -" ".length());
        // Equal to 1; besides serving as an index, it is compared with zero to give true for
        // autoflush and for helloSent.
        constants[2] = " ".length();
        constants[3] = 0xf9 ^ 0xa4 ^ (0x5f ^ 0x44) << (" ".length() << " ".length());
        // Equal to 2, since 1 shifted left by 1 is 2; it is the length of every two-byte delimiter
        // array and the index of the third catalog field.
        constants[4] = " ".length() << " ".length();
        // Equal to 3, the length of "   "; it is the index of the fourth catalog field.
        constants[5] = "   ".length();
        constants[6] = (0x1a ^ 3) << " ".length();
        constants[7] = " ".length() << (" ".length() << " ".length());
        constants[8] = 0x4b ^ 0x42 ^ "   ".length() << (" ".length() << " ".length());
        constants[9] = 0x8f ^ 0xbc;
        constants[10] = "   ".length() << " ".length();
        constants[11] = 0x44 ^ 0x43;
        constants[12] = (0x5c ^ 0xb ^ " ".length() << ("   ".length() << " ".length())) << " ".length();
        constants[13] = " ".length() << "   ".length();
        constants[14] = 0x5f ^ 0x7e ^ (0x37 ^ 0x32) << "   ".length();
        constants[15] = (0xd7 ^ 0x82) << " ".length() ^ 77 + 40 - 67 + 109;
        constants[16] = (0x29 ^ 0x20 ^ "   ".length() << (" ".length() << " ".length())) << " ".length();
        constants[17] = 0xd5 ^ 0xb0 ^ (0x5b ^ 0x6c) << " ".length();
        constants[18] = (0x10 ^ 0xb) << " ".length();
        constants[19] = "   ".length() << (" ".length() << " ".length());
        constants[20] = 0x27 ^ 0x2a;
        constants[21] = 0x55 ^ 0x62;
        constants[22] = ("   ".length() << " ".length() ^ " ".length()) << " ".length();
        constants[23] = 19 + 45 - -24 + 49 ^ (0xec ^ 0xaf) << " ".length();
        constants[24] = " ".length() << (" ".length() << (" ".length() << " ".length()));
        constants[25] = " ".length() << (0x27 ^ 0x22) ^ (8 ^ 0x39);
        constants[26] = (0x68 ^ 0x61) << " ".length();
        constants[27] = 0xbf ^ 0xac;
        constants[28] = (0x97 ^ 0x90) << "   ".length();
        constants[29] = (0x9b ^ 0x9e) << (" ".length() << " ".length());
        constants[30] = 0x6d ^ 0x78;
        constants[31] = (0x6a ^ 0x6f) << (" ".length() << (" ".length() << " ".length())) ^ (0xd4 ^ 0xbd);
        constants[32] = (0x1f ^ 0x14) << " ".length();
        constants[33] = (0x9b ^ 0xaa) << " ".length() ^ (0x1a ^ 0x6f);
        constants[34] = "   ".length() << "   ".length();
        constants[35] = 35 + 5 - -89 + 36 ^ (0x12 ^ 0x3d) << (" ".length() << " ".length());
        constants[36] = (134 + 62 - 193 + 162 ^ (0x12 ^ 7) << "   ".length()) << " ".length();
        constants[37] = 0x59 ^ 0x42;
        constants[38] = (0x7b ^ 0x7c) << (" ".length() << " ".length());
        constants[39] = 0x6f ^ 0x22 ^ (0x84 ^ 0x81) << (" ".length() << (" ".length() << " ".length()));
        constants[40] = 399 + 284 - -230 + 2392 + (459 + 399 - 328 + 51) - (1215 + 796 - 1127 + 511)
                + (321 + 53 - 95 + 142 << " ".length()) << " ".length();
        constants[41] = (0xa8 ^ 0xa3) << (" ".length() << " ".length());
        constants[42] = (0x3f ^ 0x22) << " ".length();
        constants[43] = (0x42 ^ 0x51) << (" ".length() << " ".length());
        constants[44] = -(0xae ^ 0x87);
        constants[45] = (0x32 ^ 0x35) << (0x2f ^ 0x2a) ^ 18 + 83 - 67 + 103;
        constants[46] = " ".length() << (0x30 ^ 0x35);
        constants[47] = (0x2e ^ 0x35) << (" ".length() << " ".length());
        constants[48] = 5 ^ 0x6a;
        constants[49] = 0xed ^ 0x8c;
        constants[50] = ((0x30 ^ 0x11) << (" ".length() << " ".length()) ^ 77 + 92 - 93 + 81)
                << (" ".length() << " ".length());
        constants[51] = (0x5d ^ 0x6a) << " ".length();
        constants[52] = (0xb2 ^ 0xbf) << "   ".length();
        constants[53] = 0xfb ^ 0xb2 ^ (0x79 ^ 0x64) << " ".length();
        constants[54] = 97 + 24 - 117 + 145 ^ (0x3b ^ 0x7e) << " ".length();
        constants[55] = -(99 + 127 - 138 + 77 ^ (0x15 ^ 0x48) << " ".length());
        constants[56] = (0x11 ^ 0x34) << " ".length() ^ (0x5f ^ 0x34);
        constants[57] = 0x9c ^ 0xc5 ^ (0xb8 ^ 0xa5) << " ".length();
        constants[58] = (0x78 ^ 0x69) << " ".length();
        constants[59] = 0x40 ^ 0x63;
        constants[60] = (0x1c ^ 0x15) << (" ".length() << " ".length());
        constants[61] = 2 ^ 0x27;
        constants[62] = (113 + 78 - 124 + 62 ^ (0x38 ^ 0x71) << " ".length()) << " ".length();
        constants[63] = (0x4a ^ 0x67) << " ".length() ^ (0x6e ^ 0x13);
        constants[64] = (58 + 191 - 133 + 77 ^ (0xb ^ 0x3a) << (" ".length() << " ".length())) << "   ".length();
        constants[65] = 23 + 76 - 6 + 70 ^ (0xc5 ^ 0x80) << " ".length();
        constants[66] = 0xdf ^ 0xba;
        constants[67] = (0x82 ^ 0x97) << " ".length();
        constants[68] = 8 ^ 0x23;
        constants[69] = ((0x77 ^ 0x4a) << " ".length() ^ (0xda ^ 0x99)) << " ".length();
        constants[70] = (0x69 ^ 0x6c) << "   ".length() ^ (0x36 ^ 0x33);
        constants[71] = (0x7a ^ 0x41) << " ".length();
        constants[72] = 0x8f ^ 0xa0;
        constants[73] = "   ".length() << (" ".length() << (" ".length() << " ".length()));
        constants[74] = 0x38 ^ 0x73;
        constants[75] = -((0x41 ^ 0x24) << " ".length() ^ (0x11 ^ 0x72) << " ".length());
        constants[76] = 0xe1 ^ 0x86;
        constants[77] = (0x5b ^ 0x46) << (" ".length() << " ".length());
        constants[78] = -(0xb1 ^ 0x8c);
        constants[79] = (9 ^ 0x18) << (" ".length() << " ".length()) ^ (0xa9 ^ 0x86);
        constants[80] = -(0x30 ^ 0x71);
        constants[81] = -(0xad ^ 0x82);
        constants[82] = -(117 + 107 - 149 + 54 ^ (0x76 ^ 0x5f) << (" ".length() << " ".length()));
        constants[83] = (0x39 ^ 0x7e ^ (0x69 ^ 0x4c) << " ".length()) << (" ".length() << " ".length());
    }
    
    /**
     * Resets every static field, including the constants table and the message list. cinitclone
     * must be called again before pollServer, or the first table read throws and the loop's silent
     * catch swallows it on every pass.
     */
    public static void clears() {
        ready = false;
        authenticated = false;
        messages = null;
        helloSent = false;
        constants = null;
    }
    
    /**
     * Loop-bound test used by all three parsing loops: each loop stops once its index reaches its
     * count.
     */
    private static boolean isAtLeast(final int n, final int n2) {
        return n >= n2;
    }
    
    /**
     * Rebuilds the constants table and a new, empty message list; it is called from the static
     * initializer and can be called again after clears.
     */
    public static void cinitclone() {
        initConstants();
        messages = new ElementList();
    }
    
    /**
     * Used to turn the authenticated flag into the branch condition for reading the accepted
     * reply.
     */
    private static boolean isNonZero(final int n) {
        return n != 0;
    }
    
    /**
     * Used to test ready, helloSent and authenticated after each is converted to 1 or 0.
     */
    private static boolean isZero(final int n) {
        return n == 0;
    }
}
