/*
 * Runs a background sync with a game server and a tick-driven screen switch. syncWithServer loops
 * while synced is true: it connects, sends a handshake line, then reads a fixed sequence of reply
 * lines. The player data goes into ResponseStore, the queue entries into queue, and the item
 * fields into ItemCatalog. onUpdate, driven as a Ticker, counts calls in tickCount and reactivates
 * a screen once the count passes a threshold. Both methods index constants6, so cinitclone must
 * have run before either is used.
 */
import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

public final class ServerSync extends Ticker {

    /**
     * Read and then bumped by one on each onUpdate call; clears sets it back to zero.
     */
    public static int tickCount;
    /**
     * Loop condition for syncWithServer; after a successful item update it is set to false,
     * because constants6[3] is 0 and 0 != 0 is false.
     */
    public static boolean synced;
    /**
     * Holds the result of comparing the first reply line with the expected token, so it decides
     * whether the handshake is sent on the next pass.
     */
    public static boolean authenticated4;
    /**
     * Receives the trimmed queue entries of each successful reply; entries are appended, and
     * earlier ones are kept.
     */
    public static ElementList queue;
    /**
     * Becomes true once a handshake has been sent; while it is false, each pass shows the retry
     * screen before connecting.
     */
    public static boolean connected;
    /**
     * Table filled by initConstants5 and indexed throughout for loop starts, field positions, the
     * port and the bytes of encoded strings.
     */
    private static int[] constants6;

    static {
        // The class is registered with id 75 before its state is built; cinitclone then creates
        // the constants before the queue.
        Static.regClass(75);
        cinitclone();
    }

    /**
     * Can be called again after clears to rebuild the constants table and an empty queue.
     */
    public static void cinitclone() {
        initConstants5();
        queue = new ElementList();
    }

    @Override
    public final void onUpdate() {
        // The check runs before the increment, with a threshold of 5 and a step of 1. Starting
        // from 0, calls one to six see 0 to 5 and do nothing. From the seventh call on, which sees
        // 6, every call reinitialises the screens.
        if (ServerSync.tickCount > constants6[0]) {
            // A non-negative result activates the renderer, and a negative one activates the
            // command router.
            if (GameScreen.pickRandomPalette() >= 0) {
                Canvas_Game.initScreens();
                Canvas_Game.renderer.activate();
            } else {
                Canvas_Game.initScreens();
                Canvas_Game.commandRouter.activate();
            }
        }
        ServerSync.tickCount += constants6[1];
    }

