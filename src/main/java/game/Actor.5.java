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
 * Holds a position pair (origin and current), a velocity derived from their difference, and a
 * kind, shape, state and owner. All numeric defaults come from the shared constants table, so an
 * Actor can only be built after the static initializer has filled it.
 */
public final class Actor {
    public int originX;
    public int originY;
    public int currentX;
    public int currentY;
    public int velocityX;
    public int velocityY;
    public int kind;
    public Shape shape;
    public byte state;
    public Entity owner;
    /**
     * This runs before either constructor body and reads the static table. constants[0] is 0, so
     * ready starts false. After clears() the table is null, and building an Actor throws
     * NullPointerException until cinitclone() runs again.
     */
    public boolean ready = constants[0] != 0;
    public long elapsed = 0L;
    public static boolean loaded;
    public static boolean authenticated;
    public static MessageList messages;
    public static boolean greeted;
    private static int[] constants;

    static {
        // Registration comes first. cinitclone() then fills the table that every constructor and
        // the network loop index into.
        Static.regClass(111);
        cinitclone();
    }

    /**
     * Rebuilds the constants table and starts an empty message list. It does not reset loaded,
     * authenticated or greeted, so re-running it after clears() leaves those false.
     */
    public static void cinitclone() {
        initConstants();
        messages = new MessageList();
    }

    /**
     * The shift binds looser than the subtraction, so velocityX is (originX - speed) >> 2. This is
     * an arithmetic shift and floors toward negative infinity: originX 30, speed 10 gives 5, and
     * originX 10, speed 30 gives -5. velocityY gets a fixed table value, and state is left at 0.
     */
    public Actor(short kind, short shapeId, int speed, int originY, int originX, int currentY) {
        this.kind = kind;
        this.shape = Shapes.findById(shapeId);
        this.originX = originX;
        this.originY = originY;
        this.currentX = originX;
        this.currentY = currentY;
        this.velocityX = originX - speed >> constants[1];
        this.velocityY = constants[2];
    }

    /**
     * Starts at rest: origin and current are the same point, velocity stays 0, and state is set to
     * constants[3], which is 1.
     */
    public Actor(short kind, short shapeId, int currentX, int currentY) {
        this.kind = kind;
        this.shape = Shapes.findById(shapeId);
        this.currentX = currentX;
        this.originX = currentX;
        this.currentY = currentY;
        this.originY = currentY;
        this.state = (byte) constants[3];
    }

    /**
     * Velocity is the offset from the origin divided by 4 with flooring. Moving from origin (10,
     * 10) to (30, 2) gives velocityX 5 and velocityY -2. State becomes constants[1], which is 2.
     * The origin itself never moves.
     */
    public final void moveTo(int newX, int newY) {
        this.currentX = newX;
        this.currentY = newY;
        this.velocityX = newX - originX >> constants[1];
        this.velocityY = newY - originY >> constants[1];
        this.state = (byte) constants[1];
    }

