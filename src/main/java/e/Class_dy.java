/*
 * Draws a scrollable map with a movable cursor and a set of numbered nodes, either as a minimap
 * scaled to 1/12 or as a full node map, and also holds a blocking loop that fetches and installs a
 * data table over a socket. activate loads the images and calls layout, which places the cursor
 * and sets the scroll limits. handleTriggers then runs each frame: it eases the scroll toward a
 * target, moves the cursor by keys or touch, and calls selectNode, while render draws whichever
 * mode compactMode selects. Most state is static and shared by the single instance from
 * randomTile, the static selectNode and connectLoop. Choosing the same node twice in a row sends
 * its index through Class_fp, and the three triggers raise events 1000, 1001 and 14004 that
 * handleEvent dispatches.
 */
package e;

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
 * Only the mode flag, the minimap placement, the cursor bounds and the touch tracking live on the
 * instance; the cursor, scroll, selection and node data are static, so they survive across
 * activations and across instances until clears resets them.
 */
public final class Class_dy extends Class_gr implements Class_cy
{
    /**
     * Created lazily by randomTile and dropped by clears, so the next randomTile call after clears
     * builds a fresh instance whose compactMode starts false.
     */
    private static Class_dy instance;

    /**
     * True draws the 1/12 minimap and false draws the node map over bgImage; event 1001 flips it
     * and then reruns layout, because scroll limits, cursor bounds and the first trigger all
     * depend on it.
     */
    private boolean compactMode;

    /**
     * Loaded only when bgImage is null, and deactivate nulls it, so every activate after a
     * deactivate reloads all three images, markerImage included, even though deactivate keeps
     * markerImage.
     */
    private static Image bgImage;
    private static Image tileImage;
    private static Image markerImage;

    /**
     * Measured once right after the images load; activate compares these with Class_ct.ae and
     * Class_ct.af to decide whether to centre the background, and render makes the same comparison
     * to pick an anchor.
     */
    private static int bgWidth;
    private static int bgHeight;

    /**
     * Cursor position in the coordinates render draws in after its translate(10, 10) and scroll
     * offset; selectNode compares it with each node position plus originX and originY.
     */
    private static int viewX;
    private static int viewY;

    /**
     * Index of the node within reach of the cursor, or -1 when there is none; event 14004 passes
     * whatever value it holds at that moment to Class_gn.
     */
    private static int selectedIndex;
    /**
     * Counts calls to handleTriggers and restarts at 0 once it passes 10000, so it stays in the
     * range 0 to 10000.
     */
    private static int frameCounter;

    /**
     * Scroll position that the easing in handleTriggers moves toward; layout and key panning set
     * it to the cursor minus (Class_ct.ag, Class_ct.ah), and touch dragging moves it directly.
     */
    private static int targetX;
    private static int targetY;

    /**
     * Twice the remaining distance to the target on each frame; it is added to the velocity and
     * then scaled down by 16.
     */
    private static int forceX;
    private static int forceY;

    /**
     * Fixed-point accumulators with 4 fractional bits: the >> 4 step moves the scroll by whole
     * pixels and the & 15 keeps the fraction for the next frame, so slow approaches still advance.
     */
    private static int velocityX;
    private static int velocityY;

    /**
     * Current scroll offsets that render subtracts from its translation; every path that changes
     * them clamps them to 0..maxScrollX and 0..maxScrollY.
     */
    private static int scrollX;
    private static int scrollY;

    /**
     * Set by layout and never left negative, so an axis whose map fits in the display cannot
     * scroll at all.
     */
    private static int maxScrollX;
    private static int maxScrollY;

    /**
     * Refreshed from Class_cw.ae() every frame; render treats any negative value as no hovered
     * node and otherwise uses it as an index into nodeX, nodeY and Class_gj.v.
     */
    private static int hoverIndex;

    /**
     * Added to every node coordinate and used as the cursor's lower limit minus 10; activate sets
     * it to centre the background only on an axis where the display is larger, otherwise it keeps
     * its earlier value.
     */
    private static int originX;
    private static int originY;

    /**
     * Parallel arrays of node positions in background coordinates, both of length constants[1],
     * filled once by cinitclone and read by selectNode, layout and render.
     */
    private static int[] nodeX;
    private static int[] nodeY;

    /**
     * Upper limits for the cursor in handleTriggers; the lower limits are originX - 10 and originY
     * - 10.
     */
    private int boundMaxX;
    private int boundMaxY;

    /**
     * Top-left corner of the minimap image Class_gj.h; every minimap dot is drawn relative to it.
     */
    private int screenX;
    private int screenY;

    /**
     * Set when a touch starts above the bottom strip and cleared on release; while it is true, the
     * touch position drives the scroll directly.
     */
    private boolean dragging;

    /**
     * Touch position from the previous frame, so each frame scrolls by only the movement since
     * then rather than since the drag began.
     */
    private int lastTouchX;
    private int lastTouchY;
    /**
     * Selection as it stood before the latest selectNode; -1 means the next choice cannot count as
     * a repeat.
     */
    private static int prevSelected;

    /**
     * connectLoop runs only while this is true and clears it itself once a table has been parsed
     * and saved.
     */
    public static boolean dataLoaded;
    /**
     * Holds whether the server's last status line matched the expected string; while it is true,
     * connectLoop does not send the handshake line again.
     */
    public static boolean greeted;
    /**
     * Collects the trimmed server messages from connectLoop; cinitclone creates it and clears sets
     * it to null.
     */
    public static Class_ep messages;

    /**
     * Set once the handshake has been written; until then each round of connectLoop calls
     * Class_ct.n() before waiting.
     */
    public static boolean helloSent;

    /**
     * Table built by initConstants that cinitclone reads both as array indexes and as coordinate
     * values; clears nulls it.
     */
    private static int[] constants;

    /**
     * Runs cinitclone at class load, so nodeX and nodeY exist before layout, render or selectNode
     * can index them.
     */
    static
    {
        Static.regClass(47);
        cinitclone();
    }

    /**
     * The three triggers carry the event ids that handleEvent switches on: 1000 for the third,
     * 1001 for the second and 14004 for the first.
     */
    public Class_dy()
    {
        dragging = false;

        thirdTrigger = new Class_bx(Class_gi.ah, this, 1000, null);
        secondTrigger = new Class_bx(Class_gi.fa, this, 1001, null);
        firstTrigger = new Class_bx(Class_fj.decrypt(""), this, 14004, null);

        // Starts at -1 so the first selectNode after construction cannot be taken as a second
        // choice of the same node.
        prevSelected = -1;
    }

    /**
     * Recomputes placement for the current mode: minimap corner, scroll limits, cursor bounds and
     * a starting cursor. It resets the scroll to 0 and aims the target at the cursor, so the next
     * frames of handleTriggers ease the view from the top-left to the cursor.
     */
    private void layout()
    {
        // handleTriggers checks firstTrigger for null before placing it, so removing it here in
        // compact mode is expected.
        if(compactMode)
        {
            firstTrigger = null;
        }
        else
        {
            firstTrigger = new Class_bx(Class_fj.decrypt(""), this, 14004, null);
        }

        // Centres the minimap inside Class_ct.ae by Class_ct.af - 20; for example, a width of 240
        // and an image 200 wide give screenX = 20, and an image wider than the display gives a
        // negative value that the next check clamps to 0.
        int mapWidth = Class_gp.getImageWidth(Class_gj.h);
        screenX = (Class_ct.ae - mapWidth) / 2;
        screenY = (Class_ct.af - 20 - Class_gp.getImageHeight(Class_gj.h)) / 2;

        if(screenX < 0)
        {
            screenX = 0;
        }

        if(screenY < 0)
        {
            screenY = 0;
        }

        if(compactMode)
        {
            // The minimap scrolls over the image plus a 20 px horizontal and 40 px vertical
            // margin; for example, an image 300 wide with Class_ct.ae = 240 gives maxScrollX = 320
            // - 240 = 80.
            maxScrollX = mapWidth + 20 - Class_ct.ae;
            maxScrollY = Class_gp.getImageHeight(Class_gj.h) + 40 - Class_ct.af;

            boundMaxX = mapWidth + 20;
            boundMaxY = Class_gp.getImageHeight(Class_gj.h) + 40;

            // These floors keep the cursor able to reach the button row height and the full width
            // even when the minimap is smaller than the display.
            if(boundMaxY < Class_ct.af - 26)
            {
                boundMaxY = Class_ct.af - 26;
            }

            if(boundMaxX < Class_ct.ae)
            {
                boundMaxX = Class_ct.ae;
            }

            // the minimap is drawn at 1/12 of world scale
            viewX = screenX + Class_ba.f().j / 12;
            viewY = screenY + Class_ba.f().k / 12;
        }
        else
        {
            // The node map uses a fixed 340 by 340 extent, so with Class_ct.ae = 240 the
            // horizontal scroll range is 100.
            maxScrollX = 340 - Class_ct.ae;
            maxScrollY = 340 - Class_ct.af;

            // Puts the cursor on node Class_gj.o; this indexes nodeX without a range check, so
            // Class_gj.o must already be a valid node index when layout runs.
            viewX = nodeX[Class_gj.o] + originX;
            viewY = nodeY[Class_gj.o] + originY;

            // The cursor may move to 320 px right and 300 px below the origin once the 10 px
            // subtracted below is applied.
            boundMaxX = 330 + originX;
            boundMaxY = 310 + originY;
        }

        // Both modes lose a 10 px margin on the upper cursor limits, which balances the originX -
        // 10 and originY - 10 lower limits in handleTriggers.
        boundMaxX -= 10;
        boundMaxY -= 10;

        // A negative limit means the content fits, and clamping it to 0 keeps every scroll clamp
        // in handleTriggers from producing negative offsets.
        if(maxScrollX < 0)
        {
            maxScrollX = 0;
        }

        if(maxScrollY < 0)
        {
            maxScrollY = 0;
        }

        // Scroll starts at 0 while the target becomes the cursor minus (Class_ct.ag, Class_ct.ah),
        // so the easing, not this method, brings the cursor into view.
        scrollY = 0;
        scrollX = 0;
        targetY = 0;

        targetX = 0;
        targetX = viewX - Class_ct.ag;
        targetY = viewY - Class_ct.ah;
    }

