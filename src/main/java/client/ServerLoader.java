/*
 * Runs the client's connect-and-download loop. connectAndLoad repeatedly waits, then opens a
 * socket to a host and port built from the shared constants table. It sends a handshake when not
 * yet authenticated and, if the server's first reply matches an expected status, reads a message
 * block, a list of entries and a set of catalog records. Static initialization fills constants
 * through initLookup and creates messages; every byte array, index and size in the class reads
 * constants, so after clears nulls it any such read throws NullPointerException. The static flags
 * authenticated, greeted and loaded carry state between passes: loaded keeps the loop going,
 * greeted decides whether the default info screen appears, and authenticated decides whether the
 * handshake is sent. Parsed records replace the Catalog arrays, which are then saved before the
 * managers and map view are reinitialized and the loop ends.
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
 * Apart from the per-instance buffer, all state and behaviour is static, and all network work
 * happens inside connectAndLoad.
 */
public final class ServerLoader {

    /**
     * True when the server's first reply line equals the expected status string. While it is
     * false, each new connection starts by sending Session.handshake; once true, later connections
     * skip the handshake even if loading then fails.
     */
    public static boolean authenticated;
    /**
     * Sized from constants[3], which is 3, the length of a three-space string. This instance
     * initializer runs after static initialization, so constants is already filled, but an
     * instance created after clears would throw NullPointerException here.
     */
    public int[] buffer = new int[constants[3]];
    /**
     * Stays false until a handshake has been written; until then every pass of the connection loop
     * calls MainScreen.showDefaultInfo before sleeping.
     */
    public static boolean greeted;
    // keeps the connection loop running; set to false once the server data has been applied
    public static boolean loaded;
    /**
     * Receives one trimmed string per server entry on each authenticated session. It is created in
     * cinitclone and set to null by clears, after which the entry loop in connectAndLoad would
     * throw NullPointerException.
     */
    public static ElementList messages;
    /**
     * A 96-slot int table filled by initLookup and read everywhere else as array sizes, indexes,
     * byte values and the port. Code refers to slots only by position, so inserting or reordering
     * entries changes every table built from it.
     */
    private static int[] constants;

    static {
        // Class initialization runs this block once, on first active use of ServerLoader, so
        // regClass precedes cinitclone and both finish before connectAndLoad, clears or the buffer
        // initializer can run.
        Static.regClass(170);
        cinitclone();
    }

    /**
     * Refills the lookup table and installs a fresh, empty messages list. Because it is public,
     * calling it again after clears restores both.
     */
    public static void cinitclone() {
        // Has to come first, because every array length and index in the rest of this method reads
        // constants.
        initLookup();
        byte[] byteTable = new byte[constants[0]];
        byteTable[constants[1]] = (byte) constants[1];
        byteTable[constants[2]] = (byte) constants[2];
        byteTable[constants[3]] = (byte) constants[1];
        byteTable[constants[4]] = (byte) constants[1];
        byteTable[constants[5]] = (byte) constants[2];
        byteTable[constants[6]] = (byte) constants[1];
        byteTable[constants[7]] = (byte) constants[1];
        byteTable[constants[8]] = (byte) constants[2];
        byteTable[constants[9]] = (byte) constants[1];
        byteTable[constants[10]] = (byte) constants[1];
        byteTable[constants[11]] = (byte) constants[2];
        byteTable[constants[12]] = (byte) constants[1];
        byteTable[constants[13]] = (byte) constants[1];
        byteTable[constants[14]] = (byte) constants[2];
        byteTable[constants[15]] = (byte) constants[1];
        byteTable[constants[16]] = (byte) constants[1];
        byteTable[constants[17]] = (byte) constants[2];
        byteTable[constants[18]] = (byte) constants[1];
        int[] valueTable = new int[constants[14]];
        valueTable[constants[1]] = constants[12];
        valueTable[constants[2]] = constants[19];
        valueTable[constants[3]] = constants[20];
        valueTable[constants[21]] = constants[22];
        valueTable[constants[4]] = constants[23];
        valueTable[constants[5]] = constants[24];
        valueTable[constants[6]] = constants[25];
        valueTable[constants[26]] = constants[27];
        valueTable[constants[7]] = constants[28];
        valueTable[constants[8]] = constants[29];
        valueTable[constants[9]] = constants[30];
        valueTable[constants[31]] = constants[32];
        valueTable[constants[10]] = constants[33];
        valueTable[constants[11]] = constants[34];
        valueTable[constants[12]] = constants[35];
        valueTable[constants[36]] = constants[37];
        valueTable[constants[13]] = constants[38];
        int[] sizeTable = new int[constants[36]];
        sizeTable[constants[3]] = constants[6];
        sizeTable[constants[21]] = constants[5];
        sizeTable[constants[4]] = constants[5];
        sizeTable[constants[5]] = constants[5];
        sizeTable[constants[6]] = constants[2];
        sizeTable[constants[26]] = constants[2];
        sizeTable[constants[7]] = constants[3];
        sizeTable[constants[8]] = constants[3];
        sizeTable[constants[9]] = constants[21];
        sizeTable[constants[31]] = constants[4];
        sizeTable[constants[10]] = constants[4];
        sizeTable[constants[11]] = constants[4];
        sizeTable[constants[12]] = constants[1];
        // Replaces any previous list, so entries gathered by earlier sessions are dropped whenever
        // this runs.
        messages = new ElementList();
    }

