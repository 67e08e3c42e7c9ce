/*
 * Runs a blocking loop that keeps connecting to a fixed server until a game catalogue has been
 * downloaded and installed. Each pass sleeps, opens one socket, sends a login line if not yet
 * authenticated, and compares the first reply line with an expected status to decide the branch.
 * On success it reads a response block for Class_Responses, a message list and an item list, then
 * swaps the parsed items into Class_ItemCatalog and resets storage and screens. The static flags
 * carry state between passes, and the host, status token, delimiters and error texts are all
 * rebuilt from the int table that initConstants fills.
 */
import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

public final class Class_ServerSync {

    /**
     * Lookup table shared by every method here. Entries 1 and 2 hold 0 and 1 and serve both as
     * array indices and, through "!= 0", as false and true. It is null after clears until
     * cinitclone runs again, and connectAndSync reads it in its loop condition outside any try, so
     * a null table ends that call with an exception.
     */
    private static int[] constants;
	/**
	 * connectAndSync loops only while this is true. It starts false, so the loop body runs only if
	 * other code sets it first, and a successful catalogue install puts it back to false.
	 */
	public static boolean loaded = false;
    /**
     * Set on every pass from whether the server's first line matched the expected status. While it
     * is false, each new connection begins by sending the login line.
     */
    public static boolean authenticated = false;
    /**
     * Gains the parsed message parts of each successful sync; nothing here clears it except clears
     * and cinitclone.
     */
    public static Class_MessageList messages = null;
    /**
     * Turned true the first time a login line is written and reset only by clears. While it is
     * false, every pass starts with Class_Game.showRetry.
     */
    public static boolean handshakeSent = false;

    static {
        Static.regClass(141);
        // Runs once when the class loads, so the table and message list exist before any static
        // method here can be called.
        cinitclone();
    }

	public Class_Entry[] items;
	
	public Class_Entry[] extraItems;
		
	public int retries;
	
	/**
	 * Drops all shared state, including the constant table and the message list. cinitclone must
	 * run again before connectAndSync, or the loop condition fails on the null table.
	 */
	public static void clears() {
        loaded = false;
        authenticated = false;
        messages = null;
        handshakeSent = false;
        constants = null;
	}
	
	/**
	 * Rebuilds the table and replaces the message list with a new empty one, which discards
	 * earlier messages. The three flags keep their current values.
	 */
	public static void cinitclone() {
        initConstants();
        messages = new Class_MessageList();
    }

