/*
 * Runs a polling client that connects to a fixed host and port, reads a line-based reply and
 * spreads its parts across shared static stores. connectAndFetch loops while loaded is true. Each
 * pass sleeps, opens a socket and sends ClientInfo.handshake if the last pass did not
 * authenticate. It then compares the first reply line with a fixed token. On a match it fills
 * MessageStore.messages, appends list entries to instance and rebuilds the Catalog arrays before
 * saving and refreshing MainCanvas. The static initializer builds the numbers table that every
 * host, port, separator and message string is built from, and clears resets all static state to
 * empty.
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
import java.util.Vector;

/**
 * A Vector that holds the trimmed list entries read from the server; the shared object is
 * instance, and connectAndFetch appends to it from whichever thread runs the polling loop.
 */
public final class ServerList extends Vector
{
    /**
     * Controls the polling loop in connectAndFetch, which runs only while this is true. It is
     * false until set elsewhere, so callers must set it before calling, and a successful catalog
     * update reassigns it from the table.
     */
    public static boolean loaded;
    /**
     * Recomputed on every pass from the reply's status line; while it is true the next pass skips
     * sending the handshake.
     */
    public static boolean authenticated;
    /**
     * Created by cinitclone and set to null by clears. connectAndFetch appends with addElement and
     * never empties it first, so entries from each successful pass add up.
     */
    public static ServerList instance;
    /**
     * Starts false, so the default info screen is shown before each attempt. After the first
     * handshake is printed it takes a value from the table, and clears sets it back to false.
     */
    public static boolean handshakeSent;
    
    static {
        // Registration runs before the table and instance exist, so Static.regClass must not reach
        // into this class's static state.
        register();
        // Builds the numbers table when the class loads; every later method that builds strings or
        // indexes reads this table.
        cinitclone();
    }
    
    /**
     * Can be called again after clears to rebuild both the table and a fresh, empty instance; the
     * table is built first.
     */
    public static void cinitclone() {
        initNumbers();
        ServerList.instance = new ServerList();
    }
    
    /**
     * Each override only delegates to Vector. Being final, it cannot be replaced, so every add,
     * read and remove on this list goes through Vector's own behaviour under the object's lock.
     */
    @Override
    public final synchronized void addElement(final Object o) {
        super.addElement(o);
    }
    
    @Override
    public final synchronized Object elementAt(final int n) {
        // Vector throws ArrayIndexOutOfBoundsException when n is negative or not less than the
        // current size.
        return super.elementAt(n);
    }
    
    @Override
    public final synchronized void removeAllElements() {
        // Empties the list. connectAndFetch never calls this, so earlier entries stay until
        // something else clears them.
        super.removeAllElements();
    }
    
    @Override
    public final synchronized boolean removeElement(final Object o) {
        // Removes only the first element equal to o and returns false when none matches.
        return super.removeElement(o);
    }
    
    @Override
    public final synchronized void insertElementAt(final Object o, final int n) {
        // n may equal the current size, which appends; anything above it or below zero throws.
        super.insertElementAt(o, n);
    }
    
    @Override
    public final synchronized void removeElementAt(final int n) {
        // Shifts all later elements down by one, so their indexes drop by one.
        super.removeElementAt(n);
    }
    
