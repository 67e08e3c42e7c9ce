/*
 * Gives screens abstract hooks for drawing and for key and pointer input, and runs a static
 * polling loop that loads game data from a server. connectLoop repeatedly sleeps, opens a socket,
 * sends Session.greeting while not yet authenticated, and checks the server's reply against an
 * expected string. On a match it reads a bulletin, a message list and an item list, fills
 * Bulletin, messages and ItemTable, and then asks Game to refresh. All sizes, indexes and bytes it
 * needs come from the static constants table, which cinitclone builds when the class loads and
 * clears sets back to null. Connection and parse failures are reported through Game.showMessage,
 * and the loop goes on to its next round.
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

/**
 * Subclasses supply drawing and input handling, while the static members hold the connection state
 * that every screen shares.
 */
public abstract class BaseScreen {
    /**
     * Read as the loop condition of connectLoop at the top of each round, and set from
     * constants[1] after a fully parsed item list.
     */
    public static boolean dataLoaded;
    /**
     * Recomputed on every successful exchange by comparing the trimmed first reply line with the
     * expected string; while it is false, each new connection sends the greeting first.
     */
    public static boolean authenticated;
    /**
     * Receives one trimmed element per message field on each authenticated round; nothing in this
     * class removes entries, so repeated rounds add to what is already there.
     */
    public static ElementList messages;
    /**
     * Set once the greeting has been written; while it is false, each round calls
     * Game.showConnecting before sleeping.
     */
    public static boolean helloSent;
    /**
     * Holds 84 ints filled by initConstants; connectLoop takes every array length, array index,
     * byte value and the port from it, so it must be non-null before the loop runs.
     */
    private static int[] constants;

    static {
        // Runs once when the class is first loaded, before cinitclone builds the shared state.
        Static.regClass(81);
        // Builds constants and an empty messages list at class load, so connectLoop can use them
        // without an explicit setup call.
        cinitclone();
    }

    /**
     * Public so the static state can be rebuilt after clears(); it must run before connectLoop
     * starts a round, because the loop indexes constants directly.
     */
    public static void cinitclone() {
        // Runs before the list is created; the order between the two does not matter to
        // connectLoop, but both must be done before it runs.
        initConstants();
        messages = new ElementList();
    }

    /**
     * Called with the platform's MIDP Graphics; implementations draw the whole screen from the
     * shared state.
     */
    protected abstract void render(Graphics graphics);

    /**
     * Receives the raw key code that the platform passes for a key press.
     */
    protected abstract void onKeyPressed(int keyCode);

    /**
     * Counterpart of onKeyPressed, called with the same kind of key code when the key is released.
     */
    protected abstract void onKeyReleased(int keyCode);

    /**
     * Coordinates are in screen pixels as the platform reports them for a touch or stylus press.
     */
    protected abstract void onPointerPressed(int x, int y);

    /**
     * Receives the position where the pointer was lifted.
     */
    protected abstract void onPointerReleased(int x, int y);

    /**
     * Receives each intermediate position while the pointer moves with the press held.
     */
    protected abstract void onPointerDragged(int x, int y);

