/*
 * Shows the server-connect screen and runs the client's exchange with the game server on a
 * background thread. getInstance loads two images through loadBytes and createImage, starts a
 * PollTask thread and returns the one shared screen. Once the screen is shown, show lays out the
 * box and picks the next background, render draws it and onUpdate scrolls the camera.
 * runConnection polls the server while connecting is true, writes AccountScreen.greeting until the
 * server accepts, and on an accepted reply fills serverMessages, serverEntries and the MainMidlet
 * data table before showing the loading screen. The screen and connection code reads every number
 * and string byte from the constants table, which cinitclone fills and clears empties.
 */
package game;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

import javax.microedition.lcdui.Image;

public class ServerConnectScreen extends Screen {
    /**
     * Created once by getInstance and reused after that; clears sets it back to null, so the next
     * getInstance builds a new screen object.
     */
    private static ServerConnectScreen instance;
    /**
     * Replaced on every getInstance call and may hold null when the resource bytes do not form an
     * image, which render checks before drawing.
     */
    private static Image logoImage;
    /**
     * boxWidth and boxHeight only feed the position calculation in show; render passes its own
     * width and height from constants to UiKit.drawFrame.
     */
    private int boxWidth;
    private int boxHeight;
    /**
     * Left and top of the box, computed in show and read by render for the frame, the status text
     * and the logo; they stay zero until show first runs.
     */
    private int boxX;
    private int boxY;
    /**
     * Each accepted server reply appends three strings here: the title line, the joined body lines
     * and the footer line. getInstance swaps in an empty list on every call.
     */
    public static ServerList serverMessages;
    /**
     * Built by show only while null, so it is kept across later shows until clears or cinitclone
     * sets it back to null.
     */
    private static String statusText;
    /**
     * runConnection loops only while this is true; in this class it is only assigned after a
     * successful data load and in clears.
     */
    public static boolean connecting;
    /**
     * Set again from the first reply line on every poll; while it is true the greeting is not
     * written again, so a later poll only reads the reply.
     */
    public static boolean accepted;
    /**
     * Collects the trimmed items of the server's extra-data line. Unlike serverMessages it is not
     * replaced by getInstance, so items from every accepted reply pile up here.
     */
    public static ServerList serverEntries;
    /**
     * Becomes true once the greeting has been written; until then each pass of the poll loop calls
     * Game.showExitPrompt.
     */
    public static boolean requestSent;
    /**
     * Every number and string byte used by the screen and connection code is read from this table
     * by index, so initConstants must fill it before any of that code runs.
     */
    private static int[] constants;

    static {
        Static.regClass(131);
        // Class initialisation runs this block before any static method of the class can be
        // entered from outside, so constants and both lists exist by the time getInstance or
        // runConnection is called.
        cinitclone();
    }

    /**
     * Fills constants first, because the later steps and every other method index it. Being
     * public, it can rebuild the state after clears; it also nulls statusText so the next show
     * rebuilds it.
     */
    public static void cinitclone() {
        initConstants();
        serverMessages = new ServerList();
        statusText = null;
        serverEntries = new ServerList();
    }

    // Loads both logo images, starts the connection thread and returns the shared screen.
    public static ServerConnectScreen getInstance() {
        // The resource name is kept as an array of byte values and turned into text by
        // StringDecoder.pairsToString; the array length and every index and value come from
        // constants.
        byte[] logoBytes = new byte[constants[0]];
        logoBytes[constants[1]] = (byte) constants[1];
        logoBytes[constants[2]] = (byte) constants[3];
        logoBytes[constants[4]] = (byte) constants[1];
        logoBytes[constants[5]] = (byte) constants[6];
        logoBytes[constants[7]] = (byte) constants[1];
        logoBytes[constants[8]] = (byte) constants[9];
        logoBytes[constants[10]] = (byte) constants[1];
        logoBytes[constants[11]] = (byte) constants[12];
        logoBytes[constants[13]] = (byte) constants[1];
        logoBytes[constants[14]] = (byte) constants[12];
        logoBytes[constants[15]] = (byte) constants[1];
        logoBytes[constants[16]] = (byte) constants[17];
        logoBytes[constants[18]] = (byte) constants[1];
        logoBytes[constants[19]] = (byte) constants[20];
        logoBytes[constants[21]] = (byte) constants[1];
        logoBytes[constants[22]] = (byte) constants[23];
        logoBytes[constants[24]] = (byte) constants[1];
        logoBytes[constants[25]] = (byte) constants[26];
        // Section 0 of the resource is used. createImage gives null when the bytes are not a valid
        // image, and render skips a null logo.
        logoImage = createImage(loadBytes(StringDecoder.pairsToString(logoBytes), constants[1]));
        // Filled with exactly the same entries as logoBytes, so the banner is read from the same
        // resource and the same section as the logo.
        byte[] bannerBytes = new byte[constants[0]];
        bannerBytes[constants[1]] = (byte) constants[1];
        bannerBytes[constants[2]] = (byte) constants[3];
        bannerBytes[constants[4]] = (byte) constants[1];
        bannerBytes[constants[5]] = (byte) constants[6];
        bannerBytes[constants[7]] = (byte) constants[1];
        bannerBytes[constants[8]] = (byte) constants[9];
        bannerBytes[constants[10]] = (byte) constants[1];
        bannerBytes[constants[11]] = (byte) constants[12];
        bannerBytes[constants[13]] = (byte) constants[1];
        bannerBytes[constants[14]] = (byte) constants[12];
        bannerBytes[constants[15]] = (byte) constants[1];
        bannerBytes[constants[16]] = (byte) constants[17];
        bannerBytes[constants[18]] = (byte) constants[1];
        bannerBytes[constants[19]] = (byte) constants[20];
        bannerBytes[constants[21]] = (byte) constants[1];
        bannerBytes[constants[22]] = (byte) constants[23];
        bannerBytes[constants[24]] = (byte) constants[1];
        bannerBytes[constants[25]] = (byte) constants[26];
        // The banner is built the same way as the logo but stored in AccountScreen.logoImage, so it
        // is replaced on every call.
        AccountScreen.logoImage = createImage(loadBytes(StringDecoder.pairsToString(bannerBytes), constants[1]));
        // A fresh list is installed before the poll thread starts, so messages gathered before
        // this call are dropped; any thread that is still running also adds to the new list, since
        // it reads the static field each time.
        serverMessages = new ServerList();
        // A new polling thread is started on every call, before the shared instance is checked, so
        // calling getInstance again starts another thread next to any that is still looping.
        startConnection();
        if (isNull(instance)) {
            instance = new ServerConnectScreen();
        }
        return instance;
    }

