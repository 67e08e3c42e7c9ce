package game;

/**
 * Id 146: the base of every bot task. The first commit has no file for it; these are the members
 * the tasks and the bot's controller call. The controller (MainController) keeps the running task
 * in its client field and calls update() on it every tick; a task pushed over another keeps the one
 * below in previous. A task that has done its work clears the controller's client itself.
 */
public class Task {
    // The skill the tasks attack with, and the two target lists an attack request carries.
    public static ItemSlot skill;
    public static ServerList mobTargets;
    public static ServerList charTargets;
    public Task previous;
    // Where the task works: the map and zone travelTo last headed for.
    public int targetMap;
    public int targetZone;
    // Set when the task's map has no zones to match; zoneBound when its map has zones.
    public boolean anyZone;
    public boolean zoneBound;
    // Whether the task is armed to act, and the step it is on.
    public boolean running;
    public int state;
    // Where travelTo walks once the map and zone are reached (-1: nowhere in particular).
    public int targetX = -1;
    public int targetY = -1;
    // What the task asks the NPC it talks to for (-1: nothing in particular).
    public int targetItem = -1;
    // When the running event began (-1: none is running).
    public long eventStart = -1L;
    public String targetMapName;
    public long lastAttackTime;
    // The server's packets reach the running task (MainController.sendMessage): the last one read,
    // and how many have come in, which ResponseWaiter watches.
    public byte packetType;
    public byte[] packetData;
    public static volatile int answers;
    // While set, a dead player is left lying.
    public static boolean ignoreDeath;
    // The title and text a command to the bot puts on the running task (MainController.handleCommand).
    public String title;
    public String text;
    // What the controller reports while the task runs: when it started, and score and experience
    // then.
    public long startTime;
    public int startScore;
    public long startExperience;

    static {
        Static.regClass(146);
        cinitclone();
    }

    public static void cinitclone() {
        skill = null;
        mobTargets = new ServerList();
        charTargets = new ServerList();
    }

    public void writeByte(byte type) {
        this.packetType = type;
    }

    public void writeBytes(byte[] data) {
        this.packetData = data;
    }

    // The packet is complete: it counts as the server's answer.
    public void flush() {
        answers++;
    }

    // One step of the task's work; the controller calls it on every tick. A task that only carries
    // its server loop does nothing here.
    protected void update() {
    }

    // Starts a new run: the report counts from here.
    public void reset() {
        GameObject player = GameObject.getPlayer();
        this.startTime = System.currentTimeMillis();
        this.startScore = player.score;
        this.startExperience = player.exp;
        this.lastAttackTime = 0L;
    }

    // The controller's thread starts again: the task goes on where it stopped, with fresh targets.
    public void resume() {
        mobTargets.removeAllElements();
        charTargets.removeAllElements();
    }

    public static boolean isDead(GameObject player) {
        return player.hp <= 0;
    }

    // Asks the server to bring a dead player back, in town or where the player fell.
    public static void revive(boolean inTown) {
        PacketSender.getInstance().sendFlag(inTown);
        NetUtil.sleep(1000L);
    }

    // Asks the controller for potions: it buys them on its next tick, ten as the quest script
    // keeps.
    public static void refill() {
        GameObject.getPlayer().potionCount = 10;
    }

    // The player lies dead: it gets up where it fell.
    public void handleDeath() {
        revive(false);
    }

    // Heads for a map and zone; once there, walks to (x, y) unless x or y is -1.
    public void travelTo(int map, int zone, int x, int y) {
        this.targetMap = map;
        this.targetZone = zone;
        if (WorldState.mapId != map || WorldState.zoneId != zone) {
            PacketSender.getInstance().sendIntPairD(map, zone);
            NetUtil.sleep(1000L);
        } else if (x >= 0 && y >= 0) {
            GameObject.moveTo(x, y);
        }
    }

    // Nothing to do on this map this tick: the task drops its targets and waits.
    public void idle() {
        mobTargets.removeAllElements();
        charTargets.removeAllElements();
    }

    // Walks up to a target and gives the walk the time it takes.
    public static void moveNear(GameObject target, long wait) {
        GameObject.moveTo(target.x, target.y);
        NetUtil.sleep(wait);
    }

    // Walks up to a monster.
    public void approach(Actor mob) {
        GameObject.moveTo(mob.targetX, mob.targetY);
    }

    // Whether the player is still on the way to an item it picks up.
    public boolean isCollecting() {
        GameObject player = GameObject.getPlayer();
        return player.pickupTarget != null
                && (player.x != player.pickupTarget.x || player.y != player.pickupTarget.y);
    }

    // Walks onto the item the player picks up; with itemId -1 any item, else only that one.
    public void collect(int itemId) {
        GameObject player = GameObject.getPlayer();
        if (player.pickupTarget != null && (itemId < 0 || player.pickupTarget.id == itemId)) {
            GameObject.moveTo(player.pickupTarget.x, player.pickupTarget.y);
        }
    }

    // Starts the work afresh where the task arrived: no target, and the attack timer cleared.
    public void refreshTask() {
        GameObject.getPlayer().mobTarget = null;
        this.lastAttackTime = 0L;
        mobTargets.removeAllElements();
        charTargets.removeAllElements();
    }

