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
 * Holds the server sync state plus lookup tables built once at class load. Every table reads from
 * constants, so initConstants must run first.
 */
public final class Backgrounds {
    public static int alpha;
    public static int beta;
    public static int gamma;
    public static int delta;
    public static int epsilon;
    public static int zeta;
    public static int eta;
    public static int theta;
    public static int[][] transitions;
    public static int[] weights;
    public static boolean synced;
    public static boolean handshakeOk;
    public static ServerList messages;
    public static boolean sentGreeting;

    private static int[] constants;

static {
      Static.regClass(37);
      cinitclone();
   }

   /**
    * Rebuilds everything from scratch, so it can run again after clears(). The message list is
    * replaced with an empty one.
    */
   public static void cinitclone() {
      initConstants();
      alpha = constants[0];
      beta = constants[1];
      gamma = constants[2];
      delta = constants[3];
      epsilon = constants[4];
      zeta = constants[5];
      eta = constants[6];
      theta = constants[7];
      // Rows are assigned one at a time. Any row index not assigned below stays null, and a lookup
      // on it throws NullPointerException.
      int[][] table = new int[constants[0]][];
      // Two rows are allocated but left at zero in every column. Every row has constants[9] = 4
      // columns.
      table[constants[8]] = new int[constants[9]];
      int rowIndex = constants[10];
      // constants[10] is 1, [11] is 2 and [6] is 3. So row 1 holds 1 in every column it sets, row
      // 3 holds 2, and row 4 holds 3.
      int[] row = new int[constants[9]];
      row[constants[8]] = constants[10];
      row[constants[10]] = constants[10];
      row[constants[11]] = constants[10];
      row[constants[6]] = constants[10];
      table[rowIndex] = row;
      table[constants[11]] = new int[constants[9]];
      rowIndex = constants[6];
      row = new int[constants[9]];
      row[constants[8]] = constants[11];
      row[constants[10]] = constants[11];
      row[constants[11]] = constants[11];
      row[constants[6]] = constants[11];
      table[rowIndex] = row;
      rowIndex = constants[9];
      row = new int[constants[9]];
      row[constants[8]] = constants[6];
      row[constants[10]] = constants[6];
      row[constants[11]] = constants[6];
      row[constants[6]] = constants[6];
      table[rowIndex] = row;
      rowIndex = constants[12];
      row = new int[constants[9]];
      row[constants[8]] = constants[9];
      // constants[13] is -1. Several rows below mix it with row indexes, so a reader must handle
      // -1 entries.
      row[constants[10]] = constants[13];
      row[constants[11]] = constants[13];
      row[constants[6]] = constants[9];
      table[rowIndex] = row;
      rowIndex = constants[7];
      row = new int[constants[9]];
      row[constants[8]] = constants[12];
      row[constants[10]] = constants[12];
      row[constants[11]] = constants[12];
      row[constants[6]] = constants[13];
      table[rowIndex] = row;
      rowIndex = constants[14];
      row = new int[constants[9]];
      row[constants[8]] = constants[7];
      row[constants[10]] = constants[7];
      row[constants[11]] = constants[7];
      row[constants[6]] = constants[12];
      table[rowIndex] = row;
      rowIndex = constants[15];
      row = new int[constants[9]];
      row[constants[8]] = constants[14];
      row[constants[10]] = constants[14];
      row[constants[11]] = constants[13];
      row[constants[6]] = constants[13];
      table[rowIndex] = row;
      rowIndex = constants[16];
      row = new int[constants[9]];
      row[constants[8]] = constants[15];
      row[constants[10]] = constants[15];
      row[constants[11]] = constants[15];
      row[constants[6]] = constants[14];
      table[rowIndex] = row;
      rowIndex = constants[17];
      row = new int[constants[9]];
      row[constants[8]] = constants[16];
      row[constants[10]] = constants[13];
      row[constants[11]] = constants[13];
      row[constants[6]] = constants[15];
      table[rowIndex] = row;
      rowIndex = constants[18];
      row = new int[constants[9]];
      row[constants[8]] = constants[17];
      row[constants[10]] = constants[13];
      row[constants[11]] = constants[13];
      row[constants[6]] = constants[16];
      table[rowIndex] = row;
      rowIndex = constants[19];
      row = new int[constants[9]];
      row[constants[8]] = constants[18];
      row[constants[10]] = constants[13];
      row[constants[11]] = constants[13];
      row[constants[6]] = constants[13];
      table[rowIndex] = row;
      rowIndex = constants[20];
      row = new int[constants[9]];
      row[constants[8]] = constants[20];
      row[constants[10]] = constants[20];
      row[constants[11]] = constants[13];
      row[constants[6]] = constants[13];
      table[rowIndex] = row;
      rowIndex = constants[21];
      row = new int[constants[9]];
      row[constants[8]] = constants[21];
      row[constants[10]] = constants[21];
      row[constants[11]] = constants[21];
      row[constants[6]] = constants[13];
      table[rowIndex] = row;
      rowIndex = constants[22];
      row = new int[constants[9]];
      row[constants[8]] = constants[22];
      row[constants[10]] = constants[22];
      row[constants[11]] = constants[13];
      row[constants[6]] = constants[13];
      table[rowIndex] = row;
      rowIndex = constants[23];
      row = new int[constants[9]];
      row[constants[8]] = constants[23];
      row[constants[10]] = constants[23];
      row[constants[11]] = constants[23];
      row[constants[6]] = constants[13];
      table[rowIndex] = row;
      transitions = table;
      // Any index not set below keeps the default 0. Two indexes share constants[27], and two
      // share constants[32].
      int[] weightTable = new int[constants[0]];
      weightTable[constants[8]] = constants[24];
      weightTable[constants[10]] = constants[25];
      weightTable[constants[11]] = constants[26];
      weightTable[constants[6]] = constants[27];
      weightTable[constants[9]] = constants[27];
      weightTable[constants[7]] = constants[28];
      weightTable[constants[14]] = constants[29];
      weightTable[constants[15]] = constants[30];
      weightTable[constants[16]] = constants[31];
      weightTable[constants[18]] = constants[32];
      weightTable[constants[19]] = constants[32];
      weightTable[constants[21]] = constants[33];
      weightTable[constants[22]] = constants[34];
      weightTable[constants[23]] = constants[35];
      weights = weightTable;
      messages = new ServerList();
   }

