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
 * Runs the blocking connect loop that loads the board text, the message list and the item catalog
 * from the server, and holds the flags that loop polls between attempts.
 */
public final class ServerSync
extends BaseComponent {
    /**
     * The connect loop runs until this is true. clears sets it back to false.
     */
    public static boolean loaded3;
    /**
     * True only while the last status line matched the expected text. While it is false, every new
     * connection sends the handshake.
     */
    public static boolean authenticated13;
    /**
     * Receives the trimmed entries of the message data on each successful reply.
     */
    public static ElementList messages;
    /**
     * Becomes true once a handshake has been sent. Until then the title dialog is shown before
     * each attempt.
     */
    public static boolean pendingFlush;
    // Indices and byte values used to build the encoded strings.
    private static int[] table;

    static {
        // The table must be filled before any method of this class reads it, so it is built during
        // class initialisation.
        Static.regClass(139);
        ServerSync.cinitclone();
    }

    /**
     * Builds the table and a fresh message list. This is needed again after clears, which nulls
     * both.
     */
    public static void cinitclone() {
        ServerSync.initTable();
        messages = new ElementList();
    }

    ServerSync(Owner owner, Region region, int x, int y) {
    }

    /**
     * Blocks the calling thread until loaded3 is true. Each attempt waits 3120 ms, connects,
     * optionally sends the handshake and reads one reply.
     */
    public static void connectLoop() {
        try {
            while (!ServerSync.isZero24(ServerSync.loaded3 ? 1 : 0)) {
                try {
                    // The title dialog is shown before each attempt until a handshake has been
                    // sent once.
                    if (ServerSync.isZero24(ServerSync.pendingFlush ? 1 : 0)) {
                        GameScreen.showTitleDialog();
                    }
                    // The wait also comes before the first attempt.
                    Thread.sleep(3120L);
                    // The host name is assembled at run time from table values and decoded by
                    // pairsToString.
                    byte[] hostBytes = new byte[ServerSync.table[0]];
                    hostBytes[ServerSync.table[1]] = (byte) ServerSync.table[1];
                    hostBytes[ServerSync.table[2]] = (byte) ServerSync.table[3];
                    hostBytes[ServerSync.table[4]] = (byte) ServerSync.table[1];
                    hostBytes[ServerSync.table[5]] = (byte) ServerSync.table[6];
                    hostBytes[ServerSync.table[7]] = (byte) ServerSync.table[1];
                    hostBytes[ServerSync.table[8]] = (byte) ServerSync.table[9];
                    hostBytes[ServerSync.table[10]] = (byte) ServerSync.table[1];
                    hostBytes[ServerSync.table[11]] = (byte) ServerSync.table[12];
                    hostBytes[ServerSync.table[13]] = (byte) ServerSync.table[1];
                    hostBytes[ServerSync.table[14]] = (byte) ServerSync.table[15];
                    hostBytes[ServerSync.table[16]] = (byte) ServerSync.table[1];
                    hostBytes[ServerSync.table[17]] = (byte) ServerSync.table[18];
                    hostBytes[ServerSync.table[19]] = (byte) ServerSync.table[1];
                    hostBytes[ServerSync.table[20]] = (byte) ServerSync.table[21];
                    hostBytes[ServerSync.table[22]] = (byte) ServerSync.table[1];
                    hostBytes[ServerSync.table[23]] = (byte) ServerSync.table[12];
                    hostBytes[ServerSync.table[24]] = (byte) ServerSync.table[1];
                    hostBytes[ServerSync.table[25]] = (byte) ServerSync.table[21];
                    hostBytes[ServerSync.table[26]] = (byte) ServerSync.table[1];
                    hostBytes[ServerSync.table[27]] = (byte) ServerSync.table[28];
                    hostBytes[ServerSync.table[29]] = (byte) ServerSync.table[1];
                    hostBytes[ServerSync.table[30]] = (byte) ServerSync.table[31];
                    hostBytes[ServerSync.table[32]] = (byte) ServerSync.table[1];
                    hostBytes[ServerSync.table[33]] = (byte) ServerSync.table[12];
                    hostBytes[ServerSync.table[34]] = (byte) ServerSync.table[1];
                    hostBytes[ServerSync.table[35]] = (byte) ServerSync.table[6];
                    hostBytes[ServerSync.table[36]] = (byte) ServerSync.table[1];
                    hostBytes[ServerSync.table[37]] = (byte) ServerSync.table[9];
                    hostBytes[ServerSync.table[38]] = (byte) ServerSync.table[1];
                    hostBytes[ServerSync.table[39]] = (byte) ServerSync.table[3];
                    String host = ByteStrings.pairsToString(hostBytes);
                    // The port is a fixed table entry.
                    int port = ServerSync.table[40];
                    try {
                        Throwable throwable = null;
                        try {
                            Socket socket = Network.open(host, port);
                            try {
                                OutputStream outputStream = socket.getOutputStream();
                                // table[2] is 1, so the writer flushes on println. Without that,
                                // the handshake would stay buffered while readLine blocks waiting
                                // for the reply.
                                PrintWriter printWriter = new PrintWriter(new OutputStreamWriter(outputStream, StandardCharsets.UTF_8), ServerSync.table[2] != 0);
                                InputStream inputStream = socket.getInputStream();
                                BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.UTF_8));
                                // The handshake is sent only while the previous status did not
                                // authenticate. After a non-matching status it is sent again on
                                // the next attempt.
                                if (ServerSync.isZero24(ServerSync.authenticated13 ? 1 : 0)) {
                                    printWriter.println(ClientInfo.handshake);
                                    ServerSync.pendingFlush = ServerSync.table[2] != 0;
                                }
                                // The status line comes first. At end of stream readLine returns
                                // null and trim throws; the socket is closed and the failure text
                                // from the outer handler is shown.
                                String status = bufferedReader.readLine().trim();
                                byte[] expectedBytes = new byte[ServerSync.table[4]];
                                expectedBytes[ServerSync.table[1]] = (byte) ServerSync.table[1];
                                expectedBytes[ServerSync.table[2]] = (byte) ServerSync.table[3];
                                // Recomputed on every attempt from the status line, so one
                                // mismatch undoes an earlier match.
                                ServerSync.authenticated13 = status.equals(ByteStrings.pairsToString(expectedBytes));
                                if (ServerSync.isNonZero20(ServerSync.authenticated13 ? 1 : 0)) {
                                    String header = bufferedReader.readLine();
                                    // The reply is read in a fixed order: header, line count, that
                                    // many body lines, footer, item data, message data. Changing
                                    // the order here desynchronises every later read. A count that
                                    // is not an integer throws and leads to the connection failure
                                    // text, not the catalog error text.
                                    int lineCount = Integer.parseInt(bufferedReader.readLine());
                                    StringBuffer stringBuffer = new StringBuffer();
                                    int lineIndex = ServerSync.table[1];
                                    // lineIndex starts at table[1], which is 0, so this reads
                                    // exactly lineCount lines, each followed by a separator built
                                    // from table. A count of zero or less reads none. If the
                                    // stream ends early, readLine returns null and StringBuffer
                                    // appends the text "null".
                                    while (!ServerSync.isAtLeast6(lineIndex, lineCount)) {
                                        stringBuffer.append(bufferedReader.readLine());
                                        byte[] suffixBytes = new byte[ServerSync.table[4]];
                                        suffixBytes[ServerSync.table[1]] = (byte) ServerSync.table[1];
                                        suffixBytes[ServerSync.table[2]] = (byte) ServerSync.table[16];
                                        stringBuffer.append(ByteStrings.pairsToString(suffixBytes));
                                        ++lineIndex;
                                    }
                                    String footer = bufferedReader.readLine();
                                    // Three entries go to messages13 per successful reply, in this
                                    // order: header, joined body, footer. Nothing here clears
                                    // earlier entries, so repeated successes add more.
                                    MessageBoard.messages13.addElement(header);
                                    MessageBoard.messages13.addElement(stringBuffer.toString());
                                    MessageBoard.messages13.addElement(footer);
                                    String itemData = bufferedReader.readLine();
                                    String messageData = bufferedReader.readLine();
                                    byte[] delimiterBytes = new byte[ServerSync.table[4]];
                                    delimiterBytes[ServerSync.table[1]] = (byte) ServerSync.table[1];
                                    delimiterBytes[ServerSync.table[2]] = (byte) ServerSync.table[41];
                                    String[] messageParts = Strings.split(messageData, ByteStrings.pairsToString(delimiterBytes));
                                    int messageIndex = ServerSync.table[1];
                                    while (!ServerSync.isAtLeast6(messageIndex, messageParts.length)) {
                                        // Each part is trimmed before it is stored. Like
                                        // messages13, this list only grows here.
                                        messages.addElement(messageParts[messageIndex].trim());
                                        ++messageIndex;
                                    }
                                    // The dialog is cleared before the catalog is parsed, so a
                                    // catalog failure is reported through showWait, not the old
                                    // dialog.
                                    GameScreen.dialog = null;
                                    // Catalog parsing failures are caught here and shown with
                                    // their own text. The socket is still closed normally
                                    // afterwards and the loop goes on.
                                    try {
                                        byte[] itemDelimiterBytes = new byte[ServerSync.table[4]];
                                        itemDelimiterBytes[ServerSync.table[1]] = (byte) ServerSync.table[1];
                                        itemDelimiterBytes[ServerSync.table[2]] = (byte) ServerSync.table[41];
                                        String[] itemEntries = Strings.split(itemData, ByteStrings.pairsToString(itemDelimiterBytes));
                                        // All five arrays are replaced before parsing. If an entry
                                        // fails, the arrays stay at full length, with null or zero
                                        // for every entry from the failing one on.
                                        ItemCatalog.names = new String[itemEntries.length];
                                        ItemCatalog.texts = new String[itemEntries.length];
                                        ItemCatalog.values = new short[itemEntries.length];
                                        ItemCatalog.types = new byte[itemEntries.length];
                                        ItemCatalog.indices = new int[itemEntries.length];
                                        int itemIndex = ServerSync.table[1];
                                        while (!ServerSync.isAtLeast6(itemIndex, itemEntries.length)) {
                                            String entry = itemEntries[itemIndex].trim();
                                            byte[] fieldDelimiterBytes = new byte[ServerSync.table[4]];
                                            fieldDelimiterBytes[ServerSync.table[1]] = (byte) ServerSync.table[1];
                                            fieldDelimiterBytes[ServerSync.table[2]] = (byte) ServerSync.table[42];
                                            // Field 0 is the name, 1 the text, 2 the value and 3
                                            // the type. An entry with fewer than four fields, or a
                                            // value outside the short or byte range, throws and
                                            // goes to the catch below.
                                            String[] fields = Strings.split(entry, ByteStrings.pairsToString(fieldDelimiterBytes));
                                            ItemCatalog.names[itemIndex] = fields[ServerSync.table[1]];
                                            ItemCatalog.texts[itemIndex] = fields[ServerSync.table[2]];
                                            ItemCatalog.values[itemIndex] = Short.parseShort(fields[ServerSync.table[4]]);
                                            ItemCatalog.types[itemIndex] = Byte.parseByte(fields[ServerSync.table[5]]);
                                            // Each item's index is its position in the received
                                            // list.
                                            ItemCatalog.indices[itemIndex] = itemIndex;
                                            ++itemIndex;
                                        }
                                        ItemCatalog.saveItems();
                                        RecordStores.removeAllStores();
                                        GameScreen.initLayout();
                                        GameScreen.screenTransition.start();
                                        ServerSync.loaded3 = ServerSync.table[1] != 0;
                                    }
                                    catch (Exception exception) {
                                        byte[] errorBytes = new byte[ServerSync.table[6]];
                                        errorBytes[ServerSync.table[1]] = (byte) ServerSync.table[1];
                                        errorBytes[ServerSync.table[2]] = (byte) ServerSync.table[43];
                                        errorBytes[ServerSync.table[4]] = (byte) ServerSync.table[0];
                                        errorBytes[ServerSync.table[5]] = (byte) ServerSync.table[44];
                                        errorBytes[ServerSync.table[7]] = (byte) ServerSync.table[1];
                                        errorBytes[ServerSync.table[8]] = (byte) ServerSync.table[45];
                                        errorBytes[ServerSync.table[10]] = (byte) ServerSync.table[1];
                                        errorBytes[ServerSync.table[11]] = (byte) ServerSync.table[46];
                                        errorBytes[ServerSync.table[13]] = (byte) ServerSync.table[1];
                                        errorBytes[ServerSync.table[14]] = (byte) ServerSync.table[47];
                                        errorBytes[ServerSync.table[16]] = (byte) ServerSync.table[1];
                                        errorBytes[ServerSync.table[17]] = (byte) ServerSync.table[48];
                                        errorBytes[ServerSync.table[19]] = (byte) ServerSync.table[1];
                                        errorBytes[ServerSync.table[20]] = (byte) ServerSync.table[49];
                                        errorBytes[ServerSync.table[22]] = (byte) ServerSync.table[1];
                                        errorBytes[ServerSync.table[23]] = (byte) ServerSync.table[50];
                                        errorBytes[ServerSync.table[24]] = (byte) ServerSync.table[1];
                                        errorBytes[ServerSync.table[25]] = (byte) ServerSync.table[46];
                                        errorBytes[ServerSync.table[26]] = (byte) ServerSync.table[1];
                                        errorBytes[ServerSync.table[27]] = (byte) ServerSync.table[50];
                                        errorBytes[ServerSync.table[29]] = (byte) ServerSync.table[1];
                                        errorBytes[ServerSync.table[30]] = (byte) ServerSync.table[49];
                                        errorBytes[ServerSync.table[32]] = (byte) ServerSync.table[1];
                                        errorBytes[ServerSync.table[33]] = (byte) ServerSync.table[51];
                                        errorBytes[ServerSync.table[34]] = (byte) ServerSync.table[1];
                                        errorBytes[ServerSync.table[35]] = (byte) ServerSync.table[52];
                                        errorBytes[ServerSync.table[36]] = (byte) ServerSync.table[1];
                                        errorBytes[ServerSync.table[37]] = (byte) ServerSync.table[46];
                                        errorBytes[ServerSync.table[38]] = (byte) ServerSync.table[1];
                                        errorBytes[ServerSync.table[39]] = (byte) ServerSync.table[53];
                                        errorBytes[ServerSync.table[0]] = (byte) ServerSync.table[1];
                                        errorBytes[ServerSync.table[54]] = (byte) ServerSync.table[55];
                                        errorBytes[ServerSync.table[46]] = (byte) ServerSync.table[1];
                                        errorBytes[ServerSync.table[56]] = (byte) ServerSync.table[57];
                                        errorBytes[ServerSync.table[58]] = (byte) ServerSync.table[1];
                                        errorBytes[ServerSync.table[59]] = (byte) ServerSync.table[52];
                                        errorBytes[ServerSync.table[60]] = (byte) ServerSync.table[1];
                                        errorBytes[ServerSync.table[61]] = (byte) ServerSync.table[46];
                                        errorBytes[ServerSync.table[62]] = (byte) ServerSync.table[1];
                                        errorBytes[ServerSync.table[63]] = (byte) ServerSync.table[53];
                                        errorBytes[ServerSync.table[64]] = (byte) ServerSync.table[1];
                                        errorBytes[ServerSync.table[65]] = (byte) ServerSync.table[66];
                                        errorBytes[ServerSync.table[67]] = (byte) ServerSync.table[1];
                                        errorBytes[ServerSync.table[68]] = (byte) ServerSync.table[69];
                                        errorBytes[ServerSync.table[41]] = (byte) ServerSync.table[1];
                                        errorBytes[ServerSync.table[70]] = (byte) ServerSync.table[71];
                                        errorBytes[ServerSync.table[12]] = (byte) ServerSync.table[1];
                                        errorBytes[ServerSync.table[72]] = (byte) ServerSync.table[66];
                                        errorBytes[ServerSync.table[73]] = (byte) ServerSync.table[1];
                                        errorBytes[ServerSync.table[3]] = (byte) ServerSync.table[69];
                                        GameScreen.showWait(ByteStrings.pairsToString(errorBytes));
                                    }
                                } else {
                                    // Without a matching status, the next line is shown as the
                                    // wait text.
                                    GameScreen.showWait(bufferedReader.readLine());
                                }
                            }
                            catch (Throwable error) {
                                // Any throwable, including an Error, closes the socket before it
                                // is rethrown. This way the connection is released whether reading
                                // succeeded or not.
                                throwable = error;
                                if (ServerSync.isNotNull21(socket)) {
                                    socket.close();
                                }
                                throw throwable;
                            }
                            // Success path: the socket is closed here, and the loop starts another
                            // attempt after the sleep.
                            if (ServerSync.isNotNull21(socket)) {
                                socket.close();
                            }
                            continue;
                        }
                        catch (Throwable thrown) {
                            // Keep the first failure and attach any later one from closing the socket.
                            if (ServerSync.isNull28(throwable)) {
                                throwable = thrown;
                            } else if (ServerSync.isNotSame3(throwable, thrown)) {
                                throwable.addSuppressed(thrown);
                            }
                            throw throwable;
                        }
                    }
                    catch (Exception exception) {
                        exception.printStackTrace();
                        byte[] failureBytes = new byte[ServerSync.table[28]];
                        failureBytes[ServerSync.table[1]] = (byte) ServerSync.table[1];
                        failureBytes[ServerSync.table[2]] = (byte) ServerSync.table[74];
                        failureBytes[ServerSync.table[4]] = (byte) ServerSync.table[1];
                        failureBytes[ServerSync.table[5]] = (byte) ServerSync.table[52];
                        failureBytes[ServerSync.table[7]] = (byte) ServerSync.table[1];
                        failureBytes[ServerSync.table[8]] = (byte) ServerSync.table[75];
                        failureBytes[ServerSync.table[10]] = (byte) ServerSync.table[1];
                        failureBytes[ServerSync.table[11]] = (byte) ServerSync.table[51];
                        failureBytes[ServerSync.table[13]] = (byte) ServerSync.table[1];
                        failureBytes[ServerSync.table[14]] = (byte) ServerSync.table[76];
                        failureBytes[ServerSync.table[16]] = (byte) ServerSync.table[1];
                        failureBytes[ServerSync.table[17]] = (byte) ServerSync.table[46];
                        failureBytes[ServerSync.table[19]] = (byte) ServerSync.table[1];
                        failureBytes[ServerSync.table[20]] = (byte) ServerSync.table[77];
                        failureBytes[ServerSync.table[22]] = (byte) ServerSync.table[1];
                        failureBytes[ServerSync.table[23]] = (byte) ServerSync.table[52];
                        failureBytes[ServerSync.table[24]] = (byte) ServerSync.table[0];
                        failureBytes[ServerSync.table[25]] = (byte) ServerSync.table[78];
                        failureBytes[ServerSync.table[26]] = (byte) ServerSync.table[1];
                        failureBytes[ServerSync.table[27]] = (byte) ServerSync.table[46];
                        failureBytes[ServerSync.table[29]] = (byte) ServerSync.table[1];
                        failureBytes[ServerSync.table[30]] = (byte) ServerSync.table[79];
                        failureBytes[ServerSync.table[32]] = (byte) ServerSync.table[0];
                        failureBytes[ServerSync.table[33]] = (byte) ServerSync.table[80];
                        failureBytes[ServerSync.table[34]] = (byte) ServerSync.table[1];
                        failureBytes[ServerSync.table[35]] = (byte) ServerSync.table[77];
                        failureBytes[ServerSync.table[36]] = (byte) ServerSync.table[1];
                        failureBytes[ServerSync.table[37]] = (byte) ServerSync.table[46];
                        failureBytes[ServerSync.table[38]] = (byte) ServerSync.table[1];
                        failureBytes[ServerSync.table[39]] = (byte) ServerSync.table[51];
                        failureBytes[ServerSync.table[0]] = (byte) ServerSync.table[0];
                        failureBytes[ServerSync.table[54]] = (byte) ServerSync.table[81];
                        failureBytes[ServerSync.table[46]] = (byte) ServerSync.table[1];
                        failureBytes[ServerSync.table[56]] = (byte) ServerSync.table[45];
                        failureBytes[ServerSync.table[58]] = (byte) ServerSync.table[1];
                        failureBytes[ServerSync.table[59]] = (byte) ServerSync.table[46];
                        failureBytes[ServerSync.table[60]] = (byte) ServerSync.table[1];
                        failureBytes[ServerSync.table[61]] = (byte) ServerSync.table[77];
                        failureBytes[ServerSync.table[62]] = (byte) ServerSync.table[0];
                        failureBytes[ServerSync.table[63]] = (byte) ServerSync.table[82];
                        failureBytes[ServerSync.table[64]] = (byte) ServerSync.table[1];
                        failureBytes[ServerSync.table[65]] = (byte) ServerSync.table[45];
                        failureBytes[ServerSync.table[67]] = (byte) ServerSync.table[1];
                        failureBytes[ServerSync.table[68]] = (byte) ServerSync.table[46];
                        failureBytes[ServerSync.table[41]] = (byte) ServerSync.table[1];
                        failureBytes[ServerSync.table[70]] = (byte) ServerSync.table[53];
                        failureBytes[ServerSync.table[12]] = (byte) ServerSync.table[1];
                        failureBytes[ServerSync.table[72]] = (byte) ServerSync.table[66];
                        failureBytes[ServerSync.table[73]] = (byte) ServerSync.table[1];
                        failureBytes[ServerSync.table[3]] = (byte) ServerSync.table[69];
                        failureBytes[ServerSync.table[6]] = (byte) ServerSync.table[1];
                        failureBytes[ServerSync.table[9]] = (byte) ServerSync.table[71];
                        failureBytes[ServerSync.table[83]] = (byte) ServerSync.table[1];
                        failureBytes[ServerSync.table[15]] = (byte) ServerSync.table[66];
                        failureBytes[ServerSync.table[18]] = (byte) ServerSync.table[1];
                        failureBytes[ServerSync.table[21]] = (byte) ServerSync.table[69];
                        GameScreen.showWait(ByteStrings.pairsToString(failureBytes));
                    }
                }
                catch (Exception exception) {
                    continue;
                }
            }
        }
        catch (Throwable throwable) {
            // Only throwables that are not Exceptions get this far. rethrow lets them leave
            // without a throws clause.
            throw ServerSync.rethrow(throwable);
        }
    }

    /**
     * Fills the 84 entries read by connectLoop: array lengths, array indices, the port and byte
     * values. Every builder reads entries by position, so changing or reordering one changes the
     * host, the port or several strings at once.
     */
    private static void initTable() {
        ServerSync.table = new int[84];
        ServerSync.table[0] = 30;
        ServerSync.table[1] = 0;
        ServerSync.table[2] = 1;
        ServerSync.table[3] = 49;
        ServerSync.table[4] = 2;
        ServerSync.table[5] = 3;
        ServerSync.table[6] = 50;
        ServerSync.table[7] = 4;
        ServerSync.table[8] = 5;
        ServerSync.table[9] = 51;
        ServerSync.table[10] = 6;
        ServerSync.table[11] = 7;
        ServerSync.table[12] = 46;
        ServerSync.table[13] = 8;
        ServerSync.table[14] = 9;
        ServerSync.table[15] = 53;
        ServerSync.table[16] = 10;
        ServerSync.table[17] = 11;
        ServerSync.table[18] = 54;
        ServerSync.table[19] = 12;
        ServerSync.table[20] = 13;
        ServerSync.table[21] = 55;
        ServerSync.table[22] = 14;
        ServerSync.table[23] = 15;
        ServerSync.table[24] = 16;
        ServerSync.table[25] = 17;
        ServerSync.table[26] = 18;
        ServerSync.table[27] = 19;
        ServerSync.table[28] = 56;
        ServerSync.table[29] = 20;
        ServerSync.table[30] = 21;
        ServerSync.table[31] = 57;
        ServerSync.table[32] = 22;
        ServerSync.table[33] = 23;
        ServerSync.table[34] = 24;
        ServerSync.table[35] = 25;
        ServerSync.table[36] = 26;
        ServerSync.table[37] = 27;
        ServerSync.table[38] = 28;
        ServerSync.table[39] = 29;
        ServerSync.table[40] = 6666;
        ServerSync.table[41] = 44;
        ServerSync.table[42] = 58;
        ServerSync.table[43] = 76;
        ServerSync.table[44] = -41;
        ServerSync.table[45] = 105;
        ServerSync.table[46] = 32;
        ServerSync.table[47] = 108;
        ServerSync.table[48] = 111;
        ServerSync.table[49] = 97;
        ServerSync.table[50] = 100;
        ServerSync.table[51] = 110;
        ServerSync.table[52] = 104;
        ServerSync.table[53] = 115;
        ServerSync.table[54] = 31;
        ServerSync.table[55] = -31;
        ServerSync.table[56] = 33;
        ServerSync.table[57] = 99;
        ServerSync.table[58] = 34;
        ServerSync.table[59] = 35;
        ServerSync.table[60] = 36;
        ServerSync.table[61] = 37;
        ServerSync.table[62] = 38;
        ServerSync.table[63] = 39;
        ServerSync.table[64] = 40;
        ServerSync.table[65] = 41;
        ServerSync.table[66] = 101;
        ServerSync.table[67] = 42;
        ServerSync.table[68] = 43;
        ServerSync.table[69] = 114;
        ServerSync.table[70] = 45;
        ServerSync.table[71] = 118;
        ServerSync.table[72] = 47;
        ServerSync.table[73] = 48;
        ServerSync.table[74] = 75;
        ServerSync.table[75] = -12;
        ServerSync.table[76] = 103;
        ServerSync.table[77] = 116;
        ServerSync.table[78] = -61;
        ServerSync.table[79] = 107;
        ServerSync.table[80] = -65;
        ServerSync.table[81] = -47;
        ServerSync.table[82] = -37;
        ServerSync.table[83] = 52;
    }

    private static boolean isAtLeast6(int n, int n2) {
        return n >= n2;
    }

    private static boolean isNotSame3(Object object, Object object2) {
        return object != object2;
    }

    private static boolean isNotNull21(Object object) {
        return object != null;
    }

    private static boolean isNull28(Object object) {
        return object == null;
    }

    private static boolean isNonZero20(int n) {
        return n != 0;
    }

    private static boolean isZero24(int n) {
        return n == 0;
    }

    /**
     * Resets every static field, including table and messages. Until cinitclone runs again,
     * connectLoop fails at its first table read on every attempt and keeps retrying.
     */
    public static void clears() {
        ServerSync.loaded3 = false;
        ServerSync.authenticated13 = false;
        ServerSync.messages = null;
        ServerSync.pendingFlush = false;
        ServerSync.table = null;
    }

    // Throws any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable throwable) throws T {
        throw (T) throwable;
    }
}