    // Reads a text resource, picks one section of it and parses that section as a list of byte values.
    private static byte[] loadBytes(String resourceName, int index) {
        String text = MainMidlet.readResource(resourceName);
        // The section separator is built the same way as the resource names; String.split treats
        // the resulting string as a regular expression, not as plain text.
        byte[] sectionSeparator = new byte[constants[21]];
        sectionSeparator[constants[1]] = (byte) constants[1];
        sectionSeparator[constants[2]] = (byte) constants[27];
        sectionSeparator[constants[4]] = (byte) constants[1];
        sectionSeparator[constants[5]] = (byte) constants[28];
        sectionSeparator[constants[7]] = (byte) constants[1];
        sectionSeparator[constants[8]] = (byte) constants[29];
        sectionSeparator[constants[10]] = (byte) constants[1];
        sectionSeparator[constants[11]] = (byte) constants[30];
        sectionSeparator[constants[13]] = (byte) constants[1];
        sectionSeparator[constants[14]] = (byte) constants[26];
        sectionSeparator[constants[15]] = (byte) constants[1];
        sectionSeparator[constants[16]] = (byte) constants[31];
        sectionSeparator[constants[18]] = (byte) constants[1];
        sectionSeparator[constants[19]] = (byte) constants[27];
        // There is no null check: if readResource gives null, this line throws
        // NullPointerException, and a text with too few sections throws
        // ArrayIndexOutOfBoundsException. Neither is caught here, so the getInstance call that
        // asked for the bytes fails.
        String section = text.split(StringDecoder.pairsToString(sectionSeparator))[index];
        byte[] valueSeparator = new byte[constants[4]];
        valueSeparator[constants[1]] = (byte) constants[1];
        valueSeparator[constants[2]] = (byte) constants[32];
        // Values inside the chosen section are split with a second separator. split drops trailing
        // empty strings but keeps leading ones, so a section that starts with the separator yields
        // an empty first part.
        String[] parts = section.split(StringDecoder.pairsToString(valueSeparator));
        // result has one slot per part, and slots for parts that are skipped or fail to parse stay
        // 0, so the array length always equals the part count.
        byte[] result = new byte[parts.length];
        int i = constants[1];
        "".length();
        if (-" ".length() >= 0) {
            return null;
        }
        // Example: parts "12", "-3", "", "300" give {12, -3, 0, 0}. The empty part is skipped, and
        // 300 is outside the byte range, so parseByte throws and the catch moves on to the next
        // part, leaving that slot 0.
        for (; !isAtLeast(i, parts.length); i++) {
            if (isZero(parts[i].equals("") ? 1 : 0)) {
                try {
                    // parseByte accepts only decimal values from -128 to 127 with an optional
                    // sign; anything else, including leading or trailing spaces, throws
                    // NumberFormatException.
                    result[i] = Byte.parseByte(parts[i]);
                } catch (Exception ignored) {
                    continue;
                }
                "".length();
                if ((((0xd1 ^ 0x90) << " ".length() ^ 92 + 98 - 159 + 104) << " ".length()
                        & (((0x5c ^ 7) << " ".length() ^ 107 + 61 - 167 + 178) << " ".length() ^ -" ".length())) != 0) {
                    return null;
                }
            }
        }
        return result;
    }

