/*
 * Polls a remote server in a timed loop until it delivers a notice, a list of entry names and a
 * table of server rows, then publishes them to shared static state and stops. pollServer repeats
 * while `running` is true: it waits, opens a fresh socket, sends ClientInfo.handshake until a
 * status line matches the expected value, and then reads a fixed sequence of lines. The notice
 * goes to Notices.lines, names go to `entries`, and rows go into ServerTable's five parallel
 * arrays before the refresh calls run. The class initializer sets up `constants` and `entries`
 * through cinitclone, and clears tears them down.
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

public final class ServerPoller
{
    public int count;
    public Item[] items;
    public Item[] extraItems;
    /**
     * Condition of pollServer's loop. It is cleared only after a table has been applied and its
     * refresh calls return, or by clears. Nothing in this class sets it to true, and it defaults
     * to false, so other code must set it before pollServer does any work.
     */
    public static boolean running;
    /**
     * Recomputed from every status line read, so a later mismatch sets it back to false. While it
     * is true, a pass skips the handshake and goes straight to reading the status line.
     */
    public static boolean accepted;
    /**
     * Collects trimmed entry names from every accepted response and is never emptied here. A pass
     * that is accepted but fails on the table appends the same names again on the next accepted
     * pass. clears sets it to null and cinitclone replaces it.
     */
    public static StringVector entries;
    /**
     * Set once the first handshake line has been written. Until then, every pass starts by calling
     * Game.showWaiting.
     */
    public static boolean requestSent;
    /**
     * Filled by initConstants and read by pollServer as array sizes, indices, byte values and the
     * port number. pollServer cannot run while this is null, which is its state after clears.
     */
    private static int[] constants;

    static
    {
        // Registration runs before cinitclone, so the class is registered even if the table setup
        // that follows throws.
        Static.regClass(141);
        cinitclone();
    }

    /**
     * Rebuilds the constant table and replaces `entries` with a new empty vector, dropping any
     * names collected before. This is the way to restore state after clears.
     */
    public static void cinitclone()
    {
        initConstants();
        entries = new StringVector();
    }

    /**
     * Runs on the calling thread and blocks it until `running` is false, performing one connection
     * attempt per pass. Each pass ends in one of three ways: the table is applied and the loop
     * stops; an error or rejection is shown to the user; or an exception is swallowed and the loop
     * retries.
     */
    public static void pollServer()
    {
        // The flag is checked only at the top of a pass, so clearing it takes effect after the
        // current sleep and connection finish.
        while (running)
        {
            try
            {
                if (!requestSent)
                {
                    Game.showWaiting();
                }

                // A fixed delay comes before every attempt, including the first, so no connection
                // starts sooner than 3120 ms after the call. An InterruptedException lands in the
                // outer catch, and the loop carries on.
                Thread.sleep(3120L);
                // The host name is not a literal. Its bytes are placed at positions taken from the
                // constant table and turned into a String by StringCodec.decode, so changing the
                // host means changing those table entries.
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
                String host = StringCodec.decode(hostBytes);
                // The port also comes from the constant table; its expression in initConstants
                // spans two lines.
                int port = constants[40];

                // Try-with-resources closes the socket at the end of every pass, whether it
                // succeeds or fails, so each attempt uses a new connection.
                try (Socket socket = Connections.open(host, port))
                {
                    OutputStream outputStream = socket.getOutputStream();
                    // Autoflush is on, so println sends the handshake at once without an explicit
                    // flush. Both directions use UTF-8.
                    PrintWriter writer = new PrintWriter(new OutputStreamWriter(outputStream,
                            StandardCharsets.UTF_8), true);
                    InputStream inputStream = socket.getInputStream();
                    BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream,
                            StandardCharsets.UTF_8));

                    // Send the request until the server has accepted it once
                    if (!accepted)
                    {
                        // Once this flag is set, later passes stop calling Game.showWaiting even
                        // if the server goes on rejecting.
                        writer.println(ClientInfo.handshake);
                        requestSent = true;
                    }

                    // BufferedReader.readLine returns null at end of stream, so if the server
                    // closes the connection before sending a status line, trim throws a
                    // NullPointerException. That exception is handled by the connection-error
                    // branch below.
                    String status = reader.readLine().trim();
                    // The expected status is decoded from a short byte array built from the
                    // constant table and compared exactly after trimming.
                    byte[] okBytes = new byte[constants[4]];
                    okBytes[constants[1]] = (byte) constants[1];
                    okBytes[constants[2]] = (byte) constants[3];
                    accepted = status.equals(StringCodec.decode(okBytes));

                    if (accepted)
                    {
                        // After acceptance, the expected line order is: title, a decimal body line
                        // count, that many body lines, footer, table line, entry list line. A
                        // count that is not a number throws NumberFormatException before anything
                        // is added to Notices.lines, and it is reported by the connection-error
                        // branch, not the parse-error branch.
                        String title = reader.readLine();
                        int lineCount = Integer.parseInt(reader.readLine());
                        // The decoded separator is appended after every body line, including the
                        // last one. For example, a count of 2 with lines "a" and "b" gives "a",
                        // separator, "b", separator. A count of 0 or less gives an empty body.
                        StringBuffer body = new StringBuffer();
                        for (int i = 0; i < lineCount; i++)
                        {
                            StringBuffer appended = body.append(reader.readLine());
                            byte[] lineBreak = new byte[constants[4]];
                            lineBreak[constants[1]] = (byte) constants[1];
                            lineBreak[constants[2]] = (byte) constants[16];
                            appended.append(StringCodec.decode(lineBreak));
                        }
                        String footer = reader.readLine();
                        // Each accepted response appends exactly three elements in title, body,
                        // footer order. Earlier notices stay in the vector.
                        Notices.lines.addElement(title);
                        Notices.lines.addElement(body.toString());
                        Notices.lines.addElement(footer);

                        String table = reader.readLine();
                        String entryList = reader.readLine();
                        byte[] entrySeparator = new byte[constants[4]];
                        entrySeparator[constants[1]] = (byte) constants[1];
                        entrySeparator[constants[2]] = (byte) constants[41];
                        // The entry separator is built from the same constant-table entries as the
                        // row separator below, so entries and table rows are split on the same
                        // string.
                        String[] entryNames = TextUtil.split(entryList, StringCodec.decode(entrySeparator));
                        for (int i = 0; i < entryNames.length; i++)
                        {
                            entries.addElement(entryNames[i].trim());
                        }

                        // The active dialog is cleared before the table is parsed, so it is gone
                        // even when parsing then fails and the error message is shown.
                        Game.activeDialog = null;
                        try
                        {
                            byte[] rowSeparator = new byte[constants[4]];
                            rowSeparator[constants[1]] = (byte) constants[1];
                            rowSeparator[constants[2]] = (byte) constants[41];
                            String[] rows = TextUtil.split(table, StringCodec.decode(rowSeparator));
                            // All five arrays are filled first and replace the old ones only
                            // once every row has been read. A bad row leaves the old ones in
                            // place.
                            String[] newNames = new String[rows.length];
                            String[] newDetails = new String[rows.length];
                            short[] newCodes = new short[rows.length];
                            byte[] newKinds = new byte[rows.length];
                            int[] newOrder = new int[rows.length];
                            // Each row must give at least four columns; extra columns are ignored.
                            // Too few columns throws ArrayIndexOutOfBoundsException. The code
                            // column must parse as a short (-32768 to 32767) and the kind column
                            // as a byte (-128 to 127), so a kind of "300" fails the whole table.
                            for (int i = 0; i < rows.length; i++)
                            {
                                String row = rows[i].trim();
                                byte[] columnSeparator = new byte[constants[4]];
                                columnSeparator[constants[1]] = (byte) constants[1];
                                columnSeparator[constants[2]] = (byte) constants[42];
                                String[] columns = TextUtil.split(row, StringCodec.decode(columnSeparator));
                                newNames[i] = columns[0];
                                newDetails[i] = columns[1];
                                newCodes[i] = Short.parseShort(columns[2]);
                                newKinds[i] = Byte.parseByte(columns[3]);
                                // The order array starts as the identity permutation; three rows
                                // give {0, 1, 2}.
                                newOrder[i] = i;
                            }
                            // The five arrays are assigned one at a time and then the refresh
                            // calls run in this order. If update, a refresh or reload throws, the
                            // new arrays are already in place, the parse-error message is shown,
                            // and `running` stays true.
                            ServerTable.names = newNames;
                            ServerTable.details = newDetails;
                            ServerTable.codes = newCodes;
                            ServerTable.kinds = newKinds;
                            ServerTable.order = newOrder;
                            ServerTable.update();
                            ListStore.refresh();
                            Game.refresh();
                            Game.serverMenu.reload();
                            // This is the only success exit. Clearing the flag here ends the loop
                            // after this pass, so the socket is closed and the thread returns.
                            running = false;
                        }
                        catch (Exception parseError)
                        {
                            // After a parse failure, `accepted` is still true and `running` is
                            // unchanged. The next pass therefore reads a status line without
                            // resending the handshake, and on acceptance it appends the notices
                            // and entries again.
                            byte[] message = new byte[constants[6]];
                            message[constants[1]] = (byte) constants[1];
                            message[constants[2]] = (byte) constants[43];
                            message[constants[4]] = (byte) constants[0];
                            message[constants[5]] = (byte) constants[44];
                            message[constants[7]] = (byte) constants[1];
                            message[constants[8]] = (byte) constants[45];
                            message[constants[10]] = (byte) constants[1];
                            message[constants[11]] = (byte) constants[46];
                            message[constants[13]] = (byte) constants[1];
                            message[constants[14]] = (byte) constants[47];
                            message[constants[16]] = (byte) constants[1];
                            message[constants[17]] = (byte) constants[48];
                            message[constants[19]] = (byte) constants[1];
                            message[constants[20]] = (byte) constants[49];
                            message[constants[22]] = (byte) constants[1];
                            message[constants[23]] = (byte) constants[50];
                            message[constants[24]] = (byte) constants[1];
                            message[constants[25]] = (byte) constants[46];
                            message[constants[26]] = (byte) constants[1];
                            message[constants[27]] = (byte) constants[50];
                            message[constants[29]] = (byte) constants[1];
                            message[constants[30]] = (byte) constants[49];
                            message[constants[32]] = (byte) constants[1];
                            message[constants[33]] = (byte) constants[51];
                            message[constants[34]] = (byte) constants[1];
                            message[constants[35]] = (byte) constants[52];
                            message[constants[36]] = (byte) constants[1];
                            message[constants[37]] = (byte) constants[46];
                            message[constants[38]] = (byte) constants[1];
                            message[constants[39]] = (byte) constants[53];
                            message[constants[0]] = (byte) constants[1];
                            message[constants[54]] = (byte) constants[55];
                            message[constants[46]] = (byte) constants[1];
                            message[constants[56]] = (byte) constants[57];
                            message[constants[58]] = (byte) constants[1];
                            message[constants[59]] = (byte) constants[52];
                            message[constants[60]] = (byte) constants[1];
                            message[constants[61]] = (byte) constants[46];
                            message[constants[62]] = (byte) constants[1];
                            message[constants[63]] = (byte) constants[53];
                            message[constants[64]] = (byte) constants[1];
                            message[constants[65]] = (byte) constants[66];
                            message[constants[67]] = (byte) constants[1];
                            message[constants[68]] = (byte) constants[69];
                            message[constants[41]] = (byte) constants[1];
                            message[constants[70]] = (byte) constants[71];
                            message[constants[12]] = (byte) constants[1];
                            message[constants[72]] = (byte) constants[66];
                            message[constants[73]] = (byte) constants[1];
                            message[constants[3]] = (byte) constants[69];
                            Game.showMessage(StringCodec.decode(message));
                        }
                    }
                    else
                    {
                        // On rejection, the line after the status is shown as the server's
                        // message. Because `accepted` is now false, the next pass sends the
                        // handshake again.
                        Game.showMessage(reader.readLine());
                    }
                }
                catch (Exception connectionError)
                {
                    // Covers failures to open the socket, a missing status line, a bad body count,
                    // and entry-list errors. The stack trace is printed, a fixed message built
                    // from the constant table is shown, and the loop retries because `running` is
                    // not changed.
                    connectionError.printStackTrace();
                    byte[] message = new byte[constants[28]];
                    message[constants[1]] = (byte) constants[1];
                    message[constants[2]] = (byte) constants[74];
                    message[constants[4]] = (byte) constants[1];
                    message[constants[5]] = (byte) constants[52];
                    message[constants[7]] = (byte) constants[1];
                    message[constants[8]] = (byte) constants[75];
                    message[constants[10]] = (byte) constants[1];
                    message[constants[11]] = (byte) constants[51];
                    message[constants[13]] = (byte) constants[1];
                    message[constants[14]] = (byte) constants[76];
                    message[constants[16]] = (byte) constants[1];
                    message[constants[17]] = (byte) constants[46];
                    message[constants[19]] = (byte) constants[1];
                    message[constants[20]] = (byte) constants[77];
                    message[constants[22]] = (byte) constants[1];
                    message[constants[23]] = (byte) constants[52];
                    message[constants[24]] = (byte) constants[0];
                    message[constants[25]] = (byte) constants[78];
                    message[constants[26]] = (byte) constants[1];
                    message[constants[27]] = (byte) constants[46];
                    message[constants[29]] = (byte) constants[1];
                    message[constants[30]] = (byte) constants[79];
                    message[constants[32]] = (byte) constants[0];
                    message[constants[33]] = (byte) constants[80];
                    message[constants[34]] = (byte) constants[1];
                    message[constants[35]] = (byte) constants[77];
                    message[constants[36]] = (byte) constants[1];
                    message[constants[37]] = (byte) constants[46];
                    message[constants[38]] = (byte) constants[1];
                    message[constants[39]] = (byte) constants[51];
                    message[constants[0]] = (byte) constants[0];
                    message[constants[54]] = (byte) constants[81];
                    message[constants[46]] = (byte) constants[1];
                    message[constants[56]] = (byte) constants[45];
                    message[constants[58]] = (byte) constants[1];
                    message[constants[59]] = (byte) constants[46];
                    message[constants[60]] = (byte) constants[1];
                    message[constants[61]] = (byte) constants[77];
                    message[constants[62]] = (byte) constants[0];
                    message[constants[63]] = (byte) constants[82];
                    message[constants[64]] = (byte) constants[1];
                    message[constants[65]] = (byte) constants[45];
                    message[constants[67]] = (byte) constants[1];
                    message[constants[68]] = (byte) constants[46];
                    message[constants[41]] = (byte) constants[1];
                    message[constants[70]] = (byte) constants[53];
                    message[constants[12]] = (byte) constants[1];
                    message[constants[72]] = (byte) constants[66];
                    message[constants[73]] = (byte) constants[1];
                    message[constants[3]] = (byte) constants[69];
                    message[constants[6]] = (byte) constants[1];
                    message[constants[9]] = (byte) constants[71];
                    message[constants[83]] = (byte) constants[1];
                    message[constants[15]] = (byte) constants[66];
                    message[constants[18]] = (byte) constants[1];
                    message[constants[21]] = (byte) constants[69];
                    Game.showMessage(StringCodec.decode(message));
                }
            }
            catch (Exception ignored)
            {
                // Catches interruptions of the sleep and anything thrown by showWaiting, by host
                // building, or by showMessage inside the handlers, then restarts the pass. With
                // `running` still true, the loop never ends on errors alone.
                continue;
            }
        }
    }

    /**
     * Every entry comes only from integer literals, string lengths, arithmetic, XOR, AND and
     * shifts, so the table is identical on each call. Java precedence applies: additive before
     * shift, shift before &, and & before ^. Moving a term or parenthesis therefore changes the
     * value.
     */
    private static void initConstants()
    {
        // The 84 slots match the highest index read by pollServer, which is 83.
        constants = new int[84];
        constants[0] = (67 + 81 - 115 + 104 ^ (0x14 ^ 0x57) << " ".length()) << " ".length();
        constants[1] = (0xdb ^ 0x9e) & ~(0x32 ^ 0x77);
        constants[2] = " ".length();
        constants[3] = 0x3d ^ 0xc;
        constants[4] = " ".length() << " ".length();
        constants[5] = "   ".length();
        constants[6] = (0x7d ^ 0x64) << " ".length();
        constants[7] = " ".length() << (" ".length() << " ".length());
        constants[8] = 122 + 39 - 111 + 89 ^ (0x5b ^ 0x1c) << " ".length();
        constants[9] = (0x29 ^ 0x3a) << " ".length() ^ (0x16 ^ 3);
        constants[10] = "   ".length() << " ".length();
        constants[11] = 0x84 ^ 0x83;
        constants[12] = (0x54 ^ 0x61 ^ (0x63 ^ 0x72) << " ".length()) << " ".length();
        constants[13] = " ".length() << "   ".length();
        constants[14] = 0x1a ^ 0x13;
        constants[15] = 0x3d ^ 8;
        constants[16] = (42 + 54 - 24 + 73 ^ (7 ^ 0x22) << (" ".length() << " ".length())) << " ".length();
        constants[17] = 0xbe ^ 0xb5;
        constants[18] = (0x6e ^ 0x75) << " ".length();
        constants[19] = "   ".length() << (" ".length() << " ".length());
        constants[20] = 0x38 ^ 0x35;
        constants[21] = 0xd ^ 0x3a;
        constants[22] = (0xbc ^ 0xbb) << " ".length();
        constants[23] = (0xa ^ 0x37) << " ".length() ^ (0x45 ^ 0x30);
        constants[24] = " ".length() << (" ".length() << (" ".length() << " ".length()));
        constants[25] = 0x39 ^ 0x28;
        constants[26] = ((0x47 ^ 0x18) << " ".length() ^ 161 + 84 - 141 + 79) << " ".length();
        constants[27] = 0x3f ^ 0x2c;
        constants[28] = (0x3a ^ 0x3d) << "   ".length();
        constants[29] = (0xe6 ^ 0xb7 ^ (0xa7 ^ 0xb2) << (" ".length() << " ".length())) << (" ".length() << " ".length());
        constants[30] = 0xb5 ^ 0xbc ^ (0x4b ^ 0x4c) << (" ".length() << " ".length());
        constants[31] = 0x7d ^ 0x52 ^ (0x2d ^ 0x26) << " ".length();
        constants[32] = (0x7f ^ 0x74) << " ".length();
        constants[33] = 0x81 ^ 0x96;
        constants[34] = "   ".length() << "   ".length();
        constants[35] = 109 + 125 - 143 + 56 ^ (4 ^ 0x41) << " ".length();
        constants[36] = (0x32 ^ 0x3f) << " ".length();
        constants[37] = 0x30 ^ 0x2b;
        constants[38] = ((0x5f ^ 0x3e) << " ".length() ^ 90 + 51 - -25 + 31) << (" ".length() << " ".length());
        constants[39] = 0x23 ^ 0x3e;
        // Because shifts bind more loosely than addition, the final shift applies to the whole sum
        // on both lines, not just the last term.
        constants[40] = 956 + 949 - -43 + 951 + (0x6d ^ 0x72) - (190 + 562 - 732 + 719)
                + (293 + 540 - 582 + 320 << " ".length()) << " ".length();
        // The same value is used for both the entry separator and the row separator in pollServer.
        constants[41] = (116 + 126 - 106 + 19 ^ (0x42 ^ 0x4b) << (" ".length() << (" ".length() << " ".length())))
                << (" ".length() << " ".length());
        constants[42] = ((0x30 ^ 0x3b) << "   ".length() ^ (0x7a ^ 0x3f)) << " ".length();
        constants[43] = (0xf3 ^ 0xbe ^ (0x3f ^ 0x10) << " ".length()) << (" ".length() << " ".length());
        constants[44] = -(0x6e ^ 0x21 ^ (0x62 ^ 0x51) << " ".length());
        constants[45] = 0x70 ^ 0x19;
        constants[46] = " ".length() << (0xa4 ^ 0xc5 ^ (0x4f ^ 0x56) << (" ".length() << " ".length()));
        constants[47] = (0x25 ^ 0x2a ^ (0x9d ^ 0x98) << (" ".length() << " ".length())) << (" ".length() << " ".length());
        constants[48] = 0x1d ^ 0x22 ^ (0x71 ^ 0x74) << (" ".length() << (" ".length() << " ".length()));
        constants[49] = (9 ^ 2) << " ".length() ^ (0x3a ^ 0x4d);
        constants[50] = (0x5d ^ 0x52 ^ (0x80 ^ 0x8b) << " ".length()) << (" ".length() << " ".length());
        constants[51] = (0xaf ^ 0x98) << " ".length();
        constants[52] = (35 + 52 - -48 + 50 ^ (0x4f ^ 0x62) << (" ".length() << " ".length())) << "   ".length();
        constants[53] = 0xeb ^ 0xb8 ^ " ".length() << (0xb6 ^ 0xb3);
        constants[54] = (0x8d ^ 0x98) << "   ".length() ^ 171 + 136 - 164 + 40;
        constants[55] = -(33 + 9 - 2 + 87 ^ "   ".length() << (0x59 ^ 0x5c));
        constants[56] = 16 + 97 - -20 + 40 ^ (0x45 ^ 0x66) << (" ".length() << " ".length());
        constants[57] = (0xfb ^ 0xc2) << " ".length() ^ (9 ^ 0x18);
        constants[58] = ((0x4c ^ 0x49) << (0xb4 ^ 0xb1) ^ 116 + 143 - 206 + 124) << " ".length();
        constants[59] = 0x83 ^ 0xa0;
        constants[60] = (0x23 ^ 0x2a) << (" ".length() << " ".length());
        constants[61] = 0x7f ^ 0x5a;
        constants[62] = (0xd0 ^ 0xc3) << " ".length();
        constants[63] = 0x53 ^ 0x30 ^ (0x77 ^ 0x66) << (" ".length() << " ".length());
        constants[64] = ("   ".length() ^ "   ".length() << " ".length()) << "   ".length();
        constants[65] = (0x76 ^ 0x27) << " ".length() ^ 121 + 111 - 159 + 66;
        constants[66] = "   ".length() << " ".length() ^ (7 ^ 0x64);
        constants[67] = (0x5a ^ 0x4f) << " ".length();
        constants[68] = (0xa3 ^ 0xb6) << "   ".length() ^ 25 + 52 - 25 + 79;
        constants[69] = (0x9c ^ 0xa5) << " ".length();
        constants[70] = 0xce ^ 0x8b ^ (0x14 ^ 0x19) << "   ".length();
        constants[71] = (0x72 ^ 0x49) << " ".length();
        constants[72] = 0x94 ^ 0xbb;
        constants[73] = "   ".length() << (" ".length() << (" ".length() << " ".length()));
        constants[74] = (0x60 ^ 9) << " ".length() ^ 112 + 93 - 70 + 18;
        constants[75] = -((0x8a ^ 0x8d) << " ".length() ^ " ".length() << " ".length());
        constants[76] = 0x20 ^ 0x47;
        constants[77] = (0x6b ^ 0x76) << (" ".length() << " ".length());
        constants[78] = -(0x27 ^ 0x1a);
        constants[79] = 7 ^ 0x6c;
        constants[80] = -(4 ^ 0x45);
        constants[81] = -(0x4b ^ 0x64);
        constants[82] = -(0xa7 ^ 0x82);
        constants[83] = (0x3a ^ 0x37) << (" ".length() << " ".length());
    }

    /**
     * Resets every static field that pollServer uses. Afterwards pollServer returns at once
     * because `running` is false, and cinitclone must run before the poller or `entries` is used
     * again, since both tables are null.
     */
    public static void clears()
    {
        running = false;
        accepted = false;
        entries = null;
        requestSent = false;
        constants = null;
    }
}
