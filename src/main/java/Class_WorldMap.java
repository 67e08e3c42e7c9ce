/*
 * Shows a scrollable map screen in two modes. In the world-map mode a cursor picks map tiles, and
 * choosing the same tile twice passes its index to the network. In the local-map mode (zoomed)
 * monsters, party members, items, zones and the local player are plotted at one twelfth of their
 * position. enter loads pictures, fonts and the layout; processInput moves the cursor and eases
 * the scroll each frame; render draws the current mode; handleEvent reacts to the three buttons.
 * Nearly all state is static and shared by these calls, and every number comes from the
 * constants14 table, so initStatics must have filled it first; connectToServer is a separate
 * blocking loop that fetches notices, messages and the map catalog over a socket while dataLoaded
 * is true.
 */
import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

import javax.microedition.lcdui.Image;

public final class Class_WorldMap extends Class_Screen implements Class_CommandListener {
    /**
     * Single shared instance handed out by pickRandomPalette and dropped by clears().
     */
    private static Class_WorldMap instance;
    /**
     * True shows the local map drawn from Class_MapData.mapImage; false shows the world map of
     * tiles. handleEvent flips it and then calls updateLayout, which reads it.
     */
    private boolean zoomed;
    /**
     * World-map picture; loaded in enter only while null, and set to null again by exit and
     * clears().
     */
    private static Image backgroundImage;
    /**
     * Drawn centred on item positions, the hovered tile, map marks and beside the legend.
     */
    private static Image markerImage;
    /**
     * Drawn at the cursor position, 2 px left of viewX, in both modes; exit keeps it, but enter
     * reloads it together with the other two pictures.
     */
    private static Image overlayImage;
    /**
     * Size of backgroundImage cached in enter; the centring offsets and the placement in render
     * compare it with the screen size.
     */
    private static int backgroundWidth;
    private static int backgroundHeight;
    /**
     * Cursor position in map coordinates, before the 10 px margin and the scroll are applied.
     * Keys, taps and updateLayout move it, and findNearestTile tests tiles against it.
     */
    private static int viewX;
    private static int viewY;
    /**
     * Index of the tile found under the cursor, or -1 (constants14[245]) for none.
     */
    private static int selectedIndex;
    /**
     * Frame counter that counts up to 10000 and then restarts at 0.
     */
    private static int animTick;
    /**
     * Scroll position that scrollX and scrollY ease towards; set to centre the cursor, or moved
     * directly by pointer drags.
     */
    private static int targetX;
    private static int targetY;
    /**
     * Per-frame easing input: twice the remaining distance to the target.
     */
    private static int accelX;
    private static int accelY;
    /**
     * Fixed-point carry for the easing; only its low four bits survive from one frame to the next.
     */
    private static int momentumX;
    private static int momentumY;
    /**
     * Current scroll offset subtracted from the drawing origin in render; kept between 0 and
     * maxScrollX or maxScrollY.
     */
    private static int scrollX;
    private static int scrollY;
    /**
     * Largest allowed scroll; updateLayout never leaves it negative.
     */
    private static int maxScrollX;
    private static int maxScrollY;
    /**
     * Map index under the pointer from Class_GameScreen.pickMapIndex, or negative for none; render
     * labels that tile before anything else.
     */
    private static int hoveredIndex;
    /**
     * Shift added to every tile position so a picture smaller than the screen sits centred; 0
     * unless enter finds the screen larger than the picture.
     */
    private static int offsetX;
    private static int offsetY;
    /**
     * Tile positions indexed by map index. tileX[i] and tileY[i] form one pair, and the pair (1,
     * 1) means the map has no place on the world picture.
     */
    private static int[] tileX;
    private static int[] tileY;
    /**
     * Farthest the cursor may move right and down, set by updateLayout.
     */
    private int boundsMaxX;
    private int boundsMaxY;
    /**
     * Top-left corner of the local-map picture, centred on the screen and clamped at 0.
     */
    private int originX2;
    private int originY2;
    /**
     * True while a pointer press that began above the button row is being dragged. The initializer
     * reads constants14, so the table must be filled before an instance is built, which matters
     * after clears() has set it to null.
     */
    private boolean dragActive = constants14[0] != 0;
    /**
     * Pointer position at the last press or drag step. Each drag frame scrolls by the difference
     * and then stores the new position, so movement is applied in increments.
     */
    private int dragStartX;
    private int dragStartY;
    /**
     * Tile chosen before the latest findNearestTile pass; -1 means no earlier choice, so the next
     * match cannot count as a second choice.
     */
    private static int lastSelectedIndex;
    /**
     * connectToServer keeps looping while this is true and sets it to false once the catalog has
     * been parsed and stored.
     */
    public static boolean dataLoaded;
    /**
     * Set from the first reply line of each connection; once true, later connections do not send
     * the handshake line again.
     */
    public static boolean handshakeOk;
    /**
     * Receives each trimmed entry of the message line sent by the server; created in initStatics
     * and set to null by clears().
     */
    public static Class_StringList messageList;
    /**
     * Set once the handshake line has been written; while it is false, each loop pass shows the
     * loading screen.
     */
    public static boolean helloSent;
    /**
     * Table from initConstants13 that supplies every numeric literal used here; for example index
     * 2 holds 1, index 4 holds 2, index 19 holds 10, index 23 holds 12 and index 245 holds -1.
     */
    private static int[] constants14;

    static {
        Static.regClass(47);
        // Runs once when the class loads; initStatics can be called again later to rebuild what
        // clears() discarded.
        initStatics();
    }

