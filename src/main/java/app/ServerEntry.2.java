/*
 * Polls a remote server in a loop until it has received and stored a list of entries, then stops.
 * runLoop drives this: each pass waits, opens a fresh socket to a host and port built from the
 * constants table, sends Settings.clientId while not yet registered, and checks the first reply
 * line against an expected token. On a match it reads the rest of the reply into
 * ResponseData.results, messages and the five ServerStore arrays, saves them and rebuilds the
 * screens; a mismatch or a failure shows a message and the loop tries again. All polling state is
 * static and shared, and cinitclone must fill the constants table before runLoop or the host-only
 * constructor reads it.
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

/**
 * Each instance holds only a host, port and mode, while the polling state and the constants table
 * are static, so every instance and every caller of runLoop share them.
 */
public final class ServerEntry {

    /**
     * runLoop keeps going only while this is true; it is set false after a reply has been parsed
     * and stored, and by clears.
     */
    public static boolean polling;
    /**
     * Reassigned from the first reply line on every pass, so a reply that does not match resets it
     * to false and the client id is sent again on the next pass.
     */
    public static boolean registered;
    public String host;
    public int port;
    /**
     * Package-private, unlike host and port; the host-only constructor sets it to
     * ServerMode.DEFAULT.
     */
    ServerMode mode;
    /**
     * Receives the trimmed pieces of the messages line in runLoop; cinitclone creates it and
     * clears sets it to null, so runLoop needs cinitclone to have run since the last clears.
     */
    public static MessageList messages;

    /**
     * Once the client id has been written this becomes true, and from then on runLoop no longer
     * calls MainCanvas.showConnecting.
     */
    public static boolean requestSent;

    /**
     * Every array size, array index, byte value and the port used in this class are read from this
     * table, which initConstants fills and clears sets to null.
     */
    private static int[] constants;

    /**
     * The port comes from constants[0], so this constructor throws a NullPointerException if
     * called after clears and before cinitclone has filled the table again.
     */
    public ServerEntry(String host) {
        this.mode = ServerMode.DEFAULT;
        this.host = host;
        this.port = ServerEntry.constants[0];
    }

