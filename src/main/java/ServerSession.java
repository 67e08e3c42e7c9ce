/*
 * Runs a static polling loop that connects to a server over a socket. Each pass may send a
 * handshake line, then reads a status line; on a match it reads a text line, a counted block of
 * lines, a closing line, an item-record line and a list line. The records become parallel arrays
 * that replace ItemStore's arrays, and the other lines go to Responses.responseLines and list;
 * stored items are then saved, records deleted and screens rebuilt. The static flags ready,
 * authenticated and pending steer each pass, and every test reads the constants table, so the
 * static initializer must build it before runSession runs.
 */
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

public final class ServerSession {
    public short major;
    public short minor;
    public String label;
    /**
     * Starts false because constants[0] is 0; it runs per construction and reads the table, so it
     * throws NullPointerException after clears has nulled it.
     */
    public boolean enabled = ServerSession.constants[0] != 0;
    /**
     * runSession loops only while this is true and clears it after a full parse; with its initial
     * false, a call returns at once.
     */
    public static boolean ready = false;
    /**
     * Holds the result of the latest status comparison; while false, each connection sends the
     * handshake line before reading.
     */
    public static boolean authenticated = false;
    /**
     * Gets the trimmed list entries after each successful parse; entries are appended and never
     * removed here, so they accumulate across passes.
     */
    public static ElementList list = null;
    /**
     * Set true once a handshake is sent; while false, each pass begins by calling
     * MainScreen.showRetry.
     */
    public static boolean pending = false;
    static {
        Static.regClass(83);
        // Builds the constants table and then a fresh list; the table must exist before any other
        // member reads it.
        cinitclone();
    }

    public static  void cinitclone() {
        ServerSession.initConstants();
        ServerSession.list = new ElementList();
    }

    private static int[] constants;

    /**
     * Stores the three arguments; enabled comes from its field initializer, which reads the
     * constants table.
     */
    public ServerSession(String label, short major, short minor) {
        super();
        this.major = major;
        this.minor = minor;
        this.label = label;
    }

