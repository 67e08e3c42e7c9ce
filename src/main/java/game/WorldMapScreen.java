/*
 * Runs a world-map screen with two views. The full view places fixed location points over a map
 * image. The compact view plots monsters, owned entries, NPCs, areas and the player from live
 * world data. updateButtons runs each tick: it eases the scroll offset toward a target, moves the
 * cursor from keys, drags and taps, and calls moveCursor, which picks the location under the
 * cursor and sends it through PacketSender when the same one is chosen twice in a row. render
 * draws from the same static cursor and scroll fields, and show must load images and run
 * recalcLayout before moveCursor, while hide releases what show loaded. Most numeric values come
 * from a table that initConstantTable builds when the class loads, so the table must exist before
 * any other member runs. The static runConnection loop, run while awaitingData is set, reads a
 * fixed sequence of reply lines per connection; once they parse, it replaces the MainMidlet data
 * arrays and restarts the screens.
 */
package game;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

import javax.microedition.lcdui.Image;

/**
 * World map screen: shows either the full map with its locations or a compact
 * minimap with the units around the player.
 */
public final class WorldMapScreen extends Screen implements ActionHandler 
{

  /**
   * Single shared screen created lazily by getInstance; clears() drops it, so the next getInstance
   * builds a fresh one.
   */
  private static WorldMapScreen instance;
  
  /** Whether the compact minimap is shown instead of the full map. */
  private boolean compact;
  
  /**
   * Full-view map image; show loads all three images only while this is null, and hide nulls it,
   * so each show after a hide reloads them.
   */
  private static Image mapImg;
  
  /**
   * Marker image drawn at NPCs in compact view, at the hovered location and quest locations in
   * full view, and as the hint icon.
   */
  private static Image iconImg;
  
  /**
   * Cursor image drawn at curX minus a table offset and at curY in both views; hide keeps it, and
   * show replaces it whenever it reloads mapImg.
   */
  private static Image barImg;
  
  /**
   * Scaled width of mapImg, measured only when the images load; show and render compare it with
   * the screen width to pick offsets and the placement of the image.
   */
  private static int mapW;
  
  /**
   * Scaled height of mapImg, used like mapW for the vertical axis.
   */
  private static int mapH;
  
  /**
   * Cursor X in map coordinates, the space left after render's translations; keys, taps and
   * recalcLayout set it, and moveCursor compares it with each iconTx entry plus mapOx.
   */
  private static int curX;
  
  /**
   * Cursor Y, kept like curX; key movement clamps it between mapOy minus the shared margin and
   * limY.
   */
  private static int curY;
  
  /** Index of the location under the cursor, or -1. */
  private static int curSel;
  
  /**
   * Raised on each updateButtons call and set back to zero once it passes a table bound.
   */
  private static int curBlink;
  
  /** Target horizontal scroll offset. */
  private static int curVelX;
  
  /** Target vertical scroll offset. */
  private static int curVelY;
  
  /**
   * Horizontal easing step for the current tick: the target offset minus mapX, shifted left, then
   * added to scrollFracX.
   */
  private static int curSy;
  
  /**
   * Vertical easing step, computed like curSy from curVelY and mapY and added to scrollFracY.
   */
  private static int curSx;
  
  /** Fixed-point remainders of the smooth scrolling. */
  private static int scrollFracX;
  
  /**
   * Vertical counterpart of scrollFracX: it keeps the bits below the right shift between ticks, so
   * small steps add up instead of being lost.
   */
  private static int scrollFracY;
  
  /**
   * Current horizontal scroll offset; render translates by its negative, and updateButtons keeps
   * it between zero and mapMaxX.
   */
  private static int mapX;
  
  /**
   * Current vertical scroll offset, kept between zero and mapMaxY.
   */
  private static int mapY;
  
  /**
   * Largest horizontal scroll offset, set by recalcLayout and clamped at zero, so a map narrower
   * than the view does not scroll.
   */
  private static int mapMaxX;
  
  /**
   * Largest vertical scroll offset, clamped at zero like mapMaxX.
   */
  private static int mapMaxY;
  
  /**
   * Location index that World.getSelectedLocation reports each tick; a negative value means none,
   * and render then labels the current location instead.
   */
  private static int tipSel;
  
  /**
   * Horizontal shift added to every iconTx entry to turn it into a map coordinate; show changes it
   * only when the screen is wider than the map image.
   */
  private static int mapOx;
  
  /**
   * Vertical shift added to iconTy entries; show changes it only when the screen is taller than
   * the map image.
   */
  private static int mapOy;
  
  /** Location positions on the map image. */
  private static int[] iconTx;
  
  /**
   * Y positions paired index by index with iconTx; both arrays share one table length and are
   * indexed by map, quest and selection ids.
   */
  private static int[] iconTy;
  
  /**
   * Largest cursor X the right key can reach, from recalcLayout; in compact view it is at least
   * the screen width before the shared margin comes off.
   */
  private int limX;
  /**
   * Largest cursor Y the down key can reach, computed together with limX.
   */
  private int limY;
  /**
   * Left edge of the compact map image; each compact marker is drawn at baseX plus a world X
   * divided by the shared scale entry.
   */
  private int baseX;
  /**
   * Top edge of the compact map image, derived like baseX but leaving a strip free at the bottom
   * of the screen.
   */
  private int baseY;
  
  /**
   * Whether the current pointer press began above the bottom tile row; only then does moving the
   * pointer drag the map. The initializer reads the constant table, so the table must be built
   * before any instance is created.
   */
  private boolean wasDown = WorldMapScreen.constants[0] != 0;
  
  /**
   * Pointer X at the last drag step; each step scrolls by the difference from it and then stores
   * the new position.
   */
  private int lastX;
  
  /**
   * Pointer Y at the last drag step, used like lastX.
   */
  private int lastY;
  
  /**
   * curSel from the previous moveCursor call; if two calls in a row produce the same real index,
   * the second call sends it.
   */
  private static int lastSel;
  
  /** Keeps the connection loop running until the data has been received. */
  public static boolean awaitingData;
  
  /**
   * Recomputed after each reply from whether its first line matches the expected text; while it is
   * false, every pass sends the greeting again.
   */
  public static boolean connected;
  
  /**
   * Receives the trimmed pieces of one reply line on each successful connection pass; initStatics
   * and clears replace it.
   */
  public static ServerList messageList;
  
  /**
   * Set once the greeting has gone out; until then each pass of runConnection shows the exit
   * prompt first.
   */
  public static boolean handshakeSent;
  
  /**
   * Read by almost every member for sizes, indices, offsets, colours and command ids;
   * initConstantTable fills it and clears sets it to null.
   */
  private static int[] constants;

  static {
    // Runs once when the class loads: it passes 47 to Static.regClass and then fills the table and
    // icon arrays before any instance can read them.
    Static.regClass(47);
    initStatics();
  } 

