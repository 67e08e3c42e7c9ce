/*
 * Fetches a catalogue from a server in a polling loop and installs it into the static Catalog
 * arrays. Method a() repeats while pending is true: it waits, opens a socket through
 * Network.openSocket to a host and port built from the constants table, sends ClientInfo.handshake
 * until the status check passes, then reads a fixed sequence of reply lines. Reply text goes to
 * Inbox.messages27, entry names go to the shared entries list, and the parsed catalogue replaces
 * Catalog's arrays before the screens are rebuilt. The static state is built by cinitclone and
 * torn down by clears, and cinitclone has to run again after clears before a() can do any work.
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
 * All sync behaviour is static and works on the static fields below, so every caller of a() shares
 * the same flags, entry list and constant table.
 */
public final class ServerSync {

    public int a;

    public int b;

    public int c;

    public int d;

    public int e;

    public int f;

    public int g;

    public int h;

    public int i;

    public int j;

    public int k;

    public int l;

    public int m;

    /**
     * Loop flag for a(): the method keeps polling while it is true, and a successful catalogue
     * install clears it. It defaults to false, so a() returns at once unless it has been set true
     * before the call.
     */
    public static boolean pending;

    /**
     * Result of the most recent status check. Once true, later connections skip sending the
     * handshake; a rejected status resets it to false, so the next pass sends the handshake again.
     */
    public static boolean accepted;

    /**
     * Collects trimmed names from the entry-list reply line. Names are appended on every accepted
     * reply and are not removed by this class, cinitclone replaces the list with an empty one, and
     * clears sets it to null.
     */
    public static ItemList entries;

    /**
     * Set once the handshake line has been written; while it stays false, every pass of the loop
     * calls Controller.showExitPrompt before sleeping.
     */
    public static boolean handshakeSent;

    /**
     * Table of 84 ints built by initConstants; a() takes every array size, array index, byte value
     * and the port from it, so a() needs it to be non-null on every pass.
     */
    private static int[] constants;

    static {
        // Runs once at class load; regClass is called before the tables exist, and cinitclone then
        // builds them.
        Static.regClass(164);
        cinitclone();
    }

    /**
     * Builds the constant table and a fresh, empty entries list. Calling it again discards any
     * entries already gathered, and it is the only way here to restore the table after clears.
     */
    public static void cinitclone() {
        initConstants();
        entries = new ItemList();
    }

