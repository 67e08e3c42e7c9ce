/*
 * Runs a polling loop that connects to a server over a socket, may send a session handshake, and
 * checks the server's first reply line against an expected string. When the line matches, it reads
 * a message block, an address line and a record line from the socket. The records are parsed into
 * five parallel arrays that replace those held by Class_Catalog, and then the catalog is saved,
 * stores are removed and the screen layout is rebuilt. Every host byte, port, separator and shown
 * text is built at run time from a private integer table that initConstants fills, so cinitclone
 * must run before runLoop. The static flags initialized, authenticated and greetingSent carry
 * state from one pass of the loop to the next and are public to other classes.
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
 * Polls the server and loads the data it sends.
 */
public final class Class_ServerConnection
{
    /**
     * runLoop keeps going only while this is true. Static booleans start false, so other code must
     * set it before runLoop does any work. The success path reassigns it from a table entry.
     */
    public static boolean initialized;
    /**
     * Overwritten on every pass by comparing the server's first line with the expected string.
     * While it is false, each new connection writes the handshake before reading.
     */
    public static boolean authenticated;
    /**
     * Receives each trimmed entry of the server's address line. Entries build up across passes
     * because nothing here removes them, and clears sets the field to null.
     */
    public static Class_ElementList messages;
    /**
     * While this is false, each pass shows the title dialog before sleeping. It is assigned from a
     * table entry right after the handshake is written.
     */
    public static boolean greetingSent;
    public int retryCount;
    public byte pendingTag;
    public byte pendingTag2;
    /**
     * The 84-entry table that supplies every array length, array index and byte value below, the
     * port and the writer's auto-flush flag. It is null until initConstants runs and again after
     * clears.
     */
    private static int[] constants;

    static
    {
        // Passes 152 to Static.regClass and then builds the table and the list through cinitclone,
        // so both exist before any static method of the class can run.
        Static.regClass(152);
        cinitclone();
    }

    public static void cinitclone()
    {
        // The table has to come first because runLoop reads it on its first step. Calling
        // cinitclone again rebuilds the table and swaps messages for a new empty list, which drops
        // entries gathered earlier.
        initConstants();
        messages = new Class_ElementList();
    }

