/*
 * Builds a bottom-of-screen text-entry popup and runs a background loop that fetches setup data
 * from a server. An InputDialog wraps a prompt into lines, places an InputField and up to three
 * soft buttons, and makes itself Game.activeDialog; paint, keyPressed and update pass to the field
 * first and then to Popup. The static pollServer loop sleeps, opens a socket, sends a greeting
 * until the server accepts, then reads messages, a list of entries and an item catalog. It
 * installs the catalog into MainMidlet's arrays and moves the game to its loading screen. The
 * static flags, the entry list and the shared numbers table are kept between calls; cinitclone
 * fills them and clears resets them.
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
 * Each instance serves one prompt, but the static fields are shared by every instance and by
 * pollServer. They keep their values across dialogs and polls until clears runs.
 */
public final class InputDialog extends Popup {
    static {
        // Runs once when the class loads. cinitclone must finish before any instance is built,
        // because the margin field initializer reads numbers[0].
        Static.regClass(20);
        cinitclone();
    }

    /**
     * Builds the constant table and a new, empty entry list. Calling it after clears makes the
     * class usable again, since clears leaves both null.
     */
    public static void cinitclone() {
        initNumbers();
        entries = new ServerList();
    }

    /**
     * Gets the trimmed parts of the server's entry line on each accepted poll. pollServer only
     * appends to it and never empties it.
     */
    public static ServerList entries;

    /**
     * pollServer keeps looping while this is true. Code outside the loop must set it before the
     * loop starts, or the loop body never runs.
     */
    public static boolean running;

    /**
     * Result of the last status-line comparison. While it is false, every connection sends the
     * greeting first; once true, later connections skip the greeting. A later mismatch sets it
     * back to false.
     */
    public static boolean accepted;

    /**
     * Becomes true the first time the greeting is written. Until then, each pass of pollServer
     * shows the exit prompt before sleeping.
     */
    public static boolean handshakeSent;

    /**
     * The editable field drawn under the prompt. Its menu also serves as this popup's right
     * button.
     */
    public InputField textField;



    /**
     * The prompt text from open, wrapped to the dialog width. It is null until open has run at
     * least once, and paint passes it straight to drawList.
     */
    private String[] lines;



    /**
     * Left inset for the prompt and the base for the field's inset. The constructor narrows it on
     * small screens.
     */
    private int margin = numbers[0];

    /**
     * Sizes the field from the screen and font metrics at construction time. A later change to the
     * screen size is not reflected until a new dialog is built.
     */
    public InputDialog() {

        // Inclusive check: a screen exactly numbers[1] wide also gets the narrower margin.
        if (isAtMost(Game.screenWidth, numbers[1])) {
            this.margin = numbers[2];
        }
        this.textField = new InputField();
        // The field is inset by margin plus numbers[2], so it sits further in than the prompt
        // text.
        this.textField.x = this.margin + numbers[2];
        this.textField.y = Game.screenHeight - Screen.fieldHeight - numbers[3];
        // numbers[4] is 2, so the inset is taken off both sides. For example, a 240-wide screen
        // with an inset of 20 gives a field 200 wide, starting at x = 20.
        this.textField.width = Game.screenWidth - numbers[4] * (this.margin + numbers[2]);
        // numbers[4] is 2, so the field is two units taller than the standard field height.
        this.textField.height = Screen.fieldHeight + numbers[4];
        // numbers[5] is 1, so the field starts out active.
        this.textField.active = numbers[5] != 0;
        // The right soft button is the field's own menu object, not a copy, so positioning it in
        // open moves the field's menu too.
        this.rightButton = this.textField.menu;
        return;

    }

    /**
     * Resets and reuses the same field for each prompt. The caller supplies the centre button and
     * the input mode, and the popup shows only once every step has completed.
     */
    public final void open(String text, MenuButton button, int inputMode) {
        try {
            // Clears text left over from a previous prompt before the new mode is applied.
            this.textField.setText("");
            this.textField.setInputMode(inputMode);
            // Shifting the margin left by numbers[5] (1) doubles it. On a 240-wide screen with a
            // margin of 12, the prompt wraps at 216.
            this.lines = Fonts.regular.wrap(text, Game.screenWidth - (this.margin << numbers[5]));
            // A new accept button is made on every call, so a button from an earlier open is never
            // reused.
            this.leftButton = new MenuButton(Texts.acceptLabel, Game.getInstance(), numbers[6], null);
            // May be null; the null check below then skips its placement.
            this.centerButton = button;
            if (isNotNull(this.leftButton)) {
                // All three buttons share one row, numbers[8] above the bottom edge. Their x
                // positions are offsets from the horizontal centre, screenWidth / 2.
                this.leftButton.posX = Game.screenWidth / numbers[4] - numbers[7];
                this.leftButton.posY = Game.screenHeight - numbers[8];
            }
            if (isNotNull(this.centerButton)) {
                this.centerButton.posX = Game.screenWidth / numbers[4] - numbers[9];
                this.centerButton.posY = Game.screenHeight - numbers[8];
            }
            if (isNotNull(this.rightButton)) {
                this.rightButton.posX = Game.screenWidth / numbers[4] + numbers[10];
                this.rightButton.posY = Game.screenHeight - numbers[8];
            }
            // Set last, so if any earlier step throws, the dialog is not made active.
            Game.activeDialog = this;
        } catch (Exception e) {
            e.printStackTrace();

            return;
        }
        "".length();
        if (-" ".length() > " ".length() << (" ".length() << " ".length())) {
            return;
        }
    }

