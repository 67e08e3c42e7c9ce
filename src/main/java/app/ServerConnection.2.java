/*
 * Repeatedly connects to a remote server until a data download succeeds, then installs what it
 * received as the application's data. connectLoop runs while the static loading flag is true. Each
 * pass sleeps, opens a socket through Connector, sends Session.handshake if not yet authenticated,
 * and compares the first reply line with an expected status. On a match it reads a counted text
 * body, an entry list and a table, publishing them to ResultStore, entryList and DataTable. Every
 * string the code builds comes from byte arrays indexed through the intConstants table, so that
 * table must be filled before any other method runs.
 */
package app;

import java.io.BufferedReader;
import java.io.EOFException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

/**
 * Each instance holds only integer coordinates; all connection state is static and shared by every
 * caller of connectLoop.
 */
public final class ServerConnection {
    public int xPos;
    public int yPos;
    public int zPos;
    /**
     * Lookup table read by every method here, both as array sizes and indices and as byte values.
     * initializeConstants fills it and clears sets it to null.
     */
    private static int[] intConstants;
    /**
     * Loop condition for connectLoop: the loop keeps running while this is true and stops once a
     * download is fully stored.
     */
    public static boolean loading;
    /**
     * Set on each pass from the server's first reply line. While it is false, the next connection
     * sends the handshake again.
     */
    public static boolean authenticated;
    /**
     * Collects trimmed entries from every successful reply. Entries are appended and never removed
     * here, and clears sets the list to null.
     */
    public static EntryList entryList;
    /**
     * Becomes true once the handshake line has been written. Until then, every pass of connectLoop
     * first calls Controller.showExitPrompt.
     */
    public static boolean helloSent;

    static {
        // Runs once when the class is initialized, after Static.regClass, so the table and list
        // exist before connectLoop can be called.
        Static.regClass(116);
        cinitclone();
    }

    /**
     * Rebuilds the constants table and creates an empty entry list. Call it again after clears
     * before connectLoop, because clears leaves both fields null.
     */
    public static void cinitclone() {
        initializeConstants();
        entryList = new EntryList();
    }

    /**
     * Copies the first three arguments into xPos, yPos and zPos.
     */
    public ServerConnection(int matrixIndex, int windowBits, int quantOrder, int checkPlace) {
        this.xPos = matrixIndex;
        this.yPos = windowBits;
        this.zPos = quantOrder;
    }

    /**
     * Sets only xPos and yPos, so zPos keeps its default of 0.
     */
    public ServerConnection(int col, int row) {
        this.xPos = col;
        this.yPos = row;
    }

