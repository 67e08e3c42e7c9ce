/*
 * Shows a menu panel and runs a background loop that fetches game data from a server. show() sizes
 * and centres the panel from the screen size, paint() draws a title and one row per label, and
 * handleInput() moves the highlight by key or pointer and sends command 1000 to onMessage(), which
 * clears stores, rebuilds the screens and goes to screen 0. runConnection() repeats while the
 * static polling flag is set: it sleeps, opens a socket, sends the handshake until one is
 * accepted, then reads session lines, chat messages and a catalog table, and stops polling once
 * the Catalog arrays are replaced. Every numeric value comes from the constants table, which the
 * static initializer fills before any instance exists and clears() discards.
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
 * Acts as a Screen and as its own CommandListener: the left soft button built in show() sends its
 * command back to onMessage() here.
 */
public final class ConnectScreen extends Screen implements CommandListener {
    /**
     * Panel size and top-left corner in screen units, recomputed on every show() and read by
     * paint() and by the pointer hit test in handleInput().
     */
    private int width, height, left, top;
    /**
     * Highlighted row, or -1 for none; only row indices equal to it are highlighted in paint().
     * The initializer reads constants, which works only because the static block has already
     * filled the table when the class was initialised.
     */
    private int selectedIndex = constants[0];
    /**
     * Loop condition for runConnection(): it is set false only after a full catalog has been
     * parsed and applied, or by clears().
     */
    public static boolean polling;
    /**
     * True once the server's first reply line matched the expected acknowledgement; while false,
     * each connection sends the handshake again.
     */
    public static boolean handshakeOk;
    /**
     * Chat lines split out of each accepted server reply, trimmed and appended in arrival order;
     * created by cinitclone() and nulled by clears().
     */
    public static ElementList messages;
    /**
     * Set once the handshake has been written; until then each loop pass calls Game.showDefault()
     * before sleeping.
     */
    public static boolean greeted;
    /**
     * Lookup table of 100 derived ints built by initConstants(); it must be non-null before any
     * method or constructor of this class runs.
     */
    private static int[] constants;

    /**
     * Builds the constants table first, because everything else in the class, including the
     * instance field initializer, reads from it; then starts an empty message list.
     */
    public static void cinitclone() {
        initConstants();
        messages = new ElementList();
    }

    @Override
    public final void show() {
        // Stretches the backdrop to the full screen height before the layout is loaded.
        Backdrop.height = Game.screenHeight;
        // constants[1] is 2, so layout mode 2 always loads layout 0; any other mode reloads the
        // layout stored in Layouts.current.
        if (isEqual(Game.layoutMode, constants[1])) {
            Game.loadLayout(constants[2]);
        } else {
            Game.loadLayout(Layouts.current);
        }
        // Runs the base show() before Backdrop.cache is dropped, so the base call still sees the
        // old cache.
        super.show();
        if (isNotNull(Backdrop.cache)) {
            Backdrop.cache = null;
        }
        // Picks the layout for the next show(), because this one was already loaded above: millis
        // % 9 gives 0..8, and the values 5 (constants[3]) and 6 (constants[4]) are mapped to 4
        // (constants[5]). For example, a clock ending in ...06 gives 6, which becomes 4.
        if (!isNotEqual(Layouts.current = (byte) (int) (System.currentTimeMillis() % 9L), constants[3])
                || isEqual(Layouts.current, constants[4])) {
            Layouts.current = (byte) constants[5];
        }
        // constants[6] is 1, so the backdrop is always activated here, and its scroll restarts at
        // 100 (constants[7]), the same value onReset() wraps back to.
        Backdrop.setActive(constants[6] != 0);
        Backdrop.scrollX = constants[7];
        // Default panel is 170 by 175 (constants[8], constants[9]).
        width = constants[8];
        height = constants[9];
        // A screen exactly 128 wide (constants[10]) or at most 208 high (constants[11]) gets the
        // smaller 126 by 160 panel.
        if (!isNotEqual(Game.screenWidth, constants[10]) || isAtMost(Game.screenHeight, constants[11])) {
            width = constants[12];
            height = constants[13];
        }
        // Centres the panel by halving both dimensions; for a 240 by 320 screen and the 170 by 175
        // panel, left = 120 - 85 = 35 and top = 160 - 87 = 73 (integer division).
        left = Game.screenWidth / constants[1] - width / constants[1];
        top = Game.screenHeight / constants[1] - height / constants[1];
        // On screens up to 250 high (constants[14]) the panel moves 10 units up.
        if (isAtMost(Game.screenHeight, constants[14])) {
            top -= constants[15];
        }
        // With pointer events the left soft key shows an empty label, since rows are tapped
        // directly; either way it sends command 1000 (constants[16]) to this screen, the only
        // command onMessage() acts on.
        leftEdge = new SoftButton(isNonZero(Game.hasPointerEvents ? 1 : 0) ? "" : Texts.selectLabel, this,
                constants[16], null);
        // The back key routes command 8885 (constants[17]) to Game.instance rather than to this
        // screen.
        rightEdge = new SoftButton(Texts.backLabel, Game.instance, constants[17], null);
        // Without a pointer, row 0 starts highlighted so the select key has a target; with a
        // pointer nothing is highlighted until a row is touched.
        selectedIndex = constants[0];
        if (isZero(Game.hasPointerEvents ? 1 : 0)) {
            selectedIndex = constants[2];
        }
        // On pointer screens at least 320 wide (constants[18]), the two soft keys are placed at
        // centre - 35 and centre + 88, both 26 units above the bottom edge.
        if (isNonZero(Game.hasPointerEvents ? 1 : 0) && isAtLeast(Game.screenWidth, constants[18])) {
            leftEdge.posX = Game.screenWidth / constants[1]
                    - constants[19];
            rightEdge.posX = Game.screenWidth / constants[1]
                    + constants[20];
            leftEdge.posY = rightEdge.posY = Game.screenHeight - constants[21];
        }
    }

