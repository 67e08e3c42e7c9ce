/*
 * Keeps retrying a socket connection to a server until a full sync succeeds, then loads what the
 * server sends into shared static tables. Each round waits, connects, and sends a handshake line
 * unless already authenticated. It then reads a status line and, on success, a fixed series of
 * lines that go into the response store, the message list and the item table. Errors at any step
 * show a message and let the loop try again. Every host, port, separator, index and message text
 * comes from the `constants` table, so `cinitclone` (run by the static initializer) must fill it
 * before `runConnectionLoop` is called.
 */
import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

public final class Class_ServerSync {
    public short   sequence;
    public byte    kind;
    public byte    status;
    /**
     * Set only after every item entry has parsed and the screens are rebuilt; it is the loop's
     * only exit condition.
     */
    public static boolean           ready         = false;
    /**
     * Overwritten on every round by comparing the server's status line, and decides whether the
     * next round sends the handshake again.
     */
    public static boolean           authenticated = false;
    /**
     * Created by `cinitclone` and appended to on each successful reply; this loop never empties
     * it, so entries from earlier replies stay.
     */
    public static Class_ElementList messages      = null;
    /**
     * Becomes true once a handshake has been sent, which stops `showRetry` from being shown on
     * later rounds.
     */
    public static boolean           announced     = false;
    /**
     * Resets all shared state, including `constants`. `runConnectionLoop` reads `constants` on
     * every round, so `cinitclone` has to run again before the loop is restarted.
     */
    public static void clears() {
        ready         = false;
        authenticated = false;
        messages      = null;
        announced     = false;
        constants       = null;
    }
    /**
     * Lookup table of 84 ints filled by `initConstants`; entries are used either cast to bytes for
     * text or as plain ints for indices, flags and the port.
     */
    private static int[] constants;

