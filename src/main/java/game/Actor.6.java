/*
 * Holds one game actor's state, including position and target, health, combo count, facing, status
 * flags and animation links. At class initialisation it also builds the shared constants99 table
 * and three jagged byte tables, chunks, blocks and frameTable, whose row indices, row lengths and
 * cell values all come from constants99. The static block registers the class with Static and then
 * calls initTables, which runs initConstants91 before anything reads constants99 and creates the
 * shared current and messageList lists. Class initialisation finishes before any instance exists,
 * so field initialisers and the constructor can safely index constants99 and append to current.
 * The constructor copies its arguments, picks the starting state from frameIndex2, may add a
 * Tracker to current, asks Loader for a type's images when that type has none yet, and redraws the
 * shared epoch value.
 */
package game;

import javax.microedition.lcdui.Image;

/**
 * Final subclass of GameObject. Several instance fields below are initialised from constants99,
 * and the constructor reads it too. That works because the JVM completes class initialisation,
 * including the static block at the end of this class, before the first instance is created.
 */
public final class Actor extends GameObject {
    /**
     * Per-type sprite data, indexed by the frameIndex2 constructor argument. This class reads it
     * and writes entries' images arrays, but never assigns the array itself. It must therefore be
     * populated, with a non-null entry at every frameIndex2 used, before the first Actor is built;
     * otherwise the image check in the constructor throws.
     */
    public static SpriteData[] frames;
    /**
     * Stored exactly as passed to the constructor. Zero or negative values are accepted with no
     * clamping or check.
     */
    public int health;
    public int comboCount;
    public int posX;
    public int posY;
    private int moveStep;
    /**
     * Initialised from the same table entry as lastFacing, so a new actor starts with both
     * directions equal. Field initialisers like this run after the superclass constructor and
     * before the constructor body below.
     */
    public int facing = Actor.constants99[4];
    private int lastFacing = Actor.constants99[4];
    public int state;
    private int frameCounter;
    private int frameDelay;
    private int attackTimer;
    /**
     * Set equal to posX in the constructor, so target and position coincide until other code moves
     * the target.
     */
    public int targetX;
    public int targetY;
    public int speedX;
    public int speedY;
    private int attackMode;
    public short frameIndex;
    public boolean visible;
    public boolean onGround;
    public boolean frozen;
    public boolean dead;
    public boolean confused;
    private ObjectList buffer = new ObjectList();
    /**
     * Selects the frames entry for this actor. It is also compared against several constants99
     * entries to choose the starting state and to decide whether a Tracker is created.
     */
    public int frameIndex2;
    private Animation chaser;
    private AnimationLayer secondaryAnim;
    public int homeX;
    public int homeY;
    public int extent;
    private int range;
    /**
     * Receives a byte argument, which widens to short with its sign intact. A byte of -5, for
     * example, stays -5.
     */
    public short rangeA;
    /**
     * Filled from an int argument by a narrowing cast in the constructor, so values outside the
     * short range wrap rather than fail.
     */
    public short rangeB;
    public boolean active3;
    private long lastTime = 0L;
    /**
     * Instance initialiser from constants99. It is evaluated per actor when the object is built,
     * not once per class.
     */
    private int tick = Actor.constants99[1];
    public static Animation focus;
    /**
     * Shared list that initTables creates. Every constructor call whose type passes the hasFlag
     * check appends a new Tracker to it, so it accumulates across all actors.
     */
    public static ObjectList current;
    /**
     * Holds only the most recently created Tracker. Each qualifying construction overwrites it,
     * while earlier Trackers remain reachable through current.
     */
    private static Tracker cachedView;
    /**
     * Static, so it is shared by all actors. Every constructor call replaces it with a fresh
     * random draw, and the last actor constructed determines its value.
     */
    private static long epoch;
    private boolean ready4;
    /**
     * Derived at construction by comparing a table entry with zero rather than from a constructor
     * argument, so every new actor gets the same starting value.
     */
    public boolean enabled = Actor.constants99[4] != 0;
    private long timestamp;
    public Animation defaultAnim;
    private boolean flashing;
    private boolean locked;
    public Animation overlay;
    public boolean active2;
    private Actor partner;
    private Animation linkedNpc;
    private short drawMode;
    private byte drawOffset;
    private byte drawLayer;
    private byte animState;
    /**
     * Jagged byte table built in initTables. Its outer length comes from constants99[0], and its
     * rows sit at indices drawn from entries 1 through 123. Slots that no row is written to stay
     * null.
     */
    private static byte[][] chunks;
    /**
     * Second jagged table with the same outer length and the same row indices as chunks. Many of
     * its rows share a single six-cell layout.
     */
    private static byte[][] blocks;
    /**
     * Third jagged table, built last in initTables. It mixes five-cell rows, rows sized by
     * constants99[1], six-cell rows, and a trailing run of single-element empty rows.
     */
    private static byte[][] frameTable;
    private int cycleIndex;
    public static boolean closed;
    public static boolean hiddenAll;
    /**
     * Created fresh in initTables next to current. A second call to initTables therefore replaces
     * it with an empty list.
     */
    public static ObjectList messageList;
    public static boolean resetPending;
    /**
     * Null until initConstants91 runs. Every table index, row length, cell value and several
     * constructor comparisons read it, so nothing may touch this class's tables or constructor
     * before the static block has executed.
     */
    private static int[] constants99;

    /**
     * Copies its arguments into fields and then applies type-dependent setup based on frameIndex2:
     * the starting state, an optional Tracker, a one-time image request and a new shared epoch.
     * The x and y arguments arrive as shorts and widen to int. state and rangeA arrive as bytes.
     * rangeB arrives as an int and is narrowed.
     */
    public Actor
     (short frameIndex, boolean visible, boolean onGround, boolean frozen, boolean dead,
      boolean confused, int frameIndex2, int extent, int health, int rangeB, int comboCount, short posX,
      short posY, byte state, byte rangeA, boolean active3, boolean ready4) {
        // The byte cast keeps only the low eight bits of the table entry. Field initialisers such
        // as facing and enabled have already run at this point, because Java runs them before the
        // constructor body.
        animState = (byte) constants99[124];
        active2 = constants99[1] != 0;
        byte[] row = new byte[constants99[5]];
        row[constants99[1]] = (byte) constants99[124];
        row[constants99[4]] = (byte) constants99[4];
        cycleIndex = constants99[1];
        
        
        // The five flags are copied verbatim. Nothing here rejects combinations such as dead
        // together with visible.
        this.visible = visible;  
        this.onGround = onGround;  
        this.frozen = frozen;   
        this.dead = dead;    
        this.confused = confused;
        this.extent = extent;
        // frameIndex, a short, and frameIndex2, an int, are stored independently. Only frameIndex2
        // drives the type checks and the frames lookup below.
        this.frameIndex = frameIndex;
        this.frameIndex2 = frameIndex2;
        
        // Health is not validated, so callers decide what a zero or negative starting value means.
        this.health = health;
        // Narrowing cast: an argument of 40000 becomes -25536, and 70000 becomes 4464. Callers
        // must keep rangeB within -32768..32767 to keep it unchanged.
        this.rangeB = (short) rangeB;
        
        // The target is assigned right after the position, so a newly built actor has target equal
        // to spawn. The Tracker placement below relies on targetX and targetY already holding
        // these values.
        this.posX = posX; 
        targetX = posX;
        this.posY = posY; 
        targetY = posY;
        
        // a few sprite types always start in the default state
        if(intNotEquals(frameIndex2,constants99[125])&&intNotEquals(frameIndex2,constants99[126])&&intNotEquals(frameIndex2,constants99[127])&&intNotEquals(frameIndex2,constants99[128])
        &&intNotEquals(frameIndex2,constants99[129]))
        {
            // The byte argument widens to int unchanged, so a negative state byte such as -1 is
            // stored as -1.
            this.state = state;
            "".length();
            if (" ".length() <= 0) {
                throw null;
            }
        }
        else{
        	// Any state passed by the caller is discarded for these types and replaced by one
        	// fixed table entry.
        	this.state = constants99[8];
        }

        
        // comboCount is taken as given, with no upper or lower bound.
        this.comboCount = comboCount;
        this.rangeA = rangeA;
        this.active3 = active3;
        
        // This check uses hasFlag rather than intNotEquals. It need not select exactly the same
        // types as the state test above, even though constants99[129] appears in both.
        if(hasFlag(frameIndex2,constants99[129])){
        	// The Tracker is placed from targetX and targetY, which were assigned from the spawn
        	// position above, with y shifted by constants99[101]. Moving this block above those
        	// assignments would place the Tracker from zero coordinates.
        	cachedView=new Tracker(targetX,targetY-constants99[101]);
        	// current is static and created in initTables. Trackers from every qualifying actor
        	// therefore pile up in one list, and this constructor never removes an earlier one.
        	current.addElement(cachedView);
        	// Tracker.current is a single static slot. A later qualifying actor replaces this
        	// reference, just as cachedView is replaced.
        	Tracker.current=this;
        }

        // load the sprite images of this type on first use
        if(isNull105(frames[frameIndex2].images))
        {
            // Installing any non-null array makes later constructions of the same type skip this
            // block. The request below is therefore issued once per type, unless images is later
            // set back to null.
            frames[frameIndex2].images=new Image[constants99[1]];
            // Runs after images has been assigned. A nested construction of the same type
            // triggered during this call would already see a non-null array and would not send a
            // second request.
            Loader.getInstance().sendShortValue(frameIndex2);
        }

        // The bounds come from entries 130 and 131. Whether the upper bound can itself be drawn
        // depends on RandomUtil.randomInRange. Because epoch is static, this overwrites the value
        // drawn for every earlier actor.
        epoch=RandomUtil.randomInRange(constants99[130],constants99[131]);
        this.ready4 = ready4;
  
    }