    /**
     * Blocks the calling thread in a retry loop until the server data has been parsed and applied,
     * or until an Error escapes. Ordinary exceptions from one attempt only lead to a dialog, or to
     * nothing, and then to another attempt after the sleep.
     */
    public static void connectAndLoad() {
        try {
            "".length();
            if (((0x44 ^ 0x51 ^ " ".length() << (" ".length() << (" ".length() << " ".length())))
                    << (" ".length() << " ".length()) & ((0xc7 ^ 0xb2
                    ^ (0xb6 ^ 0xb1) << (" ".length() << (" ".length() << " ".length())))
                    << (" ".length() << " ".length()) ^ -" ".length())) == -" ".length()) {
                return;
            }
            // Loops while loaded is true; if loaded is false on entry the body never runs. The
            // assignment after the map reload sets loaded to false because constants[40] evaluates
            // to 0, which ends the loop at the next check.
            while (!isZero(loaded ? 1 : 0)) {
                try {
                    // greeted is false until the first handshake is written, so the default info
                    // screen is shown again on every attempt before that.
                    if (isZero(greeted ? 1 : 0)) {
                        MainScreen.showDefaultInfo();
                    }
                    // Every attempt, including the first, waits 3120 ms before connecting. An
                    // InterruptedException here is caught by the outermost per-pass handler, which
                    // simply starts the next pass.
                    Thread.sleep(3120L);
                    // The host name is assembled byte by byte from constants and turned into a
                    // String by TextUtil.bytesToString; it is rebuilt on every pass rather than
                    // kept.
                    byte[] hostBytes = new byte[constants[39]];
                    hostBytes[constants[40]] = (byte) constants[40];
                    hostBytes[constants[1]] = (byte) constants[41];
                    hostBytes[constants[2]] = (byte) constants[40];
                    hostBytes[constants[3]] = (byte) constants[42];
                    hostBytes[constants[21]] = (byte) constants[40];
                    hostBytes[constants[4]] = (byte) constants[43];
                    hostBytes[constants[5]] = (byte) constants[40];
                    hostBytes[constants[6]] = (byte) constants[44];
                    hostBytes[constants[26]] = (byte) constants[40];
                    hostBytes[constants[7]] = (byte) constants[45];
                    hostBytes[constants[8]] = (byte) constants[40];
                    hostBytes[constants[9]] = (byte) constants[46];
                    hostBytes[constants[31]] = (byte) constants[40];
                    hostBytes[constants[10]] = (byte) constants[47];
                    hostBytes[constants[11]] = (byte) constants[40];
                    hostBytes[constants[12]] = (byte) constants[44];
                    hostBytes[constants[36]] = (byte) constants[40];
                    hostBytes[constants[13]] = (byte) constants[47];
                    hostBytes[constants[14]] = (byte) constants[40];
                    hostBytes[constants[15]] = (byte) constants[48];
                    hostBytes[constants[49]] = (byte) constants[40];
                    hostBytes[constants[16]] = (byte) constants[50];
                    hostBytes[constants[17]] = (byte) constants[40];
                    hostBytes[constants[18]] = (byte) constants[44];
                    hostBytes[constants[51]] = (byte) constants[40];
                    hostBytes[constants[0]] = (byte) constants[42];
                    hostBytes[constants[52]] = (byte) constants[40];
                    hostBytes[constants[53]] = (byte) constants[43];
                    hostBytes[constants[54]] = (byte) constants[40];
                    hostBytes[constants[55]] = (byte) constants[41];
                    String host = TextUtil.bytesToString(hostBytes);
                    // The port also comes from the constants table, so the endpoint is fixed
                    // entirely by initLookup.
                    int port = constants[56];
                    try {
                        Throwable failure = null;
                        try {
                            // If connecting fails, the error reaches the closeError handler with
                            // failure still null. It is rethrown from there and ends in the
                            // connectionError handler, which shows the connection-failure dialog.
                            Socket socket = NetUtil.openSocket(host, port);
                            session: {
                                try {
                                    OutputStream outputStream = socket.getOutputStream();
                                    // The second argument is constants[1] != 0, which is true
                                    // because constants[1] is 1. println therefore flushes at
                                    // once, and the handshake reaches the server before the status
                                    // line is awaited.
                                    PrintWriter writer = new PrintWriter(new OutputStreamWriter(outputStream,
                                            StandardCharsets.UTF_8), constants[1] != 0);
                                    InputStream inputStream = socket.getInputStream();
                                    BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream,
                                            StandardCharsets.UTF_8));
                                    // Only an unauthenticated client sends the handshake. After a
                                    // successful status check on an earlier connection, later
                                    // connections go straight to reading the status line.
                                    if (isZero(authenticated ? 1 : 0)) {
                                        writer.println(Session.handshake);
                                        // constants[1] is 1, so this sets greeted to true and
                                        // stops the default info screen on later passes.
                                        greeted = constants[1] != 0;
                                    }
                                    // Blocks until the server sends a line. If the stream ends
                                    // first, readLine returns null and trim throws
                                    // NullPointerException, which closes the socket and ends in
                                    // the connection-failure dialog.
                                    String status = reader.readLine().trim();
                                    byte[] expectedBytes = new byte[constants[2]];
                                    expectedBytes[constants[40]] = (byte) constants[40];
                                    expectedBytes[constants[1]] = (byte) constants[41];
                                    // An exact, case-sensitive comparison of the trimmed line
                                    // against a two-byte expected string. Any other reply leaves
                                    // authenticated false and takes the branch that shows the
                                    // server's next line.
                                    authenticated = status.equals(TextUtil.bytesToString(expectedBytes));
                                    if (isNonZero(authenticated ? 1 : 0)) {
                                        // The first line after a good status is kept untrimmed as
                                        // the header.
                                        String header = reader.readLine();
                                        // This line must be a decimal int, or
                                        // NumberFormatException ends the session through the
                                        // socket-closing handler. A zero or negative count reads
                                        // no lines and leaves text empty.
                                        int lineCount = Integer.parseInt(reader.readLine());
                                        StringBuffer text = new StringBuffer();
                                        int line = constants[40];
                                        "".length();
                                        if (null != null) {
                                            return;
                                        }
                                        // Reads exactly lineCount lines. For example, a count of 3
                                        // gives line1+sep+line2+sep+line3+sep, with the two-byte
                                        // separator after every line including the last. A null
                                        // line from a closed stream is appended by StringBuffer as
                                        // the four characters null.
                                        for (; !isAtLeast(line, lineCount); line++) {
                                            StringBuffer appended = text.append(reader.readLine());
                                            byte[] separatorBytes = new byte[constants[2]];
                                            separatorBytes[constants[40]] = (byte) constants[40];
                                            separatorBytes[constants[1]] = (byte) constants[8];
                                            appended.append(TextUtil.bytesToString(separatorBytes));
                                            "".length();
                                        }
                                        // The footer follows the counted lines, so a wrong count
                                        // shifts every later read. The expected order is header,
                                        // count, text lines, footer, record data and entry data,
                                        // each on its own line.
                                        String footer = reader.readLine();
                                        // Appends three elements per authenticated session, in the
                                        // order header, text, footer. Nothing here clears
                                        // messages37, so each retry after a failed record parse
                                        // adds another three.
                                        MessageStore.messages37.addElement(header);
                                        MessageStore.messages37.addElement(text.toString());
                                        MessageStore.messages37.addElement(footer);
                                        // recordData arrives before entryData in the stream, but
                                        // entries are processed first below.
                                        String recordData = reader.readLine();
                                        String entryData = reader.readLine();
                                        byte[] entrySeparatorBytes = new byte[constants[2]];
                                        entrySeparatorBytes[constants[40]] = (byte) constants[40];
                                        entrySeparatorBytes[constants[1]] = (byte) constants[57];
                                        // Entries and records are split with separator strings
                                        // built from the same two bytes, so both lists share one
                                        // delimiter. This split sits outside the parse try, so a
                                        // failure here ends in the connection-failure dialog, not
                                        // the parse-error dialog.
                                        String[] entries = Tokenizer.split(entryData,
                                                TextUtil.bytesToString(entrySeparatorBytes));
                                        int entry = constants[40];
                                        "".length();
                                        if ((((0x40 ^ 0x4f) << "   ".length() ^ (0xd8 ^ 0x8f))
                                                & ((0xdc ^ 0x85) << " ".length() ^ 118 + 47 - 86 + 78 ^ -" ".length()))
                                                != 0) {
                                            return;
                                        }
                                        // Each entry is trimmed and appended to messages before
                                        // the records are parsed, so the entries are kept even
                                        // when the record parse then fails.
                                        for (; !isAtLeast(entry, entries.length); entry++) {
                                            messages.addElement(entries[entry].trim());
                                        }
                                        // Cleared before record parsing starts, whether or not the
                                        // parse then succeeds.
                                        MainScreen.activeDialog = null;
                                        try {
                                            byte[] recordSeparatorBytes = new byte[constants[2]];
                                            recordSeparatorBytes[constants[40]] = (byte) constants[40];
                                            recordSeparatorBytes[constants[1]] = (byte) constants[57];
                                            // From here on any Exception, including one from this
                                            // split, is handled by parseError rather than by the
                                            // session handler.
                                            String[] records = Tokenizer.split(recordData,
                                                    TextUtil.bytesToString(recordSeparatorBytes));
                                            // All five Catalog arrays are filled together and
                                            // must keep the same length, because the same index
                                            // addresses one record in each of them. On a parse
                                            // failure the old ones stay as they were, and
                                            // saveData is never reached.
                                            String[] newKeys = new String[records.length];
                                            String[] newValues = new String[records.length];
                                            short[] newWeights = new short[records.length];
                                            byte[] newFlags = new byte[records.length];
                                            int[] newIndexes = new int[records.length];
                                            int index = constants[40];
                                            "".length();
                                            if ("   ".length() < 0) {
                                                return;
                                            }
                                            // Stops at records.length, so every piece produced by
                                            // the split is parsed as a record.
                                            for (; !isAtLeast(index, records.length); index++) {
                                                String record = records[index].trim();
                                                byte[] fieldSeparatorBytes = new byte[constants[2]];
                                                fieldSeparatorBytes[constants[40]] = (byte) constants[40];
                                                fieldSeparatorBytes[constants[1]] = (byte) constants[58];
                                                // A record needs at least four fields, and fields
                                                // past the fourth are ignored. With fewer fields,
                                                // ArrayIndexOutOfBoundsException is thrown, which
                                                // the parseError handler turns into an error dialog.
                                                String[] fields = Tokenizer.split(record,
                                                        TextUtil.bytesToString(fieldSeparatorBytes));
                                                newKeys[index] = fields[constants[40]];
                                                newValues[index] = fields[constants[1]];
                                                // Short.parseShort accepts only -32768 to 32767; a
                                                // weight of 40000, for example, throws
                                                // NumberFormatException and abandons the whole
                                                // batch.
                                                newWeights[index] = Short.parseShort(fields[constants[2]]);
                                                // Byte.parseByte accepts only -128 to 127, so a flag
                                                // of 200 fails in the same way.
                                                newFlags[index] = Byte.parseByte(fields[constants[3]]);
                                                // Each index entry equals its own position; the
                                                // third record, for example, gets 2, giving an
                                                // identity ordering over the new records.
                                                newIndexes[index] = index;
                                            }
                                            // Assigned only after every record has parsed.
                                            // Exceptions from saveData or the later calls still
                                            // reach the parseError handler, but by then the
                                            // Catalog arrays have already been replaced.
                                            Catalog.keys = newKeys;
                                            Catalog.values = newValues;
                                            Catalog.weights = newWeights;
                                            Catalog.flags = newFlags;
                                            Catalog.indexes = newIndexes;
                                            // The order here is to save the new arrays, delete the
                                            // legacy stores, and then run initManagers and
                                            // mapView.reload.
                                            Catalog.saveData();
                                            Storage.deleteLegacyStores();
                                            MainScreen.initManagers();
                                            MainScreen.mapView.reload();
                                            // Reached only when every step above succeeded. After
                                            // the socket is closed and the loop condition is
                                            // checked again, the method returns.
                                            loaded = constants[40] != 0;
                                        } catch (Exception parseError) {
                                            // Builds the fixed parse-failure message for the
                                            // dialog. loaded stays true, so the loop reconnects;
                                            // because authenticated is already true, the handshake
                                            // is not sent again.
                                            byte[] errorBytes = new byte[constants[42]];
                                            errorBytes[constants[40]] = (byte) constants[40];
                                            errorBytes[constants[1]] = (byte) constants[59];
                                            errorBytes[constants[2]] = (byte) constants[39];
                                            errorBytes[constants[3]] = (byte) constants[60];
                                            errorBytes[constants[21]] = (byte) constants[40];
                                            errorBytes[constants[4]] = (byte) constants[23];
                                            errorBytes[constants[5]] = (byte) constants[40];
                                            errorBytes[constants[6]] = (byte) constants[61];
                                            errorBytes[constants[26]] = (byte) constants[40];
                                            errorBytes[constants[7]] = (byte) constants[62];
                                            errorBytes[constants[8]] = (byte) constants[40];
                                            errorBytes[constants[9]] = (byte) constants[63];
                                            errorBytes[constants[31]] = (byte) constants[40];
                                            errorBytes[constants[10]] = (byte) constants[64];
                                            errorBytes[constants[11]] = (byte) constants[40];
                                            errorBytes[constants[12]] = (byte) constants[65];
                                            errorBytes[constants[36]] = (byte) constants[40];
                                            errorBytes[constants[13]] = (byte) constants[61];
                                            errorBytes[constants[14]] = (byte) constants[40];
                                            errorBytes[constants[15]] = (byte) constants[65];
                                            errorBytes[constants[49]] = (byte) constants[40];
                                            errorBytes[constants[16]] = (byte) constants[64];
                                            errorBytes[constants[17]] = (byte) constants[40];
                                            errorBytes[constants[18]] = (byte) constants[66];
                                            errorBytes[constants[51]] = (byte) constants[40];
                                            errorBytes[constants[0]] = (byte) constants[67];
                                            errorBytes[constants[52]] = (byte) constants[40];
                                            errorBytes[constants[53]] = (byte) constants[61];
                                            errorBytes[constants[54]] = (byte) constants[40];
                                            errorBytes[constants[55]] = (byte) constants[68];
                                            errorBytes[constants[39]] = (byte) constants[40];
                                            errorBytes[constants[69]] = (byte) constants[70];
                                            errorBytes[constants[61]] = (byte) constants[40];
                                            errorBytes[constants[71]] = (byte) constants[72];
                                            errorBytes[constants[73]] = (byte) constants[40];
                                            errorBytes[constants[74]] = (byte) constants[67];
                                            errorBytes[constants[75]] = (byte) constants[40];
                                            errorBytes[constants[19]] = (byte) constants[61];
                                            errorBytes[constants[76]] = (byte) constants[40];
                                            errorBytes[constants[77]] = (byte) constants[68];
                                            errorBytes[constants[78]] = (byte) constants[40];
                                            errorBytes[constants[79]] = (byte) constants[80];
                                            errorBytes[constants[81]] = (byte) constants[40];
                                            errorBytes[constants[82]] = (byte) constants[83];
                                            errorBytes[constants[57]] = (byte) constants[40];
                                            errorBytes[constants[84]] = (byte) constants[85];
                                            errorBytes[constants[44]] = (byte) constants[40];
                                            errorBytes[constants[86]] = (byte) constants[80];
                                            errorBytes[constants[87]] = (byte) constants[40];
                                            errorBytes[constants[41]] = (byte) constants[83];
                                            MainScreen.showInfoDialog(TextUtil.bytesToString(errorBytes));
                                            "".length();
                                            if (-"  ".length() > 0) {
                                                return;
                                            }
                                            // Leaves the session block without throwing, so the
                                            // socket is closed on the normal path below and the
                                            // loop starts another pass.
                                            break session;
                                        }
                                        "".length();
                                        if (-"  ".length() > 0) {
                                            return;
                                        }
                                    } else {
                                        // On a rejected status, the next server line becomes the
                                        // dialog text, and the loop tries again after the socket
                                        // is closed.
                                        MainScreen.showInfoDialog(reader.readLine());
                                    }
                                } catch (Throwable sessionError) {
                                    // Records the first error so that a failure while closing can
                                    // be attached to it as suppressed instead of replacing it.
                                    failure = sessionError;
                                    if (isNotNull(socket)) {
                                        socket.close();
                                    }
                                    // The rethrow reaches the closeError handler with failure
                                    // identical to the thrown object, so it is rethrown unchanged
                                    // and ends in the connectionError handler.
                                    throw failure;
                                }
                            }
                            // On normal completion, including a rejected status or a parse
                            // failure, the socket is closed here.
                            if (isNotNull(socket)) {
                                socket.close();
                                "".length();
                                if (-"   ".length() >= 0) {
                                    return;
                                }
                            }
                            // Returns to the loop condition; after a full load, loaded is false
                            // and the method ends.
                            continue;
                        } catch (Throwable closeError) {
                            // failure is null when the error came from openSocket or from the
                            // normal close above; in that case that error is the one rethrown.
                            if (isNull(failure)) {
                                failure = closeError;
                                "".length();
                                if (((0xe6 ^ 0x85) & ~(0x51 ^ 0x32)) != ((0x83 ^ 0xbe) & ~(0x8a ^ 0xb7))) {
                                    return;
                                }
                            } else if (isNotSame(failure, closeError)) {
                                // A distinct close error raised after a session error is kept as
                                // suppressed on the session error.
                                failure.addSuppressed(closeError);
                            }
                            throw failure;
                        }
                    } catch (Exception connectionError) {
                        // Any Exception from connecting, reading or closing is printed and
                        // reported with a fixed dialog, and the loop then continues. Errors are
                        // not caught here; they leave through the outermost handler.
                        connectionError.printStackTrace();
                        byte[] failureBytes = new byte[constants[48]];
                        failureBytes[constants[40]] = (byte) constants[40];
                        failureBytes[constants[1]] = (byte) constants[22];
                        failureBytes[constants[2]] = (byte) constants[40];
                        failureBytes[constants[3]] = (byte) constants[67];
                        failureBytes[constants[21]] = (byte) constants[40];
                        failureBytes[constants[4]] = (byte) constants[88];
                        failureBytes[constants[5]] = (byte) constants[40];
                        failureBytes[constants[6]] = (byte) constants[66];
                        failureBytes[constants[26]] = (byte) constants[40];
                        failureBytes[constants[7]] = (byte) constants[89];
                        failureBytes[constants[8]] = (byte) constants[40];
                        failureBytes[constants[9]] = (byte) constants[61];
                        failureBytes[constants[31]] = (byte) constants[40];
                        failureBytes[constants[10]] = (byte) constants[90];
                        failureBytes[constants[11]] = (byte) constants[40];
                        failureBytes[constants[12]] = (byte) constants[67];
                        failureBytes[constants[36]] = (byte) constants[39];
                        failureBytes[constants[13]] = (byte) constants[91];
                        failureBytes[constants[14]] = (byte) constants[40];
                        failureBytes[constants[15]] = (byte) constants[61];
                        failureBytes[constants[49]] = (byte) constants[40];
                        failureBytes[constants[16]] = (byte) constants[92];
                        failureBytes[constants[17]] = (byte) constants[39];
                        failureBytes[constants[18]] = (byte) constants[93];
                        failureBytes[constants[51]] = (byte) constants[40];
                        failureBytes[constants[0]] = (byte) constants[90];
                        failureBytes[constants[52]] = (byte) constants[40];
                        failureBytes[constants[53]] = (byte) constants[61];
                        failureBytes[constants[54]] = (byte) constants[40];
                        failureBytes[constants[55]] = (byte) constants[66];
                        failureBytes[constants[39]] = (byte) constants[39];
                        failureBytes[constants[69]] = (byte) constants[94];
                        failureBytes[constants[61]] = (byte) constants[40];
                        failureBytes[constants[71]] = (byte) constants[23];
                        failureBytes[constants[73]] = (byte) constants[40];
                        failureBytes[constants[74]] = (byte) constants[61];
                        failureBytes[constants[75]] = (byte) constants[40];
                        failureBytes[constants[19]] = (byte) constants[90];
                        failureBytes[constants[76]] = (byte) constants[39];
                        failureBytes[constants[77]] = (byte) constants[95];
                        failureBytes[constants[78]] = (byte) constants[40];
                        failureBytes[constants[79]] = (byte) constants[23];
                        failureBytes[constants[81]] = (byte) constants[40];
                        failureBytes[constants[82]] = (byte) constants[61];
                        failureBytes[constants[57]] = (byte) constants[40];
                        failureBytes[constants[84]] = (byte) constants[68];
                        failureBytes[constants[44]] = (byte) constants[40];
                        failureBytes[constants[86]] = (byte) constants[80];
                        failureBytes[constants[87]] = (byte) constants[40];
                        failureBytes[constants[41]] = (byte) constants[83];
                        failureBytes[constants[42]] = (byte) constants[40];
                        failureBytes[constants[43]] = (byte) constants[85];
                        failureBytes[constants[20]] = (byte) constants[40];
                        failureBytes[constants[45]] = (byte) constants[80];
                        failureBytes[constants[46]] = (byte) constants[40];
                        failureBytes[constants[47]] = (byte) constants[83];
                        MainScreen.showInfoDialog(TextUtil.bytesToString(failureBytes));
                    }
                } catch (Exception exception) {
                    // Exceptions from the sleep, the default info screen, or the failure dialog
                    // itself go straight to the next pass with no message.
                    continue;
                }
                "".length();
                if (null != null) {
                    return;
                }
            }
        } catch (Throwable throwable) {
            // rethrow throws the original Throwable unwrapped, so a checked exception leaves this
            // method without being declared. rethrow never returns, and the throw keyword only
            // marks this line as ending the method.
            throw rethrow(throwable);
        }
    }

    /**
     * Resets all three flags and drops both messages and constants. Afterwards anything indexing
     * constants throws NullPointerException until cinitclone runs again, and the connection loop
     * would not start because loaded is false.
     */
    public static void clears() {
        authenticated = false;
        loaded = false;
        greeted = false;
        messages = null;
        constants = null;
    }

    private static void initLookup() {
        // Entries are computed at run time from XOR, shift and string-length expressions. Code
        // elsewhere refers to them only by position, so each slot must keep its place.
        constants = new int[96];
        constants[0] = 0xd8 ^ 0x9f ^ (0x4f ^ 0x60) << " ".length();
        // " ".length() is 1, and shifts of it build small powers of two; for example, slot 2 is 1
        // << 1 = 2 and slot 21 is 1 << (1 << 1) = 4.
        constants[1] = " ".length();
        constants[2] = " ".length() << " ".length();
        constants[3] = "   ".length();
        constants[4] = (0x6e ^ 0x7d) << (" ".length() << " ".length()) ^ (0x71 ^ 0x38);
        constants[5] = "   ".length() << " ".length();
        constants[6] = 0x29 ^ 0x7e ^ (0xa9 ^ 0xac) << (" ".length() << (" ".length() << " ".length()));
        constants[7] = 0xb0 ^ 0xa7 ^ (5 ^ 0xa) << " ".length();
        constants[8] = (131 + 68 - 45 + 7 ^ (0xac ^ 0x85) << (" ".length() << " ".length())) << " ".length();
        constants[9] = 0x2d ^ 0x26;
        constants[10] = 0xb9 ^ 0xb4;
        constants[11] = ((0x4d ^ 0x4a) << (" ".length() << " ".length()) ^ (0xab ^ 0xb0)) << " ".length();
        constants[12] = 0x6a ^ 0x65;
        constants[13] = (0x52 ^ 0x7f) << " ".length() ^ (0x8b ^ 0xc0);
        constants[14] = (0x2f ^ 0x26) << " ".length();
        constants[15] = 0x58 ^ 0x4b;
        constants[16] = (0x40 ^ 0x4b) << (" ".length() << (" ".length() << " ".length())) ^ 127 + 51 - 62 + 49;
        constants[17] = (0x8e ^ 0x85) << " ".length();
        constants[18] = (0xa8 ^ 0x8b) << " ".length() ^ (0x36 ^ 0x67);
        constants[19] = 0x9b ^ 0x8e ^ "   ".length() << (" ".length() << (" ".length() << " ".length()));
        constants[20] = (151 + 61 - 208 + 163 ^ (0xfe ^ 0xab) << " ".length()) << (" ".length() << " ".length());
        constants[21] = " ".length() << (" ".length() << " ".length());
        constants[22] = 0x6e ^ 0x25;
        constants[23] = (0x10 ^ 0x2b) << (" ".length() << " ".length()) ^ 44 + 84 - 59 + 64;
        constants[24] = 104 + 95 - 162 + 90;
        constants[25] = (0x44 ^ 3) << " ".length();
        constants[26] = " ".length() << "   ".length();
        constants[27] = (0x18 ^ 0x4d) + (59 + 28 - 59 + 129) - (24 + 186 - 82 + 107) + ((0x6f ^ 0x20) << " ".length());
        constants[28] = 126 + 26 - -2 + 41;
        constants[29] = 154 + 197 - 163 + 29;
        constants[30] = ((1 ^ 0x24) << " ".length() ^ (0x40 ^ 0x17)) << "   ".length();
        constants[31] = "   ".length() << (" ".length() << " ".length());
        constants[32] = (0x80 ^ 0xc5) + (0x98 ^ 0x87) - -(0xf0 ^ 0xba) + (0x55 ^ 4);
        constants[33] = 200 + 147 - 128 + 54 + ((0x7c ^ 0x3d) << " ".length()) - (173 + 4 - 23 + 83) + (0xc9 ^ 0xbe);
        constants[34] = 147 + 182 - 145 + 21 + (0x21 ^ 6) - ((0x1a ^ 0x17) << " ".length()) + (0xf5 ^ 0xac);
        constants[35] = 156 + 52 - 196 + 149 << " ".length();
        constants[36] = " ".length() << (" ".length() << (" ".length() << " ".length()));
        constants[37] = 43 + 89 - 38 + 149 + ((0x91 ^ 0xa2) << " ".length())
                - ((0x66 ^ 0x77) << (" ".length() << " ".length())) + ((0x17 ^ 6) << (" ".length() << " ".length()));
        constants[38] = ((0x29 ^ 0xa) << " ".length()) + ((0x99 ^ 0x96) << "   ".length())
                - ((0x74 ^ 0x61) << (" ".length() << " ".length())) + (0xfe ^ 0xb1) << " ".length();
        constants[39] = (0xda ^ 0x8d ^ (0x3b ^ 0x30) << "   ".length()) << " ".length();
        // (0x71 ^ 0x76) is 7, shifted left by 2 it is 28, and 28 & ~28 is 0. This slot supplies
        // the 0 used as the starting index, the first array position and the false value given to
        // loaded.
        constants[40] = (0x71 ^ 0x76) << (" ".length() << " ".length())
                & ~((0x89 ^ 0x8e) << (" ".length() << " ".length()));
        constants[41] = (0xaa ^ 0xb5) << (" ".length() << " ".length()) ^ (0xcc ^ 0x81);
        constants[42] = ((0x1c ^ 0x13) << " ".length() ^ (0x56 ^ 0x51)) << " ".length();
        constants[43] = 0x63 ^ 0x50;
        constants[44] = (0x25 ^ 0x32) << " ".length();
        constants[45] = 1 ^ 0x34;
        constants[46] = (0xd9 ^ 0xc2) << " ".length();
        constants[47] = (0x31 ^ 0x1e) << (" ".length() << " ".length()) ^ 4 + 82 - 60 + 113;
        constants[48] = (0xa6 ^ 0xa1) << "   ".length();
        constants[49] = (5 ^ 0) << (" ".length() << " ".length());
        constants[50] = 0x47 ^ 0x1a ^ (0x7c ^ 0x65) << (" ".length() << " ".length());
        constants[51] = "   ".length() << "   ".length();
        constants[52] = (0x84 ^ 0x89) << " ".length();
        constants[53] = 0x61 ^ 0x7a;
        constants[54] = (0x19 ^ 0x1e) << (" ".length() << " ".length());
        constants[55] = 0x95 ^ 0x88;
        constants[56] = 2589 + 37 - 2408 + 3115 << " ".length();
        constants[57] = (0xd4 ^ 0xb5 ^ (0x30 ^ 5) << " ".length()) << (" ".length() << " ".length());
        constants[58] = ((0x50 ^ 0x7f) << " ".length() ^ (0xf4 ^ 0xb7)) << " ".length();
        constants[59] = (0x2e ^ 0x3d) << (" ".length() << " ".length());
        constants[60] = -(0x20 ^ 9);
        constants[61] = " ".length() << ((0x43 ^ 0x76) << " ".length() ^ (0xe2 ^ 0x8d));
        constants[62] = (0x64 ^ 0x3d ^ (0x1e ^ 0x3f) << " ".length()) << (" ".length() << " ".length());
        constants[63] = 0x4a ^ 0x25;
        constants[64] = 0x3a ^ 0x5b;
        constants[65] = (0x44 ^ 0x5d) << (" ".length() << " ".length());
        constants[66] = ((0x87 ^ 0x80) << (" ".length() << " ".length()) ^ (7 ^ 0x2c)) << " ".length();
        constants[67] = (0x2c ^ 0x21) << "   ".length();
        constants[68] = 0x77 ^ 4;
        constants[69] = 0x91 ^ 0x8e;
        constants[70] = -(0x37 ^ 0x28);
        constants[71] = 0x74 ^ 0x55;
        constants[72] = 0x13 ^ 0x70;
        constants[73] = (0xb6 ^ 0xa1 ^ "   ".length() << " ".length()) << " ".length();
        constants[74] = 0x17 ^ 0xa ^ (0x9c ^ 0x83) << " ".length();
        constants[75] = (0x4b ^ 0x42) << (" ".length() << " ".length());
        constants[76] = (93 + 111 - 150 + 85 ^ (0x60 ^ 0x73) << "   ".length()) << " ".length();
        constants[77] = " ".length() << " ".length() ^ (0xe5 ^ 0xc0);
        constants[78] = (0xc3 ^ 0xc6) << "   ".length();
        constants[79] = (0x33 ^ 0x6c) << " ".length() ^ 129 + 46 - 90 + 66;
        constants[80] = 0x54 ^ 0x31;
        constants[81] = (0xae ^ 0xbb) << " ".length();
        constants[82] = 0x9e ^ 0xb5;
        constants[83] = (75 + 18 - -9 + 35 ^ (0x5d ^ 0x56) << (" ".length() << (" ".length() << " ".length())))
                << " ".length();
        constants[84] = 3 ^ 0x6a ^ (0x42 ^ 0x53) << (" ".length() << " ".length());
        constants[85] = (0x59 ^ 0x62) << " ".length();
        constants[86] = 9 ^ 0x26;
        constants[87] = "   ".length() << (" ".length() << (" ".length() << " ".length()));
        constants[88] = -("   ".length() << (" ".length() << " ".length()) ^ (0x7f ^ 0x30) & ~(0x56 ^ 0x19));
        constants[89] = (0x98 ^ 0xb9) << " ".length() ^ (0x2c ^ 9);
        constants[90] = (0x5a ^ 0x47) << (" ".length() << " ".length());
        constants[91] = -(0x55 ^ 0x68);
        constants[92] = 0x64 ^ 0xf;
        constants[93] = -(84 + 8 - 23 + 58 << " ".length() ^ 19 + 164 - 36 + 44);
        constants[94] = -(0x19 ^ 0x36);
        constants[95] = -(0xac ^ 0x89);
    }

    /**
     * Boolean flags elsewhere are passed as 1 or 0 to this and the other integer tests.
     */
    private static boolean isZero(int n) {
        return n == 0;
    }

    private static boolean isNonZero(int n) {
        return n != 0;
    }

    private static boolean isNull(Object o) {
        return o == null;
    }

    private static boolean isNotNull(Object o) {
        return o != null;
    }

    private static boolean isNotSame(Object o, Object o2) {
        return o != o2;
    }

    /**
     * Serves as the loop exit test, so each loop runs while the index is below the bound; a bound
     * of zero or less runs no iterations.
     */
    private static boolean isAtLeast(int n, int n2) {
        return n >= n2;
    }

    /**
     * T is left unconstrained at the call site and is inferred as an unchecked type, so no throws
     * clause is needed there. The declared RuntimeException is never produced.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable cause) throws T {
        // The cast to T is unchecked and does nothing at run time, so cause is thrown as it is,
        // without wrapping.
        throw (T) cause;
    }

}
