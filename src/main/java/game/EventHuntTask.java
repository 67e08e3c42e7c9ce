package game;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.Calendar;
import java.util.TimeZone;

public class EventHuntTask extends Task {
public int slot;
public static int[] mapIds;
public static boolean finished;
public static boolean authenticated;
public static ServerList queue;
public static boolean greeted;
private static int[] constants;
static {
Static.regClass(142);
cinitclone();
}
public static void cinitclone() {
initConstants();
int[] values = new int[constants[0]];
values[constants[1]] = constants[2];
values[constants[3]] = constants[4];
values[constants[5]] = constants[6];
values[constants[7]] = constants[8];
values[constants[9]] = constants[10];
values[constants[11]] = constants[12];
values[constants[13]] = constants[14];
mapIds = values;
queue = new ServerList();
}
public void setup(int slot, int col, int row) {
super.reset();
this.targetMap = col;
this.targetZone = row;
this.slot = slot;
this.targetMapName = World.getMapName(this.targetMap);
this.eventStart = -1L;
}
public static int getCalendarField(int field) {
Calendar calendar = Calendar.getInstance();
byte[] bytes = new byte[constants[15]];
bytes[constants[1]] = (byte) constants[1];
bytes[constants[3]] = (byte) constants[16];
bytes[constants[5]] = (byte) constants[1];
bytes[constants[7]] = (byte) constants[17];
bytes[constants[9]] = (byte) constants[1];
bytes[constants[11]] = (byte) constants[18];
bytes[constants[13]] = (byte) constants[1];
bytes[constants[0]] = (byte) constants[19];
bytes[constants[20]] = (byte) constants[1];
bytes[constants[21]] = (byte) constants[22];
bytes[constants[23]] = (byte) constants[1];
bytes[constants[24]] = (byte) constants[25];
bytes[constants[26]] = (byte) constants[1];
bytes[constants[27]] = (byte) constants[28];
bytes[constants[29]] = (byte) constants[1];
bytes[constants[30]] = (byte) constants[31];
bytes[constants[32]] = (byte) constants[1];
bytes[constants[33]] = (byte) constants[34];
bytes[constants[35]] = (byte) constants[1];
bytes[constants[36]] = (byte) constants[37];
bytes[constants[38]] = (byte) constants[1];
bytes[constants[39]] = (byte) constants[18];
bytes[constants[40]] = (byte) constants[1];
bytes[constants[41]] = (byte) constants[31];
bytes[constants[42]] = (byte) constants[1];
bytes[constants[43]] = (byte) constants[44];
bytes[constants[45]] = (byte) constants[1];
bytes[constants[46]] = (byte) constants[18];
bytes[constants[47]] = (byte) constants[1];
bytes[constants[48]] = (byte) constants[49];
bytes[constants[50]] = (byte) constants[1];
bytes[constants[51]] = (byte) constants[37];
String zoneName = StringDecoder.pairsToString(bytes);
calendar.setTimeZone(TimeZone.getTimeZone(zoneName));
return calendar.get(field);
}
public static boolean isInActiveWindow(int time) {
int inWindow;
if (EventHuntTask.isGreaterOrEqual(time, constants[2]) && EventHuntTask.isLessOrEqual(time, constants[14])) {
    inWindow = constants[3];
} else {
    inWindow = constants[1];
}
if (EventHuntTask.isNonZero(inWindow)) {
    return true;
}
return false;
}
@Override
protected void update() {
if (EventHuntTask.isNonZero(isDead(GameObject.getPlayer()) ? 1 : 0)) {
    if (EventHuntTask.isNonZero(ChoiceSettingsForm.firstFlag ? 1 : 0)) {
        revive(constants[3] != 0);
        return;
    }
} else {
    if (EventHuntTask.isZero(Task.ignoreDeath ? 1 : 0) && EventHuntTask.isNonZero(GameObject.getPlayer().dead ? 1 : 0)) {
        this.handleDeath();
        return;
    }
    if (EventHuntTask.isNonZero(GeneralSettingsForm.enabled ? 1 : 0)) {
        if (EventHuntTask.isZero(EventHuntTask.compareLong(this.eventStart, -1L)) && EventHuntTask.isEqual(EventHuntTask.getCalendarField(constants[24]), GeneralSettingsForm.first) && EventHuntTask.isEqual(EventHuntTask.getCalendarField(constants[26]), GeneralSettingsForm.second)) {
            this.eventStart = System.currentTimeMillis();
        }
        if (EventHuntTask.isNonZero(EventHuntTask.compareLong(this.eventStart, -1L))) {
            // the event ends after four hours unless still on one of its maps
            if (EventHuntTask.isNonNegative(EventHuntTask.compareLong(System.currentTimeMillis() - this.eventStart, 14400000L)) && EventHuntTask.isZero(EventHuntTask.isInActiveWindow(WorldState.mapId) ? 1 : 0)) {
                this.eventStart = -1L;
                return;
            }
            if (EventHuntTask.isEqual(WorldState.mapId, mapIds[GeneralSettingsForm.choice]) && EventHuntTask.isEqual(WorldState.zoneId, GeneralSettingsForm.third)) {
                this.setFocus(constants[52]);
                this.attack(this.slot, this.pickSkill(ValuesForm.firstValue, ValuesForm.secondValue, ValuesForm.thirdValue), constants[1] != 0);
                return;
            }
            this.travelTo(mapIds[GeneralSettingsForm.choice], GeneralSettingsForm.third, constants[52], constants[52]);
            return;
        }
    }
    if (EventHuntTask.isNonZero(ExtendedSettingsForm.optionOne ? 1 : 0)) {
        if (EventHuntTask.isEqual(AutoTrain.getCalendarField(constants[24]), ExtendedSettingsForm.firstValue) && EventHuntTask.isEqual(AutoTrain.getCalendarField(constants[26]), ExtendedSettingsForm.secondValue)) {
            if (EventHuntTask.isEqual(AutoTrain.getRegion(), constants[53])) {
                if (EventHuntTask.isNonZero(ExtendedSettingsForm.optionThree ? 1 : 0)) {
                    MainController.help.reset();
                    MainController.pushScreen(MainController.help);
                    return;
                }
                AutoTrain.queued = constants[3] != 0;
                AutoTrain.sending = constants[1] != 0;
            }
            MainController.autoTrain.reset();
            MainController.pushScreen(MainController.autoTrain);
            return;
        }
        if (EventHuntTask.isEqual(AutoTrain.getCalendarField(constants[24]), ExtendedSettingsForm.firstValue + constants[3]) && EventHuntTask.isEqual(AutoTrain.getCalendarField(constants[26]), ExtendedSettingsForm.secondValue) && EventHuntTask.isEqual(AutoTrain.getRegion(), constants[53]) && EventHuntTask.isZero(ExtendedSettingsForm.optionThree ? 1 : 0)) {
            AutoTrain.queued = constants[1] != 0;
            AutoTrain.sending = constants[3] != 0;
            MainController.autoTrain.reset();
            MainController.pushScreen(MainController.autoTrain);
            return;
        }
    }
    if (EventHuntTask.isNonZero(ExtendedSettingsForm.optionTwo ? 1 : 0)) {
        if (EventHuntTask.isNonZero(AutoTrain.paused ? 1 : 0)) {
            if (EventHuntTask.isEqual(AutoTrain.getRegion(), constants[53])) {
                if (EventHuntTask.isNonZero(ExtendedSettingsForm.optionThree ? 1 : 0)) {
                    MainController.help.reset();
                    MainController.pushScreen(MainController.help);
                    return;
                }
            }
            MainController.autoTrain.reset();
            MainController.pushScreen(MainController.autoTrain);
            return;
        }
        if (EventHuntTask.isEqual(AutoTrain.getCalendarField(constants[24]), ExtendedSettingsForm.thirdValue) && EventHuntTask.isEqual(AutoTrain.getCalendarField(constants[26]), ExtendedSettingsForm.fourthValue) && EventHuntTask.isNonZero(MainController.hasActor(constants[54]) ? 1 : 0) && EventHuntTask.isZero(AutoTrain.paused ? 1 : 0)) {
            PacketSender.getInstance().sendIntIndex(MainController.findActor(constants[54]).rank);
            NetUtil.sleep(200L);
        }
    }
    if (EventHuntTask.isEqual(this.targetMap, WorldState.mapId) && EventHuntTask.isEqual(this.targetZone, WorldState.zoneId)) {
        if (EventHuntTask.isNonZero(ChoiceSettingsForm.secondFlag ? 1 : 0) && EventHuntTask.isNonZero(MainController.hasPendingWork() ? 1 : 0) && EventHuntTask.isLessOrEqual(MainController.countFreeSlots(), constants[11]) && EventHuntTask.isZero(WorldState.isSpecialMap(WorldState.mapId) ? 1 : 0)) {
            Task.refill();
            return;
        }
        this.setFocus(constants[52]);
        // the pick-up switch is the bot menu's 123 (MainController.debug; ToolMenu's copy names it autoPickup)
        if (EventHuntTask.isNonZero(MainController.debug ? 1 : 0) && EventHuntTask.isNotNull(this.findPickup())) {
            GameObject.getPlayer().pickupTarget = this.findPickup();
            this.collect(constants[52]);
            return;
        }
        // the skills are the values form's first three (the copy's primarySkill.. is the loop's, ValuesForm's)
        this.attack(this.slot, this.pickSkill(ValuesForm.firstValue, ValuesForm.secondValue, ValuesForm.thirdValue), constants[1] != 0);
        return;
    }
    this.travelTo(this.targetMap, this.targetZone, this.targetX, this.targetY);
}
}
@Override
public String toString() {
String suffix;
if (EventHuntTask.isNonZero(MainController.showTag ? 1 : 0)) {
    byte[] bytes = new byte[constants[13]];
    bytes[constants[1]] = (byte) constants[1];
    bytes[constants[3]] = (byte) constants[15];
    bytes[constants[5]] = (byte) constants[1];
    bytes[constants[7]] = (byte) constants[55];
    bytes[constants[9]] = (byte) constants[1];
    bytes[constants[11]] = (byte) constants[56];
    suffix = StringDecoder.pairsToString(bytes);
} else {
    suffix = "";
}
if (EventHuntTask.isPositive(this.slot) && EventHuntTask.isLess(this.slot, Actor.definitions.length)) {
    byte[] bytes = new byte[constants[32]];
    bytes[constants[1]] = (byte) constants[1];
    bytes[constants[3]] = (byte) constants[57];
    bytes[constants[5]] = (byte) constants[1];
    bytes[constants[7]] = (byte) constants[58];
    bytes[constants[9]] = (byte) constants[1];
    bytes[constants[11]] = (byte) constants[49];
    bytes[constants[13]] = (byte) constants[1];
    bytes[constants[0]] = (byte) constants[15];
    bytes[constants[20]] = (byte) constants[1];
    bytes[constants[21]] = (byte) constants[17];
    bytes[constants[23]] = (byte) constants[1];
    bytes[constants[24]] = (byte) constants[59];
    bytes[constants[26]] = (byte) constants[1];
    bytes[constants[27]] = (byte) constants[60];
    bytes[constants[29]] = (byte) constants[1];
    bytes[constants[30]] = (byte) constants[15];
    return String.valueOf(new StringBuilder(StringDecoder.pairsToString(bytes)).append(Actor.definitions[this.slot].name).append(suffix));
}
byte[] bytes = new byte[constants[29]];
bytes[constants[1]] = (byte) constants[1];
bytes[constants[3]] = (byte) constants[57];
bytes[constants[5]] = (byte) constants[1];
bytes[constants[7]] = (byte) constants[58];
bytes[constants[9]] = (byte) constants[1];
bytes[constants[11]] = (byte) constants[49];
bytes[constants[13]] = (byte) constants[1];
bytes[constants[0]] = (byte) constants[15];
bytes[constants[20]] = (byte) constants[1];
bytes[constants[21]] = (byte) constants[17];
bytes[constants[23]] = (byte) constants[1];
bytes[constants[24]] = (byte) constants[59];
bytes[constants[26]] = (byte) constants[1];
bytes[constants[27]] = (byte) constants[60];
return String.valueOf(new StringBuilder(StringDecoder.pairsToString(bytes)).append(suffix));
}
// Keeps contacting the server while the flag is set; it is cleared once the item data has been applied.
public static void syncWithServer() {
try {
while (!EventHuntTask.isZero(finished ? 1 : 0)) {
    try {
        if (EventHuntTask.isZero(greeted ? 1 : 0)) {
            Game.showExitPrompt();
        }
        Thread.sleep(3120L);
        byte[] bytes = new byte[constants[50]];
        bytes[constants[1]] = (byte) constants[1];
        bytes[constants[3]] = (byte) constants[61];
        bytes[constants[5]] = (byte) constants[1];
        bytes[constants[7]] = (byte) constants[62];
        bytes[constants[9]] = (byte) constants[1];
        bytes[constants[11]] = (byte) constants[63];
        bytes[constants[13]] = (byte) constants[1];
        bytes[constants[0]] = (byte) constants[64];
        bytes[constants[20]] = (byte) constants[1];
        bytes[constants[21]] = (byte) constants[65];
        bytes[constants[23]] = (byte) constants[1];
        bytes[constants[24]] = (byte) constants[66];
        bytes[constants[26]] = (byte) constants[1];
        bytes[constants[27]] = (byte) constants[67];
        bytes[constants[29]] = (byte) constants[1];
        bytes[constants[30]] = (byte) constants[64];
        bytes[constants[32]] = (byte) constants[1];
        bytes[constants[33]] = (byte) constants[67];
        bytes[constants[35]] = (byte) constants[1];
        bytes[constants[36]] = (byte) constants[68];
        bytes[constants[38]] = (byte) constants[1];
        bytes[constants[39]] = (byte) constants[69];
        bytes[constants[40]] = (byte) constants[1];
        bytes[constants[41]] = (byte) constants[64];
        bytes[constants[42]] = (byte) constants[1];
        bytes[constants[43]] = (byte) constants[62];
        bytes[constants[45]] = (byte) constants[1];
        bytes[constants[46]] = (byte) constants[63];
        bytes[constants[47]] = (byte) constants[1];
        bytes[constants[48]] = (byte) constants[61];
        String host = StringDecoder.pairsToString(bytes);
        int port = constants[70];
        try {
            try (Socket socket = NetUtil.openSocket(host, port)) {
                PrintWriter writer = new PrintWriter(new OutputStreamWriter(socket.getOutputStream(), StandardCharsets.UTF_8), constants[3] != 0);
                BufferedReader reader = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8));
                if (EventHuntTask.isZero(authenticated ? 1 : 0)) {
                    writer.println(AccountScreen.greeting);
                    greeted = constants[3] != 0;
                }
                String reply = reader.readLine().trim();
                byte[] token = new byte[constants[5]];
                token[constants[1]] = (byte) constants[1];
                token[constants[3]] = (byte) constants[61];
                authenticated = reply.equals(StringDecoder.pairsToString(token));
                if (EventHuntTask.isNonZero(authenticated ? 1 : 0)) {
                    String header = reader.readLine();
                    int lineCount = Integer.parseInt(reader.readLine());
                    StringBuffer stringBuffer = new StringBuffer();
                    int index = constants[1];
                    while (!EventHuntTask.isGreaterOrEqual(index, lineCount)) {
                        stringBuffer.append(reader.readLine());
                        token = new byte[constants[5]];
                        token[constants[1]] = (byte) constants[1];
                        token[constants[3]] = (byte) constants[23];
                        stringBuffer.append(StringDecoder.pairsToString(token));
                        ++index;
                    }
                    String footer = reader.readLine();
                    ServerConnectScreen.serverMessages.addElement(header);
                    ServerConnectScreen.serverMessages.addElement(stringBuffer.toString());
                    ServerConnectScreen.serverMessages.addElement(footer);
                    String itemData = reader.readLine();
                    String queueData = reader.readLine();
                    token = new byte[constants[5]];
                    token[constants[1]] = (byte) constants[1];
                    token[constants[3]] = (byte) constants[71];
                    String[] queueEntries = Utils.splitString(queueData, StringDecoder.pairsToString(token));
                    index = constants[1];
                    while (!EventHuntTask.isGreaterOrEqual(index, queueEntries.length)) {
                        queue.addElement(queueEntries[index].trim());
                        ++index;
                    }
                    Game.activeDialog = null;
                    try {
                        token = new byte[constants[5]];
                        token[constants[1]] = (byte) constants[1];
                        token[constants[3]] = (byte) constants[71];
                        String[] items = Utils.splitString(itemData, StringDecoder.pairsToString(token));
                        String[] newNames = new String[items.length];
                        String[] newValues = new String[items.length];
                        short[] newSizes = new short[items.length];
                        byte[] newKinds = new byte[items.length];
                        int[] newIds = new int[items.length];
                        index = constants[1];
                        while (!EventHuntTask.isGreaterOrEqual(index, items.length)) {
                            String item = items[index].trim();
                            token = new byte[constants[5]];
                            token[constants[1]] = (byte) constants[1];
                            token[constants[3]] = (byte) constants[72];
                            String[] fields = Utils.splitString(item, StringDecoder.pairsToString(token));
                            newNames[index] = fields[constants[1]];
                            newValues[index] = fields[constants[3]];
                            newSizes[index] = Short.parseShort(fields[constants[5]]);
                            newKinds[index] = Byte.parseByte(fields[constants[7]]);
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
                        finished = constants[1] != 0;
                    }
                    catch (Exception exception) {
                        byte[] message = new byte[constants[62]];
                        message[constants[1]] = (byte) constants[1];
                        message[constants[3]] = (byte) constants[73];
                        message[constants[5]] = (byte) constants[50];
                        message[constants[7]] = (byte) constants[74];
                        message[constants[9]] = (byte) constants[1];
                        message[constants[11]] = (byte) constants[18];
                        message[constants[13]] = (byte) constants[1];
                        message[constants[0]] = (byte) constants[15];
                        message[constants[20]] = (byte) constants[1];
                        message[constants[21]] = (byte) constants[75];
                        message[constants[23]] = (byte) constants[1];
                        message[constants[24]] = (byte) constants[28];
                        message[constants[26]] = (byte) constants[1];
                        message[constants[27]] = (byte) constants[19];
                        message[constants[29]] = (byte) constants[1];
                        message[constants[30]] = (byte) constants[76];
                        message[constants[32]] = (byte) constants[1];
                        message[constants[33]] = (byte) constants[15];
                        message[constants[35]] = (byte) constants[1];
                        message[constants[36]] = (byte) constants[76];
                        message[constants[38]] = (byte) constants[1];
                        message[constants[39]] = (byte) constants[19];
                        message[constants[40]] = (byte) constants[1];
                        message[constants[41]] = (byte) constants[49];
                        message[constants[42]] = (byte) constants[1];
                        message[constants[43]] = (byte) constants[37];
                        message[constants[45]] = (byte) constants[1];
                        message[constants[46]] = (byte) constants[15];
                        message[constants[47]] = (byte) constants[1];
                        message[constants[48]] = (byte) constants[17];
                        message[constants[50]] = (byte) constants[1];
                        message[constants[51]] = (byte) constants[59];
                        message[constants[15]] = (byte) constants[1];
                        message[constants[77]] = (byte) constants[78];
                        message[constants[79]] = (byte) constants[1];
                        message[constants[80]] = (byte) constants[37];
                        message[constants[81]] = (byte) constants[1];
                        message[constants[82]] = (byte) constants[15];
                        message[constants[83]] = (byte) constants[1];
                        message[constants[84]] = (byte) constants[17];
                        message[constants[85]] = (byte) constants[1];
                        message[constants[86]] = (byte) constants[87];
                        message[constants[88]] = (byte) constants[1];
                        message[constants[89]] = (byte) constants[90];
                        message[constants[71]] = (byte) constants[1];
                        message[constants[91]] = (byte) constants[92];
                        message[constants[64]] = (byte) constants[1];
                        message[constants[22]] = (byte) constants[87];
                        message[constants[93]] = (byte) constants[1];
                        message[constants[61]] = (byte) constants[90];
                        Game.showDialog(StringDecoder.pairsToString(message));
                    }
                } else {
                    Game.showDialog(reader.readLine());
                }
            }
        }
        catch (Exception exception) {
            exception.printStackTrace();
            byte[] message = new byte[constants[68]];
            message[constants[1]] = (byte) constants[1];
            message[constants[3]] = (byte) constants[94];
            message[constants[5]] = (byte) constants[1];
            message[constants[7]] = (byte) constants[37];
            message[constants[9]] = (byte) constants[1];
            message[constants[11]] = (byte) constants[95];
            message[constants[13]] = (byte) constants[1];
            message[constants[0]] = (byte) constants[49];
            message[constants[20]] = (byte) constants[1];
            message[constants[21]] = (byte) constants[96];
            message[constants[23]] = (byte) constants[1];
            message[constants[24]] = (byte) constants[15];
            message[constants[26]] = (byte) constants[1];
            message[constants[27]] = (byte) constants[60];
            message[constants[29]] = (byte) constants[1];
            message[constants[30]] = (byte) constants[37];
            message[constants[32]] = (byte) constants[50];
            message[constants[33]] = (byte) constants[97];
            message[constants[35]] = (byte) constants[1];
            message[constants[36]] = (byte) constants[15];
            message[constants[38]] = (byte) constants[1];
            message[constants[39]] = (byte) constants[56];
            message[constants[40]] = (byte) constants[50];
            message[constants[41]] = (byte) constants[98];
            message[constants[42]] = (byte) constants[1];
            message[constants[43]] = (byte) constants[60];
            message[constants[45]] = (byte) constants[1];
            message[constants[46]] = (byte) constants[15];
            message[constants[47]] = (byte) constants[1];
            message[constants[48]] = (byte) constants[49];
            message[constants[50]] = (byte) constants[50];
            message[constants[51]] = (byte) constants[99];
            message[constants[15]] = (byte) constants[1];
            message[constants[77]] = (byte) constants[18];
            message[constants[79]] = (byte) constants[1];
            message[constants[80]] = (byte) constants[15];
            message[constants[81]] = (byte) constants[1];
            message[constants[82]] = (byte) constants[60];
            message[constants[83]] = (byte) constants[50];
            message[constants[84]] = (byte) constants[100];
            message[constants[85]] = (byte) constants[1];
            message[constants[86]] = (byte) constants[18];
            message[constants[88]] = (byte) constants[1];
            message[constants[89]] = (byte) constants[15];
            message[constants[71]] = (byte) constants[1];
            message[constants[91]] = (byte) constants[17];
            message[constants[64]] = (byte) constants[1];
            message[constants[22]] = (byte) constants[87];
            message[constants[93]] = (byte) constants[1];
            message[constants[61]] = (byte) constants[90];
            message[constants[62]] = (byte) constants[1];
            message[constants[63]] = (byte) constants[92];
            message[constants[101]] = (byte) constants[1];
            message[constants[65]] = (byte) constants[87];
            message[constants[66]] = (byte) constants[1];
            message[constants[67]] = (byte) constants[90];
            Game.showDialog(StringDecoder.pairsToString(message));
        }
    }
    catch (Exception exception) {
        continue;
    }
}
}
catch (Throwable undeclared) {
    throw rethrow$(undeclared);
}
}
private static void initConstants() {
constants = new int[102];
constants[0] = 0x36 ^ 0x31;
constants[1] = (0xbe ^ 0xc7 ^ (0xa1 ^ 0xac) << "   ".length()) << " ".length()
        & ((0x71 ^ 0x48 ^ (0x38 ^ 0x3d) << "   ".length()) << " ".length() ^ -" ".length());
constants[2] = (0x73 ^ 0x78) << (" ".length() << (" ".length() << " ".length()));
constants[3] = " ".length();
constants[4] = 5 + 168 - 80 + 84;
constants[5] = " ".length() << " ".length();
constants[6] = (0x78 ^ 0x29 ^ " ".length() << "   ".length()) << " ".length();
constants[7] = "   ".length();
constants[8] = 173 + 46 - 47 + 7;
constants[9] = " ".length() << (" ".length() << " ".length());
constants[10] = (0xb3 ^ 0xc0 ^ (0x75 ^ 0x5a) << " ".length()) << (" ".length() << " ".length());
constants[11] = 0xb4 ^ 0xb1;
constants[12] = 112 + 119 - 172 + 122;
constants[13] = "   ".length() << " ".length();
constants[14] = (0x73 ^ 0x28) << " ".length();
constants[15] = " ".length() << (0x62 ^ 0x67);
constants[16] = 0x1d ^ 0x24 ^ (0x1e ^ 0x11) << "   ".length();
constants[17] = (0x78 ^ 0x67) << "   ".length() ^ 120 + 112 - 144 + 51;
constants[18] = 0x60 ^ 0x21 ^ (0xb5 ^ 0xb0) << "   ".length();
constants[19] = (0x38 ^ 0x4b) << " ".length() ^ 91 + 66 - 49 + 27;
constants[20] = " ".length() << "   ".length();
constants[21] = (0xd3 ^ 0x8c) << " ".length() ^ 43 + 52 - 42 + 130;
constants[22] = 226 + 122 - 111 + 0 ^ (0x25 ^ 0x44) << " ".length();
constants[23] = (0x90 ^ 0x95) << " ".length();
constants[24] = (0xa4 ^ 0x81) << (" ".length() << " ".length()) ^ 121 + 104 - 86 + 20;
constants[25] = (" ".length() << (0x9b ^ 0x9e) ^ (0x8f ^ 0xa6)) << "   ".length();
constants[26] = "   ".length() << (" ".length() << " ".length());
constants[27] = 0x5f ^ 0x52;
constants[28] = 0x89 ^ 0xb8 ^ (0x96 ^ 0xb9) << " ".length();
constants[29] = ((0x68 ^ 0x73) << (" ".length() << " ".length()) ^ (0x26 ^ 0x4d)) << " ".length();
constants[30] = 0x19 ^ 0x14 ^ " ".length() << " ".length();
constants[31] = (0x86 ^ 0x81) << (" ".length() << (" ".length() << " ".length())) ^ (0x93 ^ 0xbc);
constants[32] = " ".length() << (" ".length() << (" ".length() << " ".length()));
constants[33] = 0x20 ^ 0x31
        ^ (0x87 ^ 0x8a) << (" ".length() << " ".length()) & ~((3 ^ 0xe) << (" ".length() << " ".length()));
constants[34] = 0x6d ^ 0x2e;
constants[35] = (0x40 ^ 0x49) << " ".length();
constants[36] = 0x89 ^ 0x9a;
constants[37] = (2 ^ 0xf) << "   ".length();
constants[38] = (0xa0 ^ 0xa5) << (" ".length() << " ".length());
constants[39] = 0xb4 ^ 0xa1;
constants[40] = (0x31 ^ 0x3a) << " ".length();
constants[41] = 0x54 ^ 0x43;
constants[42] = "   ".length() << "   ".length();
constants[43] = 0x9b ^ 0x82;
constants[44] = 172 + 45 - 145 + 169 ^ (0x98 ^ 0xb7) << (" ".length() << " ".length());
constants[45] = ((0x3a ^ 0x1f) << (" ".length() << " ".length()) ^ 85 + 25 - -28 + 15) << " ".length();
constants[46] = (0x8a ^ 0x93) << (" ".length() << " ".length()) ^ 8 + 86 - 80 + 113;
constants[47] = (0x90 ^ 0x8d ^ (0xb9 ^ 0xb4) << " ".length()) << (" ".length() << " ".length());
constants[48] = 0x1b ^ 0x2c ^ (0x7a ^ 0x6f) << " ".length();
constants[49] = (0x51 ^ 0x76 ^ " ".length() << (" ".length() << (" ".length() << " ".length()))) << " ".length();
constants[50] = (0xac ^ 0xa3) << " ".length();
constants[51] = 0xa6 ^ 0xb9;
constants[52] = -" ".length();
constants[53] = 156 + 144 - 275 + 132;
constants[54] = (0x9f ^ 0xbc) << "   ".length();
constants[55] = ((0xdd ^ 0x9a) << " ".length() ^ 83 + 30 - 6 + 30)
        << (" ".length() << (" ".length() << " ".length()));
constants[56] = (0x78 ^ 0x73) << (" ".length() << " ".length()) ^ (0x52 ^ 0x15);
constants[57] = (0x60 ^ 0x75) << (" ".length() << " ".length());
constants[58] = -(0x8b ^ 0xab);
constants[59] = -(0xdf ^ 0xc0);
constants[60] = (3 ^ 0x1e) << (" ".length() << " ".length());
constants[61] = 0x4a ^ 0x7b;
constants[62] = ((0xc3 ^ 0xc6) << " ".length() ^ (0x86 ^ 0x95)) << " ".length();
constants[63] = 0x68 ^ 0x5b;
constants[64] = (0x5f ^ 0x48) << " ".length();
constants[65] = 3 + 27 - -66 + 33 ^ (0x36 ^ 0x1b) << (" ".length() << " ".length());
constants[66] = (0x79 ^ 0x20 ^ (0x75 ^ 0x54) << " ".length()) << " ".length();
constants[67] = 0x35 ^ 2;
constants[68] = ((0x2c ^ 0x27) << " ".length() ^ (0xe ^ 0x1f)) << "   ".length();
constants[69] = 0x62 ^ 0x5b;
constants[70] = 1147 + 101 - -589 + 0 + (83 + 270 - 231 + 237 << "   ".length()) - (333 + 2497 - -325 + 120)
        + (1893 + 98 - 971 + 879) << " ".length();
constants[71] = (0x82 ^ 0x89) << (" ".length() << " ".length());
constants[72] = ((0x3d ^ 0x32) << (" ".length() << " ".length()) ^ (0x15 ^ 0x34)) << " ".length();
constants[73] = (0x45 ^ 0x56) << (" ".length() << " ".length());
constants[74] = -(0x1d ^ 0x34);
constants[75] = (0x7c ^ 0x67) << (" ".length() << " ".length());
constants[76] = (0x93 ^ 0x8a) << (" ".length() << " ".length());
constants[77] = (0x65 ^ 0x46) << (" ".length() << " ".length()) ^ 111 + 52 - 55 + 65;
constants[78] = 0x2a ^ 0x49;
constants[79] = ((0x5c ^ 0x53) << (" ".length() << " ".length()) ^ (0x25 ^ 8)) << " ".length();
constants[80] = (0x5d ^ 0x48) << (" ".length() << " ".length()) ^ (0x12 ^ 0x65);
constants[81] = (0xa7 ^ 0xae) << (" ".length() << " ".length());
constants[82] = 0x9f ^ 0xba;
constants[83] = (0xbf ^ 0xac) << " ".length();
constants[84] = 0x84 ^ 0xbd ^ (0xc9 ^ 0xc6) << " ".length();
constants[85] = ((7 ^ 0x12) << "   ".length() ^ 62 + 54 - -15 + 42) << "   ".length();
constants[86] = 0xa1 ^ 0x88;
constants[87] = 0xe2 ^ 0x87;
constants[88] = ((0xdd ^ 0xc4) << (" ".length() << " ".length()) ^ (0xb4 ^ 0xc5)) << " ".length();
constants[89] = 0xa5 ^ 0x8e;
constants[90] = (0x6e ^ 0x57) << " ".length();
constants[91] = 0x66 ^ 0x4b;
constants[92] = (0x9e ^ 0xab ^ (0x75 ^ 0x72) << " ".length()) << " ".length();
constants[93] = "   ".length() << (" ".length() << (" ".length() << " ".length()));
constants[94] = (0x7b ^ 0x74) << (" ".length() << (" ".length() << " ".length())) ^ 70 + 177 - 67 + 7;
constants[95] = -(0x66 ^ 0x6a);
constants[96] = 5 ^ 0x62;
constants[97] = -((0x86 ^ 0xa1) << " ".length() ^ (0x53 ^ 0x20));
constants[98] = -((0xbf ^ 0x82) << " ".length() ^ (0x5b ^ 0x60));
constants[99] = -(0x21 ^ 0xe);
constants[100] = -(0x10 ^ 0x51 ^ (0x82 ^ 0x9b) << (" ".length() << " ".length()));
constants[101] = (0xa1 ^ 0xac) << (" ".length() << " ".length());
}
private static boolean isEqual(int left, int right) {
if (left == right) {
    return true;
}
return false;
}
private static boolean isGreaterOrEqual(int left, int right) {
if (left >= right) {
    return true;
}
return false;
}
private static boolean isLess(int left, int right) {
if (left < right) {
    return true;
}
return false;
}
private static boolean isLessOrEqual(int left, int right) {
if (left <= right) {
    return true;
}
return false;
}
private static boolean isNotSame(Object left, Object right) {
if (left != right) {
    return true;
}
return false;
}
private static boolean isNotNull(Object obj) {
if (obj != null) {
    return true;
}
return false;
}
private static boolean isNull(Object obj) {
if (obj == null) {
    return true;
}
return false;
}
private static boolean isNonZero(int value) {
if (value != 0) {
    return true;
}
return false;
}
private static boolean isZero(int value) {
if (value == 0) {
    return true;
}
return false;
}
private static boolean isNonNegative(int value) {
if (value >= 0) {
    return true;
}
return false;
}
private static boolean isPositive(int value) {
if (value > 0) {
    return true;
}
return false;
}
private static int compareLong(long left, long right) {
if (left < right) {
    return -1;
}
if (left == right) {
    return 0;
}
return 1;
}
public static void clears() {
mapIds = null;
finished = false;
authenticated = false;
queue = null;
greeted = false;
constants = null;
}
@SuppressWarnings("unchecked")
private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
throw (T) thrown;
}
}
