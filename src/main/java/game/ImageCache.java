/*
 * Keeps a static cache of images keyed by the decimal text of a short id, and runs a polling loop
 * that fetches a bulletin, an item list and a catalog from a server. getEntry fills the cache from
 * a stored record, then a bundled resource, then a request sent through PacketSender. putEntry
 * stores image data in the same entries. runConnectionLoop repeatedly opens a socket, exchanges a
 * greeting and a reply, and on acceptance copies the parsed lines into ServerConnectScreen, items
 * and the MainMidlet arrays. All state is static, so cinitclone must have run, as the static
 * initializer does, before any method is used; clears empties it again.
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

import javax.microedition.lcdui.Image;

/**
 * Has only static members, so every caller in the program shares the same cache, flags and item
 * list.
 */
public final class ImageCache {
    /**
     * Taken from constants[0] when the class initializes; clears sets it back to zero.
     */
    public static int mode;
    /**
     * Maps String.valueOf(id) to a CachedImage, so id 7 and id -7 are stored under the different
     * keys 7 and -7; getEntry and putEntry both read and write it.
     */
    public static ServerTable entries;
    /**
     * A second table that this class creates in cinitclone and empties in release.
     */
    public static ServerTable extraEntries;
    /**
     * Loop condition of runConnectionLoop, tested only at the top of each pass, so a pass that
     * changes it still runs to its end.
     */
    public static boolean connecting;
    /**
     * Whether the last server reply matched the expected acceptance text; while it is true, later
     * sessions skip sending the greeting.
     */
    public static boolean accepted;
    /**
     * Trimmed item names appended after each accepted session; earlier items are kept, so repeated
     * sessions can add the same names again.
     */
    public static ServerList items;
    /**
     * Becomes true once the greeting has been written; until then each loop pass shows the exit
     * prompt before waiting.
     */
    public static boolean handshakeSent;
    /**
     * Table of 88 integers built by initConstants; array sizes, indexes, byte values and the port
     * are all read from it.
     */
    private static int[] constants;

    static {
        // Registration runs before cinitclone, so it happens before any table of this class
        // exists.
        Static.regClass(26);
        cinitclone();
    }

    /**
     * Builds the constant table first, because mode and every later lookup read it, then replaces
     * both tables and the item list with new empty ones, discarding whatever they held. Calling it
     * again after clears restores a usable class.
     */
    public static void cinitclone() {
        initConstants();
        mode = constants[0];
        entries = new ServerTable();
        extraEntries = new ServerTable();
        items = new ServerList();
    }

