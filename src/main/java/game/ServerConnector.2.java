/*
 * Runs a background loop that keeps connecting to a game server until a full data update succeeds.
 * On each connection it may send a handshake line, then reads a status line. If the status
 * matches, it reads a notice block, a message line and a catalog line from the same stream.
 * Notices go to Notices.items, message entries are appended to the shared messages list, and
 * catalog rows replace the Catalog arrays before the Catalog, Registry and Game refresh calls run.
 * The static flags finished, authenticated and greetingSent carry state from one pass to the next.
 * Every wire string and error text is decoded from the constants table, so the static initializer
 * must have filled it before syncWithServer runs.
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
 * Every method here is static, so callers use the class directly and never need an instance.
 */
public final class ServerConnector
{
    public int retries;
    public int timeoutMillis;
    public int errorCount;
    /**
     * Exit flag for syncWithServer, tested at the top of each pass. Only a completed catalog
     * update assigns it, and clears resets it to false.
     */
    public static boolean finished;
    /**
     * Holds the result of the last status check. While it is true, later connections skip the
     * handshake and go straight to reading the reply; a mismatched status sets it back to false,
     * so the handshake is sent again on the next pass.
     */
    public static boolean authenticated;
    /**
     * Collects trimmed message entries across passes; it is only ever appended to, so each
     * successful pass adds its entries after those already there. cinitclone creates it and clears
     * sets it to null.
     */
    public static ElementList messages;
    /**
     * Controls whether a pass first calls Game.prepareConnection; it is set once a handshake line
     * has been written.
     */
    public static boolean greetingSent;
    /**
     * Table of 84 ints filled by initConstants, giving array lengths, byte indices and byte values
     * for decoded strings, plus the port and the field positions of a catalog row. It is null
     * after clears.
     */
    private static int[] constants;
    
    static {
        // Runs once when the class loads, before cinitclone builds the table and the message list
        // that every other method here depends on.
        Static.regClass(113);
        cinitclone();
    }
    
    /**
     * Builds a fresh constants table and an empty messages list. It is public so that state nulled
     * by clears can be rebuilt before syncWithServer is used again.
     */
    public static void cinitclone() {
        // Must come first, because every pass of syncWithServer indexes this table, starting with
        // the size of the host array.
        initConstants();
        ServerConnector.messages = new ElementList();
    }
    
