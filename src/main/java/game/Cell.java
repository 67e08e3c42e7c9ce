/*
 * Keeps a grid cell type (coordinates, a kind byte and two defaulted fields) alongside static
 * state for a repeating server fetch. runConnectLoop keeps running while the static flag finished
 * is true. On each pass it sleeps, connects to a host decoded from a byte array, sends
 * Account.loginLine if not yet authenticated, and checks the status line. On success it reads a
 * bulletin, a message list and an item catalog, stores them in Bulletin, messages and Catalog, and
 * clears finished to stop. The constants table built by initConstants supplies every index, length
 * and byte value, so it must be filled before any constructor or the loop runs.
 */
package game;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

/**
 * Instances carry position and kind only; every static field is shared by all instances and by
 * runConnectLoop, and stays alive across calls until clears wipes it.
 */
public final class Cell {
    /**
     * Starts at constants[0], which works out to 0, in every constructor.
     */
    public byte tag;
    /**
     * Starts at constants[1], which is -" ".length(), that is -1.
     */
    public short level;
    public int cellX;
    public int cellY;
    /**
     * Set only by the three-argument constructor; the others leave the default 0.
     */
    public byte kind;
    /**
     * Controls runConnectLoop: the loop runs only while this is true, so a caller must set it to
     * true before calling. A successful catalog load sets it back to false, and that ends the
     * loop.
     */
    public static boolean finished;
    /**
     * Records whether the last status line matched the expected value; while false, every new
     * connection resends the login line.
     */
    public static boolean authenticated;
    /**
     * Collects trimmed entries from the list line of every successful reply; entries are appended,
     * never replaced, so repeated loads add to it.
     */
    public static StringVector messages;
    /**
     * Becomes true once the login line has been written; until then each pass of the loop first
     * calls GameCanvas.showDefault.
     */
    public static boolean sendPending;
    /**
     * Table of 85 derived integers used as array sizes, indices, byte values and the port; null
     * after clears, and any code that reads it then fails with NullPointerException.
     */
    private static int[] constants;

    /**
     * Reads constants, so it throws NullPointerException if clears ran and cinitclone has not been
     * called again.
     */
    public Cell() {
        this.tag = (byte)constants[0];
        this.level = (short)constants[1];
    }

    public Cell(final int x, final int y) {
        this.tag = (byte)constants[0];
        this.level = (short)constants[1];
        this.cellX = x;
        this.cellY = y;
    }

    /**
     * The cast keeps only the low 8 bits of location: 300 becomes 44 and 200 becomes -56.
     */
    public Cell(final int x, final int y, final int location) {
        this.tag = (byte)constants[0];
        this.level = (short)constants[1];
        this.cellX = x;
        this.cellY = y;
        this.kind = (byte)location;
    }

