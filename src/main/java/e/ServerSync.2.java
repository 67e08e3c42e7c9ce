/*
 * Keeps a registry of items keyed by short id and runs a blocking sync loop that pulls catalog
 * data from a fixed server. Each pass of runSync sleeps, then connects and sends a handshake until
 * one is accepted. On an accepted status it reads a message block into MessageStore, appends item
 * names to items, and parses a catalog line into parallel arrays that replace Catalog's arrays
 * before saving and refreshing the app. Every byte string, field index and the port come from the
 * constants table, so initConstants must run before runSync. The static initialiser does this, and
 * clears() undoes it.
 */
package e;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

public final class ServerSync {
    /**
     * Maps boxed Short ids to RegisteredItem objects. Only register writes to it, so the cast in
     * lookup always holds.
     */
    private static ObjectTable registry;
    /**
     * Loop condition for runSync. It defaults to false, so runSync returns at once unless other
     * code sets this first. Only a successful catalog parse reassigns it here.
     */
    public static boolean syncPending;
    /**
     * Set from the status line of each response. While it is true, later connections skip writing
     * the handshake.
     */
    public static boolean accepted;
    /**
     * Grows with the trimmed item names from every accepted response. Nothing here clears it
     * except clears(), so a second accepted response appends the names again.
     */
    public static ElementList items;
    /**
     * While false, every pass calls AppMain.prepareConnection before connecting. It becomes true
     * once a handshake line has been written.
     */
    public static boolean handshakeSent;
    // Lookup table for the byte values and indices used below
    private static int[] constants;

    /**
     * Builds constants before the tables so that later code indexing constants finds it filled.
     * Calling this again discards every registered item and every collected item name.
     */
    public static void cinitclone() {
        initConstants();
        registry = new ObjectTable();
        items = new ElementList();
    }

    /**
     * Boxes the id as a Short so that lookup, which boxes its argument the same way, finds the
     * same key.
     */
    public static void register(RegisteredItem item) {
        registry.put(new Short(item.id), item);
    }

    public static RegisteredItem lookup(short id) {
        return (RegisteredItem) registry.lookup(new Short(id));
    }