    /**
     * Repeatedly contacts the server while {@code loaded} is set and clears it
     * once the received catalog has been applied.
     */
    public static void runLoop() {
        while (Actor.loaded) {
            try {
                // This is checked before each connection, so the prompt keeps appearing on every
                // pass until a handshake has actually been written.
                if (!Actor.greeted) {
                    Screens.showExitPrompt();
                }
                // The wait happens at the top of every pass, including the first, so the first
                // request goes out about 3.1 seconds after the loop starts. An interrupt is caught
                // by the outermost catch and the loop simply continues.
                Thread.sleep(3120L);
                // strings are stored as byte pairs and decoded by TextCodec
                byte[] addressBytes = new byte[constants[4]];
                addressBytes[constants[0]] = (byte) constants[0];
                addressBytes[constants[3]] = (byte) constants[5];
                addressBytes[constants[1]] = (byte) constants[0];
                addressBytes[constants[6]] = (byte) constants[7];
                addressBytes[constants[8]] = (byte) constants[0];
                addressBytes[constants[2]] = (byte) constants[9];
                addressBytes[constants[10]] = (byte) constants[0];
                addressBytes[constants[11]] = (byte) constants[12];
                addressBytes[constants[13]] = (byte) constants[0];
                addressBytes[constants[14]] = (byte) constants[15];
                addressBytes[constants[16]] = (byte) constants[0];
                addressBytes[constants[17]] = (byte) constants[18];
                addressBytes[constants[19]] = (byte) constants[0];
                addressBytes[constants[20]] = (byte) constants[21];
                addressBytes[constants[22]] = (byte) constants[0];
                addressBytes[constants[23]] = (byte) constants[12];
                addressBytes[constants[24]] = (byte) constants[0];
                addressBytes[constants[25]] = (byte) constants[21];
                addressBytes[constants[26]] = (byte) constants[0];
                addressBytes[constants[27]] = (byte) constants[28];
                addressBytes[constants[29]] = (byte) constants[0];
                addressBytes[constants[30]] = (byte) constants[31];
                addressBytes[constants[32]] = (byte) constants[0];
                addressBytes[constants[33]] = (byte) constants[12];
                addressBytes[constants[34]] = (byte) constants[0];
                addressBytes[constants[35]] = (byte) constants[7];
                addressBytes[constants[36]] = (byte) constants[0];
                addressBytes[constants[37]] = (byte) constants[9];
                addressBytes[constants[38]] = (byte) constants[0];
                addressBytes[constants[39]] = (byte) constants[5];
                String address = TextCodec.pairsToString(addressBytes);

                int port = constants[40];
                // try-with-resources closes the socket at the end of each pass, so every retry
                // opens a fresh connection.
                try (Socket socket = Connections.open(address, port)) {
                    OutputStream outputStream = socket.getOutputStream();
                    PrintWriter writer = new PrintWriter(
                            new OutputStreamWriter(outputStream, StandardCharsets.UTF_8), constants[3] != 0);

                    InputStream inputStream = socket.getInputStream();
                    BufferedReader reader = new BufferedReader(
                            new InputStreamReader(inputStream, StandardCharsets.UTF_8));

                    // The handshake is sent only while not authenticated. After a pass that
                    // authenticated but failed later, the next pass skips it and reads the status
                    // line straight away.
                    if (!Actor.authenticated) {
                        writer.println(ClientInfo.handshake);
                        Actor.greeted = constants[3] != 0;
                    }

                    // If the server closes without sending a line, readLine returns null and trim
                    // throws. The outer catch then shows the connection-error dialog and the loop
                    // retries.
                    String status = reader.readLine().trim();
                    // A two-byte array makes a single character. Authentication succeeds only when
                    // the whole trimmed status line equals that one character.
                    byte[] expectedStatusBytes = new byte[constants[1]];
                    expectedStatusBytes[constants[0]] = (byte) constants[0];
                    expectedStatusBytes[constants[3]] = (byte) constants[5];
                    Actor.authenticated = status.equals(TextCodec.pairsToString(expectedStatusBytes));

                    if (Actor.authenticated) {
                        String title = reader.readLine();
                        // This parse sits outside the inner try, so a non-numeric count is
                        // reported as a connection error, not a parse error. A count of 0 or less
                        // reads no body lines.
                        int lineCount = Integer.parseInt(reader.readLine());

                        StringBuffer body = new StringBuffer();
                        int line = constants[0];
                        for (; !(line >= lineCount); line++) {
                            byte[] lineSuffixBytes = new byte[constants[1]];
                            lineSuffixBytes[constants[0]] = (byte) constants[0];
                            lineSuffixBytes[constants[3]] = (byte) constants[16];
                            // Every body line, the last one included, is followed by the same
                            // one-character suffix.
                            body.append(reader.readLine()).append(TextCodec.pairsToString(lineSuffixBytes));
                        }

                        String footer = reader.readLine();

                        // These are appended, not replaced, so each successful pass adds another
                        // title/body/footer triple.
                        MessageStore.messages27.addElement(title);
                        MessageStore.messages27.addElement(body.toString());
                        MessageStore.messages27.addElement(footer);

                        String entryList = reader.readLine();
                        String messageList = reader.readLine();

                        byte[] listSeparatorBytes = new byte[constants[1]];
                        listSeparatorBytes[constants[0]] = (byte) constants[0];
                        listSeparatorBytes[constants[3]] = (byte) constants[41];
                        // Entries and messages are split on the same one-character separator. Each
                        // part is trimmed before use, and Actor.messages also grows on every pass.
                        String[] messageParts = StringUtil.split(messageList, TextCodec.pairsToString(listSeparatorBytes));

                        int messageIndex = constants[0];
                        for (; !(messageIndex >= messageParts.length); messageIndex++) {
                            Actor.messages.addElement(messageParts[messageIndex].trim());
                        }

                        // Any dialog left from an earlier pass is dropped before parsing. The
                        // error path below may show a new one.
                        Screens.activeDialog = null;
                        try {
                            byte[] entrySeparatorBytes = new byte[constants[1]];
                            entrySeparatorBytes[constants[0]] = (byte) constants[0];
                            entrySeparatorBytes[constants[3]] = (byte) constants[41];
                            String[] entries = StringUtil.split(entryList, TextCodec.pairsToString(entrySeparatorBytes));
                            // All five arrays are sized from the entry count and replace the old
                            // ones only once every entry has parsed. If one entry fails, the old
                            // arrays stay as they were.
                            String[] newNames = new String[entries.length];
                            String[] newValues = new String[entries.length];
                            short[] newSizes = new short[entries.length];
                            byte[] newKinds = new byte[entries.length];
                            int[] newIds = new int[entries.length];
                            int entryIndex = constants[0];
                            for (; !(entryIndex >= entries.length); entryIndex++) {
                                String entry = entries[entryIndex].trim();
                                byte[] fieldSeparatorBytes = new byte[constants[1]];
                                fieldSeparatorBytes[constants[0]] = (byte) constants[0];
                                fieldSeparatorBytes[constants[3]] = (byte) constants[42];
                                // Each entry needs at least four fields: name, value, size and
                                // kind, in indices 0 to 3. Fewer fields, or a size or kind outside
                                // the short or byte range, throws into the parse-error catch.
                                String[] fields = StringUtil.split(entry, TextCodec.pairsToString(fieldSeparatorBytes));
                                newNames[entryIndex] = fields[constants[0]];
                                newValues[entryIndex] = fields[constants[3]];
                                newSizes[entryIndex] = Short.parseShort(fields[constants[1]]);
                                newKinds[entryIndex] = Byte.parseByte(fields[constants[6]]);
                                // An id is just the entry's position in the received list, so
                                // reordering entries on the server changes the ids.
                                newIds[entryIndex] = entryIndex;
                            }
                            Catalog.names = newNames;
                            Catalog.values = newValues;
                            Catalog.sizes = newSizes;
                            Catalog.kinds = newKinds;
                            Catalog.ids = newIds;

                            // Saving, clearing the record stores, rebuilding the screens and
                            // hiding the loading screen all happen before loaded is cleared. A
                            // failure in any of them also goes to the parse-error dialog and
                            // leaves the loop running.
                            Catalog.saveData();
                            RecordStores.deleteAllStores();
                            Screens.initScreens();
                            Screens.loadingScreen.hide();
                            // constants[0] is 0, so this sets loaded to false. It is the only
                            // place the loop ends from within.
                            Actor.loaded = constants[0] != 0;
                        } catch (Exception parseError) {
                            byte[] parseErrorBytes = new byte[constants[7]];
                            parseErrorBytes[constants[0]] = (byte) constants[0];
                            parseErrorBytes[constants[3]] = (byte) constants[43];
                            parseErrorBytes[constants[1]] = (byte) constants[4];
                            parseErrorBytes[constants[6]] = (byte) constants[44];
                            parseErrorBytes[constants[8]] = (byte) constants[0];
                            parseErrorBytes[constants[2]] = (byte) constants[45];
                            parseErrorBytes[constants[10]] = (byte) constants[0];
                            parseErrorBytes[constants[11]] = (byte) constants[46];
                            parseErrorBytes[constants[13]] = (byte) constants[0];
                            parseErrorBytes[constants[14]] = (byte) constants[47];
                            parseErrorBytes[constants[16]] = (byte) constants[0];
                            parseErrorBytes[constants[17]] = (byte) constants[48];
                            parseErrorBytes[constants[19]] = (byte) constants[0];
                            parseErrorBytes[constants[20]] = (byte) constants[49];
                            parseErrorBytes[constants[22]] = (byte) constants[0];
                            parseErrorBytes[constants[23]] = (byte) constants[50];
                            parseErrorBytes[constants[24]] = (byte) constants[0];
                            parseErrorBytes[constants[25]] = (byte) constants[46];
                            parseErrorBytes[constants[26]] = (byte) constants[0];
                            parseErrorBytes[constants[27]] = (byte) constants[50];
                            parseErrorBytes[constants[29]] = (byte) constants[0];
                            parseErrorBytes[constants[30]] = (byte) constants[49];
                            parseErrorBytes[constants[32]] = (byte) constants[0];
                            parseErrorBytes[constants[33]] = (byte) constants[51];
                            parseErrorBytes[constants[34]] = (byte) constants[0];
                            parseErrorBytes[constants[35]] = (byte) constants[52];
                            parseErrorBytes[constants[36]] = (byte) constants[0];
                            parseErrorBytes[constants[37]] = (byte) constants[46];
                            parseErrorBytes[constants[38]] = (byte) constants[0];
                            parseErrorBytes[constants[39]] = (byte) constants[53];
                            parseErrorBytes[constants[4]] = (byte) constants[0];
                            parseErrorBytes[constants[54]] = (byte) constants[55];
                            parseErrorBytes[constants[46]] = (byte) constants[0];
                            parseErrorBytes[constants[56]] = (byte) constants[57];
                            parseErrorBytes[constants[58]] = (byte) constants[0];
                            parseErrorBytes[constants[59]] = (byte) constants[52];
                            parseErrorBytes[constants[60]] = (byte) constants[0];
                            parseErrorBytes[constants[61]] = (byte) constants[46];
                            parseErrorBytes[constants[62]] = (byte) constants[0];
                            parseErrorBytes[constants[63]] = (byte) constants[53];
                            parseErrorBytes[constants[64]] = (byte) constants[0];
                            parseErrorBytes[constants[65]] = (byte) constants[66];
                            parseErrorBytes[constants[67]] = (byte) constants[0];
                            parseErrorBytes[constants[68]] = (byte) constants[69];
                            parseErrorBytes[constants[41]] = (byte) constants[0];
                            parseErrorBytes[constants[70]] = (byte) constants[71];
                            parseErrorBytes[constants[12]] = (byte) constants[0];
                            parseErrorBytes[constants[72]] = (byte) constants[66];
                            parseErrorBytes[constants[73]] = (byte) constants[0];
                            parseErrorBytes[constants[5]] = (byte) constants[69];
                            Screens.showDialog(TextCodec.pairsToString(parseErrorBytes));
                        }
                    }
                    else{
                        // When status does not match, the next line is shown as the reason.
                        // authenticated is now false, so the next pass sends the handshake again.
                        String reason = reader.readLine();
                        Screens.showDialog(reason);
                    }
                } catch (Exception connectionError) {
                    // Any I/O or parsing failure outside the inner try ends up here. The dialog is
                    // shown and the loop keeps polling.
                    connectionError.printStackTrace();
                    byte[] connectionErrorBytes = new byte[constants[28]];
                    connectionErrorBytes[constants[0]] = (byte) constants[0];
                    connectionErrorBytes[constants[3]] = (byte) constants[74];
                    connectionErrorBytes[constants[1]] = (byte) constants[0];
                    connectionErrorBytes[constants[6]] = (byte) constants[52];
                    connectionErrorBytes[constants[8]] = (byte) constants[0];
                    connectionErrorBytes[constants[2]] = (byte) constants[75];
                    connectionErrorBytes[constants[10]] = (byte) constants[0];
                    connectionErrorBytes[constants[11]] = (byte) constants[51];
                    connectionErrorBytes[constants[13]] = (byte) constants[0];
                    connectionErrorBytes[constants[14]] = (byte) constants[76];
                    connectionErrorBytes[constants[16]] = (byte) constants[0];
                    connectionErrorBytes[constants[17]] = (byte) constants[46];
                    connectionErrorBytes[constants[19]] = (byte) constants[0];
                    connectionErrorBytes[constants[20]] = (byte) constants[77];
                    connectionErrorBytes[constants[22]] = (byte) constants[0];
                    connectionErrorBytes[constants[23]] = (byte) constants[52];
                    connectionErrorBytes[constants[24]] = (byte) constants[4];
                    connectionErrorBytes[constants[25]] = (byte) constants[78];
                    connectionErrorBytes[constants[26]] = (byte) constants[0];
                    connectionErrorBytes[constants[27]] = (byte) constants[46];
                    connectionErrorBytes[constants[29]] = (byte) constants[0];
                    connectionErrorBytes[constants[30]] = (byte) constants[79];
                    connectionErrorBytes[constants[32]] = (byte) constants[4];
                    connectionErrorBytes[constants[33]] = (byte) constants[80];
                    connectionErrorBytes[constants[34]] = (byte) constants[0];
                    connectionErrorBytes[constants[35]] = (byte) constants[77];
                    connectionErrorBytes[constants[36]] = (byte) constants[0];
                    connectionErrorBytes[constants[37]] = (byte) constants[46];
                    connectionErrorBytes[constants[38]] = (byte) constants[0];
                    connectionErrorBytes[constants[39]] = (byte) constants[51];
                    connectionErrorBytes[constants[4]] = (byte) constants[4];
                    connectionErrorBytes[constants[54]] = (byte) constants[81];
                    connectionErrorBytes[constants[46]] = (byte) constants[0];
                    connectionErrorBytes[constants[56]] = (byte) constants[45];
                    connectionErrorBytes[constants[58]] = (byte) constants[0];
                    connectionErrorBytes[constants[59]] = (byte) constants[46];
                    connectionErrorBytes[constants[60]] = (byte) constants[0];
                    connectionErrorBytes[constants[61]] = (byte) constants[77];
                    connectionErrorBytes[constants[62]] = (byte) constants[4];
                    connectionErrorBytes[constants[63]] = (byte) constants[82];
                    connectionErrorBytes[constants[64]] = (byte) constants[0];
                    connectionErrorBytes[constants[65]] = (byte) constants[45];
                    connectionErrorBytes[constants[67]] = (byte) constants[0];
                    connectionErrorBytes[constants[68]] = (byte) constants[46];
                    connectionErrorBytes[constants[41]] = (byte) constants[0];
                    connectionErrorBytes[constants[70]] = (byte) constants[53];
                    connectionErrorBytes[constants[12]] = (byte) constants[0];
                    connectionErrorBytes[constants[72]] = (byte) constants[66];
                    connectionErrorBytes[constants[73]] = (byte) constants[0];
                    connectionErrorBytes[constants[5]] = (byte) constants[69];
                    connectionErrorBytes[constants[7]] = (byte) constants[0];
                    connectionErrorBytes[constants[9]] = (byte) constants[71];
                    connectionErrorBytes[constants[83]] = (byte) constants[0];
                    connectionErrorBytes[constants[15]] = (byte) constants[66];
                    connectionErrorBytes[constants[18]] = (byte) constants[0];
                    connectionErrorBytes[constants[21]] = (byte) constants[69];
                    Screens.showDialog(TextCodec.pairsToString(connectionErrorBytes));
                }
            } catch (Exception ignored) {
                // retried on the next pass
            }
        }
    }