    /**
     * Returns the one shared instance and builds it on the first call or after clears; there is no
     * locking, so calls are expected from a single thread.
     */
    public static Class_dy randomTile()
    {
        if(instance == null) instance = new Class_dy();
        return instance;
    }

    /**
     * The order matters: images and bgWidth must exist before the origin is computed, layout needs
     * the origin in node-map mode, and selectNode needs the cursor that layout sets. The Class_go
     * objects get b() here and a() in deactivate.
     */
    @Override
    public final void activate()
    {
        super.activate();

        Class_gd.b();
        Class_gj.c();

        // The triggers are rebuilt on every activation, so the replacement secondTrigger that
        // event 1000 may install lasts only until the next activate.
        thirdTrigger = new Class_bx(Class_gi.ah, this, 1000, null);
        secondTrigger = new Class_bx(Class_gi.fa, this, 1001, null);
        firstTrigger = new Class_bx(Class_fj.decrypt(""), this, 14004, null);

        if(bgImage == null)
        {
            bgImage = Class_ct.f(Class_fj.decrypt(""));
            tileImage = Class_ct.f(Class_fj.decrypt(""));
            markerImage = Class_ct.f(Class_fj.decrypt(""));

            bgWidth = Class_gp.getImageWidth(bgImage);
            bgHeight = Class_gp.getImageHeight(bgImage);
        }

        // Centres the background on any axis where the display is larger; for example, Class_ct.ag
        // = 160 and bgWidth = 200 give originX = 160 - 100 = 60.
        if(Class_ct.ae > bgWidth)
        {
            originX = Class_ct.ag - bgWidth / 2;
        }

        if(Class_ct.af > bgHeight)
        {
            originY = Class_ct.ah - bgHeight / 2;
        }

        layout();
        // Runs with the cursor just placed on node Class_gj.o; if the static selectedIndex left
        // from the last visit is that same node, selectNode treats this as a second choice.
        selectNode();

        Class_go.r.b();
        Class_go.t.b();
        Class_go.q.b();
        Class_go.s.b();
        Class_go.s.b();
        Class_go.p.b();
        Class_go.g.b();
        Class_go.m.b();
        Class_go.h.b();
        Class_go.n.b();
        Class_go.l.b();
        Class_go.b.b();
        Class_go.c.b();
        Class_go.a.b();
        Class_go.e_2.b();

        System.gc();

        // Cleared after selectNode, so the node chosen on entry does not count as the first of two
        // choices.
        prevSelected = -1;
        Class_gj.p = Class_gj.o;
    }

    /**
     * Drops the background and tile images and calls a() on the same Class_go objects that
     * activate called b() on; markerImage stays, but the next activate reloads all three because
     * bgImage is null.
     */
    @Override
    public final void deactivate()
    {
        super.deactivate();

        bgImage = null;
        tileImage = null;

        System.gc();

        Class_gj.h();
        Class_gd.c();

        Class_go.r.a();
        Class_go.t.a();
        Class_go.q.a();
        Class_go.s.a();
        Class_go.s.a();
        Class_go.p.a();
        Class_go.g.a();
        Class_go.m.a();
        Class_go.h.a();
        Class_go.n.a();
        Class_go.l.a();
        Class_go.b.a();
        Class_go.c.a();
        Class_go.a.a();
        Class_go.e_2.a();
    }

