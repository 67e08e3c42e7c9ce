/*
 * Keeps retrying a socket exchange with a server until it gets an accepted reply and a resource
 * index it can parse, then installs that index and rebuilds the screens. run (driven by the
 * instance field stopped) and syncAlternate (static, driven by stoppedAlt) follow the same pass:
 * wait 3120 ms, open a socket, send Class_Identity.handshake if not yet accepted, compare the
 * first reply line with an expected value, then store message lines in Class_MessageStore, list
 * items in entries or entriesAlt, and index records in Class_ResourceIndex. Each path has its own
 * authenticated and helloSent flags, but both write the same Class_MessageStore,
 * Class_ResourceIndex and Class_Screens state. Every member reads the constants table, so
 * initConstants (reached through cinitclone in the static initializer) must run first, and clears
 * empties the table again. matchesFilter separately checks text against Class_WordFilter.words.
 */
package f;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

/**
 * Implements Runnable so run can be handed to a Thread; syncAlternate is static and runs on
 * whichever thread calls it, blocking that thread until a pass succeeds.
 */
public class Class_ServerSync
implements Runnable {
    /**
     * Loop flag for run: the loop repeats while this is true. The constructor sets it true, and
     * only a fully installed index sets it false, so true means keep retrying.
     */
    private boolean stopped;
    /**
     * True once the first reply line of a pass in run matched the expected value. While false,
     * each pass sends the handshake before reading, and a mismatch sets it back to false.
     */
    private static boolean authenticated;
    /**
     * Trimmed items from the list line of run's reply, appended in arrival order. cinitclone and
     * the constructor replace it with an empty list, and clears sets it to null.
     */
    public static Class_ElementList entries;
    /**
     * Set true once run has sent the handshake; while it is false, every pass first calls
     * Class_Screens.showDefault.
     */
    private static boolean helloSent;
    /**
     * Loop flag for syncAlternate: that loop repeats while this is true. Nothing in this class
     * sets it true, so a caller must set it before calling syncAlternate or the method returns at
     * once.
     */
    public static boolean stoppedAlt;
    /**
     * Same role as authenticated, but for syncAlternate; it decides whether that path sends the
     * handshake.
     */
    public static boolean authenticatedAlt;
    /**
     * Trimmed list items from syncAlternate's reply, appended in order; kept apart from entries so
     * the two paths do not mix their lists.
     */
    public static Class_ElementList entriesAlt;
    /**
     * Same role as helloSent for syncAlternate: while false, each of its passes calls
     * Class_Screens.showDefault.
     */
    public static boolean helloSentAlt;
    // Lookup table of obfuscated integer constants used throughout this class.
    private static int[] constants;

    static {
        // Runs once when the class loads: registers it through Static.regClass, then builds the
        // constants table and both lists so every later member can read them.
        Static.regClass(12);
        Class_ServerSync.cinitclone();
    }

    /**
     * Builds the constants table first, because every other member indexes it, then gives entries
     * and entriesAlt fresh empty lists. The boolean flags keep their values. Calling it after
     * clears restores a usable state.
     */
    public static void cinitclone() {
        Class_ServerSync.initConstants();
        entries = new Class_ElementList();
        entriesAlt = new Class_ElementList();
    }

    /**
     * A new instance starts with stopped false, so the block always runs. It sets stopped true
     * (constants[0] is 1) so run will loop, and resets the shared static authenticated, helloSent
     * (constants[1] is 0) and entries. Because those are static, building another instance also
     * discards what an earlier run collected.
     */
    public Class_ServerSync() {
        if (Class_ServerSync.isZero(this.stopped ? 1 : 0)) {
            this.stopped = constants[0] != 0;
            authenticated = constants[1] != 0;
            helloSent = constants[1] != 0;
            entries = new Class_ElementList();
        }
    }

    /**
     * Returns true when any word of Class_WordFilter.words occurs in the lower-cased input. Only
     * the input is lower-cased, so a stored word with capitals never matches, and an empty stored
     * word always matches because indexOf of an empty string is 0. Example: input "Hello There"
     * with words ["there"] becomes "hello there", indexOf gives 6, not -1, so the result is true.
     * A null input throws NullPointerException once the list is non-empty.
     */
    public static boolean matchesFilter(String string) {
        // isPositive skips the scan when the word list is empty, so the input is then never
        // touched and the result is false.
        if (Class_ServerSync.isPositive(Class_WordFilter.words.size())) {
            int n = constants[1];
            "".length();
            if (-" ".length() > " ".length()) {
                return ("   ".length() << (" ".length() << (" ".length() << " ".length())) & ~("   ".length() << (" ".length() << (" ".length() << " ".length()))) & 1) != 0;
            }
            // Scans from index 0 (constants[1]) while n is below the list size and stops at the
            // first hit, so word order only changes how long the scan takes.
            while (!Class_ServerSync.isAtLeast(n, Class_WordFilter.words.size())) {
                String string2 = (String)Class_WordFilter.words.elementAt(n);
                // constants[2] is -1, the value indexOf returns when the word is absent, so any
                // other value is a hit and returns true (constants[0] is 1).
                if (Class_ServerSync.notEqual(string.toLowerCase().indexOf(string2), constants[2])) {
                    return constants[0] != 0;
                }
                ++n;
            }
        }
        // Reached for an empty list or when no word occurs; constants[1] is 0, so the result is
        // false.
        return constants[1] != 0;
    }

    /**
     * Makes one connection attempt per pass until a pass installs a new index. Failures of any
     * kind that are Exceptions show a status and lead to another pass, so run only returns after
     * success or ends through rethrow on an Error. It writes the static flags, entries,
     * Class_MessageStore and Class_ResourceIndex, which syncAlternate also touches.
     */
    @Override
    public void run() {
        try {
            "".length();
            if ((0x67 ^ 0x64) < 0) {
                return;
            }
            // Repeats while stopped is true; only the successful end of index parsing sets it
            // false, so the loop test is the sole normal exit.
            while (!Class_ServerSync.isZero(this.stopped ? 1 : 0)) {
                try {
                    // Calls showDefault on every pass until a handshake has gone out once; after
                    // that the screen is left as the last status set it.
                    if (Class_ServerSync.isZero(helloSent ? 1 : 0)) {
                        Class_Screens.showDefault();
                    }
                    // Waits 3120 ms before every attempt, the first included, so a failing server
                    // is retried at that pace and not in a tight loop. An interrupt lands in the
                    // outer catch and just starts the next pass.
                    Thread.sleep(3120);
                    // Builds, from this fixed byte table, the string handed to
                    // Class_Connection.open as its first argument; it is rebuilt on every pass and
                    // syncAlternate builds a different one.
                    byte[] byArray = new byte[constants[3]];
                    byArray[constants[1]] = (byte)constants[1];
                    byArray[constants[0]] = (byte)constants[4];
                    byArray[constants[5]] = (byte)constants[1];
                    byArray[constants[6]] = (byte)constants[7];
                    byArray[constants[8]] = (byte)constants[1];
                    byArray[constants[9]] = (byte)constants[10];
                    byArray[constants[11]] = (byte)constants[1];
                    byArray[constants[12]] = (byte)constants[13];
                    byArray[constants[14]] = (byte)constants[1];
                    byArray[constants[15]] = (byte)constants[16];
                    byArray[constants[17]] = (byte)constants[1];
                    byArray[constants[18]] = (byte)constants[19];
                    byArray[constants[20]] = (byte)constants[1];
                    byArray[constants[21]] = (byte)constants[22];
                    byArray[constants[23]] = (byte)constants[1];
                    byArray[constants[24]] = (byte)constants[13];
                    byArray[constants[25]] = (byte)constants[1];
                    byArray[constants[26]] = (byte)constants[27];
                    byArray[constants[28]] = (byte)constants[1];
                    byArray[constants[29]] = (byte)constants[30];
                    byArray[constants[31]] = (byte)constants[1];
                    byArray[constants[32]] = (byte)constants[33];
                    byArray[constants[34]] = (byte)constants[1];
                    byArray[constants[35]] = (byte)constants[13];
                    byArray[constants[36]] = (byte)constants[1];
                    byArray[constants[37]] = (byte)constants[4];
                    byArray[constants[38]] = (byte)constants[1];
                    byArray[constants[39]] = (byte)constants[4];
                    byArray[constants[40]] = (byte)constants[1];
                    byArray[constants[41]] = (byte)constants[4];
                    String string = Class_ByteText.decodeBytePairs(byArray);
                    // Second argument for Class_Connection.open, read from the constants table;
                    // syncAlternate reads a different entry.
                    int n = constants[42];
                    try {
                        // throwable and the two catch blocks below act like try-with-resources:
                        // the socket is closed on every exit, and an exception from close is
                        // attached as suppressed to the one already in flight instead of replacing
                        // it.
                        Throwable throwable = null;
                        Object resource = null;
                        try {
                            // A fresh socket each pass. If this call throws, throwable is still
                            // null, and the outer catch stores and rethrows that exception
                            // unchanged.
                            Socket socket = Class_Connection.open(string, n);
                            handled : {
                                try {
                                    OutputStream outputStream = socket.getOutputStream();
                                    // Auto-flush is on (constants[0] is 1), so println sends the
                                    // handshake at once, before the blocking readLine below;
                                    // without it the line could sit in the buffer while both sides
                                    // wait. Both streams use UTF-8.
                                    PrintWriter printWriter = new PrintWriter(new OutputStreamWriter(outputStream, StandardCharsets.UTF_8), constants[0] != 0);
                                    InputStream inputStream = socket.getInputStream();
                                    BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.UTF_8));
                                    // The handshake goes out only while authenticated is false.
                                    // After a pass whose reply matched but whose index failed to
                                    // parse, the next pass reads the reply without sending it
                                    // again.
                                    if (Class_ServerSync.isZero(authenticated ? 1 : 0)) {
                                        printWriter.println(Class_Identity.handshake);
                                        helloSent = constants[0] != 0;
                                    }
                                    // readLine returns null when the server closes first; trim
                                    // then throws NullPointerException, which closes the socket
                                    // and ends the pass in the catch that shows the fixed status.
                                    String string2 = bufferedReader.readLine().trim();
                                    byte[] byArray2 = new byte[constants[5]];
                                    byArray2[constants[1]] = (byte)constants[1];
                                    byArray2[constants[0]] = (byte)constants[4];
                                    // The comparison result is stored, so a mismatch both ends
                                    // this pass and makes the next pass resend the handshake.
                                    authenticated = string2.equals(Class_ByteText.decodeBytePairs(byArray2));
                                    if (Class_ServerSync.isNonZero(authenticated ? 1 : 0)) {
                                        // The next three lines go to Class_MessageStore.messages
                                        // as received, untrimmed and possibly null. They are
                                        // appended on every accepted pass, so a retry adds them
                                        // again.
                                        String header = bufferedReader.readLine();
                                        String string3 = bufferedReader.readLine();
                                        String string4 = bufferedReader.readLine();
                                        Class_MessageStore.messages.addElement(header);
                                        Class_MessageStore.messages.addElement(string3);
                                        Class_MessageStore.messages.addElement(string4);
                                        // On the wire the index line comes before the list line,
                                        // but the list line is processed first.
                                        String indexLine = bufferedReader.readLine();
                                        String string5 = bufferedReader.readLine();
                                        byte[] byArray3 = new byte[constants[5]];
                                        byArray3[constants[1]] = (byte)constants[1];
                                        byArray3[constants[0]] = (byte)constants[43];
                                        // Splits the list line on the decoded separator; each
                                        // piece is trimmed and appended to entries. entries is not
                                        // cleared here, so a retry after a failed index parse
                                        // appends the same items a second time.
                                        String[] stringArray = Class_StringUtil.split(string5, Class_ByteText.decodeBytePairs(byArray3));
                                        int n2 = constants[1];
                                        "".length();
                                        if (-" ".length() > 0) {
                                            return;
                                        }
                                        while (!Class_ServerSync.isAtLeast(n2, stringArray.length)) {
                                            entries.addElement(stringArray[n2].trim());
                                            ++n2;
                                        }
                                        // Clears the screen overlay before parsing the index; it
                                        // stays cleared even if parsing then fails.
                                        Class_Screens.overlay = null;
                                        try {
                                            byte[] byArray4 = new byte[constants[5]];
                                            byArray4[constants[1]] = (byte)constants[1];
                                            byArray4[constants[0]] = (byte)constants[43];
                                            // The separator is built from the same bytes as the
                                            // one used for the list line, so both lines are cut
                                            // the same way into pieces.
                                            String[] stringArray2 = Class_StringUtil.split(indexLine, Class_ByteText.decodeBytePairs(byArray4));
                                            // All five index arrays are filled first and replace
                                            // the old ones only once every record has been read. A
                                            // failure part way leaves the old ones in place, and
                                            // saveIndex is then not called.
                                            String[] newNames = new String[stringArray2.length];
                                            String[] newLabels = new String[stringArray2.length];
                                            short[] newSizes = new short[stringArray2.length];
                                            byte[] newFlags = new byte[stringArray2.length];
                                            int[] newOffsets = new int[stringArray2.length];
                                            int n3 = constants[1];
                                            "".length();
                                            if (" ".length() << " ".length() > "   ".length()) {
                                                return;
                                            }
                                            while (!Class_ServerSync.isAtLeast(n3, stringArray2.length)) {
                                                // Each record is trimmed as a whole and split on a
                                                // second separator; the fields themselves are not
                                                // trimmed, so a space next to a number makes
                                                // parseShort or parseByte throw.
                                                String string6 = stringArray2[n3].trim();
                                                byte[] byArray5 = new byte[constants[5]];
                                                byArray5[constants[1]] = (byte)constants[1];
                                                byArray5[constants[0]] = (byte)constants[44];
                                                String[] stringArray3 = Class_StringUtil.split(string6, Class_ByteText.decodeBytePairs(byArray5));
                                                // Fields map by position. Example: record fields
                                                // "map", "Map", "120", "3" at position 2 give
                                                // names[2]="map", labels[2]="Map", sizes[2]=120,
                                                // flags[2]=3 and offsets[2]=2. A record with fewer
                                                // than four fields throws
                                                // ArrayIndexOutOfBoundsException.
                                                newNames[n3] = stringArray3[constants[1]];
                                                newLabels[n3] = stringArray3[constants[0]];
                                                // parseShort accepts -32768 to 32767; a size of
                                                // 40000 throws NumberFormatException, which jumps to
                                                // the catch below before any array is installed.
                                                newSizes[n3] = Short.parseShort(stringArray3[constants[5]]);
                                                // parseByte accepts only -128 to 127, so a flag of
                                                // 200 fails the whole index the same way.
                                                newFlags[n3] = Byte.parseByte(stringArray3[constants[6]]);
                                                // The offset is only the record's position, so
                                                // offsets always runs 0, 1, 2 and so on in line
                                                // order.
                                                newOffsets[n3] = n3;
                                                ++n3;
                                            }
                                            Class_ResourceIndex.names = newNames;
                                            Class_ResourceIndex.labels = newLabels;
                                            Class_ResourceIndex.sizes = newSizes;
                                            Class_ResourceIndex.flags = newFlags;
                                            Class_ResourceIndex.offsets = newOffsets;
                                            // Runs only after all five arrays are installed. The
                                            // save, store clear, screen rebuild and loader refresh
                                            // run in that order; if any of them throws, the new
                                            // arrays stay installed, stopped stays true and the
                                            // catch below still shows its status.
                                            Class_ResourceIndex.saveIndex();
                                            Class_Stores.clearStores();
                                            Class_Screens.initScreens();
                                            Class_Screens.resourceLoader.refresh();
                                            // Ends the loop: the socket is still closed below,
                                            // then the while test sees stopped false and run
                                            // returns. constants[1] is 0.
                                            this.stopped = constants[1] != 0;
                                        }
                                        catch (Exception exception) {
                                            // Shows a fixed status message built from this byte
                                            // table, then leaves the labeled block so the socket
                                            // is closed and, with stopped still true, the next
                                            // pass retries.
                                            byte[] byArray6 = new byte[constants[7]];
                                            byArray6[constants[1]] = (byte)constants[1];
                                            byArray6[constants[0]] = (byte)constants[45];
                                            byArray6[constants[5]] = (byte)constants[3];
                                            byArray6[constants[6]] = (byte)constants[46];
                                            byArray6[constants[8]] = (byte)constants[1];
                                            byArray6[constants[9]] = (byte)constants[47];
                                            byArray6[constants[11]] = (byte)constants[1];
                                            byArray6[constants[12]] = (byte)constants[48];
                                            byArray6[constants[14]] = (byte)constants[1];
                                            byArray6[constants[15]] = (byte)constants[49];
                                            byArray6[constants[17]] = (byte)constants[1];
                                            byArray6[constants[18]] = (byte)constants[50];
                                            byArray6[constants[20]] = (byte)constants[1];
                                            byArray6[constants[21]] = (byte)constants[51];
                                            byArray6[constants[23]] = (byte)constants[1];
                                            byArray6[constants[24]] = (byte)constants[52];
                                            byArray6[constants[25]] = (byte)constants[1];
                                            byArray6[constants[26]] = (byte)constants[48];
                                            byArray6[constants[28]] = (byte)constants[1];
                                            byArray6[constants[29]] = (byte)constants[52];
                                            byArray6[constants[31]] = (byte)constants[1];
                                            byArray6[constants[32]] = (byte)constants[51];
                                            byArray6[constants[34]] = (byte)constants[1];
                                            byArray6[constants[35]] = (byte)constants[53];
                                            byArray6[constants[36]] = (byte)constants[1];
                                            byArray6[constants[37]] = (byte)constants[54];
                                            byArray6[constants[38]] = (byte)constants[1];
                                            byArray6[constants[39]] = (byte)constants[48];
                                            byArray6[constants[40]] = (byte)constants[1];
                                            byArray6[constants[41]] = (byte)constants[55];
                                            byArray6[constants[3]] = (byte)constants[1];
                                            byArray6[constants[56]] = (byte)constants[57];
                                            byArray6[constants[48]] = (byte)constants[1];
                                            byArray6[constants[58]] = (byte)constants[59];
                                            byArray6[constants[60]] = (byte)constants[1];
                                            byArray6[constants[61]] = (byte)constants[54];
                                            byArray6[constants[62]] = (byte)constants[1];
                                            byArray6[constants[63]] = (byte)constants[48];
                                            byArray6[constants[64]] = (byte)constants[1];
                                            byArray6[constants[65]] = (byte)constants[55];
                                            byArray6[constants[66]] = (byte)constants[1];
                                            byArray6[constants[67]] = (byte)constants[68];
                                            byArray6[constants[69]] = (byte)constants[1];
                                            byArray6[constants[70]] = (byte)constants[71];
                                            byArray6[constants[43]] = (byte)constants[1];
                                            byArray6[constants[72]] = (byte)constants[73];
                                            byArray6[constants[13]] = (byte)constants[1];
                                            byArray6[constants[74]] = (byte)constants[68];
                                            byArray6[constants[75]] = (byte)constants[1];
                                            byArray6[constants[4]] = (byte)constants[71];
                                            Class_Screens.showStatus(Class_ByteText.decodeBytePairs(byArray6));
                                            "".length();
                                            if (" ".length() << " ".length() <= 0) {
                                                return;
                                            }
                                            // Jumps past the rest of the block to the socket
                                            // close; nothing after the failed parse runs on this
                                            // pass.
                                            break handled;
                                        }
                                        "".length();
                                        if (((0x82 ^ 0x93) & ~(0x5b ^ 0x4a)) != 0) {
                                            return;
                                        }
                                    } else {
                                        // The first reply line did not match: the next line is
                                        // shown as the status exactly as the server sent it, and
                                        // authenticated is now false, so the next pass sends the
                                        // handshake again.
                                        Class_Screens.showStatus(bufferedReader.readLine());
                                    }
                                }
                                catch (Throwable throwable2) {
                                    // Stores the failure before closing so the outer catch can
                                    // tell it apart from an exception thrown by close itself.
                                    throwable = throwable2;
                                    if (Class_ServerSync.isNotNull(socket)) {
                                        socket.close();
                                    }
                                    // Rethrown as is, so the outer catch and then the Exception
                                    // handler see the original type.
                                    throw throwable;
                                }
                            }
                            // Normal exit of the block, including the jump after a parse failure:
                            // closes the socket before the loop test runs.
                            if (Class_ServerSync.isNotNull(socket)) {
                                socket.close();
                                "".length();
                                if (" ".length() <= -" ".length()) {
                                    return;
                                }
                            }
                        }
                        catch (Throwable throwable3) {
                            // throwable is null only when Class_Connection.open failed. Otherwise
                            // this catch sees either the same object rethrown above or an
                            // exception from socket.close, which is attached as suppressed so the
                            // first failure is the one reported.
                            if (Class_ServerSync.isNull(throwable)) {
                                throwable = throwable3;
                                "".length();
                                if (((0x29 ^ 0xA) & ~(0x38 ^ 0x1B)) >= " ".length() << (" ".length() << " ".length())) {
                                    return;
                                }
                            } else if (Class_ServerSync.notSame(throwable, throwable3)) {
                                // notSame compares references; adding a throwable as suppressed to
                                // itself would make addSuppressed throw IllegalArgumentException.
                                throwable.addSuppressed(throwable3);
                            }
                            throw throwable;
                        }
                    }
                    catch (Exception exception) {
                        // Any Exception from opening, reading or closing ends here: the stack
                        // trace is printed, a fixed status built from the bytes below is shown,
                        // and the loop goes on with stopped unchanged. An Error is not caught
                        // here.
                        exception.printStackTrace();
                        byte[] byArray7 = new byte[constants[30]];
                        byArray7[constants[1]] = (byte)constants[1];
                        byArray7[constants[0]] = (byte)constants[76];
                        byArray7[constants[5]] = (byte)constants[1];
                        byArray7[constants[6]] = (byte)constants[54];
                        byArray7[constants[8]] = (byte)constants[1];
                        byArray7[constants[9]] = (byte)constants[77];
                        byArray7[constants[11]] = (byte)constants[1];
                        byArray7[constants[12]] = (byte)constants[53];
                        byArray7[constants[14]] = (byte)constants[1];
                        byArray7[constants[15]] = (byte)constants[78];
                        byArray7[constants[17]] = (byte)constants[1];
                        byArray7[constants[18]] = (byte)constants[48];
                        byArray7[constants[20]] = (byte)constants[1];
                        byArray7[constants[21]] = (byte)constants[79];
                        byArray7[constants[23]] = (byte)constants[1];
                        byArray7[constants[24]] = (byte)constants[54];
                        byArray7[constants[25]] = (byte)constants[3];
                        byArray7[constants[26]] = (byte)constants[80];
                        byArray7[constants[28]] = (byte)constants[1];
                        byArray7[constants[29]] = (byte)constants[48];
                        byArray7[constants[31]] = (byte)constants[1];
                        byArray7[constants[32]] = (byte)constants[81];
                        byArray7[constants[34]] = (byte)constants[3];
                        byArray7[constants[35]] = (byte)constants[82];
                        byArray7[constants[36]] = (byte)constants[1];
                        byArray7[constants[37]] = (byte)constants[79];
                        byArray7[constants[38]] = (byte)constants[1];
                        byArray7[constants[39]] = (byte)constants[48];
                        byArray7[constants[40]] = (byte)constants[1];
                        byArray7[constants[41]] = (byte)constants[53];
                        byArray7[constants[3]] = (byte)constants[3];
                        byArray7[constants[56]] = (byte)constants[83];
                        byArray7[constants[48]] = (byte)constants[1];
                        byArray7[constants[58]] = (byte)constants[47];
                        byArray7[constants[60]] = (byte)constants[1];
                        byArray7[constants[61]] = (byte)constants[48];
                        byArray7[constants[62]] = (byte)constants[1];
                        byArray7[constants[63]] = (byte)constants[79];
                        byArray7[constants[64]] = (byte)constants[3];
                        byArray7[constants[65]] = (byte)constants[84];
                        byArray7[constants[66]] = (byte)constants[1];
                        byArray7[constants[67]] = (byte)constants[47];
                        byArray7[constants[69]] = (byte)constants[1];
                        byArray7[constants[70]] = (byte)constants[48];
                        byArray7[constants[43]] = (byte)constants[1];
                        byArray7[constants[72]] = (byte)constants[55];
                        byArray7[constants[13]] = (byte)constants[1];
                        byArray7[constants[74]] = (byte)constants[68];
                        byArray7[constants[75]] = (byte)constants[1];
                        byArray7[constants[4]] = (byte)constants[71];
                        byArray7[constants[7]] = (byte)constants[1];
                        byArray7[constants[10]] = (byte)constants[73];
                        byArray7[constants[16]] = (byte)constants[1];
                        byArray7[constants[19]] = (byte)constants[68];
                        byArray7[constants[22]] = (byte)constants[1];
                        byArray7[constants[27]] = (byte)constants[71];
                        Class_Screens.showStatus(Class_ByteText.decodeBytePairs(byArray7));
                    }
                }
                catch (Exception exception) {
                    // Catches the InterruptedException from sleep and any Exception thrown while a
                    // failure was being handled, such as from showStatus, and starts the next pass
                    // without showing anything.
                    continue;
                }
                "".length();
                if (("   ".length() << " ".length() & ~("   ".length() << " ".length())) <= " ".length() << " ".length()) continue;
                return;
            }
        }
        catch (Throwable throwable) {
            // Only throwables that are not Exceptions, such as Error, reach here; they end run and
            // pass on unchecked through rethrow.
            throw Class_ServerSync.rethrow(throwable);
        }
    }

    /**
     * Same retry loop as run, but static, driven by stoppedAlt and writing authenticatedAlt,
     * helloSentAlt and entriesAlt. It uses different bytes and a different constants entry for
     * Class_Connection.open, and the middle message is a counted block of lines instead of one
     * line.
     */
    public static void syncAlternate() {
        try {
            "".length();
            if (((0xF0 ^ 0xBF) & ~(0x3E ^ 0x71)) != ((0x86 ^ 0x9B) & ~(0x8E ^ 0x93))) {
                return;
            }
            // Returns at once unless stoppedAlt was set true before the call; a successful pass
            // sets it false again.
            while (!Class_ServerSync.isZero(stoppedAlt ? 1 : 0)) {
                try {
                    if (Class_ServerSync.isZero(helloSentAlt ? 1 : 0)) {
                        // As in run, shown on each pass until this path has sent its handshake
                        // once.
                        Class_Screens.showDefault();
                    }
                    // Same 3120 ms pause before each attempt; an interrupt is caught below and
                    // starts the next pass.
                    Thread.sleep(3120);
                    byte[] byArray = new byte[constants[3]];
                    byArray[constants[1]] = (byte)constants[1];
                    byArray[constants[0]] = (byte)constants[4];
                    byArray[constants[5]] = (byte)constants[1];
                    byArray[constants[6]] = (byte)constants[7];
                    byArray[constants[8]] = (byte)constants[1];
                    byArray[constants[9]] = (byte)constants[10];
                    byArray[constants[11]] = (byte)constants[1];
                    byArray[constants[12]] = (byte)constants[13];
                    byArray[constants[14]] = (byte)constants[1];
                    byArray[constants[15]] = (byte)constants[19];
                    byArray[constants[17]] = (byte)constants[1];
                    byArray[constants[18]] = (byte)constants[22];
                    byArray[constants[20]] = (byte)constants[1];
                    byArray[constants[21]] = (byte)constants[27];
                    byArray[constants[23]] = (byte)constants[1];
                    byArray[constants[24]] = (byte)constants[13];
                    byArray[constants[25]] = (byte)constants[1];
                    byArray[constants[26]] = (byte)constants[27];
                    byArray[constants[28]] = (byte)constants[1];
                    byArray[constants[29]] = (byte)constants[30];
                    byArray[constants[31]] = (byte)constants[1];
                    byArray[constants[32]] = (byte)constants[33];
                    byArray[constants[34]] = (byte)constants[1];
                    byArray[constants[35]] = (byte)constants[13];
                    byArray[constants[36]] = (byte)constants[1];
                    byArray[constants[37]] = (byte)constants[7];
                    byArray[constants[38]] = (byte)constants[1];
                    byArray[constants[39]] = (byte)constants[10];
                    byArray[constants[40]] = (byte)constants[1];
                    byArray[constants[41]] = (byte)constants[4];
                    String string = Class_ByteText.decodeBytePairs(byArray);
                    // Second argument for Class_Connection.open; a different constants entry from
                    // the one run reads.
                    int n = constants[85];
                    try {
                        Throwable throwable = null;
                        Object resource = null;
                        try {
                            Socket socket = Class_Connection.open(string, n);
                            handled : {
                                try {
                                    OutputStream outputStream = socket.getOutputStream();
                                    // Auto-flush is on here too, so the handshake reaches the
                                    // server before the blocking read.
                                    PrintWriter printWriter = new PrintWriter(new OutputStreamWriter(outputStream, StandardCharsets.UTF_8), constants[0] != 0);
                                    InputStream inputStream = socket.getInputStream();
                                    BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.UTF_8));
                                    // Sends the handshake only while authenticatedAlt is false, so
                                    // after an accepted pass that failed later, the retry skips
                                    // it.
                                    if (Class_ServerSync.isZero(authenticatedAlt ? 1 : 0)) {
                                        printWriter.println(Class_Identity.handshake);
                                        helloSentAlt = constants[0] != 0;
                                    }
                                    // A null first line makes trim throw, which closes the socket
                                    // and ends in the catch that shows the fixed status.
                                    String string2 = bufferedReader.readLine().trim();
                                    byte[] byArray2 = new byte[constants[5]];
                                    byArray2[constants[1]] = (byte)constants[1];
                                    byArray2[constants[0]] = (byte)constants[4];
                                    // Same expected value as in run; storing the result means a
                                    // mismatch makes the next pass resend the handshake.
                                    authenticatedAlt = string2.equals(Class_ByteText.decodeBytePairs(byArray2));
                                    if (Class_ServerSync.isNonZero(authenticatedAlt ? 1 : 0)) {
                                        String header = bufferedReader.readLine();
                                        // The count line says how many body lines follow. A null
                                        // or non-numeric count, or one with surrounding spaces,
                                        // throws NumberFormatException and ends in the fixed
                                        // failure status.
                                        int n2 = Integer.parseInt(bufferedReader.readLine());
                                        StringBuffer stringBuffer = new StringBuffer();
                                        int n3 = constants[1];
                                        "".length();
                                        if (-(122 + 71 - 101 + 51 ^ 108 + 7 - 39 + 63) >= 0) {
                                            return;
                                        }
                                        // Reads up to n2 lines and stops early if the stream ends,
                                        // so a count larger than what the server sends gives fewer
                                        // lines, not an error. A count of 0 or less leaves the
                                        // buffer empty.
                                        while (!Class_ServerSync.isAtLeast(n3, n2)) {
                                            String line = bufferedReader.readLine();
                                            if (Class_ServerSync.isNull(line)) {
                                                break;
                                            }
                                            // Every line is followed by the decoded separator, the
                                            // last one too. Example: count 2 with lines "a" and
                                            // "b" gives "a", separator, "b", separator.
                                            StringBuffer stringBuffer2 = stringBuffer.append(line);
                                            byte[] byArray3 = new byte[constants[5]];
                                            byArray3[constants[1]] = (byte)constants[1];
                                            byArray3[constants[0]] = (byte)constants[17];
                                            stringBuffer2.append(Class_ByteText.decodeBytePairs(byArray3));
                                            "".length();
                                            ++n3;
                                        }
                                        // The line after the counted block becomes the third
                                        // message; if the block ended early because the stream
                                        // closed, this is null.
                                        String string3 = bufferedReader.readLine();
                                        Class_MessageStore.messages.addElement(header);
                                        // The whole counted block is stored as one message, so
                                        // Class_MessageStore still gets three elements per
                                        // accepted pass, as in run.
                                        Class_MessageStore.messages.addElement(stringBuffer.toString());
                                        Class_MessageStore.messages.addElement(string3);
                                        // Index line first, then list line, in the same order run
                                        // expects.
                                        String indexLine = bufferedReader.readLine();
                                        String string4 = bufferedReader.readLine();
                                        byte[] byArray4 = new byte[constants[5]];
                                        byArray4[constants[1]] = (byte)constants[1];
                                        byArray4[constants[0]] = (byte)constants[43];
                                        // Same separator as for the index line below; pieces are
                                        // trimmed and appended to entriesAlt, which is not cleared
                                        // first.
                                        String[] stringArray = Class_StringUtil.split(string4, Class_ByteText.decodeBytePairs(byArray4));
                                        int n4 = constants[1];
                                        "".length();
                                        if (-" ".length() >= " ".length() << " ".length()) {
                                            return;
                                        }
                                        while (!Class_ServerSync.isAtLeast(n4, stringArray.length)) {
                                            entriesAlt.addElement(stringArray[n4].trim());
                                            ++n4;
                                        }
                                        // Cleared before parsing and left cleared even if parsing
                                        // fails.
                                        Class_Screens.overlay = null;
                                        try {
                                            byte[] byArray5 = new byte[constants[5]];
                                            byArray5[constants[1]] = (byte)constants[1];
                                            byArray5[constants[0]] = (byte)constants[43];
                                            String[] stringArray2 = Class_StringUtil.split(indexLine, Class_ByteText.decodeBytePairs(byArray5));
                                            String[] newNames = new String[stringArray2.length];
                                            String[] newLabels = new String[stringArray2.length];
                                            short[] newSizes = new short[stringArray2.length];
                                            byte[] newFlags = new byte[stringArray2.length];
                                            int[] newOffsets = new int[stringArray2.length];
                                            int n5 = constants[1];
                                            "".length();
                                            if (" ".length() << (" ".length() << " ".length()) <= 0) {
                                                return;
                                            }
                                            while (!Class_ServerSync.isAtLeast(n5, stringArray2.length)) {
                                                // Each record must hold at least four fields in the
                                                // same layout as in run: name, label, size as a
                                                // short, flags as a byte.
                                                String string5 = stringArray2[n5].trim();
                                                byte[] byArray6 = new byte[constants[5]];
                                                byArray6[constants[1]] = (byte)constants[1];
                                                byArray6[constants[0]] = (byte)constants[44];
                                                String[] stringArray3 = Class_StringUtil.split(string5, Class_ByteText.decodeBytePairs(byArray6));
                                                newNames[n5] = stringArray3[constants[1]];
                                                newLabels[n5] = stringArray3[constants[0]];
                                                newSizes[n5] = Short.parseShort(stringArray3[constants[5]]);
                                                newFlags[n5] = Byte.parseByte(stringArray3[constants[6]]);
                                                // Offsets again equal each record's position in the
                                                // index line.
                                                newOffsets[n5] = n5;
                                                ++n5;
                                            }
                                            // Overwrites the same Class_ResourceIndex arrays that
                                            // run writes, so whichever path finishes last decides
                                            // the installed index.
                                            Class_ResourceIndex.names = newNames;
                                            Class_ResourceIndex.labels = newLabels;
                                            Class_ResourceIndex.sizes = newSizes;
                                            Class_ResourceIndex.flags = newFlags;
                                            Class_ResourceIndex.offsets = newOffsets;
                                            // Same sequence as in run; an exception in any of
                                            // these steps leaves the new arrays installed and
                                            // stoppedAlt true.
                                            Class_ResourceIndex.saveIndex();
                                            Class_Stores.clearStores();
                                            Class_Screens.initScreens();
                                            Class_Screens.resourceLoader.refresh();
                                            // Ends the loop after the socket is closed;
                                            // constants[1] is 0.
                                            stoppedAlt = constants[1] != 0;
                                        }
                                        catch (Exception exception) {
                                            // Same fixed status message as run shows for a failed
                                            // index, then the block is left so the socket is
                                            // closed and the loop retries.
                                            byte[] byArray7 = new byte[constants[7]];
                                            byArray7[constants[1]] = (byte)constants[1];
                                            byArray7[constants[0]] = (byte)constants[45];
                                            byArray7[constants[5]] = (byte)constants[3];
                                            byArray7[constants[6]] = (byte)constants[46];
                                            byArray7[constants[8]] = (byte)constants[1];
                                            byArray7[constants[9]] = (byte)constants[47];
                                            byArray7[constants[11]] = (byte)constants[1];
                                            byArray7[constants[12]] = (byte)constants[48];
                                            byArray7[constants[14]] = (byte)constants[1];
                                            byArray7[constants[15]] = (byte)constants[49];
                                            byArray7[constants[17]] = (byte)constants[1];
                                            byArray7[constants[18]] = (byte)constants[50];
                                            byArray7[constants[20]] = (byte)constants[1];
                                            byArray7[constants[21]] = (byte)constants[51];
                                            byArray7[constants[23]] = (byte)constants[1];
                                            byArray7[constants[24]] = (byte)constants[52];
                                            byArray7[constants[25]] = (byte)constants[1];
                                            byArray7[constants[26]] = (byte)constants[48];
                                            byArray7[constants[28]] = (byte)constants[1];
                                            byArray7[constants[29]] = (byte)constants[52];
                                            byArray7[constants[31]] = (byte)constants[1];
                                            byArray7[constants[32]] = (byte)constants[51];
                                            byArray7[constants[34]] = (byte)constants[1];
                                            byArray7[constants[35]] = (byte)constants[53];
                                            byArray7[constants[36]] = (byte)constants[1];
                                            byArray7[constants[37]] = (byte)constants[54];
                                            byArray7[constants[38]] = (byte)constants[1];
                                            byArray7[constants[39]] = (byte)constants[48];
                                            byArray7[constants[40]] = (byte)constants[1];
                                            byArray7[constants[41]] = (byte)constants[55];
                                            byArray7[constants[3]] = (byte)constants[1];
                                            byArray7[constants[56]] = (byte)constants[57];
                                            byArray7[constants[48]] = (byte)constants[1];
                                            byArray7[constants[58]] = (byte)constants[59];
                                            byArray7[constants[60]] = (byte)constants[1];
                                            byArray7[constants[61]] = (byte)constants[54];
                                            byArray7[constants[62]] = (byte)constants[1];
                                            byArray7[constants[63]] = (byte)constants[48];
                                            byArray7[constants[64]] = (byte)constants[1];
                                            byArray7[constants[65]] = (byte)constants[55];
                                            byArray7[constants[66]] = (byte)constants[1];
                                            byArray7[constants[67]] = (byte)constants[68];
                                            byArray7[constants[69]] = (byte)constants[1];
                                            byArray7[constants[70]] = (byte)constants[71];
                                            byArray7[constants[43]] = (byte)constants[1];
                                            byArray7[constants[72]] = (byte)constants[73];
                                            byArray7[constants[13]] = (byte)constants[1];
                                            byArray7[constants[74]] = (byte)constants[68];
                                            byArray7[constants[75]] = (byte)constants[1];
                                            byArray7[constants[4]] = (byte)constants[71];
                                            Class_Screens.showStatus(Class_ByteText.decodeBytePairs(byArray7));
                                            "".length();
                                            if (null != null) {
                                                return;
                                            }
                                            break handled;
                                        }
                                        "".length();
                                        if (-" ".length() > " ".length() << " ".length()) {
                                            return;
                                        }
                                    } else {
                                        // Mismatch: the next server line is shown as the status
                                        // and authenticatedAlt is false, so the next pass sends
                                        // the handshake again.
                                        Class_Screens.showStatus(bufferedReader.readLine());
                                    }
                                }
                                catch (Throwable throwable3) {
                                    // Stored before closing so the outer catch can attach a close
                                    // failure as suppressed.
                                    throwable = throwable3;
                                    if (Class_ServerSync.isNotNull(socket)) {
                                        socket.close();
                                    }
                                    throw throwable;
                                }
                            }
                            // Closes the socket on the normal path, including after the jump that
                            // follows a parse failure.
                            if (Class_ServerSync.isNotNull(socket)) {
                                socket.close();
                                "".length();
                                if (" ".length() <= 0) {
                                    return;
                                }
                            }
                        }
                        catch (Throwable throwable4) {
                            // null only when Class_Connection.open failed; otherwise a close
                            // exception is attached to the stored failure, never to itself.
                            if (Class_ServerSync.isNull(throwable)) {
                                throwable = throwable4;
                                "".length();
                                if (((0x1 ^ 0x1C) << " ".length() & ~((0x95 ^ 0x88) << " ".length())) != 0) {
                                    return;
                                }
                            } else if (Class_ServerSync.notSame(throwable, throwable4)) {
                                throwable.addSuppressed(throwable4);
                            }
                            throw throwable;
                        }
                    }
                    catch (Exception exception) {
                        // Prints the trace, shows the same fixed status as run, and keeps looping
                        // with stoppedAlt unchanged.
                        exception.printStackTrace();
                        byte[] byArray8 = new byte[constants[30]];
                        byArray8[constants[1]] = (byte)constants[1];
                        byArray8[constants[0]] = (byte)constants[76];
                        byArray8[constants[5]] = (byte)constants[1];
                        byArray8[constants[6]] = (byte)constants[54];
                        byArray8[constants[8]] = (byte)constants[1];
                        byArray8[constants[9]] = (byte)constants[77];
                        byArray8[constants[11]] = (byte)constants[1];
                        byArray8[constants[12]] = (byte)constants[53];
                        byArray8[constants[14]] = (byte)constants[1];
                        byArray8[constants[15]] = (byte)constants[78];
                        byArray8[constants[17]] = (byte)constants[1];
                        byArray8[constants[18]] = (byte)constants[48];
                        byArray8[constants[20]] = (byte)constants[1];
                        byArray8[constants[21]] = (byte)constants[79];
                        byArray8[constants[23]] = (byte)constants[1];
                        byArray8[constants[24]] = (byte)constants[54];
                        byArray8[constants[25]] = (byte)constants[3];
                        byArray8[constants[26]] = (byte)constants[80];
                        byArray8[constants[28]] = (byte)constants[1];
                        byArray8[constants[29]] = (byte)constants[48];
                        byArray8[constants[31]] = (byte)constants[1];
                        byArray8[constants[32]] = (byte)constants[81];
                        byArray8[constants[34]] = (byte)constants[3];
                        byArray8[constants[35]] = (byte)constants[82];
                        byArray8[constants[36]] = (byte)constants[1];
                        byArray8[constants[37]] = (byte)constants[79];
                        byArray8[constants[38]] = (byte)constants[1];
                        byArray8[constants[39]] = (byte)constants[48];
                        byArray8[constants[40]] = (byte)constants[1];
                        byArray8[constants[41]] = (byte)constants[53];
                        byArray8[constants[3]] = (byte)constants[3];
                        byArray8[constants[56]] = (byte)constants[83];
                        byArray8[constants[48]] = (byte)constants[1];
                        byArray8[constants[58]] = (byte)constants[47];
                        byArray8[constants[60]] = (byte)constants[1];
                        byArray8[constants[61]] = (byte)constants[48];
                        byArray8[constants[62]] = (byte)constants[1];
                        byArray8[constants[63]] = (byte)constants[79];
                        byArray8[constants[64]] = (byte)constants[3];
                        byArray8[constants[65]] = (byte)constants[84];
                        byArray8[constants[66]] = (byte)constants[1];
                        byArray8[constants[67]] = (byte)constants[47];
                        byArray8[constants[69]] = (byte)constants[1];
                        byArray8[constants[70]] = (byte)constants[48];
                        byArray8[constants[43]] = (byte)constants[1];
                        byArray8[constants[72]] = (byte)constants[55];
                        byArray8[constants[13]] = (byte)constants[1];
                        byArray8[constants[74]] = (byte)constants[68];
                        byArray8[constants[75]] = (byte)constants[1];
                        byArray8[constants[4]] = (byte)constants[71];
                        byArray8[constants[7]] = (byte)constants[1];
                        byArray8[constants[10]] = (byte)constants[73];
                        byArray8[constants[16]] = (byte)constants[1];
                        byArray8[constants[19]] = (byte)constants[68];
                        byArray8[constants[22]] = (byte)constants[1];
                        byArray8[constants[27]] = (byte)constants[71];
                        Class_Screens.showStatus(Class_ByteText.decodeBytePairs(byArray8));
                    }
                }
                catch (Exception exception) {
                    // Covers the sleep interrupt and failures while handling a failure; the next
                    // pass starts silently.
                    continue;
                }
                "".length();
                if (" ".length() >= 0) continue;
                return;
            }
        }
        catch (Throwable throwable) {
            // Errors end syncAlternate and reach the caller unchecked through rethrow.
            throw Class_ServerSync.rethrow(throwable);
        }
    }

    /**
     * Fills the 86-slot table every member reads. Each value is fixed arithmetic, so calling it
     * again gives the same table. Entries serve as booleans, array sizes, indexes and byte values
     * for the strings built in run and syncAlternate.
     */
    private static void initConstants() {
        constants = new int[86];
        // 1: read as true wherever it is compared with zero, and as the second field index.
        Class_ServerSync.constants[0] = " ".length();
        // 0: both XOR groups reduce to 0x35, and 0x35 & ~0x35 is 0. It is read as false, as index
        // 0 and as a zero byte.
        Class_ServerSync.constants[1] = (0x67 ^ 0x78 ^ (0x21 ^ 0x34) << " ".length()) & (9 ^ 0x3A ^ "   ".length() << " ".length() ^ -" ".length());
        // -1, the result of indexOf for a missing word in matchesFilter.
        Class_ServerSync.constants[2] = -" ".length();
        Class_ServerSync.constants[3] = (0xB6 ^ 0xB9) << " ".length();
        Class_ServerSync.constants[4] = 0x2D ^ 0x1C;
        // 2: the size of the two-byte tables and the index of the third record field.
        Class_ServerSync.constants[5] = " ".length() << " ".length();
        // 3: the index of the fourth record field.
        Class_ServerSync.constants[6] = "   ".length();
        Class_ServerSync.constants[7] = (0x22 ^ 0x3B) << " ".length();
        Class_ServerSync.constants[8] = " ".length() << (" ".length() << " ".length());
        Class_ServerSync.constants[9] = 0x38 ^ 0x3D;
        Class_ServerSync.constants[10] = 0x3E ^ 0x51 ^ (0x10 ^ 7) << (" ".length() << " ".length());
        Class_ServerSync.constants[11] = "   ".length() << " ".length();
        Class_ServerSync.constants[12] = 7 ^ 0x36 ^ (0x10 ^ 0xB) << " ".length();
        Class_ServerSync.constants[13] = (0x49 ^ 0x5E) << " ".length();
        Class_ServerSync.constants[14] = " ".length() << "   ".length();
        Class_ServerSync.constants[15] = 0x37 ^ 0x3E;
        Class_ServerSync.constants[16] = ((0xA9 ^ 0x90) << " ".length() ^ 59 + 14 - -50 + 4) << (" ".length() << " ".length());
        Class_ServerSync.constants[17] = (192 + 168 - 211 + 48 ^ "   ".length() << ("   ".length() << " ".length())) << " ".length();
        Class_ServerSync.constants[18] = 0x94 ^ 0x9F;
        Class_ServerSync.constants[19] = 0xA8 ^ 0x9D;
        Class_ServerSync.constants[20] = "   ".length() << (" ".length() << " ".length());
        Class_ServerSync.constants[21] = 6 ^ 0xB;
        Class_ServerSync.constants[22] = (0x99 ^ 0x82) << " ".length();
        Class_ServerSync.constants[23] = (3 ^ 0x46 ^ (0x78 ^ 0x59) << " ".length()) << " ".length();
        Class_ServerSync.constants[24] = (0x6C ^ 0x67) << (" ".length() << " ".length()) ^ (0x52 ^ 0x71);
        Class_ServerSync.constants[25] = " ".length() << (" ".length() << (" ".length() << " ".length()));
        Class_ServerSync.constants[26] = (0x40 ^ 0x17) << " ".length() ^ 176 + 148 - 227 + 94;
        Class_ServerSync.constants[27] = 0x1D ^ 0x2A;
        Class_ServerSync.constants[28] = (108 + 120 - 105 + 34 ^ (0x30 ^ 0x15) << (" ".length() << " ".length())) << " ".length();
        Class_ServerSync.constants[29] = 0xAA ^ 0xB9;
        Class_ServerSync.constants[30] = ("   ".length() << (" ".length() << " ".length()) ^ (0xA4 ^ 0xAF)) << "   ".length();
        Class_ServerSync.constants[31] = (0x86 ^ 0x83) << (" ".length() << " ".length());
        Class_ServerSync.constants[32] = 0xB5 ^ 0xA0;
        Class_ServerSync.constants[33] = (0x5C ^ 0x73) << (" ".length() << " ".length()) ^ 0 + 119 - -14 + 0;
        Class_ServerSync.constants[34] = ((0xD8 ^ 0x83) << " ".length() ^ 141 + 128 - 93 + 13) << " ".length();
        Class_ServerSync.constants[35] = 0x9B ^ 0x8C;
        Class_ServerSync.constants[36] = "   ".length() << "   ".length();
        Class_ServerSync.constants[37] = 0x3E ^ 0x27;
        Class_ServerSync.constants[38] = (0xE3 ^ 0x9A ^ (0x25 ^ 0x38) << (" ".length() << " ".length())) << " ".length();
        Class_ServerSync.constants[39] = 0xF ^ 0x14;
        Class_ServerSync.constants[40] = ("   ".length() << (" ".length() << (" ".length() << " ".length())) ^ (0x16 ^ 0x21)) << (" ".length() << " ".length());
        Class_ServerSync.constants[41] = (0x19 ^ 0x3A) << " ".length() ^ (0xCA ^ 0x91);
        // Used only by run as the second argument to Class_Connection.open.
        Class_ServerSync.constants[42] = 3523 + 4098 - 132 + 1526 + (279 + 337 - 543 + 296 << (" ".length() << (" ".length() << " ".length()))) - (524 + 919 - 621 + 655 << (" ".length() << " ".length())) + (422 + 177 - 479 + 369 << " ".length());
        Class_ServerSync.constants[43] = (0xA0 ^ 0xAB) << (" ".length() << " ".length());
        Class_ServerSync.constants[44] = (0x60 ^ 7 ^ (0x7F ^ 0x42) << " ".length()) << " ".length();
        Class_ServerSync.constants[45] = (0x5D ^ 0x4E) << (" ".length() << " ".length());
        Class_ServerSync.constants[46] = -(0x2 ^ 0x2B);
        Class_ServerSync.constants[47] = 0xD8 ^ 0xB1;
        Class_ServerSync.constants[48] = " ".length() << (0xDD ^ 0xB6 ^ (0x4E ^ 0x79) << " ".length());
        Class_ServerSync.constants[49] = (0xB5 ^ 0xAE) << (" ".length() << " ".length());
        Class_ServerSync.constants[50] = (0x23 ^ 0x5A) << " ".length() ^ 25 + 37 - 8 + 103;
        Class_ServerSync.constants[51] = 0x56 ^ 0x39 ^ (0x10 ^ 0x17) << " ".length();
        Class_ServerSync.constants[52] = (0x3 ^ 0x1A) << (" ".length() << " ".length());
        Class_ServerSync.constants[53] = (0xBE ^ 0x89) << " ".length();
        Class_ServerSync.constants[54] = (0x9C ^ 0x91) << "   ".length();
        Class_ServerSync.constants[55] = 0x80 ^ 0xA1 ^ (0x96 ^ 0xBF) << " ".length();
        Class_ServerSync.constants[56] = 0x65 ^ 0x7A;
        Class_ServerSync.constants[57] = -(0x70 ^ 0x1F ^ (0x5F ^ 0x58) << (" ".length() << (" ".length() << " ".length())));
        Class_ServerSync.constants[58] = 0x23 ^ 0x2;
        Class_ServerSync.constants[59] = (0xF5 ^ 0xC6) << (" ".length() << " ".length()) ^ 74 + 131 - 44 + 14;
        Class_ServerSync.constants[60] = (0x4A ^ 0x5B) << " ".length();
        Class_ServerSync.constants[61] = 0x57 ^ 0x74;
        Class_ServerSync.constants[62] = (0xD ^ 0x3E ^ (0x7B ^ 0x66) << " ".length()) << (" ".length() << " ".length());
        Class_ServerSync.constants[63] = 0xE ^ 0x2B;
        Class_ServerSync.constants[64] = (0x34 ^ 0x29 ^ (0xA9 ^ 0xAE) << " ".length()) << " ".length();
        Class_ServerSync.constants[65] = 0x57 ^ 0x70;
        Class_ServerSync.constants[66] = (0x62 ^ 0x3B ^ (0x63 ^ 0x74) << (" ".length() << " ".length())) << "   ".length();
        Class_ServerSync.constants[67] = 0x21 ^ 0x8;
        Class_ServerSync.constants[68] = 0x29 ^ 0x4C;
        Class_ServerSync.constants[69] = (0xD6 ^ 0xC3) << " ".length();
        Class_ServerSync.constants[70] = 0x2C ^ 0x7;
        Class_ServerSync.constants[71] = (0x6D ^ 0x60 ^ (0x6A ^ 0x67) << (" ".length() << " ".length())) << " ".length();
        Class_ServerSync.constants[72] = 130 + 151 - 148 + 32 ^ (0x2A ^ 0x3B) << "   ".length();
        Class_ServerSync.constants[73] = ((0x10 ^ 0x7) << "   ".length() ^ 60 + 17 - 47 + 101) << " ".length();
        Class_ServerSync.constants[74] = 6 ^ 0x25 ^ "   ".length() << (" ".length() << " ".length());
        Class_ServerSync.constants[75] = "   ".length() << (" ".length() << (" ".length() << " ".length()));
        Class_ServerSync.constants[76] = 0xCD ^ 0x86;
        Class_ServerSync.constants[77] = -(0xBA ^ 0xB6);
        Class_ServerSync.constants[78] = 0xF ^ 0x20 ^ (0xA7 ^ 0xAE) << "   ".length();
        Class_ServerSync.constants[79] = ((0xC7 ^ 0x96) << " ".length() ^ 72 + 42 - 85 + 162) << (" ".length() << " ".length());
        Class_ServerSync.constants[80] = -(0x95 ^ 0xA8);
        Class_ServerSync.constants[81] = 0x6F ^ 0x4;
        Class_ServerSync.constants[82] = -(0xC7 ^ 0x86);
        Class_ServerSync.constants[83] = -((0x65 ^ 0x7C) << " ".length() ^ (0xBD ^ 0xA0));
        Class_ServerSync.constants[84] = -(0x63 ^ 0x46);
        // Used only by syncAlternate as the second argument to Class_Connection.open.
        Class_ServerSync.constants[85] = (1638 + 1444 - 1764 + 339 << " ".length()) + (842 + 117 - -255 + 367) - (256 + 595 - 829 + 651 << (" ".length() << " ".length())) + (358 + 214 - 253 + 246 << " ".length()) << " ".length();
    }

    /**
     * Loops here run while !isAtLeast(i, n), that is while i < n.
     */
    private static boolean isAtLeast(int n, int n2) {
        return n >= n2;
    }

    /**
     * Compares references, not equals.
     */
    private static boolean notSame(Object object, Object object2) {
        return object != object2;
    }

    private static boolean isNotNull(Object object) {
        return object != null;
    }

    private static boolean isNull(Object object) {
        return object == null;
    }

    /**
     * Booleans are passed in as 1 or 0, so this reads as "flag is true".
     */
    private static boolean isNonZero(int n) {
        return n != 0;
    }

    /**
     * Reads as "flag is false" for the 1 or 0 passed in.
     */
    private static boolean isZero(int n) {
        return n == 0;
    }

    /**
     * Used only to skip the word scan when the list is empty.
     */
    private static boolean isPositive(int n) {
        return n > 0;
    }

    /**
     * With -1 as the second value, this means indexOf found the word.
     */
    private static boolean notEqual(int n, int n2) {
        return n != n2;
    }

    /**
     * Drops the shared state: both flag sets become false, and both lists and the constants table
     * become null. The per-instance stopped is left alone. Until cinitclone runs again, every
     * member that reads the table fails with NullPointerException at that read.
     */
    public static void clears() {
        authenticated = false;
        entries = null;
        helloSent = false;
        stoppedAlt = false;
        authenticatedAlt = false;
        entriesAlt = null;
        helloSentAlt = false;
        constants = null;
    }

    // Rethrows any throwable without it having to be declared.
    private static <T extends Throwable> RuntimeException rethrow(Throwable throwable) throws T {
        // The cast to T is erased at runtime, so the original throwable propagates unchanged; the
        // RuntimeException return type only lets callers write throw rethrow(t).
        throw (T) throwable;
    }
}