    /**
     * Rebuilds the constant table, resets the centring offsets, fills the two tile-position arrays
     * and creates an empty message list.
     */
    public static void initStatics() {
        // Must come first, because every later statement indexes constants14.
        initConstants13();
        backgroundImage = null;
        // Offsets start at 0; enter changes them only when the screen is larger than the world
        // picture.
        offsetX = constants14[0];
        offsetY = constants14[0];
        // constants14[1] is 193, so there are 193 map slots, index 0 to 192.
        int[] tmp = new int[constants14[1]];
        // The first 74 slots (0 to 73) get positions from the table. Slot 0 gets 1, so with
        // tileY[0] it forms the unplaced pair (1, 1); slot 1 gets 156.
        tmp[constants14[0]] = constants14[2];
        tmp[constants14[2]] = constants14[3];
        tmp[constants14[4]] = constants14[5];
        tmp[constants14[6]] = constants14[7];
        tmp[constants14[8]] = constants14[9];
        tmp[constants14[10]] = constants14[11];
        tmp[constants14[12]] = constants14[13];
        tmp[constants14[14]] = constants14[15];
        tmp[constants14[16]] = constants14[3];
        tmp[constants14[17]] = constants14[18];
        tmp[constants14[19]] = constants14[20];
        tmp[constants14[21]] = constants14[22];
        tmp[constants14[23]] = constants14[24];
        tmp[constants14[25]] = constants14[26];
        tmp[constants14[27]] = constants14[28];
        tmp[constants14[29]] = constants14[30];
        tmp[constants14[31]] = constants14[32];
        tmp[constants14[33]] = constants14[34];
        tmp[constants14[35]] = constants14[36];
        tmp[constants14[37]] = constants14[38];
        tmp[constants14[39]] = constants14[40];
        tmp[constants14[41]] = constants14[42];
        tmp[constants14[43]] = constants14[44];
        tmp[constants14[45]] = constants14[46];
        tmp[constants14[47]] = constants14[48];
        tmp[constants14[49]] = constants14[50];
        tmp[constants14[51]] = constants14[52];
        tmp[constants14[53]] = constants14[54];
        tmp[constants14[55]] = constants14[15];
        tmp[constants14[56]] = constants14[57];
        tmp[constants14[58]] = constants14[59];
        tmp[constants14[46]] = constants14[60];
        tmp[constants14[61]] = constants14[62];
        tmp[constants14[63]] = constants14[64];
        tmp[constants14[65]] = constants14[36];
        tmp[constants14[66]] = constants14[67];
        tmp[constants14[68]] = constants14[69];
        tmp[constants14[70]] = constants14[71];
        tmp[constants14[72]] = constants14[73];
        tmp[constants14[74]] = constants14[75];
        tmp[constants14[76]] = constants14[77];
        tmp[constants14[78]] = constants14[79];
        tmp[constants14[80]] = constants14[81];
        tmp[constants14[82]] = constants14[83];
        tmp[constants14[84]] = constants14[85];
        tmp[constants14[86]] = constants14[87];
        tmp[constants14[88]] = constants14[65];
        tmp[constants14[89]] = constants14[90];
        tmp[constants14[91]] = constants14[76];
        tmp[constants14[92]] = constants14[93];
        tmp[constants14[94]] = constants14[44];
        tmp[constants14[95]] = constants14[96];
        tmp[constants14[90]] = constants14[97];
        tmp[constants14[98]] = constants14[99];
        tmp[constants14[100]] = constants14[101];
        tmp[constants14[50]] = constants14[102];
        tmp[constants14[103]] = constants14[2];
        tmp[constants14[104]] = constants14[105];
        tmp[constants14[106]] = constants14[107];
        tmp[constants14[44]] = constants14[108];
        tmp[constants14[109]] = constants14[110];
        tmp[constants14[111]] = constants14[112];
        tmp[constants14[75]] = constants14[113];
        tmp[constants14[114]] = constants14[45];
        tmp[constants14[115]] = constants14[40];
        tmp[constants14[116]] = constants14[117];
        tmp[constants14[118]] = constants14[119];
        tmp[constants14[120]] = constants14[121];
        tmp[constants14[122]] = constants14[26];
        tmp[constants14[123]] = constants14[39];
        tmp[constants14[124]] = constants14[88];
        tmp[constants14[113]] = constants14[124];
        tmp[constants14[125]] = constants14[93];
        tmp[constants14[126]] = constants14[4];
        // From here on each remaining slot gets 1 (constants14[2]). With the matching 1 in tileY
        // these maps count as unplaced, and render draws neither a location marker nor a default
        // label for them.
        tmp[constants14[127]] = constants14[2];
        tmp[constants14[128]] = constants14[2];
        tmp[constants14[129]] = constants14[2];
        tmp[constants14[130]] = constants14[2];
        tmp[constants14[93]] = constants14[2];
        tmp[constants14[131]] = constants14[2];
        tmp[constants14[132]] = constants14[2];
        tmp[constants14[52]] = constants14[2];
        tmp[constants14[96]] = constants14[2];
        tmp[constants14[133]] = constants14[2];
        tmp[constants14[134]] = constants14[2];
        tmp[constants14[135]] = constants14[2];
        tmp[constants14[136]] = constants14[2];
        tmp[constants14[137]] = constants14[2];
        tmp[constants14[138]] = constants14[2];
        tmp[constants14[139]] = constants14[2];
        tmp[constants14[42]] = constants14[2];
        tmp[constants14[140]] = constants14[2];
        tmp[constants14[77]] = constants14[2];
        tmp[constants14[141]] = constants14[2];
        tmp[constants14[142]] = constants14[2];
        tmp[constants14[143]] = constants14[2];
        tmp[constants14[144]] = constants14[2];
        tmp[constants14[145]] = constants14[2];
        tmp[constants14[146]] = constants14[2];
        tmp[constants14[81]] = constants14[2];
        tmp[constants14[147]] = constants14[2];
        tmp[constants14[148]] = constants14[2];
        tmp[constants14[149]] = constants14[2];
        tmp[constants14[150]] = constants14[2];
        tmp[constants14[151]] = constants14[2];
        tmp[constants14[152]] = constants14[2];
        tmp[constants14[153]] = constants14[2];
        tmp[constants14[154]] = constants14[2];
        tmp[constants14[155]] = constants14[2];
        tmp[constants14[156]] = constants14[2];
        tmp[constants14[157]] = constants14[2];
        tmp[constants14[54]] = constants14[2];
        tmp[constants14[158]] = constants14[2];
        tmp[constants14[159]] = constants14[2];
        tmp[constants14[97]] = constants14[2];
        tmp[constants14[160]] = constants14[2];
        tmp[constants14[40]] = constants14[2];
        tmp[constants14[79]] = constants14[2];
        tmp[constants14[161]] = constants14[2];
        tmp[constants14[162]] = constants14[2];
        tmp[constants14[163]] = constants14[2];
        tmp[constants14[164]] = constants14[2];
        tmp[constants14[165]] = constants14[2];
        tmp[constants14[166]] = constants14[2];
        tmp[constants14[167]] = constants14[2];
        tmp[constants14[13]] = constants14[2];
        tmp[constants14[117]] = constants14[2];
        tmp[constants14[168]] = constants14[2];
        tmp[constants14[169]] = constants14[2];
        tmp[constants14[170]] = constants14[2];
        tmp[constants14[171]] = constants14[2];
        tmp[constants14[172]] = constants14[2];
        tmp[constants14[173]] = constants14[2];
        tmp[constants14[174]] = constants14[2];
        tmp[constants14[83]] = constants14[2];
        tmp[constants14[175]] = constants14[2];
        tmp[constants14[176]] = constants14[2];
        tmp[constants14[177]] = constants14[2];
        tmp[constants14[178]] = constants14[2];
        tmp[constants14[179]] = constants14[2];
        tmp[constants14[5]] = constants14[2];
        tmp[constants14[180]] = constants14[2];
        tmp[constants14[102]] = constants14[2];
        tmp[constants14[181]] = constants14[2];
        tmp[constants14[182]] = constants14[2];
        tmp[constants14[183]] = constants14[2];
        tmp[constants14[184]] = constants14[2];
        tmp[constants14[110]] = constants14[2];
        tmp[constants14[15]] = constants14[2];
        tmp[constants14[185]] = constants14[2];
        tmp[constants14[186]] = constants14[2];
        tmp[constants14[187]] = constants14[2];
        tmp[constants14[188]] = constants14[2];
        tmp[constants14[189]] = constants14[2];
        tmp[constants14[85]] = constants14[2];
        tmp[constants14[190]] = constants14[2];
        tmp[constants14[3]] = constants14[2];
        tmp[constants14[191]] = constants14[2];
        tmp[constants14[101]] = constants14[2];
        tmp[constants14[192]] = constants14[2];
        tmp[constants14[193]] = constants14[2];
        tmp[constants14[194]] = constants14[2];
        tmp[constants14[195]] = constants14[2];
        tmp[constants14[196]] = constants14[2];
        tmp[constants14[197]] = constants14[2];
        tmp[constants14[198]] = constants14[2];
        tmp[constants14[199]] = constants14[2];
        tmp[constants14[200]] = constants14[2];
        tmp[constants14[201]] = constants14[2];
        tmp[constants14[202]] = constants14[2];
        tmp[constants14[203]] = constants14[2];
        tmp[constants14[204]] = constants14[2];
        tmp[constants14[205]] = constants14[2];
        tmp[constants14[18]] = constants14[2];
        tmp[constants14[7]] = constants14[2];
        tmp[constants14[87]] = constants14[2];
        tmp[constants14[206]] = constants14[2];
        tmp[constants14[207]] = constants14[2];
        tmp[constants14[208]] = constants14[2];
        tmp[constants14[99]] = constants14[2];
        tmp[constants14[209]] = constants14[2];
        tmp[constants14[210]] = constants14[2];
        tmp[constants14[211]] = constants14[2];
        tmp[constants14[212]] = constants14[2];
        tmp[constants14[213]] = constants14[2];
        tmp[constants14[214]] = constants14[2];
        tmp[constants14[215]] = constants14[2];
        tmp[constants14[57]] = constants14[2];
        tmp[constants14[216]] = constants14[2];
        tmp[constants14[217]] = constants14[2];
        tmp[constants14[218]] = constants14[2];
        tmp[constants14[219]] = constants14[2];
        tmp[constants14[220]] = constants14[2];
        tileX = tmp;

        // Same length and same slot order as tileX, so the two arrays line up slot for slot; for
        // example slot 1 ends up at (156, 68).
        tmp = new int[constants14[1]];
        tmp[constants14[0]] = constants14[2];
        tmp[constants14[2]] = constants14[122];
        tmp[constants14[4]] = constants14[128];
        tmp[constants14[6]] = constants14[138];
        tmp[constants14[8]] = constants14[132];
        tmp[constants14[10]] = constants14[154];
        tmp[constants14[12]] = constants14[137];
        tmp[constants14[14]] = constants14[97];
        tmp[constants14[16]] = constants14[176];
        tmp[constants14[17]] = constants14[193];
        tmp[constants14[19]] = constants14[201];
        tmp[constants14[21]] = constants14[9];
        tmp[constants14[23]] = constants14[221];
        tmp[constants14[25]] = constants14[59];
        tmp[constants14[27]] = constants14[222];
        tmp[constants14[29]] = constants14[223];
        tmp[constants14[31]] = constants14[224];
        tmp[constants14[33]] = constants14[225];
        tmp[constants14[35]] = constants14[226];
        tmp[constants14[37]] = constants14[227];
        tmp[constants14[39]] = constants14[54];
        tmp[constants14[41]] = constants14[96];
        tmp[constants14[43]] = constants14[131];
        tmp[constants14[45]] = constants14[44];
        tmp[constants14[47]] = constants14[201];
        tmp[constants14[49]] = constants14[63];
        tmp[constants14[51]] = constants14[55];
        tmp[constants14[53]] = constants14[65];
        tmp[constants14[55]] = constants14[86];
        tmp[constants14[56]] = constants14[39];
        tmp[constants14[58]] = constants14[100];
        tmp[constants14[46]] = constants14[84];
        tmp[constants14[61]] = constants14[37];
        tmp[constants14[63]] = constants14[76];
        tmp[constants14[65]] = constants14[109];
        tmp[constants14[66]] = constants14[147];
        tmp[constants14[68]] = constants14[87];
        tmp[constants14[70]] = constants14[198];
        tmp[constants14[72]] = constants14[83];
        tmp[constants14[74]] = constants14[210];
        tmp[constants14[76]] = constants14[20];
        tmp[constants14[78]] = constants14[228];
        tmp[constants14[80]] = constants14[229];
        tmp[constants14[82]] = constants14[230];
        tmp[constants14[84]] = constants14[59];
        tmp[constants14[86]] = constants14[229];
        tmp[constants14[88]] = constants14[11];
        tmp[constants14[89]] = constants14[231];
        tmp[constants14[91]] = constants14[232];
        tmp[constants14[92]] = constants14[233];
        tmp[constants14[94]] = constants14[234];
        tmp[constants14[95]] = constants14[235];
        tmp[constants14[90]] = constants14[236];
        tmp[constants14[98]] = constants14[237];
        tmp[constants14[100]] = constants14[48];
        tmp[constants14[50]] = constants14[233];
        tmp[constants14[103]] = constants14[4];
        tmp[constants14[104]] = constants14[238];
        tmp[constants14[106]] = constants14[239];
        tmp[constants14[44]] = constants14[179];
        tmp[constants14[109]] = constants14[31];
        tmp[constants14[111]] = constants14[35];
        tmp[constants14[75]] = constants14[228];
        tmp[constants14[114]] = constants14[240];
        tmp[constants14[115]] = constants14[241];
        tmp[constants14[116]] = constants14[215];
        tmp[constants14[118]] = constants14[163];
        tmp[constants14[120]] = constants14[162];
        tmp[constants14[122]] = constants14[175];
        tmp[constants14[123]] = constants14[154];
        tmp[constants14[124]] = constants14[13];
        tmp[constants14[113]] = constants14[117];
        tmp[constants14[125]] = constants14[15];
        tmp[constants14[126]] = constants14[6];
        // As in tileX, the remaining slots get 1 so that they pair with tileX's 1.
        tmp[constants14[127]] = constants14[2];
        tmp[constants14[128]] = constants14[2];
        tmp[constants14[129]] = constants14[2];
        tmp[constants14[130]] = constants14[2];
        tmp[constants14[93]] = constants14[2];
        tmp[constants14[131]] = constants14[2];
        tmp[constants14[132]] = constants14[2];
        tmp[constants14[52]] = constants14[2];
        tmp[constants14[96]] = constants14[2];
        tmp[constants14[133]] = constants14[2];
        tmp[constants14[134]] = constants14[2];
        tmp[constants14[135]] = constants14[2];
        tmp[constants14[136]] = constants14[2];
        tmp[constants14[137]] = constants14[2];
        tmp[constants14[138]] = constants14[2];
        tmp[constants14[139]] = constants14[2];
        tmp[constants14[42]] = constants14[2];
        tmp[constants14[140]] = constants14[2];
        tmp[constants14[77]] = constants14[2];
        tmp[constants14[141]] = constants14[2];
        tmp[constants14[142]] = constants14[2];
        tmp[constants14[143]] = constants14[2];
        tmp[constants14[144]] = constants14[2];
        tmp[constants14[145]] = constants14[2];
        tmp[constants14[146]] = constants14[2];
        tmp[constants14[81]] = constants14[2];
        tmp[constants14[147]] = constants14[2];
        tmp[constants14[148]] = constants14[2];
        tmp[constants14[149]] = constants14[2];
        tmp[constants14[150]] = constants14[2];
        tmp[constants14[151]] = constants14[2];
        tmp[constants14[152]] = constants14[2];
        tmp[constants14[153]] = constants14[2];
        tmp[constants14[154]] = constants14[2];
        tmp[constants14[155]] = constants14[2];
        tmp[constants14[156]] = constants14[2];
        tmp[constants14[157]] = constants14[2];
        tmp[constants14[54]] = constants14[2];
        tmp[constants14[158]] = constants14[2];
        tmp[constants14[159]] = constants14[2];
        tmp[constants14[97]] = constants14[2];
        tmp[constants14[160]] = constants14[2];
        tmp[constants14[40]] = constants14[2];
        tmp[constants14[79]] = constants14[2];
        tmp[constants14[161]] = constants14[2];
        tmp[constants14[162]] = constants14[2];
        tmp[constants14[163]] = constants14[2];
        tmp[constants14[164]] = constants14[2];
        tmp[constants14[165]] = constants14[2];
        tmp[constants14[166]] = constants14[2];
        tmp[constants14[167]] = constants14[2];
        tmp[constants14[13]] = constants14[2];
        tmp[constants14[117]] = constants14[2];
        tmp[constants14[168]] = constants14[2];
        tmp[constants14[169]] = constants14[2];
        tmp[constants14[170]] = constants14[2];
        tmp[constants14[171]] = constants14[2];
        tmp[constants14[172]] = constants14[2];
        tmp[constants14[173]] = constants14[2];
        tmp[constants14[174]] = constants14[2];
        tmp[constants14[83]] = constants14[2];
        tmp[constants14[175]] = constants14[2];
        tmp[constants14[176]] = constants14[2];
        tmp[constants14[177]] = constants14[2];
        tmp[constants14[178]] = constants14[2];
        tmp[constants14[179]] = constants14[2];
        tmp[constants14[5]] = constants14[2];
        tmp[constants14[180]] = constants14[2];
        tmp[constants14[102]] = constants14[2];
        tmp[constants14[181]] = constants14[2];
        tmp[constants14[182]] = constants14[2];
        tmp[constants14[183]] = constants14[2];
        tmp[constants14[184]] = constants14[2];
        tmp[constants14[110]] = constants14[2];
        tmp[constants14[15]] = constants14[2];
        tmp[constants14[185]] = constants14[2];
        tmp[constants14[186]] = constants14[2];
        tmp[constants14[187]] = constants14[2];
        tmp[constants14[188]] = constants14[2];
        tmp[constants14[189]] = constants14[2];
        tmp[constants14[85]] = constants14[2];
        tmp[constants14[190]] = constants14[2];
        tmp[constants14[3]] = constants14[2];
        tmp[constants14[191]] = constants14[2];
        tmp[constants14[101]] = constants14[2];
        tmp[constants14[192]] = constants14[2];
        tmp[constants14[193]] = constants14[2];
        tmp[constants14[194]] = constants14[2];
        tmp[constants14[195]] = constants14[2];
        tmp[constants14[196]] = constants14[2];
        tmp[constants14[197]] = constants14[2];
        tmp[constants14[198]] = constants14[2];
        tmp[constants14[199]] = constants14[2];
        tmp[constants14[200]] = constants14[2];
        tmp[constants14[201]] = constants14[2];
        tmp[constants14[202]] = constants14[2];
        tmp[constants14[203]] = constants14[2];
        tmp[constants14[204]] = constants14[2];
        tmp[constants14[205]] = constants14[2];
        tmp[constants14[18]] = constants14[2];
        tmp[constants14[7]] = constants14[2];
        tmp[constants14[87]] = constants14[2];
        tmp[constants14[206]] = constants14[2];
        tmp[constants14[207]] = constants14[2];
        tmp[constants14[208]] = constants14[2];
        tmp[constants14[99]] = constants14[2];
        tmp[constants14[209]] = constants14[2];
        tmp[constants14[210]] = constants14[2];
        tmp[constants14[211]] = constants14[2];
        tmp[constants14[212]] = constants14[2];
        tmp[constants14[213]] = constants14[2];
        tmp[constants14[214]] = constants14[2];
        tmp[constants14[215]] = constants14[2];
        tmp[constants14[57]] = constants14[2];
        tmp[constants14[216]] = constants14[2];
        tmp[constants14[217]] = constants14[2];
        tmp[constants14[218]] = constants14[2];
        tmp[constants14[219]] = constants14[2];
        tmp[constants14[220]] = constants14[2];
        tileY = tmp;

        // Fresh list; connectToServer appends to it without clearing it.
        messageList = new Class_StringList();
    }

