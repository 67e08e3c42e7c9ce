/*
 * Runs the map screen: one shared screen that switches between two views. In the region view a
 * cursor picks named regions on a background image; in the detailed view the map image shows dots
 * for creatures, companions, objectives, markers and the player. show loads images, map data and
 * fonts, then lays out the view. updateButtons is the per-frame step for input and scrolling,
 * paint draws the view that showMap selects, and hide releases what show loaded. Region points,
 * the cursor and all scroll state are static and shared, and every number comes from the constants
 * table, so initConstants must run before anything reads it. A separate static loop,
 * runNetworkLoop, polls a socket server for a message and an item catalogue, then rebuilds the
 * catalogue and the screens once both arrive.
 */
package game;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

import javax.microedition.lcdui.Image;

/**
 * The screen handles its own button presses through onMessage. Each MenuButton it creates gets
 * this screen as its handler, plus a command id from the constants table that onMessage later
 * switches on.
 */
public final class MapScreen extends BaseScreen implements ButtonHandler {
    /**
     * The single shared screen. randomKind creates it on first use and clears drops it.
     */
    private static MapScreen instance;
    /**
     * Selects the view. True draws the map image with live dots; false draws the background with
     * region points. onMessage flips it, and updateLayout then rebuilds bounds and buttons for the
     * new view.
     */
    private boolean showMap;
    /**
     * show loads the three images only while this is null, and hide sets it to null. So the first
     * show after each hide reloads the background, the marker and the cursor image.
     */
    private static Image backgroundImage;
    private static Image markerImage;
    private static Image cursor;
    /**
     * Cached size of backgroundImage. show and paint compare it with the screen size to decide, on
     * each axis, whether the background is centred or pinned to 0.
     */
    private static int backgroundWidth;
    private static int backgroundHeight;
    /**
     * Cursor position in scrolled content coordinates. Keys move it, a tap places it, and
     * updateHighlight compares it with the shifted region points.
     */
    private static int cursorX;
    private static int cursorY;
    /**
     * Index of the region under the cursor, or constants[245] (-1) when there is none.
     * previousHighlighted keeps the value from the call before, so a second pick of the same
     * region can be recognised.
     */
    private static int highlighted;
    /**
     * Frame count that updateButtons raises by one each frame and sets back to 0 once it passes
     * constants[255].
     */
    private static int tick;
    /**
     * Scroll position the view moves towards. updateButtons eases scrollX and scrollY towards it,
     * except during a drag, which sets them directly.
     */
    private static int targetScrollX;
    private static int targetScrollY;
    /**
     * Per-frame step, equal to twice the remaining distance. It is added to the fixed-point
     * remainder in scrollFracX/scrollFracY.
     */
    private static int scrollStepX;
    private static int scrollStepY;
    /**
     * Low bits carried from frame to frame, so that steps smaller than a whole pixel still add up
     * to movement.
     */
    private static int scrollFracX;
    private static int scrollFracY;
    private static int scrollX;
    private static int scrollY;
    /**
     * Largest scroll offsets. updateLayout sets them to content size minus screen size and clamps
     * them to at least 0.
     */
    private static int maxScrollX;
    private static int maxScrollY;
    /**
     * Region reported by World.currentRegion, read again each frame. A negative value means none,
     * and paint then labels the current region instead.
     */
    private static int activeRegion;
    /**
     * Shift added to every region point and to the cursor limits, so the points stay on the
     * background when it is centred on a larger screen.
     */
    private static int mapOffsetX;
    private static int mapOffsetY;
    /**
     * One point per region on the background, indexed by the same numbers as MapData.regionNames
     * and MapData.currentRegion.
     */
    private static int[] regionX;
    private static int[] regionY;
    /**
     * Right and bottom limits for the cursor, set by updateLayout.
     */
    private int mapX;
    private int mapY;
    /**
     * Top-left corner where the detailed view draws the map image; updateLayout keeps it at 0 or
     * more.
     */
    private int mapLeft;
    private int mapTop;
    /**
     * Starts false. It is true from a pointer press in the map area until the next pointerHeld
     * event, and while it is set, pointer motion scrolls the view.
     */
    private boolean dragging = MapScreen.constants[0] != 0;
    /**
     * Pointer position at the last frame of a drag, so each frame scrolls only by the motion since
     * that frame.
     */
    private int lastPointerX;
    private int lastPointerY;
    /**
     * Highlight left by the previous updateHighlight call; -1 means there was no earlier pick to
     * match.
     */
    private static int previousHighlighted;
    /**
     * Keeps runNetworkLoop going. The loop sets it to false once a catalogue has been parsed and
     * applied.
     */
    public static boolean polling;
    /**
     * Rewritten from every server reply. It is true only when the first reply line matches the
     * expected text, and while it is false each connection first sends Settings.serverAddress.
     */
    public static boolean registered;
    /**
     * Item strings received from the server, each trimmed, appended in the order they arrive.
     */
    public static ItemList serverItems;
    /**
     * Becomes true once the address has been written to the server. Until then, each poll round
     * first shows the default notice.
     */
    public static boolean requestSent;
    /**
     * Holds every integer the class uses and is built by initConstants. It is null after clears
     * until cinitclone runs again.
     */
    private static int[] constants;

    static {
        Static.regClass(47);
        // cinitclone rebuilds all static state. It runs once when the class loads and can be
        // called again to restore the state after clears.
        cinitclone();
    }