    /**
     * Returns the cached image entry for the given id, trying local storage,
     * then bundled resources and finally a server request when it is missing.
     */
    public static CachedImage getEntry(short id) {
        try {
            CachedImage entry;
            // A hit needs both a stored entry and a non-null image; once the first test holds, the
            // second clause reduces to entry.image != null. An entry whose image is still null
            // falls through to the loading path.
            if (isNotNull(entry = (CachedImage) entries.fetch(String.valueOf(id)))
                    && (!isNotNull(entry) || !isNull(entry.image))) {
                System.currentTimeMillis();
            } else {
                // The empty entry is stored before any load so its lastUpdate survives between
                // calls, which is what makes the retry throttle work. It also means a miss returns
                // this entry with a null image rather than null.
                if (isNull(entry)) {
                    entry = new CachedImage();
                    entries.store(String.valueOf(id), entry);
                }
                // The record name is the decoded keyBytes text followed by the decimal id. This
                // stored-record lookup runs on every call that misses, outside the ten-second
                // throttle below.
                byte[] keyBytes = new byte[constants[1]];
                keyBytes[constants[0]] = (byte) constants[0];
                keyBytes[constants[2]] = (byte) constants[3];
                keyBytes[constants[4]] = (byte) constants[0];
                keyBytes[constants[5]] = (byte) constants[6];
                keyBytes[constants[7]] = (byte) constants[0];
                keyBytes[constants[8]] = (byte) constants[6];
                keyBytes[constants[9]] = (byte) constants[0];
                keyBytes[constants[10]] = (byte) constants[3];
                keyBytes[constants[11]] = (byte) constants[0];
                keyBytes[constants[12]] = (byte) constants[13];
                keyBytes[constants[14]] = (byte) constants[0];
                keyBytes[constants[15]] = (byte) constants[16];
                keyBytes[constants[17]] = (byte) constants[0];
                keyBytes[constants[18]] = (byte) constants[19];
                // If the record is absent or yields no image, entry.image stays null, and the
                // throttled fallbacks below decide what happens next.
                entry.image = ServerConnectScreen.createImage(Storage.loadRecord(String.valueOf(new StringBuilder(StringDecoder.pairsToString(keyBytes))
                        .append(id))));
                // retry at most every ten seconds
                if (isNull(entry.image) && isPositive(compareLongs(System.currentTimeMillis() / 1000L - entry.lastUpdate, 10L))) {
                    // Stamped before the attempts, so that a failing resource load on its own
                    // still holds off the next retry for ten seconds.
                    entry.lastUpdate = (int) (System.currentTimeMillis() / 1000L);
                    // Negative ids skip the bundled resource and go straight to the server
                    // request.
                    if (isNonNegative(id)) {
                        byte[] pathBytes = new byte[constants[20]];
                        pathBytes[constants[0]] = (byte) constants[0];
                        pathBytes[constants[2]] = (byte) constants[21];
                        pathBytes[constants[4]] = (byte) constants[0];
                        pathBytes[constants[5]] = (byte) constants[3];
                        pathBytes[constants[7]] = (byte) constants[0];
                        pathBytes[constants[8]] = (byte) constants[6];
                        pathBytes[constants[9]] = (byte) constants[0];
                        pathBytes[constants[10]] = (byte) constants[6];
                        pathBytes[constants[11]] = (byte) constants[0];
                        pathBytes[constants[12]] = (byte) constants[22];
                        pathBytes[constants[14]] = (byte) constants[0];
                        pathBytes[constants[15]] = (byte) constants[23];
                        pathBytes[constants[17]] = (byte) constants[0];
                        pathBytes[constants[18]] = (byte) constants[24];
                        pathBytes[constants[1]] = (byte) constants[0];
                        pathBytes[constants[25]] = (byte) constants[16];
                        pathBytes[constants[26]] = (byte) constants[0];
                        pathBytes[constants[27]] = (byte) constants[28];
                        pathBytes[constants[29]] = (byte) constants[0];
                        pathBytes[constants[30]] = (byte) constants[21];
                        // The resource path is the decoded pathBytes text, then the decimal id,
                        // then the decoded suffixBytes text, and Game.loadImage receives the
                        // result.
                        StringBuilder builder = new StringBuilder(StringDecoder.pairsToString(pathBytes)).append(id);
                        byte[] suffixBytes = new byte[constants[11]];
                        suffixBytes[constants[0]] = (byte) constants[0];
                        suffixBytes[constants[2]] = (byte) constants[31];
                        suffixBytes[constants[4]] = (byte) constants[0];
                        suffixBytes[constants[5]] = (byte) constants[32];
                        suffixBytes[constants[7]] = (byte) constants[0];
                        suffixBytes[constants[8]] = (byte) constants[33];
                        suffixBytes[constants[9]] = (byte) constants[0];
                        suffixBytes[constants[10]] = (byte) constants[34];
                        entry.image = Game.loadImage(String.valueOf(builder.append(StringDecoder.pairsToString(suffixBytes))));
                    }
                    // A request goes out only when the image is still missing and NetworkClient
                    // reports ready. If it is not ready nothing is sent, and the stamp taken above
                    // still delays the next try.
                    if (isNull(entry.image) && isNonZero(NetworkClient.getInstance().isReady() ? 1 : 0)) {
                        // The call only sends; nothing is awaited here, so this getEntry still
                        // returns the entry with a null image.
                        PacketSender.getInstance().sendByteCode(id);
                        // Stamped again after sending, so the ten seconds count from the request
                        // rather than from the start of the attempt.
                        entry.lastUpdate = (int) (System.currentTimeMillis() / 1000L);
                    }
                    System.currentTimeMillis();
                    "".length();
                    if (null != null) {
                        return null;
                    }
                }
            }
            // The same cached object is returned on each call, so a caller that keeps it sees the
            // image once putEntry sets it on that object.
            return entry;
        } catch (Exception e) {
            // Any exception, including a null entries table after clears, yields null; a plain
            // miss instead yields an entry with a null image.
            return null;
        }
    }

    /**
     * Stores image data received for the given id; empty data only marks the attempt time.
     */
    // Drops every cached image; the next getEntry loads it again (CharacterSelect calls it before it is shown).
    public static void release() {
        // Clearing entries also drops the lastUpdate stamps that drive the retry throttle, so the
        // next getEntry for an id may ask the server at once.
        entries.clear();
        extraEntries.clear();
    }

    /**
     * Creates or reuses the entry for id and writes it back before decoding, so the id is cached
     * even if decoding fails. Non-empty data replaces the image and leaves lastUpdate alone. Empty
     * data only stamps lastUpdate, which makes getEntry wait ten more seconds before asking again.
     * A null array throws inside the try, and the call returns without a change.
     */
    public static void putEntry(short id, byte[] data) {
        try {
            CachedImage entry;
            if (isNull(entry = (CachedImage) entries.fetch(String.valueOf(id)))) {
                entry = new CachedImage();
            }
            entries.store(String.valueOf(id), entry);
            if (isPositive(data.length)) {
                // If createImage throws, the entry keeps its old image and lastUpdate.
                entry.image = Image.createImage(data, constants[0], data.length);
                "".length();
                if ("   ".length() <= ((0x36 ^ 0x17) << " ".length() & ~((0x1f ^ 0x3e) << " ".length()))) {
                    return;
                }
            } else {
                // Example: empty data at second 2000 sets lastUpdate to 2000, so getEntry makes no
                // new request for this id until second 2011.
                entry.lastUpdate = (int) (System.currentTimeMillis() / 1000L);
            }
            System.currentTimeMillis();
        } catch (Exception e) {
            return;
        }
        "".length();
        if (((173 + 13 - -6 + 11 ^ (0x26 ^ 0x61) << " ".length())
                & (212 + 16 - 191 + 206 ^ (0x58 ^ 3) << " ".length() ^ -" ".length())) != (((0x25 ^ 0x22)
                << (" ".length() << " ".length()) ^ (0xb3 ^ 0xbe))
                & ((0x4d ^ 0x50) << (" ".length() << " ".length()) ^ (0xc6 ^ 0xa3) ^ -" ".length()))) {
            return;
        }
    }

