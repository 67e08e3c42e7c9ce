/*
 * Runs a background loop that polls a server, reads one multi-part reply and loads the data it
 * carries. Each pass sleeps, opens a socket, sends a handshake line until one is accepted, and
 * checks the first reply line against an expected token. On acceptance it reads a header line, a
 * counted body, a trailer line, a record line and an item line. These go to MessageStore, the
 * items list and the five DataTable arrays, after which the data is saved and views are rebuilt.
 * Host, port, separators and dialog texts all come from the shared int table, so initConstants
 * must run before pollServer; the static initializer does this.
 */
package e;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

/**
 * Keeps all polling state in static fields, shared by every caller and reset only by clears().
 */
public final class ServerPoller {
    public byte mode;
    public byte level;
    public int count;
    /**
     * pollServer keeps looping only while this is true. Nothing shown here sets it true; a
     * complete load and clears() both reset it.
     */
    public static boolean ready;
    /**
     * True once the server's first reply line matched the expected token. While it stays true,
     * later polls skip sending the handshake and only read. It is recomputed on every poll that
     * gets a reply.
     */
    public static boolean handshakeOk;
    /**
     * Receives one trimmed entry per piece of the item line. It is created in cinitclone and set
     * to null by clears(), and it is never emptied between polls.
     */
    public static ItemList items;
    /**
     * Set once the handshake line has been sent. Until then, each pass calls
     * Controller.showDefaultInfo before sleeping.
     */
    public static boolean greeted;

    /**
     * Lookup table for every array size, array index, byte value and port number that pollServer
     * uses. It is null before initConstants runs and again after clears().
     */
    private static int[] constants;

