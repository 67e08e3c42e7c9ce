/*
 * Stores one world entry's player id, mode, name, port, level and owner, and runs a polling loop
 * that pulls server data into shared static state. A static int table, built by initTable through
 * cinitclone in the static initializer, supplies every index, loop start, array size and byte
 * value used here, so all members depend on it. runConnectLoop repeats while stopped is true. Each
 * pass opens one socket, sends a greeting when not yet authenticated and checks the reply, then
 * fills ServerConnectScreen.serverMessages, serverList and the MainMidlet arrays. clearOwner and
 * refreshOwners walk World.entries and update the owner field of the entries they reach.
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

/**
 * Holds one world entry (player id, mode, name, port, level, owner) together with static connection
 * state shared by runConnectLoop. Every method, including both constructors, reads the static
 * table, so the table must be built before use and stays unusable after clears().
 */
public final class WorldEntry {

    /**
     * Ties the entry to a player by id. When modeFlag matches none of the seven table codes,
     * mode keeps its default of 0.
     */
    public WorldEntry(int id, byte modeFlag, String label, boolean online) {
        playerId = id;
        active = online;
        // Map the mode flag (0..6) onto its stored mode code; other flags leave the mode unset.
        if (intsEqual(modeFlag, table[7])) {
            // modeFlag is a byte, so it is sign-extended to int before each comparison, and the
            // chosen table int is narrowed to short, keeping only its low 16 bits.
            mode = (short) table[0];
        } else if (intsEqual(modeFlag, table[9])) {
            mode = (short) table[1];
        } else if (intsEqual(modeFlag, table[11])) {
            mode = (short) table[2];
        } else if (intsEqual(modeFlag, table[12])) {
            mode = (short) table[3];
        } else if (intsEqual(modeFlag, table[14])) {
            mode = (short) table[4];
        } else if (intsEqual(modeFlag, table[15])) {
            mode = (short) table[5];
        } else if (intsEqual(modeFlag, table[17])) {
            mode = (short) table[6];
        }
        name = label;
        // The player itself is checked first so that its live instance is reused instead of a
        // fresh directory lookup.
        if (intsEqual(playerId, GameObject.getPlayer().id)) {
            // GameObject.getPlayer() is called once for the id check and again here.
            // World.findPlayer is consulted only for other ids, and its result is stored without a
            // check.
            owner = GameObject.getPlayer();
        } else {
            owner = World.findPlayer(playerId);
        }
    }

    /**
     * Builds an entry from a port and level only. playerId, active and owner keep their defaults
     * (0, false, null) until refreshOwners or clearOwner reaches them.
     */
    public WorldEntry(byte modeFlag, int portNumber, String label, int levelValue) {
        // Map the mode flag (0..6) onto its stored mode code; other flags leave the mode unset.
        if (intsEqual(modeFlag, table[7])) {
            // Same flag-to-mode mapping as the other constructor; the two chains must change
            // together or the two kinds of entry will disagree on mode.
            mode = (short) table[0];
        } else if (intsEqual(modeFlag, table[9])) {
            mode = (short) table[1];
        } else if (intsEqual(modeFlag, table[11])) {
            mode = (short) table[2];
        } else if (intsEqual(modeFlag, table[12])) {
            mode = (short) table[3];
        } else if (intsEqual(modeFlag, table[14])) {
            mode = (short) table[4];
        } else if (intsEqual(modeFlag, table[15])) {
            mode = (short) table[5];
        } else if (intsEqual(modeFlag, table[17])) {
            mode = (short) table[6];
        }
        name = label;
        // port and level are stored as given, with no range check. Because playerId stays 0,
        // refreshOwners will look up id 0 for this entry unless the current player's id is 0, and
        // clearOwner(0) can match it.
        port = portNumber;
        level = levelValue;
    }

    /**
     * Clears the owner of the first entry whose playerId matches and stops there, so any later
     * entry with the same index keeps its owner. If no entry matches, nothing changes.
     */
    public static void clearOwner(int id) {
        // The scan starts at the index held in table[7]. World.entries is read through elementAt
        // and size, and each element is cast to WorldEntry, so any other element type throws
        // ClassCastException.
        int index = table[7];
        "".length();
        if ("   ".length() == 0) {
            return;
        }
        // The size is reread on every pass; the loop ends once index reaches it, and an empty list
        // ends it before any element is read.
        while (!isAtLeast(index, World.entries.size())) {
            WorldEntry entry = (WorldEntry)World.entries.elementAt(index);
            if (intsEqual(entry.playerId, id)) {
                entry.owner = null;
                return;
            }
            index++;
            "".length();
        }
    }

