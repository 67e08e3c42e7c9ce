/*
 * Runs a background polling loop that fetches item data from a server and holds a table of
 * entries. `run` sleeps, opens a socket, sends a handshake until the server accepts, then reads a
 * status line and, on acceptance, a title, a counted block of lines, a footer, one line of item
 * records and one line of list items. The parsed records replace the `ItemCatalog` arrays as a
 * group, after which stored records are cleared and the screens rebuilt. All state is static and
 * shared, and every fixed number and text comes from the `constants` table, so `initConstants`
 * must run before anything else.
 */
import java.io.BufferedReader;
import java.io.EOFException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.Enumeration;

public final class DataLoader {
    /**
     * Maps boxed `Short` ids to `DataEntry` objects; filled by `register` and searched by `find`
     * and `findByName`.
     */
    public static ObjectTable entries;
    /**
     * Loop flag for `run`. It is read at the top of each round, and a fully applied catalog sets
     * it from `constants[2]`.
     */
    public static boolean running;
    /**
     * True when the last status line read matched the expected text. It also decides whether the
     * handshake is written on the next round.
     */
    public static boolean accepted;
    /**
     * List entries from the server. `run` only appends, so each accepted round that reaches the
     * list line adds its parts after any earlier ones.
     */
    public static ElementList serverItems;
    /**
     * Stays set once the handshake has been written, until `clears` runs, so the connecting screen
     * is shown only before the first handshake.
     */
    public static boolean handshakeSent;
    /**
     * Integer table filled by `initConstants` and used for indexes, array lengths, byte values,
     * the port and flags throughout this class.
     */
    private static int[] constants;

    static {
        // Runs `cinitclone` when the class loads, so the tables and constants exist before any
        // static method is called.
        Static.regClass(145);
        cinitclone();
    }

    public static void cinitclone() {
        // Constants come first because `findByName` and `run` index into them.
        initConstants();
        entries = new ObjectTable();
        serverItems = new ElementList();
    }

    public static void register(DataEntry entry) {
        // The key is the entry's own `id` boxed as a `Short`, matching the key `find` builds, so
        // lookups by the same short value reach this entry.
        entries.store(new Short(entry.id), entry);
    }

    public static DataEntry find(short id) {
        // The cast assumes only `DataEntry` objects were stored, which holds for values added
        // through `register`.
        return (DataEntry) entries.lookup(new Short(id));
    }

    public static short getValue(short id) {
        // The result of `find` is dereferenced with no check, so callers must pass an id that has
        // been registered.
        return find(id).value;
    }

    // First entry with the given name whose kind is the shared kind or the requested one
    public static DataEntry findByName(String name, byte kind) {
        // Scans every stored value and returns the first match in whatever order the enumeration
        // yields. When several entries share a name, the result depends on that order.
        Enumeration enumeration = entries.table.elements();
        while (enumeration.hasMoreElements()) {
            DataEntry entry = (DataEntry) enumeration.nextElement();
            // The `kind` equal to `constants[0]` acts as a shared kind that matches any request.
            // For example, `findByName("x", 5)` returns an entry named "x" whose kind is either 5
            // or `constants[0]`.
            if (entry.name.equals(name) && (entry.kind == constants[0] || entry.kind == kind)) {
                return entry;
            }
        }
        // No entry matched, so the caller gets null and must check for it.
        return null;
    }