    /**
     * Exits only when synced is false at the check. If synced is false on entry, no connection is
     * made at all.
     */
    public static void syncLoop() {
        // Keeps polling the server every few seconds while a sync is pending
        while (!isZero(synced ? 1 : 0)) {
            // The outer catch also takes InterruptedException from the sleep, so an interrupt does
            // not end the loop.
            try {
                if (isZero(sentGreeting ? 1 : 0)) {
                    Game.showExitPrompt();
                }
                // The wait comes before every attempt, the first included, so connections are at
                // least 3120 ms apart.
                Thread.sleep(3120L);
                String host = StringDecoder.pairsToString(new byte[]{(byte)constants[8], (byte)constants[37], (byte)constants[8], (byte)constants[38], (byte)constants[8], (byte)constants[39], (byte)constants[8], (byte)constants[40], (byte)constants[8], (byte)constants[41], (byte)constants[8], (byte)constants[42], (byte)constants[8], (byte)constants[43], (byte)constants[8], (byte)constants[40], (byte)constants[8], (byte)constants[43], (byte)constants[8], (byte)constants[46], (byte)constants[8], (byte)constants[48], (byte)constants[8], (byte)constants[40], (byte)constants[8], (byte)constants[38], (byte)constants[8], (byte)constants[39], (byte)constants[8], (byte)constants[37]});
                int port = constants[56];

                try {
                    // try-with-resources closes the socket at the end of each pass, so every pass
                    // opens a fresh connection.
                    try (Socket socket = NetUtil.openSocket(host, port)) {
                        OutputStream outputStream = socket.getOutputStream();
                        // Autoflush is on because constants[10] is 1, so println pushes the
                        // handshake out before the blocking readLine below. Without it, the
                        // request would sit in the buffer while the read waits.
                        PrintWriter writer = new PrintWriter(new OutputStreamWriter(outputStream, StandardCharsets.UTF_8), constants[10] != 0);
                        InputStream fromServer = socket.getInputStream();
                        BufferedReader reader = new BufferedReader(new InputStreamReader(fromServer, StandardCharsets.UTF_8));
                        // The handshake is written only until a reply matches. Once handshakeOk is
                        // true, later passes send nothing and expect the server to send its first
                        // line unprompted.
                        if (isZero(handshakeOk ? 1 : 0)) {
                            writer.println(AccountScreen.greeting);
                            sentGreeting = constants[10] != 0;
                        }

                        // readLine returns null when the server closes early. trim then throws
                        // NullPointerException, which the catch below turns into a wait message.
                        String reply = reader.readLine().trim();
                        byte[] okReply = new byte[]{(byte)constants[8], (byte)constants[37]};
                        // This is reassigned on every pass, so a non-matching reply clears
                        // handshakeOk and the handshake is sent again on the next connection.
                        handshakeOk = reply.equals(StringDecoder.pairsToString(okReply));
                        if (isNonZero(handshakeOk ? 1 : 0)) {
                            // The reply is read strictly in this order: title, a line count, that
                            // many body lines, subtitle, the item data line, then the message
                            // line. A count that does not parse, or a stream that ends sooner,
                            // ends the pass in the outer catch.
                            String serverTitle = reader.readLine();
                            int bodyLines = Integer.parseInt(reader.readLine());
                            StringBuffer body = new StringBuffer();

                            // A count of zero or less reads no body lines and leaves the body
                            // empty.
                            for(int i = constants[8]; !isAtLeast(i, bodyLines); ++i) {
                                body.append(reader.readLine());
                                // The separator is appended after every body line, the last one
                                // included.
                                body.append(StringDecoder.pairsToString(new byte[]{(byte)constants[8], (byte)constants[17]}));
                            }

                            String serverSubtitle = reader.readLine();
                            // These notices are added before the item data is parsed, so they
                            // remain even when parsing fails below.
                            ServerConnectScreen.serverMessages.addElement(serverTitle);
                            ServerConnectScreen.serverMessages.addElement(body.toString());
                            ServerConnectScreen.serverMessages.addElement(serverSubtitle);
                            String versionLine = reader.readLine();
                            String messagesLine = reader.readLine();
                            String[] msgArray = Utils.splitString(messagesLine, StringDecoder.pairsToString(new byte[]{(byte)constants[8], (byte)constants[57]}));

                            for(int i = constants[8]; !isAtLeast(i, msgArray.length); ++i) {
                                // Messages are appended on every successful handshake and are not
                                // cleared here, so repeated passes add repeated entries.
                                messages.addElement(msgArray[i].trim());
                            }

                            Game.activeDialog = null;
                            try {
                                String[] dataArray = Utils.splitString(versionLine, StringDecoder.pairsToString(new byte[]{(byte)constants[8], (byte)constants[57]}));
                                // The item arrays are filled first and replace the old ones only
                                // once every record has parsed. If a record fails, the old ones
                                // stay, and saveData is not reached.
                                String[] newNames = new String[dataArray.length];
                                String[] newValues = new String[dataArray.length];
                                short[] newSizes = new short[dataArray.length];
                                byte[] newKinds = new byte[dataArray.length];
                                int[] newIds = new int[dataArray.length];

                                for(int i = constants[8]; !isAtLeast(i, dataArray.length); ++i) {
                                    // Each record needs at least four fields: name, label, a short
                                    // (-32768 to 32767) and a byte (-128 to 127). Fewer fields, or
                                    // a number out of range, jumps to parseError.
                                    String[] fields = Utils.splitString(dataArray[i].trim(), StringDecoder.pairsToString(new byte[]{(byte)constants[8], (byte)constants[58]}));
                                    newNames[i] = fields[constants[8]];
                                    newValues[i] = fields[constants[10]];
                                    newSizes[i] = Short.parseShort(fields[constants[11]]);
                                    newKinds[i] = Byte.parseByte(fields[constants[6]]);
                                    // Indexes start in identity order, so entry i refers to record
                                    // i of this reply.
                                    newIds[i] = i;
                                }
                                MainMidlet.names = newNames;
                                MainMidlet.values = newValues;
                                MainMidlet.sizes = newSizes;
                                MainMidlet.kinds = newKinds;
                                MainMidlet.ids = newIds;

                                // Saving runs before the stores are removed and the layout is
                                // rebuilt. screenTransition starts only after the new layout
                                // exists.
                                MainMidlet.saveData();
                                Storage.deleteAllStores();
                                Game.initScreens();
                                Game.loadingScreen.show();
                                // The loop runs only while synced is true, so this assignment
                                // decides whether another pass follows.
                                synced = constants[8] != 0;
                            } catch (Exception parseError) {
                                Game.showDialog(StringDecoder.pairsToString(new byte[]{(byte)constants[8], (byte)constants[59], (byte)constants[36], (byte)constants[60], (byte)constants[8], (byte)constants[61], (byte)constants[8], (byte)constants[62], (byte)constants[8], (byte)constants[63], (byte)constants[8], (byte)constants[64], (byte)constants[8], (byte)constants[65], (byte)constants[8], (byte)constants[66], (byte)constants[8], (byte)constants[62], (byte)constants[8], (byte)constants[66], (byte)constants[8], (byte)constants[65], (byte)constants[8], (byte)constants[67], (byte)constants[8], (byte)constants[68], (byte)constants[8], (byte)constants[62], (byte)constants[8], (byte)constants[69], (byte)constants[8], (byte)constants[71], (byte)constants[8], (byte)constants[72], (byte)constants[8], (byte)constants[68], (byte)constants[8], (byte)constants[62], (byte)constants[8], (byte)constants[69], (byte)constants[8], (byte)constants[79], (byte)constants[8], (byte)constants[82], (byte)constants[8], (byte)constants[84], (byte)constants[8], (byte)constants[79], (byte)constants[8], (byte)constants[82]}));
                            }
                        } else {
                            // On a rejected handshake, the server's next line becomes the wait
                            // text. Whatever readLine returns, null included, is passed on.
                            Game.showDialog(reader.readLine());
                        }
                    }
                } catch (Exception ex) {
                    // This covers connection, read and number-format failures. The trace is
                    // printed, a fixed wait message is shown, and the loop goes on.
                    ex.printStackTrace();
                    Game.showDialog(StringDecoder.pairsToString(new byte[]{(byte)constants[8], (byte)constants[87], (byte)constants[8], (byte)constants[68], (byte)constants[8], (byte)constants[88], (byte)constants[8], (byte)constants[67], (byte)constants[8], (byte)constants[89], (byte)constants[8], (byte)constants[62], (byte)constants[8], (byte)constants[90], (byte)constants[8], (byte)constants[68], (byte)constants[36], (byte)constants[91], (byte)constants[8], (byte)constants[62], (byte)constants[8], (byte)constants[92], (byte)constants[36], (byte)constants[93], (byte)constants[8], (byte)constants[90], (byte)constants[8], (byte)constants[62], (byte)constants[8], (byte)constants[67], (byte)constants[36], (byte)constants[94], (byte)constants[8], (byte)constants[61], (byte)constants[8], (byte)constants[62], (byte)constants[8], (byte)constants[90], (byte)constants[36], (byte)constants[95], (byte)constants[8], (byte)constants[61], (byte)constants[8], (byte)constants[62], (byte)constants[8], (byte)constants[69], (byte)constants[8], (byte)constants[79], (byte)constants[8], (byte)constants[82], (byte)constants[8], (byte)constants[84], (byte)constants[8], (byte)constants[79], (byte)constants[8], (byte)constants[82]}));
                }
            } catch (Exception ignored) {
                // retried on the next pass
            }
        }

    }

