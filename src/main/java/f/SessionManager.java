/*
 * Keeps a static registry of RegistryEntry objects keyed by their short serial, and runs a polling
 * loop that talks to a server over a socket. register, find, getGroup and findByName all read or
 * write the one shared HashStore. runSession loops until stopped is set and opens a fresh
 * connection on each pass. It sends the handshake until a reply is accepted, then reads a message
 * block, an entry list and a pending list. Parsed entries replace the IndexTable arrays and
 * trigger a reload of stores, screens and resources, while failures show a status line instead.
 * The static initializer fills constants and creates registry and pending, which the other methods
 * depend on, and clears nulls them again.
 */
package f;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.Enumeration;

/**
 * All state is static and shared between the polling loop in runSession and the lookup methods, so
 * there is one copy per loaded class, not per instance.
 */
public final class SessionManager {
    /**
     * Maps a Short built from each entry's serial to the entry; findByName bypasses lookup and
     * walks the underlying table, so a search by name is a linear pass over every entry.
     */
    public static HashStore registry;
    /**
     * runSession reads this once per pass, before its sleep, and returns when it is true, so
     * setting it takes effect only at the start of the next pass.
     */
    public static boolean stopped;
    /**
     * True once the server's first reply matched the expected string; recomputed on every
     * connection, and while false each connection sends the handshake first.
     */
    public static boolean verified;
    /**
     * Receives the trimmed items of the pending list on every accepted session, appended after
     * whatever it already holds.
     */
    public static ElementList pending;
    /**
     * Becomes true after the first handshake is written; until then each pass shows the loading
     * screen.
     */
    public static boolean helloSent;
    /**
     * Filled by initConstants; every array size, array position, byte value and the port in
     * runSession is read from it, so changing one entry alters every place that reads that index.
     */
    private static int[] constants;

    /**
     * Keys the entry by its serial boxed as Short, so find must box the same short value for the
     * lookup to match; what a second entry with the same serial does is up to HashStore.store.
     */
    public static void register(RegistryEntry entry) {
        registry.store(new Short(entry.serial), entry);
    }

    /**
     * Boxes id the same way register does and casts whatever lookup returns to RegistryEntry.
     */
    public static RegistryEntry find(short id) {
        return (RegistryEntry) registry.lookup(new Short(id));
    }

    /**
     * Returns the entry's width field by dereferencing find's result directly, so the id must
     * already be registered for this to work.
     */
    public static short getGroup(short id) {
        return find(id).width;
    }

    /**
     * Returns the first entry, in the table's enumeration order, whose host equals name and whose
     * level either matches level or equals constants[0], which is 2. A stored level of 2 therefore
     * matches any requested level. For example, with level 5, entries of level 5 or 2 with the
     * right host qualify, while one of level 3 is skipped. Returns null once the enumeration runs
     * out, including on an empty table.
     */
    public static RegistryEntry findByName(String name, byte level) {
        Enumeration entries = registry.table.elements();

        RegistryEntry entry;
        do {
            if (!entries.hasMoreElements()) {
                return null;
            }

            entry = (RegistryEntry) entries.nextElement();
        } while (!entry.host.equals(name) || entry.level != constants[0] && entry.level != level);

        return entry;
    }

