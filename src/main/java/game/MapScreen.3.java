/*
 * Runs a full-screen map view with two modes: a location map of fixed tile positions with labels,
 * and a live view of the current map image with markers for entities, other owners, effects, hit
 * boxes and the player. Keys or pointer drags move a cursor and drag the view, and the scroll
 * position eases towards a target that follows the cursor. Soft-button commands reach handleEvent,
 * which switches mode, starts travel to the selected tile, or triggers the world's action. Almost
 * all state is static and built in the static initializer: initConstants fills the shared table
 * first, then cinitclone builds the tile coordinate arrays from it. The static connectLoop polls a
 * server for news lines, message codes and catalog rows, and applies them.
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
 * The class registers itself as the ActionHandler of its own soft buttons, so every button press
 * comes back through handleEvent. Most fields are static, so the single instance from getInstance
 * and the static connectLoop share the same cursor, scroll and tile state.
 */
public final class MapScreen extends Screen implements ActionHandler {
   /**
    * False shows the location map with tile labels; true shows the live map image with moving
    * markers. Only the leftEdge command in handleEvent flips it, and layout and paint branch on
    * it.
    */
   private boolean toggled;
   /**
    * Created lazily by getInstance and dropped by clears().
    */
   private static MapScreen instance;
   /**
    * The three images are loaded together in show() whenever this one is null. hide() nulls this
    * and markerImage but keeps dotImage, so the next show() loads all three again.
    */
   private static Image backgroundImage;
   private static Image markerImage;
   private static Image dotImage;
   /**
    * Scaled size of backgroundImage, measured once right after it loads; show() and paint compare
    * it with the screen size to decide centering.
    */
   private static int backgroundWidth;
   private static int backgroundHeight;
   /**
    * Cursor position in the unscrolled map space, the same space where a tile sits at tileX[i] +
    * originX. paint draws dotImage here, and updateSelection matches it against tiles.
    */
   private static int viewX;
   private static int viewY;
   /**
    * Index of the tile within hit range of the cursor, or constants14[245] (minus one) when there
    * is none. The bottom-left index text in paint appears only while it is above zero.
    */
   private static int selectedIndex;
   /**
    * Advanced once per handleInput call and wrapped back to zero after passing constants14[255].
    */
   private static int animTick;
   /**
    * Scroll position the view is easing towards. Key movement, layout and drags set it; drags
    * clamp it to the scroll range.
    */
   private static int targetX;
   private static int targetY;
   /**
    * Per-frame pull towards the target, computed in handleInput from the remaining distance.
    */
   private static int accelX;
   private static int accelY;
   /**
    * Fixed-point carry: handleInput applies the shifted part of it to the scroll and keeps only
    * the masked low part for the next frame.
    */
   private static int momentumX;
   private static int momentumY;
   /**
    * Current scroll offset. paint subtracts it through translate, so scrolling right moves the map
    * left.
    */
   private static int scrollX;
   private static int scrollY;
   /**
    * Largest scroll offset per axis. layout clamps it to zero when the content fits the screen, so
    * scroll stays at zero then.
    */
   private static int maxScrollX;
   private static int maxScrollY;
   /**
    * Result of World.pickTarget() from the latest handleInput call; paint treats any negative
    * value as nothing hovered and otherwise uses it as a tile index.
    */
   private static int hoveredIndex;
   /**
    * Offset added to every tile coordinate. show() sets it so a background smaller than the screen
    * is centred; otherwise it keeps its earlier value, which is zero after cinitclone.
    */
   private static int originX;
   private static int originY;
   /**
    * Parallel per-tile coordinates of equal length; index i in both arrays forms one tile. A tile
    * at (1, 1), that is constants14[2] on both axes, is treated by paint as having no position on
    * the map.
    */
   private static int[] tileX;
   private static int[] tileY;
   /**
    * Largest cursor position layout allows for this mode, already reduced by the margin
    * constants14[19].
    */
   private int boundsMaxX;
   private int boundsMaxY;
   /**
    * Top-left corner where the live map image is drawn, centred on screen and clamped to zero by
    * layout.
    */
   private int originX2;
   private int originY2;
   /**
    * Reads the constant table during construction, so constants14 must be built before any
    * instance exists; the static initializer does that. The value starts false because
    * constants14[0] is zero.
    */
   private boolean dragActive = MapScreen.constants14[0] != 0;
   /**
    * Pointer position at the previous drag step; each drag step measures movement from here and
    * then updates it.
    */
   private int dragStartX;
   private int dragStartY;
   /**
    * Tile selected before the most recent updateSelection call; a match with the new selection
    * makes it a repeated selection that gets sent.
    */
   private static int lastSelectedIndex;
   /**
    * connectLoop keeps polling while this is true and clears it once the catalog has been applied.
    */
   public static boolean connecting;
   /**
    * Becomes true once the server reply matches the expected token. While it stays true, later
    * connections in connectLoop skip resending the handshake line.
    */
   public static boolean handshakeOk;
   /**
    * Receives one trimmed entry per code sent by the server in connectLoop; cinitclone replaces it
    * with an empty list.
    */
   public static MessageList messages;
   /**
    * Set after the handshake line is written; until then each poll calls MainCanvas.showDefault()
    * before waiting.
    */
   public static boolean helloSent;
   /**
    * Shared value table filled by initConstants and only read elsewhere. Entries serve as array
    * indices and sizes, colours, command codes, margins, thresholds and the port, so reordering it
    * changes behaviour all over the class.
    */
   private static int[] constants14;

