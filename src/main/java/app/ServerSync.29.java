/*
 * Polls a server for content in a background loop and installs what it returns. runSyncLoop waits,
 * opens a socket and sends ClientInfo.handshake until the server's first reply line matches an
 * expected status. It then reads a header line, a counted block of text lines, a file path, a
 * resource index line and a list line. The list goes into messages and the index is parsed into
 * ResourceIndex before MainView is refreshed. The static flags initialized, authenticated and
 * greeted carry state across passes, and every string built from bytes reads the constants table,
 * so initConstants must run first; clears undoes all of it.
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

public final class ServerSync {

    public byte[] keyBytes;

    /**
     * Loop condition for runSyncLoop: the loop runs only while this is true, and a successfully
     * installed index sets it to false. It starts false and nothing in this class sets it to true,
     * so a caller must set it before starting the loop.
     */
    public static boolean initialized;

    /**
     * Result of the last status-line comparison. While it is false, each connection writes the
     * handshake first; once it is true, later connections skip the handshake and go straight to
     * reading the status line.
     */
    public static boolean authenticated;

    /**
     * Receives the trimmed entries of the list line. Entries build up across passes because
     * nothing here empties the list; cinitclone replaces it with a fresh one and clears sets it to
     * null.
     */
    public static ElementList messages;

    /**
     * Becomes true once a handshake has been written. While it is false, every pass of the loop
     * calls MainView.showDefault before sleeping.
     */
    public static boolean greeted;

    // Lookup table of encoded integer constants, filled by initConstants().
    private static int[] constants;

    /**
     * Calls Static.regClass before building the constants table and the messages list, so both
     * exist before any method of the class reads them.
     */
    static
    {
        Static.regClass(48);
        cinitclone();
    }

    /**
     * Rebuilds constants and replaces messages with an empty list, dropping any earlier entries.
     * It must be called after clears before runSyncLoop or its byte arrays can work, because
     * clears sets both to null.
     */
    public static void cinitclone()
    {
        initConstants();
        messages = new ElementList();
    }

    public ServerSync()
    {
        new ElementList();
        new ElementList();
    }

    // Repeats the exchange with the server while initialized is set; a fully parsed index clears it.
    public static void runSyncLoop()
    {
        // The flag is checked once per pass. The outermost handler swallows every exception,
        // including InterruptedException from the sleep, so only a cleared flag ends the loop.
        while (isZero(initialized ? 1 : 0)==false) {
            try {
                if (isZero(greeted ? 1 : 0)==true) { MainView.showDefault(); }
                // Fixed delay of 3120 ms before every connection attempt, the first included. A
                // failing server is therefore retried at this pace and never in a tight loop.
                Thread.sleep(3120L);
                // Builds the host string from the constants table: half of the elements are set to
                // constants[1], and TextCodec.decodeBytePairs turns the array into a string.
                // Changing any index or value in initConstants changes the host.
                byte[] hostBytes = new byte[constants[0]];
                hostBytes[constants[1]] = (byte)constants[1];
                hostBytes[constants[2]] = (byte)constants[3];
                hostBytes[constants[4]] = (byte)constants[1];
                hostBytes[constants[5]] = (byte)constants[6];
                hostBytes[constants[7]] = (byte)constants[1];
                hostBytes[constants[8]] = (byte)constants[9];
                hostBytes[constants[10]] = (byte)constants[1];
                hostBytes[constants[11]] = (byte)constants[12];
                hostBytes[constants[13]] = (byte)constants[1];
                hostBytes[constants[14]] = (byte)constants[15];
                hostBytes[constants[16]] = (byte)constants[1];
                hostBytes[constants[17]] = (byte)constants[18];
                hostBytes[constants[19]] = (byte)constants[1];
                hostBytes[constants[20]] = (byte)constants[21];
                hostBytes[constants[22]] = (byte)constants[1];
                hostBytes[constants[23]] = (byte)constants[12];
                hostBytes[constants[24]] = (byte)constants[1];
                hostBytes[constants[25]] = (byte)constants[21];
                hostBytes[constants[26]] = (byte)constants[1];
                hostBytes[constants[27]] = (byte)constants[28];
                hostBytes[constants[29]] = (byte)constants[1];
                hostBytes[constants[30]] = (byte)constants[31];
                hostBytes[constants[32]] = (byte)constants[1];
                hostBytes[constants[33]] = (byte)constants[12];
                hostBytes[constants[34]] = (byte)constants[1];
                hostBytes[constants[35]] = (byte)constants[6];
                hostBytes[constants[36]] = (byte)constants[1];
                hostBytes[constants[37]] = (byte)constants[9];
                hostBytes[constants[38]] = (byte)constants[1];
                hostBytes[constants[39]] = (byte)constants[3];
                String host = TextCodec.decodeBytePairs(hostBytes);
                // The port is also read from the table, so initConstants decides both ends of the
                // address.
                int port = constants[40];
                // Opening the socket is inside the same try as all reads. A connect failure, an
                // ended stream or a bad count therefore all reach the catch below, and
                // try-with-resources closes the socket after every pass whatever happens.
                try (Socket socket = NetUtil.openSocket(host, port))
                {
                    OutputStream outputStream = socket.getOutputStream();
                    // The autoflush flag is constants[2] != 0. Since constants[2] is " ".length(),
                    // that is 1, println flushes the handshake at once; otherwise it could stay
                    // buffered while the client blocks in readLine below.
                    PrintWriter writer = new PrintWriter(new OutputStreamWriter(outputStream, StandardCharsets.UTF_8), constants[2] != 0);
                    InputStream inputStream = socket.getInputStream();
                    BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.UTF_8));
                    String statusLine = null;
                    // The handshake is sent only while not authenticated, so a connection that
                    // already matched the status skips it.
                    if (isZero(authenticated ? 1 : 0)==true) {
                        writer.println(ClientInfo.handshake);
                        // constants[2] is 1, so this sets greeted to true and stops the
                        // showDefault call on later passes.
                        greeted = constants[2] != 0;
                    }
                    // The first reply line is read on every connection. A null from an ended
                    // stream makes trim throw, and the catch below turns that into the failure
                    // status.
                    statusLine = reader.readLine().trim();
                    {
                        // The expected status is decoded from a two-element array. authenticated
                        // is overwritten on every pass, so a mismatch on a later connection makes
                        // the next one send the handshake again.
                        byte[] expectedBytes = new byte[constants[4]];
                        expectedBytes[constants[1]] = (byte)constants[1];
                        expectedBytes[constants[2]] = (byte)constants[3];
                        authenticated = statusLine.equals(TextCodec.decodeBytePairs(expectedBytes));
                    }
                    if (isNonZero(authenticated ? 1 : 0)==true) {
                        String path = null;
                        // This initial value is overwritten by the parsed count before it is used.
                        int dataLen = constants[1];
                        StringBuffer data = null;
                        String filePath = null;
                        String fPath = null;
                        String iconData = null;
                        String data2 = null;
                        path = reader.readLine();
                        // The second line must be a decimal count, or NumberFormatException ends
                        // this connection in the failure branch. A count of zero or less reads no
                        // text lines.
                        dataLen = Integer.parseInt(reader.readLine());
                        data = new StringBuffer();
                        {
                            int lineIndex = constants[1];
                            // Reads exactly dataLen lines and appends the decoded suffix after
                            // each. For dataLen 3 the buffer holds line1, suffix, line2, suffix,
                            // line3, suffix. If readLine returns null here, the text null is
                            // appended and no exception is thrown.
                            while (isAtOrAbove(lineIndex, dataLen) == false)
                            {
                                StringBuffer data1 = data.append(reader.readLine());
                                // Rebuilt and decoded on every pass of the loop, always giving the
                                // same suffix string.
                                byte[] suffixBytes = new byte[constants[4]];
                                suffixBytes[constants[1]] = (byte)constants[1];
                                suffixBytes[constants[2]] = (byte)constants[16];
                                data1.append(TextCodec.decodeBytePairs(suffixBytes));
                                lineIndex++;
                            }
                        }
                        filePath = reader.readLine();
                        // Three entries go to MessageStore.messages in this order: the header
                        // line, the joined text and the file path. A later index parse failure
                        // does not remove them, so a retried pass appends them again.
                        MessageStore.messages.addElement(path);
                        MessageStore.messages.addElement(data.toString());
                        MessageStore.messages.addElement(filePath);
                        // The next two lines are read in a fixed order: first the resource index
                        // (fPath), then the list line (iconData).
                        fPath = reader.readLine();
                        iconData = reader.readLine();
                        {
                            // Built from constants[41], the same value as the index separator
                            // below, so the list line and the index line are split on the same
                            // string.
                            byte[] separatorBytes = new byte[constants[4]];
                            separatorBytes[constants[1]] = (byte)constants[1];
                            separatorBytes[constants[2]] = (byte)constants[41];
                            data2 = TextCodec.decodeBytePairs(separatorBytes);
                        }
                        {
                            String[] entries = StringUtil.split(iconData, data2);
                            {
                                int entryIndex = constants[1];
                                // Each entry is trimmed and appended to messages, and it stays
                                // there even if the index parse that follows fails.
                                while (isAtOrAbove(entryIndex, entries.length) == false)
                                {
                                    messages.addElement(entries[entryIndex].trim());
                                    entryIndex++;
                                }
                            }
                        }
                        // The overlay is cleared before the index is parsed, whether or not the
                        // parse succeeds.
                        MainView.overlay = null;
                        try
                        {
                            // The index is parsed into fresh local arrays that are published to
                            // ResourceIndex only after every part has parsed. A malformed part
                            // therefore leaves the previous index in place.
                            byte[] indexSeparatorBytes = new byte[constants[4]];
                            indexSeparatorBytes[constants[1]] = (byte)constants[1];
                            indexSeparatorBytes[constants[2]] = (byte)constants[41];
                            String index = TextCodec.decodeBytePairs(indexSeparatorBytes);
                            String[] parts = null;
                            parts = StringUtil.split(fPath, index);
                            String[] newParts = new String[parts.length];
                            String[] newUrls = new String[parts.length];
                            short[] newSizes = new short[parts.length];
                            byte[] newFlags = new byte[parts.length];
                            int[] newOffsets = new int[parts.length];
                            {
                                int partIndex = constants[1];
                                while (isAtOrAbove(partIndex, parts.length) == false)
                                {
                                    // Each part is trimmed and split on a second separator built
                                    // from constants[42]. Field indices constants[1], [2], [4] and
                                    // [5] evaluate to 0, 1, 2 and 3. Fewer than four fields throws
                                    // ArrayIndexOutOfBoundsException. A size outside -32768..32767
                                    // or a flag outside -128..127 throws NumberFormatException.
                                    // Both end in the parse-error branch.
                                    String part = parts[partIndex].trim();
                                    byte[] fieldSeparatorBytes = new byte[constants[4]];
                                    fieldSeparatorBytes[constants[1]] = (byte)constants[1];
                                    fieldSeparatorBytes[constants[2]] = (byte)constants[42];
                                    String[] fields = StringUtil.split(part, TextCodec.decodeBytePairs(fieldSeparatorBytes));
                                    newParts[partIndex] = fields[constants[1]];
                                    newUrls[partIndex] = fields[constants[2]];
                                    newSizes[partIndex] = Short.parseShort(fields[constants[4]]);
                                    newFlags[partIndex] = Byte.parseByte(fields[constants[5]]);
                                    // An offset is the part's own position, so offsets[i] == i for
                                    // every part.
                                    newOffsets[partIndex] = partIndex;
                                    partIndex++;
                                }
                            }
                            // The five arrays are assigned one after another. If saveIndex or a
                            // later call throws, the new arrays are already installed even though
                            // the error branch runs.
                            ResourceIndex.parts = newParts;
                            ResourceIndex.urls = newUrls;
                            ResourceIndex.sizes = newSizes;
                            ResourceIndex.flags = newFlags;
                            ResourceIndex.offsets = newOffsets;
                            // Order matters: the index is saved, the stores are cleared, the
                            // screens are rebuilt from the new index, and only then is the
                            // resource loader refreshed.
                            ResourceIndex.saveIndex();
                            StoreManager.clearStores();
                            MainView.initScreens();
                            MainView.resourceLoader.refresh();
                            // constants[1] has the form x & ~x with both sides equal to 22, so it
                            // is 0. This sets initialized to false and ends the loop after this
                            // pass.
                            initialized = constants[1] != 0;
                        }
                        catch (Exception parseError)
                        {
                            // Builds the parse-error status text the same way as the other
                            // strings. initialized stays true, so the loop reconnects after the
                            // delay and re-reads everything.
                            byte[] errorBytes = new byte[constants[6]];
                            errorBytes[constants[1]] = (byte)constants[1];
                            errorBytes[constants[2]] = (byte)constants[43];
                            errorBytes[constants[4]] = (byte)constants[0];
                            errorBytes[constants[5]] = (byte)constants[44];
                            errorBytes[constants[7]] = (byte)constants[1];
                            errorBytes[constants[8]] = (byte)constants[45];
                            errorBytes[constants[10]] = (byte)constants[1];
                            errorBytes[constants[11]] = (byte)constants[46];
                            errorBytes[constants[13]] = (byte)constants[1];
                            errorBytes[constants[14]] = (byte)constants[47];
                            errorBytes[constants[16]] = (byte)constants[1];
                            errorBytes[constants[17]] = (byte)constants[48];
                            errorBytes[constants[19]] = (byte)constants[1];
                            errorBytes[constants[20]] = (byte)constants[49];
                            errorBytes[constants[22]] = (byte)constants[1];
                            errorBytes[constants[23]] = (byte)constants[50];
                            errorBytes[constants[24]] = (byte)constants[1];
                            errorBytes[constants[25]] = (byte)constants[46];
                            errorBytes[constants[26]] = (byte)constants[1];
                            errorBytes[constants[27]] = (byte)constants[50];
                            errorBytes[constants[29]] = (byte)constants[1];
                            errorBytes[constants[30]] = (byte)constants[49];
                            errorBytes[constants[32]] = (byte)constants[1];
                            errorBytes[constants[33]] = (byte)constants[51];
                            errorBytes[constants[34]] = (byte)constants[1];
                            errorBytes[constants[35]] = (byte)constants[52];
                            errorBytes[constants[36]] = (byte)constants[1];
                            errorBytes[constants[37]] = (byte)constants[46];
                            errorBytes[constants[38]] = (byte)constants[1];
                            errorBytes[constants[39]] = (byte)constants[53];
                            errorBytes[constants[0]] = (byte)constants[1];
                            errorBytes[constants[54]] = (byte)constants[55];
                            errorBytes[constants[46]] = (byte)constants[1];
                            errorBytes[constants[56]] = (byte)constants[57];
                            errorBytes[constants[58]] = (byte)constants[1];
                            errorBytes[constants[59]] = (byte)constants[52];
                            errorBytes[constants[60]] = (byte)constants[1];
                            errorBytes[constants[61]] = (byte)constants[46];
                            errorBytes[constants[62]] = (byte)constants[1];
                            errorBytes[constants[63]] = (byte)constants[53];
                            errorBytes[constants[64]] = (byte)constants[1];
                            errorBytes[constants[65]] = (byte)constants[66];
                            errorBytes[constants[67]] = (byte)constants[1];
                            errorBytes[constants[68]] = (byte)constants[69];
                            errorBytes[constants[41]] = (byte)constants[1];
                            errorBytes[constants[70]] = (byte)constants[71];
                            errorBytes[constants[12]] = (byte)constants[1];
                            errorBytes[constants[72]] = (byte)constants[66];
                            errorBytes[constants[73]] = (byte)constants[1];
                            errorBytes[constants[3]] = (byte)constants[69];
                            MainView.showStatus(TextCodec.decodeBytePairs(errorBytes));
                        }
                    }
                    else {
                        // On a status mismatch the server's next line is shown as the status.
                        // authenticated is now false, so the next connection sends the handshake
                        // again.
                        MainView.showStatus(reader.readLine());
                    }
                }
                catch (Exception ex)
                {
                    // Any failure inside the connection prints the stack trace and shows a fixed
                    // status built from the table. initialized is unchanged, so the loop retries
                    // after the delay.
                    ex.printStackTrace();
                    byte[] failureBytes = new byte[constants[28]];
                    failureBytes[constants[1]] = (byte)constants[1];
                    failureBytes[constants[2]] = (byte)constants[74];
                    failureBytes[constants[4]] = (byte)constants[1];
                    failureBytes[constants[5]] = (byte)constants[52];
                    failureBytes[constants[7]] = (byte)constants[1];
                    failureBytes[constants[8]] = (byte)constants[75];
                    failureBytes[constants[10]] = (byte)constants[1];
                    failureBytes[constants[11]] = (byte)constants[51];
                    failureBytes[constants[13]] = (byte)constants[1];
                    failureBytes[constants[14]] = (byte)constants[76];
                    failureBytes[constants[16]] = (byte)constants[1];
                    failureBytes[constants[17]] = (byte)constants[46];
                    failureBytes[constants[19]] = (byte)constants[1];
                    failureBytes[constants[20]] = (byte)constants[77];
                    failureBytes[constants[22]] = (byte)constants[1];
                    failureBytes[constants[23]] = (byte)constants[52];
                    failureBytes[constants[24]] = (byte)constants[0];
                    failureBytes[constants[25]] = (byte)constants[78];
                    failureBytes[constants[26]] = (byte)constants[1];
                    failureBytes[constants[27]] = (byte)constants[46];
                    failureBytes[constants[29]] = (byte)constants[1];
                    failureBytes[constants[30]] = (byte)constants[79];
                    failureBytes[constants[32]] = (byte)constants[0];
                    failureBytes[constants[33]] = (byte)constants[80];
                    failureBytes[constants[34]] = (byte)constants[1];
                    failureBytes[constants[35]] = (byte)constants[77];
                    failureBytes[constants[36]] = (byte)constants[1];
                    failureBytes[constants[37]] = (byte)constants[46];
                    failureBytes[constants[38]] = (byte)constants[1];
                    failureBytes[constants[39]] = (byte)constants[51];
                    failureBytes[constants[0]] = (byte)constants[0];
                    failureBytes[constants[54]] = (byte)constants[81];
                    failureBytes[constants[46]] = (byte)constants[1];
                    failureBytes[constants[56]] = (byte)constants[45];
                    failureBytes[constants[58]] = (byte)constants[1];
                    failureBytes[constants[59]] = (byte)constants[46];
                    failureBytes[constants[60]] = (byte)constants[1];
                    failureBytes[constants[61]] = (byte)constants[77];
                    failureBytes[constants[62]] = (byte)constants[0];
                    failureBytes[constants[63]] = (byte)constants[82];
                    failureBytes[constants[64]] = (byte)constants[1];
                    failureBytes[constants[65]] = (byte)constants[45];
                    failureBytes[constants[67]] = (byte)constants[1];
                    failureBytes[constants[68]] = (byte)constants[46];
                    failureBytes[constants[41]] = (byte)constants[1];
                    failureBytes[constants[70]] = (byte)constants[53];
                    failureBytes[constants[12]] = (byte)constants[1];
                    failureBytes[constants[72]] = (byte)constants[66];
                    failureBytes[constants[73]] = (byte)constants[1];
                    failureBytes[constants[3]] = (byte)constants[69];
                    failureBytes[constants[6]] = (byte)constants[1];
                    failureBytes[constants[9]] = (byte)constants[71];
                    failureBytes[constants[83]] = (byte)constants[1];
                    failureBytes[constants[15]] = (byte)constants[66];
                    failureBytes[constants[18]] = (byte)constants[1];
                    failureBytes[constants[21]] = (byte)constants[69];
                    MainView.showStatus(TextCodec.decodeBytePairs(failureBytes));
                }
            }
            catch (Exception ignored) {}
        }
    }

    private static void initConstants()
    {
        // Fills all 84 entries from XOR, shift and string-length expressions: for example
        // constants[2] is 1, [4] is 1 << 1 = 2, [5] is 3 and [7] is 1 << 2 = 4. Every byte-array
        // size, index and value in runSyncLoop, and the port, comes from here. Indices used there
        // must stay below 84, and each array's size entry must exceed the indices written into it.
        constants = new int[84];
        constants[0] = (0x49 ^ 0x46) << " ".length();
        constants[1] = (0x93 ^ 0x98) << " ".length() & ~((0x7b ^ 0x70) << " ".length());
        constants[2] = " ".length();
        constants[3] = 0x58 ^ 0x6f ^ "   ".length() << " ".length();
        constants[4] = " ".length() << " ".length();
        constants[5] = "   ".length();
        constants[6] = (0x7a ^ 0x63) << " ".length();
        constants[7] = " ".length() << (" ".length() << " ".length());
        constants[8] = 121 + 133 - 108 + 33 ^ (0xf2 ^ 0xa9) << " ".length();
        constants[9] = 0xb5 ^ 0xae ^ (0x81 ^ 0x84) << "   ".length();
        constants[10] = "   ".length() << " ".length();
        constants[11] = 0x33 ^ 0x34;
        constants[12] = (0x67 ^ 0x70) << " ".length();
        constants[13] = " ".length() << "   ".length();
        constants[14] = 39 + 56 - -30 + 18 ^ (0x41 ^ 2) << " ".length();
        constants[15] = 50 + 137 - 168 + 134 ^ (0x2c ^ 7) << (" ".length() << " ".length());
        constants[16] = (0x1d ^ 0x18) << " ".length();
        constants[17] = (0x1b ^ 0x1c) << (" ".length() << (" ".length() << " ".length())) ^ (0x24 ^ 0x5f);
        constants[18] = (0x6a ^ 0x71) << " ".length();
        constants[19] = "   ".length() << (" ".length() << " ".length());
        constants[20] = 0x21 ^ 0x2c;
        constants[21] = 0x79 ^ 0x4e;
        constants[22] = (0x4f ^ 0x48) << " ".length();
        constants[23] = 145 + 71 - 184 + 155 ^ (0x6a ^ 0x47) << (" ".length() << " ".length());
        constants[24] = " ".length() << (" ".length() << (" ".length() << " ".length()));
        constants[25] = 0x78 ^ 0x69;
        constants[26] = (0x11 ^ 0x18) << " ".length();
        constants[27] = 0x1f ^ 0xc;
        constants[28] = (0xbc ^ 0xbb) << "   ".length();
        constants[29] = ((0xe0 ^ 0xc7) << " ".length() ^ (0xed ^ 0xa6)) << (" ".length() << " ".length());
        constants[30] = 162 + 70 - 142 + 99 ^ (0xac ^ 0xb9) << "   ".length();
        constants[31] = 0x30 ^ 9;
        constants[32] = ((0x6e ^ 9) << " ".length() ^ 160 + 146 - 242 + 133) << " ".length();
        constants[33] = (0xde ^ 0x9d) << " ".length() ^ 14 + 127 - 90 + 94;
        constants[34] = "   ".length() << "   ".length();
        constants[35] = 0xad ^ 0xb4;
        constants[36] = (0x93 ^ 0x9e) << " ".length();
        constants[37] = 0x89 ^ 0x92;
        constants[38] = (0x6e ^ 0x69) << (" ".length() << " ".length());
        constants[39] = 86 + 103 - 122 + 82 ^ (0x4b ^ 0x5a) << "   ".length();
        constants[40] = 660 + 2548 - 2834 + 2959 << " ".length();
        constants[41] = (0xa4 ^ 0xaf) << (" ".length() << " ".length());
        constants[42] = (0x67 ^ 0x7a) << " ".length();
        constants[43] = (4 ^ 0x17) << (" ".length() << " ".length());
        constants[44] = -(0xa9 ^ 0x80);
        constants[45] = 7 ^ 0x6e;
        constants[46] = " ".length() << (0xe3 ^ 0xb8 ^ (2 ^ 0x2d) << " ".length());
        constants[47] = (0x2c ^ 0x37) << (" ".length() << " ".length());
        constants[48] = 0x56 ^ 0x39;
        constants[49] = (0x4c ^ 0x5d) << (" ".length() << " ".length()) ^ (0xe ^ 0x2b);
        constants[50] = (0x72 ^ 0x6b) << (" ".length() << " ".length());
        constants[51] = (0x97 ^ 0xa0) << " ".length();
        constants[52] = (1 ^ 0xc) << "   ".length();
        constants[53] = 0xf8 ^ 0x8b;
        constants[54] = 0x84 ^ 0x9b;
        constants[55] = -(0xbf ^ 0xa0);
        constants[56] = 7 + 46 - 24 + 110 ^ (0x6e ^ 0x3b) << " ".length();
        constants[57] = 0x6d ^ 0xe;
        constants[58] = (0xb6 ^ 0xa7) << " ".length();
        constants[59] = (0xd2 ^ 0x99) << " ".length() ^ 68 + 53 - 86 + 146;
        constants[60] = (0x93 ^ 0x9a) << (" ".length() << " ".length());
        constants[61] = 38 + 102 - 94 + 103 ^ (0x92 ^ 0x99) << (" ".length() << (" ".length() << " ".length()));
        constants[62] = (0x64 ^ 0x43 ^ (0x7b ^ 0x76) << (" ".length() << " ".length())) << " ".length();
        constants[63] = 2 + 111 - 92 + 144 ^ (0x32 ^ 0x73) << " ".length();
        constants[64] = (0x58 ^ 0x5d) << "   ".length();
        constants[65] = 0x3a ^ 0x13;
        constants[66] = 0xeb ^ 0x8e;
        constants[67] = (0x66 ^ 0x73) << " ".length();
        constants[68] = 0x9f ^ 0xb4;
        constants[69] = (0xb5 ^ 0x8c) << " ".length();
        constants[70] = 0x10 ^ 0x59 ^ (0x31 ^ 0x28) << (" ".length() << " ".length());
        constants[71] = (0xf9 ^ 0xc2) << " ".length();
        constants[72] = 0x58 ^ 0x25 ^ (0xc ^ 0x25) << " ".length();
        constants[73] = "   ".length() << (" ".length() << (" ".length() << " ".length()));
        constants[74] = 0x5a ^ 0x6d ^ (0xda ^ 0xc5) << (" ".length() << " ".length());
        constants[75] = -((0x82 ^ 0xab) << " ".length() ^ (0x1e ^ 0x31) << " ".length());
        constants[76] = 0xe9 ^ 0x8e;
        constants[77] = (0x43 ^ 0x5e) << (" ".length() << " ".length());
        constants[78] = -(0x8d ^ 0xb0);
        constants[79] = 175 + 196 - 341 + 185 ^ (0x29 ^ 6) << (" ".length() << " ".length());
        constants[80] = -((0x45 ^ 0x5e) << " ".length() ^ (0x7f ^ 8));
        constants[81] = -(0x38 ^ 0x17);
        constants[82] = -((0xb6 ^ 0xbb) << " ".length() ^ (0x8b ^ 0xb4));
        constants[83] = (0x5f ^ 0x48 ^ (0xbd ^ 0xb0) << " ".length()) << (" ".length() << " ".length());
    }

    /**
     * Used as a loop guard: each loop continues while this is false, that is while the index is
     * below the limit.
     */
    private static boolean isAtOrAbove(final int n, final int n2) {
        return n >= n2;
    }

    private static boolean isNotSame(final Object o, final Object o2) {
        return o != o2;
    }

    private static boolean isNotNull(final Object o) {
        return o != null;
    }

    private static boolean isNull(final Object o) {
        return o == null;
    }

    /**
     * Applied to a boolean flag converted to 1 or 0, so it is true exactly when the flag is set.
     */
    private static boolean isNonZero(final int n) {
        return n != 0;
    }

    /**
     * The same conversion as isNonZero, true exactly when the flag is clear.
     */
    private static boolean isZero(final int n) {
        return n == 0;
    }

    /**
     * Resets every static field, and sets constants and messages to null. Afterwards runSyncLoop
     * returns at once because initialized is false, and cinitclone must run again before any code
     * reads constants or adds to messages.
     */
    public static void clears()
    {
        initialized = false;
        authenticated = false;
        messages = null;
        greeted = false;
        constants = null;
    }
}
