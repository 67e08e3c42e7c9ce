package game;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

public class LateTaskHandler extends TaskHandler {
  private int pendingState;
  private static int[] stateFlags;
  private static int[] stateCosts;
  private static int[] stateMask;
  private static int[] stateTargets;
  private static int[] stateNext;
  private static int[] stateAlt;
  private static int[] stateRoute;
  public static boolean configPending;
  public static boolean handshakeOk;
  public static MessageList messageQueue;
  public static boolean greeted;
  private static int[] constants;
  static {
    Static.regClass(40);
    cinitclone();
  }
  public static void cinitclone() {
    initConstants();
    final int[] flags = new int[constants[0]];
    flags[constants[1]] = constants[1];
    flags[constants[2]] = constants[1];
    flags[constants[3]] = constants[4];
    flags[constants[5]] = constants[4];
    flags[constants[6]] = constants[7];
    flags[constants[8]] = constants[7];
    LateTaskHandler.stateFlags = flags;
    final int[] costs = new int[constants[0]];
    costs[constants[1]] = constants[9];
    costs[constants[2]] = constants[9];
    costs[constants[3]] = constants[10];
    costs[constants[5]] = constants[10];
    costs[constants[6]] = constants[11];
    costs[constants[8]] = constants[11];
    LateTaskHandler.stateCosts = costs;
    final int[] mask = new int[constants[0]];
    mask[constants[2]] = constants[1];
    mask[constants[5]] = constants[1];
    mask[constants[8]] = constants[1];
    LateTaskHandler.stateMask = mask;
    final int[] targets = new int[constants[0]];
    targets[constants[1]] = constants[12];
    targets[constants[2]] = constants[13];
    targets[constants[3]] = constants[14];
    targets[constants[5]] = constants[15];
    targets[constants[6]] = constants[16];
    targets[constants[8]] = constants[17];
    LateTaskHandler.stateTargets = targets;
    final int[] next = new int[constants[0]];
    next[constants[18]] = constants[19];
    next[constants[1]] = constants[20];
    next[constants[2]] = constants[21];
    next[constants[3]] = constants[22];
    next[constants[5]] = constants[23];
    next[constants[6]] = constants[24];
    next[constants[8]] = constants[25];
    LateTaskHandler.stateNext = next;
    final int[] alt = new int[constants[0]];
    alt[constants[18]] = constants[19];
    alt[constants[1]] = constants[26];
    alt[constants[2]] = constants[27];
    alt[constants[3]] = constants[28];
    alt[constants[5]] = constants[29];
    alt[constants[6]] = constants[30];
    alt[constants[8]] = constants[31];
    LateTaskHandler.stateAlt = alt;
    final int[] route = new int[constants[0]];
    route[constants[18]] = constants[19];
    route[constants[1]] = constants[32];
    route[constants[2]] = constants[33];
    route[constants[3]] = constants[34];
    route[constants[5]] = constants[35];
    route[constants[6]] = constants[36];
    route[constants[8]] = constants[37];
    LateTaskHandler.stateRoute = route;
    LateTaskHandler.messageQueue = new MessageList();
  }
  public LateTaskHandler() {
    super.init();
    this.pendingState = constants[18];
  }
  // Sums the value of the upgrade stones currently in the inventory.
  private static int pendingWeight() {
    int total = constants[18];
    final Item[] inventory = Player.current().inventory;
    for (int i = constants[18]; !intGreaterOrEqual(i, inventory.length); ++i) {
      Item item;
      if (isNotNull(item = inventory[i]) && intEquals(item.template.type, constants[38])
          && intLessOrEqual(item.template.level, constants[3])) {
        total += GameState.weaponStones[item.template.level];
      }
    }
    return total;
  }
  @Override
  public boolean canHandle(final Player player) {
    if (intGreaterOrEqual(player.taskId, constants[39])) {
      return constants[1] != 0;
    }
    return constants[18] != 0;
  }
  @Override
  public void handleCommand(final Player player, final int menu, final byte option) {
    if (intLess(player.taskId, constants[9])) {
      super.handleCommand(player, (byte)menu, option);
      return;
    }
    final int s = player.taskId;
    if (intNotEquals(s, 0xae ^ 0xa7)) {
      if (intNotEquals(s, (0x49 ^ 0x4c) << " ".length())) {
        if (intNotEquals(s, 0x26 ^ 0x2d)) {
          if (intNotEquals(s, "   ".length() << (" ".length() << " ".length()))) {
            if (intNotEquals(s, 0x56 ^ 0x5b)) {
              if (intNotEquals(s, (0x21 ^ 0x26) << " ".length())) {
                if (intNotEquals(s, 8 ^ 7)) {
                  if (intNotEquals(s, " ".length() << (" ".length() << (" ".length() << " ".length())))) {
                    return;
                  }
                  Item h;
                  if (intGreaterOrEqual(player.level, constants[61])
                      && isNotNull(h = Tools.findItem(LateTaskHandler.stateRoute[player.race.value]))) {
                    Tools.showNotice(StringDecoder.decode(""));
                    Service.getInstance().useItem(h.rank);
                    Util.sleep(1000L);
                  }
                  if (isZero(player.mode.value)) {
                    if (intEquals(GameCanvas.menuId, constants[60])) {
                      this.setMode(constants[19]);
                      this.sendMode(constants[19], lookupCode(Player.mapId, Player.zoneId, Player.areaId), constants[18] != 0);
                      return;
                    }
                    this.sendAction(constants[60], constants[19], constants[19], constants[19]);
                    return;
                  }
                  if (intEquals(player.mode.value, constants[1])) {
                    if (intEquals(GameCanvas.menuId, constants[60])) {
                      this.setMode(constants[19]);
                      this.sendMode(constants[62], lookupCode(Player.mapId, Player.zoneId, Player.areaId), constants[18] != 0);
                      return;
                    }
                    this.sendAction(constants[60], constants[19], constants[19], constants[19]);
                    return;
                  }
                  if (intEquals(player.mode.value, constants[2])) {
                    if (intEquals(GameCanvas.menuId, constants[63])) {
                      this.setMode(constants[19]);
                      this.sendMode(constants[64], lookupCode(Player.mapId, Player.zoneId, Player.areaId), constants[18] != 0);
                      return;
                    }
                    this.sendAction(constants[63], constants[19], constants[19], constants[19]);
                  }
                  return;
                }
                if (isZero(player.mode.value)) {
                  if (intEquals(GameCanvas.menuId, constants[60])) {
                    this.setMode(constants[19]);
                    this.sendMode(constants[19], lookupCode(Player.mapId, Player.zoneId, Player.areaId), constants[18] != 0);
                    return;
                  }
                  this.sendAction(constants[60], constants[19], constants[19], constants[19]);
                  return;
                }
                if (intNotEquals(GameCanvas.menuId, menu)) {
                  this.sendAction(menu, constants[48], constants[19], constants[19]);
                  return;
                }
                GameState.openPanel(option, constants[18], constants[18]);
                Sync.awaitUpdate();
                Combat.reset();
                return;
              }
              Item h2;
              if (intGreaterOrEqual(player.level, constants[56])
                  && isNotNull(h2 = Tools.findItem(LateTaskHandler.stateAlt[player.race.value]))) {
                Tools.showNotice(StringDecoder.decode(""));
                Service.getInstance().useItem(h2.rank);
                Util.sleep(1000L);
              }
              if (isZero(player.mode.value)) {
                if (intEquals(GameCanvas.menuId, constants[57])) {
                  this.setMode(constants[19]);
                  this.sendMode(constants[19], lookupCode(Player.mapId, Player.zoneId, Player.areaId), constants[18] != 0);
                  return;
                }
                this.sendAction(constants[57], constants[19], constants[19], constants[19]);
                return;
              }
              if (intEquals(player.mode.value, constants[1])) {
                if (intEquals(GameCanvas.menuId, constants[57])) {
                  if (intGreater(Tools.freeSlots(), constants[1])) {
                    if (isNonZero(Util.hasItem(constants[58]) ? 1 : 0)) {
                      this.setMode(constants[58]);
                      return;
                    }
                    this.setState(GameCanvas.lastMenuId);
                  }
                  else {
                    Tools.showNotice(StringDecoder.decode(""));
                    Tools.config = null;
                  }
                }
                this.sendAction(constants[57], this.fallbackMode, constants[19], constants[19]);
                return;
              }
              if (intEquals(player.mode.value, constants[2])) {
                if (intEquals(GameCanvas.menuId, constants[20])) {
                  this.sendMode(constants[56], lookupCode(Player.mapId, Player.zoneId, Player.areaId), constants[18] != 0);
                  this.setMode(constants[59]);
                  return;
                }
                this.sendAction(constants[20], constants[19], constants[19], constants[19]);
                return;
              }
              return;
            }
            if (isZero(player.mode.value)) {
              if (intEquals(GameCanvas.menuId, constants[5])) {
                this.setMode(constants[19]);
                this.sendMode(constants[19], lookupCode(Player.mapId, Player.zoneId, Player.areaId), constants[18] != 0);
                return;
              }
              this.sendAction(constants[5], constants[19], constants[19], constants[19]);
              return;
            }
            int menuValue;
            if (intEquals(player.mode.value, constants[1])) {
              menuValue = constants[50];
              "".length();
            }
            else if (intEquals(player.mode.value, constants[2])) {
              menuValue = constants[18];
              "".length();
            }
            else {
              menuValue = constants[51];
            }
            final int targetMenu = menuValue;
            if (intNotEquals(GameCanvas.menuId, targetMenu)) {
              if (intNotEquals(GameCanvas.menuId, menu)) {
                this.sendAction(menu, constants[48], constants[19], constants[19]);
                return;
              }
              if (intLess(GameState.stockCount, constants[10])
                  && intGreaterOrEqual(player.gold, constants[52] * (constants[10] - GameState.stockCount))) {
                GameState.openPanel(constants[3], constants[18], constants[18]);
                Service.getInstance().buyItem(constants[0], constants[1], constants[10] - GameState.stockCount);
                Sync.awaitPurchase();
                return;
              }
              GameState.openPanel(option, constants[18], constants[18]);
              Service.getInstance().selectOption(option, constants[18]);
              GameCanvas.refresh();
              return;
            }
            if (intLess(player.hp, player.maxHp / constants[2]) && isPositive(player.hp)) {
              player.usePotion(constants[53]);
            }
            if (intLess(player.mp, player.maxMp / constants[2]) && isPositive(player.hp)) {
              player.usePotion(constants[39]);
            }
            Player target;
            if (isPositive(GameState.nearbyChars.size())
                && isNotNull(target = (Player)GameState.nearbyChars.elementAt(constants[18]))) {
              final AttackConfig config = Combat.range;
              if (!intLessOrEqual(MathUtil.abs(player.posX - target.posX), config.defaultWidth)
                  || intGreater(MathUtil.abs(player.posY - target.posY), config.defaultHeight)) {
                if (intEquals(player.mode.value, constants[2])) {
                  if (isZero(Player.canReach(target) ? 1 : 0)) {
                    Player.moveTo(constants[54], constants[55]);
                    Util.sleep(500L);
                    Launcher.instance.screen.press(constants[19]);
                    Util.sleep(250L);
                    Launcher.instance.screen.release(constants[19]);
                    Util.sleep(500L);
                    return;
                  }
                  int destX;
                  if (intLess(target.posX, GameCanvas.mapWidth)) {
                    destX = target.posX;
                  }
                  else {
                    destX = GameCanvas.mapWidth - constants[27];
                  }
                  Player.moveTo(destX, target.posY);
                }
                else {
                  int destX;
                  if (intLess(target.posX, GameCanvas.mapWidth)) {
                    destX = target.posX;
                  }
                  else {
                    destX = GameCanvas.mapWidth - constants[27];
                  }
                  Player.moveTo(destX, target.posY);
                }
              }
              Combat.mobTargets.removeAllElements();
              Combat.charTargets.removeAllElements();
              Combat.charTargets.addElement(target);
              Service.getInstance().attack(Combat.mobTargets, Combat.charTargets, constants[1]);
              if (isNonNegative(compareLong(System.currentTimeMillis() - config.startTime, config.durationMs))) {
                config.startTime = System.currentTimeMillis();
                config.active = (constants[1] != 0);
                return;
              }
            }
            return;
          }
          if (isZero(player.mode.value)) {
            if (intEquals(GameCanvas.menuId, constants[3])) {
              this.setMode(constants[19]);
              this.sendMode(constants[19], lookupCode(Player.mapId, Player.zoneId, Player.areaId), constants[18] != 0);
              return;
            }
            this.sendAction(constants[3], constants[19], constants[19], constants[19]);
            return;
          }
          int needsUnequip = constants[18];
          int itemId = constants[19];
          Item h3 = null;
          if (intEquals(player.mode.value, constants[1])) {
            needsUnequip = constants[1];
            itemId = new int[] { constants[42], constants[12], constants[13], constants[14], constants[15], constants[16], constants[17] }[player.race.value];
            if (isNull(h3 = player.equipment[constants[1]])) {
              needsUnequip = constants[18];
              h3 = Tools.findItem(itemId);
            }
          }
          else if (intEquals(player.mode.value, constants[2])) {
            needsUnequip = constants[1];
            itemId = constants[43];
            if (isNull(h3 = player.equipment[constants[9]])) {
              needsUnequip = constants[18];
              h3 = Tools.findItem(constants[43]);
            }
          }
          else if (intEquals(player.mode.value, constants[3])) {
            needsUnequip = constants[1];
            int genderItemId;
            if (intEquals(player.gender, constants[1])) {
              genderItemId = constants[44];
            }
            else {
              genderItemId = constants[45];
            }
            itemId = genderItemId;
            if (isNull(h3 = player.equipment[constants[46]])) {
              needsUnequip = constants[18];
              h3 = Tools.findItem(itemId);
            }
          }
          if (isNull(h3)) {
            if (intEquals(GameCanvas.menuId, constants[5])) {
              this.setMode(itemId);
              this.sendMode(constants[19], lookupCode(Player.mapId, Player.zoneId, Player.areaId), constants[18] != 0);
              return;
            }
            this.sendAction(constants[5], constants[19], constants[19], constants[19]);
            return;
          }
          int stonesNeeded = constants[18];
          int goldNeeded = constants[18];
          if (isNonZero(h3.isWeapon() ? 1 : 0)) {
            stonesNeeded = (byte)(GameState.weaponStones[h3.index] / constants[2]);
            goldNeeded = GameState.weaponGold[h3.index];
          }
          else if (isNonZero(h3.isArmor() ? 1 : 0)) {
            stonesNeeded = (byte)(GameState.armorStones[h3.index] / constants[2]);
            goldNeeded = GameState.armorGold[h3.index];
          }
          else if (isNonZero(h3.isJewelry() ? 1 : 0)) {
            stonesNeeded = (byte)(GameState.jewelryStones[h3.index] / constants[2]);
            goldNeeded = GameState.jewelryGold[h3.index];
          }
          if (intLessOrEqual(stonesNeeded << constants[1], pendingWeight()) && !intGreater(goldNeeded << constants[1], player.gold)) {
            if (intNotEquals(GameCanvas.menuId, constants[47])) {
              this.sendAction(constants[47], constants[48], constants[19], constants[19]);
              return;
            }
            if (isNonZero(needsUnequip)) {
              Service.getInstance().unequip((int)h3.template.type);
              Sync.awaitReply();
            }
            final int index = h3.index;
            GameState.openPanel(constants[8], constants[18], constants[18]);
            Sync.awaitReply();
            GameState.upgradeItem = h3;
            // Retry the upgrade while the item level has not changed.
            for (int attempt = constants[18]; intLess(attempt, constants[2]) && !intNotEquals(h3.index, index); ++attempt) {
              GameState.upgradeMaterials = new Item[constants[49]];
              int slot = constants[18];
              int collected = constants[18];
              for (int i = constants[18]; intLess(i, player.inventory.length) && !intGreaterOrEqual(collected, stonesNeeded); ++i) {
                Item stone;
                if (isNotNull(stone = player.inventory[i]) && intEquals(stone.template.type, constants[38])
                    && intLessOrEqual(stone.template.level, constants[3])) {
                  player.inventory[i] = null;
                  GameState.upgradeMaterials[slot++] = stone;
                  collected += GameState.weaponStones[stone.template.level];
                }
              }
              do {
                Util.sleep(1000L);
                Service.getInstance().upgrade(GameState.upgradeItem, GameState.upgradeMaterials, constants[18] != 0);
                Sync.awaitReply();
              } while (!isNull(GameState.upgradeMaterials[constants[18]]));
            }
            GameState.upgradeItem = null;
            Service.getInstance().useItem(h3.rank);
            if (intGreater(h3.index, index)) {
              Sync.awaitUpdate();
              return;
            }
            return;
          }
          if (intEquals(GameCanvas.menuId, constants[41])) {
            this.setMode(constants[1]);
            this.sendMode(constants[19], lookupCode(Player.mapId, Player.zoneId, Player.areaId), constants[18] != 0);
            return;
          }
          this.sendAction(constants[41], constants[19], constants[19], constants[19]);
          return;
        }
        if (isZero(player.mode.value)) {
          if (intEquals(GameCanvas.menuId, constants[40])) {
            this.setMode(constants[19]);
            this.sendMode(constants[19], lookupCode(Player.mapId, Player.zoneId, Player.areaId), constants[18] != 0);
            return;
          }
          this.sendAction(constants[40], constants[19], constants[19], constants[19]);
          return;
        }
        if (intEquals(player.mode.value, constants[1])) {
          int i = constants[18];
          "".length();
          if (" ".length() << " ".length() <= " ".length()) {
            return;
          }
          while (!intGreaterOrEqual(i, GameState.nearbyChars.size())) {
            Player other;
            if (isNotNull(other = (Player)GameState.nearbyChars.elementAt(i))) {
              Service.getInstance().requestCharInfo(other.charId);
            }
            ++i;
          }
          return;
        }
        return;
      }
    }
    else {
      if (isNonZero(player.race.value)) {
        if (intEquals(GameCanvas.menuId, constants[40])) {
          this.setMode(constants[19]);
          this.sendMode(constants[19], lookupCode(Player.mapId, Player.zoneId, Player.areaId), constants[18] != 0);
          return;
        }
        this.sendAction(constants[40], constants[19], constants[19], constants[19]);
        return;
      }
      if (isZero(this.pendingState)) {
        Tools.showNotice(StringDecoder.decode(""));
        Tools.config = null;
        return;
      }
    }
    if (isZero(player.mode.value)) {
      if (intEquals(GameCanvas.menuId, constants[40])) {
        this.setMode(constants[19]);
        this.sendMode(constants[6], lookupCode(Player.mapId, Player.zoneId, Player.areaId), constants[18] != 0);
        return;
      }
      this.sendAction(constants[40], constants[19], constants[19], constants[19]);
      return;
    }
    if (intEquals(player.mode.value, constants[1])) {
      if (intEquals(GameCanvas.menuId, constants[5])) {
        this.setMode(constants[19]);
        this.sendMode(constants[8], lookupCode(Player.mapId, Player.zoneId, Player.areaId), constants[18] != 0);
        return;
      }
      this.sendAction(constants[5], constants[19], constants[19], constants[19]);
      return;
    }
    if (intEquals(player.mode.value, constants[2])) {
      if (intEquals(GameCanvas.menuId, constants[41])) {
        this.setMode(constants[19]);
        this.sendMode(constants[0], lookupCode(Player.mapId, Player.zoneId, Player.areaId), constants[18] != 0);
        return;
      }
      this.sendAction(constants[41], constants[19], constants[19], constants[19]);
      return;
    }
  }
  @Override
  public String toString() {
    return StringDecoder.decode("");
  }
  // Polls the configuration server until a configuration has been received and applied.
  public static void runConnectionLoop() {
    try {
      while (!isZero(LateTaskHandler.configPending ? 1 : 0)) {
        try {
          if (isZero(LateTaskHandler.greeted ? 1 : 0)) {
            App.connect();
          }
          Thread.sleep(3120L);
          final String host = StringDecoder.decode("");
          final int port = constants[65];
          try {
            Throwable primary = null;
            try {
              final Socket socket = Util.openSocket(host, port);
              try {
                final OutputStream outputStream = socket.getOutputStream();
                final PrintWriter out = new PrintWriter(new OutputStreamWriter(outputStream, StandardCharsets.UTF_8), constants[1] != 0);
                final InputStream inputStream = socket.getInputStream();
                final BufferedReader in = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.UTF_8));
                if (isZero(LateTaskHandler.handshakeOk ? 1 : 0)) {
                  out.println(Session.token);
                  LateTaskHandler.greeted = (constants[1] != 0);
                }
                LateTaskHandler.handshakeOk = in.readLine().trim().equals(StringDecoder.decode(""));
                if (isNonZero(LateTaskHandler.handshakeOk ? 1 : 0)) {
                  final String line = in.readLine();
                  final int lineCount = Integer.parseInt(in.readLine());
                  final StringBuffer sb = new StringBuffer();
                  int n = constants[18];
                  "".length();
                  if (-(0x51 ^ 0x55) >= 0) {
                    return;
                  }
                  while (!intGreaterOrEqual(n, lineCount)) {
                    sb.append(in.readLine()).append(StringDecoder.decode(""));
                    ++n;
                  }
                  final String line2 = in.readLine();
                  Announcements.messages.addElement(line);
                  Announcements.messages.addElement(sb.toString());
                  Announcements.messages.addElement(line2);
                  final String line3 = in.readLine();
                  final String[] entries = Tools.split(in.readLine(), StringDecoder.decode(""));
                  int j = constants[18];
                  "".length();
                  if (" ".length() << (" ".length() << " ".length()) > " ".length() << (" ".length() << " ".length())) {
                    return;
                  }
                  while (!intGreaterOrEqual(j, entries.length)) {
                    LateTaskHandler.messageQueue.addElement(entries[j].trim());
                    ++j;
                  }
                  App.overlay = null;
                  try {
                    final String[] rows = Tools.split(line3, StringDecoder.decode(""));
                    String[] newNames = new String[rows.length];
                    String[] newLabels = new String[rows.length];
                    short[] newSizes = new short[rows.length];
                    byte[] newFlags = new byte[rows.length];
                    int[] newOffsets = new int[rows.length];
                    int k = constants[18];
                    "".length();
                    if (-" ".length() > -" ".length()) {
                      return;
                    }
                    while (!intGreaterOrEqual(k, rows.length)) {
                      final String[] fields = Tools.split(rows[k].trim(), StringDecoder.decode(""));
                      newNames[k] = fields[constants[18]];
                      newLabels[k] = fields[constants[1]];
                      newSizes[k] = Short.parseShort(fields[constants[2]]);
                      newFlags[k] = Byte.parseByte(fields[constants[3]]);
                      newOffsets[k] = k;
                      ++k;
                    }
                    Catalog.names = newNames;
                    Catalog.labels = newLabels;
                    Catalog.sizes = newSizes;
                    Catalog.flags = newFlags;
                    Catalog.offsets = newOffsets;
                    Catalog.rebuild();
                    Preferences.load();
                    App.refresh();
                    App.resourceLoader.reload();
                    LateTaskHandler.configPending = (constants[18] != 0);
                  }
                  catch (Exception ex2) {
                    App.showMessage(StringDecoder.decode(""));
                    "".length();
                    if ((((0x9f ^ 0x94) << "   ".length() ^ (0x64 ^ 0x19)) & (0x42 ^ 0xd ^ (0x35 ^ 0) << " ".length() ^ -" ".length())) >= "   ".length()) {
                      return;
                    }
                  }
                  "".length();
                  if (null != null) {
                    return;
                  }
                }
                else {
                  App.showMessage(in.readLine());
                }
              }
              catch (Throwable inner) {
                primary = inner;
                throw primary;
              }
              finally {
                if (isNotNull(socket)) {
                  if (primary != null) {
                    try {
                      socket.close();
                    }
                    catch (Throwable exception) {
                      primary.addSuppressed(exception);
                    }
                  }
                  else {
                    socket.close();
                  }
                }
              }
            }
            catch (Throwable outer) {
              if (primary == null) {
                primary = outer;
                "".length();
                if (-((0x17 ^ 0x30) << (" ".length() << " ".length()) ^ (0x56 ^ 0x45) << "   ".length()) >= 0) {
                  return;
                }
              }
              else if (refNotEquals(primary, outer)) {
                primary.addSuppressed(outer);
              }
              throw primary;
            }
          }
          catch (Exception ex) {
            ex.printStackTrace();
            App.showMessage(StringDecoder.decode(""));
          }
        }
        catch (Exception ex3) {
          continue;
        }
        "".length();
        if (" ".length() << (" ".length() << " ".length()) == (" ".length() << " ".length() & ~(" ".length() << " ".length()))) {
          return;
        }
      }
    }
    catch (Throwable undeclared) {
      throw rethrow(undeclared);
    }
  }
  private static void initConstants() {
    (LateTaskHandler.constants = new int[66])[0] = ((0x83 ^ 0x88) << (" ".length() << (" ".length() << " ".length())) ^ 13 + 149 - 103 + 124);
    LateTaskHandler.constants[1] = " ".length();
    LateTaskHandler.constants[2] = " ".length() << " ".length();
    LateTaskHandler.constants[3] = "   ".length();
    LateTaskHandler.constants[4] = (0x5e ^ 0x57) << "   ".length();
    LateTaskHandler.constants[5] = " ".length() << (" ".length() << " ".length());
    LateTaskHandler.constants[6] = " ".length() << (0x48 ^ 0x4f) ^ 25 + 75 - 71 + 104;
    LateTaskHandler.constants[7] = 0xe ^ 0x15;
    LateTaskHandler.constants[8] = "   ".length() << " ".length();
    LateTaskHandler.constants[9] = (0x55 ^ 0x48 ^ (0x5f ^ 0x5a) << (" ".length() << " ".length()));
    LateTaskHandler.constants[10] = (0x18 ^ 0x1d) << " ".length();
    LateTaskHandler.constants[11] = 0xcf ^ 0xc4;
    LateTaskHandler.constants[12] = (0x23 ^ 0xc) << " ".length();
    LateTaskHandler.constants[13] = ((0xb1 ^ 0xba) << (" ".length() << (" ".length() << " ".length())) ^ 37 + 48 - 18 + 70) << " ".length();
    LateTaskHandler.constants[14] = (0xfe ^ 0xc3 ^ (0x90 ^ 0xbf) << " ".length());
    LateTaskHandler.constants[15] = 0x20 ^ 0x4d;
    LateTaskHandler.constants[16] = (0xc8 ^ 0xc1) << " ".length() ^ 0xba ^ 0xc1;
    LateTaskHandler.constants[17] = 0xd9 ^ 0xae;
    LateTaskHandler.constants[18] = ((0x68 ^ 0x45 ^ (0x48 ^ 0x41) << (" ".length() << " ".length())) & (0xbe ^ 0xa7 ^ " ".length() << (" ".length() << (" ".length() << " ".length())) ^ -" ".length()));
    LateTaskHandler.constants[19] = -" ".length();
    LateTaskHandler.constants[20] = ((0x39 ^ 0x5a) << " ".length() ^ 62 + 65 - 116 + 184) << "   ".length();
    LateTaskHandler.constants[21] = (0x73 ^ 0xe ^ (0x91 ^ 0x82) << (" ".length() << " ".length()));
    LateTaskHandler.constants[22] = ((0xd7 ^ 0xc4) & ~(0x76 ^ 0x65) ^ (0x11 ^ 0xc)) << " ".length();
    LateTaskHandler.constants[23] = 0x76 ^ 0x35;
    LateTaskHandler.constants[24] = ((0x8f ^ 0xac) << (" ".length() << " ".length()) ^ 78 + 83 - 138 + 136) << (" ".length() << " ".length());
    LateTaskHandler.constants[25] = (0x69 ^ 0x76) << "   ".length() ^ 32 + 1 - -31 + 109;
    LateTaskHandler.constants[26] = 0x37 ^ 0x1e;
    LateTaskHandler.constants[27] = (0x3f ^ 0x26) << " ".length();
    LateTaskHandler.constants[28] = 0xa6 ^ 0x9d;
    LateTaskHandler.constants[29] = ((0x31 ^ 0x3e) << (" ".length() << " ".length()) ^ (0xe ^ 0x23)) << (" ".length() << " ".length());
    LateTaskHandler.constants[30] = 0x38 ^ 0x75;
    LateTaskHandler.constants[31] = ((77 + 90 - 79 + 43 ^ (0x82 ^ 0x97) << "   ".length()) << " ".length());
    LateTaskHandler.constants[32] = (0x26 ^ 0x33) << " ".length();
    LateTaskHandler.constants[33] = (0x60 ^ 0x2b) << " ".length() ^ 115 + 160 - 121 + 11;
    LateTaskHandler.constants[34] = (0x17 ^ 0x18) << (" ".length() << " ".length());
    LateTaskHandler.constants[35] = (0x24 ^ 0x1d) << " ".length() ^ (0x76 ^ 0x41);
    LateTaskHandler.constants[36] = (33 + 12 - -40 + 106 ^ (0x56 ^ 0x45) << "   ".length()) << " ".length();
    LateTaskHandler.constants[37] = (6 ^ 0x6d) << " ".length() ^ 6 + 92 - 37 + 68;
    LateTaskHandler.constants[38] = (0x5a ^ 0x57) << " ".length();
    LateTaskHandler.constants[39] = 0x85 ^ 0x94;
    LateTaskHandler.constants[40] = (0xd ^ 0xa) << (" ".length() << " ".length());
    LateTaskHandler.constants[41] = (0x5d ^ 0x4a) << " ".length();
    LateTaskHandler.constants[42] = (0x4e ^ 0x2f) << " ".length();
    LateTaskHandler.constants[43] = ((0x3f ^ 0xe) << " ".length() ^ (0x91 ^ 0xa4)) << " ".length();
    LateTaskHandler.constants[44] = (0x29 ^ 0x36) << (" ".length() << " ".length());
    LateTaskHandler.constants[45] = (0x26 ^ 0x49 ^ (0xa4 ^ 0xad) << " ".length());
    LateTaskHandler.constants[46] = " ".length() << "   ".length();
    LateTaskHandler.constants[47] = (0xdb ^ 0xbe ^ (0x4f ^ 0x78) << " ".length()) << " ".length();
    LateTaskHandler.constants[48] = -"  ".length();
    LateTaskHandler.constants[49] = (0x22 ^ 0x7b ^ (0x39 ^ 0x3c) << (" ".length() << (" ".length() << " ".length()))) << " ".length();
    LateTaskHandler.constants[50] = (0x16 ^ 0x7b ^ (0x1a ^ 0x2f) << " ".length()) << "   ".length();
    LateTaskHandler.constants[51] = 0x1e ^ 0x57;
    LateTaskHandler.constants[52] = (9 ^ 0x42) << (" ".length() << " ".length());
    LateTaskHandler.constants[53] = " ".length() << (" ".length() << (" ".length() << " ".length()));
    LateTaskHandler.constants[54] = 301 + 412 - 458 + 232 << " ".length();
    LateTaskHandler.constants[55] = (3 ^ 0x7a ^ (0x22 ^ 0x19) << " ".length()) << (" ".length() << (" ".length() << " ".length()));
    LateTaskHandler.constants[56] = (0xf0 ^ 0x97) << " ".length() ^ 132 + 130 - 115 + 46;
    LateTaskHandler.constants[57] = (0x1e ^ 0x15) << (" ".length() << (" ".length() << " ".length())) ^ 123 + 120 - 133 + 63;
    LateTaskHandler.constants[58] = (0x11 ^ 0x76 ^ (0x8c ^ 0xa5) << " ".length()) << (" ".length() << " ".length());
    LateTaskHandler.constants[59] = 56 + 100 - 75 + 132;
    LateTaskHandler.constants[60] = (0x87 ^ 0x8a) << "   ".length() ^ 0x1b ^ 0x4c;
    LateTaskHandler.constants[61] = (0xb5 ^ 0xb0) << (" ".length() << " ".length());
    LateTaskHandler.constants[62] = 0x41 ^ 0x56;
    LateTaskHandler.constants[63] = 0x85 ^ 0xaa;
    LateTaskHandler.constants[64] = "   ".length() << "   ".length();
    LateTaskHandler.constants[65] = 2629 + 2062 - 3957 + 2599 << " ".length();
  }
  private static boolean intEquals(int a, int b) {
    return a == b;
  }
  private static boolean intGreaterOrEqual(int a, int b) {
    return a >= b;
  }
  private static boolean intLess(int a, int b) {
    return a < b;
  }
  private static boolean intLessOrEqual(int a, int b) {
    return a <= b;
  }
  private static boolean intGreater(int a, int b) {
    return a > b;
  }
  private static boolean refNotEquals(Object a, Object b) {
    return a != b;
  }
  private static boolean isNotNull(Object a) {
    return a != null;
  }
  private static boolean isNull(Object a) {
    return a == null;
  }
  private static boolean isNonZero(int a) {
    return a != 0;
  }
  private static boolean isZero(int a) {
    return a == 0;
  }
  private static boolean isNonNegative(int a) {
    return a >= 0;
  }
  private static boolean isPositive(int a) {
    return a > 0;
  }
  private static boolean intNotEquals(int a, int b) {
    return a != b;
  }
  private static int compareLong(long a, long b) {
    return a < b ? -1 : (a == b ? 0 : 1);
  }
  public static void clears() {
    LateTaskHandler.stateFlags = null;
    LateTaskHandler.stateCosts = null;
    LateTaskHandler.stateMask = null;
    LateTaskHandler.stateTargets = null;
    LateTaskHandler.stateNext = null;
    LateTaskHandler.stateAlt = null;
    LateTaskHandler.stateRoute = null;
    LateTaskHandler.configPending = false;
    LateTaskHandler.handshakeOk = false;
    LateTaskHandler.messageQueue = null;
    LateTaskHandler.greeted = false;
    LateTaskHandler.constants = null;
  }
  // Rethrows any throwable without declaring it.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