   /**
    * Builds the static tables: the constant table first, then both tile coordinate arrays, then an
    * empty message list. The static initializer calls it, and it has to be called again after
    * clears() before the class is used.
    */
   public static void cinitclone() {
      // Must come first, since every following line indexes the table.
      initConstants();
      // Nulling this makes the next show() reload the background, marker and dot images and
      // remeasure the background.
      backgroundImage = null;
      originX = constants14[0];
      originY = constants14[0];
      // Each line below stores one x coordinate at one tile index. Entries no line writes stay
      // zero, and the array length is constants14[1].
      int[] tileXs = new int[constants14[1]];
      tileXs[constants14[0]] = constants14[2];
      tileXs[constants14[2]] = constants14[3];
      tileXs[constants14[4]] = constants14[5];
      tileXs[constants14[6]] = constants14[7];
      tileXs[constants14[8]] = constants14[9];
      tileXs[constants14[10]] = constants14[11];
      tileXs[constants14[12]] = constants14[13];
      tileXs[constants14[14]] = constants14[15];
      tileXs[constants14[16]] = constants14[3];
      tileXs[constants14[17]] = constants14[18];
      tileXs[constants14[19]] = constants14[20];
      tileXs[constants14[21]] = constants14[22];
      tileXs[constants14[23]] = constants14[24];
      tileXs[constants14[25]] = constants14[26];
      tileXs[constants14[27]] = constants14[28];
      tileXs[constants14[29]] = constants14[30];
      tileXs[constants14[31]] = constants14[32];
      tileXs[constants14[33]] = constants14[34];
      tileXs[constants14[35]] = constants14[36];
      tileXs[constants14[37]] = constants14[38];
      tileXs[constants14[39]] = constants14[40];
      tileXs[constants14[41]] = constants14[42];
      tileXs[constants14[43]] = constants14[44];
      tileXs[constants14[45]] = constants14[46];
      tileXs[constants14[47]] = constants14[48];
      tileXs[constants14[49]] = constants14[50];
      tileXs[constants14[51]] = constants14[52];
      tileXs[constants14[53]] = constants14[54];
      tileXs[constants14[55]] = constants14[15];
      tileXs[constants14[56]] = constants14[57];
      tileXs[constants14[58]] = constants14[59];
      tileXs[constants14[46]] = constants14[60];
      tileXs[constants14[61]] = constants14[62];
      tileXs[constants14[63]] = constants14[64];
      tileXs[constants14[65]] = constants14[36];
      tileXs[constants14[66]] = constants14[67];
      tileXs[constants14[68]] = constants14[69];
      tileXs[constants14[70]] = constants14[71];
      tileXs[constants14[72]] = constants14[73];
      tileXs[constants14[74]] = constants14[75];
      tileXs[constants14[76]] = constants14[77];
      tileXs[constants14[78]] = constants14[79];
      tileXs[constants14[80]] = constants14[81];
      tileXs[constants14[82]] = constants14[83];
      tileXs[constants14[84]] = constants14[85];
      tileXs[constants14[86]] = constants14[87];
      tileXs[constants14[88]] = constants14[65];
      tileXs[constants14[89]] = constants14[90];
      tileXs[constants14[91]] = constants14[76];
      tileXs[constants14[92]] = constants14[93];
      tileXs[constants14[94]] = constants14[44];
      tileXs[constants14[95]] = constants14[96];
      tileXs[constants14[90]] = constants14[97];
      tileXs[constants14[98]] = constants14[99];
      tileXs[constants14[100]] = constants14[101];
      tileXs[constants14[50]] = constants14[102];
      tileXs[constants14[103]] = constants14[2];
      tileXs[constants14[104]] = constants14[105];
      tileXs[constants14[106]] = constants14[107];
      tileXs[constants14[44]] = constants14[108];
      tileXs[constants14[109]] = constants14[110];
      tileXs[constants14[111]] = constants14[112];
      tileXs[constants14[75]] = constants14[113];
      tileXs[constants14[114]] = constants14[45];
      tileXs[constants14[115]] = constants14[40];
      tileXs[constants14[116]] = constants14[117];
      tileXs[constants14[118]] = constants14[119];
      tileXs[constants14[120]] = constants14[121];
      tileXs[constants14[122]] = constants14[26];
      tileXs[constants14[123]] = constants14[39];
      tileXs[constants14[124]] = constants14[88];
      tileXs[constants14[113]] = constants14[124];
      tileXs[constants14[125]] = constants14[93];
      tileXs[constants14[126]] = constants14[4];
      // From here on, a long run of indices gets the value one; the tileY loop writes one to the
      // same indices in the same order, so these tiles end up at (1, 1), which paint skips when
      // drawing the current tile.
      tileXs[constants14[127]] = constants14[2];
      tileXs[constants14[128]] = constants14[2];
      tileXs[constants14[129]] = constants14[2];
      tileXs[constants14[130]] = constants14[2];
      tileXs[constants14[93]] = constants14[2];
      tileXs[constants14[131]] = constants14[2];
      tileXs[constants14[132]] = constants14[2];
      tileXs[constants14[52]] = constants14[2];
      tileXs[constants14[96]] = constants14[2];
      tileXs[constants14[133]] = constants14[2];
      tileXs[constants14[134]] = constants14[2];
      tileXs[constants14[135]] = constants14[2];
      tileXs[constants14[136]] = constants14[2];
      tileXs[constants14[137]] = constants14[2];
      tileXs[constants14[138]] = constants14[2];
      tileXs[constants14[139]] = constants14[2];
      tileXs[constants14[42]] = constants14[2];
      tileXs[constants14[140]] = constants14[2];
      tileXs[constants14[77]] = constants14[2];
      tileXs[constants14[141]] = constants14[2];
      tileXs[constants14[142]] = constants14[2];
      tileXs[constants14[143]] = constants14[2];
      tileXs[constants14[144]] = constants14[2];
      tileXs[constants14[145]] = constants14[2];
      tileXs[constants14[146]] = constants14[2];
      tileXs[constants14[81]] = constants14[2];
      tileXs[constants14[147]] = constants14[2];
      tileXs[constants14[148]] = constants14[2];
      tileXs[constants14[149]] = constants14[2];
      tileXs[constants14[150]] = constants14[2];
      tileXs[constants14[151]] = constants14[2];
      tileXs[constants14[152]] = constants14[2];
      tileXs[constants14[153]] = constants14[2];
      tileXs[constants14[154]] = constants14[2];
      tileXs[constants14[155]] = constants14[2];
      tileXs[constants14[156]] = constants14[2];
      tileXs[constants14[157]] = constants14[2];
      tileXs[constants14[54]] = constants14[2];
      tileXs[constants14[158]] = constants14[2];
      tileXs[constants14[159]] = constants14[2];
      tileXs[constants14[97]] = constants14[2];
      tileXs[constants14[160]] = constants14[2];
      tileXs[constants14[40]] = constants14[2];
      tileXs[constants14[79]] = constants14[2];
      tileXs[constants14[161]] = constants14[2];
      tileXs[constants14[162]] = constants14[2];
      tileXs[constants14[163]] = constants14[2];
      tileXs[constants14[164]] = constants14[2];
      tileXs[constants14[165]] = constants14[2];
      tileXs[constants14[166]] = constants14[2];
      tileXs[constants14[167]] = constants14[2];
      tileXs[constants14[13]] = constants14[2];
      tileXs[constants14[117]] = constants14[2];
      tileXs[constants14[168]] = constants14[2];
      tileXs[constants14[169]] = constants14[2];
      tileXs[constants14[170]] = constants14[2];
      tileXs[constants14[171]] = constants14[2];
      tileXs[constants14[172]] = constants14[2];
      tileXs[constants14[173]] = constants14[2];
      tileXs[constants14[174]] = constants14[2];
      tileXs[constants14[83]] = constants14[2];
      tileXs[constants14[175]] = constants14[2];
      tileXs[constants14[176]] = constants14[2];
      tileXs[constants14[177]] = constants14[2];
      tileXs[constants14[178]] = constants14[2];
      tileXs[constants14[179]] = constants14[2];
      tileXs[constants14[5]] = constants14[2];
      tileXs[constants14[180]] = constants14[2];
      tileXs[constants14[102]] = constants14[2];
      tileXs[constants14[181]] = constants14[2];
      tileXs[constants14[182]] = constants14[2];
      tileXs[constants14[183]] = constants14[2];
      tileXs[constants14[184]] = constants14[2];
      tileXs[constants14[110]] = constants14[2];
      tileXs[constants14[15]] = constants14[2];
      tileXs[constants14[185]] = constants14[2];
      tileXs[constants14[186]] = constants14[2];
      tileXs[constants14[187]] = constants14[2];
      tileXs[constants14[188]] = constants14[2];
      tileXs[constants14[189]] = constants14[2];
      tileXs[constants14[85]] = constants14[2];
      tileXs[constants14[190]] = constants14[2];
      tileXs[constants14[3]] = constants14[2];
      tileXs[constants14[191]] = constants14[2];
      tileXs[constants14[101]] = constants14[2];
      tileXs[constants14[192]] = constants14[2];
      tileXs[constants14[193]] = constants14[2];
      tileXs[constants14[194]] = constants14[2];
      tileXs[constants14[195]] = constants14[2];
      tileXs[constants14[196]] = constants14[2];
      tileXs[constants14[197]] = constants14[2];
      tileXs[constants14[198]] = constants14[2];
      tileXs[constants14[199]] = constants14[2];
      tileXs[constants14[200]] = constants14[2];
      tileXs[constants14[201]] = constants14[2];
      tileXs[constants14[202]] = constants14[2];
      tileXs[constants14[203]] = constants14[2];
      tileXs[constants14[204]] = constants14[2];
      tileXs[constants14[205]] = constants14[2];
      tileXs[constants14[18]] = constants14[2];
      tileXs[constants14[7]] = constants14[2];
      tileXs[constants14[87]] = constants14[2];
      tileXs[constants14[206]] = constants14[2];
      tileXs[constants14[207]] = constants14[2];
      tileXs[constants14[208]] = constants14[2];
      tileXs[constants14[99]] = constants14[2];
      tileXs[constants14[209]] = constants14[2];
      tileXs[constants14[210]] = constants14[2];
      tileXs[constants14[211]] = constants14[2];
      tileXs[constants14[212]] = constants14[2];
      tileXs[constants14[213]] = constants14[2];
      tileXs[constants14[214]] = constants14[2];
      tileXs[constants14[215]] = constants14[2];
      tileXs[constants14[57]] = constants14[2];
      tileXs[constants14[216]] = constants14[2];
      tileXs[constants14[217]] = constants14[2];
      tileXs[constants14[218]] = constants14[2];
      tileXs[constants14[219]] = constants14[2];
      tileXs[constants14[220]] = constants14[2];
      // Stored in the static field only after every entry is written.
      tileX = tileXs;
      // Uses the same index sequence as tileXs so that entry i of both arrays describes one tile.
      int[] tileYs = new int[constants14[1]];
      tileYs[constants14[0]] = constants14[2];
      tileYs[constants14[2]] = constants14[122];
      tileYs[constants14[4]] = constants14[128];
      tileYs[constants14[6]] = constants14[138];
      tileYs[constants14[8]] = constants14[132];
      tileYs[constants14[10]] = constants14[154];
      tileYs[constants14[12]] = constants14[137];
      tileYs[constants14[14]] = constants14[97];
      tileYs[constants14[16]] = constants14[176];
      tileYs[constants14[17]] = constants14[193];
      tileYs[constants14[19]] = constants14[201];
      tileYs[constants14[21]] = constants14[9];
      tileYs[constants14[23]] = constants14[221];
      tileYs[constants14[25]] = constants14[59];
      tileYs[constants14[27]] = constants14[222];
      tileYs[constants14[29]] = constants14[223];
      tileYs[constants14[31]] = constants14[224];
      tileYs[constants14[33]] = constants14[225];
      tileYs[constants14[35]] = constants14[226];
      tileYs[constants14[37]] = constants14[227];
      tileYs[constants14[39]] = constants14[54];
      tileYs[constants14[41]] = constants14[96];
      tileYs[constants14[43]] = constants14[131];
      tileYs[constants14[45]] = constants14[44];
      tileYs[constants14[47]] = constants14[201];
      tileYs[constants14[49]] = constants14[63];
      tileYs[constants14[51]] = constants14[55];
      tileYs[constants14[53]] = constants14[65];
      tileYs[constants14[55]] = constants14[86];
      tileYs[constants14[56]] = constants14[39];
      tileYs[constants14[58]] = constants14[100];
      tileYs[constants14[46]] = constants14[84];
      tileYs[constants14[61]] = constants14[37];
      tileYs[constants14[63]] = constants14[76];
      tileYs[constants14[65]] = constants14[109];
      tileYs[constants14[66]] = constants14[147];
      tileYs[constants14[68]] = constants14[87];
      tileYs[constants14[70]] = constants14[198];
      tileYs[constants14[72]] = constants14[83];
      tileYs[constants14[74]] = constants14[210];
      tileYs[constants14[76]] = constants14[20];
      tileYs[constants14[78]] = constants14[228];
      tileYs[constants14[80]] = constants14[229];
      tileYs[constants14[82]] = constants14[230];
      tileYs[constants14[84]] = constants14[59];
      tileYs[constants14[86]] = constants14[229];
      tileYs[constants14[88]] = constants14[11];
      tileYs[constants14[89]] = constants14[231];
      tileYs[constants14[91]] = constants14[232];
      tileYs[constants14[92]] = constants14[233];
      tileYs[constants14[94]] = constants14[234];
      tileYs[constants14[95]] = constants14[235];
      tileYs[constants14[90]] = constants14[236];
      tileYs[constants14[98]] = constants14[237];
      tileYs[constants14[100]] = constants14[48];
      tileYs[constants14[50]] = constants14[233];
      tileYs[constants14[103]] = constants14[4];
      tileYs[constants14[104]] = constants14[238];
      tileYs[constants14[106]] = constants14[239];
      tileYs[constants14[44]] = constants14[179];
      tileYs[constants14[109]] = constants14[31];
      tileYs[constants14[111]] = constants14[35];
      tileYs[constants14[75]] = constants14[228];
      tileYs[constants14[114]] = constants14[240];
      tileYs[constants14[115]] = constants14[241];
      tileYs[constants14[116]] = constants14[215];
      tileYs[constants14[118]] = constants14[163];
      tileYs[constants14[120]] = constants14[162];
      tileYs[constants14[122]] = constants14[175];
      tileYs[constants14[123]] = constants14[154];
      tileYs[constants14[124]] = constants14[13];
      tileYs[constants14[113]] = constants14[117];
      tileYs[constants14[125]] = constants14[15];
      tileYs[constants14[126]] = constants14[6];
      tileYs[constants14[127]] = constants14[2];
      tileYs[constants14[128]] = constants14[2];
      tileYs[constants14[129]] = constants14[2];
      tileYs[constants14[130]] = constants14[2];
      tileYs[constants14[93]] = constants14[2];
      tileYs[constants14[131]] = constants14[2];
      tileYs[constants14[132]] = constants14[2];
      tileYs[constants14[52]] = constants14[2];
      tileYs[constants14[96]] = constants14[2];
      tileYs[constants14[133]] = constants14[2];
      tileYs[constants14[134]] = constants14[2];
      tileYs[constants14[135]] = constants14[2];
      tileYs[constants14[136]] = constants14[2];
      tileYs[constants14[137]] = constants14[2];
      tileYs[constants14[138]] = constants14[2];
      tileYs[constants14[139]] = constants14[2];
      tileYs[constants14[42]] = constants14[2];
      tileYs[constants14[140]] = constants14[2];
      tileYs[constants14[77]] = constants14[2];
      tileYs[constants14[141]] = constants14[2];
      tileYs[constants14[142]] = constants14[2];
      tileYs[constants14[143]] = constants14[2];
      tileYs[constants14[144]] = constants14[2];
      tileYs[constants14[145]] = constants14[2];
      tileYs[constants14[146]] = constants14[2];
      tileYs[constants14[81]] = constants14[2];
      tileYs[constants14[147]] = constants14[2];
      tileYs[constants14[148]] = constants14[2];
      tileYs[constants14[149]] = constants14[2];
      tileYs[constants14[150]] = constants14[2];
      tileYs[constants14[151]] = constants14[2];
      tileYs[constants14[152]] = constants14[2];
      tileYs[constants14[153]] = constants14[2];
      tileYs[constants14[154]] = constants14[2];
      tileYs[constants14[155]] = constants14[2];
      tileYs[constants14[156]] = constants14[2];
      tileYs[constants14[157]] = constants14[2];
      tileYs[constants14[54]] = constants14[2];
      tileYs[constants14[158]] = constants14[2];
      tileYs[constants14[159]] = constants14[2];
      tileYs[constants14[97]] = constants14[2];
      tileYs[constants14[160]] = constants14[2];
      tileYs[constants14[40]] = constants14[2];
      tileYs[constants14[79]] = constants14[2];
      tileYs[constants14[161]] = constants14[2];
      tileYs[constants14[162]] = constants14[2];
      tileYs[constants14[163]] = constants14[2];
      tileYs[constants14[164]] = constants14[2];
      tileYs[constants14[165]] = constants14[2];
      tileYs[constants14[166]] = constants14[2];
      tileYs[constants14[167]] = constants14[2];
      tileYs[constants14[13]] = constants14[2];
      tileYs[constants14[117]] = constants14[2];
      tileYs[constants14[168]] = constants14[2];
      tileYs[constants14[169]] = constants14[2];
      tileYs[constants14[170]] = constants14[2];
      tileYs[constants14[171]] = constants14[2];
      tileYs[constants14[172]] = constants14[2];
      tileYs[constants14[173]] = constants14[2];
      tileYs[constants14[174]] = constants14[2];
      tileYs[constants14[83]] = constants14[2];
      tileYs[constants14[175]] = constants14[2];
      tileYs[constants14[176]] = constants14[2];
      tileYs[constants14[177]] = constants14[2];
      tileYs[constants14[178]] = constants14[2];
      tileYs[constants14[179]] = constants14[2];
      tileYs[constants14[5]] = constants14[2];
      tileYs[constants14[180]] = constants14[2];
      tileYs[constants14[102]] = constants14[2];
      tileYs[constants14[181]] = constants14[2];
      tileYs[constants14[182]] = constants14[2];
      tileYs[constants14[183]] = constants14[2];
      tileYs[constants14[184]] = constants14[2];
      tileYs[constants14[110]] = constants14[2];
      tileYs[constants14[15]] = constants14[2];
      tileYs[constants14[185]] = constants14[2];
      tileYs[constants14[186]] = constants14[2];
      tileYs[constants14[187]] = constants14[2];
      tileYs[constants14[188]] = constants14[2];
      tileYs[constants14[189]] = constants14[2];
      tileYs[constants14[85]] = constants14[2];
      tileYs[constants14[190]] = constants14[2];
      tileYs[constants14[3]] = constants14[2];
      tileYs[constants14[191]] = constants14[2];
      tileYs[constants14[101]] = constants14[2];
      tileYs[constants14[192]] = constants14[2];
      tileYs[constants14[193]] = constants14[2];
      tileYs[constants14[194]] = constants14[2];
      tileYs[constants14[195]] = constants14[2];
      tileYs[constants14[196]] = constants14[2];
      tileYs[constants14[197]] = constants14[2];
      tileYs[constants14[198]] = constants14[2];
      tileYs[constants14[199]] = constants14[2];
      tileYs[constants14[200]] = constants14[2];
      tileYs[constants14[201]] = constants14[2];
      tileYs[constants14[202]] = constants14[2];
      tileYs[constants14[203]] = constants14[2];
      tileYs[constants14[204]] = constants14[2];
      tileYs[constants14[205]] = constants14[2];
      tileYs[constants14[18]] = constants14[2];
      tileYs[constants14[7]] = constants14[2];
      tileYs[constants14[87]] = constants14[2];
      tileYs[constants14[206]] = constants14[2];
      tileYs[constants14[207]] = constants14[2];
      tileYs[constants14[208]] = constants14[2];
      tileYs[constants14[99]] = constants14[2];
      tileYs[constants14[209]] = constants14[2];
      tileYs[constants14[210]] = constants14[2];
      tileYs[constants14[211]] = constants14[2];
      tileYs[constants14[212]] = constants14[2];
      tileYs[constants14[213]] = constants14[2];
      tileYs[constants14[214]] = constants14[2];
      tileYs[constants14[215]] = constants14[2];
      tileYs[constants14[57]] = constants14[2];
      tileYs[constants14[216]] = constants14[2];
      tileYs[constants14[217]] = constants14[2];
      tileYs[constants14[218]] = constants14[2];
      tileYs[constants14[219]] = constants14[2];
      tileYs[constants14[220]] = constants14[2];
      tileY = tileYs;
      // A fresh empty list, so entries added by an earlier connectLoop run are dropped here.
      messages = new MessageList();
   }