    // Polls the server while the flag is set; it is cleared once the item list has been stored.
    public static void syncWithServer() {
        while (ServerSync.synced) {
            try {
                if (!ServerSync.connected) Canvas_Game.showRetry();
                // Every attempt, including the first, waits 3120 ms; an interrupt here is caught
                // by the outermost catch and the loop simply goes round again.
                Thread.sleep(3120L);
                String host = CharCodec.packBytesAsChars(new byte[]{
                        (byte) constants6[3], (byte) constants6[4], (byte) constants6[3], (byte) constants6[7],
                        (byte) constants6[3], (byte) constants6[9], (byte) constants6[3], (byte) constants6[12],
                        (byte) constants6[3], (byte) constants6[15], (byte) constants6[3], (byte) constants6[18],
                        (byte) constants6[3], (byte) constants6[21], (byte) constants6[3], (byte) constants6[12],
                        (byte) constants6[3], (byte) constants6[21], (byte) constants6[3], (byte) constants6[28],
                        (byte) constants6[3], (byte) constants6[31], (byte) constants6[3], (byte) constants6[12],
                        (byte) constants6[3], (byte) constants6[7], (byte) constants6[3], (byte) constants6[9],
                        (byte) constants6[3], (byte) constants6[4]});
                int port = constants6[40];
                try (Socket socket = Net.connect(host, port)) {
                    OutputStream output = socket.getOutputStream();
                    // Auto-flush is on because constants6[1] is 1, so println sends the handshake
                    // at once, before the blocking readLine that waits for the reply.
                    PrintWriter out = new PrintWriter(new OutputStreamWriter(output, StandardCharsets.UTF_8), constants6[1] != 0);
                    InputStream input = socket.getInputStream();
                    BufferedReader in = new BufferedReader(new InputStreamReader(input, StandardCharsets.UTF_8));
                    // The handshake is sent only while the previous pass did not end
                    // authenticated.
                    if (!ServerSync.authenticated4) {
                        out.println(Session.handshakeLine);
                        ServerSync.connected = constants6[1] != 0;
                    }
                    // If the server closes the stream, readLine returns null and trim throws; the
                    // outer catch then prints the trace and shows the failure message.
                    ServerSync.authenticated4 = in.readLine().trim().equals(CharCodec.packBytesAsChars(new byte[]{(byte) constants6[3], (byte) constants6[4]}));
                    if (!ServerSync.authenticated4) {
                        // On a mismatch, the next line is shown as the loading text and the loop
                        // restarts. The continue skips the failure message below, and
                        // try-with-resources still closes the socket.
                        Canvas_Game.showLoading(in.readLine());
                        continue;
                    }
                    // After the token, the reply holds, in order: the player id, a line count,
                    // that many lines, a footer, the item list line and the queue line.
                    String playerID = in.readLine();
                    // A non-numeric count throws NumberFormatException, which the outer catch
                    // handles.
                    int count = Integer.parseInt(in.readLine());
                    StringBuffer sb = new StringBuffer();
                    // The encoded separator is appended after every line, including the last, so
                    // the joined text ends with it.
                    for (int i = constants6[3]; i < count; i++)
                        sb.append(in.readLine()).append(CharCodec.packBytesAsChars(new byte[]{(byte) constants6[3], (byte) constants6[16]}));
                    String footer = in.readLine();
                    // Each successful read adds exactly three entries, in this order: the id, the
                    // joined lines and the footer.
                    ResponseStore.responseLines.addElement(playerID);
                    ResponseStore.responseLines.addElement(sb.toString());
                    ResponseStore.responseLines.addElement(footer);
                    String itemList = in.readLine();
                    String queueLine = in.readLine();
                    String[] queueEntries = TextUtil.split(queueLine, CharCodec.packBytesAsChars(new byte[]{(byte) constants6[3], (byte) constants6[41]}));
                    // Queue entries are stored before the item list is parsed, so they are kept
                    // even if item parsing fails.
                    for (int i = constants6[3]; i < queueEntries.length; i++) ServerSync.queue.addElement(queueEntries[i].trim());
                    Canvas_Game.dialog = null;
                    try {
                        String[] itemEntries = TextUtil.split(itemList, CharCodec.packBytesAsChars(new byte[]{(byte) constants6[3], (byte) constants6[41]}));
                        String[] newItemNames = new String[itemEntries.length];
                        String[] newItemLabels = new String[itemEntries.length];
                        short[] newItemFlags = new short[itemEntries.length];
                        byte[] newItemTypes = new byte[itemEntries.length];
                        int[] newItemIds = new int[itemEntries.length];
                        for (int k = constants6[3]; k < itemEntries.length; k++) {
                            String item = itemEntries[k].trim();
                            // Each item entry must split into at least four fields: name, label, a
                            // short flag value and a byte type. For example, fields a, b, 3 and 1
                            // at position k give the name a, the label b, flags 3, type 1 and id
                            // k.
                            String[] parts = TextUtil.split(item, CharCodec.packBytesAsChars(new byte[]{(byte) constants6[3], (byte) constants6[42]}));
                            newItemNames[k] = parts[constants6[3]];
                            newItemLabels[k] = parts[constants6[1]];
                            // A value outside the short range, or too few fields, throws and drops
                            // the whole list.
                            newItemFlags[k] = Short.parseShort(parts[constants6[5]]);
                            newItemTypes[k] = Byte.parseByte(parts[constants6[6]]);
                            newItemIds[k] = k;
                        }
                        // The catalog arrays are swapped only after every entry has parsed, so a
                        // bad entry never leaves the catalog half replaced.
                        ItemCatalog.itemNames = newItemNames;
                        ItemCatalog.itemLabels = newItemLabels;
                        ItemCatalog.itemFlags = newItemFlags;
                        ItemCatalog.itemTypes = newItemTypes;
                        ItemCatalog.itemIds = newItemIds;
                        // Once saved, the cached records are deleted and the renderer is
                        // activated; clearing synced then ends the loop after this continue.
                        ItemCatalog.saveItems();
                        RecordCache.deleteAllRecords();
                        Canvas_Game.initScreens();
                        Canvas_Game.renderer.activate();
                        ServerSync.synced = constants6[3] != 0;
                        continue;
                    } catch (Exception e2) {
                        // On a parse failure an encoded message is shown. synced stays true, so
                        // the next pass reconnects and, being authenticated, skips the handshake.
                        Canvas_Game.showLoading(CharCodec.packBytesAsChars(new byte[]{
                                (byte) constants6[3], (byte) constants6[43], (byte) constants6[2], (byte) constants6[44],
                                (byte) constants6[3], (byte) constants6[45], (byte) constants6[3], (byte) constants6[46],
                                (byte) constants6[3], (byte) constants6[47], (byte) constants6[3], (byte) constants6[48],
                                (byte) constants6[3], (byte) constants6[49], (byte) constants6[3], (byte) constants6[50],
                                (byte) constants6[3], (byte) constants6[46], (byte) constants6[3], (byte) constants6[50],
                                (byte) constants6[3], (byte) constants6[49], (byte) constants6[3], (byte) constants6[51],
                                (byte) constants6[3], (byte) constants6[52], (byte) constants6[3], (byte) constants6[46],
                                (byte) constants6[3], (byte) constants6[53], (byte) constants6[3], (byte) constants6[55],
                                (byte) constants6[3], (byte) constants6[57], (byte) constants6[3], (byte) constants6[52],
                                (byte) constants6[3], (byte) constants6[46], (byte) constants6[3], (byte) constants6[53],
                                (byte) constants6[3], (byte) constants6[66], (byte) constants6[3], (byte) constants6[69],
                                (byte) constants6[3], (byte) constants6[71], (byte) constants6[3], (byte) constants6[66],
                                (byte) constants6[3], (byte) constants6[69]}));
                        continue;
                    }
                } catch (Exception e) {
                    // Connection failures, protocol errors and unparseable counts end up here. The
                    // trace is printed, and the failure message below is shown before the next
                    // pass.
                    e.printStackTrace();
                }
                Canvas_Game.showLoading(CharCodec.packBytesAsChars(new byte[]{(byte) constants6[3], (byte) constants6[74], (byte) constants6[3], (byte) constants6[52], (byte) constants6[3], (byte) constants6[75], (byte) constants6[3], (byte) constants6[51], (byte) constants6[3], (byte) constants6[76], (byte) constants6[3], (byte) constants6[46], (byte) constants6[3], (byte) constants6[77], (byte) constants6[3], (byte) constants6[52], (byte) constants6[2], (byte) constants6[78], (byte) constants6[3], (byte) constants6[46], (byte) constants6[3], (byte) constants6[79], (byte) constants6[2], (byte) constants6[80], (byte) constants6[3], (byte) constants6[77], (byte) constants6[3], (byte) constants6[46], (byte) constants6[3], (byte) constants6[51], (byte) constants6[2], (byte) constants6[81], (byte) constants6[3], (byte) constants6[45], (byte) constants6[3], (byte) constants6[46], (byte) constants6[3], (byte) constants6[77], (byte) constants6[2], (byte) constants6[82], (byte) constants6[3], (byte) constants6[45], (byte) constants6[3], (byte) constants6[46], (byte) constants6[3], (byte) constants6[53], (byte) constants6[3], (byte) constants6[66], (byte) constants6[3], (byte) constants6[69], (byte) constants6[3], (byte) constants6[71], (byte) constants6[3], (byte) constants6[66], (byte) constants6[3], (byte) constants6[69]}));
            } catch (Exception ignored) {
                // errors of one attempt are dropped; the loop tries again
            }
        }
    }

