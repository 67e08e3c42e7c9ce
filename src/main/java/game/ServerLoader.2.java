/*
 * Runs a polling loop that, while ready is set, waits, connects to a host and port built from the
 * integer table, may send a handshake line, and reads a line-based reply. A matching first reply
 * line leads to reading a text block, an entry list and an item list; the items are parsed into
 * new arrays that replace ItemTable's tables, after which the data is saved and game managers are
 * rebuilt. ready, handshakeDone, sentHello, entries and the table are static state shared by the
 * initializer, runLoop and clears. initConstants must run before runLoop reads the table. Error
 * paths show a dialog and leave ready as it was, so the loop tries again.
 */
package game;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

public final class ServerLoader {
    public int delayMillis;
    public int limit;
    public int attempts;
    /**
     * Read only at the top of each runLoop pass. Apart from clears, the only assignment here is
     * the one after a full item load, so the flag must be set from outside before runLoop does
     * anything.
     */
    public static boolean ready;
    /**
     * Holds whether the last reply's first line matched the expected text. While it is false, each
     * new connection sends ClientInfo.handshake first; once it is true, later connections go
     * straight to reading.
     */
    public static boolean handshakeDone;
    /**
     * runLoop only appends to this list, so entries from repeated successful loads pile up in it.
     * clears sets it to null and cinitclone creates a fresh empty one.
     */
    public static EntryList entries;
    /**
     * Stays false until a handshake line has been written. While it is false, each loop pass first
     * shows the default info screen.
     */
    public static boolean sentHello;

    /**
     * Supplies every array size, array index and byte value runLoop uses, as well as the port. It
     * must be filled before runLoop runs and is set to null by clears.
     */
    private static int[] constants;

    static {
        // Runs once, when the class is first loaded. The Static.regClass call comes before the
        // table and the entry list are set up.
        Static.regClass(113);
        cinitclone();
    }

    /**
     * Rebuilds the table, then replaces entries with a new empty list. It is public, so it can
     * restore these two fields after clears. It does not touch the three boolean flags.
     */
    public static void cinitclone() {

        initConstants();

        entries = new EntryList();

    }

