/*
 * Combines a Hashtable with synchronized accessors and a static loader that polls a server and
 * installs what it sends. Each pass of startLoader waits, opens a socket to a host and port taken
 * from intConstants, sends a greeting while not yet authenticated, and reads a status line. When
 * the status matches the expected reply it reads a message block, an entry list and an item
 * catalog, and the catalog replaces the five MainMidlet arrays. The flags ready, authenticated and
 * greeted carry state from one pass to the next and to the rest of the game. cinitclone must fill
 * intConstants before startLoader runs, and clears() empties both the flags and that table.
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
import java.util.Hashtable;

/**
 * The instance side only wraps the inherited Hashtable storage in final synchronized methods,
 * while all loader state is static and shared by every instance.
 */
public final class ServerTable extends Hashtable<Object, Object> {
    /**
     * Loop condition for startLoader: a pass runs only while this is true, and a successful
     * catalog load sets it again from the constant table.
     */
    public static boolean ready;
    /**
     * True after the last pass read the expected status line; while false, each pass sends
     * AccountScreen.greeting before reading the reply.
     */
    public static boolean authenticated;
    /**
     * Trimmed parts of the server's entry line, replaced by a new list on every successful pass
     * and null after clears().
     */
    public static ServerList entries;
    /**
     * Set when the greeting is sent; while false, each pass opens the exit prompt before sleeping.
     */
    public static boolean greeted;
    // Lookup table for the numeric constants used below, filled by initConstants()
    private static int[] intConstants;

    static {
        // Runs during class initialization, before cinitclone, so the constant table and entry
        // list exist before any static method of this class is used.
        Static.regClass(51);
        cinitclone();
    }

    /**
     * Rebuilds the constant table and starts an empty entry list; it is public so it can restore
     * the state that clears() drops.
     */
    public static void cinitclone() {
        // Must come first, because every byte array, index, length and the port in startLoader are
        // read from this table.
        initConstants();
        entries = new ServerList();
    }

    /**
     * Same as put. It returns the previous value, or null if the
     * key was absent. Hashtable throws NullPointerException for a null key or value.
     */
    public final synchronized Object store(Object key, Object value) {
        return super.put(key, value);
    }

    @Override
    public final synchronized void clear() {
        // Delegates to Hashtable, which removes all mappings, and keeps the method final and
        // synchronized like the other accessors.
        super.clear();
    }

    @Override
    public final synchronized Object remove(Object key) {
        // Returns the removed value, or null when the key had no mapping.
        return super.remove(key);
    }

    /**
     * Returns the value mapped to the key, or null when there is none; as with Hashtable.get, a
     * null key throws NullPointerException.
     */
    public final synchronized Object fetch(Object key) {
        return super.get(key);
    }

