/*
 * Keeps a list of widgets that it paints, updates and prunes, and runs a blocking client loop that
 * pulls response text, a catalog and a server list from a remote host over a line-based text
 * socket. The drawing and pruning methods walk the instance list by index, skip nulls, and move
 * shifted widgets by a fixed offset. connectLoop reads a status line, then the response text, a
 * catalog line and a server-list line, in that order. It publishes them into ResponseStore,
 * serverList and the ItemCatalog arrays before rebuilding screens through AppController. Static
 * flags carry handshake state from one pass to the next, and the indices, lengths and separators
 * the loop uses come from the constants table, which cinitclone must fill before drawing, pruning
 * or connecting.
 */
import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

public class WidgetLayer {
    /**
     * Owned by each instance and walked by index in the draw and purge methods; entries may be
     * null, and those loops skip them.
     */
    public ObjectList widgets = new ObjectList();
    /**
     * connectLoop reads this as its run condition; clears() also sets it false.
     */
    public static boolean loggedIn;
    /**
     * True when the last status line matched the expected string. It is recomputed on every pass,
     * and while it holds, the next connection does not resend the greeting.
     */
    public static boolean handshakeOk;
    /**
     * Shared by all instances and appended to by connectLoop, one trimmed entry per server-list
     * item. Nothing in this class removes entries, so each successful handshake adds to it;
     * clears() sets it to null.
     */
    public static ObjectList serverList;
    /**
     * Set once the greeting line has been written; until then, each pass calls
     * AppController.showRetry before sleeping.
     */
    public static boolean greetingSent;
    /**
     * Filled by initConstants with 84 values. Every index and length in connectLoop, the loop
     * start index and the drawing offset are read from it, so it must be filled before those run.
     */
    private static int[] constants;

    static {
        // Registration runs before the constants table exists; cinitclone then fills the table and
        // creates serverList when the class is first loaded.
        Static.regClass(64);
        cinitclone();
    }

    /**
     * Rebuilds the constants table and a new empty serverList. After clears() has nulled both,
     * this must run again before any drawing, purging or connecting, or those throw
     * NullPointerException when they read the table or append to the list.
     */
    public static void cinitclone() {
        WidgetLayer.initConstants();
        serverList = new ObjectList();
    }

    /**
     * Passes n through unchanged and n2 as the second argument, but widgets with shifted set get
     * n2 + n3 + 4 (constants[1]) instead. For example, with n2 = 10 and n3 = 20, a shifted widget
     * receives 34 and an unshifted one receives 10.
     */
    public final void drawWidgets(DrawContext gp, int n, int n2, int n3) {
        int n4 = constants[0];
        // !intAtLeast(n4, size) means n4 < size, and it is re-evaluated on every iteration, so the
        // size is read fresh each time.
        while (!intAtLeast(n4, this.widgets.size())) {
            Widget ca;
            if (!isNotNull(ca = (Widget)this.widgets.elementAt(n4))) {
                ++n4;
                continue;
            }
            int n5 = n2;
            if (isNonZero(ca.shifted ? 1 : 0)) {
                n5 = n2 + n3 + constants[1];
            }
            ca.paint(gp, n, n5);
            ++n4;
        }
    }

    /**
     * Same walk, null skipping and offset rule as drawWidgets, but it calls paintOverlay on each
     * widget instead of paint.
     */
    public final void drawWidgetsShifted(DrawContext gp, int n, int n2, int n3) {
        int n4 = constants[0];
        while (!intAtLeast(n4, this.widgets.size())) {
            Widget ca;
            if (!isNotNull(ca = (Widget)this.widgets.elementAt(n4))) {
                ++n4;
                continue;
            }
            int n5 = n2;
            if (isNonZero(ca.shifted ? 1 : 0)) {
                n5 = n2 + n3 + constants[1];
            }
            ca.paintOverlay(gp, n, n5);
            ++n4;
        }
    }

