/*
 * Polls a server in a loop and, when the server accepts the session, pulls down inbox text, a list
 * of items and a catalog, then rebuilds the catalog and reloads game screens and resources. The
 * static initializer registers the class and then builds the constant table. Every later step
 * indexes into that table for array sizes, positions and byte values, so it must exist before
 * connectLoop runs. Host names, separators and status texts are assembled as byte arrays and
 * turned into text by Class_Text.decodeBytePairs. The static flags ready, authenticated and
 * pending carry state between loop rounds, and clears resets them together.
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

public final class Class_Connector {
    /**
     * Loop guard for connectLoop: a round starts only while this is true. After a catalog has been
     * applied, it is reassigned from a table entry.
     */
    public static boolean ready = false;
    /**
     * Result of the most recent reply check. While it is false, each round sends the login line
     * again before reading anything.
     */
    public static boolean authenticated = false;
    /**
     * Receives the trimmed items from each successful round. It is created in cinitclone and set
     * to null by clears. Nothing here removes older items, so successive rounds append to the same
     * list.
     */
    public static Class_ItemList messages = null;
    /**
     * Set once a login line has been sent. While it is true, each round skips
     * Class_Game.showDefault at its start.
     */
    public static boolean pending = false;
    /**
     * Filled by initConstants. It is null before the static initializer runs and again after
     * clears, and any index into it then throws NullPointerException.
     */
    private static int[] constants = null;
    public int counterA;
    public int counterB;
    public int counterC;
    public int counterD;

    // Lookup table for the indices, lengths and encoded characters used below.
    private static void initConstants() {
        // Sized for 84 entries, which matches the highest index read below, constants[83].
        int[] values = new int[84];
        values[0] = (0x1A ^ 0x15) << 1;
        values[1] = (0x4B ^ 0x32 ^ (0x84 ^ 0xB3) << 1) << 1 & ((0xCF ^ 0x9C ^ (0x28 ^ 0x39) << (1 << 1)) << 1 ^ -1);
        values[2] = 1;
        values[3] = 0xAA ^ 0x9B;
        values[4] = 1 << 1;
        values[5] = 3;
        values[6] = (0x38 ^ 0x3F ^ (0x40 ^ 0x4F) << 1) << 1;
        values[7] = 1 << (1 << 1);
        values[8] = 0x40 ^ 0x45;
        values[9] = (0xB2 ^ 0xB9) << 3 ^ (0x23 ^ 0x48);
        values[10] = 3 << 1;
        values[11] = (0x78 ^ 0x67) << 1 ^ (0x3E ^ 7);
        values[12] = ((0x44 ^ 0x4B) << (1 << 1) ^ (0xAA ^ 0x81)) << 1;
        values[13] = 1 << 3;
        values[14] = 0x45 ^ 0x4C;
        values[15] = (0x5A ^ 0x55) << 3 ^ (0x21 ^ 0x6C);
        values[16] = ((0x2C ^ 7) << (1 << 1) ^ 53 + 49 - -65 + 2) << 1;
        values[17] = (0x7E ^ 0x75) << (1 << 1) ^ (3 ^ 0x24);
        values[18] = (105 + 145 - 102 + 31 ^ (0x69 ^ 0x7C) << 3) << 1;
        values[19] = 3 << (1 << 1);
        values[20] = 0xBE ^ 0xB3;
        values[21] = 0x34 ^ 3;
        values[22] = (85 + 39 - -37 + 8 ^ (0x13 ^ 0x44) << 1) << 1;
        values[23] = (0x31 ^ 0x24) << 3 ^ 123 + 25 - 55 + 74;
        values[24] = 1 << (1 << (1 << 1));
        values[25] = 0x44 ^ 0x55;
        values[26] = ((0x44 ^ 0x5D) << 3 ^ 100 + 69 - 10 + 34) << 1;
        values[27] = 0x49 ^ 0x5A;
        values[28] = (0x4A ^ 0x4D) << 3;
        values[29] = (0xC ^ 9) << (1 << 1);
        values[30] = 0xA9 ^ 0xBC;
        values[31] = 0x7D ^ 0x44;
        values[32] = (0x63 ^ 0x68) << 1;
        values[33] = 0x96 ^ 0xAF ^ (0x4E ^ 0x59) << 1;
        values[34] = 3 << 3;
        values[35] = 108 + 94 - 84 + 55 ^ (0x34 ^ 0x19) << (1 << 1);
        values[36] = (0x6B ^ 0x60 ^ 3 << 1) << 1;
        values[37] = 0x8D ^ 0x96;
        values[38] = (60 + 4 - -121 + 6 ^ (0x8E ^ 0x99) << 3) << (1 << 1);
        values[39] = 0x1F ^ 2;
        values[40] = 1197 + 873 - -556 + 707 << 1;
        values[41] = ((0x22 ^ 0xF) << 1 ^ (0xF3 ^ 0xA2)) << (1 << 1);
        values[42] = (1 ^ (0xF ^ 8) << (1 << 1)) << 1;
        values[43] = ((0x9D ^ 0x98) << 3 ^ (0x1B ^ 0x20)) << (1 << 1);
        values[44] = -(0x45 ^ 0x6C);
        values[45] = 0xB ^ 0x62;
        values[46] = 1 << ((0x42 ^ 7) << 1 ^ 140 + 39 - 109 + 73);
        values[47] = (0xA8 ^ 0xB3) << (1 << 1);
        values[48] = 74 + 79 - 45 + 65 ^ (0x70 ^ 0x11) << 1;
        values[49] = 0x17 ^ 0x76;
        values[50] = ((0x11 ^ 0x26) << (1 << 1) ^ 37 + 120 - 137 + 177) << (1 << 1);
        values[51] = (0x12 ^ 0x25) << 1;
        values[52] = (0xAE ^ 0xA3) << 3;
        values[53] = (0x70 ^ 0x29) << 1 ^ 30 + 8 - -145 + 10;
        values[54] = 0xAC ^ 0xB3;
        values[55] = -(0xA ^ 0x15);
        values[56] = 0x8B ^ 0xAA;
        values[57] = 0xEB ^ 0x88;
        values[58] = (1 << (1 << 1) ^ (0x2A ^ 0x3F)) << 1;
        values[59] = 8 ^ 0x2B;
        values[60] = (0x40 ^ 0x49) << (1 << 1);
        values[61] = (0x54 ^ 1) << 1 ^ 77 + 68 - 87 + 85;
        values[62] = (1 << (1 << 1) ^ (0x61 ^ 0x76)) << 1;
        values[63] = (0xE2 ^ 0xB3) << 1 ^ 16 + 46 - -69 + 2;
        values[64] = (81 + 62 - 102 + 94 ^ (0x1E ^ 0x5F) << 1) << 3;
        values[65] = 0x30 ^ 0x19;
        values[66] = (0x77 ^ 0x7A) << (1 << 1) ^ (0x42 ^ 0x13);
        values[67] = ((0xF1 ^ 0xA6) << 1 ^ 111 + 136 - 189 + 129) << 1;
        values[68] = 0x95 ^ 0xBE;
        values[69] = (0x95 ^ 0xAC) << 1;
        values[70] = 0x63 ^ 0x4E;
        values[71] = ((0x18 ^ 0x17) << 1 ^ (0xB9 ^ 0x9C)) << 1;
        values[72] = 0 + 90 - 15 + 64 ^ (0x63 ^ 0x4A) << (1 << 1);
        values[73] = 3 << (1 << (1 << 1));
        values[74] = 125 + 165 - 257 + 186 ^ (0x12 ^ 0x1B) << (1 << (1 << 1));
        values[75] = -(0x5D ^ 0x51);
        values[76] = 0x5A ^ 0x41 ^ (0x86 ^ 0x99) << (1 << 1);
        values[77] = (1 << (4 ^ 1) ^ (0x3E ^ 3)) << (1 << 1);
        values[78] = -((0x9C ^ 0x81) << (1 << 1) ^ (0xC5 ^ 0x8C));
        values[79] = 0xD4 ^ 0xBF;
        values[80] = -(219 + 30 - 139 + 127 ^ (0x59 ^ 0x72) << (1 << 1));
        values[81] = -(0xE8 ^ 0xC7);
        values[82] = -(0x14 ^ 0x31);
        values[83] = (0x73 ^ 0x7E) << (1 << 1);
        // The field is assigned only after every entry has been set.
        constants = values;
    }

    /**
     * Rebuilds the table and gives messages a fresh empty list. The static initializer calls it,
     * and calling it again after clears restores both fields.
     */
    public static void cinitclone() {
        initConstants();
        messages = new Class_ItemList();
    }

    // Keeps contacting the server every few seconds until the received data has been applied.
    public static void connectLoop() {
        // The flag is checked only at the top of a round, so setting ready inside a round takes
        // effect when the next round would begin.
        while (isNonZero(ready ? 1 : 0)) {
            try {
                // Once a login line has gone out, the default screen is no longer shown at the
                // start of each round.
                if (!isNonZero(pending ? 1 : 0)) {
                    Class_Game.showDefault();
                }
                // Waits 3120 ms before every attempt, including the first. An interrupt here lands
                // in the outermost catch, and the loop goes on to its next round.
                Thread.sleep(3120);
                // Host bytes: each position and value comes from the table, and the array is
                // decoded only after every slot is filled. Changing any assignment changes the
                // host that is contacted.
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
                // Decoding happens on each round, so the host string is rebuilt every time rather
                // than kept in a field.
                String host = Class_Text.decodeBytePairs(hostBytes);
                // The port also comes from the table.
                int port = constants[40];
                try {
                    // A failure to open the socket, or any Exception in the exchange below, ends
                    // in the connectError handler. That handler shows a status text, and the loop
                    // retries on the next round.
                    Socket socket = Class_Network.openSocket(host, port);
                    try {
                        OutputStream outputStream = socket.getOutputStream();
                        // Autoflush follows constants[2] being non-zero, so the login line goes
                        // out when println returns instead of waiting in the writer's buffer.
                        PrintWriter printWriter = new PrintWriter(new OutputStreamWriter(outputStream, StandardCharsets.UTF_8), constants[2] != 0);
                        InputStream inputStream = socket.getInputStream();
                        BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.UTF_8));
                        // The login line is sent only while not yet authenticated. An
                        // authenticated session skips straight to reading the reply.
                        if (isZero(authenticated ? 1 : 0)) {
                            printWriter.println(Class_Session.loginLine);
                            // pending stays set from here on. In this class only clears resets it.
                            pending = constants[2] != 0;
                        }
                        // If the server closes before sending a line, readLine returns null and
                        // trim throws NullPointerException. That exception is handled like any
                        // other connection failure.
                        String reply = bufferedReader.readLine().trim();
                        // The expected reply is decoded from a two-slot array built the same way
                        // as the host.
                        byte[] expectedBytes = new byte[constants[4]];
                        expectedBytes[constants[1]] = (byte) constants[1];
                        expectedBytes[constants[2]] = (byte) constants[3];
                        // authenticated is overwritten on every round, so a single mismatching
                        // reply makes the next round send the login line again.
                        authenticated = reply.equals(Class_Text.decodeBytePairs(expectedBytes));
                        if (isNonZero(authenticated ? 1 : 0)) {
                            // The reads follow a fixed layout: a header line, a count line, that
                            // many body lines, a footer line, a catalog line and an item line. A
                            // missing line shifts every later read.
                            String header = bufferedReader.readLine();
                            // A count that is not a valid int throws NumberFormatException outside
                            // the inner parse try. It therefore shows the connection failure
                            // status, not the parse one. A zero or negative count gives an empty
                            // body.
                            int lineCount = Integer.parseInt(bufferedReader.readLine());
                            StringBuffer stringBuffer = new StringBuffer();
                            for (int k = constants[1]; !isAtLeast(k, lineCount); k++) {
                                // Each body line gets the decoded suffix appended. For a count of
                                // 3, the body is three lines, each followed by that suffix.
                                StringBuffer appendedBuffer = stringBuffer.append(bufferedReader.readLine());
                                byte[] lineSuffixBytes = new byte[constants[4]];
                                lineSuffixBytes[constants[1]] = (byte) constants[1];
                                lineSuffixBytes[constants[2]] = (byte) constants[16];
                                appendedBuffer.append(Class_Text.decodeBytePairs(lineSuffixBytes));
                            }
                            String footer = bufferedReader.readLine();
                            // Header, body and footer are added as three consecutive elements of
                            // the inbox list, in that order.
                            Class_Inbox.messages.addElement(header);
                            Class_Inbox.messages.addElement(stringBuffer.toString());
                            Class_Inbox.messages.addElement(footer);
                            String catalogText = bufferedReader.readLine();
                            String itemText = bufferedReader.readLine();
                            byte[] itemSeparatorBytes = new byte[constants[4]];
                            itemSeparatorBytes[constants[1]] = (byte) constants[1];
                            itemSeparatorBytes[constants[2]] = (byte) constants[41];
                            // Items are split on a separator built from constants[41], the same
                            // entry that builds the catalog entry separator.
                            String[] items = Class_Strings.split(itemText, Class_Text.decodeBytePairs(itemSeparatorBytes));
                            for (int itemIndex = constants[1]; !isAtLeast(itemIndex, items.length); itemIndex++) {
                                // Each item is trimmed before it is stored.
                                messages.addElement(items[itemIndex].trim());
                            }
                            // The overlay is cleared before parsing starts, whether parsing then
                            // succeeds or fails.
                            Class_Game.overlay = null;
                            try {
                                byte[] entrySeparatorBytes = new byte[constants[4]];
                                entrySeparatorBytes[constants[1]] = (byte) constants[1];
                                entrySeparatorBytes[constants[2]] = (byte) constants[41];
                                String[] entries = Class_Strings.split(catalogText, Class_Text.decodeBytePairs(entrySeparatorBytes));
                                // All five catalog arrays are filled first and replace the old
                                // ones only once every entry has parsed. If parsing fails partway,
                                // the old ones stay and saveIndex is not reached.
                                String[] newNames = new String[entries.length];
                                String[] newLabels = new String[entries.length];
                                short[] newSizes = new short[entries.length];
                                byte[] newFlags = new byte[entries.length];
                                int[] newOffsets = new int[entries.length];
                                for (int entryIndex = constants[1]; !isAtLeast(entryIndex, entries.length); entryIndex++) {
                                    // Entries are trimmed before they are split into fields, so
                                    // surrounding whitespace does not reach names or numbers.
                                    String entry = entries[entryIndex].trim();
                                    byte[] fieldSeparatorBytes = new byte[constants[4]];
                                    fieldSeparatorBytes[constants[1]] = (byte) constants[1];
                                    fieldSeparatorBytes[constants[2]] = (byte) constants[42];
                                    // An entry with too few fields throws
                                    // ArrayIndexOutOfBoundsException in one of the reads below and
                                    // takes the parse failure path.
                                    String[] fields = Class_Strings.split(entry, Class_Text.decodeBytePairs(fieldSeparatorBytes));
                                    newNames[entryIndex] = fields[constants[1]];
                                    newLabels[entryIndex] = fields[constants[2]];
                                    // Short.parseShort accepts only -32768 to 32767, and
                                    // Byte.parseByte only -128 to 127. Anything outside those
                                    // ranges, or anything that is not a number, throws
                                    // NumberFormatException and aborts the whole catalog update.
                                    newSizes[entryIndex] = Short.parseShort(fields[constants[4]]);
                                    newFlags[entryIndex] = Byte.parseByte(fields[constants[5]]);
                                    // Each offset is the entry's own position in the list, so the
                                    // entry at index 2 gets offset 2.
                                    newOffsets[entryIndex] = entryIndex;
                                }
                                Class_Catalog.names = newNames;
                                Class_Catalog.labels = newLabels;
                                Class_Catalog.sizes = newSizes;
                                Class_Catalog.flags = newFlags;
                                Class_Catalog.offsets = newOffsets;
                                // Saving the index, clearing stores, rebuilding screens and
                                // reloading resources run after the swap, so they see the new
                                // arrays. An exception from any of them lands in the parse failure
                                // handler, and ready is then left unchanged.
                                Class_Catalog.saveIndex();
                                Class_Storage.clearStores();
                                Class_Game.initScreens();
                                Class_Game.resourceLoader.reload();
                                // Reached only when every step above has succeeded. The loop
                                // condition reads the new value at the start of the next round.
                                ready = constants[1] != 0;
                            } catch (Exception parseError) {
                                // Builds the parse failure status from table positions and values,
                                // as the host is built, then shows it. The previous catalog arrays
                                // stay in place.
                                byte[] parseFailureBytes = new byte[constants[6]];
                                parseFailureBytes[constants[1]] = (byte) constants[1];
                                parseFailureBytes[constants[2]] = (byte) constants[43];
                                parseFailureBytes[constants[4]] = (byte) constants[0];
                                parseFailureBytes[constants[5]] = (byte) constants[44];
                                parseFailureBytes[constants[7]] = (byte) constants[1];
                                parseFailureBytes[constants[8]] = (byte) constants[45];
                                parseFailureBytes[constants[10]] = (byte) constants[1];
                                parseFailureBytes[constants[11]] = (byte) constants[46];
                                parseFailureBytes[constants[13]] = (byte) constants[1];
                                parseFailureBytes[constants[14]] = (byte) constants[47];
                                parseFailureBytes[constants[16]] = (byte) constants[1];
                                parseFailureBytes[constants[17]] = (byte) constants[48];
                                parseFailureBytes[constants[19]] = (byte) constants[1];
                                parseFailureBytes[constants[20]] = (byte) constants[49];
                                parseFailureBytes[constants[22]] = (byte) constants[1];
                                parseFailureBytes[constants[23]] = (byte) constants[50];
                                parseFailureBytes[constants[24]] = (byte) constants[1];
                                parseFailureBytes[constants[25]] = (byte) constants[46];
                                parseFailureBytes[constants[26]] = (byte) constants[1];
                                parseFailureBytes[constants[27]] = (byte) constants[50];
                                parseFailureBytes[constants[29]] = (byte) constants[1];
                                parseFailureBytes[constants[30]] = (byte) constants[49];
                                parseFailureBytes[constants[32]] = (byte) constants[1];
                                parseFailureBytes[constants[33]] = (byte) constants[51];
                                parseFailureBytes[constants[34]] = (byte) constants[1];
                                parseFailureBytes[constants[35]] = (byte) constants[52];
                                parseFailureBytes[constants[36]] = (byte) constants[1];
                                parseFailureBytes[constants[37]] = (byte) constants[46];
                                parseFailureBytes[constants[38]] = (byte) constants[1];
                                parseFailureBytes[constants[39]] = (byte) constants[53];
                                parseFailureBytes[constants[0]] = (byte) constants[1];
                                parseFailureBytes[constants[54]] = (byte) constants[55];
                                parseFailureBytes[constants[46]] = (byte) constants[1];
                                parseFailureBytes[constants[56]] = (byte) constants[57];
                                parseFailureBytes[constants[58]] = (byte) constants[1];
                                parseFailureBytes[constants[59]] = (byte) constants[52];
                                parseFailureBytes[constants[60]] = (byte) constants[1];
                                parseFailureBytes[constants[61]] = (byte) constants[46];
                                parseFailureBytes[constants[62]] = (byte) constants[1];
                                parseFailureBytes[constants[63]] = (byte) constants[53];
                                parseFailureBytes[constants[64]] = (byte) constants[1];
                                parseFailureBytes[constants[65]] = (byte) constants[66];
                                parseFailureBytes[constants[67]] = (byte) constants[1];
                                parseFailureBytes[constants[68]] = (byte) constants[69];
                                parseFailureBytes[constants[41]] = (byte) constants[1];
                                parseFailureBytes[constants[70]] = (byte) constants[71];
                                parseFailureBytes[constants[12]] = (byte) constants[1];
                                parseFailureBytes[constants[72]] = (byte) constants[66];
                                parseFailureBytes[constants[73]] = (byte) constants[1];
                                parseFailureBytes[constants[3]] = (byte) constants[69];
                                Class_Game.showStatus(Class_Text.decodeBytePairs(parseFailureBytes));
                            }
                        } else {
                            // On a rejected reply, the next line is shown as the status. If the
                            // server has closed, readLine gives null and that null is passed on
                            // unchanged.
                            Class_Game.showStatus(bufferedReader.readLine());
                        }
                    } catch (Throwable failure) {
                        if (isNotNull(socket)) {
                            try {
                                socket.close();
                            } catch (Throwable closeFailure) {
                                if (isNotSame(failure, closeFailure)) {
                                    failure.addSuppressed(closeFailure);
                                }
                            }
                        }
                        // An Exception goes on to the connectError handler. A Throwable that is
                        // not an Exception, such as an Error, escapes connectLoop entirely because
                        // no handler here catches it.
                        throw failure;
                    }
                    if (!isNotNull(socket)) {
                        continue;
                    }
                    // On the normal path, the socket is closed here after the whole exchange has
                    // been read.
                    socket.close();
                } catch (Exception connectError) {
                    // Prints the stack trace, then builds and shows the connection failure status.
                    // The next round retries after the usual wait.
                    connectError.printStackTrace();
                    byte[] connectFailureBytes = new byte[constants[28]];
                    connectFailureBytes[constants[1]] = (byte) constants[1];
                    connectFailureBytes[constants[2]] = (byte) constants[74];
                    connectFailureBytes[constants[4]] = (byte) constants[1];
                    connectFailureBytes[constants[5]] = (byte) constants[52];
                    connectFailureBytes[constants[7]] = (byte) constants[1];
                    connectFailureBytes[constants[8]] = (byte) constants[75];
                    connectFailureBytes[constants[10]] = (byte) constants[1];
                    connectFailureBytes[constants[11]] = (byte) constants[51];
                    connectFailureBytes[constants[13]] = (byte) constants[1];
                    connectFailureBytes[constants[14]] = (byte) constants[76];
                    connectFailureBytes[constants[16]] = (byte) constants[1];
                    connectFailureBytes[constants[17]] = (byte) constants[46];
                    connectFailureBytes[constants[19]] = (byte) constants[1];
                    connectFailureBytes[constants[20]] = (byte) constants[77];
                    connectFailureBytes[constants[22]] = (byte) constants[1];
                    connectFailureBytes[constants[23]] = (byte) constants[52];
                    connectFailureBytes[constants[24]] = (byte) constants[0];
                    connectFailureBytes[constants[25]] = (byte) constants[78];
                    connectFailureBytes[constants[26]] = (byte) constants[1];
                    connectFailureBytes[constants[27]] = (byte) constants[46];
                    connectFailureBytes[constants[29]] = (byte) constants[1];
                    connectFailureBytes[constants[30]] = (byte) constants[79];
                    connectFailureBytes[constants[32]] = (byte) constants[0];
                    connectFailureBytes[constants[33]] = (byte) constants[80];
                    connectFailureBytes[constants[34]] = (byte) constants[1];
                    connectFailureBytes[constants[35]] = (byte) constants[77];
                    connectFailureBytes[constants[36]] = (byte) constants[1];
                    connectFailureBytes[constants[37]] = (byte) constants[46];
                    connectFailureBytes[constants[38]] = (byte) constants[1];
                    connectFailureBytes[constants[39]] = (byte) constants[51];
                    connectFailureBytes[constants[0]] = (byte) constants[0];
                    connectFailureBytes[constants[54]] = (byte) constants[81];
                    connectFailureBytes[constants[46]] = (byte) constants[1];
                    connectFailureBytes[constants[56]] = (byte) constants[45];
                    connectFailureBytes[constants[58]] = (byte) constants[1];
                    connectFailureBytes[constants[59]] = (byte) constants[46];
                    connectFailureBytes[constants[60]] = (byte) constants[1];
                    connectFailureBytes[constants[61]] = (byte) constants[77];
                    connectFailureBytes[constants[62]] = (byte) constants[0];
                    connectFailureBytes[constants[63]] = (byte) constants[82];
                    connectFailureBytes[constants[64]] = (byte) constants[1];
                    connectFailureBytes[constants[65]] = (byte) constants[45];
                    connectFailureBytes[constants[67]] = (byte) constants[1];
                    connectFailureBytes[constants[68]] = (byte) constants[46];
                    connectFailureBytes[constants[41]] = (byte) constants[1];
                    connectFailureBytes[constants[70]] = (byte) constants[53];
                    connectFailureBytes[constants[12]] = (byte) constants[1];
                    connectFailureBytes[constants[72]] = (byte) constants[66];
                    connectFailureBytes[constants[73]] = (byte) constants[1];
                    connectFailureBytes[constants[3]] = (byte) constants[69];
                    connectFailureBytes[constants[6]] = (byte) constants[1];
                    connectFailureBytes[constants[9]] = (byte) constants[71];
                    connectFailureBytes[constants[83]] = (byte) constants[1];
                    connectFailureBytes[constants[15]] = (byte) constants[66];
                    connectFailureBytes[constants[18]] = (byte) constants[1];
                    connectFailureBytes[constants[21]] = (byte) constants[69];
                    // Unlike the parse failure, this status is shown for socket, protocol and
                    // count errors alike.
                    Class_Game.showStatus(Class_Text.decodeBytePairs(connectFailureBytes));
                }
            } catch (Exception ignored) {}
        }
    }

    /**
     * Bounds check for the read loops: it returns true once the index reaches the limit, which
     * ends the loop.
     */
    private static boolean isAtLeast(int value, int limit) {
        return value >= limit;
    }

    static {
        // Registration runs before cinitclone, so the table and list are built only after it
        // returns.
        Static.regClass(149);
        cinitclone();
    }

    /**
     * Reference comparison only, used so that a close failure is never added as suppressed to
     * itself.
     */
    private static boolean isNotSame(Object first, Object second) {
        return first != second;
    }

    private static boolean isNotNull(Object obj) {
        return obj != null;
    }

    /**
     * Flags are passed as 1 or 0, so this reads as "flag is true".
     */
    private static boolean isNonZero(int v) {
        return v != 0;
    }

    /**
     * Counterpart of isNonZero: for the same 1 or 0 input, it returns true only when the flag is
     * false.
     */
    private static boolean isZero(int v) {
        return v == 0;
    }

    /**
     * Returns every static field to its initial default, including nulling the table and the list.
     * cinitclone must run again before anything reads constants or adds to messages.
     */
    public static void clears() {
        ready = false;
        authenticated = false;
        messages = null;
        pending = false;
        constants = null;
    }
}
