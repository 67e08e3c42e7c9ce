package game;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

public class Class_GiveItemsTask extends Task {
    private String targetName;
    private int itemKey;
    /**
     * This holds the time of the last sendIntCount, in milliseconds. A value of 0 means none has been
     * sent yet.
     */
    private long lastUpdateTime;
    /**
     * These static flags are shared by every instance and by the thread running syncLoop. They are
     * reset only through clears.
     */
    public static boolean finished;
    public static boolean authenticated;
    public static ServerList pending;
    public static boolean requested;
    private static int[] constants;

    static {
        Static.regClass(173);
        cinitclone();
    }

    /**
     * targetName is only used to look up the target character by name and for display. itemKey is
     * passed to the matching methods, where constants[2] means any unlocked item.
     */
    public Class_GiveItemsTask(String targetName, int itemKey) {
        super.reset();
        this.targetName = targetName;
        this.itemKey = itemKey;
    }

    /**
     * Returns up to capacity entries from the current character's inventory, packed from index 0,
     * with nulls after the last pick. When key differs from constants[2], only entries whose
     * template id equals key are taken, and locked ones are included. When key equals
     * constants[2], every unlocked entry is taken. Capacity counts entries, not quantity, so a
     * whole stack uses one place. A capacity larger than the array length would overflow it. Zero
     * or negative capacity returns an array of nulls.
     */
    public Item[] selectEntries(int capacity, int key) {
        Item[] items = GameObject.getPlayer().inventory;
        Item[] selected = new Item[constants[0]];
        int count = constants[1];
        int i = constants[1];
        "".length();
        if (((0x68 ^ 0x2d ^ "   ".length() << (0x78 ^ 0x7d))
                & (" ".length() << (" ".length() << " ".length()) ^ (0xa3 ^ 0x82) ^ -" ".length())) > 0) {
            return null;
        }
        for (; !intAtLeast(i, items.length); i++) {
            if (isNotNull(items[i])) {
                if (intNotEquals(key, constants[2])) {
                    if (!intEquals(items[i].config.templateId, key)) {
                        continue;
                    }
                    "".length();
                    if (" ".length() <= 0) {
                        return null;
                    }
                } else if (!isZero(items[i].locked ? 1 : 0)) {
                    continue;
                }
                if (isPositive(capacity)) {
                    selected[count++] = items[i];
                    --capacity;
                }
            }
        }
        return selected;
    }

    /**
     * This uses the same filter as selectEntries but stops at the first accepted entry. Only when
     * nothing matches does it scan the whole inventory. Null slots are skipped.
     */
    private static boolean containsMatch(int key) {
        Item[] items = GameObject.getPlayer().inventory;
        int i = constants[1];
        "".length();
        if (null != null) {
            return ("   ".length() & ("   ".length() ^ -" ".length())) != 0;
        }
        for (; !intAtLeast(i, items.length); i++) {
            if (isNotNull(items[i])) {
                if (intNotEquals(key, constants[2])) {
                    if (!intEquals(items[i].config.templateId, key)) {
                        continue;
                    }
                    "".length();
                    if (-" ".length() > -" ".length()) {
                        return ((0x58 ^ 1) & ~(0x6f ^ 0x36)) != 0;
                    }
                } else if (!isZero(items[i].locked ? 1 : 0)) {
                    continue;
                }
                return constants[3] != 0;
            }
        }
        return constants[1] != 0;
    }

    /**
     * Adds the quantity for stackable entries and 1 for each other entry. For example, stacks of
     * 10 and 5 plus one sword give 16. The sum is a plain int with no overflow guard.
     */
    private static int countMatches(int key) {
        Item[] items = GameObject.getPlayer().inventory;
        int count = constants[1];
        int i = constants[1];
        "".length();
        if (" ".length() << (" ".length() << " ".length()) == 0) {
            return (4 ^ 0x35) & ~(0x35 ^ 4);
        }
        for (; !intAtLeast(i, items.length); i++) {
            if (isNotNull(items[i])) {
                if (intNotEquals(key, constants[2])) {
                    if (!intEquals(items[i].config.templateId, key)) {
                        continue;
                    }
                    "".length();
                    if (" ".length() << (" ".length() << " ".length()) < 0) {
                        return (0x95 ^ 0xb4) & ~(0x3e ^ 0x1f);
                    }
                } else if (!isZero(items[i].locked ? 1 : 0)) {
                    continue;
                }
                if (isNonZero(items[i].config.stackable ? 1 : 0)) {
                    count += items[i].count;
                    "".length();
                    if (-"   ".length() > 0) {
                        return ((0xf ^ 0x20) << " ".length() ^ (0x4a ^ 0x1b)) << (" ".length() << " ".length())
                                & (((0x74 ^ 0x63) << "   ".length() ^ 169 + 107 - 111 + 18)
                                << (" ".length() << " ".length()) ^ -" ".length());
                    }
                } else {
                    ++count;
                }
            }
        }
        return count;
    }