   /**
    * Builds the three soft buttons with command codes constants14[242], [243] and [244];
    * handleEvent matches exactly these three codes. show() rebuilds the same buttons each time the
    * screen appears.
    */
   public MapScreen() {
      super.topEdge = new SoftButton(Texts.leftIcon, this, constants14[242], null);
      super.leftEdge = new SoftButton(Texts.rightIcon, this, constants14[243], null);
      super.rightEdge = new SoftButton(TextDecoder.decodeString(""), this, constants14[244], null);
      // Minus one, so the first selection after construction is never treated as a repeat.
      lastSelectedIndex = constants14[245];
   }

   /**
    * Sets up cursor, scroll range and cursor bounds for the active mode. show() calls it, and so
    * does every mode toggle. It leaves scroll at zero and sets a target, so handleInput then eases
    * the view from the top-left corner to the cursor.
    */
   private void layout() {
      // The live-map mode has no travel button; the location mode gets a fresh one every time
      // layout runs.
      if (this.toggled) {
         super.rightEdge = null;
         "".length();
         if ("   ".length() <= 0) {
            return;
         }
      } else {
         super.rightEdge = new SoftButton(TextDecoder.decodeString(""), this, constants14[244], null);
      }

      int imageWidth = ScaledGraphics.getScaledWidth(MapData.mapImage);
      // Centres the scaled map image horizontally. Example: an image 200 wide on a screen 240 wide
      // gives (240 - 200) / 2 = 20; a wider image gives a negative result that the check below
      // clamps to zero.
      this.originX2 = (MainCanvas.screenWidth - imageWidth) / constants14[4];
      // Vertical centring works the same way, but first subtracts the fixed margin constants14[39]
      // from the screen height.
      this.originY2 = (MainCanvas.screenHeight - constants14[39] - ScaledGraphics.getScaledHeight(MapData.mapImage)) / constants14[4];
      if (this.originX2 < 0) {
         this.originX2 = 0;
      }

      if (this.originY2 < 0) {
         this.originY2 = 0;
      }

      if (this.toggled) {
         // Scroll range is the image size plus a margin minus the screen size; a negative result
         // is clamped to zero further down.
         maxScrollX = imageWidth + constants14[39] - MainCanvas.screenWidth;
         maxScrollY = ScaledGraphics.getScaledHeight(MapData.mapImage) + constants14[76] - MainCanvas.screenHeight;
         this.boundsMaxX = imageWidth + constants14[39];
         this.boundsMaxY = ScaledGraphics.getScaledHeight(MapData.mapImage) + constants14[76];
         // Keeps the cursor bounds at least as large as the screen (less a margin vertically), so
         // a small image does not trap the cursor in a corner.
         if (this.boundsMaxY < MainCanvas.screenHeight - constants14[51]) {
            this.boundsMaxY = MainCanvas.screenHeight - constants14[51];
         }

         if (this.boundsMaxX < MainCanvas.screenWidth) {
            this.boundsMaxX = MainCanvas.screenWidth;
         }

         // Starts the cursor on the player, scaling world coordinates by the same divisor
         // constants14[23] that paint uses for markers, so it lands on the player's square.
         viewX = this.originX2 + GameState.getPlayer().posX / constants14[23];
         viewY = this.originY2 + GameState.getPlayer().posY / constants14[23];
         "".length();
         if (((5 ^ 14) << " ".length() & ~((55 ^ 60) << " ".length())) != ((46 ^ 13) << " ".length() & ~((124 ^ 95) << " ".length()))) {
            return;
         }
      } else {
         // The location map has a fixed extent, constants14[246], on both axes.
         maxScrollX = constants14[246] - MainCanvas.screenWidth;
         maxScrollY = constants14[246] - MainCanvas.screenHeight;
         // Starts the cursor on the tile for MapData.currentIndex, which must be a valid index
         // into tileX and tileY here.
         viewX = tileX[MapData.currentIndex] + originX;
         viewY = tileY[MapData.currentIndex] + originY;
         this.boundsMaxX = constants14[247] + originX;
         this.boundsMaxY = constants14[67] + originY;
      }

      // Both branches reach this point. The margin constants14[19] taken off the bounds is the
      // same value handleInput uses below the origin and updateSelection uses as its hit radius.
      this.boundsMaxX -= constants14[19];
      this.boundsMaxY -= constants14[19];
      if (maxScrollX < 0) {
         maxScrollX = constants14[0];
      }

      if (maxScrollY < 0) {
         maxScrollY = constants14[0];
      }

      // Scroll returns to zero, but momentumX and momentumY keep whatever remainder they held, so
      // the first easing step after a re-layout can include a little leftover carry.
      scrollY = constants14[0];
      scrollX = constants14[0];
      targetY = constants14[0];
      targetX = constants14[0];
      // The target places the cursor MainCanvas.tileWidth and MainCanvas.tileHeight away from the
      // top-left of the visible area. It is not clamped here; handleInput clamps the scroll after
      // each easing step.
      targetX = viewX - MainCanvas.tileWidth;
      targetY = viewY - MainCanvas.tileHeight;
   }

   /**
    * Creates the single instance on first use; clears() drops it so the next call builds a new
    * one.
    */
   public static MapScreen getInstance() {
      if (instance == null) {
         instance = new MapScreen();
      }

      return instance;
   }

   @Override
   public final void show() {
      super.show();
      ImageCache.loadImages();
      MapData.loadAssets();
      super.topEdge = new SoftButton(Texts.leftIcon, this, constants14[242], null);
      super.leftEdge = new SoftButton(Texts.rightIcon, this, constants14[243], null);
      super.rightEdge = new SoftButton(TextDecoder.decodeString(""), this, constants14[244], null);
      // The three images load together only when the background is missing, which is true on first
      // use and after every hide().
      if (backgroundImage == null) {
         backgroundImage = MainCanvas.loadImage(TextDecoder.decodeString(""));
         markerImage = MainCanvas.loadImage(TextDecoder.decodeString(""));
         dotImage = MainCanvas.loadImage(TextDecoder.decodeString(""));
         backgroundWidth = ScaledGraphics.getScaledWidth(backgroundImage);
         backgroundHeight = ScaledGraphics.getScaledHeight(backgroundImage);
      }

      // Centres a narrow background on MainCanvas.tileWidth. Example: tileWidth 120 and a
      // background 160 wide give originX = 120 - 80 = 40. When the background is not narrower,
      // originX keeps its previous value.
      if (MainCanvas.screenWidth > backgroundWidth) {
         originX = MainCanvas.tileWidth - backgroundWidth / constants14[4];
      }

      if (MainCanvas.screenHeight > backgroundHeight) {
         originY = MainCanvas.tileHeight - backgroundHeight / constants14[4];
      }

      this.layout();
      // Picks the tile under the freshly placed cursor.
      updateSelection();
      BitmapFont.titlePanel.load();
      BitmapFont.topPanel.load();
      BitmapFont.queuePanel.load();
      BitmapFont.sidePanel.load();
      BitmapFont.sidePanel.load();
      BitmapFont.popupPanel.load();
      BitmapFont.gridPanel.load();
      BitmapFont.menuPanel.load();
      BitmapFont.headerPanel.load();
      BitmapFont.footerPanel.load();
      BitmapFont.listPanel.load();
      BitmapFont.buttonPanel.load();
      BitmapFont.cellPanel.load();
      BitmapFont.alertPanel.load();
      BitmapFont.editPanel.load();
      System.gc();
      // Reset after the selection so that the first tap on the tile the cursor starts on is not
      // taken as a second selection.
      lastSelectedIndex = constants14[245];
      // Records which tile was current when the screen opened.
      MapData.lastIndex = MapData.currentIndex;
   }

   @Override
   public final void hide() {
      super.hide();
      backgroundImage = null;
      markerImage = null;
      System.gc();
      MapData.releaseAssets();
      ImageCache.releaseImages();
      BitmapFont.titlePanel.release();
      BitmapFont.topPanel.release();
      BitmapFont.queuePanel.release();
      BitmapFont.sidePanel.release();
      BitmapFont.sidePanel.release();
      BitmapFont.popupPanel.release();
      BitmapFont.gridPanel.release();
      BitmapFont.menuPanel.release();
      BitmapFont.headerPanel.release();
      BitmapFont.footerPanel.release();
      BitmapFont.listPanel.release();
      BitmapFont.buttonPanel.release();
      BitmapFont.cellPanel.release();
      BitmapFont.alertPanel.release();
      BitmapFont.editPanel.release();
   }

