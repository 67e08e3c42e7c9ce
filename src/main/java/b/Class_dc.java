/*
 * Keeps static state for a small overlay that draws a host name and an optional target, and runs a
 * blocking loop that loads data from a server over a socket. setTarget and both connect overloads
 * fill host, target, rank, active and visible; render reads those fields to choose what to draw,
 * and reset or clears put them back. pollServer keeps opening connections until ready is set,
 * sending a handshake until the server accepts it, then reads a fixed sequence of lines into
 * Class_er.messages13, this class's messages list and five new Class_cv arrays before running save
 * and layout steps. The constants table is built by the static initializer and is read by
 * setTarget, connect, render, reset and pollServer, so after clears it must be rebuilt through
 * cinitclone before those run.
 */
package b;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

public final class Class_dc {

    /**
     * Set only through setTarget, when its host is non-null, and cleared by reset and clears;
     * render draws nothing while it is false.
     */
    static boolean active;
    /**
     * The string render draws, unless Class_gj.j is non-null; reset sets it to an empty string,
     * while clears sets it to null.
     */
    private static String host;
    /**
     * When non-null and visible is false, render draws it as a second line through Class_go.i.
     */
    private static String target;
    /**
     * Compared against constants[2] in render; a visible overlay is drawn only while this is at
     * most that value.
     */
    public static int rank;
    /**
     * Chooses the status-bar branch in render and lets rank suppress drawing; both connect
     * overloads set it even when setTarget ignored a null host.
     */
    public static boolean visible;
    /**
     * The loop condition of pollServer; it is assigned only after the records parse and all
     * follow-up steps succeed.
     */
    public static boolean ready;
    /**
     * Overwritten on every pass from the first response line; while false, each new connection
     * starts by sending the handshake.
     */
    public static boolean authenticated;
    /**
     * Receives the trimmed fields of the second data line on every accepted pass, so entries from
     * several passes pile up.
     */
    public static Class_ep messages;
    /**
     * Becomes true once a handshake has been sent; until then each pass of pollServer first shows
     * the title dialog.
     */
    public static boolean requestSent;
    private static int[] constants;

    static {
        // Runs once on class load, so constants and messages exist before any static method reads
        // them.
        Static.regClass(125);
        cinitclone();
    }

    /**
     * Also serves to restore state after clears; it replaces messages with a new Class_ep
     * instance, so entries already collected are no longer reachable through this field.
     */
    public static void cinitclone() {
        initConstants();
        messages = new Class_ep();
    }

    /**
     * A null host makes the call do nothing at all; otherwise active becomes true (constants[0] is
     * 1) and host, target and rank are all overwritten, even when newTarget is null.
     */
    public static void setTarget(String newHost, String newTarget, int newRank) {
        if (isNotNull(newHost)) {
            active = constants[0] != 0;
            Class_dc.host = newHost;
            Class_dc.target = newTarget;
            Class_dc.rank = newRank;
        }
    }

    public static void connect() {
        // Uses Class_gi.y as the host; if that is null only visible changes, since setTarget
        // ignores the call.
        setTarget(Class_gi.y, null, constants[1]);
        visible = constants[0] != 0;
    }

    public static void connect(String serverHost) {
        setTarget(serverHost, null, constants[1]);
        visible = constants[0] != 0;
    }

