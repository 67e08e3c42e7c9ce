/*
 * Runs a background polling loop that connects to a server over a socket, sends a handshake once,
 * and, when the server's first reply matches an expected status, reads a fixed sequence of lines
 * into RecordQueue, the items list and the parallel Catalog arrays. All coordination goes through
 * static fields: fetching keeps the loop alive, connected records that the last status matched so
 * the handshake is not resent, and handshakeSent stops the retry screen once a handshake has gone
 * out. The static initializer must fill the constants array first, because every host, port,
 * separator and message is rebuilt from it at the point of use.
 */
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
     * first, second and third are set only by the constructors and are not read by any of the
     * static members below.
     */
    public int first;
    public int second;
    public int third;

    /**
     * The loop in run continues only while this is true, so it must already be true when run is
     * called or run returns immediately; a fully parsed catalog reassigns it from constants[1].
     */
    public static boolean fetching = false;
    /**
     * Updated from every status line; while it is true, later attempts skip the handshake, and one
     * non-matching status makes the next attempt send it again.
     */
    public static boolean connected = false;
    /**
     * Receives trimmed entries on each successful exchange; run only appends to it, so entries
     * from repeated successful attempts accumulate.
     */
    public static ItemList items;
    /**
     * Once true, the retry screen is no longer shown before each attempt, even if the connection
     * is later lost.
     */
    public static boolean handshakeSent = false;
    // Encoded integer constants; the byte strings below are built from them.
    private static int[] constants;

    /**
     * constants must be filled before items is created and before run is entered; calling this
     * again after clears restores both.
     */
    public static void cinitclone() {
        initConstants();
        items = new ItemList();
    }

    static {
        // Registration runs before cinitclone, so it happens before the constants array exists.
        Static.regClass(116);
        cinitclone();
    }

    public ServerSync(int i, int i2, int i3, int i4) {
        this.first = i;
        this.second = i2;
        this.third = i3;
    }

    /**
     * third keeps its default of 0 with this constructor.
     */
    public ServerSync(int i, int i2) {
        this.first = i;
        this.second = i2;
    }

    // Polls the server until the catalog has been loaded successfully.
    public static void run() {
        // The loop ends only when fetching becomes false; every failure path leaves it unchanged,
        // so the loop keeps retrying.
        while (!isZero(fetching ? 1 : 0)) {
            try {
                if (isZero(handshakeSent ? 1 : 0)) {
                    Screens.showRetry();
                }
                // Waits 3120 ms before every attempt, including the first; an InterruptedException
                // here lands in the empty outer catch and the loop just tries again.
                Thread.sleep(3120);
                // Host name is rebuilt on each attempt from bytes taken from constants and packed
                // into a String by TextCodec.packBytesAsChars.
                String h = TextCodec.packBytesAsChars(new byte[]{(byte) constants[1], (byte) constants[3], (byte) constants[1], (byte) constants[6],
                        (byte) constants[1], (byte) constants[9], (byte) constants[1], (byte) constants[12], (byte) constants[1], (byte) constants[15],
                        (byte) constants[1], (byte) constants[18], (byte) constants[1], (byte) constants[21], (byte) constants[1], (byte) constants[12],
                        (byte) constants[1], (byte) constants[21], (byte) constants[1], (byte) constants[28], (byte) constants[1], (byte) constants[31],
                        (byte) constants[1], (byte) constants[12], (byte) constants[1], (byte) constants[6], (byte) constants[1], (byte) constants[9],
                        (byte) constants[1], (byte) constants[3]});
                int i = constants[40];
                try {
                    // A failed connect throws into the catch below, which reports a message and
                    // lets the loop retry after the next sleep.
                    Socket openSocket = Net.openSocket(h, i);
                    try {
                        OutputStream outputStream = openSocket.getOutputStream();
                        // The autoflush flag comes from constants[2]; when set, println pushes the
                        // handshake out at once instead of leaving it buffered before the blocking
                        // read.
                        PrintWriter printWriter = new PrintWriter(new OutputStreamWriter(outputStream, StandardCharsets.UTF_8), constants[2] != 0);
                        InputStream inputStream = openSocket.getInputStream();
                        BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.UTF_8));
                        if (isZero(connected ? 1 : 0)) {
                            // Sent only while connected is false, so after an accepted status the
                            // server is expected to answer without a new handshake.
                            printWriter.println(Session.handshakeLine);
                            handshakeSent = constants[2] != 0;
                        }
                        // The trimmed first reply is compared with a short encoded status string;
                        // if the server closes the stream first, readLine returns null, trim
                        // throws, and the outer catch reports a message.
                        connected = bufferedReader.readLine().trim().equals(TextCodec.packBytesAsChars(new byte[]{(byte) constants[1], (byte) constants[3]}));
                        if (isNonZero(connected ? 1 : 0)) {
                            // Reply order after a matching status: one record line, a line count,
                            // that many body lines, a trailing record line, the catalog line, then
                            // the items line.
                            String readLine = bufferedReader.readLine();
                            // A non-numeric count throws NumberFormatException, which skips
                            // everything below and goes to the outer catch.
                            int parseInt = Integer.parseInt(bufferedReader.readLine());
                            StringBuffer stringBuffer = new StringBuffer();
                            // Loops from the start index in constants[1] until the count is
                            // reached, appending each line plus an encoded separator, so the
                            // joined body ends with that separator; a count at or below the start
                            // index reads no body lines.
                            for (int i2 = constants[1]; !isAtLeast(i2, parseInt); i2++) {
                                stringBuffer.append(bufferedReader.readLine()).append(TextCodec.packBytesAsChars(new byte[]{(byte) constants[1], (byte) constants[16]}));
                            }
                            String readLine2 = bufferedReader.readLine();
                            // The three records are queued in protocol order (first line, joined
                            // body, trailing line) before the catalog is parsed, so they stay
                            // queued even if parsing later fails.
                            RecordQueue.records.addElement(readLine);
                            RecordQueue.records.addElement(stringBuffer.toString());
                            RecordQueue.records.addElement(readLine2);
                            String readLine3 = bufferedReader.readLine();
                            // Items are added before the catalog line is parsed; a catalog parse
                            // failure therefore still leaves these entries in items.
                            for (String str : TextUtil.split(bufferedReader.readLine(), TextCodec.packBytesAsChars(new byte[]{(byte) constants[1], (byte) constants[41]}))) {
                                items.addElement(str.trim());
                            }
                            Screens.lastScreen = null;
                            try {
                                // Entries are separated by the same encoded separator as the items
                                // line; each one is split again into fields using a second
                                // separator.
                                String[] split = TextUtil.split(readLine3, TextCodec.packBytesAsChars(new byte[]{(byte) constants[1], (byte) constants[41]}));
                                String[] newIds = new String[split.length];
                                String[] newLabels = new String[split.length];
                                short[] newAmounts = new short[split.length];
                                byte[] newKinds = new byte[split.length];
                                int[] newIndices = new int[split.length];
                                for (int i3 = constants[1]; !isAtLeast(i3, split.length); i3++) {
                                    // Fields are taken from fixed positions given by constants[1],
                                    // [2], [4] and [5]; an entry with too few fields throws
                                    // ArrayIndexOutOfBoundsException and lands in the catch below.
                                    String[] split2 = TextUtil.split(split[i3].trim(), TextCodec.packBytesAsChars(new byte[]{(byte) constants[1], (byte) constants[42]}));
                                    newIds[i3] = split2[constants[1]];
                                    newLabels[i3] = split2[constants[2]];
                                    // Short.parseShort accepts only -32768 to 32767 and
                                    // Byte.parseByte only -128 to 127, so an amount of 40000 or a
                                    // kind of 200 aborts the whole catalog with a
                                    // NumberFormatException.
                                    newAmounts[i3] = Short.parseShort(split2[constants[4]]);
                                    newKinds[i3] = Byte.parseByte(split2[constants[5]]);
                                    // indices starts as the identity order 0, 1, 2, ... over the
                                    // parsed entries.
                                    newIndices[i3] = i3;
                                }
                                // The Catalog arrays are replaced only after every entry has
                                // parsed, so a bad entry leaves the previous catalog untouched.
                                Catalog.ids = newIds;
                                Catalog.labels = newLabels;
                                Catalog.amounts = newAmounts;
                                Catalog.kinds = newKinds;
                                Catalog.indices = newIndices;
                                // rebuild runs after all five arrays are swapped in, so it sees
                                // one consistent set of entries of equal length.
                                Catalog.rebuild();
                                // Stored records are deleted only after a successful parse; on
                                // failure they survive.
                                RecordStorage.deleteAllRecords();
                                Screens.show();
                                Screens.mainScreen.refresh();
                                // The only place in run that changes fetching; no later attempt
                                // happens once this assignment makes it false.
                                fetching = constants[1] != 0;
                            } catch (Exception e2) {
                                // Any parse failure shows an encoded message; fetching stays
                                // unchanged, so the loop retries and the handshake is skipped
                                // because connected is still true.
                                Screens.showLoading(TextCodec.packBytesAsChars(new byte[]{(byte) constants[1], (byte) constants[43], (byte) constants[0], (byte) constants[44],
                                        (byte) constants[1], (byte) constants[45], (byte) constants[1], (byte) constants[46], (byte) constants[1], (byte) constants[47],
                                        (byte) constants[1], (byte) constants[48], (byte) constants[1], (byte) constants[49], (byte) constants[1], (byte) constants[50],
                                        (byte) constants[1], (byte) constants[46], (byte) constants[1], (byte) constants[50], (byte) constants[1], (byte) constants[49],
                                        (byte) constants[1], (byte) constants[51], (byte) constants[1], (byte) constants[52], (byte) constants[1], (byte) constants[46],
                                        (byte) constants[1], (byte) constants[53], (byte) constants[1], (byte) constants[55], (byte) constants[1], (byte) constants[57],
                                        (byte) constants[1], (byte) constants[52], (byte) constants[1], (byte) constants[46], (byte) constants[1], (byte) constants[53],
                                        (byte) constants[1], (byte) constants[66], (byte) constants[1], (byte) constants[69], (byte) constants[1], (byte) constants[71],
                                        (byte) constants[1], (byte) constants[66], (byte) constants[1], (byte) constants[69]}));
                            }
                        } else {
                            // On a non-matching status the server's next line is shown directly as
                            // the loading message.
                            Screens.showLoading(bufferedReader.readLine());
                        }
                    } catch (Throwable th) {
                        // Closes the socket on any failure and attaches a close error to the
                        // original as suppressed, then rethrows so the outer catch reports it.
                        if (openSocket != null) {
                            try {
                                openSocket.close();
                            } catch (Throwable th2) {
                                th.addSuppressed(th2);
                            }
                        }
                        throw th;
                    }
                    // Normal path close; a failure here also reaches the outer catch.
                    if (openSocket != null) {
                        openSocket.close();
                    }
                } catch (Exception e3) {
                    // Every connect, read or parse-count failure ends here: the stack trace is
                    // printed and an encoded message is shown, and the loop retries after the next
                    // sleep.
                    e3.printStackTrace();
                    Screens.showLoading(TextCodec.packBytesAsChars(new byte[]{(byte) constants[1], (byte) constants[74], (byte) constants[1], (byte) constants[52],
                            (byte) constants[1], (byte) constants[75], (byte) constants[1], (byte) constants[51], (byte) constants[1], (byte) constants[76],
                            (byte) constants[1], (byte) constants[46], (byte) constants[1], (byte) constants[77], (byte) constants[1], (byte) constants[52],
                            (byte) constants[0], (byte) constants[78], (byte) constants[1], (byte) constants[46], (byte) constants[1], (byte) constants[79],
                            (byte) constants[0], (byte) constants[80], (byte) constants[1], (byte) constants[77], (byte) constants[1], (byte) constants[46],
                            (byte) constants[1], (byte) constants[51], (byte) constants[0], (byte) constants[81], (byte) constants[1], (byte) constants[45],
                            (byte) constants[1], (byte) constants[46], (byte) constants[1], (byte) constants[77], (byte) constants[0], (byte) constants[82],
                            (byte) constants[1], (byte) constants[45], (byte) constants[1], (byte) constants[46], (byte) constants[1], (byte) constants[53],
                            (byte) constants[1], (byte) constants[66], (byte) constants[1], (byte) constants[69], (byte) constants[1], (byte) constants[71],
                            (byte) constants[1], (byte) constants[66], (byte) constants[1], (byte) constants[69]}));
                }
            } catch (Exception e4) {
            }
        }
    }

    /**
     * Resets every static to its default and drops items and constants; run would then fail on its
     * first use of constants until cinitclone is called again.
     */
    public static void clears() {
        fetching = false;
        connected = false;
        items = null;
        handshakeSent = false;
        constants = null;
    }

    /**
     * Used as the loop exit test, so loops run while i is below i2: with i2 equal to the start
     * index no iterations happen.
     */
    private static boolean isAtLeast(int i, int i2) {
        return i >= i2;
    }

    private static boolean isNonZero(int i) {
        return i != 0;
    }

    private static boolean isZero(int i) {
        return i == 0;
    }

    /**
     * Each of the 84 slots is computed once from integer and string-length arithmetic; run reads
     * them by index for hosts, ports, separators and messages, so changing any slot changes every
     * string built from it.
     */
    private static void initConstants() {
        constants = new int[84];
        constants[0] = (0x95 ^ 0x9a) << " ".length();
        constants[1] = (0x2c ^ 0x17) & ~(0x73 ^ 0x48);
        constants[2] = " ".length();
        constants[3] = 0x23 ^ 0x12;
        constants[4] = " ".length() << " ".length();
        constants[5] = "   ".length();
        constants[6] = (0x6a ^ 0x73) << " ".length();
        constants[7] = " ".length() << (" ".length() << " ".length());
        constants[8] = 0x79 ^ 0x7c;
        constants[9] = 0x16 ^ 0x25;
        constants[10] = "   ".length() << " ".length();
        constants[11] = 122 + 43 - 24 + 28 ^ (0xd0 ^ 0x87) << " ".length();
        constants[12] = ((0x55 ^ 0x7a) << (" ".length() << " ".length()) ^ 53 + 102 - 3 + 19) << " ".length();
        constants[13] = " ".length() << "   ".length();
        constants[14] = 0xfa ^ 0xb9 ^ (0x56 ^ 0x73) << " ".length();
        constants[15] = 174 + 79 - 125 + 51 ^ (0xcf ^ 0x8c) << " ".length();
        constants[16] = ((0x8e ^ 0x87) << " ".length() ^ (0x17 ^ 0)) << " ".length();
        constants[17] = 0x41 ^ 0x4a;
        constants[18] = (0x62 ^ 0x79) << " ".length();
        constants[19] = "   ".length() << (" ".length() << " ".length());
        constants[20] = 0x20 ^ 0x2d;
        constants[21] = 0xb4 ^ 0x83;
        constants[22] = (0x95 ^ 0x8c ^ (0x30 ^ 0x3f) << " ".length()) << " ".length();
        constants[23] = 0x17 ^ 0x18;
        constants[24] = " ".length() << (" ".length() << (" ".length() << " ".length()));
        constants[25] = (3 ^ 6) << "   ".length() ^ (0x21 ^ 0x18);
        constants[26] = (" ".length() << (" ".length() << " ".length()) ^ (0xad ^ 0xa0)) << " ".length();
        constants[27] = (0x44 ^ 0x43) << (" ".length() << " ".length()) ^ (0x5f ^ 0x50);
        constants[28] = (0x43 ^ 0x44) << "   ".length();
        constants[29] = (0x7f ^ 0x7a) << (" ".length() << " ".length());
        constants[30] = 0x62 ^ 0x77;
        constants[31] = (0x1c ^ 0x15) << "   ".length() ^ (0xc ^ 0x7d);
        constants[32] = (0x69 ^ 0x66 ^ " ".length() << (" ".length() << " ".length())) << " ".length();
        constants[33] = 0x47 ^ 0 ^ (0x55 ^ 0x50) << (" ".length() << (" ".length() << " ".length()));
        constants[34] = "   ".length() << "   ".length();
        constants[35] = (0x8d ^ 0x8a) << " ".length() ^ (0x56 ^ 0x41);
        constants[36] = (3 ^ 0xe) << " ".length();
        constants[37] = 0xac ^ 0xb7;
        constants[38] = (0x73 ^ 0x74) << (" ".length() << " ".length());
        constants[39] = 0x9e ^ 0x83;
        constants[40] = 383 + 3217 - 2638 + 2371 << " ".length();
        constants[41] = ((0xdf ^ 0xc2) << (" ".length() << " ".length()) ^ 59 + 114 - 131 + 85)
                << (" ".length() << " ".length());
        constants[42] = (0xa6 ^ 0xbb) << " ".length();
        constants[43] = (0x14 ^ 7) << (" ".length() << " ".length());
        constants[44] = -((0xca ^ 0x8f) << " ".length() ^ 131 + 89 - 219 + 162);
        constants[45] = 0xea ^ 0x83;
        constants[46] = " ".length() << ((0x72 ^ 0x7f) << (" ".length() << " ".length())
                & ~((0x26 ^ 0x2b) << (" ".length() << " ".length())) ^ (0x7b ^ 0x7e));
        constants[47] = (0xa6 ^ 0xbd) << (" ".length() << " ".length());
        constants[48] = (0x74 ^ 0x4f) << " ".length() ^ (0x9c ^ 0x85);
        constants[49] = " ".length() << ("   ".length() << " ".length()) ^ (0x6c ^ 0x4d);
        constants[50] = (58 + 106 - 62 + 47 ^ (9 ^ 0x2a) << (" ".length() << " ".length()))
                << (" ".length() << " ".length());
        constants[51] = (0x37 ^ 0) << " ".length();
        constants[52] = ((0x85 ^ 0xa0) << " ".length() ^ (0x12 ^ 0x55)) << "   ".length();
        constants[53] = 0x56 ^ 0x51 ^ (0x6a ^ 0x77) << (" ".length() << " ".length());
        constants[54] = 0x74 ^ 0x6b;
        constants[55] = -(24 + 28 - 2 + 113 ^ (0x44 ^ 0x6b) << (" ".length() << " ".length()));
        constants[56] = (0xfe ^ 0xad) << " ".length() ^ 8 + 50 - 56 + 133;
        constants[57] = 0x34 ^ 0x57;
        constants[58] = (0x29 ^ 0x7e ^ (0x44 ^ 0x67) << " ".length()) << " ".length();
        constants[59] = 0xe7 ^ 0xc4;
        constants[60] = (0x32 ^ 0x25 ^ (0x99 ^ 0x96) << " ".length()) << (" ".length() << " ".length());
        constants[61] = 0x54 ^ 0x6d ^ (0x5b ^ 0x5c) << (" ".length() << " ".length());
        constants[62] = (193 + 132 - 258 + 144 ^ "   ".length() << ("   ".length() << " ".length())) << " ".length();
        constants[63] = 0xe5 ^ 0xc2;
        constants[64] = (0xa2 ^ 0x93 ^ (0xbd ^ 0xb0) << (" ".length() << " ".length())) << "   ".length();
        constants[65] = 0x34 ^ 0x1d;
        constants[66] = (0x33 ^ 6) << (" ".length() << " ".length()) ^ 147 + 27 - 170 + 173;
        constants[67] = (0x7a ^ 0x6f) << " ".length();
        constants[68] = 0x32 ^ 0x19;
        constants[69] = (0xa7 ^ 0x9e) << " ".length();
        constants[70] = 0x58 ^ 0x37 ^ (0xe ^ 0x2f) << " ".length();
        constants[71] = ((0xae ^ 0x89) << (" ".length() << " ".length()) ^ 2 + 133 - 11 + 43) << " ".length();
        constants[72] = (0x8c ^ 0xa5) << (" ".length() << " ".length()) ^ 45 + 50 - 52 + 96;
        constants[73] = "   ".length() << (" ".length() << (" ".length() << " ".length()));
        constants[74] = 0x36 ^ 0x7d;
        constants[75] = -((0xdd ^ 0x96) << " ".length() ^ (0x11 ^ 0x5c) << " ".length());
        constants[76] = 0x3a ^ 0x5d;
        constants[77] = ((0xb7 ^ 0xb0) << "   ".length() ^ (0xad ^ 0x88)) << (" ".length() << " ".length());
        constants[78] = -(0x75 ^ 0x48);
        constants[79] = (0x46 ^ 0x69) << " ".length() ^ (0xa8 ^ 0x9d);
        constants[80] = -(9 ^ 0x48);
        constants[81] = -((0x7c ^ 0x2d) << " ".length() ^ 71 + 121 - 107 + 56);
        constants[82] = -((0x1c ^ 0x19) << (" ".length() << (" ".length() << " ".length())) ^ (0xf2 ^ 0x87));
        constants[83] = (0x9f ^ 0x92) << (" ".length() << " ".length());
    }
}
