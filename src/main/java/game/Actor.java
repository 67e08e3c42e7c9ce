/*
 * Simulates and draws one creature. A static initializer fills an integer constants table and
 * three per-action byte tables of frame numbers. Each instance keeps a live position, a home
 * point, a facing, flags and counters whose meaning depends on state. update() advances one tick
 * through a switch on state that covers falling, idling, attacking, waiting, wandering, dropping,
 * flinching and table-played sequences. It delivers hits through receiveHit and spawns
 * WorldEffect, AnimationEffect or Projectile objects. setTarget, setStyle and the link setters arm
 * the attack and follow paths that update runs. draw() paints the current frame and, for the
 * selected creature, a health bar.
 */
package game;

import javax.microedition.lcdui.Image;
import java.util.Vector;

/**
 * Many numeric fields of an instance change meaning with state: anchorY, stepX, stepY, animFrame
 * and animIndex each serve several cases, and most transitions reset the ones the next state
 * reads. Position (posX, posY) is kept apart from the home point (targetX, targetY). Moves change
 * the first, while band, return and landing tests read the second. Static fields hold the
 * per-action definitions, the three frame tables and the constants array. Every instance and every
 * static method reads those fields.
 */
public class Actor extends GameObject {
    /**
     * SpriteData per action, indexed by action. The constructor reads an entry without a null
     * test, while update and isShown treat a null entry as nothing to do or draw. The images array
     * of an entry is shared by every actor of that action, and the constructor creates it the
     * first time that action is built.
     */
    public static SpriteData[] definitions;
    /**
     * Works as the current health. The respawn in update refills it from maxHealth. The death test
     * and the removal step in update treat zero or less as no health. startCountdown flinches only
     * above constants[1], updateCustomState knocks back at exactly constants[1], and draw shows
     * its share of collisionMode.
     */
    public int baseX;
    /**
     * Reference maximum for the health bar in draw. When baseX is larger, draw uses baseX as the
     * maximum instead, so the bar never shows more than a full share.
     */
    public int collisionMode;
    /**
     * Live position. Every movement step adds to it directly. The world-bound test in case 1
     * compares it with World's tile limits scaled by constants[25], and draw and isShown use it as
     * the sprite anchor.
     */
    public int posX;
    public int posY;
    /**
     * For non-chasing actors, an index into definitions[action].images, bounded by the ready test
     * in update and by isShown. Chasing actors take it from idleFrames or attackFrames rows and
     * are never bounded against images. Case 9 and the respawn in case 1 fill it from the frame
     * tables.
     */
    private int frame;
    /**
     * Facing sign. Walking steps are multiplied by it, so constants[4] and constants[124] move the
     * same distance in opposite directions. draw flips the image when the value is not above
     * constants[1]. updateLinked and updateMovement set it to constants[1] or constants[4]
     * depending on which side the target lies.
     */
    public int mirrored = Actor.constants[4];
    /**
     * Vertical direction sign, used only by updateWander. posY changes by the step times
     * baseFrame. Passing the upper limit of the band around targetY sets it to constants[124], and
     * passing the lower limit sets it to constants[4].
     */
    private int baseFrame = Actor.constants[4];
    /**
     * Selector for the switch in update. State zero takes the same path as the failed ready tests.
     * Values that no case lists run no step but still reach removal and pruneItems.
     */
    public int state;
    /**
     * A counter whose meaning depends on state. In case 1 and case 6 it is the vertical speed
     * added to posY. In case 2 and case 4 it counts waiting ticks. In case 3 and updateMovement it
     * holds the attack phase, zero for the strike and constants[4] for the return. Code that
     * changes state usually resets it, because the next state reads it in its own way.
     */
    private int anchorY;
    /**
     * Horizontal drift added to posX on every tick of case 1, seeded from bounds.direction on
     * knockback. During an attack strike it counts ticks instead, and the strike resolves once it
     * passes constants[13]. Arrival after the return resets it.
     */
    private int stepX;
    /**
     * Bounce cooldown for case 1. A bounce sets it to constants[17], and it drops by constants[4]
     * per tick while positive. A new bounce waits until it is back at zero.
     */
    private int stepY;
    /**
     * Home point, equal to the spawn position at construction. Walkers patrol within range of
     * targetX, return phases head back to both coordinates, and case 6 drops onto targetY. The
     * Updater of action constants[129] is placed relative to it.
     */
    public int targetX;
    public int targetY;
    /**
     * Drawn size, measured lazily. draw fills each value from image constants[1] while it is zero,
     * and sets both to constants[41] on every call for chasing actors. Strike effects are offset
     * by half of these values, and the health bar is sized and placed from them.
     */
    public int frameWidth;
    public int frameHeight;
    /**
     * Flinch countdown. startCountdown sets it to constants[2] and updateCustomState decrements it
     * on each call. Cases 2, 5 and 6, the respawn and the knockback reset it to constants[1], so a
     * state change cancels any count in progress.
     */
    private int animIndex;
    /**
     * Per-actor short key. findByKey matches on it, and the death test in update spares actors
     * whose value is constants[124]. Its remainders by constants[3], constants[5], constants[6]
     * and constants[11] lengthen or shorten waits and speeds, so actors of one kind do not move in
     * lockstep. A negative value gives negative remainders and shorter waits.
     */
    public short jitter;
    /**
     * Movement flags. Case 1 clears all five. Of these, solid, enabled and arrived freeze movement
     * in updateWander and in the approach and return steps of attacks.
     */
    public boolean canMove;
    public boolean enabled;
    public boolean blocked;
    public boolean solid;
    public boolean arrived;
    /**
     * Allocated with each actor and not reassigned in this class. update runs its main body when
     * it is non-null or when the definition's range is zero.
     */
    private Vector collider = new Vector();
    /**
     * Index into definitions and, minus constants[125], into the rows of the three frame tables.
     * Most frame choices compare it against specific constants, so actions that share a frame are
     * grouped into runs of tests.
     */
    public int action;
    /**
     * Receives strike hits, and is the aim point when level is zero. setTarget sets it, and the
     * pending-hit check in update clears it after a late hit. Case 3 and updateMovement read
     * target.x and target.y directly, so setTarget must run again before the actor re-enters the
     * attack.
     */
    private GameObject target;
    /**
     * Aim point used when level equals constants[4]. Case 3 reads its port and timeout fields as
     * the aim coordinates, and sets isTut on it when the strike lands within reach.
     */
    private VersionInfo config;
    /**
     * Passed unchanged, together with maxHitPoints, to every receiveHit and Projectile.spawn call
     * in this class.
     */
    public int hitPoints;
    public int maxHitPoints;
    /**
     * Aim selector of case 3. Zero aims at target and constants[4] at config; any other value aims
     * at constants[1] on both axes. updateMovement overwrites it with commandArg, and setTarget
     * resets it to constants[1].
     */
    public int level;
    private int timer;
    /**
     * Passed to Projectile.spawn by ranged strikes of chasing actors. Non-chasing actors pass
     * defense in that position instead.
     */
    public short attackPower;
    /**
     * Stored from the constructor's defenseValue through a short cast. It is the power argument
     * for ranged strikes of non-chasing actors.
     */
    public short defense;
    /**
     * Chooses the animated path. Chasing actors take frames from the definition's idleFrames and
     * attackFrames rows, are drawn without their image and skip the image bounds tests. Other
     * actors use fixed frame numbers, frameTableA or decodeDirection.
     */
    public boolean chasing;
    /**
     * Reference time for actions constants[99] and constants[100] in case 1. Those actions go to
     * state constants[1] once more than 1200 ms have passed since this time.
     */
    private long lastFrameTime = 0L;
    /**
     * Position within the current idleFrames or attackFrames row. Each reader either wraps it to
     * constants[1] before indexing or relies on an earlier wrap. setTarget seeds it per action.
     */
    private int animFrame = Actor.constants[1];
    public static GameObject sharedTarget;
    /**
     * Static list that receives one Updater per actor of action constants[129]. cinitclone
     * replaces it with an empty list and clears sets it to null. Constructing such an actor after
     * clears therefore fails until cinitclone runs again.
     */
    public static Vector handler;
    /**
     * The Updater most recently added to handler by the constructor.
     */
    private static Updater childSprite;
    /**
     * Static, so every construction rerolls it for all actors at once, within the range given by
     * constants[130] and constants[131]. Case 2 uses it as the length, in milliseconds, of the
     * window that starts at lastTickMillis.
     */
    private static long lastTick;
    /**
     * Removal gate. Only actors constructed with it set are removed from World.monsters by update
     * once baseX is zero or less.
     */
    private boolean initialized;
    /**
     * Pending-hit flag; draw and isShown do not read it. setTarget sets it and each resolved
     * strike clears it. If the actor leaves state constants[3] while it is still set, update
     * delivers the hit to target and then clears it.
     */
    public boolean visible = Actor.constants[4] != 0;
    /**
     * Stamped by updateWander when its random draw sends a walker to state constants[5]. Case 2
     * compares the clock with this value plus lastTick, and until the stamp happens the value
     * keeps its default of zero.
     */
    private long lastTickMillis;
    /**
     * Object followed by the non-roaming branch of updateWander. Its state selects pursuit or the
     * latch mode, and its x and y feed distance for the speed boost. While it is null, that branch
     * does nothing.
     */
    public GameObject pendingTarget;
    /**
     * Direction latches used with pendingTarget outside pursuit. Reaching one edge of the band
     * sets one latch and clears the other. Because they are fields, a latch keeps steering the
     * actor until the opposite edge, and pursuit clears both.
     */
    private boolean goingBack;
    private boolean waiting;
    /**
     * The hitter, read when a flinch ends and by updateWander while active is set.
     * updateCustomState either turns the actor to face against bounds.direction or pushes it along
     * that direction, then sets the field to null.
     */
    public GameObject bounds;
    /**
     * Knockback request. With bounds set, it makes updateCustomState and updateWander put the
     * actor in state constants[4]. updateWander reads bounds.direction without a null test, so
     * bounds must be set whenever this flag is.
     */
    public boolean active;
    /**
     * Actor approached first by updateLinked. setFollowTarget sets it; it is cleared on arrival or
     * when updateMovement finishes an attack row.
     */
    private Actor anchor;
    /**
     * Object approached after anchor by updateLinked. setTargetBox sets it; it is cleared on
     * arrival or when an attack row finishes.
     */
    private GameObject linkedTarget;
    /**
     * Effect or animation id for arriveAt and updateMovement. It starts at zero, so case 3 sends
     * an actor to updateMovement unless setStyle gives a negative command, which keeps the
     * built-in attack.
     */
    private short command;
    /**
     * Row of attackFrames played by updateMovement, which also copies it into level.
     */
    private byte commandArg;
    /**
     * Selects the spawner. arriveAt uses WorldEffect for constants[1] and AnimationEffect for
     * constants[4]. updateMovement uses WorldEffect for zero and AnimationEffect for constants[4].
     * Any other value spawns nothing.
     */
    private byte commandFlag;
    /**
     * Set to constants[124] by the constructor and on each vertical step of updateWander.
     */
    private byte animSet;
    /**
     * Frame sequences per action, one row per action at index action minus constants[125], built
     * by cinitclone. lookupFrameA reads a row by tick for walking and idle frames.
     */
    private static byte[][] frameTableA;
    /**
     * Second table with the same row indexing. lookupFrameB reads it for the respawn frame in case
     * 1.
     */
    private static byte[][] frameTableB;
    /**
     * Third table with the same row indexing. lookupFrameC plays it in case 9.
     */
    private static byte[][] frameTableC;
    private int counter;
    public static boolean paused;
    public static boolean frozen;
    /**
     * Created empty by cinitclone and set to null by clears.
     */
    public static Vector fallback;
    public static boolean locked;
    // Filled by initConstants()
    private static int[] constants;

    static {
        // Registration comes first, then cinitclone. The table build must finish before any
        // instance exists, because the field initializers and the constructor read constants.
        Static.regClass(97);
        cinitclone();
    }

    // Resets the static state and builds the per-action frame tables
    public static void cinitclone() {
        // constants must be filled first, since every table size, slot index and stored value
        // below is read from it. A second call replaces the array, handler, all three tables and
        // fallback with new ones, so any Updater list built since is dropped.
        initConstants();
        Actor.handler = new Vector();
        // Each table gets constants[0] row slots, and a slot that no statement fills stays null.
        // The lookups index rows by action minus constants[125], so slot k serves action
        // constants[125] plus k.
        byte[][] table = new byte[Actor.constants[0]][];
        int slot = Actor.constants[1];
        // Every slot receives its own new array, so no two slots share storage. Positions that are
        // not written keep Java's default of zero.
        byte[] row = new byte[Actor.constants[2]];
        row[Actor.constants[1]] = (byte)Actor.constants[3];
        row[Actor.constants[4]] = (byte)Actor.constants[2];
        row[Actor.constants[5]] = (byte)Actor.constants[6];
        row[Actor.constants[3]] = (byte)Actor.constants[7];
        // slot and row are reused locals. A row reaches the table only at this store, after all of
        // its entries are written.
        table[slot] = row;
        // A bare new byte[constants[4]] with no writes holds only zeros, so every tick maps to
        // frame zero for that slot.
        table[Actor.constants[4]] = new byte[Actor.constants[4]];
        slot = Actor.constants[5];
        row = new byte[Actor.constants[8]];
        row[Actor.constants[1]] = (byte)Actor.constants[5];
        row[Actor.constants[4]] = (byte)Actor.constants[5];
        row[Actor.constants[5]] = (byte)Actor.constants[5];
        row[Actor.constants[3]] = (byte)Actor.constants[5];
        row[Actor.constants[2]] = (byte)Actor.constants[3];
        row[Actor.constants[6]] = (byte)Actor.constants[3];
        row[Actor.constants[7]] = (byte)Actor.constants[3];
        row[Actor.constants[9]] = (byte)Actor.constants[3];
        // This row has constants[8] entries. Each lookup takes the tick modulo its own row's
        // length, so rows of different lengths cycle with different periods.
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
        // From here to the end of the first table, every remaining slot gets a bare zero row of
        // length constants[4].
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
        // frameTableA is published only after all its rows exist. lookupFrameA has no catch, so
        // every action its callers pass needs a filled, non-empty row here.
        Actor.frameTableA = table;
        // The second table starts from a new outer array. Its filled rows all follow one pattern,
        // but each is still a separate array, so editing one slot leaves the others unchanged.
        table = new byte[Actor.constants[0]][];
        slot = Actor.constants[1];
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
        // frameTableB feeds only lookupFrameB, which supplies the respawn frame in case 1 for
        // actions at or above constants[125].
        Actor.frameTableB = table;
        // The third table begins with rows of constants[6] entries, and its bare rows up to slot
        // constants[41] are new byte[constants[1]]. lookupFrameC takes the tick modulo the row
        // length, so an empty row throws there and is handled by its catch.
        table = new byte[Actor.constants[0]][];
        slot = Actor.constants[1];
        row = new byte[Actor.constants[6]];
        row[Actor.constants[1]] = (byte)Actor.constants[6];
        row[Actor.constants[4]] = (byte)Actor.constants[2];
        row[Actor.constants[5]] = (byte)Actor.constants[3];
        row[Actor.constants[3]] = (byte)Actor.constants[5];
        row[Actor.constants[2]] = (byte)Actor.constants[4];
        table[slot] = row;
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
        // From slot constants[42] to constants[51], the third table repeats the row pattern of the
        // second.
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
        // The remaining slots return to bare rows of length constants[4], as in the first two
        // tables.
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
        // frameTableC is read only by lookupFrameC, from case 9 of update.
        Actor.frameTableC = table;
        // fallback is recreated last; clears is the only other place that touches it.
        Actor.fallback = new Vector();
    }

    /**
     * Requires definitions[action] to be non-null and action to be a valid index; otherwise
     * construction throws before any shared state changes. Side effects on shared state: a
     * possible attachment added to handler and written to Updater.marker, a possible request
     * through PacketSender the first time an action is seen, and a fresh value for lastTick on every
     * call.
     */
    public Actor(short jitter, boolean canMove, boolean enabled, boolean blocked, boolean solid, boolean arrived, int action, int level, int baseX, int defenseValue, int collisionMode,
            short posX, short posY, byte state, byte attackPower, boolean chasing, boolean initialized) {
        // The field initializers have already read constants when this body starts. active,
        // animSet and counter get their starting values here, since their declarations carry none.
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
        // The short cast keeps only the low 16 bits. A defenseValue of 70000 is stored as 4464,
        // and 40000 as -25536.
        this.defense = (short)defenseValue;
        // posX and posY arrive as shorts and are widened. The same values become targetX and
        // targetY, so the home point is the spawn position.
        this.posX = posX;
        this.targetX = posX;
        this.posY = posY;
        this.targetY = posY;
        // Five actions ignore the state argument and begin in state constants[8]. Three of them,
        // constants[125] to constants[127], are also put back into that state by update on any
        // tick without a target.
        if (isIntNotEqual(action, Actor.constants[125]) && isIntNotEqual(action, Actor.constants[126]) && isIntNotEqual(action, Actor.constants[127])
                && isIntNotEqual(action, Actor.constants[128]) && isIntNotEqual(action, Actor.constants[129])) {
            this.state = state;
            "".length();
            if (" ".length() <= 0) {
                throw null;
            }
        } else {
            this.state = Actor.constants[8];
        }
        this.collisionMode = collisionMode;
        this.attackPower = attackPower;
        this.chasing = chasing;
        if (isIntEqual(action, Actor.constants[129])) {
            // The Updater is created at the home x and at targetY minus constants[101], and is
            // appended to the static handler, so every actor of this action shares one list.
            Actor.childSprite = new Updater(this.targetX, this.targetY - Actor.constants[101]);
            Actor.handler.addElement(Actor.childSprite);
            // Updater.marker points at the newest actor of this action. Each such construction
            // overwrites the previous value.
            Updater.marker = this;
        }
        // Images of this action's type are requested the first time it is used
        if (isNull(Actor.definitions[action].images)) {
            Actor.definitions[action].images = new Image[Actor.constants[1]];
            // images is set before the request is sent. A second actor of this action built before
            // any reply therefore sees a non-null array and sends nothing more.
            PacketSender.getInstance().sendShortValue(action);
        }
        // lastTick is static, so this reroll changes the case 2 window of every existing actor,
        // not only this one.
        Actor.lastTick = GameUtil.randomRange(Actor.constants[130], Actor.constants[131]);
        // initialized is set last. While it is false, update never removes the actor, whatever its
        // health.
        this.initialized = initialized;
    }

