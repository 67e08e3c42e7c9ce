/*
 * Runs a background sync that keeps reconnecting to one server, sends a handshake, and reads a
 * reply made of fixed lines in a set order. A matching acknowledgement leads to reading a heading,
 * a counted body and a trailer into MessageStore, queue items into the shared queue, and records
 * that replace EntryTable's parallel arrays before saving and refreshing the app. The static flags
 * ready, handshakeDone and requested carry state between iterations and are shared with other
 * code. The constants table must be built before syncWithServer runs, and clears() resets every
 * static field.
 */
package client;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

public final class ServerSync {

    /**
     * Gates the sync loop: syncWithServer keeps retrying only while this is true, so it must
     * already be true when the method is called or the method returns at once.
     */
    public static boolean ready;
    /**
     * Overwritten on every round by the acknowledgement check; while it is false, each new
     * connection sends the handshake again.
     */
    public static boolean handshakeDone;
    /**
     * Receives trimmed items from each successful round and is only appended to here, so items
     * from several rounds build up until initStatics creates a new list.
     */
    public static ObjectList queue;
    /**
     * While false, every loop pass shows the default info before sleeping; it is set when the
     * handshake is sent.
     */
    public static boolean requested;

    public int count;
    public Endpoint[] inputs;
    public Endpoint[] outputs;

    // 인덱스와 바이트 값에 쓰이는 상수 테이블
    private static int[] constants;

    // 클래스 로드 시 초기화 실행
    static {
        Static.regClass(141);
        // Runs when the class first loads, so the constants table and queue exist before any
        // caller reaches syncWithServer.
        initStatics();
    }

    // 정적 변수 초기화
    public static void initStatics() {
        initConstants();
        // Replaces any previous list, so items gathered earlier are dropped.
        queue = new ObjectList();
    }

