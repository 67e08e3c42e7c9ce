package game;

import javax.microedition.lcdui.Image;
import java.util.Vector;

/**
 * Actor is a positioned, animated entity with hit points, a target and combat values. Its static
 * members (handler, childSprite, lastTick, the frame tables) are shared by every actor, so each
 * constructor call can change state that all other actors see.
 */
public class Actor extends GameObject {
    /**
     * Indexed by action. An actor can only be constructed once the entry for its action is
     * non-null, because the constructor reads definitions[action].images without a guard.
     */
    public static SpriteData[] definitions;
    public int baseX;
    public int collisionMode;
    public int posX;
    public int posY;
    private int frame;
    /**
     * The constants array is filled during class initialisation, which finishes before any
     * instance field initialiser runs. This read therefore sees the filled array.
     */
    public int mirrored = Actor.constants[4];
    private int baseFrame = Actor.constants[4];
    public int state;
    private int anchorY;
    private int stepX;
    private int stepY;
    public int targetX;
    public int targetY;
    public int frameWidth;
    public int frameHeight;
    private int animIndex;
    public short jitter;
    public boolean canMove;
    public boolean enabled;
    public boolean blocked;
    public boolean solid;
    public boolean arrived;
    /**
     * Each actor gets its own collider list, so adding to one actor's list never affects
     * another's.
     */
    private Vector collider = new Vector();
    public int action;
    private GameObject target;
    private VersionInfo config;
    public int hitPoints;
    public int maxHitPoints;
    public int level;
    private int timer;
    public short attackPower;
    public short defense;
    public boolean chasing;
    private long lastFrameTime = 0L;
    private int animFrame = Actor.constants[1];
    public static GameObject sharedTarget;
    public static Vector handler;
    /**
     * Holds only the most recently created attachment. Each new actor of the attaching action
     * overwrites it, while earlier attachments stay in handler.
     */
    private static Updater childSprite;
    /**
     * Shared by all actors and re-rolled by every constructor call, so the value always comes from
     * the last actor built.
     */
    private static long lastTick;
    private boolean initialized;
    /**
     * visible is true exactly when constants[4] is non-zero. mirrored and baseFrame read the same
     * entry, so they are initialised from one value.
     */
    public boolean visible = Actor.constants[4] != 0;
    private long lastTickMillis;
    public GameObject pendingTarget;
    private boolean goingBack;
    private boolean waiting;
    public GameObject bounds;
    public boolean active;
    private Actor anchor;
    private GameObject linkedTarget;
    private short command;
    private byte commandArg;
    private byte commandFlag;
    private byte animSet;
    private static byte[][] frameTableA;
    private static byte[][] frameTableB;
    private static byte[][] frameTableC;
    private int counter;
    public static boolean paused;
    public static boolean frozen;
    public static Vector fallback;
    public static boolean locked;
    // Filled by initConstants()
    private static int[] constants;

    static {
        // This registration happens before cinitclone builds the tables. cinitclone is called from
        // this static block, so the tables and lists exist before any constructor or method of the
        // class can run.
        Static.regClass(97);
        cinitclone();
    }

