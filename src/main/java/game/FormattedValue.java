package game;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

/**
 * Holds a numeric value with its display format, and the static state of the server polling loop
 * in connect(). The static block registers the class and then runs cinitclone(), so __array is
 * filled before entries is created and before any method reads it.
 */
final public class FormattedValue
{
    public int value;
    public NamedValue format;
    private String cachedText;
    public static boolean connecting;
    public static boolean accepted;
    public static ServerList entries;
    public static boolean sent;
    private static int[] __array;

    static
    {
        Static.regClass(138);
        cinitclone();
    }

    /**
     * __clinit() must run before anything else here, because every index, length and byte used
     * below is read from __array.
     */
    public static void cinitclone()
    {
        __clinit();
        entries = new ServerList();
    }

    /**
     * Builds the text once and caches it. Nothing shown resets cachedText, so changing value or
     * format after the first call has no effect on the result.
     */
    public final String getText()
    {
        if (cachedText == null)
        {
            // Apart from the three format values in the table, the value is inserted as an
            // integer: 2500 gives "2500". Those three show it divided by 1000, so 2500 gives
            // "2.5".
            if (format.value != __array[0] && format.value != __array[1] && format.value != __array[2])
            {
                String pattern = format.text;
                byte[] placeholderBytes = new byte[__array[3]];
                placeholderBytes[__array[4]] = (byte) __array[4];
                placeholderBytes[__array[5]] = (byte) __array[6];
                // Every occurrence of the decoded placeholder in format.text is replaced. A null
                // format throws here, before anything is cached.
                cachedText = Utils.replaceAll(pattern, StringDecoder.pairsToString(placeholderBytes), String.valueOf(value));
            }
            else
            {
                // these formats show the value in seconds
                float seconds = value / 1000.0f;
                String pattern = format.text;
                byte[] placeholderBytes = new byte[__array[3]];
                placeholderBytes[__array[4]] = (byte) __array[4];
                placeholderBytes[__array[5]] = (byte) __array[6];
                cachedText = Utils.replaceAll(pattern, StringDecoder.pairsToString(placeholderBytes), String.valueOf(seconds));
            }
        }

        return cachedText;
    }

