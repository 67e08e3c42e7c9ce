/*
 * Creature is a final game entity that holds one creature's position, target, health, mode, timers
 * and flags. The class's static block registers the class, fills an integer constants table, and
 * builds three static byte[][] tables (frameTable, actionTable, blocks) together with the shared
 * lists handler and entries. All of this runs before any instance exists, and instance field
 * initialisers read the same constants table. The constructor copies its arguments into fields and
 * picks the starting mode from the action. For one action value it also creates a Marker, adds it
 * to the shared handler list and makes the new creature Marker.current. It then makes sure
 * cells[action].icons is non-null, calling Service.getInstance().sendShort the first time an
 * action's icons are found null. Finally it draws a new value for the static sharedStamp. The
 * static cells array must be assigned before any creature is built, because the constructor
 * indexes it by action.
 */
package game;

import javax.microedition.lcdui.Image;

/**
 * The class is final, so nothing can subclass it. notEqual, isEqual and isNull are called without
 * a qualifier and are not declared in this class, so Java resolves them through Entity or one of
 * Entity's supertypes. Instance field initialisers below read constants120; they run only after
 * the static block has filled that array, because class initialisation always finishes before the
 * first instance is built.
 */
public final class Creature extends Entity
{
  /**
   * Indexed directly by the action passed to the constructor, so it must hold at least action + 1
   * entries and a non-null element at that index before any Creature is constructed. Otherwise the
   * constructor fails with an ArrayIndexOutOfBoundsException or a NullPointerException. The
   * constructor may also replace that element's icons array, so the array is shared and changed by
   * every creature that uses the same action.
   */
  public static CreatureType[] cells;
  /**
   * health and delay are copied unchanged from the constructor arguments; no range check is made
   * on either, so zero or negative values are stored as given.
   */
  public int health, delay;
  /**
   * The constructor takes both coordinates as shorts and widens them here, so each starts within
   * the short range even though the fields are ints.
   */
  public int posX,posY;

  private int frame;

  /**
   * constants120[4] is " ".length(), which is 1. Every new creature therefore starts with facing
   * equal to 1 until other code changes it.
   */
  public int facing = constants120[4];

  /**
   * Starts at the same value as facing (constants120[4], which is 1). The two fields are
   * independent ints, so changing one never changes the other.
   */
  private int defaultState = constants120[4];

  /**
   * Set only by the constructor's action check. It is either the var_mode byte widened to int, or
   * constants120[8] (8) for the five listed actions.
   */
  public int mode;

  private int counter;

  private int accelX,accelY;

  /**
   * The constructor sets targetX and targetY to the same values as posX and posY, so the target
   * offset is zero right after construction. frameWidth and frameHeight keep Java's default of 0
   * here.
   */
  public int targetX,targetY, frameWidth,frameHeight;

  private int lastState;

  /**
   * Stored as a short straight from the var_cycle argument, with no widening or check.
   */
  public short cycle;

  public boolean active;
  public boolean active2;

  public boolean dead;

  public boolean attacking;
  public boolean airborne;

  /**
   * Each creature gets its own ElementList when the field initialiser runs, so unlike the static
   * handler and entries lists this one is never shared between instances.
   */
  private ElementList counter2 = new ElementList();
  /**
   * Holds the same action value the constructor uses to index cells. That value is also compared
   * against the special constants that decide mode and Marker creation.
   */
  public  int action;
  private Figure body;
  private Route    path;
  public int anchorX,anchorY, moveMode;
  private int hitCount;
  /**
   * damage comes from a byte argument and widens into a short without loss. cooldown comes from an
   * int and is narrowed with a (short) cast in the constructor, so it can wrap.
   */
  public short damage, cooldown;
  /**
   * Copied from var_active3 near the end of the constructor, after mode and delay are set.
   */
  public boolean active3;

  /**
   * Starts at zero. Any elapsed-time calculation against it on the first use would measure from
   * time 0, not from when the creature was created.
   */
  private long lastTime=0L;
  /**
   * constants120[1] evaluates to 0 (it ANDs a value with its own bitwise complement), so
   * frameIndex starts at the first index.
   */
  private int frameIndex=constants120[1];

  /**
   * Static, so every Creature sees the same Figure reference; assigning it affects all instances
   * at once.
   */
  public static Figure context;
  /**
   * Replaced with a fresh ElementList each time cinitclone runs. The constructor appends a Marker
   * to it for the action equal to constants120[129], so it collects markers from all creatures
   * built since the last cinitclone.
   */
  public static ElementList handler;
  /**
   * Points to the Marker most recently created by the constructor. Earlier markers are no longer
   * referenced here but stay in handler.
   */
  private static Marker session;

  /**
   * Static and overwritten with a new random value by every constructor call, so it reflects only
   * the most recently built creature, whatever its action.
   */
  private static long sharedStamp;

  /**
   * Set from the last constructor argument as the very last step of construction.
   */
  private boolean initialised;

  /**
   * Evaluates constants120[4] != 0. Since that entry is 1, every new creature starts with
   * autoRepeat true.
   */
  public boolean autoRepeat = constants120[4] != 0;

  private long baseTime;

  /**
   * A public reference that this class never sets in the code shown, so it stays null until
   * something outside assigns it.
   */
  public Figure target;

  private boolean flipX,falling;

  public Figure anchor;

  /**
   * Although the declaration has no initialiser, the constructor explicitly stores constants120[1]
   * != 0 here, which is false, so every new creature starts disabled.
   */
  public boolean enabled;

  private Creature parent;
  private Figure owner;

  private short fallSpeed;

  /**
   * bobIndex is set to -1 by the constructor (constants120[124] cast to byte). bodyParam and
   * attackBox keep the default 0.
   */
  private byte bodyParam, attackBox, bobIndex;

  /**
   * Built once per cinitclone run and replaced as whole arrays, never filled in place. Each row is
   * its own byte array, so changing one row's contents never affects another row, even where two
   * rows were built with the same values.
   */
  private static byte[][]frameTable, actionTable, blocks;
  /**
   * Reset to constants120[1], which is 0, by the constructor.
   */
  private int sequenceIndex;

  public static boolean debugMode;

  public static  boolean connected;

  /**
   * Created as a new ElementList as the last step of cinitclone, after all three tables are
   * published.
   */
  public static ElementList entries;

  public static boolean closed;

  // integer constants used throughout the class, filled by initConstants()
  private static int[]constants120;

    /**
     * Runs once when the class is initialised, before any instance field initialiser reads
     * constants120. Registration comes first and table building second, in that order.
     */
    static
    {
         // The argument 97 is passed as written; its meaning is defined by Static.regClass, not
         // here.
         Static.regClass(97);
         // Must run in this static block rather than lazily. Instance field initialisers such as
         // facing and autoRepeat index constants120, and those would throw a NullPointerException
         // if the array were still null.
         cinitclone();
    }

