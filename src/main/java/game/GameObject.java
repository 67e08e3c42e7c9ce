package game;

import java.util.Vector;

/**
 * Id 45 (Class_ba), which the first commit has no file for: the base of the objects placed in the
 * world (Npc and the other copies name it Actor, Entity or GameObject and call its members
 * inherited). The player is one of them: getPlayer() returns it, moveTo walks it, reset() replaces
 * it. Only the members that built callers use are here.
 */
public class GameObject extends UpdateManager {
    public static GameObject selected;
    private static GameObject player;
    public int x;
    public int y;
    public int state;
    public int id;
    public int width;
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
    // How far the player has come in the game's story: the hunt picks its maps by it.
    public static int progress;
    // The player's state the bot's tasks read.
    public int hp;
    public int maxHp;
    public int mp;
    public int maxMp;
    public boolean dead;
    public int level;
    public long exp;
    // Experience lost on death, counted while exp is zero or less.
    public long storedExp;
    public int fatigue;
    public int potionCount;
    public int score;
    public int kind;
    public int status;
    public int factionId;
    public int classId;
    public int gender;
    public Item[] equipment;
    public Item[] storage;
    // The player's skills (ItemSlot), the effects on it (Effect) and its quests (Quest).
    public Vector skills = new Vector();
    public Vector effects = new Vector();
    public Vector quests = new Vector();
    // The number of the quest the player is on in the story (the quest itself is quest).
    public int taskId;
    // The monster the player fights, the pet that follows it, and the item it walks to pick up.
    public Actor mobTarget;
    public Actor companion;
    public GameObject pickupTarget;
    // The skill bar slot the bot loop uses now.
    public ItemSlot currentSkill;
    // The skill the character shows in use (useSkill), and the frame it shows it from.
    public SlotDisplay shownSkill;
    public int shownFrame;
    // The speech bubble the character shows, if any.
    public SpeechBubble bubble;
    // Where the player lives, and the strength it has left for training.
    public static int homeMap;
    public static int homeZone;
    public static int homeX;
    public static int homeY;
    public static int stamina;
    // The inventory slot the server's last answer put an item in (-1: none).
    public static int placedIndex = -1;
    // The player's own options.
    public static boolean autoRevive;
    public static boolean autoCombine;
    public static int hpPercent;
    public static int mpPercent;
    public static int combineLevel;
    // While set, a task first walks back to the spot it started from (a bot option sets it).
    public static boolean keepPosition;
    // The bot menu's speed and range levels (1..7, 5..8).
    public static int speedLevel;
    public static int rangeLevel;
    // The bot loop's own settings (MainController): automatic potions, releasing and syncing,
    // which offered items it accepts, and its filters by id, grade and level.
    public static boolean autoHp;
    public static boolean autoMp;
    public static boolean autoFinish;
    public static boolean autoEnabled;
    public static boolean autoReleaseFirst;
    public static boolean autoReleaseSecond;
    public static boolean syncEnabled;
    public static boolean acceptOthers;
    public static boolean acceptPrefixed;
    public static boolean acceptSpecial;
    public static boolean acceptSpecialType;
    public static boolean idFilterOn;
    public static int idLimit;
    public static boolean gradeFilterOn;
    public static int gradeThreshold;
    public static boolean levelFilterOn;
    public static int levelThreshold;
    public static int selectedMode;
    public static int slotCount;
    // The player's skill points to spend, when it last healed, the items its units are assigned
    // to, and its units.
    public int learnCount;
    // A count the world map waits on before it hands back to the world screen (zeroed there).
    public int pending;
    public long lastHealTime;
    public Item[] assigned;
    public Actor[] actors;
    public Actor[] spawnedActors;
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
        // No first-commit file fills the layout (the server's data would): one pose, its four parts
        // at frame 0 with no shift.
        partOffsets = new int[1][4][3];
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

    // The first-layer part set a character of this class wears when its own is not loaded: no file
    // holds the defaults, so it is the class's own entry of World.parts.
    public static Animation defaultSet(byte classType) {
        return World.parts[classType];
    }

    // A character, as Npc draws one: its head, body and leg at its pose (partOffsets), from the part
    // set of its class, and its name above it.
    public void draw(ScaledGraphics g) {
        if (this.isVisible()) {
            Animation parts = defaultSet((byte) this.classId);
            for (int part = 0; part < 3; part++) {
                AnimationPart frame = parts.handlers[partOffsets[this.frame][part][0]];
                SpriteStore.drawFrame(g, frame.imageId, this.x + partOffsets[this.frame][part][1] + frame.offsetX, this.y - partOffsets[this.frame][part][2] + frame.offsetY, 0, 0);
            }
            if (this.name != null) {
                Fonts.textFont.drawString(g, this.name, this.x, this.y - this.height - 3 - Fonts.regular.getHeight(), 2, Fonts.shadowFont);
            }
        }
    }

    /**
     * The target's reaction to a hit (a monster's attack, or the projectile that carries it): it
     * loses a damage between the two bounds from its hit points, down to zero.
     */
    public void receiveHit(int damageMin, int damageMax, boolean melee, int kind) {
        int damage = damageMax > damageMin ? GameUtil.randomRange(damageMin, damageMax) : damageMin;
        this.hp = Math.max(0, this.hp - damage);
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

    // The player's skill slot that shows the skill of this id, or null.
    public ItemSlot findSkill(int id) {
        for (int i = 0; i < this.skills.size(); i++) {
            ItemSlot slot = (ItemSlot) this.skills.elementAt(i);
            if (slot.display != null && slot.display.id == id) {
                return slot;
            }
        }
        return null;
    }

    // Shows the skill in use over the character, from the given frame.
    public void useSkill(SlotDisplay skill, int frame) {
        this.shownSkill = skill;
        this.shownFrame = frame;
    }

    public static Quest findQuest(int id) {
        Vector quests = player.quests;
        for (int i = 0; i < quests.size(); i++) {
            Quest quest = (Quest) quests.elementAt(i);
            if (quest.id == id) {
                return quest;
            }
        }
        return null;
    }

    // The first item of a template (its config.templateId) that the player carries, or null.
    public static Item findItem(int kind) {
        Item[] items = player.inventory;
        for (int i = 0; items != null && i < items.length; i++) {
            if (items[i] != null && items[i].config.templateId == kind) {
                return items[i];
            }
        }
        return null;
    }

    // How many of a template the player carries (a stack counts its items).
    public static int countItems(int kind) {
        Item[] items = player.inventory;
        int count = 0;
        for (int i = 0; items != null && i < items.length; i++) {
            if (items[i] != null && items[i].config.templateId == kind) {
                count += Math.max(items[i].count, 1);
            }
        }
        return count;
    }

    // Uses the first item of a template that the player carries.
    public void useItem(int kind) {
        Item item = findItem(kind);
        if (item != null) {
            PacketSender.getInstance().sendByteEvent(item.rank);
        }
    }

    public static void clears() {
        player = null;
        selected = null;
    }
}
