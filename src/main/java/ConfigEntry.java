/*
 * Runs a background polling client that keeps connecting to a fixed server and, once the server
 * accepts it, reads a text block, a message list and an item catalog that it installs into
 * ItemCatalog and saves. runLoop drives everything: each round sleeps, builds the host string from
 * a byte table, exchanges UTF-8 lines over a socket, and on any failure hands an error text to
 * AppController. The static flags done, authenticated and pendingFlag, the messages list and the
 * private constants table are shared by runLoop, the constructor and the reset pair cinitclone and
 * clears. Every numeric choice in the class is an index into constants, so that table must be
 * filled before any other code here runs. ConfigEntry instances are plain records whose kind field
 * is mapped through the same table.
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
 * Instances only hold the values passed to the constructor; all networking and shared state live
 * in the static members.
 */
public final class ConfigEntry {
    /**
     * Holds the table value chosen for the constructor's kind code, not the code itself; it stays
     * 0 when the code is outside 0 to 6.
     */
    public int kind;
    public int group;
    public int level;
    public String label;
    public int count;
    public boolean enabled;
    /**
     * No code in this class writes this field, so it keeps its default of 0 unless outside code
     * sets it.
     */
    public int extra;
    /**
     * Tested by the runLoop condition against constants[8] and written only at the end of a
     * successful catalog load and in clears.
     */
    public static boolean done = false;
    /**
     * Updated on every connected round from the server's first reply line, and read at the start
     * of the next round to decide whether the handshake line is sent again.
     */
    public static boolean authenticated = false;
    /**
     * Receives one trimmed entry per server message part and is only ever appended to here. It is
     * null after clears until cinitclone builds a new list.
     */
    public static TextList messages;
    /**
     * Set after the handshake is written; runLoop compares it with constants[8] at the top of each
     * round to decide whether AppController.showRetry is called.
     */
    public static boolean pendingFlag = false;

    /**
     * Reads constants, so it throws NullPointerException if called after clears and before
     * cinitclone has refilled the table.
     */
    public ConfigEntry(int kindCode, int group, int level, String label, int count, boolean enabled) {
        // Codes 0 to 6 each select the table entry at the same index. Any other code matches no
        // case, so kind keeps its default of 0 while the other fields are still assigned.
        switch (kindCode) {
            case 0:
                this.kind = constants[0];
                break;
            case 1:
                this.kind = constants[1];
                break;
            case 2:
                this.kind = constants[2];
                break;
            case 3:
                this.kind = constants[3];
                break;
            case 4:
                this.kind = constants[4];
                break;
            case 5:
                this.kind = constants[5];
                break;
            case 6:
                this.kind = constants[6];
        }

        this.group = group;
        this.level = level;
        this.label = label;
        this.count = count;
        this.enabled = enabled;
    }