    public static void cinitclone() {
        // This call must come first, because every line below indexes constants.
        initConstants();
        backgroundImage = null;
        // Region points start with no shift; show changes the shift only when the screen is larger
        // than the background.
        mapOffsetX = constants[0];
        mapOffsetY = constants[0];
        // The region table is sized by constants[1], and any slot never assigned keeps Java's
        // default 0. The first run of assignments gives regions their coordinates. The long run
        // after it sets the listed slots to constants[2], which is 1.
        int[] xs = new int[constants[1]];
        xs[constants[0]] = constants[2];
        xs[constants[2]] = constants[3];
        xs[constants[4]] = constants[5];
        xs[constants[6]] = constants[7];
        xs[constants[8]] = constants[9];
        xs[constants[10]] = constants[11];
        xs[constants[12]] = constants[13];
        xs[constants[14]] = constants[15];
        xs[constants[16]] = constants[3];
        xs[constants[17]] = constants[18];
        xs[constants[19]] = constants[20];
        xs[constants[21]] = constants[22];
        xs[constants[23]] = constants[24];
        xs[constants[25]] = constants[26];
        xs[constants[27]] = constants[28];
        xs[constants[29]] = constants[30];
        xs[constants[31]] = constants[32];
        xs[constants[33]] = constants[34];
        xs[constants[35]] = constants[36];
        xs[constants[37]] = constants[38];
        xs[constants[39]] = constants[40];
        xs[constants[41]] = constants[42];
        xs[constants[43]] = constants[44];
        xs[constants[45]] = constants[46];
        xs[constants[47]] = constants[48];
        xs[constants[49]] = constants[50];
        xs[constants[51]] = constants[52];
        xs[constants[53]] = constants[54];
        xs[constants[55]] = constants[15];
        xs[constants[56]] = constants[57];
        xs[constants[58]] = constants[59];
        xs[constants[46]] = constants[60];
        xs[constants[61]] = constants[62];
        xs[constants[63]] = constants[64];
        xs[constants[65]] = constants[36];
        xs[constants[66]] = constants[67];
        xs[constants[68]] = constants[69];
        xs[constants[70]] = constants[71];
        xs[constants[72]] = constants[73];
        xs[constants[74]] = constants[75];
        xs[constants[76]] = constants[77];
        xs[constants[78]] = constants[79];
        xs[constants[80]] = constants[81];
        xs[constants[82]] = constants[83];
        xs[constants[84]] = constants[85];
        xs[constants[86]] = constants[87];
        xs[constants[88]] = constants[65];
        xs[constants[89]] = constants[90];
        xs[constants[91]] = constants[76];
        xs[constants[92]] = constants[93];
        xs[constants[94]] = constants[44];
        xs[constants[95]] = constants[96];
        xs[constants[90]] = constants[97];
        xs[constants[98]] = constants[99];
        xs[constants[100]] = constants[101];
        xs[constants[50]] = constants[102];
        xs[constants[103]] = constants[2];
        xs[constants[104]] = constants[105];
        xs[constants[106]] = constants[107];
        xs[constants[44]] = constants[108];
        xs[constants[109]] = constants[110];
        xs[constants[111]] = constants[112];
        xs[constants[75]] = constants[113];
        xs[constants[114]] = constants[45];
        xs[constants[115]] = constants[40];
        xs[constants[116]] = constants[117];
        xs[constants[118]] = constants[119];
        xs[constants[120]] = constants[121];
        xs[constants[122]] = constants[26];
        xs[constants[123]] = constants[39];
        xs[constants[124]] = constants[88];
        xs[constants[113]] = constants[124];
        xs[constants[125]] = constants[93];
        xs[constants[126]] = constants[4];
        // From here on, each listed slot gets x = 1, and regionY gives the same slots y = 1. paint
        // treats a point of exactly (1, 1) as a region with no position: it draws no overlay for
        // it and does not name it as the current region.
        xs[constants[127]] = constants[2];
        xs[constants[128]] = constants[2];
        xs[constants[129]] = constants[2];
        xs[constants[130]] = constants[2];
        xs[constants[93]] = constants[2];
        xs[constants[131]] = constants[2];
        xs[constants[132]] = constants[2];
        xs[constants[52]] = constants[2];
        xs[constants[96]] = constants[2];
        xs[constants[133]] = constants[2];
        xs[constants[134]] = constants[2];
        xs[constants[135]] = constants[2];
        xs[constants[136]] = constants[2];
        xs[constants[137]] = constants[2];
        xs[constants[138]] = constants[2];
        xs[constants[139]] = constants[2];
        xs[constants[42]] = constants[2];
        xs[constants[140]] = constants[2];
        xs[constants[77]] = constants[2];
        xs[constants[141]] = constants[2];
        xs[constants[142]] = constants[2];
        xs[constants[143]] = constants[2];
        xs[constants[144]] = constants[2];
        xs[constants[145]] = constants[2];
        xs[constants[146]] = constants[2];
        xs[constants[81]] = constants[2];
        xs[constants[147]] = constants[2];
        xs[constants[148]] = constants[2];
        xs[constants[149]] = constants[2];
        xs[constants[150]] = constants[2];
        xs[constants[151]] = constants[2];
        xs[constants[152]] = constants[2];
        xs[constants[153]] = constants[2];
        xs[constants[154]] = constants[2];
        xs[constants[155]] = constants[2];
        xs[constants[156]] = constants[2];
        xs[constants[157]] = constants[2];
        xs[constants[54]] = constants[2];
        xs[constants[158]] = constants[2];
        xs[constants[159]] = constants[2];
        xs[constants[97]] = constants[2];
        xs[constants[160]] = constants[2];
        xs[constants[40]] = constants[2];
        xs[constants[79]] = constants[2];
        xs[constants[161]] = constants[2];
        xs[constants[162]] = constants[2];
        xs[constants[163]] = constants[2];
        xs[constants[164]] = constants[2];
        xs[constants[165]] = constants[2];
        xs[constants[166]] = constants[2];
        xs[constants[167]] = constants[2];
        xs[constants[13]] = constants[2];
        xs[constants[117]] = constants[2];
        xs[constants[168]] = constants[2];
        xs[constants[169]] = constants[2];
        xs[constants[170]] = constants[2];
        xs[constants[171]] = constants[2];
        xs[constants[172]] = constants[2];
        xs[constants[173]] = constants[2];
        xs[constants[174]] = constants[2];
        xs[constants[83]] = constants[2];
        xs[constants[175]] = constants[2];
        xs[constants[176]] = constants[2];
        xs[constants[177]] = constants[2];
        xs[constants[178]] = constants[2];
        xs[constants[179]] = constants[2];
        xs[constants[5]] = constants[2];
        xs[constants[180]] = constants[2];
        xs[constants[102]] = constants[2];
        xs[constants[181]] = constants[2];
        xs[constants[182]] = constants[2];
        xs[constants[183]] = constants[2];
        xs[constants[184]] = constants[2];
        xs[constants[110]] = constants[2];
        xs[constants[15]] = constants[2];
        xs[constants[185]] = constants[2];
        xs[constants[186]] = constants[2];
        xs[constants[187]] = constants[2];
        xs[constants[188]] = constants[2];
        xs[constants[189]] = constants[2];
        xs[constants[85]] = constants[2];
        xs[constants[190]] = constants[2];
        xs[constants[3]] = constants[2];
        xs[constants[191]] = constants[2];
        xs[constants[101]] = constants[2];
        xs[constants[192]] = constants[2];
        xs[constants[193]] = constants[2];
        xs[constants[194]] = constants[2];
        xs[constants[195]] = constants[2];
        xs[constants[196]] = constants[2];
        xs[constants[197]] = constants[2];
        xs[constants[198]] = constants[2];
        xs[constants[199]] = constants[2];
        xs[constants[200]] = constants[2];
        xs[constants[201]] = constants[2];
        xs[constants[202]] = constants[2];
        xs[constants[203]] = constants[2];
        xs[constants[204]] = constants[2];
        xs[constants[205]] = constants[2];
        xs[constants[18]] = constants[2];
        xs[constants[7]] = constants[2];
        xs[constants[87]] = constants[2];
        xs[constants[206]] = constants[2];
        xs[constants[207]] = constants[2];
        xs[constants[208]] = constants[2];
        xs[constants[99]] = constants[2];
        xs[constants[209]] = constants[2];
        xs[constants[210]] = constants[2];
        xs[constants[211]] = constants[2];
        xs[constants[212]] = constants[2];
        xs[constants[213]] = constants[2];
        xs[constants[214]] = constants[2];
        xs[constants[215]] = constants[2];
        xs[constants[57]] = constants[2];
        xs[constants[216]] = constants[2];
        xs[constants[217]] = constants[2];
        xs[constants[218]] = constants[2];
        xs[constants[219]] = constants[2];
        xs[constants[220]] = constants[2];
        regionX = xs;
        // Uses the same index list as regionX, so slot k of both arrays together forms region k's
        // point.
        int[] ys = new int[constants[1]];
        ys[constants[0]] = constants[2];
        ys[constants[2]] = constants[122];
        ys[constants[4]] = constants[128];
        ys[constants[6]] = constants[138];
        ys[constants[8]] = constants[132];
        ys[constants[10]] = constants[154];
        ys[constants[12]] = constants[137];
        ys[constants[14]] = constants[97];
        ys[constants[16]] = constants[176];
        ys[constants[17]] = constants[193];
        ys[constants[19]] = constants[201];
        ys[constants[21]] = constants[9];
        ys[constants[23]] = constants[221];
        ys[constants[25]] = constants[59];
        ys[constants[27]] = constants[222];
        ys[constants[29]] = constants[223];
        ys[constants[31]] = constants[224];
        ys[constants[33]] = constants[225];
        ys[constants[35]] = constants[226];
        ys[constants[37]] = constants[227];
        ys[constants[39]] = constants[54];
        ys[constants[41]] = constants[96];
        ys[constants[43]] = constants[131];
        ys[constants[45]] = constants[44];
        ys[constants[47]] = constants[201];
        ys[constants[49]] = constants[63];
        ys[constants[51]] = constants[55];
        ys[constants[53]] = constants[65];
        ys[constants[55]] = constants[86];
        ys[constants[56]] = constants[39];
        ys[constants[58]] = constants[100];
        ys[constants[46]] = constants[84];
        ys[constants[61]] = constants[37];
        ys[constants[63]] = constants[76];
        ys[constants[65]] = constants[109];
        ys[constants[66]] = constants[147];
        ys[constants[68]] = constants[87];
        ys[constants[70]] = constants[198];
        ys[constants[72]] = constants[83];
        ys[constants[74]] = constants[210];
        ys[constants[76]] = constants[20];
        ys[constants[78]] = constants[228];
        ys[constants[80]] = constants[229];
        ys[constants[82]] = constants[230];
        ys[constants[84]] = constants[59];
        ys[constants[86]] = constants[229];
        ys[constants[88]] = constants[11];
        ys[constants[89]] = constants[231];
        ys[constants[91]] = constants[232];
        ys[constants[92]] = constants[233];
        ys[constants[94]] = constants[234];
        ys[constants[95]] = constants[235];
        ys[constants[90]] = constants[236];
        ys[constants[98]] = constants[237];
        ys[constants[100]] = constants[48];
        ys[constants[50]] = constants[233];
        ys[constants[103]] = constants[4];
        ys[constants[104]] = constants[238];
        ys[constants[106]] = constants[239];
        ys[constants[44]] = constants[179];
        ys[constants[109]] = constants[31];
        ys[constants[111]] = constants[35];
        ys[constants[75]] = constants[228];
        ys[constants[114]] = constants[240];
        ys[constants[115]] = constants[241];
        ys[constants[116]] = constants[215];
        ys[constants[118]] = constants[163];
        ys[constants[120]] = constants[162];
        ys[constants[122]] = constants[175];
        ys[constants[123]] = constants[154];
        ys[constants[124]] = constants[13];
        ys[constants[113]] = constants[117];
        ys[constants[125]] = constants[15];
        ys[constants[126]] = constants[6];
        // The same slots as the trailing run in regionX, which gives those regions the point (1,
        // 1).
        ys[constants[127]] = constants[2];
        ys[constants[128]] = constants[2];
        ys[constants[129]] = constants[2];
        ys[constants[130]] = constants[2];
        ys[constants[93]] = constants[2];
        ys[constants[131]] = constants[2];
        ys[constants[132]] = constants[2];
        ys[constants[52]] = constants[2];
        ys[constants[96]] = constants[2];
        ys[constants[133]] = constants[2];
        ys[constants[134]] = constants[2];
        ys[constants[135]] = constants[2];
        ys[constants[136]] = constants[2];
        ys[constants[137]] = constants[2];
        ys[constants[138]] = constants[2];
        ys[constants[139]] = constants[2];
        ys[constants[42]] = constants[2];
        ys[constants[140]] = constants[2];
        ys[constants[77]] = constants[2];
        ys[constants[141]] = constants[2];
        ys[constants[142]] = constants[2];
        ys[constants[143]] = constants[2];
        ys[constants[144]] = constants[2];
        ys[constants[145]] = constants[2];
        ys[constants[146]] = constants[2];
        ys[constants[81]] = constants[2];
        ys[constants[147]] = constants[2];
        ys[constants[148]] = constants[2];
        ys[constants[149]] = constants[2];
        ys[constants[150]] = constants[2];
        ys[constants[151]] = constants[2];
        ys[constants[152]] = constants[2];
        ys[constants[153]] = constants[2];
        ys[constants[154]] = constants[2];
        ys[constants[155]] = constants[2];
        ys[constants[156]] = constants[2];
        ys[constants[157]] = constants[2];
        ys[constants[54]] = constants[2];
        ys[constants[158]] = constants[2];
        ys[constants[159]] = constants[2];
        ys[constants[97]] = constants[2];
        ys[constants[160]] = constants[2];
        ys[constants[40]] = constants[2];
        ys[constants[79]] = constants[2];
        ys[constants[161]] = constants[2];
        ys[constants[162]] = constants[2];
        ys[constants[163]] = constants[2];
        ys[constants[164]] = constants[2];
        ys[constants[165]] = constants[2];
        ys[constants[166]] = constants[2];
        ys[constants[167]] = constants[2];
        ys[constants[13]] = constants[2];
        ys[constants[117]] = constants[2];
        ys[constants[168]] = constants[2];
        ys[constants[169]] = constants[2];
        ys[constants[170]] = constants[2];
        ys[constants[171]] = constants[2];
        ys[constants[172]] = constants[2];
        ys[constants[173]] = constants[2];
        ys[constants[174]] = constants[2];
        ys[constants[83]] = constants[2];
        ys[constants[175]] = constants[2];
        ys[constants[176]] = constants[2];
        ys[constants[177]] = constants[2];
        ys[constants[178]] = constants[2];
        ys[constants[179]] = constants[2];
        ys[constants[5]] = constants[2];
        ys[constants[180]] = constants[2];
        ys[constants[102]] = constants[2];
        ys[constants[181]] = constants[2];
        ys[constants[182]] = constants[2];
        ys[constants[183]] = constants[2];
        ys[constants[184]] = constants[2];
        ys[constants[110]] = constants[2];
        ys[constants[15]] = constants[2];
        ys[constants[185]] = constants[2];
        ys[constants[186]] = constants[2];
        ys[constants[187]] = constants[2];
        ys[constants[188]] = constants[2];
        ys[constants[189]] = constants[2];
        ys[constants[85]] = constants[2];
        ys[constants[190]] = constants[2];
        ys[constants[3]] = constants[2];
        ys[constants[191]] = constants[2];
        ys[constants[101]] = constants[2];
        ys[constants[192]] = constants[2];
        ys[constants[193]] = constants[2];
        ys[constants[194]] = constants[2];
        ys[constants[195]] = constants[2];
        ys[constants[196]] = constants[2];
        ys[constants[197]] = constants[2];
        ys[constants[198]] = constants[2];
        ys[constants[199]] = constants[2];
        ys[constants[200]] = constants[2];
        ys[constants[201]] = constants[2];
        ys[constants[202]] = constants[2];
        ys[constants[203]] = constants[2];
        ys[constants[204]] = constants[2];
        ys[constants[205]] = constants[2];
        ys[constants[18]] = constants[2];
        ys[constants[7]] = constants[2];
        ys[constants[87]] = constants[2];
        ys[constants[206]] = constants[2];
        ys[constants[207]] = constants[2];
        ys[constants[208]] = constants[2];
        ys[constants[99]] = constants[2];
        ys[constants[209]] = constants[2];
        ys[constants[210]] = constants[2];
        ys[constants[211]] = constants[2];
        ys[constants[212]] = constants[2];
        ys[constants[213]] = constants[2];
        ys[constants[214]] = constants[2];
        ys[constants[215]] = constants[2];
        ys[constants[57]] = constants[2];
        ys[constants[216]] = constants[2];
        ys[constants[217]] = constants[2];
        ys[constants[218]] = constants[2];
        ys[constants[219]] = constants[2];
        ys[constants[220]] = constants[2];
        regionY = ys;
        // Each run of cinitclone starts with a fresh, empty list, which runNetworkLoop then fills.
        serverItems = new ItemList();
    }

    /**
     * Creates the back, map and left buttons with this screen as handler. Each carries the command
     * id that onMessage compares against.
     */
    public MapScreen() {
        rightPanel = new MenuButton(Texts.backLabel, this, constants[242], null);
        topPanel = new MenuButton(Texts.mapLabel, this, constants[243], null);
        leftPanel = new MenuButton(TextDecoder.decode(""), this, constants[244], null);
        // Starts with no earlier pick, so the first region selection cannot count as a repeat and
        // trigger travel.
        previousHighlighted = constants[245];
    }