    /**
     * Blocks the calling thread: each round waits 3120 ms, then makes one connection, so it
     * returns only when dataLoaded is false at a check of the loop condition. Checked exceptions
     * escape through rethrow$ without being declared.
     */
    public static void connectLoop() {
        try {
            "".length();
            if (" ".length() >= " ".length() << " ".length()) {
                return;
            }
            // Polls the server every few seconds for as long as the flag stays set.
            while (!isZero(dataLoaded ? 1 : 0)) {
                try {
                    // Shows the connecting indicator on each round until a greeting has been
                    // written once.
                    if (isZero(helloSent ? 1 : 0)) {
                        Game.showConnecting();
                    }
                    // The wait comes before every attempt, including the first, so the first
                    // connection opens about 3.1 s after the loop starts.
                    Thread.sleep(3120L);
                    // The host name is built fresh each round from constants and passed through
                    // TextDecoder; its length is constants[0].
                    byte[] hostBytes = new byte[constants[0]];
                    hostBytes[constants[1]] = (byte) constants[1];
                    hostBytes[constants[2]] = (byte) constants[3];
                    hostBytes[constants[4]] = (byte) constants[1];
                    hostBytes[constants[5]] = (byte) constants[6];
                    hostBytes[constants[7]] = (byte) constants[1];
                    hostBytes[constants[8]] = (byte) constants[9];
                    hostBytes[constants[10]] = (byte) constants[1];
                    hostBytes[constants[11]] = (byte) constants[12];
                    hostBytes[constants[13]] = (byte) constants[1];
                    hostBytes[constants[14]] = (byte) constants[15];
                    hostBytes[constants[16]] = (byte) constants[1];
                    hostBytes[constants[17]] = (byte) constants[18];
                    hostBytes[constants[19]] = (byte) constants[1];
                    hostBytes[constants[20]] = (byte) constants[21];
                    hostBytes[constants[22]] = (byte) constants[1];
                    hostBytes[constants[23]] = (byte) constants[12];
                    hostBytes[constants[24]] = (byte) constants[1];
                    hostBytes[constants[25]] = (byte) constants[21];
                    hostBytes[constants[26]] = (byte) constants[1];
                    hostBytes[constants[27]] = (byte) constants[28];
                    hostBytes[constants[29]] = (byte) constants[1];
                    hostBytes[constants[30]] = (byte) constants[31];
                    hostBytes[constants[32]] = (byte) constants[1];
                    hostBytes[constants[33]] = (byte) constants[12];
                    hostBytes[constants[34]] = (byte) constants[1];
                    hostBytes[constants[35]] = (byte) constants[6];
                    hostBytes[constants[36]] = (byte) constants[1];
                    hostBytes[constants[37]] = (byte) constants[9];
                    hostBytes[constants[38]] = (byte) constants[1];
                    hostBytes[constants[39]] = (byte) constants[3];
                    String host = TextDecoder.decode(hostBytes);
                    // The port is read from constants[40].
                    int port = constants[40];
                    try {
                        // These locals hold the first failure while the socket closes, so that a
                        // later failure from close is attached to it instead of replacing it.
                        Throwable primaryError = null;
                        Object resource = null;
                        try {
                            // If this open fails, the catch of Throwable below rethrows the error,
                            // and the Exception handler further out shows the connection message.
                            Socket socket = NetUtil.openSocket(host, port);
                            handled: {
                                try {
                                    OutputStream outputStream = socket.getOutputStream();
                                    // constants[2] is " ".length(), which is 1, so auto-flush is
                                    // on and each println reaches the socket at once.
                                    PrintWriter writer = new PrintWriter(new OutputStreamWriter(outputStream,
                                            StandardCharsets.UTF_8), constants[2] != 0);
                                    InputStream inputStream = socket.getInputStream();
                                    BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream,
                                            StandardCharsets.UTF_8));
                                    // After a round that authenticates, later rounds skip the
                                    // greeting but still expect the same first reply line.
                                    if (isZero(authenticated ? 1 : 0)) {
                                        writer.println(Session.greeting);
                                        // Set with the same 1-valued constant, which stops the
                                        // connecting indicator on later rounds.
                                        helloSent = constants[2] != 0;
                                    }
                                    // readLine returns null at end of stream, so trim then throws
                                    // NullPointerException; the socket is closed and the round
                                    // ends in the connection-error handler.
                                    String response = reader.readLine().trim();
                                    // The expected reply is decoded from a two-byte array, and
                                    // only an exact match of the trimmed line sets authenticated.
                                    byte[] expectedBytes = new byte[constants[4]];
                                    expectedBytes[constants[1]] = (byte) constants[1];
                                    expectedBytes[constants[2]] = (byte) constants[3];
                                    authenticated = response.equals(TextDecoder.decode(expectedBytes));
                                    // After a match the server must send, in order: a header line,
                                    // a line count, that many body lines, a footer, an entry-list
                                    // line and a message-list line.
                                    if (isNonZero(authenticated ? 1 : 0)) {
                                        String header = reader.readLine();
                                        // A count that is not a decimal integer throws
                                        // NumberFormatException here, which ends the round as a
                                        // connection error.
                                        int lineCount = Integer.parseInt(reader.readLine());
                                        StringBuffer text = new StringBuffer();
                                        int line = constants[1];
                                        "".length();
                                        if (" ".length() << (" ".length() << " ".length()) <= -" ".length()) {
                                            return;
                                        }
                                        // Reads lines while line is below lineCount, so a count of
                                        // 0 or a negative count reads no body lines; with "2" it
                                        // reads two lines.
                                        for (; !isAtLeast(line, lineCount); line++) {
                                            StringBuffer appended = text.append(reader.readLine());
                                            // A decoded suffix goes after every body line,
                                            // including the last, so two lines give
                                            // line1+suffix+line2+suffix.
                                            byte[] lineSuffixBytes = new byte[constants[4]];
                                            lineSuffixBytes[constants[1]] = (byte) constants[1];
                                            lineSuffixBytes[constants[2]] = (byte) constants[16];
                                            appended.append(TextDecoder.decode(lineSuffixBytes));
                                            "".length();
                                        }
                                        String footer = reader.readLine();
                                        // Each authenticated round adds three elements in this
                                        // order: header, joined body and footer.
                                        Bulletin.lines.addElement(header);
                                        Bulletin.lines.addElement(text.toString());
                                        Bulletin.lines.addElement(footer);
                                        String entryList = reader.readLine();
                                        String messageList = reader.readLine();
                                        byte[] listDelimiterBytes = new byte[constants[4]];
                                        listDelimiterBytes[constants[1]] = (byte) constants[1];
                                        listDelimiterBytes[constants[2]] = (byte) constants[41];
                                        // Splits on the same two-byte delimiter (constants[41])
                                        // that the entry list uses; each part is trimmed before it
                                        // is stored.
                                        String[] messageParts = StringUtil.split(messageList,
                                                TextDecoder.decode(listDelimiterBytes));
                                        int messageIndex = constants[1];
                                        "".length();
                                        if (" ".length() < 0) {
                                            return;
                                        }
                                        for (; !isAtLeast(messageIndex, messageParts.length); messageIndex++) {
                                            messages.addElement(messageParts[messageIndex].trim());
                                        }
                                        // Cleared before the item list is parsed, so it is null
                                        // even if parsing fails.
                                        Game.pendingScreen = null;
                                        try {
                                            byte[] entryDelimiterBytes = new byte[constants[4]];
                                            entryDelimiterBytes[constants[1]] = (byte) constants[1];
                                            entryDelimiterBytes[constants[2]] = (byte) constants[41];
                                            // Uses the same delimiter as the message list, so one
                                            // entry per delimited part.
                                            String[] entries = StringUtil.split(entryList,
                                                    TextDecoder.decode(entryDelimiterBytes));
                                            // Five parallel arrays: index i in each describes the
                                            // same entry. They replace the old ones only once
                                            // every entry has parsed, so a failure part-way leaves
                                            // the old arrays in place.
                                            String[] newNames = new String[entries.length];
                                            String[] newDescriptions = new String[entries.length];
                                            short[] newValues = new short[entries.length];
                                            byte[] newTypes = new byte[entries.length];
                                            int[] newOrder = new int[entries.length];
                                            int entryIndex = constants[1];
                                            "".length();
                                            if ("   ".length() <= ((0x7f ^ 0x62
                                                    ^ "   ".length() << (" ".length() << (" ".length() << " ".length())))
                                                    & (" ".length() << "   ".length() ^ (5 ^ 0x20) ^ -" ".length()))) {
                                                return;
                                            }
                                            // Each entry is split again on the constants[42]
                                            // delimiter: fields[constants[1]] is the name,
                                            // fields[1] the description, fields[2] a short and
                                            // fields[3] a byte.
                                            for (; !isAtLeast(entryIndex, entries.length); entryIndex++) {
                                                String entry = entries[entryIndex].trim();
                                                byte[] fieldDelimiterBytes = new byte[constants[4]];
                                                fieldDelimiterBytes[constants[1]] = (byte) constants[1];
                                                fieldDelimiterBytes[constants[2]] = (byte) constants[42];
                                                String[] fields = StringUtil.split(entry,
                                                        TextDecoder.decode(fieldDelimiterBytes));
                                                newNames[entryIndex] = fields[constants[1]];
                                                newDescriptions[entryIndex] = fields[constants[2]];
                                                // Short.parseShort accepts -32768 to 32767, so
                                                // "40000" throws here; the catch below then leaves
                                                // ItemTable unchanged.
                                                newValues[entryIndex] = Short.parseShort(fields[constants[4]]);
                                                // Byte.parseByte accepts -128 to 127; an entry with
                                                // fewer than four fields throws
                                                // ArrayIndexOutOfBoundsException one line earlier.
                                                newTypes[entryIndex] = Byte.parseByte(fields[constants[5]]);
                                                // order starts as the identity permutation; for
                                                // three entries it is {0, 1, 2}.
                                                newOrder[entryIndex] = entryIndex;
                                            }
                                            // All five arrays are swapped together and only after
                                            // every entry has parsed, so they always stay the same
                                            // length.
                                            ItemTable.names = newNames;
                                            ItemTable.descriptions = newDescriptions;
                                            ItemTable.values = newValues;
                                            ItemTable.types = newTypes;
                                            ItemTable.order = newOrder;
                                            // ItemTable is rebuilt before resources, game data and
                                            // the main screen reload, so those steps see the new
                                            // arrays. An exception from any of them also lands in
                                            // the parse-error catch, but the arrays have already
                                            // been replaced by then.
                                            ItemTable.rebuild();
                                            Resources.reload();
                                            Game.refreshData();
                                            Game.mainScreen.reload();
                                            // This write controls whether the next check of the
                                            // loop condition keeps polling.
                                            dataLoaded = constants[1] != 0;
                                        } catch (Exception parseError) {
                                            byte[] parseErrorBytes = new byte[constants[6]];
                                            parseErrorBytes[constants[1]] = (byte) constants[1];
                                            parseErrorBytes[constants[2]] = (byte) constants[43];
                                            parseErrorBytes[constants[4]] = (byte) constants[0];
                                            parseErrorBytes[constants[5]] = (byte) constants[44];
                                            parseErrorBytes[constants[7]] = (byte) constants[1];
                                            parseErrorBytes[constants[8]] = (byte) constants[45];
                                            parseErrorBytes[constants[10]] = (byte) constants[1];
                                            parseErrorBytes[constants[11]] = (byte) constants[46];
                                            parseErrorBytes[constants[13]] = (byte) constants[1];
                                            parseErrorBytes[constants[14]] = (byte) constants[47];
                                            parseErrorBytes[constants[16]] = (byte) constants[1];
                                            parseErrorBytes[constants[17]] = (byte) constants[48];
                                            parseErrorBytes[constants[19]] = (byte) constants[1];
                                            parseErrorBytes[constants[20]] = (byte) constants[49];
                                            parseErrorBytes[constants[22]] = (byte) constants[1];
                                            parseErrorBytes[constants[23]] = (byte) constants[50];
                                            parseErrorBytes[constants[24]] = (byte) constants[1];
                                            parseErrorBytes[constants[25]] = (byte) constants[46];
                                            parseErrorBytes[constants[26]] = (byte) constants[1];
                                            parseErrorBytes[constants[27]] = (byte) constants[50];
                                            parseErrorBytes[constants[29]] = (byte) constants[1];
                                            parseErrorBytes[constants[30]] = (byte) constants[49];
                                            parseErrorBytes[constants[32]] = (byte) constants[1];
                                            parseErrorBytes[constants[33]] = (byte) constants[51];
                                            parseErrorBytes[constants[34]] = (byte) constants[1];
                                            parseErrorBytes[constants[35]] = (byte) constants[52];
                                            parseErrorBytes[constants[36]] = (byte) constants[1];
                                            parseErrorBytes[constants[37]] = (byte) constants[46];
                                            parseErrorBytes[constants[38]] = (byte) constants[1];
                                            parseErrorBytes[constants[39]] = (byte) constants[53];
                                            parseErrorBytes[constants[0]] = (byte) constants[1];
                                            parseErrorBytes[constants[54]] = (byte) constants[55];
                                            parseErrorBytes[constants[46]] = (byte) constants[1];
                                            parseErrorBytes[constants[56]] = (byte) constants[57];
                                            parseErrorBytes[constants[58]] = (byte) constants[1];
                                            parseErrorBytes[constants[59]] = (byte) constants[52];
                                            parseErrorBytes[constants[60]] = (byte) constants[1];
                                            parseErrorBytes[constants[61]] = (byte) constants[46];
                                            parseErrorBytes[constants[62]] = (byte) constants[1];
                                            parseErrorBytes[constants[63]] = (byte) constants[53];
                                            parseErrorBytes[constants[64]] = (byte) constants[1];
                                            parseErrorBytes[constants[65]] = (byte) constants[66];
                                            parseErrorBytes[constants[67]] = (byte) constants[1];
                                            parseErrorBytes[constants[68]] = (byte) constants[69];
                                            parseErrorBytes[constants[41]] = (byte) constants[1];
                                            parseErrorBytes[constants[70]] = (byte) constants[71];
                                            parseErrorBytes[constants[12]] = (byte) constants[1];
                                            parseErrorBytes[constants[72]] = (byte) constants[66];
                                            parseErrorBytes[constants[73]] = (byte) constants[1];
                                            parseErrorBytes[constants[3]] = (byte) constants[69];
                                            Game.showMessage(TextDecoder.decode(parseErrorBytes));
                                            "".length();
                                            if (" ".length() == " ".length() << " ".length()) {
                                                return;
                                            }
                                            // Leaving the labelled block skips the rest of the
                                            // authenticated path but still reaches the socket
                                            // close and continue below.
                                            break handled;
                                        }
                                        "".length();
                                        if (" ".length() == " ".length() << (" ".length() << " ".length())) {
                                            return;
                                        }
                                    } else {
                                        // On a rejected reply, the next line from the server is
                                        // shown as the message.
                                        Game.showMessage(reader.readLine());
                                    }
                                } catch (Throwable error) {
                                    primaryError = error;
                                    if (isNotNull(socket)) {
                                        socket.close();
                                    }
                                    throw primaryError;
                                }
                            }
                            // The normal path and the parse-error path both close the socket here
                            // before the next round.
                            if (isNotNull(socket)) {
                                socket.close();
                                "".length();
                                if ((0xa7 ^ 0xa2) <= 0) {
                                    return;
                                }
                            }
                            // Goes straight to the next round with the loop condition checked
                            // again.
                            continue;
                        } catch (Throwable thrown) {
                            if (isNull(primaryError)) {
                                primaryError = thrown;
                                "".length();
                                if ("   ".length() <= ((0xd7 ^ 0xc0) & ~(0xd7 ^ 0xc0))) {
                                    return;
                                }
                            } else if (isNotSame(primaryError, thrown)) {
                                primaryError.addSuppressed(thrown);
                            }
                            throw primaryError;
                        }
                    } catch (Exception connectError) {
                        connectError.printStackTrace();
                        byte[] connectErrorBytes = new byte[constants[28]];
                        connectErrorBytes[constants[1]] = (byte) constants[1];
                        connectErrorBytes[constants[2]] = (byte) constants[74];
                        connectErrorBytes[constants[4]] = (byte) constants[1];
                        connectErrorBytes[constants[5]] = (byte) constants[52];
                        connectErrorBytes[constants[7]] = (byte) constants[1];
                        connectErrorBytes[constants[8]] = (byte) constants[75];
                        connectErrorBytes[constants[10]] = (byte) constants[1];
                        connectErrorBytes[constants[11]] = (byte) constants[51];
                        connectErrorBytes[constants[13]] = (byte) constants[1];
                        connectErrorBytes[constants[14]] = (byte) constants[76];
                        connectErrorBytes[constants[16]] = (byte) constants[1];
                        connectErrorBytes[constants[17]] = (byte) constants[46];
                        connectErrorBytes[constants[19]] = (byte) constants[1];
                        connectErrorBytes[constants[20]] = (byte) constants[77];
                        connectErrorBytes[constants[22]] = (byte) constants[1];
                        connectErrorBytes[constants[23]] = (byte) constants[52];
                        connectErrorBytes[constants[24]] = (byte) constants[0];
                        connectErrorBytes[constants[25]] = (byte) constants[78];
                        connectErrorBytes[constants[26]] = (byte) constants[1];
                        connectErrorBytes[constants[27]] = (byte) constants[46];
                        connectErrorBytes[constants[29]] = (byte) constants[1];
                        connectErrorBytes[constants[30]] = (byte) constants[79];
                        connectErrorBytes[constants[32]] = (byte) constants[0];
                        connectErrorBytes[constants[33]] = (byte) constants[80];
                        connectErrorBytes[constants[34]] = (byte) constants[1];
                        connectErrorBytes[constants[35]] = (byte) constants[77];
                        connectErrorBytes[constants[36]] = (byte) constants[1];
                        connectErrorBytes[constants[37]] = (byte) constants[46];
                        connectErrorBytes[constants[38]] = (byte) constants[1];
                        connectErrorBytes[constants[39]] = (byte) constants[51];
                        connectErrorBytes[constants[0]] = (byte) constants[0];
                        connectErrorBytes[constants[54]] = (byte) constants[81];
                        connectErrorBytes[constants[46]] = (byte) constants[1];
                        connectErrorBytes[constants[56]] = (byte) constants[45];
                        connectErrorBytes[constants[58]] = (byte) constants[1];
                        connectErrorBytes[constants[59]] = (byte) constants[46];
                        connectErrorBytes[constants[60]] = (byte) constants[1];
                        connectErrorBytes[constants[61]] = (byte) constants[77];
                        connectErrorBytes[constants[62]] = (byte) constants[0];
                        connectErrorBytes[constants[63]] = (byte) constants[82];
                        connectErrorBytes[constants[64]] = (byte) constants[1];
                        connectErrorBytes[constants[65]] = (byte) constants[45];
                        connectErrorBytes[constants[67]] = (byte) constants[1];
                        connectErrorBytes[constants[68]] = (byte) constants[46];
                        connectErrorBytes[constants[41]] = (byte) constants[1];
                        connectErrorBytes[constants[70]] = (byte) constants[53];
                        connectErrorBytes[constants[12]] = (byte) constants[1];
                        connectErrorBytes[constants[72]] = (byte) constants[66];
                        connectErrorBytes[constants[73]] = (byte) constants[1];
                        connectErrorBytes[constants[3]] = (byte) constants[69];
                        connectErrorBytes[constants[6]] = (byte) constants[1];
                        connectErrorBytes[constants[9]] = (byte) constants[71];
                        connectErrorBytes[constants[83]] = (byte) constants[1];
                        connectErrorBytes[constants[15]] = (byte) constants[66];
                        connectErrorBytes[constants[18]] = (byte) constants[1];
                        connectErrorBytes[constants[21]] = (byte) constants[69];
                        Game.showMessage(TextDecoder.decode(connectErrorBytes));
                    }
                } catch (Exception ignored) {
                    continue;
                }
                "".length();
                if (" ".length() << (" ".length() << " ".length()) <= "   ".length()) {
                    return;
                }
            }
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    // Fills the table of encoded numbers used by connectLoop.
    private static void initConstants() {
        // Each entry is a fixed integer expression made from string lengths, XORs and shifts, so
        // every run gives the same table. Changing any entry changes a size, an index, a byte, the
        // port or a displayed text in connectLoop.
        constants = new int[84];
        constants[0] = (0x4a ^ 0x45) << " ".length();
        constants[1] = (0x53 ^ 0x7a) & (0x1e ^ 0x37 ^ (-" ".length()));
        // Equals 1; connectLoop uses it both as an index and as the true value for the auto-flush
        // flag and helloSent.
        constants[2] = " ".length();
        constants[3] = 0xa5 ^ 0x94;
        // Equals 2, which is the length of every two-byte array used for the expected reply, the
        // suffix and the delimiters.
        constants[4] = " ".length() << " ".length();
        // Equals 3, the index of the byte field in each item entry.
        constants[5] = "   ".length();
        constants[6] = (0x87 ^ 0xaa ^ (0xc8 ^ 0xc5) << (" ".length() << " ".length())) << " ".length();
        constants[7] = " ".length() << (" ".length() << " ".length());
        constants[8] = 64 + 16 - 70 + 131 ^ (0x2f ^ 0x3e) << "   ".length();
        constants[9] = 7 ^ 0x4c ^ (0x94 ^ 0x9b) << "   ".length();
        constants[10] = "   ".length() << " ".length();
        constants[11] = 0x62 ^ 0x65;
        constants[12] = (0x96 ^ 0x81) << " ".length();
        constants[13] = " ".length() << "   ".length();
        constants[14] = 9 + 97 - 47 + 72 ^ (0x15 ^ 0x50) << " ".length();
        constants[15] = (0xa2 ^ 0x8b) << (" ".length() << " ".length()) ^ 87 + 71 - 29 + 16;
        constants[16] = (0x71 ^ 0x74) << " ".length();
        constants[17] = 0xb9 ^ 0xa4 ^ (0xa1 ^ 0xaa) << " ".length();
        constants[18] = (0x4f ^ 0x1c ^ (0x49 ^ 0x40) << "   ".length()) << " ".length();
        constants[19] = "   ".length() << (" ".length() << " ".length());
        constants[20] = 2 ^ 0xf;
        constants[21] = 0x22 ^ 0x15;
        constants[22] = ((0x10 ^ 0x3d) << " ".length() ^ (0xdc ^ 0x81)) << " ".length();
        constants[23] = 0xcc ^ 0xc3;
        constants[24] = " ".length() << (" ".length() << (" ".length() << " ".length()));
        constants[25] = 0xba ^ 0xab;
        constants[26] = (0x6d ^ 0x64) << " ".length();
        constants[27] = 3 ^ 0x50 ^ " ".length() << ("   ".length() << " ".length());
        constants[28] = (0x32 ^ 0x35) << "   ".length();
        constants[29] = (" ".length() << " ".length() ^ (0x54 ^ 0x53)) << (" ".length() << " ".length());
        constants[30] = (0xaa ^ 0x9f) << (" ".length() << " ".length()) ^ 154 + 145 - 175 + 69;
        constants[31] = 0xc4 ^ 0xb5 ^ (0x76 ^ 0x7f) << "   ".length();
        constants[32] = ((0x7b ^ 0x7e) << " ".length() ^ " ".length()) << " ".length();
        constants[33] = 0xa8 ^ 0xbf;
        constants[34] = "   ".length() << "   ".length();
        constants[35] = 0x29 ^ 0x30;
        constants[36] = (0x3c ^ 0x31) << " ".length();
        constants[37] = 0x67 ^ 0x28 ^ (0x7d ^ 0x68) << (" ".length() << " ".length());
        constants[38] = (" ".length() << (" ".length() << (" ".length() << " ".length())) ^ (0x86 ^ 0x91)) << (" ".length() << " ".length());
        constants[39] = 0xb7 ^ 0xaa;
        // Read as the socket port in connectLoop.
        constants[40] = 441 + 223 - (-799) + 1870 << " ".length();
        // Second byte of the delimiter shared by the message list and the entry list.
        constants[41] = ((0x6d ^ 0x68) << (" ".length() << (" ".length() << " ".length())) ^ (0x63 ^ 0x38)) << (" ".length() << " ".length());
        // Second byte of the delimiter that separates the four fields of one entry.
        constants[42] = ((0x80 ^ 0xa1) << (" ".length() << " ".length()) ^ 30 + 78 - 83 + 128) << " ".length();
        constants[43] = (1 ^ 0x26 ^ (0x17 ^ 0x1a) << (" ".length() << " ".length())) << (" ".length() << " ".length());
        constants[44] = -((0x98 ^ 0xb3) << (" ".length() << " ".length()) ^ 108 + 77 - 175 + 123);
        constants[45] = 0xe9 ^ 0x80;
        constants[46] = " ".length() << (0x45 ^ 0x40);
        constants[47] = ((2 ^ 0x27) << " ".length() ^ (0x67 ^ 0x36)) << (" ".length() << " ".length());
        constants[48] = (0x71 ^ 0x5e) << " ".length() ^ (0x41 ^ 0x70);
        constants[49] = 0x6b ^ 0xa;
        constants[50] = ((0x35 ^ 0x26) << " ".length() ^ (0xa1 ^ 0x9e)) << (" ".length() << " ".length());
        constants[51] = (0x3e ^ 9) << " ".length();
        constants[52] = (0x93 ^ 0x9e) << "   ".length();
        constants[53] = 0xcf ^ 0xbc;
        constants[54] = (0x6c ^ 0x39) << " ".length() ^ 153 + 136 - 183 + 75;
        constants[55] = -(0x29 ^ 0x36);
        constants[56] = 0x2e ^ 0xf;
        constants[57] = (0x34 ^ 0x45) << " ".length() ^ 1 + 94 - 13 + 47;
        constants[58] = (0x16 ^ 7) << " ".length();
        constants[59] = (0x85 ^ 0x9e) & (0x9a ^ 0x81 ^ (-" ".length())) ^ (0x63 ^ 0x40);
        constants[60] = (0x1e ^ 0x17) << (" ".length() << " ".length());
        constants[61] = 119 + 108 - 193 + 109 ^ (3 ^ 0x56) << " ".length();
        constants[62] = ((0x7c ^ 0x6d) << " ".length() ^ (0x51 ^ 0x60)) << " ".length();
        constants[63] = 0x14 ^ 0x33;
        constants[64] = ((0x82 ^ 0xa7) << (" ".length() << " ".length()) ^ 10 + 109 - 67 + 93) << "   ".length();
        constants[65] = 0x55 ^ 0x7c;
        constants[66] = 0x41 ^ 0x24;
        constants[67] = ((0x73 ^ 0x6e) << (" ".length() << " ".length()) ^ (0x17 ^ 0x76)) << " ".length();
        constants[68] = 0xa5 ^ 0x8e;
        constants[69] = (0x84 ^ 0xbd) << " ".length();
        constants[70] = 0x5d ^ 0x70;
        constants[71] = (0x79 ^ 0x16 ^ (0xd7 ^ 0xc2) << (" ".length() << " ".length())) << " ".length();
        constants[72] = (0x27 ^ 0x20) << (" ".length() << (" ".length() << " ".length())) ^ (0x35 ^ 0x6a);
        constants[73] = "   ".length() << (" ".length() << (" ".length() << " ".length()));
        constants[74] = 0xf3 ^ 0xb8;
        constants[75] = -(0x6a ^ 0x66);
        constants[76] = 102 + 127 - 212 + 210 ^ (0xa6 ^ 0x87) << (" ".length() << " ".length());
        constants[77] = (0xb0 ^ 0xad) << (" ".length() << " ".length());
        constants[78] = -((0x52 ^ 0x4b) << " ".length() ^ (0x1c ^ 0x13));
        constants[79] = 0xc ^ 0x67;
        constants[80] = -(0xfa ^ 0xbb);
        constants[81] = -(0x59 ^ 0x76);
        constants[82] = -(69 + 1 - (-78) + 41 ^ (2 ^ 0x11) << "   ".length());
        constants[83] = (0x2c ^ 0x7d ^ (0x7d ^ 0x6a) << (" ".length() << " ".length())) << (" ".length() << " ".length());
    }