    /**
     * Builds the three buttons and clears the earlier-choice marker; enter builds the same buttons
     * again on each entry.
     */
    public Class_WorldMap() {
        // The command ids 1000, 1001 and 14004 given to the buttons here are the values
        // handleEvent compares against.
        this.upperTile = new Class_Button(Class_Texts.back, this, constants14[242], null);
        this.leftTile = new Class_Button(Class_Texts.switchMap, this, constants14[243], null);
        this.rightTile = new Class_Button(Class_StringDecoder.decryptString(""), this, constants14[244], null);
        // -1 so the first tile found cannot be taken as a repeated choice.
        lastSelectedIndex = constants14[245];
    }

    /**
     * Recomputes the picture origin, scroll limits, cursor bounds and starting cursor for the
     * current mode. It then resets scrolling, so the view eases from the top-left corner to centre
     * the cursor. It reads zoomed, so handleEvent must set that first.
     */
    private void updateLayout() {
        // The local map has no third button, so rightTile is dropped there; the world map gets a
        // new one.
        if (isNonZero11(zoomed ? 1 : 0)) {
            this.rightTile = null;
            "".length();
            if ("   ".length() <= 0) {
                return;
            }
        } else {
            this.rightTile = new Class_Button(Class_StringDecoder.decryptString(""), this,
                    constants14[244], null);
        }
        int imageWidth = Class_Graphics.getImageWidth(Class_MapData.mapImage);
        // Centres the picture. On a 240x320 screen with a 400x300 picture, originX2 = (240 - 400)
        // / 2 = -80, which is clamped to 0 below, and originY2 = (320 - 20 - 300) / 2 = 0.
        this.originX2 = (Class_Canvas.screenWidth - imageWidth) / constants14[4];
        this.originY2 = (Class_Canvas.screenHeight - constants14[39]
                - Class_Graphics.getImageHeight(Class_MapData.mapImage)) / constants14[4];
        if (isNegative(this.originX2)) {
            this.originX2 = constants14[0];
        }
        if (isNegative(this.originY2)) {
            this.originY2 = constants14[0];
        }
        // Local map: the area is the picture plus a 20 px margin on the right and 40 px at the
        // bottom.
        if (isNonZero11(zoomed ? 1 : 0)) {
            // With the 240x320 screen and the 400x300 picture, maxScrollX = 400 + 20 - 240 = 180
            // and maxScrollY = 300 + 40 - 320 = 20.
            maxScrollX = imageWidth + constants14[39] - Class_Canvas.screenWidth;
            maxScrollY = Class_Graphics.getImageHeight(Class_MapData.mapImage) + constants14[76]
                    - Class_Canvas.screenHeight;
            this.boundsMaxX = imageWidth + constants14[39];
            this.boundsMaxY = Class_Graphics.getImageHeight(Class_MapData.mapImage) + constants14[76];
            // The cursor limits are never smaller than the screen; in height the screen counts 26
            // px less, the same amount used for the touch button row.
            if (isLessThan(this.boundsMaxY, Class_Canvas.screenHeight - constants14[51])) {
                this.boundsMaxY = Class_Canvas.screenHeight - constants14[51];
            }
            if (isLessThan(this.boundsMaxX, Class_Canvas.screenWidth)) {
                this.boundsMaxX = Class_Canvas.screenWidth;
            }
            // the local map is drawn at a scale of 1:12
            viewX = this.originX2 + Class_Character.getLocal().posX / constants14[23];
            viewY = this.originY2 + Class_Character.getLocal().posY / constants14[23];
            "".length();
            if (((5 ^ 0xe) << " ".length() & ~((0x37 ^ 0x3c) << " ".length()))
                    != ((0x2e ^ 0xd) << " ".length() & ~((0x7c ^ 0x5f) << " ".length()))) {
                return;
            }
        } else {
            // World map: a fixed 340 x 340 area, giving 340 - 240 = 100 and 340 - 320 = 20 on a
            // 240x320 screen.
            maxScrollX = constants14[246] - Class_Canvas.screenWidth;
            maxScrollY = constants14[246] - Class_Canvas.screenHeight;
            // The cursor starts on the current map's tile, shifted by the centring offset.
            viewX = tileX[Class_MapData.currentMapIndex] + offsetX;
            viewY = tileY[Class_MapData.currentMapIndex] + offsetY;
            // The cursor may travel up to 330 px plus the offset on each axis.
            this.boundsMaxX = constants14[247] + offsetX;
            this.boundsMaxY = constants14[67] + offsetY;
        }
        // In both modes the cursor stops 10 px short of the computed far edge.
        this.boundsMaxX -= constants14[19];
        this.boundsMaxY -= constants14[19];
        // A negative limit means the area fits on the screen, so scrolling is pinned at 0.
        if (isNegative(maxScrollX)) {
            maxScrollX = constants14[0];
        }
        if (isNegative(maxScrollY)) {
            maxScrollY = constants14[0];
        }
        // Scroll restarts at 0; processInput then eases it towards the target and clamps it to the
        // limits as it moves.
        scrollY = constants14[0];
        scrollX = constants14[0];
        targetY = constants14[0];
        targetX = constants14[0];
        // The target puts the cursor at the point (cellWidth, cellHeight), which render and enter
        // also use as the centre; viewX 300 with cellWidth 120 gives targetX 180.
        targetX = viewX - Class_Canvas.cellWidth;
        targetY = viewY - Class_Canvas.cellHeight;
    }