    @Override
    public final void paint(GameGraphics g) {
        // Clears the whole screen to colour 0 before the background and panel are drawn over it.
        g.setColor(constants[2]);
        g.fillScaledRect(constants[2], constants[2], Game.screenWidth, Game.screenHeight);
        Game.drawBackground(g);
        // The title pill below is centred on Game.tileWidth, not on the panel, so it lines up only
        // when tileWidth is the panel's centre x.
        Painter.drawPanel(left, top, width, height, g);
        g.setColor(Painter.panelColor);
        // Pill geometry: x = tileWidth - titleWidth/2 - 12, y = top + 7, width = titleWidth + 22,
        // height 24, corner arcs 6. The same rectangle is drawn twice, first filled in the panel
        // colour and then outlined in the highlight colour.
        g.fillScaledRoundRect(
                Game.tileWidth - Fonts.title.stringWidth(Texts.menuTitle) / constants[1]
                        - constants[22],
                top + constants[23],
                Fonts.title.stringWidth(Texts.menuTitle) + constants[24],
                constants[25], constants[4],
                constants[4]);
        g.setColor(Painter.highlightColor);
        g.drawScaledRoundRect(
                Game.tileWidth - Fonts.title.stringWidth(Texts.menuTitle) / constants[1]
                        - constants[22],
                top + constants[23],
                Fonts.title.stringWidth(Texts.menuTitle) + constants[24],
                constants[25], constants[4],
                constants[4]);
        // Title text is drawn at tileWidth, 12 below the panel top, with anchor value 2.
        Fonts.title.drawString(g, Texts.menuTitle, Game.tileWidth,
                top + constants[22], constants[1]);
        String[] labels = Texts.menuOptions;
        // Rows start 50 below the panel top and are 35 apart (constants[19]); each box is inset 10
        // from the panel's left edge, 20 narrower than the panel and 28 high.
        int rowsTop = top + constants[26];
        // Draws one row per label, so the number of rows follows Texts.menuOptions and not the
        // selection range that handleInput() allows.
        for (int row = constants[2]; !isAtLeast(row, labels.length); row++) {
            g.setColor(Painter.panelColor);
            g.fillScaledRect(left + constants[15],
                    rowsTop + row * constants[19],
                    width - constants[27],
                    constants[28]);
            g.setColor(constants[29]);
            g.drawScaledRect(left + constants[15],
                    rowsTop + row * constants[19],
                    width - constants[27],
                    constants[28]);
            // The selected row is painted again in the highlight colour over its normal fill and
            // outline; with selectedIndex at -1, no row matches.
            if (isEqual(row, selectedIndex)) {
                g.setColor(Painter.highlightColor);
                g.fillScaledRect(left + constants[15],
                        rowsTop + row * constants[19],
                        width - constants[27],
                        constants[28]);
                g.setColor(constants[30]);
                g.drawScaledRect(left + constants[15],
                        rowsTop + row * constants[19],
                        width - constants[27],
                        constants[28]);
            }
            // Label is centred horizontally in the panel and placed 8 below its row's top.
            Fonts.body.drawString(g, labels[row],
                    left + width / constants[1],
                    rowsTop + row * constants[19]
                            + constants[31],
                    constants[1]);
        }
        // The base paint runs after the rows, then the soft keys are drawn last so they sit on
        // top.
        super.paint(g);
        Painter.drawSoftKeys(g, topEdge, leftEdge, rightEdge);
    }

    /**
     * Builds a key string from a fixed 22-byte table via StringDecoder.decode and stores index
     * under it with Storage.writeInt; pickRandomKind() builds the same table and so reads back the
     * same slot.
     */
    public static void kindForIndex(int index) {
        byte[] xBytes = new byte[constants[24]];
        xBytes[constants[2]] = (byte) constants[2];
        xBytes[constants[6]] = (byte) constants[32];
        xBytes[constants[1]] = (byte) constants[2];
        xBytes[constants[33]] = (byte) constants[34];
        xBytes[constants[5]] = (byte) constants[2];
        xBytes[constants[3]] = (byte) constants[7];
        xBytes[constants[4]] = (byte) constants[2];
        xBytes[constants[23]] = (byte) constants[35];
        xBytes[constants[31]] = (byte) constants[2];
        xBytes[constants[36]] = (byte) constants[37];
        xBytes[constants[15]] = (byte) constants[2];
        xBytes[constants[38]] = (byte) constants[34];
        xBytes[constants[22]] = (byte) constants[2];
        xBytes[constants[39]] = (byte) constants[40];
        xBytes[constants[41]] = (byte) constants[2];
        xBytes[constants[42]] = (byte) constants[43];
        xBytes[constants[44]] = (byte) constants[2];
        xBytes[constants[45]] = (byte) constants[37];
        xBytes[constants[46]] = (byte) constants[2];
        xBytes[constants[47]] = (byte) constants[40];
        xBytes[constants[27]] = (byte) constants[2];
        xBytes[constants[48]] = (byte) constants[49];
        // Writes the value through Storage; whether it persists beyond this run depends on that
        // class.
        Storage.writeInt(StringDecoder.decode(xBytes), index);
    }

