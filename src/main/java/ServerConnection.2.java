/*
 * Runs a polling client that repeatedly connects to one server, sends a login request, and on an
 * accepted status line reads a multi-line response, a list of item names and a catalog
 * specification from the same socket. Every string used in the exchange is built at run time from
 * byte arrays whose lengths, slots and values come from the constants table filled by
 * initConstants, so that table must exist before connectLoop runs. Static flags shared by all
 * methods decide whether the loop continues, whether the request is sent again and whether
 * showRetry is called. A fully parsed catalog replaces the ItemCatalog arrays, saves them, resets
 * local storage and the screens, and stops the loop; clears resets all static state.
 */
import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

public final class ServerConnection
{
    public byte ctrlA;
    public byte ctrlB;
    public int count;
    /**
     * Loop control for connectLoop, which runs only while this is true. It defaults to false and
     * cinitclone never sets it, so it must be set true before connectLoop is called. A fully
     * parsed catalog sets it back to false.
     */
    public static boolean finished;
    /**
     * True when the last status line matched the expected string. While it is true, the next
     * connection skips sending the request, and each connection overwrites it with its new
     * comparison result.
     */
    public static boolean authenticated;
    /**
     * Holds trimmed names from the item list line, appended in order. Nothing here empties it, so
     * every accepted response adds to what earlier responses stored.
     */
    public static ItemVector items;
    /**
     * Set once the request has been written. Until then, each loop pass calls showRetry before
     * sleeping; only clears resets it.
     */
    public static boolean sentHello;
    // Lookup table for the sizes, indices and values of the encoded strings below
    private static int[] constants;
    
    /**
     * Fills the constants table and creates a new items vector. The static initializer calls it,
     * and it must run again after clears before connectLoop or anything else reads constants or
     * items.
     */
    public static void cinitclone() {
        initConstants();
        ServerConnection.items = new ItemVector();
    }
    
