/*
 * Runs a client's packet receive loop and its login bootstrap. run reads framed packets from a
 * Connection's input: a type byte, then a 16-bit or an extended 32-bit length, then the payload.
 * Once a key packet has switched the connection to encrypted mode, bytes are decrypted through
 * Connection.encryptFor. Key packets are consumed here and all other packets go to the
 * connection's listener. connectAndLogin is a separate static retry loop that opens a line-based
 * socket, sends a handshake, and on success loads server text, a message list and an item table
 * into shared static state. Every method reads the static intConstants table, so initConstants
 * must run first, as the static initializer does.
 */
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

public final class PacketReceiver implements Runnable
{
    /**
     * The connection this receiver drains; run reads its input, flags, key and listener, and
     * updates its counters and text.
     */
    private Connection connection;
    /**
     * Controls connectAndLogin's retry loop, which runs only while this is true; the success path
     * is the only place inside that loop that reassigns it.
     */
    public static boolean connected;
    /**
     * Recomputed from each status line; while it is false every attempt resends the handshake
     * line, and once it is true the handshake is no longer sent.
     */
    public static boolean authenticated;
    /**
     * Accumulates trimmed entries from the server's message line; cinitclone creates it and clears
     * sets it to null.
     */
    public static MessageList messages;
    /**
     * Becomes true once the first handshake has been written, after which connectAndLogin stops
     * showing the retry screen.
     */
    public static boolean greeted;
    /**
     * Shared numeric table used for masks, shifts, indices, packet types and packed characters
     * throughout the class; it is null until initConstants runs and null again after clears.
     */
    private static int[] intConstants;
    
    static {
        // Registration comes first; cinitclone then fills intConstants and creates messages so
        // that the static methods can run.
        Static.regClass(5);
        cinitclone();
    }
    
    /**
     * Re-creates the static state that clears discards: the constant table first, then a fresh
     * MessageList; calling it after clears makes the class usable again.
     */
    public static void cinitclone() {
        initConstants();
        PacketReceiver.messages = new MessageList();
    }
    
    /**
     * Package-private; the receiver keeps the given connection for the whole of its run loop.
     */
    PacketReceiver(final Connection connection) {
        this.connection = connection;
    }
    
