/*
 * Keeps a connection target and drawing state for a server-sync indicator, and runs a polling loop
 * that fetches a data table from a server whose host and port are built into the class. The
 * connect overloads and reset set the shared static fields that render reads each frame to decide
 * whether and how to draw a bordered label positioned from Game.tileCountX. run repeatedly sleeps,
 * opens a socket, sends a handshake when needed and checks a status line, then reads messages,
 * queue entries and table rows in a set line order. When every row parses, it replaces the
 * DataTable arrays, saves them, rebuilds the game managers and clears finished to stop the loop.
 * The static initializer fills the constants table, which every method except a null-host connect
 * reads.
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

/**
 * All state is static, and every method reads or writes the same fields, so render, the connect
 * overloads and run see each other's changes directly.
 */
public final class ServerSync
{
    /**
     * Becomes true once connect accepts a non-null host; reset and clears make it false. render
     * draws nothing while it is false.
     */
    static boolean connected;
    /**
     * This is the label render draws unless Session.displayHost is set. reset sets it to the empty
     * string rather than null, while clears sets it to null.
     */
    private static String host;
    /**
     * This is an optional second label line. render draws it under the host in the secondary font
     * only when ready is false and this is non-null; the no-arg and one-arg connect always pass
     * null.
     */
    private static String path;
    /**
     * This is the port given to connect. When ready is true, render draws only while it is no
     * greater than constants[2]. run does not connect to this port; its port comes from
     * constants[46].
     */
    public static int port;
    /**
     * The no-arg and one-arg connect set this true even when the host was null and nothing else
     * changed. It selects render's HUD layout.
     */
    public static boolean ready;
    /**
     * run loops only while this is true. The shown code only ever sets it false, after a table is
     * stored or in clears, so a caller must set it true before starting run.
     */
    public static boolean finished;
    /**
     * Holds the result of the last status-line check and keeps it across passes. The handshake is
     * written only while this is false: before the first success, and again after any pass whose
     * status does not match.
     */
    public static boolean authenticated;
    /**
     * Receives trimmed entries from each good response. Entries build up and are not cleared
     * between passes. cinitclone creates it and clears nulls it.
     */
    public static MessageQueue queue;
    /**
     * Becomes true after the first handshake is written; until then, each pass of run calls
     * Game.showDefaultInfo before sleeping.
     */
    public static boolean sent;
    // integer constants, filled by initConstants()
    private static int[] constants;
    
    /**
     * Fills constants before creating the queue, the order the static initializer relies on.
     * Calling it again after clears restores a usable state with a fresh, empty queue.
     */
    public static void cinitclone() {
        initConstants();
        ServerSync.queue = new MessageQueue();
    }
    
    /**
     * A null host makes this a no-op, so the earlier host, path, port and connected values stay.
     * Otherwise connected becomes true because constants[0] is " ".length(), which is 1.
     */
    public static void connect(final String host, final String path, final int port) {
        if (isNotNull(host)) {
            ServerSync.connected = (ServerSync.constants[0] != 0);
            ServerSync.host = host;
            ServerSync.path = path;
            ServerSync.port = port;
        }
    }
    
    /**
     * Uses Config.defaultHost with port constants[1] and no path, then marks ready. ready is set
     * even if the default host is null and nothing else changed.
     */
    public static void connect() {
        connect(Config.defaultHost, null, ServerSync.constants[1]);
        ServerSync.ready = (ServerSync.constants[0] != 0);
    }
    
    /**
     * Works like the no-arg form but with a host from the caller. path is reset to null only when
     * host is non-null, because the three-argument overload ignores null hosts.
     */
    public static void connect(final String host) {
        connect(host, null, ServerSync.constants[1]);
        ServerSync.ready = (ServerSync.constants[0] != 0);
    }
    
    /**
     * Draws only when connected is true, the overlay is hidden, and either ready is false or port
     * is no greater than constants[2]. For example, with connected and ready both true and port
     * above that bound, nothing is drawn at all.
     */
    public static void render(final DrawContext g) {
        // Session.displayHost, when non-null, replaces the stored host as the text shown.
        String text = ServerSync.host;
        if (isNotNull(Session.displayHost)) {
            text = Session.displayHost;
        }
        if (isNonZero(ServerSync.connected ? 1 : 0) && (!isNonZero(ServerSync.ready ? 1 : 0) || isLessOrEqual(ServerSync.port, ServerSync.constants[2])) && isZero(Overlay.visible ? 1 : 0)) {
            // The border's left edge is offset from Game.tileCountX by constants[3], which is 1 <<
            // (3 << 1) = 64; the other three sizes also come from the table.
            Panels.drawBorder(Game.tileCountX - ServerSync.constants[3], ServerSync.constants[4], ServerSync.constants[5], ServerSync.constants[6], g);
            if (isNonZero(ServerSync.ready ? 1 : 0)) {
                // The HUD x subtracts half the text width (constants[7] is 2), so the HUD moves
                // left as the text gets longer; the text is then drawn beside it.
                Game.drawHud(Game.tileCountX - Fonts.primary.stringWidth(text) / ServerSync.constants[7] - ServerSync.constants[4], ServerSync.constants[8], g, ServerSync.constants[9] != 0);
                Fonts.primary.drawString(g, text, Game.tileCountX + ServerSync.constants[10], ServerSync.constants[11], ServerSync.constants[7]);
            }
            else if (isNotNull(ServerSync.path)) {
                Fonts.primary.drawString(g, text, Game.tileCountX, ServerSync.constants[12], ServerSync.constants[7]);
                Fonts.secondary.drawString(g, ServerSync.path, Game.tileCountX, ServerSync.constants[13], ServerSync.constants[7]);
            }
            else {
                // When not ready and no path is set, the host is drawn alone at the same y
                // constant, constants[11], that the ready layout uses.
                Fonts.primary.drawString(g, text, Game.tileCountX, ServerSync.constants[11], ServerSync.constants[7]);
            }
        }
    }
    