    public static void runLoop()
    {
        // isZero(x ? 1 : 0) is true exactly when x is false, so this loop runs while initialized
        // is true. Each pass catches its own exceptions, so only a change to initialized stops the
        // loop.
        while (!isZero(initialized ? 1 : 0))
        {
            try
            {
                // Shows the title dialog on every pass until a handshake has been written, that
                // is, while greetingSent is still false.
                if (isZero(greetingSent ? 1 : 0))
                {
                    Class_Screen.showTitleDialog();
                }
                // A fixed pause of 3120 ms comes before every connection attempt, including the
                // first one and those after a failure. An InterruptedException from this sleep
                // goes to the empty outermost catch, and the loop simply continues.
                Thread.sleep(3120L);
                // The host name is built byte by byte from table entries and turned into a String
                // by Class_Text.pairsToString. The array length and every position come from the
                // table, so a different host needs those entries changed together.
                byte[] hostBytes = new byte[constants[0]];
                hostBytes[constants[1]] = (byte) constants[1];
                hostBytes[constants[2]] = (byte) constants[3];
                hostBytes[constants[4]] = (byte) constants[1];
                hostBytes[constants[5]] = (byte) constants[6];
                hostBytes[constants[7]] = (byte) constants[1];
                hostBytes[constants[8]] = (byte) constants[9];
                hostBytes[constants[10]] = (byte) constants[1];
                hostBytes[constants[11]] = (byte) constants[12];
                hostBytes[constants[13]] = (byte) constants[1];
                hostBytes[constants[14]] = (byte) constants[15];
                hostBytes[constants[16]] = (byte) constants[1];
                hostBytes[constants[17]] = (byte) constants[18];
                hostBytes[constants[19]] = (byte) constants[1];
                hostBytes[constants[20]] = (byte) constants[21];
                hostBytes[constants[22]] = (byte) constants[1];
                hostBytes[constants[23]] = (byte) constants[12];
                hostBytes[constants[24]] = (byte) constants[1];
                hostBytes[constants[25]] = (byte) constants[21];
                hostBytes[constants[26]] = (byte) constants[1];
                hostBytes[constants[27]] = (byte) constants[28];
                hostBytes[constants[29]] = (byte) constants[1];
                hostBytes[constants[30]] = (byte) constants[31];
                hostBytes[constants[32]] = (byte) constants[1];
                hostBytes[constants[33]] = (byte) constants[12];
                hostBytes[constants[34]] = (byte) constants[1];
                hostBytes[constants[35]] = (byte) constants[6];
                hostBytes[constants[36]] = (byte) constants[1];
                hostBytes[constants[37]] = (byte) constants[9];
                hostBytes[constants[38]] = (byte) constants[1];
                hostBytes[constants[39]] = (byte) constants[3];
                String url = Class_Text.pairsToString(hostBytes);
                // The port is read from the table, just as the host is.
                int port = constants[40];
                // Try-with-resources closes the socket when the block ends, whether it finishes or
                // throws, and this happens before the catch below runs. A failure inside
                // openSocket itself also lands in that catch.
                try (Socket socket = Class_Net.openSocket(url, port))
                {
                    OutputStream output = socket.getOutputStream();
                    // The auto-flush flag comes from the table. When it is on, println pushes the
                    // handshake out at once instead of leaving it in the writer's buffer.
                    PrintWriter writer = new PrintWriter(new OutputStreamWriter(output, StandardCharsets.UTF_8), constants[2] != 0);
                    InputStream input = socket.getInputStream();
                    BufferedReader reader = new BufferedReader(new InputStreamReader(input, StandardCharsets.UTF_8));
                    // The handshake is written only on connections made while authenticated is
                    // false. Once a pass authenticates, later connections go straight to reading.
                    if (isZero(authenticated ? 1 : 0))
                    {
                        writer.println(Class_Session.handshake);
                        greetingSent = constants[2] != 0;
                    }
                    // readLine returns null when the server closes without sending a line. trim
                    // then throws NullPointerException, which reaches the connection catch below
                    // like any other read failure.
                    String greeting = reader.readLine();
                    greeting = greeting.trim();
                    // The expected string is built from the table. The comparison is exact and
                    // case-sensitive on the trimmed line, and its result replaces authenticated on
                    // every pass. A later mismatch therefore turns the flag off again, and the
                    // next connection resends the handshake.
                    byte[] expectedBytes = new byte[constants[4]];
                    expectedBytes[constants[1]] = (byte) constants[1];
                    expectedBytes[constants[2]] = (byte) constants[3];
                    authenticated = greeting.equals(Class_Text.pairsToString(expectedBytes));
                    // A matching reply is read in this order: a message line, a count line, that
                    // many body lines, a history line, a record line and an address line.
                    if (authenticated)
                    {
                        String message = reader.readLine();
                        // Integer.parseInt throws NumberFormatException on text that is not a
                        // number, and that goes to the connection catch. A count of zero or less
                        // skips the loop and leaves the body empty.
                        int messageLines = Integer.parseInt(reader.readLine());
                        StringBuffer messageBuffer = new StringBuffer();
                        for (int i = constants[1]; i < messageLines; i++)
                        {
                            // A separator string from the table follows each body line. For
                            // example, a count of 3 with lines a, b and c gives a+s+b+s+c+s, so
                            // the last line also ends with the separator.
                            messageBuffer.append(reader.readLine());
                            byte[] suffixBytes = new byte[constants[4]];
                            suffixBytes[constants[1]] = (byte) constants[1];
                            suffixBytes[constants[2]] = (byte) constants[16];
                            messageBuffer.append(Class_Text.pairsToString(suffixBytes));
                        }
                        String historyEntry = reader.readLine();
                        // The message, body and history are appended in this fixed order, so each
                        // authenticated pass adds one group of three consecutive entries to
                        // Class_Inbox.messages13.
                        Class_Inbox.messages13.addElement(message);
                        Class_Inbox.messages13.addElement(messageBuffer.toString());
                        Class_Inbox.messages13.addElement(historyEntry);
                        // The record line is read before the address line, but it is parsed only
                        // after the address entries have been stored.
                        String entries = reader.readLine();
                        String returnAddrLine = reader.readLine();
                        byte[] listSeparatorBytes = new byte[constants[4]];
                        listSeparatorBytes[constants[1]] = (byte) constants[1];
                        listSeparatorBytes[constants[2]] = (byte) constants[41];
                        // The address line is split on a separator taken from the table. Each
                        // piece is trimmed before it is added, so leading and trailing spaces
                        // never reach messages.
                        String[] entryList = Class_TextUtil.split(returnAddrLine, Class_Text.pairsToString(listSeparatorBytes));
                        for (int i = constants[1]; i < entryList.length; i++)
                        {
                            messages.addElement(entryList[i].trim());
                        }
                        // The screen cache is cleared before record parsing starts, so it is
                        // dropped even when the parsing below fails.
                        Class_Screen.cache = null;
                        try
                        {
                            byte[] entrySeparatorBytes = new byte[constants[4]];
                            entrySeparatorBytes[constants[1]] = (byte) constants[1];
                            entrySeparatorBytes[constants[2]] = (byte) constants[41];
                            // Records are separated by a table separator. Each record is then
                            // split on another separator into fields whose positions also come
                            // from the table: a name, a text, a short number and a byte kind.
                            String[] fields = Class_TextUtil.split(entries, Class_Text.pairsToString(entrySeparatorBytes));
                            // All five arrays are filled with one length and replace the old
                            // ones only once every record has parsed. A failure partway leaves
                            // the old ones in place.
                            String[] newNames = new String[fields.length];
                            String[] newTexts = new String[fields.length];
                            short[] newNumbers = new short[fields.length];
                            byte[] newKinds = new byte[fields.length];
                            int[] newIndices = new int[fields.length];
                            for (int i = constants[1]; i < fields.length; i++)
                            {
                                String line = fields[i].trim();
                                byte[] fieldSeparatorBytes = new byte[constants[4]];
                                fieldSeparatorBytes[constants[1]] = (byte) constants[1];
                                fieldSeparatorBytes[constants[2]] = (byte) constants[42];
                                String[] parts = Class_TextUtil.split(line, Class_Text.pairsToString(fieldSeparatorBytes));
                                newNames[i] = parts[constants[1]];
                                newTexts[i] = parts[constants[2]];
                                // Short.parseShort and Byte.parseByte throw on text that is not a
                                // number or on values outside -32768..32767 and -128..127. A
                                // record with too few fields throws on the array access. For
                                // example, a number field of 70000 fails the short parse, and
                                // control jumps to the catch before any Class_Catalog field is
                                // replaced.
                                newNumbers[i] = Short.parseShort(parts[constants[4]]);
                                newKinds[i] = Byte.parseByte(parts[constants[5]]);
                                // Each entry holds its own position, so the index array starts as
                                // 0, 1, 2 and so on, in the order the server sent the records.
                                newIndices[i] = i;
                            }
                            Class_Catalog.names = newNames;
                            Class_Catalog.texts = newTexts;
                            Class_Catalog.numbers = newNumbers;
                            Class_Catalog.kinds = newKinds;
                            Class_Catalog.indices = newIndices;
                            // After the swap, the catalog is saved, stores are removed, the layout
                            // is rebuilt and the transition is started, in that order. An
                            // exception from any of these goes to the catch below, and by then the
                            // catalog arrays have already been replaced.
                            Class_Catalog.saveData();
                            Class_Storage.removeAllStores();
                            Class_Screen.initLayout();
                            Class_Screen.screenTransition.start();
                            // Set from a table entry. This is the only place in the loop that
                            // changes the flag, and it is reached only when every step above has
                            // succeeded.
                            initialized = constants[1] != 0;
                        }
                        catch (Exception parseError)
                        {
                            // Shows a fixed message built from the table through showWait. The
                            // entries already added to messages and Class_Inbox.messages13 stay in
                            // place, and the outer loop tries again after its next sleep.
                            byte[] failureBytes = new byte[constants[6]];
                            failureBytes[constants[1]] = (byte) constants[1];
                            failureBytes[constants[2]] = (byte) constants[43];
                            failureBytes[constants[4]] = (byte) constants[0];
                            failureBytes[constants[5]] = (byte) constants[44];
                            failureBytes[constants[7]] = (byte) constants[1];
                            failureBytes[constants[8]] = (byte) constants[45];
                            failureBytes[constants[10]] = (byte) constants[1];
                            failureBytes[constants[11]] = (byte) constants[46];
                            failureBytes[constants[13]] = (byte) constants[1];
                            failureBytes[constants[14]] = (byte) constants[47];
                            failureBytes[constants[16]] = (byte) constants[1];
                            failureBytes[constants[17]] = (byte) constants[48];
                            failureBytes[constants[19]] = (byte) constants[1];
                            failureBytes[constants[20]] = (byte) constants[49];
                            failureBytes[constants[22]] = (byte) constants[1];
                            failureBytes[constants[23]] = (byte) constants[50];
                            failureBytes[constants[24]] = (byte) constants[1];
                            failureBytes[constants[25]] = (byte) constants[46];
                            failureBytes[constants[26]] = (byte) constants[1];
                            failureBytes[constants[27]] = (byte) constants[50];
                            failureBytes[constants[29]] = (byte) constants[1];
                            failureBytes[constants[30]] = (byte) constants[49];
                            failureBytes[constants[32]] = (byte) constants[1];
                            failureBytes[constants[33]] = (byte) constants[51];
                            failureBytes[constants[34]] = (byte) constants[1];
                            failureBytes[constants[35]] = (byte) constants[52];
                            failureBytes[constants[36]] = (byte) constants[1];
                            failureBytes[constants[37]] = (byte) constants[46];
                            failureBytes[constants[38]] = (byte) constants[1];
                            failureBytes[constants[39]] = (byte) constants[53];
                            failureBytes[constants[0]] = (byte) constants[1];
                            failureBytes[constants[54]] = (byte) constants[55];
                            failureBytes[constants[46]] = (byte) constants[1];
                            failureBytes[constants[56]] = (byte) constants[57];
                            failureBytes[constants[58]] = (byte) constants[1];
                            failureBytes[constants[59]] = (byte) constants[52];
                            failureBytes[constants[60]] = (byte) constants[1];
                            failureBytes[constants[61]] = (byte) constants[46];
                            failureBytes[constants[62]] = (byte) constants[1];
                            failureBytes[constants[63]] = (byte) constants[53];
                            failureBytes[constants[64]] = (byte) constants[1];
                            failureBytes[constants[65]] = (byte) constants[66];
                            failureBytes[constants[67]] = (byte) constants[1];
                            failureBytes[constants[68]] = (byte) constants[69];
                            failureBytes[constants[41]] = (byte) constants[1];
                            failureBytes[constants[70]] = (byte) constants[71];
                            failureBytes[constants[12]] = (byte) constants[1];
                            failureBytes[constants[72]] = (byte) constants[66];
                            failureBytes[constants[73]] = (byte) constants[1];
                            failureBytes[constants[3]] = (byte) constants[69];
                            Class_Screen.showWait(Class_Text.pairsToString(failureBytes));
                        }
                    }
                    else
                    {
                        // When the first line does not match, the server's next line is shown as
                        // the wait text. With authenticated now false, the next connection sends
                        // the handshake again.
                        Class_Screen.showWait(reader.readLine());
                    }
                }
                catch (Exception connectError)
                {
                    // Covers failures in opening the socket, in reading, in parsing the count and
                    // from null lines. The stack trace is printed and a message built from the
                    // table is shown, and then the loop sleeps and retries.
                    connectError.printStackTrace();
                    byte[] connectFailureBytes = new byte[constants[28]];
                    connectFailureBytes[constants[1]] = (byte) constants[1];
                    connectFailureBytes[constants[2]] = (byte) constants[74];
                    connectFailureBytes[constants[4]] = (byte) constants[1];
                    connectFailureBytes[constants[5]] = (byte) constants[52];
                    connectFailureBytes[constants[7]] = (byte) constants[1];
                    connectFailureBytes[constants[8]] = (byte) constants[75];
                    connectFailureBytes[constants[10]] = (byte) constants[1];
                    connectFailureBytes[constants[11]] = (byte) constants[51];
                    connectFailureBytes[constants[13]] = (byte) constants[1];
                    connectFailureBytes[constants[14]] = (byte) constants[76];
                    connectFailureBytes[constants[16]] = (byte) constants[1];
                    connectFailureBytes[constants[17]] = (byte) constants[46];
                    connectFailureBytes[constants[19]] = (byte) constants[1];
                    connectFailureBytes[constants[20]] = (byte) constants[77];
                    connectFailureBytes[constants[22]] = (byte) constants[1];
                    connectFailureBytes[constants[23]] = (byte) constants[52];
                    connectFailureBytes[constants[24]] = (byte) constants[0];
                    connectFailureBytes[constants[25]] = (byte) constants[78];
                    connectFailureBytes[constants[26]] = (byte) constants[1];
                    connectFailureBytes[constants[27]] = (byte) constants[46];
                    connectFailureBytes[constants[29]] = (byte) constants[1];
                    connectFailureBytes[constants[30]] = (byte) constants[79];
                    connectFailureBytes[constants[32]] = (byte) constants[0];
                    connectFailureBytes[constants[33]] = (byte) constants[80];
                    connectFailureBytes[constants[34]] = (byte) constants[1];
                    connectFailureBytes[constants[35]] = (byte) constants[77];
                    connectFailureBytes[constants[36]] = (byte) constants[1];
                    connectFailureBytes[constants[37]] = (byte) constants[46];
                    connectFailureBytes[constants[38]] = (byte) constants[1];
                    connectFailureBytes[constants[39]] = (byte) constants[51];
                    connectFailureBytes[constants[0]] = (byte) constants[0];
                    connectFailureBytes[constants[54]] = (byte) constants[81];
                    connectFailureBytes[constants[46]] = (byte) constants[1];
                    connectFailureBytes[constants[56]] = (byte) constants[45];
                    connectFailureBytes[constants[58]] = (byte) constants[1];
                    connectFailureBytes[constants[59]] = (byte) constants[46];
                    connectFailureBytes[constants[60]] = (byte) constants[1];
                    connectFailureBytes[constants[61]] = (byte) constants[77];
                    connectFailureBytes[constants[62]] = (byte) constants[0];
                    connectFailureBytes[constants[63]] = (byte) constants[82];
                    connectFailureBytes[constants[64]] = (byte) constants[1];
                    connectFailureBytes[constants[65]] = (byte) constants[45];
                    connectFailureBytes[constants[67]] = (byte) constants[1];
                    connectFailureBytes[constants[68]] = (byte) constants[46];
                    connectFailureBytes[constants[41]] = (byte) constants[1];
                    connectFailureBytes[constants[70]] = (byte) constants[53];
                    connectFailureBytes[constants[12]] = (byte) constants[1];
                    connectFailureBytes[constants[72]] = (byte) constants[66];
                    connectFailureBytes[constants[73]] = (byte) constants[1];
                    connectFailureBytes[constants[3]] = (byte) constants[69];
                    connectFailureBytes[constants[6]] = (byte) constants[1];
                    connectFailureBytes[constants[9]] = (byte) constants[71];
                    connectFailureBytes[constants[83]] = (byte) constants[1];
                    connectFailureBytes[constants[15]] = (byte) constants[66];
                    connectFailureBytes[constants[18]] = (byte) constants[1];
                    connectFailureBytes[constants[21]] = (byte) constants[69];
                    Class_Screen.showWait(Class_Text.pairsToString(connectFailureBytes));
                }
            }
            catch (Exception ignored)
            {
            }
        }
    }

