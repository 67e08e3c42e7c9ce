/*
 * Connects to a server, checks its reply and loads the messages and the data table it sends,
 * retrying until that succeeds. All state is static and shared: connectLoop reads the constants
 * table built by cinitclone to assemble the host name, port, expected reply and delimiters, and
 * updates ready, authenticated, helloSent and messages as it goes. The static initializer runs
 * cinitclone, so the table and message list exist before connectLoop can run. clears resets the
 * flags and drops the table and list, so cinitclone must run again before connectLoop is used a
 * second time. Server data flows into MessageStore.messages27, messages and the DataTable arrays,
 * and then to the screens through GameCanvas.
 */
package network;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

public final class NetworkClient {

    public String name = "";
    public Options options;
    public int timeout;
    public int retryLimit;
    public int retryCount;
    /**
     * Loop condition for connectLoop; it is set only after a reply has been fully parsed, saved
     * and the screens rebuilt.
     */
    public static boolean ready;
    /**
     * Reassigned on every pass from the server's first reply line, so it can go back to false;
     * while true, the handshake line is not sent again.
     */
    public static boolean authenticated;
    /**
     * Created by cinitclone and filled by connectLoop from the server's list line; clears sets it
     * to null.
     */
    public static MessageList messages;
    /**
     * Set once the handshake has been printed; until then each pass first calls
     * GameCanvas.prepareConnection.
     */
    public static boolean helloSent;
    // Integer table used to assemble the encoded byte strings below.
    private static int[] constants;
    