    // Connects to the server every few seconds while not finished and loads the notices and catalog entries it sends.
    public static void syncWithServer() {
        // The booleans are turned into 0 or 1 for the helper tests. Any exception in a pass leads
        // to continue, so the loop ends only once finished has become true, and interrupting the
        // sleeping thread does not stop it either.
        while (!isZero(ServerConnector.finished ? 1 : 0)) {
            try {
                // Until a handshake has gone out, each pass asks Game to prepare the connection
                // first. After a handshake, later passes skip this call.
                if (isZero(ServerConnector.greetingSent ? 1 : 0)) {
                    Game.prepareConnection();
                }
                // Fixed pause of 3120 ms, taken before every attempt including the first, so an
                // unreachable server is retried at roughly this rate.
                Thread.sleep(3120L);
                // Assembles the host name as bytes: the table supplies the array length and each
                // index/value pair, and StringCodec.decode turns the array into text on the next
                // lines.
                final byte[] array = new byte[ServerConnector.constants[0]];
                array[ServerConnector.constants[1]] = (byte)ServerConnector.constants[1];
                array[ServerConnector.constants[2]] = (byte)ServerConnector.constants[3];
                array[ServerConnector.constants[4]] = (byte)ServerConnector.constants[1];
                array[ServerConnector.constants[5]] = (byte)ServerConnector.constants[6];
                array[ServerConnector.constants[7]] = (byte)ServerConnector.constants[1];
                array[ServerConnector.constants[8]] = (byte)ServerConnector.constants[9];
                array[ServerConnector.constants[10]] = (byte)ServerConnector.constants[1];
                array[ServerConnector.constants[11]] = (byte)ServerConnector.constants[12];
                array[ServerConnector.constants[13]] = (byte)ServerConnector.constants[1];
                array[ServerConnector.constants[14]] = (byte)ServerConnector.constants[15];
                array[ServerConnector.constants[16]] = (byte)ServerConnector.constants[1];
                array[ServerConnector.constants[17]] = (byte)ServerConnector.constants[18];
                array[ServerConnector.constants[19]] = (byte)ServerConnector.constants[1];
                array[ServerConnector.constants[20]] = (byte)ServerConnector.constants[21];
                array[ServerConnector.constants[22]] = (byte)ServerConnector.constants[1];
                array[ServerConnector.constants[23]] = (byte)ServerConnector.constants[12];
                array[ServerConnector.constants[24]] = (byte)ServerConnector.constants[1];
                array[ServerConnector.constants[25]] = (byte)ServerConnector.constants[21];
                array[ServerConnector.constants[26]] = (byte)ServerConnector.constants[1];
                array[ServerConnector.constants[27]] = (byte)ServerConnector.constants[28];
                array[ServerConnector.constants[29]] = (byte)ServerConnector.constants[1];
                array[ServerConnector.constants[30]] = (byte)ServerConnector.constants[31];
                array[ServerConnector.constants[32]] = (byte)ServerConnector.constants[1];
                array[ServerConnector.constants[33]] = (byte)ServerConnector.constants[12];
                array[ServerConnector.constants[34]] = (byte)ServerConnector.constants[1];
                array[ServerConnector.constants[35]] = (byte)ServerConnector.constants[6];
                array[ServerConnector.constants[36]] = (byte)ServerConnector.constants[1];
                array[ServerConnector.constants[37]] = (byte)ServerConnector.constants[9];
                array[ServerConnector.constants[38]] = (byte)ServerConnector.constants[1];
                array[ServerConnector.constants[39]] = (byte)ServerConnector.constants[3];
                final String host = StringCodec.decode(array);
                // The port number is read from the table; nothing else here changes it.
                final int port = ServerConnector.constants[40];
                // try-with-resources closes the socket at the end of every pass, including when
                // reading throws. Errors inside this block go to the catch that shows the
                // connection error message.
                try (final Socket socket = Connections.open(host, port)) {
                    final OutputStream outputStream = socket.getOutputStream();
                    // constants[2] is " ".length(), which is 1, so auto-flush is on. println then
                    // pushes the handshake out at once; without that the line could sit in the
                    // buffer while readLine waits for a reply that never comes.
                    final PrintWriter printWriter = new PrintWriter(new OutputStreamWriter(outputStream, StandardCharsets.UTF_8), ServerConnector.constants[2] != 0);
                    final InputStream inputStream = socket.getInputStream();
                    final BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.UTF_8));
                    // Only an unauthenticated client sends the handshake, so after one good status
                    // the next connections send nothing and only read.
                    if (isZero(ServerConnector.authenticated ? 1 : 0)) {
                        printWriter.println(ClientInfo.handshake);
                        // Same constant as the auto-flush flag, so this stores true and later
                        // passes stop calling Game.prepareConnection.
                        ServerConnector.greetingSent = (ServerConnector.constants[2] != 0);
                    }
                    // readLine returns null when the server closes the stream, and trim then
                    // throws NullPointerException, which is handled by the connection error branch
                    // below.
                    final String status = bufferedReader.readLine().trim();
                    // A two-byte expected status, built from the table and compared against the
                    // trimmed reply.
                    final byte[] array2 = new byte[ServerConnector.constants[4]];
                    array2[ServerConnector.constants[1]] = (byte)ServerConnector.constants[1];
                    array2[ServerConnector.constants[2]] = (byte)ServerConnector.constants[3];
                    // An exact, case-sensitive match is required. Anything else, including extra
                    // inner characters, counts as a rejection and sends the code to the else
                    // branch.
                    ServerConnector.authenticated = status.equals(StringCodec.decode(array2));
                    // On success the stream must hold, in order: a notice title line, a body line
                    // count, that many body lines, a closing line, a catalog line and a message
                    // line. Reading them out of order would misplace every later field.
                    if (isNonZero(ServerConnector.authenticated ? 1 : 0)) {
                        final String line = bufferedReader.readLine();
                        // parseInt throws NumberFormatException on text such as "three", handled
                        // by the connection error branch. A count at or below the start index
                        // reads no body lines at all.
                        final int lineCount = Integer.parseInt(bufferedReader.readLine());
                        final StringBuffer sb = new StringBuffer();
                        // The body loop starts from the index held in constants[1] and reads lines
                        // until lineIndex reaches lineCount.
                        int lineIndex = ServerConnector.constants[" ".length()];
                        "".length();
                        if (" ".length() << " ".length() != " ".length() << " ".length()) {
                            return;
                        }
                        while (!isAtLeast(lineIndex, lineCount)) {
                            // If the stream ends early, readLine returns null and
                            // StringBuffer.append adds the literal text "null" rather than
                            // throwing.
                            sb.append(bufferedReader.readLine());
                            // A short decoded string is appended after every body line, so the
                            // joined body keeps its line boundaries.
                            final byte[] array3 = new byte[ServerConnector.constants[4]];
                            array3[ServerConnector.constants[1]] = (byte)ServerConnector.constants[1];
                            array3[ServerConnector.constants[2]] = (byte)ServerConnector.constants[16];
                            sb.append(StringCodec.decode(array3));
                            ++lineIndex;
                            "".length();
                        }
                        final String line2 = bufferedReader.readLine();
                        // Each successful pass adds exactly three elements to Notices.items,
                        // always in the order title, joined body, closing line. Any reader
                        // indexing that list depends on this grouping.
                        Notices.items.addElement(line);
                        Notices.items.addElement(sb.toString());
                        Notices.items.addElement(line2);
                        // The catalog line is read before the message line but parsed after it.
                        // Both lines are consumed here, so the stream position is correct whatever
                        // happens later.
                        final String line3 = bufferedReader.readLine();
                        final String line4 = bufferedReader.readLine();
                        // The same index/value pair is used here for splitting message entries and
                        // below for splitting catalog rows, so both lines share one delimiter.
                        final byte[] array4 = new byte[ServerConnector.constants[4]];
                        array4[ServerConnector.constants[1]] = (byte)ServerConnector.constants[1];
                        array4[ServerConnector.constants[2]] = (byte)ServerConnector.constants[41];
                        final String[] entries = TextUtil.split(line4, StringCodec.decode(array4));
                        int entryIndex = ServerConnector.constants[" ".length()];
                        "".length();
                        if (" ".length() >= " ".length() << " ".length()) {
                            return;
                        }
                        // Entries are trimmed and appended with no duplicate check, so a second
                        // successful pass would add the same entries again.
                        while (!isAtLeast(entryIndex, entries.length)) {
                            ServerConnector.messages.addElement(entries[entryIndex].trim());
                            ++entryIndex;
                            "".length();
                        }
                        // Cleared before parsing starts, so the cache is empty even when the
                        // catalog parse below fails.
                        Game.cache = null;
                        try {
                            final byte[] array5 = new byte[ServerConnector.constants[4]];
                            array5[ServerConnector.constants[1]] = (byte)ServerConnector.constants[1];
                            array5[ServerConnector.constants[2]] = (byte)ServerConnector.constants[41];
                            final String[] rows = TextUtil.split(line3, StringCodec.decode(array5));
                            // All five arrays are filled at the same length and replace the old
                            // ones only once every row has been read. If a row throws, the old
                            // ones stay as they were.
                            String[] newNames = new String[rows.length];
                            String[] newLabels = new String[rows.length];
                            short[] newValues = new short[rows.length];
                            byte[] newTypes = new byte[rows.length];
                            int[] newIndices = new int[rows.length];
                            int rowIndex = ServerConnector.constants[" ".length()];
                            "".length();
                            if (" ".length() == 0) {
                                return;
                            }
                            // Each row is trimmed and split on its own field delimiter. The fields
                            // at indices 1, 2 and 3 are read (constants[2], [4] and [5] are
                            // plainly 1, 2 and 3), so a row with fewer than four fields throws
                            // ArrayIndexOutOfBoundsException and lands in the catch below.
                            while (!isAtLeast(rowIndex, rows.length)) {
                                final String row = rows[rowIndex].trim();
                                final byte[] array6 = new byte[ServerConnector.constants[4]];
                                array6[ServerConnector.constants[1]] = (byte)ServerConnector.constants[1];
                                array6[ServerConnector.constants[2]] = (byte)ServerConnector.constants[42];
                                final String[] fields = TextUtil.split(row, StringCodec.decode(array6));
                                newNames[rowIndex] = fields[ServerConnector.constants[" ".length()]];
                                newLabels[rowIndex] = fields[ServerConnector.constants[2]];
                                // parseShort accepts only -32768 to 32767; a field such as "40000"
                                // throws NumberFormatException and aborts the whole catalog
                                // update.
                                newValues[rowIndex] = Short.parseShort(fields[ServerConnector.constants[4]]);
                                // parseByte accepts only -128 to 127; for example "200" fails the
                                // same way.
                                newTypes[rowIndex] = Byte.parseByte(fields[ServerConnector.constants[5]]);
                                // Indices start as an identity map: row 0 gets 0, row 1 gets 1,
                                // and so on, before Catalog.build runs.
                                newIndices[rowIndex] = rowIndex;
                                ++rowIndex;
                            }
                            // The new arrays are published only here, after every row has parsed.
                            // They all share rows.length, which Catalog.build can rely on.
                            Catalog.names = newNames;
                            Catalog.labels = newLabels;
                            Catalog.values = newValues;
                            Catalog.types = newTypes;
                            Catalog.indices = newIndices;
                            // Order matters: Catalog.build works on the arrays just assigned, and
                            // Registry.rebuild, Game.applyData and the screen refresh then run on
                            // the rebuilt catalog. If one of these throws, the new arrays are
                            // already in place while later steps are skipped.
                            Catalog.build();
                            Registry.rebuild();
                            Game.applyData();
                            Game.screen.refresh();
                            // Set from constants[1]. A nonzero value ends the loop at the next
                            // check; otherwise the server is polled again.
                            ServerConnector.finished = (ServerConnector.constants[" ".length()] != 0);
                        }
                        catch (Exception ex) {
                            // Reached when parsing, a parse error or any of the rebuild calls
                            // throws. A decoded error text is built from the table, finished stays
                            // as it was, and the loop tries again later.
                            final byte[] array7 = new byte[ServerConnector.constants[6]];
                            array7[ServerConnector.constants[1]] = (byte)ServerConnector.constants[1];
                            array7[ServerConnector.constants[2]] = (byte)ServerConnector.constants[43];
                            array7[ServerConnector.constants[4]] = (byte)ServerConnector.constants[0];
                            array7[ServerConnector.constants[5]] = (byte)ServerConnector.constants[44];
                            array7[ServerConnector.constants[7]] = (byte)ServerConnector.constants[1];
                            array7[ServerConnector.constants[8]] = (byte)ServerConnector.constants[45];
                            array7[ServerConnector.constants[10]] = (byte)ServerConnector.constants[1];
                            array7[ServerConnector.constants[11]] = (byte)ServerConnector.constants[46];
                            array7[ServerConnector.constants[13]] = (byte)ServerConnector.constants[1];
                            array7[ServerConnector.constants[14]] = (byte)ServerConnector.constants[47];
                            array7[ServerConnector.constants[16]] = (byte)ServerConnector.constants[1];
                            array7[ServerConnector.constants[17]] = (byte)ServerConnector.constants[48];
                            array7[ServerConnector.constants[19]] = (byte)ServerConnector.constants[1];
                            array7[ServerConnector.constants[20]] = (byte)ServerConnector.constants[49];
                            array7[ServerConnector.constants[22]] = (byte)ServerConnector.constants[1];
                            array7[ServerConnector.constants[23]] = (byte)ServerConnector.constants[50];
                            array7[ServerConnector.constants[24]] = (byte)ServerConnector.constants[1];
                            array7[ServerConnector.constants[25]] = (byte)ServerConnector.constants[46];
                            array7[ServerConnector.constants[26]] = (byte)ServerConnector.constants[1];
                            array7[ServerConnector.constants[27]] = (byte)ServerConnector.constants[50];
                            array7[ServerConnector.constants[29]] = (byte)ServerConnector.constants[1];
                            array7[ServerConnector.constants[30]] = (byte)ServerConnector.constants[49];
                            array7[ServerConnector.constants[32]] = (byte)ServerConnector.constants[1];
                            array7[ServerConnector.constants[33]] = (byte)ServerConnector.constants[51];
                            array7[ServerConnector.constants[34]] = (byte)ServerConnector.constants[1];
                            array7[ServerConnector.constants[35]] = (byte)ServerConnector.constants[52];
                            array7[ServerConnector.constants[36]] = (byte)ServerConnector.constants[1];
                            array7[ServerConnector.constants[37]] = (byte)ServerConnector.constants[46];
                            array7[ServerConnector.constants[38]] = (byte)ServerConnector.constants[1];
                            array7[ServerConnector.constants[39]] = (byte)ServerConnector.constants[53];
                            array7[ServerConnector.constants[0]] = (byte)ServerConnector.constants[1];
                            array7[ServerConnector.constants[54]] = (byte)ServerConnector.constants[55];
                            array7[ServerConnector.constants[46]] = (byte)ServerConnector.constants[1];
                            array7[ServerConnector.constants[56]] = (byte)ServerConnector.constants[57];
                            array7[ServerConnector.constants[58]] = (byte)ServerConnector.constants[1];
                            array7[ServerConnector.constants[59]] = (byte)ServerConnector.constants[52];
                            array7[ServerConnector.constants[60]] = (byte)ServerConnector.constants[1];
                            array7[ServerConnector.constants[61]] = (byte)ServerConnector.constants[46];
                            array7[ServerConnector.constants[62]] = (byte)ServerConnector.constants[1];
                            array7[ServerConnector.constants[63]] = (byte)ServerConnector.constants[53];
                            array7[ServerConnector.constants[64]] = (byte)ServerConnector.constants[1];
                            array7[ServerConnector.constants[65]] = (byte)ServerConnector.constants[66];
                            array7[ServerConnector.constants[67]] = (byte)ServerConnector.constants[1];
                            array7[ServerConnector.constants[68]] = (byte)ServerConnector.constants[69];
                            array7[ServerConnector.constants[41]] = (byte)ServerConnector.constants[1];
                            array7[ServerConnector.constants[70]] = (byte)ServerConnector.constants[71];
                            array7[ServerConnector.constants[12]] = (byte)ServerConnector.constants[1];
                            array7[ServerConnector.constants[72]] = (byte)ServerConnector.constants[66];
                            array7[ServerConnector.constants[73]] = (byte)ServerConnector.constants[1];
                            array7[ServerConnector.constants[3]] = (byte)ServerConnector.constants[69];
                            // Only this message is shown; the exception itself is not printed,
                            // unlike in the connection error branch.
                            Game.showMessage(StringCodec.decode(array7));
                            "".length();
                            if (null != null) {
                                return;
                            }
                        }
                        "".length();
                        if (-"  ".length() > 0) {
                            return;
                        }
                    }
                    else {
                        // On a rejected status the server's next line is passed straight to the
                        // UI, and the handshake will be resent on the next pass.
                        Game.showMessage(bufferedReader.readLine());
                    }
                }
                catch (Exception ex2) {
                    // Covers socket, read and number-format failures inside the connection. It
                    // logs the stack trace to standard error, then shows a decoded error text
                    // built from the table.
                    ex2.printStackTrace();
                    final byte[] array8 = new byte[ServerConnector.constants[28]];
                    array8[ServerConnector.constants[1]] = (byte)ServerConnector.constants[1];
                    array8[ServerConnector.constants[2]] = (byte)ServerConnector.constants[74];
                    array8[ServerConnector.constants[4]] = (byte)ServerConnector.constants[1];
                    array8[ServerConnector.constants[5]] = (byte)ServerConnector.constants[52];
                    array8[ServerConnector.constants[7]] = (byte)ServerConnector.constants[1];
                    array8[ServerConnector.constants[8]] = (byte)ServerConnector.constants[75];
                    array8[ServerConnector.constants[10]] = (byte)ServerConnector.constants[1];
                    array8[ServerConnector.constants[11]] = (byte)ServerConnector.constants[51];
                    array8[ServerConnector.constants[13]] = (byte)ServerConnector.constants[1];
                    array8[ServerConnector.constants[14]] = (byte)ServerConnector.constants[76];
                    array8[ServerConnector.constants[16]] = (byte)ServerConnector.constants[1];
                    array8[ServerConnector.constants[17]] = (byte)ServerConnector.constants[46];
                    array8[ServerConnector.constants[19]] = (byte)ServerConnector.constants[1];
                    array8[ServerConnector.constants[20]] = (byte)ServerConnector.constants[77];
                    array8[ServerConnector.constants[22]] = (byte)ServerConnector.constants[1];
                    array8[ServerConnector.constants[23]] = (byte)ServerConnector.constants[52];
                    array8[ServerConnector.constants[24]] = (byte)ServerConnector.constants[0];
                    array8[ServerConnector.constants[25]] = (byte)ServerConnector.constants[78];
                    array8[ServerConnector.constants[26]] = (byte)ServerConnector.constants[1];
                    array8[ServerConnector.constants[27]] = (byte)ServerConnector.constants[46];
                    array8[ServerConnector.constants[29]] = (byte)ServerConnector.constants[1];
                    array8[ServerConnector.constants[30]] = (byte)ServerConnector.constants[79];
                    array8[ServerConnector.constants[32]] = (byte)ServerConnector.constants[0];
                    array8[ServerConnector.constants[33]] = (byte)ServerConnector.constants[80];
                    array8[ServerConnector.constants[34]] = (byte)ServerConnector.constants[1];
                    array8[ServerConnector.constants[35]] = (byte)ServerConnector.constants[77];
                    array8[ServerConnector.constants[36]] = (byte)ServerConnector.constants[1];
                    array8[ServerConnector.constants[37]] = (byte)ServerConnector.constants[46];
                    array8[ServerConnector.constants[38]] = (byte)ServerConnector.constants[1];
                    array8[ServerConnector.constants[39]] = (byte)ServerConnector.constants[51];
                    array8[ServerConnector.constants[0]] = (byte)ServerConnector.constants[0];
                    array8[ServerConnector.constants[54]] = (byte)ServerConnector.constants[81];
                    array8[ServerConnector.constants[46]] = (byte)ServerConnector.constants[1];
                    array8[ServerConnector.constants[56]] = (byte)ServerConnector.constants[45];
                    array8[ServerConnector.constants[58]] = (byte)ServerConnector.constants[1];
                    array8[ServerConnector.constants[59]] = (byte)ServerConnector.constants[46];
                    array8[ServerConnector.constants[60]] = (byte)ServerConnector.constants[1];
                    array8[ServerConnector.constants[61]] = (byte)ServerConnector.constants[77];
                    array8[ServerConnector.constants[62]] = (byte)ServerConnector.constants[0];
                    array8[ServerConnector.constants[63]] = (byte)ServerConnector.constants[82];
                    array8[ServerConnector.constants[64]] = (byte)ServerConnector.constants[1];
                    array8[ServerConnector.constants[65]] = (byte)ServerConnector.constants[45];
                    array8[ServerConnector.constants[67]] = (byte)ServerConnector.constants[1];
                    array8[ServerConnector.constants[68]] = (byte)ServerConnector.constants[46];
                    array8[ServerConnector.constants[41]] = (byte)ServerConnector.constants[1];
                    array8[ServerConnector.constants[70]] = (byte)ServerConnector.constants[53];
                    array8[ServerConnector.constants[12]] = (byte)ServerConnector.constants[1];
                    array8[ServerConnector.constants[72]] = (byte)ServerConnector.constants[66];
                    array8[ServerConnector.constants[73]] = (byte)ServerConnector.constants[1];
                    array8[ServerConnector.constants[3]] = (byte)ServerConnector.constants[69];
                    array8[ServerConnector.constants[6]] = (byte)ServerConnector.constants[1];
                    array8[ServerConnector.constants[9]] = (byte)ServerConnector.constants[71];
                    array8[ServerConnector.constants[83]] = (byte)ServerConnector.constants[1];
                    array8[ServerConnector.constants[15]] = (byte)ServerConnector.constants[66];
                    array8[ServerConnector.constants[18]] = (byte)ServerConnector.constants[1];
                    array8[ServerConnector.constants[21]] = (byte)ServerConnector.constants[69];
                    Game.showMessage(StringCodec.decode(array8));
                    // Moves straight to the next pass, which sleeps again before reconnecting.
                    continue;
                }
            }
            catch (Exception ignored) {
                // Catches failures outside the socket block, such as an interrupted sleep or an
                // exception from Game.prepareConnection, and retries silently with no message.
                continue;
            }
            "".length();
            if ("   ".length() < " ".length()) {
                return;
            }
        }
    }
    
    /**
     * Fills all 84 entries with integer expressions that are evaluated once. Several small entries
     * double as indices elsewhere: entry 2 is 1, entry 4 is 2 and entry 5 is 3.
     */
    private static void initConstants() {
        (ServerConnector.constants = new int[84])[0] = (" ".length() ^ (0xba ^ 0xbd) << " ".length()) << " ".length();
        ServerConnector.constants[1] = (0xa8 ^ 0xb9 ^ " ".length() << (0x71 ^ 0x74)) & ((0x4c ^ 0x7f) << " ".length() ^ (0xf ^ 0x58) ^ -" ".length());
        ServerConnector.constants[2] = " ".length();
        ServerConnector.constants[3] = "   ".length() << (" ".length() << (" ".length() << " ".length())) ^ " ".length();
        ServerConnector.constants[4] = " ".length() << " ".length();
        ServerConnector.constants[5] = "   ".length();
        ServerConnector.constants[6] = (0xc ^ 0x15) << " ".length();
        ServerConnector.constants[7] = " ".length() << (" ".length() << " ".length());
        ServerConnector.constants[8] = 0x7e ^ 0x7b;
        ServerConnector.constants[9] = 0x1a ^ 0x29;
        ServerConnector.constants[10] = "   ".length() << " ".length();
        ServerConnector.constants[11] = 0x20 ^ 0x27;
        ServerConnector.constants[12] = (0xa9 ^ 0xbe) << " ".length();
        ServerConnector.constants[13] = " ".length() << "   ".length();
        ServerConnector.constants[14] = "   ".length() << (" ".length() << (" ".length() << " ".length())) ^ (0x7e ^ 0x47);
        ServerConnector.constants[15] = 154 + 87 - 202 + 122 ^ (0xb4 ^ 0x91) << (" ".length() << " ".length());
        ServerConnector.constants[16] = (0x24 ^ 0x21) << " ".length();
        ServerConnector.constants[17] = 0x4e ^ 0x45;
        ServerConnector.constants[18] = (7 ^ 0x1c) << " ".length();
        ServerConnector.constants[19] = "   ".length() << (" ".length() << " ".length());
        ServerConnector.constants[20] = 0xf3 ^ 0x90 ^ (0x9e ^ 0xa9) << " ".length();
        ServerConnector.constants[21] = 0x95 ^ 0xbe ^ (0xd ^ 0xa) << (" ".length() << " ".length());
        ServerConnector.constants[22] = (0x69 ^ 0x44 ^ (0x9f ^ 0x8a) << " ".length()) << " ".length();
        ServerConnector.constants[23] = 121 + 17 - 41 + 30 ^ (0xb2 ^ 0xb5) << (" ".length() << (" ".length() << " ".length()));
        ServerConnector.constants[24] = " ".length() << (" ".length() << (" ".length() << " ".length()));
        ServerConnector.constants[25] = (0xbb ^ 0xa8) << "   ".length() ^ 115 + 62 - 94 + 54;
        ServerConnector.constants[26] = (0x4e ^ 0x47) << " ".length();
        ServerConnector.constants[27] = 0x70 ^ 0x63;
        ServerConnector.constants[28] = (0xb8 ^ 0xbf) << "   ".length();
        ServerConnector.constants[29] = (0x2e ^ 0x2b) << (" ".length() << " ".length());
        ServerConnector.constants[30] = 135 + 140 - 225 + 121 ^ (0x7f ^ 0x20) << " ".length();
        ServerConnector.constants[31] = 0x6f ^ 0x74 ^ (0x93 ^ 0x82) << " ".length();
        ServerConnector.constants[32] = (12 + 63 - -16 + 84 ^ (0xb5 ^ 0x9c) << (" ".length() << " ".length())) << " ".length();
        ServerConnector.constants[33] = 23 + 43 - 42 + 155 ^ (0x1c ^ 0x35) << (" ".length() << " ".length());
        ServerConnector.constants[34] = "   ".length() << "   ".length();
        ServerConnector.constants[35] = 0x80 ^ 0x99;
        ServerConnector.constants[36] = (0xab ^ 0xa6) << " ".length();
        ServerConnector.constants[37] = 4 ^ 0x3f ^ " ".length() << (0x4e ^ 0x4b);
        ServerConnector.constants[38] = (0xaf ^ 0xa8) << (" ".length() << " ".length());
        ServerConnector.constants[39] = 66 + 84 - 47 + 76 ^ (0xf2 ^ 0xa5) << " ".length();
        // This entry is the port passed to Connections.open.
        ServerConnector.constants[40] = ((0xe5 ^ 0xc0) << (" ".length() << (" ".length() << " ".length()))) + ((0x78 ^ 0x7d) << (0x1c ^ 0x19)) - -(140 + 22 - 2 + 23) + (308 + 899 - 232 + 224 << " ".length()) << " ".length();
        ServerConnector.constants[41] = ((0x15 ^ 0x6) << "   ".length() ^ 113 + 115 - 159 + 78) << (" ".length() << " ".length());
        ServerConnector.constants[42] = (0x69 ^ 0x74) << " ".length();
        ServerConnector.constants[43] = (0xd1 ^ 0xc2) << (" ".length() << " ".length());
        ServerConnector.constants[44] = -(" ".length() << " ".length() ^ (0x31 ^ 0x1a));
        ServerConnector.constants[45] = 0x35 ^ 0x5c;
        ServerConnector.constants[46] = " ".length() << ((0x8e ^ 0x9d) << (" ".length() << " ".length()) ^ (0x70 ^ 0x39));
        ServerConnector.constants[47] = (97 + 27 - 13 + 44 ^ " ".length() << (0xd ^ 0xa)) << (" ".length() << " ".length());
        ServerConnector.constants[48] = 0x23 ^ 0x4c;
        ServerConnector.constants[49] = (0x73 ^ 0x7c) << "   ".length() ^ (0xb1 ^ 0xa8);
        ServerConnector.constants[50] = (0x4f ^ 0x56) << (" ".length() << " ".length());
        ServerConnector.constants[51] = (0x8b ^ 0xbc) << " ".length();
        ServerConnector.constants[52] = (0xce ^ 0xc3) << "   ".length();
        ServerConnector.constants[53] = 0xac ^ 0xb7 ^ (0x32 ^ 0x3f) << "   ".length();
        ServerConnector.constants[54] = 0x7c ^ 0x63;
        ServerConnector.constants[55] = -((0x20 ^ 0x61) << " ".length() ^ 44 + 16 - 24 + 121);
        ServerConnector.constants[56] = 0xa1 ^ 0x96 ^ (0x7a ^ 0x71) << " ".length();
        ServerConnector.constants[57] = 0x10 ^ 0x73;
        ServerConnector.constants[58] = (0x8a ^ 0x9b) << " ".length();
        ServerConnector.constants[59] = 0xaf ^ 0x8c;
        ServerConnector.constants[60] = (0x18 ^ 0x11) << (" ".length() << " ".length());
        ServerConnector.constants[61] = 0x41 ^ 0x64;
        ServerConnector.constants[62] = ((0xa8 ^ 0xc3) << " ".length() ^ 4 + 145 - 36 + 84) << " ".length();
        ServerConnector.constants[63] = 0x2e ^ 0x21 ^ (0x67 ^ 0x62) << "   ".length();
        ServerConnector.constants[64] = (0xbb ^ 0xbe) << "   ".length();
        ServerConnector.constants[65] = 0x3f ^ 0x16;
        ServerConnector.constants[66] = 0xd5 ^ 0xb0;
        ServerConnector.constants[67] = (0xa0 ^ 0xb5) << " ".length();
        ServerConnector.constants[68] = 0x59 ^ 0x72;
        ServerConnector.constants[69] = (0x3a ^ 0x3) << " ".length();
        ServerConnector.constants[70] = 101 + 109 - 148 + 109 ^ (0xec ^ 0xaf) << " ".length();
        ServerConnector.constants[71] = ((0x93 ^ 0x88) << (" ".length() << " ".length()) ^ (0xfb ^ 0xac)) << " ".length();
        ServerConnector.constants[72] = 60 + 61 - 54 + 82 ^ (0x10 ^ 0x4d) << " ".length();
        ServerConnector.constants[73] = "   ".length() << (" ".length() << (" ".length() << " ".length()));
        ServerConnector.constants[74] = (0x38 ^ 0x5f) << " ".length() ^ 35 + 120 - 71 + 49;
        ServerConnector.constants[75] = -(0x12 ^ 0x1e);
        ServerConnector.constants[76] = 0x4d ^ 0x2a;
        ServerConnector.constants[77] = (0x98 ^ 0x85) << (" ".length() << " ".length());
        ServerConnector.constants[78] = -(0xb2 ^ 0x8f);
        ServerConnector.constants[79] = "   ".length() << ("   ".length() << " ".length()) ^ 9 + 140 - 2 + 24;
        ServerConnector.constants[80] = -(0 ^ 0x41);
        ServerConnector.constants[81] = -(0x61 ^ 0x6 ^ (0x4f ^ 0x46) << "   ".length());
        ServerConnector.constants[82] = -(81 + 87 - 36 + 17 ^ (0x13 ^ 0x18) << (" ".length() << (" ".length() << " ".length())));
        ServerConnector.constants[83] = (0x86 ^ 0x8b) << (" ".length() << " ".length());
    }
    
    /**
     * Used as the stop test of every counting loop, so each loop runs while the index is below the
     * bound and exits at once when the bound is zero or negative.
     */
    private static boolean isAtLeast(final int n, final int n2) {
        return n >= n2;
    }
    
    /**
     * Takes the 0/1 form of a boolean flag; it is true for 1.
     */
    private static boolean isNonZero(final int n) {
        return n != 0;
    }
    
    /**
     * Also used on 0/1 flags, so it is true exactly when the flag was false.
     */
    private static boolean isZero(final int n) {
        return n == 0;
    }
    
    /**
     * Resets all static state to its defaults. Because constants and messages become null,
     * cinitclone must run before syncWithServer is called again.
     */
    public static void clears() {
        // Setting finished back to false lets a later syncWithServer call loop again.
        finished = false;
        authenticated = false;
        messages = null;
        greetingSent = false;
        constants = null;
    }
}
