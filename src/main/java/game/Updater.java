/*
 * Polls a remote service in a loop and, once the service accepts the client's greeting, downloads
 * a message block, a list of entries and a delimited data table, installs the table into
 * MainMidlet's static arrays and rebuilds the game's screens. All shared state is static: updating
 * keeps fetchUpdates looping, handshakeSent and accepted carry the greeting exchange across
 * attempts, entries collects list items, and the constructor sets marker. Every size, index, byte
 * value and the port come from the arr table, so initConstants must run (through the static
 * initializer or cinitclone) before any other member. clears nulls that table, and those members
 * then fail until cinitclone runs again. The instance part tests whether an (x, y) point lies
 * inside the World camera view.
 */
package game;

import java.io.BufferedReader;
import java.io.EOFException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

/**
 * Instances carry a world position for the visibility test, while the static members hold the
 * update session's state and are shared by every instance.
 */
public final class Updater {
    /**
     * World coordinates that isVisible compares against World.cameraX and World.cameraY; both are
     * set only by the constructor.
     */
    public int x;
    public int y;
    /**
     * state and kind both start at zero, and the constructor resets them again.
     */
    public int state = 0;
    public byte kind = 0;
    public int timer;
    /**
     * Last entry of World.monsters whose action matched arr[4] during a constructor scan;
     * isVisible consults its state, and being static it is shared by all instances.
     */
    public static Actor marker;
    /**
     * Loop condition for fetchUpdates; inside the loop it is reassigned only after a table has
     * been installed, so that install is what can end the loop.
     */
    public static boolean updating = false;
    /**
     * Becomes true once the server's first reply matches the expected acceptance text; while it is
     * true, later connections skip resending the greeting.
     */
    public static boolean accepted = false;
    /**
     * Receives the trimmed items of the server's list line; items are appended and never removed
     * here, so every accepted fetch adds to what earlier fetches left.
     */
    public static ServerList entries;
    /**
     * Set once the greeting has been written; while it is false, every loop pass first calls
     * Game.showExitPrompt.
     */
    public static boolean handshakeSent = false;
    /**
     * Constant table filled by initConstants and only read elsewhere; it supplies array sizes,
     * indices, byte values and the port.
     */
    private static int[] arr;

    static {
        // Registers the class with Static, then builds the constant table and an empty entry list,
        // so any static use finds both ready.
        Static.regClass(123);
        cinitclone();
    }

    /**
     * Rebuilds the constant table and replaces entries with a fresh empty ServerList, which is how
     * state is restored after clears.
     */
    public static void cinitclone() {
        initConstants();
        Updater.entries = new ServerList();
    }

    /**
     * Tests each coordinate against the camera rectangle with strict comparisons, so the edges
     * count as inside: with cameraX = 100 and viewWidth = 240, x = 100 and x = 340 pass, while 99
     * and 341 fail. Any failed bound returns the boolean of arr[0]. A marker whose state equals
     * arr[2] returns the same, and only a point passing every check returns the boolean of arr[3].
     */
    public final boolean isVisible() {
        if (intLessThan(x, World.cameraX)) {
            return arr[0] != 0;
        }
        if (intGreaterThan(x, World.cameraX + World.viewWidth)) {
            return arr[0] != 0;
        }
        if (intLessThan(y, World.cameraY)) {
            return arr[0] != 0;
        }
        // The lower bound is widened by arr[1] beyond the view height, so points a little below
        // the visible area still pass this check.
        if (intGreaterThan(y, World.cameraY + World.viewHeight + arr[1])) {
            return arr[0] != 0;
        }
        // A null marker skips this test entirely, so with no marker only the position decides the
        // result.
        if (isNotNull(marker) && intEquals(marker.state, arr[2])) {
            return arr[0] != 0;
        }
        return arr[3] != 0;
    }

    /**
     * Stores the position, then scans World.monsters from index arr[0] to the end and assigns the
     * static marker to every entry whose action equals arr[4], so the last match wins. If nothing
     * matches, or the list is empty, the previous marker stays in place for all instances.
     */
    public Updater(final int x, final int y) {
        this.state = 0;
        // kind is state narrowed to a byte, so both fields start out equal.
        this.kind = (byte) this.state;
        this.x = x;
        this.y = y;
        int index = arr[0];
        "".length();
        if (null != null) {
            throw null;
        }
        while (!intAtLeast(index, World.monsters.size())) {
            final Actor entity;
            // elementAt is cast to Actor without a check, so any other element type in
            // World.monsters throws ClassCastException out of the constructor.
            if (intEquals((entity = (Actor) World.monsters.elementAt(index)).action, arr[4])) {
                Updater.marker = entity;
            }
            ++index;
        }
    }

