/*
 * Turns data from a server into app state. connectLoop repeatedly opens a socket to a fixed host,
 * sends a handshake until the server accepts, then reads a counted text block, a list of names and
 * a list of item definitions, and publishes them to shared response, queue and item tables before
 * rebuilding the screens. parseResponse separately turns a multi-line, field-delimited response
 * into formatted entries in the instance field text. The static flags loaded, authorized and
 * greeted, and the static queue, carry state between loop passes. Both methods read the static
 * constants table as field indices and branch codes, so it must be filled before either runs.
 */
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

/**
 * Instance fields are public and only text is touched in this class; all connection state is
 * static and shared by every instance.
 */
public final class Class_Session {
    public String title = "";
    public int pageIndex;
    public int columnCount;
    public int rowCount;
    public int startOffset;
    public int endOffset;
    public int depth;
    public int retries;
    public int timeout;
    public String label = "";
    public String note = "";
    /**
     * Rebuilt from scratch on each parseResponse call, holding one formatted entry per accepted
     * line, each followed by the line separator.
     */
    public String text = "";
    public String url = "";
    public int count;
    public int limit;
    public Class_Page[] pages;
    /**
     * connectLoop runs only while this is true, and clears it only after an item list has been
     * fully parsed and published.
     */
    public static boolean loaded;
    /**
     * Holds the last status result from the server; once true, later connections skip the
     * handshake but still read a fresh status line, so a later rejection sets it back to false.
     */
    public static boolean authorized;
    /**
     * Receives every trimmed name from the server's names line, appended in order on each
     * authorized pass; nothing here empties it, so repeated passes add to it.
     */
    public static Class_ElementList queue;
    /**
     * Set when the handshake line is sent; after that connectLoop no longer shows the connecting
     * screen before each attempt.
     */
    public static boolean greeted;

    static {
        // Registration runs first, then cinitclone, which must finish before any method here is
        // used because both methods index the constants table.
        Static.regClass(24);
        cinitclone();
    }

    /**
     * Recreates the constants table and an empty queue, which is also how the class is restored
     * after clears() has nulled them.
     */
    public static void cinitclone() {
        initConstants();
        queue = new Class_ElementList();
    }

    public Class_Session() {
        new Class_ElementList();
    }

