/*
 * Pairs a catalog item type with an integer value and renders it as text, and also runs a static
 * polling loop that talks to a server over a socket. The instance methods read the type's label,
 * mode and version, then replace a placeholder token in the label with the value: raw, in
 * hundredths, or with a derived number appended. On the static side, the sent, loggedIn and done
 * flags and the messages list are shared state, and runSession reads and writes them on each pass.
 * cinitclone must fill the constants table before toText, describe or runSession run, and clears
 * empties it again.
 */
package client;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

public final class ItemValue {
    static {
        // The static block calls regClass before cinitclone, so the constants table and message
        // list exist as soon as the class initializes, ahead of any static or instance use.
        Static.regClass(16);
        cinitclone();
    }

    // Lookup table of small integers used as indices, character codes and the server port
    private static int[] constants;
    public byte flag;
    /**
     * Raw integer shown by toText and describe; for types whose mode is 9, formatValue reads it as
     * hundredths.
     */
    public int value;
    /**
     * Trimmed message parts from each logged-in server reply are appended here; cinitclone creates
     * the list and clears sets it to null.
     */
    public static ElementList messages;
    /**
     * Becomes true once the handshake has been written; while it is false, each pass of runSession
     * first shows the default info. Only clears resets it.
     */
    public static boolean sent;
    /**
     * Loop condition of runSession: the loop runs while this is true and ends after the server's
     * table has been parsed and saved; nothing in this class sets it to true.
     */
    public static boolean done;
    /**
     * Holds the result of the server's first reply line on the latest pass; while it is true, the
     * next pass reads the reply without writing the handshake first.
     */
    public static boolean loggedIn;
    /**
     * Catalog entry whose label, mode and version drive the rendered text; the no-argument
     * constructor leaves it null, so it must be set before toText or describe.
     */
    public ItemType item;

    public static void cinitclone() {
        // The table is filled before the list is created, and before any other method can index
        // into it.
        initConstants();
        ItemValue.messages = new ElementList();
    }

    public ItemValue() {
        super();
    }

    public ItemValue(final int n, final int value) {
        this.value = value;
        // n indexes Catalog.itemTypes and must be within its bounds, or the array access throws;
        // the field holds a reference to the catalog's own entry.
        this.item = Catalog.itemTypes[n];
    }

    public final String toText() {
        // When the type's mode equals constants[0], which is 9, the value goes through
        // formatValue, so 250 renders as 2, a separator, then 5; otherwise the plain decimal value
        // replaces the two-byte token.
        if (isEqual(this.item.mode, ItemValue.constants[0])) {
            final String formatValue = formatValue(this.value);
            final String label = this.item.label;
            return TextUtil.replaceAll(label, ByteStrings.bytesToString(new byte[]{(byte)ItemValue.constants[2], (byte)ItemValue.constants[4]}), formatValue);
        }
        final String label2 = this.item.label;
        return TextUtil.replaceAll(label2, ByteStrings.bytesToString(new byte[]{(byte)ItemValue.constants[2], (byte)ItemValue.constants[4]}), String.valueOf(this.value));
    }

    // Shows the value in hundredths with up to two decimal digits
    private static String formatValue(final int n) {
        // Whole multiples of 100 print with no fraction: 300 gives 3.
        if (isZero(n % ItemValue.constants[5])) {
            return String.valueOf(n / ItemValue.constants[5]);
        }
        // When the value ends in a zero, only one fraction digit is written: 250 gives 2, the
        // separator, then 250 % 100 / 10 = 5.
        if (isZero(n % ItemValue.constants[6])) {
            return String.valueOf(new StringBuilder().append(n / ItemValue.constants[5]).append(ByteStrings.bytesToString(new byte[]{(byte)ItemValue.constants[2], (byte)ItemValue.constants[7]})).append(n % ItemValue.constants[5] / ItemValue.constants[6]));
        }
        // Otherwise both digits follow the separator: 257 gives 2, then 5 from 57 / 10, then 7
        // from 257 % 10.
        return String.valueOf(new StringBuilder().append(n / ItemValue.constants[5]).append(ByteStrings.bytesToString(new byte[]{(byte)ItemValue.constants[2], (byte)ItemValue.constants[7]})).append(n % ItemValue.constants[5] / ItemValue.constants[6]).append(n % ItemValue.constants[6]));
    }