    // Fills the table of encoded integer constants used as sizes, indexes and byte values.
    private static void initConstants() {

        {
            // Sized so that index 83 is the highest slot; runLoop reads slots 0 through 83.
            // Changing the value or position of any entry changes the host, the port, the
            // separators and the message bytes built in runLoop.
            constants = new int[84];
            constants[0] = (1 ^ (0xba ^ 0xbd) << 1) << 1;
            constants[1] = (0xa8 ^ 0xb9 ^ 1 << (0x71 ^ 0x74)) & ((0x4c ^ 0x7f) << 1 ^ (0xf ^ 0x58) ^ -1);
            constants[2] = 1;
            constants[3] = 3 << (1 << (1 << 1)) ^ 1;
            constants[4] = 1 << 1;
            constants[5] = 3;
            constants[6] = (0xc ^ 0x15) << 1;
            constants[7] = 1 << (1 << 1);
            constants[8] = 0x7e ^ 0x7b;
            constants[9] = 0x1a ^ 0x29;
            constants[10] = 3 << 1;
            constants[11] = 0x20 ^ 0x27;
            constants[12] = (0xa9 ^ 0xbe) << 1;
            constants[13] = 1 << 3;
            constants[14] = 3 << (1 << (1 << 1)) ^ (0x7e ^ 0x47);
            constants[15] = 154 + 87 - 202 + 122 ^ (0xb4 ^ 0x91) << (1 << 1);
            constants[16] = (0x24 ^ 0x21) << 1;
            constants[17] = 0x4e ^ 0x45;
            constants[18] = (7 ^ 0x1c) << 1;
            constants[19] = 3 << (1 << 1);
            constants[20] = 0xf3 ^ 0x90 ^ (0x9e ^ 0xa9) << 1;
            constants[21] = 0x95 ^ 0xbe ^ (0xd ^ 0xa) << (1 << 1);
            constants[22] = (0x69 ^ 0x44 ^ (0x9f ^ 0x8a) << 1) << 1;
            constants[23] = 121 + 17 - 41 + 30 ^ (0xb2 ^ 0xb5) << (1 << (1 << 1));
            constants[24] = 1 << (1 << (1 << 1));
            constants[25] = (0xbb ^ 0xa8) << 3 ^ 115 + 62 - 94 + 54;
            constants[26] = (0x4e ^ 0x47) << 1;
            constants[27] = 0x70 ^ 0x63;
            constants[28] = (0xb8 ^ 0xbf) << 3;
            constants[29] = (0x2e ^ 0x2b) << (1 << 1);
            constants[30] = 135 + 140 - 225 + 121 ^ (0x7f ^ 0x20) << 1;
            constants[31] = 0x6f ^ 0x74 ^ (0x93 ^ 0x82) << 1;
            constants[32] = (12 + 63 - -16 + 84 ^ (0xb5 ^ 0x9c) << (1 << 1)) << 1;
            constants[33] = 23 + 43 - 42 + 155 ^ (0x1c ^ 0x35) << (1 << 1);
            constants[34] = 3 << 3;
            constants[35] = 0x80 ^ 0x99;
            constants[36] = (0xab ^ 0xa6) << 1;
            constants[37] = 4 ^ 0x3f ^ 1 << (0x4e ^ 0x4b);
            constants[38] = (0xaf ^ 0xa8) << (1 << 1);
            constants[39] = 66 + 84 - 47 + 76 ^ (0xf2 ^ 0xa5) << 1;
            constants[40] = ((0xe5 ^ 0xc0) << (1 << (1 << 1)))
                    + ((0x78 ^ 0x7d) << (0x1c ^ 0x19)) - -(140 + 22 - 2 + 23) + (308 + 899 - 232 + 224 << 1)
                    << 1;
            constants[41] = ((0x15 ^ 6) << 3 ^ 113 + 115 - 159 + 78) << (1 << 1);
            constants[42] = (0x69 ^ 0x74) << 1;
            constants[43] = (0xd1 ^ 0xc2) << (1 << 1);
            constants[44] = -(1 << 1 ^ (0x31 ^ 0x1a));
            constants[45] = 0x35 ^ 0x5c;
            constants[46] = 1 << ((0x8e ^ 0x9d) << (1 << 1) ^ (0x70 ^ 0x39));
            constants[47] = (97 + 27 - 13 + 44 ^ 1 << (0xd ^ 0xa)) << (1 << 1);
            constants[48] = 0x23 ^ 0x4c;
            constants[49] = (0x73 ^ 0x7c) << 3 ^ (0xb1 ^ 0xa8);
            constants[50] = (0x4f ^ 0x56) << (1 << 1);
            constants[51] = (0x8b ^ 0xbc) << 1;
            constants[52] = (0xce ^ 0xc3) << 3;
            constants[53] = 0xac ^ 0xb7 ^ (0x32 ^ 0x3f) << 3;
            constants[54] = 0x7c ^ 0x63;
            constants[55] = -((0x20 ^ 0x61) << 1 ^ 44 + 16 - 24 + 121);
            constants[56] = 0xa1 ^ 0x96 ^ (0x7a ^ 0x71) << 1;
            constants[57] = 0x10 ^ 0x73;
            constants[58] = (0x8a ^ 0x9b) << 1;
            constants[59] = 0xaf ^ 0x8c;
            constants[60] = (0x18 ^ 0x11) << (1 << 1);
            constants[61] = 0x41 ^ 0x64;
            constants[62] = ((0xa8 ^ 0xc3) << 1 ^ 4 + 145 - 36 + 84) << 1;
            constants[63] = 0x2e ^ 0x21 ^ (0x67 ^ 0x62) << 3;
            constants[64] = (0xbb ^ 0xbe) << 3;
            constants[65] = 0x3f ^ 0x16;
            constants[66] = 0xd5 ^ 0xb0;
            constants[67] = (0xa0 ^ 0xb5) << 1;
            constants[68] = 0x59 ^ 0x72;
            constants[69] = (0x3a ^ 3) << 1;
            constants[70] = 101 + 109 - 148 + 109 ^ (0xec ^ 0xaf) << 1;
            constants[71] = ((0x93 ^ 0x88) << (1 << 1) ^ (0xfb ^ 0xac)) << 1;
            constants[72] = 60 + 61 - 54 + 82 ^ (0x10 ^ 0x4d) << 1;
            constants[73] = 3 << (1 << (1 << 1));
            constants[74] = (0x38 ^ 0x5f) << 1 ^ 35 + 120 - 71 + 49;
            constants[75] = -(0x12 ^ 0x1e);
            constants[76] = 0x4d ^ 0x2a;
            constants[77] = (0x98 ^ 0x85) << (1 << 1);
            constants[78] = -(0xb2 ^ 0x8f);
            constants[79] = 3 << (3 << 1) ^ 9 + 140 - 2 + 24;
            constants[80] = -(0 ^ 0x41);
            constants[81] = -(0x61 ^ 6 ^ (0x4f ^ 0x46) << 3);
            constants[82] = -(81 + 87 - 36 + 17 ^ (0x13 ^ 0x18) << (1 << (1 << 1)));
            constants[83] = (0x86 ^ 0x8b) << (1 << 1);
        }


    }