    // Connects to the server every few seconds until stopped, reading the status reply and the entry lists.
    public static void runSession() {
        // Each pass checks stopped first. Otherwise the whole body runs inside a try whose empty
        // catch absorbs anything not handled deeper, such as an interrupt during the sleep, and
        // the loop goes on.
        while (true) {
            if (!stopped) {
                try {
                    if (!helloSent) {
                        // The loading screen is shown on every pass until a handshake has been
                        // written once.
                        MainScreen.showLoading();
                    }

                    // The 3120 ms pause runs before every connection attempt, including the first
                    // one and each retry after a failure, so it sets the polling and retry rate.
                    Thread.sleep(3120L);
                    // The host comes from a 30-byte array (constants[1] is 30). Positions 0
                    // through 29 are all assigned, using the shift and xor entries of constants,
                    // before TextCodec.decodeBytePairs turns the array into a string.
                    byte[] hostBytes = new byte[constants[1]];
                    hostBytes[constants[2]] = (byte) constants[2];
                    hostBytes[constants[3]] = (byte) constants[4];
                    hostBytes[constants[0]] = (byte) constants[2];
                    hostBytes[constants[5]] = (byte) constants[6];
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
                    hostBytes[constants[23]] = (byte) constants[12];
                    hostBytes[constants[24]] = (byte) constants[2];
                    hostBytes[constants[25]] = (byte) constants[21];
                    hostBytes[constants[26]] = (byte) constants[2];
                    hostBytes[constants[27]] = (byte) constants[28];
                    hostBytes[constants[29]] = (byte) constants[2];
                    hostBytes[constants[30]] = (byte) constants[31];
                    hostBytes[constants[32]] = (byte) constants[2];
                    hostBytes[constants[33]] = (byte) constants[12];
                    hostBytes[constants[34]] = (byte) constants[2];
                    hostBytes[constants[35]] = (byte) constants[6];
                    hostBytes[constants[36]] = (byte) constants[2];
                    hostBytes[constants[37]] = (byte) constants[9];
                    hostBytes[constants[38]] = (byte) constants[2];
                    hostBytes[constants[39]] = (byte) constants[4];
                    String host = TextCodec.decodeBytePairs(hostBytes);
                    // The port is constants[40], 6666.
                    int port = constants[40];

                    try {
                        // try-with-resources closes the socket when control leaves the block,
                        // including through the continue statements inside it, so every pass uses
                        // a new connection.
                        try (Socket socket = NetUtil.openSocket(host, port)) {
                            // Autoflush is on because constants[3] is 1, so println sends the
                            // handshake at once; without it, the readLine below could wait for a
                            // reply to a request still held in the buffer.
                            PrintWriter writer = new PrintWriter(new OutputStreamWriter(socket.getOutputStream(), StandardCharsets.UTF_8), constants[3] != 0);
                            BufferedReader reader = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8));
                            // The handshake is written only while no reply has been accepted; once
                            // verified is true, later connections go straight to reading.
                            if (!verified) {
                                writer.println(ClientInfo.handshake);
                                // constants[3] is 1, so this sets helloSent to true and stops the
                                // loading screen on later passes.
                                helloSent = constants[3] != 0;
                            }

                            // A closed stream gives null here and trim throws, which is handled by
                            // the connectError catch like a failed connect.
                            String reply = reader.readLine().trim();
                            // The expected reply is decoded from a two-byte array (constants[0] is
                            // 2), and verified is reassigned on every reply, so a later mismatch
                            // makes the next connection send the handshake again.
                            byte[] okBytes = new byte[constants[0]];
                            okBytes[constants[2]] = (byte) constants[2];
                            okBytes[constants[3]] = (byte) constants[4];
                            verified = reply.equals(TextCodec.decodeBytePairs(okBytes));
                            if (!verified) {
                                // On a rejected reply, the next line is shown as the status and
                                // the pass ends; nothing else is read or changed.
                                MainScreen.showStatus(reader.readLine());
                                continue;
                            }

                            String header = reader.readLine();
                            // The count must parse as an int, and a bad value throws
                            // NumberFormatException, which is handled as a connection error. A
                            // count of zero or less reads no body lines.
                            int lineCount = Integer.parseInt(reader.readLine());
                            StringBuffer body = new StringBuffer();
                            int lineIndex = constants[2];

                            // Appends each line followed by the string from newlineBytes, so a
                            // count of 3 with lines a, b, c yields a, separator, b, separator, c,
                            // separator, with a separator after the last line too. A line missing
                            // from the stream is appended by StringBuffer as the text null.
                            while (lineIndex < lineCount) {
                                body.append(reader.readLine());
                                byte[] newlineBytes = new byte[constants[0]];
                                newlineBytes[constants[2]] = (byte) constants[2];
                                newlineBytes[constants[3]] = (byte) constants[16];
                                body.append(TextCodec.decodeBytePairs(newlineBytes));
                                ++lineIndex;
                            }

                            String footer = reader.readLine();
                            // Header, body and footer are appended in that order as three
                            // consecutive elements for each accepted session.
                            MessageStore.messages.addElement(header);
                            MessageStore.messages.addElement(body.toString());
                            MessageStore.messages.addElement(footer);
                            String entryList = reader.readLine();
                            String pendingList = reader.readLine();
                            byte[] commaBytes = new byte[constants[0]];
                            commaBytes[constants[2]] = (byte) constants[2];
                            commaBytes[constants[3]] = (byte) constants[41];
                            // The pending line is split on the separator built in commaBytes, and
                            // each trimmed item is added to pending without clearing it first, so
                            // items from earlier passes remain.
                            String[] pendingItems = StringUtil.split(pendingList, TextCodec.decodeBytePairs(commaBytes));
                            int itemIndex = constants[2];

                            while (itemIndex < pendingItems.length) {
                                pending.addElement(pendingItems[itemIndex].trim());
                                ++itemIndex;
                            }

                            // activeView is cleared before the entry list is parsed, even if
                            // parsing then fails.
                            MainScreen.activeView = null;

                            try {
                                byte[] separatorBytes = new byte[constants[0]];
                                separatorBytes[constants[2]] = (byte) constants[2];
                                separatorBytes[constants[3]] = (byte) constants[41];
                                // The entry list uses the same separator as the pending list, and
                                // each piece becomes one row across the five IndexTable arrays.
                                String[] entries = StringUtil.split(entryList, TextCodec.decodeBytePairs(separatorBytes));
                                // All five IndexTable arrays are filled as new ones of the
                                // same length and replace the old ones only once every entry
                                // has parsed. If parsing fails partway, the old ones are left
                                // in place.
                                String[] newNames = new String[entries.length];
                                String[] newLabels = new String[entries.length];
                                short[] newSizes = new short[entries.length];
                                byte[] newFlags = new byte[entries.length];
                                int[] newOffsets = new int[entries.length];
                                int entryIndex = constants[2];

                                while (entryIndex < entries.length) {
                                    // Each entry is trimmed before it is split, so spaces next to
                                    // the list separator do not reach the name or the last field.
                                    String entry = entries[entryIndex].trim();
                                    byte[] colonBytes = new byte[constants[0]];
                                    colonBytes[constants[2]] = (byte) constants[2];
                                    colonBytes[constants[3]] = (byte) constants[42];
                                    // An entry needs at least four fields split on the colonBytes
                                    // separator: name at 0, label at 1, a size that parses as
                                    // short at 2 and flags that parse as byte at 3. Extra fields
                                    // are ignored, while fewer fields or bad numbers throw and
                                    // send control to the loadError catch.
                                    String[] fields = StringUtil.split(entry, TextCodec.decodeBytePairs(colonBytes));
                                    newNames[entryIndex] = fields[constants[2]];
                                    newLabels[entryIndex] = fields[constants[3]];
                                    newSizes[entryIndex] = Short.parseShort(fields[constants[0]]);
                                    newFlags[entryIndex] = Byte.parseByte(fields[constants[5]]);
                                    // Offsets are just the row's own index, so row 0 gets 0, row 1
                                    // gets 1, and so on.
                                    newOffsets[entryIndex] = entryIndex;
                                    ++entryIndex;
                                }
                                IndexTable.names = newNames;
                                IndexTable.labels = newLabels;
                                IndexTable.sizes = newSizes;
                                IndexTable.flags = newFlags;
                                IndexTable.offsets = newOffsets;

                                // Runs only after all five arrays are replaced, calling saveIndex,
                                // clearStores, initScreens and refresh in that order. If one of
                                // these throws, the new arrays are already in place while the load
                                // error message is shown.
                                IndexTable.saveIndex();
                                StoreManager.clearStores();
                                MainScreen.initScreens();
                                MainScreen.resourceLoader.refresh();
                                // constants[2] is 0, so stopped becomes false and polling
                                // continues after a successful load.
                                stopped = constants[2] != 0;
                            } catch (Exception loadError) {
                                // The load error message comes from a 50-byte array (constants[6]
                                // is 50) whose positions 0 to 49 are all assigned before it is
                                // decoded and shown as the status.
                                byte[] loadErrorBytes = new byte[constants[6]];
                                loadErrorBytes[constants[2]] = (byte) constants[2];
                                loadErrorBytes[constants[3]] = (byte) constants[43];
                                loadErrorBytes[constants[0]] = (byte) constants[1];
                                loadErrorBytes[constants[5]] = (byte) constants[44];
                                loadErrorBytes[constants[7]] = (byte) constants[2];
                                loadErrorBytes[constants[8]] = (byte) constants[45];
                                loadErrorBytes[constants[10]] = (byte) constants[2];
                                loadErrorBytes[constants[11]] = (byte) constants[46];
                                loadErrorBytes[constants[13]] = (byte) constants[2];
                                loadErrorBytes[constants[14]] = (byte) constants[47];
                                loadErrorBytes[constants[16]] = (byte) constants[2];
                                loadErrorBytes[constants[17]] = (byte) constants[48];
                                loadErrorBytes[constants[19]] = (byte) constants[2];
                                loadErrorBytes[constants[20]] = (byte) constants[49];
                                loadErrorBytes[constants[22]] = (byte) constants[2];
                                loadErrorBytes[constants[23]] = (byte) constants[50];
                                loadErrorBytes[constants[24]] = (byte) constants[2];
                                loadErrorBytes[constants[25]] = (byte) constants[46];
                                loadErrorBytes[constants[26]] = (byte) constants[2];
                                loadErrorBytes[constants[27]] = (byte) constants[50];
                                loadErrorBytes[constants[29]] = (byte) constants[2];
                                loadErrorBytes[constants[30]] = (byte) constants[49];
                                loadErrorBytes[constants[32]] = (byte) constants[2];
                                loadErrorBytes[constants[33]] = (byte) constants[51];
                                loadErrorBytes[constants[34]] = (byte) constants[2];
                                loadErrorBytes[constants[35]] = (byte) constants[52];
                                loadErrorBytes[constants[36]] = (byte) constants[2];
                                loadErrorBytes[constants[37]] = (byte) constants[46];
                                loadErrorBytes[constants[38]] = (byte) constants[2];
                                loadErrorBytes[constants[39]] = (byte) constants[53];
                                loadErrorBytes[constants[1]] = (byte) constants[2];
                                loadErrorBytes[constants[54]] = (byte) constants[55];
                                loadErrorBytes[constants[46]] = (byte) constants[2];
                                loadErrorBytes[constants[56]] = (byte) constants[57];
                                loadErrorBytes[constants[58]] = (byte) constants[2];
                                loadErrorBytes[constants[59]] = (byte) constants[52];
                                loadErrorBytes[constants[60]] = (byte) constants[2];
                                loadErrorBytes[constants[61]] = (byte) constants[46];
                                loadErrorBytes[constants[62]] = (byte) constants[2];
                                loadErrorBytes[constants[63]] = (byte) constants[53];
                                loadErrorBytes[constants[64]] = (byte) constants[2];
                                loadErrorBytes[constants[65]] = (byte) constants[66];
                                loadErrorBytes[constants[67]] = (byte) constants[2];
                                loadErrorBytes[constants[68]] = (byte) constants[69];
                                loadErrorBytes[constants[41]] = (byte) constants[2];
                                loadErrorBytes[constants[70]] = (byte) constants[71];
                                loadErrorBytes[constants[12]] = (byte) constants[2];
                                loadErrorBytes[constants[72]] = (byte) constants[66];
                                loadErrorBytes[constants[73]] = (byte) constants[2];
                                loadErrorBytes[constants[4]] = (byte) constants[69];
                                MainScreen.showStatus(TextCodec.decodeBytePairs(loadErrorBytes));
                            }
                            // Ends the pass after a load, whether it succeeded or not; the socket
                            // closes as control leaves the block.
                            continue;
                        }
                    } catch (Exception connectError) {
                        // Catches failures from connecting, from reading, a missing line or a bad
                        // line count. The stack trace is printed and a fixed message from a
                        // 56-byte array (constants[28] is 56) is shown, then the loop retries
                        // after the next sleep.
                        connectError.printStackTrace();
                        byte[] connectErrorBytes = new byte[constants[28]];
                        connectErrorBytes[constants[2]] = (byte) constants[2];
                        connectErrorBytes[constants[3]] = (byte) constants[74];
                        connectErrorBytes[constants[0]] = (byte) constants[2];
                        connectErrorBytes[constants[5]] = (byte) constants[52];
                        connectErrorBytes[constants[7]] = (byte) constants[2];
                        connectErrorBytes[constants[8]] = (byte) constants[75];
                        connectErrorBytes[constants[10]] = (byte) constants[2];
                        connectErrorBytes[constants[11]] = (byte) constants[51];
                        connectErrorBytes[constants[13]] = (byte) constants[2];
                        connectErrorBytes[constants[14]] = (byte) constants[76];
                        connectErrorBytes[constants[16]] = (byte) constants[2];
                        connectErrorBytes[constants[17]] = (byte) constants[46];
                        connectErrorBytes[constants[19]] = (byte) constants[2];
                        connectErrorBytes[constants[20]] = (byte) constants[77];
                        connectErrorBytes[constants[22]] = (byte) constants[2];
                        connectErrorBytes[constants[23]] = (byte) constants[52];
                        connectErrorBytes[constants[24]] = (byte) constants[1];
                        connectErrorBytes[constants[25]] = (byte) constants[78];
                        connectErrorBytes[constants[26]] = (byte) constants[2];
                        connectErrorBytes[constants[27]] = (byte) constants[46];
                        connectErrorBytes[constants[29]] = (byte) constants[2];
                        connectErrorBytes[constants[30]] = (byte) constants[79];
                        connectErrorBytes[constants[32]] = (byte) constants[1];
                        connectErrorBytes[constants[33]] = (byte) constants[80];
                        connectErrorBytes[constants[34]] = (byte) constants[2];
                        connectErrorBytes[constants[35]] = (byte) constants[77];
                        connectErrorBytes[constants[36]] = (byte) constants[2];
                        connectErrorBytes[constants[37]] = (byte) constants[46];
                        connectErrorBytes[constants[38]] = (byte) constants[2];
                        connectErrorBytes[constants[39]] = (byte) constants[51];
                        connectErrorBytes[constants[1]] = (byte) constants[1];
                        connectErrorBytes[constants[54]] = (byte) constants[81];
                        connectErrorBytes[constants[46]] = (byte) constants[2];
                        connectErrorBytes[constants[56]] = (byte) constants[45];
                        connectErrorBytes[constants[58]] = (byte) constants[2];
                        connectErrorBytes[constants[59]] = (byte) constants[46];
                        connectErrorBytes[constants[60]] = (byte) constants[2];
                        connectErrorBytes[constants[61]] = (byte) constants[77];
                        connectErrorBytes[constants[62]] = (byte) constants[1];
                        connectErrorBytes[constants[63]] = (byte) constants[82];
                        connectErrorBytes[constants[64]] = (byte) constants[2];
                        connectErrorBytes[constants[65]] = (byte) constants[45];
                        connectErrorBytes[constants[67]] = (byte) constants[2];
                        connectErrorBytes[constants[68]] = (byte) constants[46];
                        connectErrorBytes[constants[41]] = (byte) constants[2];
                        connectErrorBytes[constants[70]] = (byte) constants[53];
                        connectErrorBytes[constants[12]] = (byte) constants[2];
                        connectErrorBytes[constants[72]] = (byte) constants[66];
                        connectErrorBytes[constants[73]] = (byte) constants[2];
                        connectErrorBytes[constants[4]] = (byte) constants[69];
                        connectErrorBytes[constants[6]] = (byte) constants[2];
                        connectErrorBytes[constants[9]] = (byte) constants[71];
                        connectErrorBytes[constants[83]] = (byte) constants[2];
                        connectErrorBytes[constants[15]] = (byte) constants[66];
                        connectErrorBytes[constants[18]] = (byte) constants[2];
                        connectErrorBytes[constants[21]] = (byte) constants[69];
                        MainScreen.showStatus(TextCodec.decodeBytePairs(connectErrorBytes));
                    }
                } catch (Exception ignored) {
                }

                continue;
            }

