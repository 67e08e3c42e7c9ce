package game;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

public class AdvancedScript extends Script {

    public static boolean loaded5;

    public static boolean handshakeOk;

    public static TextList messageQueue;

    public static boolean helloSent;

    private int phase;

    private static int[] lookupFirst;

    private static int[] lookupSecond;

    private static int[] lookupThird;

    private static int[] lookupFourth;

    private static int[] lookupFifth;

    private static int[] lookupSixth;

    private static int[] lookupSeventh;

    private static int[] constants;

    static {
        Static.regClass(40);
        cinitclone();
    }

    /**
     * Builds the lookup tables and the message queue.
     */
    public static void cinitclone() {
        initConstants45();
        lookupFirst = new int[constants[0]];
        lookupFirst[constants[1]] = constants[1];
        lookupFirst[constants[2]] = constants[1];
        lookupFirst[constants[3]] = constants[4];
        lookupFirst[constants[5]] = constants[4];
        lookupFirst[constants[6]] = constants[7];
        lookupFirst[constants[8]] = constants[7];
        lookupSecond = new int[constants[0]];
        lookupSecond[constants[1]] = constants[9];
        lookupSecond[constants[2]] = constants[9];
        lookupSecond[constants[3]] = constants[10];
        lookupSecond[constants[5]] = constants[10];
        lookupSecond[constants[6]] = constants[11];
        lookupSecond[constants[8]] = constants[11];
        lookupThird = new int[constants[0]];
        lookupThird[constants[2]] = constants[1];
        lookupThird[constants[5]] = constants[1];
        lookupThird[constants[8]] = constants[1];
        lookupFourth = new int[constants[0]];
        lookupFourth[constants[1]] = constants[12];
        lookupFourth[constants[2]] = constants[13];
        lookupFourth[constants[3]] = constants[14];
        lookupFourth[constants[5]] = constants[15];
        lookupFourth[constants[6]] = constants[16];
        lookupFourth[constants[8]] = constants[17];
        lookupFifth = new int[constants[0]];
        lookupFifth[constants[18]] = constants[19];
        lookupFifth[constants[1]] = constants[20];
        lookupFifth[constants[2]] = constants[21];
        lookupFifth[constants[3]] = constants[22];
        lookupFifth[constants[5]] = constants[23];
        lookupFifth[constants[6]] = constants[24];
        lookupFifth[constants[8]] = constants[25];
        lookupSixth = new int[constants[0]];
        lookupSixth[constants[18]] = constants[19];
        lookupSixth[constants[1]] = constants[26];
        lookupSixth[constants[2]] = constants[27];
        lookupSixth[constants[3]] = constants[28];
        lookupSixth[constants[5]] = constants[29];
        lookupSixth[constants[6]] = constants[30];
        lookupSixth[constants[8]] = constants[31];
        lookupSeventh = new int[constants[0]];
        lookupSeventh[constants[18]] = constants[19];
        lookupSeventh[constants[1]] = constants[32];
        lookupSeventh[constants[2]] = constants[33];
        lookupSeventh[constants[3]] = constants[34];
        lookupSeventh[constants[5]] = constants[35];
        lookupSeventh[constants[6]] = constants[36];
        lookupSeventh[constants[8]] = constants[37];
        messageQueue = new TextList();
    }

    private static int sumWeights() {
        Item[] items = Actor.getPlayer().bag;
        int total = constants[18];
        for (int index = constants[18]; intLess3(index, items.length); index++) {
            Item dh;
            if (isNotNull38(dh = items[index]) && intEquals2(dh.session.category, constants[38]) && intAtMost(dh.session.grade, constants[3])) {
                total += GameData.firstCosts[dh.session.grade];
            }
        }
        return total;
    }

    public AdvancedScript() {
        super.init();
        phase = constants[18];
    }

    @Override
    public boolean matchesState(Actor msg) {
        if (intLess3(msg.stage, constants[39])) {
            return false;
        }
        return true;
    }

