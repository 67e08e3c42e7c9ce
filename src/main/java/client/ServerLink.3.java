/*
 * Runs a background poll against one server. A pass waits, opens a socket through SocketOpener,
 * sends the registration line until the server accepts it, and reads a fixed sequence of reply
 * lines. An accepted reply fills MessageStore.messages and the input list, then parses a record
 * line into the five Catalog arrays and rebuilds the screens; a rejected reply or a failure is
 * reported through MainController.showStatus. All state is static and shared: running gates the
 * loop, hello and sayHello track registration, and constants supplies the sizes, indexes and byte
 * values that pollLoop reads on every pass.
 */
package client;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

import javax.microedition.lcdui.Image;

public final class ServerLink {

    /**
     * Built by initConstants and read throughout pollLoop for array lengths, index positions, byte
     * values, the socket's second argument and the writer flag. clears() sets it to null, so
     * cinitclone has to run again before pollLoop can use it.
     */
    private static int[] constants;
    /**
     * Set once the registration line has been written. While it is clear, a pass calls
     * MainController.showDefault before it sleeps.
     */
    public static boolean sayHello;
    public Image image;
    public long time;
    /**
     * Holds whether the last reply's first line matched the expected token. While it is set, the
     * registration line is not sent again; a rejected reply clears it, so the next pass registers
     * again.
     */
    public static boolean hello;
    /**
     * Loop condition of pollLoop. It is tested only at the top of a pass, so a change made during
     * a pass takes effect on the next test. Nothing in this class sets it true, so the caller does
     * that before calling pollLoop.
     */
    public static boolean running;
    /**
     * Receives the trimmed entries from each accepted reply. pollLoop only appends to it, so
     * entries from several accepted passes accumulate until cinitclone replaces the list or
     * clears() nulls it.
     */
    public static EntryList input;

    /**
     * Resets every static field. It leaves input and constants null, so a later pollLoop needs
     * cinitclone first.
     */
    public static void clears() {
        running = false;
        sayHello = false;
        hello = false;
        input = null;
        constants = null;
    }