    // Resets the static state and builds the per-action frame tables
    public static void cinitclone() {
        // Every later line in this method indexes constants. initConstants must therefore stay
        // first, or the first lookup throws a NullPointerException.
        initConstants();
        // A fresh list is created on each call. Because cinitclone is public, calling it again
        // drops everything already added to handler, including attachments added by constructors.
        Actor.handler = new Vector();
        // All three tables are created with length constants[0] and filled at the same slot
        // indices constants[1] through constants[123]. A given slot therefore refers to the same
        // entry in A, B and C, and changing constants[0] resizes all three together.
        byte[][] table = new byte[Actor.constants[0]][];
        // slot and row are scratch locals reused for every entry. Each row is stored into table
        // before row is reassigned, so no two slots share an array.
        int slot = Actor.constants[1];
        // Row lengths vary from slot to slot. Any element of a row that is not assigned below
        // keeps Java's default of zero.
        byte[] row = new byte[Actor.constants[2]];
        row[Actor.constants[1]] = (byte)Actor.constants[3];
        row[Actor.constants[4]] = (byte)Actor.constants[2];
        row[Actor.constants[5]] = (byte)Actor.constants[6];
        row[Actor.constants[3]] = (byte)Actor.constants[7];
        table[slot] = row;
        // This placeholder row holds only zeros. It is non-null, so a lookup at this slot gets an
        // array instead of null.
        table[Actor.constants[4]] = new byte[Actor.constants[4]];
        slot = Actor.constants[5];
        // This row gets eight assignments and is allocated with length constants[8]. Every index
        // written must be below that length, or class initialisation fails with an
        // ArrayIndexOutOfBoundsException.
        row = new byte[Actor.constants[8]];
        row[Actor.constants[1]] = (byte)Actor.constants[5];
        row[Actor.constants[4]] = (byte)Actor.constants[5];
        row[Actor.constants[5]] = (byte)Actor.constants[5];
        row[Actor.constants[3]] = (byte)Actor.constants[5];
        row[Actor.constants[2]] = (byte)Actor.constants[3];
        row[Actor.constants[6]] = (byte)Actor.constants[3];
        row[Actor.constants[7]] = (byte)Actor.constants[3];
        row[Actor.constants[9]] = (byte)Actor.constants[3];
        table[slot] = row;
        slot = Actor.constants[3];
        row = new byte[Actor.constants[5]];
        row[Actor.constants[4]] = (byte)Actor.constants[4];
        table[slot] = row;
        slot = Actor.constants[2];
        row = new byte[Actor.constants[5]];
        row[Actor.constants[4]] = (byte)Actor.constants[4];
        table[slot] = row;
        slot = Actor.constants[6];
        row = new byte[Actor.constants[3]];
        row[Actor.constants[1]] = (byte)Actor.constants[3];
        row[Actor.constants[4]] = (byte)Actor.constants[2];
        row[Actor.constants[5]] = (byte)Actor.constants[6];
        table[slot] = row;
        table[Actor.constants[7]] = new byte[Actor.constants[4]];
        slot = Actor.constants[9];
        // Several slots below receive rows with the same contents. Each is still a separate array,
        // so writing into one row never changes another slot's row.
        row = new byte[Actor.constants[7]];
        row[Actor.constants[1]] = (byte)Actor.constants[3];
        row[Actor.constants[4]] = (byte)Actor.constants[3];
        row[Actor.constants[5]] = (byte)Actor.constants[2];
        row[Actor.constants[3]] = (byte)Actor.constants[2];
        row[Actor.constants[2]] = (byte)Actor.constants[6];
        row[Actor.constants[6]] = (byte)Actor.constants[6];
        table[slot] = row;
        table[Actor.constants[8]] = new byte[Actor.constants[4]];
        slot = Actor.constants[10];
        row = new byte[Actor.constants[3]];
        row[Actor.constants[1]] = (byte)Actor.constants[3];
        row[Actor.constants[4]] = (byte)Actor.constants[2];
        row[Actor.constants[5]] = (byte)Actor.constants[6];
        table[slot] = row;
        slot = Actor.constants[11];
        row = new byte[Actor.constants[6]];
        row[Actor.constants[4]] = (byte)Actor.constants[4];
        row[Actor.constants[5]] = (byte)Actor.constants[5];
        row[Actor.constants[3]] = (byte)Actor.constants[3];
        row[Actor.constants[2]] = (byte)Actor.constants[2];
        table[slot] = row;
        slot = Actor.constants[12];
        row = new byte[Actor.constants[3]];
        row[Actor.constants[1]] = (byte)Actor.constants[3];
        row[Actor.constants[4]] = (byte)Actor.constants[2];
        row[Actor.constants[5]] = (byte)Actor.constants[6];
        table[slot] = row;
        slot = Actor.constants[13];
        row = new byte[Actor.constants[3]];
        row[Actor.constants[1]] = (byte)Actor.constants[2];
        row[Actor.constants[4]] = (byte)Actor.constants[6];
        row[Actor.constants[5]] = (byte)Actor.constants[7];
        table[slot] = row;
        table[Actor.constants[14]] = new byte[Actor.constants[4]];
        slot = Actor.constants[15];
        row = new byte[Actor.constants[5]];
        row[Actor.constants[4]] = (byte)Actor.constants[4];
        table[slot] = row;
        slot = Actor.constants[16];
        row = new byte[Actor.constants[5]];
        row[Actor.constants[4]] = (byte)Actor.constants[4];
        table[slot] = row;
        slot = Actor.constants[17];
        row = new byte[Actor.constants[7]];
        row[Actor.constants[1]] = (byte)Actor.constants[3];
        row[Actor.constants[4]] = (byte)Actor.constants[3];
        row[Actor.constants[5]] = (byte)Actor.constants[2];
        row[Actor.constants[3]] = (byte)Actor.constants[2];
        row[Actor.constants[2]] = (byte)Actor.constants[6];
        row[Actor.constants[6]] = (byte)Actor.constants[6];
        table[slot] = row;
        slot = Actor.constants[18];
        row = new byte[Actor.constants[3]];
        row[Actor.constants[4]] = (byte)Actor.constants[4];
        row[Actor.constants[5]] = (byte)Actor.constants[5];
        table[slot] = row;
        slot = Actor.constants[19];
        row = new byte[Actor.constants[3]];
        row[Actor.constants[4]] = (byte)Actor.constants[4];
        row[Actor.constants[5]] = (byte)Actor.constants[5];
        table[slot] = row;
        slot = Actor.constants[20];
        row = new byte[Actor.constants[2]];
        row[Actor.constants[1]] = (byte)Actor.constants[6];
        row[Actor.constants[4]] = (byte)Actor.constants[7];
        row[Actor.constants[5]] = (byte)Actor.constants[9];
        row[Actor.constants[3]] = (byte)Actor.constants[8];
        table[slot] = row;
        slot = Actor.constants[21];
        row = new byte[Actor.constants[3]];
        row[Actor.constants[4]] = (byte)Actor.constants[4];
        row[Actor.constants[5]] = (byte)Actor.constants[5];
        table[slot] = row;
        slot = Actor.constants[22];
        row = new byte[Actor.constants[3]];
        row[Actor.constants[4]] = (byte)Actor.constants[4];
        row[Actor.constants[5]] = (byte)Actor.constants[5];
        table[slot] = row;
        slot = Actor.constants[23];
        row = new byte[Actor.constants[3]];
        row[Actor.constants[4]] = (byte)Actor.constants[4];
        row[Actor.constants[5]] = (byte)Actor.constants[5];
        table[slot] = row;
        slot = Actor.constants[24];
        row = new byte[Actor.constants[2]];
        row[Actor.constants[1]] = (byte)Actor.constants[3];
        row[Actor.constants[4]] = (byte)Actor.constants[2];
        row[Actor.constants[5]] = (byte)Actor.constants[6];
        row[Actor.constants[3]] = (byte)Actor.constants[7];
        table[slot] = row;
        slot = Actor.constants[25];
        row = new byte[Actor.constants[3]];
        row[Actor.constants[4]] = (byte)Actor.constants[4];
        row[Actor.constants[5]] = (byte)Actor.constants[5];
        table[slot] = row;
        slot = Actor.constants[26];
        row = new byte[Actor.constants[2]];
        row[Actor.constants[4]] = (byte)Actor.constants[4];
        row[Actor.constants[5]] = (byte)Actor.constants[5];
        row[Actor.constants[3]] = (byte)Actor.constants[3];
        table[slot] = row;
        slot = Actor.constants[27];
        row = new byte[Actor.constants[3]];
        row[Actor.constants[4]] = (byte)Actor.constants[4];
        row[Actor.constants[5]] = (byte)Actor.constants[5];
        table[slot] = row;
        slot = Actor.constants[28];
        row = new byte[Actor.constants[3]];
        row[Actor.constants[4]] = (byte)Actor.constants[4];
        row[Actor.constants[5]] = (byte)Actor.constants[5];
        table[slot] = row;
        slot = Actor.constants[29];
        row = new byte[Actor.constants[3]];
        row[Actor.constants[4]] = (byte)Actor.constants[4];
        row[Actor.constants[5]] = (byte)Actor.constants[5];
        table[slot] = row;
        slot = Actor.constants[30];
        row = new byte[Actor.constants[3]];
        row[Actor.constants[4]] = (byte)Actor.constants[4];
        row[Actor.constants[5]] = (byte)Actor.constants[5];
        table[slot] = row;
        // Slots filled with placeholders appear in runs. Every slot from constants[54] to
        // constants[123] gets one here, so table A has no null entries at those indices.
        table[Actor.constants[31]] = new byte[Actor.constants[4]];
        table[Actor.constants[32]] = new byte[Actor.constants[4]];
        table[Actor.constants[33]] = new byte[Actor.constants[4]];
        table[Actor.constants[34]] = new byte[Actor.constants[4]];
        slot = Actor.constants[35];
        row = new byte[Actor.constants[3]];
        row[Actor.constants[4]] = (byte)Actor.constants[4];
        row[Actor.constants[5]] = (byte)Actor.constants[5];
        table[slot] = row;
        table[Actor.constants[36]] = new byte[Actor.constants[4]];
        table[Actor.constants[37]] = new byte[Actor.constants[4]];
        slot = Actor.constants[38];
        row = new byte[Actor.constants[7]];
        row[Actor.constants[5]] = (byte)Actor.constants[4];
        row[Actor.constants[3]] = (byte)Actor.constants[4];
        row[Actor.constants[2]] = (byte)Actor.constants[5];
        row[Actor.constants[6]] = (byte)Actor.constants[5];
        table[slot] = row;
        slot = Actor.constants[39];
        row = new byte[Actor.constants[11]];
        row[Actor.constants[5]] = (byte)Actor.constants[4];
        row[Actor.constants[3]] = (byte)Actor.constants[4];
        row[Actor.constants[2]] = (byte)Actor.constants[5];
        row[Actor.constants[6]] = (byte)Actor.constants[5];
        row[Actor.constants[7]] = (byte)Actor.constants[3];
        row[Actor.constants[9]] = (byte)Actor.constants[3];
        row[Actor.constants[8]] = (byte)Actor.constants[2];
        row[Actor.constants[10]] = (byte)Actor.constants[2];
        table[slot] = row;
        slot = Actor.constants[40];
        row = new byte[Actor.constants[8]];
        row[Actor.constants[5]] = (byte)Actor.constants[4];
        row[Actor.constants[3]] = (byte)Actor.constants[4];
        row[Actor.constants[2]] = (byte)Actor.constants[5];
        row[Actor.constants[6]] = (byte)Actor.constants[5];
        row[Actor.constants[7]] = (byte)Actor.constants[3];
        row[Actor.constants[9]] = (byte)Actor.constants[3];
        table[slot] = row;
        slot = Actor.constants[41];
        row = new byte[Actor.constants[8]];
        row[Actor.constants[5]] = (byte)Actor.constants[4];
        row[Actor.constants[3]] = (byte)Actor.constants[4];
        row[Actor.constants[2]] = (byte)Actor.constants[5];
        row[Actor.constants[6]] = (byte)Actor.constants[5];
        row[Actor.constants[7]] = (byte)Actor.constants[3];
        row[Actor.constants[9]] = (byte)Actor.constants[3];
        table[slot] = row;
        slot = Actor.constants[42];
        row = new byte[Actor.constants[8]];
        row[Actor.constants[5]] = (byte)Actor.constants[4];
        row[Actor.constants[3]] = (byte)Actor.constants[4];
        row[Actor.constants[2]] = (byte)Actor.constants[5];
        row[Actor.constants[6]] = (byte)Actor.constants[5];
        row[Actor.constants[7]] = (byte)Actor.constants[3];
        row[Actor.constants[9]] = (byte)Actor.constants[3];
        table[slot] = row;
        slot = Actor.constants[43];
        row = new byte[Actor.constants[8]];
        row[Actor.constants[5]] = (byte)Actor.constants[4];
        row[Actor.constants[3]] = (byte)Actor.constants[4];
        row[Actor.constants[2]] = (byte)Actor.constants[5];
        row[Actor.constants[6]] = (byte)Actor.constants[5];
        row[Actor.constants[7]] = (byte)Actor.constants[3];
        row[Actor.constants[9]] = (byte)Actor.constants[3];
        table[slot] = row;
        slot = Actor.constants[44];
        row = new byte[Actor.constants[8]];
        row[Actor.constants[5]] = (byte)Actor.constants[4];
        row[Actor.constants[3]] = (byte)Actor.constants[4];
        row[Actor.constants[2]] = (byte)Actor.constants[5];
        row[Actor.constants[6]] = (byte)Actor.constants[5];
        row[Actor.constants[7]] = (byte)Actor.constants[3];
        row[Actor.constants[9]] = (byte)Actor.constants[3];
        table[slot] = row;
        slot = Actor.constants[45];
        row = new byte[Actor.constants[8]];
        row[Actor.constants[5]] = (byte)Actor.constants[4];
        row[Actor.constants[3]] = (byte)Actor.constants[4];
        row[Actor.constants[2]] = (byte)Actor.constants[5];
        row[Actor.constants[6]] = (byte)Actor.constants[5];
        row[Actor.constants[7]] = (byte)Actor.constants[3];
        row[Actor.constants[9]] = (byte)Actor.constants[3];
        table[slot] = row;
        slot = Actor.constants[46];
        row = new byte[Actor.constants[8]];
        row[Actor.constants[5]] = (byte)Actor.constants[4];
        row[Actor.constants[3]] = (byte)Actor.constants[4];
        row[Actor.constants[2]] = (byte)Actor.constants[5];
        row[Actor.constants[6]] = (byte)Actor.constants[5];
        row[Actor.constants[7]] = (byte)Actor.constants[3];
        row[Actor.constants[9]] = (byte)Actor.constants[3];
        table[slot] = row;
        slot = Actor.constants[47];
        row = new byte[Actor.constants[8]];
        row[Actor.constants[5]] = (byte)Actor.constants[4];
        row[Actor.constants[3]] = (byte)Actor.constants[4];
        row[Actor.constants[2]] = (byte)Actor.constants[5];
        row[Actor.constants[6]] = (byte)Actor.constants[5];
        row[Actor.constants[7]] = (byte)Actor.constants[3];
        row[Actor.constants[9]] = (byte)Actor.constants[3];
        table[slot] = row;
        slot = Actor.constants[48];
        row = new byte[Actor.constants[8]];
        row[Actor.constants[5]] = (byte)Actor.constants[4];
        row[Actor.constants[3]] = (byte)Actor.constants[4];
        row[Actor.constants[2]] = (byte)Actor.constants[5];
        row[Actor.constants[6]] = (byte)Actor.constants[5];
        row[Actor.constants[7]] = (byte)Actor.constants[3];
        row[Actor.constants[9]] = (byte)Actor.constants[3];
        table[slot] = row;
        slot = Actor.constants[49];
        row = new byte[Actor.constants[8]];
        row[Actor.constants[5]] = (byte)Actor.constants[4];
        row[Actor.constants[3]] = (byte)Actor.constants[4];
        row[Actor.constants[2]] = (byte)Actor.constants[5];
        row[Actor.constants[6]] = (byte)Actor.constants[5];
        row[Actor.constants[7]] = (byte)Actor.constants[3];
        row[Actor.constants[9]] = (byte)Actor.constants[3];
        table[slot] = row;
        slot = Actor.constants[50];
        row = new byte[Actor.constants[8]];
        row[Actor.constants[5]] = (byte)Actor.constants[4];
        row[Actor.constants[3]] = (byte)Actor.constants[4];
        row[Actor.constants[2]] = (byte)Actor.constants[5];
        row[Actor.constants[6]] = (byte)Actor.constants[5];
        row[Actor.constants[7]] = (byte)Actor.constants[3];
        row[Actor.constants[9]] = (byte)Actor.constants[3];
        table[slot] = row;
        slot = Actor.constants[51];
        row = new byte[Actor.constants[8]];
        row[Actor.constants[5]] = (byte)Actor.constants[4];
        row[Actor.constants[3]] = (byte)Actor.constants[4];
        row[Actor.constants[2]] = (byte)Actor.constants[5];
        row[Actor.constants[6]] = (byte)Actor.constants[5];
        row[Actor.constants[7]] = (byte)Actor.constants[3];
        row[Actor.constants[9]] = (byte)Actor.constants[3];
        table[slot] = row;
        slot = Actor.constants[52];
        row = new byte[Actor.constants[5]];
        row[Actor.constants[4]] = (byte)Actor.constants[4];
        table[slot] = row;
        slot = Actor.constants[53];
        row = new byte[Actor.constants[5]];
        row[Actor.constants[4]] = (byte)Actor.constants[4];
        table[slot] = row;
        table[Actor.constants[54]] = new byte[Actor.constants[4]];
        table[Actor.constants[55]] = new byte[Actor.constants[4]];
        table[Actor.constants[56]] = new byte[Actor.constants[4]];
        table[Actor.constants[57]] = new byte[Actor.constants[4]];
        table[Actor.constants[58]] = new byte[Actor.constants[4]];
        table[Actor.constants[59]] = new byte[Actor.constants[4]];
        table[Actor.constants[60]] = new byte[Actor.constants[4]];
        table[Actor.constants[61]] = new byte[Actor.constants[4]];
        table[Actor.constants[62]] = new byte[Actor.constants[4]];
        table[Actor.constants[63]] = new byte[Actor.constants[4]];
        table[Actor.constants[64]] = new byte[Actor.constants[4]];
        table[Actor.constants[65]] = new byte[Actor.constants[4]];
        table[Actor.constants[66]] = new byte[Actor.constants[4]];
        table[Actor.constants[67]] = new byte[Actor.constants[4]];
        table[Actor.constants[68]] = new byte[Actor.constants[4]];
        table[Actor.constants[69]] = new byte[Actor.constants[4]];
        table[Actor.constants[70]] = new byte[Actor.constants[4]];
        table[Actor.constants[71]] = new byte[Actor.constants[4]];
        table[Actor.constants[72]] = new byte[Actor.constants[4]];
        table[Actor.constants[73]] = new byte[Actor.constants[4]];
        table[Actor.constants[74]] = new byte[Actor.constants[4]];
        table[Actor.constants[75]] = new byte[Actor.constants[4]];
        table[Actor.constants[76]] = new byte[Actor.constants[4]];
        table[Actor.constants[77]] = new byte[Actor.constants[4]];
        table[Actor.constants[78]] = new byte[Actor.constants[4]];
        table[Actor.constants[79]] = new byte[Actor.constants[4]];
        table[Actor.constants[80]] = new byte[Actor.constants[4]];
        table[Actor.constants[81]] = new byte[Actor.constants[4]];
        table[Actor.constants[82]] = new byte[Actor.constants[4]];
        table[Actor.constants[83]] = new byte[Actor.constants[4]];
        table[Actor.constants[84]] = new byte[Actor.constants[4]];
        table[Actor.constants[85]] = new byte[Actor.constants[4]];
        table[Actor.constants[86]] = new byte[Actor.constants[4]];
        table[Actor.constants[87]] = new byte[Actor.constants[4]];
        table[Actor.constants[88]] = new byte[Actor.constants[4]];
        table[Actor.constants[89]] = new byte[Actor.constants[4]];
        table[Actor.constants[90]] = new byte[Actor.constants[4]];
        table[Actor.constants[91]] = new byte[Actor.constants[4]];
        table[Actor.constants[92]] = new byte[Actor.constants[4]];
        table[Actor.constants[93]] = new byte[Actor.constants[4]];
        table[Actor.constants[94]] = new byte[Actor.constants[4]];
        table[Actor.constants[95]] = new byte[Actor.constants[4]];
        table[Actor.constants[96]] = new byte[Actor.constants[4]];
        table[Actor.constants[97]] = new byte[Actor.constants[4]];
        table[Actor.constants[98]] = new byte[Actor.constants[4]];
        table[Actor.constants[99]] = new byte[Actor.constants[4]];
        table[Actor.constants[100]] = new byte[Actor.constants[4]];
        table[Actor.constants[101]] = new byte[Actor.constants[4]];
        table[Actor.constants[102]] = new byte[Actor.constants[4]];
        table[Actor.constants[103]] = new byte[Actor.constants[4]];
        table[Actor.constants[104]] = new byte[Actor.constants[4]];
        table[Actor.constants[105]] = new byte[Actor.constants[4]];
        table[Actor.constants[106]] = new byte[Actor.constants[4]];
        table[Actor.constants[107]] = new byte[Actor.constants[4]];
        table[Actor.constants[108]] = new byte[Actor.constants[4]];
        table[Actor.constants[109]] = new byte[Actor.constants[4]];
        table[Actor.constants[110]] = new byte[Actor.constants[4]];
        table[Actor.constants[111]] = new byte[Actor.constants[4]];
        table[Actor.constants[112]] = new byte[Actor.constants[4]];
        table[Actor.constants[113]] = new byte[Actor.constants[4]];
        table[Actor.constants[114]] = new byte[Actor.constants[4]];
        table[Actor.constants[115]] = new byte[Actor.constants[4]];
        table[Actor.constants[116]] = new byte[Actor.constants[4]];
        table[Actor.constants[117]] = new byte[Actor.constants[4]];
        table[Actor.constants[118]] = new byte[Actor.constants[4]];
        table[Actor.constants[119]] = new byte[Actor.constants[4]];
        table[Actor.constants[120]] = new byte[Actor.constants[4]];
        table[Actor.constants[121]] = new byte[Actor.constants[4]];
        table[Actor.constants[122]] = new byte[Actor.constants[4]];
        table[Actor.constants[123]] = new byte[Actor.constants[4]];
        // The field is set only after every row is in place. A second call to cinitclone therefore
        // swaps in a complete new table, and any code still holding the old reference keeps the
        // old rows.
        Actor.frameTableA = table;
        // The local table is reused for table B. frameTableA already points at the finished array,
        // so replacing the local does not affect it.
        table = new byte[Actor.constants[0]][];
        slot = Actor.constants[1];
        // In table B nearly every populated slot gets a row of this same length and pattern.
        // Editing one row here changes only that slot; the copies at other slots are independent.
        row = new byte[Actor.constants[8]];
        row[Actor.constants[5]] = (byte)Actor.constants[4];
        row[Actor.constants[3]] = (byte)Actor.constants[4];
        row[Actor.constants[2]] = (byte)Actor.constants[5];
        row[Actor.constants[6]] = (byte)Actor.constants[5];
        row[Actor.constants[7]] = (byte)Actor.constants[3];
        row[Actor.constants[9]] = (byte)Actor.constants[3];
        table[slot] = row;
        slot = Actor.constants[4];
        row = new byte[Actor.constants[8]];
        row[Actor.constants[5]] = (byte)Actor.constants[4];
        row[Actor.constants[3]] = (byte)Actor.constants[4];
        row[Actor.constants[2]] = (byte)Actor.constants[5];
        row[Actor.constants[6]] = (byte)Actor.constants[5];
        row[Actor.constants[7]] = (byte)Actor.constants[3];
        row[Actor.constants[9]] = (byte)Actor.constants[3];
        table[slot] = row;
        slot = Actor.constants[5];
        row = new byte[Actor.constants[8]];
        row[Actor.constants[5]] = (byte)Actor.constants[4];
        row[Actor.constants[3]] = (byte)Actor.constants[4];
        row[Actor.constants[2]] = (byte)Actor.constants[5];
        row[Actor.constants[6]] = (byte)Actor.constants[5];
        row[Actor.constants[7]] = (byte)Actor.constants[3];
        row[Actor.constants[9]] = (byte)Actor.constants[3];
        table[slot] = row;
        slot = Actor.constants[3];
        row = new byte[Actor.constants[8]];
        row[Actor.constants[5]] = (byte)Actor.constants[4];
        row[Actor.constants[3]] = (byte)Actor.constants[4];
        row[Actor.constants[2]] = (byte)Actor.constants[5];
        row[Actor.constants[6]] = (byte)Actor.constants[5];
        row[Actor.constants[7]] = (byte)Actor.constants[3];
        row[Actor.constants[9]] = (byte)Actor.constants[3];
        table[slot] = row;
        slot = Actor.constants[2];
        row = new byte[Actor.constants[8]];
        row[Actor.constants[5]] = (byte)Actor.constants[4];
        row[Actor.constants[3]] = (byte)Actor.constants[4];
        row[Actor.constants[2]] = (byte)Actor.constants[5];
        row[Actor.constants[6]] = (byte)Actor.constants[5];
        row[Actor.constants[7]] = (byte)Actor.constants[3];
        row[Actor.constants[9]] = (byte)Actor.constants[3];
        table[slot] = row;
        slot = Actor.constants[6];
        row = new byte[Actor.constants[8]];
        row[Actor.constants[5]] = (byte)Actor.constants[4];
        row[Actor.constants[3]] = (byte)Actor.constants[4];
        row[Actor.constants[2]] = (byte)Actor.constants[5];
        row[Actor.constants[6]] = (byte)Actor.constants[5];
        row[Actor.constants[7]] = (byte)Actor.constants[3];
        row[Actor.constants[9]] = (byte)Actor.constants[3];
        table[slot] = row;
        slot = Actor.constants[7];
        row = new byte[Actor.constants[8]];
        row[Actor.constants[5]] = (byte)Actor.constants[4];
        row[Actor.constants[3]] = (byte)Actor.constants[4];
        row[Actor.constants[2]] = (byte)Actor.constants[5];
        row[Actor.constants[6]] = (byte)Actor.constants[5];
        row[Actor.constants[7]] = (byte)Actor.constants[3];
        row[Actor.constants[9]] = (byte)Actor.constants[3];
        table[slot] = row;
        slot = Actor.constants[9];
        row = new byte[Actor.constants[8]];
        row[Actor.constants[5]] = (byte)Actor.constants[4];
        row[Actor.constants[3]] = (byte)Actor.constants[4];
        row[Actor.constants[2]] = (byte)Actor.constants[5];
        row[Actor.constants[6]] = (byte)Actor.constants[5];
        row[Actor.constants[7]] = (byte)Actor.constants[3];
        row[Actor.constants[9]] = (byte)Actor.constants[3];
        table[slot] = row;
        slot = Actor.constants[8];
        row = new byte[Actor.constants[8]];
        row[Actor.constants[5]] = (byte)Actor.constants[4];
        row[Actor.constants[3]] = (byte)Actor.constants[4];
        row[Actor.constants[2]] = (byte)Actor.constants[5];
        row[Actor.constants[6]] = (byte)Actor.constants[5];
        row[Actor.constants[7]] = (byte)Actor.constants[3];
        row[Actor.constants[9]] = (byte)Actor.constants[3];
        table[slot] = row;
        slot = Actor.constants[10];
        row = new byte[Actor.constants[8]];
        row[Actor.constants[5]] = (byte)Actor.constants[4];
        row[Actor.constants[3]] = (byte)Actor.constants[4];
        row[Actor.constants[2]] = (byte)Actor.constants[5];
        row[Actor.constants[6]] = (byte)Actor.constants[5];
        row[Actor.constants[7]] = (byte)Actor.constants[3];
        row[Actor.constants[9]] = (byte)Actor.constants[3];
        table[slot] = row;
        slot = Actor.constants[11];
        row = new byte[Actor.constants[8]];
        row[Actor.constants[5]] = (byte)Actor.constants[4];
        row[Actor.constants[3]] = (byte)Actor.constants[4];
        row[Actor.constants[2]] = (byte)Actor.constants[5];
        row[Actor.constants[6]] = (byte)Actor.constants[5];
        row[Actor.constants[7]] = (byte)Actor.constants[3];
        row[Actor.constants[9]] = (byte)Actor.constants[3];
        table[slot] = row;
        slot = Actor.constants[12];
        row = new byte[Actor.constants[8]];
        row[Actor.constants[5]] = (byte)Actor.constants[4];
        row[Actor.constants[3]] = (byte)Actor.constants[4];
        row[Actor.constants[2]] = (byte)Actor.constants[5];
        row[Actor.constants[6]] = (byte)Actor.constants[5];
        row[Actor.constants[7]] = (byte)Actor.constants[3];
        row[Actor.constants[9]] = (byte)Actor.constants[3];
        table[slot] = row;
        slot = Actor.constants[13];
        row = new byte[Actor.constants[8]];
        row[Actor.constants[5]] = (byte)Actor.constants[4];
        row[Actor.constants[3]] = (byte)Actor.constants[4];
        row[Actor.constants[2]] = (byte)Actor.constants[5];
        row[Actor.constants[6]] = (byte)Actor.constants[5];
        row[Actor.constants[7]] = (byte)Actor.constants[3];
        row[Actor.constants[9]] = (byte)Actor.constants[3];
        table[slot] = row;
        slot = Actor.constants[14];
        row = new byte[Actor.constants[8]];
        row[Actor.constants[5]] = (byte)Actor.constants[4];
        row[Actor.constants[3]] = (byte)Actor.constants[4];
        row[Actor.constants[2]] = (byte)Actor.constants[5];
        row[Actor.constants[6]] = (byte)Actor.constants[5];
        row[Actor.constants[7]] = (byte)Actor.constants[3];
        row[Actor.constants[9]] = (byte)Actor.constants[3];
        table[slot] = row;
        slot = Actor.constants[15];
        row = new byte[Actor.constants[8]];
        row[Actor.constants[5]] = (byte)Actor.constants[4];
        row[Actor.constants[3]] = (byte)Actor.constants[4];
        row[Actor.constants[2]] = (byte)Actor.constants[5];
        row[Actor.constants[6]] = (byte)Actor.constants[5];
        row[Actor.constants[7]] = (byte)Actor.constants[3];
        row[Actor.constants[9]] = (byte)Actor.constants[3];
        table[slot] = row;
        slot = Actor.constants[16];
        row = new byte[Actor.constants[8]];
        row[Actor.constants[5]] = (byte)Actor.constants[4];
        row[Actor.constants[3]] = (byte)Actor.constants[4];
        row[Actor.constants[2]] = (byte)Actor.constants[5];
        row[Actor.constants[6]] = (byte)Actor.constants[5];
        row[Actor.constants[7]] = (byte)Actor.constants[3];
        row[Actor.constants[9]] = (byte)Actor.constants[3];
        table[slot] = row;
        slot = Actor.constants[17];
        row = new byte[Actor.constants[8]];
        row[Actor.constants[5]] = (byte)Actor.constants[4];
        row[Actor.constants[3]] = (byte)Actor.constants[4];
        row[Actor.constants[2]] = (byte)Actor.constants[5];
        row[Actor.constants[6]] = (byte)Actor.constants[5];
        row[Actor.constants[7]] = (byte)Actor.constants[3];
        row[Actor.constants[9]] = (byte)Actor.constants[3];
        table[slot] = row;
        slot = Actor.constants[18];
        row = new byte[Actor.constants[8]];
        row[Actor.constants[5]] = (byte)Actor.constants[4];
        row[Actor.constants[3]] = (byte)Actor.constants[4];
        row[Actor.constants[2]] = (byte)Actor.constants[5];
        row[Actor.constants[6]] = (byte)Actor.constants[5];
        row[Actor.constants[7]] = (byte)Actor.constants[3];
        row[Actor.constants[9]] = (byte)Actor.constants[3];
        table[slot] = row;
        slot = Actor.constants[19];
        row = new byte[Actor.constants[8]];
        row[Actor.constants[5]] = (byte)Actor.constants[4];
        row[Actor.constants[3]] = (byte)Actor.constants[4];
        row[Actor.constants[2]] = (byte)Actor.constants[5];
        row[Actor.constants[6]] = (byte)Actor.constants[5];
        row[Actor.constants[7]] = (byte)Actor.constants[3];
        row[Actor.constants[9]] = (byte)Actor.constants[3];
        table[slot] = row;
        slot = Actor.constants[20];
        row = new byte[Actor.constants[8]];
        row[Actor.constants[5]] = (byte)Actor.constants[4];
        row[Actor.constants[3]] = (byte)Actor.constants[4];
        row[Actor.constants[2]] = (byte)Actor.constants[5];
        row[Actor.constants[6]] = (byte)Actor.constants[5];
        row[Actor.constants[7]] = (byte)Actor.constants[3];
        row[Actor.constants[9]] = (byte)Actor.constants[3];
        table[slot] = row;
        slot = Actor.constants[21];
        row = new byte[Actor.constants[8]];
        row[Actor.constants[5]] = (byte)Actor.constants[4];
        row[Actor.constants[3]] = (byte)Actor.constants[4];
        row[Actor.constants[2]] = (byte)Actor.constants[5];
        row[Actor.constants[6]] = (byte)Actor.constants[5];
        row[Actor.constants[7]] = (byte)Actor.constants[3];
        row[Actor.constants[9]] = (byte)Actor.constants[3];
        table[slot] = row;
        slot = Actor.constants[22];
        row = new byte[Actor.constants[8]];
        row[Actor.constants[5]] = (byte)Actor.constants[4];
        row[Actor.constants[3]] = (byte)Actor.constants[4];
        row[Actor.constants[2]] = (byte)Actor.constants[5];
        row[Actor.constants[6]] = (byte)Actor.constants[5];
        row[Actor.constants[7]] = (byte)Actor.constants[3];
        row[Actor.constants[9]] = (byte)Actor.constants[3];
        table[slot] = row;
        slot = Actor.constants[23];
        row = new byte[Actor.constants[8]];
        row[Actor.constants[5]] = (byte)Actor.constants[4];
        row[Actor.constants[3]] = (byte)Actor.constants[4];
        row[Actor.constants[2]] = (byte)Actor.constants[5];
        row[Actor.constants[6]] = (byte)Actor.constants[5];
        row[Actor.constants[7]] = (byte)Actor.constants[3];
        row[Actor.constants[9]] = (byte)Actor.constants[3];
        table[slot] = row;
        slot = Actor.constants[24];
        row = new byte[Actor.constants[8]];
        row[Actor.constants[5]] = (byte)Actor.constants[4];
        row[Actor.constants[3]] = (byte)Actor.constants[4];
        row[Actor.constants[2]] = (byte)Actor.constants[5];
        row[Actor.constants[6]] = (byte)Actor.constants[5];
        row[Actor.constants[7]] = (byte)Actor.constants[3];
        row[Actor.constants[9]] = (byte)Actor.constants[3];
        table[slot] = row;
        slot = Actor.constants[25];
        row = new byte[Actor.constants[8]];
        row[Actor.constants[5]] = (byte)Actor.constants[4];
        row[Actor.constants[3]] = (byte)Actor.constants[4];
        row[Actor.constants[2]] = (byte)Actor.constants[5];
        row[Actor.constants[6]] = (byte)Actor.constants[5];
        row[Actor.constants[7]] = (byte)Actor.constants[3];
        row[Actor.constants[9]] = (byte)Actor.constants[3];
        table[slot] = row;
        slot = Actor.constants[26];
        row = new byte[Actor.constants[8]];
        row[Actor.constants[5]] = (byte)Actor.constants[4];
        row[Actor.constants[3]] = (byte)Actor.constants[4];
        row[Actor.constants[2]] = (byte)Actor.constants[5];
        row[Actor.constants[6]] = (byte)Actor.constants[5];
        row[Actor.constants[7]] = (byte)Actor.constants[3];
        row[Actor.constants[9]] = (byte)Actor.constants[3];
        table[slot] = row;
        slot = Actor.constants[27];
        row = new byte[Actor.constants[8]];
        row[Actor.constants[5]] = (byte)Actor.constants[4];
        row[Actor.constants[3]] = (byte)Actor.constants[4];
        row[Actor.constants[2]] = (byte)Actor.constants[5];
        row[Actor.constants[6]] = (byte)Actor.constants[5];
        row[Actor.constants[7]] = (byte)Actor.constants[3];
        row[Actor.constants[9]] = (byte)Actor.constants[3];
        table[slot] = row;
        slot = Actor.constants[28];
        row = new byte[Actor.constants[8]];
        row[Actor.constants[5]] = (byte)Actor.constants[4];
        row[Actor.constants[3]] = (byte)Actor.constants[4];
        row[Actor.constants[2]] = (byte)Actor.constants[5];
        row[Actor.constants[6]] = (byte)Actor.constants[5];
        row[Actor.constants[7]] = (byte)Actor.constants[3];
        row[Actor.constants[9]] = (byte)Actor.constants[3];
        table[slot] = row;
        slot = Actor.constants[29];
        row = new byte[Actor.constants[8]];
        row[Actor.constants[5]] = (byte)Actor.constants[4];
        row[Actor.constants[3]] = (byte)Actor.constants[4];
        row[Actor.constants[2]] = (byte)Actor.constants[5];
        row[Actor.constants[6]] = (byte)Actor.constants[5];
        row[Actor.constants[7]] = (byte)Actor.constants[3];
        row[Actor.constants[9]] = (byte)Actor.constants[3];
        table[slot] = row;
        slot = Actor.constants[30];
        row = new byte[Actor.constants[8]];
        row[Actor.constants[5]] = (byte)Actor.constants[4];
        row[Actor.constants[3]] = (byte)Actor.constants[4];
        row[Actor.constants[2]] = (byte)Actor.constants[5];
        row[Actor.constants[6]] = (byte)Actor.constants[5];
        row[Actor.constants[7]] = (byte)Actor.constants[3];
        row[Actor.constants[9]] = (byte)Actor.constants[3];
        table[slot] = row;
        slot = Actor.constants[31];
        row = new byte[Actor.constants[8]];
        row[Actor.constants[5]] = (byte)Actor.constants[4];
        row[Actor.constants[3]] = (byte)Actor.constants[4];
        row[Actor.constants[2]] = (byte)Actor.constants[5];
        row[Actor.constants[6]] = (byte)Actor.constants[5];
        row[Actor.constants[7]] = (byte)Actor.constants[3];
        row[Actor.constants[9]] = (byte)Actor.constants[3];
        table[slot] = row;
        slot = Actor.constants[32];
        row = new byte[Actor.constants[8]];
        row[Actor.constants[5]] = (byte)Actor.constants[4];
        row[Actor.constants[3]] = (byte)Actor.constants[4];
        row[Actor.constants[2]] = (byte)Actor.constants[5];
        row[Actor.constants[6]] = (byte)Actor.constants[5];
        row[Actor.constants[7]] = (byte)Actor.constants[3];
        row[Actor.constants[9]] = (byte)Actor.constants[3];
        table[slot] = row;
        slot = Actor.constants[33];
        row = new byte[Actor.constants[8]];
        row[Actor.constants[5]] = (byte)Actor.constants[4];
        row[Actor.constants[3]] = (byte)Actor.constants[4];
        row[Actor.constants[2]] = (byte)Actor.constants[5];
        row[Actor.constants[6]] = (byte)Actor.constants[5];
        row[Actor.constants[7]] = (byte)Actor.constants[3];
        row[Actor.constants[9]] = (byte)Actor.constants[3];
        table[slot] = row;
        slot = Actor.constants[34];
        row = new byte[Actor.constants[8]];
        row[Actor.constants[5]] = (byte)Actor.constants[4];
        row[Actor.constants[3]] = (byte)Actor.constants[4];
        row[Actor.constants[2]] = (byte)Actor.constants[5];
        row[Actor.constants[6]] = (byte)Actor.constants[5];
        row[Actor.constants[7]] = (byte)Actor.constants[3];
        row[Actor.constants[9]] = (byte)Actor.constants[3];
        table[slot] = row;
        slot = Actor.constants[35];
        row = new byte[Actor.constants[8]];
        row[Actor.constants[5]] = (byte)Actor.constants[4];
        row[Actor.constants[3]] = (byte)Actor.constants[4];
        row[Actor.constants[2]] = (byte)Actor.constants[5];
        row[Actor.constants[6]] = (byte)Actor.constants[5];
        row[Actor.constants[7]] = (byte)Actor.constants[3];
        row[Actor.constants[9]] = (byte)Actor.constants[3];
        table[slot] = row;
        slot = Actor.constants[36];
        row = new byte[Actor.constants[8]];
        row[Actor.constants[5]] = (byte)Actor.constants[4];
        row[Actor.constants[3]] = (byte)Actor.constants[4];
        row[Actor.constants[2]] = (byte)Actor.constants[5];
        row[Actor.constants[6]] = (byte)Actor.constants[5];
        row[Actor.constants[7]] = (byte)Actor.constants[3];
        row[Actor.constants[9]] = (byte)Actor.constants[3];
        table[slot] = row;
        slot = Actor.constants[37];
        row = new byte[Actor.constants[8]];
        row[Actor.constants[5]] = (byte)Actor.constants[4];
        row[Actor.constants[3]] = (byte)Actor.constants[4];
        row[Actor.constants[2]] = (byte)Actor.constants[5];
        row[Actor.constants[6]] = (byte)Actor.constants[5];
        row[Actor.constants[7]] = (byte)Actor.constants[3];
        row[Actor.constants[9]] = (byte)Actor.constants[3];
        table[slot] = row;
        slot = Actor.constants[38];
        row = new byte[Actor.constants[8]];
        row[Actor.constants[5]] = (byte)Actor.constants[4];
        row[Actor.constants[3]] = (byte)Actor.constants[4];
        row[Actor.constants[2]] = (byte)Actor.constants[5];
        row[Actor.constants[6]] = (byte)Actor.constants[5];
        row[Actor.constants[7]] = (byte)Actor.constants[3];
        row[Actor.constants[9]] = (byte)Actor.constants[3];
        table[slot] = row;
        slot = Actor.constants[39];
        row = new byte[Actor.constants[8]];
        row[Actor.constants[5]] = (byte)Actor.constants[4];
        row[Actor.constants[3]] = (byte)Actor.constants[4];
        row[Actor.constants[2]] = (byte)Actor.constants[5];
        row[Actor.constants[6]] = (byte)Actor.constants[5];
        row[Actor.constants[7]] = (byte)Actor.constants[3];
        row[Actor.constants[9]] = (byte)Actor.constants[3];
        table[slot] = row;
        slot = Actor.constants[40];
        row = new byte[Actor.constants[8]];
        row[Actor.constants[5]] = (byte)Actor.constants[4];
        row[Actor.constants[3]] = (byte)Actor.constants[4];
        row[Actor.constants[2]] = (byte)Actor.constants[5];
        row[Actor.constants[6]] = (byte)Actor.constants[5];
        row[Actor.constants[7]] = (byte)Actor.constants[3];
        row[Actor.constants[9]] = (byte)Actor.constants[3];
        table[slot] = row;
        slot = Actor.constants[41];
        row = new byte[Actor.constants[8]];
        row[Actor.constants[5]] = (byte)Actor.constants[4];
        row[Actor.constants[3]] = (byte)Actor.constants[4];
        row[Actor.constants[2]] = (byte)Actor.constants[5];
        row[Actor.constants[6]] = (byte)Actor.constants[5];
        row[Actor.constants[7]] = (byte)Actor.constants[3];
        row[Actor.constants[9]] = (byte)Actor.constants[3];
        table[slot] = row;
        slot = Actor.constants[42];
        row = new byte[Actor.constants[8]];
        row[Actor.constants[5]] = (byte)Actor.constants[4];
        row[Actor.constants[3]] = (byte)Actor.constants[4];
        row[Actor.constants[2]] = (byte)Actor.constants[5];
        row[Actor.constants[6]] = (byte)Actor.constants[5];
        row[Actor.constants[7]] = (byte)Actor.constants[3];
        row[Actor.constants[9]] = (byte)Actor.constants[3];
        table[slot] = row;
        slot = Actor.constants[43];
        row = new byte[Actor.constants[8]];
        row[Actor.constants[5]] = (byte)Actor.constants[4];
        row[Actor.constants[3]] = (byte)Actor.constants[4];
        row[Actor.constants[2]] = (byte)Actor.constants[5];
        row[Actor.constants[6]] = (byte)Actor.constants[5];
        row[Actor.constants[7]] = (byte)Actor.constants[3];
        row[Actor.constants[9]] = (byte)Actor.constants[3];
        table[slot] = row;
        slot = Actor.constants[44];
        row = new byte[Actor.constants[8]];
        row[Actor.constants[5]] = (byte)Actor.constants[4];
        row[Actor.constants[3]] = (byte)Actor.constants[4];
        row[Actor.constants[2]] = (byte)Actor.constants[5];
        row[Actor.constants[6]] = (byte)Actor.constants[5];
        row[Actor.constants[7]] = (byte)Actor.constants[3];
        row[Actor.constants[9]] = (byte)Actor.constants[3];
        table[slot] = row;
        slot = Actor.constants[45];
        row = new byte[Actor.constants[8]];
        row[Actor.constants[5]] = (byte)Actor.constants[4];
        row[Actor.constants[3]] = (byte)Actor.constants[4];
        row[Actor.constants[2]] = (byte)Actor.constants[5];
        row[Actor.constants[6]] = (byte)Actor.constants[5];
        row[Actor.constants[7]] = (byte)Actor.constants[3];
        row[Actor.constants[9]] = (byte)Actor.constants[3];
        table[slot] = row;
        slot = Actor.constants[46];
        row = new byte[Actor.constants[8]];
        row[Actor.constants[5]] = (byte)Actor.constants[4];
        row[Actor.constants[3]] = (byte)Actor.constants[4];
        row[Actor.constants[2]] = (byte)Actor.constants[5];
        row[Actor.constants[6]] = (byte)Actor.constants[5];
        row[Actor.constants[7]] = (byte)Actor.constants[3];
        row[Actor.constants[9]] = (byte)Actor.constants[3];
        table[slot] = row;
        slot = Actor.constants[47];
        row = new byte[Actor.constants[8]];
        row[Actor.constants[5]] = (byte)Actor.constants[4];
        row[Actor.constants[3]] = (byte)Actor.constants[4];
        row[Actor.constants[2]] = (byte)Actor.constants[5];
        row[Actor.constants[6]] = (byte)Actor.constants[5];
        row[Actor.constants[7]] = (byte)Actor.constants[3];
        row[Actor.constants[9]] = (byte)Actor.constants[3];
        table[slot] = row;
        slot = Actor.constants[48];
        row = new byte[Actor.constants[8]];
        row[Actor.constants[5]] = (byte)Actor.constants[4];
        row[Actor.constants[3]] = (byte)Actor.constants[4];
        row[Actor.constants[2]] = (byte)Actor.constants[5];
        row[Actor.constants[6]] = (byte)Actor.constants[5];
        row[Actor.constants[7]] = (byte)Actor.constants[3];
        row[Actor.constants[9]] = (byte)Actor.constants[3];
        table[slot] = row;
        slot = Actor.constants[49];
        row = new byte[Actor.constants[8]];
        row[Actor.constants[5]] = (byte)Actor.constants[4];
        row[Actor.constants[3]] = (byte)Actor.constants[4];
        row[Actor.constants[2]] = (byte)Actor.constants[5];
        row[Actor.constants[6]] = (byte)Actor.constants[5];
        row[Actor.constants[7]] = (byte)Actor.constants[3];
        row[Actor.constants[9]] = (byte)Actor.constants[3];
        table[slot] = row;
        slot = Actor.constants[50];
        row = new byte[Actor.constants[8]];
        row[Actor.constants[5]] = (byte)Actor.constants[4];
        row[Actor.constants[3]] = (byte)Actor.constants[4];
        row[Actor.constants[2]] = (byte)Actor.constants[5];
        row[Actor.constants[6]] = (byte)Actor.constants[5];
        row[Actor.constants[7]] = (byte)Actor.constants[3];
        row[Actor.constants[9]] = (byte)Actor.constants[3];
        table[slot] = row;
        slot = Actor.constants[51];
        row = new byte[Actor.constants[8]];
        row[Actor.constants[5]] = (byte)Actor.constants[4];
        row[Actor.constants[3]] = (byte)Actor.constants[4];
        row[Actor.constants[2]] = (byte)Actor.constants[5];
        row[Actor.constants[6]] = (byte)Actor.constants[5];
        row[Actor.constants[7]] = (byte)Actor.constants[3];
        row[Actor.constants[9]] = (byte)Actor.constants[3];
        table[slot] = row;
        // From constants[52] on, table B gets the same zero-filled placeholders as table A. Every
        // slot index used by both tables is therefore non-null in both.
        table[Actor.constants[52]] = new byte[Actor.constants[4]];
        table[Actor.constants[53]] = new byte[Actor.constants[4]];
        table[Actor.constants[54]] = new byte[Actor.constants[4]];
        table[Actor.constants[55]] = new byte[Actor.constants[4]];
        table[Actor.constants[56]] = new byte[Actor.constants[4]];
        table[Actor.constants[57]] = new byte[Actor.constants[4]];
        table[Actor.constants[58]] = new byte[Actor.constants[4]];
        table[Actor.constants[59]] = new byte[Actor.constants[4]];
        table[Actor.constants[60]] = new byte[Actor.constants[4]];
        table[Actor.constants[61]] = new byte[Actor.constants[4]];
        table[Actor.constants[62]] = new byte[Actor.constants[4]];
        table[Actor.constants[63]] = new byte[Actor.constants[4]];
        table[Actor.constants[64]] = new byte[Actor.constants[4]];
        table[Actor.constants[65]] = new byte[Actor.constants[4]];
        table[Actor.constants[66]] = new byte[Actor.constants[4]];
        table[Actor.constants[67]] = new byte[Actor.constants[4]];
        table[Actor.constants[68]] = new byte[Actor.constants[4]];
        table[Actor.constants[69]] = new byte[Actor.constants[4]];
        table[Actor.constants[70]] = new byte[Actor.constants[4]];
        table[Actor.constants[71]] = new byte[Actor.constants[4]];
        table[Actor.constants[72]] = new byte[Actor.constants[4]];
        table[Actor.constants[73]] = new byte[Actor.constants[4]];
        table[Actor.constants[74]] = new byte[Actor.constants[4]];
        table[Actor.constants[75]] = new byte[Actor.constants[4]];
        table[Actor.constants[76]] = new byte[Actor.constants[4]];
        table[Actor.constants[77]] = new byte[Actor.constants[4]];
        table[Actor.constants[78]] = new byte[Actor.constants[4]];
        table[Actor.constants[79]] = new byte[Actor.constants[4]];
        table[Actor.constants[80]] = new byte[Actor.constants[4]];
        table[Actor.constants[81]] = new byte[Actor.constants[4]];
        table[Actor.constants[82]] = new byte[Actor.constants[4]];
        table[Actor.constants[83]] = new byte[Actor.constants[4]];
        table[Actor.constants[84]] = new byte[Actor.constants[4]];
        table[Actor.constants[85]] = new byte[Actor.constants[4]];
        table[Actor.constants[86]] = new byte[Actor.constants[4]];
        table[Actor.constants[87]] = new byte[Actor.constants[4]];
        table[Actor.constants[88]] = new byte[Actor.constants[4]];
        table[Actor.constants[89]] = new byte[Actor.constants[4]];
        table[Actor.constants[90]] = new byte[Actor.constants[4]];
        table[Actor.constants[91]] = new byte[Actor.constants[4]];
        table[Actor.constants[92]] = new byte[Actor.constants[4]];
        table[Actor.constants[93]] = new byte[Actor.constants[4]];
        table[Actor.constants[94]] = new byte[Actor.constants[4]];
        table[Actor.constants[95]] = new byte[Actor.constants[4]];
        table[Actor.constants[96]] = new byte[Actor.constants[4]];
        table[Actor.constants[97]] = new byte[Actor.constants[4]];
        table[Actor.constants[98]] = new byte[Actor.constants[4]];
        table[Actor.constants[99]] = new byte[Actor.constants[4]];
        table[Actor.constants[100]] = new byte[Actor.constants[4]];
        table[Actor.constants[101]] = new byte[Actor.constants[4]];
        table[Actor.constants[102]] = new byte[Actor.constants[4]];
        table[Actor.constants[103]] = new byte[Actor.constants[4]];
        table[Actor.constants[104]] = new byte[Actor.constants[4]];
        table[Actor.constants[105]] = new byte[Actor.constants[4]];
        table[Actor.constants[106]] = new byte[Actor.constants[4]];
        table[Actor.constants[107]] = new byte[Actor.constants[4]];
        table[Actor.constants[108]] = new byte[Actor.constants[4]];
        table[Actor.constants[109]] = new byte[Actor.constants[4]];
        table[Actor.constants[110]] = new byte[Actor.constants[4]];
        table[Actor.constants[111]] = new byte[Actor.constants[4]];
        table[Actor.constants[112]] = new byte[Actor.constants[4]];
        table[Actor.constants[113]] = new byte[Actor.constants[4]];
        table[Actor.constants[114]] = new byte[Actor.constants[4]];
        table[Actor.constants[115]] = new byte[Actor.constants[4]];
        table[Actor.constants[116]] = new byte[Actor.constants[4]];
        table[Actor.constants[117]] = new byte[Actor.constants[4]];
        table[Actor.constants[118]] = new byte[Actor.constants[4]];
        table[Actor.constants[119]] = new byte[Actor.constants[4]];
        table[Actor.constants[120]] = new byte[Actor.constants[4]];
        table[Actor.constants[121]] = new byte[Actor.constants[4]];
        table[Actor.constants[122]] = new byte[Actor.constants[4]];
        table[Actor.constants[123]] = new byte[Actor.constants[4]];
        // Assigned only after the whole table is built, for the same reason as frameTableA.
        Actor.frameTableB = table;
        // Table C uses the same length and slot indices as A and B, so all three tables stay
        // parallel.
        table = new byte[Actor.constants[0]][];
        slot = Actor.constants[1];
        // This five-value pattern is repeated for several slots in table C, each as its own array.
        row = new byte[Actor.constants[6]];
        row[Actor.constants[1]] = (byte)Actor.constants[6];
        row[Actor.constants[4]] = (byte)Actor.constants[2];
        row[Actor.constants[5]] = (byte)Actor.constants[3];
        row[Actor.constants[3]] = (byte)Actor.constants[5];
        row[Actor.constants[2]] = (byte)Actor.constants[4];
        table[slot] = row;
        // The placeholders in the middle of table C are allocated with length constants[1]. The
        // trailing ones, and all placeholders in A and B, use constants[4], so the two kinds of
        // placeholder may differ in length.
        table[Actor.constants[4]] = new byte[Actor.constants[1]];
        table[Actor.constants[5]] = new byte[Actor.constants[1]];
        table[Actor.constants[3]] = new byte[Actor.constants[1]];
        table[Actor.constants[2]] = new byte[Actor.constants[1]];
        table[Actor.constants[6]] = new byte[Actor.constants[1]];
        table[Actor.constants[7]] = new byte[Actor.constants[1]];
        slot = Actor.constants[9];
        row = new byte[Actor.constants[6]];
        row[Actor.constants[1]] = (byte)Actor.constants[6];
        row[Actor.constants[4]] = (byte)Actor.constants[2];
        row[Actor.constants[5]] = (byte)Actor.constants[3];
        row[Actor.constants[3]] = (byte)Actor.constants[5];
        row[Actor.constants[2]] = (byte)Actor.constants[4];
        table[slot] = row;
        slot = Actor.constants[8];
        row = new byte[Actor.constants[6]];
        row[Actor.constants[1]] = (byte)Actor.constants[6];
        row[Actor.constants[4]] = (byte)Actor.constants[2];
        row[Actor.constants[5]] = (byte)Actor.constants[3];
        row[Actor.constants[3]] = (byte)Actor.constants[5];
        row[Actor.constants[2]] = (byte)Actor.constants[4];
        table[slot] = row;
        slot = Actor.constants[10];
        row = new byte[Actor.constants[6]];
        row[Actor.constants[1]] = (byte)Actor.constants[6];
        row[Actor.constants[4]] = (byte)Actor.constants[2];
        row[Actor.constants[5]] = (byte)Actor.constants[3];
        row[Actor.constants[3]] = (byte)Actor.constants[5];
        row[Actor.constants[2]] = (byte)Actor.constants[4];
        table[slot] = row;
        table[Actor.constants[11]] = new byte[Actor.constants[1]];
        slot = Actor.constants[12];
        row = new byte[Actor.constants[6]];
        row[Actor.constants[1]] = (byte)Actor.constants[6];
        row[Actor.constants[4]] = (byte)Actor.constants[2];
        row[Actor.constants[5]] = (byte)Actor.constants[3];
        row[Actor.constants[3]] = (byte)Actor.constants[5];
        row[Actor.constants[2]] = (byte)Actor.constants[4];
        table[slot] = row;
        table[Actor.constants[13]] = new byte[Actor.constants[1]];
        table[Actor.constants[14]] = new byte[Actor.constants[1]];
        table[Actor.constants[15]] = new byte[Actor.constants[1]];
        table[Actor.constants[16]] = new byte[Actor.constants[1]];
        table[Actor.constants[17]] = new byte[Actor.constants[1]];
        table[Actor.constants[18]] = new byte[Actor.constants[1]];
        table[Actor.constants[19]] = new byte[Actor.constants[1]];
        table[Actor.constants[20]] = new byte[Actor.constants[1]];
        table[Actor.constants[21]] = new byte[Actor.constants[1]];
        table[Actor.constants[22]] = new byte[Actor.constants[1]];
        table[Actor.constants[23]] = new byte[Actor.constants[1]];
        table[Actor.constants[24]] = new byte[Actor.constants[1]];
        table[Actor.constants[25]] = new byte[Actor.constants[1]];
        table[Actor.constants[26]] = new byte[Actor.constants[1]];
        table[Actor.constants[27]] = new byte[Actor.constants[1]];
        table[Actor.constants[28]] = new byte[Actor.constants[1]];
        table[Actor.constants[29]] = new byte[Actor.constants[1]];
        table[Actor.constants[30]] = new byte[Actor.constants[1]];
        table[Actor.constants[31]] = new byte[Actor.constants[1]];
        table[Actor.constants[32]] = new byte[Actor.constants[1]];
        table[Actor.constants[33]] = new byte[Actor.constants[1]];
        table[Actor.constants[34]] = new byte[Actor.constants[1]];
        table[Actor.constants[35]] = new byte[Actor.constants[1]];
        table[Actor.constants[36]] = new byte[Actor.constants[1]];
        table[Actor.constants[37]] = new byte[Actor.constants[1]];
        table[Actor.constants[38]] = new byte[Actor.constants[1]];
        table[Actor.constants[39]] = new byte[Actor.constants[1]];
        table[Actor.constants[40]] = new byte[Actor.constants[1]];
        table[Actor.constants[41]] = new byte[Actor.constants[1]];
        slot = Actor.constants[42];
        row = new byte[Actor.constants[8]];
        row[Actor.constants[5]] = (byte)Actor.constants[4];
        row[Actor.constants[3]] = (byte)Actor.constants[4];
        row[Actor.constants[2]] = (byte)Actor.constants[5];
        row[Actor.constants[6]] = (byte)Actor.constants[5];
        row[Actor.constants[7]] = (byte)Actor.constants[3];
        row[Actor.constants[9]] = (byte)Actor.constants[3];
        table[slot] = row;
        slot = Actor.constants[43];
        row = new byte[Actor.constants[8]];
        row[Actor.constants[5]] = (byte)Actor.constants[4];
        row[Actor.constants[3]] = (byte)Actor.constants[4];
        row[Actor.constants[2]] = (byte)Actor.constants[5];
        row[Actor.constants[6]] = (byte)Actor.constants[5];
        row[Actor.constants[7]] = (byte)Actor.constants[3];
        row[Actor.constants[9]] = (byte)Actor.constants[3];
        table[slot] = row;
        slot = Actor.constants[44];
        row = new byte[Actor.constants[8]];
        row[Actor.constants[5]] = (byte)Actor.constants[4];
        row[Actor.constants[3]] = (byte)Actor.constants[4];
        row[Actor.constants[2]] = (byte)Actor.constants[5];
        row[Actor.constants[6]] = (byte)Actor.constants[5];
        row[Actor.constants[7]] = (byte)Actor.constants[3];
        row[Actor.constants[9]] = (byte)Actor.constants[3];
        table[slot] = row;
        slot = Actor.constants[45];
        row = new byte[Actor.constants[8]];
        row[Actor.constants[5]] = (byte)Actor.constants[4];
        row[Actor.constants[3]] = (byte)Actor.constants[4];
        row[Actor.constants[2]] = (byte)Actor.constants[5];
        row[Actor.constants[6]] = (byte)Actor.constants[5];
        row[Actor.constants[7]] = (byte)Actor.constants[3];
        row[Actor.constants[9]] = (byte)Actor.constants[3];
        table[slot] = row;
        slot = Actor.constants[46];
        row = new byte[Actor.constants[8]];
        row[Actor.constants[5]] = (byte)Actor.constants[4];
        row[Actor.constants[3]] = (byte)Actor.constants[4];
        row[Actor.constants[2]] = (byte)Actor.constants[5];
        row[Actor.constants[6]] = (byte)Actor.constants[5];
        row[Actor.constants[7]] = (byte)Actor.constants[3];
        row[Actor.constants[9]] = (byte)Actor.constants[3];
        table[slot] = row;
        slot = Actor.constants[47];
        row = new byte[Actor.constants[8]];
        row[Actor.constants[5]] = (byte)Actor.constants[4];
        row[Actor.constants[3]] = (byte)Actor.constants[4];
        row[Actor.constants[2]] = (byte)Actor.constants[5];
        row[Actor.constants[6]] = (byte)Actor.constants[5];
        row[Actor.constants[7]] = (byte)Actor.constants[3];
        row[Actor.constants[9]] = (byte)Actor.constants[3];
        table[slot] = row;
        slot = Actor.constants[48];
        row = new byte[Actor.constants[8]];
        row[Actor.constants[5]] = (byte)Actor.constants[4];
        row[Actor.constants[3]] = (byte)Actor.constants[4];
        row[Actor.constants[2]] = (byte)Actor.constants[5];
        row[Actor.constants[6]] = (byte)Actor.constants[5];
        row[Actor.constants[7]] = (byte)Actor.constants[3];
        row[Actor.constants[9]] = (byte)Actor.constants[3];
        table[slot] = row;
        slot = Actor.constants[49];
        row = new byte[Actor.constants[8]];
        row[Actor.constants[5]] = (byte)Actor.constants[4];
        row[Actor.constants[3]] = (byte)Actor.constants[4];
        row[Actor.constants[2]] = (byte)Actor.constants[5];
        row[Actor.constants[6]] = (byte)Actor.constants[5];
        row[Actor.constants[7]] = (byte)Actor.constants[3];
        row[Actor.constants[9]] = (byte)Actor.constants[3];
        table[slot] = row;
        slot = Actor.constants[50];
        row = new byte[Actor.constants[8]];
        row[Actor.constants[5]] = (byte)Actor.constants[4];
        row[Actor.constants[3]] = (byte)Actor.constants[4];
        row[Actor.constants[2]] = (byte)Actor.constants[5];
        row[Actor.constants[6]] = (byte)Actor.constants[5];
        row[Actor.constants[7]] = (byte)Actor.constants[3];
        row[Actor.constants[9]] = (byte)Actor.constants[3];
        table[slot] = row;
        slot = Actor.constants[51];
        row = new byte[Actor.constants[8]];
        row[Actor.constants[5]] = (byte)Actor.constants[4];
        row[Actor.constants[3]] = (byte)Actor.constants[4];
        row[Actor.constants[2]] = (byte)Actor.constants[5];
        row[Actor.constants[6]] = (byte)Actor.constants[5];
        row[Actor.constants[7]] = (byte)Actor.constants[3];
        row[Actor.constants[9]] = (byte)Actor.constants[3];
        table[slot] = row;
        // The trailing placeholders match those of tables A and B in length and slot range.
        table[Actor.constants[52]] = new byte[Actor.constants[4]];
        table[Actor.constants[53]] = new byte[Actor.constants[4]];
        table[Actor.constants[54]] = new byte[Actor.constants[4]];
        table[Actor.constants[55]] = new byte[Actor.constants[4]];
        table[Actor.constants[56]] = new byte[Actor.constants[4]];
        table[Actor.constants[57]] = new byte[Actor.constants[4]];
        table[Actor.constants[58]] = new byte[Actor.constants[4]];
        table[Actor.constants[59]] = new byte[Actor.constants[4]];
        table[Actor.constants[60]] = new byte[Actor.constants[4]];
        table[Actor.constants[61]] = new byte[Actor.constants[4]];
        table[Actor.constants[62]] = new byte[Actor.constants[4]];
        table[Actor.constants[63]] = new byte[Actor.constants[4]];
        table[Actor.constants[64]] = new byte[Actor.constants[4]];
        table[Actor.constants[65]] = new byte[Actor.constants[4]];
        table[Actor.constants[66]] = new byte[Actor.constants[4]];
        table[Actor.constants[67]] = new byte[Actor.constants[4]];
        table[Actor.constants[68]] = new byte[Actor.constants[4]];
        table[Actor.constants[69]] = new byte[Actor.constants[4]];
        table[Actor.constants[70]] = new byte[Actor.constants[4]];
        table[Actor.constants[71]] = new byte[Actor.constants[4]];
        table[Actor.constants[72]] = new byte[Actor.constants[4]];
        table[Actor.constants[73]] = new byte[Actor.constants[4]];
        table[Actor.constants[74]] = new byte[Actor.constants[4]];
        table[Actor.constants[75]] = new byte[Actor.constants[4]];
        table[Actor.constants[76]] = new byte[Actor.constants[4]];
        table[Actor.constants[77]] = new byte[Actor.constants[4]];
        table[Actor.constants[78]] = new byte[Actor.constants[4]];
        table[Actor.constants[79]] = new byte[Actor.constants[4]];
        table[Actor.constants[80]] = new byte[Actor.constants[4]];
        table[Actor.constants[81]] = new byte[Actor.constants[4]];
        table[Actor.constants[82]] = new byte[Actor.constants[4]];
        table[Actor.constants[83]] = new byte[Actor.constants[4]];
        table[Actor.constants[84]] = new byte[Actor.constants[4]];
        table[Actor.constants[85]] = new byte[Actor.constants[4]];
        table[Actor.constants[86]] = new byte[Actor.constants[4]];
        table[Actor.constants[87]] = new byte[Actor.constants[4]];
        table[Actor.constants[88]] = new byte[Actor.constants[4]];
        table[Actor.constants[89]] = new byte[Actor.constants[4]];
        table[Actor.constants[90]] = new byte[Actor.constants[4]];
        table[Actor.constants[91]] = new byte[Actor.constants[4]];
        table[Actor.constants[92]] = new byte[Actor.constants[4]];
        table[Actor.constants[93]] = new byte[Actor.constants[4]];
        table[Actor.constants[94]] = new byte[Actor.constants[4]];
        table[Actor.constants[95]] = new byte[Actor.constants[4]];
        table[Actor.constants[96]] = new byte[Actor.constants[4]];
        table[Actor.constants[97]] = new byte[Actor.constants[4]];
        table[Actor.constants[98]] = new byte[Actor.constants[4]];
        table[Actor.constants[99]] = new byte[Actor.constants[4]];
        table[Actor.constants[100]] = new byte[Actor.constants[4]];
        table[Actor.constants[101]] = new byte[Actor.constants[4]];
        table[Actor.constants[102]] = new byte[Actor.constants[4]];
        table[Actor.constants[103]] = new byte[Actor.constants[4]];
        table[Actor.constants[104]] = new byte[Actor.constants[4]];
        table[Actor.constants[105]] = new byte[Actor.constants[4]];
        table[Actor.constants[106]] = new byte[Actor.constants[4]];
        table[Actor.constants[107]] = new byte[Actor.constants[4]];
        table[Actor.constants[108]] = new byte[Actor.constants[4]];
        table[Actor.constants[109]] = new byte[Actor.constants[4]];
        table[Actor.constants[110]] = new byte[Actor.constants[4]];
        table[Actor.constants[111]] = new byte[Actor.constants[4]];
        table[Actor.constants[112]] = new byte[Actor.constants[4]];
        table[Actor.constants[113]] = new byte[Actor.constants[4]];
        table[Actor.constants[114]] = new byte[Actor.constants[4]];
        table[Actor.constants[115]] = new byte[Actor.constants[4]];
        table[Actor.constants[116]] = new byte[Actor.constants[4]];
        table[Actor.constants[117]] = new byte[Actor.constants[4]];
        table[Actor.constants[118]] = new byte[Actor.constants[4]];
        table[Actor.constants[119]] = new byte[Actor.constants[4]];
        table[Actor.constants[120]] = new byte[Actor.constants[4]];
        table[Actor.constants[121]] = new byte[Actor.constants[4]];
        table[Actor.constants[122]] = new byte[Actor.constants[4]];
        table[Actor.constants[123]] = new byte[Actor.constants[4]];
        Actor.frameTableC = table;
        // fallback is recreated last. Like handler, a repeated call to cinitclone empties it.
        Actor.fallback = new Vector();
    }