     // Fills constants120, the same table game/Actor.java fills in initConstants, up to the
     // highest index this class reads (131).
     private static void initConstants()
    {
         // The array holds 132 entries, so valid indexes run from 0 to 131. Every write below uses
         // a literal index inside that range, and every entry is assigned exactly once, in index
         // order.
         constants120 = new int[132];
         // Each entry is a compile-time-style int expression evaluated at run time. Java
         // precedence applies, from tightest to loosest: additive, then shift, then &, then ^,
         // then |. Parentheses override that order, so the same operators can give different
         // values depending on grouping.
         constants120[0] = 0xbd ^ 0xc6;
         // The XOR on the left and the XOR inside ~(...) produce the same number, and x & ~x is
         // always 0. This entry is therefore 0, and it serves as index 0, as the length of empty
         // rows in blocks, and as the false value for enabled.
         constants120[1] = (0x42 ^ 0x21) & ~(0xe7 ^ 0x84);
         // Evaluates as 1 << (1 << 1), which is 1 << 2, so 4. This entry is used both as a row
         // length and as an index inside cinitclone.
         constants120[2] = " ".length() << (" ".length() << " ".length());
         // A three-character string gives 3. This entry is used as an index, as a row length and
         // as a stored byte value, so changing it shifts all three roles at once.
         constants120[3] = "   ".length();
         // A one-character string gives 1. This is the most used entry in the class: the length of
         // every single-slot row, the default of facing and defaultState, and the reason
         // autoRepeat starts true.
         constants120[4] = " ".length();
         // 1 << 1 gives 2. cinitclone uses it as the length of two-element rows and as the first
         // index written in the long repeated eight-element rows.
         constants120[5] = " ".length() << " ".length();
         constants120[6] = 0x1a ^ 0x1f;
         // 3 << 1 gives 6. This is the row length used for several frameTable slots.
         constants120[7] = "   ".length() << " ".length();
         // 1 << 3 gives 8. It is both the length of the many eight-element rows and the fallback
         // mode the constructor assigns to the five special actions.
         constants120[8] = " ".length() << "   ".length();
         constants120[9] = 0xa3 ^ 0xa4;
         // Shift binds tighter than ^, and additive binds tighter than both. The line is read as
         // (107 + 121 - 123 + 64) XOR ((0x44 ^ 0x41) << (0x28 ^ 0x2d)); it is not the whole XOR
         // shifted.
         constants120[10] = 107 + 121 - 123 + 64 ^ (0x44 ^ 0x41) << (0x28 ^ 0x2d);
         constants120[11] = (0x7e ^ 0x7b) << " ".length();
         constants120[12] = (0xfb ^ 0xb8) << " ".length() ^ 123 + 94 - 180 + 104;
         // 3 << (1 << 1), so 3 << 2, which is 12.
         constants120[13] = "   ".length() << (" ".length() << " ".length());
         constants120[14] = 0x98 ^ 0x95;
         // The inner part groups as 0x2a ^ 0x11 ^ ((0xcd ^ 0xc2) << 2), and the whole
         // parenthesised result is then shifted left by 1.
         constants120[15] = (0x2a ^ 0x11 ^ (0xcd ^ 0xc2) << (" ".length() << " ".length())) << " ".length();
         // Parsed as 0x38 ^ 0x2f ^ (3 << 3): the shift happens first and the two XORs are applied
         // after it.
         constants120[16] = 0x38 ^ 0x2f ^ "   ".length() << "   ".length();
         // 1 << (1 << (1 << 1)) nests as 1 << (1 << 2), which is 1 << 4, so 16.
         constants120[17] = " ".length() << (" ".length() << (" ".length() << " ".length()));
         constants120[18] = 0x42 ^ 0x17 ^ (0x5f ^ 0x4e) << (" ".length() << " ".length());
         constants120[19] = (0x31 ^ 0x38) << " ".length();
         constants120[20] = 0x28 ^ 0x3b;
         constants120[21] = (0x33 ^ 0 ^ (0xb2 ^ 0xa9) << " ".length()) << (" ".length() << " ".length());
         // Additive operators bind before shift and XOR, so this is (4 + 64 - 11 + 74) XOR ((0x35
         // ^ 0x7e) << 1).
         constants120[22] = 4 + 64 - 11 + 74 ^ (0x35 ^ 0x7e) << " ".length();
         constants120[23] = (0xa2 ^ 0xa9) << " ".length();
         constants120[24] = 0x5b ^ 0x4c;
         // 3 << 3 gives 24.
         constants120[25] = "   ".length() << "   ".length();
         constants120[26] = 0x27 ^ 0x3e;
         constants120[27] = (0xb9 ^ 0xb4) << " ".length();
         constants120[28] = 0xba ^ 0xa1;
         constants120[29] = (0x23 ^ 0x24) << (" ".length() << " ".length());
         constants120[30] = 0x60 ^ 0x7d;
         constants120[31] = (33 + 156 - 103 + 77 ^ (0x49 ^ 0x62) << (" ".length() << " ".length())) << " ".length();
         constants120[32] = 0x70 ^ 0x6f;
         // The shift amount is an entire XOR expression: ((5 ^ 0x1c) << 2) ^ (0x7b ^ 0x1a). That
         // amount is computed first, and then 1 is shifted by it.
         constants120[33] = " ".length() << ((5 ^ 0x1c) << (" ".length() << " ".length()) ^ (0x7b ^ 0x1a));
         constants120[34] = 0x71 ^ 0x5e ^ (0xc7 ^ 0xc0) << " ".length();
         constants120[35] = (74 + 104 - 95 + 50 ^ (0x62 ^ 0x47) << (" ".length() << " ".length())) << " ".length();
         constants120[36] = 123 + 98 - 124 + 58 ^ (0x4e ^ 0x59) << "   ".length();
         constants120[37] = ((0x1a ^ 0x49) << " ".length() ^ 91 + 159 - 234 + 159) << (" ".length() << " ".length());
         constants120[38] = 0x25 ^ 0;
         constants120[39] = (0x17 ^ 4) << " ".length();
         constants120[40] = (0x6a ^ 0x7b) << "   ".length() ^ 58 + 19 - 25 + 123;
         constants120[41] = (0x4d ^ 0x62 ^ (0xb3 ^ 0xa6) << " ".length()) << "   ".length();
         constants120[42] = 0x20 ^ 9;
         constants120[43] = (0x36 ^ 0x23) << " ".length();
         constants120[44] = 0x35 ^ 0x1e;
         constants120[45] = ((0xb9 ^ 0x9c) << " ".length() ^ (0x1d ^ 0x5c)) << (" ".length() << " ".length());
         constants120[46] = (0xa7 ^ 0x8e) << (" ".length() << " ".length()) ^ 130 + 115 - 231 + 123;
         // The literal - -42 subtracts a negative number, which adds 42 to the running sum before
         // the XOR and the final shift.
         constants120[47] = ((0x70 ^ 0x35) << " ".length() ^ 30 + 74 - -42 + 11) << " ".length();
         constants120[48] = 0x19 ^ 0x36;
         // 3 << (1 << (1 << 1)) is 3 << 4, so 48.
         constants120[49] = "   ".length() << (" ".length() << (" ".length() << " ".length()));
         constants120[50] = 0x82 ^ 0xb3;
         constants120[51] = (0x10 ^ 9) << " ".length();
         constants120[52] = "   ".length() << "   ".length() ^ (0x29 ^ 2);
         constants120[53] = ((0x21 ^ 0x2a) << "   ".length() ^ (0x3f ^ 0x6a)) << (" ".length() << " ".length());
         constants120[54] = 39 + 74 - -49 + 27 ^ (0x93 ^ 0x82) << "   ".length();
         constants120[55] = ((0xa8 ^ 0x9f) << " ".length() ^ (0xd4 ^ 0xa1)) << " ".length();
         constants120[56] = 0x36 ^ 1;
         constants120[57] = (0x96 ^ 0x91) << "   ".length();
         constants120[58] = (0x78 ^ 0x71) << "   ".length() ^ (3 ^ 0x72);
         constants120[59] = (5 + 38 - 1 + 105 ^ (0x1f ^ 0x58) << " ".length()) << " ".length();
         constants120[60] = 0x59 ^ 0x38 ^ (0x4c ^ 0x61) << " ".length();
         constants120[61] = (0x3b ^ 0x34) << (" ".length() << " ".length());
         constants120[62] = 0 ^ 0x3d;
         constants120[63] = (0x70 ^ 0x6f) << " ".length();
         constants120[64] = 60 + 15 - -82 + 10 ^ (0x3b ^ 0x28) << "   ".length();
         // 1 << (3 << 1) is 1 << 6, so 64.
         constants120[65] = " ".length() << ("   ".length() << " ".length());
         constants120[66] = 0x1b ^ 0x5a;
         constants120[67] = (0x37 ^ 0x16) << " ".length();
         constants120[68] = 0x74 ^ 0x31 ^ "   ".length() << " ".length();
         constants120[69] = (0x5b ^ 0x4a) << (" ".length() << " ".length());
         constants120[70] = 0xd8 ^ 0x87 ^ (0x9a ^ 0x97) << " ".length();
         constants120[71] = (0xa5 ^ 0x86) << " ".length();
         constants120[72] = 0xec ^ 0xab;
         constants120[73] = (0x72 ^ 0x15 ^ (0x59 ^ 0x6e) << " ".length()) << "   ".length();
         constants120[74] = 0xc ^ 0x45;
         constants120[75] = (0x5e ^ 0x7b) << " ".length();
         constants120[76] = 0x1a ^ 0x2b ^ (0x93 ^ 0xae) << " ".length();
         constants120[77] = ((0xd8 ^ 0xc1) << " ".length() ^ (0x9e ^ 0xbf)) << (" ".length() << " ".length());
         constants120[78] = 0xd4 ^ 0xa7 ^ (0x81 ^ 0x9e) << " ".length();
         constants120[79] = (" ".length() << " ".length() ^ (0x21 ^ 4)) << " ".length();
         constants120[80] = (0xa6 ^ 0xb9) << " ".length() ^ (0xc2 ^ 0xb3);
         constants120[81] = ((0xef ^ 0xa2) << " ".length() ^ 10 + 3 - -25 + 121) << (" ".length() << (" ".length() << " ".length()));
         constants120[82] = (0x61 ^ 0x64) << " ".length() ^ (0xc6 ^ 0x9d);
         constants120[83] = (0x51 ^ 0x78) << " ".length();
         constants120[84] = 0x13 ^ 0x40;
         constants120[85] = ((0xe3 ^ 0xc6) << " ".length() ^ (0xe4 ^ 0xbb)) << (" ".length() << " ".length());
         constants120[86] = (0x6a ^ 0x71) << " ".length() ^ (0 ^ 0x63);
         constants120[87] = (101 + 58 - 120 + 88 ^ (0xa0 ^ 0xb5) << (" ".length() << " ".length())) << " ".length();
         constants120[88] = 3 ^ 0x54;
         constants120[89] = ((0x9b ^ 0x80) << (" ".length() << " ".length()) ^ (0xee ^ 0x89)) << "   ".length();
         constants120[90] = 6 ^ 0x5f;
         constants120[91] = ((0x67 ^ 0x5c) << (" ".length() << " ".length()) ^ 86 + 102 - 114 + 119) << " ".length();
         constants120[92] = 0xde ^ 0x85;
         constants120[93] = (0x93 ^ 0x84) << (" ".length() << " ".length());
         // Additive first, then shift, then XOR. The line is ((18 + 22 + 9 + 78) << 1) XOR (82 +
         // 12 - 36 + 105); the - -9 again adds 9.
         constants120[94] = 18 + 22 - -9 + 78 << " ".length() ^ 82 + 12 - 36 + 105;
         constants120[95] = (0xb ^ 0x2a ^ (0xb7 ^ 0xb0) << " ".length()) << " ".length();
         constants120[96] = 0xc6 ^ 0x99;
         constants120[97] = "   ".length() << (0xa3 ^ 0xa6);
         constants120[98] = " ".length() << (" ".length() << " ".length()) ^ (0x62 ^ 7);
         constants120[99] = (148 + 54 - 26 + 3 ^ (0xe4 ^ 0xa5) << " ".length()) << " ".length();
         constants120[100] = 0x6d ^ 0xe;
         constants120[101] = (162 + 145 - 162 + 34 ^ (0xa ^ 0x5f) << " ".length()) << (" ".length() << " ".length());
         constants120[102] = 0xd0 ^ 0xb5;
         constants120[103] = (0x52 ^ 0x61) << " ".length();
         constants120[104] = (0x4f ^ 0x1e) << " ".length() ^ 188 + 73 - 99 + 35;
         constants120[105] = (0xab ^ 0xa6) << "   ".length();
         constants120[106] = 0xf4 ^ 0x9d;
         constants120[107] = (146 + 127 - 120 + 12 ^ (0x6a ^ 0x63) << (" ".length() << (" ".length() << " ".length()))) << " ".length();
         constants120[108] = 220 + 210 - 362 + 165 ^ (0xe5 ^ 0xa4) << " ".length();
         constants120[109] = (0x7a ^ 0x61) << (" ".length() << " ".length());
         constants120[110] = 159 + 145 - 282 + 153 ^ (0x7f ^ 0x1e) << " ".length();
         constants120[111] = (0x34 ^ 0x55 ^ (3 ^ 0x28) << " ".length()) << " ".length();
         constants120[112] = 122 + 58 - 46 + 59 ^ (0x32 ^ 0x65) << " ".length();
         constants120[113] = ((0x1d ^ 0x1a) << (" ".length() << (" ".length() << " ".length())) ^ (0x7b ^ 0xc)) << (" ".length() << (" ".length() << " ".length()));
         constants120[114] = (0x15 ^ 0x24) << (" ".length() << " ".length()) ^ 77 + 58 - 78 + 124;
         constants120[115] = (55 + 55 - 108 + 127 ^ (0x44 ^ 0x53) << "   ".length()) << " ".length();
         constants120[116] = 0x25 ^ 0x56;
         constants120[117] = ((0xb0 ^ 0xa9) << " ".length() ^ (0x59 ^ 0x76)) << (" ".length() << " ".length());
         constants120[118] = (0x85 ^ 0xb2) << " ".length() ^ (0x78 ^ 0x63);
         constants120[119] = (0x53 ^ 0x68) << " ".length();
         constants120[120] = 0xfb ^ 0x8c;
         constants120[121] = (0x41 ^ 0x4e) << "   ".length();
         constants120[122] = 0x15 ^ 0x20 ^ (0x7a ^ 0x69) << (" ".length() << " ".length());
         constants120[123] = (0x49 ^ 0x74) << " ".length();
         // Unary minus on " ".length() gives -1. The constructor stores this entry into bytes,
         // where (byte) -1 stays -1.
         constants120[124] = -" ".length();
         constants120[125] = (0xac ^ 0xb9) << "   ".length();
         // Only + and - appear at the top level, so the four parts are added and subtracted left
         // to right. The two shifted terms are each inside their own parentheses.
         constants120[126] = (0x96 ^ 0x8b) + (114 + 65 - 39 + 9) - ((0x70 ^ 0x21) << " ".length()) + (41 + 116 - 117 + 123);
         // A plain additive sum; - -1 adds 1, so the entry is 25 + 116 + 1 + 33, which is 175.
         constants120[127] = 25 + 116 - -1 + 33;
         // Four parenthesised terms combined with + and -. Each term's shift is finished before
         // the additive chain runs.
         constants120[128] = ("   ".length() << (0x3e ^ 0x3b)) + ((0xa1 ^ 0xa8) << (" ".length() << (" ".length() << " ".length()))) - ((0x20 ^ 0x79) << " ".length()) + (0x55 ^ 0x26);
         constants120[129] = (0xd7 ^ 0xb2) << " ".length();
         constants120[130] = (0x48 ^ 0x35) << (" ".length() << (" ".length() << " ".length()));
         // The whole additive chain, including the final parenthesised shift term, is computed
         // first. Only then is the total shifted left by (1 << 1), which is 2, because + and -
         // bind tighter than the trailing <<.
         constants120[131] = 146 + 189 - 125 + 137 + (67 + 274 - -294 + 66) - (471 + 507 - 725 + 456) + ((0x17 ^ 0x54) << "   ".length()) << (" ".length() << " ".length());
    }