  /**
   * Builds the constant table, resets the image and offsets, fills both icon position arrays and
   * gives messageList a new ServerList. clears() undoes all of this, so this must run again before
   * the screen is used after a clears().
   */
  public static void initStatics() {
    // Must come first, because every following statement indexes the table.
    initConstantTable();
    mapImg = null;
    // Offsets start at the table's base value; show overrides each one only when the screen is
    // larger than the map image on that axis.
    mapOx = constants[0];
    mapOy = constants[0];
    // X positions for each location id; any index not assigned below keeps Java's default of zero.
    int[] tile = new int[constants[1]];
    tile[constants[0]] = constants[2];
    tile[constants[2]] = constants[3];
    tile[constants[4]] = constants[5];
    tile[constants[6]] = constants[7];
    tile[constants[8]] = constants[9];
    tile[constants[10]] = constants[11];
    tile[constants[12]] = constants[13];
    tile[constants[14]] = constants[15];
    tile[constants[16]] = constants[3];
    tile[constants[17]] = constants[18];
    tile[constants[19]] = constants[20];
    tile[constants[21]] = constants[22];
    tile[constants[23]] = constants[24];
    tile[constants[25]] = constants[26];
    // From here on, each listed index gets the same table entry as both its X and its Y. render
    // treats a location whose X and Y both equal that entry as having no marker, and skips its
    // pause icon and label.
    tile[constants[27]] = constants[28];
    tile[constants[29]] = constants[30];
    tile[constants[31]] = constants[32];
    tile[constants[33]] = constants[34];
    tile[constants[35]] = constants[36];
    tile[constants[37]] = constants[38];
    tile[constants[39]] = constants[40];
    tile[constants[41]] = constants[42];
    tile[constants[43]] = constants[44];
    tile[constants[45]] = constants[46];
    tile[constants[47]] = constants[48];
    tile[constants[49]] = constants[50];
    tile[constants[51]] = constants[52];
    tile[constants[53]] = constants[54];
    tile[constants[55]] = constants[15];
    tile[constants[56]] = constants[57];
    tile[constants[58]] = constants[59];
    tile[constants[46]] = constants[60];
    tile[constants[61]] = constants[62];
    tile[constants[63]] = constants[64];
    tile[constants[65]] = constants[36];
    tile[constants[66]] = constants[67];
    tile[constants[68]] = constants[69];
    tile[constants[70]] = constants[71];
    tile[constants[72]] = constants[73];
    tile[constants[74]] = constants[75];
    tile[constants[76]] = constants[77];
    tile[constants[78]] = constants[79];
    tile[constants[80]] = constants[81];
    tile[constants[82]] = constants[83];
    tile[constants[84]] = constants[85];
    tile[constants[86]] = constants[87];
    tile[constants[88]] = constants[65];
    tile[constants[89]] = constants[90];
    tile[constants[91]] = constants[76];
    tile[constants[92]] = constants[93];
    tile[constants[94]] = constants[44];
    tile[constants[95]] = constants[96];
    tile[constants[90]] = constants[97];
    tile[constants[98]] = constants[99];
    tile[constants[100]] = constants[101];
    tile[constants[50]] = constants[102];
    tile[constants[103]] = constants[2];
    tile[constants[104]] = constants[105];
    tile[constants[106]] = constants[107];
    tile[constants[44]] = constants[108];
    tile[constants[109]] = constants[110];
    tile[constants[111]] = constants[112];
    tile[constants[75]] = constants[113];
    tile[constants[114]] = constants[45];
    tile[constants[115]] = constants[40];
    tile[constants[116]] = constants[117];
    tile[constants[118]] = constants[119];
    tile[constants[120]] = constants[121];
    tile[constants[122]] = constants[26];
    tile[constants[123]] = constants[39];
    tile[constants[124]] = constants[88];
    tile[constants[113]] = constants[124];
    tile[constants[125]] = constants[93];
    tile[constants[126]] = constants[4];
    tile[constants[127]] = constants[2];
    tile[constants[128]] = constants[2];
    tile[constants[129]] = constants[2];
    tile[constants[130]] = constants[2];
    tile[constants[93]] = constants[2];
    tile[constants[131]] = constants[2];
    tile[constants[132]] = constants[2];
    tile[constants[52]] = constants[2];
    tile[constants[96]] = constants[2];
    tile[constants[133]] = constants[2];
    tile[constants[134]] = constants[2];
    tile[constants[135]] = constants[2];
    tile[constants[136]] = constants[2];
    tile[constants[137]] = constants[2];
    tile[constants[138]] = constants[2];
    tile[constants[139]] = constants[2];
    tile[constants[42]] = constants[2];
    tile[constants[140]] = constants[2];
    tile[constants[77]] = constants[2];
    tile[constants[141]] = constants[2];
    tile[constants[142]] = constants[2];
    tile[constants[143]] = constants[2];
    tile[constants[144]] = constants[2];
    tile[constants[145]] = constants[2];
    tile[constants[146]] = constants[2];
    tile[constants[81]] = constants[2];
    tile[constants[147]] = constants[2];
    tile[constants[148]] = constants[2];
    tile[constants[149]] = constants[2];
    tile[constants[150]] = constants[2];
    tile[constants[151]] = constants[2];
    tile[constants[152]] = constants[2];
    tile[constants[153]] = constants[2];
    tile[constants[154]] = constants[2];
    tile[constants[155]] = constants[2];
    tile[constants[156]] = constants[2];
    tile[constants[157]] = constants[2];
    tile[constants[54]] = constants[2];
    tile[constants[158]] = constants[2];
    tile[constants[159]] = constants[2];
    tile[constants[97]] = constants[2];
    tile[constants[160]] = constants[2];
    tile[constants[40]] = constants[2];
    tile[constants[79]] = constants[2];
    tile[constants[161]] = constants[2];
    tile[constants[162]] = constants[2];
    tile[constants[163]] = constants[2];
    tile[constants[164]] = constants[2];
    tile[constants[165]] = constants[2];
    tile[constants[166]] = constants[2];
    tile[constants[167]] = constants[2];
    tile[constants[13]] = constants[2];
    tile[constants[117]] = constants[2];
    tile[constants[168]] = constants[2];
    tile[constants[169]] = constants[2];
    tile[constants[170]] = constants[2];
    tile[constants[171]] = constants[2];
    tile[constants[172]] = constants[2];
    tile[constants[173]] = constants[2];
    tile[constants[174]] = constants[2];
    tile[constants[83]] = constants[2];
    tile[constants[175]] = constants[2];
    tile[constants[176]] = constants[2];
    tile[constants[177]] = constants[2];
    tile[constants[178]] = constants[2];
    tile[constants[179]] = constants[2];
    tile[constants[5]] = constants[2];
    tile[constants[180]] = constants[2];
    tile[constants[102]] = constants[2];
    tile[constants[181]] = constants[2];
    tile[constants[182]] = constants[2];
    tile[constants[183]] = constants[2];
    tile[constants[184]] = constants[2];
    tile[constants[110]] = constants[2];
    tile[constants[15]] = constants[2];
    tile[constants[185]] = constants[2];
    tile[constants[186]] = constants[2];
    tile[constants[187]] = constants[2];
    tile[constants[188]] = constants[2];
    tile[constants[189]] = constants[2];
    tile[constants[85]] = constants[2];
    tile[constants[190]] = constants[2];
    tile[constants[3]] = constants[2];
    tile[constants[191]] = constants[2];
    tile[constants[101]] = constants[2];
    tile[constants[192]] = constants[2];
    tile[constants[193]] = constants[2];
    tile[constants[194]] = constants[2];
    tile[constants[195]] = constants[2];
    tile[constants[196]] = constants[2];
    tile[constants[197]] = constants[2];
    tile[constants[198]] = constants[2];
    tile[constants[199]] = constants[2];
    tile[constants[200]] = constants[2];
    tile[constants[201]] = constants[2];
    tile[constants[202]] = constants[2];
    tile[constants[203]] = constants[2];
    tile[constants[204]] = constants[2];
    tile[constants[205]] = constants[2];
    tile[constants[18]] = constants[2];
    tile[constants[7]] = constants[2];
    tile[constants[87]] = constants[2];
    tile[constants[206]] = constants[2];
    tile[constants[207]] = constants[2];
    tile[constants[208]] = constants[2];
    tile[constants[99]] = constants[2];
    tile[constants[209]] = constants[2];
    tile[constants[210]] = constants[2];
    tile[constants[211]] = constants[2];
    tile[constants[212]] = constants[2];
    tile[constants[213]] = constants[2];
    tile[constants[214]] = constants[2];
    tile[constants[215]] = constants[2];
    tile[constants[57]] = constants[2];
    tile[constants[216]] = constants[2];
    tile[constants[217]] = constants[2];
    tile[constants[218]] = constants[2];
    tile[constants[219]] = constants[2];
    tile[constants[220]] = constants[2];
    iconTx = tile;
    // Same length and index set as the X array, so any index valid for one is valid for the other.
    int[] tileY = new int[constants[1]];
    tileY[constants[0]] = constants[2];
    tileY[constants[2]] = constants[122];
    tileY[constants[4]] = constants[128];
    tileY[constants[6]] = constants[138];
    tileY[constants[8]] = constants[132];
    tileY[constants[10]] = constants[154];
    tileY[constants[12]] = constants[137];
    tileY[constants[14]] = constants[97];
    tileY[constants[16]] = constants[176];
    tileY[constants[17]] = constants[193];
    tileY[constants[19]] = constants[201];
    tileY[constants[21]] = constants[9];
    tileY[constants[23]] = constants[221];
    tileY[constants[25]] = constants[59];
    tileY[constants[27]] = constants[222];
    tileY[constants[29]] = constants[223];
    tileY[constants[31]] = constants[224];
    tileY[constants[33]] = constants[225];
    tileY[constants[35]] = constants[226];
    tileY[constants[37]] = constants[227];
    tileY[constants[39]] = constants[54];
    tileY[constants[41]] = constants[96];
    tileY[constants[43]] = constants[131];
    tileY[constants[45]] = constants[44];
    tileY[constants[47]] = constants[201];
    tileY[constants[49]] = constants[63];
    tileY[constants[51]] = constants[55];
    tileY[constants[53]] = constants[65];
    tileY[constants[55]] = constants[86];
    tileY[constants[56]] = constants[39];
    tileY[constants[58]] = constants[100];
    tileY[constants[46]] = constants[84];
    tileY[constants[61]] = constants[37];
    tileY[constants[63]] = constants[76];
    tileY[constants[65]] = constants[109];
    tileY[constants[66]] = constants[147];
    tileY[constants[68]] = constants[87];
    tileY[constants[70]] = constants[198];
    tileY[constants[72]] = constants[83];
    tileY[constants[74]] = constants[210];
    tileY[constants[76]] = constants[20];
    tileY[constants[78]] = constants[228];
    tileY[constants[80]] = constants[229];
    tileY[constants[82]] = constants[230];
    tileY[constants[84]] = constants[59];
    tileY[constants[86]] = constants[229];
    tileY[constants[88]] = constants[11];
    tileY[constants[89]] = constants[231];
    tileY[constants[91]] = constants[232];
    tileY[constants[92]] = constants[233];
    tileY[constants[94]] = constants[234];
    tileY[constants[95]] = constants[235];
    tileY[constants[90]] = constants[236];
    tileY[constants[98]] = constants[237];
    tileY[constants[100]] = constants[48];
    tileY[constants[50]] = constants[233];
    tileY[constants[103]] = constants[4];
    tileY[constants[104]] = constants[238];
    tileY[constants[106]] = constants[239];
    tileY[constants[44]] = constants[179];
    tileY[constants[109]] = constants[31];
    tileY[constants[111]] = constants[35];
    tileY[constants[75]] = constants[228];
    tileY[constants[114]] = constants[240];
    tileY[constants[115]] = constants[241];
    tileY[constants[116]] = constants[215];
    tileY[constants[118]] = constants[163];
    tileY[constants[120]] = constants[162];
    tileY[constants[122]] = constants[175];
    tileY[constants[123]] = constants[154];
    tileY[constants[124]] = constants[13];
    tileY[constants[113]] = constants[117];
    tileY[constants[125]] = constants[15];
    tileY[constants[126]] = constants[6];
    // These indices get the shared entry here too, which completes the pairs that render skips.
    tileY[constants[127]] = constants[2];
    tileY[constants[128]] = constants[2];
    tileY[constants[129]] = constants[2];
    tileY[constants[130]] = constants[2];
    tileY[constants[93]] = constants[2];
    tileY[constants[131]] = constants[2];
    tileY[constants[132]] = constants[2];
    tileY[constants[52]] = constants[2];
    tileY[constants[96]] = constants[2];
    tileY[constants[133]] = constants[2];
    tileY[constants[134]] = constants[2];
    tileY[constants[135]] = constants[2];
    tileY[constants[136]] = constants[2];
    tileY[constants[137]] = constants[2];
    tileY[constants[138]] = constants[2];
    tileY[constants[139]] = constants[2];
    tileY[constants[42]] = constants[2];
    tileY[constants[140]] = constants[2];
    tileY[constants[77]] = constants[2];
    tileY[constants[141]] = constants[2];
    tileY[constants[142]] = constants[2];
    tileY[constants[143]] = constants[2];
    tileY[constants[144]] = constants[2];
    tileY[constants[145]] = constants[2];
    tileY[constants[146]] = constants[2];
    tileY[constants[81]] = constants[2];
    tileY[constants[147]] = constants[2];
    tileY[constants[148]] = constants[2];
    tileY[constants[149]] = constants[2];
    tileY[constants[150]] = constants[2];
    tileY[constants[151]] = constants[2];
    tileY[constants[152]] = constants[2];
    tileY[constants[153]] = constants[2];
    tileY[constants[154]] = constants[2];
    tileY[constants[155]] = constants[2];
    tileY[constants[156]] = constants[2];
    tileY[constants[157]] = constants[2];
    tileY[constants[54]] = constants[2];
    tileY[constants[158]] = constants[2];
    tileY[constants[159]] = constants[2];
    tileY[constants[97]] = constants[2];
    tileY[constants[160]] = constants[2];
    tileY[constants[40]] = constants[2];
    tileY[constants[79]] = constants[2];
    tileY[constants[161]] = constants[2];
    tileY[constants[162]] = constants[2];
    tileY[constants[163]] = constants[2];
    tileY[constants[164]] = constants[2];
    tileY[constants[165]] = constants[2];
    tileY[constants[166]] = constants[2];
    tileY[constants[167]] = constants[2];
    tileY[constants[13]] = constants[2];
    tileY[constants[117]] = constants[2];
    tileY[constants[168]] = constants[2];
    tileY[constants[169]] = constants[2];
    tileY[constants[170]] = constants[2];
    tileY[constants[171]] = constants[2];
    tileY[constants[172]] = constants[2];
    tileY[constants[173]] = constants[2];
    tileY[constants[174]] = constants[2];
    tileY[constants[83]] = constants[2];
    tileY[constants[175]] = constants[2];
    tileY[constants[176]] = constants[2];
    tileY[constants[177]] = constants[2];
    tileY[constants[178]] = constants[2];
    tileY[constants[179]] = constants[2];
    tileY[constants[5]] = constants[2];
    tileY[constants[180]] = constants[2];
    tileY[constants[102]] = constants[2];
    tileY[constants[181]] = constants[2];
    tileY[constants[182]] = constants[2];
    tileY[constants[183]] = constants[2];
    tileY[constants[184]] = constants[2];
    tileY[constants[110]] = constants[2];
    tileY[constants[15]] = constants[2];
    tileY[constants[185]] = constants[2];
    tileY[constants[186]] = constants[2];
    tileY[constants[187]] = constants[2];
    tileY[constants[188]] = constants[2];
    tileY[constants[189]] = constants[2];
    tileY[constants[85]] = constants[2];
    tileY[constants[190]] = constants[2];
    tileY[constants[3]] = constants[2];
    tileY[constants[191]] = constants[2];
    tileY[constants[101]] = constants[2];
    tileY[constants[192]] = constants[2];
    tileY[constants[193]] = constants[2];
    tileY[constants[194]] = constants[2];
    tileY[constants[195]] = constants[2];
    tileY[constants[196]] = constants[2];
    tileY[constants[197]] = constants[2];
    tileY[constants[198]] = constants[2];
    tileY[constants[199]] = constants[2];
    tileY[constants[200]] = constants[2];
    tileY[constants[201]] = constants[2];
    tileY[constants[202]] = constants[2];
    tileY[constants[203]] = constants[2];
    tileY[constants[204]] = constants[2];
    tileY[constants[205]] = constants[2];
    tileY[constants[18]] = constants[2];
    tileY[constants[7]] = constants[2];
    tileY[constants[87]] = constants[2];
    tileY[constants[206]] = constants[2];
    tileY[constants[207]] = constants[2];
    tileY[constants[208]] = constants[2];
    tileY[constants[99]] = constants[2];
    tileY[constants[209]] = constants[2];
    tileY[constants[210]] = constants[2];
    tileY[constants[211]] = constants[2];
    tileY[constants[212]] = constants[2];
    tileY[constants[213]] = constants[2];
    tileY[constants[214]] = constants[2];
    tileY[constants[215]] = constants[2];
    tileY[constants[57]] = constants[2];
    tileY[constants[216]] = constants[2];
    tileY[constants[217]] = constants[2];
    tileY[constants[218]] = constants[2];
    tileY[constants[219]] = constants[2];
    tileY[constants[220]] = constants[2];
    iconTy = tileY;
    // A fresh list drops whatever earlier runConnection passes had appended.
    WorldMapScreen.messageList = new ServerList();
  } 
  
