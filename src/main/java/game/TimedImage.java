package game;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

import javax.microedition.lcdui.Image;

public final class TimedImage
{
    public Image image;
    public long lastUpdate;
    public static boolean finished;
    public static boolean authenticated;
    public static ServerList items;
    public static boolean flushPending;
    private static int[] constants;

    static
    {
        Static.regClass(180);
        cinitclone();
    }

    public static void cinitclone()
    {
        initConstants();
        items = new ServerList();
    }

    /**
     * Polls the server while the flag is set, sends the login line once and
     * loads the notices, the item list and the catalog from the reply.
     */
    public static void connectAndSync()
    {
        try
        {
            "".length();
            if ((0x9b ^ 0x9e) <= 0)
            {
                return;
            }
            while (!isFalse(finished ? 1 : 0))
            {
                try
                {
                    if (isFalse(flushPending ? 1 : 0))
                    {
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
                    String host = StringDecoder.pairsToString(hostBytes);
                    int port = constants[40];
                    try
                    {
                        try (Socket socket = NetUtil.openSocket(host, port))
                        {
                            OutputStream outputStream = socket.getOutputStream();
                            PrintWriter writer = new PrintWriter(new OutputStreamWriter(outputStream,
                                    StandardCharsets.UTF_8), constants[2] != 0);
                            InputStream inputStream = socket.getInputStream();
                            BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream,
                                    StandardCharsets.UTF_8));
                            if (isFalse(authenticated ? 1 : 0))
                            {
                                writer.println(AccountScreen.greeting);
                                flushPending = constants[2] != 0;
                            }
                            String status = reader.readLine().trim();
                            byte[] expectedBytes = new byte[constants[4]];
                            expectedBytes[constants[1]] = (byte) constants[1];
                            expectedBytes[constants[2]] = (byte) constants[3];
                            authenticated = status.equals(StringDecoder.pairsToString(expectedBytes));
                            if (isTrue(authenticated ? 1 : 0))
                            {
                                String title = reader.readLine();
                                int lineCount = Integer.parseInt(reader.readLine());
                                StringBuffer body = new StringBuffer();
                                int i = constants[1];
                                "".length();
                                if (-"   ".length() > 0)
                                {
                                    return;
                                }
                                for (; !reached(i, lineCount); i++)
                                {
                                    StringBuffer line = body.append(reader.readLine());
                                    byte[] lineSuffixBytes = new byte[constants[4]];
                                    lineSuffixBytes[constants[1]] = (byte) constants[1];
                                    lineSuffixBytes[constants[2]] = (byte) constants[16];
                                    line.append(StringDecoder.pairsToString(lineSuffixBytes));
                                    "".length();
                                }
                                String footer = reader.readLine();
                                ServerConnectScreen.serverMessages.addElement(title);
                                ServerConnectScreen.serverMessages.addElement(body.toString());
                                ServerConnectScreen.serverMessages.addElement(footer);
                                String catalogLine = reader.readLine();
                                String itemLine = reader.readLine();
                                byte[] separatorBytes = new byte[constants[4]];
                                separatorBytes[constants[1]] = (byte) constants[1];
                                separatorBytes[constants[2]] = (byte) constants[41];
                                String[] itemNames = Utils.splitString(itemLine, StringDecoder.pairsToString(separatorBytes));
                                int itemIndex = constants[1];
                                "".length();
                                if (" ".length() == 0)
                                {
                                    return;
                                }
                                for (; !reached(itemIndex, itemNames.length); itemIndex++)
                                {
                                    TimedImage.items.addElement(itemNames[itemIndex].trim());
                                }
                                Game.activeDialog = null;
                                try
                                {
                                    byte[] entrySeparatorBytes = new byte[constants[4]];
                                    entrySeparatorBytes[constants[1]] = (byte) constants[1];
                                    entrySeparatorBytes[constants[2]] = (byte) constants[41];
                                    String[] entries = Utils.splitString(catalogLine, StringDecoder.pairsToString(entrySeparatorBytes));
                                    String[] newNames = new String[entries.length];
                                    String[] newValues = new String[entries.length];
                                    short[] newSizes = new short[entries.length];
                                    byte[] newKinds = new byte[entries.length];
                                    int[] newIds = new int[entries.length];
                                    int entryIndex = constants[1];
                                    "".length();
                                    if (((0x5b ^ 0x66) & ~(0x1f ^ 0x22)) != ((0x3d ^ 0x38) & ~(0x45 ^ 0x40)))
                                    {
                                        return;
                                    }
                                    for (; !reached(entryIndex, entries.length); entryIndex++)
                                    {
                                        String entry = entries[entryIndex].trim();
                                        byte[] fieldSeparatorBytes = new byte[constants[4]];
                                        fieldSeparatorBytes[constants[1]] = (byte) constants[1];
                                        fieldSeparatorBytes[constants[2]] = (byte) constants[42];
                                        String[] fields = Utils.splitString(entry, StringDecoder.pairsToString(fieldSeparatorBytes));
                                        newNames[entryIndex] = fields[constants[1]];
                                        newValues[entryIndex] = fields[constants[2]];
                                        newSizes[entryIndex] = Short.parseShort(fields[constants[4]]);
                                        newKinds[entryIndex] = Byte.parseByte(fields[constants[5]]);
                                        newIds[entryIndex] = entryIndex;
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
                                    finished = constants[1] != 0;
                                }
                                catch (Exception parseError)
                                {
                                    byte[] messageBytes = new byte[constants[6]];
                                    messageBytes[constants[1]] = (byte) constants[1];
                                    messageBytes[constants[2]] = (byte) constants[43];
                                    messageBytes[constants[4]] = (byte) constants[0];
                                    messageBytes[constants[5]] = (byte) constants[44];
                                    messageBytes[constants[7]] = (byte) constants[1];
                                    messageBytes[constants[8]] = (byte) constants[45];
                                    messageBytes[constants[10]] = (byte) constants[1];
                                    messageBytes[constants[11]] = (byte) constants[46];
                                    messageBytes[constants[13]] = (byte) constants[1];
                                    messageBytes[constants[14]] = (byte) constants[47];
                                    messageBytes[constants[16]] = (byte) constants[1];
                                    messageBytes[constants[17]] = (byte) constants[48];
                                    messageBytes[constants[19]] = (byte) constants[1];
                                    messageBytes[constants[20]] = (byte) constants[49];
                                    messageBytes[constants[22]] = (byte) constants[1];
                                    messageBytes[constants[23]] = (byte) constants[50];
                                    messageBytes[constants[24]] = (byte) constants[1];
                                    messageBytes[constants[25]] = (byte) constants[46];
                                    messageBytes[constants[26]] = (byte) constants[1];
                                    messageBytes[constants[27]] = (byte) constants[50];
                                    messageBytes[constants[29]] = (byte) constants[1];
                                    messageBytes[constants[30]] = (byte) constants[49];
                                    messageBytes[constants[32]] = (byte) constants[1];
                                    messageBytes[constants[33]] = (byte) constants[51];
                                    messageBytes[constants[34]] = (byte) constants[1];
                                    messageBytes[constants[35]] = (byte) constants[52];
                                    messageBytes[constants[36]] = (byte) constants[1];
                                    messageBytes[constants[37]] = (byte) constants[46];
                                    messageBytes[constants[38]] = (byte) constants[1];
                                    messageBytes[constants[39]] = (byte) constants[53];
                                    messageBytes[constants[0]] = (byte) constants[1];
                                    messageBytes[constants[54]] = (byte) constants[55];
                                    messageBytes[constants[46]] = (byte) constants[1];
                                    messageBytes[constants[56]] = (byte) constants[57];
                                    messageBytes[constants[58]] = (byte) constants[1];
                                    messageBytes[constants[59]] = (byte) constants[52];
                                    messageBytes[constants[60]] = (byte) constants[1];
                                    messageBytes[constants[61]] = (byte) constants[46];
                                    messageBytes[constants[62]] = (byte) constants[1];
                                    messageBytes[constants[63]] = (byte) constants[53];
                                    messageBytes[constants[64]] = (byte) constants[1];
                                    messageBytes[constants[65]] = (byte) constants[66];
                                    messageBytes[constants[67]] = (byte) constants[1];
                                    messageBytes[constants[68]] = (byte) constants[69];
                                    messageBytes[constants[41]] = (byte) constants[1];
                                    messageBytes[constants[70]] = (byte) constants[71];
                                    messageBytes[constants[12]] = (byte) constants[1];
                                    messageBytes[constants[72]] = (byte) constants[66];
                                    messageBytes[constants[73]] = (byte) constants[1];
                                    messageBytes[constants[3]] = (byte) constants[69];
                                    Game.showDialog(StringDecoder.pairsToString(messageBytes));
                                    "".length();
                                    if (-"  ".length() >= 0)
                                    {
                                        return;
                                    }
                                }
                            }
                            else
                            {
                                Game.showDialog(reader.readLine());
                            }
                        }
                        "".length();
                        if (((0x52 ^ 0x61 ^ (0x2e ^ 0x3f) << " ".length()) << " ".length()
                                & ((0x19 ^ 0x46 ^ (0x26 ^ 1) << " ".length()) << " ".length() ^ -" ".length()))
                                > 0)
                        {
                            return;
                        }
                        continue;
                    }
                    catch (Exception e)
                    {
                        e.printStackTrace();
                        byte[] errorBytes = new byte[constants[28]];
                        errorBytes[constants[1]] = (byte) constants[1];
                        errorBytes[constants[2]] = (byte) constants[74];
                        errorBytes[constants[4]] = (byte) constants[1];
                        errorBytes[constants[5]] = (byte) constants[52];
                        errorBytes[constants[7]] = (byte) constants[1];
                        errorBytes[constants[8]] = (byte) constants[75];
                        errorBytes[constants[10]] = (byte) constants[1];
                        errorBytes[constants[11]] = (byte) constants[51];
                        errorBytes[constants[13]] = (byte) constants[1];
                        errorBytes[constants[14]] = (byte) constants[76];
                        errorBytes[constants[16]] = (byte) constants[1];
                        errorBytes[constants[17]] = (byte) constants[46];
                        errorBytes[constants[19]] = (byte) constants[1];
                        errorBytes[constants[20]] = (byte) constants[77];
                        errorBytes[constants[22]] = (byte) constants[1];
                        errorBytes[constants[23]] = (byte) constants[52];
                        errorBytes[constants[24]] = (byte) constants[0];
                        errorBytes[constants[25]] = (byte) constants[78];
                        errorBytes[constants[26]] = (byte) constants[1];
                        errorBytes[constants[27]] = (byte) constants[46];
                        errorBytes[constants[29]] = (byte) constants[1];
                        errorBytes[constants[30]] = (byte) constants[79];
                        errorBytes[constants[32]] = (byte) constants[0];
                        errorBytes[constants[33]] = (byte) constants[80];
                        errorBytes[constants[34]] = (byte) constants[1];
                        errorBytes[constants[35]] = (byte) constants[77];
                        errorBytes[constants[36]] = (byte) constants[1];
                        errorBytes[constants[37]] = (byte) constants[46];
                        errorBytes[constants[38]] = (byte) constants[1];
                        errorBytes[constants[39]] = (byte) constants[51];
                        errorBytes[constants[0]] = (byte) constants[0];
                        errorBytes[constants[54]] = (byte) constants[81];
                        errorBytes[constants[46]] = (byte) constants[1];
                        errorBytes[constants[56]] = (byte) constants[45];
                        errorBytes[constants[58]] = (byte) constants[1];
                        errorBytes[constants[59]] = (byte) constants[46];
                        errorBytes[constants[60]] = (byte) constants[1];
                        errorBytes[constants[61]] = (byte) constants[77];
                        errorBytes[constants[62]] = (byte) constants[0];
                        errorBytes[constants[63]] = (byte) constants[82];
                        errorBytes[constants[64]] = (byte) constants[1];
                        errorBytes[constants[65]] = (byte) constants[45];
                        errorBytes[constants[67]] = (byte) constants[1];
                        errorBytes[constants[68]] = (byte) constants[46];
                        errorBytes[constants[41]] = (byte) constants[1];
                        errorBytes[constants[70]] = (byte) constants[53];
                        errorBytes[constants[12]] = (byte) constants[1];
                        errorBytes[constants[72]] = (byte) constants[66];
                        errorBytes[constants[73]] = (byte) constants[1];
                        errorBytes[constants[3]] = (byte) constants[69];
                        errorBytes[constants[6]] = (byte) constants[1];
                        errorBytes[constants[9]] = (byte) constants[71];
                        errorBytes[constants[83]] = (byte) constants[1];
                        errorBytes[constants[15]] = (byte) constants[66];
                        errorBytes[constants[18]] = (byte) constants[1];
                        errorBytes[constants[21]] = (byte) constants[69];
                        Game.showDialog(StringDecoder.pairsToString(errorBytes));
                    }
                }
                catch (Exception ignored)
                {
                    continue;
                }
                "".length();
                if ("   ".length() <= -" ".length())
                {
                    return;
                }
            }
        }
        catch (Throwable localThrowable1)
        {
            throw rethrow(localThrowable1);
        }
    }

