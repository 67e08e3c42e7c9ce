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
 * Client that polls a server for session data and fills the message and record stores. Everything
 * it does indexes the static constants table, so that table must be built before any other member
 * is used.
 */
public final class IntValues {
    public int[] indices;
    public static boolean loaded;
    public static boolean authenticated;
    public static ServerList messages;
    public static boolean handshakeSent;
    private static int[] constants;

    static {
        // Registration runs before the constants and tables are built, so this call must not
        // depend on anything in this class.
        Static.regClass(170);
        cinitclone();
    }

    /**
     * Throws a NullPointerException if clears() has run and cinitclone() has not rebuilt the
     * constants since.
     */
    public IntValues() {
        super();
        this.indices = new int[constants[3]];
    }

    /**
     * Must call initConstants() first, since every array size and index below is read from the
     * constants table. This is the only place that creates the messages list, so calling it again
     * replaces any messages already collected.
     */
    public static void cinitclone() {
        initConstants();
        byte[] byteTable = new byte[constants[0]];
        byteTable[constants[1]] = (byte) constants[1];
        byteTable[constants[2]] = (byte) constants[2];
        byteTable[constants[3]] = (byte) constants[1];
        byteTable[constants[4]] = (byte) constants[1];
        byteTable[constants[5]] = (byte) constants[2];
        byteTable[constants[6]] = (byte) constants[1];
        byteTable[constants[7]] = (byte) constants[1];
        byteTable[constants[8]] = (byte) constants[2];
        byteTable[constants[9]] = (byte) constants[1];
        byteTable[constants[10]] = (byte) constants[1];
        byteTable[constants[11]] = (byte) constants[2];
        byteTable[constants[12]] = (byte) constants[1];
        byteTable[constants[13]] = (byte) constants[1];
        byteTable[constants[14]] = (byte) constants[2];
        byteTable[constants[15]] = (byte) constants[1];
        byteTable[constants[16]] = (byte) constants[1];
        byteTable[constants[17]] = (byte) constants[2];
        byteTable[constants[18]] = (byte) constants[1];
        int[] firstTable = new int[constants[14]];
        firstTable[constants[1]] = constants[12];
        firstTable[constants[2]] = constants[19];
        firstTable[constants[3]] = constants[20];
        firstTable[constants[21]] = constants[22];
        firstTable[constants[4]] = constants[23];
        firstTable[constants[5]] = constants[24];
        firstTable[constants[6]] = constants[25];
        firstTable[constants[26]] = constants[27];
        firstTable[constants[7]] = constants[28];
        firstTable[constants[8]] = constants[29];
        firstTable[constants[9]] = constants[30];
        firstTable[constants[31]] = constants[32];
        firstTable[constants[10]] = constants[33];
        firstTable[constants[11]] = constants[34];
        firstTable[constants[12]] = constants[35];
        firstTable[constants[36]] = constants[37];
        firstTable[constants[13]] = constants[38];
        int[] secondTable = new int[constants[36]];
        secondTable[constants[3]] = constants[6];
        secondTable[constants[21]] = constants[5];
        secondTable[constants[4]] = constants[5];
        secondTable[constants[5]] = constants[5];
        secondTable[constants[6]] = constants[2];
        secondTable[constants[26]] = constants[2];
        secondTable[constants[7]] = constants[3];
        secondTable[constants[8]] = constants[3];
        secondTable[constants[9]] = constants[21];
        secondTable[constants[31]] = constants[4];
        secondTable[constants[10]] = constants[4];
        secondTable[constants[11]] = constants[4];
        secondTable[constants[12]] = constants[1];
        messages = new ServerList();
    }

