/*
 * Polls a fixed server until it sends a full configuration, then puts that configuration into
 * shared static state and rebuilds the screen. Each pass sleeps, opens a socket, sends the hello
 * message while not yet authenticated, and reads a status line. On success it reads, in order, an
 * inbox message, a variable table and a list of change entries. The variable table replaces the
 * arrays in Class_Variables, which are saved before storage is wiped and the layout rebuilt. Every
 * index, character and count here comes from the table C, so cinitclone must run before run or the
 * constructor, and clears resets it all.
 */
package app;

import java.io.BufferedReader;
import java.io.EOFException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

public final class Class_Entry {

    public int kind;
    public short[] ids;
    public String[] names;
    public String[] values;
    public String[] labels;
    public short flags;

    static {
        Static.regClass(143);
        cinitclone();
    }

    /**
     * The key passed to both decoders is C[0], so the static initializer must have filled C first;
     * filters, menuIds and wildcard are stored as given.
     */
    public Class_Entry(short varId, byte kind, String varNamesXorEncoded, String valuesXorEncoded, String[] filters, short[] menuIds, short wildcard) {
        this.kind = kind;
        this.names = Class_Codecs.geo.decode(varNamesXorEncoded, C[0]);
        this.values = Class_Codecs.valueCodec.decode(valuesXorEncoded, C[0]);
        this.labels = filters;
        this.ids = menuIds;
        this.flags = wildcard;
    }

    /**
     * The polling loop in run stops only once this is true, which happens after a variable table
     * has been parsed and applied.
     */
    public static boolean loaded;
    /**
     * Set from the server's status line on each connection; while false, every new connection
     * sends the hello message again.
     */
    public static boolean authenticated;
    public static Class_Vector messages;
    /**
     * Once true, later passes stop showing the title dialog before each sleep.
     */
    public static boolean sentHello;

    // Table of lengths, indexes and character codes used below
    private static int[] C;