    /**
     * Recomputes cursor limits, scroll limits and the starting cursor position for the selected
     * view, then aims the scroll so the cursor sits at the view centre. show and the view toggle
     * in onMessage call it. The scroll is reset to 0 here, so after each call the view starts at
     * the origin and eases over to the cursor.
     */
    private void updateLayout() {
        if (isNonZero(showMap ? 1 : 0)) {
            // The detailed view has no left button. updateButtons checks for this null before
            // placing buttons.
            leftPanel = null;
            "".length();
            if ("   ".length() <= 0) {
                return;
            }
        } else {
            // The region view gets its left button back, with the same command id the constructor
            // uses.
            leftPanel = new MenuButton(TextDecoder.decode(""), this, constants[244], null);
        }
        int mapWidth = Painter.imageWidth(MapData.mapImage);
        // Centres the map image horizontally. For example, a 240-pixel screen and a 200-pixel
        // image give (240 - 200) / 2 = 20. A wider image gives a negative value, which is clamped
        // to 0 below, and scrolling then reaches the rest.
        mapLeft = (MainCanvas.screenWidth - mapWidth) / constants[4];
        // The vertical centring leaves constants[39] pixels of screen height out of the space
        // being centred.
        mapTop = (MainCanvas.screenHeight - constants[39] - Painter.imageHeight(MapData.mapImage)) / constants[4];
        if (isNegative(mapLeft)) {
            mapLeft = constants[0];
        }
        if (isNegative(mapTop)) {
            mapTop = constants[0];
        }
        if (isNonZero(showMap ? 1 : 0)) {
            // Content size is the image plus a margin (constants[39] across, constants[76] down)
            // minus the screen. The result is negative when everything fits, and is clamped to 0
            // further down.
            maxScrollX = mapWidth + constants[39] - MainCanvas.screenWidth;
            maxScrollY = Painter.imageHeight(MapData.mapImage) + constants[76] - MainCanvas.screenHeight;
            // Cursor limits start at the content size but never drop below the visible area, so on
            // a small map the cursor can still reach the screen edge.
            mapX = mapWidth + constants[39];
            mapY = Painter.imageHeight(MapData.mapImage) + constants[76];
            if (isBelow(mapY, MainCanvas.screenHeight - constants[51])) {
                mapY = MainCanvas.screenHeight - constants[51];
            }
            if (isBelow(mapX, MainCanvas.screenWidth)) {
                mapX = MainCanvas.screenWidth;
            }
            // Starts the cursor on the player. World coordinates are divided by constants[23] (12)
            // to get map pixels, so a worldX of 600 lands 50 pixels right of mapLeft.
            cursorX = mapLeft + Player.get().worldX / constants[23];
            cursorY = mapTop + Player.get().worldY / constants[23];
            "".length();
            if (((5 ^ 0xe) << " ".length() & ~((0x37 ^ 0x3c) << " ".length()))
                    != ((0x2e ^ 0xd) << " ".length() & ~((0x7c ^ 0x5f) << " ".length()))) {
                return;
            }
        } else {
            // Region view: the content is constants[246] pixels on both axes, and the cursor
            // starts on the current region's point plus the background shift.
            maxScrollX = constants[246] - MainCanvas.screenWidth;
            maxScrollY = constants[246] - MainCanvas.screenHeight;
            cursorX = regionX[MapData.currentRegion] + mapOffsetX;
            cursorY = regionY[MapData.currentRegion] + mapOffsetY;
            // The cursor limits follow the background and are moved by the same shift as the
            // region points.
            mapX = constants[247] + mapOffsetX;
            mapY = constants[67] + mapOffsetY;
        }
        // In both views, the right and bottom limits are pulled in by constants[19] so the cursor
        // stops short of the far edges.
        mapX -= constants[19];
        mapY -= constants[19];
        if (isNegative(maxScrollX)) {
            maxScrollX = constants[0];
        }
        if (isNegative(maxScrollY)) {
            maxScrollY = constants[0];
        }
        // The scroll starts at 0 on every relayout. The new target puts the cursor at the view
        // centre (cellWidth, cellHeight). The target itself is not clamped, but the eased scroll
        // in updateButtons stays within 0 and maxScroll.
        scrollY = constants[0];
        scrollX = constants[0];
        targetScrollY = constants[0];
        targetScrollX = constants[0];
        targetScrollX = cursorX - MainCanvas.cellWidth;
        targetScrollY = cursorY - MainCanvas.cellHeight;
    }

    /**
     * Returns the shared screen and creates it on the first call. After clears, the next call
     * builds a new one.
     */
    public static MapScreen randomKind() {
        if (isNull(instance)) {
            instance = new MapScreen();
        }
        return instance;
    }

    @Override
    public final void show() {
        // The buttons are recreated on every show. updateLayout below removes the left one again
        // if the detailed view is still selected.
        super.show();
        MapAssets.load();
        MapData.load();
        rightPanel = new MenuButton(Texts.backLabel, this, constants[242], null);
        topPanel = new MenuButton(Texts.mapLabel, this, constants[243], null);
        leftPanel = new MenuButton(TextDecoder.decode(""), this, constants[244], null);
        // Images load only after hide has cleared backgroundImage. The cursor image is loaded
        // again at the same time, even though hide keeps it.
        if (isNull(backgroundImage)) {
            backgroundImage = MainCanvas.loadImage(TextDecoder.decode(""));
            markerImage = MainCanvas.loadImage(TextDecoder.decode(""));
            cursor = MainCanvas.loadImage(TextDecoder.decode(""));
            backgroundWidth = Painter.imageWidth(backgroundImage);
            backgroundHeight = Painter.imageHeight(backgroundImage);
        }
        // When the screen is wider than the background, the shift centres it: shift = centre -
        // half the width. For example, a centre of 160 and a width of 200 give 60. Otherwise
        // mapOffsetX keeps its last value, which starts at 0 in cinitclone.
        if (isAbove(MainCanvas.screenWidth, backgroundWidth)) {
            mapOffsetX = MainCanvas.cellWidth - backgroundWidth / constants[4];
        }
        if (isAbove(MainCanvas.screenHeight, backgroundHeight)) {
            mapOffsetY = MainCanvas.cellHeight - backgroundHeight / constants[4];
        }
        // The layout needs the image sizes and shifts set above. updateHighlight then marks the
        // region the cursor starts on.
        updateLayout();
        updateHighlight();
        // hide unloads each font loaded here, in the same order.
        Fonts.tiny.load();
        Fonts.small.load();
        Fonts.medium.load();
        Fonts.large.load();
        Fonts.large.load();
        Fonts.huge.load();
        Fonts.title.load();
        Fonts.menu.load();
        Fonts.dialog.load();
        Fonts.hint.load();
        Fonts.label.load();
        Fonts.button.load();
        Fonts.digits.load();
        Fonts.system.load();
        Fonts.status.load();
        System.gc();
        // Cleared after updateHighlight, so the region picked at start-up cannot count as the
        // first of two picks and trigger travel.
        previousHighlighted = constants[245];
        // Records the region the screen opened on as MapData.previousRegion.
        MapData.previousRegion = MapData.currentRegion;
    }

    @Override
    public final void hide() {
        // Drops the background and marker images and the map data, then unloads every font show
        // loaded; the cursor image stays loaded. Because backgroundImage becomes null, the next
        // show reloads all three images.
        super.hide();
        backgroundImage = null;
        markerImage = null;
        System.gc();
        MapData.unload();
        MapAssets.unload();
        Fonts.tiny.unload();
        Fonts.small.unload();
        Fonts.medium.unload();
        Fonts.large.unload();
        Fonts.large.unload();
        Fonts.huge.unload();
        Fonts.title.unload();
        Fonts.menu.unload();
        Fonts.dialog.unload();
        Fonts.hint.unload();
        Fonts.label.unload();
        Fonts.button.unload();
        Fonts.digits.unload();
        Fonts.system.unload();
        Fonts.status.unload();
    }

