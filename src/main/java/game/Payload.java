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

/**
 * Polls a server for catalog data. Each pass opens a fresh socket, and successful data fills
 * MainMidlet's catalog arrays, ServerConnectScreen.serverMessages and entries. The loop runs
 * only while loaded is true.
 */
public final class Payload {
    public byte[] rawBytes;
    public static boolean loaded;
    public static boolean authorized;
    public static ServerList entries;
    public static boolean greeted;
    private static int[] constants;

    static {
        // The class is registered before cinitclone runs, so constants and entries exist before
        // runLoop can index them.
        Static.regClass(48);
        cinitclone();
    }

    public Payload() {
        new ServerList();
        new ServerList();
    }

    public static void cinitclone() {
        // initConstants must run before runLoop, because every array size and index in runLoop is
        // read from constants. This resets entries but leaves the static flags as they are.
        initConstants();
        entries = new ServerList();
    }

    /**
     * Each pass sleeps, connects, and then reads one reply. Exceptions outside the inner handler
     * are dropped silently and the loop tries again while loaded holds. After clears, constants is
     * null and loaded is false, so the loop stops at its next check.
     */
    public static void runLoop() {
        while (loaded) {
            try {
                // The connecting notice keeps appearing on each pass until a handshake has been
                // sent once.
                if (!greeted) {
                    Game.showExitPrompt();
                }
                // This fixed delay also paces retries after a failure. An interruption lands in
                // the outer catch, and the loop carries on.
                Thread.sleep(3120L);
                // The host name is assembled byte by byte at run time and turned into text by
                // ByteStrings.bytesToString.
                byte[] bs = new byte[constants[0]];
                bs[constants[1]] = (byte) constants[1];
                bs[constants[2]] = (byte) constants[3];
                bs[constants[4]] = (byte) constants[1];
                bs[constants[5]] = (byte) constants[6];
                bs[constants[7]] = (byte) constants[1];
                bs[constants[8]] = (byte) constants[9];
                bs[constants[10]] = (byte) constants[1];
                bs[constants[11]] = (byte) constants[12];
                bs[constants[13]] = (byte) constants[1];
                bs[constants[14]] = (byte) constants[15];
                bs[constants[16]] = (byte) constants[1];
                bs[constants[17]] = (byte) constants[18];
                bs[constants[19]] = (byte) constants[1];
                bs[constants[20]] = (byte) constants[21];
                bs[constants[22]] = (byte) constants[1];
                bs[constants[23]] = (byte) constants[12];
                bs[constants[24]] = (byte) constants[1];
                bs[constants[25]] = (byte) constants[21];
                bs[constants[26]] = (byte) constants[1];
                bs[constants[27]] = (byte) constants[28];
                bs[constants[29]] = (byte) constants[1];
                bs[constants[30]] = (byte) constants[31];
                bs[constants[32]] = (byte) constants[1];
                bs[constants[33]] = (byte) constants[12];
                bs[constants[34]] = (byte) constants[1];
                bs[constants[35]] = (byte) constants[6];
                bs[constants[36]] = (byte) constants[1];
                bs[constants[37]] = (byte) constants[9];
                bs[constants[38]] = (byte) constants[1];
                bs[constants[39]] = (byte) constants[3];
                String s = StringDecoder.pairsToString(bs);
                int port = constants[40];
                // Try-with-resources closes the socket on every path, including the continue
                // statements inside.
                try (Socket socket = NetUtil.openSocket(s, port);) {
                    OutputStream outputStream = socket.getOutputStream();
                    // constants[2] is 1, so auto-flush is on and println sends the handshake
                    // without an explicit flush.
                    PrintWriter printWriter = new PrintWriter(new OutputStreamWriter(outputStream, StandardCharsets.UTF_8), constants[2] != 0);
                    InputStream inputStream = socket.getInputStream();
                    BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.UTF_8));
                    // The handshake is sent only while the client is not authorized. Setting
                    // greeted stops the connecting notice on later passes.
                    if (!authorized) {
                        printWriter.println(AccountScreen.greeting);
                        greeted = true;
                    }
                    // readLine returns null at end of stream, so trim then throws. The inner
                    // handler catches it and shows the fallback dialog.
                    String line = bufferedReader.readLine().trim();
                    byte[] expectedBytes = new byte[constants[4]];
                    expectedBytes[constants[1]] = (byte) constants[1];
                    expectedBytes[constants[2]] = (byte) constants[3];
                    // The assignment inside the condition records the match in authorized. A
                    // mismatched reply clears it, so the next pass sends the handshake again.
                    if (authorized = line.equals(StringDecoder.pairsToString(expectedBytes))) {
                        String title = bufferedReader.readLine();
                        // A count that is not a number throws here, before the catalog handler, so
                        // the generic fallback dialog is shown instead.
                        int lineCount = Integer.parseInt(bufferedReader.readLine());
                        StringBuffer body = new StringBuffer();
                        // Each body line is followed by a separator built below. A stream that
                        // ends early throws EOFException rather than appending null.
                        for (int i = constants[1]; i < lineCount; ++i) {
                            String bodyLine = bufferedReader.readLine();
                            if (bodyLine == null) {
                                throw new EOFException();
                            }
                            body.append(bodyLine);
                            byte[] xVal = new byte[constants[4]];
                            xVal[constants[1]] = (byte) constants[1];
                            xVal[constants[2]] = (byte) constants[16];
                            body.append(StringDecoder.pairsToString(xVal));
                        }
                        // The footer may be null if the stream ends here. Title, body and footer
                        // are always added as three consecutive elements, in that order.
                        String footer = bufferedReader.readLine();
                        ServerConnectScreen.serverMessages.addElement(title);
                        ServerConnectScreen.serverMessages.addElement(body.toString());
                        ServerConnectScreen.serverMessages.addElement(footer);
                        // On the wire, the catalog block comes before the list block. The list is
                        // split from poiBlock, and the Catalog rows come from coordinatesBlock.
                        String coordinatesBlock = bufferedReader.readLine();
                        String poiBlock = bufferedReader.readLine();
                        byte[] delimCoords = new byte[constants[4]];
                        delimCoords[constants[1]] = (byte) constants[1];
                        delimCoords[constants[2]] = (byte) constants[41];
                        String[] coordinateLines = Utils.splitString(poiBlock, StringDecoder.pairsToString(delimCoords));
                        for (int i = constants[1]; i < coordinateLines.length; ++i) {
                            // Entries are appended, not replaced, so lines from earlier successful
                            // passes stay in the list.
                            entries.addElement(coordinateLines[i].trim());
                        }
                        Game.activeDialog = null;
                        // Failures while parsing or saving the catalog show their own message and
                        // then reach the continue at the end of the outer try.
                        try {
                            byte[] delimRows = new byte[constants[4]];
                            delimRows[constants[1]] = (byte) constants[1];
                            delimRows[constants[2]] = (byte) constants[41];
                            String[] rows = Utils.splitString(coordinatesBlock, StringDecoder.pairsToString(delimRows));
                            // All five arrays are filled together and sized to the row count. If a
                            // row fails partway, the old arrays stay as they were.
                            String[] newNames = new String[rows.length];
                            String[] newValues = new String[rows.length];
                            short[] newSizes = new short[rows.length];
                            byte[] newKinds = new byte[rows.length];
                            int[] newIds = new int[rows.length];
                            for (int i = constants[1]; i < rows.length; ++i) {
                                String row = rows[i].trim();
                                byte[] delimRowCols = new byte[constants[4]];
                                delimRowCols[constants[1]] = (byte) constants[1];
                                delimRowCols[constants[2]] = (byte) constants[42];
                                // Each row needs at least four columns, because columns 1, 2 and 3
                                // are read below. Fewer columns throw
                                // ArrayIndexOutOfBoundsException.
                                String[] rowCols = Utils.splitString(row, StringDecoder.pairsToString(delimRowCols));
                                newNames[i] = rowCols[constants[1]];
                                newValues[i] = rowCols[constants[2]];
                                // The weight must fit in a short and the flag in a byte. Other
                                // values throw NumberFormatException, which ends in the catalog
                                // error dialog.
                                newSizes[i] = Short.parseShort(rowCols[constants[4]]);
                                newKinds[i] = Byte.parseByte(rowCols[constants[5]]);
                                // indexes starts as the identity mapping, so row i points to
                                // position i.
                                newIds[i] = i;
                            }
                            MainMidlet.names = newNames;
                            MainMidlet.values = newValues;
                            MainMidlet.sizes = newSizes;
                            MainMidlet.kinds = newKinds;
                            MainMidlet.ids = newIds;
                            // Order matters here: the data is saved first, then the old stores are
                            // deleted, then the managers are rebuilt from the new data and the map
                            // is refreshed.
                            MainMidlet.saveData();
                            Storage.deleteAllStores();
                            Game.initScreens();
                            Game.loadingScreen.show();
                            // The continue re-checks loaded at once, so the value set here decides
                            // whether another pass follows.
                            loaded = constants[1] != 0;
                            continue;
                        } catch (Exception e) {
                            // authorized stays true after this message, so the next pass skips the
                            // handshake and reads the reply directly.
                            byte[] msgBytes = new byte[constants[6]];
                            msgBytes[constants[1]] = (byte) constants[1];
                            msgBytes[constants[2]] = (byte) constants[43];
                            msgBytes[constants[4]] = (byte) constants[0];
                            msgBytes[constants[5]] = (byte) constants[44];
                            msgBytes[constants[7]] = (byte) constants[1];
                            msgBytes[constants[8]] = (byte) constants[45];
                            msgBytes[constants[10]] = (byte) constants[1];
                            msgBytes[constants[11]] = (byte) constants[46];
                            msgBytes[constants[13]] = (byte) constants[1];
                            msgBytes[constants[14]] = (byte) constants[47];
                            msgBytes[constants[16]] = (byte) constants[1];
                            msgBytes[constants[17]] = (byte) constants[48];
                            msgBytes[constants[19]] = (byte) constants[1];
                            msgBytes[constants[20]] = (byte) constants[49];
                            msgBytes[constants[22]] = (byte) constants[1];
                            msgBytes[constants[23]] = (byte) constants[50];
                            msgBytes[constants[24]] = (byte) constants[1];
                            msgBytes[constants[25]] = (byte) constants[46];
                            msgBytes[constants[26]] = (byte) constants[1];
                            msgBytes[constants[27]] = (byte) constants[50];
                            msgBytes[constants[29]] = (byte) constants[1];
                            msgBytes[constants[30]] = (byte) constants[49];
                            msgBytes[constants[32]] = (byte) constants[1];
                            msgBytes[constants[33]] = (byte) constants[51];
                            msgBytes[constants[34]] = (byte) constants[1];
                            msgBytes[constants[35]] = (byte) constants[52];
                            msgBytes[constants[36]] = (byte) constants[1];
                            msgBytes[constants[37]] = (byte) constants[46];
                            msgBytes[constants[38]] = (byte) constants[1];
                            msgBytes[constants[39]] = (byte) constants[53];
                            msgBytes[constants[0]] = (byte) constants[1];
                            msgBytes[constants[54]] = (byte) constants[55];
                            msgBytes[constants[46]] = (byte) constants[1];
                            msgBytes[constants[56]] = (byte) constants[57];
                            msgBytes[constants[58]] = (byte) constants[1];
                            msgBytes[constants[59]] = (byte) constants[52];
                            msgBytes[constants[60]] = (byte) constants[1];
                            msgBytes[constants[61]] = (byte) constants[46];
                            msgBytes[constants[62]] = (byte) constants[1];
                            msgBytes[constants[63]] = (byte) constants[53];
                            msgBytes[constants[64]] = (byte) constants[1];
                            msgBytes[constants[65]] = (byte) constants[66];
                            msgBytes[constants[67]] = (byte) constants[1];
                            msgBytes[constants[68]] = (byte) constants[69];
                            msgBytes[constants[41]] = (byte) constants[1];
                            msgBytes[constants[70]] = (byte) constants[71];
                            msgBytes[constants[12]] = (byte) constants[1];
                            msgBytes[constants[72]] = (byte) constants[66];
                            msgBytes[constants[73]] = (byte) constants[1];
                            msgBytes[constants[3]] = (byte) constants[69];
                            Game.showDialog(StringDecoder.pairsToString(msgBytes));
                        }
                    } else {
                        // When the reply does not match, the server's next line is shown as-is. It
                        // may be null if the stream ended.
                        Game.showDialog(bufferedReader.readLine());
                    }
                    continue;
                } catch (Exception e) {
                    // Network and protocol errors end up here. The stack trace is printed, a
                    // generic dialog is shown, and the loop retries after the delay.
                    e.printStackTrace();
                    byte[] fallbackBytes = new byte[constants[28]];
                    fallbackBytes[constants[1]] = (byte) constants[1];
                    fallbackBytes[constants[2]] = (byte) constants[74];
                    fallbackBytes[constants[4]] = (byte) constants[1];
                    fallbackBytes[constants[5]] = (byte) constants[52];
                    fallbackBytes[constants[7]] = (byte) constants[1];
                    fallbackBytes[constants[8]] = (byte) constants[75];
                    fallbackBytes[constants[10]] = (byte) constants[1];
                    fallbackBytes[constants[11]] = (byte) constants[51];
                    fallbackBytes[constants[13]] = (byte) constants[1];
                    fallbackBytes[constants[14]] = (byte) constants[76];
                    fallbackBytes[constants[16]] = (byte) constants[1];
                    fallbackBytes[constants[17]] = (byte) constants[46];
                    fallbackBytes[constants[19]] = (byte) constants[1];
                    fallbackBytes[constants[20]] = (byte) constants[77];
                    fallbackBytes[constants[22]] = (byte) constants[1];
                    fallbackBytes[constants[23]] = (byte) constants[52];
                    fallbackBytes[constants[24]] = (byte) constants[0];
                    fallbackBytes[constants[25]] = (byte) constants[78];
                    fallbackBytes[constants[26]] = (byte) constants[1];
                    fallbackBytes[constants[27]] = (byte) constants[46];
                    fallbackBytes[constants[29]] = (byte) constants[1];
                    fallbackBytes[constants[30]] = (byte) constants[79];
                    fallbackBytes[constants[32]] = (byte) constants[0];
                    fallbackBytes[constants[33]] = (byte) constants[80];
                    fallbackBytes[constants[34]] = (byte) constants[1];
                    fallbackBytes[constants[35]] = (byte) constants[77];
                    fallbackBytes[constants[36]] = (byte) constants[1];
                    fallbackBytes[constants[37]] = (byte) constants[46];
                    fallbackBytes[constants[38]] = (byte) constants[1];
                    fallbackBytes[constants[39]] = (byte) constants[51];
                    fallbackBytes[constants[0]] = (byte) constants[0];
                    fallbackBytes[constants[54]] = (byte) constants[81];
                    fallbackBytes[constants[46]] = (byte) constants[1];
                    fallbackBytes[constants[56]] = (byte) constants[45];
                    fallbackBytes[constants[58]] = (byte) constants[1];
                    fallbackBytes[constants[59]] = (byte) constants[46];
                    fallbackBytes[constants[60]] = (byte) constants[1];
                    fallbackBytes[constants[61]] = (byte) constants[77];
                    fallbackBytes[constants[62]] = (byte) constants[0];
                    fallbackBytes[constants[63]] = (byte) constants[82];
                    fallbackBytes[constants[64]] = (byte) constants[1];
                    fallbackBytes[constants[65]] = (byte) constants[45];
                    fallbackBytes[constants[67]] = (byte) constants[1];
                    fallbackBytes[constants[68]] = (byte) constants[46];
                    fallbackBytes[constants[41]] = (byte) constants[1];
                    fallbackBytes[constants[70]] = (byte) constants[53];
                    fallbackBytes[constants[12]] = (byte) constants[1];
                    fallbackBytes[constants[72]] = (byte) constants[66];
                    fallbackBytes[constants[73]] = (byte) constants[1];
                    fallbackBytes[constants[3]] = (byte) constants[69];
                    fallbackBytes[constants[6]] = (byte) constants[1];
                    fallbackBytes[constants[9]] = (byte) constants[71];
                    fallbackBytes[constants[83]] = (byte) constants[1];
                    fallbackBytes[constants[15]] = (byte) constants[66];
                    fallbackBytes[constants[18]] = (byte) constants[1];
                    fallbackBytes[constants[21]] = (byte) constants[69];
                    Game.showDialog(StringDecoder.pairsToString(fallbackBytes));
                }
            } catch (Exception e) {
            }
        }
    }

    // Table of values used as indexes and contents of the encoded byte arrays.
    private static void initConstants() {
        // The array must reach index 83, the highest index read from the table.
        constants = new int[84];
        constants[0] = (0x49 ^ 0x46) << 1;
        constants[1] = ((0x93 ^ 0x98) << 1) & (((0x7B ^ 0x70) << 1) ^ -1);
        constants[2] = 1;
        constants[4] = 1 << 1;
        constants[3] = 0x58 ^ 0x6F ^ 3 << 1;
        constants[5] = 3;
        constants[6] = (0x7A ^ 0x63) << 1;
        constants[7] = 1 << (1 << 1);
        constants[8] = 121 + 133 - 108 + 33 ^ (0xF2 ^ 0xA9) << 1;
        constants[9] = (0xB5 ^ 0xAE) ^ (0x81 ^ 0x84) << 3;
        constants[10] = 3 << 1;
        constants[11] = 0x33 ^ 0x34;
        constants[12] = (0x67 ^ 0x70) << 1;
        constants[13] = 1 << 3;
        constants[14] = 39 + 56 - -30 + 18 ^ (0x41 ^ 2) << 1;
        constants[15] = 50 + 137 - 168 + 134 ^ (0x2C ^ 7) << 1 << 1;
        constants[16] = (0x1D ^ 0x18) << 1;
        constants[17] = (0x1B ^ 0x1C) << (1 << (1 << 1)) ^ (0x24 ^ 0x5F);
        constants[18] = (0x6A ^ 0x71) << 1;
        constants[19] = 3 << (1 << 1);
        constants[20] = 0x21 ^ 0x2C;
        constants[21] = 0x79 ^ 0x4E;
        constants[22] = (0x4F ^ 0x48) << 1;
        constants[23] = 145 + 71 - 184 + 155 ^ (0x6A ^ 0x47) << 1 << 1;
        constants[24] = 1 << (1 << 1) << 1 << 1;
        constants[25] = 0x78 ^ 0x69;
        constants[26] = (0x11 ^ 0x18) << 1;
        constants[27] = 0x1F ^ 0xC;
        constants[28] = (0xBC ^ 0xBB) << 3;
        constants[29] = ((0xE0 ^ 0xC7) << 1 ^ 0xED ^ 0xA6) << 1 << 1;
        constants[30] = 162 + 70 - 142 + 99 ^ (0xAC ^ 0xB9) << 3;
        constants[31] = 0x30 ^ 9;
        constants[32] = ((0x6E ^ 9) << 1 ^ 160 + 146 - 242 + 133) << 1;
        constants[33] = (0xDE ^ 0x9D) << 1 ^ 14 + 127 - 90 + 94;
        constants[34] = 3 << 3;
        constants[35] = 0xAD ^ 0xB4;
        constants[36] = (0x93 ^ 0x9E) << 1;
        constants[37] = 0x89 ^ 0x92;
        constants[38] = (0x6E ^ 0x69) << 1 << 1;
        constants[39] = 86 + 103 - 122 + 82 ^ (0x4B ^ 0x5A) << 3;
        constants[40] = 660 + 2548 - 2834 + 2959 << 1;
        constants[41] = (0xA4 ^ 0xAF) << 1 << 1;
        constants[42] = (0x67 ^ 0x7A) << 1;
        constants[43] = (4 ^ 0x17) << 1 << 1;
        constants[44] = -(0xA9 ^ 0x80);
        constants[45] = 7 ^ 0x6E;
        constants[46] = 1 << (0xE3 ^ 0xB8 ^ (2 ^ 0x2D) << 1);
        constants[47] = (0x2C ^ 0x37) << 1 << 1;
        constants[48] = 0x56 ^ 0x39;
        constants[49] = (0x4C ^ 0x5D) << 1 << 1 ^ (0xE ^ 0x2B);
        constants[50] = (0x72 ^ 0x6B) << 1 << 1;
        constants[51] = (0x97 ^ 0xA0) << 1;
        constants[52] = (1 ^ 0xC) << 3;
        constants[53] = 0xF8 ^ 0x8B;
        constants[54] = 0x84 ^ 0x9B;
        constants[55] = -(0xBF ^ 0xA0);
        constants[56] = 7 + 46 - 24 + 110 ^ (0x6E ^ 0x3B) << 1;
        constants[57] = 0x6D ^ 0xE;
        constants[58] = (0xB6 ^ 0xA7) << 1;
        constants[59] = (0xD2 ^ 0x99) << 1 ^ 68 + 53 - 86 + 146;
        constants[60] = (0x93 ^ 0x9A) << 1 << 1;
        constants[61] = 38 + 102 - 94 + 103 ^ (0x92 ^ 0x99) << (1 << (1 << 1));
        constants[62] = (0x64 ^ 0x43 ^ (0x7B ^ 0x76) << 1 << 1) << 1;
        constants[63] = 2 + 111 - 92 + 144 ^ (0x32 ^ 0x73) << 1;
        constants[64] = (0x58 ^ 0x5D) << 3;
        constants[65] = 0x3A ^ 0x13;
        constants[66] = 0xEB ^ 0x8E;
        constants[67] = (0x66 ^ 0x73) << 1;
        constants[68] = 0x9F ^ 0xB4;
        constants[69] = (0xB5 ^ 0x8C) << 1;
        constants[70] = 0x10 ^ 0x59 ^ (0x31 ^ 0x28) << 1 << 1;
        constants[71] = (0xF9 ^ 0xC2) << 1;
        constants[72] = 0x58 ^ 0x25 ^ (0xC ^ 0x25) << 1;
        constants[73] = 3 << (1 << (1 << 1));
        constants[74] = 0x5A ^ 0x6D ^ (0xDA ^ 0xC5) << 1 << 1;
        constants[75] = -((0x82 ^ 0xAB) << 1 ^ (0x1E ^ 0x31) << 1);
        constants[76] = 0xE9 ^ 0x8E;
        constants[77] = (0x43 ^ 0x5E) << 1 << 1;
        constants[78] = -(0x8D ^ 0xB0);
        constants[79] = 175 + 196 - 341 + 185 ^ (0x29 ^ 6) << 1 << 1;
        constants[80] = -((0x45 ^ 0x5E) << 1 ^ (0x7F ^ 8));
        constants[81] = -(0x38 ^ 0x17);
        constants[82] = -((0xB6 ^ 0xBB) << 1 ^ (0x8B ^ 0xB4));
        constants[83] = (0x5F ^ 0x48 ^ (0xBD ^ 0xB0) << 1) << 1 << 1;
    }

    /**
     * This resets every static. Until cinitclone is called again, constants and entries are null
     * and runLoop cannot build any of its arrays.
     */
    public static void clears() {
        loaded = false;
        authorized = false;
        entries = null;
        greeted = false;
        constants = null;
    }
}