    /**
     * Blocks the calling thread until `ready` is true. A failed round leaves `ready` false, so the
     * next round starts after the same pause.
     */
    public static void runConnectionLoop() {
        while (!ready) {
            try {
                if (!announced) {
                    Class_Controller.showRetry();
                }
                // The pause of about 3.1 seconds comes before every attempt, including the first,
                // so retries after a failure are not back to back.
                Thread.sleep(3120L);
                // The host name is packed from table bytes at connect time rather than stored as a
                // string field.
                final String host = Class_TextCodec.packBytesAsChars(new byte[]{
                        (byte) constants[1],
                        (byte) constants[3],
                        (byte) constants[1],
                        (byte) constants[6],
                        (byte) constants[1],
                        (byte) constants[9],
                        (byte) constants[1],
                        (byte) constants[12],
                        (byte) constants[1],
                        (byte) constants[15],
                        (byte) constants[1],
                        (byte) constants[18],
                        (byte) constants[1],
                        (byte) constants[21],
                        (byte) constants[1],
                        (byte) constants[12],
                        (byte) constants[1],
                        (byte) constants[21],
                        (byte) constants[1],
                        (byte) constants[28],
                        (byte) constants[1],
                        (byte) constants[31],
                        (byte) constants[1],
                        (byte) constants[12],
                        (byte) constants[1],
                        (byte) constants[6],
                        (byte) constants[1],
                        (byte) constants[9],
                        (byte) constants[1],
                        (byte) constants[3]});
                // constants[40] holds 6666, which is the port used for every attempt.
                final int port = constants[40];
                // try-with-resources closes the socket at the end of each round, whether it
                // succeeded or failed, so every retry opens a new connection.
                try (Socket socket = Class_SocketFactory.openSocket(host, port)) {
                    OutputStream os = socket.getOutputStream();
                    // constants[2] is 1, so autoflush is on and each `println` reaches the socket
                    // at once; otherwise the handshake could sit in the buffer while the read
                    // below waits.
                    PrintWriter out = new PrintWriter(
                            new OutputStreamWriter(os, StandardCharsets.UTF_8),
                            constants[2] != 0);
                    InputStream in = socket.getInputStream();
                    BufferedReader br = new BufferedReader(
                            new InputStreamReader(in, StandardCharsets.UTF_8));
                    if (!authenticated) {
                        out.println(Class_Session.handshakeLine);
                        // Set right after the handshake is written, before any reply is read, so
                        // `showRetry` is skipped on later rounds even if this one fails.
                        announced = constants[2] != 0;
                    }

                    // reply: status line, then on success a header line, a line count, that many lines,
                    // a trailer line, the item list and the message list; otherwise one text line
                    String authResp = br.readLine().trim();
                    // A null first line makes `trim` throw, and that lands in the connection-error
                    // handler below. Any line other than the expected two-byte token counts as a
                    // rejection.
                    authenticated = authResp.equals(Class_TextCodec.packBytesAsChars(new byte[]{(byte) constants[1], (byte) constants[3]}));
                    if (authenticated) {
                        String customerJson = br.readLine();
                        // A non-numeric count throws `NumberFormatException`, which is also
                        // handled as a connection error. If the count is zero or negative, the
                        // loop below does not run and the history is an empty string.
                        int respCount      = Integer.parseInt(br.readLine());
                        StringBuffer historyLines   = new StringBuffer();

                        // constants[1] is 0, so this reads exactly `respCount` lines. Each line is
                        // followed by a separator, so three lines give three separators, one of
                        // them at the very end.
                        for (int i = constants[1]; i < respCount; ++i) {
                            String l = br.readLine();
                            historyLines.append(l).append(Class_TextCodec.packBytesAsChars(new byte[]{(byte) constants[1], (byte) constants[16]}));
                        }

                        String cLine = br.readLine();
                        // Three entries are added in a fixed order (header, joined history,
                        // trailer), which is how they are told apart in `responseLines`.
                        Class_ResponseStore.responseLines.addElement(customerJson);
                        Class_ResponseStore.responseLines.addElement(historyLines.toString());
                        Class_ResponseStore.responseLines.addElement(cLine);

                        String invoicesJson = br.readLine();
                        String msgsStr = br.readLine();
                        // Message and item lists use the same separator taken from constants[41];
                        // each piece is trimmed before it is stored.
                        String[] msgs  = Class_TextUtil.split(msgsStr, Class_TextCodec.packBytesAsChars(new byte[]{(byte) constants[1], (byte) constants[41]}));
                        for (int i = constants[1]; i < msgs.length; ++i) {
                            messages.addElement(msgs[i].trim());
                        }

                        // Clears the controller's dialog before the item list is parsed.
                        Class_Controller.dialog = null;

                        try {
                            String[] itemLines = Class_TextUtil.split(invoicesJson, Class_TextCodec.packBytesAsChars(new byte[]{(byte) constants[1], (byte) constants[41]}));
                            // All five item arrays are filled first and replace the old ones
                            // only once every entry has parsed. If parsing fails partway, the
                            // old tables stay as they were.
                            String[] newItemNames = new String[itemLines.length];
                            String[] newItemLabels = new String[itemLines.length];
                            short[] newItemFlags = new short[itemLines.length];
                            byte[] newItemTypes = new byte[itemLines.length];
                            int[] newItemIds = new int[itemLines.length];
                            // Entry i ends up at index i in all five arrays, and its id is simply
                            // its position, so ids run 0..n-1 in the order the server sent them.
                            for (int i = constants[1]; i < itemLines.length; ++i) {
                                String line  = itemLines[i].trim();
                                // each entry holds four fields: two strings, a short and a byte
                                String[] p = Class_TextUtil.split(line, Class_TextCodec.packBytesAsChars(new byte[]{(byte) constants[1], (byte) constants[42]}));
                                newItemNames[i] = p[constants[1]];
                                newItemLabels[i] = p[constants[2]];
                                newItemFlags[i] = Short.parseShort(p[constants[4]]);
                                newItemTypes[i] = Byte.parseByte(p[constants[5]]);
                                newItemIds[i] = i;
                            }
                            Class_ItemTable.itemNames = newItemNames;
                            Class_ItemTable.itemLabels = newItemLabels;
                            Class_ItemTable.itemFlags = newItemFlags;
                            Class_ItemTable.itemTypes = newItemTypes;
                            Class_ItemTable.itemIds = newItemIds;

                            // Order matters: the new items are saved first, then all records are
                            // deleted, then the screens are rebuilt from the new tables and
                            // redrawn. Only after all of that does `ready` become true, which ends
                            // the loop.
                            Class_ItemTable.saveItems();
                            Class_RecordStorage.deleteAllRecords();
                            Class_Controller.initScreens();
                            Class_Controller.renderer.refresh();
                            ready = constants[2] != 0;
                        } catch (Exception e) {
                            final byte[] loadingKey = new byte[]{
                                    (byte) constants[1],
                                    (byte) constants[43],
                                    (byte) constants[0],
                                    (byte) constants[44],
                                    (byte) constants[1],
                                    (byte) constants[45],
                                    (byte) constants[1],
                                    (byte) constants[46],
                                    (byte) constants[1],
                                    (byte) constants[47],
                                    (byte) constants[1],
                                    (byte) constants[48],
                                    (byte) constants[1],
                                    (byte) constants[49],
                                    (byte) constants[1],
                                    (byte) constants[50],
                                    (byte) constants[1],
                                    (byte) constants[46],
                                    (byte) constants[1],
                                    (byte) constants[50],
                                    (byte) constants[1],
                                    (byte) constants[49],
                                    (byte) constants[1],
                                    (byte) constants[51],
                                    (byte) constants[1],
                                    (byte) constants[52],
                                    (byte) constants[1],
                                    (byte) constants[46],
                                    (byte) constants[1],
                                    (byte) constants[53],
                                    (byte) constants[1],
                                    (byte) constants[55],
                                    (byte) constants[1],
                                    (byte) constants[57],
                                    (byte) constants[1],
                                    (byte) constants[52],
                                    (byte) constants[1],
                                    (byte) constants[46],
                                    (byte) constants[1],
                                    (byte) constants[53],
                                    (byte) constants[1],
                                    (byte) constants[66],
                                    (byte) constants[1],
                                    (byte) constants[69],
                                    (byte) constants[1],
                                    (byte) constants[71],
                                    (byte) constants[1],
                                    (byte) constants[66],
                                    (byte) constants[1],
                                    (byte) constants[69]};
                            // The text shown is packed from table bytes and differs from the one
                            // used for connection errors.
                            Class_Controller.showLoading(Class_TextCodec.packBytesAsChars(loadingKey));
                        }
                    } else {
                        // On rejection the server sends one line of text, which is shown directly.
                        // A null line is passed on unchanged.
                        String serverMsg = br.readLine();
                        Class_Controller.showLoading(serverMsg);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    final byte[] loadingKey = new byte[]{
                            (byte) constants[1],
                            (byte) constants[74],
                            (byte) constants[1],
                            (byte) constants[52],
                            (byte) constants[1],
                            (byte) constants[75],
                            (byte) constants[1],
                            (byte) constants[51],
                            (byte) constants[1],
                            (byte) constants[76],
                            (byte) constants[1],
                            (byte) constants[46],
                            (byte) constants[1],
                            (byte) constants[77],
                            (byte) constants[1],
                            (byte) constants[52],
                            (byte) constants[0],
                            (byte) constants[78],
                            (byte) constants[1],
                            (byte) constants[46],
                            (byte) constants[1],
                            (byte) constants[79],
                            (byte) constants[0],
                            (byte) constants[80],
                            (byte) constants[1],
                            (byte) constants[77],
                            (byte) constants[1],
                            (byte) constants[46],
                            (byte) constants[1],
                            (byte) constants[51],
                            (byte) constants[0],
                            (byte) constants[81],
                            (byte) constants[1],
                            (byte) constants[45],
                            (byte) constants[1],
                            (byte) constants[46],
                            (byte) constants[1],
                            (byte) constants[77],
                            (byte) constants[0],
                            (byte) constants[82],
                            (byte) constants[1],
                            (byte) constants[45],
                            (byte) constants[1],
                            (byte) constants[46],
                            (byte) constants[1],
                            (byte) constants[53],
                            (byte) constants[1],
                            (byte) constants[66],
                            (byte) constants[1],
                            (byte) constants[69],
                            (byte) constants[1],
                            (byte) constants[71],
                            (byte) constants[1],
                            (byte) constants[66],
                            (byte) constants[1],
                            (byte) constants[69]};
                    Class_Controller.showLoading(Class_TextCodec.packBytesAsChars(loadingKey));
                }
            } catch (Exception e) {
                ;
            }
        }
    }

    /**
     * Builds a fresh array on every call, replacing any earlier one. Negative entries exist
     * because the values are later narrowed with `(byte)` casts.
     */
    private static void initConstants() {
        constants = new int[84];
        constants[0] = 30;
        constants[1] = 0;
        constants[2] = 1;
        constants[3] = 49;
        constants[4] = 2;
        constants[5] = 3;
        constants[6] = 50;
        constants[7] = 4;
        constants[8] = 5;
        constants[9] = 51;
        constants[10] = 6;
        constants[11] = 7;
        constants[12] = 46;
        constants[13] = 8;
        constants[14] = 9;
        constants[15] = 53;
        constants[16] = 10;
        constants[17] = 11;
        constants[18] = 54;
        constants[19] = 12;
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
        constants[30] = 21;
        constants[31] = 57;
        constants[32] = 22;
        constants[33] = 23;
        constants[34] = 24;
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
     * Must run before the connection loop: it fills the table the loop indexes and creates the
     * list that successful replies append to.
     */
    public static void cinitclone() {
        initConstants();
        messages = new Class_ElementList();
    }

    static {
        // `Static.regClass` is called before `cinitclone`, so the registration happens before the
        // table and message list exist.
        Static.regClass(54);
        cinitclone();
    }

}
