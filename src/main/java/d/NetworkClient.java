/*
 * Runs a background loop that connects to a server and checks the first reply line against a fixed
 * string, sending HandshakeData.handshake first when not yet authenticated. On a match it reads a
 * fixed sequence of lines into MessageStore.messages27, queue and the Catalog arrays, then saves,
 * rebuilds screens and sets initialized so run() stops. On any other outcome it shows a dialog and
 * retries after a pause. cinitclone() must run before anything else because every array length and
 * table value comes from the constants array it fills; the static initializer does this at class
 * load, and clears() resets all of this shared static state.
 */
package d;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

/**
 * All state is static, so every caller shares one connection status, one queue and one set of
 * tables.
 */
public final class NetworkClient {

    /**
     * Filled only by initConstants(), and read by index for every length and table value below,
     * e.g. constants[0] is 17 and constants[11] is 2. It is null after clears() until cinitclone()
     * runs again.
     */
    private static int[] constants;
    
    /**
     * Set from constants[0], so 17, which matches rows 0 to 16 filled in cinitclone().
     */
    public static int tableSize;
    /**
     * Set from constants[1] to constants[7]: 20, 24, 33, 36, 40, 3 and 6, in that order.
     */
    public static int kindA, kindB, kindC, kindD, kindE, kindF, kindG;
    /**
     * Holds 17 rows of four ints each; several rows hold -1 entries, while rows 0 and 2 are all
     * zero.
     */
    public static int[][] lookupTable;
    /**
     * Holds one int per lookupTable row; rows 5, 10 and 13 are never assigned and stay 0.
     */
    public static int[] codes;
    
    /** 为 true 时网络循环结束 */
    public static boolean initialized;
    /** 握手成功标志 */
    public static boolean authenticated;
    /** 服务器返回的条目 */
    public static ElementList queue;
    
    /** 是否已发送过握手 */
    public static boolean helloSent;

    static {
        Static.regClass(37);
        // Builds the tables at class load, so the fields are populated before run() or any other
        // static method is called.
        cinitclone();
    }

    public static void cinitclone() {
        // Must come first, because every assignment below reads constants, which is null after
        // clears().
        initConstants();
        tableSize = constants[0];
        kindA = constants[1]; kindB = constants[2]; kindC = constants[3];
        kindD = constants[4]; kindE = constants[5]; kindF = constants[6]; kindG = constants[7];

        int[][] table = new int[tableSize][];
        // Rows 0 and 2 are created with new int[4], so all four of their entries are 0 rather than
        // -1.
        table[0] = new int[4];
        table[1] = new int[]{1, 1, 1, 1};
        table[2] = new int[4];
        table[3] = new int[]{2, 2, 2, 2};
        table[4] = new int[]{3, 3, 3, 3};
        table[5] = new int[]{4, -1, -1, 4};
        table[6] = new int[]{5, 5, 5, -1};
        table[7] = new int[]{6, 6, 6, 5};
        table[8] = new int[]{7, 7, -1, -1};
        table[9] = new int[]{8, 8, 8, 7};
        table[10] = new int[]{9, -1, -1, 8};
        table[11] = new int[]{10, -1, -1, 9};
        table[12] = new int[]{11, -1, -1, -1};
        table[13] = new int[]{13, 13, -1, -1};
        table[14] = new int[]{14, 14, 14, -1};
        table[15] = new int[]{15, 15, -1, -1};
        table[16] = new int[]{16, 16, 16, -1};
        lookupTable = table;

        // Slots are filled from constants[24] upward; slots 3 and 4 share constants[27], and slots
        // 11 and 12 share constants[32].
        codes = new int[tableSize];
        codes[0] = constants[24]; codes[1] = constants[25]; codes[2] = constants[26];
        codes[3] = constants[27]; codes[4] = constants[27];
        codes[6] = constants[28];
        codes[7] = constants[29]; codes[8] = constants[30]; codes[9] = constants[31];
        codes[11] = constants[32]; codes[12] = constants[32];
        codes[14] = constants[33]; codes[15] = constants[34]; codes[16] = constants[35];
        // Starts as a fresh empty list; run() appends to it without clearing, so entries from
        // earlier successful replies remain.
        queue = new ElementList();
    }

