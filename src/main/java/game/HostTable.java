package game;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

public final class HostTable {
    public int port;
    public String host;
    public int retryCount;
    public int lineLimit;
    public int timeoutMillis;
    public String[][] rows;
    public static boolean loaded;
    public static boolean authenticated;
    public static ServerList messages;
    public static boolean flushPending;
    private static int[] constants;

    static {
        Static.regClass(155);
        cinitclone();
    }

    public static void cinitclone() {
        initConstants();
        messages = new ServerList();
    }

    public static void connectLoop() {
        while (loaded) {
            try {
                if (!flushPending) {
                    Game.showExitPrompt();
                }
                Thread.sleep(3120L);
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
                String serverHost = StringDecoder.pairsToString(hostBytes);
                int serverPort = constants[40];
                try (Socket socket = NetUtil.openSocket(serverHost, serverPort)) {
                    OutputStream outputStream = socket.getOutputStream();
                    PrintWriter writer = new PrintWriter(new OutputStreamWriter(outputStream,
                            StandardCharsets.UTF_8), constants[2] != 0);
                    InputStream inputStream = socket.getInputStream();
                    BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream,
                            StandardCharsets.UTF_8));
                    if (!authenticated) {
                        writer.println(AccountScreen.greeting);
                        flushPending = constants[2] != 0;
                    }
                    String statusLine = reader.readLine();
                    String status = statusLine.trim();
                    byte[] expectedStatusBytes = new byte[constants[4]];
                    expectedStatusBytes[constants[1]] = (byte) constants[1];
                    expectedStatusBytes[constants[2]] = (byte) constants[3];
                    authenticated = status.equals(StringDecoder.pairsToString(expectedStatusBytes));
                    if (authenticated) {
                        String title = reader.readLine();
                        int lineCount = Integer.parseInt(reader.readLine());
                        StringBuffer body = new StringBuffer();
                        for (int line = constants[1]; line < lineCount; line++) {
                            StringBuffer appended = body.append(reader.readLine());
                            byte[] separatorBytes = new byte[constants[4]];
                            separatorBytes[constants[1]] = (byte) constants[1];
                            separatorBytes[constants[2]] = (byte) constants[16];
                            appended.append(StringDecoder.pairsToString(separatorBytes));
                        }
                        String footer = reader.readLine();
                        ServerConnectScreen.serverMessages.addElement(title);
                        ServerConnectScreen.serverMessages.addElement(body.toString());
                        ServerConnectScreen.serverMessages.addElement(footer);
                        String entryLine = reader.readLine();
                        String itemLine = reader.readLine();
                        byte[] delimiterBytes = new byte[constants[4]];
                        delimiterBytes[constants[1]] = (byte) constants[1];
                        delimiterBytes[constants[2]] = (byte) constants[41];
                        String[] items = Utils.splitString(itemLine, StringDecoder.pairsToString(delimiterBytes));
                        for (int item = constants[1]; item < items.length; item++) {
                            HostTable.messages.addElement(items[item].trim());
                        }
                        Game.activeDialog = null;
                        try {
                            byte[] entryDelimiterBytes = new byte[constants[4]];
                            entryDelimiterBytes[constants[1]] = (byte) constants[1];
                            entryDelimiterBytes[constants[2]] = (byte) constants[41];
                            String[] entries = Utils.splitString(entryLine, StringDecoder.pairsToString(entryDelimiterBytes));
                            String[] newNames = new String[entries.length];
                            String[] newValues = new String[entries.length];
                            short[] newSizes = new short[entries.length];
                            byte[] newKinds = new byte[entries.length];
                            int[] newIds = new int[entries.length];
                            for (int index = constants[1]; index < entries.length; index++) {
                                String entry = entries[index].trim();
                                byte[] fieldDelimiterBytes = new byte[constants[4]];
                                fieldDelimiterBytes[constants[1]] = (byte) constants[1];
                                fieldDelimiterBytes[constants[2]] = (byte) constants[42];
                                String[] fields = Utils.splitString(entry, StringDecoder.pairsToString(fieldDelimiterBytes));
                                newNames[index] = fields[constants[1]];
                                newValues[index] = fields[constants[2]];
                                newSizes[index] = Short.parseShort(fields[constants[4]]);
                                newKinds[index] = Byte.parseByte(fields[constants[5]]);
                                newIds[index] = index;
                            }
                            MainMidlet.names = newNames;
                            MainMidlet.values = newValues;
                            MainMidlet.sizes = newSizes;
                            MainMidlet.kinds = newKinds;
                            MainMidlet.ids = newIds;
                            MainMidlet.saveData();
                            Storage.deleteAllStores();
                            Game.initScreens();
                            Game.loadingScreen.show();
                            loaded = constants[1] != 0;
                        } catch (Exception parseError) {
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
                            Game.showDialog(StringDecoder.pairsToString(errorBytes));
                        }
                    } else {
                        Game.showDialog(reader.readLine());
                    }
                } catch (Exception connectionError) {
                    connectionError.printStackTrace();
                    byte[] failureBytes = new byte[constants[28]];
                    failureBytes[constants[1]] = (byte) constants[1];
                    failureBytes[constants[2]] = (byte) constants[74];
                    failureBytes[constants[4]] = (byte) constants[1];
                    failureBytes[constants[5]] = (byte) constants[52];
                    failureBytes[constants[7]] = (byte) constants[1];
                    failureBytes[constants[8]] = (byte) constants[75];
                    failureBytes[constants[10]] = (byte) constants[1];
                    failureBytes[constants[11]] = (byte) constants[51];
                    failureBytes[constants[13]] = (byte) constants[1];
                    failureBytes[constants[14]] = (byte) constants[76];
                    failureBytes[constants[16]] = (byte) constants[1];
                    failureBytes[constants[17]] = (byte) constants[46];
                    failureBytes[constants[19]] = (byte) constants[1];
                    failureBytes[constants[20]] = (byte) constants[77];
                    failureBytes[constants[22]] = (byte) constants[1];
                    failureBytes[constants[23]] = (byte) constants[52];
                    failureBytes[constants[24]] = (byte) constants[0];
                    failureBytes[constants[25]] = (byte) constants[78];
                    failureBytes[constants[26]] = (byte) constants[1];
                    failureBytes[constants[27]] = (byte) constants[46];
                    failureBytes[constants[29]] = (byte) constants[1];
                    failureBytes[constants[30]] = (byte) constants[79];
                    failureBytes[constants[32]] = (byte) constants[0];
                    failureBytes[constants[33]] = (byte) constants[80];
                    failureBytes[constants[34]] = (byte) constants[1];
                    failureBytes[constants[35]] = (byte) constants[77];
                    failureBytes[constants[36]] = (byte) constants[1];
                    failureBytes[constants[37]] = (byte) constants[46];
                    failureBytes[constants[38]] = (byte) constants[1];
                    failureBytes[constants[39]] = (byte) constants[51];
                    failureBytes[constants[0]] = (byte) constants[0];
                    failureBytes[constants[54]] = (byte) constants[81];
                    failureBytes[constants[46]] = (byte) constants[1];
                    failureBytes[constants[56]] = (byte) constants[45];
                    failureBytes[constants[58]] = (byte) constants[1];
                    failureBytes[constants[59]] = (byte) constants[46];
                    failureBytes[constants[60]] = (byte) constants[1];
                    failureBytes[constants[61]] = (byte) constants[77];
                    failureBytes[constants[62]] = (byte) constants[0];
                    failureBytes[constants[63]] = (byte) constants[82];
                    failureBytes[constants[64]] = (byte) constants[1];
                    failureBytes[constants[65]] = (byte) constants[45];
                    failureBytes[constants[67]] = (byte) constants[1];
                    failureBytes[constants[68]] = (byte) constants[46];
                    failureBytes[constants[41]] = (byte) constants[1];
                    failureBytes[constants[70]] = (byte) constants[53];
                    failureBytes[constants[12]] = (byte) constants[1];
                    failureBytes[constants[72]] = (byte) constants[66];
                    failureBytes[constants[73]] = (byte) constants[1];
                    failureBytes[constants[3]] = (byte) constants[69];
                    failureBytes[constants[6]] = (byte) constants[1];
                    failureBytes[constants[9]] = (byte) constants[71];
                    failureBytes[constants[83]] = (byte) constants[1];
                    failureBytes[constants[15]] = (byte) constants[66];
                    failureBytes[constants[18]] = (byte) constants[1];
                    failureBytes[constants[21]] = (byte) constants[69];
                    Game.showDialog(StringDecoder.pairsToString(failureBytes));
                }
            } catch (Exception ignored) {
                // try again on the next pass
            }
        }
    }

    private static void initConstants() {
        constants = new int[84];
        constants[0] = ((0xa6 ^ 0xb7) << (" ".length() << " ".length()) ^ (0x6c ^ 0x27)) << " ".length();
        constants[1] = (0xe9 ^ 0xb0 ^ (0x75 ^ 0x5c) << " ".length()) << " ".length()
                & ((0 ^ 0x2f ^ (0x3e ^ 0x37) << (" ".length() << " ".length())) << " ".length() ^ -" ".length());
        constants[2] = " ".length();
        constants[3] = 0x8b ^ 0xba;
        constants[4] = " ".length() << " ".length();
        constants[5] = "   ".length();
        constants[6] = (0xa4 ^ 0xbd) << " ".length();
        constants[7] = " ".length() << (" ".length() << " ".length());
        constants[8] = 5 ^ 0;
        constants[9] = 59 + 79 - 98 + 103 ^ (0x6e ^ 0x41) << (" ".length() << " ".length());
        constants[10] = "   ".length() << " ".length();
        constants[11] = 0xe ^ 9;
        constants[12] = ((0x9d ^ 0x96) << " ".length() ^ " ".length()) << " ".length();
        constants[13] = " ".length() << "   ".length();
        constants[14] = (0x30 ^ 0x37) << "   ".length() ^ (0x13 ^ 0x22);
        constants[15] = (0xea ^ 0xb7) << " ".length() ^ 59 + 82 - 83 + 85;
        constants[16] = (0xc0 ^ 0xc5) << " ".length();
        constants[17] = "   ".length() ^ " ".length() << "   ".length();
        constants[18] = (1 + 59 - -20 + 67 ^ (0x3b ^ 0x2a) << "   ".length()) << " ".length();
        constants[19] = "   ".length() << (" ".length() << " ".length());
        constants[20] = 0xcf ^ 0xc2;
        constants[21] = 0xd1 ^ 0xaa ^ (0x6a ^ 0x79) << (" ".length() << " ".length());
        constants[22] = (0xbe ^ 0xb9) << " ".length();
        constants[23] = " ".length() ^ (0x2c ^ 0x2b) << " ".length();
        constants[24] = " ".length() << (" ".length() << (" ".length() << " ".length()));
        constants[25] = 134 + 67 - 186 + 124 ^ (0x3d ^ 0x70) << " ".length();
        constants[26] = ((0x77 ^ 0x28) << " ".length() ^ 136 + 97 - 226 + 176) << " ".length();
        constants[27] = 0x4d ^ 0x5a ^ " ".length() << (" ".length() << " ".length());
        constants[28] = ((0x11 ^ 6) << " ".length() ^ (0xbd ^ 0x94)) << "   ".length();
        constants[29] = (0xa9 ^ 0xac) << (" ".length() << " ".length());
        constants[30] = 0x16 ^ 3;
        constants[31] = "   ".length() << " ".length() ^ (0x84 ^ 0xbb);
        constants[32] = (0x63 ^ 0x48 ^ " ".length() << (0x84 ^ 0x81)) << " ".length();
        constants[33] = 0x82 ^ 0x95;
        constants[34] = "   ".length() << "   ".length();
        constants[35] = (0x19 ^ 0x30) << " ".length() ^ (0xed ^ 0xa6);
        constants[36] = ((0x26 ^ 0x3d) << (" ".length() << " ".length()) ^ (0x4a ^ 0x2b)) << " ".length();
        constants[37] = 72 + 68 - -25 + 56 ^ (0x55 ^ 0x36) << " ".length();
        constants[38] = (0xc0 ^ 0xc7) << (" ".length() << " ".length());
        constants[39] = 32 + 40 - 7 + 76 ^ (0x6e ^ 0x67) << (" ".length() << (" ".length() << " ".length()));
        constants[40] = 3301 + 1748 - 2507 + 791 << " ".length();
        constants[41] = ((0x23 ^ 0x2e) << " ".length() ^ (0x1c ^ 0xd)) << (" ".length() << " ".length());
        constants[42] = (0x75 ^ 0x68) << " ".length();
        constants[43] = ((0x4e ^ 0xd) << " ".length() ^ 112 + 21 - 55 + 71) << (" ".length() << " ".length());
        constants[44] = -((0xa4 ^ 0xad) << (" ".length() << " ".length()) ^ (0x4d ^ 0x40));
        constants[45] = 0xd1 ^ 0xb8;
        constants[46] = " ".length() << ((0x9c ^ 0x85) << " ".length() ^ (0xf1 ^ 0xc6));
        constants[47] = (0x92 ^ 0x89) << (" ".length() << " ".length());
        constants[48] = (0x7a ^ 0x2d) << " ".length() ^ 55 + 132 - 6 + 12;
        constants[49] = 0x36 ^ 0x57;
        constants[50] = (0x69 ^ 0x70) << (" ".length() << " ".length());
        constants[51] = (5 ^ 0x32) << " ".length();
        constants[52] = (0x69 ^ 0x64) << "   ".length();
        constants[53] = 0x4a ^ 0x4f ^ (0xa ^ 0x31) << " ".length();
        constants[54] = 0x49 ^ 0x56;
        constants[55] = -(0x9c ^ 0x83);
        constants[56] = 0x72 ^ 0x53;
        constants[57] = " ".length() << "   ".length() ^ (0x66 ^ 0xd);
        constants[58] = ((0x3d ^ 0x32) << "   ".length() ^ (0xc8 ^ 0xa1)) << " ".length();
        constants[59] = 0xd6 ^ 0x8f ^ (0x56 ^ 0x6b) << " ".length();
        constants[60] = (0x46 ^ 0x4f) << (" ".length() << " ".length());
        constants[61] = "   ".length() << "   ".length() ^ (0x95 ^ 0xa8);
        constants[62] = ((0x57 ^ 0x1e) << " ".length() ^ 92 + 6 - -12 + 19) << " ".length();
        constants[63] = 0xbc ^ 0x9b;
        constants[64] = (0x88 ^ 0x8d) << "   ".length();
        constants[65] = (0x7d ^ 0x62) << (" ".length() << " ".length()) ^ (0x45 ^ 0x10);
        constants[66] = 0x62 ^ 0x4d ^ (0x7f ^ 0x5a) << " ".length();
        constants[67] = (0x54 ^ 0x41) << " ".length();
        constants[68] = 0x76 ^ 0x5d;
        constants[69] = ((0x70 ^ 0x21) << " ".length() ^ 62 + 129 - 137 + 101) << " ".length();
        constants[70] = 6 ^ 0x6b ^ " ".length() << ("   ".length() << " ".length());
        constants[71] = ((0x75 ^ 0x70) << (0x3f ^ 0x3a) ^ 62 + 57 - -28 + 8) << " ".length();
        constants[72] = 153 + 55 - 121 + 80 ^ (0x82 ^ 0x93) << "   ".length();
        constants[73] = "   ".length() << (" ".length() << (" ".length() << " ".length()));
        constants[74] = 64 + 38 - 46 + 151 ^ (0xe0 ^ 0xc1) << (" ".length() << " ".length());
        constants[75] = -(0x22 ^ 0x2d ^ "   ".length());
        constants[76] = (6 ^ 0x1f) << " ".length() ^ (0xf3 ^ 0xa6);
        constants[77] = (0xa1 ^ 0xbc) << (" ".length() << " ".length());
        constants[78] = -(0x56 ^ 0x6b);
        constants[79] = 6 ^ 0x4d ^ " ".length() << (0x35 ^ 0x30);
        constants[80] = -(0xa0 ^ 0xc5 ^ (0xbe ^ 0xb7) << (" ".length() << " ".length()));
        constants[81] = -(0x95 ^ 0xba);
        constants[82] = -(106 + 146 - 197 + 118 ^ (0xe ^ 0x1f) << "   ".length());
        constants[83] = (0x3e ^ 0x33) << (" ".length() << " ".length());
    }

    public static void clears() {
        loaded = false;
        authenticated = false;
        messages = null;
        flushPending = false;
        constants = null;
    }
}
