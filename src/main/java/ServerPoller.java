/*
 * Polls a fixed server in a loop and loads a block of messages, an item list and a table of
 * entries from its reply; it also holds static lookup tables that are built when the class loads.
 * The static initializer runs cinitclone, which fills constants through initConstants and then
 * derives the limit fields, dependencyTable, valueTable and a fresh itemList from it. While
 * polling is set, pollServer waits, connects and sends ClientInfo.handshake until a reply is
 * accepted. It then reads messages into MessageBoard.messages, items into itemList and entries
 * into EntryTable, and refreshes the game. Failures go to Game.setError and the loop tries again;
 * clears resets every static field, including constants, so cinitclone must run again before the
 * tables or pollServer are used.
 */
import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

/**
 * All state is static, so the program has one poll loop and one set of tables; cinitclone,
 * pollServer and clears each write these fields directly.
 */
public final class ServerPoller {
    /**
     * Number of rows in dependencyTable and of entries in valueTable; cinitclone reads it from
     * constants[0], the same value it uses to size both arrays.
     */
    public static int tableSize;
    /**
     * firstLimit through fifthLimit are copied from constants[1] to constants[5]; this class
     * assigns them but never reads them back, and clears sets them to zero.
     */
    public static int firstLimit;
    public static int secondLimit;
    public static int thirdLimit;
    public static int fourthLimit;
    public static int fifthLimit;
    /**
     * smallStep and largeStep hold constants[6] and constants[7], which cinitclone also uses as a
     * column index and as a row index when it fills dependencyTable.
     */
    public static int smallStep;
    public static int largeStep;
    /**
     * Table of rows built by cinitclone; each filled row has constants[9] slots and four written
     * columns, rows at constants[8] and constants[11] are fresh unwritten arrays, and any row
     * index that is never assigned stays null.
     */
    public static int[][] dependencyTable;
    /**
     * Values indexed like the rows of dependencyTable and sized by tableSize; any index that
     * cinitclone does not write keeps the default 0.
     */
    public static int[] valueTable;
    /**
     * Loop condition for pollServer; it is read only at the top of each pass, so a change takes
     * effect after the current sleep and connection finish.
     */
    public static boolean polling;
    /**
     * Result of the last reply check, kept across passes, so the handshake is written only while
     * the previous reply was not accepted.
     */
    public static boolean accepted;
    /**
     * Receives the items of each accepted reply; pollServer only appends, so items from several
     * accepted replies pile up until cinitclone builds a new list.
     */
    public static StringList itemList;
    /**
     * While false, each pass first calls Game.onIdle; pollServer assigns it only right after
     * writing the handshake.
     */
    public static boolean handshakeSent;
    /**
     * Source of every size, index, byte value and count used in this class; initConstants fills it
     * and clears sets it to null, so nothing here works between a clears call and the next
     * cinitclone.
     */
    private static int[] constants;

    static {
        Static.regClass(37);
        // Because the tables are built in the static initializer, they exist the first time any
        // member is touched; cinitclone is public, so the same build can run again after clears.
        cinitclone();
    }

