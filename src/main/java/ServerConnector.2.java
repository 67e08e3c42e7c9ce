import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

public final class ServerConnector
        implements Runnable {
    public static boolean connected;
    public static boolean authenticated;
    public static ElementList messageList;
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
        ServerConnector.initCodeTable();
        messageList = new ElementList();
    }
    ServerConnector() {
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
        if (ServerConnector.isNonZero(Session.instance.started ? 1 : 0)) {
            try {
                Session.instance.connection.close();
            }
            catch (Exception exception) {
                // a failed close still resets the state below
            }
            // Because codeTable[0] is 1 and codeTable[1] is 0, this sets initialized to true and
            // both started and connected to false. The listener is told only after the state is
            // reset.
            Session.initialized = codeTable[0] != 0;
            Session.instance.started = codeTable[1] != 0;
            Session.instance.connected = codeTable[1] != 0;
            Session.instance.listener.onDisconnect();
        }
    }
    public static void connectAndSync() {
        // The loop continues while connected is true. It ends only when a full sync sets connected
        // to false, or when clears() resets it, so callers must set it to true before calling.
        while (!ServerConnector.isZero(connected ? 1 : 0)) {
            try {
                // The retry screen appears before each attempt only until a handshake has been
                // written. After that, requestSent stays true.
                if (ServerConnector.isZero(requestSent ? 1 : 0)) {
                    UiController.showRetry();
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
                String string = StringDecoder.packBytesAsChars(arrby);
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
                    if (ServerConnector.isZero(authenticated ? 1 : 0)) {
                        printWriter.println(ClientInfo.handshakeLine);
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
                    authenticated = string2.equals(StringDecoder.packBytesAsChars(arrby2));
                    if (ServerConnector.isNonZero(authenticated ? 1 : 0)) {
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
                        while (!ServerConnector.isAtLeast(n3, n2)) {
                            stringBuffer.append(bufferedReader.readLine());
                            byte[] arrby3 = new byte[codeTable[4]];
                            arrby3[codeTable[1]] = (byte)codeTable[1];
                            arrby3[codeTable[0]] = (byte)codeTable[16];
                            // Every joined line, the last one included, is followed by the same
                            // separator.
                            stringBuffer.append(StringDecoder.packBytesAsChars(arrby3));
                            ++n3;
                        }
                        String string4 = bufferedReader.readLine();
                        // These three are appended in reply order: the first line, the joined
                        // block, then the closing line.
                        ResponseStore.responseLines.addElement(string3);
                        ResponseStore.responseLines.addElement(stringBuffer.toString());
                        ResponseStore.responseLines.addElement(string4);
                        String string5 = bufferedReader.readLine();
                        String string6 = bufferedReader.readLine();
                        byte[] arrby4 = new byte[codeTable[4]];
                        arrby4[codeTable[1]] = (byte)codeTable[1];
                        // Uses the same values as the item separator in arrby5, so messages and
                        // items are split on the same separator.
                        arrby4[codeTable[0]] = (byte)codeTable[41];
                        String[] arrstring = TextUtil.split(string6, StringDecoder.packBytesAsChars(arrby4));
                        int n4 = codeTable[1];
                        while (!ServerConnector.isAtLeast(n4, arrstring.length)) {
                            // Entries are trimmed and appended, and the list is not cleared first.
                            messageList.addElement(arrstring[n4].trim());
                            ++n4;
                        }
                        // This is cleared before the item parsing, so it stays null even if the
                        // parsing below fails.
                        UiController.dialog = null;
                        try {
                            byte[] arrby5 = new byte[codeTable[4]];
                            arrby5[codeTable[1]] = (byte)codeTable[1];
                            arrby5[codeTable[0]] = (byte)codeTable[41];
                            String[] arrstring2 = TextUtil.split(string5, StringDecoder.packBytesAsChars(arrby5));
                            // All five arrays are sized from one split, so index n5 refers to the
                            // same item in each of them.
                            ItemCatalog.itemNames = new String[arrstring2.length];
                            ItemCatalog.itemLabels = new String[arrstring2.length];
                            ItemCatalog.itemFlags = new short[arrstring2.length];
                            ItemCatalog.itemTypes = new byte[arrstring2.length];
                            ItemCatalog.itemIds = new int[arrstring2.length];
                            int n5 = codeTable[1];
                            while (!ServerConnector.isAtLeast(n5, arrstring2.length)) {
                                String string7 = arrstring2[n5].trim();
                                byte[] arrby6 = new byte[codeTable[4]];
                                arrby6[codeTable[1]] = (byte)codeTable[1];
                                arrby6[codeTable[0]] = (byte)codeTable[42];
                                // Each item needs at least four fields split on this second
                                // separator. Fewer fields, or a value that does not fit a short or
                                // a byte, throws and goes to the catch below.
                                String[] arrstring3 = TextUtil.split(string7, StringDecoder.packBytesAsChars(arrby6));
                                ItemCatalog.itemNames[n5] = arrstring3[codeTable[1]];
                                ItemCatalog.itemLabels[n5] = arrstring3[codeTable[0]];
                                ItemCatalog.itemFlags[n5] = Short.parseShort(arrstring3[codeTable[4]]);
                                ItemCatalog.itemTypes[n5] = Byte.parseByte(arrstring3[codeTable[5]]);
                                // An item's id is its position in the reply.
                                ItemCatalog.itemIds[n5] = n5;
                                ++n5;
                            }
                            // Items are saved before the records are deleted. The screens are
                            // rebuilt and refreshed only after that.
                            ItemCatalog.saveItems();
                            RecordStorage.deleteAllRecords();
                            UiController.initScreens();
                            UiController.renderer.refresh();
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
                            UiController.showLoading(StringDecoder.packBytesAsChars(arrby7));
                        }
                    } else {
                        // For a reply that is not authenticated, the server's next line becomes
                        // the status text.
                        UiController.showLoading(bufferedReader.readLine());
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
                    UiController.showLoading(StringDecoder.packBytesAsChars(arrby8));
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
        ServerConnector.codeTable[0] = 1;
        ServerConnector.codeTable[1] = 0;
        ServerConnector.codeTable[2] = 30;
        ServerConnector.codeTable[3] = 49;
        ServerConnector.codeTable[4] = 0x1 << 1;
        ServerConnector.codeTable[5] = 3;
        ServerConnector.codeTable[6] = 50;
        ServerConnector.codeTable[7] = 4;
        ServerConnector.codeTable[8] = 5;
        ServerConnector.codeTable[9] = 51;
        ServerConnector.codeTable[10] = 6;
        ServerConnector.codeTable[11] = 7;
        ServerConnector.codeTable[12] = 46;
        ServerConnector.codeTable[13] = 8;
        ServerConnector.codeTable[14] = 9;
        ServerConnector.codeTable[15] = 53;
        ServerConnector.codeTable[16] = 10;
        ServerConnector.codeTable[17] = 11;
        ServerConnector.codeTable[18] = 54;
        ServerConnector.codeTable[19] = 12;
        ServerConnector.codeTable[20] = 13;
        ServerConnector.codeTable[21] = 55;
        ServerConnector.codeTable[22] = 14;
        ServerConnector.codeTable[23] = 15;
        ServerConnector.codeTable[24] = 16;
        ServerConnector.codeTable[25] = 17;
        ServerConnector.codeTable[26] = 18;
        ServerConnector.codeTable[27] = 19;
        ServerConnector.codeTable[28] = 56;
        ServerConnector.codeTable[29] = 20;
        ServerConnector.codeTable[30] = 21;
        ServerConnector.codeTable[31] = 57;
        ServerConnector.codeTable[32] = 22;
        ServerConnector.codeTable[33] = 23;
        ServerConnector.codeTable[34] = 24;
        ServerConnector.codeTable[35] = 25;
        ServerConnector.codeTable[36] = 26;
        ServerConnector.codeTable[37] = 27;
        ServerConnector.codeTable[38] = 28;
        ServerConnector.codeTable[39] = 29;
        ServerConnector.codeTable[40] = 6666;
        ServerConnector.codeTable[41] = 44;
        ServerConnector.codeTable[42] = 58;
        ServerConnector.codeTable[43] = 76;
        ServerConnector.codeTable[44] = -41;
        ServerConnector.codeTable[45] = 105;
        ServerConnector.codeTable[46] = 32;
        ServerConnector.codeTable[47] = 108;
        ServerConnector.codeTable[48] = 111;
        ServerConnector.codeTable[49] = 97;
        ServerConnector.codeTable[50] = 100;
        ServerConnector.codeTable[51] = 110;
        ServerConnector.codeTable[52] = 104;
        ServerConnector.codeTable[53] = 115;
        ServerConnector.codeTable[54] = 31;
        ServerConnector.codeTable[55] = -31;
        ServerConnector.codeTable[56] = 33;
        ServerConnector.codeTable[57] = 99;
        ServerConnector.codeTable[58] = 34;
        ServerConnector.codeTable[59] = 35;
        ServerConnector.codeTable[60] = 36;
        ServerConnector.codeTable[61] = 37;
        ServerConnector.codeTable[62] = 38;
        ServerConnector.codeTable[63] = 39;
        ServerConnector.codeTable[64] = 40;
        ServerConnector.codeTable[65] = 41;
        ServerConnector.codeTable[66] = 101;
        ServerConnector.codeTable[67] = 42;
        ServerConnector.codeTable[68] = 43;
        ServerConnector.codeTable[69] = 114;
        ServerConnector.codeTable[70] = 45;
        ServerConnector.codeTable[71] = 118;
        ServerConnector.codeTable[72] = 47;
        ServerConnector.codeTable[73] = 48;
        ServerConnector.codeTable[74] = 75;
        ServerConnector.codeTable[75] = -12;
        ServerConnector.codeTable[76] = 103;
        ServerConnector.codeTable[77] = 116;
        ServerConnector.codeTable[78] = -61;
        ServerConnector.codeTable[79] = 107;
        ServerConnector.codeTable[80] = -65;
        ServerConnector.codeTable[81] = -47;
        ServerConnector.codeTable[82] = -37;
        ServerConnector.codeTable[83] = 52;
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
