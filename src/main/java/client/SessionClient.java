/*
 * Runs a polling client that connects to a server, reads a bulletin, a message list and an item
 * catalog over a line-based text protocol, and installs the catalog. Every string and number it
 * uses comes from the constants table. initConstants fills that table from the static initializer,
 * through cinitclone, before runSession can read it. runSession repeats rounds while stopped is
 * true. Each round fills the static Bulletin, messages and Catalog state, and parse or I/O
 * failures are reported through Gui dialogs. clears resets the static state, and cinitclone
 * rebuilds constants and messages afterwards.
 */
package client;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

public final class SessionClient {
    /**
     * Per-instance view state used only by getCurrentValue; the static session code never touches
     * these fields.
     */
    public Target target;
    public Source source;
    public Table table;
    public int rowIndex;
    public boolean ready;
    /**
     * Loop condition for runSession: a round starts only while this is true, and a successful
     * catalog load reassigns it.
     */
    public static boolean stopped;
    /**
     * Holds the result of the last reply check and survives between rounds, so once it is true
     * later connections skip sending the handshake.
     */
    public static boolean authenticated;
    public static MessageList messages;
    /**
     * Set after the first handshake is sent; while false, each round first shows the exit prompt.
     */
    public static boolean greeted;
    // Lookup table for the numbers used below.
    private static int[] constants;

    static {
        // Runs once when the class loads, so constants and messages exist before any static method
        // runs.
        Static.regClass(179);
        cinitclone();
    }

    /**
     * Public so the static state can be rebuilt after clears has nulled constants and messages.
     */
    public static void cinitclone() {
        initConstants();
        messages = new MessageList();
    }

    /**
     * Returns the value field of the record at rowIndex; table and rowIndex must already be set,
     * and an index outside records throws.
     */
    public int getCurrentValue() {
        return this.table.records[this.rowIndex].value;
    }

