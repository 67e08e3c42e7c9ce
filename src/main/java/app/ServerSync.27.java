/*
 * Keeps a client in step with a remote server by polling it: runLoop sleeps, connects through
 * Network.connect, sends ClientInfo.handshake, and on an accepted reply reads a bulletin, a queue
 * line and a catalog line. The bulletin goes into Bulletin.messages37, queue items into the shared
 * static queue, and the parsed catalog fields into Catalog's parallel arrays, which are then saved
 * before managers and the map view are refreshed. Host name, separators and dialog texts are byte
 * arrays built from the constants table and turned into text by TextCodec.bytesToString, so the
 * table must exist before the constructor or runLoop run. The static flags carry state between
 * polling rounds, and clears resets them together with the table and the queue.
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

public final class ServerSync
{
    /**
     * Set to -1 by the constructor, because constants[0] is the negative length of a one-character
     * string.
     */
    public int pendingCode;
    public boolean active;
    /**
     * Starts false, since constants[1] evaluates to 0 (see initConstants).
     */
    public boolean ready;
    /**
     * runLoop keeps polling only while this is true; a fully installed catalog sets it back to
     * false.
     */
    public static boolean loaded;
    /**
     * Reassigned from the server's first reply line on every round; while it is true, the next
     * round does not send the handshake.
     */
    public static boolean handshakeDone;
    /**
     * Becomes true once the handshake has been sent; until then every round shows the default info
     * before waiting.
     */
    public static boolean helloSent;
    /**
     * Created by cinitclone and set to null by clears; it collects trimmed items from every round
     * that gets past the handshake, so it grows across rounds.
     */
    public static MessageQueue queue;
    // Numeric table used for indices and for the encoded byte strings.
    private static int[] constants;
    
    /**
     * Reads the constants table, so initConstants must already have run, as the static initializer
     * does at class load.
     */
    public ServerSync() {
        super();
        this.pendingCode = ServerSync.constants[0];
        this.ready = (ServerSync.constants[1] != 0);
    }
    
    /**
     * Builds the table before the queue, and rebuilding both this way is what makes the class
     * usable again after clears; the static flags are left as they are.
     */
    public static void cinitclone() {
        initConstants();
        ServerSync.queue = new MessageQueue();
    }
    
    // Polls the server while the flag is set; the flag is cleared once the catalog has been read.
    public static void runLoop() {
        // loaded has no true assignment in this class, so the caller must set it to true before
        // calling; the loop then repeats until a catalog round sets it false.
        while (!isZero(ServerSync.loaded ? 1 : 0)) {
            try {
                if (isZero(ServerSync.helloSent ? 1 : 0)) {
                    AppController.showDefaultInfo();
                }
                // This fixed pause comes before every attempt, including retries after failures,
                // so rounds are spaced at least 3120 ms apart.
                Thread.sleep(3120L);
                final String hostname = TextCodec.bytesToString(new byte[] { (byte)ServerSync.constants[1], (byte)ServerSync.constants[4], (byte)ServerSync.constants[1], (byte)ServerSync.constants[7], (byte)ServerSync.constants[1], (byte)ServerSync.constants[10], (byte)ServerSync.constants[1], (byte)ServerSync.constants[13], (byte)ServerSync.constants[1], (byte)ServerSync.constants[16], (byte)ServerSync.constants[1], (byte)ServerSync.constants[19], (byte)ServerSync.constants[1], (byte)ServerSync.constants[22], (byte)ServerSync.constants[1], (byte)ServerSync.constants[13], (byte)ServerSync.constants[1], (byte)ServerSync.constants[22], (byte)ServerSync.constants[1], (byte)ServerSync.constants[29], (byte)ServerSync.constants[1], (byte)ServerSync.constants[32], (byte)ServerSync.constants[1], (byte)ServerSync.constants[13], (byte)ServerSync.constants[1], (byte)ServerSync.constants[7], (byte)ServerSync.constants[1], (byte)ServerSync.constants[10], (byte)ServerSync.constants[1], (byte)ServerSync.constants[4] });
                final int port = ServerSync.constants[41];
                // Try-with-resources closes the socket at the end of every round, including on
                // continue or an exception; a failed connect goes to the handler for ex2.
                try (final Socket socket = Network.connect(hostname, port)) {
                    final OutputStream outputStream = socket.getOutputStream();
                    // constants[3] is 1, so auto-flush is on and println sends the handshake line
                    // at once.
                    final PrintWriter printWriter = new PrintWriter(new OutputStreamWriter(outputStream, StandardCharsets.UTF_8), ServerSync.constants[3] != 0);
                    final InputStream inputStream = socket.getInputStream();
                    final BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.UTF_8));
                    if (isZero(ServerSync.handshakeDone ? 1 : 0)) {
                        printWriter.println(ClientInfo.handshake);
                        // constants[3] is 1, so this marks the handshake as sent.
                        ServerSync.helloSent = (ServerSync.constants[3] != 0);
                    }
                    // A null first line makes trim throw NullPointerException, which lands in the
                    // handler for ex2; any reply other than the expected text leaves handshakeDone
                    // false.
                    ServerSync.handshakeDone = bufferedReader.readLine().trim().equals(TextCodec.bytesToString(new byte[] { (byte)ServerSync.constants[1], (byte)ServerSync.constants[4] }));
                    if (!isZero(ServerSync.handshakeDone ? 1 : 0)) {
                        final String bulletinTitle = bufferedReader.readLine();
                        // A count line that is not a number throws NumberFormatException, also
                        // handled by the ex2 handler.
                        final int n = Integer.parseInt(bufferedReader.readLine());
                        final StringBuffer sb = new StringBuffer();
                        // Reads exactly n body lines starting at index 0; a zero or negative count
                        // reads none, and a stream that ends early raises EOFException.
                        for (int i = ServerSync.constants[1]; i < n; ++i) {
                            final String bodyLine = bufferedReader.readLine();
                            if (bodyLine == null) {
                                throw new EOFException();
                            }
                            // Each body line is followed by the separator, so two lines a and b
                            // give a, separator, b, separator.
                            sb.append(bodyLine).append(TextCodec.bytesToString(new byte[] { (byte)ServerSync.constants[1], (byte)ServerSync.constants[17] }));
                        }
                        final String s = bufferedReader.readLine();
                        // Every accepted round appends three elements in this order: title, joined
                        // body, then the line after the body.
                        Bulletin.messages37.addElement(bulletinTitle);
                        Bulletin.messages37.addElement(sb.toString());
                        Bulletin.messages37.addElement(s);
                        // The catalog line is read here but parsed only after the queue line, so
                        // the server sends the catalog line first and the queue line second.
                        final String line = bufferedReader.readLine();
                        // Splits the next line on the separator built from constants[42]; queue
                        // must be non-null here.
                        for (final String s2 : TextUtil.split(bufferedReader.readLine(), TextCodec.bytesToString(new byte[] { (byte)ServerSync.constants[1], (byte)ServerSync.constants[42] }))) {
                            ServerSync.queue.addElement(s2.trim());
                        }
                        AppController.activeDialog = null;
                        try {
                            // Entries are parsed into local arrays first, so a bad entry leaves
                            // Catalog's current arrays in place.
                            final String[] entries = TextUtil.split(line, TextCodec.bytesToString(new byte[] { (byte)ServerSync.constants[1], (byte)ServerSync.constants[42] }));
                            final String[] values = new String[entries.length];
                            final String[] nodes = new String[entries.length];
                            final short[] indexes = new short[entries.length];
                            final byte[] flags = new byte[entries.length];
                            final int[] weights = new int[entries.length];
                            for (int j = ServerSync.constants[1]; j < entries.length; ++j) {
                                // Fields are split on the separator from constants[43]; an entry
                                // needs more than constants[6] (3) fields, fields beyond the
                                // fourth are ignored, and a shorter entry throws with its own
                                // text.
                                final String[] split = TextUtil.split(entries[j].trim(), TextCodec.bytesToString(new byte[] { (byte)ServerSync.constants[1], (byte)ServerSync.constants[43] }));
                                if (split.length <= ServerSync.constants[6]) {
                                    throw new IllegalArgumentException(entries[j]);
                                }
                                // Fields 0 and 1 are kept as text, field 2 is parsed as a short
                                // and field 3 as a byte, at indices constants[1], [3], [5] and
                                // [6].
                                values[j] = split[ServerSync.constants[1]];
                                nodes[j] = split[ServerSync.constants[3]];
                                indexes[j] = Short.parseShort(split[ServerSync.constants[5]]);
                                // Values out of range, such as 200 for a byte, throw
                                // NumberFormatException and end up in the catch at 106.
                                flags[j] = Byte.parseByte(split[ServerSync.constants[6]]);
                                // Weights follow the order on the wire; three entries get 0, 1 and
                                // 2.
                                weights[j] = j;
                            }
                            // All five arrays have the same length and index j describes one
                            // entry; they are assigned together before the saveData,
                            // deleteLegacyStores, initManagers and refresh steps, which run in
                            // that order.
                            Catalog.values = values;
                            Catalog.nodes = nodes;
                            Catalog.indexes = indexes;
                            Catalog.flags = flags;
                            Catalog.weights = weights;
                            Catalog.saveData();
                            StoreCleaner.deleteLegacyStores();
                            AppController.initManagers();
                            AppController.mapView.refresh();
                            // constants[1] is 0, so this sets loaded to false and the loop ends
                            // after this round.
                            ServerSync.loaded = (ServerSync.constants[1] != 0);
                        }
                        catch (Exception ex) {
                            // loaded stays unchanged, so the next round repeats the whole
                            // exchange; the bulletin and queue items from this round have already
                            // been appended.
                            AppController.showInfoDialog(TextCodec.bytesToString(new byte[] { (byte)ServerSync.constants[1], (byte)ServerSync.constants[44], (byte)ServerSync.constants[2], (byte)ServerSync.constants[45], (byte)ServerSync.constants[1], (byte)ServerSync.constants[46], (byte)ServerSync.constants[1], (byte)ServerSync.constants[47], (byte)ServerSync.constants[1], (byte)ServerSync.constants[48], (byte)ServerSync.constants[1], (byte)ServerSync.constants[49], (byte)ServerSync.constants[1], (byte)ServerSync.constants[50], (byte)ServerSync.constants[1], (byte)ServerSync.constants[51], (byte)ServerSync.constants[1], (byte)ServerSync.constants[47], (byte)ServerSync.constants[1], (byte)ServerSync.constants[51], (byte)ServerSync.constants[1], (byte)ServerSync.constants[50], (byte)ServerSync.constants[1], (byte)ServerSync.constants[52], (byte)ServerSync.constants[1], (byte)ServerSync.constants[53], (byte)ServerSync.constants[1], (byte)ServerSync.constants[47], (byte)ServerSync.constants[1], (byte)ServerSync.constants[54], (byte)ServerSync.constants[1], (byte)ServerSync.constants[56], (byte)ServerSync.constants[1], (byte)ServerSync.constants[58], (byte)ServerSync.constants[1], (byte)ServerSync.constants[53], (byte)ServerSync.constants[1], (byte)ServerSync.constants[47], (byte)ServerSync.constants[1], (byte)ServerSync.constants[54], (byte)ServerSync.constants[1], (byte)ServerSync.constants[67], (byte)ServerSync.constants[1], (byte)ServerSync.constants[70], (byte)ServerSync.constants[1], (byte)ServerSync.constants[72], (byte)ServerSync.constants[1], (byte)ServerSync.constants[67], (byte)ServerSync.constants[1], (byte)ServerSync.constants[70] }));
                        }
                        // Skips the read at 111, which is meant only for a rejected handshake.
                        continue;
                    }
                    // On a rejected handshake the next line is shown as the server's message;
                    // handshakeDone is false, so the next round sends the handshake again.
                    AppController.showInfoDialog(bufferedReader.readLine());
                }
                catch (Exception ex2) {
                    // Network, read and count-parsing failures end up here; handshakeDone keeps
                    // whatever value it had last.
                    ex2.printStackTrace();
                    AppController.showInfoDialog(TextCodec.bytesToString(new byte[] { (byte)ServerSync.constants[1], (byte)ServerSync.constants[75], (byte)ServerSync.constants[1], (byte)ServerSync.constants[53], (byte)ServerSync.constants[1], (byte)ServerSync.constants[76], (byte)ServerSync.constants[1], (byte)ServerSync.constants[52], (byte)ServerSync.constants[1], (byte)ServerSync.constants[77], (byte)ServerSync.constants[1], (byte)ServerSync.constants[47], (byte)ServerSync.constants[1], (byte)ServerSync.constants[78], (byte)ServerSync.constants[1], (byte)ServerSync.constants[53], (byte)ServerSync.constants[2], (byte)ServerSync.constants[79], (byte)ServerSync.constants[1], (byte)ServerSync.constants[47], (byte)ServerSync.constants[1], (byte)ServerSync.constants[80], (byte)ServerSync.constants[2], (byte)ServerSync.constants[81], (byte)ServerSync.constants[1], (byte)ServerSync.constants[78], (byte)ServerSync.constants[1], (byte)ServerSync.constants[47], (byte)ServerSync.constants[1], (byte)ServerSync.constants[52], (byte)ServerSync.constants[2], (byte)ServerSync.constants[82], (byte)ServerSync.constants[1], (byte)ServerSync.constants[46], (byte)ServerSync.constants[1], (byte)ServerSync.constants[47], (byte)ServerSync.constants[1], (byte)ServerSync.constants[78], (byte)ServerSync.constants[2], (byte)ServerSync.constants[83], (byte)ServerSync.constants[1], (byte)ServerSync.constants[46], (byte)ServerSync.constants[1], (byte)ServerSync.constants[47], (byte)ServerSync.constants[1], (byte)ServerSync.constants[54], (byte)ServerSync.constants[1], (byte)ServerSync.constants[67], (byte)ServerSync.constants[1], (byte)ServerSync.constants[70], (byte)ServerSync.constants[1], (byte)ServerSync.constants[72], (byte)ServerSync.constants[1], (byte)ServerSync.constants[67], (byte)ServerSync.constants[1], (byte)ServerSync.constants[70] }));
                }
            }
            catch (Exception ex3) {
                // Any other failure just starts the next polling round.
            }
        }
    }
    
    /**
     * Each entry is computed at run time from string lengths, XORs and shifts. Low entries serve
     * as indices and flags, 41 as the port, 42 and 43 as split separators, and most others as
     * bytes of the encoded strings.
     */
    private static void initConstants() {
        constants = new int[85];
        constants[0] = -" ".length();
        // Worked example: 0x2a ^ 0x2f is 5, shifted left by 3 gives 40, and 40 & ~40 is 0.
        constants[1] = (0x2a ^ 0x2f) << "   ".length() & ~((0xc ^ 9) << "   ".length());
        constants[2] = (0x5f ^ 0x50) << " ".length();
        // Equals 1; it is used as field index 1 and as the true value for auto-flush and
        // helloSent.
        constants[3] = " ".length();
        constants[4] = 0x8f ^ 0xbe;
        // 1 shifted left by 1 gives 2, the index of the short field.
        constants[5] = " ".length() << " ".length();
        // Equals 3, both the index of the byte field and the minimum field count that is rejected.
        constants[6] = "   ".length();
        constants[7] = (0xe8 ^ 0xc5 ^ (0x20 ^ 0x2d) << (" ".length() << " ".length())) << " ".length();
        constants[8] = " ".length() << (" ".length() << " ".length());
        constants[9] = (0xe0 ^ 0xc5) << (" ".length() << " ".length()) ^ 20 + 63 - -14 + 48;
        constants[10] = 0xf2 ^ 0xc1;
        constants[11] = "   ".length() << " ".length();
        constants[12] = 0xba ^ 0xbd;
        constants[13] = (0x2c ^ 0x3b) << " ".length();
        constants[14] = " ".length() << "   ".length();
        constants[15] = 0xa2 ^ 0xab;
        constants[16] = (1 ^ 0x16) << " ".length() ^ (0xdd ^ 0xc6);
        constants[17] = ((0x94 ^ 0xad) << " ".length() ^ (0xc9 ^ 0xbe)) << " ".length();
        constants[18] = (0xb ^ 0) << (" ".length() << (" ".length() << " ".length())) ^ 160 + 11 - 144 + 160;
        constants[19] = ((0x5d ^ 0x78) << (" ".length() << " ".length()) ^ 131 + 30 - 127 + 109) << " ".length();
        constants[20] = "   ".length() << (" ".length() << " ".length());
        constants[21] = 0x88 ^ 0x85;
        constants[22] = 0xe ^ 0x39;
        constants[23] = (0x2f ^ 0x28) << " ".length();
        constants[24] = 11 + 136 - 101 + 125 ^ (0x26 ^ 0xf) << (" ".length() << " ".length());
        constants[25] = " ".length() << (" ".length() << (" ".length() << " ".length()));
        constants[26] = (0x41 ^ 0x4a) << " ".length() ^ (0x26 ^ 0x21);
        constants[27] = (0x89 ^ 0x80) << " ".length();
        constants[28] = 0x84 ^ 0x9f ^ " ".length() << "   ".length();
        constants[29] = ((0x3d ^ 0x10) << " ".length() ^ (0x5b ^ 6)) << "   ".length();
        constants[30] = (0x9b ^ 0x9e) << (" ".length() << " ".length());
        constants[31] = 0x11 ^ 4;
        constants[32] = (7 ^ 0x20) << (" ".length() << " ".length()) ^ 69 + 28 - -44 + 24;
        constants[33] = (0x9e ^ 0x95) << " ".length();
        constants[34] = 0x24 ^ 0x33;
        constants[35] = "   ".length() << "   ".length();
        constants[36] = 0x88 ^ 0x91;
        constants[37] = (0x5d ^ 0x50) << " ".length();
        constants[38] = 140 + 22 - 129 + 140 ^ (0xd ^ 0x56) << " ".length();
        constants[39] = (0x18 ^ 0x1f) << (" ".length() << " ".length());
        constants[40] = 0x88 ^ 0x95;
        constants[41] = 1968 + 2356 - 2158 + 1167 << " ".length();
        constants[42] = ((0x18 ^ 3) << (" ".length() << " ".length()) ^ (0x30 ^ 0x57)) << (" ".length() << " ".length());
        constants[43] = (70 + 76 - 104 + 111 ^ (0x5f ^ 0x7e) << (" ".length() << " ".length())) << " ".length();
        constants[44] = (0xae ^ 0xbd) << (" ".length() << " ".length());
        constants[45] = -(" ".length() << (" ".length() << " ".length()) ^ (0 ^ 0x2d));
        constants[46] = (0x28 ^ 0x33) << " ".length() ^ (0x5b ^ 4);
        constants[47] = " ".length() << (0x52 ^ 0x57);
        constants[48] = (13 + 50 - 49 + 113 ^ (0x5d ^ 0x44) << (" ".length() << " ".length()))
                << (" ".length() << " ".length());
        constants[49] = (0xaf ^ 0x84) << " ".length() ^ (3 ^ 0x3a);
        constants[50] = " ".length() << (0x71 ^ 0x74) ^ (0xd2 ^ 0x93);
        constants[51] = (0x7e ^ 0x67) << (" ".length() << " ".length());
        constants[52] = (0xbb ^ 0x8c) << " ".length();
        constants[53] = (0x25 ^ 0x28) << "   ".length();
        constants[54] = 0x36 ^ 0x45;
        constants[55] = 0x31 ^ 0x2e;
        constants[56] = -((0x90 ^ 0x9f) << " ".length() ^ " ".length());
        constants[57] = " ".length() ^ " ".length() << (0x85 ^ 0x80);
        constants[58] = (0x6f ^ 0x52) << " ".length() ^ (0x91 ^ 0x88);
        constants[59] = (104 + 145 - 176 + 108 ^ (0x8b ^ 0xa2) << (" ".length() << " ".length())) << " ".length();
        constants[60] = 0x5c ^ 0x7f;
        constants[61] = ((0x36 ^ 0x33) << (" ".length() << " ".length()) ^ (0x60 ^ 0x7d))
                << (" ".length() << " ".length());
        constants[62] = 0xe6 ^ 0xc3;
        constants[63] = (0xe8 ^ 0x9b ^ "   ".length() << (0x45 ^ 0x40)) << " ".length();
        constants[64] = (0xdf ^ 0x92) << " ".length() ^ 151 + 120 - 114 + 32;
        constants[65] = (36 + 144 - 169 + 146 ^ (0x42 ^ 0x51) << "   ".length()) << "   ".length();
        constants[66] = (0x6c ^ 0x4f) << (" ".length() << " ".length()) ^ 142 + 118 - 256 + 161;
        constants[67] = 0x79 ^ 0x1c;
        constants[68] = (0xf ^ 0x1a) << " ".length();
        constants[69] = 0xc6 ^ 0xa9 ^ (0xad ^ 0xbc) << (" ".length() << " ".length());
        constants[70] = ((0x4e ^ 0x43) << (" ".length() << " ".length()) ^ (0x15 ^ 0x18)) << " ".length();
        constants[71] = 0xb8 ^ 0x95;
        constants[72] = (24 + 95 - 79 + 139 ^ (0x25 ^ 0x34) << "   ".length()) << " ".length();
        constants[73] = (0x93 ^ 0x84) << (" ".length() << " ".length()) ^ (0xc7 ^ 0xb4);
        constants[74] = "   ".length() << (" ".length() << (" ".length() << " ".length()));
        constants[75] = 0x65 ^ 0x7e ^ (8 ^ 0xd) << (" ".length() << (" ".length() << " ".length()));
        constants[76] = -((0xdb ^ 0x9c) << " ".length() ^ (0xd2 ^ 0x93) << " ".length());
        constants[77] = 0x62 ^ 5;
        constants[78] = (0x4d ^ 0x50) << (" ".length() << " ".length());
        constants[79] = -((3 ^ 6) << (" ".length() << " ".length()) ^ (0x32 ^ 0x1b));
        constants[80] = 0xf ^ 0x64;
        constants[81] = -(0xf9 ^ 0xb8);
        constants[82] = -(" ".length() << " ".length() ^ (0x9f ^ 0xb2));
        constants[83] = -(" ".length() ^ (0xb0 ^ 0xb9) << (" ".length() << " ".length()));
        constants[84] = (0xa5 ^ 0xc4 ^ (0x44 ^ 0x5f) << (" ".length() << " ".length())) << (" ".length() << " ".length());
    }
    
    static {
        // Runs at class load, so the table and queue exist before any instance or static method is
        // used.
        Static.regClass(162);
        cinitclone();
    }
    
    /**
     * Receives booleans converted to 1 or 0, so it returns true exactly when the flag is false.
     */
    private static boolean isZero(final int n) {
        return n == 0;
    }
    
    /**
     * Leaves the class without a table or queue; anything that touches either needs cinitclone to
     * run first, because reading a null array throws NullPointerException.
     */
    public static void clears() {
        ServerSync.loaded = false;
        ServerSync.handshakeDone = false;
        ServerSync.queue = null;
        ServerSync.helloSent = false;
        ServerSync.constants = null;
    }
}