    @Override
    public final void paint(Painter painter) {
        // Becomes constants[2] (1) when a marker image is drawn. That moves the highlight number
        // to a different row and adds the marker legend at the end.
        int markerShown = constants[0];
        // Fills the whole screen with colour constants[0] before any translation, so the fill
        // covers the screen whatever the scroll.
        painter.setColor(constants[0]);
        painter.fillRect(constants[0], constants[0], MainCanvas.screenWidth, MainCanvas.screenHeight);
        // First shifts by constants[19], then by minus the scroll. Content coordinates therefore
        // land on screen at their value minus the scroll, plus that fixed margin.
        painter.translate(constants[19], constants[19]);
        painter.translate(-scrollX, -scrollY);
        int index;
        if (isNonZero(showMap ? 1 : 0)) {
            // Detailed view. Every dot below converts world coordinates by dividing by
            // constants[23] and adds mapLeft/mapTop, the same mapping updateLayout uses to place
            // the cursor.
            painter.drawImage(MapData.mapImage, mapLeft, mapTop, constants[0]);
            int creatureIndex = constants[0];
            "".length();
            if (-" ".length() >= " ".length()) {
                return;
            }
            for (; !isAtLeast(creatureIndex, World.creatures.size()); creatureIndex++) {
                Creature creature;
                int dotX = (creature = (Creature) World.creatures.elementAt(creatureIndex)).posX / constants[23];
                int dotY = creature.posY / constants[23];
                // Colour depends on depth relative to the player. More than 2 below uses
                // constants[248], more than 2 above uses constants[249], and within 2 either way
                // uses constants[250].
                if (isBelow(creature.depth, Player.get().depth - constants[4])) {
                    painter.setColor(constants[248]);
                    "".length();
                    if ("   ".length() < 0) {
                        return;
                    }
                } else if (isAbove(creature.depth, Player.get().depth + constants[4])) {
                    painter.setColor(constants[249]);
                    "".length();
                    if ("   ".length() <= -" ".length()) {
                        return;
                    }
                } else {
                    painter.setColor(constants[250]);
                }
                // Draws a 3-pixel square centred on the dot: it starts 1 pixel back on each axis
                // and is constants[6] (3) wide and high.
                painter.fillRect(mapLeft + dotX - constants[2], mapTop + dotY - constants[2], constants[6], constants[6]);
            }
            int companionIndex = constants[0];
            "".length();
            if (((0x91 ^ 0xaa) & ~(0xff ^ 0xc4)) >= " ".length()) {
                return;
            }
            for (; !isAtLeast(companionIndex, World.companions.size()); companionIndex++) {
                Companion companion;
                // Skips companions with no profile and the companion whose profile is the player,
                // since the player gets a marker of its own below.
                if (isNotNull((companion = (Companion) World.companions.elementAt(companionIndex)).profile)
                        && isNotSame(companion.profile, Player.get())) {
                    int dotX = companion.profile.worldX / constants[23];
                    int dotY = companion.profile.worldY / constants[23];
                    // Blinks: the dot is drawn only while frameCounter modulo constants[19] is
                    // below constants[16] (8), the first 8 frames of each cycle.
                    if (isBelow(MainCanvas.frameCounter % constants[19], constants[16])) {
                        painter.setColor(constants[251]);
                        // An outline square of size constants[10] in colour constants[251], with a
                        // 3-pixel centre in constants[252] drawn over it.
                        painter.fillRect(mapLeft + dotX - constants[4], mapTop + dotY - constants[4], constants[10], constants[10]);
                        painter.setColor(constants[252]);
                        painter.fillRect(mapLeft + dotX - constants[2], mapTop + dotY - constants[2], constants[6], constants[6]);
                    }
                }
            }
            // Refreshes the world just before its objectives are read, so the list drawn is the
            // refreshed one.
            World.getInstance();
            "".length();
            World.refresh();
            "".length();
            index = constants[0];
            "".length();
            if (((0x46 ^ 0x7b) & ~(0x8d ^ 0xb0)) != 0) {
                return;
            }
            // Each objective gets the outlined dot plus markerImage, and a single objective is
            // enough to turn on the legend.
            for (; !isAtLeast(index, World.objectives.size()); index++) {
                Objective objective;
                int dotX = (objective = (Objective) World.objectives.elementAt(index)).worldX / constants[23];
                int dotY = objective.worldY / constants[23];
                painter.setColor(constants[251]);
                painter.fillRect(mapLeft + dotX - constants[4], mapTop + dotY - constants[4], constants[10], constants[10]);
                painter.setColor(constants[252]);
                painter.fillRect(mapLeft + dotX - constants[2], mapTop + dotY - constants[2], constants[6], constants[6]);
                painter.drawImage(markerImage, mapLeft + dotX, mapTop + dotY, constants[6]);
                markerShown = constants[2];
            }
            int markerIndex = constants[0];
            "".length();
            if ("   ".length() == (((0x52 ^ 0x7d) << " ".length() ^ (0x69 ^ 0x10))
                    & ((0x82 ^ 0xb3) << " ".length() ^ (0xd4 ^ 0x91) ^ -" ".length()))) {
                return;
            }
            // Markers are rectangles, and the dot sits at their centre. For example, firstCode 100
            // and thirdCode 140 give (100 + 140) / 2 = 120, and 120 / 12 = 10 map pixels.
            for (; !isAtLeast(markerIndex, MapData.markers.size()); markerIndex = (byte) (markerIndex + constants[2])) {
                MapMarker marker;
                int dotX = ((marker = (MapMarker) MapData.markers.elementAt(markerIndex)).firstCode + marker.thirdCode) / constants[4] / constants[23];
                int dotY = (marker.secondCode + marker.fourthCode) / constants[4] / constants[23];
                // Uses the same blink window as companions, but the outline here is colour
                // constants[0] with a centre in constants[251].
                if (isBelow(MainCanvas.frameCounter % constants[19], constants[16])) {
                    painter.setColor(constants[0]);
                    painter.fillRect(mapLeft + dotX - constants[4], mapTop + dotY - constants[4], constants[10], constants[10]);
                    painter.setColor(constants[251]);
                    painter.fillRect(mapLeft + dotX - constants[2], mapTop + dotY - constants[2], constants[6], constants[6]);
                }
            }
            // The player's outline is drawn every frame. Its centre is drawn only while
            // frameCounter modulo constants[19] is above constants[10], so the centre flashes
            // while the outline stays.
            int playerX = Player.get().worldX / constants[23];
            int playerY = Player.get().worldY / constants[23];
            painter.setColor(constants[251]);
            painter.fillRect(mapLeft + playerX - constants[4], mapTop + playerY - constants[4], constants[10], constants[10]);
            if (isAbove(MainCanvas.frameCounter % constants[19], constants[10])) {
                painter.setColor(constants[253]);
                painter.fillRect(mapLeft + playerX - constants[2], mapTop + playerY - constants[2], constants[6], constants[6]);
            }
            // The cursor image is drawn 2 pixels left of the cursor point, with its top at
            // cursorY.
            painter.drawImage(MapScreen.cursor, cursorX - constants[4], cursorY, constants[0]);
            // The buttons are drawn through super.paint after all map content.
            super.paint(painter);
            // When no objective was drawn, the bottom line shows MapData.hintText instead of the
            // marker legend.
            if (isZero(markerShown)) {
                Fonts.regular.drawString(painter, MapData.hintText, constants[19], MainCanvas.screenHeight - constants[33], constants[0]);
                "".length();
                if ("   ".length() < " ".length() << " ".length()) {
                    return;
                }
            }
        } else {
            // Region view. On each axis where the screen is larger than the background, the
            // background is centred on that axis; otherwise it is placed at 0 on that axis. This
            // matches how show chooses mapOffsetX/mapOffsetY.
            if (isAbove(MainCanvas.screenWidth, backgroundWidth) && isAbove(MainCanvas.screenHeight, backgroundHeight)) {
                painter.drawImage(backgroundImage, MainCanvas.cellWidth, MainCanvas.cellHeight, Anchor.CENTER);
                "".length();
                if (" ".length() == 0) {
                    return;
                }
            } else if (isAbove(MainCanvas.screenWidth, backgroundWidth)) {
                painter.drawImage(backgroundImage, MainCanvas.cellWidth, constants[0], Anchor.TOP_CENTER);
                "".length();
                if (" ".length() << " ".length() < 0) {
                    return;
                }
            } else if (isAbove(MainCanvas.screenHeight, backgroundHeight)) {
                painter.drawImage(backgroundImage, constants[0], MainCanvas.cellHeight, Anchor.LEFT_CENTER);
                "".length();
                if (((0xe ^ 0x61 ^ (0x4c ^ 0x6b) << " ".length())
                        & ((0x18 ^ 0x1d) << " ".length() ^ (0xe8 ^ 0xc3) ^ -" ".length())) > 0) {
                    return;
                }
            } else {
                painter.drawImage(backgroundImage, constants[0], constants[0], constants[0]);
            }
            // Region labels are drawn only when currentRegion is a valid index into regionNames,
            // so negative or out-of-range values draw none of them.
            if (isBelow(MapData.currentRegion, MapData.regionNames.length) && isNonNegative(MapData.currentRegion)) {
                int currentAlign = constants[0];
                // A point of exactly (1, 1) marks a region with no position. Such a region gets no
                // overlay, and its name is not drawn as the current region.
                if (!isEqual(regionX[MapData.currentRegion], constants[2]) || isNotEqual(regionY[MapData.currentRegion], constants[2])) {
                    int align;
                    // Text alignment depends on x. A point left of constants[147] uses 0, right of
                    // constants[254] uses 1, and anything between uses constants[4] (2).
                    if (isBelow(regionX[MapData.currentRegion], constants[147])) {
                        align = constants[0];
                        "".length();
                        if (-(0xac ^ 0x83 ^ (5 ^ 0x2e)) >= 0) {
                            return;
                        }
                    } else if (isAbove(regionX[MapData.currentRegion], constants[254])) {
                        align = constants[2];
                        "".length();
                        if (-(0x65 ^ 0x61) > 0) {
                            return;
                        }
                    } else {
                        align = constants[4];
                    }
                    currentAlign = align;
                    // Draws the overlay at the current region's point in content coordinates,
                    // shifted like every other region point.
                    MainCanvas.drawOverlay(regionX[MapData.currentRegion] + mapOffsetX, regionY[MapData.currentRegion] + mapOffsetY, painter, constants[0] != 0);
                }
                // Stays 0 unless a region name is drawn. It then holds that label's y without
                // mapOffsetY, and the highlighted label below is checked against it.
                int labelY = constants[0];
                // An active region from World takes over. Its name, with its own alignment, is
                // drawn constants[39] above its point, and its marker image turns on the legend.
                if (isNonNegative(activeRegion)) {
                    int align;
                    if (isBelow(regionX[activeRegion], constants[147])) {
                        align = constants[0];
                        "".length();
                        if (" ".length() << " ".length() < " ".length() << " ".length()) {
                            return;
                        }
                    } else if (isAbove(regionX[activeRegion], constants[254])) {
                        align = constants[2];
                        "".length();
                        if (" ".length() << (" ".length() << " ".length()) <= 0) {
                            return;
                        }
                    } else {
                        align = constants[4];
                    }
                    int activeAlign = align;
                    Fonts.regular.drawString(painter, MapData.regionNames[activeRegion], regionX[activeRegion] + mapOffsetX,
                            regionY[activeRegion] + mapOffsetY - constants[39], activeAlign, Fonts.outlineColor);
                    painter.drawImage(markerImage, regionX[activeRegion] + mapOffsetX, regionY[activeRegion] + mapOffsetY, constants[6]);
                    markerShown = constants[2];
                    labelY = regionY[activeRegion] - constants[39];
                    "".length();
                    if (" ".length() << " ".length() > " ".length() << " ".length()) {
                        return;
                    }
                } else if (!isEqual(regionX[MapData.currentRegion], constants[2]) || isNotEqual(regionY[MapData.currentRegion], constants[2])) {
                    labelY = regionY[MapData.currentRegion] - constants[39];
                    Fonts.outlined.drawString(painter, MapData.regionNames[MapData.currentRegion], regionX[MapData.currentRegion] + mapOffsetX,
                            regionY[MapData.currentRegion] + mapOffsetY - constants[39], currentAlign, Fonts.outlineColor);
                }
                index = constants[0];
                "".length();
                if (" ".length() != " ".length()) {
                    return;
                }
                // Each quest whose timeout is a valid region index gets a marker on that region.
                // Negative or too large values are skipped.
                for (; !isAtLeast(index, Player.get().quests.size()); index++) {
                    Quest quest;
                    if (isNonNegative((quest = (Quest) Player.get().quests.elementAt(index)).timeout)
                            && isBelow(quest.timeout, regionX.length)) {
                        painter.drawImage(markerImage, regionX[quest.timeout] + mapOffsetX, regionY[quest.timeout] + mapOffsetY, constants[6]);
                    }
                }
                // Names the highlighted region only when its name is not already on screen. With
                // no active region it must differ from the current region; otherwise it must
                // differ from the active one.
                if (isNonNegative(highlighted) && (isNegative(activeRegion) && !isEqual(MapData.currentRegion, highlighted) || isNonNegative(activeRegion) && isNotEqual(highlighted, activeRegion))) {
                    int align;
                    if (isBelow(regionX[highlighted], constants[147])) {
                        align = constants[0];
                        "".length();
                        if (null != null) {
                            return;
                        }
                    } else if (isAbove(regionX[highlighted], constants[254])) {
                        align = constants[2];
                        "".length();
                        if (" ".length() << (" ".length() << " ".length()) <= ((0x1b ^ 0xa)
                                << (" ".length() << " ".length()) & ~((0x77 ^ 0x66) << (" ".length() << " ".length())))) {
                            return;
                        }
                    } else {
                        align = constants[4];
                    }
                    int highlightAlign = align;
                    // index is reused here to hold the highlighted region's x.
                    index = regionX[highlighted];
                    int highlightY;
                    // Keep the highlighted label from overlapping the active one.
                    if (isAbove(highlightY = regionY[highlighted] - constants[39], labelY) && isBelow(highlightY - labelY, constants[58])) {
                        // Pushes the label 40 pixels further down. For example, with labelY 100
                        // and highlightY 110 the gap is 10; if that is under constants[58], the
                        // label moves to 150.
                        highlightY += 40;
                    }
                    if (isBelow(highlightY, labelY) && isBelow(labelY - highlightY, constants[39])) {
                        // A label just above the other one, by less than constants[39], moves up a
                        // further 5 pixels.
                        highlightY -= 5;
                    }
                    Fonts.outlined.drawString(painter, MapData.regionNames[highlighted], index + mapOffsetX, highlightY + mapOffsetY, highlightAlign, Fonts.outlineColor);
                }
            }
            // The cursor is drawn last among the content. Then the translation is undone, so the
            // buttons in super.paint use plain screen coordinates.
            painter.drawImage(MapScreen.cursor, cursorX - constants[4], cursorY, constants[0]);
            painter.translate(-painter.getTranslateX(), -painter.getTranslateY());
            super.paint(painter);
        }
        // Only a highlight index above 0 is printed, as a decoded prefix followed by the index.
        // Its row depends on whether a marker was drawn.
        if (isPositive(highlighted)) {
            int textY;
            if (isNonZero(markerShown)) {
                textY = constants[35];
                "".length();
                if ("   ".length() <= " ".length() << " ".length()) {
                    return;
                }
            } else {
                textY = constants[10];
            }
            int labelTop = textY;
            Fonts.outlined.drawString(painter, String.valueOf(new StringBuilder(TextDecoder.decode("")).append(highlighted)),
                    constants[10], labelTop, constants[0], Fonts.outlineColor);
        }
        // Legend in the top corner, made of the marker image plus Texts.markerHint. It appears
        // whenever either view drew a marker image.
        if (isNonZero(markerShown)) {
            painter.drawImage(markerImage, constants[19], constants[19], constants[6]);
            Fonts.regular.drawString(painter, Texts.markerHint, constants[39], constants[10], constants[0]);
        }
    }