    public static void cinitclone() {
        // initConstants must come first, because every line below reads constants, which is null
        // before it runs and after clears.
        initConstants();
        tableSize = constants[0];
        firstLimit = constants[1];
        secondLimit = constants[2];
        thirdLimit = constants[3];
        fourthLimit = constants[4];
        fifthLimit = constants[5];
        smallStep = constants[6];
        largeStep = constants[7];
        // Only the outer array is created here; each row is built as its own array, filled, and
        // then stored at its index.
        int[][] table = new int[constants[0]][];
        table[constants[8]] = new int[constants[9]];
        int row1Index = constants[10];
        int[] row1 = new int[constants[9]];
        // Every filled row writes the same four columns, constants[8], [10], [11] and [6]; the
        // other slots of a row keep 0.
        row1[constants[8]] = constants[10];
        row1[constants[10]] = constants[10];
        row1[constants[11]] = constants[10];
        row1[constants[6]] = constants[10];
        table[row1Index] = row1;
        table[constants[11]] = new int[constants[9]];
        int row3Index = constants[6];
        int[] row3 = new int[constants[9]];
        row3[constants[8]] = constants[11];
        row3[constants[10]] = constants[11];
        row3[constants[11]] = constants[11];
        row3[constants[6]] = constants[11];
        table[row3Index] = row3;
        int row4Index = constants[9];
        int[] row4 = new int[constants[9]];
        row4[constants[8]] = constants[6];
        row4[constants[10]] = constants[6];
        row4[constants[11]] = constants[6];
        row4[constants[6]] = constants[6];
        table[row4Index] = row4;
        int row5Index = constants[12];
        int[] row5 = new int[constants[9]];
        row5[constants[8]] = constants[9];
        row5[constants[10]] = constants[13];
        row5[constants[11]] = constants[13];
        row5[constants[6]] = constants[9];
        table[row5Index] = row5;
        int row6Index = constants[7];
        int[] row6 = new int[constants[9]];
        row6[constants[8]] = constants[12];
        row6[constants[10]] = constants[12];
        row6[constants[11]] = constants[12];
        row6[constants[6]] = constants[13];
        table[row6Index] = row6;
        int row7Index = constants[14];
        int[] row7 = new int[constants[9]];
        row7[constants[8]] = constants[7];
        row7[constants[10]] = constants[7];
        row7[constants[11]] = constants[7];
        row7[constants[6]] = constants[12];
        table[row7Index] = row7;
        int row8Index = constants[15];
        int[] row8 = new int[constants[9]];
        row8[constants[8]] = constants[14];
        row8[constants[10]] = constants[14];
        row8[constants[11]] = constants[13];
        row8[constants[6]] = constants[13];
        table[row8Index] = row8;
        int row9Index = constants[16];
        int[] row9 = new int[constants[9]];
        row9[constants[8]] = constants[15];
        row9[constants[10]] = constants[15];
        row9[constants[11]] = constants[15];
        row9[constants[6]] = constants[14];
        table[row9Index] = row9;
        int row10Index = constants[17];
        int[] row10 = new int[constants[9]];
        row10[constants[8]] = constants[16];
        row10[constants[10]] = constants[13];
        row10[constants[11]] = constants[13];
        row10[constants[6]] = constants[15];
        table[row10Index] = row10;
        int row11Index = constants[18];
        int[] row11 = new int[constants[9]];
        row11[constants[8]] = constants[17];
        row11[constants[10]] = constants[13];
        row11[constants[11]] = constants[13];
        row11[constants[6]] = constants[16];
        table[row11Index] = row11;
        int row12Index = constants[19];
        int[] row12 = new int[constants[9]];
        row12[constants[8]] = constants[18];
        row12[constants[10]] = constants[13];
        row12[constants[11]] = constants[13];
        row12[constants[6]] = constants[13];
        table[row12Index] = row12;
        int row13Index = constants[20];
        int[] row13 = new int[constants[9]];
        row13[constants[8]] = constants[20];
        row13[constants[10]] = constants[20];
        row13[constants[11]] = constants[13];
        row13[constants[6]] = constants[13];
        table[row13Index] = row13;
        int row14Index = constants[21];
        int[] row14 = new int[constants[9]];
        row14[constants[8]] = constants[21];
        row14[constants[10]] = constants[21];
        row14[constants[11]] = constants[21];
        row14[constants[6]] = constants[13];
        table[row14Index] = row14;
        int row15Index = constants[22];
        int[] row15 = new int[constants[9]];
        row15[constants[8]] = constants[22];
        row15[constants[10]] = constants[22];
        row15[constants[11]] = constants[13];
        row15[constants[6]] = constants[13];
        table[row15Index] = row15;
        int row16Index = constants[23];
        int[] row16 = new int[constants[9]];
        row16[constants[8]] = constants[23];
        row16[constants[10]] = constants[23];
        row16[constants[11]] = constants[23];
        row16[constants[6]] = constants[13];
        table[row16Index] = row16;
        // The finished table is published in one assignment, after every row is in place.
        dependencyTable = table;
        // Sized like dependencyTable, so the same index works in both arrays.
        int[] values = new int[constants[0]];
        values[constants[8]] = constants[24];
        values[constants[10]] = constants[25];
        values[constants[11]] = constants[26];
        values[constants[6]] = constants[27];
        // Indexes constants[6] and constants[9] get the same value, constants[27], and
        // constants[18] and constants[19] share constants[32] below.
        values[constants[9]] = constants[27];
        values[constants[7]] = constants[28];
        values[constants[14]] = constants[29];
        values[constants[15]] = constants[30];
        values[constants[16]] = constants[31];
        values[constants[18]] = constants[32];
        values[constants[19]] = constants[32];
        values[constants[21]] = constants[33];
        values[constants[22]] = constants[34];
        values[constants[23]] = constants[35];
        valueTable = values;
        // Each call builds a new empty list and drops whatever pollServer had appended before.
        itemList = new StringList();
    }

