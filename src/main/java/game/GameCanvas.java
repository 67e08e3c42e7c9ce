/*
 * Acts as the game's one drawing surface: paint, key and pointer events go to whichever
 * CanvasHandler was last passed to setScreen, and pointer coordinates are divided by the scale
 * factor first. A static table of numbers, built when the class loads, supplies the scale, flags,
 * array sizes, indices and bytes that the other members read. runConnection blocks the calling
 * thread in a polling loop. Each pass opens a socket and sends AccountScreen.greeting until a
 * handshake is accepted, then fills ServerConnectScreen.serverMessages, the messages list and
 * MainMidlet's catalog arrays from the server's reply. clears nulls the shared statics and the
 * table, so cinitclone must run again before any member that reads the table is used.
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

import javax.microedition.lcdui.Graphics;

import javax.microedition.lcdui.Canvas;

public final class GameCanvas
extends Canvas {
    public static GameCanvas instance;
    /**
     * Receives every paint, key and pointer event; it is null until setScreen is called, so an
     * event arriving before then throws NullPointerException.
     */
    public CanvasHandler screen;
    /**
     * Divisor for pointer coordinates, also compared against its own starting table value by the
     * view-size getters; reading the table here needs static initialisation done and no clears
     * since.
     */
    private int scale = GameCanvas.constants[0];
    /**
     * Returned by the view-size getters in place of the live canvas size whenever scale differs
     * from its starting value.
     */
    private int fallbackWidth;
    private int fallbackHeight;
    private static boolean fullScreen;
    /**
     * Loop condition for runConnection: the polling loop keeps going only while this is true, and
     * a completed catalog load sets it from the table.
     */
    public static boolean connected;
    /**
     * Result of the latest handshake; while it is false, each connection sends the greeting first.
     */
    public static boolean authenticated;
    /**
     * Receives the trimmed pieces of the server's message line; cinitclone creates a new list and
     * clears nulls it.
     */
    public static ServerList messages;
    /**
     * Set once a greeting has gone out, which stops runConnection from showing the exit prompt on
     * later passes.
     */
    public static boolean reconnecting;
    // Obfuscated lookup table for the numbers used in this class.
    private static int[] constants;

    static {
        // Registration runs first, then cinitclone builds the table, so the table exists before
        // any instance field initialiser such as scale reads it.
        Static.regClass(133);
        GameCanvas.cinitclone();
    }

    /**
     * Rebuilds the table, then derives fullScreen from it and creates a new ServerList for
     * messages; the table must come first because fullScreen reads it. After clears this restores
     * these three statics only, leaving connected, authenticated, reconnecting and instance at
     * their cleared values.
     */
    public static void cinitclone() {
        GameCanvas.initConstants();
        fullScreen = GameCanvas.constants[0] != 0;
        messages = new ServerList();
    }

    /**
     * Reads the table, so constructing after clears without a new cinitclone throws
     * NullPointerException.
     */
    public GameCanvas() {
        // The full-screen flag and ScaledGraphics.scale come from the same table entry as the initial
        // value of scale.
        this.setFullScreenMode(GameCanvas.constants[0] != 0);
        ScaledGraphics.scale = GameCanvas.constants[0];
    }

    /**
     * Swapping the handler redirects all following events at once; the old handler is not notified
     * and simply stops receiving input.
     */
    public final void setScreen(CanvasHandler screen) {
        this.screen = screen;
    }

    @Override
    protected final void paint(Graphics graphics) {
        // The Graphics is passed as received, with no scaling applied here.
        this.screen.paint(graphics);
    }

    @Override
    protected final void keyPressed(int keyCode) {
        // Key codes are passed through unchanged, unlike pointer coordinates.
        this.screen.keyPressed(keyCode);
    }

    @Override
    protected final void keyReleased(int keyCode) {
        this.screen.keyReleased(keyCode);
    }

    /**
     * Maps device pixels to handler coordinates by integer division, truncating toward zero: with
     * a scale of 2, a drag at (7, 5) reaches the handler as (3, 2). A scale of 0 would throw
     * ArithmeticException.
     */
    protected final void pointerDragged(int x, int y) {
        int scaledX = x / this.scale;
        int scaledY = y / this.scale;
        this.screen.pointerDragged(scaledX, scaledY);
    }

    /**
     * Uses the same mapping as drags and releases, so every point of one gesture lands in the same
     * coordinate space.
     */
    protected final void pointerPressed(int x, int y) {
        int scaledX = x / this.scale;
        int scaledY = y / this.scale;
        this.screen.pointerPressed(scaledX, scaledY);
    }

    protected final void pointerReleased(int x, int y) {
        int scaledX = x / this.scale;
        int scaledY = y / this.scale;
        this.screen.pointerReleased(scaledX, scaledY);
    }

    /**
     * While scale still equals its starting table value the live canvas height is returned, so
     * size changes reported by the platform are followed; any other scale returns fallbackHeight
     * instead.
     */
    public final int getViewHeight() {
        int height;
        if (GameCanvas.isEqual(this.scale, GameCanvas.constants[0])) {
            height = this.getHeight();
            "".length();
            if (" ".length() << " ".length() <= " ".length()) {
                return (0x38 ^ 0x6B) & ~(0x32 ^ 0x61);
            }
        } else {
            height = this.fallbackHeight;
        }
        return height;
    }

    /**
     * Mirrors getViewHeight for the horizontal axis: live getWidth() at the starting scale,
     * fallbackWidth otherwise.
     */
    public final int getViewWidth() {
        int width;
        if (GameCanvas.isEqual(this.scale, GameCanvas.constants[0])) {
            width = this.getWidth();
            "".length();
            if (((0x62 ^ 0x69 ^ (0xAC ^ 0xA3) << " ".length()) << " ".length()
                    & (("   ".length() ^ (0x36 ^ 0x3D) << " ".length()) << " ".length() ^ -" ".length())) != 0) {
                return " ".length() << ("   ".length() << " ".length())
                        & (" ".length() << ("   ".length() << " ".length()) ^ -" ".length());
            }
        } else {
            width = this.fallbackWidth;
        }
        return width;
    }

    // Polls the server every few seconds; on a successful handshake it loads the
    // message and catalog data sent back, otherwise it shows the server's reply.
    public static void runConnection() {
        // Any Throwable escaping the loop, an Error included, is rethrown through sneakyThrow,
        // which ends the method.
        try {
            "".length();
            if (" ".length() << " ".length() <= " ".length()) {
                return;
            }
            // Each pass is one connection attempt; if connected is false when the method starts,
            // it returns at once without contacting the server.
            while (!GameCanvas.isZero(connected ? 1 : 0)) {
                try {
                    // The exit prompt appears on every pass until a greeting has been sent; after
                    // that reconnecting stays true and later passes skip it.
                    if (GameCanvas.isZero(reconnecting ? 1 : 0)) {
                        Game.showExitPrompt();
                    }
                    // The 3120 ms pause comes before every attempt, the first included, so the
                    // server is first contacted about three seconds after the loop starts. An
                    // InterruptedException here is caught by the per-pass handler and the loop
                    // goes round again.
                    Thread.sleep(3120L);
                    // The host name is built by StringDecoder.pairsToString from a byte array
                    // whose length and contents all come from table entries, so changing the host
                    // means changing those entries, not a literal.
                    byte[] hostChars = new byte[GameCanvas.constants[1]];
                    hostChars[GameCanvas.constants[2]] = (byte) GameCanvas.constants[2];
                    hostChars[GameCanvas.constants[0]] = (byte) GameCanvas.constants[3];
                    hostChars[GameCanvas.constants[4]] = (byte) GameCanvas.constants[2];
                    hostChars[GameCanvas.constants[5]] = (byte) GameCanvas.constants[6];
                    hostChars[GameCanvas.constants[7]] = (byte) GameCanvas.constants[2];
                    hostChars[GameCanvas.constants[8]] = (byte) GameCanvas.constants[9];
                    hostChars[GameCanvas.constants[10]] = (byte) GameCanvas.constants[2];
                    hostChars[GameCanvas.constants[11]] = (byte) GameCanvas.constants[12];
                    hostChars[GameCanvas.constants[13]] = (byte) GameCanvas.constants[2];
                    hostChars[GameCanvas.constants[14]] = (byte) GameCanvas.constants[15];
                    hostChars[GameCanvas.constants[16]] = (byte) GameCanvas.constants[2];
                    hostChars[GameCanvas.constants[17]] = (byte) GameCanvas.constants[18];
                    hostChars[GameCanvas.constants[19]] = (byte) GameCanvas.constants[2];
                    hostChars[GameCanvas.constants[20]] = (byte) GameCanvas.constants[21];
                    hostChars[GameCanvas.constants[22]] = (byte) GameCanvas.constants[2];
                    hostChars[GameCanvas.constants[23]] = (byte) GameCanvas.constants[12];
                    hostChars[GameCanvas.constants[24]] = (byte) GameCanvas.constants[2];
                    hostChars[GameCanvas.constants[25]] = (byte) GameCanvas.constants[21];
                    hostChars[GameCanvas.constants[26]] = (byte) GameCanvas.constants[2];
                    hostChars[GameCanvas.constants[27]] = (byte) GameCanvas.constants[28];
                    hostChars[GameCanvas.constants[29]] = (byte) GameCanvas.constants[2];
                    hostChars[GameCanvas.constants[30]] = (byte) GameCanvas.constants[31];
                    hostChars[GameCanvas.constants[32]] = (byte) GameCanvas.constants[2];
                    hostChars[GameCanvas.constants[33]] = (byte) GameCanvas.constants[12];
                    hostChars[GameCanvas.constants[34]] = (byte) GameCanvas.constants[2];
                    hostChars[GameCanvas.constants[35]] = (byte) GameCanvas.constants[6];
                    hostChars[GameCanvas.constants[36]] = (byte) GameCanvas.constants[2];
                    hostChars[GameCanvas.constants[37]] = (byte) GameCanvas.constants[9];
                    hostChars[GameCanvas.constants[38]] = (byte) GameCanvas.constants[2];
                    hostChars[GameCanvas.constants[39]] = (byte) GameCanvas.constants[3];
                    String host = StringDecoder.pairsToString(hostChars);
                    // The port is likewise a table entry.
                    int port = GameCanvas.constants[40];
                    try {
                        Throwable failure = null;
                        try {
                            // Opening the socket starts a resource scope managed by hand in the
                            // surrounding try/catch blocks: each path out of it closes the socket
                            // once.
                            Socket socket = NetUtil.openSocket(host, port);
                            // Leaving this labelled block with break session skips the rest of the
                            // exchange but still reaches the close after it.
                            session: {
                                try {
                                    OutputStream outputStream = socket.getOutputStream();
                                    // The second argument is PrintWriter's auto-flush flag, taken
                                    // from the same table entry as scale, so println pushes the
                                    // greeting onto the socket before the read below waits for the
                                    // reply.
                                    PrintWriter printWriter = new PrintWriter(new OutputStreamWriter(outputStream,
                                            StandardCharsets.UTF_8), GameCanvas.constants[0] != 0);
                                    InputStream inputStream = socket.getInputStream();
                                    // Both directions name UTF-8 explicitly, so the greeting and
                                    // the reply lines don't depend on the platform's default
                                    // charset.
                                    BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream,
                                            StandardCharsets.UTF_8));
                                    // Only an unauthenticated session sends the greeting; once the
                                    // server has accepted it, later passes go straight to reading.
                                    if (GameCanvas.isZero(GameCanvas.authenticated ? 1 : 0)) {
                                        printWriter.println(AccountScreen.greeting);
                                        GameCanvas.reconnecting = GameCanvas.constants[0] != 0;
                                    }
                                    // readLine returns null if the server closes before sending a
                                    // line; trim() then throws NullPointerException, which the
                                    // outer Exception handler turns into the failure dialog.
                                    String reply = bufferedReader.readLine().trim();
                                    byte[] okChars = new byte[GameCanvas.constants[4]];
                                    okChars[GameCanvas.constants[2]] = (byte) GameCanvas.constants[2];
                                    okChars[GameCanvas.constants[0]] = (byte) GameCanvas.constants[3];
                                    // authenticated is overwritten on every pass, so any reply
                                    // other than the expected acknowledgement sets it back to
                                    // false and the next pass sends the greeting again.
                                    GameCanvas.authenticated = reply.equals(StringDecoder.pairsToString(okChars));
                                    if (GameCanvas.isNonZero(GameCanvas.authenticated ? 1 : 0)) {
                                        // An accepted handshake is followed by a fixed sequence
                                        // read in exactly this order: title, a line count, the
                                        // body lines, a trailer, the catalog line and the message
                                        // line.
                                        String title = bufferedReader.readLine();
                                        // A count that isn't a decimal integer throws
                                        // NumberFormatException here, outside the catalog try, so
                                        // it leads to the general failure dialog rather than the
                                        // parse-error one.
                                        int lineCount = Integer.parseInt(bufferedReader.readLine());
                                        StringBuffer body = new StringBuffer();
                                        int line = GameCanvas.constants[2];
                                        "".length();
                                        if (" ".length() << (" ".length() << " ".length()) < 0) {
                                            return;
                                        }
                                        // Reads body lines until the counter reaches lineCount and
                                        // appends the same suffix after each line, the last
                                        // included, so a body with any lines always ends with that
                                        // suffix.
                                        for (; !GameCanvas.isAtLeast(line, lineCount); line++) {
                                            StringBuffer appended = body.append(bufferedReader.readLine());
                                            byte[] suffixChars = new byte[GameCanvas.constants[4]];
                                            suffixChars[GameCanvas.constants[2]] = (byte) GameCanvas.constants[2];
                                            suffixChars[GameCanvas.constants[0]] = (byte) GameCanvas.constants[16];
                                            appended.append(StringDecoder.pairsToString(suffixChars));
                                            "".length();
                                        }
                                        String trailer = bufferedReader.readLine();
                                        // Title, body and trailer are appended as three
                                        // consecutive elements, in that order.
                                        ServerConnectScreen.serverMessages.addElement(title);
                                        ServerConnectScreen.serverMessages.addElement(body.toString());
                                        ServerConnectScreen.serverMessages.addElement(trailer);
                                        // The catalog line arrives before the message line,
                                        // although the message line is processed first.
                                        String catalogData = bufferedReader.readLine();
                                        String messageData = bufferedReader.readLine();
                                        byte[] delimiterChars = new byte[GameCanvas.constants[4]];
                                        delimiterChars[GameCanvas.constants[2]] = (byte) GameCanvas.constants[2];
                                        delimiterChars[GameCanvas.constants[0]] = (byte) GameCanvas.constants[41];
                                        // Pieces of the message line are appended to messages
                                        // without clearing it first, so each accepted pass adds to
                                        // what is already there.
                                        String[] messageParts = Utils.splitString(messageData, StringDecoder.pairsToString(delimiterChars));
                                        int index = GameCanvas.constants[2];
                                        "".length();
                                        if (-((0x85 ^ 0x90) << " ".length() ^ (0x9E ^ 0x89) << " ".length()) > 0) {
                                            return;
                                        }
                                        for (; !GameCanvas.isAtLeast(index, messageParts.length); index++) {
                                            GameCanvas.messages.addElement(messageParts[index].trim());
                                        }
                                        // The active dialog is cleared before the catalog is
                                        // parsed, so a parse failure below replaces it with the
                                        // parse-error dialog.
                                        Game.activeDialog = null;
                                        try {
                                            byte[] entryDelimiterChars = new byte[GameCanvas.constants[4]];
                                            entryDelimiterChars[GameCanvas.constants[2]] = (byte) GameCanvas.constants[2];
                                            entryDelimiterChars[GameCanvas.constants[0]] = (byte) GameCanvas.constants[41];
                                            // Catalog entries are split on the same delimiter as
                                            // the message line, taken from the same table entry.
                                            String[] entries = Utils.splitString(catalogData, StringDecoder.pairsToString(entryDelimiterChars));
                                            // All five catalog arrays are filled together and
                                            // sized to the entry count. If an entry fails to
                                            // parse, the old ones stay in place.
                                            String[] newNames = new String[entries.length];
                                            String[] newValues = new String[entries.length];
                                            short[] newSizes = new short[entries.length];
                                            byte[] newKinds = new byte[entries.length];
                                            int[] newIds = new int[entries.length];
                                            int entryIndex = GameCanvas.constants[2];
                                            "".length();
                                            if ("   ".length() <= " ".length() << " ".length()) {
                                                return;
                                            }
                                            // An entry with too few fields throws
                                            // ArrayIndexOutOfBoundsException. A size outside the
                                            // short range or a kind outside the byte range throws
                                            // NumberFormatException, as does any non-numeric one,
                                            // and all of these end in the parse-error dialog.
                                            for (; !GameCanvas.isAtLeast(entryIndex, entries.length); entryIndex++) {
                                                String entry = entries[entryIndex].trim();
                                                byte[] fieldDelimiterChars = new byte[GameCanvas.constants[4]];
                                                fieldDelimiterChars[GameCanvas.constants[2]] = (byte) GameCanvas.constants[2];
                                                fieldDelimiterChars[GameCanvas.constants[0]] = (byte) GameCanvas.constants[42];
                                                String[] fields = Utils.splitString(entry, StringDecoder.pairsToString(fieldDelimiterChars));
                                                newNames[entryIndex] = fields[GameCanvas.constants[2]];
                                                newValues[entryIndex] = fields[GameCanvas.constants[0]];
                                                newSizes[entryIndex] = Short.parseShort(fields[GameCanvas.constants[4]]);
                                                newKinds[entryIndex] = Byte.parseByte(fields[GameCanvas.constants[5]]);
                                                // ids hold each entry's position, so ids[i] equals i
                                                // for every entry the loop fills.
                                                newIds[entryIndex] = entryIndex;
                                            }
                                            // MainMidlet's arrays are replaced only after every
                                            // entry has parsed, and all five are assigned before
                                            // saveData runs, so what is saved and rebuilt below
                                            // sees one consistent catalog.
                                            MainMidlet.names = newNames;
                                            MainMidlet.values = newValues;
                                            MainMidlet.sizes = newSizes;
                                            MainMidlet.kinds = newKinds;
                                            MainMidlet.ids = newIds;
                                            MainMidlet.saveData();
                                            Storage.deleteAllStores();
                                            Game.initScreens();
                                            Game.loadingScreen.show();
                                            // connected is recomputed from a table entry; if it
                                            // comes out false, the while condition ends the loop
                                            // after this pass.
                                            GameCanvas.connected = GameCanvas.constants[2] != 0;
                                        } catch (Exception parseError) {
                                            // The parse-error message is a fixed string built from
                                            // table entries. After it is shown, break session
                                            // leaves the exchange and the socket is closed, while
                                            // the lines and messages already appended above stay
                                            // in place.
                                            byte[] errorChars = new byte[GameCanvas.constants[6]];
                                            errorChars[GameCanvas.constants[2]] = (byte) GameCanvas.constants[2];
                                            errorChars[GameCanvas.constants[0]] = (byte) GameCanvas.constants[43];
                                            errorChars[GameCanvas.constants[4]] = (byte) GameCanvas.constants[1];
                                            errorChars[GameCanvas.constants[5]] = (byte) GameCanvas.constants[44];
                                            errorChars[GameCanvas.constants[7]] = (byte) GameCanvas.constants[2];
                                            errorChars[GameCanvas.constants[8]] = (byte) GameCanvas.constants[45];
                                            errorChars[GameCanvas.constants[10]] = (byte) GameCanvas.constants[2];
                                            errorChars[GameCanvas.constants[11]] = (byte) GameCanvas.constants[46];
                                            errorChars[GameCanvas.constants[13]] = (byte) GameCanvas.constants[2];
                                            errorChars[GameCanvas.constants[14]] = (byte) GameCanvas.constants[47];
                                            errorChars[GameCanvas.constants[16]] = (byte) GameCanvas.constants[2];
                                            errorChars[GameCanvas.constants[17]] = (byte) GameCanvas.constants[48];
                                            errorChars[GameCanvas.constants[19]] = (byte) GameCanvas.constants[2];
                                            errorChars[GameCanvas.constants[20]] = (byte) GameCanvas.constants[49];
                                            errorChars[GameCanvas.constants[22]] = (byte) GameCanvas.constants[2];
                                            errorChars[GameCanvas.constants[23]] = (byte) GameCanvas.constants[50];
                                            errorChars[GameCanvas.constants[24]] = (byte) GameCanvas.constants[2];
                                            errorChars[GameCanvas.constants[25]] = (byte) GameCanvas.constants[46];
                                            errorChars[GameCanvas.constants[26]] = (byte) GameCanvas.constants[2];
                                            errorChars[GameCanvas.constants[27]] = (byte) GameCanvas.constants[50];
                                            errorChars[GameCanvas.constants[29]] = (byte) GameCanvas.constants[2];
                                            errorChars[GameCanvas.constants[30]] = (byte) GameCanvas.constants[49];
                                            errorChars[GameCanvas.constants[32]] = (byte) GameCanvas.constants[2];
                                            errorChars[GameCanvas.constants[33]] = (byte) GameCanvas.constants[51];
                                            errorChars[GameCanvas.constants[34]] = (byte) GameCanvas.constants[2];
                                            errorChars[GameCanvas.constants[35]] = (byte) GameCanvas.constants[52];
                                            errorChars[GameCanvas.constants[36]] = (byte) GameCanvas.constants[2];
                                            errorChars[GameCanvas.constants[37]] = (byte) GameCanvas.constants[46];
                                            errorChars[GameCanvas.constants[38]] = (byte) GameCanvas.constants[2];
                                            errorChars[GameCanvas.constants[39]] = (byte) GameCanvas.constants[53];
                                            errorChars[GameCanvas.constants[1]] = (byte) GameCanvas.constants[2];
                                            errorChars[GameCanvas.constants[54]] = (byte) GameCanvas.constants[55];
                                            errorChars[GameCanvas.constants[46]] = (byte) GameCanvas.constants[2];
                                            errorChars[GameCanvas.constants[56]] = (byte) GameCanvas.constants[57];
                                            errorChars[GameCanvas.constants[58]] = (byte) GameCanvas.constants[2];
                                            errorChars[GameCanvas.constants[59]] = (byte) GameCanvas.constants[52];
                                            errorChars[GameCanvas.constants[60]] = (byte) GameCanvas.constants[2];
                                            errorChars[GameCanvas.constants[61]] = (byte) GameCanvas.constants[46];
                                            errorChars[GameCanvas.constants[62]] = (byte) GameCanvas.constants[2];
                                            errorChars[GameCanvas.constants[63]] = (byte) GameCanvas.constants[53];
                                            errorChars[GameCanvas.constants[64]] = (byte) GameCanvas.constants[2];
                                            errorChars[GameCanvas.constants[65]] = (byte) GameCanvas.constants[66];
                                            errorChars[GameCanvas.constants[67]] = (byte) GameCanvas.constants[2];
                                            errorChars[GameCanvas.constants[68]] = (byte) GameCanvas.constants[69];
                                            errorChars[GameCanvas.constants[41]] = (byte) GameCanvas.constants[2];
                                            errorChars[GameCanvas.constants[70]] = (byte) GameCanvas.constants[71];
                                            errorChars[GameCanvas.constants[12]] = (byte) GameCanvas.constants[2];
                                            errorChars[GameCanvas.constants[72]] = (byte) GameCanvas.constants[66];
                                            errorChars[GameCanvas.constants[73]] = (byte) GameCanvas.constants[2];
                                            errorChars[GameCanvas.constants[3]] = (byte) GameCanvas.constants[69];
                                            Game.showDialog(StringDecoder.pairsToString(errorChars));
                                            "".length();
                                            if (-"   ".length() > 0) {
                                                return;
                                            }
                                            break session;
                                        }
                                        "".length();
                                        if (-(0xC3 ^ 0xC7) >= 0) {
                                            return;
                                        }
                                    } else {
                                        // A rejected handshake shows the server's next line as the
                                        // dialog text; at end of stream readLine yields null,
                                        // which is passed as is.
                                        Game.showDialog(bufferedReader.readLine());
                                    }
                                } catch (Throwable thrown) {
                                    failure = thrown;
                                    if (GameCanvas.isNotNull(socket)) {
                                        // If close itself throws here, the outer catch receives a
                                        // throwable different from failure and attaches it with
                                        // addSuppressed, so the original error is still the one
                                        // that propagates.
                                        socket.close();
                                    }
                                    throw failure;
                                }
                            }
                            // The normal end of the exchange, the break from the parse-error path
                            // included, closes the socket here.
                            if (GameCanvas.isNotNull(socket)) {
                                socket.close();
                                "".length();
                                if (" ".length() << " ".length() == " ".length()) {
                                    return;
                                }
                            }
                            // Starts the next pass at once; the sleep at the top of the loop
                            // spaces attempts about 3120 ms apart.
                            continue;
                        } catch (Throwable caught) {
                            // A failure raised only by the close above arrives with failure still
                            // null and becomes the throwable rethrown. When failure is already set
                            // and is the same object, as when rethrown from the inner catch,
                            // nothing is added.
                            if (GameCanvas.isNull(failure)) {
                                failure = caught;
                                "".length();
                                if (-" ".length() != -" ".length()) {
                                    return;
                                }
                            } else if (GameCanvas.isDifferent(failure, caught)) {
                                failure.addSuppressed(caught);
                            }
                            // An Error rethrown here is not an Exception, so it skips the dialog
                            // handler below and leaves through the outermost catch.
                            throw failure;
                        }
                    } catch (Exception exception) {
                        // Each Exception from connecting, reading or closing lands here: the stack
                        // trace is printed, a fixed failure message built from the table is shown,
                        // and the loop carries on to its next pass.
                        exception.printStackTrace();
                        byte[] failureChars = new byte[GameCanvas.constants[28]];
                        failureChars[GameCanvas.constants[2]] = (byte) GameCanvas.constants[2];
                        failureChars[GameCanvas.constants[0]] = (byte) GameCanvas.constants[74];
                        failureChars[GameCanvas.constants[4]] = (byte) GameCanvas.constants[2];
                        failureChars[GameCanvas.constants[5]] = (byte) GameCanvas.constants[52];
                        failureChars[GameCanvas.constants[7]] = (byte) GameCanvas.constants[2];
                        failureChars[GameCanvas.constants[8]] = (byte) GameCanvas.constants[75];
                        failureChars[GameCanvas.constants[10]] = (byte) GameCanvas.constants[2];
                        failureChars[GameCanvas.constants[11]] = (byte) GameCanvas.constants[51];
                        failureChars[GameCanvas.constants[13]] = (byte) GameCanvas.constants[2];
                        failureChars[GameCanvas.constants[14]] = (byte) GameCanvas.constants[76];
                        failureChars[GameCanvas.constants[16]] = (byte) GameCanvas.constants[2];
                        failureChars[GameCanvas.constants[17]] = (byte) GameCanvas.constants[46];
                        failureChars[GameCanvas.constants[19]] = (byte) GameCanvas.constants[2];
                        failureChars[GameCanvas.constants[20]] = (byte) GameCanvas.constants[77];
                        failureChars[GameCanvas.constants[22]] = (byte) GameCanvas.constants[2];
                        failureChars[GameCanvas.constants[23]] = (byte) GameCanvas.constants[52];
                        failureChars[GameCanvas.constants[24]] = (byte) GameCanvas.constants[1];
                        failureChars[GameCanvas.constants[25]] = (byte) GameCanvas.constants[78];
                        failureChars[GameCanvas.constants[26]] = (byte) GameCanvas.constants[2];
                        failureChars[GameCanvas.constants[27]] = (byte) GameCanvas.constants[46];
                        failureChars[GameCanvas.constants[29]] = (byte) GameCanvas.constants[2];
                        failureChars[GameCanvas.constants[30]] = (byte) GameCanvas.constants[79];
                        failureChars[GameCanvas.constants[32]] = (byte) GameCanvas.constants[1];
                        failureChars[GameCanvas.constants[33]] = (byte) GameCanvas.constants[80];
                        failureChars[GameCanvas.constants[34]] = (byte) GameCanvas.constants[2];
                        failureChars[GameCanvas.constants[35]] = (byte) GameCanvas.constants[77];
                        failureChars[GameCanvas.constants[36]] = (byte) GameCanvas.constants[2];
                        failureChars[GameCanvas.constants[37]] = (byte) GameCanvas.constants[46];
                        failureChars[GameCanvas.constants[38]] = (byte) GameCanvas.constants[2];
                        failureChars[GameCanvas.constants[39]] = (byte) GameCanvas.constants[51];
                        failureChars[GameCanvas.constants[1]] = (byte) GameCanvas.constants[1];
                        failureChars[GameCanvas.constants[54]] = (byte) GameCanvas.constants[81];
                        failureChars[GameCanvas.constants[46]] = (byte) GameCanvas.constants[2];
                        failureChars[GameCanvas.constants[56]] = (byte) GameCanvas.constants[45];
                        failureChars[GameCanvas.constants[58]] = (byte) GameCanvas.constants[2];
                        failureChars[GameCanvas.constants[59]] = (byte) GameCanvas.constants[46];
                        failureChars[GameCanvas.constants[60]] = (byte) GameCanvas.constants[2];
                        failureChars[GameCanvas.constants[61]] = (byte) GameCanvas.constants[77];
                        failureChars[GameCanvas.constants[62]] = (byte) GameCanvas.constants[1];
                        failureChars[GameCanvas.constants[63]] = (byte) GameCanvas.constants[82];
                        failureChars[GameCanvas.constants[64]] = (byte) GameCanvas.constants[2];
                        failureChars[GameCanvas.constants[65]] = (byte) GameCanvas.constants[45];
                        failureChars[GameCanvas.constants[67]] = (byte) GameCanvas.constants[2];
                        failureChars[GameCanvas.constants[68]] = (byte) GameCanvas.constants[46];
                        failureChars[GameCanvas.constants[41]] = (byte) GameCanvas.constants[2];
                        failureChars[GameCanvas.constants[70]] = (byte) GameCanvas.constants[53];
                        failureChars[GameCanvas.constants[12]] = (byte) GameCanvas.constants[2];
                        failureChars[GameCanvas.constants[72]] = (byte) GameCanvas.constants[66];
                        failureChars[GameCanvas.constants[73]] = (byte) GameCanvas.constants[2];
                        failureChars[GameCanvas.constants[3]] = (byte) GameCanvas.constants[69];
                        failureChars[GameCanvas.constants[6]] = (byte) GameCanvas.constants[2];
                        failureChars[GameCanvas.constants[9]] = (byte) GameCanvas.constants[71];
                        failureChars[GameCanvas.constants[83]] = (byte) GameCanvas.constants[2];
                        failureChars[GameCanvas.constants[15]] = (byte) GameCanvas.constants[66];
                        failureChars[GameCanvas.constants[18]] = (byte) GameCanvas.constants[2];
                        failureChars[GameCanvas.constants[21]] = (byte) GameCanvas.constants[69];
                        Game.showDialog(StringDecoder.pairsToString(failureChars));
                    }
                } catch (Exception exception) {
                    // Exceptions from the exit prompt, the sleep or the failure dialog itself are
                    // swallowed, so an Exception in one pass doesn't stop the polling loop.
                    continue;
                }
                "".length();
                if (" ".length() << (" ".length() << " ".length()) <= " ".length()) {
                    return;
                }
            }
        } catch (Throwable thrown) {
            // sneakyThrow never returns normally; writing throw in front of it lets the compiler
            // treat this path as ending the method.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Fills the 84-entry table from constant expressions alone, with no input. Some entries serve
     * several roles; one is the scale, the full-screen flag and the auto-flush flag. It must run
     * before anything reads the table, which the static block ensures on first load and cinitclone
     * after clears.
     */
    private static void initConstants() {
        GameCanvas.constants = new int[84];
        GameCanvas.constants[0] = " ".length();
        GameCanvas.constants[1] = (0xB0 ^ 0xBF) << " ".length();
        GameCanvas.constants[2] = (0x7A ^ 0x4B) << " ".length() & ~((0x1F ^ 0x2E) << " ".length());
        GameCanvas.constants[3] = 0x9F ^ 0xAE;
        GameCanvas.constants[4] = " ".length() << " ".length();
        GameCanvas.constants[5] = "   ".length();
        GameCanvas.constants[6] = (72 + 159 - 114 + 100 ^ "   ".length() << ("   ".length() << " ".length())) << " ".length();
        GameCanvas.constants[7] = " ".length() << (" ".length() << " ".length());
        GameCanvas.constants[8] = 0xC1 ^ 0x82 ^ (0x45 ^ 0x66) << " ".length();
        GameCanvas.constants[9] = 4 ^ 0x37;
        GameCanvas.constants[10] = "   ".length() << " ".length();
        GameCanvas.constants[11] = 0x2C ^ 0x2B;
        GameCanvas.constants[12] = ((0xC3 ^ 0xC6) << " ".length() ^ (3 ^ 0x1E)) << " ".length();
        GameCanvas.constants[13] = " ".length() << "   ".length();
        GameCanvas.constants[14] = 0xF ^ 6;
        GameCanvas.constants[15] = 0xE7 ^ 0xBC ^ (0x16 ^ 0x21) << " ".length();
        GameCanvas.constants[16] = (" ".length() << (" ".length() << " ".length()) ^ " ".length()) << " ".length();
        GameCanvas.constants[17] = 0xBA ^ 0xB1;
        GameCanvas.constants[18] = (0xC ^ 0x51 ^ (0x44 ^ 0x67) << " ".length()) << " ".length();
        GameCanvas.constants[19] = "   ".length() << (" ".length() << " ".length());
        GameCanvas.constants[20] = 0x4A ^ 0x47;
        GameCanvas.constants[21] = 0xBC ^ 0x8B;
        GameCanvas.constants[22] = ((0x80 ^ 0x8D) << " ".length() ^ (0x7C ^ 0x61)) << " ".length();
        GameCanvas.constants[23] = 0x45 ^ 0x4A;
        GameCanvas.constants[24] = " ".length() << (" ".length() << (" ".length() << " ".length()));
        GameCanvas.constants[25] = 11 + 123 - 0 + 7 ^ (0xE ^ 0x29) << (" ".length() << " ".length());
        GameCanvas.constants[26] = (" ".length() << (0x51 ^ 0x54) ^ (0xEC ^ 0xC5)) << " ".length();
        GameCanvas.constants[27] = 0xA7 ^ 0xB4;
        GameCanvas.constants[28] = (0x8A ^ 0x8D) << "   ".length();
        GameCanvas.constants[29] = (99 + 57 - 109 + 100 ^ (0x16 ^ 0x5D) << " ".length()) << (" ".length() << " ".length());
        GameCanvas.constants[30] = 30 + 118 - 121 + 128 ^ (0xC7 ^ 0x80) << " ".length();
        GameCanvas.constants[31] = 0x69 ^ 0x50;
        GameCanvas.constants[32] = (" ".length() << ("   ".length() << " ".length()) ^ (0xFA ^ 0xB1)) << " ".length();
        GameCanvas.constants[33] = 0xB4 ^ 0x89 ^ (0x5D ^ 0x48) << " ".length();
        GameCanvas.constants[34] = "   ".length() << "   ".length();
        GameCanvas.constants[35] = 0x8E ^ 0x97;
        GameCanvas.constants[36] = (105 + 59 - 139 + 104 ^ (0xB6 ^ 0x95) << (" ".length() << " ".length())) << " ".length();
        GameCanvas.constants[37] = 0x35 ^ 0x2E;
        GameCanvas.constants[38] = (0xF ^ 8) << (" ".length() << " ".length());
        GameCanvas.constants[39] = 0x45 ^ 0x5E ^ "   ".length() << " ".length();
        GameCanvas.constants[40] = 221 + 1822 - 1565 + 2855 << " ".length();
        GameCanvas.constants[41] = (0xAD ^ 0xA6) << (" ".length() << " ".length());
        GameCanvas.constants[42] = (0x73 ^ 0x6E) << " ".length();
        GameCanvas.constants[43] = (0x21 ^ 0xA ^ (0xAB ^ 0xAC) << "   ".length()) << (" ".length() << " ".length());
        GameCanvas.constants[44] = -((0xA7 ^ 0x98) << " ".length() ^ (0xD8 ^ 0x8F));
        GameCanvas.constants[45] = 5 ^ 0x6C;
        GameCanvas.constants[46] = " ".length() << (0x56 ^ 0x13 ^ " ".length() << ("   ".length() << " ".length()));
        GameCanvas.constants[47] = ((0xD0 ^ 0xBF) << " ".length() ^ 11 + 85 - -63 + 38) << (" ".length() << " ".length());
        GameCanvas.constants[48] = 0x44 ^ 0x2B;
        GameCanvas.constants[49] = (5 ^ 0x10) << (" ".length() << " ".length()) ^ (0xAC ^ 0x99);
        GameCanvas.constants[50] = ((0x6A ^ 9) & ~(0x66 ^ 5) ^ (0xBD ^ 0xA4)) << (" ".length() << " ".length());
        GameCanvas.constants[51] = (0x5A ^ 0x6D) << " ".length();
        GameCanvas.constants[52] = (0xA9 ^ 0xA4) << "   ".length();
        GameCanvas.constants[53] = 0xDE ^ 0xB7 ^ (0x88 ^ 0x85) << " ".length();
        GameCanvas.constants[54] = 0x67 ^ 0x78;
        GameCanvas.constants[55] = -((0x63 ^ 0x72) << " ".length() ^ (0x5F ^ 0x62));
        GameCanvas.constants[56] = 0xE6 ^ 0xC7;
        GameCanvas.constants[57] = 0xEE ^ 0x89 ^ " ".length() << (" ".length() << " ".length());
        GameCanvas.constants[58] = (0x8E ^ 0x9F) << " ".length();
        GameCanvas.constants[59] = 8 ^ 0x2B;
        GameCanvas.constants[60] = ((0x38 ^ 0x1F) << (" ".length() << " ".length()) ^ 93 + 52 - 37 + 41)
                << (" ".length() << " ".length());
        GameCanvas.constants[61] = 0 ^ 0xF ^ (0x21 ^ 0x34) << " ".length();
        GameCanvas.constants[62] = (0x52 ^ 0x41) << " ".length();
        GameCanvas.constants[63] = 0xB1 ^ 0x96;
        GameCanvas.constants[64] = (0x2B ^ 0x2E) << "   ".length();
        GameCanvas.constants[65] = (0x29 ^ 0x20) << "   ".length() ^ (0x2A ^ 0x4B);
        GameCanvas.constants[66] = 0x30 ^ 0xF ^ (0x9C ^ 0xB1) << " ".length();
        GameCanvas.constants[67] = (0x95 ^ 0xB2 ^ (0x63 ^ 0x7A) << " ".length()) << " ".length();
        GameCanvas.constants[68] = 0x49 ^ 0x62;
        GameCanvas.constants[69] = (0x82 ^ 0xBB) << " ".length();
        GameCanvas.constants[70] = 0x20 ^ 5 ^ " ".length() << "   ".length();
        GameCanvas.constants[71] = (0x47 ^ 0x7C) << " ".length();
        GameCanvas.constants[72] = 0x91 ^ 0xBE;
        GameCanvas.constants[73] = "   ".length() << (" ".length() << (" ".length() << " ".length()));
        GameCanvas.constants[74] = (0x71 ^ 0x16) << " ".length() ^ 109 + 103 - 207 + 128;
        GameCanvas.constants[75] = -(0x25 ^ 0x29);
        GameCanvas.constants[76] = 0x12 ^ 0x75;
        GameCanvas.constants[77] = (0xDD ^ 0xC0) << (" ".length() << " ".length());
        GameCanvas.constants[78] = -((0x30 ^ 0xB) << " ".length() ^ (0xF0 ^ 0xBB));
        GameCanvas.constants[79] = "   ".length() ^ (0x42 ^ 0x4F) << "   ".length();
        GameCanvas.constants[80] = -(0x34 ^ 0x75);
        GameCanvas.constants[81] = -(0x10 ^ 0x61 ^ (0x2E ^ 1) << " ".length());
        GameCanvas.constants[82] = -(0x3B ^ 0x1E);
        GameCanvas.constants[83] = ((0x85 ^ 0xAA) << " ".length() ^ (0x4C ^ 0x1F)) << (" ".length() << " ".length());
    }

    /**
     * Each comparison helper below wraps a single operator and has no side effects, so a call
     * behaves exactly like the bare operator.
     */
    private static boolean isEqual(int first, int second) {
        return first == second;
    }

    private static boolean isAtLeast(int value, int limit) {
        return value >= limit;
    }

    /**
     * Compares references with != rather than equals, which is how runConnection tells a throwable
     * raised by close from the one it rethrew.
     */
    private static boolean isDifferent(Object first, Object second) {
        return first != second;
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
     * Resets every static reference and flag to its default, the table included. Until cinitclone
     * runs again, constructing a GameCanvas or calling the view-size getters throws
     * NullPointerException on the null table. Because connected becomes false, runConnection
     * returns without entering its loop. An existing instance keeps its screen and scale.
     */
    public static void clears() {
        GameCanvas.instance = null;
        fullScreen = false;
        GameCanvas.connected = false;
        GameCanvas.authenticated = false;
        GameCanvas.messages = null;
        GameCanvas.reconnecting = false;
        GameCanvas.constants = null;
    }

    // Rethrows a checked throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast to T is erased at compile time, so no runtime check occurs and the
        // original throwable, checked or not, propagates unchanged.
        throw (T) thrown;
    }
}
