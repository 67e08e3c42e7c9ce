package game;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

public class LevelTask extends AutoTask {
    private int mode;

    private static int[] lookupPrimary;

    private static int[] lookupSecondary;

    private static int[] lookupTertiary;

    private static int[] lookupQuaternary;

    private static int[] lookupQuinary;

    private static int[] lookupSenary;

    private static int[] lookupSeptenary;

    public static boolean configured;

    public static boolean authenticated;

    public static ServerList messages;

    public static boolean sentHello;

    // Integer constant table used throughout this class
    private static int[] constants;

    static {
        Static.regClass(40);
        cinitclone();
    }

    public static void cinitclone() {
        initConstants();

        {
            int[] table = new int[constants[0]];
            table[constants[1]] = constants[1];
            table[constants[2]] = constants[1];
            table[constants[3]] = constants[4];
            table[constants[5]] = constants[4];
            table[constants[6]] = constants[7];
            table[constants[8]] = constants[7];
            lookupPrimary = table;
        }
        {
            int[] table = new int[constants[0]];
            table[constants[1]] = constants[9];
            table[constants[2]] = constants[9];
            table[constants[3]] = constants[10];
            table[constants[5]] = constants[10];
            table[constants[6]] = constants[11];
            table[constants[8]] = constants[11];
            lookupSecondary = table;
        }
        {
            int[] table = new int[constants[0]];
            table[constants[2]] = constants[1];
            table[constants[5]] = constants[1];
            table[constants[8]] = constants[1];
            lookupTertiary = table;
        }
        {
            int[] table = new int[constants[0]];
            table[constants[1]] = constants[12];
            table[constants[2]] = constants[13];
            table[constants[3]] = constants[14];
            table[constants[5]] = constants[15];
            table[constants[6]] = constants[16];
            table[constants[8]] = constants[17];
            lookupQuaternary = table;
        }
        {
            int[] table = new int[constants[0]];
            table[constants[18]] = constants[19];
            table[constants[1]] = constants[20];
            table[constants[2]] = constants[21];
            table[constants[3]] = constants[22];
            table[constants[5]] = constants[23];
            table[constants[6]] = constants[24];
            table[constants[8]] = constants[25];
            lookupQuinary = table;
        }
        {
            int[] table = new int[constants[0]];
            table[constants[18]] = constants[19];
            table[constants[1]] = constants[26];
            table[constants[2]] = constants[27];
            table[constants[3]] = constants[28];
            table[constants[5]] = constants[29];
            table[constants[6]] = constants[30];
            table[constants[8]] = constants[31];
            lookupSenary = table;
        }
        {
            int[] table = new int[constants[0]];
            table[constants[18]] = constants[19];
            table[constants[1]] = constants[32];
            table[constants[2]] = constants[33];
            table[constants[3]] = constants[34];
            table[constants[5]] = constants[35];
            table[constants[6]] = constants[36];
            table[constants[8]] = constants[37];
            lookupSeptenary = table;
        }
        messages = new ServerList();
    }

    // Sums the values of the low-level upgrade materials in the player's bag
    private static int totalCost() {
        final Item[] bag = GameObject.getPlayer().inventory;
        int total = constants[18];
        int index = constants[18];
        "".length();
        if ((0x76 ^ 0x2B ^ (0x2C ^ 0x27) << "   ".length()) <= 0) {
            return ((0x9A ^ 0xAF) << " ".length() ^ (0x71 ^ 0x8)) << " ".length() & (((0x73 ^ 0x64)
                    << (" ".length() << " ".length()) ^ (0x21 ^ 0x6E)) << " ".length() ^ -" ".length());
        }
        while (!isAtLeast(index, bag.length)) {
            final Item item;
            if (isNotNull(item = bag[index]) && isEqual(item.config.type, constants[38])
                    && isAtMost(item.config.templateId, constants[3])) {
                total += World.smallPrimary[item.config.templateId];
            }
            ++index;
        }
        return total;
    }

    public LevelTask() {
        super.reset();
        this.mode = constants[18];
    }

    @Override
    public boolean canHandle(final GameObject character) {
        if (isAtLeast(character.level, constants[39])) {
            return constants[1] != 0;
        }
        return constants[18] != 0;
    }