    // ready 가 false 가 될 때까지 서버에 반복 접속해 데이터를 받아옴
    public static void syncWithServer() {
        // Loops while ready is true; the empty outer catch swallows any exception, including an
        // interrupt during sleep, so one failed pass never ends the loop.
        while (!isZero(ready ? 1 : 0)) {
            try {
                if (isZero(requested ? 1 : 0)) {
                    AppController.showDefaultInfo();
                }
                // Waits about three seconds before every attempt, so retries after a failure are
                // paced rather than immediate.
                Thread.sleep(3120L);
                final String string = StringCodec.bytesToString(new byte[] { (byte) constants[1], (byte) constants[3], (byte) constants[1], (byte) constants[6], (byte) constants[1], (byte) constants[9], (byte) constants[1], (byte) constants[12], (byte) constants[1], (byte) constants[15], (byte) constants[1], (byte) constants[18], (byte) constants[1], (byte) constants[21], (byte) constants[1], (byte) constants[12], (byte) constants[1], (byte) constants[21], (byte) constants[1], (byte) constants[28], (byte) constants[1], (byte) constants[31], (byte) constants[1], (byte) constants[12], (byte) constants[1], (byte) constants[6], (byte) constants[1], (byte) constants[9], (byte) constants[1], (byte) constants[3] });
                final int port = constants[40];
                // try-with-resources closes the socket at the end of every round, whether it
                // succeeded or threw, and each pass opens a fresh connection.
                try (Socket socket = SocketOpener.open(string, port)) {
                    // constants[2] is " ".length(), which is one, so autoflush is on and println
                    // pushes the handshake out at once without an explicit flush.
                    final PrintWriter printWriter = new PrintWriter(new OutputStreamWriter(socket.getOutputStream(), StandardCharsets.UTF_8), constants[2] != 0);
                    final BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8));
                    if (isZero(handshakeDone ? 1 : 0)) {
                        printWriter.println(ClientInfo.handshake);
                        // Because constants[2] is one, requested becomes true here, which stops
                        // the default info from showing on later passes.
                        requested = (constants[2] != 0);
                    }
                    // A closed stream makes readLine return null, and trim then throws
                    // NullPointerException; the catch below turns that into the connection error
                    // dialog.
                    handshakeDone = bufferedReader.readLine().trim().equals(StringCodec.bytesToString(new byte[] { (byte) constants[1], (byte) constants[3] }));
                    if (isNonZero(handshakeDone ? 1 : 0)) {
                        final String heading = bufferedReader.readLine();
                        // Reply layout after the acknowledgement: heading, line count, that many
                        // body lines, trailer, record line, then queue line. A non-numeric count
                        // throws NumberFormatException, which is caught like a connection failure.
                        final int lineCount = Integer.parseInt(bufferedReader.readLine());
                        final StringBuffer sb = new StringBuffer();
                        // Joins exactly lineCount body lines, each followed by the same two-byte
                        // suffix, so a count larger than the lines sent leads to null being read
                        // and appended.
                        for (int i = constants[1]; !isAtLeast(i, lineCount); ++i) {
                            StringBuffer append = sb.append(bufferedReader.readLine());
                            // The suffix array has constants[4] bytes, two since that entry is one
                            // shifted left by one, and it is rebuilt on each pass.
                            byte[] suffix = new byte[constants[4]];
                            suffix[constants[1]] = (byte) constants[1];
                            suffix[constants[2]] = (byte) constants[16];
                            append.append(StringCodec.bytesToString(suffix));
                        }
                        final String trailer = bufferedReader.readLine();
                        // The three entries are added in a fixed order (heading, body, trailer),
                        // so readers of messages37 can rely on their positions.
                        MessageStore.messages37.addElement(heading);
                        MessageStore.messages37.addElement(sb.toString());
                        MessageStore.messages37.addElement(trailer);
                        // The record line comes before the queue line in the stream, so it is read
                        // and kept here but parsed only later inside the inner try.
                        final String line = bufferedReader.readLine();
                        // Splits the queue line on a separator built from the table; each piece is
                        // trimmed before it is queued.
                        final String[] queueItems = StringUtil.split(bufferedReader.readLine(), StringCodec.bytesToString(new byte[] { (byte) constants[1], (byte) constants[41] }));
                        for (int j = constants[1]; !isAtLeast(j, queueItems.length); ++j) {
                            queue.addElement(queueItems[j].trim());
                        }
                        AppController.activeDialog = null;
                        try {
                            final String[] records = StringUtil.split(line, StringCodec.bytesToString(new byte[] { (byte) constants[1], (byte) constants[41] }));
                            // All five arrays are filled first and replace the old ones only once
                            // every record has parsed. A failure partway leaves the old ones in
                            // place, and the catch at 97 still runs.
                            String[] newKeys = new String[records.length];
                            String[] newValues = new String[records.length];
                            short[] newWeights = new short[records.length];
                            byte[] newFlags = new byte[records.length];
                            int[] newIndexes = new int[records.length];
                            // Each record is trimmed and split on a second separator. Too few
                            // fields throws ArrayIndexOutOfBoundsException, and a weight outside
                            // -32768..32767 or a flag outside -128..127 throws
                            // NumberFormatException; either one ends in the catch below.
                            for (int k = constants[1]; !isAtLeast(k, records.length); ++k) {
                                final String[] fields = StringUtil.split(records[k].trim(), StringCodec.bytesToString(new byte[] { (byte) constants[1], (byte) constants[42] }));
                                newKeys[k] = fields[constants[1]];
                                newValues[k] = fields[constants[2]];
                                newWeights[k] = Short.parseShort(fields[constants[4]]);
                                newFlags[k] = Byte.parseByte(fields[constants[5]]);
                                // Each index is the record's own position, so the index array
                                // starts as the identity mapping 0, 1, 2 and so on.
                                newIndexes[k] = k;
                            }
                            EntryTable.keys = newKeys;
                            EntryTable.values = newValues;
                            EntryTable.weights = newWeights;
                            EntryTable.flags = newFlags;
                            EntryTable.indexes = newIndexes;
                            // Runs only after all five arrays have been assigned, so it sees the
                            // new table, and it is followed by store cleanup, manager setup and
                            // the map refresh, in that order.
                            EntryTable.saveData();
                            StoreCleaner.deleteLegacyStores();
                            AppController.initManagers();
                            AppController.mapView.refresh();
                            // Takes its value from the table, and that value decides whether the
                            // loop makes another pass.
                            ready = (constants[1] != 0);
                        }
                        catch (Exception ex2) {
                            // Handles failures in parsing and in the save and refresh calls by
                            // showing a fixed message; ready is not changed, so the loop tries
                            // again after the next sleep.
                            AppController.showInfoDialog(StringCodec.bytesToString(new byte[] { (byte) constants[1], (byte) constants[43], (byte) constants[0], (byte) constants[44], (byte) constants[1], (byte) constants[45], (byte) constants[1], (byte) constants[46], (byte) constants[1], (byte) constants[47], (byte) constants[1], (byte) constants[48], (byte) constants[1], (byte) constants[49], (byte) constants[1], (byte) constants[50], (byte) constants[1], (byte) constants[46], (byte) constants[1], (byte) constants[50], (byte) constants[1], (byte) constants[49], (byte) constants[1], (byte) constants[51], (byte) constants[1], (byte) constants[52], (byte) constants[1], (byte) constants[46], (byte) constants[1], (byte) constants[53], (byte) constants[1], (byte) constants[55], (byte) constants[1], (byte) constants[57], (byte) constants[1], (byte) constants[52], (byte) constants[1], (byte) constants[46], (byte) constants[1], (byte) constants[53], (byte) constants[1], (byte) constants[66], (byte) constants[1], (byte) constants[69], (byte) constants[1], (byte) constants[71], (byte) constants[1], (byte) constants[66], (byte) constants[1], (byte) constants[69] }));
                        }
                    }
                    else {
                        // When the acknowledgement does not match, the next line is shown as the
                        // server's message, and handshakeDone stays false so the next round sends
                        // the handshake again.
                        AppController.showInfoDialog(bufferedReader.readLine());
                    }
                }
                catch (Exception ex3) {
                    // Covers connect, read and count-format failures by printing the stack trace
                    // and showing a fixed message, after which the loop carries on.
                    ex3.printStackTrace();
                    AppController.showInfoDialog(StringCodec.bytesToString(new byte[] { (byte) constants[1], (byte) constants[74], (byte) constants[1], (byte) constants[52], (byte) constants[1], (byte) constants[75], (byte) constants[1], (byte) constants[51], (byte) constants[1], (byte) constants[76], (byte) constants[1], (byte) constants[46], (byte) constants[1], (byte) constants[77], (byte) constants[1], (byte) constants[52], (byte) constants[0], (byte) constants[78], (byte) constants[1], (byte) constants[46], (byte) constants[1], (byte) constants[79], (byte) constants[0], (byte) constants[80], (byte) constants[1], (byte) constants[77], (byte) constants[1], (byte) constants[46], (byte) constants[1], (byte) constants[51], (byte) constants[0], (byte) constants[81], (byte) constants[1], (byte) constants[45], (byte) constants[1], (byte) constants[46], (byte) constants[1], (byte) constants[77], (byte) constants[0], (byte) constants[82], (byte) constants[1], (byte) constants[45], (byte) constants[1], (byte) constants[46], (byte) constants[1], (byte) constants[53], (byte) constants[1], (byte) constants[66], (byte) constants[1], (byte) constants[69], (byte) constants[1], (byte) constants[71], (byte) constants[1], (byte) constants[66], (byte) constants[1], (byte) constants[69] }));
                }
            }
            catch (Exception ex) {}
        }
    }

    /**
     * Fills all 84 entries with values computed from literal arithmetic; they are used as array
     * indexes, string bytes, the port and flag values, so this must run before syncWithServer
     * reads the table.
     */
    private static void initConstants() {
        constants = new int[84];
        constants[0] = (67 + 81 - 115 + 104 ^ (0x14 ^ 0x57) << " ".length()) << " ".length();
        constants[1] = (0xdb ^ 0x9e) & ~(0x32 ^ 0x77);
        constants[2] = " ".length();
        constants[3] = 0x3d ^ 0xc;
        constants[4] = " ".length() << " ".length();
        constants[5] = "   ".length();
        constants[6] = (0x7d ^ 0x64) << " ".length();
        constants[7] = " ".length() << (" ".length() << " ".length());
        constants[8] = 122 + 39 - 111 + 89 ^ (0x5b ^ 0x1c) << " ".length();
        constants[9] = (0x29 ^ 0x3a) << " ".length() ^ (0x16 ^ 3);
        constants[10] = "   ".length() << " ".length();
        constants[11] = 0x84 ^ 0x83;
        constants[12] = (0x54 ^ 0x61 ^ (0x63 ^ 0x72) << " ".length()) << " ".length();
        constants[13] = " ".length() << "   ".length();
        constants[14] = 0x1a ^ 0x13;
        constants[15] = 0x3d ^ 8;
        constants[16] = (42 + 54 - 24 + 73 ^ (7 ^ 0x22) << (" ".length() << " ".length())) << " ".length();
        constants[17] = 0xbe ^ 0xb5;
        constants[18] = (0x6e ^ 0x75) << " ".length();
        constants[19] = "   ".length() << (" ".length() << " ".length());
        constants[20] = 0x38 ^ 0x35;
        constants[21] = 0xd ^ 0x3a;
        constants[22] = (0xbc ^ 0xbb) << " ".length();
        constants[23] = (0xa ^ 0x37) << " ".length() ^ (0x45 ^ 0x30);
        constants[24] = " ".length() << (" ".length() << (" ".length() << " ".length()));
        constants[25] = 0x39 ^ 0x28;
        constants[26] = ((0x47 ^ 0x18) << " ".length() ^ 161 + 84 - 141 + 79) << " ".length();
        constants[27] = 0x3f ^ 0x2c;
        constants[28] = (0x3a ^ 0x3d) << "   ".length();
        constants[29] = (0xe6 ^ 0xb7 ^ (0xa7 ^ 0xb2) << (" ".length() << " ".length())) << (" ".length() << " ".length());
        constants[30] = 0xb5 ^ 0xbc ^ (0x4b ^ 0x4c) << (" ".length() << " ".length());
        constants[31] = 0x7d ^ 0x52 ^ (0x2d ^ 0x26) << " ".length();
        constants[32] = (0x7f ^ 0x74) << " ".length();
        constants[33] = 0x81 ^ 0x96;
        constants[34] = "   ".length() << "   ".length();
        constants[35] = 109 + 125 - 143 + 56 ^ (4 ^ 0x41) << " ".length();
        constants[36] = (0x32 ^ 0x3f) << " ".length();
        constants[37] = 0x30 ^ 0x2b;
        constants[38] = ((0x5f ^ 0x3e) << " ".length() ^ 90 + 51 - -25 + 31) << (" ".length() << " ".length());
        constants[39] = 0x23 ^ 0x3e;
        constants[40] = 956 + 949 - -43 + 951 + (0x6d ^ 0x72) - (190 + 562 - 732 + 719) + (293 + 540 - 582 + 320 << " ".length()) << " ".length();
        constants[41] = (116 + 126 - 106 + 19 ^ (0x42 ^ 0x4b) << (" ".length() << (" ".length() << " ".length()))) << (" ".length() << " ".length());
        constants[42] = ((0x30 ^ 0x3b) << "   ".length() ^ (0x7a ^ 0x3f)) << " ".length();
        constants[43] = (0xf3 ^ 0xbe ^ (0x3f ^ 0x10) << " ".length()) << (" ".length() << " ".length());
        constants[44] = -(0x6e ^ 0x21 ^ (0x62 ^ 0x51) << " ".length());
        constants[45] = 0x70 ^ 0x19;
        constants[46] = " ".length() << (0xa4 ^ 0xc5 ^ (0x4f ^ 0x56) << (" ".length() << " ".length()));
        constants[47] = (0x25 ^ 0x2a ^ (0x9d ^ 0x98) << (" ".length() << " ".length())) << (" ".length() << " ".length());
        constants[48] = 0x1d ^ 0x22 ^ (0x71 ^ 0x74) << (" ".length() << (" ".length() << " ".length()));
        constants[49] = (0x9 ^ 0x2) << " ".length() ^ (0x3a ^ 0x4d);
        constants[50] = (0x5d ^ 0x52 ^ (0x80 ^ 0x8b) << " ".length()) << (" ".length() << " ".length());
        constants[51] = (0xaf ^ 0x98) << " ".length();
        constants[52] = (35 + 52 - -48 + 50 ^ (0x4f ^ 0x62) << (" ".length() << " ".length())) << "   ".length();
        constants[53] = 0xeb ^ 0xb8 ^ " ".length() << (0xb6 ^ 0xb3);
        constants[54] = (0x8d ^ 0x98) << "   ".length() ^ 171 + 136 - 164 + 40;
        constants[55] = -(33 + 9 - 2 + 87 ^ "   ".length() << (0x59 ^ 0x5c));
        constants[56] = 16 + 97 - -20 + 40 ^ (0x45 ^ 0x66) << (" ".length() << " ".length());
        constants[57] = (0xfb ^ 0xc2) << " ".length() ^ (0x9 ^ 0x18);
        constants[58] = ((0x4c ^ 0x49) << (0xb4 ^ 0xb1) ^ 116 + 143 - 206 + 124) << " ".length();
        constants[59] = 0x83 ^ 0xa0;
        constants[60] = (0x23 ^ 0x2a) << (" ".length() << " ".length());
        constants[61] = 0x7f ^ 0x5a;
        constants[62] = (0xd0 ^ 0xc3) << " ".length();
        constants[63] = 0x53 ^ 0x30 ^ (0x77 ^ 0x66) << (" ".length() << " ".length());
        constants[64] = ("   ".length() ^ "   ".length() << " ".length()) << "   ".length();
        constants[65] = (0x76 ^ 0x27) << " ".length() ^ 121 + 111 - 159 + 66;
        constants[66] = "   ".length() << " ".length() ^ (0x7 ^ 0x64);
        constants[67] = (0x5a ^ 0x4f) << " ".length();
        constants[68] = (0xa3 ^ 0xb6) << "   ".length() ^ 25 + 52 - 25 + 79;
        constants[69] = (0x9c ^ 0xa5) << " ".length();
        constants[70] = 0xce ^ 0x8b ^ (0x14 ^ 0x19) << "   ".length();
        constants[71] = (0x72 ^ 0x49) << " ".length();
        constants[72] = 0x94 ^ 0xbb;
        constants[73] = "   ".length() << (" ".length() << (" ".length() << " ".length()));
        constants[74] = (0x60 ^ 0x9) << " ".length() ^ 112 + 93 - 70 + 18;
        constants[75] = -((0x8a ^ 0x8d) << " ".length() ^ " ".length() << " ".length());
        constants[76] = 0x20 ^ 0x47;
        constants[77] = (0x6b ^ 0x76) << (" ".length() << " ".length());
        constants[78] = -(0x27 ^ 0x1a);
        constants[79] = 0x7 ^ 0x6c;
        constants[80] = -(0x4 ^ 0x45);
        constants[81] = -(0x4b ^ 0x64);
        constants[82] = -(0xa7 ^ 0x82);
        constants[83] = (0x3a ^ 0x37) << (" ".length() << " ".length());
    }

    /**
     * Serves as the exit test for the loops: each loop runs while its counter is still below the
     * limit.
     */
    private static boolean isAtLeast(final int n, final int n2) {
        return n >= n2;
    }

    /**
     * Takes a boolean converted to 1 or 0, so it is true exactly when that flag was set.
     */
    private static boolean isNonZero(final int n) {
        return n != 0;
    }

    private static boolean isZero(final int n) {
        return n == 0;
    }

    /**
     * Resets every static field to its default and drops the queue and the table; a later sync
     * exits at once because ready is false, and initStatics must run again before the queue or the
     * table can be used.
     */
    public static void clears() {
        ready = false;
        handshakeDone = false;
        queue = null;
        requested = false;
        constants = null;
    }
}
