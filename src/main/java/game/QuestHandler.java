package game;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

public class QuestHandler extends TaskHandler {

    private int pendingState;
    private static int[] tableA;
    private static int[] tableB;
    private static int[] tableC;
    private static int[] tableD;
    private static int[] tableE;
    private static int[] tableF;
    private static int[] tableG;
    public static boolean dataLoaded = false;
    public static boolean loggedIn = false;
    public static MyVector messages;
    public static boolean requested = false;
    private static int[] constants;

    static {
        Static.regClass(40);
        cinitclone();
    }

    public static void cinitclone() {
        initConstants();
        tableA = new int[] {0, 1, 1, 72, 72, 27, 27};
        tableB = new int[] {0, 9, 9, 10, 10, 11, 11};
        tableC = new int[] {0, 0, 1, 0, 1, 0, 1};
        tableD = new int[] {0, 94, 114, 99, 109, 105, 119};
        tableE = new int[] {-1, 40, 49, 58, 67, 76, 85};
        tableF = new int[] {-1, 41, 50, 59, 68, 77, 86};
        tableG = new int[] {-1, 42, 51, 60, 69, 78, 87};
        messages = new MyVector();
    }

    private static int totalWeight() {
        Item[] items = GameChar.getMyChar().bag;
        int weight = constants[18];
        for (int i = constants[18]; !isIntAtLeast(i, items.length); i++) {
            Item item;
            if (isNotNull(item = items[i]) && isIntEqual(item.thread.type, constants[38]) && isIntAtMost(item.thread.level, constants[3]))
                weight += GameScreen.publicStones[item.thread.level];
        }

        return weight;
    }

    public QuestHandler() {
        super.init();

        pendingState = constants[18];
    }

    @Override
    public boolean canHandle(GameChar msg) {
        if (isIntAtLeast(msg.taskId, constants[39]))
            return constants[1] != 0;
        return constants[18] != 0;
    }

