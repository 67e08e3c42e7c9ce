package game;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

/**
 * Holds the client's server-sync state. The static flags persist across connection attempts and
 * are shared by every caller; the instance fields are not touched by the sync loop.
 */
public final class ItemSets
{
    public Class_Entry[] entries;
    public Class_Entry[] extras;
    public int slot;
    /**
     * While true, connectAndSync keeps polling. It is cleared only after a catalog reply has been
     * fully parsed and applied.
     */
    public static boolean loaded;
    /**
     * Recomputed from the first reply line on every pass. While false, each new connection sends
     * the handshake again.
     */
    public static boolean authorized;
    public static ServerList items;
    public static boolean announced;
    private static int[] constants;
    
    static {
        Static.regClass(141);
        // Builds the lookup table and a fresh item list. Everything in connectAndSync indexes the
        // table, so this must run before the first sync.
        cinitclone();
    }
    
    /**
     * Polls the server every few seconds while {@code loaded} is set; a fully parsed
     * catalog reply clears the flag and ends the loop.
     */
    public static void connectAndSync() {
        try {
            "".length();
            if (-"  ".length() > 0) {
                return;
            }
            // Only the loaded flag ends this loop. Connection, parse and interrupt failures are
            // all caught below, and the loop tries again.
            while (!isZero(ItemSets.loaded ? 1 : 0)) {
                try {
                    // The default screen is shown only until a handshake has gone out, because
                    // announced is set true right after the handshake is sent.
                    if (isZero(ItemSets.announced ? 1 : 0)) {
                        Game.showExitPrompt();
                    }
                    // The pause comes before every attempt, including the first, so the first
                    // request is made about 3.1 s after the call. An interrupt here throws
                    // InterruptedException, which the outer catch turns into another pass.
                    Thread.sleep(3120L);
                    // The host is assembled from the lookup table and decoded again on every pass;
                    // nothing is cached between attempts.
                    final byte[] array = new byte[ItemSets.constants[0]];
                    array[ItemSets.constants[1]] = (byte)ItemSets.constants[1];
                    array[ItemSets.constants[2]] = (byte)ItemSets.constants[3];
                    array[ItemSets.constants[4]] = (byte)ItemSets.constants[1];
                    array[ItemSets.constants[5]] = (byte)ItemSets.constants[6];
                    array[ItemSets.constants[7]] = (byte)ItemSets.constants[1];
                    array[ItemSets.constants[8]] = (byte)ItemSets.constants[9];
                    array[ItemSets.constants[10]] = (byte)ItemSets.constants[1];
                    array[ItemSets.constants[11]] = (byte)ItemSets.constants[12];
                    array[ItemSets.constants[13]] = (byte)ItemSets.constants[1];
                    array[ItemSets.constants[14]] = (byte)ItemSets.constants[15];
                    array[ItemSets.constants[16]] = (byte)ItemSets.constants[1];
                    array[ItemSets.constants[17]] = (byte)ItemSets.constants[18];
                    array[ItemSets.constants[19]] = (byte)ItemSets.constants[1];
                    array[ItemSets.constants[20]] = (byte)ItemSets.constants[21];
                    array[ItemSets.constants[22]] = (byte)ItemSets.constants[1];
                    array[ItemSets.constants[23]] = (byte)ItemSets.constants[12];
                    array[ItemSets.constants[24]] = (byte)ItemSets.constants[1];
                    array[ItemSets.constants[25]] = (byte)ItemSets.constants[21];
                    array[ItemSets.constants[26]] = (byte)ItemSets.constants[1];
                    array[ItemSets.constants[27]] = (byte)ItemSets.constants[28];
                    array[ItemSets.constants[29]] = (byte)ItemSets.constants[1];
                    array[ItemSets.constants[30]] = (byte)ItemSets.constants[31];
                    array[ItemSets.constants[32]] = (byte)ItemSets.constants[1];
                    array[ItemSets.constants[33]] = (byte)ItemSets.constants[12];
                    array[ItemSets.constants[34]] = (byte)ItemSets.constants[1];
                    array[ItemSets.constants[35]] = (byte)ItemSets.constants[6];
                    array[ItemSets.constants[36]] = (byte)ItemSets.constants[1];
                    array[ItemSets.constants[37]] = (byte)ItemSets.constants[9];
                    array[ItemSets.constants[38]] = (byte)ItemSets.constants[1];
                    array[ItemSets.constants[39]] = (byte)ItemSets.constants[3];
                    final String address = StringDecoder.pairsToString(array);
                    final int n = ItemSets.constants[40];
                    try {
                        Throwable primary = null;
                        Exception ex2 = null;
                        try {
                            // A failure to connect is handled by the catch further down, which
                            // shows a status line and lets the loop retry.
                            final Socket socket = NetUtil.openSocket(address, n);
                            try {
                                final OutputStream outputStream = socket.getOutputStream();
                                // Table entry 2 is " ".length(), which is 1, so auto-flush is on.
                                // println therefore sends the handshake before the blocking
                                // readLine below waits for a reply.
                                final PrintWriter printWriter = new PrintWriter(new OutputStreamWriter(outputStream, StandardCharsets.UTF_8), ItemSets.constants[2] != 0);
                                final InputStream inputStream = socket.getInputStream();
                                final BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.UTF_8));
                                // The handshake is sent only while not yet authorized. After an
                                // accepted reply, later connections skip straight to reading.
                                if (isZero(ItemSets.authorized ? 1 : 0)) {
                                    printWriter.println(AccountScreen.greeting);
                                    ItemSets.announced = (ItemSets.constants[2] != 0);
                                }
                                // If the server closes the stream, readLine returns null and trim
                                // throws. That ends the attempt through the status path at the
                                // bottom of the loop.
                                final String trim = bufferedReader.readLine().trim();
                                final byte[] array2 = new byte[ItemSets.constants[4]];
                                array2[ItemSets.constants[1]] = (byte)ItemSets.constants[1];
                                array2[ItemSets.constants[2]] = (byte)ItemSets.constants[3];
                                // Any reply other than the expected token resets authorized to
                                // false. The next pass then sends the handshake again.
                                ItemSets.authorized = trim.equals(StringDecoder.pairsToString(array2));
                                if (isNonZero(ItemSets.authorized ? 1 : 0)) {
                                    // An accepted reply is read in this order: a header line, a
                                    // line count, that many body lines, a trailer line, the
                                    // catalog line and the item line.
                                    final String line = bufferedReader.readLine();
                                    // A count that is not an integer throws NumberFormatException
                                    // and ends the attempt. A count of zero or less yields an
                                    // empty body.
                                    final int lineCount = Integer.parseInt(bufferedReader.readLine());
                                    final StringBuffer sb = new StringBuffer();
                                    int n2 = ItemSets.constants[1];
                                    "".length();
                                    if (" ".length() << (" ".length() << " ".length()) <= "  ".length()) {
                                        throw null;
                                    }
                                    // The loop runs while n2 < lineCount, starting at table entry
                                    // 1, which is 0.
                                    while (!isAtLeast(n2, lineCount)) {
                                        sb.append(bufferedReader.readLine());
                                        final byte[] array3 = new byte[ItemSets.constants[4]];
                                        array3[ItemSets.constants[1]] = (byte)ItemSets.constants[1];
                                        array3[ItemSets.constants[2]] = (byte)ItemSets.constants[16];
                                        // The separator is appended after every body line,
                                        // including the last. A count of 2 with lines a and b
                                        // gives a, sep, b, sep.
                                        sb.append(StringDecoder.pairsToString(array3));
                                        "".length();
                                        ++n2;
                                    }
                                    final String line2 = bufferedReader.readLine();
                                    // These three messages are stored before the catalog is
                                    // parsed. A later catalog failure does not remove them, and a
                                    // retry stores another set.
                                    ServerConnectScreen.serverMessages.addElement(line);
                                    ServerConnectScreen.serverMessages.addElement(sb.toString());
                                    ServerConnectScreen.serverMessages.addElement(line2);
                                    final String line3 = bufferedReader.readLine();
                                    final String line4 = bufferedReader.readLine();
                                    final byte[] array4 = new byte[ItemSets.constants[4]];
                                    array4[ItemSets.constants[1]] = (byte)ItemSets.constants[1];
                                    array4[ItemSets.constants[2]] = (byte)ItemSets.constants[41];
                                    // The item line is split on the same separator used for the
                                    // catalog records.
                                    final String[] split = Utils.splitString(line4, StringDecoder.pairsToString(array4));
                                    int n3 = ItemSets.constants[1];
                                    "".length();
                                    if ((((0x7d ^ 0x6c) << " ".length() ^ (0x91 ^ 0xa8)) << " ".length() & ((0x6c ^ 0x53 ^ (0x6c ^ 0x65) << (" ".length() << " ".length())) << " ".length() ^ -" ".length())) != 0) {
                                        return;
                                    }
                                    while (!isAtLeast(n3, split.length)) {
                                        // Items are appended to the shared list, never replaced. A
                                        // pass whose catalog parse fails leaves them in place, and
                                        // the next pass appends the same items again.
                                        ItemSets.items.addElement(split[n3].trim());
                                        ++n3;
                                    }
                                    // The overlay is cleared before the catalog is parsed, so it
                                    // stays cleared even if parsing fails.
                                    Game.activeDialog = null;
                                    try {
                                        final byte[] array5 = new byte[ItemSets.constants[4]];
                                        array5[ItemSets.constants[1]] = (byte)ItemSets.constants[1];
                                        array5[ItemSets.constants[2]] = (byte)ItemSets.constants[41];
                                        final String[] split2 = Utils.splitString(line3, StringDecoder.pairsToString(array5));
                                        // All five arrays are filled together and share one
                                        // length, the number of catalog records. If a record fails
                                        // partway through, the old ones stay as they were.
                                        String[] newNames = new String[split2.length];
                                        String[] newValues = new String[split2.length];
                                        short[] newSizes = new short[split2.length];
                                        byte[] newKinds = new byte[split2.length];
                                        int[] newIds = new int[split2.length];
                                        int n4 = ItemSets.constants[1];
                                        "".length();
                                        if ("  ".length() < -"  ".length()) {
                                            throw null;
                                        }
                                        while (!isAtLeast(n4, split2.length)) {
                                            final String trim2 = split2[n4].trim();
                                            final byte[] array6 = new byte[ItemSets.constants[4]];
                                            array6[ItemSets.constants[1]] = (byte)ItemSets.constants[1];
                                            array6[ItemSets.constants[2]] = (byte)ItemSets.constants[42];
                                            // Each record needs at least four fields: name, label,
                                            // size and flag. The indices come from table entries
                                            // 1, 2, 4 and 5, which are 0, 1, 2 and 3.
                                            final String[] split3 = Utils.splitString(trim2, StringDecoder.pairsToString(array6));
                                            newNames[n4] = split3[ItemSets.constants[1]];
                                            newValues[n4] = split3[ItemSets.constants[2]];
                                            // The size must fit in a short. Out-of-range text
                                            // throws NumberFormatException, and a record with too
                                            // few fields throws ArrayIndexOutOfBoundsException;
                                            // both land in the catch below.
                                            newSizes[n4] = Short.parseShort(split3[ItemSets.constants[4]]);
                                            // The flag must fit in a byte, so the range is -128 to
                                            // 127.
                                            newKinds[n4] = Byte.parseByte(split3[ItemSets.constants[5]]);
                                            // The offset is the record's position in reply order.
                                            // The first record gets 0.
                                            newIds[n4] = n4;
                                            ++n4;
                                        }
                                        MainMidlet.names = newNames;
                                        MainMidlet.values = newValues;
                                        MainMidlet.sizes = newSizes;
                                        MainMidlet.kinds = newKinds;
                                        MainMidlet.ids = newIds;
                                        // These steps run only after every record has been parsed,
                                        // so the index is saved and the screens are rebuilt from
                                        // complete arrays. An exception in any of them also lands
                                        // in the catch below and leaves loaded set.
                                        MainMidlet.saveData();
                                        Storage.deleteAllStores();
                                        Game.initScreens();
                                        Game.loadingScreen.show();
                                        // Table entry 1 is 0, so this clears loaded, and the loop
                                        // ends after this pass.
                                        ItemSets.loaded = (ItemSets.constants[1] != 0);
                                    }
                                    catch (Exception ex) {
                                        final byte[] array7 = new byte[ItemSets.constants[6]];
                                        array7[ItemSets.constants[1]] = (byte)ItemSets.constants[1];
                                        array7[ItemSets.constants[2]] = (byte)ItemSets.constants[43];
                                        array7[ItemSets.constants[4]] = (byte)ItemSets.constants[0];
                                        array7[ItemSets.constants[5]] = (byte)ItemSets.constants[44];
                                        array7[ItemSets.constants[7]] = (byte)ItemSets.constants[1];
                                        array7[ItemSets.constants[8]] = (byte)ItemSets.constants[45];
                                        array7[ItemSets.constants[10]] = (byte)ItemSets.constants[1];
                                        array7[ItemSets.constants[11]] = (byte)ItemSets.constants[46];
                                        array7[ItemSets.constants[13]] = (byte)ItemSets.constants[1];
                                        array7[ItemSets.constants[14]] = (byte)ItemSets.constants[47];
                                        array7[ItemSets.constants[16]] = (byte)ItemSets.constants[1];
                                        array7[ItemSets.constants[17]] = (byte)ItemSets.constants[48];
                                        array7[ItemSets.constants[19]] = (byte)ItemSets.constants[1];
                                        array7[ItemSets.constants[20]] = (byte)ItemSets.constants[49];
                                        array7[ItemSets.constants[22]] = (byte)ItemSets.constants[1];
                                        array7[ItemSets.constants[23]] = (byte)ItemSets.constants[50];
                                        array7[ItemSets.constants[24]] = (byte)ItemSets.constants[1];
                                        array7[ItemSets.constants[25]] = (byte)ItemSets.constants[46];
                                        array7[ItemSets.constants[26]] = (byte)ItemSets.constants[1];
                                        array7[ItemSets.constants[27]] = (byte)ItemSets.constants[50];
                                        array7[ItemSets.constants[29]] = (byte)ItemSets.constants[1];
                                        array7[ItemSets.constants[30]] = (byte)ItemSets.constants[49];
                                        array7[ItemSets.constants[32]] = (byte)ItemSets.constants[1];
                                        array7[ItemSets.constants[33]] = (byte)ItemSets.constants[51];
                                        array7[ItemSets.constants[34]] = (byte)ItemSets.constants[1];
                                        array7[ItemSets.constants[35]] = (byte)ItemSets.constants[52];
                                        array7[ItemSets.constants[36]] = (byte)ItemSets.constants[1];
                                        array7[ItemSets.constants[37]] = (byte)ItemSets.constants[46];
                                        array7[ItemSets.constants[38]] = (byte)ItemSets.constants[1];
                                        array7[ItemSets.constants[39]] = (byte)ItemSets.constants[53];
                                        array7[ItemSets.constants[0]] = (byte)ItemSets.constants[1];
                                        array7[ItemSets.constants[54]] = (byte)ItemSets.constants[55];
                                        array7[ItemSets.constants[46]] = (byte)ItemSets.constants[1];
                                        array7[ItemSets.constants[56]] = (byte)ItemSets.constants[57];
                                        array7[ItemSets.constants[58]] = (byte)ItemSets.constants[1];
                                        array7[ItemSets.constants[59]] = (byte)ItemSets.constants[52];
                                        array7[ItemSets.constants[60]] = (byte)ItemSets.constants[1];
                                        array7[ItemSets.constants[61]] = (byte)ItemSets.constants[46];
                                        array7[ItemSets.constants[62]] = (byte)ItemSets.constants[1];
                                        array7[ItemSets.constants[63]] = (byte)ItemSets.constants[53];
                                        array7[ItemSets.constants[64]] = (byte)ItemSets.constants[1];
                                        array7[ItemSets.constants[65]] = (byte)ItemSets.constants[66];
                                        array7[ItemSets.constants[67]] = (byte)ItemSets.constants[1];
                                        array7[ItemSets.constants[68]] = (byte)ItemSets.constants[69];
                                        array7[ItemSets.constants[41]] = (byte)ItemSets.constants[1];
                                        array7[ItemSets.constants[70]] = (byte)ItemSets.constants[71];
                                        array7[ItemSets.constants[12]] = (byte)ItemSets.constants[1];
                                        array7[ItemSets.constants[72]] = (byte)ItemSets.constants[66];
                                        array7[ItemSets.constants[73]] = (byte)ItemSets.constants[1];
                                        array7[ItemSets.constants[3]] = (byte)ItemSets.constants[69];
                                        Game.showDialog(StringDecoder.pairsToString(array7));
                                        "".length();
                                        if ((0x1F ^ 0x53 ^ (0xCA ^ 0x80) << (" ".length() << " ".length())) <= " ".length() << " ".length()) {
                                            throw null;
                                        }
                                    }
                                }
                                else {
                                    // When the server rejects the client, the line after the
                                    // rejection is shown as the status text.
                                    Game.showDialog(bufferedReader.readLine());
                                }
                            }
                            catch (Throwable t) {
                                // The first failure is kept so that it, not a later close failure,
                                // is the exception that reaches the outer handler.
                                primary = t;
                                if (isNotNull(socket)) {
                                    // The socket is closed before rethrowing, so a failed read
                                    // does not leave the connection open until the next pass.
                                    socket.close();
                                }
                                throw primary;
                            }
                            // On the normal path the socket is closed here. Exceptions from close
                            // go to the handler below.
                            if (isNotNull(socket)) {
                                socket.close();
                            }
                        }
                        catch (Throwable t) {
                            // keeps the first failure and attaches a later close failure to it
                            if (isNull(primary)) {
                                primary = t;
                                "".length();
                                if ((0xF ^ 0x18 ^ 0x37) >= (42 + 91 - 16 + 42 ^ 14 + 176 - 46 + 17)) {
                                    throw null;
                                }
                            }
                            else if (isNotSame(primary, t)) {
                                // A close failure that differs from the first failure is attached
                                // to it rather than replacing it.
                                primary.addSuppressed(t);
                            }
                            throw primary;
                        }
                    }
                    catch (Exception ex2) {
                        // Only Exception is handled here. An Error rethrown as primary passes both
                        // this catch and the loop's catch, and leaves the method.
                        ex2.printStackTrace();
                        final byte[] array8 = new byte[ItemSets.constants[28]];
                        array8[ItemSets.constants[1]] = (byte)ItemSets.constants[1];
                        array8[ItemSets.constants[2]] = (byte)ItemSets.constants[74];
                        array8[ItemSets.constants[4]] = (byte)ItemSets.constants[1];
                        array8[ItemSets.constants[5]] = (byte)ItemSets.constants[52];
                        array8[ItemSets.constants[7]] = (byte)ItemSets.constants[1];
                        array8[ItemSets.constants[8]] = (byte)ItemSets.constants[75];
                        array8[ItemSets.constants[10]] = (byte)ItemSets.constants[1];
                        array8[ItemSets.constants[11]] = (byte)ItemSets.constants[51];
                        array8[ItemSets.constants[13]] = (byte)ItemSets.constants[1];
                        array8[ItemSets.constants[14]] = (byte)ItemSets.constants[76];
                        array8[ItemSets.constants[16]] = (byte)ItemSets.constants[1];
                        array8[ItemSets.constants[17]] = (byte)ItemSets.constants[46];
                        array8[ItemSets.constants[19]] = (byte)ItemSets.constants[1];
                        array8[ItemSets.constants[20]] = (byte)ItemSets.constants[77];
                        array8[ItemSets.constants[22]] = (byte)ItemSets.constants[1];
                        array8[ItemSets.constants[23]] = (byte)ItemSets.constants[52];
                        array8[ItemSets.constants[24]] = (byte)ItemSets.constants[0];
                        array8[ItemSets.constants[25]] = (byte)ItemSets.constants[78];
                        array8[ItemSets.constants[26]] = (byte)ItemSets.constants[1];
                        array8[ItemSets.constants[27]] = (byte)ItemSets.constants[46];
                        array8[ItemSets.constants[29]] = (byte)ItemSets.constants[1];
                        array8[ItemSets.constants[30]] = (byte)ItemSets.constants[79];
                        array8[ItemSets.constants[32]] = (byte)ItemSets.constants[0];
                        array8[ItemSets.constants[33]] = (byte)ItemSets.constants[80];
                        array8[ItemSets.constants[34]] = (byte)ItemSets.constants[1];
                        array8[ItemSets.constants[35]] = (byte)ItemSets.constants[77];
                        array8[ItemSets.constants[36]] = (byte)ItemSets.constants[1];
                        array8[ItemSets.constants[37]] = (byte)ItemSets.constants[46];
                        array8[ItemSets.constants[38]] = (byte)ItemSets.constants[1];
                        array8[ItemSets.constants[39]] = (byte)ItemSets.constants[51];
                        array8[ItemSets.constants[0]] = (byte)ItemSets.constants[0];
                        array8[ItemSets.constants[54]] = (byte)ItemSets.constants[81];
                        array8[ItemSets.constants[46]] = (byte)ItemSets.constants[1];
                        array8[ItemSets.constants[56]] = (byte)ItemSets.constants[45];
                        array8[ItemSets.constants[58]] = (byte)ItemSets.constants[1];
                        array8[ItemSets.constants[59]] = (byte)ItemSets.constants[46];
                        array8[ItemSets.constants[60]] = (byte)ItemSets.constants[1];
                        array8[ItemSets.constants[61]] = (byte)ItemSets.constants[77];
                        array8[ItemSets.constants[62]] = (byte)ItemSets.constants[0];
                        array8[ItemSets.constants[63]] = (byte)ItemSets.constants[82];
                        array8[ItemSets.constants[64]] = (byte)ItemSets.constants[1];
                        array8[ItemSets.constants[65]] = (byte)ItemSets.constants[45];
                        array8[ItemSets.constants[67]] = (byte)ItemSets.constants[1];
                        array8[ItemSets.constants[68]] = (byte)ItemSets.constants[46];
                        array8[ItemSets.constants[41]] = (byte)ItemSets.constants[1];
                        array8[ItemSets.constants[70]] = (byte)ItemSets.constants[53];
                        array8[ItemSets.constants[12]] = (byte)ItemSets.constants[1];
                        array8[ItemSets.constants[72]] = (byte)ItemSets.constants[66];
                        array8[ItemSets.constants[73]] = (byte)ItemSets.constants[1];
                        array8[ItemSets.constants[3]] = (byte)ItemSets.constants[69];
                        array8[ItemSets.constants[6]] = (byte)ItemSets.constants[1];
                        array8[ItemSets.constants[9]] = (byte)ItemSets.constants[71];
                        array8[ItemSets.constants[83]] = (byte)ItemSets.constants[1];
                        array8[ItemSets.constants[15]] = (byte)ItemSets.constants[66];
                        array8[ItemSets.constants[18]] = (byte)ItemSets.constants[1];
                        array8[ItemSets.constants[21]] = (byte)ItemSets.constants[69];
                        Game.showDialog(StringDecoder.pairsToString(array8));
                    }
                }
                catch (Exception ex3) {
                    // Anything not handled inside, including an interrupted sleep, just starts the
                    // next pass. The loop keeps running as long as loaded is set.
                    continue;
                }
                "".length();
                if (" ".length() <= 0) {
                    throw null;
                }
            }
        }
        catch (Throwable undeclared) {
            // Checked throwables are rethrown unchanged, without being wrapped, so the caller
            // receives the original type.
            throw throwAsUnchecked(undeclared);
        }
    }
    
    // Fills the integer lookup table used for indices, lengths and encoded bytes.
    private static void initConstants() {
        (ItemSets.constants = new int[84])[0] = (67 + 81 - 115 + 104 ^ (0x14 ^ 0x57) << " ".length()) << " ".length();
        // This entry evaluates to 0. It is used as the loop start, the first field index and the
        // value that clears loaded.
        ItemSets.constants[1] = (0xdb ^ 0x9e) & ~(0x32 ^ 0x77);
        // This entry is 1. It is used as the second field index and as the true value for
        // auto-flush and for announced.
        ItemSets.constants[2] = " ".length();
        ItemSets.constants[3] = 0x3d ^ 0xc;
        // This entry is 2. It is both the length of the short separator arrays and the third field
        // index.
        ItemSets.constants[4] = " ".length() << " ".length();
        // This entry is 3, the index of the flag field in a catalog record.
        ItemSets.constants[5] = "   ".length();
        ItemSets.constants[6] = (0x7d ^ 0x64) << " ".length();
        ItemSets.constants[7] = " ".length() << (" ".length() << " ".length());
        ItemSets.constants[8] = 122 + 39 - 111 + 89 ^ (0x5b ^ 0x1c) << " ".length();
        ItemSets.constants[9] = (0x29 ^ 0x3a) << " ".length() ^ (0x16 ^ 3);
        ItemSets.constants[10] = "   ".length() << " ".length();
        ItemSets.constants[11] = 0x84 ^ 0x83;
        ItemSets.constants[12] = (0x54 ^ 0x61 ^ (0x63 ^ 0x72) << " ".length()) << " ".length();
        ItemSets.constants[13] = " ".length() << "   ".length();
        ItemSets.constants[14] = 0x1a ^ 0x13;
        ItemSets.constants[15] = 0x3d ^ 8;
        ItemSets.constants[16] = (42 + 54 - 24 + 73 ^ (7 ^ 0x22) << (" ".length() << " ".length())) << " ".length();
        ItemSets.constants[17] = 0xbe ^ 0xb5;
        ItemSets.constants[18] = (0x6e ^ 0x75) << " ".length();
        ItemSets.constants[19] = "   ".length() << (" ".length() << " ".length());
        ItemSets.constants[20] = 0x38 ^ 0x35;
        ItemSets.constants[21] = 0xd ^ 0x3a;
        ItemSets.constants[22] = (0xbc ^ 0xbb) << " ".length();
        ItemSets.constants[23] = (0xa ^ 0x37) << " ".length() ^ (0x45 ^ 0x30);
        ItemSets.constants[24] = " ".length() << (" ".length() << (" ".length() << " ".length()));
        ItemSets.constants[25] = 0x39 ^ 0x28;
        ItemSets.constants[26] = ((0x47 ^ 0x18) << " ".length() ^ 161 + 84 - 141 + 79) << " ".length();
        ItemSets.constants[27] = 0x3f ^ 0x2c;
        ItemSets.constants[28] = (0x3a ^ 0x3d) << "   ".length();
        ItemSets.constants[29] = (0xe6 ^ 0xb7 ^ (0xa7 ^ 0xb2) << (" ".length() << " ".length())) << (" ".length() << " ".length());
        ItemSets.constants[30] = 0xb5 ^ 0xbc ^ (0x4b ^ 0x4c) << (" ".length() << " ".length());
        ItemSets.constants[31] = 0x7d ^ 0x52 ^ (0x2d ^ 0x26) << " ".length();
        ItemSets.constants[32] = (0x7f ^ 0x74) << " ".length();
        ItemSets.constants[33] = 0x81 ^ 0x96;
        ItemSets.constants[34] = "   ".length() << "   ".length();
        ItemSets.constants[35] = 109 + 125 - 143 + 56 ^ (4 ^ 0x41) << " ".length();
        ItemSets.constants[36] = (0x32 ^ 0x3f) << " ".length();
        ItemSets.constants[37] = 0x30 ^ 0x2b;
        ItemSets.constants[38] = ((0x5f ^ 0x3e) << " ".length() ^ 90 + 51 - -25 + 31) << (" ".length() << " ".length());
        ItemSets.constants[39] = 0x23 ^ 0x3e;
        ItemSets.constants[40] = 956 + 949 - -43 + 951 + (0x6d ^ 0x72) - (190 + 562 - 732 + 719) + (293 + 540 - 582 + 320 << " ".length()) << " ".length();
        ItemSets.constants[41] = (116 + 126 - 106 + 19 ^ (0x42 ^ 0x4b) << (" ".length() << (" ".length() << " ".length()))) << (" ".length() << " ".length());
        ItemSets.constants[42] = ((0x30 ^ 0x3b) << "   ".length() ^ (0x7a ^ 0x3f)) << " ".length();
        ItemSets.constants[43] = (0xf3 ^ 0xbe ^ (0x3f ^ 0x10) << " ".length()) << (" ".length() << " ".length());
        ItemSets.constants[44] = -(0x6e ^ 0x21 ^ (0x62 ^ 0x51) << " ".length());
        ItemSets.constants[45] = 0x70 ^ 0x19;
        ItemSets.constants[46] = " ".length() << (0xa4 ^ 0xc5 ^ (0x4f ^ 0x56) << (" ".length() << " ".length()));
        ItemSets.constants[47] = (0x25 ^ 0x2a ^ (0x9d ^ 0x98) << (" ".length() << " ".length())) << (" ".length() << " ".length());
        ItemSets.constants[48] = 0x1d ^ 0x22 ^ (0x71 ^ 0x74) << (" ".length() << (" ".length() << " ".length()));
        ItemSets.constants[49] = (9 ^ 2) << " ".length() ^ (0x3a ^ 0x4d);
        ItemSets.constants[50] = (0x5d ^ 0x52 ^ (0x80 ^ 0x8b) << " ".length()) << (" ".length() << " ".length());
        ItemSets.constants[51] = (0xaf ^ 0x98) << " ".length();
        ItemSets.constants[52] = (35 + 52 - -48 + 50 ^ (0x4f ^ 0x62) << (" ".length() << " ".length())) << "   ".length();
        ItemSets.constants[53] = 0xeb ^ 0xb8 ^ " ".length() << (0xb6 ^ 0xb3);
        ItemSets.constants[54] = (0x8d ^ 0x98) << "   ".length() ^ 171 + 136 - 164 + 40;
        ItemSets.constants[55] = -(33 + 9 - 2 + 87 ^ "   ".length() << (0x59 ^ 0x5c));
        ItemSets.constants[56] = 16 + 97 - -20 + 40 ^ (0x45 ^ 0x66) << (" ".length() << " ".length());
        ItemSets.constants[57] = (0xfb ^ 0xc2) << " ".length() ^ (9 ^ 0x18);
        ItemSets.constants[58] = ((0x4c ^ 0x49) << (0xb4 ^ 0xb1) ^ 116 + 143 - 206 + 124) << " ".length();
        ItemSets.constants[59] = 0x83 ^ 0xa0;
        ItemSets.constants[60] = (0x23 ^ 0x2a) << (" ".length() << " ".length());
        ItemSets.constants[61] = 0x7f ^ 0x5a;
        ItemSets.constants[62] = (0xd0 ^ 0xc3) << " ".length();
        ItemSets.constants[63] = 0x53 ^ 0x30 ^ (0x77 ^ 0x66) << (" ".length() << " ".length());
        ItemSets.constants[64] = ("   ".length() ^ "   ".length() << " ".length()) << "   ".length();
        ItemSets.constants[65] = (0x76 ^ 0x27) << " ".length() ^ 121 + 111 - 159 + 66;
        ItemSets.constants[66] = "   ".length() << " ".length() ^ (7 ^ 0x64);
        ItemSets.constants[67] = (0x5a ^ 0x4f) << " ".length();
        ItemSets.constants[68] = (0xa3 ^ 0xb6) << "   ".length() ^ 25 + 52 - 25 + 79;
        ItemSets.constants[69] = (0x9c ^ 0xa5) << " ".length();
        ItemSets.constants[70] = 0xce ^ 0x8b ^ (0x14 ^ 0x19) << "   ".length();
        ItemSets.constants[71] = (0x72 ^ 0x49) << " ".length();
        ItemSets.constants[72] = 0x94 ^ 0xbb;
        ItemSets.constants[73] = "   ".length() << (" ".length() << (" ".length() << " ".length()));
        ItemSets.constants[74] = (0x60 ^ 9) << " ".length() ^ 112 + 93 - 70 + 18;
        ItemSets.constants[75] = -((0x8a ^ 0x8d) << " ".length() ^ " ".length() << " ".length());
        ItemSets.constants[76] = 0x20 ^ 0x47;
        ItemSets.constants[77] = (0x6b ^ 0x76) << (" ".length() << " ".length());
        ItemSets.constants[78] = -(0x27 ^ 0x1a);
        ItemSets.constants[79] = 7 ^ 0x6c;
        ItemSets.constants[80] = -(4 ^ 0x45);
        ItemSets.constants[81] = -(0x4b ^ 0x64);
        ItemSets.constants[82] = -(0xa7 ^ 0x82);
        ItemSets.constants[83] = (0x3a ^ 0x37) << (" ".length() << " ".length());
    }
    
    private static boolean isNotNull(final Object o) {
        return o != null;
    }
    
    /**
     * Counting loops run while the counter is below the bound and stop as soon as it reaches it.
     */
    private static boolean isAtLeast(final int n, final int n2) {
        return n >= n2;
    }
    
    private static boolean isZero(final int n) {
        return n == 0;
    }
    
    private static boolean isNotSame(final Object o, final Object o2) {
        return o != o2;
    }
    
    private static boolean isNonZero(final int n) {
        return n != 0;
    }
    
    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException throwAsUnchecked(final Throwable t) throws T {
        // The cast to T is erased, so no check happens at runtime and any throwable passes
        // through. The method never returns normally. Callers write "throw throwAsUnchecked(t)"
        // only so the compiler sees that control ends there.
        throw (T)t;
    }
    
    private static boolean isNull(final Object o) {
        return o == null;
    }
    
    /**
     * Resets all static sync state, including the lookup table and the item list. cinitclone must
     * run again before the next connectAndSync; otherwise every attempt fails on the null table
     * and the loop just retries.
     */
    public static void clears() {
        ItemSets.loaded = false;
        ItemSets.authorized = false;
        ItemSets.items = null;
        ItemSets.announced = false;
        ItemSets.constants = null;
    }
    
    /**
     * Rebuilds the lookup table and replaces the item list with a new, empty one. The static
     * initializer calls this once when the class loads.
     */
    public static void cinitclone() {
        initConstants();
        ItemSets.items = new ServerList();
    }
}