  /**
   * Creates the three buttons with this screen as their ActionHandler and their command ids taken
   * from the table, and clears the previous selection.
   */
  public WorldMapScreen() 
  {
    this.thirdButton = new MenuButton(Texts.thirdButtonText, this, constants[242], null);
    this.secondButton = new MenuButton(Texts.secondButtonText, this, constants[243], null);
    this.firstButton = new MenuButton(StringDecoder.decode(""), this, constants[244], null);
    // Uses the same table entry that moveCursor uses for no location, so the first choice after
    // construction cannot count as a repeat.
    WorldMapScreen.lastSel = constants[245];
  } 
  
  /**
   * Recalculates the map position and the scroll limits for the current view mode.
   */
  private void recalcLayout() 
  {
    // The first button exists only in full view; compact view drops it, and updateButtons checks
    // for null before placing it.
    if (isNonZero(this.compact ? 1 : 0)) 
    {
      this.firstButton = null;
    }
    else 
    {
      this.firstButton = new MenuButton(StringDecoder.decode(""), this, constants[244], null);
    } 
    // Compact geometry is measured from WorldState.mapImage, not from mapImg.
    int mapWidth = ScaledGraphics.getScaledWidth(WorldState.mapImage);
    // Spare width divided by a table factor; when the map is wider than the screen the result is
    // negative and is clamped to zero below.
    this.baseX = (Game.screenWidth - mapWidth) / constants[4];
    // Same for the height, after first subtracting a table strip from the screen height.
    this.baseY = (Game.screenHeight - constants[39] - ScaledGraphics.getScaledHeight(WorldState.mapImage)) / constants[4];
    if (isNegative(this.baseX)) 
    {
      this.baseX = constants[0];
    } 
    if (isNegative(this.baseY)) 
    {
      this.baseY = constants[0];
    } 
    if (isNonZero(this.compact ? 1 : 0)) 
    {
      // Scroll range is map size plus a margin minus the screen size. For example, a 400-wide map
      // with a margin of 20 on a 240-wide screen allows 180; a negative result is clamped at the
      // end.
      WorldMapScreen.mapMaxX = mapWidth + constants[39] - Game.screenWidth;
      WorldMapScreen.mapMaxY = ScaledGraphics.getScaledHeight(WorldState.mapImage) + constants[76] - Game.screenHeight;
      this.limX = mapWidth + constants[39];
      this.limY = ScaledGraphics.getScaledHeight(WorldState.mapImage) + constants[76];
      // Keeps the cursor's range reaching at least the button row and the full screen width even
      // when the map image is small.
      if (isLessThan(this.limY, Game.screenHeight - constants[51])) 
      {
        this.limY = Game.screenHeight - constants[51];
      } 
      if (isLessThan(this.limX, Game.screenWidth)) 
      {
        this.limX = Game.screenWidth;
      } 
      // Starts the cursor on the player, converting world units to map pixels with the same
      // divisor render uses for every compact marker.
      WorldMapScreen.curX = this.baseX + GameObject.getPlayer().x / constants[23];
      WorldMapScreen.curY = this.baseY + GameObject.getPlayer().y / constants[23];
    }
    else 
    {
      // Full view scrolls over a fixed size from the table, whatever the image size.
      WorldMapScreen.mapMaxX = constants[246] - Game.screenWidth;
      WorldMapScreen.mapMaxY = constants[246] - Game.screenHeight;
      // Starts the cursor on the current location's icon; WorldState.mapId is used here as an
      // index into iconTx without a range check.
      WorldMapScreen.curX = WorldMapScreen.iconTx[WorldState.mapId] + WorldMapScreen.mapOx;
      WorldMapScreen.curY = WorldMapScreen.iconTy[WorldState.mapId] + WorldMapScreen.mapOy;
      this.limX = constants[247] + WorldMapScreen.mapOx;
      this.limY = constants[67] + WorldMapScreen.mapOy;
    } 
    // The shared margin comes off both limits in either view.
    this.limX -= constants[19];
    this.limY -= constants[19];
    if (isNegative(WorldMapScreen.mapMaxX)) 
    {
      WorldMapScreen.mapMaxX = constants[0];
    } 
    if (isNegative(WorldMapScreen.mapMaxY)) 
    {
      WorldMapScreen.mapMaxY = constants[0];
    } 
    // Scrolling restarts at the top-left, and the target set next makes updateButtons ease from
    // there toward the cursor.
    WorldMapScreen.mapY = constants[0];
    WorldMapScreen.mapX = constants[0];
    WorldMapScreen.curVelY = constants[0];
    WorldMapScreen.curVelX = constants[0];
    // The target puts the cursor at (cellWidth, cellHeight) on screen. A cursor at 300 with a
    // cellWidth of 120 gives a target of 180, which updateButtons then keeps within [0, mapMaxX].
    WorldMapScreen.curVelX = WorldMapScreen.curX - Game.cellWidth;
    WorldMapScreen.curVelY = WorldMapScreen.curY - Game.cellHeight;
  } 
  