    /**
     * Creates the screen on the first call and returns the same object afterwards, until clears()
     * drops it.
     */
    public static Class_WorldMap pickRandomPalette() {
        if (isNull15(instance)) {
            instance = new Class_WorldMap();
        }
        return instance;
    }

    /**
     * 进入界面
     */
    @Override
    public final void enter() {
        super.enter();
        // Frees the shared image cache and loads the map data before the world pictures; exit does
        // the reverse.
        Class_ImageCache.releaseImages();
        Class_MapData.loadResources();
        // The buttons are rebuilt, so a leftTile that handleEvent swapped for the menu button
        // becomes the map-switch button again.
        this.upperTile = new Class_Button(Class_Texts.back, this, constants14[242], null);
        this.leftTile = new Class_Button(Class_Texts.switchMap, this, constants14[243], null);
        this.rightTile = new Class_Button(Class_StringDecoder.decryptString(""), this, constants14[244], null);
        // The three pictures are loaded only while backgroundImage is null, which holds on the
        // first entry and after every exit.
        if (isNull15(backgroundImage)) {
            backgroundImage = Class_Canvas.loadImage(Class_StringDecoder.decryptString(""));
            markerImage = Class_Canvas.loadImage(Class_StringDecoder.decryptString(""));
            overlayImage = Class_Canvas.loadImage(Class_StringDecoder.decryptString(""));
            backgroundWidth = Class_Graphics.getImageWidth(backgroundImage);
            backgroundHeight = Class_Graphics.getImageHeight(backgroundImage);
        }
        // center the world map when the screen is larger than the image
        if (isGreaterThan(Class_Canvas.screenWidth, backgroundWidth)) {
            // For example, cellWidth 160 and a 300 px wide picture give offsetX = 160 - 150 = 10.
            offsetX = Class_Canvas.cellWidth - backgroundWidth / constants14[4];
        }
        if (isGreaterThan(Class_Canvas.screenHeight, backgroundHeight)) {
            offsetY = Class_Canvas.cellHeight - backgroundHeight / constants14[4];
        }
        // updateLayout needs the offsets set above, and findNearestTile needs the cursor set by
        // updateLayout.
        updateLayout();
        findNearestTile();
        // This load list mirrors the unload list in exit, including the repeated outlineXLarge
        // call; a font added here needs a matching unload there.
        Class_Fonts.outlineSmall.load();
        Class_Fonts.outlineLarge.load();
        Class_Fonts.outlineSmallBold.load();
        Class_Fonts.outlineXLarge.load();
        Class_Fonts.outlineXLarge.load();
        Class_Fonts.outlineXBold.load();
        Class_Fonts.colorSmall.load();
        Class_Fonts.colorLarge.load();
        Class_Fonts.colorSmallBold.load();
        Class_Fonts.colorXLarge.load();
        Class_Fonts.colorXBold.load();
        Class_Fonts.plainSmall.load();
        Class_Fonts.plainLarge.load();
        Class_Fonts.plainSmallBold.load();
        Class_Fonts.plainXLarge.load();
        System.gc();
        // Whatever findNearestTile picked on entry does not count as the first of two choices.
        lastSelectedIndex = constants14[245];
        // Records the map shown at entry in Class_MapData.previousMapIndex.
        Class_MapData.previousMapIndex = Class_MapData.currentMapIndex;
    }

    /**
     * 退出界面
     */
    @Override
    public final void exit() {
        super.exit();
        // overlayImage is kept, but enter's null check on backgroundImage still reloads all three
        // pictures.
        backgroundImage = null;
        markerImage = null;
        System.gc();
        // Reverses enter: map resources are released and the shared image cache is loaded again.
        Class_MapData.releaseResources();
        Class_ImageCache.loadImages();
        Class_Fonts.outlineSmall.unload();
        Class_Fonts.outlineLarge.unload();
        Class_Fonts.outlineSmallBold.unload();
        Class_Fonts.outlineXLarge.unload();
        Class_Fonts.outlineXLarge.unload();
        Class_Fonts.outlineXBold.unload();
        Class_Fonts.colorSmall.unload();
        Class_Fonts.colorLarge.unload();
        Class_Fonts.colorSmallBold.unload();
        Class_Fonts.colorXLarge.unload();
        Class_Fonts.colorXBold.unload();
        Class_Fonts.plainSmall.unload();
        Class_Fonts.plainLarge.unload();
        Class_Fonts.plainSmallBold.unload();
        Class_Fonts.plainXLarge.unload();
    }

