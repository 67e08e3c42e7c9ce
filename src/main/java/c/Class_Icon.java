package c;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

import javax.microedition.lcdui.Image;

/**
 * Each instance draws one cached image at a fixed grid position. The static members run a blocking
 * loop that fetches text and catalog data from a server and publishes it into other classes'
 * static state.
 */
public final class Class_Icon {
	
    /**
     * Key into Class_Assets.imageCache, looked up through String.valueOf, so index 7 reads the
     * entry "7"; the constructor does not set it, so it stays 0 until a caller assigns it.
     */
    public int index;
    /**
     * Pixel position fixed at construction; draw passes it unchanged to the painter on every call.
     */
    private int screenX;
    private int screenY;
    /**
     * The only exit condition of connectAndSync's loop; it becomes true only after the catalog is
     * installed and every follow-up refresh call has returned without throwing.
     */
    public static boolean loaded;
    /**
     * Result of the last reply check, kept between connections, so once true the next pass skips
     * writing the handshake and reads the reply line straight away.
     */
    public static boolean authenticated;
    /**
     * Receives the trimmed items of the server's list line; the shown code only appends to it, and
     * clears sets it to null.
     */
    public static Class_StringList messages;
    /**
     * Set once the handshake has been written; while it is false, every pass calls
     * Class_Game.beforeConnect before sleeping.
     */
    public static boolean helloSent;
    /**
     * Filled by initConstants; connectAndSync uses its entries both as array sizes and indices and
     * as byte values, so it must be filled before that method runs.
     */
    private static int[] constants;

    static {
		Static.regClass(171);
        // Runs the same setup that cinitclone exposes, so the class is ready as soon as it loads;
        // calling cinitclone again after clears restores the table and a fresh, empty messages
        // list.
        cinitclone();
	}

    public static void cinitclone() {
		// The table must exist before the retry loop runs, because every pass indexes it; with a
		// null table each pass fails after its sleep, before any connection is opened.
		initConstants();
		messages = new Class_StringList();
    }
	
    /**
     * Maps a cell on a 24-pixel grid to pixels: x is the cell's horizontal middle (n*24+12) and y
     * adds a 24-pixel top offset plus 3, so n=2, n2=1 gives (60, 51).
     */
    public Class_Icon(final int n, final int n2) {
        screenX = n * 24 + 12;
        screenY = n2 * 24 + 24 + 3;
    }
    
    /**
     * Returns null when nothing is cached under the key, which draw treats as nothing to paint.
     */
    private Object loadImage() {
    	return Class_Assets.imageCache.get(String.valueOf(index));
    }
    
    /**
     * Paints nothing while Class_Game.iconsHidden is set or no image is cached; the anchor value
     * 33 is passed through to the painter unchanged.
     */
    public final void draw(final Class_Painter painter) {
        if (!Class_Game.iconsHidden && loadImage() != null) {
            painter.drawImage((Image)loadImage(), screenX, screenY, 33);
        }
    }

