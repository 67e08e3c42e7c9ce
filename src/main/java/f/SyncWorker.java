/*
 * Keeps a game client in step with a server in two ways. A SyncWorker thread drains the network's
 * pending packet queue while the connection is ready. The static syncWithServer loop keeps
 * reconnecting to a fixed host until one reply has been fully applied: first a notice, then an
 * entry list, then an item table. The static flags carry progress between attempts and screens:
 * the retry flag, the accepted-handshake flag, the default-screen flag and the shared entry queue.
 * SRC is the constant table every method indexes, so initConstants must run (through cinitclone)
 * before anything else here.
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
 * Runs as a thread body over a single Network, and also holds the static state and logic of the
 * server sync.
 */
public final class SyncWorker implements Runnable {
    /**
     * Set once in the constructor; run polls its ready and encrypted flags and drains its pending
     * queue.
     */
    final Network network;
    /**
     * Retry flag for syncWithServer. A static boolean starts false, so syncWithServer returns at
     * once unless other code sets it true first.
     */
    public static boolean unregister$SyncScreen;
    /**
     * Becomes true when the server's first reply matches the expected accept string. While it
     * stays true, later attempts skip sending the handshake.
     */
    public static boolean registerType$SyncScreen;
    /**
     * Collects the trimmed entries from each accepted reply. It is only appended to here, so
     * entries from repeated accepted attempts add up.
     */
    public static PacketQueue processRects$SyncScreen;
    /**
     * While false, each retry attempt shows the default screen first; it is set once a handshake
     * has been sent.
     */
    public static boolean draw$SyncScreen;
    /**
     * Table of 84 ints, filled by initConstants, that supplies every index, length, port and byte
     * value used below.
     */
    private static int[] SRC;

    static {
        // Registers the class with the number 109 before the static state is built.
        Static.regClass(109);
        cinitclone();
    }

    /**
     * Rebuilds the static state: the constant table first, because every other method reads SRC,
     * then a fresh, empty entry queue.
     */
    public static void cinitclone() {
        initConstants();
        processRects$SyncScreen = new PacketQueue();
    }

    /**
     * Binds the worker to its network and gives that network a new, empty pending queue before run
     * starts draining it.
     */
    public SyncWorker(Network network) {
        this.network = network;
        Network.setPendingQueue(network, new PacketQueue());
    }

    /**
     * Polls until network.ready turns false. On each pass it sends all queued packets if the link
     * is encrypted, then sleeps for 1 ms. Any exception is printed and the loop continues, so a
     * failed write does not end the thread.
     */
    @Override
    public final void run() {
        "".length();
        if ("   ".length() < ((" ".length() << " ".length() ^ (0x4e ^ 0xf))
                & ((0x7c ^ 0x6f) << " ".length() ^ (0x71 ^ 0x14) ^ -" ".length()))) {
            return;
        }
        // ready is read again on every pass, so clearing it from another thread stops the worker
        // after its current pass.
        while (!isFalse(network.ready ? 1 : 0)) {
            try {
                // Packets queue up unsent while encrypted is false, and they go out on the first
                // pass after it becomes true.
                if (isTrue(network.encrypted ? 1 : 0)) {
                    "".length();
                    if (" ".length() << (" ".length() << " ".length())
                            < " ".length() << (" ".length() << " ".length())) {
                        return;
                    }
                    // Flush every queued packet in order
                    while (!isNotPositive(Network.getPendingQueue(network).size())) {
                        // The queue is fetched through Network on every access, so a queue
                        // installed later by setPendingQueue is drained from then on.
                        Packet packet = (Packet) Network.getPendingQueue(network).elementAt(SRC[0]);
                        // The element is read and then removed at the same index, so each packet
                        // is taken out once before it is written.
                        Network.getPendingQueue(network).removeElementAt(SRC[0]);
                        // If this write throws, the packet has already been removed from the
                        // queue; the exception goes to the outer catch and the loop moves on.
                        Network.writePacketFor(network, packet);
                    }
                }
                try {
                    // A short pause so that an idle loop does not spin at full speed.
                    Thread.sleep(1L);
                } catch (InterruptedException e) {
                    // an interrupt does not stop the worker
                    "".length();
                    if (" ".length() != " ".length()) {
                        return;
                    }
                }
                "".length();
                if ("   ".length() != "   ".length()) {
                    return;
                }
            } catch (Exception e) {
                // Logs the exception and falls through to the next poll; nothing is retried.
                e.printStackTrace();
            }
        }
    }

