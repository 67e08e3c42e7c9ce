/*
 * Runs a position-bound task and a static polling loop that talks to a server. When executed, a
 * task instance finishes on a handled event, walks back to the start position that configure
 * recorded, or performs its stored mode. pollServer keeps reconnecting while finished is set: it
 * sends a handshake until the server accepts it, then reads messages, a message list and catalog
 * entries. The catalog entries replace the Catalog arrays and trigger a save and a reload of the
 * managers and the map. All of this shares the static flags and the constants table, which
 * cinitclone builds and clears discards.
 */
package app;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

/**
 * A task whose behaviour depends on mode and on the start position stored by configure; the static
 * part owns the server polling state shared by every instance.
 */
public class ServerSync extends BaseTask {
    // Integer table from which the encoded strings and numbers of this class are built.
    private static int[] constants = null;
    /**
     * Loop guard of pollServer: the loop only runs while this is true, so it must be set before
     * pollServer is called. A completed catalog update assigns it from the table.
     */
    public static boolean finished = false;
    /**
     * Result of the latest status line; while false, each connection sends the handshake first. It
     * is reassigned on every successful read, so a rejected status turns handshakes back on.
     */
    public static boolean authenticated = false;
    /**
     * Receives the trimmed items of the list line; it is created in cinitclone and set to null by
     * clears.
     */
    public static ItemList messages = null;
    /**
     * Once set, pollServer stops calling showDefaultInfo at the start of each pass; it is set when
     * the handshake is written.
     */
    public static boolean greetingSent = false;
    /**
     * Chooses both the argument passed to perform and which label toString builds.
     */
    public int mode;

    static {
        // Registration runs before the table is built, so it must not rely on constants or
        // messages.
        Static.regClass(35);
        cinitclone();
    }

    /**
     * Builds the table and a fresh message list; every method that indexes constants needs this to
     * have run, including after clears.
     */
    public static void cinitclone() {
        initConstants();
        messages = new ItemList();
    }

    /**
     * Prepares the task for a new run: resets the base task state, then stores the current
     * position as the point execute returns to.
     */
    public void configure(int i) {
        super.reset();
        // The start is read from Position at configure time, not at execution, so later moves are
        // measured against where the task was set up.
        this.startX = Position.x;
        this.startY = Position.y;
        this.mode = i;
    }

    @Override
    protected void execute() {
        // Exactly one branch runs per call: a handled event takes priority over returning to the
        // start position, which takes priority over performing the mode.
        if (handleEvent(MainCanvas.currentEvent())) {
            // The finish flag is derived from the table entry being non-zero.
            finish(constants[0] != 0);
        } else if (MainCanvas.keepPosition && (!isEqual(Position.x, this.startX) || isNotEqual(Position.y, this.startY))) {
            // Both step arguments come from the same table entry.
            moveTo(this.startX, this.startY, constants[1], constants[1]);
        } else {
            // Reached only when no event was handled and the task is at its start or position
            // keeping is off.
            perform(this.mode);
        }
    }