    /**
     * Fills an 84-entry table. Each entry comes only from literal arithmetic, using xor, shifts
     * and the lengths of fixed strings, so the results never depend on any runtime state.
     */
    private static void initConstants() {
        constants = new int[84];
        constants[0] = (0x5b ^ 0x54) << " ".length();
        constants[1] = ((0x50 ^ 0x41) << "   ".length() ^ 86 + 85 - 40 + 58) & (
                (0x27 ^ 0x62) << " ".length() ^ 161 + 60 - 88 + 58 ^ -" ".length());
        constants[2] = " ".length();
        constants[3] = 0x1F ^ 0x2E;
        constants[4] = " ".length() << " ".length();
        constants[5] = "   ".length();
        constants[6] = ((0x7F ^ 0x6E) << (" ".length() << " ".length()) ^ (0xEC ^ 0xB1)) << " ".length();
        constants[7] = " ".length() << (" ".length() << " ".length());
        constants[8] = (0x83 ^ 0x92) << " ".length() ^ (0x28 ^ 0xF);
        constants[9] = (0xB7 ^ 0x96) << (" ".length() << " ".length()) ^ 2 + 112 - -33 + 36;
        constants[10] = "   ".length() << " ".length();
        constants[11] = 101 + 100 - 101 + 45 ^ (0x50 ^ 0x1B) << " ".length();
        constants[12] = (0x9C ^ 0x8B) << " ".length();
        constants[13] = " ".length() << "   ".length();
        constants[14] = (0x31 ^ 0x18) << " ".length() ^ (0xC7 ^ 0x9C);
        constants[15] = 0x52 ^ 0x67;
        constants[16] = (171 + 3 - 101 + 106 ^ (0x15 ^ 0x4E) << " ".length()) << " ".length();
        constants[17] = (0 ^ 0x47) << " ".length() ^ 40 + 81 - 2 + 14;
        constants[18] = (129 + 107 - 150 + 101 ^ (0x25 ^ 0x20) << (0x93 ^ 0x96)) << " ".length();
        constants[19] = "   ".length() << (" ".length() << " ".length());
        constants[20] = 0x71 ^ 0x7C;
        constants[21] = 0xB9 ^ 0x8E;
        constants[22] = (0x5F ^ 0x48 ^ " ".length() << (" ".length() << (" ".length() << " ".length())))
                << " ".length();
        constants[23] = 0xC ^ 0x3;
        constants[24] = " ".length() << (" ".length() << (" ".length() << " ".length()));
        constants[25] = 23 + 53 - -22 + 39 ^ (0x47 ^ 0x54) << "   ".length();
        constants[26] = (194 + 156 - 281 + 138 ^ (0x1A ^ 0x79) << " ".length()) << " ".length();
        constants[27] = 8 ^ 0x1B;
        constants[28] = (8 ^ 0xF) << "   ".length();
        constants[29] = (0x24 ^ 0x21) << (" ".length() << " ".length());
        constants[30] = (0xE6 ^ 0xBF) << " ".length() ^ 114 + 85 - 42 + 10;
        constants[31] = (0x34 ^ 0x39) << " ".length() ^ (0x53 ^ 0x70);
        constants[32] =
                (" ".length() << ("   ".length() << " ".length()) ^ (0x24 ^ 0x6F)) << " ".length();
        constants[33] = 0x94 ^ 0x83;
        constants[34] = "   ".length() << "   ".length();
        constants[35] = 0x45 ^ 0x5C;
        constants[36] = (0x79 ^ 0x74) << " ".length();
        constants[37] = 0x35 ^ 0x2E;
        constants[38] = (0x47 ^ 0x40) << (" ".length() << " ".length());
        constants[39] = 0x19 ^ 0x4;
        constants[40] = 3312 + 3029 - 4898 + 1890 << " ".length();
        constants[41] = (0x1 ^ 0xA) << (" ".length() << " ".length());
        constants[42] = ((0x69 ^ 0x4E) << " ".length() ^ (0x54 ^ 0x7)) << " ".length();
        constants[43] = ((0x9E ^ 0xB9) << " ".length() ^ (0x42 ^ 0x1F)) << (" ".length() << " ".length());
        constants[44] = -(120 + 43 - 97 + 61 ^ (0x70 ^ 0x5B) << " ".length());
        constants[45] = 0x12 ^ 0x7B;
        constants[46] = " ".length() << (0x80 ^ 0x85);
        constants[47] = (0x4C ^ 0x41 ^ (0x18 ^ 0x13) << " ".length()) << (" ".length() << " ".length());
        constants[48] = 0x1A ^ 0x75;
        constants[49] = 99 + 38 - 105 + 95 << " ".length() ^ 102 + 104 - 157 + 110;
        constants[50] = (0x88 ^ 0x91) << (" ".length() << " ".length());
        constants[51] = (0x49 ^ 0x7E) << " ".length();
        constants[52] = ((0x40 ^ 0x67) << (" ".length() << " ".length()) ^ 129 + 130 - 134 + 20) << "   ".length();
        constants[53] = (0x6 ^ 0x3) << (" ".length() << (" ".length() << " ".length())) ^ (0x72 ^ 0x51);
        constants[54] = 0x39 ^ 0x30 ^ (0x62 ^ 0x69) << " ".length();
        constants[55] = -((0x25 ^ 0x38) << " ".length() ^ (0x5D ^ 0x78));
        constants[56] = 0x90 ^ 0xB1;
        constants[57] = (0x63 ^ 0x66) << (" ".length() << " ".length()) ^ (0x65 ^ 0x12);
        constants[58] = (37 + 102 - 49 + 125 ^ (0x6 ^ 0x65) << " ".length()) << " ".length();
        constants[59] = 0xE ^ 0x2D;
        constants[60] = (0x56 ^ 0x5F) << (" ".length() << " ".length());
        constants[61] = 0x72 ^ 0x57;
        constants[62] = ((0x46 ^ 0x73) << (" ".length() << " ".length()) ^ 7 + 67 - -44 + 81) << " ".length();
        constants[63] = (0x6E ^ 0x35) << " ".length() ^ 126 + 27 - 105 + 97;
        constants[64] = (0x3C ^ 0x39) << "   ".length();
        constants[65] = 0xBC ^ 0x95;
        constants[66] = 0x6D ^ 0x8;
        constants[67] = ("   ".length() << "   ".length() ^ (0x50 ^ 0x5D)) << " ".length();
        constants[68] = (0x90 ^ 0xBD) << (" ".length() << " ".length()) ^ 121 + 29 - 143 + 152;
        constants[69] =
                (0x2D ^ 0xC ^ "   ".length() << "   ".length()) << " ".length();
        constants[70] = 0xF ^ 0x22;
        constants[71] = (0x1 ^ 0x3A) << " ".length();
        constants[72] = 0x74 ^ 0x5B;
        constants[73] = "   ".length() << (" ".length() << (" ".length() << " ".length()));
        constants[74] = 51 + 33 - -28 + 15 ^ (0x65 ^ 0x68) << (" ".length() << " ".length());
        constants[75] = -(0xC5 ^ 0x92 ^ (0x4D ^ 0x16));
        constants[76] = 0x53 ^ 0x34;
        constants[77] = ((0x98 ^ 0xBF) << (" ".length() << " ".length()) ^ 66 + 34 - -10 + 19) << (" ".length() << " ".length());
        constants[78] = -(0x91 ^ 0xAC);
        constants[79] = 0x19 ^ 0x72;
        constants[80] = -(0x2B ^ 0x6A);
        constants[81] = -((0x89 ^ 0x94) << " ".length() ^ (0x43 ^ 0x56));
        constants[82] = -(0x66 ^ 0x43);
        constants[83] = (0x1F ^ 0x12) << (" ".length() << " ".length());
    }


