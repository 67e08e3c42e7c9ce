/*
 * Runs a background polling loop that connects to a server, checks its reply, and downloads a
 * block of text and a catalog of records. On a good reply it publishes that data into the shared
 * `MessageLog`, `ServerSync.items` and `Catalog` state, then clears `finished` so the loop stops.
 * Every string the loop needs (host name, expected reply, line suffix, delimiters and both error
 * messages) is built at run time from byte arrays whose indices and values come from the
 * `constants` table. `initConstants` fills that table during class initialisation, so the table
 * exists before `runSync` is first called. `clears` and `cinitclone` reset and rebuild the shared
 * static state.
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
 * All state that matters to the sync is static and shared across threads that touch these fields.
 * The instance int fields are separate from that state.
 */
public final class ServerSync {

    /**
     * Loop condition for `runSync`; it starts false, so a caller must set it before `runSync` will
     * attempt any pass.
     */
    public static boolean finished;
    /**
     * Set from the server's first reply on every pass; while it is false, the handshake line is
     * sent again on each connection.
     */
    public static boolean authenticated;
    /**
     * Receives the trimmed index strings from each authenticated pass; `cinitclone` replaces it
     * with a fresh empty list.
     */
    public static ItemList items;
    /**
     * Stays false until a handshake has been written. Until then, each pass first shows the
     * default info screen.
     */
    public static boolean greeted;
    public int lineCount;
    public int columnCount;
    public int rowCount;
    public int depth;
    public int offset;
    public int width;
    public int height;
    public int retries;
    public int timeoutMs;
    public int index;
    public int total;
    public int limit;
    public int marker;
    /**
     * Lookup table that supplies both array positions and byte values for every string built in
     * `runSync`. It is null after `clears` until `cinitclone` runs again.
     */
    private static int[] constants;