    /**
     * Requires definitions[action] to be non-null and action to be a valid index; otherwise
     * construction throws before any shared state changes. Side effects on shared state: a
     * possible attachment added to handler and written to Updater.marker, a possible request
     * through Manager the first time an action is seen, and a fresh value for lastTick on every
     * call.
     */
    public Actor(short jitter, boolean canMove, boolean enabled, boolean blocked, boolean solid, boolean arrived, int action, int level, int baseX, int defenseValue, int collisionMode,
            short posX, short posY, byte state, byte attackPower, boolean chasing, boolean initialized) {
        byte[] initialPair = new byte[Actor.constants[5]];
        initialPair[Actor.constants[1]] = (byte)Actor.constants[124];
        initialPair[Actor.constants[4]] = (byte)Actor.constants[4];
        byte[] pair = initialPair;
        // Per-instance values that do not come from the parameters are reset before the arguments
        // are copied in.
        this.active = Actor.constants[1] != 0;
        this.animSet = (byte)Actor.constants[124];
        this.counter = Actor.constants[1];
        this.canMove = canMove;
        this.enabled = enabled;
        this.blocked = blocked;
        this.solid = solid;
        this.arrived = arrived;
        this.level = level;
        this.jitter = jitter;
        this.action = action;
        this.baseX = baseX;
        // The cast to short keeps only the low 16 bits. A defenseValue of 40000 is stored as
        // -25536, so callers must keep values within -32768 to 32767.
        this.defense = (short)defenseValue;
        // The target starts at the actor's own position, so a new actor has no pending move. posX
        // and posY arrive as short and are widened to int without any change in value.
        this.posX = posX;
        this.targetX = posX;
        this.posY = posY;
        this.targetY = posY;
        // For these five actions the state argument is ignored and replaced further down. For
        // every other action the given byte is stored as it is, which limits it to -128 through
        // 127.
        if (isIntNotEqual(action, Actor.constants[125]) && isIntNotEqual(action, Actor.constants[126]) && isIntNotEqual(action, Actor.constants[127])
                && isIntNotEqual(action, Actor.constants[128]) && isIntNotEqual(action, Actor.constants[129])) {
            this.state = state;
            "".length();
            if (" ".length() <= 0) {
                throw null;
            }
        } else {
            // Every actor of one of the five listed actions starts in this same state, whatever
            // the caller passed.
            this.state = Actor.constants[8];
        }
        this.collisionMode = collisionMode;
        // attackPower arrives as a byte and is widened to the short field, so its starting value
        // lies between -128 and 127.
        this.attackPower = attackPower;
        this.chasing = chasing;
        // constants[129] is also one of the five actions above. An actor of this action therefore
        // always gets the forced state and an attachment as well.
        if (isIntEqual(action, Actor.constants[129])) {
            // At this point targetX and targetY still equal posX and posY, so the attachment is
            // placed at the actor's starting point, shifted by -constants[101] in y.
            Actor.childSprite = new Updater(this.targetX, this.targetY - Actor.constants[101]);
            // The attachment is added to the shared handler list. A later call to cinitclone,
            // which replaces that list, removes it from there.
            Actor.handler.addElement(Actor.childSprite);
            // Updater.marker points at the newest actor of this action. Each such construction
            // overwrites the previous value.
            Updater.marker = this;
        }
        // Images of this action's type are requested the first time it is used
        if (isNull(Actor.definitions[action].images)) {
            // A non-null array now marks this action type as already requested. Later actors of
            // the same action skip the branch, so the request below goes out at most once per
            // definition, unless images is set back to null.
            Actor.definitions[action].images = new Image[Actor.constants[1]];
            // The request identifies the action by its index into definitions.
            PacketSender.getInstance().sendShortValue(action);
        }
        // This re-rolls the shared static value rather than a per-actor one, so building any actor
        // changes it for all of them.
        Actor.lastTick = GameUtil.randomRange(Actor.constants[130], Actor.constants[131]);
        // initialized is assigned last, after all shared side effects of construction have already
        // happened.
        this.initialized = initialized;
    }