    /**
     * Blocks the calling thread, one connection attempt per pass, and returns only when loading is
     * false at the loop test. Exceptions never escape: connection and protocol errors show a
     * dialog, and anything else is swallowed before the next pass.
     */
    public static void connectLoop() {
        // isZero(loading ? 1 : 0) is true when loading is false, so the negation keeps looping
        // while loading is true. The caller must set loading before calling, or the loop body
        // never runs.
        while (!isZero(loading ? 1 : 0)) {
            try {
                // Shows the exit prompt on every pass until the handshake has been sent at least
                // once.
                if (isZero(helloSent ? 1 : 0)) {
                    Controller.showExitPrompt();
                }

                // A fixed wait of 3120 ms comes before each attempt, including the first, so a
                // failing server is retried at that interval and not in a tight loop.
                Thread.sleep(3120L);
                // Array length is intConstants[0], which is 30. Every even index from 0 to 28 is
                // paired with a value at the next odd index, and PairDecoder.pairsToString turns
                // the array into the host name.
                byte[] hostPairs = new byte[intConstants[0]];
                hostPairs[intConstants[1]] = (byte)intConstants[1];
                hostPairs[intConstants[2]] = (byte)intConstants[3];
                hostPairs[intConstants[4]] = (byte)intConstants[1];
                hostPairs[intConstants[5]] = (byte)intConstants[6];
                hostPairs[intConstants[7]] = (byte)intConstants[1];
                hostPairs[intConstants[8]] = (byte)intConstants[9];
                hostPairs[intConstants[10]] = (byte)intConstants[1];
                hostPairs[intConstants[11]] = (byte)intConstants[12];
                hostPairs[intConstants[13]] = (byte)intConstants[1];
                hostPairs[intConstants[14]] = (byte)intConstants[15];
                hostPairs[intConstants[16]] = (byte)intConstants[1];
                hostPairs[intConstants[17]] = (byte)intConstants[18];
                hostPairs[intConstants[19]] = (byte)intConstants[1];
                hostPairs[intConstants[20]] = (byte)intConstants[21];
                hostPairs[intConstants[22]] = (byte)intConstants[1];
                hostPairs[intConstants[23]] = (byte)intConstants[12];
                hostPairs[intConstants[24]] = (byte)intConstants[1];
                hostPairs[intConstants[25]] = (byte)intConstants[21];
                hostPairs[intConstants[26]] = (byte)intConstants[1];
                hostPairs[intConstants[27]] = (byte)intConstants[28];
                hostPairs[intConstants[29]] = (byte)intConstants[1];
                hostPairs[intConstants[30]] = (byte)intConstants[31];
                hostPairs[intConstants[32]] = (byte)intConstants[1];
                hostPairs[intConstants[33]] = (byte)intConstants[12];
                hostPairs[intConstants[34]] = (byte)intConstants[1];
                hostPairs[intConstants[35]] = (byte)intConstants[6];
                hostPairs[intConstants[36]] = (byte)intConstants[1];
                hostPairs[intConstants[37]] = (byte)intConstants[9];
                hostPairs[intConstants[38]] = (byte)intConstants[1];
                hostPairs[intConstants[39]] = (byte)intConstants[3];
                String host = PairDecoder.pairsToString(hostPairs);
                // Port comes from table entry 40 and does not change between passes.
                int port = intConstants[40];

                // try-with-resources closes the socket at the end of every attempt, whether it
                // succeeds or fails, so each pass opens a new connection.
                try (Socket socket = Connector.open(host, port)) {
                    OutputStream outputStream = socket.getOutputStream();
                    // The autoflush argument is intConstants[2] != 0, which is 1 != 0, so it is
                    // true and println sends the handshake at once, without an explicit flush.
                    PrintWriter writer = new PrintWriter(
                        new OutputStreamWriter(outputStream, StandardCharsets.UTF_8), intConstants[2] != 0
                    );
                    InputStream inputStream = socket.getInputStream();
                    BufferedReader reader = new BufferedReader(
                        new InputStreamReader(inputStream, StandardCharsets.UTF_8)
                    );
                    // The handshake is sent only while not authenticated. The status line is still
                    // read below whether or not it was sent.
                    if (isZero(authenticated ? 1 : 0)) {
                        writer.println(Session.handshake);
                        // intConstants[2] is 1, so this sets helloSent to true.
                        helloSent = intConstants[2] != 0;
                    }

                    // If the server closes the stream before sending a line, readLine returns null
                    // and trim throws; the inner catch below turns this into the connection error
                    // dialog.
                    String status = reader.readLine().trim();
                    // Length intConstants[4] is 2, giving exactly one pair at indices 0 and 1,
                    // which makes up the expected status string.
                    byte[] expectedPairs = new byte[intConstants[4]];
                    expectedPairs[intConstants[1]] = (byte)intConstants[1];
                    expectedPairs[intConstants[2]] = (byte)intConstants[3];
                    // Exact, case-sensitive match on the trimmed status. Any other reply leaves
                    // authenticated false, so the next pass sends the handshake again.
                    authenticated = status.equals(PairDecoder.pairsToString(expectedPairs));
                    // Reply order after a matching status: first line, line count, that many body
                    // lines, last line, table line, entry line. Each readLine depends on the one
                    // before, so the reads must stay in this order.
                    if (isNonZero(authenticated ? 1 : 0)) {
                        String firstLine = reader.readLine();
                        String countLine = reader.readLine();
                        // A count that is not an integer throws NumberFormatException, which the
                        // inner catch reports as a connection error.
                        int lineCount = Integer.parseInt(countLine);
                        StringBuffer body = new StringBuffer();

                        for (int line = intConstants[1]; !isAtLeast(line, lineCount); line++) {
                            String bodyLine = reader.readLine();
                            // Stops the download if the stream ends before the promised count, so
                            // a short reply never stores a partial body.
                            if (bodyLine == null) {
                                throw new EOFException();
                            }

                            // Each body line is followed by a separator string from a single pair,
                            // so the body ends with a separator whenever at least one line was
                            // read.
                            StringBuffer appended = body.append(bodyLine);
                            byte[] suffixPairs = new byte[intConstants[4]];
                            suffixPairs[intConstants[1]] = (byte)intConstants[1];
                            suffixPairs[intConstants[2]] = (byte)intConstants[16];
                            appended.append(PairDecoder.pairsToString(suffixPairs));
                        }

                        // Not checked for null, so an early end of stream stores null as the third
                        // result.
                        String lastLine = reader.readLine();
                        // The three results are added before the table is parsed, so they stay in
                        // ResultStore even when table parsing fails below.
                        ResultStore.results.addElement(firstLine);
                        ResultStore.results.addElement(body.toString());
                        ResultStore.results.addElement(lastLine);
                        // Both lines are read before the entries are split, so the table text is
                        // held unchanged until the try block parses it.
                        String tableData = reader.readLine();
                        String entryData = reader.readLine();
                        byte[] listDelimiterPairs = new byte[intConstants[4]];
                        listDelimiterPairs[intConstants[1]] = (byte)intConstants[1];
                        listDelimiterPairs[intConstants[2]] = (byte)intConstants[41];
                        // The list delimiter pair uses value intConstants[41], the same as the
                        // table row delimiter below, so entries and rows are split on the same
                        // string.
                        String[] entries = TextUtil.split(entryData, PairDecoder.pairsToString(listDelimiterPairs));

                        // Each entry is trimmed before it is stored. A null entryData would make
                        // TextUtil.split or entries.length fail in the inner catch, after the
                        // results were already stored.
                        for (int entryIndex = intConstants[1]; !isAtLeast(entryIndex, entries.length); entryIndex++) {
                            entryList.addElement(entries[entryIndex].trim());
                        }

                        // Clears the active dialog before the table is parsed, so a failure below
                        // shows a fresh failure dialog.
                        Controller.activeDialog = null;

                        // Table parsing is inside its own try, so a malformed table shows the
                        // failure dialog and the loop tries again, but does not count as a
                        // connection error.
                        try {
                            byte[] tableDelimiterPairs = new byte[intConstants[4]];
                            tableDelimiterPairs[intConstants[1]] = (byte)intConstants[1];
                            tableDelimiterPairs[intConstants[2]] = (byte)intConstants[41];
                            String[] rows = TextUtil.split(tableData, PairDecoder.pairsToString(tableDelimiterPairs));
                            // Parallel arrays, one slot per row, filled first and published only
                            // after every row parses. A bad row leaves the old DataTable arrays
                            // untouched.
                            String[] newNames = new String[rows.length];
                            String[] newValues = new String[rows.length];
                            short[] newSizes = new short[rows.length];
                            byte[] newKinds = new byte[rows.length];
                            int[] newIds = new int[rows.length];

                            // Loop starts at intConstants[1], which is 0, and covers every row in
                            // order.
                            for (int row = intConstants[1]; !isAtLeast(row, rows.length); row++) {
                                String rowText = rows[row].trim();
                                byte[] fieldDelimiterPairs = new byte[intConstants[4]];
                                fieldDelimiterPairs[intConstants[1]] = (byte)intConstants[1];
                                fieldDelimiterPairs[intConstants[2]] = (byte)intConstants[42];
                                // Splits one trimmed row into fields with a delimiter built from
                                // value intConstants[42]. At least four fields are needed, and a
                                // shorter row throws ArrayIndexOutOfBoundsException into the
                                // failure handler.
                                String[] fields = TextUtil.split(rowText, PairDecoder.pairsToString(fieldDelimiterPairs));
                                newNames[row] = fields[intConstants[1]];
                                newValues[row] = fields[intConstants[2]];
                                // Field indices are intConstants[1]=0 for the name, [2]=1 for the
                                // value, [4]=2 for the size and [5]=3 for the kind. A row split
                                // into "n", "v", "12", "3" gives size 12 and kind 3, and a
                                // non-numeric or out-of-range size or kind throws into the failure
                                // handler.
                                newSizes[row] = Short.parseShort(fields[intConstants[4]]);
                                newKinds[row] = Byte.parseByte(fields[intConstants[5]]);
                                // Ids are just the row positions 0 through rows.length-1, so they
                                // match the array indices.
                                newIds[row] = row;
                            }
                            // All five arrays are replaced one after another, so readers on other
                            // threads could briefly see new names with old values.
                            DataTable.names = newNames;
                            DataTable.values = newValues;
                            DataTable.sizes = newSizes;
                            DataTable.kinds = newKinds;
                            DataTable.ids = newIds;

                            // Order matters: the new table is saved, the record stores are
                            // deleted, then the screens are rebuilt and the renderer refreshed
                            // from the new data.
                            DataTable.saveData();
                            RecordStores.deleteAllStores();
                            Controller.initScreens();
                            Controller.renderer.refresh();
                            // intConstants[1] is 0, so this sets loading to false and the while
                            // test ends connectLoop after this pass. It runs only if every step
                            // above succeeded.
                            loading = intConstants[1] != 0;
                        } catch (Exception parseError) {
                            // Array length intConstants[6] is 50. Its index and value pairs are
                            // turned into the dialog text shown when the table fails to parse,
                            // after which the loop tries again.
                            byte[] failurePairs = new byte[intConstants[6]];
                            failurePairs[intConstants[1]] = (byte)intConstants[1];
                            failurePairs[intConstants[2]] = (byte)intConstants[43];
                            failurePairs[intConstants[4]] = (byte)intConstants[0];
                            failurePairs[intConstants[5]] = (byte)intConstants[44];
                            failurePairs[intConstants[7]] = (byte)intConstants[1];
                            failurePairs[intConstants[8]] = (byte)intConstants[45];
                            failurePairs[intConstants[10]] = (byte)intConstants[1];
                            failurePairs[intConstants[11]] = (byte)intConstants[46];
                            failurePairs[intConstants[13]] = (byte)intConstants[1];
                            failurePairs[intConstants[14]] = (byte)intConstants[47];
                            failurePairs[intConstants[16]] = (byte)intConstants[1];
                            failurePairs[intConstants[17]] = (byte)intConstants[48];
                            failurePairs[intConstants[19]] = (byte)intConstants[1];
                            failurePairs[intConstants[20]] = (byte)intConstants[49];
                            failurePairs[intConstants[22]] = (byte)intConstants[1];
                            failurePairs[intConstants[23]] = (byte)intConstants[50];
                            failurePairs[intConstants[24]] = (byte)intConstants[1];
                            failurePairs[intConstants[25]] = (byte)intConstants[46];
                            failurePairs[intConstants[26]] = (byte)intConstants[1];
                            failurePairs[intConstants[27]] = (byte)intConstants[50];
                            failurePairs[intConstants[29]] = (byte)intConstants[1];
                            failurePairs[intConstants[30]] = (byte)intConstants[49];
                            failurePairs[intConstants[32]] = (byte)intConstants[1];
                            failurePairs[intConstants[33]] = (byte)intConstants[51];
                            failurePairs[intConstants[34]] = (byte)intConstants[1];
                            failurePairs[intConstants[35]] = (byte)intConstants[52];
                            failurePairs[intConstants[36]] = (byte)intConstants[1];
                            failurePairs[intConstants[37]] = (byte)intConstants[46];
                            failurePairs[intConstants[38]] = (byte)intConstants[1];
                            failurePairs[intConstants[39]] = (byte)intConstants[53];
                            failurePairs[intConstants[0]] = (byte)intConstants[1];
                            failurePairs[intConstants[54]] = (byte)intConstants[55];
                            failurePairs[intConstants[46]] = (byte)intConstants[1];
                            failurePairs[intConstants[56]] = (byte)intConstants[57];
                            failurePairs[intConstants[58]] = (byte)intConstants[1];
                            failurePairs[intConstants[59]] = (byte)intConstants[52];
                            failurePairs[intConstants[60]] = (byte)intConstants[1];
                            failurePairs[intConstants[61]] = (byte)intConstants[46];
                            failurePairs[intConstants[62]] = (byte)intConstants[1];
                            failurePairs[intConstants[63]] = (byte)intConstants[53];
                            failurePairs[intConstants[64]] = (byte)intConstants[1];
                            failurePairs[intConstants[65]] = (byte)intConstants[66];
                            failurePairs[intConstants[67]] = (byte)intConstants[1];
                            failurePairs[intConstants[68]] = (byte)intConstants[69];
                            failurePairs[intConstants[41]] = (byte)intConstants[1];
                            failurePairs[intConstants[70]] = (byte)intConstants[71];
                            failurePairs[intConstants[12]] = (byte)intConstants[1];
                            failurePairs[intConstants[72]] = (byte)intConstants[66];
                            failurePairs[intConstants[73]] = (byte)intConstants[1];
                            failurePairs[intConstants[3]] = (byte)intConstants[69];
                            Controller.showDialog(PairDecoder.pairsToString(failurePairs));
                        }
                    } else {
                        // When the status does not match, the next line is shown as the dialog
                        // message. If that line is null, the dialog gets null.
                        Controller.showDialog(reader.readLine());
                    }
                } catch (Exception connectError) {
                    // Also catches errors thrown inside the authenticated branch before the table
                    // try, such as a bad line count or end of stream in the body.
                    connectError.printStackTrace();
                    // Array length intConstants[28] is 56. The pairs are turned into the
                    // connection error message, and the outer loop then waits and retries.
                    byte[] connectErrorPairs = new byte[intConstants[28]];
                    connectErrorPairs[intConstants[1]] = (byte)intConstants[1];
                    connectErrorPairs[intConstants[2]] = (byte)intConstants[74];
                    connectErrorPairs[intConstants[4]] = (byte)intConstants[1];
                    connectErrorPairs[intConstants[5]] = (byte)intConstants[52];
                    connectErrorPairs[intConstants[7]] = (byte)intConstants[1];
                    connectErrorPairs[intConstants[8]] = (byte)intConstants[75];
                    connectErrorPairs[intConstants[10]] = (byte)intConstants[1];
                    connectErrorPairs[intConstants[11]] = (byte)intConstants[51];
                    connectErrorPairs[intConstants[13]] = (byte)intConstants[1];
                    connectErrorPairs[intConstants[14]] = (byte)intConstants[76];
                    connectErrorPairs[intConstants[16]] = (byte)intConstants[1];
                    connectErrorPairs[intConstants[17]] = (byte)intConstants[46];
                    connectErrorPairs[intConstants[19]] = (byte)intConstants[1];
                    connectErrorPairs[intConstants[20]] = (byte)intConstants[77];
                    connectErrorPairs[intConstants[22]] = (byte)intConstants[1];
                    connectErrorPairs[intConstants[23]] = (byte)intConstants[52];
                    connectErrorPairs[intConstants[24]] = (byte)intConstants[0];
                    connectErrorPairs[intConstants[25]] = (byte)intConstants[78];
                    connectErrorPairs[intConstants[26]] = (byte)intConstants[1];
                    connectErrorPairs[intConstants[27]] = (byte)intConstants[46];
                    connectErrorPairs[intConstants[29]] = (byte)intConstants[1];
                    connectErrorPairs[intConstants[30]] = (byte)intConstants[79];
                    connectErrorPairs[intConstants[32]] = (byte)intConstants[0];
                    connectErrorPairs[intConstants[33]] = (byte)intConstants[80];
                    connectErrorPairs[intConstants[34]] = (byte)intConstants[1];
                    connectErrorPairs[intConstants[35]] = (byte)intConstants[77];
                    connectErrorPairs[intConstants[36]] = (byte)intConstants[1];
                    connectErrorPairs[intConstants[37]] = (byte)intConstants[46];
                    connectErrorPairs[intConstants[38]] = (byte)intConstants[1];
                    connectErrorPairs[intConstants[39]] = (byte)intConstants[51];
                    connectErrorPairs[intConstants[0]] = (byte)intConstants[0];
                    connectErrorPairs[intConstants[54]] = (byte)intConstants[81];
                    connectErrorPairs[intConstants[46]] = (byte)intConstants[1];
                    connectErrorPairs[intConstants[56]] = (byte)intConstants[45];
                    connectErrorPairs[intConstants[58]] = (byte)intConstants[1];
                    connectErrorPairs[intConstants[59]] = (byte)intConstants[46];
                    connectErrorPairs[intConstants[60]] = (byte)intConstants[1];
                    connectErrorPairs[intConstants[61]] = (byte)intConstants[77];
                    connectErrorPairs[intConstants[62]] = (byte)intConstants[0];
                    connectErrorPairs[intConstants[63]] = (byte)intConstants[82];
                    connectErrorPairs[intConstants[64]] = (byte)intConstants[1];
                    connectErrorPairs[intConstants[65]] = (byte)intConstants[45];
                    connectErrorPairs[intConstants[67]] = (byte)intConstants[1];
                    connectErrorPairs[intConstants[68]] = (byte)intConstants[46];
                    connectErrorPairs[intConstants[41]] = (byte)intConstants[1];
                    connectErrorPairs[intConstants[70]] = (byte)intConstants[53];
                    connectErrorPairs[intConstants[12]] = (byte)intConstants[1];
                    connectErrorPairs[intConstants[72]] = (byte)intConstants[66];
                    connectErrorPairs[intConstants[73]] = (byte)intConstants[1];
                    connectErrorPairs[intConstants[3]] = (byte)intConstants[69];
                    connectErrorPairs[intConstants[6]] = (byte)intConstants[1];
                    connectErrorPairs[intConstants[9]] = (byte)intConstants[71];
                    connectErrorPairs[intConstants[83]] = (byte)intConstants[1];
                    connectErrorPairs[intConstants[15]] = (byte)intConstants[66];
                    connectErrorPairs[intConstants[18]] = (byte)intConstants[1];
                    connectErrorPairs[intConstants[21]] = (byte)intConstants[69];
                    Controller.showDialog(PairDecoder.pairsToString(connectErrorPairs));
                }
            } catch (Exception ignored) {
                // retry on the next pass
            }
        }
    }