    /**
     * Polls the server until the catalogue has been received.
     */
    public static void a() {
        // The outer catch hands any Throwable to rethrow, which throws the same object again
        // unchecked, so errors leave a() unchanged while the method needs no throws clause.
        try {
            "".length();
            if (((0x99 ^ 0x8a) << " ".length() & ~((5 ^ 0x16) << " ".length()))
                    >= " ".length() << (" ".length() << " ".length())) {
                return;
            }
            // Each pass is one connection attempt. Only a successful install clears pending; every
            // failure path leaves it set, so the loop retries after the next sleep.
            while (!isFalse(pending ? 1 : 0)) {
                try {
                    if (isFalse(handshakeSent ? 1 : 0)) {
                        Controller.showExitPrompt();
                    }
                    // The pause comes before every connection, including the first, so each
                    // attempt starts at least 3.12 seconds after the previous one ended; an
                    // interrupt here lands in the catch at the bottom of the loop and does not end
                    // it.
                    Thread.sleep(3120L);
                    // The host name is assembled byte by byte from the constants table and turned
                    // into a String by TextCodec.pairsToString; it is rebuilt on every pass.
                    byte[] hostBytes = new byte[constants[0]];
                    hostBytes[constants[1]] = (byte) constants[1];
                    hostBytes[constants[2]] = (byte) constants[3];
                    hostBytes[constants[4]] = (byte) constants[1];
                    hostBytes[constants[5]] = (byte) constants[6];
                    hostBytes[constants[7]] = (byte) constants[1];
                    hostBytes[constants[8]] = (byte) constants[9];
                    hostBytes[constants[10]] = (byte) constants[1];
                    hostBytes[constants[11]] = (byte) constants[12];
                    hostBytes[constants[13]] = (byte) constants[1];
                    hostBytes[constants[14]] = (byte) constants[15];
                    hostBytes[constants[16]] = (byte) constants[1];
                    hostBytes[constants[17]] = (byte) constants[18];
                    hostBytes[constants[19]] = (byte) constants[1];
                    hostBytes[constants[20]] = (byte) constants[21];
                    hostBytes[constants[22]] = (byte) constants[1];
                    hostBytes[constants[23]] = (byte) constants[12];
                    hostBytes[constants[24]] = (byte) constants[1];
                    hostBytes[constants[25]] = (byte) constants[21];
                    hostBytes[constants[26]] = (byte) constants[1];
                    hostBytes[constants[27]] = (byte) constants[28];
                    hostBytes[constants[29]] = (byte) constants[1];
                    hostBytes[constants[30]] = (byte) constants[31];
                    hostBytes[constants[32]] = (byte) constants[1];
                    hostBytes[constants[33]] = (byte) constants[12];
                    hostBytes[constants[34]] = (byte) constants[1];
                    hostBytes[constants[35]] = (byte) constants[6];
                    hostBytes[constants[36]] = (byte) constants[1];
                    hostBytes[constants[37]] = (byte) constants[9];
                    hostBytes[constants[38]] = (byte) constants[1];
                    hostBytes[constants[39]] = (byte) constants[3];
                    String host = TextCodec.pairsToString(hostBytes);
                    int port = constants[40];
                    try {
                        // Holds the first failure seen inside the connection block, so that a
                        // failure while closing the socket is attached to it as suppressed rather
                        // than replacing it, in the way try-with-resources does.
                        Throwable primary = null;
                        try {
                            // If opening fails, the exception skips the reply block, reaches the
                            // handler below with primary still null, and ends in the
                            // connection-error dialog.
                            Socket socket = Network.openSocket(host, port);
                            // The label lets the catalogue-parse error path leave the rest of the
                            // reply handling and go straight to closing the socket.
                            reply: {
                                try {
                                    OutputStream outputStream = socket.getOutputStream();
                                    // constants[2] is the length of a one-space string, 1, so
                                    // autoflush is on and println pushes the handshake out without
                                    // an explicit flush.
                                    PrintWriter writer = new PrintWriter(new OutputStreamWriter(outputStream,
                                            StandardCharsets.UTF_8), constants[2] != 0);
                                    InputStream inputStream = socket.getInputStream();
                                    BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream,
                                            StandardCharsets.UTF_8));
                                    // The handshake is written only while the last status check
                                    // did not pass, so an accepted client sends nothing before
                                    // reading the status line.
                                    if (isFalse(accepted ? 1 : 0)) {
                                        writer.println(ClientInfo.handshake);
                                        // Becomes true here because constants[2] is 1, which stops
                                        // the exit prompt on later passes.
                                        handshakeSent = constants[2] != 0;
                                    }
                                    // readLine returns null when the server closes the stream
                                    // early; trim then throws NullPointerException, which is
                                    // reported through the connection-error dialog.
                                    String statusLine = reader.readLine();
                                    String status = statusLine.trim();
                                    byte[] okBytes = new byte[constants[4]];
                                    okBytes[constants[1]] = (byte) constants[1];
                                    okBytes[constants[2]] = (byte) constants[3];
                                    // The trimmed status line must match the expected string from
                                    // the table exactly; any other line counts as a rejection and
                                    // clears accepted.
                                    accepted = status.equals(TextCodec.pairsToString(okBytes));
                                    if (isTrue(accepted ? 1 : 0)) {
                                        // Reply layout: header, line count, body lines, footer, catalogue, entry list.
                                        String header = reader.readLine();
                                        String countLine = reader.readLine();
                                        // A count that is not a number throws
                                        // NumberFormatException outside the parse try, so it leads
                                        // to the connection-error dialog rather than the
                                        // catalogue-error one; a count of zero or less leaves the
                                        // body empty.
                                        int lineCount = Integer.parseInt(countLine);
                                        StringBuffer body = new StringBuffer();
                                        int lineIndex = constants[1];
                                        "".length();
                                        if ("   ".length() != "   ".length()) {
                                            return;
                                        }
                                        // Every body line is followed by the separator, the last
                                        // one included: with a count of 2 and lines x and y, the
                                        // body becomes x, separator, y, separator.
                                        for (; !isAtLeast(lineIndex, lineCount); lineIndex++) {
                                            StringBuffer appended = body.append(reader.readLine());
                                            byte[] separatorBytes = new byte[constants[4]];
                                            separatorBytes[constants[1]] = (byte) constants[1];
                                            separatorBytes[constants[2]] = (byte) constants[16];
                                            appended.append(TextCodec.pairsToString(separatorBytes));
                                            "".length();
                                        }
                                        String footer = reader.readLine();
                                        // Header, body and footer are queued before the catalogue
                                        // is parsed, so they stay queued when parsing fails, and
                                        // the retry that follows queues a new set.
                                        Inbox.messages27.addElement(header);
                                        Inbox.messages27.addElement(body.toString());
                                        Inbox.messages27.addElement(footer);
                                        // The catalogue line and the entry-list line follow the
                                        // footer, in that order.
                                        String catalogue = reader.readLine();
                                        String entryList = reader.readLine();
                                        byte[] listSeparatorBytes = new byte[constants[4]];
                                        listSeparatorBytes[constants[1]] = (byte) constants[1];
                                        listSeparatorBytes[constants[2]] = (byte) constants[41];
                                        // The entry list is split on the separator built from
                                        // constants[41], the same one used for catalogue items
                                        // below.
                                        String[] entryParts = TextUtil.split(entryList,
                                                TextCodec.pairsToString(listSeparatorBytes));
                                        int i = constants[1];
                                        "".length();
                                        if (" ".length() << " ".length()
                                                >= " ".length() << (" ".length() << " ".length())) {
                                            return;
                                        }
                                        // Entry names are added to the shared list before the
                                        // catalogue is parsed, so a later parse failure does not
                                        // remove them.
                                        for (; !isAtLeast(i, entryParts.length); i++) {
                                            entries.addElement(entryParts[i].trim());
                                        }
                                        // The active dialog is dropped once a complete reply has
                                        // been read; a parse failure below opens a new one through
                                        // showDialog.
                                        Controller.activeDialog = null;
                                        try {
                                            byte[] itemSeparatorBytes = new byte[constants[4]];
                                            itemSeparatorBytes[constants[1]] = (byte) constants[1];
                                            itemSeparatorBytes[constants[2]] = (byte) constants[41];
                                            // Items use the separator from constants[41], while
                                            // each item's own fields are split on the one from
                                            // constants[42].
                                            String[] items = TextUtil.split(catalogue,
                                                    TextCodec.pairsToString(itemSeparatorBytes));
                                            // The Catalog arrays are filled first and replace
                                            // the old ones only once every item has parsed. A
                                            // failure partway leaves the old ones in place.
                                            String[] newNames = new String[items.length];
                                            String[] newValues = new String[items.length];
                                            short[] newSizes = new short[items.length];
                                            byte[] newKinds = new byte[items.length];
                                            int[] newIds = new int[items.length];
                                            int itemIndex = constants[1];
                                            "".length();
                                            if (-" ".length() > "   ".length()) {
                                                return;
                                            }
                                            for (; !isAtLeast(itemIndex, items.length); itemIndex++) {
                                                String item = items[itemIndex].trim();
                                                byte[] fieldSeparatorBytes = new byte[constants[4]];
                                                fieldSeparatorBytes[constants[1]] = (byte) constants[1];
                                                fieldSeparatorBytes[constants[2]] = (byte) constants[42];
                                                String[] fields = TextUtil.split(item,
                                                        TextCodec.pairsToString(fieldSeparatorBytes));
                                                // The indexes constants[1], [2], [4] and [5]
                                                // evaluate to 0, 1, 2 and 3. An item with fewer than
                                                // four fields throws ArrayIndexOutOfBoundsException,
                                                // and a size outside short range or a kind outside
                                                // byte range, such as 200, throws
                                                // NumberFormatException; each of these goes to
                                                // parseError.
                                                newNames[itemIndex] = fields[constants[1]];
                                                newValues[itemIndex] = fields[constants[2]];
                                                newSizes[itemIndex] = Short.parseShort(fields[constants[4]]);
                                                newKinds[itemIndex] = Byte.parseByte(fields[constants[5]]);
                                                // Ids are just positions in reply order, so the
                                                // first item gets id 0.
                                                newIds[itemIndex] = itemIndex;
                                            }
                                            // Reached only when every item parsed, so all five
                                            // arrays are replaced together and have the same
                                            // length.
                                            Catalog.names = newNames;
                                            Catalog.values = newValues;
                                            Catalog.sizes = newSizes;
                                            Catalog.kinds = newKinds;
                                            Catalog.ids = newIds;
                                            // The new catalogue is saved, the stores are deleted
                                            // and the screens are rebuilt, in that order, and only
                                            // then is the loading screen refreshed.
                                            Catalog.saveData();
                                            Storage.deleteAllStores();
                                            Controller.initScreens();
                                            Controller.loadingScreen.refresh();
                                            // constants[1] evaluates to 0, so pending becomes
                                            // false and the while loop ends once the socket is
                                            // closed and the condition is checked again.
                                            pending = constants[1] != 0;
                                        } catch (Exception parseError) {
                                            byte[] messageBytes = new byte[constants[6]];
                                            messageBytes[constants[1]] = (byte) constants[1];
                                            messageBytes[constants[2]] = (byte) constants[43];
                                            messageBytes[constants[4]] = (byte) constants[0];
                                            messageBytes[constants[5]] = (byte) constants[44];
                                            messageBytes[constants[7]] = (byte) constants[1];
                                            messageBytes[constants[8]] = (byte) constants[45];
                                            messageBytes[constants[10]] = (byte) constants[1];
                                            messageBytes[constants[11]] = (byte) constants[46];
                                            messageBytes[constants[13]] = (byte) constants[1];
                                            messageBytes[constants[14]] = (byte) constants[47];
                                            messageBytes[constants[16]] = (byte) constants[1];
                                            messageBytes[constants[17]] = (byte) constants[48];
                                            messageBytes[constants[19]] = (byte) constants[1];
                                            messageBytes[constants[20]] = (byte) constants[49];
                                            messageBytes[constants[22]] = (byte) constants[1];
                                            messageBytes[constants[23]] = (byte) constants[50];
                                            messageBytes[constants[24]] = (byte) constants[1];
                                            messageBytes[constants[25]] = (byte) constants[46];
                                            messageBytes[constants[26]] = (byte) constants[1];
                                            messageBytes[constants[27]] = (byte) constants[50];
                                            messageBytes[constants[29]] = (byte) constants[1];
                                            messageBytes[constants[30]] = (byte) constants[49];
                                            messageBytes[constants[32]] = (byte) constants[1];
                                            messageBytes[constants[33]] = (byte) constants[51];
                                            messageBytes[constants[34]] = (byte) constants[1];
                                            messageBytes[constants[35]] = (byte) constants[52];
                                            messageBytes[constants[36]] = (byte) constants[1];
                                            messageBytes[constants[37]] = (byte) constants[46];
                                            messageBytes[constants[38]] = (byte) constants[1];
                                            messageBytes[constants[39]] = (byte) constants[53];
                                            messageBytes[constants[0]] = (byte) constants[1];
                                            messageBytes[constants[54]] = (byte) constants[55];
                                            messageBytes[constants[46]] = (byte) constants[1];
                                            messageBytes[constants[56]] = (byte) constants[57];
                                            messageBytes[constants[58]] = (byte) constants[1];
                                            messageBytes[constants[59]] = (byte) constants[52];
                                            messageBytes[constants[60]] = (byte) constants[1];
                                            messageBytes[constants[61]] = (byte) constants[46];
                                            messageBytes[constants[62]] = (byte) constants[1];
                                            messageBytes[constants[63]] = (byte) constants[53];
                                            messageBytes[constants[64]] = (byte) constants[1];
                                            messageBytes[constants[65]] = (byte) constants[66];
                                            messageBytes[constants[67]] = (byte) constants[1];
                                            messageBytes[constants[68]] = (byte) constants[69];
                                            messageBytes[constants[41]] = (byte) constants[1];
                                            messageBytes[constants[70]] = (byte) constants[71];
                                            messageBytes[constants[12]] = (byte) constants[1];
                                            messageBytes[constants[72]] = (byte) constants[66];
                                            messageBytes[constants[73]] = (byte) constants[1];
                                            messageBytes[constants[3]] = (byte) constants[69];
                                            // The dialog text comes from the constants table
                                            // through TextCodec.pairsToString.
                                            Controller.showDialog(TextCodec.pairsToString(messageBytes));
                                            "".length();
                                            if ("   ".length() == 0) {
                                                return;
                                            }
                                            // Leaves the labelled block so the normal close below
                                            // still runs for this socket.
                                            break reply;
                                        }
                                        "".length();
                                        if (" ".length() == 0) {
                                            return;
                                        }
                                    } else {
                                        // On a rejected status the server's next line is shown as
                                        // the dialog text; pending is unchanged, so the client
                                        // reconnects and sends the handshake again.
                                        Controller.showDialog(reader.readLine());
                                    }
                                } catch (Throwable failure) {
                                    // Any failure inside the reply block closes the socket here
                                    // before being rethrown; if the close itself throws, that
                                    // exception reaches the handler below, which attaches it to
                                    // primary.
                                    primary = failure;
                                    if (isNotNull(socket)) {
                                        socket.close();
                                    }
                                    throw primary;
                                }
                            }
                            // Normal close after an accepted, rejected or failed-parse reply.
                            if (isNotNull(socket)) {
                                socket.close();
                                "".length();
                                if (((0x2a ^ 0x6f ^ (0x2d ^ 0x24) << "   ".length()) << " ".length() & ((" ".length()
                                        << " ".length() ^ (0xc9 ^ 0xc6)) << " ".length() ^ -" ".length())) != 0) {
                                    return;
                                }
                            }
                            // Goes back to the loop test, which ends the loop only when a
                            // successful install has cleared pending.
                            continue;
                        } catch (Throwable failure) {
                            // primary is null when the failure came from opening the socket or
                            // from the normal close, so this failure becomes the one reported.
                            if (isNull(primary)) {
                                primary = failure;
                                "".length();
                                if (" ".length() << " ".length() < " ".length() << " ".length()) {
                                    return;
                                }
                            } else if (differs(primary, failure)) {
                                primary.addSuppressed(failure);
                            }
                            throw primary;
                        }
                    } catch (Exception connectionError) {
                        // Only Exception subclasses are handled here; an Error passes through to
                        // the outermost catch. pending is left as it was, so the failed attempt is
                        // retried after the next sleep.
                        connectionError.printStackTrace();
                        // The message for this dialog is assembled from the constants table in the
                        // same way as the host name.
                        byte[] messageBytes = new byte[constants[28]];
                        messageBytes[constants[1]] = (byte) constants[1];
                        messageBytes[constants[2]] = (byte) constants[74];
                        messageBytes[constants[4]] = (byte) constants[1];
                        messageBytes[constants[5]] = (byte) constants[52];
                        messageBytes[constants[7]] = (byte) constants[1];
                        messageBytes[constants[8]] = (byte) constants[75];
                        messageBytes[constants[10]] = (byte) constants[1];
                        messageBytes[constants[11]] = (byte) constants[51];
                        messageBytes[constants[13]] = (byte) constants[1];
                        messageBytes[constants[14]] = (byte) constants[76];
                        messageBytes[constants[16]] = (byte) constants[1];
                        messageBytes[constants[17]] = (byte) constants[46];
                        messageBytes[constants[19]] = (byte) constants[1];
                        messageBytes[constants[20]] = (byte) constants[77];
                        messageBytes[constants[22]] = (byte) constants[1];
                        messageBytes[constants[23]] = (byte) constants[52];
                        messageBytes[constants[24]] = (byte) constants[0];
                        messageBytes[constants[25]] = (byte) constants[78];
                        messageBytes[constants[26]] = (byte) constants[1];
                        messageBytes[constants[27]] = (byte) constants[46];
                        messageBytes[constants[29]] = (byte) constants[1];
                        messageBytes[constants[30]] = (byte) constants[79];
                        messageBytes[constants[32]] = (byte) constants[0];
                        messageBytes[constants[33]] = (byte) constants[80];
                        messageBytes[constants[34]] = (byte) constants[1];
                        messageBytes[constants[35]] = (byte) constants[77];
                        messageBytes[constants[36]] = (byte) constants[1];
                        messageBytes[constants[37]] = (byte) constants[46];
                        messageBytes[constants[38]] = (byte) constants[1];
                        messageBytes[constants[39]] = (byte) constants[51];
                        messageBytes[constants[0]] = (byte) constants[0];
                        messageBytes[constants[54]] = (byte) constants[81];
                        messageBytes[constants[46]] = (byte) constants[1];
                        messageBytes[constants[56]] = (byte) constants[45];
                        messageBytes[constants[58]] = (byte) constants[1];
                        messageBytes[constants[59]] = (byte) constants[46];
                        messageBytes[constants[60]] = (byte) constants[1];
                        messageBytes[constants[61]] = (byte) constants[77];
                        messageBytes[constants[62]] = (byte) constants[0];
                        messageBytes[constants[63]] = (byte) constants[82];
                        messageBytes[constants[64]] = (byte) constants[1];
                        messageBytes[constants[65]] = (byte) constants[45];
                        messageBytes[constants[67]] = (byte) constants[1];
                        messageBytes[constants[68]] = (byte) constants[46];
                        messageBytes[constants[41]] = (byte) constants[1];
                        messageBytes[constants[70]] = (byte) constants[53];
                        messageBytes[constants[12]] = (byte) constants[1];
                        messageBytes[constants[72]] = (byte) constants[66];
                        messageBytes[constants[73]] = (byte) constants[1];
                        messageBytes[constants[3]] = (byte) constants[69];
                        messageBytes[constants[6]] = (byte) constants[1];
                        messageBytes[constants[9]] = (byte) constants[71];
                        messageBytes[constants[83]] = (byte) constants[1];
                        messageBytes[constants[15]] = (byte) constants[66];
                        messageBytes[constants[18]] = (byte) constants[1];
                        messageBytes[constants[21]] = (byte) constants[69];
                        Controller.showDialog(TextCodec.pairsToString(messageBytes));
                    }
                } catch (Exception ignored) {
                    // Catches what escapes the connection handling, including an interrupted sleep
                    // and failures thrown by showExitPrompt or showDialog, and carries on with the
                    // next pass.
                    continue;
                }
                "".length();
                if (-" ".length() >= 0) {
                    return;
                }
            }
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    /**
     * Evaluates each entry once into a fresh array. a() uses the entries as sizes, indexes, byte
     * values and the port, so moving any entry changes those uses.
     */
    private static void initConstants() {
        constants = new int[84];
        constants[0] = (0xb0 ^ 0xbf) << " ".length();
        constants[1] = (0x39 ^ 0x54 ^ (0xaf ^ 0xb6) << (" ".length() << " ".length())) << " ".length()
                & ((17 + 27 - -78 + 65 ^ (0x9a ^ 0xc3) << " ".length()) << " ".length() ^ -" ".length());
        // Entries 2, 4 and 5 are 1, 2 and 3, and a() uses them both as field indexes and as small
        // array sizes.
        constants[2] = " ".length();
        constants[3] = 0x67 ^ 0x76 ^ " ".length() << (0xb2 ^ 0xb7);
        constants[4] = " ".length() << " ".length();
        constants[5] = "   ".length();
        constants[6] = (0xd9 ^ 0xc0) << " ".length();
        constants[7] = " ".length() << (" ".length() << " ".length());
        constants[8] = 0xab ^ 0xae;
        constants[9] = 0xa ^ 0x39;
        constants[10] = "   ".length() << " ".length();
        constants[11] = (0xcd ^ 0xc6) << "   ".length() ^ (0x24 ^ 0x7b);
        constants[12] = (95 + 42 - 34 + 84 ^ (0xb8 ^ 0x93) << (" ".length() << " ".length())) << " ".length();
        constants[13] = " ".length() << "   ".length();
        constants[14] = 0x62 ^ 0x6b;
        constants[15] = 0x66 ^ 0x53;
        constants[16] = (0x70 ^ 0x75) << " ".length();
        constants[17] = (0x83 ^ 0x90) << "   ".length() ^ 67 + 92 - 54 + 42;
        constants[18] = (0x79 ^ 0x62) << " ".length();
        constants[19] = "   ".length() << (" ".length() << " ".length());
        constants[20] = 0xa1 ^ 0xac;
        constants[21] = 0x4e ^ 0x79;
        constants[22] = ((0x8e ^ 0x85) << (" ".length() << (" ".length() << " ".length())) ^ 26 + 135 - 4 + 26)
                << " ".length();
        constants[23] = (0x3e ^ 0x67) << " ".length() ^ 31 + 35 - 32 + 155;
        constants[24] = " ".length() << (" ".length() << (" ".length() << " ".length()));
        constants[25] = 55 + 124 - 145 + 137 ^ (0xd4 ^ 0x89) << " ".length();
        constants[26] = (0x4b ^ 0x42) << " ".length();
        constants[27] = 0x6e ^ 0x7d;
        constants[28] = ((0x55 ^ 0x58) << " ".length() ^ (0xa1 ^ 0xbc)) << "   ".length();
        constants[29] = (0x31 ^ 0x34) << (" ".length() << " ".length());
        constants[30] = (0xa9 ^ 0xbc) << "   ".length() ^ 5 + 47 - -115 + 22;
        constants[31] = (0x65 ^ 0x74) << (" ".length() << " ".length()) ^ (0x35 ^ 0x48);
        constants[32] = (5 ^ 0xe) << " ".length();
        constants[33] = 1 ^ 0x16;
        constants[34] = "   ".length() << "   ".length();
        constants[35] = 133 + 101 - 131 + 36 ^ (0xa ^ 0x43) << " ".length();
        constants[36] = ((0xaf ^ 0xb6) << " ".length() ^ (0xd ^ 0x32)) << " ".length();
        constants[37] = (0x41 ^ 0x70) << " ".length() & ~((0x17 ^ 0x26) << " ".length()) ^ (0xbc ^ 0xa7);
        constants[38] = (0x1a ^ 0x1d) << (" ".length() << " ".length());
        constants[39] = 0x8e ^ 0x93;
        // Entry 40 is the port passed to Network.openSocket.
        constants[40] = 7 + 2447 - 370 + 703 + (655 + 1213 - -69 + 388) - (962 + 122 - -3920 + 5)
                + (31 + 1537 - 244 + 291 << " ".length()) << " ".length();
        constants[41] = (0xac ^ 0xa7) << (" ".length() << " ".length());
        constants[42] = (87 + 104 - 53 + 1 ^ (0x49 ^ 2) << " ".length()) << " ".length();
        constants[43] = ((0x1b ^ 0x2c) << " ".length() ^ (0x13 ^ 0x6e)) << (" ".length() << " ".length());
        constants[44] = -(0x23 ^ 0x64 ^ (0xf6 ^ 0xc1) << " ".length());
        constants[45] = 0xda ^ 0xb3;
        constants[46] = " ".length() << ((0x6d ^ 0x4e) & ~(0x34 ^ 0x17) ^ (0x38 ^ 0x3d));
        constants[47] = (0x32 ^ 0x29) << (" ".length() << " ".length());
        constants[48] = 0xa ^ 0x65;
        constants[49] = (0x95 ^ 0x92) << (0x33 ^ 0x36) ^ 28 + 117 - 51 + 35;
        constants[50] = (0x10 ^ 9) << (" ".length() << " ".length());
        constants[51] = (0x67 ^ 0x26 ^ (0x7a ^ 0x41) << " ".length()) << " ".length();
        constants[52] = (" ".length() << (" ".length() << " ".length()) ^ (3 ^ 0xa)) << "   ".length();
        constants[53] = 0x1c ^ 0x3d ^ (0xb ^ 0x22) << " ".length();
        constants[54] = 0xa2 ^ 0xbd;
        constants[55] = -(0x88 ^ 0x97);
        constants[56] = (0x59 ^ 0x5e) << (" ".length() << (" ".length() << " ".length())) ^ (0xc9 ^ 0x98);
        constants[57] = " ".length() << (" ".length() << " ".length()) ^ (0xb ^ 0x6c);
        constants[58] = (0xa8 ^ 0xaf ^ (0x92 ^ 0x99) << " ".length()) << " ".length();
        constants[59] = 106 + 57 - 112 + 126 ^ (0xf6 ^ 0xbf) << " ".length();
        constants[60] = ((0x92 ^ 0x95) << " ".length() ^ (0xbb ^ 0xbc)) << (" ".length() << " ".length());
        constants[61] = (0x86 ^ 0x8f) << (" ".length() << " ".length()) ^ " ".length();
        constants[62] = (0xb6 ^ 0xc3 ^ (0x18 ^ 0x2b) << " ".length()) << " ".length();
        constants[63] = 0x1f ^ 0x38;
        constants[64] = ((0x2d ^ 0x20) << " ".length() ^ (0xa6 ^ 0xb9)) << "   ".length();
        constants[65] = 0x52 ^ 0x73 ^ " ".length() << "   ".length();
        constants[66] = 0x2d ^ 0x34 ^ (0x57 ^ 0x48) << (" ".length() << " ".length());
        constants[67] = (0x4f ^ 0x2c ^ (9 ^ 0x32) << " ".length()) << " ".length();
        constants[68] = (0x4f ^ 0x5a) << (" ".length() << " ".length()) ^ 47 + 100 - 38 + 18;
        constants[69] = (" ".length() << ("   ".length() << " ".length()) ^ (0x41 ^ 0x38)) << " ".length();
        constants[70] = 0x4d ^ 0x60;
        constants[71] = (103 + 101 - 157 + 112 ^ (0xeb ^ 0xc2) << (" ".length() << " ".length())) << " ".length();
        constants[72] = 0xae ^ 0x81;
        constants[73] = "   ".length() << (" ".length() << (" ".length() << " ".length()));
        constants[74] = 0xf3 ^ 0x90 ^ (0x3a ^ 0x3f) << "   ".length();
        constants[75] = -(55 + 18 - 43 + 131 ^ 85 + 133 - 177 + 132);
        constants[76] = 0 + 157 - 18 + 110 ^ (0xed ^ 0xa2) << " ".length();
        constants[77] = (0x90 ^ 0x8d) << (" ".length() << " ".length());
        constants[78] = -(0 ^ 0x3d);
        constants[79] = 0x35 ^ 0x5e;
        constants[80] = -(0xc0 ^ 0x8b ^ (0xa6 ^ 0xa3) << " ".length());
        constants[81] = -(0xb ^ 0x24);
        constants[82] = -(55 + 54 - 46 + 82 ^ (0xee ^ 0xc3) << (" ".length() << " ".length()));
        constants[83] = (9 ^ 4) << (" ".length() << " ".length());
    }

