package game;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

public final class ConnectTimeout
        implements Runnable {
    public static boolean connected;
    public static boolean authenticated;
    public static ServerList messageList;
    public static boolean requestSent;
    private static int[] codeTable;

    static {
        Static.regClass(106);
        cinitclone();
    }

    /**
     * The table has to be built before any method here builds a byte array, because every index
     * and value comes from it.
     */
    public static void cinitclone() {
        ConnectTimeout.initCodeTable();
        messageList = new ServerList();
    }
    ConnectTimeout() {
    }
    @Override
    public final void run() {
        try {
            Thread.sleep(20000L);
        }
        catch (InterruptedException interruptedException) {
            // an interrupted wait still goes on to the check below
        }
        // A session that has already stopped is left as it is, and the listener is not called.
        if (ConnectTimeout.isNonZero(NetworkClient.instance.running ? 1 : 0)) {
            try {
                NetworkClient.instance.connection.close();
            }
            catch (Exception exception) {
                // a failed close still resets the state below
            }
            // Because codeTable[0] is 1 and codeTable[1] is 0, this sets NetworkClient.dirty to true and
            // both running and ready to false. The listener is told only after the state is
            // reset.
            NetworkClient.dirty = codeTable[0] != 0;
            NetworkClient.instance.running = codeTable[1] != 0;
            NetworkClient.instance.ready = codeTable[1] != 0;
            NetworkClient.instance.handler.onDisconnect();
        }
    }
    public static void connectAndSync() {
        // The loop continues while connected is true. It ends only when a full sync sets connected
        // to false, or when clears() resets it, so callers must set it to true before calling.
        while (!ConnectTimeout.isZero(connected ? 1 : 0)) {
            try {
                // The retry screen appears before each attempt only until a handshake has been
                // written. After that, requestSent stays true.
                if (ConnectTimeout.isZero(requestSent ? 1 : 0)) {
                    Game.showExitPrompt();
                }
                // The pause also comes before the first attempt, so each pass waits 3120 ms before
                // connecting.
                Thread.sleep(3120L);
                byte[] arrby = new byte[codeTable[2]];
                arrby[codeTable[1]] = (byte)codeTable[1];
                arrby[codeTable[0]] = (byte)codeTable[3];
                arrby[codeTable[4]] = (byte)codeTable[1];
                arrby[codeTable[5]] = (byte)codeTable[6];
                arrby[codeTable[7]] = (byte)codeTable[1];
                arrby[codeTable[8]] = (byte)codeTable[9];
                arrby[codeTable[10]] = (byte)codeTable[1];
                arrby[codeTable[11]] = (byte)codeTable[12];
                arrby[codeTable[13]] = (byte)codeTable[1];
                arrby[codeTable[14]] = (byte)codeTable[15];
                arrby[codeTable[16]] = (byte)codeTable[1];
                arrby[codeTable[17]] = (byte)codeTable[18];
                arrby[codeTable[19]] = (byte)codeTable[1];
                arrby[codeTable[20]] = (byte)codeTable[21];
                arrby[codeTable[22]] = (byte)codeTable[1];
                arrby[codeTable[23]] = (byte)codeTable[12];
                arrby[codeTable[24]] = (byte)codeTable[1];
                arrby[codeTable[25]] = (byte)codeTable[21];
                arrby[codeTable[26]] = (byte)codeTable[1];
                arrby[codeTable[27]] = (byte)codeTable[28];
                arrby[codeTable[29]] = (byte)codeTable[1];
                arrby[codeTable[30]] = (byte)codeTable[31];
                arrby[codeTable[32]] = (byte)codeTable[1];
                arrby[codeTable[33]] = (byte)codeTable[12];
                arrby[codeTable[34]] = (byte)codeTable[1];
                arrby[codeTable[35]] = (byte)codeTable[6];
                arrby[codeTable[36]] = (byte)codeTable[1];
                arrby[codeTable[37]] = (byte)codeTable[9];
                arrby[codeTable[38]] = (byte)codeTable[1];
                arrby[codeTable[39]] = (byte)codeTable[3];
                String string = StringDecoder.pairsToString(arrby);
                int n = codeTable[40];
                // A new socket is opened on every pass, and try-with-resources closes it even when
                // parsing fails.
                try (Socket socket = NetUtil.openSocket(string, n)) {
                    OutputStream outputStream = socket.getOutputStream();
                    // The second argument is true because codeTable[0] is 1. That enables
                    // autoflush, so println sends the handshake before readLine blocks waiting for
                    // the reply.
                    PrintWriter printWriter = new PrintWriter(new OutputStreamWriter(outputStream, StandardCharsets.UTF_8), codeTable[0] != 0);
                    InputStream inputStream = socket.getInputStream();
                    BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.UTF_8));
                    // The handshake is written only while not authenticated, so the line that
                    // follows is read without a new request once authenticated is true.
                    if (ConnectTimeout.isZero(authenticated ? 1 : 0)) {
                        printWriter.println(AccountScreen.greeting);
                        requestSent = codeTable[0] != 0;
                    }
                    // If the stream ends, readLine returns null and trim throws. The catch below
                    // then shows the error message.
                    String string2 = bufferedReader.readLine().trim();
                    byte[] arrby2 = new byte[codeTable[4]];
                    arrby2[codeTable[1]] = (byte)codeTable[1];
                    arrby2[codeTable[0]] = (byte)codeTable[3];
                    // Only an exact match with this fixed two-byte string counts as authenticated.
                    // Any other first line sends the next line to the loading screen as status
                    // text.
                    authenticated = string2.equals(StringDecoder.pairsToString(arrby2));
                    if (ConnectTimeout.isNonZero(authenticated ? 1 : 0)) {
                        // When authenticated, the reply is read in this order: one line, a line
                        // count, that many lines, one more line, the item line, and the message
                        // line.
                        String string3 = bufferedReader.readLine();
                        int n2 = Integer.parseInt(bufferedReader.readLine());
                        StringBuffer stringBuffer = new StringBuffer();
                        int n3 = codeTable[1];
                        // Runs while n3 < n2, so a count of zero or below reads no lines. A
                        // non-numeric count makes parseInt throw, which the catch below turns into
                        // the error message.
                        while (!ConnectTimeout.isAtLeast(n3, n2)) {
                            stringBuffer.append(bufferedReader.readLine());
                            byte[] arrby3 = new byte[codeTable[4]];
                            arrby3[codeTable[1]] = (byte)codeTable[1];
                            arrby3[codeTable[0]] = (byte)codeTable[16];
                            // Every joined line, the last one included, is followed by the same
                            // separator.
                            stringBuffer.append(StringDecoder.pairsToString(arrby3));
                            ++n3;
                        }
                        String string4 = bufferedReader.readLine();
                        // These three are appended in reply order: the first line, the joined
                        // block, then the closing line.
                        ServerConnectScreen.serverMessages.addElement(string3);
                        ServerConnectScreen.serverMessages.addElement(stringBuffer.toString());
                        ServerConnectScreen.serverMessages.addElement(string4);
                        String string5 = bufferedReader.readLine();
                        String string6 = bufferedReader.readLine();
                        byte[] arrby4 = new byte[codeTable[4]];
                        arrby4[codeTable[1]] = (byte)codeTable[1];
                        // Uses the same values as the item separator in arrby5, so messages and
                        // items are split on the same separator.
                        arrby4[codeTable[0]] = (byte)codeTable[41];
                        String[] arrstring = Utils.splitString(string6, StringDecoder.pairsToString(arrby4));
                        int n4 = codeTable[1];
                        while (!ConnectTimeout.isAtLeast(n4, arrstring.length)) {
                            // Entries are trimmed and appended, and the list is not cleared first.
                            messageList.addElement(arrstring[n4].trim());
                            ++n4;
                        }
                        // This is cleared before the item parsing, so it stays null even if the
                        // parsing below fails.
                        Game.activeDialog = null;
                        try {
                            byte[] arrby5 = new byte[codeTable[4]];
                            arrby5[codeTable[1]] = (byte)codeTable[1];
                            arrby5[codeTable[0]] = (byte)codeTable[41];
                            String[] arrstring2 = Utils.splitString(string5, StringDecoder.pairsToString(arrby5));
                            // All five arrays are sized from one split, so index n5 refers to the
                            // same item in each of them.
                            String[] newNames = new String[arrstring2.length];
                            String[] newValues = new String[arrstring2.length];
                            short[] newSizes = new short[arrstring2.length];
                            byte[] newKinds = new byte[arrstring2.length];
                            int[] newIds = new int[arrstring2.length];
                            int n5 = codeTable[1];
                            while (!ConnectTimeout.isAtLeast(n5, arrstring2.length)) {
                                String string7 = arrstring2[n5].trim();
                                byte[] arrby6 = new byte[codeTable[4]];
                                arrby6[codeTable[1]] = (byte)codeTable[1];
                                arrby6[codeTable[0]] = (byte)codeTable[42];
                                // Each item needs at least four fields split on this second
                                // separator. Fewer fields, or a kind that does not fit a byte, throws
                                // and goes to the catch below; a port is kept as its low 16 bits.
                                String[] arrstring3 = Utils.splitString(string7, StringDecoder.pairsToString(arrby6));
                                newNames[n5] = arrstring3[codeTable[1]];
                                newValues[n5] = arrstring3[codeTable[0]];
                                newSizes[n5] = (short) Integer.parseInt(arrstring3[codeTable[4]]);
                                newKinds[n5] = Byte.parseByte(arrstring3[codeTable[5]]);
                                // An item's id is its position in the reply.
                                newIds[n5] = n5;
                                ++n5;
                            }
                            MainMidlet.names = newNames;
                            MainMidlet.values = newValues;
                            MainMidlet.sizes = newSizes;
                            MainMidlet.kinds = newKinds;
                            MainMidlet.ids = newIds;
                            // Items are saved before the records are deleted. The screens are
                            // rebuilt and refreshed only after that.
                            MainMidlet.saveData();
                            Storage.deleteAllStores();
                            Game.initScreens();
                            Game.loadingScreen.show();
                            // This is set last, so the loop stops only when every step above has
                            // succeeded. Any exception leaves connected true, and the next pass
                            // tries again.
                            connected = codeTable[1] != 0;
                        }
                        catch (Exception exception) {
                            // Shown when the reply was authenticated but the item data could not
                            // be applied. The loop keeps going.
                            byte[] arrby7 = new byte[codeTable[6]];
                            arrby7[codeTable[1]] = (byte)codeTable[1];
                            arrby7[codeTable[0]] = (byte)codeTable[43];
                            arrby7[codeTable[4]] = (byte)codeTable[2];
                            arrby7[codeTable[5]] = (byte)codeTable[44];
                            arrby7[codeTable[7]] = (byte)codeTable[1];
                            arrby7[codeTable[8]] = (byte)codeTable[45];
                            arrby7[codeTable[10]] = (byte)codeTable[1];
                            arrby7[codeTable[11]] = (byte)codeTable[46];
                            arrby7[codeTable[13]] = (byte)codeTable[1];
                            arrby7[codeTable[14]] = (byte)codeTable[47];
                            arrby7[codeTable[16]] = (byte)codeTable[1];
                            arrby7[codeTable[17]] = (byte)codeTable[48];
                            arrby7[codeTable[19]] = (byte)codeTable[1];
                            arrby7[codeTable[20]] = (byte)codeTable[49];
                            arrby7[codeTable[22]] = (byte)codeTable[1];
                            arrby7[codeTable[23]] = (byte)codeTable[50];
                            arrby7[codeTable[24]] = (byte)codeTable[1];
                            arrby7[codeTable[25]] = (byte)codeTable[46];
                            arrby7[codeTable[26]] = (byte)codeTable[1];
                            arrby7[codeTable[27]] = (byte)codeTable[50];
                            arrby7[codeTable[29]] = (byte)codeTable[1];
                            arrby7[codeTable[30]] = (byte)codeTable[49];
                            arrby7[codeTable[32]] = (byte)codeTable[1];
                            arrby7[codeTable[33]] = (byte)codeTable[51];
                            arrby7[codeTable[34]] = (byte)codeTable[1];
                            arrby7[codeTable[35]] = (byte)codeTable[52];
                            arrby7[codeTable[36]] = (byte)codeTable[1];
                            arrby7[codeTable[37]] = (byte)codeTable[46];
                            arrby7[codeTable[38]] = (byte)codeTable[1];
                            arrby7[codeTable[39]] = (byte)codeTable[53];
                            arrby7[codeTable[2]] = (byte)codeTable[1];
                            arrby7[codeTable[54]] = (byte)codeTable[55];
                            arrby7[codeTable[46]] = (byte)codeTable[1];
                            arrby7[codeTable[56]] = (byte)codeTable[57];
                            arrby7[codeTable[58]] = (byte)codeTable[1];
                            arrby7[codeTable[59]] = (byte)codeTable[52];
                            arrby7[codeTable[60]] = (byte)codeTable[1];
                            arrby7[codeTable[61]] = (byte)codeTable[46];
                            arrby7[codeTable[62]] = (byte)codeTable[1];
                            arrby7[codeTable[63]] = (byte)codeTable[53];
                            arrby7[codeTable[64]] = (byte)codeTable[1];
                            arrby7[codeTable[65]] = (byte)codeTable[66];
                            arrby7[codeTable[67]] = (byte)codeTable[1];
                            arrby7[codeTable[68]] = (byte)codeTable[69];
                            arrby7[codeTable[41]] = (byte)codeTable[1];
                            arrby7[codeTable[70]] = (byte)codeTable[71];
                            arrby7[codeTable[12]] = (byte)codeTable[1];
                            arrby7[codeTable[72]] = (byte)codeTable[66];
                            arrby7[codeTable[73]] = (byte)codeTable[1];
                            arrby7[codeTable[3]] = (byte)codeTable[69];
                            Game.showDialog(StringDecoder.pairsToString(arrby7));
                        }
                    } else {
                        // For a reply that is not authenticated, the server's next line becomes
                        // the status text.
                        Game.showDialog(bufferedReader.readLine());
                    }
                }
                catch (Exception exception) {
                    // Covers socket, read and count-parse failures. A fixed message is shown and
                    // the next pass retries.
                    exception.printStackTrace();
                    byte[] arrby8 = new byte[codeTable[28]];
                    arrby8[codeTable[1]] = (byte)codeTable[1];
                    arrby8[codeTable[0]] = (byte)codeTable[74];
                    arrby8[codeTable[4]] = (byte)codeTable[1];
                    arrby8[codeTable[5]] = (byte)codeTable[52];
                    arrby8[codeTable[7]] = (byte)codeTable[1];
                    arrby8[codeTable[8]] = (byte)codeTable[75];
                    arrby8[codeTable[10]] = (byte)codeTable[1];
                    arrby8[codeTable[11]] = (byte)codeTable[51];
                    arrby8[codeTable[13]] = (byte)codeTable[1];
                    arrby8[codeTable[14]] = (byte)codeTable[76];
                    arrby8[codeTable[16]] = (byte)codeTable[1];
                    arrby8[codeTable[17]] = (byte)codeTable[46];
                    arrby8[codeTable[19]] = (byte)codeTable[1];
                    arrby8[codeTable[20]] = (byte)codeTable[77];
                    arrby8[codeTable[22]] = (byte)codeTable[1];
                    arrby8[codeTable[23]] = (byte)codeTable[52];
                    arrby8[codeTable[24]] = (byte)codeTable[2];
                    arrby8[codeTable[25]] = (byte)codeTable[78];
                    arrby8[codeTable[26]] = (byte)codeTable[1];
                    arrby8[codeTable[27]] = (byte)codeTable[46];
                    arrby8[codeTable[29]] = (byte)codeTable[1];
                    arrby8[codeTable[30]] = (byte)codeTable[79];
                    arrby8[codeTable[32]] = (byte)codeTable[2];
                    arrby8[codeTable[33]] = (byte)codeTable[80];
                    arrby8[codeTable[34]] = (byte)codeTable[1];
                    arrby8[codeTable[35]] = (byte)codeTable[77];
                    arrby8[codeTable[36]] = (byte)codeTable[1];
                    arrby8[codeTable[37]] = (byte)codeTable[46];
                    arrby8[codeTable[38]] = (byte)codeTable[1];
                    arrby8[codeTable[39]] = (byte)codeTable[51];
                    arrby8[codeTable[2]] = (byte)codeTable[2];
                    arrby8[codeTable[54]] = (byte)codeTable[81];
                    arrby8[codeTable[46]] = (byte)codeTable[1];
                    arrby8[codeTable[56]] = (byte)codeTable[45];
                    arrby8[codeTable[58]] = (byte)codeTable[1];
                    arrby8[codeTable[59]] = (byte)codeTable[46];
                    arrby8[codeTable[60]] = (byte)codeTable[1];
                    arrby8[codeTable[61]] = (byte)codeTable[77];
                    arrby8[codeTable[62]] = (byte)codeTable[2];
                    arrby8[codeTable[63]] = (byte)codeTable[82];
                    arrby8[codeTable[64]] = (byte)codeTable[1];
                    arrby8[codeTable[65]] = (byte)codeTable[45];
                    arrby8[codeTable[67]] = (byte)codeTable[1];
                    arrby8[codeTable[68]] = (byte)codeTable[46];
                    arrby8[codeTable[41]] = (byte)codeTable[1];
                    arrby8[codeTable[70]] = (byte)codeTable[53];
                    arrby8[codeTable[12]] = (byte)codeTable[1];
                    arrby8[codeTable[72]] = (byte)codeTable[66];
                    arrby8[codeTable[73]] = (byte)codeTable[1];
                    arrby8[codeTable[3]] = (byte)codeTable[69];
                    arrby8[codeTable[6]] = (byte)codeTable[1];
                    arrby8[codeTable[9]] = (byte)codeTable[71];
                    arrby8[codeTable[83]] = (byte)codeTable[1];
                    arrby8[codeTable[15]] = (byte)codeTable[66];
                    arrby8[codeTable[18]] = (byte)codeTable[1];
                    arrby8[codeTable[21]] = (byte)codeTable[69];
                    Game.showDialog(StringDecoder.pairsToString(arrby8));
                }
            }
            catch (Exception exception) {
                // retry on the next pass of the loop
            }
        }
    }

    // Index and value table used to build the encoded byte arrays.
    private static void initCodeTable() {
        // Entries serve as both array indices and byte values, and one entry is reused across
        // several arrays. For example, codeTable[12] is an index in arrby7 and a value in arrby.
        // Changing one entry therefore changes every array that uses it.
        codeTable = new int[84];
        ConnectTimeout.codeTable[0] = 1;
        ConnectTimeout.codeTable[1] = 0;
        ConnectTimeout.codeTable[2] = 30;
        ConnectTimeout.codeTable[3] = 49;
        ConnectTimeout.codeTable[4] = 0x1 << 1;
        ConnectTimeout.codeTable[5] = 3;
        ConnectTimeout.codeTable[6] = 50;
        ConnectTimeout.codeTable[7] = 4;
        ConnectTimeout.codeTable[8] = 5;
        ConnectTimeout.codeTable[9] = 51;
        ConnectTimeout.codeTable[10] = 6;
        ConnectTimeout.codeTable[11] = 7;
        ConnectTimeout.codeTable[12] = 46;
        ConnectTimeout.codeTable[13] = 8;
        ConnectTimeout.codeTable[14] = 9;
        ConnectTimeout.codeTable[15] = 53;
        ConnectTimeout.codeTable[16] = 10;
        ConnectTimeout.codeTable[17] = 11;
        ConnectTimeout.codeTable[18] = 54;
        ConnectTimeout.codeTable[19] = 12;
        ConnectTimeout.codeTable[20] = 13;
        ConnectTimeout.codeTable[21] = 55;
        ConnectTimeout.codeTable[22] = 14;
        ConnectTimeout.codeTable[23] = 15;
        ConnectTimeout.codeTable[24] = 16;
        ConnectTimeout.codeTable[25] = 17;
        ConnectTimeout.codeTable[26] = 18;
        ConnectTimeout.codeTable[27] = 19;
        ConnectTimeout.codeTable[28] = 56;
        ConnectTimeout.codeTable[29] = 20;
        ConnectTimeout.codeTable[30] = 21;
        ConnectTimeout.codeTable[31] = 57;
        ConnectTimeout.codeTable[32] = 22;
        ConnectTimeout.codeTable[33] = 23;
        ConnectTimeout.codeTable[34] = 24;
        ConnectTimeout.codeTable[35] = 25;
        ConnectTimeout.codeTable[36] = 26;
        ConnectTimeout.codeTable[37] = 27;
        ConnectTimeout.codeTable[38] = 28;
        ConnectTimeout.codeTable[39] = 29;
        ConnectTimeout.codeTable[40] = 6666;
        ConnectTimeout.codeTable[41] = 44;
        ConnectTimeout.codeTable[42] = 58;
        ConnectTimeout.codeTable[43] = 76;
        ConnectTimeout.codeTable[44] = -41;
        ConnectTimeout.codeTable[45] = 105;
        ConnectTimeout.codeTable[46] = 32;
        ConnectTimeout.codeTable[47] = 108;
        ConnectTimeout.codeTable[48] = 111;
        ConnectTimeout.codeTable[49] = 97;
        ConnectTimeout.codeTable[50] = 100;
        ConnectTimeout.codeTable[51] = 110;
        ConnectTimeout.codeTable[52] = 104;
        ConnectTimeout.codeTable[53] = 115;
        ConnectTimeout.codeTable[54] = 31;
        ConnectTimeout.codeTable[55] = -31;
        ConnectTimeout.codeTable[56] = 33;
        ConnectTimeout.codeTable[57] = 99;
        ConnectTimeout.codeTable[58] = 34;
        ConnectTimeout.codeTable[59] = 35;
        ConnectTimeout.codeTable[60] = 36;
        ConnectTimeout.codeTable[61] = 37;
        ConnectTimeout.codeTable[62] = 38;
        ConnectTimeout.codeTable[63] = 39;
        ConnectTimeout.codeTable[64] = 40;
        ConnectTimeout.codeTable[65] = 41;
        ConnectTimeout.codeTable[66] = 101;
        ConnectTimeout.codeTable[67] = 42;
        ConnectTimeout.codeTable[68] = 43;
        ConnectTimeout.codeTable[69] = 114;
        ConnectTimeout.codeTable[70] = 45;
        ConnectTimeout.codeTable[71] = 118;
        ConnectTimeout.codeTable[72] = 47;
        ConnectTimeout.codeTable[73] = 48;
        ConnectTimeout.codeTable[74] = 75;
        ConnectTimeout.codeTable[75] = -12;
        ConnectTimeout.codeTable[76] = 103;
        ConnectTimeout.codeTable[77] = 116;
        ConnectTimeout.codeTable[78] = -61;
        ConnectTimeout.codeTable[79] = 107;
        ConnectTimeout.codeTable[80] = -65;
        ConnectTimeout.codeTable[81] = -47;
        ConnectTimeout.codeTable[82] = -37;
        ConnectTimeout.codeTable[83] = 52;
    }
    private static boolean isAtLeast(int n, int n2) {
        return n >= n2;
    }
    private static boolean isNonZero(int n) {
        return n != 0;
    }
    private static boolean isZero(int n) {
        return n == 0;
    }
    /**
     * After this, codeTable is null, so run() or connectAndSync() need cinitclone() again before
     * codeTable is read. Otherwise indexing it throws.
     */
    public static void clears() {
        connected = false;
        authenticated = false;
        messageList = null;
        requestSent = false;
        codeTable = null;
    }
}