    // Fills the numeric table the encoded byte strings are built from.
    private static void initConstants() {
        // Every entry is plain integer arithmetic on literals and string lengths, so the table is
        // identical on every run; e.g. constants[3] = 1, constants[5] = 2, constants[6] = 3 and
        // constants[2] = (0x33 ^ 0x3c) << 1 = 15 << 1 = 30.
        constants = new int[85];
        // Java binds + before <<, and << before ^ and &. The left side is 186 ^ 131 = 57; the
        // right side is 150 ^ 175 ^ -1 = ~57. So 57 & ~57 gives constants[0] = 0.
        constants[0] = ((0x43 ^ 0x1e) << " ".length() ^ 41 + 20 - 46 + 116)
                & ((0x14 ^ 0x5f) << " ".length() ^ 5 + 169 - 39 + 40 ^ -" ".length());
        constants[1] = -" ".length();
        constants[2] = (0x33 ^ 0x3c) << " ".length();
        constants[3] = " ".length();
        constants[4] = 0x58 ^ 0x69;
        constants[5] = " ".length() << " ".length();
        constants[6] = "   ".length();
        constants[7] = (0x53 ^ 0x7c ^ (0x5b ^ 0x40) << " ".length()) << " ".length();
        constants[8] = " ".length() << (" ".length() << " ".length());
        constants[9] = 0x54 ^ 0x63 ^ (0x20 ^ 0x39) << " ".length();
        constants[10] = (0xb8 ^ 0xb1) << (" ".length() << (" ".length() << " ".length())) ^ 120 + 2 - 100 + 141;
        constants[11] = "   ".length() << " ".length();
        constants[12] = 0xb0 ^ 0xb7;
        constants[13] = (1 ^ 0x16) << " ".length();
        constants[14] = " ".length() << "   ".length();
        constants[15] = 0x2a ^ 0x23;
        constants[16] = (0x4b ^ 0x18) << " ".length() ^ 31 + 78 - 95 + 133;
        constants[17] = (0x11 ^ 0x14) << " ".length();
        constants[18] = 19 + 63 - -39 + 16 ^ (8 ^ 0x49) << " ".length();
        constants[19] = (0x10 ^ 0xb) << " ".length();
        constants[20] = "   ".length() << (" ".length() << " ".length());
        constants[21] = (0x93 ^ 0x96) << (" ".length() << (" ".length() << " ".length()))
                & ~((0x3c ^ 0x39) << (" ".length() << (" ".length() << " ".length()))) ^ (0x79 ^ 0x74);
        constants[22] = 0x6e ^ 0x59;
        constants[23] = (47 + 52 - -17 + 53 ^ (0xc1 ^ 0x96) << " ".length()) << " ".length();
        constants[24] = 0x8e ^ 0xb1 ^ "   ".length() << (" ".length() << (" ".length() << " ".length()));
        constants[25] = " ".length() << (" ".length() << (" ".length() << " ".length()));
        constants[26] = 0x77 ^ 0x66;
        constants[27] = (0x63 ^ 0x6a) << " ".length();
        constants[28] = 0x16 ^ 0x43 ^ (0x86 ^ 0xa5) << " ".length();
        constants[29] = (0x66 ^ 0x61) << "   ".length();
        constants[30] = (0xa4 ^ 0xa1) << (" ".length() << " ".length());
        constants[31] = 0x53 ^ 0x54 ^ (0x2c ^ 0x25) << " ".length();
        constants[32] = 0xab ^ 0x92;
        constants[33] = (0x5d ^ 0x56) << " ".length();
        constants[34] = 0x54 ^ 0x4d ^ (0x9f ^ 0x98) << " ".length();
        constants[35] = "   ".length() << "   ".length();
        constants[36] = 0x88 ^ 0x91;
        constants[37] = (0xe ^ 3) << " ".length();
        constants[38] = 0xb0 ^ 0xab;
        constants[39] = (0x12 ^ 0x15) << (" ".length() << " ".length());
        constants[40] = 0x2e ^ 0x33;
        constants[41] = 550 + 33 - 145 + 717 + ((2 ^ 0x11) << "   ".length()) - (25 + 207 - 46 + 69 << " ".length())
                + (20 + 184 - -25 + 88 << "   ".length()) << " ".length();
        constants[42] = (0x5b ^ 0x2a ^ (0xab ^ 0x96) << " ".length()) << (" ".length() << " ".length());
        constants[43] = (0xbb ^ 0xa6) << " ".length();
        constants[44] = ((0x24 ^ 0x65) << " ".length() ^ 52 + 71 - 93 + 115) << (" ".length() << " ".length());
        constants[45] = -(0xec ^ 0xc5);
        constants[46] = (0x48 ^ 0x4d) << (" ".length() << (" ".length() << " ".length())) ^ (0x6e ^ 0x57);
        constants[47] = " ".length() << ((0xa0 ^ 0xa7) << " ".length() ^ (0x68 ^ 0x63));
        constants[48] = ((0x13 ^ 0x58) << " ".length() ^ 27 + 64 - -49 + 1) << (" ".length() << " ".length());
        constants[49] = 0x34 ^ 0x5b;
        constants[50] = 0x47 ^ 0x26;
        constants[51] = (0x2d ^ 0x34) << (" ".length() << " ".length());
        constants[52] = (" ".length() << (0x89 ^ 0x8e) ^ 132 + 166 - 233 + 118) << " ".length();
        constants[53] = (0x74 ^ 0x1b ^ (0x3e ^ 0xf) << " ".length()) << "   ".length();
        constants[54] = (0xeb ^ 0x9a) << " ".length() ^ 143 + 3 - 28 + 27;
        constants[55] = 0xa9 ^ 0x80 ^ (0x31 ^ 0x2a) << " ".length();
        constants[56] = -(13 + 71 - 5 + 94 ^ (0x56 ^ 0xf) << " ".length());
        constants[57] = 0x50 ^ 0x71;
        constants[58] = 0x3e ^ 0x5d;
        constants[59] = (0xd3 ^ 0xc2) << " ".length();
        constants[60] = (0x38 ^ 0x69) << " ".length() ^ 8 + 105 - -13 + 3;
        constants[61] = (0x1b ^ 0x10 ^ " ".length() << " ".length()) << (" ".length() << " ".length());
        constants[62] = 0x4e ^ 0x6b;
        constants[63] = (8 ^ 0x1b) << " ".length();
        constants[64] = (0xc1 ^ 0x88) << " ".length() ^ 149 + 55 - 49 + 26;
        constants[65] = (0x75 ^ 0x70) << "   ".length();
        constants[66] = (0x6e ^ 0x45) << (" ".length() << " ".length()) ^ 125 + 81 - 165 + 92;
        constants[67] = (0x7c ^ 0x79) << (" ".length() << (" ".length() << " ".length())) ^ (0x81 ^ 0xb4);
        constants[68] = ((0x38 ^ 0x29) << (" ".length() << " ".length()) ^ (0x4a ^ 0x1b)) << " ".length();
        constants[69] = (1 ^ 0x3a) << " ".length() ^ (0x72 ^ 0x2f);
        constants[70] = (0x42 ^ 0x7b) << " ".length();
        constants[71] = 0x3f ^ 0x12;
        constants[72] = ((0x45 ^ 0x5e) << (" ".length() << " ".length()) ^ (0xf7 ^ 0xa0)) << " ".length();
        constants[73] = 0x16 ^ 0x39;
        constants[74] = "   ".length() << (" ".length() << (" ".length() << " ".length()));
        constants[75] = 0x42 ^ 9;
        constants[76] = -(0xb8 ^ 0xb4);
        constants[77] = 166 + 190 - 267 + 154 ^ (0x13 ^ 0x36) << (" ".length() << " ".length());
        constants[78] = (0x91 ^ 0x8c) << (" ".length() << " ".length());
        constants[79] = -(0x4f ^ 0x72);
        constants[80] = 0x27 ^ 0x4c;
        constants[81] = -((0x4f ^ 0x56) << (" ".length() << " ".length()) ^ (0xa4 ^ 0x81));
        constants[82] = -(0x89 ^ 0xa6);
        constants[83] = -(0x7e ^ 0x55 ^ (0x6b ^ 0x6c) << " ".length());
        constants[84] = (0x25 ^ 0x30 ^ "   ".length() << "   ".length()) << (" ".length() << " ".length());
    }

