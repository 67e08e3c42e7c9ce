/*
 * Entry objects pair a type code, chosen by kind from a shared integer table, with values supplied
 * by the caller, while the static members fetch game data from a server. pollServer repeats a
 * cycle of prompt, pause, connect, send an id, compare the reply and, on a match, read message
 * lines, a key list and item rows, until loaded is set. Parsed rows replace the five MainMidlet
 * arrays, keys go into the shared keys list, and message lines go to
 * ServerConnectScreen.serverMessages. The table, the key list and the loaded, verified and greeted
 * flags are shared by every caller; cinitclone creates the table and list, and clears resets all
 * five.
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
import java.util.Vector;

/**
 * Entry holds one typed record, and its static members drive a one-time download of item and key
 * data from a server. The constant table must be built before any constructor or poll runs,
 * because both index into it.
 */
public final class Entry {
    /**
     * Only the constructor writes this field, and it takes the code from the table rather than
     * from an argument, so two Entries built with the same kind always hold the same code.
     */
    public int type;
    public int firstValue;
    public int secondValue;
    public String name;
    public boolean active;
    public int extraValue;
    public int count;
    /**
     * Loop condition of pollServer: polling goes on while this reads false. Only clears and the
     * end of a fully parsed download assign it.
     */
    public static boolean loaded;
    /**
     * Recomputed from each server reply. While it reads false, the next connection sends the id
     * line again, so after a rejected reply the id is resent on the following pass.
     */
    public static boolean verified;
    /**
     * Raw Vector of trimmed key strings. pollServer only appends, so each verified pass adds its
     * keys after any already held; only cinitclone and clears replace the list.
     */
    public static Vector keys;
    /**
     * Assigned right after the id line is written. While it reads false, each pass calls
     * Game.showExitPrompt before pausing.
     */
    public static boolean greeted;
    /**
     * Shared table read by the constructor and by pollServer for type codes, array sizes, array
     * indexes, byte values and the port; it is null after clears until cinitclone runs.
     */
    private static int[] constants;

    static {
        // Registration runs before cinitclone, so code reached from regClass cannot use the
        // constant table or keys yet.
        Static.regClass(126);
        // Running cinitclone from the static initializer means the table and key list exist as
        // soon as the class is initialized, so the first constructor call or poll needs no setup
        // call of its own.
        cinitclone();
    }

    /**
     * Rebuilds the constant table and starts a fresh, empty key list. Calling this again after
     * clears() is what makes constructors and pollServer usable again.
     */
    public static void cinitclone() {
        initConstants();
        // A new Vector replaces any existing list, so keys gathered by earlier polls are dropped
        // whenever this runs again.
        keys = new Vector();
    }

    /**
     * Kind selects the type from the first seven table entries: kinds 0 through 6 map to
     * constants[0] through constants[6]. Any other kind leaves type at its default of 0. The
     * constructor never sets count, so it stays 0.
     */
    public Entry(int kind, int firstValue, int secondValue, String name, int extraValue, boolean active) {
        // The nested comparisons test kind against one literal per level, and only the branch that
        // matches reads the table, so each constructor call reads at most one entry. A kind that
        // matches no level falls through every test without touching the table.
        int code = kind;
        if (notEquals(code, (0xd ^ 4) << " ".length() & ~((0xb7 ^ 0xbe) << " ".length()))) {
            if (notEquals(code, " ".length())) {
                if (notEquals(code, " ".length() << " ".length())) {
                    if (notEquals(code, "   ".length())) {
                        if (notEquals(code, " ".length() << (" ".length() << " ".length()))) {
                            if (notEquals(code, 0xc ^ 9)) {
                                if (notEquals(code, "   ".length() << " ".length())) {
                                    "".length();
                                    if (" ".length() << (" ".length() << " ".length()) <= " ".length() << " ".length()) {
                                        throw null;
                                    }
                                } else {
                                    type = constants[6];
                                }
                            } else {
                                type = constants[5];
                                "".length();
                                if (" ".length() << (" ".length() << " ".length()) < -" ".length()) {
                                    throw null;
                                }
                            }
                        } else {
                            type = constants[4];
                            "".length();
                            if (-" ".length() >= " ".length() << (" ".length() << " ".length())) {
                                throw null;
                            }
                        }
                    } else {
                        type = constants[3];
                        "".length();
                        if (" ".length() << (" ".length() << " ".length()) < -" ".length()) {
                            throw null;
                        }
                    }
                } else {
                    type = constants[2];
                    "".length();
                    if (" ".length() << " ".length() <= " ".length()) {
                        throw null;
                    }
                }
            } else {
                type = constants[1];
                "".length();
                if (null != null) {
                    throw null;
                }
            }
        } else {
            type = constants[0];
            "".length();
            if (-" ".length() > "   ".length()) {
                throw null;
            }
        }
        // These values are stored as given. Name is not checked for null.
        this.firstValue = firstValue;
        this.secondValue = secondValue;
        this.name = name;
        this.extraValue = extraValue;
        this.active = active;
    }

