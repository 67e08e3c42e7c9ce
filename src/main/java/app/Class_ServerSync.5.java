/*
 * Polls a server in a loop and loads its reply into shared program state. pollServer waits,
 * connects, sends a handshake line until a handshake has succeeded, and reads a fixed sequence of
 * lines: a status, a title, a line count, that many body lines, a footer, a catalog line and an
 * item line. The title, body and footer go to Class_Messages, the item names go to the shared item
 * list, and the parsed catalog replaces the arrays in Class_Catalog. Every string it needs is
 * built from the integer table that initConstants fills in, so cinitclone must run before any
 * poll. clears resets all static state.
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

public final class Class_ServerSync {
    /**
     * Instance field that no method in this class reads or writes; all of the class's behaviour is
     * static.
     */
    public int counter;
    public String name;
    public String host;
    /**
     * Loop guard for pollServer. Polling repeats while this is false, so the catalog step, which
     * assigns it, decides whether polling stops.
     */
    public static boolean loaded;
    /**
     * Result of the latest status check. While true, later connections skip sending the handshake
     * line and go straight to reading the status.
     */
    public static boolean handshakeOk;
    /**
     * Item names gathered from the server's item line. Each successful poll adds to this list
     * rather than replacing its contents.
     */
    public static Class_ItemList items;
    /**
     * Set once the handshake line has been written. Until then, each loop pass first shows the
     * default info screen.
     */
    public static boolean sentHello;
    /**
     * Table built by initConstants. Its entries serve as array sizes, array indexes, byte values
     * and the port, so no string or number below can be read without it.
     */
    private static int[] constants;

    static {
        // Registers the class with Static under its fixed id before any other static set-up runs.
        Static.regClass(57);
        // Builds the constant table and the item list as soon as the class loads, so pollServer
        // can index constants from its first call.
        cinitclone();
    }

    /**
     * Static initialiser body, kept as a public method so it can be run again. After clears has
     * nulled constants and items, this must run before pollServer, or the first constants lookup
     * throws.
     */
    public static void cinitclone() {
        // Must run before the item list is created and before anything indexes constants.
        initConstants();
        items = new Class_ItemList();
    }

    /**
     * Blocking loop that runs on the caller's thread and returns only after loaded becomes true,
     * or when an Error escapes. Each pass sleeps, opens one socket, exchanges lines and closes the
     * socket. Ordinary exceptions, including an interrupt during the sleep, are caught so the loop
     * can try again. Shared state is changed only through the static fields, Class_Messages,
     * Class_Catalog and Class_Controller.
     */
    public static void pollServer() {
        try {
            "".length();
            if (" ".length() << " ".length() != " ".length() << " ".length()) {
                return;
            }
            // loaded is turned into an int so the isZero helper can test it. The loop runs until a
            // completed catalog load sets the flag.
            while (!isZero(loaded ? 1 : 0)) {
                try {
                    // Until a handshake line has gone out, each pass shows the controller's
                    // default info before the delay.
                    if (isZero(sentHello ? 1 : 0)) {
                        Class_Controller.showDefaultInfo();
                    }
                    // Waits about 3.1 seconds before every attempt, the first one included, so
                    // failures are retried at that pace. An InterruptedException here reaches the
                    // outer catch and starts the next pass.
                    Thread.sleep(3120L);
                    // Builds the server host name byte by byte from the constant table. The array
                    // length and every index and value come from constants, so this only works
                    // after initConstants.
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
                    // Class_ByteText turns the assembled bytes into the host string passed to the
                    // connect call.
                    String serverHost = Class_ByteText.bytesToString(hostBytes);
                    // The port is also a table entry rather than a literal.
                    int port = constants[40];
                    try {
                        // Holds the first failure raised while the socket is open, so the outer
                        // handler can attach a later close failure to it instead of losing the
                        // first one.
                        Throwable primaryError = null;
                        try {
                            // Opening the socket can throw; the outer connectionError handler then
                            // shows the failure dialog and the loop tries again on the next pass.
                            Socket socket = Class_Sockets.connect(serverHost, port);
                            // Labelled block so that a catalog parse failure can leave with break
                            // session and still reach the normal socket close below.
                            session: {
                                try {
                                    OutputStream outputStream = socket.getOutputStream();
                                    // The second argument is true, because constants[2] is the
                                    // length of a one-character string. The writer therefore
                                    // flushes on each println, which sends the handshake before
                                    // the blocking read below.
                                    PrintWriter writer = new PrintWriter(new OutputStreamWriter(outputStream,
                                            StandardCharsets.UTF_8), constants[2] != 0);
                                    InputStream inputStream = socket.getInputStream();
                                    BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream,
                                            StandardCharsets.UTF_8));
                                    // Only sends the handshake while no status check has
                                    // succeeded. Once handshakeOk is true, the client just reads
                                    // what the server sends.
                                    if (isZero(handshakeOk ? 1 : 0)) {
                                        writer.println(Class_Session.handshake);
                                        // Stores the same true value used for autoflush, so the
                                        // default info screen stops appearing after the first
                                        // handshake.
                                        sentHello = constants[2] != 0;
                                    }
                                    // If the server closes the stream first, readLine returns null
                                    // and trim throws a NullPointerException. That is handled like
                                    // any other connection failure.
                                    String status = reader.readLine().trim();
                                    // Builds the expected status text from two table bytes; an
                                    // exact match after trimming marks the handshake as accepted.
                                    byte[] expectedStatusBytes = new byte[constants[4]];
                                    expectedStatusBytes[constants[1]] = (byte) constants[1];
                                    expectedStatusBytes[constants[2]] = (byte) constants[3];
                                    // Reassigned on every pass, so a later mismatch clears the
                                    // flag and the handshake is sent again next time.
                                    handshakeOk = status.equals(Class_ByteText.bytesToString(expectedStatusBytes));
                                    if (isNonZero(handshakeOk ? 1 : 0)) {
                                        // Reply order after an accepted status: title, line count,
                                        // body lines, footer, catalog line, item line. Reading
                                        // them in any other order would place the wrong data in
                                        // each slot.
                                        String title = reader.readLine();
                                        String lineCountText = reader.readLine();
                                        // A count that is not a number throws here. That is
                                        // outside the catalog try below, so it shows the
                                        // connection failure dialog, not the parse error dialog.
                                        int lineCount = Integer.parseInt(lineCountText);
                                        StringBuffer body = new StringBuffer();
                                        int lineIndex = constants[1];
                                        "".length();
                                        if ("   ".length() != "   ".length()) {
                                            return;
                                        }
                                        // Reads exactly lineCount lines. For a count of 3,
                                        // lineIndex takes the values 0, 1 and 2. A count of zero
                                        // or less reads no body lines.
                                        for (; !isAtLeast(lineIndex, lineCount); lineIndex++) {
                                            // Adds each raw line, then a two-byte suffix from the
                                            // table after it. A null from readLine is added by
                                            // StringBuffer as the text "null".
                                            StringBuffer appended = body.append(reader.readLine());
                                            byte[] lineSuffixBytes = new byte[constants[4]];
                                            lineSuffixBytes[constants[1]] = (byte) constants[1];
                                            lineSuffixBytes[constants[2]] = (byte) constants[16];
                                            appended.append(Class_ByteText.bytesToString(lineSuffixBytes));
                                            "".length();
                                        }
                                        String footer = reader.readLine();
                                        // Adds three entries to messages37 in a fixed order:
                                        // title, joined body, footer. Code that reads the vector
                                        // in groups of three relies on this order.
                                        Class_Messages.messages37.addElement(title);
                                        Class_Messages.messages37.addElement(body.toString());
                                        Class_Messages.messages37.addElement(footer);
                                        // The catalog line comes before the item line on the wire,
                                        // but the catalog is parsed after the items are stored.
                                        String catalogData = reader.readLine();
                                        String itemData = reader.readLine();
                                        byte[] itemSeparatorBytes = new byte[constants[4]];
                                        itemSeparatorBytes[constants[1]] = (byte) constants[1];
                                        itemSeparatorBytes[constants[2]] = (byte) constants[41];
                                        // Splits the item line on a separator made from table
                                        // bytes. The catalog entries below are split on the same
                                        // separator.
                                        String[] itemNames = Class_Strings.split(itemData,
                                                Class_ByteText.bytesToString(itemSeparatorBytes));
                                        int itemIndex = constants[1];
                                        "".length();
                                        if (" ".length() << (" ".length() << " ".length()) <= "   ".length()) {
                                            return;
                                        }
                                        // Adds each trimmed piece to the shared list in server
                                        // order. If a later step fails, the items added here stay
                                        // in the list.
                                        for (; !isAtLeast(itemIndex, itemNames.length); itemIndex++) {
                                            items.addElement(itemNames[itemIndex].trim());
                                        }
                                        // Clears the controller's cached data before the new
                                        // catalog is parsed. This runs even when parsing then
                                        // fails.
                                        Class_Controller.cachedData = null;
                                        try {
                                            byte[] entrySeparatorBytes = new byte[constants[4]];
                                            entrySeparatorBytes[constants[1]] = (byte) constants[1];
                                            entrySeparatorBytes[constants[2]] = (byte) constants[41];
                                            String[] entries = Class_Strings.split(catalogData,
                                                    Class_ByteText.bytesToString(entrySeparatorBytes));
                                            // These five arrays are parallel, so slot i in each
                                            // one describes the same entry. They replace the old
                                            // ones only once every entry has parsed. If parsing
                                            // fails part way, the old ones stay in place.
                                            String[] newKeys = new String[entries.length];
                                            String[] newValues = new String[entries.length];
                                            short[] newWeights = new short[entries.length];
                                            byte[] newFlags = new byte[entries.length];
                                            int[] newIndexes = new int[entries.length];
                                            int entryIndex = constants[1];
                                            "".length();
                                            if ("   ".length() < 0) {
                                                return;
                                            }
                                            for (; !isAtLeast(entryIndex, entries.length); entryIndex++) {
                                                // Each entry is trimmed and split again on a second
                                                // separator into fields. An entry with too few
                                                // fields throws ArrayIndexOutOfBoundsException,
                                                // which the parseError handler catches.
                                                String entry = entries[entryIndex].trim();
                                                byte[] fieldSeparatorBytes = new byte[constants[4]];
                                                fieldSeparatorBytes[constants[1]] = (byte) constants[1];
                                                fieldSeparatorBytes[constants[2]] = (byte) constants[42];
                                                String[] fields = Class_Strings.split(entry,
                                                        Class_ByteText.bytesToString(fieldSeparatorBytes));
                                                // Key and value are taken from the fields at table
                                                // positions constants[1] and constants[2]. Weight
                                                // and flag come from positions constants[4] and
                                                // constants[5], which are the lengths two and three
                                                // derived in initConstants.
                                                newKeys[entryIndex] = fields[constants[1]];
                                                newValues[entryIndex] = fields[constants[2]];
                                                // Short.parseShort and Byte.parseByte throw
                                                // NumberFormatException for text that is out of
                                                // range or not a number. For example, a flag of 200
                                                // exceeds the byte range and fails the whole
                                                // catalog.
                                                newWeights[entryIndex] = Short.parseShort(fields[constants[4]]);
                                                newFlags[entryIndex] = Byte.parseByte(fields[constants[5]]);
                                                // Records each entry's own position, so three
                                                // entries get indexes 0, 1 and 2.
                                                newIndexes[entryIndex] = entryIndex;
                                            }
                                            Class_Catalog.keys = newKeys;
                                            Class_Catalog.values = newValues;
                                            Class_Catalog.weights = newWeights;
                                            Class_Catalog.flags = newFlags;
                                            Class_Catalog.indexes = newIndexes;
                                            // Save, legacy store cleanup, manager set-up and map
                                            // refresh run only after all five arrays are assigned.
                                            // If any of them throws, the catch below still runs,
                                            // but the catalog has already been replaced.
                                            Class_Catalog.saveData();
                                            Class_Storage.deleteLegacyStores();
                                            Class_Controller.initManagers();
                                            Class_Controller.mapView.refresh();
                                            // Assigns the loop guard from a table entry. If it
                                            // becomes true, the while condition ends polling after
                                            // this connection closes.
                                            loaded = constants[1] != 0;
                                        } catch (Exception parseError) {
                                            // Builds the parse error message from table bytes,
                                            // using the same index pattern as the host name.
                                            byte[] errorBytes = new byte[constants[6]];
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
                                            // Shows the message and keeps the connection loop
                                            // running. handshakeOk stays as assigned above, so no
                                            // handshake is sent on the next pass.
                                            Class_Controller.showInfoDialog(Class_ByteText.bytesToString(errorBytes));
                                            "".length();
                                            if (" ".length() << " ".length() < 0) {
                                                return;
                                            }
                                            // Leaves the session block without rethrowing, so the
                                            // socket is closed normally and the loop continues.
                                            break session;
                                        }
                                        "".length();
                                        if (" ".length() << " ".length() <= 0) {
                                            return;
                                        }
                                    } else {
                                        // On a status mismatch, the server's next line is shown to
                                        // the user as is, and none of the message, item or catalog
                                        // state changes.
                                        Class_Controller.showInfoDialog(reader.readLine());
                                    }
                                } catch (Throwable error) {
                                    // Any failure inside the session closes the socket first, then
                                    // passes the same throwable to the outer handler.
                                    primaryError = error;
                                    if (isNotNull(socket)) {
                                        socket.close();
                                    }
                                    throw primaryError;
                                }
                            }
                            // Reached after a full exchange or a break session. It closes the
                            // socket once, because the catch above only runs when something was
                            // thrown.
                            if (isNotNull(socket)) {
                                socket.close();
                                "".length();
                                if (" ".length() << (" ".length() << " ".length()) == " ".length()) {
                                    return;
                                }
                            }
                            // Goes back to the while condition, which checks loaded before the
                            // next sleep.
                            continue;
                        } catch (Throwable error) {
                            // Mirrors try-with-resources. If nothing failed inside the session,
                            // the close error becomes the main error. If a different error comes
                            // up after an earlier one, it is added as suppressed so the first
                            // cause is kept.
                            if (isNull(primaryError)) {
                                primaryError = error;
                                "".length();
                                if (-" ".length() > " ".length()) {
                                    return;
                                }
                            } else if (notSame(primaryError, error)) {
                                primaryError.addSuppressed(error);
                            }
                            // Exceptions continue to the connectionError handler below. An Error
                            // is not caught by either Exception handler and leaves through the
                            // outer Throwable catch.
                            throw primaryError;
                        }
                    } catch (Exception connectionError) {
                        // Prints the stack trace before showing the user the fixed connection
                        // failure message, which is built from table bytes like the others.
                        connectionError.printStackTrace();
                        byte[] failureBytes = new byte[constants[28]];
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
                        // After the dialog the pass ends and the loop retries after the next
                        // sleep.
                        Class_Controller.showInfoDialog(Class_ByteText.bytesToString(failureBytes));
                    }
                } catch (Exception ignored) {
                    // Catches what the connection handler does not, such as an interrupt during
                    // the sleep or a failure while building the host name, and starts the next
                    // pass.
                    continue;
                }
                "".length();
                if ((0xc3 ^ 0xc6) == 0) {
                    return;
                }
            }
        } catch (Throwable undeclared$) {
            // Passes any throwable on unchanged, so the method needs no throws clause.
            throw rethrow$(undeclared$);
        }
    }

    /**
     * Fills the 84-entry table that every array size, index, byte value and the port in pollServer
     * are read from. Each entry is a constant expression built from literals and string lengths,
     * so the table is the same on every run. Changing any entry changes a host byte, a separator,
     * a field position or a message.
     */
    private static void initConstants() {
        // Index 83 is the highest one read anywhere in pollServer, so the table has no spare
        // slots.
        constants = new int[84];
        constants[0] = (0xa6 ^ 0xa9) << " ".length();
        constants[1] = ((0x63 ^ 0x74) << " ".length() ^ (0x79 ^ 0xc))
                & ((0x39 ^ 0x20) << "   ".length() ^ 25 + 47 - -15 + 60 ^ -" ".length());
        constants[2] = " ".length();
        constants[3] = 66 + 62 - 61 + 62 ^ (0xce ^ 0xc5) << (" ".length() << (" ".length() << " ".length()));
        constants[4] = " ".length() << " ".length();
        constants[5] = "   ".length();
        constants[6] = ((0x8c ^ 0xa5) << (" ".length() << " ".length()) ^ 53 + 185 - 59 + 10) << " ".length();
        constants[7] = " ".length() << (" ".length() << " ".length());
        constants[8] = 0xac ^ 0xa9;
        constants[9] = 0x25 ^ 0x16;
        constants[10] = "   ".length() << " ".length();
        constants[11] = 130 + 118 - 110 + 33 ^ (0xb8 ^ 0x93) << (" ".length() << " ".length());
        constants[12] = (0xd9 ^ 0xa8 ^ (0x46 ^ 0x75) << " ".length()) << " ".length();
        constants[13] = " ".length() << "   ".length();
        constants[14] = 0x4e ^ 0x47;
        constants[15] = 0x76 ^ 0x43;
        constants[16] = (0x39 ^ 0x3c) << " ".length();
        constants[17] = 0x79 ^ 0x72;
        constants[18] = (0xac ^ 0xb7) << " ".length();
        constants[19] = "   ".length() << (" ".length() << " ".length());
        constants[20] = 0xa7 ^ 0xaa;
        constants[21] = 0x9a ^ 0xad;
        constants[22] = (0x40 ^ 0x47) << " ".length();
        constants[23] = (0x1b ^ 0x4c) << " ".length() ^ 75 + 88 - 78 + 76;
        constants[24] = " ".length() << (" ".length() << (" ".length() << " ".length()));
        constants[25] = 97 + 98 - 106 + 62 ^ (0xc ^ 0x4f) << " ".length();
        constants[26] = ((0x83 ^ 0x88) << "   ".length() ^ (0x14 ^ 0x45)) << " ".length();
        constants[27] = " ".length() << " ".length() ^ (0x7b ^ 0x6a);
        constants[28] = ((0x25 ^ 0x3e) << (" ".length() << " ".length()) ^ (0x3b ^ 0x50)) << "   ".length();
        constants[29] = (0x4d ^ 0x48) << (" ".length() << " ".length());
        constants[30] = (0 ^ 0x17) << (" ".length() << " ".length()) ^ (0x16 ^ 0x5f);
        constants[31] = 0x9b ^ 0x9c ^ (0xf ^ 0x10) << " ".length();
        constants[32] = (0x2e ^ 0x25) << " ".length();
        constants[33] = 0x81 ^ 0x96;
        constants[34] = "   ".length() << "   ".length();
        constants[35] = (0x1d ^ 0x2c) << " ".length() ^ (0xda ^ 0xa1);
        constants[36] = (0x8b ^ 0x86) << " ".length();
        constants[37] = 85 + 13 - -57 + 2 ^ (0x7d ^ 0x3e) << " ".length();
        constants[38] = ((0x64 ^ 0x7f) << (" ".length() << " ".length()) ^ (0xaa ^ 0xc1)) << (" ".length() << " ".length());
        constants[39] = 0x4c ^ 0x51;
        constants[40] = 1023 + 1093 - 1919 + 1120 + (186 + 91 - 245 + 163 << (" ".length() << " ".length()))
                - (616 + 427 - 711 + 999) + (1152 + 1775 - 706 + 346) << " ".length();
        constants[41] = (23 + 65 - -34 + 17 ^ " ".length() << (0x1d ^ 0x1a)) << (" ".length() << " ".length());
        constants[42] = ((0xd ^ 0x32) << " ".length() ^ (0x61 ^ 2)) << " ".length();
        constants[43] = (0x8e ^ 0x91 ^ "   ".length() << (" ".length() << " ".length())) << (" ".length() << " ".length());
        constants[44] = -(0x8c ^ 0x87 ^ (0xac ^ 0xbd) << " ".length());
        constants[45] = 0xe5 ^ 0x92 ^ (0x97 ^ 0x98) << " ".length();
        constants[46] = " ".length() << ((0x41 ^ 2) << " ".length() ^ 82 + 18 - 88 + 119);
        constants[47] = (0x51 ^ 0xc ^ (0x20 ^ 3) << " ".length()) << (" ".length() << " ".length());
        constants[48] = (0x41 ^ 0x50) << (" ".length() << " ".length()) ^ (0x71 ^ 0x5a);
        constants[49] = (0x15 ^ 0x2e) << " ".length() ^ (0x3a ^ 0x2d);
        constants[50] = (0x13 ^ 0xa) << (" ".length() << " ".length());
        constants[51] = (99 + 147 - 93 + 10 ^ (0x22 ^ 7) << (" ".length() << " ".length())) << " ".length();
        constants[52] = ((0x49 ^ 0x60) << (" ".length() << " ".length()) ^ 92 + 168 - 105 + 14) << "   ".length();
        constants[53] = 0xb0 ^ 0xc3;
        constants[54] = 126 + 82 - 147 + 68 ^ (0xc9 ^ 0x86) << " ".length();
        constants[55] = -(54 + 9 - -50 + 30 ^ (3 ^ 0xa) << (" ".length() << (" ".length() << " ".length())));
        constants[56] = 0xb0 ^ 0x91;
        constants[57] = 0xe9 ^ 0x8a;
        constants[58] = ((0x76 ^ 0x6f) << " ".length() ^ (0xe5 ^ 0xc6)) << " ".length();
        constants[59] = 0x41 ^ 0x62;
        constants[60] = (0x9a ^ 0x93) << (" ".length() << " ".length());
        constants[61] = 51 + 21 - 31 + 132 ^ (0x96 ^ 0x87) << "   ".length();
        constants[62] = (7 ^ 0x14) << " ".length();
        constants[63] = (0x3b ^ 0x2e) << " ".length() ^ (0x3b ^ 0x36);
        constants[64] = ((0x3d ^ 0x1a) << (" ".length() << " ".length()) ^ 98 + 98 - 45 + 2) << "   ".length();
        constants[65] = 0xbc ^ 0x95;
        constants[66] = (0xb7 ^ 0xa4) << (" ".length() << " ".length()) ^ (0x7e ^ 0x57);
        constants[67] = (0x2d ^ 0x38) << " ".length();
        constants[68] = 0x10 ^ 0x61 ^ (0x8f ^ 0xa2) << " ".length();
        constants[69] = ((0x5f ^ 0x4a) << "   ".length() ^ 55 + 33 - -1 + 56) << " ".length();
        constants[70] = 126 + 126 - 250 + 185 ^ (0x18 ^ 0x53) << " ".length();
        constants[71] = (0x55 ^ 0x6e) << " ".length();
        constants[72] = 0x81 ^ 0xae;
        constants[73] = "   ".length() << (" ".length() << (" ".length() << " ".length()));
        constants[74] = 0x47 ^ 0xc;
        constants[75] = -(0x34 ^ 0x38);
        constants[76] = 0x11 ^ 0x76;
        constants[77] = (0xfc ^ 0xa1 ^ " ".length() << ("   ".length() << " ".length())) << (" ".length() << " ".length());
        constants[78] = -((0x8b ^ 0x82) << "   ".length() & ~((0x26 ^ 0x2f) << "   ".length()) ^ (0x8e ^ 0xb3));
        constants[79] = 0x76 ^ 0x1d;
        constants[80] = -((0xd8 ^ 0xc7) << "   ".length() ^ 2 + 2 - -91 + 90);
        constants[81] = -(0xd ^ 0x44 ^ (0xb9 ^ 0x8a) << " ".length());
        constants[82] = -(0xa4 ^ 0x81);
        constants[83] = ((0xff ^ 0xaa) << " ".length() ^ 86 + 107 - 71 + 45) << (" ".length() << " ".length());
    }

    /**
     * Used as the inverse loop condition: each loop runs while the index is below its limit.
     */
    private static boolean isAtLeast(int value, int limit) {
        return value >= limit;
    }

    /**
     * Compares references, not equals, matching how try-with-resources decides whether to add a
     * suppressed exception.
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
     * Resets every static field, including the table and the item list, to null or false. Until
     * cinitclone runs again, any poll fails the moment it reads constants.
     */
    public static void clears() {
        loaded = false;
        handshakeOk = false;
        items = null;
        sentHello = false;
        constants = null;
    }

    // Lets checked exceptions pass through a method that declares none.
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        // Because T is erased, the cast is not checked, so the original throwable is thrown
        // unchanged. The RuntimeException return type only lets callers write throw in front of
        // the call.
        throw (T) thrown;
    }
}