    /**
     * Loop exit test used by every loop in a(): iteration stops once the index reaches the bound,
     * so a bound of zero or less runs no iterations.
     */
    private static boolean isAtLeast(final int n, final int n2) {
        return n >= n2;
    }

    /**
     * Compares references, not equals, which is what the self-suppression check in a() requires.
     */
    private static boolean differs(final Object o, final Object o2) {
        return o != o2;
    }

    private static boolean isNotNull(final Object o) {
        return o != null;
    }

    private static boolean isNull(final Object o) {
        return o == null;
    }

    /**
     * Turns the int form of a boolean flag back into a condition: any nonzero value is true.
     */
    private static boolean isTrue(final int n) {
        return n != 0;
    }

    /**
     * The inverse of isTrue: only zero counts as false.
     */
    private static boolean isFalse(final int n) {
        return n == 0;
    }

    /**
     * Leaves pending false, so a() returns at once afterwards; because the entries list and the
     * constant table are also nulled, cinitclone has to run again before a() is used with pending
     * set.
     */
    public static void clears() {
        pending = false;
        accepted = false;
        entries = null;
        handshakeSent = false;
        constants = null;
    }

    /**
     * The cast to T is unchecked and erased, so the original Throwable is thrown unchanged even
     * when it is a checked exception. The RuntimeException return type is never produced; it only
     * lets a caller write throw rethrow(t) so the compiler knows control stops there.
     */
    private static <T extends Throwable> RuntimeException rethrow(final Throwable t) throws T {
        throw (T) t;
    }
}