    // Connects to the server again and again while polling is set, until the entry data has been loaded.
    public static void pollServer() {
        "".length();
        if (null != null) {
            return;
        }
        // The flag is tested only here, so setting polling to false stops the loop at the start of
        // the next pass, not in the middle of one.
        while (polling) {
            try {
                // Until a handshake has gone out, each pass calls Game.onIdle before it waits.
                if (!handshakeSent) {
                    Game.onIdle();
                }
                // The wait comes before every connection, including the first, so each pass lasts
                // at least 3120 milliseconds.
                Thread.sleep(3120L);
                // The host name is packed from this byte array, of length constants[36], by
                // ByteStrings.packBytesAsChars, and it is rebuilt on every pass.
                byte[] hostBytes = new byte[constants[36]];
                hostBytes[constants[8]] = (byte) constants[8];
                hostBytes[constants[10]] = (byte) constants[37];
                hostBytes[constants[11]] = (byte) constants[8];
                hostBytes[constants[6]] = (byte) constants[38];
                hostBytes[constants[9]] = (byte) constants[8];
                hostBytes[constants[12]] = (byte) constants[39];
                hostBytes[constants[7]] = (byte) constants[8];
                hostBytes[constants[14]] = (byte) constants[40];
                hostBytes[constants[15]] = (byte) constants[8];
                hostBytes[constants[16]] = (byte) constants[41];
                hostBytes[constants[17]] = (byte) constants[8];
                hostBytes[constants[18]] = (byte) constants[42];
                hostBytes[constants[19]] = (byte) constants[8];
                hostBytes[constants[20]] = (byte) constants[43];
                hostBytes[constants[21]] = (byte) constants[8];
                hostBytes[constants[22]] = (byte) constants[40];
                hostBytes[constants[23]] = (byte) constants[8];
                hostBytes[constants[0]] = (byte) constants[43];
                hostBytes[constants[44]] = (byte) constants[8];
                hostBytes[constants[45]] = (byte) constants[46];
                hostBytes[constants[1]] = (byte) constants[8];
                hostBytes[constants[47]] = (byte) constants[48];
                hostBytes[constants[49]] = (byte) constants[8];
                hostBytes[constants[50]] = (byte) constants[40];
                hostBytes[constants[2]] = (byte) constants[8];
                hostBytes[constants[51]] = (byte) constants[38];
                hostBytes[constants[52]] = (byte) constants[8];
                hostBytes[constants[53]] = (byte) constants[39];
                hostBytes[constants[54]] = (byte) constants[8];
                hostBytes[constants[55]] = (byte) constants[37];
                String host = ByteStrings.packBytesAsChars(hostBytes);
                // The port is taken directly from constants[56].
                int port = constants[56];
                try {
                    // try-with-resources closes the socket on every way out of this block: a
                    // normal end, break response, or an exception.
                    try (Socket socket = Connections.openSocket(host, port)) {
                        // This block has a label so that a failed entry parse can skip the rest of
                        // the reply handling with break response and still close the socket.
                        response: {
                            OutputStream outputStream = socket.getOutputStream();
                            // The second argument is PrintWriter's autoFlush flag; when it is set,
                            // println sends the handshake right away, and without it the line
                            // could stay in the buffer while readLine below waits for a reply.
                            PrintWriter writer = new PrintWriter(new OutputStreamWriter(outputStream,
                                    StandardCharsets.UTF_8), constants[10] != 0);
                            InputStream inputStream = socket.getInputStream();
                            BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream,
                                    StandardCharsets.UTF_8));
                            // The handshake is written only while the previous reply was not
                            // accepted; after an accepted reply, the next pass only reads.
                            if (!accepted) {
                                writer.println(ClientInfo.handshake);
                                handshakeSent = constants[10] != 0;
                            }
                            // readLine returns null when the server closes the stream, so trim
                            // then throws NullPointerException, and the connectionError handler
                            // reports it like a failed connection.
                            String reply = reader.readLine().trim();
                            byte[] acceptedReplyBytes = new byte[constants[11]];
                            acceptedReplyBytes[constants[8]] = (byte) constants[8];
                            acceptedReplyBytes[constants[10]] = (byte) constants[37];
                            // accepted is computed again from each reply, so a later reply that
                            // does not match clears it, and the handshake is sent again on the
                            // next pass.
                            accepted = reply.equals(ByteStrings.packBytesAsChars(acceptedReplyBytes));
                            if (accepted) {
                                // An accepted reply is read in this order: a header line, a line
                                // count, that many body lines, a footer line, an entry line and an
                                // item line.
                                String header = reader.readLine();
                                // A count that is not a number throws NumberFormatException, which
                                // the connectionError handler catches; a count of zero or less
                                // skips the loop and leaves the body empty.
                                int lineCount = Integer.parseInt(reader.readLine());
                                StringBuffer body = new StringBuffer();
                                int lineIndex = constants[8];
                                "".length();
                                if (" ".length() << (" ".length() << " ".length()) < 0) {
                                    return;
                                }
                                for (; lineIndex < lineCount; lineIndex++) {
                                    // Each body line is followed by a separator packed from
                                    // lineSeparatorBytes, so lineCount 2 with lines a and b gives
                                    // a, separator, b, separator; a null line at end of stream is
                                    // appended as the text null.
                                    StringBuffer appended = body.append(reader.readLine());
                                    byte[] lineSeparatorBytes = new byte[constants[11]];
                                    lineSeparatorBytes[constants[8]] = (byte) constants[8];
                                    lineSeparatorBytes[constants[10]] = (byte) constants[17];
                                    appended.append(ByteStrings.packBytesAsChars(lineSeparatorBytes));
                                    "".length();
                                }
                                String footer = reader.readLine();
                                // Header, body and footer are added as three separate elements in
                                // that order, before any entry is parsed, so they stay even if
                                // parsing fails.
                                MessageBoard.messages.addElement(header);
                                MessageBoard.messages.addElement(body.toString());
                                MessageBoard.messages.addElement(footer);
                                // The entry line is read before the item line but handled after
                                // it, so the items are stored even when the entries later fail.
                                String entryLine = reader.readLine();
                                String itemLine = reader.readLine();
                                byte[] itemSeparatorBytes = new byte[constants[11]];
                                itemSeparatorBytes[constants[8]] = (byte) constants[8];
                                itemSeparatorBytes[constants[10]] = (byte) constants[57];
                                String[] items = TextUtil.split(itemLine,
                                        ByteStrings.packBytesAsChars(itemSeparatorBytes));
                                int itemIndex = constants[8];
                                "".length();
                                if (" ".length() << " ".length() != " ".length() << " ".length()) {
                                    return;
                                }
                                for (; itemIndex < items.length; itemIndex++) {
                                    // Each item is trimmed before it is appended to itemList.
                                    itemList.addElement(items[itemIndex].trim());
                                }
                                // Game.selection is cleared before parsing starts, so it stays
                                // null even when the entries then fail to parse.
                                Game.selection = null;
                                try {
                                    byte[] entrySeparatorBytes = new byte[constants[11]];
                                    entrySeparatorBytes[constants[8]] = (byte) constants[8];
                                    entrySeparatorBytes[constants[10]] = (byte) constants[57];
                                    // Entries are split on text packed from the same two bytes as
                                    // the items, built from constants[8] and constants[57].
                                    String[] entries = TextUtil.split(entryLine,
                                            ByteStrings.packBytesAsChars(entrySeparatorBytes));
                                    // All five arrays are filled at the same length and replace
                                    // the old ones only once every entry has parsed. If an entry
                                    // fails, the old arrays stay as they were.
                                    String[] newLabels = new String[entries.length];
                                    String[] newDetails = new String[entries.length];
                                    short[] newShortValues = new short[entries.length];
                                    byte[] newByteValues = new byte[entries.length];
                                    int[] newOrder = new int[entries.length];
                                    int entryIndex = constants[8];
                                    "".length();
                                    if (" ".length() << (" ".length() << " ".length())
                                            <= " ".length() << " ".length()) {
                                        return;
                                    }
                                    for (; entryIndex < entries.length; entryIndex++) {
                                        // Each entry is trimmed and then split on a second
                                        // separator built from constants[58]; four fields are read
                                        // by position, at indexes constants[8], [10], [11] and
                                        // [6].
                                        String entry = entries[entryIndex].trim();
                                        byte[] fieldSeparatorBytes = new byte[constants[11]];
                                        fieldSeparatorBytes[constants[8]] = (byte) constants[8];
                                        fieldSeparatorBytes[constants[10]] = (byte) constants[58];
                                        String[] fields = TextUtil.split(entry,
                                                ByteStrings.packBytesAsChars(fieldSeparatorBytes));
                                        // An entry with too few fields throws
                                        // ArrayIndexOutOfBoundsException here; the parseError
                                        // handler catches it and EntryTable is left untouched.
                                        newLabels[entryIndex] = fields[constants[8]];
                                        newDetails[entryIndex] = fields[constants[10]];
                                        // Short.parseShort accepts -32768 to 32767 and
                                        // Byte.parseByte accepts -128 to 127; a text such as 300
                                        // in the byte field throws NumberFormatException, and the
                                        // whole batch is dropped.
                                        newShortValues[entryIndex] = Short.parseShort(fields[constants[11]]);
                                        newByteValues[entryIndex] = Byte.parseByte(fields[constants[6]]);
                                        // The order array starts as the identity mapping, so three
                                        // entries give 0, 1, 2.
                                        newOrder[entryIndex] = entryIndex;
                                    }
                                    EntryTable.labels = newLabels;
                                    EntryTable.details = newDetails;
                                    EntryTable.shortValues = newShortValues;
                                    EntryTable.byteValues = newByteValues;
                                    EntryTable.order = newOrder;
                                    // rebuild runs only after all five arrays have been replaced,
                                    // and ViewState.update, Game.reload and the menu refresh come
                                    // after it, so each of these steps sees the new entries.
                                    EntryTable.rebuild();
                                    ViewState.update();
                                    Game.reload();
                                    Game.menu.refresh();
                                    // polling becomes whether constants[8] is nonzero; if that is
                                    // false, the while test fails and pollServer returns after
                                    // this pass. A parse failure skips this line, so polling keeps
                                    // its value and the loop tries again.
                                    polling = constants[8] != 0;
                                } catch (Exception parseError) {
                                    // The error text is packed from this fixed byte array, so it
                                    // carries no detail from the exception that was caught.
                                    byte[] parseErrorBytes = new byte[constants[38]];
                                    parseErrorBytes[constants[8]] = (byte) constants[8];
                                    parseErrorBytes[constants[10]] = (byte) constants[59];
                                    parseErrorBytes[constants[11]] = (byte) constants[36];
                                    parseErrorBytes[constants[6]] = (byte) constants[60];
                                    parseErrorBytes[constants[9]] = (byte) constants[8];
                                    parseErrorBytes[constants[12]] = (byte) constants[61];
                                    parseErrorBytes[constants[7]] = (byte) constants[8];
                                    parseErrorBytes[constants[14]] = (byte) constants[62];
                                    parseErrorBytes[constants[15]] = (byte) constants[8];
                                    parseErrorBytes[constants[16]] = (byte) constants[63];
                                    parseErrorBytes[constants[17]] = (byte) constants[8];
                                    parseErrorBytes[constants[18]] = (byte) constants[64];
                                    parseErrorBytes[constants[19]] = (byte) constants[8];
                                    parseErrorBytes[constants[20]] = (byte) constants[65];
                                    parseErrorBytes[constants[21]] = (byte) constants[8];
                                    parseErrorBytes[constants[22]] = (byte) constants[66];
                                    parseErrorBytes[constants[23]] = (byte) constants[8];
                                    parseErrorBytes[constants[0]] = (byte) constants[62];
                                    parseErrorBytes[constants[44]] = (byte) constants[8];
                                    parseErrorBytes[constants[45]] = (byte) constants[66];
                                    parseErrorBytes[constants[1]] = (byte) constants[8];
                                    parseErrorBytes[constants[47]] = (byte) constants[65];
                                    parseErrorBytes[constants[49]] = (byte) constants[8];
                                    parseErrorBytes[constants[50]] = (byte) constants[67];
                                    parseErrorBytes[constants[2]] = (byte) constants[8];
                                    parseErrorBytes[constants[51]] = (byte) constants[68];
                                    parseErrorBytes[constants[52]] = (byte) constants[8];
                                    parseErrorBytes[constants[53]] = (byte) constants[62];
                                    parseErrorBytes[constants[54]] = (byte) constants[8];
                                    parseErrorBytes[constants[55]] = (byte) constants[69];
                                    parseErrorBytes[constants[36]] = (byte) constants[8];
                                    parseErrorBytes[constants[70]] = (byte) constants[71];
                                    parseErrorBytes[constants[62]] = (byte) constants[8];
                                    parseErrorBytes[constants[3]] = (byte) constants[72];
                                    parseErrorBytes[constants[73]] = (byte) constants[8];
                                    parseErrorBytes[constants[74]] = (byte) constants[68];
                                    parseErrorBytes[constants[4]] = (byte) constants[8];
                                    parseErrorBytes[constants[75]] = (byte) constants[62];
                                    parseErrorBytes[constants[76]] = (byte) constants[8];
                                    parseErrorBytes[constants[77]] = (byte) constants[69];
                                    parseErrorBytes[constants[5]] = (byte) constants[8];
                                    parseErrorBytes[constants[78]] = (byte) constants[79];
                                    parseErrorBytes[constants[80]] = (byte) constants[8];
                                    parseErrorBytes[constants[81]] = (byte) constants[82];
                                    parseErrorBytes[constants[57]] = (byte) constants[8];
                                    parseErrorBytes[constants[83]] = (byte) constants[84];
                                    parseErrorBytes[constants[40]] = (byte) constants[8];
                                    parseErrorBytes[constants[85]] = (byte) constants[79];
                                    parseErrorBytes[constants[86]] = (byte) constants[8];
                                    parseErrorBytes[constants[37]] = (byte) constants[82];
                                    Game.setError(ByteStrings.packBytesAsChars(parseErrorBytes));
                                    "".length();
                                    if (" ".length() == 0) {
                                        return;
                                    }
                                    // After the error is reported, break response leaves the reply
                                    // block; the socket closes and the pass ends like a normal
                                    // one.
                                    break response;
                                }
                                "".length();
                                if ("   ".length() == " ".length() << " ".length()) {
                                    return;
                                }
                            } else {
                                // A rejected reply is followed by one more line, which is shown as
                                // the error text; a null at end of stream is passed on unchanged.
                                Game.setError(reader.readLine());
                            }
                        }
                    }
                    "".length();
                    if (" ".length() >= " ".length() << " ".length()) {
                        return;
                    }
                    continue;
                } catch (Exception connectionError) {
                    // This handler catches anything thrown while connecting, reading or parsing
                    // the count, including the NullPointerException from a closed stream; the
                    // stack trace goes to standard error, and a fixed message packed from
                    // connectionErrorBytes goes to Game.setError.
                    connectionError.printStackTrace();
                    byte[] connectionErrorBytes = new byte[constants[46]];
                    connectionErrorBytes[constants[8]] = (byte) constants[8];
                    connectionErrorBytes[constants[10]] = (byte) constants[87];
                    connectionErrorBytes[constants[11]] = (byte) constants[8];
                    connectionErrorBytes[constants[6]] = (byte) constants[68];
                    connectionErrorBytes[constants[9]] = (byte) constants[8];
                    connectionErrorBytes[constants[12]] = (byte) constants[88];
                    connectionErrorBytes[constants[7]] = (byte) constants[8];
                    connectionErrorBytes[constants[14]] = (byte) constants[67];
                    connectionErrorBytes[constants[15]] = (byte) constants[8];
                    connectionErrorBytes[constants[16]] = (byte) constants[89];
                    connectionErrorBytes[constants[17]] = (byte) constants[8];
                    connectionErrorBytes[constants[18]] = (byte) constants[62];
                    connectionErrorBytes[constants[19]] = (byte) constants[8];
                    connectionErrorBytes[constants[20]] = (byte) constants[90];
                    connectionErrorBytes[constants[21]] = (byte) constants[8];
                    connectionErrorBytes[constants[22]] = (byte) constants[68];
                    connectionErrorBytes[constants[23]] = (byte) constants[36];
                    connectionErrorBytes[constants[0]] = (byte) constants[91];
                    connectionErrorBytes[constants[44]] = (byte) constants[8];
                    connectionErrorBytes[constants[45]] = (byte) constants[62];
                    connectionErrorBytes[constants[1]] = (byte) constants[8];
                    connectionErrorBytes[constants[47]] = (byte) constants[92];
                    connectionErrorBytes[constants[49]] = (byte) constants[36];
                    connectionErrorBytes[constants[50]] = (byte) constants[93];
                    connectionErrorBytes[constants[2]] = (byte) constants[8];
                    connectionErrorBytes[constants[51]] = (byte) constants[90];
                    connectionErrorBytes[constants[52]] = (byte) constants[8];
                    connectionErrorBytes[constants[53]] = (byte) constants[62];
                    connectionErrorBytes[constants[54]] = (byte) constants[8];
                    connectionErrorBytes[constants[55]] = (byte) constants[67];
                    connectionErrorBytes[constants[36]] = (byte) constants[36];
                    connectionErrorBytes[constants[70]] = (byte) constants[94];
                    connectionErrorBytes[constants[62]] = (byte) constants[8];
                    connectionErrorBytes[constants[3]] = (byte) constants[61];
                    connectionErrorBytes[constants[73]] = (byte) constants[8];
                    connectionErrorBytes[constants[74]] = (byte) constants[62];
                    connectionErrorBytes[constants[4]] = (byte) constants[8];
                    connectionErrorBytes[constants[75]] = (byte) constants[90];
                    connectionErrorBytes[constants[76]] = (byte) constants[36];
                    connectionErrorBytes[constants[77]] = (byte) constants[95];
                    connectionErrorBytes[constants[5]] = (byte) constants[8];
                    connectionErrorBytes[constants[78]] = (byte) constants[61];
                    connectionErrorBytes[constants[80]] = (byte) constants[8];
                    connectionErrorBytes[constants[81]] = (byte) constants[62];
                    connectionErrorBytes[constants[57]] = (byte) constants[8];
                    connectionErrorBytes[constants[83]] = (byte) constants[69];
                    connectionErrorBytes[constants[40]] = (byte) constants[8];
                    connectionErrorBytes[constants[85]] = (byte) constants[79];
                    connectionErrorBytes[constants[86]] = (byte) constants[8];
                    connectionErrorBytes[constants[37]] = (byte) constants[82];
                    connectionErrorBytes[constants[38]] = (byte) constants[8];
                    connectionErrorBytes[constants[39]] = (byte) constants[84];
                    connectionErrorBytes[constants[96]] = (byte) constants[8];
                    connectionErrorBytes[constants[41]] = (byte) constants[79];
                    connectionErrorBytes[constants[42]] = (byte) constants[8];
                    connectionErrorBytes[constants[43]] = (byte) constants[82];
                    Game.setError(ByteStrings.packBytesAsChars(connectionErrorBytes));
                }
            } catch (Exception ignored) {
                // The outer handler catches what the inner one does not: an interrupted
                // Thread.sleep, a failure in Game.onIdle, or an exception thrown while a
                // connection error is being reported. It drops them all and the loop goes on, so
                // only polling can stop it.
                continue;
            }
            "".length();
            if ("   ".length() < 0) {
                return;
            }
        }
    }

    /**
     * Fills a new 97-slot array with values computed from integer expressions; each call replaces
     * the array, while fields that cinitclone already copied keep their values.
     */
    private static void initConstants() {
        constants = new int[97];
        constants[0] = 0x1e ^ 0x39 ^ (0x5b ^ 0x40) << " ".length();
        constants[1] = (0x8a ^ 0x8f) << (" ".length() << " ".length());
        constants[2] = "   ".length() << "   ".length();
        constants[3] = 0xb2 ^ 0x93;
        constants[4] = (0xc9 ^ 0xc0) << (" ".length() << " ".length());
        constants[5] = (0x69 ^ 0x6c) << "   ".length();
        constants[6] = "   ".length();
        constants[7] = "   ".length() << " ".length();
        constants[8] = ((0xaf ^ 0xa4) << "   ".length() ^ (0xec ^ 0xb3))
                & (0xf7 ^ 0xa4 ^ (0xb9 ^ 0xac) << (" ".length() << " ".length()) ^ -" ".length());
        constants[9] = " ".length() << (" ".length() << " ".length());
        constants[10] = " ".length();
        constants[11] = " ".length() << " ".length();
        constants[12] = 0x5b ^ 0x5e;
        constants[13] = -" ".length();
        constants[14] = (0xb8 ^ 0xaf) << " ".length() ^ (0x52 ^ 0x7b);
        constants[15] = " ".length() << "   ".length();
        constants[16] = 0x71 ^ 0x2a ^ (0x6e ^ 0x47) << " ".length();
        constants[17] = (0x6e ^ 0x6b) << " ".length();
        constants[18] = 0xba ^ 0xb1;
        constants[19] = "   ".length() << (" ".length() << " ".length());
        constants[20] = (0x25 ^ 0x60) << " ".length() ^ 31 + 95 - 69 + 78;
        constants[21] = ((0x36 ^ 0x6d) << " ".length() ^ 125 + 96 - 159 + 115) << " ".length();
        constants[22] = 7 ^ 0x3a ^ (0x5c ^ 0x45) << " ".length();
        constants[23] = " ".length() << (" ".length() << (" ".length() << " ".length()));
        constants[24] = (68435 + 39387 - 39313 + 12106 << "   ".length())
                + (260543 + 313922 - 220577 + 258627 << " ".length())
                - (509225 + 316369 - 401618 + 194391 << " ".length()) + (1935353 + 1296943 - 1732906 + 674553)
                << " ".length();
        constants[25] = 531541 + 334397 - 399411 + 127424 << "   ".length();
        constants[26] = (1451 + 6486 - 380 + 4200 << (" ".length() << " ".length()))
                + (541 + 107 - 230 + 1099 << "   ".length()) - (24503 + 23763 - 47934 + 41579)
                + (8618 + 4123 - 9662 + 9056 << (" ".length() << " ".length()))
                << (" ".length() << (" ".length() << " ".length()));
        constants[27] = 1900044 + 1752257 - 3153516 + 1582996;
        constants[28] = 169904 + 93286 - 104777 + 173480 + (9286 + 11615 - -4299 + 13055 << " ".length())
                - (116446 + 87211 - 158078 + 253062) + (150606 + 664390 - 379056 + 771961) << "   ".length();
        constants[29] = (14715 + 192206 - 74940 + 79818 << " ".length()) + (87486 + 123873 - 160139 + 136379)
                - -(139097 + 170245 - 79145 + 189296) + (92809 + 18670 - 53211 + 174373) << " ".length();
        constants[30] = 34618 + 88382 - 64684 + 130869 << "   ".length();
        constants[31] = 1713021 + 13238 - -1926630 + 537302 << (" ".length() << " ".length());
        constants[32] = 604518 + 443188 - 543984 + 138923 << " ".length();
        constants[33] = 208437 + 1542999 - -2296943 + 328672 + (949971 + 722705 - 111327 + 738724)
                - (109542 + 65947 - 69332 + 20876 << (7 ^ 2)) + (1934345 + 2106090 - 3711531 + 1941129);
        constants[34] = 604585 + 1270005 - 441882 + 76673 << " ".length();
        constants[35] = (6587 + 23471 - 27158 + 157301 << " ".length())
                + (47728 + 379 - 16837 + 18839 << (" ".length() << " ".length()))
                - (85905 + 89079 - 124014 + 78197 << " ".length()) + (789851 + 200742 - 916698 + 751762)
                << (" ".length() << " ".length());
        constants[36] = ("   ".length() << (" ".length() << (" ".length() << " ".length())) ^ (0x79 ^ 0x46))
                << " ".length();
        constants[37] = 0x88 ^ 0xb9;
        constants[38] = (0x90 ^ 0x89) << " ".length();
        constants[39] = (0x46 ^ 0x67) << " ".length() ^ (0x3a ^ 0x4b);
        constants[40] = (0x1f ^ 8) << " ".length();
        constants[41] = 0xe1 ^ 0xa0 ^ (0x8a ^ 0x97) << (" ".length() << " ".length());
        constants[42] = ((0x48 ^ 0x4d) << (" ".length() << " ".length()) ^ (0xa3 ^ 0xac)) << " ".length();
        constants[43] = 0x38 ^ 0x29 ^ (0x9e ^ 0x8d) << " ".length();
        constants[44] = (61 + 70 - 82 + 80 ^ (0x45 ^ 0x54) << "   ".length()) << " ".length();
        constants[45] = 51 + 46 - 7 + 59 ^ (0x72 ^ 0x31) << " ".length();
        constants[46] = (0xc ^ 0xb) << "   ".length();
        constants[47] = 0x59 ^ 0xe ^ (0x9a ^ 0xbb) << " ".length();
        constants[48] = 0x20 ^ 0x19;
        constants[49] = ((0xc4 ^ 0xc3) << "   ".length() ^ (0x1a ^ 0x29)) << " ".length();
        constants[50] = 0x4a ^ 0x5d;
        constants[51] = 0x86 ^ 0xc7 ^ (0x5b ^ 0x50) << "   ".length();
        constants[52] = (2 ^ 0xf) << " ".length();
        constants[53] = 0x2d ^ 0x36;
        constants[54] = (0xa9 ^ 0xae) << (" ".length() << " ".length());
        constants[55] = 0x38 ^ 0x25;
        constants[56] = 2053 + 734 - 2531 + 3077 << " ".length();
        constants[57] = (0x9d ^ 0x96) << (" ".length() << " ".length());
        constants[58] = ((0x41 ^ 0x5a) << (" ".length() << " ".length()) ^ (0xc3 ^ 0xb2)) << " ".length();
        constants[59] = ((0x3d ^ 0x36) << " ".length() ^ (0xf ^ 0xa)) << (" ".length() << " ".length());
        constants[60] = -(0xa ^ 0x23);
        constants[61] = (0x5a ^ 0x5d) << " ".length() ^ (0xec ^ 0x8b);
        constants[62] = " ".length() << (0x8f ^ 0x8a);
        constants[63] = (0xaf ^ 0xc4 ^ (0x93 ^ 0x94) << (" ".length() << (" ".length() << " ".length())))
                << (" ".length() << " ".length());
        constants[64] = 0x1e ^ 0x71;
        constants[65] = 0x58 ^ 0x39;
        constants[66] = (0x8b ^ 0x92) << (" ".length() << " ".length());
        constants[67] = ((0x1e ^ 0x51) << " ".length() ^ 138 + 65 - 132 + 98) << " ".length();
        constants[68] = ("   ".length() << (" ".length() << " ".length()) ^ " ".length()) << "   ".length();
        constants[69] = 0x6a ^ 0x19;
        constants[70] = 0x55 ^ 0x4a;
        constants[71] = -(0xda ^ 0xc5);
        constants[72] = 0xa0 ^ 0xc3;
        constants[73] = (0xf ^ 0x1e) << " ".length();
        constants[74] = 0x2a ^ 9;
        constants[75] = 0xa5 ^ 0x80;
        constants[76] = (0x7d ^ 0x6e) << " ".length();
        constants[77] = 0xe1 ^ 0xc6;
        constants[78] = 0xa6 ^ 0x8f;
        constants[79] = (0xa1 ^ 0xa6) << "   ".length() ^ (0x28 ^ 0x75);
        constants[80] = (0x83 ^ 0x96) << " ".length();
        constants[81] = " ".length() << "   ".length() ^ (5 ^ 0x26);
        constants[82] = ((0x97 ^ 0x86) << " ".length() ^ (0x8e ^ 0x95)) << " ".length();
        constants[83] = 0x4a ^ 0x67;
        constants[84] = (0x3f ^ 4) << " ".length();
        constants[85] = " ".length() << ("   ".length() << " ".length()) ^ (0x1f ^ 0x70);
        constants[86] = "   ".length() << (" ".length() << (" ".length() << " ".length()));
        constants[87] = (0x6c ^ 0x65) << " ".length() ^ (0x5a ^ 3);
        constants[88] = -((0xe9 ^ 0xa2) << " ".length() ^ (0xd6 ^ 0x9b) << " ".length());
        constants[89] = 0x4a ^ 0x4d ^ "   ".length() << (0x61 ^ 0x64);
        constants[90] = (0x27 ^ 0x3a) << (" ".length() << " ".length());
        constants[91] = -(0x4a ^ 0x77);
        constants[92] = 0x7d ^ 0x16;
        constants[93] = -(0x64 ^ 0x1f ^ (0x62 ^ 0x7f) << " ".length());
        constants[94] = -(0xc ^ 0x23);
        constants[95] = -(0x49 ^ 0x46 ^ (0x42 ^ 0x57) << " ".length());
        constants[96] = ((0xfe ^ 0xbf) << " ".length() ^ 64 + 74 - 2 + 7) << (" ".length() << " ".length());
    }

    /**
     * Resets every static field to its default, including constants and itemList, so cinitclone
     * must run again before the tables, the list or pollServer are used.
     */
    public static void clears() {
        tableSize = 0;
        firstLimit = 0;
        secondLimit = 0;
        thirdLimit = 0;
        fourthLimit = 0;
        fifthLimit = 0;
        smallStep = 0;
        largeStep = 0;
        dependencyTable = null;
        valueTable = null;
        // Clearing polling makes pollServer stop at its next loop test.
        polling = false;
        accepted = false;
        itemList = null;
        handshakeSent = false;
        constants = null;
    }
}
