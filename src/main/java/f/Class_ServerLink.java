/*
 * Keeps a per-instance list of drawable items that are drawn and aged each frame, and runs a
 * static polling loop that fetches messages, server entries and a catalog from a socket server.
 * The loop in runConnection repeats while loaded is true. Each pass opens a new connection, sends
 * the handshake until a reply matches the expected text, then reads header, body and footer lines,
 * an entry list and catalog records. Successful parsing swaps the arrays in Class_Catalog,
 * rebuilds dependent state and clears loaded, which ends the loop. Every method indexes the static
 * constants table, so cinitclone must have run and clears must not have run since.
 */
package f;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

//Used to handle general socket communication code.

public class Class_ServerLink {
    /**
     * Per-instance list of Class_Item objects; the paint and update loops cast every non-null
     * element to Class_Item.
     */
    public Class_ElementList items;
    /**
     * Shared with runConnection: the loop keeps polling while this is true, and only a fully
     * processed catalog or clears sets it to false.
     */
    public static boolean loaded;
    /**
     * Overwritten on every pass by comparing the server's first reply line, so a later mismatch
     * sets it back to false and the handshake is sent again next pass.
     */
    public static boolean authenticated;
    /**
     * Entries from every successful pass are appended here and never replaced, so repeated passes
     * accumulate entries; clears sets it to null.
     */
    public static Class_ElementList serverEntries;
    /**
     * Set after the first handshake is written; until then each pass calls Class_Game.showDefault
     * before sleeping.
     */
    public static boolean greetingSent;
    /**
     * Lookup table of 84 ints filled by initConstants and read by every method, including as loop
     * starts, array sizes and indices; it is null after clears.
     */
    private static int[] constants;

    /**
     * Each instance gets its own empty item list, while all the connection state is static and
     * shared.
     */
    public Class_ServerLink() {
        items = new Class_ElementList();
    }

    /**
     * Draws each non-null item at (x, y), except that an item whose shifted flag is set is drawn
     * at y + dy + constants[1], which is 4; for example y = 10 and dy = 20 give 34.
     */
    public final void paintItems(Class_GraphicsContext g, int x, int y, int dy) {
        // The loop starts at constants[0], which is 0, and !intAtLeast(index, size) is index <
        // size, so an empty list draws nothing.
        for (int index = constants[0]; !intAtLeast(index, items.size()); ++index) {
            Class_Item item;
            if (isNotNull(item = (Class_Item) items.elementAt(index))) {
                int y2 = y;
                if (isNonZero(item.shifted ? 1 : 0)) {
                    y2 = y + dy + constants[1];
                }

                item.draw(g, x, y2);
            }
        }

    }

    /**
     * Same walk and same vertical offset rule as paintItems, but each item is drawn through drawAt
     * instead of draw.
     */
    public final void paintItemsAt(Class_GraphicsContext g, int x, int y, int dy) {
        for (int index = constants[0]; !intAtLeast(index, items.size()); ++index) {
            Class_Item item;
            if (isNotNull(item = (Class_Item) items.elementAt(index))) {
                int y2 = y;
                if (isNonZero(item.shifted ? 1 : 0)) {
                    y2 = y + dy + constants[1];
                }

                item.drawAt(g, x, y2);
            }
        }

    }

    /**
     * Advances every non-null item one step, removes those that report done, then may empty the
     * whole list depending on mode and value.
     */
    public final void updateItems(byte mode, int value) {
        for (int index = constants[0]; !intAtLeast(index, items.size()); ++index) {
            Class_Item item;
            if (isNotNull(item = (Class_Item) items.elementAt(index))) {
                item.update();
                if (isNonZero(item.done ? 1 : 0)) {
                    // After removeElement the following items move down one slot, so the index is
                    // stepped back to visit the element that now occupies this slot instead of
                    // skipping it.
                    items.removeElement(item);
                    --index;
                }
            }
        }

        // constants[2] is (74 ^ 77) << 1, which is 7 << 1 = 14, so mode 0 with value 14 clears
        // every remaining item.
        if (isZero(mode) && intEquals(value, constants[2])) {
            items.removeAllElements();
        }

        // constants[3] is 1, so mode 1 with value 0 also clears the list; any other pair leaves
        // the surviving items in place.
        if (intEquals(mode, constants[3]) && isZero(value)) {
            items.removeAllElements();
        }

    }

