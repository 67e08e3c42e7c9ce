/*
 * Keeps a cache of images by short id and runs the loop that fetches startup data from a server.
 * getImage looks an id up in images, then tries the resource store, then a bundled file through
 * Game.loadImage, and finally a network request through ImageRequests; lastRequest limits how
 * often the last two are tried. putImage stores bytes that arrive later into the same CachedImage
 * entries. connect polls a socket while connecting is true and sends Client.handshake until a
 * reply is accepted, then fills News.lines, messages and the ServerList arrays from that reply.
 * Every method reads the constants table, so cinitclone (run by the static initializer) must
 * finish before any call, and after clears the class does nothing useful until cinitclone runs
 * again.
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

import javax.microedition.lcdui.Image;

public final class ResourceManager
{
    /**
     * Set to constants[0], which evaluates to zero, by cinitclone, and set to 0 by clears.
     */
    public static int state;
    /**
     * Keyed by String.valueOf of the short id, so id -5 is stored under "-5"; an entry's image may
     * still be null while a load is pending.
     */
    public static StringMap images;
    public static StringMap otherImages;
    /**
     * Guards the loop in connect: the loop runs only while this is true, and connect sets it to
     * false only after a server list has been installed.
     */
    public static boolean connecting;
    /**
     * Records whether the last status line matched the expected token; while it is true, connect
     * does not send the handshake on later attempts.
     */
    public static boolean accepted;
    /**
     * Holds the trimmed parts of the message line from each accepted reply; a second accepted
     * reply appends another set instead of replacing the first.
     */
    public static ElementList messages;
    /**
     * Becomes true after the first handshake is written; from then on connect no longer calls
     * Game.showConnecting before each attempt.
     */
    public static boolean handshakeSent;
    // Table of small integers used for array sizes, indices and encoded string bytes.
    private static int[] constants;
    
    static {
        // Static.regClass runs first; cinitclone then fills constants before anything else,
        // because every other method indexes that table.
        Static.regClass(26);
        cinitclone();
    }
    
    /**
     * Builds constants before state is read from it, then replaces the three collections with
     * empty ones. Calling it again therefore drops all cached images and messages, and it is also
     * what restores the class after clears.
     */
    public static void cinitclone() {
        initConstants();
        ResourceManager.state = constants[0];
        ResourceManager.images = new StringMap();
        ResourceManager.otherImages = new StringMap();
        ResourceManager.messages = new ElementList();
    }
    
    /**
     * Allocates the 88-entry table and fills every slot from int expressions on literals and
     * string lengths. The byte arrays built elsewhere take their sizes, their indices and their
     * contents from it. For example, constants[2] is " ".length(), which is 1, and constants[4] is
     * 1 << 1, which is 2.
     */
    private static void initConstants() {
        constants = new int[88];
        // Evaluates to zero: the left side is (131 ^ 178) << 1 = 49 << 1 = 98, the right side is
        // 98 ^ -1, which is ~98, and 98 & ~98 = 0. This zero is the first index of every byte
        // array and the false value assigned in connect.
        constants[0] = (85 + 49 - 123 + 120 ^ (0xd9 ^ 0x80) << " ".length()) << " ".length()
                & (((0x2b ^ 0x36) << (" ".length() << " ".length()) ^ (0xda ^ 0x9f)) << " ".length() ^ -" ".length());
        constants[1] = (0x27 ^ 0x20) << " ".length();
        constants[2] = " ".length();
        constants[3] = 0x30 ^ 0x55;
        constants[4] = " ".length() << " ".length();
        constants[5] = "   ".length();
        constants[6] = (0x83 ^ 0xb0) << " ".length();
        constants[7] = " ".length() << (" ".length() << " ".length());
        constants[8] = 0x74 ^ 0x71;
        constants[9] = "   ".length() << " ".length();
        constants[10] = 51 + 85 - 120 + 159 ^ (0xf ^ 0x1a) << "   ".length();
        constants[11] = " ".length() << "   ".length();
        constants[12] = 0x7c ^ 0x75;
        constants[13] = (0x37 ^ 0x3e) << (" ".length() << " ".length()) ^ (0x7e ^ 0x39);
        constants[14] = (0xc1 ^ 0xc4) << " ".length();
        constants[15] = 0xac ^ 0xa7;
        constants[16] = (0xd5 ^ 0xbe ^ (0x5a ^ 0x61) << " ".length()) << (" ".length() << " ".length());
        constants[17] = "   ".length() << (" ".length() << " ".length());
        constants[18] = (0xb3 ^ 0xb8) << (" ".length() << " ".length()) ^ (0xa5 ^ 0x84);
        constants[19] = " ".length() << ("   ".length() << (" ".length() << " ".length()) ^ (0xbe ^ 0xb7));
        constants[20] = (0x45 ^ 0x1e ^ (0x95 ^ 0xba) << " ".length()) << (" ".length() << " ".length());
        constants[21] = 0x52 ^ 0x63 ^ (0xbb ^ 0xb4) << " ".length();
        constants[22] = (0x9b ^ 0x8e) << (" ".length() << " ".length()) ^ (0x35 ^ 0x3e);
        constants[23] = (0xd1 ^ 0x82) << " ".length() ^ 54 + 152 - 188 + 181;
        constants[24] = 0xb5 ^ 0xc0;
        constants[25] = 0x2a ^ 0x25;
        constants[26] = " ".length() << (" ".length() << (" ".length() << " ".length()));
        constants[27] = 0x89 ^ 0x98;
        constants[28] = 0x2e ^ 0x41;
        constants[29] = ((0xca ^ 0xc5) << " ".length() ^ (0x13 ^ 4)) << " ".length();
        constants[30] = 0x68 ^ 0x7b;
        constants[31] = (3 ^ 0x4a ^ (0x48 ^ 0x67) << " ".length()) << " ".length();
        constants[32] = (0x13 ^ 0x14) << (" ".length() << (" ".length() << " ".length()));
        constants[33] = ((0xe2 ^ 0xc7) << " ".length() ^ (0x5e ^ 0x23)) << " ".length();
        constants[34] = 0xe ^ 0x69;
        constants[35] = (0x73 ^ 0x4e ^ (0x5c ^ 0x45) << " ".length()) << " ".length();
        constants[36] = 0xa3 ^ 0x92;
        constants[37] = (0x67 ^ 8 ^ (0x76 ^ 0x4d) << " ".length()) << " ".length();
        constants[38] = 0x1d ^ 0x2c ^ " ".length() << " ".length();
        constants[39] = 0x14 ^ 0x1d ^ (0xb1 ^ 0xbe) << (" ".length() << " ".length());
        constants[40] = (0x24 ^ 0x3f) << " ".length();
        constants[41] = 0x28 ^ 0x1f;
        constants[42] = (0xb6 ^ 0x8b ^ (0x71 ^ 0x6c) << " ".length()) << "   ".length();
        constants[43] = 0x5f ^ 0x4a;
        constants[44] = (0x7a ^ 0x71) << "   ".length() ^ (0xb ^ 0x6a);
        constants[45] = (0xa9 ^ 0xa2) << " ".length();
        constants[46] = 0xb7 ^ 0xa0;
        constants[47] = "   ".length() << "   ".length();
        constants[48] = 0xa9 ^ 0xb0;
        constants[49] = ((0x4a ^ 0x41) << "   ".length() ^ (0x17 ^ 0x42)) << " ".length();
        constants[50] = 0x53 ^ 0x48;
        constants[51] = (0x4d ^ 0x4a) << (" ".length() << " ".length());
        constants[52] = 0xcd ^ 0xc0 ^ " ".length() << (" ".length() << (" ".length() << " ".length()));
        constants[53] = 1478 + 119 - 958 + 2694 << " ".length();
        constants[54] = (0xec ^ 0xa1 ^ (0x1f ^ 0x3c) << " ".length()) << (" ".length() << " ".length());
        constants[55] = (123 + 213 - 267 + 148 ^ (0x57 ^ 0x66) << (" ".length() << " ".length())) << " ".length();
        constants[56] = ((0x4e ^ 5) << " ".length() ^ 67 + 1 - 35 + 100) << (" ".length() << " ".length());
        constants[57] = -((0x51 ^ 0x58) << (" ".length() << (" ".length() << " ".length())) ^ 115 + 179 - 283 + 174);
        constants[58] = 0x3c ^ 0x55;
        constants[59] = (0x1e ^ 5) << (" ".length() << " ".length());
        constants[60] = (0xf ^ 0x16) << (" ".length() << " ".length());
        constants[61] = (0x70 ^ 0x13 ^ (0x13 ^ 0x24) << " ".length()) << "   ".length();
        constants[62] = 0x50 ^ 0x23;
        constants[63] = 39 + 140 - 169 + 141 ^ (0x5e ^ 0x4f) << "   ".length();
        constants[64] = -((0x2f ^ 0x30) << (" ".length() << " ".length()) ^ (0x34 ^ 0x57));
        constants[65] = 0x1a ^ 0x3b;
        constants[66] = (0x5e ^ 0x4f) << " ".length();
        constants[67] = 0x40 ^ 0x63;
        constants[68] = (0x47 ^ 0x7a ^ (0x49 ^ 0x44) << (" ".length() << " ".length())) << (" ".length() << " ".length());
        constants[69] = 0x75 ^ 0x50;
        constants[70] = ((0x67 ^ 0x7e) << " ".length() ^ (0x25 ^ 4)) << " ".length();
        constants[71] = (0x59 ^ 0x54) << (" ".length() << " ".length()) ^ (5 ^ 0x16);
        constants[72] = (0x21 ^ 0x24) << "   ".length();
        constants[73] = (0xaa ^ 0x95) << " ".length() ^ (0xec ^ 0xbb);
        constants[74] = (0x5e ^ 0x4b) << " ".length();
        constants[75] = 132 + 149 - 194 + 78 ^ (0x31 ^ 0x76) << " ".length();
        constants[76] = ("   ".length() << " ".length() ^ (0x80 ^ 0xbf)) << " ".length();
        constants[77] = 0x51 ^ 0x7c;
        constants[78] = (0x4e ^ 0x75) << " ".length();
        constants[79] = "   ".length() << (" ".length() << (" ".length() << " ".length()));
        constants[80] = 8 ^ 0x6d ^ (0x9b ^ 0x8c) << " ".length();
        constants[81] = -(0xdd ^ 0xbe ^ (0x6b ^ 4));
        constants[82] = -(0xe ^ 0x4d ^ (0xfa ^ 0xc5) << " ".length());
        constants[83] = " ".length() ^ (0x38 ^ 0xd) << " ".length();
        constants[84] = -(0xf6 ^ 0xb7);
        constants[85] = -(0x85 ^ 0xb2 ^ "   ".length() << "   ".length());
        constants[86] = -(0x8b ^ 0x80 ^ (1 ^ 0x16) << " ".length());
        constants[87] = (0xcb ^ 0xc6) << (" ".length() << " ".length());
    }
    
    /**
     * Returns the cached entry at once when its image is already set. Otherwise it creates and
     * registers an empty entry if needed and tries the resource store; inside the retry window it
     * returns the entry with its image still null. Past the window it stamps lastRequest, tries
     * Game.loadImage for ids of zero or more, and, if the image is still missing and the session
     * is connected, asks ImageRequests for the id. Any exception gives null instead of an entry,
     * so callers must handle both a null result and a null image.
     */
    public static CachedImage getImage(final short id) {
        try {
            CachedImage entry;
            // With a non-null entry, the second test reduces to entry.image != null, so this
            // branch is taken only for an entry that already holds an image.
            if (isNotNull(entry = (CachedImage) ResourceManager.images.get(String.valueOf(id))) && !(isNotNull(entry) && isNull(entry.image))) {
                System.currentTimeMillis();
            }
            else {
                // The new entry is registered before any load is tried, so a later putImage for
                // the same id fills this same object and callers already holding it see the image
                // appear.
                if (isNull(entry)) {
                    entry = new CachedImage();
                    ResourceManager.images.put(String.valueOf(id), entry);
                }
                // The store path is a prefix decoded from this table followed by the decimal id.
                // The store is read on every call for a missing image, before the throttle check,
                // so only the bundled-file and network attempts are rate limited.
                final byte[] array = new byte[constants[1]];
                array[constants[0]] = (byte)constants[0];
                array[constants[2]] = (byte)constants[3];
                array[constants[4]] = (byte)constants[0];
                array[constants[5]] = (byte)constants[6];
                array[constants[7]] = (byte)constants[0];
                array[constants[8]] = (byte)constants[6];
                array[constants[9]] = (byte)constants[0];
                array[constants[10]] = (byte)constants[3];
                array[constants[11]] = (byte)constants[0];
                array[constants[12]] = (byte)constants[13];
                array[constants[14]] = (byte)constants[0];
                array[constants[15]] = (byte)constants[16];
                array[constants[17]] = (byte)constants[0];
                array[constants[18]] = (byte)constants[19];
                // A null image after this read lets execution fall through to the throttled
                // fallbacks below.
                entry.image = ImageDecoder.decode(ResourceStore.read(String.valueOf(new StringBuilder(TextCodec.decode(array)).append(id))));
                // Retry a missing image at most once every 10 seconds.
                if (isNotNull(entry.image) || !isPositive(compare(System.currentTimeMillis() / 1000L - entry.lastRequest, 10L))) {
                    return entry;
                }
                // With lastRequest at 100 and the clock at 105 seconds, 105 - 100 = 5 and
                // compare(5, 10) = -1, so the method has already returned above. At 111 seconds
                // compare gives 1 and execution reaches this stamp. The seconds are truncated to
                // int.
                entry.lastRequest = (int)(System.currentTimeMillis() / 1000L);
                // Negative ids skip the bundled-file lookup, so only the network or putImage can
                // fill them.
                if (isNonNegative(id)) {
                    final byte[] array2 = new byte[constants[20]];
                    array2[constants[0]] = (byte)constants[0];
                    array2[constants[2]] = (byte)constants[21];
                    array2[constants[4]] = (byte)constants[0];
                    array2[constants[5]] = (byte)constants[3];
                    array2[constants[7]] = (byte)constants[0];
                    array2[constants[8]] = (byte)constants[6];
                    array2[constants[9]] = (byte)constants[0];
                    array2[constants[10]] = (byte)constants[6];
                    array2[constants[11]] = (byte)constants[0];
                    array2[constants[12]] = (byte)constants[22];
                    array2[constants[14]] = (byte)constants[0];
                    array2[constants[15]] = (byte)constants[23];
                    array2[constants[17]] = (byte)constants[0];
                    array2[constants[18]] = (byte)constants[24];
                    array2[constants[1]] = (byte)constants[0];
                    array2[constants[25]] = (byte)constants[16];
                    array2[constants[26]] = (byte)constants[0];
                    array2[constants[27]] = (byte)constants[28];
                    array2[constants[29]] = (byte)constants[0];
                    array2[constants[30]] = (byte)constants[21];
                    // The bundled file name is the decoded prefix, then the id, then the decoded
                    // suffix from array3, joined in one StringBuilder.
                    final StringBuilder builder = new StringBuilder(TextCodec.decode(array2)).append(id);
                    final byte[] array3 = new byte[constants[11]];
                    array3[constants[0]] = (byte)constants[0];
                    array3[constants[2]] = (byte)constants[31];
                    array3[constants[4]] = (byte)constants[0];
                    array3[constants[5]] = (byte)constants[32];
                    array3[constants[7]] = (byte)constants[0];
                    array3[constants[8]] = (byte)constants[33];
                    array3[constants[9]] = (byte)constants[0];
                    array3[constants[10]] = (byte)constants[34];
                    entry.image = Game.loadImage(String.valueOf(builder.append(TextCodec.decode(array3))));
                }
                // The request goes out only while the session is connected. Otherwise lastRequest
                // keeps the stamp set above, so the next attempt still waits out the full window.
                if (isNull(entry.image) && isNonZero(Session.getInstance().isConnected() ? 1 : 0)) {
                    ImageRequests.getInstance().request(id);
                    // Stamping again after the request restarts the window from the moment of the
                    // request, which gives putImage time to answer before another request is sent.
                    entry.lastRequest = (int)(System.currentTimeMillis() / 1000L);
                }
                System.currentTimeMillis();
            }
            return entry;
        }
        catch (Exception ex) {
            return null;
        }
    }
    
    /**
     * Stores a server-sent image for the id and reuses any existing entry, so objects already
     * returned by getImage are updated in place. Non-empty data is decoded with Image.createImage
     * from offset constants[0], which is zero, over its whole length. Exceptions, such as null
     * data or bytes that cannot be decoded, are swallowed and leave the entry's image unchanged.
     */
    public static void putImage(final short id, final byte[] data) {
        try {
            CachedImage entry;
            if (isNull(entry = (CachedImage) ResourceManager.images.get(String.valueOf(id)))) {
                entry = new CachedImage();
            }
            // Putting an existing entry again changes nothing. A new entry is registered before
            // decoding, so even if decoding fails an empty entry remains for getImage to retry.
            ResourceManager.images.put(String.valueOf(id), entry);
            if (isPositive(data.length)) {
                entry.image = Image.createImage(data, constants[0], data.length);
                return;
            }
            // Empty data means no image is available; stamping lastRequest makes getImage wait out
            // its retry window before asking again.
            entry.lastRequest = (int)(System.currentTimeMillis() / 1000L);
            System.currentTimeMillis();
        }
        catch (Exception ex) {}
    }
    
    // Polls the server until the server list has been loaded successfully.
    public static void connect() {
        // Each pass is one full attempt: wait, connect, read the reply, and then either install
        // the data or show a message. Every failure is caught inside the loop, so the loop ends
        // only when the success path sets connecting to false.
        while (!isZero(ResourceManager.connecting ? 1 : 0)) {
            // This outer try silently catches the InterruptedException from sleep and anything
            // thrown inside the inner catch handlers, so the loop carries on.
            try {
                if (isZero(ResourceManager.handshakeSent ? 1 : 0)) {
                    Game.showConnecting();
                }
                // The pause comes before every attempt, including the first, so the first
                // connection is made about 3.1 seconds after the call.
                Thread.sleep(3120L);
                // The host name is decoded from this byte table and the port is taken from
                // constants[53]; both are rebuilt on every pass.
                final byte[] hostBytes = new byte[constants[35]];
                hostBytes[constants[0]] = (byte)constants[0];
                hostBytes[constants[2]] = (byte)constants[36];
                hostBytes[constants[4]] = (byte)constants[0];
                hostBytes[constants[5]] = (byte)constants[37];
                hostBytes[constants[7]] = (byte)constants[0];
                hostBytes[constants[8]] = (byte)constants[38];
                hostBytes[constants[9]] = (byte)constants[0];
                hostBytes[constants[10]] = (byte)constants[31];
                hostBytes[constants[11]] = (byte)constants[0];
                hostBytes[constants[12]] = (byte)constants[39];
                hostBytes[constants[14]] = (byte)constants[0];
                hostBytes[constants[15]] = (byte)constants[40];
                hostBytes[constants[17]] = (byte)constants[0];
                hostBytes[constants[18]] = (byte)constants[41];
                hostBytes[constants[1]] = (byte)constants[0];
                hostBytes[constants[25]] = (byte)constants[31];
                hostBytes[constants[26]] = (byte)constants[0];
                hostBytes[constants[27]] = (byte)constants[41];
                hostBytes[constants[29]] = (byte)constants[0];
                hostBytes[constants[30]] = (byte)constants[42];
                hostBytes[constants[20]] = (byte)constants[0];
                hostBytes[constants[43]] = (byte)constants[44];
                hostBytes[constants[45]] = (byte)constants[0];
                hostBytes[constants[46]] = (byte)constants[31];
                hostBytes[constants[47]] = (byte)constants[0];
                hostBytes[constants[48]] = (byte)constants[37];
                hostBytes[constants[49]] = (byte)constants[0];
                hostBytes[constants[50]] = (byte)constants[38];
                hostBytes[constants[51]] = (byte)constants[0];
                hostBytes[constants[52]] = (byte)constants[36];
                final String host = TextCodec.decode(hostBytes);
                final int port = constants[53];
                // Try-with-resources closes the socket at the end of every attempt, whether it
                // succeeds or fails. Its catch turns any connect, read or count-parse failure into
                // the failure message built below.
                try (Socket socket = Net.connect(host, port)) {
                    final OutputStream outputStream = socket.getOutputStream();
                    // constants[2] is 1, so autoflush is on and println sends the handshake
                    // immediately.
                    final PrintWriter printWriter = new PrintWriter(new OutputStreamWriter(outputStream, StandardCharsets.UTF_8), constants[2] != 0);
                    final InputStream inputStream = socket.getInputStream();
                    final BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.UTF_8));
                    // The handshake is sent only while the previous reply was not accepted. After
                    // an accepted reply whose server data fails to parse, later attempts read a
                    // reply without sending a handshake.
                    if (isZero(ResourceManager.accepted ? 1 : 0)) {
                        printWriter.println(Client.handshake);
                        ResourceManager.handshakeSent = (constants[2] != 0);
                    }
                    // readLine returns null if the server closes the stream; trim then throws, and
                    // the catch of this attempt handles it.
                    final String status = bufferedReader.readLine().trim();
                    final byte[] okBytes = new byte[constants[4]];
                    okBytes[constants[0]] = (byte)constants[0];
                    okBytes[constants[2]] = (byte)constants[36];
                    // The expected status is decoded from a two-byte table; any other line counts
                    // as a rejection.
                    ResourceManager.accepted = status.equals(TextCodec.decode(okBytes));
                    if (isNonZero(ResourceManager.accepted ? 1 : 0)) {
                        // After acceptance the reply is read in this fixed order: a title line, a
                        // count n, n body lines, a footer, one server-data line and one message
                        // line.
                        final String title = bufferedReader.readLine();
                        // A non-numeric count throws NumberFormatException. A count of zero or
                        // less leaves the body empty.
                        final int lineCount = Integer.parseInt(bufferedReader.readLine());
                        final StringBuffer sb = new StringBuffer();
                        // Each body line is followed by the decoded separator. With n = 2 and
                        // lines "a" and "b", the body is "a", separator, "b", separator, so it
                        // ends with a trailing separator.
                        for (int i = constants[0]; !isAtLeast(i, lineCount); ++i) {
                            final StringBuffer appended = sb.append(bufferedReader.readLine());
                            final byte[] separatorBytes = new byte[constants[4]];
                            separatorBytes[constants[0]] = (byte)constants[0];
                            separatorBytes[constants[2]] = (byte)constants[14];
                            appended.append(TextCodec.decode(separatorBytes));
                        }
                        final String footer = bufferedReader.readLine();
                        // The title, body and footer are added as three elements in that order on
                        // every accepted reply, even when parsing the server data below fails.
                        News.lines.addElement(title);
                        News.lines.addElement(sb.toString());
                        News.lines.addElement(footer);
                        final String serverData = bufferedReader.readLine();
                        final String messageData = bufferedReader.readLine();
                        final byte[] listSeparator = new byte[constants[4]];
                        listSeparator[constants[0]] = (byte)constants[0];
                        listSeparator[constants[2]] = (byte)constants[54];
                        // Each part of the split message line becomes one trimmed element of
                        // messages.
                        final String[] messageParts = Strings.split(messageData, TextCodec.decode(listSeparator));
                        for (int j = constants[0]; !isAtLeast(j, messageParts.length); ++j) {
                            ResourceManager.messages.addElement(messageParts[j].trim());
                        }
                        // Game.current is cleared before the server list is parsed, whether or not
                        // parsing succeeds.
                        Game.current = null;
                        try {
                            final byte[] entrySeparator = new byte[constants[4]];
                            entrySeparator[constants[0]] = (byte)constants[0];
                            entrySeparator[constants[2]] = (byte)constants[54];
                            final String[] entries = Strings.split(serverData, TextCodec.decode(entrySeparator));
                            // The old arrays are replaced only once every field has parsed. A bad
                            // entry leaves the old arrays in place and skips the refresh calls
                            // below.
                            String[] newNames = new String[entries.length];
                            String[] newHosts = new String[entries.length];
                            short[] newPorts = new short[entries.length];
                            byte[] newTypes = new byte[entries.length];
                            int[] newOrder = new int[entries.length];
                            // Each entry needs at least four fields: name, host, port and type. A
                            // missing field, a port above 32767, or a type outside -128..127 makes
                            // the index or parseShort or parseByte throw.
                            for (int k = constants[0]; !isAtLeast(k, entries.length); ++k) {
                                final String trim = entries[k].trim();
                                final byte[] fieldSeparator = new byte[constants[4]];
                                fieldSeparator[constants[0]] = (byte)constants[0];
                                fieldSeparator[constants[2]] = (byte)constants[55];
                                final String[] fields = Strings.split(trim, TextCodec.decode(fieldSeparator));
                                newNames[k] = fields[constants[0]];
                                newHosts[k] = fields[constants[2]];
                                newPorts[k] = Short.parseShort(fields[constants[4]]);
                                newTypes[k] = Byte.parseByte(fields[constants[5]]);
                                // The order starts as the identity sequence 0, 1, 2 and so on, in
                                // the order the server sent the entries.
                                newOrder[k] = k;
                            }
                            ServerList.names = newNames;
                            ServerList.hosts = newHosts;
                            ServerList.ports = newPorts;
                            ServerList.types = newTypes;
                            ServerList.order = newOrder;
                            // These calls run only after the arrays are swapped. If any of them
                            // throws, the catch below still shows the error and connecting stays
                            // true, even though the new arrays are already in place.
                            ServerList.update();
                            ResourceStore.reload();
                            Game.refresh();
                            Game.menu.update();
                            // constants[0] is zero, so this sets connecting to false and the loop
                            // ends after the current pass.
                            ResourceManager.connecting = (constants[0] != 0);
                        }
                        catch (Exception ex3) {
                            // This message is shown for any failure while parsing the server data
                            // or running the calls after it; the loop then tries again after the
                            // next pause.
                            final byte[] errorBytes = new byte[constants[37]];
                            errorBytes[constants[0]] = (byte)constants[0];
                            errorBytes[constants[2]] = (byte)constants[56];
                            errorBytes[constants[4]] = (byte)constants[35];
                            errorBytes[constants[5]] = (byte)constants[57];
                            errorBytes[constants[7]] = (byte)constants[0];
                            errorBytes[constants[8]] = (byte)constants[58];
                            errorBytes[constants[9]] = (byte)constants[0];
                            errorBytes[constants[10]] = (byte)constants[19];
                            errorBytes[constants[11]] = (byte)constants[0];
                            errorBytes[constants[12]] = (byte)constants[59];
                            errorBytes[constants[14]] = (byte)constants[0];
                            errorBytes[constants[15]] = (byte)constants[28];
                            errorBytes[constants[17]] = (byte)constants[0];
                            errorBytes[constants[18]] = (byte)constants[23];
                            errorBytes[constants[1]] = (byte)constants[0];
                            errorBytes[constants[25]] = (byte)constants[60];
                            errorBytes[constants[26]] = (byte)constants[0];
                            errorBytes[constants[27]] = (byte)constants[19];
                            errorBytes[constants[29]] = (byte)constants[0];
                            errorBytes[constants[30]] = (byte)constants[60];
                            errorBytes[constants[20]] = (byte)constants[0];
                            errorBytes[constants[43]] = (byte)constants[23];
                            errorBytes[constants[45]] = (byte)constants[0];
                            errorBytes[constants[46]] = (byte)constants[33];
                            errorBytes[constants[47]] = (byte)constants[0];
                            errorBytes[constants[48]] = (byte)constants[61];
                            errorBytes[constants[49]] = (byte)constants[0];
                            errorBytes[constants[50]] = (byte)constants[19];
                            errorBytes[constants[51]] = (byte)constants[0];
                            errorBytes[constants[52]] = (byte)constants[62];
                            errorBytes[constants[35]] = (byte)constants[0];
                            errorBytes[constants[63]] = (byte)constants[64];
                            errorBytes[constants[19]] = (byte)constants[0];
                            errorBytes[constants[65]] = (byte)constants[13];
                            errorBytes[constants[66]] = (byte)constants[0];
                            errorBytes[constants[67]] = (byte)constants[61];
                            errorBytes[constants[68]] = (byte)constants[0];
                            errorBytes[constants[69]] = (byte)constants[19];
                            errorBytes[constants[70]] = (byte)constants[0];
                            errorBytes[constants[71]] = (byte)constants[62];
                            errorBytes[constants[72]] = (byte)constants[0];
                            errorBytes[constants[73]] = (byte)constants[3];
                            errorBytes[constants[74]] = (byte)constants[0];
                            errorBytes[constants[75]] = (byte)constants[76];
                            errorBytes[constants[54]] = (byte)constants[0];
                            errorBytes[constants[77]] = (byte)constants[78];
                            errorBytes[constants[31]] = (byte)constants[0];
                            errorBytes[constants[21]] = (byte)constants[3];
                            errorBytes[constants[79]] = (byte)constants[0];
                            errorBytes[constants[36]] = (byte)constants[76];
                            Game.showMessage(TextCodec.decode(errorBytes));
                        }
                    }
                    else {
                        // A rejected status is followed by one line of text, which is shown as the
                        // reason. accepted is now false, so the next attempt sends the handshake
                        // again.
                        Game.showMessage(bufferedReader.readLine());
                    }
                }
                catch (Exception ex) {
                    // Covers connect failures, closed streams and bad counts in the reply. The
                    // stack trace is printed, a fixed failure message is shown, and the loop
                    // retries after the next pause.
                    ex.printStackTrace();
                    final byte[] failureBytes = new byte[constants[42]];
                    failureBytes[constants[0]] = (byte)constants[0];
                    failureBytes[constants[2]] = (byte)constants[80];
                    failureBytes[constants[4]] = (byte)constants[0];
                    failureBytes[constants[5]] = (byte)constants[61];
                    failureBytes[constants[7]] = (byte)constants[0];
                    failureBytes[constants[8]] = (byte)constants[81];
                    failureBytes[constants[9]] = (byte)constants[0];
                    failureBytes[constants[10]] = (byte)constants[33];
                    failureBytes[constants[11]] = (byte)constants[0];
                    failureBytes[constants[12]] = (byte)constants[34];
                    failureBytes[constants[14]] = (byte)constants[0];
                    failureBytes[constants[15]] = (byte)constants[19];
                    failureBytes[constants[17]] = (byte)constants[0];
                    failureBytes[constants[18]] = (byte)constants[16];
                    failureBytes[constants[1]] = (byte)constants[0];
                    failureBytes[constants[25]] = (byte)constants[61];
                    failureBytes[constants[26]] = (byte)constants[35];
                    failureBytes[constants[27]] = (byte)constants[82];
                    failureBytes[constants[29]] = (byte)constants[0];
                    failureBytes[constants[30]] = (byte)constants[19];
                    failureBytes[constants[20]] = (byte)constants[0];
                    failureBytes[constants[43]] = (byte)constants[83];
                    failureBytes[constants[45]] = (byte)constants[35];
                    failureBytes[constants[46]] = (byte)constants[84];
                    failureBytes[constants[47]] = (byte)constants[0];
                    failureBytes[constants[48]] = (byte)constants[16];
                    failureBytes[constants[49]] = (byte)constants[0];
                    failureBytes[constants[50]] = (byte)constants[19];
                    failureBytes[constants[51]] = (byte)constants[0];
                    failureBytes[constants[52]] = (byte)constants[33];
                    failureBytes[constants[35]] = (byte)constants[35];
                    failureBytes[constants[63]] = (byte)constants[85];
                    failureBytes[constants[19]] = (byte)constants[0];
                    failureBytes[constants[65]] = (byte)constants[58];
                    failureBytes[constants[66]] = (byte)constants[0];
                    failureBytes[constants[67]] = (byte)constants[19];
                    failureBytes[constants[68]] = (byte)constants[0];
                    failureBytes[constants[69]] = (byte)constants[16];
                    failureBytes[constants[70]] = (byte)constants[35];
                    failureBytes[constants[71]] = (byte)constants[86];
                    failureBytes[constants[72]] = (byte)constants[0];
                    failureBytes[constants[73]] = (byte)constants[58];
                    failureBytes[constants[74]] = (byte)constants[0];
                    failureBytes[constants[75]] = (byte)constants[19];
                    failureBytes[constants[54]] = (byte)constants[0];
                    failureBytes[constants[77]] = (byte)constants[62];
                    failureBytes[constants[31]] = (byte)constants[0];
                    failureBytes[constants[21]] = (byte)constants[3];
                    failureBytes[constants[79]] = (byte)constants[0];
                    failureBytes[constants[36]] = (byte)constants[76];
                    failureBytes[constants[37]] = (byte)constants[0];
                    failureBytes[constants[38]] = (byte)constants[78];
                    failureBytes[constants[87]] = (byte)constants[0];
                    failureBytes[constants[39]] = (byte)constants[3];
                    failureBytes[constants[40]] = (byte)constants[0];
                    failureBytes[constants[41]] = (byte)constants[76];
                    Game.showMessage(TextCodec.decode(failureBytes));
                }
            }
            catch (Exception ex2) {}
        }
    }
    
    /**
     * Used as the loop guard !isAtLeast(i, n), which means i < n.
     */
    private static boolean isAtLeast(final int value, final int limit) {
        return value >= limit;
    }
    
    private static boolean isNotNull(final Object o) {
        return o != null;
    }
    
    private static boolean isNull(final Object o) {
        return o == null;
    }
    
    private static boolean isNonZero(final int i) {
        return i != 0;
    }
    
    private static boolean isZero(final int i) {
        return i == 0;
    }
    
    /**
     * Zero counts as non-negative, so id 0 still gets the bundled-file lookup.
     */
    private static boolean isNonNegative(final int i) {
        return i >= 0;
    }
    
    private static boolean isPositive(final int i) {
        return i > 0;
    }
    
    /**
     * Three-way comparison of longs returning -1, 0 or 1. getImage treats only 1 as past the retry
     * window, so an elapsed time of exactly 10 seconds still waits.
     */
    private static int compare(final long l, final long l1) {
        return l < l1 ? -1 : l == l1 ? 0 : 1;
    }
    
    /**
     * Resets every static field to its default and drops the constants table. Until cinitclone
     * runs again, getImage returns null because the null map throws inside its try, putImage does
     * nothing, and connect returns at once while connecting is false.
     */
    public static void clears() {
        ResourceManager.state = 0;
        ResourceManager.images = null;
        ResourceManager.otherImages = null;
        ResourceManager.connecting = false;
        ResourceManager.accepted = false;
        ResourceManager.messages = null;
        ResourceManager.handshakeSent = false;
        ResourceManager.constants = null;
    }
}
