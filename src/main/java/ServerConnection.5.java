/*
 * Repeatedly connects to one fixed server over a socket, reads a line-based reply, and turns it
 * into on-screen text and the item arrays in ItemStore. runConnectionLoop pauses, opens the
 * socket, and sends a handshake line unless an earlier reply was accepted. It then checks the
 * first reply line and, on acceptance, reads a fixed sequence of lines. Those lines go into
 * Responses.responseLines, messages and five parallel item arrays, and the screens are then
 * rebuilt. The static flags ready, handshakeOk and helloSent carry state between iterations. The
 * constants table must be filled by the static initializer before the loop runs, and clears
 * empties it again.
 */
import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

public final class ServerConnection {
    public String[] labels;
    public Entry[] entries;
    public int lastIndex;
    public String host;
    public int port;
    public byte mode;
    public int retryCount;
    /**
     * Integer table filled by $_static_initialize. Every port, index, writer flag and string byte
     * the loop uses is read from it, so it must be non-null whenever runConnectionLoop runs.
     */
    private static int[] constants;

    static {
        Static.regClass(8);
        // Runs at class load, so constants and messages exist before any static method of this
        // class is called.
        cinitclone();
    }

    public static boolean ready;
    /**
     * Replaced by each first reply line. While it is true, later connections skip sending the
     * handshake line.
     */
    public static boolean handshakeOk;
    public static MessageList messages;
    /**
     * Set once the handshake line has been written. While it stays false, each iteration calls
     * MainApp.showRetry before its pause.
     */
    public static boolean helloSent;

    /**
     * Fills the table first, then creates a new MessageList. Calling it again after clears
     * rebuilds both of the fields that clears nulls.
     */
    public static void cinitclone() {
        $_static_initialize();
        messages = new MessageList();
    }