    // Polls the server until the item data has been received and stored.
    public static void pollServer() {
        // Whatever escapes the inner handlers lands in the outer catch and is rethrown through
        // rethrow. The inner handlers catch only Exception, so an Error, or any other throwable
        // that is not an Exception, is what ends polling this way.
        try {
            "".length();
            if ("   ".length() == 0) {
                return;
            }
            // The loop runs until loaded is true. A failed pass of any kind falls through to the
            // next pass rather than leaving the loop.
            while (!isZero(loaded ? 1 : 0)) {
                try {
                    // beforeConnect runs on every pass until greeted is set. That happens only
                    // after the client id has been written to a socket.
                    if (isZero(greeted ? 1 : 0)) {
                        Game.showExitPrompt();
                    }
                    // The pause comes before every attempt, including the first, so retries after
                    // a failure are spaced 3120 ms apart. An interrupt makes sleep throw
                    // InterruptedException. The catch at the bottom turns that into another pass,
                    // so interrupting the thread does not stop polling.
                    Thread.sleep(3120L);
                    // The host name is placed byte by byte into an array sized by entry 7 and
                    // turned into text by StringDecoder.pairsToString. Every fixed string in this
                    // method is built the same way and rebuilt on each pass.
                    byte[] hostBytes = new byte[constants[7]];
                    hostBytes[constants[8]] = (byte) constants[8];
                    hostBytes[constants[9]] = (byte) constants[10];
                    hostBytes[constants[11]] = (byte) constants[8];
                    hostBytes[constants[12]] = (byte) constants[13];
                    hostBytes[constants[14]] = (byte) constants[8];
                    hostBytes[constants[15]] = (byte) constants[16];
                    hostBytes[constants[17]] = (byte) constants[8];
                    hostBytes[constants[18]] = (byte) constants[19];
                    hostBytes[constants[20]] = (byte) constants[8];
                    hostBytes[constants[21]] = (byte) constants[22];
                    hostBytes[constants[23]] = (byte) constants[8];
                    hostBytes[constants[24]] = (byte) constants[25];
                    hostBytes[constants[26]] = (byte) constants[8];
                    hostBytes[constants[27]] = (byte) constants[28];
                    hostBytes[constants[29]] = (byte) constants[8];
                    hostBytes[constants[30]] = (byte) constants[19];
                    hostBytes[constants[31]] = (byte) constants[8];
                    hostBytes[constants[32]] = (byte) constants[28];
                    hostBytes[constants[33]] = (byte) constants[8];
                    hostBytes[constants[34]] = (byte) constants[35];
                    hostBytes[constants[36]] = (byte) constants[8];
                    hostBytes[constants[37]] = (byte) constants[38];
                    hostBytes[constants[39]] = (byte) constants[8];
                    hostBytes[constants[40]] = (byte) constants[19];
                    hostBytes[constants[41]] = (byte) constants[8];
                    hostBytes[constants[42]] = (byte) constants[13];
                    hostBytes[constants[43]] = (byte) constants[8];
                    hostBytes[constants[44]] = (byte) constants[16];
                    hostBytes[constants[45]] = (byte) constants[8];
                    hostBytes[constants[46]] = (byte) constants[10];
                    String host = StringDecoder.pairsToString(hostBytes);
                    // The port comes straight from entry 47 and goes, with the decoded host, to
                    // NetUtil.openSocket.
                    int port = constants[47];
                    try {
                        Throwable primary = null;
                        // This is a hand-written form of try-with-resources. primary keeps the
                        // first throwable, and the socket is closed on both the normal path and
                        // the failure path.
                        try {
                            // If openSocket throws, socket is never assigned. The outer catch then
                            // makes that throwable primary and rethrows it; an Exception reaches
                            // the failure handler, which prints the stack trace and shows the
                            // failure dialog, and the loop tries again on the next pass.
                            Socket socket = NetUtil.openSocket(host, port);
                            l2: {
                                try {
                                    OutputStream outputStream = socket.getOutputStream();
                                    // The second PrintWriter argument is the auto-flush flag, read
                                    // from the table. With auto-flush on, each println is pushed
                                    // to the socket at once, which matters because the reply is
                                    // read right after the id line is written.
                                    PrintWriter writer = new PrintWriter(new OutputStreamWriter(outputStream,
                                            StandardCharsets.UTF_8), constants[9] != 0);
                                    // Both directions name UTF-8 explicitly, so the platform
                                    // default encoding does not affect what is sent or how replies
                                    // are decoded.
                                    InputStream inputStream = socket.getInputStream();
                                    BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream,
                                            StandardCharsets.UTF_8));
                                    // The id is sent only while not yet verified. verified is
                                    // recomputed from every reply below.
                                    if (isZero(Entry.verified ? 1 : 0)) {
                                        // The greeting field of AccountScreen goes out as one
                                        // line, ended by the line separator that println adds.
                                        writer.println(AccountScreen.greeting);
                                        greeted = constants[9] != 0;
                                    }
                                    // readLine returns null when the server closes the stream.
                                    // trim then throws NullPointerException, which the handler for
                                    // Exception further down reports as a failure.
                                    String line = reader.readLine();
                                    String reply = line.trim();
                                    // A two-byte array yields the expected acceptance text. The
                                    // trimmed reply must equal it exactly, including letter case,
                                    // for verified to become true.
                                    byte[] okBytes = new byte[constants[11]];
                                    okBytes[constants[8]] = (byte) constants[8];
                                    okBytes[constants[9]] = (byte) constants[10];
                                    // The reply is trimmed before comparison, so surrounding
                                    // whitespace does not affect verification.
                                    Entry.verified = reply.equals(StringDecoder.pairsToString(okBytes));
                                    if (isNonZero(Entry.verified ? 1 : 0)) {
                                        // The reads follow a fixed protocol order: a header line,
                                        // a count line, that many body lines, a footer line, an
                                        // item-data line, then a key-data line. Reading one line
                                        // more or fewer shifts every later field.
                                        String header = reader.readLine();
                                        // A non-numeric count throws NumberFormatException, which
                                        // is reported as a failure. A count of zero or less gives
                                        // an empty body.
                                        int lineCount = Integer.parseInt(reader.readLine());
                                        // Collects the body lines that sit between the count line
                                        // and the footer. The whole body later becomes a single
                                        // entry in the message list.
                                        StringBuffer buffer = new StringBuffer();
                                        int lineIndex = constants[8];
                                        "".length();
                                        if (((0x47 ^ 0xa ^ (0x2b ^ 6) << " ".length()) << " ".length() & ((0x59 ^ 0x14
                                                ^ (0x89 ^ 0xa4) << " ".length()) << " ".length() ^ -" ".length()))
                                                < (((0x5f ^ 0x58) << " ".length() ^ (0x92 ^ 0xbd)) << " ".length()
                                                & ((0xdf ^ 0x94 ^ (0xba ^ 0x8f) << " ".length()) << " ".length()
                                                ^ -" ".length()))) {
                                            return;
                                        }
                                        // isAtLeast supplies the exit test, so the body runs while
                                        // lineIndex is below lineCount. The count line alone
                                        // decides how many of the following lines are treated as
                                        // body.
                                        for (; !isAtLeast(lineIndex, lineCount); lineIndex++) {
                                            // If the stream ends early, readLine gives null, and
                                            // StringBuffer appends it as the text "null". Each
                                            // line is followed by the separator, so a body of 3
                                            // lines ends with a trailing separator.
                                            StringBuffer appended = buffer.append(reader.readLine());
                                            // The separator array is rebuilt on every iteration
                                            // from entries 8, 9, 11 and 23, giving the same text
                                            // each time.
                                            byte[] separatorBytes = new byte[constants[11]];
                                            separatorBytes[constants[8]] = (byte) constants[8];
                                            separatorBytes[constants[9]] = (byte) constants[23];
                                            appended.append(StringDecoder.pairsToString(separatorBytes));
                                            "".length();
                                        }
                                        // The footer is the line right after the last body line.
                                        // If the count says 2 but the server sends 3 body lines,
                                        // the third body line becomes the footer, the real footer
                                        // is taken as item data, and the item data is taken as key
                                        // data.
                                        String footer = reader.readLine();
                                        // Three entries are added on every verified pass, so they
                                        // accumulate if the loop runs more than once.
                                        ServerConnectScreen.serverMessages.addElement(header);
                                        // Header, body and footer are added in that order, so each
                                        // verified pass leaves three consecutive entries in the
                                        // shared message list.
                                        ServerConnectScreen.serverMessages.addElement(buffer.toString());
                                        ServerConnectScreen.serverMessages.addElement(footer);
                                        // Item data and key data are each a single line, so all
                                        // item rows must arrive on one line and all keys on the
                                        // next.
                                        String itemData = reader.readLine();
                                        // If the server sends fewer lines than this order expects,
                                        // readLine returns null here and that null is what reaches
                                        // splitString.
                                        String keyData = reader.readLine();
                                        byte[] listSeparatorBytes = new byte[constants[11]];
                                        listSeparatorBytes[constants[8]] = (byte) constants[8];
                                        listSeparatorBytes[constants[9]] = (byte) constants[48];
                                        // The key list and the item rows are split with the same
                                        // separator, built from entry 48 in both places, while
                                        // fields within a row use a different one built from entry
                                        // 49.
                                        String[] keyParts = Utils.splitString(keyData,
                                                StringDecoder.pairsToString(listSeparatorBytes));
                                        int keyIndex = constants[8];
                                        "".length();
                                        if ((((0xd ^ 6) << (" ".length() << " ".length()) ^ (0xaf ^ 0x8a))
                                                << (" ".length() << " ".length()) & (((0x27 ^ 0xe) << " ".length()
                                                ^ (0xb ^ 0x50)) << (" ".length() << " ".length()) ^ -" ".length())) < 0) {
                                            return;
                                        }
                                        // Keys are appended to the existing list without clearing
                                        // it. After clears() the list is null, and this line
                                        // throws until cinitclone runs again.
                                        for (; !isAtLeast(keyIndex, keyParts.length); keyIndex++) {
                                            // Each key is trimmed before it is stored, so a part
                                            // such as " abc " becomes "abc". The list keeps the
                                            // order in which the parts arrived.
                                            keys.addElement(keyParts[keyIndex].trim());
                                        }
                                        // The active dialog is cleared after keys are stored and
                                        // before rows are parsed. A later parse failure therefore
                                        // still shows its own dialog, and keys added on this pass
                                        // stay in the list even when the rows fail.
                                        Game.activeDialog = null;
                                        try {
                                            byte[] rowSeparatorBytes = new byte[constants[11]];
                                            rowSeparatorBytes[constants[8]] = (byte) constants[8];
                                            rowSeparatorBytes[constants[9]] = (byte) constants[48];
                                            // Item rows are split inside this try, so a failure
                                            // while splitting item data is reported as a parse
                                            // error. The key split above sits outside it, so its
                                            // failures go to the connection failure handler
                                            // instead.
                                            String[] rows = Utils.splitString(itemData,
                                                    StringDecoder.pairsToString(rowSeparatorBytes));
                                            // All five TableRow arrays are filled together and
                                            // sized to the row count, which keeps equal indexes
                                            // referring to the same row. If a later row fails to
                                            // parse, the old arrays stay in place.
                                            String[] newNames = new String[rows.length];
                                            String[] newValues = new String[rows.length];
                                            short[] newSizes = new short[rows.length];
                                            byte[] newKinds = new byte[rows.length];
                                            int[] newIds = new int[rows.length];
                                            // The row loop starts from entry 8, like the body and
                                            // key loops, and newIds receives the loop index
                                            // itself, so each row's id is its position counted
                                            // from that start.
                                            int index = constants[8];
                                            "".length();
                                            if (null != null) {
                                                return;
                                            }
                                            for (; !isAtLeast(index, rows.length); index++) {
                                                // Rows are trimmed before splitting, so spaces
                                                // around a whole row do not end up in its first or
                                                // last field.
                                                String row = rows[index].trim();
                                                byte[] fieldSeparatorBytes = new byte[constants[11]];
                                                fieldSeparatorBytes[constants[8]] = (byte) constants[8];
                                                fieldSeparatorBytes[constants[9]] = (byte) constants[49];
                                                // Each row needs at least four fields; fewer throws
                                                // ArrayIndexOutOfBoundsException. The third field
                                                // must fit a short (-32768 to 32767) and the fourth
                                                // a byte (-128 to 127). Otherwise
                                                // NumberFormatException is thrown. Either exception
                                                // goes to the parse-error handler below.
                                                String[] fields = Utils.splitString(row,
                                                        StringDecoder.pairsToString(fieldSeparatorBytes));
                                                // Only the four fields read here are kept; any
                                                // further fields in a row are dropped.
                                                newNames[index] = fields[constants[8]];
                                                newValues[index] = fields[constants[9]];
                                                // Only the row is trimmed, not each field, so a
                                                // space next to a field separator around a numeric
                                                // field makes parseShort or parseByte throw
                                                // NumberFormatException, and the whole download is
                                                // treated as a parse error.
                                                newSizes[index] = Short.parseShort(fields[constants[11]]);
                                                newKinds[index] = Byte.parseByte(fields[constants[12]]);
                                                // sizes stores each row's own position, so row 5
                                                // gets 5.
                                                newIds[index] = index;
                                            }
                                            // Publishing starts only after every row has parsed,
                                            // so the five arrays put in place always share one
                                            // length, the number of rows.
                                            MainMidlet.names = newNames;
                                            MainMidlet.values = newValues;
                                            MainMidlet.sizes = newSizes;
                                            MainMidlet.kinds = newKinds;
                                            MainMidlet.ids = newIds;
                                            // Records are saved, storage is cleared, then screens
                                            // are rebuilt and the main view refreshed. None of
                                            // this runs unless every row parsed.
                                            MainMidlet.saveData();
                                            Storage.deleteAllStores();
                                            Game.initScreens();
                                            Game.loadingScreen.show();
                                            // loaded is assigned only after every step above
                                            // completed without throwing.
                                            loaded = constants[8] != 0;
                                        } catch (Exception parseError) {
                                            // The parse-error text is built into an array sized by
                                            // entry 13 and shown through Game.showDialog. loaded
                                            // stays as it was, so the next pass downloads
                                            // everything again, and keys from this pass are
                                            // appended a second time.
                                            byte[] messageBytes = new byte[constants[13]];
                                            messageBytes[constants[8]] = (byte) constants[8];
                                            messageBytes[constants[9]] = (byte) constants[50];
                                            messageBytes[constants[11]] = (byte) constants[7];
                                            messageBytes[constants[12]] = (byte) constants[51];
                                            messageBytes[constants[14]] = (byte) constants[8];
                                            messageBytes[constants[15]] = (byte) constants[52];
                                            messageBytes[constants[17]] = (byte) constants[8];
                                            messageBytes[constants[18]] = (byte) constants[53];
                                            messageBytes[constants[20]] = (byte) constants[8];
                                            messageBytes[constants[21]] = (byte) constants[54];
                                            messageBytes[constants[23]] = (byte) constants[8];
                                            messageBytes[constants[24]] = (byte) constants[55];
                                            messageBytes[constants[26]] = (byte) constants[8];
                                            messageBytes[constants[27]] = (byte) constants[56];
                                            messageBytes[constants[29]] = (byte) constants[8];
                                            messageBytes[constants[30]] = (byte) constants[57];
                                            messageBytes[constants[31]] = (byte) constants[8];
                                            messageBytes[constants[32]] = (byte) constants[53];
                                            messageBytes[constants[33]] = (byte) constants[8];
                                            messageBytes[constants[34]] = (byte) constants[57];
                                            messageBytes[constants[36]] = (byte) constants[8];
                                            messageBytes[constants[37]] = (byte) constants[56];
                                            messageBytes[constants[39]] = (byte) constants[8];
                                            messageBytes[constants[40]] = (byte) constants[58];
                                            messageBytes[constants[41]] = (byte) constants[8];
                                            messageBytes[constants[42]] = (byte) constants[59];
                                            messageBytes[constants[43]] = (byte) constants[8];
                                            messageBytes[constants[44]] = (byte) constants[53];
                                            messageBytes[constants[45]] = (byte) constants[8];
                                            messageBytes[constants[46]] = (byte) constants[60];
                                            messageBytes[constants[7]] = (byte) constants[8];
                                            messageBytes[constants[61]] = (byte) constants[62];
                                            messageBytes[constants[53]] = (byte) constants[8];
                                            messageBytes[constants[63]] = (byte) constants[64];
                                            messageBytes[constants[65]] = (byte) constants[8];
                                            messageBytes[constants[66]] = (byte) constants[59];
                                            messageBytes[constants[67]] = (byte) constants[8];
                                            messageBytes[constants[68]] = (byte) constants[53];
                                            messageBytes[constants[69]] = (byte) constants[8];
                                            messageBytes[constants[70]] = (byte) constants[60];
                                            messageBytes[constants[71]] = (byte) constants[8];
                                            messageBytes[constants[72]] = (byte) constants[73];
                                            messageBytes[constants[74]] = (byte) constants[8];
                                            messageBytes[constants[75]] = (byte) constants[76];
                                            messageBytes[constants[48]] = (byte) constants[8];
                                            messageBytes[constants[77]] = (byte) constants[78];
                                            messageBytes[constants[19]] = (byte) constants[8];
                                            messageBytes[constants[79]] = (byte) constants[73];
                                            messageBytes[constants[80]] = (byte) constants[8];
                                            messageBytes[constants[10]] = (byte) constants[76];
                                            Game.showDialog(StringDecoder.pairsToString(messageBytes));
                                            "".length();
                                            if (-" ".length() == " ".length() << (" ".length() << " ".length())) {
                                                return;
                                            }
                                            // Breaking out of l2 rather than returning keeps the
                                            // socket close after the block on this path.
                                            break l2;
                                        }
                                        "".length();
                                        if (null != null) {
                                            return;
                                        }
                                    } else {
                                        // When the reply does not match, the server's next line is
                                        // shown to the user as the reason.
                                        Game.showDialog(reader.readLine());
                                    }
                                } catch (Throwable inner) {
                                    // primary records the throwable from the session so the outer
                                    // catch can tell it apart from anything thrown later by close.
                                    primary = inner;
                                    if (isNotNull(socket)) {
                                        // If close itself throws here, that throwable skips the
                                        // rethrow below and reaches the outer catch, where primary
                                        // already holds the first failure; the close failure is
                                        // attached to it as suppressed and the first failure is
                                        // what gets thrown.
                                        socket.close();
                                    }
                                    // Rethrowing sends the same object to the outer catch. There
                                    // primary is not null and is identical to it, so neither
                                    // branch changes anything and it is thrown once more.
                                    throw primary;
                                }
                            }
                            // Normal exit from l2, after success, a rejected reply, or a parse
                            // failure, closes the socket here.
                            if (isNotNull(socket)) {
                                // On this path primary is still null, so if close throws, the
                                // outer catch makes that throwable primary and rethrows it to the
                                // failure handler, even though the session itself finished.
                                socket.close();
                                "".length();
                                if (((0x9a ^ 0xb9) & ~(0x32 ^ 0x11))
                                        != ((0xc1 ^ 0xc6) << " ".length() & ~((0xf ^ 8) << " ".length()))) {
                                    return;
                                }
                            }
                            // continue goes back to the loop test, so after a successful load the
                            // loop condition ends polling.
                            continue;
                        } catch (Throwable outer) {
                            // A null primary means the throwable did not come from the session
                            // body, for example from openSocket or from the close on the normal
                            // path.
                            if (isNull(primary)) {
                                primary = outer;
                                "".length();
                                if (" ".length() < 0) {
                                    return;
                                }
                            } else if (isDifferent(primary, outer)) {
                                // The identity check avoids adding a throwable as suppressed to
                                // itself, which Throwable.addSuppressed rejects with
                                // IllegalArgumentException.
                                primary.addSuppressed(outer);
                            }
                            // An Exception thrown here goes to the failure handler just below; any
                            // other throwable passes through it and through the per-pass handler
                            // to the outer catch.
                            throw primary;
                        }
                    } catch (Exception error) {
                        // The stack trace is printed before the dialog appears. Neither step
                        // changes loaded, so the loop keeps trying after connection, protocol or
                        // reading failures.
                        error.printStackTrace();
                        // The failure text is built into an array sized by entry 35, with the same
                        // pairing scheme as the other fixed strings.
                        byte[] failureBytes = new byte[constants[35]];
                        failureBytes[constants[8]] = (byte) constants[8];
                        failureBytes[constants[9]] = (byte) constants[81];
                        failureBytes[constants[11]] = (byte) constants[8];
                        failureBytes[constants[12]] = (byte) constants[59];
                        failureBytes[constants[14]] = (byte) constants[8];
                        failureBytes[constants[15]] = (byte) constants[82];
                        failureBytes[constants[17]] = (byte) constants[8];
                        failureBytes[constants[18]] = (byte) constants[58];
                        failureBytes[constants[20]] = (byte) constants[8];
                        failureBytes[constants[21]] = (byte) constants[83];
                        failureBytes[constants[23]] = (byte) constants[8];
                        failureBytes[constants[24]] = (byte) constants[53];
                        failureBytes[constants[26]] = (byte) constants[8];
                        failureBytes[constants[27]] = (byte) constants[84];
                        failureBytes[constants[29]] = (byte) constants[8];
                        failureBytes[constants[30]] = (byte) constants[59];
                        failureBytes[constants[31]] = (byte) constants[7];
                        failureBytes[constants[32]] = (byte) constants[85];
                        failureBytes[constants[33]] = (byte) constants[8];
                        failureBytes[constants[34]] = (byte) constants[53];
                        failureBytes[constants[36]] = (byte) constants[8];
                        failureBytes[constants[37]] = (byte) constants[86];
                        failureBytes[constants[39]] = (byte) constants[7];
                        failureBytes[constants[40]] = (byte) constants[87];
                        failureBytes[constants[41]] = (byte) constants[8];
                        failureBytes[constants[42]] = (byte) constants[84];
                        failureBytes[constants[43]] = (byte) constants[8];
                        failureBytes[constants[44]] = (byte) constants[53];
                        failureBytes[constants[45]] = (byte) constants[8];
                        failureBytes[constants[46]] = (byte) constants[58];
                        failureBytes[constants[7]] = (byte) constants[7];
                        failureBytes[constants[61]] = (byte) constants[88];
                        failureBytes[constants[53]] = (byte) constants[8];
                        failureBytes[constants[63]] = (byte) constants[52];
                        failureBytes[constants[65]] = (byte) constants[8];
                        failureBytes[constants[66]] = (byte) constants[53];
                        failureBytes[constants[67]] = (byte) constants[8];
                        failureBytes[constants[68]] = (byte) constants[84];
                        failureBytes[constants[69]] = (byte) constants[7];
                        failureBytes[constants[70]] = (byte) constants[89];
                        failureBytes[constants[71]] = (byte) constants[8];
                        failureBytes[constants[72]] = (byte) constants[52];
                        failureBytes[constants[74]] = (byte) constants[8];
                        failureBytes[constants[75]] = (byte) constants[53];
                        failureBytes[constants[48]] = (byte) constants[8];
                        failureBytes[constants[77]] = (byte) constants[60];
                        failureBytes[constants[19]] = (byte) constants[8];
                        failureBytes[constants[79]] = (byte) constants[73];
                        failureBytes[constants[80]] = (byte) constants[8];
                        failureBytes[constants[10]] = (byte) constants[76];
                        failureBytes[constants[13]] = (byte) constants[8];
                        failureBytes[constants[16]] = (byte) constants[78];
                        failureBytes[constants[90]] = (byte) constants[8];
                        failureBytes[constants[22]] = (byte) constants[73];
                        failureBytes[constants[25]] = (byte) constants[8];
                        failureBytes[constants[28]] = (byte) constants[76];
                        // If showDialog throws, the per-pass catch below absorbs it and the loop
                        // goes on.
                        Game.showDialog(StringDecoder.pairsToString(failureBytes));
                    }
                } catch (Exception ignored) {
                    // Catches an InterruptedException from sleep and any Exception raised by the
                    // failure handler itself, then starts the next pass; this handler never leaves
                    // the loop.
                    continue;
                }
                "".length();
                if (null != null) {
                    return;
                }
            }
        } catch (Throwable undeclared) {
            // Rethrows whatever escaped the loop unchanged, including checked throwables, without
            // declaring them on the method.
            throw rethrow(undeclared);
        }
    }

    /**
     * Builds the 91-entry table that every other member indexes. The highest index used is 90, so
     * the size must stay at least 91.
     */
    private static void initConstants() {
        constants = new int[91];
        // Each entry is a fixed expression of literals, so every rebuild yields the same numbers.
        // The constructor reads entries 0 through 6, and pollServer reads entries from 7 upward.
        constants[0] = ((0x46 ^ 0x6b) << (" ".length() << " ".length())) + (0xba ^ 0xb1) - (2 ^ 0x3f)
                + (189 + 189 - -20 + 119);
        constants[1] = 112 + 53 - -120 + 306 << " ".length();
        constants[2] = (136 + 276 - 123 + 128 << " ".length()) + (0xac ^ 0xb1) - (381 + 324 - 459 + 239)
                + (406 + 118 - 334 + 613);
        constants[3] = 561 + 383 - 392 + 91;
        constants[4] = 31 + 111 - 126 + 629;
        constants[5] = 120 + 136 - 144 + 57 << (" ".length() << " ".length());
        constants[6] = (0x58 ^ 0x69) + (671 + 649 - 519 + 212) - (" ".length() << "   ".length()) + (0xf5 ^ 0xb4);
        // Entry 7 sizes the host array and is also an index into the parse-error and failure
        // arrays, so it must stay below both entry 13 and entry 35.
        constants[7] = ((0x2a ^ 0x33) << "   ".length() ^ 95 + 141 - 73 + 36) << " ".length();
        constants[8] = (48 + 4 - 4 + 87 ^ (0x3f ^ 0x3a) << (3 ^ 6)) << " ".length()
                & ((0x61 ^ 0x74 ^ (0x74 ^ 0x6d) << " ".length()) << " ".length() ^ -" ".length());
        constants[9] = " ".length();
        constants[10] = (7 ^ 0x2e) << " ".length() ^ (0x73 ^ 0x10);
        constants[11] = " ".length() << " ".length();
        constants[12] = "   ".length();
        // Entry 13 sizes the parse-error array and is also an index into the failure array, so
        // entry 35 must be larger than it.
        constants[13] = (0x3d ^ 0x24) << " ".length();
        constants[14] = " ".length() << (" ".length() << " ".length());
        constants[15] = 70 + 139 - 80 + 40 ^ (0x8c ^ 0xa7) << (" ".length() << " ".length());
        constants[16] = (0x1d ^ 0x66) << " ".length() ^ 11 + 114 - -57 + 15;
        constants[17] = "   ".length() << " ".length();
        constants[18] = 0x6b ^ 0x6c;
        // Entry 19 serves both as a byte value in the host array and as an index in the two
        // message arrays, so changing it alters the host and moves a message byte at once.
        constants[19] = (0x3f ^ 0x28) << " ".length();
        constants[20] = " ".length() << "   ".length();
        constants[21] = 78 + 8 - 3 + 46 ^ (0xd7 ^ 0xc6) << "   ".length();
        constants[22] = " ".length() << (" ".length() << " ".length()) ^ (8 ^ 0x39);
        constants[23] = ((0x38 ^ 0x3d) << (" ".length() << " ".length()) ^ (0x72 ^ 0x63)) << " ".length();
        constants[24] = 0x5e ^ 0x55;
        constants[25] = ("   ".length() << (" ".length() << " ".length()) ^ (0x8a ^ 0x9d)) << " ".length();
        constants[26] = "   ".length() << (" ".length() << " ".length());
        constants[27] = 0x1a ^ 0x7d ^ (0xbb ^ 0x8e) << " ".length();
        constants[28] = 6 + 139 - 111 + 107 ^ (0x38 ^ 0x65) << " ".length();
        constants[29] = (4 + 60 - -48 + 17 ^ (0xb ^ 0x48) << " ".length()) << " ".length();
        constants[30] = (0x5b ^ 0x6e) << " ".length() ^ (4 ^ 0x61);
        constants[31] = " ".length() << (" ".length() << (" ".length() << " ".length()));
        constants[32] = (0xbb ^ 0xaa) << " ".length() ^ (0x8c ^ 0xbf);
        constants[33] = ((0x91 ^ 0x9e) << " ".length() ^ (0x87 ^ 0x90)) << " ".length();
        constants[34] = 0x8b ^ 0x98;
        // Entry 35 sizes the failure array and also supplies one byte of the host array, so it has
        // two roles.
        constants[35] = (0x66 ^ 0x29 ^ (0xbe ^ 0xb7) << "   ".length()) << "   ".length();
        constants[36] = ((0x94 ^ 0x8b) << (" ".length() << " ".length()) ^ (0x79 ^ 0)) << (" ".length() << " ".length());
        constants[37] = 112 + 47 - 36 + 64 ^ (0x59 ^ 0xe) << " ".length();
        constants[38] = 0x9f ^ 0xa6;
        constants[39] = (0x5e ^ 0x55) << " ".length();
        constants[40] = 0xc ^ 0x1b;
        constants[41] = "   ".length() << "   ".length();
        constants[42] = 0x11 ^ 8;
        constants[43] = (8 ^ 0x3d ^ (0xc2 ^ 0xc5) << "   ".length()) << " ".length();
        constants[44] = 0x10 ^ 0xb;
        constants[45] = (0x88 ^ 0x8f) << (" ".length() << " ".length());
        constants[46] = (0x27 ^ 0x76) << " ".length() ^ 133 + 93 - 63 + 28;
        // Entry 47 is never cast to a byte or used as an index; it reaches NetUtil.openSocket
        // unchanged as the port.
        constants[47] = (818 + 37 - 599 + 933 << " ".length()) + ((0xe9 ^ 0xa6) << "   ".length())
                - (634 + 309 - 608 + 420) + (363 + 299 - 575 + 452 << " ".length()) << " ".length();
        constants[48] = ((0xb4 ^ 0xbf) << " ".length() ^ (0x22 ^ 0x3f)) << (" ".length() << " ".length());
        constants[49] = (0x8d ^ 0x90) << " ".length();
        constants[50] = (0xba ^ 0xa9) << (" ".length() << " ".length());
        // Negated entries such as this one are only stored through a (byte) cast, which keeps the
        // low eight bits of the int.
        constants[51] = -("   ".length() << (0x80 ^ 0x85) ^ (0x39 ^ 0x70));
        constants[52] = 0xae ^ 0xc7;
        constants[53] = " ".length() << ((0x68 ^ 0x51) << " ".length() ^ (0x3f ^ 0x48));
        constants[54] = (156 + 108 - 124 + 35 ^ (0x61 ^ 0x4c) << (" ".length() << " ".length()))
                << (" ".length() << " ".length());
        constants[55] = (0xad ^ 0xb0) << "   ".length() ^ 38 + 62 - 88 + 123;
        constants[56] = 0x5f ^ 0x3e;
        constants[57] = (0x66 ^ 0x27 ^ (0x55 ^ 0x5e) << "   ".length()) << (" ".length() << " ".length());
        constants[58] = (0x40 ^ 0x77) << " ".length();
        constants[59] = (0x9d ^ 0x90) << "   ".length();
        constants[60] = (0x43 ^ 0x4a) << "   ".length() ^ (0x82 ^ 0xb9);
        constants[61] = 0x5d ^ 0x60 ^ (0x87 ^ 0x96) << " ".length();
        constants[62] = -(0x60 ^ 0x7f);
        constants[63] = 0xa5 ^ 0x84;
        constants[64] = 0x23 ^ 0x40;
        constants[65] = (0x74 ^ 0x65) << " ".length();
        constants[66] = 44 + 101 - 124 + 120 ^ (0x95 ^ 0xc2) << " ".length();
        constants[67] = (0x4c ^ 0x45) << (" ".length() << " ".length());
        constants[68] = 0x93 ^ 0xb6;
        constants[69] = (109 + 29 - 86 + 75 ^ (0x23 ^ 0x38) << (" ".length() << " ".length())) << " ".length();
        constants[70] = (0x26 ^ 0x1b) << " ".length() ^ (0xe9 ^ 0xb4);
        constants[71] = (66 + 106 - 171 + 168 ^ (0x51 ^ 0x7a) << (" ".length() << " ".length())) << "   ".length();
        constants[72] = 0x1e ^ 0x3b ^ "   ".length() << (" ".length() << " ".length());
        constants[73] = 0xea ^ 0x8f;
        constants[74] = (0x53 ^ 0x10 ^ (0x18 ^ 0x33) << " ".length()) << " ".length();
        constants[75] = 0xef ^ 0xc4;
        constants[76] = (0x46 ^ 0x7b ^ " ".length() << (" ".length() << " ".length())) << " ".length();
        constants[77] = 0x97 ^ 0xb6 ^ "   ".length() << (" ".length() << " ".length());
        constants[78] = (0x43 ^ 0x78) << " ".length();
        constants[79] = (0x49 ^ 0x6c) << (" ".length() << " ".length()) ^ 151 + 104 - 102 + 34;
        constants[80] = "   ".length() << (" ".length() << (" ".length() << " ".length()));
        constants[81] = 0xd3 ^ 0x98;
        constants[82] = -(0x27 ^ 4 ^ (0x48 ^ 0x67));
        constants[83] = 0x20 ^ 0x47;
        constants[84] = (30 + 126 - 101 + 80 ^ (0x74 ^ 0x39) << " ".length()) << (" ".length() << " ".length());
        constants[85] = -(0xef ^ 0xbe ^ (0x33 ^ 0x28) << (" ".length() << " ".length()));
        constants[86] = 0xef ^ 0x84;
        constants[87] = -(0x7c ^ 0x3d);
        constants[88] = -(0x87 ^ 0xa8);
        constants[89] = -(0x98 ^ 0xbd);
        constants[90] = (14 + 26 - -10 + 107 ^ (0x7b ^ 0x72) << (" ".length() << (" ".length() << " ".length())))
                << (" ".length() << " ".length());
    }

    /**
     * Exit test of the three counting loops in pollServer: each loop continues while value is
     * below limit.
     */
    private static boolean isAtLeast(int value, int limit) {
        return value >= limit;
    }

    /**
     * Compares references, not equals, so two distinct throwables with the same message still
     * count as different.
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

    /**
     * Callers pass flags turned into 1 or 0 first, so a true flag gives a nonzero value here.
     */
    private static boolean isNonZero(int value) {
        return value != 0;
    }

    private static boolean isZero(int value) {
        return value == 0;
    }

    /**
     * Each level of the constructor's kind chain calls this once, comparing kind with that level's
     * literal.
     */
    private static boolean notEquals(int value, int other) {
        return value != other;
    }

    /**
     * Resets all static state. With keys and constants null, constructors and pollServer throw
     * NullPointerException until cinitclone runs again. Clearing loaded also means a later poll
     * downloads again.
     */
    public static void clears() {
        // Only static state is reset. Entry objects already built keep their type codes and
        // values, and the MainMidlet arrays, the server messages and any shown dialog are left as
        // they are.
        loaded = false;
        verified = false;
        keys = null;
        greeted = false;
        constants = null;
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Erasure makes the cast to T unchecked at run time, so the original throwable is thrown
        // as is. At the call site T is inferred as RuntimeException, which lets pollServer omit a
        // throws clause; the RuntimeException return type only lets callers write throw before the
        // call.
        throw (T) thrown;
    }
}