    /**
     * Sets an empty host and null path. Every constants[9] read here is 0, so ready and connected
     * become false and port becomes 0. Unlike clears, it leaves finished, authenticated, sent, the
     * queue and constants untouched.
     */
    public static void reset() {
        ServerSync.host = "";
        ServerSync.path = null;
        ServerSync.ready = (ServerSync.constants[9] != 0);
        ServerSync.port = ServerSync.constants[9];
        ServerSync.connected = (ServerSync.constants[9] != 0);
    }
    
    /**
     * Each pass sleeps, connects, maybe sends the handshake, then reads a status line. A match
     * leads to reading messages, queue entries and a table; a mismatch shows the next line in an
     * info dialog. Every outcome except a stored table leaves finished true, so failures are
     * retried after the next sleep. The method blocks its calling thread for the whole loop.
     */
    public static void run() {
        // polls the server while the flag is set; every pass opens a new connection and reads one response
        while (!isZero(ServerSync.finished ? 1 : 0)) {
            try {
                if (isZero(ServerSync.sent ? 1 : 0)) {
                    // Shows the default info only until a handshake has been written, so it
                    // repeats once per pass while no write has happened.
                    Game.showDefaultInfo();
                }
                // The delay also comes before the first connection, so the first attempt starts
                // about 3.1 seconds after run is called. An interruption here lands in the
                // outermost catch and starts the next pass.
                Thread.sleep(3120L);
                // The host name is rebuilt from a set byte table of length constants[8] on every
                // pass, and TextCodec.bytesToString turns it into text.
                final byte[] hostBytes = new byte[ServerSync.constants[8]];
                hostBytes[ServerSync.constants[9]] = (byte)ServerSync.constants[9];
                hostBytes[ServerSync.constants[0]] = (byte)ServerSync.constants[14];
                hostBytes[ServerSync.constants[7]] = (byte)ServerSync.constants[9];
                hostBytes[ServerSync.constants[15]] = (byte)ServerSync.constants[16];
                hostBytes[ServerSync.constants[17]] = (byte)ServerSync.constants[9];
                hostBytes[ServerSync.constants[10]] = (byte)ServerSync.constants[18];
                hostBytes[ServerSync.constants[19]] = (byte)ServerSync.constants[9];
                hostBytes[ServerSync.constants[20]] = (byte)ServerSync.constants[21];
                hostBytes[ServerSync.constants[22]] = (byte)ServerSync.constants[9];
                hostBytes[ServerSync.constants[23]] = (byte)ServerSync.constants[24];
                hostBytes[ServerSync.constants[4]] = (byte)ServerSync.constants[9];
                hostBytes[ServerSync.constants[25]] = (byte)ServerSync.constants[26];
                hostBytes[ServerSync.constants[27]] = (byte)ServerSync.constants[9];
                hostBytes[ServerSync.constants[28]] = (byte)ServerSync.constants[29];
                hostBytes[ServerSync.constants[30]] = (byte)ServerSync.constants[9];
                hostBytes[ServerSync.constants[31]] = (byte)ServerSync.constants[21];
                hostBytes[ServerSync.constants[32]] = (byte)ServerSync.constants[9];
                hostBytes[ServerSync.constants[33]] = (byte)ServerSync.constants[29];
                hostBytes[ServerSync.constants[12]] = (byte)ServerSync.constants[9];
                hostBytes[ServerSync.constants[34]] = (byte)ServerSync.constants[35];
                hostBytes[ServerSync.constants[36]] = (byte)ServerSync.constants[9];
                hostBytes[ServerSync.constants[37]] = (byte)ServerSync.constants[38];
                hostBytes[ServerSync.constants[39]] = (byte)ServerSync.constants[9];
                hostBytes[ServerSync.constants[11]] = (byte)ServerSync.constants[21];
                hostBytes[ServerSync.constants[40]] = (byte)ServerSync.constants[9];
                hostBytes[ServerSync.constants[41]] = (byte)ServerSync.constants[16];
                hostBytes[ServerSync.constants[42]] = (byte)ServerSync.constants[9];
                hostBytes[ServerSync.constants[43]] = (byte)ServerSync.constants[18];
                hostBytes[ServerSync.constants[44]] = (byte)ServerSync.constants[9];
                hostBytes[ServerSync.constants[45]] = (byte)ServerSync.constants[14];
                final String serverHost = TextCodec.bytesToString(hostBytes);
                // The port comes from constants[46] and does not depend on the port field that
                // connect sets.
                final int serverPort = ServerSync.constants[46];
                try {
                    // Together with the finally below, this does the work of try-with-resources.
                    // primary records any failure so that a close error is attached to it as
                    // suppressed instead of replacing it.
                    Throwable primary = null;
                    final Socket socket = Network.openSocket(serverHost, serverPort);
                    try {
                        final OutputStream output = socket.getOutputStream();
                        // Auto-flush is on because constants[0] is 1, so println sends the
                        // handshake at once.
                        final PrintWriter writer = new PrintWriter(new OutputStreamWriter(output, StandardCharsets.UTF_8), ServerSync.constants[0] != 0);
                        final InputStream input = socket.getInputStream();
                        // Both directions use UTF-8, so the server text is decoded the same way
                        // whatever the platform default charset is.
                        final BufferedReader reader = new BufferedReader(new InputStreamReader(input, StandardCharsets.UTF_8));
                        // Sent only while not authenticated; after a good pass, later passes go
                        // straight to reading the status.
                        if (isZero(ServerSync.authenticated ? 1 : 0)) {
                            writer.println(Protocol.handshake);
                            ServerSync.sent = (ServerSync.constants[0] != 0);
                        }
                        // If the stream has closed, readLine returns null and trim throws
                        // NullPointerException, which ends up in the connection-error handler
                        // below.
                        final String status = reader.readLine().trim();
                        // The expected status is a byte table of length 2 (constants[7]) turned
                        // into text by TextCodec. equals needs the trimmed status to match it
                        // exactly.
                        final byte[] expectedBytes = new byte[ServerSync.constants[7]];
                        expectedBytes[ServerSync.constants[9]] = (byte)ServerSync.constants[9];
                        expectedBytes[ServerSync.constants[0]] = (byte)ServerSync.constants[14];
                        ServerSync.authenticated = status.equals(TextCodec.bytesToString(expectedBytes));
                        if (isNonZero(ServerSync.authenticated ? 1 : 0)) {
                            // After a good status, the response order is header, a decimal line
                            // count, that many body lines, footer, a table line and a queue line.
                            // Reading out of this order would misassign every later line.
                            final String header = reader.readLine();
                            final String lineCountText = reader.readLine();
                            // A non-numeric count throws NumberFormatException, which is handled
                            // as a connection failure. A count of 0 or less gives an empty body.
                            final int lineCount = Integer.parseInt(lineCountText);
                            final StringBuffer text = new StringBuffer();
                            // Each body line is followed by a separator built from a byte table,
                            // so a count of 3 gives three lines, each ending in that separator.
                            for (int line = ServerSync.constants[9]; !isGreaterOrEqual(line, lineCount); ++line) {
                                // If the stream ends early, readLine returns null, and
                                // StringBuffer appends it as the text null.
                                text.append(reader.readLine());
                                final byte[] lineSeparatorBytes = new byte[ServerSync.constants[7]];
                                lineSeparatorBytes[ServerSync.constants[9]] = (byte)ServerSync.constants[9];
                                lineSeparatorBytes[ServerSync.constants[0]] = (byte)ServerSync.constants[4];
                                text.append(TextCodec.bytesToString(lineSeparatorBytes));
                            }
                            final String footer = reader.readLine();
                            // Header, body and footer are added as three consecutive elements.
                            // Like the queue entries below, they are added before the table is
                            // parsed and stay even if parsing fails.
                            Messages.messages37.addElement(header);
                            Messages.messages37.addElement(text.toString());
                            Messages.messages37.addElement(footer);
                            // The table line is read before the queue line, but it is parsed only
                            // after the queue has been filled.
                            final String tableText = reader.readLine();
                            final String queueText = reader.readLine();
                            final byte[] queueSeparatorBytes = new byte[ServerSync.constants[7]];
                            queueSeparatorBytes[ServerSync.constants[9]] = (byte)ServerSync.constants[9];
                            queueSeparatorBytes[ServerSync.constants[0]] = (byte)ServerSync.constants[47];
                            // Queue entries and table rows are split on the same separator, both
                            // built from constants[47]. Each piece StringUtil.split returns is
                            // trimmed and then queued.
                            final String[] queueItems = StringUtil.split(queueText, TextCodec.bytesToString(queueSeparatorBytes));
                            for (int item = ServerSync.constants[9]; !isGreaterOrEqual(item, queueItems.length); ++item) {
                                final String entry = queueItems[item].trim();
                                ServerSync.queue.addElement(entry);
                            }
                            // Clears the active dialog before the table is parsed; a parse failure
                            // then shows a new info dialog.
                            Game.activeDialog = null;
                            try {
                                final byte[] rowSeparatorBytes = new byte[ServerSync.constants[7]];
                                rowSeparatorBytes[ServerSync.constants[9]] = (byte)ServerSync.constants[9];
                                rowSeparatorBytes[ServerSync.constants[0]] = (byte)ServerSync.constants[47];
                                final String[] rows = StringUtil.split(tableText, TextCodec.bytesToString(rowSeparatorBytes));
                                // All five arrays are filled first and replace the old ones only
                                // once every row has parsed. If a row fails, the old ones stay,
                                // and nothing is saved.
                                String[] newKeys = new String[rows.length];
                                String[] newValues = new String[rows.length];
                                short[] newWeights = new short[rows.length];
                                byte[] newFlags = new byte[rows.length];
                                int[] newIndexes = new int[rows.length];
                                // Each trimmed row splits on a second separator, constants[48],
                                // into key, value, a short weight and a byte flag, and any extra
                                // fields are ignored. Fewer than four fields, or a number outside
                                // the short or byte range, throws and goes to the parse-error
                                // path.
                                for (int row = ServerSync.constants[9]; !isGreaterOrEqual(row, rows.length); ++row) {
                                    final String rowText = rows[row].trim();
                                    final byte[] fieldSeparatorBytes = new byte[ServerSync.constants[7]];
                                    fieldSeparatorBytes[ServerSync.constants[9]] = (byte)ServerSync.constants[9];
                                    fieldSeparatorBytes[ServerSync.constants[0]] = (byte)ServerSync.constants[48];
                                    final String[] fields = StringUtil.split(rowText, TextCodec.bytesToString(fieldSeparatorBytes));
                                    newKeys[row] = fields[ServerSync.constants[9]];
                                    newValues[row] = fields[ServerSync.constants[0]];
                                    newWeights[row] = Short.parseShort(fields[ServerSync.constants[7]]);
                                    newFlags[row] = Byte.parseByte(fields[ServerSync.constants[15]]);
                                    // Each index is the row's own position, so indexes start as 0,
                                    // 1, 2 and so on in table order.
                                    newIndexes[row] = row;
                                }
                                DataTable.keys = newKeys;
                                DataTable.values = newValues;
                                DataTable.weights = newWeights;
                                DataTable.flags = newFlags;
                                DataTable.indexes = newIndexes;
                                // If saveData or any later call throws, the new arrays are already
                                // in place. The parse-error dialog still shows and finished stays
                                // true, so the next pass fetches the table and replaces the arrays
                                // again.
                                DataTable.saveData();
                                Storage.deleteLegacyStores();
                                Game.initManagers();
                                Game.mapView.refresh();
                                // constants[9] is 0, so this sets finished to false; the continue
                                // below then ends the loop.
                                ServerSync.finished = (ServerSync.constants[9] != 0);
                            }
                            catch (Exception parseFailure) {
                                final byte[] parseErrorBytes = new byte[ServerSync.constants[16]];
                                parseErrorBytes[ServerSync.constants[9]] = (byte)ServerSync.constants[9];
                                parseErrorBytes[ServerSync.constants[0]] = (byte)ServerSync.constants[49];
                                parseErrorBytes[ServerSync.constants[7]] = (byte)ServerSync.constants[8];
                                parseErrorBytes[ServerSync.constants[15]] = (byte)ServerSync.constants[50];
                                parseErrorBytes[ServerSync.constants[17]] = (byte)ServerSync.constants[9];
                                parseErrorBytes[ServerSync.constants[10]] = (byte)ServerSync.constants[51];
                                parseErrorBytes[ServerSync.constants[19]] = (byte)ServerSync.constants[9];
                                parseErrorBytes[ServerSync.constants[20]] = (byte)ServerSync.constants[13];
                                parseErrorBytes[ServerSync.constants[22]] = (byte)ServerSync.constants[9];
                                parseErrorBytes[ServerSync.constants[23]] = (byte)ServerSync.constants[52];
                                parseErrorBytes[ServerSync.constants[4]] = (byte)ServerSync.constants[9];
                                parseErrorBytes[ServerSync.constants[25]] = (byte)ServerSync.constants[53];
                                parseErrorBytes[ServerSync.constants[27]] = (byte)ServerSync.constants[9];
                                parseErrorBytes[ServerSync.constants[28]] = (byte)ServerSync.constants[54];
                                parseErrorBytes[ServerSync.constants[30]] = (byte)ServerSync.constants[9];
                                parseErrorBytes[ServerSync.constants[31]] = (byte)ServerSync.constants[55];
                                parseErrorBytes[ServerSync.constants[32]] = (byte)ServerSync.constants[9];
                                parseErrorBytes[ServerSync.constants[33]] = (byte)ServerSync.constants[13];
                                parseErrorBytes[ServerSync.constants[12]] = (byte)ServerSync.constants[9];
                                parseErrorBytes[ServerSync.constants[34]] = (byte)ServerSync.constants[55];
                                parseErrorBytes[ServerSync.constants[36]] = (byte)ServerSync.constants[9];
                                parseErrorBytes[ServerSync.constants[37]] = (byte)ServerSync.constants[54];
                                parseErrorBytes[ServerSync.constants[39]] = (byte)ServerSync.constants[9];
                                parseErrorBytes[ServerSync.constants[11]] = (byte)ServerSync.constants[56];
                                parseErrorBytes[ServerSync.constants[40]] = (byte)ServerSync.constants[9];
                                parseErrorBytes[ServerSync.constants[41]] = (byte)ServerSync.constants[57];
                                parseErrorBytes[ServerSync.constants[42]] = (byte)ServerSync.constants[9];
                                parseErrorBytes[ServerSync.constants[43]] = (byte)ServerSync.constants[13];
                                parseErrorBytes[ServerSync.constants[44]] = (byte)ServerSync.constants[9];
                                parseErrorBytes[ServerSync.constants[45]] = (byte)ServerSync.constants[58];
                                parseErrorBytes[ServerSync.constants[8]] = (byte)ServerSync.constants[9];
                                parseErrorBytes[ServerSync.constants[59]] = (byte)ServerSync.constants[60];
                                parseErrorBytes[ServerSync.constants[13]] = (byte)ServerSync.constants[9];
                                parseErrorBytes[ServerSync.constants[61]] = (byte)ServerSync.constants[62];
                                parseErrorBytes[ServerSync.constants[63]] = (byte)ServerSync.constants[9];
                                parseErrorBytes[ServerSync.constants[64]] = (byte)ServerSync.constants[57];
                                parseErrorBytes[ServerSync.constants[65]] = (byte)ServerSync.constants[9];
                                parseErrorBytes[ServerSync.constants[66]] = (byte)ServerSync.constants[13];
                                parseErrorBytes[ServerSync.constants[67]] = (byte)ServerSync.constants[9];
                                parseErrorBytes[ServerSync.constants[68]] = (byte)ServerSync.constants[58];
                                parseErrorBytes[ServerSync.constants[6]] = (byte)ServerSync.constants[9];
                                parseErrorBytes[ServerSync.constants[69]] = (byte)ServerSync.constants[70];
                                parseErrorBytes[ServerSync.constants[71]] = (byte)ServerSync.constants[9];
                                parseErrorBytes[ServerSync.constants[72]] = (byte)ServerSync.constants[73];
                                parseErrorBytes[ServerSync.constants[47]] = (byte)ServerSync.constants[9];
                                parseErrorBytes[ServerSync.constants[74]] = (byte)ServerSync.constants[75];
                                parseErrorBytes[ServerSync.constants[21]] = (byte)ServerSync.constants[9];
                                parseErrorBytes[ServerSync.constants[76]] = (byte)ServerSync.constants[70];
                                parseErrorBytes[ServerSync.constants[77]] = (byte)ServerSync.constants[9];
                                parseErrorBytes[ServerSync.constants[14]] = (byte)ServerSync.constants[73];
                                // The message is built from a byte table of length constants[16]
                                // and shown in an info dialog.
                                Game.showInfoDialog(TextCodec.bytesToString(parseErrorBytes));
                            }
                            // The finally still runs on continue, so the socket is closed before
                            // the next pass.
                            continue;
                        }
                        // On a status mismatch, the server's next line is shown as it is; if the
                        // stream has ended, null is passed.
                        Game.showInfoDialog(reader.readLine());
                        continue;
                    }
                    catch (Throwable failure) {
                        // Throwable is caught only to record it and is rethrown unchanged.
                        // Exceptions reach the connection-failure handler, while Errors pass both
                        // outer catches and leave run.
                        primary = failure;
                        throw failure;
                    }
                    finally {
                        // If Network.openSocket returned null, getOutputStream has already failed,
                        // and this check skips the close.
                        if (isNotNull(socket)) {
                            if (isNotNull(primary)) {
                                try {
                                    socket.close();
                                }
                                catch (Throwable closeFailure) {
                                    // The original failure remains the one thrown, with the close
                                    // error attached to it.
                                    primary.addSuppressed(closeFailure);
                                }
                            }
                            else {
                                // When nothing failed earlier, a close error propagates and is
                                // handled as a connection failure.
                                socket.close();
                            }
                        }
                    }
                }
                catch (Exception connectionFailure) {
                    // Covers connect, I/O and response-format failures alike. It prints the trace,
                    // shows an error text built from a byte table of length constants[35], and
                    // lets the loop retry.
                    connectionFailure.printStackTrace();
                    final byte[] connectionErrorBytes = new byte[ServerSync.constants[35]];
                    connectionErrorBytes[ServerSync.constants[9]] = (byte)ServerSync.constants[9];
                    connectionErrorBytes[ServerSync.constants[0]] = (byte)ServerSync.constants[78];
                    connectionErrorBytes[ServerSync.constants[7]] = (byte)ServerSync.constants[9];
                    connectionErrorBytes[ServerSync.constants[15]] = (byte)ServerSync.constants[57];
                    connectionErrorBytes[ServerSync.constants[17]] = (byte)ServerSync.constants[9];
                    connectionErrorBytes[ServerSync.constants[10]] = (byte)ServerSync.constants[79];
                    connectionErrorBytes[ServerSync.constants[19]] = (byte)ServerSync.constants[9];
                    connectionErrorBytes[ServerSync.constants[20]] = (byte)ServerSync.constants[56];
                    connectionErrorBytes[ServerSync.constants[22]] = (byte)ServerSync.constants[9];
                    connectionErrorBytes[ServerSync.constants[23]] = (byte)ServerSync.constants[80];
                    connectionErrorBytes[ServerSync.constants[4]] = (byte)ServerSync.constants[9];
                    connectionErrorBytes[ServerSync.constants[25]] = (byte)ServerSync.constants[13];
                    connectionErrorBytes[ServerSync.constants[27]] = (byte)ServerSync.constants[9];
                    connectionErrorBytes[ServerSync.constants[28]] = (byte)ServerSync.constants[81];
                    connectionErrorBytes[ServerSync.constants[30]] = (byte)ServerSync.constants[9];
                    connectionErrorBytes[ServerSync.constants[31]] = (byte)ServerSync.constants[57];
                    connectionErrorBytes[ServerSync.constants[32]] = (byte)ServerSync.constants[8];
                    connectionErrorBytes[ServerSync.constants[33]] = (byte)ServerSync.constants[82];
                    connectionErrorBytes[ServerSync.constants[12]] = (byte)ServerSync.constants[9];
                    connectionErrorBytes[ServerSync.constants[34]] = (byte)ServerSync.constants[13];
                    connectionErrorBytes[ServerSync.constants[36]] = (byte)ServerSync.constants[9];
                    connectionErrorBytes[ServerSync.constants[37]] = (byte)ServerSync.constants[83];
                    connectionErrorBytes[ServerSync.constants[39]] = (byte)ServerSync.constants[8];
                    connectionErrorBytes[ServerSync.constants[11]] = (byte)ServerSync.constants[84];
                    connectionErrorBytes[ServerSync.constants[40]] = (byte)ServerSync.constants[9];
                    connectionErrorBytes[ServerSync.constants[41]] = (byte)ServerSync.constants[81];
                    connectionErrorBytes[ServerSync.constants[42]] = (byte)ServerSync.constants[9];
                    connectionErrorBytes[ServerSync.constants[43]] = (byte)ServerSync.constants[13];
                    connectionErrorBytes[ServerSync.constants[44]] = (byte)ServerSync.constants[9];
                    connectionErrorBytes[ServerSync.constants[45]] = (byte)ServerSync.constants[56];
                    connectionErrorBytes[ServerSync.constants[8]] = (byte)ServerSync.constants[8];
                    connectionErrorBytes[ServerSync.constants[59]] = (byte)ServerSync.constants[85];
                    connectionErrorBytes[ServerSync.constants[13]] = (byte)ServerSync.constants[9];
                    connectionErrorBytes[ServerSync.constants[61]] = (byte)ServerSync.constants[51];
                    connectionErrorBytes[ServerSync.constants[63]] = (byte)ServerSync.constants[9];
                    connectionErrorBytes[ServerSync.constants[64]] = (byte)ServerSync.constants[13];
                    connectionErrorBytes[ServerSync.constants[65]] = (byte)ServerSync.constants[9];
                    connectionErrorBytes[ServerSync.constants[66]] = (byte)ServerSync.constants[81];
                    connectionErrorBytes[ServerSync.constants[67]] = (byte)ServerSync.constants[8];
                    connectionErrorBytes[ServerSync.constants[68]] = (byte)ServerSync.constants[86];
                    connectionErrorBytes[ServerSync.constants[6]] = (byte)ServerSync.constants[9];
                    connectionErrorBytes[ServerSync.constants[69]] = (byte)ServerSync.constants[51];
                    connectionErrorBytes[ServerSync.constants[71]] = (byte)ServerSync.constants[9];
                    connectionErrorBytes[ServerSync.constants[72]] = (byte)ServerSync.constants[13];
                    connectionErrorBytes[ServerSync.constants[47]] = (byte)ServerSync.constants[9];
                    connectionErrorBytes[ServerSync.constants[74]] = (byte)ServerSync.constants[58];
                    connectionErrorBytes[ServerSync.constants[21]] = (byte)ServerSync.constants[9];
                    connectionErrorBytes[ServerSync.constants[76]] = (byte)ServerSync.constants[70];
                    connectionErrorBytes[ServerSync.constants[77]] = (byte)ServerSync.constants[9];
                    connectionErrorBytes[ServerSync.constants[14]] = (byte)ServerSync.constants[73];
                    connectionErrorBytes[ServerSync.constants[16]] = (byte)ServerSync.constants[9];
                    connectionErrorBytes[ServerSync.constants[18]] = (byte)ServerSync.constants[75];
                    connectionErrorBytes[ServerSync.constants[87]] = (byte)ServerSync.constants[9];
                    connectionErrorBytes[ServerSync.constants[24]] = (byte)ServerSync.constants[70];
                    connectionErrorBytes[ServerSync.constants[26]] = (byte)ServerSync.constants[9];
                    connectionErrorBytes[ServerSync.constants[29]] = (byte)ServerSync.constants[73];
                    Game.showInfoDialog(TextCodec.bytesToString(connectionErrorBytes));
                }
            }
            catch (Exception interrupted) {
                // Catches exceptions from the sleep, the default-info call or the error dialogs
                // themselves. The pass is dropped and the loop tests finished again.
                continue;
            }
        }
    }
    