    @Override
    public void dispatch(GameChar msg, int a0, byte b0) {

        if (isIntBelow(msg.taskId, constants[9])) {
            super.dispatch(msg, (byte) a0, b0);
            return;
        }

        int cmd = msg.taskId;
        if (isIntNotEqual(cmd, 0xae ^ 0xa7)) {
            if (isIntNotEqual(cmd, (0x49 ^ 0x4c) << " ".length())) {
                if (isIntNotEqual(cmd, 0x26 ^ 0x2d)) {
                    if (isIntNotEqual(cmd, "   ".length() << (" ".length() << " ".length()))) {
                        if (isIntNotEqual(cmd, 0x56 ^ 0x5b)) {
                            if (isIntNotEqual(cmd, (0x21 ^ 0x26) << " ".length())) {
                                if (isIntNotEqual(cmd, 8 ^ 7)) {
                                    if (isIntNotEqual(cmd, " ".length() << (" ".length() << (" ".length() << " ".length()))))
                                        return;
                                    else {
                                        Item item;
                                        if (isIntAtLeast(msg.taskCount, constants[61]) && isNotNull(item = Bot.findActor(tableG[msg.school.id]))) {
                                            Bot.showMessage(TextDecoder.decodeString(""));
                                            Service.getInstance().sendSelectCreature(item.likes);
                                            Utils.sleep(1000L);
                                        }

                                        if (isZero(msg.task.step)) {
                                            if (isIntEqual(TileMap.mapId, constants[60])) {
                                                setPendingItem(constants[19]);
                                                talkToNpc(constants[19], findNpc(GameChar.taskNpcId, GameChar.taskNpcX, GameChar.taskNpcY), constants[18] != 0);
                                                return;
                                            } else {
                                                moveTo(constants[60], constants[19], constants[19], constants[19]);
                                                return;
                                            }
                                        } else if (isIntEqual(msg.task.step, constants[1])) {
                                            if (isIntEqual(TileMap.mapId, constants[60])) {
                                                setPendingItem(constants[19]);
                                                talkToNpc(constants[62], findNpc(GameChar.taskNpcId, GameChar.taskNpcX, GameChar.taskNpcY), constants[18] != 0);
                                                return;
                                            } else {
                                                moveTo(constants[60], constants[19], constants[19], constants[19]);
                                                return;
                                            }
                                        } else if (isIntEqual(msg.task.step, constants[2])) {
                                            if (isIntEqual(TileMap.mapId, constants[63])) {
                                                setPendingItem(constants[19]);
                                                talkToNpc(constants[64], findNpc(GameChar.taskNpcId, GameChar.taskNpcX, GameChar.taskNpcY), constants[18] != 0);
                                                return;
                                            } else {
                                                moveTo(constants[63], constants[19], constants[19], constants[19]);
                                                return;
                                            }
                                        } else
                                            return;
                                    }
                                } else {
                                    if (isZero(msg.task.step)) {
                                        if (isIntEqual(TileMap.mapId, constants[60])) {
                                            setPendingItem(constants[19]);
                                            talkToNpc(constants[19], findNpc(GameChar.taskNpcId, GameChar.taskNpcX, GameChar.taskNpcY), constants[18] != 0);
                                            return;
                                        } else {
                                            moveTo(constants[60], constants[19], constants[19], constants[19]);
                                            return;
                                        }
                                    } else {
                                        if (isIntNotEqual(TileMap.mapId, a0)) {
                                            moveTo(a0, constants[48], constants[19], constants[19]);
                                            return;
                                        } else {
                                            GameScreen.openMenu(b0, constants[18], constants[18]);
                                            Waits.waitIdle();
                                            AutoAttack.start();
                                            return;
                                        }
                                    }
                                }
                            } else {
                                Item item;
                                if (isIntAtLeast(msg.taskCount, constants[56]) && isNotNull(item = Bot.findActor(tableF[msg.school.id]))) {
                                    Bot.showMessage(TextDecoder.decodeString(""));
                                    Service.getInstance().sendSelectCreature(item.likes);
                                    Utils.sleep(1000L);
                                }

                                if (isZero(msg.task.step)) {
                                    if (isIntEqual(TileMap.mapId, constants[57])) {
                                        setPendingItem(constants[19]);
                                        talkToNpc(constants[19], findNpc(GameChar.taskNpcId, GameChar.taskNpcX, GameChar.taskNpcY), constants[18] != 0);
                                        return;
                                    } else {
                                        moveTo(constants[57], constants[19], constants[19], constants[19]);
                                        return;
                                    }
                                } else if (isIntEqual(msg.task.step, constants[1])) {
                                    if (isIntEqual(TileMap.mapId, constants[57])) {
                                        if (isIntAbove(Bot.getCount(), constants[1])) {
                                            if (isNonZero(Utils.hasItem(constants[58]) ? 1 : 0)) {
                                                setPendingItem(constants[58]);
                                                return;
                                            } else
                                                changeZone(TileMap.zoneId);
                                        } else {
                                            Bot.showMessage(TextDecoder.decodeString(""));
                                            Bot.client = null;
                                        }
                                    }
                                    moveTo(constants[57], zone, constants[19], constants[19]);
                                    return;
                                } else if (isIntEqual(msg.task.step, constants[2])) {
                                    if (isIntEqual(TileMap.mapId, constants[20])) {
                                        talkToNpc(constants[56], findNpc(GameChar.taskNpcId, GameChar.taskNpcX, GameChar.taskNpcY), constants[18] != 0);
                                        setPendingItem(constants[59]);
                                        return;
                                    } else {
                                        moveTo(constants[20], constants[19], constants[19], constants[19]);
                                        return;
                                    }
                                } else
                                    return;
                            }
                        } else {
                            if (isZero(msg.task.step)) {
                                if (isIntEqual(TileMap.mapId, constants[5])) {
                                    setPendingItem(constants[19]);
                                    talkToNpc(constants[19], findNpc(GameChar.taskNpcId, GameChar.taskNpcX, GameChar.taskNpcY), constants[18] != 0);
                                    return;
                                } else {
                                    moveTo(constants[5], constants[19], constants[19], constants[19]);
                                    return;
                                }
                            } else {
                                int mapChoice;
                                if (isIntEqual(msg.task.step, constants[1]))
                                    mapChoice = constants[50];
                                else if (isIntEqual(msg.task.step, constants[2]))
                                    mapChoice = constants[18];
                                else
                                    mapChoice = constants[51];

                                int targetMap = mapChoice;
                                if (isIntNotEqual(TileMap.mapId, targetMap)) {
                                    if (isIntNotEqual(TileMap.mapId, a0)) {
                                        moveTo(a0, constants[48], constants[19], constants[19]);
                                        return;
                                    } else if (isIntBelow(GameScreen.slotLevel, constants[10]) && isIntAtLeast(msg.gold, constants[52] * (constants[10] - GameScreen.slotLevel))) {
                                        GameScreen.openMenu(constants[3], constants[18], constants[18]);
                                        Service.getInstance().sendTripleCommand(constants[0], constants[1], constants[10] - GameScreen.slotLevel);
                                        Waits.waitUpdate();
                                        return;
                                    } else {
                                        GameScreen.openMenu(b0, constants[18], constants[18]);
                                        Service.getInstance().sendIntByteB(b0, constants[18]);
                                        TileMap.refresh();
                                        return;
                                    }
                                } else {
                                    if (isIntBelow(msg.hp, msg.maxHp / constants[2]) && isPositive(msg.hp))
                                        msg.usePotion(constants[53]);

                                    if (isIntBelow(msg.mp, msg.maxMp / constants[2]) && isPositive(msg.hp))
                                        msg.usePotion(constants[39]);

                                    GameChar target;
                                    if (isPositive(GameScreen.chars.size())) {
                                        if (isNotNull(target = (GameChar) GameScreen.chars.elementAt(constants[18]))) {
                                            AttackConfig movementLimit = AutoAttack.config;
                                            // Move closer when the target is outside the configured range
                                            if (!isIntAtMost(MathUtil.absolute(msg.cx - target.cx), movementLimit.originX) || isIntAbove(MathUtil.absolute(msg.cy - target.cy), movementLimit.originY)) {
                                                if (isIntEqual(msg.task.step, constants[2])) {
                                                    if (isZero(GameChar.isReachable(target) ? 1 : 0)) {
                                                        GameChar.walkTo(constants[54], constants[55]);
                                                        Utils.sleep(500L);
                                                        Midlet.instance.screen.keyPressed(constants[19]);
                                                        Utils.sleep(250L);
                                                        Midlet.instance.screen.keyReleased(constants[19]);
                                                        Utils.sleep(500L);
                                                        return;
                                                    } else {
                                                        int targetX;
                                                        if (isIntBelow(target.cx, TileMap.width))
                                                            targetX = target.cx;
                                                        else
                                                            targetX = TileMap.width - constants[27];

                                                        GameChar.walkTo(targetX, target.cy);
                                                    }
                                                } else {
                                                    int targetX;
                                                    if (isIntBelow(target.cx, TileMap.width))
                                                        targetX = target.cx;
                                                    else
                                                        targetX = TileMap.width - constants[27];

                                                    GameChar.walkTo(targetX, target.cy);
                                                }
                                            }
                                            AutoAttack.mobs.removeAllElements();
                                            AutoAttack.targets.removeAllElements();
                                            AutoAttack.targets.addElement(target);
                                            Service.getInstance().sendEntityLists(AutoAttack.mobs, AutoAttack.targets, constants[1]);
                                            if (isNonNegative(compareLong(System.currentTimeMillis() - movementLimit.startTime, movementLimit.duration))) {
                                                movementLimit.startTime = System.currentTimeMillis();
                                                movementLimit.highlighted = constants[1] != 0;
                                            }
                                        }
                                    }
                                    return;
                                }
                            }
                        }
                    } else {
                        int equipped = constants[18];
                        int templateId = constants[19];
                        Item item = null;
                        if (isZero(msg.task.step)) {
                            if (isIntEqual(TileMap.mapId, constants[3])) {
                                setPendingItem(constants[19]);
                                talkToNpc(constants[19], findNpc(GameChar.taskNpcId, GameChar.taskNpcX, GameChar.taskNpcY), constants[18] != 0);
                                return;
                            } else {
                                moveTo(constants[3], constants[19], constants[19], constants[19]);
                                return;
                            }
                        } else {
                            if (isIntEqual(msg.task.step, constants[1])) {
                                equipped = constants[1];
                                int[] templateIds = {constants[42], constants[12], constants[13], constants[14], constants[15], constants[16], constants[17]};
                                templateId = templateIds[msg.school.id];
                                if (isNull(item = msg.equipment[constants[1]])) {
                                    equipped = constants[18];
                                    item = Bot.findActor(templateId);
                                }
                            } else if (isIntEqual(msg.task.step, constants[2])) {
                                equipped = constants[1];
                                templateId = constants[43];
                                if (isNull(item = msg.equipment[constants[9]])) {
                                    equipped = constants[18];
                                    item = Bot.findActor(constants[43]);
                                }
                            } else if (isIntEqual(msg.task.step, constants[3])) {
                                equipped = constants[1];
                                int genderTemplateId;
                                if (isIntEqual(msg.gender, constants[1]))
                                    genderTemplateId = constants[44];
                                else
                                    genderTemplateId = constants[45];

                                templateId = genderTemplateId;
                                if (isNull(item = msg.equipment[constants[46]])) {
                                    equipped = constants[18];
                                    item = Bot.findActor(templateId);
                                }
                            }

                            int stones;
                            if (isNull(item)) {
                                if (isIntEqual(TileMap.mapId, constants[5])) {
                                    setPendingItem(templateId);
                                    talkToNpc(constants[19], findNpc(GameChar.taskNpcId, GameChar.taskNpcX, GameChar.taskNpcY), constants[18] != 0);
                                    return;
                                } else {
                                    moveTo(constants[5], constants[19], constants[19], constants[19]);
                                    return;
                                }
                            } else {
                                stones = constants[18];
                                int cost = constants[18];
                                if (isNonZero(item.isPublic() ? 1 : 0)) {
                                    stones = (byte) (GameScreen.publicStones[item.stage] / constants[2]);
                                    cost = GameScreen.publicCost[item.stage];
                                } else if (isNonZero(item.isReply() ? 1 : 0)) {
                                    stones = (byte) (GameScreen.replyStones[item.stage] / constants[2]);
                                    cost = GameScreen.replyCost[item.stage];
                                } else if (isNonZero(item.isNew() ? 1 : 0)) {
                                    stones = (byte) (GameScreen.newStones[item.stage] / constants[2]);
                                    cost = GameScreen.newCost[item.stage];
                                }
                                if (isIntAtMost(stones << constants[1], totalWeight()) && !isIntAbove(cost << constants[1], msg.gold)) {
                                    if (isIntNotEqual(TileMap.mapId, constants[47]))
                                        moveTo(constants[47], constants[48], constants[19], constants[19]);
                                    else {
                                        if (isNonZero(equipped)) {
                                            Service.getInstance().sendByteValue((int) item.thread.type);
                                            Waits.waitResponse();
                                        }
                                        int oldStage = item.stage;
                                        GameScreen.openMenu(constants[8], constants[18], constants[18]);
                                        Waits.waitResponse();
                                        GameScreen.upgradeTarget = item;
                                        for (int attempt = constants[18]; isIntBelow(attempt, constants[2]) && !isIntNotEqual(item.stage, oldStage); attempt++) {
                                            GameScreen.materials = new Item[constants[49]];
                                            int cnt = constants[18];
                                            int totalW = constants[18];
                                            for (int slot = constants[18]; isIntBelow(slot, msg.bag.length) && !isIntAtLeast(totalW, stones); slot++) {
                                                Item material;
                                                if (isNotNull(material = msg.bag[slot]) && isIntEqual(material.thread.type, constants[38]) && isIntAtMost(material.thread.level, constants[3])) {
                                                    msg.bag[slot] = null;
                                                    GameScreen.materials[cnt++] = material;
                                                    totalW += GameScreen.publicStones[material.thread.level];
                                                }
                                            }

                                            do {
                                                Utils.sleep(1000L);
                                                Service.getInstance().sendSlotListFlag(GameScreen.upgradeTarget, GameScreen.materials, constants[18] != 0);
                                                Waits.waitResponse();
                                            } while (!isNull(GameScreen.materials[constants[18]]));
                                        }

                                        GameScreen.upgradeTarget = null;
                                        Service.getInstance().sendSelectCreature(item.likes);
                                        if (isIntAbove(item.stage, oldStage))
                                            Waits.waitIdle();
                                    }
                                    return;
                                } else {
                                    if (isIntEqual(TileMap.mapId, constants[41])) {
                                        setPendingItem(constants[1]);
                                        talkToNpc(constants[19], findNpc(GameChar.taskNpcId, GameChar.taskNpcX, GameChar.taskNpcY), constants[18] != 0);
                                        return;
                                    } else {
                                        moveTo(constants[41], constants[19], constants[19], constants[19]);
                                        return;
                                    }
                                }
                            }
                        }
                    }
                } else {
                    if (isZero(msg.task.step)) {
                        if (isIntEqual(TileMap.mapId, constants[40])) {
                            setPendingItem(constants[19]);
                            talkToNpc(constants[19], findNpc(GameChar.taskNpcId, GameChar.taskNpcX, GameChar.taskNpcY), constants[18] != 0);
                            return;
                        } else {
                            moveTo(constants[40], constants[19], constants[19], constants[19]);
                            return;
                        }
                    } else if (isIntEqual(msg.task.step, constants[1])) {
                        for (int i = constants[18]; !isIntAtLeast(i, GameScreen.chars.size()); i++) {
                            GameChar other;
                            if (isNotNull(other = (GameChar) GameScreen.chars.elementAt(i)))
                                Service.getInstance().sendByteCode(other.charId);
                        }
                        return;
                    } else
                        return;
                }
            }
        } else {
            if (isNonZero(msg.school.id)) {
                if (isIntEqual(TileMap.mapId, constants[40])) {
                    setPendingItem(constants[19]);
                    talkToNpc(constants[19], findNpc(GameChar.taskNpcId, GameChar.taskNpcX, GameChar.taskNpcY), constants[18] != 0);
                    return;
                } else {
                    moveTo(constants[40], constants[19], constants[19], constants[19]);
                    return;
                }
            } else if (isZero(pendingState)) {
                Bot.showMessage(TextDecoder.decodeString(""));
                Bot.client = null;
                return;
            }
        }

        // Reached for task 10, and for task 9 while a state is pending
        if (isZero(msg.task.step)) {
            if (isIntEqual(TileMap.mapId, constants[40])) {
                setPendingItem(constants[19]);
                talkToNpc(constants[6], findNpc(GameChar.taskNpcId, GameChar.taskNpcX, GameChar.taskNpcY), constants[18] != 0);
                return;
            } else {
                moveTo(constants[40], constants[19], constants[19], constants[19]);
                return;
            }
        } else if (isIntEqual(msg.task.step, constants[1])) {
            if (isIntEqual(TileMap.mapId, constants[5])) {
                setPendingItem(constants[19]);
                talkToNpc(constants[8], findNpc(GameChar.taskNpcId, GameChar.taskNpcX, GameChar.taskNpcY), constants[18] != 0);
                return;
            } else {
                moveTo(constants[5], constants[19], constants[19], constants[19]);
                return;
            }
        } else if (isIntEqual(msg.task.step, constants[2])) {
            if (isIntEqual(TileMap.mapId, constants[41])) {
                setPendingItem(constants[19]);
                talkToNpc(constants[0], findNpc(GameChar.taskNpcId, GameChar.taskNpcX, GameChar.taskNpcY), constants[18] != 0);
                return;
            } else {
                moveTo(constants[41], constants[19], constants[19], constants[19]);
                return;
            }
        }
    }

