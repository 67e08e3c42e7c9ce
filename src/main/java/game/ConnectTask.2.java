/*
 * Connects a game session to its server and runs a separate static loop that fetches a bulletin, a
 * message list and a catalog from a host. The instance method run opens a connection through the
 * platform's Connector, stores its streams on the Session, starts the session's queue and reader
 * threads and sends a first packet. If any step fails, run waits briefly, disconnects and tells
 * the listener. The static poll loop keeps going while the shared polling flag is set: each pass
 * sends a handshake until the server's reply matches an accepted token, then stores the bulletin
 * and messages and rebuilds the Catalog arrays. The host, port, separators and status texts all
 * come from the constants table, which the static initializer builds through cinitclone and which
 * clears() nulls along with the other static state.
 */
package game;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintStream;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

import javax.microedition.io.SocketConnection;

import javax.microedition.io.Connector;

/**
 * Runnable that opens one session connection; its static side holds the polling state and the poll
 * loop, which share the statics with clears and cinitclone.
 */
public final class ConnectTask implements Runnable {
    /**
     * Connection string handed unchanged to Connector.open; fixed at construction.
     */
    private final String address;
    /**
     * Session that run fills in with threads, streams, flags and a timestamp; every step of run
     * reads or writes through it.
     */
    private Session session;
    /**
     * Loop condition of poll: poll makes a pass only while this is true, and clears it itself only
     * after a catalog parses and is applied in full; clears() also resets it.
     */
    public static boolean polling;
    /**
     * Recomputed from each server reply in poll; while it is false, every pass sends the handshake
     * line before reading.
     */
    public static boolean authenticated;
    /**
     * Collects the trimmed entries from each accepted reply's item line; created by cinitclone and
     * never emptied here, so entries from repeated exchanges pile up.
     */
    public static ItemList messages;
    /**
     * Set once a handshake has been sent; while it is false, each poll pass calls
     * GameScreen.showDefault before sleeping. Only clears() resets it in this class.
     */
    public static boolean pending;
    /**
     * Integers read by index throughout for array sizes, indices, byte values, the packet code and
     * the port; null until initConstants runs and again after clears().
     */
    private static int[] constants;

    /**
     * Only stores both values; nothing connects until run is called.
     */
    ConnectTask(Session session, String address) {
        this.session = session;
        this.address = address;
    }

    /**
     * Steps run in a fixed order: background thread, flags, connection, both streams, queue and
     * reader threads, timestamp, first packet, log line; any Exception after the background thread
     * starts goes to the failure path below.
     */
    @Override
    public final void run() {
        (session.backgroundThread = new Thread(new BackgroundTask())).start();
        // Table entry 0 is one, so connecting and alive both start true before the connection is
        // attempted.
        session.connecting = constants[0] != 0;
        session.alive = constants[0] != 0;
        try {
            String address = this.address;
            // Connector.open resolves the address through the platform's connection framework; if
            // the result is not a SocketConnection, the cast throws ClassCastException, which the
            // catch below handles like any other failure.
            session.connection = (SocketConnection) Connector.open(address);
            // Output is stored before either worker thread starts, and Thread.start makes these
            // writes visible to the started threads.
            Session.setOutput(session, session.connection.openDataOutputStream());
            session.input = session.connection.openDataInputStream();
            (session.queueThread = new Thread(Session.getQueue(session))).start();
            // Reader thread is created and started in two steps, both after the input stream is
            // set on the session.
            session.readerThread = new Thread(new SessionReader(session));
            session.readerThread.start();
            // Timestamp is taken once the threads are running, just before the first packet goes
            // out.
            session.connectTime = System.currentTimeMillis();
            // The (byte) cast keeps only the low eight bits of the table value used as the packet
            // code.
            Session.writePacketFor(session, new Packet((byte) constants[1]));
            // connecting is reset only after writePacketFor returns; an exception from that call
            // leaves it set when the catch runs disconnect.
            session.connecting = constants[2] != 0;
            ConnectionListener listener = session.listener;
            PrintStream out = System.out;
            // The log line is rebuilt from the table on every run, with its length from entry 3,
            // and is decoded by Text.decode just before printing.
            byte[] logBytes = new byte[constants[3]];
            logBytes[constants[2]] = (byte) constants[2];
            logBytes[constants[0]] = (byte) constants[4];
            logBytes[constants[5]] = (byte) constants[2];
            logBytes[constants[6]] = (byte) constants[7];
            logBytes[constants[8]] = (byte) constants[2];
            logBytes[constants[9]] = (byte) constants[10];
            logBytes[constants[11]] = (byte) constants[2];
            logBytes[constants[12]] = (byte) constants[10];
            logBytes[constants[13]] = (byte) constants[2];
            logBytes[constants[14]] = (byte) constants[15];
            logBytes[constants[16]] = (byte) constants[2];
            logBytes[constants[17]] = (byte) constants[18];
            logBytes[constants[19]] = (byte) constants[2];
            logBytes[constants[20]] = (byte) constants[21];
            logBytes[constants[22]] = (byte) constants[2];
            logBytes[constants[23]] = (byte) constants[24];
            logBytes[constants[25]] = (byte) constants[2];
            logBytes[constants[26]] = (byte) constants[7];
            logBytes[constants[27]] = (byte) constants[2];
            logBytes[constants[28]] = (byte) constants[29];
            // Printed last, so the line appears only when the connection, the threads and the
            // first packet all succeeded.
            out.println(Text.decode(logBytes));
        } catch (Exception e) {
            // Every Exception from the try, from opening the connection to printing, lands here;
            // the labelled block first pauses for 500 ms.
            retry: {
                try {
                    Thread.sleep(500L);
                } catch (InterruptedException interrupted) {
                    // An interrupt during the pause only leaves the labelled block early; either
                    // way control goes on to disconnect.
                    break retry;
                }
                "".length();
                if (((0x72 ^ 0x79) << " ".length() & ~((0x18 ^ 0x13) << " ".length())) > ((0x46 ^ 0x53) & ~(0xc ^ 0x19))) {
                    return;
                }
            }
            // The background thread started before the try is not stopped here; only disconnect
            // and the listener react to the failure.
            session.disconnect();
            // With no listener set, the failure shows up only through disconnect.
            if (isNotNull(session.listener)) {
                session.listener.onError();
            }
            return;
        }
        "".length();
        if (" ".length() << (" ".length() << " ".length()) <= 0) {
            return;
        }
    }

