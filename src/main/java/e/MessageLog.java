/*
 * Keeps a list of text lines for one log and runs a static polling loop that fetches data from a
 * server. addEntries and addText wrap incoming text through TextWrapper.shared, append the pieces
 * to lines, trim the list with trimHistory, and ask LogScreen to scroll to the end only if the
 * user was already on the last line of this log. runSyncLoop repeatedly sleeps and opens a socket,
 * sending a handshake while not authenticated. On an accepted status it reads a message and a
 * catalog and installs them into MessageStore, pending and CatalogData. Every method indexes the
 * constants table, so initStatics must have run (the static initializer does it), and clears
 * leaves the class unusable until it runs again.
 */
package e;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

public final class MessageLog {
    /**
     * Lines shown for this log, oldest first; trimHistory never removes index 0, so whatever is
     * appended first stays at the top.
     */
    public ElementList lines = new ElementList();
    public int port;
    public String host;
    /**
     * Loop condition of runSyncLoop: the loop keeps running only while this is true, and a
     * successfully installed catalog assigns it from constants[0].
     */
    public static boolean stopped;
    /**
     * Set from each status line; while it is false, every round writes ClientInfo.handshake before
     * reading.
     */
    public static boolean authenticated;
    /**
     * Trimmed items from the server's pending line accumulate here across rounds; nothing in this
     * class removes them, and clears sets the list to null.
     */
    public static ElementList pending;
    /**
     * Set once a handshake has been written; while it is false, each round first calls
     * AppController.showDefaultInfo.
     */
    public static boolean greeted;
    /**
     * Filled by initConstants; every method reads its loop starts, field positions, separators and
     * limits from here.
     */
    private static int[] constants;

    static {
        // Runs once when the class loads, so constants and pending are ready before any instance
        // or static method is used.
        Static.regClass(178);
        initStatics();
    }

    /**
     * Public so the table can be rebuilt after clears; constants come first because everything
     * else depends on them, and pending is replaced by a new empty list, dropping any old items.
     */
    public static void initStatics() {
        initConstants();
        pending = new ElementList();
    }

    public MessageLog(String host, int port) {
        this.host = host;
        this.port = port;
    }

    public MessageLog() {
        super();
    }

    /**
     * Appends a titled block: one header line made from a decoded prefix plus the title, then one
     * prefixed line per wrapped piece. Example: text that wraps into 3 pieces adds 4 lines before
     * trimming.
     */
    public final void addEntries(String title, String text) {
        // follow must be computed before any line is added, because the last-line test uses the
        // old size. Example: with 10 lines and selectedIndex 9 the test holds (10 - 1 = 9), but
        // after the block is appended it would not.
        int follow = constants[0];
        // keep following new lines only when this log is shown and already scrolled to its last line
        if (isNonZero(LogScreen.autoScroll ? 1 : 0) && isSame(LogManager.getInstance().current(), this)
                && intsEqual(LogScreen.selectedIndex, this.lines.size() - constants[1])) {
            follow = constants[1];
        }
        this.lines.addElement(String.valueOf(new StringBuilder(TextCodec.bytesToString(new byte[]{(byte)constants[0], (byte)constants[3], (byte)constants[0], (byte)constants[6], (byte)constants[0], (byte)constants[9]})).append(title)));
        // Wrap width comes from constants[10]; addText uses the same width, so both methods break
        // text identically.
        ElementList wrapped = TextWrapper.shared.wrapLines(text, constants[10]);
        // Runs from constants[0] up to the number of wrapped pieces; if wrapping yields no pieces,
        // only the header line is added.
        for (int index = constants[0]; !isAtLeast(index, wrapped.size()); index++) {
            // A fresh, shorter prefix array is built and decoded for each body line, separate from
            // the header's six bytes.
            byte[] prefix = new byte[]{(byte)constants[0], (byte)constants[3], (byte)constants[0], (byte)constants[11]};
            this.lines.addElement(String.valueOf(new StringBuilder(TextCodec.bytesToString(prefix)).append(wrapped.elementAt(index))));
        }
        // Trimming keeps line 0, so a kept first line survives every trim; it comes before the
        // scroll, so the last index scrolled to is still there.
        this.trimHistory();
        // Scrolls only when follow was set before the append, so a user reading older lines is not
        // moved.
        if (isNonZero(follow)) {
            LogScreen.getInstance().scrollToEnd();
        }
    }