    /**
     * Fills the Class_ct.ae by Class_ct.af area with black, then shifts drawing by a 10 px margin
     * minus the scroll, so everything in both branches is placed in map coordinates. It ends with
     * a header shared by both modes, drawn when showMarker was set by any item or hover.
     */
    @Override
    public final void render(Class_gp graphics)
    {
        int boxX;
        int boxY;
        boolean showMarker = false;

        graphics.setColor(0);
        graphics.fillRect(0, 0, Class_ct.ae, Class_ct.af);

        graphics.translate(10, 10);
        graphics.translate(-scrollX, -scrollY);

        if(compactMode)
        {
            graphics.drawImage(Class_gj.h, screenX, screenY, 0);

            // Each element of Class_cw.aj becomes a 3x3 dot at 1/12 of its d and e_2 fields,
            // coloured by how its w compares with Class_ba.f().x: with x = 10, w = 7 is grey, w =
            // 13 is red and w = 12 is yellow.
            for(int k = 0; k < Class_cw.aj.size(); k++)
            {
                Class_ef corner = (Class_ef) Class_cw.aj.elementAt(k);
                int cx = corner.d / 12;
                int cy = corner.e_2 / 12;

                if(corner.w < Class_ba.f().x - 2)
                {
                    graphics.setColor(0xAAAAAA);
                }
                else if(corner.w > Class_ba.f().x + 2)
                {
                    graphics.setColor(0xFF0000);
                }
                else
                {
                    graphics.setColor(0xFFFF00);
                }

                graphics.fillRect(screenX + cx - 1, screenY + cy - 1, 3, 3);
            }

            // Only entries whose parent is set and is not Class_ba.f() itself get a framed green
            // dot at the parent's position.
            for(int k = 0; k < Class_cw.z.size(); k++)
            {
                Class_fb entry = (Class_fb) Class_cw.z.elementAt(k);

                if(entry.parent != null && entry.parent != Class_ba.f())
                {
                    int px = entry.parent.j / 12;
                    int py = entry.parent.k / 12;

                    // blink
                    if(Class_ct.aa % 10 < 8)
                    {
                        graphics.setColor(0xFFFFFF);
                        graphics.fillRect(screenX + px - 2, screenY + py - 2, 5, 5);
                        graphics.setColor(0x00FF00);
                        graphics.fillRect(screenX + px - 1, screenY + py - 1, 3, 3);
                    }
                }
            }

            // Class_cw.m() and Class_cw.af() are called for their effects before the ak list is
            // read; the return value of m() is not used here.
            Class_cw.m();
            Class_cw.af();

            // Every element of ak is drawn with the tile image, and any element at all sets
            // showMarker, which hides the bottom line of text and adds the header.
            for(int k = 0; k < Class_cw.ak.size(); k++)
            {
                Class_eu item = (Class_eu) Class_cw.ak.elementAt(k);
                int ix = item.j / 12;
                int iy = item.k / 12;

                graphics.setColor(0xFFFFFF);
                graphics.fillRect(screenX + ix - 2, screenY + iy - 2, 5, 5);

                graphics.setColor(0x00FF00);
                graphics.fillRect(screenX + ix - 1, screenY + iy - 1, 3, 3);
                graphics.drawImage(tileImage, screenX + ix, screenY + iy, 3);

                showMarker = true;
            }

            // Each pickup is placed at the middle of its a..c and b..d ranges scaled by 1/12; for
            // example, a = 120 and c = 144 give (264 / 2) / 12 = 11.
            for(int k = 0; k < Class_gj.u.size(); k = (byte) (k + 1))
            {
                Class_gl pickup = (Class_gl) Class_gj.u.elementAt(k);
                int pickupX = (pickup.a + pickup.c) / 2 / 12;
                int pickupY = (pickup.b + pickup.d) / 2 / 12;

                // Class_ct.aa % 10 < 8 shows the dot for 8 of every 10 consecutive values of aa.
                if(Class_ct.aa % 10 < 8)
                {
                    graphics.setColor(0);
                    graphics.fillRect(screenX + pickupX - 2, screenY + pickupY - 2, 5, 5);
                    graphics.setColor(0xFFFFFF);
                    graphics.fillRect(screenX + pickupX - 1, screenY + pickupY - 1, 3, 3);
                }
            }

            // Own position: a white 5x5 square with a blue centre shown only when Class_ct.aa % 10
            // is 6 to 9.
            int selfX = Class_ba.f().j / 12;
            int selfY = Class_ba.f().k / 12;

            graphics.setColor(0xFFFFFF);
            graphics.fillRect(screenX + selfX - 2, screenY + selfY - 2, 5, 5);

            if(Class_ct.aa % 10 > 5)
            {
                graphics.setColor(0x0000FF);
                graphics.fillRect(screenX + selfX - 1, screenY + selfY - 1, 3, 3);
            }

            // Marker image at the cursor, shifted 2 px left.
            graphics.drawImage(markerImage, viewX - 2, viewY, 0);

            // In this branch the base class draws with the map translation still applied; the
            // node-map branch resets it to zero first.
            super.render(graphics);

            // Text Class_gj.k appears near the bottom only when no ak item was drawn.
            if(!showMarker)
            {
                Class_go.i.a(graphics, Class_gj.k, 10, Class_ct.af - 17, 0);
            }
        }
        else
        {
            // Centres the background on each axis where the display is larger, using a different
            // Class_ge anchor per case, and otherwise draws it at the map origin so it scrolls
            // with the nodes.
            if(Class_ct.ae > bgWidth && Class_ct.af > bgHeight)
            {
                graphics.drawImage(bgImage, Class_ct.ag, Class_ct.ah, Class_ge.g);
            }
            else if(Class_ct.ae > bgWidth)
            {
                graphics.drawImage(bgImage, Class_ct.ag, 0, Class_ge.a);
            }
            else if(Class_ct.af > bgHeight)
            {
                graphics.drawImage(bgImage, 0, Class_ct.ah, Class_ge.h);
            }
            else
            {
                graphics.drawImage(bgImage, 0, 0, 0);
            }

            // Guards Class_gj.o against Class_gj.v before it is used as an index into nodeX, nodeY
            // and v.
            if(Class_gj.o < Class_gj.v.length && Class_gj.o >= 0)
            {
                // nodes placed at (1, 1) have no position on the map
                boolean selectedIsPlaced = nodeX[Class_gj.o] != 1 || nodeY[Class_gj.o] != 1;
                // The anchor follows the node's x: below 100 gives 0, above 200 gives 1, and
                // 100..200 gives 2; for example, x = 150 gives 2.
                int anchor = 0;

                if(selectedIsPlaced)
                {
                    if(nodeX[Class_gj.o] < 100)
                    {
                        anchor = 0;
                    }
                    else if(nodeX[Class_gj.o] > 200)
                    {
                        anchor = 1;
                    }
                    else
                    {
                        anchor = 2;
                    }

                    // Class_ct.a is given the selected node's position, offset by the origin, in
                    // the same coordinates as everything else drawn here.
                    Class_ct.a(nodeX[Class_gj.o] + originX, nodeY[Class_gj.o] + originY, graphics, false);
                }

                // Remembers the unshifted y of whichever label is drawn first, so the
                // cursor-selected label below can move away from it; it stays 0 when neither label
                // is drawn.
                int labelY = 0;

                // A hovered node wins over the current node: its name goes through Class_go.i with
                // the tile image, and it sets showMarker.
                if(hoverIndex >= 0)
                {
                    int hoverAnchor;

                    if(nodeX[hoverIndex] < 100)
                    {
                        hoverAnchor = 0;
                    }
                    else if(nodeX[hoverIndex] > 200)
                    {
                        hoverAnchor = 1;
                    }
                    else
                    {
                        hoverAnchor = 2;
                    }

                    Class_go.i.a(graphics, Class_gj.v[hoverIndex], nodeX[hoverIndex] + originX, nodeY[hoverIndex] + originY - 20, hoverAnchor, Class_go.k);
                    graphics.drawImage(tileImage, nodeX[hoverIndex] + originX, nodeY[hoverIndex] + originY, 3);

                    showMarker = true;
                    labelY = nodeY[hoverIndex] - 20;
                }
                else
                {
                    // Without a hover, the current node's name is drawn only if it has a placed
                    // position.
                    if(selectedIsPlaced)
                    {
                        labelY = nodeY[Class_gj.o] - 20;
                        Class_go.j.a(graphics, Class_gj.v[Class_gj.o], nodeX[Class_gj.o] + originX, nodeY[Class_gj.o] + originY - 20, anchor, Class_go.k);
                    }
                }

                // Uses each chain's height field as a node index, skipping values outside nodeX,
                // and marks that node with the tile image.
                for(int k = 0; k < Class_ba.f().dx.size(); k++)
                {
                    Class_gh chain = (Class_gh) Class_ba.f().dx.elementAt(k);

                    if(chain.height >= 0 && chain.height < nodeX.length)
                    {
                        graphics.drawImage(tileImage, nodeX[chain.height] + originX, nodeY[chain.height] + originY, 3);
                    }
                }

                // Adds the cursor-selected node's name only when it differs from the label already
                // drawn, which is the hovered node when there is one and the current node
                // otherwise.
                if(selectedIndex >= 0)
                {
                    if((hoverIndex < 0 && Class_gj.o != selectedIndex) || (hoverIndex >= 0 && selectedIndex != hoverIndex))
                    {
                        if(nodeX[selectedIndex] < 100)
                        {
                            anchor = 0;
                        }
                        else if(nodeX[selectedIndex] > 200)
                        {
                            anchor = 1;
                        }
                        else
                        {
                            anchor = 2;
                        }

                        boxX = nodeX[selectedIndex];
                        boxY = nodeY[selectedIndex] - 20;

                        // keep the two labels from overlapping
                        if(boxY > labelY && boxY - labelY < 30)
                        {
                            boxY += 40;
                        }

                        // With labelY = 100, a box at y 110 lies under the first label within 30
                        // px, so the previous step moves it to 150; a box at y 90 lies above
                        // within 20 px, so this step lifts it to 85.
                        if(boxY < labelY && labelY - boxY < 20)
                        {
                            boxY -= 5;
                        }

                        Class_go.j.a(graphics, Class_gj.v[selectedIndex], boxX + originX, boxY + originY, anchor, Class_go.k);
                    }
                }
            }

            graphics.drawImage(markerImage, viewX - 2, viewY, 0);
            // Undoes every translation so the base class draws in unshifted display coordinates.
            graphics.translate(-graphics.getTranslateX(), -graphics.getTranslateY());
            super.render(graphics);
        }

        // Uses > 0, so node 0 never gets this line; it goes to y 18 under the header when
        // showMarker is set and to y 5 otherwise.
        if(selectedIndex > 0)
        {
            int labelTop;

            if(showMarker)
            {
                labelTop = 18;
            }
            else
            {
                labelTop = 5;
            }

            Class_go.j.a(graphics, String.valueOf(new StringBuilder(Class_fj.decrypt("")).append(selectedIndex)), 5, labelTop, 0, Class_go.k);
        }

        // Header: the tile image at (10, 10) with text Class_gi.hx beside it, shown whenever a
        // marker item or a hovered node was drawn.
        if(showMarker)
        {
            graphics.drawImage(tileImage, 10, 10, 3);
            Class_go.i.a(graphics, Class_gi.hx, 20, 5, 0);
        }
    }