	public static void connectAndSync() {
        // Keeps contacting the server while a sync is pending
        while (Class_ServerSync.loaded != (constants[1] != 0)) {
            try {
                // Both flags compare against constants[1] != 0, which is false, so the retry
                // prompt appears only on passes before any login line has gone out.
                if (Class_ServerSync.handshakeSent==(constants[1] != 0))
                    Class_Game.showRetry();

                // Waits before every attempt, including the first, so one pass takes at least 3120
                // ms plus network time.
                Thread.sleep(3120L);

                // Table length is constants[0], 30, and each position 0 to 29 is written exactly
                // once below before Class_Chars.packBytesAsChars turns it into the host name.
                byte[] hostBytes = new byte[constants[0]];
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
                String host = Class_Chars.packBytesAsChars(hostBytes);

                // constants[40] gives port 6666.
                int port = constants[40];

                // try-with-resources closes the socket at the end of every pass, whether it
                // succeeds or not, so each retry opens a fresh connection.
                try (Socket socket = Class_Network.openSocket(host, port)) {

                    OutputStream outputStream = socket.getOutputStream();
                    // Auto-flush is constants[2] != 0, which is true, so println pushes the login
                    // line out at once. Without it the line could stay buffered while readLine
                    // below waits for a reply that never comes.
                    PrintWriter writer = new PrintWriter(
                        new OutputStreamWriter(outputStream, StandardCharsets.UTF_8),
                        (constants[2] != 0));

                    InputStream inputStream = socket.getInputStream();
                    BufferedReader reader = new BufferedReader(
                        new InputStreamReader(inputStream, StandardCharsets.UTF_8));


                    // On a pass where a previous status already matched, authenticated is still
                    // true here and no login line is sent before reading the status.
                    if (Class_ServerSync.authenticated==(constants[1] != 0)) {
                        writer.println(Class_Login.handshakeLine);
                        Class_ServerSync.handshakeSent = constants[2] != 0;
                    }

                    // A closed stream gives null from readLine, and trim then throws. The outer
                    // catch handles that and shows its error text.
                    String status = reader.readLine().trim();

                    byte[] okBytes = new byte[constants[4]];
                    okBytes[constants[1]] = (byte) constants[1];
                    okBytes[constants[2]] = (byte) constants[3];
                    // Exact comparison after trimming against a two-entry byte table packed into a
                    // string, so extra text on the status line counts as a mismatch.
                    Class_ServerSync.authenticated = status.equals(Class_Chars.packBytesAsChars(okBytes));


                    // The "!= 0" test on constants[2] is true, so this branch runs only when the
                    // status matched.
                    if (Class_ServerSync.authenticated==(constants[2] != 0)) {
                        String header = reader.readLine();
                        // A missing or non-numeric count line throws NumberFormatException here.
                        // That is outside the inner try, so the outer catch reports it.
                        int lines = Integer.parseInt(reader.readLine());
                        StringBuffer body = new StringBuffer();

                        // Reads exactly "lines" lines and appends the same two-entry suffix after
                        // each one, the last included. For lines = 3 the body is
                        // line1+suffix+line2+suffix+line3+suffix, and a count of 0 or less leaves
                        // the body empty.
                        for (int line = constants[1]; line < lines; line++) {
                            body.append(reader.readLine());
                            byte[] suffixBytes = new byte[constants[4]];
                            suffixBytes[constants[1]] = (byte) constants[1];
                            suffixBytes[constants[2]] = (byte) constants[16];
                            body.append(Class_Chars.packBytesAsChars(suffixBytes));
                        }

                        String footer = reader.readLine();

                        // Header, joined body and footer are appended in that order as three
                        // consecutive elements.
                        Class_Responses.responseLines.addElement(header);
                        Class_Responses.responseLines.addElement(body.toString());
                        Class_Responses.responseLines.addElement(footer);


                        String itemData = reader.readLine();
                        String messageData = reader.readLine();

                        byte[] delimiterBytes = new byte[constants[4]];
                        delimiterBytes[constants[1]] = (byte) constants[1];
                        delimiterBytes[constants[2]] = (byte) constants[41];
                        // Splits on a one-character delimiter built from constants[41]. Every part
                        // is trimmed and appended to the existing list, so repeated syncs add the
                        // same messages again.
                        String[] messageParts = Class_StringUtil.split(messageData, Class_Chars.packBytesAsChars(delimiterBytes));

                        for (int i = constants[1]; i < messageParts.length; i++)
                            messages.addElement(messageParts[i].trim());

                        // Cleared before item parsing, so the dialog is gone even when parsing
                        // fails and the catch shows its error text.
                        Class_Game.dialog = null;

                        try {

                            byte[] itemDelimiterBytes = new byte[constants[4]];
                            itemDelimiterBytes[constants[1]] = (byte) constants[1];
                            itemDelimiterBytes[constants[2]] = (byte) constants[41];
                            // Uses the same delimiter entry, constants[41], as the message list.
                            String[] itemEntries = Class_StringUtil.split(itemData, Class_Chars.packBytesAsChars(itemDelimiterBytes));

                            // The new arrays replace the old ones only once every entry has
                            // parsed. If a later entry fails, the old arrays stay, and loaded is
                            // left unchanged.
                            String[] newItemNames = new String[itemEntries.length];
                            String[] newItemLabels = new String[itemEntries.length];
                            short[] newItemFlags = new short[itemEntries.length];
                            byte[] newItemTypes = new byte[itemEntries.length];
                            int[] newItemIds = new int[itemEntries.length];

                            for (int i = constants[1]; i < itemEntries.length; i++) {

                                String entry = itemEntries[i].trim();
                                byte[] fieldDelimiterBytes = new byte[constants[4]];
                                fieldDelimiterBytes[constants[1]] = (byte) constants[1];
                                fieldDelimiterBytes[constants[2]] = (byte) constants[42];
                                // Fields are split on a different delimiter, constants[42]. Each
                                // entry needs at least four fields (indices 0 to 3). Fewer fields,
                                // or values outside the short and byte ranges, throw, and the
                                // catch below handles it.
                                String[] fields = Class_StringUtil.split(entry, Class_Chars.packBytesAsChars(fieldDelimiterBytes));

                                newItemNames[i] = fields[constants[1]];
                                newItemLabels[i] = fields[constants[2]];
                                newItemFlags[i] = Short.parseShort(fields[constants[4]]);
                                newItemTypes[i] = Byte.parseByte(fields[constants[5]]);
                                // Each id is the entry's position in the list, so the third entry
                                // gets id 2, whatever its fields say.
                                newItemIds[i] = i;
                            }
                            Class_ItemCatalog.itemNames = newItemNames;
                            Class_ItemCatalog.itemLabels = newItemLabels;
                            Class_ItemCatalog.itemFlags = newItemFlags;
                            Class_ItemCatalog.itemTypes = newItemTypes;
                            Class_ItemCatalog.itemIds = newItemIds;

                            // The new arrays are already installed before these four calls. If any
                            // of them throws, control reaches the catch below with loaded still
                            // true, and the whole download repeats on the next pass.
                            Class_ItemCatalog.saveItems();
                            Class_Storage.deleteAllRecords();

                            Class_Game.initScreens();
                            Class_Game.renderer.init();

                            // Sets loaded to false, so the while condition fails after this pass
                            // and connectAndSync returns once the socket closes.
                            Class_ServerSync.loaded = constants[1] != 0;
                        } catch (Exception e) {
                            // Table length is constants[6], 50, and every position 0 to 49 is
                            // written once before packing it into the text passed to
                            // Class_Game.showLoading.
                            byte[] errorBytes = new byte[constants[6]];
                            errorBytes[constants[1]] = (byte) constants[1];
                            errorBytes[constants[2]] = (byte) constants[43];
                            errorBytes[constants[4]] = (byte) constants[0];
                            errorBytes[constants[5]] = (byte) constants[44];
                            errorBytes[constants[7]] = (byte) constants[1];
                            errorBytes[constants[8]] = (byte) constants[45];
                            errorBytes[constants[10]] = (byte) constants[1];
                            errorBytes[constants[11]] = (byte) constants[46];
                            errorBytes[constants[13]] = (byte) constants[1];
                            errorBytes[constants[14]] = (byte) constants[47];
                            errorBytes[constants[16]] = (byte) constants[1];
                            errorBytes[constants[17]] = (byte) constants[48];
                            errorBytes[constants[19]] = (byte) constants[1];
                            errorBytes[constants[20]] = (byte) constants[49];
                            errorBytes[constants[22]] = (byte) constants[1];
                            errorBytes[constants[23]] = (byte) constants[50];
                            errorBytes[constants[24]] = (byte) constants[1];
                            errorBytes[constants[25]] = (byte) constants[46];
                            errorBytes[constants[26]] = (byte) constants[1];
                            errorBytes[constants[27]] = (byte) constants[50];
                            errorBytes[constants[29]] = (byte) constants[1];
                            errorBytes[constants[30]] = (byte) constants[49];
                            errorBytes[constants[32]] = (byte) constants[1];
                            errorBytes[constants[33]] = (byte) constants[51];
                            errorBytes[constants[34]] = (byte) constants[1];
                            errorBytes[constants[35]] = (byte) constants[52];
                            errorBytes[constants[36]] = (byte) constants[1];
                            errorBytes[constants[37]] = (byte) constants[46];
                            errorBytes[constants[38]] = (byte) constants[1];
                            errorBytes[constants[39]] = (byte) constants[53];
                            errorBytes[constants[0]] = (byte) constants[1];
                            errorBytes[constants[54]] = (byte) constants[55];
                            errorBytes[constants[46]] = (byte) constants[1];
                            errorBytes[constants[56]] = (byte) constants[57];
                            errorBytes[constants[58]] = (byte) constants[1];
                            errorBytes[constants[59]] = (byte) constants[52];
                            errorBytes[constants[60]] = (byte) constants[1];
                            errorBytes[constants[61]] = (byte) constants[46];
                            errorBytes[constants[62]] = (byte) constants[1];
                            errorBytes[constants[63]] = (byte) constants[53];
                            errorBytes[constants[64]] = (byte) constants[1];
                            errorBytes[constants[65]] = (byte) constants[66];
                            errorBytes[constants[67]] = (byte) constants[1];
                            errorBytes[constants[68]] = (byte) constants[69];
                            errorBytes[constants[41]] = (byte) constants[1];
                            errorBytes[constants[70]] = (byte) constants[71];
                            errorBytes[constants[12]] = (byte) constants[1];
                            errorBytes[constants[72]] = (byte) constants[66];
                            errorBytes[constants[73]] = (byte) constants[1];
                            errorBytes[constants[3]] = (byte) constants[69];

                            String error = Class_Chars.packBytesAsChars(errorBytes);
                            Class_Game.showLoading(error);
                        }
                    } else {
                        // Any status other than the expected one is followed by a single line that
                        // is shown as loading text. loaded is unchanged, so the loop tries again.
                        String message = reader.readLine();
                        Class_Game.showLoading(message);
                    }
                } catch (Exception e) {
                    // Catches connection, read and count-parsing failures from this pass, plus
                    // anything thrown after the inner try, such as from response or message
                    // handling.
                    e.printStackTrace();
					
                    // Table length is constants[28], 56. Positions 0 to 49 follow the same index
                    // pattern as the parse-error table, and constants[6], [9], [83], [15], [18]
                    // and [21] cover positions 50 to 55.
                    byte[] errorBytes = new byte[constants[28]];
                    errorBytes[constants[1]] = (byte) constants[1];
                    errorBytes[constants[2]] = (byte) constants[74];
                    errorBytes[constants[4]] = (byte) constants[1];
                    errorBytes[constants[5]] = (byte) constants[52];
                    errorBytes[constants[7]] = (byte) constants[1];
                    errorBytes[constants[8]] = (byte) constants[75];
                    errorBytes[constants[10]] = (byte) constants[1];
                    errorBytes[constants[11]] = (byte) constants[51];
                    errorBytes[constants[13]] = (byte) constants[1];
                    errorBytes[constants[14]] = (byte) constants[76];
                    errorBytes[constants[16]] = (byte) constants[1];
                    errorBytes[constants[17]] = (byte) constants[46];
                    errorBytes[constants[19]] = (byte) constants[1];
                    errorBytes[constants[20]] = (byte) constants[77];
                    errorBytes[constants[22]] = (byte) constants[1];
                    errorBytes[constants[23]] = (byte) constants[52];
                    errorBytes[constants[24]] = (byte) constants[0];
                    errorBytes[constants[25]] = (byte) constants[78];
                    errorBytes[constants[26]] = (byte) constants[1];
                    errorBytes[constants[27]] = (byte) constants[46];
                    errorBytes[constants[29]] = (byte) constants[1];
                    errorBytes[constants[30]] = (byte) constants[79];
                    errorBytes[constants[32]] = (byte) constants[0];
                    errorBytes[constants[33]] = (byte) constants[80];
                    errorBytes[constants[34]] = (byte) constants[1];
                    errorBytes[constants[35]] = (byte) constants[77];
                    errorBytes[constants[36]] = (byte) constants[1];
                    errorBytes[constants[37]] = (byte) constants[46];
                    errorBytes[constants[38]] = (byte) constants[1];
                    errorBytes[constants[39]] = (byte) constants[51];
                    errorBytes[constants[0]] = (byte) constants[0];
                    errorBytes[constants[54]] = (byte) constants[81];
                    errorBytes[constants[46]] = (byte) constants[1];
                    errorBytes[constants[56]] = (byte) constants[45];
                    errorBytes[constants[58]] = (byte) constants[1];
                    errorBytes[constants[59]] = (byte) constants[46];
                    errorBytes[constants[60]] = (byte) constants[1];
                    errorBytes[constants[61]] = (byte) constants[77];
                    errorBytes[constants[62]] = (byte) constants[0];
                    errorBytes[constants[63]] = (byte) constants[82];
                    errorBytes[constants[64]] = (byte) constants[1];
                    errorBytes[constants[65]] = (byte) constants[45];
                    errorBytes[constants[67]] = (byte) constants[1];
                    errorBytes[constants[68]] = (byte) constants[46];
                    errorBytes[constants[41]] = (byte) constants[1];
                    errorBytes[constants[70]] = (byte) constants[53];
                    errorBytes[constants[12]] = (byte) constants[1];
                    errorBytes[constants[72]] = (byte) constants[66];
                    errorBytes[constants[73]] = (byte) constants[1];
                    errorBytes[constants[3]] = (byte) constants[69];
                    errorBytes[constants[6]] = (byte) constants[1];
                    errorBytes[constants[9]] = (byte) constants[71];
                    errorBytes[constants[83]] = (byte) constants[1];
                    errorBytes[constants[15]] = (byte) constants[66];
                    errorBytes[constants[18]] = (byte) constants[1];
                    errorBytes[constants[21]] = (byte) constants[69];

                    String err = Class_Chars.packBytesAsChars(errorBytes);
                    Class_Game.showLoading(err);
                }
            } catch (Exception e) {
            }
        }
    }