    /**
     * Polls the server until the bulletin and catalog have been loaded.
     */
    public static void runConnectionLoop() {
        try {
            "".length();
            if (" ".length() == 0) {
                return;
            }
            // Each pass waits 3120 ms, opens one socket, reads one reply and closes the socket; a
            // pass that fails for any Exception ends with a dialog or silently, and the loop goes
            // on.
            while (!isZero(connecting ? 1 : 0)) {
                try {
                    // Until the greeting has been written, the exit prompt is shown on every pass,
                    // before the wait.
                    if (isZero(handshakeSent ? 1 : 0)) {
                        Game.showExitPrompt();
                    }
                    // Waiting before connecting also spaces retries after a failed pass at least
                    // 3120 ms apart.
                    Thread.sleep(3120L);
                    byte[] hostBytes = new byte[constants[35]];
                    hostBytes[constants[0]] = (byte) constants[0];
                    hostBytes[constants[2]] = (byte) constants[36];
                    hostBytes[constants[4]] = (byte) constants[0];
                    hostBytes[constants[5]] = (byte) constants[37];
                    hostBytes[constants[7]] = (byte) constants[0];
                    hostBytes[constants[8]] = (byte) constants[38];
                    hostBytes[constants[9]] = (byte) constants[0];
                    hostBytes[constants[10]] = (byte) constants[31];
                    hostBytes[constants[11]] = (byte) constants[0];
                    hostBytes[constants[12]] = (byte) constants[39];
                    hostBytes[constants[14]] = (byte) constants[0];
                    hostBytes[constants[15]] = (byte) constants[40];
                    hostBytes[constants[17]] = (byte) constants[0];
                    hostBytes[constants[18]] = (byte) constants[41];
                    hostBytes[constants[1]] = (byte) constants[0];
                    hostBytes[constants[25]] = (byte) constants[31];
                    hostBytes[constants[26]] = (byte) constants[0];
                    hostBytes[constants[27]] = (byte) constants[41];
                    hostBytes[constants[29]] = (byte) constants[0];
                    hostBytes[constants[30]] = (byte) constants[42];
                    hostBytes[constants[20]] = (byte) constants[0];
                    hostBytes[constants[43]] = (byte) constants[44];
                    hostBytes[constants[45]] = (byte) constants[0];
                    hostBytes[constants[46]] = (byte) constants[31];
                    hostBytes[constants[47]] = (byte) constants[0];
                    hostBytes[constants[48]] = (byte) constants[37];
                    hostBytes[constants[49]] = (byte) constants[0];
                    hostBytes[constants[50]] = (byte) constants[38];
                    hostBytes[constants[51]] = (byte) constants[0];
                    hostBytes[constants[52]] = (byte) constants[36];
                    // The host text is decoded from hostBytes on every pass, and the port comes
                    // from constants[53].
                    String host = StringDecoder.pairsToString(hostBytes);
                    int port = constants[53];
                    try {
                        Throwable failure = null;
                        Object unused = null;
                        try {
                            // A failure to open the socket reaches the connectionError handler
                            // below, which shows the error dialog before the loop tries again.
                            Socket socket = NetUtil.openSocket(host, port);
                            // Leaving this block with break session skips the rest of the accepted
                            // path but still reaches the socket close below.
                            session: {
                                try {
                                    OutputStream outputStream = socket.getOutputStream();
                                    // Automatic flushing on println is on when constants[2] is
                                    // non-zero; the greeting has to be flushed before the blocking
                                    // readLine below can get an answer.
                                    PrintWriter writer = new PrintWriter(new OutputStreamWriter(outputStream,
                                            StandardCharsets.UTF_8), constants[2] != 0);
                                    InputStream inputStream = socket.getInputStream();
                                    BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream,
                                            StandardCharsets.UTF_8));
                                    // The greeting is sent only while no acceptance is on record;
                                    // once accepted is true, later passes just read the server's
                                    // reply.
                                    if (isZero(ImageCache.accepted ? 1 : 0)) {
                                        writer.println(AccountScreen.greeting);
                                        // Set only after println returns, so an exception while
                                        // writing leaves it false and the exit prompt keeps
                                        // appearing.
                                        handshakeSent = constants[2] != 0;
                                    }
                                    // If the server closes without sending a line, readLine
                                    // returns null and trim throws, which ends the session through
                                    // the error path and the connection error dialog.
                                    String reply = reader.readLine().trim();
                                    byte[] okBytes = new byte[constants[4]];
                                    okBytes[constants[0]] = (byte) constants[0];
                                    okBytes[constants[2]] = (byte) constants[36];
                                    // The trimmed reply must equal the decoded okBytes text
                                    // exactly. Any other reply clears accepted, so the next pass
                                    // sends the greeting again.
                                    ImageCache.accepted = reply.equals(StringDecoder.pairsToString(okBytes));
                                    if (isNonZero(ImageCache.accepted ? 1 : 0)) {
                                        String title = reader.readLine();
                                        // After acceptance the reply continues with a title line,
                                        // a count line, that many body lines, a footer line, a
                                        // catalog line and an item line. A count that is not an
                                        // integer throws and ends at the connection error dialog.
                                        int lineCount = Integer.parseInt(reader.readLine());
                                        StringBuffer buffer = new StringBuffer();
                                        int lineIndex = constants[0];
                                        "".length();
                                        if (-" ".length() == " ".length()) {
                                            return;
                                        }
                                        // Each body line is followed by the decoded separator, the
                                        // last one included: with lineCount 2 and lines a and b,
                                        // the buffer holds a, separator, b, separator. A count of
                                        // zero or less reads no body lines.
                                        for (; !isAtLeast(lineIndex, lineCount); lineIndex++) {
                                            StringBuffer appended = buffer.append(reader.readLine());
                                            byte[] newlineBytes = new byte[constants[4]];
                                            newlineBytes[constants[0]] = (byte) constants[0];
                                            newlineBytes[constants[2]] = (byte) constants[14];
                                            appended.append(StringDecoder.pairsToString(newlineBytes));
                                            "".length();
                                        }
                                        String footer = reader.readLine();
                                        // ServerConnectScreen.serverMessages and items are appended to, not cleared,
                                        // on every accepted session.
                                        ServerConnectScreen.serverMessages.addElement(title);
                                        ServerConnectScreen.serverMessages.addElement(buffer.toString());
                                        ServerConnectScreen.serverMessages.addElement(footer);
                                        // The catalog line is read before the item line but parsed
                                        // after the items are added, so a catalog that fails to
                                        // parse still leaves the new items in place.
                                        String catalogLine = reader.readLine();
                                        String itemsLine = reader.readLine();
                                        byte[] separatorBytes = new byte[constants[4]];
                                        separatorBytes[constants[0]] = (byte) constants[0];
                                        separatorBytes[constants[2]] = (byte) constants[54];
                                        // The item line and the catalog line are split on the same
                                        // decoded separator, both built from constants[54].
                                        String[] itemParts = Utils.splitString(itemsLine, StringDecoder.pairsToString(separatorBytes));
                                        int itemIndex = constants[0];
                                        "".length();
                                        if (-(0xb9 ^ 0xbd) > 0) {
                                            return;
                                        }
                                        for (; !isAtLeast(itemIndex, itemParts.length); itemIndex++) {
                                            // Items are trimmed but not checked for emptiness or
                                            // repeats.
                                            items.addElement(itemParts[itemIndex].trim());
                                        }
                                        // The active dialog is cleared before the catalog is
                                        // parsed; if parsing fails, a new dialog takes its place.
                                        Game.activeDialog = null;
                                        try {
                                            byte[] catalogSeparatorBytes = new byte[constants[4]];
                                            catalogSeparatorBytes[constants[0]] = (byte) constants[0];
                                            catalogSeparatorBytes[constants[2]] = (byte) constants[54];
                                            String[] records = Utils.splitString(catalogLine, StringDecoder.pairsToString(catalogSeparatorBytes));
                                            // The arrays replace the old ones only once every
                                            // record has parsed, so a failure part-way leaves the
                                            // old arrays in place.
                                            String[] newNames = new String[records.length];
                                            String[] newValues = new String[records.length];
                                            short[] newSizes = new short[records.length];
                                            byte[] newKinds = new byte[records.length];
                                            int[] newIds = new int[records.length];
                                            int recordIndex = constants[0];
                                            "".length();
                                            if (null != null) {
                                                return;
                                            }
                                            for (; !isAtLeast(recordIndex, records.length); recordIndex++) {
                                                String record = records[recordIndex].trim();
                                                byte[] fieldSeparatorBytes = new byte[constants[4]];
                                                fieldSeparatorBytes[constants[0]] = (byte) constants[0];
                                                fieldSeparatorBytes[constants[2]] = (byte) constants[55];
                                                // Each record is split on a second decoded separator
                                                // and only its first four fields are read. A record
                                                // with fewer fields throws and aborts the whole
                                                // catalog, and so does a number out of range: a
                                                // third field of 40000 overflows Short.parseShort.
                                                String[] fields = Utils.splitString(record, StringDecoder.pairsToString(fieldSeparatorBytes));
                                                newNames[recordIndex] = fields[constants[0]];
                                                newValues[recordIndex] = fields[constants[2]];
                                                newSizes[recordIndex] = Short.parseShort(fields[constants[4]]);
                                                newKinds[recordIndex] = Byte.parseByte(fields[constants[5]]);
                                                // An id is the record's position in the catalog
                                                // line, 0 for the first record; it is not a value
                                                // read from the server.
                                                newIds[recordIndex] = recordIndex;
                                            }
                                            // All five arrays come from the same parse and have
                                            // records.length elements, in the order the records
                                            // arrived.
                                            MainMidlet.names = newNames;
                                            MainMidlet.values = newValues;
                                            MainMidlet.sizes = newSizes;
                                            MainMidlet.kinds = newKinds;
                                            MainMidlet.ids = newIds;
                                            // The data is saved before Storage.deleteAllStores
                                            // runs; then the screens are rebuilt, the loading
                                            // screen is shown, and connecting is updated for the
                                            // while test that follows the socket close.
                                            MainMidlet.saveData();
                                            Storage.deleteAllStores();
                                            Game.initScreens();
                                            Game.loadingScreen.show();
                                            connecting = constants[0] != 0;
                                        } catch (Exception parseError) {
                                            byte[] messageBytes = new byte[constants[37]];
                                            messageBytes[constants[0]] = (byte) constants[0];
                                            messageBytes[constants[2]] = (byte) constants[56];
                                            messageBytes[constants[4]] = (byte) constants[35];
                                            messageBytes[constants[5]] = (byte) constants[57];
                                            messageBytes[constants[7]] = (byte) constants[0];
                                            messageBytes[constants[8]] = (byte) constants[58];
                                            messageBytes[constants[9]] = (byte) constants[0];
                                            messageBytes[constants[10]] = (byte) constants[19];
                                            messageBytes[constants[11]] = (byte) constants[0];
                                            messageBytes[constants[12]] = (byte) constants[59];
                                            messageBytes[constants[14]] = (byte) constants[0];
                                            messageBytes[constants[15]] = (byte) constants[28];
                                            messageBytes[constants[17]] = (byte) constants[0];
                                            messageBytes[constants[18]] = (byte) constants[23];
                                            messageBytes[constants[1]] = (byte) constants[0];
                                            messageBytes[constants[25]] = (byte) constants[60];
                                            messageBytes[constants[26]] = (byte) constants[0];
                                            messageBytes[constants[27]] = (byte) constants[19];
                                            messageBytes[constants[29]] = (byte) constants[0];
                                            messageBytes[constants[30]] = (byte) constants[60];
                                            messageBytes[constants[20]] = (byte) constants[0];
                                            messageBytes[constants[43]] = (byte) constants[23];
                                            messageBytes[constants[45]] = (byte) constants[0];
                                            messageBytes[constants[46]] = (byte) constants[33];
                                            messageBytes[constants[47]] = (byte) constants[0];
                                            messageBytes[constants[48]] = (byte) constants[61];
                                            messageBytes[constants[49]] = (byte) constants[0];
                                            messageBytes[constants[50]] = (byte) constants[19];
                                            messageBytes[constants[51]] = (byte) constants[0];
                                            messageBytes[constants[52]] = (byte) constants[62];
                                            messageBytes[constants[35]] = (byte) constants[0];
                                            messageBytes[constants[63]] = (byte) constants[64];
                                            messageBytes[constants[19]] = (byte) constants[0];
                                            messageBytes[constants[65]] = (byte) constants[13];
                                            messageBytes[constants[66]] = (byte) constants[0];
                                            messageBytes[constants[67]] = (byte) constants[61];
                                            messageBytes[constants[68]] = (byte) constants[0];
                                            messageBytes[constants[69]] = (byte) constants[19];
                                            messageBytes[constants[70]] = (byte) constants[0];
                                            messageBytes[constants[71]] = (byte) constants[62];
                                            messageBytes[constants[72]] = (byte) constants[0];
                                            messageBytes[constants[73]] = (byte) constants[3];
                                            messageBytes[constants[74]] = (byte) constants[0];
                                            messageBytes[constants[75]] = (byte) constants[76];
                                            messageBytes[constants[54]] = (byte) constants[0];
                                            messageBytes[constants[77]] = (byte) constants[78];
                                            messageBytes[constants[31]] = (byte) constants[0];
                                            messageBytes[constants[21]] = (byte) constants[3];
                                            messageBytes[constants[79]] = (byte) constants[0];
                                            messageBytes[constants[36]] = (byte) constants[76];
                                            // After the dialog, break session goes straight to
                                            // closing the socket. connecting is left unchanged, so
                                            // the loop polls again.
                                            Game.showDialog(StringDecoder.pairsToString(messageBytes));
                                            "".length();
                                            if (((" ".length() << (" ".length() << (" ".length() << " ".length()))
                                                    ^ (0x52 ^ 0x6b)) << " ".length() & (((2 ^ 0x4b) & ~(0xe2 ^ 0xab)
                                                    ^ (0x58 ^ 0x71)) << " ".length() ^ -" ".length())) >= " ".length()) {
                                                return;
                                            }
                                            break session;
                                        }
                                        "".length();
                                        if (-" ".length() > " ".length() << (" ".length() << " ".length())) {
                                            return;
                                        }
                                    } else {
                                        // When the reply is not accepted, the server's next line
                                        // becomes the dialog text; readLine gives null if the
                                        // server has already closed.
                                        Game.showDialog(reader.readLine());
                                    }
                                } catch (Throwable sessionError) {
                                    // Records the first failure, closes the socket and rethrows
                                    // it; the outer handler then receives this same object and
                                    // rethrows it without a suppressed entry.
                                    failure = sessionError;
                                    if (isNotNull(socket)) {
                                        // If this close throws, the new exception reaches the
                                        // outer handler with failure already set and is attached
                                        // to it as suppressed.
                                        socket.close();
                                    }
                                    throw failure;
                                }
                            }
                            if (isNotNull(socket)) {
                                // The normal and break paths both close here. A close failure
                                // reaches the outer handler with failure still null and is
                                // rethrown as the failure itself.
                                socket.close();
                                "".length();
                                if (-" ".length() >= " ".length()) {
                                    return;
                                }
                            }
                            // Goes back to the connecting test for the next pass.
                            continue;
                        } catch (Throwable closeError) {
                            if (isNull(failure)) {
                                failure = closeError;
                                "".length();
                                if (" ".length() <= 0) {
                                    return;
                                }
                            } else if (isDifferent(failure, closeError)) {
                                // addSuppressed keeps the close error with the original one, so
                                // the stack trace printed below shows both.
                                failure.addSuppressed(closeError);
                            }
                            // An Exception continues to the connectionError handler. An Error is
                            // caught by neither Exception handler and leaves the method through
                            // the outer Throwable handler.
                            throw failure;
                        }
                    } catch (Exception connectionError) {
                        // Prints the trace and shows the decoded connection error text; the pass
                        // then ends, and the loop continues after the next wait.
                        connectionError.printStackTrace();
                        byte[] messageBytes = new byte[constants[42]];
                        messageBytes[constants[0]] = (byte) constants[0];
                        messageBytes[constants[2]] = (byte) constants[80];
                        messageBytes[constants[4]] = (byte) constants[0];
                        messageBytes[constants[5]] = (byte) constants[61];
                        messageBytes[constants[7]] = (byte) constants[0];
                        messageBytes[constants[8]] = (byte) constants[81];
                        messageBytes[constants[9]] = (byte) constants[0];
                        messageBytes[constants[10]] = (byte) constants[33];
                        messageBytes[constants[11]] = (byte) constants[0];
                        messageBytes[constants[12]] = (byte) constants[34];
                        messageBytes[constants[14]] = (byte) constants[0];
                        messageBytes[constants[15]] = (byte) constants[19];
                        messageBytes[constants[17]] = (byte) constants[0];
                        messageBytes[constants[18]] = (byte) constants[16];
                        messageBytes[constants[1]] = (byte) constants[0];
                        messageBytes[constants[25]] = (byte) constants[61];
                        messageBytes[constants[26]] = (byte) constants[35];
                        messageBytes[constants[27]] = (byte) constants[82];
                        messageBytes[constants[29]] = (byte) constants[0];
                        messageBytes[constants[30]] = (byte) constants[19];
                        messageBytes[constants[20]] = (byte) constants[0];
                        messageBytes[constants[43]] = (byte) constants[83];
                        messageBytes[constants[45]] = (byte) constants[35];
                        messageBytes[constants[46]] = (byte) constants[84];
                        messageBytes[constants[47]] = (byte) constants[0];
                        messageBytes[constants[48]] = (byte) constants[16];
                        messageBytes[constants[49]] = (byte) constants[0];
                        messageBytes[constants[50]] = (byte) constants[19];
                        messageBytes[constants[51]] = (byte) constants[0];
                        messageBytes[constants[52]] = (byte) constants[33];
                        messageBytes[constants[35]] = (byte) constants[35];
                        messageBytes[constants[63]] = (byte) constants[85];
                        messageBytes[constants[19]] = (byte) constants[0];
                        messageBytes[constants[65]] = (byte) constants[58];
                        messageBytes[constants[66]] = (byte) constants[0];
                        messageBytes[constants[67]] = (byte) constants[19];
                        messageBytes[constants[68]] = (byte) constants[0];
                        messageBytes[constants[69]] = (byte) constants[16];
                        messageBytes[constants[70]] = (byte) constants[35];
                        messageBytes[constants[71]] = (byte) constants[86];
                        messageBytes[constants[72]] = (byte) constants[0];
                        messageBytes[constants[73]] = (byte) constants[58];
                        messageBytes[constants[74]] = (byte) constants[0];
                        messageBytes[constants[75]] = (byte) constants[19];
                        messageBytes[constants[54]] = (byte) constants[0];
                        messageBytes[constants[77]] = (byte) constants[62];
                        messageBytes[constants[31]] = (byte) constants[0];
                        messageBytes[constants[21]] = (byte) constants[3];
                        messageBytes[constants[79]] = (byte) constants[0];
                        messageBytes[constants[36]] = (byte) constants[76];
                        messageBytes[constants[37]] = (byte) constants[0];
                        messageBytes[constants[38]] = (byte) constants[78];
                        messageBytes[constants[87]] = (byte) constants[0];
                        messageBytes[constants[39]] = (byte) constants[3];
                        messageBytes[constants[40]] = (byte) constants[0];
                        messageBytes[constants[41]] = (byte) constants[76];
                        Game.showDialog(StringDecoder.pairsToString(messageBytes));
                    }
                } catch (Exception ignored) {
                    // Failures outside the socket work, such as an interrupted sleep, are ignored,
                    // and the loop polls again.
                    continue;
                }
                "".length();
                if (((0x16 ^ 0x31) & ~(0x37 ^ 0x10)) < 0) {
                    return;
                }
            }
        } catch (Throwable undeclared$) {
            // Throwables are rethrown unchanged through rethrow$, so an Error from any pass ends
            // the loop.
            throw rethrow$(undeclared$);
        }
    }

    private static void initConstants() {
        // Must run before any other member reads the table, which is why cinitclone calls it
        // first. Each slot is computed once per initialization and no method here writes it
        // afterwards.
        constants = new int[88];
        constants[0] = (85 + 49 - 123 + 120 ^ (0xd9 ^ 0x80) << " ".length()) << " ".length()
                & (((0x2b ^ 0x36) << (" ".length() << " ".length()) ^ (0xda ^ 0x9f)) << " ".length() ^ -" ".length());
        constants[1] = (0x27 ^ 0x20) << " ".length();
        constants[2] = " ".length();
        constants[3] = 0x30 ^ 0x55;
        constants[4] = " ".length() << " ".length();
        constants[5] = "   ".length();
        constants[6] = (0x83 ^ 0xb0) << " ".length();
        constants[7] = " ".length() << (" ".length() << " ".length());
        constants[8] = 0x74 ^ 0x71;
        constants[9] = "   ".length() << " ".length();
        constants[10] = 51 + 85 - 120 + 159 ^ (0xf ^ 0x1a) << "   ".length();
        constants[11] = " ".length() << "   ".length();
        constants[12] = 0x7c ^ 0x75;
        constants[13] = (0x37 ^ 0x3e) << (" ".length() << " ".length()) ^ (0x7e ^ 0x39);
        constants[14] = (0xc1 ^ 0xc4) << " ".length();
        constants[15] = 0xac ^ 0xa7;
        constants[16] = (0xd5 ^ 0xbe ^ (0x5a ^ 0x61) << " ".length()) << (" ".length() << " ".length());
        constants[17] = "   ".length() << (" ".length() << " ".length());
        constants[18] = (0xb3 ^ 0xb8) << (" ".length() << " ".length()) ^ (0xa5 ^ 0x84);
        constants[19] = " ".length() << ("   ".length() << (" ".length() << " ".length()) ^ (0xbe ^ 0xb7));
        constants[20] = (0x45 ^ 0x1e ^ (0x95 ^ 0xba) << " ".length()) << (" ".length() << " ".length());
        constants[21] = 0x52 ^ 0x63 ^ (0xbb ^ 0xb4) << " ".length();
        constants[22] = (0x9b ^ 0x8e) << (" ".length() << " ".length()) ^ (0x35 ^ 0x3e);
        constants[23] = (0xd1 ^ 0x82) << " ".length() ^ 54 + 152 - 188 + 181;
        constants[24] = 0xb5 ^ 0xc0;
        constants[25] = 0x2a ^ 0x25;
        constants[26] = " ".length() << (" ".length() << (" ".length() << " ".length()));
        constants[27] = 0x89 ^ 0x98;
        constants[28] = 0x2e ^ 0x41;
        constants[29] = ((0xca ^ 0xc5) << " ".length() ^ (0x13 ^ 4)) << " ".length();
        constants[30] = 0x68 ^ 0x7b;
        constants[31] = (3 ^ 0x4a ^ (0x48 ^ 0x67) << " ".length()) << " ".length();
        constants[32] = (0x13 ^ 0x14) << (" ".length() << (" ".length() << " ".length()));
        constants[33] = ((0xe2 ^ 0xc7) << " ".length() ^ (0x5e ^ 0x23)) << " ".length();
        constants[34] = 0xe ^ 0x69;
        constants[35] = (0x73 ^ 0x4e ^ (0x5c ^ 0x45) << " ".length()) << " ".length();
        constants[36] = 0xa3 ^ 0x92;
        constants[37] = (0x67 ^ 8 ^ (0x76 ^ 0x4d) << " ".length()) << " ".length();
        constants[38] = 0x1d ^ 0x2c ^ " ".length() << " ".length();
        constants[39] = 0x14 ^ 0x1d ^ (0xb1 ^ 0xbe) << (" ".length() << " ".length());
        constants[40] = (0x24 ^ 0x3f) << " ".length();
        constants[41] = 0x28 ^ 0x1f;
        constants[42] = (0xb6 ^ 0x8b ^ (0x71 ^ 0x6c) << " ".length()) << "   ".length();
        constants[43] = 0x5f ^ 0x4a;
        constants[44] = (0x7a ^ 0x71) << "   ".length() ^ (0xb ^ 0x6a);
        constants[45] = (0xa9 ^ 0xa2) << " ".length();
        constants[46] = 0xb7 ^ 0xa0;
        constants[47] = "   ".length() << "   ".length();
        constants[48] = 0xa9 ^ 0xb0;
        constants[49] = ((0x4a ^ 0x41) << "   ".length() ^ (0x17 ^ 0x42)) << " ".length();
        constants[50] = 0x53 ^ 0x48;
        constants[51] = (0x4d ^ 0x4a) << (" ".length() << " ".length());
        constants[52] = 0xcd ^ 0xc0 ^ " ".length() << (" ".length() << (" ".length() << " ".length()));
        constants[53] = 1478 + 119 - 958 + 2694 << " ".length();
        constants[54] = (0xec ^ 0xa1 ^ (0x1f ^ 0x3c) << " ".length()) << (" ".length() << " ".length());
        constants[55] = (123 + 213 - 267 + 148 ^ (0x57 ^ 0x66) << (" ".length() << " ".length())) << " ".length();
        constants[56] = ((0x4e ^ 5) << " ".length() ^ 67 + 1 - 35 + 100) << (" ".length() << " ".length());
        constants[57] = -((0x51 ^ 0x58) << (" ".length() << (" ".length() << " ".length())) ^ 115 + 179 - 283 + 174);
        constants[58] = 0x3c ^ 0x55;
        constants[59] = (0x1e ^ 5) << (" ".length() << " ".length());
        constants[60] = (0xf ^ 0x16) << (" ".length() << " ".length());
        constants[61] = (0x70 ^ 0x13 ^ (0x13 ^ 0x24) << " ".length()) << "   ".length();
        constants[62] = 0x50 ^ 0x23;
        constants[63] = 39 + 140 - 169 + 141 ^ (0x5e ^ 0x4f) << "   ".length();
        constants[64] = -((0x2f ^ 0x30) << (" ".length() << " ".length()) ^ (0x34 ^ 0x57));
        constants[65] = 0x1a ^ 0x3b;
        constants[66] = (0x5e ^ 0x4f) << " ".length();
        constants[67] = 0x40 ^ 0x63;
        constants[68] = (0x47 ^ 0x7a ^ (0x49 ^ 0x44) << (" ".length() << " ".length())) << (" ".length() << " ".length());
        constants[69] = 0x75 ^ 0x50;
        constants[70] = ((0x67 ^ 0x7e) << " ".length() ^ (0x25 ^ 4)) << " ".length();
        constants[71] = (0x59 ^ 0x54) << (" ".length() << " ".length()) ^ (5 ^ 0x16);
        constants[72] = (0x21 ^ 0x24) << "   ".length();
        constants[73] = (0xaa ^ 0x95) << " ".length() ^ (0xec ^ 0xbb);
        constants[74] = (0x5e ^ 0x4b) << " ".length();
        constants[75] = 132 + 149 - 194 + 78 ^ (0x31 ^ 0x76) << " ".length();
        constants[76] = ("   ".length() << " ".length() ^ (0x80 ^ 0xbf)) << " ".length();
        constants[77] = 0x51 ^ 0x7c;
        constants[78] = (0x4e ^ 0x75) << " ".length();
        constants[79] = "   ".length() << (" ".length() << (" ".length() << " ".length()));
        constants[80] = 8 ^ 0x6d ^ (0x9b ^ 0x8c) << " ".length();
        constants[81] = -(0xdd ^ 0xbe ^ (0x6b ^ 4));
        constants[82] = -(0xe ^ 0x4d ^ (0xfa ^ 0xc5) << " ".length());
        constants[83] = " ".length() ^ (0x38 ^ 0xd) << " ".length();
        constants[84] = -(0xf6 ^ 0xb7);
        constants[85] = -(0x85 ^ 0xb2 ^ "   ".length() << "   ".length());
        constants[86] = -(0x8b ^ 0x80 ^ (1 ^ 0x16) << " ".length());
        constants[87] = (0xcb ^ 0xc6) << (" ".length() << " ".length());
    }

    /**
     * The loops in this class negate this test, so each one runs while its index is below the
     * limit.
     */
    private static boolean isAtLeast(int value, int limit) {
        return value >= limit;
    }

    private static boolean isDifferent(Object left, Object right) {
        return left != right;
    }

    private static boolean isNotNull(Object value) {
        return value != null;
    }

    private static boolean isNull(Object value) {
        return value == null;
    }

    /**
     * Boolean flags are turned into 0 or 1 before they reach this check and isZero.
     */
    private static boolean isNonZero(int value) {
        return value != 0;
    }

    private static boolean isZero(int value) {
        return value == 0;
    }

    /**
     * Used to keep negative ids away from the bundled resource load.
     */
    private static boolean isNonNegative(int value) {
        return value >= 0;
    }

    /**
     * Used to tell data holding at least one byte from empty data, and to read a compareLongs
     * result of 1.
     */
    private static boolean isPositive(int value) {
        return value > 0;
    }

    /**
     * Three-way comparison giving -1, 0 or 1; getEntry only checks for 1, that is, for a left side
     * strictly greater than the right.
     */
    private static int compareLongs(long left, long right) {
        return left < right ? -1 : left == right ? 0 : 1;
    }

    /**
     * Resets every field to its default and drops both tables, the item list and the constant
     * table. Until cinitclone runs again, getEntry returns null and putEntry changes nothing,
     * because their table lookups throw inside their try blocks.
     */
    public static void clears() {
        mode = 0;
        entries = null;
        extraEntries = null;
        connecting = false;
        accepted = false;
        items = null;
        handshakeSent = false;
        constants = null;
    }

    /**
     * Declared to throw a type parameter, so a checked throwable can be thrown from a method that
     * declares none; at the call site T is inferred as RuntimeException. It never returns; the
     * RuntimeException return type only lets callers write throw before the call.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
