/*
 * Pulls configuration data from a server in a retry loop and installs it into shared static
 * stores. connectAndSync repeats while configured is true: it waits, opens a socket, sends the
 * client handshake unless already authenticated, and compares the first reply line against an
 * expected token. On a match it reads a message entry into MessageStore.messages37 and a list of
 * records into records, then parses a catalog line into five parallel Catalog arrays before saving
 * and refreshing the controller; on failure it shows a dialog and tries again. Every string and
 * number it uses comes from the constants table, which the static initializer fills through
 * cinitclone, so clears must be followed by cinitclone before another sync.
 */
package app;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

public final class ServerSync {
    /**
     * Set only by the constructor; the static sync path in this class reads neither field.
     */
    public String address;
    public byte mode;
    /**
     * Loop guard for connectAndSync: the loop runs only while this is true, and a fully installed
     * catalog sets it to constants[1] != 0, which is false, ending the loop.
     */
    public static boolean configured;
    /**
     * Result of the most recent reply check; while true, a new connection skips sending the
     * handshake and goes straight to reading the status line.
     */
    public static boolean authenticated;
    /**
     * Accumulates the trimmed record strings from every authenticated reply; each read appends to
     * the list without clearing it first.
     */
    public static RecordList records;
    /**
     * Set once the handshake has gone out; after that, Controller.beforeConnect is no longer
     * called at the top of each pass.
     */
    public static boolean helloSent;
    /**
     * Table of 84 ints built by initConstantTable; each literal string, index, port, delimiter and
     * true/false value in connectAndSync is read from it, so it must be filled before any sync
     * runs.
     */
    private static int[] constants;

    static {
        // Runs once at class load; cinitclone then builds the table and an empty records list, so
        // both exist before any static method is called.
        Static.regClass(160);
        cinitclone();
    }

    public ServerSync(String address, byte type) {
        this.address = address;
        this.mode = type;
    }

    /**
     * Rebuilds the table and replaces records with a new empty list; this is how state is restored
     * after clears, which sets both to null.
     */
    public static void cinitclone() {
        initConstantTable();
        records = new RecordList();
    }