    /**
     * Returns null instead of throwing when the data cannot be decoded as an image, or is missing
     * (a record not stored: SpriteStore then asks the server for it).
     */
    public static Image createImage(byte[] data) {
        try {
            // A null array fails in the ByteArrayInputStream constructor and bytes that are not an
            // image fail in Image.createImage; both end in the catch below.
            ByteArrayInputStream stream = new ByteArrayInputStream(data);
            return Image.createImage(stream);
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public final void show() {
        // The view height is reset to the full screen height before any layers are loaded.
        World.viewHeight = Game.screenHeight;
        // Game.screenState picks the layer set: one branch loads set constants[1], the other loads
        // the backgroundId left by the previous show, because this show picks its new id only
        // further down.
        if (isEqual(Game.screenState, constants[4])) {
            Game.loadLayers(constants[1]);
            "".length();
            if (" ".length() << (" ".length() << " ".length()) <= " ".length() << " ".length()) {
                return;
            }
        } else {
            Game.loadLayers(WorldState.backgroundId);
        }
        super.show();
        // Dropping the buffer after super.show() means the next draw rebuilds the background.
        if (isNotNull(World.panel)) {
            World.panel = null;
        }
        // Pick a pseudo-random map index and replace the two excluded values with a fixed one.
        if (!isNotEqual(WorldState.backgroundId = (byte) (int) (System.currentTimeMillis() % 9L), constants[8])
                || isEqual(WorldState.backgroundId, constants[10])) {
            WorldState.backgroundId = (byte) constants[7];
        }
        // Activates the world and starts the camera at constants[33], the same value onUpdate
        // wraps back to, so each show restarts the scroll from one fixed point.
        World.setActive(constants[2] != 0);
        World.cameraX = constants[33];
        boxWidth = constants[3];
        boxHeight = constants[34];
        // constants[4] is 1 shifted left by 1, which is 2, so each edge is the screen's half size
        // minus the box's half size. On a 240-pixel-wide screen boxX is 120 minus half of
        // boxWidth. Integer division drops odd pixels, and boxY is then pushed down by
        // constants[35].
        boxX = Game.screenWidth / constants[4] - boxWidth / constants[4];
        boxY = Game.screenHeight / constants[4] - boxHeight / constants[4] + constants[35];
        // The status text is built only while it is null, so it is made on the first show and
        // again only after clears or cinitclone has reset it.
        if (isNull(statusText)) {
            // Like the other texts here, its bytes come from constants and become a string through
            // StringDecoder.pairsToString.
            byte[] statusBytes = new byte[constants[36]];
            statusBytes[constants[1]] = (byte) constants[1];
            statusBytes[constants[2]] = (byte) constants[37];
            statusBytes[constants[4]] = (byte) constants[1];
            statusBytes[constants[5]] = (byte) constants[38];
            statusBytes[constants[7]] = (byte) constants[1];
            statusBytes[constants[8]] = (byte) constants[39];
            statusBytes[constants[10]] = (byte) constants[1];
            statusBytes[constants[11]] = (byte) constants[23];
            statusBytes[constants[13]] = (byte) constants[1];
            statusBytes[constants[14]] = (byte) constants[26];
            statusBytes[constants[15]] = (byte) constants[1];
            statusBytes[constants[16]] = (byte) constants[40];
            statusBytes[constants[18]] = (byte) constants[1];
            statusBytes[constants[19]] = (byte) constants[39];
            statusBytes[constants[21]] = (byte) constants[1];
            statusBytes[constants[22]] = (byte) constants[41];
            statusBytes[constants[24]] = (byte) constants[1];
            statusBytes[constants[25]] = (byte) constants[37];
            statusBytes[constants[0]] = (byte) constants[1];
            statusBytes[constants[42]] = (byte) constants[43];
            statusBytes[constants[44]] = (byte) constants[1];
            statusBytes[constants[45]] = (byte) constants[17];
            statusBytes[constants[35]] = (byte) constants[1];
            statusBytes[constants[46]] = (byte) constants[47];
            statusBytes[constants[48]] = (byte) constants[1];
            statusBytes[constants[49]] = (byte) constants[38];
            statusBytes[constants[50]] = (byte) constants[1];
            statusBytes[constants[51]] = (byte) constants[30];
            statusText = StringDecoder.pairsToString(statusBytes);
        }
    }

    @Override
    public final void render(ScaledGraphics painter) {
        // The whole screen is first filled with colour constants[1]; the scrolling background,
        // logo, frame, status text and greeting are then drawn over it in that order.
        painter.setColor(constants[1]);
        painter.fillScaledRect(constants[1], constants[1], Game.screenWidth, Game.screenHeight);
        Game.drawBackground(painter);
        if (isNotNull(logoImage)) {
            // The logo sits 50 pixels above the box, at the screen's middle, Game.cellWidth.
            painter.drawScaledImage(logoImage, Game.cellWidth, boxY - constants[52], constants[5]);
        }
        // Only the frame's position comes from show. Its width and height are read straight from
        // constants, not from boxWidth and boxHeight.
        UiKit.drawFrame(boxX, boxY, constants[3], constants[53], painter);
        Fonts.menuFont.drawString(painter, statusText, Game.cellWidth, boxY + constants[11], constants[4]);
        // The account greeting is drawn at x equal to the screen width minus constants[8] and y
        // equal to constants[8], in the small font with Fonts.smallFontColor.
        Fonts.smallFont.drawStringWithColor(painter, AccountScreen.greeting, Game.screenWidth - constants[8], constants[8], constants[2], Fonts.smallFontColor);
        // super.render runs after this screen's own drawing, so whatever the base screen paints
        // lands on top of it.
        super.render(painter);
        // Buttons are drawn only while Game.activeDialog is null; runConnection sets it to null
        // once an accepted reply has been read.
        if (isNull(Game.activeDialog)) {
            UiKit.drawButtons(painter, firstButton, secondButton, thirdButton);
        }
    }

    @Override
    public final void onUpdate() {
        // cameraX grows by constants[2] each update. Once it passes constants[5] screen widths
        // beyond its start value constants[33], it snaps back to that start, so the background
        // cycles over the same stretch. For example, with a 240-pixel screen the wrap point is 240
        // times constants[5] plus the start value.
        if (isGreater(World.cameraX += constants[2], Game.screenWidth * constants[5] + constants[33])) {
            World.cameraX = constants[33];
        }
        super.onUpdate();
    }

    private static void startConnection() {
        // PollTask runs on a fresh thread each time; nothing here keeps a handle to the thread or
        // stops it.
        new Thread(new PollTask()).start();
    }

    // Polls the server until it accepts the client and sends its data.
    public static void runConnection() {
        // Wrapping the whole loop in this try lets any throwable, checked or not, leave a method
        // that has no throws clause, by way of rethrow$ at the end.
        try {
            "".length();
            if (null != null) {
                return;
            }
            // connecting is tested before each attempt. A failed attempt shows a dialog and comes
            // back here, and the next attempt begins after another sleep.
            while (!isZero(connecting ? 1 : 0)) {
                try {
                    // Until the greeting has been written once, every pass calls
                    // Game.showExitPrompt before it waits.
                    if (isZero(ServerConnectScreen.requestSent ? 1 : 0)) {
                        Game.showExitPrompt();
                    }
                    // Every attempt, the first included, waits 3120 ms before connecting. An
                    // interrupt during the sleep goes to the outermost per-pass catch, which
                    // starts the next pass.
                    Thread.sleep(3120L);
                    // The host name is built from constants like the other strings, and the port
                    // is constants[61].
                    byte[] hostBytes = new byte[constants[53]];
                    hostBytes[constants[1]] = (byte) constants[1];
                    hostBytes[constants[2]] = (byte) constants[6];
                    hostBytes[constants[4]] = (byte) constants[1];
                    hostBytes[constants[5]] = (byte) constants[52];
                    hostBytes[constants[7]] = (byte) constants[1];
                    hostBytes[constants[8]] = (byte) constants[54];
                    hostBytes[constants[10]] = (byte) constants[1];
                    hostBytes[constants[11]] = (byte) constants[17];
                    hostBytes[constants[13]] = (byte) constants[1];
                    hostBytes[constants[14]] = (byte) constants[55];
                    hostBytes[constants[15]] = (byte) constants[1];
                    hostBytes[constants[16]] = (byte) constants[56];
                    hostBytes[constants[18]] = (byte) constants[1];
                    hostBytes[constants[19]] = (byte) constants[57];
                    hostBytes[constants[21]] = (byte) constants[1];
                    hostBytes[constants[22]] = (byte) constants[17];
                    hostBytes[constants[24]] = (byte) constants[1];
                    hostBytes[constants[25]] = (byte) constants[57];
                    hostBytes[constants[0]] = (byte) constants[1];
                    hostBytes[constants[42]] = (byte) constants[58];
                    hostBytes[constants[44]] = (byte) constants[1];
                    hostBytes[constants[45]] = (byte) constants[59];
                    hostBytes[constants[35]] = (byte) constants[1];
                    hostBytes[constants[46]] = (byte) constants[17];
                    hostBytes[constants[48]] = (byte) constants[1];
                    hostBytes[constants[49]] = (byte) constants[52];
                    hostBytes[constants[50]] = (byte) constants[1];
                    hostBytes[constants[51]] = (byte) constants[54];
                    hostBytes[constants[36]] = (byte) constants[1];
                    hostBytes[constants[60]] = (byte) constants[6];
                    String host = StringDecoder.pairsToString(hostBytes);
                    int port = constants[61];
                    try {
                        Throwable e = null;
                        Object unusedResource = null;
                        try {
                            // Opening the socket is inside this try, so a host that cannot be
                            // reached ends in the catch below with the failure dialog rather than
                            // leaving the loop.
                            Socket socket = NetUtil.openSocket(host, port);
                            l2: {
                                try {
                                    OutputStream outputStream = socket.getOutputStream();
                                    // The second PrintWriter argument is the autoflush flag,
                                    // constants[2] != 0. constants[2] is the length of a one-space
                                    // string, so the flag is true and println sends the greeting
                                    // without an explicit flush.
                                    PrintWriter writer = new PrintWriter(new OutputStreamWriter(outputStream,
                                            StandardCharsets.UTF_8), constants[2] != 0);
                                    InputStream inputStream = socket.getInputStream();
                                    BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream,
                                            StandardCharsets.UTF_8));
                                    // The greeting is written only while not accepted. After an
                                    // accepted reply whose data failed to parse, the next poll
                                    // reconnects and only reads the reply.
                                    if (isZero(accepted ? 1 : 0)) {
                                        writer.println(AccountScreen.greeting);
                                        ServerConnectScreen.requestSent = constants[2] != 0;
                                    }
                                    // readLine gives null when the server closes the stream, and
                                    // trim on null throws; the catch blocks then close the socket
                                    // and show the failure dialog.
                                    String status = reader.readLine().trim();
                                    byte[] okBytes = new byte[constants[4]];
                                    okBytes[constants[1]] = (byte) constants[1];
                                    okBytes[constants[2]] = (byte) constants[6];
                                    // The reply counts as accepted only when the trimmed first
                                    // line equals the short string built from constants.
                                    accepted = status.equals(StringDecoder.pairsToString(okBytes));
                                    if (isNonZero(accepted ? 1 : 0)) {
                                        // An accepted reply continues line by line: a title, a
                                        // count n, n body lines, a footer, an entry line and an
                                        // extra-data line, read in exactly that order.
                                        String title = reader.readLine();
                                        // A count line that is not a number makes parseInt throw,
                                        // giving the failure dialog; a count of 0 or less leaves
                                        // the body empty.
                                        int lineCount = Integer.parseInt(reader.readLine());
                                        StringBuffer buffer = new StringBuffer();
                                        int line = constants[1];
                                        "".length();
                                        if (-(0x8c ^ 0x88) > 0) {
                                            return;
                                        }
                                        // Each body line is appended and then followed by a
                                        // separator built from constants, so the body also ends
                                        // with one. For example, a count of 2 with lines a and b
                                        // gives a, separator, b, separator. If the stream ends
                                        // midway, StringBuffer appends the text null for that
                                        // line.
                                        for (; !isAtLeast(line, lineCount); line++) {
                                            StringBuffer appended = buffer.append(reader.readLine());
                                            byte[] newlineBytes = new byte[constants[4]];
                                            newlineBytes[constants[1]] = (byte) constants[1];
                                            newlineBytes[constants[2]] = (byte) constants[15];
                                            appended.append(StringDecoder.pairsToString(newlineBytes));
                                            "".length();
                                        }
                                        String footer = reader.readLine();
                                        // Title, body and footer go in as three consecutive
                                        // entries in that order, so readers can take them as
                                        // triples.
                                        serverMessages.addElement(title);
                                        serverMessages.addElement(buffer.toString());
                                        serverMessages.addElement(footer);
                                        String entryData = reader.readLine();
                                        String extraData = reader.readLine();
                                        byte[] listSeparatorBytes = new byte[constants[4]];
                                        listSeparatorBytes[constants[1]] = (byte) constants[1];
                                        listSeparatorBytes[constants[2]] = (byte) constants[32];
                                        // The extra-data items are trimmed and added to
                                        // serverEntries before the entry table is parsed, so they
                                        // stay even if that parse fails below.
                                        String[] extras = MainController.split(extraData, StringDecoder.pairsToString(listSeparatorBytes));
                                        int j = constants[1];
                                        "".length();
                                        if (" ".length() << " ".length() <= 0) {
                                            return;
                                        }
                                        for (; !isAtLeast(j, extras.length); j++) {
                                            serverEntries.addElement(extras[j].trim());
                                        }
                                        // Any open dialog is cleared once the reply has been read,
                                        // which lets render draw the buttons again.
                                        Game.activeDialog = null;
                                        try {
                                            byte[] separatorBytes = new byte[constants[4]];
                                            separatorBytes[constants[1]] = (byte) constants[1];
                                            separatorBytes[constants[2]] = (byte) constants[32];
                                            String[] entries = MainController.split(entryData, StringDecoder.pairsToString(separatorBytes));
                                            // All five arrays are filled first and replace the
                                            // old ones only once every entry has parsed. If an
                                            // entry fails, the table is left as it was and the
                                            // refresh calls below do not run.
                                            String[] newNames = new String[entries.length];
                                            String[] newValues = new String[entries.length];
                                            short[] newSizes = new short[entries.length];
                                            byte[] newKinds = new byte[entries.length];
                                            int[] newIds = new int[entries.length];
                                            int index = constants[1];
                                            "".length();
                                            if (-(38 + 2 - 9 + 102 ^ 15 + 21 - 5 + 98) > 0) {
                                                return;
                                            }
                                            for (; !isAtLeast(index, entries.length); index++) {
                                                String entry = entries[index].trim();
                                                byte[] fieldSeparatorBytes = new byte[constants[4]];
                                                fieldSeparatorBytes[constants[1]] = (byte) constants[1];
                                                fieldSeparatorBytes[constants[2]] = (byte) constants[62];
                                                // Each entry needs at least four fields: name,
                                                // value, a short size and a byte kind. Fewer fields,
                                                // a size outside the short range or a kind outside
                                                // the byte range throws into the catch. Example:
                                                // fields x, y, 12 and 3 give name x, value y, size
                                                // 12 and kind 3.
                                                String[] fields = MainController.split(entry, StringDecoder.pairsToString(fieldSeparatorBytes));
                                                newNames[index] = fields[constants[1]];
                                                newValues[index] = fields[constants[2]];
                                                newSizes[index] = Short.parseShort(fields[constants[4]]);
                                                newKinds[index] = Byte.parseByte(fields[constants[5]]);
                                                // ids record each entry's loop index, so the table
                                                // keeps the order the server sent.
                                                newIds[index] = index;
                                            }
                                            MainMidlet.names = newNames;
                                            MainMidlet.values = newValues;
                                            MainMidlet.sizes = newSizes;
                                            MainMidlet.kinds = newKinds;
                                            MainMidlet.ids = newIds;
                                            // The new table is saved first. Every store is then
                                            // deleted and the screens are rebuilt, and only after
                                            // that does the loading screen take over from this
                                            // one.
                                            MainMidlet.saveData();
                                            Storage.deleteAllStores();
                                            Game.initScreens();
                                            Game.loadingScreen.show();
                                            // connecting takes constants[1] != 0, and the while
                                            // loop ends after this attempt only if that value is
                                            // zero.
                                            connecting = constants[1] != 0;
                                        } catch (Exception e1) {
                                            // The parse-error text is built from constants like
                                            // the others, and the dialog replaces any content the
                                            // user was looking at.
                                            byte[] errorBytes = new byte[constants[52]];
                                            errorBytes[constants[1]] = (byte) constants[1];
                                            errorBytes[constants[2]] = (byte) constants[63];
                                            errorBytes[constants[4]] = (byte) constants[53];
                                            errorBytes[constants[5]] = (byte) constants[64];
                                            errorBytes[constants[7]] = (byte) constants[1];
                                            errorBytes[constants[8]] = (byte) constants[65];
                                            errorBytes[constants[10]] = (byte) constants[1];
                                            errorBytes[constants[11]] = (byte) constants[66];
                                            errorBytes[constants[13]] = (byte) constants[1];
                                            errorBytes[constants[14]] = (byte) constants[67];
                                            errorBytes[constants[15]] = (byte) constants[1];
                                            errorBytes[constants[16]] = (byte) constants[30];
                                            errorBytes[constants[18]] = (byte) constants[1];
                                            errorBytes[constants[19]] = (byte) constants[31];
                                            errorBytes[constants[21]] = (byte) constants[1];
                                            errorBytes[constants[22]] = (byte) constants[33];
                                            errorBytes[constants[24]] = (byte) constants[1];
                                            errorBytes[constants[25]] = (byte) constants[66];
                                            errorBytes[constants[0]] = (byte) constants[1];
                                            errorBytes[constants[42]] = (byte) constants[33];
                                            errorBytes[constants[44]] = (byte) constants[1];
                                            errorBytes[constants[45]] = (byte) constants[31];
                                            errorBytes[constants[35]] = (byte) constants[1];
                                            errorBytes[constants[46]] = (byte) constants[23];
                                            errorBytes[constants[48]] = (byte) constants[1];
                                            errorBytes[constants[49]] = (byte) constants[29];
                                            errorBytes[constants[50]] = (byte) constants[1];
                                            errorBytes[constants[51]] = (byte) constants[66];
                                            errorBytes[constants[36]] = (byte) constants[1];
                                            errorBytes[constants[60]] = (byte) constants[68];
                                            errorBytes[constants[53]] = (byte) constants[1];
                                            errorBytes[constants[69]] = (byte) constants[70];
                                            errorBytes[constants[66]] = (byte) constants[1];
                                            errorBytes[constants[71]] = (byte) constants[41];
                                            errorBytes[constants[72]] = (byte) constants[1];
                                            errorBytes[constants[73]] = (byte) constants[29];
                                            errorBytes[constants[74]] = (byte) constants[1];
                                            errorBytes[constants[75]] = (byte) constants[66];
                                            errorBytes[constants[34]] = (byte) constants[1];
                                            errorBytes[constants[76]] = (byte) constants[68];
                                            errorBytes[constants[77]] = (byte) constants[1];
                                            errorBytes[constants[78]] = (byte) constants[79];
                                            errorBytes[constants[80]] = (byte) constants[1];
                                            errorBytes[constants[81]] = (byte) constants[38];
                                            errorBytes[constants[32]] = (byte) constants[1];
                                            errorBytes[constants[82]] = (byte) constants[83];
                                            errorBytes[constants[17]] = (byte) constants[1];
                                            errorBytes[constants[9]] = (byte) constants[79];
                                            errorBytes[constants[84]] = (byte) constants[1];
                                            errorBytes[constants[6]] = (byte) constants[38];
                                            Game.showDialog(StringDecoder.pairsToString(errorBytes));
                                            "".length();
                                            if (-" ".length() > -" ".length()) {
                                                return;
                                            }
                                            // Leaving the labelled block skips straight to the
                                            // socket close below. accepted is still true, so the
                                            // next attempt does not resend the greeting.
                                            break l2;
                                        }
                                        "".length();
                                        if (-"   ".length() > 0) {
                                            return;
                                        }
                                    } else {
                                        // A rejected reply carries one more line, which becomes
                                        // the dialog text; accepted stays false, so the next poll
                                        // writes the greeting again.
                                        Game.showDialog(reader.readLine());
                                    }
                                } catch (Throwable e1) {
                                    e = e1;
                                    if (isNotNull(socket)) {
                                        socket.close();
                                    }
                                    throw e;
                                }
                            }
                            // This is the normal way out of the exchange: the socket is closed
                            // whether the data loaded, a rejection was shown or the entry parse
                            // failed.
                            if (isNotNull(socket)) {
                                socket.close();
                                "".length();
                                if (" ".length() == 0) {
                                    return;
                                }
                            }
                            // continue returns to the loop test, so the loop ends here only when
                            // the successful load above cleared connecting.
                            continue;
                        } catch (Throwable e1) {
                            // e already holds the throwable when the inner handler closed the
                            // socket. A second throwable, such as one thrown by that close, is
                            // attached to the first as suppressed, and the first is rethrown.
                            if (isNull(e)) {
                                e = e1;
                                "".length();
                                if (" ".length() << (" ".length() << " ".length()) <= " ".length()) {
                                    return;
                                }
                            } else if (isDifferent(e, e1)) {
                                e.addSuppressed(e1);
                            }
                            throw e;
                        }
                    } catch (Exception e) {
                        // Only Exceptions reach this handler: the stack trace is printed, a
                        // failure dialog built from constants is shown and the loop tries again.
                        // An Error skips it and every later catch for Exception, and it leaves the
                        // method through rethrow$.
                        e.printStackTrace();
                        byte[] failureBytes = new byte[constants[58]];
                        failureBytes[constants[1]] = (byte) constants[1];
                        failureBytes[constants[2]] = (byte) constants[85];
                        failureBytes[constants[4]] = (byte) constants[1];
                        failureBytes[constants[5]] = (byte) constants[29];
                        failureBytes[constants[7]] = (byte) constants[1];
                        failureBytes[constants[8]] = (byte) constants[86];
                        failureBytes[constants[10]] = (byte) constants[1];
                        failureBytes[constants[11]] = (byte) constants[23];
                        failureBytes[constants[13]] = (byte) constants[1];
                        failureBytes[constants[14]] = (byte) constants[26];
                        failureBytes[constants[15]] = (byte) constants[1];
                        failureBytes[constants[16]] = (byte) constants[66];
                        failureBytes[constants[18]] = (byte) constants[1];
                        failureBytes[constants[19]] = (byte) constants[12];
                        failureBytes[constants[21]] = (byte) constants[1];
                        failureBytes[constants[22]] = (byte) constants[29];
                        failureBytes[constants[24]] = (byte) constants[53];
                        failureBytes[constants[25]] = (byte) constants[87];
                        failureBytes[constants[0]] = (byte) constants[1];
                        failureBytes[constants[42]] = (byte) constants[66];
                        failureBytes[constants[44]] = (byte) constants[1];
                        failureBytes[constants[45]] = (byte) constants[28];
                        failureBytes[constants[35]] = (byte) constants[53];
                        failureBytes[constants[46]] = (byte) constants[88];
                        failureBytes[constants[48]] = (byte) constants[1];
                        failureBytes[constants[49]] = (byte) constants[12];
                        failureBytes[constants[50]] = (byte) constants[1];
                        failureBytes[constants[51]] = (byte) constants[66];
                        failureBytes[constants[36]] = (byte) constants[1];
                        failureBytes[constants[60]] = (byte) constants[23];
                        failureBytes[constants[53]] = (byte) constants[53];
                        failureBytes[constants[69]] = (byte) constants[89];
                        failureBytes[constants[66]] = (byte) constants[1];
                        failureBytes[constants[71]] = (byte) constants[65];
                        failureBytes[constants[72]] = (byte) constants[1];
                        failureBytes[constants[73]] = (byte) constants[66];
                        failureBytes[constants[74]] = (byte) constants[1];
                        failureBytes[constants[75]] = (byte) constants[12];
                        failureBytes[constants[34]] = (byte) constants[53];
                        failureBytes[constants[76]] = (byte) constants[90];
                        failureBytes[constants[77]] = (byte) constants[1];
                        failureBytes[constants[78]] = (byte) constants[65];
                        failureBytes[constants[80]] = (byte) constants[1];
                        failureBytes[constants[81]] = (byte) constants[66];
                        failureBytes[constants[32]] = (byte) constants[1];
                        failureBytes[constants[82]] = (byte) constants[68];
                        failureBytes[constants[17]] = (byte) constants[1];
                        failureBytes[constants[9]] = (byte) constants[79];
                        failureBytes[constants[84]] = (byte) constants[1];
                        failureBytes[constants[6]] = (byte) constants[38];
                        failureBytes[constants[52]] = (byte) constants[1];
                        failureBytes[constants[54]] = (byte) constants[83];
                        failureBytes[constants[91]] = (byte) constants[1];
                        failureBytes[constants[55]] = (byte) constants[79];
                        failureBytes[constants[56]] = (byte) constants[1];
                        failureBytes[constants[57]] = (byte) constants[38];
                        Game.showDialog(StringDecoder.pairsToString(failureBytes));
                    }
                } catch (Exception ignored) {
                    // Exceptions outside the socket block, such as an interrupted sleep or a
                    // failure while showing a prompt or dialog, are dropped, and the next pass
                    // begins at once.
                    continue;
                }
                "".length();
                if ("   ".length() == (((0xc5 ^ 0xc0) << (" ".length() << " ".length()) ^ (0xf7 ^ 0xbe))
                        & (0x9f ^ 0x88 ^ (0x21 ^ 4) << " ".length() ^ -" ".length()))) {
                    return;
                }
            }
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    private static void initConstants() {
        // Each of the 92 entries is computed once from a fixed expression. The rest of the class
        // reads them by index, so a new use needs an index that is set here.
        constants = new int[92];
        constants[0] = (0x31 ^ 0x38) << " ".length();
        constants[1] = (176 + 166 - 164 + 15 ^ (0x64 ^ 0x45) << (" ".length() << " ".length()))
                & ((0xdd ^ 0x9e) << " ".length() ^ 37 + 169 - 114 + 103 ^ -" ".length());
        constants[2] = " ".length();
        constants[3] = (6 ^ 9) << "   ".length();
        constants[4] = " ".length() << " ".length();
        constants[5] = "   ".length();
        constants[6] = 0x90 ^ 0xa1;
        constants[7] = " ".length() << (" ".length() << " ".length());
        constants[8] = 0x60 ^ 0x6b ^ (0xb9 ^ 0xbe) << " ".length();
        constants[9] = 0x80 ^ 0xaf;
        constants[10] = "   ".length() << " ".length();
        constants[11] = 0x28 ^ 0x2f;
        constants[12] = (0x64 ^ 0x79) << (" ".length() << " ".length());
        constants[13] = " ".length() << "   ".length();
        constants[14] = 0x2d ^ 0x5e ^ (0xa3 ^ 0x9e) << " ".length();
        constants[15] = (0x7d ^ 0x78) << " ".length();
        constants[16] = 25 + 108 - 75 + 73 ^ (0x61 ^ 0x70) << "   ".length();
        constants[17] = (6 ^ 0x11) << " ".length();
        constants[18] = "   ".length() << (" ".length() << " ".length());
        constants[19] = 0x3f ^ 0x32;
        constants[20] = ((0xf7 ^ 0x94) << " ".length() ^ 49 + 15 - -2 + 127)
                << (" ".length() << (" ".length() << " ".length()));
        constants[21] = (0x72 ^ 0x75) << " ".length();
        constants[22] = 0x4d ^ 0x42;
        constants[23] = (0 ^ 0x37) << " ".length();
        constants[24] = " ".length() << (" ".length() << (" ".length() << " ".length()));
        constants[25] = 0x73 ^ 0x62;
        constants[26] = (0x1d ^ 0x18) << " ".length() ^ (0x52 ^ 0x3f);
        constants[27] = 0xc9 ^ 0x96;
        constants[28] = 0x79 ^ 0x12;
        constants[29] = (" ".length() << (0x5d ^ 0x58) ^ (0x7a ^ 0x57)) << "   ".length();
        constants[30] = 212 + 236 - 205 + 8 ^ (0x16 ^ 0x33) << (" ".length() << " ".length());
        constants[31] = (0x2f ^ 0x20) << (" ".length() << (" ".length() << " ".length())) ^ 116 + 115 - 90 + 4;
        constants[32] = ((0xb ^ 0x3a) << " ".length() ^ (3 ^ 0x6a)) << (" ".length() << " ".length());
        constants[33] = (0x4e ^ 0x57) << (" ".length() << " ".length());
        constants[34] = (0x52 ^ 0x41) << " ".length();
        constants[35] = (0xf6 ^ 0xc3 ^ (0x5e ^ 0x41) << " ".length()) << " ".length();
        constants[36] = (0x89 ^ 0x8e) << (" ".length() << " ".length());
        constants[37] = (52 + 40 - 5 + 42 ^ (0x25 ^ 0) << (" ".length() << " ".length()))
                << (" ".length() << " ".length());
        constants[38] = (0xbe ^ 0x87) << " ".length();
        constants[39] = (0x4b ^ 0x46) << " ".length() ^ (3 ^ 0x6c);
        constants[40] = (53 + 133 - 12 + 9 ^ (0x27 ^ 0x74) << " ".length()) << (" ".length() << " ".length());
        constants[41] = 0xec ^ 0x8f;
        constants[42] = (0x48 ^ 0x61) << " ".length() ^ (0x74 ^ 0x35);
        constants[43] = (142 + 53 - 47 + 23 ^ " ".length() << (0x29 ^ 0x2e)) << " ".length();
        constants[44] = (0x68 ^ 0x6d) << (" ".length() << " ".length());
        constants[45] = 0x25 ^ 0x30;
        constants[46] = 0x7f ^ 0x68;
        constants[47] = (0x84 ^ 0x81) << (" ".length() << (" ".length() << " ".length()));
        constants[48] = "   ".length() << "   ".length();
        constants[49] = 0xe7 ^ 0xa8 ^ (0xaa ^ 0x81) << " ".length();
        constants[50] = ((0x3d ^ 0x16) << " ".length() ^ (0xf4 ^ 0xaf)) << " ".length();
        constants[51] = 0x46 ^ 0x5d;
        constants[52] = (0x62 ^ 0x7b) << " ".length();
        constants[53] = ((8 ^ 0x6f) << " ".length() ^ 14 + 48 - -82 + 49) << " ".length();
        constants[54] = (0x77 ^ 0x7a) << (" ".length() << " ".length()) ^ (0xb8 ^ 0xbf);
        constants[55] = 0x11 ^ 0x24;
        constants[56] = ((0x6d ^ 0x7a) << "   ".length() ^ 52 + 138 - 118 + 91) << " ".length();
        constants[57] = 0xa6 ^ 0x91;
        constants[58] = (0x18 ^ 0x1f) << "   ".length();
        constants[59] = 0x7b ^ 0x28 ^ (0x10 ^ 0x25) << " ".length();
        constants[60] = (0x6f ^ 0x40) << (" ".length() << " ".length()) ^ 105 + 68 - 132 + 120;
        constants[61] = 1607 + 499 - 133 + 1360 << " ".length();
        constants[62] = (0x32 ^ 0x2f) << " ".length();
        constants[63] = ((0xce ^ 0xc5) << (" ".length() << " ".length()) ^ (0 ^ 0x3f)) << (" ".length() << " ".length());
        constants[64] = -(0xea ^ 0xc3);
        constants[65] = 0xde ^ 0xb7;
        constants[66] = " ".length() << (0x83 ^ 0x86);
        constants[67] = (0xba ^ 0x8b ^ (9 ^ 0x1c) << " ".length()) << (" ".length() << " ".length());
        constants[68] = (0x89 ^ 0xb2) << (" ".length() << " ".length()) ^ 132 + 150 - 271 + 148;
        constants[69] = (0x5b ^ 0x6c) << (" ".length() << " ".length()) ^ 176 + 121 - 172 + 70;
        constants[70] = -(0x3f ^ 0x20);
        constants[71] = 0 ^ 0x21;
        constants[72] = ((0x34 ^ 0x23) << "   ".length() ^ 146 + 48 - 35 + 10) << " ".length();
        constants[73] = " ".length() << (" ".length() << " ".length()) ^ (0xa8 ^ 0x8f);
        constants[74] = ((0x1f ^ 0x3e) << " ".length() ^ (0xe4 ^ 0xaf)) << (" ".length() << " ".length());
        constants[75] = 0x22 ^ 7;
        constants[76] = (5 ^ 0x2e) << (" ".length() << " ".length()) ^ 100 + 20 - 116 + 135;
        constants[77] = ((0x2e ^ 0x27) << "   ".length() ^ (0x5d ^ 0x10)) << "   ".length();
        constants[78] = 0xef ^ 0xc6;
        constants[79] = 0x35 ^ 0x50;
        constants[80] = ((0xae ^ 0xb9) << (" ".length() << " ".length()) ^ (0x4c ^ 5)) << " ".length();
        constants[81] = 0x10 ^ 0x3b;
        constants[82] = 0x7d ^ 0x46 ^ (0x20 ^ 0x2b) << " ".length();
        constants[83] = (0x56 ^ 0x3f ^ (0xe9 ^ 0xc0) << " ".length()) << " ".length();
        constants[84] = "   ".length() << (" ".length() << (" ".length() << " ".length()));
        constants[85] = (0x3f ^ 2) << (" ".length() << " ".length()) ^ 68 + 125 - 66 + 64;
        constants[86] = -((0x55 ^ 0x1c) << " ".length() ^ (0xf8 ^ 0xb7) << " ".length());
        constants[87] = -(0x3a ^ 0x1f ^ "   ".length() << "   ".length());
        constants[88] = -(0xea ^ 0xa9 ^ " ".length() << " ".length());
        constants[89] = -(7 ^ 0x52 ^ (0x2e ^ 0x13) << " ".length());
        constants[90] = -((0x53 ^ 0x44) << " ".length() ^ (0x54 ^ 0x5f));
        constants[91] = (0xbf ^ 0xc4 ^ (0x47 ^ 0x7c) << " ".length()) << (" ".length() << " ".length());
    }

    private static boolean isEqual(int left, int right) {
        return left == right;
    }

    /**
     * The loops here write !isAtLeast(i, n) to mean i < n, so each one runs from its start index
     * up to n - 1.
     */
    private static boolean isAtLeast(int left, int right) {
        return left >= right;
    }

    private static boolean isGreater(int left, int right) {
        return left > right;
    }

    /**
     * Compares references, not equals, so a throwable is never attached to itself as suppressed.
     */
    private static boolean isDifferent(Object first, Object second) {
        return first != second;
    }

    private static boolean isNotNull(Object object) {
        return object != null;
    }

    private static boolean isNull(Object object) {
        return object == null;
    }

    private static boolean isNonZero(int value) {
        return value != 0;
    }

    private static boolean isZero(int value) {
        return value == 0;
    }

    private static boolean isNotEqual(int left, int right) {
        return left != right;
    }

    /**
     * Resets every static field, the constants table included. Any later call that indexes
     * constants throws NullPointerException until cinitclone runs again, and that also recreates
     * both lists.
     */
    public static void clears() {
        instance = null;
        logoImage = null;
        serverMessages = null;
        statusText = null;
        connecting = false;
        accepted = false;
        serverEntries = null;
        requestSent = false;
        constants = null;
    }

    /**
     * The cast to T is unchecked and erased, so the throwable is thrown unchanged, checked or not.
     * The RuntimeException return type only lets callers write throw rethrow$(...), so the
     * compiler treats that branch as ending.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