    /**
     * 渲染界面。
     */
    @Override
    public final void render(Class_Graphics graphics) {
        // Set to 1 whenever a marker image is drawn; at the end it decides whether the legend
        // appears and where the selection text goes.
        int onlinCou = constants14[0];
        graphics.setColor(constants14[0]);
        // Clears the whole screen to black (colour 0) before drawing.
        graphics.fillRect(constants14[0], constants14[0], Class_Canvas.screenWidth, Class_Canvas.screenHeight);
        // A 10 px margin, then minus the scroll, so everything below is drawn in map coordinates.
        graphics.translate(constants14[19], constants14[19]);
        graphics.translate(-scrollX, -scrollY);
        int index;
        if (isNonZero11(zoomed ? 1 : 0)) {
            graphics.drawImage(Class_MapData.mapImage, originX2, originY2, constants14[0]);
            int i = constants14[0];
            "".length();
            if (-" ".length() >= " ".length()) {
                return;
            }
            for (; !isAtLeast(i, Class_GameScreen.monsters.size()); i++) {
                Class_Monster pl;
                // Positions shrink 12-fold: a monster at posX 1200 plots 100 px right of originX2.
                int sx = (pl = (Class_Monster) Class_GameScreen.monsters.elementAt(i)).posX / constants14[23];
                int sy = pl.posY / constants14[23];
                // gray for weaker, red for stronger, yellow for about the same level
                if (isLessThan(pl.attackB, Class_Character.getLocal().level - constants14[4])) {
                    graphics.setColor(constants14[248]);
                    "".length();
                    if ("   ".length() < 0) {
                        return;
                    }
                } else if (isGreaterThan(pl.attackB, Class_Character.getLocal().level + constants14[4])) {
                    graphics.setColor(constants14[249]);
                    "".length();
                    if ("   ".length() <= -" ".length()) {
                        return;
                    }
                } else {
                    graphics.setColor(constants14[250]);
                }
                // Each dot is a 3x3 px square centred on the point: it starts 1 px before the
                // point and is 3 px wide.
                graphics.fillRect(originX2 + sx - constants14[2], originY2 + sy - constants14[2],
                        constants14[6], constants14[6]);
            }
            int j = constants14[0];
            "".length();
            if (((0x91 ^ 0xaa) & ~(0xff ^ 0xc4)) >= " ".length()) {
                return;
            }
            for (; !isAtLeast(j, Class_GameScreen.partyMembers.size()); j++) {
                Class_PartyMember onl;
                // Members without a character are skipped, and so is the local player, who is
                // drawn last.
                if (isNotNull11((onl = (Class_PartyMember) Class_GameScreen.partyMembers.elementAt(j)).character)
                        && isNotSame(onl.character, Class_Character.getLocal())) {
                    int sx2 = onl.character.posX / constants14[23];
                    int sy2 = onl.character.posY / constants14[23];
                    // frameCounter % 10 < 8 shows party dots on 8 of every 10 frames, so they
                    // blink off for 2.
                    if (isLessThan(Class_Canvas.frameCounter % constants14[19], constants14[16])) {
                        // A 5x5 white square with a 3x3 green square inside it.
                        graphics.setColor(constants14[251]);
                        graphics.fillRect(originX2 + sx2 - constants14[4], originY2 + sy2 - constants14[4],
                                constants14[10], constants14[10]);
                        graphics.setColor(constants14[252]);
                        graphics.fillRect(originX2 + sx2 - constants14[2], originY2 + sy2 - constants14[2],
                                constants14[6], constants14[6]);
                    }
                }
            }
            Class_GameScreen.getInstance();
            "".length();
            Class_GameScreen.refreshMinimap();
            "".length();
            index = constants14[0];
            "".length();
            if (((0x46 ^ 0x7b) & ~(0x8d ^ 0xb0)) != 0) {
                return;
            }
            // Items get the same framed dot plus the marker image, and any item sets onlinCou.
            for (; !isAtLeast(index, Class_GameScreen.items.size()); index++) {
                Class_MapItem oi;
                int sx = (oi = (Class_MapItem) Class_GameScreen.items.elementAt(index)).x / constants14[23];
                int sy = oi.y / constants14[23];
                graphics.setColor(constants14[251]);
                graphics.fillRect(originX2 + sx - constants14[4], originY2 + sy - constants14[4],
                        constants14[10], constants14[10]);
                graphics.setColor(constants14[252]);
                graphics.fillRect(originX2 + sx - constants14[2], originY2 + sy - constants14[2],
                        constants14[6], constants14[6]);
                // Anchor 3 is HCENTER | VCENTER, so the marker is centred on the point.
                graphics.drawImage(markerImage, originX2 + sx, originY2 + sy, constants14[6]);
                onlinCou = constants14[2];
            }
            int k = constants14[0];
            "".length();
            if ("   ".length() == (((0x52 ^ 0x7d) << " ".length() ^ (0x69 ^ 0x10))
                    & ((0x82 ^ 0xb3) << " ".length() ^ (0xd4 ^ 0x91) ^ -" ".length()))) {
                return;
            }
            for (; !isAtLeast(k, Class_MapData.zones.size()); k = (byte) (k + constants14[2])) {
                Class_Zone ipa;
                // A zone plots at the centre of its rectangle: left 600 and right 840 give (600 +
                // 840) / 2 / 12 = 60.
                int sx = ((ipa = (Class_Zone) Class_MapData.zones.elementAt(k)).left + ipa.right)
                        / constants14[4] / constants14[23];
                int sy = (ipa.top + ipa.bottom) / constants14[4] / constants14[23];
                // Zones blink with the same 8-of-10-frame rhythm, drawn as a black frame around a
                // white centre.
                if (isLessThan(Class_Canvas.frameCounter % constants14[19], constants14[16])) {
                    graphics.setColor(constants14[0]);
                    graphics.fillRect(originX2 + sx - constants14[4], originY2 + sy - constants14[4],
                            constants14[10], constants14[10]);
                    graphics.setColor(constants14[251]);
                    graphics.fillRect(originX2 + sx - constants14[2], originY2 + sy - constants14[2],
                            constants14[6], constants14[6]);
                }
            }
            int px = Class_Character.getLocal().posX / constants14[23];
            int py = Class_Character.getLocal().posY / constants14[23];
            // The player's white frame is always drawn; the blue centre appears only when
            // frameCounter % 10 > 5, so it flashes.
            graphics.setColor(constants14[251]);
            graphics.fillRect(originX2 + px - constants14[4], originY2 + py - constants14[4],
                    constants14[10], constants14[10]);
            if (isGreaterThan(Class_Canvas.frameCounter % constants14[19], constants14[10])) {
                graphics.setColor(constants14[253]);
                graphics.fillRect(originX2 + px - constants14[2], originY2 + py - constants14[2],
                        constants14[6], constants14[6]);
            }
            // The cursor picture sits at the cursor, 2 px to the left.
            graphics.drawImage(overlayImage, viewX - constants14[4], viewY, constants14[0]);
            super.render(graphics);
            // When no item was drawn, a hint text is drawn near the bottom-left instead.
            if (isZero14(onlinCou)) {
                Class_Fonts.outlineDefault.drawText(graphics, Class_MapData.emptyHint, constants14[19],
                        Class_Canvas.screenHeight - constants14[33], constants14[0]);
                "".length();
                if ("   ".length() < " ".length() << " ".length()) {
                    return;
                }
            }
        } else {
            // World map: the picture is centred on each axis where the screen is larger than it,
            // and pinned to 0 on the other axes.
            if (isGreaterThan(Class_Canvas.screenWidth, backgroundWidth)
                    && isGreaterThan(Class_Canvas.screenHeight, backgroundHeight)) {
                graphics.drawImage(backgroundImage, Class_Canvas.cellWidth, Class_Canvas.cellHeight,
                        Class_Anchor.HCENTER_VCENTER);
                "".length();
                if (" ".length() == 0) {
                    return;
                }
            } else if (isGreaterThan(Class_Canvas.screenWidth, backgroundWidth)) {
                graphics.drawImage(backgroundImage, Class_Canvas.cellWidth, constants14[0], Class_Anchor.HCENTER_TOP);
                "".length();
                if (" ".length() << " ".length() < 0) {
                    return;
                }
            } else if (isGreaterThan(Class_Canvas.screenHeight, backgroundHeight)) {
                graphics.drawImage(backgroundImage, constants14[0], Class_Canvas.cellHeight, Class_Anchor.LEFT_VCENTER);
                "".length();
                if (((0xe ^ 0x61 ^ (0x4c ^ 0x6b) << " ".length())
                        & ((0x18 ^ 0x1d) << " ".length() ^ (0xe8 ^ 0xc3) ^ -" ".length())) > 0) {
                    return;
                }
            } else {
                graphics.drawImage(backgroundImage, constants14[0], constants14[0], constants14[0]);
            }
            // Labels need a valid current map index; otherwise only the picture and the cursor are
            // drawn.
            if (isLessThan(Class_MapData.currentMapIndex, Class_MapData.mapNames.length)
                    && isNotNegative(Class_MapData.currentMapIndex)) {
                int align = constants14[0];
                // An unplaced map (1, 1) gets no location marker and no default label.
                if (!intEquals(tileX[Class_MapData.currentMapIndex], constants14[2])
                        || intDiffers(tileY[Class_MapData.currentMapIndex], constants14[2])) {
                    // labels near the left edge align left, near the right edge align right
                    int size;
                    if (isLessThan(tileX[Class_MapData.currentMapIndex], constants14[147])) {
                        size = constants14[0];
                        "".length();
                        if (-(0xac ^ 0x83 ^ (5 ^ 0x2e)) >= 0) {
                            return;
                        }
                    } else if (isGreaterThan(tileX[Class_MapData.currentMapIndex], constants14[254])) {
                        size = constants14[2];
                        "".length();
                        if (-(0x65 ^ 0x61) > 0) {
                            return;
                        }
                    } else {
                        size = constants14[4];
                    }
                    // align is kept for the default label drawn further down.
                    align = size;
                    Class_Canvas.drawLocationMarker(tileX[Class_MapData.currentMapIndex] + offsetX,
                            tileY[Class_MapData.currentMapIndex] + offsetY, graphics, constants14[0] != 0);
                }
                // Top of the label already drawn, in tile coordinates without the offset; it stays
                // 0 when no label is drawn.
                int labelTop = constants14[0];
                // A tile under the pointer takes priority over the current-map label.
                if (isNotNegative(hoveredIndex)) {
                    int size;
                    if (isLessThan(tileX[hoveredIndex], constants14[147])) {
                        size = constants14[0];
                        "".length();
                        if (" ".length() << " ".length() < " ".length() << " ".length()) {
                            return;
                        }
                    } else if (isGreaterThan(tileX[hoveredIndex], constants14[254])) {
                        size = constants14[2];
                        "".length();
                        if (" ".length() << (" ".length() << " ".length()) <= 0) {
                            return;
                        }
                    } else {
                        size = constants14[4];
                    }
                    int size2 = size;
                    // The name is drawn 20 px above the tile.
                    Class_Fonts.outlineDefault.drawTextColored(graphics, Class_MapData.mapNames[hoveredIndex],
                            tileX[hoveredIndex] + offsetX, tileY[hoveredIndex] + offsetY - constants14[39],
                            size2, Class_Fonts.edgeColor);
                    graphics.drawImage(markerImage, tileX[hoveredIndex] + offsetX, tileY[hoveredIndex] + offsetY,
                            constants14[6]);
                    onlinCou = constants14[2];
                    labelTop = tileY[hoveredIndex] - constants14[39];
                    "".length();
                    if (" ".length() << " ".length() > " ".length() << " ".length()) {
                        return;
                    }
                } else if (!intEquals(tileX[Class_MapData.currentMapIndex], constants14[2])
                        || intDiffers(tileY[Class_MapData.currentMapIndex], constants14[2])) {
                    labelTop = tileY[Class_MapData.currentMapIndex] - constants14[39];
                    Class_Fonts.nameFont.drawTextColored(graphics,
                            Class_MapData.mapNames[Class_MapData.currentMapIndex],
                            tileX[Class_MapData.currentMapIndex] + offsetX,
                            tileY[Class_MapData.currentMapIndex] + offsetY - constants14[39],
                            align, Class_Fonts.edgeColor);
                }
                index = constants14[0];
                "".length();
                if (" ".length() != " ".length()) {
                    return;
                }
                // One marker for each map mark of the local player, skipping indices outside the
                // tile arrays.
                for (; !isAtLeast(index, Class_Character.getLocal().mapMarks.size()); index++) {
                    Class_MapMark gzn;
                    if (isNotNegative((gzn = (Class_MapMark) Class_Character.getLocal().mapMarks.elementAt(index)).mapIndex)
                            && isLessThan(gzn.mapIndex, tileX.length)) {
                        graphics.drawImage(markerImage, tileX[gzn.mapIndex] + offsetX,
                                tileY[gzn.mapIndex] + offsetY, constants14[6]);
                    }
                }
                // The selection label is drawn only when that tile does not already carry a label:
                // not the current map when nothing is hovered, and not the hovered map otherwise.
                if (isNotNegative(selectedIndex)
                        && (isNegative(hoveredIndex) && !intEquals(Class_MapData.currentMapIndex, selectedIndex)
                                || isNotNegative(hoveredIndex) && intDiffers(selectedIndex, hoveredIndex))) {
                    int size;
                    if (isLessThan(tileX[selectedIndex], constants14[147])) {
                        size = constants14[0];
                        "".length();
                        if (null != null) {
                            return;
                        }
                    } else if (isGreaterThan(tileX[selectedIndex], constants14[254])) {
                        size = constants14[2];
                        "".length();
                        if (" ".length() << (" ".length() << " ".length()) <= ((0x1b ^ 0xa)
                                << (" ".length() << " ".length()) & ~((0x77 ^ 0x66) << (" ".length() << " ".length())))) {
                            return;
                        }
                    } else {
                        size = constants14[4];
                    }
                    int size2 = size;
                    // index is reused here to hold the selected tile's x.
                    index = tileX[selectedIndex];
                    int y;
                    // keep the selected label from overlapping the other label
                    if (isGreaterThan(y = tileY[selectedIndex] - constants14[39], labelTop)
                            && isLessThan(y - labelTop, constants14[58])) {
                        // For example, labelTop 50 and y 60 are 10 apart, under the 30 px limit,
                        // so y moves to 100.
                        y += 40;
                    }
                    // A label less than 20 px above the other one is moved up 5 px; y 40 with
                    // labelTop 50 becomes 35.
                    if (isLessThan(y, labelTop) && isLessThan(labelTop - y, constants14[39])) {
                        y -= 5;
                    }
                    Class_Fonts.nameFont.drawTextColored(graphics, Class_MapData.mapNames[selectedIndex],
                            index + offsetX, y + offsetY, size2, Class_Fonts.edgeColor);
                }
            }
            graphics.drawImage(overlayImage, viewX - constants14[4], viewY, constants14[0]);
            graphics.translate(-graphics.getOriginX(), -graphics.getOriginY());
            super.render(graphics);
        }
        // Only indices above 0 are shown, so slot 0 never gets this line.
        if (isPositive(selectedIndex)) {
            int attOff;
            if (isNonZero11(onlinCou)) {
                // The text moves down to y 18 when the legend fills the top row, and sits at y 5
                // otherwise.
                attOff = constants14[35];
                "".length();
                if ("   ".length() <= " ".length() << " ".length()) {
                    return;
                }
            } else {
                attOff = constants14[10];
            }
            int y = attOff;
            // The text is a decoded prefix followed by the selected index.
            Class_Fonts.nameFont.drawTextColored(graphics, String.valueOf(new StringBuilder(
                    Class_StringDecoder.decryptString("")).append(selectedIndex)),
                    constants14[10], y, constants14[0], Class_Fonts.edgeColor);
        }
        // Legend: a sample marker at (10, 10) with the legend text beside it.
        if (isNonZero11(onlinCou)) {
            graphics.drawImage(markerImage, constants14[19], constants14[19], constants14[6]);
            Class_Fonts.outlineDefault.drawText(graphics, Class_Texts.markerLegend, constants14[39],
                    constants14[10], constants14[0]);
        }
    }

