/*
 * Fetches data from a server in a retry loop and installs it in the application's stores once the
 * exchange succeeds. A static initializer fills an integer table. Every host byte, port, array
 * length, index and message byte that connectAndSync uses comes from that table. Each pass of
 * connectAndSync opens a fresh socket and may send a handshake. It then reads a line-based reply:
 * a title, a counted body, a footer, a pending list and a keyed entry list. These fill
 * MessageStore, pending and DataStore. Static flags carry state between passes, and clears resets
 * them along with the table.
 */
package app;

import java.io.BufferedReader;
import java.io.EOFException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

public final class ServerSync {

    static {
        // The class is registered before cinitclone runs, and cinitclone must run before
        // connectAndSync, because every index and byte in the exchange is read from constants.
        Static.regClass(90);
        cinitclone();
    }

    /**
     * The loop in connectAndSync runs only while this is true, so it must be set before the call;
     * clears sets it back to false.
     */
    public static boolean loaded;
    /**
     * Set from the comparison of each reply, so once a reply matches, the next passes skip sending
     * the handshake until a reply fails to match.
     */
    public static boolean authenticated;
    /**
     * Receives the trimmed pieces of the data line from each authenticated pass, and keeps entries
     * from earlier passes because it is only appended to.
     */
    public static StringList pending;
    /**
     * Becomes true once a handshake is sent, which stops the default info from being shown again
     * on later passes.
     */
    public static boolean requested;

    public Handler[] handlers;
    public Endpoint[] endpoints;
    public short[] codes;
    /**
     * Starts at zero and is not touched by any code in this class.
     */
    public long lastUpdate = 0;
    public long startTime;

    // Lookup table for the indexes and values used to build the byte-encoded strings.
    private static int[] constants;

    /**
     * Rebuilds the constant table and gives pending an empty list, the state that clears tears
     * down.
     */
    public static void cinitclone() {
        initConstants();
        pending = new StringList();
    }

    public ServerSync() {
        // Records the creation time in milliseconds from the system clock.
        this.startTime = System.currentTimeMillis();
    }

    /**
     * Drops the table and the pending list and resets all three flags; with loaded false, a later
     * connectAndSync call returns without looping.
     */
    public static void clears() {
        constants = null;
        requested = false;
        pending = null;
        authenticated = false;
        loaded = false;
    }

