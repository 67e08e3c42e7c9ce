package game;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

public final class IntRecord {

    public int primary;
    public int secondary;
    public int tertiary;
    public int quaternary;
    public int quinary;
    public int senary;
    public int septenary;
    public int octary;
    public int nonary;
    public int denary;
    public int undenary;
    public int duodenary;
    public int tredenary;
    /**
     * Static session state shared by all callers. connected ends the retry loop, authenticated
     * decides whether the handshake is sent, and greeted hides the connecting screen.
     */
    public static boolean connected = false;
    public static boolean authenticated = false;
    public static ServerList lines;
    public static boolean greeted = false;
    /**
     * Filled only by initConstants. Every byte array, index, size and the port in runSession read
     * from it, so it must be non-null before runSession starts.
     */
    private static int[] codeTable;

    public IntRecord() {
        super();
    }

    static {
        // The class is registered before its static state is built.
        Static.regClass(164);
        cinitclone();
    }

    /**
     * initConstants must run before anything reads codeTable. lines starts empty on every call.
     */
    public static void cinitclone() {
        initConstants();
        IntRecord.lines = new ServerList();
    }

    /**
     * Blocks the calling thread until connected becomes true. Each attempt opens a new socket, and
     * every attempt, the first one included, starts by sleeping 3120 ms. With a 3120 ms pause,
     * five failed attempts take at least 15.6 s.
     */
    public static void runSession() {
        while (isZero(connected ? 1 : 0)) {
            try {
                if (isZero(IntRecord.greeted ? 1 : 0)) {
                    // The connecting screen is shown only until the first handshake has been sent,
                    // which sets greeted.
                    Game.showExitPrompt();
                }
                // Pause between connection attempts
                Thread.sleep(3120L);
                // The host name passed to NetUtil.openSocket is built at run time from codeTable
                // entries and decoded by StringCodec.decodeBytePairs.
                final byte[] array = new byte[IntRecord.codeTable[0]];
                array[IntRecord.codeTable[1]] = (byte)IntRecord.codeTable[1];
                array[IntRecord.codeTable[2]] = (byte)IntRecord.codeTable[3];
                array[IntRecord.codeTable[4]] = (byte)IntRecord.codeTable[1];
                array[IntRecord.codeTable[5]] = (byte)IntRecord.codeTable[6];
                array[IntRecord.codeTable[7]] = (byte)IntRecord.codeTable[1];
                array[IntRecord.codeTable[8]] = (byte)IntRecord.codeTable[9];
                array[IntRecord.codeTable[10]] = (byte)IntRecord.codeTable[1];
                array[IntRecord.codeTable[11]] = (byte)IntRecord.codeTable[12];
                array[IntRecord.codeTable[13]] = (byte)IntRecord.codeTable[1];
                array[IntRecord.codeTable[14]] = (byte)IntRecord.codeTable[15];
                array[IntRecord.codeTable[16]] = (byte)IntRecord.codeTable[1];
                array[IntRecord.codeTable[17]] = (byte)IntRecord.codeTable[18];
                array[IntRecord.codeTable[19]] = (byte)IntRecord.codeTable[1];
                array[IntRecord.codeTable[20]] = (byte)IntRecord.codeTable[21];
                array[IntRecord.codeTable[22]] = (byte)IntRecord.codeTable[1];
                array[IntRecord.codeTable[23]] = (byte)IntRecord.codeTable[12];
                array[IntRecord.codeTable[24]] = (byte)IntRecord.codeTable[1];
                array[IntRecord.codeTable[25]] = (byte)IntRecord.codeTable[21];
                array[IntRecord.codeTable[26]] = (byte)IntRecord.codeTable[1];
                array[IntRecord.codeTable[27]] = (byte)IntRecord.codeTable[28];
                array[IntRecord.codeTable[29]] = (byte)IntRecord.codeTable[1];
                array[IntRecord.codeTable[30]] = (byte)IntRecord.codeTable[31];
                array[IntRecord.codeTable[32]] = (byte)IntRecord.codeTable[1];
                array[IntRecord.codeTable[33]] = (byte)IntRecord.codeTable[12];
                array[IntRecord.codeTable[34]] = (byte)IntRecord.codeTable[1];
                array[IntRecord.codeTable[35]] = (byte)IntRecord.codeTable[6];
                array[IntRecord.codeTable[36]] = (byte)IntRecord.codeTable[1];
                array[IntRecord.codeTable[37]] = (byte)IntRecord.codeTable[9];
                array[IntRecord.codeTable[38]] = (byte)IntRecord.codeTable[1];
                array[IntRecord.codeTable[39]] = (byte)IntRecord.codeTable[3];
                final String decoded = StringDecoder.pairsToString(array);
                // The port comes from codeTable[40], so changing that entry changes the port of
                // every attempt.
                final int port = IntRecord.codeTable[40];
                // Try-with-resources closes the socket on every path, including a catalog parse
                // failure and a status-only reply, so no connection outlives a single attempt.
                try (Socket socket = NetUtil.openSocket(decoded, port)) {
                    final OutputStream outputStream = socket.getOutputStream();
                    // codeTable[2] is " ".length(), so autoflush is on. Each println is sent at
                    // once, before the blocking readLine below waits for the reply.
                    final PrintWriter printWriter = new PrintWriter(new OutputStreamWriter(outputStream, StandardCharsets.UTF_8), IntRecord.codeTable[2] != 0);
                    final InputStream inputStream = socket.getInputStream();
                    final BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.UTF_8));
                    // The handshake goes out only while authenticated is false. Because
                    // authenticated is reassigned from the reply on every attempt, a rejected
                    // attempt sends it again next time.
                    if (isZero(IntRecord.authenticated ? 1 : 0)) {
                        printWriter.println(AccountScreen.greeting);
                        IntRecord.greeted = (IntRecord.codeTable[2] != 0);
                    }
                    // readLine returns null when the server closes the stream. trim then throws a
                    // NullPointerException, which ends up in the connection handler below.
                    final String line = bufferedReader.readLine();
                    final String trimmed = line.trim();
                    final byte[] array2 = new byte[IntRecord.codeTable[4]];
                    array2[IntRecord.codeTable[1]] = (byte)IntRecord.codeTable[1];
                    array2[IntRecord.codeTable[2]] = (byte)IntRecord.codeTable[3];
                    // Only an exact match of the trimmed first line counts as success. Any other
                    // reply takes the else branch, where the next line is shown as a status
                    // message.
                    IntRecord.authenticated = trimmed.equals(StringDecoder.pairsToString(array2));
                    if (isNonZero(IntRecord.authenticated ? 1 : 0)) {
                        // From here the reply must come in a fixed order: header, line count, that
                        // many body lines, footer, catalog line, list line. Reading in any other
                        // order shifts every later field.
                        final String header = bufferedReader.readLine();
                        final String countLine = bufferedReader.readLine();
                        // A count that is not an integer throws NumberFormatException, which is
                        // caught by the outer connection handler, not the parse handler. A count
                        // of zero or less reads no body lines.
                        final int lineCount = Integer.parseInt(countLine);
                        final StringBuffer text = new StringBuffer();
                        int n = IntRecord.codeTable[1];
                        // Because of the negation, the loop runs while n is less than lineCount.
                        while (!isAtLeast(n, lineCount)) {
                            // Each body line is followed by a separator decoded from array3. If
                            // the stream ends early, readLine yields null and StringBuffer appends
                            // the text "null".
                            final StringBuffer append = text.append(bufferedReader.readLine());
                            final byte[] array3 = new byte[IntRecord.codeTable[4]];
                            array3[IntRecord.codeTable[1]] = (byte)IntRecord.codeTable[1];
                            array3[IntRecord.codeTable[2]] = (byte)IntRecord.codeTable[16];
                            append.append(StringDecoder.pairsToString(array3));
                            ++n;
                        }
                        final String footer = bufferedReader.readLine();
                        // Three entries are added in the order header, body, footer. Every
                        // successful reply adds three more, because ServerConnectScreen.serverMessages is not
                        // cleared here.
                        ServerConnectScreen.serverMessages.addElement(header);
                        ServerConnectScreen.serverMessages.addElement(text.toString());
                        ServerConnectScreen.serverMessages.addElement(footer);
                        final String catalogLine = bufferedReader.readLine();
                        final String listLine = bufferedReader.readLine();
                        final byte[] array4 = new byte[IntRecord.codeTable[4]];
                        array4[IntRecord.codeTable[1]] = (byte)IntRecord.codeTable[1];
                        array4[IntRecord.codeTable[2]] = (byte)IntRecord.codeTable[41];
                        final String[] split = Utils.splitString(listLine, StringDecoder.pairsToString(array4));
                        int i2 = IntRecord.codeTable[1];
                        while (!isAtLeast(i2, split.length)) {
                            // Entries are appended to lines and never cleared in this method, so
                            // each successful reply adds to what earlier replies left.
                            IntRecord.lines.addElement(split[i2].trim());
                            ++i2;
                        }
                        // Cleared before the catalog is parsed, so it is null even when parsing
                        // then fails.
                        Game.activeDialog = null;
                        try {
                            final byte[] array5 = new byte[IntRecord.codeTable[4]];
                            array5[IntRecord.codeTable[1]] = (byte)IntRecord.codeTable[1];
                            array5[IntRecord.codeTable[2]] = (byte)IntRecord.codeTable[41];
                            final String[] split2 = Utils.splitString(catalogLine, StringDecoder.pairsToString(array5));
                            // The five Catalog arrays are parallel: index i in each one describes
                            // the same entry. All five replace the old ones only once they are
                            // filled, so a failure partway leaves the old ones in place.
                            String[] newNames = new String[split2.length];
                            String[] newValues = new String[split2.length];
                            short[] newSizes = new short[split2.length];
                            byte[] newKinds = new byte[split2.length];
                            int[] newIds = new int[split2.length];
                            int i3 = IntRecord.codeTable[1];
                            while (!isAtLeast(i3, split2.length)) {
                                final String trim = split2[i3].trim();
                                final byte[] array6 = new byte[IntRecord.codeTable[4]];
                                array6[IntRecord.codeTable[1]] = (byte)IntRecord.codeTable[1];
                                array6[IntRecord.codeTable[2]] = (byte)IntRecord.codeTable[42];
                                // Each entry needs at least four fields, in order name, label,
                                // size and flags. With fewer fields, indexing throws
                                // ArrayIndexOutOfBoundsException, which is caught by the parse
                                // handler.
                                final String[] split3 = Utils.splitString(trim, StringDecoder.pairsToString(array6));
                                newNames[i3] = split3[IntRecord.codeTable[1]];
                                newValues[i3] = split3[IntRecord.codeTable[2]];
                                // Size must fit a short, from -32768 to 32767. A value like
                                // "40000" throws NumberFormatException.
                                newSizes[i3] = Short.parseShort(split3[IntRecord.codeTable[4]]);
                                // Flags must fit a byte, from -128 to 127. A value like "200"
                                // throws NumberFormatException.
                                newKinds[i3] = Byte.parseByte(split3[IntRecord.codeTable[5]]);
                                // Offsets keep each entry's position in the catalog line. The
                                // third entry gets 2.
                                newIds[i3] = i3;
                                ++i3;
                            }
                            MainMidlet.names = newNames;
                            MainMidlet.values = newValues;
                            MainMidlet.sizes = newSizes;
                            MainMidlet.kinds = newKinds;
                            MainMidlet.ids = newIds;
                            // This runs only after every entry has parsed, so the saved index
                            // never sees a half-filled catalog.
                            MainMidlet.saveData();
                            Storage.deleteAllStores();
                            Game.initScreens();
                            Game.loadingScreen.show();
                            IntRecord.connected = (IntRecord.codeTable[1] != 0);
                        }
                        catch (Exception parseError) {
                            final byte[] array7 = new byte[IntRecord.codeTable[6]];
                            array7[IntRecord.codeTable[1]] = (byte)IntRecord.codeTable[1];
                            array7[IntRecord.codeTable[2]] = (byte)IntRecord.codeTable[43];
                            array7[IntRecord.codeTable[4]] = (byte)IntRecord.codeTable[0];
                            array7[IntRecord.codeTable[5]] = (byte)IntRecord.codeTable[44];
                            array7[IntRecord.codeTable[7]] = (byte)IntRecord.codeTable[1];
                            array7[IntRecord.codeTable[8]] = (byte)IntRecord.codeTable[45];
                            array7[IntRecord.codeTable[10]] = (byte)IntRecord.codeTable[1];
                            array7[IntRecord.codeTable[11]] = (byte)IntRecord.codeTable[46];
                            array7[IntRecord.codeTable[13]] = (byte)IntRecord.codeTable[1];
                            array7[IntRecord.codeTable[14]] = (byte)IntRecord.codeTable[47];
                            array7[IntRecord.codeTable[16]] = (byte)IntRecord.codeTable[1];
                            array7[IntRecord.codeTable[17]] = (byte)IntRecord.codeTable[48];
                            array7[IntRecord.codeTable[19]] = (byte)IntRecord.codeTable[1];
                            array7[IntRecord.codeTable[20]] = (byte)IntRecord.codeTable[49];
                            array7[IntRecord.codeTable[22]] = (byte)IntRecord.codeTable[1];
                            array7[IntRecord.codeTable[23]] = (byte)IntRecord.codeTable[50];
                            array7[IntRecord.codeTable[24]] = (byte)IntRecord.codeTable[1];
                            array7[IntRecord.codeTable[25]] = (byte)IntRecord.codeTable[46];
                            array7[IntRecord.codeTable[26]] = (byte)IntRecord.codeTable[1];
                            array7[IntRecord.codeTable[27]] = (byte)IntRecord.codeTable[50];
                            array7[IntRecord.codeTable[29]] = (byte)IntRecord.codeTable[1];
                            array7[IntRecord.codeTable[30]] = (byte)IntRecord.codeTable[49];
                            array7[IntRecord.codeTable[32]] = (byte)IntRecord.codeTable[1];
                            array7[IntRecord.codeTable[33]] = (byte)IntRecord.codeTable[51];
                            array7[IntRecord.codeTable[34]] = (byte)IntRecord.codeTable[1];
                            array7[IntRecord.codeTable[35]] = (byte)IntRecord.codeTable[52];
                            array7[IntRecord.codeTable[36]] = (byte)IntRecord.codeTable[1];
                            array7[IntRecord.codeTable[37]] = (byte)IntRecord.codeTable[46];
                            array7[IntRecord.codeTable[38]] = (byte)IntRecord.codeTable[1];
                            array7[IntRecord.codeTable[39]] = (byte)IntRecord.codeTable[53];
                            array7[IntRecord.codeTable[0]] = (byte)IntRecord.codeTable[1];
                            array7[IntRecord.codeTable[54]] = (byte)IntRecord.codeTable[55];
                            array7[IntRecord.codeTable[46]] = (byte)IntRecord.codeTable[1];
                            array7[IntRecord.codeTable[56]] = (byte)IntRecord.codeTable[57];
                            array7[IntRecord.codeTable[58]] = (byte)IntRecord.codeTable[1];
                            array7[IntRecord.codeTable[59]] = (byte)IntRecord.codeTable[52];
                            array7[IntRecord.codeTable[60]] = (byte)IntRecord.codeTable[1];
                            array7[IntRecord.codeTable[61]] = (byte)IntRecord.codeTable[46];
                            array7[IntRecord.codeTable[62]] = (byte)IntRecord.codeTable[1];
                            array7[IntRecord.codeTable[63]] = (byte)IntRecord.codeTable[53];
                            array7[IntRecord.codeTable[64]] = (byte)IntRecord.codeTable[1];
                            array7[IntRecord.codeTable[65]] = (byte)IntRecord.codeTable[66];
                            array7[IntRecord.codeTable[67]] = (byte)IntRecord.codeTable[1];
                            array7[IntRecord.codeTable[68]] = (byte)IntRecord.codeTable[69];
                            array7[IntRecord.codeTable[41]] = (byte)IntRecord.codeTable[1];
                            array7[IntRecord.codeTable[70]] = (byte)IntRecord.codeTable[71];
                            array7[IntRecord.codeTable[12]] = (byte)IntRecord.codeTable[1];
                            array7[IntRecord.codeTable[72]] = (byte)IntRecord.codeTable[66];
                            array7[IntRecord.codeTable[73]] = (byte)IntRecord.codeTable[1];
                            array7[IntRecord.codeTable[3]] = (byte)IntRecord.codeTable[69];
                            final String decodeBytePairs = StringDecoder.pairsToString(array7);
                            Game.showDialog(decodeBytePairs);
                        }
                    }
                    else {
                        // The reply did not match. The line after it is shown as the status, and
                        // the loop retries after the next pause.
                        Game.showDialog(bufferedReader.readLine());
                    }
                }
                catch (Exception connectionError) {
                    // Covers socket failures, a closed stream and a bad line count. The trace is
                    // printed, a fixed status message is shown, and the loop continues.
                    connectionError.printStackTrace();
                    final byte[] array8 = new byte[IntRecord.codeTable[28]];
                    array8[IntRecord.codeTable[1]] = (byte)IntRecord.codeTable[1];
                    array8[IntRecord.codeTable[2]] = (byte)IntRecord.codeTable[74];
                    array8[IntRecord.codeTable[4]] = (byte)IntRecord.codeTable[1];
                    array8[IntRecord.codeTable[5]] = (byte)IntRecord.codeTable[52];
                    array8[IntRecord.codeTable[7]] = (byte)IntRecord.codeTable[1];
                    array8[IntRecord.codeTable[8]] = (byte)IntRecord.codeTable[75];
                    array8[IntRecord.codeTable[10]] = (byte)IntRecord.codeTable[1];
                    array8[IntRecord.codeTable[11]] = (byte)IntRecord.codeTable[51];
                    array8[IntRecord.codeTable[13]] = (byte)IntRecord.codeTable[1];
                    array8[IntRecord.codeTable[14]] = (byte)IntRecord.codeTable[76];
                    array8[IntRecord.codeTable[16]] = (byte)IntRecord.codeTable[1];
                    array8[IntRecord.codeTable[17]] = (byte)IntRecord.codeTable[46];
                    array8[IntRecord.codeTable[19]] = (byte)IntRecord.codeTable[1];
                    array8[IntRecord.codeTable[20]] = (byte)IntRecord.codeTable[77];
                    array8[IntRecord.codeTable[22]] = (byte)IntRecord.codeTable[1];
                    array8[IntRecord.codeTable[23]] = (byte)IntRecord.codeTable[52];
                    array8[IntRecord.codeTable[24]] = (byte)IntRecord.codeTable[0];
                    array8[IntRecord.codeTable[25]] = (byte)IntRecord.codeTable[78];
                    array8[IntRecord.codeTable[26]] = (byte)IntRecord.codeTable[1];
                    array8[IntRecord.codeTable[27]] = (byte)IntRecord.codeTable[46];
                    array8[IntRecord.codeTable[29]] = (byte)IntRecord.codeTable[1];
                    array8[IntRecord.codeTable[30]] = (byte)IntRecord.codeTable[79];
                    array8[IntRecord.codeTable[32]] = (byte)IntRecord.codeTable[0];
                    array8[IntRecord.codeTable[33]] = (byte)IntRecord.codeTable[80];
                    array8[IntRecord.codeTable[34]] = (byte)IntRecord.codeTable[1];
                    array8[IntRecord.codeTable[35]] = (byte)IntRecord.codeTable[77];
                    array8[IntRecord.codeTable[36]] = (byte)IntRecord.codeTable[1];
                    array8[IntRecord.codeTable[37]] = (byte)IntRecord.codeTable[46];
                    array8[IntRecord.codeTable[38]] = (byte)IntRecord.codeTable[1];
                    array8[IntRecord.codeTable[39]] = (byte)IntRecord.codeTable[51];
                    array8[IntRecord.codeTable[0]] = (byte)IntRecord.codeTable[0];
                    array8[IntRecord.codeTable[54]] = (byte)IntRecord.codeTable[81];
                    array8[IntRecord.codeTable[46]] = (byte)IntRecord.codeTable[1];
                    array8[IntRecord.codeTable[56]] = (byte)IntRecord.codeTable[45];
                    array8[IntRecord.codeTable[58]] = (byte)IntRecord.codeTable[1];
                    array8[IntRecord.codeTable[59]] = (byte)IntRecord.codeTable[46];
                    array8[IntRecord.codeTable[60]] = (byte)IntRecord.codeTable[1];
                    array8[IntRecord.codeTable[61]] = (byte)IntRecord.codeTable[77];
                    array8[IntRecord.codeTable[62]] = (byte)IntRecord.codeTable[0];
                    array8[IntRecord.codeTable[63]] = (byte)IntRecord.codeTable[82];
                    array8[IntRecord.codeTable[64]] = (byte)IntRecord.codeTable[1];
                    array8[IntRecord.codeTable[65]] = (byte)IntRecord.codeTable[45];
                    array8[IntRecord.codeTable[67]] = (byte)IntRecord.codeTable[1];
                    array8[IntRecord.codeTable[68]] = (byte)IntRecord.codeTable[46];
                    array8[IntRecord.codeTable[41]] = (byte)IntRecord.codeTable[1];
                    array8[IntRecord.codeTable[70]] = (byte)IntRecord.codeTable[53];
                    array8[IntRecord.codeTable[12]] = (byte)IntRecord.codeTable[1];
                    array8[IntRecord.codeTable[72]] = (byte)IntRecord.codeTable[66];
                    array8[IntRecord.codeTable[73]] = (byte)IntRecord.codeTable[1];
                    array8[IntRecord.codeTable[3]] = (byte)IntRecord.codeTable[69];
                    array8[IntRecord.codeTable[6]] = (byte)IntRecord.codeTable[1];
                    array8[IntRecord.codeTable[9]] = (byte)IntRecord.codeTable[71];
                    array8[IntRecord.codeTable[83]] = (byte)IntRecord.codeTable[1];
                    array8[IntRecord.codeTable[15]] = (byte)IntRecord.codeTable[66];
                    array8[IntRecord.codeTable[18]] = (byte)IntRecord.codeTable[1];
                    array8[IntRecord.codeTable[21]] = (byte)IntRecord.codeTable[69];
                    Game.showDialog(StringDecoder.pairsToString(array8));
                }
            }
            catch (Exception retry) {
                continue;
            }
        }
    }

    /**
     * Builds the 84 entries that runSession uses as array sizes, indices, byte values and the
     * port. One entry is read at many places, so changing it changes all of them.
     */
    private static void initConstants() {
        (codeTable = new int[84])[0] = (0xb0 ^ 0xbf) << " ".length();
        IntRecord.codeTable[1] = (0x39 ^ 0x54 ^ (0xaf ^ 0xb6) << (" ".length() << " ".length())) << " ".length()
                & ((17 + 27 - -78 + 65 ^ (0x9a ^ 0xc3) << " ".length()) << " ".length() ^ -" ".length());
        IntRecord.codeTable[2] = " ".length();
        IntRecord.codeTable[3] = 0x67 ^ 0x76 ^ " ".length() << (0xb2 ^ 0xb7);
        IntRecord.codeTable[4] = " ".length() << " ".length();
        IntRecord.codeTable[5] = "   ".length();
        IntRecord.codeTable[6] = (0xd9 ^ 0xc0) << " ".length();
        IntRecord.codeTable[7] = " ".length() << (" ".length() << " ".length());
        IntRecord.codeTable[8] = 0xab ^ 0xae;
        IntRecord.codeTable[9] = 0xa ^ 0x39;
        IntRecord.codeTable[10] = "   ".length() << " ".length();
        IntRecord.codeTable[11] = (0xcd ^ 0xc6) << "   ".length() ^ (0x24 ^ 0x7b);
        IntRecord.codeTable[12] = (95 + 42 - 34 + 84 ^ (0xb8 ^ 0x93) << (" ".length() << " ".length())) << " ".length();
        IntRecord.codeTable[13] = " ".length() << "   ".length();
        IntRecord.codeTable[14] = 0x62 ^ 0x6b;
        IntRecord.codeTable[15] = 0x66 ^ 0x53;
        IntRecord.codeTable[16] = (0x70 ^ 0x75) << " ".length();
        IntRecord.codeTable[17] = (0x83 ^ 0x90) << "   ".length() ^ 67 + 92 - 54 + 42;
        IntRecord.codeTable[18] = (0x79 ^ 0x62) << " ".length();
        IntRecord.codeTable[19] = "   ".length() << (" ".length() << " ".length());
        IntRecord.codeTable[20] = 0xa1 ^ 0xac;
        IntRecord.codeTable[21] = 0x4e ^ 0x79;
        IntRecord.codeTable[22] = ((0x8e ^ 0x85) << (" ".length() << (" ".length() << " ".length())) ^ 26 + 135 - 4 + 26)
                << " ".length();
        IntRecord.codeTable[23] = (0x3e ^ 0x67) << " ".length() ^ 31 + 35 - 32 + 155;
        IntRecord.codeTable[24] = " ".length() << (" ".length() << (" ".length() << " ".length()));
        IntRecord.codeTable[25] = 55 + 124 - 145 + 137 ^ (0xd4 ^ 0x89) << " ".length();
        IntRecord.codeTable[26] = (0x4b ^ 0x42) << " ".length();
        IntRecord.codeTable[27] = 0x6e ^ 0x7d;
        IntRecord.codeTable[28] = ((0x55 ^ 0x58) << " ".length() ^ (0xa1 ^ 0xbc)) << "   ".length();
        IntRecord.codeTable[29] = (0x31 ^ 0x34) << (" ".length() << " ".length());
        IntRecord.codeTable[30] = (0xa9 ^ 0xbc) << "   ".length() ^ 5 + 47 - -115 + 22;
        IntRecord.codeTable[31] = (0x65 ^ 0x74) << (" ".length() << " ".length()) ^ (0x35 ^ 0x48);
        IntRecord.codeTable[32] = (5 ^ 0xe) << " ".length();
        IntRecord.codeTable[33] = 1 ^ 0x16;
        IntRecord.codeTable[34] = "   ".length() << "   ".length();
        IntRecord.codeTable[35] = 133 + 101 - 131 + 36 ^ (0xa ^ 0x43) << " ".length();
        IntRecord.codeTable[36] = ((0xaf ^ 0xb6) << " ".length() ^ (0xd ^ 0x32)) << " ".length();
        IntRecord.codeTable[37] = (0x41 ^ 0x70) << " ".length() & ~((0x17 ^ 0x26) << " ".length()) ^ (0xbc ^ 0xa7);
        IntRecord.codeTable[38] = (0x1a ^ 0x1d) << (" ".length() << " ".length());
        IntRecord.codeTable[39] = 0x8e ^ 0x93;
        IntRecord.codeTable[40] = 7 + 2447 - 370 + 703 + (655 + 1213 - -69 + 388) - (962 + 122 - -3920 + 5)
                + (31 + 1537 - 244 + 291 << " ".length()) << " ".length();
        IntRecord.codeTable[41] = (0xac ^ 0xa7) << (" ".length() << " ".length());
        IntRecord.codeTable[42] = (87 + 104 - 53 + 1 ^ (0x49 ^ 2) << " ".length()) << " ".length();
        IntRecord.codeTable[43] = ((0x1b ^ 0x2c) << " ".length() ^ (0x13 ^ 0x6e)) << (" ".length() << " ".length());
        IntRecord.codeTable[44] = -(0x23 ^ 0x64 ^ (0xf6 ^ 0xc1) << " ".length());
        IntRecord.codeTable[45] = 0xda ^ 0xb3;
        IntRecord.codeTable[46] = " ".length() << ((0x6d ^ 0x4e) & ~(0x34 ^ 0x17) ^ (0x38 ^ 0x3d));
        IntRecord.codeTable[47] = (0x32 ^ 0x29) << (" ".length() << " ".length());
        IntRecord.codeTable[48] = 0xa ^ 0x65;
        IntRecord.codeTable[49] = (0x95 ^ 0x92) << (0x33 ^ 0x36) ^ 28 + 117 - 51 + 35;
        IntRecord.codeTable[50] = (0x10 ^ 9) << (" ".length() << " ".length());
        IntRecord.codeTable[51] = (0x67 ^ 0x26 ^ (0x7a ^ 0x41) << " ".length()) << " ".length();
        IntRecord.codeTable[52] = (" ".length() << (" ".length() << " ".length()) ^ (3 ^ 0xa)) << "   ".length();
        IntRecord.codeTable[53] = 0x1c ^ 0x3d ^ (0xb ^ 0x22) << " ".length();
        IntRecord.codeTable[54] = 0xa2 ^ 0xbd;
        IntRecord.codeTable[55] = -(0x88 ^ 0x97);
        IntRecord.codeTable[56] = (0x59 ^ 0x5e) << (" ".length() << (" ".length() << " ".length())) ^ (0xc9 ^ 0x98);
        IntRecord.codeTable[57] = " ".length() << (" ".length() << " ".length()) ^ (0xb ^ 0x6c);
        IntRecord.codeTable[58] = (0xa8 ^ 0xaf ^ (0x92 ^ 0x99) << " ".length()) << " ".length();
        IntRecord.codeTable[59] = 106 + 57 - 112 + 126 ^ (0xf6 ^ 0xbf) << " ".length();
        IntRecord.codeTable[60] = ((0x92 ^ 0x95) << " ".length() ^ (0xbb ^ 0xbc)) << (" ".length() << " ".length());
        IntRecord.codeTable[61] = (0x86 ^ 0x8f) << (" ".length() << " ".length()) ^ " ".length();
        IntRecord.codeTable[62] = (0xb6 ^ 0xc3 ^ (0x18 ^ 0x2b) << " ".length()) << " ".length();
        IntRecord.codeTable[63] = 0x1f ^ 0x38;
        IntRecord.codeTable[64] = ((0x2d ^ 0x20) << " ".length() ^ (0xa6 ^ 0xb9)) << "   ".length();
        IntRecord.codeTable[65] = 0x52 ^ 0x73 ^ " ".length() << "   ".length();
        IntRecord.codeTable[66] = 0x2d ^ 0x34 ^ (0x57 ^ 0x48) << (" ".length() << " ".length());
        IntRecord.codeTable[67] = (0x4f ^ 0x2c ^ (9 ^ 0x32) << " ".length()) << " ".length();
        IntRecord.codeTable[68] = (0x4f ^ 0x5a) << (" ".length() << " ".length()) ^ 47 + 100 - 38 + 18;
        IntRecord.codeTable[69] = (" ".length() << ("   ".length() << " ".length()) ^ (0x41 ^ 0x38)) << " ".length();
        IntRecord.codeTable[70] = 0x4d ^ 0x60;
        IntRecord.codeTable[71] = (103 + 101 - 157 + 112 ^ (0xeb ^ 0xc2) << (" ".length() << " ".length())) << " ".length();
        IntRecord.codeTable[72] = 0xae ^ 0x81;
        IntRecord.codeTable[73] = "   ".length() << (" ".length() << (" ".length() << " ".length()));
        IntRecord.codeTable[74] = 0xf3 ^ 0x90 ^ (0x3a ^ 0x3f) << "   ".length();
        IntRecord.codeTable[75] = -(55 + 18 - 43 + 131 ^ 85 + 133 - 177 + 132);
        IntRecord.codeTable[76] = 0 + 157 - 18 + 110 ^ (0xed ^ 0xa2) << " ".length();
        IntRecord.codeTable[77] = (0x90 ^ 0x8d) << (" ".length() << " ".length());
        IntRecord.codeTable[78] = -(0 ^ 0x3d);
        IntRecord.codeTable[79] = 0x35 ^ 0x5e;
        IntRecord.codeTable[80] = -(0xc0 ^ 0x8b ^ (0xa6 ^ 0xa3) << " ".length());
        IntRecord.codeTable[81] = -(0xb ^ 0x24);
        IntRecord.codeTable[82] = -(55 + 54 - 46 + 82 ^ (0xee ^ 0xc3) << (" ".length() << " ".length()));
        IntRecord.codeTable[83] = (9 ^ 4) << (" ".length() << " ".length());
    }

    private static boolean isNonZero(final int n) {
        return n != 0;
    }

    private static boolean isAtLeast(final int n, final int n2) {
        return n >= n2;
    }

    private static boolean isZero(final int n) {
        return n == 0;
    }

    /**
     * Resets every flag and sets lines and codeTable to null. cinitclone must run again before
     * runSession, because every attempt reads codeTable. Since greeted is false again, the
     * connecting screen will show once more.
     */
    public static void clears() {
        IntRecord.connected = false;
        IntRecord.authenticated = false;
        IntRecord.lines = null;
        IntRecord.greeted = false;
        IntRecord.codeTable = null;
    }
}