    /**
     * Calls update on every non-null widget and drops those whose removable flag is then set.
     * Afterwards it empties the whole list when by is 0 and n is 14 (constants[2]), or when by is
     * 1 and n is 0; any other pair leaves the surviving widgets in place.
     */
    public final void purgeWidgets(byte by, int n) {
        int n2 = constants[0];
        while (!intAtLeast(n2, this.widgets.size())) {
            Widget ca;
            if (!isNotNull(ca = (Widget)this.widgets.elementAt(n2))) {
                ++n2;
                continue;
            }
            // update runs before the removable check, so a widget that sets removable during this
            // call is dropped in the same pass.
            ca.update();
            if (isNonZero(ca.removable ? 1 : 0)) {
                // The index is not advanced after a removal, so the next iteration reads whatever
                // now sits at this position rather than stepping past it.
                this.widgets.removeElement(ca);
                continue;
            }
            ++n2;
        }
        // by is a byte widened to int for these tests; with by = 0 and n = 14 the first test
        // clears the list, and with by = 1 and n = 0 the second one does.
        if (isZero(by) && intEquals(n, constants[2])) {
            this.widgets.removeAllElements();
        }
        if (intEquals(by, 1) && isZero(n)) {
            this.widgets.removeAllElements();
        }
    }

    /**
     * The body matches purgeWidgets exactly: the same update calls, the same removable pruning and
     * the same two clearing conditions.
     */
    public final void purgeWidgetsDeep(byte by, int n) {
        int n2 = constants[0];
        while (!intAtLeast(n2, this.widgets.size())) {
            Widget ca;
            if (!isNotNull(ca = (Widget)this.widgets.elementAt(n2))) {
                ++n2;
                continue;
            }
            ca.update();
            if (isNonZero(ca.removable ? 1 : 0)) {
                this.widgets.removeElement(ca);
                continue;
            }
            ++n2;
        }
        if (isZero(by) && intEquals(n, constants[2])) {
            this.widgets.removeAllElements();
        }
        if (intEquals(by, 1) && isZero(n)) {
            this.widgets.removeAllElements();
        }
    }