    @Override
    public final void paint(ScaledGraphics graphics) {
        // The prompt lines are drawn above the field, using the same width formula as the wrap in
        // open. If the width changes in one place, it must change in the other, or lines would be
        // clipped or badly spaced.
        Game.uiKit.drawList(graphics, this.margin, Game.screenHeight - numbers[11] - Screen.tileHeight, Game.screenWidth - (this.margin << numbers[5]), numbers[12], this.lines, null);
        this.textField.paint(graphics);
        // Popup's own painting runs after the text and field.
        super.paint(graphics);
    }

    @Override
    public final void keyPressed(int keyCode) {
        // The field sees the key before Popup does, so typing reaches the text before any
        // soft-button handling.
        this.textField.keyPressed(keyCode);
        "".length();
        super.keyPressed(keyCode);
    }

    @Override
    public final void update() {
        // Advances the field first, then the popup's own per-frame update.
        this.textField.tick();
        super.update();
    }

    // Contacts the server repeatedly until its reply has been loaded; failures are shown and retried.
    public static void pollServer() {
        // Any Throwable that escapes the inner handlers, mainly Errors since Exceptions are caught
        // inside, is rethrown unchanged through rethrow$. This ends the polling loop.
        try {
            "".length();
            if (" ".length() << " ".length() > " ".length() << " ".length()) {
                return;
            }
            // Re-read at the top of every pass, so another thread or a successful catalog load can
            // stop the loop by changing running.
            while (!isZero(running ? 1 : 0)) {
                try {

                    // Shown on every pass until a greeting has gone out at least once.
                    if (isZero(handshakeSent ? 1 : 0)) {
                        Game.showExitPrompt();
                    }

                    // The 3120 ms wait happens before every attempt, including the first. An
                    // interrupt here is swallowed by the outer handler and the loop simply goes
                    // round again.
                    Thread.sleep(3120L);

                    byte[] addressBytes;
                    // The host name is rebuilt from this byte table on every pass and turned into
                    // a String by StringDecoder.pairsToString.
                    addressBytes = new byte[numbers[13]];
                    addressBytes[numbers[14]] = (byte) numbers[14];
                    addressBytes[numbers[5]] = (byte) numbers[15];
                    addressBytes[numbers[4]] = (byte) numbers[14];
                    addressBytes[numbers[16]] = (byte) numbers[17];
                    addressBytes[numbers[18]] = (byte) numbers[14];
                    addressBytes[numbers[19]] = (byte) numbers[20];
                    addressBytes[numbers[21]] = (byte) numbers[14];
                    addressBytes[numbers[22]] = (byte) numbers[23];
                    addressBytes[numbers[24]] = (byte) numbers[14];
                    addressBytes[numbers[25]] = (byte) numbers[26];
                    addressBytes[numbers[2]] = (byte) numbers[14];
                    addressBytes[numbers[27]] = (byte) numbers[28];
                    addressBytes[numbers[29]] = (byte) numbers[14];
                    addressBytes[numbers[30]] = (byte) numbers[31];
                    addressBytes[numbers[32]] = (byte) numbers[14];
                    addressBytes[numbers[33]] = (byte) numbers[23];
                    addressBytes[numbers[34]] = (byte) numbers[14];
                    addressBytes[numbers[35]] = (byte) numbers[31];
                    addressBytes[numbers[36]] = (byte) numbers[14];
                    addressBytes[numbers[37]] = (byte) numbers[38];
                    addressBytes[numbers[39]] = (byte) numbers[14];
                    addressBytes[numbers[40]] = (byte) numbers[41];
                    addressBytes[numbers[42]] = (byte) numbers[14];
                    addressBytes[numbers[43]] = (byte) numbers[23];
                    addressBytes[numbers[44]] = (byte) numbers[14];
                    addressBytes[numbers[45]] = (byte) numbers[17];
                    addressBytes[numbers[8]] = (byte) numbers[14];
                    addressBytes[numbers[46]] = (byte) numbers[20];
                    addressBytes[numbers[47]] = (byte) numbers[14];
                    addressBytes[numbers[48]] = (byte) numbers[15];
                    String address;
                    address = StringDecoder.pairsToString(addressBytes);
                    int port;
                    // The port also comes from the shared table, so clears (which nulls numbers)
                    // must not run while this loop is active.
                    port = numbers[49];
                    try {
                        // failure holds the first Throwable raised while the socket is in use, so
                        // a later error from close can be attached to it rather than replace it.
                        Throwable failure;
                        failure = null;
                        Object leftover;
                        leftover = null;
                        try {
                            Socket socket;
                            // If openSocket throws, socket is never assigned. The outer handler
                            // records that error as failure and rethrows it.
                            socket = NetUtil.openSocket(address, port);

                            // The labelled block lets the catalog-error path leave early with
                            // break session and still reach the normal socket close below.
                            session: {
                                try {
                                    OutputStream output;
                                    output = socket.getOutputStream();
                                    PrintWriter writer;
                                    // numbers[5] is 1, so autoflush is on. println sends the
                                    // greeting at once, before the blocking readLine that waits
                                    // for the server's reply.
                                    writer = new PrintWriter(new OutputStreamWriter(output, StandardCharsets.UTF_8), numbers[5] != 0);
                                    InputStream input;
                                    input = socket.getInputStream();
                                    BufferedReader reader;
                                    reader = new BufferedReader(new InputStreamReader(input, StandardCharsets.UTF_8));
                                    // The greeting is sent only while the server has not yet
                                    // accepted, so one accepted session is enough for later
                                    // connections.
                                    if (isZero(accepted ? 1 : 0)) {
                                        writer.println(AccountScreen.greeting);
                                        handshakeSent = numbers[5] != 0;
                                    }

                                    String status;
                                    // If the server closes the stream, readLine returns null and
                                    // trim throws NullPointerException. That is handled as a
                                    // connection error.
                                    status = reader.readLine().trim();
                                    byte[] expectedBytes;
                                    // numbers[4] is 2, so this is a two-entry byte table. The
                                    // trimmed status line must equal its decoded form exactly for
                                    // the session to count as accepted.
                                    expectedBytes = new byte[numbers[4]];
                                    expectedBytes[numbers[14]] = (byte) numbers[14];
                                    expectedBytes[numbers[5]] = (byte) numbers[15];
                                    accepted = status.equals(StringDecoder.pairsToString(expectedBytes));
                                    // Protocol after an accepted status: a header line, a line
                                    // count, that many body lines, a footer, a catalog line, then
                                    // an entry line.
                                    if (isNonZero(accepted ? 1 : 0)) {
                                        String header;
                                        header = reader.readLine();
                                        String countLine;
                                        countLine = reader.readLine();
                                        int lineCount;
                                        // A non-numeric count throws NumberFormatException. That
                                        // exception goes to the connection-error handler, not to
                                        // the catalog handler further down. A count of zero or
                                        // less skips the body loop and leaves the body empty.
                                        lineCount = Integer.parseInt(countLine);
                                        StringBuffer body;
                                        body = new StringBuffer();

                                        "".length();
                                        if (null != null) {
                                            return;
                                        }
                                        // Reads exactly lineCount lines and appends the decoded
                                        // separator after each one, including the last. Three
                                        // lines give line1, sep, line2, sep, line3, sep.
                                        for (int line = numbers[14]; !isAtLeast(line, lineCount); ++line) {
                                            body.append(reader.readLine());
                                            byte[] breakBytes;
                                            breakBytes = new byte[numbers[4]];
                                            breakBytes[numbers[14]] = (byte) numbers[14];
                                            breakBytes[numbers[5]] = (byte) numbers[2];
                                            body.append(StringDecoder.pairsToString(breakBytes));
                                            "".length();
                                        }

                                        // The footer is read only after every counted body line,
                                        // so a wrong count shifts every later field of the
                                        // protocol.
                                        String footer;
                                        footer = reader.readLine();
                                        // The three messages are appended in the order header,
                                        // body, footer, so readers of serverMessages can take them
                                        // as consecutive triples.
                                        ServerConnectScreen.serverMessages.addElement(header);
                                        ServerConnectScreen.serverMessages.addElement(body.toString());
                                        ServerConnectScreen.serverMessages.addElement(footer);
                                        String catalogLine;
                                        // The catalog line comes before the entry line on the
                                        // wire, even though it is parsed after the entries are
                                        // stored.
                                        catalogLine = reader.readLine();
                                        String entryLine;
                                        entryLine = reader.readLine();
                                        byte[] separatorBytes;
                                        separatorBytes = new byte[numbers[4]];
                                        separatorBytes[numbers[14]] = (byte) numbers[14];
                                        separatorBytes[numbers[5]] = (byte) numbers[50];
                                        String[] entryParts;
                                        // Splits the entry line on the separator decoded from the
                                        // numbers[50] pair.
                                        entryParts = MainController.split(entryLine, StringDecoder.pairsToString(separatorBytes));

                                        "".length();
                                        if (((8 ^ 0x39) & ~(0x1b ^ 0x2a)) == -" ".length()) {
                                            return;
                                        }
                                        // Each part is trimmed and appended. Earlier entries
                                        // remain, and they are not removed if the catalog parse
                                        // below fails.
                                        for (int index = numbers[14]; !isAtLeast(index, entryParts.length); ++index) {
                                            entries.addElement(entryParts[index].trim());
                                        }

                                        // The active dialog is cleared before the catalog is
                                        // parsed, so it stays cleared even when parsing fails and
                                        // an error dialog is shown instead.
                                        Game.activeDialog = null;
                                        try {
                                            byte[] itemSeparatorBytes;
                                            itemSeparatorBytes = new byte[numbers[4]];
                                            itemSeparatorBytes[numbers[14]] = (byte) numbers[14];
                                            itemSeparatorBytes[numbers[5]] = (byte) numbers[50];
                                            String[] items;
                                            // The catalog uses the same item separator as the
                                            // entry line, since both tables use numbers[50].
                                            items = MainController.split(catalogLine, StringDecoder.pairsToString(itemSeparatorBytes));
                                            // The MainMidlet arrays are filled first and replace
                                            // the old ones only once every item has parsed. If an
                                            // item fails, the old ones stay, and the rebuild and
                                            // refresh calls below are skipped.
                                            String[] newNames = new String[items.length];
                                            String[] newValues = new String[items.length];
                                            short[] newSizes = new short[items.length];
                                            byte[] newKinds = new byte[items.length];
                                            int[] newIds = new int[items.length];

                                            "".length();
                                            if (null != null) {
                                                return;
                                            }
                                            for (int i = numbers[14]; !isAtLeast(i, items.length); ++i) {
                                                String item;
                                                item = items[i].trim();
                                                byte[] fieldSeparatorBytes;
                                                fieldSeparatorBytes = new byte[numbers[4]];
                                                fieldSeparatorBytes[numbers[14]] = (byte) numbers[14];
                                                fieldSeparatorBytes[numbers[5]] = (byte) numbers[51];
                                                String[] fields;
                                                // Each item splits on a second separator
                                                // (numbers[51]). Fewer than four fields cause an
                                                // index error, which the catch below handles.
                                                fields = MainController.split(item, StringDecoder.pairsToString(fieldSeparatorBytes));
                                                newNames[i] = fields[numbers[14]];
                                                newValues[i] = fields[numbers[5]];
                                                // Short.parseShort accepts only -32768 to 32767 and
                                                // Byte.parseByte only -128 to 127. Out-of-range or
                                                // non-numeric text throws NumberFormatException,
                                                // which also goes to the catch below.
                                                newSizes[i] = Short.parseShort(fields[numbers[4]]);
                                                newKinds[i] = Byte.parseByte(fields[numbers[16]]);
                                                // Ids are positions in the received catalog: the
                                                // third item gets id 2.
                                                newIds[i] = i;
                                            }
                                            MainMidlet.names = newNames;
                                            MainMidlet.values = newValues;
                                            MainMidlet.sizes = newSizes;
                                            MainMidlet.kinds = newKinds;
                                            MainMidlet.ids = newIds;

                                            // These run only after the new arrays are installed,
                                            // so saveData sees the new catalog. The stores are
                                            // removed and the screens rebuilt before the loading
                                            // screen is shown.
                                            MainMidlet.saveData();
                                            Storage.deleteAllStores();
                                            Game.initScreens();
                                            Game.loadingScreen.show();
                                            // The loop test reads running again on the next pass,
                                            // so this assignment decides whether polling goes on
                                            // after a successful load.
                                            running = numbers[14] != 0;
                                        } catch (Exception parseError) {
                                            byte[] messageBytes;
                                            messageBytes = new byte[numbers[17]];
                                            messageBytes[numbers[14]] = (byte) numbers[14];
                                            messageBytes[numbers[5]] = (byte) numbers[52];
                                            messageBytes[numbers[4]] = (byte) numbers[13];
                                            messageBytes[numbers[16]] = (byte) numbers[53];
                                            messageBytes[numbers[18]] = (byte) numbers[14];
                                            messageBytes[numbers[19]] = (byte) numbers[54];
                                            messageBytes[numbers[21]] = (byte) numbers[14];
                                            messageBytes[numbers[22]] = (byte) numbers[55];
                                            messageBytes[numbers[24]] = (byte) numbers[14];
                                            messageBytes[numbers[25]] = (byte) numbers[56];
                                            messageBytes[numbers[2]] = (byte) numbers[14];
                                            messageBytes[numbers[27]] = (byte) numbers[57];
                                            messageBytes[numbers[29]] = (byte) numbers[14];
                                            messageBytes[numbers[30]] = (byte) numbers[58];
                                            messageBytes[numbers[32]] = (byte) numbers[14];
                                            messageBytes[numbers[33]] = (byte) numbers[59];
                                            messageBytes[numbers[34]] = (byte) numbers[14];
                                            messageBytes[numbers[35]] = (byte) numbers[55];
                                            messageBytes[numbers[36]] = (byte) numbers[14];
                                            messageBytes[numbers[37]] = (byte) numbers[59];
                                            messageBytes[numbers[39]] = (byte) numbers[14];
                                            messageBytes[numbers[40]] = (byte) numbers[58];
                                            messageBytes[numbers[42]] = (byte) numbers[14];
                                            messageBytes[numbers[43]] = (byte) numbers[60];
                                            messageBytes[numbers[44]] = (byte) numbers[14];
                                            messageBytes[numbers[45]] = (byte) numbers[61];
                                            messageBytes[numbers[8]] = (byte) numbers[14];
                                            messageBytes[numbers[46]] = (byte) numbers[55];
                                            messageBytes[numbers[47]] = (byte) numbers[14];
                                            messageBytes[numbers[48]] = (byte) numbers[62];
                                            messageBytes[numbers[13]] = (byte) numbers[14];
                                            messageBytes[numbers[63]] = (byte) numbers[64];
                                            messageBytes[numbers[55]] = (byte) numbers[14];
                                            messageBytes[numbers[65]] = (byte) numbers[66];
                                            messageBytes[numbers[67]] = (byte) numbers[14];
                                            messageBytes[numbers[9]] = (byte) numbers[61];
                                            messageBytes[numbers[68]] = (byte) numbers[14];
                                            messageBytes[numbers[69]] = (byte) numbers[55];
                                            messageBytes[numbers[70]] = (byte) numbers[14];
                                            messageBytes[numbers[71]] = (byte) numbers[62];
                                            messageBytes[numbers[0]] = (byte) numbers[14];
                                            messageBytes[numbers[72]] = (byte) numbers[73];
                                            messageBytes[numbers[74]] = (byte) numbers[14];
                                            messageBytes[numbers[3]] = (byte) numbers[75];
                                            messageBytes[numbers[50]] = (byte) numbers[14];
                                            messageBytes[numbers[76]] = (byte) numbers[77];
                                            messageBytes[numbers[23]] = (byte) numbers[14];
                                            messageBytes[numbers[78]] = (byte) numbers[73];
                                            messageBytes[numbers[79]] = (byte) numbers[14];
                                            messageBytes[numbers[15]] = (byte) numbers[75];
                                            // After the decoded error text is shown, break session
                                            // leaves the session block, so the socket is still
                                            // closed and the loop retries on its next pass.
                                            Game.showDialog(StringDecoder.pairsToString(messageBytes));
                                            "".length();
                                            if ("   ".length() < -" ".length()) {
                                                return;
                                            }
                                            break session;
                                        }
                                        "".length();
                                        if (null != null) {
                                            return;
                                        }
                                    } else {
                                        // When the status does not match, the next line from the
                                        // server is shown as the dialog text, and nothing else is
                                        // read in this session.
                                        Game.showDialog(reader.readLine());
                                    }
                                } catch (Throwable error) {
                                    failure = error;
                                    if (isNotNull(socket)) {
                                        socket.close();
                                    }
                                    throw failure;
                                }
                            }
                            // Normal exit path, also reached through break session, so every
                            // session that opened a socket closes it.
                            if (isNotNull(socket)) {
                                socket.close();
                                "".length();
                                if (" ".length() != " ".length()) {
                                    return;
                                }
                            }
                            // Skips to the running test, so a successful or refused session goes
                            // straight into the next sleep-and-connect pass.
                            continue;
                        } catch (Throwable error) {
                            if (isNull(failure)) {
                                failure = error;
                                "".length();
                                if (-" ".length() > 0) {
                                    return;
                                }
                            } else if (isDifferent(failure, error)) {
                                failure.addSuppressed(error);
                            }
                            throw failure;
                        }
                    } catch (Exception connectionError) {
                        connectionError.printStackTrace();
                        byte[] errorBytes;
                        errorBytes = new byte[numbers[38]];
                        errorBytes[numbers[14]] = (byte) numbers[14];
                        errorBytes[numbers[5]] = (byte) numbers[80];
                        errorBytes[numbers[4]] = (byte) numbers[14];
                        errorBytes[numbers[16]] = (byte) numbers[61];
                        errorBytes[numbers[18]] = (byte) numbers[14];
                        errorBytes[numbers[19]] = (byte) numbers[81];
                        errorBytes[numbers[21]] = (byte) numbers[14];
                        errorBytes[numbers[22]] = (byte) numbers[60];
                        errorBytes[numbers[24]] = (byte) numbers[14];
                        errorBytes[numbers[25]] = (byte) numbers[82];
                        errorBytes[numbers[2]] = (byte) numbers[14];
                        errorBytes[numbers[27]] = (byte) numbers[55];
                        errorBytes[numbers[29]] = (byte) numbers[14];
                        errorBytes[numbers[30]] = (byte) numbers[83];
                        errorBytes[numbers[32]] = (byte) numbers[14];
                        errorBytes[numbers[33]] = (byte) numbers[61];
                        errorBytes[numbers[34]] = (byte) numbers[13];
                        errorBytes[numbers[35]] = (byte) numbers[84];
                        errorBytes[numbers[36]] = (byte) numbers[14];
                        errorBytes[numbers[37]] = (byte) numbers[55];
                        errorBytes[numbers[39]] = (byte) numbers[14];
                        errorBytes[numbers[40]] = (byte) numbers[85];
                        errorBytes[numbers[42]] = (byte) numbers[13];
                        errorBytes[numbers[43]] = (byte) numbers[86];
                        errorBytes[numbers[44]] = (byte) numbers[14];
                        errorBytes[numbers[45]] = (byte) numbers[83];
                        errorBytes[numbers[8]] = (byte) numbers[14];
                        errorBytes[numbers[46]] = (byte) numbers[55];
                        errorBytes[numbers[47]] = (byte) numbers[14];
                        errorBytes[numbers[48]] = (byte) numbers[60];
                        errorBytes[numbers[13]] = (byte) numbers[13];
                        errorBytes[numbers[63]] = (byte) numbers[87];
                        errorBytes[numbers[55]] = (byte) numbers[14];
                        errorBytes[numbers[65]] = (byte) numbers[54];
                        errorBytes[numbers[67]] = (byte) numbers[14];
                        errorBytes[numbers[9]] = (byte) numbers[55];
                        errorBytes[numbers[68]] = (byte) numbers[14];
                        errorBytes[numbers[69]] = (byte) numbers[83];
                        errorBytes[numbers[70]] = (byte) numbers[13];
                        errorBytes[numbers[71]] = (byte) numbers[88];
                        errorBytes[numbers[0]] = (byte) numbers[14];
                        errorBytes[numbers[72]] = (byte) numbers[54];
                        errorBytes[numbers[74]] = (byte) numbers[14];
                        errorBytes[numbers[3]] = (byte) numbers[55];
                        errorBytes[numbers[50]] = (byte) numbers[14];
                        errorBytes[numbers[76]] = (byte) numbers[62];
                        errorBytes[numbers[23]] = (byte) numbers[14];
                        errorBytes[numbers[78]] = (byte) numbers[73];
                        errorBytes[numbers[79]] = (byte) numbers[14];
                        errorBytes[numbers[15]] = (byte) numbers[75];
                        errorBytes[numbers[17]] = (byte) numbers[14];
                        errorBytes[numbers[20]] = (byte) numbers[77];
                        errorBytes[numbers[89]] = (byte) numbers[14];
                        errorBytes[numbers[26]] = (byte) numbers[73];
                        errorBytes[numbers[28]] = (byte) numbers[14];
                        errorBytes[numbers[31]] = (byte) numbers[75];
                        Game.showDialog(StringDecoder.pairsToString(errorBytes));
                    }
                } catch (Exception ignored) {
                    continue;
                }
                "".length();
                if ((((0xb8 ^ 0x99) << " ".length() ^ (0xe5 ^ 0x80)) << " ".length()
                        & (("   ".length() << "   ".length() ^ (0x5d ^ 0x62)) << " ".length() ^ -" ".length())) != 0) {
                    return;
                }
            }
        } catch (Throwable undeclared) {
            // rethrow$ never returns normally. The throw keyword only satisfies Java's flow rules.
            throw rethrow$(undeclared);
        }

    }