    /**
     * Per-frame update, in this order: base triggers, scroll easing, key panning, hover lookup,
     * touch drag or tap, and trigger layout. The touch handling after easing may overwrite the
     * scroll set by the easing in the same frame.
     */
    @Override
    public final void handleTriggers()
    {
        super.handleTriggers();

        frameCounter += 1;

        if(frameCounter > 10000)
        {
            frameCounter = 0;
        }

        // ease the scroll position towards the target
        if(scrollX != targetX || scrollY != targetY)
        {
            // Worked example: target 100, scroll 0, velocity 0 gives force 200, velocity 200,
            // scroll 12 and a carried velocity of 8; the next frame gives force 176, velocity 184
            // and scroll 23, so each step covers about an eighth of the remaining gap.
            forceX = (targetX - scrollX) << 1;
            forceY = (targetY - scrollY) << 1;

            velocityX += forceX;
            scrollX += velocityX >> 4;
            velocityX &= 15;

            velocityY += forceY;
            scrollY += velocityY >> 4;
            velocityY &= 15;

            // The clamps keep the scroll inside its limits even when the target lies outside them.
            if(scrollX < 0)
            {
                scrollX = 0;
            }

            if(scrollX > maxScrollX)
            {
                scrollX = maxScrollX;
            }

            if(scrollY < 0)
            {
                scrollY = 0;
            }

            if(scrollY > maxScrollY)
            {
                scrollY = maxScrollY;
            }
        }

        boolean panned = false;

        // Each of Class_ct.s[2], s[8], s[4] and s[6] moves the cursor 4 px up, down, left or right
        // within its bounds, and opposite keys held together cancel out.
        if(Class_ct.s[2])
        {
            viewY -= 4;

            if(viewY < originY - 10)
            {
                viewY = originY - 10;
            }
            panned = true;
        }

        if(Class_ct.s[8])
        {
            viewY += 4;

            if(viewY > boundMaxY)
            {
                viewY = boundMaxY;
            }
            panned = true;
        }

        if(Class_ct.s[4])
        {
            viewX -= 4;

            if(viewX < originX - 10)
            {
                viewX = originX - 10;
            }
            panned = true;
        }

        if(Class_ct.s[6])
        {
            viewX += 4;

            if(viewX > boundMaxX)
            {
                viewX = boundMaxX;
            }
            panned = true;
        }

        if(panned)
        {
            // Re-aims the scroll so the cursor keeps its offset of (Class_ct.ag, Class_ct.ah) from
            // the view origin.
            targetX = viewX - Class_ct.ag;
            targetY = viewY - Class_ct.ah;
            // a held key passing over a node is no second choice of it
            selectedIndex = -1;
            selectNode();
        }

        Class_cw.m();
        // Read every frame, so the hover follows whatever Class_cw reports after its m() call.
        hoverIndex = Class_cw.ae();

        // A touch counts only above Class_ct.af - Class_gr.fz; clearing Class_ct.u consumes it, so
        // one touch starts exactly one drag.
        if(Class_ct.u && Class_ct.x < Class_ct.af - Class_gr.fz)
        {
            Class_ct.u = false;
            dragging = true;
            lastTouchX = Class_ct.w;
            lastTouchY = Class_ct.x;
        }
        else if(Class_ct.t && dragging)
        {
            // Moving the finger 15 px right lowers targetX by 15, so the map follows the finger.
            // The clamped target is copied straight into the scroll, which skips the easing while
            // dragging.
            targetX -= Class_ct.w - lastTouchX;
            targetY -= Class_ct.x - lastTouchY;

            if(targetX < 0)
            {
                targetX = 0;
            }

            if(targetY < 0)
            {
                targetY = 0;
            }

            if(targetX > maxScrollX)
            {
                targetX = maxScrollX;
            }

            if(targetY > maxScrollY)
            {
                targetY = maxScrollY;
            }

            scrollX = targetX;
            scrollY = targetY;
            lastTouchX = Class_ct.w;
            lastTouchY = Class_ct.x;
        }

        if(Class_ct.v)
        {
            // Distance between the points (Class_ct.y, Class_ct.z) and (Class_ct.w, Class_ct.x),
            // taken per axis.
            int dragDx = Class_fi.absolute(Class_ct.y - Class_ct.w);
            int dragDy = Class_fi.absolute(Class_ct.z - Class_ct.x);

            // a short drag counts as a tap and moves the cursor
            if(dragDx < 10 && dragDy < 10)
            {
                // The tap point becomes the cursor in map coordinates, less 8 px; with scrollX =
                // 40 and Class_ct.y = 100, viewX becomes 132.
                viewX = scrollX + Class_ct.y - 8;
                viewY = scrollY + Class_ct.z - 8;
                selectNode();
            }

            // Any release ends the drag and consumes Class_ct.v, whether or not it counted as a
            // tap.
            dragging = false;
            Class_ct.v = false;
        }

        // When Class_ct.k is set and Class_ct.ae is at least 320, the triggers sit in one row at
        // Class_ct.af - 26; with Class_ct.ae = 320 their x positions are 0, 125 and 248.
        if(Class_ct.k && Class_ct.ae >= 320)
        {
            if(firstTrigger != null)
            {
                firstTrigger.x = Class_ct.ae / 2 - 160;
            }
            secondTrigger.x = Class_ct.ae / 2 - 35;
            thirdTrigger.x = Class_ct.ae / 2 + 88;

            int buttonY = Class_ct.af - 26;
            thirdTrigger.y = buttonY;
            secondTrigger.y = buttonY;
            if(firstTrigger != null)
            {
                firstTrigger.y = buttonY;
            }
        }
    }

    /**
     * Picks the first node, by index, whose shifted position is within 9 px of the cursor on both
     * axes, or -1 when none is. A match equal to the previous selection counts as a confirmation:
     * its index is sent and both fields return to -1, so a third choice starts a new pair.
     */
    private static void selectNode()
    {
        prevSelected = selectedIndex;
        selectedIndex = -1;

        for(int k = 0; k < nodeX.length; k++)
        {
            if(Class_fi.absolute(viewX - (nodeX[k] + originX)) < 10 && Class_fi.absolute(viewY - (nodeY[k] + originY)) < 10)
            {
                selectedIndex = k;
                break;
            }
        }

        // choosing the same node twice sends the request
        if(prevSelected != -1 && prevSelected == selectedIndex)
        {
            Class_fp.a().sendByteM(selectedIndex);
            prevSelected = -1;
            selectedIndex = -1;
        }
    }

    /**
     * Dispatches the trigger ids set in the constructor and activate; any other id is ignored.
     */
    @Override
    public final void handleEvent(int id, Object data)
    {
        switch(id)
        {
            case 1000:
                // When Class_ba.f().aa is 0 or less, or Class_ba.f().o equals 14, the second
                // trigger is swapped for Class_cw.m().fh and aa is set to 0; Class_cw.m().c() runs
                // in every case.
                if(Class_ba.f().aa <= 0 || Class_ba.f().o == 14)
                {
                    secondTrigger = Class_cw.m().fh;
                    Class_ba.f().aa = 0;
                }

                Class_cw.m().c();
                break;

            case 1001:
                if(compactMode)
                {
                    compactMode = false;
                }
                else
                {
                    compactMode = true;
                }

                layout();
                break;

            case 14004:
                // The thread gets selectedIndex as it is at that moment, which may be -1 when no
                // node is under the cursor.
                new Thread(new Class_gn(selectedIndex)).start();
                break;

            default:
                break;
        }
    }