    // Keeps polling the server while ready is set; a complete item load clears it.
    public static void runConnectionLoop() {
        try {
            // Exceptions inside the body are caught at the inner handler and the loop continues.
            // Only a Throwable that is not an Exception, such as an Error, leaves through the
            // outer handler.
            while (!isZero(ready ? 1 : 0)) {
                try {
                    if (isZero(helloSent ? 1 : 0)) {
                        MainApp.showRetry();
                    }

                    // A fixed 3120 ms pause comes before every attempt, including the first. A
                    // failing server is therefore retried about every 3.1 seconds plus the
                    // connection time.
                    Thread.sleep(3120L);

                    String host;
                    // The host is rebuilt from table bytes through StringCodec.decode on every
                    // iteration; it is not cached.
                    host = StringCodec.decode(new byte[]{(byte) constants[1], (byte) constants[3], (byte) constants[1], (byte) constants[6], (byte) constants[1], (byte) constants[9], (byte) constants[1], (byte) constants[12], (byte) constants[1], (byte) constants[15], (byte) constants[1], (byte) constants[18], (byte) constants[1], (byte) constants[21], (byte) constants[1], (byte) constants[12], (byte) constants[1], (byte) constants[21], (byte) constants[1], (byte) constants[28], (byte) constants[1], (byte) constants[31], (byte) constants[1], (byte) constants[12], (byte) constants[1], (byte) constants[6], (byte) constants[1], (byte) constants[9], (byte) constants[1], (byte) constants[3]});
                    int port = constants[40];
                    try {
                        // Starts as null so the finally block can tell whether SocketOpener.open
                        // returned a socket.
                        Socket socket = null;

                        try {
                            socket = SocketOpener.open(host, port);
                            OutputStream out = socket.getOutputStream();
                            // Autoflush is on when constants[2] is nonzero. The println below
                            // depends on that, because the writer is never flushed explicitly.
                            PrintWriter writer = new PrintWriter(
                                    new OutputStreamWriter(out, StandardCharsets.UTF_8),
                                    constants[2] != 0);
                            InputStream in = socket.getInputStream();
                            BufferedReader reader = new BufferedReader(
                                    new InputStreamReader(in, StandardCharsets.UTF_8));

                            // The handshake line is sent only while handshakeOk is false. After an
                            // acceptance, the next connection goes straight to reading the reply.
                            if (isZero(ServerConnection.handshakeOk ? 1 : 0)) {
                                writer.println(Handshake.handshakeLine);
                                helloSent = constants[2] != 0;
                            }

                            String response;
                            // readLine returns null at end of stream, and trim then throws
                            // NullPointerException. That lands in the handler that shows the
                            // connection error text.
                            response = reader.readLine().trim();
                            // Because every reply overwrites the flag, one rejection makes the
                            // next connection send the handshake line again.
                            ServerConnection.handshakeOk = response.equals(StringCodec.decode(new byte[]{(byte) constants[1], (byte) constants[3]}));

                            if (isNonZero(ServerConnection.handshakeOk ? 1 : 0)) {
                                // After acceptance, the lines must arrive in this order: status,
                                // line count, that many body lines, message text, items data, item
                                // labels. Reading them in any other order would mix up the fields.
                                String status = reader.readLine();
                                String lineCount = reader.readLine();

                                StringBuffer buffer;
                                // A count that is not a number throws NumberFormatException, which
                                // is handled like a connection failure. A count at or below the
                                // start index reads no body lines.
                                int lineCountValue = Integer.parseInt(lineCount);
                                buffer = new StringBuffer();

                                // Reads exactly as many lines as the count allows and appends the
                                // decoded separator after each one, including the last.
                                for (int i = constants[1]; !isAtLeast(i, lineCountValue); i++) {
                                    buffer.append(reader.readLine());
                                    buffer.append(StringCodec.decode(new byte[]{(byte) constants[1], (byte) constants[16]}));
                                }

                                String messageText = reader.readLine();

                                // Each accepted reply appends three elements in this fixed order.
                                // They are added before item parsing, so they stay even if parsing
                                // fails.
                                Responses.responseLines.addElement(status);
                                Responses.responseLines.addElement(buffer.toString());
                                Responses.responseLines.addElement(messageText);

                                String itemsData = reader.readLine();
                                String itemLabelsData = reader.readLine();

                                String[] messageParts;
                                messageParts = TextUtil.split(itemLabelsData,
                                        StringCodec.decode(new byte[]{(byte) constants[1], (byte) constants[41]}));

                                // Each label part is trimmed and appended. Nothing here empties
                                // messages, so repeated accepted replies keep adding to it.
                                for (int i = constants[1]; !isAtLeast(i, messageParts.length); i++) {
                                    messages.addElement(messageParts[i].trim());
                                }

                                // Cleared before parsing starts, whether or not the item data
                                // turns out valid.
                                MainApp.dialog = null;

                                try {
                                    String[] itemTokens = TextUtil.split(itemsData,
                                            StringCodec.decode(new byte[]{(byte) constants[1], (byte) constants[41]}));
                                    // All five arrays are filled first and replace the old ones
                                    // only once every entry has parsed. A failure part way
                                    // through leaves the old ones in place, and saveItems is
                                    // skipped.
                                    String[] newItemNames = new String[itemTokens.length];
                                    String[] newItemLabels = new String[itemTokens.length];
                                    short[] newItemFlags = new short[itemTokens.length];
                                    byte[] newItemTypes = new byte[itemTokens.length];
                                    int[] newItemIds = new int[itemTokens.length];

                                    for (int i = constants[1]; !isAtLeast(i, itemTokens.length); i++) {
                                        // Each token is trimmed and split on a second separator. A
                                        // token with too few fields throws
                                        // ArrayIndexOutOfBoundsException, which the catch below
                                        // handles.
                                        String[] itemFields = TextUtil.split(itemTokens[i].trim(),
                                                StringCodec.decode(new byte[]{(byte) constants[1], (byte) constants[42]}));
                                        newItemNames[i] = itemFields[constants[1]];
                                        newItemLabels[i] = itemFields[constants[2]];
                                        // Values outside the short range fail here. For example,
                                        // "70000" exceeds 32767 and throws NumberFormatException,
                                        // so the old arrays are kept.
                                        newItemFlags[i] = Short.parseShort(itemFields[constants[4]]);
                                        // Byte range is -128 to 127, so a field such as "200"
                                        // throws and aborts the whole update.
                                        newItemTypes[i] = Byte.parseByte(itemFields[constants[5]]);
                                        // An item's id is its position in the received token list,
                                        // not a value sent by the server.
                                        newItemIds[i] = i;
                                    }
                                    ItemStore.itemNames = newItemNames;
                                    ItemStore.itemLabels = newItemLabels;
                                    ItemStore.itemFlags = newItemFlags;
                                    ItemStore.itemTypes = newItemTypes;
                                    ItemStore.itemIds = newItemIds;

                                    // Runs only after all five arrays have been swapped. If
                                    // saving, record deletion, screen setup or the refresh throws,
                                    // the new arrays stay in place, but ready is not changed and
                                    // the loop tries again.
                                    ItemStore.saveItems();
                                    RecordStorage.deleteAllRecords();
                                    MainApp.initScreens();
                                    MainApp.renderer.refresh();
                                    ready = constants[1] != 0;
                                } catch (Exception e) {
                                    // Shows a fixed decoded message. ready is left as is, so the
                                    // next iteration reconnects after the pause.
                                    MainApp.showLoading(StringCodec.decode(new byte[]{(byte) constants[1], (byte) constants[43], (byte) constants[0], (byte) constants[44], (byte) constants[1], (byte) constants[45], (byte) constants[1], (byte) constants[46], (byte) constants[1], (byte) constants[47], (byte) constants[1], (byte) constants[48], (byte) constants[1], (byte) constants[49], (byte) constants[1], (byte) constants[50], (byte) constants[1], (byte) constants[46], (byte) constants[1], (byte) constants[50], (byte) constants[1], (byte) constants[49], (byte) constants[1], (byte) constants[51], (byte) constants[1], (byte) constants[52], (byte) constants[1], (byte) constants[46], (byte) constants[1], (byte) constants[53], (byte) constants[1], (byte) constants[55], (byte) constants[1], (byte) constants[57], (byte) constants[1], (byte) constants[52], (byte) constants[1], (byte) constants[46], (byte) constants[1], (byte) constants[53], (byte) constants[1], (byte) constants[66], (byte) constants[1], (byte) constants[69], (byte) constants[1], (byte) constants[71], (byte) constants[1], (byte) constants[66], (byte) constants[1], (byte) constants[69]}));
                                }
                            } else {
                                // On rejection, the line after the first reply is passed to
                                // showLoading as is. It can be null if the stream ended.
                                String failureMessage = reader.readLine();
                                MainApp.showLoading(failureMessage);
                            }
                        } finally {
                            // Closes only a socket that was actually opened. An IOException from
                            // close reaches the handler below.
                            if (isNotNull(socket)) {
                                socket.close();
                            }
                        }
                    } catch (Exception e) {
                        // Catches failures from opening, reading, the count parse and closing. It
                        // prints the trace and shows a fixed decoded message, then the loop
                        // continues.
                        e.printStackTrace();
                        MainApp.showLoading(StringCodec.decode(new byte[]{(byte) constants[1], (byte) constants[74], (byte) constants[1], (byte) constants[52], (byte) constants[1], (byte) constants[75], (byte) constants[1], (byte) constants[51], (byte) constants[1], (byte) constants[76], (byte) constants[1], (byte) constants[46], (byte) constants[1], (byte) constants[77], (byte) constants[1], (byte) constants[52], (byte) constants[0], (byte) constants[78], (byte) constants[1], (byte) constants[46], (byte) constants[1], (byte) constants[79], (byte) constants[0], (byte) constants[80], (byte) constants[1], (byte) constants[77], (byte) constants[1], (byte) constants[46], (byte) constants[1], (byte) constants[51], (byte) constants[0], (byte) constants[81], (byte) constants[1], (byte) constants[45], (byte) constants[1], (byte) constants[46], (byte) constants[1], (byte) constants[77], (byte) constants[0], (byte) constants[82], (byte) constants[1], (byte) constants[45], (byte) constants[1], (byte) constants[46], (byte) constants[1], (byte) constants[53], (byte) constants[1], (byte) constants[66], (byte) constants[1], (byte) constants[69], (byte) constants[1], (byte) constants[71], (byte) constants[1], (byte) constants[66], (byte) constants[1], (byte) constants[69]}));
                    }
                } catch (Exception e) {
                    // Catches exceptions outside the socket block, such as InterruptedException
                    // from sleep or a failure in showRetry or showLoading, and goes back to the
                    // ready check.
                    continue;
                }
            }
        } catch (Throwable t) {
            // Throws the caught Throwable unchanged rather than wrapping it.
            throw $_rethrow$(t);
        }
    }