    // Polls the server every few seconds for as long as connecting is set.
    public static void connect()
    {
        while (connecting)
        {
            try
            {
                // The exit prompt is shown on every pass until a handshake has been written.
                if (!sent)
                {
                    Game.showExitPrompt();
                }

                // The delay comes before the connection, so even the first attempt waits about 3.1
                // seconds. An interrupt here is swallowed by the outermost catch and does not end
                // the loop.
                Thread.sleep(3120L);
                byte[] hostBytes = new byte[__array[7]];
                hostBytes[__array[4]] = (byte) __array[4];
                hostBytes[__array[5]] = (byte) __array[8];
                hostBytes[__array[3]] = (byte) __array[4];
                hostBytes[__array[9]] = (byte) __array[10];
                hostBytes[__array[11]] = (byte) __array[4];
                hostBytes[__array[12]] = (byte) __array[13];
                hostBytes[__array[14]] = (byte) __array[4];
                hostBytes[__array[15]] = (byte) __array[16];
                hostBytes[__array[17]] = (byte) __array[4];
                hostBytes[__array[18]] = (byte) __array[19];
                hostBytes[__array[20]] = (byte) __array[4];
                hostBytes[__array[21]] = (byte) __array[22];
                hostBytes[__array[23]] = (byte) __array[4];
                hostBytes[__array[24]] = (byte) __array[25];
                hostBytes[__array[26]] = (byte) __array[4];
                hostBytes[__array[27]] = (byte) __array[16];
                hostBytes[__array[28]] = (byte) __array[4];
                hostBytes[__array[29]] = (byte) __array[25];
                hostBytes[__array[30]] = (byte) __array[4];
                hostBytes[__array[31]] = (byte) __array[32];
                hostBytes[__array[33]] = (byte) __array[4];
                hostBytes[__array[34]] = (byte) __array[35];
                hostBytes[__array[36]] = (byte) __array[4];
                hostBytes[__array[37]] = (byte) __array[16];
                hostBytes[__array[38]] = (byte) __array[4];
                hostBytes[__array[39]] = (byte) __array[10];
                hostBytes[__array[40]] = (byte) __array[4];
                hostBytes[__array[41]] = (byte) __array[13];
                hostBytes[__array[42]] = (byte) __array[4];
                hostBytes[__array[43]] = (byte) __array[8];
                String host = StringDecoder.pairsToString(hostBytes);
                int port = __array[44];

                // Try-with-resources closes the socket before either catch below runs, including
                // on a parse failure.
                try (Socket socket = NetUtil.openSocket(host, port))
                {
                    OutputStream outputStream = socket.getOutputStream();
                    // The handshake is never flushed explicitly, so it reaches the server before
                    // the read below only if this autoflush flag is true.
                    PrintWriter writer = new PrintWriter(new OutputStreamWriter(outputStream,
                            StandardCharsets.UTF_8), __array[5] != 0);
                    InputStream inputStream = socket.getInputStream();
                    BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream,
                            StandardCharsets.UTF_8));

                    // The handshake is written only while not accepted. Once accepted is true,
                    // later passes just read.
                    if (!accepted)
                    {
                        writer.println(AccountScreen.greeting);
                        sent = __array[5] != 0;
                    }

                    // readLine returns null at end of stream, and trim then throws. The catch at
                    // the end of this block handles that by printing the trace and showing its
                    // dialog.
                    String response = reader.readLine().trim();
                    byte[] expectedBytes = new byte[__array[3]];
                    expectedBytes[__array[4]] = (byte) __array[4];
                    expectedBytes[__array[5]] = (byte) __array[8];
                    // accepted is overwritten on every pass. A response that does not match sets
                    // it back to false, so the next pass sends the handshake again.
                    accepted = response.equals(StringDecoder.pairsToString(expectedBytes));

                    // The reads below expect a fixed line order: header, line count, that many
                    // body lines, footer, catalog line, entries line. Reordering the reads
                    // misaligns every field after it.
                    if (accepted)
                    {
                        String header = reader.readLine();
                        // A non-numeric count throws NumberFormatException into the catch below. A
                        // count of zero or less gives an empty body.
                        int lineCount = Integer.parseInt(reader.readLine());
                        StringBuffer body = new StringBuffer();

                        for (int i = __array[4]; i < lineCount; ++i)
                        {
                            byte[] suffixBytes = new byte[__array[3]];
                            suffixBytes[__array[4]] = (byte) __array[4];
                            suffixBytes[__array[5]] = (byte) __array[20];
                            // The decoded suffix is added after every body line, including the
                            // last. With a count of 3 the body holds three suffixes.
                            body.append(reader.readLine()).append(StringDecoder.pairsToString(suffixBytes));
                        }

                        String footer = reader.readLine();
                        // Three inbox elements are added on each accepted pass. Nothing here
                        // removes older ones, so repeated acceptance adds more.
                        ServerConnectScreen.serverMessages.addElement(header);
                        ServerConnectScreen.serverMessages.addElement(body.toString());
                        ServerConnectScreen.serverMessages.addElement(footer);
                        String catalogData = reader.readLine();
                        String entryData = reader.readLine();
                        byte[] separatorBytes = new byte[__array[3]];
                        separatorBytes[__array[4]] = (byte) __array[4];
                        separatorBytes[__array[5]] = (byte) __array[45];
                        String[] parts = Utils.splitString(entryData, StringDecoder.pairsToString(separatorBytes));

                        // entries is appended to and never cleared here, so a second accepted pass
                        // adds duplicates. After clears() it is null, and this line throws.
                        for (int j = __array[4]; j < parts.length; ++j)
                        {
                            FormattedValue.entries.addElement(parts[j].trim());
                        }

                        // The dialog is cleared before the catalog is parsed. A failed parse then
                        // shows its own dialog instead.
                        Game.activeDialog = null;

                        try
                        {
                            byte[] rowSeparatorBytes = new byte[__array[3]];
                            rowSeparatorBytes[__array[4]] = (byte) __array[4];
                            rowSeparatorBytes[__array[5]] = (byte) __array[45];
                            parts = Utils.splitString(catalogData, StringDecoder.pairsToString(rowSeparatorBytes));
                            // All five catalog arrays are filled together and sized to the row
                            // count. If a row fails, the old ones stay as they were.
                            String[] newNames = new String[parts.length];
                            String[] newValues = new String[parts.length];
                            short[] newSizes = new short[parts.length];
                            byte[] newKinds = new byte[parts.length];
                            int[] newIds = new int[parts.length];

                            for (int k = __array[4]; k < parts.length; ++k)
                            {
                                String row = parts[k].trim();
                                byte[] fieldSeparatorBytes = new byte[__array[3]];
                                fieldSeparatorBytes[__array[4]] = (byte) __array[4];
                                fieldSeparatorBytes[__array[5]] = (byte) __array[46];
                                // Each row needs at least four fields. Fewer throws
                                // ArrayIndexOutOfBoundsException, and extra fields are ignored.
                                String[] fields = Utils.splitString(row, StringDecoder.pairsToString(fieldSeparatorBytes));
                                newNames[k] = fields[__array[4]];
                                newValues[k] = fields[__array[5]];
                                // The amount must fit a short, from -32768 to 32767, and the type
                                // must fit a byte, from -128 to 127. Anything outside those ranges
                                // throws NumberFormatException.
                                newSizes[k] = Short.parseShort(fields[__array[3]]);
                                newKinds[k] = Byte.parseByte(fields[__array[9]]);
                                // indices starts as the identity mapping: row k holds k. This
                                // happens before prepare() runs.
                                newIds[k] = k;
                            }
                            MainMidlet.names = newNames;
                            MainMidlet.values = newValues;
                            MainMidlet.sizes = newSizes;
                            MainMidlet.kinds = newKinds;
                            MainMidlet.ids = newIds;

                            // These calls run in order after the whole catalog is filled.
                            // connecting is only assigned once all of them succeed.
                            MainMidlet.saveData();
                            Storage.deleteAllStores();
                            Game.initScreens();
                            Game.loadingScreen.show();
                            // The loop continues only if this leaves connecting true.
                            connecting = __array[4] != 0;
                        }
                        catch (Exception ex)
                        {
                            byte[] messageBytes = new byte[__array[10]];
                            messageBytes[__array[4]] = (byte) __array[4];
                            messageBytes[__array[5]] = (byte) __array[47];
                            messageBytes[__array[3]] = (byte) __array[7];
                            messageBytes[__array[9]] = (byte) __array[48];
                            messageBytes[__array[11]] = (byte) __array[4];
                            messageBytes[__array[12]] = (byte) __array[49];
                            messageBytes[__array[14]] = (byte) __array[4];
                            messageBytes[__array[15]] = (byte) __array[50];
                            messageBytes[__array[17]] = (byte) __array[4];
                            messageBytes[__array[18]] = (byte) __array[51];
                            messageBytes[__array[20]] = (byte) __array[4];
                            messageBytes[__array[21]] = (byte) __array[52];
                            messageBytes[__array[23]] = (byte) __array[4];
                            messageBytes[__array[24]] = (byte) __array[53];
                            messageBytes[__array[26]] = (byte) __array[4];
                            messageBytes[__array[27]] = (byte) __array[54];
                            messageBytes[__array[28]] = (byte) __array[4];
                            messageBytes[__array[29]] = (byte) __array[50];
                            messageBytes[__array[30]] = (byte) __array[4];
                            messageBytes[__array[31]] = (byte) __array[54];
                            messageBytes[__array[33]] = (byte) __array[4];
                            messageBytes[__array[34]] = (byte) __array[53];
                            messageBytes[__array[36]] = (byte) __array[4];
                            messageBytes[__array[37]] = (byte) __array[55];
                            messageBytes[__array[38]] = (byte) __array[4];
                            messageBytes[__array[39]] = (byte) __array[56];
                            messageBytes[__array[40]] = (byte) __array[4];
                            messageBytes[__array[41]] = (byte) __array[50];
                            messageBytes[__array[42]] = (byte) __array[4];
                            messageBytes[__array[43]] = (byte) __array[57];
                            messageBytes[__array[7]] = (byte) __array[4];
                            messageBytes[__array[58]] = (byte) __array[59];
                            messageBytes[__array[50]] = (byte) __array[4];
                            messageBytes[__array[60]] = (byte) __array[61];
                            messageBytes[__array[62]] = (byte) __array[4];
                            messageBytes[__array[6]] = (byte) __array[56];
                            messageBytes[__array[63]] = (byte) __array[4];
                            messageBytes[__array[64]] = (byte) __array[50];
                            messageBytes[__array[65]] = (byte) __array[4];
                            messageBytes[__array[66]] = (byte) __array[57];
                            messageBytes[__array[67]] = (byte) __array[4];
                            messageBytes[__array[68]] = (byte) __array[69];
                            messageBytes[__array[70]] = (byte) __array[4];
                            messageBytes[__array[71]] = (byte) __array[72];
                            messageBytes[__array[45]] = (byte) __array[4];
                            messageBytes[__array[73]] = (byte) __array[74];
                            messageBytes[__array[16]] = (byte) __array[4];
                            messageBytes[__array[75]] = (byte) __array[69];
                            messageBytes[__array[76]] = (byte) __array[4];
                            messageBytes[__array[8]] = (byte) __array[72];
                            Game.showDialog(StringDecoder.pairsToString(messageBytes));
                        }
                    }
                    else
                    {
                        // On rejection, the next line is shown as the dialog. At end of stream it
                        // is null.
                        Game.showDialog(reader.readLine());
                    }
                }
                catch (Exception ex)
                {
                    ex.printStackTrace();
                    byte[] messageBytes = new byte[__array[32]];
                    messageBytes[__array[4]] = (byte) __array[4];
                    messageBytes[__array[5]] = (byte) __array[77];
                    messageBytes[__array[3]] = (byte) __array[4];
                    messageBytes[__array[9]] = (byte) __array[56];
                    messageBytes[__array[11]] = (byte) __array[4];
                    messageBytes[__array[12]] = (byte) __array[78];
                    messageBytes[__array[14]] = (byte) __array[4];
                    messageBytes[__array[15]] = (byte) __array[55];
                    messageBytes[__array[17]] = (byte) __array[4];
                    messageBytes[__array[18]] = (byte) __array[79];
                    messageBytes[__array[20]] = (byte) __array[4];
                    messageBytes[__array[21]] = (byte) __array[50];
                    messageBytes[__array[23]] = (byte) __array[4];
                    messageBytes[__array[24]] = (byte) __array[80];
                    messageBytes[__array[26]] = (byte) __array[4];
                    messageBytes[__array[27]] = (byte) __array[56];
                    messageBytes[__array[28]] = (byte) __array[7];
                    messageBytes[__array[29]] = (byte) __array[81];
                    messageBytes[__array[30]] = (byte) __array[4];
                    messageBytes[__array[31]] = (byte) __array[50];
                    messageBytes[__array[33]] = (byte) __array[4];
                    messageBytes[__array[34]] = (byte) __array[82];
                    messageBytes[__array[36]] = (byte) __array[7];
                    messageBytes[__array[37]] = (byte) __array[83];
                    messageBytes[__array[38]] = (byte) __array[4];
                    messageBytes[__array[39]] = (byte) __array[80];
                    messageBytes[__array[40]] = (byte) __array[4];
                    messageBytes[__array[41]] = (byte) __array[50];
                    messageBytes[__array[42]] = (byte) __array[4];
                    messageBytes[__array[43]] = (byte) __array[55];
                    messageBytes[__array[7]] = (byte) __array[7];
                    messageBytes[__array[58]] = (byte) __array[84];
                    messageBytes[__array[50]] = (byte) __array[4];
                    messageBytes[__array[60]] = (byte) __array[49];
                    messageBytes[__array[62]] = (byte) __array[4];
                    messageBytes[__array[6]] = (byte) __array[50];
                    messageBytes[__array[63]] = (byte) __array[4];
                    messageBytes[__array[64]] = (byte) __array[80];
                    messageBytes[__array[65]] = (byte) __array[7];
                    messageBytes[__array[66]] = (byte) __array[85];
                    messageBytes[__array[67]] = (byte) __array[4];
                    messageBytes[__array[68]] = (byte) __array[49];
                    messageBytes[__array[70]] = (byte) __array[4];
                    messageBytes[__array[71]] = (byte) __array[50];
                    messageBytes[__array[45]] = (byte) __array[4];
                    messageBytes[__array[73]] = (byte) __array[57];
                    messageBytes[__array[16]] = (byte) __array[4];
                    messageBytes[__array[75]] = (byte) __array[69];
                    messageBytes[__array[76]] = (byte) __array[4];
                    messageBytes[__array[8]] = (byte) __array[72];
                    messageBytes[__array[10]] = (byte) __array[4];
                    messageBytes[__array[13]] = (byte) __array[74];
                    messageBytes[__array[86]] = (byte) __array[4];
                    messageBytes[__array[19]] = (byte) __array[69];
                    messageBytes[__array[22]] = (byte) __array[4];
                    messageBytes[__array[25]] = (byte) __array[72];
                    Game.showDialog(StringDecoder.pairsToString(messageBytes));
                }
            }
            catch (Exception ex)
            {
                // try again on the next pass
            }
        }
    }

    /**
     * Fills the int table read by every method. It must have more entries than the largest index
     * used anywhere in this class.
     */
    private static void __clinit()
    {
        __array = new int[87];
        __array[0] = ((0x7a ^ 0x6b) << "   ".length() ^ 84 + 29 - 112 + 150) << " ".length();
        __array[1] = " ".length() << ("   ".length() << " ".length());
        __array[2] = (0x2b ^ 8) << " ".length();
        __array[3] = " ".length() << " ".length();
        __array[4] = (0xaf ^ 0x84) & ~(0xa7 ^ 0x8c);
        __array[5] = " ".length();
        __array[6] = 0x2e ^ 0xd;
        __array[7] = ((0xc8 ^ 0xc7) << "   ".length() ^ (0x31 ^ 0x46)) << " ".length();
        __array[8] = 0x21 ^ 0x10;
        __array[9] = "   ".length();
        __array[10] = (0xa1 ^ 0xb8) << " ".length();
        __array[11] = " ".length() << (" ".length() << " ".length());
        __array[12] = 0x7f ^ 0x4a ^ "   ".length() << (" ".length() << (" ".length() << " ".length()));
        __array[13] = 97 + 65 - 89 + 104 ^ (0x29 ^ 0x68) << " ".length();
        __array[14] = "   ".length() << " ".length();
        __array[15] = 0x50 ^ 0x57;
        __array[16] = ((0x7d ^ 0x6c) << " ".length() ^ (0x19 ^ 0x2c)) << " ".length();
        __array[17] = " ".length() << "   ".length();
        __array[18] = 0x2f ^ 0x26;
        __array[19] = 0x5a ^ 0x6f;
        __array[20] = (0xad ^ 0xa8) << " ".length();
        __array[21] = (0xd0 ^ 0x99) << " ".length() ^ 65 + 78 - 137 + 147;
        __array[22] = (154 + 151 - 165 + 21 ^ (9 ^ 0x54) << " ".length()) << " ".length();
        __array[23] = "   ".length() << (" ".length() << " ".length());
        __array[24] = 0x9e ^ 0x93;
        __array[25] = (0xb0 ^ 0xb9) << "   ".length() ^ 33 + 99 - 73 + 68;
        __array[26] = (0x1e ^ 0x19) << " ".length();
        __array[27] = 0x3a ^ 0x63 ^ (0xa2 ^ 0x89) << " ".length();
        __array[28] = " ".length() << (" ".length() << (" ".length() << " ".length()));
        __array[29] = (0x89 ^ 0xa8) << (" ".length() << " ".length()) ^ 119 + 131 - 167 + 66;
        __array[30] = (0x19 ^ 0x10) << " ".length();
        __array[31] = 0x6a ^ 0x79;
        __array[32] = (0x44 ^ 0x55 ^ (0x6e ^ 0x65) << " ".length()) << "   ".length();
        __array[33] = ((0x34 ^ 0x23) << (" ".length() << " ".length()) ^ (0x16 ^ 0x4f))
                << (" ".length() << " ".length());
        __array[34] = 0x9d ^ 0x88;
        __array[35] = 0x7c ^ 0x45;
        __array[36] = (" ".length() << (" ".length() << " ".length()) ^ (0x21 ^ 0x2e)) << " ".length();
        __array[37] = (0x34 ^ 0x3d) << " ".length() ^ (0x7a ^ 0x7f);
        __array[38] = "   ".length() << "   ".length();
        __array[39] = (0x37 ^ 0x7c) & ~(0x49 ^ 2) ^ (0xaf ^ 0xb6);
        __array[40] = (115 + 29 - 76 + 67 ^ (9 ^ 0x4c) << " ".length()) << " ".length();
        __array[41] = (0x59 ^ 0x50) << " ".length() ^ (0x78 ^ 0x71);
        __array[42] = (0xa ^ 0xd) << (" ".length() << " ".length());
        __array[43] = 0x5e ^ 0x43;
        __array[44] = (48 + 211 - 93 + 169 << " ".length()) + (143 + 127 - 214 + 143 << " ".length())
                - -(1583 + 183 - 449 + 754) + ((3 ^ 0x62) << " ".length()) << " ".length();
        __array[45] = (" ".length() << (" ".length() << " ".length()) ^ (0x91 ^ 0x9e))
                << (" ".length() << " ".length());
        __array[46] = (0x60 ^ 0x7d) << " ".length();
        __array[47] = (0 ^ 0x13) << (" ".length() << " ".length());
        __array[48] = -(0x9a ^ 0xc5 ^ (0x16 ^ 0x2d) << " ".length());
        __array[49] = 0x77 ^ 0x1e;
        __array[50] = " ".length() << ((0x23 ^ 0x2c) << "   ".length() ^ (0xc0 ^ 0xbd));
        __array[51] = (0x13 ^ 8) << (" ".length() << " ".length());
        __array[52] = 0xfa ^ 0x95;
        __array[53] = 0x75 ^ 0x14;
        __array[54] = (0x3a ^ 0x23) << (" ".length() << " ".length());
        __array[55] = (111 + 84 - 109 + 45 ^ (0x57 ^ 0x7a) << (" ".length() << " ".length())) << " ".length();
        __array[56] = (0xb9 ^ 0xb4) << "   ".length();
        __array[57] = 0x33 ^ 0x40;
        __array[58] = 0x5f ^ 0x40;
        __array[59] = -(3 ^ 0x1c);
        __array[60] = 0x9a ^ 0xbb;
        __array[61] = (0x69 ^ 0x62) << " ".length() ^ (0x70 ^ 5);
        __array[62] = (0xa7 ^ 0xb6) << " ".length();
        __array[63] = (0x8b ^ 0x82) << (" ".length() << " ".length());
        __array[64] = "   ".length() ^ (0x5f ^ 0x4c) << " ".length();
        __array[65] = (0xb9 ^ 0xaa) << " ".length();
        __array[66] = 83 + 110 - 98 + 72 ^ " ".length() << (0x1a ^ 0x1d);
        __array[67] = (0x7b ^ 0x7e) << "   ".length();
        __array[68] = 0x4e ^ 0x67;
        __array[69] = 0x64 ^ 1;
        __array[70] = (0x29 ^ 0x3c) << " ".length();
        __array[71] = 0x88 ^ 0xa3;
        __array[72] = (0x41 ^ 0x78) << " ".length();
        __array[73] = 3 ^ 0x2e;
        __array[74] = (3 ^ 8 ^ "   ".length() << (" ".length() << (" ".length() << " ".length()))) << " ".length();
        __array[75] = 0x74 ^ 0x6b ^ "   ".length() << (" ".length() << (" ".length() << " ".length()));
        __array[76] = "   ".length() << (" ".length() << (" ".length() << " ".length()));
        __array[77] = 0xc3 ^ 0x88;
        __array[78] = -(0xb1 ^ 0xbd);
        __array[79] = 6 ^ 0x3d ^ (0x4a ^ 0x5d) << (" ".length() << " ".length());
        __array[80] = (0x77 ^ 0x6a) << (" ".length() << " ".length());
        __array[81] = -(0x91 ^ 0xac);
        __array[82] = 0xfe ^ 0x95;
        __array[83] = -(56 + 88 - 119 + 102 << " ".length() ^ 0 + 72 - -110 + 9);
        __array[84] = -(0xb ^ 0x36 ^ (0xa8 ^ 0xa1) << " ".length());
        __array[85] = -(0x51 ^ 0xe ^ (0x5c ^ 0x61) << " ".length());
        __array[86] = (0x78 ^ 0x4b ^ (0x4c ^ 0x53) << " ".length()) << (" ".length() << " ".length());
    }

    /**
     * Resets the static state. After this, __array is null, so getText() on an uncached instance
     * throws. In connect(), each pass throws right after the sleep and the outermost catch
     * swallows it.
     */
    public static void clears()
    {
        connecting = false;
        accepted = false;
        entries = null;
        sent = false;
        __array = null;
    }
}