    /**
     * Per-frame step. It advances the scroll easing, moves the cursor on keys, follows pointer
     * drags and taps, and places the buttons on wide touch screens. Easing runs before pointer
     * input, so a drag that sets the scroll directly leaves nothing to ease on the next frame.
     */
    @Override
    public final void updateButtons() {
        super.updateButtons();
        if (isAbove(tick += constants[2], constants[255])) {
            tick = constants[0];
        }
        // Ease the view towards the target scroll position with fixed-point steps.
        if (!isEqual(scrollX, targetScrollX) || isNotEqual(scrollY, targetScrollY)) {
            // The step is twice the remaining distance, added to a remainder with four fraction
            // bits. Shifting right by constants[8] (4) moves whole pixels, and masking with
            // constants[29] keeps the low bits for the next frame. For example, with 40 pixels to
            // go the step is 80 and the view moves 80 >> 4 = 5 pixels, so each frame closes about
            // an eighth of the gap.
            scrollStepX = targetScrollX - scrollX << constants[2];
            scrollStepY = targetScrollY - scrollY << constants[2];
            scrollFracX += scrollStepX;
            scrollX += scrollFracX >> constants[8];
            scrollFracX &= constants[29];
            scrollFracY += scrollStepY;
            scrollY += scrollFracY >> constants[8];
            scrollFracY &= constants[29];
            // The eased scroll is clamped to 0 to maxScroll, even when the target lies outside
            // that range.
            if (isNegative(scrollX)) {
                scrollX = constants[0];
            }
            if (isAbove(scrollX, maxScrollX)) {
                scrollX = maxScrollX;
            }
            if (isNegative(scrollY)) {
                scrollY = constants[0];
            }
            if (isAbove(scrollY, maxScrollY)) {
                scrollY = maxScrollY;
            }
        }
        // Each movement key moves the cursor by constants[8] (4) pixels. Up and left stop
        // constants[19] before the region shift; down and right stop at mapY and mapX.
        int moved = constants[0];
        // keyTriggered index constants[4] lowers cursorY, constants[16] raises it, constants[8]
        // lowers cursorX and constants[12] raises it.
        if (isNonZero(MainCanvas.keyTriggered[constants[4]] ? 1 : 0)) {
            if (isBelow(cursorY -= constants[8], mapOffsetY - constants[19])) {
                cursorY = mapOffsetY - constants[19];
            }
            moved = constants[2];
        }
        if (isNonZero(MainCanvas.keyTriggered[constants[16]] ? 1 : 0)) {
            if (isAbove(cursorY += constants[8], mapY)) {
                cursorY = mapY;
            }
            moved = constants[2];
        }
        if (isNonZero(MainCanvas.keyTriggered[constants[8]] ? 1 : 0)) {
            if (isBelow(cursorX -= constants[8], mapOffsetX - constants[19])) {
                cursorX = mapOffsetX - constants[19];
            }
            moved = constants[2];
        }
        if (isNonZero(MainCanvas.keyTriggered[constants[12]] ? 1 : 0)) {
            if (isAbove(cursorX += constants[8], mapX)) {
                cursorX = mapX;
            }
            moved = constants[2];
        }
        // After a key move, the view target re-centres on the cursor and the highlight is worked
        // out again.
        if (isNonZero(moved)) {
            targetScrollX = cursorX - MainCanvas.cellWidth;
            targetScrollY = cursorY - MainCanvas.cellHeight;
            // a held key passing over a region is no second choice of it
            highlighted = constants[245];
            updateHighlight();
        }
        World.getInstance();
        "".length();
        // The active region is read again every frame, so paint always labels the one World
        // reports now.
        activeRegion = World.currentRegion();
        // A pointer press above the bottom strip of BaseScreen.offsetY pixels starts a drag. The
        // flag is consumed, so one press starts only one drag.
        if (isNonZero(MainCanvas.pointerMoved ? 1 : 0) && isBelow(MainCanvas.pointerY, MainCanvas.screenHeight - BaseScreen.offsetY)) {
            MainCanvas.pointerMoved = constants[0] != 0;
            dragging = constants[2] != 0;
            lastPointerX = MainCanvas.pointerX;
            lastPointerY = MainCanvas.pointerY;
            "".length();
            if ((0xe9 ^ 0x8e ^ (0x81 ^ 0xb0) << " ".length()) == 0) {
                return;
            }
        } else if (isNonZero(MainCanvas.pointerActive ? 1 : 0) && isNonZero(dragging ? 1 : 0)) {
            targetScrollX -= MainCanvas.pointerX - lastPointerX;
            targetScrollY -= MainCanvas.pointerY - lastPointerY;
            if (isNegative(targetScrollX)) {
                targetScrollX = constants[0];
            }
            if (isNegative(targetScrollY)) {
                targetScrollY = constants[0];
            }
            if (isAbove(targetScrollX, maxScrollX)) {
                targetScrollX = maxScrollX;
            }
            if (isAbove(targetScrollY, maxScrollY)) {
                targetScrollY = maxScrollY;
            }
            scrollX = targetScrollX;
            scrollY = targetScrollY;
            lastPointerX = MainCanvas.pointerX;
            lastPointerY = MainCanvas.pointerY;
        }
        // pointerHeld ends the gesture. It counts as a tap if the pointer moved less than
        // constants[19] from its start on both axes. For example, a start of (100, 50) and an end
        // of (103, 52) is a tap, and the cursor goes to the scroll plus the start point minus 8.
        if (isNonZero(MainCanvas.pointerHeld ? 1 : 0)) {
            int deltaX = MathUtil.abs(MainCanvas.pointerStartX - MainCanvas.pointerX);
            int deltaY = MathUtil.abs(MainCanvas.pointerStartY - MainCanvas.pointerY);
            if (isBelow(deltaX, constants[19]) && isBelow(deltaY, constants[19])) {
                cursorX = scrollX + MainCanvas.pointerStartX - constants[16];
                cursorY = scrollY + MainCanvas.pointerStartY - constants[16];
                // A tap does not clear highlighted first. So two taps in a row on the same region
                // make updateHighlight call requestTravel, whereas key moves never do.
                updateHighlight();
            }
            // Both flags are cleared here, so the next press begins a new gesture.
            dragging = constants[0] != 0;
            MainCanvas.pointerHeld = constants[0] != 0;
        }
        // On touch screens at least constants[256] wide, the buttons are spread around the
        // horizontal middle on one row, constants[51] above the bottom. leftPanel is null in the
        // detailed view, so it is skipped.
        if (isNonZero(MainCanvas.hasTouchInput ? 1 : 0) && isAtLeast(MainCanvas.screenWidth, constants[256])) {
            if (this.leftPanel != null) {
                this.leftPanel.posX = MainCanvas.screenWidth / constants[4] - constants[193];
            }
            this.topPanel.posX = MainCanvas.screenWidth / constants[4] - constants[66];
            this.rightPanel.posX = MainCanvas.screenWidth / constants[4] + constants[138];
            MenuButton leftPanel = this.leftPanel;
            MenuButton topPanel = this.topPanel;
            MenuButton rightPanel = this.rightPanel;
            int buttonY = MainCanvas.screenHeight - constants[51];
            rightPanel.posY = buttonY;
            topPanel.posY = buttonY;
            if (leftPanel != null) {
                leftPanel.posY = buttonY;
            }
        }
    }

    // Picks the region under the cursor; selecting the same region twice sends it to the client.
    private static void updateHighlight() {
        // Keeps the old pick before clearing it, so a match found below can be compared with it.
        previousHighlighted = highlighted;
        highlighted = constants[245];
        int regionIndex = constants[0];
        "".length();
        if (-(0x79 ^ 0x7d) > 0) {
            return;
        }
        // Finds the first region whose shifted point lies within constants[19] of the cursor on
        // both axes. Later regions that are also in range are ignored, and if none match,
        // highlighted stays -1.
        while (!isAtLeast(regionIndex, regionX.length)) {
            if (!isBelow(MathUtil.abs(cursorX - (regionX[regionIndex] + mapOffsetX)), constants[19])
                    || !isBelow(MathUtil.abs(cursorY - (regionY[regionIndex] + mapOffsetY)), constants[19])) {
                regionIndex++;
                continue;
            }
            highlighted = regionIndex;
            // A second pick of the same region in consecutive calls sends it to
            // Client.requestTravel and clears both values, so the next pick counts as a first one
            // again.
            if (isNotEqual(previousHighlighted, constants[245]) && isEqual(previousHighlighted, highlighted)) {
                Client.getInstance().requestTravel(highlighted);
                previousHighlighted = constants[245];
                highlighted = constants[245];
                return;
            }
            break;
        }
    }

    @Override
    public final void onMessage(int id, Object data) {
        // Dispatches on the command id a button sends. The first id returns to the world screen,
        // the second toggles the view, and the third starts a RegionRequest on its own thread. Any
        // other id is ignored.
        int command = id;
        if (isNotEqual(command, (0x7c ^ 1) << "   ".length())) {
            if (isNotEqual(command, 632 + 685 - 1101 + 785)) {
                if (isNotEqual(command, 1486 + 1771 - 385 + 629 << (" ".length() << " ".length()))) {
                    "".length();
                    if (null != null) {
                        return;
                    }
                } else {
                    // Runs off the calling thread. The request gets the highlight value at the
                    // moment of the press, which can be -1.
                    new Thread(new RegionRequest(highlighted)).start();
                }
                return;
            }
            // toggled is 0 or 1, so showMap becomes the opposite of what it was. updateLayout then
            // rebuilds the limits and buttons for the new view.
            int toggled;
            if (isNonZero(showMap ? 1 : 0)) {
                toggled = constants[0];
                "".length();
                if (null != null) {
                    return;
                }
            } else {
                toggled = constants[2];
            }
            showMap = (toggled & 1) != 0;
            updateLayout();
            return;
        }
        // Before the world screen is shown, the top button is replaced with World's back button
        // and pendingCount is cleared. This happens when the player has nothing pending or is in
        // state constants[27].
        if (!isPositive(Player.get().pendingCount) || isEqual(Player.get().state, constants[27])) {
            topPanel = World.getInstance().backButton;
            Player.get().pendingCount = constants[0];
        }
        World.getInstance().show();
    }