    // Keeps asking the server for its data until the server list has been received and stored.
    public static void runLoop() {
        // polling is read at the top of each pass, so if it is false when runLoop is called the
        // method returns at once without connecting.
        while (polling) {
            try {
                // The connecting screen is shown on every pass until the client id has been sent
                // once, after which requestSent suppresses it.
                if (!requestSent) {
                    MainCanvas.showConnecting();
                }
                // Waits about 3.1 seconds before every attempt, the first one included; an
                // interruption here throws, which the outermost catch turns into another pass.
                Thread.sleep(3120L);
                // The host name is assembled byte by byte from table entries into an array sized
                // by constants[1], then turned into a String by TextDecoder; constants[40]
                // supplies the port.
                final byte[] array = new byte[ServerEntry.constants[1]];
                array[ServerEntry.constants[2]] = (byte) ServerEntry.constants[2];
                array[ServerEntry.constants[3]] = (byte) ServerEntry.constants[4];
                array[ServerEntry.constants[5]] = (byte) ServerEntry.constants[2];
                array[ServerEntry.constants[6]] = (byte) ServerEntry.constants[7];
                array[ServerEntry.constants[8]] = (byte) ServerEntry.constants[2];
                array[ServerEntry.constants[9]] = (byte) ServerEntry.constants[10];
                array[ServerEntry.constants[11]] = (byte) ServerEntry.constants[2];
                array[ServerEntry.constants[12]] = (byte) ServerEntry.constants[13];
                array[ServerEntry.constants[14]] = (byte) ServerEntry.constants[2];
                array[ServerEntry.constants[15]] = (byte) ServerEntry.constants[16];
                array[ServerEntry.constants[17]] = (byte) ServerEntry.constants[2];
                array[ServerEntry.constants[18]] = (byte) ServerEntry.constants[19];
                array[ServerEntry.constants[20]] = (byte) ServerEntry.constants[2];
                array[ServerEntry.constants[21]] = (byte) ServerEntry.constants[22];
                array[ServerEntry.constants[23]] = (byte) ServerEntry.constants[2];
                array[ServerEntry.constants[24]] = (byte) ServerEntry.constants[13];
                array[ServerEntry.constants[25]] = (byte) ServerEntry.constants[2];
                array[ServerEntry.constants[26]] = (byte) ServerEntry.constants[22];
                array[ServerEntry.constants[27]] = (byte) ServerEntry.constants[2];
                array[ServerEntry.constants[28]] = (byte) ServerEntry.constants[29];
                array[ServerEntry.constants[0]] = (byte) ServerEntry.constants[2];
                array[ServerEntry.constants[30]] = (byte) ServerEntry.constants[31];
                array[ServerEntry.constants[32]] = (byte) ServerEntry.constants[2];
                array[ServerEntry.constants[33]] = (byte) ServerEntry.constants[13];
                array[ServerEntry.constants[34]] = (byte) ServerEntry.constants[2];
                array[ServerEntry.constants[35]] = (byte) ServerEntry.constants[7];
                array[ServerEntry.constants[36]] = (byte) ServerEntry.constants[2];
                array[ServerEntry.constants[37]] = (byte) ServerEntry.constants[10];
                array[ServerEntry.constants[38]] = (byte) ServerEntry.constants[2];
                array[ServerEntry.constants[39]] = (byte) ServerEntry.constants[4];
                final String bytesToString = TextDecoder.bytesToString(array);
                final int intValue = ServerEntry.constants[40];
                // try-with-resources closes the socket at the end of each pass, so every attempt
                // uses a new connection and nothing is kept open between passes.
                try (final Socket socket = NetUtil.openSocket(bytesToString, intValue)) {
                    final OutputStream outputStream = socket.getOutputStream();
                    // constants[3] is " ".length(), that is one, so autoflush is on and println
                    // sends the client id at once; the code then blocks in readLine, which would
                    // wait forever if the id stayed buffered.
                    final PrintWriter printWriter = new PrintWriter(new OutputStreamWriter(outputStream, StandardCharsets.UTF_8), ServerEntry.constants[3] != 0);
                    final InputStream inputStream = socket.getInputStream();
                    final BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.UTF_8));
                    // The id is written only while not registered, so a pass that follows a
                    // successful match but a failed parse goes straight to reading the reply.
                    if (!ServerEntry.registered) {
                        printWriter.println(Settings.clientId);
                        // Uses the same nonzero entry as the autoflush flag, so this sets
                        // requestSent to true.
                        ServerEntry.requestSent = (ServerEntry.constants[3] != 0);
                    }
                    // The first reply line is trimmed and compared with a token decoded from two
                    // bytes; if the server closes the stream, readLine returns null and trim
                    // throws, which the catch at the end of this try handles.
                    ServerEntry.registered = bufferedReader.readLine().trim().equals(TextDecoder.bytesToString(new byte[]{(byte) ServerEntry.constants[2], (byte) ServerEntry.constants[4]}));
                    if (ServerEntry.registered) {
                        // The reply after the token is read in a fixed order: a single line, a
                        // count, that many lines, another single line, the store line, then the
                        // messages line; reading them out of order would shift every field.
                        final String line = bufferedReader.readLine();
                        // A count line that is not a number throws NumberFormatException, which is
                        // caught below and reported with the fixed failure text.
                        final int lineCount = Integer.parseInt(bufferedReader.readLine());
                        // Collects the counted lines, each followed by a separator decoded from
                        // two bytes; for a count of 2 it reads two lines and the result holds
                        // both, each with its separator.
                        final StringBuffer sb = new StringBuffer();
                        // The loop starts at constants[2], which is zero because a value masked
                        // with its own complement gives 0, and runs while i < lineCount, so a
                        // count of zero or below yields an empty string.
                        for (int i = ServerEntry.constants[2]; !isAtLeast(i, lineCount); ++i) {
                            sb.append(bufferedReader.readLine()).append(TextDecoder.bytesToString(new byte[]{(byte) ServerEntry.constants[2], (byte) ServerEntry.constants[17]}));
                        }
                        final String line2 = bufferedReader.readLine();
                        // The three values are appended in a fixed order, the first line, the
                        // joined block and the trailing line, so readers of ResponseData.results
                        // can find each by its position.
                        ResponseData.results.addElement(line);
                        ResponseData.results.addElement(sb.toString());
                        ResponseData.results.addElement(line2);
                        // The store line comes before the messages line on the wire, but the
                        // messages are handled first and the store line is parsed afterwards
                        // inside its own try.
                        final String line3 = bufferedReader.readLine();
                        final String line4 = bufferedReader.readLine();
                        // Splits the messages line on a separator decoded from two bytes and
                        // appends each trimmed piece to messages in order.
                        final String[] splitString = StringUtil.splitString(line4, TextDecoder.bytesToString(new byte[]{(byte) ServerEntry.constants[2], (byte) ServerEntry.constants[41]}));
                        for (int j = ServerEntry.constants[2]; !isAtLeast(j, splitString.length); ++j) {
                            ServerEntry.messages.addElement(splitString[j].trim());
                        }
                        // pendingScreen is cleared before the store entries are parsed, so it is
                        // already null if parsing then fails.
                        MainCanvas.pendingScreen = null;
                        try {
                            // The store line is split on the same separator as the messages line;
                            // each piece is one entry, and the number of pieces sets the length of
                            // all five new arrays.
                            final String[] splitString2 = StringUtil.splitString(line3, TextDecoder.bytesToString(new byte[]{(byte) ServerEntry.constants[2], (byte) ServerEntry.constants[41]}));
                            // All five arrays are filled with the same length and replace the
                            // old ones together, so position k refers to the same entry in
                            // each. A failure part-way leaves the old ones in place.
                            String[] newNames = new String[splitString2.length];
                            // Each of these arrays has exactly one slot per entry, and none of
                            // them reaches ServerStore until the loop below finishes without
                            // throwing.
                            String[] newLabels = new String[splitString2.length];
                            short[] newSizes = new short[splitString2.length];
                            byte[] newFlags = new byte[splitString2.length];
                            int[] newIndexes = new int[splitString2.length];
                            // For each entry k, counting from zero, the entry is trimmed and split
                            // into fields, and the fields are copied into slot k of the new
                            // arrays.
                            for (int k = ServerEntry.constants[2]; !isAtLeast(k, splitString2.length); ++k) {
                                final String trim = splitString2[k].trim();
                                // An entry needs at least four fields; the indexes constants[2],
                                // [3], [5] and [6] are 0, 1, 2 and 3, so an entry with fields "a",
                                // "b", "12" and "3" gives name "a", label "b", size 12 and flag 3.
                                final String[] splitString3 = StringUtil.splitString(trim, TextDecoder.bytesToString(new byte[]{(byte) ServerEntry.constants[2], (byte) ServerEntry.constants[42]}));
                                newNames[k] = splitString3[ServerEntry.constants[2]];
                                newLabels[k] = splitString3[ServerEntry.constants[3]];
                                // A size outside the short range, a flag outside the byte range or
                                // a missing field throws, sending control to the catch below with
                                // ServerStore unchanged.
                                newSizes[k] = Short.parseShort(splitString3[ServerEntry.constants[5]]);
                                newFlags[k] = Byte.parseByte(splitString3[ServerEntry.constants[6]]);
                                // Each index starts as its own position, so after an update
                                // indexes[k] equals k.
                                newIndexes[k] = k;
                            }
                            // The five fields are assigned one after another only after the whole
                            // loop has succeeded, so a parse failure never mixes old and new
                            // arrays.
                            ServerStore.names = newNames;
                            ServerStore.labels = newLabels;
                            ServerStore.sizes = newSizes;
                            ServerStore.flags = newFlags;
                            ServerStore.indexes = newIndexes;
                            // Saving, clearing RecordCache and rebuilding the screens run only
                            // after all five arrays have been replaced, so anything these calls
                            // read from ServerStore already sees the new entries.
                            ServerStore.saveRecords();
                            RecordCache.deleteAll();
                            MainCanvas.initScreens();
                            MainCanvas.renderer.refresh();
                            // constants[2] is zero, so this sets polling to false and the while
                            // loop ends after this pass; this is the only place in runLoop that
                            // stops it.
                            ServerEntry.polling = (ServerEntry.constants[2] != 0);
                        }
                        catch (Exception ex) {
                            // A parse failure builds a fixed message from table entries and shows
                            // it; polling stays true, so the loop waits and connects again.
                            final byte[] errorBytes = new byte[ServerEntry.constants[7]];
                            errorBytes[ServerEntry.constants[2]] = (byte) ServerEntry.constants[2];
                            errorBytes[ServerEntry.constants[3]] = (byte) ServerEntry.constants[43];
                            errorBytes[ServerEntry.constants[5]] = (byte) ServerEntry.constants[1];
                            errorBytes[ServerEntry.constants[6]] = (byte) ServerEntry.constants[44];
                            errorBytes[ServerEntry.constants[8]] = (byte) ServerEntry.constants[2];
                            errorBytes[ServerEntry.constants[9]] = (byte) ServerEntry.constants[45];
                            errorBytes[ServerEntry.constants[11]] = (byte) ServerEntry.constants[2];
                            errorBytes[ServerEntry.constants[12]] = (byte) ServerEntry.constants[46];
                            errorBytes[ServerEntry.constants[14]] = (byte) ServerEntry.constants[2];
                            errorBytes[ServerEntry.constants[15]] = (byte) ServerEntry.constants[47];
                            errorBytes[ServerEntry.constants[17]] = (byte) ServerEntry.constants[2];
                            errorBytes[ServerEntry.constants[18]] = (byte) ServerEntry.constants[48];
                            errorBytes[ServerEntry.constants[20]] = (byte) ServerEntry.constants[2];
                            errorBytes[ServerEntry.constants[21]] = (byte) ServerEntry.constants[49];
                            errorBytes[ServerEntry.constants[23]] = (byte) ServerEntry.constants[2];
                            errorBytes[ServerEntry.constants[24]] = (byte) ServerEntry.constants[50];
                            errorBytes[ServerEntry.constants[25]] = (byte) ServerEntry.constants[2];
                            errorBytes[ServerEntry.constants[26]] = (byte) ServerEntry.constants[46];
                            errorBytes[ServerEntry.constants[27]] = (byte) ServerEntry.constants[2];
                            errorBytes[ServerEntry.constants[28]] = (byte) ServerEntry.constants[50];
                            errorBytes[ServerEntry.constants[0]] = (byte) ServerEntry.constants[2];
                            errorBytes[ServerEntry.constants[30]] = (byte) ServerEntry.constants[49];
                            errorBytes[ServerEntry.constants[32]] = (byte) ServerEntry.constants[2];
                            errorBytes[ServerEntry.constants[33]] = (byte) ServerEntry.constants[51];
                            errorBytes[ServerEntry.constants[34]] = (byte) ServerEntry.constants[2];
                            errorBytes[ServerEntry.constants[35]] = (byte) ServerEntry.constants[52];
                            errorBytes[ServerEntry.constants[36]] = (byte) ServerEntry.constants[2];
                            errorBytes[ServerEntry.constants[37]] = (byte) ServerEntry.constants[46];
                            errorBytes[ServerEntry.constants[38]] = (byte) ServerEntry.constants[2];
                            errorBytes[ServerEntry.constants[39]] = (byte) ServerEntry.constants[53];
                            errorBytes[ServerEntry.constants[1]] = (byte) ServerEntry.constants[2];
                            errorBytes[ServerEntry.constants[54]] = (byte) ServerEntry.constants[55];
                            errorBytes[ServerEntry.constants[46]] = (byte) ServerEntry.constants[2];
                            errorBytes[ServerEntry.constants[56]] = (byte) ServerEntry.constants[57];
                            errorBytes[ServerEntry.constants[58]] = (byte) ServerEntry.constants[2];
                            errorBytes[ServerEntry.constants[59]] = (byte) ServerEntry.constants[52];
                            errorBytes[ServerEntry.constants[60]] = (byte) ServerEntry.constants[2];
                            errorBytes[ServerEntry.constants[61]] = (byte) ServerEntry.constants[46];
                            errorBytes[ServerEntry.constants[62]] = (byte) ServerEntry.constants[2];
                            errorBytes[ServerEntry.constants[63]] = (byte) ServerEntry.constants[53];
                            errorBytes[ServerEntry.constants[64]] = (byte) ServerEntry.constants[2];
                            errorBytes[ServerEntry.constants[65]] = (byte) ServerEntry.constants[66];
                            errorBytes[ServerEntry.constants[67]] = (byte) ServerEntry.constants[2];
                            errorBytes[ServerEntry.constants[68]] = (byte) ServerEntry.constants[69];
                            errorBytes[ServerEntry.constants[41]] = (byte) ServerEntry.constants[2];
                            errorBytes[ServerEntry.constants[70]] = (byte) ServerEntry.constants[71];
                            errorBytes[ServerEntry.constants[13]] = (byte) ServerEntry.constants[2];
                            errorBytes[ServerEntry.constants[72]] = (byte) ServerEntry.constants[66];
                            errorBytes[ServerEntry.constants[73]] = (byte) ServerEntry.constants[2];
                            errorBytes[ServerEntry.constants[4]] = (byte) ServerEntry.constants[69];
                            MainCanvas.showMessage(TextDecoder.bytesToString(errorBytes));
                        }
                    }
                    else {
                        // When the first line is not the expected token, the next line is shown to
                        // the user as is, and the loop keeps polling with registered now false.
                        MainCanvas.showMessage(bufferedReader.readLine());
                    }
                }
                catch (Exception ex2) {
                    // A failure to connect, write or read, or a bad count, lands here; the stack
                    // trace is printed, a fixed message built from table entries is shown, and the
                    // loop retries on its next pass.
                    ex2.printStackTrace();
                    final byte[] failureBytes = new byte[ServerEntry.constants[29]];
                    failureBytes[ServerEntry.constants[2]] = (byte) ServerEntry.constants[2];
                    failureBytes[ServerEntry.constants[3]] = (byte) ServerEntry.constants[74];
                    failureBytes[ServerEntry.constants[5]] = (byte) ServerEntry.constants[2];
                    failureBytes[ServerEntry.constants[6]] = (byte) ServerEntry.constants[52];
                    failureBytes[ServerEntry.constants[8]] = (byte) ServerEntry.constants[2];
                    failureBytes[ServerEntry.constants[9]] = (byte) ServerEntry.constants[75];
                    failureBytes[ServerEntry.constants[11]] = (byte) ServerEntry.constants[2];
                    failureBytes[ServerEntry.constants[12]] = (byte) ServerEntry.constants[51];
                    failureBytes[ServerEntry.constants[14]] = (byte) ServerEntry.constants[2];
                    failureBytes[ServerEntry.constants[15]] = (byte) ServerEntry.constants[76];
                    failureBytes[ServerEntry.constants[17]] = (byte) ServerEntry.constants[2];
                    failureBytes[ServerEntry.constants[18]] = (byte) ServerEntry.constants[46];
                    failureBytes[ServerEntry.constants[20]] = (byte) ServerEntry.constants[2];
                    failureBytes[ServerEntry.constants[21]] = (byte) ServerEntry.constants[77];
                    failureBytes[ServerEntry.constants[23]] = (byte) ServerEntry.constants[2];
                    failureBytes[ServerEntry.constants[24]] = (byte) ServerEntry.constants[52];
                    failureBytes[ServerEntry.constants[25]] = (byte) ServerEntry.constants[1];
                    failureBytes[ServerEntry.constants[26]] = (byte) ServerEntry.constants[78];
                    failureBytes[ServerEntry.constants[27]] = (byte) ServerEntry.constants[2];
                    failureBytes[ServerEntry.constants[28]] = (byte) ServerEntry.constants[46];
                    failureBytes[ServerEntry.constants[0]] = (byte) ServerEntry.constants[2];
                    failureBytes[ServerEntry.constants[30]] = (byte) ServerEntry.constants[79];
                    failureBytes[ServerEntry.constants[32]] = (byte) ServerEntry.constants[1];
                    failureBytes[ServerEntry.constants[33]] = (byte) ServerEntry.constants[80];
                    failureBytes[ServerEntry.constants[34]] = (byte) ServerEntry.constants[2];
                    failureBytes[ServerEntry.constants[35]] = (byte) ServerEntry.constants[77];
                    failureBytes[ServerEntry.constants[36]] = (byte) ServerEntry.constants[2];
                    failureBytes[ServerEntry.constants[37]] = (byte) ServerEntry.constants[46];
                    failureBytes[ServerEntry.constants[38]] = (byte) ServerEntry.constants[2];
                    failureBytes[ServerEntry.constants[39]] = (byte) ServerEntry.constants[51];
                    failureBytes[ServerEntry.constants[1]] = (byte) ServerEntry.constants[1];
                    failureBytes[ServerEntry.constants[54]] = (byte) ServerEntry.constants[81];
                    failureBytes[ServerEntry.constants[46]] = (byte) ServerEntry.constants[2];
                    failureBytes[ServerEntry.constants[56]] = (byte) ServerEntry.constants[45];
                    failureBytes[ServerEntry.constants[58]] = (byte) ServerEntry.constants[2];
                    failureBytes[ServerEntry.constants[59]] = (byte) ServerEntry.constants[46];
                    failureBytes[ServerEntry.constants[60]] = (byte) ServerEntry.constants[2];
                    failureBytes[ServerEntry.constants[61]] = (byte) ServerEntry.constants[77];
                    failureBytes[ServerEntry.constants[62]] = (byte) ServerEntry.constants[1];
                    failureBytes[ServerEntry.constants[63]] = (byte) ServerEntry.constants[82];
                    failureBytes[ServerEntry.constants[64]] = (byte) ServerEntry.constants[2];
                    failureBytes[ServerEntry.constants[65]] = (byte) ServerEntry.constants[45];
                    failureBytes[ServerEntry.constants[67]] = (byte) ServerEntry.constants[2];
                    failureBytes[ServerEntry.constants[68]] = (byte) ServerEntry.constants[46];
                    failureBytes[ServerEntry.constants[41]] = (byte) ServerEntry.constants[2];
                    failureBytes[ServerEntry.constants[70]] = (byte) ServerEntry.constants[53];
                    failureBytes[ServerEntry.constants[13]] = (byte) ServerEntry.constants[2];
                    failureBytes[ServerEntry.constants[72]] = (byte) ServerEntry.constants[66];
                    failureBytes[ServerEntry.constants[73]] = (byte) ServerEntry.constants[2];
                    failureBytes[ServerEntry.constants[4]] = (byte) ServerEntry.constants[69];
                    failureBytes[ServerEntry.constants[7]] = (byte) ServerEntry.constants[2];
                    failureBytes[ServerEntry.constants[10]] = (byte) ServerEntry.constants[71];
                    failureBytes[ServerEntry.constants[83]] = (byte) ServerEntry.constants[2];
                    failureBytes[ServerEntry.constants[16]] = (byte) ServerEntry.constants[66];
                    failureBytes[ServerEntry.constants[19]] = (byte) ServerEntry.constants[2];
                    failureBytes[ServerEntry.constants[22]] = (byte) ServerEntry.constants[69];
                    MainCanvas.showMessage(TextDecoder.bytesToString(failureBytes));
                }
            }
            catch (Exception ex3) {
                // Covers an interrupted sleep and any exception thrown outside the socket try; the
                // pass is skipped and the loop goes on while polling is true.
                continue;
            }
        }
    }

    /**
     * Unlike the host-only constructor, this one does not read constants, so it works even after
     * clears.
     */
    public ServerEntry(final String host, final ServerMode mode, final int port) {
        this.mode = mode;
        this.host = host;
        this.port = port;
    }

    /**
     * Fills all 84 entries, each computed from XOR, shifts, sums and string lengths; it must run
     * before runLoop or the host-only constructor, which index into the table.
     */
    private static void initConstants() {
        (constants = new int[84])[0] = ((8 ^ 0x19) << (" ".length() << " ".length()) ^ (0xcb ^ 0x8a)) << (" ".length() << " ".length());
        ServerEntry.constants[1] = ("   ".length() << (" ".length() << " ".length()) ^ "   ".length()) << " ".length();
        ServerEntry.constants[2] = (0x44 ^ 0x49) & ~(0x94 ^ 0x99);
        ServerEntry.constants[3] = " ".length();
        ServerEntry.constants[4] = 0xb0 ^ 0xa7 ^ (0x46 ^ 0x55) << " ".length();
        ServerEntry.constants[5] = " ".length() << " ".length();
        ServerEntry.constants[6] = "   ".length();
        ServerEntry.constants[7] = ("   ".length() << (" ".length() << " ".length()) ^ (0x27 ^ 0x32)) << " ".length();
        ServerEntry.constants[8] = " ".length() << (" ".length() << " ".length());
        ServerEntry.constants[9] = 0xfb ^ 0x82 ^ (0x1a ^ 5) << (" ".length() << " ".length());
        ServerEntry.constants[10] = 0x47 ^ 0x68 ^ (0x37 ^ 0x30) << (" ".length() << " ".length());
        ServerEntry.constants[11] = "   ".length() << " ".length();
        ServerEntry.constants[12] = 0x7e ^ 0x79;
        ServerEntry.constants[13] = (0x87 ^ 0x90) << " ".length();
        ServerEntry.constants[14] = " ".length() << "   ".length();
        ServerEntry.constants[15] = 0x9f ^ 0x96;
        ServerEntry.constants[16] = 33 + 6 - -59 + 61 ^ (0xc8 ^ 0x9d) << " ".length();
        ServerEntry.constants[17] = (0xc1 ^ 0xc4) << " ".length();
        ServerEntry.constants[18] = (0x25 ^ 0xa) << " ".length() ^ (0x4d ^ 0x18);
        ServerEntry.constants[19] = (129 + 136 - 106 + 10 ^ (6 ^ 0x5f) << " ".length()) << " ".length();
        ServerEntry.constants[20] = "   ".length() << (" ".length() << " ".length());
        ServerEntry.constants[21] = 0x10 ^ 0x1d;
        ServerEntry.constants[22] = 0x82 ^ 0xa3 ^ (0x5c ^ 0x57) << " ".length();
        ServerEntry.constants[23] = ((0x57 ^ 0x5c) << (" ".length() << " ".length()) ^ (7 ^ 0x2c)) << " ".length();
        ServerEntry.constants[24] = 0xe5 ^ 0xa2 ^ (0x68 ^ 0x61) << "   ".length();
        ServerEntry.constants[25] = " ".length() << (" ".length() << (" ".length() << " ".length()));
        ServerEntry.constants[26] = (0x5e ^ 0x55) << (" ".length() << " ".length()) ^ (6 ^ 0x3b);
        ServerEntry.constants[27] = ("   ".length() << "   ".length() ^ (0x46 ^ 0x57)) << " ".length();
        ServerEntry.constants[28] = (2 ^ 0x1f) << (" ".length() << " ".length()) ^ (0x69 ^ 0xe);
        ServerEntry.constants[29] = (0xa ^ 0xd) << "   ".length();
        ServerEntry.constants[30] = 0x6b ^ 0xc ^ (0x20 ^ 0x19) << " ".length();
        ServerEntry.constants[31] = 0x41 ^ 0x78;
        ServerEntry.constants[32] = (0xaa ^ 0xb7 ^ (0x79 ^ 0x72) << " ".length()) << " ".length();
        ServerEntry.constants[33] = 0x58 ^ 0x4f;
        ServerEntry.constants[34] = "   ".length() << "   ".length();
        ServerEntry.constants[35] = 0xda ^ 0xc3;
        ServerEntry.constants[36] = ((0xa6 ^ 0x97) << " ".length() ^ (0x6c ^ 3)) << " ".length();
        ServerEntry.constants[37] = 0xaa ^ 0xb1;
        ServerEntry.constants[38] = ((0x3a ^ 0x35) << " ".length() ^ (0x6b ^ 0x72)) << (" ".length() << " ".length());
        ServerEntry.constants[39] = (0xa8 ^ 0xb7) << " ".length() ^ (0xa1 ^ 0x82);
        ServerEntry.constants[40] = 799 + 3199 - 1927 + 1262 << " ".length();
        ServerEntry.constants[41] = (0xb5 ^ 0xbe) << (" ".length() << " ".length());
        ServerEntry.constants[42] = (0x72 ^ 0x77 ^ "   ".length() << "   ".length()) << " ".length();
        ServerEntry.constants[43] = (0x30 ^ 0xd ^ (0x63 ^ 0x74) << " ".length()) << (" ".length() << " ".length());
        ServerEntry.constants[44] = -((0x7e ^ 0x67) << " ".length() ^ (0x62 ^ 0x79));
        ServerEntry.constants[45] = 3 ^ 0x6a;
        ServerEntry.constants[46] = " ".length() << ((0x5a ^ 1) << " ".length() ^ 55 + 178 - 231 + 177);
        ServerEntry.constants[47] = (0x7a ^ 0x61) << (" ".length() << " ".length());
        ServerEntry.constants[48] = 0x3c ^ 0x53;
        ServerEntry.constants[49] = 0x14 ^ 0x77 ^ " ".length() << " ".length();
        ServerEntry.constants[50] = (0x25 ^ 0x3c) << (" ".length() << " ".length());
        ServerEntry.constants[51] = (0xc ^ 0x3b) << " ".length();
        ServerEntry.constants[52] = (0x8e ^ 0x83) << "   ".length();
        ServerEntry.constants[53] = 0x5d ^ 0x2e;
        ServerEntry.constants[54] = (0x51 ^ 0x6c) << " ".length() ^ (0xdd ^ 0xb8);
        ServerEntry.constants[55] = -((0xec ^ 0xa3) << " ".length() ^ 101 + 30 - 41 + 39);
        ServerEntry.constants[56] = 0x5e ^ 0x4d ^ (9 ^ 0x10) << " ".length();
        ServerEntry.constants[57] = 0xb ^ 0x68;
        ServerEntry.constants[58] = (0x73 ^ 2 ^ "   ".length() << (0x6f ^ 0x6a)) << " ".length();
        ServerEntry.constants[59] = 0x20 ^ 0x57 ^ (0xbc ^ 0xa9) << (" ".length() << " ".length());
        ServerEntry.constants[60] = (104 + 45 - 80 + 86 ^ (0xd6 ^ 0x9f) << " ".length()) << (" ".length() << " ".length());
        ServerEntry.constants[61] = 0x4c ^ 0x69;
        ServerEntry.constants[62] = (0x7c ^ 0x6f) << " ".length();
        ServerEntry.constants[63] = 0x1a ^ 0x3d;
        ServerEntry.constants[64] = (0x21 ^ 0x48 ^ (0x1e ^ 5) << (" ".length() << " ".length())) << "   ".length();
        ServerEntry.constants[65] = 0x72 ^ 0x5b;
        ServerEntry.constants[66] = 0x11 ^ 0x74;
        ServerEntry.constants[67] = (0x5c ^ 0x49) << " ".length();
        ServerEntry.constants[68] = 0x1d ^ 0x36;
        ServerEntry.constants[69] = (0xfb ^ 0xc2) << " ".length();
        ServerEntry.constants[70] = 0x58 ^ 0x75;
        ServerEntry.constants[71] = (0x5b ^ 0x4c ^ (0x4e ^ 0x45) << (" ".length() << " ".length())) << " ".length();
        ServerEntry.constants[72] = (0x69 ^ 0x6e) << " ".length() ^ (0x31 ^ 0x10);
        ServerEntry.constants[73] = "   ".length() << (" ".length() << (" ".length() << " ".length()));
        ServerEntry.constants[74] = 0xde ^ 0xc3 ^ (0x55 ^ 0x7e) << " ".length();
        ServerEntry.constants[75] = -(0x8b ^ 0x87);
        ServerEntry.constants[76] = (0x6d ^ 0x5c) << (" ".length() << " ".length()) ^ 121 + 78 - 166 + 130;
        ServerEntry.constants[77] = ((0x97 ^ 0x82) << " ".length() ^ (0x79 ^ 0x4e)) << (" ".length() << " ".length());
        ServerEntry.constants[78] = -((0xf4 ^ 0xb9) << " ".length() ^ 37 + 134 - 104 + 100);
        ServerEntry.constants[79] = 0x15 ^ 0x7e;
        ServerEntry.constants[80] = -((0xf2 ^ 0x8b) << " ".length() ^ 148 + 71 - 95 + 55);
        ServerEntry.constants[81] = -(0x15 ^ 0x3a);
        ServerEntry.constants[82] = -(0x10 ^ 0x35);
        ServerEntry.constants[83] = (0xa2 ^ 0xaf) << (" ".length() << " ".length());
    }

    /**
     * Resets the shared flags and sets messages and constants to null, so runLoop, the host-only
     * constructor and any use of messages need cinitclone to run again afterwards.
     */
    public static void clears() {
        ServerEntry.polling = false;
        ServerEntry.registered = false;
        ServerEntry.messages = null;
        ServerEntry.requestSent = false;
        ServerEntry.constants = null;
    }

    private static boolean isZero(final int n) {
        return n == 0;
    }

    private static boolean isNonZero(final int n) {
        return n != 0;
    }

    private static boolean isNull(final Object o) {
        return o == null;
    }

    private static boolean isNotNull(final Object o) {
        return o != null;
    }

    private static boolean isNotSame(final Object o, final Object o2) {
        return o != o2;
    }

    /**
     * The loops in runLoop use the negation of this as their condition, so they run while the
     * counter is below the limit.
     */
    private static boolean isAtLeast(final int n, final int n2) {
        return n >= n2;
    }

    static {
        // The static initializer registers this class through Static.regClass and then runs
        // cinitclone, so the table and the message list exist before any member is first used.
        Static.regClass(58);
        cinitclone();
    }

    /**
     * Fills the constants table and then sets messages to a new, empty MessageList, dropping any
     * entries it held before.
     */
    public static void cinitclone() {
        initConstants();
        ServerEntry.messages = new MessageList();
    }
}