    /** 网络通信主循环 */
    public static void run() {
        // Repeats until a reply has been fully parsed and committed; any failure leaves
        // initialized false and starts another attempt.
        while (!initialized) {
            // This try catches anything thrown by the exit prompt, by the sleep or by the e3
            // handler itself, and the loop silently continues.
            try {
                // Once a handshake has gone out, every later pass calls
                // ScreenManager.showExitPrompt() before waiting.
                if (helloSent) {
                    ScreenManager.showExitPrompt();
                }
                // The 3120 ms pause also comes before the very first attempt.
                Thread.sleep(3120);
                // constants[36] is 30, so 30 bytes, which TextCodec.pairsToString turns into the
                // first argument for Connector.openSocket.
                byte[] setupD = new byte[constants[36]];
                setupD[0] = (byte) 0; setupD[1] = (byte) 49; setupD[2] = (byte) 0; setupD[3] = (byte) 50;
                setupD[4] = (byte) 0; setupD[5] = (byte) 51; setupD[6] = (byte) 0; setupD[7] = (byte) 46;
                setupD[8] = (byte) 0; setupD[9] = (byte) 53; setupD[10] = (byte) 0; setupD[11] = (byte) 54;
                setupD[12] = (byte) 0; setupD[13] = (byte) 55; setupD[14] = (byte) 0; setupD[15] = (byte) 46;
                setupD[16] = (byte) 0; setupD[17] = (byte) 55; setupD[18] = (byte) 0; setupD[19] = (byte) 56;
                setupD[20] = (byte) 0; setupD[21] = (byte) 57; setupD[22] = (byte) 0; setupD[23] = (byte) 46;
                setupD[24] = (byte) 0; setupD[25] = (byte) 50; setupD[26] = (byte) 0; setupD[27] = (byte) 51;
                setupD[28] = (byte) 0; setupD[29] = (byte) 49;
                String setupA = TextCodec.pairsToString(setupD);
                // constants[56] is 6666, which is passed as the second argument to
                // Connector.openSocket.
                int setupB = constants[56];

                try {
                    // try-with-resources closes the socket at the end of each attempt, whether it
                    // succeeds or fails, so every retry opens a new one.
                    try (Socket sock = Connector.openSocket(setupA, setupB)) {
                        OutputStream tx = sock.getOutputStream();
                        // constants[10] is 1, so autoflush is on and println sends the handshake
                        // at once.
                        PrintWriter pw = new PrintWriter(new OutputStreamWriter(tx, StandardCharsets.UTF_8), constants[10] != 0);

                        InputStream rx = sock.getInputStream();
                        BufferedReader br = new BufferedReader(new InputStreamReader(rx, StandardCharsets.UTF_8));

                        // The handshake is sent only while authenticated is false; after a match
                        // whose catalog then fails to parse, the next attempt skips it but still
                        // reads a reply line.
                        if (!authenticated) {
                            pw.println(HandshakeData.handshake);
                            helloSent = true; // 标记已发送过握手
                        }
                        // A closed stream makes readLine return null, and the trim then throws,
                        // which lands in the e3 handler.
                        String si1 = br.readLine().trim();
                        // constants[11] is 2, so each of these small arrays holds two bytes.
                        byte[] setupE = new byte[constants[11]];
                        setupE[0] = (byte) 0; setupE[1] = (byte) 49;
                        String setupF = TextCodec.pairsToString(setupE);
                        // This is reassigned on every attempt, so a later non-matching reply
                        // clears it again.
                        authenticated = si1.equals(setupF);

                        // On a match the server must send, in order: a line, a row count, that
                        // many rows, another line, then the catalog line ti3 and the queue line
                        // si4.
                        if (authenticated) {
                            String ti1 = br.readLine();
                            // A non-numeric count throws NumberFormatException, which is handled
                            // by the e3 catch; a count of 0 leaves nids empty.
                            int nativeRowCount = Integer.parseInt(br.readLine());
                            StringBuffer nids = new StringBuffer();
                            for (int i = 0; i < nativeRowCount; ++i) {
                                // Each row is followed by the string built from setupG, so nids
                                // also ends with one after the last row.
                                nids.append(br.readLine());
                                byte[] setupG = new byte[constants[11]];
                                setupG[0] = (byte) 0; setupG[1] = (byte) 10;
                                nids.append(TextCodec.pairsToString(setupG));
                            }
                            String ti2 = br.readLine();
                            // The three strings are appended in this fixed order before the
                            // catalog is parsed, so they remain even if parsing fails.
                            MessageStore.messages27.addElement(ti1);
                            MessageStore.messages27.addElement(nids.toString());
                            MessageStore.messages27.addElement(ti2);

                            String ti3 = br.readLine();
                            String si4 = br.readLine();
                            byte[] setupH = new byte[constants[11]];
                            setupH[0] = (byte) 0; setupH[1] = (byte) 44;
                            String[] splitA = StringUtil.split(si4, TextCodec.pairsToString(setupH));
                            for (int i = 0; i < splitA.length; ++i) {
                                queue.addElement(splitA[i].trim());
                            }
                            // Clears the active dialog only after every reply line has been read.
                            ScreenManager.activeDialog = null;

                            try {
                                byte[] setupI = new byte[constants[11]];
                                setupI[0] = (byte) 0; setupI[1] = (byte) 44;
                                String[] splitB = StringUtil.split(ti3, TextCodec.pairsToString(setupI));
                                // All five arrays replace the old ones only once every row has
                                // parsed. If a row fails, the old ones stay, while queue and
                                // messages27 are already updated.
                                String[] newNames = new String[splitB.length];
                                String[] newValues = new String[splitB.length];
                                short[] newSizes = new short[splitB.length];
                                byte[] newKinds = new byte[splitB.length];
                                int[] newIds = new int[splitB.length];

                                // Each row must split into at least four fields: a name, a value,
                                // a short and a byte. Fewer fields or unparsable numbers throw,
                                // and the handler below shows its dialog.
                                for (int i = 0; i < splitB.length; ++i) {
                                    String bookRow = splitB[i].trim();
                                    byte[] setupJ = new byte[constants[11]];
                                    setupJ[0] = (byte) 0; setupJ[1] = (byte) 58;
                                    String[] splitC = StringUtil.split(bookRow, TextCodec.pairsToString(setupJ));
                                    newNames[i] = splitC[0];
                                    newValues[i] = splitC[1];
                                    newSizes[i] = Short.parseShort(splitC[2]);
                                    newKinds[i] = Byte.parseByte(splitC[3]);
                                    // Ids are just row positions, so the row order in ti3 defines
                                    // them; for example, the third row gets id 2.
                                    newIds[i] = i;
                                }
                                Catalog.names = newNames;
                                Catalog.values = newValues;
                                Catalog.sizes = newSizes;
                                Catalog.kinds = newKinds;
                                Catalog.ids = newIds;

                                // Runs only after all five arrays are assigned: save, then delete
                                // the record stores, then rebuild the screens and refresh the
                                // loading screen.
                                Catalog.saveData();
                                RecordStores.deleteAllStores();
                                ScreenManager.initScreens();
                                ScreenManager.loadingScreen.refresh();
                                // Ends the while loop once this pass finishes.
                                initialized = true;
                            } catch (Exception ex) {
                                // constants[38] is 50, which matches the 50 bytes set below; the
                                // resulting string becomes the dialog text.
                                byte[] setupK = new byte[constants[38]];
                                setupK[0] = (byte) 0; setupK[1] = (byte) 76; setupK[2] = (byte) 30; setupK[3] = (byte) -41;
                                setupK[4] = (byte) 0; setupK[5] = (byte) 105; setupK[6] = (byte) 0; setupK[7] = (byte) 32;
                                setupK[8] = (byte) 0; setupK[9] = (byte) 108; setupK[10] = (byte) 0; setupK[11] = (byte) 111;
                                setupK[12] = (byte) 0; setupK[13] = (byte) 97; setupK[14] = (byte) 0; setupK[15] = (byte) 100;
                                setupK[16] = (byte) 0; setupK[17] = (byte) 32; setupK[18] = (byte) 0; setupK[19] = (byte) 100;
                                setupK[20] = (byte) 0; setupK[21] = (byte) 97; setupK[22] = (byte) 0; setupK[23] = (byte) 110;
                                setupK[24] = (byte) 0; setupK[25] = (byte) 104; setupK[26] = (byte) 0; setupK[27] = (byte) 32;
                                setupK[28] = (byte) 0; setupK[29] = (byte) 115; setupK[30] = (byte) 30; setupK[31] = (byte) -31;
                                setupK[32] = (byte) 0; setupK[33] = (byte) 99; setupK[34] = (byte) 0; setupK[35] = (byte) 104;
                                setupK[36] = (byte) 0; setupK[37] = (byte) 32; setupK[38] = (byte) 0; setupK[39] = (byte) 115;
                                setupK[40] = (byte) 0; setupK[41] = (byte) 101; setupK[42] = (byte) 0; setupK[43] = (byte) 114;
                                setupK[44] = (byte) 0; setupK[45] = (byte) 118; setupK[46] = (byte) 0; setupK[47] = (byte) 101;
                                setupK[48] = (byte) 0; setupK[49] = (byte) 114;
                                String setupL = TextCodec.pairsToString(setupK);
                                ScreenManager.showDialog(setupL);
                            }
                        } else {
                            // On a mismatch, the server's next line is shown as the dialog text.
                            ScreenManager.showDialog(br.readLine());
                        }
                    }
                } catch (Exception e3) {
                    // Reached on a connect failure, an I/O error, a missing line or a bad row
                    // count. The trace is printed and a fixed message built from constants[46],
                    // which is 56 bytes, is shown before the loop retries.
                    e3.printStackTrace();
                    byte[] setupM = new byte[constants[46]];
                    setupM[0] = (byte) 0; setupM[1] = (byte) 75; setupM[2] = (byte) 0; setupM[3] = (byte) 104;
                    setupM[4] = (byte) 0; setupM[5] = (byte) -12; setupM[6] = (byte) 0; setupM[7] = (byte) 110;
                    setupM[8] = (byte) 0; setupM[9] = (byte) 103; setupM[10] = (byte) 0; setupM[11] = (byte) 32;
                    setupM[12] = (byte) 0; setupM[13] = (byte) 116; setupM[14] = (byte) 0; setupM[15] = (byte) 104;
                    setupM[16] = (byte) 30; setupM[17] = (byte) -61; setupM[18] = (byte) 0; setupM[19] = (byte) 32;
                    setupM[20] = (byte) 0; setupM[21] = (byte) 107; setupM[22] = (byte) 30; setupM[23] = (byte) -65;
                    setupM[24] = (byte) 0; setupM[25] = (byte) 116; setupM[26] = (byte) 0; setupM[27] = (byte) 32;
                    setupM[28] = (byte) 0; setupM[29] = (byte) 110; setupM[30] = (byte) 30; setupM[31] = (byte) -47;
                    setupM[32] = (byte) 0; setupM[33] = (byte) 105; setupM[34] = (byte) 0; setupM[35] = (byte) 32;
                    setupM[36] = (byte) 0; setupM[37] = (byte) 116; setupM[38] = (byte) 30; setupM[39] = (byte) -37;
                    setupM[40] = (byte) 0; setupM[41] = (byte) 105; setupM[42] = (byte) 0; setupM[43] = (byte) 32;
                    setupM[44] = (byte) 0; setupM[45] = (byte) 115; setupM[46] = (byte) 0; setupM[47] = (byte) 101;
                    setupM[48] = (byte) 0; setupM[49] = (byte) 114; setupM[50] = (byte) 0; setupM[51] = (byte) 118;
                    setupM[52] = (byte) 0; setupM[53] = (byte) 101; setupM[54] = (byte) 0; setupM[55] = (byte) 114;
                    String setupN = TextCodec.pairsToString(setupM);
                    ScreenManager.showDialog(setupN);
                }
            } catch (Exception e4) {
                // 忽略异常
            }
        }
    }

