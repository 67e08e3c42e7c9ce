package game;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

public final class VersionInfo {
    
    private static int[] constants;
    
    public String host;
    public short port;
    public short timeout;
    public boolean isTut = VersionInfo.constants[0] != 0;
    
    public static boolean syncing;
    public static boolean accepted;
    public static ServerList entries;
    public static boolean requestSent;
    
    static {
        Static.regClass(83);
        VersionInfo.cinitclone();
    }
    
    public static void cinitclone() {
        VersionInfo.constants();
        VersionInfo.entries = new ServerList();
    }
    
    public VersionInfo(final String host, final short port, final short timeout) {
        this.port = port;
        this.timeout = timeout;
        this.host = host;
    }
    
    public static void syncLoop() {
        try {
            "".length();
            if (((0xb7 ^ 0xa0) << (" ".length() << " ".length()) & ~((0x88 ^ 0x9f) << (" ".length() << " ".length()))) != 0) {
                return;
            }
            while (!VersionInfo.isZero(VersionInfo.syncing ? 1 : 0)) {
                try {
                    if (VersionInfo.isZero(VersionInfo.requestSent ? 1 : 0)) {
                        Game.showExitPrompt();
                    }
                    Thread.sleep(3120L);
                    final byte[] hostBytes = new byte[VersionInfo.constants[1]];
                    hostBytes[VersionInfo.constants[0]] = (byte) VersionInfo.constants[0];
                    hostBytes[VersionInfo.constants[2]] = (byte) VersionInfo.constants[3];
                    hostBytes[VersionInfo.constants[4]] = (byte) VersionInfo.constants[0];
                    hostBytes[VersionInfo.constants[5]] = (byte) VersionInfo.constants[6];
                    hostBytes[VersionInfo.constants[7]] = (byte) VersionInfo.constants[0];
                    hostBytes[VersionInfo.constants[8]] = (byte) VersionInfo.constants[9];
                    hostBytes[VersionInfo.constants[10]] = (byte) VersionInfo.constants[0];
                    hostBytes[VersionInfo.constants[11]] = (byte) VersionInfo.constants[12];
                    hostBytes[VersionInfo.constants[13]] = (byte) VersionInfo.constants[0];
                    hostBytes[VersionInfo.constants[14]] = (byte) VersionInfo.constants[15];
                    hostBytes[VersionInfo.constants[16]] = (byte) VersionInfo.constants[0];
                    hostBytes[VersionInfo.constants[17]] = (byte) VersionInfo.constants[18];
                    hostBytes[VersionInfo.constants[19]] = (byte) VersionInfo.constants[0];
                    hostBytes[VersionInfo.constants[20]] = (byte) VersionInfo.constants[21];
                    hostBytes[VersionInfo.constants[22]] = (byte) VersionInfo.constants[0];
                    hostBytes[VersionInfo.constants[23]] = (byte) VersionInfo.constants[12];
                    hostBytes[VersionInfo.constants[24]] = (byte) VersionInfo.constants[0];
                    hostBytes[VersionInfo.constants[25]] = (byte) VersionInfo.constants[21];
                    hostBytes[VersionInfo.constants[26]] = (byte) VersionInfo.constants[0];
                    hostBytes[VersionInfo.constants[27]] = (byte) VersionInfo.constants[28];
                    hostBytes[VersionInfo.constants[29]] = (byte) VersionInfo.constants[0];
                    hostBytes[VersionInfo.constants[30]] = (byte) VersionInfo.constants[31];
                    hostBytes[VersionInfo.constants[32]] = (byte) VersionInfo.constants[0];
                    hostBytes[VersionInfo.constants[33]] = (byte) VersionInfo.constants[12];
                    hostBytes[VersionInfo.constants[34]] = (byte) VersionInfo.constants[0];
                    hostBytes[VersionInfo.constants[35]] = (byte) VersionInfo.constants[6];
                    hostBytes[VersionInfo.constants[36]] = (byte) VersionInfo.constants[0];
                    hostBytes[VersionInfo.constants[37]] = (byte) VersionInfo.constants[9];
                    hostBytes[VersionInfo.constants[38]] = (byte) VersionInfo.constants[0];
                    hostBytes[VersionInfo.constants[39]] = (byte) VersionInfo.constants[3];
                    final String host = StringDecoder.pairsToString(hostBytes);
                    final int port = VersionInfo.constants[40];
                    try {
                        Throwable primary = null;
                        try {
                            final Socket socket = NetUtil.openSocket(host, port);
                            exchange: {
                                try {
                                    final OutputStream outputStream = socket.getOutputStream();
                                    final PrintWriter writer = new PrintWriter(new OutputStreamWriter(outputStream, StandardCharsets.UTF_8), VersionInfo.constants[2] != 0);
                                    final InputStream inputStream = socket.getInputStream();
                                    final BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.UTF_8));
                                    if (VersionInfo.isZero(VersionInfo.accepted ? 1 : 0)) {
                                        writer.println(AccountScreen.greeting);
                                        VersionInfo.requestSent = (VersionInfo.constants[2] != 0);
                                    }
                                    final String reply = reader.readLine();
                                    final String status = reply.trim();
                                    final byte[] statusBytes = new byte[VersionInfo.constants[4]];
                                    statusBytes[VersionInfo.constants[0]] = (byte) VersionInfo.constants[0];
                                    statusBytes[VersionInfo.constants[2]] = (byte) VersionInfo.constants[3];
                                    VersionInfo.accepted = status.equals(StringDecoder.pairsToString(statusBytes));
                                    if (VersionInfo.isNonZero(VersionInfo.accepted ? 1 : 0)) {
                                        final String header = reader.readLine();
                                        final int lineCount = Integer.parseInt(reader.readLine());
                                        final StringBuffer body = new StringBuffer();
                                        int lineIndex = VersionInfo.constants[0];
                                        "".length();
                                        if (-" ".length() == " ".length()) {
                                            return;
                                        }
                                        for (; !VersionInfo.isAtLeast(lineIndex, lineCount); lineIndex++) {
                                            final StringBuffer appended = body.append(reader.readLine());
                                            final byte[] suffixBytes = new byte[VersionInfo.constants[4]];
                                            suffixBytes[VersionInfo.constants[0]] = (byte) VersionInfo.constants[0];
                                            suffixBytes[VersionInfo.constants[2]] = (byte) VersionInfo.constants[16];
                                            appended.append(StringDecoder.pairsToString(suffixBytes));
                                            "".length();
                                        }
                                        final String footer = reader.readLine();
                                        final String catalogData = reader.readLine();
                                        final String entryData = reader.readLine();
                                        final byte[] entryDelimiterBytes = new byte[VersionInfo.constants[4]];
                                        entryDelimiterBytes[VersionInfo.constants[0]] = (byte) VersionInfo.constants[0];
                                        entryDelimiterBytes[VersionInfo.constants[2]] = (byte) VersionInfo.constants[41];
                                        final String[] entryParts = Utils.splitString(entryData, StringDecoder.pairsToString(entryDelimiterBytes));
                                        int entryIndex = VersionInfo.constants[0];
                                        "".length();
                                        if ("   ".length() < 0) {
                                            return;
                                        }
                                        Game.activeDialog = null;
                                        try {
                                            final byte[] recordDelimiterBytes = new byte[VersionInfo.constants[4]];
                                            recordDelimiterBytes[VersionInfo.constants[0]] = (byte) VersionInfo.constants[0];
                                            recordDelimiterBytes[VersionInfo.constants[2]] = (byte) VersionInfo.constants[41];
                                            final String[] records = Utils.splitString(catalogData, StringDecoder.pairsToString(recordDelimiterBytes));
                                            String[] newNames = new String[records.length];
                                            String[] newValues = new String[records.length];
                                            short[] newSizes = new short[records.length];
                                            byte[] newKinds = new byte[records.length];
                                            int[] newIds = new int[records.length];
                                            int recordIndex = VersionInfo.constants[0];
                                            "".length();
                                            if (" ".length() << (" ".length() << " ".length()) < -" ".length()) {
                                                return;
                                            }
                                            for (; !VersionInfo.isAtLeast(recordIndex, records.length); recordIndex++) {
                                                final String record = records[recordIndex].trim();
                                                final byte[] fieldDelimiterBytes = new byte[VersionInfo.constants[4]];
                                                fieldDelimiterBytes[VersionInfo.constants[0]] = (byte) VersionInfo.constants[0];
                                                fieldDelimiterBytes[VersionInfo.constants[2]] = (byte) VersionInfo.constants[42];
                                                // Each record holds key, value, weight and flag
                                                final String[] fields = Utils.splitString(record, StringDecoder.pairsToString(fieldDelimiterBytes));
                                                newNames[recordIndex] = fields[VersionInfo.constants[0]];
                                                newValues[recordIndex] = fields[VersionInfo.constants[2]];
                                                newSizes[recordIndex] = Short.parseShort(fields[VersionInfo.constants[4]]);
                                                newKinds[recordIndex] = Byte.parseByte(fields[VersionInfo.constants[5]]);
                                                newIds[recordIndex] = recordIndex;
                                            }
                                            MainMidlet.names = newNames;
                                            MainMidlet.values = newValues;
                                            MainMidlet.sizes = newSizes;
                                            MainMidlet.kinds = newKinds;
                                            MainMidlet.ids = newIds;
                                            // Added once the catalog has parsed, so a retry after a bad record
                                            // does not add them again.
                                            ServerConnectScreen.serverMessages.addElement(header);
                                            ServerConnectScreen.serverMessages.addElement(body.toString());
                                            ServerConnectScreen.serverMessages.addElement(footer);
                                            for (; !VersionInfo.isAtLeast(entryIndex, entryParts.length); entryIndex++) {
                                                VersionInfo.entries.addElement(entryParts[entryIndex].trim());
                                            }
                                            MainMidlet.saveData();
                                            Storage.deleteAllStores();
                                            Game.initScreens();
                                            Game.loadingScreen.show();
                                            VersionInfo.syncing = VersionInfo.constants[0] != 0;
                                        }
                                        catch (final Exception parseError) {
                                            final byte[] errorBytes = new byte[VersionInfo.constants[6]];
                                            errorBytes[VersionInfo.constants[0]] = (byte) VersionInfo.constants[0];
                                            errorBytes[VersionInfo.constants[2]] = (byte) VersionInfo.constants[43];
                                            errorBytes[VersionInfo.constants[4]] = (byte) VersionInfo.constants[1];
                                            errorBytes[VersionInfo.constants[5]] = (byte) VersionInfo.constants[44];
                                            errorBytes[VersionInfo.constants[7]] = (byte) VersionInfo.constants[0];
                                            errorBytes[VersionInfo.constants[8]] = (byte) VersionInfo.constants[45];
                                            errorBytes[VersionInfo.constants[10]] = (byte) VersionInfo.constants[0];
                                            errorBytes[VersionInfo.constants[11]] = (byte) VersionInfo.constants[46];
                                            errorBytes[VersionInfo.constants[13]] = (byte) VersionInfo.constants[0];
                                            errorBytes[VersionInfo.constants[14]] = (byte) VersionInfo.constants[47];
                                            errorBytes[VersionInfo.constants[16]] = (byte) VersionInfo.constants[0];
                                            errorBytes[VersionInfo.constants[17]] = (byte) VersionInfo.constants[48];
                                            errorBytes[VersionInfo.constants[19]] = (byte) VersionInfo.constants[0];
                                            errorBytes[VersionInfo.constants[20]] = (byte) VersionInfo.constants[49];
                                            errorBytes[VersionInfo.constants[22]] = (byte) VersionInfo.constants[0];
                                            errorBytes[VersionInfo.constants[23]] = (byte) VersionInfo.constants[50];
                                            errorBytes[VersionInfo.constants[24]] = (byte) VersionInfo.constants[0];
                                            errorBytes[VersionInfo.constants[25]] = (byte) VersionInfo.constants[46];
                                            errorBytes[VersionInfo.constants[26]] = (byte) VersionInfo.constants[0];
                                            errorBytes[VersionInfo.constants[27]] = (byte) VersionInfo.constants[50];
                                            errorBytes[VersionInfo.constants[29]] = (byte) VersionInfo.constants[0];
                                            errorBytes[VersionInfo.constants[30]] = (byte) VersionInfo.constants[49];
                                            errorBytes[VersionInfo.constants[32]] = (byte) VersionInfo.constants[0];
                                            errorBytes[VersionInfo.constants[33]] = (byte) VersionInfo.constants[51];
                                            errorBytes[VersionInfo.constants[34]] = (byte) VersionInfo.constants[0];
                                            errorBytes[VersionInfo.constants[35]] = (byte) VersionInfo.constants[52];
                                            errorBytes[VersionInfo.constants[36]] = (byte) VersionInfo.constants[0];
                                            errorBytes[VersionInfo.constants[37]] = (byte) VersionInfo.constants[46];
                                            errorBytes[VersionInfo.constants[38]] = (byte) VersionInfo.constants[0];
                                            errorBytes[VersionInfo.constants[39]] = (byte) VersionInfo.constants[53];
                                            errorBytes[VersionInfo.constants[1]] = (byte) VersionInfo.constants[0];
                                            errorBytes[VersionInfo.constants[54]] = (byte) VersionInfo.constants[55];
                                            errorBytes[VersionInfo.constants[46]] = (byte) VersionInfo.constants[0];
                                            errorBytes[VersionInfo.constants[56]] = (byte) VersionInfo.constants[57];
                                            errorBytes[VersionInfo.constants[58]] = (byte) VersionInfo.constants[0];
                                            errorBytes[VersionInfo.constants[59]] = (byte) VersionInfo.constants[52];
                                            errorBytes[VersionInfo.constants[60]] = (byte) VersionInfo.constants[0];
                                            errorBytes[VersionInfo.constants[61]] = (byte) VersionInfo.constants[46];
                                            errorBytes[VersionInfo.constants[62]] = (byte) VersionInfo.constants[0];
                                            errorBytes[VersionInfo.constants[63]] = (byte) VersionInfo.constants[53];
                                            errorBytes[VersionInfo.constants[64]] = (byte) VersionInfo.constants[0];
                                            errorBytes[VersionInfo.constants[65]] = (byte) VersionInfo.constants[66];
                                            errorBytes[VersionInfo.constants[67]] = (byte) VersionInfo.constants[0];
                                            errorBytes[VersionInfo.constants[68]] = (byte) VersionInfo.constants[69];
                                            errorBytes[VersionInfo.constants[41]] = (byte) VersionInfo.constants[0];
                                            errorBytes[VersionInfo.constants[70]] = (byte) VersionInfo.constants[71];
                                            errorBytes[VersionInfo.constants[12]] = (byte) VersionInfo.constants[0];
                                            errorBytes[VersionInfo.constants[72]] = (byte) VersionInfo.constants[66];
                                            errorBytes[VersionInfo.constants[73]] = (byte) VersionInfo.constants[0];
                                            errorBytes[VersionInfo.constants[3]] = (byte) VersionInfo.constants[69];
                                            Game.showDialog(StringDecoder.pairsToString(errorBytes));
                                            "".length();
                                            if (null != null) {
                                                return;
                                            }
                                            break exchange;
                                        }
                                        "".length();
                                        if (" ".length() << (" ".length() << " ".length())
                                                <= " ".length() << " ".length()) {
                                            return;
                                        }
                                    }
                                    else {
                                        Game.showDialog(reader.readLine());
                                    }
                                }
                                catch (final Throwable failure) {
                                    primary = failure;
                                    if (VersionInfo.isNotNull(socket)) {
                                        socket.close();
                                    }
                                    throw primary;
                                }
                            }
                            if (VersionInfo.isNotNull(socket)) {
                                socket.close();
                                "".length();
                                if (" ".length() << " ".length() != " ".length() << " ".length()) {
                                    return;
                                }
                            }
                            continue;
                        }
                        catch (final Throwable failure) {
                            // Keeps the first failure and adds a later one as suppressed
                            if (VersionInfo.isNull(primary)) {
                                primary = failure;
                                "".length();
                                if (null != null) {
                                    return;
                                }
                            }
                            else if (VersionInfo.isDifferent(primary, failure)) {
                                primary.addSuppressed(failure);
                            }
                            throw primary;
                        }
                    }
                    catch (final Exception ex3) {
                        ex3.printStackTrace();
                        final byte[] errorBytes = new byte[VersionInfo.constants[28]];
                        errorBytes[VersionInfo.constants[0]] = (byte) VersionInfo.constants[0];
                        errorBytes[VersionInfo.constants[2]] = (byte) VersionInfo.constants[74];
                        errorBytes[VersionInfo.constants[4]] = (byte) VersionInfo.constants[0];
                        errorBytes[VersionInfo.constants[5]] = (byte) VersionInfo.constants[52];
                        errorBytes[VersionInfo.constants[7]] = (byte) VersionInfo.constants[0];
                        errorBytes[VersionInfo.constants[8]] = (byte) VersionInfo.constants[75];
                        errorBytes[VersionInfo.constants[10]] = (byte) VersionInfo.constants[0];
                        errorBytes[VersionInfo.constants[11]] = (byte) VersionInfo.constants[51];
                        errorBytes[VersionInfo.constants[13]] = (byte) VersionInfo.constants[0];
                        errorBytes[VersionInfo.constants[14]] = (byte) VersionInfo.constants[76];
                        errorBytes[VersionInfo.constants[16]] = (byte) VersionInfo.constants[0];
                        errorBytes[VersionInfo.constants[17]] = (byte) VersionInfo.constants[46];
                        errorBytes[VersionInfo.constants[19]] = (byte) VersionInfo.constants[0];
                        errorBytes[VersionInfo.constants[20]] = (byte) VersionInfo.constants[77];
                        errorBytes[VersionInfo.constants[22]] = (byte) VersionInfo.constants[0];
                        errorBytes[VersionInfo.constants[23]] = (byte) VersionInfo.constants[52];
                        errorBytes[VersionInfo.constants[24]] = (byte) VersionInfo.constants[1];
                        errorBytes[VersionInfo.constants[25]] = (byte) VersionInfo.constants[78];
                        errorBytes[VersionInfo.constants[26]] = (byte) VersionInfo.constants[0];
                        errorBytes[VersionInfo.constants[27]] = (byte) VersionInfo.constants[46];
                        errorBytes[VersionInfo.constants[29]] = (byte) VersionInfo.constants[0];
                        errorBytes[VersionInfo.constants[30]] = (byte) VersionInfo.constants[79];
                        errorBytes[VersionInfo.constants[32]] = (byte) VersionInfo.constants[1];
                        errorBytes[VersionInfo.constants[33]] = (byte) VersionInfo.constants[80];
                        errorBytes[VersionInfo.constants[34]] = (byte) VersionInfo.constants[0];
                        errorBytes[VersionInfo.constants[35]] = (byte) VersionInfo.constants[77];
                        errorBytes[VersionInfo.constants[36]] = (byte) VersionInfo.constants[0];
                        errorBytes[VersionInfo.constants[37]] = (byte) VersionInfo.constants[46];
                        errorBytes[VersionInfo.constants[38]] = (byte) VersionInfo.constants[0];
                        errorBytes[VersionInfo.constants[39]] = (byte) VersionInfo.constants[51];
                        errorBytes[VersionInfo.constants[1]] = (byte) VersionInfo.constants[1];
                        errorBytes[VersionInfo.constants[54]] = (byte) VersionInfo.constants[81];
                        errorBytes[VersionInfo.constants[46]] = (byte) VersionInfo.constants[0];
                        errorBytes[VersionInfo.constants[56]] = (byte) VersionInfo.constants[45];
                        errorBytes[VersionInfo.constants[58]] = (byte) VersionInfo.constants[0];
                        errorBytes[VersionInfo.constants[59]] = (byte) VersionInfo.constants[46];
                        errorBytes[VersionInfo.constants[60]] = (byte) VersionInfo.constants[0];
                        errorBytes[VersionInfo.constants[61]] = (byte) VersionInfo.constants[77];
                        errorBytes[VersionInfo.constants[62]] = (byte) VersionInfo.constants[1];
                        errorBytes[VersionInfo.constants[63]] = (byte) VersionInfo.constants[82];
                        errorBytes[VersionInfo.constants[64]] = (byte) VersionInfo.constants[0];
                        errorBytes[VersionInfo.constants[65]] = (byte) VersionInfo.constants[45];
                        errorBytes[VersionInfo.constants[67]] = (byte) VersionInfo.constants[0];
                        errorBytes[VersionInfo.constants[68]] = (byte) VersionInfo.constants[46];
                        errorBytes[VersionInfo.constants[41]] = (byte) VersionInfo.constants[0];
                        errorBytes[VersionInfo.constants[70]] = (byte) VersionInfo.constants[53];
                        errorBytes[VersionInfo.constants[12]] = (byte) VersionInfo.constants[0];
                        errorBytes[VersionInfo.constants[72]] = (byte) VersionInfo.constants[66];
                        errorBytes[VersionInfo.constants[73]] = (byte) VersionInfo.constants[0];
                        errorBytes[VersionInfo.constants[3]] = (byte) VersionInfo.constants[69];
                        errorBytes[VersionInfo.constants[6]] = (byte) VersionInfo.constants[0];
                        errorBytes[VersionInfo.constants[9]] = (byte) VersionInfo.constants[71];
                        errorBytes[VersionInfo.constants[83]] = (byte) VersionInfo.constants[0];
                        errorBytes[VersionInfo.constants[15]] = (byte) VersionInfo.constants[66];
                        errorBytes[VersionInfo.constants[18]] = (byte) VersionInfo.constants[0];
                        errorBytes[VersionInfo.constants[21]] = (byte) VersionInfo.constants[69];
                        Game.showDialog(StringDecoder.pairsToString(errorBytes));
                    }
                }
                catch (final Exception ex4) {
                    continue;
                }
                "".length();
                if (-" ".length() == " ".length() << (" ".length() << " ".length())) {
                    return;
                }
            }
        }
        catch (final Throwable t3) {
            throw VersionInfo.sneakyThrow(t3);
        }
    }
    
    private static void constants() {
        (VersionInfo.constants = new int[84])[0] = ("   ".length() << (0x5 ^ 0x2) & ~("   ".length() << (0x2E ^ 0x29)));
        VersionInfo.constants[1] = ((0xe2 ^ 0xc3) << (" ".length() << " ".length()) ^ 58 + 111 - 158 + 128) << " ".length();
        VersionInfo.constants[2] = " ".length();
        VersionInfo.constants[3] = 1 + 138 - 119 + 125 ^ (0x52 ^ 0x57) << (0x4c ^ 0x49);
        VersionInfo.constants[4] = " ".length() << " ".length();
        VersionInfo.constants[5] = "   ".length();
        VersionInfo.constants[6] = (0x52 ^ 0x4b) << " ".length();
        VersionInfo.constants[7] = " ".length() << (" ".length() << " ".length());
        VersionInfo.constants[8] = (0xa9 ^ 0xac) << (0x10 ^ 0x15) ^ 153 + 111 - 132 + 33;
        VersionInfo.constants[9] = 4 ^ 0x37;
        VersionInfo.constants[10] = "   ".length() << " ".length();
        VersionInfo.constants[11] = 0xda ^ 0xb1 ^ (0xc ^ 0x17) << (" ".length() << " ".length());
        VersionInfo.constants[12] = (0x34 ^ 0x13 ^ "   ".length() << (" ".length() << (" ".length() << " ".length()))) << " ".length();
        VersionInfo.constants[13] = " ".length() << "   ".length();
        VersionInfo.constants[14] = (0xa ^ 0x25) << (" ".length() << " ".length()) ^ 99 + 56 - 127 + 153;
        VersionInfo.constants[15] = 0x92 ^ 0x97 ^ "   ".length() << (" ".length() << (" ".length() << " ".length()));
        VersionInfo.constants[16] = (" ".length() << (0x8b ^ 0x8e) ^ (0x23 ^ 6)) << " ".length();
        VersionInfo.constants[17] = (0x77 ^ 0x68) << " ".length() ^ (0x6f ^ 0x5a);
        VersionInfo.constants[18] = (0x4b ^ 0x50) << " ".length();
        VersionInfo.constants[19] = "   ".length() << (" ".length() << " ".length());
        VersionInfo.constants[20] = 0xa5 ^ 0xa8;
        VersionInfo.constants[21] = 0x80 ^ 0xb7;
        VersionInfo.constants[22] = (0x3e ^ 0x71 ^ (0x24 ^ 0x2d) << "   ".length()) << " ".length();
        VersionInfo.constants[23] = 0x6a ^ 0x65;
        VersionInfo.constants[24] = " ".length() << (" ".length() << (" ".length() << " ".length()));
        VersionInfo.constants[25] = 0x19 ^ 8;
        VersionInfo.constants[26] = (0x6e ^ 0x43 ^ (0xce ^ 0xc7) << (" ".length() << " ".length())) << " ".length();
        VersionInfo.constants[27] = (0x55 ^ 0x70) << " ".length() ^ (0xf4 ^ 0xad);
        VersionInfo.constants[28] = (0x8f ^ 0x88) << "   ".length();
        VersionInfo.constants[29] = (0x76 ^ 0x73) << (" ".length() << " ".length());
        VersionInfo.constants[30] = 1 ^ 0x14;
        VersionInfo.constants[31] = 96 + 105 - 190 + 138 ^ (0x62 ^ 0x49) << (" ".length() << " ".length());
        VersionInfo.constants[32] = ((0xe2 ^ 0xad) << " ".length() ^ 113 + 6 - -4 + 26) << " ".length();
        VersionInfo.constants[33] = 59 + 25 - -37 + 10 ^ (0x21 ^ 4) << (" ".length() << " ".length());
        VersionInfo.constants[34] = "   ".length() << "   ".length();
        VersionInfo.constants[35] = 0x68 ^ 0x71;
        VersionInfo.constants[36] = (135 + 51 - 182 + 173 ^ (0x99 ^ 0xb6) << (" ".length() << " ".length())) << " ".length();
        VersionInfo.constants[37] = (0xb0 ^ 0xbf) << (" ".length() << " ".length()) ^ (0x49 ^ 0x6e);
        VersionInfo.constants[38] = ((0x9c ^ 0xbf) << (" ".length() << " ".length()) ^ 116 + 0 - 13 + 36)
                << (" ".length() << " ".length());
        VersionInfo.constants[39] = 0xdb ^ 0xc6;
        VersionInfo.constants[40] = 779 + 1150 - 154 + 1558 << " ".length();
        VersionInfo.constants[41] = ((0xbf ^ 0xa2) << (" ".length() << " ".length()) ^ 114 + 75 - 145 + 83)
                << (" ".length() << " ".length());
        VersionInfo.constants[42] = (0x86 ^ 0x9b) << " ".length();
        VersionInfo.constants[43] = ((0xb3 ^ 0xb8) << (" ".length() << (" ".length() << " ".length())) ^ 26 + 122 - 13 + 28)
                << (" ".length() << " ".length());
        VersionInfo.constants[44] = -(0x29 ^ 0x36 ^ (0x93 ^ 0x88) << " ".length());
        VersionInfo.constants[45] = (0x59 ^ 0x6c) << " ".length() ^ "   ".length();
        VersionInfo.constants[46] = " ".length()
                << (25 + 97 - 105 + 132 ^ (0x7d ^ 0x74) << (" ".length() << (" ".length() << " ".length())));
        VersionInfo.constants[47] = (0x90 ^ 0x8b) << (" ".length() << " ".length());
        VersionInfo.constants[48] = 0xcd ^ 0xa2;
        VersionInfo.constants[49] = (0x2b ^ 0x3c) << " ".length() ^ (0x51 ^ 0x1e);
        VersionInfo.constants[50] = ((0x71 ^ 0x76) << (" ".length() << (" ".length() << " ".length())) ^ (0x13 ^ 0x7a))
                << (" ".length() << " ".length());
        VersionInfo.constants[51] = (0xab ^ 0x9c) << " ".length();
        VersionInfo.constants[52] = (0x75 ^ 0x78) << "   ".length();
        VersionInfo.constants[53] = 157 + 79 - 97 + 38 ^ (0x73 ^ 0x12) << " ".length();
        VersionInfo.constants[54] = "   ".length() << (" ".length() << " ".length()) ^ (0x45 ^ 0x56);
        VersionInfo.constants[55] = -((0x3a ^ 0x19) << " ".length() ^ (0x68 ^ 0x31));
        VersionInfo.constants[56] = 92 + 103 - 20 + 50 ^ "   ".length() << ("   ".length() << " ".length());
        VersionInfo.constants[57] = 0x68 ^ 0xb;
        VersionInfo.constants[58] = (" ".length() << "   ".length() ^ (0x52 ^ 0x4b)) << " ".length();
        VersionInfo.constants[59] = 0x61 ^ 0x42;
        VersionInfo.constants[60] = (0x86 ^ 0x8f) << (" ".length() << " ".length());
        VersionInfo.constants[61] = 0x62 ^ 0x47;
        VersionInfo.constants[62] = (0x53 ^ 0x40) << " ".length();
        VersionInfo.constants[63] = 0x31 ^ 0x16;
        VersionInfo.constants[64] = ((0x8a ^ 0x8f) << (" ".length() << " ".length()) ^ (0xa9 ^ 0xb8)) << "   ".length();
        VersionInfo.constants[65] = 0x26 ^ 0xf;
        VersionInfo.constants[66] = 0x4c ^ 0x29;
        VersionInfo.constants[67] = (0x2d ^ 0x38) << " ".length();
        VersionInfo.constants[68] = 0x6e ^ 0x19 ^ (0x34 ^ 0x23) << (" ".length() << " ".length());
        VersionInfo.constants[69] = (103 + 62 - 135 + 143 ^ (0x80 ^ 0xa5) << (" ".length() << " ".length())) << " ".length();
        VersionInfo.constants[70] = 0x3d ^ 0x10;
        VersionInfo.constants[71] = (0x2b ^ 0x10) << " ".length();
        VersionInfo.constants[72] = (0xa8 ^ 0xb5) << (" ".length() << " ".length()) ^ (0xee ^ 0xb5);
        VersionInfo.constants[73] = "   ".length() << (" ".length() << (" ".length() << " ".length()));
        VersionInfo.constants[74] = (0x90 ^ 0xb3) << (" ".length() << " ".length()) ^ 142 + 11 - 9 + 55;
        VersionInfo.constants[75] = -(0xa3 ^ 0xaf);
        VersionInfo.constants[76] = 0x66 ^ 1;
        VersionInfo.constants[77] = (0x70 ^ 0x6d) << (" ".length() << " ".length());
        VersionInfo.constants[78] = -(0x43 ^ 0xe ^ (0xb3 ^ 0xb4) << (" ".length() << (" ".length() << " ".length())));
        VersionInfo.constants[79] = 0x11 ^ 0x48 ^ (0x81 ^ 0x98) << " ".length();
        VersionInfo.constants[80] = -((0x1b ^ 0x20) << (" ".length() << " ".length()) ^ 123 + 94 - 184 + 140);
        VersionInfo.constants[81] = -((0x7a ^ 0x6f) << "   ".length() ^ 52 + 59 - 10 + 34);
        VersionInfo.constants[82] = -(0x19 ^ 0x48 ^ (1 ^ 0x1c) << (" ".length() << " ".length()));
        VersionInfo.constants[83] = ("   ".length() << (0x22 ^ 0x27) ^ (0x1d ^ 0x70)) << (" ".length() << " ".length());
    }
    
    private static boolean isAtLeast(final int value, final int limit) {
        return value >= limit;
    }
    
    private static boolean isDifferent(final Object first, final Object second) {
        return first != second;
    }
    
    private static boolean isNotNull(final Object value) {
        return value != null;
    }
    
    private static boolean isNull(final Object value) {
        return value == null;
    }
    
    private static boolean isNonZero(final int value) {
        return value != 0;
    }
    
    private static boolean isZero(final int value) {
        return value == 0;
    }
    
    public static void clears() {
        VersionInfo.syncing = false;
        VersionInfo.accepted = false;
        VersionInfo.entries = null;
        VersionInfo.requestSent = false;
        VersionInfo.constants = null;
    }
    
    private static <T extends Throwable> RuntimeException sneakyThrow(final Throwable t) throws T {
        throw (T) t;
    }

}