    /**
     * Loop guard used in connectLoop: each loop runs while this is false, so a bound of 0 means no
     * iterations. " ".length() != 0 gives true and "".length() != 0 gives false.
     */
    private static boolean isAtLeast(int value, int bound) {
        if (value >= bound) {
            return " ".length() != 0;
        }
        return "".length() != 0;
    }

    /**
     * Compares references, not equals, so two distinct throwables with equal content still count
     * as different.
     */
    private static boolean isNotSame(Object first, Object second) {
        if (first != second) {
            return " ".length() != 0;
        }
        return "".length() != 0;
    }

    /**
     * True for any non-null reference; used before each socket close.
     */
    private static boolean isNotNull(Object o) {
        if (o != null) {
            return " ".length() != 0;
        }
        return "".length() != 0;
    }

    /**
     * Used to decide whether a caught throwable becomes the primary error.
     */
    private static boolean isNull(Object o) {
        if (o == null) {
            return " ".length() != 0;
        }
        return "".length() != 0;
    }

    /**
     * Takes flags as ints (true as 1, false as 0), and the result is true for any value other than
     * zero.
     */
    private static boolean isNonZero(int n) {
        if (n != 0) {
            return " ".length() != 0;
        }
        return "".length() != 0;
    }

    /**
     * True only for 0; connectLoop passes flags as 1 or 0.
     */
    private static boolean isZero(int n) {
        if (n == 0) {
            return " ".length() != 0;
        }
        return "".length() != 0;
    }

    /**
     * Resets the shared state: the flags become false and messages and constants become null. The
     * false dataLoaded ends connectLoop at its next check, and cinitclone must run again before
     * another loop can use constants.
     */
    public static void clears() {
        dataLoaded = "".length() != 0;
        authenticated = "".length() != 0;
        messages = null;
        helloSent = "".length() != 0;
        constants = null;
    }

    // Throws any throwable without having to declare it.
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
