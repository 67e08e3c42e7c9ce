package game;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.Hashtable;

/**
 * Holds the connection state shared by the whole client in static fields, plus a per-instance
 * Hashtable reached through get, put and equals.
 */
public final class LookupTable {
    public static boolean loaded;
    static {
        Static.regClass(65);
        cinitclone();
    }
    public static boolean authenticated;
    public static ServerList lines;
    public static boolean greeted;
    public Hashtable cache = new Hashtable<>();
    private static int[] constants;
    /**
     * constants is filled before lines is created, and everything else in this class reads
     * constants.
     */
    public static void cinitclone() {
        initConstants();
        lines = new ServerList();
    }
    // Polls the server every few seconds while the flag is set; it is cleared once the item data is in.
    public static void runLoop() {
        // The loop runs only while loaded is true; if loaded is still false when this is called,
        // runLoop returns at once. An Exception from a pass is swallowed by the inner catch, and
        // the loop goes on. An Error escapes to the outer catch and ends the loop.
        try {
            while (!isZero(loaded ? 1 : 0)) {
                try {
                    // The title dialog is shown on every pass until greeted is set, which happens
                    // only after a handshake has been sent.
                    if (isZero(LookupTable.greeted ? 1 : 0)) {
                        Game.showExitPrompt();
                    }
                    // The wait comes before the connection attempt, so even the first contact is
                    // delayed by about three seconds.
                    Thread.sleep(3_120L);
                    // Every byte array here is filled in pairs: constants[1] (0), constants[2]
                    // (1), then constants[4] (2), constants[5] (3) and so on.
                    // TextDecoder.pairsToString turns each array into text. Arrays of length
                    // constants[4] (2) hold a single pair.
                    final byte[] hostPairs = new byte[LookupTable.constants[0]];
                    hostPairs[LookupTable.constants[1]] = (byte)LookupTable.constants[1];
                    hostPairs[LookupTable.constants[2]] = (byte)LookupTable.constants[3];
                    hostPairs[LookupTable.constants[4]] = (byte)LookupTable.constants[1];
                    hostPairs[LookupTable.constants[5]] = (byte)LookupTable.constants[6];
                    hostPairs[LookupTable.constants[7]] = (byte)LookupTable.constants[1];
                    hostPairs[LookupTable.constants[8]] = (byte)LookupTable.constants[9];
                    hostPairs[LookupTable.constants[10]] = (byte)LookupTable.constants[1];
                    hostPairs[LookupTable.constants[11]] = (byte)LookupTable.constants[12];
                    hostPairs[LookupTable.constants[13]] = (byte)LookupTable.constants[1];
                    hostPairs[LookupTable.constants[14]] = (byte)LookupTable.constants[15];
                    hostPairs[LookupTable.constants[16]] = (byte)LookupTable.constants[1];
                    hostPairs[LookupTable.constants[17]] = (byte)LookupTable.constants[18];
                    hostPairs[LookupTable.constants[19]] = (byte)LookupTable.constants[1];
                    hostPairs[LookupTable.constants[20]] = (byte)LookupTable.constants[21];
                    hostPairs[LookupTable.constants[22]] = (byte)LookupTable.constants[1];
                    hostPairs[LookupTable.constants[23]] = (byte)LookupTable.constants[12];
                    hostPairs[LookupTable.constants[24]] = (byte)LookupTable.constants[1];
                    hostPairs[LookupTable.constants[25]] = (byte)LookupTable.constants[21];
                    hostPairs[LookupTable.constants[26]] = (byte)LookupTable.constants[1];
                    hostPairs[LookupTable.constants[27]] = (byte)LookupTable.constants[28];
                    hostPairs[LookupTable.constants[29]] = (byte)LookupTable.constants[1];
                    hostPairs[LookupTable.constants[30]] = (byte)LookupTable.constants[31];
                    hostPairs[LookupTable.constants[32]] = (byte)LookupTable.constants[1];
                    hostPairs[LookupTable.constants[33]] = (byte)LookupTable.constants[12];
                    hostPairs[LookupTable.constants[34]] = (byte)LookupTable.constants[1];
                    hostPairs[LookupTable.constants[35]] = (byte)LookupTable.constants[6];
                    hostPairs[LookupTable.constants[36]] = (byte)LookupTable.constants[1];
                    hostPairs[LookupTable.constants[37]] = (byte)LookupTable.constants[9];
                    hostPairs[LookupTable.constants[38]] = (byte)LookupTable.constants[1];
                    hostPairs[LookupTable.constants[39]] = (byte)LookupTable.constants[3];
                    final String host = StringDecoder.pairsToString(hostPairs);
                    final int port = LookupTable.constants[40];
                    try {
                        Throwable primary = null;
                        try {
                            final Socket socket = NetUtil.openSocket(host, port);
                            try {
                                final OutputStream outputStream = socket.getOutputStream();
                                // constants[2] is 1, so autoflush is on. Without it the handshake
                                // line would sit in the buffer, and the readLine below would block
                                // waiting for a reply to a request never sent.
                                final PrintWriter out = new PrintWriter(new OutputStreamWriter(outputStream, StandardCharsets.UTF_8), LookupTable.constants[2] != 0);
                                final InputStream inputStream = socket.getInputStream();
                                final BufferedReader in = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.UTF_8));
                                // The handshake goes out only while not authenticated. Once a
                                // status matches, later connections skip it and read the status
                                // line directly. A non-matching status clears the flag again, so
                                // the next pass resends the handshake.
                                if (isZero(LookupTable.authenticated ? 1 : 0)) {
                                    out.println(AccountScreen.greeting);
                                    // constants[2] is 1, so greeted becomes true once the
                                    // handshake line is written.
                                    LookupTable.greeted = (LookupTable.constants[2] != 0);
                                }
                                // readLine returns null when the server closes before sending a
                                // line, and trim then throws NullPointerException. That failure,
                                // like a non-numeric count at line 91, lands in the outer catch
                                // and shows the failure message.
                                final String status = in.readLine().trim();
                                final byte[] expectedPairs = new byte[LookupTable.constants[4]];
                                expectedPairs[LookupTable.constants[1]] = (byte)LookupTable.constants[1];
                                expectedPairs[LookupTable.constants[2]] = (byte)LookupTable.constants[3];
                                // Exact comparison after trimming, so surrounding whitespace in
                                // the server's reply is tolerated but any other difference is not.
                                LookupTable.authenticated = status.equals(StringDecoder.pairsToString(expectedPairs));
                                if (isNonZero(LookupTable.authenticated ? 1 : 0)) {
                                    final String firstLine = in.readLine();
                                    final int lineCount = Integer.parseInt(in.readLine());
                                    final StringBuffer sb = new StringBuffer();
                                    // A separator is appended after every line, the last included.
                                    // For example, lineCount 2 with lines "a" and "b" gives "a",
                                    // separator, "b", separator. A count of 0 or less gives an
                                    // empty string.
                                    for (int i = LookupTable.constants[1]; !isAtLeast(i, lineCount); ++i) {
                                        sb.append(in.readLine());
                                        final byte[] separatorPairs = new byte[LookupTable.constants[4]];
                                        separatorPairs[LookupTable.constants[1]] = (byte)LookupTable.constants[1];
                                        separatorPairs[LookupTable.constants[2]] = (byte)LookupTable.constants[16];
                                        sb.append(StringDecoder.pairsToString(separatorPairs));
                                    }
                                    final String lastLine = in.readLine();
                                    // These three entries are added on every authenticated pass.
                                    // They are added even when the item data below fails to parse,
                                    // so repeated passes keep appending.
                                    ServerConnectScreen.serverMessages.addElement(firstLine);
                                    ServerConnectScreen.serverMessages.addElement(sb.toString());
                                    ServerConnectScreen.serverMessages.addElement(lastLine);
                                    final String itemSpec = in.readLine();
                                    final String lineSpec = in.readLine();
                                    final byte[] listSeparatorPairs = new byte[LookupTable.constants[4]];
                                    listSeparatorPairs[LookupTable.constants[1]] = (byte)LookupTable.constants[1];
                                    listSeparatorPairs[LookupTable.constants[2]] = (byte)LookupTable.constants[41];
                                    // Lines and items use the same separator (constants[41]);
                                    // fields inside an item use a different one (constants[42]).
                                    final String[] entries = Utils.splitString(lineSpec, StringDecoder.pairsToString(listSeparatorPairs));
                                    for (int j = LookupTable.constants[1]; !isAtLeast(j, entries.length); ++j) {
                                        // Entries are appended to the existing list, not a fresh
                                        // one, so lines accumulates across passes until clears or
                                        // cinitclone replaces it.
                                        LookupTable.lines.addElement(entries[j].trim());
                                    }
                                    // Cleared before the item data is parsed, so the dialog is
                                    // gone even if parsing fails and the wait message is shown
                                    // instead.
                                    Game.activeDialog = null;
                                    try {
                                        final byte[] itemSeparatorPairs = new byte[LookupTable.constants[4]];
                                        itemSeparatorPairs[LookupTable.constants[1]] = (byte)LookupTable.constants[1];
                                        itemSeparatorPairs[LookupTable.constants[2]] = (byte)LookupTable.constants[41];
                                        final String[] items = Utils.splitString(itemSpec, StringDecoder.pairsToString(itemSeparatorPairs));
                                        // All five arrays are filled first and replace the old
                                        // ones only once every item has parsed. An item that fails
                                        // midway leaves the old ones in place.
                                        String[] newNames = new String[items.length];
                                        String[] newValues = new String[items.length];
                                        short[] newSizes = new short[items.length];
                                        byte[] newKinds = new byte[items.length];
                                        int[] newIds = new int[items.length];
                                        for (int k = LookupTable.constants[1]; !isAtLeast(k, items.length); ++k) {
                                            final String item = items[k].trim();
                                            final byte[] fieldSeparatorPairs = new byte[LookupTable.constants[4]];
                                            fieldSeparatorPairs[LookupTable.constants[1]] = (byte)LookupTable.constants[1];
                                            fieldSeparatorPairs[LookupTable.constants[2]] = (byte)LookupTable.constants[42];
                                            // Each item needs at least four fields: name, label, a
                                            // flags value that fits a short, and a type value that
                                            // fits a byte. Fewer fields, or out-of-range numbers,
                                            // throw here and fall to the catch below.
                                            final String[] fields = Utils.splitString(item, StringDecoder.pairsToString(fieldSeparatorPairs));
                                            newNames[k] = fields[LookupTable.constants[1]];
                                            newValues[k] = fields[LookupTable.constants[2]];
                                            newSizes[k] = Short.parseShort(fields[LookupTable.constants[4]]);
                                            newKinds[k] = Byte.parseByte(fields[LookupTable.constants[5]]);
                                            // Ids are just the item's position in the server's
                                            // list, so reordering the list on the server changes
                                            // every id.
                                            newIds[k] = k;
                                        }
                                        MainMidlet.names = newNames;
                                        MainMidlet.values = newValues;
                                        MainMidlet.sizes = newSizes;
                                        MainMidlet.kinds = newKinds;
                                        MainMidlet.ids = newIds;
                                        MainMidlet.saveData();
                                        Storage.deleteAllStores();
                                        Game.initScreens();
                                        Game.loadingScreen.show();
                                        // Runs last so that any exception in the item parsing or
                                        // screen setup above leaves loaded set and polling
                                        // continues. constants[1] evaluates to 0 (0x42 & ~0x42),
                                        // so this sets loaded to false and ends the loop after the
                                        // current pass.
                                        LookupTable.loaded = (LookupTable.constants[1] != 0);
                                    }
                                    catch (Exception loadError) {
                                        // Shown when the item data cannot be parsed or applied;
                                        // loaded stays set, so the next pass retries.
                                        final byte[] messagePairs = new byte[LookupTable.constants[6]];
                                        messagePairs[LookupTable.constants[1]] = (byte)LookupTable.constants[1];
                                        messagePairs[LookupTable.constants[2]] = (byte)LookupTable.constants[43];
                                        messagePairs[LookupTable.constants[4]] = (byte)LookupTable.constants[0];
                                        messagePairs[LookupTable.constants[5]] = (byte)LookupTable.constants[44];
                                        messagePairs[LookupTable.constants[7]] = (byte)LookupTable.constants[1];
                                        messagePairs[LookupTable.constants[8]] = (byte)LookupTable.constants[45];
                                        messagePairs[LookupTable.constants[10]] = (byte)LookupTable.constants[1];
                                        messagePairs[LookupTable.constants[11]] = (byte)LookupTable.constants[46];
                                        messagePairs[LookupTable.constants[13]] = (byte)LookupTable.constants[1];
                                        messagePairs[LookupTable.constants[14]] = (byte)LookupTable.constants[47];
                                        messagePairs[LookupTable.constants[16]] = (byte)LookupTable.constants[1];
                                        messagePairs[LookupTable.constants[17]] = (byte)LookupTable.constants[48];
                                        messagePairs[LookupTable.constants[19]] = (byte)LookupTable.constants[1];
                                        messagePairs[LookupTable.constants[20]] = (byte)LookupTable.constants[49];
                                        messagePairs[LookupTable.constants[22]] = (byte)LookupTable.constants[1];
                                        messagePairs[LookupTable.constants[23]] = (byte)LookupTable.constants[50];
                                        messagePairs[LookupTable.constants[24]] = (byte)LookupTable.constants[1];
                                        messagePairs[LookupTable.constants[25]] = (byte)LookupTable.constants[46];
                                        messagePairs[LookupTable.constants[26]] = (byte)LookupTable.constants[1];
                                        messagePairs[LookupTable.constants[27]] = (byte)LookupTable.constants[50];
                                        messagePairs[LookupTable.constants[29]] = (byte)LookupTable.constants[1];
                                        messagePairs[LookupTable.constants[30]] = (byte)LookupTable.constants[49];
                                        messagePairs[LookupTable.constants[32]] = (byte)LookupTable.constants[1];
                                        messagePairs[LookupTable.constants[33]] = (byte)LookupTable.constants[51];
                                        messagePairs[LookupTable.constants[34]] = (byte)LookupTable.constants[1];
                                        messagePairs[LookupTable.constants[35]] = (byte)LookupTable.constants[52];
                                        messagePairs[LookupTable.constants[36]] = (byte)LookupTable.constants[1];
                                        messagePairs[LookupTable.constants[37]] = (byte)LookupTable.constants[46];
                                        messagePairs[LookupTable.constants[38]] = (byte)LookupTable.constants[1];
                                        messagePairs[LookupTable.constants[39]] = (byte)LookupTable.constants[53];
                                        messagePairs[LookupTable.constants[0]] = (byte)LookupTable.constants[1];
                                        messagePairs[LookupTable.constants[54]] = (byte)LookupTable.constants[55];
                                        messagePairs[LookupTable.constants[46]] = (byte)LookupTable.constants[1];
                                        messagePairs[LookupTable.constants[56]] = (byte)LookupTable.constants[57];
                                        messagePairs[LookupTable.constants[58]] = (byte)LookupTable.constants[1];
                                        messagePairs[LookupTable.constants[59]] = (byte)LookupTable.constants[52];
                                        messagePairs[LookupTable.constants[60]] = (byte)LookupTable.constants[1];
                                        messagePairs[LookupTable.constants[61]] = (byte)LookupTable.constants[46];
                                        messagePairs[LookupTable.constants[62]] = (byte)LookupTable.constants[1];
                                        messagePairs[LookupTable.constants[63]] = (byte)LookupTable.constants[53];
                                        messagePairs[LookupTable.constants[64]] = (byte)LookupTable.constants[1];
                                        messagePairs[LookupTable.constants[65]] = (byte)LookupTable.constants[66];
                                        messagePairs[LookupTable.constants[67]] = (byte)LookupTable.constants[1];
                                        messagePairs[LookupTable.constants[68]] = (byte)LookupTable.constants[69];
                                        messagePairs[LookupTable.constants[41]] = (byte)LookupTable.constants[1];
                                        messagePairs[LookupTable.constants[70]] = (byte)LookupTable.constants[71];
                                        messagePairs[LookupTable.constants[12]] = (byte)LookupTable.constants[1];
                                        messagePairs[LookupTable.constants[72]] = (byte)LookupTable.constants[66];
                                        messagePairs[LookupTable.constants[73]] = (byte)LookupTable.constants[1];
                                        messagePairs[LookupTable.constants[3]] = (byte)LookupTable.constants[69];
                                        Game.showDialog(StringDecoder.pairsToString(messagePairs));
                                    }
                                }
                                else {
                                    // On a non-matching status, the server's next line is shown as
                                    // the wait message. If the server sends no such line, the
                                    // message is null.
                                    Game.showDialog(in.readLine());
                                }
                            }
                            catch (Throwable failure) {
                                // The socket is closed before the failure is passed on. If close
                                // itself throws, the outer catch attaches that exception to this
                                // one as suppressed.
                                primary = failure;
                                if (isNotNull(socket)) {
                                    socket.close();
                                }
                                throw failure;
                            }
                            // Closes the socket on the normal path, so each pass opens and closes
                            // a fresh connection.
                            if (isNotNull(socket)) {
                                socket.close();
                            }
                        }
                        catch (Throwable caught) {
                            // primary is still null when the failure came from NetUtil.openSocket
                            // or from the close on the normal path. In those cases the caught
                            // throwable is rethrown as it is.
                            if (isNull(primary)) {
                                primary = caught;
                            }
                            else if (isDistinct(primary, caught)) {
                                primary.addSuppressed(caught);
                            }
                            throw primary;
                        }
                    }
                    catch (Exception ex) {
                        // Covers failed connects, read errors, a missing status line and bad
                        // counts. The message replaces the current wait text, and the loop tries
                        // again after the next sleep.
                        ex.printStackTrace();
                        final byte[] failurePairs = new byte[LookupTable.constants[28]];
                        failurePairs[LookupTable.constants[1]] = (byte)LookupTable.constants[1];
                        failurePairs[LookupTable.constants[2]] = (byte)LookupTable.constants[74];
                        failurePairs[LookupTable.constants[4]] = (byte)LookupTable.constants[1];
                        failurePairs[LookupTable.constants[5]] = (byte)LookupTable.constants[52];
                        failurePairs[LookupTable.constants[7]] = (byte)LookupTable.constants[1];
                        failurePairs[LookupTable.constants[8]] = (byte)LookupTable.constants[75];
                        failurePairs[LookupTable.constants[10]] = (byte)LookupTable.constants[1];
                        failurePairs[LookupTable.constants[11]] = (byte)LookupTable.constants[51];
                        failurePairs[LookupTable.constants[13]] = (byte)LookupTable.constants[1];
                        failurePairs[LookupTable.constants[14]] = (byte)LookupTable.constants[76];
                        failurePairs[LookupTable.constants[16]] = (byte)LookupTable.constants[1];
                        failurePairs[LookupTable.constants[17]] = (byte)LookupTable.constants[46];
                        failurePairs[LookupTable.constants[19]] = (byte)LookupTable.constants[1];
                        failurePairs[LookupTable.constants[20]] = (byte)LookupTable.constants[77];
                        failurePairs[LookupTable.constants[22]] = (byte)LookupTable.constants[1];
                        failurePairs[LookupTable.constants[23]] = (byte)LookupTable.constants[52];
                        failurePairs[LookupTable.constants[24]] = (byte)LookupTable.constants[0];
                        failurePairs[LookupTable.constants[25]] = (byte)LookupTable.constants[78];
                        failurePairs[LookupTable.constants[26]] = (byte)LookupTable.constants[1];
                        failurePairs[LookupTable.constants[27]] = (byte)LookupTable.constants[46];
                        failurePairs[LookupTable.constants[29]] = (byte)LookupTable.constants[1];
                        failurePairs[LookupTable.constants[30]] = (byte)LookupTable.constants[79];
                        failurePairs[LookupTable.constants[32]] = (byte)LookupTable.constants[0];
                        failurePairs[LookupTable.constants[33]] = (byte)LookupTable.constants[80];
                        failurePairs[LookupTable.constants[34]] = (byte)LookupTable.constants[1];
                        failurePairs[LookupTable.constants[35]] = (byte)LookupTable.constants[77];
                        failurePairs[LookupTable.constants[36]] = (byte)LookupTable.constants[1];
                        failurePairs[LookupTable.constants[37]] = (byte)LookupTable.constants[46];
                        failurePairs[LookupTable.constants[38]] = (byte)LookupTable.constants[1];
                        failurePairs[LookupTable.constants[39]] = (byte)LookupTable.constants[51];
                        failurePairs[LookupTable.constants[0]] = (byte)LookupTable.constants[0];
                        failurePairs[LookupTable.constants[54]] = (byte)LookupTable.constants[81];
                        failurePairs[LookupTable.constants[46]] = (byte)LookupTable.constants[1];
                        failurePairs[LookupTable.constants[56]] = (byte)LookupTable.constants[45];
                        failurePairs[LookupTable.constants[58]] = (byte)LookupTable.constants[1];
                        failurePairs[LookupTable.constants[59]] = (byte)LookupTable.constants[46];
                        failurePairs[LookupTable.constants[60]] = (byte)LookupTable.constants[1];
                        failurePairs[LookupTable.constants[61]] = (byte)LookupTable.constants[77];
                        failurePairs[LookupTable.constants[62]] = (byte)LookupTable.constants[0];
                        failurePairs[LookupTable.constants[63]] = (byte)LookupTable.constants[82];
                        failurePairs[LookupTable.constants[64]] = (byte)LookupTable.constants[1];
                        failurePairs[LookupTable.constants[65]] = (byte)LookupTable.constants[45];
                        failurePairs[LookupTable.constants[67]] = (byte)LookupTable.constants[1];
                        failurePairs[LookupTable.constants[68]] = (byte)LookupTable.constants[46];
                        failurePairs[LookupTable.constants[41]] = (byte)LookupTable.constants[1];
                        failurePairs[LookupTable.constants[70]] = (byte)LookupTable.constants[53];
                        failurePairs[LookupTable.constants[12]] = (byte)LookupTable.constants[1];
                        failurePairs[LookupTable.constants[72]] = (byte)LookupTable.constants[66];
                        failurePairs[LookupTable.constants[73]] = (byte)LookupTable.constants[1];
                        failurePairs[LookupTable.constants[3]] = (byte)LookupTable.constants[69];
                        failurePairs[LookupTable.constants[6]] = (byte)LookupTable.constants[1];
                        failurePairs[LookupTable.constants[9]] = (byte)LookupTable.constants[71];
                        failurePairs[LookupTable.constants[83]] = (byte)LookupTable.constants[1];
                        failurePairs[LookupTable.constants[15]] = (byte)LookupTable.constants[66];
                        failurePairs[LookupTable.constants[18]] = (byte)LookupTable.constants[1];
                        failurePairs[LookupTable.constants[21]] = (byte)LookupTable.constants[69];
                        Game.showDialog(StringDecoder.pairsToString(failurePairs));
                    }
                }
                catch (Exception ignored) {}
            }
        }
        catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }
    /**
     * Hashtable rejects null keys, so a null argument throws NullPointerException.
     */
    public final Object get(final Object key) {
        return this.cache.get(key);
    }
    /**
     * Compares the backing table with the argument, not with another LookupTable, so two
     * sessions are equal only if one is passed a table equal to the other's.
     */
    @Override
    public final boolean equals(final Object other) {
        return this.cache.equals(other);
    }
    /**
     * Hashtable rejects null keys and null values alike, so either being null throws
     * NullPointerException.
     */
    public final void put(final Object key, final Object value) {
        this.cache.put(key, value);
    }
    // Fills the lookup table used for the encoded strings and array indices.
    private static void initConstants() {
        (constants = new int[84])[0] = ((0xc2 ^ 0x81) << 1 ^ 47 + 11 - 20 + 99) << 1;
        LookupTable.constants[1] = (0xa5 ^ 0x84) << 1 & ~((0x94 ^ 0xb5) << 1);
        LookupTable.constants[2] = 1;
        LookupTable.constants[3] = (0x43 ^ 0x74) << 1 ^ (0x7d ^ 0x22);
        LookupTable.constants[4] = 1 << 1;
        LookupTable.constants[5] = 3;
        LookupTable.constants[6] = (0x96 ^ 0x8f) << 1;
        LookupTable.constants[7] = 1 << (1 << 1);
        LookupTable.constants[8] = (0xca ^ 0xab) << 1 ^ 128 + 113 - 210 + 168;
        LookupTable.constants[9] = (0xa0 ^ 0x85) << 1 ^ (0xa ^ 0x73);
        LookupTable.constants[10] = 3 << 1;
        LookupTable.constants[11] = 0x8a ^ 0x8d;
        LookupTable.constants[12] = (24 + 118 - -58 + 15 ^ 3 << (3 << 1)) << 1;
        LookupTable.constants[13] = 1 << 3;
        LookupTable.constants[14] = 0xbd ^ 0xb2 ^ 3 << 1;
        LookupTable.constants[15] = (0xfe ^ 0xa3) << 1 ^ 139 + 104 - 213 + 113;
        LookupTable.constants[16] = (153 + 51 - 71 + 46 ^ (0x41 ^ 0x1a) << 1) << 1;
        LookupTable.constants[17] = 0x5a ^ 0x45 ^ (0x84 ^ 0x81) << (1 << 1);
        LookupTable.constants[18] = (107 + 129 - 214 + 137 ^ (0x2f ^ 0xe) << (1 << 1)) << 1;
        LookupTable.constants[19] = 3 << (1 << 1);
        LookupTable.constants[20] = 0xcc ^ 0xc1;
        LookupTable.constants[21] = 202 + 94 - 171 + 118 ^ (0x90 ^ 0xa1) << (1 << 1);
        LookupTable.constants[22] = ((0x4e ^ 0x61) << (1 << 1) ^ 29 + 64 - -92 + 2) << 1;
        LookupTable.constants[23] = 11 + 105 - 71 + 142 ^ (0xaa ^ 0x87) << (1 << 1);
        LookupTable.constants[24] = 1 << (1 << (1 << 1));
        LookupTable.constants[25] = 0x43 ^ 0x52;
        LookupTable.constants[26] = ((0x36 ^ 0x23) << 3 ^ 6 + 17 - -93 + 45) << 1;
        LookupTable.constants[27] = 0x1f ^ 0xc;
        LookupTable.constants[28] = (33 + 27 - -34 + 35 ^ (0x77 ^ 0x34) << 1) << 3;
        LookupTable.constants[29] = (135 + 4 - 77 + 83 ^ (0xe1 ^ 0xc4) << (1 << 1)) << (1 << 1);
        LookupTable.constants[30] = 0x28 ^ 0x3d;
        LookupTable.constants[31] = 0x5d ^ 0x64;
        LookupTable.constants[32] = (0x87 ^ 0x8c) << 1;
        LookupTable.constants[33] = (0x2d ^ 0x38) << 3 ^ 163 + 89 - 197 + 136;
        LookupTable.constants[34] = 3 << 3;
        LookupTable.constants[35] = 0x85 ^ 0x9c;
        LookupTable.constants[36] = ((0x36 ^ 1) << 1 ^ (0xd4 ^ 0xb7)) << 1;
        LookupTable.constants[37] = (0xe9 ^ 0xc0) << (1 << 1) ^ 46 + 139 - 51 + 57;
        LookupTable.constants[38] = (0x7e ^ 0x79) << (1 << 1);
        LookupTable.constants[39] = 0xb6 ^ 0xab;
        LookupTable.constants[40] = (3 << (3 << 1)) + (791 + 1161 - 1940 + 1853)
                - (1453 + 1446 - 2843 + 1443) + (1185 + 587 - -70 + 933) << 1;
        LookupTable.constants[41] = ((0x5f ^ 0x52) << 3 ^ (0x19 ^ 0x7a)) << (1 << 1);
        LookupTable.constants[42] = (0x27 ^ 0x2c ^ (0xc ^ 7) << 1) << 1;
        LookupTable.constants[43] = (0x26 ^ 0x35) << (1 << 1);
        LookupTable.constants[44] = -(1 ^ 0x28);
        LookupTable.constants[45] = 0x51 ^ 0x2c ^ (0x66 ^ 0x63) << (1 << 1);
        LookupTable.constants[46] = 1 << (0x5f ^ 0x50 ^ (0xc3 ^ 0xc6) << 1);
        LookupTable.constants[47] = ((0xe9 ^ 0xa8) << 1 ^ 144 + 50 - 130 + 89) << (1 << 1);
        LookupTable.constants[48] = 0xa ^ 0x65;
        LookupTable.constants[49] = (0x8f ^ 0x8a) << (1 << (1 << 1)) ^ (0x20 ^ 0x11);
        LookupTable.constants[50] = ((0x61 ^ 0x74) << 1 ^ (0x5c ^ 0x6f)) << (1 << 1);
        LookupTable.constants[51] = (0x20 ^ 0x4b ^ (0xc ^ 0x1b) << (1 << 1)) << 1;
        LookupTable.constants[52] = ((0x6b ^ 0x58) << 1 ^ (0x43 ^ 0x28)) << 3;
        LookupTable.constants[53] = 3 << (1 << 1) ^ 92 + 46 - 16 + 5;
        LookupTable.constants[54] = (0xbd ^ 0xa8) << (1 << 1) ^ (0x42 ^ 9);
        LookupTable.constants[55] = -(37 + 98 - 109 + 135 ^ (0xfe ^ 0xa1) << 1);
        LookupTable.constants[56] = 0x24 ^ 0x41 ^ (0xa9 ^ 0xb8) << (1 << 1);
        LookupTable.constants[57] = 0x7b ^ 0x18;
        LookupTable.constants[58] = (0x70 ^ 0x61) << 1;
        LookupTable.constants[59] = 0x39 ^ 0x1a;
        LookupTable.constants[60] = (0x21 ^ 0x28) << (1 << 1);
        LookupTable.constants[61] = 0x30 ^ 0x15;
        LookupTable.constants[62] = (158 + 149 - 278 + 138 ^ (0x52 ^ 0x7f) << (1 << 1)) << 1;
        LookupTable.constants[63] = 0x31 ^ 0x60 ^ (0x1f ^ 0x24) << 1;
        LookupTable.constants[64] = ((0x87 ^ 0x98) << 1 ^ (0x27 ^ 0x1c)) << 3;
        LookupTable.constants[65] = (0x1a ^ 5) << 1 ^ (0x52 ^ 0x45);
        LookupTable.constants[66] = (0x69 ^ 0x3a) << 1 ^ 73 + 69 - 43 + 96;
        LookupTable.constants[67] = ((0x8b ^ 0x9a) << 3 ^ 12 + 19 - -79 + 47) << 1;
        LookupTable.constants[68] = 0x15 ^ 0x3e;
        LookupTable.constants[69] = (0x8d ^ 0xb4) << 1;
        LookupTable.constants[70] = 0x3d ^ 0x10;
        LookupTable.constants[71] = ((0x86 ^ 0x8b) << 1 ^ (0xae ^ 0x8f)) << 1;
        LookupTable.constants[72] = 0x8d ^ 0xa2;
        LookupTable.constants[73] = 3 << (1 << (1 << 1));
        LookupTable.constants[74] = 0x33 ^ 0x78;
        LookupTable.constants[75] = -(0xd ^ 0x2c ^ (0x61 ^ 0x4c));
        LookupTable.constants[76] = 112 + 111 - 144 + 48 << 1 ^ 52 + 147 - 65 + 19;
        LookupTable.constants[77] = ((0x5b ^ 0x7c) << 1 ^ (0xd7 ^ 0x84)) << (1 << 1);
        LookupTable.constants[78] = -(1 ^ (0xbd ^ 0xb2) << (1 << 1));
        LookupTable.constants[79] = 0x76 ^ 0x41 ^ (0x53 ^ 0x44) << (1 << 1);
        LookupTable.constants[80] = -(0x66 ^ 0x31 ^ (0x49 ^ 0x42) << 1);
        LookupTable.constants[81] = -((0x38 ^ 0x3d) << 3 ^ (0x98 ^ 0x9f));
        LookupTable.constants[82] = -(0x79 ^ 0x5c);
        LookupTable.constants[83] = (0x36 ^ 0x3b) << (1 << 1);
    }
    /**
     * Loop bound check; with a count of 0 or less the loops it guards never run.
     */
    private static boolean isAtLeast(final int n, final int n2) {
        return n >= n2;
    }
    private static boolean isDistinct(final Object o, final Object o2) {
        return o != o2;
    }
    private static boolean isNotNull(final Object o) {
        return o != null;
    }
    private static boolean isNull(final Object o) {
        return o == null;
    }
    private static boolean isNonZero(final int n) {
        return n != 0;
    }
    private static boolean isZero(final int n) {
        return n == 0;
    }
    /**
     * After this, cinitclone must run again before runLoop, since runLoop would otherwise index a
     * null constants array and append to a null lines list.
     */
    public static void clears() {
        LookupTable.loaded = false;
        LookupTable.authenticated = false;
        LookupTable.lines = null;
        LookupTable.greeted = false;
        LookupTable.constants = null;
    }
    /**
     * Lets a checked Throwable leave runLoop without a throws clause. The cast to T is erased, so
     * the original throwable is thrown unchanged. The RuntimeException return type exists only so
     * callers can write "throw rethrow(t)"; nothing is ever returned.
     */
    private static <T extends Throwable> RuntimeException rethrow(final Throwable t) throws T {
        throw (T)t;
    }
}