    /**
     * Repeats connect, read and parse passes until a pass completes the catalog load or another
     * thread clears `finished`. Each pass opens its own socket and closes it at the end, so no
     * connection outlives a pass. The outer catch swallows anything that escapes, including an
     * `InterruptedException` from the sleep, so the method returns only through the loop
     * condition.
     */
    public static void runSync() {
        // keeps polling while the flag is set; a successful load clears it
        while (ServerSync.finished) {
            // Everything in a pass sits inside this try. A failure anywhere, even inside the
            // error-dialog code, ends only the current pass and not the loop.
            try {
                if (!ServerSync.greeted) {
                    AppController.showDefaultInfo();
                }

                // The delay comes before the connection, so even the first pass waits 3120 ms, and
                // a failing server is retried at most about once every 3.1 seconds.
                Thread.sleep(3120L);

                String baseUrl;
                // The host name is written byte by byte into a buffer sized from the table and
                // then turned into a `String`. Changing the host means changing these entries
                // together with the matching ones in `initConstants`.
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
                baseUrl = ByteStrings.bytesToString(hostBytes);
                // The port also comes from the table, so it shares the same table entries as the
                // host.
                int port = constants[40];

                // Try-with-resources closes the socket when the pass ends or throws. Closing the
                // socket also closes the streams opened from it below.
                try (Socket socket = NetUtil.openSocket(baseUrl, port)) {
                    OutputStream os = socket.getOutputStream();
                    // The boolean argument is `PrintWriter`'s autoFlush flag. When it is true,
                    // `println` pushes the handshake out at once, before the blocking `readLine`
                    // below waits for the server.
                    PrintWriter writer = new PrintWriter(
                            new OutputStreamWriter(os, StandardCharsets.UTF_8),
                            constants[2] != 0
                    );
                    InputStream is = socket.getInputStream();
                    BufferedReader br = new BufferedReader(
                            new InputStreamReader(is, StandardCharsets.UTF_8)
                    );

                    // The handshake is sent only while unauthenticated. A pass that starts already
                    // authenticated goes straight to reading.
                    if (!ServerSync.authenticated) {
                        writer.println(ClientInfo.handshake);
                        // Marks the greeting as done, so later passes skip `showDefaultInfo`.
                        ServerSync.greeted = constants[2] != 0;
                    }

                    // If the server closes without sending a line, `readLine` returns null, and
                    // the `trim` below throws. That exception lands in the connection-error catch
                    // and shows its dialog.
                    String response = br.readLine();
                    String response1;
                    byte[] expectedReplyBytes = new byte[constants[4]];
                    expectedReplyBytes[constants[1]] = (byte) constants[1];
                    expectedReplyBytes[constants[2]] = (byte) constants[3];
                    // The reply is trimmed before the comparison, so trailing spaces or a carriage
                    // return still match. Any other text sets `authenticated` to false, which
                    // takes the else branch and sends the handshake again on the next pass.
                    ServerSync.authenticated = response.trim().equals(ByteStrings.bytesToString(expectedReplyBytes));
                    if (ServerSync.authenticated) {
                        // After authentication the server is read in a fixed order: a header line,
                        // a line count, that many content lines, a version line, a names line and
                        // an indices line. Reading out of that order would shift every later
                        // field.
                        response1 = br.readLine();
                        String countStr = br.readLine();
                        // This parse is outside the inner try. A count line that is not a valid
                        // integer, or is null, goes to the connection-error dialog rather than the
                        // parse-error one.
                        int count = Integer.parseInt(countStr);
                        StringBuffer content = new StringBuffer();

                        // The loop bound is the count the server sent. If it says 3 but the stream
                        // ends after 2 lines, `readLine` returns null, the loop breaks, and the
                        // content holds only 2 lines.
                        for (int i = constants[1]; i < count; ++i) {
                            String line = br.readLine();
                            if (line == null) {
                                break;
                            }
                            byte[] lineSuffixBytes = new byte[constants[4]];
                            lineSuffixBytes[constants[1]] = (byte) constants[1];
                            lineSuffixBytes[constants[2]] = (byte) constants[16];
                            // Each received line is followed by the table-built suffix. The stored
                            // content therefore joins the lines in their original order with that
                            // separator after each one, including the last.
                            content.append(line).append(ByteStrings.bytesToString(lineSuffixBytes));
                        }

                        String version = br.readLine();
                        // The header, the joined content and the version are added in this order,
                        // three elements per authenticated pass.
                        MessageLog.messages37.addElement(response1);
                        MessageLog.messages37.addElement(content.toString());
                        MessageLog.messages37.addElement(version);
                        String namesString = br.readLine();
                        String indicesString = br.readLine();
                        String[] indicesStringArray;
                        byte[] listDelimiterBytes = new byte[constants[4]];
                        listDelimiterBytes[constants[1]] = (byte) constants[1];
                        listDelimiterBytes[constants[2]] = (byte) constants[41];
                        // The indices line is split on the same table-built delimiter that is
                        // later used for the names line.
                        indicesStringArray = TextUtil.split(indicesString, ByteStrings.bytesToString(listDelimiterBytes));

                        // The indices are appended before the names are parsed. If the name
                        // records then fail, these entries still stay in `items`.
                        for (int i = constants[1]; i < indicesStringArray.length; ++i) {
                            ServerSync.items.addElement(indicesStringArray[i].trim());
                        }

                        // The active dialog is cleared whether or not the catalog below parses. A
                        // parse failure then puts up its own dialog.
                        AppController.activeDialog = null;

                        try {
                            String[] names;
                            byte[] nameDelimiterBytes = new byte[constants[4]];
                            nameDelimiterBytes[constants[1]] = (byte) constants[1];
                            nameDelimiterBytes[constants[2]] = (byte) constants[41];
                            names = TextUtil.split(namesString, ByteStrings.bytesToString(nameDelimiterBytes));
                            // There are five parallel arrays, one slot per record. The same index
                            // `i` ties a record's key, value, weight, flag and position together.
                            String[] keys = new String[names.length];
                            String[] values = new String[names.length];
                            short[] weights = new short[names.length];
                            byte[] flags = new byte[names.length];
                            int[] indexes = new int[names.length];

                            // Each record is split into fields on a second delimiter that differs
                            // from the list delimiter. The first bad record aborts the whole
                            // catalog.
                            for (int i = constants[1]; i < names.length; ++i) {
                                String name = names[i].trim();
                                String[] nameStrings;
                                byte[] fieldDelimiterBytes = new byte[constants[4]];
                                fieldDelimiterBytes[constants[1]] = (byte) constants[1];
                                fieldDelimiterBytes[constants[2]] = (byte) constants[42];
                                nameStrings = TextUtil.split(name, ByteStrings.bytesToString(fieldDelimiterBytes));
                                // This guard covers a null split result and any record too short
                                // to hold the field at index `constants[5]`, which is read for the
                                // flag. It throws with the record text, and the inner catch below
                                // turns that into the parse-error dialog.
                                if (nameStrings == null || nameStrings.length <= constants[5]) {
                                    throw new IllegalArgumentException(name);
                                }
                                keys[i] = nameStrings[constants[1]];
                                values[i] = nameStrings[constants[2]];
                                // `parseShort` and `parseByte` reject values outside their ranges.
                                // For example, a flag field of `"200"` exceeds the byte maximum of
                                // 127 and throws `NumberFormatException`, which aborts the load
                                // through the same catch.
                                weights[i] = Short.parseShort(nameStrings[constants[4]]);
                                flags[i] = Byte.parseByte(nameStrings[constants[5]]);
                                // Positions start as the identity order, so position `i` records
                                // that the entry came `i`-th from the server.
                                indexes[i] = i;
                            }

                            // The arrays are published only after every record has parsed. A
                            // failure partway through leaves the arrays that `Catalog` already
                            // held unchanged.
                            Catalog.keys = keys;
                            Catalog.values = values;
                            Catalog.weights = weights;
                            Catalog.flags = flags;
                            Catalog.indexes = indexes;
                            // Saving, removing legacy stores, setting up managers and refreshing
                            // the map happen only after a fully parsed catalog has been published.
                            // An exception from any of them is also caught by the parse-error
                            // handler.
                            Catalog.saveData();
                            Storage.deleteLegacyStores();
                            AppController.initManagers();
                            AppController.mapView.refresh();
                            // `finished` is updated only here and in `clears`, so this is the one
                            // place a pass ends the loop itself.
                            ServerSync.finished = constants[1] != 0;
                        } catch (Exception parseError) {
                            // Builds the parse-failure message from the table in the same
                            // byte-by-byte way as the host name. The message is shown instead of
                            // the catalog, and the loop keeps polling.
                            byte[] parseErrorBytes = new byte[constants[6]];
                            parseErrorBytes[constants[1]] = (byte) constants[1];
                            parseErrorBytes[constants[2]] = (byte) constants[43];
                            parseErrorBytes[constants[4]] = (byte) constants[0];
                            parseErrorBytes[constants[5]] = (byte) constants[44];
                            parseErrorBytes[constants[7]] = (byte) constants[1];
                            parseErrorBytes[constants[8]] = (byte) constants[45];
                            parseErrorBytes[constants[10]] = (byte) constants[1];
                            parseErrorBytes[constants[11]] = (byte) constants[46];
                            parseErrorBytes[constants[13]] = (byte) constants[1];
                            parseErrorBytes[constants[14]] = (byte) constants[47];
                            parseErrorBytes[constants[16]] = (byte) constants[1];
                            parseErrorBytes[constants[17]] = (byte) constants[48];
                            parseErrorBytes[constants[19]] = (byte) constants[1];
                            parseErrorBytes[constants[20]] = (byte) constants[49];
                            parseErrorBytes[constants[22]] = (byte) constants[1];
                            parseErrorBytes[constants[23]] = (byte) constants[50];
                            parseErrorBytes[constants[24]] = (byte) constants[1];
                            parseErrorBytes[constants[25]] = (byte) constants[46];
                            parseErrorBytes[constants[26]] = (byte) constants[1];
                            parseErrorBytes[constants[27]] = (byte) constants[50];
                            parseErrorBytes[constants[29]] = (byte) constants[1];
                            parseErrorBytes[constants[30]] = (byte) constants[49];
                            parseErrorBytes[constants[32]] = (byte) constants[1];
                            parseErrorBytes[constants[33]] = (byte) constants[51];
                            parseErrorBytes[constants[34]] = (byte) constants[1];
                            parseErrorBytes[constants[35]] = (byte) constants[52];
                            parseErrorBytes[constants[36]] = (byte) constants[1];
                            parseErrorBytes[constants[37]] = (byte) constants[46];
                            parseErrorBytes[constants[38]] = (byte) constants[1];
                            parseErrorBytes[constants[39]] = (byte) constants[53];
                            parseErrorBytes[constants[0]] = (byte) constants[1];
                            parseErrorBytes[constants[54]] = (byte) constants[55];
                            parseErrorBytes[constants[46]] = (byte) constants[1];
                            parseErrorBytes[constants[56]] = (byte) constants[57];
                            parseErrorBytes[constants[58]] = (byte) constants[1];
                            parseErrorBytes[constants[59]] = (byte) constants[52];
                            parseErrorBytes[constants[60]] = (byte) constants[1];
                            parseErrorBytes[constants[61]] = (byte) constants[46];
                            parseErrorBytes[constants[62]] = (byte) constants[1];
                            parseErrorBytes[constants[63]] = (byte) constants[53];
                            parseErrorBytes[constants[64]] = (byte) constants[1];
                            parseErrorBytes[constants[65]] = (byte) constants[66];
                            parseErrorBytes[constants[67]] = (byte) constants[1];
                            parseErrorBytes[constants[68]] = (byte) constants[69];
                            parseErrorBytes[constants[41]] = (byte) constants[1];
                            parseErrorBytes[constants[70]] = (byte) constants[71];
                            parseErrorBytes[constants[12]] = (byte) constants[1];
                            parseErrorBytes[constants[72]] = (byte) constants[66];
                            parseErrorBytes[constants[73]] = (byte) constants[1];
                            parseErrorBytes[constants[3]] = (byte) constants[69];
                            AppController.showInfoDialog(ByteStrings.bytesToString(parseErrorBytes));
                        }
                    } else {
                        // On a rejected reply, the server's next line is shown to the user as is,
                        // and no data is stored on this pass.
                        AppController.showInfoDialog(br.readLine());
                    }
                } catch (Exception connectionError) {
                    // Covers connect failures and any read or parse error outside the inner try.
                    // The trace is printed first, then a fixed table-built message is shown. The
                    // loop retries after its next sleep.
                    connectionError.printStackTrace();
                    byte[] connectionErrorBytes = new byte[constants[28]];
                    connectionErrorBytes[constants[1]] = (byte) constants[1];
                    connectionErrorBytes[constants[2]] = (byte) constants[74];
                    connectionErrorBytes[constants[4]] = (byte) constants[1];
                    connectionErrorBytes[constants[5]] = (byte) constants[52];
                    connectionErrorBytes[constants[7]] = (byte) constants[1];
                    connectionErrorBytes[constants[8]] = (byte) constants[75];
                    connectionErrorBytes[constants[10]] = (byte) constants[1];
                    connectionErrorBytes[constants[11]] = (byte) constants[51];
                    connectionErrorBytes[constants[13]] = (byte) constants[1];
                    connectionErrorBytes[constants[14]] = (byte) constants[76];
                    connectionErrorBytes[constants[16]] = (byte) constants[1];
                    connectionErrorBytes[constants[17]] = (byte) constants[46];
                    connectionErrorBytes[constants[19]] = (byte) constants[1];
                    connectionErrorBytes[constants[20]] = (byte) constants[77];
                    connectionErrorBytes[constants[22]] = (byte) constants[1];
                    connectionErrorBytes[constants[23]] = (byte) constants[52];
                    connectionErrorBytes[constants[24]] = (byte) constants[0];
                    connectionErrorBytes[constants[25]] = (byte) constants[78];
                    connectionErrorBytes[constants[26]] = (byte) constants[1];
                    connectionErrorBytes[constants[27]] = (byte) constants[46];
                    connectionErrorBytes[constants[29]] = (byte) constants[1];
                    connectionErrorBytes[constants[30]] = (byte) constants[79];
                    connectionErrorBytes[constants[32]] = (byte) constants[0];
                    connectionErrorBytes[constants[33]] = (byte) constants[80];
                    connectionErrorBytes[constants[34]] = (byte) constants[1];
                    connectionErrorBytes[constants[35]] = (byte) constants[77];
                    connectionErrorBytes[constants[36]] = (byte) constants[1];
                    connectionErrorBytes[constants[37]] = (byte) constants[46];
                    connectionErrorBytes[constants[38]] = (byte) constants[1];
                    connectionErrorBytes[constants[39]] = (byte) constants[51];
                    connectionErrorBytes[constants[0]] = (byte) constants[0];
                    connectionErrorBytes[constants[54]] = (byte) constants[81];
                    connectionErrorBytes[constants[46]] = (byte) constants[1];
                    connectionErrorBytes[constants[56]] = (byte) constants[45];
                    connectionErrorBytes[constants[58]] = (byte) constants[1];
                    connectionErrorBytes[constants[59]] = (byte) constants[46];
                    connectionErrorBytes[constants[60]] = (byte) constants[1];
                    connectionErrorBytes[constants[61]] = (byte) constants[77];
                    connectionErrorBytes[constants[62]] = (byte) constants[0];
                    connectionErrorBytes[constants[63]] = (byte) constants[82];
                    connectionErrorBytes[constants[64]] = (byte) constants[1];
                    connectionErrorBytes[constants[65]] = (byte) constants[45];
                    connectionErrorBytes[constants[67]] = (byte) constants[1];
                    connectionErrorBytes[constants[68]] = (byte) constants[46];
                    connectionErrorBytes[constants[41]] = (byte) constants[1];
                    connectionErrorBytes[constants[70]] = (byte) constants[53];
                    connectionErrorBytes[constants[12]] = (byte) constants[1];
                    connectionErrorBytes[constants[72]] = (byte) constants[66];
                    connectionErrorBytes[constants[73]] = (byte) constants[1];
                    connectionErrorBytes[constants[3]] = (byte) constants[69];
                    connectionErrorBytes[constants[6]] = (byte) constants[1];
                    connectionErrorBytes[constants[9]] = (byte) constants[71];
                    connectionErrorBytes[constants[83]] = (byte) constants[1];
                    connectionErrorBytes[constants[15]] = (byte) constants[66];
                    connectionErrorBytes[constants[18]] = (byte) constants[1];
                    connectionErrorBytes[constants[21]] = (byte) constants[69];
                    AppController.showInfoDialog(ByteStrings.bytesToString(connectionErrorBytes));
                }
            } catch (Exception ignored) {
                // retried on the next pass
            }
        }

    }