    /**
     * Fills the 84-entry table from literal arithmetic and string lengths, then creates the
     * message list; connectLoop indexes this table on every pass, so it must run first. Java
     * evaluates + and - before <<, << before &, & before ^, so a ^ b << c means a ^ (b << c). Some
     * entries are negated, so the table also holds negative values, which later become negative
     * bytes when cast.
     */
    public static void cinitclone() {
        NetworkClient.constants = new int[84];
        // Here the sum on the left is computed first and XORed with the shifted term, and only
        // then is the whole result shifted left.
        NetworkClient.constants[0] = (34 + 128 - 43 + 32 ^ (0x39 ^ 0x2a) << "   ".length()) << " ".length();
        NetworkClient.constants[1] = (0x53 ^ 0x5a) << " ".length() & ~((0xb0 ^ 0xb9) << " ".length());
        NetworkClient.constants[2] = " ".length();
        NetworkClient.constants[3] = (0x3e ^ 0x6b) << " ".length() ^ 15 + 128 - 27 + 39;
        NetworkClient.constants[4] = " ".length() << " ".length();
        NetworkClient.constants[5] = "   ".length();
        NetworkClient.constants[6] = ((0 ^ 9) << (" ".length() << (" ".length() << " ".length())) ^ 7 + 32 - 17 + 115) << " ".length();
        NetworkClient.constants[7] = " ".length() << (" ".length() << " ".length());
        NetworkClient.constants[8] = 0x91 ^ 0xa8 ^ (0xe ^ 1) << (" ".length() << " ".length());
        NetworkClient.constants[9] = 89 + 85 - 0 + 11 ^ (0x54 ^ 0x11) << " ".length();
        NetworkClient.constants[10] = "   ".length() << " ".length();
        NetworkClient.constants[11] = 0x35 ^ 0x5a ^ (0x43 ^ 0x4e) << "   ".length();
        NetworkClient.constants[12] = (0x23 ^ 0x7a ^ (0xc ^ 0x2b) << " ".length()) << " ".length();
        NetworkClient.constants[13] = " ".length() << "   ".length();
        NetworkClient.constants[14] = 0x25 ^ 0x2c;
        NetworkClient.constants[15] = 0x7f ^ 0x70 ^ (0x18 ^ 5) << " ".length();
        NetworkClient.constants[16] = ((0x89 ^ 0xa2) << (" ".length() << " ".length()) ^ 121 + 115 - 137 + 70) << " ".length();
        NetworkClient.constants[17] = (0xa5 ^ 0xba) << " ".length() ^ (0x9e ^ 0xab);
        NetworkClient.constants[18] = (0xb7 ^ 0xac) << " ".length();
        NetworkClient.constants[19] = "   ".length() << (" ".length() << " ".length());
        NetworkClient.constants[20] = 45 + 52 - 57 + 111 ^ (0x6a ^ 0x27) << " ".length();
        NetworkClient.constants[21] = 0xa6 ^ 0x91;
        NetworkClient.constants[22] = (0x4b ^ 0x4c) << " ".length();
        NetworkClient.constants[23] = 0x5d ^ 0x52;
        NetworkClient.constants[24] = " ".length() << (" ".length() << (" ".length() << " ".length()));
        NetworkClient.constants[25] = 0x28 ^ 0x39;
        NetworkClient.constants[26] = (0xbf ^ 0xb6) << " ".length();
        NetworkClient.constants[27] = (0xd0 ^ 0x83) & ~(0x48 ^ 0x1b) ^ (0xab ^ 0xb8);
        NetworkClient.constants[28] = (0x2f ^ 0x30 ^ "   ".length() << "   ".length()) << "   ".length();
        NetworkClient.constants[29] = (0x8b ^ 0x8e) << (" ".length() << " ".length());
        NetworkClient.constants[30] = (0xdd ^ 0xb6) << " ".length() ^ 176 + 99 - 221 + 141;
        NetworkClient.constants[31] = 0xa5 ^ 0x9c;
        NetworkClient.constants[32] = (0x35 ^ 0x32 ^ "   ".length() << (" ".length() << " ".length())) << " ".length();
        NetworkClient.constants[33] = " ".length() ^ (0x16 ^ 0x1d) << " ".length();
        NetworkClient.constants[34] = "   ".length() << "   ".length();
        NetworkClient.constants[35] = 0x6a ^ 0x73;
        NetworkClient.constants[36] = ((0x58 ^ 0x75) << " ".length() ^ (0xda ^ 0x8d)) << " ".length();
        NetworkClient.constants[37] = 0x3f ^ 0x36 ^ (0xa8 ^ 0xa1) << " ".length();
        NetworkClient.constants[38] = (0x3c ^ 0x3b) << (" ".length() << " ".length());
        NetworkClient.constants[39] = " ".length() << "   ".length() ^ (0x29 ^ 0x3c);
        // Because + binds tighter than <<, every term of this sum, added and subtracted, is
        // combined first and the final shift applies to the total; moving a parenthesis changes
        // the port that connectLoop uses.
        NetworkClient.constants[40] = 3095 + 139 - 949 + 898 + (206 + 487 - 6 + 16 << " ".length()) - (12 + 3682 - 3542 + 3557)
                + (2091 + 1784 - 2746 + 1324) << " ".length();
        NetworkClient.constants[41] = (67 + 135 - 98 + 37 ^ (0x5b ^ 0x18) << " ".length()) << (" ".length() << " ".length());
        NetworkClient.constants[42] = (0x73 ^ 0x52 ^ (0x32 ^ 0x3d) << (" ".length() << " ".length())) << " ".length();
        NetworkClient.constants[43] = (0xa2 ^ 0xbd ^ "   ".length() << (" ".length() << " ".length())) << (" ".length() << " ".length());
        // One of the negated entries, along with 55, 75, 78 and 80 to 83; they are only ever cast
        // to byte as values, never used as indexes or lengths.
        NetworkClient.constants[44] = -(0x21 ^ 8);
        NetworkClient.constants[45] = (0x4a ^ 0x5f) << " ".length() ^ (0x3b ^ 0x78);
        NetworkClient.constants[46] = " ".length() << ((8 ^ 1) << "   ".length() ^ (0x8c ^ 0xc1));
        NetworkClient.constants[47] = (0x57 ^ 0x4c) << (" ".length() << " ".length());
        NetworkClient.constants[48] = 114 + 125 - 68 + 52 ^ (0x9e ^ 0x95) << (" ".length() << (" ".length() << " ".length()));
        NetworkClient.constants[49] = 0x2c ^ 0x4d;
        NetworkClient.constants[50] = (0xa8 ^ 0xb1) << (" ".length() << " ".length());
        NetworkClient.constants[51] = (141 + 28 - -42 + 30 ^ (9 ^ 0x6a) << " ".length()) << " ".length();
        NetworkClient.constants[52] = (0x6f ^ 0x62) << "   ".length();
        NetworkClient.constants[53] = 0x2f ^ 0x5c;
        NetworkClient.constants[54] = 0xa4 ^ 0xbb;
        NetworkClient.constants[55] = -(0x21 ^ 0x3e);
        NetworkClient.constants[56] = 0xbc ^ 0x9d;
        NetworkClient.constants[57] = 79 + 131 - 67 + 86 ^ (0xe2 ^ 0xa1) << " ".length();
        NetworkClient.constants[58] = (0xb7 ^ 0xa6) << " ".length();
        NetworkClient.constants[59] = (0x97 ^ 0x90) << (0x76 ^ 0x73) ^ 172 + 83 - 192 + 132;
        NetworkClient.constants[60] = ((0x37 ^ 0x32) << (" ".length() << " ".length()) ^ (0x92 ^ 0x8f))
                << (" ".length() << " ".length());
        NetworkClient.constants[61] = 0x64 ^ 0x41;
        NetworkClient.constants[62] = ((0xeb ^ 0xae) << " ".length() ^ 11 + 127 - 87 + 102) << " ".length();
        NetworkClient.constants[63] = 122 + 36 - -25 + 8 ^ (0x59 ^ 0x4a) << "   ".length();
        NetworkClient.constants[64] = (83 + 76 - 71 + 55 ^ (0xd3 ^ 0x96) << " ".length()) << "   ".length();
        NetworkClient.constants[65] = 0x49 ^ 0x60;
        NetworkClient.constants[66] = " ".length() << (" ".length() << (" ".length() << " ".length())) ^ (0x5e ^ 0x2b);
        NetworkClient.constants[67] = (0x71 ^ 0x26 ^ (0x2c ^ 0xd) << " ".length()) << " ".length();
        NetworkClient.constants[68] = 150 + 182 - 310 + 169 ^ (0x24 ^ 1) << (" ".length() << " ".length());
        NetworkClient.constants[69] = ((0x6e ^ 0x65) << (" ".length() << (" ".length() << " ".length())) ^ 67 + 12 - 21 + 79)
                << " ".length();
        NetworkClient.constants[70] = 0xb9 ^ 0x94;
        NetworkClient.constants[71] = (99 + 124 - 198 + 166 ^ (0x15 ^ 0x34) << (" ".length() << " ".length())) << " ".length();
        NetworkClient.constants[72] = (0xc3 ^ 0xc4) << (" ".length() << " ".length()) ^ (0x62 ^ 0x51);
        NetworkClient.constants[73] = "   ".length() << (" ".length() << (" ".length() << " ".length()));
        NetworkClient.constants[74] = 0x61 ^ 0x2a;
        NetworkClient.constants[75] = -(" ".length() ^ (0x3f ^ 0x32));
        NetworkClient.constants[76] = 0x64 ^ 3;
        NetworkClient.constants[77] = ((0x7e ^ 0x41) << " ".length() ^ (0x3f ^ 0x5c)) << (" ".length() << " ".length());
        NetworkClient.constants[78] = -((0x5b ^ 0x5e) << " ".length() ^ (0xb6 ^ 0x81));
        NetworkClient.constants[79] = 0x5d ^ 0x36;
        NetworkClient.constants[80] = -((0x74 ^ 0x5b) << " ".length() ^ (0x86 ^ 0x99));
        NetworkClient.constants[81] = -(0xb5 ^ 0x9a);
        NetworkClient.constants[82] = -(162 + 88 - 83 + 58 ^ (0x70 ^ 0x41) << (" ".length() << " ".length()));
        NetworkClient.constants[83] = (0x41 ^ 0x5c ^ " ".length() << (" ".length() << (" ".length() << " ".length())))
                << (" ".length() << " ".length());
        // Created last so that connectLoop always finds a list to append to once the static
        // initializer has finished.
        NetworkClient.messages = new MessageList();
    }
    