   @Override
   public final void paint(ScaledGraphics canvas) {
      int overlay = constants14[0];
      // Colour zero, which is black in RGB, fills the whole screen before anything else.
      canvas.setColor(constants14[0]);
      canvas.fillScaledRect(constants14[0], constants14[0], MainCanvas.screenWidth, MainCanvas.screenHeight);
      // The two translations add up, so map content is drawn at its map position plus the margin
      // constants14[19] minus the scroll.
      canvas.translate(constants14[19], constants14[19]);
      canvas.translate(-scrollX, -scrollY);
      int index;
      if (this.toggled) {
         canvas.drawScaledImage(MapData.mapImage, this.originX2, this.originY2, constants14[0]);
         int entityIndex = constants14[0];
         "".length();
         if (-" ".length() >= " ".length()) {
            return;
         }

         // Each entity becomes a 3 by 3 square (constants14[6] wide) centred one unit to the left
         // of and above its scaled position, so the square's middle sits on it.
         while (entityIndex < World.entities.size()) {
            Entity entity = (Entity) World.entities.elementAt(entityIndex);
            int cellX = entity.posX / constants14[23];
            int cellY = entity.posY / constants14[23];
            // Colour depends on attackB compared with the player's centerX with a tolerance of
            // two. Example with centerX 10: attackB 7 gets the first colour, 13 the second, and
            // anything from 8 to 12 the third.
            if (entity.attackB < GameState.getPlayer().centerX - constants14[4]) {
               canvas.setColor(constants14[248]);
               "".length();
               if ("   ".length() < 0) {
                  return;
               }
            } else if (entity.attackB > GameState.getPlayer().centerX + constants14[4]) {
               canvas.setColor(constants14[249]);
               "".length();
               if ("   ".length() <= -" ".length()) {
                  return;
               }
            } else {
               canvas.setColor(constants14[250]);
            }

            canvas.fillScaledRect(this.originX2 + cellX - constants14[2], this.originY2 + cellY - constants14[2], constants14[6], constants14[6]);
            ++entityIndex;
         }

         int ownerIndex = constants14[0];
         "".length();
         if (((0x91 ^ 0xaa) & ~(0xff ^ 0xc4)) >= " ".length()) {
            return;
         }

         while (ownerIndex < World.ownerList.size()) {
            OwnedItem owner = (OwnedItem) World.ownerList.elementAt(ownerIndex);
            // Skips entries without an owner and the player's own entry, whose marker is drawn
            // separately below.
            if (owner.owner != null && owner.owner != GameState.getPlayer()) {
               int ownerX = owner.owner.posX / constants14[23];
               int ownerY = owner.owner.posY / constants14[23];
               // Blinks: drawn only while frameCount modulo constants14[19] is below
               // constants14[16], as a 5 by 5 square with a 3 by 3 square of a second colour
               // inside.
               if (MainCanvas.frameCount % constants14[19] < constants14[16]) {
                  canvas.setColor(constants14[251]);
                  canvas.fillScaledRect(this.originX2 + ownerX - constants14[4], this.originY2 + ownerY - constants14[4], constants14[10], constants14[10]);
                  canvas.setColor(constants14[252]);
                  canvas.fillScaledRect(this.originX2 + ownerX - constants14[2], this.originY2 + ownerY - constants14[2], constants14[6], constants14[6]);
               }
            }

            ++ownerIndex;
         }

         // Both results are discarded; the calls are made only for what they do to World before
         // the effects list is read.
         World.refresh();
         "".length();
         World.flush();
         "".length();
         index = constants14[0];
         "".length();
         if (((0x46 ^ 0x7b) & ~(0x8d ^ 0xb0)) != 0) {
            return;
         }

         // Effects are drawn every frame without blinking, with the marker image on top. Any
         // effect sets overlay, which hides the bottom hint and shows the top title.
         while (index < World.effects.size()) {
            Effect effect = (Effect) World.effects.elementAt(index);
            int effectX = effect.posX / constants14[23];
            int effectY = effect.posY / constants14[23];
            canvas.setColor(constants14[251]);
            canvas.fillScaledRect(this.originX2 + effectX - constants14[4], this.originY2 + effectY - constants14[4], constants14[10], constants14[10]);
            canvas.setColor(constants14[252]);
            canvas.fillScaledRect(this.originX2 + effectX - constants14[2], this.originY2 + effectY - constants14[2], constants14[6], constants14[6]);
            canvas.drawScaledImage(markerImage, this.originX2 + effectX, this.originY2 + effectY, constants14[6]);
            overlay = constants14[2];
            ++index;
         }

         int hitIndex = constants14[0];
         "".length();
         if ("   ".length() == (((0x52 ^ 0x7d) << " ".length() ^ (0x69 ^ 0x10))
                 & ((0x82 ^ 0xb3) << " ".length() ^ (0xd4 ^ 0x91) ^ -" ".length()))) {
            return;
         }

         while (hitIndex < MapData.hitBoxes.size()) {
            HitBox hitBox = (HitBox) MapData.hitBoxes.elementAt(hitIndex);
            // Uses the centre of the box. Example: left 24 and right 48 give (24 + 48) / 2 = 36,
            // which is then divided by the same map scale as entity positions.
            int hitX = (hitBox.left + hitBox.right) / constants14[4] / constants14[23];
            int hitY = (hitBox.top + hitBox.bottom) / constants14[4] / constants14[23];
            if (MainCanvas.frameCount % constants14[19] < constants14[16]) {
               canvas.setColor(constants14[0]);
               canvas.fillScaledRect(this.originX2 + hitX - constants14[4], this.originY2 + hitY - constants14[4], constants14[10], constants14[10]);
               canvas.setColor(constants14[251]);
               canvas.fillScaledRect(this.originX2 + hitX - constants14[2], this.originY2 + hitY - constants14[2], constants14[6], constants14[6]);
            }

            hitIndex = (byte) (hitIndex + constants14[2]);
         }

         // The player's outer square is drawn every frame. The inner square appears only when
         // frameCount modulo constants14[19] is above constants14[10], so it flickers on its own
         // schedule.
         int playerX = GameState.getPlayer().posX / constants14[23];
         int playerY = GameState.getPlayer().posY / constants14[23];
         canvas.setColor(constants14[251]);
         canvas.fillScaledRect(this.originX2 + playerX - constants14[4], this.originY2 + playerY - constants14[4], constants14[10], constants14[10]);
         if (MainCanvas.frameCount % constants14[19] > constants14[10]) {
            canvas.setColor(constants14[253]);
            canvas.fillScaledRect(this.originX2 + playerX - constants14[2], this.originY2 + playerY - constants14[2], constants14[6], constants14[6]);
         }

         // The cursor image is drawn after all markers so it stays on top, two units left of the
         // cursor position.
         canvas.drawScaledImage(dotImage, viewX - constants14[4], viewY, constants14[0]);
         // The soft buttons are painted with the map translation still in effect.
         super.paint(canvas);
         // The hint image at the bottom left appears only when no effect marker was drawn this
         // frame.
         if (overlay == 0) {
            BitmapFont.painter.draw(canvas, MapData.cursorImage, constants14[19], MainCanvas.screenHeight - constants14[33], constants14[0]);
            "".length();
            if ("   ".length() < " ".length() << " ".length()) {
               return;
            }
         }
      } else {
         // Chooses where the background goes based on which dimensions are smaller than the
         // screen: centred both ways, centred horizontally at the top, centred vertically at the
         // left, or at the corner when it covers the screen.
         if (MainCanvas.screenWidth > backgroundWidth && MainCanvas.screenHeight > backgroundHeight) {
            canvas.drawScaledImage(backgroundImage, MainCanvas.tileWidth, MainCanvas.tileHeight, Anchors.anchorCenter);
            "".length();
            if (" ".length() == 0) {
               return;
            }
         } else if (MainCanvas.screenWidth > backgroundWidth) {
            canvas.drawScaledImage(backgroundImage, MainCanvas.tileWidth, constants14[0], Anchors.anchorTop);
            "".length();
            if (" ".length() << " ".length() < 0) {
               return;
            }
         } else if (MainCanvas.screenHeight > backgroundHeight) {
            canvas.drawScaledImage(backgroundImage, constants14[0], MainCanvas.tileHeight, Anchors.anchorLeft);
            "".length();
            if (((0xe ^ 0x61 ^ (0x4c ^ 0x6b) << " ".length())
                    & ((0x18 ^ 0x1d) << " ".length() ^ (0xe8 ^ 0xc3) ^ -" ".length())) > 0) {
               return;
            }
         } else {
            canvas.drawScaledImage(backgroundImage, constants14[0], constants14[0], constants14[0]);
         }

         // Guards against an out-of-range current index; tileX and tileY are read with the same
         // index, so they must be at least as long as MapData.labels.
         if (MapData.currentIndex < MapData.labels.length && MapData.currentIndex >= 0) {
            int currentAnchor = constants14[0];
            // A tile at (1, 1) has no map position, so no counter and no current-tile label are
            // drawn for it.
            if (tileX[MapData.currentIndex] != constants14[2] || tileY[MapData.currentIndex] != constants14[2]) {
               int anchor;
               // Chooses one of three anchors by the tile's x: below constants14[147] gives the
               // first, above constants14[254] the second, anything between the third. The same
               // three-way test is repeated for the hovered and selected tiles.
               if (tileX[MapData.currentIndex] < constants14[147]) {
                  anchor = constants14[0];
                  "".length();
                  if (-(0xac ^ 0x83 ^ (5 ^ 0x2e)) >= 0) {
                     return;
                  }
               } else if (tileX[MapData.currentIndex] > constants14[254]) {
                  anchor = constants14[2];
                  "".length();
                  if (-(0x65 ^ 0x61) > 0) {
                     return;
                  }
               } else {
                  anchor = constants14[4];
               }

               currentAnchor = anchor;
               // Draws the counter on the current tile; the final argument is false because
               // constants14[0] is zero.
               MainCanvas.drawCounter(tileX[MapData.currentIndex] + originX, tileY[MapData.currentIndex] + originY, canvas, constants14[0] != 0);
            }

            // Holds the y (without origin) of the label drawn for the hovered or current tile, so
            // the selected tile's label can be moved off it. It stays zero when neither label is
            // drawn.
            int labelTop = constants14[0];
            // The hovered tile gets its label through painter and a marker image, and sets
            // overlay. hoveredIndex comes from World.pickTarget and is used here directly as an
            // index into tileX, tileY and MapData.labels.
            if (hoveredIndex >= 0) {
               int sideAnchor;
               if (tileX[hoveredIndex] < constants14[147]) {
                  sideAnchor = constants14[0];
                  "".length();
                  if (" ".length() << " ".length() < " ".length() << " ".length()) {
                     return;
                  }
               } else if (tileX[hoveredIndex] > constants14[254]) {
                  sideAnchor = constants14[2];
                  "".length();
                  if (" ".length() << (" ".length() << " ".length()) <= 0) {
                     return;
                  }
               } else {
                  sideAnchor = constants14[4];
               }

               int sideAnchorValue = sideAnchor;
               BitmapFont.painter.draw(canvas, MapData.labels[hoveredIndex], tileX[hoveredIndex] + originX, tileY[hoveredIndex] + originY - constants14[39], sideAnchorValue, BitmapFont.textAnchor);
               canvas.drawScaledImage(markerImage, tileX[hoveredIndex] + originX, tileY[hoveredIndex] + originY, constants14[6]);
               overlay = constants14[2];
               labelTop = tileY[hoveredIndex] - constants14[39];
               "".length();
               if (" ".length() << " ".length() > " ".length() << " ".length()) {
                  return;
               }
            } else if (tileX[MapData.currentIndex] != constants14[2] || tileY[MapData.currentIndex] != constants14[2]) {
               labelTop = tileY[MapData.currentIndex] - constants14[39];
               BitmapFont.textPainter.draw(canvas, MapData.labels[MapData.currentIndex], tileX[MapData.currentIndex] + originX, tileY[MapData.currentIndex] + originY - constants14[39], currentAnchor, BitmapFont.textAnchor);
            }

            index = constants14[0];
            "".length();
            if (" ".length() != " ".length()) {
               return;
            }

            // Each item node's count is used as a tile index for a marker; out-of-range counts are
            // skipped by the tileX check, which also covers tileY because both arrays are the same
            // length.
            for (; index < GameState.getPlayer().itemNodes.size(); ++index) {
               ItemNode node = (ItemNode) GameState.getPlayer().itemNodes.elementAt(index);
               if (node.count >= 0 && node.count < tileX.length) {
                  canvas.drawScaledImage(markerImage, tileX[node.count] + originX, tileY[node.count] + originY, constants14[6]);
               }
            }

            // Draws the selected tile's label only when it would not repeat a label already on
            // screen: with nothing hovered it must differ from the current tile, with something
            // hovered it must differ from the hovered one.
            if (selectedIndex >= 0 && (hoveredIndex < 0 && MapData.currentIndex != selectedIndex || hoveredIndex >= 0 && selectedIndex != hoveredIndex)) {
               int selAnchor;
               if (tileX[selectedIndex] < constants14[147]) {
                  selAnchor = constants14[0];
                  "".length();
                  if (null != null) {
                     return;
                  }
               } else if (tileX[selectedIndex] > constants14[254]) {
                  selAnchor = constants14[2];
                  "".length();
                  if (" ".length() << (" ".length() << " ".length()) <= ((0x1b ^ 0xa)
                          << (" ".length() << " ".length()) & ~((0x77 ^ 0x66) << (" ".length() << " ".length())))) {
                     return;
                  }
               } else {
                  selAnchor = constants14[4];
               }

               int selAnchorValue = selAnchor;
               index = tileX[selectedIndex];
               int selY = tileY[selectedIndex] - constants14[39];
               // Moves the label away from the one already drawn. Example with labelTop 100: selY
               // 110 is below it, and if the gap of 10 is under constants14[58] it becomes 150.
               // selY 95 is above it by 5, under constants14[39], so it becomes 90. A label
               // already pushed down is then larger than labelTop, so the second test cannot undo
               // the first.
               if (selY > labelTop && selY - labelTop < constants14[58]) {
                  selY += 40;
               }

               if (selY < labelTop && labelTop - selY < constants14[39]) {
                  selY -= 5;
               }

               // index holds the selected tile's x at this point.
               BitmapFont.textPainter.draw(canvas, MapData.labels[selectedIndex], index + originX, selY + originY, selAnchorValue, BitmapFont.textAnchor);
            }
         }

         canvas.drawScaledImage(dotImage, viewX - constants14[4], viewY, constants14[0]);
         // Undoing the whole translation makes super.paint draw the soft buttons in plain screen
         // coordinates in this mode.
         canvas.translate(-canvas.getScaledTranslateX(), -canvas.getScaledTranslateY());
         super.paint(canvas);
      }

      // Tile zero is never shown here because the test is strictly greater than zero.
      if (selectedIndex > 0) {
         int labelAnchor;
         // The text moves down to constants14[35] when the title overlay is drawn, and otherwise
         // sits at constants14[10].
         if (overlay != 0) {
            labelAnchor = constants14[35];
            "".length();
            if ("   ".length() <= " ".length() << " ".length()) {
               return;
            }
         } else {
            labelAnchor = constants14[10];
         }

         int labelY = labelAnchor;
         // The text is a decoded prefix followed by the selected tile's index.
         BitmapFont.textPainter.draw(canvas, String.valueOf((new StringBuilder(TextDecoder.decodeString(""))).append(selectedIndex)), constants14[10], labelY, constants14[0], BitmapFont.textAnchor);
      }

      // Drawn last so the title and marker stay above map content and soft buttons.
      if (overlay != 0) {
         canvas.drawScaledImage(markerImage, constants14[19], constants14[19], constants14[6]);
         BitmapFont.painter.draw(canvas, Texts.titleImage, constants14[39], constants14[10], constants14[0]);
      }

   }