    @Override
    public final void run() {
        try {
            // Loops while the connection reports itself connected; any exception from a read jumps
            // to the outer catch, so a failed read leaves the loop and reaches the shutdown
            // handling below.
            while (isNonZero(this.connection.isConnected() ? 1 : 0)) {
                byte type = this.connection.input.readByte();
                if (isNonZero(this.connection.encrypted ? 1 : 0)) {
                    // Once encryption is on, received bytes pass through Connection.encryptFor in
                    // arrival order: the type byte, then the length bytes, then the payload.
                    type = Connection.encryptFor(this.connection, type);
                }
                int length;
                // A type byte equal to this table entry marks the extended header rather than a
                // real packet type.
                if (intEquals(type, PacketReceiver.intConstants[0])) {
                    // extended header: the real type byte follows, then a 32-bit length
                    type = this.connection.input.readByte();
                    if (isNonZero(this.connection.encrypted ? 1 : 0)) {
                        type = Connection.encryptFor(this.connection, type);
                    }
                    // Each of the four length bytes goes through encryptFor, whatever the
                    // encrypted flag says.
                    final byte first = Connection.encryptFor(this.connection, this.connection.input.readByte());
                    final byte second = Connection.encryptFor(this.connection, this.connection.input.readByte());
                    final byte third = Connection.encryptFor(this.connection, this.connection.input.readByte());
                    final byte fourth = Connection.encryptFor(this.connection, this.connection.input.readByte());
                    // Masking each byte with the table mask keeps sign extension out of the result
                    // before the bytes are shifted into place and ORed into one int; the result
                    // can still be negative, which the check below rejects.
                    length = (first & PacketReceiver.intConstants[1]) << PacketReceiver.intConstants[2]
                            | (second & PacketReceiver.intConstants[1]) << PacketReceiver.intConstants[3]
                            | (third & PacketReceiver.intConstants[1]) << PacketReceiver.intConstants[4]
                            | fourth & PacketReceiver.intConstants[1];
                }
                else if (isNonZero(this.connection.encrypted ? 1 : 0)) {
                    // In encrypted mode the two length bytes are read raw and decrypted one at a
                    // time, so the plain readUnsignedShort path cannot be used.
                    final byte high = this.connection.input.readByte();
                    final byte low = this.connection.input.readByte();
                    length = (Connection.encryptFor(this.connection, high) & PacketReceiver.intConstants[1]) << PacketReceiver.intConstants[4]
                            | Connection.encryptFor(this.connection, low) & PacketReceiver.intConstants[1];
                }
                else {
                    // Unencrypted short header: two bytes read as an unsigned value, so this path
                    // never yields a negative length.
                    length = this.connection.input.readUnsignedShort();
                }
                // Only the extended 32-bit form can produce a negative value; throwing here ends
                // the receive loop.
                if (length < 0) {
                    throw new IOException("Invalid packet length: " + length);
                }
                // the buffer grows with the data actually received, up to the announced length
                byte[] array = new byte[Math.min(length, 0xFFFF)];
                // Both counters start from the same table entry; bytesRead keeps the last read
                // result so the loop can detect end of stream.
                int bytesRead = PacketReceiver.intConstants[5];
                int offset = PacketReceiver.intConstants[5];
                // Stops when offset reaches the announced length, or when read returns -1 at end
                // of stream (intConstants[16] is minus one); in that case the packet is built from
                // a buffer that may be partly unfilled.
                while (intNotEquals(bytesRead, PacketReceiver.intConstants[16]) && !isAtLeast(offset, length)) {
                    // For a length of 200000, the buffer starts at 65535 bytes. When full it
                    // doubles to 131070, and the next growth is capped at min(200000, 262140) =
                    // 200000. Computing in long keeps the doubling from overflowing int.
                    if (offset == array.length) {
                        array = Arrays.copyOf(array, (int)Math.min((long)length, (long)array.length * 2L));
                    }
                    // read may return fewer bytes than requested, so the loop keeps asking for the
                    // remaining space; a zero or negative result does not advance offset.
                    if (isPositive(bytesRead = this.connection.input.read(array, offset, array.length - offset))) {
                        offset += bytesRead;
                        // Adds the cumulative offset, not just this read's count, plus a table
                        // constant on every successful read.
                        this.connection.messageCount += offset + PacketReceiver.intConstants[6];
                        // Combines this connection's received counter with the shared Connection
                        // instance's received and sent counters.
                        final int total = Connection.getInstance().messageCount + Connection.getInstance().bytesSent;
                        // Rebuilds the connection's text from total: the quotient by one table
                        // entry, then the remainder divided by another, each followed by a
                        // packed-character string.
                        this.connection.text = String.valueOf(new StringBuilder(String.valueOf(total / PacketReceiver.intConstants[7])).append(CharBytes.packBytesAsChars(new byte[] { (byte)PacketReceiver.intConstants[5], (byte)PacketReceiver.intConstants[10] })).append(total % PacketReceiver.intConstants[7] / PacketReceiver.intConstants[11]).append(CharBytes.packBytesAsChars(new byte[] { (byte)PacketReceiver.intConstants[5], (byte)PacketReceiver.intConstants[13], (byte)PacketReceiver.intConstants[5], (byte)PacketReceiver.intConstants[15] })));
                    }
                }
                // The payload is decrypted in place only after it has been fully read, in order
                // from its first byte.
                if (isNonZero(this.connection.encrypted ? 1 : 0)) {
                    int n = PacketReceiver.intConstants[5];
                    while (!isAtLeast(n, array.length)) {
                        array[n] = Connection.encryptFor(this.connection, array[n]);
                        ++n;
                    }
                }
                final Packet packet = new Packet(type, array);
                try {
                    // Key packets are consumed here and never reach the listener; continue skips
                    // the listener call.
                    if (intEquals(packet.type, PacketReceiver.intConstants[17])) {
                        readKeyPacket(packet);
                        continue;
                    }
                    this.connection.listener.handlePacket(packet);
                }
                catch (Exception ex) {
                    // Exceptions from key handling or from the listener are printed per packet, so
                    // one bad packet does not stop the loop.
                    ex.printStackTrace();
                }
            }
        }
        catch (Exception ex) {
            // a failed read ends the receive loop
        }
        // Runs after the loop ends for any reason, but only if the connection's connected field is
        // still true.
        if (isNonZero(this.connection.connected ? 1 : 0)) {
            if (isNotNull(this.connection.listener)) {
                // compareLong is positive only when more than 500 ms have passed since
                // connection.timestamp. With 800 ms elapsed, handleLostConnection is called; with
                // 300 ms, or exactly 500, the listener gets connectionClosed.
                if (isPositive(compareLong(System.currentTimeMillis() - this.connection.timestamp, 500L))) {
                    NetUtil.handleLostConnection();
                }
                else {
                    this.connection.listener.connectionClosed();
                }
            }
            // disconnectOf is called only when the connection's inner connection reference is set.
            if (isNotNull(this.connection.connection)) {
                Connection.disconnectOf(this.connection);
            }
        }
    }
    
