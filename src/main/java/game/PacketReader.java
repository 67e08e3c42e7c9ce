/*
 * Reads framed packets from a NetworkClient's input on a thread of its own, and separately runs a
 * blocking loop that fetches server data over a plain line-based socket. run() reads a type byte,
 * a length and then the payload, deciphering each once a key exists. It either installs the key
 * through handlePacket or passes the packet to the client's handler, and reports a disconnect when
 * the stream fails. runConnectionLoop() retries its exchange until the item tables parse, then
 * stores them in MainMidlet and the server messages in the shared static list. Every numeric
 * literal comes from the constants table that initConstants fills during class initialisation.
 */
package game;

import java.io.BufferedReader;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

public final class PacketReader
implements Runnable {
    /**
     * The connection this reader serves; run() reads its input stream, its encrypted flag and key
     * state, and its handler.
     */
    private NetworkClient client;
    /**
     * runConnectionLoop keeps retrying while this is true and sets it to false once the item data
     * is installed.
     */
    public static boolean stopped;
    /**
     * Set from the status line of each exchange; greeting is sent only while it is false.
     */
    public static boolean authenticated;
    /**
     * Receives the trimmed, comma-split message entries from a successful exchange; clears() sets
     * it to null.
     */
    public static ServerList messages;
    /**
     * Once the greeting has been sent, this stops the exit prompt from being shown before later
     * attempts.
     */
    public static boolean greeted;
    /**
     * Lookup table for every number the code uses, indexed by position; it is null after clears()
     * until cinitclone() runs again.
     */
    private static int[] constants;

    static {
        Static.regClass(5);
        PacketReader.cinitclone();
    }

    /**
     * Rebuilds the constants table before the message list, so the whole static state can be
     * restored after clears().
     */
    public static void cinitclone() {
        PacketReader.initConstants();
        messages = new ServerList();
    }

    PacketReader(NetworkClient client) {
        this.client = client;
    }

    @Override
    public final void run() {
        // isReady() is checked once per packet, so the loop ends only between packets or when a
        // read throws.
        while (PacketReader.isNonZero(this.client.isReady() ? 1 : 0)) {
            try {
                byte packetType = this.client.input.readByte();
                if (PacketReader.isNonZero(this.client.encrypted ? 1 : 0)) {
                    // The type byte is deciphered before the marker test, so the marker is
                    // compared against the deciphered value.
                    packetType = NetworkClient.encipherByteFor(this.client, packetType);
                }
                int length;
                // a marker byte is followed by the real type and a four-byte length
                if (PacketReader.intEquals(packetType, constants[0])) {
                    packetType = this.client.input.readByte();
                    if (PacketReader.isNonZero(this.client.encrypted ? 1 : 0)) {
                        packetType = NetworkClient.encipherByteFor(this.client, packetType);
                    }
                    // Builds a big-endian 32-bit length: each byte passes through encipherByteFor,
                    // is masked to 0–255 with constants[1], and is shifted by 24, 16, 8 and 0. For
                    // example, the bytes 00 01 00 00 give 65536.
                    length = (NetworkClient.encipherByteFor(this.client, this.client.input.readByte()) & constants[1]) << constants[2] | (NetworkClient.encipherByteFor(this.client, this.client.input.readByte()) & constants[1]) << constants[3] | (NetworkClient.encipherByteFor(this.client, this.client.input.readByte()) & constants[1]) << constants[4] | NetworkClient.encipherByteFor(this.client, this.client.input.readByte()) & constants[1];
                } else if (PacketReader.isNonZero(this.client.encrypted ? 1 : 0)) {
                    // This is the two-byte big-endian length for an encrypted frame; the high byte
                    // is shifted by 8 and OR'd with the low byte.
                    length = (NetworkClient.encipherByteFor(this.client, this.client.input.readByte()) & constants[1]) << constants[4] | NetworkClient.encipherByteFor(this.client, this.client.input.readByte()) & constants[1];
                } else {
                    // An unencrypted frame without the marker has a plain unsigned 16-bit length,
                    // from 0 to 65535.
                    length = this.client.input.readUnsignedShort();
                }
                // the buffer grows as data arrives, so its size follows the bytes actually received
                byte[] data = new byte[Math.min(length, 0xFFFF)];
                int count = constants[5];
                int offset = constants[5];
                // The loop stops when read returns -1 (end of stream) or when the full length has
                // arrived.
                while (PacketReader.intDiffers(count, constants[16]) && !PacketReader.intAtLeast(offset, length)) {
                    if (offset == data.length) {
                        // The buffer grows only when it is completely full, and the new size never
                        // exceeds length, so a full buffer signals that the read is finished.
                        data = Arrays.copyOf(data, (int) Math.min((long) length, data.length * 2L));
                    }
                    // A read that returns 0 or -1 skips the bookkeeping; -1 then ends the loop
                    // through the count test.
                    if (!PacketReader.isPositive(count = this.client.input.read(data, offset, data.length - offset))) continue;
                    // offset advances by count, and pendingCount grows by the new running offset
                    // plus constants[6].
                    this.client.pendingCount += (offset += count) + constants[6];
                    int total = NetworkClient.getInstance().pendingCount + NetworkClient.getInstance().bytesSent;
                    // Builds a display string from the combined byte totals: total/1024, a
                    // separator, then (total%1024)/102. For a total of 2600, that gives 2 and
                    // 552/102 = 5.
                    this.client.name = total / constants[7] + StringDecoder.pairsToString(new byte[]{(byte) constants[5], (byte) constants[10]}) + total % constants[7] / constants[11] + StringDecoder.pairsToString(new byte[]{(byte) constants[5], (byte) constants[13], (byte) constants[5], (byte) constants[15]});
                }
                // Reaching here short of the full length means the stream ended, and the
                // EOFException makes the outer catch leave the loop.
                if (!PacketReader.intAtLeast(offset, length)) {
                    throw new EOFException();
                }
                if (PacketReader.isNonZero(this.client.encrypted ? 1 : 0)) {
                    int index = constants[5];
                    // Every payload byte is deciphered in order, in place, before the Packet is
                    // built.
                    while (!PacketReader.intAtLeast(index, data.length)) {
                        data[index] = NetworkClient.encipherByteFor(this.client, data[index]);
                        ++index;
                    }
                }
                Packet packet = new Packet(packetType, data);
                try {
                    // The key-exchange type is handled here and never reaches the handler, so only
                    // packets after it are deciphered.
                    if (PacketReader.intEquals(packet.type, constants[17])) {
                        this.handlePacket(packet);
                    } else {
                        this.client.handler.onPacket(packet);
                    }
                }
                catch (Exception exception) {
                    exception.printStackTrace();
                }
            }
            catch (Exception exception) {
                break;
            }
        }
        // Cleanup runs only when the client's ready field is still set after the read loop ends.
        if (PacketReader.isNonZero(this.client.ready ? 1 : 0)) {
            if (PacketReader.isNotNull(this.client.handler)) {
                // compareLongs returns 1 only when more than 500 ms have passed since
                // client.timestamp. In that case the loss is reported through NetUtil; otherwise
                // the handler's onDisconnect is called.
                if (PacketReader.isPositive(PacketReader.compareLongs(System.currentTimeMillis() - this.client.timestamp, 500L))) {
                    NetUtil.handleLostConnection();
                } else {
                    this.client.handler.onDisconnect();
                }
            }
            if (PacketReader.isNotNull(this.client.connection)) {
                NetworkClient.resetFor(this.client);
            }
        }
    }

    /**
     * Reads a one-byte key length and then that many key bytes from the packet body, chains the
     * key, and turns encryption on last. The flag is set only after the key is complete, so no
     * later byte is deciphered with a half-built key.
     */
    private void handlePacket(Packet packet) {
        try {
            short keyLength = packet.getInput().readByte();
            this.client.key = new byte[keyLength];
            int i = constants[5];
            while (!PacketReader.intAtLeast(i, keyLength)) {
                this.client.key[i] = packet.getInput().readByte();
                ++i;
            }
            // each key byte is chained with the one before it
            int j = constants[5];
            // Running j from 0 up makes each byte the XOR of all the bytes before it, because
            // key[j] has already been updated. For example, {1, 2, 4} becomes {1, 3, 7}.
            while (!PacketReader.intAtLeast(j, this.client.key.length - constants[9])) {
                this.client.key[j + constants[9]] = (byte)(this.client.key[j + constants[9]] ^ this.client.key[j]);
                ++j;
            }
            this.client.encrypted = constants[9] != 0;
        }
        catch (IOException exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Blocks the calling thread with repeated attempts spaced 3120 ms apart. Each attempt sends
     * the greeting if needed, reads a status line, and on success reads the messages and the item
     * table. Failures leave stopped true, so the loop tries again.
     */
    public static void runConnectionLoop() {
        while (!PacketReader.isZero(stopped ? 1 : 0)) {
            try {
                if (PacketReader.isZero(greeted ? 1 : 0)) {
                    // The prompt is shown before each wait until a greeting has been sent.
                    Game.showExitPrompt();
                }
                Thread.sleep(3120L);
                String host = StringDecoder.pairsToString(new byte[]{(byte) constants[5], (byte) constants[19], (byte) constants[5], (byte) constants[20], (byte) constants[5], (byte) constants[21], (byte) constants[5], (byte) constants[10], (byte) constants[5], (byte) constants[25], (byte) constants[5], (byte) constants[28], (byte) constants[5], (byte) constants[31], (byte) constants[5], (byte) constants[10], (byte) constants[5], (byte) constants[31], (byte) constants[5], (byte) constants[37], (byte) constants[5], (byte) constants[40], (byte) constants[5], (byte) constants[10], (byte) constants[5], (byte) constants[20], (byte) constants[5], (byte) constants[21], (byte) constants[5], (byte) constants[19]});
                // The port comes from constants[48].
                int port = constants[48];
                try (Socket socket = NetUtil.openSocket(host, port)) {
                    OutputStream outputStream = socket.getOutputStream();
                    // Autoflush is on, so println sends the greeting at once, before the blocking
                    // readLine below.
                    PrintWriter writer = new PrintWriter(new OutputStreamWriter(outputStream, StandardCharsets.UTF_8), constants[9] != 0);
                    InputStream inputStream = socket.getInputStream();
                    BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.UTF_8));
                    if (PacketReader.isZero(authenticated ? 1 : 0)) {
                        writer.println(AccountScreen.greeting);
                        greeted = constants[9] != 0;
                    }
                    // If the server closes before sending a line, readLine returns null and trim
                    // throws. The catch below then shows the error dialog.
                    String status = reader.readLine().trim();
                    authenticated = status.equals(StringDecoder.pairsToString(new byte[]{(byte) constants[5], (byte) constants[19]}));
                    if (PacketReader.isNonZero(authenticated ? 1 : 0)) {
                        String firstLine = reader.readLine();
                        // This line gives how many lines follow; they are joined with a separator
                        // and stored as a single entry between firstLine and lastLine.
                        int lineCount = Integer.parseInt(reader.readLine());
                        StringBuffer buffer = new StringBuffer();
                        int lineIndex = constants[5];
                        while (!PacketReader.intAtLeast(lineIndex, lineCount)) {
                            buffer.append(reader.readLine()).append(StringDecoder.pairsToString(new byte[]{(byte) constants[5], (byte) constants[26]}));
                            ++lineIndex;
                        }
                        String lastLine = reader.readLine();
                        // Three entries are added in a fixed order: the first line, the joined
                        // block, and the last line.
                        ServerConnectScreen.serverMessages.addElement(firstLine);
                        ServerConnectScreen.serverMessages.addElement(buffer.toString());
                        ServerConnectScreen.serverMessages.addElement(lastLine);
                        String itemList = reader.readLine();
                        String messageList = reader.readLine();
                        // An empty message line still yields entries from splitString, depending
                        // on how it splits, and each entry is trimmed before it is stored.
                        String[] messageParts = Utils.splitString(messageList, StringDecoder.pairsToString(new byte[]{(byte) constants[5], (byte) constants[49]}));
                        int messageIndex = constants[5];
                        while (!PacketReader.intAtLeast(messageIndex, messageParts.length)) {
                            messages.addElement(messageParts[messageIndex].trim());
                            ++messageIndex;
                        }
                        Game.activeDialog = null;
                        try {
                            String[] items = Utils.splitString(itemList, StringDecoder.pairsToString(new byte[]{(byte) constants[5], (byte) constants[49]}));
                            // Parsed values go into new arrays first, so if any item fails to
                            // parse, MainMidlet keeps its previous tables.
                            String[] newNames = new String[items.length];
                            String[] newValues = new String[items.length];
                            short[] newSizes = new short[items.length];
                            byte[] newKinds = new byte[items.length];
                            int[] newIds = new int[items.length];
                            int itemIndex = constants[5];
                            while (!PacketReader.intAtLeast(itemIndex, items.length)) {
                                String item = items[itemIndex].trim();
                                // Each item must have at least four fields: name, value, a short
                                // size and a byte kind. A missing field or a number that will not
                                // parse throws and jumps to the dialog below.
                                String[] fields = Utils.splitString(item, StringDecoder.pairsToString(new byte[]{(byte) constants[5], (byte) constants[50]}));
                                newNames[itemIndex] = fields[constants[5]];
                                newValues[itemIndex] = fields[constants[9]];
                                newSizes[itemIndex] = Short.parseShort(fields[constants[8]]);
                                newKinds[itemIndex] = Byte.parseByte(fields[constants[14]]);
                                // Ids are simply the positions in the received list.
                                newIds[itemIndex] = itemIndex;
                                ++itemIndex;
                            }
                            // All five arrays are replaced together and saved before the stores
                            // are deleted and the screens are rebuilt.
                            MainMidlet.names = newNames;
                            MainMidlet.values = newValues;
                            MainMidlet.sizes = newSizes;
                            MainMidlet.kinds = newKinds;
                            MainMidlet.ids = newIds;
                            MainMidlet.saveData();
                            Storage.deleteAllStores();
                            Game.initScreens();
                            Game.loadingScreen.show();
                            // Setting stopped to false ends the retry loop; only a fully parsed
                            // item list reaches this line.
                            stopped = constants[5] != 0;
                        }
                        catch (Exception exception) {
                            // A parse failure shows a fixed message, and the loop runs again after
                            // the next sleep.
                            Game.showDialog(StringDecoder.pairsToString(new byte[]{(byte) constants[5], (byte) constants[51], (byte) constants[18], (byte) constants[52], (byte) constants[5], (byte) constants[53], (byte) constants[5], (byte) constants[54], (byte) constants[5], (byte) constants[55], (byte) constants[5], (byte) constants[56], (byte) constants[5], (byte) constants[57], (byte) constants[5], (byte) constants[58], (byte) constants[5], (byte) constants[54], (byte) constants[5], (byte) constants[58], (byte) constants[5], (byte) constants[57], (byte) constants[5], (byte) constants[59], (byte) constants[5], (byte) constants[60], (byte) constants[5], (byte) constants[54], (byte) constants[5], (byte) constants[61], (byte) constants[5], (byte) constants[63], (byte) constants[5], (byte) constants[65], (byte) constants[5], (byte) constants[60], (byte) constants[5], (byte) constants[54], (byte) constants[5], (byte) constants[61], (byte) constants[5], (byte) constants[74], (byte) constants[5], (byte) constants[77], (byte) constants[5], (byte) constants[79], (byte) constants[5], (byte) constants[74], (byte) constants[5], (byte) constants[77]}));
                        }
                    } else {
                        // When authentication is refused, the line after the status is shown to
                        // the user as it stands.
                        Game.showDialog(reader.readLine());
                    }
                }
                catch (Exception exception) {
                    exception.printStackTrace();
                    Game.showDialog(StringDecoder.pairsToString(new byte[]{(byte) constants[5], (byte) constants[13], (byte) constants[5], (byte) constants[60], (byte) constants[5], (byte) constants[82], (byte) constants[5], (byte) constants[59], (byte) constants[5], (byte) constants[83], (byte) constants[5], (byte) constants[54], (byte) constants[5], (byte) constants[84], (byte) constants[5], (byte) constants[60], (byte) constants[18], (byte) constants[85], (byte) constants[5], (byte) constants[54], (byte) constants[5], (byte) constants[86], (byte) constants[18], (byte) constants[87], (byte) constants[5], (byte) constants[84], (byte) constants[5], (byte) constants[54], (byte) constants[5], (byte) constants[59], (byte) constants[18], (byte) constants[88], (byte) constants[5], (byte) constants[53], (byte) constants[5], (byte) constants[54], (byte) constants[5], (byte) constants[84], (byte) constants[18], (byte) constants[89], (byte) constants[5], (byte) constants[53], (byte) constants[5], (byte) constants[54], (byte) constants[5], (byte) constants[61], (byte) constants[5], (byte) constants[74], (byte) constants[5], (byte) constants[77], (byte) constants[5], (byte) constants[79], (byte) constants[5], (byte) constants[74], (byte) constants[5], (byte) constants[77]}));
                }
            }
            catch (Exception exception) {}
        }
    }

    /**
     * Fills all 91 slots by index; every other method depends on these positions staying fixed.
     */
    private static void initConstants() {
        int[] values = new int[91];
        values[0] = -32;
        values[1] = 255;
        values[2] = 24;
        values[3] = 16;
        values[4] = 8;
        values[5] = 0;
        values[6] = 5;
        values[7] = 1024;
        values[8] = 2;
        values[9] = 1;
        values[10] = 46;
        values[11] = 102;
        values[12] = 4;
        values[13] = 75;
        values[14] = 3;
        values[15] = 98;
        values[16] = -1;
        values[17] = -27;
        values[18] = 30;
        values[19] = 49;
        values[20] = 50;
        values[21] = 51;
        values[22] = 6;
        values[23] = 7;
        values[24] = 9;
        values[25] = 53;
        values[26] = 10;
        values[27] = 11;
        values[28] = 54;
        values[29] = 12;
        values[30] = 13;
        values[31] = 55;
        values[32] = 14;
        values[33] = 15;
        values[34] = 17;
        values[35] = 18;
        values[36] = 19;
        values[37] = 56;
        values[38] = 20;
        values[39] = 21;
        values[40] = 57;
        values[41] = 22;
        values[42] = 23;
        values[43] = 25;
        values[44] = 26;
        values[45] = 27;
        values[46] = 28;
        values[47] = 29;
        values[48] = 6666;
        values[49] = 44;
        values[50] = 58;
        values[51] = 76;
        values[52] = -41;
        values[53] = 105;
        values[54] = 32;
        values[55] = 108;
        values[56] = 111;
        values[57] = 97;
        values[58] = 100;
        values[59] = 110;
        values[60] = 104;
        values[61] = 115;
        values[62] = 31;
        values[63] = -31;
        values[64] = 33;
        values[65] = 99;
        values[66] = 34;
        values[67] = 35;
        values[68] = 36;
        values[69] = 37;
        values[70] = 38;
        values[71] = 39;
        values[72] = 40;
        values[73] = 41;
        values[74] = 101;
        values[75] = 42;
        values[76] = 43;
        values[77] = 114;
        values[78] = 45;
        values[79] = 118;
        values[80] = 47;
        values[81] = 48;
        values[82] = -12;
        values[83] = 103;
        values[84] = 116;
        values[85] = -61;
        values[86] = 107;
        values[87] = -65;
        values[88] = -47;
        values[89] = -37;
        values[90] = 52;
        constants = values;
    }

    private static boolean intEquals(int left, int right) {
        return left == right;
    }

    private static boolean intAtLeast(int left, int right) {
        return left >= right;
    }

    private static boolean isNotNull(Object object) {
        return object != null;
    }

    private static boolean isNonZero(int value) {
        return value != 0;
    }

    private static boolean isZero(int value) {
        return value == 0;
    }

    private static boolean isPositive(int value) {
        return value > 0;
    }

    private static boolean intDiffers(int left, int right) {
        return left != right;
    }

    /**
     * Returns -1, 0 or 1 according to how left orders against right, with the same sign as
     * Long.compare.
     */
    private static int compareLongs(long left, long right) {
        return left < right ? -1 : (left == right ? 0 : 1);
    }

    /**
     * Resets every static field to its default and drops the constants table, so run() and
     * runConnectionLoop() cannot work until cinitclone() runs again.
     */
    public static void clears() {
        stopped = false;
        authenticated = false;
        messages = null;
        greeted = false;
        constants = null;
    }
}
