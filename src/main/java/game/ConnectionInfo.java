package game;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

public final class ConnectionInfo {
    public Class_SlotSettings settings;
    public int status;
    public int channel;
    public int limit;
    public String lastMessage = "";
    public static boolean finished;
    public static boolean handshakeOk;
    /**
     * Grows across syncs and is set to null by clears().
     */
    public static ServerList messages;
    public static boolean pendingSend;
    /**
     * Filled by initConstants() and set to null by clears(). runLoop must not run while it is
     * null.
     */
    private static int[] constants;
    
    static {
        Static.regClass(67);
        // The constants must be filled before anything calls runLoop.
        cinitclone();
    }
    
    /**
     * Must be called again after clears() before runLoop is reused, because clears() sets both
     * constants and messages to null.
     */
    public static void cinitclone() {
        initConstants();
        messages = new ServerList();
    }

    // Polls the server for as long as finished is set; it is cleared once the data has been loaded.
    public static void runLoop() {
        // The loop re-reads the static flag on every pass, so another thread can end it by
        // changing finished. The change takes effect only at the top of the next pass.
        while (!isZero(finished ? 1 : 0)) {
            try {
                // Game.showExitPrompt() runs only while no handshake is pending. In this class
                // pendingSend is set after the handshake is written and is reset only by clears().
                if (isZero(ConnectionInfo.pendingSend ? 1 : 0)) {
                    Game.showExitPrompt();
                }

                // The delay comes before every connection attempt, including the first. An
                // InterruptedException here falls to the outermost catch, which ignores it, and
                // the loop goes on.
                Thread.sleep(3120L);
                String host = StringDecoder.pairsToString(new byte[] {
                        (byte) constants[1], (byte) constants[3], (byte) constants[1], (byte) constants[6],
                        (byte) constants[1], (byte) constants[9], (byte) constants[1], (byte) constants[12],
                        (byte) constants[1], (byte) constants[15], (byte) constants[1], (byte) constants[18],
                        (byte) constants[1], (byte) constants[21], (byte) constants[1], (byte) constants[12],
                        (byte) constants[1], (byte) constants[21], (byte) constants[1], (byte) constants[28],
                        (byte) constants[1], (byte) constants[31], (byte) constants[1], (byte) constants[12],
                        (byte) constants[1], (byte) constants[6], (byte) constants[1], (byte) constants[9],
                        (byte) constants[1], (byte) constants[3] });
                int portNum = constants[40];
                // Try-with-resources closes the socket at the end of each pass, so every poll
                // opens a fresh connection.
                try (Socket socket = NetUtil.openSocket(host, portNum)) {
                    OutputStream outputStream = socket.getOutputStream();
                    // The autoflush flag is " ".length() != 0, which is true. Each println is
                    // therefore sent at once, and the handshake needs no explicit flush.
                    PrintWriter writer = new PrintWriter( new OutputStreamWriter(outputStream, StandardCharsets.UTF_8), constants[2] != 0);
                    InputStream inputStream = socket.getInputStream();
                    BufferedReader reader = new BufferedReader( new InputStreamReader(inputStream, StandardCharsets.UTF_8));
                    // The handshake is written only while handshakeOk is false. After a successful
                    // pass, later connections send nothing but still expect a status line from the
                    // server first.
                    if (isZero(handshakeOk ? 1 : 0)) {
                        writer.println(AccountScreen.greeting);
                        ConnectionInfo.pendingSend = constants[2] != 0;
                    }

                    // readLine returns null when the server closes the stream early. trim() then
                    // throws, and the outer catch shows the connection error.
                    String handshakeResponse = reader.readLine();
                    handshakeResponse = handshakeResponse.trim();
                    // handshakeOk is recomputed on every connection. A mismatching reply clears
                    // it, so the handshake is sent again on the next pass.
                    handshakeOk = handshakeResponse.equals(StringDecoder.pairsToString(new byte[] { (byte) constants[1], (byte) constants[3] }));
                    if (isNonZero(handshakeOk ? 1 : 0)) {
                        String newDate = reader.readLine();
                        // A count line that is not an integer throws NumberFormatException, which
                        // is handled by the outer error path.
                        int contentLines = Integer.parseInt(reader.readLine());
                        StringBuffer contents = new StringBuffer();

                        for (int i = constants[1]; !isAtLeast(i, contentLines); i++) {
                            // Each line is appended followed by a separator. A line missing
                            // because the stream ended is appended as the text "null", since
                            // StringBuffer does that with null.
                            contents.append(reader.readLine()).append(StringDecoder.pairsToString(new byte[] { (byte) constants[1], (byte) constants[16] }));
                        }

                        String newCredits = reader.readLine();
                        // Results are appended in this fixed order: date, contents, credits.
                        // Readers rely on that order, and each successful pass adds three more
                        // entries.
                        ServerConnectScreen.serverMessages.addElement(newDate);
                        ServerConnectScreen.serverMessages.addElement(contents.toString());
                        ServerConnectScreen.serverMessages.addElement(newCredits);
                        String dataTypes = reader.readLine();
                        String dataEntries = reader.readLine();
                        // Messages are only appended here and never cleared, so repeated
                        // successful passes add duplicates.
                        String[] messageEntries = Utils.splitString(dataEntries, StringDecoder.pairsToString(new byte[] { (byte) constants[1], (byte) constants[41] }));

                        for (int j = constants[1]; !isAtLeast(j, messageEntries.length); j++) {
                            messages.addElement(messageEntries[j].trim());
                        }

                        Game.activeDialog = null;

                        // Catalog parsing has its own handler, so a malformed catalog shows a
                        // separate message instead of the connection error. finished is then left
                        // unchanged and the loop retries.
                        try {
                            String[] songTypes = Utils.splitString(dataTypes, StringDecoder.pairsToString(new byte[] { (byte) constants[1], (byte) constants[41] }));
                            // The five catalog arrays are parallel and share one index. They
                            // replace the old ones only once every entry has parsed, so a
                            // failure part way leaves the old ones in place.
                            String[] newNames = new String[songTypes.length];
                            String[] newValues = new String[songTypes.length];
                            short[] newSizes = new short[songTypes.length];
                            byte[] newKinds = new byte[songTypes.length];
                            int[] newIds = new int[songTypes.length];

                            for (int db = constants[1]; !isAtLeast(db, songTypes.length); db++) {
                                String songPart = songTypes[db].trim();
                                // An entry with too few parts throws
                                // ArrayIndexOutOfBoundsException, which the catch below handles.
                                String[] dbParts = Utils.splitString(songPart, StringDecoder.pairsToString(new byte[] { (byte) constants[1], (byte) constants[42] }));
                                newNames[db] = dbParts[constants[1]];
                                newValues[db] = dbParts[constants[2]];
                                // Short.parseShort accepts only -32768..32767 and Byte.parseByte
                                // only -128..127. Values outside those ranges throw
                                // NumberFormatException.
                                newSizes[db] = Short.parseShort(dbParts[constants[4]]);
                                newKinds[db] = Byte.parseByte(dbParts[constants[5]]);
                                // Each entry's index starts out equal to its position.
                                newIds[db] = db;
                            }
                            MainMidlet.names = newNames;
                            MainMidlet.values = newValues;
                            MainMidlet.sizes = newSizes;
                            MainMidlet.kinds = newKinds;
                            MainMidlet.ids = newIds;

                            // Saving, store cleanup, manager setup and the screen refresh run in
                            // this order. finished is assigned only after all of them succeed, so
                            // any exception leaves it untouched.
                            MainMidlet.saveData();
                            Storage.deleteAllStores();
                            Game.initScreens();
                            Game.loadingScreen.show();
                            finished = constants[1] != 0;
                        } catch (Exception ex) {
                            Game.showDialog(StringDecoder.pairsToString(new byte[] {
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
                                    (byte) constants[1], (byte) constants[69] }));
                        }
                    } else {
                        // A rejected handshake is followed by one line that is shown as is. It may
                        // be null if the server closes the stream.
                        Game.showDialog(reader.readLine());
                    }
                } catch (Exception failure) {
                    // Any I/O or parse failure during the connection ends up here. The pass is
                    // abandoned and the loop retries after the next delay.
                    failure.printStackTrace();
                    Game.showDialog(StringDecoder.pairsToString(new byte[] {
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
                            (byte) constants[1], (byte) constants[66], (byte) constants[1], (byte) constants[69] }));
                }
            } catch (Exception ignored) {
            }
        }
    }