    /**
     * Blocks the calling thread until loaded becomes true. Each pass opens a fresh connection and
     * closes it before the next. Every pass waits first, including the first one.
     */
    public static void runSession() {
        // Poll the server every few seconds until the session is marked as loaded.
        while (!loaded) {
            try {
                // The default notice keeps showing on each pass until the server address has been
                // sent once.
                if (!handshakeSent) {
                    Game.showExitPrompt();
                }
                // An InterruptedException from this sleep is swallowed by the outer catch and the
                // loop goes on, so interrupting the thread does not stop polling.
                Thread.sleep(3120L);
                byte[] hostBytes = new byte[constants[39]];
                hostBytes[constants[40]] = (byte) constants[40];
                hostBytes[constants[1]] = (byte) constants[41];
                hostBytes[constants[2]] = (byte) constants[40];
                hostBytes[constants[3]] = (byte) constants[42];
                hostBytes[constants[21]] = (byte) constants[40];
                hostBytes[constants[4]] = (byte) constants[43];
                hostBytes[constants[5]] = (byte) constants[40];
                hostBytes[constants[6]] = (byte) constants[44];
                hostBytes[constants[26]] = (byte) constants[40];
                hostBytes[constants[7]] = (byte) constants[45];
                hostBytes[constants[8]] = (byte) constants[40];
                hostBytes[constants[9]] = (byte) constants[46];
                hostBytes[constants[31]] = (byte) constants[40];
                hostBytes[constants[10]] = (byte) constants[47];
                hostBytes[constants[11]] = (byte) constants[40];
                hostBytes[constants[12]] = (byte) constants[44];
                hostBytes[constants[36]] = (byte) constants[40];
                hostBytes[constants[13]] = (byte) constants[47];
                hostBytes[constants[14]] = (byte) constants[40];
                hostBytes[constants[15]] = (byte) constants[48];
                hostBytes[constants[49]] = (byte) constants[40];
                hostBytes[constants[16]] = (byte) constants[50];
                hostBytes[constants[17]] = (byte) constants[40];
                hostBytes[constants[18]] = (byte) constants[44];
                hostBytes[constants[51]] = (byte) constants[40];
                hostBytes[constants[0]] = (byte) constants[42];
                hostBytes[constants[52]] = (byte) constants[40];
                hostBytes[constants[53]] = (byte) constants[43];
                hostBytes[constants[54]] = (byte) constants[40];
                hostBytes[constants[55]] = (byte) constants[41];
                String host = StringDecoder.pairsToString(hostBytes);
                int port = constants[56];
                // Try-with-resources closes the socket on every exit path, including the parse and
                // status failures below. State kept across passes lives only in the static flags
                // and lists.
                try (Socket socket = NetUtil.openSocket(host, port)) {
                    OutputStream outputStream = socket.getOutputStream();
                    // Autoflush is on because constants[1] is one. println therefore pushes the
                    // address out before readLine blocks on the reply. Without the flush, both
                    // sides would wait on each other.
                    PrintWriter printWriter = new PrintWriter(new OutputStreamWriter(outputStream, StandardCharsets.UTF_8), constants[1] != 0);
                    InputStream inputStream = socket.getInputStream();
                    BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.UTF_8));
                    // The address is sent only until the server accepts once. After a rejection
                    // authenticated is false again, so the next pass resends it.
                    if (!authenticated) {
                        printWriter.println(AccountScreen.greeting);
                        handshakeSent = constants[1] != 0;
                    }
                    // readLine returns null when the server closes the stream early. trim then
                    // throws, and the connection catch reports it as a connection failure.
                    String status = reader.readLine().trim();
                    byte[] acceptBytes = new byte[constants[2]];
                    acceptBytes[constants[40]] = (byte) constants[40];
                    acceptBytes[constants[1]] = (byte) constants[41];
                    // Any status other than the accept text counts as a rejection, including extra
                    // text after trimming.
                    authenticated = status.equals(StringDecoder.pairsToString(acceptBytes));
                    if (authenticated) {
                        // The reads below must follow the server's line order exactly: header,
                        // line count, that many body lines, footer, record line, message line. A
                        // missing line shifts every later field.
                        String header = reader.readLine();
                        // A count that is not a number throws NumberFormatException. That lands in
                        // the connection catch, not the parse catch below. A count of zero or less
                        // gives an empty body.
                        int lineCount = Integer.parseInt(reader.readLine());
                        StringBuffer body = new StringBuffer();
                        for (int i = constants[40]; i < lineCount; ++i) {
                            // The joiner is added after every body line, including the last one.
                            // Two lines "a" and "b" become "a", joiner, "b", joiner.
                            StringBuffer line = body.append(reader.readLine());
                            byte[] joinerBytes = new byte[constants[2]];
                            joinerBytes[constants[40]] = (byte) constants[40];
                            joinerBytes[constants[1]] = (byte) constants[8];
                            line.append(StringDecoder.pairsToString(joinerBytes));
                        }
                        String footer = reader.readLine();
                        // The header, body and footer are always added as three entries in this
                        // order. They are stored before the records are parsed, so a later parse
                        // failure does not remove them.
                        ServerConnectScreen.serverMessages.addElement(header);
                        ServerConnectScreen.serverMessages.addElement(body.toString());
                        ServerConnectScreen.serverMessages.addElement(footer);
                        String recordLine = reader.readLine();
                        String messageLine = reader.readLine();
                        byte[] separatorBytes = new byte[constants[2]];
                        separatorBytes[constants[40]] = (byte) constants[40];
                        separatorBytes[constants[1]] = (byte) constants[57];
                        String[] messageParts = Utils.splitString(messageLine, StringDecoder.pairsToString(separatorBytes));
                        for (int i = constants[40]; i < messageParts.length; ++i) {
                            // Messages build up across passes and are never cleared here. A second
                            // successful pass adds its parts after the first pass's parts.
                            messages.addElement(messageParts[i].trim());
                        }
                        Game.activeDialog = null;
                        try {
                            byte[] recordSeparatorBytes = new byte[constants[2]];
                            recordSeparatorBytes[constants[40]] = (byte) constants[40];
                            recordSeparatorBytes[constants[1]] = (byte) constants[57];
                            // Records are split with the same separator as the message line.
                            String[] records = Utils.splitString(recordLine, StringDecoder.pairsToString(recordSeparatorBytes));
                            // All five arrays are filled first and replace the old ones only
                            // once every record has parsed. If a record fails partway, the old
                            // ones stay as they were.
                            String[] newNames = new String[records.length];
                            String[] newValues = new String[records.length];
                            short[] newSizes = new short[records.length];
                            byte[] newKinds = new byte[records.length];
                            int[] newIds = new int[records.length];
                            for (int index = constants[40]; index < records.length; ++index) {
                                String record = records[index].trim();
                                byte[] fieldSeparatorBytes = new byte[constants[2]];
                                fieldSeparatorBytes[constants[40]] = (byte) constants[40];
                                fieldSeparatorBytes[constants[1]] = (byte) constants[58];
                                // Each record needs at least four fields: name, value, size and
                                // type. Fewer fields throw ArrayIndexOutOfBoundsException, which
                                // the parse catch turns into the error notice. Extra fields are
                                // ignored.
                                String[] fields = Utils.splitString(record, StringDecoder.pairsToString(fieldSeparatorBytes));
                                newNames[index] = fields[constants[40]];
                                newValues[index] = fields[constants[1]];
                                // The size must fit in a short and the type in a byte. Values like
                                // 40000 for size, or 200 for type, throw NumberFormatException.
                                newSizes[index] = Short.parseShort(fields[constants[2]]);
                                newKinds[index] = Byte.parseByte(fields[constants[3]]);
                                // Ids are just positions in the order received, so the first
                                // record gets 0 and the third gets 2.
                                newIds[index] = index;
                            }
                            MainMidlet.names = newNames;
                            MainMidlet.values = newValues;
                            MainMidlet.sizes = newSizes;
                            MainMidlet.kinds = newKinds;
                            MainMidlet.ids = newIds;
                            // These steps run in order, and a failure in one skips the rest. For
                            // example, if saveRecords throws, deleteAll never runs, and control
                            // goes to the parse catch.
                            MainMidlet.saveData();
                            Storage.deleteAllStores();
                            Game.initScreens();
                            Game.loadingScreen.show();
                            loaded = constants[1] != 0;
                        } catch (Exception parseError) {
                            byte[] errorBytes = new byte[constants[42]];
                            errorBytes[constants[40]] = (byte) constants[40];
                            errorBytes[constants[1]] = (byte) constants[59];
                            errorBytes[constants[2]] = (byte) constants[39];
                            errorBytes[constants[3]] = (byte) constants[60];
                            errorBytes[constants[21]] = (byte) constants[40];
                            errorBytes[constants[4]] = (byte) constants[23];
                            errorBytes[constants[5]] = (byte) constants[40];
                            errorBytes[constants[6]] = (byte) constants[61];
                            errorBytes[constants[26]] = (byte) constants[40];
                            errorBytes[constants[7]] = (byte) constants[62];
                            errorBytes[constants[8]] = (byte) constants[40];
                            errorBytes[constants[9]] = (byte) constants[63];
                            errorBytes[constants[31]] = (byte) constants[40];
                            errorBytes[constants[10]] = (byte) constants[64];
                            errorBytes[constants[11]] = (byte) constants[40];
                            errorBytes[constants[12]] = (byte) constants[65];
                            errorBytes[constants[36]] = (byte) constants[40];
                            errorBytes[constants[13]] = (byte) constants[61];
                            errorBytes[constants[14]] = (byte) constants[40];
                            errorBytes[constants[15]] = (byte) constants[65];
                            errorBytes[constants[49]] = (byte) constants[40];
                            errorBytes[constants[16]] = (byte) constants[64];
                            errorBytes[constants[17]] = (byte) constants[40];
                            errorBytes[constants[18]] = (byte) constants[66];
                            errorBytes[constants[51]] = (byte) constants[40];
                            errorBytes[constants[0]] = (byte) constants[67];
                            errorBytes[constants[52]] = (byte) constants[40];
                            errorBytes[constants[53]] = (byte) constants[61];
                            errorBytes[constants[54]] = (byte) constants[40];
                            errorBytes[constants[55]] = (byte) constants[68];
                            errorBytes[constants[39]] = (byte) constants[40];
                            errorBytes[constants[69]] = (byte) constants[70];
                            errorBytes[constants[61]] = (byte) constants[40];
                            errorBytes[constants[71]] = (byte) constants[72];
                            errorBytes[constants[73]] = (byte) constants[40];
                            errorBytes[constants[74]] = (byte) constants[67];
                            errorBytes[constants[75]] = (byte) constants[40];
                            errorBytes[constants[19]] = (byte) constants[61];
                            errorBytes[constants[76]] = (byte) constants[40];
                            errorBytes[constants[77]] = (byte) constants[68];
                            errorBytes[constants[78]] = (byte) constants[40];
                            errorBytes[constants[79]] = (byte) constants[80];
                            errorBytes[constants[81]] = (byte) constants[40];
                            errorBytes[constants[82]] = (byte) constants[83];
                            errorBytes[constants[57]] = (byte) constants[40];
                            errorBytes[constants[84]] = (byte) constants[85];
                            errorBytes[constants[44]] = (byte) constants[40];
                            errorBytes[constants[86]] = (byte) constants[80];
                            errorBytes[constants[87]] = (byte) constants[40];
                            errorBytes[constants[41]] = (byte) constants[83];
                            Game.showDialog(StringDecoder.pairsToString(errorBytes));
                        }
                    } else {
                        // On rejection the line after the status is shown as given. If the server
                        // sends nothing more it is null, and what that notice shows then depends
                        // on showNotice.
                        Game.showDialog(reader.readLine());
                    }
                } catch (Exception connectionError) {
                    connectionError.printStackTrace();
                    byte[] failureBytes = new byte[constants[48]];
                    failureBytes[constants[40]] = (byte) constants[40];
                    failureBytes[constants[1]] = (byte) constants[22];
                    failureBytes[constants[2]] = (byte) constants[40];
                    failureBytes[constants[3]] = (byte) constants[67];
                    failureBytes[constants[21]] = (byte) constants[40];
                    failureBytes[constants[4]] = (byte) constants[88];
                    failureBytes[constants[5]] = (byte) constants[40];
                    failureBytes[constants[6]] = (byte) constants[66];
                    failureBytes[constants[26]] = (byte) constants[40];
                    failureBytes[constants[7]] = (byte) constants[89];
                    failureBytes[constants[8]] = (byte) constants[40];
                    failureBytes[constants[9]] = (byte) constants[61];
                    failureBytes[constants[31]] = (byte) constants[40];
                    failureBytes[constants[10]] = (byte) constants[90];
                    failureBytes[constants[11]] = (byte) constants[40];
                    failureBytes[constants[12]] = (byte) constants[67];
                    failureBytes[constants[36]] = (byte) constants[39];
                    failureBytes[constants[13]] = (byte) constants[91];
                    failureBytes[constants[14]] = (byte) constants[40];
                    failureBytes[constants[15]] = (byte) constants[61];
                    failureBytes[constants[49]] = (byte) constants[40];
                    failureBytes[constants[16]] = (byte) constants[92];
                    failureBytes[constants[17]] = (byte) constants[39];
                    failureBytes[constants[18]] = (byte) constants[93];
                    failureBytes[constants[51]] = (byte) constants[40];
                    failureBytes[constants[0]] = (byte) constants[90];
                    failureBytes[constants[52]] = (byte) constants[40];
                    failureBytes[constants[53]] = (byte) constants[61];
                    failureBytes[constants[54]] = (byte) constants[40];
                    failureBytes[constants[55]] = (byte) constants[66];
                    failureBytes[constants[39]] = (byte) constants[39];
                    failureBytes[constants[69]] = (byte) constants[94];
                    failureBytes[constants[61]] = (byte) constants[40];
                    failureBytes[constants[71]] = (byte) constants[23];
                    failureBytes[constants[73]] = (byte) constants[40];
                    failureBytes[constants[74]] = (byte) constants[61];
                    failureBytes[constants[75]] = (byte) constants[40];
                    failureBytes[constants[19]] = (byte) constants[90];
                    failureBytes[constants[76]] = (byte) constants[39];
                    failureBytes[constants[77]] = (byte) constants[95];
                    failureBytes[constants[78]] = (byte) constants[40];
                    failureBytes[constants[79]] = (byte) constants[23];
                    failureBytes[constants[81]] = (byte) constants[40];
                    failureBytes[constants[82]] = (byte) constants[61];
                    failureBytes[constants[57]] = (byte) constants[40];
                    failureBytes[constants[84]] = (byte) constants[68];
                    failureBytes[constants[44]] = (byte) constants[40];
                    failureBytes[constants[86]] = (byte) constants[80];
                    failureBytes[constants[87]] = (byte) constants[40];
                    failureBytes[constants[41]] = (byte) constants[83];
                    failureBytes[constants[42]] = (byte) constants[40];
                    failureBytes[constants[43]] = (byte) constants[85];
                    failureBytes[constants[20]] = (byte) constants[40];
                    failureBytes[constants[45]] = (byte) constants[80];
                    failureBytes[constants[46]] = (byte) constants[40];
                    failureBytes[constants[47]] = (byte) constants[83];
                    Game.showDialog(StringDecoder.pairsToString(failureBytes));
                }
            } catch (Exception ignored) {
                continue;
            }
        }
    }

    /**
     * Builds the table that every array size, index and byte in this class is read from. clears()
     * drops it, so this must run again before the class is used.
     */
    private static void initConstants() {
        constants = new int[96];
        constants[0] = 0xd8 ^ 0x9f ^ (0x4f ^ 0x60) << " ".length();
        constants[1] = " ".length();
        constants[2] = " ".length() << " ".length();
        constants[3] = "   ".length();
        constants[4] = (0x6e ^ 0x7d) << (" ".length() << " ".length()) ^ (0x71 ^ 0x38);
        constants[5] = "   ".length() << " ".length();
        constants[6] = 0x29 ^ 0x7e ^ (0xa9 ^ 0xac) << (" ".length() << (" ".length() << " ".length()));
        constants[7] = 0xb0 ^ 0xa7 ^ (5 ^ 0xa) << " ".length();
        constants[8] = (131 + 68 - 45 + 7 ^ (0xac ^ 0x85) << (" ".length() << " ".length())) << " ".length();
        constants[9] = 0x2d ^ 0x26;
        constants[10] = 0xb9 ^ 0xb4;
        constants[11] = ((0x4d ^ 0x4a) << (" ".length() << " ".length()) ^ (0xab ^ 0xb0)) << " ".length();
        constants[12] = 0x6a ^ 0x65;
        constants[13] = (0x52 ^ 0x7f) << " ".length() ^ (0x8b ^ 0xc0);
        constants[14] = (0x2f ^ 0x26) << " ".length();
        constants[15] = 0x58 ^ 0x4b;
        constants[16] = (0x40 ^ 0x4b) << (" ".length() << (" ".length() << " ".length())) ^ 127 + 51 - 62 + 49;
        constants[17] = (0x8e ^ 0x85) << " ".length();
        constants[18] = (0xa8 ^ 0x8b) << " ".length() ^ (0x36 ^ 0x67);
        constants[19] = 0x9b ^ 0x8e ^ "   ".length() << (" ".length() << (" ".length() << " ".length()));
        constants[20] = (151 + 61 - 208 + 163 ^ (0xfe ^ 0xab) << " ".length()) << (" ".length() << " ".length());
        constants[21] = " ".length() << (" ".length() << " ".length());
        constants[22] = 0x6e ^ 0x25;
        constants[23] = (0x10 ^ 0x2b) << (" ".length() << " ".length()) ^ 44 + 84 - 59 + 64;
        constants[24] = 104 + 95 - 162 + 90;
        constants[25] = (0x44 ^ 3) << " ".length();
        constants[26] = " ".length() << "   ".length();
        constants[27] = (0x18 ^ 0x4d) + (59 + 28 - 59 + 129) - (24 + 186 - 82 + 107) + ((0x6f ^ 0x20) << " ".length());
        constants[28] = 126 + 26 - -2 + 41;
        constants[29] = 154 + 197 - 163 + 29;
        constants[30] = ((1 ^ 0x24) << " ".length() ^ (0x40 ^ 0x17)) << "   ".length();
        constants[31] = "   ".length() << (" ".length() << " ".length());
        constants[32] = (0x80 ^ 0xc5) + (0x98 ^ 0x87) - -(0xf0 ^ 0xba) + (0x55 ^ 4);
        constants[33] = 200 + 147 - 128 + 54 + ((0x7c ^ 0x3d) << " ".length()) - (173 + 4 - 23 + 83) + (0xc9 ^ 0xbe);
        constants[34] = 147 + 182 - 145 + 21 + (0x21 ^ 6) - ((0x1a ^ 0x17) << " ".length()) + (0xf5 ^ 0xac);
        constants[35] = 156 + 52 - 196 + 149 << " ".length();
        constants[36] = " ".length() << (" ".length() << (" ".length() << " ".length()));
        constants[37] = 43 + 89 - 38 + 149 + ((0x91 ^ 0xa2) << " ".length())
                - ((0x66 ^ 0x77) << (" ".length() << " ".length())) + ((0x17 ^ 6) << (" ".length() << " ".length()));
        constants[38] = ((0x29 ^ 0xa) << " ".length()) + ((0x99 ^ 0x96) << "   ".length())
                - ((0x74 ^ 0x61) << (" ".length() << " ".length())) + (0xfe ^ 0xb1) << " ".length();
        constants[39] = (0xda ^ 0x8d ^ (0x3b ^ 0x30) << "   ".length()) << " ".length();
        constants[40] = (0x71 ^ 0x76) << (" ".length() << " ".length())
                & ~((0x89 ^ 0x8e) << (" ".length() << " ".length()));
        constants[41] = (0xaa ^ 0xb5) << (" ".length() << " ".length()) ^ (0xcc ^ 0x81);
        constants[42] = ((0x1c ^ 0x13) << " ".length() ^ (0x56 ^ 0x51)) << " ".length();
        constants[43] = 0x63 ^ 0x50;
        constants[44] = (0x25 ^ 0x32) << " ".length();
        constants[45] = 1 ^ 0x34;
        constants[46] = (0xd9 ^ 0xc2) << " ".length();
        constants[47] = (0x31 ^ 0x1e) << (" ".length() << " ".length()) ^ 4 + 82 - 60 + 113;
        constants[48] = (0xa6 ^ 0xa1) << "   ".length();
        constants[49] = (5 ^ 0) << (" ".length() << " ".length());
        constants[50] = 0x47 ^ 0x1a ^ (0x7c ^ 0x65) << (" ".length() << " ".length());
        constants[51] = "   ".length() << "   ".length();
        constants[52] = (0x84 ^ 0x89) << " ".length();
        constants[53] = 0x61 ^ 0x7a;
        constants[54] = (0x19 ^ 0x1e) << (" ".length() << " ".length());
        constants[55] = 0x95 ^ 0x88;
        constants[56] = 2589 + 37 - 2408 + 3115 << " ".length();
        constants[57] = (0xd4 ^ 0xb5 ^ (0x30 ^ 5) << " ".length()) << (" ".length() << " ".length());
        constants[58] = ((0x50 ^ 0x7f) << " ".length() ^ (0xf4 ^ 0xb7)) << " ".length();
        constants[59] = (0x2e ^ 0x3d) << (" ".length() << " ".length());
        constants[60] = -(0x20 ^ 9);
        constants[61] = " ".length() << ((0x43 ^ 0x76) << " ".length() ^ (0xe2 ^ 0x8d));
        constants[62] = (0x64 ^ 0x3d ^ (0x1e ^ 0x3f) << " ".length()) << (" ".length() << " ".length());
        constants[63] = 0x4a ^ 0x25;
        constants[64] = 0x3a ^ 0x5b;
        constants[65] = (0x44 ^ 0x5d) << (" ".length() << " ".length());
        constants[66] = ((0x87 ^ 0x80) << (" ".length() << " ".length()) ^ (7 ^ 0x2c)) << " ".length();
        constants[67] = (0x2c ^ 0x21) << "   ".length();
        constants[68] = 0x77 ^ 4;
        constants[69] = 0x91 ^ 0x8e;
        constants[70] = -(0x37 ^ 0x28);
        constants[71] = 0x74 ^ 0x55;
        constants[72] = 0x13 ^ 0x70;
        constants[73] = (0xb6 ^ 0xa1 ^ "   ".length() << " ".length()) << " ".length();
        constants[74] = 0x17 ^ 0xa ^ (0x9c ^ 0x83) << " ".length();
        constants[75] = (0x4b ^ 0x42) << (" ".length() << " ".length());
        constants[76] = (93 + 111 - 150 + 85 ^ (0x60 ^ 0x73) << "   ".length()) << " ".length();
        constants[77] = " ".length() << " ".length() ^ (0xe5 ^ 0xc0);
        constants[78] = (0xc3 ^ 0xc6) << "   ".length();
        constants[79] = (0x33 ^ 0x6c) << " ".length() ^ 129 + 46 - 90 + 66;
        constants[80] = 0x54 ^ 0x31;
        constants[81] = (0xae ^ 0xbb) << " ".length();
        constants[82] = 0x9e ^ 0xb5;
        constants[83] = (75 + 18 - -9 + 35 ^ (0x5d ^ 0x56) << (" ".length() << (" ".length() << " ".length())))
                << " ".length();
        constants[84] = 3 ^ 0x6a ^ (0x42 ^ 0x53) << (" ".length() << " ".length());
        constants[85] = (0x59 ^ 0x62) << " ".length();
        constants[86] = 9 ^ 0x26;
        constants[87] = "   ".length() << (" ".length() << (" ".length() << " ".length()));
        constants[88] = -("   ".length() << (" ".length() << " ".length()) ^ (0x7f ^ 0x30) & ~(0x56 ^ 0x19));
        constants[89] = (0x98 ^ 0xb9) << " ".length() ^ (0x2c ^ 9);
        constants[90] = (0x5a ^ 0x47) << (" ".length() << " ".length());
        constants[91] = -(0x55 ^ 0x68);
        constants[92] = 0x64 ^ 0xf;
        constants[93] = -(84 + 8 - 23 + 58 << " ".length() ^ 19 + 164 - 36 + 44);
        constants[94] = -(0x19 ^ 0x36);
        constants[95] = -(0xac ^ 0x89);
    }

    /**
     * Resets the session state so runSession polls again. It also nulls the constants table and
     * the message list, so cinitclone() must run before the constructor or runSession is used
     * again.
     */
    public static void clears() {
        loaded = false;
        authenticated = false;
        messages = null;
        handshakeSent = false;
        constants = null;
    }
}