    /**
     * Builds the shared lists and the three byte tables. It first refills constants99, then fills
     * chunks, blocks and frameTable in that order, assigning each static field only after its
     * table is complete. Calling it a second time replaces current and messageList with empty
     * lists, dropping every Tracker registered by earlier constructors.
     */
    public static void initTables() {
    	// Must stay first. Every index, length and value below reads constants99, which is null
    	// before this call, so any table line placed above it would throw NullPointerException
    	// during class initialisation.
    	initConstants91();
    	
    	//静态初始化
        Actor.current = new ObjectList();
        Actor.messageList = new ObjectList();

        // The outer length comes from constants99[0], and rows are written at indices taken from
        // entries 1 through 123. A slot that no row lands in stays null. If two entries held the
        // same value, the later row would replace the earlier one. An index at or above the outer
        // length would throw during class initialisation, surfacing as
        // ExceptionInInitializerError.
        final byte[][] table =new byte[constants99[0]][];
        // Every row follows the same steps: take a row index from constants99, allocate a byte
        // array whose length is another entry, set some positions, then store it. Positions that
        // are not set hold zero, Java's default for new byte arrays.
        final int num1=constants99[1];
        final byte[] arr1=new byte[constants99[2]];
        // Both the positions and the stored values are constants99 entries cast to byte. Each
        // position must be below the length from constants99[2], or the assignment throws
        // ArrayIndexOutOfBoundsException.
        arr1[constants99[1]]=(byte)constants99[3];
        arr1[constants99[4]]=(byte)constants99[2];
        arr1[constants99[5]]=(byte)constants99[6];
        arr1[constants99[3]]=(byte)constants99[7];
        table[num1]=arr1;
        
        final int num2=constants99[4];
        // No cells are set, so this row is all zeros, and only its length, taken from
        // constants99[4], differs between rows of this kind.
        final byte[] arr2=new byte[constants99[4]];
        table[num2]=arr2;
        
        final int num3=constants99[5];
        // Eight positions are set here: the four at constants99[1], [4], [5] and [3] receive
        // constants99[5], and the four at [2], [6], [7] and [9] receive constants99[3]. The
        // allocation from constants99[8] must exceed all eight positions.
        final byte[] arr3=new byte[constants99[8]];
        arr3[constants99[1]]=(byte)constants99[5];
        arr3[constants99[4]]=(byte)constants99[5];
        arr3[constants99[5]]=(byte)constants99[5];
        arr3[constants99[3]]=(byte)constants99[5];
        arr3[constants99[2]]=(byte)constants99[3];
        arr3[constants99[6]]=(byte)constants99[3];
        arr3[constants99[7]]=(byte)constants99[3];
        arr3[constants99[9]]=(byte)constants99[3];
        table[num3]=arr3;
        
        final int num4=constants99[3];
        // Only the cell at position constants99[4] is set, and it receives that same entry.
        // Position and stored value coincide, as long as the entry fits in a byte.
        final byte[] arr4=new byte[constants99[5]];
        arr4[constants99[4]]=(byte)constants99[4];
        table[num4]=arr4;
        
        final int num5=constants99[2];
        // Same shape as the row just before: length from constants99[5] and one cell holding its
        // own position. It is still a separate array, so writing into one row later would not
        // change the other.
        final byte[] arr5 = new byte[constants99[5]];
        arr5[constants99[4]]=(byte)constants99[4];
        table[num5]=arr5;
        
        final int num6=constants99[6];
        // Three cells, at constants99[1], [4] and [5], take the values constants99[3], [2] and [6]
        // in that order. The rows at indices constants99[10] and constants99[12] repeat this
        // layout exactly.
        final byte[] arr6 =new byte[constants99[3]];
        arr6[constants99[1]]=(byte)constants99[3];
        arr6[constants99[4]]=(byte)constants99[2];
        arr6[constants99[5]]=(byte)constants99[6];
        table[num6]=arr6;
        
        final int num7=constants99[7];
        // Another all-zero row of length constants99[4]; chunks has many of these, including the
        // long run that closes the table.
        final byte[] arr7 = new byte[constants99[4]];
        table[num7]=arr7;
        
        final int num8=constants99[9];
        // Six cells filled in pairs: the first two take constants99[3], the next two
        // constants99[2], and the last two constants99[6]. The row at index constants99[17] is
        // built with the identical layout.
        final byte[] arr8=new byte[constants99[7]];
        arr8[constants99[1]]=(byte)constants99[3];
        arr8[constants99[4]]=(byte)constants99[3];
        arr8[constants99[5]]=(byte)constants99[2];
        arr8[constants99[3]]=(byte)constants99[2];
        arr8[constants99[2]]=(byte)constants99[6];
        arr8[constants99[6]]=(byte)constants99[6];
        table[num8]=arr8;
        
        final int num9=constants99[8];
        // All-zero row at index constants99[8], the same entry that sizes the eight-cell row
        // earlier in this table.
        final byte[] arr9 = new byte[constants99[4]];
        table[num9]=arr9;
        
        final int num10=constants99[10];
        // Repeats the three-cell layout built for index constants99[6] in a new array, so the two
        // rows have equal contents but are not shared.
        final byte[] arr10 = new byte[constants99[3]];
        arr10[constants99[1]]=(byte)constants99[3];
        arr10[constants99[4]]=(byte)constants99[2];
        arr10[constants99[5]]=(byte)constants99[6];
        table[num10]=arr10;
        
        final int num11=constants99[11];
        // Each assignment stores at position constants99[k] the value constants99[k] itself, for k
        // = 4, 5, 3 and 2. Every set cell therefore holds its own index, and the cell at
        // constants99[1] stays zero.
        final byte[] arr11 = new byte[constants99[6]];
        arr11[constants99[4]]=(byte)constants99[4];
        arr11[constants99[5]]=(byte)constants99[5];
        arr11[constants99[3]]=(byte)constants99[3];
        arr11[constants99[2]]=(byte)constants99[2];
        table[num11]=arr11;
        
        final int num12=constants99[12];
        // Third copy of the three-cell layout first used at index constants99[6].
        final byte[] arr12 = new byte[constants99[3]];
        arr12[constants99[1]]=(byte)constants99[3];
        arr12[constants99[4]]=(byte)constants99[2];
        arr12[constants99[5]]=(byte)constants99[6];
        table[num12]=arr12;
        
        final int num13=constants99[13];
        // Uses the same three positions as the rows at constants99[6], [10] and [12], but stores
        // constants99[2], [6] and [7] instead of [3], [2] and [6].
        final byte[] arr13 = new byte[constants99[3]];
        arr13[constants99[1]]=(byte)constants99[2];
        arr13[constants99[4]]=(byte)constants99[6];
        arr13[constants99[5]]=(byte)constants99[7];
        table[num13]=arr13;
        
        final int num14=constants99[14];
        final byte[] arr14 = new byte[constants99[4]];
        table[num14]=arr14;
        
        final int num15=constants99[15];
        // Single identity cell at constants99[4] in an array sized by constants99[5], matching the
        // rows at constants99[3], [2] and [16].
        final byte[] arr15 = new byte[constants99[5]];
        arr15[constants99[4]]=(byte)constants99[4];
        table[num15]=arr15;
        
        final int num16=constants99[16];
        final byte[] arr16 =  new byte[constants99[5]];
        arr16[constants99[4]]=(byte)constants99[4];
        table[num16]=arr16;
        
        final int num17=constants99[17];
        // Identical to the row at index constants99[9]: six cells in pairs of constants99[3], [2]
        // and [6].
        final byte[] arr17 =   new byte[constants99[7]];
        arr17[constants99[1]]=(byte)constants99[3];
        arr17[constants99[4]]=(byte)constants99[3];
        arr17[constants99[5]]=(byte)constants99[2];
        arr17[constants99[3]]=(byte)constants99[2];
        arr17[constants99[2]]=(byte)constants99[6];
        arr17[constants99[6]]=(byte)constants99[6];
        table[num17]=arr17;
        
        final int num18=constants99[18];
        // Two identity cells, at constants99[4] and constants99[5], with position constants99[1]
        // left at zero. This layout recurs at indices 19, 21 to 23, 25, 27 to 30 and 35 of
        // constants99.
        final byte[] arr18 = new byte[constants99[3]];
        arr18[constants99[4]]=(byte)constants99[4];
        arr18[constants99[5]]=(byte)constants99[5];
        table[num18]=arr18;
        
        final int num19=constants99[19];
        final byte[] arr19 =   new byte[constants99[3]];
        arr19[constants99[4]]=(byte)constants99[4];
        arr19[constants99[5]]=(byte)constants99[5];
        table[num19]=arr19;
        
        final int num20=constants99[20];
        // Four cells at the positions the first row of this table used, constants99[1], [4], [5]
        // and [3]. The first row stored [3], [2], [6] and [7] there; this one stores [6], [7], [9]
        // and [8].
        final byte[] arr20 =   new byte[constants99[2]];
        arr20[constants99[1]]=(byte)constants99[6];
        arr20[constants99[4]]=(byte)constants99[7];
        arr20[constants99[5]]=(byte)constants99[9];
        arr20[constants99[3]]=(byte)constants99[8];
        table[num20]=arr20;

        final int num21=constants99[21];
        // Two-identity-cell row again, sized by constants99[3] like its neighbours at indices 22
        // and 23.
        final byte[] arr21 =  new byte[constants99[3]];
        arr21[constants99[4]]=(byte)constants99[4];
        arr21[constants99[5]]=(byte)constants99[5];
        table[num21]=arr21;
        
        final int num22=constants99[22];
        final byte[] arr22 =  new byte[constants99[3]];
        arr22[constants99[4]]=(byte)constants99[4];
        arr22[constants99[5]]=(byte)constants99[5];
        table[num22]=arr22;
        
        final int num23=constants99[23];
        final byte[] arr23 =  new byte[constants99[3]];
        arr23[constants99[4]]=(byte)constants99[4];
        arr23[constants99[5]]=(byte)constants99[5];
        table[num23]=arr23;
        
        final int num24=constants99[24];
        final byte[] arr24 =  new byte[constants99[2]];
        // Rebuilds the four-cell layout of the row at index constants99[1] in a new array, with
        // the same positions, values and length entry.
        arr24[constants99[1]]=(byte)constants99[3];
        arr24[constants99[4]]=(byte)constants99[2];
        arr24[constants99[5]]=(byte)constants99[6];
        arr24[constants99[3]]=(byte)constants99[7];
        table[num24]=arr24;
        
        final int num25=constants99[25] ;
        // Two identity cells once more; entries 25 and 27 to 30 of constants99 all index rows of
        // this shape.
        final byte[] arr25  = new byte[constants99[3]];
        arr25[constants99[4]]=(byte)constants99[4];
        arr25[constants99[5]]=(byte)constants99[5];
        table[num25]=arr25;
        
        final int num26=constants99[26];
        // Three identity cells, at constants99[4], [5] and [3], in an array whose length comes
        // from constants99[2]. It is the only row in chunks with exactly this set of identity
        // cells.
        final byte[] arr26  = new byte[constants99[2]];
        arr26[constants99[4]]=(byte)constants99[4];
        arr26[constants99[5]]=(byte)constants99[5];
        arr26[constants99[3]]=(byte)constants99[3];
        table[num26]=arr26;
        
        final int num27=constants99[27] ;
        final byte[] arr27 = new byte[constants99[3]];
        arr27[constants99[4]]=(byte)constants99[4];
        arr27[constants99[5]]=(byte)constants99[5];
        table[num27]=arr27;
        
        final int num28=constants99[28] ;
        final byte[] arr28 =  new byte[constants99[3]];
        arr28[constants99[4]]=(byte)constants99[4];
        arr28[constants99[5]]=(byte)constants99[5];
        table[num28]=arr28;
        
        final int num29=constants99[29] ;
        final byte[] arr29 =  new byte[constants99[3]];
        arr29[constants99[4]]=(byte)constants99[4];
        arr29[constants99[5]]=(byte)constants99[5];
        table[num29]=arr29;
        
        final int num30=constants99[30] ;
        final byte[] arr30 = new byte[constants99[3]];
        arr30[constants99[4]]=(byte)constants99[4];
        arr30[constants99[5]]=(byte)constants99[5];
        table[num30]=arr30;
        
        final int num31=constants99[31] ;
        // Indices constants99[31] through [34] each receive an all-zero row of length
        // constants99[4].
        final byte[] arr31 = new byte[constants99[4]];
        table[num31]=arr31;
        
        final int num32=constants99[32] ;
        final byte[] arr32 =   new byte[constants99[4]];
        table[num32]=arr32;
        
        final int num33=constants99[33] ;
        final byte[] arr33 = new byte[constants99[4]];
        table[num33]=arr33;
        
        final int num34=constants99[34] ;
        final byte[] arr34 =  new byte[constants99[4]];
        table[num34]=arr34;
        
        final int num35=constants99[35] ;
        // Last of the two-identity-cell rows in chunks.
        final byte[] arr35 =  new byte[constants99[3]];
        arr35[constants99[4]]=(byte)constants99[4];
        arr35[constants99[5]]=(byte)constants99[5];
        table[num35]=arr35;
        
        final int num36=constants99[36] ;
        // Two more all-zero rows follow, at indices constants99[36] and [37].
        final byte[] arr36 =  new byte[constants99[4]];
        table[num36]=arr36;
        
        final int num37=constants99[37] ;
        final byte[] arr37 =  new byte[constants99[4]];
        table[num37]=arr37;
        
        final int num38=constants99[38] ;
        // First row that leaves positions constants99[1] and [4] at zero. Cells [5] and [3]
        // receive constants99[4], and cells [2] and [6] receive constants99[5]. The rows after it
        // extend this layout.
        final byte[] arr38 =   new byte[constants99[7]];
        arr38[constants99[5]]=(byte)constants99[4];
        arr38[constants99[3]]=(byte)constants99[4];
        arr38[constants99[2]]=(byte)constants99[5];
        arr38[constants99[6]]=(byte)constants99[5];
        table[num38]=arr38;
        
        final int num39=constants99[39] ;
        // Keeps the four cells of the previous row and adds two cells of constants99[3] and two of
        // constants99[2]. The allocation from constants99[11] therefore has to cover position
        // constants99[10].
        final byte[] arr39 = new byte[constants99[11]];
        arr39[constants99[5]]=(byte)constants99[4];
        arr39[constants99[3]]=(byte)constants99[4];
        arr39[constants99[2]]=(byte)constants99[5];
        arr39[constants99[6]]=(byte)constants99[5];
        arr39[constants99[7]]=(byte)constants99[3];
        arr39[constants99[9]]=(byte)constants99[3];
        arr39[constants99[8]]=(byte)constants99[2];
        arr39[constants99[10]]=(byte)constants99[2];
        table[num39]=arr39;
        
        final int num40=constants99[40] ;
        // The six-cell layout used for indices constants99[40] through [51]: the previous row's
        // first four cells plus two cells of constants99[3]. The same layout fills most rows of
        // blocks and the rows at constants99[42] to [51] in frameTable.
        final byte[] arr40 = new byte[constants99[8]];
        arr40[constants99[5]]=(byte)constants99[4];
        arr40[constants99[3]]=(byte)constants99[4];
        arr40[constants99[2]]=(byte)constants99[5];
        arr40[constants99[6]]=(byte)constants99[5];
        arr40[constants99[7]]=(byte)constants99[3];
        arr40[constants99[9]]=(byte)constants99[3];
        table[num40]=arr40;
        
        final int num41=constants99[41] ;
        // Same six-cell layout as the row at constants99[40], again in its own array.
        final byte[] arr41 = new byte[constants99[8]];
        arr41[constants99[5]]=(byte)constants99[4];
        arr41[constants99[3]]=(byte)constants99[4];
        arr41[constants99[2]]=(byte)constants99[5];
        arr41[constants99[6]]=(byte)constants99[5];
        arr41[constants99[7]]=(byte)constants99[3];
        arr41[constants99[9]]=(byte)constants99[3];
        table[num41]=arr41;
        
        final int num42=constants99[42] ;
        final byte[] arr42 =  new byte[constants99[8]];
        arr42[constants99[5]]=(byte)constants99[4];
        arr42[constants99[3]]=(byte)constants99[4];
        arr42[constants99[2]]=(byte)constants99[5];
        arr42[constants99[6]]=(byte)constants99[5];
        arr42[constants99[7]]=(byte)constants99[3];
        arr42[constants99[9]]=(byte)constants99[3];
        table[num42]=arr42;
        
        final int num43=constants99[43];
        // Six-cell layout, index constants99[43]; the values at positions constants99[2] and [6]
        // are equal, as in every row of this group.
        final byte[] arr43 = new byte[constants99[8]];
        arr43[constants99[5]]=(byte)constants99[4];
        arr43[constants99[3]]=(byte)constants99[4];
        arr43[constants99[2]]=(byte)constants99[5];
        arr43[constants99[6]]=(byte)constants99[5];
        arr43[constants99[7]]=(byte)constants99[3];
        arr43[constants99[9]]=(byte)constants99[3];
        table[num43]=arr43;
        
        final int num44=constants99[44] ;
        final byte[] arr44 =   new byte[constants99[8]];
        arr44[constants99[5]]=(byte)constants99[4];
        arr44[constants99[3]]=(byte)constants99[4];
        arr44[constants99[2]]=(byte)constants99[5];
        arr44[constants99[6]]=(byte)constants99[5];
        arr44[constants99[7]]=(byte)constants99[3];
        arr44[constants99[9]]=(byte)constants99[3];
        table[num44]=arr44;
        
        final int num45=constants99[45];
        // Six-cell layout at constants99[45]; positions constants99[1] and [4] stay zero.
        final byte[] arr45 =  new byte[constants99[8]];
        arr45[constants99[5]]=(byte)constants99[4];
        arr45[constants99[3]]=(byte)constants99[4];
        arr45[constants99[2]]=(byte)constants99[5];
        arr45[constants99[6]]=(byte)constants99[5];
        arr45[constants99[7]]=(byte)constants99[3];
        arr45[constants99[9]]=(byte)constants99[3];
        table[num45]=arr45;
        
        final int num46=constants99[46] ;
        final byte[] arr46  = new byte[constants99[8]];
        arr46[constants99[5]]=(byte)constants99[4];
        arr46[constants99[3]]=(byte)constants99[4];
        arr46[constants99[2]]=(byte)constants99[5];
        arr46[constants99[6]]=(byte)constants99[5];
        arr46[constants99[7]]=(byte)constants99[3];
        arr46[constants99[9]]=(byte)constants99[3];
        table[num46]=arr46;
        
        final int num47=constants99[47] ;
        // Six-cell layout at constants99[47].
        final byte[] arr47 =   new byte[constants99[8]];
        arr47[constants99[5]]=(byte)constants99[4];
        arr47[constants99[3]]=(byte)constants99[4];
        arr47[constants99[2]]=(byte)constants99[5];
        arr47[constants99[6]]=(byte)constants99[5];
        arr47[constants99[7]]=(byte)constants99[3];
        arr47[constants99[9]]=(byte)constants99[3];
        table[num47]=arr47;
        
        final int num48=constants99[48] ;
        final byte[] arr48 =  new byte[constants99[8]];
        arr48[constants99[5]]=(byte)constants99[4];
        arr48[constants99[3]]=(byte)constants99[4];
        arr48[constants99[2]]=(byte)constants99[5];
        arr48[constants99[6]]=(byte)constants99[5];
        arr48[constants99[7]]=(byte)constants99[3];
        arr48[constants99[9]]=(byte)constants99[3];
        table[num48]=arr48;
        
        final int num49=constants99[49] ;
        // Six-cell layout at constants99[49]; two more rows of this group follow.
        final byte[] arr49 =  new byte[constants99[8]];
        arr49[constants99[5]]=(byte)constants99[4];
        arr49[constants99[3]]=(byte)constants99[4];
        arr49[constants99[2]]=(byte)constants99[5];
        arr49[constants99[6]]=(byte)constants99[5];
        arr49[constants99[7]]=(byte)constants99[3];
        arr49[constants99[9]]=(byte)constants99[3];
        table[num49]=arr49;
        
        final int num50=constants99[50] ;
        final byte[] arr50 = new byte[constants99[8]];
        arr50[constants99[5]]=(byte)constants99[4];
        arr50[constants99[3]]=(byte)constants99[4];
        arr50[constants99[2]]=(byte)constants99[5];
        arr50[constants99[6]]=(byte)constants99[5];
        arr50[constants99[7]]=(byte)constants99[3];
        arr50[constants99[9]]=(byte)constants99[3];
        table[num50]=arr50;
        
        final int num51=constants99[51] ;
        // Last six-cell row in chunks, at index constants99[51].
        final byte[] arr51 =  new byte[constants99[8]];
        arr51[constants99[5]]=(byte)constants99[4];
        arr51[constants99[3]]=(byte)constants99[4];
        arr51[constants99[2]]=(byte)constants99[5];
        arr51[constants99[6]]=(byte)constants99[5];
        arr51[constants99[7]]=(byte)constants99[3];
        arr51[constants99[9]]=(byte)constants99[3];
        table[num51]=arr51;
        
        final int num52=constants99[52] ;
        // Entries 52 and 53 go back to the single-identity-cell row seen earlier. In blocks and
        // frameTable the same indices get all-zero rows instead.
        final byte[] arr52 = new byte[constants99[5]];
        arr52[constants99[4]]=(byte)constants99[4];
        table[num52]=arr52;
        
        final int num53=constants99[53] ;
        final byte[] arr53 = new byte[constants99[5]];
        arr53[constants99[4]]=(byte)constants99[4];
        table[num53]=arr53;
        
        final int num54=constants99[54] ;
        // From here through constants99[123], every row is an all-zero array of length
        // constants99[4]. All three tables end with such a run.
        final byte[] arr54 = new byte[constants99[4]];
        table[num54]=arr54;
        
        final int num55=constants99[55] ;
        final byte[] arr55 = new byte[constants99[4]];
        table[num55]=arr55;
        
        final int num56=constants99[56] ;
        final byte[] arr56 = new byte[constants99[4]];
        table[num56]=arr56;
        
        final int num57=constants99[57] ;
        final byte[] arr57 =  new byte[constants99[4]];
        table[num57]=arr57;
        
        final int num58=constants99[58] ;
        final byte[] arr58 =   new byte[constants99[4]];
        table[num58]=arr58;
        
        final int num59=constants99[59] ;
        final byte[] arr59 =  new byte[constants99[4]];
        table[num59]=arr59;
        
        final int num60=constants99[60] ;
        final byte[] arr60 = new byte[constants99[4]];
        table[num60]=arr60;
        
        final int num61=constants99[61] ;
        final byte[] arr61 = new byte[constants99[4]];
        table[num61]=arr61;
        
        final int num62=constants99[62] ;
        final byte[] arr62 = new byte[constants99[4]];
        table[num62]=arr62;
        
        final int num63=constants99[63] ;
        final byte[] arr63 =  new byte[constants99[4]];
        table[num63]=arr63;
        
        final int num64=constants99[64] ;
        final byte[] arr64 =  new byte[constants99[4]];
        table[num64]=arr64;
        
        final int num65=constants99[65] ;
        final byte[] arr65 =  new byte[constants99[4]];
        table[num65]=arr65;
        
        final int num66=constants99[66] ;
        final byte[] arr66 =  new byte[constants99[4]];
        table[num66]=arr66;
        
        final int num67=constants99[67] ;
        final byte[] arr67 =  new byte[constants99[4]];
        table[num67]=arr67;
        
        final int num68=constants99[68] ;
        final byte[] arr68 =  new byte[constants99[4]];
        table[num68]=arr68;
        
        final int num69=constants99[69] ;
        final byte[] arr69 =   new byte[constants99[4]];
        table[num69]=arr69;
        
        final int num70=constants99[70] ;
        final byte[] arr70 =   new byte[constants99[4]];
        table[num70]=arr70;
        
        final int num71=constants99[71] ;
        final byte[] arr71 =  new byte[constants99[4]];
        table[num71]=arr71;
        
        final int num72=constants99[72] ;
        final byte[] arr72 =   new byte[constants99[4]];
        table[num72]=arr72;
        
        final int num73=constants99[73] ;
        final byte[] arr73 =   new byte[constants99[4]];
        table[num73]=arr73;
        
        final int num74=constants99[74] ;
        // Part of the all-zero run; these rows differ only in the outer slot they occupy.
        final byte[] arr74 =  new byte[constants99[4]];
        table[num74]=arr74;
        
        final int num75=constants99[75] ;
        final byte[] arr75 =  new byte[constants99[4]];
        table[num75]=arr75;
        
        final int num76=constants99[76] ;
        final byte[] arr76 =   new byte[constants99[4]];
        table[num76]=arr76;
        
        final int num77=constants99[77] ;
        final byte[] arr77 =  new byte[constants99[4]];
        table[num77]=arr77;
        
        final int num78=constants99[78] ;
        final byte[] arr78 =  new byte[constants99[4]];
        table[num78]=arr78;
        
        final int num79=constants99[79] ;
        final byte[] arr79 =  new byte[constants99[4]];
        table[num79]=arr79;
        
        final int num80=constants99[80] ;
        final byte[] arr80 =   new byte[constants99[4]];
        table[num80]=arr80;
        
        final int num81=constants99[81] ;
        final byte[] arr81 =   new byte[constants99[4]];
        table[num81]=arr81;
        
        final int num82=constants99[82] ;
        final byte[] arr82 =   new byte[constants99[4]];
        table[num82]=arr82;
        
        final int num83=constants99[83] ;
        final byte[] arr83 =  new byte[constants99[4]];
        table[num83]=arr83;
        
        final int num84=constants99[84] ;
        final byte[] arr84 =  new byte[constants99[4]];
        table[num84]=arr84;
        
        final int num85=constants99[85] ;
        final byte[] arr85 =   new byte[constants99[4]];
        table[num85]=arr85;
        
        final int num86=constants99[86] ;
        final byte[] arr86 =   new byte[constants99[4]];
        table[num86]=arr86;
        
        final int num87=constants99[87] ;
        final byte[] arr87 =   new byte[constants99[4]];
        table[num87]=arr87;
        
        final int num88=constants99[88] ;
        final byte[] arr88 =  new byte[constants99[4]];
        table[num88]=arr88;
        
        final int num89=constants99[89] ;
        final byte[] arr89 =  new byte[constants99[4]];
        table[num89]=arr89;
        
        final int num90=constants99[90] ;
        final byte[] arr90 = new byte[constants99[4]];
        table[num90]=arr90;
        
        final int num91=constants99[91] ;
        final byte[] arr91 =  new byte[constants99[4]];
        table[num91]=arr91;
        
        final int num92=constants99[92] ;
        final byte[] arr92 =  new byte[constants99[4]];
        table[num92]=arr92;
        
        final int num93=constants99[93] ;
        final byte[] arr93 =  new byte[constants99[4]];
        table[num93]=arr93;
        
        final int num94=constants99[94] ;
        final byte[] arr94 =  new byte[constants99[4]];
        table[num94]=arr94;
        
        final int num95=constants99[95] ;
        final byte[] arr95 =  new byte[constants99[4]];
        table[num95]=arr95;
        
        final int num96=constants99[96] ;
        final byte[] arr96 =  new byte[constants99[4]];
        table[num96]=arr96;
        
        final int num97=constants99[97] ;
        final byte[] arr97 =  new byte[constants99[4]];
        table[num97]=arr97;
        
        final int num98=constants99[98] ;
        final byte[] arr98 =  new byte[constants99[4]];
        table[num98]=arr98;
        
        final int num99=constants99[99] ;
        // All-zero row at constants99[99]; the run continues to entry 123.
        final byte[] arr99 =   new byte[constants99[4]];
        table[num99]=arr99;
        
        final int num100=constants99[100] ;
        final byte[] arr100 =  new byte[constants99[4]];
        table[num100]=arr100;
        
        final int num101=constants99[101] ;
        final byte[] arr101 =  new byte[constants99[4]];
        table[num101]=arr101;
        
        final int num102 =constants99[102];
        final byte[] arr102 =  new byte[constants99[4]];
        table[num102]=arr102;
        
        final int num103=constants99[103];
        final byte[] arr103 =  new byte[constants99[4]];
        table[num103]=arr103;
        
        final int num104=constants99[104];
        final byte[] arr104 =  new byte[constants99[4]];
        table[num104]=arr104;
        
        final int num105=constants99[105];
        final byte[] arr105 =  new byte[constants99[4]];
        table[num105]=arr105;
        
        final int num106=constants99[106];
        final byte[] arr106 =  new byte[constants99[4]];
        table[num106]=arr106;
        
        final int num107=constants99[107];
        final byte[] arr107 =  new byte[constants99[4]];
        table[num107]=arr107;
        
        final int num108=constants99[108];
        final byte[] arr108 =  new byte[constants99[4]];
        table[num108]=arr108;
        
        final int num109=constants99[109];
        final byte[] arr109 =  new byte[constants99[4]];
        table[num109]=arr109;
        
        final int num110=constants99[110];
        final byte[] arr110 =  new byte[constants99[4]];
        table[num110]=arr110;
        
        final int num111=constants99[111];
        final byte[] arr111 =  new byte[constants99[4]];
        table[num111]=arr111;
        
        final int num112=constants99[112];
        final byte[] arr112 =  new byte[constants99[4]];
        table[num112]=arr112;
        
        final int num113=constants99[113];
        final byte[] arr113 =  new byte[constants99[4]];
        table[num113]=arr113;
        
        final int num114=constants99[114];
        final byte[] arr114 =  new byte[constants99[4]];
        table[num114]=arr114;
        
        final int num115=constants99[115];
        final byte[] arr115 =  new byte[constants99[4]];
        table[num115]=arr115;
        
        final int num116=constants99[116];
        final byte[] arr116 =  new byte[constants99[4]];
        table[num116]=arr116;
        
        final int num117=constants99[117];
        final byte[] arr117 =  new byte[constants99[4]];
        table[num117]=arr117;
        
        final int num118=constants99[118];
        final byte[] arr118 =  new byte[constants99[4]];
        table[num118]=arr118;
        
        final int num119=constants99[119];
        final byte[] arr119 =  new byte[constants99[4]];
        table[num119]=arr119;
        
        final int num120=constants99[120];
        final byte[] arr120 =  new byte[constants99[4]];
        table[num120]=arr120;
        
        final int num121=constants99[121];
        final byte[] arr121 =  new byte[constants99[4]];
        table[num121]=arr121;
        
        final int num122=constants99[122];
        final byte[] arr122 =  new byte[constants99[4]];
        table[num122]=arr122;
        
        final int num123=constants99[123];
        // Final row of chunks, at constants99[123], the highest row index any of the three tables
        // uses.
        final byte[] arr123 =  new byte[constants99[4]];
        table[num123]=arr123;
        
    	// chunks is replaced only after every row has been filled. Code reading the field sees
    	// either the previous table or the complete new one.
    	chunks=table;

        // Same outer length and the same row indices as chunks, visited in the same order, but
        // with far fewer distinct row shapes.
        final byte[][] table2 = new byte[constants99[0]][];
        final int num124=constants99[1];
        // Rows at constants99[1] through [51] in blocks all use the six-cell layout of chunks row
        // constants99[40]: pairs of constants99[4], [5] and [3] at positions [5] and [3], [2] and
        // [6], [7] and [9].
        final byte[] arr124=new byte[constants99[8]];
        arr124[constants99[5]]=(byte)constants99[4];
        arr124[constants99[3]]=(byte)constants99[4];
        arr124[constants99[2]]=(byte)constants99[5];
        arr124[constants99[6]]=(byte)constants99[5];
        arr124[constants99[7]]=(byte)constants99[3];
        arr124[constants99[9]]=(byte)constants99[3];

        table2[num124]=arr124;

        final int num125=constants99[4];
        // Each blocks row gets its own array even though the contents match, so writing one cell
        // later affects only that row.
        final byte[] arr125 =  new byte[constants99[8]];
        arr125[constants99[5]]=(byte)constants99[4];
        arr125[constants99[3]]=(byte)constants99[4];
        arr125[constants99[2]]=(byte)constants99[5];
        arr125[constants99[6]]=(byte)constants99[5];
        arr125[constants99[7]]=(byte)constants99[3];
        arr125[constants99[9]]=(byte)constants99[3];
        
        table2[num125]=arr125;
        
        final int num126=constants99[5];
        final byte[] arr126  = new byte[constants99[8]];
        arr126[constants99[5]]=(byte)constants99[4];
        arr126[constants99[3]]=(byte)constants99[4];
        arr126[constants99[2]]=(byte)constants99[5];
        arr126[constants99[6]]=(byte)constants99[5];
        arr126[constants99[7]]=(byte)constants99[3];
        arr126[constants99[9]]=(byte)constants99[3];
        
        table2[num126]=arr126;
        
        final int num127=constants99[3];
        // Same six-cell layout, at index constants99[3].
        final byte[] arr127 = new byte[constants99[8]];
        arr127[constants99[5]]=(byte)constants99[4];
        arr127[constants99[3]]=(byte)constants99[4];
        arr127[constants99[2]]=(byte)constants99[5];
        arr127[constants99[6]]=(byte)constants99[5];
        arr127[constants99[7]]=(byte)constants99[3];
        arr127[constants99[9]]=(byte)constants99[3];
        
        table2[num127]=arr127;
        
        final int num128=constants99[2];
        final byte[] arr128 = new byte[constants99[8]];
        arr128[constants99[5]]=(byte)constants99[4];
        arr128[constants99[3]]=(byte)constants99[4];
        arr128[constants99[2]]=(byte)constants99[5];
        arr128[constants99[6]]=(byte)constants99[5];
        arr128[constants99[7]]=(byte)constants99[3];
        arr128[constants99[9]]=(byte)constants99[3];
        
        table2[num128]=arr128;
        
        final int num129=constants99[6];
        final byte[] arr129 =  new byte[constants99[8]];
        arr129[constants99[5]]=(byte)constants99[4];
        arr129[constants99[3]]=(byte)constants99[4];
        arr129[constants99[2]]=(byte)constants99[5];
        arr129[constants99[6]]=(byte)constants99[5];
        arr129[constants99[7]]=(byte)constants99[3];
        arr129[constants99[9]]=(byte)constants99[3];
        
        table2[num129]=arr129;
        
        final int num130=constants99[7];
        // Six-cell layout at constants99[7]. In chunks this index holds an all-zero row instead.
        final byte[] arr130  = new byte[constants99[8]];
        arr130[constants99[5]]=(byte)constants99[4];
        arr130[constants99[3]]=(byte)constants99[4];
        arr130[constants99[2]]=(byte)constants99[5];
        arr130[constants99[6]]=(byte)constants99[5];
        arr130[constants99[7]]=(byte)constants99[3];
        arr130[constants99[9]]=(byte)constants99[3];
        
        table2[num130]=arr130;
        
        final int num131=constants99[9];
        final byte[] arr131 =   new byte[constants99[8]];
        arr131[constants99[5]]=(byte)constants99[4];
        arr131[constants99[3]]=(byte)constants99[4];
        arr131[constants99[2]]=(byte)constants99[5];
        arr131[constants99[6]]=(byte)constants99[5];
        arr131[constants99[7]]=(byte)constants99[3];
        arr131[constants99[9]]=(byte)constants99[3];
        
        table2[num131]=arr131;
        
        final int num132=constants99[8];
        final byte[] arr132 = new byte[constants99[8]];
        arr132[constants99[5]]=(byte)constants99[4];
        arr132[constants99[3]]=(byte)constants99[4];
        arr132[constants99[2]]=(byte)constants99[5];
        arr132[constants99[6]]=(byte)constants99[5];
        arr132[constants99[7]]=(byte)constants99[3];
        arr132[constants99[9]]=(byte)constants99[3];
        
        table2[num132]=arr132;
        
        final int num133=constants99[10];
        // Six-cell layout at constants99[10]; chunks has a three-cell row at this index.
        final byte[] arr133  = new byte[constants99[8]];
        arr133[constants99[5]]=(byte)constants99[4];
        arr133[constants99[3]]=(byte)constants99[4];
        arr133[constants99[2]]=(byte)constants99[5];
        arr133[constants99[6]]=(byte)constants99[5];
        arr133[constants99[7]]=(byte)constants99[3];
        arr133[constants99[9]]=(byte)constants99[3];
        
        table2[num133]=arr133;
        
        final int num134=constants99[11];
        final byte[] arr134  = new byte[constants99[8]];
        arr134[constants99[5]]=(byte)constants99[4];
        arr134[constants99[3]]=(byte)constants99[4];
        arr134[constants99[2]]=(byte)constants99[5];
        arr134[constants99[6]]=(byte)constants99[5];
        arr134[constants99[7]]=(byte)constants99[3];
        arr134[constants99[9]]=(byte)constants99[3];
        
        table2[num134]=arr134;
        
        final int num135=constants99[12];
        final byte[] arr135   = new byte[constants99[8]];
        arr135[constants99[5]]=(byte)constants99[4];
        arr135[constants99[3]]=(byte)constants99[4];
        arr135[constants99[2]]=(byte)constants99[5];
        arr135[constants99[6]]=(byte)constants99[5];
        arr135[constants99[7]]=(byte)constants99[3];
        arr135[constants99[9]]=(byte)constants99[3];
        
        table2[num135]=arr135;
        
        final int num136=constants99[13];
        final byte[] arr136  = new byte[constants99[8]];
        arr136[constants99[5]]=(byte)constants99[4];
        arr136[constants99[3]]=(byte)constants99[4];
        arr136[constants99[2]]=(byte)constants99[5];
        arr136[constants99[6]]=(byte)constants99[5];
        arr136[constants99[7]]=(byte)constants99[3];
        arr136[constants99[9]]=(byte)constants99[3];
        
        table2[num136]=arr136;
        
        final int num137=constants99[14];
        final byte[] arr137  = new byte[constants99[8]];
        arr137[constants99[5]]=(byte)constants99[4];
        arr137[constants99[3]]=(byte)constants99[4];
        arr137[constants99[2]]=(byte)constants99[5];
        arr137[constants99[6]]=(byte)constants99[5];
        arr137[constants99[7]]=(byte)constants99[3];
        arr137[constants99[9]]=(byte)constants99[3];
        
        table2[num137]=arr137;
        
        final int num138=constants99[15];
        final byte[] arr138  = new byte[constants99[8]];
        arr138[constants99[5]]=(byte)constants99[4];
        arr138[constants99[3]]=(byte)constants99[4];
        arr138[constants99[2]]=(byte)constants99[5];
        arr138[constants99[6]]=(byte)constants99[5];
        arr138[constants99[7]]=(byte)constants99[3];
        arr138[constants99[9]]=(byte)constants99[3];
        
        table2[num138]=arr138;
        
        final int num139=constants99[16];
        final byte[] arr139  = new byte[constants99[8]];
        arr139[constants99[5]]=(byte)constants99[4];
        arr139[constants99[3]]=(byte)constants99[4];
        arr139[constants99[2]]=(byte)constants99[5];
        arr139[constants99[6]]=(byte)constants99[5];
        arr139[constants99[7]]=(byte)constants99[3];
        arr139[constants99[9]]=(byte)constants99[3];
        
        table2[num139]=arr139;
        
        final int num140=constants99[17];
        final byte[] arr140  = new byte[constants99[8]];
        arr140[constants99[5]]=(byte)constants99[4];
        arr140[constants99[3]]=(byte)constants99[4];
        arr140[constants99[2]]=(byte)constants99[5];
        arr140[constants99[6]]=(byte)constants99[5];
        arr140[constants99[7]]=(byte)constants99[3];
        arr140[constants99[9]]=(byte)constants99[3];
        
        table2[num140]=arr140;
        
        final int num141=constants99[18];
        final byte[] arr141  = new byte[constants99[8]];
        arr141[constants99[5]]=(byte)constants99[4];
        arr141[constants99[3]]=(byte)constants99[4];
        arr141[constants99[2]]=(byte)constants99[5];
        arr141[constants99[6]]=(byte)constants99[5];
        arr141[constants99[7]]=(byte)constants99[3];
        arr141[constants99[9]]=(byte)constants99[3];
        
        table2[num141]=arr141;
        
        final int num142=constants99[19];
        final byte[] arr142  = new byte[constants99[8]];
        arr142[constants99[5]]=(byte)constants99[4];
        arr142[constants99[3]]=(byte)constants99[4];
        arr142[constants99[2]]=(byte)constants99[5];
        arr142[constants99[6]]=(byte)constants99[5];
        arr142[constants99[7]]=(byte)constants99[3];
        arr142[constants99[9]]=(byte)constants99[3];
        
        table2[num142]=arr142;
        
        final int num143=constants99[20];
        // Six-cell layout at constants99[20]; chunks has the four-cell row with values
        // constants99[6], [7], [9] and [8] at this index.
        final byte[] arr143   = new byte[constants99[8]];
        arr143[constants99[5]]=(byte)constants99[4];
        arr143[constants99[3]]=(byte)constants99[4];
        arr143[constants99[2]]=(byte)constants99[5];
        arr143[constants99[6]]=(byte)constants99[5];
        arr143[constants99[7]]=(byte)constants99[3];
        arr143[constants99[9]]=(byte)constants99[3];
        
        table2[num143]=arr143;
        
        final int num144=constants99[21];
        final byte[] arr144  = new byte[constants99[8]];
        arr144[constants99[5]]=(byte)constants99[4];
        arr144[constants99[3]]=(byte)constants99[4];
        arr144[constants99[2]]=(byte)constants99[5];
        arr144[constants99[6]]=(byte)constants99[5];
        arr144[constants99[7]]=(byte)constants99[3];
        arr144[constants99[9]]=(byte)constants99[3];
        
        table2[num144]=arr144;
        
        final int num145=constants99[22];
        final byte[] arr145   = new byte[constants99[8]];
        arr145[constants99[5]]=(byte)constants99[4];
        arr145[constants99[3]]=(byte)constants99[4];
        arr145[constants99[2]]=(byte)constants99[5];
        arr145[constants99[6]]=(byte)constants99[5];
        arr145[constants99[7]]=(byte)constants99[3];
        arr145[constants99[9]]=(byte)constants99[3];
        
        table2[num145]=arr145;
        
        final int num146=constants99[23];
        final byte[] arr146  = new byte[constants99[8]];
        arr146[constants99[5]]=(byte)constants99[4];
        arr146[constants99[3]]=(byte)constants99[4];
        arr146[constants99[2]]=(byte)constants99[5];
        arr146[constants99[6]]=(byte)constants99[5];
        arr146[constants99[7]]=(byte)constants99[3];
        arr146[constants99[9]]=(byte)constants99[3];
        
        table2[num146]=arr146;
        
        final int num147=constants99[24];
        final byte[] arr147  = new byte[constants99[8]];
        arr147[constants99[5]]=(byte)constants99[4];
        arr147[constants99[3]]=(byte)constants99[4];
        arr147[constants99[2]]=(byte)constants99[5];
        arr147[constants99[6]]=(byte)constants99[5];
        arr147[constants99[7]]=(byte)constants99[3];
        arr147[constants99[9]]=(byte)constants99[3];
        
        table2[num147]=arr147;
        
        final int num148=constants99[25];
        final byte[] arr148  = new byte[constants99[8]];
        arr148[constants99[5]]=(byte)constants99[4];
        arr148[constants99[3]]=(byte)constants99[4];
        arr148[constants99[2]]=(byte)constants99[5];
        arr148[constants99[6]]=(byte)constants99[5];
        arr148[constants99[7]]=(byte)constants99[3];
        arr148[constants99[9]]=(byte)constants99[3];
               
        table2[num148]=arr148;
        
        final int num149=constants99[26];
        final byte[] arr149  = new byte[constants99[8]];
        arr149[constants99[5]]=(byte)constants99[4];
        arr149[constants99[3]]=(byte)constants99[4];
        arr149[constants99[2]]=(byte)constants99[5];
        arr149[constants99[6]]=(byte)constants99[5];
        arr149[constants99[7]]=(byte)constants99[3];
        arr149[constants99[9]]=(byte)constants99[3];
        
        table2[num149]=arr149;
        
        final int num150=constants99[27];
        final byte[] arr150  = new byte[constants99[8]];
        arr150[constants99[5]]=(byte)constants99[4];
        arr150[constants99[3]]=(byte)constants99[4];
        arr150[constants99[2]]=(byte)constants99[5];
        arr150[constants99[6]]=(byte)constants99[5];
        arr150[constants99[7]]=(byte)constants99[3];
        arr150[constants99[9]]=(byte)constants99[3];
        
        table2[num150]=arr150;
        
        final int num151=constants99[28];
        // Six-cell layout at constants99[28].
        final byte[] arr151  = new byte[constants99[8]];
        arr151[constants99[5]]=(byte)constants99[4];
        arr151[constants99[3]]=(byte)constants99[4];
        arr151[constants99[2]]=(byte)constants99[5];
        arr151[constants99[6]]=(byte)constants99[5];
        arr151[constants99[7]]=(byte)constants99[3];
        arr151[constants99[9]]=(byte)constants99[3];
        
        table2[num151]=arr151;
        
        final int num152=constants99[29];
        final byte[] arr152  = new byte[constants99[8]];
        arr152[constants99[5]]=(byte)constants99[4];
        arr152[constants99[3]]=(byte)constants99[4];
        arr152[constants99[2]]=(byte)constants99[5];
        arr152[constants99[6]]=(byte)constants99[5];
        arr152[constants99[7]]=(byte)constants99[3];
        arr152[constants99[9]]=(byte)constants99[3];
        
        table2[num152]=arr152;
        
        final int num153=constants99[30];
        final byte[] arr153  = new byte[constants99[8]];
        arr153[constants99[5]]=(byte)constants99[4];
        arr153[constants99[3]]=(byte)constants99[4];
        arr153[constants99[2]]=(byte)constants99[5];
        arr153[constants99[6]]=(byte)constants99[5];
        arr153[constants99[7]]=(byte)constants99[3];
        arr153[constants99[9]]=(byte)constants99[3];
        
        table2[num153]=arr153;
        
        final int num154=constants99[31];
        final byte[] arr154  = new byte[constants99[8]];
        arr154[constants99[5]]=(byte)constants99[4];
        arr154[constants99[3]]=(byte)constants99[4];
        arr154[constants99[2]]=(byte)constants99[5];
        arr154[constants99[6]]=(byte)constants99[5];
        arr154[constants99[7]]=(byte)constants99[3];
        arr154[constants99[9]]=(byte)constants99[3];
        
        table2[num154]=arr154;
        
        final int num155=constants99[32];
        final byte[] arr155  = new byte[constants99[8]];
        arr155[constants99[5]]=(byte)constants99[4];
        arr155[constants99[3]]=(byte)constants99[4];
        arr155[constants99[2]]=(byte)constants99[5];
        arr155[constants99[6]]=(byte)constants99[5];
        arr155[constants99[7]]=(byte)constants99[3];
        arr155[constants99[9]]=(byte)constants99[3];
        
        table2[num155]=arr155;
        
        final int num156=constants99[33];
        final byte[] arr156  = new byte[constants99[8]];
        arr156[constants99[5]]=(byte)constants99[4];
        arr156[constants99[3]]=(byte)constants99[4];
        arr156[constants99[2]]=(byte)constants99[5];
        arr156[constants99[6]]=(byte)constants99[5];
        arr156[constants99[7]]=(byte)constants99[3];
        arr156[constants99[9]]=(byte)constants99[3];
        
        table2[num156]=arr156;
        
        final int num157=constants99[34];
        final byte[] arr157  = new byte[constants99[8]];
        arr157[constants99[5]]=(byte)constants99[4];
        arr157[constants99[3]]=(byte)constants99[4];
        arr157[constants99[2]]=(byte)constants99[5];
        arr157[constants99[6]]=(byte)constants99[5];
        arr157[constants99[7]]=(byte)constants99[3];
        arr157[constants99[9]]=(byte)constants99[3];
        
        table2[num157]=arr157;
        
        final int num158=constants99[35];
        final byte[] arr158  = new byte[constants99[8]];
        arr158[constants99[5]]=(byte)constants99[4];
        arr158[constants99[3]]=(byte)constants99[4];
        arr158[constants99[2]]=(byte)constants99[5];
        arr158[constants99[6]]=(byte)constants99[5];
        arr158[constants99[7]]=(byte)constants99[3];
        arr158[constants99[9]]=(byte)constants99[3];
        
        table2[num158]=arr158;
        
        final int num159=constants99[36];
        final byte[] arr159  = new byte[constants99[8]];
        arr159[constants99[5]]=(byte)constants99[4];
        arr159[constants99[3]]=(byte)constants99[4];
        arr159[constants99[2]]=(byte)constants99[5];
        arr159[constants99[6]]=(byte)constants99[5];
        arr159[constants99[7]]=(byte)constants99[3];
        arr159[constants99[9]]=(byte)constants99[3];
        
        table2[num159]=arr159;
        
        final int num160=constants99[37];
        // Six-cell layout at constants99[37]; the group runs on to entry 51.
        final byte[] arr160  = new byte[constants99[8]];
        arr160[constants99[5]]=(byte)constants99[4];
        arr160[constants99[3]]=(byte)constants99[4];
        arr160[constants99[2]]=(byte)constants99[5];
        arr160[constants99[6]]=(byte)constants99[5];
        arr160[constants99[7]]=(byte)constants99[3];
        arr160[constants99[9]]=(byte)constants99[3];
        
        table2[num160]=arr160;
        
        final int num161=constants99[38];
        final byte[] arr161  = new byte[constants99[8]];
        arr161[constants99[5]]=(byte)constants99[4];
        arr161[constants99[3]]=(byte)constants99[4];
        arr161[constants99[2]]=(byte)constants99[5];
        arr161[constants99[6]]=(byte)constants99[5];
        arr161[constants99[7]]=(byte)constants99[3];
        arr161[constants99[9]]=(byte)constants99[3];
        
        table2[num161]=arr161;
        
        final int num162=constants99[39];
        final byte[] arr162  = new byte[constants99[8]];
        arr162[constants99[5]]=(byte)constants99[4];
        arr162[constants99[3]]=(byte)constants99[4];
        arr162[constants99[2]]=(byte)constants99[5];
        arr162[constants99[6]]=(byte)constants99[5];
        arr162[constants99[7]]=(byte)constants99[3];
        arr162[constants99[9]]=(byte)constants99[3];
        
        table2[num162]=arr162;
        
        final int num163=constants99[40];
        final byte[] arr163  = new byte[constants99[8]];
        arr163[constants99[5]]=(byte)constants99[4];
        arr163[constants99[3]]=(byte)constants99[4];
        arr163[constants99[2]]=(byte)constants99[5];
        arr163[constants99[6]]=(byte)constants99[5];
        arr163[constants99[7]]=(byte)constants99[3];
        arr163[constants99[9]]=(byte)constants99[3];
        
        table2[num163]=arr163;
        
        final int num164=constants99[41];
        final byte[] arr164  = new byte[constants99[8]];
        arr164[constants99[5]]=(byte)constants99[4];
        arr164[constants99[3]]=(byte)constants99[4];
        arr164[constants99[2]]=(byte)constants99[5];
        arr164[constants99[6]]=(byte)constants99[5];
        arr164[constants99[7]]=(byte)constants99[3];
        arr164[constants99[9]]=(byte)constants99[3];
        
        table2[num164]=arr164;
        
        final int num165=constants99[42];
        final byte[] arr165  = new byte[constants99[8]];
        arr165[constants99[5]]=(byte)constants99[4];
        arr165[constants99[3]]=(byte)constants99[4];
        arr165[constants99[2]]=(byte)constants99[5];
        arr165[constants99[6]]=(byte)constants99[5];
        arr165[constants99[7]]=(byte)constants99[3];
        arr165[constants99[9]]=(byte)constants99[3];
        
        table2[num165]=arr165;
        
        final int num166=constants99[43];
        final byte[] arr166  = new byte[constants99[8]];
        arr166[constants99[5]]=(byte)constants99[4];
        arr166[constants99[3]]=(byte)constants99[4];
        arr166[constants99[2]]=(byte)constants99[5];
        arr166[constants99[6]]=(byte)constants99[5];
        arr166[constants99[7]]=(byte)constants99[3];
        arr166[constants99[9]]=(byte)constants99[3];
        
        table2[num166]=arr166;
        
        final int num167=constants99[44];
        final byte[] arr167   = new byte[constants99[8]];
        arr167[constants99[5]]=(byte)constants99[4];
        arr167[constants99[3]]=(byte)constants99[4];
        arr167[constants99[2]]=(byte)constants99[5];
        arr167[constants99[6]]=(byte)constants99[5];
        arr167[constants99[7]]=(byte)constants99[3];
        arr167[constants99[9]]=(byte)constants99[3];
        
        table2[num167]=arr167;
        
        final int num168=constants99[45];
        final byte[] arr168  = new byte[constants99[8]];
        arr168[constants99[5]]=(byte)constants99[4];
        arr168[constants99[3]]=(byte)constants99[4];
        arr168[constants99[2]]=(byte)constants99[5];
        arr168[constants99[6]]=(byte)constants99[5];
        arr168[constants99[7]]=(byte)constants99[3];
        arr168[constants99[9]]=(byte)constants99[3];
        
        table2[num168]=arr168;
        
        final int num169=constants99[46];
        // Six-cell layout at constants99[46].
        final byte[] arr169   = new byte[constants99[8]];
        arr169[constants99[5]]=(byte)constants99[4];
        arr169[constants99[3]]=(byte)constants99[4];
        arr169[constants99[2]]=(byte)constants99[5];
        arr169[constants99[6]]=(byte)constants99[5];
        arr169[constants99[7]]=(byte)constants99[3];
        arr169[constants99[9]]=(byte)constants99[3];
        
        table2[num169]=arr169;
        
        final int num170=constants99[47];
        final byte[] arr170  = new byte[constants99[8]];
        arr170[constants99[5]]=(byte)constants99[4];
        arr170[constants99[3]]=(byte)constants99[4];
        arr170[constants99[2]]=(byte)constants99[5];
        arr170[constants99[6]]=(byte)constants99[5];
        arr170[constants99[7]]=(byte)constants99[3];
        arr170[constants99[9]]=(byte)constants99[3];
        
        table2[num170]=arr170;
        
        final int num171=constants99[48];
        final byte[] arr171  = new byte[constants99[8]];
        arr171[constants99[5]]=(byte)constants99[4];
        arr171[constants99[3]]=(byte)constants99[4];
        arr171[constants99[2]]=(byte)constants99[5];
        arr171[constants99[6]]=(byte)constants99[5];
        arr171[constants99[7]]=(byte)constants99[3];
        arr171[constants99[9]]=(byte)constants99[3];
        
        table2[num171]=arr171;
        
        final int num172=constants99[49];
        final byte[] arr172  = new byte[constants99[8]];
        arr172[constants99[5]]=(byte)constants99[4];
        arr172[constants99[3]]=(byte)constants99[4];
        arr172[constants99[2]]=(byte)constants99[5];
        arr172[constants99[6]]=(byte)constants99[5];
        arr172[constants99[7]]=(byte)constants99[3];
        arr172[constants99[9]]=(byte)constants99[3];
        
        table2[num172]=arr172;
        
        final int num173=constants99[50];
        final byte[] arr173  = new byte[constants99[8]];
        arr173[constants99[5]]=(byte)constants99[4];
        arr173[constants99[3]]=(byte)constants99[4];
        arr173[constants99[2]]=(byte)constants99[5];
        arr173[constants99[6]]=(byte)constants99[5];
        arr173[constants99[7]]=(byte)constants99[3];
        arr173[constants99[9]]=(byte)constants99[3];
        
        table2[num173]=arr173;
        
        final int num174=constants99[51];
        // Last six-cell row in blocks, at constants99[51].
        final byte[] arr174  = new byte[constants99[8]];
        arr174[constants99[5]]=(byte)constants99[4];
        arr174[constants99[3]]=(byte)constants99[4];
        arr174[constants99[2]]=(byte)constants99[5];
        arr174[constants99[6]]=(byte)constants99[5];
        arr174[constants99[7]]=(byte)constants99[3];
        arr174[constants99[9]]=(byte)constants99[3];
        
        table2[num174]=arr174;
        
        final int num175=constants99[52];
        // Rows at entries 52 and 53 are all zero here, whereas chunks puts an identity cell at
        // position constants99[4] in these rows.
        final byte[] arr175 = new byte[constants99[4]];
        table2[num175]=arr175;
        
        final int num176=constants99[53];
        final byte[] arr176 = new byte[constants99[4]];
        table2[num176]=arr176;
        
        final int num177=constants99[54];
        // All-zero run, length constants99[4], continuing to entry 123 just as in chunks.
        final byte[] arr177 =   new byte[constants99[4]];
        table2[num177]=arr177;
        
        final int num178=constants99[55];
        final byte[] arr178  = new byte[constants99[4]];
        table2[num178]=arr178;
        
        final int num179=constants99[56];
        final byte[] arr179   = new byte[constants99[4]];
        table2[num179]=arr179;
        
        final int num180=constants99[57];
        final byte[] arr180 =   new byte[constants99[4]];
        table2[num180]=arr180;
        
        final int num181=constants99[58];
        final byte[] arr181   = new byte[constants99[4]];
        table2[num181]=arr181;
        
        final int num182=constants99[59];
        final byte[] arr182   = new byte[constants99[4]];
        table2[num182]=arr182;
        
        final int num183=constants99[60];
        final byte[] arr183  = new byte[constants99[4]];
        table2[num183]=arr183;
        
        final int num184=constants99[61];
        final byte[] arr184   = new byte[constants99[4]];
        table2[num184]=arr184;
        
        final int num185=constants99[62];
        final byte[] arr185   = new byte[constants99[4]];
        table2[num185]=arr185;
        
        final int num186=constants99[63];
        final byte[] arr186   = new byte[constants99[4]];
        table2[num186]=arr186;
        
        final int num187=constants99[64];
        final byte[] arr187   = new byte[constants99[4]];
        table2[num187]=arr187;
        
        final int num188=constants99[65];
        final byte[] arr188   = new byte[constants99[4]];
        table2[num188]=arr188;
        
        final int num189=constants99[66];
        final byte[] arr189   = new byte[constants99[4]];
        table2[num189]=arr189;
        
        final int num190=constants99[67];
        final byte[] arr190   = new byte[constants99[4]];
        table2[num190]=arr190;
        
        final int num191=constants99[68];
        final byte[] arr191   = new byte[constants99[4]];
        table2[num191]=arr191;
        
        final int num192=constants99[69];
        final byte[] arr192   = new byte[constants99[4]];
        table2[num192]=arr192;
        
        final int num193=constants99[70];
        final byte[] arr193  = new byte[constants99[4]];
        table2[num193]=arr193;
        
        final int num194=constants99[71];
        final byte[] arr194  = new byte[constants99[4]];
        table2[num194]=arr194;
        
        final int num195=constants99[72];
        final byte[] arr195   = new byte[constants99[4]];
        table2[num195]=arr195;
        
        final int num196=constants99[73];
        final byte[] arr196  = new byte[constants99[4]];
        table2[num196]=arr196;
        
        final int num197=constants99[74];
        final byte[] arr197   = new byte[constants99[4]];
        table2[num197]=arr197;
        
        final int num198=constants99[75];
        final byte[] arr198= new byte[constants99[4]];
        table2[num198]=arr198;
        
        final int num199=constants99[76];
        final byte[] arr199   = new byte[constants99[4]];
        table2[num199]=arr199;
        
        final int num200=constants99[77];
        final byte[] arr200  = new byte[constants99[4]];
        table2[num200]=arr200;
        
        final int num201=constants99[78];
        final byte[] arr201  = new byte[constants99[4]];
        table2[num201]=arr201;
        
        final int num202=constants99[79];
        final byte[] arr202   = new byte[constants99[4]];
        table2[num202]=arr202;
        
        final int num203=constants99[80];
        final byte[] arr203  = new byte[constants99[4]];
        table2[num203]=arr203;
        
        final int num204=constants99[81];
        final byte[] arr204   = new byte[constants99[4]];
        table2[num204]=arr204;
        
        final int num205=constants99[82];
        final byte[] arr205   = new byte[constants99[4]];
        table2[num205]=arr205;
        
        final int num206=constants99[83];
        final byte[] arr206   = new byte[constants99[4]];
        table2[num206]=arr206;
        
        final int num207=constants99[84];
        final byte[] arr207 = new byte[constants99[4]];
        table2[num207]=arr207;
        
        final int num208=constants99[85];
        final byte[] arr208   = new byte[constants99[4]];
        table2[num208]=arr208;
        
        final int num209=constants99[86];
        // Still inside the all-zero run.
        final byte[] arr209  = new byte[constants99[4]];
        table2[num209]=arr209;
        
        final int num210=constants99[87];
        final byte[] arr210  = new byte[constants99[4]];
        table2[num210]=arr210;
        
        final int num211=constants99[88];
        final byte[] arr211   = new byte[constants99[4]];
        table2[num211]=arr211;
        
        final int num212=constants99[89];
        final byte[] arr212  = new byte[constants99[4]];
        table2[num212]=arr212;
        
        final int num213=constants99[90];
        final byte[] arr213   = new byte[constants99[4]];
        table2[num213]=arr213;
        
        final int num214=constants99[91];
        final byte[] arr214   = new byte[constants99[4]];
        table2[num214]=arr214;
        
        final int num215=constants99[92];
        final byte[] arr215   = new byte[constants99[4]];
        table2[num215]=arr215;
        
        final int num216=constants99[93];
        final byte[] arr216   = new byte[constants99[4]];
        table2[num216]=arr216;
        
        final int num217=constants99[94];
        final byte[] arr217   = new byte[constants99[4]];
        table2[num217]=arr217;
        
        final int num218=constants99[95];
        final byte[] arr218   = new byte[constants99[4]];
        table2[num218]=arr218;
        
        final int num219=constants99[96];
        final byte[] arr219   = new byte[constants99[4]];
        table2[num219]=arr219;
        
        final int num220=constants99[97];
        final byte[] arr220   = new byte[constants99[4]];
        table2[num220]=arr220;
        
        final int num221=constants99[98];
        final byte[] arr221  = new byte[constants99[4]];
        table2[num221]=arr221;
        
        final int num222=constants99[99];
        final byte[] arr222   = new byte[constants99[4]];
        table2[num222]=arr222;
        
        final int num223=constants99[100];
        final byte[] arr223  = new byte[constants99[4]];
        table2[num223]=arr223;
        
        final int num224=constants99[101];
        final byte[] arr224   = new byte[constants99[4]];
        table2[num224]=arr224;
        
        final int num225=constants99[102];
        final byte[] arr225   = new byte[constants99[4]];
        table2[num225]=arr225;
        
        final int num226=constants99[103];
        final byte[] arr226   = new byte[constants99[4]];
        table2[num226]=arr226;
        
        final int num227=constants99[104];
        final byte[] arr227  = new byte[constants99[4]];
        table2[num227]=arr227;
        
        final int num228=constants99[105];
        final byte[] arr228  = new byte[constants99[4]];
        table2[num228]=arr228;
        
        final int num229=constants99[106];
        final byte[] arr229  = new byte[constants99[4]];
        table2[num229]=arr229;
        
        final int num230=constants99[107];
        final byte[] arr230  = new byte[constants99[4]];
        table2[num230]=arr230;
        
        final int num231=constants99[108];
        final byte[] arr231   = new byte[constants99[4]];
        table2[num231]=arr231;
        
        final int num232=constants99[109];
        final byte[] arr232   = new byte[constants99[4]];
        table2[num232]=arr232;
        
        final int num233=constants99[110];
        final byte[] arr233   = new byte[constants99[4]];
        table2[num233]=arr233;
        
        final int num234=constants99[111];
        final byte[] arr234  = new byte[constants99[4]];
        table2[num234]=arr234;
        
        final int num235=constants99[112];
        final byte[] arr235  = new byte[constants99[4]];
        table2[num235]=arr235;
        
        final int num236=constants99[113];
        final byte[] arr236   = new byte[constants99[4]];
        table2[num236]=arr236;
        
        final int num237=constants99[114];
        final byte[] arr237   = new byte[constants99[4]];
        table2[num237]=arr237;
        
        final int num238=constants99[115];
        final byte[] arr238   = new byte[constants99[4]];
        table2[num238]=arr238;
        
        final int num239=constants99[116];
        final byte[] arr239   = new byte[constants99[4]];
        table2[num239]=arr239;
        
        final int num240=constants99[117];
        final byte[] arr240  = new byte[constants99[4]];
        table2[num240]=arr240;
        
        final int num241=constants99[118];
        final byte[] arr241   = new byte[constants99[4]];
        table2[num241]=arr241;
        
        final int num242=constants99[119];
        final byte[] arr242  = new byte[constants99[4]];
        table2[num242]=arr242;
        
        final int num243=constants99[120];
        final byte[] arr243   = new byte[constants99[4]];
        table2[num243]=arr243;
        
        final int num244=constants99[121];
        final byte[] arr244   = new byte[constants99[4]];
        table2[num244]=arr244;
        
        final int num245=constants99[122];
        final byte[] arr245   = new byte[constants99[4]];
        table2[num245]=arr245;
        
        final int num246=constants99[123];
        // Final all-zero row of blocks.
        final byte[] arr246  = new byte[constants99[4]];
        table2[num246]=arr246;
        
        // Assigned only after every row is built, keeping the same publish-at-the-end order as
        // chunks.
        blocks=table2;
        
        // Same outer length and row indices as the other two tables. The rows fall into four
        // shapes: a five-cell layout, rows sized by constants99[1], the shared six-cell layout,
        // and the trailing all-zero run.
        final byte[][] table3 =
                new byte[constants99[0]][];
        final int num300=constants99[1];
        // Five cells in which positions and values pair up symmetrically: position constants99[3]
        // holds [5] while [5] holds [3], and [2] holds [4] while [4] holds [2]. Position [1] holds
        // [6]. This layout repeats at indices constants99[9], [8], [10] and [12].
        final byte[] arr300 = new byte[constants99[6]];
        arr300[constants99[1]]=(byte)constants99[6];
        arr300[constants99[4]]=(byte)constants99[2];
        arr300[constants99[5]]=(byte)constants99[3];
        arr300[constants99[3]]=(byte)constants99[5];
        arr300[constants99[2]]=(byte)constants99[4];

        table3[num300]=arr300;
        
        final int num301=constants99[4];
        // Row sized by constants99[1], the same entry that sizes the first image array in the
        // constructor. Indices constants99[4], [5], [3], [2], [6], [7], [11] and [13] through [41]
        // all get rows built this way, with no cells set.
        final byte[] arr301  = new byte[constants99[1]];
        table3[num301]=arr301;
        
        final int num302=constants99[5];
        final byte[] arr302  = new byte[constants99[1]];
        table3[num302]=arr302;
        
        final int num303=constants99[3];
        final byte[] arr303  = new byte[constants99[1]];
        table3[num303]=arr303;
        
        final int num304=constants99[2];
        final byte[] arr304  = new byte[constants99[1]];
        table3[num304]=arr304;
        
        final int num305=constants99[6];
        final byte[] arr305   = new byte[constants99[1]];
        table3[num305]=arr305;
        
        final int num306=constants99[7];
        final byte[] arr306   = new byte[constants99[1]];
        table3[num306]=arr306;
        
        final int num307=constants99[9];
        // Second five-cell row, identical in layout to the one at constants99[1].
        final byte[] arr307 = new byte[constants99[6]];
        arr307[constants99[1]]=(byte)constants99[6];
        arr307[constants99[4]]=(byte)constants99[2];
        arr307[constants99[5]]=(byte)constants99[3];
        arr307[constants99[3]]=(byte)constants99[5];
        arr307[constants99[2]]=(byte)constants99[4];

        table3[num307]=arr307;
        
        final int num308=constants99[8];
        // Five-cell layout at constants99[8].
        final byte[] arr308  = new byte[constants99[6]];
        arr308[constants99[1]]=(byte)constants99[6];
        arr308[constants99[4]]=(byte)constants99[2];
        arr308[constants99[5]]=(byte)constants99[3];
        arr308[constants99[3]]=(byte)constants99[5];
        arr308[constants99[2]]=(byte)constants99[4];

        table3[num308]=arr308;
        
        final int num309=constants99[10];
        // Five-cell layout at constants99[10].
        final byte[] arr309  = new byte[constants99[6]];
        arr309[constants99[1]]=(byte)constants99[6];
        arr309[constants99[4]]=(byte)constants99[2];
        arr309[constants99[5]]=(byte)constants99[3];
        arr309[constants99[3]]=(byte)constants99[5];
        arr309[constants99[2]]=(byte)constants99[4];

        table3[num309]=arr309;
        
        final int num310=constants99[11];
        // Index constants99[11] gets a row sized by constants99[1], breaking up the run of
        // five-cell rows.
        final byte[] arr310 = new byte[constants99[1]];
        table3[num310]=arr310;
        
        final int num311=constants99[12];
        // Last five-cell row in frameTable, at constants99[12].
        final byte[] arr311  = new byte[constants99[6]];
        arr311[constants99[1]]=(byte)constants99[6];
        arr311[constants99[4]]=(byte)constants99[2];
        arr311[constants99[5]]=(byte)constants99[3];
        arr311[constants99[3]]=(byte)constants99[5];
        arr311[constants99[2]]=(byte)constants99[4];

        table3[num311]=arr311;
        
        final int num312=constants99[13];
        // Start of the long run of rows sized by constants99[1], covering entries 13 through 41.
        final byte[] arr312 = new byte[constants99[1]];
        table3[num312]=arr312;
        
        final int num313=constants99[14];
        final byte[] arr313 = new byte[constants99[1]];
        table3[num313]=arr313;
        
        final int num314=constants99[15];
        final byte[] arr314  = new byte[constants99[1]];
        table3[num314]=arr314;
        
        final int num315=constants99[16];
        final byte[] arr315  = new byte[constants99[1]];
        table3[num315]=arr315;
        
        final int num316=constants99[17];
        final byte[] arr316  = new byte[constants99[1]];
        table3[num316]=arr316;
        
        final int num317=constants99[18];
        final byte[] arr317  = new byte[constants99[1]];
        table3[num317]=arr317;
        
        final int num318=constants99[19];
        final byte[] arr318  = new byte[constants99[1]];
        table3[num318]=arr318;
        
        final int num319=constants99[20];
        final byte[] arr319  = new byte[constants99[1]];
        table3[num319]=arr319;
        
        final int num320=constants99[21];
        final byte[] arr320  = new byte[constants99[1]];
        table3[num320]=arr320;
        
        final int num321=constants99[22];
        final byte[] arr321  = new byte[constants99[1]];
        table3[num321]=arr321;
        
        final int num322=constants99[23];
        final byte[] arr322  = new byte[constants99[1]];
        table3[num322]=arr322;
        
        final int num323=constants99[24];
        final byte[] arr323  = new byte[constants99[1]];
        table3[num323]=arr323;
        
        final int num324=constants99[25];
        final byte[] arr324  = new byte[constants99[1]];
        table3[num324]=arr324;
        
        final int num325=constants99[26];
        final byte[] arr325  = new byte[constants99[1]];
        table3[num325]=arr325;
        
        final int num326=constants99[27];
        final byte[] arr326  = new byte[constants99[1]];
        table3[num326]=arr326;
        
        final int num327=constants99[28];
        final byte[] arr327  = new byte[constants99[1]];
        table3[num327]=arr327;
        
        final int num328=constants99[29];
        final byte[] arr328  = new byte[constants99[1]];
        table3[num328]=arr328;
        
        final int num329=constants99[30];
        // Inside the constants99[1]-sized run; like its neighbours, no cells are assigned.
        final byte[] arr329 =  new byte[constants99[1]];
        table3[num329]=arr329;
        
        final int num330=constants99[31];
        final byte[] arr330 =  new byte[constants99[1]];
        table3[num330]=arr330;
        
        final int num331=constants99[32];
        final byte[] arr331  = new byte[constants99[1]];
        table3[num331]=arr331;
        
        final int num332=constants99[33];
        final byte[] arr332 =  new byte[constants99[1]];
        table3[num332]=arr332;
        
        final int num333=constants99[34];
        final byte[] arr333   = new byte[constants99[1]];
        table3[num333]=arr333;
        
        final int num334=constants99[35];
        final byte[] arr334  = new byte[constants99[1]];
        table3[num334]=arr334;
        
        final int num335=constants99[36];
        final byte[] arr335  = new byte[constants99[1]];
        table3[num335]=arr335;
        
        final int num336=constants99[37];
        final byte[] arr336  = new byte[constants99[1]];
        table3[num336]=arr336;
        
        final int num337=constants99[38];
        final byte[] arr337  = new byte[constants99[1]];
        table3[num337]=arr337;
        
        final int num338=constants99[39];
        final byte[] arr338  = new byte[constants99[1]];
        table3[num338]=arr338;
        
        final int num339=constants99[40];
        final byte[] arr339  = new byte[constants99[1]];
        table3[num339]=arr339;
        
        final int num340=constants99[41];
        final byte[] arr340  = new byte[constants99[1]];
        table3[num340]=arr340;
        
        final int num341=constants99[42];
        // Indices constants99[42] through [51] reuse the six-cell layout of chunks row
        // constants99[40]. Here that layout covers ten rows, while in blocks it covers fifty-one.
        final byte[] arr341 =   new byte[constants99[8]];
        arr341[constants99[5]]=(byte)constants99[4];
        arr341[constants99[3]]=(byte)constants99[4];
        arr341[constants99[2]]=(byte)constants99[5];
        arr341[constants99[6]]=(byte)constants99[5];
        arr341[constants99[7]]=(byte)constants99[3];
        arr341[constants99[9]]=(byte)constants99[3];
        table3[num341]=arr341;
        
        final int num342=constants99[43];
        final byte[] arr342  = new byte[constants99[8]];
        arr342[constants99[5]]=(byte)constants99[4];
        arr342[constants99[3]]=(byte)constants99[4];
        arr342[constants99[2]]=(byte)constants99[5];
        arr342[constants99[6]]=(byte)constants99[5];
        arr342[constants99[7]]=(byte)constants99[3];
        arr342[constants99[9]]=(byte)constants99[3];
        table3[num342]=arr342;
        
        final int num343=constants99[44];
        final byte[] arr343  = new byte[constants99[8]];
        arr343[constants99[5]]=(byte)constants99[4];
        arr343[constants99[3]]=(byte)constants99[4];
        arr343[constants99[2]]=(byte)constants99[5];
        arr343[constants99[6]]=(byte)constants99[5];
        arr343[constants99[7]]=(byte)constants99[3];
        arr343[constants99[9]]=(byte)constants99[3];
        table3[num343]=arr343;
        
        final int num344=constants99[45];
        final byte[] arr344  = new byte[constants99[8]];
        arr344[constants99[5]]=(byte)constants99[4];
        arr344[constants99[3]]=(byte)constants99[4];
        arr344[constants99[2]]=(byte)constants99[5];
        arr344[constants99[6]]=(byte)constants99[5];
        arr344[constants99[7]]=(byte)constants99[3];
        arr344[constants99[9]]=(byte)constants99[3];
        table3[num344]=arr344;
        
        final int num345=constants99[46];
        final byte[] arr345  = new byte[constants99[8]];
        arr345[constants99[5]]=(byte)constants99[4];
        arr345[constants99[3]]=(byte)constants99[4];
        arr345[constants99[2]]=(byte)constants99[5];
        arr345[constants99[6]]=(byte)constants99[5];
        arr345[constants99[7]]=(byte)constants99[3];
        arr345[constants99[9]]=(byte)constants99[3];
        table3[num345]=arr345;
        
        final int num346=constants99[47];
        final byte[] arr346   = new byte[constants99[8]];
        arr346[constants99[5]]=(byte)constants99[4];
        arr346[constants99[3]]=(byte)constants99[4];
        arr346[constants99[2]]=(byte)constants99[5];
        arr346[constants99[6]]=(byte)constants99[5];
        arr346[constants99[7]]=(byte)constants99[3];
        arr346[constants99[9]]=(byte)constants99[3];
        table3[num346]=arr346;
        
        final int num347=constants99[48];
        final byte[] arr347  = new byte[constants99[8]];
        arr347[constants99[5]]=(byte)constants99[4];
        arr347[constants99[3]]=(byte)constants99[4];
        arr347[constants99[2]]=(byte)constants99[5];
        arr347[constants99[6]]=(byte)constants99[5];
        arr347[constants99[7]]=(byte)constants99[3];
        arr347[constants99[9]]=(byte)constants99[3];
        table3[num347]=arr347;
        
        final int num348=constants99[49];
        final byte[] arr348  = new byte[constants99[8]];
        arr348[constants99[5]]=(byte)constants99[4];
        arr348[constants99[3]]=(byte)constants99[4];
        arr348[constants99[2]]=(byte)constants99[5];
        arr348[constants99[6]]=(byte)constants99[5];
        arr348[constants99[7]]=(byte)constants99[3];
        arr348[constants99[9]]=(byte)constants99[3];
        table3[num348]=arr348;
        
        final int num349=constants99[50];
        final byte[] arr349  = new byte[constants99[8]];
        arr349[constants99[5]]=(byte)constants99[4];
        arr349[constants99[3]]=(byte)constants99[4];
        arr349[constants99[2]]=(byte)constants99[5];
        arr349[constants99[6]]=(byte)constants99[5];
        arr349[constants99[7]]=(byte)constants99[3];
        arr349[constants99[9]]=(byte)constants99[3];
        table3[num349]=arr349;
        
        final int num350=constants99[51];
        // Last six-cell row of frameTable.
        final byte[] arr350   = new byte[constants99[8]];
        arr350[constants99[5]]=(byte)constants99[4];
        arr350[constants99[3]]=(byte)constants99[4];
        arr350[constants99[2]]=(byte)constants99[5];
        arr350[constants99[6]]=(byte)constants99[5];
        arr350[constants99[7]]=(byte)constants99[3];
        arr350[constants99[9]]=(byte)constants99[3];
        
        table3[num350]=arr350;
        
        final int num351=constants99[52];
        // frameTable ends with the same all-zero run, length constants99[4], at entries 52 through
        // 123 as blocks does.
        final byte[] arr351   = new byte[constants99[4]];
        table3[num351]=arr351;
        
        final int num352=constants99[53];
        final byte[] arr352   = new byte[constants99[4]];
        table3[num352]=arr352;
        
        final int num353=constants99[54];
        final byte[] arr353  = new byte[constants99[4]];
        table3[num353]=arr353;
        
        final int num354=constants99[55];
        final byte[] arr354  = new byte[constants99[4]];
        table3[num354]=arr354;
        
        final int num355=constants99[56];
        final byte[] arr355   = new byte[constants99[4]];
        table3[num355]=arr355;
        
        final int num356=constants99[57];
        final byte[] arr356  = new byte[constants99[4]];
        table3[num356]=arr356;
        
        final int num357=constants99[58];
        final byte[] arr357  = new byte[constants99[4]];
        table3[num357]=arr357;
        
        final int num358=constants99[59];
        final byte[] arr358   = new byte[constants99[4]];
        table3[num358]=arr358;
        
        final int num359=constants99[60];
        final byte[] arr359  = new byte[constants99[4]];
        table3[num359]=arr359;
        
        final int num360=constants99[61];
        final byte[] arr360   = new byte[constants99[4]];
        table3[num360]=arr360;
        
        final int num361=constants99[62];
        final byte[] arr361   = new byte[constants99[4]];
        table3[num361]=arr361;
        
        final int num362=constants99[63];
        final byte[] arr362  = new byte[constants99[4]];
        table3[num362]=arr362;
        
        final int num363=constants99[64];
        final byte[] arr363   = new byte[constants99[4]];
        table3[num363]=arr363;
        
        final int num364=constants99[65];
        final byte[] arr364  = new byte[constants99[4]];
        table3[num364]=arr364;
        
        final int num365=constants99[66];
        final byte[] arr365   = new byte[constants99[4]];
        table3[num365]=arr365;
        
        final int num366=constants99[67];
        final byte[] arr366   = new byte[constants99[4]];
        table3[num366]=arr366;
        
        final int num367=constants99[68];
        final byte[] arr367  = new byte[constants99[4]];
        table3[num367]=arr367;
        
        final int num368=constants99[69];
        final byte[] arr368   = new byte[constants99[4]];
        table3[num368]=arr368;
        
        final int num369=constants99[70];
        final byte[] arr369  = new byte[constants99[4]];
        table3[num369]=arr369;
        
        final int num370=constants99[71];
        final byte[] arr370   = new byte[constants99[4]];
        table3[num370]=arr370;
        
        final int num371=constants99[72];
        final byte[] arr371  = new byte[constants99[4]];
        table3[num371]=arr371;
        
        final int num372=constants99[73];
        final byte[] arr372  = new byte[constants99[4]];
        table3[num372]=arr372;
        
        final int num373=constants99[74];
        final byte[] arr373   = new byte[constants99[4]];
        table3[num373]=arr373;
        
        final int num374=constants99[75];
        final byte[] arr374  = new byte[constants99[4]];
        table3[num374]=arr374;
        
        final int num375=constants99[76];
        final byte[] arr375  = new byte[constants99[4]];
        table3[num375]=arr375;
        
        final int num376=constants99[77];
        final byte[] arr376  = new byte[constants99[4]];
        table3[num376]=arr376;
        
        final int num377=constants99[78];
        final byte[] arr377  = new byte[constants99[4]];
        table3[num377]=arr377;
        
        final int num378=constants99[79];
        final byte[] arr378   = new byte[constants99[4]];
        table3[num378]=arr378;
        
        final int num379=constants99[80];
        final byte[] arr379   = new byte[constants99[4]];
        table3[num379]=arr379;
        
        final int num380=constants99[81];
        final byte[] arr380  = new byte[constants99[4]];
        table3[num380]=arr380;
        
        final int num381=constants99[82];
        final byte[] arr381   = new byte[constants99[4]];
        table3[num381]=arr381;
        
        final int num382=constants99[83];
        final byte[] arr382   = new byte[constants99[4]];
        table3[num382]=arr382;
        
        final int num383=constants99[84];
        final byte[] arr383 =  new byte[constants99[4]];
        table3[num383]=arr383;
        
        final int num384=constants99[85];
        final byte[] arr384  = new byte[constants99[4]];
        table3[num384]=arr384;
        
        final int num385=constants99[86];
        final byte[] arr385  = new byte[constants99[4]];
        table3[num385]=arr385;
        
        final int num386=constants99[87];
        final byte[] arr386  = new byte[constants99[4]];
        table3[num386]=arr386;
        
        final int num387=constants99[88];
        final byte[] arr387  = new byte[constants99[4]];
        table3[num387]=arr387;
        
        final int num388=constants99[89];
        final byte[] arr388   = new byte[constants99[4]];
        table3[num388]=arr388;
        
        final int num389=constants99[90];
        final byte[] arr389   = new byte[constants99[4]];
        table3[num389]=arr389;
        
        final int num390=constants99[91];
        final byte[] arr390   = new byte[constants99[4]];
        table3[num390]=arr390;
        
        final int num391=constants99[92];
        final byte[] arr391   = new byte[constants99[4]];
        table3[num391]=arr391;
        
        final int num392=constants99[93];
        final byte[] arr392   = new byte[constants99[4]];
        table3[num392]=arr392;
        
        final int num393=constants99[94];
        final byte[] arr393  = new byte[constants99[4]];
        table3[num393]=arr393;
        
        final int num394=constants99[95];
        final byte[] arr394  = new byte[constants99[4]];
        table3[num394]=arr394;
        
        final int num395=constants99[96];
        final byte[] arr395   = new byte[constants99[4]];
        table3[num395]=arr395;
        
        final int num396=constants99[97];
        final byte[] arr396   = new byte[constants99[4]];
        table3[num396]=arr396;
        
        final int num397=constants99[98];
        final byte[] arr397  = new byte[constants99[4]];
        table3[num397]=arr397;
        
        final int num398=constants99[99];
        final byte[] arr398   = new byte[constants99[4]];
        table3[num398]=arr398;
        
        final int num399=constants99[100];
        final byte[] arr399  = new byte[constants99[4]];
        table3[num399]=arr399;
        
        final int num400=constants99[101];
        final byte[] arr400   = new byte[constants99[4]];
        table3[num400]=arr400;
        
        final int num401=constants99[102];
        final byte[] arr401  = new byte[constants99[4]];
        table3[num401]=arr401;
        
        final int num402=constants99[103];
        final byte[] arr402  = new byte[constants99[4]];
        table3[num402]=arr402;
        
        final int num403=constants99[104];
        final byte[] arr403  = new byte[constants99[4]];
        table3[num403]=arr403;
        
        final int num404=constants99[105];
        final byte[] arr404  = new byte[constants99[4]];
        table3[num404]=arr404;
        
        final int num405=constants99[106];
        final byte[] arr405   = new byte[constants99[4]];
        table3[num405]=arr405;
        
        final int num406=constants99[107];
        final byte[] arr406  = new byte[constants99[4]];
        table3[num406]=arr406;
        
        final int num407=constants99[108];
        final byte[] arr407   = new byte[constants99[4]];
        table3[num407]=arr407;
        
        final int num408=constants99[109];
        final byte[] arr408   = new byte[constants99[4]];
        table3[num408]=arr408;
        
        final int num409=constants99[110];
        final byte[] arr409  = new byte[constants99[4]];
        table3[num409]=arr409;
        
        final int num410=constants99[111];
        final byte[] arr410   = new byte[constants99[4]];
        table3[num410]=arr410;
        
        final int num411=constants99[112];
        final byte[] arr411  = new byte[constants99[4]];
        table3[num411]=arr411;
        
        final int num412=constants99[113];
        final byte[] arr412   = new byte[constants99[4]];
        table3[num412]=arr412;
        
        final int num413=constants99[114];
        final byte[] arr413  = new byte[constants99[4]];
        table3[num413]=arr413;
        
        final int num414=constants99[115];
        final byte[] arr414  = new byte[constants99[4]];
        table3[num414]=arr414;
        
        final int num415=constants99[116];
        final byte[] arr415   = new byte[constants99[4]];
        table3[num415]=arr415;
        
        final int num416=constants99[117];
        final byte[] arr416  = new byte[constants99[4]];
        table3[num416]=arr416;
        
        final int num417=constants99[118];
        final byte[] arr417  = new byte[constants99[4]];
        table3[num417]=arr417;
        
        final int num418=constants99[119];
        final byte[] arr418   = new byte[constants99[4]];
        table3[num418]=arr418;
        
        final int num419=constants99[120];
        final byte[] arr419   = new byte[constants99[4]];
        table3[num419]=arr419;
        
        final int num420=constants99[121];
        final byte[] arr420  = new byte[constants99[4]];
        table3[num420]=arr420;
        
        final int num421=constants99[122];
        final byte[] arr421   = new byte[constants99[4]];
        table3[num421]=arr421;
        
        final int num422=constants99[123];
        final byte[] arr422  = new byte[constants99[4]];
        // Final row of frameTable, at constants99[123].
        table3[num422]=arr422;
        
        // The last of the three tables to be published. Nothing in initTables runs after this, so
        // all three are in place once the static block's call returns.
        frameTable=table3;
    }

