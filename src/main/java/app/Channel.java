/*
 * Keeps a per-channel log of display rows for a chat screen, and runs a static loop that loads a
 * session reply and an item catalog from a server. addWithPrefix and addLines wrap text into rows
 * with TextFont.standard, append them to the instance's lines, trim the log through trimLines, and
 * scroll the ChatScreen when the view was following the end of this channel. runLoop sends
 * Session.handshake over a socket and checks the reply. It then reads message lines into
 * Inbox.messages13, pending entries into pending, and catalog entries into the Catalog arrays
 * before rebuilding the main view. Every method reads the static constants table, which cinitclone
 * fills when the class loads and clears sets to null; the static flags are shared by all instances
 * and by the loop.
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

public final class Channel {
    /**
     * Integer table that every index, length, width and byte value in this class is read from. It
     * is filled once by initConstants, and it must be non-null before any other method here runs.
     */
    private static int[] constants;

    /**
     * Endpoint values stored as given by the two-argument constructor; the no-argument constructor
     * leaves host null and port zero.
     */
    public String host;
    public int port;
    /**
     * Display rows of this channel, in order, oldest first. Each row is either a prefixed header,
     * a prefixed wrapped continuation row, or a plain wrapped row from addLines.
     */
    public ElementList lines = new ElementList();

    /**
     * Flags and the pending list shared by the whole class rather than per channel. runLoop reads
     * and writes all four, so they keep their values between passes of its loop.
     */
    public static boolean stopped;
    public static boolean authenticated;
    public static ElementList pending;
    public static boolean greeted;

    static {
        // Runs once at class load, before cinitclone, so the constants table and pending list
        // exist before any instance or static method can use them.
        Static.regClass(178);
        cinitclone();
    }

    /**
     * Resets the class to its loaded state. initConstants must come first because nothing else may
     * read constants before it is filled. pending is replaced by a new empty list, so calling this
     * after clears makes the class usable again.
     */
    public static void cinitclone() {
        initConstants();
        pending = new ElementList();
    }

    /**
     * Only stores the endpoint; no connection is opened here, and lines starts as an empty list in
     * both constructors.
     */
    public Channel(String host, int port) {
        this.host = host;
        this.port = port;
    }

    public Channel() {}

    /**
     * Appends one message as a header row followed by its wrapped body rows. The header is a
     * decoded prefix joined to handle, and each body row is another decoded prefix joined to one
     * wrapped line.
     */
    public final void addWithPrefix(String handle, String message) {
        // The follow flag is set before any row is added, because adding changes lines.size() and
        // would make the comparison below miss even when the user was at the end.
        int atBottom = constants[0];

        // All three conditions must hold: the chat screen is active, this channel is the one
        // shown, and the selected line equals the log size less constants[1]. If any of them
        // fails, new rows are added without moving the view.
        if (ChatScreen.active
                && ((ChannelManager.getInstance().getCurrent()) == (this))
                && ((ChatScreen.selectedLine) == ((this.lines.size()) - constants[1]))) {
            atBottom = constants[1];
        }

        // The prefix bytes are decoded into text by TextCodec.pairsToString and placed in front of
        // the handle, so the header row carries that prefix.
        byte[] prefix = new byte[constants[2]];
        prefix[constants[0]] = (byte) constants[0];
        prefix[constants[1]] = (byte) constants[3];
        prefix[constants[4]] = (byte) constants[0];
        prefix[constants[5]] = (byte) constants[6];
        prefix[constants[7]] = (byte) constants[0];
        prefix[constants[8]] = (byte) constants[9];
        this.lines.addElement(String.valueOf(new StringBuilder(TextCodec.pairsToString(prefix)).append(handle)));
        // The message is wrapped to the width in constants[10], and every wrapped line becomes its
        // own row. This local list hides the field of the same name, so the field is reached only
        // through this.lines below.
        final ElementList lines = TextFont.standard.wrap(message, constants[10]);
        // An empty wrap result adds no body rows, leaving only the header row in the log.
        for (int line = constants[0]; !((line >= lines.size())); line++) {
            // A new continuation array is built for each row, so the decoded prefix is the same on
            // every wrapped line.
            byte[] continuation = new byte[constants[7]];
            continuation[constants[0]] = (byte) constants[0];
            continuation[constants[1]] = (byte) constants[3];
            continuation[constants[4]] = (byte) constants[0];
            continuation[constants[5]] = (byte) constants[11];
            this.lines.addElement(String.valueOf(new StringBuilder(TextCodec.pairsToString(continuation)).append(lines.elementAt(line))));
        }
        // Trimming runs before the scroll, so the length limit holds after every call no matter
        // how many wrapped rows were just added, and the last line scrolled to is still there.
        this.trimLines();
        // The scroll happens only when the follow flag was set before rows were added, so a user
        // reading older rows keeps their place.
        if ((atBottom) != (constants[0])) {
            ChatScreen.getInstance().scrollToBottom();
        }
    }

    // Drops the oldest lines after the first one while the log is too long.
    private void trimLines() {
        // Each pass removes the row at index constants[1] and shifts later rows down by one. A
        // single call therefore removes as many rows as the last add pushed past the limit in
        // constants[12], and the row at index constants[0] is never removed here.
        while (!((this.lines.size()) <= (constants[12]))) {
            this.lines.removeElementAt(constants[1]);
        }
    }

    /**
     * Works the same way as addWithPrefix, but the wrapped rows are appended with no header and no
     * prefix. The follow check is taken before adding for the same reason.
     */
    public final void addLines(String message) {
        int atBottom = constants[0];
        if (ChatScreen.active
                && ((ChannelManager.getInstance().getCurrent()) == (this))
                && ((ChatScreen.selectedLine) == (((this.lines.size()) - constants[1])))) {
            atBottom = constants[1];
        }

        // This local list hides the lines field as well; this.lines is the channel log.
        final ElementList lines = TextFont.standard.wrap(message, constants[10]);
        for (int line = constants[0]; !((line >= lines.size())); line++) {
            this.lines.addElement(lines.elementAt(line));
        }
        // Trimming comes before the scroll here too, so scrollToBottom sees the final length of
        // the log.
        this.trimLines();
        if ((atBottom) != (constants[0])) {
            ChatScreen.getInstance().scrollToBottom();
        }
    }

    // Repeats the server exchange until the item list has been loaded.
    public static void runLoop() {

        // Each pass runs only while stopped is true. The one assignment to stopped in this loop
        // comes after a full catalog load, so any failure leaves the loop running for another
        // pass.
        while (stopped) {
            try {
                // The title dialog is shown on each pass until a handshake has been sent at least
                // once.
                if (!greeted) {
                    MainView.showTitleDialog();
                }

                // Every pass, the first one included, waits this long before connecting, which
                // spaces out repeated attempts after a failure.
                Thread.sleep(3120L);

                // The server host is decoded from this byte table by TextCodec.pairsToString, and
                // the port comes from constants[44]. The endpoint fields of the instances are not
                // used here.
                byte[] hostBytes = new byte[constants[13]];
                hostBytes[constants[0]] = (byte) constants[0];
                hostBytes[constants[1]] = (byte) constants[14];
                hostBytes[constants[4]] = (byte) constants[0];
                hostBytes[constants[5]] = (byte) constants[12];
                hostBytes[constants[7]] = (byte) constants[0];
                hostBytes[constants[8]] = (byte) constants[6];
                hostBytes[constants[2]] = (byte) constants[0];
                hostBytes[constants[15]] = (byte) constants[16];
                hostBytes[constants[17]] = (byte) constants[0];
                hostBytes[constants[18]] = (byte) constants[19];
                hostBytes[constants[20]] = (byte) constants[0];
                hostBytes[constants[21]] = (byte) constants[22];
                hostBytes[constants[23]] = (byte) constants[0];
                hostBytes[constants[24]] = (byte) constants[25];
                hostBytes[constants[26]] = (byte) constants[0];
                hostBytes[constants[27]] = (byte) constants[16];
                hostBytes[constants[28]] = (byte) constants[0];
                hostBytes[constants[29]] = (byte) constants[25];
                hostBytes[constants[30]] = (byte) constants[0];
                hostBytes[constants[31]] = (byte) constants[32];
                hostBytes[constants[33]] = (byte) constants[0];
                hostBytes[constants[34]] = (byte) constants[35];
                hostBytes[constants[36]] = (byte) constants[0];
                hostBytes[constants[37]] = (byte) constants[16];
                hostBytes[constants[38]] = (byte) constants[0];
                hostBytes[constants[39]] = (byte) constants[12];
                hostBytes[constants[40]] = (byte) constants[0];
                hostBytes[constants[41]] = (byte) constants[6];
                hostBytes[constants[42]] = (byte) constants[0];
                hostBytes[constants[43]] = (byte) constants[14];
                final String h = TextCodec.pairsToString(hostBytes);
                final int p = constants[44];
                // Try-with-resources closes the socket at the end of each pass, whether the
                // exchange finished or threw an exception, so every pass opens a new connection.
                try (Socket socket = Connections.open(h, p)) {
                    OutputStream output = socket.getOutputStream();
                    // The second argument sets auto-flush from constants[1]. With auto-flush on,
                    // println pushes the handshake out at once, before the blocking readLine
                    // below.
                    PrintWriter writer = new PrintWriter(new OutputStreamWriter(output, StandardCharsets.UTF_8), constants[1] != 0);
                    InputStream input = socket.getInputStream();
                    BufferedReader reader = new BufferedReader(new InputStreamReader(input, StandardCharsets.UTF_8));
                    // The handshake is written only while not authenticated, and greeted is set in
                    // the same step, so the title dialog stops after the first send.
                    if (!authenticated) {
                        writer.println(Session.handshake);
                        greeted = constants[1] != 0;
                    }

                    byte[] expectedBytes = new byte[constants[4]];
                    expectedBytes[constants[0]] = (byte) constants[0];
                    expectedBytes[constants[1]] = (byte) constants[14];
                    // The first reply line is trimmed and compared with a decoded two-byte value,
                    // and the result replaces authenticated on every pass. If the stream ends,
                    // readLine returns null and trim throws, which the catch below handles.
                    authenticated = reader.readLine().trim().equals(TextCodec.pairsToString(expectedBytes));

                    if (authenticated) {
                        // The reply must follow a fixed line order: a response line, a count, that
                        // many body lines, a last line, a pending-queue line, then an elements
                        // line.
                        final String response = reader.readLine();
                        // A count that is not a number makes parseInt throw, which sends control
                        // to the outer error message. A zero or negative count skips the loop and
                        // leaves the buffer empty.
                        final int hCount = Integer.parseInt(reader.readLine());
                        final StringBuffer buffer = new StringBuffer();
                        for (int k = constants[0]; !((k >= hCount)); k++) {
                            byte[] lineSeparator = new byte[constants[4]];
                            lineSeparator[constants[0]] = (byte) constants[0];
                            lineSeparator[constants[1]] = (byte) constants[20];
                            // Each body line is followed by a decoded separator, so the buffer
                            // ends with one. For example, a count of 2 with lines a and b gives a,
                            // separator, b, separator.
                            buffer.append(reader.readLine()).append(TextCodec.pairsToString(lineSeparator));
                        }

                        final String lastLine = reader.readLine();
                        // Three entries are appended to the inbox in this order: response, joined
                        // body, last line. Every authenticated pass adds three more.
                        Inbox.messages13.addElement(response);
                        Inbox.messages13.addElement(buffer.toString());
                        Inbox.messages13.addElement(lastLine);

                        // Pending elements
                        final String pendingQueue = reader.readLine();
                        // The elements line is read after the pending-queue line, but it is
                        // processed first; the pending-queue line is used for the catalog below.
                        final String elements = reader.readLine();
                        byte[] splitterBytes = new byte[constants[4]];
                        splitterBytes[constants[0]] = (byte) constants[0];
                        splitterBytes[constants[1]] = (byte) constants[45];
                        // Each piece is trimmed before it is added, and pending is appended to
                        // without being cleared. So if a later step fails and the loop repeats,
                        // the same entries are added again.
                        final String[] pendingElements = StringUtil.split(elements, TextCodec.pairsToString(splitterBytes));
                        for (int index = constants[0]; !((index >= pendingElements.length)); index++) {
                            pending.addElement(pendingElements[index].trim());
                        }
                        // The dialog is cleared before the catalog parse, so it stays cleared even
                        // if the parse fails.
                        MainView.dialog = null;
                        try {
                            byte[] deltaSplitterBytes = new byte[constants[4]];
                            deltaSplitterBytes[constants[0]] = (byte) constants[0];
                            deltaSplitterBytes[constants[1]] = (byte) constants[45];
                            // Each piece of the pending-queue line is one catalog entry, and the
                            // entry's index in this split becomes its item id.
                            final String[] deltas = StringUtil.split(pendingQueue, TextCodec.pairsToString(deltaSplitterBytes));
                            // All five catalog arrays are filled first, each as long as the entry
                            // count, and replace the old ones only once every entry has parsed. If
                            // parsing fails partway, the old ones stay as they were.
                            String[] newItemNames = new String[deltas.length];
                            String[] newItemLabels = new String[deltas.length];
                            short[] newItemFlags = new short[deltas.length];
                            byte[] newItemTypes = new byte[deltas.length];
                            int[] newItemIds = new int[deltas.length];
                            for (int index = constants[0]; !((index >= deltas.length)); index++) {
                                final String deltaRest = deltas[index].trim();
                                byte[] deltaRestSplitterBytes = new byte[constants[4]];
                                deltaRestSplitterBytes[constants[0]] = (byte) constants[0];
                                deltaRestSplitterBytes[constants[1]] = (byte) constants[46];
                                // Entry fields are split with a second decoded separator and read
                                // at the indices in constants[0], [1], [4] and [5]. An entry with
                                // too few fields throws an index error, which goes to the catch
                                // below.
                                final String[] deltaRests = StringUtil.split(deltaRest, TextCodec.pairsToString(deltaRestSplitterBytes));
                                newItemNames[index] = deltaRests[constants[0]];
                                newItemLabels[index] = deltaRests[constants[1]];
                                // The flag must fit in a short and the type in a byte. For
                                // example, a flag of 40000 or a type of 200 throws
                                // NumberFormatException, and the old catalog is kept.
                                newItemFlags[index] = Short.parseShort(deltaRests[constants[4]]);
                                newItemTypes[index] = Byte.parseByte(deltaRests[constants[5]]);
                                // Ids are just positions, so an entry's id is 0, 1, 2 and so on in
                                // the order the entries arrived.
                                newItemIds[index] = index;
                            }
                            // The five arrays are swapped in one run of plain assignments. Code
                            // reading Catalog between these lines could see new names alongside
                            // old labels.
                            Catalog.itemNames = newItemNames;
                            Catalog.itemLabels = newItemLabels;
                            Catalog.itemFlags = newItemFlags;
                            Catalog.itemTypes = newItemTypes;
                            Catalog.itemIds = newItemIds;
                            // Saving, clearing the record stores, rebuilding the layout and
                            // starting the transition all happen after the swap. A failure in any
                            // of them keeps the new catalog in memory but skips the assignment to
                            // stopped, so the loop runs again.
                            Catalog.saveData();
                            RecordStores.removeAllStores();
                            MainView.initLayout();
                            MainView.screenTransition.start();
                            // This is the only assignment in runLoop that can end the loop, and it
                            // is reached only when every step above has succeeded.
                            stopped = constants[0] != 0;
                        } catch (final Exception e) {
                            // A fixed message decoded from this byte table is shown when the
                            // catalog step fails. The exception itself is not logged here, unlike
                            // the outer handler.
                            byte[] errorBytes = new byte[constants[12]];
                            errorBytes[constants[0]] = (byte) constants[0];
                            errorBytes[constants[1]] = (byte) constants[47];
                            errorBytes[constants[4]] = (byte) constants[13];
                            errorBytes[constants[5]] = (byte) constants[48];
                            errorBytes[constants[7]] = (byte) constants[0];
                            errorBytes[constants[8]] = (byte) constants[49];
                            errorBytes[constants[2]] = (byte) constants[0];
                            errorBytes[constants[15]] = (byte) constants[50];
                            errorBytes[constants[17]] = (byte) constants[0];
                            errorBytes[constants[18]] = (byte) constants[51];
                            errorBytes[constants[20]] = (byte) constants[0];
                            errorBytes[constants[21]] = (byte) constants[52];
                            errorBytes[constants[23]] = (byte) constants[0];
                            errorBytes[constants[24]] = (byte) constants[53];
                            errorBytes[constants[26]] = (byte) constants[0];
                            errorBytes[constants[27]] = (byte) constants[54];
                            errorBytes[constants[28]] = (byte) constants[0];
                            errorBytes[constants[29]] = (byte) constants[50];
                            errorBytes[constants[30]] = (byte) constants[0];
                            errorBytes[constants[31]] = (byte) constants[54];
                            errorBytes[constants[33]] = (byte) constants[0];
                            errorBytes[constants[34]] = (byte) constants[53];
                            errorBytes[constants[36]] = (byte) constants[0];
                            errorBytes[constants[37]] = (byte) constants[55];
                            errorBytes[constants[38]] = (byte) constants[0];
                            errorBytes[constants[39]] = (byte) constants[56];
                            errorBytes[constants[40]] = (byte) constants[0];
                            errorBytes[constants[41]] = (byte) constants[50];
                            errorBytes[constants[42]] = (byte) constants[0];
                            errorBytes[constants[43]] = (byte) constants[57];
                            errorBytes[constants[13]] = (byte) constants[0];
                            errorBytes[constants[58]] = (byte) constants[59];
                            errorBytes[constants[50]] = (byte) constants[0];
                            errorBytes[constants[60]] = (byte) constants[3];
                            errorBytes[constants[61]] = (byte) constants[0];
                            errorBytes[constants[62]] = (byte) constants[56];
                            errorBytes[constants[63]] = (byte) constants[0];
                            errorBytes[constants[64]] = (byte) constants[50];
                            errorBytes[constants[65]] = (byte) constants[0];
                            errorBytes[constants[66]] = (byte) constants[57];
                            errorBytes[constants[67]] = (byte) constants[0];
                            errorBytes[constants[68]] = (byte) constants[69];
                            errorBytes[constants[70]] = (byte) constants[0];
                            errorBytes[constants[71]] = (byte) constants[72];
                            errorBytes[constants[45]] = (byte) constants[0];
                            errorBytes[constants[73]] = (byte) constants[74];
                            errorBytes[constants[16]] = (byte) constants[0];
                            errorBytes[constants[75]] = (byte) constants[69];
                            errorBytes[constants[11]] = (byte) constants[0];
                            errorBytes[constants[14]] = (byte) constants[72];
                            MainView.showWait(TextCodec.pairsToString(errorBytes));
                        }
                    } else {
                        // When the check fails, the next server line is shown as the wait message.
                        // No handshake flag is reset, so the next pass sends the handshake again
                        // because authenticated is false.
                        MainView.showWait(reader.readLine());
                    }
                } catch (final Exception e) {
                    // Error
                    e.printStackTrace();
                    // Connection, read and parse failures outside the catalog step end up here.
                    // The stack trace is printed, and a second fixed message decoded from this
                    // table is shown before the loop goes on.
                    byte[] errorBytes = new byte[constants[32]];
                    errorBytes[constants[0]] = (byte) constants[0];
                    errorBytes[constants[1]] = (byte) constants[76];
                    errorBytes[constants[4]] = (byte) constants[0];
                    errorBytes[constants[5]] = (byte) constants[56];
                    errorBytes[constants[7]] = (byte) constants[0];
                    errorBytes[constants[8]] = (byte) constants[77];
                    errorBytes[constants[2]] = (byte) constants[0];
                    errorBytes[constants[15]] = (byte) constants[55];
                    errorBytes[constants[17]] = (byte) constants[0];
                    errorBytes[constants[18]] = (byte) constants[78];
                    errorBytes[constants[20]] = (byte) constants[0];
                    errorBytes[constants[21]] = (byte) constants[50];
                    errorBytes[constants[23]] = (byte) constants[0];
                    errorBytes[constants[24]] = (byte) constants[79];
                    errorBytes[constants[26]] = (byte) constants[0];
                    errorBytes[constants[27]] = (byte) constants[56];
                    errorBytes[constants[28]] = (byte) constants[13];
                    errorBytes[constants[29]] = (byte) constants[80];
                    errorBytes[constants[30]] = (byte) constants[0];
                    errorBytes[constants[31]] = (byte) constants[50];
                    errorBytes[constants[33]] = (byte) constants[0];
                    errorBytes[constants[34]] = (byte) constants[81];
                    errorBytes[constants[36]] = (byte) constants[13];
                    errorBytes[constants[37]] = (byte) constants[82];
                    errorBytes[constants[38]] = (byte) constants[0];
                    errorBytes[constants[39]] = (byte) constants[79];
                    errorBytes[constants[40]] = (byte) constants[0];
                    errorBytes[constants[41]] = (byte) constants[50];
                    errorBytes[constants[42]] = (byte) constants[0];
                    errorBytes[constants[43]] = (byte) constants[55];
                    errorBytes[constants[13]] = (byte) constants[13];
                    errorBytes[constants[58]] = (byte) constants[83];
                    errorBytes[constants[50]] = (byte) constants[0];
                    errorBytes[constants[60]] = (byte) constants[49];
                    errorBytes[constants[61]] = (byte) constants[0];
                    errorBytes[constants[62]] = (byte) constants[50];
                    errorBytes[constants[63]] = (byte) constants[0];
                    errorBytes[constants[64]] = (byte) constants[79];
                    errorBytes[constants[65]] = (byte) constants[13];
                    errorBytes[constants[66]] = (byte) constants[84];
                    errorBytes[constants[67]] = (byte) constants[0];
                    errorBytes[constants[68]] = (byte) constants[49];
                    errorBytes[constants[70]] = (byte) constants[0];
                    errorBytes[constants[71]] = (byte) constants[50];
                    errorBytes[constants[45]] = (byte) constants[0];
                    errorBytes[constants[73]] = (byte) constants[57];
                    errorBytes[constants[16]] = (byte) constants[0];
                    errorBytes[constants[75]] = (byte) constants[69];
                    errorBytes[constants[11]] = (byte) constants[0];
                    errorBytes[constants[14]] = (byte) constants[72];
                    errorBytes[constants[12]] = (byte) constants[0];
                    errorBytes[constants[6]] = (byte) constants[74];
                    errorBytes[constants[85]] = (byte) constants[0];
                    errorBytes[constants[19]] = (byte) constants[69];
                    errorBytes[constants[22]] = (byte) constants[0];
                    errorBytes[constants[25]] = (byte) constants[72];
                    MainView.showWait(TextCodec.pairsToString(errorBytes));
                }
            } catch (final Exception e) {
                // retried on the next pass
            }
        }
    }

    private static void initConstants() {
        // Eighty-six slots are filled, one by one, with integer expressions built from string
        // lengths, XOR, shifts and sums. Each result is fixed at this point, so the table holds
        // the same values every time it is built.
        constants = new int[86];
        // Slot 0 is compared against in the follow checks and the loop flag, and it is also
        // written as the first byte of every decoded pair table above.
        constants[0] = (" ".length() ^ "   ".length() << " ".length()) << " ".length() & ((182 + 49 - 81 + 33
                ^ (0x54 ^ 0x5f) << (" ".length() << (" ".length() << " ".length()))) << " ".length() ^ -" ".length());
        constants[1] = " ".length();
        constants[2] = "   ".length() << " ".length();
        constants[3] = 9 ^ 0x6a;
        constants[4] = " ".length() << " ".length();
        constants[5] = "   ".length();
        constants[6] = (0x76 ^ 0x47) << " ".length() ^ (0x62 ^ 0x33);
        constants[7] = " ".length() << (" ".length() << " ".length());
        constants[8] = 0xb2 ^ 0xb7;
        constants[9] = " ".length() << ("   ".length() << " ".length());
        constants[10] = (0xc0 ^ 0xc5) << (0x80 ^ 0x85);
        constants[11] = "   ".length() << (" ".length() << (" ".length() << " ".length()));
        constants[12] = (0xa9 ^ 0xb0) << " ".length();
        constants[13] = (75 + 5 - 77 + 130 ^ (0xd3 ^ 0x96) << " ".length()) << " ".length();
        constants[14] = (0x2e ^ 0x2b) << " ".length() ^ (0x61 ^ 0x5a);
        constants[15] = (0x9b ^ 0xb6) << (" ".length() << " ".length()) ^ 157 + 130 - 177 + 69;
        constants[16] = (0x2b ^ 0x3c) << " ".length();
        constants[17] = " ".length() << "   ".length();
        constants[18] = 0x15 ^ 0x12 ^ (0x9e ^ 0x99) << " ".length();
        constants[19] = 0x17 ^ 0x70 ^ (0x33 ^ 0x1a) << " ".length();
        constants[20] = ("   ".length() << (" ".length() << (" ".length() << " ".length())) ^ (0x42 ^ 0x77))
                << " ".length();
        constants[21] = (0x39 ^ 0x66) << " ".length() ^ 179 + 6 - 151 + 147;
        constants[22] = (9 ^ 0x12) << " ".length();
        constants[23] = "   ".length() << (" ".length() << " ".length());
        constants[24] = 0xc ^ 1;
        constants[25] = (0xc7 ^ 0xc2) << "   ".length() ^ (0xf ^ 0x10);
        constants[26] = (0x64 ^ 0x63) << " ".length();
        constants[27] = 64 + 140 - 169 + 110 ^ (0x50 ^ 0x1f) << " ".length();
        constants[28] = " ".length() << (" ".length() << (" ".length() << " ".length()));
        constants[29] = (0x60 ^ 0x21) << " ".length() ^ 73 + 56 - 12 + 30;
        constants[30] = (0x39 ^ 0x30) << " ".length();
        constants[31] = 0xa7 ^ 0xb4;
        constants[32] = (0x95 ^ 0x92) << "   ".length();
        constants[33] = (" ".length() << ("   ".length() << " ".length()) ^ (0x28 ^ 0x6d))
                << (" ".length() << " ".length());
        constants[34] = 0x56 ^ 0x51 ^ (0x96 ^ 0x9f) << " ".length();
        constants[35] = 0x15 ^ 0x2c;
        constants[36] = (156 + 138 - 291 + 164 ^ (0xf ^ 0x24) << (" ".length() << " ".length())) << " ".length();
        constants[37] = 0x2d ^ 0x42 ^ (0x28 ^ 0x27) << "   ".length();
        constants[38] = "   ".length() << "   ".length();
        constants[39] = 0x92 ^ 0xc1 ^ (0x28 ^ 0xd) << " ".length();
        constants[40] = (8 + 30 - 26 + 169 ^ (0x3d ^ 0x2a) << "   ".length()) << " ".length();
        constants[41] = 9 + 137 - -25 + 6 ^ (0xfa ^ 0xaf) << " ".length();
        constants[42] = ((0x6a ^ 0x77) << " ".length() ^ (0x6e ^ 0x53)) << (" ".length() << " ".length());
        constants[43] = (0xb6 ^ 0x95) << " ".length() ^ (0x4e ^ 0x15);
        constants[44] = 95 + 3 - 10 + 87 + (550 + 261 - 756 + 944) - -(217 + 714 - 416 + 1548)
                + ("   ".length() << (0x2c ^ 0x29)) << " ".length();
        constants[45] = (0xcb ^ 0xc0) << (" ".length() << " ".length());
        constants[46] = ((0xab ^ 0xbe) << (" ".length() << " ".length()) ^ (0xd7 ^ 0x9e)) << " ".length();
        constants[47] = (0x10 ^ 0x7f ^ (6 ^ 0x19) << (" ".length() << " ".length())) << (" ".length() << " ".length());
        constants[48] = -(2 ^ 0x2b);
        constants[49] = 0x30 ^ 0x59;
        constants[50] = " ".length() << (0xe ^ 0x27 ^ (0x2e ^ 0x25) << (" ".length() << " ".length()));
        constants[51] = ((0x94 ^ 0x8b) << (" ".length() << " ".length()) ^ (0x5f ^ 0x38))
                << (" ".length() << " ".length());
        constants[52] = 0xcc ^ 0x9b ^ (0x92 ^ 0x95) << "   ".length();
        constants[53] = 0x4e ^ 0x2f;
        constants[54] = (0x93 ^ 0x8a) << (" ".length() << " ".length());
        constants[55] = (0x2f ^ 0x44 ^ (0xa6 ^ 0xb1) << (" ".length() << " ".length())) << " ".length();
        constants[56] = (0xa8 ^ 0xa5) << "   ".length();
        constants[57] = 0x1b ^ 0x68;
        constants[58] = 113 + 44 - 42 + 50 ^ (2 ^ 0x5f) << " ".length();
        constants[59] = -(0x20 ^ 0x3f);
        constants[60] = 0xb9 ^ 0x98;
        constants[61] = (22 + 20 - -10 + 75 ^ (0xf4 ^ 0xc3) << " ".length()) << " ".length();
        constants[62] = 0xb4 ^ 0x87 ^ " ".length() << (" ".length() << (" ".length() << " ".length()));
        constants[63] = ("   ".length() << (0x40 ^ 0x45) ^ (0xd3 ^ 0xba)) << (" ".length() << " ".length());
        constants[64] = (0x12 ^ 0x1b) << "   ".length() ^ (0xc7 ^ 0xaa);
        constants[65] = (0x23 ^ 0x14 ^ (0xbe ^ 0xb7) << (" ".length() << " ".length())) << " ".length();
        constants[66] = 0x78 ^ 0x5f;
        constants[67] = (0x51 ^ 0x54) << "   ".length();
        constants[68] = 0xb3 ^ 0x9a;
        constants[69] = 0x88 ^ 0x91 ^ (0x52 ^ 0x4d) << (" ".length() << " ".length());
        constants[70] = (0x2f ^ 0x3a) << " ".length();
        constants[71] = (0x1a ^ 0x55) << " ".length() ^ 62 + 1 - 19 + 137;
        constants[72] = ("   ".length() ^ (0x35 ^ 0x28) << " ".length()) << " ".length();
        constants[73] = (0x32 ^ 0x67) << " ".length() ^ 116 + 101 - 161 + 79;
        constants[74] = (0x26 ^ 0x1d) << " ".length();
        constants[75] = 0x47 ^ 0x68;
        constants[76] = 181 + 61 - 2 + 9 ^ (0x15 ^ 0x4c) << " ".length();
        constants[77] = -(0xd8 ^ 0xb9 ^ (0x7e ^ 0x13));
        constants[78] = 0xec ^ 0x8b;
        constants[79] = (0x26 ^ 1 ^ (0x1b ^ 6) << " ".length()) << (" ".length() << " ".length());
        constants[80] = -(0x80 ^ 0xbd);
        constants[81] = "   ".length() << " ".length() ^ (0x42 ^ 0x2f);
        constants[82] = -(0x55 ^ 0x32 ^ (0x72 ^ 0x61) << " ".length());
        constants[83] = -("   ".length() << "   ".length() ^ (0x1d ^ 0x2a));
        constants[84] = -(0x2f ^ 0x3a ^ "   ".length() << (" ".length() << (" ".length() << " ".length())));
        constants[85] = (0x35 ^ 0x38) << (" ".length() << " ".length());
    }

    /**
     * Returns the static state to its defaults, nulling pending and constants. After this, any
     * call to addWithPrefix, addLines, trimLines or runLoop reads a null table and throws
     * NullPointerException until cinitclone runs again.
     */
    public static void clears() {
        stopped = false;
        authenticated = false;
        // Each pass of runLoop that reaches the pending step appends to this list, so pending must
        // be rebuilt by cinitclone before the loop runs again after a call to clears.
        pending = null;
        greeted = false;
        // Setting stopped to false above also means that runLoop, if it is started again before
        // cinitclone runs, exits before its first pass and never reads the null table.
        constants = null;
    }

}
