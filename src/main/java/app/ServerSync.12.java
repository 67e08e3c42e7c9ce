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

    public static boolean authenticated;
    public static ItemList items;
    public static boolean stopped;
    public static boolean pending;

    private static void initConstants() {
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

    private static int[] constants;

    static {
        Static.regClass(80);
        ServerSync.cinitclone();
    }

    public static void connectLoop() {
        while (!ServerSync.stopped) {
            try {
                if (!ServerSync.pending) {
                    ScreenManager.showDefaultNotice();
                }
                Thread.sleep(3120L);
                final byte[] addressBytes = new byte[constants[0]];
                addressBytes[constants[1]] = (byte)constants[1];
                addressBytes[constants[2]] = (byte)constants[3];
                addressBytes[constants[4]] = (byte)constants[1];
                addressBytes[constants[5]] = (byte)constants[6];
                addressBytes[constants[7]] = (byte)constants[1];
                addressBytes[constants[8]] = (byte)constants[9];
                addressBytes[constants[10]] = (byte)constants[1];
                addressBytes[constants[11]] = (byte)constants[12];
                addressBytes[constants[13]] = (byte)constants[1];
                addressBytes[constants[14]] = (byte)constants[15];
                addressBytes[constants[16]] = (byte)constants[1];
                addressBytes[constants[17]] = (byte)constants[18];
                addressBytes[constants[19]] = (byte)constants[1];
                addressBytes[constants[20]] = (byte)constants[21];
                addressBytes[constants[22]] = (byte)constants[1];
                addressBytes[constants[23]] = (byte)constants[12];
                addressBytes[constants[24]] = (byte)constants[1];
                addressBytes[constants[25]] = (byte)constants[21];
                addressBytes[constants[26]] = (byte)constants[1];
                addressBytes[constants[27]] = (byte)constants[28];
                addressBytes[constants[29]] = (byte)constants[1];
                addressBytes[constants[30]] = (byte)constants[31];
                addressBytes[constants[32]] = (byte)constants[1];
                addressBytes[constants[33]] = (byte)constants[12];
                addressBytes[constants[34]] = (byte)constants[1];
                addressBytes[constants[35]] = (byte)constants[6];
                addressBytes[constants[36]] = (byte)constants[1];
                addressBytes[constants[37]] = (byte)constants[9];
                addressBytes[constants[38]] = (byte)constants[1];
                addressBytes[constants[39]] = (byte)constants[3];
                final String address = TextCodec.bytesToString(addressBytes);
                final int port = constants[40];
                try {
                    try (final Socket socket = Network.openSocket(address, port)) {
                        final OutputStream outputStream = socket.getOutputStream();
                        final PrintWriter writer = new PrintWriter(new OutputStreamWriter(outputStream, StandardCharsets.UTF_8), constants[2] != 0);
                        final InputStream inputStream = socket.getInputStream();
                        final BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.UTF_8));
                        if (!ServerSync.authenticated) {
                            writer.println(Session.credentials);
                            ServerSync.pending = (constants[2] != 0);
                        }
                        final String response = reader.readLine().trim();
                        final byte[] expectedBytes = new byte[constants[4]];
                        expectedBytes[constants[1]] = (byte)constants[1];
                        expectedBytes[constants[2]] = (byte)constants[3];
                        ServerSync.authenticated = response.equals(TextCodec.bytesToString(expectedBytes));
                        if (ServerSync.authenticated) {
                            final String header = reader.readLine();
                            final int lineCount = Integer.parseInt(reader.readLine());
                            final StringBuffer body = new StringBuffer();
                            for (int i = constants[1]; i < lineCount; i++) {
                                final StringBuffer appended = body.append(reader.readLine());
                                final byte[] suffixBytes = new byte[constants[4]];
                                suffixBytes[constants[1]] = (byte)constants[1];
                                suffixBytes[constants[2]] = (byte)constants[16];
                                appended.append(TextCodec.bytesToString(suffixBytes));
                            }
                            final String footer = reader.readLine();
                            MessageStore.messages19.addElement(header);
                            MessageStore.messages19.addElement(body.toString());
                            MessageStore.messages19.addElement(footer);
                            final String recordData = reader.readLine();
                            final String itemData = reader.readLine();
                            final byte[] itemSeparatorBytes = new byte[constants[4]];
                            itemSeparatorBytes[constants[1]] = (byte)constants[1];
                            itemSeparatorBytes[constants[2]] = (byte)constants[41];
                            final String[] itemParts = TextUtil.splitString(itemData, TextCodec.bytesToString(itemSeparatorBytes));
                            for (int i = constants[1]; i < itemParts.length; i++) {
                                ServerSync.items.addElement(itemParts[i].trim());
                            }
                            ScreenManager.pendingDialog = null;
                            try {
                                final byte[] recordSeparatorBytes = new byte[constants[4]];
                                recordSeparatorBytes[constants[1]] = (byte)constants[1];
                                recordSeparatorBytes[constants[2]] = (byte)constants[41];
                                final String[] recordLines = TextUtil.splitString(recordData, TextCodec.bytesToString(recordSeparatorBytes));
                                String[] newNames = new String[recordLines.length];
                                String[] newValues = new String[recordLines.length];
                                short[] newSizes = new short[recordLines.length];
                                byte[] newTypes = new byte[recordLines.length];
                                int[] newIds = new int[recordLines.length];
                                for (int i = constants[1]; i < recordLines.length; i++) {
                                    final String recordLine = recordLines[i].trim();
                                    final byte[] fieldSeparatorBytes = new byte[constants[4]];
                                    fieldSeparatorBytes[constants[1]] = (byte)constants[1];
                                    fieldSeparatorBytes[constants[2]] = (byte)constants[42];
                                    final String fieldSeparator = TextCodec.bytesToString(fieldSeparatorBytes);
                                    final String[] fields = TextUtil.splitString(recordLine, fieldSeparator);
                                    newNames[i] = fields[constants[1]];
                                    newValues[i] = fields[constants[2]];
                                    newSizes[i] = Short.parseShort(fields[constants[4]]);
                                    newTypes[i] = Byte.parseByte(fields[constants[5]]);
                                    newIds[i] = i;
                                }
                                RecordTable.names = newNames;
                                RecordTable.values = newValues;
                                RecordTable.sizes = newSizes;
                                RecordTable.types = newTypes;
                                RecordTable.ids = newIds;
                                RecordTable.saveRecords();
                                RecordCache.deleteAll();
                                ScreenManager.initScreens();
                                ScreenManager.renderer.refresh();
                                ServerSync.stopped = (constants[2] != 0);
                            }
                            catch (Exception e) {
                                final byte[] errorNotice = new byte[constants[6]];
                                errorNotice[constants[1]] = (byte)constants[1];
                                errorNotice[constants[2]] = (byte)constants[43];
                                errorNotice[constants[4]] = (byte)constants[0];
                                errorNotice[constants[5]] = (byte)constants[44];
                                errorNotice[constants[7]] = (byte)constants[1];
                                errorNotice[constants[8]] = (byte)constants[45];
                                errorNotice[constants[10]] = (byte)constants[1];
                                errorNotice[constants[11]] = (byte)constants[46];
                                errorNotice[constants[13]] = (byte)constants[1];
                                errorNotice[constants[14]] = (byte)constants[47];
                                errorNotice[constants[16]] = (byte)constants[1];
                                errorNotice[constants[17]] = (byte)constants[48];
                                errorNotice[constants[19]] = (byte)constants[1];
                                errorNotice[constants[20]] = (byte)constants[49];
                                errorNotice[constants[22]] = (byte)constants[1];
                                errorNotice[constants[23]] = (byte)constants[50];
                                errorNotice[constants[24]] = (byte)constants[1];
                                errorNotice[constants[25]] = (byte)constants[46];
                                errorNotice[constants[26]] = (byte)constants[1];
                                errorNotice[constants[27]] = (byte)constants[50];
                                errorNotice[constants[29]] = (byte)constants[1];
                                errorNotice[constants[30]] = (byte)constants[49];
                                errorNotice[constants[32]] = (byte)constants[1];
                                errorNotice[constants[33]] = (byte)constants[51];
                                errorNotice[constants[34]] = (byte)constants[1];
                                errorNotice[constants[35]] = (byte)constants[52];
                                errorNotice[constants[36]] = (byte)constants[1];
                                errorNotice[constants[37]] = (byte)constants[46];
                                errorNotice[constants[38]] = (byte)constants[1];
                                errorNotice[constants[39]] = (byte)constants[53];
                                errorNotice[constants[0]] = (byte)constants[1];
                                errorNotice[constants[54]] = (byte)constants[55];
                                errorNotice[constants[46]] = (byte)constants[1];
                                errorNotice[constants[56]] = (byte)constants[57];
                                errorNotice[constants[58]] = (byte)constants[1];
                                errorNotice[constants[59]] = (byte)constants[52];
                                errorNotice[constants[60]] = (byte)constants[1];
                                errorNotice[constants[61]] = (byte)constants[46];
                                errorNotice[constants[62]] = (byte)constants[1];
                                errorNotice[constants[63]] = (byte)constants[53];
                                errorNotice[constants[64]] = (byte)constants[1];
                                errorNotice[constants[65]] = (byte)constants[66];
                                errorNotice[constants[67]] = (byte)constants[1];
                                errorNotice[constants[68]] = (byte)constants[69];
                                errorNotice[constants[41]] = (byte)constants[1];
                                errorNotice[constants[70]] = (byte)constants[71];
                                errorNotice[constants[12]] = (byte)constants[1];
                                errorNotice[constants[72]] = (byte)constants[66];
                                errorNotice[constants[73]] = (byte)constants[1];
                                errorNotice[constants[3]] = (byte)constants[69];
                                ScreenManager.showNotice(TextCodec.bytesToString(errorNotice));
                            }
                        }
                        else {
                            ScreenManager.showNotice(reader.readLine());
                        }
                    }
                }
                catch (Exception e) {
                    e.printStackTrace();
                    final byte[] connectionNotice = new byte[constants[28]];
                    connectionNotice[constants[1]] = (byte)constants[1];
                    connectionNotice[constants[2]] = (byte)constants[74];
                    connectionNotice[constants[4]] = (byte)constants[1];
                    connectionNotice[constants[5]] = (byte)constants[52];
                    connectionNotice[constants[7]] = (byte)constants[1];
                    connectionNotice[constants[8]] = (byte)constants[75];
                    connectionNotice[constants[10]] = (byte)constants[1];
                    connectionNotice[constants[11]] = (byte)constants[51];
                    connectionNotice[constants[13]] = (byte)constants[1];
                    connectionNotice[constants[14]] = (byte)constants[76];
                    connectionNotice[constants[16]] = (byte)constants[1];
                    connectionNotice[constants[17]] = (byte)constants[46];
                    connectionNotice[constants[19]] = (byte)constants[1];
                    connectionNotice[constants[20]] = (byte)constants[77];
                    connectionNotice[constants[22]] = (byte)constants[1];
                    connectionNotice[constants[23]] = (byte)constants[52];
                    connectionNotice[constants[24]] = (byte)constants[0];
                    connectionNotice[constants[25]] = (byte)constants[78];
                    connectionNotice[constants[26]] = (byte)constants[1];
                    connectionNotice[constants[27]] = (byte)constants[46];
                    connectionNotice[constants[29]] = (byte)constants[1];
                    connectionNotice[constants[30]] = (byte)constants[79];
                    connectionNotice[constants[32]] = (byte)constants[0];
                    connectionNotice[constants[33]] = (byte)constants[80];
                    connectionNotice[constants[34]] = (byte)constants[1];
                    connectionNotice[constants[35]] = (byte)constants[77];
                    connectionNotice[constants[36]] = (byte)constants[1];
                    connectionNotice[constants[37]] = (byte)constants[46];
                    connectionNotice[constants[38]] = (byte)constants[1];
                    connectionNotice[constants[39]] = (byte)constants[51];
                    connectionNotice[constants[0]] = (byte)constants[0];
                    connectionNotice[constants[54]] = (byte)constants[81];
                    connectionNotice[constants[46]] = (byte)constants[1];
                    connectionNotice[constants[56]] = (byte)constants[45];
                    connectionNotice[constants[58]] = (byte)constants[1];
                    connectionNotice[constants[59]] = (byte)constants[46];
                    connectionNotice[constants[60]] = (byte)constants[1];
                    connectionNotice[constants[61]] = (byte)constants[77];
                    connectionNotice[constants[62]] = (byte)constants[0];
                    connectionNotice[constants[63]] = (byte)constants[82];
                    connectionNotice[constants[64]] = (byte)constants[1];
                    connectionNotice[constants[65]] = (byte)constants[45];
                    connectionNotice[constants[67]] = (byte)constants[1];
                    connectionNotice[constants[68]] = (byte)constants[46];
                    connectionNotice[constants[41]] = (byte)constants[1];
                    connectionNotice[constants[70]] = (byte)constants[53];
                    connectionNotice[constants[12]] = (byte)constants[1];
                    connectionNotice[constants[72]] = (byte)constants[66];
                    connectionNotice[constants[73]] = (byte)constants[1];
                    connectionNotice[constants[3]] = (byte)constants[69];
                    connectionNotice[constants[6]] = (byte)constants[1];
                    connectionNotice[constants[9]] = (byte)constants[71];
                    connectionNotice[constants[83]] = (byte)constants[1];
                    connectionNotice[constants[15]] = (byte)constants[66];
                    connectionNotice[constants[18]] = (byte)constants[1];
                    connectionNotice[constants[21]] = (byte)constants[69];
                    ScreenManager.showNotice(TextCodec.bytesToString(connectionNotice));
                }
            }
            catch (Exception e) {}
        }
    }

    public static void clears() {
        ServerSync.stopped = false;
        ServerSync.authenticated = false;
        ServerSync.items = null;
        ServerSync.pending = false;
        ServerSync.constants = null;
    }

    public static void cinitclone() {
        initConstants();
        ServerSync.items = new ItemList();
    }

    public int slot;
    public ClientHandler[] handlers;
}