    /**
     * Per-frame update: eases the scroll, moves the cursor with held keys, handles pointer press,
     * drag and release, and places the touch buttons.
     */
    @Override
    public final void processInput() {
        super.processInput();
        // animTick wraps to 0 after passing 10000.
        if (isGreaterThan(animTick += constants14[2], constants14[255])) {
            animTick = constants14[0];
        }
        // ease the scroll position towards its target
        if (!intEquals(scrollX, targetX) || intDiffers(scrollY, targetY)) {
            // Easing in 1/16 fixed point: accel is twice the gap, and the scroll advances by
            // momentum >> 4, so each frame covers one eighth of the gap. From scroll 0 to target
            // 100: momentum 200, scroll 12, carry 200 & 15 = 8; next frame momentum 8 + 176 = 184,
            // scroll 23, carry 8.
            accelX = targetX - scrollX << constants14[2];
            accelY = targetY - scrollY << constants14[2];
            momentumX += accelX;
            scrollX += momentumX >> constants14[8];
            // Keeping only the low four bits carries the sub-pixel remainder. Moving backwards, >>
            // and & round towards negative infinity: -200 >> 4 is -13 with carry 8.
            momentumX &= constants14[29];
            momentumY += accelY;
            scrollY += momentumY >> constants14[8];
            momentumY &= constants14[29];
            // The scroll is clamped at every step, while the target itself may lie outside the
            // limits.
            if (isNegative(scrollX)) {
                scrollX = constants14[0];
            }
            if (isGreaterThan(scrollX, maxScrollX)) {
                scrollX = maxScrollX;
            }
            if (isNegative(scrollY)) {
                scrollY = constants14[0];
            }
            if (isGreaterThan(scrollY, maxScrollY)) {
                scrollY = maxScrollY;
            }
        }
        // Set to 1 when any direction key moved the cursor this frame.
        int viewWasDragged = constants14[0];
        if (isNonZero11(Class_Canvas.keysHeld[constants14[4]] ? 1 : 0)) { // 上
            // Each held key moves the cursor 4 px per frame; the top and left stops lie 10 px
            // before the centring offset.
            viewY -= constants14[8];
            if (isLessThan(viewY, offsetY - constants14[19])) {
                viewY = offsetY - constants14[19];
            }
            viewWasDragged = constants14[2];
        }
        if (isNonZero11(Class_Canvas.keysHeld[constants14[16]] ? 1 : 0)) { // 下
            viewY += constants14[8];
            if (isGreaterThan(viewY, boundsMaxY)) {
                viewY = boundsMaxY;
            }
            viewWasDragged = constants14[2];
        }
        if (isNonZero11(Class_Canvas.keysHeld[constants14[8]] ? 1 : 0)) { // 左
            viewX -= constants14[8];
            if (isLessThan(viewX, offsetX - constants14[19])) {
                viewX = offsetX - constants14[19];
            }
            viewWasDragged = constants14[2];
        }
        if (isNonZero11(Class_Canvas.keysHeld[constants14[12]] ? 1 : 0)) { // 右
            viewX += constants14[8];
            if (isGreaterThan(viewX, boundsMaxX)) {
                viewX = boundsMaxX;
            }
            viewWasDragged = constants14[2];
        }
        // After a key move the view re-centres on the cursor and the tile under it is looked up.
        if (isNonZero11(viewWasDragged)) {
            targetX = viewX - Class_Canvas.cellWidth;
            targetY = viewY - Class_Canvas.cellHeight;
            // a held key passing over a tile is no second choice of it
            selectedIndex = constants14[245];
            findNearestTile();
        }
        Class_GameScreen.getInstance();
        "".length();
        // The hovered index is refreshed on every frame.
        hoveredIndex = Class_GameScreen.pickMapIndex();
        // A press at or below screenHeight - Class_Screen.originY does not start a drag.
        if (isNonZero11(Class_Canvas.pointerPressed ? 1 : 0)
                && isLessThan(Class_Canvas.pointerY, Class_Canvas.screenHeight - Class_Screen.originY)) {
            // Clears pointerPressed so the same press is handled only once.
            Class_Canvas.pointerPressed = constants14[0] != 0;
            this.dragActive = constants14[2] != 0;
            this.dragStartX = Class_Canvas.pointerX;
            this.dragStartY = Class_Canvas.pointerY;
            "".length();
            if ((0xe9 ^ 0x8e ^ (0x81 ^ 0xb0) << " ".length()) == 0) {
                return;
            }
        } else if (isNonZero11(Class_Canvas.pointerDragged ? 1 : 0)
                && isNonZero11(this.dragActive ? 1 : 0)) { // 拖拽
            // Dragging moves the target against the pointer: dragging right by 15 px lowers
            // targetX by 15 before clamping.
            targetX -= Class_Canvas.pointerX - this.dragStartX;
            targetY -= Class_Canvas.pointerY - this.dragStartY;
            if (isNegative(targetX)) {
                targetX = constants14[0];
            }
            if (isNegative(targetY)) {
                targetY = constants14[0];
            }
            if (isGreaterThan(targetX, maxScrollX)) {
                targetX = maxScrollX;
            }
            if (isGreaterThan(targetY, maxScrollY)) {
                targetY = maxScrollY;
            }
            // Setting the scroll equal to the target skips the easing while dragging.
            scrollX = targetX;
            scrollY = targetY;
            this.dragStartX = Class_Canvas.pointerX;
            this.dragStartY = Class_Canvas.pointerY;
        }
        if (isNonZero11(Class_Canvas.pointerReleased ? 1 : 0)) {
            // Distance between the release point and the last pointer position.
            int dx = Class_MathUtil.abs(Class_Canvas.releaseX - Class_Canvas.pointerX);
            int dy = Class_MathUtil.abs(Class_Canvas.releaseY - Class_Canvas.pointerY);
            // a short tap moves the cursor to the tapped spot
            if (isLessThan(dx, constants14[19]) && isLessThan(dy, constants14[19])) {
                // A tap converts screen to map coordinates by adding the scroll and subtracting 8:
                // scrollX 40 and releaseX 100 put viewX at 132.
                viewX = scrollX + Class_Canvas.releaseX - constants14[16];
                viewY = scrollY + Class_Canvas.releaseY - constants14[16];
                findNearestTile();
            }
            // Release ends any drag and consumes the flag.
            this.dragActive = constants14[0] != 0;
            Class_Canvas.pointerReleased = constants14[0] != 0;
        }
        // On touch screens at least 320 px wide the buttons are laid out every frame in one row 26
        // px above the bottom, placed relative to the centre; at width 320, rightTile sits at x 0,
        // leftTile at 125 and upperTile at 248.
        if (isNonZero11(Class_Canvas.touchEnabled ? 1 : 0)
                && isAtLeast(Class_Canvas.screenWidth, constants14[256])) {
            if (isNotNull11(this.rightTile)) {
                this.rightTile.posX = Class_Canvas.screenWidth / constants14[4] - constants14[193];
            }
            this.leftTile.posX = Class_Canvas.screenWidth / constants14[4] - constants14[66];
            this.upperTile.posX = Class_Canvas.screenWidth / constants14[4] + constants14[138];
            int buttonY = Class_Canvas.screenHeight - constants14[51];
            this.upperTile.posY = buttonY;
            this.leftTile.posY = buttonY;
            if (isNotNull11(this.rightTile)) {
                this.rightTile.posY = buttonY;
            }
        }
    }

