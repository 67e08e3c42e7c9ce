/*
 * Holds a session record (name, mode, level) and runs a blocking loop that pulls a line-based
 * reply from a server into shared static state. While loaded is true, connectAndSync sleeps, opens
 * a socket, sends a greeting if not yet authenticated, and compares the first reply line with a
 * fixed accept text. An accepted reply is read in a fixed order into Class_Results, items and the
 * Class_Catalog arrays. A rejected reply or any failure shows a message through
 * Class_Controller.showLoading and leaves the loop running. The static initializer must fill
 * constants before any constructor or connectAndSync runs, and clears drops that table and the
 * item list.
 */
import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

/**
 * Instances only carry the three instance fields; all network and catalog work is static and
 * shares the static flags below across every instance.
 */
public final class Class_Session {
    public String         name;
    Class_Mode mode;
    /**
     * Set from constants[0] by the one-argument constructor; the three-argument constructor stores
     * any int without a range check.
     */
    public int            level;
    /**
     * Loop guard for connectAndSync: a pass runs only while this is true, and on success it is
     * reassigned from constants[2] after the catalog has been stored.
     */
    public static boolean loaded;
    /**
     * Result of comparing the last status line with the accept text; while false, each new
     * connection first writes the greeting.
     */
    public static boolean authenticated;
    /**
     * Receives one trimmed entry per element of the item line; entries are appended on each
     * accepted reply and never removed in this class.
     */
    public static Class_ItemList items;
    /**
     * Set true once the greeting has been written; while it is false, each pass first calls
     * Class_Controller.showRetry.
     */
    public static boolean pending;
    /**
     * Table of ints used as array lengths, indexes, the port and byte values; filled by
     * initConstants and set to null by clears.
     */
    private static int[] constants;

    static {
        Static.regClass(58);
        // Runs when the class is first initialized, so constants is filled before any constructor
        // reads constants[0].
        cinitclone();
    }

    public Class_Session(String name) {
        // Mode falls back to Class_Mode.DEFAULT and level to the table value, so this constructor
        // needs constants to be non-null.
        this.mode  = Class_Mode.DEFAULT;
        this.name  = name;
        this.level = constants[0];
    }

    public Class_Session(String name, Class_Mode mode, int level) {
        this.mode  = mode;
        this.name  = name;
        this.level = level;
    }

