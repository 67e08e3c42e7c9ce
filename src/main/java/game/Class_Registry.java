package game;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.Enumeration;

/**
 * A static registry of ServerEntry objects keyed by their template id, plus the server sync loop that
 * loads the catalog. All state is static, so there is one registry per class loader.
 */
public final class Class_Registry {

    public static ServerTable entryMap;
    public static boolean stopped;
    public static boolean authenticated;
    public static ServerList nameList;
    public static boolean resetRequested;

    static {
        Static.regClass(145);
        // initConstants runs first because every lookup and the sync loop index into constants.
        cinitclone();
    }

    public static void cinitclone() {
        initConstants();
        entryMap = new ServerTable();
        nameList = new ServerList();
    }

    public static void register(ServerEntry entry) {
        // The key is the entry's template id boxed as a Short, and findById looks entries up with the
        // same kind of key.
        entryMap.store(new Short(entry.templateId), entry);
    }

    public static ServerEntry findById(short id) {
        return (ServerEntry) entryMap.fetch(new Short(id));
    }

    /**
     * Returns the entry's timeoutSeconds. If findById yields null for an unknown id, this throws
     * NullPointerException.
     */
    public static short getTimeoutSecondsOf(short id) {
        return findById(id).timeoutSeconds;
    }

    // First entry with the given label whose level is either constants[0] or the requested one.
    public static ServerEntry findByName(String name, byte level) {
        // Entries come in the table's enumeration order, so when several match, which one is
        // returned follows that order and not insertion.
        Enumeration entries = entryMap.elements();

        while (isNonZero(entries.hasMoreElements() ? 1 : 0)) {
            ServerEntry entry = (ServerEntry) entries.nextElement();
            // A null name never matches here. An entry with a null name throws
            // NullPointerException.
            if (isNonZero(entry.name.equals(name) ? 1 : 0)) {
                if (isEqual(entry.flags, constants[0]) || isEqual(entry.flags, level)) {
                    return entry;
                }
            }
        }

        return null;
    }