    /**
     * Blocking loop: each pass waits 3120 ms, opens a new socket, makes one request and response
     * exchange, and closes the socket. It returns when polling is false at the top of a pass, or
     * rethrows when a Throwable that is not an Exception escapes.
     */
    public static void poll() {
        try {
            "".length();
            if ("   ".length() != "   ".length()) {
                return;
            }
            // Checked at the top of each pass, so clearing polling elsewhere ends the loop after
            // the current pass; if it is already false, poll returns at once.
            while (!isZero(polling ? 1 : 0)) {
                try {
                    // Until a handshake has gone out, the default screen is redrawn on every pass.
                    if (isZero(pending ? 1 : 0)) {
                        GameScreen.showDefault();
                    }
                    // An interrupt here throws InterruptedException, which the catch at the bottom
                    // of the pass turns into a silent move to the next pass.
                    Thread.sleep(3120L);
                    // The host name is rebuilt from the table on every pass and then decoded; its
                    // length comes from entry 30.
                    byte[] hostBytes = new byte[constants[30]];
                    hostBytes[constants[2]] = (byte) constants[2];
                    hostBytes[constants[0]] = (byte) constants[31];
                    hostBytes[constants[5]] = (byte) constants[2];
                    hostBytes[constants[6]] = (byte) constants[32];
                    hostBytes[constants[8]] = (byte) constants[2];
                    hostBytes[constants[9]] = (byte) constants[33];
                    hostBytes[constants[11]] = (byte) constants[2];
                    hostBytes[constants[12]] = (byte) constants[34];
                    hostBytes[constants[13]] = (byte) constants[2];
                    hostBytes[constants[14]] = (byte) constants[35];
                    hostBytes[constants[16]] = (byte) constants[2];
                    hostBytes[constants[17]] = (byte) constants[36];
                    hostBytes[constants[19]] = (byte) constants[2];
                    hostBytes[constants[20]] = (byte) constants[37];
                    hostBytes[constants[22]] = (byte) constants[2];
                    hostBytes[constants[23]] = (byte) constants[34];
                    hostBytes[constants[25]] = (byte) constants[2];
                    hostBytes[constants[26]] = (byte) constants[37];
                    hostBytes[constants[27]] = (byte) constants[2];
                    hostBytes[constants[28]] = (byte) constants[38];
                    hostBytes[constants[3]] = (byte) constants[2];
                    hostBytes[constants[39]] = (byte) constants[40];
                    hostBytes[constants[41]] = (byte) constants[2];
                    hostBytes[constants[42]] = (byte) constants[34];
                    hostBytes[constants[43]] = (byte) constants[2];
                    hostBytes[constants[44]] = (byte) constants[32];
                    hostBytes[constants[45]] = (byte) constants[2];
                    hostBytes[constants[46]] = (byte) constants[33];
                    hostBytes[constants[47]] = (byte) constants[2];
                    hostBytes[constants[48]] = (byte) constants[31];
                    String host = Text.decode(hostBytes);
                    // Port is read from the table; a new socket is opened on each pass, so no
                    // connection outlives one exchange.
                    int port = constants[49];
                    try {
                        Throwable failure = null;
                        try {
                            // If opening fails there is no socket to close; the error passes
                            // through the outer catch and reaches the connect-error handler below.
                            Socket socket = Network.openSocket(host, port);
                            exchange: {
                                try {
                                    OutputStream outputStream = socket.getOutputStream();
                                    // Autoflush is set from table entry 0, which is one, so
                                    // println sends the handshake at once.
                                    PrintWriter writer = new PrintWriter(new OutputStreamWriter(outputStream,
                                            StandardCharsets.UTF_8), constants[0] != 0);
                                    InputStream inputStream = socket.getInputStream();
                                    BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream,
                                            StandardCharsets.UTF_8));
                                    // Once authenticated, later passes skip the handshake but
                                    // still read a reply line first.
                                    if (isZero(authenticated ? 1 : 0)) {
                                        writer.println(Protocol.handshake);
                                        // pending stays set across passes, so the default screen
                                        // is not redrawn after this.
                                        pending = constants[0] != 0;
                                    }
                                    // If the server closes the stream, readLine returns null and
                                    // trim throws NullPointerException; that is handled as a
                                    // connect error.
                                    String response = reader.readLine().trim();
                                    byte[] acceptBytes = new byte[constants[5]];
                                    acceptBytes[constants[2]] = (byte) constants[2];
                                    acceptBytes[constants[0]] = (byte) constants[31];
                                    // Exact, case-sensitive match after trimming; because it is
                                    // recomputed on every pass, a later mismatch clears it and the
                                    // next pass sends the handshake again.
                                    authenticated = response.equals(Text.decode(acceptBytes));
                                    // After an accepted reply the server must send title, line
                                    // count, body lines, footer, catalog line and item line, in
                                    // that order.
                                    if (isNonZero(authenticated ? 1 : 0)) {
                                        String title = reader.readLine();
                                        // A non-numeric count throws NumberFormatException and is
                                        // handled as a connect error; a count of zero or less
                                        // reads no body lines.
                                        int lineCount = Integer.parseInt(reader.readLine());
                                        StringBuffer buffer = new StringBuffer();
                                        int line = constants[2];
                                        "".length();
                                        if (-(0xb8 ^ 0xbd) >= 0) {
                                            return;
                                        }
                                        // Each body line gets a separator after it, the last one
                                        // included: count 2 with lines a and b gives a, separator,
                                        // b, separator. A null line is appended as the text null.
                                        for (; !isGreaterOrEqual(line, lineCount); line++) {
                                            StringBuffer appended = buffer.append(reader.readLine());
                                            byte[] separatorBytes = new byte[constants[5]];
                                            separatorBytes[constants[2]] = (byte) constants[2];
                                            separatorBytes[constants[0]] = (byte) constants[16];
                                            appended.append(Text.decode(separatorBytes));
                                            "".length();
                                        }
                                        // The footer follows the body directly, so the count must
                                        // match the lines sent or every later field shifts by one.
                                        String footer = reader.readLine();
                                        // Each accepted pass adds three entries (title, joined
                                        // body, footer) in that order, and removes nothing first.
                                        Bulletin.items.addElement(title);
                                        Bulletin.items.addElement(buffer.toString());
                                        Bulletin.items.addElement(footer);
                                        // The catalog line is read before the item line but parsed
                                        // after it.
                                        String catalogLine = reader.readLine();
                                        String itemLine = reader.readLine();
                                        byte[] delimiterBytes = new byte[constants[5]];
                                        delimiterBytes[constants[2]] = (byte) constants[2];
                                        delimiterBytes[constants[0]] = (byte) constants[50];
                                        // The item line and the catalog line are split on the same
                                        // separator, table entry 50.
                                        String[] items = StringUtil.split(itemLine, Text.decode(delimiterBytes));
                                        int item = constants[2];
                                        "".length();
                                        if (null != null) {
                                            return;
                                        }
                                        // Each piece is trimmed before it is stored, so pieces "
                                        // x" and "y " become "x" and "y".
                                        for (; !isGreaterOrEqual(item, items.length); item++) {
                                            messages.addElement(items[item].trim());
                                        }
                                        // The overlay is dropped after the messages are stored and
                                        // before the catalog is parsed, so it is gone even when
                                        // parsing fails.
                                        GameScreen.overlay = null;
                                        try {
                                            byte[] entryDelimiterBytes = new byte[constants[5]];
                                            entryDelimiterBytes[constants[2]] = (byte) constants[2];
                                            entryDelimiterBytes[constants[0]] = (byte) constants[50];
                                            // Each catalog entry holds fields split by a second
                                            // separator, table entry 51, read as name, label, size
                                            // and flag.
                                            String[] catalogEntries = StringUtil.split(catalogLine, Text.decode(entryDelimiterBytes));
                                            // All five arrays are filled at the entry count and
                                            // replace the old ones only once every entry has
                                            // parsed. A failure partway leaves the old ones in
                                            // place and skips saveIndex, clearStores,
                                            // updateTitle and reload.
                                            String[] newNames = new String[catalogEntries.length];
                                            String[] newLabels = new String[catalogEntries.length];
                                            short[] newSizes = new short[catalogEntries.length];
                                            byte[] newFlags = new byte[catalogEntries.length];
                                            int[] newOffsets = new int[catalogEntries.length];
                                            int index = constants[2];
                                            "".length();
                                            if ((((0xaa ^ 0xb7) << (" ".length() << " ".length()) ^ (0x1a ^ 0x3d))
                                                    & ((0xf7 ^ 0xc4) << (" ".length() << " ".length())
                                                    ^ 19 + 64 - 73 + 149 ^ -" ".length())) != 0) {
                                                return;
                                            }
                                            for (; !isGreaterOrEqual(index, catalogEntries.length); index++) {
                                                // Each entry is trimmed before its fields are split;
                                                // the fields themselves are not trimmed.
                                                String entry = catalogEntries[index].trim();
                                                byte[] fieldDelimiterBytes = new byte[constants[5]];
                                                fieldDelimiterBytes[constants[2]] = (byte) constants[2];
                                                fieldDelimiterBytes[constants[0]] = (byte) constants[51];
                                                // An entry with fewer than four fields throws
                                                // ArrayIndexOutOfBoundsException; extra fields are
                                                // ignored.
                                                String[] fields = StringUtil.split(entry, Text.decode(fieldDelimiterBytes));
                                                newNames[index] = fields[constants[2]];
                                                newLabels[index] = fields[constants[0]];
                                                // Short.parseShort accepts -32768 to 32767 and
                                                // Byte.parseByte accepts -128 to 127; anything else,
                                                // or a non-number, throws NumberFormatException into
                                                // the catch below.
                                                newSizes[index] = Short.parseShort(fields[constants[5]]);
                                                newFlags[index] = Byte.parseByte(fields[constants[6]]);
                                                // Offsets are just positions: the third entry gets
                                                // 2.
                                                newOffsets[index] = index;
                                            }
                                            Catalog.names = newNames;
                                            Catalog.labels = newLabels;
                                            Catalog.sizes = newSizes;
                                            Catalog.flags = newFlags;
                                            Catalog.offsets = newOffsets;
                                            // Saving and refreshing run after the swap, so they
                                            // see the new arrays.
                                            Catalog.saveIndex();
                                            Storage.clearStores();
                                            GameScreen.updateTitle();
                                            GameScreen.resourceLoader.reload();
                                            // Cleared last, so an exception from saveIndex,
                                            // clearStores, updateTitle or reload leaves polling
                                            // set and the whole exchange is repeated on the next
                                            // pass.
                                            polling = constants[2] != 0;
                                        } catch (Exception parseError) {
                                            // Any Exception from the catalog block shows a status
                                            // built from the table. polling stays set, so the next
                                            // pass repeats the exchange and adds the bulletin
                                            // entries and messages again.
                                            byte[] errorBytes = new byte[constants[32]];
                                            errorBytes[constants[2]] = (byte) constants[2];
                                            errorBytes[constants[0]] = (byte) constants[52];
                                            errorBytes[constants[5]] = (byte) constants[30];
                                            errorBytes[constants[6]] = (byte) constants[53];
                                            errorBytes[constants[8]] = (byte) constants[2];
                                            errorBytes[constants[9]] = (byte) constants[54];
                                            errorBytes[constants[11]] = (byte) constants[2];
                                            errorBytes[constants[12]] = (byte) constants[24];
                                            errorBytes[constants[13]] = (byte) constants[2];
                                            errorBytes[constants[14]] = (byte) constants[55];
                                            errorBytes[constants[16]] = (byte) constants[2];
                                            errorBytes[constants[17]] = (byte) constants[7];
                                            errorBytes[constants[19]] = (byte) constants[2];
                                            errorBytes[constants[20]] = (byte) constants[56];
                                            errorBytes[constants[22]] = (byte) constants[2];
                                            errorBytes[constants[23]] = (byte) constants[57];
                                            errorBytes[constants[25]] = (byte) constants[2];
                                            errorBytes[constants[26]] = (byte) constants[24];
                                            errorBytes[constants[27]] = (byte) constants[2];
                                            errorBytes[constants[28]] = (byte) constants[57];
                                            errorBytes[constants[3]] = (byte) constants[2];
                                            errorBytes[constants[39]] = (byte) constants[56];
                                            errorBytes[constants[41]] = (byte) constants[2];
                                            errorBytes[constants[42]] = (byte) constants[10];
                                            errorBytes[constants[43]] = (byte) constants[2];
                                            errorBytes[constants[44]] = (byte) constants[58];
                                            errorBytes[constants[45]] = (byte) constants[2];
                                            errorBytes[constants[46]] = (byte) constants[24];
                                            errorBytes[constants[47]] = (byte) constants[2];
                                            errorBytes[constants[48]] = (byte) constants[59];
                                            errorBytes[constants[30]] = (byte) constants[2];
                                            errorBytes[constants[60]] = (byte) constants[61];
                                            errorBytes[constants[24]] = (byte) constants[2];
                                            errorBytes[constants[62]] = (byte) constants[18];
                                            errorBytes[constants[63]] = (byte) constants[2];
                                            errorBytes[constants[64]] = (byte) constants[58];
                                            errorBytes[constants[65]] = (byte) constants[2];
                                            errorBytes[constants[66]] = (byte) constants[24];
                                            errorBytes[constants[67]] = (byte) constants[2];
                                            errorBytes[constants[68]] = (byte) constants[59];
                                            errorBytes[constants[69]] = (byte) constants[2];
                                            errorBytes[constants[70]] = (byte) constants[15];
                                            errorBytes[constants[71]] = (byte) constants[2];
                                            errorBytes[constants[72]] = (byte) constants[73];
                                            errorBytes[constants[50]] = (byte) constants[2];
                                            errorBytes[constants[74]] = (byte) constants[75];
                                            errorBytes[constants[34]] = (byte) constants[2];
                                            errorBytes[constants[76]] = (byte) constants[15];
                                            errorBytes[constants[77]] = (byte) constants[2];
                                            errorBytes[constants[31]] = (byte) constants[73];
                                            GameScreen.showStatus(Text.decode(errorBytes));
                                            "".length();
                                            if (null != null) {
                                                return;
                                            }
                                            // Leaves the exchange block so the socket is closed
                                            // below, as on a normal pass.
                                            break exchange;
                                        }
                                        "".length();
                                        if (((0x24 ^ 0x3f) & ~(0x7e ^ 0x65))
                                                == " ".length() << (" ".length() << " ".length())) {
                                            return;
                                        }
                                    } else {
                                        // Rejected reply: the line after it is shown as the
                                        // status; bulletin, messages and catalog stay untouched.
                                        GameScreen.showStatus(reader.readLine());
                                    }
                                } catch (Throwable thrown) {
                                    failure = thrown;
                                    if (isNotNull(socket)) {
                                        // If close throws here, the outer catch gets that
                                        // exception, adds it as suppressed to failure and rethrows
                                        // failure, so the original cause is kept.
                                        socket.close();
                                    }
                                    throw failure;
                                }
                            }
                            // Normal passes and catalog failures close here; a failure in this
                            // close reaches the outer catch with failure still null and is
                            // rethrown as it is.
                            if (isNotNull(socket)) {
                                socket.close();
                                "".length();
                                if (" ".length() << " ".length() != " ".length() << " ".length()) {
                                    return;
                                }
                            }
                            // Moves to the next pass; the polling check decides whether there is
                            // one.
                            continue;
                        } catch (Throwable thrown) {
                            // A null failure means the throwable came from the close above or from
                            // opening the socket, not from the exchange.
                            if (isNull(failure)) {
                                failure = thrown;
                                "".length();
                                if (null != null) {
                                    return;
                                }
                            } else if (isNotSame(failure, thrown)) {
                                // The identity check keeps a throwable from being added as
                                // suppressed to itself, which addSuppressed rejects with
                                // IllegalArgumentException.
                                failure.addSuppressed(thrown);
                            }
                            // Exceptions go on to the connect-error handler; Errors pass it and
                            // the catch below and reach the outermost catch.
                            throw failure;
                        }
                    } catch (Exception error) {
                        error.printStackTrace();
                        byte[] connectErrorBytes = new byte[constants[38]];
                        connectErrorBytes[constants[2]] = (byte) constants[2];
                        connectErrorBytes[constants[0]] = (byte) constants[78];
                        connectErrorBytes[constants[5]] = (byte) constants[2];
                        connectErrorBytes[constants[6]] = (byte) constants[58];
                        connectErrorBytes[constants[8]] = (byte) constants[2];
                        connectErrorBytes[constants[9]] = (byte) constants[79];
                        connectErrorBytes[constants[11]] = (byte) constants[2];
                        connectErrorBytes[constants[12]] = (byte) constants[10];
                        connectErrorBytes[constants[13]] = (byte) constants[2];
                        connectErrorBytes[constants[14]] = (byte) constants[80];
                        connectErrorBytes[constants[16]] = (byte) constants[2];
                        connectErrorBytes[constants[17]] = (byte) constants[24];
                        connectErrorBytes[constants[19]] = (byte) constants[2];
                        connectErrorBytes[constants[20]] = (byte) constants[21];
                        connectErrorBytes[constants[22]] = (byte) constants[2];
                        connectErrorBytes[constants[23]] = (byte) constants[58];
                        connectErrorBytes[constants[25]] = (byte) constants[30];
                        connectErrorBytes[constants[26]] = (byte) constants[81];
                        connectErrorBytes[constants[27]] = (byte) constants[2];
                        connectErrorBytes[constants[28]] = (byte) constants[24];
                        connectErrorBytes[constants[3]] = (byte) constants[2];
                        connectErrorBytes[constants[39]] = (byte) constants[29];
                        connectErrorBytes[constants[41]] = (byte) constants[30];
                        connectErrorBytes[constants[42]] = (byte) constants[82];
                        connectErrorBytes[constants[43]] = (byte) constants[2];
                        connectErrorBytes[constants[44]] = (byte) constants[21];
                        connectErrorBytes[constants[45]] = (byte) constants[2];
                        connectErrorBytes[constants[46]] = (byte) constants[24];
                        connectErrorBytes[constants[47]] = (byte) constants[2];
                        connectErrorBytes[constants[48]] = (byte) constants[10];
                        connectErrorBytes[constants[30]] = (byte) constants[30];
                        connectErrorBytes[constants[60]] = (byte) constants[83];
                        connectErrorBytes[constants[24]] = (byte) constants[2];
                        connectErrorBytes[constants[62]] = (byte) constants[54];
                        connectErrorBytes[constants[63]] = (byte) constants[2];
                        connectErrorBytes[constants[64]] = (byte) constants[24];
                        connectErrorBytes[constants[65]] = (byte) constants[2];
                        connectErrorBytes[constants[66]] = (byte) constants[21];
                        connectErrorBytes[constants[67]] = (byte) constants[30];
                        connectErrorBytes[constants[68]] = (byte) constants[84];
                        connectErrorBytes[constants[69]] = (byte) constants[2];
                        connectErrorBytes[constants[70]] = (byte) constants[54];
                        connectErrorBytes[constants[71]] = (byte) constants[2];
                        connectErrorBytes[constants[72]] = (byte) constants[24];
                        connectErrorBytes[constants[50]] = (byte) constants[2];
                        connectErrorBytes[constants[74]] = (byte) constants[59];
                        connectErrorBytes[constants[34]] = (byte) constants[2];
                        connectErrorBytes[constants[76]] = (byte) constants[15];
                        connectErrorBytes[constants[77]] = (byte) constants[2];
                        connectErrorBytes[constants[31]] = (byte) constants[73];
                        connectErrorBytes[constants[32]] = (byte) constants[2];
                        connectErrorBytes[constants[33]] = (byte) constants[75];
                        connectErrorBytes[constants[85]] = (byte) constants[2];
                        connectErrorBytes[constants[35]] = (byte) constants[15];
                        connectErrorBytes[constants[36]] = (byte) constants[2];
                        connectErrorBytes[constants[37]] = (byte) constants[73];
                        GameScreen.showStatus(Text.decode(connectErrorBytes));
                    }
                } catch (Exception ignored) {
                    continue;
                }
                "".length();
                if ("   ".length() < 0) {
                    return;
                }
            }
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * Resets every static to its default; cinitclone must run again before run or poll, because
     * both read constants and poll adds to messages.
     */
    public static void clears() {
        polling = false;
        authenticated = false;
        messages = null;
        pending = false;
        // With the table nulled, any later read of it throws NullPointerException.
        constants = null;
    }