    /**
     * The cast to the type variable is unchecked and erased, so the throwable passes through
     * unchanged. At the call site T is inferred as RuntimeException, which lets a checked
     * exception escape without a throws clause. The declared return type lets callers write "throw
     * rethrow(t)" so the compiler sees the statement end there.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T {
        throw (T) t;
    }

    /**
     * Allocates a fresh table of 84 entries and fills every slot from fixed integer expressions
     * built on string lengths, XOR and shifts. It reads no input, so repeated calls produce the
     * same table.
     */
    private static void initConstants() {
        constants = new int[84];
        constants[0] = (0x71 ^ 0x7e) << " ".length();
        constants[1] = ((0x1d ^ 0x1a) << " ".length() ^ (0xdd ^ 0xc2)) << (" ".length() << " ".length()) & (((0xd1 ^ 0xc0) << (" ".length() << " ".length()) ^ (0x1c ^ 0x49)) << (" ".length() << " ".length()) ^ -" ".length());
        constants[2] = " ".length();
        constants[3] = (0xf2 ^ 0xc3);
        constants[4] = " ".length() << " ".length();
        constants[5] = "   ".length();
        constants[6] = (0x17 ^ 0xe) << " ".length();
        constants[7] = " ".length() << (" ".length() << " ".length());
        constants[8] = (0x88 ^ 0x8d);
        constants[9] = (0x2d ^ 0x26) << (" ".length() << " ".length()) ^ (0xb4 ^ 0xab);
        constants[10] = "   ".length() << " ".length();
        constants[11] = (0xed ^ 0xa0 ^ (0x5c ^ 0x79) << " ".length());
        constants[12] = ((0xbe ^ 0x97) << " ".length() ^ (8 ^ 0x4d)) << " ".length();
        constants[13] = " ".length() << "   ".length();
        constants[14] = (0x28 ^ 0x21);
        constants[15] = (0x22 ^ 0x17);
        constants[16] = (0x74 ^ 0x73 ^ " ".length() << " ".length()) << " ".length();
        constants[17] = (79 + 48 - -68 + 12 ^ (0x42 ^ 0x73) << (" ".length() << " ".length()));
        constants[18] = (0x3b ^ 0x20) << " ".length();
        constants[19] = "   ".length() << (" ".length() << " ".length());
        constants[20] = (59 + 46 - 5 + 107 ^ (0xa3 ^ 0xc2) << " ".length());
        constants[21] = (0xf6 ^ 0xc1);
        constants[22] = (102 + 29 - 0 + 14 ^ (0xfe ^ 0xb5) << " ".length()) << " ".length();
        constants[23] = (0x52 ^ 0x5d);
        constants[24] = " ".length() << (" ".length() << (" ".length() << " ".length()));
        constants[25] = (0x5c ^ 0xf) << " ".length() ^ (44 + 147 - 19 + 11);
        constants[26] = (0xb8 ^ 0xb1) << " ".length();
        constants[27] = (0x7b ^ 0x68);
        constants[28] = (0x94 ^ 0x93) << "   ".length();
        constants[29] = (0x86 ^ 0x83) << (" ".length() << " ".length());
        constants[30] = (0x1a ^ 0x23 ^ (0x8e ^ 0x85) << (" ".length() << " ".length()));
        constants[31] = (0x6d ^ 0x54);
        constants[32] = (0x49 ^ 0x12 ^ (0x6d ^ 0x68) << (" ".length() << (" ".length() << " ".length()))) << " ".length();
        constants[33] = (0x51 ^ 0x46);
        constants[34] = "   ".length() << "   ".length();
        constants[35] = (0x55 ^ 0x44) << " ".length() ^ (0x2e ^ 0x15);
        constants[36] = (0x49 ^ 0x44) << " ".length();
        constants[37] = (0x2c ^ 0x37);
        constants[38] = ("   ".length() ^ " ".length() << (" ".length() << " ".length())) << (" ".length() << " ".length());
        constants[39] = (0x1d ^ 0);
        constants[40] = (243 + 0 - 50 + 114 << (" ".length() << " ".length())) + (308 + 172 - -717 + 714) - ((0x6c ^ 0x5d) << (0x9e ^ 0x9b)) + (497 + 328 - 631 + 687 << " ".length()) << " ".length();
        constants[41] = (0xad ^ 0xa6) << (" ".length() << " ".length());
        constants[42] = (0x66 ^ 0x7b) << " ".length();
        constants[43] = (0x6d ^ 0x52 ^ (0xa5 ^ 0xae) << (" ".length() << " ".length())) << (" ".length() << " ".length());
        constants[44] = -(6 ^ 0x2f);
        constants[45] = (0x71 ^ 0x38 ^ " ".length() << (5 ^ 0));
        constants[46] = " ".length() << (0xa2 ^ 0xa7);
        constants[47] = ((0x79 ^ 0x52 ^ "   ".length() << (" ".length() << (" ".length() << " ".length()))) << (" ".length() << " ".length()));
        constants[48] = " ".length() << "   ".length() ^ (0xe6 ^ 0x81);
        constants[49] = (0xc8 ^ 0xa9);
        constants[50] = (143 + 178 - 310 + 172 ^ (0x1f ^ 0x48) << " ".length()) << (" ".length() << " ".length());
        constants[51] = (0x6e ^ 0x59) << " ".length();
        constants[52] = (40 + 38 - -63 + 24 ^ (0x4c ^ 0x59) << "   ".length()) << "   ".length();
        constants[53] = (0x54 ^ 0x11 ^ (0xa2 ^ 0xb9) << " ".length());
        constants[54] = (0x43 ^ 0x5c);
        constants[55] = -(0x21 ^ 0x3e);
        constants[56] = (0xbc ^ 0x9d);
        constants[57] = (0x69 ^ 0x20 ^ (0x41 ^ 0x54) << " ".length());
        constants[58] = (0x3d ^ 0x2c) << " ".length();
        constants[59] = (" ".length() << ("   ".length() << " ".length()) ^ (0x5b ^ 0x38));
        constants[60] = (54 + 85 - 16 + 36 ^ (0x5e ^ 0x15) << " ".length()) << (" ".length() << " ".length());
        constants[61] = (0x44 ^ 5) << " ".length() ^ (52 + 6 - -106 + 3);
        constants[62] = (0x28 ^ 0x3b) << " ".length();
        constants[63] = (0x4c ^ 0x6b);
        constants[64] = (0xeb ^ 0xac ^ (0xe3 ^ 0xc2) << " ".length()) << "   ".length();
        constants[65] = (0x83 ^ 0xba ^ " ".length() << (" ".length() << (" ".length() << " ".length())));
        constants[66] = (9 ^ 0x6c);
        constants[67] = (63 + 54 - 17 + 89 ^ (0xd2 ^ 0xc7) << "   ".length()) << " ".length();
        constants[68] = (0xad ^ 0x9e) << " ".length() ^ (0xfb ^ 0xb6);
        constants[69] = (0xb6 ^ 0x8f) << " ".length();
        constants[70] = (0xa2 ^ 0x8f);
        constants[71] = (0x2a ^ 0x11) << " ".length();
        constants[72] = (0xb5 ^ 0x9a);
        constants[73] = ("   ".length() << (" ".length() << (" ".length() << " ".length())));
        constants[74] = (26 + 34 - -23 + 116 ^ (8 ^ 0x2b) << (" ".length() << " ".length()));
        constants[75] = -((0x93 ^ 0xba) << " ".length() ^ (0x92 ^ 0xbd) << " ".length());
        constants[76] = (119 + 93 - 62 + 65 ^ (0xab ^ 0xa0) << (" ".length() << (" ".length() << " ".length())));
        constants[77] = (0x65 ^ 0x22 ^ (0xa2 ^ 0x8f) << " ".length()) << (" ".length() << " ".length());
        constants[78] = -((2 ^ 0xf) << (" ".length() << " ".length()) ^ (0xa5 ^ 0xac));
        constants[79] = (0xa4 ^ 0xa1) << (" ".length() << " ".length()) ^ (98 + 95 - 108 + 42);
        constants[80] = -((0x35 ^ 0x30) << "   ".length() ^ (0xfd ^ 0x94));
        constants[81] = -((0x87 ^ 0xa6) << (" ".length() << " ".length()) ^ (145 + 46 - 52 + 32));
        constants[82] = -(142 + 111 - 226 + 140 ^ (0x61 ^ 0x20) << " ".length());
        constants[83] = ((0xcf ^ 0xc6) << "   ".length() ^ (0x31 ^ 0x74)) << (" ".length() << " ".length());
    }