    /**
     * Saves the previous choice, then takes the first tile in index order that lies within 10 px
     * of the cursor on both axes once the centring offset is added. If no tile is close,
     * selectedIndex stays -1; if the match equals the previous choice, the index goes to
     * Class_Network's sendByteH and both choices reset.
     */
    private static void findNearestTile() {
        lastSelectedIndex = selectedIndex;
        selectedIndex = constants14[245];
        int i = constants14[0];
        "".length();
        if (-(0x79 ^ 0x7d) > 0) {
            return;
        }
        while (!isAtLeast(i, tileX.length)) {
            // For example, a cursor at (160, 70) and tile 1 at (156, 68) with offset 0 differ by 4
            // and 2, both under 10, so tile 1 is chosen.
            if (!isLessThan(Class_MathUtil.abs(viewX - (tileX[i] + offsetX)), constants14[19])
                    || !isLessThan(Class_MathUtil.abs(viewY - (tileY[i] + offsetY)), constants14[19])) {
                i++;
                continue;
            }
            selectedIndex = i;
            // choosing the same tile twice requests travel to that map
            if (intDiffers(lastSelectedIndex, constants14[245]) && intEquals(lastSelectedIndex, selectedIndex)) {
                Class_Network.getInstance().sendByteH(selectedIndex);
                // Resetting both means a third choice of the same tile starts a new pair instead
                // of sending again.
                lastSelectedIndex = constants14[245];
                selectedIndex = constants14[245];
                return;
            }
            break;
        }
    }

    /**
     *
     * @param command event command
     * @param data    attached data
     */
    @Override
    public final void handleEvent(int command, Object data) {
        // Dispatches the button commands. 1000 returns to the game screen, 1001 toggles the map
        // mode, and 14004 starts a Class_TravelTask for selectedIndex on its own thread; any other
        // command is ignored.
        if (intDiffers(command, constants14[242])) {
            if (intDiffers(command, constants14[243])) {
                if (intDiffers(command, constants14[244])) {
                    "".length();
                    if (null != null) {
                        return;
                    }
                } else {
                    // Runs off the calling thread, and selectedIndex is read at this moment.
                    new Thread(new Class_TravelTask(selectedIndex)).start();
                }
                return;
            }
            int toggled;
            if (isNonZero11(zoomed ? 1 : 0)) {
                toggled = constants14[0];
                "".length();
                if (null != null) {
                    return;
                }
            } else {
                toggled = constants14[2];
            }
            // toggled is 1 when coming from the world map, so zoomed flips; updateLayout must
            // follow so the limits match the new mode.
            zoomed = (toggled & 1) != 0;
            updateLayout();
            return;
        }
        // When tipId is not positive, or worldId is 14, the game screen's menu button replaces
        // leftTile and tipId is set to 0 before leaving.
        if (!isPositive(Class_Character.getLocal().tipId)
                || intEquals(Class_Character.getLocal().worldId, constants14[27])) {
            this.leftTile = Class_GameScreen.getInstance().menuButton;
            Class_Character.getLocal().tipId = constants14[0];
        }
        Class_GameScreen.getInstance().enter();
    }