    static {
        // Runs before cinitclone, so the table and the message list do not exist yet when this
        // call is made.
        Static.regClass(38);
        // Builds the table and the message list once, when the class loads.
        cinitclone();
    }

    /**
     * Each entry is computed at run time with integer and string-length arithmetic; the size of 86
     * covers the highest index read, 85. Entry 0 is one and is used both as a true flag and as an
     * index.
     */
    private static void initConstants() {
        constants = new int[86];
        constants[0] = " ".length();
        constants[1] = -((0x71 ^ 0x68) << (" ".length() << " ".length()) ^ 7 + 44 - -55 + 21);
        constants[2] = ((0xd7 ^ 0x8e) << " ".length() ^ 62 + 91 - 149 + 159) << (" ".length() << " ".length()) & (((0x57 ^ 0x70) << (" ".length() << " ".length()) ^ 63 + 18 - 32 + 92) << (" ".length() << " ".length()) ^ -" ".length());
        constants[3] = (0 ^ 5) << (" ".length() << " ".length());
        constants[4] = 6 ^ 0x45;
        constants[5] = " ".length() << " ".length();
        constants[6] = "   ".length();
        constants[7] = 158 + 179 - 321 + 217 ^ (0x55 ^ 0x16) << " ".length();
        constants[8] = " ".length() << (" ".length() << " ".length());
        constants[9] = 0x5b ^ 0x46 ^ "   ".length() << "   ".length();
        constants[10] = (0xf5 ^ 0x96 ^ (0x37 ^ 0x22) << (" ".length() << " ".length())) << " ".length();
        constants[11] = "   ".length() << " ".length();
        constants[12] = 131 + 117 - 161 + 110 ^ (0x25 ^ 0x44) << " ".length();
        constants[13] = " ".length() << "   ".length();
        constants[14] = 119 + 70 - 62 + 28 ^ (0x14 ^ 0x5d) << " ".length();
        constants[15] = 0x66 ^ 3;
        constants[16] = ((0xee ^ 0xad) << " ".length() ^ 122 + 100 - 137 + 46) << " ".length();
        constants[17] = 0x38 ^ 0x33;
        constants[18] = 0xe0 ^ 0x83;
        constants[19] = "   ".length() << (" ".length() << " ".length());
        constants[20] = (0xc2 ^ 0xc7) << (" ".length() << " ".length()) ^ (0x75 ^ 0x6c);
        constants[21] = (0x44 ^ 0x59) << (" ".length() << " ".length());
        constants[22] = (154 + 140 - 160 + 25 ^ (0xa6 ^ 0xb5) << "   ".length()) << " ".length();
        constants[23] = 0x6d ^ 0x62;
        constants[24] = " ".length() << (3 ^ 6);
        constants[25] = " ".length() << (" ".length() << (" ".length() << " ".length()));
        constants[26] = 0x90 ^ 0x81;
        constants[27] = (0xac ^ 0x91 ^ (0x3f ^ 0x32) << (" ".length() << " ".length())) << " ".length();
        constants[28] = 1 ^ 0xe ^ (0x81 ^ 0x86) << (" ".length() << " ".length());
        constants[29] = 0x66 ^ 0xd;
        constants[30] = ((0x6b ^ 0x58) << (" ".length() << " ".length()) ^ 189 + 65 - 213 + 154) << " ".length();
        constants[31] = 80 + 41 - 89 + 129 ^ (0xc8 ^ 0xc1) << (" ".length() << (" ".length() << " ".length()));
        constants[32] = (" ".length() << (" ".length() << (" ".length() << " ".length())) ^ (0xa0 ^ 0xa9)) << " ".length();
        constants[33] = (0x54 ^ 0x5b) << (" ".length() << " ".length()) ^ (0xa5 ^ 0xaa);
        constants[34] = ((0x88 ^ 0xa1) << (" ".length() << " ".length()) ^ 172 + 159 - 161 + 9) << " ".length();
        constants[35] = (0x14 ^ 9) << " ".length() ^ (0x58 ^ 0x57);
        constants[36] = (0x20 ^ 0x3b) << " ".length();
        constants[37] = (0x3b ^ 0x72) << " ".length() ^ 65 + 55 - 50 + 95;
        constants[38] = (" ".length() << ("   ".length() << " ".length()) ^ (0x4c ^ 0xb)) << "   ".length();
        constants[39] = 0x1e ^ 0xb;
        constants[40] = 33 + 32 - 29 + 97 ^ (0xa9 ^ 0x86) << (" ".length() << " ".length());
        constants[41] = ((0x16 ^ 0xb) << " ".length() ^ (0x71 ^ 0x40)) << " ".length();
        constants[42] = 0x50 ^ 0x47;
        constants[43] = "   ".length() << "   ".length();
        constants[44] = 0x8f ^ 0xc0 ^ (0x4d ^ 0x66) << " ".length();
        constants[45] = (0x3e ^ 0x33) << " ".length();
        constants[46] = 0x8f ^ 0x94;
        constants[47] = (0xa1 ^ 0xa6) << (" ".length() << " ".length());
        constants[48] = 41 + 112 - 29 + 3 ^ (0x11 ^ 0x20) << " ".length();
        constants[49] = 2740 + 727 - 1285 + 1151 << " ".length();
        constants[50] = ((0x8f ^ 0x86) << "   ".length() ^ (0x7d ^ 0x3e)) << (" ".length() << " ".length());
        constants[51] = (0x14 ^ 9) << " ".length();
        constants[52] = (0x35 ^ 0x1c ^ (0x36 ^ 0x2b) << " ".length()) << (" ".length() << " ".length());
        constants[53] = -(0x33 ^ 0x1a);
        constants[54] = 0x1a ^ 0x7d ^ (0x80 ^ 0x87) << " ".length();
        constants[55] = ("   ".length() << " ".length() ^ (0x47 ^ 0x5a)) << (" ".length() << " ".length());
        constants[56] = 0x62 ^ 3;
        constants[57] = ((0xb ^ 0x10) << "   ".length() ^ 21 + 165 - 63 + 70) << (" ".length() << " ".length());
        constants[58] = (0xd8 ^ 0xaf ^ (0xff ^ 0xc2) << " ".length()) << "   ".length();
        constants[59] = 0x17 ^ 0x2a ^ (0xf ^ 0x28) << " ".length();
        constants[60] = 0x5a ^ 0x13 ^ (0x2c ^ 7) << " ".length();
        constants[61] = -(0x2c ^ 0x33);
        constants[62] = (0xba ^ 0xa7) << " ".length() ^ (0x12 ^ 9);
        constants[63] = (0x2b ^ 0x3a) << " ".length();
        constants[64] = (0x76 ^ 0x3b) << " ".length() ^ 40 + 53 - 28 + 120;
        constants[65] = (0x2f ^ 0x26) << (" ".length() << " ".length());
        constants[66] = 0x6d ^ 0x48;
        constants[67] = ((0x6e ^ 0x53) << " ".length() ^ (0xc4 ^ 0xad)) << " ".length();
        constants[68] = 0x9c ^ 0xbb;
        constants[69] = (0x61 ^ 0x64) << "   ".length();
        constants[70] = 0x61 ^ 0x48;
        constants[71] = ((0x48 ^ 0x47) << (" ".length() << " ".length()) ^ (0x2f ^ 6)) << " ".length();
        constants[72] = (0xc6 ^ 0x9b) << " ".length() ^ 49 + 100 - 114 + 110;
        constants[73] = ((0xe1 ^ 0xa0) << " ".length() ^ 162 + 90 - 240 + 175) << " ".length();
        constants[74] = (0x5c ^ 0x55) << " ".length() ^ (9 ^ 0x36);
        constants[75] = (0xb7 ^ 0x8c) << " ".length();
        constants[76] = 0x63 ^ 0x18 ^ (0x1d ^ 8) << (" ".length() << " ".length());
        constants[77] = "   ".length() << (" ".length() << (" ".length() << " ".length()));
        constants[78] = (0x29 ^ 0x10) << " ".length() ^ (0xb6 ^ 0x8f);
        constants[79] = -(0x7d ^ 0x71);
        constants[80] = 0x1e ^ 0x79;
        constants[81] = -(0x8f ^ 0xb2);
        constants[82] = -(0xd7 ^ 0x96);
        constants[83] = -(13 + 66 - -25 + 35 ^ (0xe ^ 0x27) << (" ".length() << " ".length()));
        constants[84] = -(0x38 ^ 0x1d);
        constants[85] = (0xda ^ 0x93 ^ (0x78 ^ 0x69) << (" ".length() << " ".length())) << (" ".length() << " ".length());
    }

    /**
     * Public so the statics can be rebuilt after clears(); the table is built before messages, and
     * any old message list is replaced by an empty one.
     */
    public static void cinitclone() {
        initConstants();
        messages = new ItemList();
    }

    /**
     * Loops run while this is false, that is while value is less than limit.
     */
    private static boolean isGreaterOrEqual(int value, int limit) {
        return value >= limit;
    }

    /**
     * Compares references, not equals, so two distinct throwables count as different even when
     * they are equal.
     */
    private static boolean isNotSame(Object first, Object second) {
        return first != second;
    }

    private static boolean isNotNull(Object value) {
        return value != null;
    }

    private static boolean isNull(Object value) {
        return value == null;
    }

    /**
     * Callers pass booleans turned into 1 or 0.
     */
    private static boolean isNonZero(int value) {
        return value != 0;
    }

    /**
     * Callers pass booleans turned into 1 or 0, so true maps to false here.
     */
    private static boolean isZero(int value) {
        return value == 0;
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        // At the call, T is inferred as RuntimeException and the erased cast checks nothing, so a
        // checked throwable leaves as itself; the return type only lets callers write throw.
        throw (T) thrown;
    }
}