    // Polls the server until it delivers the messages and the item catalogue.
    public static void runNetworkLoop() {
        // Blocks on sleeps and socket reads for as long as polling stays true, then returns.
        try {
            "".length();
            if (((0x30 ^ 0x15) & ~(0x36 ^ 0x13)) != 0) {
                return;
            }
            // Each round waits 3120 ms before connecting, the first round included, so even a
            // quick success arrives only after one wait.
            while (!isZero(polling ? 1 : 0)) {
                try {
                    // Until the address has been sent, each round shows the default notice again.
                    if (isZero(requestSent ? 1 : 0)) {
                        MainCanvas.showDefaultNotice();
                    }
                    Thread.sleep(3120L);
                    String host = TextDecoder.decode("");
                    int port = constants[257];
                    try {
                        Throwable primary = null;
                        Object o = null;
                        try {
                            // Opens one connection per round. The socket is closed on every way
                            // out of session, whether it ends normally or fails.
                            Socket socket = Connections.open(host, port);
                            session: {
                                try {
                                    OutputStream outputStream = socket.getOutputStream();
                                    // Autoflush is on (constants[2] != 0), so println sends the
                                    // address at once, before the reply is read.
                                    PrintWriter writer = new PrintWriter(new OutputStreamWriter(outputStream,
                                            StandardCharsets.UTF_8), constants[2] != 0);
                                    InputStream inputStream = socket.getInputStream();
                                    BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream,
                                            StandardCharsets.UTF_8));
                                    // The address is sent only while the last reply did not
                                    // register; after registering, later rounds skip it.
                                    if (isZero(registered ? 1 : 0)) {
                                        writer.println(Settings.serverAddress);
                                        requestSent = constants[2] != 0;
                                    }
                                    // A null first line, from a closed connection, fails at trim
                                    // and goes to the failure path. A reply that does not match
                                    // leaves registered false, and the next line is shown as a
                                    // notice.
                                    registered = reader.readLine().trim().equals(TextDecoder.decode(""));
                                    if (isNonZero(registered ? 1 : 0)) {
                                        // Reply layout: a title line, a count, that many body
                                        // lines, a footer, a catalogue line and an item line. Each
                                        // body line is followed by a decoded separator in the
                                        // buffer.
                                        String title = reader.readLine();
                                        // A count that is not a number throws
                                        // NumberFormatException. That closes the socket and ends
                                        // in the outer handler's notice.
                                        int lineCount = Integer.parseInt(reader.readLine());
                                        StringBuffer buffer = new StringBuffer();
                                        int line = constants[0];
                                        "".length();
                                        if (((0x48 ^ 0x5d) << " ".length() ^ (0x94 ^ 0xbb)) <= 0) {
                                            return;
                                        }
                                        for (; !isAtLeast(line, lineCount); line++) {
                                            buffer.append(reader.readLine()).append(TextDecoder.decode(""));
                                            "".length();
                                        }
                                        String footer = reader.readLine();
                                        // Title, body and footer are stored as three consecutive
                                        // entries in MessageBoard.messages.
                                        MessageBoard.messages.addElement(title);
                                        MessageBoard.messages.addElement(buffer.toString());
                                        MessageBoard.messages.addElement(footer);
                                        String catalog = reader.readLine();
                                        String[] items = StringUtil.splitString(reader.readLine(), TextDecoder.decode(""));
                                        int item = constants[0];
                                        "".length();
                                        if (null != null) {
                                            return;
                                        }
                                        // Each item string is trimmed before it is appended to
                                        // serverItems.
                                        for (; !isAtLeast(item, items.length); item++) {
                                            serverItems.addElement(items[item].trim());
                                        }
                                        MainCanvas.pendingDialog = null;
                                        try {
                                            // The catalogue is parsed into new arrays first. They
                                            // replace ItemCatalog's arrays only after every entry
                                            // has parsed, so a bad entry leaves ItemCatalog
                                            // unchanged.
                                            String[] entries = StringUtil.splitString(catalog, TextDecoder.decode(""));
                                            String[] newNames = new String[entries.length];
                                            String[] newValues = new String[entries.length];
                                            short[] newSizes = new short[entries.length];
                                            byte[] newTypes = new byte[entries.length];
                                            int[] newIds = new int[entries.length];
                                            int entry = constants[0];
                                            "".length();
                                            if (" ".length() << " ".length() < " ".length()) {
                                                return;
                                            }
                                            for (; !isAtLeast(entry, entries.length); entry++) {
                                                // Each entry needs at least four fields: name,
                                                // value, a short size and a byte type. Too few
                                                // fields, or a number out of range, throws into the
                                                // catch below. Ids are the entry positions, counting
                                                // from 0.
                                                String[] fields = StringUtil.splitString(entries[entry].trim(), TextDecoder.decode(""));
                                                newNames[entry] = fields[constants[0]];
                                                newValues[entry] = fields[constants[2]];
                                                newSizes[entry] = Short.parseShort(fields[constants[4]]);
                                                newTypes[entry] = Byte.parseByte(fields[constants[6]]);
                                                newIds[entry] = entry;
                                            }
                                            ItemCatalog.names = newNames;
                                            ItemCatalog.values = newValues;
                                            ItemCatalog.sizes = newSizes;
                                            ItemCatalog.types = newTypes;
                                            ItemCatalog.ids = newIds;
                                            // With the arrays in place, the catalogue is saved,
                                            // save data is deleted, the screens are rebuilt and
                                            // the active one is shown. Only after all that does
                                            // polling stop.
                                            ItemCatalog.saveRecords();
                                            SaveData.deleteAll();
                                            MainCanvas.initScreens();
                                            MainCanvas.activeScreen.show();
                                            polling = constants[0] != 0;
                                        } catch (Exception error) {
                                            MainCanvas.showNotice(TextDecoder.decode(""));
                                            "".length();
                                            if ((((0x96 ^ 0x8d) << " ".length() ^ (7 ^ 0x38)) & ((0x79 ^ 0x4a)
                                                    << (" ".length() << " ".length()) ^ 19 + 155 - 54 + 77
                                                    ^ -" ".length())) != 0) {
                                                return;
                                            }
                                            break session;
                                        }
                                        "".length();
                                        if (((0xf6 ^ 0xc7) << " ".length() & ~((0x7f ^ 0x4e) << " ".length())) != 0) {
                                            return;
                                        }
                                    } else {
                                        // Unregistered reply: the server's next line is shown as
                                        // the notice.
                                        MainCanvas.showNotice(reader.readLine());
                                    }
                                } catch (Throwable failure) {
                                    primary = failure;
                                    if (isNotNull(socket)) {
                                        socket.close();
                                    }
                                    throw primary;
                                }
                            }
                            // A normal exit from session, including the break after a parse
                            // failure, closes the socket and moves to the next round, where
                            // polling is checked.
                            if (isNotNull(socket)) {
                                socket.close();
                                "".length();
                                if (("   ".length() << "   ".length() & ~("   ".length() << "   ".length())) != 0) {
                                    return;
                                }
                            }
                            continue;
                        } catch (Throwable failure) {
                            if (isNull(primary)) {
                                primary = failure;
                                "".length();
                                if (null != null) {
                                    return;
                                }
                            } else if (isNotSame(primary, failure)) {
                                primary.addSuppressed(failure);
                            }
                            throw primary;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        MainCanvas.showNotice(TextDecoder.decode(""));
                    }
                } catch (Exception e) {
                    continue;
                }
                "".length();
                if ((((0x85 ^ 0x82) << "   ".length() ^ (0x4a ^ 0x7d))
                        & (105 + 66 - 14 + 0 ^ (0xe6 ^ 0xaf) << " ".length() ^ -" ".length())) > 0) {
                    return;
                }
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Numeric constants used throughout this class.
    private static void initConstants() {
        // Sized for indices 0 to 257. Plain values the class leans on include 0 at index 0, 1 at
        // index 2, 2 at index 4, 3 at index 6 and -1 at index 245.
        constants = new int[258];
        constants[0] = " ".length() & ~" ".length();
        constants[1] = ((0x4d ^ 0x46) << (" ".length() << (" ".length() << " ".length()))) + (101 + 30 - 35 + 33)
                - ((0x1d ^ 0x6e) << " ".length()) + ((0x67 ^ 0x5c) << " ".length());
        constants[2] = " ".length();
        constants[3] = (0x49 ^ 0x6e) << (" ".length() << " ".length());
        constants[4] = " ".length() << " ".length();
        constants[5] = (139 + 111 - 151 + 68 ^ (0xb5 ^ 0x94) << (" ".length() << " ".length()))
                << (" ".length() << " ".length());
        constants[6] = "   ".length();
        constants[7] = ((0x6a ^ 0x4f) << (" ".length() << " ".length()) ^ 132 + 21 - -36 + 6) << " ".length();
        constants[8] = " ".length() << (" ".length() << " ".length());
        constants[9] = (0x67 ^ 0x70 ^ (0x11 ^ 2) << " ".length()) << (" ".length() << " ".length());
        constants[10] = 0xb7 ^ 0xb2;
        constants[11] = 51 + 175 - 193 + 162;
        constants[12] = "   ".length() << " ".length();
        constants[13] = 0xcd ^ 0xb0;
        constants[14] = (0x54 ^ 0x4d) << (" ".length() << " ".length()) ^ (0xc8 ^ 0xab);
        constants[15] = (0x67 ^ 0x42) << (" ".length() << " ".length());
        constants[16] = " ".length() << "   ".length();
        constants[17] = 0xba ^ 0xb3;
        constants[18] = (0xd ^ 0x52) + ((0xa8 ^ 0x9f) << " ".length()) - ((0x78 ^ 0x35) << " ".length())
                + ((0xb0 ^ 0x8d) << " ".length());
        constants[19] = (0xe4 ^ 0xa9 ^ (0xb3 ^ 0xba) << "   ".length()) << " ".length();
        constants[20] = ((0x68 ^ 0x4b) << (" ".length() << " ".length()))
                + ("   ".length() << (" ".length() << (" ".length() << " ".length())))
                - ((0xba ^ 0xb5) << (" ".length() << " ".length())) + (5 ^ 0x42);
        constants[21] = 0x63 ^ 0x68;
        constants[22] = 70 + 78 - 91 + 146;
        constants[23] = "   ".length() << (" ".length() << " ".length());
        constants[24] = ((0x81 ^ 0x84) << (" ".length() << (" ".length() << " ".length())) ^ (0x76 ^ 0x49)) << " ".length();
        constants[25] = 0x44 ^ 0x49;
        constants[26] = (0x32 ^ 0x2d ^ (0x6b ^ 0x74) << " ".length()) << "   ".length();
        constants[27] = (124 + 98 - 68 + 9 ^ (0x5a ^ 0x73) << (" ".length() << " ".length())) << " ".length();
        constants[28] = 165 + 142 - 267 + 243;
        constants[29] = 0x25 ^ 0x2a;
        constants[30] = 129 + 229 - 153 + 34 + (0x87 ^ 0xac) - ((0x61 ^ 0x6c) << " ".length()) + (0x54 ^ 0x41);
        constants[31] = " ".length() << (" ".length() << (" ".length() << " ".length()));
        constants[32] = 58 + 146 - 120 + 65 << " ".length();
        constants[33] = 1 ^ 0x60 ^ (0x3c ^ 0x3b) << (" ".length() << (" ".length() << " ".length()));
        constants[34] = 54 + 193 - 196 + 256;
        constants[35] = (0x3b ^ 0x32) << " ".length();
        constants[36] = " ".length() + ("   ".length() << "   ".length()) - ((0x99 ^ 0x9e) << " ".length())
                + ((0xda ^ 0x91) << (" ".length() << " ".length()));
        constants[37] = (0x79 ^ 0x66) << " ".length() ^ (0x8b ^ 0xa6);
        constants[38] = (117 + 146 - 209 + 103 << " ".length()) + ((0xe9 ^ 0x8c) << " ".length()) - (115 + 85 - 155 + 170)
                + ((0x20 ^ 0x27) << " ".length());
        constants[39] = (0x8e ^ 0x8b) << (" ".length() << " ".length());
        constants[40] = ((0xa0 ^ 0x97) << (" ".length() << " ".length()) ^ 104 + 93 - 69 + 65)
                << (" ".length() << " ".length());
        constants[41] = 0x1c ^ 0xb ^ " ".length() << " ".length();
        constants[42] = (0x65 ^ 0x48) << " ".length();
        constants[43] = (0x4c ^ 0x15 ^ (0x9f ^ 0xb6) << " ".length()) << " ".length();
        constants[44] = 0x5f ^ 0x64;
        constants[45] = 62 + 152 - 128 + 105 ^ (0x49 ^ 0x5c) << "   ".length();
        constants[46] = 58 + 29 - -3 + 47 ^ (0x51 ^ 0x1a) << " ".length();
        constants[47] = "   ".length() << "   ".length();
        constants[48] = (0x7e ^ 0x41) << (" ".length() << " ".length());
        constants[49] = 0x92 ^ 0xa1 ^ (0x65 ^ 0x70) << " ".length();
        constants[50] = 0x81 ^ 0xb6;
        constants[51] = (" ".length() << (" ".length() << (" ".length() << " ".length())) ^ (2 ^ 0x1f)) << " ".length();
        constants[52] = (0xac ^ 0x9d) << (" ".length() << " ".length()) ^ 36 + 57 - 7 + 63;
        constants[53] = (0x51 ^ 0x42) << "   ".length() ^ 21 + 8 - -90 + 12;
        constants[54] = 70 + 20 - -85 + 30 ^ (0xe4 ^ 0xb5) << " ".length();
        constants[55] = ((0x2e ^ 3) << (" ".length() << " ".length()) ^ 171 + 3 - 65 + 70)
                << (" ".length() << " ".length());
        constants[56] = 0x9a ^ 0x87;
        constants[57] = (0xea ^ 0xb9) + "   ".length() - ((0x4e ^ 0x6b) << " ".length()) + (9 + 9 - -16 + 141);
        constants[58] = (0xb0 ^ 0x95 ^ (0x31 ^ 0x24) << " ".length()) << " ".length();
        constants[59] = 145 + 207 - 240 + 107;
        constants[60] = (0x53 ^ 0x14) + (8 ^ 0x39) - (0x33 ^ 0x22) + ((0xcb ^ 0x80) << " ".length());
        constants[61] = " ".length() << (0xc4 ^ 0xc1);
        constants[62] = 52 + 40 - 9 + 56 << " ".length();
        constants[63] = 0x5f ^ 0x7e;
        constants[64] = (0xb1 ^ 0xa2) << (" ".length() << (" ".length() << " ".length()));
        constants[65] = (0x12 ^ 0x6b ^ (0xae ^ 0xa3) << "   ".length()) << " ".length();
        constants[66] = (0x6c ^ 0x4f) << (" ".length() << " ".length()) ^ 48 + 44 - -14 + 69;
        constants[67] = ((0xa0 ^ 0xb9) << " ".length()) + (" ".length() << (0x4a ^ 0x4f)) - -(0x86 ^ 0x9e) + (0xa2 ^ 0x93)
                << " ".length();
        constants[68] = (0x62 ^ 0x6b) << (" ".length() << " ".length());
        constants[69] = (0x34 ^ 0x73) << (" ".length() << " ".length());
        constants[70] = "   ".length() ^ (0x11 ^ 2) << " ".length();
        constants[71] = 16 + 135 - 139 + 173 + ((0x48 ^ 0x67) << (" ".length() << " ".length()))
                - ((0x38 ^ 0x77) << (" ".length() << " ".length())) + ((0x7b ^ 0x44) << (" ".length() << " ".length()));
        constants[72] = ((0x2e ^ 0x35) << (" ".length() << " ".length()) ^ 126 + 32 - 33 + 2) << " ".length();
        constants[73] = 54 + 141 - 152 + 104 << " ".length();
        constants[74] = 0x65 ^ 0x42;
        constants[75] = (0x13 ^ 0xc) << " ".length();
        constants[76] = (0x6f ^ 0x6a) << "   ".length();
        constants[77] = (0xbb ^ 0xac) << (" ".length() << " ".length());
        constants[78] = 182 + 184 - 304 + 175 ^ (0x18 ^ 0x29) << (" ".length() << " ".length());
        constants[79] = (0xbf ^ 0xa2) << "   ".length() ^ 41 + 6 - -64 + 46;
        constants[80] = ((0x60 ^ 0x77) << (" ".length() << " ".length()) ^ (0xdf ^ 0x96)) << " ".length();
        constants[81] = 0xf0 ^ 0x93;
        constants[82] = 0x63 ^ 0x48;
        constants[83] = (0xf ^ 0x4c) << " ".length();
        constants[84] = (0xb1 ^ 0xba) << (" ".length() << " ".length());
        constants[85] = (0xc2 ^ 0x8f) << " ".length();
        constants[86] = 0x56 ^ 0x21 ^ (0x6d ^ 0x40) << " ".length();
        constants[87] = ((0xb8 ^ 0xbf) << "   ".length()) + (0xc2 ^ 0xb7) - (0x6d ^ 0x66) + (0x60 ^ 0x6d);
        constants[88] = (0x20 ^ 0x57 ^ "   ".length() << (0x8c ^ 0x89)) << " ".length();
        constants[89] = (0xb ^ 0xc) << "   ".length() ^ (0x62 ^ 0x75);
        constants[90] = (0xe ^ 0x45 ^ (0xe0 ^ 0xc3) << " ".length()) << (" ".length() << " ".length());
        constants[91] = "   ".length() << (" ".length() << (" ".length() << " ".length()));
        constants[92] = 5 ^ 0x34;
        constants[93] = (22 + 11 - -44 + 60 ^ (0xd ^ 0x5a) << " ".length()) << " ".length();
        constants[94] = ("   ".length() << (" ".length() << (" ".length() << " ".length())) ^ (0x91 ^ 0xb8))
                << " ".length();
        constants[95] = 0x8b ^ 0xb8;
        constants[96] = ((0x47 ^ 0x4c) & ~(0xa2 ^ 0xa9) ^ (0x69 ^ 0x40)) << " ".length();
        constants[97] = (0xba ^ 0x83) << " ".length();
        constants[98] = 0xb3 ^ 0x86;
        constants[99] = ((7 ^ 0x1e) << " ".length()) + ((0xa4 ^ 0xb9) << " ".length()) - (0xc6 ^ 0x9f)
                + ((0x84 ^ 0x81) << (0xb3 ^ 0xb6));
        constants[100] = (119 + 167 - 201 + 136 ^ (0x29 ^ 0x4a) << " ".length()) << " ".length();
        constants[101] = (0xa ^ 0x2d ^ (0x42 ^ 0x4f) << "   ".length()) << " ".length();
        constants[102] = (0xfc ^ 0xbb) << " ".length();
        constants[103] = (0x99 ^ 0x9e) << "   ".length();
        constants[104] = 0x9f ^ 0xa6;
        constants[105] = 16 + 176 - 125 + 148;
        constants[106] = (0x18 ^ 0x37 ^ (0xbf ^ 0xa6) << " ".length()) << " ".length();
        constants[107] = 97 + 189 - 5 + 10;
        constants[108] = (0x5f ^ 0x26) << " ".length();
        constants[109] = (0x68 ^ 0x67) << (" ".length() << " ".length());
        constants[110] = 19 + 115 - 72 + 85;
        constants[111] = 0x11 ^ 0x2c;
        constants[112] = (0xcc ^ 0x87) + (0x5d ^ 0x2c) - (0x74 ^ 0x3d) + ((0x4d ^ 0x10) << " ".length());
        constants[113] = (0xb6 ^ 0x83) << " ".length() ^ (0x72 ^ 0x5f);
        constants[114] = 0xa7 ^ 0x98;
        constants[115] = " ".length() << ("   ".length() << " ".length());
        constants[116] = 0x3a ^ 0x7b;
        constants[117] = (107 + 111 - 98 + 45 ^ (3 ^ 0x4e) << " ".length()) << " ".length();
        constants[118] = (0x56 ^ 0x35 ^ (0x4c ^ 0x6d) << " ".length()) << " ".length();
        constants[119] = 74 + 162 - 197 + 128 + (265 + 68 - 76 + 34) - (54 + 169 - -40 + 36)
                + ((0x66 ^ 0x2f) << " ".length());
        constants[120] = 8 ^ 0x4b;
        constants[121] = ((0xaa ^ 0x9b) << " ".length()) + (0x2b ^ 0x14)
                - ((0x81 ^ 0x9e) << (" ".length() << " ".length())) + ((0x4a ^ 0x7f) << " ".length()) << " ".length();
        constants[122] = (0x53 ^ 0x42) << (" ".length() << " ".length());
        constants[123] = 0x32 ^ 0x77;
        constants[124] = (0xb6 ^ 0x95) << " ".length();
        constants[125] = (0xa6 ^ 0xaf) << "   ".length();
        constants[126] = 0x6a ^ 0x1f ^ (0x54 ^ 0x5b) << (" ".length() << " ".length());
        constants[127] = (0x40 ^ 0x39 ^ (0xae ^ 0xb9) << (" ".length() << " ".length())) << " ".length();
        constants[128] = (0xbd ^ 0xa8) << (" ".length() << " ".length()) ^ (0x6b ^ 0x74);
        constants[129] = ((0x30 ^ 0x35) << (0x69 ^ 0x6c) ^ 163 + 101 - 144 + 59) << (" ".length() << " ".length());
        constants[130] = 0x26 ^ 0x3f ^ (0xab ^ 0xbe) << (" ".length() << " ".length());
        constants[131] = (0xcf ^ 0xc4) << " ".length() ^ (0x9b ^ 0xc2);
        constants[132] = (0x3f ^ 0x56 ^ (0x11 ^ 0xa) << (" ".length() << " ".length()))
                << (" ".length() << (" ".length() << " ".length()));
        constants[133] = 0x17 ^ 0x44;
        constants[134] = (0x15 ^ 0) << (" ".length() << " ".length());
        constants[135] = (0x1c ^ 0x1b) << " ".length() ^ (0x3a ^ 0x61);
        constants[136] = (0x7c ^ 0x57) << " ".length();
        constants[137] = 0xf4 ^ 0xa3;
        constants[138] = ((0xec ^ 0xaf) << " ".length() ^ 23 + 41 - -73 + 4) << "   ".length();
        constants[139] = (0x21 ^ 0x34) << (" ".length() << " ".length()) ^ (0x85 ^ 0x88);
        constants[140] = 0xc4 ^ 0x9f;
        constants[141] = 0x75 ^ 0x16 ^ (0xb1 ^ 0xae) << " ".length();
        constants[142] = (38 + 169 - 108 + 72 ^ (0x9b ^ 0xba) << (" ".length() << " ".length())) << " ".length();
        constants[143] = 96 + 50 - -26 + 39 ^ (0x47 ^ 0x64) << (" ".length() << " ".length());
        constants[144] = "   ".length() << (0xc0 ^ 0xc5);
        constants[145] = 53 + 156 - 145 + 161 ^ " ".length() << (0x8b ^ 0x8c);
        constants[146] = (0xf4 ^ 0xc5) << " ".length();
        constants[147] = (0x46 ^ 0x5f) << (" ".length() << " ".length());
        constants[148] = 0x19 ^ 0x7c;
        constants[149] = (0x77 ^ 0x44) << " ".length();
        constants[150] = (0x93 ^ 0x94) << (" ".length() << (" ".length() << " ".length())) ^ (0x89 ^ 0x9e);
        constants[151] = (0xfc ^ 0x95 ^ (0xa4 ^ 0xbd) << (" ".length() << " ".length())) << "   ".length();
        constants[152] = 0xcc ^ 0xa5;
        constants[153] = ((0x3f ^ 0x36) << (" ".length() << (" ".length() << " ".length())) ^ 83 + 134 - 118 + 66)
                << " ".length();
        constants[154] = 0x86 ^ 0xbf ^ (0x6c ^ 0x45) << " ".length();
        constants[155] = (0x14 ^ 0xf) << (" ".length() << " ".length());
        constants[156] = 0xf3 ^ 0xae ^ "   ".length() << (" ".length() << (" ".length() << " ".length()));
        constants[157] = (0xb8 ^ 0xb1 ^ (0xa1 ^ 0xbe) << " ".length()) << " ".length();
        constants[158] = ((0xad ^ 0x92) << " ".length() ^ (0x5c ^ 0x25))
                << (" ".length() << (" ".length() << " ".length()));
        constants[159] = 210 + 234 - 359 + 166 ^ (0x77 ^ 0x32) << " ".length();
        constants[160] = 89 + 113 - 172 + 151 ^ (0x29 ^ 0x4a) << " ".length();
        constants[161] = (0x2c ^ 0x69 ^ (0x29 ^ 0x16) << " ".length()) << " ".length();
        constants[162] = 0x1e ^ 0x69;
        constants[163] = ("   ".length() << (" ".length() << (" ".length() << " ".length())) ^ (0x8c ^ 0xb3))
                << "   ".length();
        constants[164] = 210 + 87 - 155 + 83 ^ (0x7c ^ 0x6f) << "   ".length();
        constants[165] = (0x64 ^ 0x59) << " ".length();
        constants[166] = (0x77 ^ 0x70) << " ".length() ^ (0x71 ^ 4);
        constants[167] = ((0x49 ^ 0x4e) << "   ".length() ^ (0x6a ^ 0x4d)) << (" ".length() << " ".length());
        constants[168] = 51 + 13 - -21 + 42;
        constants[169] = " ".length() << (5 ^ 2);
        constants[170] = ((0x93 ^ 0xa6) << " ".length()) + (0x39 ^ 0x54) - (120 + 106 - 164 + 113) + (0xc8 ^ 0x91);
        constants[171] = (0x44 ^ 0x25 ^ " ".length() << (0x39 ^ 0x3c)) << " ".length();
        constants[172] = 30 + 116 - 53 + 38;
        constants[173] = (0xe1 ^ 0xc0) << (" ".length() << " ".length());
        constants[174] = ((0x61 ^ 0x6e) << " ".length()) + (0x11 ^ 0x16) - -(0xb2 ^ 0xb4) + ((0xa6 ^ 0x8b) << " ".length());
        constants[175] = 116 + 2 - 2 + 19;
        constants[176] = (0x47 ^ 0x56) << "   ".length();
        constants[177] = (" ".length() << (" ".length() << " ".length())) + ((0x9a ^ 0xa3) << " ".length())
                - ((0x3a ^ 0x35) << " ".length()) + (0x72 ^ 0x43);
        constants[178] = ((0xc ^ 0xb) << (" ".length() << " ".length()) ^ (0xc9 ^ 0x90)) << " ".length();
        constants[179] = 14 + 44 - 2 + 83;
        constants[180] = 88 + 6 - 3 + 50;
        constants[181] = (" ".length() << "   ".length()) + ((0xaf ^ 0x88) << " ".length()) - -"   ".length()
                + ((0x39 ^ 0x22) << " ".length());
        constants[182] = (0xab ^ 0xa2) << (" ".length() << (" ".length() << " ".length()));
        constants[183] = ((0x8d ^ 0x84) << "   ".length()) + (0x6b ^ 0xa)
                - ((0x62 ^ 0x6b) << (" ".length() << " ".length())) + ("   ".length() << (" ".length() << " ".length()));
        constants[184] = (0x14 ^ 0x5d) << " ".length();
        constants[185] = 89 + 18 - -28 + 14;
        constants[186] = (0x2d ^ 0x66) << " ".length();
        constants[187] = 149 + 91 - 134 + 45;
        constants[188] = (0x1b ^ 0 ^ " ".length() << "   ".length()) << "   ".length();
        constants[189] = 20 + 36 - -34 + 63;
        constants[190] = (0x26 ^ 0x51) + (" ".length() << (" ".length() << " ".length()))
                - ((0x57 ^ 0x5c) << "   ".length()) + ((0x82 ^ 0x8d) << "   ".length());
        constants[191] = 107 + 134 - 205 + 121;
        constants[192] = 16 + 112 - 103 + 134;
        constants[193] = ((0x51 ^ 0x4a) << (" ".length() << " ".length()) ^ (0xff ^ 0x96))
                << (111 + 113 - 145 + 118 ^ "   ".length() << ("   ".length() << " ".length()));
        constants[194] = 34 + 0 - -99 + 28;
        constants[195] = ((0xcd ^ 0xc4) << (" ".length() << " ".length()) ^ (0xe6 ^ 0x93)) << " ".length();
        constants[196] = ((0x87 ^ 0x88) << " ".length()) + (0xd5 ^ 0x8a) - (0xc5 ^ 0xb0) + (25 + 62 - 37 + 105);
        constants[197] = (0xa5 ^ 0x8c) << (" ".length() << " ".length());
        constants[198] = 31 + 83 - 12 + 63;
        constants[199] = (82 + 123 - 152 + 146 ^ (0x94 ^ 0xb1) << (" ".length() << " ".length())) << " ".length();
        constants[200] = 13 + 3 - -138 + 13;
        constants[201] = (0x67 ^ 0x72) << "   ".length();
        constants[202] = 117 + 135 - 201 + 118;
        constants[203] = (0x52 ^ 7) << " ".length();
        constants[204] = ("   ".length() << (" ".length() << (" ".length() << " ".length())))
                + ((0x65 ^ 0x6c) << "   ".length()) - ((0xd9 ^ 0xc4) << " ".length()) + (0x2d ^ 0x40);
        constants[205] = (4 ^ 0x75 ^ (0x86 ^ 0xab) << " ".length()) << (" ".length() << " ".length());
        constants[206] = (0xa6 ^ 0xad) << (" ".length() << (" ".length() << " ".length()));
        constants[207] = ((0x8c ^ 0x87) << " ".length()) + (0x9a ^ 0xa5) - ("   ".length() << "   ".length())
                + ((0x5e ^ 0x43) << (" ".length() << " ".length()));
        constants[208] = (0x34 ^ 0x6d) << " ".length();
        constants[209] = (0x4e ^ 0x13 ^ (0x8f ^ 0x88) << (" ".length() << (" ".length() << " ".length())))
                << (" ".length() << " ".length());
        constants[210] = (0xcb ^ 0xb0) + ((0x51 ^ 0x40) << " ".length()) - -(0x52 ^ 0x5d) + (0x8e ^ 0x87);
        constants[211] = (132 + 133 - 171 + 151 ^ (0x3d ^ 0x6a) << " ".length()) << " ".length();
        constants[212] = 64 + 72 - 55 + 102;
        constants[213] = (0x12 ^ 1 ^ " ".length() << (" ".length() << " ".length())) << "   ".length();
        constants[214] = (0x96 ^ 0xc3) + (137 + 45 - 165 + 150) - (0x73 ^ 0x1a) + ((0x9e ^ 0x8d) << " ".length());
        constants[215] = (0x37 ^ 0x6a) << " ".length();
        constants[216] = (0x39 ^ 0x16) << (" ".length() << " ".length());
        constants[217] = (0x5f ^ 0x56) + (0xfd ^ 0xa4) - -(0xae ^ 0x98) + (0x22 ^ 7);
        constants[218] = (0xce ^ 0x91) << " ".length();
        constants[219] = 105 + 116 - 133 + 103;
        constants[220] = "   ".length() << ("   ".length() << " ".length());
        constants[221] = (0x87 ^ 0xa4 ^ (0xb8 ^ 0xbf) << "   ".length()) << "   ".length();
        constants[222] = ((0x6a ^ 0x7f) << " ".length() ^ (0xb5 ^ 0x80)) << "   ".length();
        constants[223] = 47 + 244 - 133 + 107;
        constants[224] = (0x44 ^ 1) << (" ".length() << " ".length());
        constants[225] = (0xfd ^ 0xbc) << (" ".length() << " ".length());
        constants[226] = (30 + 156 - 156 + 143 ^ (0x86 ^ 0x8d) << (" ".length() << (" ".length() << " ".length())))
                << "   ".length();
        constants[227] = (0x6c ^ 0x5f) << (" ".length() << " ".length());
        constants[228] = (0x4f ^ 0x56 ^ (0xa ^ 0xf) << (" ".length() << " ".length()))
                << (" ".length() << (" ".length() << " ".length()));
        constants[229] = ((0x23 ^ 0x3a) << "   ".length()) + ((0x5e ^ 0xb) << " ".length()) - (268 + 219 - 340 + 150)
                + ((0x1b ^ 0x3e) << (" ".length() << " ".length()));
        constants[230] = ((0x5a ^ 0x45) << (" ".length() << " ".length()) ^ (0x34 ^ 0x7f))
                << (" ".length() << " ".length());
        constants[231] = 40 + 159 - 176 + 146 + (115 + 130 - 120 + 26) - ((0x99 ^ 0xc0) << " ".length()) + (0x73 ^ 0x38);
        constants[232] = (27 + 10 - -30 + 168 ^ (0x4a ^ 0x43) << (" ".length() << (" ".length() << " ".length())))
                << " ".length();
        constants[233] = (0x97 ^ 0xaa) << (" ".length() << " ".length());
        constants[234] = (0xe7 ^ 0x9a) << " ".length();
        constants[235] = 140 + 151 - 207 + 179;
        constants[236] = 24 + 10 - -70 + 27 << " ".length();
        constants[237] = ((0x4e ^ 0x57) << (" ".length() << " ".length())) + ((0x65 ^ 0x48) << " ".length())
                - ("   ".length() << "   ".length()) + (0xd8 ^ 0x93);
        constants[238] = (0x7b ^ 0x74) << (" ".length() << (" ".length() << " ".length()));
        constants[239] = 196 + 60 - 119 + 60;
        constants[240] = 109 + 103 - 197 + 208;
        constants[241] = 74 + 18 - -38 + 109;
        constants[242] = (0xc0 ^ 0xbd) << "   ".length();
        constants[243] = 841 + 762 - 627 + 25;
        constants[244] = 255 + 2732 - 38 + 552 << (" ".length() << " ".length());
        // The "no region" value for highlighted and previousHighlighted.
        constants[245] = -" ".length();
        constants[246] = (0xf5 ^ 0xa0) << (" ".length() << " ".length());
        constants[247] = 120 + 71 - 155 + 129 << " ".length();
        constants[248] = (1649231 + 934708 - 1554808 + 1642016 << " ".length())
                + (43746 + 58551 - 38900 + 8120 << ("   ".length() << " ".length()))
                - (345788 + 6765425 - 3969773 + 4503971) + (180331 + 25911 - -168500 + 1284475 << " ".length())
                << " ".length();
        constants[249] = ("   ".length() << (0x48 ^ 0x4d)) + ("   ".length() << " ".length()) - (0xf ^ 0x1c)
                + ((0x5d ^ 0x76) << (" ".length() << " ".length()))
                << (" ".length() << (" ".length() << (" ".length() << " ".length())));
        constants[250] = 9116 + 42010 - 31581 + 45990 << (" ".length() << "   ".length());
        constants[251] = (200872 + 584951 - 138551 + 18321 << "   ".length())
                + (1691706 + 19305 - 963664 + 1583704 << " ".length())
                - (897942 + 363948 - 646087 + 420536 << "   ".length()) + (8908917 + 11377069 - 11148593 + 5943688);
        constants[252] = 18 + 197 - 51 + 43 + "   ".length() - (108 + 56 - -26 + 7) + ((0x6e ^ 0x17) << " ".length())
                << (" ".length() << "   ".length());
        constants[253] = ((0x44 ^ 0x53) << " ".length()) + (106 + 15 - -56 + 12) - ((0x81 ^ 0x90) << "   ".length())
                + ((0x2a ^ 0xd) << (" ".length() << " ".length()));
        constants[254] = (0x13 ^ 0x3c ^ (0x21 ^ 0x3a) << " ".length()) << "   ".length();
        constants[255] = (0xb9 ^ 0x9a) + ((0xcd ^ 0x9c) << " ".length()) - (0x7b ^ 0x68) + (322 + 186 - 425 + 364)
                << (" ".length() << (" ".length() << " ".length()));
        constants[256] = (0x41 ^ 0x76 ^ (0x61 ^ 0x78) << " ".length()) << ("   ".length() << " ".length());
        constants[257] = (1454 + 1366 - 1736 + 559 << " ".length()) + ((0x3b ^ 0xc) << " ".length())
                - (1095 + 986 - 1736 + 1640) + (724 + 874 - 1527 + 890 << " ".length()) << " ".length();
    }

    /**
     * Comparison helpers used by the conditions throughout the class; each one is just the
     * operator it wraps.
     */
    private static boolean isEqual(int first, int second) {
        return first == second;
    }

    private static boolean isAtLeast(int first, int second) {
        return first >= second;
    }

    private static boolean isBelow(int first, int second) {
        return first < second;
    }

    private static boolean isAbove(int first, int second) {
        return first > second;
    }

    private static boolean isNotSame(Object first, Object second) {
        return first != second;
    }

    private static boolean isNotNull(Object value) {
        return value != null;
    }

    private static boolean isNull(Object value) {
        return value == null;
    }

    private static boolean isNonZero(int value) {
        return value != 0;
    }

    private static boolean isZero(int value) {
        return value == 0;
    }

    private static boolean isNonNegative(int value) {
        return value >= 0;
    }

    private static boolean isNegative(int value) {
        return value < 0;
    }

    private static boolean isPositive(int value) {
        return value > 0;
    }

    private static boolean isNotEqual(int first, int second) {
        return first != second;
    }

    /**
     * Resets all static state to Java defaults, including constants, regionX and regionY.
     * cinitclone must run again before the screen is used, because layout, paint and input all
     * read those tables. highlighted goes back to 0 rather than -1, and serverItems becomes null.
     */
    public static void clears() {
        instance = null;
        backgroundImage = null;
        markerImage = null;
        cursor = null;
        backgroundWidth = 0;
        backgroundHeight = 0;
        cursorX = 0;
        cursorY = 0;
        highlighted = 0;
        tick = 0;
        targetScrollX = 0;
        targetScrollY = 0;
        scrollStepX = 0;
        scrollStepY = 0;
        scrollFracX = 0;
        scrollFracY = 0;
        scrollX = 0;
        scrollY = 0;
        maxScrollX = 0;
        maxScrollY = 0;
        activeRegion = 0;
        mapOffsetX = 0;
        mapOffsetY = 0;
        regionX = null;
        regionY = null;
        previousHighlighted = 0;
        polling = false;
        registered = false;
        serverItems = null;
        requestSent = false;
        constants = null;
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is unchecked and has no effect at run time, so the throwable propagates
        // unchanged and the method never returns. Callers write throw rethrow(t) so that their
        // statement ends in a throw.
        throw (T) thrown;
    }
}