    /**
     * Makes one connection attempt per loop pass and runs until the retry flag is cleared. Every
     * attempt, including the first, waits 3120 ms before connecting. Failures are reported through
     * GameCanvas.showStatus, and the loop then tries again.
     */
    public static void syncWithServer() {
        "".length();
        if (" ".length() << (" ".length() << " ".length()) == 0) {
            return;
        }
        // Retries until the server data has been loaded
        while (!isFalse(unregister$SyncScreen ? 1 : 0)) {
            try {
                // Until a handshake has been sent, each attempt puts the default screen back up.
                if (isFalse(draw$SyncScreen ? 1 : 0)) {
                    GameCanvas.showDefault();
                }
                // The delay comes before the connect, so even the first attempt waits this long;
                // an interrupt here lands in the outermost catch and starts the next pass.
                Thread.sleep(3120L);
                // The host name is assembled from SRC values and turned into a string by
                // Decoder.decodeBytePairs; the array length is SRC[1].
                byte[] hostBytes = new byte[SRC[1]];
                hostBytes[SRC[0]] = (byte) SRC[0];
                hostBytes[SRC[2]] = (byte) SRC[3];
                hostBytes[SRC[4]] = (byte) SRC[0];
                hostBytes[SRC[5]] = (byte) SRC[6];
                hostBytes[SRC[7]] = (byte) SRC[0];
                hostBytes[SRC[8]] = (byte) SRC[9];
                hostBytes[SRC[10]] = (byte) SRC[0];
                hostBytes[SRC[11]] = (byte) SRC[12];
                hostBytes[SRC[13]] = (byte) SRC[0];
                hostBytes[SRC[14]] = (byte) SRC[15];
                hostBytes[SRC[16]] = (byte) SRC[0];
                hostBytes[SRC[17]] = (byte) SRC[18];
                hostBytes[SRC[19]] = (byte) SRC[0];
                hostBytes[SRC[20]] = (byte) SRC[21];
                hostBytes[SRC[22]] = (byte) SRC[0];
                hostBytes[SRC[23]] = (byte) SRC[12];
                hostBytes[SRC[24]] = (byte) SRC[0];
                hostBytes[SRC[25]] = (byte) SRC[21];
                hostBytes[SRC[26]] = (byte) SRC[0];
                hostBytes[SRC[27]] = (byte) SRC[28];
                hostBytes[SRC[29]] = (byte) SRC[0];
                hostBytes[SRC[30]] = (byte) SRC[31];
                hostBytes[SRC[32]] = (byte) SRC[0];
                hostBytes[SRC[33]] = (byte) SRC[12];
                hostBytes[SRC[34]] = (byte) SRC[0];
                hostBytes[SRC[35]] = (byte) SRC[6];
                hostBytes[SRC[36]] = (byte) SRC[0];
                hostBytes[SRC[37]] = (byte) SRC[9];
                hostBytes[SRC[38]] = (byte) SRC[0];
                hostBytes[SRC[39]] = (byte) SRC[3];
                String host = Decoder.decodeBytePairs(hostBytes);
                // The port also comes from the constant table.
                int port = SRC[40];
                // try-with-resources closes the socket at the end of every attempt, whether it
                // succeeds or not, so no connection carries over between passes.
                try (Socket socket = SocketHelper.open(host, port)) {
                    OutputStream outputStream = socket.getOutputStream();
                    // The autoflush argument is SRC[2] != 0; the handshake line is sent by println
                    // with no explicit flush.
                    PrintWriter writer = new PrintWriter(new OutputStreamWriter(outputStream,
                            StandardCharsets.UTF_8), SRC[2] != 0);
                    InputStream inputStream = socket.getInputStream();
                    BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream,
                            StandardCharsets.UTF_8));
                    // The handshake is only sent while no earlier attempt has been accepted. For
                    // example, if attempt one is accepted but its items fail to parse, attempt two
                    // just waits for the reply.
                    if (isFalse(registerType$SyncScreen ? 1 : 0)) {
                        writer.println(StartScreen.handshake);
                        // Set to the same value as the writer's autoflush flag, so later attempts
                        // stop putting the default screen back once it is true.
                        draw$SyncScreen = SRC[2] != 0;
                    }
                    // readLine returns null when the server closes the stream, and trim then
                    // throws NullPointerException, which the catch below reports as a connection
                    // failure.
                    String reply = reader.readLine().trim();
                    // The expected accept reply is built from SRC values the same way as the host.
                    byte[] acceptBytes = new byte[SRC[4]];
                    acceptBytes[SRC[0]] = (byte) SRC[0];
                    acceptBytes[SRC[2]] = (byte) SRC[3];
                    // The flag is overwritten on every attempt, so a later rejected reply clears
                    // it and makes the next attempt send the handshake again.
                    registerType$SyncScreen = reply.equals(Decoder.decodeBytePairs(acceptBytes));
                    if (isTrue(registerType$SyncScreen ? 1 : 0)) {
                        // Notice: a title, a counted block of lines and a closing line
                        String title = reader.readLine();
                        // A count that is not a number throws NumberFormatException outside the
                        // item try, so it is reported through the general failure message.
                        int lineCount = Integer.parseInt(reader.readLine());
                        // The body lines are joined into one string. For a count of 3, three lines
                        // are appended, each followed by the decoded suffix; a count of 0 or less
                        // leaves the body empty.
                        StringBuffer buffer = new StringBuffer();
                        int lineIndex = SRC[0];
                        "".length();
                        if (null != null) {
                            return;
                        }
                        for (; !isAtLeast(lineIndex, lineCount); lineIndex++) {
                            // A line missing because the stream ended is appended as the text
                            // "null" by StringBuffer.
                            StringBuffer appended = buffer.append(reader.readLine());
                            byte[] suffixBytes = new byte[SRC[4]];
                            suffixBytes[SRC[0]] = (byte) SRC[0];
                            suffixBytes[SRC[2]] = (byte) SRC[16];
                            appended.append(Decoder.decodeBytePairs(suffixBytes));
                        }
                        // The closing line is read only after the counted lines, so a wrong count
                        // shifts every line read after it.
                        String footer = reader.readLine();
                        // Three elements are appended per accepted attempt: title, body, closing
                        // line. Earlier notices are not removed.
                        Notices.lines.addElement(title);
                        Notices.lines.addElement(buffer.toString());
                        Notices.lines.addElement(footer);
                        // The item line is read before the entry line but parsed after it.
                        String itemData = reader.readLine();
                        String entryData = reader.readLine();
                        byte[] delimiterBytes = new byte[SRC[4]];
                        delimiterBytes[SRC[0]] = (byte) SRC[0];
                        delimiterBytes[SRC[2]] = (byte) SRC[41];
                        // Entries are split with the same decoded delimiter as items.
                        String[] entries = StringUtil.split(entryData, Decoder.decodeBytePairs(delimiterBytes));
                        int entryIndex = SRC[0];
                        "".length();
                        if (-"   ".length() >= 0) {
                            return;
                        }
                        for (; !isAtLeast(entryIndex, entries.length); entryIndex++) {
                            // Entries are queued before the items are parsed, so they stay queued
                            // even when item parsing then fails.
                            processRects$SyncScreen.addElement(entries[entryIndex].trim());
                        }
                        // The cache is cleared before parsing, so it stays cleared even if parsing
                        // fails and the old tables are kept.
                        GameCanvas.itemCache = null;
                        try {
                            byte[] itemDelimiterBytes = new byte[SRC[4]];
                            itemDelimiterBytes[SRC[0]] = (byte) SRC[0];
                            itemDelimiterBytes[SRC[2]] = (byte) SRC[41];
                            String[] items = StringUtil.split(itemData, Decoder.decodeBytePairs(itemDelimiterBytes));
                            // All five arrays are filled at the length of the item list and
                            // replace the old ones only once every item has parsed. If an item
                            // throws, the old arrays stay, and build() is not called.
                            String[] newNames = new String[items.length];
                            String[] newLabels = new String[items.length];
                            short[] newValues = new short[items.length];
                            byte[] newKinds = new byte[items.length];
                            int[] newIds = new int[items.length];
                            int itemIndex = SRC[0];
                            "".length();
                            if (-" ".length() == " ".length()) {
                                return;
                            }
                            // Each item holds four fields: name, label, value and kind
                            for (; !isAtLeast(itemIndex, items.length); itemIndex++) {
                                // Each item is trimmed before its fields are split.
                                String item = items[itemIndex].trim();
                                byte[] fieldDelimiterBytes = new byte[SRC[4]];
                                fieldDelimiterBytes[SRC[0]] = (byte) SRC[0];
                                fieldDelimiterBytes[SRC[2]] = (byte) SRC[42];
                                // An item with fewer than four fields throws
                                // ArrayIndexOutOfBoundsException when it is indexed below, and the
                                // catch keeps the old tables.
                                String[] fields = StringUtil.split(item, Decoder.decodeBytePairs(fieldDelimiterBytes));
                                newNames[itemIndex] = fields[SRC[0]];
                                newLabels[itemIndex] = fields[SRC[2]];
                                // Values must fit a short (-32768 to 32767) and kinds a byte (-128
                                // to 127). For example, a kind of "300" throws
                                // NumberFormatException and cancels the whole update.
                                newValues[itemIndex] = Short.parseShort(fields[SRC[4]]);
                                newKinds[itemIndex] = Byte.parseByte(fields[SRC[5]]);
                                // Each id is simply the item's position in the received list,
                                // starting with the first item's index.
                                newIds[itemIndex] = itemIndex;
                            }
                            // All five arrays are assigned one after another with no lock, so
                            // other threads may briefly see a mix of old and new arrays.
                            ItemTable.names = newNames;
                            ItemTable.labels = newLabels;
                            ItemTable.values = newValues;
                            ItemTable.kinds = newKinds;
                            ItemTable.ids = newIds;
                            // These four rebuild and reload calls run only after all five arrays
                            // hold the new data.
                            ItemTable.build();
                            ItemIndex.rebuild();
                            GameCanvas.initScreens();
                            GameCanvas.resourceLoader.reload();
                            // The while condition tests this flag next; once it is false, the
                            // method returns after this attempt.
                            unregister$SyncScreen = SRC[0] != 0;
                            "".length();
                            if (-((0x21 ^ 0x24) << (" ".length() << (" ".length() << " ".length()))
                                    ^ (0x46 ^ 0x13)) >= 0) {
                                return;
                            }
                        } catch (Exception e1) {
                            // Parse failures show a fixed message built from SRC values. The retry
                            // flag is left as it was, so the loop tries again after the delay.
                            byte[] errorBytes = new byte[SRC[6]];
                            errorBytes[SRC[0]] = (byte) SRC[0];
                            errorBytes[SRC[2]] = (byte) SRC[43];
                            errorBytes[SRC[4]] = (byte) SRC[1];
                            errorBytes[SRC[5]] = (byte) SRC[44];
                            errorBytes[SRC[7]] = (byte) SRC[0];
                            errorBytes[SRC[8]] = (byte) SRC[45];
                            errorBytes[SRC[10]] = (byte) SRC[0];
                            errorBytes[SRC[11]] = (byte) SRC[46];
                            errorBytes[SRC[13]] = (byte) SRC[0];
                            errorBytes[SRC[14]] = (byte) SRC[47];
                            errorBytes[SRC[16]] = (byte) SRC[0];
                            errorBytes[SRC[17]] = (byte) SRC[48];
                            errorBytes[SRC[19]] = (byte) SRC[0];
                            errorBytes[SRC[20]] = (byte) SRC[49];
                            errorBytes[SRC[22]] = (byte) SRC[0];
                            errorBytes[SRC[23]] = (byte) SRC[50];
                            errorBytes[SRC[24]] = (byte) SRC[0];
                            errorBytes[SRC[25]] = (byte) SRC[46];
                            errorBytes[SRC[26]] = (byte) SRC[0];
                            errorBytes[SRC[27]] = (byte) SRC[50];
                            errorBytes[SRC[29]] = (byte) SRC[0];
                            errorBytes[SRC[30]] = (byte) SRC[49];
                            errorBytes[SRC[32]] = (byte) SRC[0];
                            errorBytes[SRC[33]] = (byte) SRC[51];
                            errorBytes[SRC[34]] = (byte) SRC[0];
                            errorBytes[SRC[35]] = (byte) SRC[52];
                            errorBytes[SRC[36]] = (byte) SRC[0];
                            errorBytes[SRC[37]] = (byte) SRC[46];
                            errorBytes[SRC[38]] = (byte) SRC[0];
                            errorBytes[SRC[39]] = (byte) SRC[53];
                            errorBytes[SRC[1]] = (byte) SRC[0];
                            errorBytes[SRC[54]] = (byte) SRC[55];
                            errorBytes[SRC[46]] = (byte) SRC[0];
                            errorBytes[SRC[56]] = (byte) SRC[57];
                            errorBytes[SRC[58]] = (byte) SRC[0];
                            errorBytes[SRC[59]] = (byte) SRC[52];
                            errorBytes[SRC[60]] = (byte) SRC[0];
                            errorBytes[SRC[61]] = (byte) SRC[46];
                            errorBytes[SRC[62]] = (byte) SRC[0];
                            errorBytes[SRC[63]] = (byte) SRC[53];
                            errorBytes[SRC[64]] = (byte) SRC[0];
                            errorBytes[SRC[65]] = (byte) SRC[66];
                            errorBytes[SRC[67]] = (byte) SRC[0];
                            errorBytes[SRC[68]] = (byte) SRC[69];
                            errorBytes[SRC[41]] = (byte) SRC[0];
                            errorBytes[SRC[70]] = (byte) SRC[71];
                            errorBytes[SRC[12]] = (byte) SRC[0];
                            errorBytes[SRC[72]] = (byte) SRC[66];
                            errorBytes[SRC[73]] = (byte) SRC[0];
                            errorBytes[SRC[3]] = (byte) SRC[69];
                            // An exception thrown by showStatus here escapes to the outermost
                            // catch, which only moves on to the next pass.
                            GameCanvas.showStatus(Decoder.decodeBytePairs(errorBytes));
                            "".length();
                            if (((0x38 ^ 0x35) << " ".length() & ~((0xc9 ^ 0xc4) << " ".length()))
                                    > "   ".length()) {
                                return;
                            }
                        }
                    } else {
                        // On a rejected reply the server's next line is shown as it is, and the
                        // retry flag is unchanged, so another attempt follows.
                        GameCanvas.showStatus(reader.readLine());
                    }
                } catch (Exception e) {
                    // Covers connect errors, read errors, a closed stream, and a line count that
                    // is not a number; the trace is printed before the fixed failure message is
                    // shown.
                    e.printStackTrace();
                    // The failure message array is SRC[28] long and, like the others, is turned
                    // into text by Decoder.decodeBytePairs.
                    byte[] failureBytes = new byte[SRC[28]];
                    failureBytes[SRC[0]] = (byte) SRC[0];
                    failureBytes[SRC[2]] = (byte) SRC[74];
                    failureBytes[SRC[4]] = (byte) SRC[0];
                    failureBytes[SRC[5]] = (byte) SRC[52];
                    failureBytes[SRC[7]] = (byte) SRC[0];
                    failureBytes[SRC[8]] = (byte) SRC[75];
                    failureBytes[SRC[10]] = (byte) SRC[0];
                    failureBytes[SRC[11]] = (byte) SRC[51];
                    failureBytes[SRC[13]] = (byte) SRC[0];
                    failureBytes[SRC[14]] = (byte) SRC[76];
                    failureBytes[SRC[16]] = (byte) SRC[0];
                    failureBytes[SRC[17]] = (byte) SRC[46];
                    failureBytes[SRC[19]] = (byte) SRC[0];
                    failureBytes[SRC[20]] = (byte) SRC[77];
                    failureBytes[SRC[22]] = (byte) SRC[0];
                    failureBytes[SRC[23]] = (byte) SRC[52];
                    failureBytes[SRC[24]] = (byte) SRC[1];
                    failureBytes[SRC[25]] = (byte) SRC[78];
                    failureBytes[SRC[26]] = (byte) SRC[0];
                    failureBytes[SRC[27]] = (byte) SRC[46];
                    failureBytes[SRC[29]] = (byte) SRC[0];
                    failureBytes[SRC[30]] = (byte) SRC[79];
                    failureBytes[SRC[32]] = (byte) SRC[1];
                    failureBytes[SRC[33]] = (byte) SRC[80];
                    failureBytes[SRC[34]] = (byte) SRC[0];
                    failureBytes[SRC[35]] = (byte) SRC[77];
                    failureBytes[SRC[36]] = (byte) SRC[0];
                    failureBytes[SRC[37]] = (byte) SRC[46];
                    failureBytes[SRC[38]] = (byte) SRC[0];
                    failureBytes[SRC[39]] = (byte) SRC[51];
                    failureBytes[SRC[1]] = (byte) SRC[1];
                    failureBytes[SRC[54]] = (byte) SRC[81];
                    failureBytes[SRC[46]] = (byte) SRC[0];
                    failureBytes[SRC[56]] = (byte) SRC[45];
                    failureBytes[SRC[58]] = (byte) SRC[0];
                    failureBytes[SRC[59]] = (byte) SRC[46];
                    failureBytes[SRC[60]] = (byte) SRC[0];
                    failureBytes[SRC[61]] = (byte) SRC[77];
                    failureBytes[SRC[62]] = (byte) SRC[1];
                    failureBytes[SRC[63]] = (byte) SRC[82];
                    failureBytes[SRC[64]] = (byte) SRC[0];
                    failureBytes[SRC[65]] = (byte) SRC[45];
                    failureBytes[SRC[67]] = (byte) SRC[0];
                    failureBytes[SRC[68]] = (byte) SRC[46];
                    failureBytes[SRC[41]] = (byte) SRC[0];
                    failureBytes[SRC[70]] = (byte) SRC[53];
                    failureBytes[SRC[12]] = (byte) SRC[0];
                    failureBytes[SRC[72]] = (byte) SRC[66];
                    failureBytes[SRC[73]] = (byte) SRC[0];
                    failureBytes[SRC[3]] = (byte) SRC[69];
                    failureBytes[SRC[6]] = (byte) SRC[0];
                    failureBytes[SRC[9]] = (byte) SRC[71];
                    failureBytes[SRC[83]] = (byte) SRC[0];
                    failureBytes[SRC[15]] = (byte) SRC[66];
                    failureBytes[SRC[18]] = (byte) SRC[0];
                    failureBytes[SRC[21]] = (byte) SRC[69];
                    GameCanvas.showStatus(Decoder.decodeBytePairs(failureBytes));
                }
            } catch (Exception e) {
                // Errors from the sleep, from showDefault, or from the failure handlers end only
                // the current pass; the retry flag is tested again.
                continue;
            }
            "".length();
            if (" ".length() << (" ".length() << " ".length()) < "   ".length()) {
                return;
            }
        }
    }

    /**
     * Builds the constant table that the constructor-free static methods and run index into; it
     * must run before SRC is read anywhere.
     */
    private static void initConstants() {
        // The table has 84 slots, and the highest index read anywhere in this class is 83.
        SRC = new int[84];
        SRC[0] = ((0xb6 ^ 0xbf) << "   ".length() ^ "   ".length())
                & (0x44 ^ 0x5b ^ (0xa ^ 0x1f) << (" ".length() << " ".length()) ^ -" ".length());
        SRC[1] = (0x50 ^ 0x5f) << " ".length();
        SRC[2] = " ".length();
        SRC[3] = 0x14 ^ 0x25;
        SRC[4] = " ".length() << " ".length();
        SRC[5] = "   ".length();
        SRC[6] = ((0x82 ^ 0x89) << (" ".length() << " ".length()) ^ (0x98 ^ 0xad)) << " ".length();
        SRC[7] = " ".length() << (" ".length() << " ".length());
        SRC[8] = 0x17 ^ 0x12;
        SRC[9] = 0x85 ^ 0xb6;
        SRC[10] = "   ".length() << " ".length();
        SRC[11] = 0x19 ^ 0x1e;
        SRC[12] = ((0x46 ^ 0x7d) << " ".length() ^ (0xde ^ 0xbf)) << " ".length();
        SRC[13] = " ".length() << "   ".length();
        SRC[14] = 0x51 ^ 0x58;
        SRC[15] = (0x58 ^ 0x21) << " ".length() ^ 68 + 147 - 90 + 74;
        SRC[16] = (0x76 ^ 0x17 ^ (0x2f ^ 0x36) << (" ".length() << " ".length())) << " ".length();
        SRC[17] = 5 ^ 0x2c ^ (7 ^ 0x16) << " ".length();
        SRC[18] = (84 + 89 - 121 + 167 ^ "   ".length() << ("   ".length() << " ".length())) << " ".length();
        SRC[19] = "   ".length() << (" ".length() << " ".length());
        SRC[20] = (0xfe ^ 0xab) << " ".length() ^ 64 + 139 - 40 + 4;
        SRC[21] = 0xb0 ^ 0x87;
        SRC[22] = (3 + 72 - 27 + 79 ^ (0x73 ^ 0x7c) << "   ".length()) << " ".length();
        SRC[23] = 0x13 ^ 0xa ^ (0x1e ^ 0x15) << " ".length();
        SRC[24] = " ".length() << (" ".length() << (" ".length() << " ".length()));
        SRC[25] = (0x94 ^ 0x9d) << (" ".length() << " ".length()) ^ (0x6e ^ 0x5b);
        SRC[26] = (8 ^ 1) << " ".length();
        SRC[27] = 0x16 ^ 0x55 ^ (0x5d ^ 0x58) << (" ".length() << (" ".length() << " ".length()));
        SRC[28] = ((0x5a ^ 0x4d) << (" ".length() << " ".length()) ^ (0x5b ^ 0)) << "   ".length();
        SRC[29] = (0x85 ^ 0x80) << (" ".length() << " ".length());
        SRC[30] = 0x59 ^ 0x4c;
        SRC[31] = 117 + 28 - 115 + 115 ^ (0x10 ^ 5) << "   ".length();
        SRC[32] = ((0xb6 ^ 0xb3) << (" ".length() << (" ".length() << " ".length())) ^ (0x3a ^ 0x61))
                << " ".length();
        SRC[33] = 0xd ^ 0x60 ^ (0x9a ^ 0xa7) << " ".length();
        SRC[34] = "   ".length() << "   ".length();
        SRC[35] = (0xa8 ^ 0x91) << " ".length() ^ (0x79 ^ 0x12);
        SRC[36] = (0xad ^ 0xa0) << " ".length();
        SRC[37] = 7 ^ 0x1c;
        SRC[38] = ((0xd3 ^ 0x98) << " ".length() ^ 84 + 105 - 73 + 29) << (" ".length() << " ".length());
        SRC[39] = 0x5e ^ 0x69 ^ (0x64 ^ 0x71) << " ".length();
        SRC[40] = 2742 + 1974 - 3984 + 2601 << " ".length();
        SRC[41] = (0x9b ^ 0x90) << (" ".length() << " ".length());
        SRC[42] = (0x29 ^ 0x16 ^ (0x48 ^ 0x59) << " ".length()) << " ".length();
        SRC[43] = ((0x90 ^ 0x9b) << " ".length() ^ (0x46 ^ 0x43)) << (" ".length() << " ".length());
        SRC[44] = -(" ".length() ^ (0x15 ^ 0x10) << "   ".length());
        SRC[45] = 0x30 ^ 0x59;
        SRC[46] = " ".length() << (0xe ^ 0xb);
        SRC[47] = (0xbb ^ 0xa0) << (" ".length() << " ".length());
        SRC[48] = 0x12 ^ 0x7d;
        SRC[49] = 239 + 175 - 241 + 80 ^ (0x3e ^ 0x19) << (" ".length() << " ".length());
        SRC[50] = (0x8b ^ 0x92) << (" ".length() << " ".length());
        SRC[51] = (0x8e ^ 0xb9) << " ".length();
        SRC[52] = (0x5e ^ 0x53) << "   ".length();
        SRC[53] = 155 + 222 - 154 + 24 ^ (0x50 ^ 0x71) << (" ".length() << " ".length());
        SRC[54] = 0xab ^ 0xb4;
        SRC[55] = -(0x4f ^ 0x50);
        SRC[56] = 6 ^ 0x29 ^ (0x62 ^ 0x65) << " ".length();
        SRC[57] = 0xda ^ 0xb9;
        SRC[58] = (0x37 ^ 0x26) << " ".length();
        SRC[59] = 0x7c ^ 0x5f;
        SRC[60] = (0x8f ^ 0x86) << (" ".length() << " ".length());
        SRC[61] = 0xa2 ^ 0xbb ^ (0x8e ^ 0x81) << (" ".length() << " ".length());
        SRC[62] = (0xa ^ 0x19) << " ".length();
        SRC[63] = 0x61 ^ 0x46;
        SRC[64] = (0x43 ^ 0x1c ^ (0xb0 ^ 0x9d) << " ".length()) << "   ".length();
        SRC[65] = 0x92 ^ 0xbb;
        SRC[66] = 29 + 216 - 148 + 130 ^ (0xe6 ^ 0xa5) << " ".length();
        SRC[67] = ((0xdd ^ 0xc4) << (" ".length() << " ".length()) ^ (0xca ^ 0xbb)) << " ".length();
        SRC[68] = "   ".length() ^ (0x90 ^ 0x95) << "   ".length();
        SRC[69] = (0 ^ 0x39) << " ".length();
        SRC[70] = (0x1e ^ 0x4b) << " ".length() ^ 62 + 87 - 51 + 37;
        SRC[71] = (0xb7 ^ 0x8c) << " ".length();
        SRC[72] = (0xbc ^ 0xbb) << (" ".length() << (" ".length() << " ".length())) ^ (0xee ^ 0xb1);
        SRC[73] = "   ".length() << (" ".length() << (" ".length() << " ".length()));
        SRC[74] = 116 + 34 - 31 + 20 ^ "   ".length() << ("   ".length() << " ".length());
        SRC[75] = -(0x9b ^ 0x97);
        SRC[76] = 0x15 ^ 0x72;
        SRC[77] = ((0x26 ^ 0x7f) << " ".length() ^ 144 + 153 - 291 + 169) << (" ".length() << " ".length());
        SRC[78] = -(0xa2 ^ 0x9f);
        SRC[79] = (0xfc ^ 0x8b) << " ".length() ^ 128 + 35 - 48 + 18;
        SRC[80] = -(0x5e ^ 0x1f);
        SRC[81] = -(0x80 ^ 0xaf);
        SRC[82] = -(0xac ^ 0x89);
        SRC[83] = (0x17 ^ 0x1a) << (" ".length() << " ".length());
    }

    /**
     * Loop test for the counters: true once the index has reached the limit, which ends the for
     * loops above.
     */
    private static boolean isAtLeast(int value, int limit) {
        return value >= limit;
    }

    /**
     * Treats any non-zero int as true; the callers pass 1 or 0 made from a boolean.
     */
    private static boolean isTrue(int flag) {
        return flag != 0;
    }

    /**
     * Returns true only for 0, so the while loops above keep going as long as their flag converts
     * to 1.
     */
    private static boolean isFalse(int flag) {
        return flag == 0;
    }

    /**
     * True for an empty queue; a negative size would also stop the drain loop.
     */
    private static boolean isNotPositive(int value) {
        return value <= 0;
    }

    /**
     * Resets the static sync state to its defaults and drops the constant table.
     */
    public static void clears() {
        unregister$SyncScreen = false;
        registerType$SyncScreen = false;
        // With the entry queue and SRC set to null, cinitclone must run again before
        // syncWithServer or run touch them, or they throw NullPointerException.
        processRects$SyncScreen = null;
        draw$SyncScreen = false;
        SRC = null;
    }
}