    // Fills the constant table used throughout this class.
    private static void initNumbers() {
        // Sized 90 because the class indexes up to numbers[89]. After clears this is null until
        // initNumbers runs again.
        numbers = new int[90];
        numbers[0] = (2 + 34 - -153 + 6 ^ (0x73 ^ 0x10) << " ".length()) << "   ".length();
        numbers[1] = (0xa7 ^ 0xac) << (" ".length() << (" ".length() << " ".length()));
        numbers[2] = (87 + 29 - 13 + 60 ^ (0x91 ^ 0xc2) << " ".length()) << " ".length();
        numbers[3] = 0x69 ^ 0x3c ^ (0x22 ^ 0x1d) << " ".length();
        // The readable ones: numbers[4] is 2, numbers[5] is 1 and numbers[16] is 3. The class uses
        // these as counts, shifts and true flags.
        numbers[4] = " ".length() << " ".length();
        numbers[5] = " ".length();
        numbers[6] = ((0xf8 ^ 0xc7) << (0x37 ^ 0x32)) + (1283 + 577 - 834 + 561 << " ".length())
                - (287 + 314 - 517 + 533 << "   ".length()) + (626 + 267 - -2261 + 1033) << " ".length();
        numbers[7] = (0xbf ^ 0xba) << (0x39 ^ 0x3c);
        numbers[8] = (0x2a ^ 0x27) << " ".length();
        numbers[9] = 0xa9 ^ 0x8a;
        numbers[10] = (0x6b ^ 0x60) << "   ".length();
        numbers[11] = 213 + 207 - 390 + 209 ^ (0x38 ^ 0x69) << " ".length();
        numbers[12] = 0x63 ^ 0x26;
        numbers[13] = (0x5a ^ 0x55) << " ".length();
        numbers[14] = ((0x65 ^ 0x68) << (" ".length() << (" ".length() << " ".length())) ^ 170 + 137 - 175 + 61)
                << (" ".length() << " ".length())
                & (((0x46 ^ 0x53) << " ".length() ^ (0x6e ^ 0x55)) << (" ".length() << " ".length()) ^ -" ".length());
        numbers[15] = (0x4a ^ 0x1f) << " ".length() ^ 0 + 10 - -40 + 105;
        numbers[16] = "   ".length();
        numbers[17] = (0xdc ^ 0xc5) << " ".length();
        numbers[18] = " ".length() << (" ".length() << " ".length());
        numbers[19] = 3 + 110 - 17 + 35 ^ (0xe0 ^ 0xa3) << " ".length();
        numbers[20] = 0x92 ^ 0xa1;
        numbers[21] = "   ".length() << " ".length();
        numbers[22] = 0x4c ^ 0x4b;
        numbers[23] = (0x2d ^ 0x22 ^ "   ".length() << "   ".length()) << " ".length();
        numbers[24] = " ".length() << "   ".length();
        numbers[25] = 0x5b ^ 0x52;
        numbers[26] = 0xab ^ 0xae ^ "   ".length() << (" ".length() << (" ".length() << " ".length()));
        numbers[27] = 0x94 ^ 0x9f;
        numbers[28] = (0x5e ^ 0x45) << " ".length();
        numbers[29] = "   ".length() << (" ".length() << " ".length());
        numbers[30] = 0x81 ^ 0x8c;
        numbers[31] = 0x57 ^ 0x60;
        numbers[32] = (0x95 ^ 0x92) << " ".length();
        numbers[33] = 91 + 37 - 46 + 87 ^ (0xe ^ 0x5d) << " ".length();
        numbers[34] = " ".length() << (" ".length() << (" ".length() << " ".length()));
        numbers[35] = 0x73 ^ 0x62;
        numbers[36] = ((0x56 ^ 0x51) << (" ".length() << (" ".length() << " ".length())) ^ (0xc4 ^ 0xbd)) << " ".length();
        numbers[37] = (0x49 ^ 0xc) << " ".length() ^ 134 + 24 - 122 + 117;
        numbers[38] = (0x10 ^ 0x17) << "   ".length();
        numbers[39] = ((0x3d ^ 0x7a) << " ".length() ^ 64 + 123 - 138 + 90) << (" ".length() << " ".length());
        numbers[40] = (0x10 ^ 0x37) << " ".length() ^ (0xd6 ^ 0x8d);
        numbers[41] = (0x78 ^ 0x59) << " ".length() ^ (0x55 ^ 0x2e);
        numbers[42] = ((7 ^ 0x1c) << " ".length() ^ (0xd ^ 0x30)) << " ".length();
        numbers[43] = " ".length() << ("   ".length() << " ".length()) ^ (0x36 ^ 0x61);
        numbers[44] = "   ".length() << "   ".length();
        numbers[45] = (0x31 ^ 0x7e) << " ".length() ^ 118 + 97 - 120 + 40;
        numbers[46] = " ".length() << (7 ^ 2) ^ (0xac ^ 0x97);
        numbers[47] = ((0x83 ^ 0xb6) << " ".length() ^ (0xc0 ^ 0xad)) << (" ".length() << " ".length());
        numbers[48] = 114 + 163 - 123 + 23 ^ (0x2e ^ 5) << (" ".length() << " ".length());
        numbers[49] = 2638 + 2034 - 4471 + 3132 << " ".length();
        numbers[50] = ((0x6f ^ 0x24) << " ".length() ^ 92 + 95 - 142 + 112) << (" ".length() << " ".length());
        numbers[51] = ((4 ^ 0x11) << " ".length() ^ (0x17 ^ 0x20)) << " ".length();
        numbers[52] = (0x22 ^ 0x77 ^ (0xd ^ 0x2e) << " ".length()) << (" ".length() << " ".length());
        numbers[53] = -(98 + 75 - 70 + 26 ^ (0x47 ^ 0x52) << "   ".length());
        numbers[54] = 0x6d ^ 0x4e ^ (0x98 ^ 0xbd) << " ".length();
        numbers[55] = " ".length() << (0x66 ^ 0x63);
        numbers[56] = (30 + 78 - 45 + 72 ^ (2 ^ 0x25) << (" ".length() << " ".length())) << (" ".length() << " ".length());
        numbers[57] = 172 + 155 - 96 + 14 ^ (0x42 ^ 0xf) << " ".length();
        numbers[58] = 118 + 119 - 205 + 95 ^ (0xca ^ 0xc5) << " ".length();
        numbers[59] = (0xdf ^ 0xc6) << (" ".length() << " ".length());
        numbers[60] = (0x77 ^ 0x40) << " ".length();
        numbers[61] = (0x73 ^ 0x7e) << "   ".length();
        numbers[62] = (5 ^ 0x12) << " ".length() ^ (0x53 ^ 0xe);
        numbers[63] = 0x18 ^ 7;
        numbers[64] = -(0x8f ^ 0x90);
        numbers[65] = 0xe ^ 0x2f;
        numbers[66] = 0x4c ^ 0x25 ^ (0x52 ^ 0x57) << " ".length();
        numbers[67] = ((0x68 ^ 0x63) << "   ".length() ^ (0xdd ^ 0x94)) << " ".length();
        numbers[68] = ((0x6d ^ 0x60) << "   ".length() ^ (0xe9 ^ 0x88)) << (" ".length() << " ".length());
        numbers[69] = 0x9a ^ 0xbf;
        numbers[70] = (0x69 ^ 0x12 ^ (0x39 ^ 0x34) << "   ".length()) << " ".length();
        numbers[71] = (0x9d ^ 0x9a) << " ".length() ^ (0x9f ^ 0xb6);
        numbers[72] = 37 + 56 - 21 + 67 ^ (0xd7 ^ 0x86) << " ".length();
        numbers[73] = 0xe0 ^ 0x85;
        numbers[74] = (0x2d ^ 0x38) << " ".length();
        numbers[75] = (0x17 ^ 0x2e) << " ".length();
        numbers[76] = (0x42 ^ 0x15) << " ".length() ^ 12 + 61 - 39 + 97;
        numbers[77] = (188 + 101 - 143 + 105 ^ "   ".length() << ("   ".length() << " ".length())) << " ".length();
        numbers[78] = 125 + 41 - 123 + 128 ^ (0xb5 ^ 0x94) << (" ".length() << " ".length());
        numbers[79] = "   ".length() << (" ".length() << (" ".length() << " ".length()));
        numbers[80] = 0 + 26 - 5 + 224 ^ (0xf ^ 0x50) << " ".length();
        numbers[81] = -(0x35 ^ 0x14 ^ (0xed ^ 0xc0));
        numbers[82] = 0x52 ^ 0x35;
        numbers[83] = ((0xb2 ^ 0xa7) << "   ".length() ^ 97 + 130 - 64 + 18) << (" ".length() << " ".length());
        numbers[84] = -(0x5a ^ 0x67);
        numbers[85] = 4 ^ 0x6f;
        numbers[86] = -(0x52 ^ 0x13);
        numbers[87] = -(0x75 ^ 0x5a);
        numbers[88] = -(0x1a ^ 0x3f);
        numbers[89] = ((0x7a ^ 0x57) << " ".length() ^ (0xe7 ^ 0xb0)) << (" ".length() << " ".length());
    }