    /**
     * 连接服务器并获取地图数据
     */
    public static void connectToServer() {
        "".length();
        if (((0x30 ^ 0x15) & ~(0x36 ^ 0x13)) != 0) {
            return;
        }
        // Each pass waits 3.12 s, connects to port 6666 (constants14[257]) and exchanges lines.
        // Full success clears dataLoaded and ends the loop; any failure leaves it true, so the
        // loop tries again. The calling thread is blocked throughout.
        while (!isZero14(dataLoaded ? 1 : 0)) {
            try {
                // The loading screen is shown only until the handshake line has gone out.
                if (isZero14(helloSent ? 1 : 0)) {
                    Class_Canvas.showLoading();
                }
                Thread.sleep(3120L);
                String host = Class_StringDecoder.decryptString("");
                int port = constants14[257];
                // try-with-resources closes the socket at the end of every pass, whether or not it
                // succeeded.
                try (Socket socket = Class_Sockets.connect(host, port)) {
                    OutputStream out = socket.getOutputStream();
                    // The second argument turns on autoflush, so println sends at once.
                    PrintWriter pw = new PrintWriter(new OutputStreamWriter(out, StandardCharsets.UTF_8),
                            constants14[2] != 0);
                    InputStream in = socket.getInputStream();
                    BufferedReader br = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8));
                    // The handshake line is sent only while not yet accepted; after that the
                    // server is expected to speak first.
                    if (isZero14(handshakeOk ? 1 : 0)) {
                        pw.println(Class_Handshake.handshakeLine);
                        helloSent = constants14[2] != 0;
                    }
                    // The first reply line, trimmed, must equal a decoded string; a null line
                    // throws and is handled by this connection's catch.
                    handshakeOk = br.readLine().trim().equals(Class_StringDecoder.decryptString(""));
                    if (isNonZero11(handshakeOk ? 1 : 0)) {
                        // Reply layout: a title line, a count n, n body lines, a closing line, the
                        // catalog line, then the message line.
                        String str1 = br.readLine();
                        // A count that is not a number throws NumberFormatException, also handled
                        // by this connection's catch.
                        int n = Integer.parseInt(br.readLine());
                        StringBuffer sb = new StringBuffer();
                        int m = constants14[0];
                        "".length();
                        if (((0x48 ^ 0x5d) << " ".length() ^ (0x94 ^ 0xbb)) <= 0) {
                            return;
                        }
                        for (; !isAtLeast(m, n); m++) {
                            // Each body line gets a decoded separator appended, so a two-line body
                            // becomes line1 + sep + line2 + sep.
                            sb.append(br.readLine()).append(Class_StringDecoder.decryptString(""));
                            "".length();
                        }
                        String str2 = br.readLine();
                        // The three notice parts are added to Class_Notices.responseLines in
                        // stream order.
                        Class_Notices.responseLines.addElement(str1);
                        Class_Notices.responseLines.addElement(sb.toString());
                        Class_Notices.responseLines.addElement(str2);
                        String line = br.readLine();
                        // The line after the catalog line holds the messages; they are stored now,
                        // while the catalog line is parsed below.
                        String[] array = Class_TextUtil.split(br.readLine(), Class_StringDecoder.decryptString(""));
                        int k = constants14[0];
                        "".length();
                        if (null != null) {
                            return;
                        }
                        for (; !isAtLeast(k, array.length); k++) {
                            // Appended without clearing, so a later pass that reaches this point
                            // adds the entries again.
                            messageList.addElement(array[k].trim());
                        }
                        // Cleared before parsing, whether or not the parse succeeds.
                        Class_Canvas.cachedMapList = null;
                        try {
                            // The catalog line is split into entries by a decoded separator, and
                            // each entry again into four fields.
                            String[] array2 = Class_TextUtil.split(line, Class_StringDecoder.decryptString(""));
                            String[] newNames = new String[array2.length];
                            String[] newDetails = new String[array2.length];
                            short[] newValues = new short[array2.length];
                            byte[] newTypes = new byte[array2.length];
                            int[] newOrder = new int[array2.length];
                            int entry = constants14[0];
                            "".length();
                            if (" ".length() << " ".length() < " ".length()) {
                                return;
                            }
                            // Parsing fills local arrays first; the catalog fields are replaced
                            // only after every entry has parsed, so a bad entry leaves the old
                            // catalog in place.
                            for (; !isAtLeast(entry, array2.length); entry++) {
                                String[] array3 = Class_TextUtil.split(array2[entry].trim(),
                                        Class_StringDecoder.decryptString(""));
                                // Field 0 is the name, 1 the detail, 2 is parsed as a short and 3
                                // as a byte; fewer than four fields or a bad number throws.
                                newNames[entry] = array3[constants14[0]];
                                newDetails[entry] = array3[constants14[2]];
                                newValues[entry] = Short.parseShort(array3[constants14[4]]);
                                newTypes[entry] = Byte.parseByte(array3[constants14[6]]);
                                // The order array starts as 0, 1, 2 and so on up to the entry
                                // count minus 1.
                                newOrder[entry] = entry;
                            }
                            Class_MapCatalog.names = newNames;
                            Class_MapCatalog.details = newDetails;
                            Class_MapCatalog.values = newValues;
                            Class_MapCatalog.types = newTypes;
                            Class_MapCatalog.order = newOrder;
                            // After the swap the items are saved, all stored records deleted, the
                            // canvas refreshed and the map view reloaded; then setting dataLoaded
                            // to false ends the loop.
                            Class_MapCatalog.saveItems();
                            Class_Storage.deleteAllRecords();
                            Class_Canvas.refresh();
                            Class_Canvas.mapView.reload();
                            dataLoaded = constants14[0] != 0;
                        } catch (Exception exception) {
                            // A parse failure shows a message and leaves dataLoaded true, so the
                            // loop connects again.
                            Class_Canvas.showMessage(Class_StringDecoder.decryptString(""));
                            "".length();
                            if ((((0x96 ^ 0x8d) << " ".length() ^ (7 ^ 0x38)) & ((0x79 ^ 0x4a)
                                    << (" ".length() << " ".length()) ^ 19 + 155 - 54 + 77
                                    ^ -" ".length())) != 0) {
                                return;
                            }
                        }
                    } else {
                        // On a rejected handshake the next line from the server is shown as the
                        // message.
                        Class_Canvas.showMessage(br.readLine());
                    }
                } catch (Exception re) {
                    // Connection or read failures print a stack trace, show a message and lead to
                    // another pass.
                    re.printStackTrace();
                    Class_Canvas.showMessage(Class_StringDecoder.decryptString(""));
                }
            } catch (Exception interrupted) {
                // Anything thrown outside the socket block, such as an interrupted sleep, skips
                // straight to the next pass.
                continue;
            }
            "".length();
            if ((((0x85 ^ 0x82) << "   ".length() ^ (0x4a ^ 0x7d))
                    & (105 + 66 - 14 + 0 ^ (0xe6 ^ 0xaf) << " ".length() ^ -" ".length())) > 0) {
                return;
            }
        }
    }

    /**
     * Builds the table. Every index used in this class refers to a fixed position here, so
     * inserting or removing a value shifts all of them.
     */
    private static void initConstants13() {
        constants14 = new int[] {
                0, 193, 1, 156, 2, 140, 3, 174, 4, 196,
                5, 195, 6, 125, 7, 148, 8, 9, 173, 10,
                199, 11, 203, 12, 222, 13, 264, 14, 283, 15,
                277, 16, 298, 17, 307, 18, 311, 19, 315, 20,
                116, 21, 90, 22, 59, 23, 31, 24, 252, 25,
                55, 26, 81, 27, 111, 28, 29, 187, 30, 219,
                253, 32, 278, 33, 304, 34, 35, 310, 36, 284,
                37, 309, 38, 294, 39, 62, 40, 92, 41, 117,
                42, 99, 43, 134, 44, 154, 45, 175, 46, 47,
                52, 48, 49, 78, 50, 51, 82, 114, 53, 179,
                54, 158, 142, 56, 57, 215, 58, 291, 242, 60,
                147, 61, 301, 71, 63, 64, 65, 126, 66, 305,
                67, 286, 68, 69, 70, 72, 73, 74, 75, 76,
                77, 79, 80, 83, 84, 85, 86, 87, 88, 89,
                91, 93, 94, 95, 96, 97, 98, 100, 101, 102,
                103, 104, 105, 106, 107, 108, 109, 110, 112, 113,
                115, 118, 119, 120, 121, 122, 123, 124, 127, 128,
                129, 130, 131, 132, 133, 135, 136, 137, 138, 139,
                141, 143, 144, 145, 146, 149, 150, 151, 152, 153,
                155, 157, 159, 160, 161, 162, 163, 164, 165, 166,
                167, 168, 169, 170, 171, 172, 176, 177, 178, 180,
                181, 182, 183, 184, 185, 186, 188, 189, 190, 191,
                192, 216, 248, 265, 276, 260, 232, 204, 208, 221,
                220, 217, 246, 244, 250, 263, 262, 241, 240, 197,
                223, 239, 1000, 1001, 14004, -1, 340, 330, 11184810, 16711680,
                16776960, 16777215, 65280, 255, 200, 10000, 320, 6666 };
    }

    /**
     * Each of these helpers wraps a single comparison; boolean flags reach isNonZero11 and
     * isZero14 as 1 or 0.
     */
    private static boolean intEquals(int left, int right) {
        return left == right;
    }

    private static boolean isAtLeast(int value, int limit) {
        return value >= limit;
    }

    private static boolean isLessThan(int value, int limit) {
        return value < limit;
    }

    private static boolean isGreaterThan(int value, int limit) {
        return value > limit;
    }

    private static boolean isNotSame(Object left, Object right) {
        return left != right;
    }

    private static boolean isNotNull11(Object value) {
        return value != null;
    }

    private static boolean isNull15(Object value) {
        return value == null;
    }

    private static boolean isNonZero11(int value) {
        return value != 0;
    }

    private static boolean isZero14(int value) {
        return value == 0;
    }

    private static boolean isNotNegative(int value) {
        return value >= 0;
    }

    private static boolean isNegative(int value) {
        return value < 0;
    }

    private static boolean isPositive(int value) {
        return value > 0;
    }

    private static boolean intDiffers(int left, int right) {
        return left != right;
    }

    /**
     * Drops the instance and resets every static to its default, including constants14, the tile
     * arrays and messageList. After this, initStatics must run before the class is used again,
     * because the field initializer and nearly every method index constants14.
     */
    public static void clears() {
        instance = null;
        backgroundImage = null;
        markerImage = null;
        overlayImage = null;
        backgroundWidth = 0;
        backgroundHeight = 0;
        viewX = 0;
        viewY = 0;
        selectedIndex = 0;
        animTick = 0;
        targetX = 0;
        targetY = 0;
        accelX = 0;
        accelY = 0;
        momentumX = 0;
        momentumY = 0;
        scrollX = 0;
        scrollY = 0;
        maxScrollX = 0;
        maxScrollY = 0;
        hoveredIndex = 0;
        offsetX = 0;
        offsetY = 0;
        tileX = null;
        tileY = null;
        lastSelectedIndex = 0;
        dataLoaded = false;
        handshakeOk = false;
        messageList = null;
        helloSent = false;
        constants14 = null;
    }
}