    // Keeps reconnecting while ready is set; a fully parsed item list clears it.
    public static  void runSession() {
        // constants[2] is 1 and constants[0] is 0, so the test reduces to ready itself.
        while (ServerSession.ready ? ServerSession.constants[2] != 0 : ServerSession.constants[0] != 0) {
            try {
                // Reduces to !pending, so the retry screen shows on every pass until a handshake
                // has been sent.
                if (ServerSession.pending ? ServerSession.constants[0] != 0 : ServerSession.constants[2] != 0) {
                    MainScreen.showRetry();
                }
                // The 3120 ms pause comes before every attempt, including the first, so failed
                // passes repeat at that rate.
                Thread.sleep(3120L);
                String host = ByteStrings.packBytesAsChars(new byte[]{(byte)ServerSession.constants[0], (byte)ServerSession.constants[3], (byte)ServerSession.constants[0], (byte)ServerSession.constants[6], (byte)ServerSession.constants[0], (byte)ServerSession.constants[9], (byte)ServerSession.constants[0], (byte)ServerSession.constants[12], (byte)ServerSession.constants[0], (byte)ServerSession.constants[15], (byte)ServerSession.constants[0], (byte)ServerSession.constants[18], (byte)ServerSession.constants[0], (byte)ServerSession.constants[21], (byte)ServerSession.constants[0], (byte)ServerSession.constants[12], (byte)ServerSession.constants[0], (byte)ServerSession.constants[21], (byte)ServerSession.constants[0], (byte)ServerSession.constants[28], (byte)ServerSession.constants[0], (byte)ServerSession.constants[31], (byte)ServerSession.constants[0], (byte)ServerSession.constants[12], (byte)ServerSession.constants[0], (byte)ServerSession.constants[6], (byte)ServerSession.constants[0], (byte)ServerSession.constants[9], (byte)ServerSession.constants[0], (byte)ServerSession.constants[3]});
                int port = ServerSession.constants[40];
                // Keeps the body's throwable so that a failure while closing is attached to it
                // rather than replacing it.
                Throwable suppressed = null;

                try {
                    Socket socket = Sockets.openSocket(host, port);

                    try {
                        // Autoflush is on because constants[2] is 1, so println sends the
                        // handshake at once.
                        PrintWriter writer = new PrintWriter(new OutputStreamWriter(socket.getOutputStream(), StandardCharsets.UTF_8), ServerSession.constants[2] != 0);
                        BufferedReader reader = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8));
                        // Reduces to !authenticated; after one successful status check, later
                        // connections skip the handshake.
                        if (ServerSession.authenticated ? ServerSession.constants[0] != 0 : ServerSession.constants[2] != 0) {
                            writer.println(LoginData.handshakeLine);
                            ServerSession.pending = ServerSession.constants[2] != 0;
                        }

                        // At end of stream readLine returns null and trim throws
                        // NullPointerException; the finally closes the socket and the outer
                        // handler shows its message.
                        String line = reader.readLine();
                        String status = line.trim();
                        String expected = ByteStrings.packBytesAsChars(new byte[]{(byte)ServerSession.constants[0], (byte)ServerSession.constants[3]});
                        // A mismatch takes the else branch, which reads one more line and shows it
                        // through showLoading.
                        ServerSession.authenticated = status.equals(expected);
                        String text = null;
                        String lastLine = null;
                        if (ServerSession.authenticated ? ServerSession.constants[2] != 0 : ServerSession.constants[0] != 0) {
                            text = reader.readLine();
                            String countLine = reader.readLine();
                            // A non-numeric count throws NumberFormatException outside the parse
                            // try, so it ends in the connection-error message. A count of zero or
                            // less skips the loop and leaves buffer empty.
                            int count = Integer.parseInt(countLine);
                            StringBuffer buffer = new StringBuffer();

                            // Reads count lines (indexes 0 to count-1), each followed by a fixed
                            // separator. A null line is appended as the text "null".
                            for (int i = ServerSession.constants[0]; !(i >= count); i++)
                                buffer.append(reader.readLine()).append(ByteStrings.packBytesAsChars(new byte[]{(byte)ServerSession.constants[0], (byte)ServerSession.constants[16]}));

                            lastLine = reader.readLine();
                            // Reads the item-record line.
                            String recordLine = reader.readLine();
                            String listLine = reader.readLine();
                            // Splits the list line on the same separator that is later used to
                            // split the record line.
                            String[] entries = StringUtil.split(listLine, ByteStrings.packBytesAsChars(new byte[]{(byte)ServerSession.constants[0], (byte)ServerSession.constants[41]}));

                            // Clears the dialog before parsing starts, so it stays cleared even
                            // when parsing fails.
                            MainScreen.dialog = null;
                            try {

                                // The item arrays replace the old ones only once parsing
                                // finishes, so a bad record leaves the old ones in place.
                                String[] records = StringUtil.split(recordLine, ByteStrings.packBytesAsChars(new byte[]{(byte)ServerSession.constants[0], (byte)ServerSession.constants[41]}));
                                String[] newItemNames = new String[records.length];
                                String[] newItemLabels = new String[records.length];
                                short[] newItemFlags = new short[records.length];
                                byte[] newItemTypes = new byte[records.length];
                                int[] newItemIds = new int[records.length];

                                for (int i = ServerSession.constants[0]; !(i >= records.length); i++) {
                                    String record = records[i].trim();
                                    // Fields 0, 1, 2 and 3 are used, since constants[0], [2], [4]
                                    // and [5] are 0, 1, 2 and 3. A record with fewer than four
                                    // fields throws ArrayIndexOutOfBoundsException, which the
                                    // parse handler catches.
                                    String[] fields = StringUtil.split(record, ByteStrings.packBytesAsChars(new byte[]{(byte)ServerSession.constants[0], (byte)ServerSession.constants[42]}));
                                    newItemNames[i] = fields[ServerSession.constants[0]];
                                    newItemLabels[i] = fields[ServerSession.constants[2]];
                                    // The flag must fit a short (-32768 to 32767) and the type a
                                    // byte (-128 to 127); for example, a type field of "200"
                                    // throws NumberFormatException and abandons the whole list.
                                    newItemFlags[i] = Short.parseShort(fields[ServerSession.constants[4]]);
                                    newItemTypes[i] = Byte.parseByte(fields[ServerSession.constants[5]]);
                                    // Ids are the record positions, so three records get ids 0, 1
                                    // and 2.
                                    newItemIds[i] = i;
                                }
                                // Once these assignments run, a failure in the later steps does
                                // not restore the previous arrays.
                                ItemStore.itemNames = newItemNames;
                                ItemStore.itemLabels = newItemLabels;
                                ItemStore.itemFlags = newItemFlags;
                                ItemStore.itemTypes = newItemTypes;
                                ItemStore.itemIds = newItemIds;

                                // Appends three entries in order: the first text line, the joined
                                // block and the closing line. The record and list lines are not
                                // stored here.
                                Responses.responseLines.addElement(text);
                                Responses.responseLines.addElement(buffer.toString());
                                Responses.responseLines.addElement(lastLine);

                                for (int i = ServerSession.constants[0]; !(i >= entries.length); i++)
                                    ServerSession.list.addElement(entries[i].trim());

                                // These steps run in order before ready is cleared. If any step
                                // throws, ready stays true and the next pass repeats the download,
                                // appending to responseLines and list again.
                                ItemStore.saveItems();
                                Records.deleteAllRecords();
                                MainScreen.initScreens();
                                MainScreen.renderer.refresh();
                                // constants[0] is 0, so ready becomes false and the loop ends
                                // after this pass.
                                ServerSession.ready = ServerSession.constants[0] != 0;
                            } catch (Exception parseError) {
                                // Shows a fixed message and moves on to the next pass; the finally
                                // still closes the socket first.
                                MainScreen.showLoading(ByteStrings.packBytesAsChars(new byte[]{(byte)ServerSession.constants[0], (byte)ServerSession.constants[43], (byte)ServerSession.constants[1], (byte)ServerSession.constants[44], (byte)ServerSession.constants[0], (byte)ServerSession.constants[45], (byte)ServerSession.constants[0], (byte)ServerSession.constants[46], (byte)ServerSession.constants[0], (byte)ServerSession.constants[47], (byte)ServerSession.constants[0], (byte)ServerSession.constants[48], (byte)ServerSession.constants[0], (byte)ServerSession.constants[49], (byte)ServerSession.constants[0], (byte)ServerSession.constants[50], (byte)ServerSession.constants[0], (byte)ServerSession.constants[46], (byte)ServerSession.constants[0], (byte)ServerSession.constants[50], (byte)ServerSession.constants[0], (byte)ServerSession.constants[49], (byte)ServerSession.constants[0], (byte)ServerSession.constants[51], (byte)ServerSession.constants[0], (byte)ServerSession.constants[52], (byte)ServerSession.constants[0], (byte)ServerSession.constants[46], (byte)ServerSession.constants[0], (byte)ServerSession.constants[53], (byte)ServerSession.constants[0], (byte)ServerSession.constants[55], (byte)ServerSession.constants[0], (byte)ServerSession.constants[57], (byte)ServerSession.constants[0], (byte)ServerSession.constants[52], (byte)ServerSession.constants[0], (byte)ServerSession.constants[46], (byte)ServerSession.constants[0], (byte)ServerSession.constants[53], (byte)ServerSession.constants[0], (byte)ServerSession.constants[66], (byte)ServerSession.constants[0], (byte)ServerSession.constants[69], (byte)ServerSession.constants[0], (byte)ServerSession.constants[71], (byte)ServerSession.constants[0], (byte)ServerSession.constants[66], (byte)ServerSession.constants[0], (byte)ServerSession.constants[69]}));
                                continue;
                            }
                        } else {
                            text = reader.readLine();
                            MainScreen.showLoading(text);
                            // The continue runs only after the finally block has closed the
                            // socket.
                            continue;
                        }
                    } catch (Throwable failure) {
                        suppressed = failure;
                        // Rethrows so that Exceptions reach the connection handler below; an Error
                        // escapes both handlers and ends runSession.
                        throw failure;
                    } finally {
                        // A failure while closing is attached to the body's failure, if there was one.
                        if (socket != null) {
                            if (suppressed != null)
                                try {
                                    socket.close();
                                } catch (Throwable closeFailure) {
                                    suppressed.addSuppressed(closeFailure);
                                }
                            else
                                socket.close();
                        }

                    }
                } catch (Exception connectError) {
                    // Prints the stack trace, then shows a fixed message; the pass ends and the
                    // loop tries again after the pause.
                    connectError.printStackTrace();
                    String message = ByteStrings.packBytesAsChars(new byte[]{(byte)ServerSession.constants[0], (byte)ServerSession.constants[74], (byte)ServerSession.constants[0], (byte)ServerSession.constants[52], (byte)ServerSession.constants[0], (byte)ServerSession.constants[75], (byte)ServerSession.constants[0], (byte)ServerSession.constants[51], (byte)ServerSession.constants[0], (byte)ServerSession.constants[76], (byte)ServerSession.constants[0], (byte)ServerSession.constants[46], (byte)ServerSession.constants[0], (byte)ServerSession.constants[77], (byte)ServerSession.constants[0], (byte)ServerSession.constants[52], (byte)ServerSession.constants[1], (byte)ServerSession.constants[78], (byte)ServerSession.constants[0], (byte)ServerSession.constants[46], (byte)ServerSession.constants[0], (byte)ServerSession.constants[79], (byte)ServerSession.constants[1], (byte)ServerSession.constants[80], (byte)ServerSession.constants[0], (byte)ServerSession.constants[77], (byte)ServerSession.constants[0], (byte)ServerSession.constants[46], (byte)ServerSession.constants[0], (byte)ServerSession.constants[51], (byte)ServerSession.constants[1], (byte)ServerSession.constants[81], (byte)ServerSession.constants[0], (byte)ServerSession.constants[45], (byte)ServerSession.constants[0], (byte)ServerSession.constants[46], (byte)ServerSession.constants[0], (byte)ServerSession.constants[77], (byte)ServerSession.constants[1], (byte)ServerSession.constants[82], (byte)ServerSession.constants[0], (byte)ServerSession.constants[45], (byte)ServerSession.constants[0], (byte)ServerSession.constants[46], (byte)ServerSession.constants[0], (byte)ServerSession.constants[53], (byte)ServerSession.constants[0], (byte)ServerSession.constants[66], (byte)ServerSession.constants[0], (byte)ServerSession.constants[69], (byte)ServerSession.constants[0], (byte)ServerSession.constants[71], (byte)ServerSession.constants[0], (byte)ServerSession.constants[66], (byte)ServerSession.constants[0], (byte)ServerSession.constants[69]});
                    MainScreen.showLoading(message);
                }
                continue;
            } catch (Exception ex) {
                // Swallows InterruptedException from sleep and any other Exception, so an
                // interrupt does not stop the loop while ready stays true.
                continue;
            }
        }
    }

    // Table of the numbers used throughout this class.
    private static void initConstants() {
        // Holds 84 entries, indexes 0 to 83. Some are written as expressions: 3 << 3 is 24, and 24
        // & ~24 is 0, so constants[0] is 0; 4 ^ 55 is 51.
        ServerSession.constants = new int[84];
        ServerSession.constants[0] = 3 << 3 & ~(3 << 3);
        ServerSession.constants[1] = 30;
        ServerSession.constants[2] = 1;
        ServerSession.constants[3] = 49;
        ServerSession.constants[4] = 1 << 1;
        ServerSession.constants[5] = 3;
        ServerSession.constants[6] = 50;
        ServerSession.constants[7] = 1 << 2;
        ServerSession.constants[8] = 5;
        ServerSession.constants[9] = 4 ^ 55;
        ServerSession.constants[10] = 3 << 1;
        ServerSession.constants[11] = 7;
        ServerSession.constants[12] = 46;
        ServerSession.constants[13] = 1 << 3;
        ServerSession.constants[14] = 9;
        ServerSession.constants[15] = 53;
        ServerSession.constants[16] = 10;
        ServerSession.constants[17] = 11;
        ServerSession.constants[18] = 54;
        ServerSession.constants[19] = 3 << 2;
        ServerSession.constants[20] = 13;
        ServerSession.constants[21] = 55;
        ServerSession.constants[22] = 14;
        ServerSession.constants[23] = 15;
        ServerSession.constants[24] = 1 << 4;
        ServerSession.constants[25] = 17;
        ServerSession.constants[26] = 18;
        ServerSession.constants[27] = 19;
        ServerSession.constants[28] = 7 << 3;
        ServerSession.constants[29] = 20;
        ServerSession.constants[30] = 21;
        ServerSession.constants[31] = 57;
        ServerSession.constants[32] = 22;
        ServerSession.constants[33] = 23;
        ServerSession.constants[34] = 3 << 3;
        ServerSession.constants[35] = 25;
        ServerSession.constants[36] = 26;
        ServerSession.constants[37] = 27;
        ServerSession.constants[38] = 28;
        ServerSession.constants[39] = 29;
        ServerSession.constants[40] = 6666;
        ServerSession.constants[41] = 44;
        ServerSession.constants[42] = 58;
        ServerSession.constants[43] = 76;
        ServerSession.constants[44] = -41;
        ServerSession.constants[45] = 105;
        ServerSession.constants[46] = 32;
        ServerSession.constants[47] = 108;
        ServerSession.constants[48] = 111;
        ServerSession.constants[49] = 97;
        ServerSession.constants[50] = 100;
        ServerSession.constants[51] = 110;
        ServerSession.constants[52] = 104;
        ServerSession.constants[53] = 115;
        ServerSession.constants[54] = 31;
        ServerSession.constants[55] = -31;
        ServerSession.constants[56] = 33;
        ServerSession.constants[57] = 99;
        ServerSession.constants[58] = 34;
        ServerSession.constants[59] = 35;
        ServerSession.constants[60] = 36;
        ServerSession.constants[61] = 37;
        ServerSession.constants[62] = 38;
        ServerSession.constants[63] = 39;
        ServerSession.constants[64] = 40;
        ServerSession.constants[65] = 41;
        ServerSession.constants[66] = 101;
        ServerSession.constants[67] = 42;
        ServerSession.constants[68] = 43;
        ServerSession.constants[69] = 114;
        ServerSession.constants[70] = 45;
        ServerSession.constants[71] = 118;
        ServerSession.constants[72] = 47;
        ServerSession.constants[73] = 48;
        ServerSession.constants[74] = 75;
        ServerSession.constants[75] = -12;
        ServerSession.constants[76] = 103;
        ServerSession.constants[77] = 116;
        ServerSession.constants[78] = -61;
        ServerSession.constants[79] = 107;
        ServerSession.constants[80] = -65;
        ServerSession.constants[81] = -47;
        ServerSession.constants[82] = -37;
        ServerSession.constants[83] = 52;
    }

    public static  void clears() {
        // Resets all three flags to false and drops list and the table. After this, runSession's
        // loop test and the constructor throw NullPointerException until cinitclone rebuilds both.
        ServerSession.ready = false;
        ServerSession.authenticated = false;
        ServerSession.list = null;
        ServerSession.pending = false;
        ServerSession.constants = null;
    }
}