    // Each stage first travels to its map, then performs the stage's action there.
    @Override
    public void handleCommand(Actor msg, int state, byte parameter) {
        if (intLess3(msg.stage, constants[9])) {
            super.handleCommand(msg, (byte) state, parameter);
            return;
        }
        int stage = msg.stage;
        if (intEquals2(stage, 9)) {
            if (isNonZero36(msg.job.id)) {
                if (intEquals2(World.mapId, constants[40])) {
                    setTarget(constants[19]);
                    walkTo(constants[19], locate(Actor.homeMap, Actor.homeZone, Actor.homeSpot), false);
                    return;
                }
                goToMap(constants[40], constants[19], constants[19], constants[19]);
                return;
            }
            if (isZero40(phase)) {
                Tools.logMessage(TextCodec.decode(""));
                Tools.currentScene = null;
                return;
            }
        } else if (intEquals2(stage, 11)) {
            if (isZero40(msg.quest.step)) {
                if (intEquals2(World.mapId, constants[40])) {
                    setTarget(constants[19]);
                    walkTo(constants[19], locate(Actor.homeMap, Actor.homeZone, Actor.homeSpot), false);
                    return;
                }
                goToMap(constants[40], constants[19], constants[19], constants[19]);
                return;
            }
            if (intEquals2(msg.quest.step, constants[1])) {
                for (int i = constants[18]; intLess3(i, GameData.nearby.size()); i++) {
                    Actor msg2;
                    if (isNotNull38(msg2 = (Actor) GameData.nearby.elementAt(i))) {
                        Service.getInstance().sendByteD(msg2.uid);
                    }
                }
                return;
            }
            return;
        } else if (intEquals2(stage, 12)) {
            if (isZero40(msg.quest.step)) {
                if (intEquals2(World.mapId, constants[3])) {
                    setTarget(constants[19]);
                    walkTo(constants[19], locate(Actor.homeMap, Actor.homeZone, Actor.homeSpot), false);
                    return;
                }
                goToMap(constants[3], constants[19], constants[19], constants[19]);
                return;
            }
            int type = constants[18];
            int slotId = constants[19];
            Item temp = null;
            if (intEquals2(msg.quest.step, constants[1])) {
                type = constants[1];
                int[] slotIds = new int[constants[0]];
                slotIds[constants[18]] = constants[42];
                slotIds[constants[1]] = constants[12];
                slotIds[constants[2]] = constants[13];
                slotIds[constants[3]] = constants[14];
                slotIds[constants[5]] = constants[15];
                slotIds[constants[6]] = constants[16];
                slotIds[constants[8]] = constants[17];
                slotId = slotIds[msg.job.id];
                if (isNull48(temp = msg.equipment[constants[1]])) {
                    type = constants[18];
                    temp = Tools.findObjectById(slotId);
                }
            } else if (intEquals2(msg.quest.step, constants[2])) {
                type = constants[1];
                slotId = constants[43];
                if (isNull48(temp = msg.equipment[constants[9]])) {
                    type = constants[18];
                    temp = Tools.findObjectById(constants[43]);
                }
            } else if (intEquals2(msg.quest.step, constants[3])) {
                type = constants[1];
                int kindSlot;
                if (intEquals2(msg.kind, constants[1])) {
                    kindSlot = constants[44];
                } else {
                    kindSlot = constants[45];
                }
                slotId = kindSlot;
                if (isNull48(temp = msg.equipment[constants[46]])) {
                    type = constants[18];
                    temp = Tools.findObjectById(slotId);
                }
            }
            if (isNull48(temp)) {
                if (intEquals2(World.mapId, constants[5])) {
                    setTarget(slotId);
                    walkTo(constants[19], locate(Actor.homeMap, Actor.homeZone, Actor.homeSpot), false);
                    return;
                }
                goToMap(constants[5], constants[19], constants[19], constants[19]);
                return;
            }
            int maxGuards = constants[18];
            int maxHealers = constants[18];
            if (isNonZero36(temp.isTrial() ? 1 : 0)) {
                maxGuards = (byte) (GameData.firstCosts[temp.offset] / constants[2]);
                maxHealers = GameData.firstFees[temp.offset];
            } else if (isNonZero36(temp.isStaff() ? 1 : 0)) {
                maxGuards = (byte) (GameData.secondCosts[temp.offset] / constants[2]);
                maxHealers = GameData.secondFees[temp.offset];
            } else if (isNonZero36(temp.isAdmin() ? 1 : 0)) {
                maxGuards = (byte) (GameData.thirdCosts[temp.offset] / constants[2]);
                maxHealers = GameData.thirdFees[temp.offset];
            }
            if (intAtMost(maxGuards << constants[1], sumWeights()) && !intGreater(maxHealers << constants[1], msg.gold)) {
                if (intNotEquals(World.mapId, constants[47])) {
                    goToMap(constants[47], constants[48], constants[19], constants[19]);
                    return;
                }
                if (isNonZero36(type)) {
                    Service.getInstance().sendByte((int) temp.session.category);
                    Sync.waitForReply();
                }
                int off = temp.offset;
                GameData.select(constants[8], constants[18], constants[18]);
                Sync.waitForReply();
                GameData.currentItem = temp;
                // Up to two rounds, as long as the item has not changed yet.
                for (int j = constants[18]; intLess3(j, constants[2]) && intEquals2(temp.offset, off); j++) {
                    GameData.materials = new Item[constants[49]];
                    int count = constants[18];
                    int value2 = constants[18];
                    for (int i = constants[18]; intLess3(i, msg.bag.length) && intLess3(value2, maxGuards); i++) {
                        Item dh;
                        if (isNotNull38(dh = msg.bag[i]) && intEquals2(dh.session.category, constants[38])
                                && intAtMost(dh.session.grade, constants[3])) {
                            msg.bag[i] = null;
                            GameData.materials[count++] = dh;
                            value2 += GameData.firstCosts[dh.session.grade];
                        }
                    }
                    do {
                        Platform.sleep(1000L);
                        Service.getInstance().sendItemsFlag(GameData.currentItem, GameData.materials, false);
                        Sync.waitForReply();
                    } while (isNotNull38(GameData.materials[constants[18]]));
                }
                GameData.currentItem = null;
                Service.getInstance().sendByteCode(temp.rank);
                if (intGreater(temp.offset, off)) {
                    Sync.refresh();
                    return;
                }
                return;
            }
            if (intEquals2(World.mapId, constants[41])) {
                setTarget(constants[1]);
                walkTo(constants[19], locate(Actor.homeMap, Actor.homeZone, Actor.homeSpot), false);
                return;
            }
            goToMap(constants[41], constants[19], constants[19], constants[19]);
            return;
        } else if (intEquals2(stage, 13)) {
            if (isZero40(msg.quest.step)) {
                if (intEquals2(World.mapId, constants[5])) {
                    setTarget(constants[19]);
                    walkTo(constants[19], locate(Actor.homeMap, Actor.homeZone, Actor.homeSpot), false);
                    return;
                }
                goToMap(constants[5], constants[19], constants[19], constants[19]);
                return;
            }
            int huntMap;
            if (intEquals2(msg.quest.step, constants[1])) {
                huntMap = constants[50];
            } else if (intEquals2(msg.quest.step, constants[2])) {
                huntMap = constants[18];
            } else {
                huntMap = constants[51];
            }
            if (intNotEquals(World.mapId, huntMap)) {
                if (intNotEquals(World.mapId, state)) {
                    goToMap(state, constants[48], constants[19], constants[19]);
                    return;
                }
                if (intLess3(GameData.slotCount, constants[10])
                        && intAtLeast(msg.gold, constants[52] * (constants[10] - GameData.slotCount))) {
                    GameData.select(constants[3], constants[18], constants[18]);
                    Service.getInstance().sendThreeBytes(constants[0], constants[1], constants[10] - GameData.slotCount);
                    Sync.waitForUpdate();
                    return;
                }
                GameData.select(parameter, constants[18], constants[18]);
                Service.getInstance().sendByteMode(parameter, constants[18]);
                World.refresh();
                return;
            }
            if (intLess3(msg.hp, msg.maxHp / constants[2]) && isPositive(msg.hp)) {
                msg.useItem(constants[53]);
            }
            if (intLess3(msg.mp, msg.maxMp / constants[2]) && isPositive(msg.hp)) {
                msg.useItem(constants[39]);
            }
            Actor msg2;
            if (isPositive(GameData.nearby.size())
                    && isNotNull38(msg2 = (Actor) GameData.nearby.elementAt(constants[18]))) {
                Timing info = Combat.timing;
                if (!intAtMost(MathUtil.absolute(msg.posX - msg2.posX), info.defaultWidth)
                        || intGreater(MathUtil.absolute(msg.posY - msg2.posY), info.defaultHeight)) {
                    if (intEquals2(msg.quest.step, constants[2])) {
                        if (isZero40(Actor.isReachable(msg2) ? 1 : 0)) {
                            Actor.moveTo(constants[54], constants[55]);
                            Platform.sleep(500L);
                            App.instance.screen.onKeyPressed(constants[19]);
                            Platform.sleep(250L);
                            App.instance.screen.onKeyReleased(constants[19]);
                            Platform.sleep(500L);
                            return;
                        }
                        int x = intLess3(msg2.posX, World.width) ? msg2.posX : World.width - constants[27];
                        Actor.moveTo(x, msg2.posY);
                    } else {
                        int x = intLess3(msg2.posX, World.width) ? msg2.posX : World.width - constants[27];
                        Actor.moveTo(x, msg2.posY);
                    }
                }
                Combat.selectedItems.removeAllElements();
                Combat.selectedTargets.removeAllElements();
                Combat.selectedTargets.addElement(msg2);
                Service.getInstance().sendInventory(Combat.selectedItems, Combat.selectedTargets, constants[1]);
                if (isNonNegative(compareLongs(System.currentTimeMillis() - info.startTime, info.duration))) {
                    info.startTime = System.currentTimeMillis();
                    info.animating = true;
                    return;
                }
            }
            return;
        } else if (intEquals2(stage, 14)) {
            Item reward;
            if (intAtLeast(msg.progress, constants[56])
                    && isNotNull38(reward = Tools.findObjectById(lookupSixth[msg.job.id]))) {
                Tools.logMessage(TextCodec.decode(""));
                Service.getInstance().sendByteCode(reward.rank);
                Platform.sleep(1000L);
            }
            if (isZero40(msg.quest.step)) {
                if (intEquals2(World.mapId, constants[57])) {
                    setTarget(constants[19]);
                    walkTo(constants[19], locate(Actor.homeMap, Actor.homeZone, Actor.homeSpot), false);
                    return;
                }
                goToMap(constants[57], constants[19], constants[19], constants[19]);
                return;
            }
            if (intEquals2(msg.quest.step, constants[1])) {
                if (intEquals2(World.mapId, constants[57])) {
                    if (intGreater(Tools.getCount(), constants[1])) {
                        if (isNonZero36(Platform.chance(constants[58]) ? 1 : 0)) {
                            setTarget(constants[58]);
                            return;
                        }
                        changeMap(World.lastMapId);
                    } else {
                        Tools.logMessage(TextCodec.decode(""));
                        Tools.currentScene = null;
                    }
                }
                goToMap(constants[57], preferredZone, constants[19], constants[19]);
                return;
            }
            if (intEquals2(msg.quest.step, constants[2])) {
                if (intEquals2(World.mapId, constants[20])) {
                    walkTo(constants[56], locate(Actor.homeMap, Actor.homeZone, Actor.homeSpot), false);
                    setTarget(constants[59]);
                    return;
                }
                goToMap(constants[20], constants[19], constants[19], constants[19]);
                return;
            }
            return;
        } else if (intEquals2(stage, 15)) {
            if (isZero40(msg.quest.step)) {
                if (intEquals2(World.mapId, constants[60])) {
                    setTarget(constants[19]);
                    walkTo(constants[19], locate(Actor.homeMap, Actor.homeZone, Actor.homeSpot), false);
                    return;
                }
                goToMap(constants[60], constants[19], constants[19], constants[19]);
                return;
            }
            if (intNotEquals(World.mapId, state)) {
                goToMap(state, constants[48], constants[19], constants[19]);
                return;
            }
            GameData.select(parameter, constants[18], constants[18]);
            Sync.refresh();
            Combat.reset();
            return;
        } else if (intEquals2(stage, 16)) {
            Item reward;
            if (intAtLeast(msg.progress, constants[61])
                    && isNotNull38(reward = Tools.findObjectById(lookupSeventh[msg.job.id]))) {
                Tools.logMessage(TextCodec.decode(""));
                Service.getInstance().sendByteCode(reward.rank);
                Platform.sleep(1000L);
            }
            if (isZero40(msg.quest.step)) {
                if (intEquals2(World.mapId, constants[60])) {
                    setTarget(constants[19]);
                    walkTo(constants[19], locate(Actor.homeMap, Actor.homeZone, Actor.homeSpot), false);
                    return;
                }
                goToMap(constants[60], constants[19], constants[19], constants[19]);
                return;
            }
            if (intEquals2(msg.quest.step, constants[1])) {
                if (intEquals2(World.mapId, constants[60])) {
                    setTarget(constants[19]);
                    walkTo(constants[62], locate(Actor.homeMap, Actor.homeZone, Actor.homeSpot), false);
                    return;
                }
                goToMap(constants[60], constants[19], constants[19], constants[19]);
                return;
            }
            if (intEquals2(msg.quest.step, constants[2])) {
                if (intEquals2(World.mapId, constants[63])) {
                    setTarget(constants[19]);
                    walkTo(constants[64], locate(Actor.homeMap, Actor.homeZone, Actor.homeSpot), false);
                    return;
                }
                goToMap(constants[63], constants[19], constants[19], constants[19]);
            }
            return;
        } else if (intNotEquals(stage, 10)) {
            return;
        }
        // Stage 10 and the remaining case of stage 9 continue here.
        if (isZero40(msg.quest.step)) {
            if (intEquals2(World.mapId, constants[40])) {
                setTarget(constants[19]);
                walkTo(constants[6], locate(Actor.homeMap, Actor.homeZone, Actor.homeSpot), false);
                return;
            }
            goToMap(constants[40], constants[19], constants[19], constants[19]);
            return;
        }
        if (intEquals2(msg.quest.step, constants[1])) {
            if (intEquals2(World.mapId, constants[5])) {
                setTarget(constants[19]);
                walkTo(constants[8], locate(Actor.homeMap, Actor.homeZone, Actor.homeSpot), false);
                return;
            }
            goToMap(constants[5], constants[19], constants[19], constants[19]);
            return;
        }
        if (intEquals2(msg.quest.step, constants[2])) {
            if (intEquals2(World.mapId, constants[41])) {
                setTarget(constants[19]);
                walkTo(constants[0], locate(Actor.homeMap, Actor.homeZone, Actor.homeSpot), false);
                return;
            }
            goToMap(constants[41], constants[19], constants[19], constants[19]);
            return;
        }
    }

