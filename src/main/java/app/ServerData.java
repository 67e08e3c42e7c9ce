/*
 * Holds one display record built from server text, plus a static polling loop that keeps a
 * line-based text session with a server. Each ServerData instance wraps its label and description
 * through FontStyle fonts to one shared width and keeps the tags, codes and flags it is given. On
 * the static side, connected, authenticated, sent and messages are shared across calls.
 * connectAndRead loops while connected is true: each pass opens a new socket, sends a login line
 * if needed, reads info lines, messages and an entry list, publishes the entries into EntryTable
 * and refreshes GameScreen. The static initializer must fill the constants table before any of
 * this runs.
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

public final class ServerData {
    /**
     * Holds the byte argument b widened to int, so negative bytes stay negative.
     */
    public int kind;
    /**
     * Lines produced by labelFont.wrapText from the constructor's first string.
     */
    public String[] label;
    public String[] descriptions;
    public String[] tags;
    public short[] codes;
    public short flags;

    /**
     * Loop condition for connectAndRead: a pass runs only while this is true, and it is reassigned
     * after a successful entry load.
     */
    public static boolean connected;
    /**
     * Set on every connection from the first reply line; while it is false, each new connection
     * sends the login line again.
     */
    public static boolean authenticated;
    /**
     * Gathers trimmed message lines from every successful read and is never emptied in this class;
     * clears sets it to null, so cinitclone must run again before another read.
     */
    public static app.ElementList messages;
    /**
     * Stays false until a login line has been written; until then every pass calls beforeConnect
     * first.
     */
    public static boolean sent;
    static {
        Static.regClass(143);
        // Builds constants before anything else, since both the constructor and connectAndRead
        // index that table.
        cinitclone();
    }
    /**
     * Rebuilds constants and gives messages a new empty list; calling it after clears restores
     * what the loop and the constructor need.
     */
    public static void cinitclone() {
        initConstants();
        messages = new app.ElementList();
    }
    public ServerData(short n, byte b, String s1, String s2, String sa[], 
        short sb[], short s3) {
        kind = b;
        // Label and description use different fonts but wrap to the same width, constants[0]; this
        // needs constants to be non-null, so it fails after clears until cinitclone runs.
        label = app.FontStyle.labelFont.wrapText(s1, constants[0]);
        descriptions = app.FontStyle.descriptionFont.wrapText(s2, constants[0]);
        // Both arrays are stored by reference, so later changes the caller makes to them show
        // through this record.
        tags = sa;
        codes = sb;
        flags = s3;
    }

    // Polls the server while the flag is set; it is cleared once the entry table has been loaded.
    final public static void connectAndRead() {
        while (!isZero(connected?1:0)) {
            try {
                // beforeConnect runs at the start of every pass until a login line has been sent.
                if (isZero(sent?1:0)) {
                    app.GameScreen.beforeConnect();
                }
                // The wait comes before every attempt, the first one included, so attempts are at
                // least 3120 ms apart plus connection time.
                Thread.sleep(3120L);
                // The decoded text and the number iv are the two arguments given to
                // SocketOpener.open.
                String s = app.TextCodec.decode(new byte[] { (byte) constants[2], (byte) constants[4], (byte) constants[2], (byte) constants[7], (byte) constants[2], (byte) constants[10], (byte) constants[2], (byte) constants[13], (byte) constants[2], (byte) constants[16], (byte) constants[2], (byte) constants[19], (byte) constants[2], (byte) constants[22], (byte) constants[2], (byte) constants[13], (byte) constants[2], (byte) constants[22], (byte) constants[2], (byte) constants[29], (byte) constants[2], (byte) constants[32], (byte) constants[2], (byte) constants[13], (byte) constants[2], (byte) constants[7], (byte) constants[2], (byte) constants[10], (byte) constants[2], (byte) constants[4] });
                int iv = constants[41];
                try {
                    // try-with-resources closes the socket at the end of each pass, whether it
                    // succeeds or fails, so every attempt uses a new connection.
                    try (Socket s2 = SocketOpener.open(s, iv)) {
                        OutputStream o = s2.getOutputStream();
                        // Both directions use UTF-8; the auto-flush flag comes from constants[3].
                        PrintWriter pw = new PrintWriter(new OutputStreamWriter(o, StandardCharsets.UTF_8), !isZero(constants[3]));
                        InputStream is = s2.getInputStream();
                        BufferedReader br = new BufferedReader(new InputStreamReader(is, StandardCharsets.UTF_8));
                        // A session that authenticated on an earlier connection skips the login
                        // line and goes straight to reading.
                        if (isZero(authenticated?1:0)) {
                            pw.println(app.Session.loginLine);
                            sent = !isZero(constants[3]);
                        }

                        // If the server closes first, readLine returns null and trim throws; the
                        // outer catch then shows its error message.
                        String s3 = br.readLine().trim();
                        authenticated = s3.equals(app.TextCodec.decode(new byte[] { (byte) constants[2], (byte) constants[4] }));
                        // After a matching reply, the expected order is: a header line, a count t,
                        // t body lines, a trailer line, the entry list and then the message list.
                        if (isNonZero(authenticated?1:0)) {
                            String s4 = br.readLine();
                            // A count line that is not an integer throws NumberFormatException
                            // into the outer catch; a count no greater than the start index reads
                            // no body lines.
                            int t = Integer.parseInt(br.readLine());
                            StringBuffer sb = new StringBuffer();
                            for (int i = constants[2]; !isAtLeast(i, t); i++) {
                                // The decoded separator follows every line, the last one included:
                                // with t = 2 and lines a and b the result is a, separator, b,
                                // separator.
                                sb.append(br.readLine()).append(app.TextCodec.decode(new byte[] { (byte) constants[2], (byte) constants[17] }));
                            }
                            String s5 = br.readLine();
                            // The three parts are appended in order and never replaced, so each
                            // successful read adds three more entries to ServerInfo.lines.
                            app.ServerInfo.lines.addElement(s4);
                            app.ServerInfo.lines.addElement(sb.toString());
                            app.ServerInfo.lines.addElement(s5);
                            String s6 = br.readLine();
                            String s7 = br.readLine();
                            // The message list and the entry list below are split on the same
                            // decoded separator, because both use constants[42].
                            String sa2[] = app.TextUtil.split(s7, app.TextCodec.decode(new byte[] { (byte) constants[2], (byte) constants[42] }));
                            for (int i = constants[2]; !isAtLeast(i, sa2.length); i++) {
                                messages.addElement(sa2[i].trim());
                            }
                            // Any open dialog is dropped before entry parsing starts, even if that
                            // parsing later fails.
                            app.GameScreen.activeDialog = null;
                            try {
                                String sa3[] = app.TextUtil.split(s6, app.TextCodec.decode(new byte[] { (byte) constants[2], (byte) constants[42] }));
                                // New arrays are published only once every entry has parsed. If an
                                // entry fails midway, the table keeps the old ones.
                                String[] newNames = new String[sa3.length];
                                String[] newValues = new String[sa3.length];
                                short[] newNumbers = new short[sa3.length];
                                byte[] newTypes = new byte[sa3.length];
                                int[] newIndices = new int[sa3.length];
                                for (int i = constants[2]; !isAtLeast(i, sa3.length); i++) {
                                    String s8 = sa3[i].trim();
                                    // Each entry is split again into fields; the four fields are
                                    // read by the indices held in constants[2], [3], [5] and [6].
                                    String j[] = app.TextUtil.split(s8, app.TextCodec.decode(new byte[] { (byte) constants[2], (byte) constants[43] }));
                                    newNames[i] = j[constants[2]];
                                    newValues[i] = j[constants[3]];
                                    // A bad number throws NumberFormatException and a short entry
                                    // throws ArrayIndexOutOfBoundsException; both go to the catch
                                    // below before anything is published.
                                    newNumbers[i] = Short.parseShort(j[constants[5]]);
                                    newTypes[i] = Byte.parseByte(j[constants[6]]);
                                    // Indices start out as identity order, with entry i mapped to
                                    // i.
                                    newIndices[i] = i;
                                }
                                // All five arrays are assigned before rebuild runs, so it sees
                                // matching lengths.
                                app.EntryTable.names = newNames;
                                app.EntryTable.values = newValues;
                                app.EntryTable.numbers = newNumbers;
                                app.EntryTable.types = newTypes;
                                app.EntryTable.indices = newIndices;
                                // Order of the four calls: rebuild the table, reload the Loader,
                                // apply the data to GameScreen, then refresh its panel.
                                app.EntryTable.rebuild();
                                app.Loader.reload();
                                app.GameScreen.applyServerData();
                                app.GameScreen.panel.refresh();
                                // Whether the loop ends after this pass depends on the value
                                // stored here, because connected is the loop's only exit test.
                                connected = !isZero(constants[2]);
                            } catch (Exception ex) {
                                // Only entry parsing and the four refresh calls reach this
                                // handler; connected keeps its old value, so the loop polls again
                                // after the next sleep.
                                app.GameScreen.showMessage(app.TextCodec.decode(new byte[] { (byte) constants[2], (byte) constants[44], (byte) constants[1], (byte) constants[45], (byte) constants[2], (byte) constants[46], (byte) constants[2], (byte) constants[47], (byte) constants[2], (byte) constants[48], (byte) constants[2], (byte) constants[49], (byte) constants[2], (byte) constants[50], (byte) constants[2], (byte) constants[51], (byte) constants[2], (byte) constants[47], (byte) constants[2], (byte) constants[51], (byte) constants[2], (byte) constants[50], (byte) constants[2], (byte) constants[52], (byte) constants[2], (byte) constants[53], (byte) constants[2], (byte) constants[47], (byte) constants[2], (byte) constants[54], (byte) constants[2], (byte) constants[56], (byte) constants[2], (byte) constants[58], (byte) constants[2], (byte) constants[53], (byte) constants[2], (byte) constants[47], (byte) constants[2], (byte) constants[54], (byte) constants[2], (byte) constants[67], (byte) constants[2], (byte) constants[70], (byte) constants[2], (byte) constants[72], (byte) constants[2], (byte) constants[67], (byte) constants[2], (byte) constants[70] }));
                            }
                        } else {
                            // On a rejected login the next line from the server is shown as is;
                            // authenticated stays false, so the next pass sends the login again.
                            app.GameScreen.showMessage(br.readLine());
                        }
                    }
                } catch (Exception ex) {
                    // Socket, read and header-parsing failures land here; the trace is printed, a
                    // decoded message is shown and the loop goes on to its next pass.
                    ex.printStackTrace();
                    app.GameScreen.showMessage(app.TextCodec.decode(new byte[] { (byte) constants[2], (byte) constants[75], (byte) constants[2], (byte) constants[53], (byte) constants[2], (byte) constants[76], (byte) constants[2], (byte) constants[52], (byte) constants[2], (byte) constants[77], (byte) constants[2], (byte) constants[47], (byte) constants[2], (byte) constants[78], (byte) constants[2], (byte) constants[53], (byte) constants[1], (byte) constants[79], (byte) constants[2], (byte) constants[47], (byte) constants[2], (byte) constants[80], (byte) constants[1], (byte) constants[81], (byte) constants[2], (byte) constants[78], (byte) constants[2], (byte) constants[47], (byte) constants[2], (byte) constants[52], (byte) constants[1], (byte) constants[82], (byte) constants[2], (byte) constants[46], (byte) constants[2], (byte) constants[47], (byte) constants[2], (byte) constants[78], (byte) constants[1], (byte) constants[83], (byte) constants[2], (byte) constants[46], (byte) constants[2], (byte) constants[47], (byte) constants[2], (byte) constants[54], (byte) constants[2], (byte) constants[67], (byte) constants[2], (byte) constants[70], (byte) constants[2], (byte) constants[72], (byte) constants[2], (byte) constants[67], (byte) constants[2], (byte) constants[70] }));
                }
            } catch (Exception e) {
                // Also catches InterruptedException from the sleep and anything thrown by
                // beforeConnect or by the message calls, then goes back to the connected check.
                continue;
            }
        }
    }

    final public static void clears() {
        // With connected false the polling loop stops at its next check; constants and messages
        // become null, so the constructor and connectAndRead fail until cinitclone runs again.
        connected = false;
        authenticated = false;
        messages = null;
        sent = false;
        constants = null;
    }

    /**
     * Every number and every byte of decoded text in this class is looked up here; the table is
     * null until initConstants runs.
     */
    private static int[] constants;
    private static void initConstants() {
        // 85 ints are computed once for each cinitclone call.
        constants = new int[85];
        constants[0] = ((0xb3 ^ 0xac) << " ".length() & ~((0x64 ^ 0x7b) << " ".length())) + (0x5a ^ 0x77)
                - -(0x73 ^ 0x35) + ((0xa3 ^ 0xa6) << "   ".length());
        constants[1] = (0xa ^ 5) << " ".length();
        constants[2] = "   ".length() & ("   ".length() ^ -" ".length());
        constants[3] = " ".length();
        constants[4] = (0x2e ^ 0x29) << "   ".length() ^ (0xb3 ^ 0xba);
        constants[5] = " ".length() << " ".length();
        constants[6] = "   ".length();
        constants[7] = (0x47 ^ 0x5e) << " ".length();
        constants[8] = " ".length() << (" ".length() << " ".length());
        constants[9] = 0xe ^ 0xb;
        constants[10] = 0x5a ^ 0x7d ^ (0x8c ^ 0x89) << (" ".length() << " ".length());
        constants[11] = "   ".length() << " ".length();
        constants[12] = 0x94 ^ 0x93;
        constants[13] = ((0x25 ^ 0xc) << (" ".length() << " ".length()) ^ 131 + 73 - 171 + 146) << " ".length();
        constants[14] = " ".length() << "   ".length();
        constants[15] = (0x5b ^ 0x56) << "   ".length() ^ (0xd0 ^ 0xb1);
        constants[16] = 0xf0 ^ 0xc5;
        constants[17] = (0x6c ^ 0x69 ^ (0xd4 ^ 0x91) & ~(0x25 ^ 0x60)) << " ".length();
        constants[18] = 3 ^ 8;
        constants[19] = (12 + 71 - 37 + 83 ^ (0xe2 ^ 0xaf) << " ".length()) << " ".length();
        constants[20] = "   ".length() << (" ".length() << " ".length());
        constants[21] = 0x14 ^ 0x33 ^ (0x98 ^ 0x8d) << " ".length();
        constants[22] = 0x69 ^ 0x5e;
        constants[23] = ((0x19 ^ 0x16) << " ".length() ^ (0xd9 ^ 0xc0)) << " ".length();
        constants[24] = 0x22 ^ 0x2d;
        constants[25] = " ".length() << (" ".length() << (" ".length() << " ".length()));
        constants[26] = 1 ^ 0x10;
        constants[27] = (0xbf ^ 0xb6) << " ".length();
        constants[28] = 0x9f ^ 0xa8 ^ (0xaf ^ 0xa6) << (" ".length() << " ".length());
        constants[29] = (0x5e ^ 0x59) << "   ".length();
        constants[30] = (0x1f ^ 0x1a) << (" ".length() << " ".length());
        constants[31] = 0x64 ^ 0x71;
        constants[32] = (6 ^ 0x25) << " ".length() ^ 67 + 64 - 28 + 24;
        constants[33] = (7 ^ 0xc) << " ".length();
        constants[34] = 0x81 ^ 0x96;
        constants[35] = "   ".length() << "   ".length();
        constants[36] = (0x9a ^ 0x8d) << (" ".length() << " ".length()) ^ (0xc9 ^ 0x8c);
        constants[37] = (0x58 ^ 0x55) << " ".length();
        constants[38] = (0x6b ^ 0x2e) << " ".length() ^ 116 + 110 - 183 + 102;
        constants[39] = (0x8e ^ 0x89) << (" ".length() << " ".length());
        constants[40] = (0x93 ^ 0x8c) << (" ".length() << " ".length()) ^ (0x10 ^ 0x71);
        constants[41] = 2744 + 485 - 1041 + 1145 << " ".length();
        constants[42] = (0x15 ^ 0x1e) << (" ".length() << " ".length());
        constants[43] = (0x27 ^ 0x3a) << " ".length();
        constants[44] = (0x23 ^ 0x30) << (" ".length() << " ".length());
        constants[45] = -(0x80 ^ 0x9d ^ (0x6f ^ 0x62) << (" ".length() << " ".length()));
        constants[46] = 0xda ^ 0xb3;
        constants[47] = " ".length() << (0x22 ^ 0x27);
        constants[48] = (0x77 ^ 0x6c) << (" ".length() << " ".length());
        constants[49] = 4 ^ 0x6b;
        constants[50] = 4 ^ 0x65;
        constants[51] = (0x2b ^ 0x42 ^ (0x8c ^ 0x8b) << (" ".length() << (" ".length() << " ".length())))
                << (" ".length() << " ".length());
        constants[52] = (89 + 67 - 53 + 30 ^ (0x3c ^ 0x65) << " ".length()) << " ".length();
        constants[53] = (0x48 ^ 0x45) << "   ".length();
        constants[54] = 0x2a ^ 0x59;
        constants[55] = 0xb9 ^ 0xa6;
        constants[56] = -(0xa8 ^ 0x9d ^ (0x78 ^ 0x6d) << " ".length());
        constants[57] = (0x98 ^ 0x97) << " ".length() ^ (0x9c ^ 0xa3);
        constants[58] = (0x69 ^ 0x6e) << (" ".length() << " ".length()) ^ 56 + 12 - -18 + 41;
        constants[59] = ((0x77 ^ 0x7e) << (" ".length() << (" ".length() << " ".length())) ^ 40 + 58 - 38 + 69)
                << " ".length();
        constants[60] = 0x39 ^ 0x58 ^ (0x20 ^ 1) << " ".length();
        constants[61] = (0x17 ^ 0x1e) << (" ".length() << " ".length());
        constants[62] = (0x6a ^ 0x5f) << " ".length() ^ (0x4d ^ 2);
        constants[63] = ((0x73 ^ 0x7a) << (" ".length() << (" ".length() << " ".length())) ^ 81 + 83 - 127 + 94)
                << " ".length();
        constants[64] = 0x21 ^ 8 ^ (0x4d ^ 0x4a) << " ".length();
        constants[65] = (0xee ^ 0x85 ^ (0xa7 ^ 0x90) << " ".length()) << "   ".length();
        constants[66] = 107 + 18 - 79 + 189 ^ (0x1d ^ 0x7c) << " ".length();
        constants[67] = (0xff ^ 0x98) << " ".length() ^ 109 + 144 - 125 + 43;
        constants[68] = (0x39 ^ 0x2c) << " ".length();
        constants[69] = 76 + 121 - 85 + 33 ^ (0x38 ^ 0x65) << " ".length();
        constants[70] = (0xe ^ 0x37) << " ".length();
        constants[71] = 0x28 ^ 0xb ^ (0x33 ^ 0x34) << " ".length();
        constants[72] = (0x93 ^ 0xa8) << " ".length();
        constants[73] = 0x4a ^ 0x65;
        constants[74] = "   ".length() << (" ".length() << (" ".length() << " ".length()));
        constants[75] = 0xfc ^ 0xbd ^ (0x3b ^ 0x3e) << " ".length();
        constants[76] = -(0x7c ^ 9 ^ (0x7e ^ 7));
        constants[77] = 0x6a ^ 0xd;
        constants[78] = (131 + 166 - 274 + 146 ^ (0x1f ^ 0x32) << (" ".length() << " ".length()))
                << (" ".length() << " ".length());
        constants[79] = -(0x22 ^ 0x1f);
        constants[80] = 0x1e ^ 0x57 ^ (0xd0 ^ 0xc1) << " ".length();
        constants[81] = -(0xd4 ^ 0x95);
        constants[82] = -(0x30 ^ 0x1f);
        constants[83] = -(0xb ^ 0x2e);
        constants[84] = (0xb2 ^ 0xbf) << (" ".length() << " ".length());
    }

    /**
     * Comparison helpers; boolean fields reach isZero and isNonZero as 1 or 0 through conditional
     * expressions.
     */
    final private static boolean isAtLeast(int i1, int i2) { return i1 >= i2; }
    final private static boolean isNotSame(Object o1, Object o2) { return o1 != o2; }
    final private static boolean isNotNull(Object o) { return o != null; }
    final private static boolean isNull(Object o) { return o == null; }
    final private static boolean isNonZero(int i1) { return i1 != 0; }
    final private static boolean isZero(int i1) { return i1 == 0; }
}
