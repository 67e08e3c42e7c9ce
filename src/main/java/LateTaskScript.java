/*
 * Drives a game character through task steps 9 to 16, and separately fetches an item catalog from
 * a remote server over a socket. handleCommand reads the task id, school, class and level from the
 * passed GameChar, along with the current map from MapState. For that state it performs one step:
 * travel to a map, walk to an NPC mark, upgrade an item, buy potions and fight, or use a
 * level-gated item. It then returns, so the map-then-NPC pattern only completes across repeated
 * calls. runConnectionLoop is independent of the task logic: while loaded is set it reconnects,
 * sends a handshake, and on an accepted reply fills ServerData and rebuilds ItemCatalog before
 * clearing loaded. The static initializer builds the tables and pendingItems through cinitclone,
 * and clears nulls them again.
 */
import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

/**
 * Task steps from task 9 onwards; earlier tasks are handled by the base class.
 */
public class LateTaskScript extends TaskScript {
    /**
     * Only task 9 reads this. The constructor sets it to 0, and while it stays 0 a class-0
     * character logs and drops BotUtil.current instead of reaching the shared school routing at
     * the end of handleCommand.
     */
    private int stateCode;

    // Lookup tables indexed by character class
    private static int[] tableA;
    private static int[] tableB;
    private static int[] tableC;
    private static int[] tableD;
    private static int[] tableE;
    private static int[] tableF;
    private static int[] tableG;

    /**
     * Keeps runConnectionLoop running. It is cleared after a successful catalog rebuild and by
     * clears.
     */
    public static boolean loaded;
    /**
     * Recomputed from the first reply line on every connection. While it is false, each new
     * connection starts by sending the handshake line.
     */
    public static boolean authenticated;
    /**
     * Collects the trimmed pieces of one reply line in runConnectionLoop. It is created in
     * cinitclone and set to null by clears.
     */
    public static DataVector pendingItems;
    /**
     * Becomes true once the handshake has been printed. Until then each loop pass shows the
     * waiting screen before connecting.
     */
    public static boolean greetingSent;

    static {
        // Registration happens before any field is set up. cinitclone is public, so the same setup
        // can be run again after clears has nulled everything.
        Static.regClass(40);
        cinitclone();
    }

    /**
     * Every table has seven slots so it can be indexed by charClass.id from 0 to 6. A class id of
     * 7 or more makes tableF or tableG lookups in tasks 14 and 16 throw
     * ArrayIndexOutOfBoundsException.
     */
    public static void cinitclone() {
        tableA = new int[7];
        tableA[1] = 1;
        tableA[2] = 1;
        tableA[3] = 72;
        tableA[4] = 72;
        tableA[5] = 27;
        tableA[6] = 27;

        tableB = new int[7];
        tableB[1] = 9;
        tableB[2] = 9;
        tableB[3] = 10;
        tableB[4] = 10;
        tableB[5] = 11;
        tableB[6] = 11;

        tableC = new int[7];
        tableC[2] = 1;
        tableC[4] = 1;
        tableC[6] = 1;

        tableD = new int[7];
        tableD[1] = 94;
        tableD[2] = 114;
        tableD[3] = 99;
        tableD[4] = 109;
        tableD[5] = 105;
        tableD[6] = 119;

        // For classes 1 to 6 the entries start at 40 and rise by 9 (40, 49, ... 85). Each tableF
        // entry is the tableE entry plus 1, and each tableG entry is the tableE entry plus 2.
        // Class 0 gets -1 in all three.
        tableE = new int[7];
        tableE[0] = -1;
        tableE[1] = 40;
        tableE[2] = 49;
        tableE[3] = 58;
        tableE[4] = 67;
        tableE[5] = 76;
        tableE[6] = 85;

        // Item used once level 15 is reached
        tableF = new int[7];
        tableF[0] = -1;
        tableF[1] = 41;
        tableF[2] = 50;
        tableF[3] = 59;
        tableF[4] = 68;
        tableF[5] = 77;
        tableF[6] = 86;

        // Item used once level 20 is reached
        tableG = new int[7];
        tableG[0] = -1;
        tableG[1] = 42;
        tableG[2] = 51;
        tableG[3] = 60;
        tableG[4] = 69;
        tableG[5] = 78;
        tableG[6] = 87;

        pendingItems = new DataVector();
    }