    /**
     * Picks one of five renderings by the type's version: each group of versions subtracts its own
     * offset from the value, adds one, and appends that number and the value after the label;
     * versions in no group render as toText does.
     */
    public final String describe() {
        String s = null;
        // Versions 0, 1 and 21 to 26 fail this test, either by the zero check or by one of the
        // inequalities, and reach the offset-50 branch at the end.
        if (isNonZero(this.item.version) && isNotEqual(this.item.version, ItemValue.constants[3]) && isNotEqual(this.item.version, ItemValue.constants[8]) && isNotEqual(this.item.version, ItemValue.constants[9]) && isNotEqual(this.item.version, ItemValue.constants[10]) && isNotEqual(this.item.version, ItemValue.constants[11]) && isNotEqual(this.item.version, ItemValue.constants[12]) && isNotEqual(this.item.version, ItemValue.constants[13])) {
            // Versions 6, 7, 8, 9 and 19 fail here and take the offset-10 branch in the matching
            // else.
            if (isNotEqual(this.item.version, ItemValue.constants[14]) && isNotEqual(this.item.version, ItemValue.constants[15]) && isNotEqual(this.item.version, ItemValue.constants[16]) && isNotEqual(this.item.version, ItemValue.constants[0]) && isNotEqual(this.item.version, ItemValue.constants[17])) {
                // Versions 2 to 5, 10 to 15, 17, 18 and 20 fail here and take the offset-5 branch
                // in the matching else.
                if (isNotEqual(this.item.version, ItemValue.constants[1]) && isNotEqual(this.item.version, ItemValue.constants[18]) && isNotEqual(this.item.version, ItemValue.constants[19]) && isNotEqual(this.item.version, ItemValue.constants[20]) && isNotEqual(this.item.version, ItemValue.constants[6]) && isNotEqual(this.item.version, ItemValue.constants[21]) && isNotEqual(this.item.version, ItemValue.constants[22]) && isNotEqual(this.item.version, ItemValue.constants[23]) && isNotEqual(this.item.version, ItemValue.constants[24]) && isNotEqual(this.item.version, ItemValue.constants[25]) && isNotEqual(this.item.version, ItemValue.constants[26]) && isNotEqual(this.item.version, ItemValue.constants[27]) && isNotEqual(this.item.version, ItemValue.constants[28])) {
                    if (isEqual(this.item.version, ItemValue.constants[29])) {
                        // Version 16 subtracts 3 and adds 1, so a value of 7 gives 5.
                        final int n = this.value - ItemValue.constants[18] + ItemValue.constants[3];
                        final String label = this.item.label;
                        // After the label, with the value in place of the token, come a
                        // byte-string prefix, the derived number, a second byte string, the value
                        // itself and a closing byte string.
                        s = String.valueOf(new StringBuilder(String.valueOf(TextUtil.replaceAll(label, ByteStrings.bytesToString(new byte[]{(byte)ItemValue.constants[2], (byte)ItemValue.constants[4]}), String.valueOf(this.value)))).append(ByteStrings.bytesToString(new byte[]{(byte)ItemValue.constants[2], (byte)ItemValue.constants[30], (byte)ItemValue.constants[2], (byte)ItemValue.constants[31]})).append(n).append(ByteStrings.bytesToString(new byte[]{(byte)ItemValue.constants[2], (byte)ItemValue.constants[32]})).append(this.value).append(ByteStrings.bytesToString(new byte[]{(byte)ItemValue.constants[2], (byte)ItemValue.constants[33]})));
                    }
                    else if (isEqual(this.item.mode, ItemValue.constants[0])) {
                        // Versions outside every group render just as toText does, with mode 9
                        // shown in hundredths.
                        final String formatValue = formatValue(this.value);
                        final String label2 = this.item.label;
                        s = TextUtil.replaceAll(label2, ByteStrings.bytesToString(new byte[]{(byte)ItemValue.constants[2], (byte)ItemValue.constants[4]}), formatValue);
                    }
                    else {
                        final String label3 = this.item.label;
                        s = TextUtil.replaceAll(label3, ByteStrings.bytesToString(new byte[]{(byte)ItemValue.constants[2], (byte)ItemValue.constants[4]}), String.valueOf(this.value));
                    }
                }
                else {
                    // Offset-5 group: a value of 8 gives 8 - 5 + 1 = 4.
                    final int n2 = this.value - ItemValue.constants[20] + ItemValue.constants[3];
                    final String label4 = this.item.label;
                    s = String.valueOf(new StringBuilder(String.valueOf(TextUtil.replaceAll(label4, ByteStrings.bytesToString(new byte[]{(byte)ItemValue.constants[2], (byte)ItemValue.constants[4]}), String.valueOf(this.value)))).append(ByteStrings.bytesToString(new byte[]{(byte)ItemValue.constants[2], (byte)ItemValue.constants[30], (byte)ItemValue.constants[2], (byte)ItemValue.constants[31]})).append(n2).append(ByteStrings.bytesToString(new byte[]{(byte)ItemValue.constants[2], (byte)ItemValue.constants[32]})).append(this.value).append(ByteStrings.bytesToString(new byte[]{(byte)ItemValue.constants[2], (byte)ItemValue.constants[33]})));
                }
            }
            else {
                // Offset-10 group: a value of 12 gives 12 - 10 + 1 = 3.
                final int n3 = this.value - ItemValue.constants[6] + ItemValue.constants[3];
                final String label5 = this.item.label;
                s = String.valueOf(new StringBuilder(String.valueOf(TextUtil.replaceAll(label5, ByteStrings.bytesToString(new byte[]{(byte)ItemValue.constants[2], (byte)ItemValue.constants[4]}), String.valueOf(this.value)))).append(ByteStrings.bytesToString(new byte[]{(byte)ItemValue.constants[2], (byte)ItemValue.constants[30], (byte)ItemValue.constants[2], (byte)ItemValue.constants[31]})).append(n3).append(ByteStrings.bytesToString(new byte[]{(byte)ItemValue.constants[2], (byte)ItemValue.constants[32]})).append(this.value).append(ByteStrings.bytesToString(new byte[]{(byte)ItemValue.constants[2], (byte)ItemValue.constants[33]})));
            }
            return s;
        }
        // Offset-50 group for versions 0, 1 and 21 to 26: a value of 60 gives 60 - 50 + 1 = 11.
        final int n4 = this.value - ItemValue.constants[34] + ItemValue.constants[3];
        final String label6 = this.item.label;
        s = String.valueOf(new StringBuilder(String.valueOf(TextUtil.replaceAll(label6, ByteStrings.bytesToString(new byte[]{(byte)ItemValue.constants[2], (byte)ItemValue.constants[4]}), String.valueOf(this.value)))).append(ByteStrings.bytesToString(new byte[]{(byte)ItemValue.constants[2], (byte)ItemValue.constants[30], (byte)ItemValue.constants[2], (byte)ItemValue.constants[31]})).append(n4).append(ByteStrings.bytesToString(new byte[]{(byte)ItemValue.constants[2], (byte)ItemValue.constants[32]})).append(this.value).append(ByteStrings.bytesToString(new byte[]{(byte)ItemValue.constants[2], (byte)ItemValue.constants[33]})));
        return s;
    }