    // Keeps contacting the server while the flag is set; a successful item download clears it
    public static void connectLoop() {
        // Each pass opens a new connection. The loop only stops when a catalog parse completes and
        // clears the flag, or when something else sets the flag to false.
        while (ServerConnection.finished) {
            try {
                if (!ServerConnection.sentHello) {
                    AppController.showRetry();
                }
                // The 3120 ms wait comes before every attempt, including the first, so it also
                // spaces out the retries after each failure.
                Thread.sleep(3120L);
                // Builds the host name; the array length constants[0] is (0x5B ^ 0x54) << 1, which
                // is 15 << 1 = 30.
                final byte[] hostBytes = new byte[constants[0]];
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
                final String host = TextCodec.packBytesAsChars(hostBytes);
                // The port also comes from the table. If clears has nulled the table, any read
                // here throws a NullPointerException, which only the outer catch handles.
                final int port = constants[40];
                // The try-with-resources closes the socket after each exchange. Any exception
                // inside it, including a failure to open the connection, reaches the catch below
                // that shows the connection error text.
                try (Socket socket = SocketOpener.open(host, port)) {
                    OutputStream outputStream = socket.getOutputStream();
                    // Autoflush makes println send the request at once, before the blocking read
                    // of the status line; without it the server could wait on unsent data.
                    PrintWriter printWriter = new PrintWriter(new OutputStreamWriter(outputStream, StandardCharsets.UTF_8), true);
                    InputStream inputStream = socket.getInputStream();
                    BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.UTF_8));
                    // The request is sent only while the last status was not accepted. After an
                    // acceptance, a later connection goes straight to reading the status line.
                    if (!ServerConnection.authenticated) {
                        printWriter.println(LoginInfo.request);
                        ServerConnection.sentHello = true;
                    }
                    // readLine returns null when the server closes without sending a line. trim
                    // then throws a NullPointerException, which is treated as a connection error.
                    final String status = bufferedReader.readLine().trim();
                    // The expected status string comes from a two-byte array; constants[4] is 1 <<
                    // 1 = 2.
                    final byte[] expectedBytes = new byte[constants[4]];
                    expectedBytes[constants[1]] = (byte) constants[1];
                    expectedBytes[constants[2]] = (byte) constants[3];
                    final String expected = TextCodec.packBytesAsChars(expectedBytes);
                    // This is overwritten on every connection, so a rejected status after an
                    // earlier acceptance makes the next pass send the request again.
                    ServerConnection.authenticated = status.equals(expected);
                    if (ServerConnection.authenticated) {
                        final String responseHead = bufferedReader.readLine();
                        // A count line that is not a decimal integer throws NumberFormatException
                        // here. That is outside the catalog try, so the connection error text is
                        // shown, not the parse error text.
                        final int lineCount = Integer.parseInt(bufferedReader.readLine());
                        final StringBuffer sb = new StringBuffer();
                        // Each of the lineCount body lines is appended with the same two-byte
                        // suffix and joined into one string. A count of 0 or below leaves the
                        // joined string empty.
                        for (int i = 0; i < lineCount; ++i) {
                            final byte[] suffixBytes = new byte[constants[4]];
                            suffixBytes[constants[1]] = (byte) constants[1];
                            suffixBytes[constants[2]] = (byte) constants[16];
                            sb.append(bufferedReader.readLine()).append(TextCodec.packBytesAsChars(suffixBytes));
                        }
                        final String responseTail = bufferedReader.readLine();
                        // The head, the joined body and the tail are stored as three consecutive
                        // elements before the item list and catalog lines are read. They stay
                        // stored even if the later reads or the parse fail.
                        ResponseStore.responseLines.addElement(responseHead);
                        ResponseStore.responseLines.addElement(sb.toString());
                        ResponseStore.responseLines.addElement(responseTail);
                        final String itemSpec = bufferedReader.readLine();
                        final String itemList = bufferedReader.readLine();
                        final byte[] listDelimiterBytes = new byte[constants[4]];
                        listDelimiterBytes[constants[1]] = (byte) constants[1];
                        listDelimiterBytes[constants[2]] = (byte) constants[41];
                        // The item list line is split on a two-byte delimiter. A null line from a
                        // closed stream fails inside the split or the trim and is handled as a
                        // connection error.
                        final String[] listEntries = StringUtil.split(itemList, TextCodec.packBytesAsChars(listDelimiterBytes));
                        int j = 0;
                        while (j < listEntries.length) {
                            // Entries are added before the catalog is parsed, so they remain in
                            // items even if that parse fails and the loop retries.
                            ServerConnection.items.addElement(listEntries[j].trim());
                            ++j;
                        }
                        // The dialog reference is cleared before parsing starts, whether or not
                        // the parse then succeeds.
                        AppController.dialog = null;
                        try {
                            final byte[] itemDelimiterBytes = new byte[constants[4]];
                            itemDelimiterBytes[constants[1]] = (byte) constants[1];
                            itemDelimiterBytes[constants[2]] = (byte) constants[41];
                            // The catalog line is split with the same delimiter bytes as the item
                            // list; each resulting entry describes one catalog item.
                            final String[] itemEntries = StringUtil.split(itemSpec, TextCodec.packBytesAsChars(itemDelimiterBytes));
                            // All five catalog arrays are filled first and replace the old ones
                            // only once every entry has parsed. A failure partway leaves the old
                            // ones in place.
                            String[] newItemNames = new String[itemEntries.length];
                            String[] newItemLabels = new String[itemEntries.length];
                            short[] newItemFlags = new short[itemEntries.length];
                            byte[] newItemTypes = new byte[itemEntries.length];
                            int[] newItemIds = new int[itemEntries.length];
                            int k = 0;
                            while (k < itemEntries.length) {
                                final String entry = itemEntries[k].trim();
                                final byte[] fieldDelimiterBytes = new byte[constants[4]];
                                fieldDelimiterBytes[constants[1]] = (byte) constants[1];
                                fieldDelimiterBytes[constants[2]] = (byte) constants[42];
                                // Fields within an entry are split on a different two-byte
                                // delimiter, built from constants[42].
                                final String[] fields = StringUtil.split(entry, TextCodec.packBytesAsChars(fieldDelimiterBytes));
                                // Each entry needs at least four fields. Fewer throws
                                // ArrayIndexOutOfBoundsException. A flag outside the short range
                                // or a type outside -128..127 throws NumberFormatException. Both
                                // reach the parse-error catch before any catalog array is
                                // replaced.
                                newItemNames[k] = fields[0];
                                newItemLabels[k] = fields[1];
                                newItemFlags[k] = Short.parseShort(fields[2]);
                                newItemTypes[k] = Byte.parseByte(fields[3]);
                                // An item's id is its position in the catalog line, so ids run 0,
                                // 1, 2 and so on, in entry order.
                                newItemIds[k] = k;
                                ++k;
                            }
                            ItemCatalog.itemNames = newItemNames;
                            ItemCatalog.itemLabels = newItemLabels;
                            ItemCatalog.itemFlags = newItemFlags;
                            ItemCatalog.itemTypes = newItemTypes;
                            ItemCatalog.itemIds = newItemIds;
                            // These steps run only after all five arrays are replaced. If one of
                            // them throws, the new arrays stay assigned, the flag stays true and
                            // the parse error text is shown, so the loop downloads again.
                            ItemCatalog.saveItems();
                            LocalStorage.deleteAllRecords();
                            AppController.initScreens();
                            AppController.renderer.refresh();
                            // Clearing the flag ends the loop at its next check, after this
                            // connection is closed.
                            ServerConnection.finished = false;
                        }
                        catch (Exception ex) {
                            // The parse error text is built from a 50-byte array (constants[6] =
                            // 50), filled slot by slot from the table like the host name.
                            final byte[] parseErrorBytes = new byte[constants[6]];
                            parseErrorBytes[constants[1]] = (byte) constants[1];
                            parseErrorBytes[constants[2]] = (byte) constants[43];
                            parseErrorBytes[constants[4]] = (byte) constants[0];
                            parseErrorBytes[constants[5]] = (byte) constants[44];
                            parseErrorBytes[constants[7]] = (byte) constants[1];
                            parseErrorBytes[constants[8]] = (byte) constants[45];
                            parseErrorBytes[constants[10]] = (byte) constants[1];
                            parseErrorBytes[constants[11]] = (byte) constants[46];
                            parseErrorBytes[constants[13]] = (byte) constants[1];
                            parseErrorBytes[constants[14]] = (byte) constants[47];
                            parseErrorBytes[constants[16]] = (byte) constants[1];
                            parseErrorBytes[constants[17]] = (byte) constants[48];
                            parseErrorBytes[constants[19]] = (byte) constants[1];
                            parseErrorBytes[constants[20]] = (byte) constants[49];
                            parseErrorBytes[constants[22]] = (byte) constants[1];
                            parseErrorBytes[constants[23]] = (byte) constants[50];
                            parseErrorBytes[constants[24]] = (byte) constants[1];
                            parseErrorBytes[constants[25]] = (byte) constants[46];
                            parseErrorBytes[constants[26]] = (byte) constants[1];
                            parseErrorBytes[constants[27]] = (byte) constants[50];
                            parseErrorBytes[constants[29]] = (byte) constants[1];
                            parseErrorBytes[constants[30]] = (byte) constants[49];
                            parseErrorBytes[constants[32]] = (byte) constants[1];
                            parseErrorBytes[constants[33]] = (byte) constants[51];
                            parseErrorBytes[constants[34]] = (byte) constants[1];
                            parseErrorBytes[constants[35]] = (byte) constants[52];
                            parseErrorBytes[constants[36]] = (byte) constants[1];
                            parseErrorBytes[constants[37]] = (byte) constants[46];
                            parseErrorBytes[constants[38]] = (byte) constants[1];
                            parseErrorBytes[constants[39]] = (byte) constants[53];
                            parseErrorBytes[constants[0]] = (byte) constants[1];
                            parseErrorBytes[constants[54]] = (byte) constants[55];
                            parseErrorBytes[constants[46]] = (byte) constants[1];
                            parseErrorBytes[constants[56]] = (byte) constants[57];
                            parseErrorBytes[constants[58]] = (byte) constants[1];
                            parseErrorBytes[constants[59]] = (byte) constants[52];
                            parseErrorBytes[constants[60]] = (byte) constants[1];
                            parseErrorBytes[constants[61]] = (byte) constants[46];
                            parseErrorBytes[constants[62]] = (byte) constants[1];
                            parseErrorBytes[constants[63]] = (byte) constants[53];
                            parseErrorBytes[constants[64]] = (byte) constants[1];
                            parseErrorBytes[constants[65]] = (byte) constants[66];
                            parseErrorBytes[constants[67]] = (byte) constants[1];
                            parseErrorBytes[constants[68]] = (byte) constants[69];
                            parseErrorBytes[constants[41]] = (byte) constants[1];
                            parseErrorBytes[constants[70]] = (byte) constants[71];
                            parseErrorBytes[constants[12]] = (byte) constants[1];
                            parseErrorBytes[constants[72]] = (byte) constants[66];
                            parseErrorBytes[constants[73]] = (byte) constants[1];
                            parseErrorBytes[constants[3]] = (byte) constants[69];
                            AppController.showLoading(TextCodec.packBytesAsChars(parseErrorBytes));
                        }
                    }
                    else {
                        // On a rejected status, the line after it is passed straight to
                        // showLoading. It is null if the server sent nothing more.
                        AppController.showLoading(bufferedReader.readLine());
                    }
                }
                catch (Exception ex2) {
                    // The stack trace is printed before the message is built. The loop then
                    // retries after the next sleep.
                    ex2.printStackTrace();
                    // The connection error text comes from a 56-byte array, since constants[28] =
                    // 56.
                    final byte[] connectErrorBytes = new byte[constants[28]];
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
                    AppController.showLoading(TextCodec.packBytesAsChars(connectErrorBytes));
                }
            }
            catch (Exception ex3) {
                continue;
            }
        }
    }
    
    /**
     * Fills the 84-entry table that connectLoop uses for array lengths, array slots, byte values
     * and the port. Some entries are expressions on string lengths, shifts and XORs; for example,
     * constants[7] is 1 << (1 << 1) = 4, constants[13] is 1 << 3 = 8, and constants[24] is 1 << (1
     * << (1 << 1)) = 1 << 4 = 16. The rest are plain literals.
     */
    private static void initConstants() {
        (ServerConnection.constants = new int[84])[0] = (0x5B ^ 0x54) << " ".length();
        // constants[1] is 0 << 1 = 0, and constants[3] below is 0x1F ^ 0x2E = 0x31 = 49.
        ServerConnection.constants[1] = 0 << " ".length();
        ServerConnection.constants[2] = " ".length();
        ServerConnection.constants[3] = 0x1F ^ 0x2E;
        ServerConnection.constants[4] = " ".length() << " ".length();
        ServerConnection.constants[5] = "   ".length();
        ServerConnection.constants[6] = 50;
        ServerConnection.constants[7] = " ".length() << (" ".length() << " ".length());
        ServerConnection.constants[8] = 5;
        ServerConnection.constants[9] = 51;
        ServerConnection.constants[10] = "   ".length() << " ".length();
        ServerConnection.constants[11] = 7;
        ServerConnection.constants[12] = 46;
        ServerConnection.constants[13] = " ".length() << "   ".length();
        ServerConnection.constants[14] = 9;
        ServerConnection.constants[15] = 53;
        ServerConnection.constants[16] = 10;
        ServerConnection.constants[17] = 11;
        ServerConnection.constants[18] = 54;
        ServerConnection.constants[19] = "   ".length() << (" ".length() << " ".length());
        ServerConnection.constants[20] = 13;
        ServerConnection.constants[21] = 55;
        ServerConnection.constants[22] = 14;
        ServerConnection.constants[23] = 15;
        ServerConnection.constants[24] = " ".length() << (" ".length() << (" ".length() << " ".length()));
        ServerConnection.constants[25] = 17;
        ServerConnection.constants[26] = 18;
        ServerConnection.constants[27] = 19;
        ServerConnection.constants[28] = 56;
        ServerConnection.constants[29] = 20;
        ServerConnection.constants[30] = 21;
        ServerConnection.constants[31] = 57;
        ServerConnection.constants[32] = 22;
        ServerConnection.constants[33] = 23;
        ServerConnection.constants[34] = 24;
        ServerConnection.constants[35] = 25;
        ServerConnection.constants[36] = 26;
        ServerConnection.constants[37] = 27;
        ServerConnection.constants[38] = 28;
        ServerConnection.constants[39] = 29;
        // This entry is used only as the socket port, not as an index or a byte.
        ServerConnection.constants[40] = 6666;
        ServerConnection.constants[41] = 44;
        ServerConnection.constants[42] = 58;
        ServerConnection.constants[43] = 76;
        ServerConnection.constants[44] = -41;
        ServerConnection.constants[45] = 105;
        ServerConnection.constants[46] = 32;
        ServerConnection.constants[47] = 108;
        ServerConnection.constants[48] = 111;
        ServerConnection.constants[49] = 97;
        ServerConnection.constants[50] = 100;
        ServerConnection.constants[51] = 110;
        ServerConnection.constants[52] = 104;
        ServerConnection.constants[53] = 115;
        ServerConnection.constants[54] = 31;
        ServerConnection.constants[55] = -31;
        ServerConnection.constants[56] = 33;
        ServerConnection.constants[57] = 99;
        ServerConnection.constants[58] = 34;
        ServerConnection.constants[59] = 35;
        ServerConnection.constants[60] = 36;
        ServerConnection.constants[61] = 37;
        ServerConnection.constants[62] = 38;
        ServerConnection.constants[63] = 39;
        ServerConnection.constants[64] = 40;
        ServerConnection.constants[65] = 41;
        ServerConnection.constants[66] = 101;
        ServerConnection.constants[67] = 42;
        ServerConnection.constants[68] = 43;
        ServerConnection.constants[69] = 114;
        ServerConnection.constants[70] = 45;
        ServerConnection.constants[71] = 118;
        ServerConnection.constants[72] = 47;
        ServerConnection.constants[73] = 48;
        ServerConnection.constants[74] = 75;
        ServerConnection.constants[75] = -12;
        ServerConnection.constants[76] = 103;
        ServerConnection.constants[77] = 116;
        ServerConnection.constants[78] = -61;
        ServerConnection.constants[79] = 107;
        ServerConnection.constants[80] = -65;
        ServerConnection.constants[81] = -47;
        ServerConnection.constants[82] = -37;
        ServerConnection.constants[83] = 52;
    }
    
    /**
     * Resets all static state. finished gets 3 > (0xCF ^ 0xC8), which is 3 > 7, so false.
     * authenticated gets 7 + 145 - 141 + 209 < (0xDE ^ 0x8B), which is 220 < 85, so also false.
     */
    public static void clears() {
        ServerConnection.finished = ("   ".length() > (0xCF ^ 0xC8));
        ServerConnection.authenticated = (7 + 145 - 141 + 209 < (0xDE ^ 0x8B));
        // After this, items and constants are null, so cinitclone must run before they are used
        // again. connectLoop will not enter its loop until finished is set true.
        ServerConnection.items = null;
        ServerConnection.sentHello = false;
        ServerConnection.constants = null;
    }
    
    static {
        // Runs once when the class is initialized, before any static method can run. It calls
        // Static.regClass with 152, then cinitclone, so the table and items exist before the first
        // call.
        Static.regClass(152);
        cinitclone();
    }
}