    /**
     * Every entry is computed at class load from integer literals, XOR, shifts and string lengths,
     * so the table is the same on every run. When editing, note that + and - bind tighter than <<,
     * and << binds tighter than ^.
     */
    private static void $_static_initialize() {
        constants = new int[84];
        constants[0] = (0x4c ^ 0x43) << " ".length();
        constants[1] = (0x66 ^ 7) & ~(0x74 ^ 0x15);
        constants[2] = " ".length();
        constants[3] = " ".length() << (" ".length() << " ".length()) ^ (0x3b ^ 0xe);
        constants[4] = " ".length() << " ".length();
        constants[5] = "   ".length();
        constants[6] = ((0xaa ^ 0xc5) << " ".length() ^ 90 + 56 - -44 + 9) << " ".length();
        constants[7] = " ".length() << (" ".length() << " ".length());
        constants[8] = (0x56 ^ 0x5b) << " ".length() ^ (0x60 ^ 0x7f);
        constants[9] = 0x2a ^ 0x19;
        constants[10] = "   ".length() << " ".length();
        constants[11] = (0x37 ^ 0x3e) << (" ".length() << (" ".length() << " ".length())) ^ 39 + 8 - -9 + 95;
        constants[12] = (0x77 ^ 0x10 ^ (0x66 ^ 0x61) << (" ".length() << (" ".length() << " ".length()))) << " ".length();
        constants[13] = " ".length() << "   ".length();
        constants[14] = 0xa0 ^ 0x89 ^ " ".length() << (0xb2 ^ 0xb7);
        constants[15] = 7 ^ 0x32;
        constants[16] = (0x4f ^ 0x4a) << " ".length();
        constants[17] = (0x2f ^ 0x3a) << (" ".length() << " ".length()) ^ (0x59 ^ 6);
        constants[18] = (0xf ^ 0x14) << " ".length();
        constants[19] = "   ".length() << (" ".length() << " ".length());
        constants[20] = 0xa5 ^ 0xa8;
        constants[21] = 0xf4 ^ 0xc3;
        constants[22] = (11 + 89 - 16 + 113 ^ (0xfc ^ 0x9d) << " ".length()) << " ".length();
        constants[23] = (0x25 ^ 0x64) << " ".length() ^ 70 + 119 - 120 + 72;
        constants[24] = " ".length() << (" ".length() << (" ".length() << " ".length()));
        constants[25] = (0x52 ^ 0x1b) << " ".length() ^ 54 + 9 - -21 + 47;
        constants[26] = (92 + 143 - 119 + 91 ^ (0x23 ^ 0x40) << " ".length()) << " ".length();
        constants[27] = 0x10 ^ 9 ^ (0x51 ^ 0x54) << " ".length();
        constants[28] = (0x1a ^ 0x1d) << "   ".length();
        constants[29] = ((0x2c ^ 0x39) << (" ".length() << " ".length()) ^ (0x33 ^ 0x62)) << (" ".length() << " ".length());
        constants[30] = (0x3f ^ 0x66) << " ".length() ^ 49 + 37 - 46 + 127;
        constants[31] = 0x3f ^ 6;
        constants[32] = (0x25 ^ 0x2e) << " ".length();
        constants[33] = 0x9c ^ 0x8b;
        constants[34] = "   ".length() << "   ".length();
        constants[35] = 0x5e ^ 0x47;
        constants[36] = (0x59 ^ 0x54) << " ".length();
        constants[37] = 1 ^ 0x1a;
        constants[38] = ((0x7d ^ 0x70) << (" ".length() << " ".length()) ^ (0x5c ^ 0x6f)) << (" ".length() << " ".length());
        constants[39] = 0x9a ^ 0x87;
        // The port the loop connects to is read from this entry.
        constants[40] = 2700 + 85 - 167 + 715 << " ".length();
        constants[41] = (0xa0 ^ 0xab) << (" ".length() << " ".length());
        constants[42] = (0x6f ^ 0x72) << " ".length();
        constants[43] = (3 ^ 0x1e ^ (0xb5 ^ 0xb2) << " ".length()) << (" ".length() << " ".length());
        constants[44] = -((0x70 ^ 0x55) << (" ".length() << " ".length()) ^ 100 + 44 - 142 + 187);
        constants[45] = 187 + 53 - 239 + 234 ^ (0xe9 ^ 0xa8) << " ".length();
        constants[46] = " ".length() << (0x28 ^ 0x6d ^ " ".length() << ("   ".length() << " ".length()));
        constants[47] = (0x1a ^ 1) << (" ".length() << " ".length());
        constants[48] = 108 + 94 - 79 + 76 ^ (0x34 ^ 0x21) << "   ".length();
        constants[49] = 0xe2 ^ 0x83;
        constants[50] = (0x29 ^ 0x30) << (" ".length() << " ".length());
        constants[51] = (0x22 ^ 0x15) << " ".length();
        constants[52] = (0x32 ^ 0x3f) << "   ".length();
        constants[53] = 0x4b ^ 0x38;
        constants[54] = 0x37 ^ 0x28;
        constants[55] = -(88 + 107 - 65 + 33 ^ (0xee ^ 0xc1) << (" ".length() << " ".length()));
        constants[56] = 0x11 ^ 0x30;
        constants[57] = 87 + 178 - 71 + 31 ^ (0xe9 ^ 0xa8) << " ".length();
        constants[58] = (0xf6 ^ 0x8f ^ (0x81 ^ 0x8c) << "   ".length()) << " ".length();
        constants[59] = 0x5a ^ 0x79;
        constants[60] = (0x15 ^ 0x1c) << (" ".length() << " ".length());
        constants[61] = (0x98 ^ 0x91) << "   ".length() ^ (0x1a ^ 0x77);
        constants[62] = (47 + 20 - -72 + 8 ^ " ".length() << (0x82 ^ 0x85)) << " ".length();
        constants[63] = (0x40 ^ 0x67) << (" ".length() << " ".length()) ^ 106 + 108 - 187 + 160;
        constants[64] = (59 + 88 - 74 + 122 ^ (0xdb ^ 0xb8) << " ".length()) << "   ".length();
        constants[65] = 0x3d ^ 6 ^ (0x82 ^ 0x8b) << " ".length();
        constants[66] = 0x76 ^ 0x13;
        constants[67] = (0x39 ^ 0x2c) << " ".length();
        constants[68] = 0x42 ^ 0x69;
        constants[69] = (0x4f ^ 0x76) << " ".length();
        constants[70] = 0x6b ^ 0x66 ^ " ".length() << (0 ^ 5);
        constants[71] = (" ".length() << "   ".length() ^ (0xf2 ^ 0xc1)) << " ".length();
        constants[72] = 0x2c ^ 3;
        constants[73] = "   ".length() << (" ".length() << (" ".length() << " ".length()));
        constants[74] = (0xb7 ^ 0xbe) << "   ".length() ^ "   ".length();
        constants[75] = -(0x66 ^ 0x6a);
        constants[76] = (0xff ^ 0x96) << " ".length() ^ 99 + 42 - 32 + 72;
        constants[77] = (0xa8 ^ 0xb5) << (" ".length() << " ".length());
        constants[78] = -(0x5d ^ 0x60);
        constants[79] = 0xf2 ^ 0x99;
        constants[80] = -((0xa4 ^ 0xb3) << " ".length() ^ (0x15 ^ 0x7a));
        constants[81] = -(" ".length() << (0x2a ^ 0x2d) ^ 67 + 146 - 145 + 107);
        constants[82] = -(0xb6 ^ 0x99 ^ (0x2c ^ 0x29) << " ".length());
        constants[83] = ((0x26 ^ 0x7b) << " ".length() ^ 102 + 123 - 75 + 33) << (" ".length() << " ".length());
    }

