package game;

/**
 * Id 45: a character of the world, and through getInstance() the player's own. The first commit
 * has no file for it; these are the members the built callers use. The world's lists hold the
 * other characters; the bot's tasks read them and walk the player about.
 */
public class Player {
    private static Player instance;
    public int id;
    public String name;
    public int x;
    public int y;
    public int hp;
    public int maxHp;
    public int mp;
    public int maxMp;
    // Set while the player lies dead.
    public boolean dead;
    public int level;
    public long exp;
    // Experience lost on death, counted while exp is zero or less.
    public long storedExp;
    // Grows while the player fights; the hunt rests once it is too high.
    public int fatigue;
    // Potions the controller is to buy for the player.
    public int potionCount;
    public int score;
    public int money;
    public int kind;
    public int status;
    public Item[] inventory;
    public Item[] equipment;
    public Item[] storage;
    // The player's skills, each with its cooldown.
    public ItemSlot[] skills = new ItemSlot[0];
    // The monster the player fights, and the item it walks to pick up.
    public Actor mobTarget;
    public Actor pickupTarget;
    // How far the player has come in the game's story: the hunt picks its maps by it.
    public static int progress;
    // Where the player lives (map, x, y), and the strength it has left for training.
    public static int homeMap;
    public static int homeX;
    public static int homeY;
    public static int stamina;
    public int factionId;
    // The skill the character shows, and the frame it shows from.
    public SlotDisplay shownSkill;
    public int shownFrame;

    static {
        Static.regClass(45);
        cinitclone();
    }

    public static void cinitclone() {
        instance = null;
    }

    public static Player getInstance() {
        if (instance == null) {
            instance = new Player();
        }
        return instance;
    }

    // The player walks to (x, y): the server is told, and the player stands there.
    public static void moveTo(int x, int y) {
        Player player = getInstance();
        player.x = x;
        player.y = y;
        PacketSender.getInstance().sendViewSize(x, y);
    }

    public ItemSlot findSkill(int id) {
        for (int i = 0; i < skills.length; i++) {
            if (skills[i] != null && skills[i].display.id == id) {
                return skills[i];
            }
        }
        return null;
    }

    public void useSkill(SlotDisplay skill, int frame) {
        this.shownSkill = skill;
        this.shownFrame = frame;
    }

    public static void clears() {
        instance = null;
    }
}
