/*
 * Keeps a per-instance list of Entry objects that it paints, updates and prunes, and runs a static
 * polling routine that fetches remote text and definition tables over a socket. Every method reads
 * its numbers from the shared constants table, which initConstants fills from the static
 * initializer through cinitclone. connect repeatedly opens a connection, optionally sends
 * Settings.serverAddress, checks the first reply line, then reads notices, a server list and a
 * definition table into Messages, serverList and Definitions. The static flags loaded,
 * authenticated and greeted carry state between passes of that loop, and clears resets all shared
 * state, including the constants table.
 */
package client;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

/**
 * Holds the Entry list used by the instance drawing and pruning methods, plus the static
 * connection state shared by connect.
 */
public class EntryManager {

    /**
     * Entries in draw order; elements may be null, and every loop skips null elements.
     */
    public ObjectList entries;
    /**
     * connect keeps looping only while this is true, and a successful definition load sets it to
     * false.
     */
    public static boolean loaded;
    /**
     * Becomes true only when the first reply line equals the expected token; while it is false,
     * each connection starts by sending Settings.serverAddress.
     */
    public static boolean authenticated;
    /**
     * Server names are appended after each successful reply and never replaced; clears sets this
     * to null.
     */
    public static ObjectList serverList;
    /**
     * Set after the address is first sent, and from then on the default notice is no longer shown
     * at the start of each pass.
     */
    public static boolean greeted;
    /**
     * Number table indexed by every method, including for loop starts, array sizes, byte values
     * and the port; it is null after clears until cinitclone runs again.
     */
    private static int[] constants;

    public EntryManager() {
        this.entries = new ObjectList();
    }

    static {
        // Runs before cinitclone, so the registration happens before the constants table and
        // serverList exist.
        Static.regClass(64);
        cinitclone();
    }

    /**
     * Rebuilds the constants table and gives serverList a fresh empty list; it must run before any
     * other method, because each of them indexes constants.
     */
    public static void cinitclone() {
        initConstants();

        serverList = new ObjectList();
    }

    /**
     * Draws each non-null entry at (x, y), but entries marked shifted are drawn lower by width +
     * constants[1]. For example, y = 10 and width = 20 give yy = 34 for a shifted entry.
     */
    public final void paint(GameGraphics g, int x, int y, int width) {
        for (int i = constants[0]; !isAtLeast(i, entries.size()); ++i) {
            Entry entry;
            if (isNotNull(entry = (Entry)entries.elementAt(i))) {
                int yy = y;
                // The boolean is turned into 0 or 1 so it can go through isNonZero, so the test is
                // just entry.shifted.
                if (isNonZero(entry.shifted ? 1 : 0)) {
                    yy += (width + constants[1]);
                }
                entry.paint(g, x, yy);
            }
        }
    }

    /**
     * Uses the same per-entry vertical offset as paint, so an entry's overlay lines up with its
     * body.
     */
    public final void paintOverlay(GameGraphics g, int x, int y, int width) {
        for (int i = constants[0]; !isAtLeast(i, entries.size()); ++i) {
            Entry entry;
            if (isNotNull(entry = (Entry)entries.elementAt(i))) {
                int yy = y;
                if (isNonZero(entry.shifted ? 1 : 0)) {
                    yy += (width + constants[1]);
                }
                entry.paintOverlay(g, x, yy);
            }
        }
    }

    /**
     * Calls update on each non-null entry and drops the ones that report removed, then may clear
     * the whole list depending on mode and param.
     */
    public final void pruneEntries(byte mode, int param) {
        for (int i = constants[0]; !isAtLeast(i, entries.size()); ++i) {
            Entry entry;
            if (isNotNull(entry = (Entry)entries.elementAt(i))) {
                entry.update();
                // A removed entry is taken out at once and i is stepped back, so the element that
                // slides into slot i is still visited. With three entries, removing index 1 sets i
                // to 0, and the ++i brings it back to 1, the former third entry.
                if (isNonZero(entry.removed ? 1 : 0)) {
                    entries.removeElement(entry);
                    --i;
                }
            }
        }
        // mode 0 with param equal to constants[2] (14) empties the list after the update pass.
        if (isZero((int)mode) && isEqual(param, constants[2])) {
            entries.removeAllElements();
        }
        // mode equal to constants[3] (1) with param 0 also empties the list; any other pair keeps
        // the entries that survived the update pass.
        if (isEqual((int)mode, constants[3]) && isZero(param)) {
            entries.removeAllElements();
        }
    }