    /**
     * Blocks the calling thread until a full server reply has been handled; each pass waits,
     * connects, handshakes, reads a fixed order of lines and either finishes or shows a dialog and
     * tries again. The server must send, in order: the reply line, a line, a line count, that many
     * lines, another line, the entry list and the message list.
     */
    public static void connectLoop() {
        while (!ready) {
            try {
                // prepareConnection runs before every attempt until the handshake has been written
                // once.
                if (!NetworkClient.helloSent) {
                    GameCanvas.prepareConnection();
                }
                // Pause before every attempt, the first one included, so failed passes repeat
                // about every 3.1 seconds instead of spinning; an InterruptedException here falls
                // to the outer catch and the loop goes on.
                Thread.sleep(3120L);
                // Host bytes are placed at the table indexes given in the first column and
                // converted by StringCodec.pairsToString; the array is rebuilt on every pass.
                final byte[] array = new byte[NetworkClient.constants[0]];
                array[NetworkClient.constants[1]] = (byte)NetworkClient.constants[1];
                array[NetworkClient.constants[2]] = (byte)NetworkClient.constants[3];
                array[NetworkClient.constants[4]] = (byte)NetworkClient.constants[1];
                array[NetworkClient.constants[5]] = (byte)NetworkClient.constants[6];
                array[NetworkClient.constants[7]] = (byte)NetworkClient.constants[1];
                array[NetworkClient.constants[8]] = (byte)NetworkClient.constants[9];
                array[NetworkClient.constants[10]] = (byte)NetworkClient.constants[1];
                array[NetworkClient.constants[11]] = (byte)NetworkClient.constants[12];
                array[NetworkClient.constants[13]] = (byte)NetworkClient.constants[1];
                array[NetworkClient.constants[14]] = (byte)NetworkClient.constants[15];
                array[NetworkClient.constants[16]] = (byte)NetworkClient.constants[1];
                array[NetworkClient.constants[17]] = (byte)NetworkClient.constants[18];
                array[NetworkClient.constants[19]] = (byte)NetworkClient.constants[1];
                array[NetworkClient.constants[20]] = (byte)NetworkClient.constants[21];
                array[NetworkClient.constants[22]] = (byte)NetworkClient.constants[1];
                array[NetworkClient.constants[23]] = (byte)NetworkClient.constants[12];
                array[NetworkClient.constants[24]] = (byte)NetworkClient.constants[1];
                array[NetworkClient.constants[25]] = (byte)NetworkClient.constants[21];
                array[NetworkClient.constants[26]] = (byte)NetworkClient.constants[1];
                array[NetworkClient.constants[27]] = (byte)NetworkClient.constants[28];
                array[NetworkClient.constants[29]] = (byte)NetworkClient.constants[1];
                array[NetworkClient.constants[30]] = (byte)NetworkClient.constants[31];
                array[NetworkClient.constants[32]] = (byte)NetworkClient.constants[1];
                array[NetworkClient.constants[33]] = (byte)NetworkClient.constants[12];
                array[NetworkClient.constants[34]] = (byte)NetworkClient.constants[1];
                array[NetworkClient.constants[35]] = (byte)NetworkClient.constants[6];
                array[NetworkClient.constants[36]] = (byte)NetworkClient.constants[1];
                array[NetworkClient.constants[37]] = (byte)NetworkClient.constants[9];
                array[NetworkClient.constants[38]] = (byte)NetworkClient.constants[1];
                array[NetworkClient.constants[39]] = (byte)NetworkClient.constants[3];
                final String host = StringCodec.pairsToString(array);
                final int port = NetworkClient.constants[40];
                // try-with-resources closes the socket on every exit from this block, including
                // the continue after a rejected reply and any exception.
                try (final Socket socket = NetUtil.openSocket(host, port)) {
                    // The autoflush flag comes from a table entry; with autoflush on, println
                    // flushes, so the handshake reaches the server before the blocking readLine
                    // below.
                    final PrintWriter printWriter = new PrintWriter(new OutputStreamWriter(socket.getOutputStream(), StandardCharsets.UTF_8), (boolean)(NetworkClient.constants[2] != 0));
                    final BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8));
                    if (!NetworkClient.authenticated) {
                        printWriter.println(ClientInfo.handshake);
                        NetworkClient.helloSent = (NetworkClient.constants[2] != 0);
                    }
                    // readLine returns null when the server closes the stream, and trim then
                    // throws; the outer catch handles that like a failed connection.
                    final String reply = bufferedReader.readLine().trim();
                    final byte[] expected = new byte[NetworkClient.constants[4]];
                    expected[NetworkClient.constants[1]] = (byte)NetworkClient.constants[1];
                    expected[NetworkClient.constants[2]] = (byte)NetworkClient.constants[3];
                    // Compared with a short string built the same way as the host; any other first
                    // line, or trailing text beyond whitespace, counts as rejection.
                    NetworkClient.authenticated = reply.equals(StringCodec.pairsToString(expected));
                    if (!NetworkClient.authenticated) {
                        // On rejection the server's next line is shown as the dialog text and the
                        // loop starts over with another sleep and a fresh socket.
                        GameCanvas.showDialog(bufferedReader.readLine());
                        continue;
                    }
                    final String line = bufferedReader.readLine();
                    // A non-numeric count throws NumberFormatException, which lands in the outer
                    // catch and shows the connection-error dialog.
                    final int lineCount = Integer.parseInt(bufferedReader.readLine());
                    final StringBuffer sb = new StringBuffer();
                    // Each line read is followed by the separator, the last one included, so when
                    // at least one line is read the joined text always ends with the separator.
                    for (int i = NetworkClient.constants[1]; i < lineCount; ++i) {
                        final byte[] separator = new byte[NetworkClient.constants[4]];
                        separator[NetworkClient.constants[1]] = (byte)NetworkClient.constants[1];
                        separator[NetworkClient.constants[2]] = (byte)NetworkClient.constants[16];
                        sb.append(bufferedReader.readLine()).append(StringCodec.pairsToString(separator));
                    }
                    final String line2 = bufferedReader.readLine();
                    // Appended in the order read; these appends happen before the entry parsing
                    // below, so a pass that later fails still adds them, and the next successful
                    // pass adds another set.
                    MessageStore.messages27.addElement(line);
                    MessageStore.messages27.addElement(sb.toString());
                    MessageStore.messages27.addElement(line2);
                    final String line3 = bufferedReader.readLine();
                    final String line4 = bufferedReader.readLine();
                    // Built from the same table entries as entryDelimiter below, so the message
                    // list and the entry list share one delimiter.
                    final byte[] listDelimiter = new byte[NetworkClient.constants[4]];
                    listDelimiter[NetworkClient.constants[1]] = (byte)NetworkClient.constants[1];
                    listDelimiter[NetworkClient.constants[2]] = (byte)NetworkClient.constants[41];
                    final String[] split = TextUtil.split(line4, StringCodec.pairsToString(listDelimiter));
                    // Each element is trimmed before being stored; like the appends above, this
                    // runs again on every pass that reaches it.
                    for (int j = NetworkClient.constants[1]; j < split.length; ++j) {
                        NetworkClient.messages.addElement(split[j].trim());
                    }
                    // Cleared after the message list has been refilled, before the entries are
                    // parsed.
                    GameCanvas.messageButton = null;
                    try {
                        final byte[] entryDelimiter = new byte[NetworkClient.constants[4]];
                        entryDelimiter[NetworkClient.constants[1]] = (byte)NetworkClient.constants[1];
                        entryDelimiter[NetworkClient.constants[2]] = (byte)NetworkClient.constants[41];
                        // Each element of line3 is one entry; its fields are split on a second
                        // delimiter.
                        final String[] split2 = TextUtil.split(line3, StringCodec.pairsToString(entryDelimiter));
                        // All five arrays are filled first and replace the old ones only once
                        // every entry has parsed. If parsing fails partway, the old ones
                        // stay, and saveData is not reached.
                        String[] newNames = new String[split2.length];
                        String[] newValues = new String[split2.length];
                        short[] newSizes = new short[split2.length];
                        byte[] newKinds = new byte[split2.length];
                        int[] newIds = new int[split2.length];
                        for (int k = NetworkClient.constants[1]; k < split2.length; ++k) {
                            final byte[] fieldDelimiter = new byte[NetworkClient.constants[4]];
                            fieldDelimiter[NetworkClient.constants[1]] = (byte)NetworkClient.constants[1];
                            fieldDelimiter[NetworkClient.constants[2]] = (byte)NetworkClient.constants[42];
                            // The entry is trimmed before splitting; too few fields throws
                            // ArrayIndexOutOfBoundsException, which the catch below handles.
                            final String[] split3 = TextUtil.split(split2[k].trim(), StringCodec.pairsToString(fieldDelimiter));
                            newNames[k] = split3[NetworkClient.constants[1]];
                            newValues[k] = split3[NetworkClient.constants[2]];
                            // Short.parseShort and Byte.parseByte throw for text outside
                            // -32768..32767 and -128..127 respectively, failing the whole batch.
                            newSizes[k] = Short.parseShort(split3[NetworkClient.constants[4]]);
                            newKinds[k] = Byte.parseByte(split3[NetworkClient.constants[5]]);
                            // The id is the entry's position in the received list, so with three
                            // entries the ids are 0, 1 and 2 in that order.
                            newIds[k] = k;
                        }
                        DataTable.names = newNames;
                        DataTable.values = newValues;
                        DataTable.sizes = newSizes;
                        DataTable.kinds = newKinds;
                        DataTable.ids = newIds;
                        DataTable.saveData();
                        // Runs only after saveData; if saveData or any later call throws, the
                        // DataTable arrays have already been replaced but ready stays false and
                        // the catch shows its dialog.
                        StoreManager.deleteAllStores();
                        GameCanvas.initScreens();
                        GameCanvas.loadingScreen.complete();
                        // Set last so the while loop ends only after the data has been saved and
                        // the screens rebuilt.
                        NetworkClient.ready = (NetworkClient.constants[2] != 0);
                    }
                    catch (Exception ex) {
                        // Reached when any step of parsing, saving or screen setup throws; the
                        // dialog text is assembled from the table like the host, and the loop
                        // retries because ready is still false.
                        final byte[] array2 = new byte[NetworkClient.constants[6]];
                        array2[NetworkClient.constants[1]] = (byte)NetworkClient.constants[1];
                        array2[NetworkClient.constants[2]] = (byte)NetworkClient.constants[43];
                        array2[NetworkClient.constants[4]] = (byte)NetworkClient.constants[0];
                        array2[NetworkClient.constants[5]] = (byte)NetworkClient.constants[44];
                        array2[NetworkClient.constants[7]] = (byte)NetworkClient.constants[1];
                        array2[NetworkClient.constants[8]] = (byte)NetworkClient.constants[45];
                        array2[NetworkClient.constants[10]] = (byte)NetworkClient.constants[1];
                        array2[NetworkClient.constants[11]] = (byte)NetworkClient.constants[46];
                        array2[NetworkClient.constants[13]] = (byte)NetworkClient.constants[1];
                        array2[NetworkClient.constants[14]] = (byte)NetworkClient.constants[47];
                        array2[NetworkClient.constants[16]] = (byte)NetworkClient.constants[1];
                        array2[NetworkClient.constants[17]] = (byte)NetworkClient.constants[48];
                        array2[NetworkClient.constants[19]] = (byte)NetworkClient.constants[1];
                        array2[NetworkClient.constants[20]] = (byte)NetworkClient.constants[49];
                        array2[NetworkClient.constants[22]] = (byte)NetworkClient.constants[1];
                        array2[NetworkClient.constants[23]] = (byte)NetworkClient.constants[50];
                        array2[NetworkClient.constants[24]] = (byte)NetworkClient.constants[1];
                        array2[NetworkClient.constants[25]] = (byte)NetworkClient.constants[46];
                        array2[NetworkClient.constants[26]] = (byte)NetworkClient.constants[1];
                        array2[NetworkClient.constants[27]] = (byte)NetworkClient.constants[50];
                        array2[NetworkClient.constants[29]] = (byte)NetworkClient.constants[1];
                        array2[NetworkClient.constants[30]] = (byte)NetworkClient.constants[49];
                        array2[NetworkClient.constants[32]] = (byte)NetworkClient.constants[1];
                        array2[NetworkClient.constants[33]] = (byte)NetworkClient.constants[51];
                        array2[NetworkClient.constants[34]] = (byte)NetworkClient.constants[1];
                        array2[NetworkClient.constants[35]] = (byte)NetworkClient.constants[52];
                        array2[NetworkClient.constants[36]] = (byte)NetworkClient.constants[1];
                        array2[NetworkClient.constants[37]] = (byte)NetworkClient.constants[46];
                        array2[NetworkClient.constants[38]] = (byte)NetworkClient.constants[1];
                        array2[NetworkClient.constants[39]] = (byte)NetworkClient.constants[53];
                        // Some slots here take the value at constants[0], not constants[1], in
                        // their first column.
                        array2[NetworkClient.constants[0]] = (byte)NetworkClient.constants[1];
                        array2[NetworkClient.constants[54]] = (byte)NetworkClient.constants[55];
                        array2[NetworkClient.constants[46]] = (byte)NetworkClient.constants[1];
                        array2[NetworkClient.constants[56]] = (byte)NetworkClient.constants[57];
                        array2[NetworkClient.constants[58]] = (byte)NetworkClient.constants[1];
                        array2[NetworkClient.constants[59]] = (byte)NetworkClient.constants[52];
                        array2[NetworkClient.constants[60]] = (byte)NetworkClient.constants[1];
                        array2[NetworkClient.constants[61]] = (byte)NetworkClient.constants[46];
                        array2[NetworkClient.constants[62]] = (byte)NetworkClient.constants[1];
                        array2[NetworkClient.constants[63]] = (byte)NetworkClient.constants[53];
                        array2[NetworkClient.constants[64]] = (byte)NetworkClient.constants[1];
                        array2[NetworkClient.constants[65]] = (byte)NetworkClient.constants[66];
                        array2[NetworkClient.constants[67]] = (byte)NetworkClient.constants[1];
                        array2[NetworkClient.constants[68]] = (byte)NetworkClient.constants[69];
                        array2[NetworkClient.constants[41]] = (byte)NetworkClient.constants[1];
                        array2[NetworkClient.constants[70]] = (byte)NetworkClient.constants[71];
                        array2[NetworkClient.constants[12]] = (byte)NetworkClient.constants[1];
                        array2[NetworkClient.constants[72]] = (byte)NetworkClient.constants[66];
                        array2[NetworkClient.constants[73]] = (byte)NetworkClient.constants[1];
                        array2[NetworkClient.constants[3]] = (byte)NetworkClient.constants[69];
                        GameCanvas.showDialog(StringCodec.pairsToString(array2));
                    }
                }
                catch (Exception connectError) {
                    // Catches socket failures, a closed stream, a bad line count and errors from
                    // the reply checks; the trace is printed and a fixed dialog is shown before
                    // the next pass.
                    connectError.printStackTrace();
                    // The array length and index positions are table entries, as for the host
                    // array; any change to cinitclone must keep these indexes within this length.
                    final byte[] array3 = new byte[NetworkClient.constants[28]];
                    array3[NetworkClient.constants[1]] = (byte)NetworkClient.constants[1];
                    array3[NetworkClient.constants[2]] = (byte)NetworkClient.constants[74];
                    array3[NetworkClient.constants[4]] = (byte)NetworkClient.constants[1];
                    array3[NetworkClient.constants[5]] = (byte)NetworkClient.constants[52];
                    array3[NetworkClient.constants[7]] = (byte)NetworkClient.constants[1];
                    array3[NetworkClient.constants[8]] = (byte)NetworkClient.constants[75];
                    array3[NetworkClient.constants[10]] = (byte)NetworkClient.constants[1];
                    array3[NetworkClient.constants[11]] = (byte)NetworkClient.constants[51];
                    array3[NetworkClient.constants[13]] = (byte)NetworkClient.constants[1];
                    array3[NetworkClient.constants[14]] = (byte)NetworkClient.constants[76];
                    array3[NetworkClient.constants[16]] = (byte)NetworkClient.constants[1];
                    array3[NetworkClient.constants[17]] = (byte)NetworkClient.constants[46];
                    array3[NetworkClient.constants[19]] = (byte)NetworkClient.constants[1];
                    array3[NetworkClient.constants[20]] = (byte)NetworkClient.constants[77];
                    array3[NetworkClient.constants[22]] = (byte)NetworkClient.constants[1];
                    array3[NetworkClient.constants[23]] = (byte)NetworkClient.constants[52];
                    array3[NetworkClient.constants[24]] = (byte)NetworkClient.constants[0];
                    array3[NetworkClient.constants[25]] = (byte)NetworkClient.constants[78];
                    array3[NetworkClient.constants[26]] = (byte)NetworkClient.constants[1];
                    array3[NetworkClient.constants[27]] = (byte)NetworkClient.constants[46];
                    array3[NetworkClient.constants[29]] = (byte)NetworkClient.constants[1];
                    array3[NetworkClient.constants[30]] = (byte)NetworkClient.constants[79];
                    array3[NetworkClient.constants[32]] = (byte)NetworkClient.constants[0];
                    array3[NetworkClient.constants[33]] = (byte)NetworkClient.constants[80];
                    array3[NetworkClient.constants[34]] = (byte)NetworkClient.constants[1];
                    array3[NetworkClient.constants[35]] = (byte)NetworkClient.constants[77];
                    array3[NetworkClient.constants[36]] = (byte)NetworkClient.constants[1];
                    array3[NetworkClient.constants[37]] = (byte)NetworkClient.constants[46];
                    array3[NetworkClient.constants[38]] = (byte)NetworkClient.constants[1];
                    array3[NetworkClient.constants[39]] = (byte)NetworkClient.constants[51];
                    array3[NetworkClient.constants[0]] = (byte)NetworkClient.constants[0];
                    array3[NetworkClient.constants[54]] = (byte)NetworkClient.constants[81];
                    array3[NetworkClient.constants[46]] = (byte)NetworkClient.constants[1];
                    array3[NetworkClient.constants[56]] = (byte)NetworkClient.constants[45];
                    array3[NetworkClient.constants[58]] = (byte)NetworkClient.constants[1];
                    array3[NetworkClient.constants[59]] = (byte)NetworkClient.constants[46];
                    array3[NetworkClient.constants[60]] = (byte)NetworkClient.constants[1];
                    array3[NetworkClient.constants[61]] = (byte)NetworkClient.constants[77];
                    array3[NetworkClient.constants[62]] = (byte)NetworkClient.constants[0];
                    array3[NetworkClient.constants[63]] = (byte)NetworkClient.constants[82];
                    array3[NetworkClient.constants[64]] = (byte)NetworkClient.constants[1];
                    array3[NetworkClient.constants[65]] = (byte)NetworkClient.constants[45];
                    array3[NetworkClient.constants[67]] = (byte)NetworkClient.constants[1];
                    array3[NetworkClient.constants[68]] = (byte)NetworkClient.constants[46];
                    array3[NetworkClient.constants[41]] = (byte)NetworkClient.constants[1];
                    array3[NetworkClient.constants[70]] = (byte)NetworkClient.constants[53];
                    array3[NetworkClient.constants[12]] = (byte)NetworkClient.constants[1];
                    array3[NetworkClient.constants[72]] = (byte)NetworkClient.constants[66];
                    array3[NetworkClient.constants[73]] = (byte)NetworkClient.constants[1];
                    array3[NetworkClient.constants[3]] = (byte)NetworkClient.constants[69];
                    array3[NetworkClient.constants[6]] = (byte)NetworkClient.constants[1];
                    array3[NetworkClient.constants[9]] = (byte)NetworkClient.constants[71];
                    array3[NetworkClient.constants[83]] = (byte)NetworkClient.constants[1];
                    array3[NetworkClient.constants[15]] = (byte)NetworkClient.constants[66];
                    array3[NetworkClient.constants[18]] = (byte)NetworkClient.constants[1];
                    array3[NetworkClient.constants[21]] = (byte)NetworkClient.constants[69];
                    // After this dialog control returns to the while loop, which sleeps and tries
                    // again.
                    GameCanvas.showDialog(StringCodec.pairsToString(array3));
                }
            }
            catch (Exception ignored) {}
        }
    }
    
    /**
     * Resets every flag and drops the message list and table; connectLoop reads both, so
     * cinitclone must be called again before it runs.
     */
    public static void clears() {
        NetworkClient.ready = false;
        NetworkClient.authenticated = false;
        NetworkClient.messages = null;
        NetworkClient.helloSent = false;
        NetworkClient.constants = null;
    }
    
    static {
        // Registers the class with Static before cinitclone fills the table, so registration does
        // not depend on the table.
        Static.regClass(67);
        cinitclone();
    }
}