    // Keeps contacting the server while the flag is set, reading messages, entries and the item catalog
    public static void startLoader() {
        try {
            if (" ".length() << " ".length() << " ".length() < 0) {
                return;
            }
            // When ready is false on entry, no pass runs and the method returns without contacting
            // the server.
            while (!isZero(ready ? 1 : 0)) {
                try {
                    // The prompt is opened on every pass until a greeting has been sent, so it can
                    // appear more than once.
                    if (isZero(greeted ? 1 : 0)) {
                        Game.showExitPrompt();
                    }
                    // The wait comes before the connection, so even the first pass reaches the
                    // server only after 3120 ms; an interrupt here lands in the catch at the
                    // bottom of the pass, which moves on to the next pass.
                    Thread.sleep(3120L);
                    // The array is filled index by index and then handed to
                    // StringDecoder.pairsToString. Every index and value comes from intConstants, so
                    // the array length and the fill pattern must stay in step with that table.
                    byte[] hostBytes = new byte[intConstants[0]];
                    hostBytes[intConstants[1]] = (byte) intConstants[1];
                    hostBytes[intConstants[2]] = (byte) intConstants[3];
                    hostBytes[intConstants[4]] = (byte) intConstants[1];
                    hostBytes[intConstants[5]] = (byte) intConstants[6];
                    hostBytes[intConstants[7]] = (byte) intConstants[1];
                    hostBytes[intConstants[8]] = (byte) intConstants[9];
                    hostBytes[intConstants[10]] = (byte) intConstants[1];
                    hostBytes[intConstants[11]] = (byte) intConstants[12];
                    hostBytes[intConstants[13]] = (byte) intConstants[1];
                    hostBytes[intConstants[14]] = (byte) intConstants[15];
                    hostBytes[intConstants[16]] = (byte) intConstants[1];
                    hostBytes[intConstants[17]] = (byte) intConstants[18];
                    hostBytes[intConstants[19]] = (byte) intConstants[1];
                    hostBytes[intConstants[20]] = (byte) intConstants[21];
                    hostBytes[intConstants[22]] = (byte) intConstants[1];
                    hostBytes[intConstants[23]] = (byte) intConstants[12];
                    hostBytes[intConstants[24]] = (byte) intConstants[1];
                    hostBytes[intConstants[25]] = (byte) intConstants[21];
                    hostBytes[intConstants[26]] = (byte) intConstants[1];
                    hostBytes[intConstants[27]] = (byte) intConstants[28];
                    hostBytes[intConstants[29]] = (byte) intConstants[1];
                    hostBytes[intConstants[30]] = (byte) intConstants[31];
                    hostBytes[intConstants[32]] = (byte) intConstants[1];
                    hostBytes[intConstants[33]] = (byte) intConstants[12];
                    hostBytes[intConstants[34]] = (byte) intConstants[1];
                    hostBytes[intConstants[35]] = (byte) intConstants[6];
                    hostBytes[intConstants[36]] = (byte) intConstants[1];
                    hostBytes[intConstants[37]] = (byte) intConstants[9];
                    hostBytes[intConstants[38]] = (byte) intConstants[1];
                    hostBytes[intConstants[39]] = (byte) intConstants[3];
                    // The same decoder call turns every byte array in this method into its string,
                    // including the status, separators and dialog texts.
                    String host = StringDecoder.pairsToString(hostBytes);
                    // The port is a single entry of the constant table, so changing that entry
                    // moves the connection without touching the host bytes.
                    int port = intConstants[40];
                    try {
                        Throwable primary = null;
                        try {
                            // If opening the socket fails, socket is never assigned and primary is
                            // still null, so the outer catch takes that throwable as the one to
                            // rethrow.
                            Socket socket = NetUtil.openSocket(host, port);
                            try {
                                OutputStream outputStream = socket.getOutputStream();
                                // The writer and reader both use UTF-8 on the socket's streams,
                                // and whether println flushes on its own is set by the table entry
                                // passed as the autoflush flag.
                                PrintWriter writer = new PrintWriter(new OutputStreamWriter(outputStream,
                                        StandardCharsets.UTF_8), intConstants[2] != 0);
                                InputStream inputStream = socket.getInputStream();
                                BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream,
                                        StandardCharsets.UTF_8));
                                // The greeting goes out only when the previous pass did not end
                                // authenticated, so a server that keeps answering with the
                                // expected status receives it once.
                                if (isZero(authenticated ? 1 : 0)) {
                                    writer.println(AccountScreen.greeting);
                                    greeted = intConstants[2] != 0;
                                }
                                // A closed stream makes readLine return null, and trim then throws
                                // NullPointerException, which closes the socket and leads to the
                                // error dialog below.
                                String status = reader.readLine().trim();
                                byte[] okBytes = new byte[intConstants[4]];
                                okBytes[intConstants[1]] = (byte) intConstants[1];
                                okBytes[intConstants[2]] = (byte) intConstants[3];
                                // The result is stored before branching, so a failed status makes
                                // the next pass send the greeting again.
                                authenticated = status.equals(StringDecoder.pairsToString(okBytes));
                                if (isNonZero(authenticated ? 1 : 0)) {
                                    String title = reader.readLine();
                                    // The line count comes from the server; a non-numeric value
                                    // throws NumberFormatException and ends the pass through the
                                    // error path, and zero or a negative count leaves the body
                                    // empty.
                                    int lineCount = Integer.parseInt(reader.readLine());
                                    StringBuffer body = new StringBuffer();
                                    // Reads exactly lineCount lines; for a count of 3 the body
                                    // holds three server lines, each followed by the separator
                                    // string built inside the loop.
                                    for (int line = intConstants[1]; !isAtLeast(line, lineCount); line++) {
                                        StringBuffer appended = body.append(reader.readLine());
                                        byte[] lineBreakBytes = new byte[intConstants[4]];
                                        lineBreakBytes[intConstants[1]] = (byte) intConstants[1];
                                        lineBreakBytes[intConstants[2]] = (byte) intConstants[16];
                                        appended.append(StringDecoder.pairsToString(lineBreakBytes));
                                    }
                                    String footer = reader.readLine();
                                    // Title, body and footer are appended as three separate
                                    // elements in that order, so a reader of serverMessages finds
                                    // each message as a run of three.
                                    ServerConnectScreen.serverMessages.addElement(title);
                                    ServerConnectScreen.serverMessages.addElement(body.toString());
                                    ServerConnectScreen.serverMessages.addElement(footer);
                                    String itemData = reader.readLine();
                                    String entryData = reader.readLine();
                                    byte[] entrySeparatorBytes = new byte[intConstants[4]];
                                    entrySeparatorBytes[intConstants[1]] = (byte) intConstants[1];
                                    entrySeparatorBytes[intConstants[2]] = (byte) intConstants[41];
                                    // The entry line and the item line are split on separators
                                    // built from the same table entries, so both lists use one
                                    // separator.
                                    String[] entryParts = Utils.splitString(entryData,
                                            StringDecoder.pairsToString(entrySeparatorBytes));
                                    // The list is replaced before the entries are appended, so a
                                    // repeated pass holds them only once.
                                    entries = new ServerList();
                                    // Each part from Utils.splitString is trimmed and appended in
                                    // order, so three parts give three entries with their
                                    // surrounding spaces removed.
                                    for (int index = intConstants[1]; !isAtLeast(index, entryParts.length); index++) {
                                        entries.addElement(entryParts[index].trim());
                                    }
                                    // The current dialog is cleared before the catalog is parsed,
                                    // so a parse failure leaves only the dialog shown by the catch
                                    // below.
                                    Game.activeDialog = null;
                                    try {
                                        byte[] itemSeparatorBytes = new byte[intConstants[4]];
                                        itemSeparatorBytes[intConstants[1]] = (byte) intConstants[1];
                                        itemSeparatorBytes[intConstants[2]] = (byte) intConstants[41];
                                        String[] records = Utils.splitString(itemData,
                                                StringDecoder.pairsToString(itemSeparatorBytes));
                                        // New arrays are filled first and handed over only after
                                        // every record has parsed, which is why a bad record
                                        // cannot leave a half-written catalog.
                                        String[] newNames = new String[records.length];
                                        String[] newValues = new String[records.length];
                                        short[] newSizes = new short[records.length];
                                        byte[] newKinds = new byte[records.length];
                                        int[] newIds = new int[records.length];
                                        // One pass per record, and records.length also sized the
                                        // five arrays, so every slot gets a value.
                                        for (int item = intConstants[1]; !isAtLeast(item, records.length); item++) {
                                            String record = records[item].trim();
                                            byte[] fieldSeparatorBytes = new byte[intConstants[4]];
                                            fieldSeparatorBytes[intConstants[1]] = (byte) intConstants[1];
                                            fieldSeparatorBytes[intConstants[2]] = (byte) intConstants[42];
                                            // A record with too few fields throws
                                            // ArrayIndexOutOfBoundsException. Values outside
                                            // -32768..32767 for the short field or -128..127 for
                                            // the byte field throw NumberFormatException. Either
                                            // failure jumps to the catch below and leaves the old
                                            // arrays in place.
                                            String[] fields = Utils.splitString(record,
                                                    StringDecoder.pairsToString(fieldSeparatorBytes));
                                            newNames[item] = fields[intConstants[1]];
                                            newValues[item] = fields[intConstants[2]];
                                            newSizes[item] = Short.parseShort(fields[intConstants[4]]);
                                            newKinds[item] = Byte.parseByte(fields[intConstants[5]]);
                                            // The id is the record's position in the list, so the
                                            // third record gets id 2 whatever the server sent.
                                            newIds[item] = item;
                                        }
                                        // The five arrays are assigned one after another; readers
                                        // of MainMidlet see the new catalog once all five lines
                                        // have run.
                                        MainMidlet.names = newNames;
                                        MainMidlet.values = newValues;
                                        MainMidlet.sizes = newSizes;
                                        MainMidlet.kinds = newKinds;
                                        MainMidlet.ids = newIds;
                                        // Saving, deleting the stores, rebuilding screens and
                                        // showing the loading screen run only after the new arrays
                                        // are in place; an exception here also reaches the catch
                                        // below, but by then the arrays have already been
                                        // replaced.
                                        MainMidlet.saveData();
                                        Storage.deleteAllStores();
                                        Game.initScreens();
                                        Game.loadingScreen.show();
                                        // Whether the loop runs another pass after a successful
                                        // load depends on this table entry.
                                        ready = intConstants[1] != 0;
                                    } catch (Exception e) {
                                        // The dialog text is built the same way as the host, from
                                        // a byte array whose length, indexes and values all come
                                        // from the table.
                                        byte[] messageBytes = new byte[intConstants[6]];
                                        messageBytes[intConstants[1]] = (byte) intConstants[1];
                                        messageBytes[intConstants[2]] = (byte) intConstants[43];
                                        messageBytes[intConstants[4]] = (byte) intConstants[0];
                                        messageBytes[intConstants[5]] = (byte) intConstants[44];
                                        messageBytes[intConstants[7]] = (byte) intConstants[1];
                                        messageBytes[intConstants[8]] = (byte) intConstants[45];
                                        messageBytes[intConstants[10]] = (byte) intConstants[1];
                                        messageBytes[intConstants[11]] = (byte) intConstants[46];
                                        messageBytes[intConstants[13]] = (byte) intConstants[1];
                                        messageBytes[intConstants[14]] = (byte) intConstants[47];
                                        messageBytes[intConstants[16]] = (byte) intConstants[1];
                                        messageBytes[intConstants[17]] = (byte) intConstants[48];
                                        messageBytes[intConstants[19]] = (byte) intConstants[1];
                                        messageBytes[intConstants[20]] = (byte) intConstants[49];
                                        messageBytes[intConstants[22]] = (byte) intConstants[1];
                                        messageBytes[intConstants[23]] = (byte) intConstants[50];
                                        messageBytes[intConstants[24]] = (byte) intConstants[1];
                                        messageBytes[intConstants[25]] = (byte) intConstants[46];
                                        messageBytes[intConstants[26]] = (byte) intConstants[1];
                                        messageBytes[intConstants[27]] = (byte) intConstants[50];
                                        messageBytes[intConstants[29]] = (byte) intConstants[1];
                                        messageBytes[intConstants[30]] = (byte) intConstants[49];
                                        messageBytes[intConstants[32]] = (byte) intConstants[1];
                                        messageBytes[intConstants[33]] = (byte) intConstants[51];
                                        messageBytes[intConstants[34]] = (byte) intConstants[1];
                                        messageBytes[intConstants[35]] = (byte) intConstants[52];
                                        messageBytes[intConstants[36]] = (byte) intConstants[1];
                                        messageBytes[intConstants[37]] = (byte) intConstants[46];
                                        messageBytes[intConstants[38]] = (byte) intConstants[1];
                                        messageBytes[intConstants[39]] = (byte) intConstants[53];
                                        messageBytes[intConstants[0]] = (byte) intConstants[1];
                                        messageBytes[intConstants[54]] = (byte) intConstants[55];
                                        messageBytes[intConstants[46]] = (byte) intConstants[1];
                                        messageBytes[intConstants[56]] = (byte) intConstants[57];
                                        messageBytes[intConstants[58]] = (byte) intConstants[1];
                                        messageBytes[intConstants[59]] = (byte) intConstants[52];
                                        messageBytes[intConstants[60]] = (byte) intConstants[1];
                                        messageBytes[intConstants[61]] = (byte) intConstants[46];
                                        messageBytes[intConstants[62]] = (byte) intConstants[1];
                                        messageBytes[intConstants[63]] = (byte) intConstants[53];
                                        messageBytes[intConstants[64]] = (byte) intConstants[1];
                                        messageBytes[intConstants[65]] = (byte) intConstants[66];
                                        messageBytes[intConstants[67]] = (byte) intConstants[1];
                                        messageBytes[intConstants[68]] = (byte) intConstants[69];
                                        messageBytes[intConstants[41]] = (byte) intConstants[1];
                                        messageBytes[intConstants[70]] = (byte) intConstants[71];
                                        messageBytes[intConstants[12]] = (byte) intConstants[1];
                                        messageBytes[intConstants[72]] = (byte) intConstants[66];
                                        messageBytes[intConstants[73]] = (byte) intConstants[1];
                                        messageBytes[intConstants[3]] = (byte) intConstants[69];
                                        Game.showDialog(StringDecoder.pairsToString(messageBytes));
                                    }
                                } else {
                                    // When the status is not the expected reply, the next line
                                    // from the server is shown as the dialog text.
                                    Game.showDialog(reader.readLine());
                                }
                            } catch (Throwable t) {
                                // Mirrors try-with-resources: the first failure is remembered, the
                                // socket is closed, and that failure is thrown again.
                                primary = t;
                                if (isNotNull(socket)) {
                                    // If close itself throws here, that new throwable reaches the
                                    // outer catch with primary already set and is added to it as
                                    // suppressed.
                                    socket.close();
                                }
                                throw primary;
                            }
                            if (isNotNull(socket)) {
                                // On the normal path the socket is closed before the next pass; a
                                // failure from this close reaches the outer catch with primary
                                // still null.
                                socket.close();
                            }
                            continue;
                        } catch (Throwable t) {
                            // primary is null only when the throwable came from opening the socket
                            // or from the close after a normal pass.
                            if (isNull(primary)) {
                                primary = t;
                            } else if (notSame(primary, t)) {
                                // The identity check stops a throwable from being added as
                                // suppressed to itself, which Throwable.addSuppressed rejects with
                                // IllegalArgumentException.
                                primary.addSuppressed(t);
                            }
                            // Exceptions thrown here go to the catch that shows the error dialog,
                            // while Errors pass both catches of the pass and leave the loop.
                            throw primary;
                        }
                    } catch (Exception e) {
                        // Every connection, protocol or parse failure outside the catalog block
                        // ends here, and the loop then starts the next pass.
                        e.printStackTrace();
                        // Another table-driven text: this array's length and its fill pattern must
                        // stay in step with the table, like the host bytes.
                        byte[] errorBytes = new byte[intConstants[28]];
                        errorBytes[intConstants[1]] = (byte) intConstants[1];
                        errorBytes[intConstants[2]] = (byte) intConstants[74];
                        errorBytes[intConstants[4]] = (byte) intConstants[1];
                        errorBytes[intConstants[5]] = (byte) intConstants[52];
                        errorBytes[intConstants[7]] = (byte) intConstants[1];
                        errorBytes[intConstants[8]] = (byte) intConstants[75];
                        errorBytes[intConstants[10]] = (byte) intConstants[1];
                        errorBytes[intConstants[11]] = (byte) intConstants[51];
                        errorBytes[intConstants[13]] = (byte) intConstants[1];
                        errorBytes[intConstants[14]] = (byte) intConstants[76];
                        errorBytes[intConstants[16]] = (byte) intConstants[1];
                        errorBytes[intConstants[17]] = (byte) intConstants[46];
                        errorBytes[intConstants[19]] = (byte) intConstants[1];
                        errorBytes[intConstants[20]] = (byte) intConstants[77];
                        errorBytes[intConstants[22]] = (byte) intConstants[1];
                        errorBytes[intConstants[23]] = (byte) intConstants[52];
                        errorBytes[intConstants[24]] = (byte) intConstants[0];
                        errorBytes[intConstants[25]] = (byte) intConstants[78];
                        errorBytes[intConstants[26]] = (byte) intConstants[1];
                        errorBytes[intConstants[27]] = (byte) intConstants[46];
                        errorBytes[intConstants[29]] = (byte) intConstants[1];
                        errorBytes[intConstants[30]] = (byte) intConstants[79];
                        errorBytes[intConstants[32]] = (byte) intConstants[0];
                        errorBytes[intConstants[33]] = (byte) intConstants[80];
                        errorBytes[intConstants[34]] = (byte) intConstants[1];
                        errorBytes[intConstants[35]] = (byte) intConstants[77];
                        errorBytes[intConstants[36]] = (byte) intConstants[1];
                        errorBytes[intConstants[37]] = (byte) intConstants[46];
                        errorBytes[intConstants[38]] = (byte) intConstants[1];
                        errorBytes[intConstants[39]] = (byte) intConstants[51];
                        errorBytes[intConstants[0]] = (byte) intConstants[0];
                        errorBytes[intConstants[54]] = (byte) intConstants[81];
                        errorBytes[intConstants[46]] = (byte) intConstants[1];
                        errorBytes[intConstants[56]] = (byte) intConstants[45];
                        errorBytes[intConstants[58]] = (byte) intConstants[1];
                        errorBytes[intConstants[59]] = (byte) intConstants[46];
                        errorBytes[intConstants[60]] = (byte) intConstants[1];
                        errorBytes[intConstants[61]] = (byte) intConstants[77];
                        errorBytes[intConstants[62]] = (byte) intConstants[0];
                        errorBytes[intConstants[63]] = (byte) intConstants[82];
                        errorBytes[intConstants[64]] = (byte) intConstants[1];
                        errorBytes[intConstants[65]] = (byte) intConstants[45];
                        errorBytes[intConstants[67]] = (byte) intConstants[1];
                        errorBytes[intConstants[68]] = (byte) intConstants[46];
                        errorBytes[intConstants[41]] = (byte) intConstants[1];
                        errorBytes[intConstants[70]] = (byte) intConstants[53];
                        errorBytes[intConstants[12]] = (byte) intConstants[1];
                        errorBytes[intConstants[72]] = (byte) intConstants[66];
                        errorBytes[intConstants[73]] = (byte) intConstants[1];
                        errorBytes[intConstants[3]] = (byte) intConstants[69];
                        errorBytes[intConstants[6]] = (byte) intConstants[1];
                        errorBytes[intConstants[9]] = (byte) intConstants[71];
                        errorBytes[intConstants[83]] = (byte) intConstants[1];
                        errorBytes[intConstants[15]] = (byte) intConstants[66];
                        errorBytes[intConstants[18]] = (byte) intConstants[1];
                        errorBytes[intConstants[21]] = (byte) intConstants[69];
                        Game.showDialog(StringDecoder.pairsToString(errorBytes));
                    }
                } catch (Exception e) {
                    // Catches failures from the sleep, the exit prompt or the error dialog itself,
                    // so only throwables that are not Exceptions can stop the loop.
                    continue;
                }
            }
        } catch (Throwable t) {
            // Passes the throwable on unchanged without wrapping it, since rethrow declares no
            // checked exception.
            throw rethrow(t);
        }
    }

    private static void initConstants() {
        // Holds 84 entries, each a fixed expression, used as array lengths, indexes, byte values
        // and the port, so one entry can feed several strings at once; entry 0, for example, is
        // both the host array's length and an index in the two dialog arrays.
        intConstants = new int[84];
        intConstants[0] = (0xaf ^ 0xa0) << " ".length();
        intConstants[1] = (0x64 ^ 0x4b) << " ".length() & ~((0x42 ^ 0x6d) << " ".length());
        intConstants[2] = " ".length();
        intConstants[3] = 0x1a ^ 0x2b;
        intConstants[4] = " ".length() << " ".length();
        intConstants[5] = "   ".length();
        intConstants[6] = (0x87 ^ 0x9e) << " ".length();
        intConstants[7] = " ".length() << (" ".length() << " ".length());
        intConstants[8] = (0x6d ^ 0xe) << " ".length() ^ 29 + 109 - 107 + 164;
        intConstants[9] = 0x63 ^ 0x40 ^ " ".length() << (" ".length() << (" ".length() << " ".length()));
        intConstants[10] = "   ".length() << " ".length();
        intConstants[11] = 4 ^ 0x61 ^ (0x2e ^ 0x1f) << " ".length();
        intConstants[12] = (0x31 ^ 0x26) << " ".length();
        intConstants[13] = " ".length() << "   ".length();
        intConstants[14] = 0x33 ^ 0x3a;
        intConstants[15] = 0xbf ^ 0x8a;
        intConstants[16] = ((3 ^ 0x22) << " ".length() ^ (0xf3 ^ 0xb4)) << " ".length();
        intConstants[17] = 0x5c ^ 0x57;
        intConstants[18] = (0xfe ^ 0x99 ^ (0x90 ^ 0x8f) << (" ".length() << " ".length())) << " ".length();
        intConstants[19] = "   ".length() << (" ".length() << " ".length());
        intConstants[20] = 5 ^ 8;
        intConstants[21] = 0xb8 ^ 0x8f;
        intConstants[22] = (3 ^ 4) << " ".length();
        intConstants[23] = 0x7f ^ 0x4a ^ (0x2d ^ 0x30) << " ".length();
        intConstants[24] = " ".length() << (" ".length() << (" ".length() << " ".length()));
        intConstants[25] = 0x1f ^ 0xe;
        intConstants[26] = ("   ".length() << " ".length() ^ (0x47 ^ 0x48)) << " ".length();
        intConstants[27] = 0x5c ^ 0x4f;
        intConstants[28] = ("   ".length() ^ " ".length() << (" ".length() << " ".length())) << "   ".length();
        intConstants[29] = (0x6a ^ 0x6f) << (" ".length() << " ".length());
        intConstants[30] = 0x46 ^ 0x53;
        intConstants[31] = 0x65 ^ 0x5c;
        intConstants[32] = (6 ^ 0xd) << " ".length();
        intConstants[33] = 0xd0 ^ 0xbb ^ (0xa0 ^ 0xbf) << (" ".length() << " ".length());
        intConstants[34] = "   ".length() << "   ".length();
        intConstants[35] = 0x80 ^ 0x99;
        intConstants[36] = (0xc ^ 1 ^ (3 ^ 0x10) << " ".length() & ~((0xd3 ^ 0xc0) << " ".length())) << " ".length();
        intConstants[37] = 0x79 ^ 0x62;
        intConstants[38] = (0xdd ^ 0x92 ^ (0x62 ^ 0x6b) << "   ".length()) << (" ".length() << " ".length());
        intConstants[39] = 0x40 ^ 0x5d;
        // This entry is read as the server port in startLoader.
        intConstants[40] = 2144 + 2671 - 4766 + 3284 << " ".length();
        // Read as the separator byte for the entry line and the item line, and also used as an
        // index in the two dialog arrays.
        intConstants[41] = (0x1a ^ 0x11) << (" ".length() << " ".length());
        // Read as the separator byte between fields within each item record.
        intConstants[42] = (0x7e ^ 0x63) << " ".length();
        intConstants[43] = (0x53 ^ 0x40) << (" ".length() << " ".length());
        intConstants[44] = -(0xb5 ^ 0x9c);
        intConstants[45] = 0x29 ^ 0x40;
        intConstants[46] = " ".length() << ((0x67 ^ 0x56) << (" ".length() << " ".length()) ^ 125 + 169 - 282 + 181);
        intConstants[47] = (0x3b ^ 0x20) << (" ".length() << " ".length());
        intConstants[48] = 0xc2 ^ 0xad;
        intConstants[49] = 0x4c ^ 0x2d;
        intConstants[50] = (0x42 ^ 0x5b) << (" ".length() << " ".length());
        intConstants[51] = (0x1b ^ 0x3e ^ (0x97 ^ 0x9e) << " ".length()) << " ".length();
        intConstants[52] = (0x2d ^ 0x20) << "   ".length();
        intConstants[53] = 0xfb ^ 0x88;
        intConstants[54] = 0x2a ^ 0x4f ^ (0x64 ^ 0x59) << " ".length();
        intConstants[55] = -(6 ^ 0x63 ^ (0x39 ^ 4) << " ".length());
        intConstants[56] = 0xa6 ^ 0xbd ^ (0xa8 ^ 0xb5) << " ".length();
        intConstants[57] = 63 + 33 - 27 + 154 ^ (0x52 ^ 0x7d) << (" ".length() << " ".length());
        intConstants[58] = (0x75 ^ 0x18 ^ (0x62 ^ 0x7d) << (" ".length() << " ".length())) << " ".length();
        intConstants[59] = 0xb5 ^ 0x96;
        intConstants[60] = ((0x66 ^ 0x7f) << "   ".length() ^ 24 + 130 - 50 + 89) << (" ".length() << " ".length());
        intConstants[61] = 0x4a ^ 0x29 ^ (0xa2 ^ 0x81) << " ".length();
        intConstants[62] = ((0x7f ^ 0x40) << " ".length() ^ (8 ^ 0x65)) << " ".length();
        intConstants[63] = (0xa7 ^ 0xb8) << " ".length() ^ (0x6c ^ 0x75);
        intConstants[64] = (0xb5 ^ 0xb0) << "   ".length();
        intConstants[65] = 0xa5 ^ 0x8c;
        intConstants[66] = 0x18 ^ 0x7d;
        intConstants[67] = (0x7a ^ 0x6f) << " ".length();
        intConstants[68] = 0x2d ^ 6;
        intConstants[69] = (0x9e ^ 0x9b ^ (0x6a ^ 0x65) << (" ".length() << " ".length())) << " ".length();
        intConstants[70] = 0x2c ^ 1;
        intConstants[71] = (0xa4 ^ 0x9f) << " ".length();
        intConstants[72] = 0x13 ^ 0x32 ^ (0x24 ^ 0x23) << " ".length();
        intConstants[73] = "   ".length() << (" ".length() << (" ".length() << " ".length()));
        intConstants[74] = (0x8f ^ 0x88) << " ".length() ^ (0xce ^ 0x8b);
        intConstants[75] = -(0x7d ^ 0x71);
        intConstants[76] = 0x59 ^ 0x3e;
        intConstants[77] = (0x6c ^ 0x71) << (" ".length() << " ".length());
        intConstants[78] = -(0x4c ^ 0x71);
        intConstants[79] = 0x26 ^ 0x4d;
        intConstants[80] = -(67 + 110 - -62 + 6 ^ (0x98 ^ 0xb5) << (" ".length() << " ".length()));
        intConstants[81] = -(0xb3 ^ 0x9c);
        intConstants[82] = -(0x57 ^ 0x72);
        // The last index, 83, is read only while the connection error text is built.
        intConstants[83] = ((0x55 ^ 0x52) << "   ".length() ^ (0x74 ^ 0x41)) << (" ".length() << " ".length());
    }

    /**
     * Loops in startLoader stop when this is true, so they run while the counter is below the
     * limit, and never for a limit of zero or less.
     */
    private static boolean isAtLeast(int value, int limit) {
        return value >= limit;
    }

    /**
     * Compares identity, not equals, as the suppressed-exception check needs.
     */
    private static boolean notSame(Object first, Object second) {
        return first != second;
    }

    /**
     * Used before each close of the socket.
     */
    private static boolean isNotNull(Object value) {
        return value != null;
    }

    private static boolean isNull(Object value) {
        return value == null;
    }

    /**
     * Used with a flag turned into 1 or 0, so a true flag gives true.
     */
    private static boolean isNonZero(int value) {
        return value != 0;
    }

    /**
     * Used with a flag turned into 1 or 0, so a false flag gives true.
     */
    private static boolean isZero(int value) {
        return value == 0;
    }

    /**
     * Resets every static field to its default; until cinitclone runs again, a pass of startLoader
     * fails at its first table read, and entries stays null until cinitclone or a successful pass
     * replaces it.
     */
    public static void clears() {
        ready = false;
        authenticated = false;
        entries = null;
        greeted = false;
        intConstants = null;
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to the type parameter is erased, so no checked exception has to be declared,
        // and the RuntimeException return type lets callers write throw rethrow(t) although the
        // method never returns normally.
        throw (T) thrown;
    }
}