    @Override
    public String toString() {
        // Builds the text from three byte arrays decoded by TextCodec: a fixed prefix, a label
        // chosen by mode and a fixed suffix. Array sizes and slot positions all come from the
        // table, so a change to an entry can shift a slot past the array end and throw
        // ArrayIndexOutOfBoundsException.
        byte[] bytes = new byte[constants[2]];
        bytes[constants[3]] = (byte) constants[3];
        bytes[constants[0]] = (byte) constants[4];
        bytes[constants[5]] = (byte) constants[3];
        bytes[constants[6]] = (byte) constants[7];
        bytes[constants[8]] = (byte) constants[3];
        bytes[constants[9]] = (byte) constants[10];
        bytes[constants[11]] = (byte) constants[3];
        bytes[constants[12]] = (byte) constants[13];
        bytes[constants[14]] = (byte) constants[3];
        bytes[constants[15]] = (byte) constants[2];
        bytes[constants[16]] = (byte) constants[0];
        bytes[constants[17]] = (byte) constants[18];
        bytes[constants[19]] = (byte) constants[3];
        bytes[constants[20]] = (byte) constants[21];
        bytes[constants[22]] = (byte) constants[3];
        bytes[constants[23]] = (byte) constants[24];
        bytes[constants[25]] = (byte) constants[3];
        bytes[constants[18]] = (byte) constants[26];
        bytes[constants[27]] = (byte) constants[3];
        bytes[constants[28]] = (byte) constants[2];
        bytes[constants[29]] = (byte) constants[3];
        bytes[constants[30]] = (byte) constants[24];
        bytes[constants[31]] = (byte) constants[3];
        bytes[constants[32]] = (byte) constants[33];
        bytes[constants[34]] = (byte) constants[0];
        bytes[constants[35]] = (byte) constants[36];
        bytes[constants[37]] = (byte) constants[38];
        bytes[constants[39]] = (byte) constants[40];
        bytes[constants[41]] = (byte) constants[3];
        bytes[constants[42]] = (byte) constants[43];
        bytes[constants[38]] = (byte) constants[3];
        bytes[constants[44]] = (byte) constants[45];
        // The prefix seeds the builder; the label and suffix are appended in that order.
        StringBuilder builder = new StringBuilder(TextCodec.bytesToString(bytes));
        String label;
        // Only a mode equal to this table entry gets the first label; every other mode value falls
        // to the second.
        if (isEqual(this.mode, constants[0])) {
            byte[] labelBytes = new byte[constants[14]];
            labelBytes[constants[3]] = (byte) constants[3];
            labelBytes[constants[0]] = (byte) constants[46];
            labelBytes[constants[5]] = (byte) constants[3];
            labelBytes[constants[6]] = (byte) constants[47];
            labelBytes[constants[8]] = (byte) constants[3];
            labelBytes[constants[9]] = (byte) constants[48];
            labelBytes[constants[11]] = (byte) constants[3];
            labelBytes[constants[12]] = (byte) constants[47];
            label = TextCodec.bytesToString(labelBytes);
        } else {
            byte[] labelBytes = new byte[constants[27]];
            labelBytes[constants[3]] = (byte) constants[3];
            labelBytes[constants[0]] = (byte) constants[49];
            labelBytes[constants[5]] = (byte) constants[3];
            labelBytes[constants[6]] = (byte) constants[43];
            labelBytes[constants[8]] = (byte) constants[3];
            labelBytes[constants[9]] = (byte) constants[2];
            labelBytes[constants[11]] = (byte) constants[3];
            labelBytes[constants[12]] = (byte) constants[50];
            labelBytes[constants[14]] = (byte) constants[3];
            labelBytes[constants[15]] = (byte) constants[26];
            labelBytes[constants[16]] = (byte) constants[3];
            labelBytes[constants[17]] = (byte) constants[7];
            labelBytes[constants[19]] = (byte) constants[3];
            labelBytes[constants[20]] = (byte) constants[51];
            labelBytes[constants[22]] = (byte) constants[38];
            labelBytes[constants[23]] = (byte) constants[52];
            labelBytes[constants[25]] = (byte) constants[3];
            labelBytes[constants[18]] = (byte) constants[24];
            label = TextCodec.bytesToString(labelBytes);
        }
        // append returns the same builder, so withLabel and builder refer to one object.
        StringBuilder withLabel = builder.append(label);
        // The suffix is a two-slot array decoded like the prefix and appended last.
        byte[] suffixBytes = new byte[constants[5]];
        suffixBytes[constants[3]] = (byte) constants[3];
        suffixBytes[constants[0]] = (byte) constants[53];
        return String.valueOf(withLabel.append(TextCodec.bytesToString(suffixBytes)));
    }