    /**
     * Fills all 84 entries from integer expressions made of XOR, shifts and string lengths. The
     * results never change between runs, and `runSync` reads them both as indices and as byte
     * values. Any entry that `runSync` reads must stay inside the bounds of the array that entry
     * indexes.
     */
    private static void initConstants() {
        constants = new int[84];
        constants[0] = (0xb0 ^ 0xbf) << " ".length();
        constants[1] = (0x39 ^ 0x54 ^ (0xaf ^ 0xb6) << (" ".length() << " ".length())) << " ".length() & ((17 + 27 - -78 + 65 ^ (0x9a ^ 0xc3) << " ".length()) << " ".length() ^ -" ".length());
        constants[2] = " ".length();
        constants[3] = 0x67 ^ 0x76 ^ " ".length() << (0xb2 ^ 0xb7);
        constants[4] = " ".length() << " ".length();
        constants[5] = "   ".length();
        constants[6] = (0xd9 ^ 0xc0) << " ".length();
        constants[7] = " ".length() << (" ".length() << " ".length());
        constants[8] = 0xab ^ 0xae;
        constants[9] = 0xa ^ 0x39;
        constants[10] = "   ".length() << " ".length();
        constants[11] = (0xcd ^ 0xc6) << "   ".length() ^ (0x24 ^ 0x7b);
        constants[12] = (95 + 42 - 34 + 84 ^ (0xb8 ^ 0x93) << (" ".length() << " ".length())) << " ".length();
        constants[13] = " ".length() << "   ".length();
        constants[14] = 0x62 ^ 0x6b;
        constants[15] = 0x66 ^ 0x53;
        constants[16] = (0x70 ^ 0x75) << " ".length();
        constants[17] = (0x83 ^ 0x90) << "   ".length() ^ 67 + 92 - 54 + 42;
        constants[18] = (0x79 ^ 0x62) << " ".length();
        constants[19] = "   ".length() << (" ".length() << " ".length());
        constants[20] = 0xa1 ^ 0xac;
        constants[21] = 0x4e ^ 0x79;
        constants[22] = ((0x8e ^ 0x85) << (" ".length() << (" ".length() << " ".length())) ^ 26 + 135 - 4 + 26) << " ".length();
        constants[23] = (0x3e ^ 0x67) << " ".length() ^ 31 + 35 - 32 + 155;
        constants[24] = " ".length() << (" ".length() << (" ".length() << " ".length()));
        constants[25] = 55 + 124 - 145 + 137 ^ (0xd4 ^ 0x89) << " ".length();
        constants[26] = (0x4b ^ 0x42) << " ".length();
        constants[27] = 0x6e ^ 0x7d;
        constants[28] = ((0x55 ^ 0x58) << " ".length() ^ (0xa1 ^ 0xbc)) << "   ".length();
        constants[29] = (0x31 ^ 0x34) << (" ".length() << " ".length());
        constants[30] = (0xa9 ^ 0xbc) << "   ".length() ^ 5 + 47 - -115 + 22;
        constants[31] = (0x65 ^ 0x74) << (" ".length() << " ".length()) ^ (0x35 ^ 0x48);
        constants[32] = (5 ^ 0xe) << " ".length();
        constants[33] = 1 ^ 0x16;
        constants[34] = "   ".length() << "   ".length();
        constants[35] = 133 + 101 - 131 + 36 ^ (0xa ^ 0x43) << " ".length();
        constants[36] = ((0xaf ^ 0xb6) << " ".length() ^ (0xd ^ 0x32)) << " ".length();
        constants[37] = (0x41 ^ 0x70) << " ".length() & ~((0x17 ^ 0x26) << " ".length()) ^ (0xbc ^ 0xa7);
        constants[38] = (0x1a ^ 0x1d) << (" ".length() << " ".length());
        constants[39] = 0x8e ^ 0x93;
        // The port entry is plain `int` arithmetic and a shift, evaluated once when the table is
        // built.
        constants[40] = 7 + 2447 - 370 + 703 + (655 + 1213 - -69 + 388) - (962 + 122 - -3920 + 5) + (31 + 1537 - 244 + 291 << " ".length()) << " ".length();
        constants[41] = (0xac ^ 0xa7) << (" ".length() << " ".length());
        constants[42] = (87 + 104 - 53 + 1 ^ (0x49 ^ 2) << " ".length()) << " ".length();
        constants[43] = ((0x1b ^ 0x2c) << " ".length() ^ (0x13 ^ 0x6e)) << (" ".length() << " ".length());
        constants[44] = -(0x23 ^ 0x64 ^ (0xf6 ^ 0xc1) << " ".length());
        constants[45] = 0xda ^ 0xb3;
        constants[46] = " ".length() << ((0x6d ^ 0x4e) & ~(0x34 ^ 0x17) ^ (0x38 ^ 0x3d));
        constants[47] = (0x32 ^ 0x29) << (" ".length() << " ".length());
        constants[48] = 0xa ^ 0x65;
        constants[49] = (0x95 ^ 0x92) << (0x33 ^ 0x36) ^ 28 + 117 - 51 + 35;
        constants[50] = (0x10 ^ 9) << (" ".length() << " ".length());
        constants[51] = (0x67 ^ 0x26 ^ (0x7a ^ 0x41) << " ".length()) << " ".length();
        constants[52] = (" ".length() << (" ".length() << " ".length()) ^ (3 ^ 0xa)) << "   ".length();
        constants[53] = 0x1c ^ 0x3d ^ (0xb ^ 0x22) << " ".length();
        constants[54] = 0xa2 ^ 0xbd;
        constants[55] = -(0x88 ^ 0x97);
        constants[56] = (0x59 ^ 0x5e) << (" ".length() << (" ".length() << " ".length())) ^ (0xc9 ^ 0x98);
        constants[57] = " ".length() << (" ".length() << " ".length()) ^ (0xb ^ 0x6c);
        constants[58] = (0xa8 ^ 0xaf ^ (0x92 ^ 0x99) << " ".length()) << " ".length();
        constants[59] = 106 + 57 - 112 + 126 ^ (0xf6 ^ 0xbf) << " ".length();
        constants[60] = ((0x92 ^ 0x95) << " ".length() ^ (0xbb ^ 0xbc)) << (" ".length() << " ".length());
        constants[61] = (0x86 ^ 0x8f) << (" ".length() << " ".length()) ^ " ".length();
        constants[62] = (0xb6 ^ 0xc3 ^ (0x18 ^ 0x2b) << " ".length()) << " ".length();
        constants[63] = 0x1f ^ 0x38;
        constants[64] = ((0x2d ^ 0x20) << " ".length() ^ (0xa6 ^ 0xb9)) << "   ".length();
        constants[65] = 0x52 ^ 0x73 ^ " ".length() << "   ".length();
        constants[66] = 0x2d ^ 0x34 ^ (0x57 ^ 0x48) << (" ".length() << " ".length());
        constants[67] = (0x4f ^ 0x2c ^ (9 ^ 0x32) << " ".length()) << " ".length();
        constants[68] = (0x4f ^ 0x5a) << (" ".length() << " ".length()) ^ 47 + 100 - 38 + 18;
        constants[69] = (" ".length() << ("   ".length() << " ".length()) ^ (0x41 ^ 0x38)) << " ".length();
        constants[70] = 0x4d ^ 0x60;
        constants[71] = (103 + 101 - 157 + 112 ^ (0xeb ^ 0xc2) << (" ".length() << " ".length())) << " ".length();
        constants[72] = 0xae ^ 0x81;
        constants[73] = "   ".length() << (" ".length() << (" ".length() << " ".length()));
        constants[74] = 0xf3 ^ 0x90 ^ (0x3a ^ 0x3f) << "   ".length();
        constants[75] = -(55 + 18 - 43 + 131 ^ 85 + 133 - 177 + 132);
        constants[76] = 0 + 157 - 18 + 110 ^ (0xed ^ 0xa2) << " ".length();
        constants[77] = (0x90 ^ 0x8d) << (" ".length() << " ".length());
        constants[78] = -(0 ^ 0x3d);
        constants[79] = 0x35 ^ 0x5e;
        constants[80] = -(0xc0 ^ 0x8b ^ (0xa6 ^ 0xa3) << " ".length());
        constants[81] = -(0xb ^ 0x24);
        constants[82] = -(55 + 54 - 46 + 82 ^ (0xee ^ 0xc3) << (" ".length() << " ".length()));
        constants[83] = (9 ^ 4) << (" ".length() << " ".length());
    }

    /**
     * Resets the shared static state. With `finished` false, a running `runSync` exits at its next
     * loop check instead of reaching the now-null table.
     */
    public static void clears() {
        ServerSync.finished = false;
        ServerSync.authenticated = false;
        ServerSync.items = null;
        ServerSync.greeted = false;
        // After this, any read of `constants` fails until `cinitclone` rebuilds the table.
        ServerSync.constants = null;
    }

    static {
        // The static initialiser calls `Static.regClass` and then `cinitclone`, so the table and
        // list exist as soon as the class is first used.
        Static.regClass(164);
        cinitclone();
    }

    /**
     * Rebuilds the table and installs a new, empty `items` list. Calling it after `clears`
     * restores the state that `runSync` needs.
     */
    public static void cinitclone() {
        initConstants();
        // This replaces the list rather than emptying it. Any code that still holds the old list
        // keeps its earlier entries.
        ServerSync.items = new ItemList();
    }
}
