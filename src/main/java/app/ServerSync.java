/*
 * Runs a polling loop that lasts while the static ready flag is set. Each pass sleeps, opens a
 * socket to a host and port built from the constants table, may send a handshake, and reads a
 * reply made of lines. A matching status line leads to reading a title, a counted block of lines,
 * a footer, a data line and a list line; these feed MessageStore, messages and Catalog, and then
 * the screen is rebuilt. Any other status, and any failure, puts a message on MainScreen through
 * showWait. The static state is shared across passes; clears nulls constants, so cinitclone has to
 * run again before runLoop can build anything.
 */
package app;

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
     * Filled by initConstants and read by every array size, index and byte value in runLoop, so
     * changing one entry changes every place that reads it.
     */
    private static int[] constants;

    static {
        // Runs before cinitclone, so regClass is called before the constants table or messages
        // exist.
        Static.regClass(90);
        // Has to run before runLoop, which dereferences both constants and messages on its first
        // pass.
        cinitclone();
    }

    public Item[] items;
    public ActionHandler[] handlers;
    public short[] codes;
    public long idleSince = 0L;
    public long createdAt = System.currentTimeMillis();
    /**
     * Loop condition of runLoop: the loop keeps going only while this is true, and a fully parsed
     * catalog sets it from constants[1].
     */
    public static boolean ready;
    /**
     * Holds whether the last status line matched; while it is false every connection sends the
     * handshake again.
     */
    public static boolean verified;
    /**
     * Receives the trimmed parts of the list line on each matching reply; runLoop only appends, so
     * repeated successes add up.
     */
    public static ElementList messages;
    /**
     * While false, each pass shows the title dialog before sleeping; it becomes true once a
     * handshake has been written.
     */
    public static boolean sent;

    /**
     * initConstants runs first so the table is ready, and messages is replaced with a new empty
     * list, which drops anything collected before.
     */
    public static void cinitclone() {
        initConstants();
        messages = new ElementList();
    }

    // Polls the server every few seconds while ready is set; a successful load clears it.
    public static void runLoop() {
        try {
            // isZero(ready ? 1 : 0) is true when ready is false, so the negation keeps looping
            // while ready is true; clearing ready ends the loop after the current pass.
            while (!isZero(ready ? 1 : 0)) {
                try {
                    // Repeats on every pass until a handshake has gone out, so a server that never
                    // answers keeps the dialog coming back.
                    if (isZero(sent ? 1 : 0)) {
                        MainScreen.showTitleDialog();
                    }
                    // The wait comes before every attempt, including the first; an
                    // InterruptedException here is caught by the outer per-pass handler and the
                    // loop simply continues.
                    Thread.sleep(3120L);
                    // The host text is assembled into a byte array from table entries and turned
                    // into a String by ByteText.pairsToString; it is rebuilt on every pass.
                    byte[] hostBytes = new byte[constants[0]];
                    hostBytes[constants[1]] = (byte) constants[1];
                    hostBytes[constants[2]] = (byte) constants[3];
                    hostBytes[constants[4]] = (byte) constants[1];
                    hostBytes[constants[5]] = (byte) constants[6];
                    hostBytes[constants[7]] = (byte) constants[1];
                    hostBytes[constants[8]] = (byte) constants[9];
                    hostBytes[constants[10]] = (byte) constants[1];
                    hostBytes[constants[11]] = (byte) constants[12];
                    hostBytes[constants[13]] = (byte) constants[1];
                    hostBytes[constants[14]] = (byte) constants[15];
                    hostBytes[constants[16]] = (byte) constants[1];
                    hostBytes[constants[17]] = (byte) constants[18];
                    hostBytes[constants[19]] = (byte) constants[1];
                    hostBytes[constants[20]] = (byte) constants[21];
                    hostBytes[constants[22]] = (byte) constants[1];
                    hostBytes[constants[23]] = (byte) constants[12];
                    hostBytes[constants[24]] = (byte) constants[1];
                    hostBytes[constants[25]] = (byte) constants[21];
                    hostBytes[constants[26]] = (byte) constants[1];
                    hostBytes[constants[27]] = (byte) constants[28];
                    hostBytes[constants[29]] = (byte) constants[1];
                    hostBytes[constants[30]] = (byte) constants[31];
                    hostBytes[constants[32]] = (byte) constants[1];
                    hostBytes[constants[33]] = (byte) constants[12];
                    hostBytes[constants[34]] = (byte) constants[1];
                    hostBytes[constants[35]] = (byte) constants[6];
                    hostBytes[constants[36]] = (byte) constants[1];
                    hostBytes[constants[37]] = (byte) constants[9];
                    hostBytes[constants[38]] = (byte) constants[1];
                    hostBytes[constants[39]] = (byte) constants[3];
                    String host = ByteText.pairsToString(hostBytes);
                    int port = constants[40];
                    try {
                        // Holds the first failure so that a later failure while closing can be
                        // attached to it as suppressed instead of replacing it.
                        Throwable throwable = null;
                        // expanded try-with-resources around the socket
                        try {
                            Socket socket = SocketOpener.open(host, port);
                            try {
                                OutputStream out = socket.getOutputStream();
                                // constants[2] is set to 1, so autoflush is on and println pushes
                                // the handshake out before the blocking readLine below.
                                PrintWriter printWriter = new PrintWriter(
                                        new OutputStreamWriter(out, StandardCharsets.UTF_8),
                                        constants[2] != 0);
                                InputStream in = socket.getInputStream();
                                BufferedReader bufferedReader = new BufferedReader(
                                        new InputStreamReader(in, StandardCharsets.UTF_8));
                                // Only unverified clients send the handshake; after a matching
                                // status, later connections read the reply without writing
                                // anything.
                                if (isZero(verified ? 1 : 0)) {
                                    printWriter.println(ClientInfo.handshake);
                                    // Same autoflush constant, so sent becomes true and the title
                                    // dialog stops after this pass.
                                    sent = constants[2] != 0;
                                }
                                // readLine returns null at end of stream, and trim then throws
                                // NullPointerException; that goes through the socket close below
                                // and ends in the outer error message.
                                String status = bufferedReader.readLine().trim();
                                byte[] verifiedBytes = new byte[constants[4]];
                                verifiedBytes[constants[1]] = (byte) constants[1];
                                verifiedBytes[constants[2]] = (byte) constants[3];
                                // Anything other than an exact match, after trimming, takes the
                                // else branch and leaves verified false for the next pass.
                                verified = status.equals(ByteText.pairsToString(verifiedBytes));
                                if (isNonZero(verified ? 1 : 0)) {
                                    String title = bufferedReader.readLine();
                                    // A non-numeric count throws NumberFormatException and reaches
                                    // the outer error handler; a count of zero or less skips the
                                    // loop and leaves the block empty.
                                    int entryCount = Integer.parseInt(bufferedReader.readLine());
                                    StringBuffer stringBuffer = new StringBuffer();
                                    int counter = constants[1];
                                    // Each block line is followed by the separator from
                                    // returnBytes; for a count of 2 with lines "a" and "b" the
                                    // result is "a", separator, "b", separator.
                                    while (!isAtLeast(counter, entryCount)) {
                                        stringBuffer.append(bufferedReader.readLine());
                                        byte[] returnBytes = new byte[constants[4]];
                                        returnBytes[constants[1]] = (byte) constants[1];
                                        returnBytes[constants[2]] = (byte) constants[16];
                                        stringBuffer.append(ByteText.pairsToString(returnBytes));
                                        ++counter;
                                    }
                                    String footer = bufferedReader.readLine();
                                    // Three elements go in per matching reply, always in the order
                                    // title, block, footer.
                                    MessageStore.messages13.addElement(title);
                                    MessageStore.messages13.addElement(stringBuffer.toString());
                                    MessageStore.messages13.addElement(footer);
                                    // The protocol order is fixed: the data line comes first and
                                    // the list line second, both after the footer.
                                    String data = bufferedReader.readLine();
                                    String cs = bufferedReader.readLine();
                                    byte[] csBytes = new byte[constants[4]];
                                    csBytes[constants[1]] = (byte) constants[1];
                                    csBytes[constants[2]] = (byte) constants[41];
                                    // Each piece of the list line between separators is trimmed
                                    // and appended to messages, before the catalog is parsed, so
                                    // they stay even if parsing fails.
                                    String[] csParts = TextUtil.split(cs, ByteText.pairsToString(csBytes));
                                    int m = constants[1];
                                    while (!isAtLeast(m, csParts.length)) {
                                        messages.addElement(csParts[m].trim());
                                        ++m;
                                    }
                                    // The cache is dropped before parsing starts, so it stays null
                                    // even when the catalog below fails to parse.
                                    MainScreen.cache = null;
                                    // Failures from here on show the catalog error message instead
                                    // of the connection error, and ready keeps its value, so the
                                    // loop polls again.
                                    try {
                                        byte[] dataBytes = new byte[constants[4]];
                                        dataBytes[constants[1]] = (byte) constants[1];
                                        dataBytes[constants[2]] = (byte) constants[41];
                                        String[] dataParts = TextUtil.split(data,
                                                ByteText.pairsToString(dataBytes));
                                        // The five arrays are parallel and always the same length.
                                        // They replace the old ones only once every entry has
                                        // parsed, so a failure part way leaves Catalog holding the
                                        // old arrays.
                                        String[] newNames = new String[dataParts.length];
                                        String[] newLabels = new String[dataParts.length];
                                        short[] newSizes = new short[dataParts.length];
                                        byte[] newFlags = new byte[dataParts.length];
                                        int[] newIndexes = new int[dataParts.length];
                                        int n = constants[1];
                                        while (!isAtLeast(n, dataParts.length)) {
                                            // Each entry is trimmed before being split into
                                            // fields; an entry with too few fields throws
                                            // ArrayIndexOutOfBoundsException and reaches the catch
                                            // below.
                                            String entry = dataParts[n].trim();
                                            byte[] slotBytes = new byte[constants[4]];
                                            slotBytes[constants[1]] = (byte) constants[1];
                                            slotBytes[constants[2]] = (byte) constants[42];
                                            String[] fields = TextUtil.split(
                                                    entry,
                                                    ByteText.pairsToString(slotBytes));
                                            newNames[n] = fields[constants[1]];
                                            newLabels[n] = fields[constants[2]];
                                            // Short.parseShort rejects values outside -32768 to
                                            // 32767, so a size field of "40000" makes the whole
                                            // update fail.
                                            newSizes[n] = Short.parseShort(fields[constants[4]]);
                                            // Byte.parseByte only takes -128 to 127, so a flag
                                            // field of "200" fails the update in the same way.
                                            newFlags[n] = Byte.parseByte(fields[constants[5]]);
                                            // Indexes start as the identity mapping: entry n gets
                                            // the value n.
                                            newIndexes[n] = n;
                                            ++n;
                                        }
                                        Catalog.names = newNames;
                                        Catalog.labels = newLabels;
                                        Catalog.sizes = newSizes;
                                        Catalog.flags = newFlags;
                                        Catalog.indexes = newIndexes;
                                        // Called only after all five Catalog arrays hold the new
                                        // data.
                                        Catalog.saveData();
                                        // Stores are removed before the layout is rebuilt and the
                                        // transition begins; this order is kept for every
                                        // successful parse.
                                        StoreManager.removeAllStores();
                                        MainScreen.initLayout();
                                        MainScreen.screenTransition.begin();
                                        // This is what the loop condition reads, so the constant's
                                        // value decides whether polling continues after a
                                        // successful load.
                                        ready = constants[1] != 0;
                                    } catch (Exception exception) {
                                        // The message is built from table entries and shown
                                        // through showWait; Catalog keeps its previous arrays.
                                        byte[] errorBytes = new byte[constants[6]];
                                        errorBytes[constants[1]] = (byte) constants[1];
                                        errorBytes[constants[2]] = (byte) constants[43];
                                        errorBytes[constants[4]] = (byte) constants[0];
                                        errorBytes[constants[5]] = (byte) constants[44];
                                        errorBytes[constants[7]] = (byte) constants[1];
                                        errorBytes[constants[8]] = (byte) constants[45];
                                        errorBytes[constants[10]] = (byte) constants[1];
                                        errorBytes[constants[11]] = (byte) constants[46];
                                        errorBytes[constants[13]] = (byte) constants[1];
                                        errorBytes[constants[14]] = (byte) constants[47];
                                        errorBytes[constants[16]] = (byte) constants[1];
                                        errorBytes[constants[17]] = (byte) constants[48];
                                        errorBytes[constants[19]] = (byte) constants[1];
                                        errorBytes[constants[20]] = (byte) constants[49];
                                        errorBytes[constants[22]] = (byte) constants[1];
                                        errorBytes[constants[23]] = (byte) constants[50];
                                        errorBytes[constants[24]] = (byte) constants[1];
                                        errorBytes[constants[25]] = (byte) constants[46];
                                        errorBytes[constants[26]] = (byte) constants[1];
                                        errorBytes[constants[27]] = (byte) constants[50];
                                        errorBytes[constants[29]] = (byte) constants[1];
                                        errorBytes[constants[30]] = (byte) constants[49];
                                        errorBytes[constants[32]] = (byte) constants[1];
                                        errorBytes[constants[33]] = (byte) constants[51];
                                        errorBytes[constants[34]] = (byte) constants[1];
                                        errorBytes[constants[35]] = (byte) constants[52];
                                        errorBytes[constants[36]] = (byte) constants[1];
                                        errorBytes[constants[37]] = (byte) constants[46];
                                        errorBytes[constants[38]] = (byte) constants[1];
                                        errorBytes[constants[39]] = (byte) constants[53];
                                        errorBytes[constants[0]] = (byte) constants[1];
                                        errorBytes[constants[54]] = (byte) constants[55];
                                        errorBytes[constants[46]] = (byte) constants[1];
                                        errorBytes[constants[56]] = (byte) constants[57];
                                        errorBytes[constants[58]] = (byte) constants[1];
                                        errorBytes[constants[59]] = (byte) constants[52];
                                        errorBytes[constants[60]] = (byte) constants[1];
                                        errorBytes[constants[61]] = (byte) constants[46];
                                        errorBytes[constants[62]] = (byte) constants[1];
                                        errorBytes[constants[63]] = (byte) constants[53];
                                        errorBytes[constants[64]] = (byte) constants[1];
                                        errorBytes[constants[65]] = (byte) constants[66];
                                        errorBytes[constants[67]] = (byte) constants[1];
                                        errorBytes[constants[68]] = (byte) constants[69];
                                        errorBytes[constants[41]] = (byte) constants[1];
                                        errorBytes[constants[70]] = (byte) constants[71];
                                        errorBytes[constants[12]] = (byte) constants[1];
                                        errorBytes[constants[72]] = (byte) constants[66];
                                        errorBytes[constants[73]] = (byte) constants[1];
                                        errorBytes[constants[3]] = (byte) constants[69];
                                        MainScreen.showWait(ByteText.pairsToString(errorBytes));
                                    }
                                } else {
                                    // Any status other than the expected one is followed by a line
                                    // shown as the wait message; at end of stream this passes
                                    // null.
                                    MainScreen.showWait(bufferedReader.readLine());
                                }
                            } catch (Throwable exception) {
                                throwable = exception;
                                if (isNotNull(socket)) {
                                    socket.close();
                                }
                                throw throwable;
                            }
                            if (isNotNull(socket)) {
                                socket.close();
                            }
                        } catch (Throwable failure) {
                            if (isNull(throwable)) {
                                throwable = failure;
                            } else if (notSame(throwable, failure)) {
                                throwable.addSuppressed(failure);
                            }
                            throw throwable;
                        }
                    } catch (Exception exception) {
                        exception.printStackTrace();
                        byte[] errorBytes = new byte[constants[28]];
                        errorBytes[constants[1]] = (byte) constants[1];
                        errorBytes[constants[2]] = (byte) constants[74];
                        errorBytes[constants[4]] = (byte) constants[1];
                        errorBytes[constants[5]] = (byte) constants[52];
                        errorBytes[constants[7]] = (byte) constants[1];
                        errorBytes[constants[8]] = (byte) constants[75];
                        errorBytes[constants[10]] = (byte) constants[1];
                        errorBytes[constants[11]] = (byte) constants[51];
                        errorBytes[constants[13]] = (byte) constants[1];
                        errorBytes[constants[14]] = (byte) constants[76];
                        errorBytes[constants[16]] = (byte) constants[1];
                        errorBytes[constants[17]] = (byte) constants[46];
                        errorBytes[constants[19]] = (byte) constants[1];
                        errorBytes[constants[20]] = (byte) constants[77];
                        errorBytes[constants[22]] = (byte) constants[1];
                        errorBytes[constants[23]] = (byte) constants[52];
                        errorBytes[constants[24]] = (byte) constants[0];
                        errorBytes[constants[25]] = (byte) constants[78];
                        errorBytes[constants[26]] = (byte) constants[1];
                        errorBytes[constants[27]] = (byte) constants[46];
                        errorBytes[constants[29]] = (byte) constants[1];
                        errorBytes[constants[30]] = (byte) constants[79];
                        errorBytes[constants[32]] = (byte) constants[0];
                        errorBytes[constants[33]] = (byte) constants[80];
                        errorBytes[constants[34]] = (byte) constants[1];
                        errorBytes[constants[35]] = (byte) constants[77];
                        errorBytes[constants[36]] = (byte) constants[1];
                        errorBytes[constants[37]] = (byte) constants[46];
                        errorBytes[constants[38]] = (byte) constants[1];
                        errorBytes[constants[39]] = (byte) constants[51];
                        errorBytes[constants[0]] = (byte) constants[0];
                        errorBytes[constants[54]] = (byte) constants[81];
                        errorBytes[constants[46]] = (byte) constants[1];
                        errorBytes[constants[56]] = (byte) constants[45];
                        errorBytes[constants[58]] = (byte) constants[1];
                        errorBytes[constants[59]] = (byte) constants[46];
                        errorBytes[constants[60]] = (byte) constants[1];
                        errorBytes[constants[61]] = (byte) constants[77];
                        errorBytes[constants[62]] = (byte) constants[0];
                        errorBytes[constants[63]] = (byte) constants[82];
                        errorBytes[constants[64]] = (byte) constants[1];
                        errorBytes[constants[65]] = (byte) constants[45];
                        errorBytes[constants[67]] = (byte) constants[1];
                        errorBytes[constants[68]] = (byte) constants[46];
                        errorBytes[constants[41]] = (byte) constants[1];
                        errorBytes[constants[70]] = (byte) constants[53];
                        errorBytes[constants[12]] = (byte) constants[1];
                        errorBytes[constants[72]] = (byte) constants[66];
                        errorBytes[constants[73]] = (byte) constants[1];
                        errorBytes[constants[3]] = (byte) constants[69];
                        errorBytes[constants[6]] = (byte) constants[1];
                        errorBytes[constants[9]] = (byte) constants[71];
                        errorBytes[constants[83]] = (byte) constants[1];
                        errorBytes[constants[15]] = (byte) constants[66];
                        errorBytes[constants[18]] = (byte) constants[1];
                        errorBytes[constants[21]] = (byte) constants[69];
                        MainScreen.showWait(ByteText.pairsToString(errorBytes));
                    }
                } catch (Exception exception) {
                    // keep polling after any failure
                    continue;
                }
            }
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    // Builds the integer table used for array sizes, indexes and byte values.
    private static void initConstants() {
        // Entries 0 to 83 are all read in runLoop, so the size has to stay at least 84.
        constants = new int[84];
        // Each entry is an expression of literals under Java precedence: + and - bind tighter than
        // shifts, shifts tighter than &, and & tighter than ^, so a ^ b << 3 means a ^ (b << 3).
        constants[0] = (0x48 ^ 0x6F ^ (0xB5 ^ 0xB0) << 3) << 1;
        constants[1] = (0x6E ^ 0x67) << (1 << 1) & ~((0x36 ^ 0x3F) << (1 << 1));
        constants[2] = 1;
        constants[3] = 0x5B ^ 0x6E ^ 1 << (1 << 1);
        constants[4] = 1 << 1;
        constants[5] = 3;
        constants[6] = (3 ^ (0x41 ^ 0x4C) << 1) << 1;
        constants[7] = 1 << 2;
        constants[8] = (5 ^ 0x12) << 3 ^ 76 + 128 - 75 + 60;
        constants[9] = (0x6F ^ 0x20) << 1 ^ 13 + 115 - 78 + 123;
        constants[10] = 3 << 1;
        constants[11] = 0xB0 ^ 0xB7;
        constants[12] = ((0x1B ^ 2) << (1 << 1) ^ (0x32 ^ 0x41)) << 1;
        constants[13] = 1 << 3;
        constants[14] = 0x6B ^ 0x58 ^ (0x62 ^ 0x7F) << 1;
        constants[15] = (0x45 ^ 0xA) << 1 ^ 159 + 22 - 116 + 106;
        constants[16] = (0xA ^ 0xF) << 1;
        constants[17] = (0x6F ^ 0x60) << 1 ^ (0x9E ^ 0x8B);
        constants[18] = (0x9E ^ 0xA1 ^ (0x2E ^ 0x27) << (1 << 1)) << 1;
        constants[19] = 3 << (1 << 1);
        constants[20] = 0x51 ^ 0x5A ^ 3 << 1;
        constants[21] = 116 + 109 - 189 + 143 ^ (0x72 ^ 0x53) << (1 << 1);
        constants[22] = (0x25 ^ 0x22) << 1;
        constants[23] = 0xCB ^ 0xC4;
        constants[24] = 1 << (1 << 1 << 1);
        constants[25] = (0x3F ^ 0xA) << 1 ^ (0x1A ^ 0x61);
        constants[26] = (0x9D ^ 0x94) << 1;
        constants[27] = 105 + 94 - 150 + 80 ^ (0xD5 ^ 0x9C) << 1;
        constants[28] = (0x54 ^ 0x53) << 3;
        constants[29] = (0x70 ^ 0x75) << (1 << 1);
        constants[30] = 0x8B ^ 0x9E;
        constants[31] = 0x1F ^ 0x26;
        constants[32] = (0x2F ^ 0x24) << 1;
        constants[33] = (0x22 ^ 0x71) << 1 ^ 125 + 21 - 32 + 63;
        constants[34] = 3 << 3;
        constants[35] = 38 + 101 - 61 + 113 ^ (0x4B ^ 0x18) << 1;
        constants[36] = (87 + 13 - 82 + 119 ^ (0xB5 ^ 0x94) << (1 << 1)) << 1;
        constants[37] = 0x8F ^ 0x94;
        constants[38] = (0x90 ^ 0x8D ^ (7 ^ 0xA) << 1) << (1 << 1);
        constants[39] = 0x9E ^ 0x83;
        constants[40] = 2042 + 1873 - 1189 + 607 << 1;
        constants[41] = (71 + 15 - -26 + 91 ^ 3 << (3 << 1)) << (1 << 1);
        constants[42] = (0x81 ^ 0x9C) << 1;
        constants[43] = (0xA3 ^ 0xB0) << (1 << 1);
        // The few negated entries are only ever used as byte values, where the (byte) cast keeps
        // the low eight bits.
        constants[44] = -((0x37 ^ 0x7C) << 1 ^ 190 + 35 - 174 + 140);
        constants[45] = 0x58 ^ 0x31;
        constants[46] = 1 << (0x8D ^ 0xBE ^ (0x2C ^ 0x37) << 1);
        constants[47] = (0xD2 ^ 0xA5 ^ (0x6E ^ 0x75) << (1 << 1)) << (1 << 1);
        constants[48] = 0x7E ^ 0x1D ^ 3 << (1 << 1);
        constants[49] = 0xC5 ^ 0xA4;
        constants[50] = (1 << 3 ^ (0x24 ^ 0x35)) << (1 << 1);
        constants[51] = (0xA6 ^ 0x91) << 1;
        constants[52] = (12 + 3 - -73 + 45 ^ (0x5F ^ 0x4E) << 3) << 3;
        constants[53] = 0xB2 ^ 0xC1;
        constants[54] = (0xB8 ^ 0xB3) << (1 << (1 << 1)) ^ 94 + 63 - 17 + 35;
        constants[55] = -(0x3E ^ 0x5B ^ (0x5D ^ 0x60) << 1);
        constants[56] = 0x18 ^ 0x39;
        constants[57] = (3 ^ 0x14) << 1 ^ (0x61 ^ 0x2C);
        constants[58] = (0x6E ^ 0x7F) << 1;
        constants[59] = 0x4B ^ 0x2C ^ (0xB4 ^ 0xA5) << (1 << 1);
        constants[60] = (3 << (0xBA ^ 0xBF) ^ (0x18 ^ 0x71)) << (1 << 1);
        constants[61] = 0x47 ^ 0x48 ^ (0x3B ^ 0x2E) << 1;
        constants[62] = (0x37 ^ 0x18 ^ (6 ^ 9) << (1 << 1)) << 1;
        constants[63] = 1 << 1 ^ (0x5C ^ 0x79);
        constants[64] = ((0xE5 ^ 0xAC) << 1 ^ 61 + 113 - 60 + 37) << 3;
        constants[65] = 0x29 ^ 0x52 ^ (0x74 ^ 0x5D) << 1;
        constants[66] = 0x15 ^ 0x70;
        constants[67] = (0x35 ^ 0x20) << 1;
        constants[68] = (0xB6 ^ 0x97) << (1 << 1) ^ 62 + 46 - 30 + 97;
        constants[69] = (1 << 3 ^ (0x55 ^ 0x64)) << 1;
        constants[70] = 0x80 ^ 0xAD;
        constants[71] = (0x2F ^ 0x14) << 1;
        constants[72] = 0xB4 ^ 0xC3 ^ (0x2C ^ 0x27) << 3;
        constants[73] = 3 << (1 << (1 << 1));
        constants[74] = 0x10 ^ 0x27 ^ (0xA9 ^ 0xB6) << (1 << 1);
        constants[75] = -(0xD4 ^ 0xB9 ^ (0xA5 ^ 0xC4));
        constants[76] = 0x3E ^ 0x59;
        constants[77] = (0xF5 ^ 0x82 ^ (0xB6 ^ 0x83) << 1) << (1 << 1);
        constants[78] = -(0x52 ^ 0x6F);
        constants[79] = 0xD6 ^ 0xBD;
        constants[80] = -(0x4F ^ 0xE);
        constants[81] = -(0x59 ^ 0x76);
        constants[82] = -(0xE ^ 0x27 ^ 3 << (1 << 1));
        constants[83] = (0xCB ^ 0xC6) << (1 << 1);
    }

    /**
     * Loops exit on this test, so while (!isAtLeast(i, n)) runs for i from the start value up to n
     * - 1.
     */
    private static boolean isAtLeast(int n, int n2) {
        return n >= n2;
    }

    /**
     * Compares references, not equals, which is what the suppressed-exception step needs.
     */
    private static boolean notSame(Object object, Object object2) {
        return object != object2;
    }

    private static boolean isNotNull(Object object) {
        return object != null;
    }

    private static boolean isNull(Object object) {
        return object == null;
    }

    /**
     * Takes the flags mapped to 1 for true and 0 for false, so isNonZero(verified ? 1 : 0) is just
     * verified.
     */
    private static boolean isNonZero(int n) {
        return n != 0;
    }

    private static boolean isZero(int n) {
        return n == 0;
    }

    /**
     * After this the loop exits at its next check because ready is false; any later use of
     * constants or messages throws NullPointerException until cinitclone is called again.
     */
    public static void clears() {
        ready = false;
        verified = false;
        messages = null;
        sent = false;
        constants = null;
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