   @Override
   public final void handleInput() {
      super.handleInput();
      if ((animTick += constants14[2]) > constants14[255]) {
         animTick = constants14[0];
      }

      // Ease the scroll position towards the target with fixed-point momentum
      if (scrollX != targetX || scrollY != targetY) {
         // Subtraction binds before the shift, so the pull is twice the remaining distance.
         // Example: 10 units left to go gives accel 20, momentum 20 and a step of 20 >> 4 = 1; the
         // masked low part of momentum carries to the next frame, so the view slows as it nears
         // the target.
         accelX = targetX - scrollX << constants14[2];
         accelY = targetY - scrollY << constants14[2];
         momentumX += accelX;
         scrollX += momentumX >> constants14[8];
         momentumX &= constants14[29];
         momentumY += accelY;
         scrollY += momentumY >> constants14[8];
         momentumY &= constants14[29];
         // The clamps run after each step, so a target outside the scroll range leaves scroll
         // pinned at the nearest edge.
         if (scrollX < 0) {
            scrollX = constants14[0];
         }

         if (scrollX > maxScrollX) {
            scrollX = maxScrollX;
         }

         if (scrollY < 0) {
            scrollY = constants14[0];
         }

         if (scrollY > maxScrollY) {
            scrollY = maxScrollY;
         }
      }

      boolean moved = false;
      // keyDown[constants14[4]] moves the cursor up by four per frame; it may go as far as
      // constants14[19] above originY.
      if (MainCanvas.keyDown[constants14[4]]) {
         viewY -= constants14[8];
         if (viewY < originY - constants14[19]) {
            viewY = originY - constants14[19];
         }

         moved = true;
      }

      // Moving down stops at boundsMaxY, which layout already reduced by the same margin.
      if (MainCanvas.keyDown[constants14[16]]) {
         viewY += constants14[8];
         if (viewY > this.boundsMaxY) {
            viewY = this.boundsMaxY;
         }

         moved = true;
      }

      // Moving left mirrors moving up, with the same margin left of originX.
      if (MainCanvas.keyDown[constants14[8]]) {
         viewX -= constants14[8];
         if (viewX < originX - constants14[19]) {
            viewX = originX - constants14[19];
         }

         moved = true;
      }

      // Moving right stops at boundsMaxX.
      if (MainCanvas.keyDown[constants14[12]]) {
         viewX += constants14[8];
         if (viewX > this.boundsMaxX) {
            viewX = this.boundsMaxX;
         }

         moved = true;
      }

      int dx;
      int dy;
      if (moved) {
         // While a key moves the cursor, the scroll target follows it so the cursor stays at the
         // same place on screen.
         targetX = viewX - MainCanvas.tileWidth;
         targetY = viewY - MainCanvas.tileHeight;
         // a held key passing over a tile is no second choice of it
         selectedIndex = constants14[245];
         updateSelection();
      }

      World.refresh();
      "".length();
      // Refreshed every frame; paint reads it as a tile index when it is zero or more.
      hoveredIndex = World.pickTarget();
      // A new press starts a drag only above the bottom button strip (screenHeight minus
      // Screen.baseY). Clearing pointerMoved makes the start happen once per press.
      if (MainCanvas.pointerMoved && MainCanvas.pointerY < MainCanvas.screenHeight - Screen.baseY) {
         MainCanvas.pointerMoved = constants14[0] != 0;
         this.dragActive = constants14[2] != 0;
         this.dragStartX = MainCanvas.pointerX;
         this.dragStartY = MainCanvas.pointerY;
         "".length();
         if ((0xe9 ^ 0x8e ^ (0x81 ^ 0xb0) << " ".length()) == 0) {
            return;
         }
      } else if (MainCanvas.pointerActive && this.dragActive) {
         // The target moves against the pointer so the map follows the finger. Example: dragging
         // 30 to the right lowers targetX by 30. Scroll is then set to the clamped target
         // directly, skipping the easing, and the start point moves so each frame adds only new
         // movement.
         targetX -= MainCanvas.pointerX - this.dragStartX;
         targetY -= MainCanvas.pointerY - this.dragStartY;
         if (targetX < 0) {
            targetX = constants14[0];
         }

         if (targetY < 0) {
            targetY = constants14[0];
         }

         if (targetX > maxScrollX) {
            targetX = maxScrollX;
         }

         if (targetY > maxScrollY) {
            targetY = maxScrollY;
         }

         scrollX = targetX;
         scrollY = targetY;
         this.dragStartX = MainCanvas.pointerX;
         this.dragStartY = MainCanvas.pointerY;
      }

      // On release, a press that moved less than constants14[19] on both axes counts as a tap: the
      // cursor jumps to the pressed point in map space (press plus scroll, minus constants14[16])
      // and selection is rechecked, so tapping the same tile twice sends it. Any release ends the
      // drag.
      if (MainCanvas.pointerHeld) {
         dx = MathUtil.abs(MainCanvas.pressX - MainCanvas.pointerX);
         dy = MathUtil.abs(MainCanvas.pressY - MainCanvas.pointerY);
         if (dx < constants14[19] && dy < constants14[19]) {
            viewX = scrollX + MainCanvas.pressX - constants14[16];
            viewY = scrollY + MainCanvas.pressY - constants14[16];
            updateSelection();
         }

         this.dragActive = constants14[0] != 0;
         MainCanvas.pointerHeld = constants14[0] != 0;
      }

      // On touch screens at least constants14[256] wide, the three soft buttons are spread around
      // the horizontal centre. rightEdge is null in live-map mode, so it is checked first.
      if (MainCanvas.hasPointerEvents && MainCanvas.screenWidth >= constants14[256]) {
         if (super.rightEdge != null) {
            super.rightEdge.posX = MainCanvas.screenWidth / constants14[4] - constants14[193];
         }
         super.leftEdge.posX = MainCanvas.screenWidth / constants14[4] - constants14[66];
         super.topEdge.posX = MainCanvas.screenWidth / constants14[4] + constants14[138];
         SoftButton right = super.rightEdge;
         SoftButton left = super.leftEdge;
         SoftButton top = super.topEdge;
         // dx is reused here as the shared y of the bottom button row.
         dx = MainCanvas.screenHeight - constants14[51];
         top.posY = dx;
         left.posY = dx;
         if (right != null) {
            right.posY = dx;
         }
      }

   }

   // Selects the tile under the cursor; selecting the same tile twice sends it
   private static void updateSelection() {
      // The previous selection is kept before clearing, so a miss leaves selectedIndex at minus
      // one and the next hit is compared with what was selected before.
      lastSelectedIndex = selectedIndex;
      selectedIndex = constants14[245];
      int index = constants14[0];
      "".length();
      if (-(0x79 ^ 0x7d) > 0) {
         return;
      }

      // Tiles are tested in index order and the first one within constants14[19] on both axes
      // wins, which means a square hit area. Tiles at (1, 1) are not skipped here.
      while (index < tileX.length) {
         if (MathUtil.abs(viewX - (tileX[index] + originX)) < constants14[19] && MathUtil.abs(viewY - (tileY[index] + originY)) < constants14[19]) {
            selectedIndex = index;
            // A second hit on the same tile sends its index through NetClient and clears both
            // indices, so a third tap counts as a new first selection.
            if (lastSelectedIndex != constants14[245] && lastSelectedIndex == selectedIndex) {
               NetClient.getInstance().sendByteSlot(selectedIndex);
               lastSelectedIndex = constants14[245];
               selectedIndex = constants14[245];
               return;
            }
            break;
         }

         ++index;
      }

   }

   @Override
   public final void handleEvent(int code, Object data) {
      int command = code;
      // The first code compared equals constants14[242], the topEdge command; it is handled in the
      // final else branch.
      if (command != (0x7c ^ 1) << "   ".length()) {
         // This code equals constants14[243], the leftEdge command, which toggles the mode.
         if (command != 632 + 685 - 1101 + 785) {
            // This code equals constants14[244], the rightEdge travel command. TravelTask runs on
            // its own thread and gets selectedIndex as it is at the moment of the press, which can
            // be minus one.
            if (command != 1486 + 1771 - 385 + 629 << (" ".length() << " ".length())) {
               "".length();
               if (null != null) {
                  return;
               }
            } else {
               (new Thread(new TravelTask(selectedIndex))).start();
            }

            return;
         }

         // Maps the current mode to its opposite as one or zero, then turns it back into the
         // boolean; layout then rebuilds cursor, bounds and the travel button for the new mode.
         int mode;
         if (this.toggled) {
            mode = constants14[0];
            "".length();
            if (null != null) {
               return;
            }
         } else {
            mode = constants14[2];
         }

         this.toggled = (mode & 1) != 0;
         this.layout();
      } else {
         // When the player has nothing pending, or its phase equals constants14[27], the inherited
         // leftEdge button is replaced by World.refresh().hudField and the pending count is
         // zeroed. activate() is called in every case.
         if (GameState.getPlayer().pendingCount <= 0 || GameState.getPlayer().phase == constants14[27]) {
            leftEdge = World.refresh().hudField;
            GameState.getPlayer().pendingCount = constants14[0];
         }

         World.refresh().activate();
      }

   }

