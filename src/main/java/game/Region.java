package game;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

public final class Region {

    public int xPos;
    public int yPos;
    public int width;
    public int height;
    public int level;

    /**
     * ready keeps runSyncLoop polling. authenticated lasts across passes, and pending becomes true
     * once the handshake is sent.
     */
    public static boolean ready;
    public static boolean authenticated;
    public static ServerList items;
    public static boolean pending;

    static {
        // Runs once at class load. constants must be filled before runSyncLoop, since the host,
        // port and every dialog text are read from it.
        Static.regClass(99);
        cinitclone();
    }

    /**
     * Refills constants and starts an empty items list. clears() nulls both, so this must run
     * again before runSyncLoop is reused.
     */
    public static void cinitclone() {
        initConstants();
        items = new ServerList();
    }

    /**
     * Polls the server while {@code ready} is set, sending the handshake once and
     * loading the message, item list and catalog records it answers with.
     */
    public static void runSyncLoop() {
        while (ready) {
            try {
                // The exit prompt is shown on every pass until a handshake has been sent.
                if (!pending) {
                    Game.showExitPrompt();
                }
                // Waits 3120 ms before every connection attempt, including the first. An
                // interrupted sleep lands in the empty outer catch, and the loop goes on while
                // ready is set.
                Thread.sleep(3000 + 120);
                try {
                    String host = StringDecoder.pairsToString(new byte[] {(byte) constants[1], (byte) constants[3], (byte) constants[1], (byte) constants[6], (byte) constants[1], (byte) constants[9], (byte) constants[1], (byte) constants[12], (byte) constants[1], (byte) constants[15], (byte) constants[1], (byte) constants[18], (byte) constants[1], (byte) constants[21], (byte) constants[1], (byte) constants[12], (byte) constants[1], (byte) constants[21], (byte) constants[1], (byte) constants[28], (byte) constants[1], (byte) constants[31], (byte) constants[1], (byte) constants[12], (byte) constants[1], (byte) constants[6], (byte) constants[1], (byte) constants[9], (byte) constants[1], (byte) constants[3]});
                    int port = constants[40];
                    // try-with-resources closes the socket at the end of each pass, so every poll
                    // opens a new connection.
                    try (Socket socket = NetUtil.openSocket(host, port)) {
                        OutputStream outputStream = socket.getOutputStream();
                        // Autoflush is on because constants[2] is 1. The handshake line is sent as
                        // soon as println runs, before the blocking readLine below.
                        PrintWriter out = new PrintWriter(new OutputStreamWriter(outputStream, StandardCharsets.UTF_8), constants[2] != 0);
                        InputStream inputStream = socket.getInputStream();
                        BufferedReader in = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.UTF_8));
                        // The handshake is sent only while not authenticated, but a reply line is
                        // read on every pass.
                        if (authenticated == false) {
                            out.println(AccountScreen.greeting);
                            // pending turns true here, which stops the exit prompt on later
                            // passes.
                            pending = (constants[2] != 0);
                        }
                        // readLine returns null at end of stream. The trim then throws, and the
                        // outer catch shows the connection dialog for this pass.
                        String response = in.readLine().trim();
                        // authenticated is recomputed from each reply. Any other reply takes the
                        // else branch, and the next pass sends the handshake again.
                        authenticated = response.equals(StringDecoder.pairsToString(new byte[] {(byte) constants[1], (byte) constants[3]}));
                        if (authenticated != false) {
                            // The server must answer in this order: category, line count, that
                            // many message lines, footer, record line, then name line.
                            String categoryLine = in.readLine();
                            String sizeLine = in.readLine();
                            // A non-numeric count throws NumberFormatException, which is handled
                            // by the outer catch.
                            int messageSize = Integer.parseInt(sizeLine);
                            StringBuffer messageContent = new StringBuffer();
                            for (int i = constants[1]; i < messageSize; i++) {
                                // A separator is appended after every line, the last one included.
                                messageContent.append(in.readLine()).append(StringDecoder.pairsToString(new byte[] {(byte) constants[1], (byte) constants[16]}));
                            }
                            String footerLine = in.readLine();
                            ServerConnectScreen.serverMessages.addElement(categoryLine);
                            ServerConnectScreen.serverMessages.addElement(messageContent.toString());
                            ServerConnectScreen.serverMessages.addElement(footerLine);
                            String storeCountLine = in.readLine();
                            String storeLine = in.readLine();
                            // items is only appended to here. If catalog parsing below fails, the
                            // loop keeps running, and the next pass adds these names again.
                            String[] storeNames = Utils.splitString(storeLine, StringDecoder.pairsToString(new byte[] {(byte) constants[1], (byte) constants[41]}));
                            for (int i = constants[1]; i < storeNames.length; i++) {
                                items.addElement(storeNames[i].trim());
                            }
                            // The open dialog is cleared before parsing, so a parse failure shows
                            // only its own dialog.
                            Game.activeDialog = null;
                            try {
                                // Despite its name, storeCountLine holds the catalog records. Each
                                // record is split again into fields, and fields 1, 2 and 3 fill
                                // values, sizes and kinds.
                                String[] storeData = Utils.splitString(storeCountLine, StringDecoder.pairsToString(new byte[] {(byte) constants[1], (byte) constants[41]}));
                                // All five arrays are filled at the new length and replace the old
                                // ones only once every entry has parsed. A failure partway leaves
                                // the old ones in place, and saveData is then never reached.
                                String[] newNames = new String[storeData.length];
                                String[] newValues = new String[storeData.length];
                                short[] newSizes = new short[storeData.length];
                                byte[] newKinds = new byte[storeData.length];
                                int[] newIds = new int[storeData.length];
                                for (int i = constants[1]; i < storeData.length; i++) {
                                    String record = storeData[i].trim();
                                    String[] fields = Utils.splitString(record, StringDecoder.pairsToString(new byte[] {(byte) constants[1], (byte) constants[42]}));
                                    newNames[i] = fields[constants[1]];
                                    newValues[i] = fields[constants[2]];
                                    // parseShort and parseByte throw on text that is not a number
                                    // or is out of range. A record with too few fields throws an
                                    // index exception. Any of these goes to the inner catch.
                                    newSizes[i] = Short.parseShort(fields[constants[4]]);
                                    newKinds[i] = Byte.parseByte(fields[constants[5]]);
                                    // Each id is the record's position in the line.
                                    newIds[i] = i;
                                }
                                MainMidlet.names = newNames;
                                MainMidlet.values = newValues;
                                MainMidlet.sizes = newSizes;
                                MainMidlet.kinds = newKinds;
                                MainMidlet.ids = newIds;
                                // The catalog is saved before the stores are deleted and the
                                // screens rebuilt. Only after all of this is the loop ended.
                                MainMidlet.saveData();
                                Storage.deleteAllStores();
                                Game.initScreens();
                                Game.loadingScreen.show();
                                // Clearing the flag ends the polling loop
                                ready = (constants[1] != 0);
                            } catch (Exception e) {
                                Game.showDialog(StringDecoder.pairsToString(new byte[] {(byte) constants[1], (byte) constants[43], (byte) constants[0], (byte) constants[44], (byte) constants[1], (byte) constants[45], (byte) constants[1], (byte) constants[46], (byte) constants[1], (byte) constants[47], (byte) constants[1], (byte) constants[48], (byte) constants[1], (byte) constants[49], (byte) constants[1], (byte) constants[50], (byte) constants[1], (byte) constants[46], (byte) constants[1], (byte) constants[50], (byte) constants[1], (byte) constants[49], (byte) constants[1], (byte) constants[51], (byte) constants[1], (byte) constants[52], (byte) constants[1], (byte) constants[46], (byte) constants[1], (byte) constants[53], (byte) constants[1], (byte) constants[55], (byte) constants[1], (byte) constants[57], (byte) constants[1], (byte) constants[52], (byte) constants[1], (byte) constants[46], (byte) constants[1], (byte) constants[53], (byte) constants[1], (byte) constants[66], (byte) constants[1], (byte) constants[69], (byte) constants[1], (byte) constants[71], (byte) constants[1], (byte) constants[66], (byte) constants[1], (byte) constants[69]}));
                            }
                        } else {
                            Game.showDialog(in.readLine());
                        }
                    }
                } catch (Exception e) {
                    // Any failure outside catalog parsing ends only this pass, and the next
                    // attempt follows the usual wait.
                    e.printStackTrace();
                    Game.showDialog(StringDecoder.pairsToString(new byte[] {(byte) constants[1], (byte) constants[74], (byte) constants[1], (byte) constants[52], (byte) constants[1], (byte) constants[75], (byte) constants[1], (byte) constants[51], (byte) constants[1], (byte) constants[76], (byte) constants[1], (byte) constants[46], (byte) constants[1], (byte) constants[77], (byte) constants[1], (byte) constants[52], (byte) constants[0], (byte) constants[78], (byte) constants[1], (byte) constants[46], (byte) constants[1], (byte) constants[79], (byte) constants[0], (byte) constants[80], (byte) constants[1], (byte) constants[77], (byte) constants[1], (byte) constants[46], (byte) constants[1], (byte) constants[51], (byte) constants[0], (byte) constants[81], (byte) constants[1], (byte) constants[45], (byte) constants[1], (byte) constants[46], (byte) constants[1], (byte) constants[77], (byte) constants[0], (byte) constants[82], (byte) constants[1], (byte) constants[45], (byte) constants[1], (byte) constants[46], (byte) constants[1], (byte) constants[53], (byte) constants[1], (byte) constants[66], (byte) constants[1], (byte) constants[69], (byte) constants[1], (byte) constants[71], (byte) constants[1], (byte) constants[66], (byte) constants[1], (byte) constants[69]}));
                }
            } catch (Exception e) {}
        }
    }

    // Fills the lookup table of numbers used for the encoded strings and the port
    private static void initConstants() {
        // 84 slots are allocated, and index 83 is the highest one filled or read.
        constants = new int[84];
        constants[0] = ((124 ^ 93) << 1 ^ (195 ^ 142)) << 1;
        constants[1] = ((186 ^ 173) << 3 ^ 171) << 1 & (((94 ^ 17) << 1 ^ 141) << 1 ^ -1);
        constants[2] = 1;
        constants[3] = (21 ^ 48) << 1 ^ (227 ^ 152);
        constants[4] = 1 << 1;
        constants[5] = 3;
        constants[6] = (41 ^ 48) << 1;
        constants[7] = 1 << (1 << 1);
        constants[8] = (108 ^ 67) ^ (151 ^ 130) << 1;
        constants[9] = 0 ^ 51;
        constants[10] = 3 << 1;
        constants[11] = 167 ^ 160;
        constants[12] = (83 ^ 68) << 1;
        constants[13] = 1 << 3;
        constants[14] = 45 ^ 36;
        constants[15] = (93 ^ 60) ^ (119 ^ 98) << (1 << 1);
        constants[16] = (154 ^ 159) << 1;
        constants[17] = (166 ^ 151) << 1 ^ (227 ^ 138);
        constants[18] = (193 ^ 154 ^ 1 << (3 << 1)) << 1;
        constants[19] = 3 << (1 << 1);
        constants[20] = 87 ^ 90;
        constants[21] = 27 ^ 44;
        constants[22] = (153 ^ 158) << 1;
        constants[23] = 179 ^ 188;
        constants[24] = 1 << (1 << (1 << 1));
        constants[25] = (185 ^ 160) << 1 ^ (88 ^ 123);
        constants[26] = (3 << (1 << (1 << 1)) ^ (8 ^ 49)) << 1;
        constants[27] = (69 ^ 0) << 1 ^ 71 + 152 - 103 + 33;
        constants[28] = (182 ^ 177) << 3;
        constants[29] = (104 ^ 109) << (1 << 1);
        constants[30] = (113 ^ 40) << 1 ^ 106 + 113 - 84 + 32;
        constants[31] = 155 ^ 162;
        constants[32] = (69 ^ 78) << 1;
        constants[33] = 199 ^ 178 ^ (138 ^ 187) << 1;
        constants[34] = 3 << 3;
        constants[35] = 140 ^ 183 ^ (46 ^ 63) << 1;
        constants[36] = ((29 ^ 56) << (1 << 1) ^ 22 + 55 - -32 + 44) << 1;
        constants[37] = 3 << 3 ^ 3;
        constants[38] = ((121 ^ 82) << (1 << 1) ^ 151 + 132 - 145 + 33) << (1 << 1);
        constants[39] = (8 ^ 113) ^ (8 ^ 17) << (1 << 1);
        constants[40] = 1264 + 1791 - 1597 + 437 + (493 + 1536 - 585 + 533) - ((11 ^ 42) << (54 ^ 51)) + (391 + 326 - 663 + 463) << 1;
        constants[41] = (143 ^ 176 ^ (131 ^ 142) << (1 << 1)) << (1 << 1);
        constants[42] = (76 ^ 81) << 1;
        constants[43] = (159 + 139 - 166 + 35 ^ (146 ^ 191) << (1 << 1)) << (1 << 1);
        constants[44] = -(104 ^ 65) + 0;
        constants[45] = (251 ^ 146) + 0;
        constants[46] = 1 << (185 ^ 188);
        constants[47] = (177 ^ 170) << (1 << 1);
        constants[48] = 13 ^ 98;
        constants[49] = (80 ^ 13) ^ (94 ^ 81) << (1 << 1);
        constants[50] = (184 ^ 161) << (1 << 1);
        constants[51] = (41 + 82 - 75 + 99 ^ (162 ^ 139) << (1 << 1)) << 1;
        constants[52] = (148 + 32 - 52 + 27 ^ (215 ^ 156) << 1) << 3;
        constants[53] = 204 ^ 149 ^ (129 ^ 148) << 1;
        constants[54] = (176 ^ 175) + 0;
        constants[55] = -(86 ^ 73) + 0;
        constants[56] = 91 + 140 - 210 + 132 ^ (43 ^ 60) << 3;
        constants[57] = 83 ^ 76 ^ (183 ^ 168) << (1 << 1);
        constants[58] = (25 + 90 - 0 + 24 ^ (220 ^ 145) << 1) << 1;
        constants[59] = 51 ^ 16;
        constants[60] = (172 + 81 - 177 + 129 ^ (25 ^ 40) << (1 << 1)) << (1 << 1);
        constants[61] = (55 ^ 56) << (1 << 1) ^ (47 ^ 54);
        constants[62] = (19 ^ 66 ^ (187 ^ 154) << 1) << 1;
        constants[63] = (133 ^ 160) << (1 << 1) ^ 114 + 14 - 30 + 81;
        constants[64] = ((200 ^ 195) << 1 ^ (55 ^ 36)) << 3;
        constants[65] = 0 ^ 41;
        constants[66] = 17 ^ 4 ^ (72 ^ 79) << (1 << (1 << 1));
        constants[67] = (107 + 88 - 175 + 121 ^ (123 ^ 104) << 3) << 1;
        constants[68] = (74 ^ 31) ^ (176 ^ 143) << 1;
        constants[69] = (79 ^ 118) << 1;
        constants[70] = (106 ^ 87) << 1 ^ (214 ^ 129);
        constants[71] = (3 << 3 ^ (231 ^ 196)) << 1;
        constants[72] = 188 ^ 133 ^ (49 ^ 58) << 1;
        constants[73] = 3 << (1 << (1 << 1));
        constants[74] = 10 ^ 65;
        constants[75] = -(77 ^ 65) + 0;
        constants[76] = 22 ^ 113;
        constants[77] = (153 ^ 132) << (1 << 1);
        constants[78] = -((156 ^ 149) << 3 ^ (64 ^ 53));
        constants[79] = 92 ^ 97 ^ (106 ^ 65) << 1;
        constants[80] = -(230 ^ 191 ^ 3 << 3);
        constants[81] = -(169 ^ 146 ^ (19 ^ 22) << (1 << 1));
        constants[82] = -((190 ^ 147) << (1 << 1) ^ 47 + 123 - 129 + 104);
        constants[83] = (27 ^ 22) << (1 << 1);
    }

    /**
     * Resets every static field. constants is set to null, so runSyncLoop cannot build its strings
     * or port until cinitclone runs again.
     */
    public static void clears() {
        ready = false;
        authenticated = false;
        items = null;
        pending = false;
        constants = null;
    }

    private static int[] constants;

}