    // The actor of the map (World.monsters) that the server knows by this key (game/Actor.4.java).
    public static Actor findByKey(int key) {
        // Walks indices from size minus constants[4] down to constants[1], so when several actors
        // share a key, the one at the highest index is returned. An element that is not an Actor
        // throws ClassCastException, null elements are skipped, and no match returns null.
        for (int i = World.monsters.size() - Actor.constants[4]; i >= Actor.constants[1]; i--) {
            Actor actor = (Actor) World.monsters.elementAt(i);
            // jitter is a short widened to int, so a key outside the short range, such as 40000,
            // never matches.
            if (actor != null && isIntEqual(actor.jitter, key)) {
                return actor;
            }
        }
        return null;
    }

    /**
     * Advances this monster by one tick: picks the frame for its state, moves it and runs its attacks.
     */
    @Override
    public final void update() {
        // Each branch of the labelled block assigns ready. break check skips the remaining tests
        // as soon as a non-chasing frame proves unusable.
        int ready;
        check: {
            // A null definition, or a null images array, ends the test before any other field of
            // the definition is read.
            if (isNull(definitions[action])) {
                ready = constants[1];
            } else if (isNull(definitions[action].images)) {
                ready = constants[1];
            } else {
                // Only non-chasing monsters have frame checked against images. Elites take frame
                // from idleFrames and attackFrames entries, which this check does not bound.
                if (isZero(chasing ? 1 : 0)) {
                    // Only non-chasing actors need a real image at frame. A chasing actor passes
                    // this block with any frame value.
                    if (isIntGreaterOrEqual(frame, definitions[action].images.length)) {
                        ready = constants[1];
                        break check;
                    }
                    if (isNull(definitions[action].images[frame])) {
                        ready = constants[1];
                        break check;
                    }
                }
                // State zero stores constants[1] in ready, the same value the failing tests store.
                if (isNonZero(state)) {
                    ready = constants[4];
                } else {
                    ready = constants[1];
                }
            }
        }
        // Everything below, including removal and pruneItems, runs only when ready is
        // nonzero. A missing definition, missing images or an out-of-range non-chasing frame leaves
        // the monster untouched for the tick.
        if (isNonZero(ready)) {
            // The negated not-equal tests are equality tests. The condition reads as: no target,
            // and action equal to constants[125], constants[126] or constants[127].
            if (isNull(target) && (!isIntNotEqual(action, constants[125]) || !isIntNotEqual(action, constants[126])
                    || isIntEqual(action, constants[127]))) {
                state = constants[8];
            }
            // The main body needs collider to be present, or a range of zero in the definition.
            if (!isNull(collider) || isZero(definitions[action].range)) {
                // A strike armed by setTarget but not yet resolved is delivered here once state is
                // no longer constants[3]. It is then disarmed, so it lands at most once.
                if (isIntNotEqual(state, constants[3]) && isNonZero(visible ? 1 : 0)) {
                    if (isNotNull(target)) {
                        target.receiveHit(hitPoints, maxHitPoints, chasing, currentDefinition().attackType);
                        // With target cleared, re-entering the attack needs setTarget again before
                        // case 3 reads target.x.
                        target = null;
                    }
                    visible = constants[1] != 0;
                }
                // A monster whose jitter equals constants[124] is never pushed into this state by
                // low baseX. The test uses baseX at or below zero, so exactly zero counts as
                // dead.
                if (isNonPositive(baseX) && isIntNotEqual(jitter, constants[124])) {
                    state = constants[4];
                }
                // Case labels are literal state values, while code elsewhere stores constants[k]
                // into state. Which case an assignment reaches depends on the value held at that
                // index.
                switch (state) {
                    case 1: {
                        // Falling clears every movement flag, so solid, enabled and arrived no
                        // longer freeze updateWander or the attack steps after this case.
                        canMove = constants[1] != 0;
                        enabled = constants[1] != 0;
                        blocked = constants[1] != 0;
                        solid = constants[1] != 0;
                        arrived = constants[1] != 0;
                        // Actions constants[99] and constants[100] skip the physics entirely. They
                        // only watch the clock, in the else-if at the end of this case.
                        if (isIntNotEqual(action, constants[99]) && isIntNotEqual(action, constants[100])) {
                            // anchorY is the fall speed here. It grows by constants[4] each
                            // tick and is added to posY, so the distance covered per tick keeps
                            // growing.
                            anchorY += constants[4];
                            posY += anchorY;
                            // Here the drift changes with the strength of the status effect on sharedTarget, else on the
                            // player (sharedTarget.status.effect.strength in game/Monster.java; focusActor.status.entry.value
                            // in game/Enemy.3.java; Player.getMain().vehicle.info.value in game/Enemy.java): the built
                            // GameObject.status is an int (TargetTask reads it as the player's state) and no file holds the
                            // object with an effect and its strength, so these lines stand in a comment and the drift keeps
                            // its value:
                            // // sharedTarget takes precedence over the local player. When it is set
                            // // but has no status, the drift is left unchanged and the local player
                            // // is not consulted.
                            // if (isNotNull(sharedTarget)) {
                            //     if (isNotNull(sharedTarget.status)) {
                            //         // Above the strength threshold, a drift outside the band from
                            //         // constants[124] to constants[4] changes by constants[6] every
                            //         // constants[10]th frame. It is added when above the band and
                            //         // subtracted when below. Otherwise it changes by constants[4]
                            //         // every constants[5]th frame, the other way round. Values
                            //         // inside the band are never changed here.
                            //         if (isIntGreater(sharedTarget.status.effect.strength, constants[73])) {
                            //             if (isZero(Game.frameCount % constants[10])) {
                            //                 if (isIntGreater(stepX, constants[4])) {
                            //                     stepX += constants[6];
                            //                 } else if (isIntLess(stepX, constants[124])) {
                            //                     stepX -= constants[6];
                            //                 }
                            //             }
                            //         } else if (isZero(Game.frameCount % constants[5])) {
                            //             if (isIntGreater(stepX, constants[4])) {
                            //                 stepX -= constants[4];
                            //             } else if (isIntLess(stepX, constants[124])) {
                            //                 stepX += constants[4];
                            //             }
                            //         }
                            //     }
                            // } else if (isNotNull(GameObject.getPlayer()) && isNotNull(GameObject.getPlayer().status)) {
                            //     if (isIntGreater(GameObject.getPlayer().status.effect.strength, constants[73])) {
                            //         if (isZero(Game.frameCount % constants[10])) {
                            //             if (isIntGreater(stepX, constants[4])) {
                            //                 stepX += constants[6];
                            //             } else if (isIntLess(stepX, constants[124])) {
                            //                 stepX -= constants[6];
                            //             }
                            //         }
                            //     } else if (isZero(Game.frameCount % constants[5])) {
                            //         if (isIntGreater(stepX, constants[4])) {
                            //             stepX -= constants[4];
                            //         } else if (isIntLess(stepX, constants[124])) {
                            //             stepX += constants[4];
                            //         }
                            //     }
                            // }
                            // The drift is applied every tick, including ticks on which it was not
                            // adjusted above.
                            posX += stepX;
                            // The frame ladder picks one fixed falling frame per action group.
                            // Each run of not-equal tests forms a group, and an action equal to
                            // any member takes that group's frame.
                            if (isIntNotEqual(action, constants[132]) && isIntNotEqual(action, constants[133])) {
                                if (isIntNotEqual(action, constants[125]) && isIntNotEqual(action, constants[134])
                                        && isIntNotEqual(action, constants[128]) && isIntNotEqual(action, constants[126])
                                        && isIntNotEqual(action, constants[135]) && isIntNotEqual(action, constants[136])) {
                                    if (isIntNotEqual(action, constants[137]) && isIntNotEqual(action, constants[138])
                                            && isIntNotEqual(action, constants[139]) && isIntNotEqual(action, constants[140])
                                            && isIntNotEqual(action, constants[141]) && isIntNotEqual(action, constants[142])
                                            && isIntNotEqual(action, constants[143])) {
                                        if (isIntNotEqual(action, constants[144]) && isIntNotEqual(action, constants[145])) {
                                            // In the innermost groups, constants[127] takes
                                            // constants[8] and the next group of seven takes
                                            // constants[3]. Actions constants[153], constants[154]
                                            // and constants[155] get their own frames. Every other
                                            // action takes constants[11] when chasing and
                                            // constants[5] otherwise.
                                            if (isIntEqual(action, constants[127])) {
                                                frame = constants[8];
                                            } else if (isIntNotEqual(action, constants[146])
                                                    && isIntNotEqual(action, constants[147])
                                                    && isIntNotEqual(action, constants[148])
                                                    && isIntNotEqual(action, constants[149])
                                                    && isIntNotEqual(action, constants[150])
                                                    && isIntNotEqual(action, constants[151])
                                                    && isIntNotEqual(action, constants[152])) {
                                                if (isIntEqual(action, constants[153])) {
                                                    frame = constants[10];
                                                } else if (isIntEqual(action, constants[154])) {
                                                    frame = constants[6];
                                                } else if (isIntEqual(action, constants[155])) {
                                                    frame = constants[11];
                                                } else {
                                                    frame = isNonZero(chasing ? 1 : 0) ? constants[11] : constants[5];
                                                }
                                            } else {
                                                frame = constants[3];
                                            }
                                        } else {
                                            frame = constants[7];
                                        }
                                    } else {
                                        frame = constants[2];
                                    }
                                } else {
                                    frame = constants[9];
                                }
                            } else {
                                frame = constants[7];
                            }
                            // Left the world: respawn at the origin with full baseX.
                            if (!isIntLessOrEqual(posY, World.maxTileY * constants[25])
                                    || !isIntGreaterOrEqual(posX, World.minTileX * constants[25])
                                    || isIntGreater(posX, World.maxTileX * constants[25])) {
                                // Speed and drift are cleared together with the position, so the
                                // respawned actor does not carry its fall or sideways motion.
                                anchorY = constants[1];
                                stepX = constants[1];
                                posX = posY = constants[1];
                                // currentDefinition() returns the same entry as
                                // definitions[action].
                                baseX = currentDefinition().maxHealth;
                                state = constants[1];
                                // For actions below constants[125], the row index action minus
                                // constants[125] would be negative, so they take constants[1]
                                // directly instead of calling lookupFrameB.
                                if (isIntLess(action, constants[125])) {
                                    frame = constants[1];
                                } else {
                                    frame = lookupFrameB(Game.frameCount);
                                }
                                // The flinch countdown is reset as well, so a respawn never
                                // resumes a flinch.
                                animIndex = constants[1];
                                // Returning here skips the death removal and pruneItems
                                // for this tick. A monster that has just respawned is not reported
                                // until its next update.
                                return;
                            }
                            // A bounce needs the cooldown at zero, and every bit of constants[5]
                            // set in the flags of the tile at the actor's position.
                            if (isZero(stepY)
                                    && isIntEqual(TileMap.tileFlagsAt(posX, posY) & constants[5], constants[5])) {
                                // A fall faster than constants[2] is replaced by the fixed speed
                                // constants[156]. A slower fall is reversed in sign, so a speed s
                                // becomes -s.
                                if (isIntGreater(anchorY, constants[2])) {
                                    anchorY = constants[156];
                                } else {
                                    anchorY = -anchorY;
                                }
                                // The cooldown starts at constants[17] and the decrement below
                                // already applies in this tick. The next bounce waits until the
                                // cooldown is back at zero.
                                stepY = constants[17];
                            }
                            if (isPositive(stepY)) {
                                stepY -= constants[4];
                            }
                        } else if (isPositive(compareLong(System.currentTimeMillis() - lastFrameTime, 1200L))) {
                            state = constants[1];
                        }
                        break;
                    }
                    case 2: {
                        // The flinch countdown is reset to constants[1] on every idle tick,
                        // whichever path follows.
                        animIndex = constants[1];
                        // Chasing actors above constants[133] idle through idleFrames. All other
                        // actors take the moveKind path below.
                        if (isNonZero(chasing ? 1 : 0) && isIntGreater(action, constants[133])) {
                            // A chasing with null idleFrames does nothing in this state: its frame
                            // is not changed and it never transitions from here.
                            if (isNotNull(definitions[action].idleFrames)) {
                                // On this path anchorY counts idle ticks, and it is reset when the
                                // actor moves on.
                                anchorY += constants[4];
                                // animFrame advances only on frames where Game.frameCount is a
                                // multiple of constants[5], so the idle animation runs slower than
                                // the tick rate.
                                if (isZero(Game.frameCount % constants[5])) {
                                    animFrame += constants[4];
                                }
                                // The wrap is checked before the lookup, so animFrame never
                                // reaches the array length when it is read.
                                if (isIntGreaterOrEqual(animFrame, definitions[action].idleFrames.length)) {
                                    animFrame = constants[1];
                                }
                                frame = definitions[action].idleFrames[animFrame];
                                // The monster leaves only when the counter exceeds constants[11] +
                                // jitter % constants[11] and the current time is still earlier than
                                // lastTickMillis + lastTick. Java's remainder keeps the sign of the
                                // dividend (-7 % 5 is -2), so a negative jitter shortens the wait.
                                if (isIntGreater(anchorY, constants[11] + jitter % constants[11])
                                        && isBelowZero(compareLong(System.currentTimeMillis() - (lastTickMillis + lastTick), 0L))) {
                                    state = constants[6];
                                    anchorY = constants[1];
                                }
                            }
                        } else {
                            // moveKind is compared with literal kinds. Kinds 0 to 3 take the else
                            // branch, kinds 4 and 5 the branch inside, and any other value leaves
                            // the actor unchanged in this state.
                            byte moveKind = definitions[action].moveKind;
                            if (isIntNotEqual(moveKind, 0) && isIntNotEqual(moveKind, 1) && isIntNotEqual(moveKind, 2)
                                    && isIntNotEqual(moveKind, 3)) {
                                if (!isIntNotEqual(moveKind, 4) || !isIntNotEqual(moveKind, 5)) {
                                    if (isZero(chasing ? 1 : 0)) {
                                        // Actions below constants[125] alternate two fixed frames
                                        // on the Game.frameCount % constants[2] cycle.
                                        // lookupFrameA would index a negative row for them.
                                        if (isIntLess(action, constants[125])) {
                                            if (isIntGreater(Game.frameCount % constants[2], constants[4])) {
                                                frame = constants[1];
                                            } else {
                                                frame = constants[4];
                                            }
                                        } else {
                                            // lookupFrameA picks this action's frameTableA entry
                                            // by the global frame count.
                                            frame = lookupFrameA(Game.frameCount);
                                        }
                                    } else {
                                        // Chasing actors that reach this branch are those at or
                                        // below constants[133]. They show the idleFrames entry at
                                        // animFrame without advancing it.
                                        frame = definitions[action].idleFrames[animFrame];
                                    }
                                    anchorY += constants[4];
                                    // This break leaves the whole switch case. The transition
                                    // happens once anchorY exceeds jitter % constants[3], and a
                                    // negative jitter gives a non-positive remainder, so its wait
                                    // ends sooner.
                                    if (!isIntGreater(anchorY, jitter % constants[3])) {
                                        break;
                                    }
                                    state = constants[6];
                                }
                            } else {
                                // This path sets a fixed frame per action group, counts idle
                                // ticks, and leaves through the same time window as the chasing
                                // path.
                                if (isIntNotEqual(action, constants[132]) && isIntNotEqual(action, constants[133])) {
                                    if (isIntNotEqual(action, constants[144]) && isIntNotEqual(action, constants[127])
                                            && isIntNotEqual(action, constants[134]) && isIntNotEqual(action, constants[128])
                                            && isIntNotEqual(action, constants[126]) && isIntNotEqual(action, constants[135])
                                            && isIntNotEqual(action, constants[138]) && isIntNotEqual(action, constants[139])
                                            && isIntNotEqual(action, constants[145]) && isIntNotEqual(action, constants[140])) {
                                        if (isIntNotEqual(action, constants[125]) && isIntNotEqual(action, constants[126])) {
                                            if (isIntEqual(action, constants[155])) {
                                                frame = constants[2];
                                            } else {
                                                frame = constants[1];
                                            }
                                        } else {
                                            frame = constants[7];
                                        }
                                    } else {
                                        frame = constants[4];
                                    }
                                } else {
                                    frame = constants[4];
                                }
                                anchorY += constants[4];
                                // Unlike the chasing path, this transition leaves anchorY as it
                                // is, so the next state starts with the idle count still in it.
                                if (isIntGreater(anchorY, constants[11] + jitter % constants[11])
                                        && isBelowZero(compareLong(System.currentTimeMillis() - (lastTickMillis + lastTick), 0L))) {
                                    state = constants[6];
                                }
                                // The chasing override runs after the transition test. A chasing
                                // actor here shows constants[1] or constants[4] on the
                                // Game.frameCount % constants[102] cycle, whatever the action
                                // ladder chose.
                                if (isNonZero(chasing ? 1 : 0)) {
                                    if (isIntGreater(Game.frameCount % constants[102], constants[4])) {
                                        frame = constants[1];
                                    } else {
                                        frame = constants[4];
                                    }
                                }
                            }
                        }
                        break;
                    }
                    case 3: {
                        // A linked monster or player hands the tick to updateLinked. The monster
                        // runs its own attack logic only when it has no link and command is
                        // negative; otherwise updateMovement drives it.
                        if (isNull(anchor) && isNull(linkedTarget)) {
                            // A negative command keeps the built-in attack below. Any other value,
                            // including the starting zero, hands the tick to updateMovement, which
                            // spawns that command.
                            if (isNegative(command)) {
                                if (isNonZero(chasing ? 1 : 0) && isIntGreater(action, constants[133])) {
                                    // Without attackFrames, a chasing actor on this path does
                                    // nothing for the tick and stays in its current phase.
                                    if (isNotNull(definitions[action].attackFrames)) {
                                        // A anchorY of zero is the attack phase and
                                        // constants[4] is the return phase. Any other value does
                                        // nothing in this branch.
                                        if (isZero(anchorY)) {
                                            // The aim point starts at constants[1] on both axes
                                            // and is replaced according to level.
                                            int aimX = constants[1];
                                            int aimY = constants[1];
                                            // level chooses the aim point: zero aims at
                                            // target and constants[4] at config. Any
                                            // other value leaves the aim at constants[1] on both
                                            // axes.
                                            if (isZero(level)) {
                                                aimX = target.x;
                                                aimY = target.y;
                                            } else if (isIntEqual(level, constants[4])) {
                                                aimX = config.port;
                                                aimY = config.timeout;
                                            }
                                            // Here the attack animation advances only on every
                                            // constants[5]th global frame. The non-chasing path
                                            // further down advances it on every tick.
                                            if (isZero(Game.frameCount % constants[5])) {
                                                animFrame += constants[4];
                                            }
                                            // Far on both axes plays attackFrames row
                                            // constants[4]; otherwise row constants[1] is played.
                                            // Each wrap test comes before its read, so animFrame
                                            // is in range for the row actually read, even if the
                                            // row changed since the last tick.
                                            if (isIntGreaterOrEqual(GameUtil.negate(aimX - posX), constants[49])
                                                    && isIntGreaterOrEqual(GameUtil.negate(aimY - posY), constants[11])) {
                                                if (isIntGreaterOrEqual(animFrame, definitions[action].attackFrames[constants[4]].length)) {
                                                    // Finishing the row moves to the return phase. This
                                                    // path calls receiveHit nowhere; its only hit is the
                                                    // pending-hit check at the top of update, once state
                                                    // differs from constants[3].
                                                    anchorY = constants[4];
                                                    animFrame = constants[1];
                                                }
                                                frame = definitions[action].attackFrames[constants[4]][animFrame];
                                            } else {
                                                if (isIntGreaterOrEqual(animFrame, definitions[action].attackFrames[constants[1]].length)) {
                                                    anchorY = constants[4];
                                                    animFrame = constants[1];
                                                }
                                                frame = definitions[action].attackFrames[constants[1]][animFrame];
                                            }
                                        } else if (isIntEqual(anchorY, constants[4])) {
                                            // The monster returns by a fraction of the remaining
                                            // gap each tick and is frozen when moveKind is zero or
                                            // it is enabled, solid or arrived. Integer division
                                            // truncates toward zero, so the approach stalls once
                                            // the gap is smaller than the divisor. For example,
                                            // dividing by 4, a gap of 10 goes 8, 6, 5, 4, 3 and
                                            // then stays at 3.
                                            if (isNonZero(definitions[action].moveKind) && isZero(enabled ? 1 : 0)
                                                    && isZero(solid ? 1 : 0) && isZero(arrived ? 1 : 0)) {
                                                posX += (targetX - posX) / constants[2];
                                                posY += (targetY - posY) / constants[2];
                                            }
                                            // Arrival is judged by the constants[6] threshold
                                            // rather than exact equality, because the truncating
                                            // approach above may never close the gap. Both
                                            // counters and animFrame restart for the next state.
                                            if (isIntLess(GameUtil.negate(targetX - posX), constants[6])
                                                    && isIntLess(GameUtil.negate(targetY - posY), constants[6])) {
                                                state = constants[5];
                                                animFrame = constants[1];
                                                anchorY = constants[1];
                                                stepX = constants[1];
                                            }
                                        }
                                    }
                                } else {
                                    // Actors that are not on the chasing path above first get a
                                    // base frame by action group. The aim tests further down may
                                    // replace it.
                                    if (isIntNotEqual(action, constants[132]) && isIntNotEqual(action, constants[133])) {
                                        if (isIntNotEqual(action, constants[134]) && isIntNotEqual(action, constants[128])
                                                && isIntNotEqual(action, constants[126])) {
                                            if (isIntEqual(action, constants[127])) {
                                                frame = constants[9];
                                            } else if (isIntNotEqual(action, constants[135])
                                                    && isIntNotEqual(action, constants[138])
                                                    && isIntNotEqual(action, constants[139])
                                                    && isIntNotEqual(action, constants[145])
                                                    && isIntNotEqual(action, constants[144])
                                                    && isIntNotEqual(action, constants[141])
                                                    && isIntNotEqual(action, constants[142])
                                                    && isIntNotEqual(action, constants[143])
                                                    && isIntNotEqual(action, constants[129])) {
                                                if (isIntEqual(action, constants[154])) {
                                                    frame = constants[2];
                                                } else if (isIntNotEqual(action, constants[153])
                                                        && isIntNotEqual(action, constants[125])
                                                        && isIntNotEqual(action, constants[127])
                                                        && isIntNotEqual(action, constants[134])
                                                        && isIntNotEqual(action, constants[126])
                                                        && isIntNotEqual(action, constants[155])) {
                                                    if (isIntGreater(Game.frameCount % constants[2], constants[4])) {
                                                        if (isIntEqual(definitions[action].moveKind, constants[6])) {
                                                            frame = constants[3];
                                                        } else {
                                                            frame = constants[1];
                                                        }
                                                    } else {
                                                        frame = constants[4];
                                                    }
                                                } else {
                                                    // Only actions constants[153], constants[125] and
                                                    // constants[155] reach decodeDirection here, because
                                                    // the outer tests have already taken the other
                                                    // listed actions.
                                                    frame = decodeDirection(Game.frameCount);
                                                }
                                            } else {
                                                frame = constants[3];
                                            }
                                        } else {
                                            frame = constants[7];
                                        }
                                    } else {
                                        frame = constants[7];
                                    }
                                    // Strike phase: pick the aim, choose the frame, move, test
                                    // whether the strike resolves, then face the aim point. The
                                    // return phase is the else-if at the end.
                                    if (isZero(anchorY)) {
                                        int aimX = constants[1];
                                        int aimY = constants[1];
                                        if (isZero(level)) {
                                            aimX = target.x;
                                            aimY = target.y;
                                        } else if (isIntEqual(level, constants[4])) {
                                            aimX = config.port;
                                            aimY = config.timeout;
                                        }
                                        // The non-chasing frame is overridden when the aim point is
                                        // horizontally nearer than constants[25] or constants[6],
                                        // or when the monster cannot move.
                                        if (!isIntGreaterOrEqual(GameUtil.negate(aimX - posX), constants[25])
                                                || !isIntGreaterOrEqual(GameUtil.negate(aimX - posX), constants[6])
                                                || isZero(definitions[action].moveKind)) {
                                            if (isIntNotEqual(action, constants[125]) && isIntNotEqual(action, constants[134])
                                                    && isIntNotEqual(action, constants[128])
                                                    && isIntNotEqual(action, constants[126])) {
                                                if (isIntEqual(action, constants[127])) {
                                                    frame = constants[9];
                                                } else if (isIntNotEqual(action, constants[135])
                                                        && isIntNotEqual(action, constants[138])
                                                        && isIntNotEqual(action, constants[139])
                                                        && isIntNotEqual(action, constants[145])
                                                        && isIntNotEqual(action, constants[144])
                                                        && isIntNotEqual(action, constants[129])) {
                                                    if (!isIntNotEqual(action, constants[153])
                                                            || !isIntNotEqual(action, constants[125])
                                                            || !isIntNotEqual(action, constants[126])
                                                            || isIntEqual(action, constants[155])) {
                                                        frame = decodeDirection(Game.frameCount);
                                                    } else if (isIntEqual(definitions[action].images.length, constants[3])) {
                                                        frame = constants[1];
                                                    } else {
                                                        frame = constants[3];
                                                    }
                                                } else {
                                                    frame = constants[3];
                                                }
                                            } else {
                                                frame = constants[7];
                                            }
                                        }
                                        // A close chasing falls back to constants[1] or
                                        // constants[3], depending on whether images has exactly
                                        // constants[3] entries.
                                        if (isNonZero(chasing ? 1 : 0)
                                                && (!isIntGreaterOrEqual(GameUtil.negate(aimX - posX), constants[49])
                                                || !isIntGreaterOrEqual(GameUtil.negate(aimX - posX), constants[11])
                                                || isZero(definitions[action].moveKind))) {
                                            if (isIntEqual(definitions[action].images.length, constants[3])) {
                                                frame = constants[1];
                                            } else {
                                                frame = constants[3];
                                            }
                                        }
                                        // Here animFrame advances every tick, not every
                                        // constants[5]th frame, and the attackFrames entry
                                        // replaces any frame chosen above.
                                        if (isNonZero(chasing ? 1 : 0)) {
                                            animFrame += constants[4];
                                            if (isIntGreaterOrEqual(GameUtil.negate(aimX - posX), constants[49])
                                                    && isIntGreaterOrEqual(GameUtil.negate(aimY - posY), constants[11])) {
                                                if (isIntGreaterOrEqual(animFrame, definitions[action].attackFrames[constants[4]].length)) {
                                                    animFrame = constants[1];
                                                }
                                                frame = definitions[action].attackFrames[constants[4]][animFrame];
                                            } else {
                                                if (isIntGreaterOrEqual(animFrame, definitions[action].attackFrames[constants[1]].length)) {
                                                    animFrame = constants[1];
                                                }
                                                frame = definitions[action].attackFrames[constants[1]][animFrame];
                                            }
                                        }
                                        // These three frames end the attack phase at once. Because
                                        // anchorY then equals constants[4], the strike test
                                        // below still fires in this same tick.
                                        if (!isIntNotEqual(frame, constants[3]) || !isIntNotEqual(frame, constants[7])
                                                || isIntEqual(frame, constants[9])) {
                                            anchorY = constants[4];
                                        }
                                        // Horizontally the actor closes a constants[3]th of the
                                        // gap to the aim point per tick, and only when it is free
                                        // to move.
                                        if (isNonZero(definitions[action].moveKind) && isZero(enabled ? 1 : 0)
                                                && isZero(solid ? 1 : 0) && isZero(arrived ? 1 : 0)) {
                                            posX += (aimX - posX) / constants[3];
                                        }
                                        // The strike ends as soon as the actor strays more than
                                        // range from targetX on either side, after this tick's
                                        // move.
                                        if (isIntGreater(posX, targetX + definitions[action].range)) {
                                            anchorY = constants[4];
                                        }
                                        if (isIntLess(posX, targetX - definitions[action].range)) {
                                            anchorY = constants[4];
                                        }
                                        // Only moveKind constants[2] or constants[6] follows the
                                        // aim vertically, by a constants[21]th of the gap, and not
                                        // while enabled.
                                        if ((!isIntNotEqual(definitions[action].moveKind, constants[2])
                                                || isIntEqual(definitions[action].moveKind, constants[6])) && isZero(enabled ? 1 : 0)) {
                                            posY += (aimY - posY) / constants[21];
                                        }
                                        // stepX counts ticks spent in this attack phase. It
                                        // is zeroed again on arrival back at the target point.
                                        stepX += constants[4];
                                        // Java binds && tighter than ||, so this is five separate
                                        // ways to resolve the strike now. They are: a chasing
                                        // within constants[49] horizontally and under
                                        // constants[16] vertically; any monster within
                                        // constants[13] on both axes; stepX past
                                        // constants[13], which caps how long an attack phase can
                                        // last; anchorY already at constants[4], set by the
                                        // frame or range checks above in this same tick; or, for
                                        // attack types constants[157] and constants[158],
                                        // animFrame reaching constants[5] frames before the end of
                                        // attackFrames row constants[1].
                                        if (isNonZero(chasing ? 1 : 0) && isIntLess(GameUtil.negate(aimX - posX), constants[49])
                                                && !isIntGreaterOrEqual(GameUtil.negate(aimY - posY), constants[16])
                                                || isIntLess(GameUtil.negate(aimX - posX), constants[13])
                                                && !isIntGreaterOrEqual(GameUtil.negate(aimY - posY), constants[13])
                                                || !isIntLessOrEqual(stepX, constants[13]) || !isIntNotEqual(anchorY, constants[4])
                                                || isNotNull(definitions) && isNotNull(definitions[action].attackFrames)
                                                && isIntEqual(animFrame, definitions[action].attackFrames[constants[1]].length - constants[5])
                                                && (!isIntNotEqual(currentDefinition().attackType, constants[157])
                                                || isIntEqual(currentDefinition().attackType, constants[158]))) {
                                            // anchorY stays at constants[4] after resolution, so
                                            // the next tick runs the return phase. The outcome
                                            // depends on level and, for level zero, on reach and
                                            // attackType.
                                            anchorY = constants[4];
                                            if (isZero(level)) {
                                                // For a player target there are three outcomes. An
                                                // chasing in close reach hits at once with effects. An
                                                // aim point at least constants[25] away horizontally
                                                // or constants[16] vertically gets a ranged attack.
                                                // Anything nearer gets a plain hit without effects.
                                                if (isNonZero(chasing ? 1 : 0)
                                                        && isIntLess(GameUtil.negate(aimX - posX), constants[49])
                                                        && isIntLess(GameUtil.negate(aimY - posY), constants[16])) {
                                                    target.receiveHit(hitPoints, maxHitPoints, chasing, currentDefinition().attackType);
                                                    visible = constants[1] != 0;
                                                    // The attackType chain here only adds effects, since
                                                    // the hit was applied just above. Nested not-equal
                                                    // pairs route types to shared endings.
                                                    // constants[162]/[163] and constants[166]/[167] get
                                                    // the same shake and burst. constants[164]/[165] get
                                                    // a three-effect set, and constants[169]/[170] get
                                                    // two effects.
                                                    if (isIntEqual(currentDefinition().attackType, constants[133])) {
                                                        // Effects use spawn when the target is strictly to
                                                        // the right. Otherwise they use spawnWithStep with
                                                        // constants[124], so an equal x counts as left.
                                                        if (isIntGreater(target.x, posX)) {
                                                            WorldEffect.spawn(constants[159], posX, posY, constants[4]);
                                                        } else {
                                                            WorldEffect.spawnWithStep(constants[159], posX, posY, constants[4],
                                                                    (byte) constants[124]);
                                                        }
                                                    } else if (isIntEqual(currentDefinition().attackType, constants[132])) {
                                                        if (isIntGreater(target.x, posX)) {
                                                            WorldEffect.spawn(constants[109], posX, posY, constants[4]);
                                                        } else {
                                                            WorldEffect.spawnWithStep(constants[109], posX, posY, constants[4],
                                                                    (byte) constants[124]);
                                                        }
                                                    } else if (isIntEqual(currentDefinition().attackType, constants[115])) {
                                                        WorldEffect.spawnOnTarget(constants[80], target, constants[3]);
                                                    } else if (isIntEqual(currentDefinition().attackType, constants[116])) {
                                                        if (isRefSame(target, GameObject.getPlayer())) {
                                                            World.screenShake = constants[4];
                                                        }
                                                        World.shakeTicks = constants[1];
                                                        // All three effects take their y from this actor's
                                                        // targetY plus TileMap.groundOffset, not from
                                                        // target.y. They are placed at target.x and at
                                                        // constants[41] to each side.
                                                        WorldEffect.spawn(constants[82], target.x, targetY + TileMap.groundOffset,
                                                                constants[5]);
                                                        WorldEffect.spawn(constants[82], target.x - constants[41],
                                                                targetY + TileMap.groundOffset, constants[5]);
                                                        WorldEffect.spawn(constants[82], target.x + constants[41],
                                                                targetY + TileMap.groundOffset, constants[5]);
                                                    } else if (isIntEqual(currentDefinition().attackType, constants[117])) {
                                                        if (isRefSame(target, GameObject.getPlayer())) {
                                                            World.screenShake = constants[4];
                                                            World.shakeTicks = constants[1];
                                                        }
                                                        if (isIntGreater(target.x, posX)) {
                                                            // Both sides use spawn here, with effect
                                                            // constants[87] or constants[89] chosen by side,
                                                            // instead of spawnWithStep with constants[124] for
                                                            // the left.
                                                            WorldEffect.spawn(constants[87], posX,
                                                                    posY - frameHeight / constants[5] + constants[6], constants[4]);
                                                        } else {
                                                            WorldEffect.spawn(constants[89], posX,
                                                                    posY - frameHeight / constants[5] + constants[6], constants[4]);
                                                        }
                                                        // Three constants[88] effects are placed at half the
                                                        // target's height from target.y, at target.x and at
                                                        // constants[41] to each side.
                                                        WorldEffect.spawn(constants[88], target.x,
                                                                target.y - target.height / constants[5], constants[5]);
                                                        WorldEffect.spawn(constants[88], target.x - constants[41],
                                                                target.y - target.height / constants[5], constants[5]);
                                                        WorldEffect.spawn(constants[88], target.x + constants[41],
                                                                target.y - target.height / constants[5], constants[5]);
                                                    } else if (isIntEqual(currentDefinition().attackType, constants[160])) {
                                                        if (isIntGreater(target.x, posX)) {
                                                            // The frameWidth / constants[5] offset places the effect
                                                            // on the side of the monster that faces the target.
                                                            WorldEffect.spawn(constants[90], posX + frameWidth / constants[5],
                                                                    posY - frameHeight / constants[5] - constants[6], constants[4]);
                                                        } else {
                                                            WorldEffect.spawnWithStep(constants[90], posX - frameWidth / constants[5],
                                                                    posY - frameHeight / constants[5] - constants[6], constants[4],
                                                                    (byte) constants[124]);
                                                        }
                                                        // After the effect on the actor's side,
                                                        // constants[91] is placed on the target itself.
                                                        WorldEffect.spawnOnTarget(constants[91], target, constants[5]);
                                                    } else if (isIntEqual(currentDefinition().attackType, constants[161])) {
                                                        if (isRefSame(target, GameObject.getPlayer())) {
                                                            World.screenShake = constants[4];
                                                            World.shakeTicks = constants[1];
                                                        }
                                                        WorldEffect.spawnOnTarget(constants[92], target, constants[5]);
                                                    } else if (isIntNotEqual(currentDefinition().attackType, constants[162])
                                                            && isIntNotEqual(currentDefinition().attackType, constants[163])) {
                                                        if (isIntNotEqual(currentDefinition().attackType, constants[164])
                                                                && isIntNotEqual(currentDefinition().attackType, constants[165])) {
                                                            if (isIntNotEqual(currentDefinition().attackType, constants[166])
                                                                    && isIntNotEqual(currentDefinition().attackType, constants[167])) {
                                                                if (isIntEqual(currentDefinition().attackType, constants[168])) {
                                                                    if (isIntGreater(target.x, posX)) {
                                                                        // From here on, each type spawns its effect half a
                                                                        // frame width toward the target's side, using
                                                                        // spawnWithStep with constants[124] when the target
                                                                        // is not to the right.
                                                                        WorldEffect.spawn(constants[0], posX + frameWidth / constants[5],
                                                                                posY - constants[6], constants[4]);
                                                                    } else {
                                                                        WorldEffect.spawnWithStep(constants[0], posX - frameWidth / constants[5],
                                                                                posY - constants[6], constants[4], (byte) constants[124]);
                                                                    }
                                                                    WorldEffect.spawnOnTarget(constants[92], target, constants[4]);
                                                                } else if (isIntNotEqual(currentDefinition().attackType, constants[169])
                                                                        && isIntNotEqual(currentDefinition().attackType, constants[170])) {
                                                                    if (isIntEqual(currentDefinition().attackType, constants[158])) {
                                                                        if (isIntGreater(target.x, posX)) {
                                                                            WorldEffect.spawn(constants[171], posX + frameWidth / constants[5],
                                                                                    posY, constants[4]);
                                                                        } else {
                                                                            WorldEffect.spawnWithStep(constants[171], posX - frameWidth / constants[5],
                                                                                    posY, constants[4], (byte) constants[124]);
                                                                        }
                                                                    } else if (isIntEqual(currentDefinition().attackType, constants[157])) {
                                                                        if (isIntGreater(target.x, posX)) {
                                                                            WorldEffect.spawn(constants[109], posX + frameWidth / constants[5],
                                                                                    posY, constants[4]);
                                                                        } else {
                                                                            WorldEffect.spawnWithStep(constants[109], posX - frameWidth / constants[5],
                                                                                    posY, constants[4], (byte) constants[124]);
                                                                        }
                                                                    } else if (isIntEqual(currentDefinition().attackType, constants[172])) {
                                                                        if (isIntGreater(target.x, posX)) {
                                                                            WorldEffect.spawn(constants[173], posX + frameWidth / constants[5],
                                                                                    posY, constants[4]);
                                                                        } else {
                                                                            WorldEffect.spawnWithStep(constants[173], posX - frameWidth / constants[5],
                                                                                    posY, constants[4], (byte) constants[124]);
                                                                        }
                                                                    } else if (isIntEqual(currentDefinition().attackType, constants[174])) {
                                                                        if (isIntGreater(target.x, posX)) {
                                                                            WorldEffect.spawn(constants[166], posX + frameWidth / constants[5],
                                                                                    posY, constants[4]);
                                                                        } else {
                                                                            WorldEffect.spawnWithStep(constants[166], posX - frameWidth / constants[5],
                                                                                    posY, constants[4], (byte) constants[124]);
                                                                        }
                                                                    } else if (isIntEqual(currentDefinition().attackType, constants[175])) {
                                                                        if (isIntGreater(target.x, posX)) {
                                                                            WorldEffect.spawn(constants[159], posX + frameWidth / constants[5],
                                                                                    posY, constants[4]);
                                                                        } else {
                                                                            WorldEffect.spawnWithStep(constants[159], posX - frameWidth / constants[5],
                                                                                    posY, constants[4], (byte) constants[124]);
                                                                        }
                                                                    } else if (isIntEqual(currentDefinition().attackType, constants[176])) {
                                                                        if (isIntGreater(target.x, posX)) {
                                                                            WorldEffect.spawn(constants[166], posX + frameWidth / constants[5],
                                                                                    posY, constants[4]);
                                                                        } else {
                                                                            WorldEffect.spawnWithStep(constants[166], posX - frameWidth / constants[5],
                                                                                    posY, constants[4], (byte) constants[124]);
                                                                        }
                                                                    } else if (isIntEqual(currentDefinition().attackType, constants[177])) {
                                                                        if (isIntGreater(target.x, posX)) {
                                                                            WorldEffect.spawn(constants[178], posX + frameWidth / constants[5],
                                                                                    posY, constants[4]);
                                                                            // The last argument of the second effect follows the
                                                                            // side: constants[4] when the target is to the
                                                                            // right, constants[124] otherwise.
                                                                            WorldEffect.spawn(constants[179], target.x, target.y, constants[4]);
                                                                        } else {
                                                                            WorldEffect.spawnWithStep(constants[178], posX - frameWidth / constants[5],
                                                                                    posY, constants[4], (byte) constants[124]);
                                                                            WorldEffect.spawn(constants[179], target.x, target.y, constants[124]);
                                                                        }
                                                                    } else if (isIntEqual(currentDefinition().attackType, constants[180])) {
                                                                        if (isIntGreater(target.x, posX)) {
                                                                            WorldEffect.spawn(constants[178], posX + frameWidth / constants[5],
                                                                                    posY, constants[4]);
                                                                            WorldEffect.spawn(constants[144], target.x, target.y, constants[4]);
                                                                        } else {
                                                                            WorldEffect.spawnWithStep(constants[178], posX - frameWidth / constants[5],
                                                                                    posY, constants[4], (byte) constants[124]);
                                                                            WorldEffect.spawn(constants[144], target.x, target.y, constants[124]);
                                                                        }
                                                                    }
                                                                } else {
                                                                    if (isIntGreater(target.x, posX)) {
                                                                        WorldEffect.spawn(constants[171], posX + frameWidth / constants[5], posY,
                                                                                constants[4]);
                                                                    } else {
                                                                        WorldEffect.spawnWithStep(constants[171], posX - frameWidth / constants[5],
                                                                                posY, constants[4], (byte) constants[124]);
                                                                    }
                                                                    WorldEffect.spawnOnTarget(constants[91], target, constants[4]);
                                                                }
                                                            } else {
                                                                // The same ending as for constants[162] and
                                                                // constants[163]: a shake when the target is the
                                                                // player, constants[113] on the target, and four
                                                                // constants[110] effects around it.
                                                                if (isRefSame(target, GameObject.getPlayer())) {
                                                                    World.screenShake = constants[4];
                                                                    World.shakeTicks = constants[1];
                                                                }
                                                                WorldEffect.spawnOnTarget(constants[113], target, constants[5]);
                                                                WorldEffect.spawn(constants[110], target.x - constants[41],
                                                                        target.y - constants[41], constants[4]);
                                                                WorldEffect.spawn(constants[110], target.x + constants[41],
                                                                        target.y - constants[41], constants[4]);
                                                                WorldEffect.spawn(constants[110], target.x - constants[21], target.y,
                                                                        constants[5]);
                                                                WorldEffect.spawn(constants[110], target.x + constants[21], target.y,
                                                                        constants[5]);
                                                            }
                                                        } else {
                                                            if (isIntGreater(target.x, posX)) {
                                                                WorldEffect.spawn(constants[109], posX + frameWidth / constants[5], posY,
                                                                        constants[4]);
                                                            } else {
                                                                WorldEffect.spawnWithStep(constants[109], posX - frameWidth / constants[5], posY,
                                                                        constants[4], (byte) constants[124]);
                                                            }
                                                            WorldEffect.spawnWithStep(constants[123], posX, posY, constants[4],
                                                                    (byte) mirrored);
                                                            WorldEffect.spawnOnTarget(constants[92], target, constants[4]);
                                                        }
                                                    } else {
                                                        if (isRefSame(target, GameObject.getPlayer())) {
                                                            World.screenShake = constants[4];
                                                            World.shakeTicks = constants[1];
                                                        }
                                                        WorldEffect.spawnOnTarget(constants[113], target, constants[5]);
                                                        WorldEffect.spawn(constants[110], target.x - constants[41],
                                                                target.y - constants[41], constants[4]);
                                                        WorldEffect.spawn(constants[110], target.x + constants[41],
                                                                target.y - constants[41], constants[4]);
                                                        WorldEffect.spawn(constants[110], target.x - constants[21], target.y,
                                                                constants[5]);
                                                        WorldEffect.spawn(constants[110], target.x + constants[21], target.y,
                                                                constants[5]);
                                                    }
                                                } else if (!isIntLess(GameUtil.negate(aimX - posX), constants[25])
                                                        || isIntGreaterOrEqual(GameUtil.negate(aimY - posY), constants[16])) {
                                                    // For chasing actors, each attackType either spawns
                                                    // effects at the target, most of them applying the
                                                    // hit at once, or fires a Projectile that carries
                                                    // the hit.
                                                    if (isNonZero(chasing ? 1 : 0)) {
                                                        // The first two types only place one effect at the
                                                        // target, mirrored with constants[124] when the
                                                        // target is not to the right.
                                                        if (isIntEqual(currentDefinition().attackType, constants[133])) {
                                                            if (isIntGreater(target.x, posX)) {
                                                                WorldEffect.spawn(constants[137], target.x, target.y, constants[4]);
                                                            } else {
                                                                WorldEffect.spawnWithStep(constants[137], target.x, target.y, constants[4],
                                                                        (byte) constants[124]);
                                                            }
                                                        } else if (isIntEqual(currentDefinition().attackType, constants[132])) {
                                                            if (isIntGreater(target.x, posX)) {
                                                                WorldEffect.spawn(constants[126], target.x, target.y, constants[4]);
                                                            } else {
                                                                WorldEffect.spawnWithStep(constants[126], target.x, target.y, constants[4],
                                                                        (byte) constants[124]);
                                                            }
                                                        } else if (isIntNotEqual(currentDefinition().attackType, constants[115])
                                                                && isIntNotEqual(currentDefinition().attackType, constants[116])) {
                                                            if (isIntEqual(currentDefinition().attackType, constants[117])) {
                                                                // Types constants[117] and constants[160] put one
                                                                // effect on the target and apply the hit at once.
                                                                // constants[160] also shakes the screen when the
                                                                // target is the player.
                                                                WorldEffect.spawnOnTarget(constants[85], target, constants[5]);
                                                                visible = constants[1] != 0;
                                                                target.receiveHit(hitPoints, maxHitPoints, chasing, currentDefinition().attackType);
                                                            } else if (isIntEqual(currentDefinition().attackType, constants[160])) {
                                                                if (isRefSame(target, GameObject.getPlayer())) {
                                                                    World.screenShake = constants[4];
                                                                    World.shakeTicks = constants[1];
                                                                }
                                                                WorldEffect.spawnOnTarget(constants[84], target, constants[5]);
                                                                visible = constants[1] != 0;
                                                                target.receiveHit(hitPoints, maxHitPoints, chasing, currentDefinition().attackType);
                                                            } else if (isIntEqual(currentDefinition().attackType, constants[161])) {
                                                                // The factor mirrored - constants[4] is zero when
                                                                // facing constants[4], so the horizontal offset
                                                                // applies only when facing the other way. Projectile
                                                                // branches call no hit here; the damage range and
                                                                // target travel with the projectile.
                                                                Projectile.spawn(posX + (mirrored - constants[4]) * constants[31],
                                                                        posY - constants[31], chasing, attackPower,
                                                                        currentDefinition().attackType, hitPoints, maxHitPoints, target);
                                                            } else if (isIntNotEqual(currentDefinition().attackType, constants[162])
                                                                    && isIntNotEqual(currentDefinition().attackType, constants[163])) {
                                                                // Within this chain, constants[162]/[163] end in a
                                                                // shake with constants[111] and two constants[105]
                                                                // effects, and constants[164]/[165] in a shake with
                                                                // constants[122]. constants[166]/[167] end in a
                                                                // projectile, and constants[169]/[170] in
                                                                // constants[184] on the target. All of these endings
                                                                // except the projectile apply the hit at once.
                                                                if (isIntNotEqual(currentDefinition().attackType, constants[164])
                                                                        && isIntNotEqual(currentDefinition().attackType, constants[165])) {
                                                                    if (isIntNotEqual(currentDefinition().attackType, constants[166])
                                                                            && isIntNotEqual(currentDefinition().attackType, constants[167])) {
                                                                        if (isIntEqual(currentDefinition().attackType, constants[168])) {
                                                                            WorldEffect.spawnOnTarget(constants[181], target, constants[5]);
                                                                            visible = constants[1] != 0;
                                                                            target.receiveHit(hitPoints, maxHitPoints, chasing,
                                                                                    currentDefinition().attackType);
                                                                        } else if (isIntNotEqual(currentDefinition().attackType, constants[169])
                                                                                && isIntNotEqual(currentDefinition().attackType, constants[170])) {
                                                                            if (isIntEqual(currentDefinition().attackType, constants[158])) {
                                                                                // Each of these types places one effect constants[6]
                                                                                // to each side of the target and one on it, then
                                                                                // applies the hit at once. constants[177] and
                                                                                // constants[180] add a second effect on the target.
                                                                                WorldEffect.spawn(constants[113], target.x + constants[6],
                                                                                        target.y, constants[4]);
                                                                                WorldEffect.spawn(constants[113], target.x - constants[6],
                                                                                        target.y, constants[4]);
                                                                                WorldEffect.spawnOnTarget(constants[113], target, constants[4]);
                                                                                visible = constants[1] != 0;
                                                                                target.receiveHit(hitPoints, maxHitPoints, chasing,
                                                                                        currentDefinition().attackType);
                                                                            } else if (isIntEqual(currentDefinition().attackType, constants[157])) {
                                                                                WorldEffect.spawn(constants[93], target.x + constants[6],
                                                                                        target.y, constants[4]);
                                                                                WorldEffect.spawn(constants[93], target.x - constants[6],
                                                                                        target.y, constants[4]);
                                                                                WorldEffect.spawnOnTarget(constants[93], target, constants[4]);
                                                                                visible = constants[1] != 0;
                                                                                target.receiveHit(hitPoints, maxHitPoints, chasing,
                                                                                        currentDefinition().attackType);
                                                                            } else if (isIntEqual(currentDefinition().attackType, constants[172])) {
                                                                                WorldEffect.spawn(constants[159], target.x + constants[6],
                                                                                        target.y, constants[4]);
                                                                                WorldEffect.spawn(constants[159], target.x - constants[6],
                                                                                        target.y, constants[4]);
                                                                                WorldEffect.spawnOnTarget(constants[159], target, constants[4]);
                                                                                visible = constants[1] != 0;
                                                                                target.receiveHit(hitPoints, maxHitPoints, chasing,
                                                                                        currentDefinition().attackType);
                                                                            } else if (isIntEqual(currentDefinition().attackType, constants[174])) {
                                                                                WorldEffect.spawn(constants[173], target.x + constants[6],
                                                                                        target.y, constants[4]);
                                                                                WorldEffect.spawn(constants[173], target.x - constants[6],
                                                                                        target.y, constants[4]);
                                                                                WorldEffect.spawnOnTarget(constants[173], target, constants[4]);
                                                                                visible = constants[1] != 0;
                                                                                target.receiveHit(hitPoints, maxHitPoints, chasing,
                                                                                        currentDefinition().attackType);
                                                                            } else if (isIntEqual(currentDefinition().attackType, constants[175])) {
                                                                                WorldEffect.spawn(constants[166], target.x + constants[6],
                                                                                        target.y, constants[4]);
                                                                                WorldEffect.spawn(constants[166], target.x - constants[6],
                                                                                        target.y, constants[4]);
                                                                                WorldEffect.spawnOnTarget(constants[166], target, constants[4]);
                                                                                visible = constants[1] != 0;
                                                                                target.receiveHit(hitPoints, maxHitPoints, chasing,
                                                                                        currentDefinition().attackType);
                                                                            } else if (isIntEqual(currentDefinition().attackType, constants[176])) {
                                                                                WorldEffect.spawn(constants[109], target.x + constants[6],
                                                                                        target.y, constants[4]);
                                                                                WorldEffect.spawn(constants[109], target.x - constants[6],
                                                                                        target.y, constants[4]);
                                                                                WorldEffect.spawnOnTarget(constants[109], target, constants[4]);
                                                                                visible = constants[1] != 0;
                                                                                target.receiveHit(hitPoints, maxHitPoints, chasing,
                                                                                        currentDefinition().attackType);
                                                                            } else if (isIntEqual(currentDefinition().attackType, constants[177])) {
                                                                                WorldEffect.spawn(constants[182], target.x + constants[6],
                                                                                        target.y, constants[4]);
                                                                                WorldEffect.spawn(constants[182], target.x - constants[6],
                                                                                        target.y, constants[4]);
                                                                                WorldEffect.spawnOnTarget(constants[182], target, constants[4]);
                                                                                WorldEffect.spawnOnTarget(constants[179], target, constants[4]);
                                                                                visible = constants[1] != 0;
                                                                                target.receiveHit(hitPoints, maxHitPoints, chasing,
                                                                                        currentDefinition().attackType);
                                                                            } else if (isIntEqual(currentDefinition().attackType, constants[180])) {
                                                                                WorldEffect.spawn(constants[183], target.x + constants[6],
                                                                                        target.y, constants[4]);
                                                                                WorldEffect.spawn(constants[183], target.x - constants[6],
                                                                                        target.y, constants[4]);
                                                                                WorldEffect.spawnOnTarget(constants[183], target, constants[4]);
                                                                                WorldEffect.spawnOnTarget(constants[144], target, constants[4]);
                                                                                visible = constants[1] != 0;
                                                                                target.receiveHit(hitPoints, maxHitPoints, chasing,
                                                                                        currentDefinition().attackType);
                                                                            }
                                                                        } else {
                                                                            WorldEffect.spawnOnTarget(constants[184], target, constants[4]);
                                                                            visible = constants[1] != 0;
                                                                            target.receiveHit(hitPoints, maxHitPoints, chasing,
                                                                                    currentDefinition().attackType);
                                                                        }
                                                                    } else {
                                                                        // The projectile starts at constants[16] times the
                                                                        // facing offset from posX, with constants[21]
                                                                        // subtracted from posY, as in the final else of the
                                                                        // chasing chain.
                                                                        Projectile.spawn(posX + (mirrored - constants[4]) * constants[16],
                                                                                posY - constants[21], chasing, attackPower,
                                                                                currentDefinition().attackType, hitPoints, maxHitPoints,
                                                                                target);
                                                                    }
                                                                } else {
                                                                    if (isRefSame(target, GameObject.getPlayer())) {
                                                                        World.screenShake = constants[4];
                                                                        World.shakeTicks = constants[1];
                                                                    }
                                                                    WorldEffect.spawnOnTarget(constants[122], target, constants[4]);
                                                                    visible = constants[1] != 0;
                                                                    target.receiveHit(hitPoints, maxHitPoints, chasing,
                                                                            currentDefinition().attackType);
                                                                }
                                                            } else {
                                                                if (isRefSame(target, GameObject.getPlayer())) {
                                                                    World.screenShake = constants[4];
                                                                    World.shakeTicks = constants[1];
                                                                }
                                                                WorldEffect.spawnOnTarget(constants[111], target, constants[5]);
                                                                WorldEffect.spawn(constants[105], target.x - constants[21], target.y,
                                                                        constants[5]);
                                                                WorldEffect.spawn(constants[105], target.x + constants[21], target.y,
                                                                        constants[5]);
                                                                visible = constants[1] != 0;
                                                                target.receiveHit(hitPoints, maxHitPoints, chasing, currentDefinition().attackType);
                                                            }
                                                        } else {
                                                            Projectile.spawn(posX + (mirrored - constants[4]) * constants[16],
                                                                    posY - constants[21], chasing, attackPower,
                                                                    currentDefinition().attackType, hitPoints, maxHitPoints, target);
                                                        }
                                                    } else {
                                                        // Non-chasing ranged attacks always launch a
                                                        // projectile and pass defense where the chasing
                                                        // branches pass attackPower.
                                                        Projectile.spawn(posX - constants[6], posY + mirrored * constants[11], chasing,
                                                                defense, currentDefinition().attackType, hitPoints, maxHitPoints, target);
                                                    }
                                                    // Every ranged outcome disarms the pending hit,
                                                    // including the projectile branches and the two
                                                    // effect-only types at the top of the chain.
                                                    visible = constants[1] != 0;
                                                } else {
                                                    // Within reach but not a close chasing hit: the hit
                                                    // applies at once, with no effects.
                                                    target.receiveHit(hitPoints, maxHitPoints, chasing, currentDefinition().attackType);
                                                    visible = constants[1] != 0;
                                                }
                                            } else if (isIntEqual(level, constants[4])) {
                                                // With config as the aim, reaching it sets
                                                // config.isTut. Otherwise a tracker is launched at
                                                // config, with a further constants[21] subtracted
                                                // from y for chasing actors.
                                                if (isIntLess(GameUtil.negate(aimX - posX), constants[25])
                                                        && isIntLess(GameUtil.negate(aimY - posY), constants[16])) {
                                                    config.isTut = constants[4] != 0;
                                                } else if (isNonZero(chasing ? 1 : 0)) {
                                                    Projectile.spawnTracker(posX - constants[6],
                                                            posY + mirrored * constants[11] - constants[21], config);
                                                } else {
                                                    Projectile.spawnTracker(posX - constants[6], posY + mirrored * constants[11],
                                                            config);
                                                }
                                                visible = constants[1] != 0;
                                            }
                                        }
                                        // Facing is updated only after the strike. Every effect or
                                        // projectile above that reads mirrored therefore uses the
                                        // facing from the previous tick. When posX equals aimX the
                                        // monster faces constants[124].
                                        if (isIntLess(posX, aimX)) {
                                            mirrored = constants[4];
                                        } else {
                                            mirrored = constants[124];
                                        }
                                    } else if (isIntEqual(anchorY, constants[4])) {
                                        if (isNonZero(definitions[action].moveKind) && isZero(enabled ? 1 : 0)
                                                && isZero(solid ? 1 : 0) && isZero(arrived ? 1 : 0)) {
                                            posX += (targetX - posX) / constants[2];
                                            posY += (targetY - posY) / constants[2];
                                        }
                                        // This is the same arrival rule as the chasing return phase.
                                        // Here animFrame is kept.
                                        if (isIntLess(GameUtil.negate(targetX - posX), constants[6])
                                                && isIntLess(GameUtil.negate(targetY - posY), constants[6])) {
                                            state = constants[5];
                                            anchorY = constants[1];
                                            stepX = constants[1];
                                        }
                                    }
                                }
                            } else {
                                updateMovement();
                            }
                        } else {
                            updateLinked();
                        }
                        break;
                    }
                    case 4: {
                        // Case 4 holds frame constants[1] and counts anchorY up by constants[4] on
                        // each tick.
                        animIndex = constants[1];
                        frame = constants[1];
                        anchorY += constants[4];
                        // The wait is constants[41] + jitter % constants[6] ticks, and a negative
                        // jitter shortens it. Leaving lifts posY by constants[5].
                        if (isIntGreater(anchorY, constants[41] + jitter % constants[6])) {
                            posY -= constants[5];
                            state = constants[6];
                            anchorY = constants[1];
                        }
                        break;
                    }
                    case 5: {
                        // Whatever the chasing animation step throws, for example a null idleFrames,
                        // updateWander below still runs.
                        try {
                            // For chasing actors the idle animation advances on every
                            // constants[2]th global frame. It wraps to constants[1] once it
                            // exceeds the row length minus constants[4].
                            if (isZero(Game.frameCount % constants[2]) && isNonZero(chasing ? 1 : 0)) {
                                animFrame += constants[4];
                                if (isIntGreater(animFrame, definitions[action].idleFrames.length - constants[4])) {
                                    animFrame = constants[1];
                                }
                            }
                        } catch (Exception ignored) {
                            // missing frame data leaves the index as it is
                        }
                        animIndex = constants[1];
                        // animIndex is reset first so that a flinch count does not survive into
                        // walking. updateWander then moves the actor and picks its frame.
                        updateWander();
                        break;
                    }
                    case 6: {
                        animIndex = constants[1];
                        // anchorY grows by constants[4] on each tick and is added to posY, so the
                        // actor moves toward targetY by a growing amount until it reaches or
                        // passes it.
                        anchorY += constants[4];
                        posY += anchorY;
                        // The landing test uses >=, so an overshoot is clamped back and the actor
                        // ends exactly on targetY, with state constants[6] and its speed cleared.
                        if (isIntGreaterOrEqual(posY, targetY)) {
                            posY = targetY;
                            anchorY = constants[1];
                            state = constants[6];
                        }
                        break;
                    }
                    case 7: {
                        // All flinch logic, including the choice of the next state, is in
                        // updateCustomState.
                        updateCustomState();
                        break;
                    }
                    case 8: {
                        // Fixed frame constants[1], with no motion and no state change in this
                        // case.
                        frame = constants[1];
                        break;
                    }
                    case 9: {
                        // Plays the frameTableC row for the action by global frame. The first time
                        // it yields constants[4], the actor moves to state constants[8].
                        frame = lookupFrameC(Game.frameCount);
                        if (isIntEqual(frame, constants[4])) {
                            state = constants[8];
                        }
                        break;
                    }
                    // Other state values run no step, but still reach removal and pruneItems
                    // below.
                    default: {
                        break;
                    }
                }
                // frameTick(): no file holds a method of that name or shape that runs after every
                // state (the copies call it updateMotion, updateAnimation: in the parts those names
                // are other methods), so it is left out.
                // Removal happens after the state's step, and loot drops only when attackPower is
                // positive. A monster removed here still reaches pruneItems below in the same tick.
                if (isNonZero(initialized ? 1 : 0) && isNonPositive(baseX)) {
                    World.monsters.removeElement(this);
                    // if (isPositive(attackPower)) { Loot.dropFrom(this); }: what a monster leaves is
                    // told by no file (Loot.drop, Loot.dropReward in the copies, no body anywhere),
                    // and World.items is read as GameObjects by Task and holds Entity items for
                    // HomingItem; a monster with no hit points leaves the map in
                    // World.readMonsterHits first, so this line is not reached.
                }
                // Called on every ready tick after the removal test, with constants[4] and the
                // state as this tick's step left it.
                pruneItems((byte) constants[4], state);
            }
        }
    }

