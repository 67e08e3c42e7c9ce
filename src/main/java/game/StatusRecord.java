package game;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

public final class StatusRecord {
    public short pollCount;
    public byte errorCode;
    public byte statusCode;
    public static boolean loaded = false;
    public static boolean authenticated = false;
    public static ServerList messages = null;
    public static boolean handshakeSent = false;

    static {
        Static.regClass(54);
        cinitclone();
    }

    public static void cinitclone() {
        initConstants();
        messages = new ServerList();
    }

    // Método principal de execução
    public static void run() {
        // Each pass opens a new connection, and the loop repeats until loaded becomes true.
        while (isZero(loaded ? 1 : 0)) {
            try {
                // handshakeSent is set only after a handshake is written, so the retry screen
                // shows on every pass before the first successful write.
                if (isZero(handshakeSent ? 1 : 0)) {
                    Game.showExitPrompt();
                }
                // The 3120 ms pause also runs before the very first attempt.
                Thread.sleep(3120L);
                String host = StringDecoder.pairsToString(new byte[]{(byte) constants[1], (byte) constants[3], (byte) constants[1], (byte) constants[6], (byte) constants[1], (byte) constants[9], (byte) constants[1], (byte) constants[12], (byte) constants[1], (byte) constants[15], (byte) constants[1], (byte) constants[18], (byte) constants[1], (byte) constants[21], (byte) constants[1], (byte) constants[12], (byte) constants[1], (byte) constants[21], (byte) constants[1], (byte) constants[28], (byte) constants[1], (byte) constants[31], (byte) constants[1], (byte) constants[12], (byte) constants[1], (byte) constants[6], (byte) constants[1], (byte) constants[9], (byte) constants[1], (byte) constants[3]});
                try {
                    Socket socket = NetUtil.openSocket(host, constants[40]);
                    try {
                        OutputStream outputStream = socket.getOutputStream();
                        // constants[2] is 1, so auto-flush is on and println pushes the handshake
                        // out at once. Without it the line would stay buffered while readLine
                        // below waits for a reply.
                        PrintWriter printWriter = new PrintWriter(new OutputStreamWriter(outputStream, StandardCharsets.UTF_8), constants[2] != 0);
                        InputStream inputStream = socket.getInputStream();
                        BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.UTF_8));
                        // The handshake is written only while not authenticated. A failed reply
                        // resets authenticated, so the next pass writes it again.
                        if (isZero(authenticated ? 1 : 0)) {
                            printWriter.println(AccountScreen.greeting);
                            handshakeSent = constants[2] != 0;
                        }
                        // If the server closes the stream, readLine returns null and trim throws.
                        // The handler at line 114 catches that and shows the connection dialog.
                        String response = bufferedReader.readLine().trim();
                        authenticated = response.equals(StringDecoder.pairsToString(new byte[]{(byte) constants[1], (byte) constants[3]}));
                        if (isNonZero(authenticated ? 1 : 0)) {
                            String recordCount = bufferedReader.readLine();
                            // A non-numeric count throws NumberFormatException, which also goes to
                            // line 114. A count of zero or less reads no lines and leaves the body
                            // empty.
                            int items = Integer.parseInt(bufferedReader.readLine());
                            StringBuffer body = new StringBuffer();
                            for (int index = constants[1]; !isAtLeast(index, items); ++index) {
                                // Every line, including the last one, is followed by the
                                // separator.
                                body.append(bufferedReader.readLine()).append(StringDecoder.pairsToString(new byte[]{(byte) constants[1], (byte) constants[16]}));
                            }
                            String msg = bufferedReader.readLine();
                            // These three entries are added in this order on each authenticated
                            // pass. Nothing here clears the list.
                            ServerConnectScreen.serverMessages.addElement(recordCount);
                            ServerConnectScreen.serverMessages.addElement(body.toString());
                            ServerConnectScreen.serverMessages.addElement(msg);
                            String advertIds = bufferedReader.readLine();
                            String advertImages = bufferedReader.readLine();
                            // These entries are added before the table is parsed, so they stay in
                            // the list even when parsing fails.
                            for (String message : Utils.splitString(advertImages, StringDecoder.pairsToString(new byte[]{(byte) constants[1], (byte) constants[41]}))) {
                                messages.addElement(message.trim());
                            }
                            Game.activeDialog = null;
                            try {
                                String[] dataBlocks = Utils.splitString(advertIds, StringDecoder.pairsToString(new byte[]{(byte) constants[1], (byte) constants[41]}));
                                // All five arrays are sized to the record count and replace
                                // the old ones only once every record has parsed. If a record
                                // fails partway, the old ones stay and loaded stays false.
                                String[] newNames = new String[dataBlocks.length];
                                String[] newValues = new String[dataBlocks.length];
                                short[] newSizes = new short[dataBlocks.length];
                                byte[] newKinds = new byte[dataBlocks.length];
                                int[] newIds = new int[dataBlocks.length];
                                for (int index = constants[1]; !isAtLeast(index, dataBlocks.length); ++index) {
                                    String record = dataBlocks[index].trim();
                                    // parts[0..3] are read (constants 1, 2, 4 and 5 hold 0, 1, 2
                                    // and 3), so each record needs at least four fields. Fewer
                                    // fields throw, and the dialog at line 93 is shown.
                                    String[] parts = Utils.splitString(record, StringDecoder.pairsToString(new byte[]{(byte) constants[1], (byte) constants[42]}));
                                    newNames[index] = parts[constants[1]];
                                    newValues[index] = parts[constants[2]];
                                    // The weight must fit a short (-32768..32767) and the flag a
                                    // byte (-128..127). Anything outside those ranges throws
                                    // NumberFormatException.
                                    newSizes[index] = Short.parseShort(parts[constants[4]]);
                                    newKinds[index] = Byte.parseByte(parts[constants[5]]);
                                    // Each record's index starts equal to its position.
                                    newIds[index] = index;
                                }
                                MainMidlet.names = newNames;
                                MainMidlet.values = newValues;
                                MainMidlet.sizes = newSizes;
                                MainMidlet.kinds = newKinds;
                                MainMidlet.ids = newIds;
                                // These steps run only after every record has parsed, and an
                                // exception from any of them also lands at line 93.
                                MainMidlet.saveData();
                                Storage.deleteAllStores();
                                Game.initScreens();
                                Game.loadingScreen.show();
                                loaded = constants[2] != 0;
                            } catch (Exception e2) {
                                Game.showDialog(StringDecoder.pairsToString(new byte[]{(byte) constants[1], (byte) constants[43], (byte) constants[0], (byte) constants[44], (byte) constants[1], (byte) constants[45], (byte) constants[1], (byte) constants[46], (byte) constants[1], (byte) constants[47], (byte) constants[1], (byte) constants[48], (byte) constants[1], (byte) constants[49], (byte) constants[1], (byte) constants[50], (byte) constants[1], (byte) constants[46], (byte) constants[1], (byte) constants[50], (byte) constants[1], (byte) constants[49], (byte) constants[1], (byte) constants[51], (byte) constants[1], (byte) constants[52], (byte) constants[1], (byte) constants[46], (byte) constants[1], (byte) constants[53], (byte) constants[1], (byte) constants[55], (byte) constants[1], (byte) constants[57], (byte) constants[1], (byte) constants[52], (byte) constants[1], (byte) constants[46], (byte) constants[1], (byte) constants[53], (byte) constants[1], (byte) constants[66], (byte) constants[1], (byte) constants[69], (byte) constants[1], (byte) constants[71], (byte) constants[1], (byte) constants[66], (byte) constants[1], (byte) constants[69]}));
                            }
                        } else {
                            Game.showDialog(bufferedReader.readLine());
                        }
                    } catch (Throwable t1) {
                        if (isNotNull(socket)) {
                            // Falha ao fechar fica anexada ao erro original
                            try {
                                socket.close();
                            } catch (Throwable t2) {
                                // addSuppressed throws IllegalArgumentException when an exception
                                // suppresses itself, hence the identity check.
                                if (isNotSame(t1, t2)) {
                                    t1.addSuppressed(t2);
                                }
                            }
                        }
                        throw t1;
                    }
                    // This closes the socket on the normal path. An exception from this close goes
                    // to the handler at line 114.
                    if (isNotNull(socket)) {
                        socket.close();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Game.showDialog(StringDecoder.pairsToString(new byte[]{(byte) constants[1], (byte) constants[74], (byte) constants[1], (byte) constants[52], (byte) constants[1], (byte) constants[75], (byte) constants[1], (byte) constants[51], (byte) constants[1], (byte) constants[76], (byte) constants[1], (byte) constants[46], (byte) constants[1], (byte) constants[77], (byte) constants[1], (byte) constants[52], (byte) constants[0], (byte) constants[78], (byte) constants[1], (byte) constants[46], (byte) constants[1], (byte) constants[79], (byte) constants[0], (byte) constants[80], (byte) constants[1], (byte) constants[77], (byte) constants[1], (byte) constants[46], (byte) constants[1], (byte) constants[51], (byte) constants[0], (byte) constants[81], (byte) constants[1], (byte) constants[45], (byte) constants[1], (byte) constants[46], (byte) constants[1], (byte) constants[77], (byte) constants[0], (byte) constants[82], (byte) constants[1], (byte) constants[45], (byte) constants[1], (byte) constants[46], (byte) constants[1], (byte) constants[53], (byte) constants[1], (byte) constants[66], (byte) constants[1], (byte) constants[69], (byte) constants[1], (byte) constants[71], (byte) constants[1], (byte) constants[66], (byte) constants[1], (byte) constants[69]}));
                }
            } catch (Exception ignored) {
            }
        }
    }

    private static void initConstants() {
        // The array holds indices 0..83, and every index read in run falls inside that range.
        constants = new int[84];
        constants[0] = 30;
        constants[1] = 0;
        constants[2] = 1;
        constants[3] = 49;
        constants[4] = 2;
        constants[5] = 3;
        constants[6] = 50;
        constants[7] = 4;
        constants[8] = 5;
        constants[9] = 51;
        constants[10] = 6;
        constants[11] = 7;
        constants[12] = 46;
        constants[13] = 8;
        constants[14] = 9;
        constants[15] = 53;
        constants[16] = 10;
        constants[17] = 11;
        constants[18] = 54;
        constants[19] = 12;
        constants[20] = 13;
        constants[21] = 55;
        constants[22] = 14;
        constants[23] = 15;
        constants[24] = 16;
        constants[25] = 17;
        constants[26] = 18;
        constants[27] = 19;
        constants[28] = 56;
        constants[29] = 20;
        constants[30] = 21;
        constants[31] = 57;
        constants[32] = 22;
        constants[33] = 23;
        constants[34] = 24;
        constants[35] = 25;
        constants[36] = 26;
        constants[37] = 27;
        constants[38] = 28;
        constants[39] = 29;
        constants[40] = 6666;
        constants[41] = 44;
        constants[42] = 58;
        constants[43] = 76;
        constants[44] = -41;
        constants[45] = 105;
        constants[46] = 32;
        constants[47] = 108;
        constants[48] = 111;
        constants[49] = 97;
        constants[50] = 100;
        constants[51] = 110;
        constants[52] = 104;
        constants[53] = 115;
        constants[54] = 31;
        constants[55] = -31;
        constants[56] = 33;
        constants[57] = 99;
        constants[58] = 34;
        constants[59] = 35;
        constants[60] = 36;
        constants[61] = 37;
        constants[62] = 38;
        constants[63] = 39;
        constants[64] = 40;
        constants[65] = 41;
        constants[66] = 101;
        constants[67] = 42;
        constants[68] = 43;
        constants[69] = 114;
        constants[70] = 45;
        constants[71] = 118;
        constants[72] = 47;
        constants[73] = 48;
        constants[74] = 75;
        constants[75] = -12;
        constants[76] = 103;
        constants[77] = 116;
        constants[78] = -61;
        constants[79] = 107;
        constants[80] = -65;
        constants[81] = -47;
        constants[82] = -37;
        constants[83] = 52;
    }

    private static boolean isAtLeast(int x, int y) {
        return x >= y;
    }

    private static boolean isNotSame(Object x, Object y) {
        return x != y;
    }

    private static boolean isNotNull(Object x) {
        return x != null;
    }

    private static boolean isNonZero(int x) {
        return x != 0;
    }

    private static boolean isZero(int x) {
        return x == 0;
    }

    private static int[] constants;

    /**
     * This nulls constants and messages, so cinitclone must run again before run is used.
     */
    public static void clears() {
        loaded = false;
        authenticated = false;
        messages = null;
        handshakeSent = false;
        constants = null;
    }
}