    /**
     * Reads the key packet's payload as a length byte followed by that many key bytes, then
     * switches the connection to encrypted mode so that the next packet's bytes go through
     * encryptFor.
     */
    private void readKeyPacket(final Packet packet) {
        try {
            // The length is a signed byte widened to short, so values above 127 arrive negative
            // and the array allocation throws. That runtime exception escapes the IOException
            // catch and is printed by run's per-packet handler.
            final short keyLength = packet.getInput().readByte();
            this.connection.key = new byte[keyLength];
            int n = PacketReceiver.intConstants[5];
            while (!isAtLeast(n, keyLength)) {
                this.connection.key[n] = packet.getInput().readByte();
                ++n;
            }
            // each key byte is chained with its predecessor
            int n2 = PacketReceiver.intConstants[5];
            // Runs up to length minus one (intConstants[9] is one), XORing each byte into the next
            // in forward order, so each result contains all earlier bytes: key 1, 2, 4 becomes 1,
            // 3, 7. An empty or one-byte key is left unchanged.
            while (!isAtLeast(n2, this.connection.key.length - PacketReceiver.intConstants[9])) {
                final byte[] key = this.connection.key;
                final int n3 = n2 + PacketReceiver.intConstants[9];
                key[n3] ^= this.connection.key[n2];
                ++n2;
            }
            // intConstants[9] is one, so this always sets encrypted to true; nothing in this file
            // turns it off again.
            this.connection.encrypted = (PacketReceiver.intConstants[9] != 0);
        }
        catch (IOException ex) {
            // A payload that ends early lands here with the key only partly filled, and encrypted
            // is not set in that case.
            ex.printStackTrace();
        }
    }
    