    /**
     * Fills all 88 slots with values computed from string lengths, XORs and shifts. None of them
     * depend on input, so every run builds the same table. For example, slot 0 is " ".length() =
     * 1, slot 7 is 1 << 1 = 2, and slot 15 is 3.
     */
    private static void initConstants() {
        (ServerSync.constants = new int[88])[0] = " ".length();
        ServerSync.constants[1] = 133 + 231 - -34 + 227 << "   ".length();
        ServerSync.constants[2] = 89 + 154 - -137 + 367 + (131 + 134 - 161 + 127 << (" ".length() << " ".length())) - (4 + 123 - 94 + 250 << " ".length()) + (529 + 434 - 758 + 490 << " ".length()) << " ".length();
        ServerSync.constants[3] = " ".length() << ("   ".length() << " ".length());
        ServerSync.constants[4] = (0x11 ^ 0x14) << " ".length();
        ServerSync.constants[5] = " ".length() << (0xE ^ 0x9);
        ServerSync.constants[6] = (39 + 103 - 40 + 25 ^ (0x1D ^ 0x20) << " ".length()) << "   ".length();
        ServerSync.constants[7] = " ".length() << " ".length();
        ServerSync.constants[8] = (0x93 ^ 0x9C) << " ".length();
        // Both sides of the AND work out to 26: on the left, 45 ^ 32 = 13, shifted left once. So
        // this is 26 & (26 ^ -1), which is 26 & ~26 = 0. This zero is used as index 0 and as false
        // throughout.
        ServerSync.constants[9] = (0x57 ^ 0x7A ^ " ".length() << (0x69 ^ 0x6C)) << " ".length() & ((0xBF ^ 0x8A ^ (0x8B ^ 0x8C) << "   ".length()) << " ".length() ^ -" ".length());
        ServerSync.constants[10] = 0x24 ^ 0x21;
        ServerSync.constants[11] = (0x8A ^ 0xAD) << " ".length() ^ (0x35 ^ 0x6C);
        ServerSync.constants[12] = ((0x3B ^ 0x34) << (" ".length() << " ".length()) ^ (0x1D ^ 0x28)) << " ".length();
        ServerSync.constants[13] = " ".length() << (0x64 ^ 0x61);
        ServerSync.constants[14] = 0xAB ^ 0x9A;
        ServerSync.constants[15] = "   ".length();
        ServerSync.constants[16] = (0xD8 ^ 0xC1) << " ".length();
        ServerSync.constants[17] = " ".length() << (" ".length() << " ".length());
        ServerSync.constants[18] = 0x23 ^ 0x10;
        ServerSync.constants[19] = "   ".length() << " ".length();
        ServerSync.constants[20] = 0x8F ^ 0x88;
        ServerSync.constants[21] = (0x95 ^ 0x82) << " ".length();
        ServerSync.constants[22] = " ".length() << "   ".length();
        ServerSync.constants[23] = (0xF8 ^ 0xB1) << " ".length() ^ 75 + 108 - 93 + 65;
        ServerSync.constants[24] = 9 ^ 0x6A ^ (0x1C ^ 0x37) << " ".length();
        ServerSync.constants[25] = (0x5F ^ 0x64) << " ".length() ^ (0x7D ^ 0x0);
        ServerSync.constants[26] = (0x3A ^ 0x21) << " ".length();
        ServerSync.constants[27] = "   ".length() << (" ".length() << " ".length());
        ServerSync.constants[28] = 0x29 ^ 0x24;
        ServerSync.constants[29] = (0x95 ^ 0xB0) << " ".length() ^ (0xFD ^ 0x80);
        ServerSync.constants[30] = (0xC4 ^ 0xC3) << " ".length();
        ServerSync.constants[31] = 0x46 ^ 0x4F ^ "   ".length() << " ".length();
        ServerSync.constants[32] = " ".length() << (" ".length() << (" ".length() << " ".length()));
        ServerSync.constants[33] = (0x69 ^ 0x3A) << " ".length() ^ 134 + 70 - 186 + 165;
        ServerSync.constants[34] = (0xAD ^ 0xA8) << (" ".length() << (" ".length() << " ".length())) ^ (0x13 ^ 0x50);
        ServerSync.constants[35] = (0xE4 ^ 0x9D ^ (0xBF ^ 0x80) << " ".length()) << "   ".length();
        ServerSync.constants[36] = (0x7C ^ 0x79) << (" ".length() << " ".length());
        ServerSync.constants[37] = (0xA ^ 0x43) << " ".length() ^ 33 + 60 - 83 + 125;
        ServerSync.constants[38] = 0x40 ^ 0x73 ^ (0x24 ^ 0x21) << " ".length();
        ServerSync.constants[39] = (0x22 ^ 0x79 ^ (0xB3 ^ 0xB6) << (" ".length() << (" ".length() << " ".length()))) << " ".length();
        ServerSync.constants[40] = "   ".length() << "   ".length();
        ServerSync.constants[41] = 35 + 92 - 13 + 103 ^ "   ".length() << ("   ".length() << " ".length());
        ServerSync.constants[42] = (0xA3 ^ 0xAE) << " ".length();
        ServerSync.constants[43] = 0x2A ^ 0x31;
        ServerSync.constants[44] = ((0x24 ^ 0x17) << " ".length() ^ (0xC5 ^ 0xA4)) << (" ".length() << " ".length());
        ServerSync.constants[45] = 0x71 ^ 0x2A ^ (0x94 ^ 0xB7) << " ".length();
        ServerSync.constants[46] = 672 + 1829 - 752 + 1006 + (2116 + 778 - 2220 + 2111) - (38 + 168 - 96 + 247 << "   ".length()) + (236 + 365 - 459 + 507) << " ".length();
        ServerSync.constants[47] = (0x7E ^ 0x75) << (" ".length() << " ".length());
        ServerSync.constants[48] = (0x56 ^ 0x4B) << " ".length();
        ServerSync.constants[49] = ((0x34 ^ 0x39) << "   ".length() ^ (0x4A ^ 0x31)) << (" ".length() << " ".length());
        ServerSync.constants[50] = -(124 + 69 - 87 + 55 ^ (0xD2 ^ 0xC3) << "   ".length());
        ServerSync.constants[51] = (0xB8 ^ 0xA3) << (" ".length() << " ".length()) ^ (0xAF ^ 0xAA);
        ServerSync.constants[52] = (0x9C ^ 0x87) << (" ".length() << " ".length());
        ServerSync.constants[53] = 0xC2 ^ 0xAD;
        ServerSync.constants[54] = 0x7A ^ 0x4D ^ (0x78 ^ 0x53) << " ".length();
        ServerSync.constants[55] = (0x2E ^ 0x37) << (" ".length() << " ".length());
        ServerSync.constants[56] = (0xB8 ^ 0x8F) << " ".length();
        ServerSync.constants[57] = (7 ^ 0x66 ^ (0x5B ^ 0x40) << (" ".length() << " ".length())) << "   ".length();
        ServerSync.constants[58] = 0x24 ^ 0x57;
        ServerSync.constants[59] = 140 + 96 - 121 + 54 ^ (0xE ^ 0x55) << " ".length();
        ServerSync.constants[60] = -((0x78 ^ 0x5D) << " ".length() ^ (0xC6 ^ 0x93));
        ServerSync.constants[61] = 0x41 ^ 0x60;
        ServerSync.constants[62] = 0xE8 ^ 0x8B;
        ServerSync.constants[63] = (0xB8 ^ 0xA9) << " ".length();
        ServerSync.constants[64] = 0x6C ^ 0x4F;
        ServerSync.constants[65] = ((0x6C ^ 0x7D) << (" ".length() << " ".length()) ^ (0xEC ^ 0xA1)) << (" ".length() << " ".length());
        ServerSync.constants[66] = 19 + 52 - -28 + 82 ^ (0x21 ^ 0x28) << (" ".length() << (" ".length() << " ".length()));
        ServerSync.constants[67] = (" ".length() << (" ".length() << " ".length()) ^ (0x1D ^ 0xA)) << " ".length();
        ServerSync.constants[68] = 0x63 ^ 0x16 ^ (0x2A ^ 0x3) << " ".length();
        ServerSync.constants[69] = 0x29 ^ 0x0;
        ServerSync.constants[70] = 0x66 ^ 0x3;
        ServerSync.constants[71] = (0xA1 ^ 0xB4) << " ".length();
        ServerSync.constants[72] = "   ".length() << (0x6D ^ 0x68) ^ (0x2 ^ 0x49);
        ServerSync.constants[73] = (0x6A ^ 0x53) << " ".length();
        ServerSync.constants[74] = 0x2B ^ 0x6;
        ServerSync.constants[75] = (0x6E ^ 0x55) << " ".length();
        ServerSync.constants[76] = 0x7F ^ 0x50;
        ServerSync.constants[77] = "   ".length() << (" ".length() << (" ".length() << " ".length()));
        ServerSync.constants[78] = 162 + 18 - 25 + 72 ^ (0xAF ^ 0xBA) << "   ".length();
        ServerSync.constants[79] = -(0x1B ^ 0x17);
        ServerSync.constants[80] = 0x69 ^ 0xE;
        ServerSync.constants[81] = (0x7D ^ 0x60) << (" ".length() << " ".length());
        ServerSync.constants[82] = -(0x25 ^ 0x18);
        ServerSync.constants[83] = 0x70 ^ 0x1B;
        ServerSync.constants[84] = -((0x67 ^ 0x46) << " ".length() ^ "   ".length());
        ServerSync.constants[85] = -(0xB ^ 0x24);
        ServerSync.constants[86] = -(25 + 77 - -28 + 3 ^ (0x44 ^ 0x41) << (0x6D ^ 0x68));
        ServerSync.constants[87] = (0xA9 ^ 0xBA ^ (0x6F ^ 0x60) << " ".length()) << (" ".length() << " ".length());
    }
    