    /**
     * Blocks the calling thread until loaded turns false. Each pass handles one connection, and
     * exceptions inside a pass are caught so the loop continues. An Error is not caught per pass;
     * it reaches the outer catch and leaves unchanged through rethrow.
     */
    public static void connectAndSync() {
        // loaded가 참인 동안 서버 접속을 반복하고, 목록을 모두 받으면 멈춘다
        try {
            while (!isZero(loaded ? 1 : 0)) {
                try {
                    // isZero(pending ? 1 : 0) is true exactly when pending is false, so the retry
                    // display is asked for on every pass until a greeting has been sent.
                    if (isZero(pending ? 1 : 0)) Class_Controller.showRetry();

                    // Even the first attempt waits about three seconds. An interrupt during the
                    // sleep throws InterruptedException, which the per-pass catch swallows, so
                    // interrupting the thread does not end the loop.
                    Thread.sleep(3120L);
                    // The host text is assembled from table entries into a byte array of length
                    // constants[1], then turned into a String by Class_Text.packBytesAsChars;
                    // every fixed text in this method is built the same way.
                    byte[] hostBytes = new byte[constants[1]];
                    hostBytes[constants[2]] = (byte) constants[2];
                    hostBytes[constants[3]] = (byte) constants[4];
                    hostBytes[constants[5]] = (byte) constants[2];
                    hostBytes[constants[6]] = (byte) constants[7];
                    hostBytes[constants[8]] = (byte) constants[2];
                    hostBytes[constants[9]] = (byte) constants[10];
                    hostBytes[constants[11]] = (byte) constants[2];
                    hostBytes[constants[12]] = (byte) constants[13];
                    hostBytes[constants[14]] = (byte) constants[2];
                    hostBytes[constants[15]] = (byte) constants[16];
                    hostBytes[constants[17]] = (byte) constants[2];
                    hostBytes[constants[18]] = (byte) constants[19];
                    hostBytes[constants[20]] = (byte) constants[2];
                    hostBytes[constants[21]] = (byte) constants[22];
                    hostBytes[constants[23]] = (byte) constants[2];
                    hostBytes[constants[24]] = (byte) constants[13];
                    hostBytes[constants[25]] = (byte) constants[2];
                    hostBytes[constants[26]] = (byte) constants[22];
                    hostBytes[constants[27]] = (byte) constants[2];
                    hostBytes[constants[28]] = (byte) constants[29];
                    hostBytes[constants[0]] = (byte) constants[2];
                    hostBytes[constants[30]] = (byte) constants[31];
                    hostBytes[constants[32]] = (byte) constants[2];
                    hostBytes[constants[33]] = (byte) constants[13];
                    hostBytes[constants[34]] = (byte) constants[2];
                    hostBytes[constants[35]] = (byte) constants[7];
                    hostBytes[constants[36]] = (byte) constants[2];
                    hostBytes[constants[37]] = (byte) constants[10];
                    hostBytes[constants[38]] = (byte) constants[2];
                    hostBytes[constants[39]] = (byte) constants[4];
                    String host = Class_Text.packBytesAsChars(hostBytes);
                    // The port also comes from the table; there is no other host or port to fall
                    // back on, so a failed connection only leads to the failure message and the
                    // next pass.
                    int port = constants[40];

                    // try-with-resources closes the socket at the end of each pass, whether it
                    // succeeds or throws, so every pass uses a fresh connection.
                    try (Socket socket = Class_Network.openSocket(host, port)) {
                        OutputStream output = socket.getOutputStream();
                        // The second argument is constants[3] != 0, and constants[3] is "
                        // ".length(), so autoFlush is on and println sends the greeting at once
                        // instead of leaving it in the buffer.
                        PrintWriter writer = new PrintWriter(
                                new OutputStreamWriter(output, StandardCharsets.UTF_8),
                                constants[3] != 0
                        );
                        InputStream input = socket.getInputStream();
                        BufferedReader reader = new BufferedReader(
                                new InputStreamReader(input, StandardCharsets.UTF_8)
                        );
                        // The greeting goes out only while authenticated is false; once a status
                        // has been accepted, later connections skip it and read the status line
                        // directly.
                        if (isZero(authenticated ? 1 : 0)) {
                            writer.println(Class_Client.greeting);
                            pending = constants[3] != 0;
                        }

                        // If the server closes the stream before sending a line, readLine returns
                        // null and trim throws NullPointerException, which lands in connectError
                        // and shows the failure text.
                        String status = reader.readLine().trim();
                        // The accept text is built from a two-byte array (constants[5] is 1 << 1)
                        // and compared exactly with the trimmed status; any other status takes the
                        // else branch.
                        byte[] acceptBytes = new byte[constants[5]];
                        acceptBytes[constants[2]] = (byte) constants[2];
                        acceptBytes[constants[3]] = (byte) constants[4];
                        authenticated = status.equals(Class_Text.packBytesAsChars(acceptBytes));
                        String title;
                        String footer;
                        String catalogLine;
                        // Reply layout after an accepted status, read strictly in order: title, a
                        // decimal line count, that many body lines, footer, catalog line, item
                        // line. A count that does not parse throws NumberFormatException into
                        // connectError, and a count of zero or less leaves the body empty.
                        if (isNonZero(authenticated ? 1 : 0)) {
                            title = reader.readLine();
                            int lineCount = Integer.parseInt(reader.readLine());
                            StringBuffer body = new StringBuffer();
                            int line = constants[2];
                            while (!isAtLeast(line, lineCount)) {
                                // Each body line is followed by the same two-byte separator; for
                                // two lines the body is line1, separator, line2, separator, so a
                                // non-empty body always ends with the separator.
                                byte[] separatorBytes = new byte[constants[5]];
                                separatorBytes[constants[2]] = (byte) constants[2];
                                separatorBytes[constants[3]] = (byte) constants[17];
                                body.append(reader.readLine()).append(Class_Text.packBytesAsChars(separatorBytes));
                                ++line;
                            }

                            footer = reader.readLine();
                            // Title, body and footer are appended as three consecutive elements
                            // after whatever earlier accepted replies left there, so readers see
                            // them in that order.
                            Class_Results.results.addElement(title);
                            Class_Results.results.addElement(body.toString());
                            Class_Results.results.addElement(footer);
                            // The catalog line is read here but parsed only after the item line,
                            // so a bad catalog record cannot stop the items from being stored.
                            catalogLine = reader.readLine();
                            // Built from the same two table entries as the record separator below,
                            // so the item line and the catalog line are split on the same text.
                            byte[] listSeparatorBytes = new byte[constants[5]];
                            listSeparatorBytes[constants[2]] = (byte) constants[2];
                            listSeparatorBytes[constants[3]] = (byte) constants[41];
                            String[] entries = Class_Strings.split(reader.readLine(),
                                    Class_Text.packBytesAsChars(listSeparatorBytes));
                            int entry = constants[2];
                            while (!isAtLeast(entry, entries.length)) {
                                // Entries are trimmed before storage, so surrounding spaces around
                                // each separator are dropped.
                                items.addElement(entries[entry].trim());
                                ++entry;
                            }

                            // Cleared before the catalog parse, so the dialog reference is dropped
                            // even when parsing fails.
                            Class_Controller.dialog = null;

                            try {
                                byte[] recordSeparatorBytes = new byte[constants[5]];
                                recordSeparatorBytes[constants[2]] = (byte) constants[2];
                                recordSeparatorBytes[constants[3]] = (byte) constants[41];
                                String[] records = Class_Strings.split(catalogLine,
                                        Class_Text.packBytesAsChars(recordSeparatorBytes));
                                // The five arrays share one length, so index i in each describes
                                // record i; newIndexes just holds 0 to n-1, for example {0, 1, 2}
                                // for three records.
                                String[] newNames = new String[records.length];
                                String[] newLabels = new String[records.length];
                                short[] newSizes = new short[records.length];
                                byte[] newFlags = new byte[records.length];
                                int[] newIndexes = new int[records.length];
                                int index = constants[2];
                                while (!isAtLeast(index, records.length)) {
                                    String record = records[index].trim();
                                    byte[] fieldSeparatorBytes = new byte[constants[5]];
                                    fieldSeparatorBytes[constants[2]] = (byte) constants[2];
                                    fieldSeparatorBytes[constants[3]] = (byte) constants[42];
                                    // Each record is split into fields 0 to 3: name, label, size
                                    // and flag. A record with fewer than four fields throws on the
                                    // index access. A size outside the short range or a flag
                                    // outside the byte range throws on the parse. Either error
                                    // goes to parseError, and the catalog arrays are left as they
                                    // were.
                                    String[] fields = Class_Strings.split(record,
                                            Class_Text.packBytesAsChars(fieldSeparatorBytes));
                                    newNames[index] = fields[constants[2]];
                                    newLabels[index] = fields[constants[3]];
                                    newSizes[index] = Short.parseShort(fields[constants[5]]);
                                    newFlags[index] = Byte.parseByte(fields[constants[6]]);
                                    newIndexes[index] = index;
                                    ++index;
                                }
                                // All five arrays are replaced only after every record has parsed,
                                // followed in order by saving the items, deleting stored records,
                                // rebuilding screens and refreshing the renderer.
                                Class_Catalog.names = newNames;
                                Class_Catalog.labels = newLabels;
                                Class_Catalog.sizes = newSizes;
                                Class_Catalog.flags = newFlags;
                                Class_Catalog.indexes = newIndexes;

                                Class_Catalog.saveItems();
                                Class_Storage.deleteAllRecords();
                                Class_Controller.initScreens();
                                Class_Controller.renderer.refresh();
                                // This is the loop's only exit on success: when the assignment
                                // makes loaded false, the while test fails once the pass ends.
                                loaded = constants[2] != 0;
                                "".length();
                            } catch (Exception parseError) {
                                // Any exception from parsing or from the four follow-up calls
                                // shows a fixed text via showLoading with loaded unchanged. The
                                // next pass then reconnects without the greeting, because
                                // authenticated is already true, and a new accepted reply appends
                                // title, body, footer and items again.
                                byte[] errorBytes = new byte[constants[7]];
                                errorBytes[constants[2]] = (byte) constants[2];
                                errorBytes[constants[3]] = (byte) constants[43];
                                errorBytes[constants[5]] = (byte) constants[1];
                                errorBytes[constants[6]] = (byte) constants[44];
                                errorBytes[constants[8]] = (byte) constants[2];
                                errorBytes[constants[9]] = (byte) constants[45];
                                errorBytes[constants[11]] = (byte) constants[2];
                                errorBytes[constants[12]] = (byte) constants[46];
                                errorBytes[constants[14]] = (byte) constants[2];
                                errorBytes[constants[15]] = (byte) constants[47];
                                errorBytes[constants[17]] = (byte) constants[2];
                                errorBytes[constants[18]] = (byte) constants[48];
                                errorBytes[constants[20]] = (byte) constants[2];
                                errorBytes[constants[21]] = (byte) constants[49];
                                errorBytes[constants[23]] = (byte) constants[2];
                                errorBytes[constants[24]] = (byte) constants[50];
                                errorBytes[constants[25]] = (byte) constants[2];
                                errorBytes[constants[26]] = (byte) constants[46];
                                errorBytes[constants[27]] = (byte) constants[2];
                                errorBytes[constants[28]] = (byte) constants[50];
                                errorBytes[constants[0]] = (byte) constants[2];
                                errorBytes[constants[30]] = (byte) constants[49];
                                errorBytes[constants[32]] = (byte) constants[2];
                                errorBytes[constants[33]] = (byte) constants[51];
                                errorBytes[constants[34]] = (byte) constants[2];
                                errorBytes[constants[35]] = (byte) constants[52];
                                errorBytes[constants[36]] = (byte) constants[2];
                                errorBytes[constants[37]] = (byte) constants[46];
                                errorBytes[constants[38]] = (byte) constants[2];
                                errorBytes[constants[39]] = (byte) constants[53];
                                errorBytes[constants[1]] = (byte) constants[2];
                                errorBytes[constants[54]] = (byte) constants[55];
                                errorBytes[constants[46]] = (byte) constants[2];
                                errorBytes[constants[56]] = (byte) constants[57];
                                errorBytes[constants[58]] = (byte) constants[2];
                                errorBytes[constants[59]] = (byte) constants[52];
                                errorBytes[constants[60]] = (byte) constants[2];
                                errorBytes[constants[61]] = (byte) constants[46];
                                errorBytes[constants[62]] = (byte) constants[2];
                                errorBytes[constants[63]] = (byte) constants[53];
                                errorBytes[constants[64]] = (byte) constants[2];
                                errorBytes[constants[65]] = (byte) constants[66];
                                errorBytes[constants[67]] = (byte) constants[2];
                                errorBytes[constants[68]] = (byte) constants[69];
                                errorBytes[constants[41]] = (byte) constants[2];
                                errorBytes[constants[70]] = (byte) constants[71];
                                errorBytes[constants[13]] = (byte) constants[2];
                                errorBytes[constants[72]] = (byte) constants[66];
                                errorBytes[constants[73]] = (byte) constants[2];
                                errorBytes[constants[4]] = (byte) constants[69];
                                Class_Controller.showLoading(Class_Text.packBytesAsChars(errorBytes));
                            }
                        } else {
                            // On a rejected status the next line is shown as the message;
                            // authenticated is now false, so the next pass sends the greeting
                            // again.
                            title = reader.readLine();
                            Class_Controller.showLoading(title);
                        }
                    } catch (Exception connectError) {
                        // Reached by any exception from opening the socket, the status and body
                        // reads, or the item split. It prints a stack trace and shows a fixed
                        // failure text, and because loaded is untouched, the loop retries after
                        // the next sleep.
                        connectError.printStackTrace();
                        byte[] failureBytes = new byte[constants[29]];
                        failureBytes[constants[2]] = (byte) constants[2];
                        failureBytes[constants[3]] = (byte) constants[74];
                        failureBytes[constants[5]] = (byte) constants[2];
                        failureBytes[constants[6]] = (byte) constants[52];
                        failureBytes[constants[8]] = (byte) constants[2];
                        failureBytes[constants[9]] = (byte) constants[75];
                        failureBytes[constants[11]] = (byte) constants[2];
                        failureBytes[constants[12]] = (byte) constants[51];
                        failureBytes[constants[14]] = (byte) constants[2];
                        failureBytes[constants[15]] = (byte) constants[76];
                        failureBytes[constants[17]] = (byte) constants[2];
                        failureBytes[constants[18]] = (byte) constants[46];
                        failureBytes[constants[20]] = (byte) constants[2];
                        failureBytes[constants[21]] = (byte) constants[77];
                        failureBytes[constants[23]] = (byte) constants[2];
                        failureBytes[constants[24]] = (byte) constants[52];
                        failureBytes[constants[25]] = (byte) constants[1];
                        failureBytes[constants[26]] = (byte) constants[78];
                        failureBytes[constants[27]] = (byte) constants[2];
                        failureBytes[constants[28]] = (byte) constants[46];
                        failureBytes[constants[0]] = (byte) constants[2];
                        failureBytes[constants[30]] = (byte) constants[79];
                        failureBytes[constants[32]] = (byte) constants[1];
                        failureBytes[constants[33]] = (byte) constants[80];
                        failureBytes[constants[34]] = (byte) constants[2];
                        failureBytes[constants[35]] = (byte) constants[77];
                        failureBytes[constants[36]] = (byte) constants[2];
                        failureBytes[constants[37]] = (byte) constants[46];
                        failureBytes[constants[38]] = (byte) constants[2];
                        failureBytes[constants[39]] = (byte) constants[51];
                        failureBytes[constants[1]] = (byte) constants[1];
                        failureBytes[constants[54]] = (byte) constants[81];
                        failureBytes[constants[46]] = (byte) constants[2];
                        failureBytes[constants[56]] = (byte) constants[45];
                        failureBytes[constants[58]] = (byte) constants[2];
                        failureBytes[constants[59]] = (byte) constants[46];
                        failureBytes[constants[60]] = (byte) constants[2];
                        failureBytes[constants[61]] = (byte) constants[77];
                        failureBytes[constants[62]] = (byte) constants[1];
                        failureBytes[constants[63]] = (byte) constants[82];
                        failureBytes[constants[64]] = (byte) constants[2];
                        failureBytes[constants[65]] = (byte) constants[45];
                        failureBytes[constants[67]] = (byte) constants[2];
                        failureBytes[constants[68]] = (byte) constants[46];
                        failureBytes[constants[41]] = (byte) constants[2];
                        failureBytes[constants[70]] = (byte) constants[53];
                        failureBytes[constants[13]] = (byte) constants[2];
                        failureBytes[constants[72]] = (byte) constants[66];
                        failureBytes[constants[73]] = (byte) constants[2];
                        failureBytes[constants[4]] = (byte) constants[69];
                        failureBytes[constants[7]] = (byte) constants[2];
                        failureBytes[constants[10]] = (byte) constants[71];
                        failureBytes[constants[83]] = (byte) constants[2];
                        failureBytes[constants[16]] = (byte) constants[66];
                        failureBytes[constants[19]] = (byte) constants[2];
                        failureBytes[constants[22]] = (byte) constants[69];
                        Class_Controller.showLoading(Class_Text.packBytesAsChars(failureBytes));
                    }
                } catch (Exception ignored) {
                }

                "".length();
            }

        } catch (Throwable thrown) {
            // rethrow lets any Throwable leave this method without a throws clause or a wrapper.
            throw rethrow(thrown);
        }
    }