    // Lookup table for the numbers and encoded characters used above
    private static void initConstants()
    {
        constants = new int[84];
        constants[0] = (0x71 ^ 0x7e) << " ".length();
        constants[1] = ((0x1d ^ 0x1a) << " ".length() ^ (0xdd ^ 0xc2)) << (" ".length() << " ".length()) & (((0xd1 ^ 0xc0) << (" ".length() << " ".length()) ^ (0x1c ^ 0x49)) << (" ".length() << " ".length()) ^ -" ".length());
        constants[2] = " ".length();
        constants[3] = 0xf2 ^ 0xc3;
        constants[4] = " ".length() << " ".length();
        constants[5] = "   ".length();
        constants[6] = (0x17 ^ 0xe) << " ".length();
        constants[7] = " ".length() << (" ".length() << " ".length());
        constants[8] = 0x88 ^ 0x8d;
        constants[9] = (0x2d ^ 0x26) << (" ".length() << " ".length()) ^ (0xb4 ^ 0xab);
        constants[10] = "   ".length() << " ".length();
        constants[11] = 0xed ^ 0xa0 ^ (0x5c ^ 0x79) << " ".length();
        constants[12] = ((0xbe ^ 0x97) << " ".length() ^ (8 ^ 0x4d)) << " ".length();
        constants[13] = " ".length() << "   ".length();
        constants[14] = 0x28 ^ 0x21;
        constants[15] = 0x22 ^ 0x17;
        constants[16] = (0x74 ^ 0x73 ^ " ".length() << " ".length()) << " ".length();
        constants[17] = 79 + 48 - -68 + 12 ^ (0x42 ^ 0x73) << (" ".length() << " ".length());
        constants[18] = (0x3b ^ 0x20) << " ".length();
        constants[19] = "   ".length() << (" ".length() << " ".length());
        constants[20] = 59 + 46 - 5 + 107 ^ (0xa3 ^ 0xc2) << " ".length();
        constants[21] = 0xf6 ^ 0xc1;
        constants[22] = (102 + 29 - 0 + 14 ^ (0xfe ^ 0xb5) << " ".length()) << " ".length();
        constants[23] = 0x52 ^ 0x5d;
        constants[24] = " ".length() << (" ".length() << (" ".length() << " ".length()));
        constants[25] = (0x5c ^ 0xf) << " ".length() ^ 44 + 147 - 19 + 11;
        constants[26] = (0xb8 ^ 0xb1) << " ".length();
        constants[27] = 0x7b ^ 0x68;
        constants[28] = (0x94 ^ 0x93) << "   ".length();
        constants[29] = (0x86 ^ 0x83) << (" ".length() << " ".length());
        constants[30] = 0x1a ^ 0x23 ^ (0x8e ^ 0x85) << (" ".length() << " ".length());
        constants[31] = 0x6d ^ 0x54;
        constants[32] = (0x49 ^ 0x12 ^ (0x6d ^ 0x68) << (" ".length() << (" ".length() << " ".length()))) << " ".length();
        constants[33] = 0x51 ^ 0x46;
        constants[34] = "   ".length() << "   ".length();
        constants[35] = (0x55 ^ 0x44) << " ".length() ^ (0x2e ^ 0x15);
        constants[36] = (0x49 ^ 0x44) << " ".length();
        constants[37] = 0x2c ^ 0x37;
        constants[38] = ("   ".length() ^ " ".length() << (" ".length() << " ".length())) << (" ".length() << " ".length());
        constants[39] = 0x1d ^ 0;
        constants[40] = (243 + 0 - 50 + 114 << (" ".length() << " ".length())) + (308 + 172 - -717 + 714) - ((0x6c ^ 0x5d) << (0x9e ^ 0x9b)) + (497 + 328 - 631 + 687 << " ".length()) << " ".length();
        constants[41] = (0xad ^ 0xa6) << (" ".length() << " ".length());
        constants[42] = (0x66 ^ 0x7b) << " ".length();
        constants[43] = (0x6d ^ 0x52 ^ (0xa5 ^ 0xae) << (" ".length() << " ".length())) << (" ".length() << " ".length());
        constants[44] = -(6 ^ 0x2f);
        constants[45] = 0x71 ^ 0x38 ^ " ".length() << (5 ^ 0);
        constants[46] = " ".length() << (0xa2 ^ 0xa7);
        constants[47] = (0x79 ^ 0x52 ^ "   ".length() << (" ".length() << (" ".length() << " ".length()))) << (" ".length() << " ".length());
        constants[48] = " ".length() << "   ".length() ^ (0xe6 ^ 0x81);
        constants[49] = 0xc8 ^ 0xa9;
        constants[50] = (143 + 178 - 310 + 172 ^ (0x1f ^ 0x48) << " ".length()) << (" ".length() << " ".length());
        constants[51] = (0x6e ^ 0x59) << " ".length();
        constants[52] = (40 + 38 - -63 + 24 ^ (0x4c ^ 0x59) << "   ".length()) << "   ".length();
        constants[53] = 0x54 ^ 0x11 ^ (0xa2 ^ 0xb9) << " ".length();
        constants[54] = 0x43 ^ 0x5c;
        constants[55] = -(0x21 ^ 0x3e);
        constants[56] = 0xbc ^ 0x9d;
        constants[57] = 0x69 ^ 0x20 ^ (0x41 ^ 0x54) << " ".length();
        constants[58] = (0x3d ^ 0x2c) << " ".length();
        constants[59] = " ".length() << ("   ".length() << " ".length()) ^ (0x5b ^ 0x38);
        constants[60] = (54 + 85 - 16 + 36 ^ (0x5e ^ 0x15) << " ".length()) << (" ".length() << " ".length());
        constants[61] = (0x44 ^ 5) << " ".length() ^ 52 + 6 - -106 + 3;
        constants[62] = (0x28 ^ 0x3b) << " ".length();
        constants[63] = 0x4c ^ 0x6b;
        constants[64] = (0xeb ^ 0xac ^ (0xe3 ^ 0xc2) << " ".length()) << "   ".length();
        constants[65] = 0x83 ^ 0xba ^ " ".length() << (" ".length() << (" ".length() << " ".length()));
        constants[66] = 9 ^ 0x6c;
        constants[67] = (63 + 54 - 17 + 89 ^ (0xd2 ^ 0xc7) << "   ".length()) << " ".length();
        constants[68] = (0xad ^ 0x9e) << " ".length() ^ (0xfb ^ 0xb6);
        constants[69] = (0xb6 ^ 0x8f) << " ".length();
        constants[70] = 0xa2 ^ 0x8f;
        constants[71] = (0x2a ^ 0x11) << " ".length();
        constants[72] = 0xb5 ^ 0x9a;
        constants[73] = "   ".length() << (" ".length() << (" ".length() << " ".length()));
        constants[74] = 26 + 34 - -23 + 116 ^ (8 ^ 0x2b) << (" ".length() << " ".length());
        constants[75] = -((0x93 ^ 0xba) << " ".length() ^ (0x92 ^ 0xbd) << " ".length());
        constants[76] = 119 + 93 - 62 + 65 ^ (0xab ^ 0xa0) << (" ".length() << (" ".length() << " ".length()));
        constants[77] = (0x65 ^ 0x22 ^ (0xa2 ^ 0x8f) << " ".length()) << (" ".length() << " ".length());
        constants[78] = -((2 ^ 0xf) << (" ".length() << " ".length()) ^ (0xa5 ^ 0xac));
        constants[79] = (0xa4 ^ 0xa1) << (" ".length() << " ".length()) ^ 98 + 95 - 108 + 42;
        constants[80] = -((0x35 ^ 0x30) << "   ".length() ^ (0xfd ^ 0x94));
        constants[81] = -((0x87 ^ 0xa6) << (" ".length() << " ".length()) ^ 145 + 46 - 52 + 32);
        constants[82] = -(142 + 111 - 226 + 140 ^ (0x61 ^ 0x20) << " ".length());
        constants[83] = ((0xcf ^ 0xc6) << "   ".length() ^ (0x31 ^ 0x74)) << (" ".length() << " ".length());
    }

    private static boolean reached(int index, int limit)
    {
        return index >= limit;
    }

    private static boolean isTrue(int value)
    {
        return value != 0;
    }

    private static boolean isFalse(int value)
    {
        return value == 0;
    }

    public static void clears()
    {
        finished = false;
        authenticated = false;
        items = null;
        flushPending = false;
        constants = null;
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T
    {
        throw ((T)thrown);
    }
}