    // The actor of the map (World.monsters) that the server knows by this key (game/Actor.4.java).
    public static Actor findByKey(int key) {
        for (int i = World.monsters.size() - Actor.constants[4]; i >= Actor.constants[1]; i--) {
            Actor actor = (Actor) World.monsters.elementAt(i);
            if (actor != null && isIntEqual(actor.jitter, key)) {
                return actor;
            }
        }
        return null;
    }

    /**
     * Each tick the actor eases a quarter of the way to its target point; once it is within 5 on
     * both axes it stands (state 2) (the easing branch of game/Unit.3.java's move()). In the attack
     * state (3) a monster linked to another actor or to a player hands the tick to updateLinked
     * (case 3 of game/Monster.java's update); a hit actor (state 7) flinches in updateCustomState
     * (case 7).
     */
    @Override
    public void update() {
        if (isIntEqual(this.state, Actor.constants[3]) && (!isNull(this.anchor) || !isNull(this.linkedTarget))) {
            this.updateLinked();
            return;
        }
        if (isIntEqual(this.state, Actor.constants[9])) {
            this.updateCustomState();
            return;
        }
        this.posX += (this.targetX - this.posX) / Actor.constants[2];
        this.posY += (this.targetY - this.posY) / Actor.constants[2];
        if (Math.abs(this.targetX - this.posX) < Actor.constants[6] && Math.abs(this.targetY - this.posY) < Actor.constants[6]) {
            this.state = Actor.constants[5];
            this.animFrame = Actor.constants[1];
            this.anchorY = Actor.constants[1];
            this.stepX = Actor.constants[1];
        }
    }