    /**
     * Inclusive bound, so the loops above run while the counter is below the limit; a limit of 0
     * runs no iteration.
     */
    private static boolean isAtLeast(int value, int limit) {
        return value >= limit;
    }

    /**
     * Called with flag ? 1 : 0, so isNonZero returns the flag itself.
     */
    private static boolean isNonZero(int value) {
        return value != 0;
    }

    /**
     * Called with flag ? 1 : 0, so isZero returns the negated flag.
     */
    private static boolean isZero(int value) {
        return value == 0;
    }

    /**
     * T is inferred as RuntimeException at the call site, so the compiler accepts the throw; at
     * run time the cast is erased and the original Throwable, checked or not, propagates
     * unchanged. The return type lets callers write throw rethrow(t) so the path visibly ends.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Resets the four flags and lists and drops the table. cinitclone must run again before the
     * one-argument constructor or connectAndSync, since both index constants.
     */
    public static void clears() {
        loaded = false;
        authenticated = false;
        items = null;
        pending = false;
        constants = null;
    }

    /**
     * Called from the static initializer; calling it again rebuilds the same table and replaces
     * items with a new empty list.
     */
    public static void cinitclone() {
        initConstants();
        items = new Class_ItemList();
    }

    /**
     * Every entry is a fixed expression, so each run yields the same table. A few entries follow
     * directly from string lengths: constants[3] is 1, constants[5] is 2, constants[6] is 3 and
     * constants[14] is 1 << 3. The others come from xor and shift arithmetic.
     */
    private static void initConstants() {
        constants = new int[84];
        constants[0] = ((8 ^ 0x19) << (" ".length() << " ".length()) ^ (0xcb ^ 0x8a)) << (" ".length() << " ".length());
        constants[1] = ("   ".length() << (" ".length() << " ".length()) ^ "   ".length()) << " ".length();
        constants[2] = (0x44 ^ 0x49) & ~(0x94 ^ 0x99);
        constants[3] = " ".length();
        constants[4] = 0xb0 ^ 0xa7 ^ (0x46 ^ 0x55) << " ".length();
        constants[5] = " ".length() << " ".length();
        constants[6] = "   ".length();
        constants[7] = ("   ".length() << (" ".length() << " ".length()) ^ (0x27 ^ 0x32)) << " ".length();
        constants[8] = " ".length() << (" ".length() << " ".length());
        constants[9] = 0xfb ^ 0x82 ^ (0x1a ^ 5) << (" ".length() << " ".length());
        constants[10] = 0x47 ^ 0x68 ^ (0x37 ^ 0x30) << (" ".length() << " ".length());
        constants[11] = "   ".length() << " ".length();
        constants[12] = 0x7e ^ 0x79;
        constants[13] = (0x87 ^ 0x90) << " ".length();
        constants[14] = " ".length() << "   ".length();
        constants[15] = 0x9f ^ 0x96;
        // Java gives + and << precedence over ^, so the sum and the shifted term are evaluated
        // first and then xored.
        constants[16] = 33 + 6 - -59 + 61 ^ (0xc8 ^ 0x9d) << " ".length();
        constants[17] = (0xc1 ^ 0xc4) << " ".length();
        constants[18] = (0x25 ^ 0xa) << " ".length() ^ (0x4d ^ 0x18);
        constants[19] = (129 + 136 - 106 + 10 ^ (6 ^ 0x5f) << " ".length()) << " ".length();
        constants[20] = "   ".length() << (" ".length() << " ".length());
        constants[21] = 0x10 ^ 0x1d;
        constants[22] = 0x82 ^ 0xa3 ^ (0x5c ^ 0x57) << " ".length();
        constants[23] = ((0x57 ^ 0x5c) << (" ".length() << " ".length()) ^ (7 ^ 0x2c)) << " ".length();
        constants[24] = 0xe5 ^ 0xa2 ^ (0x68 ^ 0x61) << "   ".length();
        constants[25] = " ".length() << (" ".length() << (" ".length() << " ".length()));
        constants[26] = (0x5e ^ 0x55) << (" ".length() << " ".length()) ^ (6 ^ 0x3b);
        constants[27] = ("   ".length() << "   ".length() ^ (0x46 ^ 0x57)) << " ".length();
        constants[28] = (2 ^ 0x1f) << (" ".length() << " ".length()) ^ (0x69 ^ 0xe);
        constants[29] = (0xa ^ 0xd) << "   ".length();
        constants[30] = 0x6b ^ 0xc ^ (0x20 ^ 0x19) << " ".length();
        constants[31] = 0x41 ^ 0x78;
        constants[32] = (0xaa ^ 0xb7 ^ (0x79 ^ 0x72) << " ".length()) << " ".length();
        constants[33] = 0x58 ^ 0x4f;
        constants[34] = "   ".length() << "   ".length();
        constants[35] = 0xda ^ 0xc3;
        constants[36] = ((0xa6 ^ 0x97) << " ".length() ^ (0x6c ^ 3)) << " ".length();
        constants[37] = 0xaa ^ 0xb1;
        constants[38] = ((0x3a ^ 0x35) << " ".length() ^ (0x6b ^ 0x72)) << (" ".length() << " ".length());
        constants[39] = (0xa8 ^ 0xb7) << " ".length() ^ (0xa1 ^ 0x82);
        // Here + binds tighter than <<, so the whole sum is computed and then shifted left by one;
        // the result is read only as the socket port.
        constants[40] = 799 + 3199 - 1927 + 1262 << " ".length();
        constants[41] = (0xb5 ^ 0xbe) << (" ".length() << " ".length());
        constants[42] = (0x72 ^ 0x77 ^ "   ".length() << "   ".length()) << " ".length();
        constants[43] = (0x30 ^ 0xd ^ (0x63 ^ 0x74) << " ".length()) << (" ".length() << " ".length());
        // Negative entries like this one are only used as byte values; the (byte) cast keeps their
        // low eight bits.
        constants[44] = -((0x7e ^ 0x67) << " ".length() ^ (0x62 ^ 0x79));
        constants[45] = 3 ^ 0x6a;
        constants[46] = " ".length() << ((0x5a ^ 1) << " ".length() ^ 55 + 178 - 231 + 177);
        constants[47] = (0x7a ^ 0x61) << (" ".length() << " ".length());
        constants[48] = 0x3c ^ 0x53;
        constants[49] = 0x14 ^ 0x77 ^ " ".length() << " ".length();
        constants[50] = (0x25 ^ 0x3c) << (" ".length() << " ".length());
        constants[51] = (0xc ^ 0x3b) << " ".length();
        constants[52] = (0x8e ^ 0x83) << "   ".length();
        constants[53] = 0x5d ^ 0x2e;
        constants[54] = (0x51 ^ 0x6c) << " ".length() ^ (0xdd ^ 0xb8);
        constants[55] = -((0xec ^ 0xa3) << " ".length() ^ 101 + 30 - 41 + 39);
        constants[56] = 0x5e ^ 0x4d ^ (9 ^ 0x10) << " ".length();
        constants[57] = 0xb ^ 0x68;
        constants[58] = (0x73 ^ 2 ^ "   ".length() << (0x6f ^ 0x6a)) << " ".length();
        constants[59] = 0x20 ^ 0x57 ^ (0xbc ^ 0xa9) << (" ".length() << " ".length());
        constants[60] = (104 + 45 - 80 + 86 ^ (0xd6 ^ 0x9f) << " ".length()) << (" ".length() << " ".length());
        constants[61] = 0x4c ^ 0x69;
        constants[62] = (0x7c ^ 0x6f) << " ".length();
        constants[63] = 0x1a ^ 0x3d;
        constants[64] = (0x21 ^ 0x48 ^ (0x1e ^ 5) << (" ".length() << " ".length())) << "   ".length();
        constants[65] = 0x72 ^ 0x5b;
        constants[66] = 0x11 ^ 0x74;
        constants[67] = (0x5c ^ 0x49) << " ".length();
        constants[68] = 0x1d ^ 0x36;
        constants[69] = (0xfb ^ 0xc2) << " ".length();
        constants[70] = 0x58 ^ 0x75;
        constants[71] = (0x5b ^ 0x4c ^ (0x4e ^ 0x45) << (" ".length() << " ".length())) << " ".length();
        constants[72] = (0x69 ^ 0x6e) << " ".length() ^ (0x31 ^ 0x10);
        constants[73] = "   ".length() << (" ".length() << (" ".length() << " ".length()));
        constants[74] = 0xde ^ 0xc3 ^ (0x55 ^ 0x7e) << " ".length();
        constants[75] = -(0x8b ^ 0x87);
        constants[76] = (0x6d ^ 0x5c) << (" ".length() << " ".length()) ^ 121 + 78 - 166 + 130;
        constants[77] = ((0x97 ^ 0x82) << " ".length() ^ (0x79 ^ 0x4e)) << (" ".length() << " ".length());
        constants[78] = -((0xf4 ^ 0xb9) << " ".length() ^ 37 + 134 - 104 + 100);
        constants[79] = 0x15 ^ 0x7e;
        constants[80] = -((0xf2 ^ 0x8b) << " ".length() ^ 148 + 71 - 95 + 55);
        constants[81] = -(0x15 ^ 0x3a);
        constants[82] = -(0x10 ^ 0x35);
        // This entry is read in one place only, as an index into the failure-text array.
        constants[83] = (0xa2 ^ 0xaf) << (" ".length() << " ".length());
    }
}
