package app;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

public final class ServerSync {
    
    private static int[] constants;
    
    public String host;
    public short port;
    public short timeout;
    public boolean isTut = ServerSync.constants[0] != 0;
    
    public static boolean syncing;
    public static boolean accepted;
    public static EntryList entries;
    public static boolean requestSent;
    
    static {
        Static.regClass(83);
        ServerSync.cinitclone();
    }
    
    public static void cinitclone() {
        ServerSync.constants();
        ServerSync.entries = new EntryList();
    }
    
    public ServerSync(final String host, final short port, final short timeout) {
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
            while (!ServerSync.isZero(ServerSync.syncing ? 1 : 0)) {
                try {
                    if (ServerSync.isZero(ServerSync.requestSent ? 1 : 0)) {
                        Game.showDefaultInfo();
                    }
                    Thread.sleep(3120L);
                    final byte[] hostBytes = new byte[ServerSync.constants[1]];
                    hostBytes[ServerSync.constants[0]] = (byte) ServerSync.constants[0];
                    hostBytes[ServerSync.constants[2]] = (byte) ServerSync.constants[3];
                    hostBytes[ServerSync.constants[4]] = (byte) ServerSync.constants[0];
                    hostBytes[ServerSync.constants[5]] = (byte) ServerSync.constants[6];
                    hostBytes[ServerSync.constants[7]] = (byte) ServerSync.constants[0];
                    hostBytes[ServerSync.constants[8]] = (byte) ServerSync.constants[9];
                    hostBytes[ServerSync.constants[10]] = (byte) ServerSync.constants[0];
                    hostBytes[ServerSync.constants[11]] = (byte) ServerSync.constants[12];
                    hostBytes[ServerSync.constants[13]] = (byte) ServerSync.constants[0];
                    hostBytes[ServerSync.constants[14]] = (byte) ServerSync.constants[15];
                    hostBytes[ServerSync.constants[16]] = (byte) ServerSync.constants[0];
                    hostBytes[ServerSync.constants[17]] = (byte) ServerSync.constants[18];
                    hostBytes[ServerSync.constants[19]] = (byte) ServerSync.constants[0];
                    hostBytes[ServerSync.constants[20]] = (byte) ServerSync.constants[21];
                    hostBytes[ServerSync.constants[22]] = (byte) ServerSync.constants[0];
                    hostBytes[ServerSync.constants[23]] = (byte) ServerSync.constants[12];
                    hostBytes[ServerSync.constants[24]] = (byte) ServerSync.constants[0];
                    hostBytes[ServerSync.constants[25]] = (byte) ServerSync.constants[21];
                    hostBytes[ServerSync.constants[26]] = (byte) ServerSync.constants[0];
                    hostBytes[ServerSync.constants[27]] = (byte) ServerSync.constants[28];
                    hostBytes[ServerSync.constants[29]] = (byte) ServerSync.constants[0];
                    hostBytes[ServerSync.constants[30]] = (byte) ServerSync.constants[31];
                    hostBytes[ServerSync.constants[32]] = (byte) ServerSync.constants[0];
                    hostBytes[ServerSync.constants[33]] = (byte) ServerSync.constants[12];
                    hostBytes[ServerSync.constants[34]] = (byte) ServerSync.constants[0];
                    hostBytes[ServerSync.constants[35]] = (byte) ServerSync.constants[6];
                    hostBytes[ServerSync.constants[36]] = (byte) ServerSync.constants[0];
                    hostBytes[ServerSync.constants[37]] = (byte) ServerSync.constants[9];
                    hostBytes[ServerSync.constants[38]] = (byte) ServerSync.constants[0];
                    hostBytes[ServerSync.constants[39]] = (byte) ServerSync.constants[3];
                    final String host = ByteText.bytesToString(hostBytes);
                    final int port = ServerSync.constants[40];
                    try {
                        Throwable primary = null;
                        try {
                            final Socket socket = Net.openSocket(host, port);
                            exchange: {
                                try {
                                    final OutputStream outputStream = socket.getOutputStream();
                                    final PrintWriter writer = new PrintWriter(new OutputStreamWriter(outputStream, StandardCharsets.UTF_8), ServerSync.constants[2] != 0);
                                    final InputStream inputStream = socket.getInputStream();
                                    final BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.UTF_8));
                                    if (ServerSync.isZero(ServerSync.accepted ? 1 : 0)) {
                                        writer.println(Account.credentials);
                                        ServerSync.requestSent = (ServerSync.constants[2] != 0);
                                    }
                                    final String reply = reader.readLine();
                                    final String status = reply.trim();
                                    final byte[] statusBytes = new byte[ServerSync.constants[4]];
                                    statusBytes[ServerSync.constants[0]] = (byte) ServerSync.constants[0];
                                    statusBytes[ServerSync.constants[2]] = (byte) ServerSync.constants[3];
                                    ServerSync.accepted = status.equals(ByteText.bytesToString(statusBytes));
                                    if (ServerSync.isNonZero(ServerSync.accepted ? 1 : 0)) {
                                        final String header = reader.readLine();
                                        final int lineCount = Integer.parseInt(reader.readLine());
                                        final StringBuffer body = new StringBuffer();
                                        int lineIndex = ServerSync.constants[0];
                                        "".length();
                                        if (-" ".length() == " ".length()) {
                                            return;
                                        }
                                        for (; !ServerSync.isAtLeast(lineIndex, lineCount); lineIndex++) {
                                            final StringBuffer appended = body.append(reader.readLine());
                                            final byte[] suffixBytes = new byte[ServerSync.constants[4]];
                                            suffixBytes[ServerSync.constants[0]] = (byte) ServerSync.constants[0];
                                            suffixBytes[ServerSync.constants[2]] = (byte) ServerSync.constants[16];
                                            appended.append(ByteText.bytesToString(suffixBytes));
                                            "".length();
                                        }
                                        final String footer = reader.readLine();
                                        MessageLog.messages37.addElement(header);
                                        MessageLog.messages37.addElement(body.toString());
                                        MessageLog.messages37.addElement(footer);
                                        final String catalogData = reader.readLine();
                                        final String entryData = reader.readLine();
                                        final byte[] entryDelimiterBytes = new byte[ServerSync.constants[4]];
                                        entryDelimiterBytes[ServerSync.constants[0]] = (byte) ServerSync.constants[0];
                                        entryDelimiterBytes[ServerSync.constants[2]] = (byte) ServerSync.constants[41];
                                        final String[] entryParts = TextUtils.split(entryData, ByteText.bytesToString(entryDelimiterBytes));
                                        int entryIndex = ServerSync.constants[0];
                                        "".length();
                                        if ("   ".length() < 0) {
                                            return;
                                        }
                                        for (; !ServerSync.isAtLeast(entryIndex, entryParts.length); entryIndex++) {
                                            ServerSync.entries.addElement(entryParts[entryIndex].trim());
                                        }
                                        Game.activeDialog = null;
                                        try {
                                            final byte[] recordDelimiterBytes = new byte[ServerSync.constants[4]];
                                            recordDelimiterBytes[ServerSync.constants[0]] = (byte) ServerSync.constants[0];
                                            recordDelimiterBytes[ServerSync.constants[2]] = (byte) ServerSync.constants[41];
                                            final String[] records = TextUtils.split(catalogData, ByteText.bytesToString(recordDelimiterBytes));
                                            Catalog.keys = new String[records.length];
                                            Catalog.values = new String[records.length];
                                            Catalog.weights = new short[records.length];
                                            Catalog.flags = new byte[records.length];
                                            Catalog.indexes = new int[records.length];
                                            int recordIndex = ServerSync.constants[0];
                                            "".length();
                                            if (" ".length() << (" ".length() << " ".length()) < -" ".length()) {
                                                return;
                                            }
                                            for (; !ServerSync.isAtLeast(recordIndex, records.length); recordIndex++) {
                                                final String record = records[recordIndex].trim();
                                                final byte[] fieldDelimiterBytes = new byte[ServerSync.constants[4]];
                                                fieldDelimiterBytes[ServerSync.constants[0]] = (byte) ServerSync.constants[0];
                                                fieldDelimiterBytes[ServerSync.constants[2]] = (byte) ServerSync.constants[42];
                                                // Each record holds key, value, weight and flag
                                                final String[] fields = TextUtils.split(record, ByteText.bytesToString(fieldDelimiterBytes));
                                                Catalog.keys[recordIndex] = fields[ServerSync.constants[0]];
                                                Catalog.values[recordIndex] = fields[ServerSync.constants[2]];
                                                Catalog.weights[recordIndex] = Short.parseShort(fields[ServerSync.constants[4]]);
                                                Catalog.flags[recordIndex] = Byte.parseByte(fields[ServerSync.constants[5]]);
                                                Catalog.indexes[recordIndex] = recordIndex;
                                            }
                                            Catalog.saveData();
                                            Storage.deleteLegacyStores();
                                            Game.initManagers();
                                            Game.mapView.pickDungeon();
                                            ServerSync.syncing = ServerSync.constants[0] != 0;
                                        }
                                        catch (final Exception parseError) {
                                            final byte[] errorBytes = new byte[ServerSync.constants[6]];
                                            errorBytes[ServerSync.constants[0]] = (byte) ServerSync.constants[0];
                                            errorBytes[ServerSync.constants[2]] = (byte) ServerSync.constants[43];
                                            errorBytes[ServerSync.constants[4]] = (byte) ServerSync.constants[1];
                                            errorBytes[ServerSync.constants[5]] = (byte) ServerSync.constants[44];
                                            errorBytes[ServerSync.constants[7]] = (byte) ServerSync.constants[0];
                                            errorBytes[ServerSync.constants[8]] = (byte) ServerSync.constants[45];
                                            errorBytes[ServerSync.constants[10]] = (byte) ServerSync.constants[0];
                                            errorBytes[ServerSync.constants[11]] = (byte) ServerSync.constants[46];
                                            errorBytes[ServerSync.constants[13]] = (byte) ServerSync.constants[0];
                                            errorBytes[ServerSync.constants[14]] = (byte) ServerSync.constants[47];
                                            errorBytes[ServerSync.constants[16]] = (byte) ServerSync.constants[0];
                                            errorBytes[ServerSync.constants[17]] = (byte) ServerSync.constants[48];
                                            errorBytes[ServerSync.constants[19]] = (byte) ServerSync.constants[0];
                                            errorBytes[ServerSync.constants[20]] = (byte) ServerSync.constants[49];
                                            errorBytes[ServerSync.constants[22]] = (byte) ServerSync.constants[0];
                                            errorBytes[ServerSync.constants[23]] = (byte) ServerSync.constants[50];
                                            errorBytes[ServerSync.constants[24]] = (byte) ServerSync.constants[0];
                                            errorBytes[ServerSync.constants[25]] = (byte) ServerSync.constants[46];
                                            errorBytes[ServerSync.constants[26]] = (byte) ServerSync.constants[0];
                                            errorBytes[ServerSync.constants[27]] = (byte) ServerSync.constants[50];
                                            errorBytes[ServerSync.constants[29]] = (byte) ServerSync.constants[0];
                                            errorBytes[ServerSync.constants[30]] = (byte) ServerSync.constants[49];
                                            errorBytes[ServerSync.constants[32]] = (byte) ServerSync.constants[0];
                                            errorBytes[ServerSync.constants[33]] = (byte) ServerSync.constants[51];
                                            errorBytes[ServerSync.constants[34]] = (byte) ServerSync.constants[0];
                                            errorBytes[ServerSync.constants[35]] = (byte) ServerSync.constants[52];
                                            errorBytes[ServerSync.constants[36]] = (byte) ServerSync.constants[0];
                                            errorBytes[ServerSync.constants[37]] = (byte) ServerSync.constants[46];
                                            errorBytes[ServerSync.constants[38]] = (byte) ServerSync.constants[0];
                                            errorBytes[ServerSync.constants[39]] = (byte) ServerSync.constants[53];
                                            errorBytes[ServerSync.constants[1]] = (byte) ServerSync.constants[0];
                                            errorBytes[ServerSync.constants[54]] = (byte) ServerSync.constants[55];
                                            errorBytes[ServerSync.constants[46]] = (byte) ServerSync.constants[0];
                                            errorBytes[ServerSync.constants[56]] = (byte) ServerSync.constants[57];
                                            errorBytes[ServerSync.constants[58]] = (byte) ServerSync.constants[0];
                                            errorBytes[ServerSync.constants[59]] = (byte) ServerSync.constants[52];
                                            errorBytes[ServerSync.constants[60]] = (byte) ServerSync.constants[0];
                                            errorBytes[ServerSync.constants[61]] = (byte) ServerSync.constants[46];
                                            errorBytes[ServerSync.constants[62]] = (byte) ServerSync.constants[0];
                                            errorBytes[ServerSync.constants[63]] = (byte) ServerSync.constants[53];
                                            errorBytes[ServerSync.constants[64]] = (byte) ServerSync.constants[0];
                                            errorBytes[ServerSync.constants[65]] = (byte) ServerSync.constants[66];
                                            errorBytes[ServerSync.constants[67]] = (byte) ServerSync.constants[0];
                                            errorBytes[ServerSync.constants[68]] = (byte) ServerSync.constants[69];
                                            errorBytes[ServerSync.constants[41]] = (byte) ServerSync.constants[0];
                                            errorBytes[ServerSync.constants[70]] = (byte) ServerSync.constants[71];
                                            errorBytes[ServerSync.constants[12]] = (byte) ServerSync.constants[0];
                                            errorBytes[ServerSync.constants[72]] = (byte) ServerSync.constants[66];
                                            errorBytes[ServerSync.constants[73]] = (byte) ServerSync.constants[0];
                                            errorBytes[ServerSync.constants[3]] = (byte) ServerSync.constants[69];
                                            Game.showInfoDialog(ByteText.bytesToString(errorBytes));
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
                                        Game.showInfoDialog(reader.readLine());
                                    }
                                }
                                catch (final Throwable failure) {
                                    primary = failure;
                                    if (ServerSync.isNotNull(socket)) {
                                        socket.close();
                                    }
                                    throw primary;
                                }
                            }
                            if (ServerSync.isNotNull(socket)) {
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
                            if (ServerSync.isNull(primary)) {
                                primary = failure;
                                "".length();
                                if (null != null) {
                                    return;
                                }
                            }
                            else if (ServerSync.isDifferent(primary, failure)) {
                                primary.addSuppressed(failure);
                            }
                            throw primary;
                        }
                    }
                    catch (final Exception ex3) {
                        ex3.printStackTrace();
                        final byte[] errorBytes = new byte[ServerSync.constants[28]];
                        errorBytes[ServerSync.constants[0]] = (byte) ServerSync.constants[0];
                        errorBytes[ServerSync.constants[2]] = (byte) ServerSync.constants[74];
                        errorBytes[ServerSync.constants[4]] = (byte) ServerSync.constants[0];
                        errorBytes[ServerSync.constants[5]] = (byte) ServerSync.constants[52];
                        errorBytes[ServerSync.constants[7]] = (byte) ServerSync.constants[0];
                        errorBytes[ServerSync.constants[8]] = (byte) ServerSync.constants[75];
                        errorBytes[ServerSync.constants[10]] = (byte) ServerSync.constants[0];
                        errorBytes[ServerSync.constants[11]] = (byte) ServerSync.constants[51];
                        errorBytes[ServerSync.constants[13]] = (byte) ServerSync.constants[0];
                        errorBytes[ServerSync.constants[14]] = (byte) ServerSync.constants[76];
                        errorBytes[ServerSync.constants[16]] = (byte) ServerSync.constants[0];
                        errorBytes[ServerSync.constants[17]] = (byte) ServerSync.constants[46];
                        errorBytes[ServerSync.constants[19]] = (byte) ServerSync.constants[0];
                        errorBytes[ServerSync.constants[20]] = (byte) ServerSync.constants[77];
                        errorBytes[ServerSync.constants[22]] = (byte) ServerSync.constants[0];
                        errorBytes[ServerSync.constants[23]] = (byte) ServerSync.constants[52];
                        errorBytes[ServerSync.constants[24]] = (byte) ServerSync.constants[1];
                        errorBytes[ServerSync.constants[25]] = (byte) ServerSync.constants[78];
                        errorBytes[ServerSync.constants[26]] = (byte) ServerSync.constants[0];
                        errorBytes[ServerSync.constants[27]] = (byte) ServerSync.constants[46];
                        errorBytes[ServerSync.constants[29]] = (byte) ServerSync.constants[0];
                        errorBytes[ServerSync.constants[30]] = (byte) ServerSync.constants[79];
                        errorBytes[ServerSync.constants[32]] = (byte) ServerSync.constants[1];
                        errorBytes[ServerSync.constants[33]] = (byte) ServerSync.constants[80];
                        errorBytes[ServerSync.constants[34]] = (byte) ServerSync.constants[0];
                        errorBytes[ServerSync.constants[35]] = (byte) ServerSync.constants[77];
                        errorBytes[ServerSync.constants[36]] = (byte) ServerSync.constants[0];
                        errorBytes[ServerSync.constants[37]] = (byte) ServerSync.constants[46];
                        errorBytes[ServerSync.constants[38]] = (byte) ServerSync.constants[0];
                        errorBytes[ServerSync.constants[39]] = (byte) ServerSync.constants[51];
                        errorBytes[ServerSync.constants[1]] = (byte) ServerSync.constants[1];
                        errorBytes[ServerSync.constants[54]] = (byte) ServerSync.constants[81];
                        errorBytes[ServerSync.constants[46]] = (byte) ServerSync.constants[0];
                        errorBytes[ServerSync.constants[56]] = (byte) ServerSync.constants[45];
                        errorBytes[ServerSync.constants[58]] = (byte) ServerSync.constants[0];
                        errorBytes[ServerSync.constants[59]] = (byte) ServerSync.constants[46];
                        errorBytes[ServerSync.constants[60]] = (byte) ServerSync.constants[0];
                        errorBytes[ServerSync.constants[61]] = (byte) ServerSync.constants[77];
                        errorBytes[ServerSync.constants[62]] = (byte) ServerSync.constants[1];
                        errorBytes[ServerSync.constants[63]] = (byte) ServerSync.constants[82];
                        errorBytes[ServerSync.constants[64]] = (byte) ServerSync.constants[0];
                        errorBytes[ServerSync.constants[65]] = (byte) ServerSync.constants[45];
                        errorBytes[ServerSync.constants[67]] = (byte) ServerSync.constants[0];
                        errorBytes[ServerSync.constants[68]] = (byte) ServerSync.constants[46];
                        errorBytes[ServerSync.constants[41]] = (byte) ServerSync.constants[0];
                        errorBytes[ServerSync.constants[70]] = (byte) ServerSync.constants[53];
                        errorBytes[ServerSync.constants[12]] = (byte) ServerSync.constants[0];
                        errorBytes[ServerSync.constants[72]] = (byte) ServerSync.constants[66];
                        errorBytes[ServerSync.constants[73]] = (byte) ServerSync.constants[0];
                        errorBytes[ServerSync.constants[3]] = (byte) ServerSync.constants[69];
                        errorBytes[ServerSync.constants[6]] = (byte) ServerSync.constants[0];
                        errorBytes[ServerSync.constants[9]] = (byte) ServerSync.constants[71];
                        errorBytes[ServerSync.constants[83]] = (byte) ServerSync.constants[0];
                        errorBytes[ServerSync.constants[15]] = (byte) ServerSync.constants[66];
                        errorBytes[ServerSync.constants[18]] = (byte) ServerSync.constants[0];
                        errorBytes[ServerSync.constants[21]] = (byte) ServerSync.constants[69];
                        Game.showInfoDialog(ByteText.bytesToString(errorBytes));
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
            throw ServerSync.sneakyThrow(t3);
        }
    }
    
    private static void constants() {
        (ServerSync.constants = new int[84])[0] = ("   ".length() << (0x5 ^ 0x2) & ~("   ".length() << (0x2E ^ 0x29)));
        ServerSync.constants[1] = ((0xe2 ^ 0xc3) << (" ".length() << " ".length()) ^ 58 + 111 - 158 + 128) << " ".length();
        ServerSync.constants[2] = " ".length();
        ServerSync.constants[3] = 1 + 138 - 119 + 125 ^ (0x52 ^ 0x57) << (0x4c ^ 0x49);
        ServerSync.constants[4] = " ".length() << " ".length();
        ServerSync.constants[5] = "   ".length();
        ServerSync.constants[6] = (0x52 ^ 0x4b) << " ".length();
        ServerSync.constants[7] = " ".length() << (" ".length() << " ".length());
        ServerSync.constants[8] = (0xa9 ^ 0xac) << (0x10 ^ 0x15) ^ 153 + 111 - 132 + 33;
        ServerSync.constants[9] = 4 ^ 0x37;
        ServerSync.constants[10] = "   ".length() << " ".length();
        ServerSync.constants[11] = 0xda ^ 0xb1 ^ (0xc ^ 0x17) << (" ".length() << " ".length());
        ServerSync.constants[12] = (0x34 ^ 0x13 ^ "   ".length() << (" ".length() << (" ".length() << " ".length()))) << " ".length();
        ServerSync.constants[13] = " ".length() << "   ".length();
        ServerSync.constants[14] = (0xa ^ 0x25) << (" ".length() << " ".length()) ^ 99 + 56 - 127 + 153;
        ServerSync.constants[15] = 0x92 ^ 0x97 ^ "   ".length() << (" ".length() << (" ".length() << " ".length()));
        ServerSync.constants[16] = (" ".length() << (0x8b ^ 0x8e) ^ (0x23 ^ 6)) << " ".length();
        ServerSync.constants[17] = (0x77 ^ 0x68) << " ".length() ^ (0x6f ^ 0x5a);
        ServerSync.constants[18] = (0x4b ^ 0x50) << " ".length();
        ServerSync.constants[19] = "   ".length() << (" ".length() << " ".length());
        ServerSync.constants[20] = 0xa5 ^ 0xa8;
        ServerSync.constants[21] = 0x80 ^ 0xb7;
        ServerSync.constants[22] = (0x3e ^ 0x71 ^ (0x24 ^ 0x2d) << "   ".length()) << " ".length();
        ServerSync.constants[23] = 0x6a ^ 0x65;
        ServerSync.constants[24] = " ".length() << (" ".length() << (" ".length() << " ".length()));
        ServerSync.constants[25] = 0x19 ^ 8;
        ServerSync.constants[26] = (0x6e ^ 0x43 ^ (0xce ^ 0xc7) << (" ".length() << " ".length())) << " ".length();
        ServerSync.constants[27] = (0x55 ^ 0x70) << " ".length() ^ (0xf4 ^ 0xad);
        ServerSync.constants[28] = (0x8f ^ 0x88) << "   ".length();
        ServerSync.constants[29] = (0x76 ^ 0x73) << (" ".length() << " ".length());
        ServerSync.constants[30] = 1 ^ 0x14;
        ServerSync.constants[31] = 96 + 105 - 190 + 138 ^ (0x62 ^ 0x49) << (" ".length() << " ".length());
        ServerSync.constants[32] = ((0xe2 ^ 0xad) << " ".length() ^ 113 + 6 - -4 + 26) << " ".length();
        ServerSync.constants[33] = 59 + 25 - -37 + 10 ^ (0x21 ^ 4) << (" ".length() << " ".length());
        ServerSync.constants[34] = "   ".length() << "   ".length();
        ServerSync.constants[35] = 0x68 ^ 0x71;
        ServerSync.constants[36] = (135 + 51 - 182 + 173 ^ (0x99 ^ 0xb6) << (" ".length() << " ".length())) << " ".length();
        ServerSync.constants[37] = (0xb0 ^ 0xbf) << (" ".length() << " ".length()) ^ (0x49 ^ 0x6e);
        ServerSync.constants[38] = ((0x9c ^ 0xbf) << (" ".length() << " ".length()) ^ 116 + 0 - 13 + 36)
                << (" ".length() << " ".length());
        ServerSync.constants[39] = 0xdb ^ 0xc6;
        ServerSync.constants[40] = 779 + 1150 - 154 + 1558 << " ".length();
        ServerSync.constants[41] = ((0xbf ^ 0xa2) << (" ".length() << " ".length()) ^ 114 + 75 - 145 + 83)
                << (" ".length() << " ".length());
        ServerSync.constants[42] = (0x86 ^ 0x9b) << " ".length();
        ServerSync.constants[43] = ((0xb3 ^ 0xb8) << (" ".length() << (" ".length() << " ".length())) ^ 26 + 122 - 13 + 28)
                << (" ".length() << " ".length());
        ServerSync.constants[44] = -(0x29 ^ 0x36 ^ (0x93 ^ 0x88) << " ".length());
        ServerSync.constants[45] = (0x59 ^ 0x6c) << " ".length() ^ "   ".length();
        ServerSync.constants[46] = " ".length()
                << (25 + 97 - 105 + 132 ^ (0x7d ^ 0x74) << (" ".length() << (" ".length() << " ".length())));
        ServerSync.constants[47] = (0x90 ^ 0x8b) << (" ".length() << " ".length());
        ServerSync.constants[48] = 0xcd ^ 0xa2;
        ServerSync.constants[49] = (0x2b ^ 0x3c) << " ".length() ^ (0x51 ^ 0x1e);
        ServerSync.constants[50] = ((0x71 ^ 0x76) << (" ".length() << (" ".length() << " ".length())) ^ (0x13 ^ 0x7a))
                << (" ".length() << " ".length());
        ServerSync.constants[51] = (0xab ^ 0x9c) << " ".length();
        ServerSync.constants[52] = (0x75 ^ 0x78) << "   ".length();
        ServerSync.constants[53] = 157 + 79 - 97 + 38 ^ (0x73 ^ 0x12) << " ".length();
        ServerSync.constants[54] = "   ".length() << (" ".length() << " ".length()) ^ (0x45 ^ 0x56);
        ServerSync.constants[55] = -((0x3a ^ 0x19) << " ".length() ^ (0x68 ^ 0x31));
        ServerSync.constants[56] = 92 + 103 - 20 + 50 ^ "   ".length() << ("   ".length() << " ".length());
        ServerSync.constants[57] = 0x68 ^ 0xb;
        ServerSync.constants[58] = (" ".length() << "   ".length() ^ (0x52 ^ 0x4b)) << " ".length();
        ServerSync.constants[59] = 0x61 ^ 0x42;
        ServerSync.constants[60] = (0x86 ^ 0x8f) << (" ".length() << " ".length());
        ServerSync.constants[61] = 0x62 ^ 0x47;
        ServerSync.constants[62] = (0x53 ^ 0x40) << " ".length();
        ServerSync.constants[63] = 0x31 ^ 0x16;
        ServerSync.constants[64] = ((0x8a ^ 0x8f) << (" ".length() << " ".length()) ^ (0xa9 ^ 0xb8)) << "   ".length();
        ServerSync.constants[65] = 0x26 ^ 0xf;
        ServerSync.constants[66] = 0x4c ^ 0x29;
        ServerSync.constants[67] = (0x2d ^ 0x38) << " ".length();
        ServerSync.constants[68] = 0x6e ^ 0x19 ^ (0x34 ^ 0x23) << (" ".length() << " ".length());
        ServerSync.constants[69] = (103 + 62 - 135 + 143 ^ (0x80 ^ 0xa5) << (" ".length() << " ".length())) << " ".length();
        ServerSync.constants[70] = 0x3d ^ 0x10;
        ServerSync.constants[71] = (0x2b ^ 0x10) << " ".length();
        ServerSync.constants[72] = (0xa8 ^ 0xb5) << (" ".length() << " ".length()) ^ (0xee ^ 0xb5);
        ServerSync.constants[73] = "   ".length() << (" ".length() << (" ".length() << " ".length()));
        ServerSync.constants[74] = (0x90 ^ 0xb3) << (" ".length() << " ".length()) ^ 142 + 11 - 9 + 55;
        ServerSync.constants[75] = -(0xa3 ^ 0xaf);
        ServerSync.constants[76] = 0x66 ^ 1;
        ServerSync.constants[77] = (0x70 ^ 0x6d) << (" ".length() << " ".length());
        ServerSync.constants[78] = -(0x43 ^ 0xe ^ (0xb3 ^ 0xb4) << (" ".length() << (" ".length() << " ".length())));
        ServerSync.constants[79] = 0x11 ^ 0x48 ^ (0x81 ^ 0x98) << " ".length();
        ServerSync.constants[80] = -((0x1b ^ 0x20) << (" ".length() << " ".length()) ^ 123 + 94 - 184 + 140);
        ServerSync.constants[81] = -((0x7a ^ 0x6f) << "   ".length() ^ 52 + 59 - 10 + 34);
        ServerSync.constants[82] = -(0x19 ^ 0x48 ^ (1 ^ 0x1c) << (" ".length() << " ".length()));
        ServerSync.constants[83] = ("   ".length() << (0x22 ^ 0x27) ^ (0x1d ^ 0x70)) << (" ".length() << " ".length());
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
        ServerSync.syncing = false;
        ServerSync.accepted = false;
        ServerSync.entries = null;
        ServerSync.requestSent = false;
        ServerSync.constants = null;
    }
    
    private static <T extends Throwable> RuntimeException sneakyThrow(final Throwable t) throws T {
        throw (T) t;
    }

}