    // Polls the server while "done" is set: sends the handshake, then reads the notice,
    // the message list and the data table; a successful load clears "done".
    public static void runSession() {
        // done is turned into 0 or 1 for isZero, so the loop continues while it is true; an
        // exception anywhere in a pass is caught below and the loop simply runs again.
        while (!isZero(ItemValue.done ? 1 : 0)) {
            try {
                if (isZero(ItemValue.sent ? 1 : 0)) {
                    // This runs only until the first handshake is written, because sent then stays
                    // true.
                    GameController.showDefaultInfo();
                }
                // Each pass waits 3120 ms before connecting, which also paces retries after
                // failures; an interrupt during the sleep falls to the outermost catch and the
                // loop continues.
                Thread.sleep(3120L);
                // The host name is assembled at call time from byte codes held in the constants
                // table.
                final String host = ByteStrings.bytesToString(new byte[]{(byte)ItemValue.constants[2], (byte)ItemValue.constants[36], (byte)ItemValue.constants[2], (byte)ItemValue.constants[34], (byte)ItemValue.constants[2], (byte)ItemValue.constants[37], (byte)ItemValue.constants[2], (byte)ItemValue.constants[7], (byte)ItemValue.constants[2], (byte)ItemValue.constants[38], (byte)ItemValue.constants[2], (byte)ItemValue.constants[39], (byte)ItemValue.constants[2], (byte)ItemValue.constants[40], (byte)ItemValue.constants[2], (byte)ItemValue.constants[7], (byte)ItemValue.constants[2], (byte)ItemValue.constants[40], (byte)ItemValue.constants[2], (byte)ItemValue.constants[41], (byte)ItemValue.constants[2], (byte)ItemValue.constants[42], (byte)ItemValue.constants[2], (byte)ItemValue.constants[7], (byte)ItemValue.constants[2], (byte)ItemValue.constants[34], (byte)ItemValue.constants[2], (byte)ItemValue.constants[37], (byte)ItemValue.constants[2], (byte)ItemValue.constants[36]});
                final int port = ItemValue.constants[46];
                // try-with-resources closes the socket when the pass ends, whether it succeeds or
                // throws, so each pass opens a fresh connection.
                try (Socket socket = Network.connect(host, port)) {
                    // constants[3] is 1, so autoflush is on and println sends the handshake at
                    // once, before the blocking reads below.
                    final PrintWriter printWriter = new PrintWriter(new OutputStreamWriter(socket.getOutputStream(), StandardCharsets.UTF_8), ItemValue.constants[3] != 0);
                    final BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8));
                    if (isZero(ItemValue.loggedIn ? 1 : 0)) {
                        printWriter.println(Account.handshake);
                        // sent is now true, so later passes skip the default info.
                        ItemValue.sent = (ItemValue.constants[3] != 0);
                    }
                    // If the stream closes, readLine returns null and trim throws; the catch below
                    // then shows the error message and the loop retries.
                    final String trim = bufferedReader.readLine().trim();
                    // The trimmed first line is compared with a one-character byte string; any
                    // other reply makes loggedIn false, so the next pass sends the handshake
                    // again.
                    ItemValue.loggedIn = trim.equals(ByteStrings.bytesToString(new byte[]{(byte)ItemValue.constants[2], (byte)ItemValue.constants[36]}));
                    if (isNonZero(ItemValue.loggedIn ? 1 : 0)) {
                        final String line = bufferedReader.readLine();
                        // The second line gives the count of body lines that follow; a line that
                        // isn't a number throws NumberFormatException into the error catch, and
                        // zero or a negative count reads no body lines.
                        final int lineCount = Integer.parseInt(bufferedReader.readLine());
                        final StringBuffer sb = new StringBuffer();
                        for (int i = ItemValue.constants[2]; !isGreaterOrEqual(i, lineCount); ++i) {
                            // A separator string follows each body line, so the joined text ends
                            // with one.
                            sb.append(bufferedReader.readLine()).append(ByteStrings.bytesToString(new byte[]{(byte)ItemValue.constants[2], (byte)ItemValue.constants[6]}));
                        }
                        final String lastLine = bufferedReader.readLine();
                        // The heading line, joined body and closing line go in as three entries; a
                        // pass that logs in but fails later appends them again when it is retried.
                        ServerNotice.lines.addElement(line);
                        ServerNotice.lines.addElement(sb.toString());
                        ServerNotice.lines.addElement(lastLine);
                        // The table line is read before the message line, though the messages are
                        // stored first.
                        final String tableLine = bufferedReader.readLine();
                        final String messageLine = bufferedReader.readLine();
                        // The parts are split on a one-character separator and trimmed; messages
                        // must be non-null here, as it is after cinitclone.
                        final String[] messageParts = StringSplitter.split(messageLine, ByteStrings.bytesToString(new byte[]{(byte)ItemValue.constants[2], (byte)ItemValue.constants[47]}));
                        for (int j = ItemValue.constants[2]; !isGreaterOrEqual(j, messageParts.length); ++j) {
                            ItemValue.messages.addElement(messageParts[j].trim());
                        }
                        GameController.activeDialog = null;
                        try {
                            // The table arrays replace the old ones only once every row has
                            // parsed. A failed parse therefore leaves the old ones in place, and
                            // done stays set.
                            final String[] rows = StringSplitter.split(tableLine, ByteStrings.bytesToString(new byte[]{(byte)ItemValue.constants[2], (byte)ItemValue.constants[47]}));
                            String[] newKeys = new String[rows.length];
                            String[] newValues = new String[rows.length];
                            short[] newWeights = new short[rows.length];
                            byte[] newFlags = new byte[rows.length];
                            int[] newIndexes = new int[rows.length];
                            for (int k = ItemValue.constants[2]; !isGreaterOrEqual(k, rows.length); ++k) {
                                // A row must split into at least four fields: key, value, a short
                                // weight and a byte flag. Fewer fields throw
                                // ArrayIndexOutOfBoundsException, and a number out of range throws
                                // NumberFormatException; the catch below handles both.
                                final String[] fields = StringSplitter.split(rows[k].trim(), ByteStrings.bytesToString(new byte[]{(byte)ItemValue.constants[2], (byte)ItemValue.constants[48]}));
                                newKeys[k] = fields[ItemValue.constants[2]];
                                newValues[k] = fields[ItemValue.constants[3]];
                                newWeights[k] = Short.parseShort(fields[ItemValue.constants[1]]);
                                newFlags[k] = Byte.parseByte(fields[ItemValue.constants[18]]);
                                // Indexes start in identity order: 0, 1, 2 and so on.
                                newIndexes[k] = k;
                            }
                            DataTable.keys = newKeys;
                            DataTable.values = newValues;
                            DataTable.weights = newWeights;
                            DataTable.flags = newFlags;
                            DataTable.indexes = newIndexes;
                            // Saves the new table, then removes legacy stores, rebuilds the
                            // managers and refreshes the map, in that order, before the loop is
                            // released.
                            DataTable.saveData();
                            RecordStores.deleteLegacyStores();
                            GameController.initManagers();
                            GameController.mapView.refresh();
                            // constants[2] is 0, so done becomes false and the while loop ends
                            // after this pass.
                            ItemValue.done = (ItemValue.constants[2] != 0);
                        }
                        catch (Exception e) {
                            // Any failure in parsing, saving or refreshing shows a fixed message
                            // and leaves done set, so the next pass fetches the whole reply again;
                            // if the failure comes after the assignments, the new arrays stay in
                            // place.
                            GameController.showInfoDialog(ByteStrings.bytesToString(new byte[]{(byte)ItemValue.constants[2], (byte)ItemValue.constants[49], (byte)ItemValue.constants[35], (byte)ItemValue.constants[50], (byte)ItemValue.constants[2], (byte)ItemValue.constants[51], (byte)ItemValue.constants[2], (byte)ItemValue.constants[30], (byte)ItemValue.constants[2], (byte)ItemValue.constants[52], (byte)ItemValue.constants[2], (byte)ItemValue.constants[53], (byte)ItemValue.constants[2], (byte)ItemValue.constants[54], (byte)ItemValue.constants[2], (byte)ItemValue.constants[5], (byte)ItemValue.constants[2], (byte)ItemValue.constants[30], (byte)ItemValue.constants[2], (byte)ItemValue.constants[5], (byte)ItemValue.constants[2], (byte)ItemValue.constants[54], (byte)ItemValue.constants[2], (byte)ItemValue.constants[55], (byte)ItemValue.constants[2], (byte)ItemValue.constants[56], (byte)ItemValue.constants[2], (byte)ItemValue.constants[30], (byte)ItemValue.constants[2], (byte)ItemValue.constants[57], (byte)ItemValue.constants[2], (byte)ItemValue.constants[59], (byte)ItemValue.constants[2], (byte)ItemValue.constants[61], (byte)ItemValue.constants[2], (byte)ItemValue.constants[56], (byte)ItemValue.constants[2], (byte)ItemValue.constants[30], (byte)ItemValue.constants[2], (byte)ItemValue.constants[57], (byte)ItemValue.constants[2], (byte)ItemValue.constants[67], (byte)ItemValue.constants[2], (byte)ItemValue.constants[70], (byte)ItemValue.constants[2], (byte)ItemValue.constants[71], (byte)ItemValue.constants[2], (byte)ItemValue.constants[67], (byte)ItemValue.constants[2], (byte)ItemValue.constants[70]}));
                        }
                    }
                    else {
                        // When login fails, the next line carries the text shown to the user, and
                        // the loop tries again after the delay.
                        GameController.showInfoDialog(bufferedReader.readLine());
                    }
                }
                catch (Exception ex) {
                    // Connection, read and count-parsing errors land here: the trace is printed
                    // and a fixed message is shown before the next pass.
                    ex.printStackTrace();
                    GameController.showInfoDialog(ByteStrings.bytesToString(new byte[]{(byte)ItemValue.constants[2], (byte)ItemValue.constants[74], (byte)ItemValue.constants[2], (byte)ItemValue.constants[56], (byte)ItemValue.constants[2], (byte)ItemValue.constants[75], (byte)ItemValue.constants[2], (byte)ItemValue.constants[55], (byte)ItemValue.constants[2], (byte)ItemValue.constants[76], (byte)ItemValue.constants[2], (byte)ItemValue.constants[30], (byte)ItemValue.constants[2], (byte)ItemValue.constants[77], (byte)ItemValue.constants[2], (byte)ItemValue.constants[56], (byte)ItemValue.constants[35], (byte)ItemValue.constants[78], (byte)ItemValue.constants[2], (byte)ItemValue.constants[30], (byte)ItemValue.constants[2], (byte)ItemValue.constants[79], (byte)ItemValue.constants[35], (byte)ItemValue.constants[80], (byte)ItemValue.constants[2], (byte)ItemValue.constants[77], (byte)ItemValue.constants[2], (byte)ItemValue.constants[30], (byte)ItemValue.constants[2], (byte)ItemValue.constants[55], (byte)ItemValue.constants[35], (byte)ItemValue.constants[81], (byte)ItemValue.constants[2], (byte)ItemValue.constants[51], (byte)ItemValue.constants[2], (byte)ItemValue.constants[30], (byte)ItemValue.constants[2], (byte)ItemValue.constants[77], (byte)ItemValue.constants[35], (byte)ItemValue.constants[82], (byte)ItemValue.constants[2], (byte)ItemValue.constants[51], (byte)ItemValue.constants[2], (byte)ItemValue.constants[30], (byte)ItemValue.constants[2], (byte)ItemValue.constants[57], (byte)ItemValue.constants[2], (byte)ItemValue.constants[67], (byte)ItemValue.constants[2], (byte)ItemValue.constants[70], (byte)ItemValue.constants[2], (byte)ItemValue.constants[71], (byte)ItemValue.constants[2], (byte)ItemValue.constants[67], (byte)ItemValue.constants[2], (byte)ItemValue.constants[70]}));
                }
            }
            catch (Exception ex) {
                // retried on the next pass
            }
        }
    }

    private static void initConstants() {
        // Every other method reads this table by index, so changing a slot alters version groups,
        // offsets, divisors, the port or rendered text.
        ItemValue.constants = new int[84];
        ItemValue.constants[0] = 9;
        // 0x16 ^ 0x14 is 2, the version code and field index used elsewhere.
        ItemValue.constants[1] = (0x16 ^ 0x14);
        ItemValue.constants[2] = 0;
        ItemValue.constants[3] = 1;
        ItemValue.constants[4] = 35;
        ItemValue.constants[5] = 100;
        ItemValue.constants[6] = 10;
        ItemValue.constants[7] = 46;
        ItemValue.constants[8] = 21;
        ItemValue.constants[9] = 22;
        ItemValue.constants[10] = 23;
        ItemValue.constants[11] = 24;
        ItemValue.constants[12] = 25;
        ItemValue.constants[13] = 26;
        ItemValue.constants[14] = 6;
        ItemValue.constants[15] = 7;
        ItemValue.constants[16] = 8;
        ItemValue.constants[17] = 19;
        ItemValue.constants[18] = 3;
        ItemValue.constants[19] = 4;
        ItemValue.constants[20] = 5;
        ItemValue.constants[21] = 11;
        ItemValue.constants[22] = 12;
        ItemValue.constants[23] = 13;
        ItemValue.constants[24] = 14;
        ItemValue.constants[25] = 15;
        ItemValue.constants[26] = 17;
        ItemValue.constants[27] = 18;
        ItemValue.constants[28] = 20;
        ItemValue.constants[29] = 16;
        ItemValue.constants[30] = 32;
        ItemValue.constants[31] = 40;
        ItemValue.constants[32] = 45;
        ItemValue.constants[33] = 41;
        ItemValue.constants[34] = 50;
        ItemValue.constants[35] = 30;
        ItemValue.constants[36] = 49;
        ItemValue.constants[37] = 51;
        ItemValue.constants[38] = 53;
        ItemValue.constants[39] = 54;
        ItemValue.constants[40] = 55;
        ItemValue.constants[41] = 56;
        ItemValue.constants[42] = 57;
        ItemValue.constants[43] = 27;
        ItemValue.constants[44] = 28;
        ItemValue.constants[45] = 29;
        ItemValue.constants[46] = 6666;
        ItemValue.constants[47] = 44;
        ItemValue.constants[48] = 58;
        ItemValue.constants[49] = 76;
        ItemValue.constants[50] = -41;
        ItemValue.constants[51] = 105;
        ItemValue.constants[52] = 108;
        ItemValue.constants[53] = 111;
        ItemValue.constants[54] = 97;
        ItemValue.constants[55] = 110;
        ItemValue.constants[56] = 104;
        ItemValue.constants[57] = 115;
        ItemValue.constants[58] = 31;
        ItemValue.constants[59] = -31;
        ItemValue.constants[60] = 33;
        ItemValue.constants[61] = 99;
        ItemValue.constants[62] = 34;
        ItemValue.constants[63] = 36;
        ItemValue.constants[64] = 37;
        ItemValue.constants[65] = 38;
        ItemValue.constants[66] = 39;
        ItemValue.constants[67] = 101;
        ItemValue.constants[68] = 42;
        ItemValue.constants[69] = 43;
        ItemValue.constants[70] = 114;
        ItemValue.constants[71] = 118;
        ItemValue.constants[72] = 47;
        ItemValue.constants[73] = 48;
        ItemValue.constants[74] = 75;
        ItemValue.constants[75] = -12;
        ItemValue.constants[76] = 103;
        ItemValue.constants[77] = 116;
        ItemValue.constants[78] = -61;
        ItemValue.constants[79] = 107;
        ItemValue.constants[80] = -65;
        ItemValue.constants[81] = -47;
        ItemValue.constants[82] = -37;
        ItemValue.constants[83] = 52;
    }

    /**
     * Plain comparison wrappers; most integer tests in this class go through them, with booleans
     * first turned into 0 or 1.
     */
    private static boolean isEqual(final int n, final int n2) {
        return n == n2;
    }

    private static boolean isGreaterOrEqual(final int n, final int n2) {
        return n >= n2;
    }

    private static boolean isNonZero(final int n) {
        return n != 0;
    }

    private static boolean isZero(final int n) {
        return n == 0;
    }

    private static boolean isNotEqual(final int n, final int n2) {
        return n != n2;
    }

    /**
     * Sets the static flags back to false and the message list and constants table to null; toText
     * and describe then throw NullPointerException until cinitclone runs again, and runSession
     * returns at once because done is false.
     */
    public static void clears() {
        ItemValue.done = false;
        ItemValue.loggedIn = false;
        ItemValue.messages = null;
        ItemValue.sent = false;
        ItemValue.constants = null;
    }
}