    /**
     * Fills all 84 entries from integer expressions made of XOR, shifts, additions and string
     * lengths. Entries that are read back as bytes keep only their low 8 bits when runLoop casts
     * them, and several entries are negated, so some of the written bytes are negative.
     */
    private static void initConstants()
    {
        constants = new int[84];
        constants[0] = (0x5b ^ 0x54) << " ".length();
        // In Java, + and - bind tighter than <<, which binds tighter than ^, which binds tighter
        // than &. So a << b ^ c + d means (a << b) ^ (c + d), and any edit to these expressions
        // must keep that grouping.
        constants[1] = ((0x50 ^ 0x41) << "   ".length() ^ 86 + 85 - 40 + 58)
                & ((0x27 ^ 0x62) << " ".length() ^ 161 + 60 - 88 + 58 ^ -" ".length());
        constants[2] = " ".length();
        constants[3] = 0x1f ^ 0x2e;
        constants[4] = " ".length() << " ".length();
        constants[5] = "   ".length();
        constants[6] = ((0x7f ^ 0x6e) << (" ".length() << " ".length()) ^ (0xec ^ 0xb1)) << " ".length();
        constants[7] = " ".length() << (" ".length() << " ".length());
        constants[8] = (0x83 ^ 0x92) << " ".length() ^ (0x28 ^ 0xf);
        constants[9] = (0xb7 ^ 0x96) << (" ".length() << " ".length()) ^ 2 + 112 - -33 + 36;
        constants[10] = "   ".length() << " ".length();
        constants[11] = 101 + 100 - 101 + 45 ^ (0x50 ^ 0x1b) << " ".length();
        constants[12] = (0x9c ^ 0x8b) << " ".length();
        constants[13] = " ".length() << "   ".length();
        constants[14] = (0x31 ^ 0x18) << " ".length() ^ (0xc7 ^ 0x9c);
        constants[15] = 0x52 ^ 0x67;
        constants[16] = (171 + 3 - 101 + 106 ^ (0x15 ^ 0x4e) << " ".length()) << " ".length();
        constants[17] = (0 ^ 0x47) << " ".length() ^ 40 + 81 - 2 + 14;
        constants[18] = (129 + 107 - 150 + 101 ^ (0x25 ^ 0x20) << (0x93 ^ 0x96)) << " ".length();
        constants[19] = "   ".length() << (" ".length() << " ".length());
        constants[20] = 0x71 ^ 0x7c;
        constants[21] = 0xb9 ^ 0x8e;
        constants[22] = (0x5f ^ 0x48 ^ " ".length() << (" ".length() << (" ".length() << " ".length()))) << " ".length();
        constants[23] = 0xc ^ 3;
        constants[24] = " ".length() << (" ".length() << (" ".length() << " ".length()));
        constants[25] = 23 + 53 - -22 + 39 ^ (0x47 ^ 0x54) << "   ".length();
        constants[26] = (194 + 156 - 281 + 138 ^ (0x1a ^ 0x79) << " ".length()) << " ".length();
        constants[27] = 8 ^ 0x1b;
        constants[28] = (8 ^ 0xf) << "   ".length();
        constants[29] = (0x24 ^ 0x21) << (" ".length() << " ".length());
        constants[30] = (0xe6 ^ 0xbf) << " ".length() ^ 114 + 85 - 42 + 10;
        constants[31] = (0x34 ^ 0x39) << " ".length() ^ (0x53 ^ 0x70);
        constants[32] = (" ".length() << ("   ".length() << " ".length()) ^ (0x24 ^ 0x6f)) << " ".length();
        constants[33] = 0x94 ^ 0x83;
        constants[34] = "   ".length() << "   ".length();
        constants[35] = 0x45 ^ 0x5c;
        constants[36] = (0x79 ^ 0x74) << " ".length();
        constants[37] = 0x35 ^ 0x2e;
        constants[38] = (0x47 ^ 0x40) << (" ".length() << " ".length());
        constants[39] = 0x19 ^ 4;
        // The additions are evaluated before the shift, because + binds tighter than <<.
        constants[40] = 3312 + 3029 - 4898 + 1890 << " ".length();
        constants[41] = (1 ^ 0xa) << (" ".length() << " ".length());
        constants[42] = ((0x69 ^ 0x4e) << " ".length() ^ (0x54 ^ 7)) << " ".length();
        constants[43] = ((0x9e ^ 0xb9) << " ".length() ^ (0x42 ^ 0x1f)) << (" ".length() << " ".length());
        constants[44] = -(120 + 43 - 97 + 61 ^ (0x70 ^ 0x5b) << " ".length());
        constants[45] = 0x12 ^ 0x7b;
        constants[46] = " ".length() << (0x80 ^ 0x85);
        constants[47] = (0x4c ^ 0x41 ^ (0x18 ^ 0x13) << " ".length()) << (" ".length() << " ".length());
        constants[48] = 0x1a ^ 0x75;
        constants[49] = 99 + 38 - 105 + 95 << " ".length() ^ 102 + 104 - 157 + 110;
        constants[50] = (0x88 ^ 0x91) << (" ".length() << " ".length());
        constants[51] = (0x49 ^ 0x7e) << " ".length();
        constants[52] = ((0x40 ^ 0x67) << (" ".length() << " ".length()) ^ 129 + 130 - 134 + 20) << "   ".length();
        constants[53] = (6 ^ 3) << (" ".length() << (" ".length() << " ".length())) ^ (0x72 ^ 0x51);
        constants[54] = 0x39 ^ 0x30 ^ (0x62 ^ 0x69) << " ".length();
        constants[55] = -((0x25 ^ 0x38) << " ".length() ^ (0x5d ^ 0x78));
        constants[56] = 0x90 ^ 0xb1;
        constants[57] = (0x63 ^ 0x66) << (" ".length() << " ".length()) ^ (0x65 ^ 0x12);
        constants[58] = (37 + 102 - 49 + 125 ^ (6 ^ 0x65) << " ".length()) << " ".length();
        constants[59] = 0xe ^ 0x2d;
        constants[60] = (0x56 ^ 0x5f) << (" ".length() << " ".length());
        constants[61] = 0x72 ^ 0x57;
        constants[62] = ((0x46 ^ 0x73) << (" ".length() << " ".length()) ^ 7 + 67 - -44 + 81) << " ".length();
        constants[63] = (0x6e ^ 0x35) << " ".length() ^ 126 + 27 - 105 + 97;
        constants[64] = (0x3c ^ 0x39) << "   ".length();
        constants[65] = 0xbc ^ 0x95;
        constants[66] = 0x6d ^ 8;
        constants[67] = ("   ".length() << "   ".length() ^ (0x50 ^ 0x5d)) << " ".length();
        constants[68] = (0x90 ^ 0xbd) << (" ".length() << " ".length()) ^ 121 + 29 - 143 + 152;
        constants[69] = (0x2d ^ 0xc ^ "   ".length() << "   ".length()) << " ".length();
        constants[70] = 0xf ^ 0x22;
        constants[71] = (1 ^ 0x3a) << " ".length();
        constants[72] = 0x74 ^ 0x5b;
        constants[73] = "   ".length() << (" ".length() << (" ".length() << " ".length()));
        constants[74] = 51 + 33 - -28 + 15 ^ (0x65 ^ 0x68) << (" ".length() << " ".length());
        constants[75] = -(0xc5 ^ 0x92 ^ (0x4d ^ 0x16));
        constants[76] = 0x53 ^ 0x34;
        constants[77] = ((0x98 ^ 0xbf) << (" ".length() << " ".length()) ^ 66 + 34 - -10 + 19)
                << (" ".length() << " ".length());
        constants[78] = -(0x91 ^ 0xac);
        constants[79] = 0x19 ^ 0x72;
        constants[80] = -(0x2b ^ 0x6a);
        constants[81] = -((0x89 ^ 0x94) << " ".length() ^ (0x43 ^ 0x56));
        constants[82] = -(0x66 ^ 0x43);
        constants[83] = (0x1f ^ 0x12) << (" ".length() << " ".length());
    }

    /**
     * runLoop passes booleans in as flag ? 1 : 0, so this returns true exactly when the flag is
     * false.
     */
    private static boolean isZero(int value)
    {
        return value == 0;
    }

    /**
     * Resets the three flags to false and drops both the list and the table. After this, runLoop
     * returns at once because initialized is false, and any reading of messages or the table fails
     * until cinitclone runs again.
     */
    public static void clears()
    {
        initialized = false;
        authenticated = false;
        messages = null;
        greetingSent = false;
        constants = null;
    }
}