   // Polls the server until the catalog data has been received and applied
   public static void connectLoop() {
      // The outer catch passes any throwable on through rethrowUnchecked without wrapping it.
      try {
         "".length();
         if (((0x30 ^ 0x15) & ~(0x36 ^ 0x13)) != 0) {
            return;
         }

         while (connecting) {
            try {
               if (!helloSent) {
                  MainCanvas.showDefault();
               }

               // The wait comes before every attempt, the first one included, so polls are at
               // least about three seconds apart.
               Thread.sleep(3120L);
               String host = TextDecoder.decodeString("");
               // Host and port are read again on every attempt.
               int port = constants14[257];

               try {
                  Throwable primary = null;

                  try {
                     Socket socket = Sockets.openSocket(host, port);

                     closeSocket: {
                        try {
                           OutputStream os = socket.getOutputStream();
                           // Auto-flush is on (constants14[2] is one), so println sends the
                           // handshake at once rather than leaving it buffered.
                           PrintWriter pw = new PrintWriter(new OutputStreamWriter(os, StandardCharsets.UTF_8), constants14[2] != 0);
                           InputStream is = socket.getInputStream();
                           BufferedReader br = new BufferedReader(new InputStreamReader(is, StandardCharsets.UTF_8));
                           if (!handshakeOk) {
                              pw.println(Session.handshake);
                              helloSent = constants14[2] != 0;
                           }

                           // A closed stream makes readLine return null, and trim then throws; the
                           // catch at the end of the attempt prints it and shows a status message,
                           // and the loop tries again.
                           handshakeOk = br.readLine().trim().equals(TextDecoder.decodeString(""));
                           if (handshakeOk) {
                              // After a good reply the server sends, in order: a first news line,
                              // a count, that many body lines, a closing news line, a names line
                              // and a codes line.
                              String first = br.readLine();
                              // A count that is not a number throws NumberFormatException, which
                              // ends this attempt in the same way as a connection failure.
                              int count = Integer.parseInt(br.readLine());
                              StringBuffer sb = new StringBuffer();
                              int lineIndex = constants14[0];
                              "".length();
                              if (((0x48 ^ 0x5d) << " ".length() ^ (0x94 ^ 0xbb)) <= 0) {
                                 return;
                              }

                              // The decoded separator goes after every body line, the last one
                              // included.
                              for (; lineIndex < count; ++lineIndex) {
                                 sb.append(br.readLine()).append(TextDecoder.decodeString(""));
                                 "".length();
                              }

                              String text = br.readLine();
                              // The three news parts are appended in order: first line, joined
                              // body, closing line.
                              NewsFeed.items.addElement(first);
                              NewsFeed.items.addElement(sb.toString());
                              NewsFeed.items.addElement(text);
                              String names = br.readLine();
                              String codes = br.readLine();
                              String[] entries = TextUtil.split(codes, TextDecoder.decodeString(""));
                              int entryIndex = constants14[0];
                              "".length();
                              if (null != null) {
                                 return;
                              }

                              for (; entryIndex < entries.length; ++entryIndex) {
                                 messages.addElement(entries[entryIndex].trim());
                              }

                              // Cleared before the rows are parsed, so it stays null even when
                              // parsing fails.
                              MainCanvas.karts = null;

                              try {
                                 String[] rows = TextUtil.split(names, TextDecoder.decodeString(""));
                                 String[] newNames = new String[rows.length];
                                 String[] newLabels = new String[rows.length];
                                 short[] newSizes = new short[rows.length];
                                 byte[] newFlags = new byte[rows.length];
                                 int[] newOffsets = new int[rows.length];
                                 int i = constants14[0];
                                 "".length();
                                 if (" ".length() << " ".length() < " ".length()) {
                                    return;
                                 }

                                 while (i < rows.length) {
                                    // Each row needs at least four fields, a name, a label, a
                                    // short and a byte; a missing field or a bad number throws and
                                    // lands in the catch below.
                                    String[] parts = TextUtil.split(rows[i].trim(), TextDecoder.decodeString(""));
                                    newNames[i] = parts[constants14[0]];
                                    newLabels[i] = parts[constants14[2]];
                                    newSizes[i] = Short.parseShort(parts[constants14[4]]);
                                    newFlags[i] = Byte.parseByte(parts[constants14[6]]);
                                    newOffsets[i] = i;
                                    ++i;
                                 }
                                 // The new arrays replace the catalog only after every row has
                                 // parsed, so a failure leaves the old catalog in place.
                                 Catalog.names = newNames;
                                 Catalog.labels = newLabels;
                                 Catalog.sizes = newSizes;
                                 Catalog.flags = newFlags;
                                 Catalog.offsets = newOffsets;

                                 // The order is: save the index, clear stored data, rebuild the
                                 // screens, reload resources. Only then does connecting become
                                 // false and end the loop.
                                 Catalog.saveIndex();
                                 Storage.clearStores();
                                 MainCanvas.initScreens();
                                 MainCanvas.resourceLoader.reload();
                                 connecting = constants14[0] != 0;
                              } catch (Exception parseError) {
                                 // On a parse failure a status message is shown and control jumps
                                 // to the socket close; the loop then retries, and the retry
                                 // appends the news items and message entries again.
                                 MainCanvas.showStatus(TextDecoder.decodeString(""));
                                 "".length();
                                 if ((((0x96 ^ 0x8d) << " ".length() ^ (7 ^ 0x38)) & ((0x79 ^ 0x4a)
                                         << (" ".length() << " ".length()) ^ 19 + 155 - 54 + 77
                                         ^ -" ".length())) != 0) {
                                    return;
                                 }
                                 break closeSocket;
                              }

                              "".length();
                              if (((0xf6 ^ 0xc7) << " ".length() & ~((0x7f ^ 0x4e) << " ".length())) != 0) {
                                 return;
                              }
                           } else {
                              MainCanvas.showStatus(br.readLine());
                           }
                        } catch (Throwable failure) {
                           // A failure inside the exchange closes the socket first and then passes
                           // the same throwable on.
                           primary = failure;
                           if (socket != null) {
                              socket.close();
                           }
                           throw primary;
                        }
                     }

                     // Closes the socket after a normal exchange or a parse failure; continue then
                     // checks connecting again, which ends the loop once the catalog was applied.
                     if (socket != null) {
                        socket.close();
                        "".length();
                        if (("   ".length() << "   ".length() & ~("   ".length() << "   ".length())) != 0) {
                           return;
                        }
                     }
                     continue;
                  } catch (Throwable thrown) {
                     // Keeps the first failure as the one passed on; a different failure thrown
                     // later is attached to it as suppressed.
                     if (primary == null) {
                        primary = thrown;
                        "".length();
                        if (null != null) {
                           return;
                        }
                     } else if (primary != thrown) {
                        primary.addSuppressed(thrown);
                     }

                     throw primary;
                  }
               } catch (Exception connectError) {
                  // Connection and protocol failures are printed and shown as a status message,
                  // and the loop keeps polling.
                  connectError.printStackTrace();
                  MainCanvas.showStatus(TextDecoder.decodeString(""));
               }
            } catch (Exception ignored) {
               // Catches failures from the wait, from showDefault, or from the handler above, and
               // goes straight on to the next poll.
               continue;
            }

            "".length();
            if ((((0x85 ^ 0x82) << "   ".length() ^ (0x4a ^ 0x7d))
                    & (105 + 66 - 14 + 0 ^ (0xe6 ^ 0xaf) << " ".length() ^ -" ".length())) > 0) {
               return;
            }
         }
      } catch (Throwable undeclared) {
         throw rethrowUnchecked(undeclared);
      }
   }