    /**
     * Each round sleeps, opens a fresh socket, reads a fixed sequence of lines, and closes the
     * socket when the try-with-resources block ends, including on continue.
     */
    public static void runSession() {
        while (stopped) {
            try {
                if (!greeted) {
                    Gui.showExitPrompt();
                }
                // The pause comes before the connection attempt, so the first attempt also waits
                // and failed rounds are spaced by the same delay.
                Thread.sleep(3120);
                // Host name built at run time from constants entries through
                // TextCodec.pairsToString rather than stored as a literal.
                String host = TextCodec.pairsToString(new byte[]{(byte) constants[1], (byte) constants[3], (byte) constants[1], (byte) constants[6], (byte) constants[1], (byte) constants[9], (byte) constants[1], (byte) constants[12], (byte) constants[1], (byte) constants[15], (byte) constants[1], (byte) constants[18], (byte) constants[1], (byte) constants[21], (byte) constants[1], (byte) constants[12], (byte) constants[1], (byte) constants[21], (byte) constants[1], (byte) constants[28], (byte) constants[1], (byte) constants[31], (byte) constants[1], (byte) constants[12], (byte) constants[1], (byte) constants[6], (byte) constants[1], (byte) constants[9], (byte) constants[1], (byte) constants[3]});
                try (Socket socket = Connections.open(host, constants[40])) {
                    // The autoflush flag is true because constants[2] is " ".length(), so each
                    // println reaches the socket at once and the server sees the handshake before
                    // the client blocks on readLine.
                    PrintWriter printWriter = new PrintWriter(new OutputStreamWriter(socket.getOutputStream(), StandardCharsets.UTF_8), constants[2] != 0);
                    BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8));
                    if (!authenticated) {
                        printWriter.println(Protocol.handshake);
                        // Also evaluates to true, which stops the exit prompt from appearing on
                        // later rounds.
                        greeted = constants[2] != 0;
                    }
                    // The first reply line, trimmed, must equal a short fixed string. If the
                    // server closes first, readLine returns null and trim throws, which lands in
                    // the outer catch and shows the connection error dialog.
                    authenticated = bufferedReader.readLine().trim().equals(TextCodec.pairsToString(new byte[]{(byte) constants[1], (byte) constants[3]}));
                    if (!authenticated) {
                        // On rejection the server's next line is shown as-is, and continue skips
                        // the rest of the round while the socket is still closed.
                        Gui.showDialog(bufferedReader.readLine());
                        continue;
                    }
                    String title = bufferedReader.readLine();
                    // The second line gives how many body lines follow; a non-numeric value throws
                    // NumberFormatException into the outer catch, before any bulletin data is
                    // stored.
                    int lineCount = Integer.parseInt(bufferedReader.readLine());
                    StringBuffer stringBuffer = new StringBuffer();
                    for (int line = constants[1]; line < lineCount; line++) {
                        // Each body line is followed by the same separator string, so the stored
                        // body ends with a separator whenever at least one line was read.
                        stringBuffer.append(bufferedReader.readLine()).append(TextCodec.pairsToString(new byte[]{(byte) constants[1], (byte) constants[16]}));
                    }
                    String footer = bufferedReader.readLine();
                    // Adds exactly three entries in a fixed order: title, joined body, footer.
                    Bulletin.entries.addElement(title);
                    Bulletin.entries.addElement(stringBuffer.toString());
                    Bulletin.entries.addElement(footer);
                    // The catalog line is read now but parsed later, because the message line must
                    // be consumed from the stream first.
                    String catalogLine = bufferedReader.readLine();
                    // Messages use the same separator as catalog entries and are trimmed before
                    // being stored.
                    String[] messageParts = TextUtil.split(bufferedReader.readLine(), TextCodec.pairsToString(new byte[]{(byte) constants[1], (byte) constants[41]}));
                    for (int index = constants[1]; index < messageParts.length; index++) {
                        messages.addElement(messageParts[index].trim());
                    }
                    // Clears the dialog reference only after all reads succeed, so a failure
                    // earlier in the round leaves the current dialog in place.
                    Gui.activeDialog = null;
                    try {
                        String[] entries = TextUtil.split(catalogLine, TextCodec.pairsToString(new byte[]{(byte) constants[1], (byte) constants[41]}));
                        // Five parallel arrays of the same length, where index i in each describes
                        // catalog entry i.
                        String[] newNames = new String[entries.length];
                        String[] newValues = new String[entries.length];
                        short[] newSizes = new short[entries.length];
                        byte[] newKinds = new byte[entries.length];
                        int[] newIds = new int[entries.length];
                        for (int index = constants[1]; index < entries.length; index++) {
                            // Each entry needs at least four fields, read at indices 0, 1, 2 and 3
                            // (constants[1], [2], [4], [5]). Fewer fields, or a size or kind
                            // outside short or byte range, throws. The dialog below then reports
                            // it, and the arrays stay as they were.
                            String[] fields = TextUtil.split(entries[index].trim(), TextCodec.pairsToString(new byte[]{(byte) constants[1], (byte) constants[42]}));
                            newNames[index] = fields[constants[1]];
                            newValues[index] = fields[constants[2]];
                            newSizes[index] = Short.parseShort(fields[constants[4]]);
                            newKinds[index] = Byte.parseByte(fields[constants[5]]);
                            // The id is the entry's position in the received line, so ids run in
                            // order with no gaps.
                            newIds[index] = index;
                        }
                        // The arrays are published only after every entry parsed, so Catalog never
                        // holds a mix of old and new entries.
                        Catalog.names = newNames;
                        Catalog.values = newValues;
                        Catalog.sizes = newSizes;
                        Catalog.kinds = newKinds;
                        Catalog.ids = newIds;
                        // Saves the new catalog first, then deletes all stores and rebuilds the
                        // screens; an exception in any of these steps is also caught below and
                        // reported by the same dialog.
                        Catalog.saveData();
                        Storage.deleteAllStores();
                        Gui.initScreens();
                        Gui.loadingScreen.refresh();
                        // Reached only after the whole catalog is installed; its value decides
                        // whether runSession starts another round.
                        stopped = constants[1] != 0;
                    } catch (Exception e) {
                        // Shown when the catalog line or its installation fails; bulletin and
                        // messages from this round have already been stored.
                        Gui.showDialog(TextCodec.pairsToString(new byte[]{(byte) constants[1], (byte) constants[43], (byte) constants[0], (byte) constants[44], (byte) constants[1], (byte) constants[45], (byte) constants[1], (byte) constants[46], (byte) constants[1], (byte) constants[47], (byte) constants[1], (byte) constants[48], (byte) constants[1], (byte) constants[49], (byte) constants[1], (byte) constants[50], (byte) constants[1], (byte) constants[46], (byte) constants[1], (byte) constants[50], (byte) constants[1], (byte) constants[49], (byte) constants[1], (byte) constants[51], (byte) constants[1], (byte) constants[52], (byte) constants[1], (byte) constants[46], (byte) constants[1], (byte) constants[53], (byte) constants[1], (byte) constants[55], (byte) constants[1], (byte) constants[57], (byte) constants[1], (byte) constants[52], (byte) constants[1], (byte) constants[46], (byte) constants[1], (byte) constants[53], (byte) constants[1], (byte) constants[66], (byte) constants[1], (byte) constants[69], (byte) constants[1], (byte) constants[71], (byte) constants[1], (byte) constants[66], (byte) constants[1], (byte) constants[69]}));
                    }
                } catch (Exception e2) {
                    // Handles connection and protocol read failures, prints the trace and shows a
                    // fixed error text built from constants. The loop then continues with the next
                    // round.
                    e2.printStackTrace();
                    Gui.showDialog(TextCodec.pairsToString(new byte[]{(byte) constants[1], (byte) constants[74], (byte) constants[1], (byte) constants[52], (byte) constants[1], (byte) constants[75], (byte) constants[1], (byte) constants[51], (byte) constants[1], (byte) constants[76], (byte) constants[1], (byte) constants[46], (byte) constants[1], (byte) constants[77], (byte) constants[1], (byte) constants[52], (byte) constants[0], (byte) constants[78], (byte) constants[1], (byte) constants[46], (byte) constants[1], (byte) constants[79], (byte) constants[0], (byte) constants[80], (byte) constants[1], (byte) constants[77], (byte) constants[1], (byte) constants[46], (byte) constants[1], (byte) constants[51], (byte) constants[0], (byte) constants[81], (byte) constants[1], (byte) constants[45], (byte) constants[1], (byte) constants[46], (byte) constants[1], (byte) constants[77], (byte) constants[0], (byte) constants[82], (byte) constants[1], (byte) constants[45], (byte) constants[1], (byte) constants[46], (byte) constants[1], (byte) constants[53], (byte) constants[1], (byte) constants[66], (byte) constants[1], (byte) constants[69], (byte) constants[1], (byte) constants[71], (byte) constants[1], (byte) constants[66], (byte) constants[1], (byte) constants[69]}));
                }
            } catch (Exception e) {
                // Any other failure just waits for the next round.
            }
        }
    }

    /**
     * Rebuilds the table on every call, so cinitclone after clears restores the same values;
     * runSession must not run while the table is null.
     */
    private static void initConstants() {
        constants = new int[84];
        // Each entry is computed from XOR, shifts, arithmetic and string lengths; index j is read
        // as constants[j] throughout runSession.
        constants[0] = ((0x8f ^ 0x82) << (" ".length() << " ".length()) ^ (0x11 ^ 0x2a)) << " ".length();
        constants[1] = (0xf3 ^ 0xaa) & ~(0x2c ^ 0x75);
        constants[2] = " ".length();
        constants[3] = (0xb3 ^ 0x96) << (" ".length() << " ".length()) ^ 115 + 24 - 107 + 133;
        constants[4] = " ".length() << " ".length();
        constants[5] = "   ".length();
        constants[6] = (0x69 ^ 0x70) << " ".length();
        constants[7] = " ".length() << (" ".length() << " ".length());
        constants[8] = 0x79 ^ 0x7c;
        constants[9] = (0x7c ^ 0x79) << (" ".length() << (" ".length() << " ".length())) ^ (0xed ^ 0x8e);
        constants[10] = "   ".length() << " ".length();
        constants[11] = 0xb2 ^ 0xb5;
        constants[12] = (0x98 ^ 0x8f) << " ".length();
        constants[13] = " ".length() << "   ".length();
        constants[14] = 0xae ^ 0xa7;
        constants[15] = 0x1d ^ 0x28;
        constants[16] = (0x2f ^ 0x2a) << " ".length();
        constants[17] = 59 + 35 - 16 + 75 ^ (0xe0 ^ 0xa9) << " ".length();
        constants[18] = (0x72 ^ 0x69) << " ".length();
        constants[19] = "   ".length() << (" ".length() << " ".length());
        constants[20] = (0x54 ^ 7) << " ".length() ^ 73 + 35 - -4 + 59;
        constants[21] = (0x79 ^ 0x64) << (" ".length() << " ".length()) ^ (0x3c ^ 0x7f);
        constants[22] = (0xd4 ^ 0xb9 ^ (0x53 ^ 0x66) << " ".length()) << " ".length();
        constants[23] = 0x24 ^ 0x2b;
        constants[24] = " ".length() << (" ".length() << (" ".length() << " ".length()));
        constants[25] = 0xb2 ^ 0xa3;
        constants[26] = (0x5a ^ 0x53) << " ".length();
        constants[27] = 0x18 ^ 0xb;
        constants[28] = (0xe ^ 9) << "   ".length();
        constants[29] = (0x54 ^ 0x51) << (" ".length() << " ".length());
        constants[30] = 0x1e ^ 0xb;
        constants[31] = 0x62 ^ 0x5b;
        constants[32] = (7 + 67 - 18 + 83 ^ " ".length() << (0x51 ^ 0x56)) << " ".length();
        constants[33] = 0x79 ^ 0x6e;
        constants[34] = "   ".length() << "   ".length();
        constants[35] = 0x23 ^ 0x14 ^ (0x34 ^ 0x23) << " ".length();
        constants[36] = (0x18 ^ 0x15) << " ".length();
        constants[37] = 0x3e ^ 0x25;
        constants[38] = (0x5c ^ 0x5b) << (" ".length() << " ".length());
        constants[39] = 51 + 8 - -104 + 22 ^ (0x5b ^ 0x72) << (" ".length() << " ".length());
        constants[40] = 3167 + 2744 - 4861 + 2283 << " ".length();
        constants[41] = (164 + 172 - 282 + 127 ^ (0x1e ^ 0x41) << " ".length()) << (" ".length() << " ".length());
        constants[42] = (0x37 ^ 0x7a ^ (0xc0 ^ 0xc5) << (" ".length() << (" ".length() << " ".length()))) << " ".length();
        constants[43] = (0xa3 ^ 0xb0) << (" ".length() << " ".length());
        constants[44] = -((0x21 ^ 6) << (" ".length() << " ".length()) ^ 75 + 8 - 23 + 121);
        constants[45] = 0x19 ^ 0x70;
        constants[46] = " ".length() << (0x8d ^ 0x88);
        constants[47] = (0x76 ^ 0x6d) << (" ".length() << " ".length());
        constants[48] = 0x2a ^ 0x39 ^ (0x63 ^ 0x7c) << (" ".length() << " ".length());
        constants[49] = 120 + 5 - -20 + 20 ^ (0x5b ^ 0x6a) << (" ".length() << " ".length());
        constants[50] = (0x92 ^ 0x8b) << (" ".length() << " ".length());
        constants[51] = (0x21 ^ 0x16) << " ".length();
        constants[52] = (0xb1 ^ 0xbc) << "   ".length();
        constants[53] = 0xb ^ 0x78;
        constants[54] = (0x9a ^ 0xb1) << " ".length() ^ (0x7f ^ 0x36);
        constants[55] = -(0xab ^ 0xb4);
        constants[56] = 0xa1 ^ 0x82 ^ " ".length() << " ".length();
        constants[57] = 0x5d ^ 0x3e;
        constants[58] = (0xec ^ 0x91 ^ (0x43 ^ 0x58) << (" ".length() << " ".length())) << " ".length();
        constants[59] = 0xc ^ 0x2f;
        constants[60] = ((0x9f ^ 0x8a) << " ".length() ^ (0x6d ^ 0x4e)) << (" ".length() << " ".length());
        constants[61] = 138 + 130 - 185 + 58 ^ (0x1d ^ 8) << "   ".length();
        constants[62] = (0x70 ^ 0x63) << " ".length();
        constants[63] = 112 + 61 - 72 + 126 ^ (0xb5 ^ 0x84) << (" ".length() << " ".length());
        constants[64] = (0xb4 ^ 0xb1) << "   ".length();
        constants[65] = (0x2e ^ 0x39) << " ".length() ^ (0x4c ^ 0x4b);
        constants[66] = " ".length() << (" ".length() << " ".length()) ^ (0x52 ^ 0x33);
        constants[67] = (0x38 ^ 0x2d) << " ".length();
        constants[68] = 14 + 103 - -7 + 39 ^ (0xb0 ^ 0xa1) << "   ".length();
        constants[69] = (1 ^ 0x38) << " ".length();
        constants[70] = 0x4d ^ 0x44 ^ (0x42 ^ 0x4b) << (" ".length() << " ".length());
        constants[71] = ("   ".length() << (" ".length() << (" ".length() << " ".length())) ^ (0x5e ^ 0x55))
                << " ".length();
        constants[72] = "   ".length() << (" ".length() << " ".length()) ^ (0xb4 ^ 0x97);
        constants[73] = "   ".length() << (" ".length() << (" ".length() << " ".length()));
        constants[74] = 0x11 ^ 0x5a;
        constants[75] = -(98 + 142 - 81 + 24 ^ 39 + 2 - -86 + 60);
        constants[76] = 0x15 ^ 0x72;
        constants[77] = ((0x52 ^ 0x6b) << " ".length() ^ (0xeb ^ 0x84)) << (" ".length() << " ".length());
        constants[78] = -(45 + 114 - 51 + 19 ^ (0x7d ^ 0x5c) << " ".length());
        constants[79] = 3 + 108 - -36 + 86 ^ (0x55 ^ 0x14) << " ".length();
        constants[80] = -(0xc7 ^ 0x86);
        constants[81] = -(0x41 ^ 0x6e);
        constants[82] = -(0x44 ^ 0x61);
        constants[83] = ((0x74 ^ 0x37) << " ".length() ^ 59 + 1 - -25 + 54) << (" ".length() << " ".length());
    }

    /**
     * Returns all static fields to their defaults. Because stopped becomes false, runSession
     * starts no new round; call cinitclone before reusing messages or constants.
     */
    public static void clears() {
        stopped = false;
        authenticated = false;
        messages = null;
        greeted = false;
        constants = null;
    }
}
