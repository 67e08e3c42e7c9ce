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
public final class PanelComponent
extends Task {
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
    public static ServerList messages;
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
        PanelComponent.cinitclone();
    }

    /**
     * Builds the table and a fresh message list. This is needed again after clears, which nulls
     * both.
     */
    public static void cinitclone() {
        PanelComponent.initTable();
        messages = new ServerList();
    }

    PanelComponent(MainMidlet midlet, MainController worker, int group, int wait) {
    }

    /**
     * Blocks the calling thread until loaded3 is true. Each attempt waits 3120 ms, connects,
     * optionally sends the handshake and reads one reply.
     */
    public static void connectLoop() {
        try {
            while (!PanelComponent.isZero24(PanelComponent.loaded3 ? 1 : 0)) {
                try {
                    // The title dialog is shown before each attempt until a handshake has been
                    // sent once.
                    if (PanelComponent.isZero24(PanelComponent.pendingFlush ? 1 : 0)) {
                        Game.showExitPrompt();
                    }
                    // The wait also comes before the first attempt.
                    Thread.sleep(3120L);
                    // The host name is assembled at run time from table values and decoded by
                    // pairsToString.
                    byte[] hostBytes = new byte[PanelComponent.table[0]];
                    hostBytes[PanelComponent.table[1]] = (byte) PanelComponent.table[1];
                    hostBytes[PanelComponent.table[2]] = (byte) PanelComponent.table[3];
                    hostBytes[PanelComponent.table[4]] = (byte) PanelComponent.table[1];
                    hostBytes[PanelComponent.table[5]] = (byte) PanelComponent.table[6];
                    hostBytes[PanelComponent.table[7]] = (byte) PanelComponent.table[1];
                    hostBytes[PanelComponent.table[8]] = (byte) PanelComponent.table[9];
                    hostBytes[PanelComponent.table[10]] = (byte) PanelComponent.table[1];
                    hostBytes[PanelComponent.table[11]] = (byte) PanelComponent.table[12];
                    hostBytes[PanelComponent.table[13]] = (byte) PanelComponent.table[1];
                    hostBytes[PanelComponent.table[14]] = (byte) PanelComponent.table[15];
                    hostBytes[PanelComponent.table[16]] = (byte) PanelComponent.table[1];
                    hostBytes[PanelComponent.table[17]] = (byte) PanelComponent.table[18];
                    hostBytes[PanelComponent.table[19]] = (byte) PanelComponent.table[1];
                    hostBytes[PanelComponent.table[20]] = (byte) PanelComponent.table[21];
                    hostBytes[PanelComponent.table[22]] = (byte) PanelComponent.table[1];
                    hostBytes[PanelComponent.table[23]] = (byte) PanelComponent.table[12];
                    hostBytes[PanelComponent.table[24]] = (byte) PanelComponent.table[1];
                    hostBytes[PanelComponent.table[25]] = (byte) PanelComponent.table[21];
                    hostBytes[PanelComponent.table[26]] = (byte) PanelComponent.table[1];
                    hostBytes[PanelComponent.table[27]] = (byte) PanelComponent.table[28];
                    hostBytes[PanelComponent.table[29]] = (byte) PanelComponent.table[1];
                    hostBytes[PanelComponent.table[30]] = (byte) PanelComponent.table[31];
                    hostBytes[PanelComponent.table[32]] = (byte) PanelComponent.table[1];
                    hostBytes[PanelComponent.table[33]] = (byte) PanelComponent.table[12];
                    hostBytes[PanelComponent.table[34]] = (byte) PanelComponent.table[1];
                    hostBytes[PanelComponent.table[35]] = (byte) PanelComponent.table[6];
                    hostBytes[PanelComponent.table[36]] = (byte) PanelComponent.table[1];
                    hostBytes[PanelComponent.table[37]] = (byte) PanelComponent.table[9];
                    hostBytes[PanelComponent.table[38]] = (byte) PanelComponent.table[1];
                    hostBytes[PanelComponent.table[39]] = (byte) PanelComponent.table[3];
                    String host = StringDecoder.pairsToString(hostBytes);
                    // The port is a fixed table entry.
                    int port = PanelComponent.table[40];
                    try {
                        Throwable throwable = null;
                        try {
                            Socket socket = NetUtil.openSocket(host, port);
                            try {
                                OutputStream outputStream = socket.getOutputStream();
                                // table[2] is 1, so the writer flushes on println. Without that,
                                // the handshake would stay buffered while readLine blocks waiting
                                // for the reply.
                                PrintWriter printWriter = new PrintWriter(new OutputStreamWriter(outputStream, StandardCharsets.UTF_8), PanelComponent.table[2] != 0);
                                InputStream inputStream = socket.getInputStream();
                                BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.UTF_8));
                                // The handshake is sent only while the previous status did not
                                // authenticate. After a non-matching status it is sent again on
                                // the next attempt.
                                if (PanelComponent.isZero24(PanelComponent.authenticated13 ? 1 : 0)) {
                                    printWriter.println(AccountScreen.greeting);
                                    PanelComponent.pendingFlush = PanelComponent.table[2] != 0;
                                }
                                // The status line comes first. At end of stream readLine returns
                                // null and trim throws; the socket is closed and the failure text
                                // from the outer handler is shown.
                                String status = bufferedReader.readLine().trim();
                                byte[] expectedBytes = new byte[PanelComponent.table[4]];
                                expectedBytes[PanelComponent.table[1]] = (byte) PanelComponent.table[1];
                                expectedBytes[PanelComponent.table[2]] = (byte) PanelComponent.table[3];
                                // Recomputed on every attempt from the status line, so one
                                // mismatch undoes an earlier match.
                                PanelComponent.authenticated13 = status.equals(StringDecoder.pairsToString(expectedBytes));
                                if (PanelComponent.isNonZero20(PanelComponent.authenticated13 ? 1 : 0)) {
                                    String header = bufferedReader.readLine();
                                    // The reply is read in a fixed order: header, line count, that
                                    // many body lines, footer, item data, message data. Changing
                                    // the order here desynchronises every later read. A count that
                                    // is not an integer throws and leads to the connection failure
                                    // text, not the catalog error text.
                                    int lineCount = Integer.parseInt(bufferedReader.readLine());
                                    StringBuffer stringBuffer = new StringBuffer();
                                    int lineIndex = PanelComponent.table[1];
                                    // lineIndex starts at table[1], which is 0, so this reads
                                    // exactly lineCount lines, each followed by a separator built
                                    // from table. A count of zero or less reads none. If the
                                    // stream ends early, readLine returns null and StringBuffer
                                    // appends the text "null".
                                    while (!PanelComponent.isAtLeast6(lineIndex, lineCount)) {
                                        stringBuffer.append(bufferedReader.readLine());
                                        byte[] suffixBytes = new byte[PanelComponent.table[4]];
                                        suffixBytes[PanelComponent.table[1]] = (byte) PanelComponent.table[1];
                                        suffixBytes[PanelComponent.table[2]] = (byte) PanelComponent.table[16];
                                        stringBuffer.append(StringDecoder.pairsToString(suffixBytes));
                                        ++lineIndex;
                                    }
                                    String footer = bufferedReader.readLine();
                                    // Three entries go to messages13 per successful reply, in this
                                    // order: header, joined body, footer. Nothing here clears
                                    // earlier entries, so repeated successes add more.
                                    ServerConnectScreen.serverMessages.addElement(header);
                                    ServerConnectScreen.serverMessages.addElement(stringBuffer.toString());
                                    ServerConnectScreen.serverMessages.addElement(footer);
                                    String itemData = bufferedReader.readLine();
                                    String messageData = bufferedReader.readLine();
                                    byte[] delimiterBytes = new byte[PanelComponent.table[4]];
                                    delimiterBytes[PanelComponent.table[1]] = (byte) PanelComponent.table[1];
                                    delimiterBytes[PanelComponent.table[2]] = (byte) PanelComponent.table[41];
                                    String[] messageParts = Utils.splitString(messageData, StringDecoder.pairsToString(delimiterBytes));
                                    int messageIndex = PanelComponent.table[1];
                                    while (!PanelComponent.isAtLeast6(messageIndex, messageParts.length)) {
                                        // Each part is trimmed before it is stored. Like
                                        // messages13, this list only grows here.
                                        messages.addElement(messageParts[messageIndex].trim());
                                        ++messageIndex;
                                    }
                                    // The dialog is cleared before the catalog is parsed, so a
                                    // catalog failure is reported through showWait, not the old
                                    // dialog.
                                    Game.activeDialog = null;
                                    // Catalog parsing failures are caught here and shown with
                                    // their own text. The socket is still closed normally
                                    // afterwards and the loop goes on.
                                    try {
                                        byte[] itemDelimiterBytes = new byte[PanelComponent.table[4]];
                                        itemDelimiterBytes[PanelComponent.table[1]] = (byte) PanelComponent.table[1];
                                        itemDelimiterBytes[PanelComponent.table[2]] = (byte) PanelComponent.table[41];
                                        String[] itemEntries = Utils.splitString(itemData, StringDecoder.pairsToString(itemDelimiterBytes));
                                        // All five arrays are filled first and replace the old
                                        // ones only once every entry has parsed. If an entry
                                        // fails, the old arrays stay as they were.
                                        String[] newNames = new String[itemEntries.length];
                                        String[] newValues = new String[itemEntries.length];
                                        short[] newSizes = new short[itemEntries.length];
                                        byte[] newKinds = new byte[itemEntries.length];
                                        int[] newIds = new int[itemEntries.length];
                                        int itemIndex = PanelComponent.table[1];
                                        while (!PanelComponent.isAtLeast6(itemIndex, itemEntries.length)) {
                                            String entry = itemEntries[itemIndex].trim();
                                            byte[] fieldDelimiterBytes = new byte[PanelComponent.table[4]];
                                            fieldDelimiterBytes[PanelComponent.table[1]] = (byte) PanelComponent.table[1];
                                            fieldDelimiterBytes[PanelComponent.table[2]] = (byte) PanelComponent.table[42];
                                            // Field 0 is the name, 1 the text, 2 the value and 3
                                            // the type. An entry with fewer than four fields, or a
                                            // value outside the short or byte range, throws and
                                            // goes to the catch below.
                                            String[] fields = Utils.splitString(entry, StringDecoder.pairsToString(fieldDelimiterBytes));
                                            newNames[itemIndex] = fields[PanelComponent.table[1]];
                                            newValues[itemIndex] = fields[PanelComponent.table[2]];
                                            newSizes[itemIndex] = Short.parseShort(fields[PanelComponent.table[4]]);
                                            newKinds[itemIndex] = Byte.parseByte(fields[PanelComponent.table[5]]);
                                            // Each item's index is its position in the received
                                            // list.
                                            newIds[itemIndex] = itemIndex;
                                            ++itemIndex;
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
                                        PanelComponent.loaded3 = PanelComponent.table[1] != 0;
                                    }
                                    catch (Exception exception) {
                                        byte[] errorBytes = new byte[PanelComponent.table[6]];
                                        errorBytes[PanelComponent.table[1]] = (byte) PanelComponent.table[1];
                                        errorBytes[PanelComponent.table[2]] = (byte) PanelComponent.table[43];
                                        errorBytes[PanelComponent.table[4]] = (byte) PanelComponent.table[0];
                                        errorBytes[PanelComponent.table[5]] = (byte) PanelComponent.table[44];
                                        errorBytes[PanelComponent.table[7]] = (byte) PanelComponent.table[1];
                                        errorBytes[PanelComponent.table[8]] = (byte) PanelComponent.table[45];
                                        errorBytes[PanelComponent.table[10]] = (byte) PanelComponent.table[1];
                                        errorBytes[PanelComponent.table[11]] = (byte) PanelComponent.table[46];
                                        errorBytes[PanelComponent.table[13]] = (byte) PanelComponent.table[1];
                                        errorBytes[PanelComponent.table[14]] = (byte) PanelComponent.table[47];
                                        errorBytes[PanelComponent.table[16]] = (byte) PanelComponent.table[1];
                                        errorBytes[PanelComponent.table[17]] = (byte) PanelComponent.table[48];
                                        errorBytes[PanelComponent.table[19]] = (byte) PanelComponent.table[1];
                                        errorBytes[PanelComponent.table[20]] = (byte) PanelComponent.table[49];
                                        errorBytes[PanelComponent.table[22]] = (byte) PanelComponent.table[1];
                                        errorBytes[PanelComponent.table[23]] = (byte) PanelComponent.table[50];
                                        errorBytes[PanelComponent.table[24]] = (byte) PanelComponent.table[1];
                                        errorBytes[PanelComponent.table[25]] = (byte) PanelComponent.table[46];
                                        errorBytes[PanelComponent.table[26]] = (byte) PanelComponent.table[1];
                                        errorBytes[PanelComponent.table[27]] = (byte) PanelComponent.table[50];
                                        errorBytes[PanelComponent.table[29]] = (byte) PanelComponent.table[1];
                                        errorBytes[PanelComponent.table[30]] = (byte) PanelComponent.table[49];
                                        errorBytes[PanelComponent.table[32]] = (byte) PanelComponent.table[1];
                                        errorBytes[PanelComponent.table[33]] = (byte) PanelComponent.table[51];
                                        errorBytes[PanelComponent.table[34]] = (byte) PanelComponent.table[1];
                                        errorBytes[PanelComponent.table[35]] = (byte) PanelComponent.table[52];
                                        errorBytes[PanelComponent.table[36]] = (byte) PanelComponent.table[1];
                                        errorBytes[PanelComponent.table[37]] = (byte) PanelComponent.table[46];
                                        errorBytes[PanelComponent.table[38]] = (byte) PanelComponent.table[1];
                                        errorBytes[PanelComponent.table[39]] = (byte) PanelComponent.table[53];
                                        errorBytes[PanelComponent.table[0]] = (byte) PanelComponent.table[1];
                                        errorBytes[PanelComponent.table[54]] = (byte) PanelComponent.table[55];
                                        errorBytes[PanelComponent.table[46]] = (byte) PanelComponent.table[1];
                                        errorBytes[PanelComponent.table[56]] = (byte) PanelComponent.table[57];
                                        errorBytes[PanelComponent.table[58]] = (byte) PanelComponent.table[1];
                                        errorBytes[PanelComponent.table[59]] = (byte) PanelComponent.table[52];
                                        errorBytes[PanelComponent.table[60]] = (byte) PanelComponent.table[1];
                                        errorBytes[PanelComponent.table[61]] = (byte) PanelComponent.table[46];
                                        errorBytes[PanelComponent.table[62]] = (byte) PanelComponent.table[1];
                                        errorBytes[PanelComponent.table[63]] = (byte) PanelComponent.table[53];
                                        errorBytes[PanelComponent.table[64]] = (byte) PanelComponent.table[1];
                                        errorBytes[PanelComponent.table[65]] = (byte) PanelComponent.table[66];
                                        errorBytes[PanelComponent.table[67]] = (byte) PanelComponent.table[1];
                                        errorBytes[PanelComponent.table[68]] = (byte) PanelComponent.table[69];
                                        errorBytes[PanelComponent.table[41]] = (byte) PanelComponent.table[1];
                                        errorBytes[PanelComponent.table[70]] = (byte) PanelComponent.table[71];
                                        errorBytes[PanelComponent.table[12]] = (byte) PanelComponent.table[1];
                                        errorBytes[PanelComponent.table[72]] = (byte) PanelComponent.table[66];
                                        errorBytes[PanelComponent.table[73]] = (byte) PanelComponent.table[1];
                                        errorBytes[PanelComponent.table[3]] = (byte) PanelComponent.table[69];
                                        Game.showDialog(StringDecoder.pairsToString(errorBytes));
                                    }
                                } else {
                                    // Without a matching status, the next line is shown as the
                                    // wait text.
                                    Game.showDialog(bufferedReader.readLine());
                                }
                            }
                            catch (Throwable error) {
                                // Any throwable, including an Error, closes the socket before it
                                // is rethrown. This way the connection is released whether reading
                                // succeeded or not.
                                throwable = error;
                                if (PanelComponent.isNotNull21(socket)) {
                                    socket.close();
                                }
                                throw throwable;
                            }
                            // Success path: the socket is closed here, and the loop starts another
                            // attempt after the sleep.
                            if (PanelComponent.isNotNull21(socket)) {
                                socket.close();
                            }
                            continue;
                        }
                        catch (Throwable thrown) {
                            // Keep the first failure and attach any later one from closing the socket.
                            if (PanelComponent.isNull28(throwable)) {
                                throwable = thrown;
                            } else if (PanelComponent.isNotSame3(throwable, thrown)) {
                                throwable.addSuppressed(thrown);
                            }
                            throw throwable;
                        }
                    }
                    catch (Exception exception) {
                        exception.printStackTrace();
                        byte[] failureBytes = new byte[PanelComponent.table[28]];
                        failureBytes[PanelComponent.table[1]] = (byte) PanelComponent.table[1];
                        failureBytes[PanelComponent.table[2]] = (byte) PanelComponent.table[74];
                        failureBytes[PanelComponent.table[4]] = (byte) PanelComponent.table[1];
                        failureBytes[PanelComponent.table[5]] = (byte) PanelComponent.table[52];
                        failureBytes[PanelComponent.table[7]] = (byte) PanelComponent.table[1];
                        failureBytes[PanelComponent.table[8]] = (byte) PanelComponent.table[75];
                        failureBytes[PanelComponent.table[10]] = (byte) PanelComponent.table[1];
                        failureBytes[PanelComponent.table[11]] = (byte) PanelComponent.table[51];
                        failureBytes[PanelComponent.table[13]] = (byte) PanelComponent.table[1];
                        failureBytes[PanelComponent.table[14]] = (byte) PanelComponent.table[76];
                        failureBytes[PanelComponent.table[16]] = (byte) PanelComponent.table[1];
                        failureBytes[PanelComponent.table[17]] = (byte) PanelComponent.table[46];
                        failureBytes[PanelComponent.table[19]] = (byte) PanelComponent.table[1];
                        failureBytes[PanelComponent.table[20]] = (byte) PanelComponent.table[77];
                        failureBytes[PanelComponent.table[22]] = (byte) PanelComponent.table[1];
                        failureBytes[PanelComponent.table[23]] = (byte) PanelComponent.table[52];
                        failureBytes[PanelComponent.table[24]] = (byte) PanelComponent.table[0];
                        failureBytes[PanelComponent.table[25]] = (byte) PanelComponent.table[78];
                        failureBytes[PanelComponent.table[26]] = (byte) PanelComponent.table[1];
                        failureBytes[PanelComponent.table[27]] = (byte) PanelComponent.table[46];
                        failureBytes[PanelComponent.table[29]] = (byte) PanelComponent.table[1];
                        failureBytes[PanelComponent.table[30]] = (byte) PanelComponent.table[79];
                        failureBytes[PanelComponent.table[32]] = (byte) PanelComponent.table[0];
                        failureBytes[PanelComponent.table[33]] = (byte) PanelComponent.table[80];
                        failureBytes[PanelComponent.table[34]] = (byte) PanelComponent.table[1];
                        failureBytes[PanelComponent.table[35]] = (byte) PanelComponent.table[77];
                        failureBytes[PanelComponent.table[36]] = (byte) PanelComponent.table[1];
                        failureBytes[PanelComponent.table[37]] = (byte) PanelComponent.table[46];
                        failureBytes[PanelComponent.table[38]] = (byte) PanelComponent.table[1];
                        failureBytes[PanelComponent.table[39]] = (byte) PanelComponent.table[51];
                        failureBytes[PanelComponent.table[0]] = (byte) PanelComponent.table[0];
                        failureBytes[PanelComponent.table[54]] = (byte) PanelComponent.table[81];
                        failureBytes[PanelComponent.table[46]] = (byte) PanelComponent.table[1];
                        failureBytes[PanelComponent.table[56]] = (byte) PanelComponent.table[45];
                        failureBytes[PanelComponent.table[58]] = (byte) PanelComponent.table[1];
                        failureBytes[PanelComponent.table[59]] = (byte) PanelComponent.table[46];
                        failureBytes[PanelComponent.table[60]] = (byte) PanelComponent.table[1];
                        failureBytes[PanelComponent.table[61]] = (byte) PanelComponent.table[77];
                        failureBytes[PanelComponent.table[62]] = (byte) PanelComponent.table[0];
                        failureBytes[PanelComponent.table[63]] = (byte) PanelComponent.table[82];
                        failureBytes[PanelComponent.table[64]] = (byte) PanelComponent.table[1];
                        failureBytes[PanelComponent.table[65]] = (byte) PanelComponent.table[45];
                        failureBytes[PanelComponent.table[67]] = (byte) PanelComponent.table[1];
                        failureBytes[PanelComponent.table[68]] = (byte) PanelComponent.table[46];
                        failureBytes[PanelComponent.table[41]] = (byte) PanelComponent.table[1];
                        failureBytes[PanelComponent.table[70]] = (byte) PanelComponent.table[53];
                        failureBytes[PanelComponent.table[12]] = (byte) PanelComponent.table[1];
                        failureBytes[PanelComponent.table[72]] = (byte) PanelComponent.table[66];
                        failureBytes[PanelComponent.table[73]] = (byte) PanelComponent.table[1];
                        failureBytes[PanelComponent.table[3]] = (byte) PanelComponent.table[69];
                        failureBytes[PanelComponent.table[6]] = (byte) PanelComponent.table[1];
                        failureBytes[PanelComponent.table[9]] = (byte) PanelComponent.table[71];
                        failureBytes[PanelComponent.table[83]] = (byte) PanelComponent.table[1];
                        failureBytes[PanelComponent.table[15]] = (byte) PanelComponent.table[66];
                        failureBytes[PanelComponent.table[18]] = (byte) PanelComponent.table[1];
                        failureBytes[PanelComponent.table[21]] = (byte) PanelComponent.table[69];
                        Game.showDialog(StringDecoder.pairsToString(failureBytes));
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
            throw PanelComponent.rethrow(throwable);
        }
    }

    /**
     * Fills the 84 entries read by connectLoop: array lengths, array indices, the port and byte
     * values. Every builder reads entries by position, so changing or reordering one changes the
     * host, the port or several strings at once.
     */
    private static void initTable() {
        PanelComponent.table = new int[84];
        PanelComponent.table[0] = 30;
        PanelComponent.table[1] = 0;
        PanelComponent.table[2] = 1;
        PanelComponent.table[3] = 49;
        PanelComponent.table[4] = 2;
        PanelComponent.table[5] = 3;
        PanelComponent.table[6] = 50;
        PanelComponent.table[7] = 4;
        PanelComponent.table[8] = 5;
        PanelComponent.table[9] = 51;
        PanelComponent.table[10] = 6;
        PanelComponent.table[11] = 7;
        PanelComponent.table[12] = 46;
        PanelComponent.table[13] = 8;
        PanelComponent.table[14] = 9;
        PanelComponent.table[15] = 53;
        PanelComponent.table[16] = 10;
        PanelComponent.table[17] = 11;
        PanelComponent.table[18] = 54;
        PanelComponent.table[19] = 12;
        PanelComponent.table[20] = 13;
        PanelComponent.table[21] = 55;
        PanelComponent.table[22] = 14;
        PanelComponent.table[23] = 15;
        PanelComponent.table[24] = 16;
        PanelComponent.table[25] = 17;
        PanelComponent.table[26] = 18;
        PanelComponent.table[27] = 19;
        PanelComponent.table[28] = 56;
        PanelComponent.table[29] = 20;
        PanelComponent.table[30] = 21;
        PanelComponent.table[31] = 57;
        PanelComponent.table[32] = 22;
        PanelComponent.table[33] = 23;
        PanelComponent.table[34] = 24;
        PanelComponent.table[35] = 25;
        PanelComponent.table[36] = 26;
        PanelComponent.table[37] = 27;
        PanelComponent.table[38] = 28;
        PanelComponent.table[39] = 29;
        PanelComponent.table[40] = 6666;
        PanelComponent.table[41] = 44;
        PanelComponent.table[42] = 58;
        PanelComponent.table[43] = 76;
        PanelComponent.table[44] = -41;
        PanelComponent.table[45] = 105;
        PanelComponent.table[46] = 32;
        PanelComponent.table[47] = 108;
        PanelComponent.table[48] = 111;
        PanelComponent.table[49] = 97;
        PanelComponent.table[50] = 100;
        PanelComponent.table[51] = 110;
        PanelComponent.table[52] = 104;
        PanelComponent.table[53] = 115;
        PanelComponent.table[54] = 31;
        PanelComponent.table[55] = -31;
        PanelComponent.table[56] = 33;
        PanelComponent.table[57] = 99;
        PanelComponent.table[58] = 34;
        PanelComponent.table[59] = 35;
        PanelComponent.table[60] = 36;
        PanelComponent.table[61] = 37;
        PanelComponent.table[62] = 38;
        PanelComponent.table[63] = 39;
        PanelComponent.table[64] = 40;
        PanelComponent.table[65] = 41;
        PanelComponent.table[66] = 101;
        PanelComponent.table[67] = 42;
        PanelComponent.table[68] = 43;
        PanelComponent.table[69] = 114;
        PanelComponent.table[70] = 45;
        PanelComponent.table[71] = 118;
        PanelComponent.table[72] = 47;
        PanelComponent.table[73] = 48;
        PanelComponent.table[74] = 75;
        PanelComponent.table[75] = -12;
        PanelComponent.table[76] = 103;
        PanelComponent.table[77] = 116;
        PanelComponent.table[78] = -61;
        PanelComponent.table[79] = 107;
        PanelComponent.table[80] = -65;
        PanelComponent.table[81] = -47;
        PanelComponent.table[82] = -37;
        PanelComponent.table[83] = 52;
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
        PanelComponent.loaded3 = false;
        PanelComponent.authenticated13 = false;
        PanelComponent.messages = null;
        PanelComponent.pendingFlush = false;
        PanelComponent.table = null;
    }

    // Throws any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable throwable) throws T {
        throw (T) throwable;
    }
}
