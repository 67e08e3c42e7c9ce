package game;

import java.io.BufferedReader;
import java.io.EOFException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

public final class Counters {
    public int lineCount;
    public int portIndex;
    public int errorCount;
    public static boolean setupDone;
    public static boolean authenticated;
    public static ServerList messages;
    public static boolean greetingSent;
    private static int[] codeTable;

    static {
        Static.regClass(113);
        cinitclone();
    }

    public static void cinitclone() {
        initCodeTable();
        messages = new ServerList();
    }

    public static void runLoop() {
        do {
            if (!setupDone)
                return;
            try {
                if (!greetingSent)
                    Game.showExitPrompt();
                Thread.sleep(3120L);

                byte[] hostBytes = new byte[codeTable[0]];
                hostBytes[codeTable[1]] = (byte) codeTable[1];
                hostBytes[codeTable[2]] = (byte) codeTable[3];
                hostBytes[codeTable[4]] = (byte) codeTable[1];
                hostBytes[codeTable[5]] = (byte) codeTable[6];
                hostBytes[codeTable[7]] = (byte) codeTable[1];
                hostBytes[codeTable[8]] = (byte) codeTable[9];
                hostBytes[codeTable[10]] = (byte) codeTable[1];
                hostBytes[codeTable[11]] = (byte) codeTable[12];
                hostBytes[codeTable[13]] = (byte) codeTable[1];
                hostBytes[codeTable[14]] = (byte) codeTable[15];
                hostBytes[codeTable[16]] = (byte) codeTable[1];
                hostBytes[codeTable[17]] = (byte) codeTable[18];
                hostBytes[codeTable[19]] = (byte) codeTable[1];
                hostBytes[codeTable[20]] = (byte) codeTable[21];
                hostBytes[codeTable[22]] = (byte) codeTable[1];
                hostBytes[codeTable[23]] = (byte) codeTable[12];
                hostBytes[codeTable[24]] = (byte) codeTable[1];
                hostBytes[codeTable[25]] = (byte) codeTable[21];
                hostBytes[codeTable[26]] = (byte) codeTable[1];
                hostBytes[codeTable[27]] = (byte) codeTable[28];
                hostBytes[codeTable[29]] = (byte) codeTable[1];
                hostBytes[codeTable[30]] = (byte) codeTable[31];
                hostBytes[codeTable[32]] = (byte) codeTable[1];
                hostBytes[codeTable[33]] = (byte) codeTable[12];
                hostBytes[codeTable[34]] = (byte) codeTable[1];
                hostBytes[codeTable[35]] = (byte) codeTable[6];
                hostBytes[codeTable[36]] = (byte) codeTable[1];
                hostBytes[codeTable[37]] = (byte) codeTable[9];
                hostBytes[codeTable[38]] = (byte) codeTable[1];
                hostBytes[codeTable[39]] = (byte) codeTable[3];
                String host = StringDecoder.pairsToString(hostBytes);
                int port = codeTable[40];

                try (Socket socket = NetUtil.openSocket(host, port)) {
                    OutputStream outputStream = socket.getOutputStream();
                    PrintWriter out = new PrintWriter(
                            new OutputStreamWriter(outputStream, StandardCharsets.UTF_8),
                            codeTable[2] != 0);
                    InputStream inputStream = socket.getInputStream();
                    BufferedReader br = new BufferedReader(
                            new InputStreamReader(inputStream, StandardCharsets.UTF_8));

                    if (!authenticated) {
                        out.println(AccountScreen.greeting);
                        greetingSent = codeTable[2] != 0;
                    }

                    String authResponse = br.readLine().trim();

                    byte[] authBytes = new byte[codeTable[4]];
                    authBytes[codeTable[1]] = (byte) codeTable[1];
                    authBytes[codeTable[2]] = (byte) codeTable[3];
                    authenticated = authResponse.equals(StringDecoder.pairsToString(authBytes));

                    if (authenticated) {
                        String httpResponseHeader = br.readLine();
                        int hc = Integer.parseInt(br.readLine());
                        StringBuffer httpResponseBody = new StringBuffer();

                        for (int i = codeTable[1]; i < hc; i++) {
                            String bodyLine = br.readLine();
                            if (bodyLine == null)
                                throw new EOFException();
                            StringBuffer append = httpResponseBody.append(
                                    bodyLine);
                            byte[] lineBytes = new byte[codeTable[4]];
                            lineBytes[codeTable[1]] = (byte) codeTable[1];
                            lineBytes[codeTable[2]] = (byte) codeTable[16];
                            append.append(StringDecoder.pairsToString(lineBytes));
                        }

                        String httpResponseFooter = br.readLine();
                        ServerConnectScreen.serverMessages.addElement(httpResponseHeader);
                        ServerConnectScreen.serverMessages.addElement(httpResponseBody.toString());
                        ServerConnectScreen.serverMessages.addElement(httpResponseFooter);

                        String itemsData = br.readLine();
                        String messagesData = br.readLine();

                        byte[] messageSplitBytes = new byte[codeTable[4]];
                        messageSplitBytes[codeTable[1]] = (byte) codeTable[1];
                        messageSplitBytes[codeTable[2]] = (byte) codeTable[41];
                        String splitValue = StringDecoder.pairsToString(messageSplitBytes);
                        String[] messages = Utils.splitString(messagesData, splitValue);
                        for (int i = codeTable[1]; i < messages.length; i++)
                            Counters.messages.addElement(messages[i].trim());

                        Game.activeDialog = null;

                        try {
                            byte[] itemSplitBytes = new byte[codeTable[4]];
                            itemSplitBytes[codeTable[1]] = (byte) codeTable[1];
                            itemSplitBytes[codeTable[2]] = (byte) codeTable[41];
                            String itemSplitValue = StringDecoder.pairsToString(itemSplitBytes);
                            String[] itemsArray = Utils.splitString(itemsData, itemSplitValue);

                            String[] newNames = new String[itemsArray.length];
                            String[] newValues = new String[itemsArray.length];
                            short[] newSizes = new short[itemsArray.length];
                            byte[] newKinds = new byte[itemsArray.length];
                            int[] newIds = new int[itemsArray.length];

                            for (int i = codeTable[1]; i < itemsArray.length; i++) {
                                String itemEntry = itemsArray[i].trim();
                                byte[] itemValueSplitBytes = new byte[codeTable[4]];
                                itemValueSplitBytes[codeTable[1]] = (byte) codeTable[1];
                                itemValueSplitBytes[codeTable[2]] = (byte) codeTable[42];
                                String itemValueSplitCh = StringDecoder.pairsToString(itemValueSplitBytes);
                                String[] itemFields = Utils.splitString(itemEntry, itemValueSplitCh);
                                newNames[i] = itemFields[codeTable[1]];
                                newValues[i] = itemFields[codeTable[2]];
                                newSizes[i] = Short.parseShort(itemFields[codeTable[4]]);
                                newKinds[i] = Byte.parseByte(itemFields[codeTable[5]]);
                                newIds[i] = i;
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
                            setupDone = codeTable[1] != 0;
                            continue;
                        } catch (Exception e) {
                            byte[] prefixSuffixBytes = new byte[codeTable[6]];
                            prefixSuffixBytes[codeTable[1]] = (byte) codeTable[1];
                            prefixSuffixBytes[codeTable[2]] = (byte) codeTable[43];
                            prefixSuffixBytes[codeTable[4]] = (byte) codeTable[0];
                            prefixSuffixBytes[codeTable[5]] = (byte) codeTable[44];
                            prefixSuffixBytes[codeTable[7]] = (byte) codeTable[1];
                            prefixSuffixBytes[codeTable[8]] = (byte) codeTable[45];
                            prefixSuffixBytes[codeTable[10]] = (byte) codeTable[1];
                            prefixSuffixBytes[codeTable[11]] = (byte) codeTable[46];
                            prefixSuffixBytes[codeTable[13]] = (byte) codeTable[1];
                            prefixSuffixBytes[codeTable[14]] = (byte) codeTable[47];
                            prefixSuffixBytes[codeTable[16]] = (byte) codeTable[1];
                            prefixSuffixBytes[codeTable[17]] = (byte) codeTable[48];
                            prefixSuffixBytes[codeTable[19]] = (byte) codeTable[1];
                            prefixSuffixBytes[codeTable[20]] = (byte) codeTable[49];
                            prefixSuffixBytes[codeTable[22]] = (byte) codeTable[1];
                            prefixSuffixBytes[codeTable[23]] = (byte) codeTable[50];
                            prefixSuffixBytes[codeTable[24]] = (byte) codeTable[1];
                            prefixSuffixBytes[codeTable[25]] = (byte) codeTable[46];
                            prefixSuffixBytes[codeTable[26]] = (byte) codeTable[1];
                            prefixSuffixBytes[codeTable[27]] = (byte) codeTable[50];
                            prefixSuffixBytes[codeTable[29]] = (byte) codeTable[1];
                            prefixSuffixBytes[codeTable[30]] = (byte) codeTable[49];
                            prefixSuffixBytes[codeTable[32]] = (byte) codeTable[1];
                            prefixSuffixBytes[codeTable[33]] = (byte) codeTable[51];
                            prefixSuffixBytes[codeTable[34]] = (byte) codeTable[1];
                            prefixSuffixBytes[codeTable[35]] = (byte) codeTable[52];
                            prefixSuffixBytes[codeTable[36]] = (byte) codeTable[1];
                            prefixSuffixBytes[codeTable[37]] = (byte) codeTable[46];
                            prefixSuffixBytes[codeTable[38]] = (byte) codeTable[1];
                            prefixSuffixBytes[codeTable[39]] = (byte) codeTable[53];
                            prefixSuffixBytes[codeTable[0]] = (byte) codeTable[1];
                            prefixSuffixBytes[codeTable[54]] = (byte) codeTable[55];
                            prefixSuffixBytes[codeTable[46]] = (byte) codeTable[1];
                            prefixSuffixBytes[codeTable[56]] = (byte) codeTable[57];
                            prefixSuffixBytes[codeTable[58]] = (byte) codeTable[1];
                            prefixSuffixBytes[codeTable[59]] = (byte) codeTable[52];
                            prefixSuffixBytes[codeTable[60]] = (byte) codeTable[1];
                            prefixSuffixBytes[codeTable[61]] = (byte) codeTable[46];
                            prefixSuffixBytes[codeTable[62]] = (byte) codeTable[1];
                            prefixSuffixBytes[codeTable[63]] = (byte) codeTable[53];
                            prefixSuffixBytes[codeTable[64]] = (byte) codeTable[1];
                            prefixSuffixBytes[codeTable[65]] = (byte) codeTable[66];
                            prefixSuffixBytes[codeTable[67]] = (byte) codeTable[1];
                            prefixSuffixBytes[codeTable[68]] = (byte) codeTable[69];
                            prefixSuffixBytes[codeTable[41]] = (byte) codeTable[1];
                            prefixSuffixBytes[codeTable[70]] = (byte) codeTable[71];
                            prefixSuffixBytes[codeTable[12]] = (byte) codeTable[1];
                            prefixSuffixBytes[codeTable[72]] = (byte) codeTable[66];
                            prefixSuffixBytes[codeTable[73]] = (byte) codeTable[1];
                            prefixSuffixBytes[codeTable[3]] = (byte) codeTable[69];
                            String loadingPrefix = StringDecoder.pairsToString(prefixSuffixBytes);

                            Game.showDialog(loadingPrefix);
                            continue;
                        }
                    }

                    String errorMsg = br.readLine();
                    Game.showDialog(errorMsg);
                } catch (Exception e) {
                    e.printStackTrace();

                    byte[] bytes = new byte[codeTable[28]];
                    bytes[codeTable[1]] = (byte) codeTable[1];
                    bytes[codeTable[2]] = (byte) codeTable[74];
                    bytes[codeTable[4]] = (byte) codeTable[1];
                    bytes[codeTable[5]] = (byte) codeTable[52];
                    bytes[codeTable[7]] = (byte) codeTable[1];
                    bytes[codeTable[8]] = (byte) codeTable[75];
                    bytes[codeTable[10]] = (byte) codeTable[1];
                    bytes[codeTable[11]] = (byte) codeTable[51];
                    bytes[codeTable[13]] = (byte) codeTable[1];
                    bytes[codeTable[14]] = (byte) codeTable[76];
                    bytes[codeTable[16]] = (byte) codeTable[1];
                    bytes[codeTable[17]] = (byte) codeTable[46];
                    bytes[codeTable[19]] = (byte) codeTable[1];
                    bytes[codeTable[20]] = (byte) codeTable[77];
                    bytes[codeTable[22]] = (byte) codeTable[1];
                    bytes[codeTable[23]] = (byte) codeTable[52];
                    bytes[codeTable[24]] = (byte) codeTable[0];
                    bytes[codeTable[25]] = (byte) codeTable[78];
                    bytes[codeTable[26]] = (byte) codeTable[1];
                    bytes[codeTable[27]] = (byte) codeTable[46];
                    bytes[codeTable[29]] = (byte) codeTable[1];
                    bytes[codeTable[30]] = (byte) codeTable[79];
                    bytes[codeTable[32]] = (byte) codeTable[0];
                    bytes[codeTable[33]] = (byte) codeTable[80];
                    bytes[codeTable[34]] = (byte) codeTable[1];
                    bytes[codeTable[35]] = (byte) codeTable[77];
                    bytes[codeTable[36]] = (byte) codeTable[1];
                    bytes[codeTable[37]] = (byte) codeTable[46];
                    bytes[codeTable[38]] = (byte) codeTable[1];
                    bytes[codeTable[39]] = (byte) codeTable[51];
                    bytes[codeTable[0]] = (byte) codeTable[0];
                    bytes[codeTable[54]] = (byte) codeTable[81];
                    bytes[codeTable[46]] = (byte) codeTable[1];
                    bytes[codeTable[56]] = (byte) codeTable[45];
                    bytes[codeTable[58]] = (byte) codeTable[1];
                    bytes[codeTable[59]] = (byte) codeTable[46];
                    bytes[codeTable[60]] = (byte) codeTable[1];
                    bytes[codeTable[61]] = (byte) codeTable[77];
                    bytes[codeTable[62]] = (byte) codeTable[0];
                    bytes[codeTable[63]] = (byte) codeTable[82];
                    bytes[codeTable[64]] = (byte) codeTable[1];
                    bytes[codeTable[65]] = (byte) codeTable[45];
                    bytes[codeTable[67]] = (byte) codeTable[1];
                    bytes[codeTable[68]] = (byte) codeTable[46];
                    bytes[codeTable[41]] = (byte) codeTable[1];
                    bytes[codeTable[70]] = (byte) codeTable[53];
                    bytes[codeTable[12]] = (byte) codeTable[1];
                    bytes[codeTable[72]] = (byte) codeTable[66];
                    bytes[codeTable[73]] = (byte) codeTable[1];
                    bytes[codeTable[3]] = (byte) codeTable[69];
                    bytes[codeTable[6]] = (byte) codeTable[1];
                    bytes[codeTable[9]] = (byte) codeTable[71];
                    bytes[codeTable[83]] = (byte) codeTable[1];
                    bytes[codeTable[15]] = (byte) codeTable[66];
                    bytes[codeTable[18]] = (byte) codeTable[1];
                    bytes[codeTable[21]] = (byte) codeTable[69];
                    Game.showDialog(StringDecoder.pairsToString(bytes));
                }
            } catch (Exception e) {
                // An interrupted wait or a failure while reporting just starts the next attempt.
                continue;
            }
        } while (true);
    }

    // Constants used to assemble the encoded strings and the port.
    private static void initCodeTable() {
        codeTable = new int[84];
        codeTable[0] = (" ".length() ^ (0xba ^ 0xbd) << " ".length()) << " ".length();
        codeTable[1] = (0xa8 ^ 0xb9 ^ " ".length() << (0x71 ^ 0x74))
                & ((0x4c ^ 0x7f) << " ".length() ^ (0xf ^ 0x58) ^ -" ".length());
        codeTable[2] = " ".length();
        codeTable[3] = "   ".length() << (" ".length() << (" ".length() << " ".length())) ^ " ".length();
        codeTable[4] = " ".length() << " ".length();
        codeTable[5] = "   ".length();
        codeTable[6] = (0xc ^ 0x15) << " ".length();
        codeTable[7] = " ".length() << (" ".length() << " ".length());
        codeTable[8] = 0x7e ^ 0x7b;
        codeTable[9] = 0x1a ^ 0x29;
        codeTable[10] = "   ".length() << " ".length();
        codeTable[11] = 0x20 ^ 0x27;
        codeTable[12] = (0xa9 ^ 0xbe) << " ".length();
        codeTable[13] = " ".length() << "   ".length();
        codeTable[14] = "   ".length() << (" ".length() << (" ".length() << " ".length())) ^ (0x7e ^ 0x47);
        codeTable[15] = 154 + 87 - 202 + 122 ^ (0xb4 ^ 0x91) << (" ".length() << " ".length());
        codeTable[16] = (0x24 ^ 0x21) << " ".length();
        codeTable[17] = 0x4e ^ 0x45;
        codeTable[18] = (7 ^ 0x1c) << " ".length();
        codeTable[19] = "   ".length() << (" ".length() << " ".length());
        codeTable[20] = 0xf3 ^ 0x90 ^ (0x9e ^ 0xa9) << " ".length();
        codeTable[21] = 0x95 ^ 0xbe ^ (0xd ^ 0xa) << (" ".length() << " ".length());
        codeTable[22] = (0x69 ^ 0x44 ^ (0x9f ^ 0x8a) << " ".length()) << " ".length();
        codeTable[23] = 121 + 17 - 41 + 30 ^ (0xb2 ^ 0xb5) << (" ".length() << (" ".length() << " ".length()));
        codeTable[24] = " ".length() << (" ".length() << (" ".length() << " ".length()));
        codeTable[25] = (0xbb ^ 0xa8) << "   ".length() ^ 115 + 62 - 94 + 54;
        codeTable[26] = (0x4e ^ 0x47) << " ".length();
        codeTable[27] = 0x70 ^ 0x63;
        codeTable[28] = (0xb8 ^ 0xbf) << "   ".length();
        codeTable[29] = (0x2e ^ 0x2b) << (" ".length() << " ".length());
        codeTable[30] = 135 + 140 - 225 + 121 ^ (0x7f ^ 0x20) << " ".length();
        codeTable[31] = 0x6f ^ 0x74 ^ (0x93 ^ 0x82) << " ".length();
        codeTable[32] = (12 + 63 - -16 + 84 ^ (0xb5 ^ 0x9c) << (" ".length() << " ".length())) << " ".length();
        codeTable[33] = 23 + 43 - 42 + 155 ^ (0x1c ^ 0x35) << (" ".length() << " ".length());
        codeTable[34] = "   ".length() << "   ".length();
        codeTable[35] = 0x80 ^ 0x99;
        codeTable[36] = (0xab ^ 0xa6) << " ".length();
        codeTable[37] = 4 ^ 0x3f ^ " ".length() << (0x4e ^ 0x4b);
        codeTable[38] = (0xaf ^ 0xa8) << (" ".length() << " ".length());
        codeTable[39] = 66 + 84 - 47 + 76 ^ (0xf2 ^ 0xa5) << " ".length();
        codeTable[40] = ((0xe5 ^ 0xc0) << (" ".length() << (" ".length() << " ".length())))
                + ((0x78 ^ 0x7d) << (0x1c ^ 0x19)) - -(140 + 22 - 2 + 23) + (308 + 899 - 232 + 224 << " ".length())
                << " ".length();
        codeTable[41] = ((0x15 ^ 6) << "   ".length() ^ 113 + 115 - 159 + 78) << (" ".length() << " ".length());
        codeTable[42] = (0x69 ^ 0x74) << " ".length();
        codeTable[43] = (0xd1 ^ 0xc2) << (" ".length() << " ".length());
        codeTable[44] = -(" ".length() << " ".length() ^ (0x31 ^ 0x1a));
        codeTable[45] = 0x35 ^ 0x5c;
        codeTable[46] = " ".length() << ((0x8e ^ 0x9d) << (" ".length() << " ".length()) ^ (0x70 ^ 0x39));
        codeTable[47] = (97 + 27 - 13 + 44 ^ " ".length() << (0xd ^ 0xa)) << (" ".length() << " ".length());
        codeTable[48] = 0x23 ^ 0x4c;
        codeTable[49] = (0x73 ^ 0x7c) << "   ".length() ^ (0xb1 ^ 0xa8);
        codeTable[50] = (0x4f ^ 0x56) << (" ".length() << " ".length());
        codeTable[51] = (0x8b ^ 0xbc) << " ".length();
        codeTable[52] = (0xce ^ 0xc3) << "   ".length();
        codeTable[53] = 0xac ^ 0xb7 ^ (0x32 ^ 0x3f) << "   ".length();
        codeTable[54] = 0x7c ^ 0x63;
        codeTable[55] = -((0x20 ^ 0x61) << " ".length() ^ 44 + 16 - 24 + 121);
        codeTable[56] = 0xa1 ^ 0x96 ^ (0x7a ^ 0x71) << " ".length();
        codeTable[57] = 0x10 ^ 0x73;
        codeTable[58] = (0x8a ^ 0x9b) << " ".length();
        codeTable[59] = 0xaf ^ 0x8c;
        codeTable[60] = (0x18 ^ 0x11) << (" ".length() << " ".length());
        codeTable[61] = 0x41 ^ 0x64;
        codeTable[62] = ((0xa8 ^ 0xc3) << " ".length() ^ 4 + 145 - 36 + 84) << " ".length();
        codeTable[63] = 0x2e ^ 0x21 ^ (0x67 ^ 0x62) << "   ".length();
        codeTable[64] = (0xbb ^ 0xbe) << "   ".length();
        codeTable[65] = 0x3f ^ 0x16;
        codeTable[66] = 0xd5 ^ 0xb0;
        codeTable[67] = (0xa0 ^ 0xb5) << " ".length();
        codeTable[68] = 0x59 ^ 0x72;
        codeTable[69] = (0x3a ^ 3) << " ".length();
        codeTable[70] = 101 + 109 - 148 + 109 ^ (0xec ^ 0xaf) << " ".length();
        codeTable[71] = ((0x93 ^ 0x88) << (" ".length() << " ".length()) ^ (0xfb ^ 0xac)) << " ".length();
        codeTable[72] = 60 + 61 - 54 + 82 ^ (0x10 ^ 0x4d) << " ".length();
        codeTable[73] = "   ".length() << (" ".length() << (" ".length() << " ".length()));
        codeTable[74] = (0x38 ^ 0x5f) << " ".length() ^ 35 + 120 - 71 + 49;
        codeTable[75] = -(0x12 ^ 0x1e);
        codeTable[76] = 0x4d ^ 0x2a;
        codeTable[77] = (0x98 ^ 0x85) << (" ".length() << " ".length());
        codeTable[78] = -(0xb2 ^ 0x8f);
        codeTable[79] = "   ".length() << ("   ".length() << " ".length()) ^ 9 + 140 - 2 + 24;
        codeTable[80] = -(0 ^ 0x41);
        codeTable[81] = -(0x61 ^ 6 ^ (0x4f ^ 0x46) << "   ".length());
        codeTable[82] = -(81 + 87 - 36 + 17 ^ (0x13 ^ 0x18) << (" ".length() << (" ".length() << " ".length())));
        codeTable[83] = (0x86 ^ 0x8b) << (" ".length() << " ".length());
    }

    public static void clears() {
        setupDone = false;
        authenticated = false;
        messages = null;
        greetingSent = false;
        codeTable = null;
    }
}
