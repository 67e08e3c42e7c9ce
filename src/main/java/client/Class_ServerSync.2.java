/*
 * Repeatedly contacts a server until a full data set has been received and applied. pollServer
 * runs the loop: it waits, opens a socket, sends a handshake while not yet authenticated, and
 * checks the first reply line. After an accepted reply it reads a fixed sequence of lines into the
 * inbox, the shared message list and the entry arrays of Class_Entries. Three static flags link
 * the rounds: ready ends the loop, authenticated decides whether the handshake is sent, and
 * helloSent decides whether the default info is shown. Every host, port, separator and dialog text
 * is built from the constants table that initEx fills, so initEx must run before polling.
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

public final class Class_ServerSync
{
    /**
     * Loop guard for pollServer; the loop keeps running while this is false and is assigned only
     * after the entry arrays have been replaced and saved.
     */
    public static boolean ready;
    /**
     * Result of the last reply check; while it is false each round sends the handshake line again
     * before reading.
     */
    public static boolean authenticated;
    /**
     * Shared list that collects the trimmed parts of each accepted message line; it is created in
     * cinitclone and only appended to, so repeated accepted rounds add to it.
     */
    public static Class_MessageList messages;
    /**
     * Set once a handshake has been written; while it stays false, every round first calls
     * showDefaultInfo.
     */
    public static boolean helloSent;
    /**
     * Lookup table of numbers used as byte values, indexes, the port and flag sources throughout
     * this class; it is null until initEx runs and again after clears.
     */
    private static int[] constants;

    /**
     * Runs at class load: registers with Static, then builds the constants table and the message
     * list through cinitclone.
     */
    static
    {
        Static.regClass(4);
        cinitclone();
    }

    /**
     * Rebuilds the shared state; constants must be filled before the message list exists and
     * before pollServer reads any table entry, so this is the call to repeat after clears.
     */
    public static void cinitclone()
    {
        initEx();
        messages = new Class_MessageList();
    }

    /**
     * Blocks the calling thread until ready is true, so it is meant to run off any thread that
     * must stay responsive. Each round is independent: a network or parse failure shows a dialog
     * and the loop simply tries again after the next wait.
     */
    public static void pollServer()
    {
        // Keeps polling while the flag is set; it is cleared once the server data has been applied.
        while (!isZero(Class_ServerSync.ready ? 1 : 0))
        {
            try
            {
                // Tested before the wait, so the default info reappears at the start of each round
                // until a handshake has gone out.
                if (isZero(Class_ServerSync.helloSent ? 1 : 0))
                {
                    Class_Controller.showDefaultInfo();
                }
                // The wait comes before the connection, so even the first attempt starts about 3.1
                // seconds after the call.
                Thread.sleep(3120L);
                // The host name is assembled from table entries on every round; if constants is
                // null here, the exception is caught by the outermost handler and the round is
                // skipped.
                String host = Class_Text.bytesToString(new byte[] {
                                    (byte) (constants[1]), (byte) (constants[3]), (byte) (constants[1]), (byte) (constants[6]), (byte) (constants[1]), (byte) (constants[9]), (byte) (constants[1]), (byte) (constants[12]), (byte) (constants[1]), (byte) (constants[15]), (byte) (constants[1]), (byte) (constants[18]), (byte) (constants[1]), (byte) (constants[21]), (byte) (constants[1]), (byte) (constants[12]), (byte) (constants[1]), (byte) (constants[21]), (byte) (constants[1]), (byte) (constants[28]), (byte) (constants[1]), (byte) (constants[31]), (byte) (constants[1]), (byte) (constants[12]), (byte) (constants[1]), (byte) (constants[6]), (byte) (constants[1]), (byte) (constants[9]), (byte) (constants[1]), (byte) (constants[3])
                                });
                // Port number comes from the same table, so host and port change only by changing
                // initEx.
                int port = constants[40];
                try (Socket socket = Class_Net.openSocket(host, port))
                {
                    OutputStream outputStream = socket.getOutputStream();
                    // The second argument sets auto-flush from constants[2]; when it is on,
                    // println pushes the handshake out at once, otherwise the server may not see
                    // it before readLine starts waiting.
                    PrintWriter writer = new PrintWriter(new OutputStreamWriter(outputStream, StandardCharsets.UTF_8), ((constants[2]) != 0));
                    InputStream inputStream = socket.getInputStream();
                    BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.UTF_8));
                    // Once a round has been accepted, later rounds skip the handshake and go
                    // straight to reading the reply.
                    if (isZero(Class_ServerSync.authenticated ? 1 : 0))
                    {
                        writer.println(Class_Protocol.handshake);
                        Class_ServerSync.helloSent = (constants[2]) != 0;
                    }
                    // A closed connection makes readLine return null, and trim then throws, which
                    // lands in the connection-error handler below.
                    String reply = reader.readLine().trim();
                    // Acceptance is an exact match against a short string built from the table,
                    // after surrounding whitespace has been trimmed from the reply.
                    Class_ServerSync.authenticated = reply.equals(Class_Text.bytesToString(new byte[] {
                            (byte) (constants[1]), (byte) (constants[3])
                        }));
                    if (isNonZero(Class_ServerSync.authenticated ? 1 : 0))
                    {
                        String title = reader.readLine();
                        // The line after the title gives the number of body lines; a non-numeric
                        // value throws NumberFormatException and is reported as a connection
                        // error.
                        int lineCount = Integer.parseInt(reader.readLine());
                        StringBuffer body = new StringBuffer();
                        // Reads exactly lineCount body lines and adds a table-built separator
                        // after each one, so the body text keeps its line structure.
                        for (int line = constants[1]; !isAtLeast(line, lineCount); line++)
                        {
                            body.append(reader.readLine()).append(Class_Text.bytesToString(new byte[] {
                                        (byte) (constants[1]), (byte) (constants[16])
                                    }));
                        }
                        String footer = reader.readLine();
                        // Title, body and footer are added in this order, three elements per
                        // accepted round, before the entry data is parsed.
                        Class_Inbox.messages37.addElement(title);
                        Class_Inbox.messages37.addElement(body.toString());
                        Class_Inbox.messages37.addElement(footer);
                        // Entry data comes before message data on the wire, but the message line
                        // is applied first and the entry line is parsed afterwards.
                        String entryData = reader.readLine();
                        String messageData = reader.readLine();
                        String[] parts = Class_Strings.split(messageData, Class_Text.bytesToString(new byte[] {
                                    (byte) (constants[1]), (byte) (constants[41])
                                }));
                        // Every split part is trimmed and appended; these additions stay in place
                        // even if the entry parsing below fails.
                        for (int index = constants[1]; !isAtLeast(index, parts.length); index++)
                        {
                            Class_ServerSync.messages.addElement(parts[index].trim());
                        }
                        Class_Controller.activeDialog = null;
                        try
                        {
                            // Entries and message parts are split on the same table-built
                            // separator.
                            String[] entries = Class_Strings.split(entryData, Class_Text.bytesToString(new byte[]
                                    {
                                        (byte) (constants[1]), (byte) (constants[41])
                                    }));
                            // All five arrays are filled first, share one index per entry, and
                            // replace the old ones only once every entry has parsed. If parsing
                            // fails partway, the old arrays stay in place.
                            String[] newKeys = new String[entries.length];
                            String[] newValues = new String[entries.length];
                            short[] newWeights = new short[entries.length];
                            byte[] newFlags = new byte[entries.length];
                            int[] newIndexes = new int[entries.length];
                            for (int entryIndex = constants[1]; !isAtLeast(entryIndex, entries.length); entryIndex++)
                            {
                                // Each trimmed entry is split again on a second separator; its
                                // fields at table positions 1, 2, 4 and 5 supply key, value,
                                // weight and flag.
                                String entry = entries[entryIndex].trim();
                                String separator = Class_Text.bytesToString(new byte[]
                                {
                                    (byte) (constants[1]), (byte) (constants[42])
                                });
                                String[] fields = Class_Strings.split(entry, separator);
                                newKeys[entryIndex] = fields[(constants[1])];
                                newValues[entryIndex] = fields[(constants[2])];
                                // A weight outside the short range or a flag outside the byte
                                // range throws here, as does an entry with too few fields, and the
                                // whole entry set is rejected.
                                newWeights[entryIndex] = Short.parseShort(fields[(constants[4])]);
                                newFlags[entryIndex] = Byte.parseByte(fields[(constants[5])]);
                                // Records each entry's original position, so the new index array
                                // starts as an identity mapping over the received order.
                                newIndexes[entryIndex] = entryIndex;
                            }
                            // The assignments come only after the loop has finished, so
                            // Class_Entries never holds arrays of mixed lengths from two different
                            // rounds.
                            Class_Entries.keys = newKeys;
                            Class_Entries.values = newValues;
                            Class_Entries.weights = newWeights;
                            Class_Entries.flags = newFlags;
                            Class_Entries.indexes = newIndexes;
                            // Saving, removing the legacy stores, re-initialising the managers and
                            // refreshing the map view follow the swap in this order, so each step
                            // sees the new arrays.
                            Class_Entries.saveData();
                            Class_Storage.deleteLegacyStores();
                            Class_Controller.initManagers();
                            Class_Controller.mapView.refresh();
                            // The loop stops only if this evaluates to true; otherwise polling
                            // continues even after a successful apply.
                            Class_ServerSync.ready = (constants[1]) != 0;
                        }
                        catch (Exception parseError)
                        {
                            // Parse failures show a dialog and leave ready false, so the next
                            // round fetches and appends inbox and message data again.
                            Class_Controller.showInfoDialog(Class_Text.bytesToString(new byte[]
                            {
                                (byte) (constants[1]), (byte) (constants[43]), (byte) (constants[0]), (byte) (constants[44]), (byte) (constants[1]), (byte) (constants[45]), (byte) (constants[1]), (byte) (constants[46]), (byte) (constants[1]), (byte) (constants[47]), (byte) (constants[1]), (byte) (constants[48]), (byte) (constants[1]), (byte) (constants[49]), (byte) (constants[1]), (byte) (constants[50]), (byte) (constants[1]), (byte) (constants[46]), (byte) (constants[1]), (byte) (constants[50]), (byte) (constants[1]), (byte) (constants[49]), (byte) (constants[1]), (byte) (constants[51]), (byte) (constants[1]), (byte) (constants[52]), (byte) (constants[1]), (byte) (constants[46]), (byte) (constants[1]), (byte) (constants[53]), (byte) (constants[1]), (byte) (constants[55]), (byte) (constants[1]), (byte) (constants[57]), (byte) (constants[1]), (byte) (constants[52]), (byte) (constants[1]), (byte) (constants[46]), (byte) (constants[1]), (byte) (constants[53]), (byte) (constants[1]), (byte) (constants[66]), (byte) (constants[1]), (byte) (constants[69]), (byte) (constants[1]), (byte) (constants[71]), (byte) (constants[1]), (byte) (constants[66]), (byte) (constants[1]), (byte) (constants[69])
                            }));
                        }
                    }
                    else
                    {
                        // On a rejected reply the server's next line is shown as the dialog text,
                        // and authenticated stays false so the handshake is sent again next round.
                        Class_Controller.showInfoDialog(reader.readLine());
                    }
                }
                catch (Exception connectionError)
                {
                    // Covers socket, read and number-format failures inside the connection; the
                    // socket is still closed by try-with-resources before this handler runs.
                    connectionError.printStackTrace();
                    Class_Controller.showInfoDialog(Class_Text.bytesToString(new byte[]
                    {
                        (byte) (constants[1]), (byte) (constants[74]), (byte) (constants[1]), (byte) (constants[52]), (byte) (constants[1]), (byte) (constants[75]), (byte) (constants[1]), (byte) (constants[51]), (byte) (constants[1]), (byte) (constants[76]), (byte) (constants[1]), (byte) (constants[46]), (byte) (constants[1]), (byte) (constants[77]), (byte) (constants[1]), (byte) (constants[52]), (byte) (constants[0]), (byte) (constants[78]), (byte) (constants[1]), (byte) (constants[46]), (byte) (constants[1]), (byte) (constants[79]), (byte) (constants[0]), (byte) (constants[80]), (byte) (constants[1]), (byte) (constants[77]), (byte) (constants[1]), (byte) (constants[46]), (byte) (constants[1]), (byte) (constants[51]), (byte) (constants[0]), (byte) (constants[81]), (byte) (constants[1]), (byte) (constants[45]), (byte) (constants[1]), (byte) (constants[46]), (byte) (constants[1]), (byte) (constants[77]), (byte) (constants[0]), (byte) (constants[82]), (byte) (constants[1]), (byte) (constants[45]), (byte) (constants[1]), (byte) (constants[46]), (byte) (constants[1]), (byte) (constants[53]), (byte) (constants[1]), (byte) (constants[66]), (byte) (constants[1]), (byte) (constants[69]), (byte) (constants[1]), (byte) (constants[71]), (byte) (constants[1]), (byte) (constants[66]), (byte) (constants[1]), (byte) (constants[69])
                    }));
                }
            }
            catch (Exception ignored)
            {
                // Any other failure just starts the next polling round.
            }
        }
    }

    /**
     * Allocates 84 slots and fills each one from a fixed integer expression; every value is
     * settled at load time and none depends on input.
     */
    private static void initEx()
    {
        constants = new int[84];
        constants[0] = (0x6e ^ 0x61) << " ".length();
        constants[1] = (21 + 13 - 5 + 162 ^ (0xe4 ^ 0xc1) << (" ".length() << " ".length())) << " ".length()
                & (((0x66 ^ 0x47) << " ".length() ^ (0xf6 ^ 0x9f)) << " ".length() ^ -" ".length());
        constants[2] = " ".length();
        constants[3] = (0x2e ^ 3) << (" ".length() << " ".length()) ^ 54 + 114 - 36 + 1;
        constants[4] = " ".length() << " ".length();
        constants[5] = "   ".length();
        constants[6] = (2 ^ 0x1b) << " ".length();
        constants[7] = " ".length() << (" ".length() << " ".length());
        constants[8] = 0x77 ^ 0x72;
        constants[9] = (0x2b ^ 0x7a) << " ".length() ^ 71 + 71 - 49 + 52;
        constants[10] = "   ".length() << " ".length();
        constants[11] = 0x68 ^ 0x3d ^ (0x92 ^ 0xbb) << " ".length();
        constants[12] = ((4 ^ 0x5b) << " ".length() ^ 114 + 12 - 85 + 128) << " ".length();
        constants[13] = " ".length() << "   ".length();
        constants[14] = 0xbf ^ 0xb6;
        constants[15] = (0x4e ^ 0x4b) << (0xb5 ^ 0xb0) ^ 15 + 66 - -58 + 10;
        constants[16] = ((0x3b ^ 0x3c) << "   ".length() ^ (0x57 ^ 0x6a)) << " ".length();
        constants[17] = 0x57 ^ 0x5c;
        constants[18] = (0xb6 ^ 0xad) << " ".length();
        constants[19] = "   ".length() << (" ".length() << " ".length());
        constants[20] = 0x2c ^ 0x45 ^ (0x27 ^ 0x3e) << (" ".length() << " ".length());
        constants[21] = 109 + 70 - 25 + 35 ^ (0xfc ^ 0xb9) << " ".length();
        constants[22] = (0 ^ 7) << " ".length();
        constants[23] = "   ".length() << "   ".length() ^ (0x2e ^ 0x39);
        constants[24] = " ".length() << (" ".length() << (" ".length() << " ".length()));
        constants[25] = (0xc5 ^ 0x84) << " ".length() ^ 107 + 123 - 101 + 18;
        constants[26] = (0xb0 ^ 0xb9) << " ".length();
        constants[27] = 0x2b ^ 0x38;
        constants[28] = (0x2a ^ 0x41 ^ (0x12 ^ 9) << (" ".length() << " ".length())) << "   ".length();
        constants[29] = (" ".length() << "   ".length() ^ (0x56 ^ 0x5b)) << (" ".length() << " ".length());
        constants[30] = 0x7a ^ 0x55 ^ (0x92 ^ 0x8f) << " ".length();
        constants[31] = 102 + 17 - 41 + 63 ^ (3 ^ 0x2e) << (" ".length() << " ".length());
        constants[32] = (0x89 ^ 0x82) << " ".length();
        constants[33] = (0x2a ^ 0x2d) << "   ".length() ^ (0x8b ^ 0xa4);
        constants[34] = "   ".length() << "   ".length();
        constants[35] = (0x91 ^ 0xa2) << " ".length() ^ 70 + 123 - 98 + 32;
        constants[36] = (0x5a ^ 0x57) << " ".length();
        constants[37] = 0x94 ^ 0xc1 ^ (0x64 ^ 0x43) << " ".length();
        constants[38] = (0xa1 ^ 0xa6) << (" ".length() << " ".length());
        constants[39] = (0x36 ^ 0x3b) << (" ".length() << " ".length()) ^ (0xaf ^ 0x86);
        constants[40] = 188 + 143 - -117 + 393 + (853 + 497 - 326 + 107 << " ".length())
                - (31 + 176 - -523 + 63 << " ".length()) + (151 + 226 - 219 + 69 << "   ".length()) << " ".length();
        constants[41] = (0x64 ^ 0x6f) << (" ".length() << " ".length());
        constants[42] = (0x9e ^ 0x83) << " ".length();
        constants[43] = (0x11 ^ 0xc ^ (0x2d ^ 0x2a) << " ".length()) << (" ".length() << " ".length());
        constants[44] = -((0x45 ^ 0x42) << (" ".length() << (" ".length() << " ".length())) ^ (9 ^ 0x50));
        constants[45] = 133 + 154 - 180 + 102 ^ (0x7f ^ 0x68) << "   ".length();
        constants[46] = " ".length() << ((0x64 ^ 0x61) << "   ".length() ^ (0xed ^ 0xc0));
        constants[47] = (0xb6 ^ 0xad) << (" ".length() << " ".length());
        constants[48] = 0x3c ^ 0x53;
        constants[49] = 0x4d ^ 0x2c;
        constants[50] = (0x46 ^ 0x5f) << (" ".length() << " ".length());
        constants[51] = (0x20 ^ 0x17) << " ".length();
        constants[52] = (0x74 ^ 0x79) << "   ".length();
        constants[53] = 0x13 ^ 0x34 ^ (0xb3 ^ 0xa6) << (" ".length() << " ".length());
        constants[54] = 0xd8 ^ 0xc7;
        constants[55] = -(0x80 ^ 0x9f);
        constants[56] = 0x5e ^ 0x7f;
        constants[57] = 203 + 87 - 235 + 172 ^ " ".length() << (0xaa ^ 0xad);
        constants[58] = ((0x23 ^ 8) << " ".length() ^ (0x19 ^ 0x5e)) << " ".length();
        constants[59] = 0x91 ^ 0xb2 ^ (0x7d ^ 0x76) << "   ".length() & ~((0x86 ^ 0x8d) << "   ".length());
        constants[60] = ((0x27 ^ 0x20) << "   ".length() ^ (0x45 ^ 0x74)) << (" ".length() << " ".length());
        constants[61] = (0x72 ^ 0x75) << (" ".length() << (" ".length() << " ".length())) ^ (0x24 ^ 0x71);
        constants[62] = (0xd5 ^ 0xc6) << " ".length();
        constants[63] = 0xb1 ^ 0x96;
        constants[64] = (0xc6 ^ 0xc3) << "   ".length();
        constants[65] = 0x7b ^ 0x6a ^ (0x1a ^ 0x1d) << "   ".length();
        constants[66] = 51 + 82 - -91 + 21 ^ (0xbd ^ 0xb4) << (" ".length() << (" ".length() << " ".length()));
        constants[67] = (0x7e ^ 0x6b) << " ".length();
        constants[68] = 0xb5 ^ 0x9e;
        constants[69] = (2 + 37 - -9 + 97 ^ (0x8a ^ 0x9f) << "   ".length()) << " ".length();
        constants[70] = 0x33 ^ 0x1e;
        constants[71] = (0x6c ^ 0x57) << " ".length();
        constants[72] = 19 + 1 - 7 + 148 ^ (0xd7 ^ 0x90) << " ".length();
        constants[73] = "   ".length() << (" ".length() << (" ".length() << " ".length()));
        constants[74] = 0x19 ^ 0x52;
        constants[75] = -(0x8a ^ 0x86);
        constants[76] = 0x39 ^ 0x10 ^ (0x57 ^ 0x70) << " ".length();
        constants[77] = (0xc1 ^ 0x86 ^ (0x7f ^ 0x52) << " ".length()) << (" ".length() << " ".length());
        constants[78] = -((0x51 ^ 0x78) << (" ".length() << " ".length()) ^ 104 + 17 - -24 + 8);
        constants[79] = (0xa5 ^ 0xbe) << "   ".length() ^ 105 + 9 - 81 + 146;
        constants[80] = -(0x53 ^ 0x18 ^ (0x2c ^ 0x29) << " ".length());
        constants[81] = -((0x49 ^ 0x1e) << " ".length() ^ 72 + 28 - 22 + 51);
        constants[82] = -(0x1b ^ 0x3e
                ^ (0x3c ^ 0x31) << (" ".length() << " ".length()) & ~((0x1c ^ 0x11) << (" ".length() << " ".length())));
        constants[83] = (1 + 119 - 83 + 134 ^ (0x20 ^ 0x73) << " ".length()) << (" ".length() << " ".length());
    }

    public short[] shortBufferA;
    public short[] shortBufferB;
    public byte[] byteBufferC;
    public byte[] byteBufferD;
    public byte[] byteBufferE;

    /**
     * Comparison helpers used as loop and flag tests; booleans are passed as 1 or 0, so
     * isZero(flag ? 1 : 0) means the flag is false.
     */
    private static boolean isAtLeast(int a0, int a1)
    {
        return a0 >= a1;
    }

    private static boolean isNonZero(int a0)
    {
        return a0 != 0;
    }

    private static boolean isZero(int a0)
    {
        return a0 == 0;
    }

    /**
     * Resets every flag and drops the message list and the constants table; cinitclone must run
     * again before pollServer or any table-based string is used.
     */
    public static void clears()
    {
        Class_ServerSync.ready = false;
        Class_ServerSync.authenticated = false;
        messages = null;
        Class_ServerSync.helloSent = false;
        Class_ServerSync.constants = null;
    }
}