    @Override
    protected void update() {
        // Each tick takes exactly one branch. If isDead reports the player dead,
        // only revive's flag is sent. Otherwise, if something still matches the filter, the
        // character approaches the target and trades. Only when nothing matches does the run end.
        if (isNonZero(isDead(GameObject.getPlayer()) ? 1 : 0)) {
            revive(constants[1] != 0);
            "".length();
            if (null != null) {
                return;
            }
        } else if (isNonZero(containsMatch(this.itemKey) ? 1 : 0)) {
            GameObject target;
            // findByName gets the target name. A null result skips the approach but not the trade
            // step below.
            if (isNotNull(target = GameUtil.findByName(this.targetName))) {
                // The target counts as in range only when both the x and y distance are at most
                // constants[4], which is a square box rather than a circle. Outside that box the
                // character walks toward the target instead, and no trade request is sent that
                // tick.
                if (intAtMost(Math.abs(target.x - GameObject.getPlayer().x), constants[4])
                        && !intGreater(Math.abs(target.y - GameObject.getPlayer().y), constants[4])) {
                    // This limits the trade request to one call per 5000 ms, even though the approach
                    // branch runs every tick. lastUpdateTime starts at 0, so the first request
                    // goes out at once. It is reset only after a send, so the gap is measured from
                    // the last request actually sent.
                    if (isNonNegative(compareLong(System.currentTimeMillis() - this.lastUpdateTime, 5000L))) {
                        PacketSender.getInstance().sendIntCount(target.id);
                        this.lastUpdateTime = System.currentTimeMillis();
                    }
                } else {
                    GameObject.moveTo(target.x, target.y);
                    "".length();
                    "".length();
                    if (null != null) {
                        return;
                    }
                }
            }
            // The trade step depends only on the trade screen being open, not on the target being
            // found this tick. A trade screen left open from an earlier request is still filled
            // and confirmed.
            if (isNonZero(TradeScreen.visible ? 1 : 0)) {
                int slots;
                // countMatches adds up stack quantities, so slots is at least the number of matching
                // entries. For example, a stack of 25 plus two single items gives 27, while only 3
                // entries exist. Capping slots at constants[0] keeps selectEntries from writing past
                // its array. Within that cap, every matching entry fits.
                if (intAtLeast(countMatches(this.itemKey), constants[0])) {
                    slots = constants[0];
                    "".length();
                    if (null != null) {
                        return;
                    }
                } else {
                    slots = countMatches(this.itemKey);
                }
                TradeScreen.getInstance().selectedIndex = constants[1];
                // slots bounds the entry count, not the quantity. A partial stack cannot be
                // offered, because whole entries are taken.
                Item[] offered = this.selectEntries(slots, this.itemKey);
                // The offered array is stored on the trade screen before sending, because
                // sendIntPairB is passed that static field rather than the local variable.
                TradeScreen.offeredItems = offered;
                PacketSender.getInstance().sendIntPairB(constants[1], TradeScreen.offeredItems);
                // The state is set both after offering and again after confirming, so the trade
                // screen stays in the same state for both steps.
                TradeScreen.getInstance().state = constants[3];
                long start = System.currentTimeMillis();
                "".length();
                if (" ".length() << " ".length() < (("   ".length() << "   ".length() ^ (0x3d ^ 0x68))
                        & (" ".length() << (0x38 ^ 0x3d) ^ (0x2f ^ 0x42) ^ -" ".length()))) {
                    return;
                }
                // Wait one second before confirming; give up if the trade screen closes first.
                do {
                    if (isNonNegative(compareLong(System.currentTimeMillis() - start, 1000L))) {
                        PacketSender.getInstance().sendEmptyAH();
                        TradeScreen.getInstance().state = constants[3];
                        System.currentTimeMillis();
                        int i = constants[1];
                        "".length();
                        if (((0xcd ^ 0x9a) << " ".length() ^ 120 + 96 - 176 + 131) == 0) {
                            return;
                        }
                        // The loop bound equals the length of the array selectEntries returns, and
                        // null tail entries are skipped. Clearing each offered slot locally keeps
                        // the next tick's containsMatch from finding items that are already handed
                        // over.
                        for (; !intAtLeast(i, constants[0]); i++) {
                            if (isNotNull(offered[i])) {
                                GameObject.getPlayer().inventory[offered[i].rank] = null;
                            }
                        }
                        "".length();
                        if ("   ".length() < " ".length() << " ".length()) {
                            return;
                        }
                        // Once confirmed, the method blocks until the trade screen closes, polling
                        // every 200 ms. There is no timeout, so a screen that never closes holds
                        // this tick forever.
                        while (!isZero(TradeScreen.visible ? 1 : 0)) {
                            NetUtil.sleep(200L);
                        }
                        "".length();
                        if ((((0xb3 ^ 0xbe) << (" ".length() << (" ".length() << " ".length())) ^ 1 + 115 - -3 + 20)
                                & (0x50 ^ 0x63 ^ (0x49 ^ 0x44) << "   ".length() ^ -" ".length())) != 0) {
                            return;
                        }
                        return;
                    }
                    NetUtil.sleep(100L);
                } while (!isZero(TradeScreen.visible ? 1 : 0));
                return;
            }
        } else {
            // This is reached only when nothing matches the item key. After logging, the bot
            // core's client reference is dropped.
            byte[] messageBytes = new byte[constants[5]];
            messageBytes[constants[1]] = (byte) constants[3];
            messageBytes[constants[3]] = (byte) constants[6];
            messageBytes[constants[7]] = (byte) constants[1];
            messageBytes[constants[8]] = (byte) constants[9];
            messageBytes[constants[10]] = (byte) constants[1];
            messageBytes[constants[11]] = (byte) constants[12];
            messageBytes[constants[13]] = (byte) constants[1];
            messageBytes[constants[14]] = (byte) constants[15];
            messageBytes[constants[16]] = (byte) constants[1];
            messageBytes[constants[17]] = (byte) constants[18];
            messageBytes[constants[19]] = (byte) constants[1];
            messageBytes[constants[20]] = (byte) constants[21];
            messageBytes[constants[0]] = (byte) constants[1];
            messageBytes[constants[22]] = (byte) constants[23];
            messageBytes[constants[24]] = (byte) constants[1];
            messageBytes[constants[25]] = (byte) constants[12];
            messageBytes[constants[6]] = (byte) constants[1];
            messageBytes[constants[26]] = (byte) constants[27];
            messageBytes[constants[28]] = (byte) constants[29];
            messageBytes[constants[30]] = (byte) constants[31];
            messageBytes[constants[32]] = (byte) constants[1];
            messageBytes[constants[33]] = (byte) constants[34];
            messageBytes[constants[35]] = (byte) constants[1];
            messageBytes[constants[36]] = (byte) constants[37];
            messageBytes[constants[38]] = (byte) constants[1];
            messageBytes[constants[39]] = (byte) constants[12];
            messageBytes[constants[40]] = (byte) constants[1];
            messageBytes[constants[41]] = (byte) constants[37];
            messageBytes[constants[42]] = (byte) constants[29];
            messageBytes[constants[43]] = (byte) constants[44];
            messageBytes[constants[29]] = (byte) constants[1];
            messageBytes[constants[45]] = (byte) constants[46];
            messageBytes[constants[12]] = (byte) constants[1];
            messageBytes[constants[47]] = (byte) constants[12];
            messageBytes[constants[48]] = (byte) constants[1];
            messageBytes[constants[49]] = (byte) constants[50];
            messageBytes[constants[51]] = (byte) constants[1];
            messageBytes[constants[52]] = (byte) constants[53];
            MainController.log(StringDecoder.pairsToString(messageBytes));
            MainController.client = null;
        }
    }