    @Override
    public void dispatch(final GameObject character, final int homeMap, final byte option) {
        if (isLess(character.level, constants[9])) {
            super.dispatch(character, (byte) homeMap, option);
            return;
        }
        // Each level from 9 to 16 has its own step; levels 9 and 10 may continue below the switch
        switch (character.level) {
            case 9: {
                if (isNonZero(character.classId)) {
                    if (isEqual(WorldState.mapId, constants[40])) {
                        this.setTarget(constants[19]);
                        this.interact(constants[19], this.findSpot(GameObject.homeMap, GameObject.homeX, GameObject.homeY), constants[18] != 0);
                        return;
                    }
                    this.travelTo(constants[40], constants[19], constants[19], constants[19]);
                    return;
                } else if (isZero(this.mode)) {
                    MainController.log(StringDecoder.decode(""));
                    MainController.client = null;
                    return;
                }
                break;
            }
            case 10:
                break;
            case 11: {
                if (isZero(character.factionId)) {
                    if (isEqual(WorldState.mapId, constants[40])) {
                        this.setTarget(constants[19]);
                        this.interact(constants[19], this.findSpot(GameObject.homeMap, GameObject.homeX, GameObject.homeY), constants[18] != 0);
                        return;
                    }
                    this.travelTo(constants[40], constants[19], constants[19], constants[19]);
                    return;
                } else if (isEqual(character.factionId, constants[1])) {
                    int index = constants[18];
                    "".length();
                    if (" ".length() << " ".length() <= " ".length()) {
                        return;
                    }
                    while (!isAtLeast(index, World.characters.size())) {
                        final GameObject other;
                        if (isNotNull(other = (GameObject) World.characters.elementAt(index))) {
                            // requestInfo: QuestHandler's sendByteCode and AdvancedScript's sendByteD
                            // sit at sendByteOption's place in the senders whose names they use.
                            PacketSender.getInstance().sendByteOption(other.id);
                        }
                        ++index;
                    }
                    "".length();
                    if (-"  ".length() >= 0) {
                        return;
                    }
                    return;
                }
                return;
            }
            case 12: {
                if (isZero(character.factionId)) {
                    if (isEqual(WorldState.mapId, constants[3])) {
                        this.setTarget(constants[19]);
                        this.interact(constants[19], this.findSpot(GameObject.homeMap, GameObject.homeX, GameObject.homeY), constants[18] != 0);
                        return;
                    }
                    this.travelTo(constants[3], constants[19], constants[19], constants[19]);
                    return;
                }
                int equipped = constants[18];
                int itemId = constants[19];
                Item item = null;
                if (isEqual(character.factionId, constants[1])) {
                    equipped = constants[1];
                    final int[] classItemIds = new int[constants[0]];
                    classItemIds[constants[18]] = constants[42];
                    classItemIds[constants[1]] = constants[12];
                    classItemIds[constants[2]] = constants[13];
                    classItemIds[constants[3]] = constants[14];
                    classItemIds[constants[5]] = constants[15];
                    classItemIds[constants[6]] = constants[16];
                    classItemIds[constants[8]] = constants[17];
                    itemId = classItemIds[character.classId];
                    if (isNull(item = character.equipment[constants[1]])) {
                        equipped = constants[18];
                        item = GameObject.findItem(itemId);
                        "".length();
                        if (("   ".length() << (" ".length() << (" ".length() << " ".length())) & ("   "
                                .length() << (" ".length() << (" ".length() << " ".length())) ^ -" ".length()))
                                == " ".length() << (" ".length() << " ".length())) {
                            return;
                        }
                    }
                } else if (isEqual(character.factionId, constants[2])) {
                    equipped = constants[1];
                    itemId = constants[43];
                    if (isNull(item = character.equipment[constants[9]])) {
                        equipped = constants[18];
                        item = GameObject.findItem(constants[43]);
                        "".length();
                        if (-" ".length() > 0) {
                            return;
                        }
                    }
                } else if (isEqual(character.factionId, constants[3])) {
                    equipped = constants[1];
                    final int genderItemId;
                    if (isEqual(character.gender, constants[1])) {
                        genderItemId = constants[44];
                        "".length();
                        if (" ".length() << " ".length() > " ".length() << " ".length()) {
                            return;
                        }
                    } else {
                        genderItemId = constants[45];
                    }
                    itemId = genderItemId;
                    if (isNull(item = character.equipment[constants[46]])) {
                        equipped = constants[18];
                        item = GameObject.findItem(itemId);
                    }
                }
                if (isNull(item)) {
                    if (isEqual(WorldState.mapId, constants[5])) {
                        this.setTarget(itemId);
                        this.interact(constants[19], this.findSpot(GameObject.homeMap, GameObject.homeX, GameObject.homeY), constants[18] != 0);
                        return;
                    }
                    this.travelTo(constants[5], constants[19], constants[19], constants[19]);
                    return;
                }
                int stonesNeeded = constants[18];
                int goldNeeded = constants[18];
                if (isNonZero(item.isSmall() ? 1 : 0)) {
                    stonesNeeded = (byte) (World.smallPrimary[item.index] / constants[2]);
                    goldNeeded = World.smallSecondary[item.index];
                    "".length();
                    if (" ".length() << " ".length() < (((0x13 ^ 0x6) << " ".length() ^ (0xDE ^ 0xC7)) & ((0x90
                            ^ 0xBF) << (" ".length() << " ".length()) ^ 5 + 87 - 41 + 92 ^ -" ".length()))) {
                        return;
                    }
                } else if (isNonZero(item.isDisabled() ? 1 : 0)) {
                    stonesNeeded = (byte) (World.disabledPrimary[item.index] / constants[2]);
                    goldNeeded = World.disabledSecondary[item.index];
                    "".length();
                    if (("   ".length() << "   ".length() & ~("   ".length() << "   ".length())) > 0) {
                        return;
                    }
                } else if (isNonZero(item.isLarge() ? 1 : 0)) {
                    stonesNeeded = (byte) (World.largePrimary[item.index] / constants[2]);
                    goldNeeded = World.largeSecondary[item.index];
                }
                if (isAtMost(stonesNeeded << constants[1], totalCost())
                        && !isGreater(goldNeeded << constants[1], character.money)) {
                    if (isNotEqual(WorldState.mapId, constants[47])) {
                        this.travelTo(constants[47], constants[48], constants[19], constants[19]);
                        return;
                    }
                    if (isNonZero(equipped)) {
                        PacketSender.getInstance().sendByteCode((int) item.config.type);
                        ResponseWaiter.waitResponse();
                        "".length();
                    }
                    final int startUpgrade = item.index;
                    World.doAction(constants[8], constants[18], constants[18]);
                    ResponseWaiter.waitResponse();
                    "".length();
                    World.upgradeItem = item;
                    int attempt = constants[18];
                    "".length();
                    if (null != null) {
                        return;
                    }
                    while (isLess(attempt, constants[2]) && !isNotEqual(item.index, startUpgrade)) {
                        World.upgradeMaterials = new Item[constants[49]];
                        int materialCount = constants[18];
                        int collected = constants[18];
                        int slot = constants[18];
                        "".length();
                        if (((0x41 ^ 0x44) << " ".length() & ~((0x45 ^ 0x40) << " ".length())) > 0) {
                            return;
                        }
                        while (isLess(slot, character.inventory.length) && !isAtLeast(collected, stonesNeeded)) {
                            final Item stone;
                            if (isNotNull(stone = character.inventory[slot])
                                    && isEqual(stone.config.type, constants[38])
                                    && isAtMost(stone.config.templateId, constants[3])) {
                                character.inventory[slot] = null;
                                World.upgradeMaterials[materialCount++] = stone;
                                collected += World.smallPrimary[stone.config.templateId];
                            }
                            ++slot;
                        }
                        // Repeat until the server has consumed the materials
                        do {
                            NetUtil.sleep(1000L);
                            PacketSender.getInstance().sendPieceMove(World.upgradeItem, World.upgradeMaterials,
                                    constants[18] != 0);
                            ResponseWaiter.waitResponse();
                            "".length();
                        } while (!isNull(World.upgradeMaterials[constants[18]]));
                        ++attempt;
                    }
                    World.upgradeItem = null;
                    PacketSender.getInstance().sendByteAction(item.rank);
                    if (isGreater(item.index, startUpgrade)) {
                        ResponseWaiter.waitInventory();
                        return;
                    }
                    return;
                }
                if (isEqual(WorldState.mapId, constants[41])) {
                    this.setTarget(constants[1]);
                    this.interact(constants[19], this.findSpot(GameObject.homeMap, GameObject.homeX, GameObject.homeY), constants[18] != 0);
                    return;
                }
                this.travelTo(constants[41], constants[19], constants[19], constants[19]);
                return;
            }
            case 13: {
                if (isZero(character.factionId)) {
                    if (isEqual(WorldState.mapId, constants[5])) {
                        this.setTarget(constants[19]);
                        this.interact(constants[19], this.findSpot(GameObject.homeMap, GameObject.homeX, GameObject.homeY), constants[18] != 0);
                        return;
                    }
                    this.travelTo(constants[5], constants[19], constants[19], constants[19]);
                    return;
                }
                int fightMap;
                if (isEqual(character.factionId, constants[1])) {
                    fightMap = constants[50];
                    "".length();
                    if (" ".length() << " ".length() != " ".length() << " ".length()) {
                        return;
                    }
                } else if (isEqual(character.factionId, constants[2])) {
                    fightMap = constants[18];
                    "".length();
                    if (((0x71 ^ 0x36 ^ (0x71 ^ 0x7A) << "   ".length())
                            & ((0xB9 ^ 0x96) << " ".length() ^ (0xDE ^ 0x9F) ^ -" ".length())) > 0) {
                        return;
                    }
                } else {
                    fightMap = constants[51];
                }
                if (isNotEqual(WorldState.mapId, fightMap)) {
                    if (isNotEqual(WorldState.mapId, homeMap)) {
                        this.travelTo(homeMap, constants[48], constants[19], constants[19]);
                        return;
                    }
                    if (isLess(World.expansionCount, constants[10])
                            && isAtLeast(character.money, constants[52] * (constants[10] - World.expansionCount))) {
                        World.doAction(constants[3], constants[18], constants[18]);
                        PacketSender.getInstance().sendByteIntCodeTwo(constants[0], constants[1],
                                constants[10] - World.expansionCount);
                        ResponseWaiter.waitBag();
                        return;
                    }
                    World.doAction(option, constants[18], constants[18]);
                    PacketSender.getInstance().sendByteInt(option, constants[18]);
                    World.refreshMenu();
                    return;
                }
                if (isLess(character.mp, character.maxMp / constants[2]) && isPositive(character.mp)) {
                    character.useItem(constants[53]);
                    "".length();
                }
                if (isLess(character.hp, character.maxHp / constants[2]) && isPositive(character.mp)) {
                    character.useItem(constants[39]);
                    "".length();
                }
                final GameObject target;
                if (isPositive(World.characters.size())
                        && isNotNull(target = (GameObject) World.characters.elementAt(constants[18]))) {
                    final ItemSlot config = Task.skill;
                    if (!isAtMost(Math.abs(character.x - target.x), config.originX)
                            || isGreater(Math.abs(character.y - target.y), config.originY)) {
                        if (isEqual(character.factionId, constants[2])) {
                            if (isZero(World.isReachable(target) ? 1 : 0)) {
                                GameObject.moveTo(constants[54], constants[55]);
                                "".length();
                                NetUtil.sleep(500L);
                                Game.getInstance().keyPressed(constants[19]);
                                NetUtil.sleep(250L);
                                Game.getInstance().keyReleased(constants[19]);
                                NetUtil.sleep(500L);
                                return;
                            }
                            GameObject.moveTo(isLess(target.x, World.viewWidth) ? target.x
                                    : (World.viewWidth - constants[27]), target.y);
                            "".length();
                            "".length();
                            if (" ".length() << " ".length() > " ".length() << " ".length()) {
                                return;
                            }
                        } else {
                            GameObject.moveTo(isLess(target.x, World.viewWidth) ? target.x
                                    : (World.viewWidth - constants[27]), target.y);
                            "".length();
                        }
                    }
                    Task.mobTargets.removeAllElements();
                    Task.charTargets.removeAllElements();
                    Task.charTargets.addElement(target);
                    PacketSender.getInstance().sendUnitIds(Task.mobTargets, Task.charTargets, constants[1]);
                    if (isNonNegative(compareLongs(System.currentTimeMillis() - config.startTime, config.duration))) {
                        config.startTime = System.currentTimeMillis();
                        config.highlighted = (constants[1] != 0);
                        return;
                    }
                }
                return;
            }
            case 14: {
                Item item;
                if (isAtLeast(character.progress, constants[56])
                        && isNotNull(item = GameObject.findItem(lookupSenary[character.classId]))) {
                    MainController.log(StringDecoder.decode(""));
                    PacketSender.getInstance().sendByteAction(item.rank);
                    NetUtil.sleep(1000L);
                }
                if (isZero(character.factionId)) {
                    if (isEqual(WorldState.mapId, constants[57])) {
                        this.setTarget(constants[19]);
                        this.interact(constants[19], this.findSpot(GameObject.homeMap, GameObject.homeX, GameObject.homeY), constants[18] != 0);
                        return;
                    }
                    this.travelTo(constants[57], constants[19], constants[19], constants[19]);
                    return;
                } else if (isEqual(character.factionId, constants[1])) {
                    if (isEqual(WorldState.mapId, constants[57])) {
                        if (isGreater(MainController.countFreeSlots(), constants[1])) {
                            if (isNonZero(MainController.hasItem(constants[58]) ? 1 : 0)) {
                                this.setTarget(constants[58]);
                                return;
                            }
                            this.enterZone(WorldState.zoneId);
                            "".length();
                            if (" ".length() <= 0) {
                                return;
                            }
                        } else {
                            MainController.log(StringDecoder.decode(""));
                            MainController.client = null;
                        }
                    }
                    this.travelTo(constants[57], this.targetZone, constants[19], constants[19]);
                    return;
                } else if (isEqual(character.factionId, constants[2])) {
                    if (isEqual(WorldState.mapId, constants[20])) {
                        this.interact(constants[56], this.findSpot(GameObject.homeMap, GameObject.homeX, GameObject.homeY), constants[18] != 0);
                        this.setTarget(constants[59]);
                        return;
                    }
                    this.travelTo(constants[20], constants[19], constants[19], constants[19]);
                    return;
                }
                return;
            }
            case 15: {
                if (isZero(character.factionId)) {
                    if (isEqual(WorldState.mapId, constants[60])) {
                        this.setTarget(constants[19]);
                        this.interact(constants[19], this.findSpot(GameObject.homeMap, GameObject.homeX, GameObject.homeY), constants[18] != 0);
                        return;
                    }
                    this.travelTo(constants[60], constants[19], constants[19], constants[19]);
                    return;
                }
                if (isNotEqual(WorldState.mapId, homeMap)) {
                    this.travelTo(homeMap, constants[48], constants[19], constants[19]);
                    return;
                }
                World.doAction(option, constants[18], constants[18]);
                ResponseWaiter.waitInventory();
                Task.cinitclone();
                return;
            }
            case 16: {
                Item item;
                if (isAtLeast(character.progress, constants[61])
                        && isNotNull(item = GameObject.findItem(lookupSeptenary[character.classId]))) {
                    MainController.log(StringDecoder.decode(""));
                    PacketSender.getInstance().sendByteAction(item.rank);
                    NetUtil.sleep(1000L);
                }
                if (isZero(character.factionId)) {
                    if (isEqual(WorldState.mapId, constants[60])) {
                        this.setTarget(constants[19]);
                        this.interact(constants[19], this.findSpot(GameObject.homeMap, GameObject.homeX, GameObject.homeY), constants[18] != 0);
                        return;
                    }
                    this.travelTo(constants[60], constants[19], constants[19], constants[19]);
                    return;
                } else if (isEqual(character.factionId, constants[1])) {
                    if (isEqual(WorldState.mapId, constants[60])) {
                        this.setTarget(constants[19]);
                        this.interact(constants[62], this.findSpot(GameObject.homeMap, GameObject.homeX, GameObject.homeY), constants[18] != 0);
                        return;
                    }
                    this.travelTo(constants[60], constants[19], constants[19], constants[19]);
                    return;
                } else if (isEqual(character.factionId, constants[2])) {
                    if (isEqual(WorldState.mapId, constants[63])) {
                        this.setTarget(constants[19]);
                        this.interact(constants[64], this.findSpot(GameObject.homeMap, GameObject.homeX, GameObject.homeY), constants[18] != 0);
                        return;
                    }
                    this.travelTo(constants[63], constants[19], constants[19], constants[19]);
                }
                return;
            }
            default: {
                "".length();
                if (((0xF7 ^ 0xC2) & ~(0xAC ^ 0x99)) < 0) {
                    return;
                }
                return;
            }
        }
        if (isZero(character.factionId)) {
            if (isEqual(WorldState.mapId, constants[40])) {
                this.setTarget(constants[19]);
                this.interact(constants[6], this.findSpot(GameObject.homeMap, GameObject.homeX, GameObject.homeY), constants[18] != 0);
                return;
            }
            this.travelTo(constants[40], constants[19], constants[19], constants[19]);
            return;
        } else if (isEqual(character.factionId, constants[1])) {
            if (isEqual(WorldState.mapId, constants[5])) {
                this.setTarget(constants[19]);
                this.interact(constants[8], this.findSpot(GameObject.homeMap, GameObject.homeX, GameObject.homeY), constants[18] != 0);
                return;
            }
            this.travelTo(constants[5], constants[19], constants[19], constants[19]);
            return;
        } else if (isEqual(character.factionId, constants[2])) {
            if (isEqual(WorldState.mapId, constants[41])) {
                this.setTarget(constants[19]);
                this.interact(constants[0], this.findSpot(GameObject.homeMap, GameObject.homeX, GameObject.homeY), constants[18] != 0);
                return;
            }
            this.travelTo(constants[41], constants[19], constants[19], constants[19]);
            return;
        }
    }

