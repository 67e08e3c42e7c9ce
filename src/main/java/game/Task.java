package game;

/**
 * Id 146: the base of every bot task. The first commit has no file for it; these are the members
 * the tasks and the bot's controller call. The controller (MainController) keeps the running task
 * in its client field and calls update() on it every tick; a task pushed over another keeps the one
 * below in previous. A task that has done its work clears the controller's client itself.
 */
public abstract class Task {
    // The skill the tasks attack with, and the two target lists an attack request carries.
    public static ItemSlot skill;
    public static ServerList mobTargets;
    public static ServerList charTargets;
    public Task previous;
    // Where the task works: the map and zone travelTo last headed for.
    public int targetMap;
    public int targetZone;
    // Set when the task's map has no zones to match.
    public boolean anyZone;
    public String targetMapName;
    public long lastAttackTime;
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

    // One step of the task's work; the controller calls it on every tick.
    protected abstract void update();

    // Starts a new run: the report counts from here.
    public void reset() {
        Player player = Player.getInstance();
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

    public static boolean isDead(Player player) {
        return player.hp <= 0;
    }

    // Asks the server to bring a dead player back, in town or where the player fell.
    public static void revive(boolean inTown) {
        PacketSender.getInstance().sendFlag(inTown);
        NetUtil.sleep(1000L);
    }

    // Heads for a map and zone; once there, walks to (x, y) unless x or y is -1.
    public void travelTo(int map, int zone, int x, int y) {
        this.targetMap = map;
        this.targetZone = zone;
        if (WorldState.mapId != map || WorldState.zoneId != zone) {
            PacketSender.getInstance().sendIntPairD(map, zone);
            NetUtil.sleep(1000L);
        } else if (x >= 0 && y >= 0) {
            Player.moveTo(x, y);
        }
    }

    // Nothing to do on this map this tick: the task drops its targets and waits.
    public void idle() {
        mobTargets.removeAllElements();
        charTargets.removeAllElements();
    }

    // Walks up to a target and gives the walk the time it takes.
    public static void moveNear(Player target, long wait) {
        Player.moveTo(target.x, target.y);
        NetUtil.sleep(wait);
    }

    // Walks up to a monster.
    public void approach(Actor mob) {
        Player.moveTo(mob.posX, mob.posY);
    }

    // Whether the player is still on the way to an item it picks up.
    public boolean isCollecting() {
        Player player = Player.getInstance();
        return player.pickupTarget != null
                && (player.x != player.pickupTarget.posX || player.y != player.pickupTarget.posY);
    }

    // Walks onto the item the player picks up; with itemId -1 any item, else only that one.
    public void collect(int itemId) {
        Player player = Player.getInstance();
        if (player.pickupTarget != null && (itemId < 0 || player.pickupTarget.id == itemId)) {
            Player.moveTo(player.pickupTarget.posX, player.pickupTarget.posY);
        }
    }

    // Starts the work afresh where the task arrived: no target, and the attack timer cleared.
    public void refreshTask() {
        Player.getInstance().mobTarget = null;
        this.lastAttackTime = 0L;
        mobTargets.removeAllElements();
        charTargets.removeAllElements();
    }

    public static void clears() {
        skill = null;
        mobTargets = null;
        charTargets = null;
    }
}