   /**
    * Fills the 258-entry shared table. Every other method reads entries from it, and the field
    * initializer of dragActive does too, so it must run before the class is used; cinitclone calls
    * it first.
    */
   private static void initConstants() {
      constants14 = new int[258];
      // Zero, because 1 & ~1 is 0. Entries 2, 4, 6 and 8 are the plain values one, two, three and
      // four, and entry 245 is minus one, the index used for no selected tile.
      constants14[0] = " ".length() & ~" ".length();
      constants14[1] = ((0x4d ^ 0x46) << (" ".length() << (" ".length() << " ".length()))) + (101 + 30 - 35 + 33)
              - ((0x1d ^ 0x6e) << " ".length()) + ((0x67 ^ 0x5c) << " ".length());
      constants14[2] = " ".length();
      constants14[3] = (0x49 ^ 0x6e) << (" ".length() << " ".length());
      constants14[4] = " ".length() << " ".length();
      constants14[5] = (139 + 111 - 151 + 68 ^ (0xb5 ^ 0x94) << (" ".length() << " ".length()))
              << (" ".length() << " ".length());
      constants14[6] = "   ".length();
      constants14[7] = ((0x6a ^ 0x4f) << (" ".length() << " ".length()) ^ 132 + 21 - -36 + 6) << " ".length();
      constants14[8] = " ".length() << (" ".length() << " ".length());
      constants14[9] = (0x67 ^ 0x70 ^ (0x11 ^ 2) << " ".length()) << (" ".length() << " ".length());
      constants14[10] = 0xb7 ^ 0xb2;
      constants14[11] = 51 + 175 - 193 + 162;
      constants14[12] = "   ".length() << " ".length();
      constants14[13] = 0xcd ^ 0xb0;
      constants14[14] = (0x54 ^ 0x4d) << (" ".length() << " ".length()) ^ (0xc8 ^ 0xab);
      constants14[15] = (0x67 ^ 0x42) << (" ".length() << " ".length());
      constants14[16] = " ".length() << "   ".length();
      constants14[17] = 0xba ^ 0xb3;
      constants14[18] = (0xd ^ 0x52) + ((0xa8 ^ 0x9f) << " ".length()) - ((0x78 ^ 0x35) << " ".length())
              + ((0xb0 ^ 0x8d) << " ".length());
      constants14[19] = (0xe4 ^ 0xa9 ^ (0xb3 ^ 0xba) << "   ".length()) << " ".length();
      constants14[20] = ((0x68 ^ 0x4b) << (" ".length() << " ".length()))
              + ("   ".length() << (" ".length() << (" ".length() << " ".length())))
              - ((0xba ^ 0xb5) << (" ".length() << " ".length())) + (5 ^ 0x42);
      constants14[21] = 0x63 ^ 0x68;
      constants14[22] = 70 + 78 - 91 + 146;
      constants14[23] = "   ".length() << (" ".length() << " ".length());
      constants14[24] = ((0x81 ^ 0x84) << (" ".length() << (" ".length() << " ".length())) ^ (0x76 ^ 0x49)) << " ".length();
      constants14[25] = 0x44 ^ 0x49;
      constants14[26] = (0x32 ^ 0x2d ^ (0x6b ^ 0x74) << " ".length()) << "   ".length();
      constants14[27] = (124 + 98 - 68 + 9 ^ (0x5a ^ 0x73) << (" ".length() << " ".length())) << " ".length();
      constants14[28] = 165 + 142 - 267 + 243;
      constants14[29] = 0x25 ^ 0x2a;
      constants14[30] = 129 + 229 - 153 + 34 + (0x87 ^ 0xac) - ((0x61 ^ 0x6c) << " ".length()) + (0x54 ^ 0x41);
      constants14[31] = " ".length() << (" ".length() << (" ".length() << " ".length()));
      constants14[32] = 58 + 146 - 120 + 65 << " ".length();
      constants14[33] = 1 ^ 0x60 ^ (0x3c ^ 0x3b) << (" ".length() << (" ".length() << " ".length()));
      constants14[34] = 54 + 193 - 196 + 256;
      constants14[35] = (0x3b ^ 0x32) << " ".length();
      constants14[36] = " ".length() + ("   ".length() << "   ".length()) - ((0x99 ^ 0x9e) << " ".length())
              + ((0xda ^ 0x91) << (" ".length() << " ".length()));
      constants14[37] = (0x79 ^ 0x66) << " ".length() ^ (0x8b ^ 0xa6);
      constants14[38] = (117 + 146 - 209 + 103 << " ".length()) + ((0xe9 ^ 0x8c) << " ".length()) - (115 + 85 - 155 + 170)
              + ((0x20 ^ 0x27) << " ".length());
      constants14[39] = (0x8e ^ 0x8b) << (" ".length() << " ".length());
      constants14[40] = ((0xa0 ^ 0x97) << (" ".length() << " ".length()) ^ 104 + 93 - 69 + 65)
              << (" ".length() << " ".length());
      constants14[41] = 0x1c ^ 0xb ^ " ".length() << " ".length();
      constants14[42] = (0x65 ^ 0x48) << " ".length();
      constants14[43] = (0x4c ^ 0x15 ^ (0x9f ^ 0xb6) << " ".length()) << " ".length();
      constants14[44] = 0x5f ^ 0x64;
      constants14[45] = 62 + 152 - 128 + 105 ^ (0x49 ^ 0x5c) << "   ".length();
      constants14[46] = 58 + 29 - -3 + 47 ^ (0x51 ^ 0x1a) << " ".length();
      constants14[47] = "   ".length() << "   ".length();
      constants14[48] = (0x7e ^ 0x41) << (" ".length() << " ".length());
      constants14[49] = 0x92 ^ 0xa1 ^ (0x65 ^ 0x70) << " ".length();
      constants14[50] = 0x81 ^ 0xb6;
      constants14[51] = (" ".length() << (" ".length() << (" ".length() << " ".length())) ^ (2 ^ 0x1f)) << " ".length();
      constants14[52] = (0xac ^ 0x9d) << (" ".length() << " ".length()) ^ 36 + 57 - 7 + 63;
      constants14[53] = (0x51 ^ 0x42) << "   ".length() ^ 21 + 8 - -90 + 12;
      constants14[54] = 70 + 20 - -85 + 30 ^ (0xe4 ^ 0xb5) << " ".length();
      constants14[55] = ((0x2e ^ 3) << (" ".length() << " ".length()) ^ 171 + 3 - 65 + 70)
              << (" ".length() << " ".length());
      constants14[56] = 0x9a ^ 0x87;
      constants14[57] = (0xea ^ 0xb9) + "   ".length() - ((0x4e ^ 0x6b) << " ".length()) + (9 + 9 - -16 + 141);
      constants14[58] = (0xb0 ^ 0x95 ^ (0x31 ^ 0x24) << " ".length()) << " ".length();
      constants14[59] = 145 + 207 - 240 + 107;
      constants14[60] = (0x53 ^ 0x14) + (8 ^ 0x39) - (0x33 ^ 0x22) + ((0xcb ^ 0x80) << " ".length());
      constants14[61] = " ".length() << (0xc4 ^ 0xc1);
      constants14[62] = 52 + 40 - 9 + 56 << " ".length();
      constants14[63] = 0x5f ^ 0x7e;
      constants14[64] = (0xb1 ^ 0xa2) << (" ".length() << (" ".length() << " ".length()));
      constants14[65] = (0x12 ^ 0x6b ^ (0xae ^ 0xa3) << "   ".length()) << " ".length();
      constants14[66] = (0x6c ^ 0x4f) << (" ".length() << " ".length()) ^ 48 + 44 - -14 + 69;
      constants14[67] = ((0xa0 ^ 0xb9) << " ".length()) + (" ".length() << (0x4a ^ 0x4f)) - -(0x86 ^ 0x9e) + (0xa2 ^ 0x93)
              << " ".length();
      constants14[68] = (0x62 ^ 0x6b) << (" ".length() << " ".length());
      constants14[69] = (0x34 ^ 0x73) << (" ".length() << " ".length());
      constants14[70] = "   ".length() ^ (0x11 ^ 2) << " ".length();
      constants14[71] = 16 + 135 - 139 + 173 + ((0x48 ^ 0x67) << (" ".length() << " ".length()))
              - ((0x38 ^ 0x77) << (" ".length() << " ".length())) + ((0x7b ^ 0x44) << (" ".length() << " ".length()));
      constants14[72] = ((0x2e ^ 0x35) << (" ".length() << " ".length()) ^ 126 + 32 - 33 + 2) << " ".length();
      constants14[73] = 54 + 141 - 152 + 104 << " ".length();
      constants14[74] = 0x65 ^ 0x42;
      constants14[75] = (0x13 ^ 0xc) << " ".length();
      constants14[76] = (0x6f ^ 0x6a) << "   ".length();
      constants14[77] = (0xbb ^ 0xac) << (" ".length() << " ".length());
      constants14[78] = 182 + 184 - 304 + 175 ^ (0x18 ^ 0x29) << (" ".length() << " ".length());
      constants14[79] = (0xbf ^ 0xa2) << "   ".length() ^ 41 + 6 - -64 + 46;
      constants14[80] = ((0x60 ^ 0x77) << (" ".length() << " ".length()) ^ (0xdf ^ 0x96)) << " ".length();
      constants14[81] = 0xf0 ^ 0x93;
      constants14[82] = 0x63 ^ 0x48;
      constants14[83] = (0xf ^ 0x4c) << " ".length();
      constants14[84] = (0xb1 ^ 0xba) << (" ".length() << " ".length());
      constants14[85] = (0xc2 ^ 0x8f) << " ".length();
      constants14[86] = 0x56 ^ 0x21 ^ (0x6d ^ 0x40) << " ".length();
      constants14[87] = ((0xb8 ^ 0xbf) << "   ".length()) + (0xc2 ^ 0xb7) - (0x6d ^ 0x66) + (0x60 ^ 0x6d);
      constants14[88] = (0x20 ^ 0x57 ^ "   ".length() << (0x8c ^ 0x89)) << " ".length();
      constants14[89] = (0xb ^ 0xc) << "   ".length() ^ (0x62 ^ 0x75);
      constants14[90] = (0xe ^ 0x45 ^ (0xe0 ^ 0xc3) << " ".length()) << (" ".length() << " ".length());
      constants14[91] = "   ".length() << (" ".length() << (" ".length() << " ".length()));
      constants14[92] = 5 ^ 0x34;
      constants14[93] = (22 + 11 - -44 + 60 ^ (0xd ^ 0x5a) << " ".length()) << " ".length();
      constants14[94] = ("   ".length() << (" ".length() << (" ".length() << " ".length())) ^ (0x91 ^ 0xb8))
              << " ".length();
      constants14[95] = 0x8b ^ 0xb8;
      constants14[96] = ((0x47 ^ 0x4c) & ~(0xa2 ^ 0xa9) ^ (0x69 ^ 0x40)) << " ".length();
      constants14[97] = (0xba ^ 0x83) << " ".length();
      constants14[98] = 0xb3 ^ 0x86;
      constants14[99] = ((7 ^ 0x1e) << " ".length()) + ((0xa4 ^ 0xb9) << " ".length()) - (0xc6 ^ 0x9f)
              + ((0x84 ^ 0x81) << (0xb3 ^ 0xb6));
      constants14[100] = (119 + 167 - 201 + 136 ^ (0x29 ^ 0x4a) << " ".length()) << " ".length();
      constants14[101] = (0xa ^ 0x2d ^ (0x42 ^ 0x4f) << "   ".length()) << " ".length();
      constants14[102] = (0xfc ^ 0xbb) << " ".length();
      constants14[103] = (0x99 ^ 0x9e) << "   ".length();
      constants14[104] = 0x9f ^ 0xa6;
      constants14[105] = 16 + 176 - 125 + 148;
      constants14[106] = (0x18 ^ 0x37 ^ (0xbf ^ 0xa6) << " ".length()) << " ".length();
      constants14[107] = 97 + 189 - 5 + 10;
      constants14[108] = (0x5f ^ 0x26) << " ".length();
      constants14[109] = (0x68 ^ 0x67) << (" ".length() << " ".length());
      constants14[110] = 19 + 115 - 72 + 85;
      constants14[111] = 0x11 ^ 0x2c;
      constants14[112] = (0xcc ^ 0x87) + (0x5d ^ 0x2c) - (0x74 ^ 0x3d) + ((0x4d ^ 0x10) << " ".length());
      constants14[113] = (0xb6 ^ 0x83) << " ".length() ^ (0x72 ^ 0x5f);
      constants14[114] = 0xa7 ^ 0x98;
      constants14[115] = " ".length() << ("   ".length() << " ".length());
      constants14[116] = 0x3a ^ 0x7b;
      constants14[117] = (107 + 111 - 98 + 45 ^ (3 ^ 0x4e) << " ".length()) << " ".length();
      constants14[118] = (0x56 ^ 0x35 ^ (0x4c ^ 0x6d) << " ".length()) << " ".length();
      constants14[119] = 74 + 162 - 197 + 128 + (265 + 68 - 76 + 34) - (54 + 169 - -40 + 36)
              + ((0x66 ^ 0x2f) << " ".length());
      constants14[120] = 8 ^ 0x4b;
      constants14[121] = ((0xaa ^ 0x9b) << " ".length()) + (0x2b ^ 0x14)
              - ((0x81 ^ 0x9e) << (" ".length() << " ".length())) + ((0x4a ^ 0x7f) << " ".length()) << " ".length();
      constants14[122] = (0x53 ^ 0x42) << (" ".length() << " ".length());
      constants14[123] = 0x32 ^ 0x77;
      constants14[124] = (0xb6 ^ 0x95) << " ".length();
      constants14[125] = (0xa6 ^ 0xaf) << "   ".length();
      constants14[126] = 0x6a ^ 0x1f ^ (0x54 ^ 0x5b) << (" ".length() << " ".length());
      constants14[127] = (0x40 ^ 0x39 ^ (0xae ^ 0xb9) << (" ".length() << " ".length())) << " ".length();
      constants14[128] = (0xbd ^ 0xa8) << (" ".length() << " ".length()) ^ (0x6b ^ 0x74);
      constants14[129] = ((0x30 ^ 0x35) << (0x69 ^ 0x6c) ^ 163 + 101 - 144 + 59) << (" ".length() << " ".length());
      constants14[130] = 0x26 ^ 0x3f ^ (0xab ^ 0xbe) << (" ".length() << " ".length());
      constants14[131] = (0xcf ^ 0xc4) << " ".length() ^ (0x9b ^ 0xc2);
      constants14[132] = (0x3f ^ 0x56 ^ (0x11 ^ 0xa) << (" ".length() << " ".length()))
              << (" ".length() << (" ".length() << " ".length()));
      constants14[133] = 0x17 ^ 0x44;
      constants14[134] = (0x15 ^ 0) << (" ".length() << " ".length());
      constants14[135] = (0x1c ^ 0x1b) << " ".length() ^ (0x3a ^ 0x61);
      constants14[136] = (0x7c ^ 0x57) << " ".length();
      constants14[137] = 0xf4 ^ 0xa3;
      constants14[138] = ((0xec ^ 0xaf) << " ".length() ^ 23 + 41 - -73 + 4) << "   ".length();
      constants14[139] = (0x21 ^ 0x34) << (" ".length() << " ".length()) ^ (0x85 ^ 0x88);
      constants14[140] = 0xc4 ^ 0x9f;
      constants14[141] = 0x75 ^ 0x16 ^ (0xb1 ^ 0xae) << " ".length();
      constants14[142] = (38 + 169 - 108 + 72 ^ (0x9b ^ 0xba) << (" ".length() << " ".length())) << " ".length();
      constants14[143] = 96 + 50 - -26 + 39 ^ (0x47 ^ 0x64) << (" ".length() << " ".length());
      constants14[144] = "   ".length() << (0xc0 ^ 0xc5);
      constants14[145] = 53 + 156 - 145 + 161 ^ " ".length() << (0x8b ^ 0x8c);
      constants14[146] = (0xf4 ^ 0xc5) << " ".length();
      constants14[147] = (0x46 ^ 0x5f) << (" ".length() << " ".length());
      constants14[148] = 0x19 ^ 0x7c;
      constants14[149] = (0x77 ^ 0x44) << " ".length();
      constants14[150] = (0x93 ^ 0x94) << (" ".length() << (" ".length() << " ".length())) ^ (0x89 ^ 0x9e);
      constants14[151] = (0xfc ^ 0x95 ^ (0xa4 ^ 0xbd) << (" ".length() << " ".length())) << "   ".length();
      constants14[152] = 0xcc ^ 0xa5;
      constants14[153] = ((0x3f ^ 0x36) << (" ".length() << (" ".length() << " ".length())) ^ 83 + 134 - 118 + 66)
              << " ".length();
      constants14[154] = 0x86 ^ 0xbf ^ (0x6c ^ 0x45) << " ".length();
      constants14[155] = (0x14 ^ 0xf) << (" ".length() << " ".length());
      constants14[156] = 0xf3 ^ 0xae ^ "   ".length() << (" ".length() << (" ".length() << " ".length()));
      constants14[157] = (0xb8 ^ 0xb1 ^ (0xa1 ^ 0xbe) << " ".length()) << " ".length();
      constants14[158] = ((0xad ^ 0x92) << " ".length() ^ (0x5c ^ 0x25))
              << (" ".length() << (" ".length() << " ".length()));
      constants14[159] = 210 + 234 - 359 + 166 ^ (0x77 ^ 0x32) << " ".length();
      constants14[160] = 89 + 113 - 172 + 151 ^ (0x29 ^ 0x4a) << " ".length();
      constants14[161] = (0x2c ^ 0x69 ^ (0x29 ^ 0x16) << " ".length()) << " ".length();
      constants14[162] = 0x1e ^ 0x69;
      constants14[163] = ("   ".length() << (" ".length() << (" ".length() << " ".length())) ^ (0x8c ^ 0xb3))
              << "   ".length();
      constants14[164] = 210 + 87 - 155 + 83 ^ (0x7c ^ 0x6f) << "   ".length();
      constants14[165] = (0x64 ^ 0x59) << " ".length();
      constants14[166] = (0x77 ^ 0x70) << " ".length() ^ (0x71 ^ 4);
      constants14[167] = ((0x49 ^ 0x4e) << "   ".length() ^ (0x6a ^ 0x4d)) << (" ".length() << " ".length());
      constants14[168] = 51 + 13 - -21 + 42;
      constants14[169] = " ".length() << (5 ^ 2);
      constants14[170] = ((0x93 ^ 0xa6) << " ".length()) + (0x39 ^ 0x54) - (120 + 106 - 164 + 113) + (0xc8 ^ 0x91);
      constants14[171] = (0x44 ^ 0x25 ^ " ".length() << (0x39 ^ 0x3c)) << " ".length();
      constants14[172] = 30 + 116 - 53 + 38;
      constants14[173] = (0xe1 ^ 0xc0) << (" ".length() << " ".length());
      constants14[174] = ((0x61 ^ 0x6e) << " ".length()) + (0x11 ^ 0x16) - -(0xb2 ^ 0xb4) + ((0xa6 ^ 0x8b) << " ".length());
      constants14[175] = 116 + 2 - 2 + 19;
      constants14[176] = (0x47 ^ 0x56) << "   ".length();
      constants14[177] = (" ".length() << (" ".length() << " ".length())) + ((0x9a ^ 0xa3) << " ".length())
              - ((0x3a ^ 0x35) << " ".length()) + (0x72 ^ 0x43);
      constants14[178] = ((0xc ^ 0xb) << (" ".length() << " ".length()) ^ (0xc9 ^ 0x90)) << " ".length();
      constants14[179] = 14 + 44 - 2 + 83;
      constants14[180] = 88 + 6 - 3 + 50;
      constants14[181] = (" ".length() << "   ".length()) + ((0xaf ^ 0x88) << " ".length()) - -"   ".length()
              + ((0x39 ^ 0x22) << " ".length());
      constants14[182] = (0xab ^ 0xa2) << (" ".length() << (" ".length() << " ".length()));
      constants14[183] = ((0x8d ^ 0x84) << "   ".length()) + (0x6b ^ 0xa)
              - ((0x62 ^ 0x6b) << (" ".length() << " ".length())) + ("   ".length() << (" ".length() << " ".length()));
      constants14[184] = (0x14 ^ 0x5d) << " ".length();
      constants14[185] = 89 + 18 - -28 + 14;
      constants14[186] = (0x2d ^ 0x66) << " ".length();
      constants14[187] = 149 + 91 - 134 + 45;
      constants14[188] = (0x1b ^ 0 ^ " ".length() << "   ".length()) << "   ".length();
      constants14[189] = 20 + 36 - -34 + 63;
      constants14[190] = (0x26 ^ 0x51) + (" ".length() << (" ".length() << " ".length()))
              - ((0x57 ^ 0x5c) << "   ".length()) + ((0x82 ^ 0x8d) << "   ".length());
      constants14[191] = 107 + 134 - 205 + 121;
      constants14[192] = 16 + 112 - 103 + 134;
      constants14[193] = ((0x51 ^ 0x4a) << (" ".length() << " ".length()) ^ (0xff ^ 0x96))
              << (111 + 113 - 145 + 118 ^ "   ".length() << ("   ".length() << " ".length()));
      constants14[194] = 34 + 0 - -99 + 28;
      constants14[195] = ((0xcd ^ 0xc4) << (" ".length() << " ".length()) ^ (0xe6 ^ 0x93)) << " ".length();
      constants14[196] = ((0x87 ^ 0x88) << " ".length()) + (0xd5 ^ 0x8a) - (0xc5 ^ 0xb0) + (25 + 62 - 37 + 105);
      constants14[197] = (0xa5 ^ 0x8c) << (" ".length() << " ".length());
      constants14[198] = 31 + 83 - 12 + 63;
      constants14[199] = (82 + 123 - 152 + 146 ^ (0x94 ^ 0xb1) << (" ".length() << " ".length())) << " ".length();
      constants14[200] = 13 + 3 - -138 + 13;
      constants14[201] = (0x67 ^ 0x72) << "   ".length();
      constants14[202] = 117 + 135 - 201 + 118;
      constants14[203] = (0x52 ^ 7) << " ".length();
      constants14[204] = ("   ".length() << (" ".length() << (" ".length() << " ".length())))
              + ((0x65 ^ 0x6c) << "   ".length()) - ((0xd9 ^ 0xc4) << " ".length()) + (0x2d ^ 0x40);
      constants14[205] = (4 ^ 0x75 ^ (0x86 ^ 0xab) << " ".length()) << (" ".length() << " ".length());
      constants14[206] = (0xa6 ^ 0xad) << (" ".length() << (" ".length() << " ".length()));
      constants14[207] = ((0x8c ^ 0x87) << " ".length()) + (0x9a ^ 0xa5) - ("   ".length() << "   ".length())
              + ((0x5e ^ 0x43) << (" ".length() << " ".length()));
      constants14[208] = (0x34 ^ 0x6d) << " ".length();
      constants14[209] = (0x4e ^ 0x13 ^ (0x8f ^ 0x88) << (" ".length() << (" ".length() << " ".length())))
              << (" ".length() << " ".length());
      constants14[210] = (0xcb ^ 0xb0) + ((0x51 ^ 0x40) << " ".length()) - -(0x52 ^ 0x5d) + (0x8e ^ 0x87);
      constants14[211] = (132 + 133 - 171 + 151 ^ (0x3d ^ 0x6a) << " ".length()) << " ".length();
      constants14[212] = 64 + 72 - 55 + 102;
      constants14[213] = (0x12 ^ 1 ^ " ".length() << (" ".length() << " ".length())) << "   ".length();
      constants14[214] = (0x96 ^ 0xc3) + (137 + 45 - 165 + 150) - (0x73 ^ 0x1a) + ((0x9e ^ 0x8d) << " ".length());
      constants14[215] = (0x37 ^ 0x6a) << " ".length();
      constants14[216] = (0x39 ^ 0x16) << (" ".length() << " ".length());
      constants14[217] = (0x5f ^ 0x56) + (0xfd ^ 0xa4) - -(0xae ^ 0x98) + (0x22 ^ 7);
      constants14[218] = (0xce ^ 0x91) << " ".length();
      constants14[219] = 105 + 116 - 133 + 103;
      constants14[220] = "   ".length() << ("   ".length() << " ".length());
      constants14[221] = (0x87 ^ 0xa4 ^ (0xb8 ^ 0xbf) << "   ".length()) << "   ".length();
      constants14[222] = ((0x6a ^ 0x7f) << " ".length() ^ (0xb5 ^ 0x80)) << "   ".length();
      constants14[223] = 47 + 244 - 133 + 107;
      constants14[224] = (0x44 ^ 1) << (" ".length() << " ".length());
      constants14[225] = (0xfd ^ 0xbc) << (" ".length() << " ".length());
      constants14[226] = (30 + 156 - 156 + 143 ^ (0x86 ^ 0x8d) << (" ".length() << (" ".length() << " ".length())))
              << "   ".length();
      constants14[227] = (0x6c ^ 0x5f) << (" ".length() << " ".length());
      constants14[228] = (0x4f ^ 0x56 ^ (0xa ^ 0xf) << (" ".length() << " ".length()))
              << (" ".length() << (" ".length() << " ".length()));
      constants14[229] = ((0x23 ^ 0x3a) << "   ".length()) + ((0x5e ^ 0xb) << " ".length()) - (268 + 219 - 340 + 150)
              + ((0x1b ^ 0x3e) << (" ".length() << " ".length()));
      constants14[230] = ((0x5a ^ 0x45) << (" ".length() << " ".length()) ^ (0x34 ^ 0x7f))
              << (" ".length() << " ".length());
      constants14[231] = 40 + 159 - 176 + 146 + (115 + 130 - 120 + 26) - ((0x99 ^ 0xc0) << " ".length()) + (0x73 ^ 0x38);
      constants14[232] = (27 + 10 - -30 + 168 ^ (0x4a ^ 0x43) << (" ".length() << (" ".length() << " ".length())))
              << " ".length();
      constants14[233] = (0x97 ^ 0xaa) << (" ".length() << " ".length());
      constants14[234] = (0xe7 ^ 0x9a) << " ".length();
      constants14[235] = 140 + 151 - 207 + 179;
      constants14[236] = 24 + 10 - -70 + 27 << " ".length();
      constants14[237] = ((0x4e ^ 0x57) << (" ".length() << " ".length())) + ((0x65 ^ 0x48) << " ".length())
              - ("   ".length() << "   ".length()) + (0xd8 ^ 0x93);
      constants14[238] = (0x7b ^ 0x74) << (" ".length() << (" ".length() << " ".length()));
      constants14[239] = 196 + 60 - 119 + 60;
      constants14[240] = 109 + 103 - 197 + 208;
      constants14[241] = 74 + 18 - -38 + 109;
      constants14[242] = (0xc0 ^ 0xbd) << "   ".length();
      constants14[243] = 841 + 762 - 627 + 25;
      constants14[244] = 255 + 2732 - 38 + 552 << (" ".length() << " ".length());
      constants14[245] = -" ".length();
      constants14[246] = (0xf5 ^ 0xa0) << (" ".length() << " ".length());
      constants14[247] = 120 + 71 - 155 + 129 << " ".length();
      constants14[248] = (1649231 + 934708 - 1554808 + 1642016 << " ".length())
              + (43746 + 58551 - 38900 + 8120 << ("   ".length() << " ".length()))
              - (345788 + 6765425 - 3969773 + 4503971) + (180331 + 25911 - -168500 + 1284475 << " ".length())
              << " ".length();
      constants14[249] = ("   ".length() << (0x48 ^ 0x4d)) + ("   ".length() << " ".length()) - (0xf ^ 0x1c)
              + ((0x5d ^ 0x76) << (" ".length() << " ".length()))
              << (" ".length() << (" ".length() << (" ".length() << " ".length())));
      constants14[250] = 9116 + 42010 - 31581 + 45990 << (" ".length() << "   ".length());
      constants14[251] = (200872 + 584951 - 138551 + 18321 << "   ".length())
              + (1691706 + 19305 - 963664 + 1583704 << " ".length())
              - (897942 + 363948 - 646087 + 420536 << "   ".length()) + (8908917 + 11377069 - 11148593 + 5943688);
      constants14[252] = 18 + 197 - 51 + 43 + "   ".length() - (108 + 56 - -26 + 7) + ((0x6e ^ 0x17) << " ".length())
              << (" ".length() << "   ".length());
      constants14[253] = ((0x44 ^ 0x53) << " ".length()) + (106 + 15 - -56 + 12) - ((0x81 ^ 0x90) << "   ".length())
              + ((0x2a ^ 0xd) << (" ".length() << " ".length()));
      constants14[254] = (0x13 ^ 0x3c ^ (0x21 ^ 0x3a) << " ".length()) << "   ".length();
      constants14[255] = (0xb9 ^ 0x9a) + ((0xcd ^ 0x9c) << " ".length()) - (0x7b ^ 0x68) + (322 + 186 - 425 + 364)
              << (" ".length() << (" ".length() << " ".length()));
      constants14[256] = (0x41 ^ 0x76 ^ (0x61 ^ 0x78) << " ".length()) << ("   ".length() << " ".length());
      constants14[257] = (1454 + 1366 - 1736 + 559 << " ".length()) + ((0x3b ^ 0xc) << " ".length())
              - (1095 + 986 - 1736 + 1640) + (724 + 874 - 1527 + 890 << " ".length()) << " ".length();
   }

   /**
    * Puts every static field back to its language default. Selection and hover indices become zero
    * instead of minus one, and the constant table and tile arrays become null, so cinitclone must
    * run before the screen is built or used again.
    */
   public static void clears() {
      instance = null;
      backgroundImage = null;
      markerImage = null;
      dotImage = null;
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
      originX = 0;
      originY = 0;
      tileX = null;
      tileY = null;
      lastSelectedIndex = 0;
      connecting = false;
      handshakeOk = false;
      messages = null;
      helloSent = false;
      constants14 = null;
   }

   /**
    * Throws the given throwable unchanged: the cast to T is unchecked and erased, so no wrapping
    * or checked-exception declaration is needed. It never returns normally; the return type only
    * lets callers write throw rethrowUnchecked(x) so the compiler sees the path end.
    */
   private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
      throw (T) thrown;
   }

   static {
      // Registers the class with Static before building the tables.
      Static.regClass(47);
      // Builds the constant table, tile arrays and message list the first time the class loads.
      cinitclone();
   }
}