    /**
     * Rebuilds the table and allocates a fresh item list. It leaves the three boolean flags as
     * they are, so calling it after clears() restores the data structures without restarting
     * polling.
     */
    public static void cinitclone() {
        initConstants();
        ServerPoller.items = new ItemList();
    }



    /**
     * Blocks the calling thread for as long as polling lasts. It returns only when ready is false
     * at the loop check, for example after a successful load in the same iteration.
     */
    public static void pollServer() {
        // Polls the server every few seconds for as long as the flag is set; a complete load clears it
        while (ServerPoller.ready) {
            try {
                // Until the handshake has been sent once, the default info display is triggered
                // again on every pass.
                if (!ServerPoller.greeted) {
                    Controller.showDefaultInfo();
                }
                // The sleep comes before the connection, so even the first attempt starts about
                // 3.12 seconds after the call. If the sleep is interrupted, the outer catch
                // continues the loop, so an interrupt alone never ends polling.
                Thread.sleep(3120L);
                // The host name is assembled byte by byte from table entries and decoded with
                // TextCodec.bytesToString. The port on the next line also comes from the table.
                final byte[] others2 = new byte[constants[0]];
                others2[constants[1]] = (byte) (constants[1]);
                others2[constants[2]] = (byte) (constants[3]);
                others2[constants[4]] = (byte) (constants[1]);
                others2[constants[5]] = (byte) (constants[6]);
                others2[constants[7]] = (byte) (constants[1]);
                others2[constants[8]] = (byte) (constants[9]);
                others2[constants[10]] = (byte) (constants[1]);
                others2[constants[11]] = (byte) (constants[12]);
                others2[constants[13]] = (byte) (constants[1]);
                others2[constants[14]] = (byte) (constants[15]);
                others2[constants[16]] = (byte) (constants[1]);
                others2[constants[17]] = (byte) (constants[18]);
                others2[constants[19]] = (byte) (constants[1]);
                others2[constants[20]] = (byte) (constants[21]);
                others2[constants[22]] = (byte) (constants[1]);
                others2[constants[23]] = (byte) (constants[12]);
                others2[constants[24]] = (byte) (constants[1]);
                others2[constants[25]] = (byte) (constants[21]);
                others2[constants[26]] = (byte) (constants[1]);
                others2[constants[27]] = (byte) (constants[28]);
                others2[constants[29]] = (byte) (constants[1]);
                others2[constants[30]] = (byte) (constants[31]);
                others2[constants[32]] = (byte) (constants[1]);
                others2[constants[33]] = (byte) (constants[12]);
                others2[constants[34]] = (byte) (constants[1]);
                others2[constants[35]] = (byte) (constants[6]);
                others2[constants[36]] = (byte) (constants[1]);
                others2[constants[37]] = (byte) (constants[9]);
                others2[constants[38]] = (byte) (constants[1]);
                others2[constants[39]] = (byte) (constants[3]);
                final String bytesToString2 = TextCodec.bytesToString(others2);
                final int int2 = constants[40];
                try {
                    // Try-with-resources closes the socket whenever this block exits, whether
                    // normally or by exception. A failure to connect lands in the catch below,
                    // which shows an error dialog.
                    try (final Socket socket = Connector.openSocket(bytesToString2, int2)) {
                        final OutputStream outputStream = socket.getOutputStream();
                        // The autoflush flag comes from constants[2], which is the length of a
                        // one-character string and so is true. Each println therefore flushes, and
                        // the handshake leaves at once.
                        final PrintWriter printWriter = new PrintWriter(
                                new OutputStreamWriter(outputStream,
                                        StandardCharsets.UTF_8),
                                constants[2] != 0);
                        final InputStream inputStream = socket.getInputStream();
                        final BufferedReader bufferedReader = new BufferedReader(
                                new InputStreamReader(inputStream,
                                        StandardCharsets.UTF_8));
                        // The handshake is sent only while no reply has yet been accepted. After
                        // an accepted reply, later passes just read.
                        if (!ServerPoller.handshakeOk) {
                            printWriter.println(Session.handshake);
                            ServerPoller.greeted = (constants[2] != 0);
                        }
                        // readLine returns null at end of stream. Calling trim on that null throws
                        // NullPointerException, which the catch below turns into an error dialog.
                        final String trim = bufferedReader.readLine().trim();
                        final byte[] others3 = new byte[constants[4]];
                        others3[constants[1]] = (byte) (constants[1]);
                        others3[constants[2]] = (byte) (constants[3]);
                        // A reply that does not match sets the flag back to false, so the next
                        // pass sends the handshake again.
                        ServerPoller.handshakeOk = trim
                                .equals(TextCodec.bytesToString(others3));
                        if (ServerPoller.handshakeOk) {
                            // The accepted reply continues in a fixed order: a header line, a
                            // count line, that many body lines, a trailer line, a record line and
                            // an item line.
                            final String line = bufferedReader.readLine();
                            // A count that is not a number throws NumberFormatException, which
                            // goes to the catch below. A count no greater than the start value
                            // reads no body lines at all.
                            final int int3 = Integer
                                    .parseInt(bufferedReader.readLine());
                            final StringBuffer sb = new StringBuffer();
                            int n2 = constants[1];
                            // The loop runs while n2 is below int3. Each pass reads one line and
                            // then appends a fragment built from the table, so that fragment also
                            // follows the last body line.
                            while (!isAtLeast(n2, int3)) {
                                sb.append(bufferedReader.readLine());
                                final byte[] others4 = new byte[constants[4]];
                                others4[constants[1]] = (byte) (constants[1]);
                                others4[constants[2]] = (byte) (constants[16]);
                                sb.append(TextCodec.bytesToString(others4));
                                ++n2;
                            }
                            final String line2 = bufferedReader.readLine();
                            // The three entries are added in order only after the whole body and
                            // the trailer have been read. A short or broken reply therefore adds
                            // nothing to messages37 on that pass.
                            MessageStore.messages37.addElement(line);
                            MessageStore.messages37.addElement(sb.toString());
                            MessageStore.messages37.addElement(line2);
                            // The record line and the item line are both read before any parsing
                            // starts. A reply that ends early fails here, before the items list
                            // changes.
                            final String line3 = bufferedReader.readLine();
                            final String line4 = bufferedReader.readLine();
                            final byte[] others5 = new byte[constants[4]];
                            others5[constants[1]] = (byte) (constants[1]);
                            others5[constants[2]] = (byte) (constants[41]);
                            // The item line is split on a separator string built from the table.
                            // Each piece is trimmed and appended. Because the list is not emptied
                            // first, a pass that reaches this point again appends the same items a
                            // second time.
                            final String[] split2 = TextUtil.split(line4,
                                    TextCodec.bytesToString(others5));
                            int n3 = constants[1];
                            while (!isAtLeast(n3, split2.length)) {
                                ServerPoller.items.addElement(split2[n3].trim());
                                ++n3;
                            }
                            // The cached state is dropped before record parsing begins, so it is
                            // gone even if parsing then fails.
                            Controller.cachedState = null;
                            try {
                                final byte[] others6 = new byte[constants[4]];
                                others6[constants[1]] = (byte) (constants[1]);
                                others6[constants[2]] = (byte) (constants[41]);
                                final String[] split3 = TextUtil
                                        .split(line3, TextCodec.bytesToString(others6));
                                // All five arrays are filled at once with the record count and
                                // replace the old ones only once every record has parsed. If a
                                // record fails partway, the old ones stay assigned.
                                String[] newKeys = new String[split3.length];
                                String[] newValues = new String[split3.length];
                                short[] newWeights = new short[split3.length];
                                byte[] newFlags = new byte[split3.length];
                                int[] newIndexes = new int[split3.length];
                                int n4 = constants[1];
                                // Each record is trimmed and split into fields: key, value, weight
                                // and flag. A record with too few fields throws
                                // ArrayIndexOutOfBoundsException. A weight outside -32768..32767
                                // or a flag outside -128..127 throws NumberFormatException; for
                                // example, a flag of "300" fails where "12" parses. Both errors
                                // reach the catch below.
                                while (!isAtLeast(n4, split3.length)) {
                                    final String trim2 = split3[n4].trim();
                                    final byte[] others7 = new byte[constants[4]];
                                    others7[constants[1]] = (byte) (constants[1]);
                                    others7[constants[2]] = (byte) (constants[42]);
                                    final String[] split4 = TextUtil
                                            .split(trim2, TextCodec.bytesToString(others7));
                                    newKeys[n4] = split4[constants[1]];
                                    newValues[n4] = split4[constants[2]];
                                    newWeights[n4] = Short.parseShort(split4[constants[4]]);
                                    newFlags[n4] = Byte.parseByte(split4[constants[5]]);
                                    newIndexes[n4] = n4;
                                    n4++;
                                }
                                // The arrays are assigned one after another, keys first. Other
                                // code that reads DataTable sees the new arrays only from this
                                // point on.
                                DataTable.keys = newKeys;
                                DataTable.values = newValues;
                                DataTable.weights = newWeights;
                                DataTable.flags = newFlags;
                                DataTable.indexes = newIndexes;
                                // The new table is saved before legacy stores are deleted and the
                                // managers and map view are rebuilt. If any of these steps throws,
                                // the arrays have already been replaced, but ready stays set and
                                // polling continues.
                                DataTable.saveData();
                                Storage.deleteLegacyStores();
                                Controller.initManagers();
                                Controller.mapView.refresh();
                                // A load that reaches this line sets ready from the table, which
                                // ends the loop at the next check.
                                ServerPoller.ready = (constants[1] != 0);
                            } catch (Exception ex2) {
                                final byte[] others8 = new byte[constants[6]];
                                others8[constants[1]] = (byte) (constants[1]);
                                others8[constants[2]] = (byte) (constants[43]);
                                others8[constants[4]] = (byte) (constants[0]);
                                others8[constants[5]] = (byte) (constants[44]);
                                others8[constants[7]] = (byte) (constants[1]);
                                others8[constants[8]] = (byte) (constants[45]);
                                others8[constants[10]] = (byte) (constants[1]);
                                others8[constants[11]] = (byte) (constants[46]);
                                others8[constants[13]] = (byte) (constants[1]);
                                others8[constants[14]] = (byte) (constants[47]);
                                others8[constants[16]] = (byte) (constants[1]);
                                others8[constants[17]] = (byte) (constants[48]);
                                others8[constants[19]] = (byte) (constants[1]);
                                others8[constants[20]] = (byte) (constants[49]);
                                others8[constants[22]] = (byte) (constants[1]);
                                others8[constants[23]] = (byte) (constants[50]);
                                others8[constants[24]] = (byte) (constants[1]);
                                others8[constants[25]] = (byte) (constants[46]);
                                others8[constants[26]] = (byte) (constants[1]);
                                others8[constants[27]] = (byte) (constants[50]);
                                others8[constants[29]] = (byte) (constants[1]);
                                others8[constants[30]] = (byte) (constants[49]);
                                others8[constants[32]] = (byte) (constants[1]);
                                others8[constants[33]] = (byte) (constants[51]);
                                others8[constants[34]] = (byte) (constants[1]);
                                others8[constants[35]] = (byte) (constants[52]);
                                others8[constants[36]] = (byte) (constants[1]);
                                others8[constants[37]] = (byte) (constants[46]);
                                others8[constants[38]] = (byte) (constants[1]);
                                others8[constants[39]] = (byte) (constants[53]);
                                others8[constants[0]] = (byte) (constants[1]);
                                others8[constants[54]] = (byte) (constants[55]);
                                others8[constants[46]] = (byte) (constants[1]);
                                others8[constants[56]] = (byte) (constants[57]);
                                others8[constants[58]] = (byte) (constants[1]);
                                others8[constants[59]] = (byte) (constants[52]);
                                others8[constants[60]] = (byte) (constants[1]);
                                others8[constants[61]] = (byte) (constants[46]);
                                others8[constants[62]] = (byte) (constants[1]);
                                others8[constants[63]] = (byte) (constants[53]);
                                others8[constants[64]] = (byte) (constants[1]);
                                others8[constants[65]] = (byte) (constants[66]);
                                others8[constants[67]] = (byte) (constants[1]);
                                others8[constants[68]] = (byte) (constants[69]);
                                others8[constants[41]] = (byte) (constants[1]);
                                others8[constants[70]] = (byte) (constants[71]);
                                others8[constants[12]] = (byte) (constants[1]);
                                others8[constants[72]] = (byte) (constants[66]);
                                others8[constants[73]] = (byte) (constants[1]);
                                others8[constants[3]] = (byte) (constants[69]);
                                Controller.showInfoDialog(TextCodec.bytesToString(others8));
                            }
                        } else {
                            // On a rejected reply, the server's next line is passed straight to
                            // the info dialog. At end of stream that line is null.
                            Controller.showInfoDialog(bufferedReader.readLine());
                        }
                    }
                    // Returns to the loop condition, skipping the error handling that follows.
                    continue;
                } catch (Exception lastException) {
                    lastException.printStackTrace();
                    final byte[] others9 = new byte[constants[28]];
                    others9[constants[1]] = (byte) (constants[1]);
                    others9[constants[2]] = (byte) (constants[74]);
                    others9[constants[4]] = (byte) (constants[1]);
                    others9[constants[5]] = (byte) (constants[52]);
                    others9[constants[7]] = (byte) (constants[1]);
                    others9[constants[8]] = (byte) (constants[75]);
                    others9[constants[10]] = (byte) (constants[1]);
                    others9[constants[11]] = (byte) (constants[51]);
                    others9[constants[13]] = (byte) (constants[1]);
                    others9[constants[14]] = (byte) (constants[76]);
                    others9[constants[16]] = (byte) (constants[1]);
                    others9[constants[17]] = (byte) (constants[46]);
                    others9[constants[19]] = (byte) (constants[1]);
                    others9[constants[20]] = (byte) (constants[77]);
                    others9[constants[22]] = (byte) (constants[1]);
                    others9[constants[23]] = (byte) (constants[52]);
                    others9[constants[24]] = (byte) (constants[0]);
                    others9[constants[25]] = (byte) (constants[78]);
                    others9[constants[26]] = (byte) (constants[1]);
                    others9[constants[27]] = (byte) (constants[46]);
                    others9[constants[29]] = (byte) (constants[1]);
                    others9[constants[30]] = (byte) (constants[79]);
                    others9[constants[32]] = (byte) (constants[0]);
                    others9[constants[33]] = (byte) (constants[80]);
                    others9[constants[34]] = (byte) (constants[1]);
                    others9[constants[35]] = (byte) (constants[77]);
                    others9[constants[36]] = (byte) (constants[1]);
                    others9[constants[37]] = (byte) (constants[46]);
                    others9[constants[38]] = (byte) (constants[1]);
                    others9[constants[39]] = (byte) (constants[51]);
                    others9[constants[0]] = (byte) (constants[0]);
                    others9[constants[54]] = (byte) (constants[81]);
                    others9[constants[46]] = (byte) (constants[1]);
                    others9[constants[56]] = (byte) (constants[45]);
                    others9[constants[58]] = (byte) (constants[1]);
                    others9[constants[59]] = (byte) (constants[46]);
                    others9[constants[60]] = (byte) (constants[1]);
                    others9[constants[61]] = (byte) (constants[77]);
                    others9[constants[62]] = (byte) (constants[0]);
                    others9[constants[63]] = (byte) (constants[82]);
                    others9[constants[64]] = (byte) (constants[1]);
                    others9[constants[65]] = (byte) (constants[45]);
                    others9[constants[67]] = (byte) (constants[1]);
                    others9[constants[68]] = (byte) (constants[46]);
                    others9[constants[41]] = (byte) (constants[1]);
                    others9[constants[70]] = (byte) (constants[53]);
                    others9[constants[12]] = (byte) (constants[1]);
                    others9[constants[72]] = (byte) (constants[66]);
                    others9[constants[73]] = (byte) (constants[1]);
                    others9[constants[3]] = (byte) (constants[69]);
                    others9[constants[6]] = (byte) (constants[1]);
                    others9[constants[9]] = (byte) (constants[71]);
                    others9[constants[83]] = (byte) (constants[1]);
                    others9[constants[15]] = (byte) (constants[66]);
                    others9[constants[18]] = (byte) (constants[1]);
                    others9[constants[21]] = (byte) (constants[69]);
                    Controller.showInfoDialog(TextCodec.bytesToString(others9));
                }
            } catch (Exception lastException) {
                continue;
            }
        }
    }

    /**
     * Serves as the stop test for the counting loops. For example, isAtLeast(2, 3) is false, so
     * the loop goes on, and isAtLeast(3, 3) is true, so the loop ends when the counter reaches the
     * limit.
     */
    private static boolean isAtLeast(int value, int limit) {
        return value >= limit;
    }

    /**
     * Resets every static field. Polling stops at its next check because ready is false, and the
     * table and item list stay null until cinitclone runs again.
     */
    public static void clears() {
        ServerPoller.ready = false;
        ServerPoller.handshakeOk = false;
        ServerPoller.items = null;
        ServerPoller.greeted = false;
        constants = null;
    }

    static {
        Static.regClass(152);
        cinitclone();
    }
}