	/**
	 * Allocates 84 entries. Most small values are positions in the byte tables above, and the
	 * others are values stored into them, the port and the table lengths. connectAndSync reads
	 * indices up to 83, so the size must not shrink.
	 */
	private static void initConstants() {
        constants = new int[84];
        constants[0] = 30;
        constants[1] = 0;
        constants[2] = 1;
        constants[3] = 49;
        constants[4] = 2;
        constants[5] = 3;
        constants[6] = 50;
        constants[7] = 4;
        constants[8] = 5;
        constants[9] = 51;
        constants[10] = 6;
        constants[11] = 7;
        constants[12] = 46;
        constants[13] = 8;
        constants[14] = 9;
        constants[15] = 53;
        constants[16] = 10;
        constants[17] = 11;
        constants[18] = 54;
        constants[19] = 12;
        constants[20] = 13;
        constants[21] = 55;
        constants[22] = 14;
        constants[23] = 15;
        constants[24] = 16;
        constants[25] = 17;
        constants[26] = 18;
        constants[27] = 19;
        constants[28] = 56;
        constants[29] = 20;
        constants[30] = 21;
        constants[31] = 57;
        constants[32] = 22;
        constants[33] = 23;
        constants[34] = 24;
        constants[35] = 25;
        constants[36] = 26;
        constants[37] = 27;
        constants[38] = 28;
        constants[39] = 29;
        constants[40] = 6666;
        constants[41] = 44;
        constants[42] = 58;
        constants[43] = 76;
        constants[44] = -41;
        constants[45] = 105;
        constants[46] = 32;
        constants[47] = 108;
        constants[48] = 111;
        constants[49] = 97;
        constants[50] = 100;
        constants[51] = 110;
        constants[52] = 104;
        constants[53] = 115;
        constants[54] = 31;
        constants[55] = -31;
        constants[56] = 33;
        constants[57] = 99;
        constants[58] = 34;
        constants[59] = 35;
        constants[60] = 36;
        constants[61] = 37;
        constants[62] = 38;
        constants[63] = 39;
        constants[64] = 40;
        constants[65] = 41;
        constants[66] = 101;
        constants[67] = 42;
        constants[68] = 43;
        constants[69] = 114;
        constants[70] = 45;
        constants[71] = 118;
        constants[72] = 47;
        constants[73] = 48;
        constants[74] = 75;
        constants[75] = -12;
        constants[76] = 103;
        constants[77] = 116;
        constants[78] = -61;
        constants[79] = 107;
        constants[80] = -65;
        constants[81] = -47;
        constants[82] = -37;
        constants[83] = 52;
	}

}