    /**
     * Sets all three flags to false and drops serverList and table. With stopped false,
     * runConnectLoop ends at its next loop check, and every constructor or static method that
     * indexes table throws NullPointerException until cinitclone runs again.
     */
    public static void clears() {
        stopped = false;
        authenticated = false;
        serverList = null;
        requested = false;
        table = null;
    }

    /**
     * Builds table before the new ServerList. It runs from the static initializer and can be
     * called again after clears to restore both, which also discards any server names already
     * collected.
     */
    public static void cinitclone() {
        initTable();
        serverList = new ServerList();
    }

    // Builds the constant table used throughout this class.
    private static void initTable() {
        // Every slot from 0 to 90 is assigned exactly once, each from a constant expression
        // evaluated when this runs. Java precedence fixes each value: + and - bind tighter than
        // <<, which binds tighter than &, which binds tighter than ^. So 2 + 3 << 1 is 10, while 1
        // ^ 2 << 1 is 1 ^ 4, which is 5.
        table = new int[91];
        table[0] = 434 + 90 - 74 + 197;
        // The shift applies to the whole sum and difference before it, not just to its last term.
        table[1] = 477 + 99 - 276 + 291 << " ".length();
        table[2] = 881 + 83 - 710 + 927;
        table[3] = 90 + 112 - 174 + 211 + ((0x87 ^ 0x8c) << (0x50 ^ 0x55)) - ((0x6c ^ 0x51) << " ".length())
                + ((0x64 ^ 0x33) << " ".length());
        table[4] = 309 + 422 - 147 + 61;
        // The trailing << shifts the entire expression before it, by an amount that is itself
        // built from shifted string lengths.
        table[5] = 114 + 133 - 180 + 92 + ((0x36 ^ 0x33) << (" ".length() << (" ".length() << " ".length())))
                - ((0xbe ^ 0xa9) << "   ".length()) + ((0xfb ^ 0xc2) << " ".length()) << (" ".length() << " ".length());
        table[6] = 388 + 505 - 888 + 1114;
        table[7] = (0x74 ^ 0x27) & ~(0x68 ^ 0x3b);
        table[8] = (0x7b ^ 0x62 ^ (0x50 ^ 0x5b) << " ".length()) << " ".length();
        table[9] = " ".length();
        table[10] = 0x76 ^ 0x47;
        table[11] = " ".length() << " ".length();
        table[12] = "   ".length();
        table[13] = (0x40 ^ 0x59) << " ".length();
        table[14] = " ".length() << (" ".length() << " ".length());
        table[15] = 0x87 ^ 0x82;
        table[16] = 0xb3 ^ 0x80;
        table[17] = "   ".length() << " ".length();
        table[18] = 109 + 151 - 221 + 122 ^ (0xff ^ 0xac) << " ".length();
        table[19] = (48 + 104 - 47 + 76 ^ (0xdf ^ 0x8e) << " ".length()) << " ".length();
        table[20] = " ".length() << "   ".length();
        table[21] = (0x23 ^ 0x26) << (" ".length() << " ".length()) ^ (0xbc ^ 0xa1);
        table[22] = 0x7c ^ 0x49;
        table[23] = (192 + 40 - 55 + 18 ^ (3 ^ 0x60) << " ".length()) << " ".length();
        table[24] = 0x1a ^ 0x11;
        table[25] = (0x7c ^ 0x67) << " ".length();
        table[26] = "   ".length() << (" ".length() << " ".length());
        table[27] = 0x56 ^ 0x5b;
        table[28] = 0x1c ^ 0x2b;
        table[29] = (0x39 ^ 0x3e) << " ".length();
        table[30] = (0x9d ^ 0xb6) << " ".length() ^ (0xd ^ 0x54);
        table[31] = " ".length() << (" ".length() << (" ".length() << " ".length()));
        table[32] = (0x5b ^ 0x4a) << "   ".length() ^ 8 + 99 - 47 + 93;
        table[33] = ((0x30 ^ 0x35) << (" ".length() << " ".length()) ^ (0x3d ^ 0x20)) << " ".length();
        table[34] = 0xd7 ^ 0xc4;
        table[35] = (0xfa ^ 0xa7 ^ (0xb7 ^ 0x9a) << " ".length()) << "   ".length();
        table[36] = (0x5d ^ 0x58) << (" ".length() << " ".length());
        table[37] = 0xe ^ 0x13 ^ " ".length() << "   ".length();
        table[38] = 0x7d ^ 0x44;
        table[39] = (111 + 98 - 94 + 68 ^ (4 ^ 0x2b) << (" ".length() << " ".length())) << " ".length();
        table[40] = 0x53 ^ 0x44;
        table[41] = "   ".length() << "   ".length();
        table[42] = (0x84 ^ 0xbf) << " ".length() ^ (0x73 ^ 0x1c);
        table[43] = (0x88 ^ 0x85) << " ".length();
        table[44] = 90 + 60 - 30 + 27 ^ (0xa4 ^ 0xb5) << "   ".length();
        table[45] = (0x26 ^ 0x77 ^ (0xa7 ^ 0x8c) << " ".length()) << (" ".length() << " ".length());
        table[46] = 0x4f ^ 0x52;
        table[47] = 93 + 12 - -112 + 150 + (734 + 127 - 494 + 626) - -(494 + 519 - 219 + 33)
                + (20 + 92 - -115 + 346 << " ".length()) << " ".length();
        table[48] = ((0x44 ^ 0x75) << " ".length() ^ (0xf3 ^ 0x9a)) << (" ".length() << " ".length());
        table[49] = (68 + 151 - 159 + 109 ^ (0xed ^ 0xc0) << (" ".length() << " ".length())) << " ".length();
        table[50] = (0x56 ^ 0x45) << (" ".length() << " ".length());
        // Several entries are negative: this one and those at indices 62, 82, 85, 87, 88 and 89.
        // The (byte) casts in runConnectLoop keep only the low eight bits of any entry, so a value
        // is stored unchanged only if it lies in -128..127.
        table[51] = -(29 + 28 - -86 + 12 ^ (0xc0 ^ 0x99) << " ".length());
        table[52] = 0x1c ^ 0x41 ^ (0x6d ^ 0x60) << (" ".length() << " ".length());
        table[53] = " ".length() << (0x88 ^ 0x8d);
        table[54] = ((0xda ^ 0xb5) << " ".length() ^ 9 + 35 - -44 + 109) << (" ".length() << " ".length());
        table[55] = 0x13 ^ 0x50 ^ (0x8c ^ 0x87) << (" ".length() << " ".length());
        table[56] = "   ".length() << (" ".length() << " ".length()) ^ (0x66 ^ 0xb);
        table[57] = (0xa8 ^ 0xb1) << (" ".length() << " ".length());
        table[58] = (" ".length() ^ (0x64 ^ 0x7f) << " ".length()) << " ".length();
        table[59] = (0xaf ^ 0xc0 ^ (0x72 ^ 0x43) << " ".length()) << "   ".length();
        table[60] = 0x29 ^ 0x5a;
        table[61] = 66 + 135 - 109 + 47 ^ (0x3b ^ 0x1e) << (" ".length() << " ".length());
        table[62] = -(57 + 84 - 3 + 41 ^ (0x25 ^ 0xe) << (" ".length() << " ".length()));
        table[63] = (0x79 ^ 0xa) << " ".length() ^ 36 + 121 - 139 + 181;
        table[64] = 0xf0 ^ 0x93;
        table[65] = (0xe8 ^ 0xa3 ^ (0x26 ^ 0xb) << " ".length()) << " ".length();
        table[66] = " ".length() << (0x74 ^ 0x73) ^ 65 + 59 - 90 + 129;
        table[67] = ((0x8b ^ 0x8e) << (0x7a ^ 0x7f) ^ 58 + 84 - 72 + 99) << (" ".length() << " ".length());
        table[68] = 0xa5 ^ 0x80;
        table[69] = (0x6b ^ 0x78) << " ".length();
        table[70] = 0x3e ^ 0x19;
        table[71] = (53 + 129 - 67 + 42 ^ (0x95 ^ 0x86) << "   ".length()) << "   ".length();
        table[72] = 134 + 74 - 52 + 79 ^ (0x52 ^ 0x33) << " ".length();
        table[73] = 0x2d ^ 0x48;
        table[74] = ((0x35 ^ 0x3e) << "   ".length() ^ (0xc2 ^ 0x8f)) << " ".length();
        table[75] = (0x59 ^ 0x12) << " ".length() ^ 182 + 4 - 160 + 163;
        table[76] = ("   ".length() ^ (2 ^ 0x1f) << " ".length()) << " ".length();
        table[77] = (0x4d ^ 0x5a) << "   ".length() ^ 69 + 71 - -6 + 3;
        table[78] = (0x82 ^ 0xb9) << " ".length();
        table[79] = 0xb9 ^ 0x96;
        table[80] = "   ".length() << (" ".length() << (" ".length() << " ".length()));
        table[81] = (0x81 ^ 0x88) << " ".length() ^ (0xc1 ^ 0x98);
        table[82] = -(0x42 ^ 0x53 ^ (0xd9 ^ 0xc4));
        table[83] = (0x92 ^ 0xa1) << (" ".length() << " ".length()) ^ 152 + 56 - 41 + 4;
        table[84] = ((0xc8 ^ 0x87) << " ".length() ^ 122 + 126 - 238 + 121) << (" ".length() << " ".length());
        table[85] = -(0x60 ^ 0x5d);
        table[86] = 0xc9 ^ 0xa2;
        table[87] = -(9 ^ 0x48);
        table[88] = -(0x94 ^ 0xbb);
        table[89] = -((0x29 ^ 0x24) << "   ".length() ^ (0x6b ^ 0x26));
        table[90] = ((0x90 ^ 0xbf) << " ".length() ^ (0x7c ^ 0x2f)) << (" ".length() << " ".length());
    }