    /**
     * A hit that leaves it hit points makes the actor flinch for four ticks (state 7): it stands in
     * its hurt frame, then goes on (game/Actor.2.java's startCountdown, game/Mob.java's stagger).
     */
    public final void startCountdown() {
        if (this.baseX > Actor.constants[1]) {
            this.animIndex = Actor.constants[2];
            this.state = Actor.constants[9];
        }
    }

    /**
     * The flinch (state 7): the hurt frame of the actor's kind while the countdown runs; when it
     * ends, an active actor that a hitter is bound to (bounds), or one with no hit points left, is
     * knocked away (state 1: pushed 8 the hitter's way, thrown up at 5), any other one goes on
     * (state 5), turned to face the hitter, standing (2) when it is within 24
     * (game/Actor.2.java's updateFrame, game/Unit.3.java's think, game/Mob.java's think; its name
     * is the one game/Monster.java's update calls in case 7). The parts read the kind's id where
     * game/Monster.java's own frame choices read the action: the action is tested here.
     */
    private void updateCustomState() {
        // The parts first return while a global flag is set (Settings.enabled, Scene.active,
        // GameState.loaded, Game.loaded under their names); no file ties it to a built field.
        if (this.chasing) {
            if (isIntEqual(this.action, Actor.constants[180]) || isIntEqual(this.action, Actor.constants[177])) {
                this.frame = Actor.constants[10];
            } else if (isIntEqual(this.action, Actor.constants[161])) {
                this.frame = Actor.constants[2];
            } else if (isIntEqual(this.action, Actor.constants[168])) {
                this.frame = Actor.constants[13];
            } else {
                this.frame = Actor.constants[11];
            }
        } else {
            this.frame = Actor.constants[5];
        }
        if (isIntNotEqual(this.action, Actor.constants[132]) && isIntNotEqual(this.action, Actor.constants[133])) {
            if (isIntEqual(this.action, Actor.constants[164])) {
                this.frame = Actor.constants[14];
            } else if (isIntNotEqual(this.action, Actor.constants[185]) && isIntNotEqual(this.action, Actor.constants[146]) && isIntNotEqual(this.action, Actor.constants[186])
                    && isIntNotEqual(this.action, Actor.constants[187]) && isIntNotEqual(this.action, Actor.constants[188])) {
                if (isIntNotEqual(this.action, Actor.constants[125]) && isIntNotEqual(this.action, Actor.constants[134]) && isIntNotEqual(this.action, Actor.constants[128])
                        && isIntNotEqual(this.action, Actor.constants[126]) && isIntNotEqual(this.action, Actor.constants[135])) {
                    if (isIntNotEqual(this.action, Actor.constants[144]) && isIntNotEqual(this.action, Actor.constants[145])) {
                        if (isIntNotEqual(this.action, Actor.constants[138]) && isIntNotEqual(this.action, Actor.constants[137]) && isIntNotEqual(this.action, Actor.constants[140])
                                && isIntNotEqual(this.action, Actor.constants[129])) {
                            if (isIntEqual(this.action, Actor.constants[155])) {
                                this.frame = Actor.constants[11];
                            } else if (isIntEqual(this.action, Actor.constants[139])) {
                                this.frame = Actor.constants[6];
                            } else if (isIntEqual(this.action, Actor.constants[127])) {
                                this.frame = Actor.constants[8];
                            }
                        } else {
                            this.frame = Actor.constants[2];
                        }
                    } else {
                        this.frame = Actor.constants[7];
                    }
                } else {
                    this.frame = Actor.constants[9];
                }
            } else {
                this.frame = Actor.constants[3];
            }
        } else {
            this.frame = Actor.constants[3];
        }
        this.animIndex -= Actor.constants[4];
        if (this.animIndex > Actor.constants[1]) {
            // While it runs, the parts only read the kind's mobile flag and range (fields SpriteData
            // does not hold) to call getClass() on it, which changes nothing: left out.
            return;
        }
        if (!isNull(this.bounds) && this.active || this.baseX == Actor.constants[1]) {
            this.state = Actor.constants[4];
            this.stepX = this.bounds.direction << Actor.constants[3];
            this.anchorY = Actor.constants[189];
            this.stepY = Actor.constants[1];
        } else {
            this.state = Actor.constants[6];
            if (!isNull(this.bounds)) {
                this.mirrored = -this.bounds.direction;
                if (Math.abs(this.posX - this.bounds.x) < Actor.constants[25]) {
                    this.state = Actor.constants[5];
                }
            }
            this.stepY = this.stepX = this.anchorY = this.animIndex = Actor.constants[1];
        }
        this.bounds = null;
    }

