/*
 * Holds the client's single network session: a shared instance, created when the class loads,
 * keeps the socket streams, worker threads, session flags and an optional repeating XOR key.
 * writeMessage frames each message as a type byte, a two-byte length and the payload, and runs
 * every byte through the key when encryption is on. Separate read and write key cursors keep each
 * direction in step with the key on its own. Package-level static helpers let other classes
 * install the output stream and pending list and reach the handler, and these must run before
 * writes or close(). connectLoop is a separate static polling loop that speaks a line-based
 * protocol to a fixed host and, on success, loads bulletin items, messages and the entry table.
 */
package client;

import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

import javax.microedition.io.SocketConnection;

public final class Network
{
    /**
     * Computed from the constant table while the instance is built, which is why cinitclone fills
     * the table before calling the constructor.
     */
    public boolean ready = constants[0] != 0;

    /**
     * Assigned only through setOut. writeMessage uses it without a null check, so writing before
     * setOut throws a NullPointerException that the IOException handler does not catch.
     */
    private DataOutputStream out;
    public DataInputStream input;
    public NetworkListener listener;
    public SocketConnection connection;
    public boolean connected;
    public boolean loggedIn;
    /**
     * Built with a reference back to this instance. enqueue adds messages to a list reached
     * through this handler, not to the pending field below.
     */
    private final NetworkHandler handler = new NetworkHandler(this);
    public Thread mainThread;
    public Thread pingThread;
    public Thread readThread;
    public Thread writeThread;
    /**
     * Running total of framed bytes. Each message adds its payload length plus the fixed overhead
     * constants[8], and an empty message adds only the overhead.
     */
    public int bytesWritten;
    public int sequence;
    /**
     * When true, the type byte, the payload and, for every channel type except constants[41], the
     * two length bytes pass through encrypt. Each of these bytes uses up one key byte.
     */
    boolean encrypted;
    /**
     * Must be non-null whenever encrypted is true, because encrypt and encryptFor index it
     * directly. close() sets it back to null.
     */
    public byte[] key = null;
    /**
     * Independent cursors into key for incoming and outgoing bytes, so each direction moves
     * through the key in its own order. close() resets both, so a new session starts again at the
     * key's beginning.
     */
    private byte readKeyPos;
    private byte writeKeyPos;
    long timestamp;
    public String text = "";
    public static boolean debug;
    /**
     * Only assigned through setPending. close() clears it outside its try block, so setPending
     * must have run before close or shutdown is called.
     */
    private ElementList pending;
    public static boolean started;
    public static boolean handshakeDone;
    /**
     * Shared list of server-supplied strings. connectLoop only appends to it, and clears() sets it
     * to null.
     */
    public static ElementList messages;
    public static boolean needsRefresh;
    protected static Network instance;
    /**
     * Filled once by initConstants and indexed everywhere in this class, including instance field
     * initialisers. Every method that reads it throws NullPointerException after clears() until
     * cinitclone runs again.
     */
    private static int[] constants;
    
    static {
        // Runs before cinitclone, so the registration is in place before the shared instance
        // exists.
        Static.regClass(114);
        cinitclone();
    }
    
    public static void cinitclone() {
        // Must come first: the field initialiser for ready reads constants[0] while the new
        // instance is built. Swapping these two lines would fail class initialisation with a
        // NullPointerException.
        initConstants();
        instance = new Network();
        // clears() nulls instance and messages, so calling this method again is how both are
        // restored.
        messages = new ElementList();
    }

    public static Network getInstance() {
        // Returns null after clears() until cinitclone runs again.
        return instance;
    }
    
    public final boolean isConnected() {
        return this.connected;
    }
    
    public final void setListener(final NetworkListener listener) {
        this.listener = listener;
    }
    