    /**
     * Looks up the owner again in the directory for every entry except the player's own,
     * which keep the reference they already hold.
     */
    public static void refreshOwners() {
        // World.entries.size() and GameObject.getPlayer() are reread on each pass, so the player's
        // id is taken fresh for every entry compared.
        int index = table[7];
        "".length();
        if ((((0x29 ^ 0x30) << (" ".length() << " ".length()) ^ (0x7b ^ 0x34)) << " ".length()
                & ((50 + 54 - 82 + 115 ^ (0x7f ^ 0x2e) << " ".length()) << " ".length() ^ -" ".length())) > (((0x8f
                ^ 0x90) << "   ".length() ^ 65 + 141 - 118 + 77)
                & ((0x65 ^ 0x42) << " ".length() ^ (0x37 ^ 0x24) ^ -" ".length()))) {
            return;
        }
        while (!isAtLeast(index, World.entries.size())) {
            WorldEntry entry = (WorldEntry)World.entries.elementAt(index);
            if (notEqual(entry.playerId, GameObject.getPlayer().id)) {
                // The previous owner is overwritten by whatever World.findPlayer returns for this
                // id, even when no player is found.
                entry.owner = World.findPlayer(entry.playerId);
            }
            index++;
            "".length();
        }
    }

    /**
     * Returns at once unless stopped is already true, and keeps looping while it stays true. The
     * try-with-resources closes the socket after each pass. Every exception, including
     * InterruptedException from the sleep, is caught inside the loop, so a failed pass just leads
     * to the next check.
     */
    public static void runConnectLoop() {
        while (!isZero(stopped ? 1 : 0)) {
            try {
                // requested is assigned only after a greeting is sent, so until then every pass
                // shows the exit prompt first.
                if (isZero(requested ? 1 : 0)) {
                    Game.showExitPrompt();
                }

                // The wait comes before every attempt, the first included, which also spaces out
                // retries after a failure.
                Thread.sleep(3120L);

                // The host name is filled in pairs from table entries and converted by
                // StringDecoder.pairsToString. Its length and every index come from table, so an
                // index at or beyond table[8] throws ArrayIndexOutOfBoundsException. That
                // exception reaches the outermost catch, which ends the pass silently.
                byte[] hostParts = new byte[table[8]];
                hostParts[table[7]] = (byte)table[7];
                hostParts[table[9]] = (byte)table[10];
                hostParts[table[11]] = (byte)table[7];
                hostParts[table[12]] = (byte)table[13];
                hostParts[table[14]] = (byte)table[7];
                hostParts[table[15]] = (byte)table[16];
                hostParts[table[17]] = (byte)table[7];
                hostParts[table[18]] = (byte)table[19];
                hostParts[table[20]] = (byte)table[7];
                hostParts[table[21]] = (byte)table[22];
                hostParts[table[23]] = (byte)table[7];
                hostParts[table[24]] = (byte)table[25];
                hostParts[table[26]] = (byte)table[7];
                hostParts[table[27]] = (byte)table[28];
                hostParts[table[29]] = (byte)table[7];
                hostParts[table[30]] = (byte)table[19];
                hostParts[table[31]] = (byte)table[7];
                hostParts[table[32]] = (byte)table[28];
                hostParts[table[33]] = (byte)table[7];
                hostParts[table[34]] = (byte)table[35];
                hostParts[table[36]] = (byte)table[7];
                hostParts[table[37]] = (byte)table[38];
                hostParts[table[39]] = (byte)table[7];
                hostParts[table[40]] = (byte)table[19];
                hostParts[table[41]] = (byte)table[7];
                hostParts[table[42]] = (byte)table[13];
                hostParts[table[43]] = (byte)table[7];
                hostParts[table[44]] = (byte)table[16];
                hostParts[table[45]] = (byte)table[7];
                hostParts[table[46]] = (byte)table[10];
                String host = StringDecoder.pairsToString(hostParts);

                // The port also comes from table; NetUtil.openSocket receives host and port as
                // they are.
                int port = table[47];

                try {
                    try (Socket socket = NetUtil.openSocket(host, port)) {
                        OutputStream outputStream = socket.getOutputStream();
                        // The second argument turns auto-flush on when table[9] is non-zero.
                        // println then flushes by itself, and no explicit flush call follows the
                        // greeting.
                        PrintWriter writer = new PrintWriter(
                            new OutputStreamWriter(outputStream, StandardCharsets.UTF_8),
                            table[9] != 0
                        );

                        InputStream inputStream = socket.getInputStream();
                        BufferedReader reader = new BufferedReader(
                            new InputStreamReader(inputStream, StandardCharsets.UTF_8)
                        );

                        // authenticated is reassigned from every reply, so a pass that follows a
                        // matching reply skips the greeting, and a pass that follows a mismatch
                        // sends it again.
                        if (isZero(authenticated ? 1 : 0)) {
                            writer.println(AccountScreen.greeting);
                            requested = table[9] != 0;
                        }

                        // readLine returns null when the server closes the stream, and trim then
                        // throws NullPointerException. That exception reaches the catch that
                        // prints the trace and shows the fallback dialog.
                        String response = reader.readLine().trim();

                        byte[] expectedParts = new byte[table[11]];
                        expectedParts[table[7]] = (byte)table[7];
                        expectedParts[table[9]] = (byte)table[10];

                        // The check is an exact, case-sensitive comparison of the trimmed reply
                        // with a short string built the same way as the host. Its result carries
                        // into the next pass.
                        authenticated = response.equals(StringDecoder.pairsToString(expectedParts));

                        if (isNonZero(authenticated ? 1 : 0)) {
                            String notices = reader.readLine();
                            // The count must be a decimal line. A null or non-numeric line throws
                            // NumberFormatException into the fallback catch. A count of zero or
                            // less reads no block lines and leaves the buffer empty.
                            int blocks = Integer.parseInt(reader.readLine());
                            StringBuffer buffer = new StringBuffer();

                            int blockIndex = table[7];
                            "".length();
                            if ("   ".length() != "   ".length()) {
                                return;
                            }
                            // A separator built from table[23] is appended after each block line,
                            // so blocks A, B and C give A sep B sep C sep, with a trailing
                            // separator. A null line is appended as the text null.
                            while (!isAtLeast(blockIndex, blocks)) {
                                buffer.append(reader.readLine());

                                byte[] joinerParts = new byte[table[11]];
                                joinerParts[table[7]] = (byte)table[7];
                                joinerParts[table[9]] = (byte)table[23];
                                buffer.append(StringDecoder.pairsToString(joinerParts));

                                blockIndex++;
                                "".length();
                            }

                            String motd = reader.readLine();
                            // The three messages are added in this order: notices, joined blocks,
                            // then motd. Nothing is removed first, so each authenticated pass adds
                            // three more.
                            ServerConnectScreen.serverMessages.addElement(notices);
                            ServerConnectScreen.serverMessages.addElement(buffer.toString());
                            ServerConnectScreen.serverMessages.addElement(motd);

                            // The tier line arrives before the server line, although servers are
                            // parsed first; the read order must match the order the server sends
                            // them.
                            String tierSource = reader.readLine();
                            String serverLine = reader.readLine();

                            byte[] splitParts = new byte[table[11]];
                            splitParts[table[7]] = (byte)table[7];
                            splitParts[table[9]] = (byte)table[48];

                            // This split and the tier split below both use a separator built from
                            // table[48].
                            String[] servers = Utils.splitString(serverLine, StringDecoder.pairsToString(splitParts));
                            int serverIndex = table[7];
                            "".length();
                            if (((0x28 ^ 0x2F) << " ".length() & ~(0x2A ^ 0x2D) << " ".length()) != 0) {
                                return;
                            }
                            while (!isAtLeast(serverIndex, servers.length)) {
                                String serverName = servers[serverIndex].trim();
                                // serverList is only appended to here, so each authenticated pass
                                // adds its trimmed names after those from earlier passes.
                                serverList.addElement(serverName);
                                serverIndex++;
                                "".length();
                            }

                            // The active dialog is cleared before the tier parse, so a dialog
                            // shown by the catch below is the one that remains.
                            Game.activeDialog = null;

                            try {
                                byte[] tierParts = new byte[table[11]];
                                tierParts[table[7]] = (byte)table[7];
                                tierParts[table[9]] = (byte)table[48];

                                String[] tiers = Utils.splitString(tierSource, StringDecoder.pairsToString(tierParts));

                                // All five arrays are sized to the tier count and replace the old
                                // ones only once every line has parsed. A failure partway through
                                // leaves the old ones in place.
                                String[] newNames = new String[tiers.length];
                                String[] newValues = new String[tiers.length];
                                short[] newSizes = new short[tiers.length];
                                byte[] newKinds = new byte[tiers.length];
                                int[] newIds = new int[tiers.length];

                                int tierIndex = table[7];
                                "".length();
                                if ("   ".length() <= 0) {
                                    return;
                                }
                                while (!isAtLeast(tierIndex, tiers.length)) {
                                    String tierLine = tiers[tierIndex].trim();

                                    byte[] cellParts = new byte[table[11]];
                                    cellParts[table[7]] = (byte)table[7];
                                    cellParts[table[9]] = (byte)table[49];

                                    // Each trimmed tier line is split on a separator built from
                                    // table[49]. The fields at positions table[7], table[9],
                                    // table[11] and table[12] become name, value, size and kind. A
                                    // line with too few fields throws
                                    // ArrayIndexOutOfBoundsException into the catch below.
                                    String[] parts = Utils.splitString(tierLine, StringDecoder.pairsToString(cellParts));

                                    newNames[tierIndex] = parts[table[7]];
                                    newValues[tierIndex] = parts[table[9]];
                                    // Short.parseShort accepts -32768..32767 and Byte.parseByte
                                    // accepts -128..127. A kind field of 300, for example, throws
                                    // NumberFormatException and abandons the whole update.
                                    newSizes[tierIndex] = Short.parseShort(parts[table[11]]);
                                    newKinds[tierIndex] = Byte.parseByte(parts[table[12]]);
                                    // Each id equals its own index in newIds, so ids follow line
                                    // order rather than any value sent by the server.
                                    newIds[tierIndex] = tierIndex;

                                    tierIndex++;
                                    "".length();
                                }
                                MainMidlet.names = newNames;
                                MainMidlet.values = newValues;
                                MainMidlet.sizes = newSizes;
                                MainMidlet.kinds = newKinds;
                                MainMidlet.ids = newIds;

                                // These four calls run only after all five MainMidlet arrays have
                                // been replaced. An exception in any of them still goes to the
                                // catch below, with the new arrays already in place.
                                MainMidlet.saveData();
                                Storage.deleteAllStores();
                                Game.initScreens();
                                Game.loadingScreen.show();

                                // This is the only assignment to stopped inside the loop. Because
                                // the loop runs only while stopped is true, it ends after this
                                // pass when table[7] is zero.
                                stopped = table[7] != 0;
                            } catch (Exception e) {
                                // The parse-failure text is built pairwise from table entries,
                                // like the host; its length comes from table[13].
                                byte[] errorParts = new byte[table[13]];
                                errorParts[table[7]] = (byte)table[7];
                                errorParts[table[9]] = (byte)table[50];
                                errorParts[table[11]] = (byte)table[8];
                                errorParts[table[12]] = (byte)table[51];
                                errorParts[table[14]] = (byte)table[7];
                                errorParts[table[15]] = (byte)table[52];
                                errorParts[table[17]] = (byte)table[7];
                                errorParts[table[18]] = (byte)table[53];
                                errorParts[table[20]] = (byte)table[7];
                                errorParts[table[21]] = (byte)table[54];
                                errorParts[table[23]] = (byte)table[7];
                                errorParts[table[24]] = (byte)table[55];
                                errorParts[table[26]] = (byte)table[7];
                                errorParts[table[27]] = (byte)table[56];
                                errorParts[table[29]] = (byte)table[7];
                                errorParts[table[30]] = (byte)table[57];
                                errorParts[table[31]] = (byte)table[7];
                                errorParts[table[32]] = (byte)table[53];
                                errorParts[table[33]] = (byte)table[7];
                                errorParts[table[34]] = (byte)table[57];
                                errorParts[table[36]] = (byte)table[7];
                                errorParts[table[37]] = (byte)table[56];
                                errorParts[table[39]] = (byte)table[7];
                                errorParts[table[40]] = (byte)table[58];
                                errorParts[table[41]] = (byte)table[7];
                                errorParts[table[42]] = (byte)table[59];
                                errorParts[table[43]] = (byte)table[7];
                                errorParts[table[44]] = (byte)table[53];
                                errorParts[table[45]] = (byte)table[7];
                                errorParts[table[46]] = (byte)table[60];
                                errorParts[table[8]] = (byte)table[7];
                                errorParts[table[61]] = (byte)table[62];
                                errorParts[table[53]] = (byte)table[7];
                                errorParts[table[63]] = (byte)table[64];
                                errorParts[table[65]] = (byte)table[7];
                                errorParts[table[66]] = (byte)table[59];
                                errorParts[table[67]] = (byte)table[7];
                                errorParts[table[68]] = (byte)table[53];
                                errorParts[table[69]] = (byte)table[7];
                                errorParts[table[70]] = (byte)table[60];
                                errorParts[table[71]] = (byte)table[7];
                                errorParts[table[72]] = (byte)table[73];
                                errorParts[table[74]] = (byte)table[7];
                                errorParts[table[75]] = (byte)table[76];
                                errorParts[table[48]] = (byte)table[7];
                                errorParts[table[77]] = (byte)table[78];
                                errorParts[table[19]] = (byte)table[7];
                                errorParts[table[79]] = (byte)table[73];
                                errorParts[table[80]] = (byte)table[7];
                                errorParts[table[10]] = (byte)table[76];

                                Game.showDialog(StringDecoder.pairsToString(errorParts));
                            }
                        } else {
                            // On a mismatched reply, the server's next line becomes the dialog
                            // text, passed on unchecked even when it is null.
                            Game.showDialog(reader.readLine());
                        }
                    }
                } catch (Exception e) {
                    // Catches a failed open and any read or parse failure that escaped the inner
                    // handling. It prints the trace and shows a dialog built from table entries;
                    // stopped is not touched, so the loop goes on.
                    e.printStackTrace();

                    byte[] fallbackParts = new byte[table[35]];
                    fallbackParts[table[7]] = (byte)table[7];
                    fallbackParts[table[9]] = (byte)table[81];
                    fallbackParts[table[11]] = (byte)table[7];
                    fallbackParts[table[12]] = (byte)table[59];
                    fallbackParts[table[14]] = (byte)table[7];
                    fallbackParts[table[15]] = (byte)table[82];
                    fallbackParts[table[17]] = (byte)table[7];
                    fallbackParts[table[18]] = (byte)table[58];
                    fallbackParts[table[20]] = (byte)table[7];
                    fallbackParts[table[21]] = (byte)table[83];
                    fallbackParts[table[23]] = (byte)table[7];
                    fallbackParts[table[24]] = (byte)table[53];
                    fallbackParts[table[26]] = (byte)table[7];
                    fallbackParts[table[27]] = (byte)table[84];
                    fallbackParts[table[29]] = (byte)table[7];
                    fallbackParts[table[30]] = (byte)table[59];
                    fallbackParts[table[31]] = (byte)table[8];
                    fallbackParts[table[32]] = (byte)table[85];
                    fallbackParts[table[33]] = (byte)table[7];
                    fallbackParts[table[34]] = (byte)table[53];
                    fallbackParts[table[36]] = (byte)table[7];
                    fallbackParts[table[37]] = (byte)table[86];
                    fallbackParts[table[39]] = (byte)table[8];
                    fallbackParts[table[40]] = (byte)table[87];
                    fallbackParts[table[41]] = (byte)table[7];
                    fallbackParts[table[42]] = (byte)table[84];
                    fallbackParts[table[43]] = (byte)table[7];
                    fallbackParts[table[44]] = (byte)table[53];
                    fallbackParts[table[45]] = (byte)table[7];
                    fallbackParts[table[46]] = (byte)table[58];
                    fallbackParts[table[8]] = (byte)table[8];
                    fallbackParts[table[61]] = (byte)table[88];
                    fallbackParts[table[53]] = (byte)table[7];
                    fallbackParts[table[63]] = (byte)table[52];
                    fallbackParts[table[65]] = (byte)table[7];
                    fallbackParts[table[66]] = (byte)table[53];
                    fallbackParts[table[67]] = (byte)table[7];
                    fallbackParts[table[68]] = (byte)table[84];
                    fallbackParts[table[69]] = (byte)table[8];
                    fallbackParts[table[70]] = (byte)table[89];
                    fallbackParts[table[71]] = (byte)table[7];
                    fallbackParts[table[72]] = (byte)table[52];
                    fallbackParts[table[74]] = (byte)table[7];
                    fallbackParts[table[75]] = (byte)table[53];
                    fallbackParts[table[48]] = (byte)table[7];
                    fallbackParts[table[77]] = (byte)table[60];
                    fallbackParts[table[19]] = (byte)table[7];
                    fallbackParts[table[79]] = (byte)table[73];
                    fallbackParts[table[80]] = (byte)table[7];
                    fallbackParts[table[10]] = (byte)table[76];
                    fallbackParts[table[13]] = (byte)table[7];
                    fallbackParts[table[16]] = (byte)table[78];
                    fallbackParts[table[90]] = (byte)table[7];
                    fallbackParts[table[22]] = (byte)table[73];
                    fallbackParts[table[25]] = (byte)table[7];
                    fallbackParts[table[28]] = (byte)table[76];

                    Game.showDialog(StringDecoder.pairsToString(fallbackParts));
                }
            } catch (Exception e) {
            }
            "".length();
            if (" ".length() << (" ".length() << " ".length()) == 0) {
                return;
            }
        }
    }