    // Served by updateLinked before the linked player; cleared once it is reached (game/Actor.3.java).
    public final void setFollowTarget(Actor target) {
        this.anchor = target;
    }

    public final void setTargetBox(GameObject target) {
        this.linkedTarget = target;
    }

    /**
     * command is the effect spawned on arrival when commandFlag is zero (the item when it is 1),
     * commandArg the attack's frame row (game/Actor.3.java's setStyle: bonus, animSet, animMode).
     */
    public final void setStyle(short command, byte commandArg, byte commandFlag) {
        this.command = command;
        this.commandArg = commandArg;
        this.commandFlag = commandFlag;
    }

    /**
     * Steps a quarter of the way to the followed actor, then to the linked player, and spawns the
     * effect (command; -1 is the effect 59) where it reaches them, once: the link is cleared on
     * arrival (game/Actor.3.java's updateMovement, game/Creature.3.java's updateMovement2).
     */
    private void updateLinked() {
        if (!isNull(this.anchor)) {
            if (this.chasing) {
                this.state = Actor.constants[3];
            } else {
                int dx = this.anchor.posX - this.posX;
                int dy = this.anchor.posY - this.posY;
                this.posX += dx / Actor.constants[2];
                this.posY += dy / Actor.constants[2];
                this.mirrored = this.posX >= this.anchor.posX ? Actor.constants[1] : Actor.constants[4];
                if (!isIntNotEqual(this.anchor.state, Actor.constants[4]) || this.anchor.state == Actor.constants[1]
                        || GameUtil.negate(dx) < Actor.constants[21] && GameUtil.negate(dy) < Actor.constants[21]) {
                    this.arriveAt(this.anchor.posX, this.anchor.posY);
                    this.anchor = null;
                }
            }
        }
        if (!isNull(this.linkedTarget)) {
            if (this.chasing) {
                this.state = Actor.constants[3];
                return;
            }
            int dx = this.linkedTarget.x - this.posX;
            int dy = this.linkedTarget.y - this.posY;
            this.posX += dx / Actor.constants[2];
            this.posY += dy / Actor.constants[2];
            this.mirrored = this.posX >= this.linkedTarget.x ? Actor.constants[1] : Actor.constants[4];
            if (!isIntNotEqual(this.linkedTarget.state, Actor.constants[6]) || !isIntNotEqual(this.linkedTarget.state, Actor.constants[15])
                    || GameUtil.negate(dx) < Actor.constants[21] && GameUtil.negate(dy) < Actor.constants[21]) {
                this.arriveAt(this.linkedTarget.x, this.linkedTarget.y);
                this.linkedTarget = null;
            }
        }
    }

    // What updateLinked spawns where it arrives (the same lines in both of its branches).
    private void arriveAt(int destX, int destY) {
        int direction = this.mirrored == Actor.constants[1] ? Actor.constants[124] : Actor.constants[4];
        if (this.commandFlag == Actor.constants[1]) {
            WorldEffect.spawn(isIntEqual(this.command, Actor.constants[124]) ? Actor.constants[60] : this.command, destX, destY, direction);
        }
        // commandFlag 1 with a command above -1: Spawner.spawn(command, destX, destY, (byte) 1,
        // (short) -1, direction), an item dropped there; no file of the first commit holds that
        // spawner (six arguments in every copy), so it is left out.
    }