    @Override
    public String toString() {
        return TextCodec.decode("");
    }

    // Keeps polling the server while loaded5 is unset.
    public static void syncWithServer() {
        while (true) {
            if (loaded5) {
                return;
            }
            try {
                if (intEquals2(helloSent ? 1 : 0, 0)) {
                    UiManager.showDefaultNotice();
                }
                Thread.sleep(3120L);
                String host = TextCodec.decode("");
                int port = constants[65];
                try {
                    try (Socket socket = Platform.openSocket(host, port)) {
                        final OutputStream out = socket.getOutputStream();
                        final PrintWriter pw = new PrintWriter(new OutputStreamWriter(out, StandardCharsets.UTF_8), constants[1] != 0);
                        final InputStream in = socket.getInputStream();
                        final BufferedReader br = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8));
                        if (intEquals2(handshakeOk ? 1 : 0, 0)) {
                            pw.println(Config.serverAddress);
                            helloSent = true;
                        }
                        handshakeOk = br.readLine().trim().equals(TextCodec.decode(""));
                        if (isNonZero36(handshakeOk ? 1 : 0)) {
                            final String disclaimer = br.readLine();
                            {
                                int size = Integer.parseInt(br.readLine());
                                StringBuffer faq = new StringBuffer();
                                for (int i = constants[18]; intLess3(i, size); i++) {
                                    faq.append(br.readLine()).append(TextCodec.decode(""));
                                }
                                final String termsOfService = br.readLine();
                                Notices.messages.addElement(disclaimer);
                                Notices.messages.addElement(faq.toString());
                                Notices.messages.addElement(termsOfService);
                            }
                            final String discord = br.readLine();
                            final String[] cols = Tools.splitString(br.readLine(), TextCodec.decode(""));
                            for (int i = constants[18]; intLess3(i, cols.length); i++) {
                                messageQueue.addElement(cols[i].trim());
                            }
                            UiManager.pendingDialog = null;
                            try {
                                final String[] toks = Tools.splitString(discord, TextCodec.decode(""));
                                String[] newNames = new String[toks.length];
                                String[] newValues = new String[toks.length];
                                short[] newSizes = new short[toks.length];
                                byte[] newTypes = new byte[toks.length];
                                int[] newIds = new int[toks.length];
                                for (int i = constants[18]; intLess3(i, toks.length); i++) {
                                    final String[] row = Tools.splitString(toks[i].trim(), TextCodec.decode(""));
                                    newNames[i] = row[constants[18]];
                                    newValues[i] = row[constants[1]];
                                    newSizes[i] = Short.parseShort(row[constants[2]]);
                                    newTypes[i] = Byte.parseByte(row[constants[3]]);
                                    newIds[i] = i;
                                }
                                ConfigTable.names = newNames;
                                ConfigTable.values = newValues;
                                ConfigTable.sizes = newSizes;
                                ConfigTable.types = newTypes;
                                ConfigTable.ids = newIds;
                                ConfigTable.saveRecords();
                                RecordStorage.deleteAll();
                                UiManager.initScreens();
                                UiManager.renderer.refresh();
                                loaded5 = false;
                            } catch (Exception ex) {
                                UiManager.showNotice(TextCodec.decode(""));
                            }
                        } else {
                            UiManager.showNotice(br.readLine());
                        }
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                    UiManager.showNotice(TextCodec.decode(""));
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * Fills the constant table used throughout the class.
     */
    private static void initConstants45() {
        constants = new int[66];
        constants[0] = (0x83 ^ 0x88) << (" ".length() << (" ".length() << " ".length())) ^ 13 + 149 - 103 + 124;
        constants[1] = " ".length();
        constants[2] = " ".length() << " ".length();
        constants[3] = "   ".length();
        constants[4] = (0x5e ^ 0x57) << "   ".length();
        constants[5] = " ".length() << (" ".length() << " ".length());
        constants[6] = " ".length() << (0x48 ^ 0x4f) ^ 25 + 75 - 71 + 104;
        constants[7] = 0xe ^ 0x15;
        constants[8] = "   ".length() << " ".length();
        constants[9] = 0x55 ^ 0x48 ^ (0x5f ^ 0x5a) << (" ".length() << " ".length());
        constants[10] = (0x18 ^ 0x1d) << " ".length();
        constants[11] = 0xcf ^ 0xc4;
        constants[12] = (0x23 ^ 0xc) << " ".length();
        constants[13] = ((0xb1 ^ 0xba) << (" ".length() << (" ".length() << " ".length())) ^ 37 + 48 - 18 + 70)
                << " ".length();
        constants[14] = 0xfe ^ 0xc3 ^ (0x90 ^ 0xbf) << " ".length();
        constants[15] = 0x20 ^ 0x4d;
        constants[16] = (0xc8 ^ 0xc1) << " ".length() ^ (0xba ^ 0xc1);
        constants[17] = 0xd9 ^ 0xae;
        constants[18] = (0x68 ^ 0x45 ^ (0x48 ^ 0x41) << (" ".length() << " ".length()))
                & (0xbe ^ 0xa7 ^ " ".length() << (" ".length() << (" ".length() << " ".length())) ^ -" ".length());
        constants[19] = -" ".length();
        constants[20] = ((0x39 ^ 0x5a) << " ".length() ^ 62 + 65 - 116 + 184) << "   ".length();
        constants[21] = 0x73 ^ 0xe ^ (0x91 ^ 0x82) << (" ".length() << " ".length());
        constants[22] = ((0xd7 ^ 0xc4) & ~(0x76 ^ 0x65) ^ (0x11 ^ 0xc)) << " ".length();
        constants[23] = 0x76 ^ 0x35;
        constants[24] = ((0x8f ^ 0xac) << (" ".length() << " ".length()) ^ 78 + 83 - 138 + 136)
                << (" ".length() << " ".length());
        constants[25] = (0x69 ^ 0x76) << "   ".length() ^ 32 + 1 - -31 + 109;
        constants[26] = 0x37 ^ 0x1e;
        constants[27] = (0x3f ^ 0x26) << " ".length();
        constants[28] = 0xa6 ^ 0x9d;
        constants[29] = ((0x31 ^ 0x3e) << (" ".length() << " ".length()) ^ (0xe ^ 0x23)) << (" ".length() << " ".length());
        constants[30] = 0x38 ^ 0x75;
        constants[31] = (77 + 90 - 79 + 43 ^ (0x82 ^ 0x97) << "   ".length()) << " ".length();
        constants[32] = (0x26 ^ 0x33) << " ".length();
        constants[33] = (0x60 ^ 0x2b) << " ".length() ^ 115 + 160 - 121 + 11;
        constants[34] = (0x17 ^ 0x18) << (" ".length() << " ".length());
        constants[35] = (0x24 ^ 0x1d) << " ".length() ^ (0x76 ^ 0x41);
        constants[36] = (33 + 12 - -40 + 106 ^ (0x56 ^ 0x45) << "   ".length()) << " ".length();
        constants[37] = (6 ^ 0x6d) << " ".length() ^ 6 + 92 - 37 + 68;
        constants[38] = (0x5a ^ 0x57) << " ".length();
        constants[39] = 0x85 ^ 0x94;
        constants[40] = (0xd ^ 0xa) << (" ".length() << " ".length());
        constants[41] = (0x5d ^ 0x4a) << " ".length();
        constants[42] = (0x4e ^ 0x2f) << " ".length();
        constants[43] = ((0x3f ^ 0xe) << " ".length() ^ (0x91 ^ 0xa4)) << " ".length();
        constants[44] = (0x29 ^ 0x36) << (" ".length() << " ".length());
        constants[45] = 0x26 ^ 0x49 ^ (0xa4 ^ 0xad) << " ".length();
        constants[46] = " ".length() << "   ".length();
        constants[47] = (0xdb ^ 0xbe ^ (0x4f ^ 0x78) << " ".length()) << " ".length();
        constants[48] = -"  ".length();
        constants[49] = (0x22 ^ 0x7b ^ (0x39 ^ 0x3c) << (" ".length() << (" ".length() << " ".length()))) << " ".length();
        constants[50] = (0x16 ^ 0x7b ^ (0x1a ^ 0x2f) << " ".length()) << "   ".length();
        constants[51] = 0x1e ^ 0x57;
        constants[52] = (9 ^ 0x42) << (" ".length() << " ".length());
        constants[53] = " ".length() << (" ".length() << (" ".length() << " ".length()));
        constants[54] = 301 + 412 - 458 + 232 << " ".length();
        constants[55] = (3 ^ 0x7a ^ (0x22 ^ 0x19) << " ".length()) << (" ".length() << (" ".length() << " ".length()));
        constants[56] = (0xf0 ^ 0x97) << " ".length() ^ 132 + 130 - 115 + 46;
        constants[57] = (0x1e ^ 0x15) << (" ".length() << (" ".length() << " ".length())) ^ 123 + 120 - 133 + 63;
        constants[58] = (0x11 ^ 0x76 ^ (0x8c ^ 0xa5) << " ".length()) << (" ".length() << " ".length());
        constants[59] = 56 + 100 - 75 + 132;
        constants[60] = (0x87 ^ 0x8a) << "   ".length() ^ (0x1b ^ 0x4c);
        constants[61] = (0xb5 ^ 0xb0) << (" ".length() << " ".length());
        constants[62] = 0x41 ^ 0x56;
        constants[63] = 0x85 ^ 0xaa;
        constants[64] = "   ".length() << "   ".length();
        constants[65] = 2629 + 2062 - 3957 + 2599 << " ".length();
    }

    private static boolean intEquals2(int i, int i1) {
        return i == i1;
    }

    private static boolean intAtLeast(int i, int i1) {
        return i >= i1;
    }

    private static boolean intLess3(int i, int i1) {
        return i < i1;
    }

    private static boolean intAtMost(int i, int i1) {
        return i <= i1;
    }

    private static boolean intGreater(int i, int i1) {
        return i > i1;
    }

    private static boolean isNotNull38(Object ref) {
        return ref != null;
    }

    private static boolean isNull48(Object ref) {
        return ref == null;
    }

    private static boolean isNonZero36(int i) {
        return i != 0;
    }

    private static boolean isZero40(int i) {
        return i == 0;
    }

    private static boolean isNonNegative(int i) {
        return i >= 0;
    }

    private static boolean isPositive(int i) {
        return i > 0;
    }

    private static boolean intNotEquals(int i, int i1) {
        return i != i1;
    }

    private static int compareLongs(long l, long l1) {
        return l < l1 ? -1 : l == l1 ? 0 : 1;
    }

    /**
     * Resets the static state of the class.
     */
    public static void clears() {
        lookupFirst = null;
        lookupSecond = null;
        lookupThird = null;
        lookupFourth = null;
        lookupFifth = null;
        lookupSixth = null;
        lookupSeventh = null;
        loaded5 = false;
        handshakeOk = false;
        messageQueue = null;
        helloSent = false;
        constants = null;
    }
}