    // Repeats the server exchange while loaded is set; a successful data load clears it.
    public static void connectAndSync() {
        while (loaded) {
            try {
                if (!requested) {
                    Controller.showDefaultInfo();
                }
                // Waits 3120 ms before every attempt, including the first, so a failing server is
                // polled about every three seconds rather than in a tight loop.
                Thread.sleep(3120L);

                byte[] hostBytes = new byte[constants[0]];
                // The host name is assembled byte by byte from table entries, then turned into
                // text by TextCodec.bytesToString, together with the port from the table.
                hostBytes[constants[1]] = (byte)constants[1];  hostBytes[constants[2]] = (byte)constants[3];  hostBytes[constants[4]] = (byte)constants[1];  hostBytes[constants[5]] = (byte)constants[6];  hostBytes[constants[7]] = (byte)constants[1];  hostBytes[constants[8]] = (byte)constants[9];  hostBytes[constants[10]] = (byte)constants[1];  hostBytes[constants[11]] = (byte)constants[12];  hostBytes[constants[13]] = (byte)constants[1];  hostBytes[constants[14]] = (byte)constants[15];  hostBytes[constants[16]] = (byte)constants[1];  hostBytes[constants[17]] = (byte)constants[18];  hostBytes[constants[19]] = (byte)constants[1];  hostBytes[constants[20]] = (byte)constants[21];  hostBytes[constants[22]] = (byte)constants[1];  hostBytes[constants[23]] = (byte)constants[12];  hostBytes[constants[24]] = (byte)constants[1];  hostBytes[constants[25]] = (byte)constants[21];  hostBytes[constants[26]] = (byte)constants[1];  hostBytes[constants[27]] = (byte)constants[28];  hostBytes[constants[29]] = (byte)constants[1];  hostBytes[constants[30]] = (byte)constants[31];  hostBytes[constants[32]] = (byte)constants[1];  hostBytes[constants[33]] = (byte)constants[12];  hostBytes[constants[34]] = (byte)constants[1];  hostBytes[constants[35]] = (byte)constants[6];  hostBytes[constants[36]] = (byte)constants[1];  hostBytes[constants[37]] = (byte)constants[9];  hostBytes[constants[38]] = (byte)constants[1];  hostBytes[constants[39]] = (byte)constants[3];
                String host = TextCodec.bytesToString(hostBytes);
                int port = constants[40];

                // The try-with-resources closes the socket at the end of each pass, whatever the
                // outcome, so every retry makes a new connection.
                try (Socket socket = Network.openSocket(host, port)) {

                    OutputStream os = socket.getOutputStream();
                    // The second argument is true because constants[2] is 1, so println flushes at
                    // once; without autoflush the handshake would sit in the buffer while readLine
                    // below waits for a reply.
                    PrintWriter writer = new PrintWriter(
                            new OutputStreamWriter(os, StandardCharsets.UTF_8),
                            constants[2] != 0
                    );

                    InputStream is = socket.getInputStream();
                    BufferedReader reader = new BufferedReader(
                            new InputStreamReader(is, StandardCharsets.UTF_8)
                    );

                    if (!authenticated) {
                        // The handshake goes out only when the previous reply did not
                        // authenticate.
                        writer.println(Session.handshake);
                        requested = constants[2] != 0;
                    }

                    // If the server closes the stream, readLine returns null and trim throws,
                    // which lands in the handler that shows the connection message.
                    String reply = reader.readLine().trim();
                    byte[] expectedBytes = new byte[constants[4]];
                    expectedBytes[constants[1]] = (byte)constants[1]; expectedBytes[constants[2]] = (byte)constants[3];
                    // The trimmed first line must equal a two-byte string built from the table;
                    // any other reply leads to the error-text branch below.
                    authenticated = reply.equals(TextCodec.bytesToString(expectedBytes));

                    if (authenticated) {
                        String headerTitle = reader.readLine();
                        // A count that is not a number throws NumberFormatException outside the
                        // inner try, so the outer handler reports it and the pass is retried.
                        int count = Integer.parseInt(reader.readLine());
                        StringBuffer bodyBuffer = new StringBuffer();

                        // Each body line is joined with a short table-built suffix, so the body
                        // stored in MessageStore is one string rather than a list of lines.
                        for (int i = constants[1]; i < count; i++) {
                            String bodyLine = reader.readLine();
                            if (bodyLine == null) {
                                // Ending early here means the body is incomplete, so the pass is
                                // abandoned instead of storing a partial body.
                                throw new EOFException();
                            }
                            bodyBuffer.append(bodyLine);
                            byte[] suffixBytes = new byte[constants[4]];
                            suffixBytes[constants[1]] = (byte)constants[1]; suffixBytes[constants[2]] = (byte)constants[16];
                            bodyBuffer.append(TextCodec.bytesToString(suffixBytes));
                        }

                        String footer = reader.readLine();
                        // Title, body and footer are appended in that fixed order on each
                        // authenticated pass, even if the entry parsing below later fails.
                        MessageStore.messages37.addElement(headerTitle);
                        MessageStore.messages37.addElement(bodyBuffer.toString());
                        MessageStore.messages37.addElement(footer);

                        // The header line is read first but parsed last. The data line is split
                        // now, and its pieces go straight into pending.
                        String headerLine = reader.readLine();
                        String dataLine = reader.readLine();
                        byte[] splitBytes = new byte[constants[4]];
                        splitBytes[constants[1]] = (byte)constants[1]; splitBytes[constants[2]] = (byte)constants[41];
                        String[] headerParts = StringUtil.split(dataLine, TextCodec.bytesToString(splitBytes));

                        for (int i = constants[1]; i < headerParts.length; i++) {
                            pending.addElement(headerParts[i].trim());
                        }

                        // The active dialog is cleared before parsing, so an error dialog shown
                        // below is the only one left open.
                        Controller.activeDialog = null;

                        try {
                            byte[] splitBytes2 = new byte[constants[4]];
                            splitBytes2[constants[1]] = (byte)constants[1]; splitBytes2[constants[2]] = (byte)constants[41];
                            // The header line is split into entries, and each entry is split again
                            // into at least four parts: key, value, weight and flag. An entry with
                            // fewer parts throws ArrayIndexOutOfBoundsException, which the catch
                            // below handles.
                            String[] entries = StringUtil.split(headerLine, TextCodec.bytesToString(splitBytes2));
                            String[] keys = new String[entries.length];
                            String[] values = new String[entries.length];
                            short[] weights = new short[entries.length];
                            byte[] flags = new byte[entries.length];
                            int[] indexes = new int[entries.length];

                            for (int idx = constants[1]; idx < entries.length; idx++) {
                                String entry = entries[idx].trim();
                                byte[] separatorBytes = new byte[constants[4]];
                                separatorBytes[constants[1]] = (byte)constants[1]; separatorBytes[constants[2]] = (byte)constants[42];
                                String[] parts = StringUtil.split(entry, TextCodec.bytesToString(separatorBytes));
                                keys[idx] = parts[constants[1]];
                                values[idx] = parts[constants[2]];
                                // Weight must fit a short and flag a byte. For example, a weight
                                // of 40000 or a flag of 200 throws NumberFormatException and
                                // aborts the whole update.
                                weights[idx] = Short.parseShort(parts[constants[4]]);
                                flags[idx] = Byte.parseByte(parts[constants[5]]);
                                // Each entry's index is simply its position, so indexes starts out
                                // as the identity order.
                                indexes[idx] = idx;
                            }

                            // All five arrays are assigned only after every entry has parsed, so a
                            // bad entry leaves the earlier DataStore contents in place.
                            DataStore.keys = keys;
                            DataStore.values = values;
                            DataStore.weights = weights;
                            DataStore.flags = flags;
                            DataStore.indexes = indexes;

                            // Once the new arrays are in place, they are saved, the older record
                            // stores are deleted, and the managers and map view are rebuilt.
                            DataStore.saveData();
                            RecordStores.deleteLegacyStores();
                            Controller.initManagers();
                            Controller.mapView.refresh();
                            loaded = constants[1] != 0;
                            // The break leaves the loop whatever value loaded now holds, so a
                            // successful load ends connectAndSync.
                            break;

                        } catch (Exception ex) {
                            // The message is built from table bytes and shown when the entry list
                            // cannot be parsed. The next pass reads everything again and appends
                            // to MessageStore and pending a second time.
                            byte[] msg = new byte[constants[6]];
                            msg[constants[1]] = (byte)constants[1]; msg[constants[2]] = (byte)constants[43]; msg[constants[4]] = (byte)constants[0]; msg[constants[5]] = (byte)constants[44]; msg[constants[7]] = (byte)constants[1]; msg[constants[8]] = (byte)constants[45]; msg[constants[10]] = (byte)constants[1]; msg[constants[11]] = (byte)constants[46]; msg[constants[13]] = (byte)constants[1]; msg[constants[14]] = (byte)constants[47]; msg[constants[16]] = (byte)constants[1]; msg[constants[17]] = (byte)constants[48]; msg[constants[19]] = (byte)constants[1]; msg[constants[20]] = (byte)constants[49]; msg[constants[22]] = (byte)constants[1]; msg[constants[23]] = (byte)constants[50]; msg[constants[24]] = (byte)constants[1]; msg[constants[25]] = (byte)constants[46]; msg[constants[26]] = (byte)constants[1]; msg[constants[27]] = (byte)constants[50]; msg[constants[29]] = (byte)constants[1]; msg[constants[30]] = (byte)constants[49]; msg[constants[32]] = (byte)constants[1]; msg[constants[33]] = (byte)constants[51]; msg[constants[34]] = (byte)constants[1]; msg[constants[35]] = (byte)constants[52]; msg[constants[36]] = (byte)constants[1]; msg[constants[37]] = (byte)constants[46]; msg[constants[38]] = (byte)constants[1]; msg[constants[39]] = (byte)constants[53]; msg[constants[0]] = (byte)constants[1]; msg[constants[54]] = (byte)constants[55]; msg[constants[46]] = (byte)constants[1]; msg[constants[56]] = (byte)constants[57]; msg[constants[58]] = (byte)constants[1]; msg[constants[59]] = (byte)constants[52]; msg[constants[60]] = (byte)constants[1]; msg[constants[61]] = (byte)constants[46]; msg[constants[62]] = (byte)constants[1]; msg[constants[63]] = (byte)constants[53]; msg[constants[64]] = (byte)constants[1]; msg[constants[65]] = (byte)constants[66]; msg[constants[67]] = (byte)constants[1]; msg[constants[68]] = (byte)constants[69]; msg[constants[41]] = (byte)constants[1]; msg[constants[70]] = (byte)constants[71]; msg[constants[12]] = (byte)constants[1]; msg[constants[72]] = (byte)constants[66]; msg[constants[73]] = (byte)constants[1]; msg[constants[3]] = (byte)constants[69];
                            Controller.showInfoDialog(TextCodec.bytesToString(msg));
                            continue;
                        }
                    }

                    // This is reached only when the first reply did not match. The server's next
                    // line is shown to the user as-is, and the loop tries again.
                    String err = reader.readLine();
                    Controller.showInfoDialog(err);
                    continue;

                } catch (Exception ex) {
                    // This catches socket, read and number-format failures for the pass, logs the
                    // stack trace and shows a fixed connection message before the loop repeats.
                    ex.printStackTrace();
                    byte[] msg = new byte[constants[28]];
                    msg[constants[1]] = (byte)constants[1]; msg[constants[2]] = (byte)constants[74]; msg[constants[4]] = (byte)constants[1]; msg[constants[5]] = (byte)constants[52]; msg[constants[7]] = (byte)constants[1]; msg[constants[8]] = (byte)constants[75]; msg[constants[10]] = (byte)constants[1]; msg[constants[11]] = (byte)constants[51]; msg[constants[13]] = (byte)constants[1]; msg[constants[14]] = (byte)constants[76]; msg[constants[16]] = (byte)constants[1]; msg[constants[17]] = (byte)constants[46]; msg[constants[19]] = (byte)constants[1]; msg[constants[20]] = (byte)constants[77]; msg[constants[22]] = (byte)constants[1]; msg[constants[23]] = (byte)constants[52]; msg[constants[24]] = (byte)constants[0]; msg[constants[25]] = (byte)constants[78]; msg[constants[26]] = (byte)constants[1]; msg[constants[27]] = (byte)constants[46]; msg[constants[29]] = (byte)constants[1]; msg[constants[30]] = (byte)constants[79]; msg[constants[32]] = (byte)constants[0]; msg[constants[33]] = (byte)constants[80]; msg[constants[34]] = (byte)constants[1]; msg[constants[35]] = (byte)constants[77]; msg[constants[36]] = (byte)constants[1]; msg[constants[37]] = (byte)constants[46]; msg[constants[38]] = (byte)constants[1]; msg[constants[39]] = (byte)constants[51]; msg[constants[0]] = (byte)constants[0]; msg[constants[54]] = (byte)constants[81]; msg[constants[46]] = (byte)constants[1]; msg[constants[56]] = (byte)constants[45]; msg[constants[58]] = (byte)constants[1]; msg[constants[59]] = (byte)constants[46]; msg[constants[60]] = (byte)constants[1]; msg[constants[61]] = (byte)constants[77]; msg[constants[62]] = (byte)constants[0]; msg[constants[63]] = (byte)constants[82]; msg[constants[64]] = (byte)constants[1]; msg[constants[65]] = (byte)constants[45]; msg[constants[67]] = (byte)constants[1]; msg[constants[68]] = (byte)constants[46]; msg[constants[41]] = (byte)constants[1]; msg[constants[70]] = (byte)constants[53]; msg[constants[12]] = (byte)constants[1]; msg[constants[72]] = (byte)constants[66]; msg[constants[73]] = (byte)constants[1]; msg[constants[3]] = (byte)constants[69]; msg[constants[6]] = (byte)constants[1]; msg[constants[9]] = (byte)constants[71]; msg[constants[83]] = (byte)constants[1]; msg[constants[15]] = (byte)constants[66]; msg[constants[18]] = (byte)constants[1]; msg[constants[21]] = (byte)constants[69];
                    Controller.showInfoDialog(TextCodec.bytesToString(msg));
                }

            } catch (Exception ex) {
                // This handles failures outside the socket block, such as an interrupted sleep or
                // an exception from the dialog calls, and retries silently.
                continue;
            }
        }
    }

