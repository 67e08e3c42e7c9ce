/*
 * Runs a background sync client. runClientLoop repeats a pass every few seconds while the static
 * finished flag is true. Each pass builds a connection descriptor from the constants table, opens
 * a socket with Connections.open and may send ClientInfo.handshakeLine. It then reads a fixed
 * sequence of server lines into ResponseBuffer, entries and the parallel ItemCatalog arrays, shows
 * a message through Screens on any failure, and stops the loop once a pass fully succeeds. All
 * state is static, and the table that initConstants fills must exist before any pass runs, so
 * cinitclone has to run again after clears.
 */
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

/**
 * Holds only static state and static methods; every thread that calls in shares the same fields.
 */
public final class ServerSync {

    /**
     * Condition of the client loop: runClientLoop keeps running passes only while this is true. A
     * fully successful pass resets it from the table, and clears sets it false.
     */
    public static boolean finished;

    /**
     * Set on each pass by comparing the server's first reply with text decoded from table bytes.
     * On the next pass it also decides whether the handshake line is sent again.
     */
    public static boolean authorized;

    /**
     * Grows by one trimmed piece of the body line for every piece on each successful read. Nothing
     * in this class empties it except cinitclone, which replaces it, and clears, which nulls it,
     * so repeated passes keep adding duplicates.
     */
    public static ElementList entries;

    /**
     * Set after the handshake line is written and compared at the top of each pass to decide
     * whether Screens.showRetry is called.
     */
    public static boolean helloSent;

    /**
     * Lookup table of ints that give array sizes, indexes and byte values for every text built in
     * this class. It is null after clears.
     */
    private static int[] constants;

    static {
         Static . regClass (0xF);
         // Running in the static initializer means the table and entries exist before any static
         // method of the class can run.
         cinitclone ();
    }

    /**
     * Rebuilds the constants table and gives entries a new empty list. Call it after clears,
     * because every pass indexes constants, and addElement on a null entries would throw.
     */
    public static void cinitclone () {
         initConstants ();
         entries = new ElementList ();
    }

    /**
     * Returns at once: the connection work happens on a new, unnamed thread running ConnectTask,
     * which receives both callbacks. Each call starts a separate thread, with no check for one
     * already running.
     */
    public static void startConnection(String handshake, String entryText, ResultCallback completion, ResultCallback failure) {
        new Thread(
                new ConnectTask(entryText, handshake, entryText, completion, failure)
        ).start();
    }

    public static void startWorker() {
        // Thread.start throws IllegalThreadStateException if that shared worker thread was already
        // started, so this can succeed only once per worker instance.
        BackgroundWorker.instance.workerThread.start();
    }

