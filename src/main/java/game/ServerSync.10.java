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
public final class ServerSync
{
    public Entry[] entries;
    public Entry[] extras;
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
    public static ItemList items;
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
            while (!isZero(ServerSync.loaded ? 1 : 0)) {
                try {
                    // The default screen is shown only until a handshake has gone out, because
                    // announced is set true right after the handshake is sent.
                    if (isZero(ServerSync.announced ? 1 : 0)) {
                        Game.showDefault();
                    }
                    // The pause comes before every attempt, including the first, so the first
                    // request is made about 3.1 s after the call. An interrupt here throws
                    // InterruptedException, which the outer catch turns into another pass.
                    Thread.sleep(3120L);
                    // The host is assembled from the lookup table and decoded again on every pass;
                    // nothing is cached between attempts.
                    final byte[] array = new byte[ServerSync.constants[0]];
                    array[ServerSync.constants[1]] = (byte)ServerSync.constants[1];
                    array[ServerSync.constants[2]] = (byte)ServerSync.constants[3];
                    array[ServerSync.constants[4]] = (byte)ServerSync.constants[1];
                    array[ServerSync.constants[5]] = (byte)ServerSync.constants[6];
                    array[ServerSync.constants[7]] = (byte)ServerSync.constants[1];
                    array[ServerSync.constants[8]] = (byte)ServerSync.constants[9];
                    array[ServerSync.constants[10]] = (byte)ServerSync.constants[1];
                    array[ServerSync.constants[11]] = (byte)ServerSync.constants[12];
                    array[ServerSync.constants[13]] = (byte)ServerSync.constants[1];
                    array[ServerSync.constants[14]] = (byte)ServerSync.constants[15];
                    array[ServerSync.constants[16]] = (byte)ServerSync.constants[1];
                    array[ServerSync.constants[17]] = (byte)ServerSync.constants[18];
                    array[ServerSync.constants[19]] = (byte)ServerSync.constants[1];
                    array[ServerSync.constants[20]] = (byte)ServerSync.constants[21];
                    array[ServerSync.constants[22]] = (byte)ServerSync.constants[1];
                    array[ServerSync.constants[23]] = (byte)ServerSync.constants[12];
                    array[ServerSync.constants[24]] = (byte)ServerSync.constants[1];
                    array[ServerSync.constants[25]] = (byte)ServerSync.constants[21];
                    array[ServerSync.constants[26]] = (byte)ServerSync.constants[1];
                    array[ServerSync.constants[27]] = (byte)ServerSync.constants[28];
                    array[ServerSync.constants[29]] = (byte)ServerSync.constants[1];
                    array[ServerSync.constants[30]] = (byte)ServerSync.constants[31];
                    array[ServerSync.constants[32]] = (byte)ServerSync.constants[1];
                    array[ServerSync.constants[33]] = (byte)ServerSync.constants[12];
                    array[ServerSync.constants[34]] = (byte)ServerSync.constants[1];
                    array[ServerSync.constants[35]] = (byte)ServerSync.constants[6];
                    array[ServerSync.constants[36]] = (byte)ServerSync.constants[1];
                    array[ServerSync.constants[37]] = (byte)ServerSync.constants[9];
                    array[ServerSync.constants[38]] = (byte)ServerSync.constants[1];
                    array[ServerSync.constants[39]] = (byte)ServerSync.constants[3];
                    final String address = TextCodec.decodeBytePairs(array);
                    final int n = ServerSync.constants[40];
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
                                final PrintWriter printWriter = new PrintWriter(new OutputStreamWriter(outputStream, StandardCharsets.UTF_8), ServerSync.constants[2] != 0);
                                final InputStream inputStream = socket.getInputStream();
                                final BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.UTF_8));
                                // The handshake is sent only while not yet authorized. After an
                                // accepted reply, later connections skip straight to reading.
                                if (isZero(ServerSync.authorized ? 1 : 0)) {
                                    printWriter.println(ClientInfo.handshake);
                                    ServerSync.announced = (ServerSync.constants[2] != 0);
                                }
                                // If the server closes the stream, readLine returns null and trim
                                // throws. That ends the attempt through the status path at the
                                // bottom of the loop.
                                final String trim = bufferedReader.readLine().trim();
                                final byte[] array2 = new byte[ServerSync.constants[4]];
                                array2[ServerSync.constants[1]] = (byte)ServerSync.constants[1];
                                array2[ServerSync.constants[2]] = (byte)ServerSync.constants[3];
                                // Any reply other than the expected token resets authorized to
                                // false. The next pass then sends the handshake again.
                                ServerSync.authorized = trim.equals(TextCodec.decodeBytePairs(array2));
                                if (isNonZero(ServerSync.authorized ? 1 : 0)) {
                                    // An accepted reply is read in this order: a header line, a
                                    // line count, that many body lines, a trailer line, the
                                    // catalog line and the item line.
                                    final String line = bufferedReader.readLine();
                                    // A count that is not an integer throws NumberFormatException
                                    // and ends the attempt. A count of zero or less yields an
                                    // empty body.
                                    final int lineCount = Integer.parseInt(bufferedReader.readLine());
                                    final StringBuffer sb = new StringBuffer();
                                    int n2 = ServerSync.constants[1];
                                    "".length();
                                    if (" ".length() << (" ".length() << " ".length()) <= "  ".length()) {
                                        throw null;
                                    }
                                    // The loop runs while n2 < lineCount, starting at table entry
                                    // 1, which is 0.
                                    while (!isAtLeast(n2, lineCount)) {
                                        sb.append(bufferedReader.readLine());
                                        final byte[] array3 = new byte[ServerSync.constants[4]];
                                        array3[ServerSync.constants[1]] = (byte)ServerSync.constants[1];
                                        array3[ServerSync.constants[2]] = (byte)ServerSync.constants[16];
                                        // The separator is appended after every body line,
                                        // including the last. A count of 2 with lines a and b
                                        // gives a, sep, b, sep.
                                        sb.append(TextCodec.decodeBytePairs(array3));
                                        "".length();
                                        ++n2;
                                    }
                                    final String line2 = bufferedReader.readLine();
                                    // These three messages are stored before the catalog is
                                    // parsed. A later catalog failure does not remove them, and a
                                    // retry stores another set.
                                    MessageStore.messages.addElement(line);
                                    MessageStore.messages.addElement(sb.toString());
                                    MessageStore.messages.addElement(line2);
                                    final String line3 = bufferedReader.readLine();
                                    final String line4 = bufferedReader.readLine();
                                    final byte[] array4 = new byte[ServerSync.constants[4]];
                                    array4[ServerSync.constants[1]] = (byte)ServerSync.constants[1];
                                    array4[ServerSync.constants[2]] = (byte)ServerSync.constants[41];
                                    // The item line is split on the same separator used for the
                                    // catalog records.
                                    final String[] split = StringUtil.split(line4, TextCodec.decodeBytePairs(array4));
                                    int n3 = ServerSync.constants[1];
                                    "".length();
                                    if ((((0x7d ^ 0x6c) << " ".length() ^ (0x91 ^ 0xa8)) << " ".length() & ((0x6c ^ 0x53 ^ (0x6c ^ 0x65) << (" ".length() << " ".length())) << " ".length() ^ -" ".length())) != 0) {
                                        return;
                                    }
                                    while (!isAtLeast(n3, split.length)) {
                                        // Items are appended to the shared list, never replaced. A
                                        // pass whose catalog parse fails leaves them in place, and
                                        // the next pass appends the same items again.
                                        ServerSync.items.addElement(split[n3].trim());
                                        ++n3;
                                    }
                                    // The overlay is cleared before the catalog is parsed, so it
                                    // stays cleared even if parsing fails.
                                    Game.overlay = null;
                                    try {
                                        final byte[] array5 = new byte[ServerSync.constants[4]];
                                        array5[ServerSync.constants[1]] = (byte)ServerSync.constants[1];
                                        array5[ServerSync.constants[2]] = (byte)ServerSync.constants[41];
                                        final String[] split2 = StringUtil.split(line3, TextCodec.decodeBytePairs(array5));
                                        // All five arrays are replaced together and share one
                                        // length, the number of catalog records. If a record fails
                                        // partway through, the slots from that index on keep their
                                        // default null or zero values.
                                        Catalog.names = new String[split2.length];
                                        Catalog.labels = new String[split2.length];
                                        Catalog.sizes = new short[split2.length];
                                        Catalog.flags = new byte[split2.length];
                                        Catalog.offsets = new int[split2.length];
                                        int n4 = ServerSync.constants[1];
                                        "".length();
                                        if ("  ".length() < -"  ".length()) {
                                            throw null;
                                        }
                                        while (!isAtLeast(n4, split2.length)) {
                                            final String trim2 = split2[n4].trim();
                                            final byte[] array6 = new byte[ServerSync.constants[4]];
                                            array6[ServerSync.constants[1]] = (byte)ServerSync.constants[1];
                                            array6[ServerSync.constants[2]] = (byte)ServerSync.constants[42];
                                            // Each record needs at least four fields: name, label,
                                            // size and flag. The indices come from table entries
                                            // 1, 2, 4 and 5, which are 0, 1, 2 and 3.
                                            final String[] split3 = StringUtil.split(trim2, TextCodec.decodeBytePairs(array6));
                                            Catalog.names[n4] = split3[ServerSync.constants[1]];
                                            Catalog.labels[n4] = split3[ServerSync.constants[2]];
                                            // The size must fit in a short. Out-of-range text
                                            // throws NumberFormatException, and a record with too
                                            // few fields throws ArrayIndexOutOfBoundsException;
                                            // both land in the catch below.
                                            Catalog.sizes[n4] = Short.parseShort(split3[ServerSync.constants[4]]);
                                            // The flag must fit in a byte, so the range is -128 to
                                            // 127.
                                            Catalog.flags[n4] = Byte.parseByte(split3[ServerSync.constants[5]]);
                                            // The offset is the record's position in reply order.
                                            // The first record gets 0.
                                            Catalog.offsets[n4] = n4;
                                            ++n4;
                                        }
                                        // These steps run only after every record has been parsed,
                                        // so the index is saved and the screens are rebuilt from
                                        // complete arrays. An exception in any of them also lands
                                        // in the catch below and leaves loaded set.
                                        Catalog.saveIndex();
                                        Storage.clearStores();
                                        Game.initScreens();
                                        Game.resourceLoader.refresh();
                                        // Table entry 1 is 0, so this clears loaded, and the loop
                                        // ends after this pass.
                                        ServerSync.loaded = (ServerSync.constants[1] != 0);
                                    }
                                    catch (Exception ex) {
                                        final byte[] array7 = new byte[ServerSync.constants[6]];
                                        array7[ServerSync.constants[1]] = (byte)ServerSync.constants[1];
                                        array7[ServerSync.constants[2]] = (byte)ServerSync.constants[43];
                                        array7[ServerSync.constants[4]] = (byte)ServerSync.constants[0];
                                        array7[ServerSync.constants[5]] = (byte)ServerSync.constants[44];
                                        array7[ServerSync.constants[7]] = (byte)ServerSync.constants[1];
                                        array7[ServerSync.constants[8]] = (byte)ServerSync.constants[45];
                                        array7[ServerSync.constants[10]] = (byte)ServerSync.constants[1];
                                        array7[ServerSync.constants[11]] = (byte)ServerSync.constants[46];
                                        array7[ServerSync.constants[13]] = (byte)ServerSync.constants[1];
                                        array7[ServerSync.constants[14]] = (byte)ServerSync.constants[47];
                                        array7[ServerSync.constants[16]] = (byte)ServerSync.constants[1];
                                        array7[ServerSync.constants[17]] = (byte)ServerSync.constants[48];
                                        array7[ServerSync.constants[19]] = (byte)ServerSync.constants[1];
                                        array7[ServerSync.constants[20]] = (byte)ServerSync.constants[49];
                                        array7[ServerSync.constants[22]] = (byte)ServerSync.constants[1];
                                        array7[ServerSync.constants[23]] = (byte)ServerSync.constants[50];
                                        array7[ServerSync.constants[24]] = (byte)ServerSync.constants[1];
                                        array7[ServerSync.constants[25]] = (byte)ServerSync.constants[46];
                                        array7[ServerSync.constants[26]] = (byte)ServerSync.constants[1];
                                        array7[ServerSync.constants[27]] = (byte)ServerSync.constants[50];
                                        array7[ServerSync.constants[29]] = (byte)ServerSync.constants[1];
                                        array7[ServerSync.constants[30]] = (byte)ServerSync.constants[49];
                                        array7[ServerSync.constants[32]] = (byte)ServerSync.constants[1];
                                        array7[ServerSync.constants[33]] = (byte)ServerSync.constants[51];
                                        array7[ServerSync.constants[34]] = (byte)ServerSync.constants[1];
                                        array7[ServerSync.constants[35]] = (byte)ServerSync.constants[52];
                                        array7[ServerSync.constants[36]] = (byte)ServerSync.constants[1];
                                        array7[ServerSync.constants[37]] = (byte)ServerSync.constants[46];
                                        array7[ServerSync.constants[38]] = (byte)ServerSync.constants[1];
                                        array7[ServerSync.constants[39]] = (byte)ServerSync.constants[53];
                                        array7[ServerSync.constants[0]] = (byte)ServerSync.constants[1];
                                        array7[ServerSync.constants[54]] = (byte)ServerSync.constants[55];
                                        array7[ServerSync.constants[46]] = (byte)ServerSync.constants[1];
                                        array7[ServerSync.constants[56]] = (byte)ServerSync.constants[57];
                                        array7[ServerSync.constants[58]] = (byte)ServerSync.constants[1];
                                        array7[ServerSync.constants[59]] = (byte)ServerSync.constants[52];
                                        array7[ServerSync.constants[60]] = (byte)ServerSync.constants[1];
                                        array7[ServerSync.constants[61]] = (byte)ServerSync.constants[46];
                                        array7[ServerSync.constants[62]] = (byte)ServerSync.constants[1];
                                        array7[ServerSync.constants[63]] = (byte)ServerSync.constants[53];
                                        array7[ServerSync.constants[64]] = (byte)ServerSync.constants[1];
                                        array7[ServerSync.constants[65]] = (byte)ServerSync.constants[66];
                                        array7[ServerSync.constants[67]] = (byte)ServerSync.constants[1];
                                        array7[ServerSync.constants[68]] = (byte)ServerSync.constants[69];
                                        array7[ServerSync.constants[41]] = (byte)ServerSync.constants[1];
                                        array7[ServerSync.constants[70]] = (byte)ServerSync.constants[71];
                                        array7[ServerSync.constants[12]] = (byte)ServerSync.constants[1];
                                        array7[ServerSync.constants[72]] = (byte)ServerSync.constants[66];
                                        array7[ServerSync.constants[73]] = (byte)ServerSync.constants[1];
                                        array7[ServerSync.constants[3]] = (byte)ServerSync.constants[69];
                                        Game.showStatus(TextCodec.decodeBytePairs(array7));
                                        "".length();
                                        if ((0x1F ^ 0x53 ^ (0xCA ^ 0x80) << (" ".length() << " ".length())) <= " ".length() << " ".length()) {
                                            throw null;
                                        }
                                    }
                                }
                                else {
                                    // When the server rejects the client, the line after the
                                    // rejection is shown as the status text.
                                    Game.showStatus(bufferedReader.readLine());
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
                        final byte[] array8 = new byte[ServerSync.constants[28]];
                        array8[ServerSync.constants[1]] = (byte)ServerSync.constants[1];
                        array8[ServerSync.constants[2]] = (byte)ServerSync.constants[74];
                        array8[ServerSync.constants[4]] = (byte)ServerSync.constants[1];
                        array8[ServerSync.constants[5]] = (byte)ServerSync.constants[52];
                        array8[ServerSync.constants[7]] = (byte)ServerSync.constants[1];
                        array8[ServerSync.constants[8]] = (byte)ServerSync.constants[75];
                        array8[ServerSync.constants[10]] = (byte)ServerSync.constants[1];
                        array8[ServerSync.constants[11]] = (byte)ServerSync.constants[51];
                        array8[ServerSync.constants[13]] = (byte)ServerSync.constants[1];
                        array8[ServerSync.constants[14]] = (byte)ServerSync.constants[76];
                        array8[ServerSync.constants[16]] = (byte)ServerSync.constants[1];
                        array8[ServerSync.constants[17]] = (byte)ServerSync.constants[46];
                        array8[ServerSync.constants[19]] = (byte)ServerSync.constants[1];
                        array8[ServerSync.constants[20]] = (byte)ServerSync.constants[77];
                        array8[ServerSync.constants[22]] = (byte)ServerSync.constants[1];
                        array8[ServerSync.constants[23]] = (byte)ServerSync.constants[52];
                        array8[ServerSync.constants[24]] = (byte)ServerSync.constants[0];
                        array8[ServerSync.constants[25]] = (byte)ServerSync.constants[78];
                        array8[ServerSync.constants[26]] = (byte)ServerSync.constants[1];
                        array8[ServerSync.constants[27]] = (byte)ServerSync.constants[46];
                        array8[ServerSync.constants[29]] = (byte)ServerSync.constants[1];
                        array8[ServerSync.constants[30]] = (byte)ServerSync.constants[79];
                        array8[ServerSync.constants[32]] = (byte)ServerSync.constants[0];
                        array8[ServerSync.constants[33]] = (byte)ServerSync.constants[80];
                        array8[ServerSync.constants[34]] = (byte)ServerSync.constants[1];
                        array8[ServerSync.constants[35]] = (byte)ServerSync.constants[77];
                        array8[ServerSync.constants[36]] = (byte)ServerSync.constants[1];
                        array8[ServerSync.constants[37]] = (byte)ServerSync.constants[46];
                        array8[ServerSync.constants[38]] = (byte)ServerSync.constants[1];
                        array8[ServerSync.constants[39]] = (byte)ServerSync.constants[51];
                        array8[ServerSync.constants[0]] = (byte)ServerSync.constants[0];
                        array8[ServerSync.constants[54]] = (byte)ServerSync.constants[81];
                        array8[ServerSync.constants[46]] = (byte)ServerSync.constants[1];
                        array8[ServerSync.constants[56]] = (byte)ServerSync.constants[45];
                        array8[ServerSync.constants[58]] = (byte)ServerSync.constants[1];
                        array8[ServerSync.constants[59]] = (byte)ServerSync.constants[46];
                        array8[ServerSync.constants[60]] = (byte)ServerSync.constants[1];
                        array8[ServerSync.constants[61]] = (byte)ServerSync.constants[77];
                        array8[ServerSync.constants[62]] = (byte)ServerSync.constants[0];
                        array8[ServerSync.constants[63]] = (byte)ServerSync.constants[82];
                        array8[ServerSync.constants[64]] = (byte)ServerSync.constants[1];
                        array8[ServerSync.constants[65]] = (byte)ServerSync.constants[45];
                        array8[ServerSync.constants[67]] = (byte)ServerSync.constants[1];
                        array8[ServerSync.constants[68]] = (byte)ServerSync.constants[46];
                        array8[ServerSync.constants[41]] = (byte)ServerSync.constants[1];
                        array8[ServerSync.constants[70]] = (byte)ServerSync.constants[53];
                        array8[ServerSync.constants[12]] = (byte)ServerSync.constants[1];
                        array8[ServerSync.constants[72]] = (byte)ServerSync.constants[66];
                        array8[ServerSync.constants[73]] = (byte)ServerSync.constants[1];
                        array8[ServerSync.constants[3]] = (byte)ServerSync.constants[69];
                        array8[ServerSync.constants[6]] = (byte)ServerSync.constants[1];
                        array8[ServerSync.constants[9]] = (byte)ServerSync.constants[71];
                        array8[ServerSync.constants[83]] = (byte)ServerSync.constants[1];
                        array8[ServerSync.constants[15]] = (byte)ServerSync.constants[66];
                        array8[ServerSync.constants[18]] = (byte)ServerSync.constants[1];
                        array8[ServerSync.constants[21]] = (byte)ServerSync.constants[69];
                        Game.showStatus(TextCodec.decodeBytePairs(array8));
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
        (ServerSync.constants = new int[84])[0] = (67 + 81 - 115 + 104 ^ (0x14 ^ 0x57) << " ".length()) << " ".length();
        // This entry evaluates to 0. It is used as the loop start, the first field index and the
        // value that clears loaded.
        ServerSync.constants[1] = (0xdb ^ 0x9e) & ~(0x32 ^ 0x77);
        // This entry is 1. It is used as the second field index and as the true value for
        // auto-flush and for announced.
        ServerSync.constants[2] = " ".length();
        ServerSync.constants[3] = 0x3d ^ 0xc;
        // This entry is 2. It is both the length of the short separator arrays and the third field
        // index.
        ServerSync.constants[4] = " ".length() << " ".length();
        // This entry is 3, the index of the flag field in a catalog record.
        ServerSync.constants[5] = "   ".length();
        ServerSync.constants[6] = (0x7d ^ 0x64) << " ".length();
        ServerSync.constants[7] = " ".length() << (" ".length() << " ".length());
        ServerSync.constants[8] = 122 + 39 - 111 + 89 ^ (0x5b ^ 0x1c) << " ".length();
        ServerSync.constants[9] = (0x29 ^ 0x3a) << " ".length() ^ (0x16 ^ 3);
        ServerSync.constants[10] = "   ".length() << " ".length();
        ServerSync.constants[11] = 0x84 ^ 0x83;
        ServerSync.constants[12] = (0x54 ^ 0x61 ^ (0x63 ^ 0x72) << " ".length()) << " ".length();
        ServerSync.constants[13] = " ".length() << "   ".length();
        ServerSync.constants[14] = 0x1a ^ 0x13;
        ServerSync.constants[15] = 0x3d ^ 8;
        ServerSync.constants[16] = (42 + 54 - 24 + 73 ^ (7 ^ 0x22) << (" ".length() << " ".length())) << " ".length();
        ServerSync.constants[17] = 0xbe ^ 0xb5;
        ServerSync.constants[18] = (0x6e ^ 0x75) << " ".length();
        ServerSync.constants[19] = "   ".length() << (" ".length() << " ".length());
        ServerSync.constants[20] = 0x38 ^ 0x35;
        ServerSync.constants[21] = 0xd ^ 0x3a;
        ServerSync.constants[22] = (0xbc ^ 0xbb) << " ".length();
        ServerSync.constants[23] = (0xa ^ 0x37) << " ".length() ^ (0x45 ^ 0x30);
        ServerSync.constants[24] = " ".length() << (" ".length() << (" ".length() << " ".length()));
        ServerSync.constants[25] = 0x39 ^ 0x28;
        ServerSync.constants[26] = ((0x47 ^ 0x18) << " ".length() ^ 161 + 84 - 141 + 79) << " ".length();
        ServerSync.constants[27] = 0x3f ^ 0x2c;
        ServerSync.constants[28] = (0x3a ^ 0x3d) << "   ".length();
        ServerSync.constants[29] = (0xe6 ^ 0xb7 ^ (0xa7 ^ 0xb2) << (" ".length() << " ".length())) << (" ".length() << " ".length());
        ServerSync.constants[30] = 0xb5 ^ 0xbc ^ (0x4b ^ 0x4c) << (" ".length() << " ".length());
        ServerSync.constants[31] = 0x7d ^ 0x52 ^ (0x2d ^ 0x26) << " ".length();
        ServerSync.constants[32] = (0x7f ^ 0x74) << " ".length();
        ServerSync.constants[33] = 0x81 ^ 0x96;
        ServerSync.constants[34] = "   ".length() << "   ".length();
        ServerSync.constants[35] = 109 + 125 - 143 + 56 ^ (4 ^ 0x41) << " ".length();
        ServerSync.constants[36] = (0x32 ^ 0x3f) << " ".length();
        ServerSync.constants[37] = 0x30 ^ 0x2b;
        ServerSync.constants[38] = ((0x5f ^ 0x3e) << " ".length() ^ 90 + 51 - -25 + 31) << (" ".length() << " ".length());
        ServerSync.constants[39] = 0x23 ^ 0x3e;
        ServerSync.constants[40] = 956 + 949 - -43 + 951 + (0x6d ^ 0x72) - (190 + 562 - 732 + 719) + (293 + 540 - 582 + 320 << " ".length()) << " ".length();
        ServerSync.constants[41] = (116 + 126 - 106 + 19 ^ (0x42 ^ 0x4b) << (" ".length() << (" ".length() << " ".length()))) << (" ".length() << " ".length());
        ServerSync.constants[42] = ((0x30 ^ 0x3b) << "   ".length() ^ (0x7a ^ 0x3f)) << " ".length();
        ServerSync.constants[43] = (0xf3 ^ 0xbe ^ (0x3f ^ 0x10) << " ".length()) << (" ".length() << " ".length());
        ServerSync.constants[44] = -(0x6e ^ 0x21 ^ (0x62 ^ 0x51) << " ".length());
        ServerSync.constants[45] = 0x70 ^ 0x19;
        ServerSync.constants[46] = " ".length() << (0xa4 ^ 0xc5 ^ (0x4f ^ 0x56) << (" ".length() << " ".length()));
        ServerSync.constants[47] = (0x25 ^ 0x2a ^ (0x9d ^ 0x98) << (" ".length() << " ".length())) << (" ".length() << " ".length());
        ServerSync.constants[48] = 0x1d ^ 0x22 ^ (0x71 ^ 0x74) << (" ".length() << (" ".length() << " ".length()));
        ServerSync.constants[49] = (9 ^ 2) << " ".length() ^ (0x3a ^ 0x4d);
        ServerSync.constants[50] = (0x5d ^ 0x52 ^ (0x80 ^ 0x8b) << " ".length()) << (" ".length() << " ".length());
        ServerSync.constants[51] = (0xaf ^ 0x98) << " ".length();
        ServerSync.constants[52] = (35 + 52 - -48 + 50 ^ (0x4f ^ 0x62) << (" ".length() << " ".length())) << "   ".length();
        ServerSync.constants[53] = 0xeb ^ 0xb8 ^ " ".length() << (0xb6 ^ 0xb3);
        ServerSync.constants[54] = (0x8d ^ 0x98) << "   ".length() ^ 171 + 136 - 164 + 40;
        ServerSync.constants[55] = -(33 + 9 - 2 + 87 ^ "   ".length() << (0x59 ^ 0x5c));
        ServerSync.constants[56] = 16 + 97 - -20 + 40 ^ (0x45 ^ 0x66) << (" ".length() << " ".length());
        ServerSync.constants[57] = (0xfb ^ 0xc2) << " ".length() ^ (9 ^ 0x18);
        ServerSync.constants[58] = ((0x4c ^ 0x49) << (0xb4 ^ 0xb1) ^ 116 + 143 - 206 + 124) << " ".length();
        ServerSync.constants[59] = 0x83 ^ 0xa0;
        ServerSync.constants[60] = (0x23 ^ 0x2a) << (" ".length() << " ".length());
        ServerSync.constants[61] = 0x7f ^ 0x5a;
        ServerSync.constants[62] = (0xd0 ^ 0xc3) << " ".length();
        ServerSync.constants[63] = 0x53 ^ 0x30 ^ (0x77 ^ 0x66) << (" ".length() << " ".length());
        ServerSync.constants[64] = ("   ".length() ^ "   ".length() << " ".length()) << "   ".length();
        ServerSync.constants[65] = (0x76 ^ 0x27) << " ".length() ^ 121 + 111 - 159 + 66;
        ServerSync.constants[66] = "   ".length() << " ".length() ^ (7 ^ 0x64);
        ServerSync.constants[67] = (0x5a ^ 0x4f) << " ".length();
        ServerSync.constants[68] = (0xa3 ^ 0xb6) << "   ".length() ^ 25 + 52 - 25 + 79;
        ServerSync.constants[69] = (0x9c ^ 0xa5) << " ".length();
        ServerSync.constants[70] = 0xce ^ 0x8b ^ (0x14 ^ 0x19) << "   ".length();
        ServerSync.constants[71] = (0x72 ^ 0x49) << " ".length();
        ServerSync.constants[72] = 0x94 ^ 0xbb;
        ServerSync.constants[73] = "   ".length() << (" ".length() << (" ".length() << " ".length()));
        ServerSync.constants[74] = (0x60 ^ 9) << " ".length() ^ 112 + 93 - 70 + 18;
        ServerSync.constants[75] = -((0x8a ^ 0x8d) << " ".length() ^ " ".length() << " ".length());
        ServerSync.constants[76] = 0x20 ^ 0x47;
        ServerSync.constants[77] = (0x6b ^ 0x76) << (" ".length() << " ".length());
        ServerSync.constants[78] = -(0x27 ^ 0x1a);
        ServerSync.constants[79] = 7 ^ 0x6c;
        ServerSync.constants[80] = -(4 ^ 0x45);
        ServerSync.constants[81] = -(0x4b ^ 0x64);
        ServerSync.constants[82] = -(0xa7 ^ 0x82);
        ServerSync.constants[83] = (0x3a ^ 0x37) << (" ".length() << " ".length());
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
        ServerSync.loaded = false;
        ServerSync.authorized = false;
        ServerSync.items = null;
        ServerSync.announced = false;
        ServerSync.constants = null;
    }
    
    /**
     * Rebuilds the lookup table and replaces the item list with a new, empty one. The static
     * initializer calls this once when the class loads.
     */
    public static void cinitclone() {
        initConstants();
        ServerSync.items = new ItemList();
    }
}