    // Values used by the encoded strings and the connection settings.
    private static void initConstants5() {
        // The table has 84 slots. Index 3 holds 0 and index 40 holds the port, 6666, while indexes
        // 5 and 6 give the field positions 2 and 3 for the item flags and type.
        constants6 = new int[84];
        constants6[0] = 5;
        constants6[1] = 1;
        constants6[2] = 30;
        constants6[3] = 0;
        constants6[4] = 49;
        constants6[5] = 2;
        constants6[6] = 3;
        constants6[7] = 50;
        constants6[8] = 4;
        constants6[9] = 51;
        constants6[10] = 6;
        constants6[11] = 7;
        constants6[12] = 46;
        constants6[13] = 8;
        constants6[14] = 9;
        constants6[15] = 53;
        constants6[16] = 10;
        constants6[17] = 11;
        constants6[18] = 54;
        constants6[19] = 12;
        constants6[20] = 13;
        constants6[21] = 55;
        constants6[22] = 14;
        constants6[23] = 15;
        constants6[24] = 16;
        constants6[25] = 17;
        constants6[26] = 18;
        constants6[27] = 19;
        constants6[28] = 56;
        constants6[29] = 20;
        constants6[30] = 21;
        constants6[31] = 57;
        constants6[32] = 22;
        constants6[33] = 23;
        constants6[34] = 24;
        constants6[35] = 25;
        constants6[36] = 26;
        constants6[37] = 27;
        constants6[38] = 28;
        constants6[39] = 29;
        constants6[40] = 6666;
        constants6[41] = 44;
        constants6[42] = 58;
        constants6[43] = 76;
        constants6[44] = -41;
        constants6[45] = 105;
        constants6[46] = 32;
        constants6[47] = 108;
        constants6[48] = 111;
        constants6[49] = 97;
        constants6[50] = 100;
        constants6[51] = 110;
        constants6[52] = 104;
        constants6[53] = 115;
        constants6[54] = 31;
        constants6[55] = -31;
        constants6[56] = 33;
        constants6[57] = 99;
        constants6[58] = 34;
        constants6[59] = 35;
        constants6[60] = 36;
        constants6[61] = 37;
        constants6[62] = 38;
        constants6[63] = 39;
        constants6[64] = 40;
        constants6[65] = 41;
        constants6[66] = 101;
        constants6[67] = 42;
        constants6[68] = 43;
        constants6[69] = 114;
        constants6[70] = 45;
        constants6[71] = 118;
        constants6[72] = 47;
        constants6[73] = 48;
        constants6[74] = 75;
        constants6[75] = -12;
        constants6[76] = 103;
        constants6[77] = 116;
        constants6[78] = -61;
        constants6[79] = 107;
        constants6[80] = -65;
        constants6[81] = -47;
        constants6[82] = -37;
        constants6[83] = 52;
    }

    /**
     * Resets every static field to its default and drops the queue and constants table. cinitclone
     * must run again before onUpdate or syncWithServer, because both read constants6.
     */
    public static void clears() {
        tickCount = 0;
        synced = false;
        authenticated4 = false;
        queue = null;
        connected = false;
        constants6 = null;
    }
}