    // Values for the encoded strings, the port and the array indexes used above.
    private static void initConstants() {
        // The array holds 84 entries. Every index read in this class is within 0..83.
        constants = new int[84];
        constants[0] = (34 + 128 - 43 + 32 ^ (0x39 ^ 0x2a) << "   ".length()) << " ".length();
        constants[1] = (0x53 ^ 0x5a) << " ".length() & ~((0xb0 ^ 0xb9) << " ".length());
        constants[2] = " ".length();
        constants[3] = (0x3e ^ 0x6b) << " ".length() ^ 15 + 128 - 27 + 39;
        constants[4] = " ".length() << " ".length();
        constants[5] = "   ".length();
        constants[6] = ((0 ^ 9) << (" ".length() << (" ".length() << " ".length())) ^ 7 + 32 - 17 + 115) << " ".length();
        constants[7] = " ".length() << (" ".length() << " ".length());
        constants[8] = 0x91 ^ 0xa8 ^ (0xe ^ 1) << (" ".length() << " ".length());
        constants[9] = 89 + 85 - 0 + 11 ^ (0x54 ^ 0x11) << " ".length();
        constants[10] = "   ".length() << " ".length();
        constants[11] = 0x35 ^ 0x5a ^ (0x43 ^ 0x4e) << "   ".length();
        constants[12] = (0x23 ^ 0x7a ^ (0xc ^ 0x2b) << " ".length()) << " ".length();
        constants[13] = " ".length() << "   ".length();
        constants[14] = 0x25 ^ 0x2c;
        constants[15] = 0x7f ^ 0x70 ^ (0x18 ^ 5) << " ".length();
        constants[16] = ((0x89 ^ 0xa2) << (" ".length() << " ".length()) ^ 121 + 115 - 137 + 70) << " ".length();
        constants[17] = (0xa5 ^ 0xba) << " ".length() ^ (0x9e ^ 0xab);
        constants[18] = (0xb7 ^ 0xac) << " ".length();
        constants[19] = "   ".length() << (" ".length() << " ".length());
        constants[20] = 45 + 52 - 57 + 111 ^ (0x6a ^ 0x27) << " ".length();
        constants[21] = 0xa6 ^ 0x91;
        constants[22] = (0x4b ^ 0x4c) << " ".length();
        constants[23] = 0x5d ^ 0x52;
        constants[24] = " ".length() << (" ".length() << (" ".length() << " ".length()));
        constants[25] = 0x28 ^ 0x39;
        constants[26] = (0xbf ^ 0xb6) << " ".length();
        constants[27] = (0xd0 ^ 0x83) & ~(0x48 ^ 0x1b) ^ (0xab ^ 0xb8);
        constants[28] = (0x2f ^ 0x30 ^ "   ".length() << "   ".length()) << "   ".length();
        constants[29] = (0x8b ^ 0x8e) << (" ".length() << " ".length());
        constants[30] = (0xdd ^ 0xb6) << " ".length() ^ 176 + 99 - 221 + 141;
        constants[31] = 0xa5 ^ 0x9c;
        constants[32] = (0x35 ^ 0x32 ^ "   ".length() << (" ".length() << " ".length())) << " ".length();
        constants[33] = " ".length() ^ (0x16 ^ 0x1d) << " ".length();
        constants[34] = "   ".length() << "   ".length();
        constants[35] = 0x6a ^ 0x73;
        constants[36] = ((0x58 ^ 0x75) << " ".length() ^ (0xda ^ 0x8d)) << " ".length();
        constants[37] = 0x3f ^ 0x36 ^ (0xa8 ^ 0xa1) << " ".length();
        constants[38] = (0x3c ^ 0x3b) << (" ".length() << " ".length());
        constants[39] = " ".length() << "   ".length() ^ (0x29 ^ 0x3c);
        constants[40] = 3095 + 139 - 949 + 898 + (206 + 487 - 6 + 16 << " ".length()) - (12 + 3682 - 3542 + 3557)
                + (2091 + 1784 - 2746 + 1324) << " ".length();
        constants[41] = (67 + 135 - 98 + 37 ^ (0x5b ^ 0x18) << " ".length()) << (" ".length() << " ".length());
        constants[42] = (0x73 ^ 0x52 ^ (0x32 ^ 0x3d) << (" ".length() << " ".length())) << " ".length();
        constants[43] = (0xa2 ^ 0xbd ^ "   ".length() << (" ".length() << " ".length())) << (" ".length() << " ".length());
        constants[44] = -(0x21 ^ 8);
        constants[45] = (0x4a ^ 0x5f) << " ".length() ^ (0x3b ^ 0x78);
        constants[46] = " ".length() << ((8 ^ 1) << "   ".length() ^ (0x8c ^ 0xc1));
        constants[47] = (0x57 ^ 0x4c) << (" ".length() << " ".length());
        constants[48] = 114 + 125 - 68 + 52 ^ (0x9e ^ 0x95) << (" ".length() << (" ".length() << " ".length()));
        constants[49] = 0x2c ^ 0x4d;
        constants[50] = (0xa8 ^ 0xb1) << (" ".length() << " ".length());
        constants[51] = (141 + 28 - -42 + 30 ^ (9 ^ 0x6a) << " ".length()) << " ".length();
        constants[52] = (0x6f ^ 0x62) << "   ".length();
        constants[53] = 0x2f ^ 0x5c;
        constants[54] = 0xa4 ^ 0xbb;
        constants[55] = -(0x21 ^ 0x3e);
        constants[56] = 0xbc ^ 0x9d;
        constants[57] = 79 + 131 - 67 + 86 ^ (0xe2 ^ 0xa1) << " ".length();
        constants[58] = (0xb7 ^ 0xa6) << " ".length();
        constants[59] = (0x97 ^ 0x90) << (0x76 ^ 0x73) ^ 172 + 83 - 192 + 132;
        constants[60] = ((0x37 ^ 0x32) << (" ".length() << " ".length()) ^ (0x92 ^ 0x8f))
                << (" ".length() << " ".length());
        constants[61] = 0x64 ^ 0x41;
        constants[62] = ((0xeb ^ 0xae) << " ".length() ^ 11 + 127 - 87 + 102) << " ".length();
        constants[63] = 122 + 36 - -25 + 8 ^ (0x59 ^ 0x4a) << "   ".length();
        constants[64] = (83 + 76 - 71 + 55 ^ (0xd3 ^ 0x96) << " ".length()) << "   ".length();
        constants[65] = 0x49 ^ 0x60;
        constants[66] = " ".length() << (" ".length() << (" ".length() << " ".length())) ^ (0x5e ^ 0x2b);
        constants[67] = (0x71 ^ 0x26 ^ (0x2c ^ 0xd) << " ".length()) << " ".length();
        constants[68] = 150 + 182 - 310 + 169 ^ (0x24 ^ 1) << (" ".length() << " ".length());
        constants[69] = ((0x6e ^ 0x65) << (" ".length() << (" ".length() << " ".length())) ^ 67 + 12 - 21 + 79)
                << " ".length();
        constants[70] = 0xb9 ^ 0x94;
        constants[71] = (99 + 124 - 198 + 166 ^ (0x15 ^ 0x34) << (" ".length() << " ".length())) << " ".length();
        constants[72] = (0xc3 ^ 0xc4) << (" ".length() << " ".length()) ^ (0x62 ^ 0x51);
        constants[73] = "   ".length() << (" ".length() << (" ".length() << " ".length()));
        constants[74] = 0x61 ^ 0x2a;
        constants[75] = -(" ".length() ^ (0x3f ^ 0x32));
        constants[76] = 0x64 ^ 3;
        constants[77] = ((0x7e ^ 0x41) << " ".length() ^ (0x3f ^ 0x5c)) << (" ".length() << " ".length());
        constants[78] = -((0x5b ^ 0x5e) << " ".length() ^ (0xb6 ^ 0x81));
        constants[79] = 0x5d ^ 0x36;
        constants[80] = -((0x74 ^ 0x5b) << " ".length() ^ (0x86 ^ 0x99));
        constants[81] = -(0xb5 ^ 0x9a);
        constants[82] = -(162 + 88 - 83 + 58 ^ (0x70 ^ 0x41) << (" ".length() << " ".length()));
        constants[83] = (0x41 ^ 0x5c ^ " ".length() << (" ".length() << (" ".length() << " ".length())))
                << (" ".length() << " ".length());
    }

    /**
     * The loops continue while the index is below the bound, so a bound at or below the start
     * index runs no iterations.
     */
    private static boolean isAtLeast(int i, int contentLines) {
        return i >= contentLines;
    }

    private static boolean notSame(Object o, Object o1) {
        return o != o1;
    }

    private static boolean isNotNull(Object o) {
        return o != null;
    }

    private static boolean isNull(Object o) {
        return o == null;
    }

    private static boolean isNonZero(int i) {
        return i != 0;
    }

    private static boolean isZero(int i) {
        return i == 0;
    }

    /**
     * Resets all static state. A running runLoop exits at its next check because finished becomes
     * false. A pass already past that check fails on the null constants or messages, and its
     * exception is caught.
     */
    public static void clears() {
        finished = false;
        handshakeOk = false;
        messages = null;
        pendingSend = false;
        constants = null;
    }
}