  /**
   * Creates the screen on the first call and returns the same one after that, until clears() drops
   * it; the constant table must exist first because the constructor and field initializers read
   * it.
   */
  public static WorldMapScreen getInstance() 
  {
    if (isNull(WorldMapScreen.instance)) 
    {
      WorldMapScreen.instance = new WorldMapScreen();
    } 
    return WorldMapScreen.instance;
  } 
  
  @Override
  public final void show() 
  {
    // Loading comes first, then offsets, then layout, then cursor: recalcLayout reads mapOx and
    // mapOy, and moveCursor reads the cursor that recalcLayout sets.
    super.show();
    // The world map image must be loaded before recalcLayout measures WorldState.mapImage.
    SpriteStore.loadImages();
    WorldState.loadMap();
    // Buttons are rebuilt on every show; recalcLayout then removes the first one again if compact
    // view is active.
    this.thirdButton = new MenuButton(Texts.thirdButtonText, this, constants[242],
        null);
    this.secondButton = new MenuButton(Texts.secondButtonText, this, constants[243],
        null);
    this.firstButton = new MenuButton(StringDecoder.decode(""), this, constants[244],
        null);
    // All three images reload together whenever hide has cleared mapImg, and mapW and mapH are
    // measured only at that point.
    if (isNull(WorldMapScreen.mapImg)) 
    {
      WorldMapScreen.mapImg = Game.loadImage(StringDecoder.decode(""));
      WorldMapScreen.iconImg = Game.loadImage(StringDecoder.decode(""));
      WorldMapScreen.barImg = Game.loadImage(StringDecoder.decode(""));
      WorldMapScreen.mapW = ScaledGraphics.getScaledWidth(WorldMapScreen.mapImg);
      WorldMapScreen.mapH = ScaledGraphics.getScaledHeight(WorldMapScreen.mapImg);
    } 
    // When the screen is wider than the map image, the X offset becomes cellWidth minus mapW
    // divided by the table factor, matching where render draws mapImg in that case; otherwise the
    // previous value stays.
    if (isGreaterThan(Game.screenWidth, WorldMapScreen.mapW)) 
    {
      WorldMapScreen.mapOx = Game.cellWidth - WorldMapScreen.mapW / constants[4];
    } 
    // Vertical counterpart of the offset above, applied only when the screen is taller than the
    // map image.
    if (isGreaterThan(Game.screenHeight, WorldMapScreen.mapH)) 
    {
      WorldMapScreen.mapOy = Game.cellHeight - WorldMapScreen.mapH / constants[4];
    } 
    recalcLayout();
    // Selects whatever location the newly placed cursor rests on.
    WorldMapScreen.moveCursor();
    // hide unloads this same list of fonts.
    Fonts.hudFont.load();
    Fonts.titleFont.load();
    Fonts.menuFont.load();
    Fonts.smallFont.load();
    Fonts.smallFont.load();
    Fonts.largeFont.load();
    Fonts.numberFont.load();
    Fonts.redFont.load();
    Fonts.greenFont.load();
    Fonts.blueFont.load();
    Fonts.yellowFont.load();
    Fonts.grayFont.load();
    Fonts.boldFont.load();
    Fonts.whiteFont.load();
    Fonts.blackFont.load();
    // Requests a collection after the loads; the VM treats this only as a hint.
    System.gc();
    // Clears the stored previous selection; the next moveCursor call overwrites it with curSel
    // before it compares anything.
    WorldMapScreen.lastSel = constants[245];
    WorldState.previousMapId = WorldState.mapId;
  } 
  
  @Override
  public final void hide() 
  {
    // Drops the map and icon images so the next show reloads them, then releases the map data,
    // sprites and fonts that show loaded.
    super.hide();
    WorldMapScreen.mapImg = null;
    WorldMapScreen.iconImg = null;
    System.gc();
    WorldState.unloadMap();
    SpriteStore.releaseImages();
    Fonts.hudFont.unload();
    Fonts.titleFont.unload();
    Fonts.menuFont.unload();
    Fonts.smallFont.unload();
    Fonts.smallFont.unload();
    Fonts.largeFont.unload();
    Fonts.numberFont.unload();
    Fonts.redFont.unload();
    Fonts.greenFont.unload();
    Fonts.blueFont.unload();
    Fonts.yellowFont.unload();
    Fonts.grayFont.unload();
    Fonts.boldFont.unload();
    Fonts.whiteFont.unload();
    Fonts.blackFont.unload();
  } 
  