    // drops the lines after the first one until at most 50 remain
    private void trimHistory() {
        while (!isAtMost(this.lines.size(), constants[12])) {
            this.lines.removeElementAt(constants[1]);
        }
    }

    /**
     * Works like addEntries but without a header or prefixes: each wrapped piece is appended as
     * is, then the list is trimmed and scrolled under the same last-line rule.
     */
    public final void addText(String text) {
        int follow = constants[0];
        if (isNonZero(LogScreen.autoScroll ? 1 : 0) && isSame(LogManager.getInstance().current(), this)
                && intsEqual(LogScreen.selectedIndex, this.lines.size() - constants[1])) {
            follow = constants[1];
        }
        ElementList wrapped = TextWrapper.shared.wrapLines(text, constants[10]);
        for (int index = constants[0]; !isAtLeast(index, wrapped.size()); index++) {
            this.lines.addElement(wrapped.elementAt(index));
        }
        this.trimHistory();
        if (isNonZero(follow)) {
            LogScreen.getInstance().scrollToEnd();
        }
    }

    /**
     * Polls a server while the loop flag is true. Each round sleeps, connects, and either installs
     * the reply or shows an info dialog; every exception is absorbed so the next round still runs.
     */
    public static void runSyncLoop() {
        while (!isZero(stopped ? 1 : 0)) {
            try {
                // Shown each round until a handshake has been written, which sets greeted.
                if (isZero(greeted ? 1 : 0)) {
                    AppController.showDefaultInfo();
                }
                // The pause comes before connecting, so the first attempt happens 3120 ms after
                // the loop starts and failed rounds are spaced the same way.
                Thread.sleep(3120L);
                // Host is decoded from bytes and the port comes from constants[44]; both go to
                // Connections.open.
                String address = TextCodec.bytesToString(new byte[]{(byte)constants[0], (byte)constants[14], (byte)constants[0], (byte)constants[12], (byte)constants[0], (byte)constants[6], (byte)constants[0], (byte)constants[16], (byte)constants[0], (byte)constants[19], (byte)constants[0], (byte)constants[22], (byte)constants[0], (byte)constants[25], (byte)constants[0], (byte)constants[16], (byte)constants[0], (byte)constants[25], (byte)constants[0], (byte)constants[32], (byte)constants[0], (byte)constants[35], (byte)constants[0], (byte)constants[16], (byte)constants[0], (byte)constants[12], (byte)constants[0], (byte)constants[6], (byte)constants[0], (byte)constants[14]});
                int serverPort = constants[44];
                // try-with-resources closes the socket at the end of every round, including when a
                // read throws.
                try (Socket socket = Connections.open(address, serverPort)) {
                    OutputStream outputStream = socket.getOutputStream();
                    // The second argument is constants[1] != 0, which is true, so println flushes
                    // the handshake at once.
                    PrintWriter printWriter = new PrintWriter(new OutputStreamWriter(outputStream, StandardCharsets.UTF_8), constants[1] != 0);
                    InputStream inputStream = socket.getInputStream();
                    BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.UTF_8));
                    // Once a status has been accepted, later rounds read the status line without
                    // writing anything first.
                    if (isZero(authenticated ? 1 : 0)) {
                        printWriter.println(ClientInfo.handshake);
                        greeted = constants[1] != 0;
                    }
                    // readLine returns null when the server closes the stream, so trim then throws
                    // and the outer handler shows the connection dialog.
                    String status = bufferedReader.readLine().trim();
                    // Compared with a decoded two-byte string using case-sensitive equals; any
                    // other line counts as rejected.
                    authenticated = status.equals(TextCodec.bytesToString(new byte[]{(byte)constants[0], (byte)constants[14]}));
                    if (isNonZero(authenticated ? 1 : 0)) {
                        String header = bufferedReader.readLine();
                        // A non-numeric count throws NumberFormatException, caught by the outer
                        // handler; a count of zero or less leaves the body empty.
                        int lineCount = Integer.parseInt(bufferedReader.readLine());
                        StringBuffer body = new StringBuffer();
                        for (int index = constants[0]; !isAtLeast(index, lineCount); index++) {
                            // Each body line is followed by a decoded separator, so a non-empty
                            // body also ends with one.
                            body.append(bufferedReader.readLine()).append(TextCodec.bytesToString(new byte[]{(byte)constants[0], (byte)constants[20]}));
                        }
                        String footer = bufferedReader.readLine();
                        // Header, body and footer are added as three consecutive elements before
                        // the catalog is parsed, so they stay even if parsing fails.
                        MessageStore.messages37.addElement(header);
                        MessageStore.messages37.addElement(body.toString());
                        MessageStore.messages37.addElement(footer);
                        // Two more lines follow the footer: the catalog entries first, then the
                        // pending items.
                        String entryData = bufferedReader.readLine();
                        String pendingData = bufferedReader.readLine();
                        String separator = TextCodec.bytesToString(new byte[]{(byte)constants[0], (byte)constants[45]});
                        // Pending items are appended before the catalog is parsed, so they are
                        // kept even when the catch below runs.
                        String[] pendingItems = StringUtil.split(pendingData, separator);
                        for (int index = constants[0]; !isAtLeast(index, pendingItems.length); index++) {
                            pending.addElement(pendingItems[index].trim());
                        }
                        // Cleared before parsing, whether or not the catalog then installs.
                        AppController.activeDialog = null;
                        try {
                            String[] entries = StringUtil.split(entryData, TextCodec.bytesToString(new byte[]{(byte)constants[0], (byte)constants[45]}));
                            // All five arrays are built locally and assigned to CatalogData only
                            // after every entry has parsed.
                            String[] newKeys = new String[entries.length];
                            String[] newValues = new String[entries.length];
                            short[] newWeights = new short[entries.length];
                            byte[] newFlags = new byte[entries.length];
                            int[] newIndexes = new int[entries.length];
                            for (int index = constants[0]; !isAtLeast(index, entries.length); index++) {
                                // Each entry is trimmed and split on a second separator; position
                                // constants[0] gives the key, 1 the value, 2 a short weight and 3
                                // a byte flag. An entry with too few fields throws
                                // ArrayIndexOutOfBoundsException, and a number outside the short
                                // or byte range throws NumberFormatException; both are caught
                                // below.
                                String[] fields = StringUtil.split(entries[index].trim(), TextCodec.bytesToString(new byte[]{(byte)constants[0], (byte)constants[46]}));
                                newKeys[index] = fields[constants[0]];
                                newValues[index] = fields[constants[1]];
                                newWeights[index] = Short.parseShort(fields[constants[4]]);
                                newFlags[index] = Byte.parseByte(fields[constants[5]]);
                                // Indexes start in identity order, one per entry.
                                newIndexes[index] = index;
                            }
                            CatalogData.keys = newKeys;
                            CatalogData.values = newValues;
                            CatalogData.weights = newWeights;
                            CatalogData.flags = newFlags;
                            CatalogData.indexes = newIndexes;
                            // Order: the catalog is saved, old record stores are deleted, managers
                            // are rebuilt from the new arrays, and the map is redrawn. A failure
                            // in any of these reaches the catch with the arrays already replaced.
                            CatalogData.saveData();
                            RecordStores.deleteLegacyStores();
                            AppController.initManagers();
                            AppController.mapView.refresh();
                            // This assignment is what can end runSyncLoop after a successful
                            // install.
                            stopped = constants[0] != 0;
                        }
                        catch (Exception exception) {
                            // Any failure while parsing or saving the catalog lands here. A
                            // parse failure leaves the old arrays in place.
                            AppController.showInfoDialog(TextCodec.bytesToString(new byte[]{(byte)constants[0], (byte)constants[47], (byte)constants[13], (byte)constants[48], (byte)constants[0], (byte)constants[49], (byte)constants[0], (byte)constants[50], (byte)constants[0], (byte)constants[51], (byte)constants[0], (byte)constants[52], (byte)constants[0], (byte)constants[53], (byte)constants[0], (byte)constants[54], (byte)constants[0], (byte)constants[50], (byte)constants[0], (byte)constants[54], (byte)constants[0], (byte)constants[53], (byte)constants[0], (byte)constants[55], (byte)constants[0], (byte)constants[56], (byte)constants[0], (byte)constants[50], (byte)constants[0], (byte)constants[57], (byte)constants[0], (byte)constants[59], (byte)constants[0], (byte)constants[3], (byte)constants[0], (byte)constants[56], (byte)constants[0], (byte)constants[50], (byte)constants[0], (byte)constants[57], (byte)constants[0], (byte)constants[69], (byte)constants[0], (byte)constants[72], (byte)constants[0], (byte)constants[74], (byte)constants[0], (byte)constants[69], (byte)constants[0], (byte)constants[72]}));
                        }
                    } else {
                        // On a rejected status, the next server line becomes the dialog text; if
                        // the stream has ended it is null and is passed on as is.
                        AppController.showInfoDialog(bufferedReader.readLine());
                    }
                }
                catch (Exception exception) {
                    // Reached on connection, read, count-parse or dialog failures inside the
                    // round; the trace is printed, a decoded message is shown, and the loop goes
                    // on.
                    exception.printStackTrace();
                    AppController.showInfoDialog(TextCodec.bytesToString(new byte[]{(byte)constants[0], (byte)constants[76], (byte)constants[0], (byte)constants[56], (byte)constants[0], (byte)constants[77], (byte)constants[0], (byte)constants[55], (byte)constants[0], (byte)constants[78], (byte)constants[0], (byte)constants[50], (byte)constants[0], (byte)constants[79], (byte)constants[0], (byte)constants[56], (byte)constants[13], (byte)constants[80], (byte)constants[0], (byte)constants[50], (byte)constants[0], (byte)constants[81], (byte)constants[13], (byte)constants[82], (byte)constants[0], (byte)constants[79], (byte)constants[0], (byte)constants[50], (byte)constants[0], (byte)constants[55], (byte)constants[13], (byte)constants[83], (byte)constants[0], (byte)constants[49], (byte)constants[0], (byte)constants[50], (byte)constants[0], (byte)constants[79], (byte)constants[13], (byte)constants[84], (byte)constants[0], (byte)constants[49], (byte)constants[0], (byte)constants[50], (byte)constants[0], (byte)constants[57], (byte)constants[0], (byte)constants[69], (byte)constants[0], (byte)constants[72], (byte)constants[0], (byte)constants[74], (byte)constants[0], (byte)constants[69], (byte)constants[0], (byte)constants[72]}));
                }
            }
            catch (Exception exception) {
                // any other failure, including an interrupted sleep, just starts the next round
                continue;
            }
        }
    }

    /**
     * Fills every slot from string lengths, XOR and shifts. Here + and - bind before <<, which
     * binds before & and ^, so moving parentheses changes the values. Several slots are negative,
     * and each of them is read only after a cast to byte.
     */
    private static void initConstants() {
        // Holds indexes 0 to 85; adding a new slot needs a larger array.
        constants = new int[86];
        MessageLog.constants[0] = (" ".length() ^ "   ".length() << " ".length()) << " ".length() & ((182 + 49 - 81 + 33 ^ (0x54 ^ 0x5F) << (" ".length() << (" ".length() << " ".length()))) << " ".length() ^ -" ".length());
        // Slot 1 is 1; it drives the last-line scroll test, the trim position, the autoflush flag
        // and the value field position.
        MessageLog.constants[1] = " ".length();
        MessageLog.constants[2] = "   ".length() << " ".length();
        MessageLog.constants[3] = 9 ^ 0x6A;
        MessageLog.constants[4] = " ".length() << " ".length();
        MessageLog.constants[5] = "   ".length();
        MessageLog.constants[6] = (0x76 ^ 0x47) << " ".length() ^ (0x62 ^ 0x33);
        MessageLog.constants[7] = " ".length() << (" ".length() << " ".length());
        MessageLog.constants[8] = 0xB2 ^ 0xB7;
        MessageLog.constants[9] = " ".length() << ("   ".length() << " ".length());
        MessageLog.constants[10] = (0xC0 ^ 0xC5) << (0x80 ^ 0x85);
        MessageLog.constants[11] = "   ".length() << (" ".length() << (" ".length() << " ".length()));
        MessageLog.constants[12] = (0xA9 ^ 0xB0) << " ".length();
        MessageLog.constants[13] = (75 + 5 - 77 + 130 ^ (0xD3 ^ 0x96) << " ".length()) << " ".length();
        MessageLog.constants[14] = (0x2E ^ 0x2B) << " ".length() ^ (0x61 ^ 0x5A);
        MessageLog.constants[15] = (0x9B ^ 0xB6) << (" ".length() << " ".length()) ^ 157 + 130 - 177 + 69;
        MessageLog.constants[16] = (0x2B ^ 0x3C) << " ".length();
        MessageLog.constants[17] = " ".length() << "   ".length();
        MessageLog.constants[18] = 0x15 ^ 0x12 ^ (0x9E ^ 0x99) << " ".length();
        MessageLog.constants[19] = 0x17 ^ 0x70 ^ (0x33 ^ 0x1A) << " ".length();
        MessageLog.constants[20] = ("   ".length() << (" ".length() << (" ".length() << " ".length())) ^ (0x42 ^ 0x77)) << " ".length();
        MessageLog.constants[21] = (0x39 ^ 0x66) << " ".length() ^ 179 + 6 - 151 + 147;
        MessageLog.constants[22] = (9 ^ 0x12) << " ".length();
        MessageLog.constants[23] = "   ".length() << (" ".length() << " ".length());
        MessageLog.constants[24] = 0xC ^ 1;
        MessageLog.constants[25] = (0xC7 ^ 0xC2) << "   ".length() ^ (0xF ^ 0x10);
        MessageLog.constants[26] = (0x64 ^ 0x63) << " ".length();
        MessageLog.constants[27] = 64 + 140 - 169 + 110 ^ (0x50 ^ 0x1F) << " ".length();
        MessageLog.constants[28] = " ".length() << (" ".length() << (" ".length() << " ".length()));
        MessageLog.constants[29] = (0x60 ^ 0x21) << " ".length() ^ 73 + 56 - 12 + 30;
        MessageLog.constants[30] = (0x39 ^ 0x30) << " ".length();
        MessageLog.constants[31] = 0xA7 ^ 0xB4;
        MessageLog.constants[32] = (0x95 ^ 0x92) << "   ".length();
        MessageLog.constants[33] = (" ".length() << ("   ".length() << " ".length()) ^ (0x28 ^ 0x6D)) << (" ".length() << " ".length());
        MessageLog.constants[34] = 0x56 ^ 0x51 ^ (0x96 ^ 0x9F) << " ".length();
        MessageLog.constants[35] = 0x15 ^ 0x2C;
        MessageLog.constants[36] = (156 + 138 - 291 + 164 ^ (0xF ^ 0x24) << (" ".length() << " ".length())) << " ".length();
        MessageLog.constants[37] = 0x2D ^ 0x42 ^ (0x28 ^ 0x27) << "   ".length();
        MessageLog.constants[38] = "   ".length() << "   ".length();
        MessageLog.constants[39] = 0x92 ^ 0xC1 ^ (0x28 ^ 0xD) << " ".length();
        MessageLog.constants[40] = (8 + 30 - 26 + 169 ^ (0x3D ^ 0x2A) << "   ".length()) << " ".length();
        MessageLog.constants[41] = 9 + 137 - -25 + 6 ^ (0xFA ^ 0xAF) << " ".length();
        MessageLog.constants[42] = ((0x6A ^ 0x77) << " ".length() ^ (0x6E ^ 0x53)) << (" ".length() << " ".length());
        MessageLog.constants[43] = (0xB6 ^ 0x95) << " ".length() ^ (0x4E ^ 0x15);
        MessageLog.constants[44] = (95 + 3 - 10 + 87 + (550 + 261 - 756 + 944) - -(217 + 714 - 416 + 1548) + ("   ".length() << (0x2C ^ 0x29))) << " ".length();
        MessageLog.constants[45] = (0xCB ^ 0xC0) << (" ".length() << " ".length());
        MessageLog.constants[46] = ((0xAB ^ 0xBE) << (" ".length() << " ".length()) ^ (0xD7 ^ 0x9E)) << " ".length();
        MessageLog.constants[47] = (0x10 ^ 0x7F ^ (6 ^ 0x19) << (" ".length() << " ".length())) << (" ".length() << " ".length());
        MessageLog.constants[48] = -(2 ^ 0x2B);
        MessageLog.constants[49] = 0x30 ^ 0x59;
        MessageLog.constants[50] = " ".length() << (0xE ^ 0x27 ^ (0x2E ^ 0x25) << (" ".length() << " ".length()));
        MessageLog.constants[51] = ((0x94 ^ 0x8B) << (" ".length() << " ".length()) ^ (0x5F ^ 0x38)) << (" ".length() << " ".length());
        MessageLog.constants[52] = 0xCC ^ 0x9B ^ (0x92 ^ 0x95) << "   ".length();
        MessageLog.constants[53] = 0x4E ^ 0x2F;
        MessageLog.constants[54] = (0x93 ^ 0x8A) << (" ".length() << " ".length());
        MessageLog.constants[55] = (0x2F ^ 0x44 ^ (0xA6 ^ 0xB1) << (" ".length() << " ".length())) << " ".length();
        MessageLog.constants[56] = (0xA8 ^ 0xA5) << "   ".length();
        MessageLog.constants[57] = 0x1B ^ 0x68;
        MessageLog.constants[58] = 113 + 44 - 42 + 50 ^ (2 ^ 0x5F) << " ".length();
        MessageLog.constants[59] = -(0x20 ^ 0x3F);
        MessageLog.constants[60] = 0xB9 ^ 0x98;
        MessageLog.constants[61] = (22 + 20 - -10 + 75 ^ (0xF4 ^ 0xC3) << " ".length()) << " ".length();
        MessageLog.constants[62] = 0xB4 ^ 0x87 ^ " ".length() << (" ".length() << (" ".length() << " ".length()));
        MessageLog.constants[63] = ("   ".length() << (0x40 ^ 0x45) ^ (0xD3 ^ 0xBA)) << (" ".length() << " ".length());
        MessageLog.constants[64] = (0x12 ^ 0x1B) << "   ".length() ^ (0xC7 ^ 0xAA);
        MessageLog.constants[65] = (0x23 ^ 0x14 ^ (0xBE ^ 0xB7) << (" ".length() << " ".length())) << " ".length();
        MessageLog.constants[66] = 0x78 ^ 0x5F;
        MessageLog.constants[67] = (0x51 ^ 0x54) << "   ".length();
        MessageLog.constants[68] = 0xB3 ^ 0x9A;
        MessageLog.constants[69] = 0x88 ^ 0x91 ^ (0x52 ^ 0x4D) << (" ".length() << " ".length());
        MessageLog.constants[70] = (0x2F ^ 0x3A) << " ".length();
        MessageLog.constants[71] = (0x1A ^ 0x55) << " ".length() ^ 62 + 1 - 19 + 137;
        MessageLog.constants[72] = ("   ".length() ^ (0x35 ^ 0x28) << " ".length()) << " ".length();
        MessageLog.constants[73] = (0x32 ^ 0x67) << " ".length() ^ 116 + 101 - 161 + 79;
        MessageLog.constants[74] = (0x26 ^ 0x1D) << " ".length();
        MessageLog.constants[75] = 0x47 ^ 0x68;
        MessageLog.constants[76] = 181 + 61 - 2 + 9 ^ (0x15 ^ 0x4C) << " ".length();
        MessageLog.constants[77] = -(0xD8 ^ 0xB9 ^ (0x7E ^ 0x13));
        MessageLog.constants[78] = 0xEC ^ 0x8B;
        MessageLog.constants[79] = (0x26 ^ 1 ^ (0x1B ^ 6) << " ".length()) << (" ".length() << " ".length());
        MessageLog.constants[80] = -(0x80 ^ 0xBD);
        MessageLog.constants[81] = "   ".length() << " ".length() ^ (0x42 ^ 0x2F);
        MessageLog.constants[82] = -(0x55 ^ 0x32 ^ (0x72 ^ 0x61) << " ".length());
        MessageLog.constants[83] = -("   ".length() << "   ".length() ^ (0x1D ^ 0x2A));
        MessageLog.constants[84] = -(0x2F ^ 0x3A ^ "   ".length() << (" ".length() << (" ".length() << " ".length())));
        MessageLog.constants[85] = (0x35 ^ 0x38) << (" ".length() << " ".length());
    }

    /**
     * Plain comparisons used in place of operators throughout the class; they add no checks of
     * their own.
     */
    private static boolean intsEqual(int first, int second) {
        return first == second;
    }

    private static boolean isAtLeast(int value, int limit) {
        return value >= limit;
    }

    private static boolean isAtMost(int value, int limit) {
        return value <= limit;
    }

    private static boolean isSame(Object first, Object second) {
        return first == second;
    }

    private static boolean isNonZero(int value) {
        return value != 0;
    }

    private static boolean isZero(int value) {
        return value == 0;
    }

    /**
     * Resets all static state. With constants and pending null, every method here throws
     * NullPointerException until initStatics runs again. A round of runSyncLoop in progress fails
     * into its catch, and the loop then ends because the flag is false.
     */
    public static void clears() {
        stopped = false;
        authenticated = false;
        pending = null;
        greeted = false;
        constants = null;
    }
}