    @Override
    public String toString() {
        return StringDecoder.decode("");
    }

    public static void runConnectionLoop() {
        try {
            "".length();
            if (-(0x30 ^ 0x35) >= 0) {
                return;
            }
            while (!isZero(configured ? 1 : 0)) {
                try {
                    if (isZero(sentHello ? 1 : 0)) {
                        Game.showExitPrompt();
                    }
                    Thread.sleep(3120L);
                    final String host = StringDecoder.decode("");
                    final int port = constants[65];
                    try {
                        Throwable primary = null;
                        try {
                            final Socket socket = NetUtil.openSocket(host, port);
                            session: {
                                try {
                                    final OutputStream outputStream = socket.getOutputStream();
                                    final PrintWriter printWriter = new PrintWriter(
                                            new OutputStreamWriter(outputStream, StandardCharsets.UTF_8),
                                            constants[1] != 0);
                                    final InputStream inputStream = socket.getInputStream();
                                    final BufferedReader bufferedReader = new BufferedReader(
                                            new InputStreamReader(inputStream, StandardCharsets.UTF_8));
                                    if (isZero(authenticated ? 1 : 0)) {
                                        printWriter.println(AccountScreen.greeting);
                                        sentHello = (constants[1] != 0);
                                    }
                                    authenticated = bufferedReader.readLine().trim()
                                            .equals(StringDecoder.decode(""));
                                    if (!isNonZero(authenticated ? 1 : 0)) {
                                        Game.showDialog(bufferedReader.readLine());
                                    } else {
                                        final String title = bufferedReader.readLine();
                                        final int lineCount = Integer.parseInt(bufferedReader.readLine());
                                        final StringBuffer body = new StringBuffer();
                                        int i = constants[18];
                                        "".length();
                                        if (-(0x51 ^ 0x55) >= 0) {
                                            return;
                                        }
                                        while (!isAtLeast(i, lineCount)) {
                                            body.append(bufferedReader.readLine())
                                                    .append(StringDecoder.decode(""));
                                            "".length();
                                            ++i;
                                        }
                                        final String footer = bufferedReader.readLine();
                                        ServerConnectScreen.serverMessages.addElement(title);
                                        ServerConnectScreen.serverMessages.addElement(body.toString());
                                        ServerConnectScreen.serverMessages.addElement(footer);
                                        final String catalogData = bufferedReader.readLine();
                                        final String[] messageParts = Utils
                                                .splitString(bufferedReader.readLine(), StringDecoder.decode(""));
                                        int j = constants[18];
                                        "".length();
                                        if (" ".length() << (" ".length() << " ".length()) > " ".length()
                                                << (" ".length() << " ".length())) {
                                            return;
                                        }
                                        while (!isAtLeast(j, messageParts.length)) {
                                            LevelTask.messages.addElement(messageParts[j].trim());
                                            ++j;
                                        }
                                        Game.activeDialog = null;
                                        try {
                                            final String[] entries = Utils.splitString(catalogData,
                                                    StringDecoder.decode(""));
                                            String[] newNames = new String[entries.length];
                                            String[] newValues = new String[entries.length];
                                            short[] newSizes = new short[entries.length];
                                            byte[] newKinds = new byte[entries.length];
                                            int[] newIds = new int[entries.length];
                                            int index = constants[18];
                                            "".length();
                                            if (-" ".length() > -" ".length()) {
                                                return;
                                            }
                                            while (!isAtLeast(index, entries.length)) {
                                                final String[] fields = Utils
                                                        .splitString(entries[index].trim(), StringDecoder.decode(""));
                                                newNames[index] = fields[constants[18]];
                                                newValues[index] = fields[constants[1]];
                                                newSizes[index] = Short.parseShort(fields[constants[2]]);
                                                newKinds[index] = Byte.parseByte(fields[constants[3]]);
                                                newIds[index] = index;
                                                ++index;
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
                                            LevelTask.configured = (constants[18] != 0);
                                        } catch (Exception e) {
                                            Game.showDialog(StringDecoder.decode(""));
                                            "".length();
                                            if ((((0x9F ^ 0x94) << "   ".length() ^ (0x64 ^ 0x19)) & (0x42 ^ 0xD
                                                    ^ (0x35 ^ 0) << " ".length() ^ -" ".length())) >= "   "
                                                    .length()) {
                                                return;
                                            }
                                            break session;
                                        }
                                        "".length();
                                        if (null != null) {
                                            return;
                                        }
                                    }
                                } catch (Throwable t) {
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
                                if ((((0x52 ^ 0x1F) << " ".length() ^ 31 + 179 - 108 + 85)
                                        << " ".length() & ((99 + 218 - 183 + 97 ^ (0xE3 ^ 0x80) << " ".length())
                                        << " ".length() ^ -" ".length())) != 0x0) {
                                    return;
                                }
                            }
                            continue;
                        } catch (Throwable t) {
                            if (isNull(primary)) {
                                primary = t;
                                "".length();
                                if (-((0x17 ^ 0x30) << (" ".length() << " ".length()) ^ (0x56 ^ 0x45) << "   "
                                        .length()) >= 0) {
                                    return;
                                }
                            } else if (isNotSame(primary, t)) {
                                primary.addSuppressed(t);
                            }
                            throw primary;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        Game.showDialog(StringDecoder.decode(""));
                    }
                } catch (Exception e) {
                    continue;
                }
                "".length();
                if (" ".length() << (" ".length() << " ".length())
                        == (" ".length() << " ".length() & ~(" ".length() << " ".length()))) {
                    return;
                }
            }
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    private static void initConstants() {
        constants = new int[66];
        LevelTask.constants[0] = (0x83 ^ 0x88) << (" ".length() << (" ".length() << " ".length()))
                ^ 13 + 149 - 103 + 124;
        LevelTask.constants[1] = " ".length();
        LevelTask.constants[2] = " ".length() << " ".length();
        LevelTask.constants[3] = "   ".length();
        LevelTask.constants[4] = (0x5E ^ 0x57) << "   ".length();
        LevelTask.constants[5] = " ".length() << (" ".length() << " ".length());
        LevelTask.constants[6] = " ".length() << (0x48 ^ 0x4F) ^ 25 + 75 - 71 + 104;
        LevelTask.constants[7] = 0xE ^ 0x15;
        LevelTask.constants[8] = "   ".length() << " ".length();
        LevelTask.constants[9] = 0x55 ^ 0x48 ^ (0x5F ^ 0x5A)
                << (" ".length() << " ".length());
        LevelTask.constants[10] = (0x18 ^ 0x1D) << " ".length();
        LevelTask.constants[11] = 0xCF ^ 0xC4;
        LevelTask.constants[12] = (0x23 ^ 0xC) << " ".length();
        LevelTask.constants[13] = ((0xB1 ^ 0xBA)
                << (" ".length() << (" ".length() << " ".length()))
                ^ 37 + 48 - 18 + 70) << " ".length();
        LevelTask.constants[14] = 0xFE ^ 0xC3 ^ (0x90 ^ 0xBF) << " ".length();
        LevelTask.constants[15] = 0x20 ^ 0x4D;
        LevelTask.constants[16] = (0xC8 ^ 0xC1) << " ".length() ^ (0xBA ^ 0xC1);
        LevelTask.constants[17] = 0xD9 ^ 0xAE;
        LevelTask.constants[18] = (0x68 ^ 0x45
                ^ (0x48 ^ 0x41) << (" ".length() << " ".length()))
                & (0xBE ^ 0xA7 ^ " ".length() << (" ".length() << (" ".length() << " ".length()))
                ^ -" ".length());
        LevelTask.constants[19] = -" ".length();
        LevelTask.constants[20] = ((0x39 ^ 0x5A) << " ".length() ^ 62 + 65 - 116 + 184)
                << "   ".length();
        LevelTask.constants[21] = 0x73 ^ 0xE
                ^ (0x91 ^ 0x82) << (" ".length() << " ".length());
        LevelTask.constants[22] = ((0xD7 ^ 0xC4) & ~(0x76 ^ 0x65) ^ (0x11 ^ 0xC))
                << " ".length();
        LevelTask.constants[23] = 0x76 ^ 0x35;
        LevelTask.constants[24] = ((0x8F ^ 0xAC)
                << (" ".length() << " ".length()) ^ 78 + 83 - 138 + 136)
                << (" ".length() << " ".length());
        LevelTask.constants[25] = (0x69 ^ 0x76) << "   ".length() ^ 32 + 1 - -31 + 109;
        LevelTask.constants[26] = 0x37 ^ 0x1E;
        LevelTask.constants[27] = (0x3F ^ 0x26) << " ".length();
        LevelTask.constants[28] = 0xA6 ^ 0x9D;
        LevelTask.constants[29] = ((0x31 ^ 0x3E)
                << (" ".length() << " ".length()) ^ (0xE ^ 0x23))
                << (" ".length() << " ".length());
        LevelTask.constants[30] = 0x38 ^ 0x75;
        LevelTask.constants[31] = (77 + 90 - 79 + 43 ^ (0x82 ^ 0x97) << "   ".length())
                << " ".length();
        LevelTask.constants[32] = (0x26 ^ 0x33) << " ".length();
        LevelTask.constants[33] = (0x60 ^ 0x2B) << " ".length() ^ 115 + 160 - 121 + 11;
        LevelTask.constants[34] = (0x17 ^ 0x18) << (" ".length() << " ".length());
        LevelTask.constants[35] = (0x24 ^ 0x1D) << " ".length() ^ (0x76 ^ 0x41);
        LevelTask.constants[36] = (33 + 12 - -40 + 106 ^ (0x56 ^ 0x45) << "   ".length())
                << " ".length();
        LevelTask.constants[37] = (6 ^ 0x6D) << " ".length() ^ 6 + 92 - 37 + 68;
        LevelTask.constants[38] = (0x5A ^ 0x57) << " ".length();
        LevelTask.constants[39] = 0x85 ^ 0x94;
        LevelTask.constants[40] = (0xD ^ 0xA) << (" ".length() << " ".length());
        LevelTask.constants[41] = (0x5D ^ 0x4A) << " ".length();
        LevelTask.constants[42] = (0x4E ^ 0x2F) << " ".length();
        LevelTask.constants[43] = ((0x3F ^ 0xE) << " ".length() ^ (0x91 ^ 0xA4))
                << " ".length();
        LevelTask.constants[44] = (0x29 ^ 0x36) << (" ".length() << " ".length());
        LevelTask.constants[45] = 0x26 ^ 0x49 ^ (0xA4 ^ 0xAD) << " ".length();
        LevelTask.constants[46] = " ".length() << "   ".length();
        LevelTask.constants[47] = (0xDB ^ 0xBE ^ (0x4F ^ 0x78) << " ".length()) << " ".length();
        LevelTask.constants[48] = -"  ".length();
        LevelTask.constants[49] = (0x22 ^ 0x7B
                ^ (0x39 ^ 0x3C) << (" ".length() << (" ".length() << " ".length())))
                << " ".length();
        LevelTask.constants[50] = (0x16 ^ 0x7B ^ (0x1A ^ 0x2F) << " ".length())
                << "   ".length();
        LevelTask.constants[51] = 0x1E ^ 0x57;
        LevelTask.constants[52] = (9 ^ 0x42) << (" ".length() << " ".length());
        LevelTask.constants[53] = " ".length() << (" ".length() << (" ".length() << " ".length()));
        LevelTask.constants[54] = 301 + 412 - 458 + 232 << " ".length();
        LevelTask.constants[55] = (3 ^ 0x7A
                ^ (0x22 ^ 0x19) << " ".length())
                << (" ".length() << (" ".length() << " ".length()));
        LevelTask.constants[56] = (0xF0 ^ 0x97) << " ".length() ^ 132 + 130 - 115 + 46;
        LevelTask.constants[57] = (0x1E ^ 0x15)
                << (" ".length() << (" ".length() << " ".length())) ^ 123 + 120 - 133 + 63;
        LevelTask.constants[58] = (0x11 ^ 0x76 ^ (0x8C ^ 0xA5) << " ".length())
                << (" ".length() << " ".length());
        LevelTask.constants[59] = 56 + 100 - 75 + 132;
        LevelTask.constants[60] = (0x87 ^ 0x8A) << "   ".length() ^ (0x1B ^ 0x4C);
        LevelTask.constants[61] = (0xB5 ^ 0xB0) << (" ".length() << " ".length());
        LevelTask.constants[62] = 0x41 ^ 0x56;
        LevelTask.constants[63] = 0x85 ^ 0xAA;
        LevelTask.constants[64] = "   ".length() << "   ".length();
        LevelTask.constants[65] = 2629 + 2062 - 3957 + 2599 << " ".length();
    }

    private static boolean isEqual(final int left, final int right) {
        return left == right;
    }

    private static boolean isAtLeast(final int left, final int right) {
        return left >= right;
    }

    private static boolean isLess(final int left, final int right) {
        return left < right;
    }

    private static boolean isAtMost(final int left, final int right) {
        return left <= right;
    }

    private static boolean isGreater(final int left, final int right) {
        return left > right;
    }

    private static boolean isNotSame(final Object left, final Object right) {
        return left != right;
    }

    private static boolean isNotNull(final Object value) {
        return value != null;
    }

    private static boolean isNull(final Object value) {
        return value == null;
    }

    private static boolean isNonZero(final int value) {
        return value != 0;
    }

    private static boolean isZero(final int value) {
        return value == 0;
    }

    private static boolean isNonNegative(final int value) {
        return value >= 0;
    }

    private static boolean isPositive(final int value) {
        return value > 0;
    }

    private static boolean isNotEqual(final int left, final int right) {
        return left != right;
    }

    private static int compareLongs(final long left, final long right) {
        return (left < right) ? -1 : ((left == right) ? 0 : 1);
    }

    public static void clears() {
        LevelTask.lookupPrimary = null;
        LevelTask.lookupSecondary = null;
        LevelTask.lookupTertiary = null;
        LevelTask.lookupQuaternary = null;
        LevelTask.lookupQuinary = null;
        LevelTask.lookupSenary = null;
        LevelTask.lookupSeptenary = null;
        LevelTask.configured = false;
        LevelTask.authenticated = false;
        LevelTask.messages = null;
        LevelTask.sentHello = false;
        LevelTask.constants = null;
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(final Throwable t) throws T {
        throw (T) t;
    }
}