    private static void initConstants() {
        // The table has 84 slots because index 83 is the highest one read anywhere in the class.
        constants = new int[84];
        constants[0] = (0x48 ^ 0x6f ^ (0xb5 ^ 0xb0) << 3) << 1;
        constants[1] = (0x6e ^ 0x67) << (1 << 1) & ~((0x36 ^ 0x3f) << (1 << 1));
        constants[2] = 1;
        constants[3] = 0x5b ^ 0x6e ^ 1 << (1 << 1);
        constants[4] = 1 << 1;
        constants[5] = 3;
        constants[6] = ((3 ^ (0x41 ^ 0x4c) << 1) << 1);
        constants[7] = ((1) << (1 << 1));
        constants[8] = ((5 ^ 0x12) << 3) ^ (76 + 128 - 75 + 60);
        constants[9] = ((0x6f ^ 0x20) << 1) ^ (13 + 115 - 78 + 123);
        constants[10] = ((3) << 1);
        constants[11] = 0xb0 ^ 0xb7;
        constants[12] = (((0x1b ^ 2) << (1 << 1)) ^ (0x32 ^ 0x41)) << 1;
        constants[13] = 1 << 3;
        constants[14] = 0x6b ^ 0x58 ^ (0x62 ^ 0x7f) << 1;
        constants[15] = ((0xa ^ 0x45) << 1) ^ (159 + 22 - 116 + 106);
        constants[16] = (0xa ^ 0xf) << 1;
        constants[17] = ((0x6f ^ 0x60) << 1) ^ (0x9e ^ 0x8b);
        constants[18] = ((0x9e ^ 0xa1 ^ ((0x2e ^ 0x27) << (1 << 1))) << 1);
        constants[19] = ((3) << (1 << 1));
        constants[20] = 0x51 ^ 0x5a ^ 3 << 1;
        constants[21] = (116 + 109 - 189 + 143) ^ ((0x72 ^ 0x53) << (1 << 1));
        constants[22] = ((0x25 ^ 0x22) << (1 << 1 >> 1));
        constants[23] = 0xcb ^ 0xc4;
        constants[24] = 1 << (1 << (1 << 1));
        constants[25] = (0x3f ^ 0xa) << 1 ^ (0x1a ^ 0x61);
        constants[26] = (0x9d ^ 0x94) << 1;
        constants[27] = (105 + 94 - 150 + 80) ^ ((0xd5 ^ 0x9c) << 1);
        constants[28] = (0x54 ^ 0x53) << 3;
        constants[29] = ((0x70 ^ 0x75) << (1 << 1));
        constants[30] = 0x8b ^ 0x9e;
        constants[31] = 0x1f ^ 0x26;
        constants[32] = (0x2f ^ 0x24) << 1;
        constants[33] = ((0x22 ^ 0x71) << 1) ^ (125 + 21 - 32 + 63);
        constants[34] = ((3) << 3);
        constants[35] = (38 + 101 - 61 + 113) ^ ((0x4b ^ 0x18) << 1);
        constants[36] = ((87 + 13 - 82 + 119) ^ ((0xb5 ^ 0x94) << (1 << 1))) << 1;
        constants[37] = 0x8f ^ 0x94;
        constants[38] = ((0x90 ^ 0x8d ^ (((7 ^ 0xa) << 1))) << (1 << 1));
        constants[39] = 0x9e ^ 0x83;
        constants[40] = ((2042 + 1873 - 1189 + 607) << 1);
        constants[41] = ((71 + 15 - -26 + 91) ^ ((3) << (3 << 1))) << (1 << 1);
        constants[42] = (0x81 ^ 0x9c) << 1;
        constants[43] = (0xa3 ^ 0xb0) << (1 << 1);
        constants[44] = -(((0x37 ^ 0x7c) << 1) ^ (190 + 35 - 174 + 140));
        constants[45] = 0x58 ^ 0x31;
        constants[46] = 1 << (0x8d ^ 0xbe ^ (0x2c ^ 0x37) << 1);
        constants[47] = ((0xd2 ^ 0xa5 ^ (0x6e ^ 0x75) << (1 << 1)) << (1 << 1));
        constants[48] = 0x7e ^ 0x1d ^ 3 << (1 << 1);
        constants[49] = 0xc5 ^ 0xa4;
        constants[50] = (1 << 3 ^ (0x24 ^ 0x35)) << (1 << 1);
        constants[51] = (0xa6 ^ 0x91) << 1;
        constants[52] = ((12 + 3 - -73 + 45) ^ ((0x5f ^ 0x4e) << 3)) << 3;
        constants[53] = 0xb2 ^ 0xc1;
        constants[54] = ((0xb8 ^ 0xb3) << (1 << (1 << 1))) ^ (94 + 63 - 17 + 35);
        constants[55] = -((0x3e ^ 0x5b) ^ ((0x5d ^ 0x60) << 1));
        constants[56] = 0x18 ^ 0x39;
        constants[57] = ((3 ^ 0x14) << 1) ^ (0x61 ^ 0x2c);
        constants[58] = ((0x6e ^ 0x7f) << 1);
        constants[59] = 0x4b ^ 0x2c ^ ((0xb4 ^ 0xa5) << (1 << 1));
        constants[60] = ((3 << (0xba ^ 0xbf)) ^ (0x18 ^ 0x71)) << (1 << 1);
        constants[61] = 0x47 ^ 0x48 ^ ((0x3b ^ 0x2e) << 1);
        constants[62] = ((0x37 ^ 0x18) ^ ((6 ^ 9) << (1 << 1))) << 1;
        constants[63] = (1 << 1 ^ (0x5c ^ 0x79));
        constants[64] = (((0xe5 ^ 0xac) << 1 ^ (61 + 113 - 60 + 37)) << 3);
        constants[65] = 0x29 ^ 0x52 ^ (((0x74 ^ 0x5d) << 1));
        constants[66] = 0x15 ^ 0x70;
        constants[67] = ((0x35 ^ 0x20) << 1);
        constants[68] = ((0xb6 ^ 0x97) << (1 << 1)) ^ (62 + 46 - 30 + 97);
        constants[69] = ((1 << 3 ^ (0x55 ^ 0x64)) << 1);
        constants[70] = 0x80 ^ 0xad;
        constants[71] = (0x2f ^ 0x14) << 1;
        constants[72] = 0xb4 ^ 0xc3 ^ ((0x2c ^ 0x27) << 3);
        constants[73] = 3 << (1 << (1 << 1));
        constants[74] = 0x10 ^ 0x27 ^ ((0xa9 ^ 0xb6) << (1 << 1));
        constants[75] = -((0xd4 ^ 0xb9) ^ ((0xa5 ^ 0xc4)));
        constants[76] = 0x3e ^ 0x59;
        constants[77] = ((0xf5 ^ 0x82) ^ ((0xb6 ^ 0x83) << 1)) << (1 << 1);
        constants[78] = -((0x52 ^ 0x6f));
        constants[79] = 0xd6 ^ 0xbd;
        constants[80] = -(0x4f ^ 0xe);
        constants[81] = -(0x59 ^ 0x76);
        constants[82] = -((0xe ^ 0x27 ^ (3 << (1 << 1))));
        constants[83] = (0xcb ^ 0xc6) << (1 << 1);
    }

}