  @Override
  public final void render(ScaledGraphics graphics) 
  {
    // Set when an NPC is drawn in compact view or a hovered location in full view; it then
    // replaces the map hint text and moves the selection readout to another row.
    int hint = constants[0];
    // Clears the whole screen with the table's base colour before any translation.
    graphics.setColor(constants[0]);
    graphics.fillScaledRect(constants[0], constants[0], Game.screenWidth,
        Game.screenHeight);
    // A fixed margin, then the negative scroll offset: from here on drawing uses map coordinates,
    // so markers are placed by their map position alone.
    graphics.translateScaled(constants[19], constants[19]);
    graphics.translateScaled(-WorldMapScreen.mapX, -WorldMapScreen.mapY);
    if (isNonZero(this.compact ? 1 : 0)) 
    {
      graphics.drawScaledImage(WorldState.mapImage, this.baseX, this.baseY,
          constants[0]);
      // Each monster is a small square coloured by level band: more than a table step below the
      // player's level, more than that step above it, or within that range.
      for (int i = constants[0]; isAtLeast(i, World.monsters.size()) == false; i++) 
      {
        Actor monster = (Actor) World.monsters.elementAt(i);
        // Monsters use posX and posY, divided by the same scale entry as every other compact
        // marker.
        int x = monster.posX / constants[23];
        int y = monster.posY / constants[23];
        // Colour by group relative to the player's group
        if (isLessThan(monster.level, GameObject.getPlayer().level - constants[4])) 
        {
          graphics.setColor(constants[248]);
        }
        else if (isGreaterThan(monster.level, GameObject.getPlayer().level + constants[4])) 
        {
          graphics.setColor(constants[249]);
        }
        else 
        {
          graphics.setColor(constants[250]);
        } 
        graphics.fillScaledRect(this.baseX + x - constants[2],
            this.baseY + y - constants[2], constants[6], constants[6]);
      } 
      for (int i = constants[0]; isAtLeast(i, World.entries.size()) == false; i++) 
      {
        WorldEntry entry = (WorldEntry) World.entries.elementAt(i);
        // Entries with no owner, or owned by the player, are skipped.
        if (isNotNull(entry.owner) && isNotSame(entry.owner, GameObject.getPlayer())) 
        {
          int x = entry.owner.x / constants[23];
          int y = entry.owner.y / constants[23];
          // Blinks: drawn only during the part of each cycle where frameCount modulo the shared
          // period is below a table threshold.
          if (isLessThan(Game.frameCount % constants[19], constants[16])) 
          {
            graphics.setColor(constants[251]);
            graphics.fillScaledRect(this.baseX + x - constants[4],
                this.baseY + y - constants[4], constants[10], constants[10]);
            graphics.setColor(constants[252]);
            graphics.fillScaledRect(this.baseX + x - constants[2],
                this.baseY + y - constants[2], constants[6], constants[6]);
          } 
        } 
      } 
      // Refreshes the world data every frame before the NPC list is read.
      World.getInstance();
      World.refresh();
      for (int i = constants[0]; isAtLeast(i, World.npcs.size()) == false; i++) 
      {
        Npc npc = (Npc) World.npcs.elementAt(i);
        int x = npc.x / constants[23];
        int y = npc.y / constants[23];
        graphics.setColor(constants[251]);
        graphics.fillScaledRect(this.baseX + x - constants[4],
            this.baseY + y - constants[4], constants[10], constants[10]);
        graphics.setColor(constants[252]);
        graphics.fillScaledRect(this.baseX + x - constants[2],
            this.baseY + y - constants[2], constants[6], constants[6]);
        graphics.drawScaledImage(WorldMapScreen.iconImg, this.baseX + x,
            this.baseY + y, constants[6]);
        // Drawing any NPC turns the hint on.
        hint = constants[2];
      } 
      for (int areaIndex = constants[0]; isAtLeast(areaIndex,
          WorldState.areas.size()) == false; areaIndex = (byte) (areaIndex + constants[2])) 
      {
        Version loc = (Version) WorldState.areas.elementAt(areaIndex);
        // Each area marker sits at the sum of its start and end bounds divided by a table factor,
        // then scaled like the other markers.
        int x = (loc.startX + loc.endX) / constants[4] / constants[23];
        int y = (loc.startY + loc.endY) / constants[4] / constants[23];
        if (isLessThan(Game.frameCount % constants[19], constants[16])) 
        {
          graphics.setColor(constants[0]);
          graphics.fillScaledRect(this.baseX + x - constants[4],
              this.baseY + y - constants[4], constants[10], constants[10]);
          graphics.setColor(constants[251]);
          graphics.fillScaledRect(this.baseX + x - constants[2],
              this.baseY + y - constants[2], constants[6], constants[6]);
        } 
      } 
      // The player's outer square is drawn on every frame; its inner square appears only when
      // frameCount modulo the period exceeds a table threshold.
      int playerX = GameObject.getPlayer().x / constants[23];
      int playerY = GameObject.getPlayer().y / constants[23];
      graphics.setColor(constants[251]);
      graphics.fillScaledRect(this.baseX + playerX - constants[4],
          this.baseY + playerY - constants[4], constants[10], constants[10]);
      if (isGreaterThan(Game.frameCount % constants[19], constants[10])) 
      {
        graphics.setColor(constants[253]);
        graphics.fillScaledRect(this.baseX + playerX - constants[2],
            this.baseY + playerY - constants[2], constants[6], constants[6]);
      } 
      graphics.drawScaledImage(WorldMapScreen.barImg,
          WorldMapScreen.curX - constants[4], WorldMapScreen.curY, constants[0]);
      super.render(graphics);
      // With no NPC drawn, the world's map hint is shown near the bottom instead.
      if (isZero(hint)) 
      {
        Fonts.textFont.drawString(graphics, WorldState.mapHint, constants[19],
            Game.screenHeight - constants[33], constants[0]);
      } 
    }
    else 
    {
      // One of four placements is chosen by whether the screen is larger than the map image on
      // both axes, one, or neither; the mapOx and mapOy set in show keep the icons aligned with
      // the image.
      if (isGreaterThan(Game.screenWidth, WorldMapScreen.mapW)
          && isGreaterThan(Game.screenHeight, WorldMapScreen.mapH)) 
      {
        graphics.drawScaledImage(WorldMapScreen.mapImg, Game.cellWidth,
            Game.cellHeight, Backgrounds.eta);
      }
      else if (isGreaterThan(Game.screenWidth, WorldMapScreen.mapW)) 
      {
        graphics.drawScaledImage(WorldMapScreen.mapImg, Game.cellWidth,
            constants[0], Backgrounds.alpha);
      }
      else if (isGreaterThan(Game.screenHeight, WorldMapScreen.mapH)) 
      {
        graphics.drawScaledImage(WorldMapScreen.mapImg, constants[0],
            Game.cellHeight, Backgrounds.theta);
      }
      else 
      {
        graphics.drawScaledImage(WorldMapScreen.mapImg, constants[0],
            constants[0], constants[0]);
      } 
      // Location labels are drawn only when mapId lies inside the range of locationNames.
      if (isLessThan(WorldState.mapId, WorldState.locationNames.length)
          && isNotNegative(WorldState.mapId)) 
      {
        int current = WorldState.mapId;
        int currentAnchor = constants[0];
        // A location whose X and Y both equal the shared table entry gets no marker or label of
        // its own.
        if (!isEqual(WorldMapScreen.iconTx[current], constants[2])
            || isNotEqual(WorldMapScreen.iconTy[current], constants[2])) 
        {
          // Label alignment depends on where the location lies horizontally
          int anchor;
          // Chooses the label anchor from the location's X: left of one table bound, right of
          // another, or between them. The same three-way choice is repeated for the hovered and
          // selected locations.
          if (isLessThan(WorldMapScreen.iconTx[current], constants[147])) 
          {
            anchor = constants[0];
          }
          else if (isGreaterThan(WorldMapScreen.iconTx[current], constants[254])) 
          {
            anchor = constants[2];
          }
          else 
          {
            anchor = constants[4];
          } 
          currentAnchor = anchor;
          Game.drawPauseIcon(WorldMapScreen.iconTx[current] + WorldMapScreen.mapOx,
              WorldMapScreen.iconTy[current] + WorldMapScreen.mapOy, graphics,
              constants[0] != 0);
        } 
        // Y of the first label drawn, used later to keep the selection label clear of it; it stays
        // at the base value when nothing is labelled.
        int labelTop = constants[0];
        // A hovered location takes over the label: its name is drawn with textFont above its icon,
        // and the current location's name is left out.
        if (isNotNegative(WorldMapScreen.tipSel))
        {
          int loc;
          if (isLessThan(WorldMapScreen.iconTx[WorldMapScreen.tipSel], constants[147])) 
          {
            loc = constants[0];
          }
          else if (isGreaterThan(WorldMapScreen.iconTx[WorldMapScreen.tipSel], constants[254])) 
          {
            loc = constants[2];
          }
          else 
          {
            loc = constants[4];
          } 
          int tipAnchor = loc;
          Fonts.textFont.drawString(graphics, WorldState.locationNames[WorldMapScreen.tipSel],
              WorldMapScreen.iconTx[WorldMapScreen.tipSel] + WorldMapScreen.mapOx,
              WorldMapScreen.iconTy[WorldMapScreen.tipSel] + WorldMapScreen.mapOy
                  - constants[39],
              tipAnchor, Fonts.shadowFont);
          graphics.drawScaledImage(WorldMapScreen.iconImg,
              WorldMapScreen.iconTx[WorldMapScreen.tipSel] + WorldMapScreen.mapOx,
              WorldMapScreen.iconTy[WorldMapScreen.tipSel] + WorldMapScreen.mapOy,
              constants[6]);
          hint = constants[2];
          labelTop = WorldMapScreen.iconTy[WorldMapScreen.tipSel] - constants[39];
        }
        else if (!isEqual(WorldMapScreen.iconTx[current], constants[2])
            || isNotEqual(WorldMapScreen.iconTy[current], constants[2])) 
        {
          labelTop = WorldMapScreen.iconTy[current] - constants[39];
          Fonts.alertFont.drawString(graphics, WorldState.locationNames[current],
              WorldMapScreen.iconTx[current] + WorldMapScreen.mapOx,
              WorldMapScreen.iconTy[current] + WorldMapScreen.mapOy - constants[39],
              currentAnchor, Fonts.shadowFont);
        } 
        // Each quest whose mapId lies inside iconTx's range gets an icon; any other quest is
        // skipped.
        for (int i = constants[0]; isAtLeast(i,
            GameObject.getPlayer().quests.size()) == false; i++) 
        {
          Quest quest = (Quest) GameObject.getPlayer().quests.elementAt(i);
          if (isNotNegative(quest.mapId)
              && isLessThan(quest.mapId, WorldMapScreen.iconTx.length))
          {
            graphics.drawScaledImage(WorldMapScreen.iconImg,
                WorldMapScreen.iconTx[quest.mapId] + WorldMapScreen.mapOx,
                WorldMapScreen.iconTy[quest.mapId] + WorldMapScreen.mapOy,
                constants[6]);
          } 
        } 
        // The selection gets its own label only when it is not already labelled: with nothing
        // hovered it must differ from mapId, otherwise it must differ from tipSel.
        if (isNotNegative(WorldMapScreen.curSel) && (isNegative(WorldMapScreen.tipSel)
            && !isEqual(WorldState.mapId, WorldMapScreen.curSel)
            || isNotNegative(WorldMapScreen.tipSel)
            && isNotEqual(WorldMapScreen.curSel, WorldMapScreen.tipSel))) 
        {
          int loc;
          if (isLessThan(WorldMapScreen.iconTx[WorldMapScreen.curSel], constants[147])) 
          {
            loc = constants[0];
          }
          else if (isGreaterThan(WorldMapScreen.iconTx[WorldMapScreen.curSel], constants[254])) 
          {
            loc = constants[2];
          }
          else 
          {
            loc = constants[4];
          } 
          int selAnchor = loc;
          int labelX = WorldMapScreen.iconTx[WorldMapScreen.curSel];
          int labelY = WorldMapScreen.iconTy[WorldMapScreen.curSel] - constants[39];
          // Keep the label from overlapping the label drawn above
          if (isGreaterThan(labelY, labelTop) && isLessThan(labelY - labelTop, constants[58])) 
          {
            // For example, with labelTop at 100, a label at 110 is 10 below it; if that gap is
            // under the table bound, the label moves to 150.
            labelY += 40;
          } 
          // A label that sits just above the first one moves a further 5 up, which widens the gap.
          if (isLessThan(labelY, labelTop) && isLessThan(labelTop - labelY, constants[39])) 
          {
            labelY -= 5;
          } 
          Fonts.alertFont.drawString(graphics, WorldState.locationNames[WorldMapScreen.curSel],
              labelX + WorldMapScreen.mapOx, labelY + WorldMapScreen.mapOy,
              selAnchor, Fonts.shadowFont);
        } 
      } 
      // The cursor is drawn last in map coordinates, so it lies over the labels and icons.
      graphics.drawScaledImage(WorldMapScreen.barImg,
          WorldMapScreen.curX - constants[4], WorldMapScreen.curY, constants[0]);
      // Removes all translation so super.render and the overlays below use screen coordinates.
      graphics.translateScaled(-graphics.getOriginX(), -graphics.getOriginY());
      super.render(graphics);
    } 
    // Only a positive index gets the text readout, so index 0 and the none value show nothing; the
    // row it uses depends on whether the hint is on.
    if (isPositive(WorldMapScreen.curSel)) 
    {
      int loc;
      if (isNonZero(hint)) 
      {
        loc = constants[35];
      }
      else 
      {
        loc = constants[10];
      } 
      int textY = loc;
      Fonts.alertFont.drawString(graphics,
          String.valueOf(new StringBuilder(StringDecoder.decode("")).append(
              WorldMapScreen.curSel)), constants[10], textY,
          constants[0], Fonts.shadowFont);
    } 
    // Hint icon and hint text at the top-left whenever hint was set during this frame.
    if (isNonZero(hint)) 
    {
      graphics.drawScaledImage(WorldMapScreen.iconImg, constants[19],
          constants[19], constants[6]);
      Fonts.textFont.drawString(graphics, Texts.hintText,
          constants[39], constants[10], constants[0]);
    } 
  } 
  