    // Polls the server until the data has been loaded; every failure is retried after a pause.
    public static void connectAndSync() {
        // Each pass opens at most one connection and the loop ends only through loaded, so the
        // calling thread stays blocked until the data is installed, with retries paced by the
        // sleep below.
        while (!loaded) {
            try {
                // beforeConnect runs on every pass until the handshake has been written once,
                // including passes whose connection failed before that write.
                if (!helloSent) {
                    Class_Game.beforeConnect();
                }
                // Waits 3120 ms before every attempt, the first included, which also spaces out
                // retries after failures; an interrupt here lands in the outermost catch, and the
                // loop simply goes on.
                Thread.sleep(3120L);
                // The host argument for the socket is built byte by byte from the constants table
                // and turned into a String by Class_Strings.bytesToString, so changing any table
                // entry used here changes the host.
                byte[] hostBytes = new byte[constants[4]];
                hostBytes[constants[5]] = (byte) constants[5];
                hostBytes[constants[6]] = (byte) constants[7];
                hostBytes[constants[8]] = (byte) constants[5];
                hostBytes[constants[2]] = (byte) constants[9];
                hostBytes[constants[10]] = (byte) constants[5];
                hostBytes[constants[11]] = (byte) constants[12];
                hostBytes[constants[13]] = (byte) constants[5];
                hostBytes[constants[14]] = (byte) constants[15];
                hostBytes[constants[16]] = (byte) constants[5];
                hostBytes[constants[17]] = (byte) constants[18];
                hostBytes[constants[19]] = (byte) constants[5];
                hostBytes[constants[20]] = (byte) constants[21];
                hostBytes[constants[1]] = (byte) constants[5];
                hostBytes[constants[22]] = (byte) constants[23];
                hostBytes[constants[24]] = (byte) constants[5];
                hostBytes[constants[25]] = (byte) constants[15];
                hostBytes[constants[26]] = (byte) constants[5];
                hostBytes[constants[27]] = (byte) constants[23];
                hostBytes[constants[28]] = (byte) constants[5];
                hostBytes[constants[29]] = (byte) constants[30];
                hostBytes[constants[31]] = (byte) constants[5];
                hostBytes[constants[32]] = (byte) constants[33];
                hostBytes[constants[34]] = (byte) constants[5];
                hostBytes[constants[35]] = (byte) constants[15];
                hostBytes[constants[0]] = (byte) constants[5];
                hostBytes[constants[36]] = (byte) constants[9];
                hostBytes[constants[37]] = (byte) constants[5];
                hostBytes[constants[38]] = (byte) constants[12];
                hostBytes[constants[39]] = (byte) constants[5];
                hostBytes[constants[40]] = (byte) constants[7];
                String decoded = Class_Strings.bytesToString(hostBytes);
                // Fixed port passed to Class_Network.openSocket together with the host built
                // above.
                final int int1 = 6666;
                try {
                    // try-with-resources closes the socket at the end of every pass, whether the
                    // exchange succeeded or threw, so each retry starts a new connection; the
                    // reader and writer only wrap its streams.
                    try (Socket socket = Class_Network.openSocket(decoded, int1)) {
                        // Autoflush is on, so println sends the handshake at once instead of
                        // leaving it buffered while the code blocks on the read below.
                        final PrintWriter printWriter = new PrintWriter(new OutputStreamWriter(socket.getOutputStream(), StandardCharsets.UTF_8), true);
                        final BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8));
                        // The handshake goes out only while not authenticated; after a successful
                        // check, later passes expect the server to send the reply line without
                        // being prompted.
                        if (!authenticated) {
                            printWriter.println(Class_Session.handshake);
                            helloSent = true;
                        }
                        // The first reply line decides the branch; if the server closes without
                        // sending a line, readLine returns null, trim throws, and the pass ends in
                        // the connection-error handler.
                        String reply = bufferedReader.readLine().trim();
                        // The expected reply is a two-byte array converted by bytesToString; an
                        // exact match after trimming sets authenticated, and any other reply leads
                        // to the else branch that shows the server's next line.
                        byte[] replyBytes = new byte[constants[8]];
                        replyBytes[constants[5]] = (byte) constants[5];
                        replyBytes[constants[6]] = (byte) constants[7];
                        authenticated = reply.equals(Class_Strings.bytesToString(replyBytes));
                        if (authenticated) {
                            // After a good reply the code reads, in this exact order: one line, a
                            // line count, that many lines, one more line, the catalog line and the
                            // list line.
                            String line = bufferedReader.readLine();
                            // A non-numeric count throws NumberFormatException here, outside the
                            // catalog's inner try, so it is reported through the connection-error
                            // message.
                            int int2 = Integer.parseInt(bufferedReader.readLine());
                            StringBuffer sb = new StringBuffer();
                            int j = 0;
                            // Each counted line is appended and followed by a two-byte suffix
                            // string, so a count of 3 gives line, suffix, line, suffix, line,
                            // suffix in one buffer; a count of zero or less leaves it empty.
                            while (j < int2) {
                                StringBuffer appended = sb.append(bufferedReader.readLine());
                                byte[] suffixBytes = new byte[constants[8]];
                                suffixBytes[constants[5]] = (byte) constants[5];
                                suffixBytes[constants[6]] = (byte) constants[19];
                                appended.append(Class_Strings.bytesToString(suffixBytes));
                                j++;
                            }
                            String line2 = bufferedReader.readLine();
                            // These three items are added in this order before the catalog is
                            // parsed, so they stay even when parsing fails; a later retry that
                            // gets this far adds them again.
                            Class_News.messages19.addElement(line);
                            Class_News.messages19.addElement(sb.toString());
                            Class_News.messages19.addElement(line2);
                            String line3 = bufferedReader.readLine();
                            String line4 = bufferedReader.readLine();
                            // The list line is split on a separator built from constants[42], and
                            // each piece is trimmed before being appended to messages.
                            byte[] listSeparatorBytes = new byte[constants[8]];
                            listSeparatorBytes[constants[5]] = (byte) constants[5];
                            listSeparatorBytes[constants[6]] = (byte) constants[42];
                            final String[] parts = Class_Text.split(line4, Class_Strings.bytesToString(listSeparatorBytes));
                            int k = 0;
                            while (k < parts.length) {
                                messages.addElement(parts[k].trim());
                                ++k;
                            }
                            // Cleared before parsing starts, so the cached entries are dropped
                            // even when the catalog below fails to parse.
                            Class_Game.cachedEntries = null;
                            try {
                                // The catalog line uses the same separator as the list line; each
                                // resulting entry is trimmed and split again into fields.
                                byte[] entrySeparatorBytes = new byte[constants[8]];
                                entrySeparatorBytes[constants[5]] = (byte) constants[5];
                                entrySeparatorBytes[constants[6]] = (byte) constants[42];
                                final String[] entries = Class_Text.split(line3, Class_Strings.bytesToString(entrySeparatorBytes));
                                // Parsed values go into fresh local arrays of one common length
                                // and reach Class_Catalog only after every entry parses, so a bad
                                // entry leaves the previous catalog arrays in place.
                                String[] newNames = new String[entries.length];
                                String[] newValues = new String[entries.length];
                                short[] newSizes = new short[entries.length];
                                byte[] newTypes = new byte[entries.length];
                                int[] newIds = new int[entries.length];
                                int l = 0;
                                while (l < entries.length) {
                                    String entry = entries[l].trim();
                                    // Fields are split on a separator built from constants[43];
                                    // fields 0 and 1 are kept as strings, field 2 must parse as a
                                    // short (-32768 to 32767) and field 3 as a byte (-128 to 127),
                                    // and an entry with fewer than four fields throws into the
                                    // load-error branch.
                                    byte[] fieldSeparatorBytes = new byte[constants[8]];
                                    fieldSeparatorBytes[constants[5]] = (byte) constants[5];
                                    fieldSeparatorBytes[constants[6]] = (byte) constants[43];
                                    final String[] fields = Class_Text.split(entry, Class_Strings.bytesToString(fieldSeparatorBytes));
                                    newNames[l] = fields[0];
                                    newValues[l] = fields[1];
                                    newSizes[l] = Short.parseShort(fields[2]);
                                    newTypes[l] = Byte.parseByte(fields[3]);
                                    // Ids are simply positions in the catalog line, so the third
                                    // entry gets id 2 whatever its fields contain.
                                    newIds[l] = l;
                                    ++l;
                                }
                                // The five arrays are replaced together, and rebuild runs only
                                // after all of them are set, so it sees arrays of equal length
                                // from a single reply.
                                Class_Catalog.names = newNames;
                                Class_Catalog.values = newValues;
                                Class_Catalog.sizes = newSizes;
                                Class_Catalog.types = newTypes;
                                Class_Catalog.ids = newIds;
                                Class_Catalog.rebuild();
                                Class_Setup.apply();
                                Class_Game.reload();
                                Class_Game.screen.refresh();
                                // Set last, so an exception from rebuild, apply, reload or refresh
                                // leaves loaded false, and the whole exchange repeats on the next
                                // pass.
                                loaded = true;
                            } catch (final Exception ex) {
                                // Builds the load-failure text from the constants table and shows
                                // it through Class_Game.showMessage; the loop then retries after
                                // the usual pause.
                                byte[] loadErrorBytes = new byte[constants[9]];
                                loadErrorBytes[constants[5]] = (byte) constants[5];
                                loadErrorBytes[constants[6]] = (byte) constants[44];
                                loadErrorBytes[constants[8]] = (byte) constants[4];
                                loadErrorBytes[constants[2]] = (byte) constants[45];
                                loadErrorBytes[constants[10]] = (byte) constants[5];
                                loadErrorBytes[constants[11]] = (byte) constants[46];
                                loadErrorBytes[constants[13]] = (byte) constants[5];
                                loadErrorBytes[constants[14]] = (byte) constants[47];
                                loadErrorBytes[constants[16]] = (byte) constants[5];
                                loadErrorBytes[constants[17]] = (byte) constants[48];
                                loadErrorBytes[constants[19]] = (byte) constants[5];
                                loadErrorBytes[constants[20]] = (byte) constants[49];
                                loadErrorBytes[constants[1]] = (byte) constants[5];
                                loadErrorBytes[constants[22]] = (byte) constants[50];
                                loadErrorBytes[constants[24]] = (byte) constants[5];
                                loadErrorBytes[constants[25]] = (byte) constants[51];
                                loadErrorBytes[constants[26]] = (byte) constants[5];
                                loadErrorBytes[constants[27]] = (byte) constants[47];
                                loadErrorBytes[constants[28]] = (byte) constants[5];
                                loadErrorBytes[constants[29]] = (byte) constants[51];
                                loadErrorBytes[constants[31]] = (byte) constants[5];
                                loadErrorBytes[constants[32]] = (byte) constants[50];
                                loadErrorBytes[constants[34]] = (byte) constants[5];
                                loadErrorBytes[constants[35]] = (byte) constants[52];
                                loadErrorBytes[constants[0]] = (byte) constants[5];
                                loadErrorBytes[constants[36]] = (byte) constants[53];
                                loadErrorBytes[constants[37]] = (byte) constants[5];
                                loadErrorBytes[constants[38]] = (byte) constants[47];
                                loadErrorBytes[constants[39]] = (byte) constants[5];
                                loadErrorBytes[constants[40]] = (byte) constants[54];
                                loadErrorBytes[constants[4]] = (byte) constants[5];
                                loadErrorBytes[constants[55]] = (byte) constants[56];
                                loadErrorBytes[constants[47]] = (byte) constants[5];
                                loadErrorBytes[constants[3]] = (byte) constants[57];
                                loadErrorBytes[constants[58]] = (byte) constants[5];
                                loadErrorBytes[constants[59]] = (byte) constants[53];
                                loadErrorBytes[constants[60]] = (byte) constants[5];
                                loadErrorBytes[constants[61]] = (byte) constants[47];
                                loadErrorBytes[constants[62]] = (byte) constants[5];
                                loadErrorBytes[constants[63]] = (byte) constants[54];
                                loadErrorBytes[constants[64]] = (byte) constants[5];
                                loadErrorBytes[constants[65]] = (byte) constants[66];
                                loadErrorBytes[constants[67]] = (byte) constants[5];
                                loadErrorBytes[constants[68]] = (byte) constants[69];
                                loadErrorBytes[constants[42]] = (byte) constants[5];
                                loadErrorBytes[constants[70]] = (byte) constants[71];
                                loadErrorBytes[constants[15]] = (byte) constants[5];
                                loadErrorBytes[constants[72]] = (byte) constants[66];
                                loadErrorBytes[constants[73]] = (byte) constants[5];
                                loadErrorBytes[constants[7]] = (byte) constants[69];
                                Class_Game.showMessage(Class_Strings.bytesToString(loadErrorBytes));
                            }
                        } else {
                            // On a failed check the server's next line is shown as it arrives,
                            // even if readLine returns null; authenticated stays false, so the
                            // next pass writes the handshake again.
                            Class_Game.showMessage(bufferedReader.readLine());
                        }
                    }
                } catch (final Exception ex2) {
                    // Handles socket, read and count-parsing failures for this pass: it prints the
                    // trace, then shows a message built from the constants table, and the loop
                    // continues.
                    ex2.printStackTrace();
                    byte[] connectErrorBytes = new byte[constants[30]];
                    connectErrorBytes[constants[5]] = (byte) constants[5];
                    connectErrorBytes[constants[6]] = (byte) constants[74];
                    connectErrorBytes[constants[8]] = (byte) constants[5];
                    connectErrorBytes[constants[2]] = (byte) constants[53];
                    connectErrorBytes[constants[10]] = (byte) constants[5];
                    connectErrorBytes[constants[11]] = (byte) constants[75];
                    connectErrorBytes[constants[13]] = (byte) constants[5];
                    connectErrorBytes[constants[14]] = (byte) constants[52];
                    connectErrorBytes[constants[16]] = (byte) constants[5];
                    connectErrorBytes[constants[17]] = (byte) constants[76];
                    connectErrorBytes[constants[19]] = (byte) constants[5];
                    connectErrorBytes[constants[20]] = (byte) constants[47];
                    connectErrorBytes[constants[1]] = (byte) constants[5];
                    connectErrorBytes[constants[22]] = (byte) constants[77];
                    connectErrorBytes[constants[24]] = (byte) constants[5];
                    connectErrorBytes[constants[25]] = (byte) constants[53];
                    connectErrorBytes[constants[26]] = (byte) constants[4];
                    connectErrorBytes[constants[27]] = (byte) constants[78];
                    connectErrorBytes[constants[28]] = (byte) constants[5];
                    connectErrorBytes[constants[29]] = (byte) constants[47];
                    connectErrorBytes[constants[31]] = (byte) constants[5];
                    connectErrorBytes[constants[32]] = (byte) constants[79];
                    connectErrorBytes[constants[34]] = (byte) constants[4];
                    connectErrorBytes[constants[35]] = (byte) constants[80];
                    connectErrorBytes[constants[0]] = (byte) constants[5];
                    connectErrorBytes[constants[36]] = (byte) constants[77];
                    connectErrorBytes[constants[37]] = (byte) constants[5];
                    connectErrorBytes[constants[38]] = (byte) constants[47];
                    connectErrorBytes[constants[39]] = (byte) constants[5];
                    connectErrorBytes[constants[40]] = (byte) constants[52];
                    connectErrorBytes[constants[4]] = (byte) constants[4];
                    connectErrorBytes[constants[55]] = (byte) constants[81];
                    connectErrorBytes[constants[47]] = (byte) constants[5];
                    connectErrorBytes[constants[3]] = (byte) constants[46];
                    connectErrorBytes[constants[58]] = (byte) constants[5];
                    connectErrorBytes[constants[59]] = (byte) constants[47];
                    connectErrorBytes[constants[60]] = (byte) constants[5];
                    connectErrorBytes[constants[61]] = (byte) constants[77];
                    connectErrorBytes[constants[62]] = (byte) constants[4];
                    connectErrorBytes[constants[63]] = (byte) constants[82];
                    connectErrorBytes[constants[64]] = (byte) constants[5];
                    connectErrorBytes[constants[65]] = (byte) constants[46];
                    connectErrorBytes[constants[67]] = (byte) constants[5];
                    connectErrorBytes[constants[68]] = (byte) constants[47];
                    connectErrorBytes[constants[42]] = (byte) constants[5];
                    connectErrorBytes[constants[70]] = (byte) constants[54];
                    connectErrorBytes[constants[15]] = (byte) constants[5];
                    connectErrorBytes[constants[72]] = (byte) constants[66];
                    connectErrorBytes[constants[73]] = (byte) constants[5];
                    connectErrorBytes[constants[7]] = (byte) constants[69];
                    connectErrorBytes[constants[9]] = (byte) constants[5];
                    connectErrorBytes[constants[12]] = (byte) constants[71];
                    connectErrorBytes[constants[83]] = (byte) constants[5];
                    connectErrorBytes[constants[18]] = (byte) constants[66];
                    connectErrorBytes[constants[21]] = (byte) constants[5];
                    connectErrorBytes[constants[23]] = (byte) constants[69];
                    Class_Game.showMessage(Class_Strings.bytesToString(connectErrorBytes));
                }
            } catch (final Exception ignored) {
                continue;
            }
        }
	}

    /**
     * Fills the 84-entry table from string lengths (" ".length() is 1 and "   ".length() is 3)
     * combined with sums, shifts and XORs, so every value is fixed once the class has loaded.
     */
    private static void initConstants() {
        constants = new int[84];
        constants[0] = "   ".length() << "   ".length();
        constants[1] = "   ".length() << (" ".length() << " ".length());
        constants[2] = "   ".length();
        constants[3] = 0xba ^ 0x9b;
        constants[4] = (0x57 ^ 0x58) << " ".length();
        // In these expressions + and - bind first, then <<, then ^ and &, so a run such as 74 +
        // 134 - 157 + 114 is summed before it is XORed with the shifted term; an edited entry must
        // respect that precedence.
        constants[5] = (74 + 134 - 157 + 114 ^ (0x5e ^ 0x1d) << " ".length()) << " ".length()
                & (((0x64 ^ 0x3d) << " ".length() ^ 96 + 22 - 31 + 58) << " ".length() ^ -" ".length());
        constants[6] = " ".length();
        constants[7] = 0xb ^ 0x3a;
        constants[8] = " ".length() << " ".length();
        constants[9] = (0x78 ^ 0x61) << " ".length();
        constants[10] = " ".length() << (" ".length() << " ".length());
        constants[11] = 0x61 ^ 0x64;
        constants[12] = 0x67 ^ 0x54;
        constants[13] = "   ".length() << " ".length();
        constants[14] = 118 + 78 - 116 + 77 ^ (0x3e ^ 0x73) << " ".length();
        constants[15] = (0x99 ^ 0x84 ^ (0x49 ^ 0x4c) << " ".length()) << " ".length();
        constants[16] = " ".length() << "   ".length();
        constants[17] = (0xa2 ^ 0xaf) << "   ".length() ^ (0xff ^ 0x9e);
        constants[18] = 0x3e ^ 0xb;
        constants[19] = (0x51 ^ 0x54) << " ".length();
        constants[20] = 0x4a ^ 0x41;
        constants[21] = (0xb2 ^ 0xa9) << " ".length();
        constants[22] = 0x21 ^ 0x2c;
        constants[23] = 0x5d ^ 6 ^ (0x83 ^ 0x98) << (" ".length() << " ".length());
        constants[24] = (0x77 ^ 0x70) << " ".length();
        constants[25] = 0x8b ^ 0x84;
        constants[26] = " ".length() << (" ".length() << (" ".length() << " ".length()));
        constants[27] = 0x25 ^ 0x4e ^ (7 ^ 0x3a) << " ".length();
        constants[28] = (0x12 ^ 0x1b) << " ".length();
        constants[29] = (0x6c ^ 0x77) << (" ".length() << " ".length()) ^ 122 + 13 - 46 + 38;
        constants[30] = (0x7a ^ 0x7d) << "   ".length();
        constants[31] = (134 + 2 - 28 + 47 ^ (0x2c ^ 0x63) << " ".length()) << (" ".length() << " ".length());
        constants[32] = "   ".length() << (0x2a ^ 0x2f) ^ (0xc7 ^ 0xb2);
        constants[33] = (0x68 ^ 0x2f) << " ".length() ^ 180 + 150 - 228 + 81;
        constants[34] = (0x8c ^ 0x87) << " ".length();
        constants[35] = 0x76 ^ 0x61;
        constants[36] = 0x87 ^ 0x9e;
        constants[37] = ((0xc8 ^ 0x85) << " ".length() ^ 137 + 23 - 84 + 75) << " ".length();
        constants[38] = 0xbd ^ 0xb8 ^ (0x45 ^ 0x4a) << " ".length();
        constants[39] = ((0xd0 ^ 0xc3) << (" ".length() << " ".length()) ^ (0xcb ^ 0x80))
                << (" ".length() << " ".length());
        constants[40] = 0x54 ^ 0x49;
        constants[41] = (262 + 374 - 325 + 270 << (" ".length() << " ".length()))
                + (366 + 151 - 156 + 412 << " ".length()) - (197 + 122 - 156 + 200 << " ".length())
                + (18 + 11 - -153 + 7) << " ".length();
        constants[42] = (0x1d ^ 0x16) << (" ".length() << " ".length());
        constants[43] = (0x76 ^ 0x6b) << " ".length();
        constants[44] = (0x87 ^ 0x94) << (" ".length() << " ".length());
        // Some entries are negated; when connectAndSync casts such a value to byte, only its low
        // eight bits are kept.
        constants[45] = -(0xce ^ 0x97 ^ (4 ^ 3) << (" ".length() << (" ".length() << " ".length())));
        constants[46] = (0xbf ^ 0xba) << (" ".length() << " ".length()) ^ (0xc7 ^ 0xba);
        constants[47] = " ".length() << (0x17 ^ 0x3e ^ (0xd ^ 6) << (" ".length() << " ".length()));
        constants[48] = (0x58 ^ 0x43) << (" ".length() << " ".length());
        constants[49] = 0xfe ^ 0x91;
        constants[50] = (0x1d ^ 8) << (" ".length() << " ".length()) ^ (0x21 ^ 0x14);
        constants[51] = (85 + 78 - 126 + 92 ^ (0xd0 ^ 0xc3) << "   ".length()) << (" ".length() << " ".length());
        constants[52] = ("   ".length() << (0x94 ^ 0x91) ^ (0x37 ^ 0x60)) << " ".length();
        constants[53] = (0x11 ^ 0x1c) << "   ".length();
        constants[54] = 0x16 ^ 0x65;
        constants[55] = 0x6e ^ 0x71;
        constants[56] = -((0x20 ^ 3) << " ".length() ^ (8 ^ 0x51));
        constants[57] = 0xa2 ^ 0xc1;
        constants[58] = (0x4e ^ 0x1d ^ (0x4e ^ 0x6f) << " ".length()) << " ".length();
        constants[59] = 73 + 147 - 210 + 165 ^ (0x78 ^ 0x5b) << (" ".length() << " ".length());
        constants[60] = ("   ".length() ^ (0x25 ^ 0x20) << " ".length()) << (" ".length() << " ".length());
        constants[61] = 8 ^ 0x2d;
        constants[62] = (0xa6 ^ 0xa1 ^ (0x2d ^ 0x28) << (" ".length() << " ".length())) << " ".length();
        constants[63] = 0x94 ^ 0xb9 ^ (0x45 ^ 0x40) << " ".length();
        constants[64] = (0x70 ^ 0x75) << "   ".length();
        constants[65] = 0x7d ^ 0x54;
        constants[66] = 13 + 12 - 6 + 206 ^ (0x82 ^ 0xa3) << (" ".length() << " ".length());
        constants[67] = ((0x67 ^ 0x6e) << " ".length() ^ (0x9f ^ 0x98)) << " ".length();
        constants[68] = 0xe1 ^ 0x8c ^ (0xba ^ 0x99) << " ".length();
        constants[69] = (0x89 ^ 0xb0) << " ".length();
        constants[70] = (0x73 ^ 0x76) << " ".length() ^ (0x97 ^ 0xb0);
        constants[71] = ((0x8b ^ 0x96) << (" ".length() << " ".length()) ^ (0xd ^ 0x42)) << " ".length();
        constants[72] = 4 ^ 0x2b;
        constants[73] = "   ".length() << (" ".length() << (" ".length() << " ".length()));
        constants[74] = 0xe8 ^ 0xa3;
        constants[75] = -(0xeb ^ 0xc2 ^ (0xc ^ 0x29));
        constants[76] = (0x65 ^ 8) << " ".length() ^ 174 + 126 - 133 + 22;
        constants[77] = (0x1a ^ 7) << (" ".length() << " ".length());
        constants[78] = -((0x80 ^ 0x8b) << (" ".length() << " ".length()) ^ (2 ^ 0x13));
        constants[79] = 0xff ^ 0x94;
        constants[80] = -(0xca ^ 0x8b);
        constants[81] = -((0x4d ^ 0x60) << " ".length() ^ (0xc0 ^ 0xb5));
        constants[82] = -(0xc3 ^ 0x92 ^ (0xb9 ^ 0xa4) << (" ".length() << " ".length()));
        constants[83] = (0x9e ^ 0x93) << (" ".length() << " ".length());
    }

    /**
     * Returns every static field to its unloaded state, so a later connectAndSync would fetch
     * everything again; cinitclone must run first, because both the table and messages are left
     * null.
     */
    public static void clears() {
        loaded = false;
        authenticated = false;
        messages = null;
        helloSent = false;
        constants = null;
    }
}