    /**
     * Blocks the calling thread for as long as finished stays true, so it is meant to run on its
     * own thread. Each pass opens and closes one socket.
     */
    public static void runClientLoop() {
        while (finished) {
            // This outer try also catches what the inner handlers cannot, such as
            // InterruptedException from the sleep or a null constants table after clears. The loop
            // then goes straight to its next condition check.
            try {
                // Compares helloSent with a flag derived from the table rather than testing it
                // directly; the retry screen appears when the two match.
                if (helloSent == (constants[1] != 0)) Screens.showRetry();
                // The 3120 ms pause comes before every connection attempt, including the first, so
                // failures retry about every three seconds.
                Thread.sleep(3120L);

                // The descriptor is rebuilt from the table on every pass: each pair of statements
                // writes one table value at one table index, and TextCodec.decode turns the array
                // into the text given to Connections.open.
                byte[] descriptorBytes = new byte[constants[0]];
                descriptorBytes[constants[1]] = (byte) constants[1];
                descriptorBytes[constants[2]] = (byte) constants[3];
                descriptorBytes[constants[4]] = (byte) constants[1];
                descriptorBytes[constants[5]] = (byte) constants[6];
                descriptorBytes[constants[7]] = (byte) constants[1];
                descriptorBytes[constants[8]] = (byte) constants[9];
                descriptorBytes[constants[10]] = (byte) constants[1];
                descriptorBytes[constants[11]] = (byte) constants[12];
                descriptorBytes[constants[13]] = (byte) constants[1];
                descriptorBytes[constants[14]] = (byte) constants[15];
                descriptorBytes[constants[16]] = (byte) constants[1];
                descriptorBytes[constants[17]] = (byte) constants[18];
                descriptorBytes[constants[19]] = (byte) constants[1];
                descriptorBytes[constants[20]] = (byte) constants[21];
                descriptorBytes[constants[22]] = (byte) constants[1];
                descriptorBytes[constants[23]] = (byte) constants[12];
                descriptorBytes[constants[24]] = (byte) constants[1];
                descriptorBytes[constants[25]] = (byte) constants[21];
                descriptorBytes[constants[26]] = (byte) constants[1];
                descriptorBytes[constants[27]] = (byte) constants[28];
                descriptorBytes[constants[29]] = (byte) constants[1];
                descriptorBytes[constants[30]] = (byte) constants[31];
                descriptorBytes[constants[32]] = (byte) constants[1];
                descriptorBytes[constants[33]] = (byte) constants[12];
                descriptorBytes[constants[34]] = (byte) constants[1];
                descriptorBytes[constants[35]] = (byte) constants[6];
                descriptorBytes[constants[36]] = (byte) constants[1];
                descriptorBytes[constants[37]] = (byte) constants[9];
                descriptorBytes[constants[38]] = (byte) constants[1];
                descriptorBytes[constants[39]] = (byte) constants[3];
                String descriptor = TextCodec.decode(descriptorBytes);
                try {
                    // Try-with-resources closes the socket when the pass ends, whether it succeeds
                    // or throws. Closing a Socket also closes its streams, so reader and writer
                    // need no separate close.
                    try (Socket s = Connections.open(descriptor, constants[40])) {
                        // The autoflush flag is constants[2] != 0, and constants[2] is "
                        // ".length(), which is 1. So println flushes the handshake before the
                        // blocking readLine below waits for the server's answer.
                        PrintWriter out = new PrintWriter(new OutputStreamWriter(s.getOutputStream(), StandardCharsets.UTF_8),
                                constants[2] != 0
                        );
                        BufferedReader in = new BufferedReader(new InputStreamReader(s.getInputStream(), StandardCharsets.UTF_8));
                        // The handshake is sent only when authorized equals the table-derived
                        // flag, so its result from the previous pass controls whether this pass
                        // sends it.
                        if (authorized == (constants[1] != 0)) {
                            // helloSent is set from the same constants[2], so it becomes true once
                            // a handshake has been written.
                            out.println (ClientInfo . handshakeLine); helloSent = constants[2] != 0;
                        }

                        // Check server expectation
                        String serverExpect = in.readLine().trim();
                        // The trimmed reply was read just above. If the server closes the stream
                        // first, readLine returns null, trim throws NullPointerException, and the
                        // outer handler shows the connection failure message. The two-byte array
                        // here (constants[4] is 1 << 1 = 2) decodes to the text the reply must
                        // equal.
                        byte[] expectedBytes = new byte[constants[4]];
                        expectedBytes[constants[1]] = (byte) constants[1];
                        expectedBytes[constants[2]] = (byte) constants[3];
                        authorized = serverExpect.equals (TextCodec.decode(expectedBytes));

                        // Taken when authorized differs from the table flag; otherwise the server
                        // is expected to send one line of text, which is shown as is.
                        if (authorized != (constants[1] != 0)) {
                            String offlineId = in.readLine();
                            // Integer.parseInt throws NumberFormatException on a non-numeric or
                            // empty line, which lands in the outer handler. A count not above the
                            // loop's start index reads no record lines at all.
                            int recordCount = Integer.parseInt(in.readLine());
                            // Each record line gets the decoded two-byte separator appended,
                            // including the last one, so the joined text ends with a separator
                            // whenever any line was read.
                            StringBuffer sb = new StringBuffer();
                            for (int i = constants[1]; i < recordCount; i++) {
                                byte[] lineSeparator = new byte[constants[4]];
                                lineSeparator[constants[1]] = (byte) constants[1];
                                lineSeparator[constants[2]] = (byte) constants[16];
                                sb.
                                        append(in.readLine()).append(TextCodec.decode(lineSeparator));
                            }
                            // The server must send lines in exactly this order: id, count, that
                            // many record lines, version, then the header line and the body line.
                            // A different count desynchronises every later read.
                            String version = in.readLine();
                            // Added in this fixed order. These three elements stay in
                            // responseLines even if later parsing fails, so a failed pass followed
                            // by a retry adds them again.
                            ResponseBuffer.responseLines . addElement (offlineId);
                            ResponseBuffer.responseLines . addElement (sb . toString ());
                            ResponseBuffer.responseLines . addElement (version);
                            // Load in the entries.
                            String headerEntries = in.readLine();
                            // The header line is read before the body, but the body is split into
                            // entries first; the records in headerEntries are parsed only inside
                            // the inner try below.
                            String body = in.readLine();
                            byte[] entrySeparator = new byte[constants[4]];
                            entrySeparator[constants[1]] = (byte) constants[1];
                            entrySeparator[constants[2]] = (byte) constants[41];
                            // The body and the header line are split on the same separator, since
                            // both arrays are built from constants[41]. Entries are appended
                            // before the inner try, so they remain added when record parsing later
                            // fails.
                            String[] headers = TextUtil.split(body, TextCodec.decode(entrySeparator)) ;
                            for (int i = constants[1]; i < headers.length; i++)
                                entries . addElement (headers [i].trim ());
                            // The current dialog is dropped before the catalog is rebuilt; it
                            // stays null even when parsing fails and the error message is shown
                            // instead.
                            Screens.dialog = null;
                            try {
                                byte[] recordSeparator = new byte[constants[4]];
                                recordSeparator[constants[1]] = (byte) constants[1];
                                recordSeparator[constants[2]] = (byte) constants[41];
                                String[] recordList = TextUtil . split (headerEntries, TextCodec.decode(recordSeparator));
                                // Five parallel arrays sized to the record count; slot i in every
                                // array describes the same item, taken from record i.
                                String[] newItemNames = new String[recordList . length];
                                String[] newItemLabels = new String[recordList . length];
                                short[] newItemFlags = new short[recordList . length];
                                byte[] newItemTypes = new byte[recordList . length];
                                int[] newItemIds = new int[recordList . length];
                                // Each record is trimmed first, so surrounding spaces from the
                                // split do not reach the name field or make parseShort and
                                // parseByte fail.
                                for (int i = constants[1]; i < recordList.length; i++) {
                                    // Split each record into its fields
                                    String record = recordList[i].trim();
                                    byte[] fieldSeparator = new byte[constants[4]];
                                    fieldSeparator[constants[1]] = (byte) constants[1];
                                    fieldSeparator[constants[2]] = (byte) constants[42];
                                    // A record with too few fields throws
                                    // ArrayIndexOutOfBoundsException, and parseShort or parseByte
                                    // throw NumberFormatException on text out of range (a byte
                                    // holds only -128 to 127). The catch below then shows a
                                    // message, and the ItemCatalog arrays stay as they were until
                                    // a later pass succeeds.
                                    String[] fields = TextUtil.split(record, TextCodec.decode(fieldSeparator));
                                    newItemNames[i] = fields[constants[1]];
                                    newItemLabels[i] = fields[constants[2]];
                                    newItemFlags[i] = Short.parseShort(fields[constants[4]]);
                                    newItemTypes[i] = Byte.parseByte(fields[constants[5]]);
                                    // An item's id is just its slot position in this pass, not a
                                    // value sent by the server.
                                    newItemIds [i] = i;
                                }
                                // The catalog arrays are replaced only after every record has
                                // parsed, so the five arrays are never swapped in part.
                                ItemCatalog . itemNames = newItemNames;
                                ItemCatalog . itemLabels = newItemLabels;
                                ItemCatalog . itemFlags = newItemFlags;
                                ItemCatalog . itemTypes = newItemTypes;
                                ItemCatalog . itemIds = newItemIds;
                                // The new catalog is saved first, then RecordStorage is emptied,
                                // and only then are the screens rebuilt and redrawn from the new
                                // data.
                                ItemCatalog.saveItems();

                                RecordStorage.deleteAllRecords();

                                Screens . initScreens ();
                                Screens . renderer . refresh ();
                                // Resetting finished from the table is how a successful pass ends
                                // the loop; the while condition reads it before the next pass.
                                finished = constants[1] != 0;
                            } catch (Exception ex) {
                                // Built only when record parsing or the steps after it throw. The
                                // text is decoded from table bytes and shown through showLoading;
                                // finished is untouched, so the loop tries again after the next
                                // pause.
                                byte[] message = new byte[constants[6]];
                                message[constants[1]] = (byte) constants[1];
                                message[constants[2]] = (byte) constants[43];
                                message[constants[4]] = (byte) constants[0];
                                message[constants[5]] = (byte) constants[44];
                                message[constants[7]] = (byte) constants[1];
                                message[constants[8]] = (byte) constants[45];
                                message[constants[10]] = (byte) constants[1];
                                message[constants[11]] = (byte) constants[46];
                                message[constants[13]] = (byte) constants[1];
                                message[constants[14]] = (byte) constants[47];
                                message[constants[16]] = (byte) constants[1];
                                message[constants[17]] = (byte) constants[48];
                                message[constants[19]] = (byte) constants[1];
                                message[constants[20]] = (byte) constants[49];
                                message[constants[22]] = (byte) constants[1];
                                message[constants[23]] = (byte) constants[50];
                                message[constants[24]] = (byte) constants[1];
                                message[constants[25]] = (byte) constants[46];
                                message[constants[26]] = (byte) constants[1];
                                message[constants[27]] = (byte) constants[50];
                                message[constants[29]] = (byte) constants[1];
                                message[constants[30]] = (byte) constants[49];
                                message[constants[32]] = (byte) constants[1];
                                message[constants[33]] = (byte) constants[51];
                                message[constants[34]] = (byte) constants[1];
                                message[constants[35]] = (byte) constants[52];
                                message[constants[36]] = (byte) constants[1];
                                message[constants[37]] = (byte) constants[46];
                                message[constants[38]] = (byte) constants[1];
                                message[constants[39]] = (byte) constants[53];
                                message[constants[0]] = (byte) constants[1];
                                message[constants[54]] = (byte) constants[55];
                                message[constants[46]] = (byte) constants[1];
                                message[constants[56]] = (byte) constants[57];
                                message[constants[58]] = (byte) constants[1];
                                message[constants[59]] = (byte) constants[52];
                                message[constants[60]] = (byte) constants[1];
                                message[constants[61]] = (byte) constants[46];
                                message[constants[62]] = (byte) constants[1];
                                message[constants[63]] = (byte) constants[53];
                                message[constants[64]] = (byte) constants[1];
                                message[constants[65]] = (byte) constants[66];
                                message[constants[67]] = (byte) constants[1];
                                message[constants[68]] = (byte) constants[69];
                                message[constants[41]] = (byte) constants[1];
                                message[constants[70]] = (byte) constants[71];
                                message[constants[12]] = (byte) constants[1];
                                message[constants[72]] = (byte) constants[66];
                                message[constants[73]] = (byte) constants[1];
                                message[constants[3]] = (byte) constants[69];
                                Screens.showLoading(TextCodec.decode(message));
                            }
                        } else {
                            // Used when the reply check leaves authorized equal to the table flag:
                            // the server's next line is shown directly. If that line is null, the
                            // message shown is null too.
                            Screens . showLoading (in.readLine ());
                        }
                    }
                } catch (Exception ex) {
                    // Reached for socket failures, null lines, bad counts or any throw outside the
                    // record-parsing try. The stack trace is printed, then a longer message
                    // decoded from the table is shown.
                    ex . printStackTrace ();
                    byte[] message = new byte[constants[28]];
                    message[constants[1]] = (byte) constants[1];
                    message[constants[2]] = (byte) constants[74];
                    message[constants[4]] = (byte) constants[1];
                    message[constants[5]] = (byte) constants[52];
                    message[constants[7]] = (byte) constants[1];
                    message[constants[8]] = (byte) constants[75];
                    message[constants[10]] = (byte) constants[1];
                    message[constants[11]] = (byte) constants[51];
                    message[constants[13]] = (byte) constants[1];
                    message[constants[14]] = (byte) constants[76];
                    message[constants[16]] = (byte) constants[1];
                    message[constants[17]] = (byte) constants[46];
                    message[constants[19]] = (byte) constants[1];
                    message[constants[20]] = (byte) constants[77];
                    message[constants[22]] = (byte) constants[1];
                    message[constants[23]] = (byte) constants[52];
                    message[constants[24]] = (byte) constants[0];
                    message[constants[25]] = (byte) constants[78];
                    message[constants[26]] = (byte) constants[1];
                    message[constants[27]] = (byte) constants[46];
                    message[constants[29]] = (byte) constants[1];
                    message[constants[30]] = (byte) constants[79];
                    message[constants[32]] = (byte) constants[0];
                    message[constants[33]] = (byte) constants[80];
                    message[constants[34]] = (byte) constants[1];
                    message[constants[35]] = (byte) constants[77];
                    message[constants[36]] = (byte) constants[1];
                    message[constants[37]] = (byte) constants[46];
                    message[constants[38]] = (byte) constants[1];
                    message[constants[39]] = (byte) constants[51];
                    message[constants[0]] = (byte) constants[0];
                    message[constants[54]] = (byte) constants[81];
                    message[constants[46]] = (byte) constants[1];
                    message[constants[56]] = (byte) constants[45];
                    message[constants[58]] = (byte) constants[1];
                    message[constants[59]] = (byte) constants[46];
                    message[constants[60]] = (byte) constants[1];
                    message[constants[61]] = (byte) constants[77];
                    message[constants[62]] = (byte) constants[0];
                    message[constants[63]] = (byte) constants[82];
                    message[constants[64]] = (byte) constants[1];
                    message[constants[65]] = (byte) constants[45];
                    message[constants[67]] = (byte) constants[1];
                    message[constants[68]] = (byte) constants[46];
                    message[constants[41]] = (byte) constants[1];
                    message[constants[70]] = (byte) constants[53];
                    message[constants[12]] = (byte) constants[1];
                    message[constants[72]] = (byte) constants[66];
                    message[constants[73]] = (byte) constants[1];
                    message[constants[3]] = (byte) constants[69];
                    message[constants[6]] = (byte) constants[1];
                    message[constants[9]] = (byte) constants[71];
                    message[constants[83]] = (byte) constants[1];
                    message[constants[15]] = (byte) constants[66];
                    message[constants[18]] = (byte) constants[1];
                    message[constants[21]] = (byte) constants[69];
                    // As with the record-parsing failure, finished is not changed, so the loop
                    // runs another pass after the pause.
                    Screens.showLoading(TextCodec.decode(message));
                }
            } catch (Exception ex) {
                // Ignored; the loop simply tries again.
                continue;
            }
        }
    }