    // Polls the server until the catalog data has been received
    public static void runSync() {
        "".length();
        if ("   ".length() < -" ".length()) {
            return;
        }
        // Each pass sleeps 3120 ms before connecting, so even the first attempt waits about three
        // seconds. Failed passes show a dialog and go round again.
        while (syncPending) {
            try {
                if (!handshakeSent) {
                    // Repeated on every pass until a handshake has actually been written, not
                    // merely attempted.
                    AppMain.prepareConnection();
                }
                // An InterruptedException from here skips the connection entirely; the outer catch
                // continues with the next pass.
                Thread.sleep(3120L);
                String host = TextCodec.bytesToString(new byte[]{(byte) constants[1], (byte) constants[3], (byte) constants[1], (byte) constants[6], (byte) constants[1], (byte) constants[9], (byte) constants[1], (byte) constants[12], (byte) constants[1], (byte) constants[15], (byte) constants[1], (byte) constants[18], (byte) constants[1], (byte) constants[21], (byte) constants[1], (byte) constants[12], (byte) constants[1], (byte) constants[21], (byte) constants[1], (byte) constants[28], (byte) constants[1], (byte) constants[31], (byte) constants[1], (byte) constants[12], (byte) constants[1], (byte) constants[6], (byte) constants[1], (byte) constants[9], (byte) constants[1], (byte) constants[3]});
                // The port and the host string above are both built from the constants table, so
                // changing either means changing initConstants.
                int port = constants[40];
                try {
                    // Try-with-resources closes the socket on every path, including the returns
                    // and the exceptions caught below.
                    try (Socket socket = Connector.connect(host, port)) {
                        OutputStream outputStream = socket.getOutputStream();
                        // Autoflush is on because constants[2] is " ".length(), which is 1.
                        // Without it, the handshake from println would sit in the buffer while
                        // readLine waits for a reply.
                        PrintWriter writer = new PrintWriter(new OutputStreamWriter(outputStream, StandardCharsets.UTF_8), constants[2] != 0);
                        InputStream inputStream = socket.getInputStream();
                        BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.UTF_8));
                        // Sent only before the first accepted status. A rejection resets accepted,
                        // so the next pass sends it again.
                        if (!accepted) {
                            writer.println(ClientInfo.handshake);
                            handshakeSent = constants[2] != 0;
                        }
                        // If the server closes the stream, readLine returns null and trim throws
                        // NullPointerException. The connection catch then reports it, and the loop
                        // retries.
                        String status = reader.readLine().trim();
                        // Only an exact match with this fixed string counts as acceptance. Any
                        // other status takes the else branch, which shows the following line as a
                        // dialog.
                        accepted = status.equals(TextCodec.bytesToString(new byte[]{(byte) constants[1], (byte) constants[3]}));
                        if (accepted) {
                            // An accepted response is read as, in order: a title, a line count,
                            // that many body lines, a footer, a catalog line and an item line.
                            String title = reader.readLine();
                            String countLine = reader.readLine();
                            // A non-numeric count throws NumberFormatException into the connection
                            // catch. A count of zero or less leaves the body empty.
                            int lineCount = Integer.parseInt(countLine);
                            StringBuffer buffer = new StringBuffer();
                            int line = constants[1];
                            "".length();
                            if (-" ".length() > " ".length()) {
                                return;
                            }
                            // Every body line is followed by the separator, so the buffer also
                            // ends with one. For example, a count of 2 with lines "a" and "b"
                            // gives "a", sep, "b", sep.
                            for (; !(line >= lineCount); line++) {
                                StringBuffer now = buffer.append(reader.readLine());
                                now.append(TextCodec.bytesToString(new byte[]{(byte) constants[1], (byte) constants[16]}));
                                "".length();
                            }
                            String footer = reader.readLine();
                            // Appends three elements per accepted response, in the order title,
                            // body, footer. Readers of messages37 rely on that grouping of three.
                            MessageStore.messages37.addElement(title);
                            MessageStore.messages37.addElement(buffer.toString());
                            MessageStore.messages37.addElement(footer);
                            String catalogLine = reader.readLine();
                            String itemLine = reader.readLine();
                            // Splits the item line on a separator string built from constants[41].
                            // The catalog line uses the same separator between its entries.
                            String[] itemParts = StringUtil.split(itemLine, TextCodec.bytesToString(new byte[]{(byte) constants[1], (byte) constants[41]}));
                            int m = constants[1];
                            "".length();
                            if ("   ".length() != "   ".length()) {
                                return;
                            }
                            for (; !(m >= itemParts.length); m++) {
                                items.addElement(itemParts[m].trim());
                            }
                            // Cleared before parsing, so it stays null even if the parse below
                            // fails.
                            AppMain.cachedData = null;
                            try {
                                // Each catalog entry is split again on the constants[42]
                                // separator. Its fields are key, value, weight and flag, at
                                // indices constants[1], constants[2], constants[4] (2) and
                                // constants[5] (3).
                                String[] entries = StringUtil.split(catalogLine, TextCodec.bytesToString(new byte[]{(byte) constants[1], (byte) constants[41]}));
                                String[] newKeys = new String[entries.length];
                                String[] newValues = new String[entries.length];
                                short[] newWeights = new short[entries.length];
                                byte[] newFlags = new byte[entries.length];
                                // Filled with 0..length-1, so entry n keeps its position as its
                                // index.
                                int[] newIndexes = new int[entries.length];
                                int n = constants[1];
                                "".length();
                                if ((0xbc ^ 0xb9) <= 0) {
                                    return;
                                }
                                for (; !(n >= entries.length); n++) {
                                    String entry = entries[n].trim();
                                    String[] fields = StringUtil.split(entry, TextCodec.bytesToString(new byte[]{(byte) constants[1], (byte) constants[42]}));
                                    newKeys[n] = fields[constants[1]];
                                    newValues[n] = fields[constants[2]];
                                    // parseShort and parseByte throw on text outside -32768..32767
                                    // and -128..127, and a short entry throws
                                    // ArrayIndexOutOfBoundsException; the arrays are replaced only
                                    // after the loop, and the error goes to the parse catch below.
                                    newWeights[n] = Short.parseShort(fields[constants[4]]);
                                    newFlags[n] = Byte.parseByte(fields[constants[5]]);
                                    newIndexes[n] = n;
                                }
                                // The five arrays are swapped in only after every entry has
                                // parsed, so a bad entry leaves Catalog as it was. The assignments
                                // happen one after another, so other threads may briefly see a mix
                                // of old and new arrays.
                                Catalog.keys = newKeys;
                                Catalog.values = newValues;
                                Catalog.weights = newWeights;
                                Catalog.flags = newFlags;
                                Catalog.indexes = newIndexes;
                                // Runs after the arrays are replaced because saveData and the
                                // manager and map refresh read the new Catalog contents.
                                Catalog.saveData();
                                StoreCleaner.deleteLegacyStores();
                                AppMain.initManagers();
                                AppMain.mapView.refresh();
                                syncPending = constants[1] != 0;
                            } catch (Exception parseError) {
                                AppMain.showInfoDialog(TextCodec.bytesToString(new byte[]{(byte) constants[1], (byte) constants[43], (byte) constants[0], (byte) constants[44], (byte) constants[1], (byte) constants[45], (byte) constants[1], (byte) constants[46], (byte) constants[1], (byte) constants[47], (byte) constants[1], (byte) constants[48], (byte) constants[1], (byte) constants[49], (byte) constants[1], (byte) constants[50], (byte) constants[1], (byte) constants[46], (byte) constants[1], (byte) constants[50], (byte) constants[1], (byte) constants[49], (byte) constants[1], (byte) constants[51], (byte) constants[1], (byte) constants[52], (byte) constants[1], (byte) constants[46], (byte) constants[1], (byte) constants[53], (byte) constants[1], (byte) constants[55], (byte) constants[1], (byte) constants[57], (byte) constants[1], (byte) constants[52], (byte) constants[1], (byte) constants[46], (byte) constants[1], (byte) constants[53], (byte) constants[1], (byte) constants[66], (byte) constants[1], (byte) constants[69], (byte) constants[1], (byte) constants[71], (byte) constants[1], (byte) constants[66], (byte) constants[1], (byte) constants[69]}));
                                "".length();
                                if (-"  ".length() >= 0) {
                                    return;
                                }
                            }
                            "".length();
                            if (((0x58 ^ 0x7f) << " ".length() & ~((0x21 ^ 6) << " ".length())) != (" "
                                    .length() << (" ".length() << " ".length())
                                    & ~(" ".length() << (" ".length() << " ".length())))) {
                                return;
                            }
                        } else {
                            // For a rejected status, the server's next line is shown as the
                            // message. accepted is now false, so the handshake is resent next
                            // time.
                            AppMain.showInfoDialog(reader.readLine());
                        }
                    }
                    "".length();
                    if (null != null) {
                        return;
                    }
                    continue;
                } catch (Exception connectionError) {
                    connectionError.printStackTrace();
                    AppMain.showInfoDialog(TextCodec.bytesToString(new byte[]{(byte) constants[1], (byte) constants[74], (byte) constants[1], (byte) constants[52], (byte) constants[1], (byte) constants[75], (byte) constants[1], (byte) constants[51], (byte) constants[1], (byte) constants[76], (byte) constants[1], (byte) constants[46], (byte) constants[1], (byte) constants[77], (byte) constants[1], (byte) constants[52], (byte) constants[0], (byte) constants[78], (byte) constants[1], (byte) constants[46], (byte) constants[1], (byte) constants[79], (byte) constants[0], (byte) constants[80], (byte) constants[1], (byte) constants[77], (byte) constants[1], (byte) constants[46], (byte) constants[1], (byte) constants[51], (byte) constants[0], (byte) constants[81], (byte) constants[1], (byte) constants[45], (byte) constants[1], (byte) constants[46], (byte) constants[1], (byte) constants[77], (byte) constants[0], (byte) constants[82], (byte) constants[1], (byte) constants[45], (byte) constants[1], (byte) constants[46], (byte) constants[1], (byte) constants[53], (byte) constants[1], (byte) constants[66], (byte) constants[1], (byte) constants[69], (byte) constants[1], (byte) constants[71], (byte) constants[1], (byte) constants[66], (byte) constants[1], (byte) constants[69]}));
                }
            } catch (Exception interrupted) {
                continue;
            }
            "".length();
            if (" ".length() << (" ".length() << " ".length()) <= " ".length() << " ".length()) {
                return;
            }
        }
    }

    /**
     * Fills all 84 entries from integer expressions. Many entries serve as bytes for TextCodec
     * strings, while others act as array indices, flags or the port.
     */
    private static void initConstants() {
        constants = new int[84];
        constants[0] = ((0xe5 ^ 0xc0) << (" ".length() << " ".length()) ^ 106 + 42 - 102 + 109) << " ".length();
        constants[1] = ((0x3a ^ 0x67) << " ".length() ^ 47 + 24 - 67 + 167) << (" ".length() << " ".length())
                & ((0x2e ^ 0x67 ^ (0x70 ^ 0x7b) << "   ".length()) << (" ".length() << " ".length()) ^ -" ".length());
        constants[2] = " ".length();
        constants[3] = "   ".length() << (" ".length() << (" ".length() << " ".length())) ^ " ".length();
        constants[4] = " ".length() << " ".length();
        constants[5] = "   ".length();
        constants[6] = ((0x4b ^ 0x60) << (" ".length() << " ".length()) ^ 16 + 30 - -25 + 110) << " ".length();
        constants[7] = " ".length() << (" ".length() << " ".length());
        constants[8] = 0x2e ^ 0x2b;
        constants[9] = 0x7b ^ 0x48;
        constants[10] = "   ".length() << " ".length();
        constants[11] = 7 ^ 0;
        constants[12] = (0xbe ^ 0xa9) << " ".length();
        constants[13] = " ".length() << "   ".length();
        constants[14] = 45 + 162 - 203 + 159 ^ (0xcb ^ 0x9e) << " ".length();
        constants[15] = 0xa ^ 0x3f;
        constants[16] = (4 ^ 1) << " ".length();
        constants[17] = 0x34 ^ 0x2b ^ (0xc1 ^ 0xc4) << (" ".length() << " ".length());
        constants[18] = (0x18 ^ 0x31 ^ (0x9f ^ 0x86) << " ".length()) << " ".length();
        constants[19] = "   ".length() << (" ".length() << " ".length());
        constants[20] = 0xb5 ^ 0xb8;
        constants[21] = 0x60 ^ 0x57;
        constants[22] = (0x41 ^ 0x46) << " ".length();
        constants[23] = (0x65 ^ 0x40) << (" ".length() << " ".length()) ^ 116 + 64 - 128 + 103;
        constants[24] = " ".length() << (" ".length() << (" ".length() << " ".length()));
        constants[25] = 0xdf ^ 0xaa ^ (0x10 ^ 9) << (" ".length() << " ".length());
        constants[26] = (0xa9 ^ 0x90 ^ "   ".length() << (" ".length() << (" ".length() << " ".length()))) << " ".length();
        constants[27] = 0x15 ^ 6;
        constants[28] = (16 + 126 - 124 + 111 ^ (0xd1 ^ 0x92) << " ".length()) << "   ".length();
        constants[29] = ((0x57 ^ 0x4a) << (" ".length() << " ".length()) ^ (0x18 ^ 0x69))
                << (" ".length() << " ".length());
        constants[30] = 0x42 ^ 0x57;
        constants[31] = 0x15 ^ 0x24 ^ " ".length() << "   ".length();
        constants[32] = (0x78 ^ 0x73) << " ".length();
        constants[33] = 0x68 ^ 0x7f;
        constants[34] = "   ".length() << "   ".length();
        constants[35] = 0x54 ^ 0x4d;
        constants[36] = (0xc8 ^ 0xc5) << " ".length();
        constants[37] = 7 ^ 0x5a ^ (0x85 ^ 0xa6) << " ".length();
        constants[38] = (100 + 34 - 61 + 70 ^ (0x44 ^ 0x55) << "   ".length()) << (" ".length() << " ".length());
        constants[39] = 0x23 ^ 0x6c ^ (0x94 ^ 0xbd) << " ".length();
        constants[40] = ((0xe4 ^ 0xbf) << " ".length())
                + (119 + 80 - 156 + 96 << (" ".length() << (" ".length() << " ".length())))
                - (9 + 4 - -162 + 76 << " ".length()) + (1225 + 449 - 1145 + 900) << " ".length();
        constants[41] = ((0x51 ^ 0x44) << "   ".length() ^ 92 + 22 - -3 + 46) << (" ".length() << " ".length());
        constants[42] = (0x50 ^ 0x4d) << " ".length();
        constants[43] = (0x89 ^ 0x8e ^ (0x5a ^ 0x5f) << (" ".length() << " ".length())) << (" ".length() << " ".length());
        constants[44] = -(0x8e ^ 0xa7);
        constants[45] = 0x55 ^ 0x74 ^ (0x33 ^ 0x3a) << "   ".length();
        constants[46] = " ".length() << (0xa0 ^ 0xa5);
        constants[47] = (1 ^ 0x48 ^ (0xa2 ^ 0x8b) << " ".length()) << (" ".length() << " ".length());
        constants[48] = 0x74 ^ 0x23 ^ (0x63 ^ 0x64) << "   ".length();
        constants[49] = 0x4b ^ 0x2a;
        constants[50] = (0x44 ^ 0x5d) << (" ".length() << " ".length());
        constants[51] = (0xb3 ^ 0x82 ^ "   ".length() << " ".length()) << " ".length();
        constants[52] = (0xc9 ^ 0xc4) << "   ".length();
        constants[53] = (0xf3 ^ 0x90) << " ".length() ^ 63 + 140 - 170 + 148;
        constants[54] = 0x93 ^ 0x8c;
        constants[55] = -(0xd9 ^ 0xc6);
        constants[56] = 0x47 ^ 0x66;
        constants[57] = 0x6f ^ 0xc;
        constants[58] = ((0x3a ^ 0x31) << (" ".length() << " ".length()) ^ (0xaf ^ 0x92)) << " ".length();
        constants[59] = 0x5b ^ 0x78;
        constants[60] = (0xca ^ 0xc3) << (" ".length() << " ".length());
        constants[61] = 0xbb ^ 0x90 ^ (0x6b ^ 0x6c) << " ".length();
        constants[62] = (0x51 ^ 0x42) << " ".length();
        constants[63] = 0x7d ^ 0x5a;
        constants[64] = (0xa7 ^ 0xa2) << "   ".length();
        constants[65] = (0x4f ^ 0x62) << " ".length() ^ (0xf6 ^ 0x85);
        constants[66] = 0xe2 ^ 0x87;
        constants[67] = (0 ^ 0x15) << " ".length();
        constants[68] = 0x26 ^ 0xd;
        constants[69] = (8 ^ 0x2f ^ (0x97 ^ 0x98) << " ".length()) << " ".length();
        constants[70] = 0x17 ^ 0x3a;
        constants[71] = (0xc3 ^ 0xba ^ (0x49 ^ 0x68) << " ".length()) << " ".length();
        constants[72] = 0x23 ^ 0xc;
        constants[73] = "   ".length() << (" ".length() << (" ".length() << " ".length()));
        constants[74] = 0x88 ^ 0xc3;
        constants[75] = -((0x91 ^ 0x96) << (" ".length() << (" ".length() << " ".length()))
                ^ (0x3a ^ 0x25) << (" ".length() << " ".length()));
        constants[76] = 0xcc ^ 0xab;
        constants[77] = (0x6a ^ 0x77) << (" ".length() << " ".length());
        constants[78] = -(0x4a ^ 0x3f ^ (0x47 ^ 0x4e) << "   ".length());
        constants[79] = (0xaa ^ 0x9f) << (" ".length() << " ".length()) ^ 24 + 128 - -20 + 19;
        constants[80] = -(0x8e ^ 0xa9 ^ (0x1c ^ 0x2f) << " ".length());
        constants[81] = -(0xbb ^ 0x94);
        constants[82] = -(" ".length() << (0x94 ^ 0x91) ^ (0x91 ^ 0x94));
        constants[83] = ((0x28 ^ 0x27) << " ".length() ^ (0x32 ^ 0x21)) << (" ".length() << " ".length());
    }

    /**
     * Resets every static to its default. Afterwards register and lookup throw
     * NullPointerException, and runSync returns at once because syncPending is false, until
     * cinitclone runs again.
     */
    public static void clears() {
        registry = null;
        syncPending = false;
        accepted = false;
        items = null;
        handshakeSent = false;
        constants = null;
    }
    static {
        // The static initialiser registers the class with Static and then builds the tables. This
        // way registry, items and constants exist before any static method can run.
        Static.regClass(68);
        cinitclone();
    }
}