    /**
     * Draws only when active is set, Class_cw.ch is false, and either visible is false or rank is
     * at most constants[2]; otherwise it returns without drawing.
     */
    public static void render(Class_gp g) {
        String host = Class_dc.host;
        // Replaces only the local copy, so the host field keeps its value for later calls.
        if (isNotNull(Class_gj.j)) {
            host = Class_gj.j;
        }
        if (isNonZero(active ? 1 : 0) && (!isNonZero(visible ? 1 : 0) || isAtMost(rank, constants[2])) && isZero(Class_cw.ch ? 1 : 0)) {
            Class_ex.drawFrame(Class_ct.cellWidth - constants[3], constants[4], constants[5], constants[6], g);
            if (isNonZero(visible ? 1 : 0)) {
                // The status bar's x position subtracts half of what Class_go.o.a returns for the
                // host (constants[7] is 2) plus constants[4] from Class_ct.cellWidth.
                Class_ct.drawStatusBar(Class_ct.cellWidth - Class_go.o.a(host) / constants[7] - constants[4], constants[8], g, constants[9] != 0);
                Class_go.o.a(g, host, Class_ct.cellWidth + constants[10], constants[11], constants[7]);
            } else if (isNotNull(target)) {
                Class_go.o.a(g, host, Class_ct.cellWidth, constants[12], constants[7]);
                Class_go.i.a(g, target, Class_ct.cellWidth, constants[13], constants[7]);
            } else {
                Class_go.o.a(g, host, Class_ct.cellWidth, constants[11], constants[7]);
            }
        }
    }

    /**
     * Unlike clears, this leaves ready, authenticated, requestSent, messages and constants as they
     * are, so pollServer and render still work after it.
     */
    public static void reset() {
        host = "";
        target = null;
        visible = constants[9] != 0;
        rank = constants[9];
        active = constants[9] != 0;
    }