    // Polls the server while the flag is set; the flag is cleared once the received data has been applied.
    public static void connectAndFetch() {
        // Every exception in a pass is caught by the outer handler with an empty body, so failures
        // never end the loop; only loaded becoming false does.
        while (!isZero(ServerList.loaded ? 1 : 0)) {
            try {
                // The default info screen is shown only while no handshake has been sent since the
                // last clears.
                if (isZero(ServerList.handshakeSent ? 1 : 0)) {
                    MainCanvas.showDefaultInfo();
                }
                // The fixed delay of 3120 ms comes before every attempt, including the first, so a
                // caller waits at least that long before any network traffic.
                Thread.sleep(3120L);
                // The host name is assembled byte by byte from table entries and turned into text
                // by TextCodec; changing any of these indexes changes the address.
                final byte[] array = new byte[ServerList.numbers[0]];
                array["".length()] = (byte)ServerList.numbers[1];
                array[" ".length()] = (byte)ServerList.numbers[3];
                array["  ".length()] = (byte)ServerList.numbers[1];
                array["   ".length()] = (byte)ServerList.numbers[6];
                array[ServerList.numbers[7]] = (byte)ServerList.numbers[1];
                array[ServerList.numbers[8]] = (byte)ServerList.numbers[9];
                array[ServerList.numbers[10]] = (byte)ServerList.numbers[1];
                array[ServerList.numbers[11]] = (byte)ServerList.numbers[12];
                array[ServerList.numbers[13]] = (byte)ServerList.numbers[1];
                array[ServerList.numbers[14]] = (byte)ServerList.numbers[15];
                array[ServerList.numbers[16]] = (byte)ServerList.numbers[1];
                array[ServerList.numbers[17]] = (byte)ServerList.numbers[18];
                array[ServerList.numbers[19]] = (byte)ServerList.numbers[1];
                array[ServerList.numbers[20]] = (byte)ServerList.numbers[21];
                array[ServerList.numbers[22]] = (byte)ServerList.numbers[1];
                array[ServerList.numbers[23]] = (byte)ServerList.numbers[12];
                array[ServerList.numbers[24]] = (byte)ServerList.numbers[1];
                array[ServerList.numbers[25]] = (byte)ServerList.numbers[21];
                array[ServerList.numbers[26]] = (byte)ServerList.numbers[1];
                array[ServerList.numbers[27]] = (byte)ServerList.numbers[28];
                array[ServerList.numbers[29]] = (byte)ServerList.numbers[1];
                array[ServerList.numbers[30]] = (byte)ServerList.numbers[31];
                array[ServerList.numbers[32]] = (byte)ServerList.numbers[1];
                array[ServerList.numbers[33]] = (byte)ServerList.numbers[12];
                array[ServerList.numbers[34]] = (byte)ServerList.numbers[1];
                array[ServerList.numbers[35]] = (byte)ServerList.numbers[6];
                array[ServerList.numbers[36]] = (byte)ServerList.numbers[1];
                array[ServerList.numbers[37]] = (byte)ServerList.numbers[9];
                array[ServerList.numbers[38]] = (byte)ServerList.numbers[1];
                array[ServerList.numbers[39]] = (byte)ServerList.numbers[3];
                final String host = TextCodec.bytesToString(array);
                // The port is also a table entry and is passed unchanged to SocketOpener.open.
                final int port = ServerList.numbers[40];
                // The try-with-resources closes the socket at the end of every pass, whether the
                // reply was handled, rejected or threw.
                try (final Socket socket = SocketOpener.open(host, port)) {
                    final OutputStream outputStream = socket.getOutputStream();
                    // The autoflush flag comes from the table. println reaches the socket without
                    // an explicit flush only when that flag is true.
                    final PrintWriter printWriter = new PrintWriter(new OutputStreamWriter(outputStream, StandardCharsets.UTF_8), (boolean)(ServerList.numbers[2] != 0));
                    final InputStream inputStream = socket.getInputStream();
                    final BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.UTF_8));
                    // On the first pass authenticated is still false, so the handshake goes out.
                    // It is sent again on any pass after a rejected status line.
                    if (isZero(ServerList.authenticated ? 1 : 0)) {
                        printWriter.println(ClientInfo.handshake);
                        ServerList.handshakeSent = (ServerList.numbers[2] != 0);
                    }
                    // readLine returns null when the server closes the stream, and trim then
                    // throws; the outer handler catches that and shows its fixed dialog.
                    final String line = bufferedReader.readLine();
                    final String trim = line.trim();
                    final byte[] array2 = new byte[ServerList.numbers[4]];
                    array2["".length()] = (byte)ServerList.numbers[1];
                    array2[" ".length()] = (byte)ServerList.numbers[3];
                    // The status line must equal a two-character token built from the table. The
                    // result is stored, not just tested, so it also decides whether the next pass
                    // sends the handshake.
                    ServerList.authenticated = trim.equals(TextCodec.bytesToString(array2));
                    if (isNonZero(ServerList.authenticated ? 1 : 0)) {
                        // After an accepted status, the reply must be in this order: a header
                        // line, a count, that many body lines, a trailer line, a catalog line and
                        // a list line. The catalog line is read before the list line but parsed
                        // after it.
                        final String line2 = bufferedReader.readLine();
                        // A count line that is not a decimal integer throws NumberFormatException,
                        // which the outer handler turns into its fixed dialog.
                        final int count = Integer.parseInt(bufferedReader.readLine());
                        final StringBuffer sb = new StringBuffer();
                        int i = ServerList.numbers[1];
                        "".length();
                        // The comparison is 2 <= 1, which is false, so this return is never taken
                        // and the loop below always runs.
                        if ("  ".length() <= " ".length()) {
                            return;
                        }
                        // Each body line is followed by a separator string from the table, so a
                        // count of 3 gives line, separator, line, separator, line, separator, with
                        // a trailing separator.
                        while (!isAtLeast(i, count)) {
                            sb.append(bufferedReader.readLine());
                            final byte[] array3 = new byte[ServerList.numbers[4]];
                            array3["".length()] = (byte)ServerList.numbers[1];
                            array3[" ".length()] = (byte)ServerList.numbers[16];
                            sb.append(TextCodec.bytesToString(array3));
                            ++i;
                        }
                        final String line3 = bufferedReader.readLine();
                        // Three entries are pushed in a fixed order, header, joined body and
                        // trailer, so readers of MessageStore.messages can rely on that grouping.
                        MessageStore.messages.addElement(line2);
                        MessageStore.messages.addElement(sb.toString());
                        MessageStore.messages.addElement(line3);
                        final String line4 = bufferedReader.readLine();
                        final String line5 = bufferedReader.readLine();
                        final byte[] array4 = new byte[ServerList.numbers[4]];
                        array4["".length()] = (byte)ServerList.numbers[1];
                        array4[" ".length()] = (byte)ServerList.numbers[41];
                        // The list line is split on a separator built from the table. Each piece
                        // is trimmed and appended to instance in reply order.
                        final String[] split = StringUtil.split(line5, TextCodec.bytesToString(array4));
                        int j = ServerList.numbers[1];
                        "".length();
                        // 3 < 1 is false, so this return is never taken.
                        if ("   ".length() < " ".length()) {
                            return;
                        }
                        while (!isAtLeast(j, split.length)) {
                            ServerList.instance.addElement(split[j].trim());
                            ++j;
                        }
                        // The cached data is dropped before the catalog is parsed, even if the
                        // parse below then fails.
                        MainCanvas.cachedData = null;
                        // A failure in this block shows the dialog below and leaves loaded
                        // unchanged, so the loop retries on a later pass with a new connection.
                        try {
                            final byte[] array5 = new byte[ServerList.numbers[4]];
                            array5["".length()] = (byte)ServerList.numbers[1];
                            array5[" ".length()] = (byte)ServerList.numbers[41];
                            // The catalog line is split into records, and each record is split
                            // again into fields. Field positions are table entries, so key, value,
                            // weight and flags come from fixed slots in each record.
                            final String[] split2 = StringUtil.split(line4, TextCodec.bytesToString(array5));
                            // The Catalog arrays are filled first and replace the old ones only
                            // once every record has parsed, so a failure part way leaves
                            // Catalog holding the old arrays.
                            String[] newKeys = new String[split2.length];
                            String[] newValues = new String[split2.length];
                            short[] newWeights = new short[split2.length];
                            byte[] newFlags = new byte[split2.length];
                            int[] newIndexes = new int[split2.length];
                            int k = ServerList.numbers[1];
                            "".length();
                            if (-"   ".length() >= 0) {
                                return;
                            }
                            while (!isAtLeast(k, split2.length)) {
                                // A record with too few fields throws
                                // ArrayIndexOutOfBoundsException when the next lines read the
                                // missing slots.
                                final String[] split3 = StringUtil.split(split2[k].trim(), TextCodec.bytesToString(new byte[] { (byte)ServerList.numbers[1], (byte)ServerList.numbers[42] }));
                                newKeys[k] = split3[ServerList.numbers[1]];
                                newValues[k] = split3[ServerList.numbers[2]];
                                // parseShort and parseByte throw NumberFormatException on text
                                // that is not a number or is out of range, such as 40000 for a
                                // short; the catch below handles it.
                                newWeights[k] = Short.parseShort(split3[ServerList.numbers[4]]);
                                newFlags[k] = Byte.parseByte(split3[ServerList.numbers[5]]);
                                // Indexes start as the identity mapping, so record k points at
                                // position k.
                                newIndexes[k] = k;
                                ++k;
                            }
                            Catalog.keys = newKeys;
                            Catalog.values = newValues;
                            Catalog.weights = newWeights;
                            Catalog.flags = newFlags;
                            Catalog.indexes = newIndexes;
                            // Saving comes after all five arrays are replaced, so what is written
                            // always matches one complete reply.
                            Catalog.saveData();
                            // Old stores are deleted only after the new data has been saved, so a
                            // failure in saveData keeps them.
                            StoreCleaner.deleteLegacyStores();
                            // The managers are rebuilt before the map view refreshes, so the
                            // refresh sees the new catalog.
                            MainCanvas.initManagers();
                            MainCanvas.mapView.refresh();
                            // The loop ends only if this table entry makes loaded false; otherwise
                            // polling goes on after a successful update.
                            ServerList.loaded = (ServerList.numbers[1] != 0);
                        }
                        catch (Exception ex2) {
                            // Shows a fixed message built from the table when the catalog block
                            // throws.
                            MainCanvas.showInfoDialog(TextCodec.bytesToString(new byte[] { (byte)ServerList.numbers[1], (byte)ServerList.numbers[43], (byte)ServerList.numbers[0], (byte)ServerList.numbers[44], (byte)ServerList.numbers[1], (byte)ServerList.numbers[45], (byte)ServerList.numbers[1], (byte)ServerList.numbers[46], (byte)ServerList.numbers[1], (byte)ServerList.numbers[47], (byte)ServerList.numbers[1], (byte)ServerList.numbers[48], (byte)ServerList.numbers[1], (byte)ServerList.numbers[49], (byte)ServerList.numbers[1], (byte)ServerList.numbers[50], (byte)ServerList.numbers[1], (byte)ServerList.numbers[46], (byte)ServerList.numbers[1], (byte)ServerList.numbers[50], (byte)ServerList.numbers[1], (byte)ServerList.numbers[49], (byte)ServerList.numbers[1], (byte)ServerList.numbers[51], (byte)ServerList.numbers[1], (byte)ServerList.numbers[52], (byte)ServerList.numbers[1], (byte)ServerList.numbers[46], (byte)ServerList.numbers[1], (byte)ServerList.numbers[53], (byte)ServerList.numbers[1], (byte)ServerList.numbers[55], (byte)ServerList.numbers[1], (byte)ServerList.numbers[57], (byte)ServerList.numbers[1], (byte)ServerList.numbers[52], (byte)ServerList.numbers[1], (byte)ServerList.numbers[46], (byte)ServerList.numbers[1], (byte)ServerList.numbers[53], (byte)ServerList.numbers[1], (byte)ServerList.numbers[66], (byte)ServerList.numbers[1], (byte)ServerList.numbers[69], (byte)ServerList.numbers[1], (byte)ServerList.numbers[71], (byte)ServerList.numbers[1], (byte)ServerList.numbers[66], (byte)ServerList.numbers[1], (byte)ServerList.numbers[69] }));
                        }
                    }
                    else {
                        // On a rejected status, the following line is shown as the dialog text; a
                        // missing line passes null to showInfoDialog.
                        MainCanvas.showInfoDialog(bufferedReader.readLine());
                    }
                }
                catch (Exception ex3) {
                    // Connection, stream and parse errors outside the catalog block are printed
                    // and then reported with a second fixed message from the table.
                    ex3.printStackTrace();
                    MainCanvas.showInfoDialog(TextCodec.bytesToString(new byte[] { (byte)ServerList.numbers[1], (byte)ServerList.numbers[74], (byte)ServerList.numbers[1], (byte)ServerList.numbers[52], (byte)ServerList.numbers[1], (byte)ServerList.numbers[75], (byte)ServerList.numbers[1], (byte)ServerList.numbers[51], (byte)ServerList.numbers[1], (byte)ServerList.numbers[76], (byte)ServerList.numbers[1], (byte)ServerList.numbers[46], (byte)ServerList.numbers[1], (byte)ServerList.numbers[77], (byte)ServerList.numbers[1], (byte)ServerList.numbers[52], (byte)ServerList.numbers[0], (byte)ServerList.numbers[78], (byte)ServerList.numbers[1], (byte)ServerList.numbers[46], (byte)ServerList.numbers[1], (byte)ServerList.numbers[79], (byte)ServerList.numbers[0], (byte)ServerList.numbers[80], (byte)ServerList.numbers[1], (byte)ServerList.numbers[77], (byte)ServerList.numbers[1], (byte)ServerList.numbers[46], (byte)ServerList.numbers[1], (byte)ServerList.numbers[51], (byte)ServerList.numbers[0], (byte)ServerList.numbers[81], (byte)ServerList.numbers[1], (byte)ServerList.numbers[45], (byte)ServerList.numbers[1], (byte)ServerList.numbers[46], (byte)ServerList.numbers[1], (byte)ServerList.numbers[77], (byte)ServerList.numbers[0], (byte)ServerList.numbers[82], (byte)ServerList.numbers[1], (byte)ServerList.numbers[45], (byte)ServerList.numbers[1], (byte)ServerList.numbers[46], (byte)ServerList.numbers[1], (byte)ServerList.numbers[53], (byte)ServerList.numbers[1], (byte)ServerList.numbers[66], (byte)ServerList.numbers[1], (byte)ServerList.numbers[69], (byte)ServerList.numbers[1], (byte)ServerList.numbers[71], (byte)ServerList.numbers[1], (byte)ServerList.numbers[66], (byte)ServerList.numbers[1], (byte)ServerList.numbers[69] }));
                }
            }
            catch (Exception ex) {}
        }
    }
    
    /**
     * Fills all 84 slots with fixed integers from constant expressions; some are negative and
     * become negative bytes when cast in connectAndFetch. Any change here alters the host, port,
     * separators and messages together.
     */
    private static void initNumbers() {
        (ServerList.numbers = new int[84])[0] = (0x69 ^ 0x66) << " ".length();
        ServerList.numbers[1] = (" ".length() << "   ".length() ^ (0x4d ^ 0x1a)) & ((0x7e ^ 0x4b) << " ".length() ^ (0x4f ^ 0x7a) ^ -" ".length());
        ServerList.numbers[2] = " ".length();
        ServerList.numbers[3] = 0xF7 ^ 0xC6;
        ServerList.numbers[4] = " ".length() << " ".length();
        ServerList.numbers[5] = "   ".length();
        ServerList.numbers[6] = ((0xBE ^ 0xB3) << " ".length() ^ "   ".length()) << " ".length();
        ServerList.numbers[7] = " ".length() << (" ".length() << " ".length());
        ServerList.numbers[8] = 0x36 ^ 0x33;
        ServerList.numbers[9] = 9 ^ 0x3A;
        ServerList.numbers[10] = "   ".length() << " ".length();
        ServerList.numbers[11] = 0x20 ^ 0x35 ^ (0x10 ^ 0x19) << " ".length();
        ServerList.numbers[12] = (0x3B ^ 0x2C) << " ".length();
        ServerList.numbers[13] = " ".length() << "   ".length();
        ServerList.numbers[14] = 4 + 50 - -1 + 118 ^ (0x74 ^ 0x5D) << (" ".length() << " ".length());
        ServerList.numbers[15] = (0xA ^ 0x13) << (" ".length() << " ".length()) ^ (0xD1 ^ 0x80);
        ServerList.numbers[16] = ((0x69 ^ 0x50) << " ".length() ^ (0x47 ^ 0x30)) << " ".length();
        ServerList.numbers[17] = " ".length() << " ".length() ^ (0x55 ^ 0x5C);
        ServerList.numbers[18] = (0x5D ^ 0x46) << " ".length();
        ServerList.numbers[19] = "   ".length() << (" ".length() << " ".length());
        ServerList.numbers[20] = (0x41 ^ 0x26) << " ".length() ^ 192 + 44 - 203 + 162;
        ServerList.numbers[21] = 0x8A ^ 0xBD;
        ServerList.numbers[22] = (0x91 ^ 0x96) << " ".length();
        ServerList.numbers[23] = 0x99 ^ 0x96;
        ServerList.numbers[24] = " ".length() << (" ".length() << (" ".length() << " ".length()));
        ServerList.numbers[25] = (0x79 ^ 0x34) << " ".length() ^ 35 + 104 - 24 + 24;
        ServerList.numbers[26] = ((1 ^ 8) << (" ".length() << (" ".length() << " ".length())) ^ 49 + 78 - 111 + 137) << " ".length();
        ServerList.numbers[27] = 0x4B ^ 0x58;
        ServerList.numbers[28] = ("   ".length() << (0x20 ^ 0x25) ^ (0x43 ^ 0x24)) << "   ".length();
        ServerList.numbers[29] = (0x1D ^ 0x18) << (" ".length() << " ".length());
        ServerList.numbers[30] = 0x47 ^ 0x52;
        ServerList.numbers[31] = 0x2F ^ 0x16;
        ServerList.numbers[32] = (0x10 ^ 0x1B) << " ".length();
        ServerList.numbers[33] = 0xD1 ^ 0xC6;
        ServerList.numbers[34] = "   ".length() << "   ".length();
        ServerList.numbers[35] = (0xC8 ^ 0xC3) << (" ".length() << (" ".length() << " ".length())) ^ 164 + 148 - 221 + 78;
        ServerList.numbers[36] = (0x82 ^ 0x8F) << " ".length();
        ServerList.numbers[37] = 0x2D ^ 0x36;
        ServerList.numbers[38] = (0x50 ^ 0x11 ^ (0x55 ^ 0x76) << " ".length()) << (" ".length() << " ".length());
        ServerList.numbers[39] = (0x58 ^ 0x11) << " ".length() ^ 26 + 25 - 11 + 103;
        ServerList.numbers[40] = (43 + 124 - 56 + 74 << "   ".length()) + (14 + 74 - -28 + 111 << "   ".length()) - (65 + 18 - 1 + 119 << " ".length()) + (153 + 6 - -143 + 137) << " ".length();
        ServerList.numbers[41] = (0x49 ^ 0x42) << (" ".length() << " ".length());
        ServerList.numbers[42] = (0x27 ^ 0x3A) << " ".length();
        ServerList.numbers[43] = ((0xD6 ^ 0xC1) << (" ".length() << " ".length()) ^ (0xFF ^ 0xB0)) << (" ".length() << " ".length());
        ServerList.numbers[44] = -(0x18 ^ 0x31);
        ServerList.numbers[45] = 0x80 ^ 0xA5 ^ (0x9E ^ 0x8D) << (" ".length() << " ".length());
        ServerList.numbers[46] = " ".length() << (0x8D ^ 0x88);
        ServerList.numbers[47] = (0x50 ^ 0x4B) << (" ".length() << " ".length());
        ServerList.numbers[48] = 0x4A ^ 0x25;
        ServerList.numbers[49] = 0x20 ^ 0x41;
        ServerList.numbers[50] = (0x22 ^ 0x3B) << (" ".length() << " ".length());
        ServerList.numbers[51] = ((0x37 ^ 0x1A) << (" ".length() << " ".length()) ^ 71 + 121 - 175 + 114) << " ".length();
        ServerList.numbers[52] = (0x9E ^ 0x93) << "   ".length();
        ServerList.numbers[53] = 0x67 ^ 0x14;
        ServerList.numbers[54] = (0x38 ^ 0x35) << "   ".length() ^ (2 ^ 0x75);
        ServerList.numbers[55] = -((0x5B ^ 0x5C) << (" ".length() << " ".length()) ^ "   ".length());
        ServerList.numbers[56] = 0x75 ^ 2 ^ (0x23 ^ 8) << " ".length();
        ServerList.numbers[57] = 0x39 ^ 0x5A;
        ServerList.numbers[58] = (0x55 ^ 0x44) << " ".length();
        ServerList.numbers[59] = 0x23 ^ 0;
        ServerList.numbers[60] = ((0xC3 ^ 0xA4) << " ".length() ^ 187 + 80 - 79 + 11) << (" ".length() << " ".length());
        ServerList.numbers[61] = 0x9F ^ 0xBA;
        ServerList.numbers[62] = (" ".length() << "   ".length() ^ (0x35 ^ 0x2E)) << " ".length();
        ServerList.numbers[63] = (0x59 ^ 2) << " ".length() ^ 64 + 55 - 93 + 119;
        ServerList.numbers[64] = (0x49 ^ 0x40 ^ "   ".length() << (" ".length() << " ".length())) << "   ".length();
        ServerList.numbers[65] = 76 + 154 - 211 + 140 ^ (0x44 ^ 0x1F) << " ".length();
        ServerList.numbers[66] = 96 + 1 - 57 + 87 << " ".length() ^ 106 + 121 - 106 + 34;
        ServerList.numbers[67] = (0xBB ^ 0xA6 ^ " ".length() << "   ".length()) << " ".length();
        ServerList.numbers[68] = 0x9E ^ 0xB5;
        ServerList.numbers[69] = (0x8D ^ 0xB4) << " ".length();
        ServerList.numbers[70] = 0x41 ^ 0x6C;
        ServerList.numbers[71] = (0xB1 ^ 0xB4 ^ (0x15 ^ 0xA) << " ".length()) << " ".length();
        ServerList.numbers[72] = 0xB9 ^ 0x96;
        ServerList.numbers[73] = "   ".length() << (" ".length() << (" ".length() << " ".length()));
        ServerList.numbers[74] = 0xEB ^ 0xA0;
        ServerList.numbers[75] = -(0x10 ^ 0x2F ^ (0x22 ^ 0x11));
        ServerList.numbers[76] = 0xF0 ^ 0x97;
        ServerList.numbers[77] = (0xFF ^ 0xBA ^ (0xB ^ 0) << "   ".length()) << (" ".length() << " ".length());
        ServerList.numbers[78] = -(0x75 ^ 0x48);
        ServerList.numbers[79] = 0x69 ^ 2;
        ServerList.numbers[80] = -(0xEB ^ 0xAA);
        ServerList.numbers[81] = -(0xA4 ^ 0x8B);
        ServerList.numbers[82] = -((0x52 ^ 0x73) << (" ".length() << " ".length()) ^ 136 + 114 - 233 + 144);
        ServerList.numbers[83] = (0xCA ^ 0xC7) << (" ".length() << " ".length());
    }
    
    /**
     * Used as the loop bound: isAtLeast(3, 3) is true, so a loop with count 3 stops once the index
     * reaches 3.
     */
    private static boolean isAtLeast(final int n, final int n2) {
        return n >= n2;
    }
    
    /**
     * Turns a boolean flag, first mapped to 1 or 0, back into a test; isNonZero(1) is true.
     */
    private static boolean isNonZero(final int n) {
        return n != 0;
    }
    
    /**
     * Used with flags mapped to 1 or 0; isZero(0) is true, so a false flag passes the test.
     */
    private static boolean isZero(final int n) {
        return n == 0;
    }
    
    /**
     * Passes the fixed value 3 to Static.regClass and nothing else.
     */
    private static void register() {
        Static.regClass(3);
    }
    
    /**
     * Resets every static field. After this, loaded is false, so connectAndFetch returns at once;
     * numbers and instance are null until cinitclone runs again.
     */
    public static void clears() {
        ServerList.loaded = false;
        ServerList.authenticated = false;
        ServerList.instance = null;
        ServerList.handshakeSent = false;
        ServerList.numbers = null;
    }
    
    // Lookup table for the encoded constants used above.
    private static int[] numbers;
}