    @Override
    public String toString() {
        return TextDecoder.decodeString("");
    }

    // Keeps contacting the server until the server list has been received
    public static void connectLoop() {
        while (!isZero(dataLoaded ? 1 : 0)) {
            try {
                if (isZero(requested ? 1 : 0))
                    GameCanvas.showTitleDialog();

                Thread.sleep(3120L);
                String host = TextDecoder.decodeString("");
                int port = constants[65];
                try {
                    try (Socket socket = Utils.openSocket(host, port)) {
                        OutputStream outputStream = socket.getOutputStream();
                        PrintWriter writer = new PrintWriter(new OutputStreamWriter(outputStream,
                                StandardCharsets.UTF_8), constants[1] != 0);
                        InputStream inputstream = socket.getInputStream();
                        BufferedReader bufferedreader = new BufferedReader(new InputStreamReader(
                                inputstream,
                                StandardCharsets.UTF_8));
                        if (isZero(loggedIn ? 1 : 0)) {
                            writer.println(LoginInfo.handshake);
                            requested = constants[1] != 0;
                        }

                        loggedIn = bufferedreader.readLine().trim().equals(TextDecoder.decodeString(""));
                        if (isNonZero(loggedIn ? 1 : 0)) {
                            String savePath = bufferedreader.readLine();
                            int lineCount = Integer.parseInt(bufferedreader.readLine());
                            StringBuffer stringbuffer = new StringBuffer();
                            for (int line = constants[18]; !isIntAtLeast(line, lineCount); line++)
                                stringbuffer.append(bufferedreader.readLine()).append(TextDecoder.decodeString(""));

                            String footer = bufferedreader.readLine();
                            MessageLog.messages.addElement(savePath);
                            MessageLog.messages.addElement(stringbuffer.toString());
                            MessageLog.messages.addElement(footer);
                            String AxBxC = bufferedreader.readLine();
                            String connectLine = bufferedreader.readLine();
                            String[] connect = Bot.split(connectLine, TextDecoder.decodeString(""));

                            for (int k = 0; !isIntAtLeast(k, connect.length); k++)
                                messages.addElement(connect[k].trim());

                            GameCanvas.dialog = null;
                            try {
                                String[] AxB = Bot.split(AxBxC, TextDecoder.decodeString(""));
                                String[] newNames = new String[AxB.length];
                                String[] newHosts = new String[AxB.length];
                                short[] newPorts = new short[AxB.length];
                                byte[] newTypes = new byte[AxB.length];
                                int[] newIndexes = new int[AxB.length];

                                for (int i = 0; !isIntAtLeast(i, AxB.length); i++) {
                                    String[] ax = Bot.split(AxB[i].trim(), TextDecoder.decodeString(""));
                                    newNames[i] = ax[constants[18]];
                                    newHosts[i] = ax[constants[1]];
                                    newPorts[i] = Short.parseShort(ax[constants[2]]);
                                    newTypes[i] = Byte.parseByte(ax[constants[3]]);
                                    newIndexes[i] = i;
                                }
                                ServerList.names = newNames;
                                ServerList.hosts = newHosts;
                                ServerList.ports = newPorts;
                                ServerList.types = newTypes;
                                ServerList.indexes = newIndexes;

                                ServerList.saveData();
                                Storage.removeAllStores();
                                GameCanvas.initLayout();
                                GameCanvas.screenTransition.start();
                                dataLoaded = constants[18] != 0;
                            } catch (Exception exception) {
                                GameCanvas.showWait(TextDecoder.decodeString(""));
                            }
                        } else
                            GameCanvas.showWait(bufferedreader.readLine());
                    }
                } catch (Exception exception) {
                    exception.printStackTrace();
                    GameCanvas.showWait(TextDecoder.decodeString(""));
                }
            } catch (Exception exception) {
            }
        }
    }

