package game;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

public final class TickTask extends Task {
    public static int counter;
    public static boolean done;
    public static boolean authenticated;
    public static ServerList messages;
    public static boolean greeted;
    private static int[] constants;

    @Override
    public final void update() {
        if (isGreater(TickTask.counter, constants[0])) {
            // Both branches call Game.initScreens. Only the screen shown depends on the sign of
            // StartScreen.pickRandomType().
            if (isNonNegative(StartScreen.pickRandomType())) {
                Game.initScreens();
                Game.loadingScreen.show();
            } else {
                Game.initScreens();
                Game.menuScreen.show();
            }
        }
        // The counter keeps rising by 1 after the threshold at 23 is passed, so every later tick
        // repeats the initScreens and show calls.
        TickTask.counter += constants[1];
    }

    public static void connect() {
        try {
            // The loop runs while done is true. A caller must set done before calling, or the
            // method returns at once. A successful download sets done to false at 151, which is
            // the only exit other than an error escaping from 296.
            while (!isZero(done ? 1 : 0)) {
                try {
                    if (isZero(greeted ? 1 : 0)) {
                        Game.showExitPrompt();
                    }
                    // Each pass waits 3120 ms before connecting, including the first. This also
                    // spaces out the retries.
                    Thread.sleep(3120L);
                    byte[] hostBytes = new byte[constants[2]];
                    hostBytes[constants[3]] = (byte) constants[3];
                    hostBytes[constants[1]] = (byte) constants[4];
                    hostBytes[constants[5]] = (byte) constants[3];
                    hostBytes[constants[6]] = (byte) constants[7];
                    hostBytes[constants[8]] = (byte) constants[3];
                    hostBytes[constants[0]] = (byte) constants[9];
                    hostBytes[constants[10]] = (byte) constants[3];
                    hostBytes[constants[11]] = (byte) constants[12];
                    hostBytes[constants[13]] = (byte) constants[3];
                    hostBytes[constants[14]] = (byte) constants[15];
                    hostBytes[constants[16]] = (byte) constants[3];
                    hostBytes[constants[17]] = (byte) constants[18];
                    hostBytes[constants[19]] = (byte) constants[3];
                    hostBytes[constants[20]] = (byte) constants[21];
                    hostBytes[constants[22]] = (byte) constants[3];
                    hostBytes[constants[23]] = (byte) constants[12];
                    hostBytes[constants[24]] = (byte) constants[3];
                    hostBytes[constants[25]] = (byte) constants[21];
                    hostBytes[constants[26]] = (byte) constants[3];
                    hostBytes[constants[27]] = (byte) constants[28];
                    hostBytes[constants[29]] = (byte) constants[3];
                    hostBytes[constants[30]] = (byte) constants[31];
                    hostBytes[constants[32]] = (byte) constants[3];
                    hostBytes[constants[33]] = (byte) constants[12];
                    hostBytes[constants[34]] = (byte) constants[3];
                    hostBytes[constants[35]] = (byte) constants[7];
                    hostBytes[constants[36]] = (byte) constants[3];
                    hostBytes[constants[37]] = (byte) constants[9];
                    hostBytes[constants[38]] = (byte) constants[3];
                    hostBytes[constants[39]] = (byte) constants[4];
                    String host = StringDecoder.pairsToString(hostBytes);

                    int port = constants[40];

                    try {
                        // closes the socket and keeps the first failure, as try-with-resources would
                        Throwable primary = null;
                        try {
                            Socket socket = NetUtil.openSocket(host, port);
                            exchange: {
                                try {
                                    OutputStream output = socket.getOutputStream();
                                    // Auto-flush is on because constants[1] is 1. Without it, the
                                    // handshake would stay in the writer's buffer while readLine
                                    // below waits for a reply.
                                    PrintWriter writer = new PrintWriter(new OutputStreamWriter(output, StandardCharsets.UTF_8), constants[1] != 0);
                                    InputStream input = socket.getInputStream();
                                    BufferedReader reader = new BufferedReader(new InputStreamReader(input, StandardCharsets.UTF_8));

                                    // The handshake is sent only while not authenticated. Once
                                    // greeted is set, showDefaultInfo is skipped on later passes.
                                    if (isZero(authenticated ? 1 : 0)) {
                                        writer.println(AccountScreen.greeting);
                                        greeted = constants[1] != 0;
                                    }
                                    // If the server closes first, readLine returns null and trim
                                    // throws a NullPointerException. That travels through 211 and
                                    // 228 to the connection-error dialog at 231, not the
                                    // data-error one.
                                    String reply = reader.readLine().trim();
                                    byte[] expectedBytes = new byte[constants[5]];
                                    expectedBytes[constants[3]] = (byte) constants[3];
                                    expectedBytes[constants[1]] = (byte) constants[4];
                                    // Authentication is recomputed from every reply. A later
                                    // mismatch clears it, so the handshake is sent again on the
                                    // next pass.
                                    authenticated = reply.equals(StringDecoder.pairsToString(expectedBytes));

                                    if (isNonZero(authenticated ? 1 : 0)) {
                                        String firstLine = reader.readLine();
                                        // A non-numeric count throws NumberFormatException outside
                                        // the try at 125, so it also ends in the connection-error
                                        // dialog.
                                        int lineCount = Integer.parseInt(reader.readLine());
                                        StringBuffer text = new StringBuffer();
                                        // A count of zero or less reads no lines and leaves text
                                        // empty. Each line read is followed by the same two-byte
                                        // suffix string.
                                        for (int line = constants[3]; !isAtLeast(line, lineCount); ++line) {
                                            text.append(reader.readLine());
                                            byte[] suffixBytes = new byte[constants[5]];
                                            suffixBytes[constants[3]] = (byte) constants[3];
                                            suffixBytes[constants[1]] = (byte) constants[16];
                                            text.append(StringDecoder.pairsToString(suffixBytes));
                                        }
                                        String lastLine = reader.readLine();
                                        // The three inbox entries are always added in this order:
                                        // first line, joined text, last line.
                                        ServerConnectScreen.serverMessages.addElement(firstLine);
                                        ServerConnectScreen.serverMessages.addElement(text.toString());
                                        ServerConnectScreen.serverMessages.addElement(lastLine);
                                        String entryList = reader.readLine();
                                        String itemList = reader.readLine();
                                        byte[] listDelimiterBytes = new byte[constants[5]];
                                        listDelimiterBytes[constants[3]] = (byte) constants[3];
                                        listDelimiterBytes[constants[1]] = (byte) constants[41];
                                        String[] items = Utils.splitString(itemList, StringDecoder.pairsToString(listDelimiterBytes));
                                        for (int index = constants[3]; !isAtLeast(index, items.length); ++index) {
                                            // Items are appended to messages, which connect never
                                            // clears. Every successful pass adds another copy of
                                            // the list.
                                            TickTask.messages.addElement(items[index].trim());
                                        }
                                        // This is cleared before parsing, so it stays null even if
                                        // the table parse fails.
                                        Game.activeDialog = null;
                                        // Only the table parsing and the calls after it are
                                        // covered here. A failure shows the data-error dialog and
                                        // leaves done unchanged, so the loop tries again.
                                        try {
                                            byte[] entryDelimiterBytes = new byte[constants[5]];
                                            entryDelimiterBytes[constants[3]] = (byte) constants[3];
                                            entryDelimiterBytes[constants[1]] = (byte) constants[41];
                                            String[] entries = Utils.splitString(entryList, StringDecoder.pairsToString(entryDelimiterBytes));
                                            // The five arrays are filled first and replace the
                                            // old ones only once every record has parsed. If a
                                            // record fails, the old ones stay, and saveData is
                                            // not called.
                                            String[] newNames = new String[entries.length];
                                            String[] newValues = new String[entries.length];
                                            short[] newSizes = new short[entries.length];
                                            byte[] newKinds = new byte[entries.length];
                                            int[] newIds = new int[entries.length];
                                            for (int entry = constants[3]; !isAtLeast(entry, entries.length); ++entry) {
                                                // Only the whole record is trimmed, not each field.
                                                // A field such as " 5" still makes the number
                                                // parsers below throw.
                                                String record = entries[entry].trim();
                                                byte[] fieldDelimiterBytes = new byte[constants[5]];
                                                fieldDelimiterBytes[constants[3]] = (byte) constants[3];
                                                fieldDelimiterBytes[constants[1]] = (byte) constants[42];
                                                String[] fields = Utils.splitString(record, StringDecoder.pairsToString(fieldDelimiterBytes));
                                                newNames[entry] = fields[constants[3]];
                                                newValues[entry] = fields[constants[1]];
                                                // Weights must fit a short, −32768 to 32767. A
                                                // record with fewer than four fields throws
                                                // ArrayIndexOutOfBoundsException here or at 144.
                                                newSizes[entry] = Short.parseShort(fields[constants[5]]);
                                                // Flags must fit a byte, −128 to 127. Out-of-range
                                                // text throws NumberFormatException and leads to the
                                                // data-error dialog.
                                                newKinds[entry] = Byte.parseByte(fields[constants[6]]);
                                                // Indexes start as the identity order, for example
                                                // 0, 1, 2 for three entries.
                                                newIds[entry] = entry;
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
                                            // Setting done to false makes the while test at 37
                                            // fail after the continue at 221, ending connect.
                                            TickTask.done = (constants[3] != 0);
                                        } catch (Exception ex) {
                                            byte[] dataErrorBytes = new byte[constants[7]];
                                            dataErrorBytes[constants[3]] = (byte) constants[3];
                                            dataErrorBytes[constants[1]] = (byte) constants[43];
                                            dataErrorBytes[constants[5]] = (byte) constants[2];
                                            dataErrorBytes[constants[6]] = (byte) constants[44];
                                            dataErrorBytes[constants[8]] = (byte) constants[3];
                                            dataErrorBytes[constants[0]] = (byte) constants[45];
                                            dataErrorBytes[constants[10]] = (byte) constants[3];
                                            dataErrorBytes[constants[11]] = (byte) constants[46];
                                            dataErrorBytes[constants[13]] = (byte) constants[3];
                                            dataErrorBytes[constants[14]] = (byte) constants[47];
                                            dataErrorBytes[constants[16]] = (byte) constants[3];
                                            dataErrorBytes[constants[17]] = (byte) constants[48];
                                            dataErrorBytes[constants[19]] = (byte) constants[3];
                                            dataErrorBytes[constants[20]] = (byte) constants[49];
                                            dataErrorBytes[constants[22]] = (byte) constants[3];
                                            dataErrorBytes[constants[23]] = (byte) constants[50];
                                            dataErrorBytes[constants[24]] = (byte) constants[3];
                                            dataErrorBytes[constants[25]] = (byte) constants[46];
                                            dataErrorBytes[constants[26]] = (byte) constants[3];
                                            dataErrorBytes[constants[27]] = (byte) constants[50];
                                            dataErrorBytes[constants[29]] = (byte) constants[3];
                                            dataErrorBytes[constants[30]] = (byte) constants[49];
                                            dataErrorBytes[constants[32]] = (byte) constants[3];
                                            dataErrorBytes[constants[33]] = (byte) constants[51];
                                            dataErrorBytes[constants[34]] = (byte) constants[3];
                                            dataErrorBytes[constants[35]] = (byte) constants[52];
                                            dataErrorBytes[constants[36]] = (byte) constants[3];
                                            dataErrorBytes[constants[37]] = (byte) constants[46];
                                            dataErrorBytes[constants[38]] = (byte) constants[3];
                                            dataErrorBytes[constants[39]] = (byte) constants[53];
                                            dataErrorBytes[constants[2]] = (byte) constants[3];
                                            dataErrorBytes[constants[54]] = (byte) constants[55];
                                            dataErrorBytes[constants[46]] = (byte) constants[3];
                                            dataErrorBytes[constants[56]] = (byte) constants[57];
                                            dataErrorBytes[constants[58]] = (byte) constants[3];
                                            dataErrorBytes[constants[59]] = (byte) constants[52];
                                            dataErrorBytes[constants[60]] = (byte) constants[3];
                                            dataErrorBytes[constants[61]] = (byte) constants[46];
                                            dataErrorBytes[constants[62]] = (byte) constants[3];
                                            dataErrorBytes[constants[63]] = (byte) constants[53];
                                            dataErrorBytes[constants[64]] = (byte) constants[3];
                                            dataErrorBytes[constants[65]] = (byte) constants[66];
                                            dataErrorBytes[constants[67]] = (byte) constants[3];
                                            dataErrorBytes[constants[68]] = (byte) constants[69];
                                            dataErrorBytes[constants[41]] = (byte) constants[3];
                                            dataErrorBytes[constants[70]] = (byte) constants[71];
                                            dataErrorBytes[constants[12]] = (byte) constants[3];
                                            dataErrorBytes[constants[72]] = (byte) constants[66];
                                            dataErrorBytes[constants[73]] = (byte) constants[3];
                                            dataErrorBytes[constants[4]] = (byte) constants[69];
                                            Game.showDialog(StringDecoder.pairsToString(dataErrorBytes));
                                            // This jumps to the close at 218 and the continue at
                                            // 221 with done still true, so another attempt follows
                                            // after the sleep.
                                            break exchange;
                                        }
                                    } else {
                                        // When the reply does not match, the next line from the
                                        // server is shown as the dialog text.
                                        Game.showDialog(reader.readLine());
                                    }
                                } catch (Throwable ex) {
                                    // The body's failure is kept as primary before closing, so a
                                    // failing close at 213 cannot replace it.
                                    primary = ex;
                                    if (isNotNull(socket)) {
                                        // If close throws here, that exception reaches 222 and is
                                        // attached to primary as suppressed.
                                        socket.close();
                                    }
                                    throw primary;
                                }
                            }
                            if (isNotNull(socket)) {
                                socket.close();
                            }
                            // The continue re-tests done at 37. It is reached both after a full
                            // download and after the data-error break.
                            continue;
                        } catch (Throwable ex2) {
                            // A failure from open or from the close at 219 arrives with primary
                            // still null and becomes the thrown exception itself.
                            if (isNull(primary)) {
                                primary = ex2;
                            } else if (isNotSame(primary, ex2)) {
                                primary.addSuppressed(ex2);
                            }
                            throw primary;
                        }
                    } catch (Exception ex3) {
                        // Any Exception from connecting, the protocol or closing ends here. The
                        // dialog is shown and the loop retries, since done is unchanged.
                        ex3.printStackTrace();
                        byte[] connectionErrorBytes = new byte[constants[28]];
                        connectionErrorBytes[constants[3]] = (byte) constants[3];
                        connectionErrorBytes[constants[1]] = (byte) constants[74];
                        connectionErrorBytes[constants[5]] = (byte) constants[3];
                        connectionErrorBytes[constants[6]] = (byte) constants[52];
                        connectionErrorBytes[constants[8]] = (byte) constants[3];
                        connectionErrorBytes[constants[0]] = (byte) constants[75];
                        connectionErrorBytes[constants[10]] = (byte) constants[3];
                        connectionErrorBytes[constants[11]] = (byte) constants[51];
                        connectionErrorBytes[constants[13]] = (byte) constants[3];
                        connectionErrorBytes[constants[14]] = (byte) constants[76];
                        connectionErrorBytes[constants[16]] = (byte) constants[3];
                        connectionErrorBytes[constants[17]] = (byte) constants[46];
                        connectionErrorBytes[constants[19]] = (byte) constants[3];
                        connectionErrorBytes[constants[20]] = (byte) constants[77];
                        connectionErrorBytes[constants[22]] = (byte) constants[3];
                        connectionErrorBytes[constants[23]] = (byte) constants[52];
                        connectionErrorBytes[constants[24]] = (byte) constants[2];
                        connectionErrorBytes[constants[25]] = (byte) constants[78];
                        connectionErrorBytes[constants[26]] = (byte) constants[3];
                        connectionErrorBytes[constants[27]] = (byte) constants[46];
                        connectionErrorBytes[constants[29]] = (byte) constants[3];
                        connectionErrorBytes[constants[30]] = (byte) constants[79];
                        connectionErrorBytes[constants[32]] = (byte) constants[2];
                        connectionErrorBytes[constants[33]] = (byte) constants[80];
                        connectionErrorBytes[constants[34]] = (byte) constants[3];
                        connectionErrorBytes[constants[35]] = (byte) constants[77];
                        connectionErrorBytes[constants[36]] = (byte) constants[3];
                        connectionErrorBytes[constants[37]] = (byte) constants[46];
                        connectionErrorBytes[constants[38]] = (byte) constants[3];
                        connectionErrorBytes[constants[39]] = (byte) constants[51];
                        connectionErrorBytes[constants[2]] = (byte) constants[2];
                        connectionErrorBytes[constants[54]] = (byte) constants[81];
                        connectionErrorBytes[constants[46]] = (byte) constants[3];
                        connectionErrorBytes[constants[56]] = (byte) constants[45];
                        connectionErrorBytes[constants[58]] = (byte) constants[3];
                        connectionErrorBytes[constants[59]] = (byte) constants[46];
                        connectionErrorBytes[constants[60]] = (byte) constants[3];
                        connectionErrorBytes[constants[61]] = (byte) constants[77];
                        connectionErrorBytes[constants[62]] = (byte) constants[2];
                        connectionErrorBytes[constants[63]] = (byte) constants[82];
                        connectionErrorBytes[constants[64]] = (byte) constants[3];
                        connectionErrorBytes[constants[65]] = (byte) constants[45];
                        connectionErrorBytes[constants[67]] = (byte) constants[3];
                        connectionErrorBytes[constants[68]] = (byte) constants[46];
                        connectionErrorBytes[constants[41]] = (byte) constants[3];
                        connectionErrorBytes[constants[70]] = (byte) constants[53];
                        connectionErrorBytes[constants[12]] = (byte) constants[3];
                        connectionErrorBytes[constants[72]] = (byte) constants[66];
                        connectionErrorBytes[constants[73]] = (byte) constants[3];
                        connectionErrorBytes[constants[4]] = (byte) constants[69];
                        connectionErrorBytes[constants[7]] = (byte) constants[3];
                        connectionErrorBytes[constants[9]] = (byte) constants[71];
                        connectionErrorBytes[constants[83]] = (byte) constants[3];
                        connectionErrorBytes[constants[15]] = (byte) constants[66];
                        connectionErrorBytes[constants[18]] = (byte) constants[3];
                        connectionErrorBytes[constants[21]] = (byte) constants[69];
                        Game.showDialog(StringDecoder.pairsToString(connectionErrorBytes));
                    }
                } catch (Exception ex) {
                    // Exceptions from the dialog, from showDefaultInfo or from an interrupted
                    // sleep are swallowed. An interrupt does not stop the loop.
                    continue;
                }
            }
        } catch (Throwable undeclared) {
            // Errors that are not Exceptions skip the two catches above and escape. The throw
            // keyword tells the compiler the statement ends here, even though rethrow$ always
            // throws itself.
            throw rethrow$(undeclared);
        }
    }

    private static void initConstants() {
        // The table holds 84 entries, and every index from 0 to 83 is read somewhere in connect.
        // Changing one entry changes array sizes, indices and bytes throughout, not just one
        // value.
        constants = new int[84];
        constants[0] = (0x32 ^ 0x1B) << (1 << 1) ^ 31 + 83 - -8 + 39;
        // This is 1. It is used as the value true for greeted and the writer's auto-flush, as
        // index 1, and as the tick step.
        constants[1] = 1;
        constants[2] = (0x9D ^ 0x92) << 1;
        // Both XORs give 0x1D, so both shifts give 0x3A, and 0x3A & ~0x3A is 0. Every index and
        // loop start built from this entry is therefore zero, and done = (constants[3] != 0)
        // stores false.
        constants[3] = (0x9A ^ 0x87) << 1 & ~((0x82 ^ 0x9F) << 1);
        constants[4] = (0xFE ^ 0xA7) << 1 ^ 103 + 98 - 158 + 88;
        // This is 2, the length of every two-byte array built in connect and the index of the
        // weight field.
        constants[5] = 1 << 1;
        // This is 3, the index of the flag field in each record.
        constants[6] = 3;
        constants[7] = ((0x97 ^ 0x88) << 1 ^ (0x1D ^ 0x3A)) << 1;
        constants[8] = 1 << (1 << 1);
        constants[9] = (0x2A ^ 0x23) << 3 ^ (0xF1 ^ 0x8A);
        constants[10] = 3 << 1;
        constants[11] = 0xF3 ^ 0xB8 ^ (0xB0 ^ 0xA3) << (1 << 1);
        constants[12] = (0xD4 ^ 0xC3) << 1;
        constants[13] = 1 << 3;
        constants[14] = 0x83 ^ 0xB8 ^ (0xB6 ^ 0xAF) << 1;
        constants[15] = (0x97 ^ 0x80) << (1 << 1) ^ (0x52 ^ 0x3B);
        constants[16] = ((0x25 ^ 0x62) << 1 ^ 36 + 28 - 49 + 124) << 1;
        constants[17] = 115 + 22 - 29 + 73 ^ (0x4D ^ 0x12) << 1;
        constants[18] = (0x7F ^ 0x64) << 1;
        constants[19] = 3 << (1 << 1);
        constants[20] = 0x22 ^ 0x2F;
        constants[21] = 0xD ^ 0x3A;
        constants[22] = (0x6F ^ 0x3E ^ (0x5A ^ 0x71) << 1) << 1;
        constants[23] = (0x17 ^ 0x46) << 1 ^ 141 + 42 - 61 + 51;
        constants[24] = 1 << (1 << (1 << 1));
        constants[25] = (0x8E ^ 0x93) << 1 ^ (0x17 ^ 0x3C);
        constants[26] = (3 << 1 ^ (9 ^ 6)) << 1;
        constants[27] = 0x93 ^ 0x80;
        constants[28] = (0x2B ^ 0x2C) << 3;
        constants[29] = (0x6C ^ 0x69) << (1 << 1);
        constants[30] = 2 ^ 0x17;
        constants[31] = (0x38 ^ 3) << 1 ^ (0xD1 ^ 0x9E);
        constants[32] = (0x6E ^ 0x65) << 1;
        constants[33] = 0x44 ^ 0x53;
        constants[34] = 3 << 3;
        constants[35] = 0xA6 ^ 0xBF;
        constants[36] = (0x4F ^ 0x42) << 1;
        constants[37] = (0x32 ^ 7) << 1 ^ (0x56 ^ 0x27);
        constants[38] = ((7 ^ 0x36) << (1 << 1) ^ 163 + 30 - 186 + 188) << (1 << 1);
        constants[39] = (0xFD ^ 0xB8) << 1 ^ 69 + 110 - 155 + 127;
        constants[40] = (997 + 1067 - 1962 + 1225 << 1) + (1130 + 324 - 1332 + 1245 << 1) - ((0xE5 ^ 0xA4) << (0x2C ^ 0x29)) + (0x31 ^ 0x28) << 1;
        constants[41] = ((0x5E ^ 0x5B) << 3 ^ (0x96 ^ 0xB5)) << (1 << 1);
        constants[42] = (0xA7 ^ 0xBA) << 1;
        constants[43] = (0xAB ^ 0xB8) << (1 << 1);
        constants[44] = -(0x95 ^ 0xBC);
        constants[45] = (0x75 ^ 0x64) << (1 << 1) ^ (0xAB ^ 0x86);
        constants[46] = 1 << (105 + 52 - 140 + 112 ^ (0xAF ^ 0x8E) << (1 << 1));
        constants[47] = (0x42 ^ 0x59) << (1 << 1);
        constants[48] = 0xCD ^ 0xA2;
        constants[49] = 0x71 ^ 0x10;
        constants[50] = (1 ^ 0x18) << (1 << 1);
        constants[51] = (0x1D ^ 0x14 ^ (7 ^ 0x18) << 1) << 1;
        constants[52] = (0xCC ^ 0xC1) << 3;
        constants[53] = 0x43 ^ 0x30;
        constants[54] = 0x15 ^ 0xA;
        constants[55] = -((0x4E ^ 0x79) << 1 ^ (0x12 ^ 0x63));
        constants[56] = 0x56 ^ 0x73 ^ 1 << (1 << 1);
        constants[57] = 0x3D ^ 0x5E;
        constants[58] = (1 ^ 1 << (1 << (1 << 1))) << 1;
        constants[59] = 0x95 ^ 0xB6;
        constants[60] = ((0x21 ^ 0x3C) << (1 << 1) ^ (0x1B ^ 0x66)) << (1 << 1);
        constants[61] = (1 ^ 0x42) << 1 ^ 24 + 51 - -67 + 21;
        constants[62] = (1 + 0 - -74 + 54 ^ (1 ^ 0x48) << 1) << 1;
        constants[63] = 5 ^ 0x22;
        constants[64] = (0x94 ^ 0x91) << 3;
        constants[65] = 1 ^ (0x88 ^ 0x8D) << 3;
        constants[66] = 0x6D ^ 8;
        constants[67] = (0x3A ^ 0x4F ^ 3 << (0x11 ^ 0x14)) << 1;
        constants[68] = (0x35 ^ 6) << 1 ^ (0x15 ^ 0x58);
        constants[69] = (0xFB ^ 0xC2) << 1;
        constants[70] = 0xE0 ^ 0xA9 ^ (0x62 ^ 0x7B) << (1 << 1);
        constants[71] = (0x17 ^ 0x2C) << 1;
        constants[72] = 0x3B ^ 0x14;
        constants[73] = 3 << (1 << (1 << 1));
        constants[74] = 0x33 ^ 0x78;
        constants[75] = -((0x8D ^ 0x98) << 3 ^ (0x27 ^ 0xE) << (1 << 1));
        constants[76] = 141 + 159 - 168 + 73 ^ (0xCC ^ 0x99) << 1;
        constants[77] = (0x33 ^ 0x2E) << (1 << 1);
        constants[78] = -(0xA6 ^ 0x9B);
        constants[79] = 0xE5 ^ 0x8E;
        constants[80] = -(0xAE ^ 0x87 ^ (0x7B ^ 0x76) << 3);
        constants[81] = -(0xBB ^ 0x8E ^ (0x3C ^ 0x31) << 1);
        constants[82] = -((8 ^ 0x43) << 1 ^ 81 + 77 - 110 + 131);
        constants[83] = ((0x1A ^ 0x1D) << (1 << (1 << 1)) ^ (0x68 ^ 0x15)) << (1 << 1);
    }

    private static boolean isAtLeast(final int a, final int b) {
        return a >= b;
    }

    private static boolean isGreater(final int a, final int b) {
        return a > b;
    }

    private static boolean isNotSame(final Object a, final Object b) {
        return a != b;
    }

    private static boolean isNotNull(final Object a) {
        return a != null;
    }

    private static boolean isNull(final Object a) {
        return a == null;
    }

    private static boolean isNonZero(final int a) {
        return a != 0;
    }

    private static boolean isZero(final int a) {
        return a == 0;
    }

    private static boolean isNonNegative(final int a) {
        return a >= 0;
    }

    /**
     * This also nulls constants and messages. Until cinitclone runs again, update and connect throw
     * NullPointerException on the table.
     */
    public static void clears() {
        TickTask.counter = 0;
        TickTask.done = false;
        TickTask.authenticated = false;
        TickTask.messages = null;
        TickTask.greeted = false;
        TickTask.constants = null;
    }

    // throws any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }

    // fills the constant table and creates the message list
    public static void cinitclone() {
        initConstants();
        // messages must exist before connect appends items.
        messages = new ServerList();
    }

    static {
        Static.regClass(75);
        cinitclone();
    }
}