    // Formats every non-empty line of the response and appends it to text; malformed lines are skipped.
    public final void parseResponse(String s) {
        // The split runs before text is reset and outside the try, so if it throws, text keeps its
        // old value and the exception reaches the caller.
        String[] lines = Class_Text.splitString(s, Class_Bytes.packBytesAsChars(new byte[]{(byte) 0, (byte) 10}));
        this.text = "";

        try {
            // Each line is parsed on its own; lines that are empty after trimming are dropped
            // without touching text.
            for (int i = 0; intNotEqual(i, lines.length); i += 1) {
                String block = lines[i].trim();
                if (isZero(block.equals("") ? 1 : 0)) {
                    try {
                        String[] parts = Class_Text.splitString(block, Class_Bytes.packBytesAsChars(new byte[]{(byte) 0, (byte) 44}));
                        // Fields are positional: field 0 (constants[1]) starts the entry and field
                        // 1 (constants[2]) is the numeric code that picks the format; the branches
                        // also read field 2 through decodeString and field 3 as it is.
                        String out = parts[constants[1]];
                        int color = Integer.parseInt(parts[constants[2]]);
                        // Codes 0 to 5 each get a prefix and the Class_Strings.texts entry one
                        // above the code, so code 0 uses texts[1] and code 5 uses texts[6]. Any
                        // other code keeps field 0 alone and needs only two fields. Example:
                        // fields x and 9 append just x, while fields x and 1 with no third field
                        // throw on field 2 and the line is skipped.
                        if (isZero(color)) {
                            // Codes 0 and 4 attach their texts entry directly to field 0, while
                            // the other codes put a separator before it. Every branch ends with
                            // the decoded field 2, texts[0] and the raw field 3.
                            out = String.valueOf(new StringBuilder(Class_Bytes.packBytesAsChars(new byte[]{(byte) 0, (byte) 99, (byte) 0, (byte) 48}))
                                    .append(out).append(Class_Strings.texts[constants[2]])
                                    .append(Class_Bytes.packBytesAsChars(new byte[]{(byte) 0, (byte) 32}))
                                    .append(Class_Text.decodeString(parts[constants[0]]))
                                    .append(Class_Bytes.packBytesAsChars(new byte[]{(byte) 0, (byte) 32}))
                                    .append(Class_Strings.texts[constants[1]])
                                    .append(Class_Bytes.packBytesAsChars(new byte[]{(byte) 0, (byte) 32}))
                                    .append(parts[constants[7]]));
                        } else if (intEquals(color, constants[2])) {
                            out = String.valueOf(new StringBuilder(Class_Bytes.packBytesAsChars(new byte[]{(byte) 0, (byte) 99, (byte) 0, (byte) 49}))
                                    .append(out)
                                    .append(Class_Bytes.packBytesAsChars(new byte[]{(byte) 0, (byte) 32}))
                                    .append(Class_Strings.texts[constants[0]])
                                    .append(Class_Bytes.packBytesAsChars(new byte[]{(byte) 0, (byte) 32}))
                                    .append(Class_Text.decodeString(parts[constants[0]]))
                                    .append(Class_Bytes.packBytesAsChars(new byte[]{(byte) 0, (byte) 32}))
                                    .append(Class_Strings.texts[constants[1]])
                                    .append(Class_Bytes.packBytesAsChars(new byte[]{(byte) 0, (byte) 32}))
                                    .append(parts[constants[7]]));
                        } else if (intEquals(color, constants[0])) {
                            out = String.valueOf(new StringBuilder(Class_Bytes.packBytesAsChars(new byte[]{(byte) 0, (byte) 99, (byte) 0, (byte) 50}))
                                    .append(out)
                                    .append(Class_Bytes.packBytesAsChars(new byte[]{(byte) 0, (byte) 32}))
                                    .append(Class_Strings.texts[constants[7]])
                                    .append(Class_Bytes.packBytesAsChars(new byte[]{(byte) 0, (byte) 32}))
                                    .append(Class_Text.decodeString(parts[constants[0]]))
                                    .append(Class_Bytes.packBytesAsChars(new byte[]{(byte) 0, (byte) 32}))
                                    .append(Class_Strings.texts[constants[1]])
                                    .append(Class_Bytes.packBytesAsChars(new byte[]{(byte) 0, (byte) 32}))
                                    .append(parts[constants[7]]));
                        } else if (intEquals(color, constants[7])) {
                            out = String.valueOf(new StringBuilder(Class_Bytes.packBytesAsChars(new byte[]{(byte) 0, (byte) 99, (byte) 0, (byte) 49}))
                                    .append(out)
                                    .append(Class_Bytes.packBytesAsChars(new byte[]{(byte) 0, (byte) 32}))
                                    .append(Class_Strings.texts[constants[5]])
                                    .append(Class_Bytes.packBytesAsChars(new byte[]{(byte) 0, (byte) 32}))
                                    .append(Class_Text.decodeString(parts[constants[0]]))
                                    .append(Class_Bytes.packBytesAsChars(new byte[]{(byte) 0, (byte) 32}))
                                    .append(Class_Strings.texts[constants[1]])
                                    .append(Class_Bytes.packBytesAsChars(new byte[]{(byte) 0, (byte) 32}))
                                    .append(parts[constants[7]]));
                        } else if (intEquals(color, constants[5])) {
                            out = String.valueOf(new StringBuilder(Class_Bytes.packBytesAsChars(new byte[]{(byte) 0, (byte) 99, (byte) 0, (byte) 49}))
                                    .append(out).append(Class_Strings.texts[constants[12]])
                                    .append(Class_Bytes.packBytesAsChars(new byte[]{(byte) 0, (byte) 32}))
                                    .append(Class_Text.decodeString(parts[constants[0]]))
                                    .append(Class_Bytes.packBytesAsChars(new byte[]{(byte) 0, (byte) 32}))
                                    .append(Class_Strings.texts[constants[1]])
                                    .append(Class_Bytes.packBytesAsChars(new byte[]{(byte) 0, (byte) 32}))
                                    .append(parts[constants[7]]));
                        } else if (intEquals(color, constants[12])) {
                            out = String.valueOf(new StringBuilder(Class_Bytes.packBytesAsChars(new byte[]{(byte) 0, (byte) 99, (byte) 0, (byte) 50}))
                                    .append(out)
                                    .append(Class_Bytes.packBytesAsChars(new byte[]{(byte) 0, (byte) 32}))
                                    .append(Class_Strings.texts[constants[13]])
                                    .append(Class_Bytes.packBytesAsChars(new byte[]{(byte) 0, (byte) 32}))
                                    .append(Class_Text.decodeString(parts[constants[0]]))
                                    .append(Class_Bytes.packBytesAsChars(new byte[]{(byte) 0, (byte) 32}))
                                    .append(Class_Strings.texts[constants[1]])
                                    .append(Class_Bytes.packBytesAsChars(new byte[]{(byte) 0, (byte) 32}))
                                    .append(parts[constants[7]]));
                        }
                        // Reached for every line that parsed, whatever its code, so a line with an
                        // unknown code still adds an entry.
                        this.text = String.valueOf(new StringBuilder(String.valueOf(this.text)).append(out)
                                .append(Class_Bytes.packBytesAsChars(new byte[]{(byte) 0, (byte) 10})));
                    } catch (Exception e) {
                    }
                }
            }
        } catch (Exception e) {
        }
    }

