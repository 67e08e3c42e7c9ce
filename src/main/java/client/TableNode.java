/*
 * Loads lookup tables from a packet and runs a polling loop that fetches notices and a catalog
 * from a server. readTables empties the shared tables and then reads nested records from
 * source.getInputStream() into six static KeyedTable tiers, shortIndex and arrays. Each TableNode
 * carries either a level or a posX/posY pair, plus its own children table. runClient repeats while
 * loaded is true: it sleeps, opens a socket and sends the handshake when not yet authenticated. On
 * an accepted reply it fills Notices.messages, entries and the Catalog arrays before clearing
 * loaded. All state is static and shared, so initStatics must have run before either method, and
 * clears() nulls everything until initStatics runs again.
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
 * Serves both as the node type stored in the tier tables and as the holder of all static loader
 * state; each node built in readTables sets either level or posX/posY, never all three.
 */
public final class TableNode {
    /**
     * Each tier maps the decimal string of a signed short key, for example "-5", to a TableNode
     * whose level and children were read from the stream.
     */
    public static KeyedTable tier1, tier2, tier3, tier4, tier5, tier6;
    /**
     * Maps a child's key string to a child node carrying posX and posY; it stays empty for the
     * child nodes themselves.
     */
    public KeyedTable children = new KeyedTable();
    /**
     * Maps a key string to an int[6][] whose rows each have their own length, read in the last
     * section of readTables.
     */
    public static KeyedTable arrays;
    /**
     * Each is read from a short, so it holds a value from -32768 to 32767.
     */
    public int posX, posY, level;

    /**
     * Filled by initConstants; readTables and runClient both index it, so it must be non-null
     * before either runs.
     */
    private static int[] constants;
    private static KeyedTable shortIndex;

    /**
     * loaded keeps runClient looping, authenticated records whether the last reply's first line
     * matched the expected string, and connected records that a handshake has been sent.
     */
    public static boolean loaded, authenticated, connected;
    /**
     * Collects the trimmed pieces of each accepted reply's types line; runClient only appends to
     * it, so pieces from earlier passes stay.
     */
    public static ElementList entries;

    static {
        // Runs once when the class is initialized, so the tables exist before any static method is
        // used.
        Static.regClass(71);
        initStatics();
    }

    public static void initStatics() {
        // Runs before the tables are built because the readers index constants; every table is
        // replaced, so references taken before this call keep pointing at the old instances.
        initConstants();
        tier1 = new KeyedTable();
        tier2 = new KeyedTable();
        tier3 = new KeyedTable();
        tier4 = new KeyedTable();
        tier5 = new KeyedTable();
        tier6 = new KeyedTable();
        shortIndex = new KeyedTable();
        arrays = new KeyedTable();
        entries = new ElementList();
    }