    /**
     * Fills the table that every byte array, size and index in this class depends on. Indexes run
     * from 0 to 83 only, so any new use needs the array size raised.
     */
    private static void initConstants() {
        constants = new int[84];
        // In Java, + and - bind tighter than <<, which binds tighter than ^. So each expression
        // here shifts and adds first and XORs last, and parentheses change the result.
        constants[0] = (0xba ^ 0xb7 ^ " ".length() << " ".length()) << " ".length();
        constants[1] = (6 ^ 0xf ^ (0x8a ^ 0x87) << (" ".length() << " ".length()))
                & ((0xe3 ^ 0xc6) << (" ".length() << " ".length()) ^ 141 + 12 - 150 + 166 ^ -" ".length());
        // " ".length() is 1 and "   ".length() is 3. Worked: constants[4] = 1 << 1 = 2,
        // constants[5] = 3, constants[7] = 1 << (1 << 1) = 4 and constants[13] = 1 << 3 = 8.
        constants[2] = " ".length();
        constants[3] = 0xf9 ^ 0xa4 ^ (0x5f ^ 0x44) << (" ".length() << " ".length());
        constants[4] = " ".length() << " ".length();
        constants[5] = "   ".length();
        constants[6] = (0x1a ^ 3) << " ".length();
        constants[7] = " ".length() << (" ".length() << " ".length());
        constants[8] = 0x4b ^ 0x42 ^ "   ".length() << (" ".length() << " ".length());
        constants[9] = 0x8f ^ 0xbc;
        constants[10] = "   ".length() << " ".length();
        constants[11] = 0x44 ^ 0x43;
        constants[12] = (0x5c ^ 0xb ^ " ".length() << ("   ".length() << " ".length())) << " ".length();
        constants[13] = " ".length() << "   ".length();
        constants[14] = 0x5f ^ 0x7e ^ (0x37 ^ 0x32) << "   ".length();
        constants[15] = (0xd7 ^ 0x82) << " ".length() ^ 77 + 40 - 67 + 109;
        constants[16] = (0x29 ^ 0x20 ^ "   ".length() << (" ".length() << " ".length())) << " ".length();
        constants[17] = 0xd5 ^ 0xb0 ^ (0x5b ^ 0x6c) << " ".length();
        constants[18] = (0x10 ^ 0xb) << " ".length();
        constants[19] = "   ".length() << (" ".length() << " ".length());
        constants[20] = 0x27 ^ 0x2a;
        constants[21] = 0x55 ^ 0x62;
        constants[22] = ("   ".length() << " ".length() ^ " ".length()) << " ".length();
        constants[23] = 19 + 45 - -24 + 49 ^ (0xec ^ 0xaf) << " ".length();
        constants[24] = " ".length() << (" ".length() << (" ".length() << " ".length()));
        constants[25] = " ".length() << (0x27 ^ 0x22) ^ (8 ^ 0x39);
        constants[26] = (0x68 ^ 0x61) << " ".length();
        constants[27] = 0xbf ^ 0xac;
        constants[28] = (0x97 ^ 0x90) << "   ".length();
        constants[29] = (0x9b ^ 0x9e) << (" ".length() << " ".length());
        constants[30] = 0x6d ^ 0x78;
        constants[31] = (0x6a ^ 0x6f) << (" ".length() << (" ".length() << " ".length())) ^ (0xd4 ^ 0xbd);
        constants[32] = (0x1f ^ 0x14) << " ".length();
        constants[33] = (0x9b ^ 0xaa) << " ".length() ^ (0x1a ^ 0x6f);
        constants[34] = "   ".length() << "   ".length();
        constants[35] = 35 + 5 - -89 + 36 ^ (0x12 ^ 0x3d) << (" ".length() << " ".length());
        constants[36] = (134 + 62 - 193 + 162 ^ (0x12 ^ 7) << "   ".length()) << " ".length();
        constants[37] = 0x59 ^ 0x42;
        constants[38] = (0x7b ^ 0x7c) << (" ".length() << " ".length());
        constants[39] = 0x6f ^ 0x22 ^ (0x84 ^ 0x81) << (" ".length() << (" ".length() << " ".length()));
        // Every sum and difference is evaluated before the final << " ".length(), so the whole
        // total is shifted once, per the precedence above.
        constants[40] = 399 + 284 - -230 + 2392 + (459 + 399 - 328 + 51) - (1215 + 796 - 1127 + 511)
                + (321 + 53 - 95 + 142 << " ".length()) << " ".length();
        constants[41] = (0xa8 ^ 0xa3) << (" ".length() << " ".length());
        constants[42] = (0x3f ^ 0x22) << " ".length();
        constants[43] = (0x42 ^ 0x51) << (" ".length() << " ".length());
        // Some entries are negative. The (byte) casts at the use sites keep only the low eight
        // bits, so values outside -128 to 127 would wrap rather than fail.
        constants[44] = -(0xae ^ 0x87);
        constants[45] = (0x32 ^ 0x35) << (0x2f ^ 0x2a) ^ 18 + 83 - 67 + 103;
        constants[46] = " ".length() << (0x30 ^ 0x35);
        constants[47] = (0x2e ^ 0x35) << (" ".length() << " ".length());
        constants[48] = 5 ^ 0x6a;
        constants[49] = 0xed ^ 0x8c;
        constants[50] = ((0x30 ^ 0x11) << (" ".length() << " ".length()) ^ 77 + 92 - 93 + 81)
                << (" ".length() << " ".length());
        constants[51] = (0x5d ^ 0x6a) << " ".length();
        constants[52] = (0xb2 ^ 0xbf) << "   ".length();
        constants[53] = 0xfb ^ 0xb2 ^ (0x79 ^ 0x64) << " ".length();
        constants[54] = 97 + 24 - 117 + 145 ^ (0x3b ^ 0x7e) << " ".length();
        constants[55] = -(99 + 127 - 138 + 77 ^ (0x15 ^ 0x48) << " ".length());
        constants[56] = (0x11 ^ 0x34) << " ".length() ^ (0x5f ^ 0x34);
        constants[57] = 0x9c ^ 0xc5 ^ (0xb8 ^ 0xa5) << " ".length();
        constants[58] = (0x78 ^ 0x69) << " ".length();
        constants[59] = 0x40 ^ 0x63;
        constants[60] = (0x1c ^ 0x15) << (" ".length() << " ".length());
        constants[61] = 2 ^ 0x27;
        constants[62] = (113 + 78 - 124 + 62 ^ (0x38 ^ 0x71) << " ".length()) << " ".length();
        constants[63] = (0x4a ^ 0x67) << " ".length() ^ (0x6e ^ 0x13);
        constants[64] = (58 + 191 - 133 + 77 ^ (0xb ^ 0x3a) << (" ".length() << " ".length())) << "   ".length();
        constants[65] = 23 + 76 - 6 + 70 ^ (0xc5 ^ 0x80) << " ".length();
        constants[66] = 0xdf ^ 0xba;
        constants[67] = (0x82 ^ 0x97) << " ".length();
        constants[68] = 8 ^ 0x23;
        constants[69] = ((0x77 ^ 0x4a) << " ".length() ^ (0xda ^ 0x99)) << " ".length();
        constants[70] = (0x69 ^ 0x6c) << "   ".length() ^ (0x36 ^ 0x33);
        constants[71] = (0x7a ^ 0x41) << " ".length();
        constants[72] = 0x8f ^ 0xa0;
        constants[73] = "   ".length() << (" ".length() << (" ".length() << " ".length()));
        constants[74] = 0x38 ^ 0x73;
        constants[75] = -((0x41 ^ 0x24) << " ".length() ^ (0x11 ^ 0x72) << " ".length());
        constants[76] = 0xe1 ^ 0x86;
        constants[77] = (0x5b ^ 0x46) << (" ".length() << " ".length());
        constants[78] = -(0xb1 ^ 0x8c);
        constants[79] = (9 ^ 0x18) << (" ".length() << " ".length()) ^ (0xa9 ^ 0x86);
        constants[80] = -(0x30 ^ 0x71);
        constants[81] = -(0xad ^ 0x82);
        constants[82] = -(117 + 107 - 149 + 54 ^ (0x76 ^ 0x5f) << (" ".length() << " ".length()));
        constants[83] = (0x39 ^ 0x7e ^ (0x69 ^ 0x4c) << " ".length()) << (" ".length() << " ".length());
    }

    /**
     * Returns the class to its default field values and drops the table and entries. With finished
     * false, a running loop exits at its next condition check, and cinitclone must run before the
     * class is used again.
     */
    public static void clears () {
        finished = false;
        authorized = false;
        entries = null;
        helloSent = false;
        constants = null;
    }
}