  @Override
  public final void updateButtons() 
  {
    super.updateButtons();
    // Advances curBlink and wraps it to zero once it passes the table bound.
    WorldMapScreen.curBlink += constants[2];
    if (isGreaterThan(WorldMapScreen.curBlink, constants[255])) 
    {
      WorldMapScreen.curBlink = constants[0];
    } 
    // Scroll smoothly towards the target offset
    if (!isEqual(WorldMapScreen.mapX, WorldMapScreen.curVelX)
        || isNotEqual(WorldMapScreen.mapY, WorldMapScreen.curVelY)) 
    {
      // The step is the remaining distance shifted left. Adding it to the fraction and taking the
      // bits above the right shift moves mapX by a fixed share of the distance each tick, so
      // scrolling slows as it nears the target.
      WorldMapScreen.curSy = WorldMapScreen.curVelX - WorldMapScreen.mapX << constants[2];
      WorldMapScreen.curSx = WorldMapScreen.curVelY - WorldMapScreen.mapY << constants[2];
      WorldMapScreen.scrollFracX += WorldMapScreen.curSy;
      // An arithmetic right shift rounds negative sums down, and the mask below keeps only the low
      // bits for the next tick.
      WorldMapScreen.mapX += WorldMapScreen.scrollFracX >> constants[8];
      WorldMapScreen.scrollFracX &= constants[29];
      WorldMapScreen.scrollFracY += WorldMapScreen.curSx;
      WorldMapScreen.mapY += WorldMapScreen.scrollFracY >> constants[8];
      WorldMapScreen.scrollFracY &= constants[29];
      // The result is clamped to [0, mapMaxX] and [0, mapMaxY], so a target outside that range is
      // approached but never passed.
      if (isNegative(WorldMapScreen.mapX)) 
      {
        WorldMapScreen.mapX = constants[0];
      } 
      if (isGreaterThan(WorldMapScreen.mapX, WorldMapScreen.mapMaxX)) 
      {
        WorldMapScreen.mapX = WorldMapScreen.mapMaxX;
      } 
      if (isNegative(WorldMapScreen.mapY)) 
      {
        WorldMapScreen.mapY = constants[0];
      } 
      if (isGreaterThan(WorldMapScreen.mapY, WorldMapScreen.mapMaxY)) 
      {
        WorldMapScreen.mapY = WorldMapScreen.mapMaxY;
      } 
    } 
    // Reads Game.keyState at four table indices: two move the cursor up and down, two move it left
    // and right, each by a table step per tick.
    int moved = constants[0];
    if (isNonZero(Game.keyState[constants[4]] ? 1 : 0)) 
    {
      WorldMapScreen.curY -= constants[8];
      // The top bound is the map's Y offset minus the shared margin, matching the margin that
      // recalcLayout takes off limY.
      if (isLessThan(WorldMapScreen.curY, WorldMapScreen.mapOy - constants[19])) 
      {
        WorldMapScreen.curY = WorldMapScreen.mapOy - constants[19];
      } 
      moved = constants[2];
    } 
    if (isNonZero(Game.keyState[constants[16]] ? 1 : 0)) 
    {
      WorldMapScreen.curY += constants[8];
      if (isGreaterThan(WorldMapScreen.curY, this.limY)) 
      {
        WorldMapScreen.curY = this.limY;
      } 
      moved = constants[2];
    } 
    if (isNonZero(Game.keyState[constants[8]] ? 1 : 0)) 
    {
      WorldMapScreen.curX -= constants[8];
      if (isLessThan(WorldMapScreen.curX, WorldMapScreen.mapOx - constants[19])) 
      {
        WorldMapScreen.curX = WorldMapScreen.mapOx - constants[19];
      } 
      moved = constants[2];
    } 
    if (isNonZero(Game.keyState[constants[12]] ? 1 : 0)) 
    {
      WorldMapScreen.curX += constants[8];
      if (isGreaterThan(WorldMapScreen.curX, this.limX)) 
      {
        WorldMapScreen.curX = this.limX;
      } 
      moved = constants[2];
    } 
    // After any key move, the scroll target follows the cursor, and curSel is cleared before
    // moveCursor so that lastSel takes the none value.
    if (isNonZero(moved)) 
    {
      WorldMapScreen.curVelX = WorldMapScreen.curX - Game.cellWidth;
      WorldMapScreen.curVelY = WorldMapScreen.curY - Game.cellHeight;
      // a held key passing over a place is no second choice of it
      WorldMapScreen.curSel = constants[245];
      WorldMapScreen.moveCursor();
    } 
    World.getInstance();
    // Refreshed every tick, so render's labels follow World's current selection.
    WorldMapScreen.tipSel = World.getSelectedLocation();
    // A new press counts for dragging only above the bottom tile row, so presses on the buttons do
    // not move the map; the pointerMoved flag is consumed here.
    if (isNonZero(Game.pointerMoved ? 1 : 0)
        && isLessThan(Game.pointerY, Game.screenHeight - Screen.tileHeight)) 
    {
      Game.pointerMoved = constants[0] != 0;
      this.wasDown = constants[2] != 0;
      this.lastX = Game.pointerX;
      this.lastY = Game.pointerY;
    }
    else if (isNonZero(Game.pointerActive ? 1 : 0) && isNonZero(this.wasDown ? 1 : 0)) 
    {
      // Drag the map
      WorldMapScreen.curVelX -= Game.pointerX - this.lastX;
      WorldMapScreen.curVelY -= Game.pointerY - this.lastY;
      // Moving the pointer 12 pixels right lowers the target by 12, so the content follows the
      // finger; the target is then clamped to the scroll range.
      if (isNegative(WorldMapScreen.curVelX)) 
      {
        WorldMapScreen.curVelX = constants[0];
      } 
      if (isNegative(WorldMapScreen.curVelY)) 
      {
        WorldMapScreen.curVelY = constants[0];
      } 
      if (isGreaterThan(WorldMapScreen.curVelX, WorldMapScreen.mapMaxX)) 
      {
        WorldMapScreen.curVelX = WorldMapScreen.mapMaxX;
      } 
      if (isGreaterThan(WorldMapScreen.curVelY, WorldMapScreen.mapMaxY)) 
      {
        WorldMapScreen.curVelY = WorldMapScreen.mapMaxY;
      } 
      // The offsets jump straight to the target and skip the easing, so the map keeps pace with
      // the pointer.
      WorldMapScreen.mapX = WorldMapScreen.curVelX;
      WorldMapScreen.mapY = WorldMapScreen.curVelY;
      this.lastX = Game.pointerX;
      this.lastY = Game.pointerY;
    } 
    // On release, the total movement since the press decides between a tap and a drag, and both
    // pointer flags are then cleared.
    if (isNonZero(Game.pointerHeld ? 1 : 0)) 
    {
      // Each offset goes through GameUtil.negate before it is compared with the shared margin
      // entry.
      int dx = GameUtil.negate(Game.pointerDownX - Game.pointerX);
      int dy = GameUtil.negate(Game.pointerDownY - Game.pointerY);
      // A short tap moves the cursor to the tapped point
      if (isLessThan(dx, constants[19]) && isLessThan(dy, constants[19])) 
      {
        // The tapped screen point plus the scroll offset, minus a table offset, becomes the
        // cursor; taps reuse moveCursor, so tapping the same location twice sends it.
        WorldMapScreen.curX = WorldMapScreen.mapX + Game.pointerDownX - constants[16];
        WorldMapScreen.curY = WorldMapScreen.mapY + Game.pointerDownY - constants[16];
        WorldMapScreen.moveCursor();
      } 
      this.wasDown = constants[0] != 0;
      Game.pointerHeld = constants[0] != 0;
    } 
    // With a pointer and a wide enough screen, the buttons go in one row a table distance above
    // the bottom, each at its own offset from screenWidth divided by the table factor; firstButton
    // is skipped when compact view has removed it.
    if (isNonZero(Game.pointerEnabled ? 1 : 0)
        && isAtLeast(Game.screenWidth, constants[256])) 
    {
      if (isNotNull(this.firstButton)) 
      {
        this.firstButton.posX = Game.screenWidth / constants[4] - constants[193];
      } 
      this.secondButton.posX = Game.screenWidth / constants[4] - constants[66];
      this.thirdButton.posX = Game.screenWidth / constants[4] + constants[138];
      MenuButton first = this.firstButton;
      MenuButton second = this.secondButton;
      MenuButton third = this.thirdButton;
      int buttonY = Game.screenHeight - constants[51];
      third.posY = buttonY;
      second.posY = buttonY;
      if (isNotNull(first)) 
      {
        first.posY = buttonY;
      } 
    } 
  } 
  