    /**
     * Does the same steps as pruneEntries, with the same update pass, removal rule and two
     * clearing cases.
     */
    public final void pruneEntriesAlt(byte mode, int param) {
        for (int i = constants[0]; !isAtLeast(i, entries.size()); ++i) {
            Entry entry;
            if (isNotNull(entry = (Entry)entries.elementAt(i))) {
                entry.update();
                if (isNonZero(entry.removed ? 1 : 0)) {
                    entries.removeElement(entry);
                    --i;
                }
            }
        }
        if (isZero((int)mode) && isEqual(param, constants[2])) {
            entries.removeAllElements();
        }
        if (isEqual((int)mode, constants[3]) && isZero(param)) {
            entries.removeAllElements();
        }
    }

    /**
     * Polls the remote host until a load succeeds: each pass sleeps, connects, and either applies
     * the reply or shows a notice, then loops again. It only loops while loaded is true; setting
     * loaded false elsewhere stops it after the current pass.
     */
    public static void connect() {
        while (!isZero(loaded ? 1 : 0)) {
            try {
                if (isZero(greeted ? 1 : 0)) {
                    // Shown on each pass until greeted is set by a first send of the address.
                    GameController.showDefaultNotice();
                }
                // Sleeps 3120 ms before each attempt, so failed attempts retry at that interval
                // instead of spinning. An interrupt here lands in the outer empty catch and the
                // loop goes on.
                Thread.sleep(3120L);
                // The host name is assembled byte by byte from the constants table into a
                // constants[4]-sized array and turned into text by TextCodec.
                byte[] hostBytes = new byte[constants[4]];
                hostBytes[constants[0]] = (byte)constants[0];
                hostBytes[constants[3]] = (byte)constants[5];
                hostBytes[constants[6]] = (byte)constants[0];
                hostBytes[constants[7]] = (byte)constants[8];
                hostBytes[constants[1]] = (byte)constants[0];
                hostBytes[constants[9]] = (byte)constants[10];
                hostBytes[constants[11]] = (byte)constants[0];
                hostBytes[constants[12]] = (byte)constants[13];
                hostBytes[constants[14]] = (byte)constants[0];
                hostBytes[constants[15]] = (byte)constants[16];
                hostBytes[constants[17]] = (byte)constants[0];
                hostBytes[constants[18]] = (byte)constants[19];
                hostBytes[constants[20]] = (byte)constants[0];
                hostBytes[constants[21]] = (byte)constants[22];
                hostBytes[constants[2]] = (byte)constants[0];
                hostBytes[constants[23]] = (byte)constants[13];
                hostBytes[constants[24]] = (byte)constants[0];
                hostBytes[constants[25]] = (byte)constants[22];
                hostBytes[constants[26]] = (byte)constants[0];
                hostBytes[constants[27]] = (byte)constants[28];
                hostBytes[constants[29]] = (byte)constants[0];
                hostBytes[constants[30]] = (byte)constants[31];
                hostBytes[constants[32]] = (byte)constants[0];
                hostBytes[constants[33]] = (byte)constants[13];
                hostBytes[constants[34]] = (byte)constants[0];
                hostBytes[constants[35]] = (byte)constants[8];
                hostBytes[constants[36]] = (byte)constants[0];
                hostBytes[constants[37]] = (byte)constants[10];
                hostBytes[constants[38]] = (byte)constants[0];
                hostBytes[constants[39]] = (byte)constants[5];
                String update = TextCodec.bytesToString(hostBytes);
                // The port number comes from constants[40].
                int port = constants[40];
                try {
                    // t records any failure from the exchange so the finally block can close the
                    // socket without hiding that failure.
                    Throwable t = null;
                    String ret = null;
                    Socket client = NetUtil.openSocket(update, port);
                    try {
                        try {
                            OutputStream outstream = client.getOutputStream();
                            // The second argument is true because constants[3] is 1, so autoflush
                            // is on and println sends the address at once, before the reply is
                            // read.
                            PrintWriter out = new PrintWriter(new OutputStreamWriter(outstream, StandardCharsets.UTF_8), constants[3] != 0);
                            InputStream instream = client.getInputStream();
                            BufferedReader in = new BufferedReader(new InputStreamReader(instream, StandardCharsets.UTF_8));
                            // The address is sent only until authenticated; after a successful
                            // check, later connections go straight to reading.
                            if (isZero(authenticated ? 1 : 0)) {
                                out.println(Settings.serverAddress);
                                greeted = (constants[3] != 0);
                            }
                            // A closed stream makes readLine return null, and the trim then
                            // throws, which reaches the outer Exception handler and shows the
                            // connection notice.
                            ret = in.readLine().trim();
                            byte[] okBytes = new byte[constants[6]];
                            okBytes[constants[0]] = (byte)constants[0];
                            okBytes[constants[3]] = (byte)constants[5];
                            // The trimmed first line must equal the text decoded from this
                            // two-byte array. Any other reply leaves authenticated false and takes
                            // the else branch.
                            authenticated = ret.equals(TextCodec.bytesToString(okBytes));
                            if (isNonZero(authenticated ? 1 : 0)) {
                                // Reply layout after the check: an announcement line, a line
                                // count, that many notice lines, one more notice line, a
                                // definition line and a server-list line, read strictly in this
                                // order.
                                String announcement = in.readLine();
                                // A count that is not a number throws NumberFormatException, which
                                // ends the exchange through the outer handler.
                                int lineCount = Integer.parseInt(in.readLine());
                                StringBuffer noticeBuffer = new StringBuffer();
                                int i = constants[0];
                                // Each notice line is followed by a separator decoded from a
                                // two-byte array, including the last one. A count of 2 gives
                                // line1, separator, line2, separator; a count of 0 or less gives
                                // an empty string.
                                while (!isAtLeast(i, lineCount)) {
                                    noticeBuffer.append(in.readLine());
                                    byte[] newlineBytes = new byte[constants[6]];
                                    newlineBytes[constants[0]] = (byte)constants[0];
                                    newlineBytes[constants[3]] = (byte)constants[17];
                                    noticeBuffer.append(TextCodec.bytesToString(newlineBytes));
                                    ++i;
                                }
                                String notice = in.readLine();
                                // Three elements are added in a fixed order: the announcement, the
                                // joined notice lines, then the final notice.
                                Messages.messages19.addElement(announcement);
                                Messages.messages19.addElement(noticeBuffer.toString());
                                Messages.messages19.addElement(notice);
                                String definitionString = in.readLine();
                                String serverListString = in.readLine();
                                byte[] commaBytes = new byte[constants[6]];
                                commaBytes[constants[0]] = (byte)constants[0];
                                commaBytes[constants[3]] = (byte)constants[41];
                                // The server line is split on the text decoded from commaBytes,
                                // and each part is trimmed and appended to serverList.
                                String[] servers = StringUtil.splitString(serverListString, TextCodec.bytesToString(commaBytes));
                                for (int j = constants[0]; !isAtLeast(j, servers.length); ++j) {
                                    serverList.addElement(servers[j].trim());
                                }
                                // The pending dialog is cleared before the definition table is
                                // parsed, whether or not parsing then succeeds.
                                GameController.pendingDialog = null;
                                try {
                                    byte[] definitionSeparator = new byte[constants[6]];
                                    definitionSeparator[constants[0]] = (byte)constants[0];
                                    definitionSeparator[constants[3]] = (byte)constants[41];
                                    // Definitions are split with the same separator bytes as the
                                    // server list. Each one is trimmed and split again on the
                                    // separator from colonBytes into name, value, size and type.
                                    String[] definitions = StringUtil.splitString(definitionString, TextCodec.bytesToString(definitionSeparator));
                                    String[] newNames = new String[definitions.length];
                                    String[] newValues = new String[definitions.length];
                                    short[] newSizes = new short[definitions.length];
                                    byte[] newTypes = new byte[definitions.length];
                                    int[] newIds = new int[definitions.length];
                                    int idx = constants[0];
                                    // Fills four parallel arrays plus ids, where an id is the
                                    // definition's position in the reply. A part with fewer than
                                    // four fields, or a size or type that does not parse as short
                                    // or byte, throws and goes to the parseError handler.
                                    while (!isAtLeast(idx, definitions.length)) {
                                        String line = definitions[idx].trim();
                                        byte[] colonBytes = new byte[constants[6]];
                                        colonBytes[constants[0]] = (byte)constants[0];
                                        colonBytes[constants[3]] = (byte)constants[42];
                                        String[] result = StringUtil.splitString(line, TextCodec.bytesToString(colonBytes));
                                        newNames[idx] = result[constants[0]];
                                        newValues[idx] = result[constants[3]];
                                        newSizes[idx] = Short.parseShort(result[constants[6]]);
                                        newTypes[idx] = Byte.parseByte(result[constants[7]]);
                                        newIds[idx] = idx;
                                        ++idx;
                                    }
                                    // The Definitions fields are swapped in only after every
                                    // definition has parsed, so a bad line leaves the old tables
                                    // in place.
                                    Definitions.names = newNames;
                                    Definitions.values = newValues;
                                    Definitions.sizes = newSizes;
                                    Definitions.types = newTypes;
                                    Definitions.ids = newIds;
                                    // Saves the new tables, then empties RecordStorage, then
                                    // rebuilds screens and refreshes the renderer; initScreens
                                    // runs after the assignments above, so it sees the new
                                    // definitions.
                                    Definitions.saveRecords();
                                    RecordStorage.deleteAll();
                                    GameController.initScreens();
                                    GameController.renderer.refresh();
                                    // constants[0] is 0, so this sets loaded to false and ends the
                                    // polling loop after this pass.
                                    loaded = (constants[0] != 0);
                                }
                                catch (Exception parseError) {
                                    byte[] errorBytes = new byte[constants[8]];
                                    errorBytes[constants[0]] = (byte)constants[0];
                                    errorBytes[constants[3]] = (byte)constants[43];
                                    errorBytes[constants[6]] = (byte)constants[4];
                                    errorBytes[constants[7]] = (byte)constants[44];
                                    errorBytes[constants[1]] = (byte)constants[0];
                                    errorBytes[constants[9]] = (byte)constants[45];
                                    errorBytes[constants[11]] = (byte)constants[0];
                                    errorBytes[constants[12]] = (byte)constants[46];
                                    errorBytes[constants[14]] = (byte)constants[0];
                                    errorBytes[constants[15]] = (byte)constants[47];
                                    errorBytes[constants[17]] = (byte)constants[0];
                                    errorBytes[constants[18]] = (byte)constants[48];
                                    errorBytes[constants[20]] = (byte)constants[0];
                                    errorBytes[constants[21]] = (byte)constants[49];
                                    errorBytes[constants[2]] = (byte)constants[0];
                                    errorBytes[constants[23]] = (byte)constants[50];
                                    errorBytes[constants[24]] = (byte)constants[0];
                                    errorBytes[constants[25]] = (byte)constants[46];
                                    errorBytes[constants[26]] = (byte)constants[0];
                                    errorBytes[constants[27]] = (byte)constants[50];
                                    errorBytes[constants[29]] = (byte)constants[0];
                                    errorBytes[constants[30]] = (byte)constants[49];
                                    errorBytes[constants[32]] = (byte)constants[0];
                                    errorBytes[constants[33]] = (byte)constants[51];
                                    errorBytes[constants[34]] = (byte)constants[0];
                                    errorBytes[constants[35]] = (byte)constants[52];
                                    errorBytes[constants[36]] = (byte)constants[0];
                                    errorBytes[constants[37]] = (byte)constants[46];
                                    errorBytes[constants[38]] = (byte)constants[0];
                                    errorBytes[constants[39]] = (byte)constants[53];
                                    errorBytes[constants[4]] = (byte)constants[0];
                                    errorBytes[constants[54]] = (byte)constants[55];
                                    errorBytes[constants[46]] = (byte)constants[0];
                                    errorBytes[constants[56]] = (byte)constants[57];
                                    errorBytes[constants[58]] = (byte)constants[0];
                                    errorBytes[constants[59]] = (byte)constants[52];
                                    errorBytes[constants[60]] = (byte)constants[0];
                                    errorBytes[constants[61]] = (byte)constants[46];
                                    errorBytes[constants[62]] = (byte)constants[0];
                                    errorBytes[constants[63]] = (byte)constants[53];
                                    errorBytes[constants[64]] = (byte)constants[0];
                                    errorBytes[constants[65]] = (byte)constants[66];
                                    errorBytes[constants[67]] = (byte)constants[0];
                                    errorBytes[constants[68]] = (byte)constants[69];
                                    errorBytes[constants[41]] = (byte)constants[0];
                                    errorBytes[constants[70]] = (byte)constants[71];
                                    errorBytes[constants[13]] = (byte)constants[0];
                                    errorBytes[constants[72]] = (byte)constants[66];
                                    errorBytes[constants[73]] = (byte)constants[0];
                                    errorBytes[constants[5]] = (byte)constants[69];
                                    String notice2 = TextCodec.bytesToString(errorBytes);
                                    GameController.showNotice(notice2);
                                }
                            }
                            else {
                                // When the check fails, the next line is shown to the user as a
                                // notice.
                                String configMessage2 = in.readLine();
                                GameController.showNotice(configMessage2);
                            }
                        }
                        catch (Throwable failure) {
                            t = failure;
                            throw failure;
                        }
                    }
                    finally {
                        // When a failure is in flight, an error from close is attached to it as
                        // suppressed instead of replacing it. On the normal path, close errors
                        // propagate to the outer handler.
                        if (isNotNull(client)) {
                            if (isNotNull(t)) {
                                try {
                                    client.close();
                                }
                                catch (Throwable closeFailure) {
                                    if (isNotSame(t, closeFailure)) {
                                        t.addSuppressed(closeFailure);
                                    }
                                }
                            }
                            else {
                                client.close();
                            }
                        }
                    }
                }
                catch (Exception ex) {
                    ex.printStackTrace();
                    byte[] connectErrorBytes = new byte[constants[28]];
                    connectErrorBytes[constants[0]] = (byte)constants[0];
                    connectErrorBytes[constants[3]] = (byte)constants[74];
                    connectErrorBytes[constants[6]] = (byte)constants[0];
                    connectErrorBytes[constants[7]] = (byte)constants[52];
                    connectErrorBytes[constants[1]] = (byte)constants[0];
                    connectErrorBytes[constants[9]] = (byte)constants[75];
                    connectErrorBytes[constants[11]] = (byte)constants[0];
                    connectErrorBytes[constants[12]] = (byte)constants[51];
                    connectErrorBytes[constants[14]] = (byte)constants[0];
                    connectErrorBytes[constants[15]] = (byte)constants[76];
                    connectErrorBytes[constants[17]] = (byte)constants[0];
                    connectErrorBytes[constants[18]] = (byte)constants[46];
                    connectErrorBytes[constants[20]] = (byte)constants[0];
                    connectErrorBytes[constants[21]] = (byte)constants[77];
                    connectErrorBytes[constants[2]] = (byte)constants[0];
                    connectErrorBytes[constants[23]] = (byte)constants[52];
                    connectErrorBytes[constants[24]] = (byte)constants[4];
                    connectErrorBytes[constants[25]] = (byte)constants[78];
                    connectErrorBytes[constants[26]] = (byte)constants[0];
                    connectErrorBytes[constants[27]] = (byte)constants[46];
                    connectErrorBytes[constants[29]] = (byte)constants[0];
                    connectErrorBytes[constants[30]] = (byte)constants[79];
                    connectErrorBytes[constants[32]] = (byte)constants[4];
                    connectErrorBytes[constants[33]] = (byte)constants[80];
                    connectErrorBytes[constants[34]] = (byte)constants[0];
                    connectErrorBytes[constants[35]] = (byte)constants[77];
                    connectErrorBytes[constants[36]] = (byte)constants[0];
                    connectErrorBytes[constants[37]] = (byte)constants[46];
                    connectErrorBytes[constants[38]] = (byte)constants[0];
                    connectErrorBytes[constants[39]] = (byte)constants[51];
                    connectErrorBytes[constants[4]] = (byte)constants[4];
                    connectErrorBytes[constants[54]] = (byte)constants[81];
                    connectErrorBytes[constants[46]] = (byte)constants[0];
                    connectErrorBytes[constants[56]] = (byte)constants[45];
                    connectErrorBytes[constants[58]] = (byte)constants[0];
                    connectErrorBytes[constants[59]] = (byte)constants[46];
                    connectErrorBytes[constants[60]] = (byte)constants[0];
                    connectErrorBytes[constants[61]] = (byte)constants[77];
                    connectErrorBytes[constants[62]] = (byte)constants[4];
                    connectErrorBytes[constants[63]] = (byte)constants[82];
                    connectErrorBytes[constants[64]] = (byte)constants[0];
                    connectErrorBytes[constants[65]] = (byte)constants[45];
                    connectErrorBytes[constants[67]] = (byte)constants[0];
                    connectErrorBytes[constants[68]] = (byte)constants[46];
                    connectErrorBytes[constants[41]] = (byte)constants[0];
                    connectErrorBytes[constants[70]] = (byte)constants[53];
                    connectErrorBytes[constants[13]] = (byte)constants[0];
                    connectErrorBytes[constants[72]] = (byte)constants[66];
                    connectErrorBytes[constants[73]] = (byte)constants[0];
                    connectErrorBytes[constants[5]] = (byte)constants[69];
                    connectErrorBytes[constants[8]] = (byte)constants[0];
                    connectErrorBytes[constants[10]] = (byte)constants[71];
                    connectErrorBytes[constants[83]] = (byte)constants[0];
                    connectErrorBytes[constants[16]] = (byte)constants[66];
                    connectErrorBytes[constants[19]] = (byte)constants[0];
                    connectErrorBytes[constants[22]] = (byte)constants[69];
                    String connectMessage = TextCodec.bytesToString(connectErrorBytes);
                    GameController.showNotice(connectMessage);
                }
            }
            catch (Exception ignored) {}
        }
    }