     // builds the per-action frame, action and block tables
     public static void cinitclone()
    {
         // Must come first. Every size, index and stored value below is read from constants120, so
         // running any later step with the array still null would throw a NullPointerException.
         initConstants();
         // Assigns a brand-new list, so calling cinitclone again discards every Marker that
         // earlier constructors added to handler.
         handler = new ElementList();

         // slot and row are scratch variables reused for each table entry. row always receives a
         // fresh array before it is stored, so no two slots ever end up sharing one byte[] object.
         int slot;
         byte[] row;

         // The outer array's length comes from constants120[0]. Every slot index used below has to
         // stay under that length, and any slot never assigned stays null, so readers would need a
         // null check before using it.
         byte[][] frames = new byte[constants120[0]][];
         slot = constants120[1];
         // This row is 4 long (constants120[2]). The four writes use indexes 0, 1, 2 and 3, read
         // from constants120[1], [4], [5] and [3], so every position is set explicitly and none
         // keeps the zero default.
         row = new byte[constants120[2]];
         row[constants120[1]] = (byte) constants120[3];
         row[constants120[4]] = (byte) constants120[2];
         row[constants120[5]] = (byte) constants120[6];
         row[constants120[3]] = (byte) constants120[7];
         frames[slot] = row;
         // A single-element row whose only byte keeps Java's default of 0. The slot is non-null,
         // but it holds no value set here.
         frames[constants120[4]] = new byte[constants120[4]];
         slot = constants120[5];
         // An 8-element row written at indexes 0, 1, 2 and 3 and at several higher indexes. Any
         // index not listed keeps its zero default.
         row = new byte[constants120[8]];
         row[constants120[1]] = (byte) constants120[5];
         row[constants120[4]] = (byte) constants120[5];
         row[constants120[5]] = (byte) constants120[5];
         row[constants120[3]] = (byte) constants120[5];
         row[constants120[2]] = (byte) constants120[3];
         row[constants120[6]] = (byte) constants120[3];
         row[constants120[7]] = (byte) constants120[3];
         row[constants120[9]] = (byte) constants120[3];
         frames[slot] = row;
         slot = constants120[3];
         // A two-element row (constants120[5] is 2). Only index 1 is written, so index 0 stays 0.
         row = new byte[constants120[5]];
         row[constants120[4]] = (byte) constants120[4];
         frames[slot] = row;
         slot = constants120[2];
         row = new byte[constants120[5]];
         row[constants120[4]] = (byte) constants120[4];
         frames[slot] = row;
         slot = constants120[6];
         // A three-element row. Indexes 0, 1 and 2 are all written, so none of its positions keeps
         // a default.
         row = new byte[constants120[3]];
         row[constants120[1]] = (byte) constants120[3];
         row[constants120[4]] = (byte) constants120[2];
         row[constants120[5]] = (byte) constants120[6];
         frames[slot] = row;
         frames[constants120[7]] = new byte[constants120[4]];
         slot = constants120[9];
         // A six-element row (constants120[7] is 6). Each stored value appears at two neighbouring
         // indexes, so the row holds three values, each written twice.
         row = new byte[constants120[7]];
         row[constants120[1]] = (byte) constants120[3];
         row[constants120[4]] = (byte) constants120[3];
         row[constants120[5]] = (byte) constants120[2];
         row[constants120[3]] = (byte) constants120[2];
         row[constants120[2]] = (byte) constants120[6];
         row[constants120[6]] = (byte) constants120[6];
         frames[slot] = row;
         frames[constants120[8]] = new byte[constants120[4]];
         slot = constants120[10];
         row = new byte[constants120[3]];
         row[constants120[1]] = (byte) constants120[3];
         row[constants120[4]] = (byte) constants120[2];
         row[constants120[5]] = (byte) constants120[6];
         frames[slot] = row;
         slot = constants120[11];
         // The row's length comes from constants120[6], while the writes start at index 1.
         // Position 0 is never assigned and stays 0.
         row = new byte[constants120[6]];
         row[constants120[4]] = (byte) constants120[4];
         row[constants120[5]] = (byte) constants120[5];
         row[constants120[3]] = (byte) constants120[3];
         row[constants120[2]] = (byte) constants120[2];
         frames[slot] = row;
         slot = constants120[12];
         row = new byte[constants120[3]];
         row[constants120[1]] = (byte) constants120[3];
         row[constants120[4]] = (byte) constants120[2];
         row[constants120[5]] = (byte) constants120[6];
         frames[slot] = row;
         slot = constants120[13];
         row = new byte[constants120[3]];
         row[constants120[1]] = (byte) constants120[2];
         row[constants120[4]] = (byte) constants120[6];
         row[constants120[5]] = (byte) constants120[7];
         frames[slot] = row;
         frames[constants120[14]] = new byte[constants120[4]];
         // Slots fed by shifted or XOR-built constants are written to in whatever order those
         // entries give. Table order is decided by the computed slot values, not by the order of
         // these statements.
         slot = constants120[15];
         row = new byte[constants120[5]];
         row[constants120[4]] = (byte) constants120[4];
         frames[slot] = row;
         slot = constants120[16];
         row = new byte[constants120[5]];
         row[constants120[4]] = (byte) constants120[4];
         frames[slot] = row;
         slot = constants120[17];
         row = new byte[constants120[7]];
         row[constants120[1]] = (byte) constants120[3];
         row[constants120[4]] = (byte) constants120[3];
         row[constants120[5]] = (byte) constants120[2];
         row[constants120[3]] = (byte) constants120[2];
         row[constants120[2]] = (byte) constants120[6];
         row[constants120[6]] = (byte) constants120[6];
         frames[slot] = row;
         slot = constants120[18];
         row = new byte[constants120[3]];
         row[constants120[4]] = (byte) constants120[4];
         row[constants120[5]] = (byte) constants120[5];
         frames[slot] = row;
         slot = constants120[19];
         row = new byte[constants120[3]];
         row[constants120[4]] = (byte) constants120[4];
         row[constants120[5]] = (byte) constants120[5];
         frames[slot] = row;
         slot = constants120[20];
         // A four-element row holding values taken from higher constants entries. All four of its
         // positions are written.
         row = new byte[constants120[2]];
         row[constants120[1]] = (byte) constants120[6];
         row[constants120[4]] = (byte) constants120[7];
         row[constants120[5]] = (byte) constants120[9];
         row[constants120[3]] = (byte) constants120[8];
         frames[slot] = row;
         slot = constants120[21];
         row = new byte[constants120[3]];
         row[constants120[4]] = (byte) constants120[4];
         row[constants120[5]] = (byte) constants120[5];
         frames[slot] = row;
         slot = constants120[22];
         row = new byte[constants120[3]];
         row[constants120[4]] = (byte) constants120[4];
         row[constants120[5]] = (byte) constants120[5];
         frames[slot] = row;
         slot = constants120[23];
         row = new byte[constants120[3]];
         row[constants120[4]] = (byte) constants120[4];
         row[constants120[5]] = (byte) constants120[5];
         frames[slot] = row;
         slot = constants120[24];
         row = new byte[constants120[2]];
         row[constants120[1]] = (byte) constants120[3];
         row[constants120[4]] = (byte) constants120[2];
         row[constants120[5]] = (byte) constants120[6];
         row[constants120[3]] = (byte) constants120[7];
         frames[slot] = row;
         slot = constants120[25];
         row = new byte[constants120[3]];
         row[constants120[4]] = (byte) constants120[4];
         row[constants120[5]] = (byte) constants120[5];
         frames[slot] = row;
         slot = constants120[26];
         // A four-element row where only indexes 1 to 3 are set, so index 0 keeps the zero
         // default.
         row = new byte[constants120[2]];
         row[constants120[4]] = (byte) constants120[4];
         row[constants120[5]] = (byte) constants120[5];
         row[constants120[3]] = (byte) constants120[3];
         frames[slot] = row;
         slot = constants120[27];
         row = new byte[constants120[3]];
         row[constants120[4]] = (byte) constants120[4];
         row[constants120[5]] = (byte) constants120[5];
         frames[slot] = row;
         slot = constants120[28];
         row = new byte[constants120[3]];
         row[constants120[4]] = (byte) constants120[4];
         row[constants120[5]] = (byte) constants120[5];
         frames[slot] = row;
         slot = constants120[29];
         row = new byte[constants120[3]];
         row[constants120[4]] = (byte) constants120[4];
         row[constants120[5]] = (byte) constants120[5];
         frames[slot] = row;
         slot = constants120[30];
         row = new byte[constants120[3]];
         row[constants120[4]] = (byte) constants120[4];
         row[constants120[5]] = (byte) constants120[5];
         frames[slot] = row;
         // A run of single-zero rows. Each gets its own new one-byte array, so the slots look the
         // same but are distinct objects.
         frames[constants120[31]] = new byte[constants120[4]];
         frames[constants120[32]] = new byte[constants120[4]];
         frames[constants120[33]] = new byte[constants120[4]];
         frames[constants120[34]] = new byte[constants120[4]];
         slot = constants120[35];
         row = new byte[constants120[3]];
         row[constants120[4]] = (byte) constants120[4];
         row[constants120[5]] = (byte) constants120[5];
         frames[slot] = row;
         frames[constants120[36]] = new byte[constants120[4]];
         frames[constants120[37]] = new byte[constants120[4]];
         slot = constants120[38];
         // A six-element row whose writes start at index 2 (constants120[5]). Indexes 0 and 1 stay
         // zero.
         row = new byte[constants120[7]];
         row[constants120[5]] = (byte) constants120[4];
         row[constants120[3]] = (byte) constants120[4];
         row[constants120[2]] = (byte) constants120[5];
         row[constants120[6]] = (byte) constants120[5];
         frames[slot] = row;
         slot = constants120[39];
         // This row's length is constants120[11], and it is written at eight indexes starting from
         // 2. Indexes 0 and 1 stay zero, and every write index must stay below that length or an
         // ArrayIndexOutOfBoundsException is thrown during class initialisation.
         row = new byte[constants120[11]];
         row[constants120[5]] = (byte) constants120[4];
         row[constants120[3]] = (byte) constants120[4];
         row[constants120[2]] = (byte) constants120[5];
         row[constants120[6]] = (byte) constants120[5];
         row[constants120[7]] = (byte) constants120[3];
         row[constants120[9]] = (byte) constants120[3];
         row[constants120[8]] = (byte) constants120[2];
         row[constants120[10]] = (byte) constants120[2];
         frames[slot] = row;
         slot = constants120[40];
         // The first of many rows with the same pattern. Each is eight long, indexes 0 and 1 stay
         // zero, and pairs of positions receive the values at constants120[4], [5] and [3] in
         // turn.
         row = new byte[constants120[8]];
         row[constants120[5]] = (byte) constants120[4];
         row[constants120[3]] = (byte) constants120[4];
         row[constants120[2]] = (byte) constants120[5];
         row[constants120[6]] = (byte) constants120[5];
         row[constants120[7]] = (byte) constants120[3];
         row[constants120[9]] = (byte) constants120[3];
         frames[slot] = row;
         slot = constants120[41];
         row = new byte[constants120[8]];
         row[constants120[5]] = (byte) constants120[4];
         row[constants120[3]] = (byte) constants120[4];
         row[constants120[2]] = (byte) constants120[5];
         row[constants120[6]] = (byte) constants120[5];
         row[constants120[7]] = (byte) constants120[3];
         row[constants120[9]] = (byte) constants120[3];
         frames[slot] = row;
         slot = constants120[42];
         row = new byte[constants120[8]];
         row[constants120[5]] = (byte) constants120[4];
         row[constants120[3]] = (byte) constants120[4];
         row[constants120[2]] = (byte) constants120[5];
         row[constants120[6]] = (byte) constants120[5];
         row[constants120[7]] = (byte) constants120[3];
         row[constants120[9]] = (byte) constants120[3];
         frames[slot] = row;
         slot = constants120[43];
         row = new byte[constants120[8]];
         row[constants120[5]] = (byte) constants120[4];
         row[constants120[3]] = (byte) constants120[4];
         row[constants120[2]] = (byte) constants120[5];
         row[constants120[6]] = (byte) constants120[5];
         row[constants120[7]] = (byte) constants120[3];
         row[constants120[9]] = (byte) constants120[3];
         frames[slot] = row;
         slot = constants120[44];
         row = new byte[constants120[8]];
         row[constants120[5]] = (byte) constants120[4];
         row[constants120[3]] = (byte) constants120[4];
         row[constants120[2]] = (byte) constants120[5];
         row[constants120[6]] = (byte) constants120[5];
         row[constants120[7]] = (byte) constants120[3];
         row[constants120[9]] = (byte) constants120[3];
         frames[slot] = row;
         slot = constants120[45];
         row = new byte[constants120[8]];
         row[constants120[5]] = (byte) constants120[4];
         row[constants120[3]] = (byte) constants120[4];
         row[constants120[2]] = (byte) constants120[5];
         row[constants120[6]] = (byte) constants120[5];
         row[constants120[7]] = (byte) constants120[3];
         row[constants120[9]] = (byte) constants120[3];
         frames[slot] = row;
         slot = constants120[46];
         row = new byte[constants120[8]];
         row[constants120[5]] = (byte) constants120[4];
         row[constants120[3]] = (byte) constants120[4];
         row[constants120[2]] = (byte) constants120[5];
         row[constants120[6]] = (byte) constants120[5];
         row[constants120[7]] = (byte) constants120[3];
         row[constants120[9]] = (byte) constants120[3];
         frames[slot] = row;
         slot = constants120[47];
         row = new byte[constants120[8]];
         row[constants120[5]] = (byte) constants120[4];
         row[constants120[3]] = (byte) constants120[4];
         row[constants120[2]] = (byte) constants120[5];
         row[constants120[6]] = (byte) constants120[5];
         row[constants120[7]] = (byte) constants120[3];
         row[constants120[9]] = (byte) constants120[3];
         frames[slot] = row;
         slot = constants120[48];
         row = new byte[constants120[8]];
         row[constants120[5]] = (byte) constants120[4];
         row[constants120[3]] = (byte) constants120[4];
         row[constants120[2]] = (byte) constants120[5];
         row[constants120[6]] = (byte) constants120[5];
         row[constants120[7]] = (byte) constants120[3];
         row[constants120[9]] = (byte) constants120[3];
         frames[slot] = row;
         slot = constants120[49];
         row = new byte[constants120[8]];
         row[constants120[5]] = (byte) constants120[4];
         row[constants120[3]] = (byte) constants120[4];
         row[constants120[2]] = (byte) constants120[5];
         row[constants120[6]] = (byte) constants120[5];
         row[constants120[7]] = (byte) constants120[3];
         row[constants120[9]] = (byte) constants120[3];
         frames[slot] = row;
         slot = constants120[50];
         row = new byte[constants120[8]];
         row[constants120[5]] = (byte) constants120[4];
         row[constants120[3]] = (byte) constants120[4];
         row[constants120[2]] = (byte) constants120[5];
         row[constants120[6]] = (byte) constants120[5];
         row[constants120[7]] = (byte) constants120[3];
         row[constants120[9]] = (byte) constants120[3];
         frames[slot] = row;
         slot = constants120[51];
         row = new byte[constants120[8]];
         row[constants120[5]] = (byte) constants120[4];
         row[constants120[3]] = (byte) constants120[4];
         row[constants120[2]] = (byte) constants120[5];
         row[constants120[6]] = (byte) constants120[5];
         row[constants120[7]] = (byte) constants120[3];
         row[constants120[9]] = (byte) constants120[3];
         frames[slot] = row;
         slot = constants120[52];
         // The two-element rows hold a single written byte at index 1, after the run of
         // eight-element rows.
         row = new byte[constants120[5]];
         row[constants120[4]] = (byte) constants120[4];
         frames[slot] = row;
         slot = constants120[53];
         row = new byte[constants120[5]];
         row[constants120[4]] = (byte) constants120[4];
         frames[slot] = row;
         // From here to the last frames slot, each remaining slot gets its own single-byte array
         // holding zero, so no slot in that range is left null.
         frames[constants120[54]] = new byte[constants120[4]];
         frames[constants120[55]] = new byte[constants120[4]];
         frames[constants120[56]] = new byte[constants120[4]];
         frames[constants120[57]] = new byte[constants120[4]];
         frames[constants120[58]] = new byte[constants120[4]];
         frames[constants120[59]] = new byte[constants120[4]];
         frames[constants120[60]] = new byte[constants120[4]];
         frames[constants120[61]] = new byte[constants120[4]];
         frames[constants120[62]] = new byte[constants120[4]];
         frames[constants120[63]] = new byte[constants120[4]];
         frames[constants120[64]] = new byte[constants120[4]];
         frames[constants120[65]] = new byte[constants120[4]];
         frames[constants120[66]] = new byte[constants120[4]];
         frames[constants120[67]] = new byte[constants120[4]];
         frames[constants120[68]] = new byte[constants120[4]];
         frames[constants120[69]] = new byte[constants120[4]];
         frames[constants120[70]] = new byte[constants120[4]];
         frames[constants120[71]] = new byte[constants120[4]];
         frames[constants120[72]] = new byte[constants120[4]];
         frames[constants120[73]] = new byte[constants120[4]];
         frames[constants120[74]] = new byte[constants120[4]];
         frames[constants120[75]] = new byte[constants120[4]];
         frames[constants120[76]] = new byte[constants120[4]];
         frames[constants120[77]] = new byte[constants120[4]];
         frames[constants120[78]] = new byte[constants120[4]];
         frames[constants120[79]] = new byte[constants120[4]];
         frames[constants120[80]] = new byte[constants120[4]];
         frames[constants120[81]] = new byte[constants120[4]];
         frames[constants120[82]] = new byte[constants120[4]];
         frames[constants120[83]] = new byte[constants120[4]];
         frames[constants120[84]] = new byte[constants120[4]];
         frames[constants120[85]] = new byte[constants120[4]];
         frames[constants120[86]] = new byte[constants120[4]];
         frames[constants120[87]] = new byte[constants120[4]];
         frames[constants120[88]] = new byte[constants120[4]];
         frames[constants120[89]] = new byte[constants120[4]];
         frames[constants120[90]] = new byte[constants120[4]];
         frames[constants120[91]] = new byte[constants120[4]];
         frames[constants120[92]] = new byte[constants120[4]];
         frames[constants120[93]] = new byte[constants120[4]];
         frames[constants120[94]] = new byte[constants120[4]];
         frames[constants120[95]] = new byte[constants120[4]];
         frames[constants120[96]] = new byte[constants120[4]];
         frames[constants120[97]] = new byte[constants120[4]];
         frames[constants120[98]] = new byte[constants120[4]];
         frames[constants120[99]] = new byte[constants120[4]];
         frames[constants120[100]] = new byte[constants120[4]];
         frames[constants120[101]] = new byte[constants120[4]];
         frames[constants120[102]] = new byte[constants120[4]];
         frames[constants120[103]] = new byte[constants120[4]];
         frames[constants120[104]] = new byte[constants120[4]];
         frames[constants120[105]] = new byte[constants120[4]];
         frames[constants120[106]] = new byte[constants120[4]];
         frames[constants120[107]] = new byte[constants120[4]];
         frames[constants120[108]] = new byte[constants120[4]];
         frames[constants120[109]] = new byte[constants120[4]];
         frames[constants120[110]] = new byte[constants120[4]];
         frames[constants120[111]] = new byte[constants120[4]];
         frames[constants120[112]] = new byte[constants120[4]];
         frames[constants120[113]] = new byte[constants120[4]];
         frames[constants120[114]] = new byte[constants120[4]];
         frames[constants120[115]] = new byte[constants120[4]];
         frames[constants120[116]] = new byte[constants120[4]];
         frames[constants120[117]] = new byte[constants120[4]];
         frames[constants120[118]] = new byte[constants120[4]];
         frames[constants120[119]] = new byte[constants120[4]];
         frames[constants120[120]] = new byte[constants120[4]];
         frames[constants120[121]] = new byte[constants120[4]];
         frames[constants120[122]] = new byte[constants120[4]];
         frames[constants120[123]] = new byte[constants120[4]];
         // The static field is swapped to the finished table in one assignment. Until this line,
         // any code reading frameTable still sees the table built by the previous cinitclone run,
         // if there was one.
         frameTable = frames;

         // actionTable is sized by the same constants120[0] as frameTable, so the two tables share
         // one slot range and one index can be used against both.
         byte[][] actions = new byte[constants120[0]][];
         slot = constants120[1];
         // Every filled actions row from slot 0 onward uses the same layout as the repeated frames
         // rows. It is eight long, indexes 0 and 1 are zero, and three values are each stored at
         // two positions.
         row = new byte[constants120[8]];
         row[constants120[5]] = (byte) constants120[4];
         row[constants120[3]] = (byte) constants120[4];
         row[constants120[2]] = (byte) constants120[5];
         row[constants120[6]] = (byte) constants120[5];
         row[constants120[7]] = (byte) constants120[3];
         row[constants120[9]] = (byte) constants120[3];
         actions[slot] = row;
         slot = constants120[4];
         row = new byte[constants120[8]];
         row[constants120[5]] = (byte) constants120[4];
         row[constants120[3]] = (byte) constants120[4];
         row[constants120[2]] = (byte) constants120[5];
         row[constants120[6]] = (byte) constants120[5];
         row[constants120[7]] = (byte) constants120[3];
         row[constants120[9]] = (byte) constants120[3];
         actions[slot] = row;
         slot = constants120[5];
         row = new byte[constants120[8]];
         row[constants120[5]] = (byte) constants120[4];
         row[constants120[3]] = (byte) constants120[4];
         row[constants120[2]] = (byte) constants120[5];
         row[constants120[6]] = (byte) constants120[5];
         row[constants120[7]] = (byte) constants120[3];
         row[constants120[9]] = (byte) constants120[3];
         actions[slot] = row;
         slot = constants120[3];
         row = new byte[constants120[8]];
         row[constants120[5]] = (byte) constants120[4];
         row[constants120[3]] = (byte) constants120[4];
         row[constants120[2]] = (byte) constants120[5];
         row[constants120[6]] = (byte) constants120[5];
         row[constants120[7]] = (byte) constants120[3];
         row[constants120[9]] = (byte) constants120[3];
         actions[slot] = row;
         slot = constants120[2];
         row = new byte[constants120[8]];
         row[constants120[5]] = (byte) constants120[4];
         row[constants120[3]] = (byte) constants120[4];
         row[constants120[2]] = (byte) constants120[5];
         row[constants120[6]] = (byte) constants120[5];
         row[constants120[7]] = (byte) constants120[3];
         row[constants120[9]] = (byte) constants120[3];
         actions[slot] = row;
         slot = constants120[6];
         row = new byte[constants120[8]];
         row[constants120[5]] = (byte) constants120[4];
         row[constants120[3]] = (byte) constants120[4];
         row[constants120[2]] = (byte) constants120[5];
         row[constants120[6]] = (byte) constants120[5];
         row[constants120[7]] = (byte) constants120[3];
         row[constants120[9]] = (byte) constants120[3];
         actions[slot] = row;
         slot = constants120[7];
         row = new byte[constants120[8]];
         row[constants120[5]] = (byte) constants120[4];
         row[constants120[3]] = (byte) constants120[4];
         row[constants120[2]] = (byte) constants120[5];
         row[constants120[6]] = (byte) constants120[5];
         row[constants120[7]] = (byte) constants120[3];
         row[constants120[9]] = (byte) constants120[3];
         actions[slot] = row;
         slot = constants120[9];
         row = new byte[constants120[8]];
         row[constants120[5]] = (byte) constants120[4];
         row[constants120[3]] = (byte) constants120[4];
         row[constants120[2]] = (byte) constants120[5];
         row[constants120[6]] = (byte) constants120[5];
         row[constants120[7]] = (byte) constants120[3];
         row[constants120[9]] = (byte) constants120[3];
         actions[slot] = row;
         slot = constants120[8];
         row = new byte[constants120[8]];
         row[constants120[5]] = (byte) constants120[4];
         row[constants120[3]] = (byte) constants120[4];
         row[constants120[2]] = (byte) constants120[5];
         row[constants120[6]] = (byte) constants120[5];
         row[constants120[7]] = (byte) constants120[3];
         row[constants120[9]] = (byte) constants120[3];
         actions[slot] = row;
         slot = constants120[10];
         row = new byte[constants120[8]];
         row[constants120[5]] = (byte) constants120[4];
         row[constants120[3]] = (byte) constants120[4];
         row[constants120[2]] = (byte) constants120[5];
         row[constants120[6]] = (byte) constants120[5];
         row[constants120[7]] = (byte) constants120[3];
         row[constants120[9]] = (byte) constants120[3];
         actions[slot] = row;
         slot = constants120[11];
         row = new byte[constants120[8]];
         row[constants120[5]] = (byte) constants120[4];
         row[constants120[3]] = (byte) constants120[4];
         row[constants120[2]] = (byte) constants120[5];
         row[constants120[6]] = (byte) constants120[5];
         row[constants120[7]] = (byte) constants120[3];
         row[constants120[9]] = (byte) constants120[3];
         actions[slot] = row;
         slot = constants120[12];
         row = new byte[constants120[8]];
         row[constants120[5]] = (byte) constants120[4];
         row[constants120[3]] = (byte) constants120[4];
         row[constants120[2]] = (byte) constants120[5];
         row[constants120[6]] = (byte) constants120[5];
         row[constants120[7]] = (byte) constants120[3];
         row[constants120[9]] = (byte) constants120[3];
         actions[slot] = row;
         slot = constants120[13];
         row = new byte[constants120[8]];
         row[constants120[5]] = (byte) constants120[4];
         row[constants120[3]] = (byte) constants120[4];
         row[constants120[2]] = (byte) constants120[5];
         row[constants120[6]] = (byte) constants120[5];
         row[constants120[7]] = (byte) constants120[3];
         row[constants120[9]] = (byte) constants120[3];
         actions[slot] = row;
         slot = constants120[14];
         row = new byte[constants120[8]];
         row[constants120[5]] = (byte) constants120[4];
         row[constants120[3]] = (byte) constants120[4];
         row[constants120[2]] = (byte) constants120[5];
         row[constants120[6]] = (byte) constants120[5];
         row[constants120[7]] = (byte) constants120[3];
         row[constants120[9]] = (byte) constants120[3];
         actions[slot] = row;
         slot = constants120[15];
         row = new byte[constants120[8]];
         row[constants120[5]] = (byte) constants120[4];
         row[constants120[3]] = (byte) constants120[4];
         row[constants120[2]] = (byte) constants120[5];
         row[constants120[6]] = (byte) constants120[5];
         row[constants120[7]] = (byte) constants120[3];
         row[constants120[9]] = (byte) constants120[3];
         actions[slot] = row;
         slot = constants120[16];
         row = new byte[constants120[8]];
         row[constants120[5]] = (byte) constants120[4];
         row[constants120[3]] = (byte) constants120[4];
         row[constants120[2]] = (byte) constants120[5];
         row[constants120[6]] = (byte) constants120[5];
         row[constants120[7]] = (byte) constants120[3];
         row[constants120[9]] = (byte) constants120[3];
         actions[slot] = row;
         slot = constants120[17];
         row = new byte[constants120[8]];
         row[constants120[5]] = (byte) constants120[4];
         row[constants120[3]] = (byte) constants120[4];
         row[constants120[2]] = (byte) constants120[5];
         row[constants120[6]] = (byte) constants120[5];
         row[constants120[7]] = (byte) constants120[3];
         row[constants120[9]] = (byte) constants120[3];
         actions[slot] = row;
         slot = constants120[18];
         row = new byte[constants120[8]];
         row[constants120[5]] = (byte) constants120[4];
         row[constants120[3]] = (byte) constants120[4];
         row[constants120[2]] = (byte) constants120[5];
         row[constants120[6]] = (byte) constants120[5];
         row[constants120[7]] = (byte) constants120[3];
         row[constants120[9]] = (byte) constants120[3];
         actions[slot] = row;
         slot = constants120[19];
         row = new byte[constants120[8]];
         row[constants120[5]] = (byte) constants120[4];
         row[constants120[3]] = (byte) constants120[4];
         row[constants120[2]] = (byte) constants120[5];
         row[constants120[6]] = (byte) constants120[5];
         row[constants120[7]] = (byte) constants120[3];
         row[constants120[9]] = (byte) constants120[3];
         actions[slot] = row;
         slot = constants120[20];
         row = new byte[constants120[8]];
         row[constants120[5]] = (byte) constants120[4];
         row[constants120[3]] = (byte) constants120[4];
         row[constants120[2]] = (byte) constants120[5];
         row[constants120[6]] = (byte) constants120[5];
         row[constants120[7]] = (byte) constants120[3];
         row[constants120[9]] = (byte) constants120[3];
         actions[slot] = row;
         slot = constants120[21];
         row = new byte[constants120[8]];
         row[constants120[5]] = (byte) constants120[4];
         row[constants120[3]] = (byte) constants120[4];
         row[constants120[2]] = (byte) constants120[5];
         row[constants120[6]] = (byte) constants120[5];
         row[constants120[7]] = (byte) constants120[3];
         row[constants120[9]] = (byte) constants120[3];
         actions[slot] = row;
         slot = constants120[22];
         row = new byte[constants120[8]];
         row[constants120[5]] = (byte) constants120[4];
         row[constants120[3]] = (byte) constants120[4];
         row[constants120[2]] = (byte) constants120[5];
         row[constants120[6]] = (byte) constants120[5];
         row[constants120[7]] = (byte) constants120[3];
         row[constants120[9]] = (byte) constants120[3];
         actions[slot] = row;
         slot = constants120[23];
         row = new byte[constants120[8]];
         row[constants120[5]] = (byte) constants120[4];
         row[constants120[3]] = (byte) constants120[4];
         row[constants120[2]] = (byte) constants120[5];
         row[constants120[6]] = (byte) constants120[5];
         row[constants120[7]] = (byte) constants120[3];
         row[constants120[9]] = (byte) constants120[3];
         actions[slot] = row;
         slot = constants120[24];
         row = new byte[constants120[8]];
         row[constants120[5]] = (byte) constants120[4];
         row[constants120[3]] = (byte) constants120[4];
         row[constants120[2]] = (byte) constants120[5];
         row[constants120[6]] = (byte) constants120[5];
         row[constants120[7]] = (byte) constants120[3];
         row[constants120[9]] = (byte) constants120[3];
         actions[slot] = row;
         slot = constants120[25];
         row = new byte[constants120[8]];
         row[constants120[5]] = (byte) constants120[4];
         row[constants120[3]] = (byte) constants120[4];
         row[constants120[2]] = (byte) constants120[5];
         row[constants120[6]] = (byte) constants120[5];
         row[constants120[7]] = (byte) constants120[3];
         row[constants120[9]] = (byte) constants120[3];
         actions[slot] = row;
         slot = constants120[26];
         row = new byte[constants120[8]];
         row[constants120[5]] = (byte) constants120[4];
         row[constants120[3]] = (byte) constants120[4];
         row[constants120[2]] = (byte) constants120[5];
         row[constants120[6]] = (byte) constants120[5];
         row[constants120[7]] = (byte) constants120[3];
         row[constants120[9]] = (byte) constants120[3];
         actions[slot] = row;
         slot = constants120[27];
         row = new byte[constants120[8]];
         row[constants120[5]] = (byte) constants120[4];
         row[constants120[3]] = (byte) constants120[4];
         row[constants120[2]] = (byte) constants120[5];
         row[constants120[6]] = (byte) constants120[5];
         row[constants120[7]] = (byte) constants120[3];
         row[constants120[9]] = (byte) constants120[3];
         actions[slot] = row;
         slot = constants120[28];
         row = new byte[constants120[8]];
         row[constants120[5]] = (byte) constants120[4];
         row[constants120[3]] = (byte) constants120[4];
         row[constants120[2]] = (byte) constants120[5];
         row[constants120[6]] = (byte) constants120[5];
         row[constants120[7]] = (byte) constants120[3];
         row[constants120[9]] = (byte) constants120[3];
         actions[slot] = row;
         slot = constants120[29];
         row = new byte[constants120[8]];
         row[constants120[5]] = (byte) constants120[4];
         row[constants120[3]] = (byte) constants120[4];
         row[constants120[2]] = (byte) constants120[5];
         row[constants120[6]] = (byte) constants120[5];
         row[constants120[7]] = (byte) constants120[3];
         row[constants120[9]] = (byte) constants120[3];
         actions[slot] = row;
         slot = constants120[30];
         row = new byte[constants120[8]];
         row[constants120[5]] = (byte) constants120[4];
         row[constants120[3]] = (byte) constants120[4];
         row[constants120[2]] = (byte) constants120[5];
         row[constants120[6]] = (byte) constants120[5];
         row[constants120[7]] = (byte) constants120[3];
         row[constants120[9]] = (byte) constants120[3];
         actions[slot] = row;
         slot = constants120[31];
         row = new byte[constants120[8]];
         row[constants120[5]] = (byte) constants120[4];
         row[constants120[3]] = (byte) constants120[4];
         row[constants120[2]] = (byte) constants120[5];
         row[constants120[6]] = (byte) constants120[5];
         row[constants120[7]] = (byte) constants120[3];
         row[constants120[9]] = (byte) constants120[3];
         actions[slot] = row;
         slot = constants120[32];
         row = new byte[constants120[8]];
         row[constants120[5]] = (byte) constants120[4];
         row[constants120[3]] = (byte) constants120[4];
         row[constants120[2]] = (byte) constants120[5];
         row[constants120[6]] = (byte) constants120[5];
         row[constants120[7]] = (byte) constants120[3];
         row[constants120[9]] = (byte) constants120[3];
         actions[slot] = row;
         slot = constants120[33];
         row = new byte[constants120[8]];
         row[constants120[5]] = (byte) constants120[4];
         row[constants120[3]] = (byte) constants120[4];
         row[constants120[2]] = (byte) constants120[5];
         row[constants120[6]] = (byte) constants120[5];
         row[constants120[7]] = (byte) constants120[3];
         row[constants120[9]] = (byte) constants120[3];
         actions[slot] = row;
         slot = constants120[34];
         row = new byte[constants120[8]];
         row[constants120[5]] = (byte) constants120[4];
         row[constants120[3]] = (byte) constants120[4];
         row[constants120[2]] = (byte) constants120[5];
         row[constants120[6]] = (byte) constants120[5];
         row[constants120[7]] = (byte) constants120[3];
         row[constants120[9]] = (byte) constants120[3];
         actions[slot] = row;
         slot = constants120[35];
         row = new byte[constants120[8]];
         row[constants120[5]] = (byte) constants120[4];
         row[constants120[3]] = (byte) constants120[4];
         row[constants120[2]] = (byte) constants120[5];
         row[constants120[6]] = (byte) constants120[5];
         row[constants120[7]] = (byte) constants120[3];
         row[constants120[9]] = (byte) constants120[3];
         actions[slot] = row;
         slot = constants120[36];
         row = new byte[constants120[8]];
         row[constants120[5]] = (byte) constants120[4];
         row[constants120[3]] = (byte) constants120[4];
         row[constants120[2]] = (byte) constants120[5];
         row[constants120[6]] = (byte) constants120[5];
         row[constants120[7]] = (byte) constants120[3];
         row[constants120[9]] = (byte) constants120[3];
         actions[slot] = row;
         slot = constants120[37];
         row = new byte[constants120[8]];
         row[constants120[5]] = (byte) constants120[4];
         row[constants120[3]] = (byte) constants120[4];
         row[constants120[2]] = (byte) constants120[5];
         row[constants120[6]] = (byte) constants120[5];
         row[constants120[7]] = (byte) constants120[3];
         row[constants120[9]] = (byte) constants120[3];
         actions[slot] = row;
         slot = constants120[38];
         row = new byte[constants120[8]];
         row[constants120[5]] = (byte) constants120[4];
         row[constants120[3]] = (byte) constants120[4];
         row[constants120[2]] = (byte) constants120[5];
         row[constants120[6]] = (byte) constants120[5];
         row[constants120[7]] = (byte) constants120[3];
         row[constants120[9]] = (byte) constants120[3];
         actions[slot] = row;
         slot = constants120[39];
         row = new byte[constants120[8]];
         row[constants120[5]] = (byte) constants120[4];
         row[constants120[3]] = (byte) constants120[4];
         row[constants120[2]] = (byte) constants120[5];
         row[constants120[6]] = (byte) constants120[5];
         row[constants120[7]] = (byte) constants120[3];
         row[constants120[9]] = (byte) constants120[3];
         actions[slot] = row;
         slot = constants120[40];
         row = new byte[constants120[8]];
         row[constants120[5]] = (byte) constants120[4];
         row[constants120[3]] = (byte) constants120[4];
         row[constants120[2]] = (byte) constants120[5];
         row[constants120[6]] = (byte) constants120[5];
         row[constants120[7]] = (byte) constants120[3];
         row[constants120[9]] = (byte) constants120[3];
         actions[slot] = row;
         slot = constants120[41];
         row = new byte[constants120[8]];
         row[constants120[5]] = (byte) constants120[4];
         row[constants120[3]] = (byte) constants120[4];
         row[constants120[2]] = (byte) constants120[5];
         row[constants120[6]] = (byte) constants120[5];
         row[constants120[7]] = (byte) constants120[3];
         row[constants120[9]] = (byte) constants120[3];
         actions[slot] = row;
         slot = constants120[42];
         row = new byte[constants120[8]];
         row[constants120[5]] = (byte) constants120[4];
         row[constants120[3]] = (byte) constants120[4];
         row[constants120[2]] = (byte) constants120[5];
         row[constants120[6]] = (byte) constants120[5];
         row[constants120[7]] = (byte) constants120[3];
         row[constants120[9]] = (byte) constants120[3];
         actions[slot] = row;
         slot = constants120[43];
         row = new byte[constants120[8]];
         row[constants120[5]] = (byte) constants120[4];
         row[constants120[3]] = (byte) constants120[4];
         row[constants120[2]] = (byte) constants120[5];
         row[constants120[6]] = (byte) constants120[5];
         row[constants120[7]] = (byte) constants120[3];
         row[constants120[9]] = (byte) constants120[3];
         actions[slot] = row;
         slot = constants120[44];
         row = new byte[constants120[8]];
         row[constants120[5]] = (byte) constants120[4];
         row[constants120[3]] = (byte) constants120[4];
         row[constants120[2]] = (byte) constants120[5];
         row[constants120[6]] = (byte) constants120[5];
         row[constants120[7]] = (byte) constants120[3];
         row[constants120[9]] = (byte) constants120[3];
         actions[slot] = row;
         slot = constants120[45];
         row = new byte[constants120[8]];
         row[constants120[5]] = (byte) constants120[4];
         row[constants120[3]] = (byte) constants120[4];
         row[constants120[2]] = (byte) constants120[5];
         row[constants120[6]] = (byte) constants120[5];
         row[constants120[7]] = (byte) constants120[3];
         row[constants120[9]] = (byte) constants120[3];
         actions[slot] = row;
         slot = constants120[46];
         row = new byte[constants120[8]];
         row[constants120[5]] = (byte) constants120[4];
         row[constants120[3]] = (byte) constants120[4];
         row[constants120[2]] = (byte) constants120[5];
         row[constants120[6]] = (byte) constants120[5];
         row[constants120[7]] = (byte) constants120[3];
         row[constants120[9]] = (byte) constants120[3];
         actions[slot] = row;
         slot = constants120[47];
         row = new byte[constants120[8]];
         row[constants120[5]] = (byte) constants120[4];
         row[constants120[3]] = (byte) constants120[4];
         row[constants120[2]] = (byte) constants120[5];
         row[constants120[6]] = (byte) constants120[5];
         row[constants120[7]] = (byte) constants120[3];
         row[constants120[9]] = (byte) constants120[3];
         actions[slot] = row;
         slot = constants120[48];
         row = new byte[constants120[8]];
         row[constants120[5]] = (byte) constants120[4];
         row[constants120[3]] = (byte) constants120[4];
         row[constants120[2]] = (byte) constants120[5];
         row[constants120[6]] = (byte) constants120[5];
         row[constants120[7]] = (byte) constants120[3];
         row[constants120[9]] = (byte) constants120[3];
         actions[slot] = row;
         slot = constants120[49];
         row = new byte[constants120[8]];
         row[constants120[5]] = (byte) constants120[4];
         row[constants120[3]] = (byte) constants120[4];
         row[constants120[2]] = (byte) constants120[5];
         row[constants120[6]] = (byte) constants120[5];
         row[constants120[7]] = (byte) constants120[3];
         row[constants120[9]] = (byte) constants120[3];
         actions[slot] = row;
         slot = constants120[50];
         row = new byte[constants120[8]];
         row[constants120[5]] = (byte) constants120[4];
         row[constants120[3]] = (byte) constants120[4];
         row[constants120[2]] = (byte) constants120[5];
         row[constants120[6]] = (byte) constants120[5];
         row[constants120[7]] = (byte) constants120[3];
         row[constants120[9]] = (byte) constants120[3];
         actions[slot] = row;
         slot = constants120[51];
         row = new byte[constants120[8]];
         row[constants120[5]] = (byte) constants120[4];
         row[constants120[3]] = (byte) constants120[4];
         row[constants120[2]] = (byte) constants120[5];
         row[constants120[6]] = (byte) constants120[5];
         row[constants120[7]] = (byte) constants120[3];
         row[constants120[9]] = (byte) constants120[3];
         actions[slot] = row;
         // From slot constants120[52] onward, every actions slot gets a one-byte zero row, in the
         // same way as the tail of frameTable.
         actions[constants120[52]] = new byte[constants120[4]];
         actions[constants120[53]] = new byte[constants120[4]];
         actions[constants120[54]] = new byte[constants120[4]];
         actions[constants120[55]] = new byte[constants120[4]];
         actions[constants120[56]] = new byte[constants120[4]];
         actions[constants120[57]] = new byte[constants120[4]];
         actions[constants120[58]] = new byte[constants120[4]];
         actions[constants120[59]] = new byte[constants120[4]];
         actions[constants120[60]] = new byte[constants120[4]];
         actions[constants120[61]] = new byte[constants120[4]];
         actions[constants120[62]] = new byte[constants120[4]];
         actions[constants120[63]] = new byte[constants120[4]];
         actions[constants120[64]] = new byte[constants120[4]];
         actions[constants120[65]] = new byte[constants120[4]];
         actions[constants120[66]] = new byte[constants120[4]];
         actions[constants120[67]] = new byte[constants120[4]];
         actions[constants120[68]] = new byte[constants120[4]];
         actions[constants120[69]] = new byte[constants120[4]];
         actions[constants120[70]] = new byte[constants120[4]];
         actions[constants120[71]] = new byte[constants120[4]];
         actions[constants120[72]] = new byte[constants120[4]];
         actions[constants120[73]] = new byte[constants120[4]];
         actions[constants120[74]] = new byte[constants120[4]];
         actions[constants120[75]] = new byte[constants120[4]];
         actions[constants120[76]] = new byte[constants120[4]];
         actions[constants120[77]] = new byte[constants120[4]];
         actions[constants120[78]] = new byte[constants120[4]];
         actions[constants120[79]] = new byte[constants120[4]];
         actions[constants120[80]] = new byte[constants120[4]];
         actions[constants120[81]] = new byte[constants120[4]];
         actions[constants120[82]] = new byte[constants120[4]];
         actions[constants120[83]] = new byte[constants120[4]];
         actions[constants120[84]] = new byte[constants120[4]];
         actions[constants120[85]] = new byte[constants120[4]];
         actions[constants120[86]] = new byte[constants120[4]];
         actions[constants120[87]] = new byte[constants120[4]];
         actions[constants120[88]] = new byte[constants120[4]];
         actions[constants120[89]] = new byte[constants120[4]];
         actions[constants120[90]] = new byte[constants120[4]];
         actions[constants120[91]] = new byte[constants120[4]];
         actions[constants120[92]] = new byte[constants120[4]];
         actions[constants120[93]] = new byte[constants120[4]];
         actions[constants120[94]] = new byte[constants120[4]];
         actions[constants120[95]] = new byte[constants120[4]];
         actions[constants120[96]] = new byte[constants120[4]];
         actions[constants120[97]] = new byte[constants120[4]];
         actions[constants120[98]] = new byte[constants120[4]];
         actions[constants120[99]] = new byte[constants120[4]];
         actions[constants120[100]] = new byte[constants120[4]];
         actions[constants120[101]] = new byte[constants120[4]];
         actions[constants120[102]] = new byte[constants120[4]];
         actions[constants120[103]] = new byte[constants120[4]];
         actions[constants120[104]] = new byte[constants120[4]];
         actions[constants120[105]] = new byte[constants120[4]];
         actions[constants120[106]] = new byte[constants120[4]];
         actions[constants120[107]] = new byte[constants120[4]];
         actions[constants120[108]] = new byte[constants120[4]];
         actions[constants120[109]] = new byte[constants120[4]];
         actions[constants120[110]] = new byte[constants120[4]];
         actions[constants120[111]] = new byte[constants120[4]];
         actions[constants120[112]] = new byte[constants120[4]];
         actions[constants120[113]] = new byte[constants120[4]];
         actions[constants120[114]] = new byte[constants120[4]];
         actions[constants120[115]] = new byte[constants120[4]];
         actions[constants120[116]] = new byte[constants120[4]];
         actions[constants120[117]] = new byte[constants120[4]];
         actions[constants120[118]] = new byte[constants120[4]];
         actions[constants120[119]] = new byte[constants120[4]];
         actions[constants120[120]] = new byte[constants120[4]];
         actions[constants120[121]] = new byte[constants120[4]];
         actions[constants120[122]] = new byte[constants120[4]];
         actions[constants120[123]] = new byte[constants120[4]];
         // Published only after every actions slot has been assigned, following the same pattern
         // as frameTable.
         actionTable = actions;

         // blocks also uses the constants120[0] outer length, so all three static tables accept
         // the same slot indexes.
         byte[][] blockRows = new byte[constants120[0]][];
         slot = constants120[1];
         // A five-element row written at indexes 0 to 4, so every position is set. The same
         // five-value row is rebuilt separately for several other slots below.
         row = new byte[constants120[6]];
         row[constants120[1]] = (byte) constants120[6];
         row[constants120[4]] = (byte) constants120[2];
         row[constants120[5]] = (byte) constants120[3];
         row[constants120[3]] = (byte) constants120[5];
         row[constants120[2]] = (byte) constants120[4];
         blockRows[slot] = row;
         // Length constants120[1] is 0, so these rows are empty but not null. Code that loops up
         // to row.length skips them, while any direct access such as row[0] throws.
         blockRows[constants120[4]] = new byte[constants120[1]];
         blockRows[constants120[5]] = new byte[constants120[1]];
         blockRows[constants120[3]] = new byte[constants120[1]];
         blockRows[constants120[2]] = new byte[constants120[1]];
         blockRows[constants120[6]] = new byte[constants120[1]];
         blockRows[constants120[7]] = new byte[constants120[1]];
         slot = constants120[9];
         row = new byte[constants120[6]];
         row[constants120[1]] = (byte) constants120[6];
         row[constants120[4]] = (byte) constants120[2];
         row[constants120[5]] = (byte) constants120[3];
         row[constants120[3]] = (byte) constants120[5];
         row[constants120[2]] = (byte) constants120[4];
         blockRows[slot] = row;
         slot = constants120[8];
         row = new byte[constants120[6]];
         row[constants120[1]] = (byte) constants120[6];
         row[constants120[4]] = (byte) constants120[2];
         row[constants120[5]] = (byte) constants120[3];
         row[constants120[3]] = (byte) constants120[5];
         row[constants120[2]] = (byte) constants120[4];
         blockRows[slot] = row;
         slot = constants120[10];
         row = new byte[constants120[6]];
         row[constants120[1]] = (byte) constants120[6];
         row[constants120[4]] = (byte) constants120[2];
         row[constants120[5]] = (byte) constants120[3];
         row[constants120[3]] = (byte) constants120[5];
         row[constants120[2]] = (byte) constants120[4];
         blockRows[slot] = row;
         blockRows[constants120[11]] = new byte[constants120[1]];
         slot = constants120[12];
         row = new byte[constants120[6]];
         row[constants120[1]] = (byte) constants120[6];
         row[constants120[4]] = (byte) constants120[2];
         row[constants120[5]] = (byte) constants120[3];
         row[constants120[3]] = (byte) constants120[5];
         row[constants120[2]] = (byte) constants120[4];
         blockRows[slot] = row;
         blockRows[constants120[13]] = new byte[constants120[1]];
         blockRows[constants120[14]] = new byte[constants120[1]];
         blockRows[constants120[15]] = new byte[constants120[1]];
         blockRows[constants120[16]] = new byte[constants120[1]];
         blockRows[constants120[17]] = new byte[constants120[1]];
         blockRows[constants120[18]] = new byte[constants120[1]];
         blockRows[constants120[19]] = new byte[constants120[1]];
         blockRows[constants120[20]] = new byte[constants120[1]];
         blockRows[constants120[21]] = new byte[constants120[1]];
         blockRows[constants120[22]] = new byte[constants120[1]];
         blockRows[constants120[23]] = new byte[constants120[1]];
         blockRows[constants120[24]] = new byte[constants120[1]];
         blockRows[constants120[25]] = new byte[constants120[1]];
         blockRows[constants120[26]] = new byte[constants120[1]];
         blockRows[constants120[27]] = new byte[constants120[1]];
         blockRows[constants120[28]] = new byte[constants120[1]];
         blockRows[constants120[29]] = new byte[constants120[1]];
         blockRows[constants120[30]] = new byte[constants120[1]];
         blockRows[constants120[31]] = new byte[constants120[1]];
         blockRows[constants120[32]] = new byte[constants120[1]];
         blockRows[constants120[33]] = new byte[constants120[1]];
         blockRows[constants120[34]] = new byte[constants120[1]];
         blockRows[constants120[35]] = new byte[constants120[1]];
         blockRows[constants120[36]] = new byte[constants120[1]];
         blockRows[constants120[37]] = new byte[constants120[1]];
         blockRows[constants120[38]] = new byte[constants120[1]];
         blockRows[constants120[39]] = new byte[constants120[1]];
         blockRows[constants120[40]] = new byte[constants120[1]];
         blockRows[constants120[41]] = new byte[constants120[1]];
         slot = constants120[42];
         // blocks switches to the same eight-element layout used in the other two tables for these
         // slots, with indexes 0 and 1 left at zero.
         row = new byte[constants120[8]];
         row[constants120[5]] = (byte) constants120[4];
         row[constants120[3]] = (byte) constants120[4];
         row[constants120[2]] = (byte) constants120[5];
         row[constants120[6]] = (byte) constants120[5];
         row[constants120[7]] = (byte) constants120[3];
         row[constants120[9]] = (byte) constants120[3];
         blockRows[slot] = row;
         slot = constants120[43];
         row = new byte[constants120[8]];
         row[constants120[5]] = (byte) constants120[4];
         row[constants120[3]] = (byte) constants120[4];
         row[constants120[2]] = (byte) constants120[5];
         row[constants120[6]] = (byte) constants120[5];
         row[constants120[7]] = (byte) constants120[3];
         row[constants120[9]] = (byte) constants120[3];
         blockRows[slot] = row;
         slot = constants120[44];
         row = new byte[constants120[8]];
         row[constants120[5]] = (byte) constants120[4];
         row[constants120[3]] = (byte) constants120[4];
         row[constants120[2]] = (byte) constants120[5];
         row[constants120[6]] = (byte) constants120[5];
         row[constants120[7]] = (byte) constants120[3];
         row[constants120[9]] = (byte) constants120[3];
         blockRows[slot] = row;
         slot = constants120[45];
         row = new byte[constants120[8]];
         row[constants120[5]] = (byte) constants120[4];
         row[constants120[3]] = (byte) constants120[4];
         row[constants120[2]] = (byte) constants120[5];
         row[constants120[6]] = (byte) constants120[5];
         row[constants120[7]] = (byte) constants120[3];
         row[constants120[9]] = (byte) constants120[3];
         blockRows[slot] = row;
         slot = constants120[46];
         row = new byte[constants120[8]];
         row[constants120[5]] = (byte) constants120[4];
         row[constants120[3]] = (byte) constants120[4];
         row[constants120[2]] = (byte) constants120[5];
         row[constants120[6]] = (byte) constants120[5];
         row[constants120[7]] = (byte) constants120[3];
         row[constants120[9]] = (byte) constants120[3];
         blockRows[slot] = row;
         slot = constants120[47];
         row = new byte[constants120[8]];
         row[constants120[5]] = (byte) constants120[4];
         row[constants120[3]] = (byte) constants120[4];
         row[constants120[2]] = (byte) constants120[5];
         row[constants120[6]] = (byte) constants120[5];
         row[constants120[7]] = (byte) constants120[3];
         row[constants120[9]] = (byte) constants120[3];
         blockRows[slot] = row;
         slot = constants120[48];
         row = new byte[constants120[8]];
         row[constants120[5]] = (byte) constants120[4];
         row[constants120[3]] = (byte) constants120[4];
         row[constants120[2]] = (byte) constants120[5];
         row[constants120[6]] = (byte) constants120[5];
         row[constants120[7]] = (byte) constants120[3];
         row[constants120[9]] = (byte) constants120[3];
         blockRows[slot] = row;
         slot = constants120[49];
         row = new byte[constants120[8]];
         row[constants120[5]] = (byte) constants120[4];
         row[constants120[3]] = (byte) constants120[4];
         row[constants120[2]] = (byte) constants120[5];
         row[constants120[6]] = (byte) constants120[5];
         row[constants120[7]] = (byte) constants120[3];
         row[constants120[9]] = (byte) constants120[3];
         blockRows[slot] = row;
         slot = constants120[50];
         row = new byte[constants120[8]];
         row[constants120[5]] = (byte) constants120[4];
         row[constants120[3]] = (byte) constants120[4];
         row[constants120[2]] = (byte) constants120[5];
         row[constants120[6]] = (byte) constants120[5];
         row[constants120[7]] = (byte) constants120[3];
         row[constants120[9]] = (byte) constants120[3];
         blockRows[slot] = row;
         slot = constants120[51];
         row = new byte[constants120[8]];
         row[constants120[5]] = (byte) constants120[4];
         row[constants120[3]] = (byte) constants120[4];
         row[constants120[2]] = (byte) constants120[5];
         row[constants120[6]] = (byte) constants120[5];
         row[constants120[7]] = (byte) constants120[3];
         row[constants120[9]] = (byte) constants120[3];
         blockRows[slot] = row;
         // The tail slots of blocks hold a single zero byte, not an empty array. Reading index 0
         // is allowed here, unlike the empty rows earlier in the table.
         blockRows[constants120[52]] = new byte[constants120[4]];
         blockRows[constants120[53]] = new byte[constants120[4]];
         blockRows[constants120[54]] = new byte[constants120[4]];
         blockRows[constants120[55]] = new byte[constants120[4]];
         blockRows[constants120[56]] = new byte[constants120[4]];
         blockRows[constants120[57]] = new byte[constants120[4]];
         blockRows[constants120[58]] = new byte[constants120[4]];
         blockRows[constants120[59]] = new byte[constants120[4]];
         blockRows[constants120[60]] = new byte[constants120[4]];
         blockRows[constants120[61]] = new byte[constants120[4]];
         blockRows[constants120[62]] = new byte[constants120[4]];
         blockRows[constants120[63]] = new byte[constants120[4]];
         blockRows[constants120[64]] = new byte[constants120[4]];
         blockRows[constants120[65]] = new byte[constants120[4]];
         blockRows[constants120[66]] = new byte[constants120[4]];
         blockRows[constants120[67]] = new byte[constants120[4]];
         blockRows[constants120[68]] = new byte[constants120[4]];
         blockRows[constants120[69]] = new byte[constants120[4]];
         blockRows[constants120[70]] = new byte[constants120[4]];
         blockRows[constants120[71]] = new byte[constants120[4]];
         blockRows[constants120[72]] = new byte[constants120[4]];
         blockRows[constants120[73]] = new byte[constants120[4]];
         blockRows[constants120[74]] = new byte[constants120[4]];
         blockRows[constants120[75]] = new byte[constants120[4]];
         blockRows[constants120[76]] = new byte[constants120[4]];
         blockRows[constants120[77]] = new byte[constants120[4]];
         blockRows[constants120[78]] = new byte[constants120[4]];
         blockRows[constants120[79]] = new byte[constants120[4]];
         blockRows[constants120[80]] = new byte[constants120[4]];
         blockRows[constants120[81]] = new byte[constants120[4]];
         blockRows[constants120[82]] = new byte[constants120[4]];
         blockRows[constants120[83]] = new byte[constants120[4]];
         blockRows[constants120[84]] = new byte[constants120[4]];
         blockRows[constants120[85]] = new byte[constants120[4]];
         blockRows[constants120[86]] = new byte[constants120[4]];
         blockRows[constants120[87]] = new byte[constants120[4]];
         blockRows[constants120[88]] = new byte[constants120[4]];
         blockRows[constants120[89]] = new byte[constants120[4]];
         blockRows[constants120[90]] = new byte[constants120[4]];
         blockRows[constants120[91]] = new byte[constants120[4]];
         blockRows[constants120[92]] = new byte[constants120[4]];
         blockRows[constants120[93]] = new byte[constants120[4]];
         blockRows[constants120[94]] = new byte[constants120[4]];
         blockRows[constants120[95]] = new byte[constants120[4]];
         blockRows[constants120[96]] = new byte[constants120[4]];
         blockRows[constants120[97]] = new byte[constants120[4]];
         blockRows[constants120[98]] = new byte[constants120[4]];
         blockRows[constants120[99]] = new byte[constants120[4]];
         blockRows[constants120[100]] = new byte[constants120[4]];
         blockRows[constants120[101]] = new byte[constants120[4]];
         blockRows[constants120[102]] = new byte[constants120[4]];
         blockRows[constants120[103]] = new byte[constants120[4]];
         blockRows[constants120[104]] = new byte[constants120[4]];
         blockRows[constants120[105]] = new byte[constants120[4]];
         blockRows[constants120[106]] = new byte[constants120[4]];
         blockRows[constants120[107]] = new byte[constants120[4]];
         blockRows[constants120[108]] = new byte[constants120[4]];
         blockRows[constants120[109]] = new byte[constants120[4]];
         blockRows[constants120[110]] = new byte[constants120[4]];
         blockRows[constants120[111]] = new byte[constants120[4]];
         blockRows[constants120[112]] = new byte[constants120[4]];
         blockRows[constants120[113]] = new byte[constants120[4]];
         blockRows[constants120[114]] = new byte[constants120[4]];
         blockRows[constants120[115]] = new byte[constants120[4]];
         blockRows[constants120[116]] = new byte[constants120[4]];
         blockRows[constants120[117]] = new byte[constants120[4]];
         blockRows[constants120[118]] = new byte[constants120[4]];
         blockRows[constants120[119]] = new byte[constants120[4]];
         blockRows[constants120[120]] = new byte[constants120[4]];
         blockRows[constants120[121]] = new byte[constants120[4]];
         blockRows[constants120[122]] = new byte[constants120[4]];
         blockRows[constants120[123]] = new byte[constants120[4]];
         // Assigned only after every blocks slot has been filled, the same as the other two
         // tables.
         blocks = blockRows;

         // Created last. If cinitclone is run again, entries is replaced as well, and anything
         // added to the old list is no longer reachable through this field.
         entries = new ElementList();
    }