    /**
     * Blocks its caller and polls while dataLoaded is true, waiting 3120 ms before each connection
     * to port 6666. The reply is read in a fixed order: status line, title, line count, that many
     * body lines, trailer, table line and message line. It returns immediately if dataLoaded is
     * already false.
     */
    public static void connectLoop()
    {
        while(dataLoaded)
        {
            try
            {
                if(!helloSent)
                {
                    Class_ct.n();
                }

                Thread.sleep(3120L);

                String server = Class_fj.decrypt("");
                int port = 6666;

                try
                {
                    try(Socket socket = Class_gv.a(server, port))
                    {
                        OutputStream out = socket.getOutputStream();
                        // Autoflush is on, so println sends the handshake at once, before the
                        // blocking readLine below.
                        PrintWriter writer = new PrintWriter(new OutputStreamWriter(out, StandardCharsets.UTF_8), true);

                        InputStream in = socket.getInputStream();
                        BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8));

                        if(!greeted)
                        {
                            writer.println(Class_dw.handshake);
                            helloSent = true;
                        }

                        // A reply that ends before its first line makes readLine return null, so
                        // trim throws, and the inner catch shows the error dialog.
                        greeted = reader.readLine().trim().equals(Class_fj.decrypt(""));

                        if(greeted)
                        {
                            String title = reader.readLine();
                            // A count that is not a number throws NumberFormatException, which the
                            // inner catch reports; a stream that ends early only shortens the
                            // body.
                            int count = Integer.parseInt(reader.readLine());
                            StringBuffer body = new StringBuffer();

                            for(int i = 0; i < count; i++)
                            {
                                String line = reader.readLine();

                                if(line == null)
                                {
                                    break;
                                }

                                // Each body line is followed by the separator string, including
                                // the last one.
                                body.append(line).append(Class_fj.decrypt(""));
                            }

                            String trailer = reader.readLine();
                            // The three header parts are added to Class_er.messages37 as title,
                            // body and trailer, and this happens before the table is parsed, so
                            // they stay even if the parse fails.
                            Class_er.messages37.addElement(title);
                            Class_er.messages37.addElement(body.toString());
                            Class_er.messages37.addElement(trailer);

                            String table = reader.readLine();

                            // The message line is split, and each piece is trimmed before it is
                            // added to messages.
                            String[] serverMessages = Class_bw.split(reader.readLine(), Class_fj.decrypt(""));
                            for(int i = 0; i < serverMessages.length; i++)
                            {
                                messages.addElement(serverMessages[i].trim());
                            }

                            Class_ct.activeDialog = null;

                            try
                            {
                                // Each row must split into at least four fields: key, value, a
                                // short weight and a byte flag. A row such as a, b, 12, 3 gives
                                // weight 12, flag 3 and an index equal to its row number. All
                                // arrays are filled before any is assigned, so a bad row leaves
                                // Class_cv as it was.
                                String[] rows = Class_bw.split(table, Class_fj.decrypt(""));
                                String[] newKeys = new String[rows.length];
                                String[] newValues = new String[rows.length];
                                short[] newWeights = new short[rows.length];
                                byte[] newFlags = new byte[rows.length];
                                int[] newIndexes = new int[rows.length];

                                for(int k = 0; k < rows.length; k++)
                                {
                                    String[] row = Class_bw.split(rows[k].trim(), Class_fj.decrypt(""));
                                    newKeys[k] = row[0];
                                    newValues[k] = row[1];
                                    newWeights[k] = Short.parseShort(row[2]);
                                    newFlags[k] = Byte.parseByte(row[3]);
                                    newIndexes[k] = k;
                                }
                                Class_cv.keys = newKeys;
                                Class_cv.values = newValues;
                                Class_cv.weights = newWeights;
                                Class_cv.flags = newFlags;
                                Class_cv.indexes = newIndexes;

                                // Only after the new table is installed are it saved, the old
                                // stores removed and the Class_ct views refreshed; clearing
                                // dataLoaded then ends the loop at the next condition check.
                                Class_cv.saveData();
                                Class_fd.deleteLegacyStores();
                                Class_ct.c();
                                Class_ct.mapView.c();

                                dataLoaded = false;
                            }
                            catch(Exception parseError)
                            {
                                // A parse failure leaves dataLoaded true, so the next round
                                // fetches the whole reply again.
                                Class_ct.showInfoDialog(Class_fj.decrypt(""));
                            }
                        }
                        else
                        {
                            // When the status line does not match, the next line of the reply
                            // becomes the dialog text.
                            Class_ct.showInfoDialog(reader.readLine());
                        }
                    }

                    // The socket has already been closed by the try block at this point, and
                    // continue goes straight back to the dataLoaded check.
                    continue;
                }
                catch(Exception data)
                {
                    // Socket and read failures are reported and the loop goes on to the next
                    // round.
                    data.printStackTrace();
                    Class_ct.showInfoDialog(Class_fj.decrypt(""));
                }
            }
            catch(Exception data)
            {
            }
        }
    }

    /**
     * Rebuilds the static node data: it fills constants first, then sizes nodeX and nodeY to
     * constants[1]. One block of assignments gives nodes their individual coordinates, and a
     * second block gives many more indices the shared value constants[2] in both arrays. Because
     * indices are looked up in constants, two assignments to the same index leave the later value.
     */
    public static void cinitclone()
    {
        initConstants();

        bgImage = null;
        // Both origins start at the same table entry; activate later replaces either one only when
        // the display is larger than the background on that axis.
        originX = constants[0];
        originY = constants[0];

        nodeX = new int[constants[1]];

        nodeX[constants[0]] = constants[2];
        nodeX[constants[2]] = constants[3];
        nodeX[constants[4]] = constants[5];
        nodeX[constants[6]] = constants[7];
        nodeX[constants[8]] = constants[9];
        nodeX[constants[10]] = constants[11];
        nodeX[constants[12]] = constants[13];
        nodeX[constants[14]] = constants[15];
        nodeX[constants[16]] = constants[3];
        nodeX[constants[17]] = constants[18];
        nodeX[constants[19]] = constants[20];
        nodeX[constants[21]] = constants[22];
        nodeX[constants[23]] = constants[24];
        nodeX[constants[25]] = constants[26];
        nodeX[constants[27]] = constants[28];
        nodeX[constants[29]] = constants[30];
        nodeX[constants[31]] = constants[32];
        nodeX[constants[33]] = constants[34];
        nodeX[constants[35]] = constants[36];
        nodeX[constants[37]] = constants[38];
        nodeX[constants[39]] = constants[40];
        nodeX[constants[41]] = constants[42];
        nodeX[constants[43]] = constants[44];
        nodeX[constants[45]] = constants[46];
        nodeX[constants[47]] = constants[48];
        nodeX[constants[49]] = constants[50];
        nodeX[constants[51]] = constants[52];
        nodeX[constants[53]] = constants[54];
        nodeX[constants[55]] = constants[15];
        nodeX[constants[56]] = constants[57];
        nodeX[constants[58]] = constants[59];
        nodeX[constants[46]] = constants[60];
        nodeX[constants[61]] = constants[62];
        nodeX[constants[63]] = constants[64];
        nodeX[constants[65]] = constants[36];
        nodeX[constants[66]] = constants[67];
        nodeX[constants[68]] = constants[69];
        nodeX[constants[70]] = constants[71];
        nodeX[constants[72]] = constants[73];
        nodeX[constants[74]] = constants[75];
        nodeX[constants[76]] = constants[77];
        nodeX[constants[78]] = constants[79];
        nodeX[constants[80]] = constants[81];
        nodeX[constants[82]] = constants[83];
        nodeX[constants[84]] = constants[85];
        nodeX[constants[86]] = constants[87];
        nodeX[constants[88]] = constants[65];
        nodeX[constants[89]] = constants[90];
        nodeX[constants[91]] = constants[76];
        nodeX[constants[92]] = constants[93];
        nodeX[constants[94]] = constants[44];
        nodeX[constants[95]] = constants[96];
        nodeX[constants[90]] = constants[97];
        nodeX[constants[98]] = constants[99];
        nodeX[constants[100]] = constants[101];
        nodeX[constants[50]] = constants[102];
        nodeX[constants[103]] = constants[2];
        nodeX[constants[104]] = constants[105];
        nodeX[constants[106]] = constants[107];
        nodeX[constants[44]] = constants[108];
        nodeX[constants[109]] = constants[110];
        nodeX[constants[111]] = constants[112];
        nodeX[constants[75]] = constants[113];
        nodeX[constants[114]] = constants[45];
        nodeX[constants[115]] = constants[40];
        nodeX[constants[116]] = constants[117];
        nodeX[constants[118]] = constants[119];
        nodeX[constants[120]] = constants[121];
        nodeX[constants[122]] = constants[26];
        nodeX[constants[123]] = constants[39];
        nodeX[constants[124]] = constants[88];
        nodeX[constants[113]] = constants[124];
        nodeX[constants[125]] = constants[93];
        nodeX[constants[126]] = constants[4];

        // The same index list appears again for nodeY below, so each of these nodes gets
        // constants[2] as both its x and its y.
        nodeX[constants[127]] = constants[2];
        nodeX[constants[128]] = constants[2];
        nodeX[constants[129]] = constants[2];
        nodeX[constants[130]] = constants[2];
        nodeX[constants[93]] = constants[2];
        nodeX[constants[131]] = constants[2];
        nodeX[constants[132]] = constants[2];
        nodeX[constants[52]] = constants[2];
        nodeX[constants[96]] = constants[2];
        nodeX[constants[133]] = constants[2];
        nodeX[constants[134]] = constants[2];
        nodeX[constants[135]] = constants[2];
        nodeX[constants[136]] = constants[2];
        nodeX[constants[137]] = constants[2];
        nodeX[constants[138]] = constants[2];
        nodeX[constants[139]] = constants[2];
        nodeX[constants[42]] = constants[2];
        nodeX[constants[140]] = constants[2];
        nodeX[constants[77]] = constants[2];
        nodeX[constants[141]] = constants[2];
        nodeX[constants[142]] = constants[2];
        nodeX[constants[143]] = constants[2];
        nodeX[constants[144]] = constants[2];
        nodeX[constants[145]] = constants[2];
        nodeX[constants[146]] = constants[2];
        nodeX[constants[81]] = constants[2];
        nodeX[constants[147]] = constants[2];
        nodeX[constants[148]] = constants[2];
        nodeX[constants[149]] = constants[2];
        nodeX[constants[150]] = constants[2];
        nodeX[constants[151]] = constants[2];
        nodeX[constants[152]] = constants[2];
        nodeX[constants[153]] = constants[2];
        nodeX[constants[154]] = constants[2];
        nodeX[constants[155]] = constants[2];
        nodeX[constants[156]] = constants[2];
        nodeX[constants[157]] = constants[2];
        nodeX[constants[54]] = constants[2];
        nodeX[constants[158]] = constants[2];
        nodeX[constants[159]] = constants[2];
        nodeX[constants[97]] = constants[2];
        nodeX[constants[160]] = constants[2];
        nodeX[constants[40]] = constants[2];
        nodeX[constants[79]] = constants[2];
        nodeX[constants[161]] = constants[2];
        nodeX[constants[162]] = constants[2];
        nodeX[constants[163]] = constants[2];
        nodeX[constants[164]] = constants[2];
        nodeX[constants[165]] = constants[2];
        nodeX[constants[166]] = constants[2];
        nodeX[constants[167]] = constants[2];
        nodeX[constants[13]] = constants[2];
        nodeX[constants[117]] = constants[2];
        nodeX[constants[168]] = constants[2];
        nodeX[constants[169]] = constants[2];
        nodeX[constants[170]] = constants[2];
        nodeX[constants[171]] = constants[2];
        nodeX[constants[172]] = constants[2];
        nodeX[constants[173]] = constants[2];
        nodeX[constants[174]] = constants[2];
        nodeX[constants[83]] = constants[2];
        nodeX[constants[175]] = constants[2];
        nodeX[constants[176]] = constants[2];
        nodeX[constants[177]] = constants[2];
        nodeX[constants[178]] = constants[2];
        nodeX[constants[179]] = constants[2];
        nodeX[constants[5]] = constants[2];
        nodeX[constants[180]] = constants[2];
        nodeX[constants[102]] = constants[2];
        nodeX[constants[181]] = constants[2];
        nodeX[constants[182]] = constants[2];
        nodeX[constants[183]] = constants[2];
        nodeX[constants[184]] = constants[2];
        nodeX[constants[110]] = constants[2];
        nodeX[constants[15]] = constants[2];
        nodeX[constants[185]] = constants[2];
        nodeX[constants[186]] = constants[2];
        nodeX[constants[187]] = constants[2];
        nodeX[constants[188]] = constants[2];
        nodeX[constants[189]] = constants[2];
        nodeX[constants[85]] = constants[2];
        nodeX[constants[190]] = constants[2];
        nodeX[constants[3]] = constants[2];
        nodeX[constants[191]] = constants[2];
        nodeX[constants[101]] = constants[2];
        nodeX[constants[192]] = constants[2];
        nodeX[constants[193]] = constants[2];
        nodeX[constants[194]] = constants[2];
        nodeX[constants[195]] = constants[2];
        nodeX[constants[196]] = constants[2];
        nodeX[constants[197]] = constants[2];
        nodeX[constants[198]] = constants[2];
        nodeX[constants[199]] = constants[2];
        nodeX[constants[200]] = constants[2];
        nodeX[constants[201]] = constants[2];
        nodeX[constants[202]] = constants[2];
        nodeX[constants[203]] = constants[2];
        nodeX[constants[204]] = constants[2];
        nodeX[constants[205]] = constants[2];
        nodeX[constants[18]] = constants[2];
        nodeX[constants[7]] = constants[2];
        nodeX[constants[87]] = constants[2];
        nodeX[constants[206]] = constants[2];
        nodeX[constants[207]] = constants[2];
        nodeX[constants[208]] = constants[2];
        nodeX[constants[99]] = constants[2];
        nodeX[constants[209]] = constants[2];
        nodeX[constants[210]] = constants[2];
        nodeX[constants[211]] = constants[2];
        nodeX[constants[212]] = constants[2];
        nodeX[constants[213]] = constants[2];
        nodeX[constants[214]] = constants[2];
        nodeX[constants[215]] = constants[2];
        nodeX[constants[57]] = constants[2];
        nodeX[constants[216]] = constants[2];
        nodeX[constants[217]] = constants[2];
        nodeX[constants[218]] = constants[2];
        nodeX[constants[219]] = constants[2];
        nodeX[constants[220]] = constants[2];

        nodeY = new int[constants[1]];

        // Uses the same index order as the nodeX block above, so entry k of both arrays describes
        // one node.
        nodeY[constants[0]] = constants[2];
        nodeY[constants[2]] = constants[122];
        nodeY[constants[4]] = constants[128];
        nodeY[constants[6]] = constants[138];
        nodeY[constants[8]] = constants[132];
        nodeY[constants[10]] = constants[154];
        nodeY[constants[12]] = constants[137];
        nodeY[constants[14]] = constants[97];
        nodeY[constants[16]] = constants[176];
        nodeY[constants[17]] = constants[193];
        nodeY[constants[19]] = constants[201];
        nodeY[constants[21]] = constants[9];
        nodeY[constants[23]] = constants[221];
        nodeY[constants[25]] = constants[59];
        nodeY[constants[27]] = constants[222];
        nodeY[constants[29]] = constants[223];
        nodeY[constants[31]] = constants[224];
        nodeY[constants[33]] = constants[225];
        nodeY[constants[35]] = constants[226];
        nodeY[constants[37]] = constants[227];
        nodeY[constants[39]] = constants[54];
        nodeY[constants[41]] = constants[96];
        nodeY[constants[43]] = constants[131];
        nodeY[constants[45]] = constants[44];
        nodeY[constants[47]] = constants[201];
        nodeY[constants[49]] = constants[63];
        nodeY[constants[51]] = constants[55];
        nodeY[constants[53]] = constants[65];
        nodeY[constants[55]] = constants[86];
        nodeY[constants[56]] = constants[39];
        nodeY[constants[58]] = constants[100];
        nodeY[constants[46]] = constants[84];
        nodeY[constants[61]] = constants[37];
        nodeY[constants[63]] = constants[76];
        nodeY[constants[65]] = constants[109];
        nodeY[constants[66]] = constants[147];
        nodeY[constants[68]] = constants[87];
        nodeY[constants[70]] = constants[198];
        nodeY[constants[72]] = constants[83];
        nodeY[constants[74]] = constants[210];
        nodeY[constants[76]] = constants[20];
        nodeY[constants[78]] = constants[228];
        nodeY[constants[80]] = constants[229];
        nodeY[constants[82]] = constants[230];
        nodeY[constants[84]] = constants[59];
        nodeY[constants[86]] = constants[229];
        nodeY[constants[88]] = constants[11];
        nodeY[constants[89]] = constants[231];
        nodeY[constants[91]] = constants[232];
        nodeY[constants[92]] = constants[233];
        nodeY[constants[94]] = constants[234];
        nodeY[constants[95]] = constants[235];
        nodeY[constants[90]] = constants[236];
        nodeY[constants[98]] = constants[237];
        nodeY[constants[100]] = constants[48];
        nodeY[constants[50]] = constants[233];
        nodeY[constants[103]] = constants[4];
        nodeY[constants[104]] = constants[238];
        nodeY[constants[106]] = constants[239];
        nodeY[constants[44]] = constants[179];
        nodeY[constants[109]] = constants[31];
        nodeY[constants[111]] = constants[35];
        nodeY[constants[75]] = constants[228];
        nodeY[constants[114]] = constants[240];
        nodeY[constants[115]] = constants[241];
        nodeY[constants[116]] = constants[215];
        nodeY[constants[118]] = constants[163];
        nodeY[constants[120]] = constants[162];
        nodeY[constants[122]] = constants[175];
        nodeY[constants[123]] = constants[154];
        nodeY[constants[124]] = constants[13];
        nodeY[constants[113]] = constants[117];
        nodeY[constants[125]] = constants[15];
        nodeY[constants[126]] = constants[6];

        nodeY[constants[127]] = constants[2];
        nodeY[constants[128]] = constants[2];
        nodeY[constants[129]] = constants[2];
        nodeY[constants[130]] = constants[2];
        nodeY[constants[93]] = constants[2];
        nodeY[constants[131]] = constants[2];
        nodeY[constants[132]] = constants[2];
        nodeY[constants[52]] = constants[2];
        nodeY[constants[96]] = constants[2];
        nodeY[constants[133]] = constants[2];
        nodeY[constants[134]] = constants[2];
        nodeY[constants[135]] = constants[2];
        nodeY[constants[136]] = constants[2];
        nodeY[constants[137]] = constants[2];
        nodeY[constants[138]] = constants[2];
        nodeY[constants[139]] = constants[2];
        nodeY[constants[42]] = constants[2];
        nodeY[constants[140]] = constants[2];
        nodeY[constants[77]] = constants[2];
        nodeY[constants[141]] = constants[2];
        nodeY[constants[142]] = constants[2];
        nodeY[constants[143]] = constants[2];
        nodeY[constants[144]] = constants[2];
        nodeY[constants[145]] = constants[2];
        nodeY[constants[146]] = constants[2];
        nodeY[constants[81]] = constants[2];
        nodeY[constants[147]] = constants[2];
        nodeY[constants[148]] = constants[2];
        nodeY[constants[149]] = constants[2];
        nodeY[constants[150]] = constants[2];
        nodeY[constants[151]] = constants[2];
        nodeY[constants[152]] = constants[2];
        nodeY[constants[153]] = constants[2];
        nodeY[constants[154]] = constants[2];
        nodeY[constants[155]] = constants[2];
        nodeY[constants[156]] = constants[2];
        nodeY[constants[157]] = constants[2];
        nodeY[constants[54]] = constants[2];
        nodeY[constants[158]] = constants[2];
        nodeY[constants[159]] = constants[2];
        nodeY[constants[97]] = constants[2];
        nodeY[constants[160]] = constants[2];
        nodeY[constants[40]] = constants[2];
        nodeY[constants[79]] = constants[2];
        nodeY[constants[161]] = constants[2];
        nodeY[constants[162]] = constants[2];
        nodeY[constants[163]] = constants[2];
        nodeY[constants[164]] = constants[2];
        nodeY[constants[165]] = constants[2];
        nodeY[constants[166]] = constants[2];
        nodeY[constants[167]] = constants[2];
        nodeY[constants[13]] = constants[2];
        nodeY[constants[117]] = constants[2];
        nodeY[constants[168]] = constants[2];
        nodeY[constants[169]] = constants[2];
        nodeY[constants[170]] = constants[2];
        nodeY[constants[171]] = constants[2];
        nodeY[constants[172]] = constants[2];
        nodeY[constants[173]] = constants[2];
        nodeY[constants[174]] = constants[2];
        nodeY[constants[83]] = constants[2];
        nodeY[constants[175]] = constants[2];
        nodeY[constants[176]] = constants[2];
        nodeY[constants[177]] = constants[2];
        nodeY[constants[178]] = constants[2];
        nodeY[constants[179]] = constants[2];
        nodeY[constants[5]] = constants[2];
        nodeY[constants[180]] = constants[2];
        nodeY[constants[102]] = constants[2];
        nodeY[constants[181]] = constants[2];
        nodeY[constants[182]] = constants[2];
        nodeY[constants[183]] = constants[2];
        nodeY[constants[184]] = constants[2];
        nodeY[constants[110]] = constants[2];
        nodeY[constants[15]] = constants[2];
        nodeY[constants[185]] = constants[2];
        nodeY[constants[186]] = constants[2];
        nodeY[constants[187]] = constants[2];
        nodeY[constants[188]] = constants[2];
        nodeY[constants[189]] = constants[2];
        nodeY[constants[85]] = constants[2];
        nodeY[constants[190]] = constants[2];
        nodeY[constants[3]] = constants[2];
        nodeY[constants[191]] = constants[2];
        nodeY[constants[101]] = constants[2];
        nodeY[constants[192]] = constants[2];
        nodeY[constants[193]] = constants[2];
        nodeY[constants[194]] = constants[2];
        nodeY[constants[195]] = constants[2];
        nodeY[constants[196]] = constants[2];
        nodeY[constants[197]] = constants[2];
        nodeY[constants[198]] = constants[2];
        nodeY[constants[199]] = constants[2];
        nodeY[constants[200]] = constants[2];
        nodeY[constants[201]] = constants[2];
        nodeY[constants[202]] = constants[2];
        nodeY[constants[203]] = constants[2];
        nodeY[constants[204]] = constants[2];
        nodeY[constants[205]] = constants[2];
        nodeY[constants[18]] = constants[2];
        nodeY[constants[7]] = constants[2];
        nodeY[constants[87]] = constants[2];
        nodeY[constants[206]] = constants[2];
        nodeY[constants[207]] = constants[2];
        nodeY[constants[208]] = constants[2];
        nodeY[constants[99]] = constants[2];
        nodeY[constants[209]] = constants[2];
        nodeY[constants[210]] = constants[2];
        nodeY[constants[211]] = constants[2];
        nodeY[constants[212]] = constants[2];
        nodeY[constants[213]] = constants[2];
        nodeY[constants[214]] = constants[2];
        nodeY[constants[215]] = constants[2];
        nodeY[constants[57]] = constants[2];
        nodeY[constants[216]] = constants[2];
        nodeY[constants[217]] = constants[2];
        nodeY[constants[218]] = constants[2];
        nodeY[constants[219]] = constants[2];
        nodeY[constants[220]] = constants[2];

        // A new list on every call, so messages gathered by an earlier connectLoop are dropped
        // when this runs again.
        messages = new Class_ep();
    }

    /**
     * Allocates 258 entries and sets each from integer expressions of literals and string lengths.
     * These follow Java precedence: + and - bind tighter than <<, which binds tighter than & and
     * ^, so an expression like a + b << c shifts the whole sum.
     */
    private static void initConstants()
    {
        constants = new int[258];
        constants[0] = " ".length() & ~" ".length();
        // This entry sizes both node arrays in cinitclone, so every index entry used there must be
        // smaller than it.
        constants[1] = ((0x4d ^ 0x46) << (" ".length() << (" ".length() << " ".length()))) + (101 + 30 - 35 + 33) - ((0x1d ^ 0x6e) << " ".length()) + ((0x67 ^ 0x5c) << " ".length());
        constants[2] = " ".length();
        constants[3] = (0x49 ^ 0x6e) << (" ".length() << " ".length());
        constants[4] = " ".length() << " ".length();
        constants[5] = (139 + 111 - 151 + 68 ^ (0xb5 ^ 0x94) << (" ".length() << " ".length())) << (" ".length() << " ".length());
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
        constants[18] = (0xd ^ 0x52) + ((0xa8 ^ 0x9f) << " ".length()) - ((0x78 ^ 0x35) << " ".length()) + ((0xb0 ^ 0x8d) << " ".length());
        constants[19] = (0xe4 ^ 0xa9 ^ (0xb3 ^ 0xba) << "   ".length()) << " ".length();
        constants[20] = ((0x68 ^ 0x4b) << (" ".length() << " ".length())) + ("   ".length() << (" ".length() << (" ".length() << " ".length()))) - ((0xba ^ 0xb5) << (" ".length() << " ".length())) + (5 ^ 0x42);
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
        constants[36] = " ".length() + ("   ".length() << "   ".length()) - ((0x99 ^ 0x9e) << " ".length()) + ((0xda ^ 0x91) << (" ".length() << " ".length()));
        constants[37] = (0x79 ^ 0x66) << " ".length() ^ (0x8b ^ 0xa6);
        constants[38] = (117 + 146 - 209 + 103 << " ".length()) + ((0xe9 ^ 0x8c) << " ".length()) - (115 + 85 - 155 + 170) + ((0x20 ^ 0x27) << " ".length());
        constants[39] = (0x8e ^ 0x8b) << (" ".length() << " ".length());
        constants[40] = ((0xa0 ^ 0x97) << (" ".length() << " ".length()) ^ 104 + 93 - 69 + 65) << (" ".length() << " ".length());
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
        constants[55] = ((0x2e ^ 3) << (" ".length() << " ".length()) ^ 171 + 3 - 65 + 70) << (" ".length() << " ".length());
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
        constants[67] = ((0xa0 ^ 0xb9) << " ".length()) + (" ".length() << (0x4a ^ 0x4f)) - -(0x86 ^ 0x9e) + (0xa2 ^ 0x93) << " ".length();
        constants[68] = (0x62 ^ 0x6b) << (" ".length() << " ".length());
        constants[69] = (0x34 ^ 0x73) << (" ".length() << " ".length());
        constants[70] = "   ".length() ^ (0x11 ^ 2) << " ".length();
        constants[71] = 16 + 135 - 139 + 173 + ((0x48 ^ 0x67) << (" ".length() << " ".length())) - ((0x38 ^ 0x77) << (" ".length() << " ".length())) + ((0x7b ^ 0x44) << (" ".length() << " ".length()));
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
        constants[94] = ("   ".length() << (" ".length() << (" ".length() << " ".length())) ^ (0x91 ^ 0xb8)) << " ".length();
        constants[95] = 0x8b ^ 0xb8;
        constants[96] = ((0x47 ^ 0x4c) & ~(0xa2 ^ 0xa9) ^ (0x69 ^ 0x40)) << " ".length();
        constants[97] = (0xba ^ 0x83) << " ".length();
        constants[98] = 0xb3 ^ 0x86;
        constants[99] = ((7 ^ 0x1e) << " ".length()) + ((0xa4 ^ 0xb9) << " ".length()) - (0xc6 ^ 0x9f) + ((0x84 ^ 0x81) << (0xb3 ^ 0xb6));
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
        constants[119] = 74 + 162 - 197 + 128 + (265 + 68 - 76 + 34) - (54 + 169 - -40 + 36) + ((0x66 ^ 0x2f) << " ".length());
        constants[120] = 8 ^ 0x4b;
        constants[121] = ((0xaa ^ 0x9b) << " ".length()) + (0x2b ^ 0x14) - ((0x81 ^ 0x9e) << (" ".length() << " ".length())) + ((0x4a ^ 0x7f) << " ".length()) << " ".length();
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
        constants[132] = (0x3f ^ 0x56 ^ (0x11 ^ 0xa) << (" ".length() << " ".length())) << (" ".length() << (" ".length() << " ".length()));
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
        constants[153] = ((0x3f ^ 0x36) << (" ".length() << (" ".length() << " ".length())) ^ 83 + 134 - 118 + 66) << " ".length();
        constants[154] = 0x86 ^ 0xbf ^ (0x6c ^ 0x45) << " ".length();
        constants[155] = (0x14 ^ 0xf) << (" ".length() << " ".length());
        constants[156] = 0xf3 ^ 0xae ^ "   ".length() << (" ".length() << (" ".length() << " ".length()));
        constants[157] = (0xb8 ^ 0xb1 ^ (0xa1 ^ 0xbe) << " ".length()) << " ".length();
        constants[158] = ((0xad ^ 0x92) << " ".length() ^ (0x5c ^ 0x25)) << (" ".length() << (" ".length() << " ".length()));
        constants[159] = 210 + 234 - 359 + 166 ^ (0x77 ^ 0x32) << " ".length();
        constants[160] = 89 + 113 - 172 + 151 ^ (0x29 ^ 0x4a) << " ".length();
        constants[161] = (0x2c ^ 0x69 ^ (0x29 ^ 0x16) << " ".length()) << " ".length();
        constants[162] = 0x1e ^ 0x69;
        constants[163] = ("   ".length() << (" ".length() << (" ".length() << " ".length())) ^ (0x8c ^ 0xb3)) << "   ".length();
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
        constants[177] = (" ".length() << (" ".length() << " ".length())) + ((0x9a ^ 0xa3) << " ".length()) - ((0x3a ^ 0x35) << " ".length()) + (0x72 ^ 0x43);
        constants[178] = ((0xc ^ 0xb) << (" ".length() << " ".length()) ^ (0xc9 ^ 0x90)) << " ".length();
        constants[179] = 14 + 44 - 2 + 83;
        constants[180] = 88 + 6 - 3 + 50;
        constants[181] = (" ".length() << "   ".length()) + ((0xaf ^ 0x88) << " ".length()) - -"   ".length() + ((0x39 ^ 0x22) << " ".length());
        constants[182] = (0xab ^ 0xa2) << (" ".length() << (" ".length() << " ".length()));
        constants[183] = ((0x8d ^ 0x84) << "   ".length()) + (0x6b ^ 0xa) - ((0x62 ^ 0x6b) << (" ".length() << " ".length())) + ("   ".length() << (" ".length() << " ".length()));
        constants[184] = (0x14 ^ 0x5d) << " ".length();
        constants[185] = 89 + 18 - -28 + 14;
        constants[186] = (0x2d ^ 0x66) << " ".length();
        constants[187] = 149 + 91 - 134 + 45;
        constants[188] = (0x1b ^ 0 ^ " ".length() << "   ".length()) << "   ".length();
        constants[189] = 20 + 36 - -34 + 63;
        constants[190] = (0x26 ^ 0x51) + (" ".length() << (" ".length() << " ".length())) - ((0x57 ^ 0x5c) << "   ".length()) + ((0x82 ^ 0x8d) << "   ".length());
        constants[191] = 107 + 134 - 205 + 121;
        constants[192] = 16 + 112 - 103 + 134;
        constants[193] = ((0x51 ^ 0x4a) << (" ".length() << " ".length()) ^ (0xff ^ 0x96)) << (111 + 113 - 145 + 118 ^ "   ".length() << ("   ".length() << " ".length()));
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
        constants[204] = ("   ".length() << (" ".length() << (" ".length() << " ".length()))) + ((0x65 ^ 0x6c) << "   ".length()) - ((0xd9 ^ 0xc4) << " ".length()) + (0x2d ^ 0x40);
        constants[205] = (4 ^ 0x75 ^ (0x86 ^ 0xab) << " ".length()) << (" ".length() << " ".length());
        constants[206] = (0xa6 ^ 0xad) << (" ".length() << (" ".length() << " ".length()));
        constants[207] = ((0x8c ^ 0x87) << " ".length()) + (0x9a ^ 0xa5) - ("   ".length() << "   ".length()) + ((0x5e ^ 0x43) << (" ".length() << " ".length()));
        constants[208] = (0x34 ^ 0x6d) << " ".length();
        constants[209] = (0x4e ^ 0x13 ^ (0x8f ^ 0x88) << (" ".length() << (" ".length() << " ".length()))) << (" ".length() << " ".length());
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
        constants[226] = (30 + 156 - 156 + 143 ^ (0x86 ^ 0x8d) << (" ".length() << (" ".length() << " ".length()))) << "   ".length();
        constants[227] = (0x6c ^ 0x5f) << (" ".length() << " ".length());
        constants[228] = (0x4f ^ 0x56 ^ (0xa ^ 0xf) << (" ".length() << " ".length())) << (" ".length() << (" ".length() << " ".length()));
        constants[229] = ((0x23 ^ 0x3a) << "   ".length()) + ((0x5e ^ 0xb) << " ".length()) - (268 + 219 - 340 + 150) + ((0x1b ^ 0x3e) << (" ".length() << " ".length()));
        constants[230] = ((0x5a ^ 0x45) << (" ".length() << " ".length()) ^ (0x34 ^ 0x7f)) << (" ".length() << " ".length());
        constants[231] = 40 + 159 - 176 + 146 + (115 + 130 - 120 + 26) - ((0x99 ^ 0xc0) << " ".length()) + (0x73 ^ 0x38);
        constants[232] = (27 + 10 - -30 + 168 ^ (0x4a ^ 0x43) << (" ".length() << (" ".length() << " ".length()))) << " ".length();
        constants[233] = (0x97 ^ 0xaa) << (" ".length() << " ".length());
        constants[234] = (0xe7 ^ 0x9a) << " ".length();
        constants[235] = 140 + 151 - 207 + 179;
        constants[236] = 24 + 10 - -70 + 27 << " ".length();
        constants[237] = ((0x4e ^ 0x57) << (" ".length() << " ".length())) + ((0x65 ^ 0x48) << " ".length()) - ("   ".length() << "   ".length()) + (0xd8 ^ 0x93);
        constants[238] = (0x7b ^ 0x74) << (" ".length() << (" ".length() << " ".length()));
        constants[239] = 196 + 60 - 119 + 60;
        constants[240] = 109 + 103 - 197 + 208;
        constants[241] = 74 + 18 - -38 + 109;
        constants[242] = (0xc0 ^ 0xbd) << "   ".length();
        constants[243] = 841 + 762 - 627 + 25;
        constants[244] = 255 + 2732 - 38 + 552 << (" ".length() << " ".length());
        constants[245] = -" ".length();
        constants[246] = (0xf5 ^ 0xa0) << (" ".length() << " ".length());
        constants[247] = 120 + 71 - 155 + 129 << " ".length();
        constants[248] = (1649231 + 934708 - 1554808 + 1642016 << " ".length()) + (43746 + 58551 - 38900 + 8120 << ("   ".length() << " ".length())) - (345788 + 6765425 - 3969773 + 4503971) + (180331 + 25911 - -168500 + 1284475 << " ".length()) << " ".length();
        constants[249] = ("   ".length() << (0x48 ^ 0x4d)) + ("   ".length() << " ".length()) - (0xf ^ 0x1c) + ((0x5d ^ 0x76) << (" ".length() << " ".length())) << (" ".length() << (" ".length() << (" ".length() << " ".length())));
        constants[250] = 9116 + 42010 - 31581 + 45990 << (" ".length() << "   ".length());
        constants[251] = (200872 + 584951 - 138551 + 18321 << "   ".length()) + (1691706 + 19305 - 963664 + 1583704 << " ".length()) - (897942 + 363948 - 646087 + 420536 << "   ".length()) + (8908917 + 11377069 - 11148593 + 5943688);
        constants[252] = 18 + 197 - 51 + 43 + "   ".length() - (108 + 56 - -26 + 7) + ((0x6e ^ 0x17) << " ".length()) << (" ".length() << "   ".length());
        constants[253] = ((0x44 ^ 0x53) << " ".length()) + (106 + 15 - -56 + 12) - ((0x81 ^ 0x90) << "   ".length()) + ((0x2a ^ 0xd) << (" ".length() << " ".length()));
        constants[254] = (0x13 ^ 0x3c ^ (0x21 ^ 0x3a) << " ".length()) << "   ".length();
        constants[255] = (0xb9 ^ 0x9a) + ((0xcd ^ 0x9c) << " ".length()) - (0x7b ^ 0x68) + (322 + 186 - 425 + 364) << (" ".length() << (" ".length() << " ".length()));
        constants[256] = (0x41 ^ 0x76 ^ (0x61 ^ 0x78) << " ".length()) << ("   ".length() << " ".length());
        constants[257] = (1454 + 1366 - 1736 + 559 << " ".length()) + ((0x3b ^ 0xc) << " ".length()) - (1095 + 986 - 1736 + 1640) + (724 + 874 - 1527 + 890 << " ".length()) << " ".length();
    }

    /**
     * 清除所有静态变量
     */
    public static void clears() {
        // Resets each static field to a default, which gives 0 rather than -1 for selectedIndex,
        // hoverIndex and prevSelected. After this, nodeX, nodeY, messages and constants are null
        // and the static initializer does not run again, so cinitclone must be called before
        // layout, selectNode, render or connectLoop use them.
        instance = null;
        bgImage = null;
        tileImage = null;
        markerImage = null;
        bgWidth = 0;
        bgHeight = 0;
        viewX = 0;
        viewY = 0;
        selectedIndex = 0;
        frameCounter = 0;
        targetX = 0;
        targetY = 0;
        forceX = 0;
        forceY = 0;
        velocityX = 0;
        velocityY = 0;
        scrollX = 0;
        scrollY = 0;
        maxScrollX = 0;
        maxScrollY = 0;
        hoverIndex = 0;
        originX = 0;
        originY = 0;
        nodeX = null;
        nodeY = null;
        prevSelected = 0;
        dataLoaded = false;
        greeted = false;
        messages = null;
        helloSent = false;
        constants = null;
    }

}
