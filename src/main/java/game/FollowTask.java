package game;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

public final class FollowTask implements Runnable {
    private final int playerId;
    public static boolean syncPending;
    public static boolean handshakeOk;
    public static ServerList entries;
    public static boolean sentHello;
    private static int[] constants;

    static {
        Static.regClass(167);
        cinitclone();
    }

    /**
     * initConstants() must come first. Every other method here, and the sync loop, reads from that
     * table.
     */
    public static void cinitclone() {
        initConstants();
        entries = new ServerList();
    }

    FollowTask(int playerId) {
        this.playerId = playerId;
    }

    @Override
    public final void run() {
        // Reads from constants. cinitclone() must have run, and clears() must not have run since,
        // or this throws NullPointerException.
        Npc target = World.getNpc(constants[0]);
        int index = constants[1];
        // With a target present whose kind differs, the player is moved toward it when the target
        // is too far on either axis; the same limit applies to x and y. index keeps its initial
        // constant on this path.
        if (isNotNull(target) && notEqualInt(target.kind, constants[2])) {
            if (!isAtMost(Math.abs(target.x - GameObject.getPlayer().x), constants[3])
                    || isGreater(Math.abs(target.y - GameObject.getPlayer().y), constants[3])) {
                GameObject.moveTo(target.x, target.y);
            }
        } else {
            // Without such a target, the send happens only on one of the listed maps and
            // only if one of the two slots is found.
            if (notEqualInt(WorldState.mapId, constants[4]) && notEqualInt(WorldState.mapId, constants[5])
                    && notEqualInt(WorldState.mapId, constants[6]) && notEqualInt(WorldState.mapId, constants[7])
                    && notEqualInt(WorldState.mapId, constants[8]) && notEqualInt(WorldState.mapId, constants[9])) {
                return;
            }
            // The second slot is searched only when the first lookup returns a negative result,
            // because && short-circuits. index keeps whichever lookup ran last.
            if (isNegative(index = Utils.findSlot(constants[10]))
                    && isNegative(index = Utils.findSlot(constants[11]))) {
                return;
            }
        }
        // This is reached from both branches. After a walk the byte pair is still sent, with the
        // initial index.
        PacketSender.getInstance().sendByteValues(playerId, index);
        try {
            Thread.sleep(100L);
        } catch (InterruptedException ie) {
            ie.printStackTrace();
        }
    }