    // Repeats the server exchange while loggedIn is set; a successful item download clears it.
    public static void connectLoop() {
        // The inner handlers catch every Exception, so only Errors reach the outer handler, which
        // rethrows them unchanged and ends the loop.
        try {
            while (!isZero(loggedIn ? 1 : 0)) {
                try {
                    // Before any greeting has gone out, each pass first shows the retry screen.
                    if (isZero(greetingSent ? 1 : 0)) {
                        AppController.showRetry();
                    }
                    // Every attempt, the first included, waits 3120 ms first; an interrupt here
                    // raises InterruptedException, which the pass-level catch swallows before the
                    // next pass.
                    Thread.sleep(3120L);
                    // Builds the host string from a byte table of constant-indexed entries; that
                    // string and the port from constants[40] are passed to SocketOpener.open.
                    byte[] addressBytes = new byte[constants[4]];
                    addressBytes[constants[0]] = (byte) constants[0];
                    addressBytes[constants[3]] = (byte) constants[5];
                    addressBytes[constants[6]] = (byte) constants[0];
                    addressBytes[constants[7]] = (byte) constants[8];
                    addressBytes[constants[1]] = (byte) constants[0];
                    addressBytes[constants[9]] = (byte) constants[10];
                    addressBytes[constants[11]] = (byte) constants[0];
                    addressBytes[constants[12]] = (byte) constants[13];
                    addressBytes[constants[14]] = (byte) constants[0];
                    addressBytes[constants[15]] = (byte) constants[16];
                    addressBytes[constants[17]] = (byte) constants[0];
                    addressBytes[constants[18]] = (byte) constants[19];
                    addressBytes[constants[20]] = (byte) constants[0];
                    addressBytes[constants[21]] = (byte) constants[22];
                    addressBytes[constants[2]] = (byte) constants[0];
                    addressBytes[constants[23]] = (byte) constants[13];
                    addressBytes[constants[24]] = (byte) constants[0];
                    addressBytes[constants[25]] = (byte) constants[22];
                    addressBytes[constants[26]] = (byte) constants[0];
                    addressBytes[constants[27]] = (byte) constants[28];
                    addressBytes[constants[29]] = (byte) constants[0];
                    addressBytes[constants[30]] = (byte) constants[31];
                    addressBytes[constants[32]] = (byte) constants[0];
                    addressBytes[constants[33]] = (byte) constants[13];
                    addressBytes[constants[34]] = (byte) constants[0];
                    addressBytes[constants[35]] = (byte) constants[8];
                    addressBytes[constants[36]] = (byte) constants[0];
                    addressBytes[constants[37]] = (byte) constants[10];
                    addressBytes[constants[38]] = (byte) constants[0];
                    addressBytes[constants[39]] = (byte) constants[5];
                    String string = TextCodec.packBytesAsChars(addressBytes);
                    int n = constants[40];
                    try {
                        Throwable primary = null;
                        try {
                            // From here to the handler below, the code mirrors try-with-resources.
                            // The socket is closed on both the normal and the failing path, and a
                            // failure while closing is attached as suppressed to the first
                            // failure.
                            Socket socket = SocketOpener.open(string, n);
                            try {
                                OutputStream outputStream = socket.getOutputStream();
                                // Autoflush on println sends the greeting out at once, before the
                                // blocking read that follows.
                                PrintWriter printWriter = new PrintWriter(new OutputStreamWriter(outputStream, StandardCharsets.UTF_8), true);
                                InputStream inputStream = socket.getInputStream();
                                BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.UTF_8));
                                // The greeting is skipped only after an earlier pass saw a
                                // matching status line; after a mismatch, handshakeOk is false and
                                // the next connection greets again.
                                if (isZero(handshakeOk ? 1 : 0)) {
                                    printWriter.println(ClientInfo.greeting);
                                    greetingSent = true;
                                }
                                // readLine returns null when the server closes first; trim then
                                // throws NullPointerException, which ends in the generic failure
                                // message further down.
                                String string3 = bufferedReader.readLine().trim();
                                // A two-byte table, the same shape as each separator table below,
                                // that yields the expected status string.
                                byte[] byArray = new byte[constants[6]];
                                byArray[constants[0]] = (byte) constants[0];
                                byArray[constants[3]] = (byte) constants[5];
                                // Recomputed on every pass. The trimmed status line must equal
                                // this short string built from the table; anything else takes the
                                // else branch.
                                handshakeOk = string3.equals(TextCodec.packBytesAsChars(byArray));
                                if (isNonZero(handshakeOk ? 1 : 0)) {
                                    // After a matching status, the server sends a first line, a
                                    // count N, N body lines, a trailer line, the catalog line and
                                    // the server-list line, and they are read in that order.
                                    String string4 = bufferedReader.readLine();
                                    // A non-numeric count throws NumberFormatException and aborts
                                    // the pass before anything is stored; a count of 0 or less
                                    // leaves the body empty.
                                    int n2 = Integer.parseInt(bufferedReader.readLine());
                                    StringBuffer stringBuffer = new StringBuffer();
                                    // Each body line is followed by a one-character separator, so
                                    // N lines produce N separators, including one after the last
                                    // line.
                                    for (int i = constants[0]; !intAtLeast(i, n2); ++i) {
                                        stringBuffer.append(bufferedReader.readLine());
                                        byte[] byArray2 = new byte[constants[6]];
                                        byArray2[constants[0]] = (byte) constants[0];
                                        byArray2[constants[3]] = (byte) constants[17];
                                        stringBuffer.append(TextCodec.packBytesAsChars(byArray2));
                                    }
                                    String string5 = bufferedReader.readLine();
                                    // Three entries are appended for each successful handshake:
                                    // the first line, the joined body and the trailer. Entries
                                    // from earlier passes remain.
                                    ResponseStore.responseLines.addElement(string4);
                                    ResponseStore.responseLines.addElement(stringBuffer.toString());
                                    ResponseStore.responseLines.addElement(string5);
                                    String string6 = bufferedReader.readLine();
                                    String string7 = bufferedReader.readLine();
                                    byte[] byArray3 = new byte[constants[6]];
                                    byArray3[constants[0]] = (byte) constants[0];
                                    byArray3[constants[3]] = (byte) constants[41];
                                    // The server list is split on a separator and each piece is
                                    // trimmed before it is appended. This happens before the
                                    // catalog is parsed, so a later catalog failure still leaves
                                    // these entries in serverList.
                                    String[] stringArray = StringUtil.split(string7, TextCodec.packBytesAsChars(byArray3));
                                    for (int i = constants[0]; !intAtLeast(i, stringArray.length); ++i) {
                                        serverList.addElement(stringArray[i].trim());
                                    }
                                    // Cleared before catalog parsing starts, whether or not
                                    // parsing later succeeds.
                                    AppController.dialog = null;
                                    try {
                                        byte[] byArray4 = new byte[constants[6]];
                                        byArray4[constants[0]] = (byte) constants[0];
                                        byArray4[constants[3]] = (byte) constants[41];
                                        // Catalog entries are separated the same way as the
                                        // server-list items, since both tables are built from
                                        // constants[41].
                                        String[] stringArray2 = StringUtil.split(string6, TextCodec.packBytesAsChars(byArray4));
                                        // All five ItemCatalog arrays are filled first and
                                        // replace the old ones only once every entry has
                                        // parsed. A failure partway leaves the old ones in
                                        // place.
                                        String[] newItemNames = new String[stringArray2.length];
                                        String[] newItemLabels = new String[stringArray2.length];
                                        short[] newItemFlags = new short[stringArray2.length];
                                        byte[] newItemTypes = new byte[stringArray2.length];
                                        int[] newItemIds = new int[stringArray2.length];
                                        // Each trimmed entry splits on a second separator into
                                        // name, label, flags and type, and its id is simply its
                                        // position. An entry whose pieces are A, B, 5 and 2 gives
                                        // flags 5 and type 2. Fewer than four pieces, or a flags
                                        // value outside -32768 to 32767 or a type outside -128 to
                                        // 127, throws and jumps to the catch below.
                                        for (int i = constants[0]; !intAtLeast(i, stringArray2.length); ++i) {
                                            String string8 = stringArray2[i].trim();
                                            byte[] byArray5 = new byte[constants[6]];
                                            byArray5[constants[0]] = (byte) constants[0];
                                            byArray5[constants[3]] = (byte) constants[42];
                                            String[] stringArray3 = StringUtil.split(string8, TextCodec.packBytesAsChars(byArray5));
                                            newItemNames[i] = stringArray3[constants[0]];
                                            newItemLabels[i] = stringArray3[constants[3]];
                                            newItemFlags[i] = Short.parseShort(stringArray3[constants[6]]);
                                            newItemTypes[i] = Byte.parseByte(stringArray3[constants[7]]);
                                            newItemIds[i] = i;
                                        }
                                        // All five arrays have the same length, so index i in each
                                        // one describes the same entry.
                                        ItemCatalog.itemNames = newItemNames;
                                        ItemCatalog.itemLabels = newItemLabels;
                                        ItemCatalog.itemFlags = newItemFlags;
                                        ItemCatalog.itemTypes = newItemTypes;
                                        ItemCatalog.itemIds = newItemIds;
                                        // Runs after the swap, so saveItems and initScreens see
                                        // the new arrays; stored records are deleted between the
                                        // save and the screen rebuild.
                                        ItemCatalog.saveItems();
                                        LocalStorage.deleteAllRecords();
                                        AppController.initScreens();
                                        AppController.renderer.refresh();
                                        // constants[0] is 0, so this sets loggedIn to false, and
                                        // the while condition ends the loop once this pass
                                        // finishes.
                                        loggedIn = constants[0] != 0;
                                    }
                                    catch (Exception exception) {
                                        // Any catalog parse failure lands here with the previous
                                        // ItemCatalog arrays still in place and loggedIn
                                        // unchanged. A fixed message built from the byte table is
                                        // shown, and the loop tries again on the next pass.
                                        byte[] byArray6 = new byte[constants[8]];
                                        byArray6[constants[0]] = (byte) constants[0];
                                        byArray6[constants[3]] = (byte) constants[43];
                                        byArray6[constants[6]] = (byte) constants[4];
                                        byArray6[constants[7]] = (byte) constants[44];
                                        byArray6[constants[1]] = (byte) constants[0];
                                        byArray6[constants[9]] = (byte) constants[45];
                                        byArray6[constants[11]] = (byte) constants[0];
                                        byArray6[constants[12]] = (byte) constants[46];
                                        byArray6[constants[14]] = (byte) constants[0];
                                        byArray6[constants[15]] = (byte) constants[47];
                                        byArray6[constants[17]] = (byte) constants[0];
                                        byArray6[constants[18]] = (byte) constants[48];
                                        byArray6[constants[20]] = (byte) constants[0];
                                        byArray6[constants[21]] = (byte) constants[49];
                                        byArray6[constants[2]] = (byte) constants[0];
                                        byArray6[constants[23]] = (byte) constants[50];
                                        byArray6[constants[24]] = (byte) constants[0];
                                        byArray6[constants[25]] = (byte) constants[46];
                                        byArray6[constants[26]] = (byte) constants[0];
                                        byArray6[constants[27]] = (byte) constants[50];
                                        byArray6[constants[29]] = (byte) constants[0];
                                        byArray6[constants[30]] = (byte) constants[49];
                                        byArray6[constants[32]] = (byte) constants[0];
                                        byArray6[constants[33]] = (byte) constants[51];
                                        byArray6[constants[34]] = (byte) constants[0];
                                        byArray6[constants[35]] = (byte) constants[52];
                                        byArray6[constants[36]] = (byte) constants[0];
                                        byArray6[constants[37]] = (byte) constants[46];
                                        byArray6[constants[38]] = (byte) constants[0];
                                        byArray6[constants[39]] = (byte) constants[53];
                                        byArray6[constants[4]] = (byte) constants[0];
                                        byArray6[constants[54]] = (byte) constants[55];
                                        byArray6[constants[46]] = (byte) constants[0];
                                        byArray6[constants[56]] = (byte) constants[57];
                                        byArray6[constants[58]] = (byte) constants[0];
                                        byArray6[constants[59]] = (byte) constants[52];
                                        byArray6[constants[60]] = (byte) constants[0];
                                        byArray6[constants[61]] = (byte) constants[46];
                                        byArray6[constants[62]] = (byte) constants[0];
                                        byArray6[constants[63]] = (byte) constants[53];
                                        byArray6[constants[64]] = (byte) constants[0];
                                        byArray6[constants[65]] = (byte) constants[66];
                                        byArray6[constants[67]] = (byte) constants[0];
                                        byArray6[constants[68]] = (byte) constants[69];
                                        byArray6[constants[41]] = (byte) constants[0];
                                        byArray6[constants[70]] = (byte) constants[71];
                                        byArray6[constants[13]] = (byte) constants[0];
                                        byArray6[constants[72]] = (byte) constants[66];
                                        byArray6[constants[73]] = (byte) constants[0];
                                        byArray6[constants[5]] = (byte) constants[69];
                                        AppController.showLoading(TextCodec.packBytesAsChars(byArray6));
                                    }
                                } else {
                                    // On a mismatched status, the next line from the server is
                                    // shown as is; it may be null if the stream has ended.
                                    AppController.showLoading(bufferedReader.readLine());
                                }
                            }
                            catch (Throwable throwable) {
                                // Records the first failure and closes the socket before
                                // rethrowing it to the handler below.
                                primary = throwable;
                                if (isNotNull(socket)) {
                                    socket.close();
                                }
                                throw primary;
                            }
                            // On the normal path, the socket is closed here, outside the inner
                            // handler, so a failure in close still reaches the outer handler. The
                            // continue fires only for a null socket and just starts the next pass.
                            if (!isNotNull(socket)) continue;
                            socket.close();
                        }
                        catch (Throwable throwable) {
                            // When the inner handler has already rethrown, primary is that same
                            // throwable, and the identity test keeps it from being added as
                            // suppressed to itself. A failure from close with no earlier failure
                            // becomes primary instead.
                            if (isNull(primary)) {
                                primary = throwable;
                            } else if (refNotEquals(primary, throwable)) {
                                primary.addSuppressed(throwable);
                            }
                            throw primary;
                        }
                    }
                    catch (Exception exception) {
                        // Connection, read and count failures end up here. The trace is printed
                        // and a fixed message from the byte table is shown; loggedIn is left
                        // unchanged, so the loop retries.
                        exception.printStackTrace();
                        byte[] byArray7 = new byte[constants[28]];
                        byArray7[constants[0]] = (byte) constants[0];
                        byArray7[constants[3]] = (byte) constants[74];
                        byArray7[constants[6]] = (byte) constants[0];
                        byArray7[constants[7]] = (byte) constants[52];
                        byArray7[constants[1]] = (byte) constants[0];
                        byArray7[constants[9]] = (byte) constants[75];
                        byArray7[constants[11]] = (byte) constants[0];
                        byArray7[constants[12]] = (byte) constants[51];
                        byArray7[constants[14]] = (byte) constants[0];
                        byArray7[constants[15]] = (byte) constants[76];
                        byArray7[constants[17]] = (byte) constants[0];
                        byArray7[constants[18]] = (byte) constants[46];
                        byArray7[constants[20]] = (byte) constants[0];
                        byArray7[constants[21]] = (byte) constants[77];
                        byArray7[constants[2]] = (byte) constants[0];
                        byArray7[constants[23]] = (byte) constants[52];
                        byArray7[constants[24]] = (byte) constants[4];
                        byArray7[constants[25]] = (byte) constants[78];
                        byArray7[constants[26]] = (byte) constants[0];
                        byArray7[constants[27]] = (byte) constants[46];
                        byArray7[constants[29]] = (byte) constants[0];
                        byArray7[constants[30]] = (byte) constants[79];
                        byArray7[constants[32]] = (byte) constants[4];
                        byArray7[constants[33]] = (byte) constants[80];
                        byArray7[constants[34]] = (byte) constants[0];
                        byArray7[constants[35]] = (byte) constants[77];
                        byArray7[constants[36]] = (byte) constants[0];
                        byArray7[constants[37]] = (byte) constants[46];
                        byArray7[constants[38]] = (byte) constants[0];
                        byArray7[constants[39]] = (byte) constants[51];
                        byArray7[constants[4]] = (byte) constants[4];
                        byArray7[constants[54]] = (byte) constants[81];
                        byArray7[constants[46]] = (byte) constants[0];
                        byArray7[constants[56]] = (byte) constants[45];
                        byArray7[constants[58]] = (byte) constants[0];
                        byArray7[constants[59]] = (byte) constants[46];
                        byArray7[constants[60]] = (byte) constants[0];
                        byArray7[constants[61]] = (byte) constants[77];
                        byArray7[constants[62]] = (byte) constants[4];
                        byArray7[constants[63]] = (byte) constants[82];
                        byArray7[constants[64]] = (byte) constants[0];
                        byArray7[constants[65]] = (byte) constants[45];
                        byArray7[constants[67]] = (byte) constants[0];
                        byArray7[constants[68]] = (byte) constants[46];
                        byArray7[constants[41]] = (byte) constants[0];
                        byArray7[constants[70]] = (byte) constants[53];
                        byArray7[constants[13]] = (byte) constants[0];
                        byArray7[constants[72]] = (byte) constants[66];
                        byArray7[constants[73]] = (byte) constants[0];
                        byArray7[constants[5]] = (byte) constants[69];
                        byArray7[constants[8]] = (byte) constants[0];
                        byArray7[constants[10]] = (byte) constants[71];
                        byArray7[constants[83]] = (byte) constants[0];
                        byArray7[constants[16]] = (byte) constants[66];
                        byArray7[constants[19]] = (byte) constants[0];
                        byArray7[constants[22]] = (byte) constants[69];
                        AppController.showLoading(TextCodec.packBytesAsChars(byArray7));
                    }
                }
                catch (Exception exception) {
                    // a failed attempt is retried on the next pass
                }
            }
        }
        catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    // Fills the lookup table of numeric constants used by this class.
    private static void initConstants() {
        // Each entry is a constant expression with a fixed value. " ".length() is 1 and "
        // ".length() is 3, and << binds tighter than ^. For example, constants[2] = (0x25 ^ 0x22)
        // << 1 = 7 << 1 = 14, and constants[1] = 1 << (1 << 1) = 4.
        constants = new int[84];
        // The two operands are 0x5f and its complement: 0x4a ^ 0x11 ^ 4 = 0x5f, and 0x1d ^ 0x42 ^
        // -1 = ~0x5f. The AND therefore gives 0, which is the start index of every loop.
        constants[0] = (0x4a ^ 0x11 ^ " ".length() << (" ".length() << " ".length()))
                & (0xb5 ^ 0xa8 ^ (0xb2 ^ 0x93) << " ".length() ^ -" ".length());
        constants[1] = " ".length() << (" ".length() << " ".length());
        constants[2] = (0x25 ^ 0x22) << " ".length();
        // constants[3] = 1, and the next two small values are constants[6] = 1 << 1 = 2 and
        // constants[7] = 3. They serve as the first array positions, and 2 is also the length of
        // every separator table.
        constants[3] = " ".length();
        constants[4] = (0x85 ^ 0x8a) << " ".length();
        constants[5] = 0xf0 ^ 0xc1;
        constants[6] = " ".length() << " ".length();
        constants[7] = "   ".length();
        constants[8] = (0x71 ^ 0x68) << " ".length();
        constants[9] = 0x59 ^ 0x5c;
        constants[10] = 99 + 89 - 11 + 12 ^ (0x3d ^ 0x7a) << " ".length();
        constants[11] = "   ".length() << " ".length();
        constants[12] = 0x71 ^ 0x76;
        constants[13] = (13 + 41 - -79 + 26 ^ (0x82 ^ 0x93) << "   ".length()) << " ".length();
        constants[14] = " ".length() << "   ".length();
        constants[15] = 102 + 2 - 99 + 150 ^ (0x33 ^ 0x7a) << " ".length();
        constants[16] = 0x73 ^ 0x46;
        constants[17] = (92 + 163 - 142 + 54 ^ (0x3c ^ 0x6d) << " ".length()) << " ".length();
        constants[18] = (0x8f ^ 0x9a) << " ".length() ^ (0x7a ^ 0x5b);
        constants[19] = (45 + 158 - 200 + 162 ^ (0x19 ^ 0x46) << " ".length()) << " ".length();
        constants[20] = "   ".length() << (" ".length() << " ".length());
        constants[21] = 0x2f ^ 0x22;
        constants[22] = (0x49 ^ 0x46) << (" ".length() << (" ".length() << " ".length())) ^ 51 + 187 - 167 + 128;
        constants[23] = 0x7c ^ 0x73;
        constants[24] = " ".length() << (" ".length() << (" ".length() << " ".length()));
        constants[25] = (0x77 ^ 0x26) << " ".length() ^ 112 + 124 - 143 + 86;
        constants[26] = (0x57 ^ 0x5e) << " ".length();
        constants[27] = (0x1d ^ 0x52) << " ".length() ^ 25 + 111 - 7 + 12;
        constants[28] = (0x8f ^ 0x88) << "   ".length();
        constants[29] = (0x2f ^ 0x2a) << (" ".length() << " ".length());
        constants[30] = (0x9e ^ 0xb7) << " ".length() ^ (0xdc ^ 0x9b);
        constants[31] = 0x27 ^ 0x1e;
        constants[32] = (0xb8 ^ 0xb3) << " ".length();
        constants[33] = 0x1b ^ 0xc;
        constants[34] = "   ".length() << "   ".length();
        constants[35] = 0xde ^ 0xc7;
        constants[36] = (0xc9 ^ 0xc4) << " ".length();
        constants[37] = 0x6d ^ 0x76;
        constants[38] = (" ".length() << (0x1d ^ 0x18) ^ (0x16 ^ 0x31)) << (" ".length() << " ".length());
        constants[39] = (0xa2 ^ 0x8d) << (" ".length() << " ".length()) ^ 107 + 41 - 117 + 130;
        constants[40] = 1859 + 1195 - 1282 + 1561 << " ".length();
        constants[41] = ((0x7d ^ 0x6c) << "   ".length() ^ 72 + 123 - 100 + 36) << (" ".length() << " ".length());
        constants[42] = (0x66 ^ 0x49 ^ (0x47 ^ 0x5e) << " ".length()) << " ".length();
        constants[43] = (0 ^ 0x13) << (" ".length() << " ".length());
        constants[44] = -(0xa3 ^ 0x8a);
        constants[45] = 0xdf ^ 0xb6;
        constants[46] = " ".length() << ("   ".length() << (0x35 ^ 0x30) ^ (0x2b ^ 0x4e));
        constants[47] = (0x82 ^ 0x99) << (" ".length() << " ".length());
        constants[48] = 0x53 ^ 0x3c;
        constants[49] = 0x47 ^ 0x5a ^ (0x1f ^ 0) << (" ".length() << " ".length());
        constants[50] = ((0x11 ^ 0x44) << " ".length() ^ 25 + 52 - 41 + 143) << (" ".length() << " ".length());
        constants[51] = (0xce ^ 0xa9 ^ (0x63 ^ 0x66) << (" ".length() << (" ".length() << " ".length()))) << " ".length();
        constants[52] = (0x5e ^ 0x53) << "   ".length();
        constants[53] = 0x66 ^ 0x5d ^ (0x6a ^ 0x63) << "   ".length();
        constants[54] = 0x6d ^ 0x72;
        constants[55] = -((0x5a ^ 0xd) << " ".length() ^ 66 + 115 - 35 + 31);
        constants[56] = 0x2d ^ 0x3e ^ (0x81 ^ 0x98) << " ".length();
        constants[57] = (0x35 ^ 0x2e) << " ".length() ^ (0x59 ^ 0xc);
        constants[58] = ((0x59 ^ 0x5c) << "   ".length() ^ (0x93 ^ 0xaa)) << " ".length();
        constants[59] = 0x49 ^ 0x6a;
        constants[60] = (0xbf ^ 0xb6) << (" ".length() << " ".length());
        constants[61] = (0x9c ^ 0x99) << (" ".length() << " ".length()) ^ (0xe ^ 0x3f);
        constants[62] = (0x95 ^ 0x86) << " ".length();
        constants[63] = 0x33 ^ 0x52 ^ (0x10 ^ 0x33) << " ".length();
        constants[64] = (29 + 133 - 57 + 88 ^ (0x86 ^ 0xb7) << (" ".length() << " ".length())) << "   ".length();
        constants[65] = 0x4c ^ 0x65;
        constants[66] = (0xad ^ 0x8c) << " ".length() ^ (0x65 ^ 0x42);
        constants[67] = ((0xac ^ 0xbb) << (" ".length() << " ".length()) ^ (0x6c ^ 0x25)) << " ".length();
        constants[68] = 18 + 168 - 159 + 164 ^ (0x67 ^ 0x42) << (" ".length() << " ".length());
        constants[69] = ((0x43 ^ 0x58) << (" ".length() << " ".length()) ^ (0x10 ^ 0x45)) << " ".length();
        constants[70] = 0xef ^ 0xc2;
        constants[71] = (0xd ^ 0x36) << " ".length();
        constants[72] = 0x26 ^ 0x47 ^ (0xaf ^ 0x88) << " ".length();
        constants[73] = "   ".length() << (" ".length() << (" ".length() << " ".length()));
        constants[74] = 0x35 ^ 0x7e;
        constants[75] = -(0xa1 ^ 0xad);
        constants[76] = 0x15 ^ 0x72;
        constants[77] = (0xb2 ^ 0xaf) << (" ".length() << " ".length());
        constants[78] = -("   ".length() << (" ".length() << (" ".length() << " ".length())) ^ (0x46 ^ 0x4b));
        constants[79] = (0x37 ^ 0x42) << " ".length() ^ 125 + 54 - 138 + 88;
        constants[80] = -(0x76 ^ 0x37);
        constants[81] = -(0xaa ^ 0x85);
        constants[82] = -(0x23 ^ 6);
        constants[83] = ((0x2c ^ 0xb) << " ".length() ^ (0x21 ^ 0x62)) << (" ".length() << " ".length());
    }

    private static boolean intEquals(int n, int n2) {
        return n == n2;
    }

    /**
     * Loops in this class use !intAtLeast(i, n) to mean i < n.
     */
    private static boolean intAtLeast(int n, int n2) {
        return n >= n2;
    }

    private static boolean refNotEquals(Object object, Object object2) {
        return object != object2;
    }

    private static boolean isNotNull(Object object) {
        return object != null;
    }

    private static boolean isNull(Object object) {
        return object == null;
    }

    private static boolean isNonZero(int n) {
        return n != 0;
    }

    private static boolean isZero(int n) {
        return n == 0;
    }

    /**
     * Resets all five statics; the widget lists of existing instances are left as they are. With
     * constants null, every method that reads the table fails until cinitclone refills it.
     */
    public static void clears() {
        loggedIn = false;
        handshakeOk = false;
        serverList = null;
        greetingSent = false;
        constants = null;
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is unchecked, so the original throwable is thrown as is, whether checked
        // or not. The RuntimeException return type lets callers write throw rethrow(t), so the
        // compiler treats the call as ending the path.
        throw (T) thrown;
    }
}