    /**
     * Resets all four flags and drops messages and the table. cinitclone must run again before
     * runConnectionLoop is used with ready set, because the loop reads constants on every
     * iteration.
     */
    public static void clears() {

        ready = false;
        handshakeOk = false;
        messages = null;
        helloSent = false;
        constants = null;
    }

    /**
     * T is inferred as RuntimeException at the call site, so no throws clause is needed. The cast
     * is erased at run time, so the original Throwable is thrown as is. The return type lets
     * callers write throw in front of the call.
     */
    private static <T extends Throwable> RuntimeException $_rethrow$(Throwable t) throws T {
        throw (T) t;
    }

    /**
     * Loop conditions negate this test, so each loop keeps going while the index is below the
     * bound.
     */
    private static boolean isAtLeast(int num1, int num2) {
        return num1 >= num2;
    }

    private static boolean isNotNull(Object obj1) {
        return obj1 != null;
    }

    /**
     * Used on the boolean flags after they are turned into 1 or 0.
     */
    private static boolean isNonZero(int num1) {
        return num1 != 0;
    }

    private static boolean isZero(int num1) {
        return num1 == 0;
    }

    private static boolean isNotSame(Object obj1, Object obj2) {
        return obj1 != obj2;
    }

    private static boolean isNull(Object obj1) {
        return obj1 == null;
    }

}