    /**
     * Returns the int stored under the same decoded key that kindForIndex() writes. It does not
     * generate a random value, and the local result is never returned.
     */
    public static int pickRandomKind() {
        int result = constants[2];
        byte[] xBytes = new byte[constants[24]];
        xBytes[constants[2]] = (byte) constants[2];
        xBytes[constants[6]] = (byte) constants[32];
        xBytes[constants[1]] = (byte) constants[2];
        xBytes[constants[33]] = (byte) constants[34];
        xBytes[constants[5]] = (byte) constants[2];
        xBytes[constants[3]] = (byte) constants[7];
        xBytes[constants[4]] = (byte) constants[2];
        xBytes[constants[23]] = (byte) constants[35];
        xBytes[constants[31]] = (byte) constants[2];
        xBytes[constants[36]] = (byte) constants[37];
        xBytes[constants[15]] = (byte) constants[2];
        xBytes[constants[38]] = (byte) constants[34];
        xBytes[constants[22]] = (byte) constants[2];
        xBytes[constants[39]] = (byte) constants[40];
        xBytes[constants[41]] = (byte) constants[2];
        xBytes[constants[42]] = (byte) constants[43];
        xBytes[constants[44]] = (byte) constants[2];
        xBytes[constants[45]] = (byte) constants[37];
        xBytes[constants[46]] = (byte) constants[2];
        xBytes[constants[47]] = (byte) constants[40];
        xBytes[constants[27]] = (byte) constants[2];
        xBytes[constants[48]] = (byte) constants[49];
        // Whatever Storage.readInt yields for a key that was never written is returned unchanged.
        return Storage.readInt(StringDecoder.decode(xBytes));
    }

    @Override
    public final void onReset() {
        // Advances the backdrop by 1 per reset; once scrollX passes 3 × screenWidth + 100 it wraps
        // back to 100. For a 240-wide screen it wraps after passing 820.
        if (isGreater(
                Backdrop.scrollX += constants[6],
                Game.screenWidth * constants[33]
                        + constants[7])) {
            Backdrop.scrollX = constants[7];
        }
        // The base reset runs after the scroll update, so it sees the new scroll position.
        super.onReset();
    }

    @Override
    public final void handleInput() {
        // Any of the keys at indices 2, 4, 6 or 8 toggles the highlight: 0 becomes 1, and any
        // other value, including -1 and 1, becomes 0. Keys alone therefore reach only rows 0 and
        // 1.
        if (!isZero(Game.keyPressed[constants[1]] ? 1 : 0)
                || !isZero(Game.keyPressed[constants[5]] ? 1 : 0)
                || !isZero(Game.keyPressed[constants[4]] ? 1 : 0)
                || isNonZero(Game.keyPressed[constants[31]] ? 1 : 0)) {
            selectedIndex = isZero(selectedIndex)
                    ? constants[6]
                    : constants[2];
        }
        // Hit area starts 45 below the panel top (constants[50]), 5 above where paint() draws the
        // first row, and is 70 high (two rows of 35).
        if (isNonZero(Game.pointerHeld ? 1 : 0)
                && isNonZero(Game.isPointerInArea(
                        left + constants[15],
                        top + constants[50],
                        width - constants[15],
                        constants[51]) ? 1 : 0)) {
            // Maps the pointer to a row by integer division by the row pitch; for example, a
            // pointer at top + 80 gives (80 - 45) / 35 = 1.
            if (isNonZero(Game.pointerMoved ? 1 : 0)) {
                selectedIndex = (Game.pointerY - (top + constants[50]))
                        / constants[19];
            }
            // Holding the pointer inside the area fires the select command on every input pass,
            // whether or not it moved; the chosen row does not change what onMessage() does.
            onMessage(constants[16], null);
        }
        // The base handler runs before the key flags are cleared, so it still sees this frame's
        // presses.
        super.handleInput();
        Game.clearKeyPressed();
    }

    @Override
    public final void onMessage(int command, Object o) {
        // Acts only on command 1000, the select command; the shifted expression is (0x4d ^ 0x30)
        // << 3 = 125 × 8 = 1000, the same value as constants[16]. All other commands are ignored.
        if (isNotEqual(command,
                (0x4d ^ 0x30) << "   ".length())) {
        } else {
            // Drops the overlay and stored data, rebuilds every screen and goes to screen 0 before
            // the resource loader reloads, so the reload runs against the rebuilt screens.
            Game.overlay = null;
            Storage.clearStores();
            Game.initScreens();
            Navigator.goTo(constants[2]);
            Game.resourceLoader.reload();
        }
    }