    // Fills constants99, the same table game/Actor.java fills in initConstants, up to the highest
    // index this class reads (131).
    private static void initConstants91() {
        // Indices 0 through 131 fit this allocation. Adding a higher index means raising the
        // length, or the write here throws ArrayIndexOutOfBoundsException during class
        // initialisation.
        constants99 = new int[132];
        // Entries are computed from expressions when this method runs, not written as literals.
        // The String lengths are method calls, so none of these entries is a compile-time constant
        // that could serve as a switch label.
        constants99[0] = 0xbd ^ 0xc6;
        constants99[1] = (0x42 ^ 0x21) & ~(0xe7 ^ 0x84);
        // The parenthesised shift is evaluated first and its result becomes the shift amount of
        // the outer shift.
        constants99[2] = " ".length() << (" ".length() << " ".length());
        constants99[3] = "   ".length();
        constants99[4] = " ".length();
        constants99[5] = " ".length() << " ".length();
        constants99[6] = 0x1a ^ 0x1f;
        constants99[7] = "   ".length() << " ".length();
        constants99[8] = " ".length() << "   ".length();
        constants99[9] = 0xa3 ^ 0xa4;
        // Java precedence decides this value: + and - bind tighter than <<, and << binds tighter
        // than ^. The line therefore reads as (107 + 121 - 123 + 64) ^ ((0x44 ^ 0x41) << (0x28 ^
        // 0x2d)). Adding or moving parentheses would change the result.
        constants99[10] = 107 + 121 - 123 + 64 ^ (0x44 ^ 0x41) << (0x28 ^ 0x2d);
        constants99[11] = (0x7e ^ 0x7b) << " ".length();
        // The shift happens before the ^, and the four-term sum on the right is completed before
        // it is combined.
        constants99[12] = (0xfb ^ 0xb8) << " ".length() ^ 123 + 94 - 180 + 104;
        constants99[13] = "   ".length() << (" ".length() << " ".length());
        constants99[14] = 0x98 ^ 0x95;
        // The inner << is evaluated before the ^ inside the outer parentheses, and the outer <<
        // applies to the whole parenthesised result.
        constants99[15] = (0x2a ^ 0x11 ^ (0xcd ^ 0xc2) << (" ".length() << " ".length())) << " ".length();
        constants99[16] = 0x38 ^ 0x2f ^ "   ".length() << "   ".length();
        constants99[17] = " ".length() << (" ".length() << (" ".length() << " ".length()));
        constants99[18] = 0x42 ^ 0x17 ^ (0x5f ^ 0x4e) << (" ".length() << " ".length());
        constants99[19] = (0x31 ^ 0x38) << " ".length();
        constants99[20] = 0x28 ^ 0x3b;
        constants99[21] = (0x33 ^ 0 ^ (0xb2 ^ 0xa9) << " ".length()) << (" ".length() << " ".length());
        constants99[22] = 4 + 64 - 11 + 74 ^ (0x35 ^ 0x7e) << " ".length();
        constants99[23] = (0xa2 ^ 0xa9) << " ".length();
        constants99[24] = 0x5b ^ 0x4c;
        constants99[25] = "   ".length() << "   ".length();
        constants99[26] = 0x27 ^ 0x3e;
        constants99[27] = (0xb9 ^ 0xb4) << " ".length();
        constants99[28] = 0xba ^ 0xa1;
        constants99[29] = (0x23 ^ 0x24) << (" ".length() << " ".length());
        constants99[30] = 0x60 ^ 0x7d;
        constants99[31] = (33 + 156 - 103 + 77 ^ (0x49 ^ 0x62) << (" ".length() << " ".length())) << " ".length();
        constants99[32] = 0x70 ^ 0x6f;
        constants99[33] = " ".length() << ((5 ^ 0x1c) << (" ".length() << " ".length()) ^ (0x7b ^ 0x1a));
        constants99[34] = 0x71 ^ 0x5e ^ (0xc7 ^ 0xc0) << " ".length();
        constants99[35] = (74 + 104 - 95 + 50 ^ (0x62 ^ 0x47) << (" ".length() << " ".length())) << " ".length();
        constants99[36] = 123 + 98 - 124 + 58 ^ (0x4e ^ 0x59) << "   ".length();
        constants99[37] = ((0x1a ^ 0x49) << " ".length() ^ 91 + 159 - 234 + 159) << (" ".length() << " ".length());
        constants99[38] = 0x25 ^ 0;
        constants99[39] = (0x17 ^ 4) << " ".length();
        constants99[40] = (0x6a ^ 0x7b) << "   ".length() ^ 58 + 19 - 25 + 123;
        constants99[41] = (0x4d ^ 0x62 ^ (0xb3 ^ 0xa6) << " ".length()) << "   ".length();
        constants99[42] = 0x20 ^ 9;
        constants99[43] = (0x36 ^ 0x23) << " ".length();
        constants99[44] = 0x35 ^ 0x1e;
        constants99[45] = ((0xb9 ^ 0x9c) << " ".length() ^ (0x1d ^ 0x5c)) << (" ".length() << " ".length());
        constants99[46] = (0xa7 ^ 0x8e) << (" ".length() << " ".length()) ^ 130 + 115 - 231 + 123;
        // The term - -42 subtracts a negative literal, which adds 42 to the running sum.
        constants99[47] = ((0x70 ^ 0x35) << " ".length() ^ 30 + 74 - -42 + 11) << " ".length();
        constants99[48] = 0x19 ^ 0x36;
        constants99[49] = "   ".length() << (" ".length() << (" ".length() << " ".length()));
        constants99[50] = 0x82 ^ 0xb3;
        constants99[51] = (0x10 ^ 9) << " ".length();
        constants99[52] = "   ".length() << "   ".length() ^ (0x29 ^ 2);
        constants99[53] = ((0x21 ^ 0x2a) << "   ".length() ^ (0x3f ^ 0x6a)) << (" ".length() << " ".length());
        constants99[54] = 39 + 74 - -49 + 27 ^ (0x93 ^ 0x82) << "   ".length();
        constants99[55] = ((0xa8 ^ 0x9f) << " ".length() ^ (0xd4 ^ 0xa1)) << " ".length();
        constants99[56] = 0x36 ^ 1;
        constants99[57] = (0x96 ^ 0x91) << "   ".length();
        constants99[58] = (0x78 ^ 0x71) << "   ".length() ^ (3 ^ 0x72);
        constants99[59] = (5 + 38 - 1 + 105 ^ (0x1f ^ 0x58) << " ".length()) << " ".length();
        constants99[60] = 0x59 ^ 0x38 ^ (0x4c ^ 0x61) << " ".length();
        constants99[61] = (0x3b ^ 0x34) << (" ".length() << " ".length());
        constants99[62] = 0 ^ 0x3d;
        constants99[63] = (0x70 ^ 0x6f) << " ".length();
        constants99[64] = 60 + 15 - -82 + 10 ^ (0x3b ^ 0x28) << "   ".length();
        constants99[65] = " ".length() << ("   ".length() << " ".length());
        constants99[66] = 0x1b ^ 0x5a;
        constants99[67] = (0x37 ^ 0x16) << " ".length();
        constants99[68] = 0x74 ^ 0x31 ^ "   ".length() << " ".length();
        constants99[69] = (0x5b ^ 0x4a) << (" ".length() << " ".length());
        constants99[70] = 0xd8 ^ 0x87 ^ (0x9a ^ 0x97) << " ".length();
        constants99[71] = (0xa5 ^ 0x86) << " ".length();
        constants99[72] = 0xec ^ 0xab;
        constants99[73] = (0x72 ^ 0x15 ^ (0x59 ^ 0x6e) << " ".length()) << "   ".length();
        constants99[74] = 0xc ^ 0x45;
        constants99[75] = (0x5e ^ 0x7b) << " ".length();
        constants99[76] = 0x1a ^ 0x2b ^ (0x93 ^ 0xae) << " ".length();
        constants99[77] = ((0xd8 ^ 0xc1) << " ".length() ^ (0x9e ^ 0xbf)) << (" ".length() << " ".length());
        constants99[78] = 0xd4 ^ 0xa7 ^ (0x81 ^ 0x9e) << " ".length();
        constants99[79] = (" ".length() << " ".length() ^ (0x21 ^ 4)) << " ".length();
        constants99[80] = (0xa6 ^ 0xb9) << " ".length() ^ (0xc2 ^ 0xb3);
        // The final shift amount is itself a nested shift. Its innermost pair is evaluated first,
        // working outward.
        constants99[81] = ((0xef ^ 0xa2) << " ".length() ^ 10 + 3 - -25 + 121) << (" ".length() << (" ".length() << " ".length()));
        constants99[82] = (0x61 ^ 0x64) << " ".length() ^ (0xc6 ^ 0x9d);
        constants99[83] = (0x51 ^ 0x78) << " ".length();
        constants99[84] = 0x13 ^ 0x40;
        constants99[85] = ((0xe3 ^ 0xc6) << " ".length() ^ (0xe4 ^ 0xbb)) << (" ".length() << " ".length());
        constants99[86] = (0x6a ^ 0x71) << " ".length() ^ (0 ^ 0x63);
        constants99[87] = (101 + 58 - 120 + 88 ^ (0xa0 ^ 0xb5) << (" ".length() << " ".length())) << " ".length();
        constants99[88] = 3 ^ 0x54;
        constants99[89] = ((0x9b ^ 0x80) << (" ".length() << " ".length()) ^ (0xee ^ 0x89)) << "   ".length();
        constants99[90] = 6 ^ 0x5f;
        constants99[91] = ((0x67 ^ 0x5c) << (" ".length() << " ".length()) ^ 86 + 102 - 114 + 119) << " ".length();
        constants99[92] = 0xde ^ 0x85;
        constants99[93] = (0x93 ^ 0x84) << (" ".length() << " ".length());
        constants99[94] = 18 + 22 - -9 + 78 << " ".length() ^ 82 + 12 - 36 + 105;
        constants99[95] = (0xb ^ 0x2a ^ (0xb7 ^ 0xb0) << " ".length()) << " ".length();
        constants99[96] = 0xc6 ^ 0x99;
        constants99[97] = "   ".length() << (0xa3 ^ 0xa6);
        constants99[98] = " ".length() << (" ".length() << " ".length()) ^ (0x62 ^ 7);
        constants99[99] = (148 + 54 - 26 + 3 ^ (0xe4 ^ 0xa5) << " ".length()) << " ".length();
        constants99[100] = 0x6d ^ 0xe;
        constants99[101] = (162 + 145 - 162 + 34 ^ (0xa ^ 0x5f) << " ".length()) << (" ".length() << " ".length());
        constants99[102] = 0xd0 ^ 0xb5;
        constants99[103] = (0x52 ^ 0x61) << " ".length();
        constants99[104] = (0x4f ^ 0x1e) << " ".length() ^ 188 + 73 - 99 + 35;
        constants99[105] = (0xab ^ 0xa6) << "   ".length();
        constants99[106] = 0xf4 ^ 0x9d;
        constants99[107] = (146 + 127 - 120 + 12 ^ (0x6a ^ 0x63) << (" ".length() << (" ".length() << " ".length()))) << " ".length();
        constants99[108] = 220 + 210 - 362 + 165 ^ (0xe5 ^ 0xa4) << " ".length();
        constants99[109] = (0x7a ^ 0x61) << (" ".length() << " ".length());
        constants99[110] = 159 + 145 - 282 + 153 ^ (0x7f ^ 0x1e) << " ".length();
        constants99[111] = (0x34 ^ 0x55 ^ (3 ^ 0x28) << " ".length()) << " ".length();
        constants99[112] = 122 + 58 - 46 + 59 ^ (0x32 ^ 0x65) << " ".length();
        constants99[113] = ((0x1d ^ 0x1a) << (" ".length() << (" ".length() << " ".length())) ^ (0x7b ^ 0xc)) << (" ".length() << (" ".length() << " ".length()));
        constants99[114] = (0x15 ^ 0x24) << (" ".length() << " ".length()) ^ 77 + 58 - 78 + 124;
        constants99[115] = (55 + 55 - 108 + 127 ^ (0x44 ^ 0x53) << "   ".length()) << " ".length();
        constants99[116] = 0x25 ^ 0x56;
        constants99[117] = ((0xb0 ^ 0xa9) << " ".length() ^ (0x59 ^ 0x76)) << (" ".length() << " ".length());
        constants99[118] = (0x85 ^ 0xb2) << " ".length() ^ (0x78 ^ 0x63);
        constants99[119] = (0x53 ^ 0x68) << " ".length();
        constants99[120] = 0xfb ^ 0x8c;
        constants99[121] = (0x41 ^ 0x4e) << "   ".length();
        constants99[122] = 0x15 ^ 0x20 ^ (0x7a ^ 0x69) << (" ".length() << " ".length());
        constants99[123] = (0x49 ^ 0x74) << " ".length();
        // The constructor casts this entry to byte for animState and for the cell of its local
        // row.
        constants99[124] = -" ".length();
        // Entries 125 through 129 are the five values the constructor tests frameIndex2 against
        // when choosing the starting state. Entry 129 is also passed to hasFlag.
        constants99[125] = (0xac ^ 0xb9) << "   ".length();
        constants99[126] = (0x96 ^ 0x8b) + (114 + 65 - 39 + 9) - ((0x70 ^ 0x21) << " ".length()) + (41 + 116 - 117 + 123);
        constants99[127] = 25 + 116 - -1 + 33;
        // Evaluated left to right, with each shift completing before the surrounding + and -.
        constants99[128] = ("   ".length() << (0x3e ^ 0x3b)) + ((0xa1 ^ 0xa8) << (" ".length() << (" ".length() << " ".length()))) - ((0x20 ^ 0x79) << " ".length()) + (0x55 ^ 0x26);
        constants99[129] = (0xd7 ^ 0xb2) << " ".length();
        // Entries 130 and 131 supply the two bounds for the epoch draw in the constructor.
        constants99[130] = (0x48 ^ 0x35) << (" ".length() << (" ".length() << " ".length()));
        // Because + and - bind tighter than <<, the final shift applies to the whole four-term
        // sum, not only to the last term.
        constants99[131] = 146 + 189 - 125 + 137 + (67 + 274 - -294 + 66) - (471 + 507 - 725 + 456) + ((0x17 ^ 0x54) << "   ".length()) << (" ".length() << " ".length());
    }

    static {
        // Runs before the tables are built. If this call threw, initTables would never run and the
        // class would fail to initialise.
        Static.regClass(97);
        // Runs once, when the class is first initialised and before any constructor. That ordering
        // is what lets field initialisers and the constructor index constants99 and append to
        // current.
        initTables();
    }
}