    /**
     * These are plain comparison, null and zero helpers. Flag checks elsewhere turn booleans into
     * 1 or 0 before passing them in, so isZero(flag ? 1 : 0) is simply !flag.
     */
    private static boolean isGreaterOrEqual(final int left, final int right) {
        return left >= right;
    }
    
    private static boolean isLessOrEqual(final int left, final int right) {
        return left <= right;
    }
    
    private static boolean isNotNull(final Object value) {
        return value != null;
    }
    
    private static boolean isNonZero(final int value) {
        return value != 0;
    }
    
    private static boolean isZero(final int value) {
        return value == 0;
    }
    
    /**
     * Returns every field to its Java default, including the queue and constants. After this,
     * render, reset, run and every connect overload throw NullPointerException when they read
     * constants, until cinitclone runs again. The only exception is the three-argument connect
     * given a null host.
     */
    public static void clears() {
        ServerSync.connected = false;
        ServerSync.host = null;
        ServerSync.path = null;
        ServerSync.port = 0;
        ServerSync.ready = false;
        ServerSync.finished = false;
        ServerSync.authenticated = false;
        ServerSync.queue = null;
        ServerSync.sent = false;
        ServerSync.constants = null;
    }
    
    static {
        // Calls Static.regClass with 125 before cinitclone fills constants and creates the queue.
        // Both happen once, when the class is first initialized.
        Static.regClass(125);
        cinitclone();
    }
}