    /**
     * The constructor takes seventeen arguments. var_posXline and var_posY are shorts, var_mode
     * and var_damage are bytes, and var_cooldown is an int that gets narrowed. The order of work
     * inside is fixed: fields are copied first, then mode is chosen, then the Marker is created,
     * the icons are checked, the stamp is redrawn and the init flag is set.
     */
    public Creature(short var_cycle, boolean var_active, boolean var_active2, boolean var_dead, boolean var_attacking, boolean var_airborne, int var_action, int var_moveMode, int var_health, int var_cooldown, int var_delay,
            short var_posXline, short var_posY, byte var_mode, byte var_damage, boolean var_active3, boolean var_init)
    {
     byte[] pair = new byte[constants120[5]];
     pair[constants120[1]] = (byte) constants120[124];
     pair[constants120[4]] = (byte) constants120[4];
     byte[] pairCopy = pair;
     // constants120[1] is 0, so this comparison is false and every new creature is disabled
     // regardless of the arguments.
     enabled = constants120[1] != 0;
     // The -1 in constants120[124] survives the byte cast unchanged, so bobIndex starts at -1,
     // below the first valid array index.
     bobIndex = (byte) constants120[124];
     // Reset to 0 (constants120[1]) for each new creature.
     sequenceIndex = constants120[1];

          // The flags are copied straight from the arguments with no cross-check, so combinations
          // such as dead and attacking both true are stored exactly as passed.
          active=var_active;
          active2=var_active2;
          dead=var_dead;
          attacking=var_attacking;
          airborne=var_airborne;
          // moveMode and action are kept as given. action is used again further down in this same
          // constructor, as the key for the mode rule, the Marker rule and the cells lookup.
          moveMode=var_moveMode;
          cycle=var_cycle;
          action=var_action;
          health=var_health;

         // The (short) cast keeps only the low 16 bits. For example, a cooldown of 40000 is stored
         // as 40000 - 65536, which is -25536, while any value from -32768 to 32767 is kept
         // unchanged.
         cooldown=(short)var_cooldown;

         // The position and the target start equal, so targetX - posX and targetY - posY are both
         // zero until other code moves one of them.
         posX=var_posXline;
         targetX=var_posXline;
         posY=var_posY;
         targetY=var_posY;

     // special action types always start in the same mode
     if (notEqual(var_action, constants120[125]) && notEqual(var_action, constants120[126]) && notEqual(var_action, constants120[127])
             && notEqual(var_action, constants120[128]) && notEqual(var_action, constants120[129]))
        {
        // Reached only when action matches none of the five constants from index 125 to 129. The
        // byte var_mode is widened to int with its sign kept, so a negative byte gives a negative
        // mode.
        mode=var_mode;
        "".length();
        if (" ".length() <= 0)
           {
           throw null;
           }
        }
     else
        {
        // All five special actions share mode constants120[8], which is 8, and whatever var_mode
        // was passed is ignored.
        mode=constants120[8];
        }

          // delay and damage are copied after the mode choice. Neither depends on it, so moving
          // these lines does not change the result.
          delay=var_delay;
          damage=var_damage;
          active3=var_active3;

           // constants120[129] is also one of the five actions that force mode 8, so a creature
           // that gets a Marker always starts in mode 8.
           if(isEqual(var_action, constants120[129]))
          {
            // The Marker is placed using the target coordinates, which equal the starting position
            // at this point, with constants120[101] subtracted from the y value. It is also kept
            // in the static session field, which replaces the previous one.
            session=new Marker(targetX,targetY-constants120[101]);
            // handler is static and this constructor never removes anything from it. Each creature
            // with this action therefore adds one more Marker, and all of them stay in the list
            // until cinitclone replaces it.
            handler.addElement(session);
            // This runs before the remaining fields are set, so Marker.current can refer to a
            // creature whose delay-dependent setup and initialised flag are not yet final. The
            // creature built last wins.
            Marker.current = this;
          }

     // Reading cells[var_action] throws a NullPointerException if cells or that element is null,
     // and an ArrayIndexOutOfBoundsException if var_action is negative or too large. The check
     // only takes action while icons is still null.
     if (isNull(cells[var_action].icons))
        {
        // An empty Image array (length constants120[1], which is 0) is stored, not null. A later
        // creature with the same action therefore skips this block, and sendShort is called once
        // for each action until something sets icons back to null.
        cells[var_action].icons = new Image[constants120[1]];
        // Runs only on the first encounter of this action's missing icons, after the placeholder
        // array has been stored. The action id is handed to the Service singleton.
        Service.getInstance().sendShort(var_action);
        }

        // The random range is bounded by constants120[130] and constants120[131]. Because
        // sharedStamp is static, each new creature overwrites the value drawn for every earlier
        // one.
        sharedStamp=Utils.randomInRange(constants120[130],constants120[131]);

          // Set last, so initialised only takes its final value after all the other construction
          // steps, including the Service call, have finished.
          initialised=var_init;
    }

}