    /**
     * Has exactly the same body as updateItems: it updates items, drops those marked done and
     * clears the list for the same two mode and value pairs.
     */
    public final void refreshItems(byte mode, int value) {
        for (int index = constants[0]; !intAtLeast(index, items.size()); ++index) {
            Class_Item item;
            if (isNotNull(item = (Class_Item) items.elementAt(index))) {
                item.update();
                if (isNonZero(item.done ? 1 : 0)) {
                    items.removeElement(item);
                    --index;
                }
            }
        }

        if (isZero(mode) && intEquals(value, constants[2])) {
            items.removeAllElements();
        }

        if (intEquals(mode, constants[3]) && isZero(value)) {
            items.removeAllElements();
        }

    }

    // Polls the server every 3120 ms while the loaded flag is set; a fully parsed catalog clears it.
    public static void runConnection() {
        // The loop has no other exit: while loaded is true, each pass, including one that failed,
        // starts again after the sleep.
        while (!isZero(loaded ? 1 : 0)) {
            try {
                if (isZero(greetingSent ? 1 : 0)) {
                    Class_Game.showDefault();
                }

                Thread.sleep(3120L);

                // The host name is rebuilt from a 30-byte array (constants[4]) on every pass and
                // turned into a string by Class_TextCodec.decodeBytePairs.
                byte[] hostBytes = new byte[constants[4]];
                hostBytes[constants[0]] = (byte) constants[0];
                hostBytes[constants[3]] = (byte) constants[5];
                hostBytes[constants[6]] = (byte) constants[0];
                hostBytes[constants[7]] = (byte) constants[8];
                hostBytes[constants[1]] = (byte) constants[0];
                hostBytes[constants[9]] = (byte) constants[10];
                hostBytes[constants[11]] = (byte) constants[0];
                hostBytes[constants[12]] = (byte) constants[13];
                hostBytes[constants[14]] = (byte) constants[0];
                hostBytes[constants[15]] = (byte) constants[16];
                hostBytes[constants[17]] = (byte) constants[0];
                hostBytes[constants[18]] = (byte) constants[19];
                hostBytes[constants[20]] = (byte) constants[0];
                hostBytes[constants[21]] = (byte) constants[22];
                hostBytes[constants[2]] = (byte) constants[0];
                hostBytes[constants[23]] = (byte) constants[13];
                hostBytes[constants[24]] = (byte) constants[0];
                hostBytes[constants[25]] = (byte) constants[22];
                hostBytes[constants[26]] = (byte) constants[0];
                hostBytes[constants[27]] = (byte) constants[28];
                hostBytes[constants[29]] = (byte) constants[0];
                hostBytes[constants[30]] = (byte) constants[31];
                hostBytes[constants[32]] = (byte) constants[0];
                hostBytes[constants[33]] = (byte) constants[13];
                hostBytes[constants[34]] = (byte) constants[0];
                hostBytes[constants[35]] = (byte) constants[8];
                hostBytes[constants[36]] = (byte) constants[0];
                hostBytes[constants[37]] = (byte) constants[10];
                hostBytes[constants[38]] = (byte) constants[0];
                hostBytes[constants[39]] = (byte) constants[5];
                String host = Class_TextCodec.decodeBytePairs(hostBytes);
                // constants[40] is 6666; try-with-resources closes the socket at the end of each
                // pass, so every poll uses a new connection.
                int port = constants[40];

                try (Socket socket = Class_Connector.openSocket(host, port)) {
                    OutputStream output = socket.getOutputStream();
                    // constants[3] != 0 is true, so the writer autoflushes and println sends the
                    // handshake at once, before the blocking readLine below.
                    PrintWriter writer = new PrintWriter(new OutputStreamWriter(output, StandardCharsets.UTF_8), constants[3] != 0);
                    InputStream input = socket.getInputStream();
                    BufferedReader reader = new BufferedReader(new InputStreamReader(input, StandardCharsets.UTF_8));
                    // The handshake is written only while not yet authenticated; after a match,
                    // later passes just read the server's reply.
                    if (isZero(authenticated ? 1 : 0)) {
                        writer.println(Class_Protocol.handshake);
                        greetingSent = constants[3] != 0;
                    }

                    // Any exception from here on, such as a failed read or an unparsable line
                    // count, goes to the connectionError handler, and the loop goes on.
                    String reply = reader.readLine().trim();
                    // The expected reply text comes from a 2-byte array; authenticated becomes
                    // true only when the trimmed reply equals it exactly.
                    byte[] expectedBytes = new byte[constants[6]];
                    expectedBytes[constants[0]] = (byte) constants[0];
                    expectedBytes[constants[3]] = (byte) constants[5];
                    authenticated = reply.equals(Class_TextCodec.decodeBytePairs(expectedBytes));

                    if (isNonZero(authenticated ? 1 : 0)) {
                        String header = reader.readLine();
                        // The third line gives how many body lines follow; 0 leaves the body
                        // empty, and text that is not a number throws NumberFormatException into
                        // the outer handler.
                        int lineCount = Integer.parseInt(reader.readLine());
                        StringBuffer body = new StringBuffer();

                        // Each body line is followed by a separator from a 2-byte array, including
                        // the last: lineCount 2 gives line1, separator, line2, separator.
                        for (int line = constants[0]; !intAtLeast(line, lineCount); ++line) {
                            StringBuffer appended = body.append(reader.readLine());
                            byte[] separatorBytes = new byte[constants[6]];
                            separatorBytes[constants[0]] = (byte) constants[0];
                            separatorBytes[constants[3]] = (byte) constants[17];
                            appended.append(Class_TextCodec.decodeBytePairs(separatorBytes));
                        }

                        String footer = reader.readLine();
                        // Header, body and footer are added to Class_Messages.messages as three
                        // consecutive elements in that order.
                        Class_Messages.messages.addElement(header);
                        Class_Messages.messages.addElement(body.toString());
                        Class_Messages.messages.addElement(footer);
                        // The catalog line is read before the entry line, but the entries are
                        // processed first so that serverEntries fills even if catalog parsing
                        // fails below.
                        String catalogData = reader.readLine();
                        String entryData = reader.readLine();
                        byte[] delimiterBytes = new byte[constants[6]];
                        delimiterBytes[constants[0]] = (byte) constants[0];
                        delimiterBytes[constants[3]] = (byte) constants[41];
                        String[] entries = Class_StringUtil.split(entryData, Class_TextCodec.decodeBytePairs(delimiterBytes));

                        for (int entry = constants[0]; !intAtLeast(entry, entries.length); ++entry) {
                            serverEntries.addElement(entries[entry].trim());
                        }

                        // The overlay is cleared once the entries are stored and before catalog
                        // parsing, so it stays cleared whether or not parsing succeeds.
                        Class_Game.overlay = null;

                        try {
                            byte[] recordDelimiterBytes = new byte[constants[6]];
                            recordDelimiterBytes[constants[0]] = (byte) constants[0];
                            recordDelimiterBytes[constants[3]] = (byte) constants[41];
                            // Records use the same delimiter as the entry list (constants[41]);
                            // fields within each record are split on a second delimiter from
                            // constants[42].
                            String[] records = Class_StringUtil.split(catalogData, Class_TextCodec.decodeBytePairs(recordDelimiterBytes));
                            // All five catalog arrays are filled first and replace the old ones
                            // only once every record has been read. A failure partway leaves the
                            // old ones in place, with loaded still true.
                            String[] newNames = new String[records.length];
                            String[] newLabels = new String[records.length];
                            short[] newSizes = new short[records.length];
                            byte[] newFlags = new byte[records.length];
                            int[] newOffsets = new int[records.length];

                            // Every record needs at least four fields: name, label, a short size
                            // and a byte flag. Fewer fields, or numbers out of range, throw into
                            // parseError.
                            for (int index = constants[0]; !intAtLeast(index, records.length); ++index) {
                                String record = records[index].trim();
                                byte[] fieldDelimiterBytes = new byte[constants[6]];
                                fieldDelimiterBytes[constants[0]] = (byte) constants[0];
                                fieldDelimiterBytes[constants[3]] = (byte) constants[42];
                                String[] fields = Class_StringUtil.split(record, Class_TextCodec.decodeBytePairs(fieldDelimiterBytes));
                                newNames[index] = fields[constants[0]];
                                newLabels[index] = fields[constants[3]];
                                newSizes[index] = Short.parseShort(fields[constants[6]]);
                                newFlags[index] = Byte.parseByte(fields[constants[7]]);
                                // The offset is simply the record's position, so the third record
                                // (index 2) gets offset 2.
                                newOffsets[index] = index;
                            }
                            Class_Catalog.names = newNames;
                            Class_Catalog.labels = newLabels;
                            Class_Catalog.sizes = newSizes;
                            Class_Catalog.flags = newFlags;
                            Class_Catalog.offsets = newOffsets;

                            // These four steps run only after the new arrays are in place; if one
                            // of them throws, parseError runs with the new arrays already stored
                            // and loaded still true.
                            Class_Catalog.saveIndex();
                            Class_Storage.clearStores();
                            Class_Game.initScreens();
                            Class_Game.resourceLoader.reload();
                            // constants[0] != 0 is false, so loaded clears and the while loop ends
                            // after this pass.
                            loaded = constants[0] != 0;
                        } catch (Exception parseError) {
                            // A 50-byte status text (constants[8]) is built and shown; loaded
                            // stays true, so the next pass requests and parses everything again.
                            byte[] errorBytes = new byte[constants[8]];
                            errorBytes[constants[0]] = (byte) constants[0];
                            errorBytes[constants[3]] = (byte) constants[43];
                            errorBytes[constants[6]] = (byte) constants[4];
                            errorBytes[constants[7]] = (byte) constants[44];
                            errorBytes[constants[1]] = (byte) constants[0];
                            errorBytes[constants[9]] = (byte) constants[45];
                            errorBytes[constants[11]] = (byte) constants[0];
                            errorBytes[constants[12]] = (byte) constants[46];
                            errorBytes[constants[14]] = (byte) constants[0];
                            errorBytes[constants[15]] = (byte) constants[47];
                            errorBytes[constants[17]] = (byte) constants[0];
                            errorBytes[constants[18]] = (byte) constants[48];
                            errorBytes[constants[20]] = (byte) constants[0];
                            errorBytes[constants[21]] = (byte) constants[49];
                            errorBytes[constants[2]] = (byte) constants[0];
                            errorBytes[constants[23]] = (byte) constants[50];
                            errorBytes[constants[24]] = (byte) constants[0];
                            errorBytes[constants[25]] = (byte) constants[46];
                            errorBytes[constants[26]] = (byte) constants[0];
                            errorBytes[constants[27]] = (byte) constants[50];
                            errorBytes[constants[29]] = (byte) constants[0];
                            errorBytes[constants[30]] = (byte) constants[49];
                            errorBytes[constants[32]] = (byte) constants[0];
                            errorBytes[constants[33]] = (byte) constants[51];
                            errorBytes[constants[34]] = (byte) constants[0];
                            errorBytes[constants[35]] = (byte) constants[52];
                            errorBytes[constants[36]] = (byte) constants[0];
                            errorBytes[constants[37]] = (byte) constants[46];
                            errorBytes[constants[38]] = (byte) constants[0];
                            errorBytes[constants[39]] = (byte) constants[53];
                            errorBytes[constants[4]] = (byte) constants[0];
                            errorBytes[constants[54]] = (byte) constants[55];
                            errorBytes[constants[46]] = (byte) constants[0];
                            errorBytes[constants[56]] = (byte) constants[57];
                            errorBytes[constants[58]] = (byte) constants[0];
                            errorBytes[constants[59]] = (byte) constants[52];
                            errorBytes[constants[60]] = (byte) constants[0];
                            errorBytes[constants[61]] = (byte) constants[46];
                            errorBytes[constants[62]] = (byte) constants[0];
                            errorBytes[constants[63]] = (byte) constants[53];
                            errorBytes[constants[64]] = (byte) constants[0];
                            errorBytes[constants[65]] = (byte) constants[66];
                            errorBytes[constants[67]] = (byte) constants[0];
                            errorBytes[constants[68]] = (byte) constants[69];
                            errorBytes[constants[41]] = (byte) constants[0];
                            errorBytes[constants[70]] = (byte) constants[71];
                            errorBytes[constants[13]] = (byte) constants[0];
                            errorBytes[constants[72]] = (byte) constants[66];
                            errorBytes[constants[73]] = (byte) constants[0];
                            errorBytes[constants[5]] = (byte) constants[69];
                            Class_Game.showStatus(Class_TextCodec.decodeBytePairs(errorBytes));
                        }
                    } else {
                        // When the reply does not match, the server's next line is passed to
                        // showStatus as is.
                        Class_Game.showStatus(reader.readLine());
                    }
                } catch (Exception connectionError) {
                    // Connection or protocol failures print their stack trace and show a 56-byte
                    // status text (constants[28]); the loop continues with the next pass.
                    connectionError.printStackTrace();
                    byte[] failureBytes = new byte[constants[28]];
                    failureBytes[constants[0]] = (byte) constants[0];
                    failureBytes[constants[3]] = (byte) constants[74];
                    failureBytes[constants[6]] = (byte) constants[0];
                    failureBytes[constants[7]] = (byte) constants[52];
                    failureBytes[constants[1]] = (byte) constants[0];
                    failureBytes[constants[9]] = (byte) constants[75];
                    failureBytes[constants[11]] = (byte) constants[0];
                    failureBytes[constants[12]] = (byte) constants[51];
                    failureBytes[constants[14]] = (byte) constants[0];
                    failureBytes[constants[15]] = (byte) constants[76];
                    failureBytes[constants[17]] = (byte) constants[0];
                    failureBytes[constants[18]] = (byte) constants[46];
                    failureBytes[constants[20]] = (byte) constants[0];
                    failureBytes[constants[21]] = (byte) constants[77];
                    failureBytes[constants[2]] = (byte) constants[0];
                    failureBytes[constants[23]] = (byte) constants[52];
                    failureBytes[constants[24]] = (byte) constants[4];
                    failureBytes[constants[25]] = (byte) constants[78];
                    failureBytes[constants[26]] = (byte) constants[0];
                    failureBytes[constants[27]] = (byte) constants[46];
                    failureBytes[constants[29]] = (byte) constants[0];
                    failureBytes[constants[30]] = (byte) constants[79];
                    failureBytes[constants[32]] = (byte) constants[4];
                    failureBytes[constants[33]] = (byte) constants[80];
                    failureBytes[constants[34]] = (byte) constants[0];
                    failureBytes[constants[35]] = (byte) constants[77];
                    failureBytes[constants[36]] = (byte) constants[0];
                    failureBytes[constants[37]] = (byte) constants[46];
                    failureBytes[constants[38]] = (byte) constants[0];
                    failureBytes[constants[39]] = (byte) constants[51];
                    failureBytes[constants[4]] = (byte) constants[4];
                    failureBytes[constants[54]] = (byte) constants[81];
                    failureBytes[constants[46]] = (byte) constants[0];
                    failureBytes[constants[56]] = (byte) constants[45];
                    failureBytes[constants[58]] = (byte) constants[0];
                    failureBytes[constants[59]] = (byte) constants[46];
                    failureBytes[constants[60]] = (byte) constants[0];
                    failureBytes[constants[61]] = (byte) constants[77];
                    failureBytes[constants[62]] = (byte) constants[4];
                    failureBytes[constants[63]] = (byte) constants[82];
                    failureBytes[constants[64]] = (byte) constants[0];
                    failureBytes[constants[65]] = (byte) constants[45];
                    failureBytes[constants[67]] = (byte) constants[0];
                    failureBytes[constants[68]] = (byte) constants[46];
                    failureBytes[constants[41]] = (byte) constants[0];
                    failureBytes[constants[70]] = (byte) constants[53];
                    failureBytes[constants[13]] = (byte) constants[0];
                    failureBytes[constants[72]] = (byte) constants[66];
                    failureBytes[constants[73]] = (byte) constants[0];
                    failureBytes[constants[5]] = (byte) constants[69];
                    failureBytes[constants[8]] = (byte) constants[0];
                    failureBytes[constants[10]] = (byte) constants[71];
                    failureBytes[constants[83]] = (byte) constants[0];
                    failureBytes[constants[16]] = (byte) constants[66];
                    failureBytes[constants[19]] = (byte) constants[0];
                    failureBytes[constants[22]] = (byte) constants[69];
                    Class_Game.showStatus(Class_TextCodec.decodeBytePairs(failureBytes));
                }
            } catch (Exception ignored) {
                // Reached by failures outside the socket block, such as an interrupt of
                // Thread.sleep; the pass is dropped and the loop test runs again.
                continue;
            }
        }

    }