    /**
     * Polls the server in a loop until finished is cleared. Each pass sleeps, opens a socket,
     * optionally sends the handshake and reads a status line. On acceptance it reads, in this
     * order: a line, a count N, N lines, a line, a catalog line and a list line. Any failure is
     * reported as a dialog and the next pass tries again.
     */
    public static void pollServer() {
        try {
            // finished is read once per pass; setting it from elsewhere takes effect only after
            // the current pass, including its sleep, ends.
            while (finished) {
                try {
                    // The default info is shown at the start of each pass until a handshake has
                    // been written.
                    if (!greetingSent) {
                        Controller.showDefaultInfo();
                    }
                    // Each pass waits 3120 ms before connecting, so even the first connection
                    // happens at least 3120 ms after the call.
                    Thread.sleep(3120L);
                    // The host name is rebuilt from the table on every pass rather than cached.
                    byte[] hostBytes = new byte[constants[38]];
                    hostBytes[constants[3]] = (byte) constants[3];
                    hostBytes[constants[0]] = (byte) constants[54];
                    hostBytes[constants[5]] = (byte) constants[3];
                    hostBytes[constants[6]] = (byte) constants[55];
                    hostBytes[constants[8]] = (byte) constants[3];
                    hostBytes[constants[9]] = (byte) constants[56];
                    hostBytes[constants[11]] = (byte) constants[3];
                    hostBytes[constants[12]] = (byte) constants[57];
                    hostBytes[constants[14]] = (byte) constants[3];
                    hostBytes[constants[15]] = (byte) constants[58];
                    hostBytes[constants[16]] = (byte) constants[3];
                    hostBytes[constants[17]] = (byte) constants[59];
                    hostBytes[constants[19]] = (byte) constants[3];
                    hostBytes[constants[20]] = (byte) constants[60];
                    hostBytes[constants[22]] = (byte) constants[3];
                    hostBytes[constants[23]] = (byte) constants[57];
                    hostBytes[constants[25]] = (byte) constants[3];
                    hostBytes[constants[18]] = (byte) constants[60];
                    hostBytes[constants[27]] = (byte) constants[3];
                    hostBytes[constants[28]] = (byte) constants[61];
                    hostBytes[constants[29]] = (byte) constants[3];
                    hostBytes[constants[30]] = (byte) constants[62];
                    hostBytes[constants[31]] = (byte) constants[3];
                    hostBytes[constants[32]] = (byte) constants[57];
                    hostBytes[constants[34]] = (byte) constants[3];
                    hostBytes[constants[35]] = (byte) constants[55];
                    hostBytes[constants[37]] = (byte) constants[3];
                    hostBytes[constants[39]] = (byte) constants[56];
                    hostBytes[constants[41]] = (byte) constants[3];
                    hostBytes[constants[42]] = (byte) constants[54];
                    String str = TextCodec.bytesToString(hostBytes);
                    // The port number is the table entry at index 63.
                    int i = constants[63];
                    try {
                        Throwable primary = null;
                        try {
                            // If opening fails, socket is never assigned and control jumps to the
                            // outer catch with primary still null, so no close is attempted.
                            Socket socket = NetUtil.openSocket(str, i);
                            try {
                                OutputStream outputStream = socket.getOutputStream();
                                // The second argument is PrintWriter's autoFlush flag: println
                                // flushes only when it is true. Whether the handshake reaches the
                                // server before the blocking readLine below depends on that table
                                // entry.
                                PrintWriter printWriter = new PrintWriter(new OutputStreamWriter(outputStream, StandardCharsets.UTF_8), constants[0] != 0);
                                InputStream inputStream = socket.getInputStream();
                                BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.UTF_8));
                                // Once authenticated is true, later connections skip the handshake
                                // and go straight to reading the status line.
                                if (!authenticated) {
                                    printWriter.println(ClientInfo.handshake);
                                    greetingSent = constants[0] != 0;
                                }
                                // readLine returns null when the server closes the stream, and
                                // trim then throws NullPointerException; that ends the pass
                                // through the error path with a dialog.
                                String status = bufferedReader.readLine().trim();
                                byte[] okBytes = new byte[constants[5]];
                                okBytes[constants[3]] = (byte) constants[3];
                                okBytes[constants[0]] = (byte) constants[54];
                                // The status must match a two-slot string from the table exactly
                                // after trimming; any other text counts as a rejection.
                                authenticated = status.equals(TextCodec.bytesToString(okBytes));
                                // Lines must be read in the server's order: a header line, a
                                // count, that many body lines, a trailing line, the catalog line
                                // and the list line.
                                if (authenticated) {
                                    String readLine = bufferedReader.readLine();
                                    // A count that is not an integer throws NumberFormatException
                                    // here. This lies outside the catalog try, so it goes through
                                    // the socket cleanup to the outer error dialog.
                                    int parseInt = Integer.parseInt(bufferedReader.readLine());
                                    StringBuffer stringBuffer = new StringBuffer();
                                    // Reads exactly the counted number of lines, each followed by
                                    // a separator from the table. For example, a count of 3 with a
                                    // start of 0 runs for 0, 1 and 2, appending three lines. A
                                    // zero or negative count appends nothing, and the body is
                                    // empty.
                                    for (int i2 = constants[3]; !isAtLeast(i2, parseInt); i2++) {
                                        StringBuffer appended = stringBuffer.append(bufferedReader.readLine());
                                        byte[] lineEndBytes = new byte[constants[5]];
                                        lineEndBytes[constants[3]] = (byte) constants[3];
                                        lineEndBytes[constants[0]] = (byte) constants[16];
                                        appended.append(TextCodec.bytesToString(lineEndBytes));
                                    }
                                    // This trailing line is read after the body, so it is stored
                                    // third even though the body comes from several lines.
                                    String readLine2 = bufferedReader.readLine();
                                    // Header, body and trailing line are appended as three
                                    // separate elements in that order, before any catalog parsing;
                                    // a later catalog failure does not remove them.
                                    MessageStore.messages.addElement(readLine);
                                    MessageStore.messages.addElement(stringBuffer.toString());
                                    MessageStore.messages.addElement(readLine2);
                                    // The catalog line comes before the list line on the wire, but
                                    // the list is processed first.
                                    String readLine3 = bufferedReader.readLine();
                                    String readLine4 = bufferedReader.readLine();
                                    byte[] listSeparatorBytes = new byte[constants[5]];
                                    listSeparatorBytes[constants[3]] = (byte) constants[3];
                                    listSeparatorBytes[constants[0]] = (byte) constants[64];
                                    // Each piece between separators is trimmed and appended to
                                    // messages; items from earlier passes are kept, so repeated
                                    // successful passes accumulate.
                                    String[] split = StringUtil.split(readLine4, TextCodec.bytesToString(listSeparatorBytes));
                                    for (int i3 = constants[3]; !isAtLeast(i3, split.length); i3++) {
                                        messages.addElement(split[i3].trim());
                                    }
                                    // Cleared before catalog parsing, so this happens even when
                                    // the catalog then fails to parse.
                                    Controller.activeDialog = null;
                                    try {
                                        byte[] entrySeparatorBytes = new byte[constants[5]];
                                        entrySeparatorBytes[constants[3]] = (byte) constants[3];
                                        entrySeparatorBytes[constants[0]] = (byte) constants[64];
                                        // Each piece of the catalog line is one entry. An entry
                                        // holds fields separated by a second table-built separator
                                        // and needs at least four of them.
                                        String[] split2 = StringUtil.split(readLine3, TextCodec.bytesToString(entrySeparatorBytes));
                                        // All five catalog arrays are filled first and replace the
                                        // old ones only once every entry has parsed. If an entry
                                        // fails, the old ones stay as they were.
                                        String[] newKeys = new String[split2.length];
                                        String[] newValues = new String[split2.length];
                                        short[] newWeights = new short[split2.length];
                                        byte[] newFlags = new byte[split2.length];
                                        int[] newIndexes = new int[split2.length];
                                        // For example, two entries produce arrays of length 2,
                                        // with indexes 0 and 1 recording each entry's position in
                                        // the line.
                                        for (int i4 = constants[3]; !isAtLeast(i4, split2.length); i4++) {
                                            String entry = split2[i4].trim();
                                            byte[] fieldSeparatorBytes = new byte[constants[5]];
                                            fieldSeparatorBytes[constants[3]] = (byte) constants[3];
                                            fieldSeparatorBytes[constants[0]] = (byte) constants[65];
                                            // An entry with fewer than four fields throws
                                            // ArrayIndexOutOfBoundsException on the field reads
                                            // below, and the catch shows the error dialog.
                                            String[] split3 = StringUtil.split(entry, TextCodec.bytesToString(fieldSeparatorBytes));
                                            newKeys[i4] = split3[constants[3]];
                                            newValues[i4] = split3[constants[0]];
                                            // Weight must fit a short and flag a byte;
                                            // Short.parseShort and Byte.parseByte throw
                                            // NumberFormatException for text or out-of-range
                                            // values such as 40000 for a weight.
                                            newWeights[i4] = Short.parseShort(split3[constants[5]]);
                                            newFlags[i4] = Byte.parseByte(split3[constants[6]]);
                                            // The index is the entry's position in the line, not a
                                            // value read from the server.
                                            newIndexes[i4] = i4;
                                        }
                                        // From here on the new arrays are live; if saveData or a
                                        // later step throws, the catalog keeps the new arrays
                                        // while the error dialog still appears.
                                        Catalog.keys = newKeys;
                                        Catalog.values = newValues;
                                        Catalog.weights = newWeights;
                                        Catalog.flags = newFlags;
                                        Catalog.indexes = newIndexes;
                                        // The order matters: the new catalog is saved before
                                        // legacy stores are deleted, and managers are rebuilt
                                        // before the map view refreshes from them.
                                        Catalog.saveData();
                                        Storage.deleteLegacyStores();
                                        Controller.initManagers();
                                        Controller.mapView.refresh();
                                        // Only reached after the whole catalog update succeeds;
                                        // the loop then continues or stops according to the
                                        // table-derived value assigned to finished.
                                        finished = constants[3] != 0;
                                    } catch (Exception e) {
                                        // Reports a catalog parse or reload failure with a fixed
                                        // message built from the table; finished is left as it
                                        // was.
                                        byte[] errorBytes = new byte[constants[55]];
                                        errorBytes[constants[3]] = (byte) constants[3];
                                        errorBytes[constants[0]] = (byte) constants[66];
                                        errorBytes[constants[5]] = (byte) constants[38];
                                        errorBytes[constants[6]] = (byte) constants[67];
                                        errorBytes[constants[8]] = (byte) constants[3];
                                        errorBytes[constants[9]] = (byte) constants[43];
                                        errorBytes[constants[11]] = (byte) constants[3];
                                        errorBytes[constants[12]] = (byte) constants[2];
                                        errorBytes[constants[14]] = (byte) constants[3];
                                        errorBytes[constants[15]] = (byte) constants[48];
                                        errorBytes[constants[16]] = (byte) constants[3];
                                        errorBytes[constants[17]] = (byte) constants[13];
                                        errorBytes[constants[19]] = (byte) constants[3];
                                        errorBytes[constants[20]] = (byte) constants[68];
                                        errorBytes[constants[22]] = (byte) constants[3];
                                        errorBytes[constants[23]] = (byte) constants[69];
                                        errorBytes[constants[25]] = (byte) constants[3];
                                        errorBytes[constants[18]] = (byte) constants[2];
                                        errorBytes[constants[27]] = (byte) constants[3];
                                        errorBytes[constants[28]] = (byte) constants[69];
                                        errorBytes[constants[29]] = (byte) constants[3];
                                        errorBytes[constants[30]] = (byte) constants[68];
                                        errorBytes[constants[31]] = (byte) constants[3];
                                        errorBytes[constants[32]] = (byte) constants[24];
                                        errorBytes[constants[34]] = (byte) constants[3];
                                        errorBytes[constants[35]] = (byte) constants[26];
                                        errorBytes[constants[37]] = (byte) constants[3];
                                        errorBytes[constants[39]] = (byte) constants[2];
                                        errorBytes[constants[41]] = (byte) constants[3];
                                        errorBytes[constants[42]] = (byte) constants[70];
                                        errorBytes[constants[38]] = (byte) constants[3];
                                        errorBytes[constants[44]] = (byte) constants[21];
                                        errorBytes[constants[2]] = (byte) constants[3];
                                        errorBytes[constants[71]] = (byte) constants[50];
                                        errorBytes[constants[72]] = (byte) constants[3];
                                        errorBytes[constants[73]] = (byte) constants[26];
                                        errorBytes[constants[74]] = (byte) constants[3];
                                        errorBytes[constants[75]] = (byte) constants[2];
                                        errorBytes[constants[76]] = (byte) constants[3];
                                        errorBytes[constants[77]] = (byte) constants[70];
                                        errorBytes[constants[45]] = (byte) constants[3];
                                        errorBytes[constants[53]] = (byte) constants[47];
                                        errorBytes[constants[78]] = (byte) constants[3];
                                        errorBytes[constants[79]] = (byte) constants[80];
                                        errorBytes[constants[64]] = (byte) constants[3];
                                        errorBytes[constants[81]] = (byte) constants[82];
                                        errorBytes[constants[57]] = (byte) constants[3];
                                        errorBytes[constants[83]] = (byte) constants[47];
                                        errorBytes[constants[84]] = (byte) constants[3];
                                        errorBytes[constants[54]] = (byte) constants[80];
                                        Controller.showInfoDialog(TextCodec.bytesToString(errorBytes));
                                    }
                                } else {
                                    // On a rejected status the server's next line is shown as the
                                    // message, and authenticated is now false, so the next pass
                                    // resends the handshake.
                                    Controller.showInfoDialog(bufferedReader.readLine());
                                }
                            } catch (Throwable th) {
                                primary = th;
                                // The null check is kept for the close calls; socket is assigned
                                // by the time this block runs.
                                if (isNotNull(socket)) {
                                    socket.close();
                                }
                                throw primary;
                            }
                            // Normal path: the socket is closed once after the exchange completes.
                            if (isNotNull(socket)) {
                                socket.close();
                            }
                        } catch (Throwable th) {
                            // Keeps the first failure and attaches a later one from closing the socket.
                            if (isNull(primary)) {
                                primary = th;
                            } else if (isNotSame(primary, th)) {
                                // A failure that is primary itself, rethrown from the inner catch,
                                // is skipped here; Throwable.addSuppressed rejects adding an
                                // exception to itself.
                                primary.addSuppressed(th);
                            }
                            throw primary;
                        }
                    } catch (Exception e2) {
                        // Any Exception from connecting, reading or closing ends the pass with a
                        // stack trace and a fixed dialog. An Error is not caught here and leaves
                        // the loop through the outer handler.
                        e2.printStackTrace();
                        // The message is decoded from a table-built array the same way as the
                        // other texts.
                        byte[] errorBytes = new byte[constants[61]];
                        errorBytes[constants[3]] = (byte) constants[3];
                        errorBytes[constants[0]] = (byte) constants[85];
                        errorBytes[constants[5]] = (byte) constants[3];
                        errorBytes[constants[6]] = (byte) constants[26];
                        errorBytes[constants[8]] = (byte) constants[3];
                        errorBytes[constants[9]] = (byte) constants[86];
                        errorBytes[constants[11]] = (byte) constants[3];
                        errorBytes[constants[12]] = (byte) constants[24];
                        errorBytes[constants[14]] = (byte) constants[3];
                        errorBytes[constants[15]] = (byte) constants[33];
                        errorBytes[constants[16]] = (byte) constants[3];
                        errorBytes[constants[17]] = (byte) constants[2];
                        errorBytes[constants[19]] = (byte) constants[3];
                        errorBytes[constants[20]] = (byte) constants[10];
                        errorBytes[constants[22]] = (byte) constants[3];
                        errorBytes[constants[23]] = (byte) constants[26];
                        errorBytes[constants[25]] = (byte) constants[38];
                        errorBytes[constants[18]] = (byte) constants[52];
                        errorBytes[constants[27]] = (byte) constants[3];
                        errorBytes[constants[28]] = (byte) constants[2];
                        errorBytes[constants[29]] = (byte) constants[3];
                        errorBytes[constants[30]] = (byte) constants[87];
                        errorBytes[constants[31]] = (byte) constants[38];
                        errorBytes[constants[32]] = (byte) constants[88];
                        errorBytes[constants[34]] = (byte) constants[3];
                        errorBytes[constants[35]] = (byte) constants[10];
                        errorBytes[constants[37]] = (byte) constants[3];
                        errorBytes[constants[39]] = (byte) constants[2];
                        errorBytes[constants[41]] = (byte) constants[3];
                        errorBytes[constants[42]] = (byte) constants[24];
                        errorBytes[constants[38]] = (byte) constants[38];
                        errorBytes[constants[44]] = (byte) constants[89];
                        errorBytes[constants[2]] = (byte) constants[3];
                        errorBytes[constants[71]] = (byte) constants[43];
                        errorBytes[constants[72]] = (byte) constants[3];
                        errorBytes[constants[73]] = (byte) constants[2];
                        errorBytes[constants[74]] = (byte) constants[3];
                        errorBytes[constants[75]] = (byte) constants[10];
                        errorBytes[constants[76]] = (byte) constants[38];
                        errorBytes[constants[77]] = (byte) constants[90];
                        errorBytes[constants[45]] = (byte) constants[3];
                        errorBytes[constants[53]] = (byte) constants[43];
                        errorBytes[constants[78]] = (byte) constants[3];
                        errorBytes[constants[79]] = (byte) constants[2];
                        errorBytes[constants[64]] = (byte) constants[3];
                        errorBytes[constants[81]] = (byte) constants[70];
                        errorBytes[constants[57]] = (byte) constants[3];
                        errorBytes[constants[83]] = (byte) constants[47];
                        errorBytes[constants[84]] = (byte) constants[3];
                        errorBytes[constants[54]] = (byte) constants[80];
                        errorBytes[constants[55]] = (byte) constants[3];
                        errorBytes[constants[56]] = (byte) constants[82];
                        errorBytes[constants[91]] = (byte) constants[3];
                        errorBytes[constants[58]] = (byte) constants[47];
                        errorBytes[constants[59]] = (byte) constants[3];
                        errorBytes[constants[60]] = (byte) constants[80];
                        Controller.showInfoDialog(TextCodec.bytesToString(errorBytes));
                    }
                } catch (Exception e4) {
                    // Ignored; the next pass retries.
                }
            }
        } catch (Throwable undeclared$) {
            // Ends pollServer by propagating the original throwable unchanged, including checked
            // exceptions that the method does not declare.
            throw rethrow$(undeclared$);
        }
    }

    /**
     * Fills the shared table that sizes, positions and byte values are read from throughout the
     * class. Each entry is a fixed expression of integer literals and string lengths, so every
     * call produces the same table. toString, execute and pollServer index it directly and fail
     * with NullPointerException if this has not run since clears.
     */
    private static void initConstants() {
        // The size of 92 must cover the highest index read anywhere in the class, which is 91.
        constants = new int[92];
        constants[0] = " ".length();
        constants[1] = -" ".length();
        constants[2] = " ".length() << ("   ".length() << (" ".length() << (" ".length() << " ".length())) ^ (0x57 ^ 0x62));
        constants[3] = (0x67 ^ 0x60) << "   ".length() & ~((0x77 ^ 0x70) << "   ".length());
        constants[4] = (8 ^ 0x21) << " ".length() ^ (0xB2 ^ 0xA1);
        constants[5] = " ".length() << " ".length();
        constants[6] = "   ".length();
        constants[7] = 0x1E ^ 0x6B;
        constants[8] = " ".length() << (" ".length() << " ".length());
        constants[9] = 0x2E ^ 0x2B;
        constants[10] = (0x63 ^ 0x7E) << (" ".length() << " ".length());
        constants[11] = "   ".length() << " ".length();
        constants[12] = 0xE6 ^ 0xBF ^ (6 ^ 0x29) << " ".length();
        constants[13] = 0x71 ^ 0x1E;
        constants[14] = " ".length() << "   ".length();
        constants[15] = 0xAD ^ 0xA4;
        constants[16] = (174 + 110 - 238 + 151 ^ "   ".length() << ("   ".length() << " ".length())) << " ".length();
        constants[17] = (0x23 ^ 0x36) << "   ".length() ^ 65 + 49 - 16 + 65;
        constants[18] = (0x4A ^ 0x67) << " ".length() ^ (0x24 ^ 0x6F);
        constants[19] = "   ".length() << (" ".length() << " ".length());
        constants[20] = 0x49 ^ 0x44;
        constants[21] = -(0xA6 ^ 0xB9);
        constants[22] = ((7 ^ 0x26) << (" ".length() << " ".length()) ^ 15 + 77 - 4 + 43) << " ".length();
        constants[23] = 0xB4 ^ 0xBB;
        constants[24] = ((0x46 ^ 0x5B) << " ".length() ^ (0xB3 ^ 0xBE)) << " ".length();
        constants[25] = " ".length() << (" ".length() << (" ".length() << " ".length()));
        constants[26] = (0x60 ^ 0x6D) << "   ".length();
        constants[27] = ((0x26 ^ 0x1) << (" ".length() << " ".length()) ^ 29 + 8 - -76 + 36) << " ".length();
        constants[28] = 0x3C ^ 0x2F;
        constants[29] = (0x28 ^ 0x2D) << (" ".length() << " ".length());
        constants[30] = 0xA2 ^ 0xB7;
        constants[31] = (0x12 ^ 0x19) << " ".length();
        constants[32] = 0x5D ^ 0x78 ^ (0x18 ^ 0x1) << " ".length();
        constants[33] = 0x6C ^ 0x65 ^ (3 ^ 0x34) << " ".length();
        constants[34] = "   ".length() << "   ".length();
        constants[35] = 0xAC ^ 0x87 ^ (0x7F ^ 0x66) << " ".length();
        constants[36] = -(151 + 87 - 81 + 66 ^ 32 + 138 - 89 + 62);
        constants[37] = (0x8C ^ 0x81) << " ".length();
        constants[38] = (0x6B ^ 0x50 ^ (0x55 ^ 0x58) << (" ".length() << " ".length())) << " ".length();
        constants[39] = (0x5D ^ 0x7C) << " ".length() ^ (0xD0 ^ 0x89);
        constants[40] = -((0x5B ^ 0x70) << " ".length() ^ (0x51 ^ 0x24));
        constants[41] = (0x1F ^ 0x76 ^ (0x44 ^ 0x73) << " ".length()) << (" ".length() << " ".length());
        constants[42] = (0x5C ^ 0x7F) << (" ".length() << " ".length()) ^ 89 + 125 - 189 + 120;
        constants[43] = 0x33 ^ 0x5A;
        constants[44] = (0x1A ^ 0xD) << " ".length() ^ (0xBB ^ 0x8A);
        constants[45] = (0x71 ^ 0x74) << "   ".length();
        constants[46] = ("   ".length() << "   ".length() ^ (0x33 ^ 0x3E)) << (" ".length() << " ".length());
        constants[47] = 0xEE ^ 0x8B;
        constants[48] = ((0x73 ^ 0x66) << " ".length() ^ (0x98 ^ 0xA9)) << (" ".length() << " ".length());
        constants[49] = (0x78 ^ 0x69) << (" ".length() << " ".length());
        constants[50] = 0x8F ^ 0xC0 ^ (0xAA ^ 0xA1) << (" ".length() << " ".length());
        constants[51] = 0xF3 ^ 0x86 ^ "   ".length() << (" ".length() << " ".length());
        constants[52] = -(0x91 ^ 0xAC);
        constants[53] = (0x36 ^ 0x31) << " ".length() ^ (0xB7 ^ 0x90);
        constants[54] = 0x25 ^ 0x14;
        constants[55] = (39 + 6 - -82 + 2 ^ (0xB6 ^ 0xA5) << "   ".length()) << " ".length();
        constants[56] = 0x63 ^ 0x50;
        constants[57] = (0x9C ^ 0x8B) << " ".length();
        constants[58] = 0xAD ^ 0x98;
        constants[59] = (0x8B ^ 0x90) << " ".length();
        constants[60] = (0x80 ^ 0xB9) << " ".length() ^ (0x20 ^ 0x65);
        constants[61] = (0x16 ^ 0x11) << "   ".length();
        constants[62] = 8 ^ 0x31;
        // The port read by pollServer; shift and arithmetic precedence decide this value, so
        // regrouping any part changes the port.
        constants[63] = 195 + 1329 - 1412 + 2477 + (11 + 73 - -50 + 53 << (" ".length() << (" ".length() << " ".length())))
                - (855 + 234 - 326 + 254 << (" ".length() << " ".length()))
                + (17 + 28 - -319 + 91 << (" ".length() << " ".length())) << " ".length();
        constants[64] = (0xA4 ^ 0xAF) << (" ".length() << " ".length());
        constants[65] = (0xCD ^ 0xC6 ^ (0x56 ^ 0x5D) << " ".length()) << " ".length();
        constants[66] = (0x20 ^ 0x33) << (" ".length() << " ".length());
        constants[67] = -(0xB2 ^ 0x9B);
        constants[68] = " ".length() << (" ".length() << (" ".length() << " ".length())) ^ (0x78 ^ 0x9);
        constants[69] = ((0xC5 ^ 0xC0) << (" ".length() << " ".length()) ^ (0x8C ^ 0x81)) << (" ".length() << " ".length());
        constants[70] = 32 + 18 - -61 + 104 ^ (0xB2 ^ 0x9B) << (" ".length() << " ".length());
        constants[71] = 0x97 ^ 0xB6;
        constants[72] = (0x9A ^ 0x8B) << " ".length();
        constants[73] = (3 ^ 0xA) << " ".length() ^ (0x29 ^ 0x18);
        constants[74] = ((6 ^ 0x1D) << " ".length() ^ (0x34 ^ 0xB)) << (" ".length() << " ".length());
        constants[75] = 0xA3 ^ 0x86;
        constants[76] = ((0xC ^ 0x13) << " ".length() ^ (0xAF ^ 0x82)) << " ".length();
        constants[77] = (0x52 ^ 0x5B) << " ".length() ^ (0xBF ^ 0x8A);
        constants[78] = (0x6A ^ 0x7F) << " ".length();
        constants[79] = " ".length() << (" ".length() << " ".length()) ^ (0x27 ^ 0x8);
        constants[80] = (0x85 ^ 0xBC) << " ".length();
        constants[81] = 67 + 105 - 161 + 178 ^ (0x4C ^ 0x45) << (" ".length() << (" ".length() << " ".length()));
        constants[82] = ((0x82 ^ 0x97) << "   ".length() ^ 135 + 30 - 50 + 32) << " ".length();
        constants[83] = "   ".length() << (0x4B ^ 0x4E) ^ (0x1B ^ 0x54);
        constants[84] = "   ".length() << (" ".length() << (" ".length() << " ".length()));
        constants[85] = 0xC7 ^ 0x8C;
        constants[86] = -("   ".length() << (" ".length() << " ".length()) ^ (0x77 ^ 0x72)
                << (" ".length() << (" ".length() << " ".length()))
                & ~((0x2B ^ 0x2E) << (" ".length() << (" ".length() << " ".length()))));
        constants[87] = 0x79 ^ 0x12;
        constants[88] = -(0xB6 ^ 0x8B ^ (6 ^ 0x19) << (" ".length() << " ".length()));
        constants[89] = -((0x95 ^ 0x82) << " ".length() ^ " ".length());
        constants[90] = -(0x61 ^ 0x72 ^ (0x53 ^ 0x48) << " ".length());
        constants[91] = (0xBD ^ 0xC0 ^ (0x51 ^ 0x56) << (" ".length() << (" ".length() << " ".length())))
                << (" ".length() << " ".length());
    }

    /**
     * Small comparison helpers used by the branches above; isEqual and isNotEqual compare ints by
     * value.
     */
    private static boolean isEqual(int i, int i2) {
        return i == i2;
    }

    /**
     * Loop bounds use its negation, so a loop runs while the index is below the bound: from 0 with
     * a bound of 2 it runs for 0 and 1.
     */
    private static boolean isAtLeast(int i, int i2) {
        return i >= i2;
    }

    /**
     * Compares references, not equals, so two distinct throwables with equal content still count
     * as different.
     */
    private static boolean isNotSame(Object object, Object object2) {
        return object != object2;
    }

    private static boolean isNotNull(Object object) {
        return object != null;
    }

    private static boolean isNull(Object object) {
        return object == null;
    }

    private static boolean isNonZero(int i) {
        return i != 0;
    }

    private static boolean isZero(int i) {
        return i == 0;
    }

    private static boolean isNotEqual(int i, int i2) {
        return i != i2;
    }

    /**
     * Resets all shared static state, including the table and the message list. Until cinitclone
     * runs again, any method that indexes constants throws NullPointerException.
     */
    public static void clears() {
        finished = false;
        authenticated = false;
        messages = null;
        greetingSent = false;
        // Dropping the table also affects running task instances, since they read the same static
        // array.
        constants = null;
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original object is thrown as it is. The
        // RuntimeException return type is never produced; it only lets callers write throw before
        // the call.
        throw (T) thrown;
    }
}