    public static void pollServer() {
        // Keeps polling the server until the data has been loaded successfully.
        while (!isZero(ready ? 1 : 0)) {
            try {
                // Shown on every pass until a handshake has been written once, since nothing else
                // here sets requestSent back to false.
                if (isZero(requestSent ? 1 : 0)) {
                    Class_ct.showTitleDialog();
                }
                // The wait comes before each connection, so even the first attempt starts 3120 ms
                // after entry; an interrupt is caught by the outermost catch and the loop goes on.
                Thread.sleep(3120L);
                // The server name is rebuilt from the byte table through Class_fj.pairsToString on
                // every pass.
                String server = Class_fj.pairsToString(new byte[]{(byte) constants[9], (byte) constants[14], (byte) constants[9], (byte) constants[16], (byte) constants[9],
                        (byte) constants[18], (byte) constants[9], (byte) constants[21], (byte) constants[9], (byte) constants[24], (byte) constants[9], (byte) constants[26],
                        (byte) constants[9], (byte) constants[29], (byte) constants[9], (byte) constants[21], (byte) constants[9], (byte) constants[29], (byte) constants[9],
                        (byte) constants[35], (byte) constants[9], (byte) constants[38], (byte) constants[9], (byte) constants[21], (byte) constants[9], (byte) constants[16],
                        (byte) constants[9], (byte) constants[18], (byte) constants[9], (byte) constants[14]});
                int port = constants[46];
                // try-with-resources closes the socket at the end of each pass, on success or
                // failure, so every pass opens a fresh connection.
                try (Socket socket = Class_gv.a(server, port)) {
                    OutputStream os = socket.getOutputStream();
                    // The second argument is true (constants[0] is 1), which turns on auto-flush,
                    // so println sends the handshake at once rather than leaving it buffered while
                    // readLine waits for a reply.
                    PrintWriter out = new PrintWriter(new OutputStreamWriter(os, StandardCharsets.UTF_8), constants[0] != 0);
                    InputStream is = socket.getInputStream();
                    BufferedReader in = new BufferedReader(new InputStreamReader(is, StandardCharsets.UTF_8));
                    // After a pass that was accepted but failed to parse its records, the next
                    // connection writes nothing and goes straight to reading.
                    if (isZero(authenticated ? 1 : 0)) {
                        out.println(Class_dw.handshake);
                        requestSent = constants[0] != 0;
                    }
                    // A closed stream makes readLine return null and trim throw
                    // NullPointerException, which the inner catch turns into its fixed message.
                    String response = in.readLine().trim();
                    String handshakeResponse = Class_fj.pairsToString(new byte[]{(byte) constants[9], (byte) constants[14]});
                    authenticated = response.equals(handshakeResponse);
                    if (isNonZero(authenticated ? 1 : 0)) {
                        String heading = in.readLine();
                        String messageCountStr = in.readLine();
                        // A non-numeric count throws NumberFormatException into the inner catch; a
                        // count of zero or less appends no lines.
                        int messageCount = Integer.parseInt(messageCountStr);
                        StringBuffer messageBuffer = new StringBuffer();
                        int i = constants[9];
                        while (!isAtLeast(i, messageCount)) {
                            // Each line is followed by a separator from pairsToString; if the
                            // stream ends early, readLine returns null and StringBuffer appends
                            // the text "null" instead of failing.
                            messageBuffer.append(in.readLine()).append(Class_fj.pairsToString(new byte[]{(byte) constants[9], (byte) constants[4]}));
                            i++;
                        }
                        String debug = in.readLine();
                        // These three entries are added before the records are parsed, so they
                        // stay even when parsing fails, and every accepted pass adds three more.
                        Class_er.messages13.addElement(heading);
                        Class_er.messages13.addElement(messageBuffer.toString());
                        Class_er.messages13.addElement(debug);
                        String extraData = in.readLine();
                        String additionalData = in.readLine();
                        String[] messages = Class_bw.split(additionalData, Class_fj.pairsToString(new byte[]{(byte) constants[9], (byte) constants[47]}));
                        i = constants[9];
                        while (!isAtLeast(i, messages.length)) {
                            Class_dc.messages.addElement(messages[i].trim());
                            i++;
                        }
                        // Cleared before parsing, so a failed parse leaves no dialog until
                        // showWait runs in the catch below.
                        Class_ct.dialog = null;
                        // A record with fewer than four fields or a number out of range throws
                        // here. The arrays then stay as they were, the save and layout steps are
                        // skipped, and ready is not assigned.
                        try {
                            String[] mapData = Class_bw.split(extraData, Class_fj.pairsToString(new byte[]{(byte) constants[9], (byte) constants[47]}));
                            // Five parallel arrays of one length; index i in each of them
                            // describes record i.
                            String[] newF = new String[mapData.length];
                            String[] newG = new String[mapData.length];
                            short[] newH = new short[mapData.length];
                            byte[] newI = new byte[mapData.length];
                            int[] newJ = new int[mapData.length];
                            i = constants[9];
                            while (!isAtLeast(i, mapData.length)) {
                                String record = mapData[i].trim();
                                String[] parts = Class_bw.split(record, Class_fj.pairsToString(new byte[]{(byte) constants[9], (byte) constants[48]}));
                                // Fields at indexes 1, 2 and 3 are read, plus index constants[9];
                                // the third must fit a short (-32768 to 32767) and the fourth a
                                // byte (-128 to 127), so a fourth field of 300 throws
                                // NumberFormatException and aborts every record.
                                newF[i] = parts[constants[9]];
                                newG[i] = parts[constants[0]];
                                newH[i] = Short.parseShort(parts[constants[7]]);
                                newI[i] = Byte.parseByte(parts[constants[15]]);
                                // Each slot holds its own index, so for three records newJ is 0,
                                // 1, 2.
                                newJ[i] = i;
                                i++;
                            }
                            // The arrays are assigned only after the loop has finished, so
                            // Class_cv never holds a partly filled set; saveData runs once all
                            // five are in place.
                            Class_cv.f = newF;
                            Class_cv.g = newG;
                            Class_cv.h = newH;
                            Class_cv.i = newI;
                            Class_cv.j = newJ;
                            Class_cv.saveData();
                            Class_fd.removeAllStores();
                            Class_ct.initLayout();
                            Class_ct.screenTransition.c();
                            // Set last, so a failure in saving, store removal, layout or the
                            // transition also leaves the loop running and lands in the catch
                            // below.
                            ready = constants[9] != 0;
                        } catch (Exception e) {
                            // Shows a fixed message; the connection then closes and the loop
                            // starts another pass after the next sleep.
                            Class_ct.showWait(Class_fj.pairsToString(new byte[]{(byte) constants[9], (byte) constants[49], (byte) constants[8], (byte) constants[50],
                                    (byte) constants[9], (byte) constants[51], (byte) constants[9], (byte) constants[13], (byte) constants[9], (byte) constants[52],
                                    (byte) constants[9], (byte) constants[53], (byte) constants[9], (byte) constants[54], (byte) constants[9], (byte) constants[55],
                                    (byte) constants[9], (byte) constants[13], (byte) constants[9], (byte) constants[55], (byte) constants[9], (byte) constants[54],
                                    (byte) constants[9], (byte) constants[56], (byte) constants[9], (byte) constants[57], (byte) constants[9], (byte) constants[13],
                                    (byte) constants[9], (byte) constants[58], (byte) constants[9], (byte) constants[60], (byte) constants[9], (byte) constants[62],
                                    (byte) constants[9], (byte) constants[57], (byte) constants[9], (byte) constants[13], (byte) constants[9], (byte) constants[58],
                                    (byte) constants[9], (byte) constants[70], (byte) constants[9], (byte) constants[73], (byte) constants[9], (byte) constants[75],
                                    (byte) constants[9], (byte) constants[70], (byte) constants[9], (byte) constants[73]}));
                        }
                    } else {
                        // A rejected handshake shows the server's next line as is; if the stream
                        // has ended that value is null.
                        Class_ct.showWait(in.readLine());
                    }
                } catch (Exception e) {
                    // Catches I/O failures, null reads and a bad message count; the trace is
                    // printed and a fixed message is shown before the loop retries.
                    e.printStackTrace();
                    Class_ct.showWait(Class_fj.pairsToString(new byte[]{(byte) constants[9], (byte) constants[78], (byte) constants[9], (byte) constants[57], (byte) constants[9],
                            (byte) constants[79], (byte) constants[9], (byte) constants[56], (byte) constants[9], (byte) constants[80], (byte) constants[9], (byte) constants[13],
                            (byte) constants[9], (byte) constants[81], (byte) constants[9], (byte) constants[57], (byte) constants[8], (byte) constants[82], (byte) constants[9],
                            (byte) constants[13], (byte) constants[9], (byte) constants[83], (byte) constants[8], (byte) constants[84], (byte) constants[9], (byte) constants[81],
                            (byte) constants[9], (byte) constants[13], (byte) constants[9], (byte) constants[56], (byte) constants[8], (byte) constants[85], (byte) constants[9],
                            (byte) constants[51], (byte) constants[9], (byte) constants[13], (byte) constants[9], (byte) constants[81], (byte) constants[8], (byte) constants[86],
                            (byte) constants[9], (byte) constants[51], (byte) constants[9], (byte) constants[13], (byte) constants[9], (byte) constants[58], (byte) constants[9],
                            (byte) constants[70], (byte) constants[9], (byte) constants[73], (byte) constants[9], (byte) constants[75], (byte) constants[9], (byte) constants[70],
                            (byte) constants[9], (byte) constants[73]}));
                }
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Fills 88 entries from constant expressions; in Java, + and - bind tighter than << and <<
     * tighter than ^, so constants[1] is (133 + 231 + 34 + 227) << 3, that is 625 << 3, which
     * gives 5000.
     */
    private static void initConstants() {
        constants = new int[88];
        constants[0] = 1;
        constants[1] = 133 + 231 - -34 + 227 << 3;
        constants[2] = 89 + 154 - -137 + 367 + (131 + 134 - 161 + 127 << (1 << 1)) - (4 + 123 - 94 + 250 << 1) + (529 + 434 - 758 + 490 << 1) << 1;
        constants[3] = 1 << (3 << 1);
        constants[4] = (0x11 ^ 0x14) << 1;
        constants[5] = 1 << (0xe ^ 9);
        constants[6] = (39 + 103 - 40 + 25 ^ (0x1d ^ 0x20) << 1) << 3;
        constants[7] = 1 << 1;
        constants[8] = (0x93 ^ 0x9c) << 1;
        constants[9] = (0x57 ^ 0x7a ^ 1 << (0x69 ^ 0x6c)) << 1 & ((0xbf ^ 0x8a ^ (0x8b ^ 0x8c) << 3) << 1 ^ -1);
        constants[10] = 0x24 ^ 0x21;
        constants[11] = (0x8a ^ 0xad) << 1 ^ (0x35 ^ 0x6c);
        constants[12] = ((0x3b ^ 0x34) << (1 << 1) ^ (0x1d ^ 0x28)) << 1;
        constants[13] = 1 << (0x64 ^ 0x61);
        constants[14] = 0xab ^ 0x9a;
        constants[15] = 3;
        constants[16] = (0xd8 ^ 0xc1) << 1;
        constants[17] = 1 << (1 << 1);
        constants[18] = 0x23 ^ 0x10;
        constants[19] = 3 << 1;
        constants[20] = 0x8f ^ 0x88;
        constants[21] = (0x95 ^ 0x82) << 1;
        constants[22] = 1 << 3;
        constants[23] = (0xf8 ^ 0xb1) << 1 ^ 75 + 108 - 93 + 65;
        constants[24] = 9 ^ 0x6a ^ (0x1c ^ 0x37) << 1;
        constants[25] = (0x5f ^ 0x64) << 1 ^ (0x7d ^ 0);
        constants[26] = (0x3a ^ 0x21) << 1;
        constants[27] = 3 << (1 << 1);
        constants[28] = 0x29 ^ 0x24;
        constants[29] = (0x95 ^ 0xb0) << 1 ^ (0xfd ^ 0x80);
        constants[30] = (0xc4 ^ 0xc3) << 1;
        constants[31] = 0x46 ^ 0x4f ^ 3 << 1;
        constants[32] = 1 << (1 << (1 << 1));
        constants[33] = (0x69 ^ 0x3a) << 1 ^ 134 + 70 - 186 + 165;
        constants[34] = (0xad ^ 0xa8) << (1 << (1 << 1)) ^ (0x13 ^ 0x50);
        constants[35] = (0xe4 ^ 0x9d ^ (0xbf ^ 0x80) << 1) << 3;
        constants[36] = (0x7c ^ 0x79) << (1 << 1);
        constants[37] = (0xa ^ 0x43) << 1 ^ 33 + 60 - 83 + 125;
        constants[38] = 0x40 ^ 0x73 ^ (0x24 ^ 0x21) << 1;
        constants[39] = (0x22 ^ 0x79 ^ (0xb3 ^ 0xb6) << (1 << (1 << 1))) << 1;
        constants[40] = 3 << 3;
        constants[41] = 35 + 92 - 13 + 103 ^ 3 << (3 << 1);
        constants[42] = (0xa3 ^ 0xae) << 1;
        constants[43] = 0x2a ^ 0x31;
        constants[44] = ((0x24 ^ 0x17) << 1 ^ (0xc5 ^ 0xa4)) << (1 << 1);
        constants[45] = 0x71 ^ 0x2a ^ (0x94 ^ 0xb7) << 1;
        constants[46] = 672 + 1829 - 752 + 1006 + (2116 + 778 - 2220 + 2111) - (38 + 168 - 96 + 247 << 3) + (236 + 365 - 459 + 507) << 1;
        constants[47] = (0x7e ^ 0x75) << (1 << 1);
        constants[48] = (0x56 ^ 0x4b) << 1;
        constants[49] = ((0x34 ^ 0x39) << 3 ^ (0x4a ^ 0x31)) << (1 << 1);
        constants[50] = -(124 + 69 - 87 + 55 ^ (0xd2 ^ 0xc3) << 3);
        constants[51] = (0xb8 ^ 0xa3) << (1 << 1) ^ (0xaf ^ 0xaa);
        constants[52] = (0x9c ^ 0x87) << (1 << 1);
        constants[53] = 0xc2 ^ 0xad;
        constants[54] = 0x7a ^ 0x4d ^ (0x78 ^ 0x53) << 1;
        constants[55] = (0x2e ^ 0x37) << (1 << 1);
        constants[56] = (0xb8 ^ 0x8f) << 1;
        constants[57] = (7 ^ 0x66 ^ (0x5b ^ 0x40) << (1 << 1)) << 3;
        constants[58] = 0x24 ^ 0x57;
        constants[59] = 140 + 96 - 121 + 54 ^ (0xe ^ 0x55) << 1;
        constants[60] = -((0x78 ^ 0x5d) << 1 ^ (0xc6 ^ 0x93));
        constants[61] = 0x41 ^ 0x60;
        constants[62] = 0xe8 ^ 0x8b;
        constants[63] = (0xb8 ^ 0xa9) << 1;
        constants[64] = 0x6c ^ 0x4f;
        constants[65] = ((0x6c ^ 0x7d) << (1 << 1) ^ (0xec ^ 0xa1)) << (1 << 1);
        constants[66] = 19 + 52 - -28 + 82 ^ (0x21 ^ 0x28) << (1 << (1 << 1));
        constants[67] = (1 << (1 << 1) ^ (0x1d ^ 0xa)) << 1;
        constants[68] = 0x63 ^ 0x16 ^ (0x2a ^ 3) << 1;
        constants[69] = 0x29 ^ 0;
        constants[70] = 0x66 ^ 3;
        constants[71] = (0xa1 ^ 0xb4) << 1;
        constants[72] = 3 << (0x6d ^ 0x68) ^ (2 ^ 0x49);
        constants[73] = (0x6a ^ 0x53) << 1;
        constants[74] = 0x2b ^ 6;
        constants[75] = (0x6e ^ 0x55) << 1;
        constants[76] = 0x7f ^ 0x50;
        constants[77] = 3 << (1 << (1 << 1));
        constants[78] = 162 + 18 - 25 + 72 ^ (0xaf ^ 0xba) << 3;
        constants[79] = -(0x1b ^ 0x17);
        constants[80] = 0x69 ^ 0xe;
        constants[81] = (0x7d ^ 0x60) << (1 << 1);
        constants[82] = -(0x25 ^ 0x18);
        constants[83] = 0x70 ^ 0x1b;
        constants[84] = -((0x67 ^ 0x46) << 1 ^ 3);
        constants[85] = -(0xb ^ 0x24);
        constants[86] = -(25 + 77 - -28 + 3 ^ (0x44 ^ 0x41) << (0x6d ^ 0x68));
        constants[87] = (0xa9 ^ 0xba ^ (0x6f ^ 0x60) << 1) << (1 << 1);
    }

    /**
     * Wraps the comparisons and null and zero checks used by the methods above; the boolean fields
     * are passed as 1 or 0 through a conditional.
     */
    private static boolean isAtLeast(int n, int n2) {
        return n >= n2;
    }

    private static boolean isAtMost(int n, int n2) {
        return n <= n2;
    }

    private static boolean isNotNull(Object obj) {
        return obj != null;
    }

    private static boolean isNonZero(int n) {
        return n != 0;
    }

    private static boolean isZero(int n) {
        return n == 0;
    }

    /**
     * Sets every field to its Java default, including constants and messages to null; afterwards
     * connect, reset and setTarget with a non-null host throw NullPointerException, render draws
     * nothing because active is false, and pollServer fails inside its outer catch on every pass.
     */
    public static void clears() {
        active = false;
        host = null;
        target = null;
        rank = 0;
        visible = false;
        ready = false;
        authenticated = false;
        messages = null;
        requestSent = false;
        constants = null;
    }

}
