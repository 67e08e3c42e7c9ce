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
 * Keeps the sync state in static fields, so every caller shares one connection loop, one item list
 * and one set of flags.
 */
public final class EntryTable {
    public ActionHandler[] handlers;
    public Entry[] entries;
    public short[] values;
    public long lastTime;
    public long startTime;
    public static boolean running;
    public static boolean accepted;
    public static ServerList items;
    public static boolean requestSent;
    // Table of indices, lengths and encoded byte values used below.
    private static int[] constants;

    /**
     * lastTime starts at zero and startTime records when this instance was created.
     */
    public EntryTable() {
        this.lastTime = 0L;
        this.startTime = System.currentTimeMillis();
    }

    static {
        Static.regClass(90);
        cinitclone();
    }

    /**
     * This fills the table before items is created because every index and length in poll comes
     * from that table. Calling it again after clears() restores both fields.
     */
    public static void cinitclone() {
        initConstants();
        items = new ServerList();
    }

    // Polls the server while running is set; clears it once the catalog has been loaded.
    public static void poll() {
        // The loop runs only while running is true. The only place that sets it false is the end
        // of a full catalog load, so any failure leads to another attempt.
        while (!isZero(running ? 1 : 0)) {
            try {
                // The default screen is shown only until the first request has gone out.
                if (isZero(requestSent ? 1 : 0)) Game.showExitPrompt();
                // This pause comes before every attempt, including the first, so attempts are at
                // least 3120 ms apart.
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
                try {
                    // try-with-resources closes the socket after each exchange, whether it
                    // succeeds or fails. Each poll opens a new connection.
                    try (Socket socket = NetUtil.openSocket(host, port)) {
                        OutputStream outputStream = socket.getOutputStream();
                        // The second argument is true, so println flushes the request straight
                        // away instead of leaving it in the buffer.
                        PrintWriter printWriter = new PrintWriter(new OutputStreamWriter(outputStream, StandardCharsets.UTF_8), constants[2] != 0);
                        InputStream inputStream = socket.getInputStream();
                        BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.UTF_8));
                        // The request is sent only while the last reply was not accepted. A
                        // connection made after acceptance only reads.
                        if (isZero(accepted ? 1 : 0)) {
                            printWriter.println(AccountScreen.greeting);
                            EntryTable.requestSent = constants[2] != 0;
                        }
                        // readLine returns null when the server closes the stream. trim() then
                        // throws, and the catch below treats it as a connection error.
                        String status = bufferedReader.readLine().trim();
                        byte[] expectedBytes = new byte[constants[4]];
                        expectedBytes[constants[1]] = (byte) constants[1];
                        expectedBytes[constants[2]] = (byte) constants[3];
                        // accepted is replaced on every poll, so one rejected status clears an
                        // earlier acceptance.
                        EntryTable.accepted = status.equals(StringDecoder.pairsToString(expectedBytes));
                        if (isNonZero(accepted ? 1 : 0)) {
                            String title = bufferedReader.readLine();
                            // A missing or non-numeric count throws NumberFormatException. That is
                            // handled the same way as a connection error.
                            int lineCount = Integer.parseInt(bufferedReader.readLine());
                            StringBuffer body = new StringBuffer();
                            int line = constants[1];
                            // A count of zero or less leaves the body empty. Otherwise each line
                            // is followed by the separator, including the last one.
                            while (!isAtLeast(line, lineCount)) {
                                body.append(bufferedReader.readLine());
                                byte[] lineSeparatorBytes = new byte[constants[4]];
                                lineSeparatorBytes[constants[1]] = (byte) constants[1];
                                lineSeparatorBytes[constants[2]] = (byte) constants[16];
                                body.append(StringDecoder.pairsToString(lineSeparatorBytes));
                                ++line;
                            }
                            String footer = bufferedReader.readLine();
                            // Three messages are added each time a reply is accepted, even if the
                            // catalog below then fails to parse.
                            ServerConnectScreen.serverMessages.addElement(title);
                            ServerConnectScreen.serverMessages.addElement(body.toString());
                            ServerConnectScreen.serverMessages.addElement(footer);
                            String catalogData = bufferedReader.readLine();
                            String itemData = bufferedReader.readLine();
                            byte[] itemSeparatorBytes = new byte[constants[4]];
                            itemSeparatorBytes[constants[1]] = (byte) constants[1];
                            itemSeparatorBytes[constants[2]] = (byte) constants[41];
                            String[] itemParts = Utils.splitString(itemData, StringDecoder.pairsToString(itemSeparatorBytes));
                            int itemIndex = constants[1];
                            while (!isAtLeast(itemIndex, itemParts.length)) {
                                String item = itemParts[itemIndex].trim();
                                // Items are added before the catalog is parsed and the list is
                                // never cleared here. An accepted poll that later fails adds the
                                // same items again on the next attempt.
                                EntryTable.items.addElement(item);
                                ++itemIndex;
                            }
                            // The overlay is cleared before parsing, so it stays cleared even if
                            // the catalog step fails.
                            Game.activeDialog = null;
                            try {
                                byte[] entrySeparatorBytes = new byte[constants[4]];
                                entrySeparatorBytes[constants[1]] = (byte) constants[1];
                                entrySeparatorBytes[constants[2]] = (byte) constants[41];
                                String[] catalogEntries = Utils.splitString(catalogData, StringDecoder.pairsToString(entrySeparatorBytes));
                                String[] newNames = new String[catalogEntries.length];
                                String[] newValues = new String[catalogEntries.length];
                                short[] newSizes = new short[catalogEntries.length];
                                byte[] newKinds = new byte[catalogEntries.length];
                                int[] newIds = new int[catalogEntries.length];
                                int entryIndex = constants[1];
                                // All five Catalog arrays are created with the same length, so one
                                // index covers every field of an entry.
                                while (!isAtLeast(entryIndex, catalogEntries.length)) {
                                    String entry = catalogEntries[entryIndex].trim();
                                    byte[] fieldSeparatorBytes = new byte[constants[4]];
                                    fieldSeparatorBytes[constants[1]] = (byte) constants[1];
                                    fieldSeparatorBytes[constants[2]] = (byte) constants[42];
                                    // Fields are taken by position: 0 is the name, 1 the label, 2
                                    // the size and 3 the flag. They are not trimmed, so spaces
                                    // around the separator stay in the names.
                                    String[] fields = Utils.splitString(entry, StringDecoder.pairsToString(fieldSeparatorBytes));
                                    newNames[entryIndex] = fields[constants[1]];
                                    newValues[entryIndex] = fields[constants[2]];
                                    // A value outside the short range, or a missing third or
                                    // fourth field, throws here. The inner catch shows the status,
                                    // and the loop tries again.
                                    newSizes[entryIndex] = Short.parseShort(fields[constants[4]]);
                                    newKinds[entryIndex] = Byte.parseByte(fields[constants[5]]);
                                    // Each entry's offset is its position in the received order.
                                    // For example, the third entry gets 2.
                                    newIds[entryIndex] = entryIndex;
                                    ++entryIndex;
                                }
                                MainMidlet.names = newNames;
                                MainMidlet.values = newValues;
                                MainMidlet.sizes = newSizes;
                                MainMidlet.kinds = newKinds;
                                MainMidlet.ids = newIds;
                                // These calls run only after every Catalog array is filled.
                                // running is cleared only after all of them return, so a failure
                                // in any of them leads to another attempt.
                                MainMidlet.saveData();
                                Storage.deleteAllStores();
                                Game.initScreens();
                                Game.loadingScreen.show();
                                // The value here is 0, so running becomes false and the loop ends
                                // after this iteration.
                                EntryTable.running = constants[1] != 0;
                            }
                            catch (Exception exception) {
                                // This handler covers only the parsing and loading steps. The
                                // request and header were already consumed, so the next attempt
                                // reads a fresh reply from a new connection.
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
                            // When the reply is not accepted, the next line is shown as the status
                            // message.
                            Game.showDialog(bufferedReader.readLine());
                        }
                    }
                    // This ends the iteration without entering the handler below. Whether another
                    // attempt follows depends only on running.
                    continue;
                }
                catch (Exception exception) {
                    // Any I/O or parse failure in the exchange ends up here: a failed connection,
                    // a closed stream, or a bad count. running is left unchanged, so the loop
                    // tries again.
                    exception.printStackTrace();
                    byte[] connectErrorBytes = new byte[constants[28]];
                    connectErrorBytes[constants[1]] = (byte) constants[1];
                    connectErrorBytes[constants[2]] = (byte) constants[74];
                    connectErrorBytes[constants[4]] = (byte) constants[1];
                    connectErrorBytes[constants[5]] = (byte) constants[52];
                    connectErrorBytes[constants[7]] = (byte) constants[1];
                    connectErrorBytes[constants[8]] = (byte) constants[75];
                    connectErrorBytes[constants[10]] = (byte) constants[1];
                    connectErrorBytes[constants[11]] = (byte) constants[51];
                    connectErrorBytes[constants[13]] = (byte) constants[1];
                    connectErrorBytes[constants[14]] = (byte) constants[76];
                    connectErrorBytes[constants[16]] = (byte) constants[1];
                    connectErrorBytes[constants[17]] = (byte) constants[46];
                    connectErrorBytes[constants[19]] = (byte) constants[1];
                    connectErrorBytes[constants[20]] = (byte) constants[77];
                    connectErrorBytes[constants[22]] = (byte) constants[1];
                    connectErrorBytes[constants[23]] = (byte) constants[52];
                    connectErrorBytes[constants[24]] = (byte) constants[0];
                    connectErrorBytes[constants[25]] = (byte) constants[78];
                    connectErrorBytes[constants[26]] = (byte) constants[1];
                    connectErrorBytes[constants[27]] = (byte) constants[46];
                    connectErrorBytes[constants[29]] = (byte) constants[1];
                    connectErrorBytes[constants[30]] = (byte) constants[79];
                    connectErrorBytes[constants[32]] = (byte) constants[0];
                    connectErrorBytes[constants[33]] = (byte) constants[80];
                    connectErrorBytes[constants[34]] = (byte) constants[1];
                    connectErrorBytes[constants[35]] = (byte) constants[77];
                    connectErrorBytes[constants[36]] = (byte) constants[1];
                    connectErrorBytes[constants[37]] = (byte) constants[46];
                    connectErrorBytes[constants[38]] = (byte) constants[1];
                    connectErrorBytes[constants[39]] = (byte) constants[51];
                    connectErrorBytes[constants[0]] = (byte) constants[0];
                    connectErrorBytes[constants[54]] = (byte) constants[81];
                    connectErrorBytes[constants[46]] = (byte) constants[1];
                    connectErrorBytes[constants[56]] = (byte) constants[45];
                    connectErrorBytes[constants[58]] = (byte) constants[1];
                    connectErrorBytes[constants[59]] = (byte) constants[46];
                    connectErrorBytes[constants[60]] = (byte) constants[1];
                    connectErrorBytes[constants[61]] = (byte) constants[77];
                    connectErrorBytes[constants[62]] = (byte) constants[0];
                    connectErrorBytes[constants[63]] = (byte) constants[82];
                    connectErrorBytes[constants[64]] = (byte) constants[1];
                    connectErrorBytes[constants[65]] = (byte) constants[45];
                    connectErrorBytes[constants[67]] = (byte) constants[1];
                    connectErrorBytes[constants[68]] = (byte) constants[46];
                    connectErrorBytes[constants[41]] = (byte) constants[1];
                    connectErrorBytes[constants[70]] = (byte) constants[53];
                    connectErrorBytes[constants[12]] = (byte) constants[1];
                    connectErrorBytes[constants[72]] = (byte) constants[66];
                    connectErrorBytes[constants[73]] = (byte) constants[1];
                    connectErrorBytes[constants[3]] = (byte) constants[69];
                    connectErrorBytes[constants[6]] = (byte) constants[1];
                    connectErrorBytes[constants[9]] = (byte) constants[71];
                    connectErrorBytes[constants[83]] = (byte) constants[1];
                    connectErrorBytes[constants[15]] = (byte) constants[66];
                    connectErrorBytes[constants[18]] = (byte) constants[1];
                    connectErrorBytes[constants[21]] = (byte) constants[69];
                    Game.showDialog(StringDecoder.pairsToString(connectErrorBytes));
                }
            }
            catch (Exception exception) {
                // Failures outside the exchange, such as an interrupted sleep or an error from
                // showDefault, are dropped without a message and the loop keeps going.
                continue;
            }
        }
    }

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

    /**
     * This is used as the loop exit test, so each loop runs while the index is below the limit.
     */
    private static boolean isAtLeast(int value, int limit) {
        return value >= limit;
    }

    private static boolean isNonZero(int value) {
        return value != 0;
    }

    private static boolean isZero(int value) {
        return value == 0;
    }

    /**
     * This resets the shared state to its defaults and releases the table and item list.
     * cinitclone must run again before poll can use them.
     */
    public static void clears() {
        EntryTable.running = false;
        EntryTable.accepted = false;
        EntryTable.items = null;
        EntryTable.requestSent = false;
        EntryTable.constants = null;
    }
}