    // Sums the values of the type-26 items of id 3 or lower in the bag, the ones the upgrade takes
    private static int totalCost() {
        // The bag comes from GameChar.getMyChar(), not from the obj passed to handleCommand,
        // although case 12 compares the result with the material need computed for obj's item.
        // Null slots are skipped.
        Item[] items = GameChar.getMyChar().bag;
        int cost = 0;

        for (int i = 0; i < items.length; i++) {
            Item item = items[i];
            if (item != null && item.template.type == 26 && item.template.id <= 3) {
                // The template id (0 to 3) indexes firstKindValues. For example, two id-1 items
                // and one id-3 item add firstKindValues[1] twice plus firstKindValues[3].
                cost += GameState.firstKindValues[item.template.id];
            }
        }
        return cost;
    }

    public LateTaskScript() {
        // The base setup runs first, then the task-9 state starts at 0.
        super.init();
        this.stateCode = 0;
    }

    @Override
    public boolean isReady(GameChar obj) {
        // Returns true only for task ids of 17 or more, which is past the last task (16) that
        // handleCommand acts on.
        return obj.taskId >= 17;
    }

    @Override
    public void handleCommand(GameChar obj, int dataId, byte value) {
        if (obj.taskId < 9) {
            // Earlier tasks go to the base class with dataId narrowed to a byte, so a value such
            // as 200 arrives as -56.
            super.handleCommand(obj, (byte) dataId, value);
            return;
        }

        // Each case does at most one step and returns. Only task 10, and task 9 for a class-0
        // character with stateCode non-zero, break out to the shared school routing below the
        // switch.
        switch (obj.taskId) {
            case 9: {
                // Characters of any class but 0 go to map 28, clear the wanted item with -1, and
                // walk to the stored mark point with NPC id -1.
                if (obj.charClass.id != 0) {
                    if (MapState.mapId == 28) {
                        setWantedItem(-1);
                        goToNpc(-1, toPoint(GameChar.markX, GameChar.markY, GameChar.markZ), false);
                        return;
                    }
                    goToMap(28, -1, -1, -1);
                    return;
                }
                if (stateCode == 0) {
                    BotUtil.log(StringCodec.decryptString(""));
                    BotUtil.current = null;
                    return;
                }
                break;
            }
            case 10: {
                break;
            }
            case 11: {
                // School 0 routes to map 28. School 1 calls sendByteValue with the charId of every
                // non-null entry in GameState.characters on each call. Any other school does
                // nothing.
                if (obj.school.id == 0) {
                    if (MapState.mapId == 28) {
                        setWantedItem(-1);
                        goToNpc(-1, toPoint(GameChar.markX, GameChar.markY, GameChar.markZ), false);
                        return;
                    }
                    goToMap(28, -1, -1, -1);
                    return;
                }
                if (obj.school.id == 1) {
                    int i = 0;
                    while (i < GameState.characters.size()) {
                        GameChar tradePlayer = (GameChar) GameState.characters.elementAt(i);
                        if (tradePlayer != null) {
                            Service.getInstance().sendByteValue(tradePlayer.charId);
                        }
                        i++;
                    }
                    return;
                }
                return;
            }
            case 12: {
                if (obj.school.id == 0) {
                    if (MapState.mapId == 3) {
                        setWantedItem(-1);
                        goToNpc(-1, toPoint(GameChar.markX, GameChar.markY, GameChar.markZ), false);
                        return;
                    }
                    goToMap(3, -1, -1, -1);
                    return;
                }
                // itemCode is 1 when the item is taken from the equipment
                int itemCode = 0;
                // tableKey is the item id searched for in the bag when the equipment slot is
                // empty. It is also the wanted item on map 4 when nothing is found.
                int tableKey = -1;
                Item targetItem = null;
                // For school 1 the id comes from a seven-entry list indexed by class, whose
                // entries 1 to 6 match tableD. Class 3, for example, yields 99, and the equipment
                // slot checked is 1.
                if (obj.school.id == 1) {
                    itemCode = 1;
                    int[] itemIds = new int[7];
                    itemIds[0] = 194;
                    itemIds[1] = 94;
                    itemIds[2] = 114;
                    itemIds[3] = 99;
                    itemIds[4] = 109;
                    itemIds[5] = 105;
                    itemIds[6] = 119;
                    tableKey = itemIds[obj.charClass.id];
                    if ((targetItem = obj.equipment[1]) == null) {
                        itemCode = 0;
                        targetItem = BotUtil.findEntityById(tableKey);
                    }
                } else if (obj.school.id == 2) {
                    itemCode = 1;
                    tableKey = 174;
                    if ((targetItem = obj.equipment[9]) == null) {
                        itemCode = 0;
                        targetItem = BotUtil.findEntityById(174);
                    }
                } else if (obj.school.id == 3) {
                    itemCode = 1;
                    tableKey = obj.gender == 1 ? 124 : 125;
                    if ((targetItem = obj.equipment[8]) == null) {
                        itemCode = 0;
                        targetItem = BotUtil.findEntityById(tableKey);
                    }
                }

                // With no item equipped or in the bag, the step marks tableKey as wanted and heads
                // for the mark point on map 4.
                if (targetItem == null) {
                    if (MapState.mapId == 4) {
                        setWantedItem(tableKey);
                        goToNpc(-1, toPoint(GameChar.markX, GameChar.markY, GameChar.markZ), false);
                        return;
                    }
                    goToMap(4, -1, -1, -1);
                    return;
                }

                // The item's kind chooses which value and fee tables to index by its current
                // upgrade level. entityCount is half the value, cast to a byte. If the item
                // matches none of the three kinds, both stay 0, so the check below passes on any
                // bag and coin total.
                int entityCount = 0;
                int negativeLimit = 0;
                if (targetItem.isFirstKind()) {
                    entityCount = (byte) (GameState.firstKindValues[targetItem.upgrade] / 2);
                    negativeLimit = GameState.firstKindFees[targetItem.upgrade];
                } else if (targetItem.isSecondKind()) {
                    entityCount = (byte) (GameState.secondKindValues[targetItem.upgrade] / 2);
                    negativeLimit = GameState.secondKindFees[targetItem.upgrade];
                } else if (targetItem.isThirdKind()) {
                    entityCount = (byte) (GameState.thirdKindValues[targetItem.upgrade] / 2);
                    negativeLimit = GameState.thirdKindFees[targetItem.upgrade];
                }
                // Upgrading needs materials worth at least twice entityCount and coins of at least
                // twice negativeLimit. For example, a value of 40 gives entityCount 20, needing 40
                // in material value. Otherwise the step goes to map 46 with wanted item 1.
                if ((entityCount << 1) <= totalCost() && !((negativeLimit << 1) > obj.coins)) {
                    if (MapState.mapId != 22) {
                        goToMap(22, -2, -1, -1);
                        return;
                    }
                    // An equipped item is first sent by its template type, and the step waits for
                    // the reply before the upgrade menu opens.
                    if (itemCode != 0) {
                        Service.getInstance().sendByteArg((int) targetItem.template.type);
                        Waiter.waitForResponse();
                    }

                    // Keeps the level from before the attempts, so both the retry loop and the
                    // final check can tell whether the upgrade took effect.
                    int itemType = targetItem.upgrade;
                    GameState.openMenu(6, 0, 0);
                    Waiter.waitForResponse();
                    GameState.upgradeItem = targetItem;
                    // At most two attempts, stopping once the upgrade level changes
                    for (int p = 0; p < 2 && targetItem.upgrade == itemType; p++) {
                        // Each attempt starts with a fresh 18-slot material array. Bag slots are
                        // emptied locally as materials are taken, stopping once qty reaches
                        // entityCount. For example, entityCount 20 with items worth 10 each takes
                        // two items.
                        GameState.upgradeMaterials = new Item[18];

                        int stackIdx = 0;
                        int qty = 0;
                        for (int i = 0; i < obj.bag.length && qty < entityCount; i++) {
                            Item slotItem;
                            if ((slotItem = obj.bag[i]) != null && slotItem.template.type == 26
                                    && slotItem.template.id <= 3) {
                                obj.bag[i] = null;
                                GameState.upgradeMaterials[stackIdx++] = slotItem;
                                qty += GameState.firstKindValues[slotItem.template.id];
                            }
                        }

                        // The send repeats once a second. Nothing in this loop clears
                        // upgradeMaterials[0], so it ends only when code run during the wait sets
                        // that slot to null.
                        do {
                            Utils.sleep(1000L);
                            Service.getInstance().sendItemFlag(GameState.upgradeItem, GameState.upgradeMaterials, false);
                            Waiter.waitForResponse();
                        } while (GameState.upgradeMaterials[0] != null);
                    }
                    // The upgrade item is cleared and the item's index is sent with sendByteCode.
                    // A raised level then resets the task through Waiter; an unchanged one simply
                    // returns.
                    GameState.upgradeItem = null;
                    Service.getInstance().sendByteCode(targetItem.index);
                    if (targetItem.upgrade > itemType) {
                        Waiter.resetTask();
                        return;
                    }
                    return;
                }
                if (MapState.mapId == 46) {
                    setWantedItem(1);
                    goToNpc(-1, toPoint(GameChar.markX, GameChar.markY, GameChar.markZ), false);
                    return;
                }
                goToMap(46, -1, -1, -1);
                return;
            }
            case 13: {
                if (obj.school.id == 0) {
                    if (MapState.mapId == 4) {
                        setWantedItem(-1);
                        goToNpc(-1, toPoint(GameChar.markX, GameChar.markY, GameChar.markZ), false);
                        return;
                    }
                    goToMap(4, -1, -1, -1);
                    return;
                }
                // The hunt map depends on the school: 1 gives 56, 2 gives 0, and any other
                // non-zero school gives 73.
                int huntMap;
                if (obj.school.id == 1) {
                    huntMap = 56;
                } else if (obj.school.id == 2) {
                    huntMap = 0;
                } else {
                    huntMap = 73;
                }
                // Away from the hunt map the step goes to map dataId. There it tops potions up to
                // 10 when coins cover 300 each; a count of 4 buys 6 for 1800 coins. Otherwise it
                // opens menu value and requests that shop.
                if (MapState.mapId != huntMap) {
                    if (MapState.mapId != dataId) {
                        goToMap(dataId, -2, -1, -1);
                        return;
                    }
                    if (GameState.potionCount < 10 && obj.coins >= 300 * (10 - GameState.potionCount)) {
                        GameState.openMenu(3, 0, 0);
                        Service.getInstance().buyItem(7, 1, 10 - GameState.potionCount);
                        Waiter.waitForPurchase();
                        return;
                    }
                    GameState.openMenu(value, 0, 0);
                    Service.getInstance().requestShop(value, 0);
                    MapState.refresh();
                    return;
                }

                // Each potion is used below half of the maximum, using integer division: a maxHp
                // of 101 gives a threshold of 50. Both checks require hp above 0, including the mp
                // one.
                if (obj.hp < obj.maxHp / 2 && obj.hp > 0) {
                    obj.usePotion(16);
                }
                if (obj.mp < obj.maxMp / 2 && obj.hp > 0) {
                    obj.usePotion(17);
                }

                GameChar nearest;
                // Only the first entry of GameState.characters is targeted. An empty list or a
                // null first entry skips the fight for this call.
                if (GameState.characters.size() > 0
                        && (nearest = (GameChar) GameState.characters.elementAt(0)) != null) {
                    AttackConfig timing = AutoAttack.config;
                    int xDist = MathUtil.abs(obj.cx - nearest.cx);
                    int yDist = MathUtil.abs(obj.cy - nearest.cy);
                    // The character moves when either axis is outside the configured range. A
                    // target x at or past mapWidth is clamped to mapWidth minus 50.
                    if (xDist > timing.rangeX || yDist > timing.rangeY) {
                        if (obj.school.id == 2) {
                            // For school 2, an unreachable target makes the character walk to the
                            // fixed point (974, 240) and tap key -1 with pauses, then return
                            // without attacking.
                            if (!GameChar.canReach(nearest)) {
                                GameChar.moveTo(974, 240);
                                Utils.sleep(500L);
                                MainCanvas.instance.scene.keyPressed(-1);
                                Utils.sleep(250L);
                                MainCanvas.instance.scene.keyReleased(-1);
                                Utils.sleep(500L);
                                return;
                            }
                            GameChar.moveTo((nearest.cx < MapState.mapWidth) ? nearest.cx : (MapState.mapWidth - 50), nearest.cy);
                        } else {
                            GameChar.moveTo((nearest.cx < MapState.mapWidth) ? nearest.cx : (MapState.mapWidth - 50), nearest.cy);
                        }
                    }

                    // The target lists are rebuilt on every call to hold only the chosen
                    // character, with the mob list left empty.
                    AutoAttack.mobTargets.removeAllElements();
                    AutoAttack.charTargets.removeAllElements();
                    AutoAttack.charTargets.addElement(nearest);
                    Service.getInstance().sendInventory(AutoAttack.mobTargets, AutoAttack.charTargets, 1);

                    // attackReady is raised at most once per attackDelay milliseconds, measured
                    // from lastAttackTime.
                    if (System.currentTimeMillis() - timing.lastAttackTime >= timing.attackDelay) {
                        timing.lastAttackTime = System.currentTimeMillis();
                        timing.attackReady = true;
                        return;
                    }
                }
                return;
            }
            case 14: {
                Item targetEntity;
                // From level 15 on, the class's tableF item is used if it is in the bag, followed
                // by a one-second pause. The routing below still runs in the same call.
                if (obj.level >= 15 && (targetEntity = BotUtil.findEntityById(tableF[obj.charClass.id])) != null) {
                    BotUtil.log(StringCodec.decryptString(""));
                    Service.getInstance().sendByteCode(targetEntity.index);
                    Utils.sleep(1000L);
                }
                if (obj.school.id == 0) {
                    if (MapState.mapId == 29) {
                        setWantedItem(-1);
                        goToNpc(-1, toPoint(GameChar.markX, GameChar.markY, GameChar.markZ), false);
                        return;
                    }
                    goToMap(29, -1, -1, -1);
                    return;
                }
                if (obj.school.id == 1) {
                    if (MapState.mapId == 29) {
                        // On map 29 with more than one active entry, holding item 212 sets it as
                        // wanted and returns; otherwise the zone is changed to the current one.
                        // With one or fewer, the step logs and drops BotUtil.current. Every path
                        // but the 212 one ends in goToMap(29, targetZone).
                        if (BotUtil.countActive() > 1) {
                            if (Utils.hasItem(212)) {
                                setWantedItem(212);
                                return;
                            }
                            changeZone(MapState.zoneId);
                        } else {
                            BotUtil.log(StringCodec.decryptString(""));
                            BotUtil.current = null;
                        }
                    }
                    goToMap(29, targetZone, -1, -1);
                    return;
                }
                if (obj.school.id == 2) {
                    if (MapState.mapId == 40) {
                        // Unlike the other branches, the NPC walk here comes before setWantedItem.
                        goToNpc(15, toPoint(GameChar.markX, GameChar.markY, GameChar.markZ), false);
                        setWantedItem(213);
                        return;
                    }
                    goToMap(40, -1, -1, -1);
                    return;
                }
                return;
            }
            case 15: {
                if (obj.school.id == 0) {
                    if (MapState.mapId == 63) {
                        setWantedItem(-1);
                        goToNpc(-1, toPoint(GameChar.markX, GameChar.markY, GameChar.markZ), false);
                        return;
                    }
                    goToMap(63, -1, -1, -1);
                    return;
                }
                // For a non-zero school, the character reaches map dataId, opens menu value, and
                // resets both the task wait and auto attack.
                if (MapState.mapId != dataId) {
                    goToMap(dataId, -2, -1, -1);
                    return;
                }
                GameState.openMenu(value, 0, 0);
                Waiter.resetTask();
                AutoAttack.reset();
                return;
            }
            case 16: {
                Item targetEntity;
                // Same as task 14, but from level 20 with the tableG item.
                if (obj.level >= 20 && (targetEntity = BotUtil.findEntityById(tableG[obj.charClass.id])) != null) {
                    BotUtil.log(StringCodec.decryptString(""));
                    Service.getInstance().sendByteCode(targetEntity.index);
                    Utils.sleep(1000L);
                }
                if (obj.school.id == 0) {
                    if (MapState.mapId == 63) {
                        setWantedItem(-1);
                        goToNpc(-1, toPoint(GameChar.markX, GameChar.markY, GameChar.markZ), false);
                        return;
                    }
                    goToMap(63, -1, -1, -1);
                    return;
                }
                // School 1 walks to NPC 23 on map 63, and school 2 to NPC 24 on map 47. Schools 3
                // and above do nothing here.
                if (obj.school.id == 1) {
                    if (MapState.mapId == 63) {
                        setWantedItem(-1);
                        goToNpc(23, toPoint(GameChar.markX, GameChar.markY, GameChar.markZ), false);
                        return;
                    }
                    goToMap(63, -1, -1, -1);
                    return;
                }
                if (obj.school.id == 2) {
                    if (MapState.mapId == 47) {
                        setWantedItem(-1);
                        goToNpc(24, toPoint(GameChar.markX, GameChar.markY, GameChar.markZ), false);
                        return;
                    }
                    goToMap(47, -1, -1, -1);
                }
                return;
            }
            default: {
                // Task ids above 16 do nothing, which matches isReady treating 17 and above
                // separately.
                return;
            }
        }

        // Task 10, or task 9 when the class check did not finish the step
        if (obj.school.id == 0) {
            // School 0 goes to NPC 5 on map 28, school 1 to NPC 6 on map 4, and school 2 to NPC 7
            // on map 46. Other schools get no step.
            if (MapState.mapId == 28) {
                setWantedItem(-1);
                goToNpc(5, toPoint(GameChar.markX, GameChar.markY, GameChar.markZ), false);
                return;
            }
            goToMap(28, -1, -1, -1);
            return;
        }
        if (obj.school.id == 1) {
            if (MapState.mapId == 4) {
                setWantedItem(-1);
                goToNpc(6, toPoint(GameChar.markX, GameChar.markY, GameChar.markZ), false);
                return;
            }
            goToMap(4, -1, -1, -1);
            return;
        }
        if (obj.school.id == 2) {
            if (MapState.mapId == 46) {
                setWantedItem(-1);
                goToNpc(7, toPoint(GameChar.markX, GameChar.markY, GameChar.markZ), false);
                return;
            }
            goToMap(46, -1, -1, -1);
        }
    }

