/*
 * Keeps retrying a line-based socket exchange with one fixed server until a full sync succeeds,
 * then replaces the item catalog and resets local data and screens from what the server sent.
 * connectAndSync is the single loop: each pass waits, opens a socket, sends a handshake line
 * unless already authenticated, checks the first reply line, and on a match reads two single lines
 * around a counted block, then a catalog line and a pending line. State is shared through static
 * fields: retrying drives the loop, while authenticated and awaitingReply carry over between
 * passes. The pending list and the constant table come from cinitclone. clears drops that state,
 * so cinitclone must run again before connectAndSync.
 */
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

public final class ServerSync {

    /**
     * Instance fields; idleTime starts at zero and startTime holds the wall-clock milliseconds at
     * which the instance was created.
     */
    public Entry[] entries;
    public DataRecord[] records;
    public short[] codes;
    public long idleTime = 0L;
    public long startTime = System.currentTimeMillis();
    /**
     * The loop in connectAndSync runs only while this is true; a fully applied catalog sets it
     * back to false.
     */
    public static boolean retrying;
    /**
     * Set from the first reply line on each pass; once true, later passes skip sending the
     * handshake line.
     */
    public static boolean authenticated;
    public static PendingList pending;
    /**
     * Set right after a handshake is sent, so later passes skip Controller.showRetry.
     */
    public static boolean awaitingReply;
    /**
     * Integer table used both as indices (0, 1, 2, 3), as boolean sources, as the port and as byte
     * values for text; null after clears.
     */
    private static int[] constants;
    /**
     * Builds the constant table before creating an empty pending list; runs from the static
     * initializer and can be called again after clears.
     */
    public static void cinitclone() {
        initConstants();
        pending = new PendingList();
    }
    static {
        // Registers with 90 before any static state is built.
        Static.regClass(90);
        cinitclone();
    }
    public static void connectAndSync() {
        // The loop body runs only while retrying is true, so a caller must set it first; success
        // ends the loop.
        while (!isZero(retrying ? 1 : 0)) {
            try {
                if (isZero(awaitingReply ? 1 : 0)) {
                    Controller.showRetry();
                }
                // Each pass waits 3120 ms before connecting, so failed attempts are spaced about
                // 3.1 seconds apart.
                Thread.sleep(3120L);
                // The host text is rebuilt from the constant table on every pass.
                String srv = ByteText.packBytesAsChars(new byte[] {
                        (byte) constants[1], (byte) constants[3], (byte) constants[1], (byte) constants[6],
                        (byte) constants[1], (byte) constants[9], (byte) constants[1], (byte) constants[12],
                        (byte) constants[1], (byte) constants[15], (byte) constants[1], (byte) constants[18],
                        (byte) constants[1], (byte) constants[21], (byte) constants[1], (byte) constants[12],
                        (byte) constants[1], (byte) constants[21], (byte) constants[1], (byte) constants[28],
                        (byte) constants[1], (byte) constants[31], (byte) constants[1], (byte) constants[12],
                        (byte) constants[1], (byte) constants[6], (byte) constants[1], (byte) constants[9],
                        (byte) constants[1], (byte) constants[3]
                });
                int port = constants[40];
                try {
                    // Try-with-resources closes the socket on every path, including when a read or
                    // parse throws.
                    try (Socket socket = NetUtil.openSocket(srv, port)) {
                        // constants[2] is 1, so autoflush is on and println pushes the handshake
                        // out immediately instead of leaving it buffered before the blocking read.
                        PrintWriter out = new PrintWriter(new OutputStreamWriter(socket.getOutputStream(), StandardCharsets.UTF_8), constants[2] != 0);
                        BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8));
                        if (isZero(authenticated ? 1 : 0)) {
                            out.println(ClientInfo.handshakeLine);
                            // Set before the reply is read, so even if that read fails the next
                            // pass does not show the retry prompt.
                            awaitingReply = constants[2] != 0;
                        }
                        // A closed stream yields null here, so trim throws and the outer catch
                        // shows the connection message.
                        String reply = in.readLine().trim();
                        String expected = ByteText.packBytesAsChars(new byte[] {
                                (byte) constants[1], (byte) constants[3]
                        });
                        // A mismatch resets authenticated to false, so the next pass sends the
                        // handshake again.
                        authenticated = reply.equals(expected);
                        if (isNonZero(authenticated ? 1 : 0)) {
                            String sys = in.readLine();
                            // A non-numeric count throws before the inner try starts, so it lands
                            // in the outer catch, not the catalog error path.
                            int cnt = Integer.parseInt(in.readLine());
                            StringBuffer sb = new StringBuffer();
                            // Reads exactly cnt lines, appending a separator after each; for
                            // example cnt = 3 gives three lines each followed by the separator,
                            // and cnt of 0 or less leaves the buffer empty.
                            for (int i = constants[1]; !isAtOrAbove(i, cnt); i++) {
                                sb.append(in.readLine()).append(ByteText.packBytesAsChars(new byte[] {
                                        (byte) constants[1], (byte) constants[16]
                                }));
                            }
                            String eff = in.readLine();
                            // These three appends happen before catalog parsing, so they stay in
                            // place even if the catalog later fails to parse.
                            ResultStore.results.addElement(sys);
                            ResultStore.results.addElement(sb.toString());
                            ResultStore.results.addElement(eff);
                            String objSt = in.readLine();
                            String obj = in.readLine();
                            // Entries in the pending line are split apart, trimmed and appended to
                            // the existing list without clearing it first.
                            String[] pend = TextUtil.split(obj, ByteText.packBytesAsChars(new byte[] {
                                    (byte) constants[1], (byte) constants[41]
                            }));
                            for (int i = constants[1]; !isAtOrAbove(i, pend.length); i++) {
                                pending.addElement(pend[i].trim());
                            }
                            // The current item is cleared before the catalog that it may refer to
                            // is replaced.
                            Controller.currentItem = null;
                            try {
                                String[] raw = TextUtil.split(objSt, ByteText.packBytesAsChars(new byte[] {
                                        (byte) constants[1], (byte) constants[41]
                                }));
                                // The arrays are filled first and replace the old ones only once
                                // every record has parsed. If a record fails midway, the old
                                // arrays stay as they were.
                                String[] newNames = new String[raw.length];
                                String[] newLabels = new String[raw.length];
                                short[] newSizes = new short[raw.length];
                                byte[] newFlags = new byte[raw.length];
                                int[] newIndexes = new int[raw.length];
                                // Each record is split into fields, and fields 0, 1, 2 and 3
                                // become name, label, size and flag.
                                for (int i = 0; !isAtOrAbove(i, raw.length); i++) {
                                    String[] fields = TextUtil.split(raw[i].trim(), ByteText.packBytesAsChars(new byte[] {
                                            (byte) constants[1], (byte) constants[42]
                                    }));
                                    // A record with fewer than four fields throws
                                    // ArrayIndexOutOfBoundsException, which the inner catch
                                    // handles.
                                    newNames[i] = fields[constants[1]];
                                    newLabels[i] = fields[constants[2]];
                                    // Sizes above 32767 or flags above 127 fail to parse and go to
                                    // the inner catch.
                                    newSizes[i] = Short.parseShort(fields[constants[4]]);
                                    newFlags[i] = Byte.parseByte(fields[constants[5]]);
                                    // Indexes mirror positions: two records give indexes 0 and 1.
                                    newIndexes[i] = i;
                                }
                                // All five catalog arrays are swapped together so their positions
                                // stay aligned across names, labels, sizes, flags and indexes.
                                ItemCatalog.names = newNames;
                                ItemCatalog.labels = newLabels;
                                ItemCatalog.sizes = newSizes;
                                ItemCatalog.flags = newFlags;
                                ItemCatalog.indexes = newIndexes;
                                ItemCatalog.saveItems();
                                // Local records are deleted and screens rebuilt only after the new
                                // catalog has been saved.
                                LocalStore.deleteAllRecords();
                                Controller.initScreens();
                                Controller.session.refresh();
                                // constants[1] is 0, so this sets retrying to false and the while
                                // test ends the method after the socket closes.
                                retrying = constants[1] != 0;
                            } catch (Exception e) {
                                // retrying is left unchanged here, so the loop tries a fresh
                                // connection after the next sleep.
                                Controller.showLoading(ByteText.packBytesAsChars(new byte[] {
                                        (byte) constants[1], (byte) constants[43], (byte) constants[0], (byte) constants[44],
                                        (byte) constants[1], (byte) constants[45], (byte) constants[1], (byte) constants[46],
                                        (byte) constants[1], (byte) constants[47], (byte) constants[1], (byte) constants[48],
                                        (byte) constants[1], (byte) constants[49], (byte) constants[1], (byte) constants[50],
                                        (byte) constants[1], (byte) constants[46], (byte) constants[1], (byte) constants[50],
                                        (byte) constants[1], (byte) constants[49], (byte) constants[1], (byte) constants[51],
                                        (byte) constants[1], (byte) constants[52], (byte) constants[1], (byte) constants[46],
                                        (byte) constants[1], (byte) constants[53], (byte) constants[1], (byte) constants[55],
                                        (byte) constants[1], (byte) constants[57], (byte) constants[1], (byte) constants[52],
                                        (byte) constants[1], (byte) constants[46], (byte) constants[1], (byte) constants[53],
                                        (byte) constants[1], (byte) constants[66], (byte) constants[1], (byte) constants[69],
                                        (byte) constants[1], (byte) constants[71], (byte) constants[1], (byte) constants[66],
                                        (byte) constants[1], (byte) constants[69]
                                }));
                            }
                        } else {
                            // Without a matching reply, the next line from the server is passed
                            // straight to the loading display.
                            Controller.showLoading(in.readLine());
                        }
                    }
                } catch (Exception e) {
                    // Any connection or protocol failure outside the catalog block prints its
                    // trace and shows a fixed message before the loop repeats.
                    e.printStackTrace();
                    Controller.showLoading(ByteText.packBytesAsChars(new byte[] {
                            (byte) constants[1], (byte) constants[74], (byte) constants[1], (byte) constants[52],
                            (byte) constants[1], (byte) constants[75], (byte) constants[1], (byte) constants[51],
                            (byte) constants[1], (byte) constants[76], (byte) constants[1], (byte) constants[46],
                            (byte) constants[1], (byte) constants[77], (byte) constants[1], (byte) constants[52],
                            (byte) constants[0], (byte) constants[78], (byte) constants[1], (byte) constants[46],
                            (byte) constants[1], (byte) constants[79], (byte) constants[0], (byte) constants[80],
                            (byte) constants[1], (byte) constants[77], (byte) constants[1], (byte) constants[46],
                            (byte) constants[1], (byte) constants[51], (byte) constants[0], (byte) constants[81],
                            (byte) constants[1], (byte) constants[45], (byte) constants[1], (byte) constants[46],
                            (byte) constants[1], (byte) constants[77], (byte) constants[0], (byte) constants[82],
                            (byte) constants[1], (byte) constants[45], (byte) constants[1], (byte) constants[46],
                            (byte) constants[1], (byte) constants[53], (byte) constants[1], (byte) constants[66],
                            (byte) constants[1], (byte) constants[69], (byte) constants[1], (byte) constants[71],
                            (byte) constants[1], (byte) constants[66], (byte) constants[1], (byte) constants[69]
                    }));
                }
            } catch (Exception e) {
                // try again on the next pass
            }
        }
    }
    /**
     * Fills all 84 slots on each call; every other method here reads from this table, so it must
     * run before connectAndSync.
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
     * Resets every static flag to false and drops the table and the pending list.
     */
    public static void clears() {
        retrying = false;
        authenticated = false;
        pending = null;
        awaitingReply = false;
        constants = null;
    }
    private static boolean isZero(int i0) {
        return i0 == 0;
    }
    /**
     * Used as the stop test in loops, so a loop continues while i is below the bound.
     */
    private static boolean isAtOrAbove(int i0, int i1) {
        return i0 >= i1;
    }
    private static boolean isNonZero(int i0) {
        return i0 != 0;
    }

}
