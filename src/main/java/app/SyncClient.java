/*
 * Polls a fixed server in a loop, sending a handshake line until the reply matches an expected
 * token, then reads a counted block of text and a record list and installs both. All state is
 * static and shared between calls: running keeps the loop going, authenticated decides whether the
 * handshake is sent, and helloSent decides whether default info is shown before each pause.
 * Header, body and footer go to MessageStore.messages37, trimmed result items to messages, and
 * parsed records replace the DataTable arrays before stores are saved and managers re-initialised.
 * The static initialiser fills the constants table that indices, the port and text bytes are read
 * from, and clears resets it all.
 */
package app;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

public final class SyncClient {

    /**
     * Starts as an empty list and is replaced by the constructor's argument; the static runClient
     * never reads either queue.
     */
    public ElementList sendQueue = new ElementList();
    public ElementList receiveQueue = new ElementList();
    /**
     * Loop condition of runClient; nothing in this class sets it to true, so it must be set
     * elsewhere before runClient does any work.
     */
    public static boolean running;
    /**
     * Holds whether the last first-line reply matched the expected token; while it is false every
     * pass sends the handshake again.
     */
    public static boolean authenticated;
    /**
     * Accumulates trimmed items from every successful pass and is never cleared here, so repeated
     * passes append rather than replace; clears sets it to null.
     */
    public static ElementList messages;
    /**
     * Once set, later passes skip MainController.showDefaultInfo before the pause.
     */
    public static boolean helloSent;
    static {
        // Runs once when the class is initialised, before the constants table exists, so it cannot
        // depend on anything cinitclone builds.
        Static.regClass(66);
        // Must come after anything else in the initialiser because runClient and the field
        // initialisers of the loop read constants, which only cinitclone creates.
        cinitclone();
    }
    /**
     * Builds the constants table first and then a fresh messages list; after clears it must be
     * called again before runClient, since every index and text byte in the loop reads constants.
     */
    public static void cinitclone() {
        initConstants();
        messages = new ElementList();
    }
    /**
     * Only the two queue fields are set; the static loop state is unaffected by creating
     * instances.
     */
    public SyncClient(ElementList sendQueue, ElementList receiveQueue) {
        this.sendQueue = sendQueue;
        this.receiveQueue = receiveQueue;
    }
    // Polls the server while running is set; a successfully loaded configuration clears it.
    public static void runClient() {
        // Each pass opens a new connection, so one iteration is one full request and reply
        // exchange.
        while ( !isZero(running ? 1 : 0) ) {
            try {
                try {
                    if ( isZero(helloSent ? 1 : 0) ) {
                        MainController.showDefaultInfo();
                    }
                    // The pause comes before the connection, so even the first attempt waits 3120
                    // ms, and an interrupt here is swallowed by the outer catch and the loop
                    // continues.
                    Thread.sleep(3120L);
                    // The host name is assembled from bytes picked out of the constants table, so
                    // editing those entries changes the address.
                    String host = ByteStrings.bytesToString(new byte[]{(byte) constants[1], (byte) constants[3], (byte) constants[1], (byte) constants[6], (byte) constants[1], (byte) constants[9], (byte) constants[1], (byte) constants[12], (byte) constants[1], (byte) constants[15], (byte) constants[1], (byte) constants[18], (byte) constants[1], (byte) constants[21], (byte) constants[1], (byte) constants[12], (byte) constants[1], (byte) constants[21], (byte) constants[1], (byte) constants[28], (byte) constants[1], (byte) constants[31], (byte) constants[1], (byte) constants[12], (byte) constants[1], (byte) constants[6], (byte) constants[1], (byte) constants[9], (byte) constants[1], (byte) constants[3]});
                    // Port is constants[40], one of the computed table entries.
                    int port = constants[40];
                    Throwable throwable = null;
                    try {
                        try {
                            Socket socket = Sockets.openSocket(host, port);
                            try {
                                OutputStream out = socket.getOutputStream();
                                // Auto-flush is on because constants[2] is 1, so println sends the
                                // handshake at once without an explicit flush.
                                PrintWriter writer = new PrintWriter(new OutputStreamWriter(out, StandardCharsets.UTF_8), constants[2] != 0);
                                InputStream in = socket.getInputStream();
                                BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8));
                                if ( isZero(authenticated ? 1 : 0) ) {
                                    writer.println(ClientInfo.handshake);
                                    // constants[2] is 1, so this always sets helloSent to true
                                    // once a handshake is written.
                                    helloSent = constants[2] != 0;
                                }
                                String str = reader.readLine();
                                // A null first line makes trim throw, which closes the socket and
                                // reaches the error dialog below; a non-matching line leaves
                                // authenticated false so the next pass sends the handshake again.
                                authenticated = str.trim().equals(ByteStrings.bytesToString(new byte[]{(byte) constants[1], (byte) constants[3]}));
                                if ( isNonZero(authenticated ? 1 : 0) ) {
                                    String header = reader.readLine();
                                    String raw = reader.readLine();
                                    // The second line must be a decimal count; anything else
                                    // throws NumberFormatException and ends the pass through the
                                    // error path.
                                    int count = Integer.parseInt(raw);
                                    StringBuffer allRawBuffer = new StringBuffer();
                                    // Reads at most count body lines and stops early at end of
                                    // stream, so a short reply gives a shorter body rather than an
                                    // error; each line gets a fixed separator appended, including
                                    // the last.
                                    for (int i = constants[1]; !isAtOrAbove(i, count); i++) {
                                        String line = reader.readLine();
                                        if (isNull(line)) {
                                            break;
                                        }
                                        allRawBuffer.append(line).append(ByteStrings.bytesToString(new byte[]{(byte) constants[1], (byte) constants[16]}));
                                    }
                                    // Footer is read right after the body, so if the body stopped
                                    // early at end of stream this and the later reads return null.
                                    String footer = reader.readLine();
                                    // The three entries are added before the record list is
                                    // parsed, so they stay even if parsing fails and a retry adds
                                    // another set.
                                    MessageStore.messages37.addElement(header);
                                    MessageStore.messages37.addElement(allRawBuffer.toString());
                                    MessageStore.messages37.addElement(footer);
                                    String str2 = reader.readLine();
                                    String result = reader.readLine();
                                    // Splits the result line on a separator from the table; if
                                    // result is null the behaviour depends on TextUtils.split.
                                    String[] parts = TextUtils.split(result, ByteStrings.bytesToString(new byte[]{(byte) constants[1], (byte) constants[41]}));
                                    for (int i = constants[1]; !isAtOrAbove(i, parts.length); i++) {
                                        messages.addElement(parts[i].trim());
                                    }
                                    // Cleared before parsing, so it is null whether or not the
                                    // records load.
                                    MainController.activeDialog = null;
                                    try {
                                        String[] rawContext = TextUtils.split(str2, ByteStrings.bytesToString(new byte[]{(byte) constants[1], (byte) constants[41]}));
                                        // Parallel arrays are filled completely before any
                                        // DataTable field is touched, so a bad record leaves the
                                        // previous table intact.
                                        String[] newKeys = new String[rawContext.length];
                                        String[] newValues = new String[rawContext.length];
                                        short[] newWeights = new short[rawContext.length];
                                        byte[] newFlags = new byte[rawContext.length];
                                        int[] newIndexes = new int[rawContext.length];
                                        for (int i = constants[1]; !isAtOrAbove(i, rawContext.length); i++) {
                                            // Each record is split again on a second separator and
                                            // must have enough fields for the highest index used
                                            // below, otherwise ArrayIndexOutOfBoundsException goes
                                            // to the catch.
                                            String[] parts1 = TextUtils.split(rawContext[i].trim(), ByteStrings.bytesToString(new byte[]{(byte) constants[1], (byte) constants[42]}));
                                            newKeys[i] = parts1[constants[1]];
                                            newValues[i] = parts1[constants[2]];
                                            // Weight must fit a short (-32768 to 32767) and the
                                            // next field a byte (-128 to 127); out of range or
                                            // non-numeric text throws NumberFormatException and
                                            // the table is not replaced.
                                            newWeights[i] = Short.parseShort(parts1[constants[4]]);
                                            newFlags[i] = Byte.parseByte(parts1[constants[5]]);
                                            // Indexes start as identity order, record i at
                                            // position i.
                                            newIndexes[i] = i;
                                        }
                                        // All five arrays are swapped in together; if saving or
                                        // re-initialising below throws, the new arrays are already
                                        // installed while running stays set, so the loop tries
                                        // again.
                                        DataTable.keys = newKeys;
                                        DataTable.values = newValues;
                                        DataTable.weights = newWeights;
                                        DataTable.flags = newFlags;
                                        DataTable.indexes = newIndexes;
                                        // Persistence and manager re-initialisation run only after
                                        // all five arrays are installed, so they see the new
                                        // table.
                                        DataTable.saveData();
                                        StoreManager.deleteLegacyStores();
                                        MainController.initManagers();
                                        MainController.mapView.initManagers();
                                        running = constants[1] != 0;
                                    } catch ( Exception e ) {
                                        // Shown when any record or the steps after it fail;
                                        // running is left unchanged, so the next pass repeats the
                                        // whole exchange.
                                        MainController.showInfoDialog(ByteStrings.bytesToString(new byte[]{(byte) constants[1], (byte) constants[43], (byte) constants[0], (byte) constants[44], (byte) constants[1], (byte) constants[45], (byte) constants[1], (byte) constants[46], (byte) constants[1], (byte) constants[47], (byte) constants[1], (byte) constants[48], (byte) constants[1], (byte) constants[49], (byte) constants[1], (byte) constants[50], (byte) constants[1], (byte) constants[46], (byte) constants[1], (byte) constants[50], (byte) constants[1], (byte) constants[49], (byte) constants[1], (byte) constants[51], (byte) constants[1], (byte) constants[52], (byte) constants[1], (byte) constants[46], (byte) constants[1], (byte) constants[53], (byte) constants[1], (byte) constants[55], (byte) constants[1], (byte) constants[57], (byte) constants[1], (byte) constants[52], (byte) constants[1], (byte) constants[46], (byte) constants[1], (byte) constants[53], (byte) constants[1], (byte) constants[66], (byte) constants[1], (byte) constants[69], (byte) constants[1], (byte) constants[71], (byte) constants[1], (byte) constants[66], (byte) constants[1], (byte) constants[69]}));
                                    }
                                } else {
                                    // A reply that does not match the token is followed by one
                                    // more line that is shown to the user as the server's message.
                                    MainController.showInfoDialog(reader.readLine());
                                }
                            } catch ( Throwable throwable2 ) {
                                // Any failure while talking to the server closes the socket before
                                // being rethrown, so no connection outlives a failed pass.
                                throwable = throwable2;
                                if (isNotNull(socket)) {
                                    socket.close();
                                }
                                throw throwable;
                            }
                            // Normal-path close; an exception from it is caught below with
                            // throwable still null.
                            if (isNotNull(socket)) {
                                socket.close();
                            }
                        } catch ( Throwable secondary ) {
                            // An error while closing is attached to the original one
                            if (isNull(throwable)) {
                                // With no earlier error, a failure from the normal-path close
                                // becomes the error to rethrow; when the rethrown original itself
                                // arrives here, it is the same instance and is thrown again
                                // unchanged.
                                throwable = secondary;
                            } else if (notSame(throwable, secondary)) {
                                throwable.addSuppressed(secondary);
                            }
                            throw throwable;
                        }
                    } catch ( Exception e ) {
                        // Any Exception from the connection, reads or parsing ends only this pass:
                        // the trace is printed, a fixed message is shown and the loop continues.
                        e.printStackTrace();
                        MainController.showInfoDialog(ByteStrings.bytesToString(new byte[]{(byte) constants[1], (byte) constants[74], (byte) constants[1], (byte) constants[52], (byte) constants[1], (byte) constants[75], (byte) constants[1], (byte) constants[51], (byte) constants[1], (byte) constants[76], (byte) constants[1], (byte) constants[46], (byte) constants[1], (byte) constants[77], (byte) constants[1], (byte) constants[52], (byte) constants[0], (byte) constants[78], (byte) constants[1], (byte) constants[46], (byte) constants[1], (byte) constants[79], (byte) constants[0], (byte) constants[80], (byte) constants[1], (byte) constants[77], (byte) constants[1], (byte) constants[46], (byte) constants[1], (byte) constants[51], (byte) constants[0], (byte) constants[81], (byte) constants[1], (byte) constants[45], (byte) constants[1], (byte) constants[46], (byte) constants[1], (byte) constants[77], (byte) constants[0], (byte) constants[82], (byte) constants[1], (byte) constants[45], (byte) constants[1], (byte) constants[46], (byte) constants[1], (byte) constants[53], (byte) constants[1], (byte) constants[66], (byte) constants[1], (byte) constants[69], (byte) constants[1], (byte) constants[71], (byte) constants[1], (byte) constants[66], (byte) constants[1], (byte) constants[69]}));
                    }
                } catch ( Exception e ) {
                    // ignored; the next attempt follows
                }
            } catch ( Throwable throwable ) {
                // Only non-Exception throwables such as Error reach here; they end the loop and
                // propagate unchanged.
                throw rethrow(throwable);
            }
        }
    }
    // Fills the table of integers used as indices and as encoded text bytes
    private static void initConstants() {
        // Table of 84 fixed entries; every index used in runClient must stay below this size.
        constants = new int[84];
        constants[0] = ((0x24 ^ 0xf) << (1 << 1) ^ 83 + 111 - 132 + 101) << 1;
        constants[1] = (13 + 76 - -45 + 3 ^ (0x74 ^ 0x35) << 1) << 3 & ((3 ^ 1 << 3) << 3 ^ -1);
        constants[2] = 1;
        constants[3] = 0x67 ^ 0x56;
        constants[4] = 1 << 1;
        constants[5] = 3;
        constants[6] = (0x48 ^ 0x51) << 1;
        constants[7] = 1 << (1 << 1);
        constants[8] = 0x30 ^ 0x35;
        constants[9] = 1 ^ 0x32;
        constants[10] = 3 << 1;
        constants[11] = 0x59 ^ 0x5e;
        constants[12] = (3 << 1 ^ (0xbd ^ 0xac)) << 1;
        constants[13] = 1 << 3;
        constants[14] = 0x1f ^ 0x16;
        constants[15] = (0x64 ^ 0x61) << (0 ^ 5) ^ 30 + 5 - 21 + 135;
        constants[16] = (0x7b ^ 0x7e) << 1;
        constants[17] = 1 << (1 << 1) ^ (0xab ^ 0xa4);
        constants[18] = (0xbc ^ 0xa7) << 1;
        constants[19] = 3 << (1 << 1);
        constants[20] = (4 ^ 0x19) << 1 ^ (0x84 ^ 0xb3);
        constants[21] = (0xa7 ^ 0xa0) << 1 ^ (0x40 ^ 0x79);
        constants[22] = ((0xa0 ^ 0x99) << 1 ^ (0xc8 ^ 0xbd)) << 1;
        constants[23] = 21 + 157 - 63 + 48 ^ (0x9c ^ 0xb7) << (1 << 1);
        constants[24] = 1 << (1 << (1 << 1));
        constants[25] = 0x2d ^ 0x3c;
        constants[26] = (3 << (1 << 1) ^ (0xc5 ^ 0xc0)) << 1;
        constants[27] = 0x8a ^ 0x99;
        constants[28] = (0xbb ^ 0xbc) << 3;
        constants[29] = (0x56 ^ 7 ^ (0x19 ^ 0xc) << (1 << 1)) << (1 << 1);
        constants[30] = 0x4a ^ 0x5f;
        constants[31] = (0x63 ^ 0x4c) << (1 << 1) ^ 64 + 15 - 61 + 115;
        constants[32] = (0x9c ^ 0x97) << 1;
        constants[33] = 0xaa ^ 0xbd;
        constants[34] = 3 << 3;
        constants[35] = 0x7b ^ 0x62;
        constants[36] = (0x2a ^ 0x27) << 1;
        constants[37] = (0x28 ^ 0x17) << 1 ^ (0xcc ^ 0xa9);
        constants[38] = (0x72 ^ 0x75) << (1 << 1);
        constants[39] = 0x2e ^ 0x33;
        // Shift binds more loosely than + and -, so the final << 1 doubles the whole sum on both
        // lines, not just the last term.
        constants[40] = 573 + 381 - -460 + 1733 + (1895 + 1037 - 2494 + 1591) - (981 + 715 - -35 + 116 << 1)
                + (372 + 247 - -588 + 644) << 1;
        constants[41] = (87 + 100 - 156 + 136 ^ (0xa9 ^ 0x82) << (1 << 1)) << (1 << 1);
        constants[42] = ((0x3e ^ 0x21) << (1 << 1) ^ (0x38 ^ 0x59)) << 1;
        constants[43] = (0xba ^ 0xa9) << (1 << 1);
        // Negative entries such as this one still become single bytes through the (byte) casts in
        // runClient, which keep the low 8 bits.
        constants[44] = -(1 << (0x45 ^ 0x40) ^ (0xb4 ^ 0xbd));
        constants[45] = (0xf ^ 0x26) << 1 ^ (0x8e ^ 0xb5);
        constants[46] = 1 << (0 ^ 5);
        constants[47] = ((0xaf ^ 0xbc) << 3 ^ 23 + 121 - 26 + 13) << (1 << 1);
        constants[48] = 0x50 ^ 0x39 ^ 3 << 1;
        constants[49] = 0x34 ^ 0x55;
        constants[50] = (2 ^ 0x1b) << (1 << 1);
        constants[51] = (0x6f ^ 0x58) << 1;
        constants[52] = (0xb9 ^ 0xb4) << 3;
        constants[53] = 0xdd ^ 0xae;
        constants[54] = 0xbc ^ 0xa3;
        constants[55] = -(0x82 ^ 0x9d);
        constants[56] = 25 + 104 - 107 + 121 ^ (0x5c ^ 0xb) << 1;
        constants[57] = (0x7a ^ 0x63) << (1 << 1) ^ (0x62 ^ 0x65);
        constants[58] = (0xab ^ 0xba) << 1;
        constants[59] = 0xd0 ^ 0xa9 ^ (0xee ^ 0xc3) << 1;
        constants[60] = ((0x96 ^ 0x83) << 3 ^ 3 + 155 - 98 + 101) << (1 << 1);
        constants[61] = 0x35 ^ 0x10;
        constants[62] = (0x8f ^ 0x9c) << 1;
        constants[63] = 0x52 ^ 0x75;
        constants[64] = (0xf ^ 0xa) << 3;
        constants[65] = 0xbe ^ 0x97;
        constants[66] = 0x18 ^ 0x5f ^ (0xb ^ 0x1a) << 1;
        constants[67] = (135 + 148 - 282 + 176 ^ (0xa8 ^ 0x81) << (1 << 1)) << 1;
        constants[68] = 0x10 ^ 0x2f ^ (0xb1 ^ 0xb4) << (1 << 1);
        constants[69] = (18 + 40 - 51 + 162 ^ (0x28 ^ 0x21) << (1 << (1 << 1))) << 1;
        constants[70] = 0xec ^ 0x8d ^ (6 ^ 0x15) << (1 << 1);
        constants[71] = ((0x6b ^ 0x6c) << 1 ^ (0x7e ^ 0x4b)) << 1;
        constants[72] = 1 << (1 << (1 << 1)) ^ (0x33 ^ 0xc);
        constants[73] = 3 << (1 << (1 << 1));
        constants[74] = 0x3b ^ 0x70;
        constants[75] = -(0x8f ^ 0x83);
        constants[76] = 0xf ^ 0x1a ^ (0x15 ^ 0x2c) << 1;
        constants[77] = (0x3c ^ 0x21) << (1 << 1);
        constants[78] = -(0x53 ^ 0x6e);
        constants[79] = (0x11 ^ 0x3a) << 1 ^ (0xab ^ 0x96);
        constants[80] = -((0x37 ^ 8) << 1 ^ (0xbc ^ 0x83));
        constants[81] = -(42 + 135 - 28 + 10 ^ (0xaf ^ 0xa4) << (1 << (1 << 1)));
        constants[82] = -((0x88 ^ 0xa7) << 1 ^ (0x3d ^ 0x46));
        constants[83] = (1 << (0x68 ^ 0x6d) ^ (0xb0 ^ 0x9d)) << (1 << 1);
    }

    
    /**
     * Loops run while i is below the limit, so a limit of zero or less gives no iterations.
     */
    private static boolean isAtOrAbove(int value, int limit) {
        return value >= limit;
    }

    private static boolean notSame(Object object, Object obj) {
        return object != obj;
    }

    private static boolean isNotNull(Object object) {
        return object != null;
    }

    private static boolean isNull(Object object) {
        return object == null;
    }

    private static boolean isNonZero(int value) {
        return value != 0;
    }

    private static boolean isZero(int value) {
        return value == 0;
    }

    /**
     * Resets every flag to false and drops messages and the constants table; running false means a
     * later runClient returns at once unless the flag is set again.
     */
    public static void clears() {
        running = false;
        authenticated = false;
        messages = null;
        helloSent = false;
        constants = null;
    }

    
    private static int[] constants;

    /**
     * The unchecked cast is erased, so any Throwable, checked or not, is thrown without being
     * declared; the method never returns, and its RuntimeException return type only lets callers
     * write throw rethrow(...).
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw ((T) thrown);
    }
}