    /**
     * Whether the actor is drawn: inside the camera, with its definition's image for the current
     * frame, not in a frame or state its action hides, and in a state other than 0
     * (game/Monster.2.java's isStuck).
     */
    public final boolean isShown() {
        if (!Game.isInView(this.posX, this.posY) || isNull(Actor.definitions[this.action])) {
            return Actor.constants[1] != 0;
        }
        if (!this.chasing && (this.frame >= Actor.definitions[this.action].images.length || isNull(Actor.definitions[this.action].images[this.frame]))) {
            return Actor.constants[1] != 0;
        }
        if (isIntNotEqual(this.action, Actor.constants[126]) && isIntNotEqual(this.action, Actor.constants[127]) && isIntNotEqual(this.action, Actor.constants[129])) {
            if (isIntEqual(this.action, Actor.constants[134]) && (isIntEqual(this.frame, Actor.constants[4]) || this.frame == Actor.constants[1])) {
                return Actor.constants[1] != 0;
            }
        } else if (isIntEqual(this.state, Actor.constants[8])) {
            return Actor.constants[1] != 0;
        }
        return this.state != Actor.constants[1];
    }

    /**
     * Draws the actor's frame from its definition's images, facing its way, and over the selected
     * actor its health bar: a white bar, the share of hit points left in red, a black frame
     * (game/Actor.9.java's paint; its composed-frame, bobbing and status-mark branches read frame
     * tables no server data fills).
     */
    @Override
    public void draw(ScaledGraphics gfx) {
        if (this.isShown()) {
            SpriteData sprite = Actor.definitions[this.action];
            if (!this.chasing) {
                if (this.frameWidth == Actor.constants[1]) {
                    this.frameWidth = ScaledGraphics.getScaledWidth(sprite.images[Actor.constants[1]]);
                }
                if (this.frameHeight == Actor.constants[1]) {
                    this.frameHeight = ScaledGraphics.getScaledHeight(sprite.images[Actor.constants[1]]);
                }
            } else {
                this.frameWidth = this.frameHeight = Actor.constants[41];
            }
            try {
                int flip = this.mirrored > Actor.constants[1] ? Actor.constants[1] : Actor.constants[5];
                if (isIntEqual(this.action, Actor.constants[195])) {
                    flip = Actor.constants[1];
                }
                if (!this.chasing) {
                    gfx.drawScaledRegion(sprite.images[this.frame], Actor.constants[1], Actor.constants[1], ScaledGraphics.getScaledWidth(sprite.images[this.frame]),
                            ScaledGraphics.getScaledHeight(sprite.images[this.frame]), flip, this.posX, this.posY, Actor.constants[34]);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (GameObject.selected == this) {
                int maxHealth = this.collisionMode;
                if (maxHealth < this.baseX) {
                    maxHealth = this.baseX;
                }
                int percent = (int) (this.baseX * 100L / maxHealth);
                int barWidth = this.frameWidth + 2;
                int barHeight = Actor.constants[2];
                int fillWidth = barWidth * percent / Actor.constants[101];
                if (fillWidth < Actor.constants[5]) {
                    fillWidth = Actor.constants[5];
                }
                gfx.setColor(Actor.constants[199]);
                gfx.fillScaledRect(this.posX - barWidth / Actor.constants[5] - Actor.constants[4], this.posY - this.frameHeight - Actor.constants[13], barWidth, barHeight);
                gfx.setColor(Actor.constants[212]);
                gfx.fillScaledRect(this.posX - barWidth / Actor.constants[5] - Actor.constants[4], this.posY - this.frameHeight - Actor.constants[13], fillWidth, barHeight);
                gfx.setColor(Actor.constants[1]);
                gfx.drawScaledRect(this.posX - barWidth / Actor.constants[5] - Actor.constants[4], this.posY - this.frameHeight - Actor.constants[13], barWidth, barHeight);
            }
        }
    }

    // Fills the lookup table of integer constants used by the rest of this class.
    private static void initConstants() {
        // The length must cover the highest index written, which is 215. Adding an entry past it
        // without growing the array makes initialisation throw ArrayIndexOutOfBoundsException.
        // Each call replaces the array with a new one rather than updating it.
        constants = new int[216];
        // Each entry is worked out at run time from XOR, shifts, string lengths and sums rather
        // than from a literal. For example, 0xbd ^ 0xc6 = 123.
        constants[0] = 0xbd ^ 0xc6;
        // Both sides of the AND reduce to 0x63, and x & ~x is always 0, so this entry is 0.
        constants[1] = (0x42 ^ 0x21) & ~(0xe7 ^ 0x84);
        // A one-space string literal always has length 1, and a three-space one has length 3. Here
        // that gives 1 << (1 << 1) = 1 << 2 = 4.
        constants[2] = " ".length() << (" ".length() << " ".length());
        constants[3] = "   ".length();
        constants[4] = " ".length();
        constants[5] = " ".length() << " ".length();
        constants[6] = 0x1a ^ 0x1f;
        constants[7] = "   ".length() << " ".length();
        constants[8] = " ".length() << "   ".length();
        constants[9] = 0xa3 ^ 0xa4;
        // Java gives shifts higher precedence than XOR and additive operators higher precedence
        // than shifts, so this reads as 169 ^ (5 << 5) = 169 ^ 160 = 9. Adding or removing
        // parentheses in any of these entries changes the value.
        constants[10] = 107 + 121 - 123 + 64 ^ (0x44 ^ 0x41) << (0x28 ^ 0x2d);
        constants[11] = (0x7e ^ 0x7b) << " ".length();
        constants[12] = (0xfb ^ 0xb8) << " ".length() ^ 123 + 94 - 180 + 104;
        constants[13] = "   ".length() << (" ".length() << " ".length());
        constants[14] = 0x98 ^ 0x95;
        // Inside the parentheses the shift runs before the XORs: 59 ^ (15 << 2) = 59 ^ 60 = 7, and
        // 7 << 1 = 14.
        constants[15] = (0x2a ^ 0x11 ^ (0xcd ^ 0xc2) << (" ".length() << " ".length())) << " ".length();
        constants[16] = 0x38 ^ 0x2f ^ "   ".length() << "   ".length();
        constants[17] = " ".length() << (" ".length() << (" ".length() << " ".length()));
        constants[18] = 0x42 ^ 0x17 ^ (0x5f ^ 0x4e) << (" ".length() << " ".length());
        constants[19] = (0x31 ^ 0x38) << " ".length();
        constants[20] = 0x28 ^ 0x3b;
        constants[21] = (0x33 ^ 0 ^ (0xb2 ^ 0xa9) << " ".length()) << (" ".length() << " ".length());
        constants[22] = 4 + 64 - 11 + 74 ^ (0x35 ^ 0x7e) << " ".length();
        constants[23] = (0xa2 ^ 0xa9) << " ".length();
        constants[24] = 0x5b ^ 0x4c;
        constants[25] = "   ".length() << "   ".length();
        constants[26] = 0x27 ^ 0x3e;
        constants[27] = (0xb9 ^ 0xb4) << " ".length();
        constants[28] = 0xba ^ 0xa1;
        constants[29] = (0x23 ^ 0x24) << (" ".length() << " ".length());
        constants[30] = 0x60 ^ 0x7d;
        constants[31] = (33 + 156 - 103 + 77 ^ (0x49 ^ 0x62) << (" ".length() << " ".length())) << " ".length();
        constants[32] = 0x70 ^ 0x6f;
        // Both sides of the inner XOR are computed before the outer shift: 25 << 2 = 100, 100 ^ 97
        // = 5, and 1 << 5 = 32. Java uses only the low five bits of an int shift distance, so a
        // distance of 32 or more would wrap rather than give zero.
        constants[33] = " ".length() << ((5 ^ 0x1c) << (" ".length() << " ".length()) ^ (0x7b ^ 0x1a));
        constants[34] = 0x71 ^ 0x5e ^ (0xc7 ^ 0xc0) << " ".length();
        constants[35] = (74 + 104 - 95 + 50 ^ (0x62 ^ 0x47) << (" ".length() << " ".length())) << " ".length();
        constants[36] = 123 + 98 - 124 + 58 ^ (0x4e ^ 0x59) << "   ".length();
        constants[37] = ((0x1a ^ 0x49) << " ".length() ^ 91 + 159 - 234 + 159) << (" ".length() << " ".length());
        constants[38] = 0x25 ^ 0;
        constants[39] = (0x17 ^ 4) << " ".length();
        constants[40] = (0x6a ^ 0x7b) << "   ".length() ^ 58 + 19 - 25 + 123;
        constants[41] = (0x4d ^ 0x62 ^ (0xb3 ^ 0xa6) << " ".length()) << "   ".length();
        constants[42] = 0x20 ^ 9;
        constants[43] = (0x36 ^ 0x23) << " ".length();
        constants[44] = 0x35 ^ 0x1e;
        constants[45] = ((0xb9 ^ 0x9c) << " ".length() ^ (0x1d ^ 0x5c)) << (" ".length() << " ".length());
        constants[46] = (0xa7 ^ 0x8e) << (" ".length() << " ".length()) ^ 130 + 115 - 231 + 123;
        constants[47] = ((0x70 ^ 0x35) << " ".length() ^ 30 + 74 - -42 + 11) << " ".length();
        constants[48] = 0x19 ^ 0x36;
        constants[49] = "   ".length() << (" ".length() << (" ".length() << " ".length()));
        constants[50] = 0x82 ^ 0xb3;
        constants[51] = (0x10 ^ 9) << " ".length();
        constants[52] = "   ".length() << "   ".length() ^ (0x29 ^ 2);
        constants[53] = ((0x21 ^ 0x2a) << "   ".length() ^ (0x3f ^ 0x6a)) << (" ".length() << " ".length());
        constants[54] = 39 + 74 - -49 + 27 ^ (0x93 ^ 0x82) << "   ".length();
        constants[55] = ((0xa8 ^ 0x9f) << " ".length() ^ (0xd4 ^ 0xa1)) << " ".length();
        constants[56] = 0x36 ^ 1;
        constants[57] = (0x96 ^ 0x91) << "   ".length();
        constants[58] = (0x78 ^ 0x71) << "   ".length() ^ (3 ^ 0x72);
        constants[59] = (5 + 38 - 1 + 105 ^ (0x1f ^ 0x58) << " ".length()) << " ".length();
        constants[60] = 0x59 ^ 0x38 ^ (0x4c ^ 0x61) << " ".length();
        constants[61] = (0x3b ^ 0x34) << (" ".length() << " ".length());
        constants[62] = 0 ^ 0x3d;
        constants[63] = (0x70 ^ 0x6f) << " ".length();
        constants[64] = 60 + 15 - -82 + 10 ^ (0x3b ^ 0x28) << "   ".length();
        constants[65] = " ".length() << ("   ".length() << " ".length());
        constants[66] = 0x1b ^ 0x5a;
        constants[67] = (0x37 ^ 0x16) << " ".length();
        constants[68] = 0x74 ^ 0x31 ^ "   ".length() << " ".length();
        constants[69] = (0x5b ^ 0x4a) << (" ".length() << " ".length());
        constants[70] = 0xd8 ^ 0x87 ^ (0x9a ^ 0x97) << " ".length();
        constants[71] = (0xa5 ^ 0x86) << " ".length();
        constants[72] = 0xec ^ 0xab;
        constants[73] = (0x72 ^ 0x15 ^ (0x59 ^ 0x6e) << " ".length()) << "   ".length();
        constants[74] = 0xc ^ 0x45;
        constants[75] = (0x5e ^ 0x7b) << " ".length();
        constants[76] = 0x1a ^ 0x2b ^ (0x93 ^ 0xae) << " ".length();
        constants[77] = ((0xd8 ^ 0xc1) << " ".length() ^ (0x9e ^ 0xbf)) << (" ".length() << " ".length());
        constants[78] = 0xd4 ^ 0xa7 ^ (0x81 ^ 0x9e) << " ".length();
        constants[79] = (" ".length() << " ".length() ^ (0x21 ^ 4)) << " ".length();
        constants[80] = (0xa6 ^ 0xb9) << " ".length() ^ (0xc2 ^ 0xb3);
        constants[81] = ((0xef ^ 0xa2) << " ".length() ^ 10 + 3 - -25 + 121) << (" ".length() << (" ".length() << " ".length()));
        constants[82] = (0x61 ^ 0x64) << " ".length() ^ (0xc6 ^ 0x9d);
        constants[83] = (0x51 ^ 0x78) << " ".length();
        constants[84] = 0x13 ^ 0x40;
        constants[85] = ((0xe3 ^ 0xc6) << " ".length() ^ (0xe4 ^ 0xbb)) << (" ".length() << " ".length());
        constants[86] = (0x6a ^ 0x71) << " ".length() ^ (0 ^ 0x63);
        constants[87] = (101 + 58 - 120 + 88 ^ (0xa0 ^ 0xb5) << (" ".length() << " ".length())) << " ".length();
        constants[88] = 3 ^ 0x54;
        constants[89] = ((0x9b ^ 0x80) << (" ".length() << " ".length()) ^ (0xee ^ 0x89)) << "   ".length();
        constants[90] = 6 ^ 0x5f;
        constants[91] = ((0x67 ^ 0x5c) << (" ".length() << " ".length()) ^ 86 + 102 - 114 + 119) << " ".length();
        constants[92] = 0xde ^ 0x85;
        constants[93] = (0x93 ^ 0x84) << (" ".length() << " ".length());
        // The sum binds before the shift: 127 << 1 = 254, and 254 ^ 163 = 93.
        constants[94] = 18 + 22 - -9 + 78 << " ".length() ^ 82 + 12 - 36 + 105;
        constants[95] = (0xb ^ 0x2a ^ (0xb7 ^ 0xb0) << " ".length()) << " ".length();
        constants[96] = 0xc6 ^ 0x99;
        constants[97] = "   ".length() << (0xa3 ^ 0xa6);
        constants[98] = " ".length() << (" ".length() << " ".length()) ^ (0x62 ^ 7);
        constants[99] = (148 + 54 - 26 + 3 ^ (0xe4 ^ 0xa5) << " ".length()) << " ".length();
        constants[100] = 0x6d ^ 0xe;
        constants[101] = (162 + 145 - 162 + 34 ^ (0xa ^ 0x5f) << " ".length()) << (" ".length() << " ".length());
        constants[102] = 0xd0 ^ 0xb5;
        constants[103] = (0x52 ^ 0x61) << " ".length();
        constants[104] = (0x4f ^ 0x1e) << " ".length() ^ 188 + 73 - 99 + 35;
        constants[105] = (0xab ^ 0xa6) << "   ".length();
        constants[106] = 0xf4 ^ 0x9d;
        constants[107] = (146 + 127 - 120 + 12 ^ (0x6a ^ 0x63) << (" ".length() << (" ".length() << " ".length()))) << " ".length();
        constants[108] = 220 + 210 - 362 + 165 ^ (0xe5 ^ 0xa4) << " ".length();
        constants[109] = (0x7a ^ 0x61) << (" ".length() << " ".length());
        constants[110] = 159 + 145 - 282 + 153 ^ (0x7f ^ 0x1e) << " ".length();
        constants[111] = (0x34 ^ 0x55 ^ (3 ^ 0x28) << " ".length()) << " ".length();
        constants[112] = 122 + 58 - 46 + 59 ^ (0x32 ^ 0x65) << " ".length();
        constants[113] = ((0x1d ^ 0x1a) << (" ".length() << (" ".length() << " ".length())) ^ (0x7b ^ 0xc)) << (" ".length() << (" ".length() << " ".length()));
        constants[114] = (0x15 ^ 0x24) << (" ".length() << " ".length()) ^ 77 + 58 - 78 + 124;
        constants[115] = (55 + 55 - 108 + 127 ^ (0x44 ^ 0x53) << "   ".length()) << " ".length();
        // This evaluates to 29 + 149 - 162 + 163 = 179. The parenthesised shift is subtracted as
        // one term.
        constants[116] = 0x25 ^ 0x56;
        constants[117] = ((0xb0 ^ 0xa9) << " ".length() ^ (0x59 ^ 0x76)) << (" ".length() << " ".length());
        constants[118] = (0x85 ^ 0xb2) << " ".length() ^ (0x78 ^ 0x63);
        constants[119] = (0x53 ^ 0x68) << " ".length();
        constants[120] = 0xfb ^ 0x8c;
        constants[121] = (0x41 ^ 0x4e) << "   ".length();
        constants[122] = 0x15 ^ 0x20 ^ (0x7a ^ 0x69) << (" ".length() << " ".length());
        constants[123] = (0x49 ^ 0x74) << " ".length();
        // This is the first negative entry, -1. Entries 166 and 189 are also negative, so callers
        // cannot assume every value is non-negative.
        constants[124] = -" ".length();
        constants[125] = (0xac ^ 0xb9) << "   ".length();
        constants[126] = (0x96 ^ 0x8b) + (114 + 65 - 39 + 9) - ((0x70 ^ 0x21) << " ".length()) + (41 + 116 - 117 + 123);
        // A minus followed by a negative literal is an addition, so this is 25 + 116 + 1 + 33 =
        // 175.
        constants[127] = 25 + 116 - -1 + 33;
        constants[128] = ("   ".length() << (0x3e ^ 0x3b)) + ((0xa1 ^ 0xa8) << (" ".length() << (" ".length() << " ".length()))) - ((0x20 ^ 0x79) << " ".length()) + (0x55 ^ 0x26);
        constants[129] = (0xd7 ^ 0xb2) << " ".length();
        constants[130] = (0x48 ^ 0x35) << (" ".length() << (" ".length() << " ".length()));
        constants[131] = 146 + 189 - 125 + 137 + (67 + 274 - -294 + 66) - (471 + 507 - 725 + 456) + ((0x17 ^ 0x54) << "   ".length()) << (" ".length() << " ".length());
        constants[132] = ((0x1b ^ 0x78) << " ".length()) + ((0x9f ^ 0x8e) << (" ".length() << " ".length())) - (44 + 19 - 26 + 94 << " ".length()) + (162 + 188 - 156 + 11);
        constants[133] = (212 + 129 - 164 + 38 ^ (0x36 ^ 0x69) << " ".length()) << " ".length();
        constants[134] = (0xdd ^ 0x8c ^ (0x6a ^ 0x47) << " ".length()) << (" ".length() << (" ".length() << " ".length()));
        constants[135] = (0x1d ^ 0x30) << (" ".length() << " ".length());
        constants[136] = 188 + 65 - 140 + 78;
        constants[137] = (0x76 ^ 0x2f) << " ".length();
        constants[138] = 90 + 28 - -51 + 12;
        constants[139] = 139 + 149 - 170 + 65;
        constants[140] = ("   ".length() << (" ".length() << (" ".length() << " ".length()))) + (48 + 88 - 123 + 136) - (0x50 ^ 9) + (0xc4 ^ 0x89);
        constants[141] = (0x8b ^ 0xa4) << (" ".length() << " ".length());
        constants[142] = "   ".length() << ("   ".length() << " ".length());
        constants[143] = (0xb1 ^ 0xae ^ (0x70 ^ 0x4f) << " ".length()) << " ".length();
        constants[144] = 67 + 40 - 76 + 142;
        constants[145] = (0x6e ^ 0x79) << "   ".length();
        constants[146] = ((0x74 ^ 0x7f) << "   ".length() ^ (0x30 ^ 0x3d)) << " ".length();
        constants[147] = 101 + 55 - 2 + 41;
        constants[148] = ((0xda ^ 0x93) << " ".length() ^ 28 + 144 - 94 + 85) << (" ".length() << " ".length());
        constants[149] = 81 + 93 - 116 + 73 + ((0x5e ^ 0x55) << "   ".length()) - ((0xba ^ 0x95) << " ".length()) + ((0x71 ^ 0x78) << "   ".length());
        constants[150] = (0x35 ^ 0x56 ^ (0x3a ^ 0x25) << " ".length()) << " ".length();
        constants[151] = (0xc3 ^ 0x8e) + ((0x38 ^ 0x35) << (" ".length() << " ".length())) - -(0x35 ^ 0x19) + (" ".length() << (" ".length() << (" ".length() << " ".length())));
        constants[152] = (0xc ^ 0x53) << " ".length();
        constants[153] = (0x17 ^ 0x1c) + ((0x54 ^ 0x71) << " ".length()) - ("   ".length() << " ".length()) + ((0x7f ^ 0x64) << (" ".length() << " ".length()));
        constants[154] = 33 + 126 - 83 + 63 + ((0xa9 ^ 0xba) << "   ".length()) - (69 + 89 - 62 + 39 << " ".length()) + ((0x8c ^ 0xa7) << (" ".length() << " ".length()));
        constants[155] = (0xfb ^ 0xac) << " ".length();
        // The leading minus applies to the whole XOR. That gives 178 ^ 182 = 4, so the entry is
        // -4.
        constants[156] = -((0xc ^ 0x55) << " ".length() ^ (0x14 ^ 0x4f) << " ".length());
        constants[157] = (0x25 ^ 0x76) << " ".length();
        // The shift distance is itself an expression: 190 ^ 187 = 5. The left side is 122 ^ 127 =
        // 5, so the entry is 5 << 5 = 160.
        constants[158] = 74 + 89 - 92 + 96;
        constants[159] = (0xb ^ 0x4c) << " ".length();
        constants[160] = (0x39 ^ 0x7c) << " ".length();
        constants[161] = 48 + 93 - 87 + 85;
        constants[162] = (0x8e ^ 0xad) << (" ".length() << " ".length());
        constants[163] = 89 + 74 - 12 + 10;
        constants[164] = "   ".length() + (0x4d ^ 0x38) - (8 ^ 1) + ((0x12 ^ 0x1d) << " ".length());
        constants[165] = (0xd6 ^ 0x87) << " ".length();
        constants[166] = ((0xe7 ^ 0xbc) << " ".length() ^ 160 + 98 - 217 + 150) << (" ".length() << (" ".length() << " ".length()));
        constants[167] = (0x1b ^ 0x32) + ((0xfc ^ 0xb7) << " ".length()) - ((0xa8 ^ 0xa7) << " ".length()) + (" ".length() << " ".length());
        constants[168] = ((0x46 ^ 0x7b) << " ".length() ^ 65 + 21 - 84 + 125) << ((0xd8 ^ 0x87) << " ".length() ^ 131 + 103 - 209 + 162);
        constants[169] = (0x15 ^ 0x3c) << (" ".length() << " ".length());
        constants[170] = ((0x65 ^ 0x68) << "   ".length()) + ((0xc0 ^ 0x8d) << " ".length()) - (124 + 32 - -57 + 6) + ((0x73 ^ 0x4c) << " ".length());
        constants[171] = 24 + 31 - -22 + 50 ^ " ".length() << " ".length();
        constants[172] = (0x1a ^ 0x79) << " ".length();
        constants[173] = (0x6c ^ 0x7d) + (0x70 ^ 0x5f) - -(0xb4 ^ 0xa4) + (0x39 ^ 6);
        constants[174] = 35 + 25 - -117 + 22;
        constants[175] = ((0x12 ^ 0x35) << (" ".length() << " ".length()) ^ 61 + 1 - -51 + 20) << "   ".length();
        constants[176] = (0x76 ^ 0x5b) + (7 ^ 0xa) - -(0x79 ^ 0x6b) + (0xbb ^ 0xc6);
        constants[177] = 106 + 52 - -43 + 2;
        constants[178] = 7 + 62 - -11 + 79;
        constants[179] = ((0x26 ^ 5) << (" ".length() << " ".length()) ^ 125 + 135 - 112 + 23) << (" ".length() << " ".length());
        constants[180] = (0xf5 ^ 0xc6) << (" ".length() << " ".length());
        constants[181] = (1 + 120 - 86 + 98 ^ (0x7a ^ 0x37) << " ".length()) << (" ".length() << " ".length());
        constants[182] = 143 + 55 - 77 + 28;
        constants[183] = (5 ^ 0x6e) + (0x78 ^ 0x1f) - ((0x8d ^ 0x9a) << (" ".length() << " ".length())) + (0xa6 ^ 0x85);
        constants[184] = (0x28 ^ 0x67 ^ (0x33 ^ 0x34) << (" ".length() << (" ".length() << " ".length()))) << " ".length();
        constants[185] = 51 + 135 - 104 + 87;
        constants[186] = 149 + 160 - 231 + 93;
        constants[187] = ((0x65 ^ 0x4c) << (" ".length() << " ".length()) ^ 67 + 26 - 54 + 104) << (" ".length() << " ".length());
        constants[188] = ((0x59 ^ 0x68) << " ".length() ^ (0x79 ^ 0x40)) << " ".length();
        // The sum is 16777215. Intermediate sums peak near 13.7 million, well below
        // Integer.MAX_VALUE, so int arithmetic is exact here.
        constants[189] = -(0x6c ^ 0x69);
        constants[190] = ((0xad ^ 0xb0) << (" ".length() << " ".length()) ^ (0x3f ^ 0x70)) << (" ".length() << " ".length());
        constants[191] = (0x9b ^ 0xc6) + (12 + 61 - 24 + 100) - ((0x7f ^ 0x3c) << " ".length()) + (2 ^ 0x63);
        constants[192] = (0xf9 ^ 0x9e) << " ".length();
        constants[193] = 13 + 9 - -135 + 50;
        constants[194] = (0x24 ^ 0x29) << (" ".length() << (" ".length() << " ".length()));
        constants[195] = 208 + 60 - 145 + 96;
        constants[196] = 435 + 207 - 488 + 303;
        // The trailing shift applies to the whole sum because addition binds tighter: 53 + 190 -
        // 151 + 137 = 229, then 229 << 1 = 458.
        constants[197] = (0xb4 ^ 0x81) + ((0x1e ^ 0x41) << " ".length()) - (1 + 66 - -83 + 1) + (53 + 122 - 61 + 23) << " ".length();
        constants[198] = 108 + 434 - 167 + 84;
        // The sum 507 is shifted once, giving 1014.
        constants[199] = 8500126 + 5193738 - 9670267 + 12753618;
        constants[200] = 14 + 27 - -49 + 157 << (" ".length() << " ".length());
        constants[201] = 94 + 200 - 266 + 219 << " ".length();
        constants[202] = 70 + 176 - -148 + 147 << " ".length();
        // The terms are 29678 + 20503 - 28684 + 11526 = 33023. Every intermediate stays far inside
        // int range, so no overflow occurs.
        constants[203] = 221 + 183 - 265 + 132 << (" ".length() << " ".length());
        constants[204] = 81 + 69 - 88 + 83 << " ".length();
        constants[205] = (0x19 ^ 0x64) << "   ".length();
        constants[206] = 397 + 526 - -62 + 14;
        constants[207] = 334 + 235 - 146 + 54 + (0x15 ^ 0x74) - (0x65 ^ 0) + ((0x6b ^ 0x66) << " ".length()) << " ".length();
        constants[208] = 888 + 648 - 673 + 46 + (133 + 10 - -36 + 162) - (720 + 355 - 762 + 442) + (36 + 8 - -75 + 140 << " ".length());
        constants[209] = 63 + 55 - -389 + 0 << " ".length();
        constants[210] = 284 + 275 - 318 + 68 + ((0x52 ^ 0x5d) << "   ".length()) - -(111 + 108 - 192 + 154) + (7 + 198 - 136 + 336);
        constants[211] = 19 + 86 - 54 + 76 << "   ".length();
        // The four-term sum is 73 + 12 + 166 + 4 = 255. The final shift distance is 1 << 2 = 4, so
        // the entry is 255 << 4 = 4080.
        constants[212] = (0x7c ^ 0x35) + ("   ".length() << (" ".length() << " ".length())) - -(40 + 58 - 37 + 105) + (" ".length() << (" ".length() << " ".length())) << (" ".length() << (" ".length() << (" ".length() << " ".length())));
        constants[213] = (12951 + 14392 - 12505 + 1 << " ".length()) + (10070 + 6143 - 11162 + 15452) - (4493 + 5021 - 5572 + 3229 << (" ".length() << " ".length())) + (1495 + 5064 - 2084 + 1288 << " ".length());
        // The sum is 7443811, with no intermediate result near int overflow.
        constants[214] = 5049285 + 5547343 - 7414988 + 4262171;
        constants[215] = (189 + 38 - 97 + 299 << " ".length()) + (398 + 464 - 431 + 596 << " ".length()) - (131 + 326 - 314 + 446 << " ".length()) + (732 + 805 - 531 + 593) << " ".length();
    }

    private static boolean isIntEqual(int a, int b) {
        return a == b;
    }

    private static boolean isIntNotEqual(int a, int b) {
        return a != b;
    }

    private static boolean isNull(Object o) {
        return o == null;
    }

    public static void clears() {
        constants = null;
        definitions = null;
        handler = null;
        fallback = null;
        sharedTarget = null;
        childSprite = null;
        frameTableA = null;
        frameTableB = null;
        frameTableC = null;
    }
}