    static {
        Static.regClass(180);
        // Builds the table and the input list while the class loads, so pollLoop can run without
        // an explicit setup call.
        cinitclone();
    }

    /**
     * Replaces the table and installs a new, empty EntryList, dropping any entries gathered
     * earlier. It is public so state can be rebuilt after clears().
     */
    public static void cinitclone() {
        initConstants();
        input = new EntryList();
    }

    /**
     * True once n has reached n2. The loops below test its negation, so their bodies run for n
     * below n2, and a bound of zero or less runs none.
     */
    private static boolean reached(int n, int n2) {
        return n >= n2;
    }

    /**
     * Compares references, not contents. pollLoop uses it to avoid adding a throwable as
     * suppressed to itself.
     */
    private static boolean differs(Object a1, Object a2) {
        return a1 != a2;
    }

    private static boolean isNotNull(Object a) {
        return a != null;
    }

    private static boolean isNull(Object a1) {
        return a1 == null;
    }

    /**
     * The loops and flags pass booleans in as 1 or 0, so a set flag gives true here.
     */
    private static boolean isSet(int n) {
        return n != 0;
    }

    /**
     * With the same encoding, a false flag gives true here.
     */
    private static boolean isClear(int n) {
        return n == 0;
    }

    // Keeps contacting the server until its data has been loaded successfully.
    public static void pollLoop() {
        try {
            // Runs a pass only while running is true.
            while (!isClear(running ? 1 : 0)) {
                try {
                    // Until the registration line has gone out, a pass first returns the display
                    // to its default screen.
                    if (isClear(sayHello ? 1 : 0)) {
                        MainController.showDefault();
                    }
                    // The wait comes before every connection attempt, the first one included,
                    // which spaces retries out. An InterruptedException thrown here is caught by
                    // the handler at the bottom of the loop, and the loop goes on.
                    Thread.sleep(3120L);
                    // Assembles the server address from table values. TextCodec.decodeBytePairs
                    // turns it into the string passed to SocketOpener.open.
                    final byte[] array = new byte[constants[0]];
                    array[constants[1]] = (byte) constants[1];
                    array[constants[2]] = (byte) constants[3];
                    array[constants[4]] = (byte) constants[1];
                    array[constants[5]] = (byte) constants[6];
                    array[constants[7]] = (byte) constants[1];
                    array[constants[8]] = (byte) constants[9];
                    array[constants[10]] = (byte) constants[1];
                    array[constants[11]] = (byte) constants[12];
                    array[constants[13]] = (byte) constants[1];
                    array[constants[14]] = (byte) constants[15];
                    array[constants[16]] = (byte) constants[1];
                    array[constants[17]] = (byte) constants[18];
                    array[constants[19]] = (byte) constants[1];
                    array[constants[20]] = (byte) constants[21];
                    array[constants[22]] = (byte) constants[1];
                    array[constants[23]] = (byte) constants[12];
                    array[constants[24]] = (byte) constants[1];
                    array[constants[25]] = (byte) constants[21];
                    array[constants[26]] = (byte) constants[1];
                    array[constants[27]] = (byte) constants[28];
                    array[constants[29]] = (byte) constants[1];
                    array[constants[30]] = (byte) constants[31];
                    array[constants[32]] = (byte) constants[1];
                    array[constants[33]] = (byte) constants[12];
                    array[constants[34]] = (byte) constants[1];
                    array[constants[35]] = (byte) constants[6];
                    array[constants[36]] = (byte) constants[1];
                    array[constants[37]] = (byte) constants[9];
                    array[constants[38]] = (byte) constants[1];
                    array[constants[39]] = (byte) constants[3];
                    final String decodeBytePairs = TextCodec.decodeBytePairs(array);
                    // Second argument to SocketOpener.open, read from the table rather than
                    // written inline.
                    final int constant = constants[40];
                    try {
                        // Tracks the first failure so that a later failure while closing the
                        // socket can be attached to it as suppressed, the way try-with-resources
                        // does.
                        Throwable t = null;
                        try {
                            final Socket socket = SocketOpener.open(decodeBytePairs, constant);
                            try {
                                final OutputStream outputStream = socket.getOutputStream();
                                // The boolean is the autoflush flag. With autoflush on, println
                                // sends the registration line before the reply is read; with it
                                // off, the line stays buffered.
                                final PrintWriter printWriter = new PrintWriter(new OutputStreamWriter(outputStream, StandardCharsets.UTF_8), constants[2] != 0);
                                final InputStream inputStream = socket.getInputStream();
                                final BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.UTF_8));
                                // Registers only until the server has accepted once, then marks
                                // that the line was sent.
                                if (isClear(ServerLink.hello ? 1 : 0)) {
                                    printWriter.println(Registration.registr);
                                    ServerLink.sayHello = (constants[2] != 0);
                                }
                                // readLine returns null when the server closes the stream; trim
                                // then throws NullPointerException. That exception closes the
                                // socket and reaches the outer handler, which shows the connection
                                // status text.
                                final String trim = bufferedReader.readLine().trim();
                                final byte[] array2 = new byte[constants[4]];
                                array2[constants[1]] = (byte) constants[1];
                                array2[constants[2]] = (byte) constants[3];
                                // A mismatch leaves hello false, and the else branch shows the
                                // next reply line as the status.
                                ServerLink.hello = trim.equals(TextCodec.decodeBytePairs(array2));
                                if (isSet(ServerLink.hello ? 1 : 0)) {
                                    // After acceptance the reply has this order: a first line, a
                                    // count line, that many body lines, a closing line, the record
                                    // line, then the entry line.
                                    final String line = bufferedReader.readLine();
                                    // A count that is not a number throws NumberFormatException
                                    // and goes to the outer handler. A count of zero or less gives
                                    // an empty body.
                                    final int lineCount = Integer.parseInt(bufferedReader.readLine());
                                    final StringBuffer text = new StringBuffer();
                                    for (int n = constants[1]; !reached(n, lineCount); ++n) {
                                        // Each body line is followed by a decoded suffix, so the
                                        // joined text ends with that suffix. A null line is
                                        // appended as the text "null".
                                        final StringBuffer appended = text.append(bufferedReader.readLine());
                                        final byte[] suffixBytes = new byte[constants[4]];
                                        suffixBytes[constants[1]] = (byte) constants[1];
                                        suffixBytes[constants[2]] = (byte) constants[16];
                                        appended.append(TextCodec.decodeBytePairs(suffixBytes));
                                    }
                                    final String line2 = bufferedReader.readLine();
                                    // These three elements are added in reply order, with the
                                    // joined body in the middle. They stay even if the record
                                    // parsing below fails.
                                    MessageStore.messages.addElement(line);
                                    MessageStore.messages.addElement(text.toString());
                                    MessageStore.messages.addElement(line2);
                                    final String line3 = bufferedReader.readLine();
                                    final String line4 = bufferedReader.readLine();
                                    final byte[] delimiterBytes = new byte[constants[4]];
                                    delimiterBytes[constants[1]] = (byte) constants[1];
                                    delimiterBytes[constants[2]] = (byte) constants[41];
                                    // The entry line is split on a decoded delimiter, and each
                                    // piece is trimmed before it is appended to input. A null
                                    // entry line makes the split or the trim fail, and that
                                    // failure goes to the outer handler.
                                    final String[] entries = StringUtils.split(line4, TextCodec.decodeBytePairs(delimiterBytes));
                                    for (int n2 = constants[1]; !reached(n2, entries.length); ++n2) {
                                        ServerLink.input.addElement(entries[n2].trim());
                                    }
                                    // Clears the overlay before the catalog is rebuilt. This
                                    // happens even if parsing then fails.
                                    MainController.overlay = null;
                                    try {
                                        final byte[] recordDelimiterBytes = new byte[constants[4]];
                                        recordDelimiterBytes[constants[1]] = (byte) constants[1];
                                        recordDelimiterBytes[constants[2]] = (byte) constants[41];
                                        // Records are split with the same delimiter as the entry
                                        // line; their fields use a different one.
                                        final String[] records = StringUtils.split(line3, TextCodec.decodeBytePairs(recordDelimiterBytes));
                                        // All five arrays share the record count and are assigned
                                        // only once every record has parsed. If parsing fails
                                        // partway, the old ones stay and the steps after the loop
                                        // are skipped.
                                        String[] newNames = new String[records.length];
                                        String[] newLabels = new String[records.length];
                                        short[] newSizes = new short[records.length];
                                        byte[] newFlags = new byte[records.length];
                                        int[] newPos = new int[records.length];
                                        for (int n3 = constants[1]; !reached(n3, records.length); ++n3) {
                                            final String record = records[n3].trim();
                                            final byte[] fieldDelimiterBytes = new byte[constants[4]];
                                            fieldDelimiterBytes[constants[1]] = (byte) constants[1];
                                            fieldDelimiterBytes[constants[2]] = (byte) constants[42];
                                            // Each record needs fields at four table-given
                                            // positions. A record with too few fields throws
                                            // ArrayIndexOutOfBoundsException. A size outside the
                                            // short range throws NumberFormatException: for
                                            // example, 40000 is above 32767. The flag must fit a
                                            // byte, -128 to 127. Any of these leaves the Catalog
                                            // arrays as they were.
                                            final String[] fields = StringUtils.split(record, TextCodec.decodeBytePairs(fieldDelimiterBytes));
                                            newNames[n3] = fields[constants[1]];
                                            newLabels[n3] = fields[constants[2]];
                                            newSizes[n3] = Short.parseShort(fields[constants[4]]);
                                            newFlags[n3] = Byte.parseByte(fields[constants[5]]);
                                            // Starts each position in record order, so record 3
                                            // gets position 3.
                                            newPos[n3] = n3;
                                        }
                                        Catalog.names = newNames;
                                        Catalog.labels = newLabels;
                                        Catalog.sizes = newSizes;
                                        Catalog.flags = newFlags;
                                        Catalog.pos = newPos;
                                        // These follow-up calls run only after all five arrays
                                        // have been replaced. An exception from any of them falls
                                        // into the handler below as well.
                                        Catalog.saveIndex();
                                        StoreManager.clearStores();
                                        MainController.initScreens();
                                        MainController.resourceLoader.refresh();
                                        // Set from a table entry compared with zero. The loop test
                                        // reads this flag, so it decides whether another pass
                                        // runs.
                                        ServerLink.running = (constants[1] != 0);
                                    } catch (Exception ex) {
                                        // Shows a decoded status text when parsing or the
                                        // follow-up calls fail. running is left as it was, and
                                        // hello stays set, so the next pass does not register
                                        // again.
                                        final byte[] array3 = new byte[constants[6]];
                                        array3[constants[1]] = (byte) constants[1];
                                        array3[constants[2]] = (byte) constants[43];
                                        array3[constants[4]] = (byte) constants[0];
                                        array3[constants[5]] = (byte) constants[44];
                                        array3[constants[7]] = (byte) constants[1];
                                        array3[constants[8]] = (byte) constants[45];
                                        array3[constants[10]] = (byte) constants[1];
                                        array3[constants[11]] = (byte) constants[46];
                                        array3[constants[13]] = (byte) constants[1];
                                        array3[constants[14]] = (byte) constants[47];
                                        array3[constants[16]] = (byte) constants[1];
                                        array3[constants[17]] = (byte) constants[48];
                                        array3[constants[19]] = (byte) constants[1];
                                        array3[constants[20]] = (byte) constants[49];
                                        array3[constants[22]] = (byte) constants[1];
                                        array3[constants[23]] = (byte) constants[50];
                                        array3[constants[24]] = (byte) constants[1];
                                        array3[constants[25]] = (byte) constants[46];
                                        array3[constants[26]] = (byte) constants[1];
                                        array3[constants[27]] = (byte) constants[50];
                                        array3[constants[29]] = (byte) constants[1];
                                        array3[constants[30]] = (byte) constants[49];
                                        array3[constants[32]] = (byte) constants[1];
                                        array3[constants[33]] = (byte) constants[51];
                                        array3[constants[34]] = (byte) constants[1];
                                        array3[constants[35]] = (byte) constants[52];
                                        array3[constants[36]] = (byte) constants[1];
                                        array3[constants[37]] = (byte) constants[46];
                                        array3[constants[38]] = (byte) constants[1];
                                        array3[constants[39]] = (byte) constants[53];
                                        array3[constants[0]] = (byte) constants[1];
                                        array3[constants[54]] = (byte) constants[55];
                                        array3[constants[46]] = (byte) constants[1];
                                        array3[constants[56]] = (byte) constants[57];
                                        array3[constants[58]] = (byte) constants[1];
                                        array3[constants[59]] = (byte) constants[52];
                                        array3[constants[60]] = (byte) constants[1];
                                        array3[constants[61]] = (byte) constants[46];
                                        array3[constants[62]] = (byte) constants[1];
                                        array3[constants[63]] = (byte) constants[53];
                                        array3[constants[64]] = (byte) constants[1];
                                        array3[constants[65]] = (byte) constants[66];
                                        array3[constants[67]] = (byte) constants[1];
                                        array3[constants[68]] = (byte) constants[69];
                                        array3[constants[41]] = (byte) constants[1];
                                        array3[constants[70]] = (byte) constants[71];
                                        array3[constants[12]] = (byte) constants[1];
                                        array3[constants[72]] = (byte) constants[66];
                                        array3[constants[73]] = (byte) constants[1];
                                        array3[constants[3]] = (byte) constants[69];
                                        MainController.showStatus(TextCodec.decodeBytePairs(array3));
                                    }
                                } else {
                                    // On a rejected reply, the line after the first is shown as
                                    // the status.
                                    MainController.showStatus(bufferedReader.readLine());
                                }
                            } catch (Throwable t2) {
                                // Closes the socket before rethrowing, so a failed exchange does
                                // not keep it open.
                                t = t2;
                                if (isNotNull(socket)) {
                                    socket.close();
                                }
                                throw t;
                            }
                            // Normal path. A failure from this close is caught below with t still
                            // null, so it becomes the thrown error.
                            if (isNotNull(socket)) {
                                socket.close();
                            }
                        } catch (Throwable t4) {
                            // If closing failed after another failure, the close error is attached
                            // as suppressed. If the same throwable comes back from the rethrow, it
                            // is not attached to itself.
                            if (isNull(t)) {
                                t = t4;
                            } else if (differs(t, t4)) {
                                t.addSuppressed(t4);
                            }
                            // Exceptions from here go to the handler below. Errors skip it and
                            // also pass the loop's Exception handler.
                            throw t;
                        }
                    } catch (Exception ex2) {
                        // Prints the trace, then shows a decoded connection status text. The loop
                        // goes on to the next pass.
                        ex2.printStackTrace();
                        final byte[] array4 = new byte[constants[28]];
                        array4[constants[1]] = (byte) constants[1];
                        array4[constants[2]] = (byte) constants[74];
                        array4[constants[4]] = (byte) constants[1];
                        array4[constants[5]] = (byte) constants[52];
                        array4[constants[7]] = (byte) constants[1];
                        array4[constants[8]] = (byte) constants[75];
                        array4[constants[10]] = (byte) constants[1];
                        array4[constants[11]] = (byte) constants[51];
                        array4[constants[13]] = (byte) constants[1];
                        array4[constants[14]] = (byte) constants[76];
                        array4[constants[16]] = (byte) constants[1];
                        array4[constants[17]] = (byte) constants[46];
                        array4[constants[19]] = (byte) constants[1];
                        array4[constants[20]] = (byte) constants[77];
                        array4[constants[22]] = (byte) constants[1];
                        array4[constants[23]] = (byte) constants[52];
                        array4[constants[24]] = (byte) constants[0];
                        array4[constants[25]] = (byte) constants[78];
                        array4[constants[26]] = (byte) constants[1];
                        array4[constants[27]] = (byte) constants[46];
                        array4[constants[29]] = (byte) constants[1];
                        array4[constants[30]] = (byte) constants[79];
                        array4[constants[32]] = (byte) constants[0];
                        array4[constants[33]] = (byte) constants[80];
                        array4[constants[34]] = (byte) constants[1];
                        array4[constants[35]] = (byte) constants[77];
                        array4[constants[36]] = (byte) constants[1];
                        array4[constants[37]] = (byte) constants[46];
                        array4[constants[38]] = (byte) constants[1];
                        array4[constants[39]] = (byte) constants[51];
                        array4[constants[0]] = (byte) constants[0];
                        array4[constants[54]] = (byte) constants[81];
                        array4[constants[46]] = (byte) constants[1];
                        array4[constants[56]] = (byte) constants[45];
                        array4[constants[58]] = (byte) constants[1];
                        array4[constants[59]] = (byte) constants[46];
                        array4[constants[60]] = (byte) constants[1];
                        array4[constants[61]] = (byte) constants[77];
                        array4[constants[62]] = (byte) constants[0];
                        array4[constants[63]] = (byte) constants[82];
                        array4[constants[64]] = (byte) constants[1];
                        array4[constants[65]] = (byte) constants[45];
                        array4[constants[67]] = (byte) constants[1];
                        array4[constants[68]] = (byte) constants[46];
                        array4[constants[41]] = (byte) constants[1];
                        array4[constants[70]] = (byte) constants[53];
                        array4[constants[12]] = (byte) constants[1];
                        array4[constants[72]] = (byte) constants[66];
                        array4[constants[73]] = (byte) constants[1];
                        array4[constants[3]] = (byte) constants[69];
                        array4[constants[6]] = (byte) constants[1];
                        array4[constants[9]] = (byte) constants[71];
                        array4[constants[83]] = (byte) constants[1];
                        array4[constants[15]] = (byte) constants[66];
                        array4[constants[18]] = (byte) constants[1];
                        array4[constants[21]] = (byte) constants[69];
                        MainController.showStatus(TextCodec.decodeBytePairs(array4));
                    }
                } catch (Exception ex3) {
                    // Any Exception escaping a pass, including an interrupt during the sleep or a
                    // failure inside showStatus, goes straight back to the loop test.
                    continue;
                }
            }
        } catch (Throwable t5) {
            // Only throwables that are not Exceptions, such as Errors, reach here. They end the
            // loop and are rethrown unchanged.
            throw rethrow(t5);
        }
    }
}
