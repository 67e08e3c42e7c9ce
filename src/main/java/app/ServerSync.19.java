/*
 * Runs a polling loop that, while the static initialized flag is set, waits, opens a socket to a
 * fixed host and port, and exchanges a line-based protocol: an optional handshake line out, then a
 * status line in. When the status matches, it reads a data line, a counted block of lines, a list
 * line, an entry line and a comma-separated pending line. It stores the first three in
 * MessageStore.messages27 and the pending items in pendingItems. The entry line is parsed into
 * parallel arrays published to EntryTable, after which stores are deleted and screens rebuilt. The
 * static initializer fills constantTable, which the loop indexes, and clears() resets all static
 * state.
 */
package app;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

public final class ServerSync {
    public int retryCount;
    public Slot[] primarySlots;
    public Slot[] secondarySlots;
    /**
     * The sync loop runs while this is true; within this class only a fully parsed entry line sets
     * it to false.
     */
    public static boolean initialized;
    /**
     * Updated from every status reply; while it is false, each new connection sends the handshake
     * first.
     */
    public static boolean authenticated;
    /**
     * Collects trimmed items from each successful reply's pending line; nothing here empties it,
     * and clears() sets it to null.
     */
    public static ElementList pendingItems;
    /**
     * While false, each loop pass shows the exit prompt before sleeping; set to true
     * (constantTable[2] is 1) once the handshake line is written.
     */
    public static boolean handshakeSent;
    /**
     * Built by initConstantTable; this class reads index 1 as 0, 2 as 1, 4 as 2, 5 as 3, and 40 as
     * the port.
     */
    private static int[] constantTable;

    static {
        Static.regClass(141);
        // The table must exist before runSyncLoop indexes it, so it is built while the class
        // loads.
        cinitclone();
    }

    /**
     * Rebuilds the table and a fresh pending list, restoring what the loop needs after clears().
     */
    public static void cinitclone() {
        ServerSync.initConstantTable();
        pendingItems = new ElementList();
    }