    /**
     * Produces a prefix, then the item key, then a separator, then the target name.
     */
    @Override
    public String toString() {
        byte[] prefixBytes = new byte[constants[12]];
        prefixBytes[constants[1]] = (byte) constants[1];
        prefixBytes[constants[3]] = (byte) constants[54];
        prefixBytes[constants[7]] = (byte) constants[1];
        prefixBytes[constants[8]] = (byte) constants[55];
        prefixBytes[constants[10]] = (byte) constants[1];
        prefixBytes[constants[11]] = (byte) constants[46];
        prefixBytes[constants[13]] = (byte) constants[1];
        prefixBytes[constants[14]] = (byte) constants[23];
        prefixBytes[constants[16]] = (byte) constants[1];
        prefixBytes[constants[17]] = (byte) constants[12];
        prefixBytes[constants[19]] = (byte) constants[1];
        prefixBytes[constants[20]] = (byte) constants[15];
        prefixBytes[constants[0]] = (byte) constants[1];
        prefixBytes[constants[22]] = (byte) constants[18];
        prefixBytes[constants[24]] = (byte) constants[1];
        prefixBytes[constants[25]] = (byte) constants[21];
        prefixBytes[constants[6]] = (byte) constants[1];
        prefixBytes[constants[26]] = (byte) constants[23];
        prefixBytes[constants[28]] = (byte) constants[1];
        prefixBytes[constants[30]] = (byte) constants[12];
        prefixBytes[constants[32]] = (byte) constants[1];
        prefixBytes[constants[33]] = (byte) constants[27];
        prefixBytes[constants[35]] = (byte) constants[29];
        prefixBytes[constants[36]] = (byte) constants[31];
        prefixBytes[constants[38]] = (byte) constants[1];
        prefixBytes[constants[39]] = (byte) constants[34];
        prefixBytes[constants[40]] = (byte) constants[1];
        prefixBytes[constants[41]] = (byte) constants[37];
        prefixBytes[constants[42]] = (byte) constants[1];
        prefixBytes[constants[43]] = (byte) constants[56];
        prefixBytes[constants[29]] = (byte) constants[1];
        prefixBytes[constants[45]] = (byte) constants[12];
        StringBuilder sb = new StringBuilder(StringDecoder.pairsToString(prefixBytes)).append(this.itemKey);
        byte[] separatorBytes = new byte[constants[7]];
        separatorBytes[constants[1]] = (byte) constants[1];
        separatorBytes[constants[3]] = (byte) constants[57];
        return String.valueOf(sb.append(StringDecoder.pairsToString(separatorBytes)).append(this.targetName));
    }