    private static boolean intsEqual(int left, int right) {
        return left == right;
    }

    /**
     * The loops run while !isAtLeast(index, bound) holds, that is while index < bound.
     */
    private static boolean isAtLeast(int index, int bound) {
        return index >= bound;
    }

    private static boolean isNonZero(int value) {
        return value != 0;
    }

    /**
     * Flags are turned into 1 or 0 before these checks, so isZero(flag ? 1 : 0) is true exactly
     * when the flag is false.
     */
    private static boolean isZero(int value) {
        return value == 0;
    }

    private static boolean notEqual(int left, int right) {
        return left != right;
    }

    /**
     * Null for entries built with the port constructor and after clearOwner; otherwise it holds
     * the current player or the World.findPlayer result.
     */
    public GameObject owner;
    public int level;
    public int port;
    public int playerId;
    /**
     * Holds the low 16 bits of the table value chosen by the mode flag, or 0 when no flag matched.
     */
    public short mode;
    public String name;
    public boolean active;
    /**
     * Replaced by cinitclone, set to null by clears, and appended to by runConnectLoop.
     */
    public static ServerList serverList;
    /**
     * Built by initTable and set to null by clears; every member that indexes it needs it rebuilt
     * first.
     */
    private static int[] table;
    /**
     * Holds the result of the latest reply check and decides whether the next pass sends the
     * greeting.
     */
    public static boolean authenticated;
    /**
     * runConnectLoop loops only while this is true. It is false by default and after clears, and
     * in that state runConnectLoop returns without making a pass.
     */
    public static boolean stopped;
    /**
     * Set once a greeting has been sent; while it is false, each pass shows the exit prompt first.
     */
    public static boolean requested;

    static {
        // This call comes before cinitclone, so table is not built yet while it runs. cinitclone
        // still finishes during class initialization, before any constructor or static method can
        // use the table.
        Static.regClass(7);
        cinitclone();
    }
}