    /**
     * Fills all 84 slots; the highest index used elsewhere is 83. Changing a value changes every
     * loop start, array size, index or byte that reads that slot.
     */
    private static void initConstants() {
        constants = new int[84];
        constants[0] = 0;
        constants[1] = 4;
        constants[2] = 14;
        constants[3] = 1;
        constants[4] = 30;
        constants[5] = 49;
        constants[6] = 2;
        constants[7] = 3;
        constants[8] = 50;
        constants[9] = 5;
        constants[10] = 51;
        constants[11] = 6;
        constants[12] = 7;
        constants[13] = 46;
        constants[14] = 8;
        constants[15] = 9;
        constants[16] = 53;
        constants[17] = 10;
        constants[18] = 11;
        constants[19] = 54;
        constants[20] = 12;
        constants[21] = 13;
        constants[22] = 55;
        constants[23] = 15;
        constants[24] = 16;
        constants[25] = 17;
        constants[26] = 18;
        constants[27] = 19;
        constants[28] = 56;
        constants[29] = 20;
        constants[30] = 21;
        constants[31] = 57;
        constants[32] = 22;
        constants[33] = 23;
        constants[34] = 24;
        constants[35] = 25;
        constants[36] = 26;
        constants[37] = 27;
        constants[38] = 28;
        constants[39] = 29;
        constants[40] = 6666;
        constants[41] = 44;
        constants[42] = 58;
        constants[43] = 76;
        constants[44] = -41;
        constants[45] = 105;
        constants[46] = 32;
        constants[47] = 108;
        constants[48] = 111;
        constants[49] = 97;
        constants[50] = 100;
        constants[51] = 110;
        constants[52] = 104;
        constants[53] = 115;
        constants[54] = 31;
        constants[55] = -31;
        constants[56] = 33;
        constants[57] = 99;
        constants[58] = 34;
        constants[59] = 35;
        constants[60] = 36;
        constants[61] = 37;
        constants[62] = 38;
        constants[63] = 39;
        constants[64] = 40;
        constants[65] = 41;
        constants[66] = 101;
        constants[67] = 42;
        constants[68] = 43;
        constants[69] = 114;
        constants[70] = 45;
        constants[71] = 118;
        constants[72] = 47;
        constants[73] = 48;
        constants[74] = 75;
        constants[75] = -12;
        constants[76] = 103;
        constants[77] = 116;
        constants[78] = -61;
        constants[79] = 107;
        constants[80] = -65;
        constants[81] = -47;
        constants[82] = -37;
        constants[83] = 52;
    }

    /**
     * Plain wrappers for ==, >=, != and zero tests, used by every condition in this class.
     */
    private static boolean isEqual(int i1, int i2) {
        return i1 == i2;
    }

    private static boolean isAtLeast(int i1, int i2) {
        return i1 >= i2;
    }

    private static boolean isNotSame(Object obj, Object obj2) {
        return obj != obj2;
    }

    private static boolean isNotNull(Object obj) {
        return obj != null;
    }

    private static boolean isNonZero(int i) {
        return i != 0;
    }

    private static boolean isZero(int i) {
        return i == 0;
    }

    /**
     * Resets the flags and drops serverList and the constants table. Afterwards, cinitclone must
     * run before paint, pruning or connect, since each of them indexes constants, and serverList
     * must exist before connect adds to it.
     */
    public static void clears() {
        loaded = false;
        authenticated = false;
        serverList = null;
        greeted = false;
        constants = null;
    }
}
