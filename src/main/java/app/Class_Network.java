/*
 * Fetches and caches item images by numeric id and polls a server until it delivers the notice
 * text, tab names and item table. getEntry looks in entryCache first, then local storage, then a
 * timed download, and finally hands the id to the background downloader. storeImage is where
 * downloaded bytes come back into that same cache. pollServer loops on the shared polling flag,
 * opens a socket each pass, and on a good response fills Class_Notices, pending and the five
 * parallel Class_Items arrays. Every method reads the constants table, so initConstants must run
 * (through cinitclone) before anything else, and clears empties the table again.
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

import javax.microedition.lcdui.Image;

public final class Class_Network {
    /**
     * Copied from the table's first entry in cinitclone and reset to 0 by clears; nothing else in
     * this class reads it.
     */
    public static int baseValue;
    /**
     * Maps String.valueOf(id) to a Class_ImageEntry, so id 7 is stored under "7" and id -3 under
     * "-3"; getEntry and storeImage must build keys the same way or they will miss each other's
     * entries.
     */
    public static Class_Table entryCache;
    public static Class_Table imageCache;
    /**
     * Loop condition for pollServer; the loop runs only while this is true and re-reads it after
     * every pass, so setting it false from elsewhere ends polling after the current pass.
     */
    public static boolean polling;
    /**
     * Result of the last response check, reassigned on every pass; while true, the next pass skips
     * sending the handshake.
     */
    public static boolean connected;
    /**
     * Receives the trimmed tab names parsed from each connected response, in server order.
     */
    public static Class_ItemList pending;
    /**
     * Becomes true once the handshake has been written; until then each poll pass first calls
     * Class_Game.showConnecting.
     */
    public static boolean greeted;

    // Lookup table for the encoded string bytes and other numbers used below
    private static int[] constants;

    static {
        // Registers this class under the number 26 before the fields are initialised.
        Static.regClass(26);
        cinitclone();
    }

    /**
     * Builds the constants table first because baseValue and every later method index into it;
     * calling this again after clears restores a usable state with fresh, empty caches.
     */
    public static void cinitclone() {
        initConstants();
        baseValue = constants[0];
        entryCache = new Class_Table();
        imageCache = new Class_Table();
        pending = new Class_ItemList();
    }

    /**
     * Returns the cache entry for id, creating it when absent and trying to fill a missing image
     * from local storage, then from a URL built from id, then through Class_Downloader. The result
     * may hold a null image while a fetch is pending, and it is null only when an exception
     * occurs.
     */
    public static Class_ImageEntry getEntry(short id) {
        try {
            Class_ImageEntry entry = (Class_ImageEntry) entryCache.get(String.valueOf(id));
            // Reduces to "entry is missing or has no image"; an entry that already has an image is
            // returned without any storage or network work.
            if (isNull(entry) || (isNotNull(entry) && isNull(entry.image))) {
                if (isNull(entry)) {
                    entry = new Class_ImageEntry();
                    // The new entry is cached before any loading, so a later call finds it and its
                    // startTime throttle even when every load attempt fails.
                    entryCache.put(String.valueOf(id), entry);
                }

                // These bytes decode through Class_Codec into a storage key prefix, and the id is
                // appended to form the full key.
                byte[] bytes = new byte[constants[1]];
                bytes[constants[0]] = (byte) constants[0];
                bytes[constants[2]] = (byte) constants[3];
                bytes[constants[4]] = (byte) constants[0];
                bytes[constants[5]] = (byte) constants[6];
                bytes[constants[7]] = (byte) constants[0];
                bytes[constants[8]] = (byte) constants[6];
                bytes[constants[9]] = (byte) constants[0];
                bytes[constants[10]] = (byte) constants[3];
                bytes[constants[11]] = (byte) constants[0];
                bytes[constants[12]] = (byte) constants[13];
                bytes[constants[14]] = (byte) constants[0];
                bytes[constants[15]] = (byte) constants[16];
                bytes[constants[17]] = (byte) constants[0];
                bytes[constants[18]] = (byte) constants[19];
                // Loads the stored bytes for that key and converts them; a null result falls
                // through to the timed network attempts below.
                entry.image = Class_ImageUtil.toImage(Class_Storage.load(
                        new StringBuilder(Class_Codec.decode(bytes)).append(id).toString()));
                if (isNull(entry.image)) {
                    // Retry at most once every ten seconds
                    if (isPositive(compareLong(System.currentTimeMillis() / 1000L - entry.startTime, 10L))) {
                        // Stamped before the download starts, so a slow or failing download still
                        // blocks another attempt for the next ten seconds.
                        entry.startTime = (int) (System.currentTimeMillis() / 1000L);
                        // Only non-negative ids get a direct download; a negative id goes straight
                        // to the downloader request below.
                        if (isNonNegative(id)) {
                            byte[] bytes1 = new byte[constants[20]];
                            bytes1[constants[0]] = (byte) constants[0];
                            bytes1[constants[2]] = (byte) constants[21];
                            bytes1[constants[4]] = (byte) constants[0];
                            bytes1[constants[5]] = (byte) constants[3];
                            bytes1[constants[7]] = (byte) constants[0];
                            bytes1[constants[8]] = (byte) constants[6];
                            bytes1[constants[9]] = (byte) constants[0];
                            bytes1[constants[10]] = (byte) constants[6];
                            bytes1[constants[11]] = (byte) constants[0];
                            bytes1[constants[12]] = (byte) constants[22];
                            bytes1[constants[14]] = (byte) constants[0];
                            bytes1[constants[15]] = (byte) constants[23];
                            bytes1[constants[17]] = (byte) constants[0];
                            bytes1[constants[18]] = (byte) constants[24];
                            bytes1[constants[1]] = (byte) constants[0];
                            bytes1[constants[25]] = (byte) constants[16];
                            bytes1[constants[26]] = (byte) constants[0];
                            bytes1[constants[27]] = (byte) constants[28];
                            bytes1[constants[29]] = (byte) constants[0];
                            bytes1[constants[30]] = (byte) constants[21];

                            // The URL is a decoded prefix, then the id in decimal, then the
                            // decoded suffix appended at the next step.
                            String endpoint = new StringBuilder(Class_Codec.decode(bytes1)).append(id).toString();

                            byte[] bytes2 = new byte[constants[11]];
                            bytes2[constants[0]] = (byte) constants[0];
                            bytes2[constants[2]] = (byte) constants[31];
                            bytes2[constants[4]] = (byte) constants[0];
                            bytes2[constants[5]] = (byte) constants[32];
                            bytes2[constants[7]] = (byte) constants[0];
                            bytes2[constants[8]] = (byte) constants[33];
                            bytes2[constants[9]] = (byte) constants[0];
                            bytes2[constants[10]] = (byte) constants[34];

                            endpoint += Class_Codec.decode(bytes2);

                            entry.image = Class_Game.downloadImage(String.valueOf(endpoint));
                        }

                        // Falls back to the background downloader only when the direct attempt
                        // produced nothing and the option is on; that downloader's answer is
                        // expected back through storeImage.
                        if (isNull(entry.image) && isNonZero(Class_Options.getInstance().isEnabled() ? 1 : 0)) {
                            Class_Downloader.getInstance().requestImage(id);
                            // Stamped again so the ten-second wait is measured from this request,
                            // not from the earlier download attempt.
                            entry.startTime = (int) (System.currentTimeMillis() / 1000L);
                        }
                    }
                }
            }
            // The image can still be null here, so callers must check entry.image as well as
            // entry.
            return entry;
        } catch (Exception e) {
            // Any failure while loading or decoding is turned into a null entry, but an entry
            // created at the start of this call stays in the cache.
            return null;
        }
    }

    /**
     * Takes raw image bytes for id, usually delivered by the downloader, and attaches them to that
     * id's cache entry, creating and caching the entry when it is absent.
     */
    public static void storeImage(short id, byte[] data) {
        try {
            Class_ImageEntry entry = (Class_ImageEntry) entryCache.get(String.valueOf(id));
            if (isNull(entry)) {
                entry = new Class_ImageEntry();
            }
            // Put back unconditionally; for an existing entry this is the same object under the
            // same key, so nothing changes.
            entryCache.put(String.valueOf(id), entry);

            // Empty data counts as a failed fetch: no image is set, and stamping startTime makes
            // getEntry wait more than ten seconds before retrying. A null array throws here and is
            // silently dropped, but only after the entry has been cached.
            if (isPositive(data.length)) {
                // A byte array that is not a valid image makes createImage throw; the catch below
                // leaves the entry's image as it was.
                entry.image = Image.createImage(data, constants[0], data.length);
            } else {
                entry.startTime = (int) (System.currentTimeMillis() / 1000L);
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Blocks the calling thread until a response is fully parsed, so it should run on its own
     * thread. Each pass opens a new socket, and a failed pass only shows a message and tries
     * again.
     */
    public static void pollServer() {
        // Keeps asking the server until the item list has been loaded
        while (!isZero(polling ? 1 : 0)) {
            try {
                if (isZero(greeted ? 1 : 0)) {
                    Class_Game.showConnecting();
                }

                // Every attempt, including the first, waits about three seconds, which also spaces
                // out retries after failures.
                Thread.sleep(3120L);

                byte[] bytes = new byte[constants[35]];
                bytes[constants[0]] = (byte) constants[0];
                bytes[constants[2]] = (byte) constants[36];
                bytes[constants[4]] = (byte) constants[0];
                bytes[constants[5]] = (byte) constants[37];
                bytes[constants[7]] = (byte) constants[0];
                bytes[constants[8]] = (byte) constants[38];
                bytes[constants[9]] = (byte) constants[0];
                bytes[constants[10]] = (byte) constants[31];
                bytes[constants[11]] = (byte) constants[0];
                bytes[constants[12]] = (byte) constants[39];
                bytes[constants[14]] = (byte) constants[0];
                bytes[constants[15]] = (byte) constants[40];
                bytes[constants[17]] = (byte) constants[0];
                bytes[constants[18]] = (byte) constants[41];
                bytes[constants[1]] = (byte) constants[0];
                bytes[constants[25]] = (byte) constants[31];
                bytes[constants[26]] = (byte) constants[0];
                bytes[constants[27]] = (byte) constants[41];
                bytes[constants[29]] = (byte) constants[0];
                bytes[constants[30]] = (byte) constants[42];
                bytes[constants[20]] = (byte) constants[0];
                bytes[constants[43]] = (byte) constants[44];
                bytes[constants[45]] = (byte) constants[0];
                bytes[constants[46]] = (byte) constants[31];
                bytes[constants[47]] = (byte) constants[0];
                bytes[constants[48]] = (byte) constants[37];
                bytes[constants[49]] = (byte) constants[0];
                bytes[constants[50]] = (byte) constants[38];
                bytes[constants[51]] = (byte) constants[0];
                bytes[constants[52]] = (byte) constants[36];

                // The host name comes from decoding a table-built byte array, and the port is
                // taken from the table as well.
                String host = Class_Codec.decode(bytes);
                int serverPort = constants[53];
                // try-with-resources closes the socket at the end of each pass, whether or not it
                // succeeded.
                try (Socket socket = Class_SocketFactory.connect(host, serverPort)) {
                    OutputStream outputStream = socket.getOutputStream();
                    // Autoflush is on, so println sends the handshake straight away instead of
                    // leaving it in the buffer.
                    PrintWriter writer = new PrintWriter(new OutputStreamWriter(outputStream, StandardCharsets.UTF_8), constants[2] != 0);
                    InputStream inputStream = socket.getInputStream();
                    BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.UTF_8));

                    // The handshake is sent only while the previous pass was not accepted; once
                    // connected is true, later passes read without sending anything.
                    if (isZero(connected ? 1 : 0)) {
                        writer.println(Class_Session.handshake);
                        greeted = constants[2] != 0;
                    }

                    // Trimmed so trailing spaces or a carriage return from the server do not make
                    // the comparison below fail.
                    String line = reader.readLine().trim();

                    byte[] bytes1 = new byte[constants[4]];
                    bytes1[constants[0]] = (byte) constants[0];
                    bytes1[constants[2]] = (byte) constants[36];

                    // Only an exact match counts as accepted; any other first line sends control
                    // to the else branch, which shows the next line instead.
                    connected = line.equals(Class_Codec.decode(bytes1));

                    if (isNonZero(connected ? 1 : 0)) {
                        String title = reader.readLine();
                        // A non-numeric count throws NumberFormatException, which is caught by the
                        // socket-level handler and shows the general error text; a count of 0 or
                        // less reads no body lines.
                        int length = Integer.parseInt(reader.readLine());
                        StringBuffer buffer = new StringBuffer();
                        for (int i = constants[0]; !isGreaterOrEqual(i, length); i++) {
                            byte[] separator = new byte[constants[4]];
                            separator[constants[0]] = (byte) constants[0];
                            separator[constants[2]] = (byte) constants[14];
                            // Every body line, including the last, is followed by the decoded
                            // separator, so a count of 3 gives line1, separator, line2, separator,
                            // line3, separator.
                            buffer.append(reader.readLine()).append(Class_Codec.decode(separator));
                        }
                        String subtitle = reader.readLine();

                        // Title, body and subtitle are appended in that order on every accepted
                        // pass, so a retried pass adds another three messages.
                        Class_Notices.messages.addElement(title);
                        Class_Notices.messages.addElement(buffer.toString());
                        Class_Notices.messages.addElement(subtitle);

                        String menuRaw = reader.readLine();
                        String tabsRaw = reader.readLine();

                        byte[] bytes2 = new byte[constants[4]];
                        bytes2[constants[0]] = (byte) constants[0];
                        bytes2[constants[2]] = (byte) constants[54];

                        // Tabs are split, trimmed and appended before the menu is parsed, so a
                        // pass whose menu fails still adds its tabs, and the retry appends them
                        // again.
                        String[] tabs = Class_StringUtil.split(tabsRaw, Class_Codec.decode(bytes2));
                        for (int i = constants[0]; !isGreaterOrEqual(i, tabs.length); i++) {
                            pending.addElement(tabs[i].trim());
                        }

                        // Cleared before the item table is parsed, whether or not the parse then
                        // succeeds.
                        Class_Game.cached = null;
                        try {
                            byte[] bytes3 = new byte[constants[4]];
                            bytes3[constants[0]] = (byte) constants[0];
                            bytes3[constants[2]] = (byte) constants[54];

                            // One row per item; rows are split on the same separator as the tabs.
                            String[] rows = Class_StringUtil.split(menuRaw, Class_Codec.decode(bytes3));

                            // These five arrays are parallel and replace the old ones together,
                            // and index i describes the same row in each. They are assigned only
                            // once every row has parsed, so a row that fails leaves the old ones
                            // in place.
                            String[] newItemNames = new String[rows.length];
                            String[] newItemLabels = new String[rows.length];
                            short[] newItemFlags = new short[rows.length];
                            byte[] newItemTypes = new byte[rows.length];
                            int[] newItemIds = new int[rows.length];

                            for (int i = constants[0]; !isGreaterOrEqual(i, rows.length); i++) {
                                byte[] bytes4 = new byte[constants[4]];
                                bytes4[constants[0]] = (byte) constants[0];
                                bytes4[constants[2]] = (byte) constants[55];

                                // Each row needs at least four fields; a shorter row throws
                                // ArrayIndexOutOfBoundsException and sends control to the failure
                                // message below.
                                String[] line2 = Class_StringUtil.split(rows[i].trim(), Class_Codec.decode(bytes4));

                                newItemNames[i] = line2[constants[0]];
                                newItemLabels[i] = line2[constants[2]];
                                // Flags must fit a short (-32768..32767) and types a byte
                                // (-128..127); a field such as "300" in the type slot throws
                                // NumberFormatException and abandons the whole table. A row with
                                // fields Sword, Blade, 12, 3 gives name Sword, label Blade, flag
                                // 12, type 3.
                                newItemFlags[i] = Short.parseShort(line2[constants[4]]);
                                newItemTypes[i] = Byte.parseByte(line2[constants[5]]);
                                // The id is just the row's position, so the third row always gets
                                // id 2 no matter what the server sent.
                                newItemIds[i] = i;
                            }
                            Class_Items.itemNames = newItemNames;
                            Class_Items.itemLabels = newItemLabels;
                            Class_Items.itemFlags = newItemFlags;
                            Class_Items.itemTypes = newItemTypes;
                            Class_Items.itemIds = newItemIds;

                            // These refreshes run only after all five arrays have been swapped, so
                            // each one sees the complete new table.
                            Class_Items.rebuild();
                            Class_Storage.refresh();
                            Class_Game.refresh();
                            Class_Game.menu.refresh();

                            // This is the only place the loop flag changes, and it is reached only
                            // after a fully parsed table.
                            polling = constants[0] != 0;
                        } catch (Exception ignored) {
                            // Reached when the tab or row data cannot be parsed; polling is left
                            // unchanged, so the loop connects again on its next pass.
                            byte[] message = new byte[constants[37]];
                            message[constants[0]] = (byte) constants[0];
                            message[constants[2]] = (byte) constants[56];
                            message[constants[4]] = (byte) constants[35];
                            message[constants[5]] = (byte) constants[57];
                            message[constants[7]] = (byte) constants[0];
                            message[constants[8]] = (byte) constants[58];
                            message[constants[9]] = (byte) constants[0];
                            message[constants[10]] = (byte) constants[19];
                            message[constants[11]] = (byte) constants[0];
                            message[constants[12]] = (byte) constants[59];
                            message[constants[14]] = (byte) constants[0];
                            message[constants[15]] = (byte) constants[28];
                            message[constants[17]] = (byte) constants[0];
                            message[constants[18]] = (byte) constants[23];
                            message[constants[1]] = (byte) constants[0];
                            message[constants[25]] = (byte) constants[60];
                            message[constants[26]] = (byte) constants[0];
                            message[constants[27]] = (byte) constants[19];
                            message[constants[29]] = (byte) constants[0];
                            message[constants[30]] = (byte) constants[60];
                            message[constants[20]] = (byte) constants[0];
                            message[constants[43]] = (byte) constants[23];
                            message[constants[45]] = (byte) constants[0];
                            message[constants[46]] = (byte) constants[33];
                            message[constants[47]] = (byte) constants[0];
                            message[constants[48]] = (byte) constants[61];
                            message[constants[49]] = (byte) constants[0];
                            message[constants[50]] = (byte) constants[19];
                            message[constants[51]] = (byte) constants[0];
                            message[constants[52]] = (byte) constants[62];
                            message[constants[35]] = (byte) constants[0];
                            message[constants[63]] = (byte) constants[64];
                            message[constants[19]] = (byte) constants[0];
                            message[constants[65]] = (byte) constants[13];
                            message[constants[66]] = (byte) constants[0];
                            message[constants[67]] = (byte) constants[61];
                            message[constants[68]] = (byte) constants[0];
                            message[constants[69]] = (byte) constants[19];
                            message[constants[70]] = (byte) constants[0];
                            message[constants[71]] = (byte) constants[62];
                            message[constants[72]] = (byte) constants[0];
                            message[constants[73]] = (byte) constants[3];
                            message[constants[74]] = (byte) constants[0];
                            message[constants[75]] = (byte) constants[76];
                            message[constants[54]] = (byte) constants[0];
                            message[constants[77]] = (byte) constants[78];
                            message[constants[31]] = (byte) constants[0];
                            message[constants[21]] = (byte) constants[3];
                            message[constants[79]] = (byte) constants[0];
                            message[constants[36]] = (byte) constants[76];
                            Class_Game.showMessage(Class_Codec.decode(message));
                        }
                    } else {
                        // When the server does not accept, its next line is shown to the user as
                        // the reason.
                        Class_Game.showMessage(reader.readLine());
                    }
                } catch (Exception ex) {
                    // Reached for connection, stream and count errors; the stack trace is printed
                    // and a fixed decoded message is shown, and the loop then tries again.
                    ex.printStackTrace();

                    byte[] bytes1 = new byte[constants[42]];
                    bytes1[constants[0]] = (byte) constants[0];
                    bytes1[constants[2]] = (byte) constants[80];
                    bytes1[constants[4]] = (byte) constants[0];
                    bytes1[constants[5]] = (byte) constants[61];
                    bytes1[constants[7]] = (byte) constants[0];
                    bytes1[constants[8]] = (byte) constants[81];
                    bytes1[constants[9]] = (byte) constants[0];
                    bytes1[constants[10]] = (byte) constants[33];
                    bytes1[constants[11]] = (byte) constants[0];
                    bytes1[constants[12]] = (byte) constants[34];
                    bytes1[constants[14]] = (byte) constants[0];
                    bytes1[constants[15]] = (byte) constants[19];
                    bytes1[constants[17]] = (byte) constants[0];
                    bytes1[constants[18]] = (byte) constants[16];
                    bytes1[constants[1]] = (byte) constants[0];
                    bytes1[constants[25]] = (byte) constants[61];
                    bytes1[constants[26]] = (byte) constants[35];
                    bytes1[constants[27]] = (byte) constants[82];
                    bytes1[constants[29]] = (byte) constants[0];
                    bytes1[constants[30]] = (byte) constants[19];
                    bytes1[constants[20]] = (byte) constants[0];
                    bytes1[constants[43]] = (byte) constants[83];
                    bytes1[constants[45]] = (byte) constants[35];
                    bytes1[constants[46]] = (byte) constants[84];
                    bytes1[constants[47]] = (byte) constants[0];
                    bytes1[constants[48]] = (byte) constants[16];
                    bytes1[constants[49]] = (byte) constants[0];
                    bytes1[constants[50]] = (byte) constants[19];
                    bytes1[constants[51]] = (byte) constants[0];
                    bytes1[constants[52]] = (byte) constants[33];
                    bytes1[constants[35]] = (byte) constants[35];
                    bytes1[constants[63]] = (byte) constants[85];
                    bytes1[constants[19]] = (byte) constants[0];
                    bytes1[constants[65]] = (byte) constants[58];
                    bytes1[constants[66]] = (byte) constants[0];
                    bytes1[constants[67]] = (byte) constants[19];
                    bytes1[constants[68]] = (byte) constants[0];
                    bytes1[constants[69]] = (byte) constants[16];
                    bytes1[constants[70]] = (byte) constants[35];
                    bytes1[constants[71]] = (byte) constants[86];
                    bytes1[constants[72]] = (byte) constants[0];
                    bytes1[constants[73]] = (byte) constants[58];
                    bytes1[constants[74]] = (byte) constants[0];
                    bytes1[constants[75]] = (byte) constants[19];
                    bytes1[constants[54]] = (byte) constants[0];
                    bytes1[constants[77]] = (byte) constants[62];
                    bytes1[constants[31]] = (byte) constants[0];
                    bytes1[constants[21]] = (byte) constants[3];
                    bytes1[constants[79]] = (byte) constants[0];
                    bytes1[constants[36]] = (byte) constants[76];
                    bytes1[constants[37]] = (byte) constants[0];
                    bytes1[constants[38]] = (byte) constants[78];
                    bytes1[constants[87]] = (byte) constants[0];
                    bytes1[constants[39]] = (byte) constants[3];
                    bytes1[constants[40]] = (byte) constants[0];
                    bytes1[constants[41]] = (byte) constants[76];

                    Class_Game.showMessage(Class_Codec.decode(bytes1));
                }
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Fills the 88-entry table that supplies array sizes, indices, byte values, the port and the
     * boolean flags used above; each entry is a constant expression, so the result is the same on
     * every call.
     */
    private static void initConstants() {
        constants = new int[88];
        constants[0] = (85 + 49 - 123 + 120 ^ (0xd9 ^ 0x80) << 1) << 1 & (((0x2b ^ 0x36) << (1 << 1) ^ (0xda ^ 0x9f)) << 1 ^ -1);
        constants[1] = (0x27 ^ 0x20) << 1;
        constants[2] = 1;
        constants[3] = 0x30 ^ 0x55;
        constants[4] = 1 << 1;
        constants[5] = 3;
        constants[6] = (0x83 ^ 0xb0) << 1;
        constants[7] = 1 << (1 << 1);
        constants[8] = 0x74 ^ 0x71;
        constants[9] = 3 << 1;
        constants[10] = 51 + 85 - 120 + 159 ^ (0xf ^ 0x1a) << 3;
        constants[11] = 1 << 3;
        constants[12] = 0x7c ^ 0x75;
        constants[13] = (0x37 ^ 0x3e) << (1 << 1) ^ (0x7e ^ 0x39);
        constants[14] = (0xc1 ^ 0xc4) << 1;
        constants[15] = 0xac ^ 0xa7;
        constants[16] = (0xd5 ^ 0xbe ^ (0x5a ^ 0x61) << 1) << (1 << 1);
        constants[17] = 3 << (1 << 1);
        constants[18] = (0xb3 ^ 0xb8) << (1 << 1) ^ (0xa5 ^ 0x84);
        constants[19] = 1 << (3 << (1 << 1) ^ (0xbe ^ 0xb7));
        constants[20] = (0x45 ^ 0x1e ^ (0x95 ^ 0xba) << 1) << (1 << 1);
        constants[21] = 0x52 ^ 0x63 ^ (0xbb ^ 0xb4) << 1;
        constants[22] = (0x9b ^ 0x8e) << (1 << 1) ^ (0x35 ^ 0x3e);
        constants[23] = (0xd1 ^ 0x82) << 1 ^ 54 + 152 - 188 + 181;
        constants[24] = 0xb5 ^ 0xc0;
        constants[25] = 0x2a ^ 0x25;
        constants[26] = 1 << (1 << (1 << 1));
        constants[27] = 0x89 ^ 0x98;
        constants[28] = 0x2e ^ 0x41;
        constants[29] = ((0xca ^ 0xc5) << 1 ^ (0x13 ^ 4)) << 1;
        constants[30] = 0x68 ^ 0x7b;
        constants[31] = (3 ^ 0x4a ^ (0x48 ^ 0x67) << 1) << 1;
        constants[32] = (0x13 ^ 0x14) << (1 << (1 << 1));
        constants[33] = ((0xe2 ^ 0xc7) << 1 ^ (0x5e ^ 0x23)) << 1;
        constants[34] = 0xe ^ 0x69;
        constants[35] = (0x73 ^ 0x4e ^ (0x5c ^ 0x45) << 1) << 1;
        constants[36] = 0xa3 ^ 0x92;
        constants[37] = (0x67 ^ 8 ^ (0x76 ^ 0x4d) << 1) << 1;
        constants[38] = 0x1d ^ 0x2c ^ 1 << 1;
        constants[39] = 0x14 ^ 0x1d ^ (0xb1 ^ 0xbe) << (1 << 1);
        constants[40] = (0x24 ^ 0x3f) << 1;
        constants[41] = 0x28 ^ 0x1f;
        constants[42] = (0xb6 ^ 0x8b ^ (0x71 ^ 0x6c) << 1) << 3;
        constants[43] = 0x5f ^ 0x4a;
        constants[44] = (0x7a ^ 0x71) << 3 ^ (0xb ^ 0x6a);
        constants[45] = (0xa9 ^ 0xa2) << 1;
        constants[46] = 0xb7 ^ 0xa0;
        constants[47] = 3 << 3;
        constants[48] = 0xa9 ^ 0xb0;
        constants[49] = ((0x4a ^ 0x41) << 3 ^ (0x17 ^ 0x42)) << 1;
        constants[50] = 0x53 ^ 0x48;
        constants[51] = (0x4d ^ 0x4a) << (1 << 1);
        constants[52] = 0xcd ^ 0xc0 ^ 1 << (1 << (1 << 1));
        constants[53] = 1478 + 119 - 958 + 2694 << 1;
        constants[54] = (0xec ^ 0xa1 ^ (0x1f ^ 0x3c) << 1) << (1 << 1);
        constants[55] = (123 + 213 - 267 + 148 ^ (0x57 ^ 0x66) << (1 << 1)) << 1;
        constants[56] = ((0x4e ^ 5) << 1 ^ 67 + 1 - 35 + 100) << (1 << 1);
        constants[57] = -((0x51 ^ 0x58) << (1 << (1 << 1)) ^ 115 + 179 - 283 + 174);
        constants[58] = 0x3c ^ 0x55;
        constants[59] = (0x1e ^ 5) << (1 << 1);
        constants[60] = (0xf ^ 0x16) << (1 << 1);
        constants[61] = (0x70 ^ 0x13 ^ (0x13 ^ 0x24) << 1) << 3;
        constants[62] = 0x50 ^ 0x23;
        constants[63] = 39 + 140 - 169 + 141 ^ (0x5e ^ 0x4f) << 3;
        constants[64] = -((0x2f ^ 0x30) << (1 << 1) ^ (0x34 ^ 0x57));
        constants[65] = 0x1a ^ 0x3b;
        constants[66] = (0x5e ^ 0x4f) << 1;
        constants[67] = 0x40 ^ 0x63;
        constants[68] = (0x47 ^ 0x7a ^ (0x49 ^ 0x44) << (1 << 1)) << (1 << 1);
        constants[69] = 0x75 ^ 0x50;
        constants[70] = ((0x67 ^ 0x7e) << 1 ^ (0x25 ^ 4)) << 1;
        constants[71] = (0x59 ^ 0x54) << (1 << 1) ^ (5 ^ 0x16);
        constants[72] = (0x21 ^ 0x24) << 3;
        constants[73] = (0xaa ^ 0x95) << 1 ^ (0xec ^ 0xbb);
        constants[74] = (0x5e ^ 0x4b) << 1;
        constants[75] = 132 + 149 - 194 + 78 ^ (0x31 ^ 0x76) << 1;
        constants[76] = (3 << 1 ^ (0x80 ^ 0xbf)) << 1;
        constants[77] = 0x51 ^ 0x7c;
        constants[78] = (0x4e ^ 0x75) << 1;
        constants[79] = 3 << (1 << (1 << 1));
        constants[80] = 8 ^ 0x6d ^ (0x9b ^ 0x8c) << 1;
        constants[81] = -(0xdd ^ 0xbe ^ (0x6b ^ 4));
        constants[82] = -(0xe ^ 0x4d ^ (0xfa ^ 0xc5) << 1);
        constants[83] = 1 ^ (0x38 ^ 0xd) << 1;
        constants[84] = -(0xf6 ^ 0xb7);
        constants[85] = -(0x85 ^ 0xb2 ^ 3 << 3);
        constants[86] = -(0x8b ^ 0x80 ^ (1 ^ 0x16) << 1);
        constants[87] = (0xcb ^ 0xc6) << (1 << 1);
    }

    /**
     * Used as the negated condition of the for loops, so "!isGreaterOrEqual(i, n)" is plain i < n.
     */
    private static boolean isGreaterOrEqual(int a, int b) {
        return a >= b;
    }

    private static boolean isNotNull(Object a) {
        return a != null;
    }

    private static boolean isNull(Object a) {
        return a == null;
    }

    private static boolean isNonZero(int a) {
        return a != 0;
    }

    private static boolean isZero(int a) {
        return a == 0;
    }

    /**
     * Zero counts as non-negative, so id 0 still gets a direct download in getEntry.
     */
    private static boolean isNonNegative(int a) {
        return a >= 0;
    }

    private static boolean isPositive(int a) {
        return a > 0;
    }

    /**
     * Returns the sign of a - b without subtracting: with startTime 100, 111 - 100 against 10
     * gives 1 and a retry, while 110 - 100 gives 0 and no retry.
     */
    private static int compareLong(long a, long b) {
        return (a < b) ? -1 : ((a == b) ? 0 : 1);
    }

    /**
     * Drops both caches, the pending list and the table, and resets every flag. After this, any
     * method here throws on the null table until cinitclone runs again: getEntry returns null,
     * storeImage does nothing, and pollServer stops because polling is now false.
     */
    public static void clears() {
        baseValue = 0;
        entryCache = null;
        imageCache = null;
        polling = false;
        connected = false;
        pending = null;
        greeted = false;
        constants = null;
    }
}