    @Override
    public String toString() {
        return StringCodec.decryptString("");
    }

    /**
     * Blocks the calling thread until loaded is false. Each pass waits 3120 ms before connecting,
     * so any failure is retried after that pause.
     */
    public static void runConnectionLoop() {
        while (loaded) {
            try {
                if (!greetingSent) {
                    ScreenManager.showWaiting();
                }
                Thread.sleep(3120L);
                final String host = StringCodec.decryptString("");
                final int port = 6666;

                // try-with-resources closes the socket at the end of every pass, including the
                // continue taken after a catalog parse failure.
                try (Socket socket = Utils.openSocket(host, port)) {
                    OutputStream outputStream = socket.getOutputStream();
                    // Autoflush makes println send the handshake line at once, before the blocking
                    // read below.
                    PrintWriter printWriter = new PrintWriter(new OutputStreamWriter(outputStream, StandardCharsets.UTF_8), true);
                    InputStream inputStream = socket.getInputStream();
                    BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.UTF_8));
                    if (!authenticated) {
                        printWriter.println(ClientInfo.handshakeLine);
                        greetingSent = true;
                    }

                    // A closed stream makes readLine return null, so trim throws. The catch below
                    // then shows the loading message, and the next pass retries.
                    String responseType = bufferedReader.readLine();
                    authenticated = responseType.trim().equals(StringCodec.decryptString(""));

                    if (authenticated) {
                        // An accepted reply carries, in order: one line, a count N, N lines joined
                        // with a separator, one more line, a catalog line and a list line. The
                        // first, joined and third strings go to ServerData.responseLines in that
                        // order.
                        String width = bufferedReader.readLine();
                        int rowCount = Integer.parseInt(bufferedReader.readLine());

                        StringBuffer rowBuffer = new StringBuffer();
                        for (int i = 0; i < rowCount; i++) {
                            rowBuffer.append(bufferedReader.readLine()).append(StringCodec.decryptString(""));
                        }

                        String height = bufferedReader.readLine();
                        ServerData.responseLines.addElement(width);
                        ServerData.responseLines.addElement(rowBuffer.toString());
                        ServerData.responseLines.addElement(height);

                        String pixelCount = bufferedReader.readLine();
                        // These pieces are added before the catalog is parsed, so they stay in
                        // pendingItems even when parsing fails. They build up across retried
                        // passes.
                        String[] colorLines = BotUtil.split(bufferedReader.readLine(), StringCodec.decryptString(""));

                        for (int i4 = 0; i4 < colorLines.length; i4++) {
                            pendingItems.addElement(colorLines[i4].trim());
                        }
                        ScreenManager.dialog = null;

                        try {
                            // Each catalog segment must split into at least four fields: name,
                            // label, a short flag and a byte type. Its id is its position, so the
                            // third segment gets id 2. A bad number or missing field throws and
                            // skips to the catch.
                            String[] itemSegments = BotUtil.split(pixelCount, StringCodec.decryptString(""));
                            String[] newItemNames = new String[itemSegments.length];
                            String[] newItemLabels = new String[itemSegments.length];
                            short[] newItemFlags = new short[itemSegments.length];
                            byte[] newItemTypes = new byte[itemSegments.length];
                            int[] newItemIds = new int[itemSegments.length];

                            for (int i5 = 0; i5 < itemSegments.length; i5++) {
                                String[] segment = BotUtil.split(itemSegments[i5].trim(), StringCodec.decryptString(""));
                                newItemNames[i5] = segment[0];
                                newItemLabels[i5] = segment[1];
                                newItemFlags[i5] = Short.parseShort(segment[2]);
                                newItemTypes[i5] = Byte.parseByte(segment[3]);
                                newItemIds[i5] = i5;
                            }
                            // The new arrays replace the catalog only after every segment has
                            // parsed, so a failed parse leaves ItemCatalog unchanged.
                            ItemCatalog.itemNames = newItemNames;
                            ItemCatalog.itemLabels = newItemLabels;
                            ItemCatalog.itemFlags = newItemFlags;
                            ItemCatalog.itemTypes = newItemTypes;
                            ItemCatalog.itemIds = newItemIds;
                            // The catalog is saved, all Storage records are deleted and the
                            // screens are rebuilt. Setting loaded to false then ends the loop
                            // after this pass.
                            ItemCatalog.saveItems();
                            Storage.deleteAllRecords();
                            ScreenManager.initScreens();
                            ScreenManager.renderer.refresh();
                            loaded = false;
                        } catch (Exception ex) {
                            ScreenManager.showLoading(StringCodec.decryptString(""));
                            continue;
                        }
                    } else {
                        // On a rejected reply, the following line is shown as the loading message
                        // and the loop tries again.
                        ScreenManager.showLoading(bufferedReader.readLine());
                    }
                } catch (Exception ex2) {
                    ex2.printStackTrace();
                    ScreenManager.showLoading(StringCodec.decryptString(""));
                }
            } catch (Exception ex3) {
                // Retried on the next pass
            }
        }
    }

    /**
     * Resets all static state, leaving the tables and pendingItems null. cinitclone must run again
     * before task 14, task 16 or runConnectionLoop uses them.
     */
    public static void clears() {
        tableA = null;
        tableB = null;
        tableC = null;
        tableD = null;
        tableE = null;
        tableF = null;
        tableG = null;
        loaded = false;
        authenticated = false;
        pendingItems = null;
        greetingSent = false;
    }
}