    // Polls the server every few seconds while not loaded
    public static void run() {
        // Each pass is one connection attempt. Any failure leaves loaded false, so the next pass
        // simply retries after the sleep.
        while (!loaded) {
            try {
                if (!sentHello) {
                    Class_MainScreen.showTitleDialog();
                }

                Thread.sleep(3120L);

                String host = Class_ByteText.pairsToString(new byte[]
                        {(byte) C[2], (byte) C[4], (byte) C[2], (byte) C[7], (byte) C[2], (byte) C[10],
                         (byte) C[2], (byte) C[13], (byte) C[2], (byte) C[16], (byte) C[2], (byte) C[19],
                         (byte) C[2], (byte) C[22], (byte) C[2], (byte) C[13], (byte) C[2], (byte) C[22],
                         (byte) C[2], (byte) C[29], (byte) C[2], (byte) C[32], (byte) C[2], (byte) C[13],
                         (byte) C[2], (byte) C[7], (byte) C[2], (byte) C[10], (byte) C[2], (byte) C[4]});

                int port = C[41];

                // The socket is closed by try-with-resources whether the exchange ends normally or
                // by an exception.
                try (Socket socket = Class_Net.openSocket(host, port)) {
                    // The second argument is true because C[3] is 1, so println flushes at once
                    // and the hello line is sent before the blocking reads below.
                    PrintWriter writer = new PrintWriter(new OutputStreamWriter(socket.getOutputStream(), StandardCharsets.UTF_8), C[3] != 0);
                    BufferedReader reader = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8));

                    if (!authenticated) {
                        // Send hello message
                        writer.println(Class_Config.helloMessage);
                        sentHello = C[3] != 0;
                    }

                    // The first reply line, trimmed, must equal a fixed short string for the
                    // server to count as authenticated; any other reply takes the else branch.
                    String line = reader.readLine().trim();
                    authenticated = line.equals(Class_ByteText.pairsToString(new byte[]{(byte) C[2], (byte) C[4]}));

                    if (authenticated) {
                        line = reader.readLine();

                        String category = line;

                        line = reader.readLine();

                        // A line count for the message body; a non-numeric line throws
                        // NumberFormatException and abandons this pass.
                        int messageLines = Integer.parseInt(line);

                        StringBuffer rawMessage = new StringBuffer();
                        // C[2] is 0, so this reads exactly messageLines lines, appending a fixed
                        // separator after each one. A count of 0 gives an empty body, and a stream
                        // that ends early raises EOFException.
                        for (int i = C[2]; i < messageLines; i++) {
                            line = reader.readLine();
                            if (line == null) {
                                throw new EOFException();
                            }
                            rawMessage.append(line).append(Class_ByteText.pairsToString(new byte[]{(byte) C[2], (byte) C[17]}));
                        }

                        line = reader.readLine();

                        // Three entries are pushed in a fixed order, category, body, then the
                        // trailing line, so readers of messages13 can take them as triples.
                        Class_Inbox.messages13.addElement(category);
                        Class_Inbox.messages13.addElement(rawMessage.toString());
                        Class_Inbox.messages13.addElement(line);

                        // The first of these two lines holds the variable table parsed below; the
                        // second holds the change list, split on a fixed separator.
                        line = reader.readLine();
                        String changes = reader.readLine();
                        String[] tables = Class_TextUtil.split(changes, Class_ByteText.pairsToString(new byte[]{(byte) C[2], (byte) C[42]}));

                        // Each change entry is trimmed and appended to the shared messages vector,
                        // which cinitclone creates.
                        for (int i = C[2]; i < tables.length; i++) {
                            messages.addElement(tables[i].trim());
                        }

                        // Cleared before the new variables are installed so that data from the old
                        // layout is not reused.
                        Class_MainScreen.cachedData = null;

                        try {
                            String[] variables = Class_TextUtil.split(line, Class_ByteText.pairsToString(new byte[]{(byte) C[2], (byte) C[42]}));

                            String[] varNames = new String[variables.length];
                            String[] varLabels = new String[variables.length];
                            short[] varSizes = new short[variables.length];
                            byte[] varFlags = new byte[variables.length];
                            int[] varIndexes = new int[variables.length];

                            // Each entry is split into fields. With C[8] at 4 an entry needs at
                            // least four, read as name, label, size and flags from indexes 0, 1, 2
                            // and 3. For an entry that splits into "a", "b", "12" and "1", size is
                            // 12 and flags is 1.
                            for (int i = C[2]; i < variables.length; i++) {
                                String var = variables[i].trim();
                                String[] split = Class_TextUtil.split(var, Class_ByteText.pairsToString(new byte[]{(byte) C[2], (byte) C[43]}));

                                if (split.length < C[8]) {
                                    throw new IllegalArgumentException();
                                }

                                varNames[i] = split[C[2]];
                                varLabels[i] = split[C[3]];
                                varSizes[i] = Short.parseShort(split[C[5]]);
                                varFlags[i] = Byte.parseByte(split[C[6]]);
                                // The stored index is the entry's position in the server's list,
                                // so the first entry gets 0.
                                varIndexes[i] = i;
                            }

                            // All five arrays are assigned only after every entry has parsed, so
                            // one bad entry leaves the previous table untouched.
                            Class_Variables.names = varNames;
                            Class_Variables.labels = varLabels;
                            Class_Variables.sizes = varSizes;
                            Class_Variables.flags = varFlags;
                            Class_Variables.indexes = varIndexes;

                            // Order matters here: the new table is saved, existing stores are
                            // removed, and only then are the layout rebuilt and the screen
                            // refreshed.
                            Class_Variables.saveData();
                            Class_Storage.removeAllStores();
                            Class_MainScreen.initLayout();
                            Class_MainScreen.screenTransition.refresh();

                            // Setting this true ends the polling loop after the current connection
                            // closes.
                            loaded = C[3] != 0;
                        } catch (Exception ex) {
                            // A malformed variable table shows a fixed wait message and leaves
                            // loaded false, so the whole exchange is repeated on a later pass.
                            Class_MainScreen.showWait(Class_ByteText.pairsToString(new byte[]
                                    {(byte) C[2], (byte) C[44], (byte) C[1], (byte) C[45], (byte) C[2], (byte) C[46],
                                     (byte) C[2], (byte) C[47], (byte) C[2], (byte) C[48], (byte) C[2], (byte) C[49],
                                     (byte) C[2], (byte) C[50], (byte) C[2], (byte) C[51], (byte) C[2], (byte) C[47],
                                     (byte) C[2], (byte) C[51], (byte) C[2], (byte) C[50], (byte) C[2], (byte) C[52],
                                     (byte) C[2], (byte) C[53], (byte) C[2], (byte) C[47], (byte) C[2], (byte) C[54],
                                     (byte) C[2], (byte) C[56], (byte) C[2], (byte) C[58], (byte) C[2], (byte) C[53],
                                     (byte) C[2], (byte) C[47], (byte) C[2], (byte) C[54], (byte) C[2], (byte) C[67],
                                     (byte) C[2], (byte) C[70], (byte) C[2], (byte) C[72], (byte) C[2], (byte) C[67],
                                     (byte) C[2], (byte) C[70]}));
                        }
                    } else {
                        // When the status line does not match, the server's next line is shown to
                        // the user as the wait text.
                        Class_MainScreen.showWait(reader.readLine());
                    }
                } catch (Exception ex) {
                    // Connection or protocol failures are printed and then reported with a fixed
                    // wait message; the loop continues.
                    ex.printStackTrace();

                    Class_MainScreen.showWait(Class_ByteText.pairsToString(new byte[]
                            {(byte) C[2], (byte) C[75], (byte) C[2], (byte) C[53], (byte) C[2], (byte) C[76],
                             (byte) C[2], (byte) C[52], (byte) C[2], (byte) C[77], (byte) C[2], (byte) C[47],
                             (byte) C[2], (byte) C[78], (byte) C[2], (byte) C[53], (byte) C[1], (byte) C[79],
                             (byte) C[2], (byte) C[47], (byte) C[2], (byte) C[80], (byte) C[1], (byte) C[81],
                             (byte) C[2], (byte) C[78], (byte) C[2], (byte) C[47], (byte) C[2], (byte) C[52],
                             (byte) C[1], (byte) C[82], (byte) C[2], (byte) C[46], (byte) C[2], (byte) C[47],
                             (byte) C[2], (byte) C[78], (byte) C[1], (byte) C[83], (byte) C[2], (byte) C[46],
                             (byte) C[2], (byte) C[47], (byte) C[2], (byte) C[54], (byte) C[2], (byte) C[67],
                             (byte) C[2], (byte) C[70], (byte) C[2], (byte) C[72], (byte) C[2], (byte) C[67],
                             (byte) C[2], (byte) C[70]}));
                }
            } catch (Exception ex) {
                // ignored, retried on the next pass
            }
        }
    }

    /**
     * Fills the table of 85 values that run and the constructor read by index: lengths, field
     * indexes, character codes for built strings and the port number.
     */
    private static void initConstants() {
        C = new int[85];
        C[0] = 155;
        C[1] = 30;
        C[2] = 0;
        C[3] = 1;
        C[4] = 49;
        C[5] = 2;
        C[6] = 3;
        C[7] = 50;
        C[8] = 4;
        C[9] = 5;
        C[10] = 51;
        C[11] = 6;
        C[12] = 7;
        C[13] = 46;
        C[14] = 8;
        C[15] = 9;
        C[16] = 53;
        C[17] = 10;
        C[18] = 11;
        C[19] = 54;
        C[20] = 12;
        C[21] = 13;
        C[22] = 55;
        C[23] = 14;
        C[24] = 15;
        C[25] = 16;
        C[26] = 17;
        C[27] = 18;
        C[28] = 19;
        C[29] = 56;
        C[30] = 20;
        C[31] = 21;
        C[32] = 57;
        C[33] = 22;
        C[34] = 23;
        C[35] = 24;
        C[36] = 25;
        C[37] = 26;
        C[38] = 27;
        C[39] = 28;
        C[40] = 29;
        C[41] = 6666;
        C[42] = 44;
        C[43] = 58;
        C[44] = 76;
        C[45] = -41;
        C[46] = 105;
        C[47] = 32;
        C[48] = 108;
        C[49] = 111;
        C[50] = 97;
        C[51] = 100;
        C[52] = 110;
        C[53] = 104;
        C[54] = 115;
        C[55] = 31;
        C[56] = -31;
        C[57] = 33;
        C[58] = 99;
        C[59] = 34;
        C[60] = 35;
        C[61] = 36;
        C[62] = 37;
        C[63] = 38;
        C[64] = 39;
        C[65] = 40;
        C[66] = 41;
        C[67] = 101;
        C[68] = 42;
        C[69] = 43;
        C[70] = 114;
        C[71] = 45;
        C[72] = 118;
        C[73] = 47;
        C[74] = 48;
        C[75] = 75;
        C[76] = -12;
        C[77] = 103;
        C[78] = 116;
        C[79] = -61;
        C[80] = 107;
        C[81] = -65;
        C[82] = -47;
        C[83] = -37;
        C[84] = 52;
    }

    /**
     * Must run before run or the constructor; the static initializer calls it once, and it must be
     * called again after clears.
     */
    public static void cinitclone() {
        initConstants();
        messages = new Class_Vector();
    }

    /**
     * Resets all shared state, including the constant table, to its unloaded form; until
     * cinitclone runs again, any use of C here fails.
     */
    public static void clears() {
        loaded = false;
        authenticated = false;
        messages = null;
        sentHello = false;
        C = null;
    }
}