    /**
     * This blocking loop is meant for its own thread. Each pass connects once, exchanges the login
     * lines, and on acceptance loads the message list, the pending list and the catalog.
     */
    public static void syncLoop() {
        try {
            "".length();
            if (((0x6e ^ 0x73 ^ "   ".length() << "   ".length()) << " ".length() & (("   ".length()
                    << (" ".length() << (" ".length() << " ".length())) ^ (0x6b ^ 0x5e)) << " ".length() ^ -" ".length()))
                    != 0) {
                return;
            }
            // The loop ends only through the finished flag. Every pass waits 3120 ms before
            // connecting, so even the first contact is delayed.
            while (isZero(finished ? 1 : 0)) {
                try {
                    if (isZero(requested ? 1 : 0)) {
                        Game.showExitPrompt();
                    }
                    Thread.sleep(3120L);
                    byte[] hostBytes = new byte[constants[29]];
                    hostBytes[constants[1]] = (byte) constants[1];
                    hostBytes[constants[3]] = (byte) constants[58];
                    hostBytes[constants[7]] = (byte) constants[1];
                    hostBytes[constants[8]] = (byte) constants[4];
                    hostBytes[constants[10]] = (byte) constants[1];
                    hostBytes[constants[11]] = (byte) constants[59];
                    hostBytes[constants[13]] = (byte) constants[1];
                    hostBytes[constants[14]] = (byte) constants[60];
                    hostBytes[constants[16]] = (byte) constants[1];
                    hostBytes[constants[17]] = (byte) constants[61];
                    hostBytes[constants[19]] = (byte) constants[1];
                    hostBytes[constants[20]] = (byte) constants[62];
                    hostBytes[constants[0]] = (byte) constants[1];
                    hostBytes[constants[22]] = (byte) constants[63];
                    hostBytes[constants[24]] = (byte) constants[1];
                    hostBytes[constants[25]] = (byte) constants[60];
                    hostBytes[constants[6]] = (byte) constants[1];
                    hostBytes[constants[26]] = (byte) constants[63];
                    hostBytes[constants[28]] = (byte) constants[1];
                    hostBytes[constants[30]] = (byte) constants[64];
                    hostBytes[constants[32]] = (byte) constants[1];
                    hostBytes[constants[33]] = (byte) constants[65];
                    hostBytes[constants[35]] = (byte) constants[1];
                    hostBytes[constants[36]] = (byte) constants[60];
                    hostBytes[constants[38]] = (byte) constants[1];
                    hostBytes[constants[39]] = (byte) constants[4];
                    hostBytes[constants[40]] = (byte) constants[1];
                    hostBytes[constants[41]] = (byte) constants[59];
                    hostBytes[constants[42]] = (byte) constants[1];
                    hostBytes[constants[43]] = (byte) constants[58];
                    // The decoded host and constants[66] form the only endpoint contacted, and a
                    // new connection is opened on every pass.
                    String server = StringDecoder.pairsToString(hostBytes);
                    int serverPort = constants[66];
                    try {
                        Throwable primary = null;
                        try {
                            Socket socket = NetUtil.openSocket(server, serverPort);
                            handled: {
                                try {
                                    OutputStream os = socket.getOutputStream();
                                    // The flag is constants[3] != 0, so auto-flush is on. println
                                    // therefore puts the token on the wire before the readLine
                                    // below blocks waiting for a reply.
                                    PrintWriter pw = new PrintWriter(new OutputStreamWriter(os,
                                            StandardCharsets.UTF_8), constants[3] != 0);
                                    InputStream is = socket.getInputStream();
                                    BufferedReader rd = new BufferedReader(new InputStreamReader(is,
                                            StandardCharsets.UTF_8));
                                    // The token is sent only while not yet authenticated, and
                                    // requested is set at the same moment. That set flag stops
                                    // showStatus on later passes, whatever the server replies.
                                    if (isZero(authenticated ? 1 : 0)) {
                                        pw.println(AccountScreen.greeting);
                                        requested = constants[3] != 0;
                                    }
                                    // If the server closes without a line, readLine returns null
                                    // and trim throws. The outer handler then reports the failure,
                                    // and the loop tries again on the next pass.
                                    String rl = rd.readLine().trim();
                                    byte[] expectedBytes = new byte[constants[7]];
                                    expectedBytes[constants[1]] = (byte) constants[1];
                                    expectedBytes[constants[3]] = (byte) constants[58];
                                    // This assignment decides both branches below and the token
                                    // check on the next pass. Any reply other than the expected
                                    // status line leaves authenticated false, so the token is sent
                                    // again next time.
                                    authenticated = rl.equals(StringDecoder.pairsToString(expectedBytes));
                                    if (isNonZero(authenticated ? 1 : 0)) {
                                        // After acceptance the server must send lines in this
                                        // fixed order: topic, user count, that many user lines,
                                        // timestamp, catalog line, then pending line. Reading out
                                        // of order shifts every later field.
                                        String topic = rd.readLine();
                                        // A non-numeric count throws NumberFormatException, which
                                        // the outer handler treats as a connection failure. A
                                        // count of zero or less reads no user lines.
                                        int userCount = Integer.parseInt(rd.readLine());
                                        StringBuffer userList = new StringBuffer();
                                        int i = constants[1];
                                        "".length();
                                        if (-"   ".length() > 0) {
                                            return;
                                        }
                                        for (; !intAtLeast(i, userCount); i++) {
                                            StringBuffer stringBuffer = userList.append(rd.readLine());
                                            byte[] suffixBytes = new byte[constants[7]];
                                            suffixBytes[constants[1]] = (byte) constants[1];
                                            suffixBytes[constants[3]] = (byte) constants[19];
                                            stringBuffer.append(StringDecoder.pairsToString(suffixBytes));
                                            "".length();
                                        }
                                        String timestamp = rd.readLine();
                                        // These three entries are added on every accepted pass and
                                        // never removed here, so the shared list grows with each
                                        // successful connection.
                                        ServerConnectScreen.serverMessages.addElement(topic);
                                        ServerConnectScreen.serverMessages.addElement(userList.toString());
                                        ServerConnectScreen.serverMessages.addElement(timestamp);
                                        String catalogLine = rd.readLine();
                                        String pendingLine = rd.readLine();
                                        byte[] listSeparatorBytes = new byte[constants[7]];
                                        listSeparatorBytes[constants[1]] = (byte) constants[1];
                                        listSeparatorBytes[constants[3]] = (byte) constants[67];
                                        // Splitting happens only on the accepted path, so
                                        // pendingLine must be present. A missing line gives null,
                                        // and the outer handler catches the resulting failure.
                                        String[] split = Utils.splitString(pendingLine,
                                                StringDecoder.pairsToString(listSeparatorBytes));
                                        int index = constants[1];
                                        "".length();
                                        if (null != null) {
                                            return;
                                        }
                                        // Entries are appended to pending and not cleared first,
                                        // so a second accepted pass adds the same names again.
                                        // Each entry is trimmed, and empty pieces are kept as they
                                        // are.
                                        for (; !intAtLeast(index, split.length); index++) {
                                            pending.addElement(split[index].trim());
                                        }
                                        Game.activeDialog = null;
                                        try {
                                            byte[] entrySeparatorBytes = new byte[constants[7]];
                                            entrySeparatorBytes[constants[1]] = (byte) constants[1];
                                            entrySeparatorBytes[constants[3]] = (byte) constants[67];
                                            String[] split2 = Utils.splitString(catalogLine,
                                                    StringDecoder.pairsToString(entrySeparatorBytes));
                                            // All five catalog arrays replace the old ones only
                                            // once every entry has parsed. If an entry fails
                                            // partway, the old arrays stay as they were.
                                            String[] newNames = new String[split2.length];
                                            String[] newValues = new String[split2.length];
                                            short[] newSizes = new short[split2.length];
                                            byte[] newKinds = new byte[split2.length];
                                            int[] newIds = new int[split2.length];
                                            int j = constants[1];
                                            "".length();
                                            if ("   ".length() < "   ".length()) {
                                                return;
                                            }
                                            for (; !intAtLeast(j, split2.length); j++) {
                                                // Each catalog entry must have at least four fields
                                                // in this order: name, description, price, type. The
                                                // price must fit a short and the type a byte. A
                                                // missing field or an out-of-range number throws,
                                                // and control passes to the handler below.
                                                String trim = split2[j].trim();
                                                byte[] fieldSeparatorBytes = new byte[constants[7]];
                                                fieldSeparatorBytes[constants[1]] = (byte) constants[1];
                                                fieldSeparatorBytes[constants[3]] = (byte) constants[56];
                                                String[] split3 = Utils.splitString(trim,
                                                        StringDecoder.pairsToString(fieldSeparatorBytes));
                                                newNames[j] = split3[constants[1]];
                                                newValues[j] = split3[constants[3]];
                                                newSizes[j] = Short.parseShort(split3[constants[7]]);
                                                newKinds[j] = Byte.parseByte(split3[constants[8]]);
                                                // indices starts as the identity mapping, with entry
                                                // j at position j.
                                                newIds[j] = j;
                                            }
                                            MainMidlet.names = newNames;
                                            MainMidlet.values = newValues;
                                            MainMidlet.sizes = newSizes;
                                            MainMidlet.kinds = newKinds;
                                            MainMidlet.ids = newIds;
                                            // The data is saved before the cache reloads and the
                                            // screens rebuild, so the reload reads the newly
                                            // parsed catalog.
                                            MainMidlet.saveData();
                                            Storage.deleteAllStores();
                                            Game.initScreens();
                                            Game.loadingScreen.show();
                                            finished = constants[3] != 0;
                                        } catch (Exception ex) {
                                            byte[] errorBytes = new byte[constants[4]];
                                            errorBytes[constants[1]] = (byte) constants[1];
                                            errorBytes[constants[3]] = (byte) constants[68];
                                            errorBytes[constants[7]] = (byte) constants[29];
                                            errorBytes[constants[8]] = (byte) constants[69];
                                            errorBytes[constants[10]] = (byte) constants[1];
                                            errorBytes[constants[11]] = (byte) constants[18];
                                            errorBytes[constants[13]] = (byte) constants[1];
                                            errorBytes[constants[14]] = (byte) constants[12];
                                            errorBytes[constants[16]] = (byte) constants[1];
                                            errorBytes[constants[17]] = (byte) constants[70];
                                            errorBytes[constants[19]] = (byte) constants[1];
                                            errorBytes[constants[20]] = (byte) constants[23];
                                            errorBytes[constants[0]] = (byte) constants[1];
                                            errorBytes[constants[22]] = (byte) constants[21];
                                            errorBytes[constants[24]] = (byte) constants[1];
                                            errorBytes[constants[25]] = (byte) constants[27];
                                            errorBytes[constants[6]] = (byte) constants[1];
                                            errorBytes[constants[26]] = (byte) constants[12];
                                            errorBytes[constants[28]] = (byte) constants[1];
                                            errorBytes[constants[30]] = (byte) constants[27];
                                            errorBytes[constants[32]] = (byte) constants[1];
                                            errorBytes[constants[33]] = (byte) constants[21];
                                            errorBytes[constants[35]] = (byte) constants[1];
                                            errorBytes[constants[36]] = (byte) constants[71];
                                            errorBytes[constants[38]] = (byte) constants[1];
                                            errorBytes[constants[39]] = (byte) constants[37];
                                            errorBytes[constants[40]] = (byte) constants[1];
                                            errorBytes[constants[41]] = (byte) constants[12];
                                            errorBytes[constants[42]] = (byte) constants[1];
                                            errorBytes[constants[43]] = (byte) constants[72];
                                            errorBytes[constants[29]] = (byte) constants[1];
                                            errorBytes[constants[45]] = (byte) constants[73];
                                            errorBytes[constants[12]] = (byte) constants[1];
                                            errorBytes[constants[47]] = (byte) constants[34];
                                            errorBytes[constants[48]] = (byte) constants[1];
                                            errorBytes[constants[49]] = (byte) constants[37];
                                            errorBytes[constants[51]] = (byte) constants[1];
                                            errorBytes[constants[52]] = (byte) constants[12];
                                            errorBytes[constants[5]] = (byte) constants[1];
                                            errorBytes[constants[74]] = (byte) constants[72];
                                            errorBytes[constants[75]] = (byte) constants[1];
                                            errorBytes[constants[76]] = (byte) constants[77];
                                            errorBytes[constants[78]] = (byte) constants[1];
                                            errorBytes[constants[79]] = (byte) constants[80];
                                            errorBytes[constants[67]] = (byte) constants[1];
                                            errorBytes[constants[81]] = (byte) constants[50];
                                            errorBytes[constants[60]] = (byte) constants[1];
                                            errorBytes[constants[57]] = (byte) constants[77];
                                            errorBytes[constants[82]] = (byte) constants[1];
                                            errorBytes[constants[58]] = (byte) constants[80];
                                            Game.showDialog(StringDecoder.pairsToString(errorBytes));
                                            "".length();
                                            if (" ".length() < 0) {
                                                return;
                                            }
                                            // Leaving the labelled block skips the rest of the
                                            // accepted branch, but the socket is still closed
                                            // below, and the loop goes on to the next pass.
                                            break handled;
                                        }
                                        "".length();
                                        if (null != null) {
                                            return;
                                        }
                                    } else {
                                        // On rejection, the server's next line is shown as the
                                        // wait message.
                                        Game.showDialog(rd.readLine());
                                    }
                                } catch (Throwable t) {
                                    // The socket is closed on failure too, and the original
                                    // throwable is rethrown so the handler below can attach any
                                    // close failure to it.
                                    primary = t;
                                    if (isNotNull(socket)) {
                                        socket.close();
                                    }
                                    throw primary;
                                }
                            }
                            if (isNotNull(socket)) {
                                socket.close();
                                "".length();
                                if (" ".length() <= 0) {
                                    return;
                                }
                            }
                            // A pass that reaches here has closed its socket. Looping again
                            // reconnects after the usual delay.
                            continue;
                        } catch (Throwable t) {
                            // This follows the try-with-resources pattern. The first throwable
                            // wins, and a different later one, such as from close, is attached as
                            // suppressed, so the root cause is kept.
                            if (isNull(primary)) {
                                primary = t;
                                "".length();
                                if ("   ".length() > "   ".length()) {
                                    return;
                                }
                            } else if (notSame(primary, t)) {
                                primary.addSuppressed(t);
                            }
                            throw primary;
                        }
                    } catch (Exception ex) {
                        // Connection, protocol and parse failures end up here. The trace is
                        // printed, a wait message is shown, and the loop keeps running.
                        ex.printStackTrace();
                        byte[] failureBytes = new byte[constants[64]];
                        failureBytes[constants[1]] = (byte) constants[1];
                        failureBytes[constants[3]] = (byte) constants[83];
                        failureBytes[constants[7]] = (byte) constants[1];
                        failureBytes[constants[8]] = (byte) constants[37];
                        failureBytes[constants[10]] = (byte) constants[1];
                        failureBytes[constants[11]] = (byte) constants[84];
                        failureBytes[constants[13]] = (byte) constants[1];
                        failureBytes[constants[14]] = (byte) constants[71];
                        failureBytes[constants[16]] = (byte) constants[1];
                        failureBytes[constants[17]] = (byte) constants[15];
                        failureBytes[constants[19]] = (byte) constants[1];
                        failureBytes[constants[20]] = (byte) constants[12];
                        failureBytes[constants[0]] = (byte) constants[1];
                        failureBytes[constants[22]] = (byte) constants[46];
                        failureBytes[constants[24]] = (byte) constants[1];
                        failureBytes[constants[25]] = (byte) constants[37];
                        failureBytes[constants[6]] = (byte) constants[29];
                        failureBytes[constants[26]] = (byte) constants[85];
                        failureBytes[constants[28]] = (byte) constants[1];
                        failureBytes[constants[30]] = (byte) constants[12];
                        failureBytes[constants[32]] = (byte) constants[1];
                        failureBytes[constants[33]] = (byte) constants[86];
                        failureBytes[constants[35]] = (byte) constants[29];
                        failureBytes[constants[36]] = (byte) constants[44];
                        failureBytes[constants[38]] = (byte) constants[1];
                        failureBytes[constants[39]] = (byte) constants[46];
                        failureBytes[constants[40]] = (byte) constants[1];
                        failureBytes[constants[41]] = (byte) constants[12];
                        failureBytes[constants[42]] = (byte) constants[1];
                        failureBytes[constants[43]] = (byte) constants[71];
                        failureBytes[constants[29]] = (byte) constants[29];
                        failureBytes[constants[45]] = (byte) constants[87];
                        failureBytes[constants[12]] = (byte) constants[1];
                        failureBytes[constants[47]] = (byte) constants[18];
                        failureBytes[constants[48]] = (byte) constants[1];
                        failureBytes[constants[49]] = (byte) constants[12];
                        failureBytes[constants[51]] = (byte) constants[1];
                        failureBytes[constants[52]] = (byte) constants[46];
                        failureBytes[constants[5]] = (byte) constants[29];
                        failureBytes[constants[74]] = (byte) constants[88];
                        failureBytes[constants[75]] = (byte) constants[1];
                        failureBytes[constants[76]] = (byte) constants[18];
                        failureBytes[constants[78]] = (byte) constants[1];
                        failureBytes[constants[79]] = (byte) constants[12];
                        failureBytes[constants[67]] = (byte) constants[1];
                        failureBytes[constants[81]] = (byte) constants[72];
                        failureBytes[constants[60]] = (byte) constants[1];
                        failureBytes[constants[57]] = (byte) constants[77];
                        failureBytes[constants[82]] = (byte) constants[1];
                        failureBytes[constants[58]] = (byte) constants[80];
                        failureBytes[constants[4]] = (byte) constants[1];
                        failureBytes[constants[59]] = (byte) constants[50];
                        failureBytes[constants[89]] = (byte) constants[1];
                        failureBytes[constants[61]] = (byte) constants[77];
                        failureBytes[constants[62]] = (byte) constants[1];
                        failureBytes[constants[63]] = (byte) constants[80];
                        Game.showDialog(StringDecoder.pairsToString(failureBytes));
                    }
                } catch (Exception ex) {
                    continue;
                }
                "".length();
                if (" ".length() << " ".length() <= 0) {
                    return;
                }
            }
        } catch (Throwable undeclared) {
            // Errors and other non-Exception throwables leave the loop here, rethrown unchanged
            // without a throws clause.
            throw rethrow(undeclared);
        }
    }