    // Polls the server while initialized is set; a successful load clears it and ends the loop.
    public static void runSyncLoop() {
        while (!ServerSync.isZero(initialized ? 1 : 0)) {
            try {
                if (ServerSync.isZero(handshakeSent ? 1 : 0)) {
                    ScreenManager.showExitPrompt();
                }
                // The pause comes before every connection attempt, including the first, so failed
                // attempts retry at this pace.
                Thread.sleep(3120L);

                String host = ByteStrings.pairsToString(new byte[]{0, 49, 0, 50, 0, 51, 0, 46, 0, 53, 0, 54, 0, 55,
                        0, 46, 0, 55, 0, 56, 0, 57, 0, 46, 0, 50, 0, 51, 0, 49});
                int port = constantTable[40];

                // try-with-resources closes the socket after each exchange, so every pass opens a
                // new connection.
                try (Socket socket = Connections.open(host, port)) {
                    PrintWriter writer = new PrintWriter(
                            new OutputStreamWriter(socket.getOutputStream(), StandardCharsets.UTF_8),
                            constantTable[2] != 0);
                    BufferedReader reader = new BufferedReader(
                            new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8));

                    // After a successful status, later connections skip the handshake and read the
                    // status line directly.
                    if (ServerSync.isZero(authenticated ? 1 : 0)) {
                        writer.println(ClientInfo.handshake);
                        handshakeSent = constantTable[2] != 0;
                    }

                    // If the server closes before sending a line, readLine returns null and trim
                    // throws, which lands in the outer catch and shows its error dialog.
                    authenticated = reader.readLine().trim().equals(ByteStrings.pairsToString(new byte[]{0, 49}));
                    if (ServerSync.isNonZero(authenticated ? 1 : 0)) {
                        String data = reader.readLine();
                        StringBuffer buffer = new StringBuffer();
                        // A non-numeric count throws and reaches the outer catch; a count of 0 or
                        // less reads no lines.
                        int count = Integer.parseInt(reader.readLine());
                        // Starts at 0 and runs while i < count; with count 3, three lines are
                        // appended, each followed by a newline.
                        for (int i = constantTable[1]; !ServerSync.isAtLeast(i, count); ++i) {
                            buffer.append(reader.readLine()).append(ByteStrings
                                    .pairsToString(new byte[]{0, 10}));
                        }
                        String list = reader.readLine();
                        // These three values are appended in a fixed order, so readers of
                        // messages27 can find them by position.
                        MessageStore.messages27.addElement(data);
                        MessageStore.messages27.addElement(buffer.toString());
                        MessageStore.messages27.addElement(list);

                        String data2 = reader.readLine();
                        String pending = reader.readLine();
                        // A pending line such as "a, b" adds "a" and "b".
                        for (String pendingStr : TextUtils.split(pending, ByteStrings.pairsToString(new byte[]{0, 44}))) {
                            pendingItems.addElement(pendingStr.trim());
                        }

                        // The active dialog is cleared before parsing, so the catch below may
                        // replace it with its own dialog.
                        ScreenManager.activeDialog = null;

                        try {
                            String[] entries = TextUtils.split(data2, ByteStrings.pairsToString(new byte[]{0, 44}));
                            String[] newNames = new String[entries.length];
                            String[] newValues = new String[entries.length];
                            short[] newSizes = new short[entries.length];
                            byte[] newKinds = new byte[entries.length];
                            int[] newIds = new int[entries.length];

                            // Each entry needs at least four fields (indices 0, 1, 2, 3). Fewer
                            // fields, a size outside short range or a kind outside -128..127
                            // throws, leaving the arrays as they were.
                            for (int i = constantTable[1]; !ServerSync.isAtLeast(i, entries.length); ++i) {
                                // An entry such as "x:y:7:2" gives name x, value y, size 7, kind
                                // 2, and an id equal to the entry's position.
                                String[] parts = TextUtils.split(entries[i].trim(),
                                        ByteStrings.pairsToString(new byte[]{0, 58}));
                                newNames[i] = parts[constantTable[1]];
                                newValues[i] = parts[constantTable[2]];
                                newSizes[i] = Short.parseShort(parts[constantTable[4]]);
                                newKinds[i] = Byte.parseByte(parts[constantTable[5]]);
                                newIds[i] = i;
                            }
                            // The arrays are assigned only after every entry has parsed, so
                            // EntryTable never holds a partial result.
                            EntryTable.names = newNames;
                            EntryTable.values = newValues;
                            EntryTable.sizes = newSizes;
                            EntryTable.kinds = newKinds;
                            EntryTable.ids = newIds;

                            // Data is saved first, then stores are deleted and screens rebuilt,
                            // and the loading screen refreshes last.
                            EntryTable.saveData();
                            StoreManager.deleteAllStores();
                            ScreenManager.initScreens();
                            ScreenManager.loadingScreen.refresh();
                            // constantTable[1] is 0, so this sets initialized to false and the
                            // loop ends after this pass.
                            initialized = constantTable[1] != 0;
                        } catch (Exception e) {
                            ScreenManager.showDialog(ByteStrings.pairsToString(new byte[]{0, 76, 30, -41, 0, 105,
                                    0, 32, 0, 108, 0, 111, 0, 97, 0, 100, 0, 32, 0, 100, 0, 97, 0, 110, 0, 104,
                                    0, 32, 0, 115, 0, -31, 0, 99, 0, 104, 0, 32, 0, 115, 0, 101, 0, 114, 0, 118,
                                    0, 101, 0, 114}));
                        }
                    }
                    else {
                        // A status other than the expected value makes the next line the dialog
                        // text; authenticated is false, so the next pass resends the handshake.
                        ScreenManager.showDialog(reader.readLine());
                    }
                }
                catch (Exception e) {
                    e.printStackTrace();
                    ScreenManager.showDialog(ByteStrings.pairsToString(new byte[]{0, 75, 0, 104, 0, -12, 0, 110,
                            0, 103, 0, 32, 0, 116, 0, 104, 30, -61, 0, 32, 0, 107, 30, -65, 0, 116, 0, 32,
                            0, 110, 30, -47, 0, 105, 0, 32, 0, 116, 30, -37, 0, 105, 0, 32, 0, 115, 0, 101,
                            0, 114, 0, 118, 0, 101, 0, 114}));
                }
            } catch (Exception ignored) {
            }
        }
    }

    // Lookup table of integer constants used by the sync loop.
    private static void initConstantTable() {
        // 84 slots are filled, but this class reads only indices 1, 2, 4, 5 and 40.
        constantTable = new int[84];
        constantTable[0] = 30;
        constantTable[1] = 0;
        constantTable[2] = 1;
        constantTable[3] = 49;
        constantTable[4] = 2;
        constantTable[5] = 3;
        constantTable[6] = 50;
        constantTable[7] = 4;
        constantTable[8] = 5;
        constantTable[9] = 51;
        constantTable[10] = 6;
        constantTable[11] = 7;
        constantTable[12] = 46;
        constantTable[13] = 8;
        constantTable[14] = 9;
        constantTable[15] = 53;
        constantTable[16] = 10;
        constantTable[17] = 11;
        constantTable[18] = 54;
        constantTable[19] = 12;
        constantTable[20] = 13;
        constantTable[21] = 55;
        constantTable[22] = 14;
        constantTable[23] = 15;
        constantTable[24] = 16;
        constantTable[25] = 17;
        constantTable[26] = 18;
        constantTable[27] = 19;
        constantTable[28] = 56;
        constantTable[29] = 20;
        constantTable[30] = 21;
        constantTable[31] = 57;
        constantTable[32] = 22;
        constantTable[33] = 23;
        constantTable[34] = 24;
        constantTable[35] = 25;
        constantTable[36] = 26;
        constantTable[37] = 27;
        constantTable[38] = 28;
        constantTable[39] = 29;
        constantTable[40] = 6666;
        constantTable[41] = 44;
        constantTable[42] = 58;
        constantTable[43] = 76;
        constantTable[44] = -41;
        constantTable[45] = 105;
        constantTable[46] = 32;
        constantTable[47] = 108;
        constantTable[48] = 111;
        constantTable[49] = 97;
        constantTable[50] = 100;
        constantTable[51] = 110;
        constantTable[52] = 104;
        constantTable[53] = 115;
        constantTable[54] = 31;
        constantTable[55] = -31;
        constantTable[56] = 33;
        constantTable[57] = 99;
        constantTable[58] = 34;
        constantTable[59] = 35;
        constantTable[60] = 36;
        constantTable[61] = 37;
        constantTable[62] = 38;
        constantTable[63] = 39;
        constantTable[64] = 40;
        constantTable[65] = 41;
        constantTable[66] = 101;
        constantTable[67] = 42;
        constantTable[68] = 43;
        constantTable[69] = 114;
        constantTable[70] = 45;
        constantTable[71] = 118;
        constantTable[72] = 47;
        constantTable[73] = 48;
        constantTable[74] = 75;
        constantTable[75] = -12;
        constantTable[76] = 103;
        constantTable[77] = 116;
        constantTable[78] = -61;
        constantTable[79] = 107;
        constantTable[80] = -65;
        constantTable[81] = -47;
        constantTable[82] = -37;
        constantTable[83] = 52;
    }

    /**
     * The loops negate this, so !isAtLeast(i, n) means i < n.
     */
    private static boolean isAtLeast(int n, int n2) {
        return n >= n2;
    }

    private static boolean isNonZero(int n) {
        return n != 0;
    }

    private static boolean isZero(int n) {
        return n == 0;
    }

    /**
     * Nulls the table and pending list, so cinitclone must run again before runSyncLoop can use
     * them.
     */
    public static void clears() {
        initialized = false;
        authenticated = false;
        pendingItems = null;
        handshakeSent = false;
        constantTable = null;
    }
}