    // Fixes the player on one monster by id, or lets it pick freely with -1.
    public void setFocus(int mobId) {
        GameObject player = GameObject.getPlayer();
        if (mobId < 0 || player.mobTarget == null || player.mobTarget.id != mobId) {
            player.mobTarget = null;
            for (int i = 0; mobId >= 0 && i < World.monsters.size(); i++) {
                Actor mob = (Actor) World.monsters.elementAt(i);
                if (mob.id == mobId) {
                    player.mobTarget = mob;
                }
            }
        }
    }

    // The first of the skills given whose cooldown is over, or the first when none is ready.
    public int pickSkill(int first, int second, int third) {
        int[] ids = {first, second, third};
        for (int i = 0; i < ids.length; i++) {
            ItemSlot slot = GameObject.getPlayer().findSkill(ids[i]);
            if (slot != null && System.currentTimeMillis() - slot.startTime >= slot.duration) {
                return ids[i];
            }
        }
        return first;
    }

    // Fights the nearest living monster of a kind (-1: of any kind) with a skill (the current one
    // when the player has no skill of that id); with area set, the monsters within the skill's
    // reach of it are hit too.
    public void attack(int kind, int skillId, boolean area) {
        GameObject player = GameObject.getPlayer();
        Actor target = player.mobTarget;
        if (target == null || target.baseX <= 0 || kind >= 0 && target.action != kind) {
            target = null;
            for (int i = 0; i < World.monsters.size(); i++) {
                Actor mob = (Actor) World.monsters.elementAt(i);
                if (mob.baseX > 0 && (kind < 0 || mob.action == kind) && (target == null
                        || distance(player, mob) < distance(player, target))) {
                    target = mob;
                }
            }
            player.mobTarget = target;
        }
        ItemSlot slot = player.findSkill(skillId);
        if (slot == null) {
            slot = player.currentSkill;
        }
        if (target == null || slot == null) {
            return;
        }
        skill = slot;
        if (Math.abs(player.x - target.targetX) > slot.originX || Math.abs(player.y - target.targetY) > slot.originY) {
            approach(target);
        }
        if (System.currentTimeMillis() - slot.startTime < slot.duration) {
            return;
        }
        mobTargets.removeAllElements();
        charTargets.removeAllElements();
        mobTargets.addElement(target);
        for (int i = 0; area && i < World.monsters.size() && mobTargets.size() < slot.offsetA; i++) {
            Actor mob = (Actor) World.monsters.elementAt(i);
            if (mob != target && mob.baseX > 0 && Math.abs(mob.targetX - target.targetX) <= slot.originX
                    && Math.abs(mob.targetY - target.targetY) <= slot.originY) {
                mobTargets.addElement(mob);
            }
        }
        slot.startTime = System.currentTimeMillis();
        PacketSender.getInstance().sendShortCode(slot.display.id);
        PacketSender.getInstance().sendUnitIds(mobTargets, charTargets, 1);
        this.lastAttackTime = System.currentTimeMillis();
    }

    private static int distance(GameObject player, Actor mob) {
        return Math.abs(player.x - mob.targetX) + Math.abs(player.y - mob.targetY);
    }

    // The nearest item lying on the map, which the player may walk to and pick up.
    public GameObject findPickup() {
        GameObject player = GameObject.getPlayer();
        GameObject found = null;
        for (int i = 0; i < World.items.size(); i++) {
            GameObject item = (GameObject) World.items.elementAt(i);
            if (found == null || Math.abs(player.x - item.x) + Math.abs(player.y - item.y)
                    < Math.abs(player.x - found.x) + Math.abs(player.y - found.y)) {
                found = item;
            }
        }
        return found;
    }

    // A spot on a map (map, x, y) packed in one int for interact; -1 stands for none.
    public int findSpot(int map, int x, int y) {
        if (map < 0 || x < 0 || y < 0) {
            return -1;
        }
        return (map & 0x3FF) << 20 | (x & 0x3FF) << 10 | y & 0x3FF;
    }

    public void setTarget(int item) {
        this.targetItem = item;
    }

    // Walks to an NPC, or with npc -1 to a spot, and once there opens the NPC's menu for the item
    // the task wants; with keep set a menu already open stays as it is.
    public void interact(int npc, int spot, boolean keep) {
        GameObject player = GameObject.getPlayer();
        int x;
        int y;
        if (npc >= 0) {
            Npc found = World.getNpc(npc);
            if (found == null) {
                return;
            }
            x = found.x;
            y = found.y;
        } else if (spot >= 0) {
            if (spot >>> 20 != WorldState.mapId) {
                travelTo(spot >>> 20, WorldState.zoneId, -1, -1);
                return;
            }
            x = spot >> 10 & 0x3FF;
            y = spot & 0x3FF;
        } else {
            return;
        }
        if (player.x != x || player.y != y) {
            GameObject.moveTo(x, y);
            NetUtil.sleep(1000L);
        } else if (npc >= 0 && !(keep && (Game.activeDialog != null))) {
            World.doAction(npc, this.targetItem, 0);
        }
    }

    // Fights where the task stands: the nearest living monster of any kind, with the skill the
    // tasks attack with; mode 1 strikes it alone, any other mode takes its neighbours along.
    public void process(int mode) {
        attack(-1, skill == null ? -1 : skill.display.id, mode != 1);
    }

    // Moves to another zone of the map the player is on.
    public void enterZone(int zone) {
        travelTo(WorldState.mapId, zone, -1, -1);
    }

    public static void clears() {
        skill = null;
        mobTargets = null;
        charTargets = null;
    }
}