    private static boolean isNotNull(Object value) {
        return value != null;
    }

    private static boolean isZero(int value) {
        return value == 0;
    }

    private static boolean isNonZero(int value) {
        return value != 0;
    }


    /**
     * Used negated as a loop bound: !isAtLeast(i, n) means i < n.
     */
    private static boolean isAtLeast(int value, int limit) {
        return value >= limit;
    }

    /**
     * Inclusive: equal values count as at most.
     */
    private static boolean isAtMost(int value, int limit) {
        return value <= limit;
    }

    /**
     * Resets the shared state and drops the table and the entry list. The constructor and
     * pollServer need both, so cinitclone must run again before either is used.
     */
    public static void clears() {
        running = false;
        accepted = false;
        entries = null;
        handshakeSent = false;
        numbers = null;
    }

    /**
     * Shared constant table for all instances and for pollServer. It is filled by initNumbers and
     * nulled by clears.
     */
    private static int[] numbers;

    private static boolean isNull(Object value) {
        return value == null;
    }

    /**
     * Identity comparison. It keeps failure from being added as suppressed to itself, which
     * addSuppressed rejects with IllegalArgumentException.
     */
    private static boolean isDifferent(Object first, Object second) {
        return first != second;
    }

    /**
     * The cast to T is unchecked and erased, so the Throwable is thrown unchanged without Java's
     * checked-exception rule forcing a throws clause on callers. The RuntimeException return type
     * lets callers write throw rethrow$(e).
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
