/*
 * Runs a retry loop that opens a socket to a host and port taken from a private int table, sends a
 * handshake while not yet authenticated, and reads a line-based reply. A matching status line is
 * followed by a text block for MessageStore, an entry list for the shared MessageQueue, and a
 * record line that is parsed into DataTable's parallel arrays, saved, and used to rebuild the main
 * screen's managers and map. The static flags finished, authenticated and greeted carry state from
 * one loop pass to the next. clears resets them and drops the table, which the static initializer
 * fills before any method can index it.
 */
package e;

import java.io.BufferedReader;
import java.io.EOFException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

/**
 * Instances only pair an index with a Store; all connection work is static and shared across the
 * whole class.
 */
public final class ServerConnector {
    /**
     * Filled by initConstants and set to null by clears; every index, byte value, array length and
     * the port in connectLoop come from here, so cinitclone must run again after clears before
     * connectLoop is called.
     */
    private static int[] constants;
    /**
     * Position in store.entries read by getEntryValue; it must lie within that array's bounds.
     */
    public int index;
    public PageCache pageCache;
    public Config config;
    public Store store;
    public boolean connected;
    /**
     * Ends connectLoop once true; it is set only after the record line has been parsed and saved
     * without an exception, so every failed pass leads to another attempt.
     */
    public static boolean finished;
    /**
     * Holds the result of the most recent status-line comparison; while it is true, later passes
     * skip sending the handshake.
     */
    public static boolean authenticated;
    /**
     * Receives the trimmed entries from each matching reply; cinitclone creates it and clears sets
     * it to null.
     */
    public static MessageQueue messageQueue;
    /**
     * Becomes true once a handshake has been written; until then each pass first shows the default
     * info screen.
     */
    public static boolean greeted;
    
    /**
     * Reads the value of the store entry at index; an index outside the entries array throws
     * ArrayIndexOutOfBoundsException.
     */
    public final int getEntryValue() {
        return this.store.entries[this.index].value;
    }
    
