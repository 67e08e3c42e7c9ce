package client;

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
public final class ServerSession {
    public static boolean loaded;
    static {
        Static.regClass(65);
        initStatics();
    }
    public static boolean authenticated;
    public static TextList lines;
    public static boolean greeted;
    public Hashtable cache = new Hashtable<>();
    private static int[] constants;
    /**
     * constants is filled before lines is created, and everything else in this class reads
     * constants.
     */
    public static void initStatics() {
        initConstants();
        lines = new TextList();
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
                    if (isZero(ServerSession.greeted ? 1 : 0)) {
                        MainScreen.showTitleDialog();
                    }
                    // The wait comes before the connection attempt, so even the first contact is
                    // delayed by about three seconds.
                    Thread.sleep(3_120L);
                    // Every byte array here is filled in pairs: constants[1] (0), constants[2]
                    // (1), then constants[4] (2), constants[5] (3) and so on.
                    // TextDecoder.pairsToString turns each array into text. Arrays of length
                    // constants[4] (2) hold a single pair.
                    final byte[] hostPairs = new byte[ServerSession.constants[0]];
                    hostPairs[ServerSession.constants[1]] = (byte)ServerSession.constants[1];
                    hostPairs[ServerSession.constants[2]] = (byte)ServerSession.constants[3];
                    hostPairs[ServerSession.constants[4]] = (byte)ServerSession.constants[1];
                    hostPairs[ServerSession.constants[5]] = (byte)ServerSession.constants[6];
                    hostPairs[ServerSession.constants[7]] = (byte)ServerSession.constants[1];
                    hostPairs[ServerSession.constants[8]] = (byte)ServerSession.constants[9];
                    hostPairs[ServerSession.constants[10]] = (byte)ServerSession.constants[1];
                    hostPairs[ServerSession.constants[11]] = (byte)ServerSession.constants[12];
                    hostPairs[ServerSession.constants[13]] = (byte)ServerSession.constants[1];
                    hostPairs[ServerSession.constants[14]] = (byte)ServerSession.constants[15];
                    hostPairs[ServerSession.constants[16]] = (byte)ServerSession.constants[1];
                    hostPairs[ServerSession.constants[17]] = (byte)ServerSession.constants[18];
                    hostPairs[ServerSession.constants[19]] = (byte)ServerSession.constants[1];
                    hostPairs[ServerSession.constants[20]] = (byte)ServerSession.constants[21];
                    hostPairs[ServerSession.constants[22]] = (byte)ServerSession.constants[1];
                    hostPairs[ServerSession.constants[23]] = (byte)ServerSession.constants[12];
                    hostPairs[ServerSession.constants[24]] = (byte)ServerSession.constants[1];
                    hostPairs[ServerSession.constants[25]] = (byte)ServerSession.constants[21];
                    hostPairs[ServerSession.constants[26]] = (byte)ServerSession.constants[1];
                    hostPairs[ServerSession.constants[27]] = (byte)ServerSession.constants[28];
                    hostPairs[ServerSession.constants[29]] = (byte)ServerSession.constants[1];
                    hostPairs[ServerSession.constants[30]] = (byte)ServerSession.constants[31];
                    hostPairs[ServerSession.constants[32]] = (byte)ServerSession.constants[1];
                    hostPairs[ServerSession.constants[33]] = (byte)ServerSession.constants[12];
                    hostPairs[ServerSession.constants[34]] = (byte)ServerSession.constants[1];
                    hostPairs[ServerSession.constants[35]] = (byte)ServerSession.constants[6];
                    hostPairs[ServerSession.constants[36]] = (byte)ServerSession.constants[1];
                    hostPairs[ServerSession.constants[37]] = (byte)ServerSession.constants[9];
                    hostPairs[ServerSession.constants[38]] = (byte)ServerSession.constants[1];
                    hostPairs[ServerSession.constants[39]] = (byte)ServerSession.constants[3];
                    final String host = TextDecoder.pairsToString(hostPairs);
                    final int port = ServerSession.constants[40];
                    try {
                        Throwable primary = null;
                        try {
                            final Socket socket = SocketOpener.open(host, port);
                            try {
                                final OutputStream outputStream = socket.getOutputStream();
                                // constants[2] is 1, so autoflush is on. Without it the handshake
                                // line would sit in the buffer, and the readLine below would block
                                // waiting for a reply to a request never sent.
                                final PrintWriter out = new PrintWriter(new OutputStreamWriter(outputStream, StandardCharsets.UTF_8), ServerSession.constants[2] != 0);
                                final InputStream inputStream = socket.getInputStream();
                                final BufferedReader in = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.UTF_8));
                                // The handshake goes out only while not authenticated. Once a
                                // status matches, later connections skip it and read the status
                                // line directly. A non-matching status clears the flag again, so
                                // the next pass resends the handshake.
                                if (isZero(ServerSession.authenticated ? 1 : 0)) {
                                    out.println(ClientInfo.handshake);
                                    // constants[2] is 1, so greeted becomes true once the
                                    // handshake line is written.
                                    ServerSession.greeted = (ServerSession.constants[2] != 0);
                                }
                                // readLine returns null when the server closes before sending a
                                // line, and trim then throws NullPointerException. That failure,
                                // like a non-numeric count at line 91, lands in the outer catch
                                // and shows the failure message.
                                final String status = in.readLine().trim();
                                final byte[] expectedPairs = new byte[ServerSession.constants[4]];
                                expectedPairs[ServerSession.constants[1]] = (byte)ServerSession.constants[1];
                                expectedPairs[ServerSession.constants[2]] = (byte)ServerSession.constants[3];
                                // Exact comparison after trimming, so surrounding whitespace in
                                // the server's reply is tolerated but any other difference is not.
                                ServerSession.authenticated = status.equals(TextDecoder.pairsToString(expectedPairs));
                                if (isNonZero(ServerSession.authenticated ? 1 : 0)) {
                                    final String firstLine = in.readLine();
                                    final int lineCount = Integer.parseInt(in.readLine());
                                    final StringBuffer sb = new StringBuffer();
                                    // A separator is appended after every line, the last included.
                                    // For example, lineCount 2 with lines "a" and "b" gives "a",
                                    // separator, "b", separator. A count of 0 or less gives an
                                    // empty string.
                                    for (int i = ServerSession.constants[1]; !isAtLeast(i, lineCount); ++i) {
                                        sb.append(in.readLine());
                                        final byte[] separatorPairs = new byte[ServerSession.constants[4]];
                                        separatorPairs[ServerSession.constants[1]] = (byte)ServerSession.constants[1];
                                        separatorPairs[ServerSession.constants[2]] = (byte)ServerSession.constants[16];
                                        sb.append(TextDecoder.pairsToString(separatorPairs));
                                    }
                                    final String lastLine = in.readLine();
                                    // These three entries are added on every authenticated pass.
                                    // They are added even when the item data below fails to parse,
                                    // so repeated passes keep appending.
                                    MessageStore.messages13.addElement(firstLine);
                                    MessageStore.messages13.addElement(sb.toString());
                                    MessageStore.messages13.addElement(lastLine);
                                    final String itemSpec = in.readLine();
                                    final String lineSpec = in.readLine();
                                    final byte[] listSeparatorPairs = new byte[ServerSession.constants[4]];
                                    listSeparatorPairs[ServerSession.constants[1]] = (byte)ServerSession.constants[1];
                                    listSeparatorPairs[ServerSession.constants[2]] = (byte)ServerSession.constants[41];
                                    // Lines and items use the same separator (constants[41]);
                                    // fields inside an item use a different one (constants[42]).
                                    final String[] entries = TextUtil.split(lineSpec, TextDecoder.pairsToString(listSeparatorPairs));
                                    for (int j = ServerSession.constants[1]; !isAtLeast(j, entries.length); ++j) {
                                        // Entries are appended to the existing list, not a fresh
                                        // one, so lines accumulates across passes until clears or
                                        // initStatics replaces it.
                                        ServerSession.lines.addElement(entries[j].trim());
                                    }
                                    // Cleared before the item data is parsed, so the dialog is
                                    // gone even if parsing fails and the wait message is shown
                                    // instead.
                                    MainScreen.dialog = null;
                                    try {
                                        final byte[] itemSeparatorPairs = new byte[ServerSession.constants[4]];
                                        itemSeparatorPairs[ServerSession.constants[1]] = (byte)ServerSession.constants[1];
                                        itemSeparatorPairs[ServerSession.constants[2]] = (byte)ServerSession.constants[41];
                                        final String[] items = TextUtil.split(itemSpec, TextDecoder.pairsToString(itemSeparatorPairs));
                                        // All five arrays are replaced before any item is parsed.
                                        // An item that fails midway leaves them allocated but only
                                        // partly filled, with defaults (null, 0) in the rest.
                                        ItemData.itemNames = new String[items.length];
                                        ItemData.itemLabels = new String[items.length];
                                        ItemData.itemFlags = new short[items.length];
                                        ItemData.itemTypes = new byte[items.length];
                                        ItemData.itemIds = new int[items.length];
                                        for (int k = ServerSession.constants[1]; !isAtLeast(k, items.length); ++k) {
                                            final String item = items[k].trim();
                                            final byte[] fieldSeparatorPairs = new byte[ServerSession.constants[4]];
                                            fieldSeparatorPairs[ServerSession.constants[1]] = (byte)ServerSession.constants[1];
                                            fieldSeparatorPairs[ServerSession.constants[2]] = (byte)ServerSession.constants[42];
                                            // Each item needs at least four fields: name, label, a
                                            // flags value that fits a short, and a type value that
                                            // fits a byte. Fewer fields, or out-of-range numbers,
                                            // throw here and fall to the catch below.
                                            final String[] fields = TextUtil.split(item, TextDecoder.pairsToString(fieldSeparatorPairs));
                                            ItemData.itemNames[k] = fields[ServerSession.constants[1]];
                                            ItemData.itemLabels[k] = fields[ServerSession.constants[2]];
                                            ItemData.itemFlags[k] = Short.parseShort(fields[ServerSession.constants[4]]);
                                            ItemData.itemTypes[k] = Byte.parseByte(fields[ServerSession.constants[5]]);
                                            // Ids are just the item's position in the server's
                                            // list, so reordering the list on the server changes
                                            // every id.
                                            ItemData.itemIds[k] = k;
                                        }
                                        ItemData.saveData();
                                        StoreManager.removeAllStores();
                                        MainScreen.initLayout();
                                        MainScreen.screenTransition.start();
                                        // Runs last so that any exception in the item parsing or
                                        // screen setup above leaves loaded set and polling
                                        // continues. constants[1] evaluates to 0 (0x42 & ~0x42),
                                        // so this sets loaded to false and ends the loop after the
                                        // current pass.
                                        ServerSession.loaded = (ServerSession.constants[1] != 0);
                                    }
                                    catch (Exception loadError) {
                                        // Shown when the item data cannot be parsed or applied;
                                        // loaded stays set, so the next pass retries.
                                        final byte[] messagePairs = new byte[ServerSession.constants[6]];
                                        messagePairs[ServerSession.constants[1]] = (byte)ServerSession.constants[1];
                                        messagePairs[ServerSession.constants[2]] = (byte)ServerSession.constants[43];
                                        messagePairs[ServerSession.constants[4]] = (byte)ServerSession.constants[0];
                                        messagePairs[ServerSession.constants[5]] = (byte)ServerSession.constants[44];
                                        messagePairs[ServerSession.constants[7]] = (byte)ServerSession.constants[1];
                                        messagePairs[ServerSession.constants[8]] = (byte)ServerSession.constants[45];
                                        messagePairs[ServerSession.constants[10]] = (byte)ServerSession.constants[1];
                                        messagePairs[ServerSession.constants[11]] = (byte)ServerSession.constants[46];
                                        messagePairs[ServerSession.constants[13]] = (byte)ServerSession.constants[1];
                                        messagePairs[ServerSession.constants[14]] = (byte)ServerSession.constants[47];
                                        messagePairs[ServerSession.constants[16]] = (byte)ServerSession.constants[1];
                                        messagePairs[ServerSession.constants[17]] = (byte)ServerSession.constants[48];
                                        messagePairs[ServerSession.constants[19]] = (byte)ServerSession.constants[1];
                                        messagePairs[ServerSession.constants[20]] = (byte)ServerSession.constants[49];
                                        messagePairs[ServerSession.constants[22]] = (byte)ServerSession.constants[1];
                                        messagePairs[ServerSession.constants[23]] = (byte)ServerSession.constants[50];
                                        messagePairs[ServerSession.constants[24]] = (byte)ServerSession.constants[1];
                                        messagePairs[ServerSession.constants[25]] = (byte)ServerSession.constants[46];
                                        messagePairs[ServerSession.constants[26]] = (byte)ServerSession.constants[1];
                                        messagePairs[ServerSession.constants[27]] = (byte)ServerSession.constants[50];
                                        messagePairs[ServerSession.constants[29]] = (byte)ServerSession.constants[1];
                                        messagePairs[ServerSession.constants[30]] = (byte)ServerSession.constants[49];
                                        messagePairs[ServerSession.constants[32]] = (byte)ServerSession.constants[1];
                                        messagePairs[ServerSession.constants[33]] = (byte)ServerSession.constants[51];
                                        messagePairs[ServerSession.constants[34]] = (byte)ServerSession.constants[1];
                                        messagePairs[ServerSession.constants[35]] = (byte)ServerSession.constants[52];
                                        messagePairs[ServerSession.constants[36]] = (byte)ServerSession.constants[1];
                                        messagePairs[ServerSession.constants[37]] = (byte)ServerSession.constants[46];
                                        messagePairs[ServerSession.constants[38]] = (byte)ServerSession.constants[1];
                                        messagePairs[ServerSession.constants[39]] = (byte)ServerSession.constants[53];
                                        messagePairs[ServerSession.constants[0]] = (byte)ServerSession.constants[1];
                                        messagePairs[ServerSession.constants[54]] = (byte)ServerSession.constants[55];
                                        messagePairs[ServerSession.constants[46]] = (byte)ServerSession.constants[1];
                                        messagePairs[ServerSession.constants[56]] = (byte)ServerSession.constants[57];
                                        messagePairs[ServerSession.constants[58]] = (byte)ServerSession.constants[1];
                                        messagePairs[ServerSession.constants[59]] = (byte)ServerSession.constants[52];
                                        messagePairs[ServerSession.constants[60]] = (byte)ServerSession.constants[1];
                                        messagePairs[ServerSession.constants[61]] = (byte)ServerSession.constants[46];
                                        messagePairs[ServerSession.constants[62]] = (byte)ServerSession.constants[1];
                                        messagePairs[ServerSession.constants[63]] = (byte)ServerSession.constants[53];
                                        messagePairs[ServerSession.constants[64]] = (byte)ServerSession.constants[1];
                                        messagePairs[ServerSession.constants[65]] = (byte)ServerSession.constants[66];
                                        messagePairs[ServerSession.constants[67]] = (byte)ServerSession.constants[1];
                                        messagePairs[ServerSession.constants[68]] = (byte)ServerSession.constants[69];
                                        messagePairs[ServerSession.constants[41]] = (byte)ServerSession.constants[1];
                                        messagePairs[ServerSession.constants[70]] = (byte)ServerSession.constants[71];
                                        messagePairs[ServerSession.constants[12]] = (byte)ServerSession.constants[1];
                                        messagePairs[ServerSession.constants[72]] = (byte)ServerSession.constants[66];
                                        messagePairs[ServerSession.constants[73]] = (byte)ServerSession.constants[1];
                                        messagePairs[ServerSession.constants[3]] = (byte)ServerSession.constants[69];
                                        MainScreen.showWait(TextDecoder.pairsToString(messagePairs));
                                    }
                                }
                                else {
                                    // On a non-matching status, the server's next line is shown as
                                    // the wait message. If the server sends no such line, the
                                    // message is null.
                                    MainScreen.showWait(in.readLine());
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
                            // primary is still null when the failure came from SocketOpener.open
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
                        final byte[] failurePairs = new byte[ServerSession.constants[28]];
                        failurePairs[ServerSession.constants[1]] = (byte)ServerSession.constants[1];
                        failurePairs[ServerSession.constants[2]] = (byte)ServerSession.constants[74];
                        failurePairs[ServerSession.constants[4]] = (byte)ServerSession.constants[1];
                        failurePairs[ServerSession.constants[5]] = (byte)ServerSession.constants[52];
                        failurePairs[ServerSession.constants[7]] = (byte)ServerSession.constants[1];
                        failurePairs[ServerSession.constants[8]] = (byte)ServerSession.constants[75];
                        failurePairs[ServerSession.constants[10]] = (byte)ServerSession.constants[1];
                        failurePairs[ServerSession.constants[11]] = (byte)ServerSession.constants[51];
                        failurePairs[ServerSession.constants[13]] = (byte)ServerSession.constants[1];
                        failurePairs[ServerSession.constants[14]] = (byte)ServerSession.constants[76];
                        failurePairs[ServerSession.constants[16]] = (byte)ServerSession.constants[1];
                        failurePairs[ServerSession.constants[17]] = (byte)ServerSession.constants[46];
                        failurePairs[ServerSession.constants[19]] = (byte)ServerSession.constants[1];
                        failurePairs[ServerSession.constants[20]] = (byte)ServerSession.constants[77];
                        failurePairs[ServerSession.constants[22]] = (byte)ServerSession.constants[1];
                        failurePairs[ServerSession.constants[23]] = (byte)ServerSession.constants[52];
                        failurePairs[ServerSession.constants[24]] = (byte)ServerSession.constants[0];
                        failurePairs[ServerSession.constants[25]] = (byte)ServerSession.constants[78];
                        failurePairs[ServerSession.constants[26]] = (byte)ServerSession.constants[1];
                        failurePairs[ServerSession.constants[27]] = (byte)ServerSession.constants[46];
                        failurePairs[ServerSession.constants[29]] = (byte)ServerSession.constants[1];
                        failurePairs[ServerSession.constants[30]] = (byte)ServerSession.constants[79];
                        failurePairs[ServerSession.constants[32]] = (byte)ServerSession.constants[0];
                        failurePairs[ServerSession.constants[33]] = (byte)ServerSession.constants[80];
                        failurePairs[ServerSession.constants[34]] = (byte)ServerSession.constants[1];
                        failurePairs[ServerSession.constants[35]] = (byte)ServerSession.constants[77];
                        failurePairs[ServerSession.constants[36]] = (byte)ServerSession.constants[1];
                        failurePairs[ServerSession.constants[37]] = (byte)ServerSession.constants[46];
                        failurePairs[ServerSession.constants[38]] = (byte)ServerSession.constants[1];
                        failurePairs[ServerSession.constants[39]] = (byte)ServerSession.constants[51];
                        failurePairs[ServerSession.constants[0]] = (byte)ServerSession.constants[0];
                        failurePairs[ServerSession.constants[54]] = (byte)ServerSession.constants[81];
                        failurePairs[ServerSession.constants[46]] = (byte)ServerSession.constants[1];
                        failurePairs[ServerSession.constants[56]] = (byte)ServerSession.constants[45];
                        failurePairs[ServerSession.constants[58]] = (byte)ServerSession.constants[1];
                        failurePairs[ServerSession.constants[59]] = (byte)ServerSession.constants[46];
                        failurePairs[ServerSession.constants[60]] = (byte)ServerSession.constants[1];
                        failurePairs[ServerSession.constants[61]] = (byte)ServerSession.constants[77];
                        failurePairs[ServerSession.constants[62]] = (byte)ServerSession.constants[0];
                        failurePairs[ServerSession.constants[63]] = (byte)ServerSession.constants[82];
                        failurePairs[ServerSession.constants[64]] = (byte)ServerSession.constants[1];
                        failurePairs[ServerSession.constants[65]] = (byte)ServerSession.constants[45];
                        failurePairs[ServerSession.constants[67]] = (byte)ServerSession.constants[1];
                        failurePairs[ServerSession.constants[68]] = (byte)ServerSession.constants[46];
                        failurePairs[ServerSession.constants[41]] = (byte)ServerSession.constants[1];
                        failurePairs[ServerSession.constants[70]] = (byte)ServerSession.constants[53];
                        failurePairs[ServerSession.constants[12]] = (byte)ServerSession.constants[1];
                        failurePairs[ServerSession.constants[72]] = (byte)ServerSession.constants[66];
                        failurePairs[ServerSession.constants[73]] = (byte)ServerSession.constants[1];
                        failurePairs[ServerSession.constants[3]] = (byte)ServerSession.constants[69];
                        failurePairs[ServerSession.constants[6]] = (byte)ServerSession.constants[1];
                        failurePairs[ServerSession.constants[9]] = (byte)ServerSession.constants[71];
                        failurePairs[ServerSession.constants[83]] = (byte)ServerSession.constants[1];
                        failurePairs[ServerSession.constants[15]] = (byte)ServerSession.constants[66];
                        failurePairs[ServerSession.constants[18]] = (byte)ServerSession.constants[1];
                        failurePairs[ServerSession.constants[21]] = (byte)ServerSession.constants[69];
                        MainScreen.showWait(TextDecoder.pairsToString(failurePairs));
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
    public final Object get(final Object o) {
        return this.cache.get(o);
    }
    /**
     * Compares the backing table with the argument, not with another ServerSession, so two
     * sessions are equal only if one is passed a table equal to the other's.
     */
    @Override
    public final boolean equals(final Object o) {
        return this.cache.equals(o);
    }
    /**
     * Hashtable rejects null keys and null values alike, so either being null throws
     * NullPointerException.
     */
    public final void put(final Object o, final Object o2) {
        this.cache.put(o, o2);
    }
    // Fills the lookup table used for the encoded strings and array indices.
    private static void initConstants() {
        (constants = new int[84])[0] = ((0xc2 ^ 0x81) << 1 ^ 47 + 11 - 20 + 99) << 1;
        ServerSession.constants[1] = (0xa5 ^ 0x84) << 1 & ~((0x94 ^ 0xb5) << 1);
        ServerSession.constants[2] = 1;
        ServerSession.constants[3] = (0x43 ^ 0x74) << 1 ^ (0x7d ^ 0x22);
        ServerSession.constants[4] = 1 << 1;
        ServerSession.constants[5] = 3;
        ServerSession.constants[6] = (0x96 ^ 0x8f) << 1;
        ServerSession.constants[7] = 1 << (1 << 1);
        ServerSession.constants[8] = (0xca ^ 0xab) << 1 ^ 128 + 113 - 210 + 168;
        ServerSession.constants[9] = (0xa0 ^ 0x85) << 1 ^ (0xa ^ 0x73);
        ServerSession.constants[10] = 3 << 1;
        ServerSession.constants[11] = 0x8a ^ 0x8d;
        ServerSession.constants[12] = (24 + 118 - -58 + 15 ^ 3 << (3 << 1)) << 1;
        ServerSession.constants[13] = 1 << 3;
        ServerSession.constants[14] = 0xbd ^ 0xb2 ^ 3 << 1;
        ServerSession.constants[15] = (0xfe ^ 0xa3) << 1 ^ 139 + 104 - 213 + 113;
        ServerSession.constants[16] = (153 + 51 - 71 + 46 ^ (0x41 ^ 0x1a) << 1) << 1;
        ServerSession.constants[17] = 0x5a ^ 0x45 ^ (0x84 ^ 0x81) << (1 << 1);
        ServerSession.constants[18] = (107 + 129 - 214 + 137 ^ (0x2f ^ 0xe) << (1 << 1)) << 1;
        ServerSession.constants[19] = 3 << (1 << 1);
        ServerSession.constants[20] = 0xcc ^ 0xc1;
        ServerSession.constants[21] = 202 + 94 - 171 + 118 ^ (0x90 ^ 0xa1) << (1 << 1);
        ServerSession.constants[22] = ((0x4e ^ 0x61) << (1 << 1) ^ 29 + 64 - -92 + 2) << 1;
        ServerSession.constants[23] = 11 + 105 - 71 + 142 ^ (0xaa ^ 0x87) << (1 << 1);
        ServerSession.constants[24] = 1 << (1 << (1 << 1));
        ServerSession.constants[25] = 0x43 ^ 0x52;
        ServerSession.constants[26] = ((0x36 ^ 0x23) << 3 ^ 6 + 17 - -93 + 45) << 1;
        ServerSession.constants[27] = 0x1f ^ 0xc;
        ServerSession.constants[28] = (33 + 27 - -34 + 35 ^ (0x77 ^ 0x34) << 1) << 3;
        ServerSession.constants[29] = (135 + 4 - 77 + 83 ^ (0xe1 ^ 0xc4) << (1 << 1)) << (1 << 1);
        ServerSession.constants[30] = 0x28 ^ 0x3d;
        ServerSession.constants[31] = 0x5d ^ 0x64;
        ServerSession.constants[32] = (0x87 ^ 0x8c) << 1;
        ServerSession.constants[33] = (0x2d ^ 0x38) << 3 ^ 163 + 89 - 197 + 136;
        ServerSession.constants[34] = 3 << 3;
        ServerSession.constants[35] = 0x85 ^ 0x9c;
        ServerSession.constants[36] = ((0x36 ^ 1) << 1 ^ (0xd4 ^ 0xb7)) << 1;
        ServerSession.constants[37] = (0xe9 ^ 0xc0) << (1 << 1) ^ 46 + 139 - 51 + 57;
        ServerSession.constants[38] = (0x7e ^ 0x79) << (1 << 1);
        ServerSession.constants[39] = 0xb6 ^ 0xab;
        ServerSession.constants[40] = (3 << (3 << 1)) + (791 + 1161 - 1940 + 1853)
                - (1453 + 1446 - 2843 + 1443) + (1185 + 587 - -70 + 933) << 1;
        ServerSession.constants[41] = ((0x5f ^ 0x52) << 3 ^ (0x19 ^ 0x7a)) << (1 << 1);
        ServerSession.constants[42] = (0x27 ^ 0x2c ^ (0xc ^ 7) << 1) << 1;
        ServerSession.constants[43] = (0x26 ^ 0x35) << (1 << 1);
        ServerSession.constants[44] = -(1 ^ 0x28);
        ServerSession.constants[45] = 0x51 ^ 0x2c ^ (0x66 ^ 0x63) << (1 << 1);
        ServerSession.constants[46] = 1 << (0x5f ^ 0x50 ^ (0xc3 ^ 0xc6) << 1);
        ServerSession.constants[47] = ((0xe9 ^ 0xa8) << 1 ^ 144 + 50 - 130 + 89) << (1 << 1);
        ServerSession.constants[48] = 0xa ^ 0x65;
        ServerSession.constants[49] = (0x8f ^ 0x8a) << (1 << (1 << 1)) ^ (0x20 ^ 0x11);
        ServerSession.constants[50] = ((0x61 ^ 0x74) << 1 ^ (0x5c ^ 0x6f)) << (1 << 1);
        ServerSession.constants[51] = (0x20 ^ 0x4b ^ (0xc ^ 0x1b) << (1 << 1)) << 1;
        ServerSession.constants[52] = ((0x6b ^ 0x58) << 1 ^ (0x43 ^ 0x28)) << 3;
        ServerSession.constants[53] = 3 << (1 << 1) ^ 92 + 46 - 16 + 5;
        ServerSession.constants[54] = (0xbd ^ 0xa8) << (1 << 1) ^ (0x42 ^ 9);
        ServerSession.constants[55] = -(37 + 98 - 109 + 135 ^ (0xfe ^ 0xa1) << 1);
        ServerSession.constants[56] = 0x24 ^ 0x41 ^ (0xa9 ^ 0xb8) << (1 << 1);
        ServerSession.constants[57] = 0x7b ^ 0x18;
        ServerSession.constants[58] = (0x70 ^ 0x61) << 1;
        ServerSession.constants[59] = 0x39 ^ 0x1a;
        ServerSession.constants[60] = (0x21 ^ 0x28) << (1 << 1);
        ServerSession.constants[61] = 0x30 ^ 0x15;
        ServerSession.constants[62] = (158 + 149 - 278 + 138 ^ (0x52 ^ 0x7f) << (1 << 1)) << 1;
        ServerSession.constants[63] = 0x31 ^ 0x60 ^ (0x1f ^ 0x24) << 1;
        ServerSession.constants[64] = ((0x87 ^ 0x98) << 1 ^ (0x27 ^ 0x1c)) << 3;
        ServerSession.constants[65] = (0x1a ^ 5) << 1 ^ (0x52 ^ 0x45);
        ServerSession.constants[66] = (0x69 ^ 0x3a) << 1 ^ 73 + 69 - 43 + 96;
        ServerSession.constants[67] = ((0x8b ^ 0x9a) << 3 ^ 12 + 19 - -79 + 47) << 1;
        ServerSession.constants[68] = 0x15 ^ 0x3e;
        ServerSession.constants[69] = (0x8d ^ 0xb4) << 1;
        ServerSession.constants[70] = 0x3d ^ 0x10;
        ServerSession.constants[71] = ((0x86 ^ 0x8b) << 1 ^ (0xae ^ 0x8f)) << 1;
        ServerSession.constants[72] = 0x8d ^ 0xa2;
        ServerSession.constants[73] = 3 << (1 << (1 << 1));
        ServerSession.constants[74] = 0x33 ^ 0x78;
        ServerSession.constants[75] = -(0xd ^ 0x2c ^ (0x61 ^ 0x4c));
        ServerSession.constants[76] = 112 + 111 - 144 + 48 << 1 ^ 52 + 147 - 65 + 19;
        ServerSession.constants[77] = ((0x5b ^ 0x7c) << 1 ^ (0xd7 ^ 0x84)) << (1 << 1);
        ServerSession.constants[78] = -(1 ^ (0xbd ^ 0xb2) << (1 << 1));
        ServerSession.constants[79] = 0x76 ^ 0x41 ^ (0x53 ^ 0x44) << (1 << 1);
        ServerSession.constants[80] = -(0x66 ^ 0x31 ^ (0x49 ^ 0x42) << 1);
        ServerSession.constants[81] = -((0x38 ^ 0x3d) << 3 ^ (0x98 ^ 0x9f));
        ServerSession.constants[82] = -(0x79 ^ 0x5c);
        ServerSession.constants[83] = (0x36 ^ 0x3b) << (1 << 1);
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
     * After this, initStatics must run again before runLoop, since runLoop would otherwise index a
     * null constants array and append to a null lines list.
     */
    public static void clears() {
        ServerSession.loaded = false;
        ServerSession.authenticated = false;
        ServerSession.lines = null;
        ServerSession.greeted = false;
        ServerSession.constants = null;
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