    /**
     * Rebuilds the table and starts a fresh, empty message list; calling it after clears restores
     * what the constructors and the loop need.
     */
    public static void cinitclone() {
        initConstants();
        messages = new StringVector();
    }

    /**
     * Resets all shared state at once. constants and messages become null, so constructors and the
     * loop fail until cinitclone runs again.
     */
    public static void clears() {
        finished = false;
        authenticated = false;
        messages = null;
        sendPending = false;
        constants = null;
    }

    static {
        // Runs once at class load, ahead of cinitclone, so the table and list exist before any
        // instance is built or the loop starts.
        Static.regClass(39);
        cinitclone();
    }

    // Reconnects to the server while the flag is set and loads the data it sends.
    public static void runConnectLoop() {
        try {
            "".length();
            if (" ".length() << (" ".length() << " ".length())
                    == ((0x9b ^ 0x88) << " ".length() & ~((0x96 ^ 0x85) << " ".length()))) {
                return;
            }
            // Loops while finished is true. A pass that ends without a successful load leaves it
            // true and tries again; the successful path clears it.
            while (!isZero(finished ? 1 : 0)) {
                try {
                    // showDefault runs on each pass until the login line has been written, because
                    // only that write sets sendPending.
                    if (isZero(Cell.sendPending ? 1 : 0)) {
                        GameCanvas.showDefault();
                    }
                    // Waits about three seconds before every attempt, the first included, which
                    // spaces out reconnects after failures.
                    Thread.sleep(3120L);
                    // Builds a 30-byte array (constants[2]) slot by slot from the table;
                    // TextCodec.decode then turns it into the host name.
                    byte[] hostBytes = new byte[constants[2]];
                    hostBytes[constants[0]] = (byte) constants[0];
                    hostBytes[constants[3]] = (byte) constants[4];
                    hostBytes[constants[5]] = (byte) constants[0];
                    hostBytes[constants[6]] = (byte) constants[7];
                    hostBytes[constants[8]] = (byte) constants[0];
                    hostBytes[constants[9]] = (byte) constants[10];
                    hostBytes[constants[11]] = (byte) constants[0];
                    hostBytes[constants[12]] = (byte) constants[13];
                    hostBytes[constants[14]] = (byte) constants[0];
                    hostBytes[constants[15]] = (byte) constants[16];
                    hostBytes[constants[17]] = (byte) constants[0];
                    hostBytes[constants[18]] = (byte) constants[19];
                    hostBytes[constants[20]] = (byte) constants[0];
                    hostBytes[constants[21]] = (byte) constants[22];
                    hostBytes[constants[23]] = (byte) constants[0];
                    hostBytes[constants[24]] = (byte) constants[13];
                    hostBytes[constants[25]] = (byte) constants[0];
                    hostBytes[constants[26]] = (byte) constants[22];
                    hostBytes[constants[27]] = (byte) constants[0];
                    hostBytes[constants[28]] = (byte) constants[29];
                    hostBytes[constants[30]] = (byte) constants[0];
                    hostBytes[constants[31]] = (byte) constants[32];
                    hostBytes[constants[33]] = (byte) constants[0];
                    hostBytes[constants[34]] = (byte) constants[13];
                    hostBytes[constants[35]] = (byte) constants[0];
                    hostBytes[constants[36]] = (byte) constants[7];
                    hostBytes[constants[37]] = (byte) constants[0];
                    hostBytes[constants[38]] = (byte) constants[10];
                    hostBytes[constants[39]] = (byte) constants[0];
                    hostBytes[constants[40]] = (byte) constants[4];
                    // Anything thrown from here back to the sleep is outside the inner try, so it
                    // reaches the outer catch at the loop level, which just continues.
                    String host = TextCodec.decode(hostBytes);
                    // Taken from the table like every other value; it is used only for this
                    // connection.
                    int port = constants[41];
                    try {
                        Throwable primary = null;
                        String reply = null;
                        try {
                            // All socket work sits in the labeled block so the success path and
                            // the handled parse failure share the single close below.
                            Socket socket = Network.connect(host, port);
                            handled: {
                                try {
                                    OutputStream outputStream = socket.getOutputStream();
                                    // Autoflush is on because constants[3] is 1. Each println is
                                    // sent at once, which matters because the reply is read right
                                    // after on the same socket.
                                    PrintWriter writer = new PrintWriter(new OutputStreamWriter(outputStream,
                                            StandardCharsets.UTF_8), constants[3] != 0);
                                    InputStream inputStream = socket.getInputStream();
                                    BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream,
                                            StandardCharsets.UTF_8));
                                    // The login line is written only while unauthenticated; after
                                    // a matching status, later reconnects read the reply without
                                    // sending anything first.
                                    if (isZero(authenticated ? 1 : 0)) {
                                        writer.println(Account.loginLine);
                                        // constants[3] != 0 is always true here, so this marks the
                                        // login as sent and stops further showDefault calls.
                                        Cell.sendPending = constants[3] != 0;
                                    }
                                    // A closed stream makes readLine return null, and trim then
                                    // throws NullPointerException; the catch at the loop level
                                    // reports that as a failure.
                                    String status = reader.readLine().trim();
                                    byte[] expectedBytes = new byte[constants[5]];
                                    expectedBytes[constants[0]] = (byte) constants[0];
                                    expectedBytes[constants[3]] = (byte) constants[4];
                                    // The trimmed status must equal the string decoded from a
                                    // two-byte array. Anything else, or an extra character the
                                    // trim does not remove, counts as a rejection.
                                    authenticated = status.equals(TextCodec.decode(expectedBytes));
                                    if (isNonZero(authenticated ? 1 : 0)) {
                                        // The reply order is fixed: header, count, that many body
                                        // lines, footer, item line, list line. Each readLine
                                        // assumes the previous field was consumed.
                                        String headerLine = reader.readLine();
                                        String countLine = reader.readLine();
                                        // A non-numeric count throws NumberFormatException, which
                                        // goes to the failure message; a count of 0 or less reads
                                        // no body lines and leaves the body empty.
                                        int lineCount = Integer.parseInt(countLine);
                                        StringBuffer bodyText = new StringBuffer();
                                        int line = constants[0];
                                        "".length();
                                        if (-" ".length() == " ".length()) {
                                            return;
                                        }
                                        // Reads exactly lineCount lines; for a count of 3 the
                                        // indices are 0, 1 and 2, and the loop stops when line
                                        // reaches 3.
                                        for (; !isAtLeast(line, lineCount); line++) {
                                            // A null line is appended as the text "null", because
                                            // StringBuffer.append writes that for a null String.
                                            StringBuffer appended = bodyText.append(reader.readLine());
                                            byte[] joinBytes = new byte[constants[5]];
                                            joinBytes[constants[0]] = (byte) constants[0];
                                            joinBytes[constants[3]] = (byte) constants[17];
                                            // A decoded separator follows every body line, the
                                            // last one included, so three lines yield three
                                            // separators.
                                            appended.append(TextCodec.decode(joinBytes));
                                            "".length();
                                        }
                                        String footerLine = reader.readLine();
                                        // Header, body and footer are appended as three
                                        // consecutive entries; this runs before the catalog is
                                        // parsed, so a later parse failure still leaves them
                                        // added.
                                        Bulletin.lines.addElement(headerLine);
                                        Bulletin.lines.addElement(bodyText.toString());
                                        Bulletin.lines.addElement(footerLine);
                                        // Both lines are read before either is parsed, which keeps
                                        // the stream aligned even though the list is handled
                                        // first.
                                        String itemData = reader.readLine();
                                        String listData = reader.readLine();
                                        byte[] listDelimiter = new byte[constants[5]];
                                        listDelimiter[constants[0]] = (byte) constants[0];
                                        listDelimiter[constants[3]] = (byte) constants[42];
                                        // The list line and the item line are split with the same
                                        // single-character delimiter (constants[42]).
                                        String[] entries = StringUtil.split(listData, TextCodec.decode(listDelimiter));
                                        int entry = constants[0];
                                        "".length();
                                        if (" ".length() << " ".length() == -" ".length()) {
                                            return;
                                        }
                                        for (; !isAtLeast(entry, entries.length); entry++) {
                                            // Each entry is trimmed before storing, so surrounding
                                            // spaces never reach messages.
                                            messages.addElement(entries[entry].trim());
                                        }
                                        // Cleared before parsing begins, so the selection is gone
                                        // even if the catalog then fails to parse.
                                        GameCanvas.selection = null;
                                        try {
                                            byte[] itemDelimiter = new byte[constants[5]];
                                            itemDelimiter[constants[0]] = (byte) constants[0];
                                            itemDelimiter[constants[3]] = (byte) constants[42];
                                            String[] items = StringUtil.split(itemData, TextCodec.decode(itemDelimiter));
                                            // Five parallel arrays with one slot per item; they
                                            // are filled locally and published only after every
                                            // item parses.
                                            String[] newNames = new String[items.length];
                                            String[] newDescriptions = new String[items.length];
                                            short[] newValues = new short[items.length];
                                            byte[] newTypes = new byte[items.length];
                                            int[] newIndices = new int[items.length];
                                            int index = constants[0];
                                            "".length();
                                            if (" ".length() != " ".length()) {
                                                return;
                                            }
                                            for (; !isAtLeast(index, items.length); index++) {
                                                String item = items[index].trim();
                                                byte[] fieldDelimiter = new byte[constants[5]];
                                                fieldDelimiter[constants[0]] = (byte) constants[0];
                                                fieldDelimiter[constants[3]] = (byte) constants[43];
                                                // Uses a different delimiter (constants[43]) from
                                                // the item split; each item needs at least four
                                                // fields.
                                                String[] fields = StringUtil.split(item, TextCodec.decode(fieldDelimiter));
                                                // Fields 0 to 3 are name, description, value and
                                                // type; with fewer than four fields,
                                                // ArrayIndexOutOfBoundsException goes to the
                                                // parse-error message.
                                                newNames[index] = fields[constants[0]];
                                                newDescriptions[index] = fields[constants[3]];
                                                // Value must fit a short, -32768 to 32767; "40000"
                                                // throws NumberFormatException and the whole catalog
                                                // is left unchanged.
                                                newValues[index] = Short.parseShort(fields[constants[5]]);
                                                // Type must fit a byte, -128 to 127; "200" fails the
                                                // same way.
                                                newTypes[index] = Byte.parseByte(fields[constants[6]]);
                                                // Indices start as the identity order; for three
                                                // items they are 0, 1 and 2.
                                                newIndices[index] = index;
                                            }
                                            // All five arrays are replaced together, before the
                                            // update and refresh calls that follow, so those calls
                                            // never see a mix of old and new arrays.
                                            Catalog.names = newNames;
                                            Catalog.descriptions = newDescriptions;
                                            Catalog.values = newValues;
                                            Catalog.types = newTypes;
                                            Catalog.indices = newIndices;
                                            Catalog.update();
                                            Store.refresh();
                                            GameCanvas.refresh();
                                            GameCanvas.screen.reset();
                                            // constants[0] is 0, so this sets finished to false;
                                            // the continue after the socket closes then leaves the
                                            // loop.
                                            finished = constants[0] != 0;
                                        } catch (Exception thrown) {
                                            // The message text is decoded from this array, built
                                            // the same slot-by-slot way as the host name.
                                            byte[] errorBytes = new byte[constants[7]];
                                            errorBytes[constants[0]] = (byte) constants[0];
                                            errorBytes[constants[3]] = (byte) constants[44];
                                            errorBytes[constants[5]] = (byte) constants[2];
                                            errorBytes[constants[6]] = (byte) constants[45];
                                            errorBytes[constants[8]] = (byte) constants[0];
                                            errorBytes[constants[9]] = (byte) constants[46];
                                            errorBytes[constants[11]] = (byte) constants[0];
                                            errorBytes[constants[12]] = (byte) constants[47];
                                            errorBytes[constants[14]] = (byte) constants[0];
                                            errorBytes[constants[15]] = (byte) constants[48];
                                            errorBytes[constants[17]] = (byte) constants[0];
                                            errorBytes[constants[18]] = (byte) constants[49];
                                            errorBytes[constants[20]] = (byte) constants[0];
                                            errorBytes[constants[21]] = (byte) constants[50];
                                            errorBytes[constants[23]] = (byte) constants[0];
                                            errorBytes[constants[24]] = (byte) constants[51];
                                            errorBytes[constants[25]] = (byte) constants[0];
                                            errorBytes[constants[26]] = (byte) constants[47];
                                            errorBytes[constants[27]] = (byte) constants[0];
                                            errorBytes[constants[28]] = (byte) constants[51];
                                            errorBytes[constants[30]] = (byte) constants[0];
                                            errorBytes[constants[31]] = (byte) constants[50];
                                            errorBytes[constants[33]] = (byte) constants[0];
                                            errorBytes[constants[34]] = (byte) constants[52];
                                            errorBytes[constants[35]] = (byte) constants[0];
                                            errorBytes[constants[36]] = (byte) constants[53];
                                            errorBytes[constants[37]] = (byte) constants[0];
                                            errorBytes[constants[38]] = (byte) constants[47];
                                            errorBytes[constants[39]] = (byte) constants[0];
                                            errorBytes[constants[40]] = (byte) constants[54];
                                            errorBytes[constants[2]] = (byte) constants[0];
                                            errorBytes[constants[55]] = (byte) constants[56];
                                            errorBytes[constants[47]] = (byte) constants[0];
                                            errorBytes[constants[57]] = (byte) constants[58];
                                            errorBytes[constants[59]] = (byte) constants[0];
                                            errorBytes[constants[60]] = (byte) constants[53];
                                            errorBytes[constants[61]] = (byte) constants[0];
                                            errorBytes[constants[62]] = (byte) constants[47];
                                            errorBytes[constants[63]] = (byte) constants[0];
                                            errorBytes[constants[64]] = (byte) constants[54];
                                            errorBytes[constants[65]] = (byte) constants[0];
                                            errorBytes[constants[66]] = (byte) constants[67];
                                            errorBytes[constants[68]] = (byte) constants[0];
                                            errorBytes[constants[69]] = (byte) constants[70];
                                            errorBytes[constants[42]] = (byte) constants[0];
                                            errorBytes[constants[71]] = (byte) constants[72];
                                            errorBytes[constants[13]] = (byte) constants[0];
                                            errorBytes[constants[73]] = (byte) constants[67];
                                            errorBytes[constants[74]] = (byte) constants[0];
                                            errorBytes[constants[4]] = (byte) constants[70];
                                            GameCanvas.showMessage(TextCodec.decode(errorBytes));
                                            "".length();
                                            if (" ".length() << " ".length() == 0) {
                                                return;
                                            }
                                            // Leaves the labeled block without rethrowing, so
                                            // control reaches the normal close and continue rather
                                            // than the failure handler.
                                            break handled;
                                        }
                                        "".length();
                                        if (((189 + 177 - 316 + 189 ^ (0xc ^ 0x3d) << (" ".length() << " ".length()))
                                                & ((0x6a ^ 0x75) << " ".length() ^ (0x6e ^ 0x7b) ^ -" ".length())) > 0) {
                                            return;
                                        }
                                    } else {
                                        // On a rejected status the next line is shown as-is;
                                        // authenticated is now false, so the next attempt sends
                                        // the login line again.
                                        GameCanvas.showMessage(reader.readLine());
                                    }
                                } catch (Throwable thrown) {
                                    primary = thrown;
                                    if (isNotNull(socket)) {
                                        socket.close();
                                    }
                                    // If close above throws, that new exception goes to the outer
                                    // handler, which attaches it to primary as suppressed.
                                    throw primary;
                                }
                            }
                            // Runs after the success path and after the handled parse failure; an
                            // IOException from close goes to the handler below.
                            if (isNotNull(socket)) {
                                socket.close();
                                "".length();
                                if (" ".length() << (" ".length() << " ".length()) < 0) {
                                    return;
                                }
                            }
                            // Goes straight back to the loop condition, skipping the guard at the
                            // end of the body; the loop ends only if finished was cleared.
                            continue;
                        } catch (Throwable thrown) {
                            if (isNull(primary)) {
                                primary = thrown;
                                "".length();
                                if (null != null) {
                                    return;
                                }
                            } else if (isDifferent(primary, thrown)) {
                                // The identity check skips the case where the close handler
                                // rethrew the same object, since a throwable cannot suppress
                                // itself.
                                primary.addSuppressed(thrown);
                            }
                            throw primary;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        // The failure text is decoded from this array, which is constants[29]
                        // bytes long.
                        byte[] failureBytes = new byte[constants[29]];
                        failureBytes[constants[0]] = (byte) constants[0];
                        failureBytes[constants[3]] = (byte) constants[75];
                        failureBytes[constants[5]] = (byte) constants[0];
                        failureBytes[constants[6]] = (byte) constants[53];
                        failureBytes[constants[8]] = (byte) constants[0];
                        failureBytes[constants[9]] = (byte) constants[76];
                        failureBytes[constants[11]] = (byte) constants[0];
                        failureBytes[constants[12]] = (byte) constants[52];
                        failureBytes[constants[14]] = (byte) constants[0];
                        failureBytes[constants[15]] = (byte) constants[77];
                        failureBytes[constants[17]] = (byte) constants[0];
                        failureBytes[constants[18]] = (byte) constants[47];
                        failureBytes[constants[20]] = (byte) constants[0];
                        failureBytes[constants[21]] = (byte) constants[78];
                        failureBytes[constants[23]] = (byte) constants[0];
                        failureBytes[constants[24]] = (byte) constants[53];
                        failureBytes[constants[25]] = (byte) constants[2];
                        failureBytes[constants[26]] = (byte) constants[79];
                        failureBytes[constants[27]] = (byte) constants[0];
                        failureBytes[constants[28]] = (byte) constants[47];
                        failureBytes[constants[30]] = (byte) constants[0];
                        failureBytes[constants[31]] = (byte) constants[80];
                        failureBytes[constants[33]] = (byte) constants[2];
                        failureBytes[constants[34]] = (byte) constants[81];
                        failureBytes[constants[35]] = (byte) constants[0];
                        failureBytes[constants[36]] = (byte) constants[78];
                        failureBytes[constants[37]] = (byte) constants[0];
                        failureBytes[constants[38]] = (byte) constants[47];
                        failureBytes[constants[39]] = (byte) constants[0];
                        failureBytes[constants[40]] = (byte) constants[52];
                        failureBytes[constants[2]] = (byte) constants[2];
                        failureBytes[constants[55]] = (byte) constants[82];
                        failureBytes[constants[47]] = (byte) constants[0];
                        failureBytes[constants[57]] = (byte) constants[46];
                        failureBytes[constants[59]] = (byte) constants[0];
                        failureBytes[constants[60]] = (byte) constants[47];
                        failureBytes[constants[61]] = (byte) constants[0];
                        failureBytes[constants[62]] = (byte) constants[78];
                        failureBytes[constants[63]] = (byte) constants[2];
                        failureBytes[constants[64]] = (byte) constants[83];
                        failureBytes[constants[65]] = (byte) constants[0];
                        failureBytes[constants[66]] = (byte) constants[46];
                        failureBytes[constants[68]] = (byte) constants[0];
                        failureBytes[constants[69]] = (byte) constants[47];
                        failureBytes[constants[42]] = (byte) constants[0];
                        failureBytes[constants[71]] = (byte) constants[54];
                        failureBytes[constants[13]] = (byte) constants[0];
                        failureBytes[constants[73]] = (byte) constants[67];
                        failureBytes[constants[74]] = (byte) constants[0];
                        failureBytes[constants[4]] = (byte) constants[70];
                        failureBytes[constants[7]] = (byte) constants[0];
                        failureBytes[constants[10]] = (byte) constants[72];
                        failureBytes[constants[84]] = (byte) constants[0];
                        failureBytes[constants[16]] = (byte) constants[67];
                        failureBytes[constants[19]] = (byte) constants[0];
                        failureBytes[constants[22]] = (byte) constants[70];
                        GameCanvas.showMessage(TextCodec.decode(failureBytes));
                    }
                } catch (Exception e) {
                    continue;
                }
                "".length();
                if (" ".length() << " ".length() >= "   ".length()) {
                    return;
                }
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Used as the exit test of the three counted loops: the body runs while value is below limit.
     */
    private static boolean isAtLeast(int value, int limit) {
        return value >= limit;
    }

    /**
     * Compares references, not equals, to tell a distinct close failure from the rethrown primary.
     */
    private static boolean isDifferent(Object first, Object second) {
        return first != second;
    }

    private static boolean isNotNull(Object value) {
        return value != null;
    }

    private static boolean isNull(Object value) {
        return value == null;
    }

    /**
     * The int helpers take booleans converted to 1 or 0, so isNonZero(1) is true and isZero(0) is
     * true.
     */
    private static boolean isNonZero(int value) {
        return value != 0;
    }

    private static boolean isZero(int value) {
        return value == 0;
    }

    // Throws any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased at runtime, so any throwable, checked or not, is
        // thrown as it is. Declaring a RuntimeException return type lets callers write throw
        // rethrow(x), and T is inferred as RuntimeException there.
        throw (T) thrown;
    }
}