    /**
     * Blocks the caller, sleeping before each attempt, until one pass completes the data load and
     * sets finished. Exceptions not handled inside a pass are swallowed by the outermost catch,
     * and the loop simply tries again.
     */
    public static void connectLoop() {
        while (!finished) {
            try {
                // Until a handshake has been sent, each pass refreshes the default info display
                // before it waits.
                if (!greeted) {
                    MainScreen.showDefaultInfo();
                }
                
                // Fixed pause before every attempt, the first one included, so retries after
                // failures are spaced out rather than tight. An interruption here is caught by the
                // outer catch, which continues with the next pass.
                Thread.sleep(3120);
                // Host name, stored encoded
                final byte[] hostBytes = new byte[constants[0]];
                // The array length and each position and value pair come from the table. The array
                // is rebuilt on every pass and handed whole to TextCodec.bytesToString.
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
                final String host = TextCodec.bytesToString(hostBytes);
                // The port is also read from the table; host and port go to NetUtil.openSocket
                // together.
                final int port = constants[40];
                // try-with-resources closes the socket whether the pass returns normally or
                // throws; open, write and read failures all fall through to the catch that shows
                // the failure dialog.
                try (final Socket socket = NetUtil.openSocket(host, port)) {
                    final OutputStream outputStream = socket.getOutputStream();
                    // Autoflush is on because constants[2] is " ".length(), which is nonzero, so
                    // println sends the handshake at once without an explicit flush.
                    final PrintWriter printWriter = new PrintWriter(new OutputStreamWriter(outputStream, StandardCharsets.UTF_8), constants[2] != 0);
                    final InputStream inputStream = socket.getInputStream();
                    final BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.UTF_8));
                    // A pass that follows a matching status line does not send the handshake
                    // again.
                    if (!ServerConnector.authenticated) {
                        printWriter.println(ClientInfo.handshake);
                        // greeted is set before any reply is read, so even a rejected handshake
                        // stops showDefaultInfo on later passes.
                        ServerConnector.greeted = (constants[2] != 0);
                    }
                    // readLine returns null at end of stream, so a closed connection throws
                    // NullPointerException here and goes to the failure handler; otherwise the
                    // trimmed line is compared with a short string built from the table, and the
                    // result replaces authenticated.
                    ServerConnector.authenticated = bufferedReader.readLine().trim().equals(TextCodec.bytesToString(new byte[] { (byte) constants[1], (byte) constants[3] }));
                    if (ServerConnector.authenticated) {
                        // Reply layout after a match: a first line, a count, that many body lines,
                        // a last line, a record line, and then an entry line.
                        final String firstLine = bufferedReader.readLine();
                        // A count that is not numeric throws NumberFormatException here, outside
                        // the inner try, so it shows the connection-failure dialog rather than the
                        // data-error one.
                        final int lineCount = Integer.parseInt(bufferedReader.readLine());
                        final StringBuffer sb = new StringBuffer();
                        // The body loop runs until lineIndex reaches lineCount through isAtLeast;
                        // a count at or below the start value reads no body lines at all.
                        int lineIndex = constants[1];
                        while (!isAtLeast(lineIndex, lineCount)) {
                            final String line = bufferedReader.readLine();
                            // Ends with EOFException instead of appending null when the server
                            // closes in the middle of the block.
                            if (line == null) {
                                throw new EOFException();
                            }
                            // Each body line is followed by a separator built from the table, so
                            // the joined block keeps its line structure.
                            sb.append(line).append(TextCodec.bytesToString(new byte[] { (byte) constants[1], (byte) constants[16] }));
                            ++lineIndex;
                        }
                        final String lastLine = bufferedReader.readLine();
                        // The three parts are appended in this order, so readers of
                        // MessageStore.messages find them as consecutive elements.
                        MessageStore.messages.addElement(firstLine);
                        MessageStore.messages.addElement(sb.toString());
                        MessageStore.messages.addElement(lastLine);
                        // The record line is read before the entry line but parsed after it, once
                        // the entries are queued.
                        final String recordLine = bufferedReader.readLine();
                        final String entryLine = bufferedReader.readLine();
                        // Entries are split on a delimiter built from the table, and each one is
                        // trimmed before it is queued; the loop starts at a table index.
                        final String[] entries = StringUtil.split(entryLine, TextCodec.bytesToString(new byte[] { (byte) constants[1], (byte) constants[41] }));
                        for (int i = constants[1]; i < entries.length; ++i) {
                            ServerConnector.messageQueue.addElement(entries[i].trim());
                        }
                        // Clears the active dialog reference before the records are parsed.
                        MainScreen.activeDialog = null;
                        // Only the record parsing and the steps after it are guarded here; a
                        // failure in them shows a data-error dialog and leaves finished unset, so
                        // the loop tries again.
                        try {
                            // Records use the same delimiter as the entry line.
                            final String[] records = StringUtil.split(recordLine, TextCodec.bytesToString(new byte[] { (byte) constants[1], (byte) constants[41] }));
                            // Five parallel arrays, one slot per record, are filled before any
                            // DataTable field changes, so a record that fails to parse leaves the
                            // previous table in place.
                            final String[] keys = new String[records.length];
                            final String[] values = new String[records.length];
                            final short[] weights = new short[records.length];
                            final byte[] flags = new byte[records.length];
                            final int[] indexes = new int[records.length];
                            for (int j = constants[1]; j < records.length; ++j) {
                                // Each trimmed record is split on its own table-built delimiter. A
                                // record with too few fields throws
                                // ArrayIndexOutOfBoundsException, and weight or flag text outside
                                // short or byte range throws NumberFormatException; both are
                                // caught below.
                                final String[] fields = StringUtil.split(records[j].trim(), TextCodec.bytesToString(new byte[] { (byte) constants[1], (byte) constants[42] }));
                                keys[j] = fields[constants[1]];
                                values[j] = fields[constants[2]];
                                weights[j] = Short.parseShort(fields[constants[4]]);
                                flags[j] = Byte.parseByte(fields[constants[5]]);
                                // indexes starts as the identity mapping, with slot j holding j.
                                indexes[j] = j;
                            }
                            // All five arrays are assigned together, only after every record has
                            // parsed.
                            DataTable.keys = keys;
                            DataTable.values = values;
                            DataTable.weights = weights;
                            DataTable.flags = flags;
                            DataTable.indexes = indexes;
                            // The order matters: the data is saved, legacy stores are removed, and
                            // then the managers and map are rebuilt from the new table. finished
                            // is set last, so an exception in any of these steps keeps the loop
                            // running.
                            DataTable.saveData();
                            RecordStores.deleteLegacyStores();
                            MainScreen.initManagers();
                            MainScreen.mapView.update();
                            // constants[2] is nonzero, so this ends connectLoop after the current
                            // pass.
                            ServerConnector.finished = (constants[2] != 0);
                        }
                        catch (Exception ex) {
                            // The data-error message is built position by position from the table,
                            // the same way as the host name, and shown in place of the new data.
                            final byte[] errorBytes = new byte[constants[6]];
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
                            MainScreen.showInfoDialog(TextCodec.bytesToString(errorBytes));
                        }
                    }
                    else {
                        // On a status line that does not match, the next line is shown as the
                        // message. authenticated is now false, so the next pass sends the
                        // handshake again.
                        MainScreen.showInfoDialog(bufferedReader.readLine());
                    }
                }
                catch (Exception ex2) {
                    // Handles connection, read and count errors from the whole attempt: the stack
                    // trace is printed, then a failure message built from the table is shown.
                    ex2.printStackTrace();
                    final byte[] failureBytes = new byte[constants[28]];
                    failureBytes[constants[1]] = (byte) constants[1];
                    failureBytes[constants[2]] = (byte) constants[74];
                    failureBytes[constants[4]] = (byte) constants[1];
                    failureBytes[constants[5]] = (byte) constants[52];
                    failureBytes[constants[7]] = (byte) constants[1];
                    failureBytes[constants[8]] = (byte) constants[75];
                    failureBytes[constants[10]] = (byte) constants[1];
                    failureBytes[constants[11]] = (byte) constants[51];
                    failureBytes[constants[13]] = (byte) constants[1];
                    failureBytes[constants[14]] = (byte) constants[76];
                    failureBytes[constants[16]] = (byte) constants[1];
                    failureBytes[constants[17]] = (byte) constants[46];
                    failureBytes[constants[19]] = (byte) constants[1];
                    failureBytes[constants[20]] = (byte) constants[77];
                    failureBytes[constants[22]] = (byte) constants[1];
                    failureBytes[constants[23]] = (byte) constants[52];
                    failureBytes[constants[24]] = (byte) constants[0];
                    failureBytes[constants[25]] = (byte) constants[78];
                    failureBytes[constants[26]] = (byte) constants[1];
                    failureBytes[constants[27]] = (byte) constants[46];
                    failureBytes[constants[29]] = (byte) constants[1];
                    failureBytes[constants[30]] = (byte) constants[79];
                    failureBytes[constants[32]] = (byte) constants[0];
                    failureBytes[constants[33]] = (byte) constants[80];
                    failureBytes[constants[34]] = (byte) constants[1];
                    failureBytes[constants[35]] = (byte) constants[77];
                    failureBytes[constants[36]] = (byte) constants[1];
                    failureBytes[constants[37]] = (byte) constants[46];
                    failureBytes[constants[38]] = (byte) constants[1];
                    failureBytes[constants[39]] = (byte) constants[51];
                    failureBytes[constants[0]] = (byte) constants[0];
                    failureBytes[constants[54]] = (byte) constants[81];
                    failureBytes[constants[46]] = (byte) constants[1];
                    failureBytes[constants[56]] = (byte) constants[45];
                    failureBytes[constants[58]] = (byte) constants[1];
                    failureBytes[constants[59]] = (byte) constants[46];
                    failureBytes[constants[60]] = (byte) constants[1];
                    failureBytes[constants[61]] = (byte) constants[77];
                    failureBytes[constants[62]] = (byte) constants[0];
                    failureBytes[constants[63]] = (byte) constants[82];
                    failureBytes[constants[64]] = (byte) constants[1];
                    failureBytes[constants[65]] = (byte) constants[45];
                    failureBytes[constants[67]] = (byte) constants[1];
                    failureBytes[constants[68]] = (byte) constants[46];
                    failureBytes[constants[41]] = (byte) constants[1];
                    failureBytes[constants[70]] = (byte) constants[53];
                    failureBytes[constants[12]] = (byte) constants[1];
                    failureBytes[constants[72]] = (byte) constants[66];
                    failureBytes[constants[73]] = (byte) constants[1];
                    failureBytes[constants[3]] = (byte) constants[69];
                    failureBytes[constants[6]] = (byte) constants[1];
                    failureBytes[constants[9]] = (byte) constants[71];
                    failureBytes[constants[83]] = (byte) constants[1];
                    failureBytes[constants[15]] = (byte) constants[66];
                    failureBytes[constants[18]] = (byte) constants[1];
                    failureBytes[constants[21]] = (byte) constants[69];
                    // After this dialog, the outer loop waits and tries again, because finished
                    // was not set.
                    MainScreen.showInfoDialog(TextCodec.bytesToString(failureBytes));
                }
            }
            catch (Exception ex3) {
                // Catches interruptions of the sleep and errors thrown by the handlers themselves,
                // then goes on to the next pass.
                continue;
            }
        }
    }
    
    /**
     * Returns whether n has reached n2; it serves as the stop test of the body-line loop.
     */
    private static boolean isAtLeast(final int n, final int n2) {
        return n >= n2;
    }
    
    /**
     * Rebuilds the table and a fresh MessageQueue; the static initializer calls it, and it
     * restores both after clears.
     */
    public static void cinitclone() {
        initConstants();
        ServerConnector.messageQueue = new MessageQueue();
    }
    
    // Table of the indices, encoded bytes and port used by connectLoop
    private static void initConstants() {
        // The size must cover every index used in this class, up to constants[83].
        ServerConnector.constants = new int[84];
        // Each entry is computed from integer literals and string lengths during class
        // initialization. Values serve both as array indexes and as byte contents, so a change
        // must keep every index within the arrays it selects.
        ServerConnector.constants[0] = ((143 ^ 130) << (" ".length() << " ".length()) ^ (17 ^ 42)) << " ".length();
        ServerConnector.constants[1] = (243 ^ 170) & ~(44 ^ 117);
        ServerConnector.constants[2] = " ".length();
        ServerConnector.constants[3] = (179 ^ 150) << (" ".length() << " ".length()) ^ 115 + 24 - 107 + 133;
        ServerConnector.constants[4] = " ".length() << " ".length();
        ServerConnector.constants[5] = "   ".length();
        ServerConnector.constants[6] = (105 ^ 112) << " ".length();
        ServerConnector.constants[7] = " ".length() << (" ".length() << " ".length());
        ServerConnector.constants[8] = 121 ^ 124;
        ServerConnector.constants[9] = (124 ^ 121) << (" ".length() << (" ".length() << " ".length())) ^ (237 ^ 142);
        ServerConnector.constants[10] = "   ".length() << " ".length();
        ServerConnector.constants[11] = 178 ^ 181;
        ServerConnector.constants[12] = (152 ^ 143) << " ".length();
        ServerConnector.constants[13] = " ".length() << "   ".length();
        ServerConnector.constants[14] = 174 ^ 167;
        ServerConnector.constants[15] = 29 ^ 40;
        ServerConnector.constants[16] = (47 ^ 42) << " ".length();
        ServerConnector.constants[17] = 59 + 35 - 16 + 75 ^ (224 ^ 169) << " ".length();
        ServerConnector.constants[18] = (114 ^ 105) << " ".length();
        ServerConnector.constants[19] = "   ".length() << (" ".length() << " ".length());
        ServerConnector.constants[20] = (84 ^ 7) << " ".length() ^ 73 + 35 - -4 + 59;
        ServerConnector.constants[21] = (121 ^ 100) << (" ".length() << " ".length()) ^ (60 ^ 127);
        ServerConnector.constants[22] = (212 ^ 185 ^ (83 ^ 102) << " ".length()) << " ".length();
        ServerConnector.constants[23] = 36 ^ 43;
        ServerConnector.constants[24] = " ".length() << (" ".length() << (" ".length() << " ".length()));
        ServerConnector.constants[25] = 178 ^ 163;
        ServerConnector.constants[26] = (90 ^ 83) << " ".length();
        ServerConnector.constants[27] = 24 ^ 11;
        ServerConnector.constants[28] = (14 ^ 9) << "   ".length();
        ServerConnector.constants[29] = (84 ^ 81) << (" ".length() << " ".length());
        ServerConnector.constants[30] = 30 ^ 11;
        ServerConnector.constants[31] = 98 ^ 91;
        ServerConnector.constants[32] = (7 + 67 - 18 + 83 ^ " ".length() << (81 ^ 86)) << " ".length();
        ServerConnector.constants[33] = 121 ^ 110;
        ServerConnector.constants[34] = "   ".length() << "   ".length();
        ServerConnector.constants[35] = 35 ^ 20 ^ (52 ^ 35) << " ".length();
        ServerConnector.constants[36] = (24 ^ 21) << " ".length();
        ServerConnector.constants[37] = 62 ^ 37;
        ServerConnector.constants[38] = (92 ^ 91) << (" ".length() << " ".length());
        ServerConnector.constants[39] = 51 + 8 - -104 + 22 ^ (91 ^ 114) << (" ".length() << " ".length());
        // constants[40] is the port passed to NetUtil.openSocket.
        ServerConnector.constants[40] = 3167 + 2744 - 4861 + 2283 << " ".length();
        ServerConnector.constants[41] = (164 + 172 - 282 + 127 ^ (30 ^ 65) << " ".length()) << (" ".length() << " ".length());
        ServerConnector.constants[42] = (55 ^ 122 ^ (192 ^ 197) << (" ".length() << (" ".length() << " ".length()))) << " ".length();
        ServerConnector.constants[43] = (163 ^ 176) << (" ".length() << " ".length());
        ServerConnector.constants[44] = -((33 ^ 6) << (" ".length() << " ".length()) ^ 75 + 8 - 23 + 121);
        ServerConnector.constants[45] = 25 ^ 112;
        ServerConnector.constants[46] = " ".length() << (141 ^ 136);
        ServerConnector.constants[47] = (118 ^ 109) << (" ".length() << " ".length());
        ServerConnector.constants[48] = 42 ^ 57 ^ (99 ^ 124) << (" ".length() << " ".length());
        ServerConnector.constants[49] = 120 + 5 - -20 + 20 ^ (91 ^ 106) << (" ".length() << " ".length());
        ServerConnector.constants[50] = (146 ^ 139) << (" ".length() << " ".length());
        ServerConnector.constants[51] = (33 ^ 22) << " ".length();
        ServerConnector.constants[52] = (177 ^ 188) << "   ".length();
        ServerConnector.constants[53] = 11 ^ 120;
        ServerConnector.constants[54] = (154 ^ 177) << " ".length() ^ (127 ^ 54);
        ServerConnector.constants[55] = -(171 ^ 180);
        ServerConnector.constants[56] = 161 ^ 130 ^ " ".length() << " ".length();
        ServerConnector.constants[57] = 93 ^ 62;
        ServerConnector.constants[58] = (236 ^ 145 ^ (67 ^ 88) << (" ".length() << " ".length())) << " ".length();
        ServerConnector.constants[59] = 12 ^ 47;
        ServerConnector.constants[60] = ((159 ^ 138) << " ".length() ^ (109 ^ 78)) << (" ".length() << " ".length());
        ServerConnector.constants[61] = 138 + 130 - 185 + 58 ^ (29 ^ 8) << "   ".length();
        ServerConnector.constants[62] = (112 ^ 99) << " ".length();
        ServerConnector.constants[63] = 112 + 61 - 72 + 126 ^ (181 ^ 132) << (" ".length() << " ".length());
        ServerConnector.constants[64] = (180 ^ 177) << "   ".length();
        ServerConnector.constants[65] = (46 ^ 57) << " ".length() ^ (76 ^ 75);
        ServerConnector.constants[66] = " ".length() << (" ".length() << " ".length()) ^ (82 ^ 51);
        ServerConnector.constants[67] = (56 ^ 45) << " ".length();
        ServerConnector.constants[68] = 14 + 103 - -7 + 39 ^ (176 ^ 161) << "   ".length();
        ServerConnector.constants[69] = (1 ^ 56) << " ".length();
        ServerConnector.constants[70] = 77 ^ 68 ^ (66 ^ 75) << (" ".length() << " ".length());
        ServerConnector.constants[71] = ("   ".length() << (" ".length() << (" ".length() << " ".length())) ^ (94 ^ 85)) << " ".length();
        ServerConnector.constants[72] = "   ".length() << (" ".length() << " ".length()) ^ (180 ^ 151);
        ServerConnector.constants[73] = "   ".length() << (" ".length() << (" ".length() << " ".length()));
        ServerConnector.constants[74] = 17 ^ 90;
        ServerConnector.constants[75] = -(98 + 142 - 81 + 24 ^ 39 + 2 - -86 + 60);
        ServerConnector.constants[76] = 21 ^ 114;
        ServerConnector.constants[77] = ((82 ^ 107) << " ".length() ^ (235 ^ 132)) << (" ".length() << " ".length());
        ServerConnector.constants[78] = -(45 + 114 - 51 + 19 ^ (125 ^ 92) << " ".length());
        ServerConnector.constants[79] = 3 + 108 - -36 + 86 ^ (85 ^ 20) << " ".length();
        ServerConnector.constants[80] = -(199 ^ 134);
        ServerConnector.constants[81] = -(65 ^ 110);
        ServerConnector.constants[82] = -(68 ^ 97);
        ServerConnector.constants[83] = ((116 ^ 55) << " ".length() ^ 59 + 1 - -25 + 54) << (" ".length() << " ".length());
    }
    
    /**
     * Returns the static state to its first-load values and drops the queue and table; connectLoop
     * then needs cinitclone before it can run again.
     */
    public static void clears() {
        // The chained assignment sets all three flags to false in one statement.
        ServerConnector.finished = (ServerConnector.authenticated = (ServerConnector.greeted = false));
        ServerConnector.messageQueue = null;
        ServerConnector.constants = null;
    }
    
    static {
        // Registers the class with Static under a computed id before the table is built.
        Static.regClass(70 + 111 - 35 + 33);
        // The table and queue must exist before any static method reads them.
        cinitclone();
    }
}
