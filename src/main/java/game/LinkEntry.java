/*
 * Holds link entries that tie a kind code, a label and a level or channel to a player, and runs a
 * blocking loop that fetches a bulletin and a catalog from a server. Both constructors turn a type
 * byte from 0 to 6 into a kind taken from codeTable, which the static initializer builds through
 * cinitclone before any other use. refreshLinks and clearLink walk World.entries and set or drop
 * the owner reference of matching entries. connectLoop runs only while the shared flag loggedIn is
 * true and clears it once a whole catalog has been stored. clears resets all shared state, so
 * cinitclone must run again before further use.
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

public final class LinkEntry {
    /**
     * Id of the player this entry belongs to; the second constructor and refreshLinks use it to
     * look up owner. The first constructor leaves it at 0.
     */
    public int linkId;
    public int channel;
    public short kind;
    public String label;
    public boolean enabled;
    /**
     * Looked up from linkId. It is null when World.findPlayer finds no match, after clearLink, or
     * when the first constructor built the entry.
     */
    public Player owner;
    public int level;

    /**
     * connectLoop repeats only while this is true, so callers must set it before calling. The loop
     * clears it after a successful catalog parse.
     */
    public static boolean loggedIn;
    /**
     * True while the last status line matched the expected reply. While it is false, each pass
     * sends the handshake again.
     */
    public static boolean authenticated;
    /**
     * Collects the trimmed tags from each authenticated reply. New tags are appended, so tags from
     * earlier passes stay in the list.
     */
    public static ElementList pending;
    /**
     * Set once a handshake has been written. connectLoop shows the title dialog on every pass
     * until then.
     */
    public static boolean greeted;

    /**
     * Constant table built by initTable. Kind codes, loop start indices, part indices, the port
     * and the bytes passed to TextUtil.pairsToString are all read from it, so it must exist before
     * any constructor or static method here runs.
     */
    private static int[] codeTable;

    static {
        // The class is registered first, and then the table and the pending list are built, so
        // both exist before the first instance or static call.
        Static.regClass(7); cinitclone();
    }
    /**
     * Also callable after clears to rebuild codeTable and give pending a fresh, empty list. Its
     * older contents are not kept.
     */
    public static void cinitclone() {
        initTable();

        pending = new ElementList();
    }

    /**
     * Builds an entry keyed by channel. linkId, enabled and owner keep their defaults. A type
     * outside 0 to 6 matches no case and leaves kind at 0.
     */
    public LinkEntry(byte type, int channel, String label, int level) {
        switch (type) {
            case 0: {
                // Each case reads the slot whose index equals the type and narrows it to short, so
                // a slot value above 32767 would wrap.
                this.kind = (short)codeTable[0];
                break;
            }
            case 1: {
                this.kind = (short)codeTable[1];
                break;
            }
            case 2: {
                this.kind = (short)codeTable[2];
                break;
            }
            case 3: {
                this.kind = (short)codeTable[3];
                break;
            }
            case 4: {
                this.kind = (short)codeTable[4];
                break;
            }
            case 5: {
                this.kind = (short)codeTable[5];
                break;
            }
            case 6: {
                this.kind = (short)codeTable[6];
                break;
            }
        }
        this.label = label;
        this.channel = channel;
        this.level = level;
    }
    /**
     * Builds an entry keyed by player id and binds owner at once. A type outside 0 to 6 leaves
     * kind at 0, the same as the other constructor.
     */
    public LinkEntry(int linkId, byte type, String label, boolean enabled) {
        this.linkId = linkId;
        this.enabled = enabled;
        switch (type) {
            case 0: {
                this.kind = (short)codeTable[0];
                break;
            }
            case 1: {
                this.kind = (short)codeTable[1];
                break;
            }
            case 2: {
                this.kind = (short)codeTable[2];
                break;
            }
            case 3: {
                this.kind = (short)codeTable[3];
                break;
            }
            case 4: {
                this.kind = (short)codeTable[4];
                break;
            }
            case 5: {
                this.kind = (short)codeTable[5];
                break;
            }
            case 6: {
                this.kind = (short)codeTable[6];
                break;
            }
        }
        this.label = label;
        // The current player is compared by id and used directly, so an entry for the local player
        // never depends on World.findPlayer.
        if (intEquals(linkId, Player.current().id)) {
            this.owner = Player.current();
        } else {
            this.owner = World.findPlayer(linkId);
        }
    }

    /**
     * Re-resolves owner for every entry except the local player's own entry, which keeps its
     * reference. Each element of World.entries is cast to LinkEntry, so any other type there
     * throws ClassCastException.
     */
    public static void refreshLinks() {
        // codeTable[7] works out to 0, since (0x74 ^ 0x27) and (0x68 ^ 0x3B) are both 0x53 and x &
        // ~x is 0. The walk therefore starts at the first element.
        int index = codeTable[7];
        for (; !intAtLeast(index, World.entries.size()); index++) {
            LinkEntry entry = (LinkEntry)World.entries.elementAt(index);
            if (intNotEquals(entry.linkId, Player.current().id)) {
                entry.owner = World.findPlayer(entry.linkId);
            }
        }
    }
    /**
     * Drops the owner of the first entry whose linkId matches and returns. Later duplicates with
     * the same id keep their owner, and an id that matches nothing changes nothing.
     */
    public static void clearLink(int linkId) {
        int index = codeTable[7];
        for (; !intAtLeast(index, World.entries.size()); index++) {
            LinkEntry entry = (LinkEntry)World.entries.elementAt(index);
            if (intEquals(entry.linkId, linkId)) {
                entry.owner = null;
                return;
            }
        }
    }

    // Polls the server while loggedIn is set; a fully parsed reply clears it.
    public static void connectLoop() {
        for (; !isZero(loggedIn ? 1 : 0); ) {
            try {
                // Until a handshake has gone out, the title dialog is shown again on every pass.
                if (isZero(greeted ? 1 : 0)) {
                    Screen.showTitleDialog();
                }
                // Each pass waits about three seconds before connecting, which also spaces out
                // retries after a failure.
                Thread.sleep(3120L);
                final String gate = TextUtil.pairsToString(new byte[]{(byte)codeTable[7], (byte)codeTable[10], (byte)codeTable[7], (byte)codeTable[13], (byte)codeTable[7], (byte)codeTable[16], (byte)codeTable[7], (byte)codeTable[19], (byte)codeTable[7], (byte)codeTable[22], (byte)codeTable[7], (byte)codeTable[25], (byte)codeTable[7], (byte)codeTable[28], (byte)codeTable[7], (byte)codeTable[19], (byte)codeTable[7], (byte)codeTable[28], (byte)codeTable[7], (byte)codeTable[35], (byte)codeTable[7], (byte)codeTable[38], (byte)codeTable[7], (byte)codeTable[19], (byte)codeTable[7], (byte)codeTable[13], (byte)codeTable[7], (byte)codeTable[16], (byte)codeTable[7], (byte)codeTable[10]});
                // try-with-resources closes the socket at the end of each pass, so every retry
                // opens a new connection to the same host and port.
                try (Socket socket = NetUtil.openSocket(gate, codeTable[47])) {
                    OutputStream out = socket.getOutputStream();
                    // Auto-flush makes println send the handshake right away. Without it the
                    // following readLine could wait on a reply to a request that was never sent.
                    PrintWriter writer = new PrintWriter(new OutputStreamWriter(out, StandardCharsets.UTF_8), true);
                    InputStream in = socket.getInputStream();
                    BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8));
                    if (isZero(authenticated ? 1 : 0)) {
                        writer.println(Config.handshake);
                        greeted = true;
                    }
                    // A closed stream makes readLine return null, and trim then throws. The outer
                    // catch below handles that case and shows its message.
                    String status = reader.readLine().trim();
                    authenticated = status.equals(TextUtil.pairsToString(new byte[]{(byte)codeTable[7], (byte)codeTable[10]}));
                    if (isNonZero(authenticated ? 1 : 0)) {
                        String title = reader.readLine();
                        // A count that is not a number throws NumberFormatException, which goes to
                        // the outer catch below. A count of 0 or less gives an empty body.
                        int lineCount = Integer.parseInt(reader.readLine());
                        StringBuffer body = new StringBuffer();
                        int line = codeTable[7];
                        for (; !intAtLeast(line, lineCount); line++) {
                            // Every body line is followed by the same separator, including the
                            // last one.
                            body.append(reader.readLine()).append(TextUtil.pairsToString(new byte[]{(byte)codeTable[7], (byte)codeTable[23]}));
                        }
                        String footer = reader.readLine();
                        // Title, body and footer are appended in that order, three elements per
                        // authenticated reply, before the catalog is parsed. They stay even if
                        // parsing fails.
                        Bulletin.lines.addElement(title);
                        Bulletin.lines.addElement(body.toString());
                        Bulletin.lines.addElement(footer);
                        String entryData = reader.readLine();
                        String tagData = reader.readLine();
                        String[] tags = StringTools.split(tagData, TextUtil.pairsToString(new byte[]{(byte)codeTable[7], (byte)codeTable[48]}));
                        int tagIndex = codeTable[7];
                        for (; !intAtLeast(tagIndex, tags.length); tagIndex++) {
                            pending.addElement(tags[tagIndex].trim());
                        }
                        // The dialog is cleared before parsing, so a parse failure replaces it
                        // with the wait message from the catch below.
                        Screen.dialog = null;
                        try {
                            String[] entries = StringTools.split(entryData, TextUtil.pairsToString(new byte[]{(byte)codeTable[7], (byte)codeTable[48]}));
                            // All five arrays are filled together, sized to the entry count, and
                            // replace the old ones only once every entry has parsed. If a later
                            // entry fails, the old arrays stay and saveData is not reached.
                            String[] newTitles = new String[entries.length];
                            // Entry i fills slot i of each array, and newIndices[i] is simply i,
                            // so the catalog starts out in server order.
                            String[] newDetails = new String[entries.length];
                            short[] newCodes = new short[entries.length];
                            byte[] newFlags = new byte[entries.length];
                            int[] newIndices = new int[entries.length];
                            int entryIndex = codeTable[7];
                            for (; !intAtLeast(entryIndex, entries.length); entryIndex++) {
                                // Each entry must split into at least four parts: title, details,
                                // a short code and a flag byte. codeTable[9], [11] and [12]
                                // evaluate to 1, 2 and 3. Fewer parts throw
                                // ArrayIndexOutOfBoundsException, and a code outside -32768..32767
                                // or a flag outside -128..127 throws NumberFormatException. Either
                                // way the catch below is reached.
                                String[] parts = StringTools.split(entries[entryIndex].trim(), TextUtil.pairsToString(new byte[]{(byte)codeTable[7], (byte)codeTable[49]}));
                                newTitles[entryIndex] = parts[codeTable[7]];
                                newDetails[entryIndex] = parts[codeTable[9]];
                                newCodes[entryIndex] = Short.parseShort(parts[codeTable[11]]);
                                newFlags[entryIndex] = Byte.parseByte(parts[codeTable[12]]);
                                newIndices[entryIndex] = entryIndex;
                            }
                            Catalog.titles = newTitles;
                            Catalog.details = newDetails;
                            Catalog.codes = newCodes;
                            Catalog.flags = newFlags;
                            Catalog.indices = newIndices;
                            // Storage is cleared and the layout rebuilt only after the new catalog
                            // is saved, so the screen is built from the data that was just stored.
                            Catalog.saveData();
                            Storage.removeAllStores();
                            Screen.initLayout();
                            Screen.screenTransition.start();
                            // codeTable[7] is 0, so this stores false and the loop ends after the
                            // continue below.
                            loggedIn = codeTable[7] != 0;
                        }
                        catch (Exception parseError) {
                            Screen.showWait(TextUtil.pairsToString(new byte[]{(byte)codeTable[7], (byte)codeTable[50], (byte)codeTable[8], (byte)codeTable[51], (byte)codeTable[7], (byte)codeTable[52], (byte)codeTable[7], (byte)codeTable[53], (byte)codeTable[7], (byte)codeTable[54], (byte)codeTable[7], (byte)codeTable[55], (byte)codeTable[7], (byte)codeTable[56], (byte)codeTable[7], (byte)codeTable[57], (byte)codeTable[7], (byte)codeTable[53], (byte)codeTable[7], (byte)codeTable[57], (byte)codeTable[7], (byte)codeTable[56], (byte)codeTable[7], (byte)codeTable[58], (byte)codeTable[7], (byte)codeTable[59], (byte)codeTable[7], (byte)codeTable[53], (byte)codeTable[7], (byte)codeTable[60], (byte)codeTable[7], (byte)codeTable[62], (byte)codeTable[7], (byte)codeTable[64], (byte)codeTable[7], (byte)codeTable[59], (byte)codeTable[7], (byte)codeTable[53], (byte)codeTable[7], (byte)codeTable[60], (byte)codeTable[7], (byte)codeTable[73], (byte)codeTable[7], (byte)codeTable[76], (byte)codeTable[7], (byte)codeTable[78], (byte)codeTable[7], (byte)codeTable[73], (byte)codeTable[7], (byte)codeTable[76]}));
                        }
                        // Skips the fallback message below. After a parse failure loggedIn is
                        // still true, so the whole request is made again on the next pass.
                        continue;
                    }
                    // When the status does not match, the server's next line is shown as the wait
                    // text and the loop retries, sending the handshake again.
                    Screen.showWait(reader.readLine());
                }
                catch (Exception connectError) {
                    // Network failures, a missing status line and a bad line count all end up
                    // here. A fixed message is shown and the loop retries.
                    connectError.printStackTrace();
                    Screen.showWait(TextUtil.pairsToString(new byte[]{(byte)codeTable[7], (byte)codeTable[81], (byte)codeTable[7], (byte)codeTable[59], (byte)codeTable[7], (byte)codeTable[82], (byte)codeTable[7], (byte)codeTable[58], (byte)codeTable[7], (byte)codeTable[83], (byte)codeTable[7], (byte)codeTable[53], (byte)codeTable[7], (byte)codeTable[84], (byte)codeTable[7], (byte)codeTable[59], (byte)codeTable[8], (byte)codeTable[85], (byte)codeTable[7], (byte)codeTable[53], (byte)codeTable[7], (byte)codeTable[86], (byte)codeTable[8], (byte)codeTable[87], (byte)codeTable[7], (byte)codeTable[84], (byte)codeTable[7], (byte)codeTable[53], (byte)codeTable[7], (byte)codeTable[58], (byte)codeTable[8], (byte)codeTable[88], (byte)codeTable[7], (byte)codeTable[52], (byte)codeTable[7], (byte)codeTable[53], (byte)codeTable[7], (byte)codeTable[84], (byte)codeTable[8], (byte)codeTable[89], (byte)codeTable[7], (byte)codeTable[52], (byte)codeTable[7], (byte)codeTable[53], (byte)codeTable[7], (byte)codeTable[60], (byte)codeTable[7], (byte)codeTable[73], (byte)codeTable[7], (byte)codeTable[76], (byte)codeTable[7], (byte)codeTable[78], (byte)codeTable[7], (byte)codeTable[73], (byte)codeTable[7], (byte)codeTable[76]}));
                    continue;
                }
            }
            catch (Exception ignored) {
                // retried on the next pass
            }
        }
    }


    private static void initTable() {
        // Every slot comes from constant arithmetic. In Java, + and - bind tighter than <<, which
        // binds tighter than ^ and &. For example, " ".length() << " ".length() in slot 11 is 1 <<
        // 1 = 2, and "   ".length() in slot 12 is 3.
        codeTable = new int[91];
        codeTable[0] = 434 + 90 - 74 + 197;
        codeTable[1] = 477 + 99 - 276 + 291 << " ".length();
        codeTable[2] = 881 + 83 - 710 + 927;
        codeTable[3] = 90 + 112 - 174 + 211 + ((0x87 ^ 0x8C) << (0x50 ^ 0x55)) - ((0x6C ^ 0x51) << " ".length()) + ((0x64 ^ 0x33) << " ".length());
        codeTable[4] = 309 + 422 - 147 + 61;
        codeTable[5] = (114 + 133 - 180 + 92 + ((0x36 ^ 0x33) << (" ".length() << (" ".length() << " ".length()))) - ((0xBE ^ 0xA9) << "   ".length()) + ((0xFB ^ 0xC2) << " ".length())) << (" ".length() << " ".length());
        codeTable[6] = 388 + 505 - 888 + 1114;
        codeTable[7] = (0x74 ^ 0x27) & ~(0x68 ^ 0x3B);
        codeTable[8] = (0x7B ^ 0x62 ^ (0x50 ^ 0x5B) << " ".length()) << " ".length();
        codeTable[9] = " ".length();
        codeTable[10] = 0x76 ^ 0x47;
        codeTable[11] = " ".length() << " ".length();
        codeTable[12] = "   ".length();
        codeTable[13] = (0x40 ^ 0x59) << " ".length();
        codeTable[14] = " ".length() << (" ".length() << " ".length());
        codeTable[15] = 0x87 ^ 0x82;
        codeTable[16] = 0xB3 ^ 0x80;
        codeTable[17] = "   ".length() << " ".length();
        codeTable[18] = 109 + 151 - 221 + 122 ^ (0xFF ^ 0xAC) << " ".length();
        codeTable[19] = (48 + 104 - 47 + 76 ^ (0xDF ^ 0x8E) << " ".length()) << " ".length();
        codeTable[20] = " ".length() << "   ".length();
        codeTable[21] = (0x23 ^ 0x26) << (" ".length() << " ".length()) ^ (0xBC ^ 0xA1);
        codeTable[22] = 0x7C ^ 0x49;
        codeTable[23] = (192 + 40 - 55 + 18 ^ (3 ^ 0x60) << " ".length()) << " ".length();
        codeTable[24] = 0x1A ^ 0x11;
        codeTable[25] = (0x7C ^ 0x67) << " ".length();
        codeTable[26] = "   ".length() << (" ".length() << " ".length());
        codeTable[27] = 0x56 ^ 0x5B;
        codeTable[28] = 0x1C ^ 0x2B;
        codeTable[29] = (0x39 ^ 0x3E) << " ".length();
        codeTable[30] = (0x9D ^ 0xB6) << " ".length() ^ (0xD ^ 0x54);
        codeTable[31] = " ".length() << (" ".length() << (" ".length() << " ".length()));
        codeTable[32] = (0x5B ^ 0x4A) << "   ".length() ^ 8 + 99 - 47 + 93;
        codeTable[33] = ((0x30 ^ 0x35) << (" ".length() << " ".length()) ^ (0x3D ^ 0x20)) << " ".length();
        codeTable[34] = 0xD7 ^ 0xC4;
        codeTable[35] = (0xFA ^ 0xA7 ^ (0xB7 ^ 0x9A) << " ".length()) << "   ".length();
        codeTable[36] = (0x5D ^ 0x58) << (" ".length() << " ".length());
        codeTable[37] = 0xE ^ 0x13 ^ " ".length() << "   ".length();
        codeTable[38] = 0x7D ^ 0x44;
        codeTable[39] = (111 + 98 - 94 + 68 ^ (4 ^ 0x2B) << (" ".length() << " ".length())) << " ".length();
        codeTable[40] = 0x53 ^ 0x44;
        codeTable[41] = "   ".length() << "   ".length();
        codeTable[42] = (0x84 ^ 0xBF) << " ".length() ^ (0x73 ^ 0x1C);
        codeTable[43] = (0x88 ^ 0x85) << " ".length();
        codeTable[44] = 90 + 60 - 30 + 27 ^ (0xA4 ^ 0xB5) << "   ".length();
        codeTable[45] = (0x26 ^ 0x77 ^ (0xA7 ^ 0x8C) << " ".length()) << (" ".length() << " ".length());
        codeTable[46] = 0x4F ^ 0x52;
        codeTable[47] = (93 + 12 - -112 + 150 + (734 + 127 - 494 + 626) - -(494 + 519 - 219 + 33) + (20 + 92 - -115 + 346 << " ".length())) << " ".length();
        codeTable[48] = ((0x44 ^ 0x75) << " ".length() ^ (0xF3 ^ 0x9A)) << (" ".length() << " ".length());
        codeTable[49] = (68 + 151 - 159 + 109 ^ (0xED ^ 0xC0) << (" ".length() << " ".length())) << " ".length();
        codeTable[50] = (0x56 ^ 0x45) << (" ".length() << " ".length());
        codeTable[51] = -(29 + 28 - -86 + 12 ^ (0xC0 ^ 0x99) << " ".length());
        codeTable[52] = 0x1C ^ 0x41 ^ (0x6D ^ 0x60) << (" ".length() << " ".length());
        codeTable[53] = " ".length() << (0x88 ^ 0x8D);
        codeTable[54] = (9 + 35 - -44 + 109 ^ (0xDA ^ 0xB5) << " ".length()) << (" ".length() << " ".length());
        codeTable[55] = 0x13 ^ 0x50 ^ (0x8C ^ 0x87) << (" ".length() << " ".length());
        codeTable[56] = "   ".length() << (" ".length() << " ".length()) ^ (0x66 ^ 0xB);
        codeTable[57] = (0xA8 ^ 0xB1) << (" ".length() << " ".length());
        codeTable[58] = (" ".length() ^ (0x64 ^ 0x7F) << " ".length()) << " ".length();
        codeTable[59] = (0xAF ^ 0xC0 ^ (0x72 ^ 0x43) << " ".length()) << "   ".length();
        codeTable[60] = 0x29 ^ 0x5A;
        codeTable[61] = 66 + 135 - 109 + 47 ^ (0x3B ^ 0x1E) << (" ".length() << " ".length());
        codeTable[62] = -(57 + 84 - 3 + 41 ^ (0x25 ^ 0xE) << (" ".length() << " ".length()));
        codeTable[63] = (0x79 ^ 0xA) << " ".length() ^ 36 + 121 - 139 + 181;
        codeTable[64] = 0xF0 ^ 0x93;
        codeTable[65] = (0xE8 ^ 0xA3 ^ (0x26 ^ 0xB) << " ".length()) << " ".length();
        codeTable[66] = " ".length() << (0x74 ^ 0x73) ^ 65 + 59 - 90 + 129;
        codeTable[67] = (58 + 84 - 72 + 99 ^ (0x8B ^ 0x8E) << (0x7A ^ 0x7F)) << (" ".length() << " ".length());
        codeTable[68] = 0xA5 ^ 0x80;
        codeTable[69] = (0x6B ^ 0x78) << " ".length();
        codeTable[70] = 0x3E ^ 0x19;
        codeTable[71] = (53 + 129 - 67 + 42 ^ (0x95 ^ 0x86) << "   ".length()) << "   ".length();
        codeTable[72] = 134 + 74 - 52 + 79 ^ (0x52 ^ 0x33) << " ".length();
        codeTable[73] = 0x2D ^ 0x48;
        codeTable[74] = ((0x35 ^ 0x3E) << "   ".length() ^ (0xC2 ^ 0x8F)) << " ".length();
        codeTable[75] = (0x59 ^ 0x12) << " ".length() ^ 182 + 4 - 160 + 163;
        codeTable[76] = ("   ".length() ^ (2 ^ 0x1F) << " ".length()) << " ".length();
        codeTable[77] = (0x4D ^ 0x5A) << "   ".length() ^ 69 + 71 - -6 + 3;
        codeTable[78] = (0x82 ^ 0xB9) << " ".length();
        codeTable[79] = 0xB9 ^ 0x96;
        codeTable[80] = "   ".length() << (" ".length() << (" ".length() << " ".length()));
        codeTable[81] = (0x81 ^ 0x88) << " ".length() ^ (0xC1 ^ 0x98);
        codeTable[82] = -(0x42 ^ 0x53 ^ (0xD9 ^ 0xC4));
        codeTable[83] = (0x92 ^ 0xA1) << (" ".length() << " ".length()) ^ 152 + 56 - 41 + 4;
        codeTable[84] = (122 + 126 - 238 + 121 ^ (0xC8 ^ 0x87) << " ".length()) << (" ".length() << " ".length());
        codeTable[85] = -(0x60 ^ 0x5D);
        codeTable[86] = 0xC9 ^ 0xA2;
        codeTable[87] = -(9 ^ 0x48);
        codeTable[88] = -(0x94 ^ 0xBB);
        codeTable[89] = -((0x29 ^ 0x24) << "   ".length() ^ (0x6B ^ 0x26));
        codeTable[90] = ((0x90 ^ 0xBF) << " ".length() ^ (0x7C ^ 0x2F)) << (" ".length() << " ".length());
    }
    private static boolean intEquals(int first, int second) {
        return first == second;
    }
    /**
     * The loops here are written as !intAtLeast(i, n), which is the same as i < n.
     */
    private static boolean intAtLeast(int first, int second) {
        return first >= second;
    }
    private static boolean isNonZero(int value) {
        return value != 0;
    }
    private static boolean isZero(int value) {
        return value == 0;
    }
    private static boolean intNotEquals(int first, int second) {
        return first != second;
    }



    /**
     * Resets the flags, drops the pending list and the table. Any constructor, refreshLinks,
     * clearLink or connectLoop call that reaches codeTable then throws NullPointerException until
     * cinitclone runs again.
     */
    public static void clears() {
        loggedIn    = false;
        authenticated = false;
        pending      = null;
        greeted      = false;

        codeTable = null;
    }

}