    /**
     * Runs while connected is true, waiting before every attempt and opening a fresh socket each
     * time; a failure in any attempt is reported and the loop tries again.
     */
    public static void connectAndLogin() {
        while (!isZero(PacketReceiver.connected ? 1 : 0)) {
            try {
                if (isZero(PacketReceiver.greeted ? 1 : 0)) {
                    // The retry screen appears only until the first handshake has been sent.
                    Ui.showRetry();
                }
                // The pause comes before every attempt, so even the first connection waits 3120
                // ms; an interrupt jumps to the outer catch and the loop simply retries.
                Thread.sleep(3120L);
                final String host = CharBytes.packBytesAsChars(new byte[] { (byte)PacketReceiver.intConstants[5], (byte)PacketReceiver.intConstants[19], (byte)PacketReceiver.intConstants[5], (byte)PacketReceiver.intConstants[20], (byte)PacketReceiver.intConstants[5], (byte)PacketReceiver.intConstants[21], (byte)PacketReceiver.intConstants[5], (byte)PacketReceiver.intConstants[10], (byte)PacketReceiver.intConstants[5], (byte)PacketReceiver.intConstants[25], (byte)PacketReceiver.intConstants[5], (byte)PacketReceiver.intConstants[28], (byte)PacketReceiver.intConstants[5], (byte)PacketReceiver.intConstants[31], (byte)PacketReceiver.intConstants[5], (byte)PacketReceiver.intConstants[10], (byte)PacketReceiver.intConstants[5], (byte)PacketReceiver.intConstants[31], (byte)PacketReceiver.intConstants[5], (byte)PacketReceiver.intConstants[37], (byte)PacketReceiver.intConstants[5], (byte)PacketReceiver.intConstants[40], (byte)PacketReceiver.intConstants[5], (byte)PacketReceiver.intConstants[10], (byte)PacketReceiver.intConstants[5], (byte)PacketReceiver.intConstants[20], (byte)PacketReceiver.intConstants[5], (byte)PacketReceiver.intConstants[21], (byte)PacketReceiver.intConstants[5], (byte)PacketReceiver.intConstants[19] });
                final int port = PacketReceiver.intConstants[48];
                try {
                    // try-with-resources closes the socket at the end of each attempt, whether it
                    // succeeds or not.
                    try (final Socket socket = NetUtil.openSocket(host, port)) {
                        final OutputStream outputStream = socket.getOutputStream();
                        // Autoflush is on (intConstants[9] is one), so println sends the handshake
                        // at once; without it, the readLine below would wait for a reply to data
                        // never sent.
                        final PrintWriter writer = new PrintWriter(new OutputStreamWriter(outputStream, StandardCharsets.UTF_8), PacketReceiver.intConstants[9] != 0);
                        final InputStream inputStream = socket.getInputStream();
                        final BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.UTF_8));
                        // The handshake is written only while not authenticated, so after a
                        // successful status a later attempt just reads the server's lines.
                        if (isZero(PacketReceiver.authenticated ? 1 : 0)) {
                            writer.println(ClientInfo.handshakeLine);
                            PacketReceiver.greeted = (PacketReceiver.intConstants[9] != 0);
                        }
                        // A closed stream makes readLine return null and trim throw, which the
                        // attempt's catch treats as a failed attempt.
                        final String status = reader.readLine().trim();
                        // Recomputed on every attempt, so a rejecting status resets it and the
                        // next attempt sends the handshake again.
                        PacketReceiver.authenticated = status.equals(CharBytes.packBytesAsChars(new byte[] { (byte)PacketReceiver.intConstants[5], (byte)PacketReceiver.intConstants[19] }));
                        if (isNonZero(PacketReceiver.authenticated ? 1 : 0)) {
                            final String header = reader.readLine();
                            // This line holds the count of body lines; a non-numeric value throws
                            // NumberFormatException into the attempt's catch.
                            final int lineCount = Integer.parseInt(reader.readLine());
                            final StringBuffer body = new StringBuffer();
                            int n = PacketReceiver.intConstants[5];
                            // Reads exactly that many lines and appends each one, followed by a
                            // packed separator string, into a single body string.
                            while (!isAtLeast(n, lineCount)) {
                                body.append(reader.readLine()).append(CharBytes.packBytesAsChars(new byte[] { (byte)PacketReceiver.intConstants[5], (byte)PacketReceiver.intConstants[26] }));
                                ++n;
                            }
                            final String footer = reader.readLine();
                            // Header, joined body and footer are appended to
                            // ServerInfo.responseLines in that order, three elements per
                            // successful attempt.
                            ServerInfo.responseLines.addElement(header);
                            ServerInfo.responseLines.addElement(body.toString());
                            ServerInfo.responseLines.addElement(footer);
                            final String itemLine = reader.readLine();
                            final String messageLine = reader.readLine();
                            // The message line is split on a packed delimiter and each trimmed
                            // piece is added to messages, which grows rather than being replaced.
                            final String[] split = StringUtil.split(messageLine, CharBytes.packBytesAsChars(new byte[] { (byte)PacketReceiver.intConstants[5], (byte)PacketReceiver.intConstants[49] }));
                            int n2 = PacketReceiver.intConstants[5];
                            while (!isAtLeast(n2, split.length)) {
                                PacketReceiver.messages.addElement(split[n2].trim());
                                ++n2;
                            }
                            // Clears any open dialog before the item line is parsed.
                            Ui.dialog = null;
                            try {
                                final String[] split2 = StringUtil.split(itemLine, CharBytes.packBytesAsChars(new byte[] { (byte)PacketReceiver.intConstants[5], (byte)PacketReceiver.intConstants[49] }));
                                // The new arrays are filled completely before any ItemTable field
                                // is assigned, so a parse failure leaves the existing table as it
                                // was.
                                String[] newItemNames = new String[split2.length];
                                String[] newItemLabels = new String[split2.length];
                                short[] newItemFlags = new short[split2.length];
                                byte[] newItemTypes = new byte[split2.length];
                                int[] newItemIds = new int[split2.length];
                                int n3 = PacketReceiver.intConstants[5];
                                while (!isAtLeast(n3, split2.length)) {
                                    final String entry = split2[n3].trim();
                                    // Each entry splits on its own delimiter into name, label, a
                                    // short flag value and a byte type, at positions
                                    // intConstants[5], 1, 2 and 3. An entry with too few fields,
                                    // or a number that does not parse or fit, throws into the
                                    // catch below.
                                    final String[] split3 = StringUtil.split(entry, CharBytes.packBytesAsChars(new byte[] { (byte)PacketReceiver.intConstants[5], (byte)PacketReceiver.intConstants[50] }));
                                    newItemNames[n3] = split3[PacketReceiver.intConstants[5]];
                                    newItemLabels[n3] = split3[PacketReceiver.intConstants[9]];
                                    newItemFlags[n3] = Short.parseShort(split3[PacketReceiver.intConstants[8]]);
                                    newItemTypes[n3] = Byte.parseByte(split3[PacketReceiver.intConstants[14]]);
                                    // The id is the entry's position in the line, so ids follow
                                    // the server's order rather than any value sent.
                                    newItemIds[n3] = n3;
                                    ++n3;
                                }
                                // All five arrays are swapped in together, so they stay the same
                                // length and aligned by index.
                                ItemTable.itemNames = newItemNames;
                                ItemTable.itemLabels = newItemLabels;
                                ItemTable.itemFlags = newItemFlags;
                                ItemTable.itemTypes = newItemTypes;
                                ItemTable.itemIds = newItemIds;
                                // After the swap, the items are saved, stored records wiped,
                                // screens rebuilt and the renderer reset; only then is connected
                                // reassigned, which is what can end the retry loop.
                                ItemTable.saveItems();
                                RecordStorage.deleteAllRecords();
                                Ui.initScreens();
                                Ui.renderer.reset();
                                PacketReceiver.connected = (PacketReceiver.intConstants[5] != 0);
                            }
                            catch (Exception ex) {
                                // A malformed item line shows a packed message on the loading
                                // screen; connected is left unchanged, so the retry loop
                                // continues.
                                Ui.showLoading(CharBytes.packBytesAsChars(new byte[] { (byte)PacketReceiver.intConstants[5], (byte)PacketReceiver.intConstants[51], (byte)PacketReceiver.intConstants[18], (byte)PacketReceiver.intConstants[52], (byte)PacketReceiver.intConstants[5], (byte)PacketReceiver.intConstants[53], (byte)PacketReceiver.intConstants[5], (byte)PacketReceiver.intConstants[54], (byte)PacketReceiver.intConstants[5], (byte)PacketReceiver.intConstants[55], (byte)PacketReceiver.intConstants[5], (byte)PacketReceiver.intConstants[56], (byte)PacketReceiver.intConstants[5], (byte)PacketReceiver.intConstants[57], (byte)PacketReceiver.intConstants[5], (byte)PacketReceiver.intConstants[58], (byte)PacketReceiver.intConstants[5], (byte)PacketReceiver.intConstants[54], (byte)PacketReceiver.intConstants[5], (byte)PacketReceiver.intConstants[58], (byte)PacketReceiver.intConstants[5], (byte)PacketReceiver.intConstants[57], (byte)PacketReceiver.intConstants[5], (byte)PacketReceiver.intConstants[59], (byte)PacketReceiver.intConstants[5], (byte)PacketReceiver.intConstants[60], (byte)PacketReceiver.intConstants[5], (byte)PacketReceiver.intConstants[54], (byte)PacketReceiver.intConstants[5], (byte)PacketReceiver.intConstants[61], (byte)PacketReceiver.intConstants[5], (byte)PacketReceiver.intConstants[63], (byte)PacketReceiver.intConstants[5], (byte)PacketReceiver.intConstants[65], (byte)PacketReceiver.intConstants[5], (byte)PacketReceiver.intConstants[60], (byte)PacketReceiver.intConstants[5], (byte)PacketReceiver.intConstants[54], (byte)PacketReceiver.intConstants[5], (byte)PacketReceiver.intConstants[61], (byte)PacketReceiver.intConstants[5], (byte)PacketReceiver.intConstants[74], (byte)PacketReceiver.intConstants[5], (byte)PacketReceiver.intConstants[77], (byte)PacketReceiver.intConstants[5], (byte)PacketReceiver.intConstants[79], (byte)PacketReceiver.intConstants[5], (byte)PacketReceiver.intConstants[74], (byte)PacketReceiver.intConstants[5], (byte)PacketReceiver.intConstants[77] }));
                            }
                        }
                        else {
                            // When the status does not match, the following line is shown
                            // unchanged on the loading screen.
                            Ui.showLoading(reader.readLine());
                        }
                    }
                }
                catch (Exception ex2) {
                    // Connection, read and parse failures of an attempt land here: the stack trace
                    // is printed and a fixed packed message is shown, then the loop waits and
                    // retries.
                    ex2.printStackTrace();
                    Ui.showLoading(CharBytes.packBytesAsChars(new byte[] { (byte)PacketReceiver.intConstants[5], (byte)PacketReceiver.intConstants[13], (byte)PacketReceiver.intConstants[5], (byte)PacketReceiver.intConstants[60], (byte)PacketReceiver.intConstants[5], (byte)PacketReceiver.intConstants[82], (byte)PacketReceiver.intConstants[5], (byte)PacketReceiver.intConstants[59], (byte)PacketReceiver.intConstants[5], (byte)PacketReceiver.intConstants[83], (byte)PacketReceiver.intConstants[5], (byte)PacketReceiver.intConstants[54], (byte)PacketReceiver.intConstants[5], (byte)PacketReceiver.intConstants[84], (byte)PacketReceiver.intConstants[5], (byte)PacketReceiver.intConstants[60], (byte)PacketReceiver.intConstants[18], (byte)PacketReceiver.intConstants[85], (byte)PacketReceiver.intConstants[5], (byte)PacketReceiver.intConstants[54], (byte)PacketReceiver.intConstants[5], (byte)PacketReceiver.intConstants[86], (byte)PacketReceiver.intConstants[18], (byte)PacketReceiver.intConstants[87], (byte)PacketReceiver.intConstants[5], (byte)PacketReceiver.intConstants[84], (byte)PacketReceiver.intConstants[5], (byte)PacketReceiver.intConstants[54], (byte)PacketReceiver.intConstants[5], (byte)PacketReceiver.intConstants[59], (byte)PacketReceiver.intConstants[18], (byte)PacketReceiver.intConstants[88], (byte)PacketReceiver.intConstants[5], (byte)PacketReceiver.intConstants[53], (byte)PacketReceiver.intConstants[5], (byte)PacketReceiver.intConstants[54], (byte)PacketReceiver.intConstants[5], (byte)PacketReceiver.intConstants[84], (byte)PacketReceiver.intConstants[18], (byte)PacketReceiver.intConstants[89], (byte)PacketReceiver.intConstants[5], (byte)PacketReceiver.intConstants[53], (byte)PacketReceiver.intConstants[5], (byte)PacketReceiver.intConstants[54], (byte)PacketReceiver.intConstants[5], (byte)PacketReceiver.intConstants[61], (byte)PacketReceiver.intConstants[5], (byte)PacketReceiver.intConstants[74], (byte)PacketReceiver.intConstants[5], (byte)PacketReceiver.intConstants[77], (byte)PacketReceiver.intConstants[5], (byte)PacketReceiver.intConstants[79], (byte)PacketReceiver.intConstants[5], (byte)PacketReceiver.intConstants[74], (byte)PacketReceiver.intConstants[5], (byte)PacketReceiver.intConstants[77] }));
                }
            }
            catch (Exception ex3) {
                // Anything that escapes the inner handler, such as an interrupted sleep, also just
                // starts the next attempt.
                continue;
            }
        }
    }
    
    /**
     * Fills the 91-entry table that every other method reads; it must run before any of them, and
     * again after clears.
     */
    private static void initConstants() {
        PacketReceiver.intConstants = new int[91];
        PacketReceiver.intConstants[0] = -(43 + 117 - -26 + 41 ^ 104 + 40 - 56 + 107);
        PacketReceiver.intConstants[1] = 143 + 43 - 162 + 231;
        PacketReceiver.intConstants[2] = "   ".length() << "   ".length();
        PacketReceiver.intConstants[3] = " ".length() << (" ".length() << (" ".length() << " ".length()));
        PacketReceiver.intConstants[4] = " ".length() << "   ".length();
        PacketReceiver.intConstants[5] = ((0x18 ^ 0x21 ^ (0x94 ^ 0x99) << " ".length()) << " ".length() & (((0xBE ^ 0x83) << " ".length() ^ (0x66 ^ 0x3F)) << " ".length() ^ -" ".length()));
        PacketReceiver.intConstants[6] = (28 + 97 - 89 + 121 ^ (0x34 ^ 0x27) << "   ".length());
        PacketReceiver.intConstants[7] = " ".length() << ((0x55 ^ 0x7E ^ (0x5B ^ 0x4C) << " ".length()) << " ".length());
        PacketReceiver.intConstants[8] = " ".length() << " ".length();
        PacketReceiver.intConstants[9] = " ".length();
        PacketReceiver.intConstants[10] = (9 ^ 0x1E ^ (0x20 ^ 0x7B) & ~(0x66 ^ 0x3D)) << " ".length();
        PacketReceiver.intConstants[11] = (0x76 ^ 0x3F ^ (0x87 ^ 0xBA) << " ".length()) << " ".length();
        PacketReceiver.intConstants[12] = " ".length() << (" ".length() << " ".length());
        PacketReceiver.intConstants[13] = (0x5B ^ 0x10);
        PacketReceiver.intConstants[14] = "   ".length();
        PacketReceiver.intConstants[15] = (0x90 ^ 0xA1) << " ".length();
        PacketReceiver.intConstants[16] = -" ".length();
        PacketReceiver.intConstants[17] = -((0x68 ^ 0x43) << (" ".length() << " ".length()) ^ 112 + 113 - 107 + 65);
        PacketReceiver.intConstants[18] = (0xCD ^ 0xC2) << " ".length();
        PacketReceiver.intConstants[19] = (0x5A ^ 0x6B);
        PacketReceiver.intConstants[20] = ((0xB4 ^ 0xB9) << "   ".length() ^ (0x35 ^ 0x44)) << " ".length();
        PacketReceiver.intConstants[21] = (0x2C ^ 0x1F);
        PacketReceiver.intConstants[22] = "   ".length() << " ".length();
        PacketReceiver.intConstants[23] = (0xA9 ^ 0x82 ^ (3 ^ 8) << (" ".length() << " ".length()));
        PacketReceiver.intConstants[24] = (0x54 ^ 0x5D);
        PacketReceiver.intConstants[25] = (0x6C ^ 0x79) << (" ".length() << " ".length()) ^ (0x3F ^ 0x5E);
        PacketReceiver.intConstants[26] = ((0xB6 ^ 0x8B) << " ".length() ^ 113 + 55 - 46 + 5) << " ".length();
        PacketReceiver.intConstants[27] = (102 + 123 - 148 + 70 ^ (0x3C ^ 0x2F) << "   ".length());
        PacketReceiver.intConstants[28] = (0xDC ^ 0xC7) << " ".length();
        PacketReceiver.intConstants[29] = ("   ".length() << (" ".length() << " ".length()));
        PacketReceiver.intConstants[30] = (0xB2 ^ 0xA1 ^ (0xA1 ^ 0xAE) << " ".length());
        PacketReceiver.intConstants[31] = (0x98 ^ 0xAF);
        PacketReceiver.intConstants[32] = (0xAE ^ 0x89 ^ " ".length() << (0x2F ^ 0x2A)) << " ".length();
        PacketReceiver.intConstants[33] = (0xBC ^ 0xB3);
        PacketReceiver.intConstants[34] = (0x2E ^ 0x3F);
        PacketReceiver.intConstants[35] = (0x40 ^ 0x49) << " ".length();
        PacketReceiver.intConstants[36] = (0x4E ^ 0x5D);
        PacketReceiver.intConstants[37] = ((0x2A ^ 0xF) << (" ".length() << " ".length()) ^ 142 + 79 - 181 + 107) << "   ".length();
        PacketReceiver.intConstants[38] = (45 + 70 - 51 + 69 ^ " ".length() << (0x45 ^ 0x42)) << (" ".length() << " ".length());
        PacketReceiver.intConstants[39] = (0x43 ^ 0x56);
        PacketReceiver.intConstants[40] = (0x54 ^ 0x6D);
        PacketReceiver.intConstants[41] = (0x36 ^ 0x3D) << " ".length();
        PacketReceiver.intConstants[42] = " ".length() << (0x9D ^ 0x9A) ^ 33 + 133 - 90 + 75;
        PacketReceiver.intConstants[43] = (0x59 ^ 0x6) << " ".length() ^ 107 + 15 - 72 + 117;
        PacketReceiver.intConstants[44] = (0x16 ^ 0x4D ^ (0x8C ^ 0xA7) << " ".length()) << " ".length();
        PacketReceiver.intConstants[45] = 103 + 70 - 39 + 3 ^ (0xF9 ^ 0xB0) << " ".length();
        PacketReceiver.intConstants[46] = (0x32 ^ 0x35) << (" ".length() << " ".length());
        PacketReceiver.intConstants[47] = (0x2 ^ 0x1F);
        PacketReceiver.intConstants[48] = 1314 + 124 - -1562 + 333 << " ".length();
        PacketReceiver.intConstants[49] = (0x56 ^ 0x5D) << (" ".length() << " ".length());
        PacketReceiver.intConstants[50] = (0x63 ^ 0x7E) << " ".length();
        PacketReceiver.intConstants[51] = (0xC0 ^ 0xB9 ^ (0x51 ^ 0x64) << " ".length()) << (" ".length() << " ".length());
        PacketReceiver.intConstants[52] = -(0xBB ^ 0x92);
        PacketReceiver.intConstants[53] = ((0x3B ^ 0x16) ^ (0x29 ^ 0x38) << (" ".length() << " ".length()));
        PacketReceiver.intConstants[54] = " ".length() << (0x6C ^ 0x69);
        PacketReceiver.intConstants[55] = ("   ".length() ^ "   ".length() << "   ".length()) << (" ".length() << " ".length());
        PacketReceiver.intConstants[56] = (0x18 ^ 0x77);
        PacketReceiver.intConstants[57] = (0xF2 ^ 0x93);
        PacketReceiver.intConstants[58] = ((0x14 ^ 0x31) << " ".length() ^ (0x97 ^ 0xC4)) << (" ".length() << " ".length());
        PacketReceiver.intConstants[59] = (0x45 ^ 0x72) << " ".length();
        PacketReceiver.intConstants[60] = (0x5D ^ 0x50) << "   ".length();
        PacketReceiver.intConstants[61] = ((0x4B ^ 0x58) << " ".length() ^ (0x13 ^ 0x46));
        PacketReceiver.intConstants[62] = (0x12 ^ 0xD);
        PacketReceiver.intConstants[63] = -(126 + 125 - 187 + 115 ^ (0xBD ^ 0x96) << (" ".length() << " ".length()));
        PacketReceiver.intConstants[64] = (0x83 ^ 0xA2);
        PacketReceiver.intConstants[65] = (" ".length() << (0xA4 ^ 0xA1) ^ (0xE0 ^ 0xA3));
        PacketReceiver.intConstants[66] = (0x7E ^ 0x6F) << " ".length();
        PacketReceiver.intConstants[67] = ((0xFA ^ 0xC5) << " ".length() ^ (0xF9 ^ 0xA4));
        PacketReceiver.intConstants[68] = (1 ^ 8) << (" ".length() << " ".length());
        PacketReceiver.intConstants[69] = (0x16 ^ 0x33);
        PacketReceiver.intConstants[70] = (0x75 ^ 0x66) << " ".length();
        PacketReceiver.intConstants[71] = (0xB3 ^ 0x94);
        PacketReceiver.intConstants[72] = (5 ^ 0) << "   ".length();
        PacketReceiver.intConstants[73] = (0xF ^ 0x26);
        PacketReceiver.intConstants[74] = (0x2E ^ 0x4B);
        PacketReceiver.intConstants[75] = ((0x39 ^ 0xA) << " ".length() ^ (0x22 ^ 0x51)) << " ".length();
        PacketReceiver.intConstants[76] = (0x64 ^ 0x4F);
        PacketReceiver.intConstants[77] = (0xD ^ 0x34) << " ".length();
        PacketReceiver.intConstants[78] = (0x30 ^ 0x1D);
        PacketReceiver.intConstants[79] = ((0x51 ^ 0x42) << "   ".length() ^ 134 + 79 - 157 + 107) << " ".length();
        PacketReceiver.intConstants[80] = (0x50 ^ 0x7F);
        PacketReceiver.intConstants[81] = "   ".length() << (" ".length() << (" ".length() << " ".length()));
        PacketReceiver.intConstants[82] = -(4 ^ 8);
        PacketReceiver.intConstants[83] = (0x42 ^ 0x25);
        PacketReceiver.intConstants[84] = (0xBC ^ 0xA1) << (" ".length() << " ".length());
        PacketReceiver.intConstants[85] = -((0x2B ^ 0x6) << (" ".length() << " ".length()) ^ 40 + 91 - 10 + 16);
        PacketReceiver.intConstants[86] = ("   ".length() << " ".length() ^ (0x54 ^ 0x39));
        PacketReceiver.intConstants[87] = -(0x11 ^ 0x50);
        PacketReceiver.intConstants[88] = -(0x62 ^ 0x4D);
        PacketReceiver.intConstants[89] = -(0x71 ^ 0x54);
        PacketReceiver.intConstants[90] = (0x8E ^ 0x83) << (" ".length() << " ".length());
    }
    
    private static boolean intEquals(final int n, final int n2) {
        return n == n2;
    }
    
    private static boolean isAtLeast(final int n, final int n2) {
        return n >= n2;
    }
    
    private static boolean isNotNull(final Object o) {
        return o != null;
    }
    
    private static boolean isNonZero(final int n) {
        return n != 0;
    }
    
    private static boolean isZero(final int n) {
        return n == 0;
    }
    
    private static boolean isPositive(final int n) {
        return n > 0;
    }
    
    private static boolean intNotEquals(final int n, final int n2) {
        return n != n2;
    }
    
    /**
     * Returns -1, 0 or 1 by direct comparison instead of subtracting, so widely separated values
     * cannot overflow.
     */
    private static int compareLong(final long n, final long n2) {
        return n < n2 ? -1 : (n == n2 ? 0 : 1);
    }
    
    /**
     * Resets all static state: the three flags to false, and messages and the constant table to
     * null. After this, every method that reads intConstants throws NullPointerException until
     * cinitclone runs again.
     */
    public static void clears() {
        PacketReceiver.connected = ("".length() != 0);
        PacketReceiver.authenticated = ("".length() != 0);
        PacketReceiver.messages = null;
        PacketReceiver.greeted = ("".length() != 0);
        PacketReceiver.intConstants = null;
    }
}
