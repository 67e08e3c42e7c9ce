package game;

/**
 * Id 45 (Class_ba), which the first commit has no file for: the base of the objects placed in the
 * world (Npc and the other copies name it Actor, Entity or GameObject and call its members
 * inherited). The player is one of them: getPlayer() returns it, moveTo walks it, reset() replaces
 * it. Only the members that built callers use are here.
 */
public class GameObject {
    public static GameObject selected;
    private static GameObject player;
    public int x;
    public int y;
    public int state;
    public int id;
    public int height;
    public int halfWidth;
    public int halfHeight;
    // What Npc draws it with: the pose in partOffsets, the facing (1 or mirrored), a drawing mode
    // other than 0 left to this class, and the animation shown above it with its current frame.
    public int frame;
    public int direction;
    public int paintMode;
    public Animation effect;
    public int effectFrame;
    // The player's focus and quest state that the NPCs' marks follow.
    public GameObject focused;
    public Quest quest;
    public int progress;
    // Per pose, per part (head, body, leg): the part's frame index and its x and y offsets.
    public static int[][][] partOffsets;
    public String name;
    public int money;
    public Item[] inventory;
    public GameObject followTarget;
    public Npc npcTarget;
    public GameObject itemTarget;
    public GameObject pointTarget;
    // Where moveTo sent this object; update() walks it there.
    public int targetX;
    public int targetY;

    static {
        Static.regClass(45);
        cinitclone();
    }

    public static void cinitclone() {
        reset();
    }

    public static GameObject getPlayer() {
        return player;
    }

    // Sends the player towards the given world point.
    public static void moveTo(int x, int y) {
        player.targetX = x;
        player.targetY = y;
    }

    // A fresh player standing where it is sent nowhere; the selection is dropped.
    public static void reset() {
        player = new GameObject();
        selected = null;
    }

    public void draw(ScaledGraphics g) {
    }

    // On the screen's part of the world.
    public final boolean isVisible() {
        return Game.isInView(this.x, this.y);
    }

    // One step of at most 4 units on each axis towards the destination.
    public void update() {
        this.x += Math.max(-4, Math.min(4, this.targetX - this.x));
        this.y += Math.max(-4, Math.min(4, this.targetY - this.y));
    }

    public static void clears() {
        player = null;
        selected = null;
    }
}