  /**
   * Selects the location under the cursor; choosing the same location twice in a row sends it.
   */
  private static void moveCursor() 
  {
    // Stores the previous choice before clearing curSel, so a cursor that lands on nothing leaves
    // no selection.
    WorldMapScreen.lastSel = WorldMapScreen.curSel;
    WorldMapScreen.curSel = constants[245];
    // Scans iconTx in index order and stops at the first entry whose X and Y distances, passed
    // through GameUtil.negate, are both under the shared bound, so the lower index wins when icons
    // overlap.
    for (int i = constants[0]; isAtLeast(i, WorldMapScreen.iconTx.length) == false; i++) 
    {
      if (isLessThan(GameUtil.negate(WorldMapScreen.curX - (WorldMapScreen.iconTx[i] + WorldMapScreen.mapOx)),
          constants[19])
          && isLessThan(GameUtil.negate(WorldMapScreen.curY - (WorldMapScreen.iconTy[i] + WorldMapScreen.mapOy)),
              constants[19])) 
      {
        WorldMapScreen.curSel = i;
        // Example: tapping location 7 sets curSel to 7; tapping it again makes lastSel 7 equal to
        // curSel 7, so 7 is sent and both values reset, and a third tap starts a new pair.
        if (isNotEqual(WorldMapScreen.lastSel, constants[245])
            && isEqual(WorldMapScreen.lastSel, WorldMapScreen.curSel)) 
        {
          // The travel request: its copies' names meet at sendByteSlot's place (MapScreen.3's
          // sendByteSlot, Class_WorldMap's sendByteH in PacketSender.2); sendByteCode is the icon request.
          PacketSender.getInstance().sendByteSlot(WorldMapScreen.curSel);
          // Both values go back to none, so the sent choice cannot fire again on the next call.
          WorldMapScreen.lastSel = constants[245];
          WorldMapScreen.curSel = constants[245];
          return;
        } 
        break;
      } 
    } 
  } 
  
  @Override
  public final void handleCommand(int id, Object data) 
  {
    // Ids arrive from button presses; any other id is ignored.
    switch (id) 
    {
      // Switches between the two views; recalcLayout rebuilds the limits, the cursor and the first
      // button, and restarts scrolling from the top-left.
      case 1001:
        this.compact = !this.compact;
        recalcLayout();
      break;
      // Returns to the World screen. If the player's pending value is zero or below, or the player
      // is in the state the table lists, this screen's secondButton is replaced by World's and
      // pending is set to zero first.
      case 1000:
        if (!isPositive(GameObject.getPlayer().pending)
            || isEqual(GameObject.getPlayer().state, constants[27]))
        {
          this.secondButton = World.getInstance().secondButton;
          GameObject.getPlayer().pending = constants[0];
        } 
        World.getInstance().show();
      break;
      case 14004:
        // The loader runs on its own thread and receives curSel as it is at this moment; later
        // cursor moves do not change what it gets.
        new Thread(new DataLoader(WorldMapScreen.curSel)).start();
      break;
      default:
      break;
    } 
  } 