    /**
     * Runs until syncPending is false. Each pass opens a new connection, checks the handshake and,
     * when it is accepted, loads the messages, entries and item table. Exceptions inside a pass
     * are caught and the pass repeats. This blocks the calling thread for the whole time.
     */
    public static void syncLoop() {
        try {
            // If syncPending is false on entry, nothing is attempted.
            while (!isZero(syncPending ? 1 : 0)) {
                try {
                    if (isZero(sentHello ? 1 : 0)) {
                        Game.showExitPrompt();
                    }
                    // Each attempt, the first one included, waits this long first, so a failing
                    // server is retried at a steady pace rather than in a tight loop.
                    Thread.sleep(3120L);
                    byte[] hostBytes = new byte[constants[12]];
                    hostBytes[constants[13]] = (byte) constants[13];
                    hostBytes[constants[14]] = (byte) constants[15];
                    hostBytes[constants[16]] = (byte) constants[13];
                    hostBytes[constants[17]] = (byte) constants[18];
                    hostBytes[constants[19]] = (byte) constants[13];
                    hostBytes[constants[20]] = (byte) constants[21];
                    hostBytes[constants[22]] = (byte) constants[13];
                    hostBytes[constants[23]] = (byte) constants[24];
                    hostBytes[constants[25]] = (byte) constants[13];
                    hostBytes[constants[26]] = (byte) constants[27];
                    hostBytes[constants[28]] = (byte) constants[13];
                    hostBytes[constants[29]] = (byte) constants[30];
                    hostBytes[constants[31]] = (byte) constants[13];
                    hostBytes[constants[0]] = (byte) constants[32];
                    hostBytes[constants[33]] = (byte) constants[13];
                    hostBytes[constants[2]] = (byte) constants[24];
                    hostBytes[constants[34]] = (byte) constants[13];
                    hostBytes[constants[35]] = (byte) constants[32];
                    hostBytes[constants[36]] = (byte) constants[13];
                    hostBytes[constants[37]] = (byte) constants[38];
                    hostBytes[constants[39]] = (byte) constants[13];
                    hostBytes[constants[40]] = (byte) constants[41];
                    hostBytes[constants[3]] = (byte) constants[13];
                    hostBytes[constants[42]] = (byte) constants[24];
                    hostBytes[constants[43]] = (byte) constants[13];
                    hostBytes[constants[44]] = (byte) constants[18];
                    hostBytes[constants[45]] = (byte) constants[13];
                    hostBytes[constants[46]] = (byte) constants[21];
                    hostBytes[constants[47]] = (byte) constants[13];
                    hostBytes[constants[48]] = (byte) constants[15];
                    String host = StringDecoder.pairsToString(hostBytes);
                    int port = constants[49];
                    try {
                        Throwable primary = null;
                        Object o = null;

                        try {
                            Socket socket = NetUtil.openSocket(host, port);

                            try {
                                OutputStream outputStream = socket.getOutputStream();
                                // Auto-flush is controlled by this constant. Without flushing, the
                                // handshake would sit in the writer's buffer while the read below
                                // blocks.
                                PrintWriter writer = new PrintWriter(new OutputStreamWriter(outputStream, StandardCharsets.UTF_8), constants[14] != 0);
                                InputStream inputStream = socket.getInputStream();
                                BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.UTF_8));
                                // The handshake line is written only until a reply has matched
                                // once. After that, later connections skip the write but still
                                // read and check a reply line first.
                                if (isZero(handshakeOk ? 1 : 0)) {
                                    writer.println(AccountScreen.greeting);
                                    // Once this is set, the loop stops calling showDefaultInfo()
                                    // before each attempt.
                                    sentHello = constants[14] != 0;
                                }

                                String handshakeReply = reader.readLine();
                                String trimmedReply = handshakeReply.trim();
                                byte[] expectedBytes = new byte[constants[16]];
                                expectedBytes[constants[13]] = (byte) constants[13];
                                expectedBytes[constants[14]] = (byte) constants[15];
                                // handshakeOk holds the result of the latest connection only. A
                                // mismatching reply resets it, and the handshake is then sent
                                // again on the next attempt.
                                handshakeOk = trimmedReply.equals(StringDecoder.pairsToString(expectedBytes));
                                if (isNonZero(handshakeOk ? 1 : 0)) {
                                    String title = reader.readLine();
                                    int lineCount = Integer.parseInt(reader.readLine());
                                    StringBuffer body = new StringBuffer();

                                    int lineIndex;
                                    // With a line count of zero or less, the body stays empty. The
                                    // separator is appended after every line, including the last
                                    // one.
                                    for (lineIndex = constants[13]; !isAtLeast(lineIndex, lineCount); ++lineIndex) {
                                        StringBuffer bodyAppended = body.append(reader.readLine());
                                        byte[] chunkBytes = new byte[constants[16]];
                                        chunkBytes[constants[13]] = (byte) constants[13];
                                        chunkBytes[constants[14]] = (byte) constants[28];
                                        bodyAppended.append(StringDecoder.pairsToString(chunkBytes));
                                    }

                                    String footer = reader.readLine();
                                    // Every accepted handshake adds exactly three elements in this
                                    // order: title, joined body, footer.
                                    ServerConnectScreen.serverMessages.addElement(title);
                                    ServerConnectScreen.serverMessages.addElement(body.toString());
                                    ServerConnectScreen.serverMessages.addElement(footer);
                                    String namesLine = reader.readLine();
                                    String valuesLine = reader.readLine();
                                    byte[] splitBytes = new byte[constants[16]];
                                    splitBytes[constants[13]] = (byte) constants[13];
                                    splitBytes[constants[14]] = (byte) constants[50];
                                    // Values are added to entries before the names are parsed, so
                                    // they stay even if the item table fails. entries is appended
                                    // to and never emptied here, so repeated successful syncs add
                                    // to what is already there.
                                    String[] valueParts = Utils.splitString(valuesLine, StringDecoder.pairsToString(splitBytes));

                                    for (lineIndex = constants[13]; !isAtLeast(lineIndex, valueParts.length); ++lineIndex) {
                                        entries.addElement(valueParts[lineIndex].trim());
                                    }

                                    // This is cleared before the item table is parsed, so it is
                                    // null even when parsing then fails.
                                    Game.activeDialog = null;

                                    try {
                                        byte[] nameSplitBytes = new byte[constants[16]];
                                        nameSplitBytes[constants[13]] = (byte) constants[13];
                                        nameSplitBytes[constants[14]] = (byte) constants[50];
                                        String[] nameEntries = Utils.splitString(namesLine, StringDecoder.pairsToString(nameSplitBytes));
                                        // All five arrays share one length and one index. Every
                                        // entry at a given index describes the same item, so they
                                        // must be resized together.
                                        String[] newNames = new String[nameEntries.length];
                                        String[] newValues = new String[nameEntries.length];
                                        short[] newSizes = new short[nameEntries.length];
                                        byte[] newKinds = new byte[nameEntries.length];
                                        int[] newIds = new int[nameEntries.length];

                                        int nameIndex;
                                        for (nameIndex = constants[13]; !isAtLeast(nameIndex, nameEntries.length); ++nameIndex) {
                                            String nameLine = nameEntries[nameIndex].trim();
                                            byte[] fieldSplitBytes = new byte[constants[16]];
                                            fieldSplitBytes[constants[13]] = (byte) constants[13];
                                            fieldSplitBytes[constants[14]] = (byte) constants[51];
                                            String[] nameFields = Utils.splitString(nameLine, StringDecoder.pairsToString(fieldSplitBytes));
                                            newNames[nameIndex] = nameFields[constants[13]];
                                            newValues[nameIndex] = nameFields[constants[14]];
                                            // Short.parseShort and Byte.parseByte throw
                                            // NumberFormatException outside -32768..32767 and
                                            // -128..127. The catch below handles that.
                                            newSizes[nameIndex] = Short.parseShort(nameFields[constants[16]]);
                                            newKinds[nameIndex] = Byte.parseByte(nameFields[constants[17]]);
                                            // indexes starts out as the identity mapping, position
                                            // i holding i.
                                            newIds[nameIndex] = nameIndex;
                                        }
                                        MainMidlet.names = newNames;
                                        MainMidlet.values = newValues;
                                        MainMidlet.sizes = newSizes;
                                        MainMidlet.kinds = newKinds;
                                        MainMidlet.ids = newIds;

                                        // The following steps run only after every line has
                                        // parsed. saveData() therefore never sees a half-built
                                        // table from this path, and refresh() runs after
                                        // initManagers().
                                        MainMidlet.saveData();
                                        Storage.deleteAllStores();
                                        Game.initScreens();
                                        Game.loadingScreen.show();
                                        // The loop in syncLoop stops only once this expression is
                                        // false. Nothing else in this class clears syncPending
                                        // except clears().
                                        syncPending = constants[13] != 0;
                                    } catch (Exception ex) {
                                        byte[] errBytes = new byte[constants[18]];
                                        errBytes[constants[13]] = (byte) constants[13];
                                        errBytes[constants[14]] = (byte) constants[52];
                                        errBytes[constants[16]] = (byte) constants[12];
                                        errBytes[constants[17]] = (byte) constants[53];
                                        errBytes[constants[19]] = (byte) constants[13];
                                        errBytes[constants[20]] = (byte) constants[54];
                                        errBytes[constants[22]] = (byte) constants[13];
                                        errBytes[constants[23]] = (byte) constants[55];
                                        errBytes[constants[25]] = (byte) constants[13];
                                        errBytes[constants[26]] = (byte) constants[56];
                                        errBytes[constants[28]] = (byte) constants[13];
                                        errBytes[constants[29]] = (byte) constants[57];
                                        errBytes[constants[31]] = (byte) constants[13];
                                        errBytes[constants[0]] = (byte) constants[58];
                                        errBytes[constants[33]] = (byte) constants[13];
                                        errBytes[constants[2]] = (byte) constants[59];
                                        errBytes[constants[34]] = (byte) constants[13];
                                        errBytes[constants[35]] = (byte) constants[55];
                                        errBytes[constants[36]] = (byte) constants[13];
                                        errBytes[constants[37]] = (byte) constants[59];
                                        errBytes[constants[39]] = (byte) constants[13];
                                        errBytes[constants[40]] = (byte) constants[58];
                                        errBytes[constants[3]] = (byte) constants[13];
                                        errBytes[constants[42]] = (byte) constants[60];
                                        errBytes[constants[43]] = (byte) constants[13];
                                        errBytes[constants[44]] = (byte) constants[61];
                                        errBytes[constants[45]] = (byte) constants[13];
                                        errBytes[constants[46]] = (byte) constants[55];
                                        errBytes[constants[47]] = (byte) constants[13];
                                        errBytes[constants[48]] = (byte) constants[62];
                                        errBytes[constants[12]] = (byte) constants[13];
                                        errBytes[constants[63]] = (byte) constants[64];
                                        errBytes[constants[55]] = (byte) constants[13];
                                        errBytes[constants[65]] = (byte) constants[4];
                                        errBytes[constants[66]] = (byte) constants[13];
                                        errBytes[constants[11]] = (byte) constants[61];
                                        errBytes[constants[67]] = (byte) constants[13];
                                        errBytes[constants[10]] = (byte) constants[55];
                                        errBytes[constants[68]] = (byte) constants[13];
                                        errBytes[constants[69]] = (byte) constants[62];
                                        errBytes[constants[70]] = (byte) constants[13];
                                        errBytes[constants[71]] = (byte) constants[72];
                                        errBytes[constants[73]] = (byte) constants[13];
                                        errBytes[constants[74]] = (byte) constants[75];
                                        errBytes[constants[50]] = (byte) constants[13];
                                        errBytes[constants[76]] = (byte) constants[77];
                                        errBytes[constants[24]] = (byte) constants[13];
                                        errBytes[constants[78]] = (byte) constants[72];
                                        errBytes[constants[79]] = (byte) constants[13];
                                        errBytes[constants[15]] = (byte) constants[75];
                                        Game.showDialog(StringDecoder.pairsToString(errBytes));
                                    }
                                } else {
                                    // On a rejected handshake, the next line from the server is
                                    // shown as the dialog text.
                                    Game.showDialog(reader.readLine());
                                }
                            } catch (Throwable th) {
                                // This catch and the one below close the socket on both the
                                // success and failure paths, as try-with-resources would. If
                                // close() itself fails after an earlier failure, the close failure
                                // is attached as suppressed and the first throwable is the one
                                // propagated.
                                primary = th;
                                if (isNotNull(socket)) {
                                    socket.close();
                                }
                                throw primary;
                            }

                            if (isNotNull(socket)) {
                                socket.close();
                            }
                            // The loop condition is checked again here, so a successful sync that
                            // cleared syncPending ends the loop.
                            continue;
                        } catch (Throwable th) {
                            if (isNull(primary)) {
                                primary = th;
                            } else if (notSame(primary, th)) {
                                primary.addSuppressed(th);
                            }
                            throw primary;
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        byte[] failBytes = new byte[constants[38]];
                        failBytes[constants[13]] = (byte) constants[13];
                        failBytes[constants[14]] = (byte) constants[80];
                        failBytes[constants[16]] = (byte) constants[13];
                        failBytes[constants[17]] = (byte) constants[61];
                        failBytes[constants[19]] = (byte) constants[13];
                        failBytes[constants[20]] = (byte) constants[81];
                        failBytes[constants[22]] = (byte) constants[13];
                        failBytes[constants[23]] = (byte) constants[60];
                        failBytes[constants[25]] = (byte) constants[13];
                        failBytes[constants[26]] = (byte) constants[5];
                        failBytes[constants[28]] = (byte) constants[13];
                        failBytes[constants[29]] = (byte) constants[55];
                        failBytes[constants[31]] = (byte) constants[13];
                        failBytes[constants[0]] = (byte) constants[82];
                        failBytes[constants[33]] = (byte) constants[13];
                        failBytes[constants[2]] = (byte) constants[61];
                        failBytes[constants[34]] = (byte) constants[12];
                        failBytes[constants[35]] = (byte) constants[83];
                        failBytes[constants[36]] = (byte) constants[13];
                        failBytes[constants[37]] = (byte) constants[55];
                        failBytes[constants[39]] = (byte) constants[13];
                        failBytes[constants[40]] = (byte) constants[84];
                        failBytes[constants[3]] = (byte) constants[12];
                        failBytes[constants[42]] = (byte) constants[85];
                        failBytes[constants[43]] = (byte) constants[13];
                        failBytes[constants[44]] = (byte) constants[82];
                        failBytes[constants[45]] = (byte) constants[13];
                        failBytes[constants[46]] = (byte) constants[55];
                        failBytes[constants[47]] = (byte) constants[13];
                        failBytes[constants[48]] = (byte) constants[60];
                        failBytes[constants[12]] = (byte) constants[12];
                        failBytes[constants[63]] = (byte) constants[86];
                        failBytes[constants[55]] = (byte) constants[13];
                        failBytes[constants[65]] = (byte) constants[54];
                        failBytes[constants[66]] = (byte) constants[13];
                        failBytes[constants[11]] = (byte) constants[55];
                        failBytes[constants[67]] = (byte) constants[13];
                        failBytes[constants[10]] = (byte) constants[82];
                        failBytes[constants[68]] = (byte) constants[12];
                        failBytes[constants[69]] = (byte) constants[87];
                        failBytes[constants[70]] = (byte) constants[13];
                        failBytes[constants[71]] = (byte) constants[54];
                        failBytes[constants[73]] = (byte) constants[13];
                        failBytes[constants[74]] = (byte) constants[55];
                        failBytes[constants[50]] = (byte) constants[13];
                        failBytes[constants[76]] = (byte) constants[62];
                        failBytes[constants[24]] = (byte) constants[13];
                        failBytes[constants[78]] = (byte) constants[72];
                        failBytes[constants[79]] = (byte) constants[13];
                        failBytes[constants[15]] = (byte) constants[75];
                        failBytes[constants[18]] = (byte) constants[13];
                        failBytes[constants[21]] = (byte) constants[77];
                        failBytes[constants[88]] = (byte) constants[13];
                        failBytes[constants[27]] = (byte) constants[72];
                        failBytes[constants[30]] = (byte) constants[13];
                        failBytes[constants[32]] = (byte) constants[75];
                        Game.showDialog(StringDecoder.pairsToString(failBytes));
                    }
                } catch (Exception ignored) {
                }
            }
        } catch (Throwable error) {
            // Only throwables that escape the inner "catch (Exception ignored)" reach here, that
            // is Errors and other non-Exception throwables. They are rethrown unchecked and end
            // the loop.
            throw sneakyThrow(error);
        }
    }

    // Table of integer constants used throughout this class.
    private static void initConstants() {
        // The size must cover the highest index used anywhere in this class. The byte tables above
        // index up to constants[88].
        constants = new int[89];
        constants[0] = 26 ^ 33 ^ (131 ^ 152) << " ".length();
        constants[1] = -" ".length();
        constants[2] = " ".length() << "   ".length() ^ (140 ^ 139);
        constants[3] = (120 ^ 115) << " ".length();
        constants[4] = (124 ^ 67) << (" ".length() << " ".length()) ^ 1 + 52 - 25 + 131;
        constants[5] = 216 + 91 - 289 + 209 ^ (177 ^ 144) << (" ".length() << " ".length());
        constants[6] = (227 ^ 160) << " ".length();
        constants[7] = 47 + 33 - -7 + 48;
        constants[8] = (42 ^ 59) << "   ".length();
        constants[9] = 17 + 11 - -47 + 62;
        constants[10] = 83 ^ 10 ^ (57 ^ 38) << (" ".length() << " ".length());
        constants[11] = 52 + 102 - 138 + 145 ^ (110 ^ 47) << " ".length();
        constants[12] = (164 + 172 - 163 + 4 ^ (68 ^ 27) << " ".length()) << " ".length();
        constants[13] = (237 ^ 198) & ~(73 ^ 98);
        constants[14] = " ".length();
        constants[15] = 74 ^ 107 ^ " ".length() << (" ".length() << (" ".length() << " ".length()));
        constants[16] = " ".length() << " ".length();
        constants[17] = "   ".length();
        constants[18] = (24 + 122 - 32 + 45 ^ (105 ^ 42) << " ".length()) << " ".length();
        constants[19] = " ".length() << (" ".length() << " ".length());
        constants[20] = (63 ^ 44) << " ".length() ^ (167 ^ 132);
        constants[21] = 12 ^ 1 ^ (149 ^ 138) << " ".length();
        constants[22] = "   ".length() << " ".length();
        constants[23] = 168 ^ 189 ^ (121 ^ 112) << " ".length();
        constants[24] = (187 ^ 172) << " ".length();
        constants[25] = " ".length() << "   ".length();
        constants[26] = 130 ^ 139;
        constants[27] = 137 ^ 188;
        constants[28] = (53 ^ 48) << " ".length();
        constants[29] = 71 ^ 76;
        constants[30] = (165 ^ 190) << " ".length();
        constants[31] = "   ".length() << (" ".length() << " ".length());
        constants[32] = " ".length() << "   ".length() ^ (119 ^ 72);
        constants[33] = (89 + 184 - 145 + 71 ^ "   ".length() << ("   ".length() << " ".length())) << " ".length();
        constants[34] = " ".length() << (" ".length() << (" ".length() << " ".length()));
        constants[35] = 71 + 37 - -32 + 21 ^ (51 ^ 56) << (" ".length() << (" ".length() << " ".length()));
        constants[36] = (74 ^ 67) << " ".length();
        constants[37] = (168 ^ 167) << " ".length() ^ (96 ^ 109);
        constants[38] = ((202 ^ 197) << "   ".length() ^ 118 + 96 - 111 + 24) << "   ".length();
        constants[39] = ((67 ^ 126) << " ".length() ^ 79 + 39 - 29 + 38) << (" ".length() << " ".length());
        constants[40] = 139 ^ 158;
        constants[41] = 9 ^ 48;
        constants[42] = 76 ^ 91;
        constants[43] = "   ".length() << "   ".length();
        constants[44] = 172 ^ 181;
        constants[45] = (185 ^ 180) << " ".length();
        constants[46] = 158 ^ 133;
        constants[47] = (19 + 23 - -73 + 24 ^ (184 ^ 155) << (" ".length() << " ".length())) << (" ".length() << " ".length());
        constants[48] = 169 ^ 188 ^ " ".length() << "   ".length();
        constants[49] = 180 + 57 - -31 + 27 + (904 + 679 - 1437 + 911) - -(440 + 720 - 959 + 608) + (1 + 32 - -38 + 222 << (" ".length() << " ".length())) << " ".length();
        constants[50] = (25 ^ 18) << (" ".length() << " ".length());
        constants[51] = ((88 ^ 95) << (" ".length() << (" ".length() << " ".length())) ^ (25 ^ 116)) << " ".length();
        constants[52] = ((134 ^ 157) << (" ".length() << " ".length()) ^ 73 + 105 - 163 + 112) << (" ".length() << " ".length());
        constants[53] = -(43 + 55 - 57 + 120 ^ (49 ^ 32) << "   ".length());
        constants[54] = 39 ^ 78;
        constants[55] = " ".length() << (165 ^ 160);
        constants[56] = (117 + 76 - 80 + 14 ^ (17 ^ 8) << (" ".length() << " ".length())) << (" ".length() << " ".length());
        constants[57] = 88 ^ 55;
        constants[58] = 77 + 43 - 1 + 76 ^ (68 ^ 21) << " ".length();
        constants[59] = (20 ^ 13) << (" ".length() << " ".length());
        constants[60] = (102 ^ 81) << " ".length();
        constants[61] = (28 ^ 17) << "   ".length();
        constants[62] = 251 ^ 136;
        constants[63] = 197 + 14 - 73 + 81 ^ (51 ^ 2) << (" ".length() << " ".length());
        constants[64] = -(112 + 69 - 148 + 158 ^ (185 ^ 188) << (194 ^ 199));
        constants[65] = 6 + 105 - 31 + 57 ^ (121 ^ 108) << "   ".length();
        constants[66] = (157 + 17 - 6 + 11 ^ (217 ^ 136) << " ".length()) << " ".length();
        constants[67] = ((169 ^ 136) << " ".length() ^ (36 ^ 111)) << (" ".length() << " ".length());
        constants[68] = ((36 ^ 53) << (" ".length() << " ".length()) & ~((132 ^ 149) << (" ".length() << " ".length())) ^ (21 ^ 6)) << " ".length();
        constants[69] = 105 ^ 112 ^ (71 ^ 88) << " ".length();
        constants[70] = (92 ^ 89) << "   ".length();
        constants[71] = 119 ^ 94;
        constants[72] = 88 ^ 61;
        constants[73] = (153 ^ 140) << " ".length();
        constants[74] = (63 ^ 28) << (" ".length() << " ".length()) ^ 151 + 118 - 178 + 76;
        constants[75] = (156 ^ 165) << " ".length();
        constants[76] = 174 ^ 167 ^ (91 ^ 82) << (" ".length() << " ".length());
        constants[77] = (255 ^ 196) << " ".length();
        constants[78] = 175 ^ 128;
        constants[79] = "   ".length() << (" ".length() << (" ".length() << " ".length()));
        constants[80] = 17 ^ 106 ^ "   ".length() << (" ".length() << (" ".length() << " ".length()));
        constants[81] = -(168 ^ 164);
        constants[82] = (66 ^ 95) << (" ".length() << " ".length());
        constants[83] = -(249 ^ 196);
        constants[84] = (86 ^ 109) << (" ".length() << " ".length()) ^ 127 + 119 - 228 + 117;
        constants[85] = -(121 ^ 50 ^ (42 ^ 47) << " ".length());
        constants[86] = -((49 ^ 22) << (" ".length() << " ".length()) ^ 14 + 123 - -7 + 35);
        constants[87] = -(47 ^ 10);
        constants[88] = (" ".length() << " ".length() ^ (83 ^ 92)) << (" ".length() << " ".length());
    }

    private static boolean isAtLeast(int value, int limit) {
        return value >= limit;
    }

    private static boolean isAtMost(int value, int limit) {
        return value <= limit;
    }

    private static boolean isGreater(int value, int limit) {
        return value > limit;
    }

    private static boolean notSame(Object a, Object b) {
        return a != b;
    }

    private static boolean isNotNull(Object o) {
        return o != null;
    }

    private static boolean isNull(Object o) {
        return o == null;
    }

    private static boolean isNonZero(int value) {
        return value != 0;
    }

    private static boolean isZero(int value) {
        return value == 0;
    }

    private static boolean isNegative(int value) {
        return value < 0;
    }

    private static boolean notEqualInt(int a, int b) {
        return a != b;
    }

    /**
     * Drops all static state. After this, constants and entries are null until cinitclone() runs
     * again, and run() or syncLoop() would throw NullPointerException before then.
     */
    public static void clears() {
        syncPending = false;
        handshakeOk = false;
        entries = null;
        sentHello = false;
        constants = null;
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