    /**
     * Fills the 84-entry table read by the rest of the class. Some entries are derived from string
     * lengths: constants[1] is 1 << (1 << 1) = 4, constants[24] is 1 << (1 << (1 << 1)) = 16, and
     * constants[62] is 54 ^ 16 = 38.
     */
    private static void initConstants() {
        constants = new int[84];
        constants[0] = 0;
        constants[1] = " ".length() << (" ".length() << " ".length());
        constants[2] = (74 ^ 77) << " ".length();
        constants[3] = " ".length();
        constants[4] = 30;
        constants[5] = 49;
        constants[6] = " ".length() << " ".length();
        constants[7] = "   ".length();
        constants[8] = 50;
        constants[9] = 5;
        constants[10] = 51;
        constants[11] = "   ".length() << " ".length();
        constants[12] = 7;
        constants[13] = 46;
        constants[14] = " ".length() << "   ".length();
        constants[15] = 9;
        constants[16] = 53;
        constants[17] = 10;
        constants[18] = 11;
        constants[19] = 54;
        constants[20] = "   ".length() << (" ".length() << " ".length());
        constants[21] = 13;
        constants[22] = 55;
        constants[23] = 15;
        constants[24] = " ".length() << (" ".length() << (" ".length() << " ".length()));
        constants[25] = 17;
        constants[26] = 18;
        constants[27] = 19;
        constants[28] = 56;
        constants[29] = 20;
        constants[30] = 21;
        constants[31] = 57;
        constants[32] = 22;
        constants[33] = 23;
        constants[34] = "   ".length() << "   ".length();
        constants[35] = 25;
        constants[36] = 26;
        constants[37] = 27;
        constants[38] = 28;
        constants[39] = 29;
        constants[40] = 6666;
        constants[41] = 44;
        constants[42] = 58;
        constants[43] = 76;
        constants[44] = -41;
        constants[45] = 105;
        constants[46] = 32;
        constants[47] = 108;
        constants[48] = 111;
        constants[49] = 97;
        constants[50] = 100;
        constants[51] = 110;
        constants[52] = 104;
        constants[53] = 115;
        constants[54] = 31;
        constants[55] = -31;
        constants[56] = 33;
        constants[57] = 99;
        constants[58] = 34;
        constants[59] = 35;
        constants[60] = 36;
        constants[61] = 37;
        constants[62] = 54 ^ 16;
        constants[63] = 39;
        constants[64] = 40;
        constants[65] = 41;
        constants[66] = 101;
        constants[67] = 42;
        constants[68] = 43;
        constants[69] = 114;
        constants[70] = 45;
        constants[71] = 118;
        constants[72] = 47;
        constants[73] = 48;
        constants[74] = 75;
        constants[75] = -12;
        constants[76] = 103;
        constants[77] = 116;
        constants[78] = -61;
        constants[79] = 107;
        constants[80] = -65;
        constants[81] = -47;
        constants[82] = -37;
        constants[83] = 52;
    }

    private static boolean intEquals(int first, int second) {
        return first == second;
    }

    /**
     * Used negated as the loop test in this class, so !intAtLeast(i, n) means i < n.
     */
    private static boolean intAtLeast(int value, int limit) {
        return value >= limit;
    }

    private static boolean isNotNull(Object value) {
        return value != null;
    }

    /**
     * Booleans are passed in as 1 or 0 through a conditional expression, so this tests whether the
     * flag is set.
     */
    private static boolean isNonZero(int value) {
        return value != 0;
    }

    private static boolean isZero(int value) {
        return value == 0;
    }

    static {
        // Runs once at class load, before cinitclone builds the constants table and the empty
        // entry list.
        Static.regClass(64);
        cinitclone();
    }

    /**
     * Public, so it can rebuild the table and a new empty serverEntries after clears has set them
     * to null.
     */
    public static void cinitclone() {
        initConstants();
        serverEntries = new Class_ElementList();
    }

    /**
     * Resets all the static state, but not any instance's item list. Until cinitclone runs again,
     * every method that reads constants throws NullPointerException.
     */
    public static void clears() {
        loaded = false;
        authenticated = false;
        serverEntries = null;
        greetingSent = false;
        constants = null;
    }
}
