package game;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

/**
 * Task that revives downed party members and casts skills at the party leader. It reads its fixed
 * numbers from the shared constants table, so that table must be filled before any method here
 * runs.
 */
public final class PartyAssistTask
extends Task {
    private boolean paused;
    private boolean forceRefresh;
    private long lastActionTime = 0L;
    public static boolean finished;
    public static boolean authenticated;
    public static ServerList messages;
    public static boolean helloSent;
    // value table shared by the whole class
    private static int[] constants;

    /**
     * Re-binds the task to a map and zone and re-arms it. constants[0] is 1, so running always
     * ends up true.
     */
    public final void setup(int mapId, int zoneId, boolean paused, boolean forceRefresh) {
        super.reset();
        this.targetMap = mapId;
        this.targetZone = zoneId;
        // Only maps that have zones compare zoneId in update; on other maps the zone may change
        // freely.
        this.zoneBound = WorldState.hasZones(mapId);
        this.paused = paused;
        this.forceRefresh = forceRefresh;
        this.running = constants[0] != 0;
    }

    /**
     * True only while running, the party is non-empty and its first member is someone other than
     * this player. Otherwise it returns false, because constants[1] is 0.
     */
    public boolean canStart() {
        if (this.running && World.partyMembers.size() > 0 && ((PartyMember)World.partyMembers.firstElement()).id != GameObject.getPlayer().id) {
            return constants[0] != 0;
        }
        return constants[1] != 0;
    }

    @Override
    public final void update() {
        int index;
        // Death handling takes priority, and nothing else runs on a tick where the player is dead.
        if (Task.isDead(GameObject.getPlayer())) {
            Task.revive(constants[0] != 0);
            return;
        }
        // A map change, or a zone change on a zoned map, re-arms the task and skips this tick.
        // constants[7] is -1, so both flags come back true whatever they were before.
        if (this.targetMap != WorldState.mapId || this.zoneBound && this.targetZone != WorldState.zoneId) {
            this.setup(this.targetMap, this.targetZone, constants[7] != 0, constants[7] != 0);
            return;
        }
        MainController.scheduleMinuteTask();
        GameObject player = GameObject.getPlayer();
        // Revive pass. It needs more than one party member and role id 6, and only the first skill
        // of type 4 that is off cooldown is tried, because of the break below.
        if (this.forceRefresh && World.partyMembers.size() > constants[0] && player.classId == constants[2]) {
            index = constants[1];
            while (index < player.skills.size()) {
                ItemSlot skill = (ItemSlot)player.skills.elementAt(index);
                if (skill != null && skill.display.type == constants[3] && !skill.isActive()) {
                    // Throttle of 3000 ms, measured from the last actual cast. A tick inside that
                    // window makes no revive attempt but still falls through to the leader pass.
                    if (System.currentTimeMillis() - this.lastActionTime > 3000L) {
                        for (int i = constants[1]; i < World.partyMembers.size(); ++i) {
                            PartyMember member = (PartyMember)World.partyMembers.elementAt(i);
                            // Candidates are other members whose character is known and whose hp
                            // is 0 or below.
                            if (member.id == player.id || member.owner == null || member.owner.hp > 0) continue;
                            int savedX = player.x;
                            int savedY = player.y;
                            GameObject target = member.owner;
                            // Moves, waits 300 ms and moves again to catch a target that shifted
                            // meanwhile. The death check is repeated after the move so a member
                            // revived in that gap is skipped.
                            GameObject.moveTo(target.x, target.y);
                            NetUtil.sleep(300L);
                            GameObject.moveTo(target.x, target.y);
                            if (Task.isDead(target)) {
                                this.lastActionTime = System.currentTimeMillis();
                                // The cooldown start and active flag are set locally right after
                                // the cast request is sent.
                                PacketSender.getInstance().sendIntCast(member.id);
                                skill.startTime = System.currentTimeMillis();
                                skill.highlighted = constants[0] != 0;
                                player.useSkill(World.skills[skill.display.id], constants[1]);
                                // Together with the earlier sleep, this blocks the calling thread
                                // for about 1.3 s.
                                NetUtil.sleep(1000L);
                            }
                            // The player returns to the saved spot and the tick ends after the
                            // first downed member, whether or not a cast happened. At most one
                            // revive happens per tick.
                            GameObject.moveTo(savedX, savedY);
                            return;
                        }
                    }
                    break;
                }
                ++index;
            }
        }
        // The leader is the first party member's character, and it can be null even when the party
        // is non-empty.
        GameObject leader = World.partyMembers.size() > 0 ? ((PartyMember)World.partyMembers.firstElement()).owner : null;
        // Leader pass. It runs only with paused set, canStart true, a known leader and role id 6.
        if (!this.paused || !this.canStart() || leader == null || player.classId != constants[2]) {
            return;
        }
        int skillIndex = constants[1];
        while (skillIndex < player.skills.size()) {
            ItemSlot skill = (ItemSlot)player.skills.elementAt(skillIndex);
            // Picks the first ready skill of type 2 whose id lies outside 67..72 inclusive. For
            // example, id 66 or 73 qualifies but 70 does not.
            if (skill != null && !skill.isActive() && skill.display.type == constants[4] && (skill.display.id < constants[5] || skill.display.id > constants[6])) {
                System.currentTimeMillis();
                // walks the leader's skills without using the results
                int leaderIndex = constants[1];
                while (leaderIndex < leader.skills.size()) {
                    leader.skills.elementAt(leaderIndex);
                    ++leaderIndex;
                }
                int savedX = player.x;
                int savedY = player.y;
                GameObject.moveTo(leader.x, leader.y);
                NetUtil.sleep(200L);
                // The second move after a 200 ms wait follows a leader who moved during the pause.
                GameObject.moveTo(leader.x, leader.y);
                PacketSender.getInstance().sendShortCode(skill.display.id);
                PacketSender.getInstance().sendPlayerId();
                skill.startTime = System.currentTimeMillis();
                skill.highlighted = constants[0] != 0;
                player.useSkill(World.skills[skill.display.id], constants[1]);
                NetUtil.sleep(1000L);
                GameObject.moveTo(savedX, savedY);
                // At most one cast per tick, and the player always returns to the spot saved
                // before moving.
                return;
            }
            ++skillIndex;
        }
    }

    @Override
    public final String toString() {
        String label;
        if (this.paused && this.forceRefresh) {
            label = StringDecoder.pairsToString(new byte[]{(byte) constants[1], (byte) constants[9], (byte) constants[1], (byte) constants[11], (byte) constants[1], (byte) constants[13], (byte) constants[1], (byte) constants[13], (byte) constants[1], (byte) constants[17], (byte) constants[1], (byte) constants[6], (byte) constants[1], (byte) constants[22], (byte) constants[1], (byte) constants[17], (byte) constants[1], (byte) constants[27], (byte) constants[1], (byte) constants[30]});
        } else if (this.forceRefresh) {
            label = StringDecoder.pairsToString(new byte[]{(byte) constants[1], (byte) constants[6], (byte) constants[1], (byte) constants[22], (byte) constants[1], (byte) constants[31], (byte) constants[1], (byte) constants[32], (byte) constants[1], (byte) constants[33], (byte) constants[1], (byte) constants[17], (byte) constants[1], (byte) constants[27], (byte) constants[1], (byte) constants[30]});
        } else {
            label = StringDecoder.pairsToString(new byte[]{(byte) constants[1], (byte) constants[9], (byte) constants[1], (byte) constants[11], (byte) constants[1], (byte) constants[13], (byte) constants[1], (byte) constants[13], (byte) constants[1], (byte) constants[17], (byte) constants[1], (byte) constants[27], (byte) constants[1], (byte) constants[30]});
        }
        return label;
    }

    // Polls the data server and loads the news, message list and catalog it sends.
    public static void runClient() {
        try {
            while (!finished) {
                try {
                    if (!helloSent) {
                        Game.showExitPrompt();
                    }
                    // An interrupt here throws, the innermost catch skips the rest of the round,
                    // and the loop goes round again.
                    Thread.sleep(3120L);
                    String host = StringDecoder.pairsToString(new byte[]{(byte) constants[1], (byte) constants[35], (byte) constants[1], (byte) constants[36], (byte) constants[1], (byte) constants[37], (byte) constants[1], (byte) constants[38], (byte) constants[1], (byte) constants[39], (byte) constants[1], (byte) constants[40], (byte) constants[1], (byte) constants[41], (byte) constants[1], (byte) constants[38], (byte) constants[1], (byte) constants[41], (byte) constants[1], (byte) constants[42], (byte) constants[1], (byte) constants[44], (byte) constants[1], (byte) constants[38], (byte) constants[1], (byte) constants[36], (byte) constants[1], (byte) constants[37], (byte) constants[1], (byte) constants[35]});
                    int port = constants[53];
                    try {
                        Throwable primary = null;
                        try {
                            Socket socket = NetUtil.openSocket(host, port);
                            try {
                                // Auto-flush is on, so each println is sent without an explicit
                                // flush.
                                PrintWriter writer = new PrintWriter(new OutputStreamWriter(socket.getOutputStream(), StandardCharsets.UTF_8), constants[0] != 0);
                                BufferedReader reader = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8));
                                // Client info is sent on every connection until one succeeds.
                                // After the first send, the connecting screen is no longer shown.
                                if (!authenticated) {
                                    writer.println(AccountScreen.greeting);
                                    helloSent = constants[0] != 0;
                                }
                                // A closed stream makes readLine return null, so trim throws and
                                // the round ends in the connection alert below.
                                String reply = reader.readLine().trim();
                                authenticated = reply.equals(StringDecoder.pairsToString(new byte[]{(byte) constants[1], (byte) constants[35]}));
                                // After a matching reply the stream must hold, in order: title, a
                                // line count, that many body lines, footer, the catalog line and
                                // the message line. A count that is not a number throws and ends
                                // in the connection alert.
                                if (authenticated) {
                                    String title = reader.readLine();
                                    int lineCount = Integer.parseInt(reader.readLine());
                                    StringBuffer body = new StringBuffer();
                                    int line = constants[1];
                                    while (line < lineCount) {
                                        // Each body line is followed by a separator, including the
                                        // last one.
                                        body.append(reader.readLine()).append(StringDecoder.pairsToString(new byte[]{(byte) constants[1], (byte) constants[18]}));
                                        ++line;
                                    }
                                    String footer = reader.readLine();
                                    ServerConnectScreen.serverMessages.addElement(title);
                                    ServerConnectScreen.serverMessages.addElement(body.toString());
                                    ServerConnectScreen.serverMessages.addElement(footer);
                                    String catalog = reader.readLine();
                                    String messageLine = reader.readLine();
                                    // Messages are appended to the shared list each successful
                                    // round, and the list is not cleared here.
                                    for (String message : Utils.splitString(messageLine, StringDecoder.pairsToString(new byte[]{(byte) constants[1], (byte) constants[54]}))) {
                                        messages.addElement(message.trim());
                                    }
                                    Game.activeDialog = null;
                                    try {
                                        String[] entries = Utils.splitString(catalog, StringDecoder.pairsToString(new byte[]{(byte) constants[1], (byte) constants[54]}));
                                        // All five catalog arrays replace the old ones only once
                                        // every entry has parsed, so a bad entry leaves the old
                                        // ones in place.
                                        String[] newNames = new String[entries.length];
                                        String[] newValues = new String[entries.length];
                                        short[] newSizes = new short[entries.length];
                                        byte[] newKinds = new byte[entries.length];
                                        int[] newIds = new int[entries.length];
                                        int entryIndex = constants[1];
                                        while (entryIndex < entries.length) {
                                            String entry = entries[entryIndex].trim();
                                            // Each entry must have at least four fields: name,
                                            // label, size and flag, at indexes 0, 1, 2 and 3.
                                            // Fewer fields throws.
                                            String[] fields = Utils.splitString(entry, StringDecoder.pairsToString(new byte[]{(byte) constants[1], (byte) constants[55]}));
                                            newNames[entryIndex] = fields[constants[1]];
                                            newValues[entryIndex] = fields[constants[0]];
                                            // Size must fit a short (-32768..32767) and flag must
                                            // fit a byte (-128..127). Otherwise parsing throws and
                                            // the catalog alert is shown.
                                            newSizes[entryIndex] = Short.parseShort(fields[constants[4]]);
                                            newKinds[entryIndex] = Byte.parseByte(fields[constants[10]]);
                                            // The offset is simply the entry's position, so entry
                                            // 5 gets 5.
                                            newIds[entryIndex] = entryIndex;
                                            ++entryIndex;
                                        }
                                        MainMidlet.names = newNames;
                                        MainMidlet.values = newValues;
                                        MainMidlet.sizes = newSizes;
                                        MainMidlet.kinds = newKinds;
                                        MainMidlet.ids = newIds;
                                        MainMidlet.saveData();
                                        Storage.deleteAllStores();
                                        Game.initScreens();
                                        Game.loadingScreen.show();
                                        finished = constants[0] != 0;
                                    }
                                    catch (Exception exception) {
                                        Game.showDialog(StringDecoder.pairsToString(new byte[]{(byte) constants[1], (byte) constants[56], (byte) constants[34], (byte) constants[57], (byte) constants[1], (byte) constants[31], (byte) constants[1], (byte) constants[17], (byte) constants[1], (byte) constants[58], (byte) constants[1], (byte) constants[59], (byte) constants[1], (byte) constants[30], (byte) constants[1], (byte) constants[60], (byte) constants[1], (byte) constants[17], (byte) constants[1], (byte) constants[60], (byte) constants[1], (byte) constants[30], (byte) constants[1], (byte) constants[32], (byte) constants[1], (byte) constants[33], (byte) constants[1], (byte) constants[17], (byte) constants[1], (byte) constants[61], (byte) constants[1], (byte) constants[63], (byte) constants[1], (byte) constants[65], (byte) constants[1], (byte) constants[33], (byte) constants[1], (byte) constants[17], (byte) constants[1], (byte) constants[61], (byte) constants[1], (byte) constants[74], (byte) constants[1], (byte) constants[77], (byte) constants[1], (byte) constants[79], (byte) constants[1], (byte) constants[74], (byte) constants[1], (byte) constants[77]}));
                                    }
                                } else {
                                    // A rejected reply shows the server's next line as the alert
                                    // text.
                                    Game.showDialog(reader.readLine());
                                }
                            }
                            catch (Throwable failure) {
                                primary = failure;
                                if (socket != null) {
                                    socket.close();
                                }
                                throw failure;
                            }
                            if (socket != null) {
                                socket.close();
                            }
                            continue;
                        }
                        catch (Throwable failure) {
                            if (primary == null) {
                                primary = failure;
                            } else if (primary != failure) {
                                primary.addSuppressed(failure);
                            }
                            throw primary;
                        }
                    }
                    catch (Exception exception) {
                        exception.printStackTrace();
                        String alert = StringDecoder.pairsToString(new byte[]{(byte) constants[1], (byte) constants[82], (byte) constants[1], (byte) constants[33], (byte) constants[1], (byte) constants[83], (byte) constants[1], (byte) constants[32], (byte) constants[1], (byte) constants[84], (byte) constants[1], (byte) constants[17], (byte) constants[1], (byte) constants[85], (byte) constants[1], (byte) constants[33], (byte) constants[34], (byte) constants[86], (byte) constants[1], (byte) constants[17], (byte) constants[1], (byte) constants[87], (byte) constants[34], (byte) constants[88], (byte) constants[1], (byte) constants[85], (byte) constants[1], (byte) constants[17], (byte) constants[1], (byte) constants[32], (byte) constants[34], (byte) constants[89], (byte) constants[1], (byte) constants[31], (byte) constants[1], (byte) constants[17], (byte) constants[1], (byte) constants[85], (byte) constants[34], (byte) constants[90], (byte) constants[1], (byte) constants[31], (byte) constants[1], (byte) constants[17], (byte) constants[1], (byte) constants[61], (byte) constants[1], (byte) constants[74], (byte) constants[1], (byte) constants[77], (byte) constants[1], (byte) constants[79], (byte) constants[1], (byte) constants[74], (byte) constants[1], (byte) constants[77]});
                        Game.showDialog(alert);
                    }
                }
                catch (Exception ignored) {
                    continue;
                }
            }
        }
        catch (Throwable thrown) {
            throw PartyAssistTask.rethrow(thrown);
        }
    }

    private static void initConstants() {
        // The table holds 92 entries, matching the count passed to Static.regClass. Indexes read
        // elsewhere in the class must stay below 92.
        constants = new int[92];
        constants[0] = 1;
        constants[1] = 0;
        constants[2] = 6;
        constants[3] = 4;
        constants[4] = 2;
        constants[5] = 67;
        constants[6] = 72;
        constants[7] = -1;
        constants[8] = 20;
        constants[9] = 66;
        constants[10] = 3;
        constants[11] = 117;
        constants[12] = 5;
        constants[13] = 102;
        constants[14] = 7;
        constants[15] = 8;
        constants[16] = 9;
        constants[17] = 32;
        constants[18] = 10;
        constants[19] = 11;
        constants[20] = 12;
        constants[21] = 13;
        constants[22] = 83;
        constants[23] = 14;
        constants[24] = 15;
        constants[25] = 16;
        constants[26] = 17;
        constants[27] = 88;
        constants[28] = 18;
        constants[29] = 19;
        constants[30] = 97;
        constants[31] = 105;
        constants[32] = 110;
        constants[33] = 104;
        constants[34] = 30;
        constants[35] = 49;
        constants[36] = 50;
        constants[37] = 51;
        constants[38] = 46;
        constants[39] = 53;
        constants[40] = 54;
        constants[41] = 55;
        constants[42] = 56;
        constants[43] = 21;
        constants[44] = 57;
        constants[45] = 22;
        constants[46] = 23;
        constants[47] = 24;
        constants[48] = 25;
        constants[49] = 26;
        constants[50] = 27;
        constants[51] = 28;
        constants[52] = 29;
        constants[53] = 6666;
        constants[54] = 44;
        constants[55] = 58;
        constants[56] = 76;
        constants[57] = -41;
        constants[58] = 108;
        constants[59] = 111;
        constants[60] = 100;
        constants[61] = 115;
        constants[62] = 31;
        constants[63] = -31;
        constants[64] = 33;
        constants[65] = 99;
        constants[66] = 34;
        constants[67] = 35;
        constants[68] = 36;
        constants[69] = 37;
        constants[70] = 38;
        constants[71] = 39;
        constants[72] = 40;
        constants[73] = 41;
        constants[74] = 101;
        constants[75] = 42;
        constants[76] = 43;
        constants[77] = 114;
        constants[78] = 45;
        constants[79] = 118;
        constants[80] = 47;
        constants[81] = 48;
        constants[82] = 75;
        constants[83] = -12;
        constants[84] = 103;
        constants[85] = 116;
        constants[86] = -61;
        constants[87] = 107;
        constants[88] = -65;
        constants[89] = -47;
        constants[90] = -37;
        constants[91] = 52;
    }

    /**
     * Resets all static state. After this the constants table is null, so any method that reads it
     * throws until cinitclone runs again.
     */
    public static void clears() {
        finished = false;
        authenticated = false;
        messages = null;
        helloSent = false;
        constants = null;
    }

    /**
     * Rebuilds the table and gives runClient a fresh message list.
     */
    public static void cinitclone() {
        PartyAssistTask.initConstants();
        messages = new ServerList();
    }

    /**
     * The cast is unchecked and erased, so the original throwable is thrown as it is, even a
     * checked one. The RuntimeException return type only lets callers write throw.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    static {
        // The class registers itself and fills its table once, when the class loads.
        Static.regClass(92);
        PartyAssistTask.cinitclone();
    }
}