            // Reached only when stopped is true at the top of a pass.
            return;
        }
    }

    /**
     * Order matters here: constants is filled first, because every index and size in this class
     * comes from it, and then registry and pending are created fresh. Calling it again replaces
     * both, dropping all registered entries and pending items.
     */
    public static void cinitclone() {
        initConstants();
        registry = new HashStore();
        pending = new ElementList();
    }

    // Indices, byte values and the port used by runSession.
    private static void initConstants() {
        // Some values are written as shifts or an xor: 1 << 1 is 2, 3 << 2 is 12, 3 << 3 is 24 and
        // 160 ^ 181 is 21. With these, entries 2, 3, 0, 5 through 39 hold the positions 0 through
        // 29 in order, and the byte arrays in runSession rely on that.
        constants = new int[84];
        constants[0] = 1 << 1;
        constants[1] = 30;
        constants[2] = 0;
        constants[3] = 1;
        constants[4] = 49;
        constants[5] = 3;
        constants[6] = 50;
        constants[7] = 1 << 2;
        constants[8] = 5;
        constants[9] = 51;
        constants[10] = 3 << 1;
        constants[11] = 7;
        constants[12] = 46;
        constants[13] = 1 << 3;
        constants[14] = 9;
        constants[15] = 53;
        constants[16] = 10;
        constants[17] = 11;
        constants[18] = 54;
        constants[19] = 3 << 2;
        constants[20] = 13;
        constants[21] = 55;
        constants[22] = 14;
        constants[23] = 15;
        constants[24] = 16;
        constants[25] = 17;
        constants[26] = 18;
        constants[27] = 19;
        constants[28] = 56;
        constants[29] = 20;
        constants[30] = 160 ^ 181;
        constants[31] = 57;
        constants[32] = 22;
        constants[33] = 23;
        constants[34] = 3 << 3;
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
        constants[62] = 38;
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

    /**
     * Resets every static field to its default. Afterwards cinitclone must run again before
     * register, find, getGroup, findByName or runSession, since they all read registry or
     * constants.
     */
    public static void clears() {
        registry = null;
        stopped = false;
        verified = false;
        pending = null;
        helloSent = false;
        constants = null;
    }

    static {
        // Static.regClass runs before cinitclone, so all fields are set up as soon as the class is
        // initialized.
        Static.regClass(145);
        cinitclone();
    }
}