    private static void initConstants() {
        // Sized 97 to cover indexes 0 through 96. Reading past that throws.
        constants = new int[97];
        // Each entry is built from literal arithmetic evaluated once here, and int arithmetic
        // wraps on overflow. Changing one entry changes every table and index that reads it.
        constants[0] = 30 ^ 57 ^ (91 ^ 64) << 1;
        constants[1] = (138 ^ 143) << (1 << 1);
        constants[2] = 3 << 3;
        constants[3] = 178 ^ 147;
        constants[4] = (201 ^ 192) << (1 << 1);
        constants[5] = (105 ^ 108) << 3;
        constants[6] = 3;
        constants[7] = 3 << 1;
        constants[8] = ((175 ^ 164) << 3 ^ (236 ^ 179)) & (247 ^ 164 ^ (185 ^ 172) << (1 << 1) ^ -1);
        constants[9] = 1 << (1 << 1);
        constants[10] = 1;
        constants[11] = 1 << 1;
        constants[12] = 91 ^ 94;
        constants[13] = -1;
        constants[14] = (184 ^ 175) << 1 ^ (82 ^ 123);
        constants[15] = 1 << 3;
        constants[16] = 113 ^ 42 ^ (110 ^ 71) << (1 << 0);
        constants[17] = (110 ^ 107) << 1;
        constants[18] = 186 ^ 177;
        constants[19] = 3 << (1 << 1);
        constants[20] = (37 ^ 96) << 1 ^ 31 + 95 - 69 + 78;
        constants[21] = ((54 ^ 109) << 1 ^ 125 + 96 - 159 + 115) << 1;
        constants[22] = 7 ^ 58 ^ (92 ^ 69) << (1 << 0);
        constants[23] = 1 << (1 << (1 << 1));
        constants[24] = (68435 + 39387 - 39313 + 12106 << 3) + (260543 + 313922 - 220577 + 258627 << 1) - (509225 + 316369 - 401618 + 194391 << 1) + (1935353 + 1296943 - 1732906 + 674553) << 1;
        constants[25] = 531541 + 334397 - 399411 + 127424 << 3;
        constants[26] = (1451 + 6486 - 380 + 4200 << (1 << 1)) + (541 + 107 - 230 + 1099 << 3) - (24503 + 23763 - 47934 + 41579) + (8618 + 4123 - 9662 + 9056 << (1 << 1)) << (1 << (1 << 1));
        constants[27] = 1900044 + 1752257 - 3153516 + 1582996;
        constants[28] = 169904 + 93286 - 104777 + 173480 + (9286 + 11615 - -4299 + 13055 << 1) - (116446 + 87211 - 158078 + 253062) + (150606 + 664390 - 379056 + 771961) << 3;
        constants[29] = (14715 + 192206 - 74940 + 79818 << 1) + (87486 + 123873 - 160139 + 136379) - -(139097 + 170245 - 79145 + 189296) + (92809 + 18670 - 53211 + 174373) << 1;
        constants[30] = 34618 + 88382 - 64684 + 130869 << 3;
        constants[31] = 1713021 + 13238 - -1926630 + 537302 << (1 << 1);
        constants[32] = 604518 + 443188 - 543984 + 138923 << 1;
        constants[33] = 208437 + 1542999 - -2296943 + 328672 + (949971 + 722705 - 111327 + 738724) - (109542 + 65947 - 69332 + 20876 << (7 ^ 2)) + (1934345 + 2106090 - 3711531 + 1941129);
        constants[34] = 604585 + 1270005 - 441882 + 76673 << 1;
        constants[35] = (6587 + 23471 - 27158 + 157301 << 1) + (47728 + 379 - 16837 + 18839 << (1 << 1)) - (85905 + 89079 - 124014 + 78197 << 1) + (789851 + 200742 - 916698 + 751762) << (1 << 1);
        constants[36] = (3 << (1 << (1 << 1)) ^ 121 ^ 70) << 1;
        constants[37] = 136 ^ 185;
        constants[38] = (144 ^ 137) << 1;
        constants[39] = (70 ^ 103) << 1 ^ 58 ^ 75;
        constants[40] = (31 ^ 8) << 1;
        constants[41] = 225 ^ 160 ^ (138 ^ 151) << (1 << 1);
        constants[42] = ((72 ^ 77) << (1 << 1) ^ 163 ^ 172) << 1;
        constants[43] = 56 ^ 41 ^ (158 ^ 141) << 1;
        constants[44] = (61 + 70 - 82 + 80 ^ (69 ^ 84) << 3) << 1;
        constants[45] = 51 + 46 - 7 + 59 ^ (114 ^ 49) << 1;
        constants[46] = (12 ^ 11) << 3;
        constants[47] = 89 ^ 14 ^ (154 ^ 187) << 1;
        constants[48] = 32 ^ 25;
        constants[49] = ((196 ^ 195) << 3 ^ 26 ^ 41) << 1;
        constants[50] = 74 ^ 93;
        constants[51] = 134 ^ 199 ^ (91 ^ 80) << 3;
        constants[52] = (2 ^ 15) << 1;
        constants[53] = 45 ^ 54;
        constants[54] = (169 ^ 174) << (1 << 1);
        constants[55] = 56 ^ 37;
        constants[56] = (2053 + 734 - 2531 + 3077) << 1;
        constants[57] = (157 ^ 150) << (1 << 1);
        constants[58] = ((65 ^ 90) << (1 << 1) ^ 195 ^ 178) << 1;
        constants[59] = ((61 ^ 54) << 1 ^ 15 ^ 10) << (1 << 1);
        constants[60] = -(10 ^ 35);
        constants[61] = (90 ^ 93) << 1 ^ 236 ^ 139;
        constants[62] = 1 << (143 ^ 138);
        constants[63] = (175 ^ 196 ^ (147 ^ 148) << (1 << (1 << 1))) << (1 << 1);
        constants[64] = 30 ^ 113;
        constants[65] = 88 ^ 57;
        constants[66] = (139 ^ 146) << (1 << 1);
        constants[67] = ((30 ^ 81) << 1 ^ 138 + 65 - 132 + 98) << 1;
        constants[68] = (3 << (1 << 1) ^ 1) << 3;
        constants[69] = 106 ^ 25;
        constants[70] = 85 ^ 74;
        constants[71] = -(218 ^ 197);
        constants[72] = 160 ^ 195;
        constants[73] = (15 ^ 30) << 1;
        constants[74] = 42 ^ 9;
        constants[75] = 165 ^ 128;
        constants[76] = (125 ^ 110) << 1;
        constants[77] = 225 ^ 198;
        constants[78] = 166 ^ 143;
        constants[79] = (161 ^ 166) << 3 ^ 40 ^ 117;
        constants[80] = (131 ^ 150) << 1;
        constants[81] = 1 << 3 ^ 5 ^ 38;
        constants[82] = ((151 ^ 134) << 1 ^ 142 ^ 149) << 1;
        constants[83] = 74 ^ 103;
        constants[84] = (63 ^ 4) << 1;
        constants[85] = 1 << (3 << 1) ^ 31 ^ 112;
        constants[86] = 3 << (1 << (1 << 1));
        constants[87] = (108 ^ 101) << 1 ^ 90 ^ 3;
        constants[88] = -((233 ^ 162) << 1 ^ (214 ^ 155) << 1);
        constants[89] = 74 ^ 77 ^ 3 << (97 ^ 100);
        constants[90] = (39 ^ 58) << (1 << 1);
        constants[91] = -(74 ^ 119);
        constants[92] = 125 ^ 22;
        constants[93] = -(100 ^ 31 ^ (98 ^ 127) << 1);
        constants[94] = -(12 ^ 35);
        constants[95] = -(73 ^ 70 ^ (66 ^ 87) << 1);
        constants[96] = ((254 ^ 191) << 1 ^ 64 + 74 - 2 + 7) << (1 << 1);
    }

   /**
    * Loops run while this is false, that is, for i below right.
    */
   private static boolean isAtLeast(int left, int right) {
      return left >= right;
   }

   private static boolean isNonZero(int value) {
      return value != 0;
   }

   private static boolean isZero(int value) {
      return value == 0;
   }

    /**
     * Drops every table and the constants array. cinitclone must run again before anything reads
     * them. syncLoop exits at once afterwards because synced is false.
     */
    public static void clears() {
        alpha = 0;
        beta = 0;
        gamma = 0;
        delta = 0;
        epsilon = 0;
        zeta = 0;
        eta = 0;
        theta = 0;
        transitions = null;
        weights = null;
        synced = false;
        handshakeOk = false;
        messages = null;
        sentGreeting = false;
        constants = null;
    }
}