    /**
     * Logs the target, then, unless a session is already connected or logged in, resets the
     * session state and prepares a ConnectTask for the given address on mainThread.
     */
    public final void connect(final String address) {
        final byte[] prefix = new byte[constants[1]];
        prefix[constants[0]] = (byte) constants[0];
        prefix[constants[2]] = (byte) constants[3];
        prefix[constants[4]] = (byte) constants[0];
        prefix[constants[5]] = (byte) constants[6];
        prefix[constants[7]] = (byte) constants[0];
        prefix[constants[8]] = (byte) constants[9];
        prefix[constants[10]] = (byte) constants[0];
        prefix[constants[11]] = (byte) constants[9];
        prefix[constants[12]] = (byte) constants[0];
        prefix[constants[13]] = (byte) constants[14];
        prefix[constants[15]] = (byte) constants[0];
        prefix[constants[16]] = (byte) constants[3];
        prefix[constants[17]] = (byte) constants[0];
        prefix[constants[18]] = (byte) constants[19];
        prefix[constants[20]] = (byte) constants[0];
        prefix[constants[21]] = (byte) constants[22];
        prefix[constants[23]] = (byte) constants[0];
        prefix[constants[24]] = (byte) constants[19];
        prefix[constants[25]] = (byte) constants[0];
        prefix[constants[26]] = (byte) constants[6];
        prefix[constants[27]] = (byte) constants[0];
        prefix[constants[28]] = (byte) constants[22];
        // The log line is prefix text, then the address, a separator and EntryTable.clientInfo. It
        // is printed before the connected check, so every call logs, even one that returns early.
        final StringBuilder builder = new StringBuilder(TextCodec.decode(prefix)).append(address);
        final byte[] separator = new byte[constants[4]];
        separator[constants[0]] = (byte) constants[0];
        separator[constants[2]] = (byte) constants[29];
        System.out.println(String.valueOf(builder.append(TextCodec.decode(separator)).append(EntryTable.clientInfo)));
        // Guard against a second connect: either flag alone is enough to ignore the call.
        if (this.connected || this.loggedIn) {
            return;
        }
        // Puts encrypted back to the value close() also gives it, so a new connection starts
        // unencrypted in the same way a closed one ends.
        this.encrypted = (constants[0] != 0);
        this.connection = null;
        // The thread is only constructed here, and this method never calls start on it. Any
        // earlier mainThread reference is overwritten without being interrupted.
        this.mainThread = new Thread(new ConnectTask(this, address));
        Worker.startWorker();
    }
    
    /**
     * Only queues the message and writes nothing. The bytes go out when other code later takes it
     * from the handler's list.
     */
    public final void enqueue(final Message message) {
        this.handler.hub.pending.addElement(message);
    }
    
    /**
     * Synchronized on the instance so that two writers cannot interleave the bytes of their frames
     * or race on writeKeyPos.
     */
    private synchronized void writeMessage(final Message message) {
        // Fetched outside the try, so an exception thrown by toBytes reaches the caller instead of
        // being printed.
        final byte[] payload = message.toBytes();
        try {
            if (this.encrypted) {
                // writeByte writes only the low eight bits of the value, so the short holding the
                // encrypted type loses nothing.
                final short encodedType = encrypt(message.channelType);
                this.out.writeByte(encodedType);
            }
            else {
                this.out.writeByte(message.channelType);
            }
            final byte[] label = new byte[constants[30]];
            label[constants[0]] = (byte) constants[0];
            label[constants[2]] = (byte) constants[3];
            label[constants[4]] = (byte) constants[0];
            label[constants[5]] = (byte) constants[31];
            label[constants[7]] = (byte) constants[0];
            label[constants[8]] = (byte) constants[32];
            label[constants[10]] = (byte) constants[0];
            label[constants[11]] = (byte) constants[22];
            label[constants[12]] = (byte) constants[0];
            label[constants[13]] = (byte) constants[33];
            label[constants[15]] = (byte) constants[0];
            label[constants[16]] = (byte) constants[14];
            label[constants[17]] = (byte) constants[0];
            label[constants[18]] = (byte) constants[9];
            label[constants[20]] = (byte) constants[0];
            label[constants[21]] = (byte) constants[32];
            label[constants[23]] = (byte) constants[0];
            label[constants[24]] = (byte) constants[22];
            label[constants[25]] = (byte) constants[0];
            label[constants[26]] = (byte) constants[34];
            label[constants[27]] = (byte) constants[0];
            label[constants[28]] = (byte) constants[34];
            label[constants[1]] = (byte) constants[0];
            label[constants[35]] = (byte) constants[34];
            label[constants[36]] = (byte) constants[0];
            label[constants[37]] = (byte) constants[38];
            label[constants[39]] = (byte) constants[0];
            label[constants[40]] = (byte) constants[22];
            // Trace text is built but never used
            StringBuffer trace = new StringBuffer(TextCodec.decode(label));
            trace.append(message.channelType);
            trace.toString();
            if (payload != null) {
                int length = payload.length;
                // Messages of type constants[41] always get a plain writeShort length, even on an
                // encrypted stream. Every other type writes its length encrypted when encryption
                // is on.
                if (message.channelType != constants[41] && this.encrypted) {
                    // The length is split into two bytes, the shifted part first. Each byte is
                    // encrypted on its own, so the length uses two key bytes.
                    final byte encrypt = encrypt((byte)(length >> constants[12]));
                    this.out.writeByte(encrypt);
                    final byte encrypt2 = encrypt((byte)length);
                    this.out.writeByte(encrypt2);
                }
                else {
                    // DataOutputStream.writeShort writes the high byte first.
                    this.out.writeShort(length);
                }
                if (this.encrypted) {
                    // Encrypts the array returned by toBytes in place, so that array holds the
                    // XORed bytes after this call.
                    for (int i = constants[0]; i < payload.length; ++i) {
                        payload[i] = encrypt(payload[i]);
                    }
                }
                this.out.write(payload);
                // Counted only after the write returns, so a frame that fails partway is left out
                // of the total.
                this.bytesWritten += constants[8] + payload.length;
            }
            else {
                // An empty message still sends a zero-style length, always unencrypted. No key
                // bytes are used for it, even when encrypted is true.
                this.out.writeShort(constants[0]);
                this.bytesWritten += constants[8];
            }
            // Flushes per message, so each frame is sent before the lock is released.
            this.out.flush();
        }
        catch (IOException ex) {
            // The failure is printed and swallowed, and the caller gets no signal. Key bytes
            // already used for the part written stay used, since writeKeyPos is not rolled back.
            ex.printStackTrace();
        }
    }
    