    /**
     * Blocks the calling thread for as long as updating is true. Each pass waits, connects,
     * exchanges one greeting and reply, and either installs the server's data or shows a dialog.
     * Exceptions inside a pass are caught so that the loop keeps retrying. Only non-Exception
     * throwables escape, and they leave through rethrow$ unchanged.
     */
    public static void fetchUpdates() {
        try {
            "".length();
            if ("   ".length() != "   ".length()) {
                return;
            }
            while (!isZero(Updater.updating ? 1 : 0)) {
                try {
                    // Until a greeting has been written on some connection, every pass starts by
                    // showing the exit prompt.
                    if (isZero(Updater.handshakeSent ? 1 : 0)) {
                        Game.showExitPrompt();
                    }
                    // The 3120 ms wait comes before each attempt, the first included, and bounds
                    // the retry rate; an interruption here throws InterruptedException, which the
                    // ignored catch at the end of the pass absorbs before the loop continues.
                    Thread.sleep(3120L);
                    // The host name is assembled as a byte array whose length, positions and
                    // values all come from arr, and StringDecoder.pairsToString then turns it into
                    // text.
                    final byte[] hostBytes = new byte[arr[1]];
                    hostBytes[arr[0]] = (byte) arr[0];
                    hostBytes[arr[3]] = (byte) arr[5];
                    hostBytes[arr[6]] = (byte) arr[0];
                    hostBytes[arr[7]] = (byte) arr[8];
                    hostBytes[arr[9]] = (byte) arr[0];
                    hostBytes[arr[10]] = (byte) arr[11];
                    hostBytes[arr[12]] = (byte) arr[0];
                    hostBytes[arr[13]] = (byte) arr[14];
                    hostBytes[arr[2]] = (byte) arr[0];
                    hostBytes[arr[15]] = (byte) arr[16];
                    hostBytes[arr[17]] = (byte) arr[0];
                    hostBytes[arr[18]] = (byte) arr[19];
                    hostBytes[arr[20]] = (byte) arr[0];
                    hostBytes[arr[21]] = (byte) arr[22];
                    hostBytes[arr[23]] = (byte) arr[0];
                    hostBytes[arr[24]] = (byte) arr[14];
                    hostBytes[arr[25]] = (byte) arr[0];
                    hostBytes[arr[26]] = (byte) arr[22];
                    hostBytes[arr[27]] = (byte) arr[0];
                    hostBytes[arr[28]] = (byte) arr[29];
                    hostBytes[arr[30]] = (byte) arr[0];
                    hostBytes[arr[31]] = (byte) arr[32];
                    hostBytes[arr[33]] = (byte) arr[0];
                    hostBytes[arr[34]] = (byte) arr[14];
                    hostBytes[arr[35]] = (byte) arr[0];
                    hostBytes[arr[36]] = (byte) arr[8];
                    hostBytes[arr[37]] = (byte) arr[0];
                    hostBytes[arr[38]] = (byte) arr[11];
                    hostBytes[arr[39]] = (byte) arr[0];
                    hostBytes[arr[40]] = (byte) arr[5];
                    final String host = StringDecoder.pairsToString(hostBytes);
                    // The port likewise comes from the table, from entry 41.
                    final int port = arr[41];
                    try {
                        // failure records the first throwable of the session, so that an error
                        // from closing the socket can be attached to it as suppressed instead of
                        // replacing it, the same pattern try-with-resources uses.
                        Throwable failure = null;
                        final Object resource = null;
                        try {
                            final Socket socket = NetUtil.openSocket(host, port);
                            // Breaking out of this labelled block skips the rest of the protocol
                            // but still reaches the normal socket close below.
                            session:
                            {
                                try {
                                    final OutputStream outputStream = socket.getOutputStream();
                                    // The autoflush flag is taken from arr[3]; when it is set,
                                    // println pushes the greeting out at once rather than leaving
                                    // it buffered while the code blocks on readLine.
                                    final PrintWriter printWriter = new PrintWriter(new OutputStreamWriter(outputStream, StandardCharsets.UTF_8), arr[3] != 0);
                                    final InputStream inputStream = socket.getInputStream();
                                    final BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.UTF_8));
                                    // The greeting goes out only while the client is not yet
                                    // accepted, so after one acceptance later connections go
                                    // straight to reading the reply.
                                    if (isZero(Updater.accepted ? 1 : 0)) {
                                        printWriter.println(AccountScreen.greeting);
                                        Updater.handshakeSent = (arr[3] != 0);
                                    }
                                    // If the stream ends, readLine returns null and trim throws
                                    // NullPointerException; it is closed over below and finally
                                    // reported through the generic failure dialog.
                                    final String reply = bufferedReader.readLine().trim();
                                    final byte[] acceptBytes = new byte[arr[6]];
                                    acceptBytes[arr[0]] = (byte) arr[0];
                                    acceptBytes[arr[3]] = (byte) arr[5];
                                    // Acceptance is an exact match of the trimmed reply against a
                                    // short string built from arr. Any other reply takes the else
                                    // branch, which shows the following line as a dialog.
                                    Updater.accepted = reply.equals(StringDecoder.pairsToString(acceptBytes));
                                    if (isNonZero(Updater.accepted ? 1 : 0)) {
                                        final String title = bufferedReader.readLine();
                                        // The count line must be a decimal integer, otherwise
                                        // NumberFormatException ends the session with the failure
                                        // dialog. A count of zero or a negative count reads no
                                        // body lines.
                                        final int lineCount = Integer.parseInt(bufferedReader.readLine());
                                        final StringBuffer body = new StringBuffer();
                                        int lineIndex = arr[0];
                                        "".length();
                                        if (" ".length() << " ".length() <= 0) {
                                            return;
                                        }
                                        // Reads exactly lineCount lines and appends each with a
                                        // separator built from arr, the last line included, so two
                                        // lines "a" and "b" become "a", separator, "b", separator.
                                        // A missing line raises EOFException instead of appending
                                        // null.
                                        while (!intAtLeast(lineIndex, lineCount)) {
                                            final String line = bufferedReader.readLine();
                                            if (isNull(line)) {
                                                throw new EOFException();
                                            }
                                            final StringBuffer appended = body.append(line);
                                            final byte[] suffixBytes = new byte[arr[6]];
                                            suffixBytes[arr[0]] = (byte) arr[0];
                                            suffixBytes[arr[3]] = (byte) arr[17];
                                            appended.append(StringDecoder.pairsToString(suffixBytes));
                                            "".length();
                                            ++lineIndex;
                                        }
                                        // After the body comes a footer line, and title, body and
                                        // footer are then appended to
                                        // ServerConnectScreen.serverMessages in that order, three
                                        // elements per accepted fetch.
                                        final String footer = bufferedReader.readLine();
                                        ServerConnectScreen.serverMessages.addElement(title);
                                        ServerConnectScreen.serverMessages.addElement(body.toString());
                                        ServerConnectScreen.serverMessages.addElement(footer);
                                        // The protocol sends the table line before the list line,
                                        // so swapping these two reads would parse each with the
                                        // other's data.
                                        final String tableData = bufferedReader.readLine();
                                        final String listData = bufferedReader.readLine();
                                        final byte[] listDelimiterBytes = new byte[arr[6]];
                                        listDelimiterBytes[arr[0]] = (byte) arr[0];
                                        listDelimiterBytes[arr[3]] = (byte) arr[42];
                                        // The list line is split on a delimiter built from arr,
                                        // and each part is trimmed before it joins entries.
                                        final String[] listParts = Utils.splitString(listData, StringDecoder.pairsToString(listDelimiterBytes));
                                        int listIndex = arr[0];
                                        "".length();
                                        if (" ".length() << (" ".length() << " ".length()) != " ".length() << (" ".length() << " ".length())) {
                                            return;
                                        }
                                        while (!intAtLeast(listIndex, listParts.length)) {
                                            Updater.entries.addElement(listParts[listIndex].trim());
                                            ++listIndex;
                                        }
                                        // The active dialog is cleared before the table is parsed;
                                        // if parsing fails, the catch below sets a new one.
                                        Game.activeDialog = null;
                                        try {
                                            // The table uses the same delimiter bytes as the list
                                            // above (arr[0] and arr[42]), so rows are separated
                                            // the same way the list items are.
                                            final byte[] tableDelimiterBytes = new byte[arr[6]];
                                            tableDelimiterBytes[arr[0]] = (byte) arr[0];
                                            tableDelimiterBytes[arr[3]] = (byte) arr[42];
                                            final String[] rows = Utils.splitString(tableData, StringDecoder.pairsToString(tableDelimiterBytes));
                                            // All five arrays are filled completely before any
                                            // MainMidlet field is touched, so a bad row leaves the
                                            // previously installed data unchanged.
                                            String[] newNames = new String[rows.length];
                                            String[] newValues = new String[rows.length];
                                            short[] newSizes = new short[rows.length];
                                            byte[] newKinds = new byte[rows.length];
                                            int[] newIds = new int[rows.length];
                                            int row = arr[0];
                                            "".length();
                                            if (((0xAB ^ 0xA4) & ~(0x3 ^ 0xC)) != 0x0) {
                                                return;
                                            }
                                            while (!intAtLeast(row, rows.length)) {
                                                // Each row is trimmed and split on a field delimiter
                                                // from arr[43]. Too few fields throws
                                                // ArrayIndexOutOfBoundsException, and non-numeric or
                                                // out-of-range size and kind fields throw
                                                // NumberFormatException from parseShort and
                                                // parseByte; both land in the catch below.
                                                final String rowText = rows[row].trim();
                                                final byte[] fieldDelimiterBytes = new byte[arr[6]];
                                                fieldDelimiterBytes[arr[0]] = (byte) arr[0];
                                                fieldDelimiterBytes[arr[3]] = (byte) arr[43];
                                                final String[] fields = Utils.splitString(rowText, StringDecoder.pairsToString(fieldDelimiterBytes));
                                                newNames[row] = fields[arr[0]];
                                                newValues[row] = fields[arr[3]];
                                                newSizes[row] = Short.parseShort(fields[arr[6]]);
                                                newKinds[row] = Byte.parseByte(fields[arr[7]]);
                                                // ids is the row's position, so the ids run 0, 1, 2
                                                // and on in row order, whatever the row contains.
                                                newIds[row] = row;
                                                ++row;
                                            }
                                            // The arrays are swapped in together and persisted
                                            // with MainMidlet.saveData before
                                            // Storage.deleteAllStores runs and the screens are
                                            // rebuilt. An exception from any of these calls still
                                            // reaches the catch below, after the fields have
                                            // already been replaced.
                                            MainMidlet.names = newNames;
                                            MainMidlet.values = newValues;
                                            MainMidlet.sizes = newSizes;
                                            MainMidlet.kinds = newKinds;
                                            MainMidlet.ids = newIds;
                                            MainMidlet.saveData();
                                            Storage.deleteAllStores();
                                            Game.initScreens();
                                            Game.loadingScreen.show();
                                            // updating is reassigned from arr[0] only here, after
                                            // a complete install, and the loop checks it before
                                            // the next pass.
                                            Updater.updating = (arr[0] != 0);
                                        } catch (Exception error) {
                                            final byte[] errorBytes = new byte[arr[8]];
                                            errorBytes[arr[0]] = (byte) arr[0];
                                            errorBytes[arr[3]] = (byte) arr[44];
                                            errorBytes[arr[6]] = (byte) arr[1];
                                            errorBytes[arr[7]] = (byte) arr[45];
                                            errorBytes[arr[9]] = (byte) arr[0];
                                            errorBytes[arr[10]] = (byte) arr[46];
                                            errorBytes[arr[12]] = (byte) arr[0];
                                            errorBytes[arr[13]] = (byte) arr[47];
                                            errorBytes[arr[2]] = (byte) arr[0];
                                            errorBytes[arr[15]] = (byte) arr[48];
                                            errorBytes[arr[17]] = (byte) arr[0];
                                            errorBytes[arr[18]] = (byte) arr[49];
                                            errorBytes[arr[20]] = (byte) arr[0];
                                            errorBytes[arr[21]] = (byte) arr[50];
                                            errorBytes[arr[23]] = (byte) arr[0];
                                            errorBytes[arr[24]] = (byte) arr[51];
                                            errorBytes[arr[25]] = (byte) arr[0];
                                            errorBytes[arr[26]] = (byte) arr[47];
                                            errorBytes[arr[27]] = (byte) arr[0];
                                            errorBytes[arr[28]] = (byte) arr[51];
                                            errorBytes[arr[30]] = (byte) arr[0];
                                            errorBytes[arr[31]] = (byte) arr[50];
                                            errorBytes[arr[33]] = (byte) arr[0];
                                            errorBytes[arr[34]] = (byte) arr[52];
                                            errorBytes[arr[35]] = (byte) arr[0];
                                            errorBytes[arr[36]] = (byte) arr[53];
                                            errorBytes[arr[37]] = (byte) arr[0];
                                            errorBytes[arr[38]] = (byte) arr[47];
                                            errorBytes[arr[39]] = (byte) arr[0];
                                            errorBytes[arr[40]] = (byte) arr[54];
                                            errorBytes[arr[1]] = (byte) arr[0];
                                            errorBytes[arr[55]] = (byte) arr[56];
                                            errorBytes[arr[47]] = (byte) arr[0];
                                            errorBytes[arr[57]] = (byte) arr[58];
                                            errorBytes[arr[59]] = (byte) arr[0];
                                            errorBytes[arr[60]] = (byte) arr[53];
                                            errorBytes[arr[61]] = (byte) arr[0];
                                            errorBytes[arr[62]] = (byte) arr[47];
                                            errorBytes[arr[63]] = (byte) arr[0];
                                            errorBytes[arr[64]] = (byte) arr[54];
                                            errorBytes[arr[65]] = (byte) arr[0];
                                            errorBytes[arr[66]] = (byte) arr[67];
                                            errorBytes[arr[68]] = (byte) arr[0];
                                            errorBytes[arr[69]] = (byte) arr[70];
                                            errorBytes[arr[42]] = (byte) arr[0];
                                            errorBytes[arr[71]] = (byte) arr[72];
                                            errorBytes[arr[14]] = (byte) arr[0];
                                            errorBytes[arr[73]] = (byte) arr[67];
                                            errorBytes[arr[74]] = (byte) arr[0];
                                            errorBytes[arr[5]] = (byte) arr[70];
                                            Game.showDialog(StringDecoder.pairsToString(errorBytes));
                                            "".length();
                                            if (null != null) {
                                                return;
                                            }
                                            // Leaves the labelled block so that the socket is
                                            // still closed on the normal path.
                                            break session;
                                        }
                                        "".length();
                                        if (" ".length() << (" ".length() << " ".length()) < " ".length() << " ".length()) {
                                            return;
                                        }
                                    } else {
                                        // On rejection, the line after the reply is shown as the
                                        // dialog; accepted stays false, so the next pass resends
                                        // the greeting.
                                        Game.showDialog(bufferedReader.readLine());
                                    }
                                } catch (Throwable thrown) {
                                    failure = thrown;
                                    if (isNotNull(socket)) {
                                        socket.close();
                                    }
                                    throw failure;
                                }
                            }
                            // Normal-path close, reached both after a full session and after break
                            // session.
                            if (isNotNull(socket)) {
                                socket.close();
                                "".length();
                                if (-"  ".length() >= 0) {
                                    return;
                                }
                            }
                            // Goes straight to the next loop pass after a session has been
                            // handled.
                            continue;
                        } catch (Throwable secondary) {
                            if (!isNull(failure)) {
                                if (notSame(failure, secondary)) {
                                    failure.addSuppressed(secondary);
                                }
                            } else {
                                failure = secondary;
                                "".length();
                                if ((" ".length() << "   ".length() & ~(" ".length() << "   ".length())) >= "   ".length()) {
                                    return;
                                }
                            }
                            throw failure;
                        }
                    } catch (Exception error) {
                        error.printStackTrace();
                        final byte[] failureBytes = new byte[arr[29]];
                        failureBytes[arr[0]] = (byte) arr[0];
                        failureBytes[arr[3]] = (byte) arr[75];
                        failureBytes[arr[6]] = (byte) arr[0];
                        failureBytes[arr[7]] = (byte) arr[53];
                        failureBytes[arr[9]] = (byte) arr[0];
                        failureBytes[arr[10]] = (byte) arr[76];
                        failureBytes[arr[12]] = (byte) arr[0];
                        failureBytes[arr[13]] = (byte) arr[52];
                        failureBytes[arr[2]] = (byte) arr[0];
                        failureBytes[arr[15]] = (byte) arr[77];
                        failureBytes[arr[17]] = (byte) arr[0];
                        failureBytes[arr[18]] = (byte) arr[47];
                        failureBytes[arr[20]] = (byte) arr[0];
                        failureBytes[arr[21]] = (byte) arr[78];
                        failureBytes[arr[23]] = (byte) arr[0];
                        failureBytes[arr[24]] = (byte) arr[53];
                        failureBytes[arr[25]] = (byte) arr[1];
                        failureBytes[arr[26]] = (byte) arr[79];
                        failureBytes[arr[27]] = (byte) arr[0];
                        failureBytes[arr[28]] = (byte) arr[47];
                        failureBytes[arr[30]] = (byte) arr[0];
                        failureBytes[arr[31]] = (byte) arr[80];
                        failureBytes[arr[33]] = (byte) arr[1];
                        failureBytes[arr[34]] = (byte) arr[81];
                        failureBytes[arr[35]] = (byte) arr[0];
                        failureBytes[arr[36]] = (byte) arr[78];
                        failureBytes[arr[37]] = (byte) arr[0];
                        failureBytes[arr[38]] = (byte) arr[47];
                        failureBytes[arr[39]] = (byte) arr[0];
                        failureBytes[arr[40]] = (byte) arr[52];
                        failureBytes[arr[1]] = (byte) arr[1];
                        failureBytes[arr[55]] = (byte) arr[82];
                        failureBytes[arr[47]] = (byte) arr[0];
                        failureBytes[arr[57]] = (byte) arr[46];
                        failureBytes[arr[59]] = (byte) arr[0];
                        failureBytes[arr[60]] = (byte) arr[47];
                        failureBytes[arr[61]] = (byte) arr[0];
                        failureBytes[arr[62]] = (byte) arr[78];
                        failureBytes[arr[63]] = (byte) arr[1];
                        failureBytes[arr[64]] = (byte) arr[83];
                        failureBytes[arr[65]] = (byte) arr[0];
                        failureBytes[arr[66]] = (byte) arr[46];
                        failureBytes[arr[68]] = (byte) arr[0];
                        failureBytes[arr[69]] = (byte) arr[47];
                        failureBytes[arr[42]] = (byte) arr[0];
                        failureBytes[arr[71]] = (byte) arr[54];
                        failureBytes[arr[14]] = (byte) arr[0];
                        failureBytes[arr[73]] = (byte) arr[67];
                        failureBytes[arr[74]] = (byte) arr[0];
                        failureBytes[arr[5]] = (byte) arr[70];
                        failureBytes[arr[8]] = (byte) arr[0];
                        failureBytes[arr[11]] = (byte) arr[72];
                        failureBytes[arr[84]] = (byte) arr[0];
                        failureBytes[arr[16]] = (byte) arr[67];
                        failureBytes[arr[19]] = (byte) arr[0];
                        failureBytes[arr[22]] = (byte) arr[70];
                        Game.showDialog(StringDecoder.pairsToString(failureBytes));
                    }
                } catch (Exception ignored) {
                    // Catches InterruptedException from the wait, plus anything thrown by the exit
                    // prompt or by showing the failure dialog, and moves on to the next pass.
                    continue;
                }
                "".length();
                if (-(0x88 ^ 0x8D) >= 0) {
                    return;
                }
            }
        } catch (Throwable undeclared) {
            // Non-Exception throwables end the loop here and are thrown as they are, without
            // wrapping.
            throw rethrow$(undeclared);
        }
    }

    // Fills the integer constant table used throughout this class.
    private static void initConstants() {
        (arr = new int[85])[0] = (0x55 ^ 0x18) & ~(0x3F ^ 0x72);
        // Entries 0 through 84 are all assigned in this method, and no other code in the class
        // writes them, so the table keeps the same contents once it is built.
        Updater.arr[1] = (0xA5 ^ 0xAA) << " ".length();
        Updater.arr[2] = " ".length() << "   ".length();
        Updater.arr[3] = " ".length();
        Updater.arr[4] = (" ".length() << ("   ".length() << " ".length()) ^ (0x7E ^ 0x5B)) << " ".length();
        Updater.arr[5] = 0x67 ^ 0x56;
        Updater.arr[6] = " ".length() << " ".length();
        Updater.arr[7] = "   ".length();
        Updater.arr[8] = (0x42 ^ 0x4B ^ " ".length() << (" ".length() << (" ".length() << " ".length()))) << " ".length();
        Updater.arr[9] = " ".length() << (" ".length() << " ".length());
        Updater.arr[10] = 0x30 ^ 0x35;
        Updater.arr[11] = 0xCD ^ 0xAA ^ (0x8F ^ 0x9A) << (" ".length() << " ".length());
        Updater.arr[12] = "   ".length() << " ".length();
        Updater.arr[13] = 0x45 ^ 0x42;
        Updater.arr[14] = ((0xBA ^ 0x91) << (" ".length() << " ".length()) ^ 103 + 57 - 61 + 88) << " ".length();
        Updater.arr[15] = (82 + 57 - 41 + 55 ^ (0x83 ^ 0x8A) << (" ".length() << (" ".length() << " ".length())));
        Updater.arr[16] = 0xB7 ^ 0x82;
        Updater.arr[17] = (0x68 ^ 1 ^ (0x59 ^ 0x42) << (" ".length() << " ".length())) << " ".length();
        Updater.arr[18] = 0xAF ^ 0xA4;
        Updater.arr[19] = ((0x17 ^ 0x34) << " ".length() ^ (0x25 ^ 0x78)) << " ".length();
        Updater.arr[20] = "   ".length() << (" ".length() << " ".length());
        Updater.arr[21] = 0x2B ^ 0x26;
        Updater.arr[22] = 0x2B ^ 0x1C;
        Updater.arr[23] = (0x64 ^ 0x63) << " ".length();
        Updater.arr[24] = 0x11 ^ 0x74 ^ (0x29 ^ 0x1C) << " ".length();
        Updater.arr[25] = " ".length() << (" ".length() << (" ".length() << " ".length()));
        Updater.arr[26] = "   ".length() << "   ".length() ^ (0x8B ^ 0x82);
        Updater.arr[27] = (0xAC ^ 0xA5) << " ".length();
        Updater.arr[28] = 0xA ^ 0x19;
        Updater.arr[29] = (0x1E ^ 0x19) << "   ".length();
        Updater.arr[30] = (0x84 ^ 0x81) << (" ".length() << " ".length());
        Updater.arr[31] = 0x6D ^ 0x78;
        Updater.arr[32] = (0xC7 ^ 0xC2) << " ".length() ^ (0x20 ^ 0x13);
        Updater.arr[33] = (0x4C ^ 0x47) << " ".length();
        Updater.arr[34] = 3 ^ 0x14;
        Updater.arr[35] = "   ".length() << "   ".length();
        Updater.arr[36] = 0x4F ^ 0x56;
        Updater.arr[37] = (0x8D ^ 0x80) << " ".length();
        Updater.arr[38] = (0x26 ^ 0x3D) << "   ".length() ^ 139 + 28 - 124 + 152;
        Updater.arr[39] = (0x48 ^ 0x4F) << (" ".length() << " ".length());
        Updater.arr[40] = 0x56 ^ 0x4B;
        // This entry is the port that fetchUpdates connects to.
        Updater.arr[41] = 1914 + 455 - 1625 + 2589 << " ".length();
        Updater.arr[42] = (0x21 ^ 0x26 ^ "   ".length() << (" ".length() << " ".length())) << (" ".length() << " ".length());
        Updater.arr[43] = ((0x54 ^ 0x77) << " ".length() ^ (0xE9 ^ 0xB2)) << " ".length();
        Updater.arr[44] = (0xBF ^ 0xAC) << (" ".length() << " ".length());
        Updater.arr[45] = -(0x4A ^ 0x63);
        Updater.arr[46] = (0x59 ^ 0x56) << (" ".length() << (" ".length() << " ".length())) ^ 55 + 149 - 170 + 119;
        Updater.arr[47] = " ".length() << (107 + 98 - 65 + 43 ^ (0x1F ^ 0x46) << " ".length());
        Updater.arr[48] = (0xA ^ 0x11) << (" ".length() << " ".length());
        Updater.arr[49] = 0x31 ^ 0x5E;
        Updater.arr[50] = 0x57 ^ 0x36;
        Updater.arr[51] = ((7 ^ 0x14) << (" ".length() << " ".length()) ^ (0x71 ^ 0x24)) << (" ".length() << " ".length());
        Updater.arr[52] = ((0x3B ^ 0x16) << " ".length() ^ (0xFC ^ 0x91)) << " ".length();
        Updater.arr[53] = (0x33 ^ 0x3E) << "   ".length();
        Updater.arr[54] = 0x26 ^ 0x55;
        Updater.arr[55] = (0x10 ^ 0xF);
        Updater.arr[56] = -(0x2B ^ 0x34);
        Updater.arr[57] = 0x33 ^ 4 ^ (0xC ^ 7) << " ".length();
        Updater.arr[58] = 0x1E ^ 0x7D;
        Updater.arr[59] = (0x3C ^ 0x2D) << " ".length();
        Updater.arr[60] = " ".length() << (" ".length() << (" ".length() << " ".length())) ^ (0xC ^ 0x3F);
        Updater.arr[61] = ("   ".length() << (" ".length() << " ".length()) ^ (0x91 ^ 0x94)) << (" ".length() << " ".length());
        Updater.arr[62] = 0x80 ^ 0xA5;
        Updater.arr[63] = ((0x50 ^ 0x71) << (" ".length() << " ".length()) ^ 27 + 55 - -25 + 44) << " ".length();
        Updater.arr[64] = 0x2B ^ 0x42 ^ (0x34 ^ 0x13) << " ".length();
        Updater.arr[65] = (0xEE ^ 0x97 ^ (0xA2 ^ 0xBD) << (" ".length() << " ".length())) << "   ".length();
        Updater.arr[66] = (0x3E ^ 0x7B) << " ".length() ^ 46 + 5 - -110 + 2;
        Updater.arr[67] = (0x6B ^ 0x56) << (" ".length() << " ".length()) ^ 115 + 49 - 23 + 4;
        Updater.arr[68] = ((0x10 ^ 3) << " ".length() ^ (0x73 ^ 0x40)) << " ".length();
        Updater.arr[69] = (0x79 ^ 0x58) << " ".length() ^ (0xE9 ^ 0x80);
        Updater.arr[70] = ((0x8E ^ 0x89) << " ".length() ^ (0x46 ^ 0x71)) << " ".length();
        Updater.arr[71] = 0x62 ^ 0x73 ^ (0xBA ^ 0xB5) << (" ".length() << " ".length());
        Updater.arr[72] = ((0xD0 ^ 0xC3) << "   ".length() ^ 123 + 130 - 203 + 113) << " ".length();
        Updater.arr[73] = 0x1C ^ 0x55 ^ (0x39 ^ 0xA) << " ".length();
        Updater.arr[74] = "   ".length() << (" ".length() << (" ".length() << " ".length()));
        Updater.arr[75] = 4 ^ 0x4F;
        Updater.arr[76] = -((0xFE ^ 0xB3) << " ".length() ^ (3 ^ 0x48) << " ".length());
        Updater.arr[77] = 0x71 ^ 0x16;
        Updater.arr[78] = (0xC6 ^ 0xA7 ^ (0x17 ^ 8) << (" ".length() << " ".length())) << (" ".length() << " ".length());
        Updater.arr[79] = -(0x52 ^ 0x6F);
        Updater.arr[80] = 0x3F ^ 0x54;
        Updater.arr[81] = -(0x76 ^ 0x71 ^ (0x45 ^ 0x66) << " ".length());
        Updater.arr[82] = -(0xEB ^ 0xC4);
        Updater.arr[83] = -(0x80 ^ 0xA5);
        Updater.arr[84] = (0x9D ^ 0x90) << (" ".length() << " ".length());
    }

    /**
     * These helpers return exactly the result of the Java operator they wrap, with no null
     * handling and no overflow handling.
     */
    private static boolean intEquals(final int left, final int right) {
        return left == right;
    }

    private static boolean intAtLeast(final int left, final int right) {
        return left >= right;
    }

    private static boolean intLessThan(final int left, final int right) {
        return left < right;
    }

    private static boolean intGreaterThan(final int left, final int right) {
        return left > right;
    }

    /**
     * Compares references, not equals, which matters for the suppressed-exception check in
     * fetchUpdates.
     */
    private static boolean notSame(final Object first, final Object second) {
        return first != second;
    }

    private static boolean isNotNull(final Object value) {
        return value != null;
    }

    private static boolean isNull(final Object value) {
        return value == null;
    }

    private static boolean isNonZero(final int value) {
        return value != 0;
    }

    private static boolean isZero(final int value) {
        return value == 0;
    }

    /**
     * Drops every static reference, the constant table included. Afterwards isVisible, the
     * constructor and a running fetch pass throw NullPointerException at their first table access,
     * and entries can no longer take items, until cinitclone rebuilds both.
     */
    public static void clears() {
        Updater.marker = null;
        Updater.updating = false;
        Updater.accepted = false;
        Updater.entries = null;
        Updater.handshakeSent = false;
        Updater.arr = null;
    }

    /**
     * The unchecked cast to T lets any throwable, checked ones included, escape a method without a
     * throws clause, and the RuntimeException return type lets callers write throw rethrow$(...),
     * which keeps the compiler's flow analysis satisfied.
     */
    private static <T extends Throwable> RuntimeException rethrow$(final Throwable thrown) throws T {
        throw (T)thrown;
    }
}
