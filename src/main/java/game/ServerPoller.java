/*
 * Polls a remote server from the loop in pollServer for as long as the static polling flag stays
 * set. Each pass waits, connects through Network.connect, and sends Session.request until the
 * server has accepted it, then reads a line-based reply. An accepted reply fills Notices.items and
 * the shared items list, then parses a server table that replaces the ServerList arrays and
 * refreshes the screens. The host, port, status word, separators and messages all come from the
 * constants table through StringDecoder.decode, so initConstants must have run first, which the
 * static initializer ensures.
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

public final class ServerPoller {
    public int first;
    public int second;
    public int third;
    /**
     * Checked only at the top of each pass, so clearing it stops polling once the current pass,
     * including its wait and connection, has finished.
     */
    public static boolean polling;
    /**
     * Reassigned on every connection from the status line, so a later mismatched status sets it
     * back to false and the request is sent again on the next connection.
     */
    public static boolean accepted;
    /**
     * pollServer only appends trimmed parts of the item line to it and never empties it; clears
     * sets it to null, and cinitclone gives it a fresh list.
     */
    public static ItemList items;
    /**
     * While false, Game.beforeConnect runs before each wait; it becomes true once Session.request
     * has been written.
     */
    public static boolean requestSent;
    // Table of integer constants used throughout this class
    private static int[] constants;

    static {
        Static.regClass(113);
        // The static block runs once when the class is initialized, so the constants table and
        // items exist before the first call to pollServer.
        cinitclone();
    }

    /**
     * Builds the constants table and a new empty items list; this is also how state is restored
     * after clears, which nulls both.
     */
    public static void cinitclone() {
        initConstants();
        items = new ItemList();
    }

    // Keeps contacting the server while polling is set; a successfully loaded server list ends the loop
    public static void pollServer() {
        // Any throwable that escapes the loop reaches the outer handler and is rethrown unchanged
        // through rethrow.
        try {
            "".length();
            if (null != null) {
                return;
            }
            while (!isZero(polling ? 1 : 0)) {
                try {
                    // Runs on every pass until a request has been written, not just on the first
                    // pass, so a failed connection means beforeConnect is called again.
                    if (isZero(requestSent ? 1 : 0)) {
                        Game.beforeConnect();
                    }
                    // The fixed 3120 ms wait comes before each attempt, including the first, and
                    // is the only pacing between retries after errors or rejections.
                    Thread.sleep(3120L);
                    // The host name is built as a byte array whose length, indices and values all
                    // come from the constants table and is turned into text by
                    // StringDecoder.decode; changing any slot changes the host.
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
                    String host = StringDecoder.decode(hostBytes);
                    // The port is read from constants[40] rather than written as a literal.
                    int port = constants[40];
                    try {
                        // Holds the first throwable raised while the socket is in use, so that one
                        // raised later in the outer handler is attached to it as suppressed
                        // instead of replacing it.
                        Throwable failure = null;
                        try {
                            // If connecting throws, failure is still null, so the outer handler
                            // records that exception and rethrows it to the Exception handler,
                            // which prints it and shows the error message.
                            Socket socket = Network.connect(host, port);
                            // A break out of this labeled block skips the rest of the reply
                            // handling but still reaches the socket close and the continue below.
                            handled: {
                                try {
                                    OutputStream outputStream = socket.getOutputStream();
                                    // constants[2] is " ".length(), which is 1, so auto-flush is
                                    // on and println sends the request at once; without that, the
                                    // readLine that follows could block waiting for a reply to a
                                    // request still sitting in the buffer.
                                    PrintWriter writer = new PrintWriter(new OutputStreamWriter(outputStream,
                                            StandardCharsets.UTF_8), constants[2] != 0);
                                    InputStream inputStream = socket.getInputStream();
                                    BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream,
                                            StandardCharsets.UTF_8));
                                    // Once accepted, later connections send nothing and only read
                                    // the reply.
                                    if (isZero(ServerPoller.accepted ? 1 : 0)) {
                                        writer.println(Session.request);
                                        requestSent = constants[2] != 0;
                                    }
                                    // readLine returns null at end of stream, and trim on null
                                    // throws NullPointerException; that closes the socket and ends
                                    // in the error message below.
                                    String status = reader.readLine().trim();
                                    // The expected status word is a two-slot array, since
                                    // constants[4] is 1 << 1, which is 2.
                                    byte[] okBytes = new byte[constants[4]];
                                    okBytes[constants[1]] = (byte) constants[1];
                                    okBytes[constants[2]] = (byte) constants[3];
                                    ServerPoller.accepted = status.equals(StringDecoder.decode(okBytes));
                                    if (isNonZero(ServerPoller.accepted ? 1 : 0)) {
                                        // An accepted reply is read strictly in this order: a
                                        // first line, a count line, that many text lines, a last
                                        // line, a server data line and an item data line.
                                        String firstLine = reader.readLine();
                                        // A count that is not a number throws
                                        // NumberFormatException, which closes the socket and shows
                                        // the error message; a count of zero or below reads no
                                        // text lines.
                                        int lineCount = Integer.parseInt(reader.readLine());
                                        StringBuffer text = new StringBuffer();
                                        int line = constants[1];
                                        "".length();
                                        if (" ".length() << " ".length() != " ".length() << " ".length()) {
                                            return;
                                        }
                                        // Each text line is followed by the decoded separator,
                                        // including the last one; for a count of 2 with lines a
                                        // and b the text is a, separator, b, separator. A null
                                        // line is appended as the four letters null.
                                        for (; !isAtLeast(line, lineCount); line++) {
                                            StringBuffer appended = text.append(reader.readLine());
                                            byte[] separatorBytes = new byte[constants[4]];
                                            separatorBytes[constants[1]] = (byte) constants[1];
                                            separatorBytes[constants[2]] = (byte) constants[16];
                                            appended.append(StringDecoder.decode(separatorBytes));
                                            "".length();
                                        }
                                        String lastLine = reader.readLine();
                                        // Three entries go to Notices.items in a fixed order: the
                                        // first line, the joined text and the last line. This
                                        // happens before the server table is parsed, so they
                                        // remain even if parsing later fails.
                                        Notices.items.addElement(firstLine);
                                        Notices.items.addElement(text.toString());
                                        Notices.items.addElement(lastLine);
                                        // The server data line comes before the item data line in
                                        // the reply, even though the items are processed first.
                                        String serverData = reader.readLine();
                                        String itemData = reader.readLine();
                                        byte[] listSeparatorBytes = new byte[constants[4]];
                                        listSeparatorBytes[constants[1]] = (byte) constants[1];
                                        listSeparatorBytes[constants[2]] = (byte) constants[41];
                                        // Items are split with the separator decoded from
                                        // constants[41], the same one used for server entries
                                        // below.
                                        String[] itemParts = TextUtil.split(itemData, StringDecoder.decode(listSeparatorBytes));
                                        int index = constants[1];
                                        "".length();
                                        if (" ".length() >= " ".length() << " ".length()) {
                                            return;
                                        }
                                        for (; !isAtLeast(index, itemParts.length); index++) {
                                            items.addElement(itemParts[index].trim());
                                        }
                                        // Cleared before parsing starts and left null even if the
                                        // server table then fails to parse.
                                        Game.selectedEntry = null;
                                        try {
                                            byte[] entrySeparatorBytes = new byte[constants[4]];
                                            entrySeparatorBytes[constants[1]] = (byte) constants[1];
                                            entrySeparatorBytes[constants[2]] = (byte) constants[41];
                                            String[] serverEntries = TextUtil.split(serverData, StringDecoder.decode(entrySeparatorBytes));
                                            // The five arrays are filled first and replace the
                                            // old ones only once every entry has parsed. An
                                            // entry that fails leaves the old ones in place, and
                                            // rebuild is never reached.
                                            String[] newNames = new String[serverEntries.length];
                                            String[] newAddresses = new String[serverEntries.length];
                                            short[] newPorts = new short[serverEntries.length];
                                            byte[] newTypes = new byte[serverEntries.length];
                                            int[] newIndices = new int[serverEntries.length];
                                            int entryIndex = constants[1];
                                            "".length();
                                            if (" ".length() == 0) {
                                                return;
                                            }
                                            for (; !isAtLeast(entryIndex, serverEntries.length); entryIndex++) {
                                                // Each entry is trimmed, then split into fields with
                                                // the separator decoded from constants[42]. Fields
                                                // are read at indices constants[1], constants[2],
                                                // constants[4] and constants[5], the last three
                                                // being 1, 2 and 3, as name, address, port and type.
                                                // An entry with too few fields throws
                                                // ArrayIndexOutOfBoundsException, which sends the
                                                // whole reply to the parse-error branch.
                                                String entry = serverEntries[entryIndex].trim();
                                                byte[] fieldSeparatorBytes = new byte[constants[4]];
                                                fieldSeparatorBytes[constants[1]] = (byte) constants[1];
                                                fieldSeparatorBytes[constants[2]] = (byte) constants[42];
                                                String[] fields = TextUtil.split(entry, StringDecoder.decode(fieldSeparatorBytes));
                                                newNames[entryIndex] = fields[constants[1]];
                                                newAddresses[entryIndex] = fields[constants[2]];
                                                // Ports must fit a signed short, -32768 to 32767; a
                                                // value such as 40000 throws NumberFormatException
                                                // and the whole table is rejected.
                                                newPorts[entryIndex] = Short.parseShort(fields[constants[4]]);
                                                newTypes[entryIndex] = Byte.parseByte(fields[constants[5]]);
                                                // Indices start as 0 to n-1 in reply order, before
                                                // rebuild runs.
                                                newIndices[entryIndex] = entryIndex;
                                            }
                                            ServerList.names = newNames;
                                            ServerList.addresses = newAddresses;
                                            ServerList.ports = newPorts;
                                            ServerList.types = newTypes;
                                            ServerList.indices = newIndices;
                                            // The list is rebuilt only after all five arrays are
                                            // in place, and then the server screen, the game and
                                            // the menu are refreshed, in that order.
                                            ServerList.rebuild();
                                            ServerScreen.reset();
                                            Game.onServerListLoaded();
                                            Game.menu.refresh();
                                            // Only this branch changes polling inside pollServer;
                                            // a rejected status or any error leaves it set, so the
                                            // loop tries again after the next wait.
                                            polling = constants[1] != 0;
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
                                            // Shows a fixed message built from the constants
                                            // table; polling is unchanged, so the loop retries.
                                            Game.showMessage(StringDecoder.decode(messageBytes));
                                            "".length();
                                            if (null != null) {
                                                return;
                                            }
                                            // Leaves the labeled block, so the socket is closed
                                            // and the loop continues with another pass.
                                            break handled;
                                        }
                                        "".length();
                                        if (-"  ".length() > 0) {
                                            return;
                                        }
                                    } else {
                                        // On a mismatched status, the next line of the reply is
                                        // shown to the player instead of the notice and list data.
                                        Game.showMessage(reader.readLine());
                                    }
                                } catch (Throwable thrown) {
                                    // The socket is closed before the throwable moves on; if close
                                    // itself throws, the outer handler finds failure set and a
                                    // different throwable, and adds the new one as suppressed.
                                    failure = thrown;
                                    if (isNotNull(socket)) {
                                        socket.close();
                                    }
                                    throw failure;
                                }
                            }
                            // On the normal path, and after the parse-error break, the socket is
                            // closed here.
                            if (isNotNull(socket)) {
                                socket.close();
                                "".length();
                                if (null != null) {
                                    return;
                                }
                            }
                            // Starts the next pass directly, skipping the check at the bottom of
                            // the loop body.
                            continue;
                        } catch (Throwable thrown) {
                            // A throwable from Network.connect arrives here with failure still
                            // null and becomes the one that is thrown.
                            if (isNull(failure)) {
                                failure = thrown;
                                "".length();
                                if (-"   ".length() >= 0) {
                                    return;
                                }
                            } else if (isDifferent(failure, thrown)) {
                                // The identity check matters because Throwable.addSuppressed
                                // throws IllegalArgumentException when a throwable is added to
                                // itself, and this handler also receives the very failure rethrown
                                // from the inner handler.
                                failure.addSuppressed(thrown);
                            }
                            throw failure;
                        }
                    } catch (Exception exception) {
                        // Connection, read and format errors are printed and then shown as a fixed
                        // message; polling stays set, so the next pass tries again after the wait.
                        exception.printStackTrace();
                        byte[] errorBytes = new byte[constants[28]];
                        errorBytes[constants[1]] = (byte) constants[1];
                        errorBytes[constants[2]] = (byte) constants[74];
                        errorBytes[constants[4]] = (byte) constants[1];
                        errorBytes[constants[5]] = (byte) constants[52];
                        errorBytes[constants[7]] = (byte) constants[1];
                        errorBytes[constants[8]] = (byte) constants[75];
                        errorBytes[constants[10]] = (byte) constants[1];
                        errorBytes[constants[11]] = (byte) constants[51];
                        errorBytes[constants[13]] = (byte) constants[1];
                        errorBytes[constants[14]] = (byte) constants[76];
                        errorBytes[constants[16]] = (byte) constants[1];
                        errorBytes[constants[17]] = (byte) constants[46];
                        errorBytes[constants[19]] = (byte) constants[1];
                        errorBytes[constants[20]] = (byte) constants[77];
                        errorBytes[constants[22]] = (byte) constants[1];
                        errorBytes[constants[23]] = (byte) constants[52];
                        errorBytes[constants[24]] = (byte) constants[0];
                        errorBytes[constants[25]] = (byte) constants[78];
                        errorBytes[constants[26]] = (byte) constants[1];
                        errorBytes[constants[27]] = (byte) constants[46];
                        errorBytes[constants[29]] = (byte) constants[1];
                        errorBytes[constants[30]] = (byte) constants[79];
                        errorBytes[constants[32]] = (byte) constants[0];
                        errorBytes[constants[33]] = (byte) constants[80];
                        errorBytes[constants[34]] = (byte) constants[1];
                        errorBytes[constants[35]] = (byte) constants[77];
                        errorBytes[constants[36]] = (byte) constants[1];
                        errorBytes[constants[37]] = (byte) constants[46];
                        errorBytes[constants[38]] = (byte) constants[1];
                        errorBytes[constants[39]] = (byte) constants[51];
                        errorBytes[constants[0]] = (byte) constants[0];
                        errorBytes[constants[54]] = (byte) constants[81];
                        errorBytes[constants[46]] = (byte) constants[1];
                        errorBytes[constants[56]] = (byte) constants[45];
                        errorBytes[constants[58]] = (byte) constants[1];
                        errorBytes[constants[59]] = (byte) constants[46];
                        errorBytes[constants[60]] = (byte) constants[1];
                        errorBytes[constants[61]] = (byte) constants[77];
                        errorBytes[constants[62]] = (byte) constants[0];
                        errorBytes[constants[63]] = (byte) constants[82];
                        errorBytes[constants[64]] = (byte) constants[1];
                        errorBytes[constants[65]] = (byte) constants[45];
                        errorBytes[constants[67]] = (byte) constants[1];
                        errorBytes[constants[68]] = (byte) constants[46];
                        errorBytes[constants[41]] = (byte) constants[1];
                        errorBytes[constants[70]] = (byte) constants[53];
                        errorBytes[constants[12]] = (byte) constants[1];
                        errorBytes[constants[72]] = (byte) constants[66];
                        errorBytes[constants[73]] = (byte) constants[1];
                        errorBytes[constants[3]] = (byte) constants[69];
                        errorBytes[constants[6]] = (byte) constants[1];
                        errorBytes[constants[9]] = (byte) constants[71];
                        errorBytes[constants[83]] = (byte) constants[1];
                        errorBytes[constants[15]] = (byte) constants[66];
                        errorBytes[constants[18]] = (byte) constants[1];
                        errorBytes[constants[21]] = (byte) constants[69];
                        Game.showMessage(StringDecoder.decode(errorBytes));
                    }
                } catch (Exception exception) {
                    // Exceptions outside the socket block, such as InterruptedException from the
                    // wait or a failure in Game.beforeConnect, StringDecoder.decode or
                    // Game.showMessage, are ignored and the loop goes on. Errors that are not
                    // Exceptions reach the outer handler instead.
                    continue;
                }
                "".length();
                if ("   ".length() < " ".length()) {
                    return;
                }
            }
        } catch (Throwable thrown) {
            // Thrown with no wrapping, so callers see the original throwable type.
            throw rethrow(thrown);
        }
    }

    /**
     * Each slot is computed from literals and string lengths. The entries act as array sizes,
     * indices and byte values in pollServer, so changing one changes a decoded string or an array
     * bound. The table size of 84 covers the highest index used, 83.
     */
    private static void initConstants() {
        constants = new int[84];
        constants[0] = (" ".length() ^ (0xba ^ 0xbd) << " ".length()) << " ".length();
        constants[1] = (0xa8 ^ 0xb9 ^ " ".length() << (0x71 ^ 0x74))
                & ((0x4c ^ 0x7f) << " ".length() ^ (0xf ^ 0x58) ^ -" ".length());
        constants[2] = " ".length();
        constants[3] = "   ".length() << (" ".length() << (" ".length() << " ".length())) ^ " ".length();
        constants[4] = " ".length() << " ".length();
        constants[5] = "   ".length();
        constants[6] = (0xc ^ 0x15) << " ".length();
        constants[7] = " ".length() << (" ".length() << " ".length());
        constants[8] = 0x7e ^ 0x7b;
        constants[9] = 0x1a ^ 0x29;
        constants[10] = "   ".length() << " ".length();
        constants[11] = 0x20 ^ 0x27;
        constants[12] = (0xa9 ^ 0xbe) << " ".length();
        constants[13] = " ".length() << "   ".length();
        constants[14] = "   ".length() << (" ".length() << (" ".length() << " ".length())) ^ (0x7e ^ 0x47);
        constants[15] = 154 + 87 - 202 + 122 ^ (0xb4 ^ 0x91) << (" ".length() << " ".length());
        constants[16] = (0x24 ^ 0x21) << " ".length();
        constants[17] = 0x4e ^ 0x45;
        constants[18] = (7 ^ 0x1c) << " ".length();
        constants[19] = "   ".length() << (" ".length() << " ".length());
        constants[20] = 0xf3 ^ 0x90 ^ (0x9e ^ 0xa9) << " ".length();
        constants[21] = 0x95 ^ 0xbe ^ (0xd ^ 0xa) << (" ".length() << " ".length());
        constants[22] = (0x69 ^ 0x44 ^ (0x9f ^ 0x8a) << " ".length()) << " ".length();
        constants[23] = 121 + 17 - 41 + 30 ^ (0xb2 ^ 0xb5) << (" ".length() << (" ".length() << " ".length()));
        constants[24] = " ".length() << (" ".length() << (" ".length() << " ".length()));
        constants[25] = (0xbb ^ 0xa8) << "   ".length() ^ 115 + 62 - 94 + 54;
        constants[26] = (0x4e ^ 0x47) << " ".length();
        constants[27] = 0x70 ^ 0x63;
        constants[28] = (0xb8 ^ 0xbf) << "   ".length();
        constants[29] = (0x2e ^ 0x2b) << (" ".length() << " ".length());
        constants[30] = 135 + 140 - 225 + 121 ^ (0x7f ^ 0x20) << " ".length();
        constants[31] = 0x6f ^ 0x74 ^ (0x93 ^ 0x82) << " ".length();
        constants[32] = (12 + 63 - -16 + 84 ^ (0xb5 ^ 0x9c) << (" ".length() << " ".length())) << " ".length();
        constants[33] = 23 + 43 - 42 + 155 ^ (0x1c ^ 0x35) << (" ".length() << " ".length());
        constants[34] = "   ".length() << "   ".length();
        constants[35] = 0x80 ^ 0x99;
        constants[36] = (0xab ^ 0xa6) << " ".length();
        constants[37] = 4 ^ 0x3f ^ " ".length() << (0x4e ^ 0x4b);
        constants[38] = (0xaf ^ 0xa8) << (" ".length() << " ".length());
        constants[39] = 66 + 84 - 47 + 76 ^ (0xf2 ^ 0xa5) << " ".length();
        constants[40] = ((0xe5 ^ 0xc0) << (" ".length() << (" ".length() << " ".length())))
                + ((0x78 ^ 0x7d) << (0x1c ^ 0x19)) - -(140 + 22 - 2 + 23) + (308 + 899 - 232 + 224 << " ".length())
                << " ".length();
        constants[41] = ((0x15 ^ 6) << "   ".length() ^ 113 + 115 - 159 + 78) << (" ".length() << " ".length());
        constants[42] = (0x69 ^ 0x74) << " ".length();
        constants[43] = (0xd1 ^ 0xc2) << (" ".length() << " ".length());
        constants[44] = -(" ".length() << " ".length() ^ (0x31 ^ 0x1a));
        constants[45] = 0x35 ^ 0x5c;
        constants[46] = " ".length() << ((0x8e ^ 0x9d) << (" ".length() << " ".length()) ^ (0x70 ^ 0x39));
        constants[47] = (97 + 27 - 13 + 44 ^ " ".length() << (0xd ^ 0xa)) << (" ".length() << " ".length());
        constants[48] = 0x23 ^ 0x4c;
        constants[49] = (0x73 ^ 0x7c) << "   ".length() ^ (0xb1 ^ 0xa8);
        constants[50] = (0x4f ^ 0x56) << (" ".length() << " ".length());
        constants[51] = (0x8b ^ 0xbc) << " ".length();
        constants[52] = (0xce ^ 0xc3) << "   ".length();
        constants[53] = 0xac ^ 0xb7 ^ (0x32 ^ 0x3f) << "   ".length();
        constants[54] = 0x7c ^ 0x63;
        constants[55] = -((0x20 ^ 0x61) << " ".length() ^ 44 + 16 - 24 + 121);
        constants[56] = 0xa1 ^ 0x96 ^ (0x7a ^ 0x71) << " ".length();
        constants[57] = 0x10 ^ 0x73;
        constants[58] = (0x8a ^ 0x9b) << " ".length();
        constants[59] = 0xaf ^ 0x8c;
        constants[60] = (0x18 ^ 0x11) << (" ".length() << " ".length());
        constants[61] = 0x41 ^ 0x64;
        constants[62] = ((0xa8 ^ 0xc3) << " ".length() ^ 4 + 145 - 36 + 84) << " ".length();
        constants[63] = 0x2e ^ 0x21 ^ (0x67 ^ 0x62) << "   ".length();
        constants[64] = (0xbb ^ 0xbe) << "   ".length();
        constants[65] = 0x3f ^ 0x16;
        constants[66] = 0xd5 ^ 0xb0;
        constants[67] = (0xa0 ^ 0xb5) << " ".length();
        constants[68] = 0x59 ^ 0x72;
        constants[69] = (0x3a ^ 3) << " ".length();
        constants[70] = 101 + 109 - 148 + 109 ^ (0xec ^ 0xaf) << " ".length();
        constants[71] = ((0x93 ^ 0x88) << (" ".length() << " ".length()) ^ (0xfb ^ 0xac)) << " ".length();
        constants[72] = 60 + 61 - 54 + 82 ^ (0x10 ^ 0x4d) << " ".length();
        constants[73] = "   ".length() << (" ".length() << (" ".length() << " ".length()));
        constants[74] = (0x38 ^ 0x5f) << " ".length() ^ 35 + 120 - 71 + 49;
        constants[75] = -(0x12 ^ 0x1e);
        constants[76] = 0x4d ^ 0x2a;
        constants[77] = (0x98 ^ 0x85) << (" ".length() << " ".length());
        constants[78] = -(0xb2 ^ 0x8f);
        constants[79] = "   ".length() << ("   ".length() << " ".length()) ^ 9 + 140 - 2 + 24;
        constants[80] = -(0 ^ 0x41);
        constants[81] = -(0x61 ^ 6 ^ (0x4f ^ 0x46) << "   ".length());
        constants[82] = -(81 + 87 - 36 + 17 ^ (0x13 ^ 0x18) << (" ".length() << (" ".length() << " ".length())));
        constants[83] = (0x86 ^ 0x8b) << (" ".length() << " ".length());
    }

    /**
     * Loops in pollServer run while this is false, so they run for value from its start up to
     * limit minus one.
     */
    private static boolean isAtLeast(int value, int limit) {
        return value >= limit;
    }

    /**
     * Compares references, not equals, which is what the suppressed-exception check needs.
     */
    private static boolean isDifferent(Object left, Object right) {
        return left != right;
    }

    private static boolean isNotNull(Object value) {
        return value != null;
    }

    private static boolean isNull(Object value) {
        return value == null;
    }

    private static boolean isNonZero(int value) {
        return value != 0;
    }

    private static boolean isZero(int value) {
        return value == 0;
    }

    /**
     * Resets every static field. Afterwards polling is false, so pollServer returns at once; items
     * and constants are null until cinitclone runs again.
     */
    public static void clears() {
        polling = false;
        accepted = false;
        items = null;
        requestSent = false;
        constants = null;
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so nothing is converted or checked. T is inferred as
        // RuntimeException at the call site, which lets checked throwables pass without a throws
        // clause, and the RuntimeException return type lets callers write throw rethrow(...).
        throw (T) thrown;
    }
}