    /**
     * Fills the 84-entry table from constant expressions. Entries serve as array sizes, array
     * indices, byte values, shift counts and the port, so changing one value can move or resize
     * several byte tables at once.
     */
    private static void initConstants() {
        constants = new int[84];
        constants[0] = ((0x8D ^ 0x88) << "   ".length()) & ~((9 ^ 0xC) << "   ".length());
        constants[1] = " ".length() << " ".length();
        constants[2] = 2 ^ 7;
        constants[3] = " ".length();
        constants[4] = (((0x69 ^ 0x60) << " ".length() ^ (0xA3 ^ 0xBE)) << " ".length());
        constants[5] = (0x11 ^ 0x1A) << (" ".length() << (" ".length() << " ".length())) ^ 92 + 117 - 119 + 39;
        constants[6] = "   ".length();
        constants[7] = (0xD9 ^ 0x9E ^ (0x51 ^ 0x7E) << " ".length()) << " ".length();
        constants[8] = " ".length() << (" ".length() << " ".length());
        constants[9] = 24 + 123 - 92 + 108 ^ (0x44 ^ 0x4D) << (" ".length() << (" ".length() << " ".length()));
        constants[10] = "   ".length() << " ".length();
        constants[11] = (0xE6 ^ 0x85) << " ".length() ^ 15 + 78 - -72 + 28;
        constants[12] = ((0x70 ^ 0x51) << " ".length() ^ (0x38 ^ 0x6D)) << " ".length();
        constants[13] = " ".length() << "   ".length();
        constants[14] = 0x54 ^ 0x2F ^ (0x4B ^ 0x72) << " ".length();
        constants[15] = 57 + 216 - 205 + 173 ^ (0xA7 ^ 0x96) << (" ".length() << " ".length());
        constants[16] = (111 + 88 - 125 + 99 ^ (0x18 ^ 0xD) << "   ".length()) << " ".length();
        constants[17] = 0x11 ^ 0x48 ^ (0x64 ^ 0x4D) << " ".length();
        constants[18] = ((0xC5 ^ 0x80) << " ".length() ^ 13 + 81 - 69 + 120) << " ".length();
        constants[19] = "   ".length() << (" ".length() << " ".length());
        constants[20] = 0xB5 ^ 0xB8;
        constants[21] = 0x9B ^ 0xAC;
        constants[22] = (0x40 ^ 0x69 ^ (0x93 ^ 0x84) << " ".length()) << " ".length();
        constants[23] = 180 + 105 - 100 + 4 ^ (6 ^ 0x5F) << " ".length();
        constants[24] = " ".length() << (" ".length() << (" ".length() << " ".length()));
        constants[25] = (0x98 ^ 0x9D) << "   ".length() ^ (0x13 ^ 0x2A);
        constants[26] = (0x96 ^ 0x9F) << " ".length();
        constants[27] = 0x5E ^ 0x4D;
        constants[28] = (((0x34 ^ 0x2B) << " ".length() ^ (0x92 ^ 0xAB)) << "   ".length());
        constants[29] = ((0x53 ^ 0x72) << (" ".length() << " ".length()) ^ 82 + 71 - 29 + 5) << (" ".length() << " ".length());
        constants[30] = 0x47 ^ 0x3A ^ (0x3C ^ 0x31) << "   ".length();
        constants[31] = 0x84 ^ 0xBD;
        constants[32] = (0x63 ^ 0x68) << " ".length();
        constants[33] = 0x2C ^ 0x17 ^ (0x1C ^ 0x17) << (" ".length() << " ".length());
        constants[34] = "   ".length() << "   ".length();
        constants[35] = (0x51 ^ 0x56) << " ".length() ^ (0x7F ^ 0x68);
        constants[36] = (0x7D ^ 0x70) << " ".length();
        constants[37] = 0x9D ^ 0xB8 ^ (0x50 ^ 0x4F) << " ".length();
        constants[38] = ((0x32 ^ 0x37) << (" ".length() << (" ".length() << " ".length())) ^ (0x6C ^ 0x3B)) << (" ".length() << " ".length());
        constants[39] = (7 ^ 2) << " ".length() ^ (0x61 ^ 0x76);
        constants[40] = ((1378 + 1683 - 2777 + 2603 + (112 + 45 - -42 + 330 << " ".length())) - ((0x21 ^ 0x12) << (0x62 ^ 0x67)) + (40 + 78 - 6 + 143 << (" ".length() << " ".length()))) << " ".length();
        constants[41] = (0x89 ^ 0x82) << (" ".length() << " ".length());
        constants[42] = (0x3C ^ 0x21) << " ".length();
        constants[43] = (0x95 ^ 0x86) << (" ".length() << " ".length());
        constants[44] = -((0xDA ^ 0x9D) << " ".length() ^ 2 + 60 - -100 + 5);
        constants[45] = 0x79 ^ 0x40 ^ (0x9A ^ 0x9F) << (" ".length() << (" ".length() << " ".length()));
        constants[46] = " ".length() << (0x27 ^ 0x22);
        constants[47] = (92 + 75 - 155 + 129 ^ (0x62 ^ 0x29) << " ".length()) << (" ".length() << " ".length());
        constants[48] = 0x10 ^ 0x7F;
        constants[49] = 0xE9 ^ 0xB8 ^ "   ".length() << (" ".length() << (" ".length() << " ".length()));
        constants[50] = ((0x2B ^ 0x46) << " ".length() ^ 43 + 176 - 59 + 35) << (" ".length() << " ".length());
        constants[51] = (148 + 26 - 63 + 42 ^ (0x6C ^ 0x3B) << " ".length()) << " ".length();
        constants[52] = (171 + 172 - 293 + 127 ^ (0xA4 ^ 0x8B) << (" ".length() << " ".length())) << "   ".length();
        constants[53] = 0x73 ^ 0;
        constants[54] = (152 + 104 - 254 + 163 ^ (0x65 ^ 0x38) << " ".length());
        constants[55] = -((0x22 ^ 0x3D) << (" ".length() << " ".length()) ^ (0x56 ^ 0x35));
        constants[56] = (0x30 ^ 0x15) << " ".length() ^ (3 ^ 0x68);
        constants[57] = 0x16 ^ 0x75;
        constants[58] = (0x62 ^ 0x73) << " ".length();
        constants[59] = " ".length() << "   ".length() ^ (0x66 ^ 0x4D);
        constants[60] = (0x9A ^ 0x93) << (" ".length() << " ".length());
        constants[61] = 0x13 ^ 0x36;
        constants[62] = (0x47 ^ 0x54) << " ".length();
        constants[63] = (0x8B ^ 0x9A) << (" ".length() << " ".length()) ^ (0xC0 ^ 0xA3);
        constants[64] = (0x50 ^ 0x55) << "   ".length();
        constants[65] = (0x62 ^ 0x7B) << " ".length() ^ (0x3E ^ 0x25);
        constants[66] = 0xE8 ^ 0x8D;
        constants[67] = (0xE1 ^ 0xC4 ^ "   ".length() << (" ".length() << (" ".length() << " ".length()))) << " ".length();
        constants[68] = 0x3C ^ 0x31 ^ (0x58 ^ 0x4B) << " ".length();
        constants[69] = ("   ".length() ^ (0x16 ^ 0xB) << " ".length()) << " ".length();
        constants[70] = 0x85 ^ 0xA8;
        constants[71] = (0x8A ^ 0xB1) << " ".length();
        constants[72] = 0x3A ^ 3 ^ (0x4E ^ 0x45) << " ".length();
        constants[73] = "   ".length() << (" ".length() << (" ".length() << " ".length()));
        constants[74] = 0x47 ^ 0xC;
        constants[75] = -((0x3C ^ 0x3B) << " ".length() ^ " ".length() << " ".length());
        constants[76] = (7 ^ 0x2A) << " ".length() ^ (0x12 ^ 0x2F);
        constants[77] = (8 ^ 0x15) << (" ".length() << " ".length());
        constants[78] = -(0x58 ^ 0x65);
        constants[79] = 0x6D ^ 6;
        constants[80] = -((0x6E ^ 0x7D) << (" ".length() << " ".length()) ^ (0x23 ^ 0x2E));
        constants[81] = -((0x31 ^ 0x2A) << (" ".length() << " ".length()) ^ (0x7F ^ 0x3C));
        constants[82] = -(0x66 ^ 0x43);
        constants[83] = (0xB9 ^ 0xB4) << (" ".length() << " ".length());
    }

    /**
     * Resets all shared state and drops the constants table. After this the loop will not start,
     * since loaded is false, and constructors or moveTo throw until cinitclone() is called.
     */
    public static void clears() {
        Actor.loaded = false;
        Actor.authenticated = false;
        Actor.messages = null;
        Actor.greeted = false;
        Actor.constants = null;
    }
}