    /**
     * Connects to the server and synchronizes data.
     */
    public static void connectAndSync() {
        // Exceptions are handled inside the loop, so what reaches the outer catch is mainly an
        // Error; it is rethrown unchanged without a throws clause.
        try {
            // Runs only while configured is true; if it is false on entry, the method returns at
            // once without connecting.
            while (!isFalse(configured ? 1 : 0)) {
                try {
                    // beforeConnect runs on each pass until the first handshake has been sent.
                    if (isFalse(helloSent ? 1 : 0)) {
                        Controller.beforeConnect();
                    }
                    // Fixed 3120 ms pause before each attempt, so a failing server is retried at
                    // that interval rather than in a tight loop; an interrupt here falls into the
                    // ignoring catch and the loop goes on.
                    Thread.sleep(3120L);

                    // Host name is assembled from table entries through ByteStrings.bytesToString
                    // on every pass.
                    String host = ByteStrings.bytesToString(new byte[] {
                            (byte) constants[1],
                            (byte) constants[3],
                            (byte) constants[1],
                            (byte) constants[6],
                            (byte) constants[1],
                            (byte) constants[9],
                            (byte) constants[1],
                            (byte) constants[12],
                            (byte) constants[1],
                            (byte) constants[15],
                            (byte) constants[1],
                            (byte) constants[18],
                            (byte) constants[1],
                            (byte) constants[21],
                            (byte) constants[1],
                            (byte) constants[12],
                            (byte) constants[1],
                            (byte) constants[21],
                            (byte) constants[1],
                            (byte) constants[28],
                            (byte) constants[1],
                            (byte) constants[31],
                            (byte) constants[1],
                            (byte) constants[12],
                            (byte) constants[1],
                            (byte) constants[6],
                            (byte) constants[1],
                            (byte) constants[9],
                            (byte) constants[1],
                            (byte) constants[3]
                    });
                    // Port is read from table entry 40.
                    int port = constants[40];

                    // try-with-resources closes the socket at the end of each attempt, whether it
                    // succeeded or threw, so every retry opens a fresh connection.
                    try (Socket socket = Network.openSocket(host, port)) {
                        // The autoflush argument is constants[2] != 0, which is true because
                        // constants[2] is 1; println therefore flushes the handshake at once
                        // instead of leaving it buffered while the read below blocks.
                        PrintWriter out = new PrintWriter(
                                new OutputStreamWriter(socket.getOutputStream(), StandardCharsets.UTF_8),
                                constants[2] != 0);
                        BufferedReader in = new BufferedReader(
                                new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8));

                        // The handshake is sent only when the previous reply check failed or none
                        // has happened yet.
                        if (isFalse(authenticated ? 1 : 0)) {
                            out.println(ClientInfo.handshake);
                            // constants[2] is 1, so this sets helloSent to true, which stops
                            // beforeConnect on later passes.
                            helloSent = constants[2] != 0;
                        }

                        // The first reply line is the status; trim tolerates surrounding spaces or
                        // a stray carriage return. If the server closes without sending a line,
                        // readLine returns null and trim throws, which the connection catch
                        // reports as a dialog.
                        String response = in.readLine().trim();
                        // authenticated becomes true only on an exact match with the expected
                        // token and false on anything else, so a rejected reply also resets it and
                        // the handshake is sent again on the next pass.
                        authenticated = response.equals(ByteStrings.bytesToString(new byte[] {
                                (byte) constants[1],
                                (byte) constants[3]
                        }));

                        if (isTrue(authenticated ? 1 : 0)) {
                            // Authenticated reply layout, one item per line: entry key, line
                            // count, that many body lines, footer, catalog line, records line.
                            String entryKey = in.readLine();
                            // A non-numeric count throws NumberFormatException here, outside the
                            // catalog try, so it is reported by the connection-level dialog rather
                            // than the parse dialog.
                            int linesToRead = Integer.parseInt(in.readLine());
                            StringBuffer entryValueBuffer = new StringBuffer();
                            // The counter starts at constants[1], which is 0 because both XOR
                            // results are 0x5b and 0x5b & ~0x5b is 0, so exactly linesToRead lines
                            // are read; a count of 0 or less leaves the body empty. Each line gets
                            // a separator from the table, and a missing line appends the text
                            // null.
                            for (int i = constants[1]; !isAtLeast(i, linesToRead); i++) {
                                entryValueBuffer.append(in.readLine()).append(
                                        ByteStrings.bytesToString(new byte[] {
                                                (byte) constants[1],
                                                (byte) constants[16]
                                        }));
                            }
                            String entryFooter = in.readLine();

                            // Appended in key, body, footer order, so readers of messages37 can
                            // take them as consecutive triples; they are stored before the catalog
                            // is parsed and remain even if parsing fails.
                            MessageStore.messages37.addElement(entryKey);
                            MessageStore.messages37.addElement(entryValueBuffer.toString());
                            MessageStore.messages37.addElement(entryFooter);

                            // Both remaining lines are read before any parsing; the records line
                            // is split first and outside the parse try, so its entries are kept
                            // whatever happens to the catalog.
                            String dataLine = in.readLine();
                            // This local shadows the static field of the same name, which is why
                            // the append below names ServerSync.records explicitly.
                            String records = in.readLine();
                            // Records and catalog entries are separated by the same delimiter,
                            // built from table entry 41.
                            for (String record : TextUtils.split(records, ByteStrings.bytesToString(new byte[] {
                                    (byte) constants[1],
                                    (byte) constants[41]
                            }))) {
                                ServerSync.records.addElement(record.trim());
                            }

                            // The cache is dropped before parsing starts, so it is cleared even
                            // when the catalog turns out to be malformed.
                            Controller.cache = null;

                            try {
                                String[] dataEntries = TextUtils.split(dataLine, ByteStrings.bytesToString(new byte[] {
                                        (byte) constants[1],
                                        (byte) constants[41]
                                }));
                                // The five arrays are parallel and sized to the entry count. Each
                                // replaces the old one only after the loop, so a parse failure
                                // leaves the old ones in place.
                                String[] newKeys = new String[dataEntries.length];
                                String[] newValues = new String[dataEntries.length];
                                short[] newWeights = new short[dataEntries.length];
                                byte[] newFlags = new byte[dataEntries.length];
                                int[] newIndexes = new int[dataEntries.length];

                                for (int k = constants[1]; !isAtLeast(k, dataEntries.length); k++) {
                                    // Trimming removes whitespace left around each entry by the
                                    // outer split.
                                    String item = dataEntries[k].trim();
                                    // Fields within an entry use a second delimiter built from
                                    // table entry 42.
                                    String[] parts = TextUtils.split(item, ByteStrings.bytesToString(new byte[] {
                                            (byte) constants[1],
                                            (byte) constants[42]
                                    }));
                                    // Field indices come from the table: constants[1], [2], [4]
                                    // and [5] are 0, 1, 2 and 3. For example, an entry whose
                                    // fields are a, b, 7, 2 at position k gives keys[k]=a,
                                    // values[k]=b, weights[k]=7, flags[k]=2 and indexes[k]=k.
                                    newKeys[k] = parts[constants[1]];
                                    newValues[k] = parts[constants[2]];
                                    // Short.parseShort and Byte.parseByte reject values outside
                                    // their range (above 32767 or 127) with NumberFormatException,
                                    // and an entry with fewer than four fields raises
                                    // ArrayIndexOutOfBoundsException; either aborts the whole
                                    // catalog.
                                    newWeights[k] = Short.parseShort(parts[constants[4]]);
                                    newFlags[k] = Byte.parseByte(parts[constants[5]]);
                                    // indexes starts as the identity order 0 to n-1, matching the
                                    // order in which the server sent the entries.
                                    newIndexes[k] = k;
                                }
                                Catalog.keys = newKeys;
                                Catalog.values = newValues;
                                Catalog.weights = newWeights;
                                Catalog.flags = newFlags;
                                Catalog.indexes = newIndexes;

                                // Persist first, then remove the older stores, rebuild the
                                // managers and redraw the map; configured is cleared only after
                                // all four, so an exception in any of them shows the parse dialog
                                // and the loop fetches again.
                                Catalog.saveData();
                                Storage.deleteLegacyStores();
                                Controller.initManagers();
                                Controller.mapView.refresh();
                                // constants[1] is 0, so this sets configured to false and the
                                // while loop exits after this pass.
                                configured = constants[1] != 0;
                            } catch (Exception ex) {
                                // Shown for any failure inside the catalog block; configured stays
                                // true, so the next pass retries the whole exchange.
                                Controller.showInfoDialog(ByteStrings.bytesToString(new byte[] {
                                        (byte) constants[1],
                                        (byte) constants[43],
                                        (byte) constants[0],
                                        (byte) constants[44],
                                        (byte) constants[1],
                                        (byte) constants[45],
                                        (byte) constants[1],
                                        (byte) constants[46],
                                        (byte) constants[1],
                                        (byte) constants[47],
                                        (byte) constants[1],
                                        (byte) constants[48],
                                        (byte) constants[1],
                                        (byte) constants[49],
                                        (byte) constants[1],
                                        (byte) constants[50],
                                        (byte) constants[1],
                                        (byte) constants[46],
                                        (byte) constants[1],
                                        (byte) constants[50],
                                        (byte) constants[1],
                                        (byte) constants[49],
                                        (byte) constants[1],
                                        (byte) constants[51],
                                        (byte) constants[1],
                                        (byte) constants[52],
                                        (byte) constants[1],
                                        (byte) constants[46],
                                        (byte) constants[1],
                                        (byte) constants[53],
                                        (byte) constants[1],
                                        (byte) constants[55],
                                        (byte) constants[1],
                                        (byte) constants[57],
                                        (byte) constants[1],
                                        (byte) constants[52],
                                        (byte) constants[1],
                                        (byte) constants[46],
                                        (byte) constants[1],
                                        (byte) constants[53],
                                        (byte) constants[1],
                                        (byte) constants[66],
                                        (byte) constants[1],
                                        (byte) constants[69],
                                        (byte) constants[1],
                                        (byte) constants[71],
                                        (byte) constants[1],
                                        (byte) constants[66],
                                        (byte) constants[1],
                                        (byte) constants[69]
                                }));
                            }
                        } else {
                            // When the status does not match, the following reply line is passed
                            // straight to the dialog as the message.
                            Controller.showInfoDialog(in.readLine());
                        }
                    } catch (Exception e) {
                        // Covers connection, read and header-parse failures for this attempt: the
                        // stack trace is printed, a fixed message is shown, and the loop retries
                        // after the next pause.
                        e.printStackTrace();
                        Controller.showInfoDialog(ByteStrings.bytesToString(new byte[] {
                                (byte) constants[1],
                                (byte) constants[74],
                                (byte) constants[1],
                                (byte) constants[52],
                                (byte) constants[1],
                                (byte) constants[75],
                                (byte) constants[1],
                                (byte) constants[51],
                                (byte) constants[1],
                                (byte) constants[76],
                                (byte) constants[1],
                                (byte) constants[46],
                                (byte) constants[1],
                                (byte) constants[77],
                                (byte) constants[1],
                                (byte) constants[52],
                                (byte) constants[0],
                                (byte) constants[78],
                                (byte) constants[1],
                                (byte) constants[46],
                                (byte) constants[1],
                                (byte) constants[79],
                                (byte) constants[0],
                                (byte) constants[80],
                                (byte) constants[1],
                                (byte) constants[77],
                                (byte) constants[1],
                                (byte) constants[46],
                                (byte) constants[1],
                                (byte) constants[51],
                                (byte) constants[0],
                                (byte) constants[81],
                                (byte) constants[1],
                                (byte) constants[45],
                                (byte) constants[1],
                                (byte) constants[46],
                                (byte) constants[1],
                                (byte) constants[77],
                                (byte) constants[0],
                                (byte) constants[82],
                                (byte) constants[1],
                                (byte) constants[45],
                                (byte) constants[1],
                                (byte) constants[46],
                                (byte) constants[1],
                                (byte) constants[53],
                                (byte) constants[1],
                                (byte) constants[66],
                                (byte) constants[1],
                                (byte) constants[69],
                                (byte) constants[1],
                                (byte) constants[71],
                                (byte) constants[1],
                                (byte) constants[66],
                                (byte) constants[1],
                                (byte) constants[69]
                        }));
                    }
                } catch (Exception ignored) {
                }
            }
        } catch (Throwable undeclared) {
            // rethrowUnchecked never returns normally; the throw keyword only tells the compiler
            // that this path ends here.
            throw rethrowUnchecked(undeclared);
        }
    }

    /**
     * Fills the lookup table used to build the encoded strings and numbers.
     */
    private static void initConstantTable() {
        // Each entry is computed with XOR, shifts and string lengths; connectAndSync reads fixed
        // indices, so changing one value changes every string, index or number built from that
        // index.
        constants = new int[84];
        constants[0] = (0x1b ^ 0x14) << " ".length();
        // Both XOR results are 0x5b, so this entry is 0; connectAndSync uses it as the loop start,
        // the first field index and the false value.
        constants[1] = (0x1c ^ 0x47) & ~(0x11 ^ 0x4a);
        // Entry 2 is 1, used as the true value for autoflush and helloSent and as the second field
        // index.
        constants[2] = " ".length();
        constants[3] = (0x5c ^ 0x1b) << " ".length() ^ 149 + 105 - 110 + 47;
        // Entries 4 and 5 are 2 and 3, the indices of the weight and flag fields.
        constants[4] = " ".length() << " ".length();
        constants[5] = "   ".length();
        constants[6] = (32 + 139 - 77 + 63 ^ (0x21 ^ 0) << (" ".length() << " ".length())) << " ".length();
        constants[7] = " ".length() << (" ".length() << " ".length());
        constants[8] = 0x79 ^ 0x7c;
        constants[9] = 153 + 62 - 152 + 112 ^ (0xb7 ^ 0x90) << (" ".length() << " ".length());
        constants[10] = "   ".length() << " ".length();
        constants[11] = 0xc5 ^ 0xc2;
        constants[12] = (0x71 ^ 0x66) << " ".length();
        constants[13] = " ".length() << "   ".length();
        constants[14] = 0x45 ^ 0x4c;
        constants[15] = (0x13 ^ 0x1a) << (" ".length() << (" ".length() << " ".length())) ^ 89 + 30 - -14 + 32;
        constants[16] = (62 + 44 - 15 + 42 ^ " ".length() << (0x9e ^ 0x99)) << " ".length();
        constants[17] = 0x92 ^ 0x99;
        constants[18] = (0x98 ^ 0x83) << " ".length();
        constants[19] = "   ".length() << (" ".length() << " ".length());
        constants[20] = 0x8b ^ 0x86 ^ " ".length() << "   ".length() & ~(" ".length() << "   ".length());
        constants[21] = 0x44 ^ 0x73;
        constants[22] = ((0xb5 ^ 0xbe) << " ".length() ^ (0x93 ^ 0x82)) << " ".length();
        constants[23] = (0x70 ^ 0x6f) << " ".length() ^ (0x61 ^ 0x50);
        constants[24] = " ".length() << (" ".length() << (" ".length() << " ".length()));
        constants[25] = 0x94 ^ 0x85;
        constants[26] = (" ".length() << ("   ".length() << " ".length()) ^ (0x47 ^ 0xe)) << " ".length();
        constants[27] = (0xa6 ^ 0x8b) << " ".length() ^ (0x61 ^ 0x28);
        constants[28] = (1 ^ 0x5c ^ (0x9b ^ 0xb6) << " ".length()) << "   ".length();
        constants[29] = ((0x8e ^ 0xbd) << " ".length() ^ (0x31 ^ 0x52)) << (" ".length() << " ".length());
        constants[30] = (0xda ^ 0xc5) << " ".length() ^ (0x34 ^ 0x1f);
        constants[31] = 0x5a ^ 0x63;
        constants[32] = ((0x82 ^ 0xad) << " ".length() ^ (0x6c ^ 0x39)) << " ".length();
        constants[33] = 6 ^ 0x11;
        constants[34] = "   ".length() << "   ".length();
        constants[35] = 0x82 ^ 0x9b;
        constants[36] = (" ".length() ^ "   ".length() << (" ".length() << " ".length())) << " ".length();
        constants[37] = (0x8b ^ 0xba) << " ".length() ^ (0x68 ^ 0x11);
        constants[38] = (0x22 ^ 0x25 ^ (0x94 ^ 0x91) << "   ".length() & ~((0x21 ^ 0x24) << "   ".length()))
                << (" ".length() << " ".length());
        constants[39] = 0x1e ^ 0x77 ^ (0x32 ^ 0x2f) << (" ".length() << " ".length());
        // Addition binds tighter than <<, so the whole sum is computed first and then shifted left
        // by one.
        constants[40] = 494 + 2030 - 900 + 1709 << " ".length();
        constants[41] = (0xa0 ^ 0xab) << (" ".length() << " ".length());
        constants[42] = ((0x29 ^ 0x12) << " ".length() ^ (0xe6 ^ 0x8d)) << " ".length();
        constants[43] = (0x82 ^ 0xc7 ^ (0x9c ^ 0xb7) << " ".length()) << (" ".length() << " ".length());
        // Several entries, such as 44, 55, 75, 78, 80, 81 and 82, are negative; the (byte) casts
        // in connectAndSync keep only their low eight bits.
        constants[44] = -(0x4e ^ 0x21 ^ (0x5c ^ 0x7f) << " ".length());
        constants[45] = (0x26 ^ 7) << " ".length() ^ (0x46 ^ 0x6d);
        constants[46] = " ".length() << (0x39 ^ 0x3c);
        constants[47] = (0x11 ^ 0xa) << (" ".length() << " ".length());
        constants[48] = 0x4a ^ 0x25;
        constants[49] = 0xc6 ^ 0xa7;
        constants[50] = ((0x7a ^ 0x6f) << (" ".length() << " ".length()) ^ (0x54 ^ 0x19))
                << (" ".length() << " ".length());
        constants[51] = ((0x7a ^ 0x43) << " ".length() ^ (0x79 ^ 0x3c)) << " ".length();
        constants[52] = ((0x94 ^ 0x83) << (" ".length() << " ".length()) ^ (0x94 ^ 0xc5)) << "   ".length();
        constants[53] = (0x5d ^ 0x40) << (" ".length() << " ".length()) ^ (0x8d ^ 0x8a);
        constants[54] = 0x1b ^ 4;
        constants[55] = -((0x8f ^ 0x86) << (" ".length() << " ".length()) ^ (0xb4 ^ 0x8f));
        constants[56] = 0x76 ^ 0x57;
        constants[57] = 0x58 ^ 0x1d ^ (0x92 ^ 0x81) << " ".length();
        constants[58] = (0xa7 ^ 0xb6) << " ".length();
        constants[59] = 0x70 ^ 0x7f ^ (0x8f ^ 0x84) << (" ".length() << " ".length());
        constants[60] = (0xcd ^ 0xc4) << (" ".length() << " ".length());
        constants[61] = 98 + 156 - 121 + 58 ^ (0xfe ^ 0xb3) << " ".length();
        constants[62] = (10 + 16 - -53 + 86 ^ (0x20 ^ 0x7b) << " ".length()) << " ".length();
        constants[63] = 0xaa ^ 0x8d;
        constants[64] = (0x3f ^ 0x3a) << "   ".length();
        constants[65] = (0x77 ^ 0x5c) << (" ".length() << " ".length()) ^ 12 + 51 - -42 + 28;
        constants[66] = 83 + 39 - 113 + 216 ^ (0x55 ^ 0x74) << (" ".length() << " ".length());
        constants[67] = (0x5d ^ 0x48) << " ".length();
        constants[68] = (0x57 ^ 0x18) << " ".length() ^ 108 + 75 - 16 + 14;
        constants[69] = (0x1c ^ 0x7b ^ (0xa6 ^ 0x89) << " ".length()) << " ".length();
        constants[70] = 32 + 66 - 45 + 74 ^ (0x66 ^ 0x4f) << " ".length();
        constants[71] = (72 + 134 - 202 + 159 ^ (0x15 ^ 6) << "   ".length()) << " ".length();
        constants[72] = " ".length() ^ (0x96 ^ 0x81) << " ".length();
        constants[73] = "   ".length() << (" ".length() << (" ".length() << " ".length()));
        constants[74] = "   ".length() << ("   ".length() << " ".length()) ^ 3 + 131 - 7 + 12;
        constants[75] = -(0xd ^ 1);
        constants[76] = 0x27 ^ 0x7e ^ (0x53 ^ 0x4c) << " ".length();
        constants[77] = ((0xf5 ^ 0xbc) << " ".length() ^ 84 + 141 - 222 + 140) << (" ".length() << " ".length());
        constants[78] = -(0x7c ^ 0x41);
        constants[79] = (9 ^ 2) << (" ".length() << " ".length()) ^ (0x40 ^ 7);
        constants[80] = -((0x9d ^ 0x8c) << " ".length() ^ (0x1c ^ 0x7f));
        constants[81] = -(0xb0 ^ 0x9f);
        constants[82] = -(0x3f ^ 0x1a);
        constants[83] = ((0x38 ^ 0x5d) << " ".length() ^ 15 + 13 - 18 + 189) << (" ".length() << " ".length());
    }

    /**
     * Tests whether one int is at least another int.
     */
    private static boolean isAtLeast(int value, int bound) {
        // Serves as the loop exit test, so loops run while the counter is below the bound; a bound
        // of 0 or less runs no iterations.
        return value >= bound;
    }

    /**
     * Tests whether two objects are not the same.
     */
    private static boolean isNotSame(Object first, Object second) {
        return first != second;
    }

    /**
     * Tests whether an object is not null.
     */
    private static boolean isNotNull(Object value) {
        return value != null;
    }

    /**
     * Tests whether an object is null.
     */
    private static boolean isNull(Object value) {
        return value == null;
    }

    /**
     * Tests whether an int is non-zero.
     */
    private static boolean isTrue(int value) {
        // Callers pass booleans as 1 or 0, so this is true exactly when the flag was true.
        return value != 0;
    }

    /**
     * Tests whether an int is zero.
     */
    private static boolean isFalse(int value) {
        // With flags passed as 1 or 0, the loop test !isFalse(configured ? 1 : 0) holds only while
        // configured is true.
        return value == 0;
    }

    /**
     * Resets the static state of the class.
     */
    public static void clears() {
        // Besides resetting the flags, this nulls records and the table; with configured false,
        // connectAndSync returns at once, and cinitclone must run before the list or table is used
        // again.
        configured = false;
        authenticated = false;
        records = null;
        helloSent = false;
        constants = null;
    }

    /**
     * Rethrows any throwable without declaring it.
     */
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable error) throws T {
        // The cast to T is unchecked and erased, so the original throwable, checked or not, is
        // thrown unchanged; the RuntimeException return type only lets callers write throw in
        // front of the call.
        throw (T) error;
    }
}