    // Keeps connecting to the server while the flag is set; a successful load clears it.
    public static void connectLoop() {
        // Any exception in the body is swallowed and the loop tries again, so only a successful
        // publish ends it.
        while (isNonZero(loaded ? 1 : 0)) {
            try {
                if (isZero(greeted ? 1 : 0)) {
                    Class_App.showConnecting();
                }
                // The pause comes before every attempt, including the first, so attempts start
                // about 3.1 seconds apart plus connection time. An interrupt lands in the
                // outermost catch and the loop continues.
                Thread.sleep(3120L);
                String host = Class_Bytes.packBytesAsChars(new byte[]{(byte) 0, (byte) 49, (byte) 0, (byte) 50, (byte) 0, (byte) 51, (byte) 0, (byte) 46, (byte) 0, (byte) 53, (byte) 0, (byte) 54, (byte) 0, (byte) 55, (byte) 0, (byte) 46, (byte) 0, (byte) 55, (byte) 0, (byte) 56, (byte) 0, (byte) 57, (byte) 0, (byte) 46, (byte) 0, (byte) 50, (byte) 0, (byte) 51, (byte) 0, (byte) 49});
                // try-with-resources closes the socket at the end of each pass, so every attempt
                // uses a new connection.
                try (Socket sock = Class_Net.openSocket(host, 6666)) {
                    OutputStream out = sock.getOutputStream();
                    // constants[2] is 1, so the writer flushes on println and the handshake line
                    // goes out without an explicit flush.
                    PrintWriter pw = new PrintWriter(new OutputStreamWriter(out, StandardCharsets.UTF_8), constants[2] != 0);
                    InputStream in = sock.getInputStream();
                    BufferedReader br = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8));
                    if (isZero(authorized ? 1 : 0)) {
                        pw.println(Class_Handshake.handshakeLine);
                        greeted = constants[2] != 0;
                    }
                    // The server always sends a status line first. If the stream ends here,
                    // readLine returns null, the trim throws, and the outer catch shows its
                    // connection message.
                    authorized = br.readLine().trim().equals(Class_Bytes.packBytesAsChars(new byte[]{(byte) 0, (byte) 49}));
                    if (isNonZero(authorized ? 1 : 0)) {
                        // An accepted reply is read in this order: a text line, a line count, that
                        // many payload lines, a footer, a types line and a names line.
                        String text = br.readLine();
                        int count = Integer.parseInt(br.readLine());
                        // A negative count or a stream that ends early aborts the pass with
                        // IOException; a count of 0 gives an empty payload.
                        if (count < 0) {
                            throw new IOException();
                        }
                        StringBuffer payload = new StringBuffer();
                        for (int i = 0; intNotEqual(i, count); i += 1) {
                            String line = br.readLine();
                            if (line == null) {
                                throw new IOException();
                            }
                            // readLine strips line endings, so each payload line gets the
                            // separator back. Count 2 with lines a and b gives a, separator, b,
                            // separator.
                            payload.append(line).append(Class_Bytes.packBytesAsChars(new byte[]{(byte) 0, (byte) 10}));
                        }
                        String footer = br.readLine();
                        // These three entries and the queue names are appended before the item
                        // list is parsed, so they stay even when that parsing fails.
                        Class_Responses.responseLines.addElement(text);
                        Class_Responses.responseLines.addElement(payload.toString());
                        Class_Responses.responseLines.addElement(footer);
                        String types = br.readLine();
                        String names = br.readLine();
                        String[] parts = Class_Splitter.split(names, Class_Bytes.packBytesAsChars(new byte[]{(byte) 0, (byte) 44}));
                        for (int j = 0; intNotEqual(j, parts.length); j += 1) {
                            queue.addElement(parts[j].trim());
                        }
                        Class_App.dialog = null;
                        try {
                            String[] splitNames = Class_Splitter.split(types, Class_Bytes.packBytesAsChars(new byte[]{(byte) 0, (byte) 44}));
                            // The item arrays are filled first and replace the old ones only once
                            // every entry has parsed. A failure part way leaves the old ones in
                            // place, while loaded stays set and the loop retries.
                            String[] newItemNames = new String[splitNames.length];
                            String[] newItemLabels = new String[splitNames.length];
                            short[] newItemFlags = new short[splitNames.length];
                            byte[] newItemTypes = new byte[splitNames.length];
                            int[] newItemIds = new int[splitNames.length];
                            for (int y = 0; intNotEqual(y, splitNames.length); y += 1) {
                                // Each entry must have four fields: name, label, a short flag
                                // value and a byte type. Too few fields or an out-of-range number
                                // throws and sends control to the catch below. Ids are positions,
                                // so the third entry gets id 2.
                                String[] fields = Class_Splitter.split(splitNames[y].trim(), Class_Bytes.packBytesAsChars(new byte[]{(byte) 0, (byte) 58}));
                                newItemNames[y] = fields[constants[1]];
                                newItemLabels[y] = fields[constants[2]];
                                newItemFlags[y] = Short.parseShort(fields[constants[0]]);
                                newItemTypes[y] = Byte.parseByte(fields[constants[7]]);
                                newItemIds[y] = y;
                            }
                            Class_Items.itemNames = newItemNames;
                            Class_Items.itemLabels = newItemLabels;
                            Class_Items.itemFlags = newItemFlags;
                            Class_Items.itemTypes = newItemTypes;
                            Class_Items.itemIds = newItemIds;
                            // By this point the arrays are already replaced. After that the items
                            // are saved, stored records cleared, screens rebuilt and the view
                            // refreshed, and only then is loaded cleared; a failure in any of
                            // these steps keeps loaded set.
                            Class_Items.saveItems();
                            Class_Records.deleteAllRecords();
                            Class_App.initScreens();
                            Class_App.renderer.refresh();
                            // constants[1] is 0, so this sets loaded to false and the while
                            // condition ends the loop.
                            loaded = constants[1] != 0;
                        } catch (Exception e) {
                            // Shows a fixed message while loaded stays true, so the loop retries.
                            Class_App.showLoading(Class_Bytes.packBytesAsChars(new byte[]{(byte) 0, (byte) 76, (byte) 30, (byte) -41, (byte) 0, (byte) 105, (byte) 0, (byte) 32, (byte) 0, (byte) 108, (byte) 0, (byte) 111, (byte) 0, (byte) 97, (byte) 0, (byte) 100, (byte) 0, (byte) 32, (byte) 0, (byte) 100, (byte) 0, (byte) 97, (byte) 0, (byte) 110, (byte) 0, (byte) 104, (byte) 0, (byte) 32, (byte) 0, (byte) 115, (byte) 0, (byte) -31, (byte) 0, (byte) 99, (byte) 0, (byte) 104, (byte) 0, (byte) 32, (byte) 0, (byte) 115, (byte) 0, (byte) 101, (byte) 0, (byte) 114, (byte) 0, (byte) 118, (byte) 0, (byte) 101, (byte) 0, (byte) 114}));
                        }
                    } else {
                        // When the status check fails, the server's next line is shown as the
                        // message.
                        Class_App.showLoading(br.readLine());
                    }
                } catch (Exception e2) {
                    // Any socket, read or parse failure outside the item parsing lands here: the
                    // trace is printed and a fixed message shown. loaded is untouched, so the loop
                    // retries.
                    e2.printStackTrace();
                    Class_App.showLoading(Class_Bytes.packBytesAsChars(new byte[]{(byte) 0, (byte) 75, (byte) 0, (byte) 104, (byte) 0, (byte) -12, (byte) 0, (byte) 110, (byte) 0, (byte) 103, (byte) 0, (byte) 32, (byte) 0, (byte) 116, (byte) 0, (byte) 104, (byte) 30, (byte) -61, (byte) 0, (byte) 32, (byte) 0, (byte) 107, (byte) 30, (byte) -65, (byte) 0, (byte) 116, (byte) 0, (byte) 32, (byte) 0, (byte) 110, (byte) 30, (byte) -47, (byte) 0, (byte) 105, (byte) 0, (byte) 32, (byte) 0, (byte) 116, (byte) 30, (byte) -37, (byte) 0, (byte) 105, (byte) 0, (byte) 32, (byte) 0, (byte) 115, (byte) 0, (byte) 101, (byte) 0, (byte) 114, (byte) 0, (byte) 118, (byte) 0, (byte) 101, (byte) 0, (byte) 114}));
                }
            } catch (Exception e3) {
            }
        }
    }

    /**
     * Filled by initConstants and read as field indices, branch codes and the auto-flush flag.
     */
    private static int[] constants;

    private static void initConstants() {
        // The table has 84 entries, and each index read above must stay within that size.
        constants = new int[84];
        constants[0] = 2;
        constants[1] = 0;
        constants[2] = 1;
        constants[3] = 10;
        constants[4] = 44;
        constants[5] = 4;
        constants[6] = 99;
        constants[7] = 3;
        constants[8] = 48;
        constants[9] = 32;
        constants[10] = 49;
        constants[11] = 50;
        constants[12] = 5;
        constants[13] = 6;
        constants[14] = 30;
        constants[15] = 51;
        constants[16] = 7;
        constants[17] = 46;
        constants[18] = 8;
        constants[19] = 9;
        constants[20] = 53;
        constants[21] = 11;
        constants[22] = 54;
        constants[23] = 12;
        constants[24] = 13;
        constants[25] = 55;
        constants[26] = 14;
        constants[27] = 15;
        constants[28] = 16;
        constants[29] = 17;
        constants[30] = 18;
        constants[31] = 19;
        constants[32] = 56;
        constants[33] = 20;
        constants[34] = 21;
        constants[35] = 57;
        constants[36] = 22;
        constants[37] = 23;
        constants[38] = 24;
        constants[39] = 25;
        constants[40] = 26;
        constants[41] = 27;
        constants[42] = 28;
        constants[43] = 29;
        constants[44] = 6666;
        constants[45] = 58;
        constants[46] = 76;
        constants[47] = -41;
        constants[48] = 105;
        constants[49] = 108;
        constants[50] = 111;
        constants[51] = 97;
        constants[52] = 100;
        constants[53] = 110;
        constants[54] = 104;
        constants[55] = 115;
        constants[56] = 31;
        constants[57] = -31;
        constants[58] = 33;
        constants[59] = 34;
        constants[60] = 35;
        constants[61] = 36;
        constants[62] = 37;
        constants[63] = 38;
        constants[64] = 39;
        constants[65] = 40;
        constants[66] = 41;
        constants[67] = 101;
        constants[68] = 42;
        constants[69] = 43;
        constants[70] = 114;
        constants[71] = 45;
        constants[72] = 118;
        constants[73] = 47;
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
     * Plain int comparisons used by the loops and branches above.
     */
    private static boolean intEquals(int a, int b) {
        return a == b;
    }

    private static boolean intNotEqual(int a, int b) {
        return !(a == b);
    }

    private static boolean isNonZero(int i) {
        return !(i == 0);
    }

    private static boolean isZero(int i) {
        return i == 0;
    }

    /**
     * Resets every static flag to false and nulls the queue and the constants table. cinitclone
     * must run again before parseResponse or connectLoop, since both index constants.
     */
    public static void clears() {
        loaded = false;
        authorized = false;
        queue = null;
        greeted = false;
        constants = null;
    }
}