    // Keeps contacting the server while ready is set; a successful load clears it.
    public static void runLoop() {

        // ready is tested only here, so clearing it in the middle of a pass still lets the current
        // connection and its parsing finish.
        while (ready) {

            // This outer handler catches what escapes the inner one: failures in showDefaultInfo,
            // an interrupted sleep, errors while building the host bytes, and anything thrown
            // inside the inner catch blocks, such as a failing dialog call.
            try {

                if (!sentHello) {

                    // Repeats on every pass until sentHello becomes true, which needs a connection
                    // that wrote the handshake line.
                    Game.showDefaultInfo();
                }

                // 78 * 40 gives a 3120 ms pause. It comes before every attempt, including the
                // first, so failed attempts are retried no more often than about every three
                // seconds.
                Thread.sleep(78 * 40);

                // The host name is written byte by byte into an array whose length comes from the
                // table. StringDecoder then turns it into text, so the name exists only as table
                // entries.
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

                String host = StringDecoder.bytesToString(hostBytes);
                // The port is read directly from the table, so changing it means changing that
                // table expression.
                int port = constants[40];

                // try-with-resources closes the socket on every way out of this block, including
                // the exceptions handled by the catch below.
                try (Socket socket = NetUtil.connect(host, port)) {

                    OutputStream output = socket.getOutputStream();

                    // The autoflush flag comes from comparing two table entries. With autoflush
                    // on, println pushes the handshake out at once, before the code blocks in
                    // readLine waiting for the reply.
                    PrintWriter writer = new PrintWriter(
                            new OutputStreamWriter(output, StandardCharsets.UTF_8),
                            constants[2] != constants[1]);

                    InputStream input = socket.getInputStream();

                    // Both directions name UTF-8 explicitly, so the text on the wire does not
                    // depend on the platform's default charset.
                    BufferedReader reader = new BufferedReader(new InputStreamReader(input, StandardCharsets.UTF_8));

                    if (!handshakeDone) {
                        writer.println(ClientInfo.handshake);
                        // Uses the same table comparison as the writer's autoflush flag, so this
                        // stops the default info screen on later passes.
                        sentHello = constants[2] != constants[1];
                    }

                    // readLine returns null when the server closes the stream, and trim then
                    // throws NullPointerException. That exception lands in the connection handler,
                    // which shows the failure message.
                    String reply = reader.readLine().trim();
                    // The expected reply is a two-byte array decoded the same way as the host. The
                    // test below is exact and case-sensitive once surrounding whitespace has been
                    // trimmed.
                    byte[] expectedBytes = new byte[constants[4]];

                    expectedBytes[constants[1]] = (byte) constants[1];
                    expectedBytes[constants[2]] = (byte) constants[3];

                    // Reassigned on every reply, so a mismatch after an earlier match makes the
                    // next connection send the handshake again.
                    handshakeDone = reply.equals(StringDecoder.bytesToString(expectedBytes));

                    if (!handshakeDone) {

                        // On a mismatch the server's next line is shown as the message. ready is
                        // unchanged, so the loop tries again after the usual pause.
                        String message = reader.readLine();
                        Game.showInfoDialog(message);
                    }

                    if (handshakeDone) {

                        // The reply fields are read in a fixed order: title, line count, that many
                        // body lines, footer, item line and entry line. Reading them in another
                        // order would assign each line to the wrong field.
                        String title = reader.readLine();

                        // A count that is not a number throws NumberFormatException, which goes to
                        // the connection handler. A count of zero or less leaves the body empty.
                        int lineCount = Integer.parseInt(reader.readLine());

                        StringBuffer body = new StringBuffer();

                        // Every body line is followed by a separator built from the table, so a
                        // non-empty body also ends with that separator.
                        for (int line = constants[1]; line < lineCount; ++line) {

                            body.append(reader.readLine());

                            byte[] lineSeparator = new byte[constants[4]];

                            lineSeparator[constants[1]] = (byte) constants[1];
                            lineSeparator[constants[2]] = (byte) constants[16];

                            body.append(StringDecoder.bytesToString(lineSeparator));
                        }

                        String footer = reader.readLine();

                        // These three elements are stored before the items are parsed, so they
                        // remain even if item parsing later fails.
                        MessageStore.messages37.addElement(title);
                        MessageStore.messages37.addElement(body.toString());
                        MessageStore.messages37.addElement(footer);

                        String itemData = reader.readLine();
                        String entryData = reader.readLine();

                        byte[] entrySeparator = new byte[constants[4]];

                        entrySeparator[constants[1]] = (byte) constants[1];
                        entrySeparator[constants[2]] = (byte) constants[41];

                        // Each part is trimmed before it is stored, so whitespace around the
                        // separators is dropped.
                        String[] entryParts = TextUtil.split(entryData, StringDecoder.bytesToString(entrySeparator));

                        // Entries are appended before the items are parsed, so they stay in place
                        // even if the item parse fails.
                        for (int index = constants[1]; index < entryParts.length; ++index) {

                            entries.addElement(entryParts[index].trim());
                        }

                        // Cleared before parsing; if the parse fails, the catch below opens a new
                        // dialog with the error text.
                        Game.activeDialog = null;

                        try {

                            byte[] itemSeparator = new byte[constants[4]];

                            itemSeparator[constants[1]] = (byte) constants[1];
                            itemSeparator[constants[2]] = (byte) constants[41];

                            // Built from the same table entries as the entry separator, so both
                            // lists share the same delimiter.
                            String[] items = TextUtil.split(itemData, StringDecoder.bytesToString(itemSeparator));

                            // All five tables are filled with arrays of the item count and
                            // replace the old ones only once every row is filled. If the parse
                            // fails partway, the old ones stay as they were.
                            String[] newKeys = new String[items.length];
                            String[] newValues = new String[items.length];
                            short[] newWeights = new short[items.length];
                            byte[] newFlags = new byte[items.length];
                            int[] newIndexes = new int[items.length];

                            for (int index = constants[1]; index < items.length; ++index) {

                                String item = items[index].trim();

                                byte[] fieldSeparator = new byte[constants[4]];

                                fieldSeparator[constants[1]] = (byte) constants[1];
                                fieldSeparator[constants[2]] = (byte) constants[42];

                                // Each item's fields are read at positions taken from the table. A
                                // missing field throws ArrayIndexOutOfBoundsException, a weight
                                // outside -32768..32767 or a flag outside -128..127 throws
                                // NumberFormatException, and either one ends the parse in the
                                // catch below.
                                String[] fields = TextUtil.split(item, StringDecoder.bytesToString(fieldSeparator));

                                newKeys[index] = fields[constants[1]];
                                newValues[index] = fields[constants[2]];
                                newWeights[index] = Short.parseShort(fields[constants[4]]);
                                newFlags[index] = Byte.parseByte(fields[constants[5]]);
                                // Index i simply holds i, so the index table starts out in the
                                // same order as the received items.
                                newIndexes[index] = index;
                            }
                            // These assignments run only after the loop has parsed every item,
                            // which is what lets a failed parse leave the old tables in place.
                            ItemTable.keys = newKeys;
                            ItemTable.values = newValues;
                            ItemTable.weights = newWeights;
                            ItemTable.flags = newFlags;
                            ItemTable.indexes = newIndexes;

                            // Data is saved before the legacy stores are deleted and before the
                            // managers and map view are rebuilt. If any of these steps throws, the
                            // new tables are already installed, the remaining steps are skipped,
                            // and the error dialog below is shown.
                            ItemTable.saveData();
                            RecordStores.deleteLegacyStores();

                            Game.initManagers();

                            Game.mapView.refresh();

                            // Set from a table comparison. If it comes out false, runLoop ends
                            // after this pass.
                            ready = constants[1] != 0;

                        } catch (Exception parseError) {

                            // The parse error text is assembled from the table into an array sized
                            // by another entry. ready is not changed here, so the whole download
                            // repeats on the next pass.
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

                            String errorMessage = StringDecoder.bytesToString(errorBytes);

                            Game.showInfoDialog(errorMessage);
                        }
                    }

                } catch (Exception connectionError) {
                    // Prints the stack trace to standard error, then shows a failure message built
                    // from the table. ready is left as it was, so the loop retries after the next
                    // pause.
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

                    String failureMessage = StringDecoder.bytesToString(failureBytes);

                    Game.showInfoDialog(failureMessage);
                }

            } catch (Exception ignored) {
                // Goes back to the top of the while loop. An exception that reaches here is
                // dropped without any message.
                continue;
            }
        }

    }

    /**
     * Resets every static field to its default. Because the table becomes null, cinitclone has to
     * run again before ready is set; otherwise each pass of runLoop fails when it reads the table.
     */
    public static void clears() {
        ready = false;
        handshakeDone = false;
        entries = null;
        sentHello = false;
        constants = null;
    }
}