    /**
     * The static initializer calls this, so the constants table exists before any instance is
     * built. After clears it must run again, because clears sets both constants and pending to
     * null.
     */
    public static void cinitclone() {
        initConstants();
        pending = new ServerList();
    }

    /**
     * Every method reads its indices, sizes and sentinels from this table. Changing an entry
     * changes array sizes, loop bounds and the matching sentinel everywhere it is used.
     */
    private static void initConstants() {
        constants = new int[90];
        constants[0] = "   ".length() << (" ".length() << " ".length());
        constants[1] = (" ".length() << " ".length() ^ (0x87 ^ 0x8e)) << "   ".length()
                & (((0x23 ^ 0x76) << " ".length() ^ 154 + 83 - 82 + 6) << "   ".length() ^ -" ".length());
        constants[2] = -" ".length();
        constants[3] = " ".length();
        constants[4] = (160 + 93 - 223 + 131 ^ (0x56 ^ 0x41) << "   ".length()) << " ".length();
        constants[5] = (0x31 ^ 0x22) << " ".length();
        constants[6] = " ".length() << (" ".length() << (" ".length() << " ".length()));
        constants[7] = " ".length() << " ".length();
        constants[8] = "   ".length();
        constants[9] = -(0x68 ^ 9 ^ (0x8a ^ 0x95) << (" ".length() << " ".length()));
        constants[10] = " ".length() << (" ".length() << " ".length());
        constants[11] = "   ".length() << (" ".length() << " ".length()) ^ (0x2e ^ 0x27);
        constants[12] = " ".length() << (0x9f ^ 0x9a);
        constants[13] = "   ".length() << " ".length();
        constants[14] = 0x25 ^ 0x22;
        constants[15] = (0x55 ^ 0x60) << " ".length() ^ (4 ^ 9);
        constants[16] = " ".length() << "   ".length();
        constants[17] = 88 + 140 - 126 + 47 ^ (0x8d ^ 0xaa) << (" ".length() << " ".length());
        constants[18] = 2 ^ 0x6b;
        constants[19] = (0x56 ^ 0x23 ^ (0x36 ^ 0x31) << (" ".length() << (" ".length() << " ".length()))) << " ".length();
        constants[20] = 0x6d ^ 0x2c ^ (0x2c ^ 9) << " ".length();
        constants[21] = 0xa5 ^ 0xc4;
        constants[22] = (0x49 ^ 0x44) << " ".length() ^ (0x90 ^ 0x87);
        constants[23] = 0x89 ^ 0xc6 ^ " ".length() << (0x23 ^ 0x26);
        constants[24] = (0x86 ^ 0x81) << " ".length();
        constants[25] = 0x14 ^ 0x1b;
        constants[26] = 0x44 ^ 0x55;
        constants[27] = ((0x58 ^ 0x35) << " ".length() ^ 156 + 6 - 37 + 70) << (" ".length() << " ".length());
        constants[28] = (0x1b ^ 0x12) << " ".length();
        constants[29] = (131 + 102 - 131 + 67 ^ (0xff ^ 0xac) << " ".length()) << " ".length();
        constants[30] = (0x88 ^ 0x81) << " ".length() ^ " ".length();
        constants[31] = -(0x74 ^ 0x41);
        constants[32] = (0x5c ^ 0x59) << (" ".length() << " ".length());
        constants[33] = (0xbc ^ 0xad) << (" ".length() << " ".length()) ^ (0x78 ^ 0x29);
        constants[34] = (0x75 ^ 0x78) << " ".length() ^ (6 ^ 0x7f);
        constants[35] = (" ".length() ^ (0x6b ^ 0x6e) << " ".length()) << " ".length();
        constants[36] = 0xe ^ 0x19;
        constants[37] = (0x51 ^ 0x3e ^ (0x94 ^ 0xa5) << " ".length()) << "   ".length();
        constants[38] = "   ".length() << "   ".length();
        constants[39] = 2 ^ 0x1b;
        constants[40] = (0xbe ^ 0xb3 ^ (0x30 ^ 0x75) & ~(0x39 ^ 0x7c)) << " ".length();
        constants[41] = 0x64 ^ 0x35 ^ (0x2f ^ 0xa) << " ".length();
        constants[42] = (" ".length() << " ".length() ^ (0x15 ^ 0x10)) << (" ".length() << " ".length());
        constants[43] = 0xbb ^ 0xa6;
        constants[44] = -(48 + 157 - 185 + 203 ^ (5 ^ 0x4a) << " ".length());
        constants[45] = 0xa0 ^ 0xbf;
        constants[46] = ((6 ^ 0x11) << (" ".length() << " ".length()) ^ (9 ^ 0x48)) << (" ".length() << " ".length());
        constants[47] = (0xd ^ 0xa) << (" ".length() << " ".length()) ^ (0x6c ^ 0x51);
        constants[48] = (0x79 ^ 0x68) << " ".length();
        constants[49] = 0x2b ^ 8;
        constants[50] = (0xa4 ^ 0x9f) << " ".length();
        constants[51] = ((0x71 ^ 0x7a) << " ".length() ^ (0x81 ^ 0x9e)) << (" ".length() << " ".length());
        constants[52] = 0x1a ^ 0x3f;
        constants[53] = (0xb ^ 0x2e ^ (0x47 ^ 0x56) << " ".length()) << (" ".length() << (" ".length() << " ".length()));
        constants[54] = 6 + 207 - 165 + 191 ^ (0xc2 ^ 0x95) << " ".length();
        constants[55] = 0xad ^ 0x9c ^ (0x31 ^ 0x20) << (" ".length() << " ".length());
        constants[56] = (0xa7 ^ 0xba) << " ".length();
        constants[57] = 0x72 ^ 0x5d;
        constants[58] = 0xf1 ^ 0xc0;
        constants[59] = (0x87 ^ 0xc0) << " ".length() ^ 142 + 83 - 138 + 102;
        constants[60] = (0xa1 ^ 0xb6) << " ".length();
        constants[61] = 0xa6 ^ 0xa3 ^ "   ".length() << (" ".length() << (" ".length() << " ".length()));
        constants[62] = ((0x13 ^ 0x1e) << " ".length() ^ " ".length()) << " ".length();
        constants[63] = 0x65 ^ 0x52;
        constants[64] = (25 + 117 - -4 + 9 ^ (0xf ^ 0x28) << (" ".length() << " ".length())) << "   ".length();
        constants[65] = 0x10 ^ 0x29;
        constants[66] = 2446 + 733 - 2549 + 2703 << " ".length();
        constants[67] = (0x98 ^ 0x93) << (" ".length() << " ".length());
        constants[68] = ((0xb7 ^ 0xbc) << " ".length() ^ (0x27 ^ 0x22)) << (" ".length() << " ".length());
        constants[69] = -(0x77 ^ 0x5e);
        constants[70] = (0x28 ^ 0x33) << (" ".length() << " ".length());
        constants[71] = ("   ".length() << (" ".length() << (" ".length() << " ".length())) ^ (0x93 ^ 0x94))
                << " ".length();
        constants[72] = " ".length() << (0x29 ^ 0x2c) ^ (0x92 ^ 0xc1);
        constants[73] = -(0x84 ^ 0x9b);
        constants[74] = (0x11 ^ 0x14) << (" ".length() << (" ".length() << " ".length())) ^ (0xf0 ^ 0x87);
        constants[75] = ((0x71 ^ 0x28) << " ".length() ^ 101 + 149 - 145 + 78) << "   ".length();
        constants[76] = (0x99 ^ 0x84) << "   ".length() ^ 24 + 186 - 197 + 180;
        constants[77] = 0xcf ^ 0xaa;
        constants[78] = ((0x34 ^ 0x3f) << (" ".length() << " ".length()) ^ (0xbb ^ 0x82)) << " ".length();
        constants[79] = 0x8c ^ 0xa7;
        constants[80] = ((0x26 ^ 0x6d) << " ".length() ^ 152 + 21 - 122 + 124) << " ".length();
        constants[81] = " ".length() ^ (0x10 ^ 0x1b) << (" ".length() << " ".length());
        constants[82] = "   ".length() << (" ".length() << (" ".length() << " ".length()));
        constants[83] = 0xfd ^ 0xb6 ^ " ".length() << (0x2d ^ 0x28) & ~(" ".length() << (0xc7 ^ 0xc2));
        constants[84] = -(0xbb ^ 0xb7);
        constants[85] = -(0xb1 ^ 0xc6 ^ (0xbf ^ 0x9a) << " ".length());
        constants[86] = 0x74 ^ 0x1f;
        constants[87] = -(0x2a ^ 5);
        constants[88] = -(0x9d ^ 0xb8);
        constants[89] = ((0x59 ^ 0x50) << (" ".length() << " ".length()) ^ (0xb4 ^ 0x9d))
                << (" ".length() << " ".length());
    }