    // XORs the byte with the next byte of the key, wrapping around at the key's end
    private byte encrypt(final byte value) {
        // Both the key byte and the input are masked with constants[42] before the XOR. Worked
        // wrap: with a four-byte key and writeKeyPos at 3, key[3] is used, the position becomes 4,
        // and 4 % 4 puts it back to 0.
        final byte keyByte = (byte)(this.key[this.writeKeyPos++] & constants[42]);
        if (this.writeKeyPos >= this.key.length) {
            this.writeKeyPos %= this.key.length;
        }
        return (byte)(value & constants[42] ^ keyByte);
    }
    
    public final void shutdown() {
        // Stops Util.instance before tearing down the connection. closeConnection skips that first
        // step.
        Util.instance.stop();
        this.close();
    }
    
    private void close() {
        // Clears the key and rewinds both cursors together, so a later key starts from index 0 in
        // both directions.
        this.key = null;
        this.writeKeyPos = (this.readKeyPos = (byte)constants[0]);
        this.encrypted = (constants[0] != 0);
        this.connected = (constants[0] != 0);
        this.loggedIn = (constants[0] != 0);
        // Runs outside the try, so a null pending list throws here, before any stream or thread is
        // touched.
        this.pending.removeAllElements();
        try {
            // The connection is closed before its streams. Each reference is set to null right
            // after closing, so a repeated close skips it.
            if (this.connection != null) {
                this.connection.close();
                this.connection = null;
            }
            if (this.out != null) {
                this.out.close();
                this.out = null;
            }
            if (this.input != null) {
                this.input.close();
                this.input = null;
            }
            if (this.readThread != null) {
                // interrupt is sent only to live threads, but every thread reference is cleared
                // either way. Stale threads are therefore never interrupted twice.
                if (this.readThread.isAlive()) {
                    this.readThread.interrupt();
                }
                this.readThread = null;
            }
            if (this.writeThread != null) {
                if (this.writeThread.isAlive()) {
                    this.writeThread.interrupt();
                }
                this.writeThread = null;
            }
            if (this.mainThread != null) {
                if (this.mainThread.isAlive()) {
                    this.mainThread.interrupt();
                }
                this.mainThread = null;
            }
            if (this.pingThread != null) {
                if (this.pingThread.isAlive()) {
                    this.pingThread.interrupt();
                }
                this.pingThread = null;
            }
            // Only asks the runtime for a collection once the references are dropped. Nothing
            // waits for it.
            System.gc();
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
    }
    
    // Polls the server until its data has been received and applied
    public static void connectLoop() {
        // Loops while started is true. Each pass opens a new socket, and only a full successful
        // load or another change to started stops the retries.
        while (started) {
            try {
                if (!needsRefresh) {
                    // The title dialog is shown on every pass until a handshake has been sent,
                    // since that is what sets needsRefresh.
                    MainCanvas.showTitleDialog();
                }
                // Waits about 3.1 seconds before every attempt, including the first. An interrupt
                // here is caught by the outermost handler, and the loop goes on.
                Thread.sleep(3120L);
                final byte[] hostBytes = new byte[constants[43]];
                hostBytes[constants[0]] = (byte) constants[0];
                hostBytes[constants[2]] = (byte) constants[44];
                hostBytes[constants[4]] = (byte) constants[0];
                hostBytes[constants[5]] = (byte) constants[45];
                hostBytes[constants[7]] = (byte) constants[0];
                hostBytes[constants[8]] = (byte) constants[46];
                hostBytes[constants[10]] = (byte) constants[0];
                hostBytes[constants[11]] = (byte) constants[47];
                hostBytes[constants[12]] = (byte) constants[0];
                hostBytes[constants[13]] = (byte) constants[48];
                hostBytes[constants[15]] = (byte) constants[0];
                hostBytes[constants[16]] = (byte) constants[49];
                hostBytes[constants[17]] = (byte) constants[0];
                hostBytes[constants[18]] = (byte) constants[50];
                hostBytes[constants[20]] = (byte) constants[0];
                hostBytes[constants[21]] = (byte) constants[47];
                hostBytes[constants[23]] = (byte) constants[0];
                hostBytes[constants[24]] = (byte) constants[50];
                hostBytes[constants[25]] = (byte) constants[0];
                hostBytes[constants[26]] = (byte) constants[51];
                hostBytes[constants[27]] = (byte) constants[0];
                hostBytes[constants[28]] = (byte) constants[52];
                hostBytes[constants[1]] = (byte) constants[0];
                hostBytes[constants[35]] = (byte) constants[47];
                hostBytes[constants[36]] = (byte) constants[0];
                hostBytes[constants[37]] = (byte) constants[45];
                hostBytes[constants[39]] = (byte) constants[0];
                hostBytes[constants[40]] = (byte) constants[46];
                hostBytes[constants[30]] = (byte) constants[0];
                hostBytes[constants[53]] = (byte) constants[44];
                // The host name is rebuilt from the constant table on every pass, not stored.
                final String host = TextCodec.decode(hostBytes);
                final int port = constants[54];
                try {
                    // Try-with-resources closes the socket at the end of each pass, so every retry
                    // opens a fresh connection.
                    try (final Socket socket = Sockets.open(host, port)) {
                        final OutputStream outputStream = socket.getOutputStream();
                        final PrintWriter printWriter = new PrintWriter(new OutputStreamWriter(outputStream, StandardCharsets.UTF_8), constants[2] != 0);
                        final InputStream inputStream = socket.getInputStream();
                        final BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.UTF_8));
                        // The handshake line is sent only until a reply has matched once.
                        // needsRefresh also stays set from then on, which stops the title dialog
                        // from reappearing.
                        if (!handshakeDone) {
                            printWriter.println(Session.handshakeLine);
                            needsRefresh = (constants[2] != 0);
                        }
                        // If the server closes the stream, readLine returns null and trim throws.
                        // That is handled by the connect-error branch below.
                        final String reply = bufferedReader.readLine().trim();
                        final byte[] okBytes = new byte[constants[4]];
                        okBytes[constants[0]] = (byte) constants[0];
                        okBytes[constants[2]] = (byte) constants[44];
                        // The comparison result is stored in handshakeDone. A later mismatch sets
                        // it back to false, so the next pass sends the handshake line again.
                        if (handshakeDone = reply.equals(TextCodec.decode(okBytes))) {
                            // Expected reply layout after the match: one line, a count line, that
                            // many body lines, one more line, then the entry list line and the
                            // message list line.
                            final String line = bufferedReader.readLine();
                            final String countLine = bufferedReader.readLine();
                            // A non-numeric count line throws NumberFormatException, which reaches
                            // the connect-error branch and not the parse-error branch.
                            final int count = Integer.parseInt(countLine);
                            final StringBuffer sb = new StringBuffer();
                            // Each body line is followed by the decoded separator, so the joined
                            // text also ends with one. A count of zero or less leaves it empty.
                            for (int i = constants[0]; i < count; ++i) {
                                final byte[] newline = new byte[constants[4]];
                                newline[constants[0]] = (byte) constants[0];
                                newline[constants[2]] = (byte) constants[15];
                                sb.append(bufferedReader.readLine()).append(TextCodec.decode(newline));
                            }
                            final String line3 = bufferedReader.readLine();
                            // The three bulletin items are added before the entry table is parsed.
                            // If parsing fails and the loop retries, the same items are appended
                            // again.
                            Bulletin.items.addElement(line);
                            Bulletin.items.addElement(sb.toString());
                            Bulletin.items.addElement(line3);
                            final String line4 = bufferedReader.readLine();
                            final String line5 = bufferedReader.readLine();
                            final byte[] listSeparator = new byte[constants[4]];
                            listSeparator[constants[0]] = (byte) constants[0];
                            listSeparator[constants[2]] = (byte) constants[55];
                            // Message strings are appended, never replaced. Each successful read
                            // adds another trimmed copy of every item in the list.
                            final String[] split = Util.split(line5, TextCodec.decode(listSeparator));
                            for (int j = constants[0]; j < split.length; ++j) {
                                messages.addElement(split[j].trim());
                            }
                            // Clears the dialog before the entry table is parsed. Success and
                            // parse failure both leave it null, until showWait runs in the failure
                            // case.
                            MainCanvas.dialog = null;
                            try {
                                final byte[] entrySeparator = new byte[constants[4]];
                                entrySeparator[constants[0]] = (byte) constants[0];
                                entrySeparator[constants[2]] = (byte) constants[55];
                                final String[] split2 = Util.split(line4, TextCodec.decode(entrySeparator));
                                // Everything is parsed into new arrays first, so a bad entry
                                // leaves the current EntryTable arrays untouched.
                                String[] newLabels = new String[split2.length];
                                String[] newDetails = new String[split2.length];
                                short[] newCodes = new short[split2.length];
                                byte[] newKinds = new byte[split2.length];
                                int[] newIndices = new int[split2.length];
                                for (int k = constants[0]; k < split2.length; ++k) {
                                    final String entry = split2[k].trim();
                                    final byte[] fieldSeparator = new byte[constants[4]];
                                    fieldSeparator[constants[0]] = (byte) constants[0];
                                    fieldSeparator[constants[2]] = (byte) constants[29];
                                    // Each entry needs at least four fields: label, detail, a
                                    // short code and a byte kind. Fewer fields, or a value outside
                                    // short or byte range, throw and are reported as a parse
                                    // error.
                                    final String[] split3 = Util.split(entry, TextCodec.decode(fieldSeparator));
                                    newLabels[k] = split3[constants[0]];
                                    newDetails[k] = split3[constants[2]];
                                    newCodes[k] = Short.parseShort(split3[constants[4]]);
                                    newKinds[k] = Byte.parseByte(split3[constants[5]]);
                                    // indices starts as the identity order, for example 0, 1, 2
                                    // for three entries.
                                    newIndices[k] = k;
                                }
                                // The five arrays are replaced together, and only after every
                                // entry has parsed, so they always have matching lengths.
                                EntryTable.labels = newLabels;
                                EntryTable.details = newDetails;
                                EntryTable.codes = newCodes;
                                EntryTable.kinds = newKinds;
                                EntryTable.indices = newIndices;
                                // The table is updated first, then stores are removed, the layout
                                // is rebuilt and the transition is started.
                                EntryTable.update();
                                StoreManager.removeAllStores();
                                MainCanvas.initLayout();
                                MainCanvas.screenTransition.start();
                                // started is reassigned and continue goes straight back to the
                                // while test, which skips the error handlers.
                                started = (constants[0] != 0);
                                continue;
                            }
                            catch (Exception ex) {
                                final byte[] parseError = new byte[constants[45]];
                                parseError[constants[0]] = (byte) constants[0];
                                parseError[constants[2]] = (byte) constants[56];
                                parseError[constants[4]] = (byte) constants[43];
                                parseError[constants[5]] = (byte) constants[57];
                                parseError[constants[7]] = (byte) constants[0];
                                parseError[constants[8]] = (byte) constants[58];
                                parseError[constants[10]] = (byte) constants[0];
                                parseError[constants[11]] = (byte) constants[22];
                                parseError[constants[12]] = (byte) constants[0];
                                parseError[constants[13]] = (byte) constants[59];
                                parseError[constants[15]] = (byte) constants[0];
                                parseError[constants[16]] = (byte) constants[6];
                                parseError[constants[17]] = (byte) constants[0];
                                parseError[constants[18]] = (byte) constants[60];
                                parseError[constants[20]] = (byte) constants[0];
                                parseError[constants[21]] = (byte) constants[32];
                                parseError[constants[23]] = (byte) constants[0];
                                parseError[constants[24]] = (byte) constants[22];
                                parseError[constants[25]] = (byte) constants[0];
                                parseError[constants[26]] = (byte) constants[32];
                                parseError[constants[27]] = (byte) constants[0];
                                parseError[constants[28]] = (byte) constants[60];
                                parseError[constants[1]] = (byte) constants[0];
                                parseError[constants[35]] = (byte) constants[9];
                                parseError[constants[36]] = (byte) constants[0];
                                parseError[constants[37]] = (byte) constants[61];
                                parseError[constants[39]] = (byte) constants[0];
                                parseError[constants[40]] = (byte) constants[22];
                                parseError[constants[30]] = (byte) constants[0];
                                parseError[constants[53]] = (byte) constants[33];
                                parseError[constants[43]] = (byte) constants[0];
                                parseError[constants[62]] = (byte) constants[41];
                                parseError[constants[22]] = (byte) constants[0];
                                parseError[constants[63]] = (byte) constants[3];
                                parseError[constants[64]] = (byte) constants[0];
                                parseError[constants[65]] = (byte) constants[61];
                                parseError[constants[66]] = (byte) constants[0];
                                parseError[constants[67]] = (byte) constants[22];
                                parseError[constants[68]] = (byte) constants[0];
                                parseError[constants[69]] = (byte) constants[33];
                                parseError[constants[70]] = (byte) constants[0];
                                parseError[constants[71]] = (byte) constants[14];
                                parseError[constants[72]] = (byte) constants[0];
                                parseError[constants[73]] = (byte) constants[74];
                                parseError[constants[55]] = (byte) constants[0];
                                parseError[constants[34]] = (byte) constants[75];
                                parseError[constants[47]] = (byte) constants[0];
                                parseError[constants[76]] = (byte) constants[14];
                                parseError[constants[77]] = (byte) constants[0];
                                parseError[constants[44]] = (byte) constants[74];
                                MainCanvas.showWait(TextCodec.decode(parseError));
                                continue;
                            }
                        }
                        else {
                            // When the reply does not match, the next line the server sends is
                            // shown as the wait text. A missing line gives null.
                            MainCanvas.showWait(bufferedReader.readLine());
                        }
                    }
                }
                catch (Exception ex2) {
                    ex2.printStackTrace();
                    final byte[] connectError = new byte[constants[51]];
                    connectError[constants[0]] = (byte) constants[0];
                    connectError[constants[2]] = (byte) constants[78];
                    connectError[constants[4]] = (byte) constants[0];
                    connectError[constants[5]] = (byte) constants[61];
                    connectError[constants[7]] = (byte) constants[0];
                    connectError[constants[8]] = (byte) constants[79];
                    connectError[constants[10]] = (byte) constants[0];
                    connectError[constants[11]] = (byte) constants[9];
                    connectError[constants[12]] = (byte) constants[0];
                    connectError[constants[13]] = (byte) constants[80];
                    connectError[constants[15]] = (byte) constants[0];
                    connectError[constants[16]] = (byte) constants[22];
                    connectError[constants[17]] = (byte) constants[0];
                    connectError[constants[18]] = (byte) constants[19];
                    connectError[constants[20]] = (byte) constants[0];
                    connectError[constants[21]] = (byte) constants[61];
                    connectError[constants[23]] = (byte) constants[43];
                    connectError[constants[24]] = (byte) constants[81];
                    connectError[constants[25]] = (byte) constants[0];
                    connectError[constants[26]] = (byte) constants[22];
                    connectError[constants[27]] = (byte) constants[0];
                    connectError[constants[28]] = (byte) constants[82];
                    connectError[constants[1]] = (byte) constants[43];
                    connectError[constants[35]] = (byte) constants[83];
                    connectError[constants[36]] = (byte) constants[0];
                    connectError[constants[37]] = (byte) constants[19];
                    connectError[constants[39]] = (byte) constants[0];
                    connectError[constants[40]] = (byte) constants[22];
                    connectError[constants[30]] = (byte) constants[0];
                    connectError[constants[53]] = (byte) constants[9];
                    connectError[constants[43]] = (byte) constants[43];
                    connectError[constants[62]] = (byte) constants[84];
                    connectError[constants[22]] = (byte) constants[0];
                    connectError[constants[63]] = (byte) constants[58];
                    connectError[constants[64]] = (byte) constants[0];
                    connectError[constants[65]] = (byte) constants[22];
                    connectError[constants[66]] = (byte) constants[0];
                    connectError[constants[67]] = (byte) constants[19];
                    connectError[constants[68]] = (byte) constants[43];
                    connectError[constants[69]] = (byte) constants[85];
                    connectError[constants[70]] = (byte) constants[0];
                    connectError[constants[71]] = (byte) constants[58];
                    connectError[constants[72]] = (byte) constants[0];
                    connectError[constants[73]] = (byte) constants[22];
                    connectError[constants[55]] = (byte) constants[0];
                    connectError[constants[34]] = (byte) constants[33];
                    connectError[constants[47]] = (byte) constants[0];
                    connectError[constants[76]] = (byte) constants[14];
                    connectError[constants[77]] = (byte) constants[0];
                    connectError[constants[44]] = (byte) constants[74];
                    connectError[constants[45]] = (byte) constants[0];
                    connectError[constants[46]] = (byte) constants[75];
                    connectError[constants[86]] = (byte) constants[0];
                    connectError[constants[48]] = (byte) constants[14];
                    connectError[constants[49]] = (byte) constants[0];
                    connectError[constants[50]] = (byte) constants[74];
                    MainCanvas.showWait(TextCodec.decode(connectError));
                }
            }
            catch (Exception ex) {
                // Any other failure just starts the next attempt
            }
        }
    }
    
    // Fills the table of numeric literals used throughout this class
    private static void initConstants() {
        (constants = new int[87])[0] = (0x1e ^ 0x4d) & ~(0xd5 ^ 0x86);
        // Every entry comes only from literal arithmetic and string lengths, so the table is the
        // same on every run. Many indices are shared by several byte arrays above, so changing one
        // value changes all of them.
        constants[1] = ((0x3e ^ 0x69) << " ".length() ^ 64 + 15 - -21 + 65) << " ".length();
        constants[2] = " ".length();
        constants[3] = 0x1b ^ 0x76 ^ (0x8b ^ 0x8c) << " ".length();
        constants[4] = " ".length() << " ".length();
        constants[5] = "   ".length();
        constants[6] = 0x2A ^ 0x45;
        constants[7] = " ".length() << (" ".length() << " ".length());
        constants[8] = 0xbb ^ 0xbe ^ (0x5b ^ 0x72) & ~(0x15 ^ 0x3c);
        constants[9] = (0xB5 ^ 0x82) << " ".length();
        constants[10] = "   ".length() << " ".length();
        constants[11] = 0x94 ^ 0x93;
        constants[12] = " ".length() << "   ".length();
        constants[13] = "   ".length() << (" ".length() << (" ".length() << " ".length())) ^ (0x81 ^ 0xB8);
        constants[14] = 50 + 24 - -55 + 86 ^ (0x10 ^ 0x49) << " ".length();
        constants[15] = ((0x38 ^ 0x2D) << " ".length() ^ (0xAA ^ 0x85)) << " ".length();
        constants[16] = 0xA2 ^ 0xA9;
        constants[17] = "   ".length() << (" ".length() << " ".length());
        constants[18] = 0x91 ^ 0x9C;
        constants[19] = (0x54 ^ 0x71 ^ (0x7c ^ 0x7b) << "   ".length()) << (" ".length() << " ".length());
        constants[20] = (109 + 115 - 99 + 68 ^ (0xA2 ^ 0xC1) << " ".length()) << " ".length();
        constants[21] = 0xA9 ^ 0xA6;
        constants[22] = " ".length() << (0x5B ^ 0x5E);
        constants[23] = " ".length() << (" ".length() << (" ".length() << " ".length()));
        constants[24] = 0xA4 ^ 0xB5;
        constants[25] = (0x2E ^ 0x27) << " ".length();
        constants[26] = "   ".length() << "   ".length() ^ (0x8C ^ 0x87);
        constants[27] = (17 + 172 - 150 + 140 ^ (0x2B ^ 0x70) << " ".length()) << (" ".length() << " ".length());
        constants[28] = 119 + 28 - 96 + 84 ^ (0x5C ^ 0x15) << " ".length();
        constants[29] = (0xD9 ^ 0xC4) << " ".length();
        constants[30] = (0xC4 ^ 0xC3) << (" ".length() << " ".length());
        constants[31] = 67 + 57 - -41 + 28 ^ (0x93 ^ 0xB8) << (" ".length() << " ".length());
        constants[32] = (0x1 ^ 0x18) << (" ".length() << " ".length());
        constants[33] = 0x26 ^ 0x55;
        constants[34] = (0x47 ^ 0x70) << " ".length() ^ (0x57 ^ 0x14);
        constants[35] = 0xB5 ^ 0xA2;
        constants[36] = "   ".length() << "   ".length();
        constants[37] = (0x59 ^ 0x6A) << " ".length() ^ 102 + 117 - 173 + 81;
        constants[38] = (0xb4 ^ 0xab) << " ".length();
        constants[39] = (0x32 ^ 0x3f) << " ".length();
        constants[40] = 0xB8 ^ 0xA3;
        constants[41] = -(0x27 ^ 0x1a ^ (0x32 ^ 0x23) << " ".length());
        constants[42] = (0xd0 ^ 0x93) + ((0x80 ^ 0xb1) << (" ".length() << " ".length())) - (119 + 38 - 13 + 107)
                + (193 + 155 - 328 + 223);
        constants[43] = (0x27 ^ 0x28) << " ".length();
        constants[44] = " ".length() << (" ".length() << " ".length()) ^ (0x57 ^ 0x62);
        constants[45] = (0x7d ^ 0x64) << " ".length();
        constants[46] = 0x61 ^ 0x52;
        constants[47] = ((0x76 ^ 0x79) << " ".length() ^ (0x66 ^ 0x6f)) << " ".length();
        constants[48] = 165 + 163 - 237 + 82 ^ (6 ^ 0x15) << "   ".length();
        constants[49] = ((0x75 ^ 0x20) << " ".length() ^ 73 + 90 - 54 + 68) << " ".length();
        constants[50] = 0x12 ^ 0x25;
        constants[51] = (0xb5 ^ 0xa0 ^ (0x64 ^ 0x6d) << " ".length()) << "   ".length();
        constants[52] = 0x19 ^ 0x20;
        constants[53] = 0xbb ^ 0xa6;
        constants[54] = 2580 + 2475 - 4785 + 3063 << " ".length();
        constants[55] = (0x43 ^ 2 ^ (0x71 ^ 0x54) << " ".length()) << (" ".length() << " ".length());
        constants[56] = (0xf ^ 0x1c) << (" ".length() << " ".length());
        constants[57] = -((0xa ^ 0x2b) << (" ".length() << " ".length()) ^ 136 + 15 - 34 + 56);
        constants[58] = 64 + 135 - 65 + 103 ^ (9 ^ 0x28) << (" ".length() << " ".length());
        constants[59] = (0xa8 ^ 0x95 ^ (0x13 ^ 0) << " ".length()) << (" ".length() << " ".length());
        constants[60] = 0xe8 ^ 0xaf ^ (0x8b ^ 0x98) << " ".length();
        constants[61] = (0x9a ^ 0x97) << "   ".length();
        constants[62] = (0x6d ^ 0x7c) << " ".length() ^ (0x42 ^ 0x7f);
        constants[63] = 22 + 27 - 2 + 110 ^ (0x5e ^ 0x71) << (" ".length() << " ".length());
        constants[64] = (0xb4 ^ 0xa5) << " ".length();
        constants[65] = 0x2b ^ 8;
        constants[66] = (0x35 ^ 0x3c) << (" ".length() << " ".length());
        constants[67] = 116 + 27 - -3 + 7 ^ (0x8d ^ 0xa2) << (" ".length() << " ".length());
        constants[68] = (0xb1 ^ 0xa2) << " ".length();
        constants[69] = 0xe ^ 0x29;
        constants[70] = (0x36 ^ 0x33) << "   ".length();
        constants[71] = 1 ^ 0x28;
        constants[72] = (0x6d ^ 0x78) << " ".length();
        constants[73] = " ".length() << (0xc3 ^ 0xc4) ^ 33 + 139 - 93 + 92;
        constants[74] = (0xa1 ^ 0x98) << " ".length();
        constants[75] = (0x81 ^ 0x90 ^ (0x99 ^ 0x8c) << " ".length()) << " ".length();
        constants[76] = (0xa ^ 0x19) << " ".length() ^ (9 ^ 0);
        constants[77] = "   ".length() << (" ".length() << (" ".length() << " ".length()));
        constants[78] = 0x68 ^ 0x1b ^ (9 ^ 0xe) << "   ".length();
        constants[79] = -((0x8c ^ 0xb3) << " ".length() ^ (0x8f ^ 0xb6) << " ".length());
        constants[80] = 0xf6 ^ 0x91;
        constants[81] = -(0x76 ^ 0x4b);
        constants[82] = (0x10 ^ 0xb) << "   ".length() ^ 100 + 81 - 60 + 58;
        constants[83] = -(0x45 ^ 4);
        constants[84] = -(0x93 ^ 0xbc);
        constants[85] = -(0xaa ^ 0x8f);
        constants[86] = ("   ".length() << (0x50 ^ 0x55) ^ (0x1d ^ 0x70)) << (" ".length() << " ".length());
    }
    
    /**
     * Resets every static to its default and drops the shared instance and constant table. Until
     * cinitclone runs again, getInstance returns null and constant lookups fail.
     */
    public static void clears() {
        instance = null;
        debug = false;
        started = false;
        handshakeDone = false;
        Network.messages = null;
        needsRefresh = false;
        Network.constants = null;
    }

    /**
     * Must be called before any write, because writeMessage uses out without a null check.
     */
    static void setOut(final Network network, final DataOutputStream out) {
        network.out = out;
    }

    /**
     * Gives package code the handler that enqueue uses, without exposing the private field.
     */
    static NetworkHandler getHandler(final Network network) {
        return network.handler;
    }

    /**
     * Lets package code write a frame directly, skipping the queue. It still takes the same lock
     * as writeMessage.
     */
    static void writeMessageTo(final Network network, final Message message) {
        network.writeMessage(message);
    }

    /**
     * Installs the list that close() empties. It must be set before close or shutdown runs.
     */
    static void setPending(final Network network, final ElementList pending) {
        network.pending = pending;
    }

    /**
     * Returns whatever setPending installed, or null if it was never called.
     */
    static ElementList getPending(final Network network) {
        return network.pending;
    }

    /**
     * Tears down the session without stopping Util.instance, unlike shutdown.
     */
    static void closeConnection(final Network network) {
        network.close();
    }

    // Same XOR as encrypt, but advancing the read position of the key
    static byte encryptFor(final Network network, final byte value) {
        // XOR is its own inverse, so applying the same key byte to a received byte restores it.
        // For example, 0x5A XOR 0x0F gives 0x55, and 0x55 XOR 0x0F gives 0x5A again. This only
        // works while readKeyPos matches the sender's position.
        final byte keyByte = (byte)(network.key[network.readKeyPos++] & constants[42]);
        if (network.readKeyPos >= network.key.length) {
            network.readKeyPos %= network.key.length;
        }
        return (byte)(value & constants[42] ^ keyByte);
    }
}