    // Keeps polling the server while stopped is set; a successfully applied catalog clears it.
    public static void runSyncLoop() {
        try {
            // Returns at once if stopped is false on entry.
            while (!isZero(stopped ? 1 : 0)) {
                try {
                    if (isZero(Class_Registry.resetRequested ? 1 : 0)) {
                        Game.showExitPrompt();
                    }

                    // Every pass waits this fixed 3120 ms before connecting, including the first.
                    // An InterruptedException here is swallowed by the catch below and the loop
                    // simply continues.
                    Thread.sleep(3120L);
                    String host = StringDecoder.pairsToString(new byte[]{
                            (byte) constants[2], (byte) constants[4], (byte) constants[2], (byte) constants[6], (byte) constants[2]
                            , (byte) constants[9], (byte) constants[2], (byte) constants[12], (byte) constants[2], (byte) constants[15], (byte) constants[2]
                            , (byte) constants[18], (byte) constants[2], (byte) constants[21], (byte) constants[2], (byte) constants[12]
                            , (byte) constants[2], (byte) constants[21], (byte) constants[2], (byte) constants[28], (byte) constants[2]
                            , (byte) constants[31], (byte) constants[2], (byte) constants[12], (byte) constants[2], (byte) constants[6]
                            , (byte) constants[2], (byte) constants[9], (byte) constants[2], (byte) constants[4]});
                    int port = constants[40];
                    try {
                        Throwable failure = null;
                        try {
                            Socket socket = NetUtil.openSocket(host, port);

                            try {
                                OutputStream output = socket.getOutputStream();
                                // Auto-flush is on, so the handshake leaves at println. Otherwise
                                // the readLine that follows could block waiting for a reply to
                                // data that was never sent.
                                PrintWriter writer = new PrintWriter(new OutputStreamWriter(output, StandardCharsets.UTF_8), constants[3] != 0);
                                InputStream input = socket.getInputStream();
                                BufferedReader reader = new BufferedReader(new InputStreamReader(input, StandardCharsets.UTF_8));
                                // The handshake goes out only while not authenticated. Sending it
                                // also sets resetRequested, which stops the exit prompt from
                                // showing on later passes.
                                if (isZero(authenticated ? 1 : 0)) {
                                    writer.println(AccountScreen.greeting);
                                    Class_Registry.resetRequested = constants[3] != 0;
                                }

                                // readLine returns null when the server closes the stream early,
                                // and trim then throws NullPointerException. That reaches the
                                // catch below and shows the connection-error dialog.
                                String status = reader.readLine().trim();
                                authenticated = status.equals(StringDecoder.pairsToString(new byte[]{(byte) constants[2], (byte) constants[4]}));
                                if (isNonZero(authenticated ? 1 : 0)) {
                                    String header = reader.readLine();
                                    // A missing or non-numeric count throws NumberFormatException
                                    // before anything is queued. A count of zero or less gives an
                                    // empty body.
                                    int lineCount = Integer.parseInt(reader.readLine());
                                    StringBuffer body = new StringBuffer();
                                    int lineIndex = constants[2];

                                    while (!isAtLeast(lineIndex, lineCount)) {
                                        body.append(reader.readLine()).append(StringDecoder.pairsToString(new byte[]{(byte) constants[2], (byte) constants[16]}));
                                        ++lineIndex;
                                    }

                                    String footer = reader.readLine();
                                    // These three messages are appended before the catalog is
                                    // parsed. They stay queued even if parsing fails, and every
                                    // successful response adds three more.
                                    ServerConnectScreen.serverMessages.addElement(header);
                                    ServerConnectScreen.serverMessages.addElement(body.toString());
                                    ServerConnectScreen.serverMessages.addElement(footer);
                                    String catalogData = reader.readLine();
                                    String namesData = reader.readLine();
                                    String[] names = Utils.splitString(namesData, StringDecoder.pairsToString(new byte[]{(byte) constants[2], (byte) constants[41]}));
                                    int nameIndex = constants[2];

                                    while (!isAtLeast(nameIndex, names.length)) {
                                        // Names are only ever appended, so repeated successful
                                        // syncs accumulate entries in nameList, duplicates
                                        // included.
                                        nameList.addElement(names[nameIndex].trim());
                                        ++nameIndex;
                                    }

                                    Game.activeDialog = null;

                                    try {
                                        String[] rows = Utils.splitString(catalogData, StringDecoder.pairsToString(new byte[]{(byte) constants[2], (byte) constants[41]}));
                                        // All five catalog arrays are filled first and replace the
                                        // old ones only once every row has parsed. A failing row
                                        // leaves the old ones in place.
                                        String[] newNames = new String[rows.length];
                                        String[] newValues = new String[rows.length];
                                        short[] newSizes = new short[rows.length];
                                        byte[] newKinds = new byte[rows.length];
                                        int[] newIds = new int[rows.length];
                                        int rowIndex = constants[2];

                                        while (!isAtLeast(rowIndex, rows.length)) {
                                            String row = rows[rowIndex].trim();
                                            // A row needs at least four fields. Fewer fields, or
                                            // an id outside short range or a type outside byte
                                            // range, throws here and ends in the parse-error
                                            // dialog.
                                            String[] fields = Utils.splitString(row, StringDecoder.pairsToString(new byte[]{(byte) constants[2], (byte) constants[42]}));
                                            newNames[rowIndex] = fields[constants[2]];
                                            newValues[rowIndex] = fields[constants[3]];
                                            newSizes[rowIndex] = Short.parseShort(fields[constants[0]]);
                                            newKinds[rowIndex] = Byte.parseByte(fields[constants[5]]);
                                            newIds[rowIndex] = rowIndex;
                                            ++rowIndex;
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
                                        // Cleared only after saving, store deletion, screen setup
                                        // and the loading screen have all finished. If any of them
                                        // throws, the parse-error dialog shows and the loop keeps
                                        // polling.
                                        stopped = constants[2] != 0;
                                    } catch (Exception parseError) {
                                        Game.showDialog(StringDecoder.pairsToString(new byte[]{(byte) constants[2], (byte) constants[43], (byte) constants[1], (byte) constants[44], (byte) constants[2], (byte) constants[45], (byte) constants[2], (byte) constants[46], (byte) constants[2], (byte) constants[47], (byte) constants[2], (byte) constants[48], (byte) constants[2], (byte) constants[49], (byte) constants[2], (byte) constants[50], (byte) constants[2], (byte) constants[46], (byte) constants[2], (byte) constants[50], (byte) constants[2], (byte) constants[49], (byte) constants[2], (byte) constants[51], (byte) constants[2], (byte) constants[52], (byte) constants[2], (byte) constants[46], (byte) constants[2], (byte) constants[53], (byte) constants[2], (byte) constants[55], (byte) constants[2], (byte) constants[57], (byte) constants[2], (byte) constants[52], (byte) constants[2], (byte) constants[46], (byte) constants[2], (byte) constants[53], (byte) constants[2], (byte) constants[66], (byte) constants[2], (byte) constants[69], (byte) constants[2], (byte) constants[71], (byte) constants[2], (byte) constants[66], (byte) constants[2], (byte) constants[69]}));
                                    }
                                } else {
                                    String message = reader.readLine();
                                    Game.showDialog(message);
                                }
                            } catch (Throwable error) {
                                failure = error;
                                throw error;
                            } finally {
                                if (isNotNull(socket)) {
                                    // If the exchange already failed, a close error is recorded as
                                    // suppressed so the first failure stays visible. With no
                                    // earlier failure, a close error propagates on its own.
                                    if (failure != null) {
                                        try {
                                            socket.close();
                                        } catch (Throwable closeError) {
                                            failure.addSuppressed(closeError);
                                        }
                                    } else {
                                        socket.close();
                                    }
                                }

                            }
                        } catch (Throwable error) {
                            // failure is still null only when openSocket itself threw, or when the
                            // plain close() at the end of a normal exchange threw. In both cases
                            // this error becomes the one rethrown.
                            if (isNull(failure)) {
                                failure = error;
                            } else if (isNotSame(failure, error)) {
                                failure.addSuppressed(error);
                            }

                            throw failure;
                        }
                    } catch (Exception error) {
                        error.printStackTrace();
                        Game.showDialog(StringDecoder.pairsToString(new byte[]{(byte) constants[2], (byte) constants[74], (byte) constants[2], (byte) constants[52], (byte) constants[2], (byte) constants[75], (byte) constants[2], (byte) constants[51], (byte) constants[2], (byte) constants[76], (byte) constants[2], (byte) constants[46], (byte) constants[2], (byte) constants[77], (byte) constants[2], (byte) constants[52], (byte) constants[1], (byte) constants[78], (byte) constants[2], (byte) constants[46], (byte) constants[2], (byte) constants[79], (byte) constants[1], (byte) constants[80], (byte) constants[2], (byte) constants[77], (byte) constants[2], (byte) constants[46], (byte) constants[2], (byte) constants[51], (byte) constants[1], (byte) constants[81], (byte) constants[2], (byte) constants[45], (byte) constants[2], (byte) constants[46], (byte) constants[2], (byte) constants[77], (byte) constants[1], (byte) constants[82], (byte) constants[2], (byte) constants[45], (byte) constants[2], (byte) constants[46], (byte) constants[2], (byte) constants[53], (byte) constants[2], (byte) constants[66], (byte) constants[2], (byte) constants[69], (byte) constants[2], (byte) constants[71], (byte) constants[2], (byte) constants[66], (byte) constants[2], (byte) constants[69]}));
                    }
                } catch (Exception ignored) {
                }
            }
        } catch (Throwable thrown) {
            // rethrow declares a RuntimeException return, so this throw statement compiles. The
            // value actually thrown is the original Throwable, checked or not.
            throw rethrow(thrown);
        }
    }

    /**
     * Must run before any other method. After clears() sets the array to null, any use throws
     * NullPointerException until cinitclone runs again.
     */
    private static void initConstants() {
        constants = new int[84];
        constants[0] = " ".length() << " ".length();
        constants[1] = (19 + 72 - 16 + 70 ^ (0x50 ^ 0x1f) << " ".length()) << " ".length();
        constants[2] = ((0xb9 ^ 0x8a) << " ".length() ^ (0x36 ^ 0x43))
                & ((0xa ^ 0x3d) << " ".length() ^ (0xe0 ^ 0x9d) ^ -" ".length());
        constants[3] = " ".length();
        constants[4] = 0x66 ^ 0x57;
        constants[5] = "   ".length();
        constants[6] = (0x13 ^ 0x34 ^ (0x79 ^ 0x66) << " ".length()) << " ".length();
        constants[7] = " ".length() << (" ".length() << " ".length());
        constants[8] = 0x90 ^ 0xb3 ^ (0x78 ^ 0x6b) << " ".length();
        constants[9] = 0x47 ^ 0x74;
        constants[10] = "   ".length() << " ".length();
        constants[11] = 0x8a ^ 0x8d;
        constants[12] = (0x35 ^ 0x2e ^ "   ".length() << (" ".length() << " ".length())) << " ".length();
        constants[13] = " ".length() << "   ".length();
        constants[14] = 0x82 ^ 0x8b;
        constants[15] = 0x65 ^ 0x50;
        constants[16] = (0x29 ^ 0x2c) << " ".length();
        constants[17] = (0xb3 ^ 0xba) << (" ".length() << " ".length()) ^ (9 ^ 0x26);
        constants[18] = (0x9a ^ 0x81) << " ".length();
        constants[19] = "   ".length() << (" ".length() << " ".length());
        constants[20] = 0x4b ^ 0x46;
        constants[21] = 220 + 48 - 77 + 54 ^ (0xfe ^ 0x9f) << " ".length();
        constants[22] = (0x9e ^ 0x99) << " ".length();
        constants[23] = 0x84 ^ 0x8b;
        constants[24] = " ".length() << (" ".length() << (" ".length() << " ".length()));
        constants[25] = 0x24 ^ 0x35;
        constants[26] = (0xcc ^ 0xc5) << " ".length();
        constants[27] = (0x2e ^ 0x29) << "   ".length() ^ (0xe9 ^ 0xc2);
        constants[28] = ((0x31 ^ 0x34) << "   ".length() ^ (0x1f ^ 0x30)) << "   ".length();
        constants[29] = (0x8c ^ 0x89) << (" ".length() << " ".length());
        constants[30] = 0x71 ^ 0x64;
        constants[31] = 0x69 ^ 0x50;
        constants[32] = (" ".length() ^ (0x8e ^ 0x8b) << " ".length()) << " ".length();
        constants[33] = 0x20 ^ 0x37;
        constants[34] = "   ".length() << "   ".length();
        constants[35] = 0x60 ^ 0x51 ^ (0x16 ^ 0x13) << "   ".length();
        constants[36] = (0x69 ^ 0xe ^ (0x7b ^ 0x4e) << " ".length()) << " ".length();
        constants[37] = 0x28 ^ 0x33;
        constants[38] = ((0x74 ^ 0x55) << " ".length() ^ (0x5f ^ 0x1a)) << (" ".length() << " ".length());
        constants[39] = 4 ^ 0x19;
        constants[40] = (1052 + 324 - 949 + 928 << " ".length()) + (1124 + 114 - 675 + 806)
                - (80 + 214 - -60 + 87 << " ".length()) + ((0x1b ^ 0xa) << "   ".length()) << " ".length();
        constants[41] = (0x26 ^ 0x67 ^ (0x55 ^ 0x70) << " ".length()) << (" ".length() << " ".length());
        constants[42] = (0x34 ^ 0xd ^ (0x32 ^ 0x3b) << (" ".length() << " ".length())) << " ".length();
        constants[43] = (0xd ^ 0x1e) << (" ".length() << " ".length());
        constants[44] = -(0x1a ^ 0x33);
        constants[45] = 164 + 162 - 164 + 39 ^ (0x79 ^ 0x7c) << (0x65 ^ 0x60);
        constants[46] = " ".length() << (99 + 33 - 72 + 113 ^ (0x8c ^ 0x99) << "   ".length());
        constants[47] = ((0x1a ^ 0x21) << " ".length() ^ (0x51 ^ 0x3c)) << (" ".length() << " ".length());
        constants[48] = 162 + 207 - 366 + 210 ^ (3 ^ 0x5e) << " ".length();
        constants[49] = 0x38 ^ 0x59;
        constants[50] = (0xa ^ 0x13) << (" ".length() << " ".length());
        constants[51] = (0x94 ^ 0xb5 ^ (0xb ^ 0) << " ".length()) << " ".length();
        constants[52] = (0xa0 ^ 0xad) << "   ".length();
        constants[53] = (0x4d ^ 0x7e) << " ".length() ^ (0x2f ^ 0x3a);
        constants[54] = "   ".length() << (" ".length() << " ".length()) ^ (0x9c ^ 0x8f);
        constants[55] = -(0x85 ^ 0x9a);
        constants[56] = " ".length() << (" ".length() << " ".length()) ^ (0xb0 ^ 0x95);
        constants[57] = (0x5a ^ 0x4b) << " ".length() ^ (0x34 ^ 0x75);
        constants[58] = (0x55 ^ 0x44) << " ".length();
        constants[59] = (0x68 ^ 0x7f) << " ".length() ^ (0x7e ^ 0x73);
        constants[60] = (0x2e ^ 0x27) << (" ".length() << " ".length());
        constants[61] = 0x46 ^ 0x2d ^ (0x5b ^ 0x7c) << " ".length();
        constants[62] = (0x8b ^ 0x98) << " ".length();
        constants[63] = (0x3c ^ 0x37) << (" ".length() << " ".length()) ^ (0x6c ^ 0x67);
        constants[64] = ((0x80 ^ 0x8b) << " ".length() ^ (0x63 ^ 0x70)) << "   ".length();
        constants[65] = 0xe8 ^ 0xc1;
        constants[66] = 2 + 8 - -164 + 59 ^ (0x99 ^ 0xba) << (" ".length() << " ".length());
        constants[67] = ((0x8b ^ 0xc4) << " ".length() ^ 79 + 4 - 68 + 124) << " ".length();
        constants[68] = 0x6f ^ 0x44;
        constants[69] = (8 + 92 - 7 + 34 ^ (0x76 ^ 0x55) << " ".length()) << " ".length();
        constants[70] = (0x2b ^ 0x3e) << (" ".length() << " ".length()) ^ (0x1f ^ 0x66);
        constants[71] = ((0xb5 ^ 0x94) << (" ".length() << " ".length()) ^ 21 + 67 - -85 + 18) << " ".length();
        constants[72] = 0x83 ^ 0xac;
        constants[73] = "   ".length() << (" ".length() << (" ".length() << " ".length()));
        constants[74] = 0xf ^ 0x7c ^ (0x1d ^ 0x1a) << "   ".length();
        constants[75] = -(0x13 ^ 0x1f);
        constants[76] = (0x92 ^ 0xc1) << " ".length() ^ 67 + 53 - 51 + 124;
        constants[77] = (0x63 ^ 0x42 ^ (0x3b ^ 0x34) << (" ".length() << " ".length())) << (" ".length() << " ".length());
        constants[78] = -(7 ^ 0x2e ^ (0x54 ^ 0x51) << (" ".length() << " ".length()));
        constants[79] = (0 ^ 0x2b) << " ".length() ^ (0x86 ^ 0xbb);
        constants[80] = -(0xd3 ^ 0x92);
        constants[81] = -(0x6e ^ 0x41);
        constants[82] = -((3 ^ 0x46) << " ".length() ^ 174 + 160 - 270 + 111);
        constants[83] = (0x1a ^ 0x17) << (" ".length() << " ".length());
    }

    private static int[] constants;

    private static boolean isEqual(int first, int second) {
        return first == second;
    }

    private static boolean isAtLeast(int value, int bound) {
        return value >= bound;
    }


    private static boolean isNotSame(Object first, Object second) {
        return first != second;
    }


    private static boolean isNotNull(Object value) {
        return value != null;
    }

    private static boolean isNull(Object value) {
        return value == null;
    }

    private static boolean isNonZero(int value) {
        return value != 0;
    }

    private static boolean isZero(int value) {
        return value == 0;
    }


    /**
     * Drops every static reference, the constants included. The class is unusable until cinitclone
     * is called again.
     */
    public static void clears() {
        entryMap = null;
        stopped = false;
        authenticated = false;
        nameList = null;
        resetRequested = false;
        constants = null;
    }

    // Throws any Throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