    private static void initConstants() {
        // Of the 84 values, this class reads only indexes 0, 1, 2, 4, 6 and 40: the 0 starts each
        // loop, the 2 is subtracted from each record's leading byte, the 6 is the row count for
        // arrays, the values 0 to 3 index the fields of a catalog entry, and index 40 is passed to
        // Connections.open.
        constants = new int[84];
        constants[0] = 0;
        constants[1] = 2;
        constants[2] = 6;
        constants[3] = 30;
        constants[4] = 1;
        constants[5] = 49;
        constants[6] = 3;
        constants[7] = 50;
        constants[8] = 4;
        constants[9] = 5;
        constants[10] = 51;
        constants[11] = 7;
        constants[12] = 46;
        constants[13] = 8;
        constants[14] = 9;
        constants[15] = 53;
        constants[16] = 10;
        constants[17] = 11;
        constants[18] = 54;
        constants[19] = 12;
        constants[20] = 13;
        constants[21] = 55;
        constants[22] = 14;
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
     * The stream must hold, in order: a count byte followed by three blocks of that many grouped
     * records for tier1, tier2 and tier3; a count byte for two-short records into shortIndex; a
     * count byte followed by three grouped blocks for tier4, tier5 and tier6; then a signed count
     * byte of array records. Any exception, including running out of input, ends reading silently
     * and leaves whatever was stored before the failure.
     */
    public static void readTables(Packet source) {
        try {
            // The tables are emptied in place, so references other code holds to them see the new
            // content; after clears() a null tier throws here and the catch swallows it.
            tier3.table.clear();
            tier1.table.clear();
            tier2.table.clear();
            tier6.table.clear();
            tier4.table.clear();
            tier5.table.clear();
            arrays.table.clear();

            // Read unsigned, so it ranges from 0 to 255; the same count drives the tier1, tier2
            // and tier3 loops.
            int tier1Count = source.getInputStream().readUnsignedByte();
            for (int i = constants[0]; !isAtLeast(i, tier1Count); i++) {
                // Record layout: a signed byte b, a short key, a short level, then triples of
                // shorts; b is widened to short, so a stream byte of 128 or more arrives negative
                // and yields no triples.
                short tier1GroupKey = source.getInputStream().readByte();
                short tier1ChildCount = source.getInputStream().readShort();
                short tier1ExtraCount = source.getInputStream().readShort();

                TableNode tier1Node = new TableNode();
                tier1Node.level = tier1ExtraCount;

                // Runs while j < b - 2 in steps of 3, so it reads ceil((b - 2) / 3) triples of
                // child key, posX and posY: b = 8 gives j = 0 and 3, two triples, while b of 2 or
                // less gives none.
                for (int j = constants[0]; !isAtLeast(j, tier1GroupKey - constants[1]); j += 3) {
                    short tier1SecondChildCount = source.getInputStream().readShort();
                    short tier1ThirdChildCount = source.getInputStream().readShort();
                    short tier1NestedChildCount = source.getInputStream().readShort();

                    TableNode tier1ChildNode = new TableNode();
                    tier1ChildNode.posX = tier1ThirdChildCount;
                    tier1ChildNode.posY = tier1NestedChildCount;
                    tier1Node.children.store(String.valueOf(tier1SecondChildCount), tier1ChildNode);
                }

                // Keyed by the record's second field; the leading byte serves only to size the
                // triple loop.
                tier1.store(String.valueOf(tier1ChildCount), tier1Node);
            }

            // Same layout as the tier1 block, read right after it and sized by the same count.
            for (int i = constants[0]; !isAtLeast(i, tier1Count); i++) {
                short tier2GroupKey = source.getInputStream().readByte();
                short tier2ChildCount = source.getInputStream().readShort();
                short tier2ExtraCount = source.getInputStream().readShort();

                TableNode tier2Node = new TableNode();
                tier2Node.level = tier2ExtraCount;

                for (int j = constants[0]; !isAtLeast(j, tier2GroupKey - constants[1]); j += 3) {
                    short tier2SecondChildCount = source.getInputStream().readShort();
                    short tier2ThirdChildCount = source.getInputStream().readShort();
                    short tier2NestedChildCount = source.getInputStream().readShort();

                    TableNode tier2ChildNode = new TableNode();
                    tier2ChildNode.posX = tier2ThirdChildCount;
                    tier2ChildNode.posY = tier2NestedChildCount;
                    tier2Node.children.store(String.valueOf(tier2SecondChildCount), tier2ChildNode);
                }

                tier2.store(String.valueOf(tier2ChildCount), tier2Node);
            }

            // Third and last block governed by tier1Count.
            for (int i = constants[0]; !isAtLeast(i, tier1Count); i++) {
                short tier3GroupKey = source.getInputStream().readByte();
                short tier3ChildCount = source.getInputStream().readShort();
                short tier3ExtraCount = source.getInputStream().readShort();

                TableNode tier3Node = new TableNode();
                tier3Node.level = tier3ExtraCount;

                for (int j = constants[0]; !isAtLeast(j, tier3GroupKey - constants[1]); j += 3) {
                    short tier3SecondChildCount = source.getInputStream().readShort();
                    short tier3ThirdChildCount = source.getInputStream().readShort();
                    short tier3NestedChildCount = source.getInputStream().readShort();

                    TableNode tier3ChildNode = new TableNode();
                    tier3ChildNode.posX = tier3ThirdChildCount;
                    tier3ChildNode.posY = tier3NestedChildCount;
                    tier3Node.children.store(String.valueOf(tier3SecondChildCount), tier3ChildNode);
                }

                tier3.store(String.valueOf(tier3ChildCount), tier3Node);
            }

            // Counts shorts rather than records, since i advances by 2: 6 gives three records (i =
            // 0, 2, 4), and an odd 5 also gives three, six shorts in all.
            int tier4Count = source.getInputStream().readUnsignedByte();
            // The count covers both shorts of each record.
            for (int i = constants[0]; !isAtLeast(i, tier4Count); i += 2) {
                short tier4GroupKey = source.getInputStream().readShort();
                short tier4ChildCount = source.getInputStream().readShort();

                TableNode tier4Node = new TableNode();
                tier4Node.level = tier4ChildCount;

                // The first short becomes the key and the second the node's level; no children are
                // read for these records.
                shortIndex.store(String.valueOf(tier4GroupKey), tier4Node);
            }

            // Shared count for the three grouped blocks that follow, which go to tier4, tier5 and
            // tier6 in that order.
            int tier5Count = source.getInputStream().readUnsignedByte();
            for (int i = constants[0]; !isAtLeast(i, tier5Count); i++) {
                // Same grouped layout as the tier1 block; this first block under tier5Count fills
                // tier4.
                short tier4GroupKey = source.getInputStream().readByte();
                short tier4ChildCount = source.getInputStream().readShort();
                short tier4ExtraCount = source.getInputStream().readShort();

                TableNode tier4Node = new TableNode();
                tier4Node.level = tier4ExtraCount;

                for (int j = constants[0]; !isAtLeast(j, tier4GroupKey - constants[1]); j += 3) {
                    short tier4SecondChildCount = source.getInputStream().readShort();
                    short tier4ThirdChildCount = source.getInputStream().readShort();
                    short tier4NestedChildCount = source.getInputStream().readShort();

                    TableNode tier4ChildNode = new TableNode();
                    tier4ChildNode.posX = tier4ThirdChildCount;
                    tier4ChildNode.posY = tier4NestedChildCount;
                    tier4Node.children.store(String.valueOf(tier4SecondChildCount), tier4ChildNode);
                }

                tier4.store(String.valueOf(tier4ChildCount), tier4Node);
            }

            // Second block under tier5Count, stored in tier5.
            for (int i = constants[0]; !isAtLeast(i, tier5Count); i++) {
                short tier5GroupKey = source.getInputStream().readByte();
                short tier5ChildCount = source.getInputStream().readShort();
                short tier5ExtraCount = source.getInputStream().readShort();

                TableNode tier5Node = new TableNode();
                tier5Node.level = tier5ExtraCount;

                for (int j = constants[0]; !isAtLeast(j, tier5GroupKey - constants[1]); j += 3) {
                    short tier5SecondChildCount = source.getInputStream().readShort();
                    short tier5ThirdChildCount = source.getInputStream().readShort();
                    short tier5NestedChildCount = source.getInputStream().readShort();

                    TableNode tier5ChildNode = new TableNode();
                    tier5ChildNode.posX = tier5ThirdChildCount;
                    tier5ChildNode.posY = tier5NestedChildCount;
                    tier5Node.children.store(String.valueOf(tier5SecondChildCount), tier5ChildNode);
                }

                tier5.store(String.valueOf(tier5ChildCount), tier5Node);
            }

            // Third block under tier5Count, stored in tier6; it ends the grouped records.
            for (int i = constants[0]; !isAtLeast(i, tier5Count); i++) {
                short tier6GroupKey = source.getInputStream().readByte();
                short tier6ChildCount = source.getInputStream().readShort();
                short tier6ExtraCount = source.getInputStream().readShort();

                TableNode tier6Node = new TableNode();
                tier6Node.level = tier6ExtraCount;

                for (int j = constants[0]; !isAtLeast(j, tier6GroupKey - constants[1]); j += 3) {
                    short tier6SecondChildCount = source.getInputStream().readShort();
                    short tier6ThirdChildCount = source.getInputStream().readShort();
                    short tier6NestedChildCount = source.getInputStream().readShort();

                    TableNode tier6ChildNode = new TableNode();
                    tier6ChildNode.posX = tier6ThirdChildCount;
                    tier6ChildNode.posY = tier6NestedChildCount;
                    tier6Node.children.store(String.valueOf(tier6SecondChildCount), tier6ChildNode);
                }

                tier6.store(String.valueOf(tier6ChildCount), tier6Node);
            }

            // Read as a signed byte, so a stream value of 128 or more is negative and no arrays
            // are read.
            int arrayCount = source.getInputStream().readByte();
            for (int i = constants[0]; !isAtLeast(i, arrayCount); i++) {
                short arrayKey = source.getInputStream().readShort();
                // Every array has exactly six rows, filled in order by j.
                int[][] arrayData = new int[constants[2]][];
                for (int j = constants[0]; !isAtLeast(j, constants[2]); j++) {
                    // Each row starts with a length byte followed by that many shorts widened to
                    // int; a length of 0 leaves an empty row, and a negative length makes the
                    // allocation throw, which stops all further reading.
                    byte arrayRowLength = source.getInputStream().readByte();
                    arrayData[j] = new int[arrayRowLength];
                    for (int k = constants[0]; !isAtLeast(k, arrayRowLength); k++) {
                        arrayData[j][k] = source.getInputStream().readShort();
                    }
                }
                arrays.store(String.valueOf(arrayKey), arrayData);
            }
        } catch (Exception exception) {
        }
    }

    /**
     * Does nothing unless loaded is already true. Each pass sleeps, opens one connection and
     * closes it when the exchange ends, and only a fully parsed catalog sets loaded to false; a
     * failed pass shows a status message and the loop tries again.
     */
    public static void runClient() {
        // Keeps polling the server until a successful load clears the flag.
        while (loaded) {
            try {
                if (!connected) {
                    // Shown on each pass until a handshake has been sent.
                    ScreenManager.showDefault();
                }

                // The wait comes before every attempt, the first one included.
                Thread.sleep(3120L);

                String host3 = TextCodec.decodeBytePairs(new byte[]{0, 49, 0, 50, 0, 51, 0, 46, 0, 53, 0, 54, 0, 55,
                        0, 46, 0, 55, 0, 56, 0, 57, 0, 46, 0, 50, 0, 51, 0, 49});
                int port3 = constants[40];
                try {
                    // The socket and the streams built on it close when this block exits, whether
                    // the exchange succeeds or throws.
                    try (Socket socket = Connections.open(host3, port3)) {
                        OutputStream os = socket.getOutputStream();
                        // Autoflush is on, so println sends the handshake at once, before the
                        // blocking readLine below waits for a reply.
                        PrintWriter out = new PrintWriter(
                                new OutputStreamWriter(os, StandardCharsets.UTF_8), true);
                        InputStream is = socket.getInputStream();
                        BufferedReader in = new BufferedReader(
                                new InputStreamReader(is, StandardCharsets.UTF_8));

                        // The handshake goes out only while authenticated is false; authenticated
                        // is reassigned from every reply, so a rejected reply makes the next pass
                        // send it again.
                        if (!authenticated) {
                            out.println(ClientInfo.handshake);
                            connected = true;
                        }

                        // A closed stream returns null here and the trim then throws, which lands
                        // in the inner catch and shows the connection error status.
                        String response = in.readLine();
                        response = response.trim();

                        String expected = TextCodec.decodeBytePairs(new byte[]{0, 49});
                        // The trimmed first line must equal the decoded string exactly; anything
                        // else counts as a rejection, and the line after it is shown as status.
                        authenticated = response.equals(expected);

                        if (authenticated) {
                            // After acceptance the reply continues with a title line, a line
                            // holding the body line count, that many body lines, a footer line, a
                            // names line and a types line.
                            String messageTitle = in.readLine();

                            // A non-numeric count throws NumberFormatException, which lands in the
                            // inner catch and skips the rest of this pass.
                            int messageCount = Integer
                                    .parseInt(in.readLine());
                            StringBuffer messageBody = new StringBuffer();

                            // Each body line is followed by a decoded separator, so a count of 3
                            // gives three lines each ending in it, and a count of 0 or less gives
                            // an empty body.
                            for (int i = constants[0]; !(i >= messageCount); i++) {
                                String line = in.readLine();
                                messageBody
                                        .append(line)
                                        .append(TextCodec
                                                .decodeBytePairs(new byte[]{0, 10}));
                            }

                            String messageFooter = in.readLine();

                            // Each accepted reply appends three elements in order: title, body,
                            // footer.
                            Notices.messages.addElement(messageTitle);
                            Notices.messages.addElement(messageBody.toString());
                            Notices.messages.addElement(messageFooter);

                            String names = in.readLine();
                            String nameTypes = in.readLine();

                            String[] textArrays = TextUtil.split(nameTypes,
                                    TextCodec.decodeBytePairs(new byte[]{0, 44}));

                            for (int i = constants[0]; !(i >= textArrays.length); i++) {
                                entries.addElement(textArrays[i].trim());
                            }

                            // Cleared before the catalog is parsed, so it stays cleared even when
                            // parsing fails.
                            ScreenManager.overlay = (null);

                            try {
                                String split = TextCodec.decodeBytePairs(new byte[]{0, 44});
                                String[] splitNames = TextUtil.split(names, split);
                                // The catalog arrays replace the old ones only once every
                                // entry has parsed, so a failure partway leaves the old ones
                                // in place.
                                String[] newNames = new String[splitNames.length];
                                String[] newLabels = new String[splitNames.length];
                                short[] newSizes = new short[splitNames.length];
                                byte[] newFlags = new byte[splitNames.length];
                                int[] newOffsets = new int[splitNames.length];

                                // Each entry must split into at least four parts: name, label,
                                // size as a short and flags as a byte. Fewer parts, or a size such
                                // as 40000 that does not fit a short, throws and jumps to the
                                // catch; an entry at position 2 gets offset 2.
                                for (int i = constants[0]; !(i >= splitNames.length); i++) {
                                    String entry = splitNames[i].trim();
                                    String split4 = TextCodec.decodeBytePairs(new byte[]{0, 58});
                                    String[] parts = TextUtil.split(entry, split4);

                                    newNames[i] = parts[constants[0]];
                                    newLabels[i] = parts[constants[4]];
                                    newSizes[i] = Short.parseShort(parts[constants[1]]);
                                    newFlags[i] = Byte.parseByte(parts[constants[6]]);
                                    newOffsets[i] = i;
                                }
                                // Assigned together after the loop, so index i refers to the same
                                // entry in all five arrays.
                                Catalog.names = newNames;
                                Catalog.labels = newLabels;
                                Catalog.sizes = newSizes;
                                Catalog.flags = newFlags;
                                Catalog.offsets = newOffsets;

                                // Runs in this order once the new arrays are in place; a throw
                                // from any of these calls also lands in the catch below and leaves
                                // loaded true.
                                Catalog.saveIndex();
                                Stores.clearStores();
                                ScreenManager.initScreens();
                                ScreenManager.resourceLoader.refresh();

                                // Ends the while loop after this pass finishes and the socket
                                // closes.
                                loaded = false;
                            } catch (Exception exception) {
                                String errorStart = TextCodec.decodeBytePairs(new byte[]{0, 76, 30, -41, 0, 105, 0,
                                        32, 0, 108, 0, 111, 0, 97, 0, 100, 0, 32, 0, 100, 0, 97, 0, 110, 0, 104, 0,
                                        32, 0, 115, 0, -31, 0, 99, 0, 104, 0, 32, 0, 115, 0, 101, 0, 114, 0, 118, 0,
                                        101, 0, 114});

                                // loaded stays true, so the whole exchange, handshake check
                                // included, is retried on the next pass.
                                ScreenManager.showStatus(errorStart);
                            }
                        } else {
                            // The reply was rejected, so its next line is shown; readLine returns
                            // null if the server sent nothing more, and that null is passed on as
                            // is.
                            ScreenManager.showStatus(in.readLine());
                        }
                    }

                } catch (Exception exception) {
                    // Reached on connection failures, a missing or malformed reply, and I/O errors
                    // during the exchange; the loop then continues to the next pass.
                    exception.printStackTrace();
                    String errorMessage = (TextCodec.decodeBytePairs(new byte[]
                            {0, 75, 0, 104, 0, -12, 0, 110, 0, 103, 0, 32, 0, 116, 0, 104, 30, -61, 0, 32, 0, 107,
                                    30, -65, 0, 116, 0, 32, 0, 110, 30, -47, 0, 105, 0, 32, 0, 116, 30, -37, 0, 105,
                                    0, 32, 0, 115, 0, 101, 0, 114, 0, 118, 0, 101, 0, 114}));

                    ScreenManager.showStatus(errorMessage);
                }
            } catch (Exception exception) {
            }
        }
    }

    /**
     * Gives the loops in readTables their i < n test, written as !isAtLeast(i, n).
     */
    private static boolean isAtLeast(int value, int other) {
        return value >= other;
    }

    /**
     * Nulls every static table and constants and resets the three flags. After this, initStatics
     * must run before readTables, which otherwise stops silently at its first clear, and before
     * runClient, which returns at once because loaded is false.
     */
    public static void clears() {
        tier1 = null;
        tier2 = null;
        tier3 = null;
        tier4 = null;
        tier5 = null;
        tier6 = null;
        shortIndex = null;
        arrays = null;
        loaded = false;
        authenticated = false;
        entries = null;
        connected = false;
        constants = null;
    }
}