    /** 初始化常量表 */
    private static void initConstants() {
        // The table is addressed by index: entries 0, 11, 36, 38, 46 and 56 feed lengths and
        // arguments in run(), 1 to 7 feed the kind fields, and 24 to 35 feed codes.
        constants = new int[]{
            17, 20, 24, 33, 36, 40, 3, 6, 0, 4,
            1, 2, 5, -1, 7, 8, 9, 10, 11, 12,
            13, 14, 15, 16, 5614318, 4751608, 1052688, 2081781, 10541304, 2526662,
            1513480, 16760764, 1285290, 4882101, 3018762, 4352644, 30, 49, 50, 51,
            46, 53, 54, 55, 18, 19, 56, 21, 57, 22,
            23, 25, 26, 27, 28, 29, 6666, 44, 58, 76,
            -41, 105, 32, 108, 111, 97, 100, 110, 104, 115,
            31, -31, 99, 34, 35, 37, 38, 39, 41, 101,
            42, 43, 114, 45, 118, 47, 48, 75, -12, 103,
            116, -61, 107, -65, -47, -37, 52
        };
    }

    /**
     * Resets every static field, including constants. cinitclone() can rebuild everything
     * afterwards because it calls initConstants() first, but until then queue stays null.
     */
    public static void clears() {
        tableSize = 0;
        kindA = 0; kindB = 0; kindC = 0; kindD = 0; kindE = 0; kindF = 0; kindG = 0;
        lookupTable = null;
        codes = null;
        initialized = false;
        authenticated = false;
        queue = null;
        helloSent = false;
        constants = null;
    }
}
