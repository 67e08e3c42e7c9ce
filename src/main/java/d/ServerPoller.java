/*
 * Polls a remote server in a background loop until it sends a usable item table, then installs
 * that table and rebuilds the screens. run works on the instance flag stopped and the static
 * authenticated, greeted and entries fields. The static pollSecondary repeats the same protocol on
 * its own static done, verified, greetSent and pending fields, with a different port and a
 * multi-line message body. Each pass sleeps, opens a socket, sends ClientInfo.handshake while not
 * yet accepted, compares the first reply line with a fixed status, and on a match reads message
 * lines, entry parts and item records. The server address, separators and dialog texts are all
 * built from the constants array through ByteText.pairsToString, so initConstants must run,
 * through the static initializer or cinitclone, before anything else reads that array.
 * containsListed separately checks a text against WordFilter.words.
 */
package d;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

public class ServerPoller
implements Runnable {
    /**
     * Loop flag for run: the loop keeps going while it is true. The constructor sets it true, and
     * only a fully parsed item table sets it false, so any failed pass leaves it true and the next
     * pass retries.
     */
    private boolean stopped;
    /**
     * Set from the status comparison in run; while it is false, each pass writes the handshake
     * first. It stays true after a pass whose item data failed to parse, so the retry reads the
     * status line without resending the handshake.
     */
    private static boolean authenticated;
    /**
     * Receives the trimmed parts of the entry line in run. Parts are only appended, never
     * replaced, so each pass that gets as far as the entry line adds its parts again.
     */
    public static ElementList entries;
    /**
     * Becomes true once run has written the handshake; until then each pass calls
     * ScreenManager.showExitPrompt before sleeping.
     */
    private static boolean greeted;
    /**
     * Loop flag for pollSecondary: that loop runs only while this is true, and a fully parsed item
     * table sets it back to false. Its default is false, so pollSecondary returns at once unless a
     * caller sets it first.
     */
    public static boolean done;
    /**
     * pollSecondary's counterpart of authenticated: set from the first reply line, and the
     * handshake is written only while it is false.
     */
    public static boolean verified;
    /**
     * pollSecondary's counterpart of entries, appended to with the trimmed entry parts of every
     * pass that reaches the entry line.
     */
    public static ElementList pending;
    /**
     * pollSecondary's counterpart of greeted: true once that loop has written its handshake, which
     * stops the exit prompt on later passes.
     */
    public static boolean greetSent;
    // Integer constants used throughout the class, filled by initConstants().
    private static int[] constants;

    static {
        // Registers the class with Static, then fills constants and both lists; constants has to
        // be ready before the constructor or any method reads it.
        Static.regClass(12);
        ServerPoller.cinitclone();
    }

    /**
     * Rebuilds the static state: the constants first, then fresh, empty entries and pending lists.
     * Calling it after clears restores everything that clears set to null; the boolean flags are
     * already false at that point.
     */
    public static void cinitclone() {
        ServerPoller.initConstants();
        entries = new ElementList();
        pending = new ElementList();
    }

    /**
     * Prepares an instance for run. A new instance always starts with stopped false, so the body
     * always runs: it sets stopped true, resets the shared authenticated and greeted flags and
     * replaces the shared entries list, which is seen by every instance. If constants is null, the
     * first read throws NullPointerException.
     */
    public ServerPoller() {
        if (ServerPoller.isFalse(this.stopped ? 1 : 0)) {
            this.stopped = constants[0] != 0;
            authenticated = constants[1] != 0;
            greeted = constants[1] != 0;
            entries = new ElementList();
        }
    }

    /**
     * Returns true when any word of WordFilter.words occurs in the lowercased text, and false
     * otherwise, including when the list is empty. Words are compared as stored, so a word holding
     * capitals never matches. Example: text "Hello World" with words "cat" and "world": "hello
     * world".indexOf("cat") is -1, so the loop goes on; indexOf("world") is 6, which differs from
     * -1, so it returns true. A null text throws NullPointerException once the list is non-empty.
     */
    public static boolean containsListed(String text) {
        if (ServerPoller.isPositive(WordFilter.words.size())) {
            int i = constants[1];
            "".length();
            if (-" ".length() > " ".length()) {
                return ("   ".length() << (" ".length() << (" ".length() << " ".length()))
                        & ~("   ".length() << (" ".length() << (" ".length() << " ".length()))) & 1) != 0;
            }
            // Walks the list by index from 0 (constants[1]) up to the current size, lowercasing
            // the text again on every step.
            for (; !ServerPoller.reachedEnd(i, WordFilter.words.size()); i++) {
                String word = (String) WordFilter.words.elementAt(i);
                // constants[2] evaluates to -1, the value indexOf returns when the word is absent;
                // any other result is a match position.
                if (ServerPoller.notEqual(text.toLowerCase().indexOf(word), constants[2])) {
                    return constants[0] != 0;
                }
            }
        }
        // Reached when no word matched or the list was empty; constants[1] is 0, so this is false.
        return constants[1] != 0;
    }

    /**
     * Runs the polling loop for the shared authenticated, greeted and entries state until an item
     * table is installed. After the pause and connect, each pass takes one of three paths. The
     * status does not match and the next line is shown as a dialog. It matches but the item data
     * fails to parse and an error dialog is shown. Or everything parses, the table is installed
     * and stopped becomes false. Socket and I/O errors show a failure dialog instead; in every
     * case but the successful install, the loop tries again.
     */
    @Override
    public void run() {
        try {
            "".length();
            if ("   ".length() < 0) {
                return;
            }
            // Loops while stopped is true; only the successful install inside the loop clears it.
            while (!ServerPoller.isFalse(this.stopped ? 1 : 0)) {
                try {
                    // Until the handshake has been written, each pass shows the exit prompt first;
                    // after that it is skipped.
                    if (ServerPoller.isFalse(greeted ? 1 : 0)) {
                        ScreenManager.showExitPrompt();
                    }
                    // Fixed pause of 3120 milliseconds before every connection attempt, the first
                    // included; an interrupt here throws InterruptedException, which the last
                    // catch in the loop swallows.
                    Thread.sleep(3120L);
                    // The server address is filled into a fixed byte table and turned into text by
                    // ByteText.pairsToString; the port comes from constants[42]. pollSecondary
                    // builds its own table and uses constants[85].
                    byte[] addressBytes = new byte[constants[3]];
                    addressBytes[constants[1]] = (byte) constants[1];
                    addressBytes[constants[0]] = (byte) constants[4];
                    addressBytes[constants[5]] = (byte) constants[1];
                    addressBytes[constants[6]] = (byte) constants[7];
                    addressBytes[constants[8]] = (byte) constants[1];
                    addressBytes[constants[9]] = (byte) constants[10];
                    addressBytes[constants[11]] = (byte) constants[1];
                    addressBytes[constants[12]] = (byte) constants[13];
                    addressBytes[constants[14]] = (byte) constants[1];
                    addressBytes[constants[15]] = (byte) constants[16];
                    addressBytes[constants[17]] = (byte) constants[1];
                    addressBytes[constants[18]] = (byte) constants[19];
                    addressBytes[constants[20]] = (byte) constants[1];
                    addressBytes[constants[21]] = (byte) constants[22];
                    addressBytes[constants[23]] = (byte) constants[1];
                    addressBytes[constants[24]] = (byte) constants[13];
                    addressBytes[constants[25]] = (byte) constants[1];
                    addressBytes[constants[26]] = (byte) constants[27];
                    addressBytes[constants[28]] = (byte) constants[1];
                    addressBytes[constants[29]] = (byte) constants[30];
                    addressBytes[constants[31]] = (byte) constants[1];
                    addressBytes[constants[32]] = (byte) constants[33];
                    addressBytes[constants[34]] = (byte) constants[1];
                    addressBytes[constants[35]] = (byte) constants[13];
                    addressBytes[constants[36]] = (byte) constants[1];
                    addressBytes[constants[37]] = (byte) constants[4];
                    addressBytes[constants[38]] = (byte) constants[1];
                    addressBytes[constants[39]] = (byte) constants[4];
                    addressBytes[constants[40]] = (byte) constants[1];
                    addressBytes[constants[41]] = (byte) constants[4];
                    String address = ByteText.pairsToString(addressBytes);
                    int port = constants[42];
                    try {
                        Throwable primary = null;
                        try {
                            // Socket handling does by hand what try-with-resources does. primary
                            // holds the first failure, and the socket is closed on every exit from
                            // the labelled block. A failure from close is attached to primary as
                            // suppressed instead of replacing it.
                            Socket socket = SocketOpener.open(address, port);
                            handled: {
                                try {
                                    OutputStream outputStream = socket.getOutputStream();
                                    // Autoflush is on (constants[0] is 1), so println sends the
                                    // handshake at once; without it the line could stay buffered
                                    // while readLine below blocks for the server's answer. Both
                                    // directions use UTF-8.
                                    PrintWriter writer = new PrintWriter(new OutputStreamWriter(outputStream,
                                            StandardCharsets.UTF_8), constants[0] != 0);
                                    InputStream inputStream = socket.getInputStream();
                                    BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream,
                                            StandardCharsets.UTF_8));
                                    // The handshake is sent only while not authenticated, and
                                    // greeted is set just after writing it, before the server has
                                    // answered.
                                    if (ServerPoller.isFalse(authenticated ? 1 : 0)) {
                                        writer.println(ClientInfo.handshake);
                                        greeted = constants[0] != 0;
                                    }
                                    // The first reply line is the status. If the server closes the
                                    // connection before sending it, readLine returns null and trim
                                    // throws NullPointerException, which ends in the catch that
                                    // shows the failure dialog.
                                    String status = reader.readLine().trim();
                                    // A two-element array built from constants, turned by
                                    // ByteText.pairsToString into the expected status; only an
                                    // exact match after trimming sets authenticated.
                                    byte[] okBytes = new byte[constants[5]];
                                    okBytes[constants[1]] = (byte) constants[1];
                                    okBytes[constants[0]] = (byte) constants[4];
                                    authenticated = status.equals(ByteText.pairsToString(okBytes));
                                    if (ServerPoller.isTrue(authenticated ? 1 : 0)) {
                                        // On a match the reply goes on with three message lines,
                                        // stored in order in MessageStore.messages27, then one
                                        // line of item data and one line of entry data. The
                                        // messages are added on every matching pass, even one
                                        // whose items later fail to parse.
                                        String line1 = reader.readLine();
                                        String line2 = reader.readLine();
                                        String line3 = reader.readLine();
                                        MessageStore.messages27.addElement(line1);
                                        MessageStore.messages27.addElement(line2);
                                        MessageStore.messages27.addElement(line3);
                                        String itemData = reader.readLine();
                                        String entryData = reader.readLine();
                                        byte[] separatorBytes = new byte[constants[5]];
                                        separatorBytes[constants[1]] = (byte) constants[1];
                                        separatorBytes[constants[0]] = (byte) constants[43];
                                        // Splits the entry line on a separator built the same way
                                        // as the status, then trims each part and appends it to
                                        // entries, so entry parts are kept before the items are
                                        // checked.
                                        String[] entryParts = TextUtil.split(entryData, ByteText.pairsToString(separatorBytes));
                                        int index = constants[1];
                                        "".length();
                                        if (-" ".length() > 0) {
                                            return;
                                        }
                                        for (; !ServerPoller.reachedEnd(index, entryParts.length); index++) {
                                            entries.addElement(entryParts[index].trim());
                                        }
                                        // Clears the active dialog once the reply has been read,
                                        // so a dialog from an earlier pass no longer shows; a
                                        // parse failure below sets a new one through showDialog.
                                        ScreenManager.activeDialog = null;
                                        try {
                                            byte[] itemSeparatorBytes = new byte[constants[5]];
                                            itemSeparatorBytes[constants[1]] = (byte) constants[1];
                                            itemSeparatorBytes[constants[0]] = (byte) constants[43];
                                            // Items are split with the same separator as entries,
                                            // and each item is then split into fields with a
                                            // second separator.
                                            String[] items = TextUtil.split(itemData, ByteText.pairsToString(itemSeparatorBytes));
                                            // All five arrays are filled at the new length and
                                            // replace the old ones only once every item has
                                            // parsed. A failure partway through leaves the old
                                            // ones in place.
                                            String[] newNames = new String[items.length];
                                            String[] newValues = new String[items.length];
                                            short[] newSizes = new short[items.length];
                                            byte[] newKinds = new byte[items.length];
                                            int[] newIds = new int[items.length];
                                            int itemIndex = constants[1];
                                            "".length();
                                            if (" ".length() << " ".length() > "   ".length()) {
                                                return;
                                            }
                                            // Each item needs at least four fields: name, value, a
                                            // size that fits a short and a kind that fits a byte.
                                            // Any further fields are ignored, and the id is the
                                            // item's position. Example: items at positions 0, 1
                                            // and 2 with fields name, value, "40", "3" get sizes
                                            // 40, kinds 3 and ids 0, 1, 2. An item with three
                                            // fields throws ArrayIndexOutOfBoundsException, and a
                                            // size of "40000" throws NumberFormatException; both
                                            // are caught below.
                                            for (; !ServerPoller.reachedEnd(itemIndex, items.length); itemIndex++) {
                                                String item = items[itemIndex].trim();
                                                byte[] fieldSeparatorBytes = new byte[constants[5]];
                                                fieldSeparatorBytes[constants[1]] = (byte) constants[1];
                                                fieldSeparatorBytes[constants[0]] = (byte) constants[44];
                                                String[] fields = TextUtil.split(item, ByteText.pairsToString(fieldSeparatorBytes));
                                                newNames[itemIndex] = fields[constants[1]];
                                                newValues[itemIndex] = fields[constants[0]];
                                                newSizes[itemIndex] = Short.parseShort(fields[constants[5]]);
                                                newKinds[itemIndex] = Byte.parseByte(fields[constants[6]]);
                                                newIds[itemIndex] = itemIndex;
                                            }
                                            // All five ItemTable arrays are assigned before
                                            // saveData runs, so the saved table is the one just
                                            // installed. The stores are deleted and the screens
                                            // rebuilt and refreshed only after that, against the
                                            // new table.
                                            ItemTable.names = newNames;
                                            ItemTable.values = newValues;
                                            ItemTable.sizes = newSizes;
                                            ItemTable.kinds = newKinds;
                                            ItemTable.ids = newIds;
                                            ItemTable.saveData();
                                            StoreManager.deleteAllStores();
                                            ScreenManager.initScreens();
                                            ScreenManager.loadingScreen.refresh();
                                            // Clearing stopped ends the loop: control leaves the
                                            // block, the socket is closed, and continue returns to
                                            // the loop test, which now fails.
                                            this.stopped = constants[1] != 0;
                                        }
                                        catch (Exception ex) {
                                            // Any Exception while splitting or parsing items lands
                                            // here. An error text built from a byte table is
                                            // shown, then break leaves the labelled block so the
                                            // socket is still closed. stopped stays true, so the
                                            // next pass retries after the pause.
                                            byte[] errorBytes = new byte[constants[7]];
                                            errorBytes[constants[1]] = (byte) constants[1];
                                            errorBytes[constants[0]] = (byte) constants[45];
                                            errorBytes[constants[5]] = (byte) constants[3];
                                            errorBytes[constants[6]] = (byte) constants[46];
                                            errorBytes[constants[8]] = (byte) constants[1];
                                            errorBytes[constants[9]] = (byte) constants[47];
                                            errorBytes[constants[11]] = (byte) constants[1];
                                            errorBytes[constants[12]] = (byte) constants[48];
                                            errorBytes[constants[14]] = (byte) constants[1];
                                            errorBytes[constants[15]] = (byte) constants[49];
                                            errorBytes[constants[17]] = (byte) constants[1];
                                            errorBytes[constants[18]] = (byte) constants[50];
                                            errorBytes[constants[20]] = (byte) constants[1];
                                            errorBytes[constants[21]] = (byte) constants[51];
                                            errorBytes[constants[23]] = (byte) constants[1];
                                            errorBytes[constants[24]] = (byte) constants[52];
                                            errorBytes[constants[25]] = (byte) constants[1];
                                            errorBytes[constants[26]] = (byte) constants[48];
                                            errorBytes[constants[28]] = (byte) constants[1];
                                            errorBytes[constants[29]] = (byte) constants[52];
                                            errorBytes[constants[31]] = (byte) constants[1];
                                            errorBytes[constants[32]] = (byte) constants[51];
                                            errorBytes[constants[34]] = (byte) constants[1];
                                            errorBytes[constants[35]] = (byte) constants[53];
                                            errorBytes[constants[36]] = (byte) constants[1];
                                            errorBytes[constants[37]] = (byte) constants[54];
                                            errorBytes[constants[38]] = (byte) constants[1];
                                            errorBytes[constants[39]] = (byte) constants[48];
                                            errorBytes[constants[40]] = (byte) constants[1];
                                            errorBytes[constants[41]] = (byte) constants[55];
                                            errorBytes[constants[3]] = (byte) constants[1];
                                            errorBytes[constants[56]] = (byte) constants[57];
                                            errorBytes[constants[48]] = (byte) constants[1];
                                            errorBytes[constants[58]] = (byte) constants[59];
                                            errorBytes[constants[60]] = (byte) constants[1];
                                            errorBytes[constants[61]] = (byte) constants[54];
                                            errorBytes[constants[62]] = (byte) constants[1];
                                            errorBytes[constants[63]] = (byte) constants[48];
                                            errorBytes[constants[64]] = (byte) constants[1];
                                            errorBytes[constants[65]] = (byte) constants[55];
                                            errorBytes[constants[66]] = (byte) constants[1];
                                            errorBytes[constants[67]] = (byte) constants[68];
                                            errorBytes[constants[69]] = (byte) constants[1];
                                            errorBytes[constants[70]] = (byte) constants[71];
                                            errorBytes[constants[43]] = (byte) constants[1];
                                            errorBytes[constants[72]] = (byte) constants[73];
                                            errorBytes[constants[13]] = (byte) constants[1];
                                            errorBytes[constants[74]] = (byte) constants[68];
                                            errorBytes[constants[75]] = (byte) constants[1];
                                            errorBytes[constants[4]] = (byte) constants[71];
                                            ScreenManager.showDialog(ByteText.pairsToString(errorBytes));
                                            "".length();
                                            if (" ".length() << " ".length() <= 0) {
                                                return;
                                            }
                                            break handled;
                                        }
                                        "".length();
                                        if (((0x82 ^ 0x93) & ~(0x5b ^ 0x4a)) != 0) {
                                            return;
                                        }
                                    } else {
                                        // The status did not match: the next line of the reply is
                                        // shown as the dialog text. If the server sent nothing
                                        // more, readLine returns null, and that null is what
                                        // showDialog receives.
                                        ScreenManager.showDialog(reader.readLine());
                                    }
                                }
                                catch (Throwable failure) {
                                    // Records the first failure, closes the socket and rethrows;
                                    // if close itself throws, the outer catch attaches that to
                                    // primary.
                                    primary = failure;
                                    if (ServerPoller.isNotNull(socket)) {
                                        socket.close();
                                    }
                                    throw primary;
                                }
                            }
                            // Normal exit from the labelled block, after a success, a non-matching
                            // status or a handled parse failure: the socket is closed here and the
                            // loop goes to its next test.
                            if (ServerPoller.isNotNull(socket)) {
                                socket.close();
                                "".length();
                                if (" ".length() <= -" ".length()) {
                                    return;
                                }
                            }
                            continue;
                        }
                        catch (Throwable failure) {
                            // Reached by failures from open, from close on the normal path, or
                            // rethrown from the inner catch. With no primary yet, the new failure
                            // becomes primary. If it differs from primary, it was thrown by close
                            // after an earlier failure and is added as suppressed. If it is
                            // primary itself, it is just rethrown.
                            if (ServerPoller.isNull(primary)) {
                                primary = failure;
                                "".length();
                                if (((0x29 ^ 0xa) & ~(0x38 ^ 0x1b)) >= " ".length() << (" ".length() << " ".length())) {
                                    return;
                                }
                            } else if (ServerPoller.notSame(primary, failure)) {
                                primary.addSuppressed(failure);
                            }
                            throw primary;
                        }
                    }
                    catch (Exception ex) {
                        // Any Exception from connecting, reading or the rethrown primary ends up
                        // here. The stack trace is printed and a fixed failure dialog is shown.
                        // stopped is unchanged, so the loop tries again after the next pause.
                        ex.printStackTrace();
                        byte[] failureBytes = new byte[constants[30]];
                        failureBytes[constants[1]] = (byte) constants[1];
                        failureBytes[constants[0]] = (byte) constants[76];
                        failureBytes[constants[5]] = (byte) constants[1];
                        failureBytes[constants[6]] = (byte) constants[54];
                        failureBytes[constants[8]] = (byte) constants[1];
                        failureBytes[constants[9]] = (byte) constants[77];
                        failureBytes[constants[11]] = (byte) constants[1];
                        failureBytes[constants[12]] = (byte) constants[53];
                        failureBytes[constants[14]] = (byte) constants[1];
                        failureBytes[constants[15]] = (byte) constants[78];
                        failureBytes[constants[17]] = (byte) constants[1];
                        failureBytes[constants[18]] = (byte) constants[48];
                        failureBytes[constants[20]] = (byte) constants[1];
                        failureBytes[constants[21]] = (byte) constants[79];
                        failureBytes[constants[23]] = (byte) constants[1];
                        failureBytes[constants[24]] = (byte) constants[54];
                        failureBytes[constants[25]] = (byte) constants[3];
                        failureBytes[constants[26]] = (byte) constants[80];
                        failureBytes[constants[28]] = (byte) constants[1];
                        failureBytes[constants[29]] = (byte) constants[48];
                        failureBytes[constants[31]] = (byte) constants[1];
                        failureBytes[constants[32]] = (byte) constants[81];
                        failureBytes[constants[34]] = (byte) constants[3];
                        failureBytes[constants[35]] = (byte) constants[82];
                        failureBytes[constants[36]] = (byte) constants[1];
                        failureBytes[constants[37]] = (byte) constants[79];
                        failureBytes[constants[38]] = (byte) constants[1];
                        failureBytes[constants[39]] = (byte) constants[48];
                        failureBytes[constants[40]] = (byte) constants[1];
                        failureBytes[constants[41]] = (byte) constants[53];
                        failureBytes[constants[3]] = (byte) constants[3];
                        failureBytes[constants[56]] = (byte) constants[83];
                        failureBytes[constants[48]] = (byte) constants[1];
                        failureBytes[constants[58]] = (byte) constants[47];
                        failureBytes[constants[60]] = (byte) constants[1];
                        failureBytes[constants[61]] = (byte) constants[48];
                        failureBytes[constants[62]] = (byte) constants[1];
                        failureBytes[constants[63]] = (byte) constants[79];
                        failureBytes[constants[64]] = (byte) constants[3];
                        failureBytes[constants[65]] = (byte) constants[84];
                        failureBytes[constants[66]] = (byte) constants[1];
                        failureBytes[constants[67]] = (byte) constants[47];
                        failureBytes[constants[69]] = (byte) constants[1];
                        failureBytes[constants[70]] = (byte) constants[48];
                        failureBytes[constants[43]] = (byte) constants[1];
                        failureBytes[constants[72]] = (byte) constants[55];
                        failureBytes[constants[13]] = (byte) constants[1];
                        failureBytes[constants[74]] = (byte) constants[68];
                        failureBytes[constants[75]] = (byte) constants[1];
                        failureBytes[constants[4]] = (byte) constants[71];
                        failureBytes[constants[7]] = (byte) constants[1];
                        failureBytes[constants[10]] = (byte) constants[73];
                        failureBytes[constants[16]] = (byte) constants[1];
                        failureBytes[constants[19]] = (byte) constants[68];
                        failureBytes[constants[22]] = (byte) constants[1];
                        failureBytes[constants[27]] = (byte) constants[71];
                        ScreenManager.showDialog(ByteText.pairsToString(failureBytes));
                    }
                }
                catch (Exception ignored) {
                    // Catches InterruptedException from the sleep and Exceptions thrown by the
                    // prompt or dialog calls; the loop just continues, so an interrupt does not
                    // end it.
                    continue;
                }
                "".length();
                if (("   ".length() << " ".length() & ~("   ".length() << " ".length())) > " ".length() << " ".length()) {
                    return;
                }
            }
        }
        catch (Throwable thrown) {
            // Only Throwables that are not Exceptions, such as Errors, get this far; sneakyThrow
            // rethrows them unchanged, which ends run.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Same polling protocol as run, but static and bound to done, verified, greetSent and pending,
     * with its own address table and port constants[85]. The message section differs: between the
     * first and last message line the server sends a line count, then that many lines, which are
     * joined into one stored message. Because done defaults to false, a caller has to set it true
     * before calling; a successful install sets it false again.
     */
    public static void pollSecondary() {
        try {
            "".length();
            if (((0xf0 ^ 0xbf) & ~(0x3e ^ 0x71)) != ((0x86 ^ 0x9b) & ~(0x8e ^ 0x93))) {
                return;
            }
            // Loops while done is true; only the successful install inside the loop clears it.
            while (!ServerPoller.isFalse(done ? 1 : 0)) {
                try {
                    // Shows the exit prompt on every pass until this loop has written its
                    // handshake.
                    if (ServerPoller.isFalse(greetSent ? 1 : 0)) {
                        ScreenManager.showExitPrompt();
                    }
                    Thread.sleep(3120L);
                    // Server address for this loop, built the same way as in run from its own byte
                    // table.
                    byte[] addressBytes = new byte[constants[3]];
                    addressBytes[constants[1]] = (byte) constants[1];
                    addressBytes[constants[0]] = (byte) constants[4];
                    addressBytes[constants[5]] = (byte) constants[1];
                    addressBytes[constants[6]] = (byte) constants[7];
                    addressBytes[constants[8]] = (byte) constants[1];
                    addressBytes[constants[9]] = (byte) constants[10];
                    addressBytes[constants[11]] = (byte) constants[1];
                    addressBytes[constants[12]] = (byte) constants[13];
                    addressBytes[constants[14]] = (byte) constants[1];
                    addressBytes[constants[15]] = (byte) constants[19];
                    addressBytes[constants[17]] = (byte) constants[1];
                    addressBytes[constants[18]] = (byte) constants[22];
                    addressBytes[constants[20]] = (byte) constants[1];
                    addressBytes[constants[21]] = (byte) constants[27];
                    addressBytes[constants[23]] = (byte) constants[1];
                    addressBytes[constants[24]] = (byte) constants[13];
                    addressBytes[constants[25]] = (byte) constants[1];
                    addressBytes[constants[26]] = (byte) constants[27];
                    addressBytes[constants[28]] = (byte) constants[1];
                    addressBytes[constants[29]] = (byte) constants[30];
                    addressBytes[constants[31]] = (byte) constants[1];
                    addressBytes[constants[32]] = (byte) constants[33];
                    addressBytes[constants[34]] = (byte) constants[1];
                    addressBytes[constants[35]] = (byte) constants[13];
                    addressBytes[constants[36]] = (byte) constants[1];
                    addressBytes[constants[37]] = (byte) constants[7];
                    addressBytes[constants[38]] = (byte) constants[1];
                    addressBytes[constants[39]] = (byte) constants[10];
                    addressBytes[constants[40]] = (byte) constants[1];
                    addressBytes[constants[41]] = (byte) constants[4];
                    String address = ByteText.pairsToString(addressBytes);
                    int port = constants[85];
                    try {
                        Throwable primary = null;
                        try {
                            Socket socket = SocketOpener.open(address, port);
                            handled: {
                                try {
                                    OutputStream outputStream = socket.getOutputStream();
                                    PrintWriter writer = new PrintWriter(new OutputStreamWriter(outputStream,
                                            StandardCharsets.UTF_8), constants[0] != 0);
                                    InputStream inputStream = socket.getInputStream();
                                    BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream,
                                            StandardCharsets.UTF_8));
                                    // The handshake is written only while not verified, and
                                    // greetSent is set right after writing it.
                                    if (ServerPoller.isFalse(verified ? 1 : 0)) {
                                        writer.println(ClientInfo.handshake);
                                        greetSent = constants[0] != 0;
                                    }
                                    // Status check as in run; a null line at end of stream throws
                                    // NullPointerException on trim and reaches the failure dialog.
                                    String status = reader.readLine().trim();
                                    byte[] okBytes = new byte[constants[5]];
                                    okBytes[constants[1]] = (byte) constants[1];
                                    okBytes[constants[0]] = (byte) constants[4];
                                    verified = status.equals(ByteText.pairsToString(okBytes));
                                    if (ServerPoller.isTrue(verified ? 1 : 0)) {
                                        String line1 = reader.readLine();
                                        // The line after the first message line is a count of the
                                        // lines that follow. A non-numeric or missing count throws
                                        // NumberFormatException, which the failure catch handles;
                                        // a count of 0 or less reads no lines and stores an empty
                                        // string.
                                        int lineCount = Integer.parseInt(reader.readLine());
                                        StringBuffer buffer = new StringBuffer();
                                        int lineIndex = constants[1];
                                        "".length();
                                        if (-(122 + 71 - 101 + 51 ^ 108 + 7 - 39 + 63) >= 0) {
                                            return;
                                        }
                                        // Each counted line is appended with a separator after it;
                                        // append returns the same buffer, so appended and buffer
                                        // are one object. Example: a count of 2 with lines A and B
                                        // gives A, separator, B, separator, stored as a single
                                        // element.
                                        for (; !ServerPoller.reachedEnd(lineIndex, lineCount); lineIndex++) {
                                            StringBuffer appended = buffer.append(reader.readLine());
                                            byte[] lineBreakBytes = new byte[constants[5]];
                                            lineBreakBytes[constants[1]] = (byte) constants[1];
                                            lineBreakBytes[constants[0]] = (byte) constants[17];
                                            appended.append(ByteText.pairsToString(lineBreakBytes));
                                            "".length();
                                        }
                                        // The closing message line follows the counted lines; the
                                        // three elements go into MessageStore.messages27 in reply
                                        // order.
                                        String line3 = reader.readLine();
                                        MessageStore.messages27.addElement(line1);
                                        MessageStore.messages27.addElement(buffer.toString());
                                        MessageStore.messages27.addElement(line3);
                                        String itemData = reader.readLine();
                                        String entryData = reader.readLine();
                                        byte[] separatorBytes = new byte[constants[5]];
                                        separatorBytes[constants[1]] = (byte) constants[1];
                                        separatorBytes[constants[0]] = (byte) constants[43];
                                        // Entry parts are trimmed and appended to pending; as with
                                        // entries in run, the list is not cleared, so a retry adds
                                        // them again.
                                        String[] entryParts = TextUtil.split(entryData, ByteText.pairsToString(separatorBytes));
                                        int index = constants[1];
                                        "".length();
                                        if (-" ".length() >= " ".length() << " ".length()) {
                                            return;
                                        }
                                        for (; !ServerPoller.reachedEnd(index, entryParts.length); index++) {
                                            pending.addElement(entryParts[index].trim());
                                        }
                                        // Clears the active dialog before the items are parsed, as
                                        // in run.
                                        ScreenManager.activeDialog = null;
                                        try {
                                            byte[] itemSeparatorBytes = new byte[constants[5]];
                                            itemSeparatorBytes[constants[1]] = (byte) constants[1];
                                            itemSeparatorBytes[constants[0]] = (byte) constants[43];
                                            // Items and their four fields are parsed exactly as in
                                            // run: name, value, short size and byte kind, with the
                                            // position as id; a missing field or out-of-range
                                            // number goes to the catch below.
                                            String[] items = TextUtil.split(itemData, ByteText.pairsToString(itemSeparatorBytes));
                                            String[] newNames = new String[items.length];
                                            String[] newValues = new String[items.length];
                                            short[] newSizes = new short[items.length];
                                            byte[] newKinds = new byte[items.length];
                                            int[] newIds = new int[items.length];
                                            int itemIndex = constants[1];
                                            "".length();
                                            if (" ".length() << (" ".length() << " ".length()) <= 0) {
                                                return;
                                            }
                                            for (; !ServerPoller.reachedEnd(itemIndex, items.length); itemIndex++) {
                                                String item = items[itemIndex].trim();
                                                byte[] fieldSeparatorBytes = new byte[constants[5]];
                                                fieldSeparatorBytes[constants[1]] = (byte) constants[1];
                                                fieldSeparatorBytes[constants[0]] = (byte) constants[44];
                                                String[] fields = TextUtil.split(item, ByteText.pairsToString(fieldSeparatorBytes));
                                                newNames[itemIndex] = fields[constants[1]];
                                                newValues[itemIndex] = fields[constants[0]];
                                                newSizes[itemIndex] = Short.parseShort(fields[constants[5]]);
                                                newKinds[itemIndex] = Byte.parseByte(fields[constants[6]]);
                                                newIds[itemIndex] = itemIndex;
                                            }
                                            ItemTable.names = newNames;
                                            ItemTable.values = newValues;
                                            ItemTable.sizes = newSizes;
                                            ItemTable.kinds = newKinds;
                                            ItemTable.ids = newIds;
                                            // Saves the new table, deletes the stores and rebuilds
                                            // the screens in the same order as run.
                                            ItemTable.saveData();
                                            StoreManager.deleteAllStores();
                                            ScreenManager.initScreens();
                                            ScreenManager.loadingScreen.refresh();
                                            // Clearing done ends this loop once the socket has
                                            // been closed.
                                            done = constants[1] != 0;
                                        }
                                        catch (Exception ex) {
                                            // Parse failure: shows the same error text as run and
                                            // leaves the block so the socket is closed; done stays
                                            // true, so the loop retries.
                                            byte[] errorBytes = new byte[constants[7]];
                                            errorBytes[constants[1]] = (byte) constants[1];
                                            errorBytes[constants[0]] = (byte) constants[45];
                                            errorBytes[constants[5]] = (byte) constants[3];
                                            errorBytes[constants[6]] = (byte) constants[46];
                                            errorBytes[constants[8]] = (byte) constants[1];
                                            errorBytes[constants[9]] = (byte) constants[47];
                                            errorBytes[constants[11]] = (byte) constants[1];
                                            errorBytes[constants[12]] = (byte) constants[48];
                                            errorBytes[constants[14]] = (byte) constants[1];
                                            errorBytes[constants[15]] = (byte) constants[49];
                                            errorBytes[constants[17]] = (byte) constants[1];
                                            errorBytes[constants[18]] = (byte) constants[50];
                                            errorBytes[constants[20]] = (byte) constants[1];
                                            errorBytes[constants[21]] = (byte) constants[51];
                                            errorBytes[constants[23]] = (byte) constants[1];
                                            errorBytes[constants[24]] = (byte) constants[52];
                                            errorBytes[constants[25]] = (byte) constants[1];
                                            errorBytes[constants[26]] = (byte) constants[48];
                                            errorBytes[constants[28]] = (byte) constants[1];
                                            errorBytes[constants[29]] = (byte) constants[52];
                                            errorBytes[constants[31]] = (byte) constants[1];
                                            errorBytes[constants[32]] = (byte) constants[51];
                                            errorBytes[constants[34]] = (byte) constants[1];
                                            errorBytes[constants[35]] = (byte) constants[53];
                                            errorBytes[constants[36]] = (byte) constants[1];
                                            errorBytes[constants[37]] = (byte) constants[54];
                                            errorBytes[constants[38]] = (byte) constants[1];
                                            errorBytes[constants[39]] = (byte) constants[48];
                                            errorBytes[constants[40]] = (byte) constants[1];
                                            errorBytes[constants[41]] = (byte) constants[55];
                                            errorBytes[constants[3]] = (byte) constants[1];
                                            errorBytes[constants[56]] = (byte) constants[57];
                                            errorBytes[constants[48]] = (byte) constants[1];
                                            errorBytes[constants[58]] = (byte) constants[59];
                                            errorBytes[constants[60]] = (byte) constants[1];
                                            errorBytes[constants[61]] = (byte) constants[54];
                                            errorBytes[constants[62]] = (byte) constants[1];
                                            errorBytes[constants[63]] = (byte) constants[48];
                                            errorBytes[constants[64]] = (byte) constants[1];
                                            errorBytes[constants[65]] = (byte) constants[55];
                                            errorBytes[constants[66]] = (byte) constants[1];
                                            errorBytes[constants[67]] = (byte) constants[68];
                                            errorBytes[constants[69]] = (byte) constants[1];
                                            errorBytes[constants[70]] = (byte) constants[71];
                                            errorBytes[constants[43]] = (byte) constants[1];
                                            errorBytes[constants[72]] = (byte) constants[73];
                                            errorBytes[constants[13]] = (byte) constants[1];
                                            errorBytes[constants[74]] = (byte) constants[68];
                                            errorBytes[constants[75]] = (byte) constants[1];
                                            errorBytes[constants[4]] = (byte) constants[71];
                                            ScreenManager.showDialog(ByteText.pairsToString(errorBytes));
                                            "".length();
                                            if (null != null) {
                                                return;
                                            }
                                            break handled;
                                        }
                                        "".length();
                                        if (-" ".length() > " ".length() << " ".length()) {
                                            return;
                                        }
                                    } else {
                                        // The status did not match: the next reply line, which may
                                        // be null, is shown as the dialog text.
                                        ScreenManager.showDialog(reader.readLine());
                                    }
                                }
                                catch (Throwable failure) {
                                    // Same hand-written resource handling as in run: the first
                                    // failure is kept as primary, the socket is closed, and close
                                    // failures are added as suppressed.
                                    primary = failure;
                                    if (ServerPoller.isNotNull(socket)) {
                                        socket.close();
                                    }
                                    throw primary;
                                }
                            }
                            if (ServerPoller.isNotNull(socket)) {
                                socket.close();
                                "".length();
                                if (" ".length() <= 0) {
                                    return;
                                }
                            }
                            continue;
                        }
                        catch (Throwable failure) {
                            // Failures from open or from the normal-path close become primary; a
                            // distinct failure after an earlier one is attached as suppressed.
                            if (ServerPoller.isNull(primary)) {
                                primary = failure;
                                "".length();
                                if (((1 ^ 0x1c) << " ".length() & ~((0x95 ^ 0x88) << " ".length())) != 0) {
                                    return;
                                }
                            } else if (ServerPoller.notSame(primary, failure)) {
                                primary.addSuppressed(failure);
                            }
                            throw primary;
                        }
                    }
                    catch (Exception ex) {
                        // Connection and read failures print a stack trace and show the same
                        // failure dialog as run; done is unchanged, so polling continues.
                        ex.printStackTrace();
                        byte[] failureBytes = new byte[constants[30]];
                        failureBytes[constants[1]] = (byte) constants[1];
                        failureBytes[constants[0]] = (byte) constants[76];
                        failureBytes[constants[5]] = (byte) constants[1];
                        failureBytes[constants[6]] = (byte) constants[54];
                        failureBytes[constants[8]] = (byte) constants[1];
                        failureBytes[constants[9]] = (byte) constants[77];
                        failureBytes[constants[11]] = (byte) constants[1];
                        failureBytes[constants[12]] = (byte) constants[53];
                        failureBytes[constants[14]] = (byte) constants[1];
                        failureBytes[constants[15]] = (byte) constants[78];
                        failureBytes[constants[17]] = (byte) constants[1];
                        failureBytes[constants[18]] = (byte) constants[48];
                        failureBytes[constants[20]] = (byte) constants[1];
                        failureBytes[constants[21]] = (byte) constants[79];
                        failureBytes[constants[23]] = (byte) constants[1];
                        failureBytes[constants[24]] = (byte) constants[54];
                        failureBytes[constants[25]] = (byte) constants[3];
                        failureBytes[constants[26]] = (byte) constants[80];
                        failureBytes[constants[28]] = (byte) constants[1];
                        failureBytes[constants[29]] = (byte) constants[48];
                        failureBytes[constants[31]] = (byte) constants[1];
                        failureBytes[constants[32]] = (byte) constants[81];
                        failureBytes[constants[34]] = (byte) constants[3];
                        failureBytes[constants[35]] = (byte) constants[82];
                        failureBytes[constants[36]] = (byte) constants[1];
                        failureBytes[constants[37]] = (byte) constants[79];
                        failureBytes[constants[38]] = (byte) constants[1];
                        failureBytes[constants[39]] = (byte) constants[48];
                        failureBytes[constants[40]] = (byte) constants[1];
                        failureBytes[constants[41]] = (byte) constants[53];
                        failureBytes[constants[3]] = (byte) constants[3];
                        failureBytes[constants[56]] = (byte) constants[83];
                        failureBytes[constants[48]] = (byte) constants[1];
                        failureBytes[constants[58]] = (byte) constants[47];
                        failureBytes[constants[60]] = (byte) constants[1];
                        failureBytes[constants[61]] = (byte) constants[48];
                        failureBytes[constants[62]] = (byte) constants[1];
                        failureBytes[constants[63]] = (byte) constants[79];
                        failureBytes[constants[64]] = (byte) constants[3];
                        failureBytes[constants[65]] = (byte) constants[84];
                        failureBytes[constants[66]] = (byte) constants[1];
                        failureBytes[constants[67]] = (byte) constants[47];
                        failureBytes[constants[69]] = (byte) constants[1];
                        failureBytes[constants[70]] = (byte) constants[48];
                        failureBytes[constants[43]] = (byte) constants[1];
                        failureBytes[constants[72]] = (byte) constants[55];
                        failureBytes[constants[13]] = (byte) constants[1];
                        failureBytes[constants[74]] = (byte) constants[68];
                        failureBytes[constants[75]] = (byte) constants[1];
                        failureBytes[constants[4]] = (byte) constants[71];
                        failureBytes[constants[7]] = (byte) constants[1];
                        failureBytes[constants[10]] = (byte) constants[73];
                        failureBytes[constants[16]] = (byte) constants[1];
                        failureBytes[constants[19]] = (byte) constants[68];
                        failureBytes[constants[22]] = (byte) constants[1];
                        failureBytes[constants[27]] = (byte) constants[71];
                        ScreenManager.showDialog(ByteText.pairsToString(failureBytes));
                    }
                }
                catch (Exception ignored) {
                    // Interrupts during the sleep and Exceptions from the prompt or dialog calls
                    // are swallowed, and the loop continues.
                    continue;
                }
                "".length();
                if (" ".length() < 0) {
                    return;
                }
            }
        }
        catch (Throwable thrown) {
            // Errors and other non-Exception Throwables leave the method unchanged through
            // sneakyThrow.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Fills all 86 entries from constant expressions, so running it again gives the same values.
     * Most array accesses in the class use the small results at the start of the array as indexes
     * and lengths. clears sets the array to null, so this must run again before the class is used
     * after that.
     */
    private static void initConstants() {
        constants = new int[86];
        // Evaluates to 1. It serves as index 1 and, through constants[0] != 0, as the value true.
        constants[0] = " ".length();
        // Evaluates to 0. The left side is 0x67 ^ 0x78 = 0x1F, xored with (0x21 ^ 0x34) << 1 =
        // 0x2A, giving 0x35. The right side is 0x35 ^ -1, the bitwise complement of 0x35, and 0x35
        // & ~0x35 is 0. It serves as index 0, as loop start and as false.
        constants[1] = (0x67 ^ 0x78 ^ (0x21 ^ 0x34) << " ".length())
                & (9 ^ 0x3a ^ "   ".length() << " ".length() ^ -" ".length());
        // Evaluates to -1, the not-found result of indexOf that containsListed compares against.
        constants[2] = -" ".length();
        constants[3] = (0xb6 ^ 0xb9) << " ".length();
        constants[4] = 0x2d ^ 0x1c;
        // Evaluates to 1 << 1 = 2: the length of each two-element separator and status array, and
        // the index of the size field.
        constants[5] = " ".length() << " ".length();
        // Evaluates to 3, the index of the kind field.
        constants[6] = "   ".length();
        constants[7] = (0x22 ^ 0x3b) << " ".length();
        constants[8] = " ".length() << (" ".length() << " ".length());
        constants[9] = 0x38 ^ 0x3d;
        constants[10] = 0x3e ^ 0x51 ^ (0x10 ^ 7) << (" ".length() << " ".length());
        constants[11] = "   ".length() << " ".length();
        constants[12] = 7 ^ 0x36 ^ (0x10 ^ 0xb) << " ".length();
        constants[13] = (0x49 ^ 0x5e) << " ".length();
        constants[14] = " ".length() << "   ".length();
        constants[15] = 0x37 ^ 0x3e;
        constants[16] = ((0xa9 ^ 0x90) << " ".length() ^ 59 + 14 - -50 + 4) << (" ".length() << " ".length());
        constants[17] = (192 + 168 - 211 + 48 ^ "   ".length() << ("   ".length() << " ".length())) << " ".length();
        constants[18] = 0x94 ^ 0x9f;
        constants[19] = 0xa8 ^ 0x9d;
        constants[20] = "   ".length() << (" ".length() << " ".length());
        constants[21] = 6 ^ 0xb;
        constants[22] = (0x99 ^ 0x82) << " ".length();
        constants[23] = (3 ^ 0x46 ^ (0x78 ^ 0x59) << " ".length()) << " ".length();
        constants[24] = (0x6c ^ 0x67) << (" ".length() << " ".length()) ^ (0x52 ^ 0x71);
        constants[25] = " ".length() << (" ".length() << (" ".length() << " ".length()));
        constants[26] = (0x40 ^ 0x17) << " ".length() ^ 176 + 148 - 227 + 94;
        constants[27] = 0x1d ^ 0x2a;
        constants[28] = (108 + 120 - 105 + 34 ^ (0x30 ^ 0x15) << (" ".length() << " ".length())) << " ".length();
        constants[29] = 0xaa ^ 0xb9;
        constants[30] = ("   ".length() << (" ".length() << " ".length()) ^ (0xa4 ^ 0xaf)) << "   ".length();
        constants[31] = (0x86 ^ 0x83) << (" ".length() << " ".length());
        constants[32] = 0xb5 ^ 0xa0;
        constants[33] = (0x5c ^ 0x73) << (" ".length() << " ".length()) ^ 0 + 119 - -14 + 0;
        constants[34] = ((0xd8 ^ 0x83) << " ".length() ^ 141 + 128 - 93 + 13) << " ".length();
        constants[35] = 0x9b ^ 0x8c;
        constants[36] = "   ".length() << "   ".length();
        constants[37] = 0x3e ^ 0x27;
        constants[38] = (0xe3 ^ 0x9a ^ (0x25 ^ 0x38) << (" ".length() << " ".length())) << " ".length();
        constants[39] = 0xf ^ 0x14;
        constants[40] = ("   ".length() << (" ".length() << (" ".length() << " ".length())) ^ (0x16 ^ 0x21))
                << (" ".length() << " ".length());
        constants[41] = (0x19 ^ 0x3a) << " ".length() ^ (0xca ^ 0x91);
        constants[42] = 3523 + 4098 - 132 + 1526
                + (279 + 337 - 543 + 296 << (" ".length() << (" ".length() << " ".length())))
                - (524 + 919 - 621 + 655 << (" ".length() << " ".length())) + (422 + 177 - 479 + 369 << " ".length());
        constants[43] = (0xa0 ^ 0xab) << (" ".length() << " ".length());
        constants[44] = (0x60 ^ 7 ^ (0x7f ^ 0x42) << " ".length()) << " ".length();
        constants[45] = (0x5d ^ 0x4e) << (" ".length() << " ".length());
        constants[46] = -(2 ^ 0x2b);
        constants[47] = 0xd8 ^ 0xb1;
        constants[48] = " ".length() << (0xdd ^ 0xb6 ^ (0x4e ^ 0x79) << " ".length());
        constants[49] = (0xb5 ^ 0xae) << (" ".length() << " ".length());
        constants[50] = (0x23 ^ 0x5a) << " ".length() ^ 25 + 37 - 8 + 103;
        constants[51] = 0x56 ^ 0x39 ^ (0x10 ^ 0x17) << " ".length();
        constants[52] = (3 ^ 0x1a) << (" ".length() << " ".length());
        constants[53] = (0xbe ^ 0x89) << " ".length();
        constants[54] = (0x9c ^ 0x91) << "   ".length();
        constants[55] = 0x80 ^ 0xa1 ^ (0x96 ^ 0xbf) << " ".length();
        constants[56] = 0x65 ^ 0x7a;
        constants[57] = -(0x70 ^ 0x1f ^ (0x5f ^ 0x58) << (" ".length() << (" ".length() << " ".length())));
        constants[58] = 0x23 ^ 2;
        constants[59] = (0xf5 ^ 0xc6) << (" ".length() << " ".length()) ^ 74 + 131 - 44 + 14;
        constants[60] = (0x4a ^ 0x5b) << " ".length();
        constants[61] = 0x57 ^ 0x74;
        constants[62] = (0xd ^ 0x3e ^ (0x7b ^ 0x66) << " ".length()) << (" ".length() << " ".length());
        constants[63] = 0xe ^ 0x2b;
        constants[64] = (0x34 ^ 0x29 ^ (0xa9 ^ 0xae) << " ".length()) << " ".length();
        constants[65] = 0x57 ^ 0x70;
        constants[66] = (0x62 ^ 0x3b ^ (0x63 ^ 0x74) << (" ".length() << " ".length())) << "   ".length();
        constants[67] = 0x21 ^ 8;
        constants[68] = 0x29 ^ 0x4c;
        constants[69] = (0xd6 ^ 0xc3) << " ".length();
        constants[70] = 0x2c ^ 7;
        constants[71] = (0x6d ^ 0x60 ^ (0x6a ^ 0x67) << (" ".length() << " ".length())) << " ".length();
        constants[72] = 130 + 151 - 148 + 32 ^ (0x2a ^ 0x3b) << "   ".length();
        constants[73] = ((0x10 ^ 7) << "   ".length() ^ 60 + 17 - 47 + 101) << " ".length();
        constants[74] = 6 ^ 0x25 ^ "   ".length() << (" ".length() << " ".length());
        constants[75] = "   ".length() << (" ".length() << (" ".length() << " ".length()));
        constants[76] = 0xcd ^ 0x86;
        constants[77] = -(0xba ^ 0xb6);
        constants[78] = 0xf ^ 0x20 ^ (0xa7 ^ 0xae) << "   ".length();
        constants[79] = ((0xc7 ^ 0x96) << " ".length() ^ 72 + 42 - 85 + 162) << (" ".length() << " ".length());
        constants[80] = -(0x95 ^ 0xa8);
        constants[81] = 0x6f ^ 4;
        constants[82] = -(0xc7 ^ 0x86);
        constants[83] = -((0x65 ^ 0x7c) << " ".length() ^ (0xbd ^ 0xa0));
        constants[84] = -(0x63 ^ 0x46);
        constants[85] = (1638 + 1444 - 1764 + 339 << " ".length()) + (842 + 117 - -255 + 367)
                - (256 + 595 - 829 + 651 << (" ".length() << " ".length())) + (358 + 214 - 253 + 246 << " ".length())
                << " ".length();
    }

    /**
     * The loop-end test used by every for loop here: with a length of 3, indexes 0, 1 and 2 run
     * and 3 stops; a length of 0 runs nothing.
     */
    private static boolean reachedEnd(int n, int n2) {
        return n >= n2;
    }

    /**
     * Identity comparison, used to tell a close failure apart from the primary failure being
     * rethrown.
     */
    private static boolean notSame(Object object, Object object2) {
        return object != object2;
    }

    private static boolean isNotNull(Object object) {
        return object != null;
    }

    private static boolean isNull(Object object) {
        return object == null;
    }

    /**
     * isTrue and isFalse receive a boolean that the callers have turned into 1 or 0.
     */
    private static boolean isTrue(int n) {
        return n != 0;
    }

    private static boolean isFalse(int n) {
        return n == 0;
    }

    private static boolean isPositive(int n) {
        return n > 0;
    }

    private static boolean notEqual(int n, int n2) {
        return n != n2;
    }

    /**
     * Sets the shared lists and the constants array to null and clears every static flag; the
     * instance flag stopped is left as it is. Afterwards any path that reads constants, or adds to
     * entries or pending, throws NullPointerException until cinitclone runs again.
     */
    public static void clears() {
        ServerPoller.authenticated = false;
        ServerPoller.entries = null;
        ServerPoller.greeted = false;
        ServerPoller.done = false;
        ServerPoller.verified = false;
        ServerPoller.pending = null;
        ServerPoller.greetSent = false;
        constants = null;
    }

    // Rethrows any throwable without having to declare it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original throwable is thrown as is. T is
        // inferred as RuntimeException at the call site, which lets callers write throw
        // sneakyThrow(...) without declaring anything.
        throw (T) thrown;
    }
}