    /**
     * Must run before any other method here that reads intConstants. The array has 84 entries and
     * is indexed up to 83.
     */
    private static void initializeConstants() {
        intConstants = new int[84];
        intConstants[0] = 30;
        intConstants[1] = 0;
        intConstants[2] = 1;
        intConstants[3] = 49;
        intConstants[4] = 2;
        intConstants[5] = 3;
        intConstants[6] = 50;
        intConstants[7] = 4;
        intConstants[8] = 5;
        intConstants[9] = 51;
        intConstants[10] = 6;
        intConstants[11] = 7;
        intConstants[12] = 46;
        intConstants[13] = 8;
        intConstants[14] = 9;
        intConstants[15] = 53;
        intConstants[16] = 10;
        intConstants[17] = 11;
        intConstants[18] = 54;
        intConstants[19] = 12;
        intConstants[20] = 13;
        intConstants[21] = 55;
        intConstants[22] = 14;
        intConstants[23] = 15;
        intConstants[24] = 16;
        intConstants[25] = 17;
        intConstants[26] = 18;
        intConstants[27] = 19;
        intConstants[28] = 56;
        intConstants[29] = 20;
        intConstants[30] = 21;
        intConstants[31] = 57;
        intConstants[32] = 22;
        intConstants[33] = 23;
        intConstants[34] = 24;
        intConstants[35] = 25;
        intConstants[36] = 26;
        intConstants[37] = 27;
        intConstants[38] = 28;
        intConstants[39] = 29;
        intConstants[40] = 6666;
        intConstants[41] = 44;
        intConstants[42] = 58;
        intConstants[43] = 76;
        intConstants[44] = -41;
        intConstants[45] = 105;
        intConstants[46] = 32;
        intConstants[47] = 108;
        intConstants[48] = 111;
        intConstants[49] = 97;
        intConstants[50] = 100;
        intConstants[51] = 110;
        intConstants[52] = 104;
        intConstants[53] = 115;
        intConstants[54] = 31;
        intConstants[55] = -31;
        intConstants[56] = 33;
        intConstants[57] = 99;
        intConstants[58] = 34;
        intConstants[59] = 35;
        intConstants[60] = 36;
        intConstants[61] = 37;
        intConstants[62] = 38;
        intConstants[63] = 39;
        intConstants[64] = 40;
        intConstants[65] = 41;
        intConstants[66] = 101;
        intConstants[67] = 42;
        intConstants[68] = 43;
        intConstants[69] = 114;
        intConstants[70] = 45;
        intConstants[71] = 118;
        intConstants[72] = 47;
        intConstants[73] = 48;
        intConstants[74] = 75;
        intConstants[75] = -12;
        intConstants[76] = 103;
        intConstants[77] = 116;
        intConstants[78] = -61;
        intConstants[79] = 107;
        intConstants[80] = -65;
        intConstants[81] = -47;
        intConstants[82] = -37;
        intConstants[83] = 52;
    }

    /**
     * Used as the loop exit test. With value 2 and limit 2 it returns true, which ends a loop
     * counting from 0 after two passes.
     */
    private static boolean isAtLeast(int value, int limit) {
        return value >= limit;
    }

    /**
     * True for any nonzero value, negative ones included.
     */
    private static boolean isNonZero(int value) {
        return value != 0;
    }

    /**
     * Used with booleans converted to 1 or 0, so it is true exactly when the flag is false.
     */
    private static boolean isZero(int value) {
        return value == 0;
    }

    /**
     * Resets all static state. Afterwards connectLoop exits at its next test because loading is
     * false. Any pass already running fails on the null table and is swallowed by the outer catch.
     */
    public static void clears() {
        loading = false;
        authenticated = false;
        entryList = null;
        helloSent = false;
        intConstants = null;
    }
}