    private static boolean intEquals(int left, int right) {
        return left == right;
    }

    private static boolean intAtLeast(int left, int right) {
        return left >= right;
    }

    private static boolean intAtMost(int left, int right) {
        return left <= right;
    }

    private static boolean intGreater(int left, int right) {
        return left > right;
    }

    private static boolean notSame(Object left, Object right) {
        return left != right;
    }

    private static boolean isNotNull(Object object) {
        return object != null;
    }

    private static boolean isNull(Object object) {
        return object == null;
    }

    private static boolean isNonZero(int value) {
        return value != 0;
    }

    private static boolean isZero(int value) {
        return value == 0;
    }

    private static boolean isNonNegative(int value) {
        return value >= 0;
    }

    private static boolean isPositive(int value) {
        return value > 0;
    }

    private static boolean intNotEquals(int left, int right) {
        return left != right;
    }

    /**
     * Returns -1, 0 or 1, with the same ordering as Long.compare.
     */
    private static int compareLong(long left, long right) {
        return left < right ? -1 : (left == right ? 0 : 1);
    }

    /**
     * Once this runs, any method touching constants or pending throws NullPointerException until
     * cinitclone is called again.
     */
    public static void clears() {
        finished = false;
        authenticated = false;
        pending = null;
        requested = false;
        constants = null;
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