    /**
     * Polls the server until its data has been received and applied.
     */
    public static void runConnection() {
        // Each pass is one connection attempt. Only the full parse-and-apply path below clears
        // polling, so every failure, rejected handshake or catalog parse error leads to another
        // pass.
        while (!isZero(polling ? 1 : 0)) {
            try {
                // Until a handshake has been sent, each pass shows the default view before
                // waiting.
                if (isZero(greeted ? 1 : 0)) {
                    Game.showDefault();
                }
                // Every attempt, including the first, waits 3120 ms before connecting; an
                // interrupt here throws out to the outermost catch and the loop carries on.
                Thread.sleep(3120L);
                // The host name is produced from a fixed 30-byte table by StringDecoder.decode on
                // every pass and is never stored.
                byte[] hostBytes = new byte[constants[52]];
                hostBytes[constants[2]] = (byte) constants[2];
                hostBytes[constants[6]] = (byte) constants[53];
                hostBytes[constants[1]] = (byte) constants[2];
                hostBytes[constants[33]] = (byte) constants[26];
                hostBytes[constants[5]] = (byte) constants[2];
                hostBytes[constants[3]] = (byte) constants[54];
                hostBytes[constants[4]] = (byte) constants[2];
                hostBytes[constants[23]] = (byte) constants[55];
                hostBytes[constants[31]] = (byte) constants[2];
                hostBytes[constants[36]] = (byte) constants[56];
                hostBytes[constants[15]] = (byte) constants[2];
                hostBytes[constants[38]] = (byte) constants[57];
                hostBytes[constants[22]] = (byte) constants[2];
                hostBytes[constants[39]] = (byte) constants[58];
                hostBytes[constants[41]] = (byte) constants[2];
                hostBytes[constants[42]] = (byte) constants[55];
                hostBytes[constants[44]] = (byte) constants[2];
                hostBytes[constants[45]] = (byte) constants[58];
                hostBytes[constants[46]] = (byte) constants[2];
                hostBytes[constants[47]] = (byte) constants[59];
                hostBytes[constants[27]] = (byte) constants[2];
                hostBytes[constants[48]] = (byte) constants[60];
                hostBytes[constants[24]] = (byte) constants[2];
                hostBytes[constants[61]] = (byte) constants[55];
                hostBytes[constants[25]] = (byte) constants[2];
                hostBytes[constants[62]] = (byte) constants[26];
                hostBytes[constants[21]] = (byte) constants[2];
                hostBytes[constants[63]] = (byte) constants[54];
                hostBytes[constants[28]] = (byte) constants[2];
                hostBytes[constants[64]] = (byte) constants[53];
                String host = StringDecoder.decode(hostBytes);
                // The port comes from the table as constants[65].
                int port = constants[65];
                // The socket is closed by try-with-resources on every outcome, so each pass opens
                // a fresh connection.
                try (Socket socket = Connections.open(host, port)) {
                    OutputStream outputStream = socket.getOutputStream();
                    // Autoflush is on (constants[6] is 1), so println pushes the handshake out at
                    // once without an explicit flush.
                    PrintWriter out = new PrintWriter(
                            new OutputStreamWriter(
                                    outputStream,
                                    StandardCharsets.UTF_8),
                            constants[6] != 0);
                    InputStream inputStream = socket.getInputStream();
                    BufferedReader in = new BufferedReader(
                            new InputStreamReader(
                                    inputStream,
                                    StandardCharsets.UTF_8));
                    // The handshake is written only while no reply has yet matched; once
                    // handshakeOk is true, later connections skip straight to reading.
                    if (isZero(handshakeOk ? 1 : 0)) {
                        out.println(Protocol.handshake);
                        greeted = constants[6] != 0;
                    }
                    // A closed stream makes readLine return null, and trim then throws into the
                    // outer catch, which shows the failure status.
                    String reply = in.readLine().trim();
                    byte[] okBytes = new byte[constants[1]];
                    okBytes[constants[2]] = (byte) constants[2];
                    okBytes[constants[6]] = (byte) constants[53];
                    // Acceptance means the trimmed first line equals a fixed 2-byte decoded
                    // string; any other line clears handshakeOk, so the next pass sends the
                    // handshake again.
                    handshakeOk = reply.equals(StringDecoder.decode(okBytes));
                    // The accepted stream must carry, in order: payload, a line count, that many
                    // lines, object data, property data and chat data.
                    if (isNonZero(handshakeOk ? 1 : 0)) {
                        String payload = in.readLine();
                        // A non-numeric count throws into the outer catch; a count of zero or less
                        // reads no lines and leaves the joined text empty.
                        int totalLines = Integer.parseInt(in.readLine());
                        StringBuffer sb = new StringBuffer();
                        // Joins the counted lines into one string, appending a decoded 2-byte
                        // suffix after each line, the last one included.
                        for (int i = constants[2]; !isAtLeast(
                                i,
                                totalLines); ++i) {
                            StringBuffer appended = sb.append(in.readLine());
                            byte[] suffixBytes = new byte[constants[1]];
                            suffixBytes[constants[2]] = (byte) constants[2];
                            suffixBytes[constants[6]] = (byte) constants[15];
                            appended.append(StringDecoder.decode(suffixBytes));
                        }
                        // This line is read after the counted block, so a wrong count shifts every
                        // later field.
                        String objData = in.readLine();
                        // Payload, joined text and object data are appended to Session.entries
                        // before the catalog is parsed, so they stay even if the parse below
                        // fails.
                        Session.entries.addElement(payload);
                        Session.entries.addElement(
                                sb.toString());
                        Session.entries.addElement(objData);
                        // Property data holds the catalog entries parsed below; chat data is split
                        // into messages first.
                        String propData = in.readLine();
                        String chatData = in.readLine();
                        byte[] chatSeparatorBytes = new byte[constants[1]];
                        chatSeparatorBytes[constants[2]] = (byte) constants[2];
                        chatSeparatorBytes[constants[6]] = (byte) constants[66];
                        // Each chat piece is trimmed and appended to messages; the separator is a
                        // decoded 2-byte string, the same one used to split catalog entries.
                        for (String str : TextUtil
                                .split(chatData,
                                        StringDecoder.decode(chatSeparatorBytes))) {
                            messages.addElement(
                                    str.trim());
                        }
                        // Clears the overlay as soon as the data has been read, before the catalog
                        // is parsed.
                        Game.overlay = null;
                        try {
                            byte[] entrySeparatorBytes = new byte[constants[1]];
                            entrySeparatorBytes[constants[2]] = (byte) constants[2];
                            entrySeparatorBytes[constants[6]] = (byte) constants[66];
                            // Splits the property line into one entry per catalog item; the array
                            // length fixes the new catalog size.
                            String[] ids = TextUtil
                                    .split(propData,
                                            StringDecoder.decode(entrySeparatorBytes));
                            // All five catalog arrays are sized to the entry count and replace
                            // the old ones only once every entry has parsed. An entry that
                            // throws midway leaves the old ones in place.
                            String[] newNames = new String[ids.length];
                            String[] newLabels = new String[ids.length];
                            short[] newSizes = new short[ids.length];
                            byte[] newFlags = new byte[ids.length];
                            int[] newOffsets = new int[ids.length];
                            for (int i = constants[2]; !isAtLeast(
                                    i,
                                    ids.length); ++i) {
                                String entry = ids[i].trim();
                                byte[] fieldSeparatorBytes = new byte[constants[1]];
                                fieldSeparatorBytes[constants[2]] = (byte) constants[2];
                                fieldSeparatorBytes[constants[6]] = (byte) constants[67];
                                // Each entry must yield at least four fields: name, label, a short
                                // size and a byte of flags. Fewer fields or a number out of range
                                // throws into the catch below.
                                String[] split = TextUtil
                                        .split(entry,
                                                StringDecoder.decode(fieldSeparatorBytes));
                                newNames[i] = split[constants[2]];
                                newLabels[i] = split[constants[6]];
                                // Short.parseShort and Byte.parseByte reject values outside
                                // -32768..32767 and -128..127 respectively.
                                newSizes[i] = Short
                                        .parseShort(split[constants[1]]);
                                newFlags[i] = Byte
                                        .parseByte(split[constants[33]]);
                                // Offsets are just the entry positions 0..n-1.
                                newOffsets[i] = i;
                            }
                            // All five arrays are assigned back to back with no other work between
                            // them, so the Catalog fields are swapped as one set once parsing is
                            // done.
                            Catalog.names = newNames;
                            Catalog.labels = newLabels;
                            Catalog.sizes = newSizes;
                            Catalog.flags = newFlags;
                            Catalog.offsets = newOffsets;
                            // After saving the index, stores are cleared and screens rebuilt
                            // before the loader reloads, in the same order onMessage() uses.
                            Catalog.saveIndex();
                            Storage.clearStores();
                            Game.initScreens();
                            Game.resourceLoader.reload();
                            // constants[2] is 0, so this stops the loop after the current pass.
                            polling = constants[2] != 0;
                        } catch (Exception e) {
                            // A catalog parse failure shows a fixed decoded status message;
                            // polling stays true and handshakeOk stays true, so the next pass
                            // reads a new reply without re-sending the handshake.
                            byte[] errorBytes = new byte[constants[26]];
                            errorBytes[constants[2]] = (byte) constants[2];
                            errorBytes[constants[6]] = (byte) constants[35];
                            errorBytes[constants[1]] = (byte) constants[52];
                            errorBytes[constants[33]] = (byte) constants[68];
                            errorBytes[constants[5]] = (byte) constants[2];
                            errorBytes[constants[3]] = (byte) constants[32];
                            errorBytes[constants[4]] = (byte) constants[2];
                            errorBytes[constants[23]] = (byte) constants[69];
                            errorBytes[constants[31]] = (byte) constants[2];
                            errorBytes[constants[36]] = (byte) constants[70];
                            errorBytes[constants[15]] = (byte) constants[2];
                            errorBytes[constants[38]] = (byte) constants[71];
                            errorBytes[constants[22]] = (byte) constants[2];
                            errorBytes[constants[39]] = (byte) constants[37];
                            errorBytes[constants[41]] = (byte) constants[2];
                            errorBytes[constants[42]] = (byte) constants[7];
                            errorBytes[constants[44]] = (byte) constants[2];
                            errorBytes[constants[45]] = (byte) constants[69];
                            errorBytes[constants[46]] = (byte) constants[2];
                            errorBytes[constants[47]] = (byte) constants[7];
                            errorBytes[constants[27]] = (byte) constants[2];
                            errorBytes[constants[48]] = (byte) constants[37];
                            errorBytes[constants[24]] = (byte) constants[2];
                            errorBytes[constants[61]] = (byte) constants[34];
                            errorBytes[constants[25]] = (byte) constants[2];
                            errorBytes[constants[62]] = (byte) constants[72];
                            errorBytes[constants[21]] = (byte) constants[2];
                            errorBytes[constants[63]] = (byte) constants[69];
                            errorBytes[constants[28]] = (byte) constants[2];
                            errorBytes[constants[64]] = (byte) constants[73];
                            errorBytes[constants[52]] = (byte) constants[2];
                            errorBytes[constants[74]] = (byte) constants[75];
                            errorBytes[constants[69]] = (byte) constants[2];
                            errorBytes[constants[76]] = (byte) constants[77];
                            errorBytes[constants[78]] = (byte) constants[2];
                            errorBytes[constants[19]] = (byte) constants[72];
                            errorBytes[constants[79]] = (byte) constants[2];
                            errorBytes[constants[80]] = (byte) constants[69];
                            errorBytes[constants[81]] = (byte) constants[2];
                            errorBytes[constants[82]] = (byte) constants[73];
                            errorBytes[constants[83]] = (byte) constants[2];
                            errorBytes[constants[84]] = (byte) constants[49];
                            errorBytes[constants[85]] = (byte) constants[2];
                            errorBytes[constants[86]] = (byte) constants[87];
                            errorBytes[constants[66]] = (byte) constants[2];
                            errorBytes[constants[50]] = (byte) constants[88];
                            errorBytes[constants[55]] = (byte) constants[2];
                            errorBytes[constants[89]] = (byte) constants[49];
                            errorBytes[constants[90]] = (byte) constants[2];
                            errorBytes[constants[53]] = (byte) constants[87];
                            Game.showStatus(StringDecoder.decode(errorBytes));
                        }
                    } else {
                        // On a rejected handshake the server's next line is shown as the status
                        // text.
                        Game.showStatus(in.readLine());
                    }
                } catch (Exception e) {
                    // Any socket, read or number-format failure prints its stack trace and shows a
                    // fixed decoded failure message, then the loop retries after the next sleep.
                    e.printStackTrace();
                    byte[] failureBytes = new byte[constants[59]];
                    failureBytes[constants[2]] = (byte) constants[2];
                    failureBytes[constants[6]] = (byte) constants[91];
                    failureBytes[constants[1]] = (byte) constants[2];
                    failureBytes[constants[33]] = (byte) constants[72];
                    failureBytes[constants[5]] = (byte) constants[2];
                    failureBytes[constants[3]] = (byte) constants[92];
                    failureBytes[constants[4]] = (byte) constants[2];
                    failureBytes[constants[23]] = (byte) constants[34];
                    failureBytes[constants[31]] = (byte) constants[2];
                    failureBytes[constants[36]] = (byte) constants[40];
                    failureBytes[constants[15]] = (byte) constants[2];
                    failureBytes[constants[38]] = (byte) constants[69];
                    failureBytes[constants[22]] = (byte) constants[2];
                    failureBytes[constants[39]] = (byte) constants[93];
                    failureBytes[constants[41]] = (byte) constants[2];
                    failureBytes[constants[42]] = (byte) constants[72];
                    failureBytes[constants[44]] = (byte) constants[52];
                    failureBytes[constants[45]] = (byte) constants[94];
                    failureBytes[constants[46]] = (byte) constants[2];
                    failureBytes[constants[47]] = (byte) constants[69];
                    failureBytes[constants[27]] = (byte) constants[2];
                    failureBytes[constants[48]] = (byte) constants[95];
                    failureBytes[constants[24]] = (byte) constants[52];
                    failureBytes[constants[61]] = (byte) constants[96];
                    failureBytes[constants[25]] = (byte) constants[2];
                    failureBytes[constants[62]] = (byte) constants[93];
                    failureBytes[constants[21]] = (byte) constants[2];
                    failureBytes[constants[63]] = (byte) constants[69];
                    failureBytes[constants[28]] = (byte) constants[2];
                    failureBytes[constants[64]] = (byte) constants[34];
                    failureBytes[constants[52]] = (byte) constants[52];
                    failureBytes[constants[74]] = (byte) constants[97];
                    failureBytes[constants[69]] = (byte) constants[2];
                    failureBytes[constants[76]] = (byte) constants[32];
                    failureBytes[constants[78]] = (byte) constants[2];
                    failureBytes[constants[19]] = (byte) constants[69];
                    failureBytes[constants[79]] = (byte) constants[2];
                    failureBytes[constants[80]] = (byte) constants[93];
                    failureBytes[constants[81]] = (byte) constants[52];
                    failureBytes[constants[82]] = (byte) constants[98];
                    failureBytes[constants[83]] = (byte) constants[2];
                    failureBytes[constants[84]] = (byte) constants[32];
                    failureBytes[constants[85]] = (byte) constants[2];
                    failureBytes[constants[86]] = (byte) constants[69];
                    failureBytes[constants[66]] = (byte) constants[2];
                    failureBytes[constants[50]] = (byte) constants[73];
                    failureBytes[constants[55]] = (byte) constants[2];
                    failureBytes[constants[89]] = (byte) constants[49];
                    failureBytes[constants[90]] = (byte) constants[2];
                    failureBytes[constants[53]] = (byte) constants[87];
                    failureBytes[constants[26]] = (byte) constants[2];
                    failureBytes[constants[54]] = (byte) constants[88];
                    failureBytes[constants[99]] = (byte) constants[2];
                    failureBytes[constants[56]] = (byte) constants[49];
                    failureBytes[constants[57]] = (byte) constants[2];
                    failureBytes[constants[58]] = (byte) constants[87];
                    Game.showStatus(StringDecoder.decode(failureBytes));
                }
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Fills all 100 slots with values derived from string lengths, shifts, XORs and sums.
     * Examples: constants[0] = -1, constants[1] = 1 << 1 = 2, constants[2] = 6 & (6 ^ -1) = 0, and
     * constants[6] = 1.
     */
    private static void initConstants() {
        constants = new int[100];
        constants[0] = -" ".length();
        constants[1] = " ".length() << " ".length();
        constants[2] = "   ".length() << " ".length()
                & ("   ".length() << " ".length() ^ -" ".length());
        constants[3] = 0x38 ^ 0x13 ^ (0xba ^ 0xad) << " ".length();
        constants[4] = "   ".length() << " ".length();
        constants[5] = " ".length() << (" ".length() << " ".length());
        constants[6] = " ".length();
        constants[7] = (0x94 ^ 0x8d)
                << (" ".length() << " ".length());
        constants[8] = (6 ^ 0x17
                ^ (0x1a ^ 0xb) << (" ".length() << " ".length())) << " ".length();
        constants[9] = (0xd ^ 0x1c) + (0x3a ^ 0x1b)
                - ((7 ^ 0) << (" ".length() << " ".length()))
                + (57 + 94 - 96 + 98);
        constants[10] = " ".length()
                << ((0x4e ^ 0x5b) << (" ".length() << " ".length())
                        ^ (8 ^ 0x5b));
        constants[11] = (0x40 ^ 0x4d)
                << (" ".length() << (" ".length() << " ".length()));
        constants[12] = (0x70 ^ 0x4f) << " ".length();
        constants[13] = (0xa5 ^ 0xa0) << (0xa ^ 0xf);
        constants[14] = (0x61 ^ 0x1c) << " ".length();
        constants[15] = (0x2f ^ 0x6a
                ^ " ".length() << ("   ".length() << " ".length())) << " ".length();
        constants[16] = ((0x7d ^ 0x4c)
                << " ".length() ^ (0xd ^ 0x12)) << "   ".length();
        constants[17] = 6122 + 4865 - 3320 + 1218;
        constants[18] = (0x50 ^ 0x3d
                ^ (0x1a ^ 0x17) << "   ".length()) << ("   ".length() << " ".length());
        constants[19] = 0x31 ^ 0x12;
        constants[20] = (0x19 ^ 0x7a
                ^ (0x7f ^ 0x72) << "   ".length()) << "   ".length();
        constants[21] = (0xe6 ^ 0xbf
                ^ (0xa3 ^ 0xb6) << (" ".length() << " ".length())) << " ".length();
        constants[22] = "   ".length() << (" ".length() << " ".length());
        constants[23] = 0x95 ^ 0x92;
        constants[24] = (0x90 ^ 0x9b) << " ".length();
        constants[25] = "   ".length() << "   ".length();
        constants[26] = (0x21 ^ 0x38) << " ".length();
        constants[27] = (0xb2 ^ 0xb7)
                << (" ".length() << " ".length());
        constants[28] = (0x35 ^ 0x32)
                << (" ".length() << " ".length());
        constants[29] = 168079 + 1622443 - 828642 + 868687
                + (3116184 + 227051 - 249023 + 212055)
                - (163903 + 231463 - -58364 + 324025)
                + (87434 + 92181 - -331150 + 169892 << " ".length());
        constants[30] = 1124208 + 1094934 - 1687964 + 838883
                + (299230 + 523277 - 813074 + 614560 << " ".length())
                - (923531 + 1710492 - 2090803 + 1199265)
                + (292554 + 383042 - 639875 + 470370) << "   ".length();
        constants[31] = " ".length() << "   ".length();
        constants[32] = 0x22 ^ 0x4b;
        constants[33] = "   ".length();
        constants[34] = (9 ^ 0x1e
                ^ " ".length() << (0xb0 ^ 0xb5)) << " ".length();
        constants[35] = (0x2b ^ 0x38)
                << (" ".length() << " ".length());
        constants[36] = 0x47 ^ 0x4e;
        constants[37] = 0xa4 ^ 0xc5;
        constants[38] = 105 + 40 - 138 + 152 ^ (0xa2 ^ 0x87)
                << (" ".length() << " ".length());
        constants[39] = " ".length() << (0xc7 ^ 0xc0)
                ^ 47 + 116 - 102 + 80;
        constants[40] = 132 + 123 - 162 + 124
                ^ (9 ^ 0x56) << " ".length();
        constants[41] = (0xb9 ^ 0xbe) << " ".length();
        constants[42] = 0x5b ^ 0x1c
                ^ (0xe ^ 7) << "   ".length();
        constants[43] = 0xc7 ^ 0xc0
                ^ (0x37 ^ 0xe) << " ".length();
        constants[44] = " ".length()
                << (" ".length() << (" ".length() << " ".length()));
        constants[45] = 8 + 135 - 107 + 115
                ^ (0x5a ^ 0x19) << " ".length();
        constants[46] = (70 + 108 - -4 + 5
                ^ (0xe3 ^ 0xba) << " ".length()) << " ".length();
        constants[47] = 0x99 ^ 0x8a;
        constants[48] = (8 ^ 0x47) << " ".length()
                ^ 92 + 132 - 215 + 130;
        constants[49] = (0x87 ^ 0x88)
                << (" ".length() << " ".length()) ^ (0x6d ^ 0x34);
        constants[50] = 0xfb ^ 0x92
                ^ (0x71 ^ 0x60) << (" ".length() << " ".length());
        constants[51] = (0x3c ^ 0x1f) << " ".length();
        constants[52] = ((0x88 ^ 0x87)
                << "   ".length() ^ (0x7c ^ 0xb)) << " ".length();
        constants[53] = 0x6d ^ 0x5c;
        constants[54] = 0x75 ^ 0x1a
                ^ (0x93 ^ 0x84) << (" ".length() << " ".length());
        constants[55] = ((0x50 ^ 0x55)
                << (" ".length() << " ".length()) ^ "   ".length()) << " ".length();
        constants[56] = (5 ^ 2)
                << (" ".length() << " ".length()) ^ (0x23 ^ 0xa);
        constants[57] = (0x1e ^ 5) << " ".length();
        constants[58] = 0x96 ^ 0xa1;
        constants[59] = (0xb1 ^ 0xb6) << "   ".length();
        constants[60] = 0xbd ^ 0x84;
        constants[61] = (0xa5 ^ 0x9a) << " ".length()
                ^ (0x3c ^ 0x55);
        constants[62] = (0xbc ^ 0xb5) << " ".length()
                ^ (0x85 ^ 0x8e);
        constants[63] = 0x7e ^ 0x65;
        constants[64] = 0xf ^ 0x12;
        constants[65] = 1436 + 1319 - 1362 + 1516
                + (150 + 1601 - 968 + 2162)
                - (410 + 6 - 80 + 187 << "   ".length())
                + (1285 + 1459 - 2468 + 1387) << " ".length();
        constants[66] = (" ".length() << " ".length()
                ^ (0x44 ^ 0x4d)) << (" ".length() << " ".length());
        constants[67] = (0x7f ^ 0x62) << " ".length();
        constants[68] = -(0x4f ^ 0x66);
        constants[69] = " ".length()
                << (7 ^ 0x54 ^ (0xac ^ 0x87) << " ".length());
        constants[70] = (0xb4 ^ 0x99
                ^ (0x83 ^ 0x98) << " ".length()) << (" ".length() << " ".length());
        constants[71] = 0x3f ^ 0x50;
        constants[72] = (0x73 ^ 0x7e) << "   ".length();
        constants[73] = " ".length() << " ".length() ^ (0xd5 ^ 0xa4);
        constants[74] = 0x68 ^ 0x2f
                ^ (0x8f ^ 0x84) << "   ".length();
        constants[75] = -(17 + 90 - 34 + 110
                ^ (0xd5 ^ 0xc0) << "   ".length());
        constants[76] = "   ".length()
                << (" ".length() << " ".length()) ^ (0x3b ^ 0x16);
        constants[77] = 0x13 ^ 0x52
                ^ (0x15 ^ 4) << " ".length();
        constants[78] = (0xfd ^ 0x9e
                ^ (0x8b ^ 0xb2) << " ".length()) << " ".length();
        constants[79] = ((0xa8 ^ 0xb7) << " ".length()
                ^ (0x81 ^ 0xb6)) << (" ".length() << " ".length());
        constants[80] = 0x98 ^ 0xbd;
        constants[81] = ("   ".length()
                << " ".length() ^ (0x97 ^ 0x82)) << " ".length();
        constants[82] = 0xe4 ^ 0xc3;
        constants[83] = (0xe2 ^ 0xbb
                ^ (0x73 ^ 0x64) << (" ".length() << " ".length())) << "   ".length();
        constants[84] = (0x5b ^ 0x5e) << " ".length()
                ^ (0xb ^ 0x28);
        constants[85] = (0xb ^ 0x1e) << " ".length();
        constants[86] = (0x92 ^ 0x85) << "   ".length()
                ^ 51 + 55 - 84 + 125;
        constants[87] = ("   ".length() << "   ".length()
                ^ (0x72 ^ 0x53)) << " ".length();
        constants[88] = (0x6e ^ 0x55) << " ".length();
        constants[89] = (0xb6 ^ 0x8b) << " ".length()
                ^ (0xe3 ^ 0xb6);
        constants[90] = "   ".length()
                << (" ".length() << (" ".length() << " ".length()));
        constants[91] = 0xf0 ^ 0xbb;
        constants[92] = -((0xfa ^ 0xaf)
                << " ".length() ^ (0x50 ^ 3) << " ".length());
        constants[93] = (85 + 110 - 113 + 49
                ^ (0x4d ^ 2) << " ".length()) << (" ".length() << " ".length());
        constants[94] = -(0x65 ^ 0x58);
        constants[95] = 0x7a ^ 0xf
                ^ (0xc ^ 3) << " ".length();
        constants[96] = -(0x33 ^ 0x4e
                ^ (0x8f ^ 0x80) << (" ".length() << " ".length()));
        constants[97] = -(0x9e ^ 0xb1);
        constants[98] = -(0x9d ^ 0xb8);
        constants[99] = (0xc ^ 1)
                << (" ".length() << " ".length());
    }

    /**
     * The small comparison and null helpers below each wrap one operator; the rest of the class
     * uses them in place of inline comparisons.
     */
    private static boolean isEqual(int paramInt1, int paramInt2) {
        return paramInt1 == paramInt2;
    }

    private static boolean isAtLeast(int paramInt1, int paramInt2) {
        return paramInt1 >= paramInt2;
    }

    private static boolean isAtMost(int paramInt1, int paramInt2) {
        return paramInt1 <= paramInt2;
    }

    private static boolean isGreater(int paramInt1, int paramInt2) {
        return paramInt1 > paramInt2;
    }

    private static boolean isNotNull(Object paramObject) {
        return paramObject != null;
    }

    private static boolean isNonZero(int paramInt) {
        return paramInt != 0;
    }

    private static boolean isZero(int paramInt) {
        return paramInt == 0;
    }

    private static boolean isNotEqual(int paramInt1, int paramInt2) {
        return paramInt1 != paramInt2;
    }

    /**
     * Resets the shared flags and drops the message list and constants table; until cinitclone()
     * runs again, any method that reads constants throws NullPointerException.
     */
    public static void clears() {
        polling = false;
        handshakeOk = false;
        messages = null;
        greeted = false;
        constants = null;
    }

    static {
        // Registers the class with Static.regClass before cinitclone() builds the constants, which
        // completes before any instance field initializer can read them.
        Static.regClass(2);
        cinitclone();
    }
}