    // Polls the server until the item data has been received and applied
    public static void run() {
        // Every failure path leaves `running` unchanged, so the loop retries. Only a fully parsed
        // catalog or `clears` can end it.
        while (running) {
            try {
                if (!handshakeSent) {
                    MainCanvas.showConnecting();
                }
                // The wait happens before every attempt, including the first. An interrupt here is
                // caught by the outer handler and starts the next round.
                Thread.sleep(3120L);
                // Builds the host name from the constants table and `TextCodec.pack`. Any failure
                // here falls to the outer handler, not the socket handler.
                byte[] hostBytes = new byte[constants[1]];
                hostBytes[constants[2]] = (byte) constants[2];
                hostBytes[constants[3]] = (byte) constants[4];
                hostBytes[constants[0]] = (byte) constants[2];
                hostBytes[constants[5]] = (byte) constants[6];
                hostBytes[constants[7]] = (byte) constants[2];
                hostBytes[constants[8]] = (byte) constants[9];
                hostBytes[constants[10]] = (byte) constants[2];
                hostBytes[constants[11]] = (byte) constants[12];
                hostBytes[constants[13]] = (byte) constants[2];
                hostBytes[constants[14]] = (byte) constants[15];
                hostBytes[constants[16]] = (byte) constants[2];
                hostBytes[constants[17]] = (byte) constants[18];
                hostBytes[constants[19]] = (byte) constants[2];
                hostBytes[constants[20]] = (byte) constants[21];
                hostBytes[constants[22]] = (byte) constants[2];
                hostBytes[constants[23]] = (byte) constants[12];
                hostBytes[constants[24]] = (byte) constants[2];
                hostBytes[constants[25]] = (byte) constants[21];
                hostBytes[constants[26]] = (byte) constants[2];
                hostBytes[constants[27]] = (byte) constants[28];
                hostBytes[constants[29]] = (byte) constants[2];
                hostBytes[constants[30]] = (byte) constants[31];
                hostBytes[constants[32]] = (byte) constants[2];
                hostBytes[constants[33]] = (byte) constants[12];
                hostBytes[constants[34]] = (byte) constants[2];
                hostBytes[constants[35]] = (byte) constants[6];
                hostBytes[constants[36]] = (byte) constants[2];
                hostBytes[constants[37]] = (byte) constants[9];
                hostBytes[constants[38]] = (byte) constants[2];
                hostBytes[constants[39]] = (byte) constants[4];
                String host = TextCodec.pack(hostBytes);
                // The port number also comes from the constants table.
                int port = constants[40];
                // Try-with-resources closes the socket on every path out of this block. A failure
                // inside `Connector.open` is caught by the handler below, the same as a read
                // failure.
                try (Socket socket = Connector.open(host, port)) {
                    OutputStream outputStream = socket.getOutputStream();
                    PrintWriter writer = new PrintWriter(new OutputStreamWriter(outputStream,
                            StandardCharsets.UTF_8), constants[3] != 0);
                    InputStream inputStream = socket.getInputStream();
                    BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream,
                            StandardCharsets.UTF_8));
                    // The handshake is written only while the server has not accepted. Because
                    // `accepted` is reset from each status line, a refused round causes it to be
                    // sent again next time.
                    if (!accepted) {
                        writer.println(ClientInfo.handshake);
                        handshakeSent = constants[3] != 0;
                    }
                    // A closed stream makes `readLine` return null, so `trim` throws a
                    // `NullPointerException`. That exception lands in the socket handler, which
                    // shows the error text.
                    String status = reader.readLine().trim();
                    // Builds the expected status text from a two-byte array. Only an exact match
                    // after trimming counts as acceptance.
                    byte[] okBytes = new byte[constants[0]];
                    okBytes[constants[2]] = (byte) constants[2];
                    okBytes[constants[3]] = (byte) constants[4];
                    accepted = status.equals(TextCodec.pack(okBytes));
                    if (accepted) {
                        String title = reader.readLine();
                        // A non-numeric count throws `NumberFormatException` into the socket
                        // handler. A zero or negative count reads no body lines.
                        int lineCount = Integer.parseInt(reader.readLine());
                        StringBuffer buffer = new StringBuffer();
                        // Each body line is followed by a separator packed from a two-byte array,
                        // including after the last line. For example, a count of 2 with lines "a"
                        // and "b" gives "a", separator, "b", separator.
                        for (int line = constants[2]; line < lineCount; line++) {
                            String text = reader.readLine();
                            // Stops with an `EOFException` if the server sends fewer lines than
                            // announced, rather than building a short body.
                            if (text == null) {
                                throw new EOFException();
                            }
                            StringBuffer appended = buffer.append(text);
                            byte[] lineEndBytes = new byte[constants[0]];
                            lineEndBytes[constants[2]] = (byte) constants[2];
                            lineEndBytes[constants[3]] = (byte) constants[16];
                            appended.append(TextCodec.pack(lineEndBytes));
                        }
                        String footer = reader.readLine();
                        // Queues three strings in a fixed order: title, body, then footer.
                        // Whatever reads `Messages.pending` can take them in threes. They are
                        // queued before the item data is parsed, so they stay queued even if
                        // parsing fails.
                        Messages.pending.addElement(title);
                        Messages.pending.addElement(buffer.toString());
                        Messages.pending.addElement(footer);
                        // The item records and the list arrive as the next two single lines. A
                        // missing line reaches the split calls as null.
                        String itemData = reader.readLine();
                        String listLine = reader.readLine();
                        byte[] listSeparator = new byte[constants[0]];
                        listSeparator[constants[2]] = (byte) constants[2];
                        listSeparator[constants[3]] = (byte) constants[41];
                        // The list line and the item line are split on the same separator, built
                        // the same way in both places.
                        String[] listParts = StringUtil.split(listLine, TextCodec.pack(listSeparator));
                        for (int part = constants[2]; part < listParts.length; part++) {
                            // Parts are trimmed before being stored, so surrounding spaces from
                            // the server never reach `serverItems`.
                            serverItems.addElement(listParts[part].trim());
                        }
                        // The current form is cleared before parsing starts, and it stays cleared
                        // even when parsing fails.
                        MainCanvas.currentForm = null;
                        try {
                            byte[] recordSeparator = new byte[constants[0]];
                            recordSeparator[constants[2]] = (byte) constants[2];
                            recordSeparator[constants[3]] = (byte) constants[41];
                            String[] itemsInfo = StringUtil.split(itemData, TextCodec.pack(recordSeparator));
                            // New values go into fresh local arrays sized to the record count. The
                            // catalog is touched only after every record has parsed, so one bad
                            // record leaves the old catalog in place.
                            String[] newNames = new String[itemsInfo.length];
                            String[] newDescriptions = new String[itemsInfo.length];
                            short[] newPrices = new short[itemsInfo.length];
                            byte[] newTypes = new byte[itemsInfo.length];
                            int[] newOrder = new int[itemsInfo.length];
                            for (int i = constants[2]; i < itemsInfo.length; i++) {
                                // Each record is trimmed and split into at least four fields:
                                // name, description, price and type. The indexes are
                                // `constants[2]`, `constants[3]` (1), `constants[0]` (2) and
                                // `constants[5]` (3). For example, fields A, B, "120" and "1" give
                                // name A, description B, price 120, type 1.
                                String record = itemsInfo[i].trim();
                                byte[] fieldSeparator = new byte[constants[0]];
                                fieldSeparator[constants[2]] = (byte) constants[2];
                                fieldSeparator[constants[3]] = (byte) constants[42];
                                String[] singleItem = StringUtil.split(record, TextCodec.pack(fieldSeparator));
                                newNames[i] = singleItem[constants[2]];
                                newDescriptions[i] = singleItem[constants[3]];
                                // The price must fit in a short and the type in a byte. A larger
                                // value throws `NumberFormatException`, as does a record with
                                // fewer than four fields, which throws an index exception; both
                                // are caught by the parse handler.
                                newPrices[i] = Short.parseShort(singleItem[constants[0]]);
                                newTypes[i] = Byte.parseByte(singleItem[constants[5]]);
                                // The order starts as the identity mapping, so record i is listed
                                // at position i.
                                newOrder[i] = i;
                            }
                            // All five arrays are assigned before `update` runs, so it sees one
                            // consistent set of names, descriptions, prices, types and order.
                            ItemCatalog.names = newNames;
                            ItemCatalog.descriptions = newDescriptions;
                            ItemCatalog.prices = newPrices;
                            ItemCatalog.types = newTypes;
                            ItemCatalog.order = newOrder;
                            ItemCatalog.update();
                            // Stored records are cleared and the screens rebuilt only after a
                            // successful parse, so a failed parse leaves both as they were.
                            RecordStorage.deleteAllRecords();
                            MainCanvas.initScreens();
                            MainCanvas.menu.refresh();
                            // This is the only place in the loop that can change `running`. Its
                            // new value depends on `constants[2]`.
                            running = constants[2] != 0;
                        } catch (Exception e) {
                            // A record that fails to parse ends up here. This builds fixed text
                            // from the constants table and shows it through `showLoading`.
                            // `running` is unchanged, so the whole exchange repeats next round,
                            // and list items and messages are queued again.
                            byte[] messageBytes = new byte[constants[6]];
                            messageBytes[constants[2]] = (byte) constants[2];
                            messageBytes[constants[3]] = (byte) constants[43];
                            messageBytes[constants[0]] = (byte) constants[1];
                            messageBytes[constants[5]] = (byte) constants[44];
                            messageBytes[constants[7]] = (byte) constants[2];
                            messageBytes[constants[8]] = (byte) constants[45];
                            messageBytes[constants[10]] = (byte) constants[2];
                            messageBytes[constants[11]] = (byte) constants[46];
                            messageBytes[constants[13]] = (byte) constants[2];
                            messageBytes[constants[14]] = (byte) constants[47];
                            messageBytes[constants[16]] = (byte) constants[2];
                            messageBytes[constants[17]] = (byte) constants[48];
                            messageBytes[constants[19]] = (byte) constants[2];
                            messageBytes[constants[20]] = (byte) constants[49];
                            messageBytes[constants[22]] = (byte) constants[2];
                            messageBytes[constants[23]] = (byte) constants[50];
                            messageBytes[constants[24]] = (byte) constants[2];
                            messageBytes[constants[25]] = (byte) constants[46];
                            messageBytes[constants[26]] = (byte) constants[2];
                            messageBytes[constants[27]] = (byte) constants[50];
                            messageBytes[constants[29]] = (byte) constants[2];
                            messageBytes[constants[30]] = (byte) constants[49];
                            messageBytes[constants[32]] = (byte) constants[2];
                            messageBytes[constants[33]] = (byte) constants[51];
                            messageBytes[constants[34]] = (byte) constants[2];
                            messageBytes[constants[35]] = (byte) constants[52];
                            messageBytes[constants[36]] = (byte) constants[2];
                            messageBytes[constants[37]] = (byte) constants[46];
                            messageBytes[constants[38]] = (byte) constants[2];
                            messageBytes[constants[39]] = (byte) constants[53];
                            messageBytes[constants[1]] = (byte) constants[2];
                            messageBytes[constants[54]] = (byte) constants[55];
                            messageBytes[constants[46]] = (byte) constants[2];
                            messageBytes[constants[56]] = (byte) constants[57];
                            messageBytes[constants[58]] = (byte) constants[2];
                            messageBytes[constants[59]] = (byte) constants[52];
                            messageBytes[constants[60]] = (byte) constants[2];
                            messageBytes[constants[61]] = (byte) constants[46];
                            messageBytes[constants[62]] = (byte) constants[2];
                            messageBytes[constants[63]] = (byte) constants[53];
                            messageBytes[constants[64]] = (byte) constants[2];
                            messageBytes[constants[65]] = (byte) constants[66];
                            messageBytes[constants[67]] = (byte) constants[2];
                            messageBytes[constants[68]] = (byte) constants[69];
                            messageBytes[constants[41]] = (byte) constants[2];
                            messageBytes[constants[70]] = (byte) constants[71];
                            messageBytes[constants[12]] = (byte) constants[2];
                            messageBytes[constants[72]] = (byte) constants[66];
                            messageBytes[constants[73]] = (byte) constants[2];
                            messageBytes[constants[4]] = (byte) constants[69];
                            MainCanvas.showLoading(TextCodec.pack(messageBytes));
                        }
                    } else {
                        // On refusal, the server's next line is shown as the loading text. That
                        // line can be null if the server closed the stream.
                        MainCanvas.showLoading(reader.readLine());
                    }
                } catch (Exception e) {
                    // Connection, handshake and read failures are logged here. A fixed error text
                    // built from the constants table is then shown, and the loop goes on to the
                    // next round.
                    e.printStackTrace();
                    byte[] errorBytes = new byte[constants[28]];
                    errorBytes[constants[2]] = (byte) constants[2];
                    errorBytes[constants[3]] = (byte) constants[74];
                    errorBytes[constants[0]] = (byte) constants[2];
                    errorBytes[constants[5]] = (byte) constants[52];
                    errorBytes[constants[7]] = (byte) constants[2];
                    errorBytes[constants[8]] = (byte) constants[75];
                    errorBytes[constants[10]] = (byte) constants[2];
                    errorBytes[constants[11]] = (byte) constants[51];
                    errorBytes[constants[13]] = (byte) constants[2];
                    errorBytes[constants[14]] = (byte) constants[76];
                    errorBytes[constants[16]] = (byte) constants[2];
                    errorBytes[constants[17]] = (byte) constants[46];
                    errorBytes[constants[19]] = (byte) constants[2];
                    errorBytes[constants[20]] = (byte) constants[77];
                    errorBytes[constants[22]] = (byte) constants[2];
                    errorBytes[constants[23]] = (byte) constants[52];
                    errorBytes[constants[24]] = (byte) constants[1];
                    errorBytes[constants[25]] = (byte) constants[78];
                    errorBytes[constants[26]] = (byte) constants[2];
                    errorBytes[constants[27]] = (byte) constants[46];
                    errorBytes[constants[29]] = (byte) constants[2];
                    errorBytes[constants[30]] = (byte) constants[79];
                    errorBytes[constants[32]] = (byte) constants[1];
                    errorBytes[constants[33]] = (byte) constants[80];
                    errorBytes[constants[34]] = (byte) constants[2];
                    errorBytes[constants[35]] = (byte) constants[77];
                    errorBytes[constants[36]] = (byte) constants[2];
                    errorBytes[constants[37]] = (byte) constants[46];
                    errorBytes[constants[38]] = (byte) constants[2];
                    errorBytes[constants[39]] = (byte) constants[51];
                    errorBytes[constants[1]] = (byte) constants[1];
                    errorBytes[constants[54]] = (byte) constants[81];
                    errorBytes[constants[46]] = (byte) constants[2];
                    errorBytes[constants[56]] = (byte) constants[45];
                    errorBytes[constants[58]] = (byte) constants[2];
                    errorBytes[constants[59]] = (byte) constants[46];
                    errorBytes[constants[60]] = (byte) constants[2];
                    errorBytes[constants[61]] = (byte) constants[77];
                    errorBytes[constants[62]] = (byte) constants[1];
                    errorBytes[constants[63]] = (byte) constants[82];
                    errorBytes[constants[64]] = (byte) constants[2];
                    errorBytes[constants[65]] = (byte) constants[45];
                    errorBytes[constants[67]] = (byte) constants[2];
                    errorBytes[constants[68]] = (byte) constants[46];
                    errorBytes[constants[41]] = (byte) constants[2];
                    errorBytes[constants[70]] = (byte) constants[53];
                    errorBytes[constants[12]] = (byte) constants[2];
                    errorBytes[constants[72]] = (byte) constants[66];
                    errorBytes[constants[73]] = (byte) constants[2];
                    errorBytes[constants[4]] = (byte) constants[69];
                    errorBytes[constants[6]] = (byte) constants[2];
                    errorBytes[constants[9]] = (byte) constants[71];
                    errorBytes[constants[83]] = (byte) constants[2];
                    errorBytes[constants[15]] = (byte) constants[66];
                    errorBytes[constants[18]] = (byte) constants[2];
                    errorBytes[constants[21]] = (byte) constants[69];
                    MainCanvas.showLoading(TextCodec.pack(errorBytes));
                }
            } catch (Exception e) {
                // any other failure just starts the next polling round
                continue;
            }
        }
    }

    private static void initConstants() {
        // 84 slots, indexed from 0 to 83 by `run` and `findByName`. Every value comes from integer
        // and string-length arithmetic, so the table holds the same numbers on every call.
        constants = new int[84];
        // `" ".length()` is 1, so this is 1 shifted left by 1, giving 2. This is the shared kind
        // in `findByName`, the two-element array length in `run` and the price field index.
        constants[0] = " ".length() << " ".length();
        constants[1] = (19 + 72 - 16 + 70 ^ (0x50 ^ 0x1f) << " ".length()) << " ".length();
        constants[2] = ((0xb9 ^ 0x8a) << " ".length() ^ (0x36 ^ 0x43))
                & ((0xa ^ 0x3d) << " ".length() ^ (0xe0 ^ 0x9d) ^ -" ".length());
        // 1. It serves as the auto-flush flag, the handshake flag and the description field index.
        constants[3] = " ".length();
        constants[4] = 0x66 ^ 0x57;
        // `"   ".length()` is 3, used as the type field index.
        constants[5] = "   ".length();
        constants[6] = (0x13 ^ 0x34 ^ (0x79 ^ 0x66) << " ".length()) << " ".length();
        constants[7] = " ".length() << (" ".length() << " ".length());
        constants[8] = 0x90 ^ 0xb3 ^ (0x78 ^ 0x6b) << " ".length();
        constants[9] = 0x47 ^ 0x74;
        constants[10] = "   ".length() << " ".length();
        constants[11] = 0x8a ^ 0x8d;
        constants[12] = (0x35 ^ 0x2e ^ "   ".length() << (" ".length() << " ".length())) << " ".length();
        constants[13] = " ".length() << "   ".length();
        constants[14] = 0x82 ^ 0x8b;
        constants[15] = 0x65 ^ 0x50;
        constants[16] = (0x29 ^ 0x2c) << " ".length();
        constants[17] = (0xb3 ^ 0xba) << (" ".length() << " ".length()) ^ (9 ^ 0x26);
        constants[18] = (0x9a ^ 0x81) << " ".length();
        constants[19] = "   ".length() << (" ".length() << " ".length());
        constants[20] = 0x4b ^ 0x46;
        constants[21] = 220 + 48 - 77 + 54 ^ (0xfe ^ 0x9f) << " ".length();
        constants[22] = (0x9e ^ 0x99) << " ".length();
        constants[23] = 0x84 ^ 0x8b;
        constants[24] = " ".length() << (" ".length() << (" ".length() << " ".length()));
        constants[25] = 0x24 ^ 0x35;
        constants[26] = (0xcc ^ 0xc5) << " ".length();
        constants[27] = (0x2e ^ 0x29) << "   ".length() ^ (0xe9 ^ 0xc2);
        constants[28] = ((0x31 ^ 0x34) << "   ".length() ^ (0x1f ^ 0x30)) << "   ".length();
        constants[29] = (0x8c ^ 0x89) << (" ".length() << " ".length());
        constants[30] = 0x71 ^ 0x64;
        constants[31] = 0x69 ^ 0x50;
        constants[32] = (" ".length() ^ (0x8e ^ 0x8b) << " ".length()) << " ".length();
        constants[33] = 0x20 ^ 0x37;
        constants[34] = "   ".length() << "   ".length();
        constants[35] = 0x60 ^ 0x51 ^ (0x16 ^ 0x13) << "   ".length();
        constants[36] = (0x69 ^ 0xe ^ (0x7b ^ 0x4e) << " ".length()) << " ".length();
        constants[37] = 0x28 ^ 0x33;
        constants[38] = ((0x74 ^ 0x55) << " ".length() ^ (0x5f ^ 0x1a)) << (" ".length() << " ".length());
        constants[39] = 4 ^ 0x19;
        // This slot is read as the port number in `run`.
        constants[40] = (1052 + 324 - 949 + 928 << " ".length()) + (1124 + 114 - 675 + 806)
                - (80 + 214 - -60 + 87 << " ".length()) + ((0x1b ^ 0xa) << "   ".length()) << " ".length();
        constants[41] = (0x26 ^ 0x67 ^ (0x55 ^ 0x70) << " ".length()) << (" ".length() << " ".length());
        constants[42] = (0x34 ^ 0xd ^ (0x32 ^ 0x3b) << (" ".length() << " ".length())) << " ".length();
        constants[43] = (0xd ^ 0x1e) << (" ".length() << " ".length());
        constants[44] = -(0x1a ^ 0x33);
        constants[45] = 164 + 162 - 164 + 39 ^ (0x79 ^ 0x7c) << (0x65 ^ 0x60);
        constants[46] = " ".length() << (99 + 33 - 72 + 113 ^ (0x8c ^ 0x99) << "   ".length());
        constants[47] = ((0x1a ^ 0x21) << " ".length() ^ (0x51 ^ 0x3c)) << (" ".length() << " ".length());
        constants[48] = 162 + 207 - 366 + 210 ^ (3 ^ 0x5e) << " ".length();
        constants[49] = 0x38 ^ 0x59;
        constants[50] = (0xa ^ 0x13) << (" ".length() << " ".length());
        constants[51] = (0x94 ^ 0xb5 ^ (0xb ^ 0) << " ".length()) << " ".length();
        constants[52] = (0xa0 ^ 0xad) << "   ".length();
        constants[53] = (0x4d ^ 0x7e) << " ".length() ^ (0x2f ^ 0x3a);
        constants[54] = "   ".length() << (" ".length() << " ".length()) ^ (0x9c ^ 0x8f);
        constants[55] = -(0x85 ^ 0x9a);
        constants[56] = " ".length() << (" ".length() << " ".length()) ^ (0xb0 ^ 0x95);
        constants[57] = (0x5a ^ 0x4b) << " ".length() ^ (0x34 ^ 0x75);
        constants[58] = (0x55 ^ 0x44) << " ".length();
        constants[59] = (0x68 ^ 0x7f) << " ".length() ^ (0x7e ^ 0x73);
        constants[60] = (0x2e ^ 0x27) << (" ".length() << " ".length());
        constants[61] = 0x46 ^ 0x2d ^ (0x5b ^ 0x7c) << " ".length();
        constants[62] = (0x8b ^ 0x98) << " ".length();
        constants[63] = (0x3c ^ 0x37) << (" ".length() << " ".length()) ^ (0x6c ^ 0x67);
        constants[64] = ((0x80 ^ 0x8b) << " ".length() ^ (0x63 ^ 0x70)) << "   ".length();
        constants[65] = 0xe8 ^ 0xc1;
        constants[66] = 2 + 8 - -164 + 59 ^ (0x99 ^ 0xba) << (" ".length() << " ".length());
        constants[67] = ((0x8b ^ 0xc4) << " ".length() ^ 79 + 4 - 68 + 124) << " ".length();
        constants[68] = 0x6f ^ 0x44;
        constants[69] = (8 + 92 - 7 + 34 ^ (0x76 ^ 0x55) << " ".length()) << " ".length();
        constants[70] = (0x2b ^ 0x3e) << (" ".length() << " ".length()) ^ (0x1f ^ 0x66);
        constants[71] = ((0xb5 ^ 0x94) << (" ".length() << " ".length()) ^ 21 + 67 - -85 + 18) << " ".length();
        constants[72] = 0x83 ^ 0xac;
        constants[73] = "   ".length() << (" ".length() << (" ".length() << " ".length()));
        constants[74] = 0xf ^ 0x7c ^ (0x1d ^ 0x1a) << "   ".length();
        constants[75] = -(0x13 ^ 0x1f);
        constants[76] = (0x92 ^ 0xc1) << " ".length() ^ 67 + 53 - 51 + 124;
        constants[77] = (0x63 ^ 0x42 ^ (0x3b ^ 0x34) << (" ".length() << " ".length())) << (" ".length() << " ".length());
        constants[78] = -(7 ^ 0x2e ^ (0x54 ^ 0x51) << (" ".length() << " ".length()));
        constants[79] = (0 ^ 0x2b) << " ".length() ^ (0x86 ^ 0xbb);
        constants[80] = -(0xd3 ^ 0x92);
        constants[81] = -(0x6e ^ 0x41);
        constants[82] = -((3 ^ 0x46) << " ".length() ^ 174 + 160 - 270 + 111);
        constants[83] = (0x1a ^ 0x17) << (" ".length() << " ".length());
    }

    /**
     * Drops every reference and resets the flags. After this, `register`, `find` and `findByName`
     * fail until `cinitclone` runs again. A `run` still looping also stops, because `running` is
     * now false.
     */
    public static void clears() {
        entries = null;
        running = false;
        accepted = false;
        serverItems = null;
        handshakeSent = false;
        // With the table null, any further index into `constants` throws. In `run` that exception
        // is caught, and the loop then ends because `running` is false.
        constants = null;
    }
}