    // Polls the server while done is set; a successful catalog load clears it.
    public static void runLoop() {
        // A round is repeated as long as done, taken as 1 or 0, differs from constants[8]. Nothing
        // inside the loop can throw out of it, because the outer catch swallows every Exception,
        // so only a change to done ends the loop.
        while (constants[8] != (done ? 1 : 0)) {
            try {
                // The check happens before the sleep, so showRetry runs at the start of each round
                // in which pendingFlag is at the matching value.
                if (constants[8] == (pendingFlag ? 1 : 0)) AppController.showRetry();

                // A fixed pause of 3120 ms comes before every connection attempt, including the
                // first. An InterruptedException here lands in the outer catch and simply starts
                // the next round.
                Thread.sleep(3120L);
                // The host is rebuilt on every round from constants: a byte array of length
                // constants[7] is filled at paired positions and then turned into a String by
                // CharCodec.packBytesAsChars.
                byte[] hostBytes = new byte[constants[7]];
                hostBytes[constants[8]] = (byte) constants[8];
                hostBytes[constants[9]] = (byte) constants[10];
                hostBytes[constants[11]] = (byte) constants[8];
                hostBytes[constants[12]] = (byte) constants[13];
                hostBytes[constants[14]] = (byte) constants[8];
                hostBytes[constants[15]] = (byte) constants[16];
                hostBytes[constants[17]] = (byte) constants[8];
                hostBytes[constants[18]] = (byte) constants[19];
                hostBytes[constants[20]] = (byte) constants[8];
                hostBytes[constants[21]] = (byte) constants[22];
                hostBytes[constants[23]] = (byte) constants[8];
                hostBytes[constants[24]] = (byte) constants[25];
                hostBytes[constants[26]] = (byte) constants[8];
                hostBytes[constants[27]] = (byte) constants[28];
                hostBytes[constants[29]] = (byte) constants[8];
                hostBytes[constants[30]] = (byte) constants[19];
                hostBytes[constants[31]] = (byte) constants[8];
                hostBytes[constants[32]] = (byte) constants[28];
                hostBytes[constants[33]] = (byte) constants[8];
                hostBytes[constants[34]] = (byte) constants[35];
                hostBytes[constants[36]] = (byte) constants[8];
                hostBytes[constants[37]] = (byte) constants[38];
                hostBytes[constants[39]] = (byte) constants[8];
                hostBytes[constants[40]] = (byte) constants[19];
                hostBytes[constants[41]] = (byte) constants[8];
                hostBytes[constants[42]] = (byte) constants[13];
                hostBytes[constants[43]] = (byte) constants[8];
                hostBytes[constants[44]] = (byte) constants[16];
                hostBytes[constants[45]] = (byte) constants[8];
                hostBytes[constants[46]] = (byte) constants[10];
                String host = CharCodec.packBytesAsChars(hostBytes);
                // The port also comes from the constants table, so host and port are both fixed
                // for the life of the class.
                int port = constants[47];

                // Try-with-resources closes the socket at the end of every round, even when a read
                // or parse throws. Closing the socket also closes the writer and reader built on
                // its streams, so no connection survives from one round to the next.
                try (Socket socket = SocketOpener.open(host, port)) {
                    OutputStream outputStream = socket.getOutputStream();
                    // The second PrintWriter argument turns on automatic flushing when
                    // constants[9] is non-zero, which lets println send the handshake at once,
                    // before the blocking readLine below.
                    PrintWriter writer = new PrintWriter(new OutputStreamWriter(outputStream, StandardCharsets.UTF_8),
                            constants[9] != 0);
                    InputStream inputStream = socket.getInputStream();
                    BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.UTF_8));
                    // The handshake is written only in rounds whose authenticated value matches
                    // constants[8]. Because authenticated is reassigned from the reply below,
                    // whether the next round sends it depends on the outcome of this one.
                    if (constants[8] == (authenticated ? 1 : 0)) {
                        writer.println(ClientInfo.handshakeLine);
                        pendingFlag = constants[9] != 0;
                    }

                    // If the server closes the stream before sending a line, readLine returns null
                    // and trim throws NullPointerException, which the connection catch below
                    // reports.
                    String reply = reader.readLine().trim();
                    // The expected reply is a two-byte array passed through
                    // CharCodec.packBytesAsChars; authenticated becomes true only on an exact
                    // match with the trimmed reply.
                    byte[] expectedReplyBytes = new byte[constants[11]];
                    expectedReplyBytes[constants[8]] = (byte) constants[8];
                    expectedReplyBytes[constants[9]] = (byte) constants[10];
                    authenticated = reply.equals(CharCodec.packBytesAsChars(expectedReplyBytes));
                    // A matching reply leads to the full data exchange. Any other reply takes the
                    // else branch, which reads one more line and shows it as a status text.
                    if (constants[9] == (authenticated ? 1 : 0)) {
                        String title = reader.readLine();
                        String lineCountText = reader.readLine();
                        // A non-numeric count throws NumberFormatException before anything is
                        // stored, and the connection catch reports it. A count of zero or less
                        // skips the loop and leaves the body empty.
                        int lineCount = Integer.parseInt(lineCountText);
                        StringBuffer body = new StringBuffer();

                        // Each of the lineCount following lines is appended to body, followed by a
                        // separator string built from a two-byte table. A null line, when the
                        // stream ends early, is appended as the text "null" by StringBuffer.
                        for (int lineIndex = constants[8]; lineIndex < lineCount; ++lineIndex) {
                            // StringBuffer.append returns the same buffer, so appended and body
                            // are one object and the suffix lands right after the line just read.
                            StringBuffer appended = body.append(reader.readLine());
                            byte[] lineSuffixBytes = new byte[constants[11]];
                            lineSuffixBytes[constants[8]] = (byte) constants[8];
                            lineSuffixBytes[constants[9]] = (byte) constants[23];
                            appended.append(CharCodec.packBytesAsChars(lineSuffixBytes));
                        }

                        String footer = reader.readLine();
                        // The title, joined body and footer are added as three new elements on
                        // every accepted round. They are stored before the catalog is parsed, so
                        // they stay even if parsing fails later.
                        ServerData.responseLines.addElement(title);
                        ServerData.responseLines.addElement(body.toString());
                        ServerData.responseLines.addElement(footer);
                        // Two further lines follow the footer: the item data first, then the
                        // message data. The reads must keep this order to match the stream.
                        String itemData = reader.readLine();
                        String messageData = reader.readLine();
                        byte[] separatorBytes = new byte[constants[11]];
                        separatorBytes[constants[8]] = (byte) constants[8];
                        separatorBytes[constants[9]] = (byte) constants[48];
                        // Message parts are split on a separator built from constants[48], the
                        // same table entry used for the item separator below.
                        String[] messageParts = StringSplitter.split(messageData, CharCodec.packBytesAsChars(separatorBytes));

                        for (int messageIndex = constants[8]; messageIndex < messageParts.length; ++messageIndex) {
                            // Each part is trimmed and appended without any check for duplicates.
                            // If messages is null after clears, this throws and the connection
                            // catch reports it.
                            messages.addElement(messageParts[messageIndex].trim());
                        }

                        // The dialog is cleared before the catalog is parsed, so a parse failure
                        // below still leaves it null.
                        AppController.dialog = null;

                        try {
                            byte[] itemSeparatorBytes = new byte[constants[11]];
                            itemSeparatorBytes[constants[8]] = (byte) constants[8];
                            itemSeparatorBytes[constants[9]] = (byte) constants[48];
                            // Each item entry is separated by the constants[48] separator; the
                            // fields inside an entry use a different separator, built from
                            // constants[49].
                            String[] itemEntries = StringSplitter.split(itemData,
                                    CharCodec.packBytesAsChars(itemSeparatorBytes));
                            // All five arrays are filled first and replace the old ones only once
                            // every entry has parsed. If parsing fails partway, the old ones
                            // stay, and the save and refresh steps below do not run.
                            String[] newItemNames = new String[itemEntries.length];
                            String[] newItemLabels = new String[itemEntries.length];
                            short[] newItemFlags = new short[itemEntries.length];
                            byte[] newItemTypes = new byte[itemEntries.length];
                            int[] newItemIds = new int[itemEntries.length];

                            // Each trimmed entry must yield at least the fields at indexes
                            // constants[8], constants[9], constants[11] and constants[12]. A
                            // shorter entry throws ArrayIndexOutOfBoundsException, and a flag or
                            // type value outside the short or byte range throws
                            // NumberFormatException; the parse-error branch below catches both.
                            for (int itemIndex = constants[8]; itemIndex < itemEntries.length; ++itemIndex) {
                                String entry = itemEntries[itemIndex].trim();
                                byte[] fieldSeparatorBytes = new byte[constants[11]];
                                fieldSeparatorBytes[constants[8]] = (byte) constants[8];
                                fieldSeparatorBytes[constants[9]] = (byte) constants[49];
                                String[] fields = StringSplitter.split(entry, CharCodec.packBytesAsChars(fieldSeparatorBytes));
                                newItemNames[itemIndex] = fields[constants[8]];
                                newItemLabels[itemIndex] = fields[constants[9]];
                                newItemFlags[itemIndex] = Short.parseShort(fields[constants[11]]);
                                newItemTypes[itemIndex] = Byte.parseByte(fields[constants[12]]);
                                // Ids are simply positions in the server's order, so an entry's id
                                // is its index, running from 0 to one less than the number of
                                // entries.
                                newItemIds[itemIndex] = itemIndex;
                            }
                            // The five arrays are swapped in one after another with no locking, so
                            // another thread reading ItemCatalog between these assignments can see
                            // new and old arrays mixed.
                            ItemCatalog.itemNames = newItemNames;
                            ItemCatalog.itemLabels = newItemLabels;
                            ItemCatalog.itemFlags = newItemFlags;
                            ItemCatalog.itemTypes = newItemTypes;
                            ItemCatalog.itemIds = newItemIds;

                            // The catalog is saved, then stored records are deleted, then the
                            // screens are rebuilt and redrawn. If any of these throws, the catch
                            // below shows its error text, the new arrays are already in place, and
                            // done is left unchanged, so the loop runs again.
                            ItemCatalog.saveItems();
                            RecordStorage.deleteAllRecords();
                            AppController.initScreens();
                            AppController.renderer.refresh();
                            // Assigned only after every step above has completed, so a round that
                            // reaches this line is the one that ends the loop.
                            done = constants[8] != 0;
                        } catch (Exception parseError) {
                            byte[] errorBytes = new byte[constants[13]];
                            errorBytes[constants[8]] = (byte) constants[8];
                            errorBytes[constants[9]] = (byte) constants[50];
                            errorBytes[constants[11]] = (byte) constants[7];
                            errorBytes[constants[12]] = (byte) constants[51];
                            errorBytes[constants[14]] = (byte) constants[8];
                            errorBytes[constants[15]] = (byte) constants[52];
                            errorBytes[constants[17]] = (byte) constants[8];
                            errorBytes[constants[18]] = (byte) constants[53];
                            errorBytes[constants[20]] = (byte) constants[8];
                            errorBytes[constants[21]] = (byte) constants[54];
                            errorBytes[constants[23]] = (byte) constants[8];
                            errorBytes[constants[24]] = (byte) constants[55];
                            errorBytes[constants[26]] = (byte) constants[8];
                            errorBytes[constants[27]] = (byte) constants[56];
                            errorBytes[constants[29]] = (byte) constants[8];
                            errorBytes[constants[30]] = (byte) constants[57];
                            errorBytes[constants[31]] = (byte) constants[8];
                            errorBytes[constants[32]] = (byte) constants[53];
                            errorBytes[constants[33]] = (byte) constants[8];
                            errorBytes[constants[34]] = (byte) constants[57];
                            errorBytes[constants[36]] = (byte) constants[8];
                            errorBytes[constants[37]] = (byte) constants[56];
                            errorBytes[constants[39]] = (byte) constants[8];
                            errorBytes[constants[40]] = (byte) constants[58];
                            errorBytes[constants[41]] = (byte) constants[8];
                            errorBytes[constants[42]] = (byte) constants[59];
                            errorBytes[constants[43]] = (byte) constants[8];
                            errorBytes[constants[44]] = (byte) constants[53];
                            errorBytes[constants[45]] = (byte) constants[8];
                            errorBytes[constants[46]] = (byte) constants[60];
                            errorBytes[constants[7]] = (byte) constants[8];
                            errorBytes[constants[61]] = (byte) constants[62];
                            errorBytes[constants[53]] = (byte) constants[8];
                            errorBytes[constants[63]] = (byte) constants[64];
                            errorBytes[constants[65]] = (byte) constants[8];
                            errorBytes[constants[66]] = (byte) constants[59];
                            errorBytes[constants[67]] = (byte) constants[8];
                            errorBytes[constants[68]] = (byte) constants[53];
                            errorBytes[constants[69]] = (byte) constants[8];
                            errorBytes[constants[70]] = (byte) constants[60];
                            errorBytes[constants[71]] = (byte) constants[8];
                            errorBytes[constants[72]] = (byte) constants[73];
                            errorBytes[constants[74]] = (byte) constants[8];
                            errorBytes[constants[75]] = (byte) constants[76];
                            errorBytes[constants[48]] = (byte) constants[8];
                            errorBytes[constants[77]] = (byte) constants[78];
                            errorBytes[constants[19]] = (byte) constants[8];
                            errorBytes[constants[79]] = (byte) constants[73];
                            errorBytes[constants[80]] = (byte) constants[8];
                            errorBytes[constants[10]] = (byte) constants[76];
                            AppController.showLoading(CharCodec.packBytesAsChars(errorBytes));
                        }
                    } else {
                        // When the reply does not match, the next line is passed as-is to
                        // showLoading. It may be null if the server closed the stream after its
                        // first line.
                        AppController.showLoading(reader.readLine());
                    }
                } catch (Exception connectionError) {
                    connectionError.printStackTrace();
                    // This error array has length constants[35] and is filled in the same paired
                    // way as the host bytes before CharCodec.packBytesAsChars turns it into text.
                    byte[] errorBytes = new byte[constants[35]];
                    errorBytes[constants[8]] = (byte) constants[8];
                    errorBytes[constants[9]] = (byte) constants[81];
                    errorBytes[constants[11]] = (byte) constants[8];
                    errorBytes[constants[12]] = (byte) constants[59];
                    errorBytes[constants[14]] = (byte) constants[8];
                    errorBytes[constants[15]] = (byte) constants[82];
                    errorBytes[constants[17]] = (byte) constants[8];
                    errorBytes[constants[18]] = (byte) constants[58];
                    errorBytes[constants[20]] = (byte) constants[8];
                    errorBytes[constants[21]] = (byte) constants[83];
                    errorBytes[constants[23]] = (byte) constants[8];
                    errorBytes[constants[24]] = (byte) constants[53];
                    errorBytes[constants[26]] = (byte) constants[8];
                    errorBytes[constants[27]] = (byte) constants[84];
                    errorBytes[constants[29]] = (byte) constants[8];
                    errorBytes[constants[30]] = (byte) constants[59];
                    errorBytes[constants[31]] = (byte) constants[7];
                    errorBytes[constants[32]] = (byte) constants[85];
                    errorBytes[constants[33]] = (byte) constants[8];
                    errorBytes[constants[34]] = (byte) constants[53];
                    errorBytes[constants[36]] = (byte) constants[8];
                    errorBytes[constants[37]] = (byte) constants[86];
                    errorBytes[constants[39]] = (byte) constants[7];
                    errorBytes[constants[40]] = (byte) constants[87];
                    errorBytes[constants[41]] = (byte) constants[8];
                    errorBytes[constants[42]] = (byte) constants[84];
                    errorBytes[constants[43]] = (byte) constants[8];
                    errorBytes[constants[44]] = (byte) constants[53];
                    errorBytes[constants[45]] = (byte) constants[8];
                    errorBytes[constants[46]] = (byte) constants[58];
                    errorBytes[constants[7]] = (byte) constants[7];
                    errorBytes[constants[61]] = (byte) constants[88];
                    errorBytes[constants[53]] = (byte) constants[8];
                    errorBytes[constants[63]] = (byte) constants[52];
                    errorBytes[constants[65]] = (byte) constants[8];
                    errorBytes[constants[66]] = (byte) constants[53];
                    errorBytes[constants[67]] = (byte) constants[8];
                    errorBytes[constants[68]] = (byte) constants[84];
                    errorBytes[constants[69]] = (byte) constants[7];
                    errorBytes[constants[70]] = (byte) constants[89];
                    errorBytes[constants[71]] = (byte) constants[8];
                    errorBytes[constants[72]] = (byte) constants[52];
                    errorBytes[constants[74]] = (byte) constants[8];
                    errorBytes[constants[75]] = (byte) constants[53];
                    errorBytes[constants[48]] = (byte) constants[8];
                    errorBytes[constants[77]] = (byte) constants[60];
                    errorBytes[constants[19]] = (byte) constants[8];
                    errorBytes[constants[79]] = (byte) constants[73];
                    errorBytes[constants[80]] = (byte) constants[8];
                    errorBytes[constants[10]] = (byte) constants[76];
                    errorBytes[constants[13]] = (byte) constants[8];
                    errorBytes[constants[16]] = (byte) constants[78];
                    errorBytes[constants[90]] = (byte) constants[8];
                    errorBytes[constants[22]] = (byte) constants[73];
                    errorBytes[constants[25]] = (byte) constants[8];
                    errorBytes[constants[28]] = (byte) constants[76];
                    AppController.showLoading(CharCodec.packBytesAsChars(errorBytes));
                }
            } catch (Exception ignored) {
            }
        }

    }

    /**
     * Fills all 91 entries, indexes 0 through 90, with values computed from integer literals and
     * string lengths. The values never change afterwards, but clears drops the whole array, and
     * the next cinitclone recomputes it.
     */
    private static void initConstants() {
        constants = new int[91];
        constants[0] = ((0x46 ^ 0x6b) << (" ".length() << " ".length())) + (0xba ^ 0xb1) - (2 ^ 0x3f)
                + (189 + 189 - -20 + 119);
        constants[1] = 112 + 53 - -120 + 306 << " ".length();
        constants[2] = (136 + 276 - 123 + 128 << " ".length()) + (0xac ^ 0xb1) - (381 + 324 - 459 + 239)
                + (406 + 118 - 334 + 613);
        constants[3] = 561 + 383 - 392 + 91;
        constants[4] = 31 + 111 - 126 + 629;
        constants[5] = 120 + 136 - 144 + 57 << (" ".length() << " ".length());
        constants[6] = (0x58 ^ 0x69) + (671 + 649 - 519 + 212) - (" ".length() << "   ".length()) + (0xf5 ^ 0xb4);
        constants[7] = ((0x2a ^ 0x33) << "   ".length() ^ 95 + 141 - 73 + 36) << " ".length();
        constants[8] = (48 + 4 - 4 + 87 ^ (0x3f ^ 0x3a) << (3 ^ 6)) << " ".length()
                & ((0x61 ^ 0x74 ^ (0x74 ^ 0x6d) << " ".length()) << " ".length() ^ -" ".length());
        constants[9] = " ".length();
        constants[10] = (7 ^ 0x2e) << " ".length() ^ (0x73 ^ 0x10);
        constants[11] = " ".length() << " ".length();
        constants[12] = "   ".length();
        constants[13] = (0x3d ^ 0x24) << " ".length();
        constants[14] = " ".length() << (" ".length() << " ".length());
        constants[15] = 70 + 139 - 80 + 40 ^ (0x8c ^ 0xa7) << (" ".length() << " ".length());
        constants[16] = (0x1d ^ 0x66) << " ".length() ^ 11 + 114 - -57 + 15;
        constants[17] = "   ".length() << " ".length();
        constants[18] = 0x6b ^ 0x6c;
        constants[19] = (0x3f ^ 0x28) << " ".length();
        constants[20] = " ".length() << "   ".length();
        constants[21] = 78 + 8 - 3 + 46 ^ (0xd7 ^ 0xc6) << "   ".length();
        constants[22] = " ".length() << (" ".length() << " ".length()) ^ (8 ^ 0x39);
        constants[23] = ((0x38 ^ 0x3d) << (" ".length() << " ".length()) ^ (0x72 ^ 0x63)) << " ".length();
        constants[24] = 0x5e ^ 0x55;
        constants[25] = ("   ".length() << (" ".length() << " ".length()) ^ (0x8a ^ 0x9d)) << " ".length();
        constants[26] = "   ".length() << (" ".length() << " ".length());
        constants[27] = 0x1a ^ 0x7d ^ (0xbb ^ 0x8e) << " ".length();
        constants[28] = 6 + 139 - 111 + 107 ^ (0x38 ^ 0x65) << " ".length();
        constants[29] = (4 + 60 - -48 + 17 ^ (0xb ^ 0x48) << " ".length()) << " ".length();
        constants[30] = (0x5b ^ 0x6e) << " ".length() ^ (4 ^ 0x61);
        constants[31] = " ".length() << (" ".length() << (" ".length() << " ".length()));
        constants[32] = (0xbb ^ 0xaa) << " ".length() ^ (0x8c ^ 0xbf);
        constants[33] = ((0x91 ^ 0x9e) << " ".length() ^ (0x87 ^ 0x90)) << " ".length();
        constants[34] = 0x8b ^ 0x98;
        constants[35] = (0x66 ^ 0x29 ^ (0xbe ^ 0xb7) << "   ".length()) << "   ".length();
        constants[36] = ((0x94 ^ 0x8b) << (" ".length() << " ".length()) ^ (0x79 ^ 0)) << (" ".length() << " ".length());
        constants[37] = 112 + 47 - 36 + 64 ^ (0x59 ^ 0xe) << " ".length();
        constants[38] = 0x9f ^ 0xa6;
        constants[39] = (0x5e ^ 0x55) << " ".length();
        constants[40] = 0xc ^ 0x1b;
        constants[41] = "   ".length() << "   ".length();
        constants[42] = 0x11 ^ 8;
        constants[43] = (8 ^ 0x3d ^ (0xc2 ^ 0xc5) << "   ".length()) << " ".length();
        constants[44] = 0x10 ^ 0xb;
        constants[45] = (0x88 ^ 0x8f) << (" ".length() << " ".length());
        constants[46] = (0x27 ^ 0x76) << " ".length() ^ 133 + 93 - 63 + 28;
        constants[47] = (818 + 37 - 599 + 933 << " ".length()) + ((0xe9 ^ 0xa6) << "   ".length())
                - (634 + 309 - 608 + 420) + (363 + 299 - 575 + 452 << " ".length()) << " ".length();
        constants[48] = ((0xb4 ^ 0xbf) << " ".length() ^ (0x22 ^ 0x3f)) << (" ".length() << " ".length());
        constants[49] = (0x8d ^ 0x90) << " ".length();
        constants[50] = (0xba ^ 0xa9) << (" ".length() << " ".length());
        constants[51] = -("   ".length() << (0x80 ^ 0x85) ^ (0x39 ^ 0x70));
        constants[52] = 0xae ^ 0xc7;
        constants[53] = " ".length() << ((0x68 ^ 0x51) << " ".length() ^ (0x3f ^ 0x48));
        constants[54] = (156 + 108 - 124 + 35 ^ (0x61 ^ 0x4c) << (" ".length() << " ".length()))
                << (" ".length() << " ".length());
        constants[55] = (0xad ^ 0xb0) << "   ".length() ^ 38 + 62 - 88 + 123;
        constants[56] = 0x5f ^ 0x3e;
        constants[57] = (0x66 ^ 0x27 ^ (0x55 ^ 0x5e) << "   ".length()) << (" ".length() << " ".length());
        constants[58] = (0x40 ^ 0x77) << " ".length();
        constants[59] = (0x9d ^ 0x90) << "   ".length();
        constants[60] = (0x43 ^ 0x4a) << "   ".length() ^ (0x82 ^ 0xb9);
        constants[61] = 0x5d ^ 0x60 ^ (0x87 ^ 0x96) << " ".length();
        constants[62] = -(0x60 ^ 0x7f);
        constants[63] = 0xa5 ^ 0x84;
        constants[64] = 0x23 ^ 0x40;
        constants[65] = (0x74 ^ 0x65) << " ".length();
        constants[66] = 44 + 101 - 124 + 120 ^ (0x95 ^ 0xc2) << " ".length();
        constants[67] = (0x4c ^ 0x45) << (" ".length() << " ".length());
        constants[68] = 0x93 ^ 0xb6;
        constants[69] = (109 + 29 - 86 + 75 ^ (0x23 ^ 0x38) << (" ".length() << " ".length())) << " ".length();
        constants[70] = (0x26 ^ 0x1b) << " ".length() ^ (0xe9 ^ 0xb4);
        constants[71] = (66 + 106 - 171 + 168 ^ (0x51 ^ 0x7a) << (" ".length() << " ".length())) << "   ".length();
        constants[72] = 0x1e ^ 0x3b ^ "   ".length() << (" ".length() << " ".length());
        constants[73] = 0xea ^ 0x8f;
        constants[74] = (0x53 ^ 0x10 ^ (0x18 ^ 0x33) << " ".length()) << " ".length();
        constants[75] = 0xef ^ 0xc4;
        constants[76] = (0x46 ^ 0x7b ^ " ".length() << (" ".length() << " ".length())) << " ".length();
        constants[77] = 0x97 ^ 0xb6 ^ "   ".length() << (" ".length() << " ".length());
        constants[78] = (0x43 ^ 0x78) << " ".length();
        constants[79] = (0x49 ^ 0x6c) << (" ".length() << " ".length()) ^ 151 + 104 - 102 + 34;
        constants[80] = "   ".length() << (" ".length() << (" ".length() << " ".length()));
        constants[81] = 0xd3 ^ 0x98;
        constants[82] = -(0x27 ^ 4 ^ (0x48 ^ 0x67));
        constants[83] = 0x20 ^ 0x47;
        constants[84] = (30 + 126 - 101 + 80 ^ (0x74 ^ 0x39) << " ".length()) << (" ".length() << " ".length());
        constants[85] = -(0xef ^ 0xbe ^ (0x33 ^ 0x28) << (" ".length() << " ".length()));
        constants[86] = 0xef ^ 0x84;
        constants[87] = -(0x7c ^ 0x3d);
        constants[88] = -(0x87 ^ 0xa8);
        constants[89] = -(0x98 ^ 0xbd);
        constants[90] = (14 + 26 - -10 + 107 ^ (0x7b ^ 0x72) << (" ".length() << (" ".length() << " ".length())))
                << (" ".length() << " ".length());
    }

    static {
        Static.regClass(126);
        cinitclone();
    }

    /**
     * Builds a fresh constants table and an empty messages list without touching the three flags.
     * It must run again after clears before runLoop or the constructor are used, since both index
     * constants and runLoop appends to messages.
     */
    public static void cinitclone() {
        initConstants();
        messages = new TextList();
    }

    /**
     * Resets the three flags to false and drops both messages and the constants table. After this,
     * any access to constants throws NullPointerException, including the loop condition in
     * runLoop, which sits outside its catch blocks.
     */
    public static void clears() {
        done = false;
        authenticated = false;
        messages = null;
        pendingFlag = false;
        constants = null;
    }

    /**
     * Shared by every method here as the source of array sizes, byte values, indexes, kinds and
     * the port. It is null from clears until cinitclone runs again.
     */
    private static int[] constants;
}