    private static void initConstants() {
        constants = new int[66];
        constants[0] = 7;
        constants[1] = 1;
        constants[2] = 2;
        constants[3] = 3;
        constants[4] = 72;
        constants[5] = 4;
        constants[6] = 5;
        constants[7] = 27;
        constants[8] = 6;
        constants[9] = 9;
        constants[10] = 10;
        constants[11] = 11;
        constants[12] = 94;
        constants[13] = 114;
        constants[14] = 99;
        constants[15] = 109;
        constants[16] = 105;
        constants[17] = 119;
        constants[18] = 0;
        constants[19] = -1;
        constants[20] = 40;
        constants[21] = 49;
        constants[22] = 58;
        constants[23] = 67;
        constants[24] = 76;
        constants[25] = 85;
        constants[26] = 41;
        constants[27] = 50;
        constants[28] = 59;
        constants[29] = 68;
        constants[30] = 77;
        constants[31] = 86;
        constants[32] = 42;
        constants[33] = 51;
        constants[34] = 60;
        constants[35] = 69;
        constants[36] = 78;
        constants[37] = 87;
        constants[38] = 26;
        constants[39] = 17;
        constants[40] = 28;
        constants[41] = 46;
        constants[42] = 194;
        constants[43] = 174;
        constants[44] = 124;
        constants[45] = 125;
        constants[46] = 8;
        constants[47] = 22;
        constants[48] = -2;
        constants[49] = 18;
        constants[50] = 56;
        constants[51] = 73;
        constants[52] = 300;
        constants[53] = 16;
        constants[54] = 974;
        constants[55] = 240;
        constants[56] = 15;
        constants[57] = 29;
        constants[58] = 212;
        constants[59] = 213;
        constants[60] = 63;
        constants[61] = 20;
        constants[62] = 23;
        constants[63] = 47;
        constants[64] = 24;
        constants[65] = 6666;
    }

    private static boolean isIntEqual(int a, int b) { return a == b; }

    private static boolean isIntAtLeast(int a, int b) { return a >= b; }

    private static boolean isIntBelow(int a, int b) { return a < b; }

    private static boolean isIntAtMost(int a, int b) { return a <= b; }

    private static boolean isIntAbove(int a, int b) { return a > b; }

    private static boolean isNotNull(Object o) { return o != null; }

    private static boolean isNull(Object o) { return o == null; }

    private static boolean isNonZero(int n) { return n != 0; }

    private static boolean isZero(int n) { return n == 0; }

    private static boolean isNonNegative(int n) { return n >= 0; }

    private static boolean isPositive(int n) { return n > 0; }

    private static boolean isIntNotEqual(int a, int b) { return a != b; }

    private static int compareLong(long a, long b) {
        return (a < b) ? -1 : (a == b) ? 0 : 1;
    }

    public static void clears() {
        tableA = null;
        tableB = null;
        tableC = null;
        tableD = null;
        tableE = null;
        tableF = null;
        tableG = null;
        dataLoaded = false;
        loggedIn = false;
        messages = null;
        requested = false;
        constants = null;
    }
}