  /**
   * Polls the server until the game data has been received.
   */
  public static void runConnection() 
  {
    // Each pass waits, opens a new connection, and then either clears awaitingData or leaves it
    // set so the next pass tries again; in this method, only a successful parse clears it.
    while (isNonZero(WorldMapScreen.awaitingData ? 1 : 0)) 
    {
      try 
      {
        // Until the greeting has been sent once, every pass shows the exit prompt first.
        if (isZero(WorldMapScreen.handshakeSent ? 1 : 0)) 
        {
          Game.showExitPrompt();
        }
        // Waits 3120 ms before every attempt, including the first; an interrupt is caught by the
        // outer handler, and the loop simply starts the next pass.
        Thread.sleep(3120L);
        String serverAddress = StringDecoder.decode("");
        int serverPort = constants[257];
        // try-with-resources closes the socket at the end of each pass, whatever the outcome.
        try (Socket socket = NetUtil.openSocket(serverAddress, serverPort)) 
        {
          // 创建发送和接收消息的流
          PrintWriter out = new PrintWriter(new OutputStreamWriter(socket.getOutputStream(), StandardCharsets.UTF_8), constants[2] != 0); // 启用自动刷新
          BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8));
          // The greeting goes out only while not connected, so passes after a successful reply
          // skip it.
          if (isZero(WorldMapScreen.connected ? 1 : 0)) 
          {
            out.println(AccountScreen.greeting);
            WorldMapScreen.handshakeSent = constants[2] != 0;
          } 
          // readLine returns null when the server closes the stream, and trim then throws; the
          // inner handler turns that into the error dialog.
          WorldMapScreen.connected = in.readLine().trim()
              .equals(StringDecoder.decode(""));
          if (isNonZero(WorldMapScreen.connected ? 1 : 0)) 
          {
            // A successful reply is read in a fixed order: info line, line count, that many lines,
            // one more line, the record line and the list line. A reply that is short or malformed
            // at any step lands in the inner handler.
            String info = in.readLine();
            // A count that is not a number throws NumberFormatException, which is handled like any
            // other read failure.
            int num = Integer.parseInt(in.readLine());
            StringBuffer lines = new StringBuffer();
            // A count of zero or less reads no lines and leaves the joined message empty;
            // otherwise each line is followed by the decoded separator.
            for (int i = constants[0]; isAtLeast(i, num) == false; i++) 
            {
              lines.append(in.readLine()).append(StringDecoder.decode(""));
            } 
            String p = in.readLine();
            // serverMessages receives three elements per successful pass, in this order.
            ServerConnectScreen.serverMessages.addElement(info);
            ServerConnectScreen.serverMessages.addElement(lines.toString());
            ServerConnectScreen.serverMessages.addElement(p);
            String note_num_str = in.readLine();
            // The line after the records is split, and each trimmed piece is appended to
            // messageList.
            String[] note_num = MainController.split(in.readLine(), StringDecoder.decode(""));
            for (int i = constants[0]; isAtLeast(i, note_num.length) == false; i++) 
            {
              WorldMapScreen.messageList.addElement(note_num[i].trim());
            } 
            // Clears any open dialog before the records are applied.
            Game.activeDialog = null;
            try 
            {
              // Each record is split into fields: name, value, a short size and a byte kind, and
              // its position becomes its id. A record with too few fields or a number out of range
              // throws, and the dialog below reports it.
              String[] noteSplit = MainController.split(note_num_str, StringDecoder.decode(""));
              String[] newNames = new String[noteSplit.length];
              String[] newValues = new String[noteSplit.length];
              short[] newSizes = new short[noteSplit.length];
              byte[] newKinds = new byte[noteSplit.length];
              int[] newIds = new int[noteSplit.length];
              // All five arrays are filled before any is stored, so a failure partway through
              // leaves the MainMidlet data unchanged.
              for (int i = constants[0]; isAtLeast(i, noteSplit.length) == false; i++) 
              {
                String[] noteStr = MainController.split(noteSplit[i].trim(), StringDecoder.decode(""));
                newNames[i] = noteStr[constants[0]];
                newValues[i] = noteStr[constants[2]];
                newSizes[i] = Short.parseShort(noteStr[constants[4]]);
                newKinds[i] = Byte.parseByte(noteStr[constants[6]]);
                newIds[i] = i;
              } 
              // The new data replaces the old as a group and is saved; then the record stores are
              // wiped and the screens restart from the loading screen.
              MainMidlet.names = newNames;
              MainMidlet.values = newValues;
              MainMidlet.sizes = newSizes;
              MainMidlet.kinds = newKinds;
              MainMidlet.ids = newIds;
              MainMidlet.saveData();
              Storage.deleteAllStores();
              Game.initScreens();
              Game.loadingScreen.show();
              // The only statement in this method that ends the polling loop.
              WorldMapScreen.awaitingData = constants[0] != 0;
            } 
            catch (Exception e) 
            {
              // A bad record list leaves awaitingData set, so the next pass fetches everything
              // again.
              Game.showDialog(StringDecoder.decode(""));
            } 
          }
          else 
          {
            // A rejected handshake shows the server's next line as the message.
            Game.showDialog(in.readLine());
          } 
        } 
        catch (Exception e) 
        {
          // Socket and read failures are logged and shown, and the loop retries on the next pass.
          e.printStackTrace();
          Game.showDialog(StringDecoder.decode(""));
        } 
      } 
      catch (Exception e) 
      {
        // Anything thrown outside the connection block, such as an interrupted sleep, just starts
        // the next pass.
        continue;
      } 
    } 
  } 

  /**
   * Fills the 258 entries from fixed integer arithmetic on literals and string lengths, so every
   * call yields the same values; it must run before any other member indexes the table.
   */
  private static void initConstantTable() {
    constants = new int[258];
    // Base value used for loop starts, zero clamps, the initial offsets and the background colour.
    constants[0] = " ".length() & ~" ".length();
    // Length of both icon position arrays, and so the range of valid location ids.
    constants[1] = ((0x4d ^ 0x46) << (" ".length() << (" ".length() << " ".length()))) + (101 + 30 - 35 + 33)
        - ((0x1d ^ 0x6e) << " ".length()) + ((0x67 ^ 0x5c) << " ".length());
    // Both the step curBlink advances by and the shared coordinate that marks a location as having
    // no marker.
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
    // Shared margin: render's first translation, the cursor bounds, the tap and pick distances and
    // the blink period all use this entry.
    constants[19] = (0xe4 ^ 0xa9 ^ (0xb3 ^ 0xba) << "   ".length()) << " ".length();
    constants[20] = ((0x68 ^ 0x4b) << (" ".length() << " ".length()))
        + ("   ".length() << (" ".length() << (" ".length() << " ".length())))
        - ((0xba ^ 0xb5) << (" ".length() << " ".length())) + (5 ^ 0x42);
    constants[21] = 0x63 ^ 0x68;
    constants[22] = 70 + 78 - 91 + 146;
    // Divisor that turns world positions into compact-map pixels for the cursor and every marker.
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
    // The three command ids given to the buttons in the constructor, show and recalcLayout.
    constants[242] = (0xc0 ^ 0xbd) << "   ".length();
    constants[243] = 841 + 762 - 627 + 25;
    constants[244] = 255 + 2732 - 38 + 552 << (" ".length() << " ".length());
    // The none value that curSel and lastSel take when no location is chosen.
    constants[245] = -" ".length();
    // Fixed scrollable size of the full view, from which recalcLayout subtracts the screen size.
    constants[246] = (0xf5 ^ 0xa0) << (" ".length() << " ".length());
    constants[247] = 120 + 71 - 155 + 129 << " ".length();
    // Colour for monsters more than the level step below the player.
    constants[248] = (1649231 + 934708 - 1554808 + 1642016 << " ".length())
        + (43746 + 58551 - 38900 + 8120 << ("   ".length() << " ".length()))
        - (345788 + 6765425 - 3969773 + 4503971) + (180331 + 25911 - -168500 + 1284475 << " ".length())
        << " ".length();
    // Colour for monsters more than the level step above the player.
    constants[249] = ("   ".length() << (0x48 ^ 0x4d)) + ("   ".length() << " ".length()) - (0xf ^ 0x1c)
        + ((0x5d ^ 0x76) << (" ".length() << " ".length()))
        << (" ".length() << (" ".length() << (" ".length() << " ".length())));
    // Colour for monsters within the level step of the player.
    constants[250] = 9116 + 42010 - 31581 + 45990 << (" ".length() << "   ".length());
    // Outer square colour for owned entries, NPCs and the player.
    constants[251] = (200872 + 584951 - 138551 + 18321 << "   ".length())
        + (1691706 + 19305 - 963664 + 1583704 << " ".length())
        - (897942 + 363948 - 646087 + 420536 << "   ".length()) + (8908917 + 11377069 - 11148593 + 5943688);
    // Inner square colour for owned entries and NPCs.
    constants[252] = 18 + 197 - 51 + 43 + "   ".length() - (108 + 56 - -26 + 7) + ((0x6e ^ 0x17) << " ".length())
        << (" ".length() << "   ".length());
    // Colour of the player's blinking inner square.
    constants[253] = ((0x44 ^ 0x53) << " ".length()) + (106 + 15 - -56 + 12) - ((0x81 ^ 0x90) << "   ".length())
        + ((0x2a ^ 0xd) << (" ".length() << " ".length()));
    constants[254] = (0x13 ^ 0x3c ^ (0x21 ^ 0x3a) << " ".length()) << "   ".length();
    constants[255] = (0xb9 ^ 0x9a) + ((0xcd ^ 0x9c) << " ".length()) - (0x7b ^ 0x68) + (322 + 186 - 425 + 364)
        << (" ".length() << (" ".length() << " ".length()));
    // Minimum screen width for laying the buttons out in one row.
    constants[256] = (0x41 ^ 0x76 ^ (0x61 ^ 0x78) << " ".length()) << ("   ".length() << " ".length());
    // Port that runConnection connects to on each pass.
    constants[257] = (1454 + 1366 - 1736 + 559 << " ".length()) + ((0x3b ^ 0xc) << " ".length())
        - (1095 + 986 - 1736 + 1640) + (724 + 874 - 1527 + 890 << " ".length()) << " ".length();
  }

  private static boolean isEqual(int left, int right) {
    return left == right;
  }

  /**
   * Loops in this class run while this returns false, that is while the index is below the size,
   * so an empty list runs no passes.
   */
  private static boolean isAtLeast(int left, int right) {
    return left >= right;
  }

  private static boolean isLessThan(int left, int right) {
    return left < right;
  }

  private static boolean isGreaterThan(int left, int right) {
    return left > right;
  }

  /**
   * Compares references, not equals, so only the player object itself is excluded.
   */
  private static boolean isNotSame(Object first, Object second) {
    return first != second;
  }

  private static boolean isNotNull(Object object) {
    return object != null;
  }

  private static boolean isNull(Object object) {
    return object == null;
  }

  /**
   * Boolean flags are tested by turning them into 1 or 0 and passing the result here.
   */
  private static boolean isNonZero(int value) {
    return value != 0;
  }

  private static boolean isZero(int value) {
    return value == 0;
  }

  /**
   * Zero counts as not negative, so index 0 passes every check that uses this.
   */
  private static boolean isNotNegative(int value) {
    return value >= 0;
  }

  private static boolean isNegative(int value) {
    return value < 0;
  }

  /**
   * Zero is not positive, so render's selection readout, which uses this, skips index 0.
   */
  private static boolean isPositive(int value) {
    return value > 0;
  }

  private static boolean isNotEqual(int left, int right) {
    return left != right;
  }

  /**
   * Returns every static to its default and drops the instance and the constant table. Until
   * initStatics runs again, creating or showing the screen would index a null table.
   */
  public static void clears(){
    instance= null;
    mapImg= null;
    iconImg= null;
    barImg= null;
    mapW= 0;
    mapH= 0;
    curX= 0;
    curY= 0;
    curSel= 0;
    curBlink= 0;
    curVelX= 0;
    curVelY= 0;
    curSy= 0;
    curSx= 0;
    scrollFracX= 0;
    scrollFracY= 0;
    mapX= 0;
    mapY= 0;
    mapMaxX= 0;
    mapMaxY= 0;
    tipSel= 0;
    mapOx= 0;
    mapOy= 0;
    iconTx= null;
    iconTy= null;
    lastSel= 0;
    awaitingData= false;
    connected= false;
    // runConnection appends to this list, so initStatics must supply a new one before another
    // connection pass.
    messageList= null;
    handshakeSent= false;
    // Cleared last; initStatics rebuilds it before anything else.
    constants= null;
  }
}