    // The actor's kind (game/Creature.java's currentTile, game/Monster.2.java's currentCell).
    public final SpriteData currentDefinition() {
        return Actor.definitions[this.action];
    }

    /**
     * A hit that leaves it hit points makes the actor flinch for four ticks (state 7): it stands in
     * its hurt frame, then goes on (game/Actor.2.java's startCountdown, game/Mob.java's stagger).
     */
    public final void startCountdown() {
        // Only an actor with health above constants[1] flinches. Otherwise the call changes
        // nothing, and death handling stays with update.
        if (this.baseX > Actor.constants[1]) {
            // The countdown starts at constants[2] and state becomes constants[9].
            // updateCustomState decrements the count before testing it.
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
        // GameState.loaded, Game.loaded under their names). Scene.active reads like World.active,
        // but World.isBusy (what the keys test) takes that one as "the world is in play", so a
        // return on it would stop every monster in the world: no file ties the flag to a built
        // field, and the return is left out.
        if (this.chasing) {
            // Chasing actors first take a hurt frame by action: constants[10], constants[2],
            // constants[13] or constants[11]. Others take constants[5]. The action ladder below
            // may override either choice.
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
        // Action groups override the first choice, and an action in no group keeps it. In the
        // innermost group only constants[155], constants[139] and constants[127] change it.
        if (isIntNotEqual(this.action, Actor.constants[132]) && isIntNotEqual(this.action, Actor.constants[133])) {
            if (isIntEqual(this.action, Actor.constants[164])) {
                // constants[164] takes constants[14] whether or not the actor is chasing.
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
        // The count is decremented before the test. The pose holds until the call that brings it
        // to constants[1] or below, and that call runs the knockback or the recovery.
        this.animIndex -= Actor.constants[4];
        if (this.animIndex > Actor.constants[1]) {
            if (isNonZero(Actor.definitions[this.action].moveKind) && isIntGreater(this.posX, this.targetX - Actor.definitions[this.action].range)) {
                // only checks that the kind is present
                Actor.definitions[this.action].getClass();
            }
            return;
        }
        // && binds tighter than ||. Knockback happens when bounds is set and active is true, or
        // when health equals constants[1], whether or not bounds is set.
        if (!isNull(this.bounds) && this.active || this.baseX == Actor.constants[1]) {
            this.state = Actor.constants[4];
            // Without a hitter there is no push. With one, bounds.direction shifted left by
            // constants[3] becomes the drift, which keeps its sign and is multiplied by a power of
            // two.
            this.stepX = isNull(this.bounds) ? Actor.constants[1] : this.bounds.direction << Actor.constants[3];
            // anchorY takes the starting vertical speed constants[189], and the bounce cooldown
            // stepY is cleared.
            this.anchorY = Actor.constants[189];
            this.stepY = Actor.constants[1];
        } else {
            // Recovery turns the actor opposite to bounds.direction. Within constants[25] of the
            // hitter's x on either side, measured with Math.abs, it goes to state constants[5]
            // instead of constants[6].
            this.state = Actor.constants[6];
            if (!isNull(this.bounds)) {
                this.mirrored = -this.bounds.direction;
                if (Math.abs(this.posX - this.bounds.x) < Actor.constants[25]) {
                    this.state = Actor.constants[5];
                }
            }
            // The chained assignment resets cooldown, drift, speed and countdown to constants[1]
            // together.
            this.stepY = this.stepX = this.anchorY = this.animIndex = Actor.constants[1];
        }
        // Every completed flinch uses up bounds, so another hit must set it again.
        this.bounds = null;
    }

    // Served by updateLinked before the linked player; cleared once it is reached (game/Actor.3.java).
    public final void setFollowTarget(Actor target) {
        // The link takes effect on case 3 ticks, which hand control to updateLinked while either
        // link is set.
        this.anchor = target;
    }

    /**
     * Sets the object that updateLinked approaches after anchor. Like anchor, it takes effect on
     * case 3 ticks and is cleared on arrival.
     */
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
        // anchor is served first. The linkedTarget block runs in the same call whether or not
        // anchor was reached, so one call can move the actor twice.
        if (!isNull(this.anchor)) {
            // A chasing actor does not walk to links: it is put into state constants[3] and the
            // link stays set.
            if (this.chasing) {
                this.state = Actor.constants[3];
            } else {
                int dx = this.anchor.posX - this.posX;
                int dy = this.anchor.posY - this.posY;
                // Each call closes a constants[2]th of the gap. dx and dy are measured before this
                // step, so the arrival test judges the gap as it was before the move.
                this.posX += dx / Actor.constants[2];
                this.posY += dy / Actor.constants[2];
                // At or to the right of the anchor gives constants[1], to the left gives
                // constants[4]. arriveAt turns constants[1] into the effect direction
                // constants[124].
                this.mirrored = this.posX >= this.anchor.posX ? Actor.constants[1] : Actor.constants[4];
                // Arrival also counts when the anchor is in state constants[4] or constants[1],
                // however far away it is.
                if (!isIntNotEqual(this.anchor.state, Actor.constants[4]) || this.anchor.state == Actor.constants[1]
                        || GameUtil.negate(dx) < Actor.constants[21] && GameUtil.negate(dy) < Actor.constants[21]) {
                    // The spawn happens at the anchor's position, which the actor may not have
                    // reached when a state test ends the follow.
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
            // For linkedTarget, states constants[6] and constants[15] end the approach at any
            // distance.
            if (!isIntNotEqual(this.linkedTarget.state, Actor.constants[6]) || !isIntNotEqual(this.linkedTarget.state, Actor.constants[15])
                    || GameUtil.negate(dx) < Actor.constants[21] && GameUtil.negate(dy) < Actor.constants[21]) {
                this.arriveAt(this.linkedTarget.x, this.linkedTarget.y);
                this.linkedTarget = null;
            }
        }
    }

    // What updateLinked spawns where it arrives (the same lines in both of its branches).
    private void arriveAt(int destX, int destY) {
        // A facing of constants[1] gives direction constants[124]; any other facing gives
        // constants[4].
        int direction = this.mirrored == Actor.constants[1] ? Actor.constants[124] : Actor.constants[4];
        if (this.commandFlag == Actor.constants[1]) {
            // commandFlag constants[1] spawns a WorldEffect, using constants[60] instead when
            // command equals constants[124]. Flag constants[4] needs a command above
            // constants[124] for the AnimationEffect.
            WorldEffect.spawn(isIntEqual(this.command, Actor.constants[124]) ? Actor.constants[60] : this.command, destX, destY, direction);
        } else if (isIntEqual(this.commandFlag, Actor.constants[4]) && this.command > Actor.constants[124]) {
            // the six-argument spawner of the copies (Spawner.spawn, Emitter.spawn, AreaEffect.spawn,
            // Projectiles.register) is AnimationEffect's create: id, place, repeats, seconds, facing
            AnimationEffect.create(this.command, destX, destY, (byte) Actor.constants[4], (short) Actor.constants[124], direction);
        }
    }

    /**
     * Arms an attack. It stores target, sets the pending-hit flag, clears the phase and the tick
     * counter, puts the actor in state constants[3], seeds animFrame by action group and resets
     * level. It must run before any case 3 or updateMovement tick reads target.
     */
    public final void setTarget(final GameObject target) {
        this.visible = (Actor.constants[4] != 0);
        this.target = target;
        this.anchorY = Actor.constants[1];
        this.stepX = Actor.constants[1];
        this.state = Actor.constants[3];
        // Only constants[153] and constants[155] reach decodeDirection below, because the outer
        // tests have already taken the other actions in that test.
        if (isIntNotEqual(this.action, Actor.constants[132]) && isIntNotEqual(this.action, Actor.constants[133])) {
            if (isIntNotEqual(this.action, Actor.constants[125]) && isIntNotEqual(this.action, Actor.constants[134]) && isIntNotEqual(this.action, Actor.constants[128]) && isIntNotEqual(this.action, Actor.constants[126])) {
                if (isIntNotEqual(this.action, Actor.constants[185]) && isIntNotEqual(this.action, Actor.constants[186]) && isIntNotEqual(this.action, Actor.constants[187]) && isIntNotEqual(this.action, Actor.constants[188])) {
                    if (isIntEqual(this.action, Actor.constants[127])) {
                        this.animFrame = Actor.constants[9];
                        "".length();
                        if (" ".length() << (" ".length() << " ".length()) == 0) {
                            return;
                        }
                    }
                    else if (isIntNotEqual(this.action, Actor.constants[138]) && isIntNotEqual(this.action, Actor.constants[140]) && isIntNotEqual(this.action, Actor.constants[141]) && isIntNotEqual(this.action, Actor.constants[143]) && isIntNotEqual(this.action, Actor.constants[142])) {
                        if (isIntNotEqual(this.action, Actor.constants[139]) && isIntNotEqual(this.action, Actor.constants[146]) && isIntNotEqual(this.action, Actor.constants[154])) {
                            if (isIntNotEqual(this.action, Actor.constants[153]) && isIntNotEqual(this.action, Actor.constants[125]) && isIntNotEqual(this.action, Actor.constants[127]) && isIntNotEqual(this.action, Actor.constants[134]) && isIntNotEqual(this.action, Actor.constants[126]) && isIntNotEqual(this.action, Actor.constants[155])) {
                                this.animFrame = Actor.constants[1];
                                "".length();
                                if (-"  ".length() > 0) {
                                    return;
                                }
                            }
                            else {
                                this.animFrame = this.decodeDirection(Game.frameCount);
                                "".length();
                                if ("   ".length() < 0) {
                                    return;
                                }
                            }
                        }
                        else {
                            this.animFrame = Actor.constants[2];
                            "".length();
                            if ("   ".length() == -" ".length()) {
                                return;
                            }
                        }
                    }
                    else {
                        this.animFrame = Actor.constants[3];
                        "".length();
                        if (" ".length() << " ".length() <= 0) {
                            return;
                        }
                    }
                }
                else {
                    this.animFrame = Actor.constants[5];
                    "".length();
                    if (" ".length() << (" ".length() << " ".length()) != " ".length() << (" ".length() << " ".length())) {
                        return;
                    }
                }
            }
            else {
                this.animFrame = Actor.constants[7];
                "".length();
                if ("   ".length() < ((0xD0 ^ 0x9D) & ~(0xCF ^ 0x82))) {
                    return;
                }
            }
        }
        else {
            this.animFrame = Actor.constants[1];
        }
        // setTarget always starts at level constants[1] (aim at the target; game/Actor.2.java's
        // setConfig, which aims at a config point, uses constants[4]).
        this.level = Actor.constants[1];
    }

    /**
     * The strike of an attacking actor with an effect of its own (state 3, command not negative, no
     * link; game/Monster.java's update calls it updateMovement): a kind that faces targets turns to it;
     * a chasing actor plays its attack row commandArg and at the row's last frame but one spawns the
     * effect command where the target stands (commandFlag 0) or the animation command (commandFlag 1);
     * any other spawns the effect each tick. Leaving its range sends it back to its target point
     * (game/Actor.2.java's updateAction, game/Unit.3.java's move).
     */
    private void updateMovement() {
        // Phase zero strikes and phase constants[4] returns. Any other anchorY value makes the
        // call do nothing.
        if (isZero(this.anchorY)) {
            // target is dereferenced without a check, so setTarget must have run before this step
            // is reached.
            final int totalX = this.target.x;
            final int totalY = this.target.y;
            this.level = this.commandArg;
            // Only kinds with a positive facing value turn toward the target; others keep their
            // current facing.
            if (isPositive(definitions[action].facing)) {
                // At or to the right of the target gives constants[1], to the left gives
                // constants[4]. A zero facing later becomes effect direction constants[124].
                this.mirrored = (isIntGreaterOrEqual(this.posX, totalX) ? Actor.constants[1] : Actor.constants[4]);
            }
            if (isNonZero(this.chasing ? 1 : 0)) {
                // The attack animation advances one step per call, with no gating on the frame
                // count.
                ++this.animFrame;
                // The wrap must come before the chunk lookup at the end of this branch. level
                // was just set to commandArg, so the bound checked here is the length of the array
                // indexed there.
                if (isIntGreaterOrEqual(this.animFrame, definitions[action].attackFrames[this.level].length)) {
                    this.animFrame = Actor.constants[1];
                    // A finished row ends the attack: state constants[5], both links dropped and
                    // the counters reset. The reset of animFrame comes before the release test and
                    // the frame read below.
                    this.state = Actor.constants[5];
                    this.anchor = null;
                    this.linkedTarget = null;
                    this.anchorY = Actor.constants[1];
                    this.stepX = Actor.constants[1];
                }
                // the second-to-last frame of the sequence releases the shot
                if (isIntEqual(this.animFrame, definitions[action].attackFrames[this.level].length - Actor.constants[4])) {
                    if (isZero(this.commandFlag)) {
                        final short command = this.command;
                        final int amount = Actor.constants[4];
                        final int direction;
                        // A mirrored value of zero gives direction constants[124]; any other value
                        // gives constants[4].
                        if (isZero(this.mirrored)) {
                            direction = Actor.constants[124];
                            "".length();
                            if ((((0x91 ^ 0x9A) << (" ".length() << (" ".length() << " ".length())) ^ 29 + 76 - 49 + 93)
                                    << " ".length()
                                    & ((0xEC ^ 0xC7 ^ (0x23 ^ 0x24) << " ".length()) << " ".length() ^ -" ".length()))
                                    != 0) {
                                return;
                            }
                        }
                        else {
                            direction = Actor.constants[4];
                        }
                        // The effect appears at the target's position as read at the start of this
                        // call, not at the actor.
                        WorldEffect.spawnWithStep(command, totalX, totalY, amount, (byte)direction);
                        "".length();
                        if (-(0x69 ^ 0x62 ^ (0x4E ^ 0x41)) > 0) {
                            return;
                        }
                    }
                    else if (isIntEqual(this.commandFlag, Actor.constants[4]) && isIntGreater(this.command, Actor.constants[124])) {
                        final short animationIndex = this.command;
                        final int amount = Actor.constants[4];
                        final int limit = Actor.constants[124];
                        final int direction;
                        if (isZero(this.mirrored)) {
                            direction = Actor.constants[124];
                            "".length();
                            if (null != null) {
                                return;
                            }
                        }
                        else {
                            direction = Actor.constants[4];
                        }
                        AnimationEffect.create(animationIndex, totalX, totalY, (byte)amount, (short)limit, direction);
                    }
                }
                // animFrame is kept below the chunk length by the wrap above. Changing commandArg
                // between the two lookups would break that.
                this.frame = definitions[action].attackFrames[this.commandArg][this.animFrame];
                "".length();
                if (null != null) {
                    return;
                }
            }
            else {
                // Without chasing, a projectile is spawned on every call while anchorY is zero,
                // with no frame gating.
                final short animationIndex = this.command;
                final int amount = Actor.constants[4];
                final int direction;
                if (isZero(this.mirrored)) {
                    direction = Actor.constants[124];
                    "".length();
                    if (" ".length() << " ".length() < " ".length()) {
                        return;
                    }
                }
                else {
                    direction = Actor.constants[4];
                }
                // spawnWithStep uses the target position with amount constants[4] and the
                // direction taken from the facing.
                WorldEffect.spawnWithStep(animationIndex, totalX, totalY, amount, (byte)direction);
            }
            // Moves only when solid and arrived are both clear, as the approach step below does.
            if (isNonZero(definitions[action].moveKind) && isZero(this.enabled ? 1 : 0) && isZero(this.solid ? 1 : 0) && isZero(this.arrived ? 1 : 0)) {
                // Closes a constants[3]th of the horizontal gap to the target per call. This phase
                // has no vertical move.
                this.posX += (totalX - this.posX) / Actor.constants[3];
            }
            // Leaving the range on either side switches to the approach step, anchorY
            // constants[4], on the next call.
            if (isIntGreater(this.posX, this.targetX + definitions[action].range)) {
                // The upper edge falls through and the lower edge returns; either way the return
                // phase starts on the next call.
                this.anchorY = Actor.constants[4];
            }
            if (isIntLess(this.posX, this.targetX - definitions[action].range)) {
                this.anchorY = Actor.constants[4];
                return;
            }
        }
        else if (isIntEqual(this.anchorY, Actor.constants[4])) {
            if (isNonZero(definitions[action].moveKind) && isZero(this.enabled ? 1 : 0) && isZero(this.solid ? 1 : 0) && isZero(this.arrived ? 1 : 0)) {
                this.posX += (this.targetX - this.posX) / Actor.constants[2];
                this.posY += (this.targetY - this.posY) / Actor.constants[2];
            }
            // Arrival needs both axis gaps strictly below constants[6]. It then resets the
            // sequence to frame constants[1] and returns to anchorY constants[1].
            if (isIntLess(GameUtil.negate(this.targetX - this.posX), Actor.constants[6]) && isIntLess(GameUtil.negate(this.targetY - this.posY), Actor.constants[6])) {
                this.state = Actor.constants[5];
                this.animFrame = Actor.constants[1];
                this.anchorY = Actor.constants[1];
                this.stepX = Actor.constants[1];
            }
        }
    }

    /**
     * Integer Euclidean distance between two points, used by updateWander to compare with a
     * definition's range. The result is the loop's estimate of the square root of dx squared plus
     * dy squared.
     */
    public static int distance(final int x1, final int y1, final int x2, final int y2) {
        final int dx = x1 - x2;
        final int dy = y1 - y2;
        final int squared;
        // Coincident points give constants[1]. So does overflow: a dx of 50000 makes the sum
        // 2500000000, which wraps to -1794967296 in int and fails the positive test.
        if (isNonPositive(squared = dx * dx + dy * dy)) {
            return Actor.constants[1];
        }
        // integer square root by Newton's method
        int estimate = (squared + Actor.constants[4]) / Actor.constants[5];
        int previous;
        do {
            previous = estimate;
            // The loop stops once two successive estimates differ by at most constants[4], not at
            // an exact fixed point.
            estimate = (estimate + squared / estimate) / Actor.constants[5];
        } while (!isIntLessOrEqual(Math.abs(previous - estimate), Actor.constants[4]));
        // Returns the last estimate, which may still differ from the next one by up to
        // constants[4].
        return estimate;
    }

    /**
     * A walking actor's tick (state 5; game/Monster.java's update calls it updateWander): by its kind's
     * move kind it stands (0), walks to and fro around its target point within the kind's range (1-3),
     * roams or follows pendingTarget on both axes (4), or roams over the ground (5), and picks its frame
     * (game/Creature.java's updateMovement2, game/Monster.2.java's updateMovement, game/Enemy.2.java's
     * updatePhysics).
     */
    private void updateWander() {
        // Any exception inside ends the tick silently through the catch at the bottom, and fields
        // already changed keep their new values.
        try {
            // The copies first return while a global flag is set (GameState.enabled, Game.paused):
            // left out, as in updateCustomState.
            // Does not return: after the reset the rest of the tick still runs. bounds must be set
            // whenever active is.
            if (isNonZero(active ? 1 : 0)) {
                state = constants[4];
                // The push is bounds.direction shifted left by constants[3], as in
                // updateCustomState. A null bounds throws here, and the catch ends the tick.
                stepX = bounds.direction << constants[3];
                anchorY = constants[189];
                stepY = constants[1];
            }
            if (isNonZero(solid ? 1 : 0)) {
                return;
            }
            // Either flag freezes position and resets the frame; solid above returns earlier
            // without touching the frame.
            if (!isZero(enabled ? 1 : 0) || isNonZero(arrived ? 1 : 0)) {
                frame = constants[1];
                return;
            }
            // stateCode is the definition's moveKind. The tests below handle the standing kind
            // first, then the walking kinds, the roaming kind, and finally the last kind.
            byte stateCode = definitions[action].moveKind;
            if (!isIntNotEqual(stateCode, "   ".length() << " ".length() & ~("   ".length() << " ".length()))) {
                // A standing actor of action constants[134] is switched to state constants[10],
                // and every standing actor shows frame constants[1].
                if (isIntEqual(action, constants[134])) {
                    state = constants[10];
                }
                frame = constants[1];
                return;
            }
            int step;
            if (!isIntNotEqual(stateCode, " ".length()) || !isIntNotEqual(stateCode, " ".length() << " ".length())
                    || !isIntNotEqual(stateCode, "   ".length())) {
                // Speed equal to constants[4] skips the tick whenever Game.frameCount %
                // constants[5] equals constants[4], giving a slower pace; speeds above
                // constants[5] get the jitter; other non-zero speeds lose constants[4] on
                // those same frames.
                if (isIntEqual(step = definitions[action].speed, constants[4])) {
                    if (isIntEqual(Game.frameCount % constants[5], constants[4])) {
                        return;
                    }
                } else if (isIntGreater(step, constants[5])) {
                    // The byte cast wraps sums above 127: a speed of 126 plus a remainder of 3
                    // becomes -127.
                    step = (byte) (step + jitter % constants[5]);
                    "".length();
                    if (null != null) {
                        return;
                    }
                } else if (isIntEqual(Game.frameCount % constants[5], constants[4])
                        && isNonZero(definitions[action].speed)) {
                    step = (byte) (step - constants[4]);
                }
                // mirrored carries the direction, so facing constants[124] moves the same step the
                // other way.
                posX += step * mirrored;
                // Fires when the draw equals range / constants[3] (integer division), switching
                // state and stamping lastTickMillis.
                if (isIntEqual(GameUtil.randomRange(constants[1], definitions[action].range),
                        definitions[action].range / constants[3])) {
                    state = constants[5];
                    lastTickMillis = System.currentTimeMillis();
                }
                // The patrol band is targetX ± range; passing the upper edge sets mirrored to
                // constants[124], the lower edge to constants[4].
                if (isIntGreater(posX, targetX + definitions[action].range)) {
                    mirrored = constants[124];
                    // Only actions constants[125] and constants[128] stop at the edge with state
                    // constants[10]. The rest turn and keep walking.
                    if (!isIntNotEqual(action, constants[125]) || isIntEqual(action, constants[128])) {
                        state = constants[10];
                        anchorY = constants[1];
                        "".length();
                        if ((77 + 121 - 66 + 19 ^ (0xc0 ^ 0x89) << " ".length()) == 0) {
                            return;
                        }
                    }
                } else if (isIntLess(posX, targetX - definitions[action].range)) {
                    mirrored = constants[4];
                    if (!isIntNotEqual(action, constants[125]) || isIntEqual(action, constants[128])) {
                        state = constants[10];
                        anchorY = constants[1];
                    }
                }
                // Without chasing, actions below constants[125] alternate two fixed frames on
                // the Game.frameCount % constants[2] cycle; higher actions use lookupFrameA.
                if (isZero(chasing ? 1 : 0)) {
                    if (isIntLess(action, constants[125])) {
                        int idx;
                        if (isIntGreater(Game.frameCount % constants[2], constants[4])) {
                            idx = constants[1];
                            "".length();
                            if (-((0xb8 ^ 0x95) << " ".length() ^ (0xa7 ^ 0x88) << " ".length()) > 0) {
                                return;
                            }
                        } else {
                            idx = constants[4];
                        }
                        frame = idx;
                        return;
                    }
                    frame = lookupFrameA(Game.frameCount);
                    return;
                }
                // Chasing walkers show the idleFrames entry at animFrame. Case 5 advances
                // animFrame before calling here.
                frame = definitions[action].idleFrames[animFrame];
                return;
            }
            if (!isIntNotEqual(stateCode, " ".length() << (" ".length() << " ".length()))) {
                // Actions below constants[190] roam on their own; the rest move only while
                // pendingTarget is set.
                if (isIntLess(action, constants[190])) {
                    // Roaming adds jitter's remainder to the speed and moves along the facing. The
                    // vertical move below uses the same step times baseFrame.
                    step = (byte) (definitions[action].speed + jitter % constants[5]);
                    posX += step * mirrored;
                    // Vertical motion happens only on part of the constants[11] cycle, and never
                    // for actions constants[191] to constants[194].
                    if (isIntGreater(Game.frameCount % constants[11], constants[5]) && isIntNotEqual(action, constants[191])
                            && isIntNotEqual(action, constants[192]) && isIntNotEqual(action, constants[193]) && isIntNotEqual(action, constants[194])) {
                        animSet = (byte) constants[124];
                        // Vertical motion takes its sign from baseFrame, which the band checks
                        // further down flip at either limit.
                        this.posY += step * baseFrame;
                    }
                    if (isIntGreater(posX, targetX + definitions[action].range)) {
                        mirrored = constants[124];
                        // Here actions constants[126] and constants[127] stop at the edge with
                        // state constants[10]. anchorY is cleared on every edge hit either way.
                        if (!isIntNotEqual(action, constants[126]) || isIntEqual(action, constants[127])) {
                            state = constants[10];
                        }
                        anchorY = constants[1];
                        "".length();
                        if (-(0x76 ^ 0x21 ^ (0x2a ^ 3) << " ".length()) >= 0) {
                            return;
                        }
                    } else if (isIntLess(posX, targetX - definitions[action].range)) {
                        mirrored = constants[4];
                        if (!isIntNotEqual(action, constants[126]) || isIntEqual(action, constants[127])) {
                            state = constants[10];
                        }
                        anchorY = constants[1];
                    }
                    // The upper vertical limit is fixed at targetY + constants[25], while the
                    // lower one shifts with Game.frameCount % constants[11], so the turning point
                    // varies between ticks.
                    if (isIntGreater(this.posY, this.targetY + constants[25])) {
                        baseFrame = constants[124];
                        "".length();
                        if (-((0x72 ^ 0x69) << " ".length() ^ (0xb3 ^ 0x80)) >= 0) {
                            return;
                        }
                    } else if (isIntLess(this.posY, this.targetY - (constants[21] + Game.frameCount % constants[11]))) {
                        baseFrame = constants[4];
                    }
                    // Chasing reads the type's frames table, so animFrame must be a valid index
                    // into it.
                    if (isNonZero(chasing ? 1 : 0)) {
                        frame = definitions[action].idleFrames[animFrame];
                        return;
                    }
                    if (isIntLess(action, constants[125])) {
                        int idx;
                        if (isIntGreater(Game.frameCount % constants[2], constants[4])) {
                            idx = constants[1];
                            "".length();
                            if (-("   ".length()) >= 0) {
                                return;
                            }
                        } else {
                            idx = constants[4];
                        }
                        frame = idx;
                        "".length();
                        if (" ".length() << " ".length() != " ".length() << " ".length()) {
                            return;
                        }
                        return;
                    }
                    frame = lookupFrameA(Game.frameCount);
                    "".length();
                    if (-(0xbd ^ 0xb8) >= 0) {
                        return;
                    }
                    return;
                }
                // Actions at or above constants[190] move only while pendingTarget is set. When it
                // is null, the branch returns with nothing changed.
                if (isNotNull(pendingTarget)) {
                    step = definitions[action].speed;
                    // baseStep keeps the unboosted speed, so the vertical step never gets the
                    // pursuit bonus.
                    byte baseStep = definitions[action].speed;
                    // In pursuit modes (mode neither constants[4] nor constants[7]) speed gets
                    // constants[5] more while farther than range from the target; verticalStep keeps
                    // the unboosted speed for the vertical move.
                    if (isIntNotEqual(pendingTarget.state, constants[4]) && isIntNotEqual(pendingTarget.state, constants[7])
                            && isIntGreater(distance(posX, this.posY, pendingTarget.x, pendingTarget.y), definitions[action].range)) {
                        step = (byte) (definitions[action].speed + constants[5]);
                    }
                    // jitter's remainder is added after the boost, to both the horizontal and the
                    // vertical step.
                    step = (byte) (step + jitter % constants[5]);
                    byte verticalStep = (byte) (baseStep + jitter % constants[5]);
                    // Pursuit clears both latches and turns only at the band edges, as the plain
                    // walkers do.
                    if (isIntNotEqual(pendingTarget.state, constants[4]) && isIntNotEqual(pendingTarget.state, constants[7])) {
                        goingBack = constants[1] != 0;
                        waiting = constants[1] != 0;
                        if (isIntLessOrEqual(posX, targetX + definitions[action].range)) {
                            if (isIntLess(posX, targetX - definitions[action].range)) {
                                mirrored = constants[4];
                                if (!isIntNotEqual(action, constants[126]) || isIntEqual(action, constants[127])) {
                                    state = constants[10];
                                }
                                anchorY = constants[1];
                                "".length();
                                if (" ".length() << (" ".length() << " ".length())
                                        > " ".length() << (" ".length() << " ".length())) {
                                    return;
                                }
                            }
                        } else {
                            mirrored = constants[124];
                            if (!isIntNotEqual(action, constants[126]) || isIntEqual(action, constants[127])) {
                                state = constants[10];
                            }
                            anchorY = constants[1];
                            "".length();
                            if (((0xfc ^ 0x91 ^ (0x3a ^ 0x1b) << " ".length()) << " ".length()
                                    & (((5 ^ 0x36) << " ".length() ^ (0x44 ^ 0xd)) << " ".length() ^ -" ".length()))
                                    > " ".length()) {
                                return;
                            }
                        }
                    } else if (isIntGreaterOrEqual(posX - targetX, definitions[action].range)) {
                        waiting = constants[4] != 0;
                        goingBack = constants[1] != 0;
                        "".length();
                        if (" ".length() <= -" ".length()) {
                            return;
                        }
                    } else if (isIntGreaterOrEqual(targetX - posX, definitions[action].range)) {
                        goingBack = constants[4] != 0;
                        waiting = constants[1] != 0;
                    }
                    // At most one latch is set at a time, because each assignment of one clears
                    // the other and pursuit clears both.
                    if (isNonZero(waiting ? 1 : 0)) {
                        mirrored = constants[124];
                    }
                    if (isNonZero(goingBack ? 1 : 0)) {
                        mirrored = constants[4];
                    }
                    // The pursuit boost applies only to this horizontal step.
                    posX += step * mirrored;
                    if (isIntGreater(Game.frameCount % constants[11], constants[5]) && isIntNotEqual(action, constants[191])
                            && isIntNotEqual(action, constants[192]) && isIntNotEqual(action, constants[193]) && isIntNotEqual(action, constants[194])) {
                        animSet = (byte) constants[124];
                        this.posY += verticalStep * baseFrame;
                    }
                    if (isIntGreater(this.posY, this.targetY + constants[25])) {
                        baseFrame = constants[124];
                        "".length();
                        if (" ".length() << " ".length() < 0) {
                            return;
                        }
                    } else if (isIntLess(this.posY, this.targetY - (constants[21] + Game.frameCount % constants[11]))) {
                        baseFrame = constants[4];
                    }
                    // Chasing actors keep their current frame in this branch; only non-chasing
                    // ones get a new frame.
                    if (isZero(chasing ? 1 : 0)) {
                        if (isIntLess(action, constants[125])) {
                            int idx;
                            if (isIntGreater(Game.frameCount % constants[2], constants[4])) {
                                idx = constants[1];
                                "".length();
                                if (" ".length() << " ".length() < 0) {
                                    return;
                                }
                            } else {
                                idx = constants[4];
                            }
                            frame = idx;
                            "".length();
                            if ((" ".length() & ~" ".length()) != 0) {
                                return;
                            }
                            return;
                        }
                        frame = lookupFrameA(Game.frameCount);
                        return;
                    }
                }
                // Chasing actors, and any tick with pendingTarget null, end here.
                return;
            }
            // Any kind not handled above and not equal to this last tested value returns here
            // without moving.
            if (isIntNotEqual(stateCode, 0xa5 ^ 0xa0)) {
                "".length();
                if ("   ".length() <= 0) {
                    return;
                }
                return;
            }
            // The horizontal move uses speed plus jitter; the step then gains (Game.frameCount +
            // jitter) % constants[5] for the vertical move only, so vertical speed varies per
            // tick.
            step = (byte) (definitions[action].speed + jitter % constants[5]);
            posX += step * mirrored;
            step = (byte) (step + (Game.frameCount + jitter) % constants[5]);
            if (isIntGreater(Game.frameCount % constants[11], constants[5])) {
                // Vertical motion runs only when Game.frameCount % constants[11] is above
                // constants[5].
                this.posY += step * baseFrame;
            }
            if (isIntGreater(posX, targetX + definitions[action].range)) {
                mirrored = constants[124];
                // Here actions other than constants[126] and constants[127] switch to state
                // constants[5] on turning; those two get constants[10].
                if (isIntNotEqual(action, constants[126]) && isIntNotEqual(action, constants[127])) {
                    state = constants[5];
                    "".length();
                    if (-(0x9d ^ 0x99) >= 0) {
                        return;
                    }
                } else {
                    state = constants[10];
                }
                anchorY = constants[1];
                "".length();
                if (-" ".length() != -" ".length()) {
                    return;
                }
            } else if (isIntLess(posX, targetX - definitions[action].range)) {
                mirrored = constants[4];
                if (isIntNotEqual(action, constants[126]) && isIntNotEqual(action, constants[127])) {
                    state = constants[5];
                    "".length();
                    if (-" ".length() > -" ".length()) {
                        return;
                    }
                } else {
                    state = constants[10];
                }
                anchorY = constants[1];
            }
            if (isIntGreater(this.posY, this.targetY + constants[25])) {
                baseFrame = constants[124];
                "".length();
                if (null != null) {
                    return;
                }
            } else if (isIntLess(this.posY, this.targetY - (constants[21] + Game.frameCount % constants[11]))) {
                baseFrame = constants[4];
            }
            // Checked after both moves: a collision always sets the vertical direction to
            // constants[124], and on part of the cycle also snaps Y through TileMap.adjustY
            // and changes state.
            if (isNonZero(TileMap.collides(posX, this.posY, constants[5]) ? 1 : 0)) {
                if (isIntGreater(Game.frameCount % constants[11], constants[6])) {
                    this.posY = TileMap.adjustY(this.posY);
                    state = constants[2];
                    anchorY = constants[1];
                }
                baseFrame = constants[124];
            }
            // Chasing actors show their idleFrames entry; case 5 handles the advance.
            if (!isZero(chasing ? 1 : 0)) {
                frame = definitions[action].idleFrames[animFrame];
                return;
            }
            if (isIntLess(action, constants[125])) {
                int idx;
                if (isIntGreater(Game.frameCount % constants[2], constants[4])) {
                    // This branch alternates between constants[3] and constants[4], unlike the
                    // other move types, which use constants[1].
                    idx = constants[3];
                    "".length();
                    if (null != null) {
                        return;
                    }
                } else {
                    idx = constants[4];
                }
                frame = idx;
                return;
            }
            // Actions from constants[125] up take lookupFrameA.
            frame = lookupFrameA(Game.frameCount);
            return;
        } catch (Exception e) {
        }
    }

    /**
     * Walking or idle frame for actions from constants[125] up. The row is frameTableA at action
     * minus constants[125], and the tick is taken modulo its length. Six actions always get
     * constants[1].
     */
    private int lookupFrameA(int tick) {
        // Row and index are computed before the exclusion test, so even the excluded actions need
        // a non-null, non-empty row. This method has no catch, unlike lookupFrameB and
        // lookupFrameC.
        int index = tick % frameTableA[this.action - constants[125]].length;
        return isIntNotEqual(this.action, constants[172]) && isIntNotEqual(this.action, constants[174]) && isIntNotEqual(this.action, constants[175]) && isIntNotEqual(this.action, constants[176]) && isIntNotEqual(this.action, constants[177]) && isIntNotEqual(this.action, constants[180])?frameTableA[this.action - constants[125]][index]:constants[1];
    }

    /**
     * Respawn frame from frameTableB, indexed as in lookupFrameA. A negative row index, a null row
     * or an empty row all reach the catch and return constants[1].
     */
    private int lookupFrameB(int tick) {
        try {
            int index = tick % frameTableB[this.action - constants[125]].length;
            return frameTableB[this.action - constants[125]][index];
        } catch (Exception e) {
            return constants[1];
        }
    }

    // Maps the animation step (0..4) to a direction value depending on the action type.
    private int decodeDirection(int tick) {
        // step cycles through constants[6] values as the frame count grows. Each action branch
        // returns a frame for each step it tests, and anything not matched reaches the final
        // return.
        int step = tick % constants[6];
        // constants[126] and constants[127] return the same values in the same test order, as do
        // constants[125] and constants[128]. constants[137] tests four steps; the others test
        // five.
        if(isIntEqual(this.action, constants[137])) {
            int index = step;
            if(!isIntNotEqual(index, (0x9d ^ 0x96) << " ".length() & ~((0x69 ^ 0x62) << " ".length()))) {
                return constants[6];
            }
            if(!isIntNotEqual(index, " ".length())) {
                return constants[7];
            }
            if(!isIntNotEqual(index, " ".length() << " ".length())) {
                return constants[9];
            }
            if(!isIntNotEqual(index, "   ".length())) {
                return constants[8];
            }
            "".length();
            if(-(79 + 49 - 96 + 105 ^ 11 + 115 - 42 + 57) >= 0) {
                return ((0x21 ^ 2) << (" ".length() << " ".length()) ^ 60 + 40 - 3 + 40) << (" ".length() << " ".length()) & ((0x8f ^ 0xc2 ^ (0x12 ^ 0x1b) << "   ".length()) << (" ".length() << " ".length()) ^ -" ".length());
            }
            "".length();
            if(-(0x58 ^ 0x5c) > 0) {
                return (0xb7 ^ 0x86) << " ".length() & ~((0x95 ^ 0xa4) << " ".length());
            }
        } else if(isIntEqual(this.action, constants[125])) {
            int index = step;
            if(!isIntNotEqual(index, (0xba ^ 0x99) << " ".length() & ~((0x48 ^ 0x6b) << " ".length()))) {
                return constants[4];
            }
            if(!isIntNotEqual(index, " ".length())) {
                return constants[5];
            }
            if(!isIntNotEqual(index, " ".length() << " ".length())) {
                return constants[3];
            }
            if(!isIntNotEqual(index, "   ".length())) {
                return constants[2];
            }
            if(!isIntNotEqual(index, " ".length() << (" ".length() << " ".length()))) {
                return constants[6];
            }
            "".length();
            if((4 ^ 1) <= 0) {
                return (0xd7 ^ 0x96) & ~(0x52 ^ 0x13);
            }
            "".length();
            if(null != null) {
                return ((0xac ^ 0x87) << " ".length() ^ (0x38 ^ 0x4b)) << " ".length() & ((0x48 ^ 0x3b ^ (0x3d ^ 0x16) << " ".length()) << " ".length() ^ -" ".length());
            }
        } else if(isIntEqual(this.action, constants[126])) {
            int index = step;
            if(!isIntNotEqual(index, "   ".length() << (" ".length() << " ".length()) & ~("   ".length() << (" ".length() << " ".length())))) {
                return constants[1];
            }
            if(!isIntNotEqual(index, " ".length())) {
                return constants[5];
            }
            if(!isIntNotEqual(index, " ".length() << " ".length())) {
                return constants[3];
            }
            if(!isIntNotEqual(index, "   ".length())) {
                return constants[2];
            }
            if(!isIntNotEqual(index, " ".length() << (" ".length() << " ".length()))) {
                return constants[6];
            }
            "".length();
            if(" ".length() << (" ".length() << " ".length()) < " ".length() << " ".length()) {
                return (0x27 ^ 0x2e) << (" ".length() << " ".length()) & ~((0x76 ^ 0x7f) << (" ".length() << " ".length()));
            }
            "".length();
            if(((0x60 ^ 0x6b) << (" ".length() << " ".length()) & ~((0x4d ^ 0x46) << (" ".length() << " ".length()))) >= "   ".length()) {
                return (0x77 ^ 0x58) & ~(0x7d ^ 0x52);
            }
        } else if(isIntEqual(this.action, constants[127])) {
            int index = step;
            if(!isIntNotEqual(index, (0x6d ^ 0x7e) << (" ".length() << " ".length()) & ~((0x2f ^ 0x3c) << (" ".length() << " ".length())))) {
                return constants[1];
            }
            if(!isIntNotEqual(index, " ".length())) {
                return constants[5];
            }
            if(!isIntNotEqual(index, " ".length() << " ".length())) {
                return constants[3];
            }
            if(!isIntNotEqual(index, "   ".length())) {
                return constants[2];
            }
            if(!isIntNotEqual(index, " ".length() << (" ".length() << " ".length()))) {
                return constants[6];
            }
            "".length();
            if("   ".length() <= " ".length()) {
                return " ".length() << "   ".length() & (" ".length() << "   ".length() ^ -" ".length());
            }
            "".length();
            if(" ".length() << (" ".length() << " ".length()) < ((0x60 ^ 0x65) << (" ".length() << (" ".length() << " ".length())) & ~((0xae ^ 0xab) << (" ".length() << (" ".length() << " ".length()))))) {
                return (0x21 ^ 0x30) & ~(0x83 ^ 0x92);
            }
        } else if(isIntEqual(this.action, constants[134])) {
            int index = step;
            if(!isIntNotEqual(index, (0x21 ^ 8) << " ".length() & ~((0xee ^ 0xc7) << " ".length()))) {
                return constants[5];
            }
            if(!isIntNotEqual(index, " ".length())) {
                return constants[3];
            }
            if(!isIntNotEqual(index, " ".length() << " ".length())) {
                return constants[2];
            }
            if(!isIntNotEqual(index, "   ".length())) {
                return constants[6];
            }
            if(!isIntNotEqual(index, " ".length() << (" ".length() << " ".length()))) {
                return constants[7];
            }
            "".length();
            if(" ".length() >= " ".length() << " ".length()) {
                return (0x6f ^ 0xe ^ (0x8f ^ 0x9c) << (" ".length() << " ".length())) << " ".length() & ((136 + 66 - 99 + 46 ^ (0x76 ^ 0x61) << "   ".length()) << " ".length() ^ -" ".length());
            }
            "".length();
            if(null != null) {
                return ((0x17 ^ 0x1c) << " ".length() ^ (0x92 ^ 0xa3)) & (116 + 85 - 107 + 57 ^ (0x59 ^ 0x52) << (" ".length() << (" ".length() << " ".length())) ^ -" ".length());
            }
        } else if(isIntEqual(this.action, constants[128])) {
            int index = step;
            if(!isIntNotEqual(index, (0x20 ^ 0x3b) << " ".length() & ~((0x7c ^ 0x67) << " ".length()))) {
                return constants[4];
            }
            if(!isIntNotEqual(index, " ".length())) {
                return constants[5];
            }
            if(!isIntNotEqual(index, " ".length() << " ".length())) {
                return constants[3];
            }
            if(!isIntNotEqual(index, "   ".length())) {
                return constants[2];
            }
            if(!isIntNotEqual(index, " ".length() << (" ".length() << " ".length()))) {
                return constants[6];
            }
            "".length();
            if(null != null) {
                return ((0x22 ^ 0x11) << " ".length() ^ (0xbc ^ 0xc1)) & (86 + 56 - 53 + 60 ^ (0x53 ^ 0x14) << " ".length() ^ -" ".length());
            }
            "".length();
            if((((0x6b ^ 0x58) << " ".length() ^ (0x7b ^ 0x30)) & ((0x60 ^ 0x7d) << (" ".length() << " ".length()) ^ (0x64 ^ 0x3d) ^ -" ".length())) != (((0xf4 ^ 0xa7) << " ".length() ^ 100 + 180 - 128 + 45) & ((0x34 ^ 0x4d) << " ".length() ^ 57 + 80 - 57 + 65 ^ -" ".length()))) {
                return ((0x6c ^ 0x6b) << (" ".length() << (" ".length() << " ".length())) ^ (0xc5 ^ 0xb8)) << (" ".length() << " ".length()) & (((0x85 ^ 0xa4) << (" ".length() << " ".length()) ^ 88 + 123 - 116 + 42) << (" ".length() << " ".length()) ^ -" ".length());
            }
        } else if(isIntEqual(this.action, constants[155])) {
            int index = step;
            if(!isIntNotEqual(index, (0x25 ^ 0x2a) << " ".length() & ~((0xbf ^ 0xb0) << " ".length()))) {
                return constants[6];
            }
            if(!isIntNotEqual(index, " ".length())) {
                return constants[7];
            }
            if(!isIntNotEqual(index, " ".length() << " ".length())) {
                return constants[9];
            }
            if(!isIntNotEqual(index, "   ".length())) {
                return constants[8];
            }
            if(!isIntNotEqual(index, " ".length() << (" ".length() << " ".length()))) {
                return constants[10];
            }
            "".length();
            if(((0x1d ^ 0x10) << " ".length() & ~((0xb1 ^ 0xbc) << " ".length())) != 0) {
                return (0x8b ^ 0xae) & ~(0x66 ^ 0x43);
            }
        }

        // Fallback for actions without a branch, and for steps that no test matched.
        return constants[1];
    }

    // The frame of a state-9 actor's sequence at this tick (game/Actor.4.java's tableValue).
    private int lookupFrameC(int i) {
        // A negative row index for actions below constants[125], a null row or an empty row all
        // land in the catch and give constants[1].
        try {
            return frameTableC[action - constants[125]][i % frameTableC[action - constants[125]].length];
        } catch (Exception unused) {
            return constants[1];
        }
    }


    /**
     * Whether the actor is drawn: inside the camera, with its definition's image for the current
     * frame, not in a frame or state its action hides, and in a state other than 0
     * (game/Monster.2.java's isStuck).
     */
    public final boolean isShown() {
        // Off-camera actors and actions without a definition are hidden before any image is read.
        if (!Game.isInView(this.posX, this.posY) || isNull(Actor.definitions[this.action])) {
            return Actor.constants[1] != 0;
        }
        // Chasing actors skip this test, since draw does not paint their image. For other actors
        // the same bounds as in the ready test of update apply.
        if (!this.chasing && (this.frame >= Actor.definitions[this.action].images.length || isNull(Actor.definitions[this.action].images[this.frame]))) {
            return Actor.constants[1] != 0;
        }
        // Actions constants[126], constants[127] and constants[129] are hidden in state
        // constants[8]. Action constants[134] is hidden on frames constants[4] and constants[1].
        if (isIntNotEqual(this.action, Actor.constants[126]) && isIntNotEqual(this.action, Actor.constants[127]) && isIntNotEqual(this.action, Actor.constants[129])) {
            if (isIntEqual(this.action, Actor.constants[134]) && (isIntEqual(this.frame, Actor.constants[4]) || this.frame == Actor.constants[1])) {
                return Actor.constants[1] != 0;
            }
        } else if (isIntEqual(this.state, Actor.constants[8])) {
            return Actor.constants[1] != 0;
        }
        // Everything else is shown unless its state equals constants[1].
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
        // When isShown is false, nothing is drawn: no paintSecondary, no paintPrimary and no
        // health bar.
        if (this.isShown()) {
            SpriteData sprite = Actor.definitions[this.action];
            if (!this.chasing) {
                // Zero means not yet measured. The size of image constants[1] is taken once and
                // kept for every later frame.
                if (this.frameWidth == Actor.constants[1]) {
                    this.frameWidth = ScaledGraphics.getScaledWidth(sprite.images[Actor.constants[1]]);
                }
                if (this.frameHeight == Actor.constants[1]) {
                    this.frameHeight = ScaledGraphics.getScaledHeight(sprite.images[Actor.constants[1]]);
                }
            } else {
                // Chasing actors get the fixed size constants[41] on both axes on every call.
                this.frameWidth = this.frameHeight = Actor.constants[41];
            }
            // the world object's entries under the sprite, then over it (game/Actor.9.java's paint)
            this.paintSecondary(gfx, this.posX, this.posY, Actor.constants[1]);
            try {
                // A facing above constants[1] draws with transform constants[1]; any other facing
                // passes constants[5]. Action constants[195] always uses constants[1].
                int flip = this.mirrored > Actor.constants[1] ? Actor.constants[1] : Actor.constants[5];
                if (isIntEqual(this.action, Actor.constants[195])) {
                    flip = Actor.constants[1];
                }
                // Only non-chasing actors paint their image here. Chasing actors are drawn only
                // through paintSecondary and paintPrimary.
                if (!this.chasing) {
                    gfx.drawScaledRegion(sprite.images[this.frame], Actor.constants[1], Actor.constants[1], ScaledGraphics.getScaledWidth(sprite.images[this.frame]),
                            ScaledGraphics.getScaledHeight(sprite.images[this.frame]), flip, this.posX, this.posY, Actor.constants[34]);
                }
            } catch (Exception e) {
                // A bad frame or a missing image is printed and skipped, so paintPrimary and the
                // bar are still drawn.
                e.printStackTrace();
            }
            // paintPrimary runs after the sprite, so whatever it draws lies over it.
            this.paintPrimary(gfx, this.posX, this.posY, Actor.constants[1]);
            // The health bar is drawn only for GameObject.selected.
            if (GameObject.selected == this) {
                // The maximum is the larger of collisionMode and baseX, so the share never exceeds
                // 100.
                int maxHealth = this.collisionMode;
                if (maxHealth < this.baseX) {
                    maxHealth = this.baseX;
                }
                // The long multiply keeps baseX * 100 from overflowing int. For example, baseX 30
                // with collisionMode 120 gives 3000 / 120 = 25.
                int percent = (int) (this.baseX * 100L / maxHealth);
                // The bar is two units wider than the measured frame width.
                int barWidth = this.frameWidth + 2;
                int barHeight = Actor.constants[2];
                // The fill is barWidth * percent / constants[101], with a floor of constants[5],
                // so the bar stays visible at zero or negative health. For example, baseX -10 with
                // collisionMode 120 gives percent -8 (truncated from -8.33) and a negative fill,
                // which the floor replaces.
                int fillWidth = barWidth * percent / Actor.constants[101];
                if (fillWidth < Actor.constants[5]) {
                    fillWidth = Actor.constants[5];
                }
                // The three rectangles share one origin: posX minus half the bar minus
                // constants[4], and posY minus frameHeight minus constants[13]. The background is
                // drawn first, the fill over it, and the outline last, on top.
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
        // 216 entries, of which this class reads indices up to constants[212]. cinitclone calls
        // this before touching any table, and clears sets the array back to null.
        constants = new int[216];
        // No entry depends on another, so their order does not matter. Changing one entry changes
        // every place that reads that index.
        constants[0] = 0xbd ^ 0xc6;
        constants[1] = (0x42 ^ 0x21) & ~(0xe7 ^ 0x84);
        constants[2] = " ".length() << (" ".length() << " ".length());
        constants[3] = "   ".length();
        constants[4] = " ".length();
        constants[5] = " ".length() << " ".length();
        constants[6] = 0x1a ^ 0x1f;
        constants[7] = "   ".length() << " ".length();
        constants[8] = " ".length() << "   ".length();
        constants[9] = 0xa3 ^ 0xa4;
        constants[10] = 107 + 121 - 123 + 64 ^ (0x44 ^ 0x41) << (0x28 ^ 0x2d);
        constants[11] = (0x7e ^ 0x7b) << " ".length();
        constants[12] = (0xfb ^ 0xb8) << " ".length() ^ 123 + 94 - 180 + 104;
        constants[13] = "   ".length() << (" ".length() << " ".length());
        constants[14] = 0x98 ^ 0x95;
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
        // constants[25] scales World's tile limits in the bound test of case 1. It also sets reach
        // distances in case 3 and the upper wander limit.
        constants[25] = "   ".length() << "   ".length();
        constants[26] = 0x27 ^ 0x3e;
        constants[27] = (0xb9 ^ 0xb4) << " ".length();
        constants[28] = 0xba ^ 0xa1;
        constants[29] = (0x23 ^ 0x24) << (" ".length() << " ".length());
        constants[30] = 0x60 ^ 0x7d;
        constants[31] = (33 + 156 - 103 + 77 ^ (0x49 ^ 0x62) << (" ".length() << " ".length())) << " ".length();
        constants[32] = 0x70 ^ 0x6f;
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
        constants[94] = 18 + 22 - -9 + 78 << " ".length() ^ 82 + 12 - 36 + 105;
        constants[95] = (0xb ^ 0x2a ^ (0xb7 ^ 0xb0) << " ".length()) << " ".length();
        constants[96] = 0xc6 ^ 0x99;
        constants[97] = "   ".length() << (0xa3 ^ 0xa6);
        constants[98] = " ".length() << (" ".length() << " ".length()) ^ (0x62 ^ 7);
        constants[99] = (148 + 54 - 26 + 3 ^ (0xe4 ^ 0xa5) << " ".length()) << " ".length();
        constants[100] = 0x6d ^ 0xe;
        // constants[101] is both the offset of the Updater from targetY and the divisor that turns
        // percent into bar width.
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
        constants[116] = 0x25 ^ 0x56;
        constants[117] = ((0xb0 ^ 0xa9) << " ".length() ^ (0x59 ^ 0x76)) << (" ".length() << " ".length());
        constants[118] = (0x85 ^ 0xb2) << " ".length() ^ (0x78 ^ 0x63);
        constants[119] = (0x53 ^ 0x68) << " ".length();
        constants[120] = 0xfb ^ 0x8c;
        constants[121] = (0x41 ^ 0x4e) << "   ".length();
        constants[122] = 0x15 ^ 0x20 ^ (0x7a ^ 0x69) << (" ".length() << " ".length());
        constants[123] = (0x49 ^ 0x74) << " ".length();
        // constants[124] is stored as the facing opposite to constants[4], and is passed as the
        // left-hand direction to spawnWithStep.
        constants[124] = -" ".length();
        // constants[125] is the first action with frame table rows. The lookup methods subtract it
        // from action to find the row.
        constants[125] = (0xac ^ 0xb9) << "   ".length();
        constants[126] = (0x96 ^ 0x8b) + (114 + 65 - 39 + 9) - ((0x70 ^ 0x21) << " ".length()) + (41 + 116 - 117 + 123);
        constants[127] = 25 + 116 - -1 + 33;
        constants[128] = ("   ".length() << (0x3e ^ 0x3b)) + ((0xa1 ^ 0xa8) << (" ".length() << (" ".length() << " ".length()))) - ((0x20 ^ 0x79) << " ".length()) + (0x55 ^ 0x26);
        constants[129] = (0xd7 ^ 0xb2) << " ".length();
        // constants[130] and constants[131] bound the random lastTick drawn by each construction.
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
        // constants[156] is the fixed vertical speed given to fast falls when they bounce in case
        // 1.
        constants[156] = -((0xc ^ 0x55) << " ".length() ^ (0x14 ^ 0x4f) << " ".length());
        constants[157] = (0x25 ^ 0x76) << " ".length();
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
        // constants[189] is the starting vertical speed set by knockback in updateCustomState and
        // updateWander.
        constants[189] = -(0x6c ^ 0x69);
        constants[190] = ((0xad ^ 0xb0) << (" ".length() << " ".length()) ^ (0x3f ^ 0x70)) << (" ".length() << " ".length());
        constants[191] = (0x9b ^ 0xc6) + (12 + 61 - 24 + 100) - ((0x7f ^ 0x3c) << " ".length()) + (2 ^ 0x63);
        constants[192] = (0xf9 ^ 0x9e) << " ".length();
        constants[193] = 13 + 9 - -135 + 50;
        constants[194] = (0x24 ^ 0x29) << (" ".length() << (" ".length() << " ".length()));
        constants[195] = 208 + 60 - 145 + 96;
        constants[196] = 435 + 207 - 488 + 303;
        constants[197] = (0xb4 ^ 0x81) + ((0x1e ^ 0x41) << " ".length()) - (1 + 66 - -83 + 1) + (53 + 122 - 61 + 23) << " ".length();
        constants[198] = 108 + 434 - 167 + 84;
        // constants[199] colours the bar background and constants[212] its fill. constants[1] is
        // passed for the outline.
        constants[199] = 8500126 + 5193738 - 9670267 + 12753618;
        constants[200] = 14 + 27 - -49 + 157 << (" ".length() << " ".length());
        constants[201] = 94 + 200 - 266 + 219 << " ".length();
        constants[202] = 70 + 176 - -148 + 147 << " ".length();
        constants[203] = 221 + 183 - 265 + 132 << (" ".length() << " ".length());
        constants[204] = 81 + 69 - 88 + 83 << " ".length();
        constants[205] = (0x19 ^ 0x64) << "   ".length();
        constants[206] = 397 + 526 - -62 + 14;
        constants[207] = 334 + 235 - 146 + 54 + (0x15 ^ 0x74) - (0x65 ^ 0) + ((0x6b ^ 0x66) << " ".length()) << " ".length();
        constants[208] = 888 + 648 - 673 + 46 + (133 + 10 - -36 + 162) - (720 + 355 - 762 + 442) + (36 + 8 - -75 + 140 << " ".length());
        constants[209] = 63 + 55 - -389 + 0 << " ".length();
        constants[210] = 284 + 275 - 318 + 68 + ((0x52 ^ 0x5d) << "   ".length()) - -(111 + 108 - 192 + 154) + (7 + 198 - 136 + 336);
        constants[211] = 19 + 86 - 54 + 76 << "   ".length();
        constants[212] = (0x7c ^ 0x35) + ("   ".length() << (" ".length() << " ".length())) - -(40 + 58 - 37 + 105) + (" ".length() << (" ".length() << " ".length())) << (" ".length() << (" ".length() << (" ".length() << " ".length())));
        constants[213] = (12951 + 14392 - 12505 + 1 << " ".length()) + (10070 + 6143 - 11162 + 15452) - (4493 + 5021 - 5572 + 3229 << (" ".length() << " ".length())) + (1495 + 5064 - 2084 + 1288 << " ".length());
        constants[214] = 5049285 + 5547343 - 7414988 + 4262171;
        constants[215] = (189 + 38 - 97 + 299 << " ".length()) + (398 + 464 - 431 + 596 << " ".length()) - (131 + 326 - 314 + 446 << " ".length()) + (732 + 805 - 531 + 593) << " ".length();
    }

    /**
     * Comparison wrappers used throughout the class. In callers, !isIntNotEqual(a, b) means a
     * equals b, and !isIntGreaterOrEqual(a, b) means a is below b.
     */
    private static boolean isIntGreater(int a, int b) {
        return a > b;
    }

    private static boolean isIntGreaterOrEqual(int a, int b) {
        return a >= b;
    }

    private static boolean isIntLess(int a, int b) {
        return a < b;
    }

    private static boolean isIntLessOrEqual(int a, int b) {
        return a <= b;
    }

    private static boolean isZero(int a) {
        return a == 0;
    }

    private static boolean isNonZero(int a) {
        return a != 0;
    }

    private static boolean isPositive(int a) {
        return a > 0;
    }

    private static boolean isNegative(int a) {
        return a < 0;
    }

    private static boolean isBelowZero(int a) {
        return a < 0;
    }

    private static boolean isNonPositive(int a) {
        return a <= 0;
    }

    private static boolean isNotNull(Object o) {
        return o != null;
    }

    private static boolean isRefSame(Object a, Object b) {
        return a == b;
    }

    /**
     * Three-way sign of a minus b, computed by comparison, so no subtraction can overflow. The
     * clock tests in case 1 and case 2 read only its sign.
     */
    private static int compareLong(long a, long b) {
        return a < b ? -1 : a == b ? 0 : 1;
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

    /**
     * Releases the static tables. Afterwards, constructing an actor throws until cinitclone runs
     * again, since the field initializers read constants. definitions must be set again
     * separately, because cinitclone does not rebuild it.
     */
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
